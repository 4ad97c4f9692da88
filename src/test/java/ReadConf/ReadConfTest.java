/*
 * Loads the tab configuration and checks that it describes four repeat tables, with a repeat entry
 * for each name. It also checks that the XML and text save configurations list the same root nodes
 * in the same order.
 */
package ReadConf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The configuration files that describe the repeat tables and the saved nodes.
 */
class ReadConfTest {

    @Test
    void tabConfDescribesTheFourRepeatTables() {
        ReadConf conf = new ReadConf();
        conf.ProcessConf();
        assertEquals(4, conf.name.length);
        assertEquals(conf.name.length, conf.repeat.length);
        ReadSaveConfXML xml = new ReadSaveConfXML();
        xml.ProcessSaveConf();
        ReadSaveConf text = new ReadSaveConf();
        text.ProcessSaveConf();
        // Comparing as lists makes order matter as well as content.
        assertEquals(java.util.Arrays.asList(xml.root), java.util.Arrays.asList(text.root), "tabsave.conf and tablesave.xml name the same nodes");
    }
}
