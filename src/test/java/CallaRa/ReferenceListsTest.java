/*
 * Checks that ComboBoxMapXML, loaded once before all tests, exposes the reference lists as chooser
 * entries, lookup maps and version lists. It also checks that ComboBoxMap, read from the class
 * path, yields the same entries, and that an extra file in a copy of the exemption folder becomes
 * one more version.
 */
package CallaRa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The reference lists in the working directory and on the class path, as the choosers read them.
 */
class ReferenceListsTest {

    @BeforeAll
    static void load() {
        ComboBoxMapXML.createMap();
    }

    /**
     * Reads the items of the JComboBox the editor wraps, in list order.
     */
    static Object[] entries(javax.swing.DefaultCellEditor editor) {
        JComboBox box = (JComboBox) editor.getComponent();
        Object[] entries = new Object[box.getItemCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = box.getItemAt(i);
        }
        return entries;
    }

    @Test
    void choosersOfferTheListsEntries() {
        // Only the first five level entries are compared, so entries added after them do not break
        // this check.
        assertEquals(Arrays.asList("R", "A", "I", "Requester", "Supplier"), Arrays.asList(entries(ComboBoxMapXML.level)).subList(0, 5));
        assertEquals("7439-92-1", ComboBoxMapXML.cas.get("Lead"));
        assertNotNull(ComboBoxMapXML.sub.get("Lead/Lead Compounds"));
        assertTrue(Arrays.asList(ComboBoxMapXML.getExemptionVersions()).containsAll(Arrays.asList("", "EL2006/690/EC", "1.0")));
        assertTrue(Arrays.asList(ComboBoxMapXML.getMGVersions()).contains("1.0"));
        assertTrue(ComboBoxMapXML.levelIds.contains("EU-RoHS"), "a material-summary file is one more level");
        // exemptTable maps a version to its entry texts; null entries are allowed, hence the null
        // check.
        String[] exemptions = (String[]) ComboBoxMapXML.exemptTable.get("EL2006/690/EC");
        assertTrue(Arrays.stream(exemptions).anyMatch(e -> e != null && e.startsWith("5 - Lead in glass")));
    }

    @Test
    void classPathListsHoldTheSameEntries() {
        ComboBoxMap.createMap();
        assertEquals(ComboBoxMapXML.cas, ComboBoxMap.cas);
        assertArrayEquals(entries((javax.swing.DefaultCellEditor) ComboBoxMapXML.subCat.get("R")), entries((javax.swing.DefaultCellEditor) ComboBoxMap.subCat.get("R")));
    }

    @Test
    void anExtraExemptionFileIsOneMoreVersion(@TempDir Path dir) throws Exception {
        // The working directory's ExemptionLists folder is copied, so only the temp copy is
        // written to.
        for (File list : new File("ExemptionLists").listFiles()) {
            Files.copy(list.toPath(), dir.resolve(list.getName()));
        }
        Files.writeString(dir.resolve("extra.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ExemptionList>"
                + "<ExemptionListID identity=\"EXTRA-1\" authority=\"IPC\"/><Exemption identity=\"X1\" description=\"Extra\"/></ExemptionList>");
        // The folder is restored in finally, so other tests see the real lists even if loading
        // fails.
        String folder = ComboBoxMapXML.exemptFolder;
        ComboBoxMapXML.exemptFolder = dir.toString();
        try {
            ComboBoxMapXML.createMapExemptConf();
        } finally {
            ComboBoxMapXML.exemptFolder = folder;
        }
        assertTrue(ComboBoxMapXML.isExemptionVersion("EXTRA-1"));
        // An entry is shown as "identity - description".
        assertEquals(Arrays.asList(entries((javax.swing.DefaultCellEditor) ComboBoxMapXML.exempt.get("EXTRA-1"))).toString(), "[X1 - Extra]");
    }
}
