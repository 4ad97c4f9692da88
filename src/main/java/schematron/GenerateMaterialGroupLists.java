/*
 * Concatenates the xml-suffixed files of the MaterialGroupLists folder into
 * Rules/MaterialGroupLists.xml, wrapped in one Lists element after an XML declaration. Each source
 * is taken to start with its own declaration, which is skipped so the result holds just one.
 */
package schematron;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class GenerateMaterialGroupLists {

	public GenerateMaterialGroupLists() {
	}
  
    static String materialGroupFolder  = "MaterialGroupLists";


    static String rulesFolder =  "Rules";
    
	static String sep = System.getProperty("file.separator");

	public static void generate() {
		
	    File file = new File(rulesFolder+sep+"MaterialGroupLists.xml");
	    
		try (BufferedWriter output = new BufferedWriter(new FileWriter(file))) {
			
			/* Set at top of the document the statement XML declaration
			*/
			
			output.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			
			output.write("<Lists>\n");

			File[] files = new File(materialGroupFolder).listFiles();
			
		    // listFiles returns null when the folder is missing or is not a directory, and the
		    // output is then an empty Lists element.
		    if (files != null) {
				for (File child : files) 		
				{
					String FileName = child.getName();
					if( FileName.endsWith( "xml" ))
					{
						String strLine;
					    try (BufferedReader readBuff = new BufferedReader( new FileReader( child ))) {
					    //Ingore line <?xml version="1.0" encoding="UTF-8"?>
					    strLine = readBuff.readLine();
					    // The skip is unconditional, so a source without a declaration loses its
					    // real first line here.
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
				System.out.println("Your MaterialGroupLists.xml has been written");
			
		}// end try
		catch( IOException exp )
		{
			exp.printStackTrace();
		}
	}

}
