package com.ibm.able.agents;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
* Customizer used by AbleNeuralClassifierAgent objects to set their properties.
*/
public class AbleNeuralClassifierAgentCustomizer extends AbleDefaultAgentCustomizer
{
	private AbleNeuralClassifierAgentPanel myBeanPanel = null;
	
	public AbleNeuralClassifierAgentCustomizer(JFrame owner, String title)
	{
		// Parameters forwarded to agent customizer constructor
		super(owner, title, false);

		setCustomizer(this);

		myBeanPanel = new AbleNeuralClassifierAgentPanel(this);
		// The bean panel goes in as tab index 1, after the tab at index 0.
		insertTab("Neural Classifier", myBeanPanel, 1);
	}

	// Default constructor
	public AbleNeuralClassifierAgentCustomizer()
	{
		// default values filled out, then calls the other constructor with all the real props
		this(new JFrame(), "Neural Classifier Customizer");
	}

	public static void main(String args[])
	{
		try
		{
			// Use native look and feel
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// Standalone entry point that customizes a freshly built agent.
			AbleNeuralClassifierAgentCustomizer newIC = new AbleNeuralClassifierAgentCustomizer();
			newIC.setObject(new AbleNeuralClassifierAgent());
			newIC.setVisible(true);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, e.toString(), "AbleNeuralClassifierAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
		}
	}

	/*
	* Records the object to be customized;
	* updates the customizer panel based on object properties.
	*/
	public void setObject(Object object)
	{
		// The superclass records the object first, then this panel reads it; a
		// non-AbleNeuralClassifierAgent object fails the cast.
		super.setObject(object);

		// set values in the customizer fields to reflect the object.
		try
		{
			myBeanPanel.getDataFromBean((AbleNeuralClassifierAgent) object);
		}
		catch (RemoteException re)
		{
			JOptionPane.showMessageDialog(this, re.toString(), "AbleNeuralClassifierAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
		}
	}

	/*
	* Commits to the bean any changes made on the UI.
	*/
	public void updateObject() throws RemoteException
	{
		// Superclass fields are committed before this panel's values are set on the bean.
		super.updateObject();

		myBeanPanel.setDataOnBean();
	}
	
	private static String Copyright() { return "(C) Copyright Sample Vendor 1999, 2005."; }
}
