package CallaRa;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * Four columns: "+", "-", category name and threshold.
 */
public class OtherMaterialTable extends RepeatTable{
	
	/**Add an empty cell to the table*/
	public void addEmptyCell(int col, Vector row){
		row.addElement("+");
		row.addElement("-");
		row.addElement(new String (""));
		row.addElement(new String (""));
	}
	
	/**
	 * Shows the value selected within the panel.
	 */
	public void setCellValue(int col, String value){
		System.out.println ( value + " :: " + col);
		// Writes into the same column of the last row, so at least one row must exist.
		model.setValueAt(value, model.getRowCount()-1, col);
	}
	public String getValueOfRow(int row){
		String value="";
		// These rows add no XML of their own.
		return value;
	}
	
	public void init(){
		table = new MyJTable(model);
		String [] columnNames = {"+", 
								 "-", 
								 ResourceBundle.getBundle("CallaRa/Bundle").getString("CATEGORY_NAME"), 
								 ResourceBundle.getBundle("CallaRa/Bundle").getString("THRESHOLD_LEVEL")};
		addColumns(columnNames);
		int [] columnDim = {15, 15, 300, 300};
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
			// Rows whose button cell is null get the default editor and no button.
			if (column == 0) /*only rows with a value get the button*/
				if (getValueAt(row, column) != null)
					return OtherMaterialTable.this.addButton;
				else
					return super.getCellEditor(row, column); 
			else if (column == 1) /*only rows with a value get the button*/
				if (getValueAt(row, column) != null)
					return OtherMaterialTable.this.delButton;
				else
					return super.getCellEditor(row, column); 
			else 
			return super.getCellEditor(row, column); 
		}
	}
}
