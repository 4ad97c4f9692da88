/*
 * Edits a growable list of material groups for one subProduct, each row holding add and delete
 * buttons, a group name, a mass and its unit. The name editor comes from the subProduct for the
 * chosen material group version, mass uses a float editor and the unit a shared static combo box.
 * Setting the version logs unknown values, stores the version on the subProduct and rebuilds the
 * columns. Each row serializes on its own to a MaterialGroup element with a nested Amount, with no
 * enclosing list tag.
 */
package CallaRa;

import ReadConf.SubProduct;

import Util.Convert;
import Util.StaticComboBox;

import View.FileWarning;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/*materialgrouptable contains 3 columns name mass and unit of measure
 *  it impose those master values according to a MaterialGrouplist*/

public class MaterialGroupTable extends RepeatTable {
	private String version;
	SubProduct subProduct;
	/**
	 * Widths for the five columns, reapplied by createMG after the structure change recreates the
	 * columns.
	 */
	static int[] columnDim = { 15, 15, 300, 300, 300 };

	public MaterialGroupTable(String version, SubProduct subProduct) {
		this.subProduct = subProduct;
		setVersion(version);
		
	}

	public void addEmptyCell(int col, Vector row) {
		row.addElement("+");
		row.addElement("-");
		row.addElement("");
		row.addElement("");
		row.addElement("");
	}

	public void setCellValue(int col, String value) {
		// Always writes to the last row, so a row must be added before its cells are set.
		model.setValueAt(value, model.getRowCount() - 1, col);
	}

	
	public String getValueOfRow(int row) {
		String value = "";

		value += "\n                <MaterialGroup name=\""
				+ Convert.convertToXML((String) table.getValueAt(row, 2))+ "\">";
				
		value+= "\n                <Amount UOM=\""+ table.getXMLValueAt(row, 4) +"\" value=\"" 
				+ table.getXMLValueAt(row, 3) + "\"  />";
		value += "\n                </MaterialGroup>";

		return value;
	}

	public void init() {
		table = new MyJTable(model);
		String[] columnNames = {
				"+",
				"-",
				ResourceBundle.getBundle("CallaRa/Bundle").getString(
						"MATERIAL_GROUP"),
				ResourceBundle.getBundle("CallaRa/Bundle").getString(
						"MASS"),
				ResourceBundle.getBundle("CallaRa/Bundle").getString(
						"UOM") };

		addColumns(columnNames);
		setColDimension(columnDim);
		table.getTableHeader().setReorderingAllowed(false);

	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		if (!ComboBoxMapXML.isMGVersion(version) && (!version.equals(""))) {

			String versions = "[";
			for (int i = 0; i < ComboBoxMapXML.getMGVersions().length; i++)
				versions += ComboBoxMapXML.getMGVersions()[i] + "; ";
			versions += "]";
			FileWarning.log
					.append("\n Wrong MaterialGroupList  version : " + version
							+ " should be one of " + versions);
		}

		this.version = version;

		createMG(version);
	}

	public boolean isEmpty() {

		int rowNbr = table.getRowCount();
		
		for (int i = 0; i < rowNbr; i++) {
			// Checks name and mass only, ignoring spaces, so a row with just its unit filled still
			// counts as empty.
			for (int j = 2; j < 4; j++) {
				if (!( ((String)table.getXMLValueAt(i, j)).replaceAll(" ","").equals("")))
					return false;
			}
			

		}

		return true;
	}
	
	
	private void createMG(String version){
		
		subProduct.setMaterialGVersion(version);
		model.fireTableStructureChanged();
		setColDimension(columnDim);		
		
	}

	

	public class MyJTable extends XMLTable {

		MyJTable(DefaultTableModel model) {
			super(model);

		}

		public TableCellEditor getCellEditor(int row, int column) {
			switch (column) {
			case 0:
				if (getValueAt(row, column) != null)
					return addButton;
				// A null button cell breaks out to the XMLTable default editor.
				break;
			case 1:
				if (getValueAt(row, column) != null)
					return delButton;
				break;
			case 2:
				
				if (subProduct.getMaterialG() != null) {

					return subProduct.getMaterialG();
				}
				// Without a subProduct editor the name column also falls back to the default
				// editor.
				break;
			case 3:
				return floatEditor;
			case 4:
				return StaticComboBox.uomppm;

			}
			return super.getCellEditor(row, column);
		}
	}

}
