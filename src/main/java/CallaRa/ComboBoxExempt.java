/*
 * Builds a shared combo-box cell editor of exemption entries, choosing the resource by directive
 * version and reading its options from that resource's first line.
 */
package CallaRa;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class ComboBoxExempt {
    static String sep=System.getProperty("file.separator");
    static String dir ="";
    static DefaultCellEditor exempt;
    static String[] list = null;
    static String exemptFile;
    public static void createMap(String version){
        // Any other version leaves exemptFile at its previous value.
        if(version.equals("EL2006/690/EC"))exemptFile="Exempt";
        else if(version.equals("1.0"))exemptFile="Exempt-old";
        exempt = createListEditor(dir+exemptFile);
    }
        /**
         * Loads through the system class loader; a missing resource or a read error shows an error
         * dialog and returns null. Because list is static, an empty resource reuses the previous
         * options.
         */
        public static DefaultCellEditor createListEditor(String file) {
      DefaultCellEditor dce1 =null;
        try (InputStream ips = ClassLoader.getSystemResourceAsStream(file)) {
         InputStreamReader ipsr = new InputStreamReader(ips);
         BufferedReader br = new BufferedReader(ipsr);
         String ligne;
        if((ligne = br.readLine()) != null) {
          list = ligne.split(":");
        }
        JComboBox comboBox1 = new JComboBox<>(list);
        comboBox1.setRenderer(new MyComboBoxRenderer());
        dce1= new DefaultCellEditor(comboBox1);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
           System.out.println("comboBox " + e.toString());
        }
        return dce1;
    }

}
