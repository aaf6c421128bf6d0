package com.ibm.able.agents;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Adds a "Neural Clustering" tab to the default agent customizer and passes values between that
 * panel and the agent.
 */
public class AbleNeuralClusteringAgentCustomizer extends AbleDefaultAgentCustomizer {

  private AbleNeuralClusteringAgentPanel myBeanPanel = null;
  
  /**
   * Create the customizer with the given parent frame and title.
   * @param parent javax.swing.JFrame
   */
  public AbleNeuralClusteringAgentCustomizer(JFrame parent, String title) {
    super(parent, title, false);
    // Registers this customizer before the panel is built, since the panel receives this instance
    // in its constructor.
    setCustomizer(this);
    // Add a panel to the tabbed pane.
    myBeanPanel = new AbleNeuralClusteringAgentPanel(this);
    // Index 1 puts the panel right after the first tab of the inherited tabbed pane.
    insertTab("Neural Clustering", myBeanPanel, 1);
  } // end constructor AbleNeuralClusteringAgentCustomizer()
  
  public AbleNeuralClusteringAgentCustomizer() {
    this(new JFrame(),"Neural Clustering Customizer");
  } // end constructor AbleNeuralClusteringAgentCustomizer()
  
  
  /**
   * Stand alone debugging of the customizer class.
   */
  public static void main(String args[]) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleNeuralClusteringAgentCustomizer cust = new AbleNeuralClusteringAgentCustomizer();
      cust.setObject(new AbleNeuralClusteringAgent());
      cust.setVisible(true);
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(null, ex.toString(), "AbleNeuralClusteringAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
    
  } // end main()
  
  
  /**
   * The specified object will be used as the target of the property editor.
   * @param objectIn java.lang.Object
   */
  public void setObject(Object objectIn) {
    super.setObject(objectIn); 
    try {
      // The cast throws ClassCastException for any other object type; only RemoteException is
      // handled here.
      myBeanPanel.getDataFromBean((AbleNeuralClusteringAgent)objectIn);
    }
    catch (RemoteException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleNeuralClusteringAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  } // end setObject()

  /**
   * The apply button has been pressed, call the getters and copy data to bean.
   * 
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public void updateObject() throws RemoteException {
    // The inherited settings are written before the panel's own values.
    super.updateObject();
    myBeanPanel.setDataOnBean();
  } // end updateObject()
  
  /**
   * A copyright statement.  
   * @return java.lang.String
   */
  public static String Copyright() {
    return "(C) Copyright Sample Vendor 1999, 2000.";
  }  
  
  
} // end class AbleNeuralClusteringAgentCustomizer
