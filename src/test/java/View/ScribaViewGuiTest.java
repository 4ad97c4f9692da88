/*
 * Drives a live ScribaView window from code, as a user would. It adds products and subproducts
 * through the tree, clicks the + and - editors of repeat tables and types into cells. It then
 * checks how the tables, the attachment data, the request lock and the XML and PDF output respond.
 * The combo-box lists are loaded once for the class, and each test ends by starting a new
 * declaration and disposing the window, which also clears the static request lock.
 */
package View;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CallaRa.AttachementTable;
import CallaRa.ButtonEditor;
import CallaRa.ComboBoxMapXML;
import CallaRa.ExemptTable;
import CallaRa.MaterialTable;
import CallaRa.RepeatTable;

import Parse.ParseSaveXML;

import ReadConf.SubProduct;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The main window and the product tree as a user works them.
 */
class ScribaViewGuiTest {

    /**
     * JUnit makes a new test instance for each test method by default, so each test gets its own
     * window.
     */
    ScribaView view = new ScribaView();

    @BeforeAll
    static void lists() {
        // Runs once before any test, so the static map is filled before the first window's tables
        // are used.
        ComboBoxMapXML.createMap();
    }

    @AfterEach
    void close() {
        // newDeclaration runs before dispose so that state kept in static fields, such as the
        // request lock, is reset for the next test.
        view.newDeclaration();
        view.dispose();
    }

    /**
     * Selects the cell first, as a real click would, and then fires the editor's action with the
     * table as source; the action string is the button's label, + or -.
     */
    static void click(RepeatTable repeat, ButtonEditor button, String action, int row, int col) {
        repeat.table.changeSelection(row, col, false, false);
        button.actionPerformed(new ActionEvent(repeat.table, 0, action));
    }

    @Test
    void productTreeNodesOpenAndClose() {
        SubProduct product = view.getSubProductTree().addProduct();
        assertTrue(product.getNode().toString().startsWith(ScribaView.bundle.getString("PRODUCT")));
        // A new product comes with four query lists; index 3 is the custom list the lock test
        // uses, and the first three hold the answers it expects three choices for.
        assertEquals(4, product.getQueryList().size());
        assertEquals(6, ((RepeatTable) product.getQueryList().get(0)).table.getRowCount());
        SubProduct sub = view.getSubProductTree().addSubProduct(product.getNode());
        assertTrue(sub.getNode().toString().startsWith(ScribaView.bundle.getString("SUBPRODUCT")));
        view.getSubProductTree().openNode(sub.getNode());
        assertTrue(sub.subProductView.isVisible());
        // Removing the product takes its subproduct with it: the subproduct's window reference
        // becomes null and its node leaves the tree's node-to-product link map.
        view.getSubProductTree().removeNode(product.getNode());
        assertNull(sub.subProductView);
        assertFalse(view.getSubProductTree().getLink().containsKey(sub.getNode()));
    }

    @Test
    void plusAndMinusAddAndRemoveRows() {
        RepeatTable phones = view.repeat[2];
        // One + makes two rows, and the two - clicks below leave one row, because the last row is
        // kept.
        click(phones, phones.addButton, "+", 0, 0);
        assertEquals(2, phones.model.getRowCount());
        click(phones, phones.delButton, "-", 1, 1);
        click(phones, phones.delButton, "-", 0, 1);
        assertEquals(1, phones.model.getRowCount(), "the last entry stays");
        RepeatTable homogeneous = view.getSubProductTree().addProduct().getHomogeneousMaterial();
        // A + in column 10 of the homogeneous table adds a row whose column 9 stays null, so it
        // continues the category above, and whose column 10 shows + again.
        click(homogeneous, homogeneous.addButton, "+", 0, 10);
        assertNull(homogeneous.model.getValueAt(1, 9), "a substance row continues its category");
        assertEquals("+", homogeneous.model.getValueAt(1, 10));
    }

