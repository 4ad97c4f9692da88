/*
 * Edits the material composition of one sub-product in a Swing table and writes it back as a
 * nested XML fragment. Each row has three column groups, each with its own add and remove buttons:
 * homogeneous material (0–5), substance category (6–9) and substance (10–17). The inner MyJTable
 * picks a cell editor from the level chosen in column 8. It also clears or refills dependent cells
 * when a level, category or substance changes. getValueOfRow is called once per row, in order, and
 * relies on earlier rows having opened the elements it closes.
 */
package CallaRa;

import Parse.ParseSaveXML;

import ReadConf.SubProduct;

import Util.Convert;
import Util.StaticComboBox;

import View.ScribaView;
import View.SubProductTree;

import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Table representing the material information of the product (according to the XML schema)
 *
 */
public class HomogeneousTable extends RepeatTable {
	/**
	 * Lookup maps shared by every instance: subCat is read by level (column 8), sub by substance
	 * category (column 9) and cas by substance name (column 12). The first two give cell editors;
	 * cas gives the CAS value written into column 13.
	 */
	static HashMap sub = ComboBoxMapXML.sub, subCat = ComboBoxMapXML.subCat, cas = ComboBoxMapXML.cas;
	/**
	 * Supplies the editors and CAS values used when a row's level is "Requester".
	 */
	RequestMaterialTable request;
	/**
	 * Set to 1 when a row closes a previous HomogeneousMaterial element and to 0 when a row opens
	 * the list.
	 */
	int flag=0;
	SubProduct subProduct;

    /**
     * Builds the table and makes sure the sub-product has an exempt version and a material-group
     * version. A node whose label starts with the bundle's PRODUCT text gets an empty version. Any
     * other node copies its parent's versions, so the parent must already be registered in the
     * tree's link map.
     */
    public HomogeneousTable( RequestMaterialTable request, SubProduct subProduct) {
    	this.subProduct= subProduct;
    	this.request = request;
        table.setDefaultRenderer(table.getModel().getColumnClass(0), repeatTableCellRenderer);
        if(subProduct.getExempt()==null){
        	if(subProduct.getNode().toString().startsWith(ScribaView.bundle.getString("PRODUCT")))subProduct.setExemptVersion("");
        	else{
        		// The parent SubProduct is found through the tree's node-to-SubProduct link map,
        		// not held directly.
        		DefaultMutableTreeNode parentNode =(DefaultMutableTreeNode) subProduct.getNode().getParent();
        		SubProduct subProductParent=(SubProduct)((SubProductTree)SubProduct.tree).getLink().get(parentNode);
        		subProduct.setExemptVersion(subProductParent.getExemptVersion());	
        	}
        }
        // Same inheritance rule as above, applied to the material-group version.
        if(subProduct.getMaterialG()==null){
        	if(subProduct.getNode().toString().startsWith(ScribaView.bundle.getString("PRODUCT")))subProduct.setMaterialGVersion("");
        	else{
        		DefaultMutableTreeNode parentNode =(DefaultMutableTreeNode) subProduct.getNode().getParent();
        		SubProduct subProductParent=(SubProduct)((SubProductTree)SubProduct.tree).getLink().get(parentNode);
        		subProduct.setMaterialGVersion(subProductParent.getMaterialGVersion());	
        	}
        }
    }

    /* (non-Javadoc)
     * @see CallaRa.RepeatTable#addEmptyCell(int, java.util.Vector)
     */
    public void addEmptyCell(int col, Vector v) {
        // each group falls through to also add the cells of the groups to its right
        switch (col) {
        // Starting at column 0 adds all 18 cells, 6 + 4 + 8. Starting at 6 adds 12 and starting at
        // 10 adds 8, so a new row always spans the full 18 columns. Any other start column adds
        // nothing.
        case 0:
            v.addElement("+");
            v.addElement("-");
            v.addElement("");
            v.addElement("");
            v.addElement("");
            v.addElement("");
        // Substance-category group: add button, remove button, level and category name.
        case 6:
            v.addElement("+");
            v.addElement("-");
            v.addElement("");
            v.addElement("");
        // Substance group: add button, remove button, then substance, CAS, exemption, mass, unit
        // and concentration.
        case 10:
            v.addElement("+");
            v.addElement("-");
            v.addElement("");
            v.addElement("");
            v.addElement("");
            v.addElement("");
            v.addElement("");
            v.addElement("");
            break;
        default: break;
        }
    }
 
