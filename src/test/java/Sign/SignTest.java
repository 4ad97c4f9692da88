package Sign;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.HeadlessException;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Add ID, sign and check on copies in a temp folder: a keytool-made PKCS#12 ID is imported into a
 * copy of the shipped .keystore, and the Response of a small declaration is signed with it.
 */
class SignTest {

    static final String ID_PASSWORD = "idpass1";
    static final String DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<MainDeclaration xmlns=\"http://webstds.ipc.org/175x/2.0\" version=\"2.0\"><BusinessInfo>"
            + "<Request date=\"2024-01-01\"/><Response date=\"2024-01-02\"><SupplyCompany name=\"Acme\"/></Response>"
            + "</BusinessInfo></MainDeclaration>";

    @TempDir
    static Path dir;

    @BeforeAll
    static void importAndSign() throws Throwable {
        run("keytool", "-genkeypair", "-storetype", "PKCS12", "-keystore", "id.p12", "-storepass", ID_PASSWORD,
                "-alias", "signer", "-dname", "CN=Test Signer", "-keyalg", "RSA", "-keysize", "2048");
        run("keytool", "-genkeypair", "-storetype", "PKCS12", "-keystore", "ec.p12", "-storepass", ID_PASSWORD,
                "-alias", "ecsigner", "-dname", "CN=EC Signer", "-keyalg", "EC", "-groupname", "secp256r1");
        // The tests start in data/, where the shipped empty keystore is; only its copy is written.
        Files.copy(Path.of(".keystore"), dir.resolve(".keystore"));
        for (String id : new String[] {"id.p12", "ec.p12"}) try {
            KeyMove.move("pkcs12", dir.resolve(id).toString(), ID_PASSWORD, "jks", dir.resolve(".keystore").toString(), "scriba");
        } catch (HeadlessException e) {
            // the "entry added" message, shown after the keystore is stored
        }
        Files.writeString(dir.resolve("sign.xml"), DECLARATION);
        sign("signer", "signed.xml");
        sign("ecsigner", "signed-ec.xml");
    }

    /** ScribaSignature reads .keystore from the working directory, so it runs in a JVM started in dir. */
    static void sign(String alias, String output) throws Exception {
        run("java", "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), SignTest.class.getName(), alias, output);
    }

    /** The child JVM's work: sign the Response with alias into output, as the Sign action does. */
    public static void main(String[] args) throws Exception {
        try {
            new ScribaSignature("sign.xml", args[0], ID_PASSWORD.toCharArray(), args[1], "Response", "Response");
        } catch (HeadlessException e) {
            // the "signature generated" message, shown after the signed file is written
        }
    }

    static void run(String tool, String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = Path.of(System.getProperty("java.home"), "bin", tool).toString();
        System.arraycopy(args, 0, command, 1, args.length);
        // Its output goes to a log file: output written past surefire's channel corrupts it.
        Path log = dir.resolve(tool + ".log");
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        assertEquals(0, p.waitFor(), tool + " failed, see " + log);
    }

    static String check(String file, String keystore, String password) throws Exception {
        return ValidateSignature.check(dir.resolve(file).toString(), dir.resolve(keystore).toString(), password.toCharArray());
    }

    @Test
    void importedIdIsAKeyTheSignerCanRead() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(new FileInputStream(dir.resolve(".keystore").toFile()), "scriba".toCharArray());
        assertTrue(ks.isKeyEntry("signer"));
        // KeyMove keeps the key under the ID's own password, the one ScribaSignFrame asks for.
        assertNotNull(ks.getKey("signer", ID_PASSWORD.toCharArray()));
    }

    @Test
    void signedResponseChecksValid() throws Exception {
        String signed = Files.readString(dir.resolve("signed.xml"));
        assertTrue(signed.matches("(?s).*<Response [^>]*>.*<ds:Signature .*</ds:Signature></Response>.*"), signed);
        assertEquals("Response signature: valid\n", check("signed.xml", ".keystore", "scriba"));
        assertTrue(ValidateSignature.etat);
    }

    @Test
    void ecKeySignsToo() throws Exception {
        assertEquals("Response signature: valid\n", check("signed-ec.xml", ".keystore", "scriba"));
    }

    @Test
    void failedSigningReachesTheCaller() throws Exception {
        // The signed file's folder does not exist: the child JVM must end with that error.
        assertThrows(AssertionError.class, () -> sign("signer", "no-folder/signed.xml"));
        assertTrue(Files.readString(dir.resolve("java.log")).contains("Exception in thread \"main\" java.io.FileNotFoundException"));
    }

    @Test
    void changedValueIsInvalid() throws Exception {
        Files.writeString(dir.resolve("tampered.xml"), Files.readString(dir.resolve("signed.xml")).replace("\"Acme\"", "\"Acme2\""));
        assertEquals("Response signature: invalid\n", check("tampered.xml", ".keystore", "scriba"));
        assertFalse(ValidateSignature.etat);
    }

    @Test
    void etatNeedsSignaturesWhoseCertificateTheKeystoreHolds() throws Exception {
        Files.copy(Path.of(".keystore"), dir.resolve("empty.keystore"));
        assertTrue(check("signed.xml", "empty.keystore", "scriba").contains("not in this keystore"));
        assertFalse(ValidateSignature.etat);
        Files.writeString(dir.resolve("unsigned.xml"), DECLARATION);
        assertEquals("No signature found in this file", check("unsigned.xml", ".keystore", "scriba"));
        assertFalse(ValidateSignature.etat);
    }

    @Test
    void wrongKeystorePasswordGivesTheMessage() throws Exception {
        assertEquals("Please check your keystore information", check("signed.xml", ".keystore", "wrong"));
        assertFalse(ValidateSignature.etat);
    }
}
