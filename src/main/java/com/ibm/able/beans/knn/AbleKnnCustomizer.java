package com.ibm.able.beans.knn;

import com.ibm.able.AbleObjectCustomizer;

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
public class AbleKnnCustomizer extends AbleObjectCustomizer {

	/**
	 *  access to the base bean panel
	 */
	private AbleKnnPanel myBeanPanel = null;

	/**
	 *  primary constructor for creating this Customizer given its container and label
	 *  @param window Frame
	 *  @param title String
	 */
	public AbleKnnCustomizer(JFrame window, String title) {
		// The false flag is passed through to AbleObjectCustomizer; its meaning is defined there.
		super(window, title, false);
		setCustomizer(this);
		// The panel registers a "K" property listener through this customizer in its constructor,
		// so it must be built after setCustomizer.
		myBeanPanel = new AbleKnnPanel(this);
		// Index 1 places the k-NN tab after the tab at index 0 from the base customizer.
		insertTab("k-NN", myBeanPanel, 1);
	} // constructor

	/**
	 *  constructor with default parameters
	 */
	public AbleKnnCustomizer() {
		// A fresh hidden frame serves as owner when no window is supplied.
		this(new JFrame(), "k-NN Customizer");
	} // constructor

	/**
	 * main of the Customizer for the k-NN bean
	 *
	 * @param args Array of Java parameters
	 */
	public static void main(String[] args) {
		try {
			// Any failure here, including look-and-feel errors, falls to the dialog below rather
			// than ending main with a stack trace.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			AbleKnnCustomizer inst = new AbleKnnCustomizer();
			AbleKnn bean = new AbleKnn();
			inst.setObject(bean);
			inst.setVisible(true);
		} catch (Exception exc) {
			JOptionPane.showMessageDialog(null, exc.toString(), "AbleKnnBeanCustomizer()", JOptionPane.ERROR_MESSAGE);
		}
	} // main

	/**
	 * Sets the object being customized and loads its data into the panel
	 * @param object Object
	 */
	public void setObject(Object object) {
		// The base customizer is set up first so its own tabs hold the object before the k-NN
		// panel reads from it.
		super.setObject(object); // manually initialize this AbleBeanCustomizer
		// now initialize this extended AbleKnnCustomizer
		try {
			// A non-AbleKnn object throws ClassCastException here, which this catch does not
			// handle.
			myBeanPanel.getDataFromBean((AbleKnn) object);
		} catch (RemoteException exc) {
			JOptionPane.showMessageDialog(this, exc.toString(), "AbleKnnBeanCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
		} // try
	} // setObject

	/**
	 * Sets the data on the Bean from the panel
	 */
	public void updateObject() throws RemoteException {
		// Base fields are written first; if the panel's values are invalid, the RemoteException
		// leaves the base changes already applied.
		super.updateObject(); // manually reset our part of the object
		myBeanPanel.setDataOnBean();
	} // updateObject

	private static String Copyright() {
		return "(C) Copyright Sample Labs 1999, 2005.";
	}
	// -- end Copyright
} // AbleKnnCustomizer
// -- end AbleKnnCustomizer
