/*
 * Shows a PDF one page at a time as an image in a scroll pane, with previous and next buttons and
 * a page label. openFile must be called first: it records the file, renders page 0 and learns the
 * page count. The buttons then call turnTo, which renders through the static showPage and updates
 * page and pageCount only when rendering succeeds. After every move, updateControls sets the label
 * and the button states from those two fields.
 */
package View;

import Pdf.CreatePdf;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Window that shows one page of a PDF file at a time, with previous and next page buttons and a
 * "page X of Y" label.
 */
public class PDFViewer extends javax.swing.JFrame {

  /**
   * Each page turn reads this file again, so it must stay readable for as long as the viewer is
   * open.
   */
  private File file;
  /**
   * The page index is zero-based. The label shows it plus one.
   */
  private int page;
  /**
   * Set from the page count that showPage returns on each successful render.
   */
  private int pageCount;
  private javax.swing.JButton jButtonNext;
  private javax.swing.JButton jButtonPrevious;
  private JLabel jLabelImage;
  private JLabel jLabelPage;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JScrollPane jScrollPane1;

  private final ResourceBundle bundle = ResourceBundle.getBundle("View/Bundle");

  /**
   * With disposeOnClose, closing the window disposes it and drops it from creator; otherwise
   * closing only hides it.
   */
  public PDFViewer(boolean disposeOnClose, final CreatePdf creator) {
    // When disposeOnClose is false, the JFrame default HIDE_ON_CLOSE applies, so closing only
    // hides the viewer and it can be shown again.
    initComponents();
    if (disposeOnClose) {
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      // windowClosed fires only after the frame is disposed. DISPOSE_ON_CLOSE makes that happen
      // when the user closes it.
      addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosed(java.awt.event.WindowEvent evt) {
          creator.setPdfViewer(null);
        }
      });
    }
  }

  private void initComponents() {

    jPanel1 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jLabelImage = new JLabel();
    jPanel2 = new javax.swing.JPanel();
    jButtonPrevious = new javax.swing.JButton();
    jLabelPage = new JLabel();
    jButtonNext = new javax.swing.JButton();

    // The whole content asks for 1040 by 790 pixels, and pack sizes the frame from it.
    jPanel1.setPreferredSize(new java.awt.Dimension(1040, 790));
    jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

    // Each arrow click or mouse wheel step scrolls 16 pixels instead of the small default step of
    // a plain label view.
    jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);
    jScrollPane1.setViewportView(jLabelImage);
    jPanel1.add(jScrollPane1);

    // Capped at 50 pixels high, so BoxLayout gives all extra height to the page image.
    jPanel2.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 50));
    jPanel2.setLayout(new java.awt.GridBagLayout());

    jButtonPrevious.setText(bundle.getString("PREVIOUS_PAGE"));
    jButtonPrevious.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // The buttons are disabled at either end, so turnTo only receives an index from 0 to
        // pageCount - 1.
        turnTo(page - 1);
      }
    });
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    // One constraints object is shared by the three components. gridx is left at RELATIVE, so they
    // are placed left to right.
    gridBagConstraints.insets = new java.awt.Insets(8, 28, 8, 28);
    jPanel2.add(jButtonPrevious, gridBagConstraints);
    jPanel2.add(jLabelPage, gridBagConstraints);

    jButtonNext.setText(bundle.getString("NEXT_PAGE"));
    jButtonNext.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        turnTo(page + 1);
      }
    });
    jPanel2.add(jButtonNext, gridBagConstraints);

    jPanel1.add(jPanel2);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    pack();
  }

  /**
   * Shows the first page of file.
   */
  public void openFile(File file) throws IOException {
    this.file = file;
    setTitle(file.getName());
    // If showPage throws, the exception reaches the caller with page and pageCount unchanged,
    // although file and the title already refer to the new file.
    pageCount = showPage(file, 0, jLabelImage);
    page = 0;
    updateControls();
  }

  /**
   * Draws page index (counted from 0) of file into image at 1.2 times its size in points and
   * returns the file's page count. The file is read anew on every call and closed again.
   */
  static int showPage(File file, int index, JLabel image) throws IOException {
    // Try-with-resources closes the document even when rendering throws.
    try (PDDocument document = PDDocument.load(file)) {
      // A scale of 1.2 renders at 1.2 times 72 dpi. For example, a 612 by 792 point page becomes
      // about 734 by 950 pixels.
      image.setIcon(new ImageIcon(new PDFRenderer(document).renderImage(index, 1.2f)));
      return document.getNumberOfPages();
    }
  }

  private void turnTo(int index) {
    try {
      // pageCount is refreshed on every turn, so a file whose length changes on disk is reflected
      // in the label.
      pageCount = showPage(file, index, jLabelImage);
      // page changes only after the render has succeeded.
      page = index;
    }
    catch (IOException e) {
      // On failure the previous image and page number stay, and the error text is shown with this
      // window as parent.
      JOptionPane.showMessageDialog(this, bundle.getString("ERROR") + " " + e.getMessage(), bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
    }
    updateControls();
  }

  private void updateControls() {
    // For example, page 0 of a 3-page file shows as 1 of 3. MessageFormat formats numbers with the
    // locale's grouping, so 1234 may appear as 1,234.
    jLabelPage.setText(MessageFormat.format(bundle.getString("PAGE_X_OF_Y"), page + 1, pageCount));
    jButtonPrevious.setEnabled(page > 0);
    // On page 2 of 3, the test 3 < 3 is false and Next is disabled. For a one-page file both
    // buttons are off.
    jButtonNext.setEnabled(page + 1 < pageCount);
    // Every change of page starts at the top of the image.
    jScrollPane1.getVerticalScrollBar().setValue(0);
  }
}
