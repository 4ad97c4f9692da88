/*
 * Builds a two-page PDF in a temporary folder, with an A4 portrait page first and an 842 by 595
 * point landscape page second. It then checks that PDFViewer.showPage draws the page asked for
 * into the JLabel, returns the page count, and throws for an index past the last page.
 */
package View;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDFViewerTest {

  @Test
  void showPageDrawsTheAskedPageAndCountsThePages(@TempDir Path dir) throws Exception {
    File file = dir.resolve("two.pdf").toFile();
    try (PDDocument document = new PDDocument()) {
      document.addPage(new PDPage(PDRectangle.A4));
      document.addPage(new PDPage(new PDRectangle(842, 595)));
      document.save(file);
    }
    JLabel image = new JLabel();

    assertEquals(2, PDFViewer.showPage(file, 1, image));
    Icon icon = image.getIcon();
    // 1010 by 714 is 1.2 times the second page's 842 by 595 points, rounded down, so the
    // zero-based index 1 picked the landscape page.
    assertEquals(1010, icon.getIconWidth());
    assertEquals(714, icon.getIconHeight());

    assertEquals(2, PDFViewer.showPage(file, 0, image));
    assertTrue(image.getIcon().getIconHeight() > image.getIcon().getIconWidth());

    // With two pages, index 2 is one past the end.
    assertThrows(IndexOutOfBoundsException.class, () -> PDFViewer.showPage(file, 2, image));
  }
}
