/*
 * Builds the window for one tree node: text fields for its own values and then its tables. For a
 * product, which is told apart by having an exemption list, it also adds the version choosers,
 * query lists, material summary and manufacturing fields. Edits flow from the widgets into the
 * SubProduct through Update, setVersion, addLevel and removeLevel. Values flow back through
 * UpdateTables, which runs at construction and on every Observer notification. While UpdateTables
 * writes into the widgets, the updating flag makes the listeners skip those changes, so they are
 * not echoed back into the SubProduct.
 */
package View;

import CallaRa.ComboBoxMapXML;
import CallaRa.ExemptTable;
import CallaRa.MaterialGroupTable;
import CallaRa.MaterialTable;
import CallaRa.RepeatTable;

import ReadConf.SubProduct;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The window of one product or sub-product: its own values and its tables.
 */
public class SubProductView extends javax.swing.JFrame implements Observer {

    /**
     * Each name is the key passed to SubProduct.Update. Its label is the bundle entry for the text
     * before the first underscore, so "comment_ManufacturingInfo_" is labelled by "comment"; every
     * name therefore needs an underscore.
     */
    static final String[] PRODUCT_FIELDS = {"comment_", "unitType_"};
    static final String[] SUBPRODUCT_FIELDS = {"comment_", "numberOfInstances_"};
    static final String[] MANUFACTURING_FIELDS = {"comment_ManufacturingInfo_", "mslRating_Package_ManufacturingInfo_",
        "packageDesignator_Package_ManufacturingInfo_", "classificationTemp_Package_ManufacturingInfo_",
        "preheatDuration_Package_ManufacturingInfo_", "timeAbove217_Package_ManufacturingInfo_",
        "componentRampDownRate_Package_ManufacturingInfo_", "maxTimeWithin5_Package_ManufacturingInfo_",
        "componentRampUpRate_Package_ManufacturingInfo_", "preheatMinTemp_Package_ManufacturingInfo_",
        "preheatMaxTemp_Package_ManufacturingInfo_", "componentTempSpike_Package_ManufacturingInfo_",
        "numberProcessingCycles_Solder_Package_ManufacturingInfo_", "maxWaveSolderTemp_Solder_Package_ManufacturingInfo_",
        "maxTotalWaveTime_Solder_Package_ManufacturingInfo_", "wave_PSLRating_Package_ManufacturingInfo_",
        "waveAddInfo_PSLRating_Package_ManufacturingInfo_", "reflow_PSLRating_Package_ManufacturingInfo_",
        "reflowAddInfo_PSLRating_Package_ManufacturingInfo_"};

    private SubProduct subProduct;
    /**
     * Insertion order is kept, so UpdateTables fills the fields in the order they were laid out.
     */
    private Map fields = new LinkedHashMap();
    /**
     * Both stay null for a sub-product; UpdateTables tests exemptVersion to skip that part.
     */
    private JComboBox exemptVersion, materialGroupVersion;
    /**
     * Box i stands for level index i of the ComboBoxMapXML level lists.
     */
    private JCheckBox[] levels;
    private JPanel tables;
    /**
     * Set only while UpdateTables pushes values into the widgets.
     */
    private boolean updating = false;

    public SubProductView(SubProduct subProduct) {
        this.subProduct = subProduct;
        subProduct.addObserver(this);
        initComponents();
        UpdateTables();
    }

