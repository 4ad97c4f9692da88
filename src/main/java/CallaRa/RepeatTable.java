package CallaRa;

import Util.CFloatEditor;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Base of every table whose rows repeat: a model, the table that shows it, the "+" and "-"
 * button editors that ButtonEditor calls back, and the shared float editor and renderer.
 * A subclass builds its columns and its table in init(), which this constructor calls.
 */
public abstract class RepeatTable {

    public XMLTable table;
    public DefaultTableModel model;
    public ButtonEditor addButton;
    public ButtonEditor delButton;
    public CFloatEditor floatEditor = new CFloatEditor();
    public MaterialTableCellRenderer repeatTableCellRenderer = new MaterialTableCellRenderer();

    public RepeatTable() {
        model = new MyModel();
        addButton = new ButtonEditor(this, "+");
        delButton = new ButtonEditor(this, "-");
        init();
    }

    public void addColumns(String[] columnNames) {
        for (int i = 0; i < columnNames.length; i++) {
            model.addColumn(columnNames[i]);
        }
    }

    public void setColDimension(int[] columnDim) {
        for (int i = 0; i < columnDim.length && i < table.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            // a column that was narrow in another layout gets its cap lifted
            column.setMaxWidth(columnDim[i] <= 15 ? columnDim[i] + 10 : Integer.MAX_VALUE);
            column.setPreferredWidth(columnDim[i]);
        }
    }

    /**
     * Appends a row whose cells before col are null, so it continues the entry above it.
     */
    public void addRow(int col) {
        model.addRow(newRow(col));
    }

    public void addRow(Object[] row) {
        model.addRow(row);
    }

    public void insertRow(int row, int col) {
        model.insertRow(row, newRow(col));
    }

    public void deleteRow(int row) {
        model.removeRow(row);
    }

    private Vector newRow(int col) {
        Vector row = new Vector();
        for (int i = 0; i < col; i++) {
            row.addElement(null);
        }
        addEmptyCell(col, row);
        return row;
    }

    public abstract void addEmptyCell(int col, Vector row);

    public abstract void setCellValue(int col, String value);

    public abstract String getValueOfRow(int row);

    public abstract void init();

    /**
     * A DefaultTableModel that hands out its column names, which ProductTable edits in place.
     */
    public class MyModel extends DefaultTableModel {

        public Vector getColumnIdentifiers() {
            return columnIdentifiers;
        }
    }
}
