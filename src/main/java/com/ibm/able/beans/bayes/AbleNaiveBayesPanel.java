package com.ibm.able.beans.bayes;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AblePanelHelper;

import java.awt.Dimension;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A Panel that appears in the AbleNaiveBayesCustomizer
 */

public class AbleNaiveBayesPanel extends JPanel implements AbleCustomizerPanel {

    /**
     * Shared by every panel instance. The position of each entry is the mode index sent to the
     * bean, so Train is 0 and Test is 1.
     */
    private static Vector Modes = new Vector ();
    static {
	Modes.addElement ("Train");
	Modes.addElement ("Test");
    }

    private AbleNaiveBayes myBeanObject = null;
    private AbleObjectCustomizer myCustomizer = null;

    private JComboBox myModeComboBox = null;

    /**
     * Default constructor
     */
    private AbleNaiveBayesPanel() {}  
 
    /**
     * Constructor that takes a <code>AbleNaiveBayesCustomizer</code> object
     * @param aCustomizer   the <code>AbleNaiveBayesCustomizer</code> panel
     */
    public AbleNaiveBayesPanel (AbleNaiveBayesCustomizer aCustomizer) {
	myCustomizer = aCustomizer;

	// A null layout means children are placed only by the absolute coordinates given in
	// initializePanel.
	setLayout (null);
	setBounds (5, 25, 525, 350);
	setPreferredSize (new Dimension(525, 350));
	initializePanel ();
    }

    /**
     * Gets the data from the bean and puts it on the panel so that
     * the user may modify the data and return the changes to the bean.
     * @param bean the bean
     */
    public void getDataFromBean (Object bean) throws RemoteException {
	int newMode;

	// myBeanObject is only set here, so setDataOnBean and the button handlers need this method to
	// have run first.
	myBeanObject = (AbleNaiveBayes)bean;

	// update mode combobox
	newMode = myBeanObject.getNetMode ();
	// A mode outside the range of the combo box falls back to Train (0), so setSelectedIndex never
	// gets an index that has no item.
	if (newMode > Modes.size()-1 || newMode < 0) newMode = 0;
	myModeComboBox.setSelectedIndex (newMode);
    }

    /**
     * Modifies the object specifically setting properties on the bean
     */
    public void setDataOnBean () throws RemoteException {
	try {
      
	    // update the bean object's properties...
	    myBeanObject.setNetMode (myModeComboBox.getSelectedIndex());
	}
	catch (NumberFormatException e) {
	    // NumberFormatException and NullPointerException are wrapped as RemoteException, so
	    // callers have only one exception type to handle.
	    throw new RemoteException ("Non-numeric input provided on NaiveBayes panel.\n" + e.toString());
	}
	catch (NullPointerException e) {
	    throw new RemoteException ("Blank input or invalid definition file provided on NaiveBayes panel.\n" + e.toString());
	}
    }

    /**
     * Initializes the panel
     */
    private void initializePanel () {
	// Starting at -25 with a 40-pixel step puts the first row at y=15 and the second at y=55.
	int y=-25;
	int ys = 40;

	// Mode
	AblePanelHelper.addLabel (this, 20, y+=ys, 100, "Mode:");
	myModeComboBox = AblePanelHelper.addComboBox (this, 120, y, 100);
	for (int i=0; i<Modes.size(); ++i) 
	    myModeComboBox.addItem (Modes.elementAt(i));
	    
	// Create Network button 
	AblePanelHelper.addButton (this, 70, y+=ys, 180, "Create network",
		new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
			// The Create network button is wired to the open handler, which applies the mode and
			// then initializes the bean.
			OpenButton_actionPerformed(e);
		    }
		}, "Read the data file and create the Naive Bayes network for this bean"
	);  
    }

    /**
     * BrowseButton actionPerformed
     * @param e Action Event.
     */
    private void BrowseButton_actionPerformed(java.awt.event.ActionEvent e) {
    }

    /**
     * generateButton actionPerformed
     * @param e Action Event.
     */
    private void GenerateButton_actionPerformed(java.awt.event.ActionEvent e) {
	try { 

	    // Applies the mode first and then reads it back, so the combo box shows the value the bean
	    // actually holds.
	    setDataOnBean ();  // apply
	    getDataFromBean(myBeanObject);

	} catch(  java.io.IOException ex ) {
	    JOptionPane.showMessageDialog (this, "An error occurred while generating the filter template\n" + ex.toString(), 
					   "AbleNaiveBayesPanel Error: generateButton()",
					   JOptionPane.WARNING_MESSAGE);
	}
    }/* generateButton_actionPerformed() */

    /**
     * Open data file for Naive Bayes operation
     * @param e Action Event.
     */
    private void OpenButton_actionPerformed(java.awt.event.ActionEvent e) {
	try { 

	    // Applies the mode before init so the bean starts up with the mode the user chose.
	    setDataOnBean ();             // apply
	    myBeanObject.init();          // open data file

	} catch(  RemoteException ex ) {
	    JOptionPane.showMessageDialog (this, "An error occurred while opening the definition file\n" + ex.toString(), 
					   "AbleNaiveBayesPanel Error: openButton()",
					   JOptionPane.WARNING_MESSAGE);
	}
    }/* openButton_actionPerformed() */

    /**
     * Gets the html help file name for this panel. Called by the
     * <code>Help</code> class.
     */
    public String getHelpFileName () {
	return AbleHelp.helpFilesPath + "beans/doc-files/AbleNaiveBayesHelp.html";
    }

    /**
     * Gets the host context URL for locating the help file. Called by the
     * <code>Help</code> class.
     */
   public URL getHelpContext () {
	return Able.HomeUrl;
    }

   /**
    * Gets the copyright information.
    * @return String copyright text.
    */
   public static String Copyright () {
	return "(C) Copyright Sample Works 1999, 2000.";
    }  
}
