package Util;

/**
 * Text conversions for the XML the declaration writers build by hand.
 */
public class Convert {

    /**
     * Escapes a value for a double-quoted XML attribute; null becomes "".
     */
    public static String convertToXML(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