    /* (non-Javadoc)
     * @see CallaRa.RepeatTable#setCellValue(int, java.lang.String)
     */
    public void setCellValue(int col, String value) {
    	// Always writes into the last model row, so it suits filling the table one appended row at
    	// a time.
    	switch(col){
    	// The exemption column collects several exemptions in one cell, separated by "|".
    	case 14:
    		String [] list=subProduct.getListExempt();
    		// For example, a cell already holding "A - x" plus value "B - y" becomes "A - x|B -
    		// y".
    		String tempexemptid= (String) model.getValueAt(model.getRowCount()-1, col);
    		if(!tempexemptid.equals("")){
    			value=tempexemptid+"|"+value;
    		}
    		// With no exemption list, the combined value is stored as is.
    		if(list==null){
    			model.setValueAt(value, model.getRowCount()-1, col);
    			break;
    		}
    		
    		// Null entries are replaced with "" in the shared array. Only the first non-empty
    		// entry is checked, and it stores the combined value whether or not it matches. If
    		// every entry is empty, or the list has no entries, the cell keeps its old content.
    		for(int i=0; i<list.length;i++){
    			if(list[i]==null)list[i]="";
    			if(list[i]!=null && list[i].length()>0){
    				if(list[i].equals(value)){
        				model.setValueAt(list[i], model.getRowCount()-1, col);
        				break;
        			}
        			else if (value!=null){
        				model.setValueAt(value, model.getRowCount()-1, col);
        				break;
        			}
        		}
    		}
    		break;
    	default:
    		model.setValueAt(value, model.getRowCount() - 1, col);    		
    	}
    }

