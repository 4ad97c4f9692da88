/*
 * A window that shows text in a read-only area and lets the user save that text to a .txt file.
 * The area is held in the static field log, so other code can fill it through the class. The Save
 * button picks a file, adds the .txt extension if it is missing, asks before replacing an existing
 * file, and writes the text as UTF-8. It then reports success only if the written file is not
 * empty. setFile sets the folder the save dialog opens in, and Cancel disposes the window.
 */
package View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class FileWarning extends javax.swing.JFrame{


  private File xmlFile;
  private javax.swing.JButton jButtonCancel;
  private javax.swing.JButton jButtonSave;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JScrollPane jScrollPane1;

  /**
   * Static and reassigned in initComponents, so FileWarning.log always refers to the text area of
   * the most recently built window.
   */
  public static JTextArea log;
  public FileWarning() {
    initComponents();
  }


  private void initComponents() {

    jPanel1 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jPanel3 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    log = new JTextArea();
    jPanel4 = new javax.swing.JPanel();
    jButtonSave = new javax.swing.JButton();
    jButtonCancel = new javax.swing.JButton();
        
        

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    // This lookup is local. The save handler uses the static field bundle, which is set when the
    // class loads, before any instance exists.
    ResourceBundle bundle = ResourceBundle.getBundle("View/Bundle");
    setTitle(bundle.getString("WARNING"));

    jPanel1.setMinimumSize(new java.awt.Dimension(800, 610));
    jPanel1.setPreferredSize(new java.awt.Dimension(800, 600));
    jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

    jPanel2.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 70));
    jPanel2.setMinimumSize(new java.awt.Dimension(600, 40));
    jPanel2.setPreferredSize(new java.awt.Dimension(600, 40));
    jPanel2.setLayout(new java.awt.BorderLayout());
    jLabel1.setText(bundle.getString("______________THE_FILE_YOU_ARE_LOADING_IS_NOT_CONSTRUCTED_USING_'IPC1750A_SCHEMA_1.0'_SCHEMA!"));
    jPanel2.add(jLabel1, java.awt.BorderLayout.CENTER);

    jPanel1.add(jPanel2);

    jPanel3.setMinimumSize(new java.awt.Dimension(600, 500));
    jPanel3.setPreferredSize(new java.awt.Dimension(800, 500));
    // The 40-pixel gaps only matter if more regions are added; for now the scroll pane is the only
    // component.
    jPanel3.setLayout(new java.awt.BorderLayout(40, 40));

    jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 23));
    jScrollPane1.setPreferredSize(new java.awt.Dimension(800, 92));

    
    log.setColumns(20);
    log.setEditable(false);
    log.setRows(5);
    jScrollPane1.setViewportView(log);

    jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);
 
    jPanel1.add(jPanel3);

    jPanel4.setMinimumSize(new java.awt.Dimension(146, 70));
    jPanel4.setLayout(new java.awt.GridBagLayout());

    jButtonSave.setText(bundle.getString("SAVE_TO_FILE"));
    jButtonSave.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSaveActionPerformed(evt);
      }
    });
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(0, 28, 0, 28);
    jPanel4.add(jButtonSave, gridBagConstraints);

    jButtonCancel.setText(bundle.getString("CANCEL"));
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonCancelActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(0, 28, 0, 28);
    jPanel4.add(jButtonCancel, gridBagConstraints);

    jPanel1.add(jPanel4);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    pack();
  }


  private void jButtonSaveActionPerformed(java.awt.event.ActionEvent evt) {
    JFileChooser fileDlg;
    if (xmlFile == null) {
      // Without a file passed to setFile, the dialog starts in the process's working directory.
      fileDlg = new JFileChooser(new File(".").getAbsolutePath());
    }
    else {
      fileDlg = new JFileChooser(xmlFile.getAbsolutePath());
    }

    // Clears any preselected name, so the user has to type or pick one.
    fileDlg.setSelectedFile(null);
    if (fileDlg.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      File file = fileDlg.getSelectedFile();
      if (file == null) {
        return;
      }
      // "report" becomes "report.txt". The check is case-sensitive, so "report.TXT" becomes
      // "report.TXT.txt".
      if (!file.getName().endsWith(".txt")) {
        file = new File(file.getAbsolutePath() + ".txt");
      }
      // The check runs after the extension is added, so the confirmation refers to the file that
      // will actually be written.
      if (file.exists()) {
        int result = JOptionPane.showConfirmDialog(this, bundle.getString("DO_YOU_WANT_TO_REPLACE_THE_EXISTING_FILE_?"), bundle.getString("SAVE_FILE"), JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION) {
          return;
        }
      }


      try {
        FileOutputStream fileout = new FileOutputStream(file);
        OutputStreamWriter outb = new OutputStreamWriter(fileout, "UTF-8");


        try {
          outb.write(log.getText());
        }
        finally {
          // Closing in finally releases the file even if the write fails. Closing also flushes the
          // writer's buffer, which the length check below relies on.
          outb.close();
        }
        // A length of zero also results when log holds no text, so an empty log leads to the error
        // message.
        if (file.length() == 0) {
          JOptionPane.showMessageDialog(null, bundle.getString("ERROR_THE_FILE_WAS_NOT_SAVED"), bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        else {
          JOptionPane.showMessageDialog(null, bundle.getString("FILE_SUCCESSFULLY_SAVED"), bundle.getString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
        }
      }
      catch (Exception e) {
        JOptionPane.showMessageDialog(this, bundle.getString("ERROR") + e);
        System.out.println(bundle.getString("EXCEPTION") + e);
      }
      catch (Error e) {
        JOptionPane.showMessageDialog(this, bundle.getString("ERROR") + e);
        System.out.println(bundle.getString("ERROR") + e);
      }

    }
  }


  private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
    dispose();
  }

  /**
   * Opens the window on its own on the Swing event thread; it has no file set and an empty log.
   */
  public static void main(String args[]) {

    java.awt.EventQueue.invokeLater(new Runnable() {
      public void run() {
       new FileWarning().setVisible(true);        
      }
    });
  }
  
  public static ResourceBundle bundle = ResourceBundle.getBundle("View/Bundle", Locale.getDefault());
  /**
   * Only sets where the save dialog starts; the file's contents are not read here.
   */
  public void setFile(File xml){
      
      this.xmlFile = xml;
  }

}
