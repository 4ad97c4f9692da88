package Sign;

import java.util.ResourceBundle;

/**
 * Texts of the Sign package, loaded once.
 */
public class SignStaticVar {

    static final ResourceBundle bundle = ResourceBundle.getBundle("Sign/Bundle");

    /**
     * The password of the working directory's .keystore, which AddIDFrame writes and the signers
     * read.
     */
    static final String KEYSTORE_PASSWORD = "scriba";
}
