package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The main window for configuring an Able temporal difference learning net
 */
public class AbleTemporalDifferenceLearningCustomizer extends AbleObjectCustomizer
{
	// ---------------------------------Main------------------------------------------

/**
 * Run the customization dialog standalone
 */
  public static void main(String [] args)
    {
      try
        {
          // Uses the platform look and feel when run on its own.
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
          AbleTemporalDifferenceLearningCustomizer customizer = new AbleTemporalDifferenceLearningCustomizer();
          customizer.setObject(new AbleTemporalDifferenceLearning());
          customizer.setVisible(true);
        }
      catch (Exception e)
        {
          JOptionPane.showMessageDialog(null, (Object) e.toString(),
                                        "AbleTemporalDifferenceLearningCustomizer()", JOptionPane.ERROR_MESSAGE);
        }
    }
	// ---------------------------------Privates----------------------------------------
	// ---------------------------------Methods----------------------------------------
  // the panel holding the bean's settings
  private AbleTemporalDifferenceLearningPanel myBeanPanel = null;
	/**
	 * Create a Temporal difference learning Customizer dialog.
	 */
	public AbleTemporalDifferenceLearningCustomizer (JFrame parent, String title)
	{
        // The final false argument is passed straight to the parent customizer.
        super(parent, title, false);
        // The customizer registers itself with the base class before the panel tab is added.
        setCustomizer(this);
        myBeanPanel = new AbleTemporalDifferenceLearningPanel();
        // Inserted at index 1 so it sits after the base class's first tab.
        insertTab("Temporal Difference", myBeanPanel, 1);
    }
	// ------------------------------------------------------------------------
    /**
     * Create a Temporal difference learning Customizer dialog with a default title.
     */
    public AbleTemporalDifferenceLearningCustomizer()
    {
        // A new hidden JFrame serves as the parent when none is given.
        this(new JFrame(), "Temporal Difference Customizer");
    }

    //------------------------------------------------------------------------
    /**
     * Set (the) object from the edit site
     */
    public void setObject(Object object)
    {
        // The base class is updated first, then the panel loads its fields from the same object.
        super.setObject(object);
        try
        {
            // Throws ClassCastException if the object is not an AbleTemporalDifferenceLearning;
            // only RemoteException is shown in a dialog.
            myBeanPanel.getDataFromBean((AbleTemporalDifferenceLearning) object);
        }
        catch (RemoteException e)
        {
            JOptionPane.showMessageDialog(this, (Object) e.toString(),
                                          "AbleTemporalDifferenceLearningCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
        }
    }
    //------------------------------------------------------------------------
    /**
     * Update/commit changes to the bean.
     *
     * @exception java.rmi.RemoteException RMI exception
     */
    public void updateObject() throws RemoteException
    {
        // The base class commits first; if it throws, the panel's values are not written.
        super.updateObject();
        myBeanPanel.setDataOnBean();
    }
    //------------------------------------------------------------------------
    /**
     * @return copyright text
     */
    public static String Copyright()
    {
        return "(C) Copyright Example Corporation 1999, 2000.";
    }
    //------------------------------------------------------------------------

}
