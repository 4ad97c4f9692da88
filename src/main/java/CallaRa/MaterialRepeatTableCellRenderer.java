package CallaRa;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * The material summary's renderer: besides the button and read-only shading, the first row of
 * each substance-category list (the row that holds a level) is shown bold.
 */
public class MaterialRepeatTableCellRenderer extends MaterialTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Object level = table.getValueAt(row, 0);
        boolean first = level != null && (row == 0 || !level.equals(table.getValueAt(row - 1, 0)));
        setFont(getFont().deriveFont(first ? java.awt.Font.BOLD : java.awt.Font.PLAIN));
        if (!isSelected && column == 0 && level != null && !first) {
            setForeground(Color.gray);
        } else if (!isSelected) {
            setForeground(table.getForeground());
        }
        return this;
    }
}
