package CallaRa;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders combo box entries with their full text as tool tip, so long list entries can be read.
 */
public class MyComboBoxRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setToolTipText(value == null ? null : value.toString());
        return this;
    }
}
