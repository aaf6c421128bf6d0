package com.ibm.able.examples.ablebean;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * A customizer for an AbleFileWatcher bean.
 */

public class AbleFileWatcherCustomizer extends AbleObjectCustomizer
{
  
  // The panel that edits the bean's properties:
  
  private AbleFileWatcherPanel myBeanPanel = null;



public AbleFileWatcherCustomizer(JFrame parentFrame, String title)
{
  super(parentFrame, title, false);

  setCustomizer(this);
 
  // Create the panel for configuring our bean:
  
  myBeanPanel = new AbleFileWatcherPanel(this);
  
  // Mount our panel as the second tab.
  
  insertTab("File Watcher", myBeanPanel, 1);
}



/**
 * Zero argument constructor for testing.
 */
public AbleFileWatcherCustomizer()
{
  // A fresh frame serves as the parent when the customizer runs standalone.
  this(new JFrame(), "File Watcher Customizer");
}



/**
 * Customizer main.
 *
 * @param args the command line arguments - not used.
 */

public static void main(String args[])
{
  try
  {
    // The look and feel is set before any component is built so all of them use it.
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    AbleFileWatcherCustomizer myCustomizer = new AbleFileWatcherCustomizer();
    AbleFileWatcher myBean = new AbleFileWatcher();
    // The bean is attached before showing, so the panel opens with the bean's current values.
    myCustomizer.setObject(myBean);
    myCustomizer.setVisible(true);  // Display the customizer
  }
  catch (Exception ex)
  {
    JOptionPane.showMessageDialog(null, ex.toString(), "AbleFileWatcherCustomizer()", JOptionPane.ERROR_MESSAGE);
  }
}



public void setObject(Object obj)
{
  // Let superclass do its work:
  
  super.setObject(obj);

  try
  {
    // obj must be an AbleFileWatcher; a ClassCastException is not caught here.
    myBeanPanel.getDataFromBean((AbleFileWatcher)obj);
  }
  catch (RemoteException ex)
  {
    JOptionPane.showMessageDialog(this, ex.toString(), 
                                  "AbleFileWatcherCustomizer Error: setObject()", 
                                  JOptionPane.ERROR_MESSAGE);
  }
}



public void updateObject() throws RemoteException
{
  // Let superclass do its work:
  
  super.updateObject();
  
  // Save data now in the panel to the bean:
  
  myBeanPanel.setDataOnBean();
}


private static String Copyright()
{
  return "(C) Copyright Example Corporation 1999, 2005.";
}

} // End AbleFileWatcherCustomizer
