/*
 * A window that holds a single titled panel labelled Include and sized 700 by 400 pixels. Nothing
 * is added to the panel here. The field is public so that callers can place content into it.
 */
package View;

import javax.swing.JPanel;

public class IncludeTreeView extends javax.swing.JFrame {

  public JPanel jPanelIncludeTree;


  public IncludeTreeView() {
    initComponents();
  }


  @SuppressWarnings("unchecked")

  private void initComponents() {

    jPanelIncludeTree = new javax.swing.JPanel();

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Include [Sectionnals]");

    jPanelIncludeTree.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Include", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
    // The width is capped at 1060 pixels, while the height may grow freely.
    jPanelIncludeTree.setMaximumSize(new java.awt.Dimension(1060, 32767));
    jPanelIncludeTree.setPreferredSize(new java.awt.Dimension(700, 400));

    getContentPane().add(jPanelIncludeTree, java.awt.BorderLayout.CENTER);

    pack();
  }

  public static void main(String args[]) {

    java.awt.EventQueue.invokeLater(new Runnable() {
      public void run() {
        new IncludeTreeView().setVisible(true);
      }
    });
  }


}
