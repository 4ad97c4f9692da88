/*
 * Loads subProduct.conf from the system class path into name and repeat. The first line is the
 * table count and the second the names separated by colons. Then for each name comes a row count,
 * and for each row a column count followed by that many values, with one line skipped after each
 * table. Exceptions go to a dialog and to standard output, and the arrays keep whatever was read
 * before the failure.
 */
package ReadConf;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

/**
 * Reads subProduct.conf in the same line format as ReadConf, echoing each count and value to
 * standard output.
 */
public class ReadSubProductConf {
        public String sep = System.getProperty("file.separator");
        public String[][][] repeat;
        public String[] name;
		public void ProcessConf() {
		  String fichier="subProduct.conf";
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
				// repeat[loop] stays null if the file ended before this table's row count. Reading
				// its length then throws, and the catch below handles it.
				for(int j=0;j<repeat[loop].length;j++){
					ligne=br.readLine();
					System.out.println("ligne--->"+ligne);
					// A missing or non-numeric column count line throws here and ends the whole
					// read.
					col=Integer.parseInt(ligne);
					repeat[loop][j]=new String[col];
					for(int i=0;i<col;i++){
					  repeat[loop][j][i]=br.readLine();
					  System.out.println("br.readLine()"+repeat[loop][j][i]);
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
         * Prints every value of subProduct.conf, in table, row and column order.
         */
        public static void main(String[] args)
        {
            ReadSubProductConf test=new ReadSubProductConf();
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
