/*
 * A window in which the user picks a keystore file and enters its password, then runs
 * ValidateSignature with the fixed file name "tmp.xml" and those values. Three panels are stacked
 * vertically: a label area, a titled GridBagLayout keystore panel, and a row holding Check and
 * Cancel. All the visible text comes from SignStaticVar.bundle. After a check the window closes
 * only if the static ValidateSignature.etat is true; errors are shown in a dialog and the window
 * stays open.
 */
package Sign;

import View.ScribaView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class CheckCertificatesFrame extends JFrame {

    private JButton ButtonCancel;
    private JButton ButtonFindKey;
    private JButton ButtonCheck;
    private JLabel LabelImage;
    private JPanel PanelGlobal;
    private JPanel PanelLabel;
    private JPanel PanelRun;
    private JPanel PanelKeystore;
    private JPasswordField PasswordFieldKey;
    private JTextField TFKeyStore;

    private JLabel jLabel2;
    private JLabel jLabel5;



    /**
     * The file chooser is made here once and reused by every Browse click, so it keeps its state
     * between openings.
     */
    public CheckCertificatesFrame(ScribaView frame) {
        this.frame=frame;
        initComponents();  
        fileDlg = new JFileChooser(new File(".").getAbsolutePath());
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        PanelGlobal = new JPanel();
        PanelLabel = new JPanel();
        LabelImage = new JLabel();
        PanelKeystore = new JPanel();

        jLabel2 = new JLabel();
        TFKeyStore = new JTextField();
        ButtonFindKey = new JButton();
        jLabel5 = new JLabel();
        PasswordFieldKey = new JPasswordField();
        PanelRun = new JPanel();
        ButtonCheck = new JButton();
        ButtonCancel = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Y_AXIS stacks the panels from top to bottom in the order they are added below.
        PanelGlobal.setLayout(new BoxLayout(PanelGlobal, BoxLayout.Y_AXIS));

        PanelLabel.setMinimumSize(new Dimension(0, 30));
        // The label area is at least 30 px and preferably 100 px high; a width of 0 leaves the
        // width to the other panels.
        PanelLabel.setPreferredSize(new Dimension(0, 100));

        LabelImage.setPreferredSize(new Dimension(10, 30));
        PanelLabel.add(LabelImage);

        PanelGlobal.add(PanelLabel);

        // Each text is looked up as the frame is built, so a missing bundle key throws
        // MissingResourceException and the frame cannot be built.
        PanelKeystore.setBorder(BorderFactory.createTitledBorder(SignStaticVar.bundle.getString("CheckCertificatesFrame.PanelTransforms.border.title"))); // NOI18N
        PanelKeystore.setLayout(new GridBagLayout());

        jLabel2.setText(SignStaticVar.bundle.getString("CheckCertificatesFrame.jLabel2.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Row 0 by default; the 15 px right inset separates the label from the field.
        gridBagConstraints.insets = new Insets(0, 0, 0, 15);
        PanelKeystore.add(jLabel2, gridBagConstraints);

        // Minimum, maximum and preferred sizes are all 300 by 20, which keeps the field at that
        // size.
        TFKeyStore.setMaximumSize(new Dimension(300, 20));
        TFKeyStore.setMinimumSize(new Dimension(300, 20));
        TFKeyStore.setPreferredSize(new Dimension(300, 20));
        // Default constraints use RELATIVE positions, so the field and then the browse button
        // follow the label on row 0.
        PanelKeystore.add(TFKeyStore, new GridBagConstraints());

        ButtonFindKey.setText(SignStaticVar.bundle.getString("CheckCertificatesFrame.ButtonFindKey.text")); // NOI18N
        ButtonFindKey.setMaximumSize(new Dimension(20, 23));
        ButtonFindKey.setMinimumSize(new Dimension(20, 23));
        ButtonFindKey.setPreferredSize(new Dimension(20, 23));
        ButtonFindKey.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonFindKeyActionPerformed(evt);
            }
        });
        PanelKeystore.add(ButtonFindKey, new GridBagConstraints());

        jLabel5.setText(SignStaticVar.bundle.getString("CheckCertificatesFrame.jLabel5.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        // Row 1 puts the password label in column 0 and its field in column 1, below the keystore
        // field.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 15);
        PanelKeystore.add(jLabel5, gridBagConstraints);

        PasswordFieldKey.setMaximumSize(new Dimension(300, 20));
        PasswordFieldKey.setMinimumSize(new Dimension(300, 20));
        PasswordFieldKey.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        PanelKeystore.add(PasswordFieldKey, gridBagConstraints);

        PanelGlobal.add(PanelKeystore);

        // Check and Cancel are centred with a 25 px horizontal gap and a 5 px vertical gap.
        PanelRun.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 5));

        // Check takes its text from the ButtonSign key.
        ButtonCheck.setText(SignStaticVar.bundle.getString("CheckCertificatesFrame.ButtonSign.text")); // NOI18N
        ButtonCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonCheckActionPerformed(evt);
            }
        });
        PanelRun.add(ButtonCheck);

        ButtonCancel.setText(SignStaticVar.bundle.getString("CheckCertificatesFrame.ButtonCancel.text")); // NOI18N
        ButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonCancelActionPerformed(evt);
            }
        });
        PanelRun.add(ButtonCancel);

        PanelGlobal.add(PanelRun);

        getContentPane().add(PanelGlobal, BorderLayout.CENTER);

        pack();
    }
    ScribaView frame;
    private void ButtonCancelActionPerformed(ActionEvent evt) {
      this.dispose();
    }
    /**
     * Only the password is tested before validation; the keystore path is passed on as typed, even
     * when empty.
     */
    private void ButtonCheckActionPerformed(ActionEvent evt) {
            String erreur = "";
                // getPassword returns the field's characters, so an empty field gives length 0 and
                // adds the message.
                if (this.PasswordFieldKey.getPassword() == null || this.PasswordFieldKey.getPassword().length == 0) {
                    erreur += ResourceBundle.getBundle("Sign/Bundle").getString("PLEASE_PROVIDE_A_KEYSTORE_PASSWORD");
                }
                // Messages are added to one string, so any non-empty result shows the dialog and
                // skips validation.
                if (erreur.length() != 0) {
                    JOptionPane.showMessageDialog(this, erreur);
                } else {
                    try {
                            // "tmp.xml" is a relative path, so it resolves against the working
                            // directory; validation runs in the constructor, and the object is not
                            // kept.
                            new ValidateSignature("tmp.xml",this.TFKeyStore.getText(),this.PasswordFieldKey.getPassword());
                           // etat is a static flag read after construction; if it is false, the
                           // window stays open.
                           if (ValidateSignature.etat) this.dispose();
                          }catch (Exception e)
                          {
                          // The exception's message is shown to the user and the exception is also
                          // printed to standard output.
                          JOptionPane.showMessageDialog(null,"Error: " + e.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
                          System.out.println("Exception ::" + e);
                          }
                }
    }
private void ButtonFindKeyActionPerformed(ActionEvent evt) {
        // Only an approved choice replaces the keystore path.
        if (fileDlg.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            this.TFKeyStore.setText(fileDlg.getSelectedFile().getAbsolutePath());
        }
}
    /**
     * Assigned once in the constructor.
     */
    JFileChooser fileDlg ;

}
