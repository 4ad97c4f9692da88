package Main;

import CallaRa.ComboBoxMapXML;

import View.ScribaView;

/**
 * The program's start: loads the reference lists and shows the main window.
 */
public class Main {

    public static void main(String[] args) {
        ComboBoxMapXML.createMap();
        schematron.MainJFrame.initSchematrn();
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ScribaView().setVisible(true);
            }
        });
    }
}
