package com.ibm.able.beans.fuzzy;

import java.awt.BorderLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;

import javax.swing.JFrame;

/**
 * This class is the top-level main for a Fuzzy RuleSet Editor. 
 * 
 * The class simply constructs a FsRuleSetCustomizer panel and places it in a JFrame that looks like
 * a standalone application window.
 * @see FsRuleSetCustomizer
 */
public class FsRuleSetEditor extends JFrame implements Customizer {

	FsTrace myTracerB = null;
	FsTrace myTracerI = null;
	FsRuleSet myRuleSet = null;
	FsRuleSetCustomizer myRsEditor = null;

	public FsRuleSetEditor() throws RemoteException {
		// instantiate the RuleSet
		myTracerB = new FsTrace();
		myTracerI = new FsTrace();
		myRuleSet = new FsRuleSet(myTracerB, myTracerI);
		// The rule set reads its input from a fixed buffer of 100 slots; the editor only needs it
		// to exist.
		myRuleSet.setInputBuffer(new String[100]);
		// Both tracers stay inactive and in batch mode, so editing produces no trace output.
		myTracerB.setActive(false);
		myTracerB.setBatch(true);
		myTracerI.setActive(false);
		myTracerI.setBatch(true);

		// instantiate the RuleSet Editor
		myRsEditor = new FsRuleSetCustomizer();
		// The customizer must be bound to the rule set before it goes into the frame, so the panel
		// opens showing this rule set.
		myRsEditor.setObject(myRuleSet);
		
		//Create the top-level Frame object.
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", myRsEditor);
		addWindowListener(new FsRuleSetCustomizer.XAppCloser(myRsEditor));
		setTitle("Fuzzy RuleSet Editor");
		// pack() lays out the panel first; the saved size and location preferences then override
		// the packed size.
		pack();
		setSize(Fs.Preferences.getRuleEditorPanelSize());
		setLocation(Fs.Preferences.getRuleEditorPanelLocation());
		show();

	}

	//Customizer Interface Methods ...........................................................

	/**
	 * Add a PropertyChangeListener for a property whose value has changed.
	 * @param pcl PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		myRsEditor.addPropertyChangeListener(pcl);
	}

	/**
	 * Remove a PropertyChangeListener for a property whose value has changed.
	 * @param pcl PropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		myRsEditor.removePropertyChangeListener(pcl);
	}
	/**
	 * Sets the object (FsRuleSet) to be edited by this FsRuleSetEditor.
	 * @param object Object The object to be edited. This must be a com.ibm.able.beans.fuzzy.FsRuleSet.
	 */
	public void setObject(Object object) {
		// Any object that is not an FsRuleSet fails here with a ClassCastException, before the
		// customizer is touched.
		myRuleSet = (FsRuleSet) object;
		myRsEditor.setObject(myRuleSet);
	}

	/**
	 * This method must be called by the user of this class to get the data updated. 
	 */
	public void updateObject() throws RemoteException {
		// Edits stay in the customizer until this call copies them into the rule set.
		myRsEditor.updateObject();
	}

	//local main method for the RuleSet Editor ...........................

	/**
	 * Starts the RuleSet Editor as a standalone program.
	 */
	public static void main(String arg[]) {
		try {
			new FsRuleSetEditor();
		} catch (Throwable t) {
			System.out.println("Main: caught exception: " + t);
			t.printStackTrace();
		}
	}
}