    /* (non-Javadoc)
     * @see CallaRa.RepeatTable#getValueOfRow(int)
     */
    public String getValueOfRow(int row) {
        // Builds the XML for one row, and its shape depends on which column group the row starts.
        // A non-null column 2 opens a new HomogeneousMaterial. A non-null column 8 opens a new
        // substance category in the current material. Otherwise the row adds only another
        // Substance to the open category.
        String value = "";
        String indent = "";
 
        // Four spaces per level, at ParseSaveXML.indent + 1 levels. For example, indent 1 gives 8
        // spaces before each element.
        for (int i = 0; i < ParseSaveXML.indent + 1; i++) {
            indent += "    ";
        }
 
        if (table.getXMLValueAt(row, 2) != null) { // a Homogeneous Material row was filled in
            // Any material row after the first must first close the category, category list and
            // material left open by earlier rows.
            if (row != 0) {                        // close previous HomogeneousMaterial element
                value += "\n" + indent + "            </SubstanceCategory>"
                	+"\n" + indent + "        </SubstanceCategoryList>"
                	+ "\n" + indent + "    </HomogeneousMaterial>";
                flag=1;
            } else {
                value += "\n" + indent + "<HomogeneousMaterialList>";
                flag=0;
            }
            // Only the material-group name passes through Convert.convertToXML. The other values
            // are inserted as getXMLValueAt returns them.
            value += "\n" + indent + "    <HomogeneousMaterial name=\""+ table.getXMLValueAt(row, 2)+"\" materialGroupName=\""+ Convert.convertToXML((String) table.getValueAt(row, 3))+ "\">"
            	+"\n" + indent + "        <Amount UOM=\""+ table.getXMLValueAt(row, 5)+ "\" value=\""+ table.getXMLValueAt(row, 4)+ "\"/>";
            
            value += "\n" + indent + "        <SubstanceCategoryList>";
            if (!table.getXMLValueAt(row, 8).toString().equals("R") && !table.getXMLValueAt(row, 8).toString().equals("A") && !table.getXMLValueAt(row, 8).toString().equals("I"))
            	value += "\n" + indent + "            <SubstanceCategoryListID authority=\""+ table.getXMLValueAt(row, 8)+"\" identity=\""+ table.getXMLValueAt(row, 8)+ "\"/>";
            else value += "\n" + indent + "            <SubstanceCategoryListID authority=\"EIA\" identity=\""+ table.getXMLValueAt(row, 8)+ "\"/>";
            value += "\n" + indent + "            <SubstanceCategory  name=\""+ table.getXMLValueAt(row, 9)+"\">"
            	+ "\n" + indent + "                <Substance name=\""+ table.getXMLValueAt(row, 12)+"\">";
            String exempt = "";
            // A SubstanceID element is written only when the CAS column is not blank.
            if (!(exempt = (String) table.getXMLValueAt(row, 13)).trim().equals("")) value += "\n"+ indent + "                    <SubstanceID authority=\"CAS\" identity=\""+ table.getXMLValueAt(row, 13)+ "\"/>";
            value += "\n" + indent + "                    <Amount UOM=\""+ table.getXMLValueAt(row, 16)+"\" value=\""+table.getXMLValueAt(row, 15) +"\" />";
            value += "\n"+ indent + "                    <Concentration  value=\""+ table.getXMLValueAt(row, 17)+"\" />";
            // The exemption cell may hold several "|"-separated entries, each "identity -
            // description". For example, "X1 - lead|X2" gives identity X1 with description "lead",
            // then identity X2 with a single-space description.
            if (!(exempt = (String) table.getXMLValueAt(row, 14)).trim().equals("") && table.getXMLValueAt(row, 14)!=null) {
            	String strexempt2 = (String) table.getXMLValueAt(row, 14);
            	String tempid="";          	
            	String tempdesc="";
            	strexempt2.trim();
            	if(strexempt2.indexOf("|")!=-1){
            		StringTokenizer st = new StringTokenizer(strexempt2,"|");
            		while (st.hasMoreTokens()) {
            			String token=st.nextToken();
            			tempdesc="";
            			tempid="";
            			// Splits at the first " - ": the text before it is the identity and
            			// everything after it is the description.
            			if(token.indexOf(" - ")!=-1){
                			int index=token.indexOf(" - ")+3;
                			tempdesc=token.substring(index,token.length());
                			tempid=token.split(" - ")[0];
                		}else{
                			tempid=token.trim();
                			tempdesc=" ";
                		}
            			value += "\n"+ indent+ "                    <SubstanceExemption description=\""+ tempdesc +"\" identity=\""+tempid+"\"/>";
            		}
            	}else{
            		String description="";
            		String identity="";
            		exempt.trim();
            		if(exempt.indexOf(" - ")!=-1){
            			int index=exempt.indexOf(" - ")+3;
            			description=exempt.substring(index,exempt.length());
            			identity=exempt.split(" - ")[0];
            		}else{
            			identity=exempt.trim();
            			description=" ";
            		}
		   			value += "\n" + indent + "                    <SubstanceExemption description=\""+ description+"\" identity=\""+identity+ "\"/>";
		   		}
            }
            value += "\n"+indent + "                </Substance>";

            // The last table row also closes every element still open, including the list itself.
            if(row==(table.getRowCount()-1)){
	            value+= "\n" + indent + "            </SubstanceCategory>"
	            	+ "\n"+indent + "        </SubstanceCategoryList>"
	            	+ "\n" + indent + "    </HomogeneousMaterial>"
	            	+ "\n" + indent + "</HomogeneousMaterialList>";
            }
            
            }else if (table.getXMLValueAt(row, 8) != null) { // a SubstanceCategory row was filled in
            // A new category row ends the previous category's SubstanceCategoryList and starts a
            // fresh list inside the same HomogeneousMaterial.
            value += "\n" + indent + "            </SubstanceCategory>"
            	+ "\n" + indent + "        </SubstanceCategoryList>";
            
            value += "\n" + indent + "        <SubstanceCategoryList>";
            if (!table.getXMLValueAt(row, 8).toString().equals("R") && !table.getXMLValueAt(row, 8).toString().equals("A") && !table.getXMLValueAt(row, 8).toString().equals("I"))
            	value += "\n" + indent + "            <SubstanceCategoryListID authority=\""+ table.getXMLValueAt(row, 8)+"\" identity=\""+ table.getXMLValueAt(row, 8)+ "\"/>";
            else value += "\n" + indent + "            <SubstanceCategoryListID authority=\"EIA\" identity=\""+ table.getXMLValueAt(row, 8)+ "\"/>";
            value += "\n" + indent + "            <SubstanceCategory  name=\""+ table.getXMLValueAt(row, 9)+"\">"
            	+ "\n" + indent + "                <Substance name=\""+ table.getXMLValueAt(row, 12)+"\">";
            
            String exempt = "";
            if (!(exempt = (String) table.getXMLValueAt(row, 13)).trim().equals("")) 
            	value += "\n"+ indent + "                    <SubstanceID authority=\"CAS\" identity=\""+ table.getXMLValueAt(row, 13)+ "\"/>";
            value += "\n" + indent + "                    <Amount  UOM=\""+ table.getXMLValueAt(row, 16)+"\" value=\""+table.getXMLValueAt(row, 15) +"\" />";
            value += "\n"+ indent + "                    <Concentration  value=\""+ table.getXMLValueAt(row, 17)+"\" />";
            
            // Exemptions are parsed exactly as in the material-row branch.
            if (!(exempt = (String) table.getXMLValueAt(row, 14)).trim().equals("") && table.getXMLValueAt(row, 14)!=null) {
            	String strexempt1 = (String) table.getXMLValueAt(row, 14);
            	String tempid="";
            	String tempdesc="";
            	strexempt1.trim();
            	if(strexempt1.indexOf("|")!=-1){
            		StringTokenizer st = new StringTokenizer(strexempt1,"|");
            		while (st.hasMoreTokens()) {
            			String token=st.nextToken();
            			tempdesc="";
            			tempid="";
            			if(token.indexOf(" - ")!=-1){
                			int index=token.indexOf(" - ")+3;
                			tempdesc=token.substring(index,token.length());
                			tempid=token.split(" - ")[0];
                		}else{
                			tempid=token.trim();
                			tempdesc=" ";
                		}
        				value += "\n"+ indent+ "                    <SubstanceExemption description=\""+ tempdesc +"\" identity=\""+tempid+ "\"/>";
            		}
            	}else{
	  				String description="";
            		String identity="";
            		if(exempt.indexOf(" - ")!=-1){
            			int index=exempt.indexOf(" - ")+3;
            			description=exempt.substring(index,exempt.length());
            			identity=exempt.split(" - ")[0];
            		}else{
            			identity=exempt.trim();
            			description=" ";
            		}
            		value += "\n" + indent + "                    <SubstanceExemption description=\""+ description+"\" identity=\""+identity+ "\"/>";
            	}
            }
            value += "\n"+indent + "                </Substance>";
   		    // Closes all open elements when this category row is the table's last row.
   		    if(row==(table.getRowCount()-1)){
   		            value+= "\n" + indent + "            </SubstanceCategory>"
   		            	+ "\n"+indent + "        </SubstanceCategoryList>"
   		            	+ "\n" + indent + "    </HomogeneousMaterial>"
   		            	+ "\n" + indent + "</HomogeneousMaterialList>";
   		       }
        }else{ // a substance row was filled in
            // A substance-only row nests inside the category opened by an earlier row, so it opens
            // no container of its own.
            value += "\n" + indent + "                <Substance name=\"" + table.getXMLValueAt(row, 12)+"\">";
            String exempt = "";
            
            if (!(exempt = (String) table.getXMLValueAt(row, 13)).trim().equals("")) 
            		value += "\n"+indent + "                    <SubstanceID authority=\"CAS\" identity=\""+ table.getXMLValueAt(row, 13)+"\"/>";
            value += "\n"+indent + "                    <Amount UOM=\""+ table.getXMLValueAt(row, 16)+"\" value=\"" + table.getXMLValueAt(row, 15)+ "\" />";
            value += "\n"+ indent + "                    <Concentration  value=\""+ table.getXMLValueAt(row, 17)+"\" />";
           
            // Same exemption parsing, here tokenizing the value already read into exempt.
            if (!(exempt = (String) table.getXMLValueAt(row, 14)).trim().equals("") &&table.getXMLValueAt(row, 14)!=null ) {
            	String strexempt = (String) table.getXMLValueAt(row, 14);
            	String tempid="";
            	String tempdesc="";
            	strexempt.trim();
            	if(strexempt.indexOf("|")!=-1){
            		StringTokenizer st = new StringTokenizer(exempt,"|");
            		while (st.hasMoreTokens()) {
            			String token= st.nextToken();
            			tempdesc="";
            			tempid="";
            			if(token.indexOf(" - ")!=-1){
                			int index=token.indexOf(" - ")+3;
                			tempdesc=token.substring(index,token.length());
                			tempid=token.split(" - ")[0];
                		}else{
                			tempid=token.trim();
                			tempdesc=" ";
                		}
            			value += "\n"+ indent+ "                    <SubstanceExemption description=\""+ tempdesc +"\" identity=\""+tempid+ "\"/>";
            		}
            	}else{
            		String description="";
            		String identity="";
            		if(exempt.indexOf(" - ")!=-1){
            			int index=exempt.indexOf(" - ")+3;
            			description=exempt.substring(index,exempt.length());
            			identity=exempt.split(" - ")[0];
            		}else{
            			identity=exempt.trim();
            			description=" ";
            		}
		   			value += "\n" + indent + "                    <SubstanceExemption description=\""+ description+"\" identity=\""+identity+ "\"/>";
            	}
            }
            value += "\n"+indent + "                </Substance>";
   		    // Closes all open elements when this substance row is the table's last row.
   		    if(row==(table.getRowCount()-1)){
   		            value+= "\n" + indent + "            </SubstanceCategory>"
   		            	+ "\n"+indent + "        </SubstanceCategoryList>"
   		            	+ "\n" + indent + "    </HomogeneousMaterial>"
   		            	+ "\n" + indent + "</HomogeneousMaterialList>";
   		       }
        }
        return value;
    }

