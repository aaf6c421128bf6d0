/*
 * Customizer window for an AbleNaiveBayes bean that adds AbleNaiveBayesPanel as the "Naive Bayes"
 * tab at index 1 of the base AbleObjectCustomizer. setObject lets the base class load first and
 * then has the panel read the bean; updateObject has the base store first and then the panel write
 * its values back.
 */
package com.ibm.able.beans.knn;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Customizer allows a user to customize an <em>AbleNaiveBayes</em> bean.
 */
 
public class AbleNaiveBayesCustomizer
  extends com.ibm.able.AbleObjectCustomizer {

  private com.ibm.able.beans.knn.AbleNaiveBayesPanel myBeanPanel = null;

  
 /**
   * AbleNaiveBayesCustomizer constructor.
   */
  public AbleNaiveBayesCustomizer() {
    // The no-argument form creates its own JFrame to own the window.
    this( new JFrame(), "Naive Bayes Customizer");    
  }

  public AbleNaiveBayesCustomizer(JFrame frame, String name) {
    super(frame, name, false);
    
    setCustomizer(this);
    myBeanPanel = new AbleNaiveBayesPanel(this);
    insertTab("Naive Bayes", myBeanPanel, 1);
  }
  
  /** main method for testing **/
  public static void main(java.lang.String args[]) {
    try {
      UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
      AbleNaiveBayesCustomizer testCustomizer = new AbleNaiveBayesCustomizer();
      testCustomizer.setObject(new AbleNaiveBayes());
      testCustomizer.setVisible(true);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog( null, e.toString(), "AbleNaiveBayesBeanCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  /** 
   * Set the bean object for this customizer.
   */
  public void setObject(Object object) {
    super.setObject(object);
    try {
      // Any object other than an AbleNaiveBayes makes this cast throw ClassCastException, which is
      // not caught here.
      myBeanPanel.getDataFromBean((AbleNaiveBayes)object);
    }
    catch (java.rmi.RemoteException e ) {
      JOptionPane.showMessageDialog( this, e.toString(), "AbleNaiveBayesBeanCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Put the panel values into the bean object
   */
  public void updateObject() 
  	throws java.rmi.RemoteException    {
    super.updateObject();
    // A RemoteException from the panel, such as non-numeric input, propagates to the caller.
    myBeanPanel.setDataOnBean();
  }
  
  private static String Copyright() {
    return "(C) Copyright Example Corp 1999, 2005.";
  } 
}
