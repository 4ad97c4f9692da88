/*
 * Loads substance, threshold, exemption and material-group data from XML files into static maps
 * and builds Swing table cell editors that hold combo boxes of the values. createMap runs the
 * loaders in a fixed order. The main config file feeds the substance and category editors and the
 * parallel id, authority and revision lists. Then each file in three folders adds summary lists,
 * exemption lists and material groups. Results are kept in shared static fields and also reached
 * through the version helpers at the end, while the createListEditor overloads turn arrays or DOM
 * node lists into DefaultCellEditor instances.
 */
package CallaRa;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ComboBoxMapXML {

	static String sep = System.getProperty("file.separator");
	/**
	 * Prefix applied only to configFile; the three folder names below are resolved against the
	 * working directory, not this.
	 */
	static String dir = "";
	static String configFile = "MaterialList" + sep + "JigConfig.xml";
	static String materialGroupNameFolder = "MaterialGroupLists";
	static String exemptFolder = "ExemptionLists";
	static String materialFolder = "MaterialSummaryLists";

	/**
	 * Maps a category name to an editor listing its substance names; the same category name in a
	 * later list overwrites the earlier entry.
	 */
	static HashMap sub;
	/**
	 * Maps a list identity to an editor listing its category names.
	 */
	static HashMap subCat;
	/**
	 * Maps a list identity to a Vector of category names, filled from the config file's middle
	 * lists and from each summary file.
	 */
	static HashMap subCatSum;

	/**
	 * Maps a category name to its threshold attribute string; both summary loaders write here, so
	 * a later list with the same category name replaces the value.
	 */
	static HashMap thresholds;
	/**
	 * levelIds, levelAuths and levelRevs are parallel, so one index gives one list's identity,
	 * authority and revision. authority is created once and only addMaterialListsConf appends to
	 * it, so repeated createMap calls keep adding to it.
	 */
	public static ArrayList levelIds, levelAuths, levelRevs, authority;

	/**
	 * Maps a substance name to its SubstanceID identity; a repeated name keeps the last value
	 * read.
	 */
	static HashMap cas;
	/**
	 * level1 lists every list identity in the config file and level2 only the first five.
	 */
	public static DefaultCellEditor level, level1,level2;
	static {
		sub = new HashMap();
		subCat = new HashMap();
		subCatSum = new HashMap();

		thresholds = new HashMap();
		authority = new ArrayList();
		cas = new HashMap();
	}

	/**
	 * Maps an exemption list identity to an editable editor of "identity - description" entries.
	 */
	public static HashMap exempt = new HashMap();
	/**
	 * Same keys as exempt, holding the same entry strings as a plain String array.
	 */
	public static HashMap exemptTable = new HashMap();
	/**
	 * Maps a material group list identity to an editor of group names.
	 */
	public static HashMap materialG = new HashMap();
	/**
	 * Maps an exemption identity to its description; the first description seen across all files
	 * is kept.
	 */
	public static HashMap exemptdescmap = new HashMap();

	/**
	 * Order matters. createMapJIGSummaryConf creates levelIds, levelAuths and levelRevs, and
	 * addMaterialListsConf then appends to them. Swapping the two calls makes each add throw, and
	 * that shows an error dialog per file. level is copied from level2, so it stays null if the
	 * config parse failed.
	 */
	public static void createMap() {
		createMapJIGConf();
		createMapJIGSummaryConf();
		addMaterialListsConf(); 
		createMapExemptConf();
		createMapMGConf();
		level = level2;
	}

	/**
	 * Parses configFile and fills level1, level2, sub, subCat and cas. getElementsByTagName
	 * searches all descendants, so a Substance nested at any depth under a category is counted. A
	 * failure partway leaves entries already stored from earlier lists in place.
	 */
	public static void createMapJIGConf() {

		try (InputStream ips = new FileInputStream(dir + configFile)) {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = docBuilderFactory
					.newDocumentBuilder();

			Document doc = docBuilder.parse(ips);
			// normalize text representation
			doc.getDocumentElement().normalize();

			NodeList listOfLevels_Name = doc.getElementsByTagName("SubstanceCategoryListID");
			level1 = ComboBoxMapXML.createListEditor(listOfLevels_Name, "identity");
			// The config needs at least five SubstanceCategoryListID elements: with 8, level2 gets
			// the first 5 identities, and with fewer, the overload throws on a null node and the
			// final catch reports it, so the rest of this method is skipped.
			level2 = ComboBoxMapXML.createListEditor(listOfLevels_Name, "identity",5);

			NodeList listOfLevels = doc
					.getElementsByTagName("SubstanceCategoryList");

			for (int levelindex = 0; levelindex < listOfLevels.getLength(); levelindex++) {
				Node LevelNode = listOfLevels.item(levelindex);
				Element LevelElement = (Element) LevelNode;
				// Only the first ID element under each list supplies the key.
				Node LevelName = LevelElement.getElementsByTagName(
						"SubstanceCategoryListID").item(0);
				Element LevelNameElement = (Element) LevelName;
				String subCatkey = LevelNameElement.getAttributes().getNamedItem(
						"identity").getNodeValue();
				NodeList SubstanceCategories = LevelElement
						.getElementsByTagName("SubstanceCategory");
				Vector substanceCategoryList = new Vector();
				for (int cat = 0; cat < SubstanceCategories.getLength(); cat++) {
					Node CatLevelNode = SubstanceCategories.item(cat);
					Element CatLevelElement = (Element) CatLevelNode;
					
					// Category name; it becomes the key in sub.
					String subkey = CatLevelElement.getAttributes().getNamedItem(
					"name").getNodeValue();
					
					substanceCategoryList.add(subkey);

					NodeList SubstanceList = CatLevelElement
							.getElementsByTagName("Substance");
					// Sized to the substance count, so each slot gets exactly one name.
					String[] substanceList = new String[SubstanceList.getLength()];
					for (int subindex = 0; subindex < SubstanceList.getLength(); subindex++) {
						Node SubNode = SubstanceList.item(subindex);
						Element SubElement = (Element) SubNode;
						String substance = SubElement.getAttributes()
								.getNamedItem("name").getNodeValue();
						substanceList[subindex] = substance;

						// Each Substance must contain a SubstanceID with an identity attribute;
						// otherwise the NullPointerException ends the whole method through the
						// Throwable catch.
						Node SubstanceCas = SubElement.getElementsByTagName(
								"SubstanceID").item(0);
						Element SubstanceCasElement = (Element) SubstanceCas;
						String substanceCas = SubstanceCasElement
								.getAttributes().getNamedItem("identity")
								.getNodeValue();
						cas.put(substance, substanceCas);
					}
					sub.put(subkey, createListEditor(substanceList));
				}
				subCat.put(subCatkey, createListEditor(substanceCategoryList.toArray()));
			}
		} catch (SAXParseException err) {
			// A SAXParseException shows a dialog and prints its position, and any other
			// SAXException only prints a stack trace with no dialog. Anything else, including a
			// missing element or attribute, is caught last and shown in a dialog.
			JOptionPane.showMessageDialog(null,
					"Error: " + err.getMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
			System.out.println("** Parsing error" + ", line "
					+ err.getLineNumber() + ", uri " + err.getSystemId());
			System.out.println(" " + err.getMessage());

		} catch (SAXException e) {
			// Prints the wrapped cause when there is one, otherwise the SAXException itself.
			Exception x = e.getException();
			((x == null) ? e : x).printStackTrace();
		} catch (Throwable t) {
			JOptionPane.showMessageDialog(null, "Error: " + t.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
			t.printStackTrace();
		}
	}

	/**
	 * Reparses the same configFile, this time recording identity, authority and revision per list
	 * and the threshold of each category.
	 */
	public static void createMapJIGSummaryConf() {

		try (InputStream ips = new FileInputStream(dir + configFile)) {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = docBuilderFactory
					.newDocumentBuilder();

			Document doc = docBuilder.parse(ips);
			// normalize text representation
			doc.getDocumentElement().normalize();

			// Fresh lists on every call. addMaterialListsConf appends to these, so it has to run
			// after this method.
			levelIds = new ArrayList();
			levelAuths = new ArrayList();
			levelRevs = new ArrayList();

			NodeList listOfLevels = doc.getElementsByTagName("SubstanceCategoryList");

			// Reads only lists 1 through getLength()-3, skipping the first and the last two. With
			// six lists, indexes 1, 2 and 3 are read, and with three or fewer none are.
			for (int levelindex = 1; levelindex < listOfLevels.getLength()-2; levelindex++) {
				Node LevelNode = listOfLevels.item(levelindex);
				Element LevelElement = (Element) LevelNode;
				Node LevelName = LevelElement.getElementsByTagName(
						"SubstanceCategoryListID").item(0);
				Element LevelNameElement = (Element) LevelName;
				String subCatkey = LevelNameElement.getAttributes().getNamedItem(
						"identity").getNodeValue();

				// All three attributes are read before any add, so a missing one throws before the
				// parallel lists fall out of step.
				String auth = LevelNameElement.getAttributes().getNamedItem(
				"authority").getNodeValue();
				String rev = LevelNameElement.getAttributes().getNamedItem(
				"revision").getNodeValue();

				levelIds.add(subCatkey);
				levelAuths.add(auth);
				levelRevs.add(rev);


				NodeList SubstanceCategories = LevelElement
				.getElementsByTagName("SubstanceCategory");
				Vector substanceCategoryList = new Vector();
				for (int cat = 0; cat < SubstanceCategories.getLength(); cat++) {
					Node CatLevelNode = SubstanceCategories.item(cat);
					Element CatLevelElement = (Element) CatLevelNode;

					String subkey = CatLevelElement.getAttributes().getNamedItem(
					"name").getNodeValue();

					substanceCategoryList.add(subkey);

					// Each category needs a Threshold child with a threshold attribute. A missing
					// one throws after earlier thresholds were stored and before subCatSum
					// receives this list.
					Node CatLevelThreshold = CatLevelElement
					.getElementsByTagName("Threshold").item(0);
					Element ThresholdElement = (Element) CatLevelThreshold;
					String threshold = ThresholdElement.getAttributes()
					.getNamedItem("threshold").getNodeValue();
					thresholds.put(subkey, threshold);
				}
				// Keyed by the same identity as subCat, but holding plain names rather than an
				// editor.
				subCatSum.put(subCatkey, substanceCategoryList);
			}
		} catch (SAXParseException err) {
			JOptionPane.showMessageDialog(null,
					"Error: " + err.getMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
			System.out.println("** Parsing error" + ", line "
					+ err.getLineNumber() + ", uri " + err.getSystemId());
			System.out.println(" " + err.getMessage());

		} catch (SAXException e) {
			Exception x = e.getException();
			((x == null) ? e : x).printStackTrace();
		} catch (Throwable t) {
			t.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error: " + t.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Parses each entry in materialFolder as one more summary list and appends to the parallel
	 * lists made by createMapJIGSummaryConf. Each file has its own try, so one bad file is
	 * reported and the rest still load.
	 */
	public static void addMaterialListsConf() {

		// listFiles gives null for a missing folder, which skips loading; its order is not
		// specified, so appended ids follow that order.
		File[] children = new File(materialFolder).listFiles();
		if (children != null) {
			for (File child : children) {
				try {
					DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
					.newInstance();
					// do not resolve external entities
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					DocumentBuilder docBuilder = docBuilderFactory
					.newDocumentBuilder();
					Document doc = docBuilder.parse(child);
					// normalize text representation
					doc.getDocumentElement().normalize();


					// Only the first SubstanceCategoryList in each file is read.
					Node MaterialListNode = doc.getElementsByTagName(
					"SubstanceCategoryList").item(0);
					Element MaterialListElement = (Element) MaterialListNode;

					Node ID = MaterialListElement.getElementsByTagName(
					"SubstanceCategoryListID").item(0);
					// The three attributes are read before any add, keeping the parallel lists
					// aligned when one is missing.
					String key = ID.getAttributes().getNamedItem("identity").getNodeValue();
					String auth = ID.getAttributes().getNamedItem("authority").getNodeValue();	
					String rev = ID.getAttributes().getNamedItem("revision").getNodeValue();
					levelIds.add(key);
					levelAuths.add(auth);
					// authority receives authorities from these files only, not from the config
					// file.
					authority.add(auth);
					levelRevs.add(rev);

					NodeList SubstanceCategories = MaterialListElement.getElementsByTagName(
					"SubstanceCategory");
					Vector substanceCategoryList = new Vector();
					for (int cat = 0; cat < SubstanceCategories.getLength(); cat++) {
						Node CatLevelNode = SubstanceCategories.item(cat);
						Element CatLevelElement = (Element) CatLevelNode;

						String subkey = CatLevelElement.getAttributes().getNamedItem(
						"name").getNodeValue();

						substanceCategoryList.add(subkey);

						Node CatLevelThreshold = CatLevelElement
						.getElementsByTagName("Threshold").item(0);
						Element ThresholdElement = (Element) CatLevelThreshold;
						String threshold = ThresholdElement.getAttributes().getNamedItem("threshold").getNodeValue();
						thresholds.put(subkey, threshold);
					}
					// A file whose identity is already a key replaces that entry, while levelIds
					// still gets a second copy.
					subCatSum.put(key, substanceCategoryList);
				} catch (SAXParseException err) {
					JOptionPane.showMessageDialog(null,
							"Error: " + err.getMessage(), "Error",
							JOptionPane.ERROR_MESSAGE);
					System.out.println("** Parsing error" + ", line "
							+ err.getLineNumber() + ", uri " + err.getSystemId());
					System.out.println(" " + err.getMessage());

				} catch (SAXException e) {
					Exception x = e.getException();
					((x == null) ? e : x).printStackTrace();
				} catch (Throwable t) {
					t.printStackTrace();
					JOptionPane.showMessageDialog(null, "Error: " + t.getMessage(),
							"Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Loads every file in exemptFolder, one try per file, into exempt, exemptTable and
	 * exemptdescmap under the file's list identity.
	 */
	public static void createMapExemptConf() {

		File[] children_exemptions = new File(exemptFolder).listFiles();
		if (children_exemptions != null) {
			for (File child : children_exemptions) {

				try {
					DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
					.newInstance();
					// do not resolve external entities
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					DocumentBuilder docBuilder = docBuilderFactory
					.newDocumentBuilder();

					Document doc = docBuilder.parse(child);
					// normalize text representation
					doc.getDocumentElement().normalize();

					// The first ExemptionListID's identity is the key; a later file with the same
					// identity replaces both maps' entries.
					Node ExemptionListNode = doc.getElementsByTagName("ExemptionListID").item(0);
					String key = ExemptionListNode.getAttributes().getNamedItem("identity").getNodeValue();

					NodeList ExemptionList = doc.getElementsByTagName("Exemption");
					// This overload also records descriptions in exemptdescmap because strName is
					// "Exemption".
					exempt.put(key, createListEditor(ExemptionList, "identity", "description", "Exemption"));

					exemptTable.put(key, createTable(ExemptionList, "identity", "description"));

				} 
				catch (SAXParseException err) {
					JOptionPane.showMessageDialog(null,
							"Error: " + err.getMessage(), "Error",
							JOptionPane.ERROR_MESSAGE);
					System.out.println("** Parsing error" + ", line "
							+ err.getLineNumber() + ", uri " + err.getSystemId());
					System.out.println(" " + err.getMessage());
				} catch (SAXException e) {
					Exception x = e.getException();
					((x == null) ? e : x).printStackTrace();
				} catch (Throwable t) {
					JOptionPane.showMessageDialog(null, "Error: " + t.getMessage(),
							"Error", JOptionPane.ERROR_MESSAGE);
					t.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loads every file in materialGroupNameFolder, one try per file, into materialG under the
	 * file's list identity.
	 */
	public static void createMapMGConf() {

		File[] children_materialgroup = new File(materialGroupNameFolder).listFiles();

		if (children_materialgroup != null) {
			for (File child : children_materialgroup) {

				try {
					DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
					.newInstance();
					// do not resolve external entities
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					DocumentBuilder docBuilder = docBuilderFactory
					.newDocumentBuilder();

					Document doc = docBuilder.parse(child);
					// normalize text representation
					doc.getDocumentElement().normalize();



					Node materialGListNode = doc.getElementsByTagName("MaterialGroupListID").item(0);
					String key = materialGListNode.getAttributes().getNamedItem("identity").getNodeValue();

					NodeList materialGList = doc.getElementsByTagName("MaterialGroup");
					// Nodes without a name attribute leave a null slot in the editor's list.
					materialG.put(key, createListEditor(materialGList, "name"));

				} catch (SAXParseException err) {
					JOptionPane.showMessageDialog(null,
							"Error: " + err.getMessage(), "Error",
							JOptionPane.ERROR_MESSAGE);
					System.out.println("** Parsing error" + ", line "
							+ err.getLineNumber() + ", uri " + err.getSystemId());
					System.out.println(" " + err.getMessage());
				} catch (SAXException e) {
					Exception x = e.getException();
					((x == null) ? e : x).printStackTrace();
				} catch (Throwable t) {
					JOptionPane.showMessageDialog(null, "Error: " + t.getMessage(),
							"Error", JOptionPane.ERROR_MESSAGE);
					t.printStackTrace();
				}
			}
		}
	}

	/**
	 * Wraps a ready array in a combo box drawn by MyComboBoxRenderer; this overload has no catch,
	 * so a failure reaches the caller.
	 */
	public static DefaultCellEditor createListEditor(Object[] list) {
		JComboBox comboBox1 = null;
		DefaultCellEditor dce1 = null;

		comboBox1 = new JComboBox(list);
		comboBox1.setRenderer(new MyComboBoxRenderer());
		dce1 = new DefaultCellEditor(comboBox1);
		return dce1;
	}
	
	/**
	 * Collects the attribute from each node in order, and a node lacking it leaves null in that
	 * slot. A failure building the box is shown in a dialog, and the method then returns null.
	 */
	public static DefaultCellEditor createListEditor(NodeList nodelist,
			String attribute) {
		String list[] = new String[nodelist.getLength()];
		JComboBox comboBox1 = null;
		DefaultCellEditor dce1 = null;
		for (int i = 0; i < nodelist.getLength(); i++) {

			Element nodeElement = (Element) nodelist.item(i);
			NodeList textLNList = nodeElement.getChildNodes();
			if (nodeElement.getAttributes().getNamedItem(attribute) != null) {
				String key = nodeElement.getAttributes().getNamedItem(attribute).getNodeValue();
				
				list[i] = key;
			}
		}
		
		try {
			comboBox1 = new JComboBox(list);
			comboBox1.setRenderer(new MyComboBoxRenderer());
			dce1 = new DefaultCellEditor(comboBox1);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);

			System.out.println("comboBox " + e.toString());
		}
		return dce1;
	}


	/**
	 * Entries read "identity-description" with no spaces. A node with the first attribute but not
	 * the second throws outside the try, so that exception reaches the caller.
	 */
	public static DefaultCellEditor createListEditor(NodeList nodelist,
			String attribute, String attribute2) {
		String list[] = new String[nodelist.getLength()];
		JComboBox comboBox1 = null;
		DefaultCellEditor dce1 = null;
		for (int i = 0; i < nodelist.getLength(); i++) {

			Element nodeElement = (Element) nodelist.item(i);
			NodeList textLNList = nodeElement.getChildNodes();
			if (nodeElement.getAttributes().getNamedItem(attribute) != null) {
				String key = nodeElement.getAttributes().getNamedItem(attribute).getNodeValue();
				String description = nodeElement.getAttributes().getNamedItem(attribute2).getNodeValue();
				list[i] = key+"-"+description;
			}
		}

		try {
			comboBox1 = new JComboBox(list);

			comboBox1.setRenderer(new MyComboBoxRenderer());
			dce1 = new DefaultCellEditor(comboBox1);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);

			System.out.println("comboBox " + e.toString());
		}
		return dce1;
	}
	/**
	 * Like the three-argument form, but the box is editable. When strName is "Exemption", identity
	 * A1 with description x gives "A1 - x", matching createTable, and the description is stored in
	 * exemptdescmap if A1 is new.
	 */
	public static DefaultCellEditor createListEditor(NodeList nodelist,
			String attribute, String attribute2,String strName) {
		String list[] = new String[nodelist.getLength()];
		JComboBox comboBox1 = null;
		DefaultCellEditor dce1 = null;
		for (int i = 0; i < nodelist.getLength(); i++) {

			Element nodeElement = (Element) nodelist.item(i);
			NodeList textLNList = nodeElement.getChildNodes();
			if (nodeElement.getAttributes().getNamedItem(attribute) != null) {
				String key = nodeElement.getAttributes().getNamedItem(attribute).getNodeValue();
				String description = nodeElement.getAttributes().getNamedItem(attribute2).getNodeValue();
				if(strName.equals("Exemption"))
				{
					list[i] = key+" - "+description;
					if(!exemptdescmap.containsKey(key))
						exemptdescmap.put(key, description);					
				}
				else
				{
					list[i] = key+"-"+description;
				}
			}
		}

		try {
			comboBox1 = new JComboBox(list);
			comboBox1.setEditable(true);
			comboBox1.setRenderer(new MyComboBoxRenderer());

			dce1 = new DefaultCellEditor(comboBox1);	

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);

			System.out.println("comboBox " + e.toString());
		}
		return dce1;
	}

	/**
	 * Uses each element's first child node value, so <Item>abc</Item> gives abc. An element with
	 * no children throws outside the try.
	 */
	public static DefaultCellEditor createListEditor(NodeList nodelist)
	{
		String list[] = new String[nodelist.getLength()];
		JComboBox comboBox1 = null;
		DefaultCellEditor dce1 = null;
		for (int i = 0; i < nodelist.getLength(); i++) {

			Element nodeElement = (Element) nodelist.item(i);
			NodeList textLNList = nodeElement.getChildNodes();
			list[i] = textLNList.item(0).getNodeValue();
		}

		try {
			comboBox1 = new JComboBox(list);

			comboBox1.setRenderer(new MyComboBoxRenderer());
			dce1 = new DefaultCellEditor(comboBox1);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);

			System.out.println("comboBox " + e.toString());
		}
		return dce1;

	}
	/**
	 * Builds the same "identity - description" strings as the Exemption editor, without a combo
	 * box; nodes lacking the first attribute leave null slots.
	 */
	public static String[] createTable(NodeList nodelist, String attribute,
			String attribute2) {

		String list[] = new String[nodelist.getLength()];

		for (int i = 0; i < nodelist.getLength(); i++) {

			Element nodeElement = (Element) nodelist.item(i);
			NodeList textLNList = nodeElement.getChildNodes();
			if (nodeElement.getAttributes().getNamedItem(attribute) != null) {
				String key = nodeElement.getAttributes().getNamedItem(attribute).getNodeValue();
				String description = nodeElement.getAttributes().getNamedItem(attribute2).getNodeValue();
				list[i] = key + " - " + description;
			}
		}
		return list;
	}

	/**
	 * Takes exactly index entries from the front of the list. Each of the first index nodes must
	 * exist and carry the attribute, or the NullPointerException is thrown outside the try to the
	 * caller.
	 */
	public static DefaultCellEditor createListEditor(NodeList nodelist,
			String attribute, int index) {

		String list[] = new String[index];
		JComboBox comboBox1 = null;
		DefaultCellEditor dce1 = null;
		for (int i = 0; i < list.length; i++) {

			Element nodeElement = (Element) nodelist.item(i);
			list[i] = nodeElement.getAttributes().getNamedItem(attribute)
			.getNodeValue();
		}
		try {
			comboBox1 = new JComboBox(list);

			comboBox1.setRenderer(new MyComboBoxRenderer());
			dce1 = new DefaultCellEditor(comboBox1);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);

			System.out.println("comboBox " + e.toString());
		}
		return dce1;
	}

	/**
	 * Loads everything, then prints each substance with its SubstanceID identity in HashMap order,
	 * skipping null values.
	 */
	public static void main(String args[]) {
		createMap();

		Set HostKeys = cas.keySet();
		Iterator It = HostKeys.iterator();
		while (It.hasNext()) {
			String HostNow = (String) It.next();
			String list = (String) cas.get(HostNow);
			if (list != null)
				System.out.println("[" + HostNow + "] -> " + list.toString());
		}

	}

	/**
	 * Returns the first child's value, which is the text only when that child is a text node; an
	 * element with no children throws.
	 */
	public static String getElementString(Node node) {
		Element nodeElement = (Element) node;
		NodeList textLNList = nodeElement.getChildNodes();
		return textLNList.item(0).getNodeValue();
	}

	/**
	 * Returns exempt's keys after an empty string at index 0, so two loaded exemption lists give a
	 * three-element array. Key order follows the HashMap and is not specified.
	 */
	public static String[] getExemptionVersions() {
		String[] versions = new String[exempt.size() + 1];
		Iterator iter = exempt.keySet().iterator();
		int i = 1;
		versions[0] = "";
		while (iter.hasNext()) {
			versions[i] = (String) iter.next();
			i++;
		}
		return versions;
	}

	/**
	 * Same layout as getExemptionVersions, built from materialG's keys.
	 */
	public static String[] getMGVersions() {
		String[] versions = new String[materialG.size() + 1];
		Iterator iter = materialG.keySet().iterator();
		int i = 1;
		versions[0] = "";
		while (iter.hasNext()) {
			versions[i] = (String) iter.next();
			i++;
		}
		return versions;
	}

	public static boolean isMGVersion(String version) {
		return materialG.containsKey(version);
	}

	/**
	 * Checks exemptTable, which createMapExemptConf fills with the same keys as exempt, so it
	 * agrees with getExemptionVersions.
	 */
	public static boolean isExemptionVersion(String version) {
		return exemptTable.containsKey(version);
	}
}
