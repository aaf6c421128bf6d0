/*
 * Customizer window for AbleExport that adds an "Export" tab holding an AbleExportPanel. setObject
 * hands the bean to the panel, and updateObject runs the base update and then pushes the panel's
 * values back to the bean. main opens the customizer on a new AbleExport with the system look and
 * feel.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * A customizer for the AbleExport bean.
 */
public class AbleExportCustomizer extends AbleObjectCustomizer {

    private AbleExportPanel myPanel = null;

    /** Creates new AbleExportCustomizer */
    public AbleExportCustomizer(JFrame theFrame, String title) {
        super(theFrame, title, false);
        // The panel is created only after setCustomizer, since it is given this customizer at
        // construction.
        setCustomizer(this);
        myPanel = new AbleExportPanel(this);
        // The Export tab is inserted at index 1, after the tab at index 0.
        insertTab("Export", myPanel, 1);
    }


    public AbleExportCustomizer() {
        this(new JFrame(), "Export Customizer");
    }


    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            AbleExportCustomizer ec = new AbleExportCustomizer();
            ec.setObject(new AbleExport());
            ec.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString(), "AbleExportCustomizer()",
                    JOptionPane.ERROR_MESSAGE);
        }
    }


    public void setObject(Object obj) {
        super.setObject(obj);
        try {
            // The base setObject runs first, then the panel loads from the bean. A RemoteException
            // from the panel is shown in an error dialog instead of being thrown.
            myPanel.getDataFromBean((AbleExport) obj);
        } catch (RemoteException re) {
            JOptionPane.showMessageDialog(this, re.toString(),
                    "AbleExportCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
        }
    }


    public void updateObject() throws RemoteException {
        super.updateObject();
        // The panel's values are written back only after the base class has applied its own
        // updates.
        myPanel.setDataOnBean();
    }


    private static String Copyright() {
        return "(C) Copyright Example Corp 1999, 2005.";
    }

}
