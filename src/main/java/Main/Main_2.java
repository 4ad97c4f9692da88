package Main;

import CallaRa.ComboBoxMapXML;

import View.ScribaView;

/**
 * The program's start: loads the reference lists, initialises the XML security library and shows
 * the main window.
 */
public class Main_2 {

    public static void main(String[] args) {
        ComboBoxMapXML.createMap();
        schematron.MainJFrame.initSchematrn();
        org.apache.xml.security.Init.init();
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ScribaView().setVisible(true);
            }
        });
    }
}
