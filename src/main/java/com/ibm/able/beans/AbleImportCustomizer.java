package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
This class creates the Customizer to display the Panels that edit and display
the AbleImport bean properties.
*/
public class AbleImportCustomizer extends AbleObjectCustomizer
{
	private AbleImportPanel myPanel = null;
	private AbleDataSetPanel myDataSetPanel = null;

	/**
	This class is the Customizer for the AbleImport bean.
	 */
	public AbleImportCustomizer(JFrame parentFrame, String myTitle)
	{
		// non-modal dialog
		super(parentFrame, myTitle, false);
		// Tab positions 1 and 2 place these panels after the tab the base customizer already
		// provides.
		setCustomizer(this);

		myPanel = new AbleImportPanel(this);
		this.insertTab("Import", myPanel,1);

		myDataSetPanel = new AbleDataSetPanel(this);
		this.insertTab("Data",myDataSetPanel,2);
	}
	public AbleImportCustomizer()
	{
		// A hidden throwaway frame is used as the parent so the customizer can be built without a
		// window of its own.
		this(new JFrame(),"Import Customizer");
	}
	/**
     *  This main program is used to test the AbleImportCustomizer standalone.
     */
    public static void main(String args[])
    {
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			AbleImportCustomizer ic = new AbleImportCustomizer();
			ic.setObject(new AbleImport());
			ic.setVisible(true);
		}
		catch (Exception exc)
		{
			JOptionPane.showMessageDialog(null, exc.toString(),"AbleImportCustomizer()",JOptionPane.ERROR_MESSAGE);
		}
    }
	public void setObject(Object pObject)
	{
		// The base class is given the object first, then both panels read from the same
		// AbleImport.
		super.setObject(pObject);
		try
		{
			myPanel.getDataFromBean((AbleImport)pObject);
			myDataSetPanel.getDataFromBean((AbleImport)pObject);
		}
		catch (RemoteException exc)
		{
			JOptionPane.showMessageDialog(this, exc.toString(),"AbleImportCustomizer Error: setObject()",JOptionPane.ERROR_MESSAGE);
		}
	}
	/**
	This method updates the bean properties.
	*/
	public void updateObject() throws RemoteException
	{
		// Base properties are pushed first, then the import panel, then the data set panel; a
		// RemoteException from any step stops the rest.
		super.updateObject();
		myPanel.setDataOnBean();
		myDataSetPanel.setDataOnBean();
	}
	private static String Copyright() { return "(C) Copyright Example Vendor 1999, 2005."; }
}
