/*
 * Copies the certificate and key entries of one keystore file into another, existing keystore file
 * and saves the merged result over that second file. move loads both stores and copies each source
 * alias. Only when the source yields no aliases does it fall back to moveBC, which reloads the
 * source through the provider named "BC" and fills the same target store. An alias that already
 * exists in the target is renamed by asking the user.
 */
package Sign;

import com.sun.net.ssl.internal.ssl.Provider;

import java.security.KeyStore;
import java.security.Security;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class KeyMove {

    public KeyMove() {
    }

    public static void move(String inStoretype, String inKeystore, String inPassword, String outStoretype, String outKeystore, String outPassword) throws Throwable {
        // Registers the SunJSSE provider before any KeyStore lookup; if a provider of that name is
        // already installed, the list is left unchanged.
        Security.addProvider(new Provider());
        
        java.io.FileInputStream in;
        KeyStore ksin;

        in = new java.io.FileInputStream(inKeystore);
        
        ksin = KeyStore.getInstance(inStoretype);
        char[] pwin = inPassword.toCharArray();
        // An empty password becomes null, so load does not check the store's integrity.
        if (pwin.length == 0) {
            pwin = null;
        }
        try { ksin.load(in, pwin); } finally { in.close(); }
        
        
        in = new java.io.FileInputStream(outKeystore);
        KeyStore ksout;

        // The target is loaded first because the entries are added to its existing content. The
        // output path must therefore already exist, or the FileInputStream constructor throws.
        ksout = KeyStore.getInstance(outStoretype);
        char[] pwout = outPassword.toCharArray();
        if (pwout.length == 0) {
            pwout = null;
        }
        try { ksout.load(in, pwout); } finally { in.close(); }
        
        
        Enumeration en = ksin.aliases();
        int count = 0;
        while (en.hasMoreElements()) {
            String alias = (String) en.nextElement();
            System.out.println(ResourceBundle.getBundle("Sign/Bundle").getString("IMPORTING_")+alias);
            count++;
            String tmpalias = alias;
            // On a clash the entry is written under the name the user types. The lookups below
            // still read the source under the original alias.
            if (ksout.containsAlias(alias)) {
                tmpalias = JOptionPane.showInputDialog(null, outKeystore + ResourceBundle.getBundle("Sign/Bundle").getString("_ALREADY_CONTAINS_") + alias);
                System.out.println(outKeystore + ResourceBundle.getBundle("Sign/Bundle").getString("_ALREADY_CONTAINS_") + alias);
            }
            if (ksin.isCertificateEntry(alias)) {
                System.out.println(ResourceBundle.getBundle("Sign/Bundle").getString("IMPORTING_CERTIFICATE_")+alias);
                ksout.setCertificateEntry(tmpalias, ksin.getCertificate(alias));
            }
            if (ksin.isKeyEntry(alias)) {
                System.out.println(ResourceBundle.getBundle("Sign/Bundle").getString("IMPORTING_KEY_")+alias);
                // The key is recovered and re-protected with the source store password, so each
                // copied key keeps inPassword rather than outPassword.
                ksout.setKeyEntry(tmpalias, ksin.getKey(alias, inPassword.toCharArray()), inPassword.toCharArray(), ksin.getCertificateChain(alias));
            }
        }
        
        // Because of short-circuiting, moveBC runs only when the default provider found no
        // aliases. If it also counts 0, nothing is written.
        if( (count == 0) && (moveBC(inStoretype, inKeystore, inPassword, ksout) == 0) ) {
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("NO_ENTRY_FOUND_OR_COULD_BE_READ_!") );
            return;
        }
        java.io.FileOutputStream out = new java.io.FileOutputStream(outKeystore);
        try { ksout.store(out, pwout); } finally { out.close(); }
        JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Sign/Bundle").getString("ENTRY_ADDED_SUCCESSFULLY"));
    }

    
    /**
     * Runs the same copy loop as move, but loads the source through the provider registered as
     * "BC" and writes into the caller's loaded ksout without saving it. The returned alias count
     * tells move whether to store the target.
     */
    public static int moveBC(String inStoretype, String inKeystore, String inPassword, KeyStore ksout) throws Throwable {
        java.io.FileInputStream in;
        KeyStore ksin;

        in = new java.io.FileInputStream(inKeystore);
        
        ksin = KeyStore.getInstance(inStoretype, "BC");
        char[] pwin = inPassword.toCharArray();
        if (pwin.length == 0) {
            pwin = null;
        }
        ksin.load(in, pwin);
        in.close();

        Enumeration en = ksin.aliases();
        int count = 0;
        while (en.hasMoreElements()) {
            String alias = (String) en.nextElement();
            System.out.println(ResourceBundle.getBundle("Sign/Bundle").getString("IMPORTING_")+alias);
            count++;
            String tmpalias = alias;
            if (ksout.containsAlias(alias)) {
                tmpalias = JOptionPane.showInputDialog(null,  ResourceBundle.getBundle("Sign/Bundle").getString("KEYSTORE_ALREADY_CONTAINS_") + alias);
                System.out.println(ResourceBundle.getBundle("Sign/Bundle").getString("KEYSTORE_ALREADY_CONTAINS_") + alias);
            }
            if (ksin.isCertificateEntry(alias)) {
                System.out.println(ResourceBundle.getBundle("Sign/Bundle").getString("IMPORTING_CERTIFICATE_")+alias);
                ksout.setCertificateEntry(tmpalias, ksin.getCertificate(alias));
            }
            if (ksin.isKeyEntry(alias)) {
                System.out.println(ResourceBundle.getBundle("Sign/Bundle").getString("IMPORTING_KEY_")+alias);
                ksout.setKeyEntry(tmpalias, ksin.getKey(alias, inPassword.toCharArray()), inPassword.toCharArray(), ksin.getCertificateChain(alias));
            }
        }   
        return count;
    }
}
