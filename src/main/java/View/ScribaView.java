/*
 * Builds and runs the main editing window for one declaration. Every single-value field is kept in
 * the fields map under a long key whose first segment is the bundle key of its label. section and
 * addField create and place those widgets, and the get/set pairs at the end read and write them
 * through the two value methods. Repeat tables, material tables and the product tree hold the
 * list-like parts. Menu actions save the form to validate.xml or sign.xml, or copy a chosen file
 * to tmp.xml, in the working directory before handing over to validators, signers or PDF export.
 */
package View;

import CallaRa.AttachementTable;
import CallaRa.OtherMaterialTable;
import CallaRa.PhoneTable;
import CallaRa.ProductTable;
import CallaRa.RepeatTable;
import CallaRa.RequestMaterialTable;

import Parse.ParseSaveXML;

import Pdf.CreatePdf;

import ReadConf.SubProduct;

import Sign.AddCertificatesFrame;
import Sign.CheckCertificatesFrame;
import Sign.ScribaSignFrame;
import Sign.SelectCertificateFrame;

import validate.ValidateXML;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The main window: the business info of requester and supplier, the declaration's product tree,
 * and the menu of the actions on the whole declaration.
 */
public class ScribaView extends JFrame {

    /**
     * Public and static so the static helpers here, such as table, and other classes can share the
     * texts. getString throws MissingResourceException for a key missing from View/Bundle.
     */
    public static ResourceBundle bundle = ResourceBundle.getBundle("View/Bundle");
    /**
     * Created before any table, since the exemption and material-group tables log to its text.
     */
    public static FileWarning errorFrame;
    /**
     * Set while a received request is locked for the supplier's answer; the product and query
     * tables' editors read it.
     */
    public static boolean fieldLock_Request_BusinessInfo_MainDeclaration_ = false;

    /**
     * Must match the mode combo's item text exactly, because mode checks compare the combo's
     * current text with these constants.
     */
    static final String REQUEST_REPLY = "Request/Reply";
    /**
     * updateMode treats every mode text other than this one, including an empty text, as
     * Request/Reply.
     */
    static final String DISTRIBUTE = "Distribute";

    /** [1] authorizer phones, [2] request contact phones, [3] response contact phones, [4] attachments */
    public RepeatTable[] repeat = new RepeatTable[5];
    /**
     * Created once in initComponents and handed to SubProduct. newDeclaration only empties them,
     * so these references stay valid for the window's life.
     */
    public OtherMaterialTable otherMaterialTable;
    public RequestMaterialTable requestMaterialTable;

    /**
     * Maps each field key to its JTextField or JComboBox. Insertion order is kept, so
     * newDeclaration clears fields in creation order. A key must be registered before value reads
     * or writes it, because a missing key reaches the JTextField cast as null.
     */
    private final LinkedHashMap fields = new LinkedHashMap();
    /**
     * includeTree compares these labels with the string MaterialInfo to decide which node receives
     * the modules.
     */
    private JList sectionals = new JList(new String[]{"MaterialInfo", "ManufacturingInfo"});
    /**
     * Both lists allow several selected intervals. Their selections feed updateProducts, and
     * includeTree reads them when building the Include tree.
     */
    private JList modules = new JList(new String[]{"A - Query/Reply", "B - Material Group", "C - Material Summary", "D - Homogeneous Material"});
    /**
     * Null until initComponents reaches the tree panel. updateMode and updateProducts return early
     * while it is null.
     */
    private SubProductTree subProductTree;
    /**
     * Kept as a field so setLocked can walk it and switch every widget of the Request tab at once.
     */
    private JPanel requestPanel;

    public ScribaView() {
        // errorFrame is static, so a second ScribaView reuses the first one's warning window and
        // log.
        if (errorFrame == null) {
            errorFrame = new FileWarning();
        }
        // initComponents must run first, because newDeclaration needs the tree, the tables and
        // every field key in place.
        initComponents();
        newDeclaration();
    }

