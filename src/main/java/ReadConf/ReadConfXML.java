/*
 * Parses the XML resource named in the constructor, found through the thread's context class
 * loader, into repeat, indexed by table, fraction and node. Each table element becomes one entry,
 * each fraction element inside it one row, and each node element inside that fraction one trimmed
 * string. ProcessConf has to run before repeat is read. A parse error is shown in a dialog and its
 * location printed, other SAX errors are only printed, and any other failure is shown and printed.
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

public class ReadConfXML {
        String sep = System.getProperty("file.separator");
        public String[][][] repeat;
		/**
		 * Resource name, looked up from the class-path root, that ProcessConf reads.
		 */
		public String fichier;
                public ReadConfXML(String fichier)
                {
                    this.fichier=fichier;
                }
		public void ProcessConf() {
			try{
                    DocumentBuilderFactory docBuilderFactory =
                    DocumentBuilderFactory.newInstance();
                    // do not resolve external entities or DTDs
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    DocumentBuilder docBuilder =
                    docBuilderFactory.newDocumentBuilder();
                    // getResourceAsStream returns null when the resource is missing, and parse
                    // then throws IllegalArgumentException.
                    InputStream ips=Thread.currentThread().getContextClassLoader().getResourceAsStream(fichier); 
                    Document doc = docBuilder.parse(ips);

                    // normalise text representation
                    doc.getDocumentElement ().normalize ();


                    // Tables are collected at any depth in document order. Each table's fractions,
                    // and each fraction's nodes, likewise include matches at any depth below it.
                    NodeList listOfTables = doc.getElementsByTagName("table");


                    int totalTables = listOfTables.getLength();

                    repeat=new String[totalTables][][];
                    for(int table=0 ; table<listOfTables.getLength(); table++)
                    {
                        Node TableNode = listOfTables.item(table);
                       
                         if(TableNode.getNodeType() == Node.ELEMENT_NODE) 
                          {
                       
                            Element TableElement = (Element)TableNode;
                            
                           
                            NodeList fractionList   = TableElement.getElementsByTagName("fraction");
                            // The array sizes follow the element counts, so the fractions of one
                            // table can hold different numbers of nodes. For example, a table with
                            // one fraction holding a node " a " and a node "b" gives repeat[0][0]
                            // = {"a", "b"}.
                            repeat[table]=new String[fractionList.getLength()][];
                            for(int fraction=0; fraction < fractionList.getLength() ; fraction++)
                            {
                                Element fractionElement = (Element)fractionList.item(fraction);
                                  
                                
                                NodeList PathList = fractionElement.getElementsByTagName("node");
                                repeat[table][fraction]=new String[PathList.getLength()];
                                for(int node=0 ; node<PathList.getLength();node++)
                                {
                                    Element nodeElement = (Element)PathList.item(node);
                                    NodeList textLNList = nodeElement.getChildNodes();
                                    // Only the first child's value is kept, trimmed. normalize()
                                    // has already merged adjacent text nodes, so this is the whole
                                    // text unless a comment or child element splits it. An empty
                                    // element gives an empty value.
                                    repeat[table][fraction][node]=textLNList.getLength()==0 ? "" : textLNList.item(0).getNodeValue().trim();

                                }
                            }
                        }
                    }

                    return ;
                    }catch (SAXParseException err) {
                      
		      // A malformed document shows its message in a dialog, and the line number and system
		      // id are printed.
		      JOptionPane.showMessageDialog( null, "Error: "+ err.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		      System.out.println ("** Parsing error" + ", line "
		    		  + err.getLineNumber () + ", uri " + err.getSystemId ());
		      System.out.println(" " + err.getMessage ());
                      
		      } catch (SAXException e) {
		    	  // The wrapped cause, if there is one, is printed in place of the SAXException;
		    	  // this case shows no dialog.
		    	  Exception x = e.getException ();
		    	  ((x == null) ? e : x).printStackTrace ();
                      
                      } catch (Throwable t) {
                          
		      // Any other failure, a missing resource among them, is shown in a dialog and printed.
		      // Callers must check repeat for null or empty slots.
		      JOptionPane.showMessageDialog( null, "Error: "+ t.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		      t.printStackTrace ();
                      }
		}
                        
        
}