    private void initComponents() {
        // Hiding instead of disposing lets SubProductTree.openNode show this same window again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle(subProduct.getNode().toString());
        // Only addProduct sets an exemption list, so its presence marks a product.
        boolean product = subProduct.getExemptionList() != null;
        tables = new JPanel();
        tables.setLayout(new BoxLayout(tables, BoxLayout.Y_AXIS));
        tables.add(fields("VALUES", product ? PRODUCT_FIELDS : SUBPRODUCT_FIELDS));
        tables.add(ScribaView.table("ProductID", subProduct.getProductTable(), 1000, 90));
        if (product) {
            JPanel versions = new JPanel(new FlowLayout(FlowLayout.LEFT));
            exemptVersion = new JComboBox(ComboBoxMapXML.getExemptionVersions());
            materialGroupVersion = new JComboBox(ComboBoxMapXML.getMGVersions());
            versions.add(new JLabel(ScribaView.bundle.getString("EXEMPTION_VERSION")));
            versions.add(exemptVersion);
            versions.add(new JLabel(ScribaView.bundle.getString("MATERIAL_GROUP_VERSION")));
            versions.add(materialGroupVersion);
            exemptVersion.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Selections made by UpdateTables are not sent back as version changes.
                    if (!updating) {
                        ((ExemptTable) subProduct.getExemptionList()).setVersion((String) exemptVersion.getSelectedItem());
                    }
                }
            });
            materialGroupVersion.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!updating) {
                        ((MaterialGroupTable) subProduct.getMaterialGroup()).setVersion((String) materialGroupVersion.getSelectedItem());
                    }
                }
            });
            tables.add(versions);
            tables.add(ScribaView.table("ExemptionList", subProduct.getExemptionList(), 1000, 90));
            for (int i = 0; i < subProduct.getQueryList().size(); i++) {
                RepeatTable query = (RepeatTable) subProduct.getQueryList().get(i);
                // The height grows with the rows: 20 + 18 per row, counting at least one. For
                // example, 3 rows give 74 and an empty table gives 38.
                tables.add(ScribaView.table("QueryList", query, 1000, 20 + 18 * Math.max(1, query.table.getRowCount())));
            }
            tables.add(ScribaView.table("MaterialGroupList", subProduct.getMaterialGroup(), 1000, 90));
            tables.add(materialSummary());
        }
        // Both products and sub-products show their homogeneous materials.
        tables.add(ScribaView.table("HomogeneousMaterialList", subProduct.getHomogeneousMaterial(), 1000, 150));
        if (product) {
            tables.add(fields("ManufacturingInfo", MANUFACTURING_FIELDS));
        }
        getContentPane().add(new JScrollPane(tables), BorderLayout.CENTER);
        setPreferredSize(new Dimension(1100, 750));
        pack();
    }

    /**
     * One check box per substance-category list, and the button that copies the requester's
     * Other rows under the lists.
     */
    private JPanel materialSummary() {
        final MaterialTable material = (MaterialTable) subProduct.getMaterial();
        JPanel boxes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // levelIds, levelAuths and levelRevs are read as parallel lists, one box per index.
        levels = new JCheckBox[ComboBoxMapXML.levelIds.size()];
        for (int i = 0; i < levels.length; i++) {
            // The listener needs a final copy of the loop index.
            final int index = i;
            // The label joins id, authority and revision with hyphens.
            levels[i] = new JCheckBox(ComboBoxMapXML.levelIds.get(i) + "-" + ComboBoxMapXML.levelAuths.get(i) + "-" + ComboBoxMapXML.levelRevs.get(i));
            levels[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Ticking adds level index to the material table and unticking removes it.
                    // Boxes set by UpdateTables fire no action event, so they do not reach here.
                    if (levels[index].isSelected()) {
                        material.addLevel(index);
                    } else {
                        material.removeLevel(index);
                    }
                }
            });
            boxes.add(levels[i]);
        }
        JButton other = new JButton(ScribaView.bundle.getString("OTHER"));
        other.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clearing first means each press makes Update start from an empty table.
                material.clear();
                material.Update();
            }
        });
        boxes.add(other);
        JPanel panel = ScribaView.table("MaterialSummary", material, 1000, 200);
        // The check boxes and the button sit above the table, in the panel returned by
        // ScribaView.table.
        panel.add(boxes, BorderLayout.NORTH);
        return panel;
    }

    /**
     * Labelled fields, two to a line; each edit goes to SubProduct.Update.
     */
    private JPanel fields(String title, String[] names) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(ScribaView.bundle.getString(title)));
        for (int i = 0; i < names.length; i++) {
            final String name = names[i];
            final JTextField field = new JTextField(20);
            field.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    changed();
                }

                public void removeUpdate(DocumentEvent e) {
                    changed();
                }

                public void changedUpdate(DocumentEvent e) {
                    changed();
                }

                private void changed() {
                    // Text set by UpdateTables fires document events too; the flag keeps those
                    // from going back through Update.
                    if (!updating) {
                        subProduct.Update(name, field.getText());
                    }
                }
            });
            fields.put(name, field);
            // Two pairs per grid row: the label goes in column (i % 2) * 2, the field in the next
            // column, and the row is i / 2. For example, i = 3 puts the label in column 2 and the
            // field in column 3 of row 1.
            panel.add(new JLabel(ScribaView.bundle.getString(name.substring(0, name.indexOf('_')))), ScribaView.constraints((i % 2) * 2, i / 2));
            GridBagConstraints c = ScribaView.constraints((i % 2) * 2 + 1, i / 2);
            // Only the fields take extra width, so the labels keep their natural size.
            c.weightx = 1;
            panel.add(field, c);
        }
        return panel;
    }

    /**
     * Shows the node's current values, versions and chosen substance-category lists.
     */
    public void UpdateTables() {
        updating = true;
        for (Object name : fields.keySet()) {
            // A missing value is shown as an empty field.
            String value = subProduct.getValueView((String) name);
            ((JTextField) fields.get(name)).setText(value == null ? "" : value);
        }
        if (exemptVersion != null) {
            exemptVersion.setSelectedItem(subProduct.getExemptVersion());
            materialGroupVersion.setSelectedItem(subProduct.getMaterialGVersion());
            for (int i = 0; i < levels.length; i++) {
                // A positive getCB(i) ticks box i.
                levels[i].setSelected(subProduct.getCB(i) > 0);
            }
        }
        // Cleared after every widget is written, so later user edits reach the SubProduct again.
        updating = false;
        // The events can change table columns or editors, so the layout is redone.
        tables.revalidate();
        repaint();
    }

    /**
     * The SubProduct's events ("lockID", "lockQuery", "request", "NoRequest", "enableVersion",
     * "disableVersion") change its tables' columns or editors: show them again.
     */
    public void update(Observable o, Object arg) {
        // Every event, whatever its argument, refreshes the whole window.
        UpdateTables();
    }

    public void dispose() {
        // Once disposed, the window stops receiving SubProduct notifications.
        subProduct.deleteObserver(this);
        super.dispose();
    }
}
