package com.ibm.able.beans;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * This is the bean customizer class for the <code>AbleTemporalDifferenceLearning</code> bean.
 */
public class AbleTemporalDifferenceLearningCustomizer extends AbleObjectCustomizer {

  private AbleTemporalDifferenceLearningPanel myBeanPanel = null;

  /**
   * Constructor
   * @param parent Parent component for the customizer
   * @param title Title of the customizer
   */
  public AbleTemporalDifferenceLearningCustomizer(JFrame parent, String title) {
    // The false flag is passed to the base customizer as it stands.
    super(parent, title, false);
    setCustomizer(this);
    myBeanPanel = new AbleTemporalDifferenceLearningPanel();
    // Index 1 places the Temporal Difference tab after the tab at index 0 from the base
    // customizer.
    insertTab("Temporal Difference", myBeanPanel, 1);
  }

  /**
   * Constructor
   */
  public AbleTemporalDifferenceLearningCustomizer() {
    // Builds a fresh, unshown JFrame as the parent for use where no frame is supplied.
    this(new JFrame(), "Temporal Difference Customizer");
  }

  /**
   * Test routine, visually instantiated
   * @param args Not used
   */
  public static void main(String args[]) {
    try {
      // display it as a subframe
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleTemporalDifferenceLearningCustomizer panel =
        new AbleTemporalDifferenceLearningCustomizer();
      AbleTemporalDifferenceLearning bean = new AbleTemporalDifferenceLearning();
      panel.setObject(bean);
      panel.setVisible(true);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.toString(),
                                    "AbleTemporalDifferenceLearningCustomizer()",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * This method is used to set a reference to the bean which this is customizing.
   * The customizer will read current property values from the bean and
   * use them to initialize it's GUI.
   * @param object Reference to the bean which this customizes.
   */
  public void setObject(Object object) {
    // The base class takes the object first, then the panel loads its fields. Any object that is
    // not an AbleTemporalDifferenceLearning throws ClassCastException here, not RemoteException.
    super.setObject(object);
    try {
      myBeanPanel.getDataFromBean((AbleTemporalDifferenceLearning)object);
    }
    catch (RemoteException re) {
      JOptionPane.showMessageDialog(this,
                                    re.toString(),
                                    "AbleTemporalDifferenceLearningCustomizer Error: setObject()",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * This method is used to transfer the customizer GUI values back into
   * the bean.
   * @throws RemoteException Thrown when called using RMI
   */
  public void updateObject() throws RemoteException {
    // Base-class values are written first, then the panel's values. A RemoteException from either
    // call propagates to the caller.
    super.updateObject();
    myBeanPanel.setDataOnBean();
  }

  /*
   * Returns the copyright notice.
   */
  private static String Copyright() {
    return "(C) Copyright Sample Vendor 1999, 2005.";
  }
}
