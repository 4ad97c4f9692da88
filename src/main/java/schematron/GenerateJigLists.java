/*
 * Builds Rules/MaterialLists.xml by merging two folders into one Lists root: first each
 * xml-suffixed file from MaterialList, then each one from MaterialSummaryLists, each copied
 * without its first line. Both folders and the Rules target resolve against the working directory,
 * and the target is overwritten on every run.
 */
package schematron;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class GenerateJigLists {

	public GenerateJigLists() {
	}
  
    static String materialFolder  = "MaterialList";
    static String materialSummaryFolder = "MaterialSummaryLists";

    static String rulesFolder =  "Rules";
    
	static String sep = System.getProperty("file.separator");

	/**
	 * Any IOException, such as a missing Rules folder or an unreadable list, ends the method at
	 * the catch after printing the trace, and whatever was already written stays without a closing
	 * tag.
	 */
	public static void generate() {
		
	    File file = new File(rulesFolder+sep+"MaterialLists.xml");
	    
		try (BufferedWriter output = new BufferedWriter(new FileWriter(file))) {
			
			/* Set at top of the document the statement XML declaration
			*/
			
			output.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			
			output.write("<Lists>\n");

			File[] files = new File(materialFolder).listFiles();
			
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
					    // Lines are rewritten with \n, so the copy ends in \n whatever line
					    // endings the source used, and a one-line file contributes nothing.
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
				//Put MaterialSummaryLists in to rule
				files = new File(materialSummaryFolder).listFiles();
				
			    // A missing or unreadable folder is skipped, like the first one. The closing tag is
			    // written either way.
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
			    // The closing tag gets no newline. close() here flushes before the message, and
			    // the automatic close after the block then has no further effect.
			    output.write("</Lists>"); 
				output.close();
				System.out.println("Your MaterialLists.xml has been written");
			
		}// end try
		catch( IOException exp )
		{
			exp.printStackTrace();
		}
	}

}
