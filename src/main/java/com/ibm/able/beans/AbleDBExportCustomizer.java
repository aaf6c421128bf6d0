/*
 * Customizer dialog for an AbleDBExport bean that adds an Export tab holding an AbleDBExportPanel.
 * setObject loads the bean's data into the panel after the base class accepts the bean, and
 * updateObject writes the panel's values back after the base class update.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The customizer for the AbleDBExport bean.
 */
public class AbleDBExportCustomizer extends AbleObjectCustomizer
{
	private AbleDBExportPanel myPanel = null;

	public AbleDBExportCustomizer(JFrame frame, String title)
	{
		// Non-modal; it registers itself before building the panel, then inserts the Export tab at
		// index 1.
		super(frame, title, false); // not modal
		setCustomizer(this);

		myPanel = new AbleDBExportPanel(this);

		insertTab("Export", myPanel, 1);
	}

	public AbleDBExportCustomizer()
	{
		this(new JFrame(), "Database Import Customizer");
	}

	public static void main(String[] args)
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			AbleDBExportCustomizer customizer = new AbleDBExportCustomizer();
			customizer.setObject(new AbleDBExport());
			customizer.setVisible(true);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, e.toString(), "AbleDBExportCustomizer()", JOptionPane.ERROR_MESSAGE);
		}
	}

    public void setObject(Object bean)
    {
        super.setObject(bean);
        try
        {
            // A RemoteException while reading the bean is shown in a dialog instead of being
            // passed to the caller.
            myPanel.getDataFromBean((AbleDBExport) bean);
        }
        catch (RemoteException e)
        {
            JOptionPane.showMessageDialog(this, e.toString(), "AbleDBExportCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
        }
    }

	public void updateObject() throws RemoteException
	{
		super.updateObject();
		myPanel.setDataOnBean();
	}

	private static String Copyright()
	{
		return "(C) Copyright Sample Corporation 1999, 2005.";
	}

}
