package com.ibm.able.beans.knn;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Add-on customizers for ABLE EXtensions, ABLE Interpreters, and ABLE Data Adapters
 * subclass AbleObjectCustomizer.
 * Each Customizer must implement the setObject() method, and, in that method, 
 * call the super-class protoype, and then manually initialize the data fields 
 * found on the bean-specific panel. This just means that setObject takes in 
 * an instance of the object being customized. The getData() method should be
 * implemented, similarly.
 * Customizer Panels must provide both setDataOnBean() and getDataFromBean() methods.
 * The former should be called by updateObject().
 * The getHelpFileName() method should return the appropriate name for this element.
 *
 */
public class AbleNaiveBayesClassifierAgentCustomizer extends AbleDefaultAgentCustomizer {

	/**
	 *  access to the base bean panel
	 */
	private AbleNaiveBayesClassifierAgentPanel myBeanPanel = null;

	/**
	 *  primary constructor for creating this Customizer given its container and label
	 *  @param window Frame
	 *  @param title String
	 */
	public AbleNaiveBayesClassifierAgentCustomizer(JFrame window, String title) {
		// This extends the default agent customizer, so the Naive Bayes tab is added alongside the
		// generic agent tabs.
		super(window, title, false);
		setCustomizer(this);
		// The panel is built after setCustomizer so it can reach this customizer while
		// initializing.
		myBeanPanel = new AbleNaiveBayesClassifierAgentPanel(this);
		// Index 1 places this tab right after the first tab of the base customizer.
		insertTab("Naive Bayes Classifier", myBeanPanel, 1);
	} // constructor

	/**
	 *  constructor with default parameters
	 */
	public AbleNaiveBayesClassifierAgentCustomizer() {
		// A new frame is used as owner for standalone or default creation.
		this(new JFrame(), "Naive Bayes Classifier Customizer");
	} // constructor

	/**
	 * main of the Customizer for the NaiveBayes bean
	 *
	 * @param args Array of Java parameters
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			AbleNaiveBayesClassifierAgentCustomizer inst = new AbleNaiveBayesClassifierAgentCustomizer();
			AbleNaiveBayesClassifierAgent bean = new AbleNaiveBayesClassifierAgent();
			inst.setObject(bean);
			inst.setVisible(true);
		} catch (Exception exc) {
			JOptionPane.showMessageDialog(null, exc.toString(), "AbleNaiveBayesClassifierAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
		}
	} // main

	/**
	 * Sets the object being customized and loads its data into the panel
	 * @param object Object
	 */
	public void setObject(Object object) {
		// The base agent fields are loaded before the panel reads from the bean.
		super.setObject(object); // manually initialize this AbleBeanCustomizer
		// now initialize this extended AbleNaiveBayesClassifierAgentCustomizer
		try {
			// Casting a non-agent object throws ClassCastException, which this catch does not
			// handle.
			myBeanPanel.getDataFromBean((AbleNaiveBayesClassifierAgent) object);
		} catch (RemoteException exc) {
			JOptionPane.showMessageDialog(this, exc.toString(), "AbleNaiveBayesClassifierAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
		} // try
	} // setObject

	/**
	 * Sets the data on the Bean from the panel
	 */
	public void updateObject() throws RemoteException {
		// The base fields are applied first; a panel error afterward leaves them applied.
		super.updateObject(); // manually reset our part of the object
		myBeanPanel.setDataOnBean();
	} // updateObject

	private static String Copyright() {
		return "(C) Copyright Sample Labs 1999, 2005.";
	}
	// -- end Copyright
} // AbleNaiveBayesClassifierAgentCustomizer
// -- end AbleNaiveBayesClassifierAgentCustomizer
