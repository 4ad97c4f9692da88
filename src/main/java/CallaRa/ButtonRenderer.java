package CallaRa;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a cell as a button with a fixed label.
 */
public class ButtonRenderer extends JButton implements TableCellRenderer {

    public ButtonRenderer(String label) {
        super(label);
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        return this;
    }
}
