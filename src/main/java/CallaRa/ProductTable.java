/*
 * Shows a product list as an editable Swing table and turns it into ProductID XML. A product takes
 * one row with a "+"/"-" pair at the start, and further rows with a null first cell add only
 * another identity/authority pair to that product. The static flag request picks between a
 * 15-column layout with two requester columns and a 13-column layout without them. addRequest and
 * removeRequest switch the live table between the two layouts and move the data with it. Cell
 * writes, editors, column widths and the XML output all check that flag to find their column
 * positions.
 */
package CallaRa;

import Util.DateEditor;
import Util.StaticComboBox;

import View.ScribaView;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class ProductTable extends RepeatTable
{
	/**
	 * Static, so one change of layout applies to every ProductTable at once. True means the
	 * 15-column layout with requester item number and name at columns 2 and 3.
	 */
	public static  boolean request = true;

	/**
	 * One width per column, in view order: 15 entries for the request layout here and 13 for the
	 * other layout below. setColDimension is handed the array that matches the current column
	 * count.
	 */
	static int[] columnDimRequest = new int[]{ 15, 15, 150, 150, 150, 150,
		150, 150, 200,150, 150, 15 ,15,150,150};

	static int[] columnDimDist = new  int[]{ 15, 15, 150, 150, 150, 150,
		200, 150, 150, 15, 15,150, 150};

	/**
	 * Static, so every ProductTable shares one date editor instance for its effective-date column.
	 */
	static DateEditor dateEditor = new DateEditor();

	public ProductTable()
	{
		super();
		// Relies on the superclass constructor having already built table, since table is used
		// right after super().
		table.setDefaultRenderer (table.getModel().getColumnClass(0), repeatTableCellRenderer);
	}

	/**
	 * Wraps a JComboBox of the given strings, drawn with MyComboBoxRenderer, as a cell editor.
	 */
	public DefaultCellEditor CreateComboBoxEditor(String[] list)
	{
		JComboBox comboBox=new JComboBox( list );
		comboBox.setRenderer( new MyComboBoxRenderer() );

		DefaultCellEditor editor = new DefaultCellEditor( comboBox );
		return editor;
	}

	/**
	 * Fills the cells of a new row. Only col 0, the start of a product, and the column of the
	 * second "+", the start of an identity group (11 in the request layout, 9 otherwise), add
	 * anything. Col 0 adds the full 15 or 13 cells, and the group start adds just its four cells.
	 * Any other col adds nothing.
	 */
	public void addEmptyCell(int col, Vector row)
	{
		if (request )
			switch(col)
			{
				case 0:
					//RequesterItemNumberRequester
					row.addElement("+");
					row.addElement("-");
					row.addElement("");
					//itemName
					row.addElement("");
					//itemNumber
					row.addElement("");
					row.addElement("");
					//version
					row.addElement("");
					//manufacturingSite
					row.addElement("");
					//Effective Date
					row.addElement("");
					//Mass
					row.addElement("");
					//UOM
					row.addElement("");
					//InstanceID
					row.addElement("+");
					row.addElement("-");
					row.addElement("");
					row.addElement("");

					break;
				case 11:
					row.addElement("+");
					row.addElement("-");
					row.addElement("");
					row.addElement("");
					break;
			}
			else
				switch(col)
			{
				case 0:
					row.addElement("+");
					row.addElement("-");
					//itemNumber
					row.addElement("");
					//itemName
					row.addElement("");
					//version
					row.addElement("");
					//manufacturingSite
					row.addElement("");
					//Effective Date
					row.addElement("");
					//Mass
					row.addElement("");
					//UOM
					row.addElement("");
					//InstanceID
					row.addElement("+");
					row.addElement("-");
					row.addElement("");
					row.addElement("");

					break;
				case 9:
					row.addElement("+");
					row.addElement("-");
					row.addElement("");
					row.addElement("");
					break;
			}
	}

	public DefaultTableModel  getModel()
	{
		return(model);
	}

	/**
	 * Writes into the last row, with col given in request-layout numbering. In the other layout
	 * the requester columns 2 and 3 are dropped, and later columns shift down by two.
	 */
	public void setCellValue(int col, String value)
	{
		if( request )
		{
			model.setValueAt(value, model.getRowCount()-1, col);
		}else
		{
			// For example, col 8 (effective date) lands in column 6 and col 13 (identity) lands in
			// column 11, while col 2 is ignored.
			if(col ==2 || col ==3)
				return;
			else if (col > 3)
				model.setValueAt(value, model.getRowCount()-1, col-2);
			else
				model.setValueAt(value, model.getRowCount()-1, col);
		}


	}


	/**
	 * Produces this row's share of the XML. A row with a non-null column 0 opens a new ProductID
	 * with its Amount and first InstanceID. A row with a null column 0 adds only another
	 * InstanceID to the element still open. Callers must concatenate the rows in order from 0 for
	 * the tags to nest.
	 */
	public String  getValueOfRow(int row)
	{
		String value = "";
		if (request )
		{
			if( table.getXMLValueAt(row,0)  != null)
			{
				// Every row except the first closes the ProductID that an earlier row left open
				// before it opens its own.
				if (row !=0)
					value+="\n        </ProductID>";

				//RequesterItemNumberRequester
				value+= "\n        <ProductID "+
				"requesterItemName=\""+(String)table.getXMLValueAt(row,3)+"\" "+
				"requesterItemNumber=\""+(String)table.getXMLValueAt(row,2)+"\" " +
				" manufacturingSite=\""+(String)table.getXMLValueAt(row,7)+"\" "+
				"effectiveDate=\""+(String)table.getXMLValueAt(row,8)+"\" " +
				" version=\""+(String)table.getXMLValueAt(row,6)+"\" "+
				"itemName=\""+(String)table.getXMLValueAt(row,5)+"\" " +
				"itemNumber=\""+(String)table.getXMLValueAt(row,4)+"\">"+
				"\n             <Amount value=\""+(String)table.getXMLValueAt(row,9)+
				"\" UOM=\""+(String)table.getXMLValueAt(row,10)+"\" />"+
				"\n             <InstanceID" +
				" identity=\""+(String)table.getXMLValueAt(row,13)+"\"" +
				" authority=\""+(String)table.getXMLValueAt(row,14)+"\" />";

			}
			else
			{
				//InstanceID
				value  += "\n             <InstanceID " +
				"identity=\""+(String)table.getXMLValueAt(row,13)+"\" "+
				"authority=\""+(String)table.getXMLValueAt(row,14)+"\" />";


			}

			// The last row closes the final ProductID. With a single row, that row both opens and
			// closes it.
			if(row == table.getRowCount()-1)
				value+="\n        </ProductID>";
		}else
		{
			if(  table.getXMLValueAt(row,0) != null)
			{
				if (row !=0)
					value+="\n        </ProductID>";
				value+= "\n        <ProductID "+
				"itemName=\""+(String)table.getXMLValueAt(row,3)+"\" "+
				"itemNumber=\""+(String)table.getXMLValueAt(row,2)+"\" " +
				"manufacturingSite=\""+(String)table.getXMLValueAt(row,5)+"\" "+
				"effectiveDate=\""+(String)table.getXMLValueAt(row,6)+"\" " +
				" version=\""+(String)table.getXMLValueAt(row,4)+"\" "+
				">"+
				"\n             <Amount value=\""+(String)table.getXMLValueAt(row,7)+
				"\" UOM=\""+(String)table.getXMLValueAt(row,8)+"\" />"+
				"\n             <InstanceID" +
				" identity=\""+(String)table.getXMLValueAt(row,11)+"\"" +
				" authority=\""+(String)table.getXMLValueAt(row,12)+"\" />";

			}
			else
			{
				//InstanceID
				value  += "\n             <InstanceID " +
				"identity=\""+(String)table.getXMLValueAt(row,11)+"\" "+
				"authority=\""+(String)table.getXMLValueAt(row,12)+"\" />";

			}

			if(row == table.getRowCount()-1)
				value+="\n        </ProductID>";
		}
		return(value);
	}

	/**
	 * Builds the JTable over the existing model and sets the widths for the current layout.
	 */
	public void init()
	{
		table = new  MyJTable(model);
		table.setMinimumSize(new Dimension(1050,140));

		String columnNamesRequest[]= {
			"+",
			"-",
			ResourceBundle.getBundle("CallaRa/Bundle").getString("REQUESTER_ITEM_NUMBER"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("REQUESTER_ITEM_NAME"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("MFR_ITEM_NUMBER"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("MFR_ITEM_NAME"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("VERSION"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("MFR_SITE"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("EFFECTIVE_DATE"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("MASS"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("UOM"),
			"+",
			"-",
			ResourceBundle.getBundle("CallaRa/Bundle").getString("IDENTITY"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("AUTHORITY") 	} ;

		String columnNamesDist[]= {
			"+",
			"-",
			ResourceBundle.getBundle("CallaRa/Bundle").getString("MFR_ITEM_NUMBER"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("MFR_ITEM_NAME"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("VERSION"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("MFR_SITE"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("EFFECTIVE_DATE"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("MASS"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("UOM"),
			"+",
			"-",
			ResourceBundle.getBundle("CallaRa/Bundle").getString("IDENTITY"),
			ResourceBundle.getBundle("CallaRa/Bundle").getString("AUTHORITY")
		};

		// Columns are added only to an empty model, so calling init again does not duplicate
		// headers.
		if (model.getColumnCount()==0)
		{
			if (request)
				addColumns(columnNamesRequest);
			else
				addColumns(columnNamesDist );
		}

		if (request)
			setColDimension(columnDimRequest);
		else
			setColDimension(columnDimDist);

		// Editors and XML output select columns by fixed position, so letting the user drag
		// columns would mismatch them.
		table.getTableHeader().setReorderingAllowed(false);

	}

	/**
	 * Runs only on the 15-column layout. It removes the two requester columns along with their
	 * data and switches the layout flag for all instances.
	 */
	public void removeRequest()
	{
		//RequesterItemNumberRequester
		if( model.getColumnCount() == 15)
		{
			// Called twice at index 2: once the requester number column is gone, the requester
			// name column has moved to index 2.
			removeColumnAndData(table, 2);
			removeColumnAndData(table, 2);
			setColDimension(columnDimDist );
			request =false;
		}
	}

	/**
	 * Runs only on the 13-column layout and puts the two requester columns back at indices 2 and
	 * 3.
	 */
	public void addRequest()
	{

		//RequesterItemNumberRequester
		if( model.getColumnCount() == 13)
		{
			Vector newColumnData = new Vector();

			// Product rows get "" and continuation rows get null, so continuation rows stay blank
			// and take no editor.
			for(int i=0; i< table.getRowCount(); i++)

				if(  table.getXMLValueAt(i,0) != null)
					newColumnData.addElement("");
				else
					newColumnData.addElement(null);


			// Keeps the JTable from rebuilding its TableColumns from the model when the
			// structure-change events fire. Otherwise the column appended in addColumnAndData and
			// its relabelled headers would be replaced.
			table.setAutoCreateColumnsFromModel(false);




			insertColumn(table,
			ResourceBundle.getBundle("CallaRa/Bundle").getString("REQUESTER_ITEM_NAME"),
			newColumnData.toArray(),2);
			// Inserted at the same index, so this column lands in front of the one just added,
			// giving the order of init(): number at 2, name at 3.
			insertColumn(table,
			ResourceBundle.getBundle("CallaRa/Bundle").getString("REQUESTER_ITEM_NUMBER"),
			newColumnData.toArray(),2);

			setColDimension(columnDimRequest );
			request=true;
		}
	}



	public class MyJTable extends XMLTable
	{
		MyJTable(DefaultTableModel model)
		{
			super(model);
		}


		/**
		 * Picks an editor by column. "+" and "-" cells get the add and delete buttons, except that
		 * row 0's "-" gets the default editor so the first product can't be deleted. While
		 * ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_ is set, the product-level
		 * buttons give way to the default editor.
		 */
		public TableCellEditor getCellEditor(int row, int column)
		{
			if( request)
				switch(column)
				{
					case 0:
						if(getValueAt(row, column) != null)
							if(ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_)
								return(super.getCellEditor(row, column));
							else
								return(addButton);

					case 1:
						if(row == 0 )
							return(super.getCellEditor(row, column));//zero row cannot be deleted so we appli no editor

						else
							if(getValueAt(row, column) != null)
								if(ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_)
									return(super.getCellEditor(row, column));
								else
									return(delButton);
						return(null);//a continuation row's null cells take no editor
					// Date, mass and unit-of-measure columns get their own editors here. In the
					// other layout they sit two columns lower (6, 7, 8).
					case 8:
						return(dateEditor);
					case 9:
						return(floatEditor);

					case 10:
						return(StaticComboBox.uomppm);

					// The identity group's "+"/"-" buttons ignore the lock flag, unlike the
					// product-level pair at columns 0 and 1.
					case 11:
						if(getValueAt(row, column) != null)
							return(addButton);
					case 12:
						if(row == 0 )
							return(super.getCellEditor(row, column));//zero row cannot be deleted so we appli no editor

						else
							if(getValueAt(row, column) != null)
								return(delButton);

					default:
						return(super.getCellEditor(row, column));

				}
			else
				switch(column)
			{
				// Same rules as the request branch, with every column from the product's item
				// number onward two places lower.
				case 0:
					if(getValueAt(row, column) != null)
						if(ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_)
							return(super.getCellEditor(row, column));
						else
							return(addButton);

				case 1:
					if(row == 0 )
						return(super.getCellEditor(row, column));//zero row cannot be deleted so we appli no editor

					else
						if(getValueAt(row, column) != null)
							if(ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_)
								return(super.getCellEditor(row, column));
							else
								return(delButton);
					return(null);//a continuation row's null cells take no editor
				case 6:
					return(dateEditor);
				case 7:
					return(floatEditor);
				case 8:
					return(StaticComboBox.uomppm);

				case 9:
					if(getValueAt(row, column) != null)
						return(addButton);
				case 10:
					if(row == 0 )
						return(super.getCellEditor(row, column));//zero row cannot be deleted so we appli no editor

					else
						if(getValueAt(row, column) != null)
							return(delButton);

				default:
					return(super.getCellEditor(row, column));

			}
		}//end getCellEditor


	}


	/**
	 * Removes a view column and its model data. The model must be a RepeatTable.MyModel, because
	 * of the cast. The view index is first mapped to a model index, and then the header identifier
	 * and each row's cell at that model index are removed.
	 */
	public void removeColumnAndData( JTable table, int vColIndex) {
		RepeatTable.MyModel model = (RepeatTable.MyModel)table.getModel();
		TableColumn col = table.getColumnModel().getColumn(vColIndex);
		int columnModelIndex = col.getModelIndex();
		Vector data = model.getDataVector();
		Vector colIds = model.getColumnIdentifiers();

		// Remove the column from the table
		table.removeColumn(col);

		// Remove the column header from the table model
		colIds.removeElementAt(columnModelIndex);

		// Remove the column data
		for (int r=0; r<data.size(); r++) {
			Vector row = (Vector)data.get(r);
			row.removeElementAt(columnModelIndex);
		}
		model.setDataVector(data, colIds);

		// Correct the model indices in the TableColumn objects
		// by decrementing those indices that follow the deleted column
		Enumeration enume = table.getColumnModel().getColumns();
		// Remaining TableColumns that pointed past the removed model column now point one lower.
		// For example, removing model column 2 turns index 3 into 2, so every view column still
		// shows the data it showed before.
		for (; enume.hasMoreElements(); )
		{
			TableColumn c = (TableColumn)enume.nextElement();
			if (c.getModelIndex() >= columnModelIndex)
				c.setModelIndex(c.getModelIndex()-1);
		}
		model.fireTableStructureChanged();
	}
	/**
	 * Inserts a header and a cell per row at vColIndex in the model. The TableColumn for it is
	 * appended at the end of the view, so the model indices of the view columns stay 0..n in
	 * order.
	 */
	public void addColumnAndData( JTable table, Object headerLabel,
		int vColIndex, Object[] values) {
			RepeatTable.MyModel model = (RepeatTable.MyModel)table.getModel();
			// The new TableColumn takes the old column count as its model index, which is the slot
			// the model gains once every row is one cell longer.
			TableColumn col = new TableColumn(model.getColumnCount());
			Vector data = model.getDataVector();
			Vector colIds = model.getColumnIdentifiers();

			// Create the new table column and table model column header
			col.setHeaderValue(headerLabel);
			table.addColumn(col);

			colIds.add(vColIndex,headerLabel.toString());

			// Create the new column data
			for (int r=0; r<data.size(); r++) {
				Vector row = (Vector)data.get(r);
				// The new cell copies the row's kind from column 0: "" for a product row and null
				// for a continuation row.
				if( row.get(0) != null)
					row.add(vColIndex,"");
				else
					row.add(vColIndex,null);
			}
			model.setDataVector(data, colIds);

			model.fireTableStructureChanged();

			// Because view order and model order match, each header is relabelled from colIds by
			// position, which moves the titles to match the shifted data.
			for (int i=0; i<table.getColumnCount(); i++)
			{
				table.getColumnModel().getColumn(i).setHeaderValue(colIds.get(i)) ;
			}

		}

		/**
		 * Appends a column at the end of both the view and the model. Auto-creation of columns
		 * must be off first, and otherwise this throws IllegalStateException. The TableColumn is
		 * built before model.addColumn so its index names the column about to be added.
		 */
		public void betterAddColumn( JTable table, Object headerLabel,
			Object[] values)
		{
			DefaultTableModel model = (DefaultTableModel)(table.getModel());
			TableColumn col = new TableColumn(model.getColumnCount());
			if (table.getAutoCreateColumnsFromModel())
				throw new IllegalStateException();
			col.setHeaderValue(headerLabel);
			table.addColumn(col);

			model.addColumn(headerLabel.toString(), values);
		}

		/**
		 * Passes through to addColumnAndData, reordering the arguments.
		 */
		public void insertColumn(JTable table, Object headerLabel, Object[] values,
			int vColIndex) {

				addColumnAndData(table,  headerLabel, vColIndex,values);
			}
		}
