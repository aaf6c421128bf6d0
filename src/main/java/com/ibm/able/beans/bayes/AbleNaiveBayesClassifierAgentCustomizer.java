/*
 * Adds a naive Bayes classifier tab to the default agent customizer dialog. The tab's panel is
 * built in the constructor. setObject hands the agent to the base class first and then fills the
 * panel from it. updateObject lets the base class write its part and then pushes the panel's
 * values onto the agent.
 */
package com.ibm.able.beans.bayes;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 *  Customizer for the naive Bayes classifier agent.
 */
public class AbleNaiveBayesClassifierAgentCustomizer extends AbleDefaultAgentCustomizer {

  private AbleNaiveBayesClassifierAgentPanel myBeanPanel = null;

  public AbleNaiveBayesClassifierAgentCustomizer(JFrame owner, String title) {
     super(owner, title, false);
     setCustomizer(this);
     myBeanPanel = new AbleNaiveBayesClassifierAgentPanel(this);
     // Inserted at tab index 1, so it sits after the base customizer's first tab.
     insertTab("NaiveBayes Classifier", myBeanPanel, 1);
  }

  /**
   * Construct with no reference to owner.
   */
  public AbleNaiveBayesClassifierAgentCustomizer()
  {
     // Creates a fresh JFrame to serve as owner, for use when no window is available.
     this(new JFrame(), "NaiveBayes Classifier Customizer");
  }

  // For testing...
  public static void main(String[] args) {
      try {
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
          AbleNaiveBayesClassifierAgentCustomizer customizer = new AbleNaiveBayesClassifierAgentCustomizer();
          customizer.setObject(new AbleNaiveBayesClassifierAgent());
          customizer.setVisible(true);
      } catch (Exception e) {
          JOptionPane.showMessageDialog(null, e.toString(),
                                        "AbleNaiveBayesClassifierAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
      }
  }

  /**
   * Set the object of this customizer.
   *
   * @param bean Object (part of java.beans.Customizer interface).
   */
  public void setObject(Object bean) {
    super.setObject(bean);
    try {
       // Any bean that is not an AbleNaiveBayesClassifierAgent causes a ClassCastException here,
       // which is not caught. A RemoteException from reading the agent is shown in a dialog
       // instead.
       myBeanPanel.getDataFromBean((AbleNaiveBayesClassifierAgent) bean);
    }
    catch(RemoteException e) {
       JOptionPane.showMessageDialog(this, e.toString(),
                                     "AbleNaiveBayesClassifierAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  }

  public void updateObject() throws RemoteException {
    super.updateObject();
    // The base class updates the agent before the panel writes its own fields. A RemoteException
    // from either call reaches the caller.
    myBeanPanel.setDataOnBean();
  }

  private static String Copyright() {
          return "(C) Copyright Example Vendor 1999, 2005.";
  }
}
