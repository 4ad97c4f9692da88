/*
 * Keeps a repeatable table of phone entries with add and remove button columns, a number column
 * and a type column, and writes each row as a Phone XML element. When a number is entered,
 * setCellValue also passes it to the ScribaView through a setter found by reflection from the node
 * name.
 */
package CallaRa;

import View.ScribaView;

import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
This class extends the RepeatTable class and provides the table for the Phones
*/
public class PhoneTable extends RepeatTable{
	private ScribaView main;
	private String node;
	/**
	 * Constructor
	 */
	public PhoneTable(){
	}
	/**
	 * OverLoaded Constructor
	 */
	public PhoneTable(ScribaView main, String node){
		this.node = node;
		this.main = main;
	}
	
	/**
	 * Four cells per row: the + and - cells, then an empty number and type.
	 */
	public void addEmptyCell(int col, Vector row){
		row.addElement("+");
		row.addElement("-");
		row.addElement(new String (""));
		row.addElement(new String (""));
	}
	
	public String getValueOfRow(int row){
		String value="";
		value+="\n                     <Phone" + 
			   " number=\"" + (String)table.getXMLValueAt(row, 2) + 
			   "\" type=\"" + (String)table.getXMLValueAt(row, 3) + "\"/>";
		return value;
	}
	
	public void setCellValue(int col, String value){
		if (col == 2)
			try{
				//invoca l'apposito metodo
				Class [] partypes = new Class[1];
			    partypes[0] = Class.forName("java.lang.String");
			    // Looks up a public method named set followed by node that takes one String, so
			    // node Phone calls setPhone(value).
			    Method meth = main.getClass().getMethod("set" + node, partypes);
			    Object [] params = {value};
			    meth.invoke(main, params);
			}catch(Throwable e){
				JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				System.err.println ("Phone" + e);
			}
		model.setValueAt(value, model.getRowCount()-1, col);
	}
	
	public void init(){
		table = new MyJTable(model);
		String [] columnNames = {"+", "-", ResourceBundle.getBundle("CallaRa/Bundle").getString("PHONE"), 
				ResourceBundle.getBundle("CallaRa/Bundle").getString("PHONE_TYPE")};
		addColumns(columnNames);
		// Widths are given only for the two button columns.
		int [] columnDim = {15, 15};
		setColDimension(columnDim);
		table.getTableHeader().setReorderingAllowed(false);
	}
	
	/**
	 * This is an internal class that extend the XMLTAble Class*/
	public class MyJTable extends XMLTable{
		/**
		 * Constructor
		 */
		
		MyJTable(DefaultTableModel model){
			super(model);
		 }
		
		/**
		 * Returns the cell editor for the given column*/
		public TableCellEditor getCellEditor(int row, int column) {
			switch (column){
			case 0: {
				// A button cell with a null value falls through the cases and ends at the default
				// editor.
				if (getValueAt(row, column) != null)
					return PhoneTable.this.addButton;
			}
			case 1: 
				if (getValueAt(row, column) != null)
					return PhoneTable.this.delButton;
			default: {
				return super.getCellEditor(row, column); 
			}
			}
		}
	}
}
