/*
 * Keeps a Swing table of substance categories grouped into contiguous lists, one per index of
 * ComboBoxMapXML.levelIds, with any extra rows after them; count[i] is the number of rows list i
 * occupies, and each list begins at the sum of the counts before it. addLevel and removeLevel
 * insert or drop a whole list, the MyJTable editors adjust count when the + or - cells are edited,
 * and checkTable adds counts from the level column. getValue walks the lists in index order and
 * calls getValueOfRow per row, which uses the shared rowList counter to close the previous
 * SubstanceCategory element; rows past the counted total, such as those Update copies from the
 * OtherMaterialTable, go into an Other list.
 */
package CallaRa;

import Util.StaticComboBox;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
This class extends the RepeatTable class and provides the table for the substance categories*/
public class MaterialTable extends RepeatTable{
	/**
	 * Source table whose rows Update copies in as Other rows.
	 */
	OtherMaterialTable request;
	private DefaultTableCellRenderer renderer;
	/**contains the number of rows for each substance category list*/
	public int[] count = new int [ComboBoxMapXML.levelIds.size()];
	/**contains the starting row of each substance category list*/
	public int[] start = new int [ComboBoxMapXML.levelIds.size()];
	/**
	 * Level label built by updateLevel in the form id-auth-rev; it goes into column 0 of new rows
	 * and keeps its value until updateLevel changes it.
	 */
	private String level = "";
	/**
	 * Rows emitted so far in the current list; getValue resets it per list, and getValueOfRow
	 * reads it to decide whether a previous SubstanceCategory must be closed first.
	 */
	private int rowList;
	/**
	 * Row that emptyStore writes buffered values into; addLevel advances it by one per inserted
	 * row.
	 */
	private int indexInsertion;
	private int levelIndex = -1;
	private int init = 0;
	/**
	 * Eleven-slot buffer filled by store; emptyStore flushes slots 6 to 10 into the model.
	 */
	String[] tmp = {"","","","","","","","","","",""};
	/**
	 * Parts of the level label, set by setCellValue for columns 4, 3 and 2, and cleared by
	 * addRow(0).
	 */
	String rev="";
	String auth="";
	String id="";
	
	/**
	 * Constructor*/
	public MaterialTable(OtherMaterialTable request){
		// table must already exist when super() returns, since the renderer is attached to it on
		// the next lines.
		super();
		this.request = request;
		renderer = new MaterialRepeatTableCellRenderer();
		table.setDefaultRenderer(table.getModel().getColumnClass(0), renderer);
	}
	
	/**
	 * Appends a full ten-cell row whatever col is: seven blanks, the + and - cells and an empty
	 * concentration; unlike addEmptyCell(0, row), the level cell stays blank.
	 */
	public void addEmptyCell(int col){
		Vector row = new Vector();
		row.addElement(new String (""));
		row.addElement(new String (""));
		row.addElement(new String (""));
		row.addElement(new String (""));
		row.addElement(new String (""));
		row.addElement(new String (""));
		row.addElement(new String (""));
		row.addElement("+");
		row.addElement("-");
		row.addElement("");
		model.addRow(row);
	}
	
	/**
	 * Shows the value selected in the view in Material Table*/
	public void setCellValue(int col, String value){
		// Values always go to the last row, so one is created when the table is empty.
		if (model.getRowCount() == 0) addEmptyCell(0);
		// Columns 2 to 4 carry the list identity, authority and revision; each updates its part
		// and rewrites the level label in column 0.
		if (col == 2){
			id=value;
			updateLevel();
			model.setValueAt(level, model.getRowCount()-1, col-2);
		}
		if (col == 3){
			auth=value;
			updateLevel();
			model.setValueAt(level, model.getRowCount()-1, 0);
		}
		if (col == 4){
			rev=value;
			updateLevel();
			model.setValueAt(level, model.getRowCount()-1, 0);
		}
		// Higher columns are shifted left by six, so a value for column 8 lands in model column 2,
		// the threshold.
		if (col != 2 && col > 4)
			model.setValueAt(value, model.getRowCount()-1, col-6);
	}
	
