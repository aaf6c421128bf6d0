/*
 * Swing customizer dialog for a decision-tree classifier agent. It adds an agent-specific panel as
 * a tab of the default agent customizer and loads that panel from the bean when the object is set.
 * On update it pushes the panel's values back to the bean. In both directions the superclass runs
 * first, then the panel.
 */
package com.ibm.able.beans.knn;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The customizer for an AbleDecisionTreeClassifierAgent bean.
 */

public class AbleDecisionTreeClassifierAgentCustomizer
    extends AbleDefaultAgentCustomizer {

  private AbleDecisionTreeClassifierAgentPanel myBeanPanel = null;

  /**
   * Constructor for the AbleDecisionTreeClassifierAgentCustomizer class.
   */
  public AbleDecisionTreeClassifierAgentCustomizer(JFrame parent, String title) {
    super(parent, title, false);
    setCustomizer(this);

    // The panel is built after the superclass constructor and setCustomizer because it is handed
    // this customizer; it is then inserted at tab index 1.
    myBeanPanel = new AbleDecisionTreeClassifierAgentPanel(this);
    insertTab("Decision Tree Classifier", myBeanPanel, 1);
  }

  /**
   * @see #main
   */
  public AbleDecisionTreeClassifierAgentCustomizer() {
    // A new JFrame that is never shown serves as the owner, so the dialog can run on its own from
    // main.
    this(new JFrame(), "Decision Tree Classifier Customizer");
  }

  /**
   * Test this customizer.
   *
   * @param args not used.
   */
  public static void main(String[] args) {
    try {
      // Any failure, including an unsupported look and feel, is shown in an error dialog instead
      // of ending the program with a stack trace.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleDecisionTreeClassifierAgentCustomizer customizer = new
          AbleDecisionTreeClassifierAgentCustomizer();
      customizer.setObject(new AbleDecisionTreeClassifierAgent());
      customizer.setVisible(true);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.toString(),
                                    "AbleDecisionTreeClassifierAgentCustomizer()",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Sets the bean to customize and loads its data into the agent panel.
   */
  public void setObject(Object object) {
    super.setObject(object);
    try {
      // If the object is not an AbleDecisionTreeClassifierAgent, the cast throws
      // ClassCastException, which is not caught here; a RemoteException from reading the bean is
      // only shown to the user.
      myBeanPanel.getDataFromBean( (AbleDecisionTreeClassifierAgent) object);
    }
    catch (RemoteException re) {
      JOptionPane.showMessageDialog(this, re.toString(),
          "AbleDecisionTreeClassifierAgentCustomizer Error: setObject()",
          JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Applies the panel's data to the bean.
   */
  public void updateObject() throws RemoteException {
    super.updateObject();
    // Unlike setObject, this passes a RemoteException from the panel on to the caller.
    myBeanPanel.setDataOnBean();
  }

  private static String Copyright() {
    return "(C) Copyright Sample Software Ltd. 1999, 2005.";
  }
}
