/*
 * A fixed help window for filling in a homogeneous material composition declaration. It shows a
 * bold, centred heading above a scrolling, read-only text pane. The pane lists step-by-step
 * instructions for sub-items and substances. The text is written directly in the code rather than
 * loaded from a resource bundle, and closing the window only disposes it.
 */
package View;

public class HelpHomogeneousRequester extends javax.swing.JFrame {

    public HelpHomogeneousRequester() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanelHomogeneousCom1 = new javax.swing.JPanel();
        jLabel60 = new javax.swing.JLabel();
        jScrollPane5 = new javax.swing.JScrollPane();
        jTextPane8 = new javax.swing.JTextPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Help");

        // The panel and the label are given the same blue, so the heading blends into the band
        // behind it.
        jPanelHomogeneousCom1.setBackground(new java.awt.Color(102, 153, 255));
        jPanelHomogeneousCom1.setMaximumSize(new java.awt.Dimension(100, 100));
        jPanelHomogeneousCom1.setMinimumSize(new java.awt.Dimension(100, 37));
        jPanelHomogeneousCom1.setPreferredSize(new java.awt.Dimension(100, 34));
        // A vertical box puts the heading above the instruction pane.
        jPanelHomogeneousCom1.setLayout(new javax.swing.BoxLayout(jPanelHomogeneousCom1, javax.swing.BoxLayout.Y_AXIS));

        jLabel60.setBackground(new java.awt.Color(102, 153, 255));
        jLabel60.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel60.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel60.setText("Homogeneous Material Composition Declaration for Electronic Products");
        jPanelHomogeneousCom1.add(jLabel60);

        // The scroll pane can grow in width but never taller than 200 pixels.
        jScrollPane5.setMaximumSize(new java.awt.Dimension(32767, 200));

        jTextPane8.setBackground(new java.awt.Color(221, 219, 219));
        // Read-only, so the instructions are shown but cannot be changed.
        jTextPane8.setEditable(false);
        jTextPane8.setFont(new java.awt.Font("Arial", 0, 13));
        // Lettered and numbered markers such as [1] and [A] refer to steps in the declaration
        // form. Changing the text means editing this string.
        jTextPane8.setText("SubItem Instructions:  The presence of any JIG Level A or B substances must be declared.\n [1] indicate the subpart in which the substance is located,\n [2] provide a description of the homogeneous material\n [3], enter the weight of the homogeneous material.\nSubstance Instructions:\n [A] select the Level (JIG A, JIG B, Requester or Supplier)\n [B] select the substance category (JIG or Requester) or enter a value (Supplier). \n [C] select the substance (JIG) or enter the substance and CAS (Other). \n [D] select a RoHS exemption, if applicable [E] enter the weight of the substance or the PPM concentration [F] ");
        jTextPane8.setMaximumSize(new java.awt.Dimension(100, 171));
        jTextPane8.setMinimumSize(new java.awt.Dimension(100, 156));
        // The pane's sizes are fixed, so the scroll pane works within these limits and does not
        // follow the length of the text.
        jTextPane8.setPreferredSize(new java.awt.Dimension(100, 156));
        jScrollPane5.setViewportView(jTextPane8);

        jPanelHomogeneousCom1.add(jScrollPane5);

        getContentPane().add(jPanelHomogeneousCom1, java.awt.BorderLayout.CENTER);

        pack();
    }

  /**
   * Shows only this help window, built on the Swing event thread.
   */
  public static void main(String args[]) {

    java.awt.EventQueue.invokeLater(new Runnable() {
      public void run() {
        new HelpHomogeneousRequester().setVisible(true);
      }
    });
  }
    private javax.swing.JLabel jLabel60;
    private javax.swing.JPanel jPanelHomogeneousCom1;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTextPane jTextPane8;
}
