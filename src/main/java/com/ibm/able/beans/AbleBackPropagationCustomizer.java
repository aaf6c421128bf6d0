package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * AbleBackPropagation customizer. Adds a "Back Propagation" tab holding an
 * <code>AbleBackPropagationPanel</code> to the generic object customizer.
 */
public class AbleBackPropagationCustomizer extends AbleObjectCustomizer {

    // The attached panel and its customized Beans instance.

    private AbleBackPropagationPanel myBeanPanel = null;

    /**
     * The false argument is passed straight through to the superclass constructor.
     */
    public AbleBackPropagationCustomizer(JFrame aReferenceFrame, String aName) {
        super(aReferenceFrame, aName, false);
        // Register this customizer with its AbleObjectCustomizer
        // superclass.
        this.setCustomizer(this);
        // Create and attach the real GUI for the AbleBackPropagation.
        myBeanPanel = new AbleBackPropagationPanel();
        // Show it.
        this.insertTab("Back Propagation", myBeanPanel, 1);
    }

    /**
     * The no-argument form is needed for bean customizer instantiation; it gives a fresh hidden
     * JFrame as owner.
     */
    public AbleBackPropagationCustomizer() {
        this(new JFrame(), "Back Propagation Customizer");
    }

    /**
     * Any failure, including look-and-feel errors, is shown in a dialog rather than thrown.
     */
    public static void main(String[] args) { // For standalone testing purposes.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            AbleBackPropagationCustomizer customizer = new AbleBackPropagationCustomizer();
            customizer.setObject(new AbleBackPropagation());
            customizer.setVisible(true);
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(null, exception.toString(), "AbleBackPropagationCustomizer()",
              JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Set the AbleBackPropagation Bean object to be customized. This method
     * transfers the actual data from the Bean into the customizer
     * panel for display. A RemoteException raised while reading the Bean
     * is shown in an error dialog.
     */
    public void setObject(Object theObject) {
        // The superclass is given the object before the panel reads it.
        super.setObject(theObject);
        // Move the current data of the Bean into the customizer panel.
        try {
            // The cast throws ClassCastException for anything other than an AbleBackPropagation;
            // only RemoteException is caught and shown.
            myBeanPanel.getDataFromBean((AbleBackPropagation) theObject);
        } catch (RemoteException exception) {
            JOptionPane.showMessageDialog(this, exception.toString(), "AbleBackPropagationCustomizer Error: setObject()",
              JOptionPane.ERROR_MESSAGE);
        }
    }

    public void updateObject() throws RemoteException {
        // Superclass fields are written first; a RemoteException from either step goes to the
        // caller.
        super.updateObject();
        // Move the current data of the customizer panel into the Bean.
        myBeanPanel.setDataOnBean();
    }

    private static String Copyright() {
        return "(C) Copyright Sample Systems 1999, 2005.";
    }

} // End of AbleBackPropagationCustomizer class.
