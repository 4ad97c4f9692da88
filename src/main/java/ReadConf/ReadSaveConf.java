/*
 * Loads tabsave.conf from the system class path into root. The first line gives the entry count,
 * and each following line is one entry. If the file ends early, the remaining entries stay null. A
 * missing file or a first line that is not a number is shown in a dialog and printed.
 */
package ReadConf;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

public class ReadSaveConf {
        String sep = System.getProperty("file.separator");
        /**
         * Stays null until ProcessSaveConf has read the first line.
         */
        public String[] root;
	
		public void ProcessSaveConf() {
			 String fichier="tabsave.conf";
		  try(InputStream ips=ClassLoader.getSystemResourceAsStream(fichier)){
			InputStreamReader ipsr=new InputStreamReader(ips);
			BufferedReader br=new BufferedReader(ipsr);
			 String ligne;
			   int col=0;
			if ((ligne=br.readLine())!=null)
                        {
                         root = new String[Integer.parseInt(ligne)];
			}
			
			for(int loop=0;loop<root.length;loop++){
				if ((ligne=br.readLine())!=null){
					root[loop]=ligne;
				}
				
			}
		
	    return ;
	  }
	    catch(Exception e){
	      JOptionPane.showMessageDialog( null, "Error: "+ e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	    	System.out.println("ReadSave Conf"+e.toString());
	    }
	  }
         /**
          * This runs and prints ReadConf, not this class.
          */
         public static void main(String[] args)
        {
            ReadConf test=new ReadConf();
            test.ProcessConf();
            
            if (test.repeat != null) 
             {
                 for(int loop=0;loop<test.name.length;loop++)
                     {
                         
                          for(int i=0;i<test.repeat[loop].length;i++)
                      {
                      
                        for(int j=0;j<test.repeat[loop][i].length;j++)
                            {
                     
                             System.out.println(test.repeat[loop][i][j]);
                            }
                    
                             }
                      }
                    }
        }
                        
        
}