    @Test
    void choosersFillTheProductsTables() {
        SubProduct product = view.getSubProductTree().addProduct();
        view.getSubProductTree().openNode(product.getNode());
        ((ExemptTable) product.getExemptionList()).setVersion("EL2006/690/EC");
        assertNotNull(product.getExempt());
        // find returns the first checkbox in the product window, depth first; the test treats it
        // as the level chooser.
        JCheckBox level = find(product.subProductView.getContentPane(), JCheckBox.class);
        level.doClick();
        MaterialTable summary = (MaterialTable) product.getMaterial();
        // Ticking the box fills the summary table with count[0] rows, so the count and the row
        // count must agree.
        assertTrue(summary.count[0] > 0);
        assertEquals(summary.count[0], summary.model.getRowCount());
        // "+" then "-" on a list's row, as the table asks for their editors on a click
        summary.table.getCellEditor(0, 7);
        click(summary, summary.addButton, "+", 0, 7);
        summary.table.getCellEditor(1, 8);
        click(summary, summary.delButton, "-", 1, 8);
        // Unticking the box empties the table again.
        level.doClick();
        assertEquals(0, summary.model.getRowCount());
        // Setting columns 2, 3 and 4 builds column 0 from them joined by -, so A, B and 1 give
        // A-B-1.
        summary.setCellValue(2, "A");
        summary.setCellValue(3, "B");
        summary.setCellValue(4, "1");
        assertEquals("A-B-1", summary.model.getValueAt(0, 0), "id, authority and revision make the level");

        RepeatTable homogeneous = product.getHomogeneousMaterial();
        // Choosing R, a category and a listed substance by name fills column 13 with that
        // substance's CAS from the loaded lists.
        homogeneous.table.setValueAt("R", 0, 8);
        homogeneous.table.setValueAt("Lead/Lead Compounds", 0, 9);
        homogeneous.table.setValueAt("Lead", 0, 12);
        assertEquals("7439-92-1", homogeneous.model.getValueAt(0, 13));

        // The requester's own category, substance and CAS typed into requestMaterialTable become
        // choices for a homogeneous row whose column 8 is Requester, and picking them copies 1-2-3
        // into column 13.
        view.requestMaterialTable.setCellValue(2, "Own category");
        view.requestMaterialTable.setCellValue(3, "Own substance");
        view.requestMaterialTable.setCellValue(4, "1-2-3");
        homogeneous.addRow(6);
        homogeneous.table.setValueAt("Requester", 1, 8);
        assertNotNull(homogeneous.table.getCellEditor(1, 9));
        homogeneous.table.setValueAt("Own category", 1, 9);
        homogeneous.table.setValueAt("Own substance", 1, 12);
        assertEquals("1-2-3", homogeneous.model.getValueAt(1, 13));
    }

    @Test
    void attachmentsStayWithTheirRows(@TempDir Path dir) throws Exception {
        // Index 4 of view.repeat is an AttachementTable; one addRow leaves rows 0 and 1.
        AttachementTable files = (AttachementTable) view.repeat[4];
        files.addRow(0);
        File first = Files.writeString(dir.resolve("a.txt"), "first").toFile(), second = Files.writeString(dir.resolve("b.txt"), "second").toFile();
        // Row 1 is encoded before row 0 to show each row keeps its own data whatever the order;
        // the expected value comes from the same net.iharder Base64 library.
        files.encodeFileData(1, second.getAbsolutePath());
        files.encodeFileData(0, first.getAbsolutePath());
        assertEquals(net.iharder.Base64.encodeFromFile(second.getAbsolutePath()), files.getFileData(1));
        // + on the first row moves the second row's data down with it
        files.setFileData(1, "c2Vjb25k");
        click(files, files.addButton, "+", 0, 0);
        // After + on row 0, the new row at index 1 has empty data and the value set at index 1 is
        // now at index 2.
        assertEquals("", files.getFileData(1));
        assertEquals("c2Vjb25k", files.getFileData(2));
    }

