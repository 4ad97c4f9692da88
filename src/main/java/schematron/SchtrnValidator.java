package schematron;

import com.topologi.schematron.SchtrnParams;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Compiles a schematron schema with the engine stylesheet into an XSLT, runs it on the XML file
 * and returns the report text. Only the JDK's own XSLT processor is used.
 */
public class SchtrnValidator {

	private String engineStylesheet;
	private SchtrnParams params;
	private boolean baseXML;

	public void setEngineStylesheet(String engineStylesheet) {
		this.engineStylesheet = engineStylesheet;
	}

	// SchtrnParams holds no parameters, so the stylesheets run without any
	public void setParams(SchtrnParams params) {
		this.params = params;
	}

	// true heads the report with the XML and schema it comes from
	public void setBaseXML(boolean baseXML) {
		this.baseXML = baseXML;
	}

	public String validate(String xml, String schema) throws TransformerConfigurationException, TransformerException {
		TransformerFactory factory = TransformerFactory.newDefaultInstance();
		Templates engine = factory.newTemplates(new StreamSource(new File(engineStylesheet)));
		StringWriter compiled = new StringWriter();
		engine.newTransformer().transform(new StreamSource(new File(schema)), new StreamResult(compiled));
		// the schema's own location is the base, so document() in a rule finds files beside it
		Templates rules = factory.newTemplates(new StreamSource(new StringReader(compiled.toString()),
				new File(schema).toURI().toString()));
		StringWriter report = new StringWriter();
		rules.newTransformer().transform(new StreamSource(new File(xml)), new StreamResult(report));
		if (baseXML) {
			return xml + " - " + schema + " :\n" + report;
		}
		return report.toString();
	}
}