    /* (non-Javadoc)
     * @see CallaRa.RepeatTable#init()
     */
    public void init() {
        // MyJTable supplies the per-column editors and the cascading edits the other methods rely
        // on.
        table = new MyJTable(model); 
        String[] columnNames = {"+",
        		"-",
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("HOMOGENEOUS_MATERIAL"),
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("MATERIAL_GROUP"),
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("MASS"),
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("UOM"), 
        		"+", 
        		"-",
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("LEVEL"),
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("SUBSTANCE_CATEGORY"), 
        		"+",
        		"-",
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("SUBSTANCE"),
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("CAS"), 
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("EXEMPT"),
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("MASS"),
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("UOM"), 
        		ResourceBundle.getBundle("CallaRa/Bundle").getString("CONC")};
        addColumns(columnNames);
 
        // One width per column, in the same order as the 18 names above.
        int[] columnDim = {15, 15, 300, 300, 80, 50, 15, 15, 80, 400, 15, 15, 400, 200, 65, 50, 50, 50};
        setColDimension(columnDim);
        // Keeps view column positions equal to the fixed column indices used throughout the switch
        // statements.
        table.getTableHeader().setReorderingAllowed(false);    
    }
    
	/**
	 * Finds the exemption list entry whose text before " - " equals value and returns the text
	 * after it. For example, entry "X1 - desc" with value "X1" returns "desc". With no match it
	 * returns "".
	 */
	private String getExemptDes( String value){
		String [] list=subProduct.getListExempt();
		for(int i=0;i< list.length;i++){
			String tmp [] = list[i].split(" - ");
			System.out.println("list[i]-->"+list[i]);
			if(tmp!=null && tmp.length>0){
				if(tmp[0].equals(value)) return tmp[1];				
			}
		}
		return "";
	}


