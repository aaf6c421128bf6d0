package com.ibm.able.beans.rules;

import com.ibm.able.editor.AbleEditor;

import java.awt.BorderLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;

import javax.swing.JFrame;

/**
 * AbleRuleSetEditorLauncher - frame that hosts an AbleRuleSetEditor
 * so that it can be used as the design-time customizer of an AbleRuleSet.
 */
public class AbleRuleSetEditorLauncher extends JFrame implements Customizer {
	AbleParTrace myTracerB = null;
	AbleParTrace myTracerI = null;
	AbleRuleSet myRuleSet = null;
	AbleRuleSetEditor myRsEditor = null;

	/**
	 * Builds a fresh rule set with both trace objects inactive and in batch mode, and a 100-entry
	 * input buffer, before the editor receives it.
	 */
	public AbleRuleSetEditorLauncher() throws RemoteException {

		myRuleSet = new AbleRuleSet();
		myTracerB = myRuleSet.getBaseTraceObject();
		myTracerI = myRuleSet.getInfrTraceObject();
		myTracerB.setActive(false);
		myTracerB.setBatch(true);
		myTracerI.setActive(false);
		myTracerI.setBatch(true);
		// The buffer holds 100 null strings until something fills it.
		myRuleSet.setInputBuffer(new String[100]);

		myRsEditor = new AbleRuleSetEditor();
		myRsEditor.setObject(myRuleSet);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center",myRsEditor);

		// Closing this frame is handled by the editor's XAppCloser.
		addWindowListener(new AbleRuleSetEditor.XAppCloser(myRsEditor));

		setTitle("Able RuleSet Editor");
		pack();
		// Size and location are applied after pack, so the saved preferences override the packed
		// size.
		setSize(AbleEditor.Preferences.getRuleEditorPanelSize());
		setLocation(AbleEditor.Preferences.getRuleEditorPanelLocation());
		show();
	}

	/* The following methods pass calls through to the
	 * AbleRuleSetEditor instance, so that this frame can act
	 * as a JavaBean customizer.
	 */

	/** Register for notification of changes made during editing. */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		myRsEditor.addPropertyChangeListener(listener);
	}

	/** Unregister as a property listener. */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		myRsEditor.removePropertyChangeListener(listener);
	}

	/**
	 * Replaces the rule set built in the constructor; a bean that is not an AbleRuleSet throws
	 * ClassCastException.
	 */
	public void setObject(Object bean) {
		myRuleSet = (AbleRuleSet)bean;
		myRsEditor.setObject(myRuleSet);
	}

	public void updateObject() throws RemoteException {
		myRsEditor.updateObject();
	}

	/**
	 * Opens an AbleRuleSetEditor in a launcher frame.
	 */
	public static void main(String args[]) {
		// Any Throwable from building the editor is printed to standard output with its stack
		// trace.
		try {
			new AbleRuleSetEditorLauncher();
		}
		catch (Throwable e) {  // report the failure
			System.out.println("Main: caught exception: "+e);
			e.printStackTrace();
		}  // catch
	}  // main()
} // class AbleRuleSetEditorLauncher
