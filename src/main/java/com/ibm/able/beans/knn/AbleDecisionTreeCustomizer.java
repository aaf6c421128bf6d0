package com.ibm.able.beans.knn;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * GUI for the decision tree algorithm
 */
public class AbleDecisionTreeCustomizer extends AbleObjectCustomizer {

	/**
	 *
	 * AbleDecisionTreeBeanCustomizer constructor comment.
	 * 
	 * @param frame javax.swing.JFrame
	 * @param title java.lang.String
	 */
	public AbleDecisionTreeCustomizer(JFrame frame, String title) {		
		// The call order matters because the panel constructor registers property listeners
		// through this customizer, so setCustomizer must already have run.
		super(frame, title, false);
		setCustomizer(this);		
		myBeanPanel = new AbleDecisionTreePanel(this);
		// Inserted at tab index 1, after the tabs the base class supplies.
		insertTab("Decision Tree", myBeanPanel, 1);		
	}

	/**
	 * AbleDecisionTreeBeanCustomizer constructor comment.
	 */
	public AbleDecisionTreeCustomizer() {
		// The no-argument form builds its own frame, which lets main and bean tools create it
		// directly.
		this(new JFrame(), "Decision Tree Customizer");
	}

	/**
	 * Main function to test the panel
	 * 
	 * @param args The command line arguments.
	 */
	public static void main(String[] args) {
		try {
			javax.swing.UIManager.setLookAndFeel(UIManager
					.getSystemLookAndFeelClassName());
			AbleDecisionTreeCustomizer c = new AbleDecisionTreeCustomizer();
			c.setObject(new AbleDecisionTree());
			c.setVisible(true);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(),
					"AbleDecisionTreeBeanCustomizer()",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * setObject method comment.
	 * 
	 * @param object Object
	 */
	public void setObject(Object object) {
		// The base class is updated first, then the panel is filled. An object that is not an
		// AbleDecisionTree fails the cast with ClassCastException, which is not caught here.
		super.setObject(object);
		try {
			myBeanPanel.getDataFromBean((AbleDecisionTree)object);
		} catch (RemoteException e) {
			JOptionPane.showMessageDialog(this, e.toString(),
					"AbleDecisionTreeBeanCustomizer Error: setObject()",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * updateObject
	 */
	public void updateObject() throws java.rmi.RemoteException {
		// Base properties are written before the panel's values, and any RemoteException from bad
		// input reaches the caller.
		super.updateObject();
		myBeanPanel.setDataOnBean();
	}
	/** 
	 * @return String Returns the copyright statement for this class.
	 */
	private static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2005.";
	}

	/**
	 * Holds the panel associated with this algorithm
	 */
	private AbleDecisionTreePanel myBeanPanel = null;
}