    @Test
    void substanceRowsKeepTheirCas() {
        RepeatTable homogeneous = view.getSubProductTree().addProduct().getHomogeneousMaterial();
        homogeneous.table.setValueAt("R", 0, 8);
        homogeneous.table.setValueAt("Lead/Lead Compounds", 0, 9);
        // Lead oxide under the same category gets an empty column 13, unlike Lead, which gets a
        // CAS.
        homogeneous.table.setValueAt("Lead oxide", 0, 12);
        assertEquals("", homogeneous.model.getValueAt(0, 13), "a substance without a CAS");

        homogeneous = view.getSubProductTree().addProduct().getHomogeneousMaterial();
        // A blank column 8 with a typed category makes a free-text level, so the substance cell of
        // the row added below still gets an editor.
        homogeneous.setCellValue(8, " ");
        homogeneous.setCellValue(9, "Own category");
        homogeneous.addRow(10);
        assertNotNull(homogeneous.table.getCellEditor(1, 12), "a free-text level's substance row takes typed text");

        homogeneous = view.getSubProductTree().addProduct().getHomogeneousMaterial();
        homogeneous.setCellValue(8, "R");
        homogeneous.setCellValue(9, "Polybrominated Diphenylethers (PBDEs)");
        homogeneous.setCellValue(12, "Decabromodiphenyl ether");
        homogeneous.setCellValue(13, "1163-19-5");
        homogeneous.addRow(10);
        homogeneous.setCellValue(12, "Octabromodiphenyl ether");
        homogeneous.setCellValue(13, "32536-52-0");
        // Getting the editor for row 1's CAS cell must leave the typed 32536-52-0 in place.
        homogeneous.table.getCellEditor(1, 13);
        assertEquals("32536-52-0", homogeneous.model.getValueAt(1, 13), "the CAS editor keeps an opened substance row's CAS");
    }

    @Test
    void nodeValuesGoToTheirSubProduct() {
        SubProduct product = view.getSubProductTree().addProduct();
        view.getSubProductTree().openNode(product.getNode());
        // The first text field in the product window is taken as the comment field; typing into it
        // updates the SubProduct at once, with no save step.
        JTextField comment = find(product.subProductView.getContentPane(), JTextField.class);
        comment.setText("checked");
        assertEquals("checked", product.getcomment_());
        // Updating a value and the tables of an open product leaves its window shown.
        product.Update("unitType_", "each");
        product.UpdateTables();
        assertTrue(product.subProductView.isVisible());
    }

    @Test
    void distributeDropsTheRequesterColumns(@TempDir Path dir) throws Exception {
        SubProduct product = view.getSubProductTree().addProduct();
        view.setmode_BusinessInfo_MainDeclaration_("Distribute");
        // Distribute mode gives the product table 13 columns against 15 in Request/Reply, and the
        // saved XML has no requesterItemNumber.
        assertEquals(13, product.getProductTable().model.getColumnCount());
        File file = dir.resolve("d.xml").toFile();
        ParseSaveXML.save(view, file);
        assertFalse(Files.readString(file.toPath()).contains("requesterItemNumber"));
        product.getProductTable().addRow(9);
        assertNull(product.getProductTable().table.getCellEditor(1, 0), "an instance row's + and - cells take no editor");
        view.setmode_BusinessInfo_MainDeclaration_("Request/Reply");
        assertEquals(15, product.getProductTable().model.getColumnCount());
        // After switching back, column 2 carries the requester item number header from
        // CallaRa/Bundle.
        assertEquals(java.util.ResourceBundle.getBundle("CallaRa/Bundle").getString("REQUESTER_ITEM_NUMBER"), product.getProductTable().table.getColumnName(2));
    }

