package CallaRa;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the "+" and "-" cells as grey buttons, the cells that a row leaves null (its
 * continuation part) as empty grey cells, and read-only cells greyed.
 */
public class MaterialTableCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setToolTipText(value == null ? null : value.toString());
        if (!isSelected) {
            if (value == null || "+".equals(value) || "-".equals(value)) {
                setBackground(Color.lightGray);
            } else if (!table.isCellEditable(row, column)) {
                setBackground(new Color(235, 235, 235));
            } else {
                setBackground(table.getBackground());
            }
        }
        setHorizontalAlignment("+".equals(value) || "-".equals(value) ? CENTER : LEFT);
        return this;
    }
}
