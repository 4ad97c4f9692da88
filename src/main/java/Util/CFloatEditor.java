/*
 * A JTable cell editor for decimal numbers that shows a formatted text field inside a panel.
 * getTableCellEditorComponent loads the cell's value into the field and records the table, row and
 * column. Each key release copies the field's raw text straight into the table model at that
 * recorded cell, so the model changes while the user types. getCellEditorValue then parses the
 * text and returns the number as a string, or "" when the field is blank.
 */
package Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class CFloatEditor extends AbstractCellEditor implements TableCellEditor {

  private static final long serialVersionUID = 1L;

  private JPanel m_panControl = new JPanel();
  private JFormattedTextField m_txtText;

  private int m_iRow;
  private int m_iCol;
  private JTable m_oTable;

  public CFloatEditor()
  {
    this.m_panControl.setLayout(new BorderLayout());

    NumberFormat oNumber = NumberFormat.getNumberInstance(); 
    oNumber.setParseIntegerOnly(false);
    // NumberFormat keeps at most three fraction digits by default, so 1.23456 would be shown as
    // 1.235; the large limit keeps every digit the user typed.
    oNumber.setMaximumFractionDigits(1000);
    this.m_txtText = new JFormattedTextField(oNumber);
    this.m_panControl.add(this.m_txtText, BorderLayout.CENTER);

    this.m_txtText.addKeyListener(new KeyAdapter() {
      @Override
      public void keyReleased(KeyEvent event) {
        // Stores the text as a String, not a number. m_oTable is null until
        // getTableCellEditorComponent has run once.
        m_oTable.getModel().setValueAt(m_txtText.getText(), m_iRow, m_iCol);
      }
    });
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    try {
      // An empty string clears the field. "12.5" is shown as 12.5, and text that Double cannot
      // parse, such as "abc", is shown as 0.0.
      if (value.equals("")) {
        this.m_txtText.setValue(null);
      }
      else {
        this.m_txtText.setValue(Double.valueOf(value.toString()));
      }
    }
    catch (NumberFormatException e)
    {
      this.m_txtText.setValue(0.0);
    }

    this.m_iRow = row;
    this.m_iCol = column;

    this.m_oTable = table;
    return m_panControl;
  }

  public Object getCellEditorValue() {
    if (this.m_txtText.getText().equals(""))
    {
      this.m_txtText.setValue(null);
      return "";
    }

    try
    {
      // Setting the text to itself and then calling commitEdit parses it into the field's value.
      // If parsing fails, the exception is dropped and the previously committed value is returned
      // below.
      this.m_txtText.setText(this.m_txtText.getText());
      this.m_txtText.commitEdit();
    }
    catch(ParseException e)
    { }

    if (this.m_txtText.getValue() == null) {
      return "";
    }
    return this.m_txtText.getValue().toString();
  }

}
