/*
 * Keeps the declaration's products and sub-products as a Swing tree in which each node under the
 * root is keyed in the link map to its SubProduct. addProduct and addSubProduct each create a
 * node, insert it through the DefaultTreeModel so the tree redraws, register the SubProduct and
 * give its tables their starting rows. removeNode and clear drop map entries along with the nodes,
 * so the map and the tree stay in step. A double click opens the selected node's SubProductView,
 * which is built once and then reused.
 */
package View;

import CallaRa.ChinaQueryTable;
import CallaRa.EuroQueryTable;
import CallaRa.ExemptTable;
import CallaRa.HomogeneousTable;
import CallaRa.MaterialGroupTable;
import CallaRa.MaterialTable;
import CallaRa.ProductTable;
import CallaRa.QueryTable;
import CallaRa.ReachQueryTable;

import ReadConf.SubProduct;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The declaration's products under one root. Each node's SubProduct, with its tables, is in the
 * link map.
 */
public class SubProductTree extends JTree {

    /**
     * Raw map from DefaultMutableTreeNode to SubProduct; every lookup casts the value to
     * SubProduct, so nothing else may be put in. The root has no entry.
     */
    private HashMap link = new HashMap();
    private ScribaView view;
    private DefaultMutableTreeNode root;
    /**
     * One counter serves products and sub-products, so their labels share a single sequence: after
     * two products, the next sub-product's label ends in 3.
     */
    private int count = 0;

    public SubProductTree(ScribaView view) {
        // The true argument makes the model ask each node's getAllowsChildren, so a node built
        // with allowsChildren false is drawn as a leaf.
        super(new DefaultTreeModel(new DefaultMutableTreeNode(ScribaView.bundle.getString("MainDeclaration")), true));
        this.view = view;
        root = (DefaultMutableTreeNode) getModel().getRoot();
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // getSelectedNode may give null or the root here; openNode ignores both.
                if (e.getClickCount() == 2) {
                    openNode(getSelectedNode());
                }
            }
        });
    }

    public HashMap getLink() {
        return link;
    }

    /**
     * The products directly under the root, in the tree's order; sub-products are reached through
     * their product.
     */
    public List<SubProduct> getProducts() {
        List<SubProduct> products = new ArrayList<SubProduct>();
        // Only the root's direct children are read, so sub-products nested under a product never
        // appear in this list.
        for (int i = 0; i < root.getChildCount(); i++) {
            products.add((SubProduct) link.get(root.getChildAt(i)));
        }
        return products;
    }

    public ScribaView getView() {
        return view;
    }

    public DefaultMutableTreeNode getSelectedNode() {
        TreePath path = getSelectionPath();
        // Null when nothing is selected.
        return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    /**
     * A product with one empty row in each of its tables, and the three fixed query lists and
     * one custom list.
     */
    public SubProduct addProduct() {
        // Pre-increment, so the first label ends in 1.
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(ScribaView.bundle.getString("PRODUCT") + " " + (++count));
        ((DefaultTreeModel) getModel()).insertNodeInto(node, root, root.getChildCount());
        SubProduct subProduct = new SubProduct(node, this);
        link.put(node, subProduct);
        subProduct.setProductTable(new ProductTable());
        // addRow(0) leaves the product, exemption, custom query, material-group and homogeneous
        // tables each with one row to fill; the material table gets none here.
        subProduct.getProductTable().addRow(0);
        subProduct.setExemptionList(new ExemptTable("", subProduct));
        subProduct.getExemptionList().addRow(0);
        subProduct.addQuery(new EuroQueryTable());
        subProduct.addQuery(new ChinaQueryTable());
        subProduct.addQuery(new ReachQueryTable());
        QueryTable custom = new QueryTable(view, "QueryList_MaterialInfo_");
        custom.addRow(0);
        subProduct.addQuery(custom);
        subProduct.setMaterialGroup(new MaterialGroupTable("", subProduct));
        subProduct.getMaterialGroup().addRow(0);
        subProduct.setMaterial(new MaterialTable(view.otherMaterialTable));
        subProduct.setHomogeneousMaterial(new HomogeneousTable(view.requestMaterialTable, subProduct));
        subProduct.getHomogeneousMaterial().addRow(0);
        // The new product is handed the main window's two Request_BusinessInfo_MainDeclaration_
        // values before its view is ever built.
        subProduct.UpdateProduct(view.getRequest_BusinessInfo_MainDeclaration_(), view.getRequest_BusinessInfo_MainDeclaration_1());
        // Expanding the root makes the new child visible.
        expandPath(new TreePath(root.getPath()));
        return subProduct;
    }

    /**
     * A sub-product has no children of its own until one is added under it; only such leaves
     * write their homogeneous materials.
     */
    public SubProduct addSubProduct(DefaultMutableTreeNode parent) {
        // Callers get null for no parent or for the root, and must check for it.
        if (parent == null || parent == root) {
            return null;
        }
        // Sub-product nodes are created with allowsChildren false, so the flag has to be switched
        // on before anything can be inserted under one.
        parent.setAllowsChildren(true);
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(ScribaView.bundle.getString("SUBPRODUCT") + " " + (++count), false);
        ((DefaultTreeModel) getModel()).insertNodeInto(node, parent, parent.getChildCount());
        SubProduct subProduct = new SubProduct(node, this);
        link.put(node, subProduct);
        // A sub-product gets only a product table and a homogeneous table. Having no exemption
        // list is what SubProductView uses to tell it apart from a product.
        subProduct.setProductTable(new ProductTable());
        subProduct.getProductTable().addRow(0);
        subProduct.setHomogeneousMaterial(new HomogeneousTable(view.requestMaterialTable, subProduct));
        subProduct.getHomogeneousMaterial().addRow(0);
        expandPath(new TreePath(parent.getPath()));
        return subProduct;
    }

    public void removeNode(DefaultMutableTreeNode node) {
        if (node == null || node == root) {
            return;
        }
        ((SubProduct) link.get(node)).closeView();
        // depthFirstEnumeration yields the node itself and all its descendants, so every
        // sub-product under it also leaves the map.
        for (java.util.Enumeration nodes = node.depthFirstEnumeration(); nodes.hasMoreElements();) {
            link.remove(nodes.nextElement());
        }
        ((DefaultTreeModel) getModel()).removeNodeFromParent(node);
    }

    public void openNode(DefaultMutableTreeNode node) {
        if (node == null || node == root) {
            return;
        }
        SubProduct subProduct = (SubProduct) link.get(node);
        // The view is built on first open and kept on the SubProduct. Because closing the window
        // only hides it, later opens reuse the same window.
        if (subProduct.subProductView == null) {
            subProduct.subProductView = new SubProductView(subProduct);
        }
        subProduct.subProductView.setVisible(true);
        subProduct.subProductView.toFront();
    }

    public void clear() {
        // getProducts reads the root's children, so this must run before removeAllChildren, or the
        // list would be empty.
        for (SubProduct product : getProducts()) {
            product.closeView();
        }
        root.removeAllChildren();
        link.clear();
        // Resetting the counter makes numbering restart at 1 for the next declaration.
        count = 0;
        ((DefaultTreeModel) getModel()).reload();
    }
}
