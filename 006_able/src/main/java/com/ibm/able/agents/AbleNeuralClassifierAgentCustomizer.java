/*
 * Adds a "Neural Classifier" tab to the default agent customizer dialog, backed by
 * AbleNeuralClassifierAgentPanel. setObject loads the panel from the agent after the base class
 * has taken the object. updateObject writes the panel's values back after the base update. main
 * opens the dialog on a fresh agent.
 */
package com.ibm.able.agents;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * AbleNeuralClassifierAgentCustomizer - Java Bean customizer for AbleNeuralClassifierAgent
 */
//=====================================================================
public class AbleNeuralClassifierAgentCustomizer extends AbleDefaultAgentCustomizer 
{
	
	private AbleNeuralClassifierAgentPanel myBeanPanel = null;

	//---------------------------------------------------------
	public AbleNeuralClassifierAgentCustomizer(JFrame parent, String title)
	//---------------------------------------------------------
	{
		super(parent, title, false);
		// Registers this dialog with the base class before the tab is inserted.
		setCustomizer(this);
		
		myBeanPanel = new AbleNeuralClassifierAgentPanel(this);
		// Index 1 places this tab after the first tab supplied by the base customizer.
		insertTab("Neural Classifier", myBeanPanel, 1);
	}
	//---------------------------------------------------------
	public AbleNeuralClassifierAgentCustomizer()
	//---------------------------------------------------------
	{
		this(new JFrame(), new String("Neural Classifier Customizer"));
	}
	//---------------------------------------------------------
	public static void main(String [] args)
	//---------------------------------------------------------
	{
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			AbleNeuralClassifierAgentCustomizer myCustomizer = new AbleNeuralClassifierAgentCustomizer();
			AbleNeuralClassifierAgent agent = new AbleNeuralClassifierAgent();
			// Loads the panel from the new agent before the dialog is shown.
			myCustomizer.setObject(agent);
			myCustomizer.setVisible(true);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(), "AbleNeuralClassifierAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
		}
	}
	//---------------------------------------------------------
	public void setObject(Object obj)
	//---------------------------------------------------------
	{
		// The cast on the next call requires obj to be an AbleNeuralClassifierAgent. Any other
		// type throws ClassCastException after the base class has already stored it.
		super.setObject(obj);
		try {
			myBeanPanel.getDataFromBean((AbleNeuralClassifierAgent) obj);
		} catch (RemoteException e) {
			JOptionPane.showMessageDialog(this, e.toString(), "AbleNeuralClassifierAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
		}
	}
	/** Update object from data in customizer */
	//------------------------------------------------------------------
	public void updateObject() throws RemoteException
	//------------------------------------------------------------------
	{
		// The base settings are written first, then the panel writes the classifier-specific
		// fields.
		super.updateObject();
		myBeanPanel.setDataOnBean();		
	}	
	//-----------------------------------------------
	public static String Copyright() {
		return new String("(C) Copyright IBM Corporation 1999, 2000."); }
}
