/*
 * A JTree that keeps a map from its nodes to Sectionnal objects and writes an <Include> XML
 * fragment. getValue reads the selections from two lists in ScribaView and emits a Sectional
 * element for each chosen section. MaterialInfo also gets SubSectional entries for the chosen
 * modules. Selecting a tree node does nothing, because the listener registered in both
 * constructors is empty.
 */
package View;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class IncludeTree extends JTree implements TreeSelectionListener {

  /**
   * A raw map from tree node to Sectionnal. It is filled by addLink or replaced by setLink and is
   * never read inside this class.
   */
  private HashMap link;
  ScribaView view;

  public IncludeTree(DefaultMutableTreeNode root, ScribaView view) {
    super(new DefaultTreeModel(root));
    link = new HashMap();

    this.view = view;
    addTreeSelectionListener(this);
  }

  public IncludeTree(ScribaView view) {
    super(new DefaultTreeModel(new DefaultMutableTreeNode()));
    link = new HashMap();

    this.view = view;
    addTreeSelectionListener(this);
  }

  public void addLink(DefaultMutableTreeNode node, Sectionnal sectionnal) {
    link.put(node, sectionnal);
  }


  public HashMap getLink() {
    return link;
  }

  public void setLink(HashMap link) {
    this.link = link;
  }

  /**
   * Empty, so selecting a node neither changes the map nor writes any output.
   */
  public void valueChanged(TreeSelectionEvent e) {

  }


  /**
   * Compares by equals and returns on the first match, so the result is false for an empty array.
   */
  public boolean checkIn(Object[] list, String value) {
    for (int i = 0; i < list.length; i++) {
      if (list[i].equals(value)) {
        return true;
      }
    }
    return false;
  }

  public void getValue(OutputStreamWriter out) {

    try {
      Object[] modules = view.getRequest_BusinessInfo_MainDeclaration_1().getSelectedValues();
      Object[] sectionals = view.getRequest_BusinessInfo_MainDeclaration_().getSelectedValues();

      String s = "";

      // Module choices are written only inside MaterialInfo, so they are left out when
      // MaterialInfo is not selected.
      if (checkIn(sectionals, "MaterialInfo")) {
        s += "\n     <Sectional name=\"MaterialInfo\">";
        if (checkIn(modules, "A - Query/Reply")) {
          s += " \n        <SubSectional name=\"A\"/>";
        }
        if (checkIn(modules, "B - Material Group")) {
          s += " \n        <SubSectional name=\"B\"/>";
        }
        if (checkIn(modules, "C - Material Summary")) {
          s += " \n        <SubSectional name=\"C\"/>";
        }
        if (checkIn(modules, "D - Homogeneous Material")) {
          s += " \n        <SubSectional name=\"D\"/>";
        }
        s += " \n    </Sectional>";
      }

      if (checkIn(sectionals, "ManufacturingInfo")) {
        s += "\n    <Sectional name=\"ManufacturingInfo\"/>";
      }

      // With only ManufacturingInfo selected the output is an Include element wrapping one
      // self-closing Sectional. With nothing selected an empty string is written.
      if (!s.equals("")) {
        s = "\n<Include>" + s + "\n</Include>\n";
      }

      out.write(s);
      // Flushes but does not close the writer, which stays with the caller.
      out.flush();

    }
    catch (IOException ex) {
      JOptionPane.showMessageDialog(null, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      Logger.getLogger(IncludeTree.class.getName()).log(Level.SEVERE, null, ex);
    }
  }
}
