package validate;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ForgivingErrorHandler implements ErrorHandler {

	// every validation error, one per line; stays empty when the file is valid
	public String errors = "";

	public void warning(SAXParseException ex) { }

	public void error(SAXParseException ex) {
		errors += " - L " + ex.getLineNumber() + ": " + ex.getMessage() + "\n";
	}

	public void fatalError(SAXParseException ex) throws SAXException {
		errors += " - L " + ex.getLineNumber() + ": " + ex.getMessage() + "\n";
	}

}
