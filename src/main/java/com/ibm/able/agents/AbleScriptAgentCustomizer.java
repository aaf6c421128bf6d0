package com.ibm.able.agents;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 *
 * AbleScriptAgentCustomizer is the customizer for the AbleScriptAgent bean.
 * <P>
 *
 */
public class AbleScriptAgentCustomizer extends AbleDefaultAgentCustomizer {

  private AbleScriptAgentPanel myBeanPanel = null;

  /** Constructor. */
  public AbleScriptAgentCustomizer(JFrame owner, String title) {
    super(owner, title, false);
    setCustomizer(this);
    // The panel is built after setCustomizer(this) and inserted at index 1, second after the tab
    // at index 0.
    myBeanPanel = new AbleScriptAgentPanel(this);
    insertTab("Script Agent", myBeanPanel, 1);
  }

  /** Constructor. */
  public AbleScriptAgentCustomizer() { this(new JFrame(), "Neural Classifier Customizer"); }

  /** Runs this customizer as a stand-alone program, for testing. */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleScriptAgentCustomizer customizer = new AbleScriptAgentCustomizer();
      AbleScriptAgent agent = new AbleScriptAgent();
      customizer.setObject(agent);
      customizer.setVisible(true);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.toString(), "AbleScriptAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Sets the generic Object argument in the customizer. */
  public void setObject(Object bean) {
    super.setObject(bean);
    // The cast runs after super.setObject; a bean that is not an AbleScriptAgent fails here with
    // ClassCastException, which this catch does not handle.
    try { myBeanPanel.getDataFromBean((AbleScriptAgent) bean); }
    catch (RemoteException e) {
      JOptionPane.showMessageDialog( this,
        e.toString(), "AbleScriptAgentCustomizer Error: setObject()",
        JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Set the current panel with data values for the bean. */
  public void updateObject() throws java.rmi.RemoteException {
    super.updateObject();
    // Base values are written first, then the panel's values; a failure from either reaches the
    // caller as RemoteException.
    myBeanPanel.setDataOnBean();
  }

  /** Get the copyright statement. */
	private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }

} // class
