/*
 * Holds the editable data of one node in a product tree and writes it out as nested XML. Each
 * instance is bound to a DefaultMutableTreeNode. Recursive methods find the SubProduct of each
 * child node through the getLink() map of the static tree, which must be a SubProductTree. Boolean
 * flags decide which sections getValue writes: UpdateProductView sets them from selections in two
 * JLists, and UpdateSubProduct resets them for subproduct nodes. String attributes are reached by
 * name through reflection in Update and getValueView. As an Observable, the instance notifies
 * observers with tokens such as "lockQuery", "lockID", "request" or "NoRequest" when lock, version
 * or request state changes.
 */
package ReadConf;

import Parse.ParseSaveXML;

import Pdf.EditPdf;

import CallaRa.ComboBoxMapXML;
import CallaRa.MaterialGroupTable;
import CallaRa.MaterialTable;
import CallaRa.ProductTable;
import CallaRa.RepeatTable;

import Util.Convert;

import View.ScribaView;
import View.SubProductTree;
import View.SubProductView;

import com.lowagie.text.Document;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Observers receive a String token from the lock, version and request methods, and a null argument
 * after the product updates.
 */
public class SubProduct extends Observable {

    /**
     * Static, so one request material table is shared by every instance; only these two accessors
     * touch it.
     */
    private static RepeatTable requestMaterial;

    /**
     * Static and public, so every instance shares the tree most recently passed to a constructor
     * or to setTree. Recursive walks cast it to SubProductTree.
     */
    public static JTree tree;
    private RepeatTable material;
    private RepeatTable homogeneousMaterial;
    /**
     * Static like tree: setOther, also called from the table-taking constructors, replaces it for
     * every instance at once.
     */
    private static RepeatTable other;

    private RepeatTable exemptionList;
    private RepeatTable uniqueIDTable;
    private RepeatTable terminalTable;

    public static RepeatTable getRequestMaterial() {
        return requestMaterial;
    }

    public static void setRequestMaterial(RepeatTable aRequestMaterial) {
        requestMaterial = aRequestMaterial;
    }

    /**
     * Section flags start true. UpdateAll overwrites them before each write, so getValue uses the
     * result of UpdateProductView or UpdateSubProduct, not these defaults.
     */
    private boolean materials = true;
    private boolean homogeneousMaterials = true;
    private boolean others = true;
    /**
     * An empty version means none is chosen: getExempt and getListExempt then return null.
     * setExemptVersion copies the value down the whole subtree.
     */
    private String exemptVersion = "";
    /**
     * Also drives the MaterialGroupListID written by getValue: an empty string gives authority
     * NONE, any other value becomes the identity with authority IEA.
     */
    private String materialGVersion = "";
    private boolean exemptionLists = true;
    private boolean materialGroups = true;
    private boolean manufacturings = true;

    /**
     * These two start as null, unlike the attribute strings below, which start empty.
     */
    private String identity_ExemptionListID_ExemptionList;
    private String identity_MaterialGroupListID_MaterialGroupList;

    /**
     * Holds RepeatTable query tables. It stays null until addQuery creates it, which is why
     * getValue and LockProductQuery check it for null.
     */
    private Vector queryList;

    private RepeatTable materialGroup;
    private RepeatTable productTable;

    /**
     * Attribute strings start empty so convertToXML in getValue gets a string even if no setter
     * ran. Update("UOM_Amount_", v) reaches the setter below by name.
     */
    private String UOM_Amount_ = "";
    private String value_Amount_ = "";

    private String comment_ManufacturingInfo_ = "";
    private String mslRating_Package_ManufacturingInfo_ = "";
    private String waveAddInfo_PSLRating_Package_ManufacturingInfo_ = "";
    private String classificationTemp_Package_ManufacturingInfo_ = "";
    private String maxTimeWithin5_Package_ManufacturingInfo_ = "";
    private String componentRampUpRate_Package_ManufacturingInfo_ = "";
    private String wave_PSLRating_Package_ManufacturingInfo_ = "";
    private String reflow_PSLRating_Package_ManufacturingInfo_ = "";
    private String reflowAddInfo_PSLRating_Package_ManufacturingInfo_ = "";
    private String preheatMinTemp_Package_ManufacturingInfo_ = "";
    private String preheatMaxTemp_Package_ManufacturingInfo_ = "";
    private String componentTempSpike_Package_ManufacturingInfo_ = "";
    private String preheatDuration_Package_ManufacturingInfo_ = "";

    private String packageDesignator_Package_ManufacturingInfo_ = "";
    private String shape_Terminal_Package_ManufacturingInfo_ = "";
    private String size_Terminal_Package_ManufacturingInfo_ = "";
    private String numberOfInstances_Terminal_Package_ManufacturingInfo_ = "";
    private String terminalBaseAlloy_Terminal_Package_ManufacturingInfo_ = "";
    private String gridArrayMaterial_Terminal_Package_ManufacturingInfo_ = "";
    private String plating_Terminal_Package_ManufacturingInfo_ = "";
    private String numberProcessingCycles_Solder_Package_ManufacturingInfo_ = "";
    private String maxWaveSolderTemp_Solder_Package_ManufacturingInfo_ = "";
    private String maxTotalWaveTime_Solder_Package_ManufacturingInfo_ = "";
    private String timeAbove217_Package_ManufacturingInfo_ = "";
    private String componentRampDownRate_Package_ManufacturingInfo_ = "";

    private String revision_SubstanceCategoryListID_SubstanceCategoryList_ = "";

    private String authority_SubstanceCategoryListID_SubstanceCategoryList_MaterialInfo_ = "";
    private String authority_SubstanceCategoryListID_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_ = "";
    private String authority_SubstanceID_Substance_SubstanceCategory_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_ = "";

    private String authority_ExemptionListID_ExemptionList_MaterialInfo_ = "";
    private String identity_ExemptionListID_ExemptionList_MaterialInfo_ = "";
    private String identity_MaterialGroupListID_MaterialGroupList_MaterialInfo_ = "";
    private String authority_MaterialGroupListID_MaterialGroupList_MaterialInfo_ = "";
    private String identity_QueryList_MaterialInfo_ = "";

    private String description_Exemption_ExemptionList_MaterialInfo_ = "";

