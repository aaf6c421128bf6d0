package com.ibm.able.autotune;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The customizer for the Controller class
 */
public class BasicNeuralAutotuneControllerCustomizer extends BaseAutotuneControllerCustomizer
	{
	private BasicNeuralAutotuneControllerPanel myBeanPanel = null;
	/**
	* the copy right notice
	*/
	private static String Copyright()
		{
		return "(C) Copyright Sample Vendor 1999, 2003.";
		}
		
	/**
	 * the main method so we can test this as an application
	 * @param args ignored
	 */
	public static void main(String[] args)
		{
		try
			{
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
			BasicNeuralAutotuneControllerCustomizer cust = new BasicNeuralAutotuneControllerCustomizer();
			cust.setVisible(true); 
			}
		catch (Exception exception)
			{
			// show the exception
			JOptionPane.showMessageDialog(null, exception.toString(), "BasicNeuralAutotuneControllerCustomizer()", JOptionPane.ERROR_MESSAGE);
			}
		}
	
	/** 
	 * Construct the customizer with a new frame and a default title.
	 */
	public BasicNeuralAutotuneControllerCustomizer()
		{
		// A fresh JFrame is created as owner, which lets main show the customizer without a host
		// application.
		this(new JFrame(), "Basic Neural Autotune Controller Customizer");
		}
	
	/**
	 * Parametized constructor that makes a frame to contain the customizer
	 *
	 * @param frame frame that is displaying the customizer GUI
	 * @param title useful title for the frame
	 */
	public BasicNeuralAutotuneControllerCustomizer( final JFrame frame, final String title )
		{
		// call parent super customizer constructor
		super(frame, title, false);
		
		// set into the parent that links propertyChange to this 
		super.setCustomizer(this);
		
		// create our panel
		this.myBeanPanel = new BasicNeuralAutotuneControllerPanel();
		// The panel is inserted at tab index 1, after the tab that comes first.
		this.insertTab("Controller", this.myBeanPanel, 1);
		}

	public void setObject(Object bean)
		{
		super.setObject(bean);
		}
		
	/**
	* get the customized guis to update the underlying bean
	*
	* @exception java.rmi.RemoteException if updating the remote bean fails
	*/
	public void updateObject()
		throws java.rmi.RemoteException
		{
		// The base panels are written first, then this panel; any RemoteException from either
		// stops the update and is passed on.
		super.updateObject();
		this.myBeanPanel.setDataOnBean();
		} // method updateObject
	} // class BasicNeuralAutotuneControllerCustomizer
