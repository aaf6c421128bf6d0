package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AblePanelHelper;

import java.awt.BorderLayout;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 ** This class allows a user to customize the controller
 ** visually instead of using a property sheet.
 */


public class BasicNeuralAutotuneControllerPanel extends JPanel implements AbleCustomizerPanel
	{
	private BasicNeuralAutotuneController myBean = null;
	private JTextField myTextField = null;
	
	/** 
	 * the copy right notice
	 */
	private static String Copyright()
		{
		return "(C) Copyright Sample Vendor 1999, 2003.";
		}
			
	/**
	 * Constructs the object
	 */
	public BasicNeuralAutotuneControllerPanel()
		{
		// The null layout is replaced in initializePanel, which sets a BorderLayout.
		this.setLayout(null);
		
		// Create and display the graphical interface for the data and actions
		this.initializePanel();
		} // constructor

	/** 
	 * Refreshes data and GUI components
	 * @param o An object to get the data from
	 */
	public void getDataFromBean(Object o)
		throws RemoteException
        {
		// The bean is only stored; the text field is not filled from it.
		this.myBean = (BasicNeuralAutotuneController)o;
		}
	
	/**
	 * Nothing is written back, so the text field value is not saved to the bean.
	 */
	public void setDataOnBean()
		throws RemoteException
		{
		}
		
	private void initializePanel()
		{
		this.setLayout(new BorderLayout(0, 0));
    
		JPanel colorPanel = new JPanel();
		colorPanel.add(new JLabel("Color:"));
		
		JPanel choicePanel = new JPanel();
		
		this.myTextField = new JTextField();
		choicePanel.add(this.myTextField);
		
		JPanel colorPanel2 = new JPanel();
		// The default JPanel layout is a FlowLayout, so the East and West constraints are ignored
		// and the panels appear in the order added.
		colorPanel2.add(colorPanel, "East");
		colorPanel2.add(choicePanel, "West");
		this.add(colorPanel2, "North");
		
		JPanel buttonsPanel = new JPanel();
		AblePanelHelper.addButton(buttonsPanel, "Reset",  
			new java.awt.event.ActionListener()
				{
				public void actionPerformed(java.awt.event.ActionEvent ae)
					{
					BasicNeuralAutotuneControllerPanel.this.ResetButton_actionPerformed(ae);
					}
				}
				, "Reset the simple bean" );
				
		this.add(buttonsPanel, "South");
		} // method initializePanel

	/**
	 * A Reset before getDataFromBean has stored a bean throws on the null reference, and the error
	 * is shown in a dialog.
	 */
	void ResetButton_actionPerformed(java.awt.event.ActionEvent event)
		{
		try
			{
			// save changes
			this.setDataOnBean();
			
			// now reset them
			this.myBean.reset();
			
			// make sure they are refreshed
			this.getDataFromBean(this.myBean);
			}
		catch(Exception e)
			{
			JOptionPane.showMessageDialog(this, e.toString(), "BasicNeuralAutotuneControllerCustomizer Error: ResetButton()", JOptionPane.ERROR_MESSAGE);
			}
		} // method ResetButton_actionPerformed
	
	public String getHelpFileName()
		{
		return(AbleHelp.helpFilesPath + "autotune/doc-files/BasicNeuralAutotuneControllerHelp.html");
		}

	public URL getHelpContext()
		{
		return(Able.HomeUrl);
		}
	
	} // class BasicNeuralAutotuneControllerPanel
