/*
 * Signs an XML file with an enveloped XML signature through the Apache Santuario library, using
 * the key and certificate of an alias in the JKS keystore named .keystore in the working
 * directory. The constructor drives the whole run. testSign parses the file into doc and asks
 * whether to drop signatures already under the location element. checkAliasPass loads the keys
 * into fields. The Create methods then pick the algorithm, build the XMLSignature, attach it under
 * location, add the reference and certificate, sign, and write doc out. These methods share the
 * instance fields, so their order matters, and every message reaches the user through Swing
 * dialogs with texts from the Sign/Bundle resource bundle.
 */
package Sign;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.keys.KeyInfo;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.apache.xml.security.transforms.params.XPathContainer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScribaSignature {
	
	/**
	 * Ajoute une signature à un fichier xml ou un élément xml.
	 */
	
	private String signatureAlgo;
	private String canonicalizationMethod;
	/**
	 * Built by CreateSignature, then filled by CreateContext, CreateRef and CreateKeyInfo before
	 * the constructor signs it; it is null until CreateSignature runs.
	 */
	private XMLSignature signature;
	private KeyInfo ki;
	/**
	 * Parsed from fileName by testSign and changed in place: matching old signatures are removed
	 * and the new Signature element is appended before CreateOutput writes it.
	 */
	private Document doc;
	private String fileName;
	private String outputFile;
	private X509Certificate certificate;
	private PublicKey publicKey;
	private java.security.PrivateKey privKey;
	/**
	 * Used both in dialog texts and as the local name in the XPath of CreateRef, so it must be an
	 * XML name in the namespace bound there.
	 */
	String signedElement;
	/**
	 * Compared with getNodeName, which includes any prefix, so it must match the tag exactly as
	 * written in the file.
	 */
	String location;

	/**
	 * Static, so it is shared by all instances and holds the keystore result of the latest
	 * construction.
	 */
	static boolean etat=false;

	static {
		// Santuario needs this one-time init before any XMLSignature, Transforms or Canonicalizer
		// is used; the static block runs it when the class loads.
		org.apache.xml.security.Init.init();
	}

	/**
	 * @param inputFile     fichier xml de l'element signer (le document entier ou un
	 *                      elemnt attencedu)
	 * @param alias         alias de la cle de sign
	 * @param kpass         mot de passe de la cle
	 * @param output        fichier de la signature (si null l'inputfile sera le mm
	 *                      que l'outputfile
	 * @param signedElement nom de l'element signer (ex : 001 ,
	 *                      DescriptionBoard..... ) pour l'utilisation dans
	 *                      affichage  dans les messages
	 * @param location      nom de l'element qui contiendra la signature
	 * @throws Exception
	 */

	public ScribaSignature(String inputFile, String alias, char[] kpass,
			
			String output,String signedElement,String location) throws Exception {

			this.signedElement=signedElement;
			this.location=location;
			fileName = inputFile;
			outputFile = output;
	
			// testSign also parses the file; false means the user refused to replace an existing
			// signature, and then only the failure dialog is shown.
			if(testSign()){
				// If this returns false, checkAliasPass has already shown its own message, so the
				// constructor simply ends without signing.
				etat=checkAliasPass(alias, kpass, ".keystore",SignStaticVar.KEYSTORE_PASSWORD.toCharArray());

				if(etat){
				try{
				// The order is required: CreateSignAlgo reads publicKey, CreateSignature reads
				// signatureAlgo, and the element must sit in doc before the reference and the
				// signing are computed over it.
				CreateSignAlgo();
				CreateCanonicalizationMethod("EXCLUSIVE");
				CreateSignature();
				
				CreateContext();
				CreateRef();
				CreateKeyInfo();
				
				// Signing fills the digest and SignatureValue into the element that is already in
				// doc, so it must come after CreateRef and CreateKeyInfo and before the output is
				// written.
				signature.sign(privKey);
				CreateOutput(outputFile);

				//Suppression du document old (sauf s'il contient la signature)
				if(outputFile!=null){
				// After a separate output has been written, the input is deleted so only the
				// signed copy remains; with a null output the input was overwritten instead.
				File old=new File(inputFile);
				old.delete();
				}
				}
				catch(Exception exp){
					// Any failure after the keystore check is printed and thrown on to the caller.
					// The input file stays if the failure comes before the delete.
					exp.printStackTrace();
					throw exp;
				}

				}

				}
			else{
				
				// Reached when the user answered No to re-signing.
				JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("CAN'T_GENERATE_")+signedElement+ResourceBundle.getBundle("Sign/Bundle").getString("_SIGNATURE_!"));
				
			}

	}
	
	
	/**
	 * Returns true when signing may go ahead: either no ds:Signature has a parent named location,
	 * or the user confirmed and all such signatures were removed; it returns false only on a No
	 * answer. Only the literal prefix ds is found, since getElementsByTagName compares qualified
	 * names.
	 */
	public boolean testSign() throws Exception{
		
		this.Createdocument();
	
		NodeList nl=doc.getElementsByTagName("ds:Signature");
		for(int i=0;i<nl.getLength();i++){
			// The dialog appears at most once: the answer for the first matching signature decides
			// for all of them.
			if(nl.item(i).getParentNode().getNodeName().equals(location)){
				
			int choix=JOptionPane.showConfirmDialog(null, signedElement+ResourceBundle.getBundle("Sign/Bundle").getString("_SIGNATURE_ALREADY_EXIST_DO_YOU_REALY_WANT_TO_RESIGN_!"), ResourceBundle.getBundle("Sign/Bundle").getString("WARNING"), 
					JOptionPane.YES_NO_OPTION);
			if (choix==JOptionPane.YES_OPTION){
				
				int j=0;
				// The list is fetched anew each pass and j advances only past kept items, because
				// a removal shifts the next signature down to index j. Example: A (under
				// location), B (elsewhere), C (under location): A is removed, B is kept so j
				// becomes 1, C at index 1 is removed, and the loop ends with length 1.
				while(j<doc.getElementsByTagName("ds:Signature").getLength()){
							if(doc.getElementsByTagName("ds:Signature").item(j).getParentNode().getNodeName().equals(location)){
								// The removal goes through the signature's own parent.
								doc.getElementsByTagName("ds:Signature").item(j).getParentNode().removeChild(doc.getElementsByTagName("ds:Signature").item(j));
								
									}
							else j++;
										}
							// Returning here is enough, since the loop above already removed every
							// signature under location.
							return true;
							}
			else return false;
				
			}
		}
			
		return true;
	}

	/**
	 * Adds one reference with URI "" (the whole document) and three transforms in order. The
	 * enveloped-signature transform drops the signature itself, then the chosen canonicalization
	 * is applied, then an XPath filter keeps only signedElement and the nodes inside it. The
	 * prefix default is bound to the namespace given below, so the filter keeps nothing unless
	 * signedElement is in that namespace.
	 */
	public void CreateRef() throws Exception {
		
		Transforms transforms = new Transforms(doc);
		transforms
		.addTransform(Transforms.TRANSFORM_ENVELOPED_SIGNATURE);
		
		// The constructor of this class only passes EXCLUSIVE, so this is exclusive
		// canonicalization without comments.
		transforms.addTransform(canonicalizationMethod);
		XPathContainer xpathC = new XPathContainer(doc);
		xpathC.setXPathNamespaceContext("xmlns:default",
				"http://webstds.ipc.org/175x/2.0");
		xpathC.setXPath("ancestor-or-self::default:"+signedElement);
		
		transforms.addTransform(Transforms.TRANSFORM_XPATH,
				xpathC.getElementPlusReturns());
		
		System.out.println(xpathC.getElementPlusReturns());
		System.out.println(xpathC.getElement());
		
		signature.addDocument("", transforms);
		
		
	}

	/**
	 * Maps one of four keywords, compared case-sensitively, to a Santuario canonicalization URI;
	 * any other word sets the field to null.
	 */
	public void CreateCanonicalizationMethod(String cMethode) throws Exception {
		
		if (cMethode.equals("EXCLUSIVE"))
			canonicalizationMethod = Canonicalizer.ALGO_ID_C14N_EXCL_OMIT_COMMENTS;
		
		
		else if (cMethode.equals("EXCLUSIVE_WITH_COMMENTS"))
			canonicalizationMethod = Canonicalizer.ALGO_ID_C14N_EXCL_WITH_COMMENTS;
		else if (cMethode.equals("INCLUSIVE"))
			canonicalizationMethod = Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS;
		else if (cMethode.equals("INCLUSIVE_WITH_COMMENTS"))
			canonicalizationMethod = Canonicalizer.ALGO_ID_C14N_WITH_COMMENTS;
		else
			canonicalizationMethod = null;

	}
	

	/**
	 * Picks the XML Signature URI from the key's algorithm name, upper-cased first so case does
	 * not matter. The branches are tried in order, so the SHA-specific RSA cases come before the
	 * plain RSA case. For example, "RSA" alone gives rsa-sha256 and "EC" gives ecdsa-sha256. It
	 * reads publicKey, so it must run after checkAliasPass.
	 */
	void CreateSignAlgo() {
		
		 signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256"; // Algorithm par défaut
	

		String algo = publicKey.getAlgorithm().toUpperCase();
		System.out.println("ALGO ::"+algo);
		if (algo.contains("RSA") && algo.contains("SHA1")) {
			signatureAlgo = "http://www.w3.org/2000/09/xmldsig#rsa-sha1";
		}
		else if (algo.contains("RSA") && algo.contains("SHA256")) {
			signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
		}
		else if (algo.contains("RSA") && algo.contains("SHA384")) {
			signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384";
		}
		else if (algo.contains("RSA") && algo.contains("SHA512")) {
			signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512";
		}

		else if (algo.startsWith("1.2.840.113549")) {
			signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
		}
		else if (algo.contains("RSA")) {
			signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
		}
		else if (algo.startsWith("1.3.36.3.3.1")) {
			signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-ripemd160";
		}
		else if (algo.startsWith("1.2.840.10045") || algo.equals("EC")) {
			// courbe elliptique
			signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256";
		} 
		else {
			// Any name that no branch matches ends here. "DSA" gets dsa-sha256.
			signatureAlgo = "http://www.w3.org/2009/xmldsig11#dsa-sha256";
		}

	}

	/**
	 * Puts the keystore certificate into KeyInfo so a verifier can take the public key from the
	 * document; a trace line goes to standard error.
	 */
	public void CreateKeyInfo() throws Exception {
		
		 signature.addKeyInfo(certificate);
		
		 System.err
		 .println(" signature.addKeyInfo(certificate);");
		 
	}

	/**
	 * Parses namespace-aware, which the ds-namespaced nodes and the XPath transform need; turning
	 * off external general and parameter entities keeps the parser from reading other files.
	 */
	public void Createdocument() throws Exception {
		/**
		 * Recuperation du document
		 */
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// pas de resolution des entites externes
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		doc = dbf.newDocumentBuilder().parse(new FileInputStream(fileName));
	}

	public void CreateContext() throws Exception {
		/**
		 * Ajout Signature au document
		 */
		Element sigElement = signature.getElement();
		// Appends the signature as the last child of the first element with this tag name; if
		// there is none, item(0) is null and the call throws, and the constructor passes the
		// exception on.
		doc.getElementsByTagName(location).item(0).appendChild(sigElement);
	}

	public void CreateSignature() throws Exception {
		/**
		 * Creation de signature
		 */
		signature = new XMLSignature(doc, fileName, signatureAlgo);

	}

	/**
	 * Serializes all of doc with a default Transformer, to fileName when outputFile is null and
	 * otherwise to outputFile. The stream is closed even if the transform fails, and the success
	 * dialog appears only after a completed write.
	 */
	public void CreateOutput(String outputFile) throws Exception {

		/**
		 * Recuperation de la nouvelle signature
		 */
		OutputStream os;
		if (outputFile == null) { // si outputfile est null inpufile s'il en mm
									// le fichier qui doit contenir la sign
			os = new FileOutputStream(fileName);

		} else
			os = new FileOutputStream(outputFile);

		TransformerFactory tf = TransformerFactory.newInstance();

		Transformer trans = tf.newTransformer();
		try { trans.transform(new DOMSource(doc), new StreamResult(os)); } finally { os.close(); }

		
		
		
		JOptionPane.showMessageDialog(null, signedElement+ResourceBundle.getBundle("Sign/Bundle").getString("_SIGNATURE_GENERATED_!"));

	}

	/**
	 * Loads the JKS keystore and stores the alias's public key, certificate and private key in
	 * fields; it returns true only when all three lookups succeed. Each exception type shows its
	 * own bundle message and leads to false. An unknown alias gives a null certificate, and the
	 * resulting exception lands in the last catch.
	 */
	boolean checkAliasPass(String alias, char[] kpass, String ksName,
			char[] keystorePass) {
		try {
			KeyStore ks = KeyStore.getInstance("JKS");
			FileInputStream ksfis = new FileInputStream(ksName);

			BufferedInputStream ksbufin = new BufferedInputStream(ksfis);
			try { ks.load(ksbufin, keystorePass); } finally { ksbufin.close(); }
			
			publicKey = ks.getCertificate(alias).getPublicKey();
			certificate = (X509Certificate) ks.getCertificate(alias);
			privKey = (PrivateKey) ks.getKey(alias, kpass);
			return true;

		} catch (IOException exp) {
			JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("PLEASE_CHECK_YOUR_KEYSTORE_INFORMATION"));

		} catch (NoSuchAlgorithmException exp) {
			JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("PLEASE_CHECK_YOUR_KEYSTORE1_INFORMATION2"));

		} catch (KeyStoreException exp) {
			JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("PLEASE_CHECK_YOUR_KEYSTORE2_INFORMATION3"));
			exp.printStackTrace();
			return false;

		} catch (CertificateException exp) {
			JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("PLEASE_CHECK_YOUR_PASSWORD"));

		} catch (UnrecoverableKeyException exp) {
			JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("PLEASE_CHECK_YOUR_KEYSTORE4_INFORMATION5"));

		} catch (Exception exp) {
			JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("PLEASE_CHECK_YOUR_KEYSTORE5_INFORMATION6"));
		}
		return false;

	}
}
