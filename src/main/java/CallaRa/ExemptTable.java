/*
 * Edits a growable list of exemptions for one subProduct, with add and delete button columns and
 * an exemption column whose editor comes from the subProduct. Setting the version logs unknown
 * values to FileWarning, stores the version on the subProduct and rebuilds the column layout.
 * setCellValue fills the newest row and snaps values to the subProduct's exemption list when a
 * version is set. getValueOfRow, called for each row in order, writes an ExemptionList fragment
 * with an IPC or NONE list identifier and one Exemption element per non-blank row.
 */
package CallaRa;

import Parse.ParseSaveXML;

import ReadConf.SubProduct;

import View.FileWarning;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public class ExemptTable extends RepeatTable {
	private String version;// version of exemption
	/**
	 * Widths for the +, - and exemption columns; reapplied after each structure change, since
	 * JTable then recreates its columns.
	 */
	static int[] columnDim = { 15, 15, 1000 };
	SubProduct subProduct;

	public ExemptTable(String version, SubProduct subProduct) {
		// Assigned before setVersion, which reaches the subProduct through createExempt.
		this.subProduct = subProduct;
		setVersion(version);

	}

	public void addEmptyCell(int col, Vector row) {
		row.addElement("+");
		row.addElement("-");
		row.addElement("");
	}

	public void createExempt(String version) {
		this.subProduct.setExemptVersion(version);
		model.fireTableStructureChanged();
		setColDimension(columnDim);

	}

	public void setCellValue(int col, String value) {

		String[] list = subProduct.getListExempt();

		if (!subProduct.getExemptVersion().equals("") && list != null) {
			for (int i = 0; i < list.length; i++) {
				if (list[i] == null)
					list[i] = "";
				// Only an exact, non-empty match is stored; each earlier mismatch blanks the last
				// row's cell, so a value absent from the list leaves it empty.
				if ((list[i].length() > 0) && list[i].equals(value)) {
					model.setValueAt(list[i], model.getRowCount() - 1, col);
					break;
				}
				model.setValueAt("", model.getRowCount() - 1, col);
			}

		} else
			model.setValueAt(value, model.getRowCount() - 1, col);

	}

	public String getValueOfRow(int row) {
		String value = "";

		if (row == 0) {
			value += "\n";
			for (int i = 0; i < ParseSaveXML.indent + 1; i++)
				value += "    ";
			value += "<ExemptionList>";

			if (!isEmpty()) {
				value += "\n";
				for (int i = 0; i < ParseSaveXML.indent + 2; i++)
					value += "    ";

				value += "<ExemptionListID ";

				// An empty version writes authority NONE with no identity.
				if (!subProduct.getExemptVersion().equals(""))
					value += "authority=\"IPC\" identity=\""
							+ subProduct.getExemptVersion() + "\"/>";
				else
					value += "authority=\"NONE\" />";

			}
		}

		if (!((String) table.getXMLValueAt(row, 2)).trim().equals("")) {

			String token = (String) table.getXMLValueAt(row, 2);

			String tempdesc = "";
			String tempid = "";
			// Splits at the first " - ": "A1 - Some text" gives identity "A1" and description
			// "Some text"; without the separator the trimmed token is the identity and the
			// description is a single space.
			if (token.indexOf(" - ") != -1) {
				int index = token.indexOf(" - ") + 3;
				tempdesc = token.substring(index, token.length());

				tempid = token.split(" - ")[0];
			} else {
				tempid = token.trim();
				tempdesc = " ";
			}

			value += "\n";
			for (int i = 0; i < ParseSaveXML.indent + 1; i++)
				value += "    ";

			value += "<Exemption description=\"" + tempdesc + "\" identity=\""
					+ tempid + "\"/>";
		}

		if (row == table.getRowCount() - 1) {
			value += "\n";
			for (int i = 0; i < ParseSaveXML.indent + 2; i++)
				value += "    ";
			value += " </ExemptionList>";
		}
		return value;

	}

	public void init() {
		table = new MyJTable(model);
		String[] columnNames = {
				"+",
				"-",
				ResourceBundle.getBundle("CallaRa/Bundle").getString(
						"EXEMPTION") };

		addColumns(columnNames);
		setColDimension(columnDim);
		
		table.getTableHeader().setReorderingAllowed(false);
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		// An empty version passes silently; an unknown one is only logged and is still applied.
		if (!ComboBoxMapXML.isExemptionVersion(version) && (!version.equals(""))) {
			String versions = "[";
			for (int i = 0; i < ComboBoxMapXML.getExemptionVersions().length; i++)
				versions += ComboBoxMapXML.getExemptionVersions()[i] + "; ";
			versions += "]";
			FileWarning.log
					.append("\n Wrong ExemptionList  version : " + version
							+ " should be one of " + versions);
		}

		this.version = version;

		createExempt(version);

	}

	/**
	 * True when every exemption cell is blank after trimming; decides whether row 0 emits the
	 * ExemptionListID.
	 */
	private boolean isEmpty() {
		int rowNbr = table.getRowCount();
		for (int i = 0; i < rowNbr; i++) {
			if (!((String) table.getXMLValueAt(i, 2)).trim().equals("")) {
				return false;
			}
		}

		return true;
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
			case 1:
				if (getValueAt(row, column) != null)
					return delButton;
			case 2:
				
				// Column 2 uses the subProduct's exemption editor when one exists.
				if (subProduct.getExempt() != null) {

					return subProduct.getExempt();
				}

			}
			return super.getCellEditor(row, column);
		}
	}

}
