/*
 * Reads tablesave.xml through the context class loader into root, one trimmed string for each node
 * element, in document order and at any depth in the tree. ProcessSaveConf has to run before root
 * is used. A parse error is shown in a dialog and its location printed, other SAX errors are only
 * printed, and anything else is shown and printed. After a failure root may be null or only partly
 * filled.
 */
package ReadConf;

import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ReadSaveConfXML {
        String sep = System.getProperty("file.separator");
        public String[] root;
	 String fichier;
		public void ProcessSaveConf() {
			 // The resource name is fixed in this local.
			 String fichier="tablesave.xml";
		  try{
		    DocumentBuilderFactory docBuilderFactory =
                    DocumentBuilderFactory.newInstance();
                    // do not resolve external entities or DTDs
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    DocumentBuilder docBuilder =
                    docBuilderFactory.newDocumentBuilder();
                    InputStream ips=Thread.currentThread().getContextClassLoader().getResourceAsStream(fichier); 
                    Document doc = docBuilder.parse(ips);

                    // normalise text representation
                    doc.getDocumentElement ().normalize ();


                    NodeList listOfNodes = doc.getElementsByTagName("node");


                    int totalNodes = listOfNodes.getLength();

                    // The array is sized to the element count. For example, a document whose root
                    // holds a node " a " and an empty node gives root = {"a", ""}.
                    root=new String[totalNodes];
                    for(int node=0 ; node<listOfNodes.getLength(); node++)
                    {
			Element nodeElement = (Element)listOfNodes.item(node);
			NodeList textLNList = nodeElement.getChildNodes();
			// The first child's text is trimmed; normalize() has already merged adjacent text
			// nodes into one. An empty element gives an empty entry.
			root[node]=textLNList.getLength()==0 ? "" : textLNList.item(0).getNodeValue().trim();
                    }
		
	    return ;
	  }
  	  catch (SAXParseException err) {
	      // The dialog shows the message, and the line number and system id go to standard output.
	      JOptionPane.showMessageDialog( null, "Error: "+ err.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	      System.out.println ("** Parsing error" + ", line "
	    		  + err.getLineNumber () + ", uri " + err.getSystemId ());
	      System.out.println(" " + err.getMessage ());
		   } 
			catch (SAXException e) {
		    	  // The wrapped cause, if there is one, is printed in place of the SAXException,
		    	  // with no dialog.
		    	  Exception x = e.getException ();
		    	  ((x == null) ? e : x).printStackTrace ();
                      
                      } catch (Throwable t) {
                          
		      // Any other failure, a missing resource among them, is shown in a dialog too.
		      JOptionPane.showMessageDialog( null, "Error: "+ t.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		      t.printStackTrace ();
                      }
                      
		  }
        
        
}
