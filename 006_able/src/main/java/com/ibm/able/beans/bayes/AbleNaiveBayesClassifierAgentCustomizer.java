package com.ibm.able.beans.bayes;

import com.ibm.able.agents.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * This class manages the external aspects of this bean for
 * use in IDEs and via {@code AblePanel}.
 * 
 * For general information on this bean, see the {@link AbleNaiveBayesClassifierAgent
 *  user's guide version}.
 *
 */
public class AbleNaiveBayesClassifierAgentCustomizer extends AbleDefaultAgentCustomizer {

  /**
   * This data member contains a reference to the panel used to 
   * customize this bean.
   */
  private AbleNaiveBayesClassifierAgentPanel myBeanPanel = null;

  /**
   * Constructs a NaiveBayes Classifier Agent Customizer object.
   */
  public AbleNaiveBayesClassifierAgentCustomizer(JFrame frame, String agentName) {
    super(frame, agentName, false);

    setCustomizer(this);

    //Add our NaiveBayes tab
    myBeanPanel = new AbleNaiveBayesClassifierAgentPanel(this);
    // Index 1 places this tab directly after the first tab of the base customizer.
    insertTab("NaiveBayes Classifier", myBeanPanel, 1);
  }

  /**
   * Constructs a NaiveBayes Classifier Agent Customizer object with a new
   * frame and a default name.
   */
  public AbleNaiveBayesClassifierAgentCustomizer() {
    // Owned by a new, not yet shown frame so the customizer can be built on its own.
    this(new JFrame(), "NaiveBayes Classifier Customizer");
  }

  /**
   * Main method for testing purposes.
   */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleNaiveBayesClassifierAgentCustomizer customizer = new AbleNaiveBayesClassifierAgentCustomizer();
      AbleNaiveBayesClassifierAgent agent = new AbleNaiveBayesClassifierAgent();
      customizer.setObject(agent);
      customizer.setVisible(true);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.toString(),
                                    "AbleNaiveBayesClassifierAgentCustomizer()",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Generic method for identifying the Default NaiveBayes Classifier bean to be customized.
   *
   * @param  tmpDefaultagent  The object to be customized.
   */
  public void setObject(Object tmpDefaultagent) {
    // The base class takes the object first. The cast then throws an uncaught ClassCastException
    // for anything other than AbleNaiveBayesClassifierAgent.
    super.setObject(tmpDefaultagent);
    try {
      myBeanPanel.getDataFromBean((AbleNaiveBayesClassifierAgent)tmpDefaultagent);
    } catch (RemoteException e) {
      JOptionPane.showMessageDialog(this,
                                    e.toString(),
                                    "AbleNaiveBayesClassifierAgentCustomizer Error: setObject()",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Sync the display panel info with the bean.
   */
  public void updateObject() throws RemoteException {
    super.updateObject();
    // Runs after the base update. A bad number on the panel surfaces here as RemoteException,
    // after the base changes and any earlier panel fields have already been applied.
    myBeanPanel.setDataOnBean();
  }

  /**
   * Method to return the copyright string.
   */
  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2000.";
  }
}
