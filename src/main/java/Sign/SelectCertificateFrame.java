/*
 * Reads the JKS keystore file .keystore from the working directory with the shared keystore
 * password and lists only its key-entry aliases. On OK it stores the selected alias in the static
 * alias field, which ScribaView.signDeclaration checks before signing. The first alias is
 * preselected. Cancel or closing the window leaves alias unchanged. If the keystore cannot be
 * read, a message is shown and the list stays empty, so OK then does nothing.
 */
package Sign;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Last step of the Add ID wizard: lists the key aliases of the working directory's .keystore and
 * keeps the one chosen in alias, the Digital ID the Sign action signs with.
 */
public class SelectCertificateFrame extends JFrame {

    /**
     * The alias chosen for signing, null until the user chooses one.
     */
    public static String alias = null;

    /**
     * Kept as a field so the OK listener can read the selection after the constructor has
     * returned.
     */
    private JList jListAliases;

    public SelectCertificateFrame() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(SignStaticVar.bundle.getString("SelectCertificateFrame.title"));
        JPanel jPanelMain = new JPanel(new GridBagLayout());

        JLabel jLabel1 = new JLabel(SignStaticVar.bundle.getString("SelectCertificateFrame.jLabel1.text"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 12, 5, 12);
        jPanelMain.add(jLabel1, gridBagConstraints);

        // Only key entries can sign, so trusted certificate entries are left out.
        Vector<String> aliases = new Vector<String>();
        // Every failure ends in the catch below: a missing file, a wrong password or an unreadable
        // format. In each of these cases the error comes from load, before any alias is collected.
        try {
            KeyStore ks = KeyStore.getInstance("JKS");
            FileInputStream in = new FileInputStream(".keystore");
            ks.load(in, SignStaticVar.KEYSTORE_PASSWORD.toCharArray());
            in.close();
            // Collections.list turns the keystore's Enumeration of aliases into a list so it can
            // be walked with for-each.
            for (String a : Collections.list(ks.aliases())) {
                // isKeyEntry is true for private-key and secret-key entries. Aliases that hold
                // only a trusted certificate are skipped.
                if (ks.isKeyEntry(a)) aliases.add(a);
            }
        } catch (Exception e) {
            // The parent is null, so the dialog is centred on the screen and appears while the
            // constructor runs, before this frame is shown.
            JOptionPane.showMessageDialog(null, SignStaticVar.bundle.getString("PLEASE_CHECK_YOUR_KEYSTORE_INFORMATION"));
        }
        // The Vector becomes the list's contents, in the order the keystore returned the aliases.
        jListAliases = new JList(aliases);
        // Preselecting lets OK work at once. With an empty list, index 0 is out of range and JList
        // leaves the selection empty.
        jListAliases.setSelectedIndex(0);
        JScrollPane jScrollPane1 = new JScrollPane(jListAliases);
        // The scroll pane fixes the list area at 300 by 120 pixels, however many aliases there
        // are.
        jScrollPane1.setPreferredSize(new Dimension(300, 120));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 12, 10, 12);
        jPanelMain.add(jScrollPane1, gridBagConstraints);

        JButton jButtonCancel = new JButton(SignStaticVar.bundle.getString("SelectCertificateFrame.jButtonCancel.text"));
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 9, 0);
        jPanelMain.add(jButtonCancel, gridBagConstraints);

        JButton jButtonOK = new JButton(SignStaticVar.bundle.getString("SelectCertificateFrame.jButtonOK.text"));
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // With nothing selected, for example after a keystore error, the click keeps the
                // window open and alias unchanged.
                if (jListAliases.getSelectedValue() != null) {
                    // alias is static, so it outlives this frame. Later Sign actions use it
                    // without opening this chooser again.
                    alias = (String) jListAliases.getSelectedValue();
                    dispose();
                }
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 9, 12);
        jPanelMain.add(jButtonOK, gridBagConstraints);

        getContentPane().add(jPanelMain, BorderLayout.CENTER);
        pack();
    }
}
