package Sign;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.apache.xml.security.keys.KeyInfo;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.utils.Constants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Checks every ds:Signature of an XML file, and that the certificate each one carries is held by
 * the given JKS keystore, then tells the result for each signature.
 */
public class ValidateSignature {

    /**
     * True only when the last check found signatures and all of them are valid.
     */
    static boolean etat = false;

    static {
        org.apache.xml.security.Init.init();
    }

    public ValidateSignature(String xmlFile, String keystore, char[] password) throws Exception {
        JOptionPane.showMessageDialog(null, check(xmlFile, keystore, password));
    }

    /**
     * Sets etat and returns the message: one line per signature, or the keystore message when the
     * keystore can not be read with this password.
     */
    static String check(String xmlFile, String keystore, char[] password) throws Exception {
        etat = false;
        KeyStore ks = KeyStore.getInstance("JKS");
        try {
            FileInputStream in = new FileInputStream(keystore);
            ks.load(in, password);
            in.close();
        } catch (IOException exp) {
            // A wrong password or a missing file both end here.
            return SignStaticVar.bundle.getString("PLEASE_CHECK_YOUR_KEYSTORE_INFORMATION");
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = dbf.newDocumentBuilder().parse(new File(xmlFile));

        NodeList nl = doc.getElementsByTagNameNS(Constants.SignatureSpecNS, Constants._TAG_SIGNATURE);
        if (nl.getLength() == 0) {
            return SignStaticVar.bundle.getString("ValidateSignature.NO_SIGNATURE");
        }
        String message = "";
        int valid = 0;
        for (int i = 0; i < nl.getLength(); i++) {
            Element sigElement = (Element) nl.item(i);
            String result;
            try {
                XMLSignature signature = new XMLSignature(sigElement, xmlFile);
                KeyInfo ki = signature.getKeyInfo();
                X509Certificate certificate = ki == null ? null : ki.getX509Certificate();
                if (certificate == null || !signature.checkSignatureValue(certificate)) {
                    result = "ValidateSignature._INVALID";
                } else if (ks.getCertificateAlias(certificate) == null) {
                    result = "ValidateSignature._NOT_IN_KEYSTORE";
                } else {
                    result = "ValidateSignature._VALID";
                    valid++;
                }
            } catch (XMLSecurityException exp) {
                result = "ValidateSignature._INVALID";
            }
            message += sigElement.getParentNode().getLocalName() + SignStaticVar.bundle.getString(result) + "\n";
        }
        etat = valid == nl.getLength();
        return message;
    }
}
