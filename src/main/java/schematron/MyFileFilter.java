/*
 * Lets a file chooser show folders and files whose name ends, in any letter case, with "." plus
 * the extension.
 */
package schematron;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class MyFileFilter extends FileFilter {

	private String extension;
	private String description;

	public MyFileFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	// folders stay visible so the user can browse into them
	public boolean accept(File f) {
		// The dot is added here, so pass "xml" and not ".xml"; "A.XML" then matches.
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
	}

	public String getDescription() {
		return description;
	}
}
