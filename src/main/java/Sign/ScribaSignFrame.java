/*
 * Shows a small window in which the user enters the password for a fixed key alias and picks an
 * output XML file, then starts a signature. The constructors record the element, location and
 * alias, build the widgets and prepare a shared file chooser. The browse button fills the output
 * field. The sign button checks the inputs, gathers every problem into one message, and otherwise
 * constructs a ScribaSignature on the fixed input "sign.xml". The window closes only when the
 * static ScribaSignature.etat flag is true after that call; otherwise it stays open for another
 * attempt.
 */
package Sign;

import View.ScribaView;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class ScribaSignFrame extends JFrame {
private javax.swing.JButton ButtonCancel;
    private javax.swing.JButton ButtonFindOutput;
    private javax.swing.JButton ButtonSign;
    private javax.swing.JLabel LabelImage;
    private javax.swing.JPanel PanelLabel;
    private javax.swing.JPanel PanelOutput;
    private javax.swing.JPanel PanelRun;
    private javax.swing.JPanel PanelTransforms;
    private javax.swing.JPasswordField PasswordFieldalias;
    private javax.swing.JTextField TFOutputFile;
    private javax.swing.ButtonGroup buttonGrInput;
    private javax.swing.ButtonGroup buttonGrOutput;
    private javax.swing.JLabel jLAlias;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanelGlobal;

    /**
     * Set only by the constructor that receives a ScribaView; it stays null when main or the
     * three-argument constructor creates the frame.
     */
    ScribaView frame=null;
    /**
     * A single chooser instance is reused on every browse click, so it reopens in the folder last
     * visited instead of returning to the working directory.
     */
    JFileChooser fileDlg;
    SignFileFilter xmlFilter;
    SignFileFilter KeystoreFilter;
    /**
     * signedElement and location go unchanged to ScribaSignature. alias is both displayed in
     * jLAlias and passed there.
     */
    String signedElement;
    String location;
    String alias;

    /**
     * jLAlias can only be filled after initComponents, because that method creates the label.
     */
    public ScribaSignFrame(String signedElement,String location, String alias) {

        this.signedElement=signedElement;
        this.location=location;
        this.alias=alias;

        initComponents();
        jLAlias.setText(alias);
        // On créé le sélecteur de fichiers
        fileDlg = new JFileChooser(new File(".").getAbsolutePath());
        xmlFilter = new SignFileFilter("xml", "XML files *.xml");
        KeystoreFilter = new SignFileFilter("keystore", "Keystore file .keystore");
    }

    /**
     * Same setup as the other constructor, except that it also keeps the calling view.
     */
    public ScribaSignFrame(ScribaView scriba,String signedElement,String location,String alias) {
        frame=scriba;
        
        this.signedElement=signedElement;
        this.location=location;
        this.alias=alias;
        
        initComponents();
        jLAlias.setText(alias);
        // On créé le sélecteur de fichiers
        
        fileDlg = new JFileChooser(new File(".").getAbsolutePath());
        xmlFilter = new SignFileFilter("xml", "XML files *.xml");
        KeystoreFilter = new SignFileFilter("keystore", "Keystore file .keystore");
    }

    /**
     * Matches files by one extension, and lets every directory through so the user can navigate
     * folders in the chooser.
     */
    public class SignFileFilter extends FileFilter {

        String extension;
        String description ;
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }
            String ext = null;
            String s = file.getName();
            // The extension is taken after the last dot only when that dot is neither the first
            // nor the last character. For example, "Doc.XML" gives i=3 and ext "xml", which is
            // accepted. ".xml" gives i=0, and "a." ends in the dot; both give "" and are rejected.
            int i = s.lastIndexOf('.');
            if (i > 0 && i < s.length() - 1) {
                ext = s.substring(i + 1).toLowerCase();
            } else {
                ext = "";
            }
            // The file's extension is lower-cased but the stored one is not, so a filter is only
            // case-insensitive when built with a lower-case extension such as "xml" or "keystore".
            return ext.equals(extension);
        }

        public String getDescription() 
        { 
            return description;
        }
        
        public SignFileFilter(String extension, String description) {
            this.extension = extension;
            this.description = description;
        }

    }

    /**
     * Builds and lays out every widget, and wires the three buttons to their handlers, before pack
     * sizes the frame.
     */
    private void initComponents()
    {
        buttonGrInput = new javax.swing.ButtonGroup();
        buttonGrOutput = new javax.swing.ButtonGroup();
        jPanelGlobal = new javax.swing.JPanel();
        PanelLabel = new javax.swing.JPanel();
        LabelImage = new javax.swing.JLabel();
        PanelTransforms = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        PasswordFieldalias = new javax.swing.JPasswordField();
        jLabel1 = new javax.swing.JLabel();
        jLAlias = new javax.swing.JLabel();
        PanelOutput = new javax.swing.JPanel();
        TFOutputFile = new javax.swing.JTextField();
        ButtonFindOutput = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        PanelRun = new javax.swing.JPanel();
        ButtonSign = new javax.swing.JButton();
        ButtonCancel = new javax.swing.JButton();
        // Every visible label and title is read from Sign/Bundle, so a missing key throws
        // MissingResourceException while the frame is being built.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("Sign/Bundle");
        // Closing the window frees only this frame and leaves the rest of the application running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setLocationByPlatform(true);

        jPanelGlobal.setMinimumSize(new java.awt.Dimension(600, 169));
        jPanelGlobal.setPreferredSize(new java.awt.Dimension(600, 250));
        // Stacks four panels from top to bottom: the image label, the alias and password area, the
        // output file row and the button row.
        jPanelGlobal.setLayout(new javax.swing.BoxLayout(jPanelGlobal, javax.swing.BoxLayout.Y_AXIS));

        PanelLabel.setMinimumSize(new java.awt.Dimension(0, 30));
        PanelLabel.setPreferredSize(new java.awt.Dimension(0, 100));
        PanelLabel.setLayout(new java.awt.BorderLayout());

        LabelImage.setPreferredSize(new java.awt.Dimension(10, 30));
        PanelLabel.add(LabelImage, java.awt.BorderLayout.CENTER);

        jPanelGlobal.add(PanelLabel);

        PanelTransforms.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("ScribaSignFrame.PanelTransforms.border.title")));
        PanelTransforms.setMinimumSize(new java.awt.Dimension(384, 100));
        PanelTransforms.setOpaque(false);
        PanelTransforms.setPreferredSize(new java.awt.Dimension(384, 100));
        PanelTransforms.setLayout(new java.awt.GridBagLayout());

        jLabel4.setText(bundle.getString("ScribaSignFrame.jLabel4.text"));
        jLabel4.setMaximumSize(new java.awt.Dimension(100, 14));
        jLabel4.setMinimumSize(new java.awt.Dimension(100, 14));
        jLabel4.setPreferredSize(new java.awt.Dimension(100, 14));
        // The password label and field are placed explicitly in row 1. The alias caption and alias
        // label use default relative constraints and are positioned by GridBagLayout around them.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 35, 4, 0);
        PanelTransforms.add(jLabel4, gridBagConstraints);

        PasswordFieldalias.setMinimumSize(new java.awt.Dimension(300, 19));
        PasswordFieldalias.setPreferredSize(new java.awt.Dimension(300, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 40);
        PanelTransforms.add(PasswordFieldalias, gridBagConstraints);

        jLabel1.setText(bundle.getString("ScribaSignFrame.jLabel1.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 35, 4, 0);
        PanelTransforms.add(jLabel1, gridBagConstraints);

        jLAlias.setMaximumSize(new java.awt.Dimension(150, 19));
        jLAlias.setMinimumSize(new java.awt.Dimension(150, 19));
        jLAlias.setPreferredSize(new java.awt.Dimension(150, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 0);
        PanelTransforms.add(jLAlias, gridBagConstraints);

        jPanelGlobal.add(PanelTransforms);

        PanelOutput.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("ScribaSignFrame.PanelOutput.border.title")));
        PanelOutput.setPreferredSize(new java.awt.Dimension(100, 70));
        PanelOutput.setLayout(new java.awt.GridBagLayout());

        TFOutputFile.setMinimumSize(new java.awt.Dimension(300, 19));
        TFOutputFile.setPreferredSize(new java.awt.Dimension(300, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 15, 0);
        PanelOutput.add(TFOutputFile, gridBagConstraints);

        // The browse button fills TFOutputFile through ButtonFindOutputActionPerformed.
        ButtonFindOutput.setText(bundle.getString("ScribaSignFrame.ButtonFindOutput.text"));
        ButtonFindOutput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ButtonFindOutputActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 15, 0);
        PanelOutput.add(ButtonFindOutput, gridBagConstraints);

        jLabel5.setText(bundle.getString("ScribaSignFrame.jLabel5.text"));
        jLabel5.setMaximumSize(new java.awt.Dimension(100, 14));
        jLabel5.setMinimumSize(new java.awt.Dimension(100, 14));
        jLabel5.setPreferredSize(new java.awt.Dimension(100, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(15, 35, 15, 0);
        PanelOutput.add(jLabel5, gridBagConstraints);

        jPanelGlobal.add(PanelOutput);

        // Centers the sign and cancel buttons with 25 pixels between them.
        PanelRun.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 25, 5));

        ButtonSign.setText(bundle.getString("ScribaSignFrame.ButtonSign.text"));
        ButtonSign.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ButtonSignActionPerformed(evt);
            }
        });

        PanelRun.add(ButtonSign);

        ButtonCancel.setText(bundle.getString("ScribaSignFrame.ButtonCancel.text"));
        ButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ButtonCancelActionPerformed(evt);
            }
        });

        PanelRun.add(ButtonCancel);

        jPanelGlobal.add(PanelRun);

        getContentPane().add(jPanelGlobal, java.awt.BorderLayout.CENTER);

        // Sizes the frame from the preferred sizes set above, for example 600 by 250 for the main
        // panel.
        pack();
    }

    private void ButtonFindOutputActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Affichage de la boite de dialogue
        fileDlg.setFileFilter(xmlFilter);
        int choice = fileDlg.showSaveDialog(this);
        // Cancelling or closing the dialog leaves the previously typed path untouched.
        if (choice == JFileChooser.APPROVE_OPTION) {
            TFOutputFile.setText(fileDlg.getSelectedFile().getAbsolutePath());

        }

    }

    private void ButtonSignActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Every failed check appends one line, so the user sees all missing inputs in one dialog.
        String error = "";
        String inputFile = this.getInputFile();
        String outputFile = this.getOutputFile();

        // Since getInputFile returns a fixed non-empty name, only the output and password checks
        // can fail here.
        if (inputFile == null || inputFile.length() == 0) {
            error += "Please Provide an Input File Name\n";
        }
        if (outputFile == null || "".equals(outputFile)) {
            error += "Please Provide an Output File Name\n";
        }
        if (PasswordFieldalias.getPassword() == null || PasswordFieldalias.getPassword().length == 0) {
            error += "Please Provide an Alias password\n";
        }
        if (error.length() != 0) {
            JOptionPane.showMessageDialog(this, error);
            return;
        }
        try {
                // The signature work happens inside the ScribaSignature constructor; the returned
                // object itself is not kept.
                new ScribaSignature(inputFile, alias, PasswordFieldalias.getPassword(), outputFile,signedElement,location);
                // Success is read from a static flag on ScribaSignature after construction, and
                // the frame is disposed only when it is true.
                if ( ScribaSignature.etat ){
                    this.dispose();
                }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();System.out.println("Exception ici ::"+e);
        }
        
    }

    private void ButtonCancelActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.dispose();
    }

    /**
     * Returns a relative name, which the file system resolves against the process's working
     * directory.
     */
    public String getInputFile() {
        return  "sign.xml" ;
    }

    /**
     * Returns the field text as typed, possibly empty; ButtonSignActionPerformed rejects an empty
     * value.
     */
    public String getOutputFile() {
        return TFOutputFile.getText();
    }

    /**
     * Standalone entry point that opens the frame with sample values and no parent view.
     */
    public static void main(String[] args) {

        // Creates the frame on the event dispatch thread, where Swing components are meant to be
        // built.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ScribaSignFrame("Request","Request","test").setVisible(true);
            }
        });
    }
}
