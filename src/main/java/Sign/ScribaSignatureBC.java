/*
 * Runs the same sequence as ScribaSignature without Santuario. It parses the XML file, lets the
 * user remove signatures already under the location element, loads the key and certificate from a
 * JKS keystore, and records the certificate's signature algorithm name. CreateOutput then writes
 * the parsed doc, less any signatures the user chose to replace, to the output file. One
 * constructor takes the keystore path, its password and the canonicalization keyword from the
 * caller. The other uses .keystore, the SignStaticVar password and EXCLUSIVE, and deletes the
 * input after writing a separate output.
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
import java.security.Signature;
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

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ScribaSignatureBC {
	
	/**
	 * Ajoute une signature à un fichier xml ou un élément xml.
	 */
	
	private String signatureAlgo;
	private String canonicalizationMethod;
	private Signature signature;
	private Document doc;
	private String fileName;
	private String outputFile;
	private X509Certificate certificate;
	private PublicKey publicKey;
	private java.security.PrivateKey privKey;
	String signedElement;
	String location;

	/**
	 * Static, so it is shared by all instances and keeps the keystore result of the latest
	 * construction.
	 */
	static boolean etat=false;

	/**
	 * @param inputFile     fichier xml de l'element signer (le document entier ou un
	 *                      elemnt attencedu)
	 * @param c14nMethod    Canonicalization Method de la signature
	 * @param alias         alias de la cle de sign
	 * @param kpass         mot de passe de la cle
	 * @param ksName        key store qui contiendra la cle
	 * @param keystorePass  mot de passe du keystore
	 * @param output        fichier de la signature (si null l'inputfile sera le mm
	 *                      que l'outputfile
	 * @param signedElement nom de l'element signer ( ex 001 , DescriptionBoard..... )
	 * @param location      nom de l'element qui contiendra la signature
	 * */

	public ScribaSignatureBC(String inputFile, String c14nMethod, String alias, char[] kpass, String ksName,
			char[] keystorePass, String output,String signedElement,String location) throws Exception {

			// This constructor uses the keystore path and password given by the caller, and unlike
			// the other one it keeps the input file even when a separate output is given;
			// exceptions from the steps propagate unprinted.
			this.signedElement=signedElement;
			this.location=location;
			fileName = inputFile;
			outputFile = output;
	
			// False means the user declined to replace an existing signature, and only the failure
			// dialog follows.
			if(testSign()){
				etat=checkAliasPass(alias, kpass, ksName, keystorePass);

				if(etat){
				// CreateSignAlgo reads certificate, so it has to follow a successful
				// checkAliasPass.
				CreateSignAlgo();
				CreateCanonicalizationMethod(c14nMethod);
				CreateSignature();
				
				CreateContext();
				CreateRef();
				CreateKeyInfo();

				// A null outputFile makes CreateOutput overwrite the input file.
				CreateOutput(outputFile);

				}
			}
				else{
					
					JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("CAN'T_GENERATE_")+signedElement+ResourceBundle.getBundle("Sign/Bundle").getString("_SIGNATURE_!"));
					
				}

	}
	
	public ScribaSignatureBC(String inputFile, String alias, char[] kpass,
			
			String output,String signedElement,String location) throws Exception {

			// Uses .keystore in the working directory, the shared password from SignStaticVar and
			// the EXCLUSIVE keyword.
			this.signedElement=signedElement;
			this.location=location;
			fileName = inputFile;
			outputFile = output;
	
			if(testSign()){
				etat=checkAliasPass(alias, kpass, ".keystore",SignStaticVar.KEYSTORE_PASSWORD.toCharArray());

				if(etat){
				CreateSignAlgo();
				CreateCanonicalizationMethod("EXCLUSIVE");
				CreateSignature();
				
				CreateContext();
				CreateRef();
				CreateKeyInfo();

				CreateOutput(outputFile);
				//Suppression du document old (sauf s'il contient la signature)
				if(outputFile!=null){
				// The input is deleted only when a separate output was written; with a null output
				// it was overwritten in place.
				File old=new File(inputFile);
				old.delete();
				}

				}

				}
			else{
				
				JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("CAN'T_GENERATE_")+signedElement+ResourceBundle.getBundle("Sign/Bundle").getString("_SIGNATURE_!"));
				
			}

	}
	
	
	/**
	 * Same rule as in ScribaSignature: true when no ds:Signature sits directly under an element
	 * named location, or when the user agrees and all of them are removed; false on a No answer.
	 */
	public boolean testSign() throws Exception{
		
		this.Createdocument();
	
		NodeList nl=doc.getElementsByTagName("ds:Signature");
		for(int i=0;i<nl.getLength();i++){
			if(nl.item(i).getParentNode().getNodeName().equals(location)){
				
			int choix=JOptionPane.showConfirmDialog(null, signedElement+ResourceBundle.getBundle("Sign/Bundle").getString("_SIGNATURE_ALREADY_EXIST_DO_YOU_REALY_WANT_TO_RESIGN_!"), ResourceBundle.getBundle("Sign/Bundle").getString("WARNING"), 
					JOptionPane.YES_NO_OPTION);
			if (choix==JOptionPane.YES_OPTION){
				
				int j=0;
				// The live list is re-read each pass, and j moves only past signatures that are
				// kept, so none is skipped after a removal. Example: X and Y both under location:
				// X is removed, Y shifts to index 0 and is removed next.
				while(j<doc.getElementsByTagName("ds:Signature").getLength()){
							if(doc.getElementsByTagName("ds:Signature").item(j).getParentNode().getNodeName().equals(location)){
								// The removal goes through the signature's own parent.
								doc.getElementsByTagName("ds:Signature").item(j).getParentNode().removeChild(doc.getElementsByTagName("ds:Signature").item(j));
								
									}
							else j++;
										}
							return true;
							}
			else return false;
				
			}
		}
			
		return true;
	}

	public void CreateRef() throws Exception {
		
		
	}

	public void CreateCanonicalizationMethod(String cMethode) throws Exception {
		
		
	}
	

	/**
	 * The name comes from the certificate, meaning the algorithm its issuer used to sign it, not
	 * one derived from the signer's key. The OID and the name are printed to standard output. It
	 * reads certificate, so it must run after checkAliasPass.
	 */
	void CreateSignAlgo() {
		
		
		signatureAlgo = certificate.getSigAlgName(); //Algorithm du certificat
		
		System.out.println(certificate.getSigAlgOID());
		System.out.println(certificate.getSigAlgName());

	}

	public void CreateKeyInfo() throws Exception {

	}

	/**
	 * Parses namespace-aware into doc; external general and parameter entities are off, so parsing
	 * reads no other files.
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

	}

	public void CreateSignature() throws Exception 
	{
		
	}

	/**
	 * Writes the whole doc with a default Transformer, to fileName when outputFile is null and
	 * otherwise to outputFile. The stream closes even on failure, and the success dialog shows
	 * only after a completed write.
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
	 * Returns true only when the keystore loads and the public key, certificate and private key of
	 * the alias are all read into fields. Any failure shows a bundle message chosen by exception
	 * type and returns false. A missing alias throws on the null certificate and is caught by the
	 * last handler.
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
