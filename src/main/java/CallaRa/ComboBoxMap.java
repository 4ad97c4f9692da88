/*
 * Loads colon-separated option lists from classpath resources into shared static state: per-key
 * combo-box cell editors for substances, substance categories and material group names, a CAS
 * key-to-value string map, and single-list editors for the two jig levels and exemptions.
 * createMap must run before any of these fields are read; it fills all of them in one pass and
 * points level at the second jig-level editor. Every loader reports failures with an error dialog
 * and a console message instead of throwing, so a failed resource leaves its map partly filled or
 * its editor null. main loads everything and prints the CAS map.
 */
package CallaRa;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class ComboBoxMap {
    static String sep=System.getProperty("file.separator");
    static String dir ="";
    static String substanceFile = "Substance";
    static String casFile = "Cas";
    static String subCatFile = "Substance Category";
    static String jigLevelFile = "JigLevel";
    static String jigLevelFile2 = "JigLevel2";
    static String materialGroupNameFile = "MaterialGroupName";
    static String exemptFile = "Exempt";
    /**
     * Keys are the key lines of each resource and values are DefaultCellEditor instances; cas
     * instead maps strings to strings.
     */
    static HashMap sub = new HashMap();
    static HashMap subCat = new HashMap();
    static HashMap materialGName = new HashMap();
    static HashMap cas = new HashMap();
     public static DefaultCellEditor level;
     public static DefaultCellEditor level1;
     public static DefaultCellEditor level2;
     static DefaultCellEditor exempt;
    public static void createMap() {
         createMapConf(dir+substanceFile, sub);
         createMapConf(dir+subCatFile, subCat);
         createMapConf(dir+materialGroupNameFile, materialGName);
         createBeMapConf(dir+casFile, cas);
         level1 = createListEditor(dir+jigLevelFile);
         level2 = createListEditor(dir+jigLevelFile2);
         exempt = createListEditor(dir+exemptFile); 
         // level starts as the same editor as level2.
         level = level2;
    }
    // Entries come in groups of three lines: key, colon-separated values, separator line
    public static void createMapConf(String file, HashMap map) {
        try (InputStream ips = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
         InputStreamReader ipsr = new InputStreamReader(ips);
         BufferedReader br = new BufferedReader(ipsr);
         String ligne;
         // Each pass consumes three lines; a key with no following line adds nothing.
         while ((ligne = br.readLine()) != null) {
           String key = ligne;
            if((ligne = br.readLine()) != null) {
              String[] list = ligne.split(":");
                  JComboBox comboBox1 = new JComboBox<>(list);
                  comboBox1.setRenderer(new MyComboBoxRenderer());
                  DefaultCellEditor dce1 = new DefaultCellEditor(comboBox1);
                  map.put(key,dce1);
            }
            // The empty statement makes this read only skip a line.
            if((ligne = br.readLine()) != null);
         }
         
        } 
        catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
           System.out.println("comboBoxMap.java"  + e.toString());
        }
        
    }
    public static void createBeMapConf(String file, HashMap map) {
        String[] list = null;
        String ligne = "";
        try (InputStream ips =  Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
         InputStreamReader ipsr = new InputStreamReader(ips);
         BufferedReader br = new BufferedReader(ipsr);
         while ((ligne = br.readLine()) != null) {
           // Keys and values pair by position: lines "a:b" and "1:2" give a→1 and b→2. If the
           // value line has fewer fields than the key line, the index error ends loading at that
           // group. If the value line is missing, list still holds the previous group's values.
           String[] key = ligne.split(":");
           if((ligne = br.readLine()) != null) {
              list = ligne.split(":");
           }
          for (int i=0;i<key.length;i++){
            map.put(key[i], list[i]);
          }
         if((ligne = br.readLine()) != null);
         }
        }
            catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
           // The catch prints the last line read, which points at the group that failed.
           System.out.println("cas ligne :: " + ligne  );
        }
            
    }
    /**
     * Reads only the first line, splitting on colons, so later lines are ignored; on any failure
     * the dialog is shown and null is returned.
     */
    public static DefaultCellEditor createListEditor(String file) {
      String[] list = null ;
      DefaultCellEditor dce1 =null;
 
        try (InputStream ips = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
         InputStreamReader ipsr = new InputStreamReader(ips);
         BufferedReader br = new BufferedReader(ipsr);
         String ligne;
        if((ligne = br.readLine()) != null) {
          list = ligne.split(":");
        }
        JComboBox comboBox1 = new JComboBox<>(list);
        comboBox1.setRenderer(new MyComboBoxRenderer());
        dce1= new DefaultCellEditor(comboBox1);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
           System.out.println("comboBox " + e.toString());
        }
        return dce1;
    }

      /**
       * Returns the raw first-line options instead of an editor, or null when the resource is
       * empty or unreadable.
       */
      public static String[] createListConf(String file) {
      String[] list = null;
        try {
         InputStream ips = Thread.currentThread().getContextClassLoader().getResourceAsStream(file) ;
         InputStreamReader ipsr = new InputStreamReader(ips);
         BufferedReader br = new BufferedReader(ipsr);
         String ligne;
        if((ligne = br.readLine()) != null) {
          list = ligne.split(":");
        }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                 System.out.println("ComboBox" + e.toString());
        }
        return list;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        new ComboBoxMap();
        createMap();
         Set HostKeys = cas.keySet();
        Iterator It = HostKeys.iterator();
      while (It.hasNext()){
        String HostNow = (String) It.next();
        String list = (String)cas.get(HostNow);
        if(list!=null)
        System.out.println("[" + HostNow + "] -> " + list.toString());
      }
    }

}