    private void initComponents() {
        // Closing the main window ends the whole program, including any other open frames.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle(bundle.getString("TITLE"));
        // Slot 0 of repeat stays null, so every loop over repeat starts at index 1. Each table
        // receives this window and a field key.
        repeat[1] = new PhoneTable(this, "number_Phone_Authorizer_Response_BusinessInfo_MainDeclaration_");
        repeat[2] = new PhoneTable(this, "number_Phone_Contact_Request_BusinessInfo_MainDeclaration_");
        repeat[3] = new PhoneTable(this, "number_Phone_Contact_Response_BusinessInfo_MainDeclaration_");
        // Slot 4 is an AttachementTable. newDeclaration casts it back to that type to call its own
        // clear.
        repeat[4] = new AttachementTable(this, "Attachment_MainDeclaration_");
        otherMaterialTable = new OtherMaterialTable();
        requestMaterialTable = new RequestMaterialTable();
        // SubProduct receives the material tables through static setters here, before
        // newDeclaration or any opened file can create a product.
        SubProduct.setOther(otherMaterialTable);
        SubProduct.setRequestMaterial(requestMaterialTable);

        // These three phone-number keys get text fields that are never placed in a panel. They
        // exist so their getters and setters work and newDeclaration clears them; the visible
        // numbers live in the phone tables.
        for (String person : new String[]{"Authorizer_Response", "Contact_Request", "Contact_Response"}) {
            fields.put("number_Phone_" + person + "_BusinessInfo_MainDeclaration_", new JTextField());
        }
        // The empty choice comes first, so clearing a combo, which selects index 0, leaves it
        // blank.
        String[] bool = {"", "false", "true"};
        // The top strip holds the version at position 0 and the mode combo added next at position
        // 1, so both share row 0.
        JPanel top = section("MainDeclaration", new String[]{"version_MainDeclaration_"});
        // The combo goes into fields before addField, because addField only looks widgets up and
        // never creates them.
        fields.put("mode_BusinessInfo_MainDeclaration_", new JComboBox(new String[]{REQUEST_REPLY, DISTRIBUTE}));
        addField(top, "mode_BusinessInfo_MainDeclaration_", 1);
        ((JComboBox) fields.get("mode_BusinessInfo_MainDeclaration_")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // JComboBox also fires this when its selection is changed from code, so setmode
                // and newDeclaration switch the product layout too.
                updateMode();
            }
        });
        // Registered before the Request and Declaration sections are built, so section finds these
        // combos and places them instead of creating text fields.
        fields.put("supplierCheckbox_Request_BusinessInfo_MainDeclaration_", new JComboBox(bool));
        fields.put("supplierAcceptance_Declaration_BusinessInfo_MainDeclaration_", new JComboBox(bool));

        // Several entries may be chosen at once. newDeclaration selects all of them.
        sectionals.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        modules.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        javax.swing.event.ListSelectionListener listener = new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                // Skips events while a selection is still being dragged, so products are refreshed
                // once per finished change.
                if (!e.getValueIsAdjusting()) {
                    updateProducts();
                }
            }
        };
        // One listener serves both lists, so a change in either one refreshes every product.
        sectionals.addListSelectionListener(listener);
        modules.addListSelectionListener(listener);
        JPanel include = new JPanel();
        include.setLayout(new BoxLayout(include, BoxLayout.X_AXIS));
        include.setBorder(BorderFactory.createTitledBorder(bundle.getString("Include")));
        include.add(new JScrollPane(sectionals));
        include.add(new JScrollPane(modules));

        // Everything in this column, including the include lists and both material tables, is
        // switched by setLocked, because setEditable walks requestPanel recursively.
        requestPanel = column(
                section("Request", new String[]{"docID_Request_BusinessInfo_MainDeclaration_", "date_Request_BusinessInfo_MainDeclaration_",
                    "respondByDate_Request_BusinessInfo_MainDeclaration_", "internalSupplierID_Request_BusinessInfo_MainDeclaration_",
                    "supplierCheckbox_Request_BusinessInfo_MainDeclaration_", "comment_Request_BusinessInfo_MainDeclaration_",
                    "name_RequestCompany_Request_BusinessInfo_MainDeclaration_", "identity_CompanyID_RequestCompany_Request_BusinessInfo_MainDeclaration_"}),
                contact("Contact_Request", 2), include,
                table("OtherMaterialList", otherMaterialTable, 600, 110), table("RequestMaterialList", requestMaterialTable, 600, 110));
        // The Response tab holds the supplier's contact and authorizer. These widgets are outside
        // requestPanel, so they stay editable when the request is locked.
        JPanel responsePanel = column(
                section("Response", new String[]{"docID_Response_BusinessInfo_MainDeclaration_", "date_Response_BusinessInfo_MainDeclaration_",
                    "comment_Response_BusinessInfo_MainDeclaration_", "name_SupplyCompany_Response_BusinessInfo_MainDeclaration_",
                    "identity_CompanyID_SupplyCompany_Response_BusinessInfo_MainDeclaration_"}),
                contact("Contact_Response", 3), contact("Authorizer_Response", 1));
        // The Declaration tab ends with the attachment table held in repeat[4].
        JPanel declarationPanel = column(
                section("Declaration", new String[]{"legalType_Declaration_BusinessInfo_MainDeclaration_", "legalDef_Declaration_BusinessInfo_MainDeclaration_",
                    "supplierAcceptance_Declaration_BusinessInfo_MainDeclaration_", "uncertaintyStatement_Declaration_BusinessInfo_MainDeclaration_"}),
                table("Attachment", repeat[4], 600, 110));

        JTabbedPane tabs = new JTabbedPane();
        // Each tab sits in a scroll pane, so long columns of sections can scroll instead of
        // stretching the window.
        tabs.addTab(bundle.getString("Request"), new JScrollPane(requestPanel));
        tabs.addTab(bundle.getString("Response"), new JScrollPane(responsePanel));
        tabs.addTab(bundle.getString("Declaration"), new JScrollPane(declarationPanel));

        // Created after the material tables and given this window. The buttons below act on
        // whichever node is selected when they are clicked.
        subProductTree = new SubProductTree(this);
        JPanel treePanel = new JPanel(new BorderLayout());
        treePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("PRODUCTS")));
        treePanel.add(new JScrollPane(subProductTree), BorderLayout.CENTER);
        JPanel treeButtons = new JPanel(new GridBagLayout());
        treeButtons.add(button("ADD_PRODUCT", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                subProductTree.addProduct();
            }
        }), constraints(0, 0));
        treeButtons.add(button("ADD_SUBPRODUCT", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // addSubProduct, removeNode and openNode all receive the node selected at the
                // moment of the click.
                subProductTree.addSubProduct(subProductTree.getSelectedNode());
            }
        }), constraints(1, 0));
        treeButtons.add(button("REMOVE", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                subProductTree.removeNode(subProductTree.getSelectedNode());
            }
        }), constraints(0, 1));
        treeButtons.add(button("OPEN", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                subProductTree.openNode(subProductTree.getSelectedNode());
            }
        }), constraints(1, 1));
        treePanel.add(treeButtons, BorderLayout.SOUTH);

        JPanel right = new JPanel(new BorderLayout());
        right.add(top, BorderLayout.NORTH);
        right.add(tabs, BorderLayout.CENTER);
        // The product tree is on the left and the fields on the right. 260 pixels is the tree's
        // starting width.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, right);
        split.setDividerLocation(260);
        getContentPane().add(split, BorderLayout.CENTER);
        // Set before pack, so the menu bar's height is included in the window size.
        setJMenuBar(menuBar());
        // This preferred size replaces what the contents ask for, so pack gives a 1200 by 800
        // window.
        setPreferredSize(new Dimension(1200, 800));
        pack();
    }

    /**
     * Every menu text below is a bundle key passed through item, so each key must exist in
     * View/Bundle.
     */
    private JMenuBar menuBar() {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu(bundle.getString("FILE"));
        file.add(item("NEW", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clears the current form at once, with no question about unsaved changes.
                newDeclaration();
            }
        }));
        file.add(item("OPEN...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                File in = chooseFile(false);
                if (in != null) {
                    // chooseFile returns null when the dialog is cancelled, and nothing is opened
                    // then.
                    openDeclaration(in);
                }
            }
        }));
        file.add(item("SAVE_AS...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                File out = chooseFile(true);
                // The success message shows only when saveDeclaration returned true. On failure,
                // saveDeclaration has already shown its own error.
                if (out != null && saveDeclaration(out)) {
                    JOptionPane.showMessageDialog(ScribaView.this, bundle.getString("FILE_SUCCESSFULLY_SAVED"), bundle.getString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }));
        file.add(item("EXPORT_PDF...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Uses the save dialog, so picking an existing file first asks before replacing
                // it.
                File out = chooseFile(true);
                if (out != null) {
                    exportPdf(out);
                }
            }
        }));
        file.add(item("EXIT", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Ends the program at once, without asking to save the form.
                System.exit(0);
            }
        }));
        JMenu tools = new JMenu(bundle.getString("TOOLS"));
        tools.add(item("VALIDATE", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                validateDeclaration();
            }
        }));
        tools.add(item("INCLUDE...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new tree is built from the current selections each time, so later list changes
                // do not reach a view that is already open.
                IncludeTreeView includeView = new IncludeTreeView();
                includeView.jPanelIncludeTree.add(includeTree());
                includeView.pack();
                includeView.setVisible(true);
            }
        }));
        tools.add(item("LOCK_REQUEST", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // From the menu the lock applies in any mode. Only the prompt in openDeclaration
                // checks the mode and the company name.
                lockRequest();
            }
        }));
        JMenu sign = new JMenu(bundle.getString("SIGNATURE"));
        sign.add(item("ADD_ID", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Starts the Add ID wizard at its first frame.
                new AddCertificatesFrame().setVisible(true);
            }
        }));
        sign.add(item("SIGN", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                signDeclaration();
            }
        }));
        sign.add(item("CHECK_SIGNATURES", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                checkSignatures();
            }
        }));
        JMenu help = new JMenu(bundle.getString("HELP"));
        help.add(item("HELP_HOMOGENEOUS", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new HelpHomogeneousRequester().setVisible(true);
            }
        }));
        help.add(item("WARNING", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Shows the shared warning window with whatever the last open logged.
                errorFrame.setVisible(true);
            }
        }));
        // The menus appear left to right in this order: file, tools, signature, help.
        bar.add(file);
        bar.add(tools);
        bar.add(sign);
        bar.add(help);
        return bar;
    }

    /**
     * Clears the declaration: every field, every repeat table back to one empty row, no product,
     * every sectional and module selected, and the requester's data unlocked.
     */
    public void newDeclaration() {
        // Products are removed first, so the mode and list-selection listeners fired below find no
        // products to change.
        subProductTree.clear();
        for (Object name : fields.keySet()) {
            // value with an empty string selects index 0 of a combo. This returns the mode to
            // Request/Reply and the yes/no combos to blank.
            value((String) name, "");
        }
        // Set after the loop, because the loop has just blanked this field as well.
        setversion_MainDeclaration_("2.0");
        // Starts at 1 because slot 0 of repeat holds no table.
        for (int i = 1; i < repeat.length; i++) {
            clearTable(repeat[i]);
        }
        ((AttachementTable) repeat[4]).clear();
        clearTable(otherMaterialTable);
        clearTable(requestMaterialTable);
        // Makes the Request tab editable again and resets the shared lock flag, since a new
        // declaration is not a locked request.
        setLocked(false);
        // Selects both sectionals and all four modules. Each of these calls fires the list
        // listener and thus updateProducts.
        sectionals.setSelectionInterval(0, 1);
        modules.setSelectionInterval(0, 3);
    }

    /**
     * Leaves one empty row.
     */
    public static void clearTable(RepeatTable repeatTable) {
        // An open editor would still hold its text. Cancelling drops that text instead of writing
        // it into a row that is about to be removed.
        if (repeatTable.table.isEditing()) {
            repeatTable.table.getCellEditor().cancelCellEditing();
        }
        // All rows are removed first, then one row is added through the table's own addRow.
        repeatTable.model.setRowCount(0);
        repeatTable.addRow(0);
    }

    /**
     * Returns false after showing the error, so validateDeclaration and signDeclaration can stop
     * without a second message.
     */
    public boolean saveDeclaration(File file) {
        try {
            ParseSaveXML.save(this, file);
            return true;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, bundle.getString("ERROR_THE_FILE_WAS_NOT_SAVED") + "\n" + ex.getMessage(), bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Checks the file's structure first; the user may stop there. A request that is answered in
     * the Request/Reply form may then be locked.
     */
    public void openDeclaration(File file) {
        try {
            // The warning window is told which file is being read, and its log is emptied before
            // validation writes to it, so only this file's messages remain.
            errorFrame.setFile(file);
            FileWarning.log.setText("");
            // When validateStructure returns false, nothing is loaded and the current form stays
            // as it was.
            if (!new ValidateXML().validateStructure(file, FileWarning.log)) {
                return;
            }
            // Fields, tables and products are filled from the file only after the structure check
            // has passed.
            ParseSaveXML.open(this, file);
            // Warnings produced by loading are shown without the user asking for them.
            if (FileWarning.log.getText().length() > 0) {
                errorFrame.setVisible(true);
            }
            // The lock is offered only in Request/Reply mode with a requester company name filled
            // in. Answering No leaves everything editable.
            if (REQUEST_REPLY.equals(getmode_BusinessInfo_MainDeclaration_()) && !getname_RequestCompany_Request_BusinessInfo_MainDeclaration_().equals("")
                    && JOptionPane.showConfirmDialog(this, bundle.getString("LOCK_THE_REQUEST_TO_ANSWER_IT?"), bundle.getString("LOCK_REQUEST"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                lockRequest();
            }
        } catch (Exception ex) {
            // An exception from checking, loading or locking ends here, and its message is shown.
            JOptionPane.showMessageDialog(this, ex.getMessage(), bundle.getString("EXCEPTION"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void exportPdf(File file) {
        try {
            // A new CreatePdf is made for each export and given this window. Any exception it
            // throws is shown in an error dialog.
            new CreatePdf(this).generate(file);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Validates the declaration as saved: the full schema, then the schematron rules.
     */
    public void validateDeclaration() {
        // The form is written to validate.xml in the working directory, replacing any earlier
        // copy, and is validated from that file.
        File file = new File("validate.xml");
        if (!saveDeclaration(file)) {
            return;
        }
        try {
            // The schema is read from the classpath root. If this call throws, the schematron step
            // is skipped and the exception text is shown.
            new ValidateXML().validate(file, getClass().getResourceAsStream("/IPC1752Schema.xsd"), true);
            String report = schematron.Validate.validateFile(file);
            // A report that is empty or only whitespace is replaced by the no-failure text. The
            // text area is 20 rows by 80 columns inside a scroll pane.
            JTextArea text = new JTextArea(report.trim().equals("") ? bundle.getString("NO_RULE_FAILED") : report, 20, 80);
            text.setEditable(false);
            JOptionPane.showMessageDialog(this, new JScrollPane(text), bundle.getString("VALIDATE"), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The supplier signs the Response, the requester the Request, with the ID chosen in the
     * Add ID wizard.
     */
    public void signDeclaration() {
        // Without an alias, only the chooser opens and this call ends. The user must choose Sign
        // again once an alias is set.
        if (SelectCertificateFrame.alias == null) {
            new SelectCertificateFrame().setVisible(true);
            return;
        }
        Object[] elements = {"Response", "Request"};
        // Response is offered first as the default. Closing or cancelling the dialog returns null,
        // and nothing is signed.
        Object element = JOptionPane.showInputDialog(this, bundle.getString("SIGN_AS"), bundle.getString("SIGN"), JOptionPane.QUESTION_MESSAGE, null, elements, elements[0]);
        // The form is saved to sign.xml in the working directory before the signing frame opens. A
        // failed save stops here.
        if (element != null && saveDeclaration(new File("sign.xml"))) {
            // The chosen element name is passed twice, together with the stored alias.
            new ScribaSignFrame(this, element.toString(), element.toString(), SelectCertificateFrame.alias).setVisible(true);
        }
    }

    public void checkSignatures() {
        File in = chooseFile(false);
        if (in == null) {
            return;
        }
        try {
            // The chosen file is copied over tmp.xml in the working directory, replacing any
            // earlier copy, and the original file is not changed. A failed copy stops before the
            // check window opens.
            Files.copy(in.toPath(), new File("tmp.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        new CheckCertificatesFrame(this).setVisible(true);
    }

    /**
     * Switches every product between the Request/Reply and the Distribute layout.
     */
    void updateMode() {
        // Any mode other than Distribute, including an empty text, counts as Request/Reply.
        boolean request = !DISTRIBUTE.equals(getmode_BusinessInfo_MainDeclaration_());
        // ProductTable.request is static and records the layout the products now have, so a
        // repeated event with the same mode changes nothing.
        if (request == ProductTable.request || subProductTree == null) {
            return;
        }
        // For example, going from Request/Reply to Distribute calls removeRequest on each product
        // and then sets the flag to false. Choosing Distribute again returns at the check above.
        for (SubProduct product : subProductTree.getProducts()) {
            if (request) {
                product.addRequest();
            } else {
                product.removeRequest();
            }
        }
        // Set only after the loop, so once it ends the flag matches the products' layout.
        ProductTable.request = request;
    }

    /**
     * Locks the requester's data of a received request: its fields become read-only, and the
     * products' IDs and queries can no longer be added or removed.
     */
    public void lockRequest() {
        // The Request tab is locked first, then each product in turn.
        setLocked(true);
        // Only the exact text true counts. Both blank and false give false.
        boolean supplierChoice = "true".equals(getsupplierCheckbox_Request_BusinessInfo_MainDeclaration_());
        for (SubProduct product : subProductTree.getProducts()) {
            // The supplier-choice flag goes to LockProductID, and its inverse goes to
            // enableVersion.
            product.LockProductID(supplierChoice);
            product.LockProductQuery();
            product.enableVersion(!supplierChoice);
        }
    }

    private void setLocked(boolean locked) {
        // The static flag is set before the widgets change, so the table editors that read it see
        // the new state.
        fieldLock_Request_BusinessInfo_MainDeclaration_ = locked;
        setEditable(requestPanel, !locked);
    }

    private static void setEditable(Component component, boolean enabled) {
        // Text fields become read-only rather than disabled, so their text stays readable and can
        // still be selected.
        if (component instanceof JTextField) {
            ((JTextField) component).setEditable(enabled);
        } else if (component instanceof JComboBox || component instanceof javax.swing.JTable || component instanceof JList) {
            // Combos, tables and lists are disabled as a whole. They are tested before the
            // Container branch, so their inner parts are not walked.
            component.setEnabled(enabled);
        } else if (component instanceof java.awt.Container) {
            // Any other container, including panels and scroll panes, is walked recursively. Leaf
            // components such as labels are left as they are.
            for (Component child : ((java.awt.Container) component).getComponents()) {
                setEditable(child, enabled);
            }
        }
    }

    /**
     * Refreshes the section flags of every product from the sectional and module selections.
     */
    public void updateProducts() {
        if (subProductTree == null) {
            return;
        }
        for (SubProduct product : subProductTree.getProducts()) {
            // Each product reads the current selections of both lists itself.
            product.UpdateProduct(sectionals, modules);
        }
    }

    private File chooseFile(boolean save) {
        // Starts in the working directory.
        JFileChooser chooser = new JFileChooser(new File(".").getAbsolutePath());
        int result = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        // Cancel, closing the dialog and a dialog error all give null.
        if (result != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = chooser.getSelectedFile();
        // Only the save dialog asks before replacing an existing file. Any answer other than Yes
        // gives null.
        if (save && file.exists() && JOptionPane.showConfirmDialog(this, bundle.getString("DO_YOU_WANT_TO_REPLACE_THE_EXISTING_FILE_?"), bundle.getString("SAVE_FILE"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return null;
        }
        return file;
    }

    /**
     * The Include block as a tree: each selected sectional, with the selected modules under
     * MaterialInfo.
     */
    private IncludeTree includeTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(bundle.getString("Include"));
        IncludeTree tree = new IncludeTree(root, this);
        // Sectionals appear in list order, one node each, and each node is linked to a new
        // Sectionnal.
        for (Object sectional : sectionals.getSelectedValuesList()) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(sectional);
            root.add(node);
            tree.addLink(node, new Sectionnal());
            // Only MaterialInfo receives module children; ManufacturingInfo stays a leaf.
            if ("MaterialInfo".equals(sectional)) {
                for (Object module : modules.getSelectedValuesList()) {
                    node.add(new DefaultMutableTreeNode(module));
                }
            }
        }
        // getRowCount is read again on each pass, so rows revealed by expanding an earlier row are
        // expanded too. With both sectionals and four modules selected, the count grows during the
        // loop and every level ends up open.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        return tree;
    }

    private JMenuItem item(String key, ActionListener action) {
        JMenuItem item = new JMenuItem(bundle.getString(key));
        item.addActionListener(action);
        return item;
    }

    private JButton button(String key, ActionListener action) {
        JButton button = new JButton(bundle.getString(key));
        button.addActionListener(action);
        return button;
    }

    /**
     * Each call returns a new object, so callers such as addField may change weights on it freely.
     * Insets are 2 and 4 pixels, with horizontal fill.
     */
    static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.insets = new Insets(2, 4, 2, 4);
        c.fill = GridBagConstraints.HORIZONTAL;
        return c;
    }

    /**
     * Stacks the parts top to bottom with a 4-pixel strut after each one, including the last.
     */
    private static JPanel column(Component... parts) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        for (Component part : parts) {
            panel.add(part);
            panel.add(Box.createVerticalStrut(4));
        }
        return panel;
    }

    /**
     * A titled panel with one labelled field per name, two to a line. A label is the bundle text
     * of the attribute, the part of the name before its first "_".
     */
    private JPanel section(String title, String[] names) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(bundle.getString(title)));
        // Two fields per row. For example, the first two names share row 0 across grid columns 0
        // to 3, and the third starts row 1.
        for (int i = 0; i < names.length; i++) {
            // A key registered earlier, such as one of the yes/no combos, is reused instead of
            // getting a new 20-column text field.
            if (!fields.containsKey(names[i])) {
                fields.put(names[i], new JTextField(20));
            }
            addField(panel, names[i], i);
        }
        return panel;
    }

    private void addField(JPanel panel, String name, int i) {
        // The key must contain an underscore, or substring is given -1 and throws. For
        // docID_Request_BusinessInfo_MainDeclaration_ the label key is docID.
        String attribute = name.substring(0, name.indexOf('_'));
        // For example, i = 3 puts the label in column 2 and the field in column 3 of row 1.
        panel.add(new JLabel(bundle.getString(attribute)), constraints((i % 2) * 2, i / 2));
        GridBagConstraints c = constraints((i % 2) * 2 + 1, i / 2);
        // Only field cells get horizontal weight, so extra width goes to the fields and the labels
        // keep their size.
        c.weightx = 1;
        panel.add((Component) fields.get(name), c);
    }

    /**
     * A person's panel: name, title, comment, e-mail and address, then the phone table.
     */
    private JPanel contact(String element, int phones) {
        // For example, Contact_Request gives the suffix
        // _Contact_Request_BusinessInfo_MainDeclaration_, which is also the suffix of the matching
        // getter and setter names below.
        String path = "_" + element + "_BusinessInfo_MainDeclaration_";
        // phones selects the repeat slot, 1, 2 or 3 as filled in initComponents, so each person
        // gets its own phone table.
        JPanel panel = column(section("Email", new String[]{"address_Email" + path, "type_Email" + path}),
                section("SurfaceAddress", new String[]{"street_SurfaceAddress" + path, "city_SurfaceAddress" + path,
                    "stateProvince_SurfaceAddress" + path, "postalCode_SurfaceAddress" + path, "country_SurfaceAddress" + path,
                    "internal_SurfaceAddress" + path, "type_SurfaceAddress" + path}),
                table("Phone", repeat[phones], 600, 110));
        // The inner title is the element's first word, Contact or Authorizer, while the outer
        // border uses the whole element key.
        JPanel person = column(section(element.substring(0, element.indexOf('_')), new String[]{"name" + path, "title" + path, "comment" + path}), panel);
        person.setBorder(BorderFactory.createTitledBorder(bundle.getString(element)));
        return person;
    }

    /**
     * Static so it needs no window. The table goes into a scroll pane of the given preferred size,
     * which is 600 by 110 in every call here.
     */
    static JPanel table(String title, RepeatTable repeatTable, int width, int height) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(bundle.getString(title)));
        JScrollPane scroll = new JScrollPane(repeatTable.table);
        scroll.setPreferredSize(new Dimension(width, height));
        panel.add(scroll, BorderLayout.CENTER);
        return panel;
    }

    private String value(String name) {
        Object field = fields.get(name);
        if (field instanceof JComboBox) {
            Object selected = ((JComboBox) field).getSelectedItem();
            // A combo with no selection reads as the empty string; any other item is turned into
            // text with toString.
            return selected == null ? "" : selected.toString();
        }
        // Any field that is not a combo is taken to be a JTextField.
        return ((JTextField) field).getText();
    }

    private void value(String name, String value) {
        Object field = fields.get(name);
        if (field instanceof JComboBox) {
            JComboBox combo = (JComboBox) field;
            // An empty value selects the first item instead of searching for an empty one. The
            // value must not be null, since equals is called on it.
            if (value.equals("") && combo.getItemCount() > 0) {
                combo.setSelectedIndex(0);
            } else {
                // On a non-editable combo, a value that is not among its items leaves the current
                // selection unchanged.
                combo.setSelectedItem(value);
            }
        } else {
            ((JTextField) field).setText(value);
        }
    }

    /** the sectionals list */
    public JList getRequest_BusinessInfo_MainDeclaration_() {
        // Returns the live sectionals list itself, so callers read and change the selection the
        // window shows.
        return sectionals;
    }

    /** the modules list */
    public JList getRequest_BusinessInfo_MainDeclaration_1() {
        // Returns the live modules list, in the same way as the sectionals getter above.
        return modules;
    }

    public SubProductTree getSubProductTree() {
        return subProductTree;
    }

    /**
     * Each get/set pair below forwards to value with the key that follows get or set in its own
     * name. A new field needs its key registered in section or initComponents, plus a matching
     * pair.
     */
    public String getaddress_Email_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("address_Email_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setaddress_Email_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("address_Email_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getaddress_Email_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("address_Email_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setaddress_Email_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("address_Email_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getaddress_Email_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("address_Email_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setaddress_Email_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("address_Email_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    /**
     * The Authorizer_Response keys belong to the authorizer panel on the Response tab and stay
     * editable under a lock.
     */
    public String getcity_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("city_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setcity_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("city_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    /**
     * Contact_Request keys are inside requestPanel, so they become read-only once the request is
     * locked.
     */
    public String getcity_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("city_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setcity_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("city_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getcity_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("city_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setcity_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("city_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getcomment_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("comment_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setcomment_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("comment_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getcomment_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("comment_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setcomment_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("comment_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getcomment_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("comment_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setcomment_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("comment_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getcomment_Request_BusinessInfo_MainDeclaration_() {
        return value("comment_Request_BusinessInfo_MainDeclaration_");
    }

    public void setcomment_Request_BusinessInfo_MainDeclaration_(String value) {
        value("comment_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getcomment_Response_BusinessInfo_MainDeclaration_() {
        return value("comment_Response_BusinessInfo_MainDeclaration_");
    }

    public void setcomment_Response_BusinessInfo_MainDeclaration_(String value) {
        value("comment_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getcountry_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("country_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setcountry_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("country_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getcountry_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("country_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setcountry_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("country_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getcountry_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("country_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setcountry_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("country_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getdate_Request_BusinessInfo_MainDeclaration_() {
        return value("date_Request_BusinessInfo_MainDeclaration_");
    }

    public void setdate_Request_BusinessInfo_MainDeclaration_(String value) {
        value("date_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getdate_Response_BusinessInfo_MainDeclaration_() {
        return value("date_Response_BusinessInfo_MainDeclaration_");
    }

    public void setdate_Response_BusinessInfo_MainDeclaration_(String value) {
        value("date_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getdocID_Request_BusinessInfo_MainDeclaration_() {
        return value("docID_Request_BusinessInfo_MainDeclaration_");
    }

    public void setdocID_Request_BusinessInfo_MainDeclaration_(String value) {
        value("docID_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getdocID_Response_BusinessInfo_MainDeclaration_() {
        return value("docID_Response_BusinessInfo_MainDeclaration_");
    }

    public void setdocID_Response_BusinessInfo_MainDeclaration_(String value) {
        value("docID_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getidentity_CompanyID_RequestCompany_Request_BusinessInfo_MainDeclaration_() {
        return value("identity_CompanyID_RequestCompany_Request_BusinessInfo_MainDeclaration_");
    }

    public void setidentity_CompanyID_RequestCompany_Request_BusinessInfo_MainDeclaration_(String value) {
        value("identity_CompanyID_RequestCompany_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getidentity_CompanyID_SupplyCompany_Response_BusinessInfo_MainDeclaration_() {
        return value("identity_CompanyID_SupplyCompany_Response_BusinessInfo_MainDeclaration_");
    }

    public void setidentity_CompanyID_SupplyCompany_Response_BusinessInfo_MainDeclaration_(String value) {
        value("identity_CompanyID_SupplyCompany_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getinternalSupplierID_Request_BusinessInfo_MainDeclaration_() {
        return value("internalSupplierID_Request_BusinessInfo_MainDeclaration_");
    }

    public void setinternalSupplierID_Request_BusinessInfo_MainDeclaration_(String value) {
        value("internalSupplierID_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getinternal_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("internal_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setinternal_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("internal_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getinternal_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("internal_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setinternal_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("internal_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getinternal_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("internal_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setinternal_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("internal_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getlegalDef_Declaration_BusinessInfo_MainDeclaration_() {
        return value("legalDef_Declaration_BusinessInfo_MainDeclaration_");
    }

    public void setlegalDef_Declaration_BusinessInfo_MainDeclaration_(String value) {
        value("legalDef_Declaration_BusinessInfo_MainDeclaration_", value);
    }

    public String getlegalType_Declaration_BusinessInfo_MainDeclaration_() {
        return value("legalType_Declaration_BusinessInfo_MainDeclaration_");
    }

    public void setlegalType_Declaration_BusinessInfo_MainDeclaration_(String value) {
        value("legalType_Declaration_BusinessInfo_MainDeclaration_", value);
    }

    /**
     * Returns the combo's item text, which is REQUEST_REPLY or DISTRIBUTE.
     */
    public String getmode_BusinessInfo_MainDeclaration_() {
        return value("mode_BusinessInfo_MainDeclaration_");
    }

    /**
     * Setting the mode fires the combo's listener and thus updateMode, which may add or remove
     * every product's request part.
     */
    public void setmode_BusinessInfo_MainDeclaration_(String value) {
        value("mode_BusinessInfo_MainDeclaration_", value);
    }

    public String getname_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("name_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setname_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("name_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getname_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("name_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setname_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("name_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getname_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("name_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setname_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("name_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    /**
     * openDeclaration reads this to decide whether to offer locking. An empty name means no
     * prompt.
     */
    public String getname_RequestCompany_Request_BusinessInfo_MainDeclaration_() {
        return value("name_RequestCompany_Request_BusinessInfo_MainDeclaration_");
    }

    public void setname_RequestCompany_Request_BusinessInfo_MainDeclaration_(String value) {
        value("name_RequestCompany_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getname_SupplyCompany_Response_BusinessInfo_MainDeclaration_() {
        return value("name_SupplyCompany_Response_BusinessInfo_MainDeclaration_");
    }

    public void setname_SupplyCompany_Response_BusinessInfo_MainDeclaration_(String value) {
        value("name_SupplyCompany_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getpostalCode_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("postalCode_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setpostalCode_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("postalCode_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getpostalCode_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("postalCode_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setpostalCode_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("postalCode_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getpostalCode_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("postalCode_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setpostalCode_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("postalCode_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getrespondByDate_Request_BusinessInfo_MainDeclaration_() {
        return value("respondByDate_Request_BusinessInfo_MainDeclaration_");
    }

    public void setrespondByDate_Request_BusinessInfo_MainDeclaration_(String value) {
        value("respondByDate_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getstateProvince_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("stateProvince_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setstateProvince_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("stateProvince_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getstateProvince_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("stateProvince_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setstateProvince_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("stateProvince_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getstateProvince_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("stateProvince_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setstateProvince_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("stateProvince_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getstreet_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("street_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setstreet_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("street_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getstreet_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("street_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setstreet_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("street_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getstreet_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("street_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setstreet_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("street_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    /**
     * A yes/no combo, so its value is empty, false or true.
     */
    public String getsupplierAcceptance_Declaration_BusinessInfo_MainDeclaration_() {
        return value("supplierAcceptance_Declaration_BusinessInfo_MainDeclaration_");
    }

    public void setsupplierAcceptance_Declaration_BusinessInfo_MainDeclaration_(String value) {
        value("supplierAcceptance_Declaration_BusinessInfo_MainDeclaration_", value);
    }

    /**
     * lockRequest treats only the text true as the supplier's choice.
     */
    public String getsupplierCheckbox_Request_BusinessInfo_MainDeclaration_() {
        return value("supplierCheckbox_Request_BusinessInfo_MainDeclaration_");
    }

    /**
     * A value other than the three combo items leaves the selection unchanged.
     */
    public void setsupplierCheckbox_Request_BusinessInfo_MainDeclaration_(String value) {
        value("supplierCheckbox_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String gettitle_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("title_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void settitle_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("title_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String gettitle_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("title_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void settitle_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("title_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String gettitle_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("title_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void settitle_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("title_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String gettype_Email_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("type_Email_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void settype_Email_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("type_Email_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String gettype_Email_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("type_Email_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void settype_Email_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("type_Email_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String gettype_Email_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("type_Email_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void settype_Email_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("type_Email_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String gettype_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("type_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void settype_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("type_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String gettype_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("type_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void settype_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("type_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String gettype_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("type_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void settype_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("type_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getuncertaintyStatement_Declaration_BusinessInfo_MainDeclaration_() {
        return value("uncertaintyStatement_Declaration_BusinessInfo_MainDeclaration_");
    }

    public void setuncertaintyStatement_Declaration_BusinessInfo_MainDeclaration_(String value) {
        value("uncertaintyStatement_Declaration_BusinessInfo_MainDeclaration_", value);
    }

    /**
     * newDeclaration sets this to 2.0 after clearing all fields.
     */
    public String getversion_MainDeclaration_() {
        return value("version_MainDeclaration_");
    }

    public void setversion_MainDeclaration_(String value) {
        value("version_MainDeclaration_", value);
    }

    /**
     * The three phone-number keys have text fields that are not on screen, so these values are
     * only held, not shown.
     */
    public String getnumber_Phone_Authorizer_Response_BusinessInfo_MainDeclaration_() {
        return value("number_Phone_Authorizer_Response_BusinessInfo_MainDeclaration_");
    }

    public void setnumber_Phone_Authorizer_Response_BusinessInfo_MainDeclaration_(String value) {
        value("number_Phone_Authorizer_Response_BusinessInfo_MainDeclaration_", value);
    }

    public String getnumber_Phone_Contact_Request_BusinessInfo_MainDeclaration_() {
        return value("number_Phone_Contact_Request_BusinessInfo_MainDeclaration_");
    }

    public void setnumber_Phone_Contact_Request_BusinessInfo_MainDeclaration_(String value) {
        value("number_Phone_Contact_Request_BusinessInfo_MainDeclaration_", value);
    }

    public String getnumber_Phone_Contact_Response_BusinessInfo_MainDeclaration_() {
        return value("number_Phone_Contact_Response_BusinessInfo_MainDeclaration_");
    }

    public void setnumber_Phone_Contact_Response_BusinessInfo_MainDeclaration_(String value) {
        value("number_Phone_Contact_Response_BusinessInfo_MainDeclaration_", value);
    }
}
