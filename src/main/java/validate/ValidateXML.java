/*
 * Validates XML files against W3C XML Schemas and reports problems through Swing dialogs. validate
 * checks a file against a caller-supplied schema stream and shows the result only when asked.
 * validateStructure checks against a schema bundled on the class path and writes structural errors
 * into a caller's text area. When that area holds errors, it shows the shared error frame and lets
 * the user decide whether loading goes on. main runs the structural check once on a fixed file.
 */
package validate;

import View.ScribaView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

public class ValidateXML {

    /**
     * Returns true only when validation completes and the handler gathered no error text. Gathered
     * errors or a SAXException from validating return false. Failures while loading the schema
     * propagate to the caller. With show false, no dialog appears.
     */
    public boolean validate(File xml, InputStream xsdFile, boolean show) throws SAXException, IOException {
        // anounce a schema
        SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        // load a WXS schema, represented by a Schema instance
        StreamSource xsd_ss = new StreamSource(xsdFile);
        Schema xsd_schema = schemaFactory.newSchema(xsd_ss);
        // create a Validator instance, which can be used to validate an
        // instance document
        Validator validator = xsd_schema.newValidator();
        // collects the validation errors
        ForgivingErrorHandler errorReader = new ForgivingErrorHandler();
        // Set the ErrorHandler of the Validator
        validator.setErrorHandler(errorReader);
        // do not load external DTDs or entities referenced by the document
        validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        // create a StreamSource from the xml file
        StreamSource xml_ss = new StreamSource(xml);
        // validate
        try {
            // Try to validate the xml
            validator.validate(xml_ss);
            // The handler's gathered text decides validity: an empty string means nothing was
            // reported, even though validate returned normally.
            if (errorReader.errors.equals("")) {
                if ( show ) {
                JOptionPane.showMessageDialog( null, ResourceBundle.getBundle( "validate/Bundle" ).getString( "THE_XML_FILE_IS_VALID" ) );
                }
                return true;
            } else {
                // The 30-row by 80-column wrapped area sizes the dialog. It is still built when
                // show is false, and false is returned without any display.
                JTextArea t = new JTextArea( errorReader.errors );
                t.setRows( 30 );
                t.setColumns( 80 );
                t.setLineWrap( true );
                
                JScrollPane  scrollPane = new JScrollPane(t);
                if ( show ) {
                JOptionPane.showMessageDialog( null, scrollPane );
                }
            }
        } catch (SAXException exception) {
            // Pop up error message
            if ( show ) {
            // A SAXException thrown out of validate ends here, and the method then falls through
            // to return false.
            JOptionPane.showMessageDialog( null, ResourceBundle.getBundle( "validate/Bundle" ).getString( "THE_XML_FILE_IS_NOT_VALID" ) 
                    + exception.getMessage() + " | " + exception.toString() );
            }
        }
        return false;
    }

    /**
     * Returns true when no structural error is written, or when the user answers Yes. Returns
     * false otherwise, or on a SAXException from validate. jTextArea should start empty, because
     * the handler appends into it directly.
     */
    public boolean validateStructure(File xml, JTextArea jTextArea) throws SAXException,
            IOException {

        SchemaFactory schemaFactory = SchemaFactory
                .newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        Schema xsd_schema;
        // The bundled schema stream is closed as soon as the Schema is built, because the
        // Validator only needs the compiled Schema.
        try (InputStream xsd_is = ClassLoader.getSystemResourceAsStream("EmptyIPCSchema.xsd")) {
        
        StreamSource xsd_ss = new StreamSource(xsd_is);
        xsd_schema = schemaFactory.newSchema(xsd_ss);
        }

        Validator validator = xsd_schema.newValidator();
        ForgivingStructureErrorHandler errorReader = new ForgivingStructureErrorHandler(jTextArea);
        validator.setErrorHandler(errorReader);
        // do not load external DTDs or entities referenced by the document
        validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");

        StreamSource xml_ss = new StreamSource(xml);
        try {
            validator.validate(xml_ss);
            // Any text already in jTextArea before this call counts as an error here, just like
            // text the handler appended.
            if (errorReader.errors.getText().equals("")) {
                return true;
            } else {

                
                // The shared static error frame is pointed at this file before it is shown.
                ScribaView.errorFrame.setFile(xml);
                // The absolute path is placed above the collected error lines so the frame shows
                // which file they belong to.
                jTextArea.setText("File :: " + xml.getAbsolutePath() + "\n" 
                        + jTextArea.getText());
                ScribaView.errorFrame.setVisible(true);
                int res = JOptionPane.showConfirmDialog(null,
                        ResourceBundle.getBundle("validate/Bundle")
                        .getString("DO_YOU_WANT_TO_CONTINUE_LOADING"));
                // Only Yes continues; No, Cancel or closing the dialog stop loading.
                if (res != JOptionPane.YES_OPTION) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (SAXException exception) {
            // Pop up error message
            JOptionPane.showMessageDialog(null,
                    ResourceBundle.getBundle( "validate/Bundle" ).getString( "THE_XML_FILE_IS_NOT_VALID" ) 
                    + exception.getMessage() + " | " + exception.toString());
            return false;
        }
    }

    /**
     * Runs only the structural check with a fresh text area, and discards the boolean result.
     */
    public static void main(String args[]) throws SAXException, IOException {
        File xml = new File("C:\\Documents and Settings\\user1\\Desktop\\Scriba\\TestFile\\memory_ST9250315ASVer2-3290.xml");
        ValidateXML vxml = new ValidateXML();
        JTextArea ta = new JTextArea();
        vxml.validateStructure(xml,ta);
    }
}
