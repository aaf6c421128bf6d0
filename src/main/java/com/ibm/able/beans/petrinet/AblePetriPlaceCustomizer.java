package com.ibm.able.beans.petrinet;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Customizer for an AblePetriPlace. It is the base customizer with one "PetriPlace" tab inserted
 * at index 1.
 */
public class AblePetriPlaceCustomizer extends AbleObjectCustomizer
{
  private AblePetriPlacePanel myBeanPanel = null;
  /** 
   * constructor for an AblePetriPlaceCustomizer
   */
  public AblePetriPlaceCustomizer(JFrame myFrame, String frameName)
  {
    super(myFrame, frameName, false);

    // interface with Customizer
    this.setCustomizer(this);

    myBeanPanel = new AblePetriPlacePanel(this);
    insertTab("PetriPlace",myBeanPanel,1);
  }
  
  /**
   * constructor for AblePetriPlaceCustomizer
   */
  public AblePetriPlaceCustomizer()
  {
    // This public no-argument form lets tools create the customizer class named in the bean info.
    // It opens in a new frame.
    this(new JFrame(), "PetriPlace Customizer");
  }

  /** set object in AblePetriPlaceCustomizer
   * @param o the Petri place bean
   */
  public void setObject(Object o)
  {
    // The base class takes the object first. A non-place object then throws ClassCastException. A
    // RemoteException is shown in an error dialog, not rethrown.
    super.setObject(o);

    try
    {
      myBeanPanel.getDataFromBean((AblePetriPlace)o);
    }
    catch(RemoteException e)
    {
      JOptionPane.showMessageDialog
        (this,e.toString(),"AblePetriPlaceCustomizer Error: setObject()",JOptionPane.ERROR_MESSAGE);
    }
  }
  
  public void updateObject() throws RemoteException
  {
    // Base settings are written before the panel's expression text. A RemoteException from either
    // step goes to the caller.
    super.updateObject(); // to transfer customizer settings to bean properties
    myBeanPanel.setDataOnBean();
  }

  /**
   * Main method for running PetriPlace Customizer from command line.
   * 
   * @param args Arguments passed from command line
   */
  public static void main(String args[])
  {
    // This runs the customizer on its own. Both classes come from this class's cache, filled on
    // first use.
    AbleObjectCustomizer.startCustomizer
    	(
    	cachedCustomizerClass == null ? (cachedCustomizerClass = classForName("com.ibm.able.beans.petrinet.AblePetriPlaceCustomizer")) : cachedCustomizerClass,
    	cachedBeanClass == null ? (cachedBeanClass = classForName("com.ibm.able.beans.petrinet.AblePetriPlace")) : cachedBeanClass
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
