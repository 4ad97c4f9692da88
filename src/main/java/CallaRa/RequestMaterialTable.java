package CallaRa;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * The requester's own substance list: "+", "-", substance category, substance and CAS number.
 * HomogeneousTable offers its categories, substances and CAS numbers for the "Requester" level.
 */
public class RequestMaterialTable extends RepeatTable {

    /** substance name to CAS number */
    public HashMap cas = new HashMap();
    /** category name to the editor of its substances */
    public HashMap sub = new HashMap();
    /** editor of the categories */
    public DefaultCellEditor subCat;

    public void addEmptyCell(int col, Vector row) {
        row.addElement("+");
        row.addElement("-");
        row.addElement("");
        row.addElement("");
        row.addElement("");
    }

    public void setCellValue(int col, String value) {
        model.setValueAt(value, model.getRowCount() - 1, col);
    }

    /**
     * These rows add no XML of their own: the homogeneous rows that use them carry the values.
     */
    public String getValueOfRow(int row) {
        return "";
    }

    /**
     * Rebuilds the three maps from the current rows; rows without a category are skipped.
     */
    public void createRequestMap() {
        HashMap categories = new HashMap();
        LinkedHashSet names = new LinkedHashSet();
        cas = new HashMap();
        for (int i = 0; i < model.getRowCount(); i++) {
            String category = text(i, 2), substance = text(i, 3);
            if (category.equals("")) {
                continue;
            }
            names.add(category);
            if (!categories.containsKey(category)) {
                categories.put(category, new LinkedHashSet());
            }
            if (!substance.equals("")) {
                ((LinkedHashSet) categories.get(category)).add(substance);
                cas.put(substance, text(i, 4));
            }
        }
        subCat = ComboBoxMapXML.createListEditor(names.toArray());
        sub = new HashMap();
        for (Object category : names) {
            sub.put(category, ComboBoxMapXML.createListEditor(((LinkedHashSet) categories.get(category)).toArray()));
        }
    }

    private String text(int row, int col) {
        Object value = model.getValueAt(row, col);
        return value == null ? "" : value.toString().trim();
    }

    public void init() {
        table = new MyJTable(model);
        ResourceBundle bundle = ResourceBundle.getBundle("CallaRa/Bundle");
        String[] columnNames = {"+", "-", bundle.getString("SUBSTANCE_CATEGORY"), bundle.getString("SUBSTANCE"), bundle.getString("CAS")};
        addColumns(columnNames);
        int[] columnDim = {15, 15, 300, 300, 150};
        setColDimension(columnDim);
        table.getTableHeader().setReorderingAllowed(false);
    }

    public class MyJTable extends XMLTable {

        MyJTable(DefaultTableModel model) {
            super(model);
        }

        public TableCellEditor getCellEditor(int row, int column) {
            if (column == 0 && getValueAt(row, column) != null) {
                return addButton;
            }
            if (column == 1 && getValueAt(row, column) != null) {
                return delButton;
            }
            return super.getCellEditor(row, column);
        }
    }
}