    private String numberOfInstances_ = "";
    private String unitType_ = "";
    private String comment_ = "";
    /**
     * The tree node this instance stands for. Its children are resolved to SubProducts through the
     * tree's link map, and its label decides product versus subproduct in UpdateAll.
     */
    private DefaultMutableTreeNode node;
    /**
     * Selection sources for UpdateProductView; both must be set before it runs, or
     * getSelectedValues throws a NullPointerException.
     */
    private JList sectional;
    private JList modules;

    /**
     * Null when no view is open. UpdateTables and updateLookAndFeel skip a null view, and
     * closeView disposes the view and sets this back to null.
     */
    public SubProductView subProductView = null;

    /**
     * Leaves node null and does not run UpdateAll. setNode must be called before any method that
     * uses getNode.
     */
    public SubProduct(JTree tree) {
        setTree(tree);
    }

    /**
     * node is set before UpdateAll, because UpdateAll reads the node's label. setTree runs first
     * because a product update reads the lists through the static tree.
     */
    public SubProduct(DefaultMutableTreeNode node,JTree tree) {
        super();
        this.node = node;
        setTree(tree);
        UpdateAll();
    }

    /**
     * These table-taking constructors neither set the static tree nor run UpdateAll, so the flags
     * keep their true defaults until an update runs.
     */
    public SubProduct(RepeatTable materialTable, RepeatTable other, DefaultMutableTreeNode node) {
        this.node = node;
        setMaterial(materialTable);
        setOther(other);
    }

    /**
     * Same as the constructor above, but also stores the homogeneous material table.
     */
    public SubProduct(RepeatTable materialTable, RepeatTable homogeneousMaterial, RepeatTable other, DefaultMutableTreeNode node) {
        this.node = node;
        setMaterial(materialTable);
        setHomogeneousMaterial(homogeneousMaterial);
        setOther(other);
    }

    public SubProduct(RepeatTable materialTable, RepeatTable other, String declarationType, DefaultMutableTreeNode node) {
        this.node = node;
        setMaterial(materialTable);
        setOther(other);
    }

    // Calls the setter "set" + field by reflection; failures are ignored.
    public void Update(String field, String value) {
        try {
            // Only a public method named "set" + field with one String parameter matches.
            // Update("comment_", "x") calls setcomment_("x"); setters taking boolean or
            // RepeatTable cannot be reached this way.
            Class[] partypes = new Class[1];
            partypes[0] = Class.forName("java.lang.String");

            Method meth;
            meth = getClass().
                    getMethod(("set" + field), partypes);
            Object[] params = {value};
            meth.invoke(this, params);
        } catch (Throwable e) {
        }
    }

    /**
     * Stores the lists, recomputes every flag from their current selections, then notifies
     * observers with no argument.
     */
    public void UpdateProduct(JList sectional, JList modules) {
        this.setSectional(sectional);
        this.setModules(modules);
        UpdateProductView();
        setChanged();
        notifyObservers();
    }

    /**
     * Takes both lists from the SubProductTree's view but does not call UpdateProductView. The
     * flags keep their values until UpdateProductView runs; getValue reaches this through
     * UpdateAll.
     */
    public void UpdateProduct() {
        this.setSectional(((SubProductTree) getTree()).getView().getRequest_BusinessInfo_MainDeclaration_());
        this.setModules(((SubProductTree) getTree()).getView().getRequest_BusinessInfo_MainDeclaration_1());
        setChanged();
        notifyObservers();
    }

    /**
     * Keeps only the first row. The count is taken once, because each removal shrinks the table.
     * With 4 rows, rows is 3, so index 1 is removed three times and row 0 is left. With 0 rows,
     * rows is -1 and nothing runs.
     */
    public void removeAdditionalID() {
        int rows = getProductTable().table.getRowCount() - 1;
        for (int i = 0; i < rows; i++) {
            getProductTable().model.removeRow(1);
        }
    }

    /**
     * Removes index 0 once per original row, which empties the table, then calls addRow(0). With 3
     * rows: three removals, then one addRow call.
     */
    public void removeAdditionalUniqueID() {
        int rows = getUniqueIDTable().table.getRowCount();
        for (int i = 0; i < rows; i++) {
            getUniqueIDTable().model.removeRow(0);
        }
        getUniqueIDTable().addRow(0);
    }

    /**
     * Telling the DefaultTreeModel that the structure changed is what makes the JTree redraw
     * without the children. Disallowing children afterwards makes UpdateSubProduct turn
     * homogeneous materials on for this node.
     */
    public void removeSubProducts() {
        this.getNode().removeAllChildren();
        ((DefaultTreeModel) SubProduct.tree.getModel()).nodeStructureChanged(this.getNode());
        this.getNode().setAllowsChildren(false);
    }

    /**
     * UpdateProductView calls this when module D is selected. Deselecting D does not reverse it.
     */
    public void allowSubProducts() {
        this.getNode().setAllowsChildren(true);
    }

