/*
 * A query table with one fixed REACH statement, without the "+"/"-" columns, so statement and
 * response sit at columns 0 and 1. Only the response is editable, through the true/false combo
 * box. The table serialises to a QueryList whose identity is fixed to "REACH-0209".
 */
package CallaRa;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public  class ReachQueryTable extends  QueryTable
{
	private MaterialTableCellRenderer materialTableCellRenderer;
	int index = 0;

	public ReachQueryTable()
	{
		// Uses the superclass constructor that sets the version. The renderer line after it relies
		// on table already existing once the constructors return.
		super("REACH-0209");
		String[] boolOptions={"","false","true"};
		bool=CreateComboBoxEditor(boolOptions);
		materialTableCellRenderer = new MaterialTableCellRenderer();
		table.setDefaultRenderer (table.getModel().getColumnClass(0), materialTableCellRenderer);

	}

	public void addEmptyCell(int col, Vector row)
	{
		if (index<6)
			return;

		row.addElement("");
		row.addElement("");
	}

	/**
	 * Incoming col uses the parent's numbering with "+" and "-" first, so it is shifted down by
	 * two. For example, the response at col 3 lands in column 1 of row index.
	 */
	public void setCellValue(int col, String value)
	{
		if (index >=1 || col >=3 )
			model.setValueAt(value,index, col-2);
	}

	public void addRow(int col)
	{
		if (index <0)
			 index++;
	}

	/**
	 * Reads the view values directly and writes the identity as a fixed string rather than through
	 * getVersion. Row 0 opens the list, and the last row closes it.
	 */
	public String  getValueOfRow(int row)
	{
		String value = "";
		if(row == 0 )
			value +=  "\n                     <QueryList identity=\"REACH-0209\">";

		if(! ((String)table.getValueAt(row,0)).trim().equals(""))
			value += "\n                         <Query statement=\""+ (String) table.getValueAt(row,0)+"\" response=\""+table.getValueAt(row,1).toString()+"\"/>";
		if(row == table.getRowCount() -1)
			value += "\n                     </QueryList>";
		return(value);
	}

	public void init()
	{

		// One preset row holding the statement with an empty response. The overridden model locks
		// column 0 against editing and reports Object and String as the column classes.
		model=new DefaultTableModel(new Object[][]{{"Product(s) does not contain REACH Substances Of Very High Concern above the limits per the definition in IPC 1752",""}},
									new String[]{ "Statment","Response" })
			  {
					 Class[] types = new Class[] {
						 Object.class, String.class
					 };
					 boolean[] canEdit = new boolean[] {
						 false, true} ;

					 public Class getColumnClass(int columnIndex)
						{
							return types[columnIndex];
					 }


					 public boolean isCellEditable(int rowIndex, int columnIndex)
						{
							return canEdit[columnIndex];
					 }



				  };

				  table= new  MyJTable(model);
				  int[] widthMax = {1000,300};
				  int[] widthMin= {550,100};
				  for (int i=0; i<widthMax.length; i++)
					  table.getColumnModel().getColumn(i).setMaxWidth(widthMax[i]);
				  for (int i=0; i<widthMin.length; i++)
					  table.getColumnModel().getColumn(i).setMinWidth(widthMin [i]);
				  table.setMaximumSize(new Dimension(600, 416));

			  }

			  public class MyJTable extends XMLTable
			  {
				  MyJTable(DefaultTableModel model)
				  {
					  super(model);
				  }


				  /**
				   * Only the response column (1) gets the true/false combo box. All others fall
				   * back to the default editor.
				   */
				  public TableCellEditor getCellEditor(int row, int column)
				  {
					  switch(column)
					  {
						  case 1:
							  return(bool);
						  default:
							  return(super.getCellEditor(row, column));

					  }
				  }//end getCellEditor


			  }
			}
