/*
 * Shows six fixed RoHS declaration statements, each answered through a blank/false/true combo box,
 * and turns the rows into a QueryList XML fragment tagged with the identity passed to the parent
 * constructor. init builds the model and MyJTable, then the constructor installs the response
 * editor and a renderer. Row filling runs through addRow, addEmptyCell and setCellValue, which
 * share the index counter. getValueOfRow must be called for every row in order, since the first
 * and last rows carry the opening and closing tags.
 */
package CallaRa;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public class EuroQueryTable extends QueryTable {
	private MaterialTableCellRenderer materialTableCellRenderer;
	
	/**
	 * Row that setCellValue writes into; addRow raises it by one per call and stops at 5, the last
	 * of the six fixed rows.
	 */
	int index = 0;
	
	
	
	public EuroQueryTable() {
		super("EURoHS-0508");
		
		String[] boolOptions = {"","false", "true" } ;
		bool = CreateComboBoxEditor(boolOptions);
		materialTableCellRenderer = new MaterialTableCellRenderer();
		// Registered for Object.class, the class column 0 reports; table must already exist once
		// super returns.
		table.setDefaultRenderer(table.getModel().getColumnClass(0), materialTableCellRenderer);
	}
	
	public void addEmptyCell(int col, Vector row) {
		// The six statement rows come from init, so nothing is appended while index is below 6.
		if(index < 6) return;
		row.addElement("");
		row.addElement("false");
	}

	
	
	public void setCellValue(int col, String value) {		
		// Incoming columns are shifted down by two, so col 3 lands in model column 1, the
		// response; lower columns are written only once index reaches 6.
		if(index>=6 || col >=3)
		model.setValueAt(value, index, col-2);
	}	
	
	public void addRow(int col) {
		if(index<5)
		index++;
		
	}

	public String getValueOfRow(int row){
		String value ="";
		
		if(row == 0)	value += "\n                     <QueryList identity=\"" + "EURoHS-0508" + "\">" ;

		// A row with a blank statement emits no Query element but can still open or close the
		// list.
		if(!((String)table.getValueAt(row,0)).trim().equals(""))
		value +="\n                         <Query statement=\"" 
			+ (String)table.getValueAt(row,0) 
			+ "\" response=\"" + table.getValueAt(row,1).toString() +"\"/>";
		
		if(row == table.getRowCount()-1)	value += "\n                     </QueryList>" ;
		
		return value;
	}

	public void init(){
		model = new DefaultTableModel(
				new Object[][] { 
				{"Product(s) does not contain RoHS restricted substances per the definition in IPC 1752", ""}, 
				{"Product(s) contains RoHS restricted substances above the limits per the definition in IPC 1752 and is not under exemption", ""}, 
				{"Product(s) does not contain RoHS restricted substances per the definition in IPC 1752 except lead in solder.", ""}, 
				{"Product(s) is covered by the selected exemptions", ""}, 
				{"Product(s) is obsolete, no information is available", ""},
				{"Product(s) is unknown, no information is available", ""}
				},new String[] { "Statment", "Response" }){
			
			Class[] types = new Class[] {	Object.class, String.class};

			boolean[] canEdit = new boolean[] {false, true  };

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			public boolean isCellEditable(int row, int columnIndex) {
				return canEdit[columnIndex];
			}
		
		};
		table = new MyJTable(model);
		int[] widthMax = { 1000,  300};
		int[] widthMin = { 550,  100};
		
		for(int i = 0; i<widthMax.length; i++) {
			table.getColumnModel().getColumn(i).setMaxWidth(widthMax[i]);
		}
		
		for(int i = 0; i<widthMin.length; i++) {
			table.getColumnModel().getColumn(i).setMinWidth(widthMin[i]);
		}
		
		table.setMaximumSize(new Dimension(600, 416));
		
				
	}
	
	
	public class MyJTable extends XMLTable {
		
		MyJTable(DefaultTableModel model){
			super(model);
			
		}
	
		/**
		 * Column 1 gets the shared blank/false/true combo editor built in the constructor.
		 */
		public TableCellEditor getCellEditor(int row, int column) {
			switch (column) {
			case 1:
				return bool;
			}
			return super.getCellEditor(row, column);
		}
	}

}
