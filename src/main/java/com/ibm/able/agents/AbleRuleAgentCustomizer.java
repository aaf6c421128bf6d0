package com.ibm.able.agents;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 *
 * AbleRuleAgentCustomizer is the customizer for the AbleRuleAgent bean.
 * <P>
 *
 */
public class AbleRuleAgentCustomizer extends AbleDefaultAgentCustomizer {

  private AbleRuleAgentPanel myBeanPanel = null;

  /** Constructor. */
  public AbleRuleAgentCustomizer(JFrame owner, String title) {
    super(owner, title, false);
    setCustomizer(this);
    // The panel is built after setCustomizer(this) because its constructor registers a property
    // listener on this customizer.
    myBeanPanel = new AbleRuleAgentPanel(this);
    // Index 1 puts this tab second, after the tab at index 0.
    insertTab("Rule Agent", myBeanPanel, 1);
  }

  /** Constructor. */
  public AbleRuleAgentCustomizer() {
    this(new JFrame(), "Rule Agent Customizer");
  }

  /** Runs this customizer as a stand-alone program, for testing. */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleRuleAgentCustomizer customizer = new AbleRuleAgentCustomizer();
      AbleRuleAgent agent = new AbleRuleAgent();
      customizer.setObject(agent);
      customizer.setVisible(true);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.toString(), "AbleRuleAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Sets the generic Object argument in the customizer. */
  public void setObject(Object bean) {
    super.setObject(bean);
    try {
      // Runs after super.setObject, so a bean that is not an AbleRuleAgent fails this cast only
      // after the base customizer has taken it.
      myBeanPanel.getDataFromBean((AbleRuleAgent)bean);
    }
    catch (RemoteException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleRuleAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Set the current panel with data values for the bean. */
  public void updateObject() throws java.rmi.RemoteException {
    super.updateObject();
    // Base values are written first, then the panel's rule set file name.
    myBeanPanel.setDataOnBean();
  }

  /** Get the copyright statement. */
  private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }
}
