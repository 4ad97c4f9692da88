/*
 * Shows the two China RoHS marking statements in a two-column table whose Response column is
 * edited through a blank/false/true combo box, and turns the rows into a QueryList XML fragment.
 * The constructor passes the list identity to the superclass, builds the editor and installs a
 * renderer. init builds the fixed model and the column widths. The index counter, raised by
 * addRow, decides which incoming cell values setCellValue writes. getValueOfRow emits one row of
 * XML at a time, opening the list on the first row and closing it on the last.
 */
package CallaRa;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public class ChinaQueryTable extends QueryTable {

    private MaterialTableCellRenderer materialTableCellRenderer;
    /**
     * Row counter shared by addRow, setCellValue and addEmptyCell; addRow only moves it from 0 to
     * 1.
     */
    int index=0;
    public ChinaQueryTable() {
        super("ChinaRoHS-0508");

        // The blank first option lets a response be left unanswered.
        String[] boolOptions = {"", "false","true"};
        bool = CreateComboBoxEditor(boolOptions);
        materialTableCellRenderer = new MaterialTableCellRenderer();
        // Column 0 is declared Object.class in init's model, so this renderer becomes the table's
        // default for Object-typed cells.
        table.setDefaultRenderer(table.getModel().getColumnClass(0),materialTableCellRenderer);
    }
      @Override  public void addEmptyCell(int col, Vector row){
          if(index<6)
            return;
          row.addElement(""); row.addElement("");
      }
      @Override
      public void setCellValue(int col,String value){
          // Writes only when index is at least 2 or col is at least 3, shifting the column left by
          // two: col 3 lands in model column 1, the Response column, of row index.
          if(index>=2||col>=3)
          model.setValueAt(value, index, col -2);
      }
      @Override
      public void addRow(int col){
          if(index<1){
          index++;
          }
      }
      @Override
        public String getValueOfRow(int row) {
        String value = "";
        if (row == 0) {
            value = value + "\n                     <QueryList identity=\"ChinaRoHS-0508\">";
        }
              // Rows whose statement is blank produce no Query element, yet row 0 and the last row
              // still emit the list's opening and closing tags.
              if (!(((String) table.getValueAt(row, 0)).trim()).equals("")) {
                 value = value + "\n                         <Query statement=\"" + (String) table.getValueAt(row, 0) +
                             "\" response=\"" + table.getValueAt(row, 1).toString() + "\"/>";
             }
             if (row == table.getRowCount() - 1) {

                        value = value + "\n                     </QueryList>";

             }
             return value;
    }

  @Override public void init( ){

        model = new DefaultTableModel(
            new Object[][] {
                    {
                 "Product(s) requires marking for the presence of restricted substances and must be marked with an Environmental Protection Use Period under China\u2019s \u201cMeasures for Administration of the control of pollution by Electronic Information Products", ""
                    },
                    {
                 "Product(s) is eligible for marking with the green e code under China\u2019s \u201cMeasures for Administration of the control of pollution by Electronic Information Products", ""
                    }

            },
            new String[] {
                "Statment", "Response"
            }
        ) {
            // Column 0 holds the statement text and is read-only; column 1 holds the editable
            // response.
            Class[] types = new Class[] {
                java.lang.Object.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[] {
                false, true
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        };
        table = new MyJTable(model);
        int[] widthMax = {
            1000, 300};
        int[] widthMin = {
            550, 100};
        for (int i = 0; i < widthMax.length; i++) {
            table.getColumnModel().getColumn(i).setMaxWidth(widthMax[i]);
        }
        for (int i = 0; i < widthMin.length; i++) {
            table.getColumnModel().getColumn(i).setMinWidth(widthMin[i]);
        }
        table.setMaximumSize(new Dimension(600, 416));
    }
    public class MyJTable extends XMLTable {

        MyJTable(DefaultTableModel model) {
            super(model);
        }

        // The response column uses the true/false combo box editor
        @Override
        public TableCellEditor getCellEditor(int row, int column) {
            switch (column) {
                case 1:
                    return bool;
                default:
                    return super.getCellEditor(row, column);
            }
        }
    }
}
