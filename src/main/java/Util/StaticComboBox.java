/*
 * Builds shared combo-box cell editors for fixed choice lists: units of mass, concentration units,
 * both combined, and boolean text. Each list starts with "" so that a blank cell can be chosen.
 * The four editors are created once, when the class loads, and are shared by every table that uses
 * them.
 */
package Util;

import CallaRa.MyComboBoxRenderer;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class StaticComboBox {
    static String columnUoM[] = {"", "mg", "g","kg"};
    static String columnPpm[] = {"", "ppm", "massPercent"};
    static String columnUoMPpm[] = {"", "mg", "g","kg", "ppm", "massPercent"};
    static String columnBool[] = {"", "false", "true"};
    
    public static DefaultCellEditor uom = CreateComboBoxEditor(columnUoM);
    public static DefaultCellEditor ppm = CreateComboBoxEditor(columnPpm);
    public static DefaultCellEditor uomppm = CreateComboBoxEditor(columnUoMPpm);
    public static DefaultCellEditor bool = CreateComboBoxEditor(columnBool);
    
    /**
     * Each call creates its own JComboBox that draws its items with MyComboBoxRenderer.
     */
    public static DefaultCellEditor CreateComboBoxEditor(String[] list){
        JComboBox comboBox1 = new JComboBox(list);
        comboBox1.setRenderer(new MyComboBoxRenderer());
        DefaultCellEditor dce1 = new DefaultCellEditor(comboBox1);
            
        return dce1;
    }
    
}
