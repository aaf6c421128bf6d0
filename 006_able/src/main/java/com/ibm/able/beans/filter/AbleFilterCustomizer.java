package com.ibm.able.beans.filter;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class AbleFilterCustomizer extends AbleObjectCustomizer {

  private AbleFilterPanel myBeanPanel = null;

  /**
   * Constructs customizer for the AbleFilter bean.
   */
  public AbleFilterCustomizer(JFrame owner, String title) {
    // The third argument is passed as false to the superclass constructor.
    super(owner, title, false);
    // The customizer registers itself with its base class.
    setCustomizer(this);
  }

  /**
   * Constructs customizer for the AbleFilter bean.
   */
  public AbleFilterCustomizer() {
    // A fresh, otherwise unused frame serves as owner when no frame is given.
    this(new JFrame(), "Filter Properties");
  }


  //********************************************
  public static void main(String args[])  { 
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleFilterCustomizer customizer = new AbleFilterCustomizer();
      // Demonstration entry point: customizes a newly built AbleFilter. Any failure, including
      // look-and-feel setup, is shown in an error dialog.
      customizer.setObject(new AbleFilter());
      customizer.setVisible(true);
    } catch (Exception e)  {
      JOptionPane.showMessageDialog(null, e.toString(), "AbleFilterCustomizer()", JOptionPane.ERROR_MESSAGE);  
    }
  }


  /**
   * Sets the object to be customized.
   * @param bean  the object to be customized.
   */

  public void setObject(Object bean)  { 
    // save the object:
    super.setObject(bean);
  } 

  public void updateObject() throws RemoteException { 
    super.updateObject();    
  }

  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2000.";
  }

}
