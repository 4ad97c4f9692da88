/*
 * Writes a declaration out as hand-built XML text and reads one back into the view. Saving takes
 * each attribute from a view getter found by reflection from the attribute name and the element
 * path, writes the business info itself, and then hands the include section and each product to
 * their own writers, which share the static indent. Opening parses the file with DOM, resets the
 * view, and pushes attributes into setters named the same way. The repeat tables are filled by
 * appending a row and then setting its cells, and each table left empty gets one blank row. The
 * phone and attachment tables are picked by fixed indices into view.repeat, so save and open must
 * agree on them.
 */
package Parse;

import CallaRa.AttachementTable;
import CallaRa.ExemptTable;
import CallaRa.MaterialGroupTable;
import CallaRa.MaterialTable;
import CallaRa.ProductTable;
import CallaRa.QueryTable;
import CallaRa.RepeatTable;

import ReadConf.SubProduct;

import Util.Convert;

import View.IncludeTree;
import View.ScribaView;
import View.SubProductTree;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads and writes a whole declaration. An attribute of the business info is the view value
 * whose getter names its path: get&lt;attribute&gt;_&lt;Element&gt;_&lt;Parent&gt;_..._MainDeclaration_.
 */
public class ParseSaveXML {

    /**
     * Nesting level that the writers indent by, four spaces a level.
     */
    public static int indent = 0;

    /**
     * Written as the root's default namespace; on reading, only business-info children in this
     * namespace are descended into.
     */
    static final String NS = "http://webstds.ipc.org/175x/2.0";
    /**
     * Suffix of every business-info path: "Request" + BI gives
     * "Request_BusinessInfo_MainDeclaration_", so the attribute "comment" is read through
     * getcomment_Request_BusinessInfo_MainDeclaration_.
     */
    static final String BI = "_BusinessInfo_MainDeclaration_";
    /**
     * Shared by the request contact, the response contact and the authorizer, so the view needs
     * these getters under each of the three paths.
     */
    static final String[] PERSON = {"name", "title", "comment"};
    static final String[] ADDRESS = {"street", "city", "stateProvince", "country", "postalCode", "internal", "type"};

