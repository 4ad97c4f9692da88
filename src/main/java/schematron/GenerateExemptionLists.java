/*
 * Merges the list files of the ExemptionLists folder into one Rules/ExemptionLists.xml under a
 * single Lists root: generate() writes the declaration and opening tag, appends each file minus
 * its first line, then closes the root. Both folders resolve against the working directory.
 */
package schematron;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class GenerateExemptionLists {

    static String exemptFolder = "ExemptionLists";
    static String rulesFolder =  "Rules";
	static String sep = System.getProperty("file.separator");
	
	public static void generate() {
		
	    File file = new File(rulesFolder+sep+"ExemptionLists.xml");
	    
		try (BufferedWriter output = new BufferedWriter(new FileWriter(file))) {
			
			/* Set at top of the document the statement XML declaration
			*/
			
			output.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			
			output.write("<Lists>\n");

			File[] files = new File(exemptFolder).listFiles();
			
		    if (files != null) {
				for (File child : files) 		
				{
					String FileName = child.getName();
					// Only the name suffix is checked, so any name ending in xml qualifies, and
					// listFiles returns the files in no fixed order.
					if( FileName.endsWith( "xml" ))
					{
						String strLine;
					    try (BufferedReader readBuff = new BufferedReader( new FileReader( child ))) {
					    //Ingore line <?xml version="1.0" encoding="UTF-8"?>
					    strLine = readBuff.readLine();
					    // The first read drops the declaration, so a file holding a declaration,
					    // then <List>, then </List> adds "<List>\n</List>\n".
					    strLine = readBuff.readLine();
						while(strLine != null)						
						{
							output.write( strLine + "\n" );
							strLine = readBuff.readLine();
						}
						}
						System.out.println(FileName + " DONE");
					}
				}				
		    }
				output.write("</Lists>"); 
				output.close();
				System.out.println("Your ExemptionLists.xml has been written");
			
		}// end try
		catch( IOException exp )
		{
			exp.printStackTrace();
		}
	}
}
