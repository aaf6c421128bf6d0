package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * AbleImportCustomizer creates the top level frame for the customizer.
 * All customizers are implemented as panels.  The true customizer may then create
 * the method and panel and add them to the internal panel.
 * @see com.ibm.able.AbleCustomizerPanel
 */
public class AbleImportCustomizer extends com.ibm.able.AbleObjectCustomizer {
/**
 * Customizer main panel instance 
 */
  private AbleImportPanel myPanel = null;
/**
 * Data set customizer panel instance 
 */
  private AbleDataSetPanel myDataSetPanel = null;
//----------------------------------------------------------------------------

// default constructor
  public AbleImportCustomizer() {
    // Each default instance owns a new JFrame as its top-level frame, not yet visible.
    this (new JFrame(), "Import Customizer");
  }

  /**
   * Constructs empty AbleImportCustomizer
   * @param   frame     the top level frame for the viewport
   * @param   title     form title
   */

/*------------*
 * Constructor
 *------------*/

  public AbleImportCustomizer (JFrame frame, String title) {
    super (frame, title, false);
    setCustomizer(this);

/*---------*
 * Top-level customizer panel
 *---------*/
    myPanel = new AbleImportPanel(this);

    // Import goes in at position 1, ahead of Data at position 2. Keep this order if more tabs are
    // added.
    insertTab("Import", myPanel, 1);

/*-----------*
 * Data Set Panel
 *-----------*/
    myDataSetPanel = new AbleDataSetPanel(this);
    insertTab("Data", myDataSetPanel, 2);

  }
/*----------------*
 * Main (for test)
 *----------------*/
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleImportCustomizer myNewCust = new AbleImportCustomizer();
      myNewCust.setObject(new AbleImport());
      myNewCust.setVisible(true);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.toString(), "AbleImportCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }
/**********************************************************************************************
*  setObject is used to establish a particular import bean as one of the operational properties of the customizer panel
***********************************************************************************************/
  public void setObject(Object object) {
    // The superclass takes the object first. The cast then requires an AbleImport; any other type
    // escapes this method as ClassCastException.
    super.setObject(object);
    try {
      myPanel.getDataFromBean((AbleImport)object);
      myDataSetPanel.getDataFromBean((AbleImport)object);
    } catch (RemoteException e) {
      // A RemoteException from either panel is shown in a dialog and is not rethrown.
      JOptionPane.showMessageDialog(this, e.toString(), "AbleImportCustomizer Error: "+"setObject()" , JOptionPane.ERROR_MESSAGE);
    }
  }
  //-------------------------------------------------------------
  //     updateObject
  //-------------------------------------------------------------
  public void updateObject() throws RemoteException {
    super.updateObject();
    // Bad numbers or blank input on the Import panel arrive here as RemoteException and propagate
    // to the caller. The Data panel is not written back in this method.
    myPanel.setDataOnBean();
  }
  //-------------------------------------------------------------
  //     Copyright
  //-------------------------------------------------------------
  /***************************************************************
   * Returns copyright information.
   * 
   * @return  java.lang.String  containing the copyright information
   */
  public static String Copyright() {
      return "(C) Copyright IBM Corporation 1999, 2000.";
  }
}
