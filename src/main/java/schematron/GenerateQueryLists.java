/*
 * Produces Rules/RohsLists.xml from the RohsLists folder: each file whose name ends in xml is
 * copied line by line, minus its first line, inside one Lists root after an XML declaration.
 */
package schematron;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class GenerateQueryLists {

    static String queryFolder = "RohsLists";
    static String rulesFolder =  "Rules";
	static String sep = System.getProperty("file.separator");
	
	public static void generate() {
		
	    File file = new File(rulesFolder+sep+"RohsLists.xml");
	    
		// FileWriter truncates any existing output. If the Rules folder does not exist,
		// construction throws and the catch only prints the trace.
		try (BufferedWriter output = new BufferedWriter(new FileWriter(file))) {
			
			/* Set at top of the document the statement XML declaration
			*/
			
			output.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			
			output.write("<Lists>\n");

			File[] files = new File(queryFolder).listFiles();
			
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
					    // A second readLine after end of stream returns null again, so an empty
					    // file just adds nothing.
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
				System.out.println("Your RohsLists.xml has been written");
			
		}// end try
		catch( IOException exp )
		{
			exp.printStackTrace();
		}
	}
}
