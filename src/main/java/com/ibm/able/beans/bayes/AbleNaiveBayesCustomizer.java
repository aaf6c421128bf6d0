package com.ibm.able.beans.bayes;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * A Customizer class for the AbleNaiveBayes Bean. 
 */

public class AbleNaiveBayesCustomizer extends AbleObjectCustomizer {

    private AbleNaiveBayesPanel myBeanPanel = null;

    /**
     * Constructs the customizer with the given parent frame and title
     */
    public AbleNaiveBayesCustomizer (JFrame aParent, String aTitle) {
	super (aParent, aTitle, false);
	// Registers this object as its own customizer with the base class before the tab is built.
	this.setCustomizer (this); 

	// add the tab
	myBeanPanel = new AbleNaiveBayesPanel(this);
	// The bean tab is inserted at index 1, so it sits after the tab at index 0.
	insertTab ("Naive Bayes", myBeanPanel, 1);
    }

    /**
     * Default Constructor
     */
    public AbleNaiveBayesCustomizer () {
	this (new JFrame(), "Naive Bayes Customizer");
    }

    /**
     * Main method
     */
    public static void main (String [] args) {

	try {
	    UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName());
	    AbleNaiveBayesCustomizer cust = new AbleNaiveBayesCustomizer ();
	    cust.setObject (new AbleNaiveBayes ());
	    cust.setVisible (true);

	} catch (Exception e) {
	    JOptionPane.showMessageDialog (null, e.toString(), "AbleNaiveBayesCustomizer()",
				     JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Override of the setObject method
     * @param obj The object to be customized
     */
    public void setObject (Object obj) {
      super.setObject (obj);

      // now initialize the panels with the given objects data
      try {
	  // The cast assumes the customized object is an AbleNaiveBayes; any other type throws
	  // ClassCastException, which the catch here does not handle.
	  myBeanPanel.getDataFromBean ((AbleNaiveBayes)obj);
      }
      catch(RemoteException e) {
	  JOptionPane.showMessageDialog (this, e.toString (), 
					 "AbleNaiveBayesCustomizer Error: setObject()",
					 JOptionPane.ERROR_MESSAGE);
      }
    }
 
    /**
     * Override of the updateObject method
     */
    public void updateObject () throws RemoteException {
      super.updateObject();
      // The base class pushes its own settings first, then the panel writes the selected mode onto
      // the bean.
      myBeanPanel.setDataOnBean ();
    }
 
    /**
     * Gets the copyright information.
     */
    public static String Copyright () {
      return "(C) Copyright Sample Works 1999, 2000.";
    }
}
