/*
 * Customizer dialog that adds a "Seller" tab holding AmabSellerLogicPanel to the base customizer's
 * tabs. setObject copies the bean's values into the panel, and updateObject writes them back after
 * the base update.
 */
package com.ibm.able.examples.conversation;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class AmabSellerLogicCustomizer extends com.ibm.able.AbleObjectCustomizer
{
	private AmabSellerLogicPanel myPanel = null;
	/**
	 * AmabSellerLogicCustomizer constructor.
	 */
	public AmabSellerLogicCustomizer(JFrame frame, String title)
	{
		super(frame, title, false);

		// Let the customizer class know what its customizer panel is.
		setCustomizer(this);

		myPanel = new AmabSellerLogicPanel(this);
		insertTab("Seller", myPanel, 1);
	}
	/**
	 * AmabSellerLogicCustomizer constructor.
	 */
	public AmabSellerLogicCustomizer()
	{
		// Supplies a new frame and a fixed title so the customizer can be created without
		// arguments.
		this(new JFrame(), "AMAB Seller Logic Customizer");
	}
	public void setObject(Object object)
	{
		super.setObject(object);

		try {
			// Assumes the bean is an AmabSellerLogic; a RemoteException is shown in an error
			// dialog instead of being thrown to the caller.
			myPanel.getDataFromBean((AmabSellerLogic)object);
		} catch (RemoteException e) {
			JOptionPane.showMessageDialog(
				this,
				e.toString(),
				"AmabSellerLogicCustomizer Error: setObject()",
				JOptionPane.ERROR_MESSAGE);
		}
	}
	public void updateObject() throws RemoteException
	{
		super.updateObject();
		myPanel.setDataOnBean();
	}
	public static String Copyright()
	{
		return "(C) Copyright Sample Vendor 1999, 2003.";
	}
}
