/*
 * Shows a list of yes/no queries as a four-column table: "+", "-", statement and response. It
 * serialises the list into a QueryList XML element named by a version string. The version comes
 * from the constructor's argument or from the "CUSTOM" bundle entry. The response column always
 * edits through a combo box of "", "false" and "true".
 */
package CallaRa;

import Util.Convert;

import View.ScribaView;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public  class QueryTable extends RepeatTable
{
	private ScribaView main;
	private String node;
	/**
	 * Default identity used when a table is built through the ScribaView constructor, which never
	 * sets a version.
	 */
	String	version=ResourceBundle.getBundle("CallaRa/Bundle").getString("CUSTOM");
	/**
	 * Combo box editor for the response column, shared by all rows.
	 */
	DefaultCellEditor bool;

	public DefaultCellEditor CreateComboBoxEditor(String[] list)
	{
		JComboBox comboBox=new JComboBox( list );
		comboBox.setRenderer( new MyComboBoxRenderer() );

		DefaultCellEditor editor = new DefaultCellEditor( comboBox );
		return editor;
	}


	public QueryTable(String version)
	{
		super();
		this.version = version;

		String[] boolOptions={"","false","true"};
		bool=CreateComboBoxEditor(boolOptions);
	}

	public QueryTable(ScribaView main, String node)
	{
		super();
		this.node =node;
		this.main = main;
		String[] boolOptions={"","false","true"};
		bool=CreateComboBoxEditor(boolOptions);
	}

	public void addEmptyCell(int col, Vector row)
	{
		row.addElement("+");
		row.addElement("-");
		row.addElement("");
		row.addElement("");
	}

	/**
	 * Row 0 opens QueryList with the XML-converted version as identity, and the last row closes
	 * it, so the rows must be joined in order. A one-row table does both.
	 */
	public String  getValueOfRow(int row)
	{
		String value = "";
		if(row == 0 )
			value +=  "\n                     <QueryList identity=\""+ Convert.convertToXML(getVersion())+"\">";

		// Rows whose statement is blank after trimming add no Query element but still open or
		// close the list.
		if(! ((String)table.getXMLValueAt(row,2)).trim().equals(""))
			value += "\n                         <Query statement=\""+ (String) table.getXMLValueAt(row,2)+"\" response=\""+table.getXMLValueAt(row,3).toString()+"\"/>";

		if(row == table.getRowCount() -1)
			value += "\n                     </QueryList>";

		return(value);
	}

	public void setCellValue(int col, String value)
	{
		model.setValueAt(value, model.getRowCount()-1, col);
	}
	/**
	 * Replaces the model each time it runs, so any rows held before are dropped.
	 */
	public void init()
	{

		model=new DefaultTableModel(null,
			new String[]{
				"+",
				"-",
				ResourceBundle.getBundle("CallaRa/Bundle").getString("STATEMENT"),
				ResourceBundle.getBundle("CallaRa/Bundle").getString("RESPONSE")})
	   {
	   };

		table=new  MyJTable(model);
		table.getColumnModel().getColumn(3);
		int[] columnDim = new int[]{ 15, 15, 1500, 100};
		setColDimension(columnDim);
		table.getTableHeader().setReorderingAllowed(false);
	}


	public String getVersion()
	{
		return(version);
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public class MyJTable extends XMLTable
	{
		MyJTable(DefaultTableModel model)
		{
			super(model);
		}


		/**
		 * Column 0 gets the add button and column 1 the delete button unless the ScribaView lock
		 * flag is set. Column 3 always gets the true/false combo box.
		 */
		public TableCellEditor getCellEditor(int row, int column)
		{
			switch(column)
			{
				case 0:
					if(getValueAt(row, column) != null)
						if(ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_)
							return(super.getCellEditor(row, column));
						else
							return(addButton);

				case 1:
					if(getValueAt(row, column) != null)
						if(ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_)
							return(super.getCellEditor(row, column));
						else
							return(delButton);


				case 3:
					return(bool);
				default:
					return(super.getCellEditor(row, column));

			}
		}//end getCellEditor


	}
}