    /**
     * Table that clears dependent cells when a higher-level choice changes and picks editors from
     * the level that governs each row.
     */
    public class MyJTable extends XMLTable {

		MyJTable(DefaultTableModel model) {
			super( model);
		}
		
		
		/**
		 * rowlevel starts at the edited row. Some cases move it upward to the nearest row with a
		 * level, because rows that only add a substance leave column 8 null.
		 */
		public void setValueAt(Object value, int row, int column) {
			String old;
			int rowlevel= row;
			switch (column) {
			// Changing a level that already had a value invalidates the category, substance and
			// CAS chosen under it.
			case 8: // need to fill in also the SubstanceCategory
				old =  (String) getValueAt(row, column);
				if (!old.equals(value)&&!old.equals("")) {
					// If those dependent cells are all empty, there is nothing to lose, so no
					// confirmation is asked.
					if (( (String)getValueAt(row,9)).equals("") && ( (String)getValueAt(row,12)).equals("") && ( (String)getValueAt(row,13)).equals("")) {
						super.setValueAt(value, row, column);
					} else {
						int result = JOptionPane.showConfirmDialog(null,ResourceBundle.getBundle("CallaRa/Bundle").getString("DO_YOU_REALY_WANT_TO_CHANGE_THE_LEVEL_VALUE,_THIS_ACTION_WILL_DELETE_OTHER_INFORMATION_"));
						// No or Cancel leaves the row untouched.
						if (result == JOptionPane.YES_OPTION) {
							super.setValueAt(value, row, column);
							super.setValueAt("", row, 9);
							super.setValueAt("", row, 12);
							super.setValueAt("", row, 13);
							// Rows below with a null level belong to this level's category and are
							// removed together with it.
							int i = row + 1;
							while (i < getRowCount() && getValueAt(i, 8) == null)
								model.removeRow(i);
						}
					}
				} else 
					super.setValueAt(value, row, column);
				break;
			// Changing a category that already had a value invalidates the substance and CAS under
			// it.
			case 9: // need to fill in also the substance
				old = (String) getValueAt(row, column);
				if (!old.equals(value) && !old.equals("")) {
					// A level of " " means free entry, so the category is replaced without
					// clearing anything.
					if (" ".equals(getValueAt(rowlevel,8))) {
						super.setValueAt(value, row, column);
						break;
					}
					if (((String)getValueAt(row,12)).equals("")&& ((String)getValueAt(row,13)).equals("")) {
						super.setValueAt(value, row, column);

					} else {
						int result = JOptionPane.showConfirmDialog(null,ResourceBundle.getBundle("CallaRa/Bundle").getString("DO_YOU_REALY_WANT_TO_CHANGE_THE_SUBSTANCECATEGORY_VALUE,_THIS_ACTION_WILL_DELETE_OTHER_INFORMATION_"));
						if (result == JOptionPane.YES_OPTION) {
							super.setValueAt(value, row, column);
							super.setValueAt("", row, 12);
							super.setValueAt("", row, 13);
							int i = row + 1;
							// Following rows with no category of their own belong to this category
							// and are removed with it.
							while (i < getRowCount() && getValueAt(i, 9) == null)
								model.removeRow(i);
						}
					}
				} else
					super.setValueAt(value, row, column);
				break;
			// Setting a substance also sets its CAS number, looked up by the name now in column
			// 12.
			case 12: // need to fill in also the CAS
				old = (String) getValueAt(row, column);
				if (old.equals(value)|| old.equals("")) {
					super.setValueAt(value, row, column);
					// Climbs to the nearest row above, or this row, whose level is set; the row of
					// that material or category supplies it.
					for(; getValueAt(rowlevel,8)==null;rowlevel--);
	                // "Requester" reads CAS from the request's map, "Supplier" and " " leave it
	                // empty, and any other level uses the shared cas map. These writes go through
	                // the default case, so a failed lookup stores "" rather than null.
	                if ("Requester".equals(getValueAt(rowlevel,8)))
	                	setValueAt(request.cas.get(getValueAt(row,12)), row, 13);
	                else if ("Supplier".equals(getValueAt(rowlevel,8))||getValueAt(rowlevel,8).equals(" "))
	                	super.setValueAt("", row, 13);
	                else setValueAt(cas.get(getValueAt(row,12)), row, 13);
				} else {
					for(; getValueAt(rowlevel,8)==null;rowlevel--);
					if (" ".equals(getValueAt(rowlevel,8))) {
						super.setValueAt(value, row, column);
						break;
					}
					// Replacing a substance that already has a CAS number asks first, because the
					// CAS cell is overwritten.
					if (! ( (String)getValueAt(row,13)).equals("")) {
						int result = JOptionPane.showConfirmDialog(null,ResourceBundle.getBundle("CallaRa/Bundle").getString("DO_YOU_REALY_WANT_TO_CHANGE_THE_SUBSTANCE_VALUE,_THIS_ACTION_WILL_DELETE_CAS_INFORMATION_"));
						if (result == JOptionPane.YES_OPTION) {
							super.setValueAt(value, row, column);
							for(; getValueAt(rowlevel,8)==null;rowlevel--);
			                if ("Requester".equals(getValueAt(rowlevel,8)))
			                	setValueAt(request.cas.get(getValueAt(row,12)), row, 13);
			                else if ("Supplier".equals(getValueAt(rowlevel,8))||getValueAt(rowlevel,8).equals(" "))
			                	super.setValueAt("", row, 13);
			                else setValueAt(cas.get(getValueAt(row,12)), row, 13);
						}
					} else {
						super.setValueAt(value, row, column);
						for(; getValueAt(rowlevel,8)==null;rowlevel--);
		                if ("Requester".equals(getValueAt(rowlevel,8)))
		                	setValueAt(request.cas.get(getValueAt(row,12)), row, 13);
		                else if ("Supplier".equals(getValueAt(rowlevel,8))||getValueAt(rowlevel,8).equals(" "))
		                	super.setValueAt("", row, 13);
		                else setValueAt(cas.get(getValueAt(row,12)), row, 13);
					}
				}
				break;
			default:
				// Null becomes "" so that the string comparisons in the other cases and in
				// getValueOfRow do not see null.
				if (value == null) value = "";
				super.setValueAt(value, row, column);
			} // case
		} // setValueAt

