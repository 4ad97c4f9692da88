/*
 * Colours an answer cell by its exact text once the default set-up is done: "true" on light red,
 * "false" on light green; a selected cell keeps the selection colours.
 */
package CallaRa;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Marks an above-threshold answer: "true" is shown on red, "false" on green.
 */
public class ThresholdTableCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            if ("true".equals(value)) {
                setBackground(new Color(255, 160, 160));
            } else if ("false".equals(value)) {
                setBackground(new Color(170, 230, 170));
            } else {
                // Reset every time, since one renderer object paints every cell and would
                // otherwise keep the colour of the last cell it painted.
                setBackground(table.getBackground());
            }
        }
        return this;
    }
}
