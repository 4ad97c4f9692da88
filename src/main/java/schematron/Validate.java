/*
 * Runs one XML file through five Schematron rule files in turn and returns all their reports as
 * one string. A single SchtrnValidator is set up once with the diagnose engine stylesheet and
 * empty parameters, then reused for each rule file in the order listed. The result is empty only
 * when every rule file produced empty output and nothing was thrown.
 */
package schematron;

import com.topologi.schematron.SchtrnParams;

import java.io.File;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

public class Validate {
	/**
	 * Rule file names, resolved under the Rules directory; their order here is the order of the
	 * reports in the result.
	 */
	static String[] SchematronFiles = { "IPC1750ARules.sch",
			"Material.sch", "MaterialGroupRules.sch", "QueryRules.sch",
			"ExemptionRules.sch" };
	public static String validateFile(File file){
		String xml = file.getAbsolutePath();
		String result = "";
		
		// Configured once before the loop, so each rule file runs with the same engine stylesheet,
		// parameters and base-XML setting.
		SchtrnValidator validator = new SchtrnValidator();
		validator.setEngineStylesheet("Scripts" + File.separator + "schematron-diagnose.xsl");
		SchtrnParams sp = new SchtrnParams();
		validator.setParams(sp);
		validator.setBaseXML(false);
		// Any exception ends the loop. The reports gathered so far are still returned, followed
		// by the error, so a failure never reads as a clean validation.
		try {
			for(int i=0;i<SchematronFiles.length;i++){
				// A relative path such as Rules/Material.sch is resolved against the process's
				// working directory, not the XML file's location.
				String schema = "Rules" + File.separator + SchematronFiles[i];
				System.out.println("schema-->" + schema);
				System.out.println("File.separator-->"+File.separator);
				System.out.println("SchematronFiles[i]-->"+SchematronFiles[i]);
				// Each report is appended as returned, with no separator between rule files.
				result += validator.validate(xml, schema);
			}

			} catch (TransformerConfigurationException tce) {
				System.out.println("Configuration error: " +
				tce.getMessageAndLocation());
				System.out.println("**Config Error**");
				result += "Configuration error: " + tce.getMessageAndLocation() + "\n";
				} catch (TransformerException te) {
				System.out.println("Transformation error: " +
				te.getMessageAndLocation());
				result += "Transformation error: " + te.getMessageAndLocation() + "\n";
				} catch (Exception e) {
				System.out.println("An error occurred: " +
				e.getMessage() + "\n" + e);
				result += "An error occurred: " + e.getMessage() + "\n" + e + "\n";
			}
		return result;
	}
}
