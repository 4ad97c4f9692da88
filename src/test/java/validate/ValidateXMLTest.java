/*
 * Runs ValidateXML against the IPC1752 schema from the test resources: the sample declaration
 * passes, a copy without legalType fails, and an unclosed root fails. The false argument is the
 * no-dialog case, so a failure comes back as false without blocking the test.
 */
package validate;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ValidateXMLTest {

	@TempDir
	Path dir;

	@Test
	void fullSchemaTakesTheWrittenDeclarationAndRefusesOneMissingARequiredAttribute() throws Exception {
		File good = new File(getClass().getResource("/declaration.xml").toURI());
		assertTrue(new ValidateXML().validate(good, getClass().getResourceAsStream("/IPC1752Schema.xsd"), false));

		// Dropping only this attribute makes the otherwise valid declaration fail, which shows the
		// schema requires legalType.
		String xml = Files.readString(good.toPath()).replace(" legalType=\"Standard\"", "");
		File bad = Files.writeString(dir.resolve("bad.xml"), xml).toFile();
		assertFalse(new ValidateXML().validate(bad, getClass().getResourceAsStream("/IPC1752Schema.xsd"), false));
	}

	@Test
	void malformedFileIsRefusedWithoutADialogWhenNotShown() throws Exception {
		File broken = Files.writeString(dir.resolve("broken.xml"), "<Declaration>").toFile();
		assertFalse(new ValidateXML().validate(broken, getClass().getResourceAsStream("/IPC1752Schema.xsd"), false));
	}
}
