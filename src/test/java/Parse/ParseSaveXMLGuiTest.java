/*
 * Fills a ScribaView through its setters, repeat tables and product tree, then checks Save, New
 * and Open. Saving, clearing, opening and saving again must give identical bytes, and the values,
 * escaping and attachment bytes must come back. A second test checks that an unknown exemption
 * version is logged while the rest of the file still loads.
 */
package Parse;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CallaRa.AttachementTable;
import CallaRa.ComboBoxMapXML;
import CallaRa.ExemptTable;
import CallaRa.MaterialGroupTable;
import CallaRa.MaterialTable;
import CallaRa.RepeatTable;

import ReadConf.SubProduct;

import View.ScribaView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Save, New and Open through the main window's own classes.
 */
class ParseSaveXMLGuiTest {

    @BeforeAll
    static void lists() {
        ComboBoxMapXML.createMap();
    }

    /**
     * A declaration with two products, a sub-product, phones, an attachment, exemptions, queries,
     * material groups, a material summary with an Other row and homogeneous materials.
     */
    static ScribaView fill(Path dir) throws Exception {
        ScribaView view = new ScribaView();
        view.setname_RequestCompany_Request_BusinessInfo_MainDeclaration_("Req & Co");
        view.setdate_Request_BusinessInfo_MainDeclaration_("2026-12-01");
        view.setsupplierCheckbox_Request_BusinessInfo_MainDeclaration_("true");
        view.setname_SupplyCompany_Response_BusinessInfo_MainDeclaration_("Supplier \"S\"");
        view.setcity_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_("Lyon");
        // Three setCellValue calls and an addRow(0) leave this table with two phone rows, which
        // the open test checks by row count.
        view.repeat[2].setCellValue(2, "+33 1 23");
        view.repeat[2].setCellValue(3, "work");
        view.repeat[2].addRow(0);
        view.repeat[2].setCellValue(2, "+33 4 56");
        File attached = dir.resolve("note.bin").toFile();
        // The bytes include 0 and 255, so the base64 round trip is tested on binary data.
        Files.write(attached.toPath(), new byte[]{0, 1, 2, (byte) 255, 10});
        ((AttachementTable) view.repeat[4]).encodeFileData(0, attached.getAbsolutePath());
        view.repeat[4].setCellValue(2, "note");
        view.repeat[4].setCellValue(3, "bin");
        view.otherMaterialTable.setCellValue(2, "Beryllium");
        view.otherMaterialTable.setCellValue(3, "0.1%");

        SubProduct first = view.getSubProductTree().addProduct();
        first.Update("comment_", "first <product>");
        first.Update("unitType_", "each");
        first.Update("mslRating_Package_ManufacturingInfo_", "3");
        RepeatTable ids = first.getProductTable();
        ids.setCellValue(2, "REQ-1");
        ids.setCellValue(4, "PN-1");
        ids.setCellValue(9, "1.5");
        ids.setCellValue(10, "g");
        ids.setCellValue(13, "SN1");
        ids.addRow(11);
        ids.setCellValue(13, "SN2");
        ((ExemptTable) first.getExemptionList()).setVersion("EL2006/690/EC");
        // The same exemption entry goes into both the exemption list and the homogeneous row.
        String exemption = first.getListExempt()[1];
        first.getExemptionList().setCellValue(2, exemption);
        RepeatTable euro = (RepeatTable) first.getQueryList().get(0);
        euro.setCellValue(3, "true");
        euro.addRow(0);
        euro.setCellValue(3, "false");
        RepeatTable custom = (RepeatTable) first.getQueryList().get(3);
        custom.setCellValue(2, "Contains no asbestos");
        custom.setCellValue(3, "true");
        ((MaterialGroupTable) first.getMaterialGroup()).setVersion("1.0");
        first.getMaterialGroup().setCellValue(2, "Stainless steel");
        first.getMaterialGroup().setCellValue(3, "2");
        first.getMaterialGroup().addRow(0);
        first.getMaterialGroup().setCellValue(2, "Tin & lead");
        MaterialTable summary = (MaterialTable) first.getMaterial();
        // Level index 1 is added, one cell of row 0 column 3 is set to "false", and Update then
        // runs on the summary.
        summary.addLevel(1);
        summary.model.setValueAt("false", 0, 3);
        summary.Update();
        RepeatTable homogeneous = first.getHomogeneousMaterial();
        homogeneous.setCellValue(2, "Solder");
        homogeneous.setCellValue(3, "Tin & lead");
        homogeneous.setCellValue(8, "R");
        // The text and number entered here match entries that ReferenceListsTest checks in
        // ComboBoxMapXML.
        homogeneous.setCellValue(9, "Lead/Lead Compounds");
        homogeneous.setCellValue(12, "Lead");
        homogeneous.setCellValue(13, "7439-92-1");
        homogeneous.setCellValue(14, exemption);
        homogeneous.addRow(10);
        homogeneous.setCellValue(12, "Mercury");

        // first's node allows children once this call has run, so the sub-product nests under it.
        SubProduct sub = view.getSubProductTree().addSubProduct(first.getNode());
        sub.Update("numberOfInstances_", "4");
        sub.getProductTable().setCellValue(4, "PN-1-A");
        sub.getHomogeneousMaterial().setCellValue(2, "Plating");
        // The second product gets only a part number, which the saved file must show as
        // itemNumber="PN-2".
        view.getSubProductTree().addProduct().getProductTable().setCellValue(4, "PN-2");
        return view;
    }

