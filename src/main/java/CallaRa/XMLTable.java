package CallaRa;

import Util.Convert;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A table whose cell values can be read escaped for an XML attribute.
 */
public class XMLTable extends JTable {

    public XMLTable(DefaultTableModel model) {
        super(model);
    }

    /**
     * The value as escaped text; a null cell stays null, since the tables test null to tell
     * continuation rows.
     */
    public Object getXMLValueAt(int row, int column) {
        Object value = getValueAt(row, column);
        if (value == null) {
            return null;
        }
        return Convert.convertToXML(value.toString());
    }
}
