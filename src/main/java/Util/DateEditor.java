/*
 * A JTable cell editor for dates that uses a JDateChooser. Cell values are strings in the pattern
 * yyyy-MM-dd-hh:mm. getTableCellEditorComponent parses such a string into the chooser and records
 * the table, row and column. Key releases push the chooser's Date object into the model at that
 * cell. getCellEditorValue formats the date back into the same pattern, or returns "" when no date
 * is set.
 */
package Util;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class DateEditor extends AbstractCellEditor implements TableCellEditor {
  
  private static final long serialVersionUID = 1L;

  private JDateChooser datechooser;

  private int m_iRow;
  private int m_iCol;
  private JTable m_oTable;

  public DateEditor()
  {
    this.datechooser = new JDateChooser();
    // Loading parses with this same pattern and getCellEditorValue formats with it, so all three
    // must match for a value to read back unchanged.
    datechooser.setDateFormatString("yyyy-MM-dd-hh:mm");
    datechooser.setFont(datechooser.getFont());

    datechooser.addKeyListener(new KeyAdapter() {
      @Override
      public void keyReleased(KeyEvent event) {
        // Writes a Date or null into the model, whereas getCellEditorValue returns text.
        m_oTable.getModel().setValueAt(datechooser.getDate(), m_iRow, m_iCol);
      }
    });
  }
  
  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // An empty string means no date. Any other value is read through its toString form.
    if (!value.equals("")) {

      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh:mm");
      SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
      try {
        this.datechooser.setDate(sdf.parse(value.toString()));
      }
      catch (ParseException ex) {
        try {
          // Falls back to a date-only string such as "2020-01-31". If both patterns fail, the
          // chooser shows no date.
          this.datechooser.setDate(sdf2.parse(value.toString()));
        }
        catch (ParseException x) { this.datechooser.setDate(null); }
      }
    }
    else {
      this.datechooser.setDate(null);
    }

    this.m_iRow = row;
    this.m_iCol = column;

    this.m_oTable = table;
    return datechooser;
  }

  public Object getCellEditorValue() {

    if (datechooser.getDate() == null) {
      return "";
    }
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh:mm");
    // For example, 9:30 in the morning on some day formats as year-month-day-09:30, which the
    // first pattern used by getTableCellEditorComponent can parse back.
    return sdf.format(datechooser.getDate());
  }

}
