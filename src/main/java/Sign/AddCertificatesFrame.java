/*
 * Shows a read-only explanatory text with Cancel and Next buttons. Cancel disposes the window.
 * Next disposes it and then opens AddIDFrame, passing this frame so the next step can show it
 * again. Every visible text comes from SignStaticVar.bundle, so each key used here must exist in
 * that bundle.
 */
package Sign;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;

/**
 * First step of the Add ID wizard: tells what a Digital ID is. Next opens AddIDFrame, whose Back
 * shows this frame again.
 */
public class AddCertificatesFrame extends JFrame {

    public AddCertificatesFrame() {
        // Closing the window disposes it instead of only hiding it, and Next also disposes it. A
        // disposed JFrame can still be displayed again with setVisible(true), so the reference
        // handed to AddIDFrame stays usable.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(SignStaticVar.bundle.getString("AddCertificatesFrame.title"));
        JPanel jPanelMain = new JPanel(new GridBagLayout());

        // Not editable, not focusable and transparent, so the pane reads like a label but wraps
        // its text within its 350 by 60 preferred size.
        JTextPane jTextPane1 = new JTextPane();
        jTextPane1.setText(SignStaticVar.bundle.getString("AddCertificatesFrame.jTextPane1.text"));
        jTextPane1.setEditable(false);
        jTextPane1.setFocusable(false);
        jTextPane1.setOpaque(false);
        jTextPane1.setPreferredSize(new Dimension(350, 60));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Spans both columns of the button row below, so the text sits above Cancel and Next
        // together.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 12, 10, 12);
        jPanelMain.add(jTextPane1, gridBagConstraints);

        JButton jButtonCancel = new JButton(SignStaticVar.bundle.getString("AddCertificatesFrame.jButtonCancel.text"));
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 9, 0);
        jPanelMain.add(jButtonCancel, gridBagConstraints);

        JButton jButtonNext = new JButton(SignStaticVar.bundle.getString("AddCertificatesFrame.jButtonNext.text"));
        jButtonNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
                // The frame is disposed before the next step is built, so only one wizard window
                // is on screen at a time.
                new AddIDFrame(AddCertificatesFrame.this).setVisible(true);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 9, 12);
        jPanelMain.add(jButtonNext, gridBagConstraints);

        getContentPane().add(jPanelMain, BorderLayout.CENTER);
        // Sizes the window to its contents' preferred sizes plus the insets set above.
        pack();
    }
}