    /**
     * Linear search calling each element's equals with value. An empty array gives false; a null
     * element throws a NullPointerException.
     */
    public boolean checkIn(Object[] list, String value) {
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each flag follows one selection. Module D sets homogeneousMaterials, C sets materials, B
     * sets materialGroups and A sets exemptionLists; the sectional entry "ManufacturingInfo" sets
     * manufacturings. For example, selecting only C and D leaves materials and homogeneous
     * materials on and the other three off.
     */
    public void UpdateProductView() {
        Object[] modules = getModules().getSelectedValues();
        Object[] sectionals = getSectional().getSelectedValues();
        // Selecting D also lets the node hold child nodes again.
        if (!checkIn(modules, "D - Homogeneous Material")) {
            setHomogeneousMaterials(false);
        } else {
            setHomogeneousMaterials(true);
            this.allowSubProducts();
        }
        if (!checkIn(modules, "C - Material Summary")) {
            setMaterials(false);
        } else {
            setMaterials(true);
        }
        if (checkIn(modules, "B - Material Group")) {
            setMaterialGroups(true);
        } else {
            setMaterialGroups(false);
        }
        if (!checkIn(modules, "A - Query/Reply")) {
            setExemptionLists(false);
        } else {
            setExemptionLists(true);
        }
        if (!checkIn(sectionals, "ManufacturingInfo")) {
            setManufacturings(false);
        } else {
            setManufacturings(true);
        }
    }

    // Returns "get" + field unless a "display" + field method exists and returns false.
    public String getValueView(String field) {

        Class[] partypes;
        try {
            partypes = null;
            boolean result;
            try {

                Method meth1 = getClass().
                        getMethod(("display" + field), partypes);
                result = (Boolean) meth1.invoke(this);

            } catch (NoSuchMethodException e) {

                // A field without a display method is treated as visible.
                result = true;

            }

            if (!result) {
                return null;
            }
            Method meth2 = getClass().
                    getMethod(("get" + field), partypes);
            String value = (String) meth2.invoke(this);
            return value;

        } catch (Throwable e) {
            return null;
        }
    }

    public void getValue(OutputStreamWriter out) {
        // Refreshing the flags first makes the sections below match the node's current type and
        // selections.
        this.UpdateAll();
        String indent = "";
        // One four-space step per level, from the shared ParseSaveXML.indent plus one. At level 2
        // the indent is 12 spaces.
        for (int i = 0; i < ParseSaveXML.indent + 1; i++) {
            indent += "    ";
        }
        try {
            String s = "";
            // The node must have a parent, or isRoot is called on null. A node whose parent is the
            // tree root is written as Product; deeper nodes are written as SubProduct.
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) getNode().getParent();
            String title = "";
            if(dmtn.isRoot())
                title = "Product";
            else
                title = "SubProduct";

            // SubProduct carries comment and numberOfInstances, while Product carries comment and
            // unitType. Every attribute value goes through Convert.convertToXML.
            if (title.equals("SubProduct")) {
                s += "\n" + indent + "<" + title + "   comment=\"" + Convert.convertToXML(this.getcomment_())
                        + "\" numberOfInstances=\"" + Convert.convertToXML(this.getnumberOfInstances_()) + "\" >";
            } else {
                s += "\n" + indent + "<" + title + " comment=\"" + Convert.convertToXML(this.getcomment_())
                        + "\" unitType=\"" + Convert.convertToXML(this.getunitType_()) + "\" >";
            }
            // Each row's getValueOfRow returns its own XML text, which is appended in row order.
            if (this.getProductTable() != null) {
                for (int i = 0; i < this.getProductTable().table.getRowCount(); i++) {
                    s += this.getProductTable().getValueOfRow(i);
                }
            }

            indent += "    ";
            // The shared counter is raised here and again below and is not lowered in this method.
            // Child nodes written later start from the raised level.
            ParseSaveXML.indent++;
            s += "\n" + indent + "<MaterialInfo>";

            // The exemption flag gates both the exemption list rows and the rows of every query
            // table.
            if (this.isExemptionLists()) {

                if (this.getExemptionList() != null) {
                    for (int i = 0; i < this.getExemptionList().table.getRowCount(); i++) {
                        s += this.getExemptionList().getValueOfRow(i);
                    }
                }
                if (this.getQueryList() != null) {
                    for (int j = 0; j < this.getQueryList().size(); j++) {
                        RepeatTable query = (RepeatTable) this.queryList.get(j);
                        for (int i = 0; i < query.table.getRowCount(); i++) {
                            s += query.getValueOfRow(i);
                        }
                    }
                }
            }
            indent += "    ";
            ParseSaveXML.indent++;
            if (this.isMaterialGroups()) {
                // Written only for a non-null, non-empty group table. With materialGVersion "X"
                // the element reads identity="X" authority="IEA"; with an empty version it reads
                // authority="NONE".
                if (this.getMaterialGroup() != null && !((MaterialGroupTable) this.getMaterialGroup()).isEmpty()) {
                    s += "\n" + indent + "<MaterialGroupList>" + "\n" + indent + "    <MaterialGroupListID";
                    if (!"".equals(this.getMaterialGVersion())) {
                        s += " identity=\"" + Convert.convertToXML(this.getMaterialGVersion()) + "\" authority=\"IEA\" ";
                    } else {
                        s += " authority=\"NONE\" ";
                    }
                    s += "/>";

                    for (int i = 0; i < this.getMaterialGroup().table.getRowCount(); i++) {
                        s += this.getMaterialGroup().getValueOfRow(i);
                    }
                    s += "\n" + indent + "</MaterialGroupList>";
                }
            }
            if (this.isMaterials()) {
                if (this.getMaterial() != null) {
                    // The material table supplies its whole XML in one getValue call rather than
                    // row by row.
                    s += ((MaterialTable) this.getMaterial()).getValue();
                }
            }
            if (this.isHomogeneousMaterials()) {
                if (this.getHomogeneousMaterial() != null) {
                    for (int i = 0; i < this.getHomogeneousMaterial().table.getRowCount(); i++) {
                        s += this.getHomogeneousMaterial().getValueOfRow(i);
                    }
                }
            }
            // From here the closing MaterialInfo tag and the manufacturing block use fixed literal
            // spacing, not the computed indent.
            s += "\n                     </MaterialInfo>";
            if (this.isManufacturings()) {
                // Writes ManufacturingInfo with one Package element carrying the package
                // attributes, followed by a Solder element.
                s += "\n                     <ManufacturingInfo comment=\"" + Convert.convertToXML(this.getcomment_ManufacturingInfo_())
                        + "\">" + "\n                        <Package mslRating=\""
                        + Convert.convertToXML(this.getmslRating_Package_ManufacturingInfo_()) + "\"" + " packageDesignator=\""
                        + Convert.convertToXML(this.getpackageDesignator_Package_ManufacturingInfo_()) + "\" " + "\n                        classificationTemp=\""
                        + Convert.convertToXML(this.getclassificationTemp_Package_ManufacturingInfo_()) + "\" preheatDuration=\""
                        + Convert.convertToXML(this.getpreheatDuration_Package_ManufacturingInfo_()) + "\" " + "\n                        timeAbove217=\""
                        + Convert.convertToXML(this.gettimeAbove217_Package_ManufacturingInfo_()) + "\" componentRampDownRate=\""
                        + Convert.convertToXML(this.getcomponentRampDownRate_Package_ManufacturingInfo_()) + "\" " + "\n                        maxTimeWithin5=\""
                        + Convert.convertToXML(this.getmaxTimeWithin5_Package_ManufacturingInfo_()) + "\" componentRampUpRate=\""
                        + Convert.convertToXML(this.getcomponentRampUpRate_Package_ManufacturingInfo_()) + "\" " + "\n                        preheatMinTemp=\""
                        + Convert.convertToXML(this.getpreheatMinTemp_Package_ManufacturingInfo_()) + "\"" + " preheatMaxTemp=\""
                        + Convert.convertToXML(this.getpreheatMaxTemp_Package_ManufacturingInfo_()) + "\"  componentTempSpike=\""
                        + Convert.convertToXML(this.getcomponentTempSpike_Package_ManufacturingInfo_()) + "\" >"
                        + "\n                            <Solder numberProcessingCycles=\""
                        + Convert.convertToXML(this.getnumberProcessingCycles_Solder_Package_ManufacturingInfo_()) + "\" maxWaveSolderTemp=\""
                        + Convert.convertToXML(this.getmaxWaveSolderTemp_Solder_Package_ManufacturingInfo_()) + "\" maxTotalWaveTime=\""
                        + Convert.convertToXML(this.getmaxTotalWaveTime_Solder_Package_ManufacturingInfo_())
                        + "\"/>";
                // Terminal rows come from terminalTable and sit inside Package, after Solder and
                // before PSLRating.
                if (this.getTerminalTable() != null) {
                    for (int i = 0; i < this.getTerminalTable().table.getRowCount(); i++) {
                        s += this.getTerminalTable().getValueOfRow(i);
                    }
                }

                s += "\n                            <PSLRating wave=\""
                        + Convert.convertToXML(this.getwave_PSLRating_Package_ManufacturingInfo_())
                        + "\"  waveAddInfo=\"" + Convert.convertToXML(this.getwaveAddInfo_PSLRating_Package_ManufacturingInfo_())
                        + "\" reflow=\"" + Convert.convertToXML(this.getreflow_PSLRating_Package_ManufacturingInfo_())
                        + "\" reflowAddInfo=\"" + Convert.convertToXML(this.getreflowAddInfo_PSLRating_Package_ManufacturingInfo_())
                        + "\"/>" + "\n                        </Package>" + "\n                    </ManufacturingInfo>";
            }
            // The opening part is flushed before the children are written, so each child's XML
            // lands between this opening tag and the closing tag written below.
            out.write(s);
            out.flush();
            // Every child node must map to a SubProduct in the link map, or the call throws a
            // NullPointerException.
            Enumeration theChildren = this.getNode().children();
            while (theChildren.hasMoreElements()) {
                DefaultMutableTreeNode key = (DefaultMutableTreeNode) theChildren.nextElement();
                ((SubProduct) (((SubProductTree) getTree()).getLink().get(key))).getValue(out);
            }
            s = "\n                        </" + title + ">";

            out.write(s);
            out.flush();
        } catch (IOException ex) {
            System.out.println("**THERE IS A NULL ERROR");
            JOptionPane.showMessageDialog(null, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(SubProduct.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void printValue(Document document) {
        // Writing to the PDF document is done by EditPdf, which is given this instance.
        EditPdf.printProductValue(document, this);
    }

    /**
     * Gives every column except the last a disabled text field as its editor, so those cells
     * cannot be edited. With 4 columns, columns 0 to 2 are locked. Observers get "lockQuery" even
     * when there are no query tables.
     */
    public void LockProductQuery() {
        JTextField text = new JTextField();
        text.setEnabled(false);
        if (this.getQueryList() != null) {
            for (int j = 0; j < this.getQueryList().size(); j++) {
                RepeatTable query = (RepeatTable) this.queryList.get(j);
                for (int i = 0; i < query.table.getColumnCount()-1; i++) {
                    query.table.getColumnModel().getColumn(i).
                            setCellEditor(new DefaultCellEditor(text));
                }
            }
        }
        setChanged();
        notifyObservers("lockQuery");
    }

    /**
     * Columns 0 to 5 are always locked, and columns 6 and 7 too when supplierchoice is true. The
     * product table must be a ProductTable with at least 6 columns, or 8 when supplierchoice is
     * set.
     */
    public void LockProductID(boolean supplierchoice) {
        JTextField text = new JTextField();
        text.setEnabled(false);
        for (int i = 0; i < 6; i++) {
            ((ProductTable) this.getProductTable()).table.getColumnModel().getColumn(i).
                    setCellEditor(new DefaultCellEditor(text));
        }
        if (supplierchoice) {
            this.getProductTable().table.getColumnModel().getColumn(6).
                    setCellEditor(new DefaultCellEditor(text));
            this.getProductTable().table.getColumnModel().getColumn(7).
                    setCellEditor(new DefaultCellEditor(text));
        }
        setChanged();
        notifyObservers("lockID");
    }

    /**
     * In request mode (the static ProductTable.request) the editors of columns 6 and 7 follow
     * bool. Otherwise columns 4 and 5 get an enabled editor whatever bool is.
     */
    public void enableVersion(boolean bool) {
        JTextField text = new JTextField();
        text.setEnabled(bool);
        if (ProductTable.request) {
            this.getProductTable().table.getColumnModel().getColumn(6).
                    setCellEditor(new DefaultCellEditor(text));
            this.getProductTable().table.getColumnModel().getColumn(7).
                    setCellEditor(new DefaultCellEditor(text));
        } else {
            text.setEnabled(true);
            this.getProductTable().table.getColumnModel().getColumn(4).
                    setCellEditor(new DefaultCellEditor(text));
            this.getProductTable().table.getColumnModel().getColumn(5).
                    setCellEditor(new DefaultCellEditor(text));

        }
        // With bool false and no request mode, no notification is sent. The changed flag set here
        // then stays set until the next notifyObservers call.
        setChanged();
        if (bool) {
            notifyObservers("enableVersion");
        } else {
            if (ProductTable.request) {
                notifyObservers("disableVersion");
            }
        }
    }

    /**
     * A null product table skips only this node's own step; the walk still reaches every child.
     */
    public void removeRequest() {
        if (productTable != null) {
            ((ProductTable) productTable).removeRequest();
            setChanged();
            notifyObservers("NoRequest");
        }
        for (int i = 0; i < getNode().getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) getNode().getChildAt(i);
            ((SubProduct) (((SubProductTree) getTree()).getLink().get(child))).removeRequest();
        }
    }

    /**
     * The product table must be non-null here. setChanged is called twice because each
     * notifyObservers clears the changed flag, and the second token would otherwise reach no
     * observer.
     */
    public void addRequest() {
        ((ProductTable) productTable).addRequest();
        setChanged();
        notifyObservers("request");
        setChanged();
        notifyObservers("enableVersion");
        for (int i = 0; i < getNode().getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) getNode().getChildAt(i);
            ((SubProduct) (((SubProductTree) getTree()).getLink().get(child))).addRequest();
        }
    }

    public void UpdateAll() {
        // The node label is compared with the localized "SUBPRODUCT" text from the resource
        // bundle, so renaming a node changes which branch runs.
        if (getNode().toString().startsWith(ScribaView.bundle.getString("SUBPRODUCT"))) {
            UpdateSubProduct();
        } else {
            UpdateProduct();
        }
    }

    /**
     * Subproducts never write materials, exemption lists, material groups or manufacturing info.
     * They write homogeneous materials only when the node disallows children: a node that allows
     * children gets false.
     */
    public void UpdateSubProduct() {
        setMaterials(false);
        setExemptionLists(false);
        setMaterialGroups(false);
        setManufacturings(false);
        if (getNode().getAllowsChildren()) {
            setHomogeneousMaterials(false);
        } else {
            setHomogeneousMaterials(true);
        }
    }

    /**
     * Refreshes the open view, if any, after a look-and-feel change, then does the same for every
     * descendant through the link map.
     */
    public void updateLookAndFeel() {
        if (subProductView != null) {
            SwingUtilities.updateComponentTreeUI(subProductView);
        }
        for (int i = 0; i < getNode().getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) getNode().getChildAt(i);
            ((SubProduct) (((SubProductTree) getTree()).getLink().get(child))).updateLookAndFeel();
        }
    }

    public RepeatTable getMaterial() {
        return material;
    }

    public void setMaterial(RepeatTable material) {
        this.material = material;
    }

    public RepeatTable getHomogeneousMaterial() {
        return homogeneousMaterial;
    }

    public void setHomogeneousMaterial(RepeatTable homogeneousMaterial) {
        this.homogeneousMaterial = homogeneousMaterial;
    }

    public RepeatTable getMaterialGroup() {
        return materialGroup;
    }

    public void setMaterialGroup(RepeatTable materialGroup) {
        this.materialGroup = materialGroup;
    }

    public RepeatTable getExemptionList() {
        return exemptionList;
    }

    public void setExemptionList(RepeatTable exemptionList) {
        this.exemptionList = exemptionList;

    }

    public Vector getQueryList() {
        return queryList;
    }

    public void setQueryList(Vector queryList) {
        this.queryList = queryList;
    }

    /**
     * Creates the list on first use, so a null list and an empty one both mean there are no
     * queries.
     */
    public void addQuery(RepeatTable query) {
        if (queryList == null) {
            queryList = new Vector<RepeatTable>();
        }
        queryList.add(query);
    }

    /**
     * Later entries shift down one index. The list must exist and the index must be in range.
     */
    public void removeQuery(int index) {
        queryList.remove(index);
    }

    public static RepeatTable getOther() {
        return other;
    }

    /**
     * Static despite the plural parameter name: the value is shared by all instances.
     */
    public static void setOther(RepeatTable others) {
        other = others;
    }

    public RepeatTable getProductTable() {
        return productTable;
    }

    public void setProductTable(RepeatTable productTable) {
        this.productTable = productTable;
    }

    public String getcomment_ManufacturingInfo_() {
        return comment_ManufacturingInfo_;
    }

    public void setcomment_ManufacturingInfo_(String comment_ManufacturingInfo_SubProduct) {
        this.comment_ManufacturingInfo_ = comment_ManufacturingInfo_SubProduct;
    }

    public String getmslRating_Package_ManufacturingInfo_() {
        return mslRating_Package_ManufacturingInfo_;
    }

    public void setmslRating_Package_ManufacturingInfo_(String mslRating_Package) {
        this.mslRating_Package_ManufacturingInfo_ = mslRating_Package;
    }

    public String getpackageDesignator_Package_ManufacturingInfo_() {
        return packageDesignator_Package_ManufacturingInfo_;
    }

    public void setpackageDesignator_Package_ManufacturingInfo_(String packageDesignator_Package) {
        this.packageDesignator_Package_ManufacturingInfo_ = packageDesignator_Package;
    }

    public String getshape_Terminal_Package_ManufacturingInfo_() {
        return shape_Terminal_Package_ManufacturingInfo_;
    }

    public void setshape_Terminal_Package_ManufacturingInfo_(String shape_Terminal_Package) {
        this.shape_Terminal_Package_ManufacturingInfo_ = shape_Terminal_Package;
    }

    public String getsize_Terminal_Package_ManufacturingInfo_() {
        return size_Terminal_Package_ManufacturingInfo_;
    }

    public void setsize_Terminal_Package_ManufacturingInfo_(String size_Terminal_Package) {
        this.size_Terminal_Package_ManufacturingInfo_ = size_Terminal_Package;
    }

    public String getnumberOfInstances_Terminal_Package_ManufacturingInfo_() {
        return numberOfInstances_Terminal_Package_ManufacturingInfo_;
    }

    public void setnumberOfInstances_Terminal_Package_ManufacturingInfo_(String numberOfInstances_Terminal_Package) {
        this.numberOfInstances_Terminal_Package_ManufacturingInfo_ = numberOfInstances_Terminal_Package;
    }

    public String getterminalBaseAlloy_Terminal_Package_ManufacturingInfo_() {
        return terminalBaseAlloy_Terminal_Package_ManufacturingInfo_;
    }

    public void setterminalBaseAlloy_Terminal_Package_ManufacturingInfo_(String terminalBaseAlloy_Terminal_Package) {
        this.terminalBaseAlloy_Terminal_Package_ManufacturingInfo_ = terminalBaseAlloy_Terminal_Package;
    }

    public String getgridArrayMaterial_Terminal_Package_ManufacturingInfo_() {
        return gridArrayMaterial_Terminal_Package_ManufacturingInfo_;
    }

    public void setgridArrayMaterial_Terminal_Package_ManufacturingInfo_(String gridArrayMaterial_Terminal_Package) {
        this.gridArrayMaterial_Terminal_Package_ManufacturingInfo_ = gridArrayMaterial_Terminal_Package;
    }

    public String getplating_Terminal_Package_ManufacturingInfo_() {
        return plating_Terminal_Package_ManufacturingInfo_;
    }

    public void setplating_Terminal_Package_ManufacturingInfo_(String plating_Terminal_Package) {
        this.plating_Terminal_Package_ManufacturingInfo_ = plating_Terminal_Package;
    }

    public String getnumberProcessingCycles_Solder_Package_ManufacturingInfo_() {
        return numberProcessingCycles_Solder_Package_ManufacturingInfo_;
    }

    public void setnumberProcessingCycles_Solder_Package_ManufacturingInfo_(String numberProcessingCycles_Solder_Package) {
        this.numberProcessingCycles_Solder_Package_ManufacturingInfo_ = numberProcessingCycles_Solder_Package;
    }

    public String getmaxWaveSolderTemp_Solder_Package_ManufacturingInfo_() {
        return maxWaveSolderTemp_Solder_Package_ManufacturingInfo_;
    }

    public void setmaxWaveSolderTemp_Solder_Package_ManufacturingInfo_(String maxWaveSolderTemp_Solder_Package) {
        this.maxWaveSolderTemp_Solder_Package_ManufacturingInfo_ = maxWaveSolderTemp_Solder_Package;
    }

    public String getmaxTotalWaveTime_Solder_Package_ManufacturingInfo_() {
        return maxTotalWaveTime_Solder_Package_ManufacturingInfo_;
    }

    public void setmaxTotalWaveTime_Solder_Package_ManufacturingInfo_(String maxTotalWaveTime_Solder_Package) {
        this.maxTotalWaveTime_Solder_Package_ManufacturingInfo_ = maxTotalWaveTime_Solder_Package;
    }

    public String getunitType_() {
        return unitType_;
    }

    public void setunitType_(String unitType) {
        this.unitType_ = unitType;
    }

    public String getUOM_Amount_() {
        return UOM_Amount_;
    }

    public void setUOM_Amount_(String UOM_Amount_SubProduct) {
        this.UOM_Amount_ = UOM_Amount_SubProduct;
    }

    public String getvalue_Amount_() {
        return value_Amount_;
    }

    public void setvalue_Amount_(String value_Amount_SubProduct) {
        this.value_Amount_ = value_Amount_SubProduct;
    }

    public JTree getTree() {
        return tree;
    }

    /**
     * An instance method writing the static field, so it changes the tree for every instance.
     */
    public void setTree(JTree tree) {
        SubProduct.tree = tree;
    }

    public DefaultMutableTreeNode getNode() {
        return node;
    }

    public void setNode(DefaultMutableTreeNode node) {
        this.node = node;
    }

    public String getnumberOfInstances_() {
        return numberOfInstances_;
    }

    public void setnumberOfInstances_(String numberOfInstances) {
        this.numberOfInstances_ = numberOfInstances;
    }

    public String getcomment_() {
        return comment_;
    }

    public void setcomment_(String comment) {
        this.comment_ = comment;
    }

    public JList getSectional() {
        return sectional;
    }

    public void setSectional(JList sectional) {
        this.sectional = sectional;
    }

    public JList getModules() {
        return modules;
    }

    public void setModules(JList modules) {
        this.modules = modules;
    }

    public String getidentity_ExemptionListID_ExemptionList() {
        return identity_ExemptionListID_ExemptionList;
    }

    public void setidentity_ExemptionListID_ExemptionList(String identity_ExemptionListID_ExemptionList) {
        this.identity_ExemptionListID_ExemptionList = identity_ExemptionListID_ExemptionList;
    }

    public boolean isMaterials() {
        return materials;
    }

    public void setMaterials(boolean materials) {
        this.materials = materials;
    }

    public boolean isHomogeneousMaterials() {
        return homogeneousMaterials;
    }

    public void setHomogeneousMaterials(boolean homogeneousMaterials) {
        this.homogeneousMaterials = homogeneousMaterials;
    }

    public boolean isOthers() {
        return others;
    }

    public void setOthers(boolean others) {
        this.others = others;
    }

    public boolean isExemptionLists() {
        return exemptionLists;
    }

    public void setExemptionLists(boolean exemptionLists) {
        this.exemptionLists = exemptionLists;
    }

    public boolean isMaterialGroups() {
        return materialGroups;
    }

    public void setMaterialGroups(boolean materialGroups) {
        this.materialGroups = materialGroups;
    }

    public boolean isManufacturings() {
        return manufacturings;
    }

    public void setManufacturings(boolean manufacturings) {
        this.manufacturings = manufacturings;
    }

    public String getwave_PSLRating_Package_ManufacturingInfo_() {
        return wave_PSLRating_Package_ManufacturingInfo_;
    }

    public void setwave_PSLRating_Package_ManufacturingInfo_(String wave_PSLRating_Package_ManufacturingInfo_) {
        this.wave_PSLRating_Package_ManufacturingInfo_ = wave_PSLRating_Package_ManufacturingInfo_;
    }

    public String getclassificationTemp_Package_ManufacturingInfo_() {
        return classificationTemp_Package_ManufacturingInfo_;
    }

    public void setclassificationTemp_Package_ManufacturingInfo_(String classificationTemp_Package_ManufacturingInfo_) {
        this.classificationTemp_Package_ManufacturingInfo_ = classificationTemp_Package_ManufacturingInfo_;
    }

    public String getmaxTimeWithin5_Package_ManufacturingInfo_() {
        return maxTimeWithin5_Package_ManufacturingInfo_;
    }

    public void setmaxTimeWithin5_Package_ManufacturingInfo_(String maxTimeWithin5_Package_ManufacturingInfo_) {
        this.maxTimeWithin5_Package_ManufacturingInfo_ = maxTimeWithin5_Package_ManufacturingInfo_;
    }

    public String getcomponentRampUpRate_Package_ManufacturingInfo_() {
        return componentRampUpRate_Package_ManufacturingInfo_;
    }

    public void setcomponentRampUpRate_Package_ManufacturingInfo_(String componentRampUpRate_Package_ManufacturingInfo_) {
        this.componentRampUpRate_Package_ManufacturingInfo_ = componentRampUpRate_Package_ManufacturingInfo_;
    }

    public String getwaveAddInfo_PSLRating_Package_ManufacturingInfo_() {
        return waveAddInfo_PSLRating_Package_ManufacturingInfo_;
    }

    public void setwaveAddInfo_PSLRating_Package_ManufacturingInfo_(String waveAddInfo_PSLRating_Package_ManufacturingInfo_) {
        this.waveAddInfo_PSLRating_Package_ManufacturingInfo_ = waveAddInfo_PSLRating_Package_ManufacturingInfo_;
    }

    public String getreflowAddInfo_PSLRating_Package_ManufacturingInfo_() {
        return reflowAddInfo_PSLRating_Package_ManufacturingInfo_;
    }

    public void setreflowAddInfo_PSLRating_Package_ManufacturingInfo_(String reflowAddInfo_PSLRating_Package_ManufacturingInfo_) {
        this.reflowAddInfo_PSLRating_Package_ManufacturingInfo_ = reflowAddInfo_PSLRating_Package_ManufacturingInfo_;
    }

    public String getreflow_PSLRating_Package_ManufacturingInfo_() {
        return reflow_PSLRating_Package_ManufacturingInfo_;
    }

    public void setreflow_PSLRating_Package_ManufacturingInfo_(String reflow_PSLRating_Package_ManufacturingInfo_) {
        this.reflow_PSLRating_Package_ManufacturingInfo_ = reflow_PSLRating_Package_ManufacturingInfo_;
    }

    public String getpreheatMinTemp_Package_ManufacturingInfo_() {
        return preheatMinTemp_Package_ManufacturingInfo_;
    }

    public void setpreheatMinTemp_Package_ManufacturingInfo_(String preheatMinTemp_Package_ManufacturingInfo_) {
        this.preheatMinTemp_Package_ManufacturingInfo_ = preheatMinTemp_Package_ManufacturingInfo_;
    }

    public String getpreheatMaxTemp_Package_ManufacturingInfo_() {
        return preheatMaxTemp_Package_ManufacturingInfo_;
    }

    public void setpreheatMaxTemp_Package_ManufacturingInfo_(String preheatMaxTemp_Package_ManufacturingInfo_) {
        this.preheatMaxTemp_Package_ManufacturingInfo_ = preheatMaxTemp_Package_ManufacturingInfo_;
    }

    public String getcomponentTempSpike_Package_ManufacturingInfo_() {
        return componentTempSpike_Package_ManufacturingInfo_;
    }

    public void setcomponentTempSpike_Package_ManufacturingInfo_(String componentTempSpike_Package_ManufacturingInfo_) {
        this.componentTempSpike_Package_ManufacturingInfo_ = componentTempSpike_Package_ManufacturingInfo_;
    }

    public String getpreheatDuration_Package_ManufacturingInfo_() {
        return preheatDuration_Package_ManufacturingInfo_;
    }

    public void setpreheatDuration_Package_ManufacturingInfo_(String preheatDuration_Package_ManufacturingInfo_) {
        this.preheatDuration_Package_ManufacturingInfo_ = preheatDuration_Package_ManufacturingInfo_;
    }

    public RepeatTable getUniqueIDTable() {
        return uniqueIDTable;
    }

    public void setUniqueIDTable(RepeatTable uniqueIDTable) {
        this.uniqueIDTable = uniqueIDTable;
    }

    public RepeatTable getTerminalTable() {
        return terminalTable;
    }

    public void setTerminalTable(RepeatTable terminalTable) {
        this.terminalTable = terminalTable;
    }

    /**
     * The material must be a MaterialTable, and index must lie inside its count array.
     */
    public int getCB(int index) {
        return ((MaterialTable) getMaterial()).count[index];
    }

    public void setCB(int index, int value) {
        ((MaterialTable) getMaterial()).count[index] = value;
    }

    public String gettimeAbove217_Package_ManufacturingInfo_() {
        return timeAbove217_Package_ManufacturingInfo_;
    }

    public void settimeAbove217_Package_ManufacturingInfo_(String timeAbove217_Package_ManufacturingInfo_) {
        this.timeAbove217_Package_ManufacturingInfo_ = timeAbove217_Package_ManufacturingInfo_;
    }

    public String getcomponentRampDownRate_Package_ManufacturingInfo_() {
        return componentRampDownRate_Package_ManufacturingInfo_;
    }

    public void setcomponentRampDownRate_Package_ManufacturingInfo_(String componentRampDownRate_Package_ManufacturingInfo_) {
        this.componentRampDownRate_Package_ManufacturingInfo_ = componentRampDownRate_Package_ManufacturingInfo_;
    }

    public String getidentity_MaterialGroupListID_MaterialGroupList() {
        return identity_MaterialGroupListID_MaterialGroupList;
    }

    public void setidentity_MaterialGroupListID_MaterialGroupList(String identity_MaterialGroupListID_MaterialGroupList) {
        this.identity_MaterialGroupListID_MaterialGroupList = identity_MaterialGroupListID_MaterialGroupList;
    }

    public String getExemptVersion() {
        return exemptVersion;
    }

    /**
     * Recurses through the link map, so the whole subtree ends up with the same exemption version.
     */
    public void setExemptVersion(String exemptVersion) {
        this.exemptVersion = exemptVersion;
        for (int i = 0; i < getNode().getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) getNode().getChildAt(i);
            ((SubProduct) (((SubProductTree) tree).getLink().get(child))).setExemptVersion(exemptVersion);
        }
    }

