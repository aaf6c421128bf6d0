package com.ibm.able;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Customizer for the AbleDefaultAgent, adding a 'Functions' tab
 * for the agent's user-defined functions.
 */
public class AbleDefaultAgentCustomizer extends AbleObjectCustomizer {

private static String Copyright() {
	return "(C) Copyright Example Corporation 1999, 2005.";
}

private AbleUserDefinedFunctionPanel myUDFPanel = null;

public AbleDefaultAgentCustomizer(JFrame owner, String title, boolean modal) {
	super(owner, title, modal);
	this.setCustomizer(this);
	myUDFPanel = new AbleUserDefinedFunctionPanel(this);
	// should the 'next panel' be housed by the tabbed frame or
	// by the customizer frame?
	this.addTab("Functions", myUDFPanel);
}

public AbleDefaultAgentCustomizer() {
	// This no-argument form creates its own non-modal owner frame, which is not shown, and an
	// empty title.
	this(new JFrame(), "", false);
}

public void setObject(Object bean) {
	super.setObject(bean);
	try {
		// The bean must be an AbleDefaultAgent; any other type throws ClassCastException after
		// super.setObject has already run. A RemoteException is shown in a dialog, not rethrown.
		myUDFPanel.getDataFromBean((AbleDefaultAgent) bean);
	}
	catch (RemoteException e) {
		JOptionPane.showMessageDialog(this, e.toString(), "AbleDefaultAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
	}
} // end of setObject().

public void updateObject()	throws RemoteException {
	super.updateObject();
	// The superclass writes its fields first; a RemoteException from it stops the Functions data
	// from being written.
	myUDFPanel.setDataOnBean();
} // end of updateObject().

// Method with a few lines of code to test this panel.
public static void main(String [] argv) {
	try {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		AbleDefaultAgentCustomizer customizer = new AbleDefaultAgentCustomizer();
		customizer.setObject(new AbleDefaultAgent());
		customizer.setVisible(true);
	}
	catch (Exception e) {
		JOptionPane.showMessageDialog(null, e.toString(), "AbleDefaultAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
	}
} // end of main().

} // *** end of AbleDefaultAgentCustomizer.
