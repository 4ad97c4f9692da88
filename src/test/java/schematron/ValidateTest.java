/*
 * Checks the schematron validation path. MainJFrame.initSchematrn writes the list files under
 * Rules from the list folders, and Validate.validateFile checks a declaration against the rules.
 * It returns an empty string when every rule passes and otherwise one line per failure.
 * SchtrnValidator runs a schema through an engine stylesheet. The sample declaration is read once
 * from the test resources and broken by string replacement.
 */
package schematron;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.transform.TransformerException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// runs in data/, where Scripts/ and Rules/ are
class ValidateTest {

	@TempDir
	static Path dir;

	static String good;

	@BeforeAll
	static void lists() throws Exception {
		// The rules and lists must exist before any test validates.
		MainJFrame.initSchematrn();
		good = Files.readString(new File(ValidateTest.class.getResource("/declaration.xml").toURI()).toPath());
	}

	static File write(String name, String xml) throws Exception {
		return Files.writeString(dir.resolve(name), xml).toFile();
	}

	@Test
	void declarationFilledFromTheListsPassesEveryRule() throws Exception {
		assertEquals("", Validate.validateFile(write("good.xml", good)));
		// the product window's own custom query list
		String custom = good.replace("</QueryList>", "</QueryList>\n<QueryList identity=\"Custom\">"
				+ "<Query statement=\"Is the part halogen free?\" response=\"true\"/></QueryList>");
		assertEquals("", Validate.validateFile(write("custom.xml", custom)));
	}

	@Test
	void valuesOutsideTheListsAreReportedWithTheirRuleText() throws Exception {
		// Each replacement breaks one rule. The report lists the failures in rule order, not in
		// the order of the replacements, with each line giving the context and then the rule text.
		String bad = good.replace("identity=\"7(a)\"", "identity=\"99z\"")
				.replace("MaterialGroup name=\"Solder\"", "MaterialGroup name=\"Wood\"")
				.replace("response=\"true\"", "response=\"maybe\"")
				.replace("identity=\"REACH-0209\"", "identity=\"Other\"")
				.replace("name=\"Lead (Pb)\"", "name=\"Tin\"")
				.replace("name=\"Parts Ltd\"", "name=\"\"");
		assertEquals("md:Response: The supplier company name is required.\n"
				+ "md:SubstanceCategory: The substance category must be in its substance category list.\n"
				+ "md:MaterialGroup: The material group name must be in a material group list.\n"
				+ "md:QueryList[md:Query]: The query list identity must be a known query list.\n"
				+ "md:Query: The query response must be true or false.\n"
				+ "md:Exemption: The exemption identity must be in its exemption list.\n"
				+ "md:SubstanceExemption: The substance exemption identity must be in an exemption list.\n",
				Validate.validateFile(write("bad.xml", bad)));
	}

	@Test
	void aRuleRunThatFailsIsReportedNotPassed() throws Exception {
		// An empty file cannot be parsed, so the run fails, and the result starts with
		// Transformation error instead of being empty, which would read as a pass.
		assertTrue(Validate.validateFile(write("empty.xml", "")).startsWith("Transformation error: "));
	}

	@Test
	void listsOfAMissingFolderAreStillWrittenWhole() throws Exception {
		// The five folder fields are static, so they are saved here, restored in finally, and
		// initSchematrn runs again so later tests see the real lists.
		String[] kept = { GenerateExemptionLists.exemptFolder, GenerateMaterialGroupLists.materialGroupFolder,
				GenerateQueryLists.queryFolder, GenerateJigLists.materialFolder, GenerateJigLists.materialSummaryFolder };
		GenerateExemptionLists.exemptFolder = GenerateMaterialGroupLists.materialGroupFolder = GenerateQueryLists.queryFolder
				= GenerateJigLists.materialFolder = GenerateJigLists.materialSummaryFolder = "Missing";
		try {
			MainJFrame.initSchematrn();
			for (String name : new String[] { "ExemptionLists", "MaterialGroupLists", "RohsLists", "MaterialLists" }) {
				// Even with no source folder, each list file holds a whole XML document with an
				// empty Lists root.
				assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Lists>\n</Lists>",
						Files.readString(Path.of("Rules", name + ".xml")), name);
			}
		} finally {
			GenerateExemptionLists.exemptFolder = kept[0];
			GenerateMaterialGroupLists.materialGroupFolder = kept[1];
			GenerateQueryLists.queryFolder = kept[2];
			GenerateJigLists.materialFolder = kept[3];
			GenerateJigLists.materialSummaryFolder = kept[4];
			MainJFrame.initSchematrn();
		}
	}

	@Test
	void engineWritesALinePerFailedAssertAndFiredReportNamingTheFirstMatchingRule() throws Exception {
		// Within a pattern a node is handled by the first rule whose context fits. So a with k=x
		// fires the report, a with k=y fires nothing and skips the assert, the bare a fails the
		// assert, and a with v passes. The doubled space in the report text comes out as one.
		File schema = write("t.sch", "<schema xmlns=\"http://purl.oclc.org/dsdl/schematron\">"
				+ "<ns prefix=\"m\" uri=\"urn:m\"/><pattern>"
				+ "<rule context=\"m:a[@k]\"><report test=\"@k = 'x'\">k is  x</report></rule>"
				+ "<rule context=\"m:a\"><assert test=\"@v\">v is needed</assert></rule>"
				+ "</pattern></schema>");
		File xml = write("t.xml", "<r xmlns=\"urn:m\"><a k=\"x\"/><a k=\"y\"/><a/><a v=\"1\"/></r>");
		SchtrnValidator validator = new SchtrnValidator();
		// The path is relative to data, where Scripts is.
		validator.setEngineStylesheet("Scripts" + File.separator + "schematron-diagnose.xsl");
		assertEquals("m:a[@k]: k is x\nm:a: v is needed\n", validator.validate(xml.getPath(), schema.getPath()));
		// With base XML on, the same lines follow a header naming the XML path, a dash, and the
		// schema path and a colon.
		validator.setBaseXML(true);
		assertEquals(xml.getPath() + " - " + schema.getPath() + " :\n" + "m:a[@k]: k is x\nm:a: v is needed\n",
				validator.validate(xml.getPath(), schema.getPath()));
		// the tool's empty XML field
		assertThrows(TransformerException.class, () -> validator.validate("", schema.getPath()));
	}
}