    /**
     * Looks up the cell editor stored under the current version in the static ComboBoxMapXML map.
     * An empty version gives null without a lookup.
     */
    public DefaultCellEditor getExempt() {
        if (exemptVersion.equals("")) {
            return null;
        }
        return (DefaultCellEditor) ComboBoxMapXML.exempt.get(exemptVersion);
    }

    /**
     * Same version-keyed lookup as getExempt, against the exemption table map, cast to a String
     * array.
     */
    public String[] getListExempt() {
        if (exemptVersion.equals("")) {
            return null;
        }
        return (String[]) ComboBoxMapXML.exemptTable.get(exemptVersion);
    }

    /**
     * Version-keyed lookup of the material group editor. An empty version gives null.
     */
    public DefaultCellEditor getMaterialG() {
        if (materialGVersion.equals("")) {
            return null;
        }
        return (DefaultCellEditor) ComboBoxMapXML.materialG.get(materialGVersion);
    }

    public String getMaterialGVersion() {
        return materialGVersion;
    }

    /**
     * Copies the version down the whole subtree, which keeps the MaterialGroupListID that getValue
     * writes the same throughout the subtree.
     */
    public void setMaterialGVersion(String materialGVersion) {
        this.materialGVersion = materialGVersion;
        for (int i = 0; i < getNode().getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) getNode().getChildAt(i);
            ((SubProduct) (((SubProductTree) tree).getLink().get(child))).setMaterialGVersion(materialGVersion);
        }
    }

    /**
     * Unlike getValue, this walk skips child nodes that have no SubProduct in the link map.
     */
    public void UpdateTables() {
        if (subProductView != null) {
            subProductView.UpdateTables();
        }
        for (int i = 0; i < getNode().getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) getNode().getChildAt(i);
            SubProduct subProduct = (SubProduct) (((SubProductTree) getTree()).getLink().get(child));
            if (subProduct != null)
                subProduct.UpdateTables();
        }
    }

    /**
     * Dropping the reference after dispose lets the other methods see that no view is open. The
     * walk then closes every descendant's view, again skipping unmapped children.
     */
    public void closeView() {
        if (subProductView != null) {
            subProductView.dispose();
            subProductView = null;
        }

        for (int i = 0; i < getNode().getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) getNode().getChildAt(i);
            SubProduct subProduct = (SubProduct) (((SubProductTree) getTree()).getLink().get(child));
            if (subProduct != null)
                subProduct.closeView();
        }
    }

    public String getrevision_SubstanceCategoryListID_SubstanceCategoryList_() {
        return revision_SubstanceCategoryListID_SubstanceCategoryList_;
    }

    public void setrevision_SubstanceCategoryListID_SubstanceCategoryList_(String revision_SubstanceCategoryListID_SubstanceCategoryList_) {
        this.revision_SubstanceCategoryListID_SubstanceCategoryList_ = revision_SubstanceCategoryListID_SubstanceCategoryList_;
    }

    public String getauthority_SubstanceCategoryListID_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_() {
        return authority_SubstanceCategoryListID_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_;
    }

    public void setauthority_SubstanceCategoryListID_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_(String authority_SubstanceCategoryListID_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_) {
        this.authority_SubstanceCategoryListID_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_ = authority_SubstanceCategoryListID_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_;
    }

    public String getauthority_ExemptionListID_ExemptionList_MaterialInfo_() {
        return authority_ExemptionListID_ExemptionList_MaterialInfo_;
    }

    public void setauthority_ExemptionListID_ExemptionList_MaterialInfo_(String authority_ExemptionListID_ExemptionList_MaterialInfo_) {
        this.authority_ExemptionListID_ExemptionList_MaterialInfo_ = authority_ExemptionListID_ExemptionList_MaterialInfo_;
    }

    public String getidentity_QueryList_MaterialInfo_() {
        return identity_QueryList_MaterialInfo_;
    }

    public void setidentity_QueryList_MaterialInfo_(String identity_QueryList_MaterialInfo_) {
        this.identity_QueryList_MaterialInfo_ = identity_QueryList_MaterialInfo_;
    }

    public String getidentity_MaterialGroupListID_MaterialGroupList_MaterialInfo_() {
        return identity_MaterialGroupListID_MaterialGroupList_MaterialInfo_;
    }

    public void setidentity_MaterialGroupListID_MaterialGroupList_MaterialInfo_(String identity_MaterialGroupListID_MaterialGroupList_MaterialInfo_) {
        this.identity_MaterialGroupListID_MaterialGroupList_MaterialInfo_ = identity_MaterialGroupListID_MaterialGroupList_MaterialInfo_;
    }

    public String getauthority_MaterialGroupListID_MaterialGroupList_MaterialInfo_() {
        return authority_MaterialGroupListID_MaterialGroupList_MaterialInfo_;
    }

    public void setauthority_MaterialGroupListID_MaterialGroupList_MaterialInfo_(String authority_MaterialGroupListID_MaterialGroupList_MaterialInfo_) {
        this.authority_MaterialGroupListID_MaterialGroupList_MaterialInfo_ = authority_MaterialGroupListID_MaterialGroupList_MaterialInfo_;
    }

    public String getauthority_SubstanceCategoryListID_SubstanceCategoryList_MaterialInfo_() {
        return authority_SubstanceCategoryListID_SubstanceCategoryList_MaterialInfo_;
    }

    public void setauthority_SubstanceCategoryListID_SubstanceCategoryList_MaterialInfo_(String authority_SubstanceCategoryListID_SubstanceCategoryList_MaterialInfo_) {
        this.authority_SubstanceCategoryListID_SubstanceCategoryList_MaterialInfo_ = authority_SubstanceCategoryListID_SubstanceCategoryList_MaterialInfo_;
    }

    public String getauthority_SubstanceID_Substance_SubstanceCategory_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_() {
        return authority_SubstanceID_Substance_SubstanceCategory_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_;
    }

    public void setauthority_SubstanceID_Substance_SubstanceCategory_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_(String authority_SubstanceID_Substance_SubstanceCategory_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_) {
        this.authority_SubstanceID_Substance_SubstanceCategory_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_ = authority_SubstanceID_Substance_SubstanceCategory_SubstanceCategoryList_HomogeneousMaterial_HomogeneousMaterialList_MaterialInfo_;
    }

    public String getidentity_ExemptionListID_ExemptionList_MaterialInfo_() {
        return identity_ExemptionListID_ExemptionList_MaterialInfo_;
    }

    public void setidentity_ExemptionListID_ExemptionList_MaterialInfo_(String identity_ExemptionListID_ExemptionList_MaterialInfo_) {
        this.identity_ExemptionListID_ExemptionList_MaterialInfo_ = identity_ExemptionListID_ExemptionList_MaterialInfo_;
    }

    public String getdescription_Exemption_ExemptionList_MaterialInfo_() {
        return description_Exemption_ExemptionList_MaterialInfo_;
    }

    public void setdescription_Exemption_ExemptionList_MaterialInfo_(String description_Exemption_ExemptionList_MaterialInfo_) {
        this.description_Exemption_ExemptionList_MaterialInfo_ = description_Exemption_ExemptionList_MaterialInfo_;
    }
}
