package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * 
 * This class provides the customizer to support the <code>AbleExport</code>
 *          bean. It uses the <code>AbleObjectCustomizer</code>, 
 *               <code>AbleExportPanel</code> classes.
 * 
 */
public class AbleExportCustomizer extends AbleObjectCustomizer 
{
	private AbleExportPanel   myPanel =  null;
	
	/**
	 * Creates an <code>AbleExportCustomizer</code> object.
	 * @param parentDialog	The parent <code>JFrame</code>.
	 * @param title			The title of this customizer.
	 */
    public AbleExportCustomizer (JFrame parentDialog, String title) 
	{
		super (parentDialog, title, false);
		
		setCustomizer (this);
		
		myPanel = new AbleExportPanel (this);
		// The Export tab is inserted at index 1, after the tab the base customizer already holds.
		insertTab ("Export", myPanel, 1);
    }
    
	/**
	 * Creates an <code>AbleExportCustomizer</code> object with a default name.
	 */
    public AbleExportCustomizer () 
    {
		// A new, unshown JFrame serves as the parent when none is given.
		this (new JFrame (), "Export Customizer");
    }

    /**
     * Runs the customizer on its own against a fresh AbleExport.
     */
    public static void main (String[] parameters) 
    {
        AbleExportCustomizer myAbleExportCustomizer = null;
		
		try 
		{
			UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName ());
			
			myAbleExportCustomizer = new AbleExportCustomizer ();

			myAbleExportCustomizer.setObject (new AbleExport ());
			
			myAbleExportCustomizer.setVisible (true);
			
		}
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog (null, e.toString (), "AbleExportCustomizer()", JOptionPane.ERROR_MESSAGE);
		}
    }
    
	/**
	 * MyPanel gets the data from the bean and displays
	 * it to the user.
	 *
	 * @param object	The object that is getting customized.
	 */
    public void setObject (Object object) 
    {
		super.setObject (object);
		
		try 
		{
			// A non-AbleExport object fails this cast with ClassCastException, which is not caught
			// here.
			myPanel.getDataFromBean ((AbleExport) object);
		}
		catch (RemoteException e) 
		{
			JOptionPane.showMessageDialog (this, e.toString (), "AbleExportCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
		}
    }

    	/**
	 * Updates the bean with settings.
	 */
    public void updateObject () throws RemoteException 
    { 
	// Base settings are applied first, then the export file name and delimiter.
	super.updateObject ();
	myPanel.setDataOnBean ();
    }

    public static String Copyright ()
    {
		return "(C) Copyright Example Corporation 1999, 2000."; 
    }
}
