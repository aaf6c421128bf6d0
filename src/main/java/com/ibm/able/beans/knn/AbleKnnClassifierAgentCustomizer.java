package com.ibm.able.beans.knn;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Agent FrontEnd
 * Sets up Tabbed panel, by adding AbleKnnClassifierAgentPanel component.
 * 
 */
public class AbleKnnClassifierAgentCustomizer extends AbleDefaultAgentCustomizer {
  private AbleKnnClassifierAgentPanel myBeanPanel = null;

  /**
   * Constructor. Sets up the Panel for data entry.
   * Creates the Customizer tabbed panel on to which it places the 
   * AbleKnnClassifierAgentPanel panel.
   * @param owner Java awt Frame in which to place the panel.
   * @param title String title of the Panel.
   */
  public AbleKnnClassifierAgentCustomizer(JFrame owner, String title) {
    // The false flag is passed through to the base customizer unchanged.
    super(owner, title, false);

    // Registers this object as the customizer so base-class callbacks reach the overrides below.
    setCustomizer(this);

    myBeanPanel = new AbleKnnClassifierAgentPanel(this);

    // Index 1 places the k-NN tab after the first tab the base customizer created.
    insertTab("k-NN Classifier", myBeanPanel, 1 /*index*/);
  }public AbleKnnClassifierAgentCustomizer() {
    // A fresh hidden JFrame serves as owner when no frame is supplied.
    this(new JFrame(), "k-NN Classifier Customizer");
  }

  public static void main(String[] args){
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleKnnClassifierAgentCustomizer customizer = new AbleKnnClassifierAgentCustomizer();
      // setObject must follow construction because it fills the panel from the agent.
      customizer.setObject(new AbleKnnClassifierAgent());
      customizer.setVisible(true);
    } catch(Exception ex){
      JOptionPane.showMessageDialog(null, ex.toString(), "AbleKnnClassifierAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }

  
  /**
   * Sets the customizer's Agent to be the passed in object
   * @param bean Object AbleKnnClassifierAgent
   */
  public void setObject(Object bean) {
    super.setObject(bean);

    try {
      // The base class stores the agent first; the panel then reads its current values.
      myBeanPanel.getDataFromBean((AbleKnnClassifierAgent) bean);
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this, ex.toString(), "AbleKnnClassifierAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  }

  
  /* Updates the values for the AbleKnnClassifierAgent
   * @throws RemoteException
   */
  public void updateObject() throws RemoteException {
    // Base properties are written before the k-NN values so a panel input error is reported last.
    super.updateObject();

    // Set values on the bean from the panel
    myBeanPanel.setDataOnBean();
  }
  
  private static String Copyright() { return "(C) Copyright Example Corp 1999, 2005."; }
}
