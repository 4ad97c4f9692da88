/*
 * Collects XML Schema validation errors into a Swing text area, keeping only the two listed
 * content-model error keys as "line: message" entries and ignoring warnings, all other errors and
 * fatal errors.
 */
package validate;

import javax.swing.JTextArea;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ForgivingStructureErrorHandler implements ErrorHandler {

	public JTextArea errors;

	ForgivingStructureErrorHandler(JTextArea outputText) {
		errors = outputText;
	}

	public void warning(SAXParseException ex) { }

	public void error(SAXParseException ex) {
		// only structural errors are reported, without their error code prefix
		if (ex.getMessage().startsWith("cvc-complex-type.2.4.a") || ex.getMessage().startsWith("cvc-complex-type.3.2.2")){
			errors.append(" - L " + ex.getLineNumber() +": " );
			// Piece 0 is the error key, so only the text after the first colon is appended; the
			// pieces are joined without their colons.
			for (int i = 1; i < ex.getMessage().split(":").length; i++){
				errors.append(ex.getMessage().split(":")[i]);
			}
			errors.append("\n");
		}
	}

	public void fatalError(SAXParseException ex) throws SAXException { 
	}

}