		/**
		 * The editor depends on the column and, for the category, substance and CAS columns, on
		 * the level of the governing row above.
		 */
		public TableCellEditor getCellEditor(int row, int column) {
			int scanRow= row;
			switch (column) {
			case 0:
			case 6:
			case 10:
				// A button appears only where the row actually holds that group's cell, that is,
				// where the cell is non-null.
				return getValueAt(row,column)!=null?addButton:super.getCellEditor(row,column);
				
			case 1:
				return      getValueAt(row,column)!=null?delButton:super.getCellEditor(row,column);
			case 3:
				return (subProduct.getMaterialG()!=null)?subProduct.getMaterialG():super.getCellEditor(row,column);

			case 7:
				// The category remove button is offered only on rows that do not start a
				// homogeneous material, whose column 5 is null.
				return (getValueAt(row,column)!=null && getValueAt(row,5)==null) ? delButton : super.getCellEditor(row,column);

			case 11:
				// The substance remove button is offered only on rows that do not start a
				// category, whose column 9 is null.
				return (getValueAt(row,column)!=null && getValueAt(row,9)==null) ? delButton : super.getCellEditor(row,column);
			case 4:
			case 15:
			case 17:
				return floatEditor;
			case 5:
				return StaticComboBox.uom;

			case 8: return ComboBoxMapXML.level;
			case 9: 
				if (" ".equals(getValueAt(row,8))) return super.getCellEditor(row,column);
				// Moves row upward to the nearest row with a level set.
				for(; getValueAt(row,8)==null;row--);
	                if ("Supplier".equals(getValueAt(row,8))) return super.getCellEditor(row,column);
	                else if ("Requester".equals(getValueAt(row,8))) {
	                	// The request's maps are rebuilt before their editors are handed out, so
	                	// they reflect the request's current content.
	                	request.createRequestMap();
	                	return request.subCat;
	                }
	                else return (TableCellEditor) subCat.get(getValueAt(row,8));
			case 12: 
				if (" ".equals(getValueAt(scanRow,8))) return super.getCellEditor(scanRow,column);
				for(; getValueAt(scanRow,8)==null;scanRow--);
	                if ("Supplier".equals(getValueAt(scanRow,8)) || " ".equals(getValueAt(scanRow,8))) return super.getCellEditor(scanRow,column);
	                else if ("Requester".equals(getValueAt(scanRow,8))){
	                	request.createRequestMap();
	                	return (TableCellEditor) request.sub.get(getValueAt(scanRow,9));
	                }
	                else{
		            	// The substance choices depend on the category, so the scan continues
		            	// upward to the nearest row with a category.
		            	for(; getValueAt(scanRow,9)==null;scanRow--);
	                	return (TableCellEditor)sub.get(getValueAt(scanRow,9));
	                }
			case 13: 
				if (" ".equals(getValueAt(scanRow,8))) return super.getCellEditor(row,column);
				for(; getValueAt(scanRow,8)==null;scanRow--);
	                if ("Supplier".equals(getValueAt(scanRow,8)) || " ".equals(getValueAt(scanRow,8))) return super.getCellEditor(row,column);
	                else if ("Requester".equals(getValueAt(scanRow,8))){
	                	request.createRequestMap();
	                	// Opening the CAS cell refills it from the lookup map when the substance
	                	// has a known CAS. The cell then uses the default editor.
	                	if(request.cas.get(getValueAt(row,12))!=null){
	                		setValueAt(request.cas.get(getValueAt(row,12)), row, column);
	                	}
	                }
	                else {
	                	if(cas.get(getValueAt(row,12))!=null){
	                		setValueAt(cas.get(getValueAt(row,12)), row, column);
	                	}
					}
	                return super.getCellEditor(row,column);
			case 14:
              		// Uses the sub-product's exemption editor when one exists.
              		if(subProduct.getExempt()!=null){
              			return subProduct.getExempt();
              		}else {
    					return super.getCellEditor(row,column);
    				}
			case 16:
				return StaticComboBox.uom;

			default: return super.getCellEditor(row,column);
			}
		} // getCellEditor
		
	} // MyJTable
    

