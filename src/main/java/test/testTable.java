/*
 * Shows a Swing panel with an editable three-column table of at most 10 rows, plus Add New Row and
 * Delete Row buttons below it; main places it in a frame that exits on close. Row data lives in
 * the rows Vector of three-string Vectors handed to the DefaultTableModel. Selecting any cell
 * starts editing it at once. The second column is edited through a combo box. The panel starts
 * with one blank row.
 */
package test;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class testTable extends JPanel implements ActionListener {

	String tableName;
	String prettyName;
	String buttonName;
	/**
	 * Upper bound checked by addRow against the table's current row count.
	 */
	int maxRows;
	JTable table;
	/**
	 * Each element is a Vector of three strings, one per column, built by createBlankElement.
	 */
	Vector rows = new Vector();
	Vector columns = new Vector();
	DefaultTableModel tableModel;
	JScrollPane scrollPane;
	JButton buttonAdd;
	JButton buttonDelete;
	JPanel buttonPanel;

	public static void main(String[] args) {

		JFrame jf = new JFrame("Testframe");
		jf.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		testTable jsF = new testTable();
		jf.getContentPane().add(jsF, BorderLayout.CENTER);		
			
		jf.pack();
		jf.setVisible(true);
	}

	public testTable() {
		setFocusTraversalPolicy(new DefaultFocusTraversalPolicy());
		setFocusCycleRoot(true);

		maxRows = 10;
		String[] c = { "Col1", "Col2", "Col3" };
		// Columns must be filled before setDataVector, since the model takes its column names from
		// this Vector at that point.
		addColumns(c);
		
		
		tableModel = new DefaultTableModel();
		tableModel.setDataVector(rows, columns);
		
		table = new JTable(tableModel) {
			// Any selection change, by mouse or keyboard, immediately starts editing that cell and
			// moves focus into the editor; if editCellAt returns false, only the selection
			// changes.
			public void changeSelection (int row, int column, boolean toggle, boolean extend) {
				super.changeSelection (row, column, toggle, extend);
				if (editCellAt (row, column))
					getEditorComponent ().requestFocusInWindow ();
			}
		};
		table.setSurrendersFocusOnKeystroke(true);
		scrollPane = new JScrollPane(table);
		table.setRowSelectionAllowed(true);
		
		// Resizing a column takes or gives width only to the columns to its right.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		// Needs the table built first because it reads the table's column model; index 1 is the
		// second column, Col2.
		setCellEditors();

		buttonPanel = new JPanel();
		buttonAdd = new JButton("Add New Row");
		buttonDelete = new JButton("Delete Row");
		buttonPanel.add(buttonAdd);
		buttonPanel.add(buttonDelete);

		buttonAdd.addActionListener(this);
		buttonDelete.addActionListener(this);

		setLayout(new BorderLayout());
		add(BorderLayout.CENTER, scrollPane);
		add(BorderLayout.SOUTH, buttonPanel);

		addRow();

	}

	public void addColumns(String[] c){
		for(int i=0;i<c.length;i++) {
			columns.addElement(c[i]);
		}
	}
	
	public void setCellEditors() 
	{
		TableColumn col = table.getColumnModel().getColumn(1);
		// The leading empty string matches the empty value of a fresh row.
		Object[] vals = {"","Test1","Test2","Test3"};
		col.setCellEditor(new AutoCompletionComboBoxEditor(vals));
	}
	
	public static class AutoCompletionComboBoxEditor extends AbstractCellEditor implements TableCellEditor
	{
		JComboBox cbx;
		public AutoCompletionComboBoxEditor(Object[] items) {
			cbx = new JComboBox(items);
		}
		/**
		 * One combo box is shared by every cell in the column; it opens on the cell's value.
		 */
		public Component getTableCellEditorComponent (JTable table, Object value, boolean isSelected, int row, int column) {
			cbx.setSelectedItem(value);
			return cbx;
		}
		/**
		 * Read when editing stops and stored into the model as the cell's new value.
		 */
		public Object getCellEditorValue() {
			return cbx.getSelectedItem();
		}
	}
	 
	public void addRow() {
		if (table.getRowCount() < maxRows) {
			// Appended straight to the Vector given to the model rather than through the model, so
			// no model event fires; addNotify is then called on the table.
			Vector r = createBlankElement(); 
			rows.addElement(r);
			// When the table already has 10 rows, the Add button does nothing.
			table.addNotify();
		}
	}
	
	public Vector createBlankElement() {
		// Three empty strings, one per column, matching the three column names.
		Vector t = new Vector();
			t.addElement("");
			t.addElement("");
			t.addElement("");
		return t;
	}

	public void deleteRow(int index) {
		// getSelectedRow returns -1 with no selection, so Delete then does nothing.
		if (index > -1) {
			TableCellEditor cellEditor = table.getCellEditor();
			if (cellEditor != null) {
				// Ends any open edit first so its value is stored and the editor is not left on a
				// row being removed.
				cellEditor.stopCellEditing();
			}
			((DefaultTableModel) table.getModel()).removeRow(index);
			table.addNotify();

		}
	}

	public void actionPerformed(ActionEvent e) {

			// One listener serves both buttons; the source is compared by identity to choose the
			// action.
			if (e.getSource() == buttonAdd) {
				addRow();

			} else if (e.getSource() == buttonDelete) {
				deleteRow(table.getSelectedRow());
			}
	}
}
