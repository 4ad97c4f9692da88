/*
 * Draws a boolean table cell as a check box. The box is enabled only when the table reports the
 * cell editable, and ticked only when the value equals Boolean true. One instance is reused for
 * every cell it draws, so both states are set on each call. The cellEnabled flag does not depend
 * on the table: setCellEnabled sets it, and isCellEditable and isCellEnabled return it.
 */
package CallaRa;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class CheckBoxCellRendrer extends JCheckBox implements TableCellRenderer {
    public boolean cellEnabled=true;
    public CheckBoxCellRendrer() {
        super();
        setEnabled(true);
    }

  

  

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        System.out.println("irow-->"+row);
        System.out.println("col--"+column);
            if(table.isCellEditable(row,column))
               { 
                  setEnabled(true);
               }
                else
                  {
                       setEnabled(false);
                  }
             // A null value, a false value or any non-Boolean value leaves the box unticked.
             if(value != null && value.equals(new Boolean(true)))
                {
                  setSelected(true);
                }   
               else
               {System.out.println("in else condn and setting to false");
                  setSelected(false);
               }   
       
        
        return this;
    }
       public void setCellEnabled(boolean enabled)
       {
           cellEnabled=enabled;
       }
      
     public boolean isCellEditable(EventObject anEvent) 
     {
         System.out.println("is CellEditable method111........");
         return cellEnabled;
     }
     public boolean isCellEnabled(EventObject anEvent) 
     {
         System.out.println("is CellEditable method2222........");
         return cellEnabled;
     }
  }
