package Sign;

import java.util.ResourceBundle;

/**
 * Texts of the Sign package, loaded once.
 */
public class SignStaticVar {

    static final ResourceBundle bundle = ResourceBundle.getBundle("Sign/Bundle");
}