    /**
     * Elements are written in a fixed order. A missing getter makes getMethod throw, and the
     * exception reaches the caller after the finally block has closed the writer.
     */
    public static void save(ScribaView view, File file) throws Exception {
        // UTF-8, matching the encoding declared in the prolog written next.
        OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MainDeclaration xmlns=\"" + NS + "\""
                    + attributes(view, "MainDeclaration_", "version") + ">");
            out.write("\n  <BusinessInfo" + attributes(view, "BusinessInfo_MainDeclaration_", "mode") + ">");
            out.write("\n    <Request" + attributes(view, "Request" + BI, "comment", "docID", "date", "respondByDate", "internalSupplierID", "supplierCheckbox") + ">");
            out.write("\n      <RequestCompany" + attributes(view, "RequestCompany_Request" + BI, "name") + ">"
                    + "\n        <CompanyID" + attributes(view, "CompanyID_RequestCompany_Request" + BI, "identity") + "/>"
                    + "\n      </RequestCompany>");
            // Phone tables: 2 for the request contact, 3 for the response contact and 1 for the
            // authorizer, the same indices readBusinessInfo picks when reading.
            writePerson(out, view, "Contact", "Contact_Request", view.repeat[2]);
            out.write("\n    </Request>");
            out.write("\n    <Response" + attributes(view, "Response" + BI, "comment", "docID", "date") + ">");
            out.write("\n      <SupplyCompany" + attributes(view, "SupplyCompany_Response" + BI, "name") + ">"
                    + "\n        <CompanyID" + attributes(view, "CompanyID_SupplyCompany_Response" + BI, "identity") + "/>"
                    + "\n      </SupplyCompany>");
            writePerson(out, view, "Contact", "Contact_Response", view.repeat[3]);
            writePerson(out, view, "Authorizer", "Authorizer_Response", view.repeat[1]);
            out.write("\n    </Response>");
            out.write("\n    <Declaration" + attributes(view, "Declaration" + BI, "legalType", "legalDef", "supplierAcceptance", "uncertaintyStatement") + "/>");
            out.write("\n  </BusinessInfo>");
            new IncludeTree(view).getValue(out);
            // Each product starts at nesting level 0, so indentation left over by one product
            // cannot shift the next.
            for (SubProduct product : view.getSubProductTree().getProducts()) {
                indent = 0;
                product.getValue(out);
            }
            indent = 0;
            // repeat[4] holds the attachments, the table that open fills from Attachment elements.
            writeRows(out, view.repeat[4]);
            out.write("\n</MainDeclaration>\n");
        } finally {
            // Reset here as well, so a save that fails part way does not leave a nonzero level for
            // the next save.
            indent = 0;
            out.close();
        }
    }

    /**
     * For path "Contact_Request" the element takes its attributes from
     * "Contact_Request_BusinessInfo_MainDeclaration_", while Email and SurfaceAddress take theirs
     * from "Email_Contact_Request_..." and "SurfaceAddress_Contact_Request_...". The phone rows go
     * between the opening tag and Email.
     */
    private static void writePerson(OutputStreamWriter out, ScribaView view, String element, String path, RepeatTable phones) throws Exception {
        String full = "_" + path + BI;
        out.write("\n      <" + element + attributes(view, path + BI, PERSON) + ">");
        writeRows(out, phones);
        out.write("\n        <Email" + attributes(view, "Email" + full, "address", "type") + "/>");
        out.write("\n        <SurfaceAddress" + attributes(view, "SurfaceAddress" + full, ADDRESS) + "/>");
        out.write("\n      </" + element + ">");
    }

    /**
     * Rows whose values (the cells after "+" and "-") are all empty are left out.
     */
    private static void writeRows(OutputStreamWriter out, RepeatTable repeatTable) throws Exception {
        for (int i = 0; i < repeatTable.model.getRowCount(); i++) {
            boolean empty = true;
            // Only cells 2 and 3 are tested, and only against the empty string, so a row with a
            // null in either cell counts as not empty and is written.
            for (int j = 2; j < 4; j++) {
                empty &= "".equals(repeatTable.model.getValueAt(i, j));
            }
            if (!empty) {
                out.write(repeatTable.getValueOfRow(i));
            }
        }
    }

    /**
     * Builds one ` name="value"` pair per name, escaping the value. The getter must return a
     * String, because the result is cast to one. With no names the result is "".
     */
    private static String attributes(ScribaView view, String path, String... names) throws Exception {
        String s = "";
        for (String name : names) {
            String value = (String) view.getClass().getMethod("get" + name + "_" + path).invoke(view);
            s += " " + name + "=\"" + Convert.convertToXML(value) + "\"";
        }
        return s;
    }

    /**
     * Fills the view with the file's declaration. The structure check against the schema is the
     * caller's.
     */
    public static void open(ScribaView view, File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what makes getLocalName and getNamespaceURI return values below.
        factory.setNamespaceAware(true);
        // With this feature the parser rejects any file that has a DOCTYPE declaration and throws.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element main = factory.newDocumentBuilder().parse(file).getDocumentElement();
        view.newDeclaration();
        // Tables from index 1 on are emptied so the rows read from the file are not added to old
        // ones; repeat[0] is left as newDeclaration sets it.
        for (int i = 1; i < view.repeat.length; i++) {
            view.repeat[i].model.setRowCount(0);
        }
        setAttributes(view, main, "MainDeclaration_");
        JList sectionals = view.getRequest_BusinessInfo_MainDeclaration_();
        JList modules = view.getRequest_BusinessInfo_MainDeclaration_1();
        // Cleared so that only the Include entries found in the file end up selected.
        sectionals.clearSelection();
        modules.clearSelection();
        SubProductTree tree = view.getSubProductTree();
        // Direct children of the root in document order; any element with another local name is
        // ignored.
        for (Element e : children(main, null)) {
            String name = e.getLocalName();
            if (name.equals("BusinessInfo")) {
                readBusinessInfo(view, e, "BusinessInfo_MainDeclaration_");
            } else if (name.equals("Include")) {
                for (Element sectional : children(e, "Sectional")) {
                    select(sectionals, sectional.getAttribute("name"));
                    for (Element module : children(sectional, "SubSectional")) {
                        select(modules, module.getAttribute("name"));
                    }
                }
            } else if (name.equals("Product")) {
                // Each Product element becomes a new top-level product in the tree and is then
                // filled.
                readProduct(tree.addProduct(), e, tree);
            } else if (name.equals("Attachment")) {
                RepeatTable attachments = view.repeat[4];
                // The row is appended first, so the three cells below land on it.
                attachments.addRow(0);
                attachments.setCellValue(2, e.getAttribute("name"));
                attachments.setCellValue(3, e.getAttribute("fileType"));
                attachments.setCellValue(4, e.getAttribute("fileData"));
            }
        }
        for (int i = 1; i < view.repeat.length; i++) {
            // An empty table gets one blank row, so every table still offers a row to edit.
            if (view.repeat[i].model.getRowCount() == 0) {
                view.repeat[i].addRow(0);
            }
        }
        // Runs after every product has been read, so it sees the whole tree.
        view.updateProducts();
    }

    /**
     * Selects the list entry that is the name, or that starts with it ("A" for "A - Query/Reply").
     */
    private static void select(JList list, String name) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            String entry = list.getModel().getElementAt(i).toString();
            // "A" matches "A" and "A - Query/Reply" but not "AB". Every matching entry is added to
            // the selection, which is not cleared first.
            if (entry.equals(name) || entry.startsWith(name + " - ")) {
                list.addSelectionInterval(i, i);
            }
        }
    }

    /**
     * The path grows by one element name per level: Contact inside Request gives
     * "Contact_Request_BusinessInfo_MainDeclaration_".
     */
    private static void readBusinessInfo(ScribaView view, Element element, String path) {
        setAttributes(view, element, path);
        for (Element child : children(element, null)) {
            String childPath = child.getLocalName() + "_" + path;
            if (child.getLocalName().equals("Phone")) {
                // path here is the parent's path: Authorizer goes to table 1, Contact_Request to
                // table 2, anything else, meaning Contact_Response, to table 3. Number and type
                // fill cells 2 and 3.
                RepeatTable phones = view.repeat[path.startsWith("Authorizer") ? 1 : path.startsWith("Contact_Request") ? 2 : 3];
                phones.addRow(0);
                phones.setCellValue(2, child.getAttribute("number"));
                phones.setCellValue(3, child.getAttribute("type"));
            } else if (NS.equals(child.getNamespaceURI())) {
                readBusinessInfo(view, child, childPath);
            }
        }
    }

    /**
     * Calls set&lt;attribute&gt;_&lt;path&gt; for each attribute that has such a setter.
     */
    private static void setAttributes(Object target, Element element, String path) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            // Namespaced attributes, such as xmlns declarations, which a namespace-aware parser
            // places in the XML namespace-declaration namespace, are not passed to setters.
            if (attribute.getNamespaceURI() != null) {
                continue;
            }
            try {
                // For example, attribute "name" under path
                // "Contact_Request_BusinessInfo_MainDeclaration_" calls
                // setname_Contact_Request_BusinessInfo_MainDeclaration_(String).
                Method setter = target.getClass().getMethod("set" + attribute.getLocalName() + "_" + path, String.class);
                setter.invoke(target, attribute.getValue());
            } catch (NoSuchMethodException ex) {
            } catch (Exception ex) {
                // A missing setter just drops the attribute; any other failure, such as a setter
                // throwing, is wrapped and rethrown.
                throw new IllegalStateException(ex);
            }
        }
    }

    private static void readProduct(SubProduct subProduct, Element element, SubProductTree tree) {
        // Empty path: product attributes go to setters named set<attribute>_ on the SubProduct.
        setAttributes(subProduct, element, "");
        RepeatTable productTable = subProduct.getProductTable();
        // Cleared here, so each ProductID starts a fresh row.
        productTable.model.setRowCount(0);
        for (Element id : children(element, "ProductID")) {
            productTable.addRow(0);
            String[] names = {"requesterItemNumber", "requesterItemName", "itemNumber", "itemName", "version", "manufacturingSite", "effectiveDate"};
            for (int i = 0; i < names.length; i++) {
                // The seven attributes fill columns 2 to 8 in this order.
                productTable.setCellValue(i + 2, id.getAttribute(names[i]));
            }
            for (Element amount : children(id, "Amount")) {
                // With several Amount children the last one's value and unit are kept.
                productTable.setCellValue(9, amount.getAttribute("value"));
                productTable.setCellValue(10, amount.getAttribute("UOM"));
            }
            List<Element> instances = children(id, "InstanceID");
            // The first InstanceID shares the ProductID's row. Each later one appends a
            // continuation row whose cells before column 11 or 9 are null, depending on
            // ProductTable.request; three InstanceIDs give one full row and two continuation rows.
            for (int i = 0; i < instances.size(); i++) {
                if (i > 0) {
                    productTable.addRow(ProductTable.request ? 11 : 9);
                }
                productTable.setCellValue(13, instances.get(i).getAttribute("identity"));
                productTable.setCellValue(14, instances.get(i).getAttribute("authority"));
            }
        }
        for (Element info : children(element, "MaterialInfo")) {
            readMaterialInfo(subProduct, info);
        }
        for (Element info : children(element, "ManufacturingInfo")) {
            readManufacturingInfo(subProduct, info, "ManufacturingInfo_");
        }
        // Sub-products are read last and recursively, each hung under this product's tree node.
        for (Element child : children(element, "SubProduct")) {
            readProduct(tree.addSubProduct(subProduct.getNode()), child, tree);
        }
        // A table that is null for this product is skipped; an empty one gets a blank row.
        for (RepeatTable table : new RepeatTable[]{productTable, subProduct.getExemptionList(), subProduct.getMaterialGroup(), subProduct.getHomogeneousMaterial()}) {
            if (table != null && table.model.getRowCount() == 0) {
                table.addRow(0);
            }
        }
    }

    private static void readManufacturingInfo(SubProduct subProduct, Element element, String path) {
        setAttributes(subProduct, element, path);
        for (Element child : children(element, null)) {
            // Paths nest as in the business info: child X of ManufacturingInfo gets
            // "X_ManufacturingInfo_".
            readManufacturingInfo(subProduct, child, child.getLocalName() + "_" + path);
        }
    }

    private static void readMaterialInfo(SubProduct subProduct, Element info) {
        RepeatTable exemptions = subProduct.getExemptionList();
        RepeatTable groups = subProduct.getMaterialGroup();
        RepeatTable homogeneous = subProduct.getHomogeneousMaterial();
        // The homogeneous table is cleared once per MaterialInfo, while the exemption and group
        // tables are cleared per list, so a second list of the same kind replaces the first one's
        // rows.
        homogeneous.model.setRowCount(0);
        for (Element list : children(info, "ExemptionList")) {
            exemptions.model.setRowCount(0);
            for (Element id : children(list, "ExemptionListID")) {
                ((ExemptTable) exemptions).setVersion(id.getAttribute("identity"));
            }
            for (Element exemption : children(list, "Exemption")) {
                exemptions.addRow(0);
                // The cell gets the text the exemption choosers show, "identity - description".
                exemptions.setCellValue(2, exemption(exemption));
            }
        }
        for (Element list : children(info, "QueryList")) {
            readQueryList(subProduct, list);
        }
        for (Element list : children(info, "MaterialGroupList")) {
            groups.model.setRowCount(0);
            for (Element id : children(list, "MaterialGroupListID")) {
                ((MaterialGroupTable) groups).setVersion(id.getAttribute("identity"));
            }
            for (Element group : children(list, "MaterialGroup")) {
                groups.addRow(0);
                groups.setCellValue(2, group.getAttribute("name"));
                for (Element amount : children(group, "Amount")) {
                    // As with products, the last Amount of a group is the one kept.
                    groups.setCellValue(3, amount.getAttribute("value"));
                    groups.setCellValue(4, amount.getAttribute("UOM"));
                }
            }
        }
        MaterialTable material = (MaterialTable) subProduct.getMaterial();
        for (Element list : children(info, "SubstanceCategoryList")) {
            // The level is the list identity alone for "Other", or identity-authority-revision
            // otherwise: identity "X", authority "Y", revision "1" give "X-Y-1".
            Element id = children(list, "SubstanceCategoryListID").get(0);
            String level = id.getAttribute("identity");
            if (!level.equals("Other")) {
                level += "-" + id.getAttribute("authority") + "-" + id.getAttribute("revision");
            }
            for (Element category : children(list, "SubstanceCategory")) {
                Element amount = first(category, "Amount"), threshold = first(category, "Threshold");
                List<Element> concentrations = children(category, "Concentration");
                // One material row is added per Concentration, so a category with no Concentration
                // adds no row.
                for (int i = 0; i < concentrations.size(); i++) {
                    String conc = concentrations.get(i).getAttribute("value");
                    if (i == 0) {
                        // The first row carries the level, name, threshold, over-threshold answer,
                        // amount, unit and use in columns 0 to 6, then "+" and "-", then the
                        // concentration in column 9.
                        material.addRow(new Object[]{level, category.getAttribute("name"), threshold.getAttribute("threshold"),
                            threshold.getAttribute("overThreshold"), amount.getAttribute("value"), amount.getAttribute("UOM"),
                            category.getAttribute("descriptionOfUse"), "+", "-", conc});
                    } else {
                        // Later rows leave columns 0 to 6 null, which the material renderers show
                        // as continuations of the row above; three concentrations give one full
                        // row and two of these.
                        material.addRow(new Object[]{null, null, null, null, null, null, null, "+", "-", conc});
                    }
                }
            }
        }
        if (material != null) {
            // Runs once, after the rows of every category list have been added.
            material.checkTable();
        }
        for (Element list : children(info, "HomogeneousMaterialList")) {
            for (Element item : children(list, "HomogeneousMaterial")) {
                homogeneous.addRow(0);
                homogeneous.setCellValue(2, item.getAttribute("name"));
                homogeneous.setCellValue(3, item.getAttribute("materialGroupName"));
                Element amount = first(item, "Amount");
                homogeneous.setCellValue(4, amount.getAttribute("value"));
                homogeneous.setCellValue(5, amount.getAttribute("UOM"));
                // The material row holds its first category and substance; each later category
                // list starts a category row, each later substance a substance row.
                List<Element> lists = children(item, "SubstanceCategoryList");
                for (int i = 0; i < lists.size(); i++) {
                    if (i > 0) {
                        // Nulls in columns 0 to 5 make this row continue the material row above
                        // it.
                        homogeneous.addRow(6);
                    }
                    homogeneous.setCellValue(8, first(lists.get(i), "SubstanceCategoryListID").getAttribute("identity"));
                    for (Element category : children(lists.get(i), "SubstanceCategory")) {
                        homogeneous.setCellValue(9, category.getAttribute("name"));
                        List<Element> substances = children(category, "Substance");
                        for (int j = 0; j < substances.size(); j++) {
                            if (j > 0) {
                                // Nulls in columns 0 to 9 make this row continue the current
                                // category.
                                homogeneous.addRow(10);
                            }
                            Element substance = substances.get(j), cas = first(substance, "SubstanceID"), mass = first(substance, "Amount");
                            homogeneous.setCellValue(12, substance.getAttribute("name"));
                            // A substance without a SubstanceID gets an empty CAS cell.
                            homogeneous.setCellValue(13, cas == null ? "" : cas.getAttribute("identity"));
                            homogeneous.setCellValue(15, mass.getAttribute("value"));
                            homogeneous.setCellValue(16, mass.getAttribute("UOM"));
                            homogeneous.setCellValue(17, first(substance, "Concentration").getAttribute("value"));
                            for (Element exemption : children(substance, "SubstanceExemption")) {
                                // Column 14 keeps the last SubstanceExemption's text.
                                homogeneous.setCellValue(14, exemption(exemption));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The fixed lists are found by their identity; any other list goes to the custom query table.
     */
    private static void readQueryList(SubProduct subProduct, Element list) {
        String identity = list.getAttribute("identity");
        QueryTable custom = null;
        for (Object table : subProduct.getQueryList()) {
            QueryTable query = (QueryTable) table;
            // The table whose class is exactly QueryTable is the custom one; subclasses hold the
            // fixed lists and are told apart by getVersion.
            if (query.getClass() == QueryTable.class) {
                custom = query;
            } else if (query.getVersion().equals(identity)) {
                List<Element> queries = children(list, "Query");
                // Only responses are read into column 3. The first goes on the existing row, and
                // each later Query appends a row with addRow(0) and sets column 3 on it.
                for (int i = 0; i < queries.size(); i++) {
                    if (i > 0) {
                        query.addRow(0);
                    }
                    query.setCellValue(3, queries.get(i).getAttribute("response"));
                }
                // A fixed table matched, so the custom table is left as it was.
                return;
            }
        }
        // No fixed table matched: the custom table takes the list's identity, and its rows are
        // replaced by the file's statements and responses.
        custom.setVersion(identity);
        custom.model.setRowCount(0);
        for (Element query : children(list, "Query")) {
            custom.addRow(0);
            custom.setCellValue(2, query.getAttribute("statement"));
            custom.setCellValue(3, query.getAttribute("response"));
        }
        // A list with no Query still leaves one blank row.
        if (custom.model.getRowCount() == 0) {
            custom.addRow(0);
        }
    }

    /**
     * "identity - description", as the exemption choosers show it; a blank description leaves
     * the identity alone.
     */
    private static String exemption(Element exemption) {
        String description = exemption.getAttribute("description");
        // Identity "E1" with description "Lead" gives "E1 - Lead"; a blank description gives "E1".
        return exemption.getAttribute("identity") + (description.trim().equals("") ? "" : " - " + description);
    }

    private static Element first(Element parent, String name) {
        List<Element> list = children(parent, name);
        // null when the element has no such child.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The child elements, all of them or those of one local name.
     */
    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        // Only direct children are scanned, not descendants; text and comment nodes are skipped.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Names are compared by local name, so the namespace prefix in the file does not
            // matter.
            if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }
}