	/**
	 * Adds the given row; a null row only resets the init flag
	 */
	public void addRow(Object[] row){
		// A null row adds nothing and only sets init back to 0.
		if (row == null) { init = 0; return; }
		super.addRow(row);
	}
	
	public void addRow(int col){
		Vector row = new Vector();
		// Column 0 starts a new list, so the identity parts are cleared; level itself keeps its
		// last value until updateLevel changes it.
		if (col == 0){
			 rev="";
			 auth="";
			 id="";
		}
		// Column 13 builds a continuation row: seven nulls, including the level cell, then the +,
		// - and concentration cells. The null level makes getValueOfRow emit only a Concentration
		// element and lets checkTable and the editors credit the row to the list above it.
		if (col == 13){
			 for (int i=0; i<7; i++)
				row.addElement(null);
			addEmptyCell (7, row);
		}
		else 
			addEmptyCell (0, row);
		model.addRow(row);
	}
	
	/**
	 * Creates the XML string for the given row*/
	public String getValueOfRow(int row){
		String value="";
		// A row with a level opens a new SubstanceCategory holding name, use, amount, threshold
		// and concentration, first closing the previous one if rowList is not 0. A row without a
		// level adds one more Concentration to the open category. getValue closes the last
		// category of each list.
		if (table.getXMLValueAt(row, 0) != null){
			if (rowList != 0)
				value+="\n                </SubstanceCategory>";
			value+="\n                <SubstanceCategory" + 
			  	" name=\"" + table.getXMLValueAt(row, 1) + 
			  	"\" descriptionOfUse=\"" + table.getXMLValueAt(row, 6) + "\" >" +
			  	"\n                <Amount UOM=\"" + table.getXMLValueAt(row, 5) + 
			  	"\" value=\"" + table.getXMLValueAt(row, 4) + "\" />" +
			  	"\n                <Threshold" + 
			  	" threshold=\"" + table.getXMLValueAt(row, 2) +
			  	"\" overThreshold=\"" + table.getXMLValueAt(row, 3) + "\"/>" + 
			  	"\n                <Concentration " + 
			  	" value=\"" + table.getXMLValueAt(row, 9) +  "\" />";
		}
		else 
			value+="\n                <Concentration " + 
				  	" value=\"" + table.getXMLValueAt(row, 9) + "\" />";
		return value;
	}

	/**
	 * Ten columns: level, name, threshold, above-threshold flag, mass, unit, description of use,
	 * the + and - cells and concentration.
	 */
	public void init(){
		model= new DefaultTableModel(null ,
				new String [] {ResourceBundle.getBundle("CallaRa/Bundle").getString("LEVEL"), 
								ResourceBundle.getBundle("CallaRa/Bundle").getString("CATEGORY_NAME"), 
								ResourceBundle.getBundle("CallaRa/Bundle").getString("THRESHOLD_LEVEL"), 
								ResourceBundle.getBundle("CallaRa/Bundle").getString("ABOVE_THRESHOLD_LEVEL"), 
								ResourceBundle.getBundle("CallaRa/Bundle").getString("MASS"), 
								ResourceBundle.getBundle("CallaRa/Bundle").getString("UOM"),
								ResourceBundle.getBundle("CallaRa/Bundle").getString("DESCRIPTION_OF_USE"),
								"+", 
								"-", 
								ResourceBundle.getBundle("CallaRa/Bundle").getString("CONC")}) {
			  
			  // Level, name and threshold are read-only; the array has one slot more than there
			  // are columns.
			  boolean[] canEdit = new boolean []{
			        false, false, false, 
			        true, true, true, 
			        true, true, true, 
			        true, true} ;

			  public boolean isCellEditable(int rowIndex, int columnIndex) {
			        return canEdit [columnIndex];
			  }
		};
		
		table = new MyJTable(model);
		// Width limits in pixels, one per column in header order.
		int [] widthMax = {170, 350, 200, 300, 200, 200, 350, 15, 15, 200};
		int [] widthMin = {70, 350, 200, 50, 50, 50, 100, 15, 15, 50};
		for (int i=0; i<widthMax.length; i++)
			table.getColumnModel().getColumn(i).setMaxWidth(widthMax[i]);
		for (int i=0; i<widthMin.length; i++)
			table.getColumnModel().getColumn(i).setMinWidth(widthMin[i]);
		// Editors, renderers and XML output address columns by fixed index, so reordering is
		// disabled.
		table.getTableHeader().setReorderingAllowed(false);
	}
	