    @Test
    void openGivesBackEveryValueAndTheSameBytes(@TempDir Path dir) throws Exception {
        ScribaView view = fill(dir);
        File saved = dir.resolve("a.xml").toFile(), again = dir.resolve("b.xml").toFile();
        ParseSaveXML.save(view, saved);
        // newDeclaration must empty the fields, so the open that follows cannot pass on values
        // left over in the window.
        view.newDeclaration();
        assertEquals("", view.getname_RequestCompany_Request_BusinessInfo_MainDeclaration_());
        ParseSaveXML.open(view, saved);
        ParseSaveXML.save(view, again);
        // On failure the message is the second file's text.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(again.toPath()), Files.readString(again.toPath()));

        assertEquals("Req & Co", view.getname_RequestCompany_Request_BusinessInfo_MainDeclaration_());
        assertEquals(2, view.repeat[2].model.getRowCount());
        String xml = Files.readString(saved.toPath());
        // The fragments check escaping as well as values: "&" must be written as "&amp;".
        for (String part : new String[]{"itemNumber=\"PN-1-A\"", "itemNumber=\"PN-2\"", "identity=\"SN2\"", "response=\"true\"",
            "statement=\"Contains no asbestos\"", "name=\"Stainless steel\"", "name=\"Tin &amp; lead\"", "identity=\"Other\"", "name=\"Beryllium\"",
            "identity=\"7439-92-1\"", "<Substance name=\"Mercury\">", "numberOfInstances=\"4\"", "mslRating=\"3\"", "<Phone number=\"+33 4 56\"", "materialGroupName=\"Tin &amp; lead\""}) {
            assertTrue(xml.contains(part), part);
        }
        File back = dir.resolve("back.bin").toFile();
        // The attachment is decoded from the reopened view, not from the view before saving.
        net.iharder.Base64.decodeToFile(((AttachementTable) view.repeat[4]).getFileData(0), back.getAbsolutePath());
        assertArrayEquals(new byte[]{0, 1, 2, (byte) 255, 10}, Files.readAllBytes(back.toPath()));
    }

    @Test
    void anUnknownExemptionVersionIsLogged(@TempDir Path dir) throws Exception {
        ScribaView view = fill(dir);
        File saved = dir.resolve("a.xml").toFile();
        ParseSaveXML.save(view, saved);
        // Every occurrence of the version name is replaced, so the file names an exemption version
        // that is not in the lists.
        Files.writeString(saved.toPath(), Files.readString(saved.toPath()).replace("EL2006/690/EC", "EL-unknown"));
        ParseSaveXML.open(view, saved);
        // The message shows the whole log on failure.
        assertTrue(View.FileWarning.log.getText().contains("EL-unknown"), View.FileWarning.log.getText());
        assertEquals("Req & Co", view.getname_RequestCompany_Request_BusinessInfo_MainDeclaration_(), "the rest still loads");
    }
}