    @Test
    void onlyDatesGoToTheDateEditor() {
        RepeatTable ids = view.getSubProductTree().addProduct().getProductTable();
        Util.DateEditor date = (Util.DateEditor) ids.table.getCellEditor(0, 8);
        // Opening the editor with a date and then with text that is not a date must leave it
        // empty, not holding 2020-01-31 from the earlier call.
        date.getTableCellEditorComponent(ids.table, "2020-01-31", false, 0, 8);
        date.getTableCellEditorComponent(ids.table, "soon", false, 0, 8);
        assertEquals("", date.getCellEditorValue(), "no other row's date");
        ids.addRow(11);
        assertNull(ids.table.getCellEditor(1, 0), "an instance row's + and - cells take no editor");
    }

    @Test
    void lockingARequestKeepsItsDataAndQueries() {
        SubProduct product = view.getSubProductTree().addProduct();
        RepeatTable custom = (RepeatTable) product.getQueryList().get(3);
        // Setting the supplier checkbox to the string true before lockRequest makes the lock also
        // disable the version editor in column 6.
        view.setsupplierCheckbox_Request_BusinessInfo_MainDeclaration_("true");
        view.lockRequest();
        // finally runs newDeclaration even if an assert fails, because the lock is a static field
        // that would otherwise stay set for later tests.
        try {
            assertTrue(ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_);
            assertFalse(custom.table.getCellEditor(0, 0) instanceof ButtonEditor);
            for (int i = 0; i < 3; i++) {
                // The response column of each of the first three query lists must be a combo box.
                javax.swing.JComboBox response = (javax.swing.JComboBox) ((javax.swing.DefaultCellEditor) ((RepeatTable) product.getQueryList().get(i)).table.getCellEditor(0, 1)).getComponent();
                assertEquals(3, response.getItemCount(), "EU RoHS, China RoHS and REACH answers are \"\", false or true");
            }
            assertFalse(product.getProductTable().table.getCellEditor(0, 0) instanceof ButtonEditor);
            javax.swing.DefaultCellEditor version = (javax.swing.DefaultCellEditor) product.getProductTable().table.getCellEditor(0, 6);
            assertFalse(version.getComponent().isEnabled(), "the supplier's choice locks the version too");
            // The first tab of the first JTabbedPane found is the request tab, and its first text
            // field must be read-only.
            java.awt.Container requestTab = (java.awt.Container) find(view.getContentPane(), javax.swing.JTabbedPane.class).getComponentAt(0);
            assertFalse(find(requestTab, JTextField.class).isEditable());
        } finally {
            view.newDeclaration();
        }
        assertFalse(ScribaView.fieldLock_Request_BusinessInfo_MainDeclaration_);
    }

    @Test
    void exportWritesTheProductsAndPageFooters(@TempDir Path dir) throws Exception {
        SubProduct product = view.getSubProductTree().addProduct();
        // Each product and the subproduct get a distinct part number in column 4, so each can be
        // found in the PDF text.
        product.getProductTable().setCellValue(4, "PN-PDF-1");
        view.getSubProductTree().addSubProduct(product.getNode()).getProductTable().setCellValue(4, "PN-PDF-SUB");
        view.getSubProductTree().addProduct().getProductTable().setCellValue(4, "PN-PDF-2");
        File file = dir.resolve("d.pdf").toFile();
        view.exportPdf(file);
        try (PDDocument pdf = PDDocument.load(file)) {
            String text = new PDFTextStripper().getText(pdf);
            // The footer text uses the PDF's actual page count, so it holds however many pages the
            // export made.
            for (String part : new String[]{"PN-PDF-1", "PN-PDF-SUB", "PN-PDF-2", "1 of " + pdf.getNumberOfPages()}) {
                assertTrue(text.contains(part), part);
            }
        }
    }

    /**
     * Searches depth first and checks each component before its children, returning the first of
     * the type or null when none matches.
     */
    static <T> T find(java.awt.Container container, Class<T> type) {
        for (java.awt.Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof java.awt.Container) {
                T found = find((java.awt.Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