	public void removeAll(){
		// Keeps the first 26 rows; with 26 rows or fewer the count is not positive and nothing is
		// removed. Index 26 is removed on each pass because later rows shift up, so 30 rows lose
		// four.
		int rows = model.getRowCount() - 26;
		for (int j=0; j<rows; j++){
				model.removeRow(26);
		}
	}
	
	public void Update() {
		// Appends one Other row per row of request after the current rows, copying its name from
		// column 2 and its threshold from column 3; these rows lie past the counted lists, so
		// getValue writes them in the Other list.
		int rowNbr = table.getRowCount();
		int requestRowNbr = request.table.getRowCount();
		int index = rowNbr;
		for (int i=0; i<requestRowNbr; i++){
			Vector row = new Vector();
			addEmptyCell(0, row);
			model.addRow(row);
			table.setValueAt("Other", i+rowNbr, 0);
			table.setValueAt(request.model.getValueAt(i, 2), i+rowNbr, 1);
			table.setValueAt(request.model.getValueAt(i, 3), i+rowNbr, 2);
			index++;
		}
	}
	
	public void clear() {
		int rowNbr = table.getRowCount();
		int j=0,i=0;			/*j is used to determine the rows of the subcatgory list*/
		// Removes trailing rows until only the sum of count remains; counts totalling 12 with 15
		// rows drop the last 3.
		for (j=0; j<count.length; j++)
			i += count[j];
		for (; i<rowNbr; i++){
				model.removeRow(table.getRowCount()-1);
		}
	}
	
	/**
	 * Returns the XML formatted data
	 */
	public String getValue(){
		String value="";	
		int som = 0;
		// Number of list indices handled by the first loop; the second loop runs the same body
		// from jigNum on, so together they visit the lists in ascending index order.
		int jigNum = count.length - ComboBoxMapXML.authority.size();
		for (int i=0; i<jigNum; i++)
			if (count[i]>0){
				// Reset so the first row of this list does not close a category.
				rowList=0;
				value+="\n       <SubstanceCategoryList>" +
					   "\n             <SubstanceCategoryListID revision=\"" + ComboBoxMapXML.levelRevs.get(i).toString() + 
					   "\" authority=\"" + ComboBoxMapXML.levelAuths.get(i).toString() + 
					   "\" identity=\"" + ComboBoxMapXML.levelIds.get(i).toString() + "\"/>";	//inserts the level
				// List i begins at the sum of the earlier counts; counts {3, 0, 2} put list 2 at
				// rows 3 and 4.
				som = 0;
				for (int k=0; k<i; k++)
					som += count[k];
				for (int j=0; j<count[i]; j++){
					value += getValueOfRow(som + j);											//calls the getValueOfRow method to retrieve the data from the panel
					rowList++;
				}
				// Closes the last SubstanceCategory opened by getValueOfRow, then the list.
				value+="\n                </SubstanceCategory>";
				value+="\n       </SubstanceCategoryList>";
			}
		for (int i=jigNum; i<count.length; i++)
			if (count[i]>0){
				rowList=0;
				value+="\n       <SubstanceCategoryList>" +
					   "\n             <SubstanceCategoryListID revision=\"" + ComboBoxMapXML.levelRevs.get(i).toString() + 
					   "\" authority=\"" + ComboBoxMapXML.levelAuths.get(i).toString() + 
					   "\" identity=\"" + ComboBoxMapXML.levelIds.get(i).toString() + "\"/>";	//inserts the level
				som = 0;
				for (int k=0; k<i; k++)
					som += count[k];
				for (int j=0; j<count[i]; j++){
					value += getValueOfRow(som + j);											//calls the getValueOfRow method to retrieve the data from the panel
					rowList++;
				}
				value+="\n                </SubstanceCategory>";
				value+="\n       </SubstanceCategoryList>";
			}
		// Rows beyond the total of count belong to no list and are written under a fixed Other
		// identity.
		som = 0;
		for (int i=0; i<count.length; i++)
			som += count[i];
		if (som < table.getRowCount()){
			rowList=0;
			value+="\n       <SubstanceCategoryList>" +
			"\n             <SubstanceCategoryListID authority=\"Other\" identity=\"Other\"/>";
			for (int i=som; i<table.getRowCount(); i++){
				value += getValueOfRow(i);											//calls the getValueOfRow method to retrieve the data from the panel
				rowList++;
			}
			value+="\n                </SubstanceCategory>";
			value+="\n       </SubstanceCategoryList>";
			return value;
		}

		return value;
	}
	
