/*
 * Makes a table cell act as a button: a click adds or removes entries in a RepeatTable, or
 * attaches or saves a file for an AttachementTable row. One editor instance serves every cell of
 * its column. getTableCellEditorComponent hands out the same button each time, and actionPerformed
 * takes the target row and column from the table's current selection. The label given to the
 * constructor is the button's action command, and that command picks the branch. The attach and
 * save branches cast the table to AttachementTable.
 */
package CallaRa;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ButtonEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

    JButton button;
    RepeatTable repeat;
    /**
     * Used both as the button's action command and as the value the editor reports.
     */
    String action;

    public ButtonEditor(RepeatTable table, String action) {
        this.action=action;
        this.repeat = table;
        button = new JButton();
        button.setActionCommand(action);
        button.addActionListener(this);
        button.setBorderPainted(true);
        button.setOpaque(true);
        button.setBackground(Color.gray);
    }

    /**
     * Editing is stopped first so the table drops the button editor before any rows change under
     * it.
     */
    public void actionPerformed(ActionEvent e) {
        fireEditingStopped();
        // The target cell is read from the table's selection, not from the editor call.
        int row = repeat.table.getSelectedRow();
        int col = repeat.table.getSelectedColumn();
       
        // Keeps the clicked row for the check in the delete branch of whether another entry
        // follows the first.
        int scanRow = row;
        if ("+".equals(e.getActionCommand())) {
            // skip the continuation rows of this entry before inserting
                 if(row != repeat.table.getRowCount() - 1)
                 {
                  
                 // An entry covers its own row plus the following rows whose cell in this column
                 // is null. For example, with entries starting at rows 0 and 3, a click on row 0
                 // stops row at 2, so the insert goes to 3, after the whole group.
                 while (row != repeat.table.getRowCount() - 1) {
                
                    if (repeat.table.getValueAt(row + 1,  col) != null) {
                         break;
                            }
                    row++;
                           }
                 }
                    repeat.insertRow(row + 1, col);
                    fireEditingStopped();
                
            }
         else if ("-".equals(e.getActionCommand())) {
                
            
                  
                 // Deletes the entry's row, then each following row whose cell in this column is
                 // null. row is never advanced, because every delete slides the next row into its
                 // place. For example, with an entry on rows 2 to 4 and the next at 5, three
                 // deletes happen at row 2. The break stops the loop once the last row has gone.
                 if(row != 0)
                    {
                        
                      repeat.deleteRow(row);
                        while (row <= (repeat.table.getRowCount() - 1)  &&   repeat.table.getValueAt(row, col) == null) {
                      
                          repeat.deleteRow(row);
                          fireEditingCanceled();
                              if(row > (repeat.table.getRowCount()-1))
                                {
                                   break;
                                }
                        }
                    fireEditingCanceled();
                    }
                 else
                    {
                        // the first entry may only be deleted if another entry follows it
                        boolean flag = false;
                        // Scans down from row 0 for the next non-null cell in this column. If the
                        // last row is reached without one, flag stays false and the only entry is
                        // kept.
                        while (scanRow != repeat.table.getRowCount() - 1) 
                        {
                           scanRow++;
                                 if (repeat.table.getValueAt(scanRow,  col) != null) 
                                 {
                                     flag=true;
                                     break;
                                 }
                               
                        }
                    if(flag)
                    {
                        
                      // The same group deletion as for later entries, done only once another entry
                      // is known to follow.
                      repeat.deleteRow(row);
                        while (row <= (repeat.table.getRowCount() - 1)  &&   repeat.table.getValueAt(row, col) == null) {
                      
                          repeat.deleteRow(row);
                          fireEditingCanceled();
                              if(row > (repeat.table.getRowCount()-1))
                                {
                                   break;
                                }
                        }
                    fireEditingCanceled();
                    }

                 }
            
                 
            
        } else if (ResourceBundle.getBundle("CallaRa/Bundle").getString("ATTACH").equals(e.getActionCommand())) {
            // attach a file to the row
            JFileChooser fileDlg = new JFileChooser(new File(".").getAbsolutePath());
            fileDlg.setSelectedFile(null);

            // The file is encoded into the row's slot first, and name and type are written only if
            // that succeeds, so a failed read leaves the row's cells unchanged.
            if (fileDlg.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                File file = fileDlg.getSelectedFile();
                if (file == null) {
                    return;
                }
                if (!((AttachementTable) repeat).encodeFileData(row, file.getAbsolutePath())) {
                    return;
                }
                String filename = file.getName();
                // Splits at the last dot. report.tar.gz gives name report.tar and type gz, and a
                // name without a dot gives an empty type.
                String ext = filename.lastIndexOf(".") == -1 ? "" : filename.substring(filename.lastIndexOf(".") + 1, filename.length());
                String name = filename.lastIndexOf(".") == -1 ? filename : filename.substring(0, filename.lastIndexOf("."));
                // Columns 2 and 3 are the name and file type that getValueOfRow saves.
                repeat.table.setValueAt(name, row, 2);
                repeat.table.setValueAt(ext, row, 3);
                
            }
            fireEditingStopped();
        } else {
            if (ResourceBundle.getBundle("CallaRa/Bundle").getString("SAVE").equals(e.getActionCommand())) {
              // A row with an empty name and type has nothing attached, so no dialog is opened.
              if (repeat.model.getValueAt(row,  2).equals("") && repeat.model.getValueAt(row,  3).equals("")) {                  return;             }
            
              JFileChooser fileDlg = new JFileChooser();
            // Suggests name.type as the file name, putting back together what the attach branch
            // split.
            fileDlg.setSelectedFile(new File(repeat.table.getValueAt(row,  2) + "." + repeat.table.getValueAt(row,  3)));
            if (fileDlg.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
                File file = fileDlg.getSelectedFile();
                if (file == null) {
                    return;
                }
                // An existing file is overwritten only after a yes; any other answer returns
                // without writing.
                if (file.exists()) {
                    int result = JOptionPane.showConfirmDialog(null, ResourceBundle.getBundle("CallaRa/Bundle").getString("DO_YOU_WANT_TO_REPLACE_THE_EXISTING_FILE_?"), ResourceBundle.getBundle("CallaRa/Bundle").getString("SAVE_FILE"), JOptionPane.YES_NO_OPTION);
                    if (result != JOptionPane.YES_OPTION) {
                        return;
                    }
                }
                ((AttachementTable) repeat).decodeToFile(row, file.getAbsolutePath());
            }
            }
            fireEditingStopped();}
    }

    /**
     * Returns the same button for every cell, so the button holds no per-cell state.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        return button;
    }

    /**
     * JTable writes this value back into the cell when editing stops, so the cell keeps showing
     * the label.
     */
    public Object getCellEditorValue() {
        return action;
    }
}
