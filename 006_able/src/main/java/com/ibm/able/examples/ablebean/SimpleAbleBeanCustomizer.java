package com.ibm.able.examples.ablebean;

import com.ibm.able.Able;
import com.ibm.able.AbleCustomizer;
import com.ibm.able.AbleCustomizerPanel;
import com.ibm.able.AbleHelp;
import com.ibm.able.AbleObjectCustomizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Customizer for the SimpleAbleBean.
 * @see SimpleAbleBean
 */

public class SimpleAbleBeanCustomizer extends JPanel
                                      implements AbleCustomizer, AbleCustomizerPanel {

  
  /**
   * Holds the bean passed to setObject; it stays null until then, so updateObject and the Reset
   * button depend on setObject having been called first.
   */
  private SimpleAbleBean myBean = null;    // the bean to be customized.
  private JTextField     myTextField = null;
  /**
   * Created on the first setObject call; listeners added before any object has been set are kept
   * by the component's own property support.
   */
  private PropertyChangeSupport myChgSupport = null;


/**
 * SimpleAbleBeanCustomizer constructor.
 */
public SimpleAbleBeanCustomizer() {
  // The text field has to exist before setObject is called, because setObject writes the bean's
  // color into it.
  initializePanel();
}


/**
 * Main for the customizer.
 *
 * @param  String[] args
 */
public static void main(String[] args) {
  try {
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    SimpleAbleBean tBean = new SimpleAbleBean();
    
    // Instantiate the bean customizer and have it edit the bean.
    SimpleAbleBeanCustomizer tCustomizer = new SimpleAbleBeanCustomizer();
    // The customizer is bound to the bean before it is added to the main customizer, so the field
    // already shows the current color when the window opens.
    tCustomizer.setObject(tBean);
    AbleObjectCustomizer tMainCustomizer = new AbleObjectCustomizer();
    tMainCustomizer.addPanel(tCustomizer);
    
    // Display the GUI to the user.
    //
    tMainCustomizer.setVisible(true);
  } catch (Exception e) {
      JOptionPane.showMessageDialog(null,e.toString(),"SimpleAbleBeanCustomizer()",JOptionPane.ERROR_MESSAGE);
  }
}



/**
 * Set the object to be edited by the panel.
 * 
 * @param  object to be customized. 
 */
public void setObject(java.lang.Object aObject) {
  // initialize the property change support and connection to the bean:
  if(myChgSupport == null) {
    // fire property changes for the bean being customized:
    myChgSupport = new PropertyChangeSupport(aObject); 
  } // end if

  // Any object that is not a SimpleAbleBean fails here with a ClassCastException.
  myBean = (SimpleAbleBean) aObject; 

  // Update the values in the custommizers textfield:
  myTextField.setText(myBean.getSimpleBeanColor());
}



/**
 * Updates the bean with the values provided by the user. 
 *
 * @exception throws RemoteException.
 */
public void updateObject() throws java.rmi.RemoteException {
String tStr = null;

  try {
    // A null bean or a null field ends up in the NullPointerException handler below and comes back
    // out as a RemoteException.
    tStr = myTextField.getText().trim();
    
    // Whitespace-only input trims to length 0 and is rejected, and the bean keeps its old color.
    if(tStr.length() == 0) {
      throw new java.rmi.RemoteException("Blank input provided on Simple Bean panel.");
   }

    myBean.setSimpleBeanColor(tStr);

 } catch (NullPointerException e) { 
    throw new java.rmi.RemoteException("Error on Simple Bean panel.\n" + e.toString());
 }

}


/**
 * Add a Property Change Listener to the customizer.
 * Listener will be notified of changes in the bean's property.
 *
 * @param aListener Listenter to follow changes to the bean's property.
 */
public void addPropertyChangeListener(PropertyChangeListener aListener) {

  // Before any object is set, the listener goes to the component's own property support.
  if (myChgSupport == null) {
    super.addPropertyChangeListener(aListener);
    return;
  }
  // The listener goes to the support object tied to the first bean ever set; later setObject calls
  // leave the event source unchanged.
  myChgSupport.addPropertyChangeListener(aListener);
}



/**
 * Removes a Property Change Listener from the customizer.
 * Also disconnects the listener from updates to the panel.
 *
 * @param aListener Listenter to remove.
 * @see #addPropertyChangeListener
 */
public void removePropertyChangeListener(PropertyChangeListener aListener) {

  super.removePropertyChangeListener(aListener);
  if (myChgSupport != null) {
    myChgSupport.removePropertyChangeListener(aListener);
  }
}



/**
 * Returns the complete file name of the help file for this panel.
 *
 *
 * @return    Complete file name of the file.
 */
public String getHelpFileName() {

  return AbleHelp.helpFilesPath + "examples/ablebean/doc-files/SimpleAbleBeanHelp.html";
}



/**
 * Returns the URL to be used for context-sensitive help for this panel.
 * The URL should be to the root of the help files (lead page).
 *
 *
 * @return    URL pointing to the root file of the customizer's help
 *            files.
 */
public URL getHelpContext() {

  return Able.HomeUrl;
}



/**
 * The method to initialize the panel.
 *
 */
private void initializePanel() {

  add(new JLabel("Color:"));

  // Textfield indicating the bean's foreground color:
  myTextField = new JTextField(10);
  add(myTextField);
  
  // Reset the bean's foreground color on request:
  JButton tButton = new JButton("Reset");
  tButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      ResetButton_actionPerformed(e);
    }
  });
  tButton.setToolTipText("Reset color to magenta");
  add(tButton);
}


/**
 * Resets the bean's color to magenta.
 *
 * @param actionEvent  button click.
 */
void ResetButton_actionPerformed(ActionEvent e) {
  try { 
    // The typed value is applied first, so blank input reports an error and the reset never runs.
    updateObject();
    myBean.reset();
    // Re-binding the same bean refreshes the text field with the color produced by reset.
    setObject(myBean);
  } catch (RemoteException re) {
    JOptionPane.showMessageDialog(this, re.toString(),"SimpleAbleBeanCustomizer Error: ResetButton()",JOptionPane.ERROR_MESSAGE);
  } // end for try
}


/**
 * Implementation of Able interface Copyright().
 *
 */
public static String Copyright() {
  return "(C) Copyright IBM Corporation 1999, 2000.";
}




}