	/**This method adds a subCategory list*/
	public void addLevel(int index){
		// Insert position is the end of all earlier lists, which keeps the lists contiguous and in
		// index order.
		int som = 0;
		for (int i=0; i<index; i++)
			som += count[i];
		// A list that is already present is left unchanged. Otherwise one row per subcategory of
		// that identity is inserted, labelled id-auth-rev as updateLevel and checkTable expect,
		// with the threshold looked up by subcategory name.
		if (count[index]==0){
			String levelName = ComboBoxMapXML.levelIds.get(index).toString();
			Vector subCatSum = (Vector)ComboBoxMapXML.subCatSum.get(levelName);
			levelName = ComboBoxMapXML.levelIds.get(index) +
						"-" +  ComboBoxMapXML.levelAuths.get(index) +
						"-" +  ComboBoxMapXML.levelRevs.get(index);
			for (int i=0; i<subCatSum.size(); i++){
				model.insertRow(som + i, 
						new Object [] {levelName, subCatSum.get(i),
									ComboBoxMapXML.thresholds.get(subCatSum.get(i)),
									"", "", "", "", "+", "-", ""});
				indexInsertion++;
				count[index]++;
			}
		}
	}
	
	/**This method removes a subCategory list*/
	public void removeLevel(int index){
		int som = 0;
		for (int i=0; i<index; i++)
			som += count[i];
		if (count[index]>0){
			// Removing at the same index on each pass deletes count[index] consecutive rows, since
			// later rows shift up.
			for (int i=som; i<som+count[index]; i++)
				model.removeRow(som);
			count[index]=0;
		}
	}

	private void store(int col, String value) {
		tmp[col] = value;
	}
	private void emptyStore() {
		// Writes slots 6 to 10 into columns 2 to 6 of the row at indexInsertion, so slot 6 goes to
		// the threshold and slot 10 to the description of use, then clears each slot.
		for (int i=6; i<tmp.length; i++){
			model.setValueAt(tmp[i], indexInsertion, i-4);
			tmp[i] = "";
		}
	}
	
	public void setAllThreshold(String value){
		int rows = model.getRowCount();
		// Only rows whose above-threshold cell is non-null get the value, so continuation rows
		// built with nulls keep theirs.
		for (int j=0; j<rows; j++)
		if (model.getValueAt(j, 3 ) != null)
				model.setValueAt(value, j, 3);
	}
	
	/**generates the level string to be displayd*/
	private void updateLevel(){
		// Each part that is set extends the label, so id A, authority B and revision 1 give A-B-1.
		// Empty parts are skipped, and if all three are empty, level keeps its previous value.
		if (!"".equals(id))
			level = id;
		if (!"".equals(auth))
			level = id + "-" + auth;
		if (!"".equals(rev))
			level = level + "-" + rev;
	}
	
