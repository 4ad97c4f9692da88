/*
 * A window that takes a Digital ID file path and its password and hands them to KeyMove.move so
 * the ID is added to the application's keystore. Next checks that both fields are filled in, makes
 * the call, and on success closes this window and opens SelectCertificateFrame. Back closes it and
 * shows the AddCertificatesFrame it came from again, if one was given. Cancel only closes it.
 */
package Sign;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class AddIDFrame extends JFrame {

    /**
     * Window that Back shows again; it stays null when the no-argument constructor or main built
     * this frame, and then Back only closes this window.
     */
    AddCertificatesFrame parent;
    private JButton jButtonBack;
    private JButton jButtonBrowse;
    private JButton jButtonCancel;
    private JButton jButtonNext;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanelMain;
    private JTextField jTFFileName;
    private JPasswordField jTFPassword;
    private JTextPane jTextPane1;
    /**
     * Used by main to run the window on its own, with no frame for Back to return to.
     */
    public AddIDFrame() {
        initComponents();
    }
    
    /**
     * Takes the window that opened this one so Back can show it again.
     */
    public AddIDFrame(AddCertificatesFrame parent) {
        this.parent=parent;
        initComponents();
    }

    /**
     * Builds a GridBagLayout form: the text on row 0 across five columns, the file name label,
     * field and Browse on rows 1–2, the password label and field on rows 3–4, and Cancel, Back and
     * Next on row 5.
     */
    private void initComponents() {

        jPanelMain = new JPanel();
        jTextPane1 = new JTextPane();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTFFileName = new JTextField();
        jButtonBrowse = new JButton();
        jButtonCancel = new JButton();
        jButtonNext = new JButton();
        jButtonBack = new JButton();
        jTFPassword = new JPasswordField();

        // Closing from the title bar disposes only this window, not the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Add Digital ID");
         jPanelMain.setLayout(new GridBagLayout());

         jTextPane1.setText(" Browse for a Digital ID file. Digital ID files are password protected and require your password in order to be opened.");
         // Minimum and preferred sizes are both 350 by 40, so the layout gives the text the same
         // space at any window size, and turning opacity off lets the panel background show
         // through so it reads like a label.
         jTextPane1.setMinimumSize(new Dimension(350, 40));
         jTextPane1.setOpaque(false);
         jTextPane1.setPreferredSize(new Dimension(350, 40));
         // gridx and gridy keep their RELATIVE defaults, so the text goes in the first cell, and a
         // gridwidth of 5 spans columns 0–4, up to the Browse and Next column.
         GridBagConstraints gridBagConstraints =new GridBagConstraints();
         gridBagConstraints.gridwidth = 5;
         gridBagConstraints.fill =GridBagConstraints.HORIZONTAL;
         gridBagConstraints.insets = new Insets(0, 12, 10, 0);
         jPanelMain.add(jTextPane1,gridBagConstraints);

         jLabel1.setText("File Name:");
         gridBagConstraints =new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 1;
         gridBagConstraints.anchor =GridBagConstraints.WEST;
         gridBagConstraints.insets = new Insets(0, 23, 1, 0);
         jPanelMain.add(jLabel1,gridBagConstraints);

         jLabel2.setText("Password:");
         gridBagConstraints= new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 3;
         gridBagConstraints.anchor =GridBagConstraints.WEST;
         gridBagConstraints.insets = new Insets(0, 23, 1, 0);
         jPanelMain.add(jLabel2,gridBagConstraints);

         // The field spans columns 0–3, leaving column 4 on row 2 for Browse.
         jTFFileName.setMinimumSize(new Dimension(300, 19));
         jTFFileName.setPreferredSize(new Dimension(300, 19));
         gridBagConstraints =new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 2;
         gridBagConstraints.gridwidth = 4;
         gridBagConstraints.fill =GridBagConstraints.HORIZONTAL;
         gridBagConstraints.insets = new Insets(0, 23, 10, 0);
         jPanelMain.add(jTFFileName,gridBagConstraints);

         jButtonBrowse.setText("Browse...");
         // Minimum, maximum and preferred sizes are all 70 by 23, so the layout keeps the button
         // at that size.
         jButtonBrowse.setMaximumSize(new Dimension(70, 23));
         jButtonBrowse.setMinimumSize(new Dimension(70, 23));
         jButtonBrowse.setPreferredSize(new Dimension(70, 23));
         jButtonBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBrowseActionPerformed(evt);
            }
        });
         gridBagConstraints =new GridBagConstraints();
         gridBagConstraints.gridx = 4;
         gridBagConstraints.gridy = 2;
         gridBagConstraints.insets = new Insets(0, 0, 10, 0);
         jPanelMain.add(jButtonBrowse,gridBagConstraints);

         jButtonCancel.setText("Cancel");
         jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Unlike Back, Cancel does not show the parent window again.
                dispose();
            }
        });
         gridBagConstraints =new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 5;
         gridBagConstraints.insets = new Insets(0, 24, 9, 0);
         jPanelMain.add(jButtonCancel,gridBagConstraints);

         jButtonNext.setText("Next >");
         jButtonNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNextActionPerformed(evt);
            }
        });
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 4;
         gridBagConstraints.gridy = 5;
         gridBagConstraints.insets = new Insets(0, 0, 9, 0);
         jPanelMain.add(jButtonNext,gridBagConstraints);

         jButtonBack.setText("< Back");
         jButtonBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackActionPerformed(evt);
            }
        });
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 3;
         gridBagConstraints.gridy = 5;
         // Anchored east in column 3, so Back sits against Next in column 4.
         gridBagConstraints.anchor =GridBagConstraints.EAST;
         gridBagConstraints.insets = new Insets(0, 0, 9, 0);
         jPanelMain.add(jButtonBack,gridBagConstraints);

         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 4;
         gridBagConstraints.gridwidth = 4;
         gridBagConstraints.fill =GridBagConstraints.HORIZONTAL;
         // Row 4 spans columns 0–3 like the file field; the 17 px bottom inset sets it apart from
         // the button row.
         gridBagConstraints.insets = new Insets(0, 22, 17, 0);
         jPanelMain.add(jTFPassword,gridBagConstraints);

        getContentPane().add(jPanelMain, BorderLayout.CENTER);

        // Sizes the window to the preferred sizes set above.
        pack();
    }  
    /**
     * A new chooser is made on each Browse click.
     */
    JFileChooser fileDlg;
    private void jButtonNextActionPerformed(ActionEvent evt) {
        // Trimmed text is only used for this check, so a field holding only spaces counts as
        // empty, e.g. a password of "  " brings up the prompt; the text is passed on untrimmed.
        if(!jTFFileName.getText().trim().equals("") && !jTFPassword.getText().trim().equals("")){
            try {
                 // The file path and password go in with the "pkcs12" and "jks" type names, the
                 // ".keystore" file and the keystore password that the signers read it with.
                 KeyMove.move("pkcs12", jTFFileName.getText(), jTFPassword.getText(), "jks", ".keystore", SignStaticVar.KEYSTORE_PASSWORD);
                 // Reached only when move returns without throwing; this window is disposed before
                 // the next step opens.
                 dispose();
                 new SelectCertificateFrame().setVisible(true);
            } catch (Exception e){
               JOptionPane.showMessageDialog(null, "Can not add this ID to the keyStore");
            }
            catch (Throwable e) {
                System.out.println(e.getMessage());
            }
        }
        else JOptionPane.showMessageDialog(null, "Please provide all the required fields");
    }
    private void jButtonBrowseActionPerformed(ActionEvent evt) {
        // Opens in the absolute path of ".", the JVM's working directory.
        fileDlg = new JFileChooser(new File(".").getAbsolutePath());
        if (fileDlg.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        // Only an approved choice fills the field; cancelling the chooser leaves the field as it
        // was.
        jTFFileName.setText(fileDlg.getSelectedFile().getAbsolutePath());
        }
    }
    private void jButtonBackActionPerformed(ActionEvent evt) {
        dispose();
        // parent is null when the frame was built without one, and then Back just closes.
        if (parent != null) parent.setVisible(true);
    }
    public static void main(String args[]) {
        // The window is built on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new AddIDFrame().setVisible(true);
            }
        });
    }
}
