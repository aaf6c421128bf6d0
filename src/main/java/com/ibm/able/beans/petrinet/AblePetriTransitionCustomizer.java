package com.ibm.able.beans.petrinet;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Customizer for an AblePetriTransition. It is the base customizer plus a "PetriTransition" tab at
 * index 1.
 */
public class AblePetriTransitionCustomizer extends AbleObjectCustomizer
{
  private AblePetriTransitionPanel myBeanPanel = null;
  /** 
   * constructor for an AblePetriTransitionCustomizer
   */
  public AblePetriTransitionCustomizer(JFrame myFrame, String frameName)
  {
    super(myFrame, frameName, false);

    // interface with Customizer
    this.setCustomizer(this);

    myBeanPanel = new AblePetriTransitionPanel(this);
    insertTab("PetriTransition",myBeanPanel,1);
  }
  
  /**
   * constructor for AblePetriTransitionCustomizer
   */
  public AblePetriTransitionCustomizer()
  {
    // This public no-argument form lets tools create the customizer class named in the bean info.
    // It uses a new frame.
    this(new JFrame(), "PetriTransition Customizer");
  }

  /** set object in AblePetriTransitionCustomizer
   * @param o the Petri transition bean
   */
  public void setObject(Object o)
  {
    // The base class takes the object first. A non-transition object throws ClassCastException. A
    // RemoteException is shown in a dialog, not rethrown.
    super.setObject(o);

    try
    {
      myBeanPanel.getDataFromBean((AblePetriTransition)o);
    }
    catch(RemoteException e)
    {
      JOptionPane.showMessageDialog
        (this,e.toString(),"AblePetriTransitionCustomizer Error: setObject()",JOptionPane.ERROR_MESSAGE);
    }
  }
  
  public void updateObject() throws RemoteException
  {
    super.updateObject(); // to transfer customizer settings to bean properties
    // Base settings go to the bean before the panel's four fields. Any RemoteException reaches the
    // caller.
    myBeanPanel.setDataOnBean();
  }

  /**
   * Main method for running PetriTransition Customizer from command line.
   * 
   * @param args Arguments passed from command line
   */
  public static void main(String args[])
  {
    // Starts the customizer on its own. A missing class becomes NoClassDefFoundError.
    AbleObjectCustomizer.startCustomizer
    	(
    	cachedCustomizerClass == null ? (cachedCustomizerClass = classForName("com.ibm.able.beans.petrinet.AblePetriTransitionCustomizer")) : cachedCustomizerClass,
    	cachedBeanClass == null ? (cachedBeanClass = classForName("com.ibm.able.beans.petrinet.AblePetriTransition")) : cachedBeanClass
    	);
  }
  
  static Class cachedCustomizerClass;
  static Class cachedBeanClass;
  
  /** create a class for a string; a missing class becomes a NoClassDefFoundError */
  static Class classForName(String cls) {
    try {
      return Class.forName(cls);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