	/**
	 * Recounts the rows of each substance category list from the level column*/
	public void checkTable(){
		// Counts are added to the values already in count; they are not reset here.
		int rows = model.getRowCount();
		String levelName = "";
		int last = -1;
		for (int j=0; j<rows; j++){
			for (int i=0; i<count.length; i++){
				levelName = ComboBoxMapXML.levelIds.get(i) +
					"-" +  ComboBoxMapXML.levelAuths.get(i) +
					"-" +  ComboBoxMapXML.levelRevs.get(i);
				// A row without a level is credited to the list matched last; a level that matches
				// no list clears last, so the null rows after it are not counted.
				if (model.getValueAt(j, 0) == null){
					/*rows without a level belong to the last matched list*/
					if (last != -1){
						count[last]++;
						break;
					}
				}
				else {
					last = -1;
					if (levelName.equals(model.getValueAt(j, 0))){
						count[i]++;
						last = i;
						break;
					}
				}
			}
		}
		// Prints the resulting count of each list to standard output.
		for (int i=0; i<count.length; i++)
			System.out.println("level " + ComboBoxMapXML.levelIds.get(i) + " :: " + count[i]);
	}
	
	/**
	 * This is an internal class that extend the XMLTAble Class*/
	public class MyJTable extends XMLTable{
		/**
		 * Constructor
		 */
		
		MyJTable(DefaultTableModel model){
			super(model);
			// The renderer is found by header text, so it needs the same bundle string the model
			// uses for that header.
			this.getColumn(ResourceBundle.getBundle("CallaRa/Bundle").getString("ABOVE_THRESHOLD_LEVEL")) .setCellRenderer(new ThresholdTableCellRenderer());
		 }
		
		/**
		 * Returns the cell editor for the given column*/
		public TableCellEditor getCellEditor(int row, int column) {
			switch (column){
				case 3:{
					return StaticComboBox.bool;
				}
				case 4:{
					return floatEditor;
				}
				case 5: {
					return StaticComboBox.uomppm;
				}
				case 7:{
					// Each request for the + editor adds one to the count of the list the row
					// belongs to.
					updateAddLevel(row, column);
					return MaterialTable.this.addButton; 
				}
				case 8: {
					if (this.getValueAt(row, column-2) == null){	/*the delete button is only given to rows
																	  whose description column is empty*/
						updateDelLevel(row, column); 
						// Returned after updateDelLevel has lowered the count of the row's list by
						// one.
						return MaterialTable.this.delButton;
					}
					else return super.getCellEditor(row, column); 
				}
				case 9:{
					return floatEditor; 
				}

				default: return super.getCellEditor(row, column);
			}
		}
		
		private void updateAddLevel (int row, int column) {
			// Walks up past continuation rows to the row carrying the level; a row at or above
			// must have one. One is then added to each list whose id-auth-rev name equals that
			// level.
			while (this.getValueAt (row, 0) == null)
				row--;
			String level = this.getValueAt (row, 0).toString(); 
			for (int i=0; i<MaterialTable.this.count.length; i++){
				String levelName = ComboBoxMapXML.levelIds.get(i) +
				"-" +  ComboBoxMapXML.levelAuths.get(i) +
				"-" +  ComboBoxMapXML.levelRevs.get(i);
				if (level.equals(levelName))
					MaterialTable.this.count[i]++;
			}
		}
		
		private void updateDelLevel (int row, int column) {
			// Same upward walk as updateAddLevel, but the matching list count is lowered by one.
			while (this.getValueAt (row, 0) == null)
				row--;
			String level = this.getValueAt (row, 0).toString();
			for (int i=0; i<MaterialTable.this.count.length; i++){
				String levelName = ComboBoxMapXML.levelIds.get(i) +
				"-" +  ComboBoxMapXML.levelAuths.get(i) +
				"-" +  ComboBoxMapXML.levelRevs.get(i);
				if (level.equals(levelName))
					MaterialTable.this.count[i]--;
			}
		}
	}

	@Override
	public void addEmptyCell(int col, Vector row) {
		// Case 0 fills all ten cells, starting with the current level; case 7 appends only the
		// last three for a caller that has already added seven; any other col adds nothing.
		switch (col) {
		case 0:
			row.addElement(level);
			row.addElement(new String (""));
			row.addElement(new String (""));
			row.addElement(new String (""));
			row.addElement(new String (""));
			row.addElement(new String (""));
			row.addElement(new String (""));
			row.addElement("+");
			row.addElement("-");
			row.addElement("");
			break;

		case 7:
			row.addElement("+");
			row.addElement("-");
			row.addElement("");
			break;
		}
	}
}
