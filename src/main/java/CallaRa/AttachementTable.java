/*
 * Shows file attachments in a table, one per row, and keeps each row's file content as Base64 text
 * in a vector beside the table model. Each row has add and delete buttons, a name, a file type,
 * and attach and save buttons. The attach and save button editors call back into encodeFileData
 * and decodeToFile. insertRow and deleteRow shift the vector along with the rows, so one index
 * names the same row in both. While loading, setCellValue fills the last model row, and
 * getValueOfRow turns a row back into one Attachment XML element.
 */
package CallaRa;

import Parse.ParseSaveXML;

import net.iharder.Base64;

import View.ScribaView;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public class AttachementTable extends RepeatTable {

    /**
     * main and node are set only by the two-argument constructor; the no-argument one leaves them
     * null.
     */
    private ScribaView main;
    private String node;
    /**
     * Holds Base64 text per row. setFileData, encodeFileData, insertRow and deleteRow keep it
     * aligned with the model rows.
     */
    private Vector fileData = new Vector();
    /**
     * Every row shares these two editors, which MyJTable.getCellEditor returns for columns 4 and
     * 5. Their labels are also the action commands that ButtonEditor matches on.
     */
    public ButtonEditor attachButton = new ButtonEditor(this, ResourceBundle.getBundle("CallaRa/Bundle").getString("ATTACH"));
    public ButtonEditor saveButton = new ButtonEditor(this, ResourceBundle.getBundle("CallaRa/Bundle").getString("SAVE"));

    public AttachementTable() {
    }

    public AttachementTable(ScribaView main, String node) {
        super();
        this.node = node;
        this.main = main;
    }

    /**
     * Appends the six cells of a blank row in column order: the add and delete markers, empty name
     * and type, and the two button labels.
     */
    public void addEmptyCell(int col, Vector row) {
        row.addElement("+");
        row.addElement("-");
          
        row.addElement("");
        row.addElement("");
        row.addElement(ResourceBundle.getBundle("CallaRa/Bundle").getString("ATTACH"));
        row.addElement(ResourceBundle.getBundle("CallaRa/Bundle").getString("SAVE"));
    }

    /**
     * Builds one saved line: a newline, then four spaces for each of ParseSaveXML.indent plus one
     * levels, then the element. The name comes from column 2, the fileType from column 3, and the
     * fileData from the vector. For example, an indent of 1 gives two levels, so eight spaces, and
     * a row with no stored data writes fileData="".
     */
    public String getValueOfRow(int row) {
        String value = "";
        value += "\n";
        for (int i = 0; i < ParseSaveXML.indent + 1; i++) {
            value += "    ";
        }
        value += "<Attachment name=\"" + (String) table.getXMLValueAt(row, 2) + "\" fileType=\"" + (String) table.getXMLValueAt(row, 3) + "\" fileData=\"" + getFileData(row) + "\"/>";
     
        return value;
    }

    /**
     * Always writes into the last model row, so while loading the row has to be added before its
     * cells are set.
     */
    public void setCellValue(int col, String value) {
        if (col == 4) { // column 4 holds the encoded file data

            setFileData(model.getRowCount() - 1, value);
        } else {
            model.setValueAt(value, model.getRowCount() - 1, col);
        }
    }

    /**
     * Builds the table over the model with six columns, whose widths follow in the same order.
     * Reordering is turned off because MyJTable and ButtonEditor pick editors and editability by
     * fixed column index.
     */
    public void init() {
        table = new MyJTable(model);
        String[] columnNames = {"+", "-", ResourceBundle.getBundle("CallaRa/Bundle").getString("NAME"), ResourceBundle.getBundle("CallaRa/Bundle").getString("FILE_TYPE"), ResourceBundle.getBundle("CallaRa/Bundle").getString("ATTACH"), ResourceBundle.getBundle("CallaRa/Bundle").getString("SAVE")};
        addColumns(columnNames);
        int[] columnDim = {15, 15, 500, 100, 80, 80};
        setColDimension(columnDim);
        table.getTableHeader().setReorderingAllowed(false);
        // The attach and save columns are found by their header titles, which are the same bundle
        // strings as the button labels.
        table.getColumn(ResourceBundle.getBundle("CallaRa/Bundle").getString("ATTACH")).setCellRenderer(new ButtonRenderer(ResourceBundle.getBundle("CallaRa/Bundle").getString("ATTACH")));
        table.getColumn(ResourceBundle.getBundle("CallaRa/Bundle").getString("SAVE")).setCellRenderer(new ButtonRenderer(ResourceBundle.getBundle("CallaRa/Bundle").getString("SAVE")));
    }

    /**
     * Rows that never got data give "", so getValueOfRow can be called for every row.
     */
    public String getFileData(int index) {
        if (fileData.size() <= index) {
            return "";
        }
        return (String) fileData.get(index);
    }
 /**
  * Writes the row's decoded Base64 data to fileName and confirms with a dialog. An index past the
  * stored data does nothing and shows nothing, and an IOException is logged and its message shown
  * over the table.
  */
 public void decodeToFile(int index,String fileName)
 {
     if(fileData.size()>index)
     {
     try
     {
     Base64.decodeToFile((String)fileData.get(index),fileName);
     JOptionPane.showMessageDialog(null,ResourceBundle.getBundle("CallaRa/Bundle").getString("FILE_SAVED!"));
     }
     catch(IOException ex)
     {
         Logger.getLogger(AttachementTable.class.getName()).log(Level.SEVERE, null, ex);
         JOptionPane.showMessageDialog(table, ex.getMessage());
     }
     }
 }
    /**
     * Replaces the entry when one exists at index; otherwise the value is appended, which lands at
     * index only when index equals the current size.
     */
    public void setFileData(int index, String fileData) {
        if (this.fileData.size() <= index) {
            this.fileData.add(fileData);
        } else {
            this.fileData.set(index, fileData);
        }
    }
    /**
     * Reads the file at the given path and stores its Base64 form at index; rows before it that
     * have no data get "". On a read error a dialog shows the message, the entry is unchanged and
     * false is returned.
     */
    public boolean encodeFileData(int index,String filePath)
    {
        // Pads with "" so the new value lands exactly at index. For example, size 1 and index 3
        // add two empty entries, and the add below then puts the data at 3.
        while (this.fileData.size() < index) {
            this.fileData.add("");
        }
        // After padding, size equals index here exactly when no entry exists yet.
        if(this.fileData.size()<=index)
           {
            try {
                this.fileData.add(Base64.encodeFromFile(filePath));
            } catch (IOException ex) {
               JOptionPane.showMessageDialog(table, ex.getMessage());
               return false;
            }
           } 
        else
             {
              try {
                  this.fileData.set(index, Base64.encodeFromFile(filePath));
              } catch (IOException ex) {
                  JOptionPane.showMessageDialog(table, ex.getMessage());
                  return false;
              }
             }
        return true;
                 }

    /**
     * Only the stored file data is dropped; the model rows are left as they are.
     */
    public void clear() {
        fileData = new Vector();
    }

    /**
     * An empty entry is inserted so that later rows' data shift down with their rows.
     */
    public void insertRow(int row, int col) {
        // A row inserted past the stored data needs no entry, because getFileData already returns
        // "" there.
        super.insertRow(row, col);
        if (fileData.size() > row) {
            fileData.add(row, "");
        }
    }

    /**
     * Removing the entry moves later entries up with their rows; a row beyond the stored data has
     * nothing to remove.
     */
    public void deleteRow(int index) {
        super.deleteRow(index);
        if (fileData.size() > index) {
            fileData.remove(index);
        }
    }

    /**
     * Table that hands out the button editors by column and allows edits only in the button
     * columns 0, 1, 4 and 5.
     */
    public class MyJTable extends XMLTable {

        boolean[] canEdit = new boolean[]{true, true, false, false, true, true};

        MyJTable(DefaultTableModel model) {
            super(model);
        }

        /**
         * A non-null cell in column 0, 1, 4 or 5 gets the add, delete, attach or save editor;
         * other columns get the parent's editor.
         */
        public TableCellEditor getCellEditor(int row, int column) {
            switch (column) {
                case 0:
                    if (getValueAt(row, column) != null) {
                        return addButton;
                    }
                case 1:
                    if (getValueAt(row, column) != null) {
                        return delButton;
                    }
                case 4:
                    if (getValueAt(row, column) != null) {
                        return attachButton;
                    }
                case 5:
                    if (getValueAt(row, column) != null) {
                        return saveButton;
                    }
                default:
                    return super.getCellEditor(row, column);
            }
        }

        /**
         * Indexes canEdit directly, so columnIndex has to be between 0 and 5.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit[columnIndex];
        }
    }
}
