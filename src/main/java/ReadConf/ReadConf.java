/*
 * Loads tab.conf from the system class path into name, the table names, and repeat, indexed by
 * table, row and column. The first line is the table count, and the second holds the names
 * separated by colons. Then for each name comes a row count, and for each row a column count
 * followed by that many value lines, and one more line is read and skipped after each table. Any
 * exception, such as a missing file or a count that is not a number, is shown in a dialog and
 * printed, and the arrays keep whatever was read so far.
 */
package ReadConf;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

public class ReadConf {
        String sep = System.getProperty("file.separator");
        public String[][][] repeat;
        public String[] name;
		public void ProcessConf() {
		  String fichier="tab.conf";
		  try(InputStream ips=ClassLoader.getSystemResourceAsStream(fichier)){
			InputStreamReader ipsr=new InputStreamReader(ips);
			BufferedReader br=new BufferedReader(ipsr);
			 String ligne;
			   int col=0;
			if ((ligne=br.readLine())!=null){
			 repeat = new String[Integer.parseInt(ligne)][][];
			}
			if ((ligne=br.readLine())!=null){
  				name=ligne.split(":");
			}
			for(int loop=0;loop<name.length;loop++){
				if ((ligne=br.readLine())!=null){
					repeat[loop] = new String[Integer.parseInt(ligne)][];
				}
				for(int j=0;j<repeat[loop].length;j++){
					ligne=br.readLine();
					col=Integer.parseInt(ligne);
					repeat[loop][j]=new String[col];
					for(int i=0;i<col;i++){
					  repeat[loop][j][i]=br.readLine();
					}
				}
			if ((ligne=br.readLine())!=null){};
			}
	    return ;
	  }
	    catch(Exception e){
	      JOptionPane.showMessageDialog( null, "Error: "+ e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	    	System.out.println("ReadConf"+e.toString());
	    }
	  }
        /**
         * Prints every value of tab.conf in table, row and column order.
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
