/*
 * Provides a property-editing window for an AbleFilter on top of AbleObjectCustomizer; its
 * object-setting and update methods pass straight through to the superclass, and main opens it on
 * a new AbleFilter with the system look and feel for testing.
 */
package com.ibm.able.beans.filter;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class AbleFilterCustomizer extends AbleObjectCustomizer {
  private AbleFilterPanel myBeanPanel = null;

  // --------------------------------------------------------------------------------------------------
  //
  // This is a constructor for the AbleFilterCustomizer class.
  //
  public AbleFilterCustomizer(JFrame frame, String title) {
     super(frame, title, false);
     setCustomizer(this);
  }

  /**
   * Supplies a fresh, ownerless JFrame and the fixed title "Filter Properties" to the two-argument
   * constructor.
   */
  public AbleFilterCustomizer() {
    this(new JFrame(), "Filter Properties");
  }

  /**
   * The main method facilitates testing
   */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleFilterCustomizer customizer = new AbleFilterCustomizer();
      customizer.setObject(new AbleFilter());
      customizer.setVisible(true);
    } catch (Exception ex) {
      // Any failure during setup, including a look-and-feel error, is shown in an error dialog
      // instead of being thrown.
      JOptionPane.showMessageDialog(null, ex.toString(), "AbleFilterCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }

  public void setObject(Object object) {
    super.setObject(object);
  }

  // --------------------------------------------------------------------------------------------------

  public void updateObject() throws RemoteException {
    super.updateObject();
  }

 private static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2005.";
  }
}
