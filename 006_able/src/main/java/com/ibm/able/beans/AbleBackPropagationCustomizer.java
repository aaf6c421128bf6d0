package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

//--------------------------------------------------------------------
/**
 * The AbleBackPropagationCustomizer represents the customizer
 * for the AbleBackPropagation Neural Bean.
 */
public class AbleBackPropagationCustomizer extends AbleObjectCustomizer
{

// Able Codes: Panel for use by Customizer for different tabbed panes
private AbleBackPropagationPanel myBeanPanel = null;

//-----------------------------------------------------------------------
/**
 * The main constructor for this class.
 */
public AbleBackPropagationCustomizer(JFrame owner, String title)
{
    // The false flag is passed straight to the superclass; setCustomizer must run before insertTab
    // so the base class knows which customizer owns the tabs.
    super(owner, title, false);
    setCustomizer(this);
    myBeanPanel = new AbleBackPropagationPanel();
    // Insert the panels
    this.insertTab("Back Propagation", myBeanPanel, 1);
}

//-----------------------------------------------------------------------
/**
 * The default constructor for this class.
 */
public AbleBackPropagationCustomizer()
{
   // A fresh hidden JFrame acts as owner when no frame is supplied, as in bean-tool instantiation.
   this(new JFrame(), "Back Propagation Customizer");
}

//-----------------------------------------------------------------------
/**
 * Main routine to allow stand-alone operation for testing.
 */
public static void main(String args[])
{
   // Invoke the customizer with an example bean
   try
   {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

      AbleBackPropagationCustomizer customizer =
         new AbleBackPropagationCustomizer();

      AbleBackPropagation bean = new AbleBackPropagation();

      customizer.setObject(bean);

      customizer.setVisible(true);
   }
   catch (Exception e)
   {
      JOptionPane.showMessageDialog(null, e.toString(),
                     "AbleBackPropagationCustomizer()",
                     JOptionPane.ERROR_MESSAGE);
   }
}

//-----------------------------------------------------------------------
/**
 * Method that gets called when the bean is first instantiated. The owner frame
 * calls this method to set the Object that was just instantiated.
 * @param objectBean Object
 */
public void setObject(Object objectBean)
{
   super.setObject(objectBean);

   try
   {
      // The cast throws ClassCastException for any other bean type; only RemoteException is caught
      // here.
      myBeanPanel.getDataFromBean((AbleBackPropagation)objectBean);
   }
   catch(RemoteException e)
   {
      JOptionPane.showMessageDialog(this,e.toString(),
                     "AbleBackPropagationCustomizer Error: setObject()",
                     JOptionPane.ERROR_MESSAGE);
   }
}

//-----------------------------------------------------------------------
/**
 * Method that gets called when the OK button is pressed on the Customizer.
 */
public void updateObject() throws RemoteException
{
   super.updateObject();
   // Base fields are committed first; if panel input is non-numeric the panel throws
   // RemoteException, and the base update has already been applied.
   myBeanPanel.setDataOnBean();
}

/**
 * Return the copyright notice.
 */
public static String Copyright()
{
    return "(C) Copyright Example Co. 1999, 2000.";
}

}