	/**
	 * Walks the sub-product tree depth-first, calling clearExempt on the table of each child node
	 * found through the link map. Children without a table are skipped, and nodes without children
	 * end the recursion.
	 */
	public void clearExempt(){
        for(int i=0; i<subProduct.getNode().getChildCount(); i++){
        	DefaultMutableTreeNode child= (DefaultMutableTreeNode)subProduct.getNode().getChildAt(i);
        	HomogeneousTable homogeneousTable = (HomogeneousTable)((SubProduct)((SubProductTree)SubProduct.tree).getLink().get(child)).getHomogeneousMaterial();
        	if(homogeneousTable!=null) homogeneousTable.clearExempt();
        }
	}
	
	/**
	 * Same depth-first walk over child nodes as clearExempt, calling clearMG on each child table.
	 */
	public void clearMG(){
        for(int i=0; i<subProduct.getNode().getChildCount(); i++){
        	DefaultMutableTreeNode child= (DefaultMutableTreeNode)subProduct.getNode().getChildAt(i);
        	HomogeneousTable homogeneousTable = (HomogeneousTable)((SubProduct)((SubProductTree)SubProduct.tree).getLink().get(child)).getHomogeneousMaterial();
        	if(homogeneousTable!=null) homogeneousTable.clearMG();
        }
	}
} // HomogeneousTable
