package com.ibm.able.autotune;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The BaseAutotuneControllerCustomizer class is derived from the
 * AbleDefaultAgentCustomizer class, and provides the ability
 * to edit the Able Autotune Controller bean's properties.
 * <P>
 */
public class BaseAutotuneControllerCustomizer extends AbleDefaultAgentCustomizer
{
  private BaseAutotuneControllerMetricPanel myMetricPanel = null;


  //------------------------------------------------------------------
  /** 
   * The constructor of the BaseAutotuneControllerCustomizer
   * with default settings.
   * <p>
   * @param parent the parent frame for which this customizer is displayed
   * @param title the title for the customizer frame
   */
  public BaseAutotuneControllerCustomizer(JFrame parent, String title)
  { 
    // Non-modal by default.
    this(parent, title, false); 
  }

  
  //------------------------------------------------------------------
  /** 
   * The constructor of the BaseAutotuneControllerCustomizer,
   * which allows you to specify whether the customizer is a modal dialog.
   * <p>
   * @param parent the parent frame for which this customizer is displayed
   * @param title the title for the customizer frame
   * @param modal specifies whether the customizer is to be a modal dialog
   */
  public BaseAutotuneControllerCustomizer(JFrame parent, String title, boolean modal)
  { 
    super(parent, title, modal);
    setCustomizer(this);
    
    myMetricPanel = new BaseAutotuneControllerMetricPanel(this);
    // Inserted at tab index 1, so it comes after the tab at index 0.
    insertTab("Metrics", myMetricPanel, 1);
  }


  //------------------------------------------------------------------
  /** 
   * The constructor of the BaseAutotuneControllerCustomizer
   * with default settings, no specified parent or title.
   */
  public BaseAutotuneControllerCustomizer()
  { 
    // A new JFrame serves as the parent when none is given.
    this(new JFrame(), "Base Autotune Controller Customizer");
  }

  
  //------------------------------------------------------------------
  public static void main(String[] args)
  {
    try
    { // Set Swing UI
      // Any failure, including setting the look and feel, is shown in a dialog instead of leaving
      // main.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      BaseAutotuneControllerCustomizer aCustomizer = new BaseAutotuneControllerCustomizer();

      // Set the bean's properties on the customizer
      aCustomizer.setObject(new BaseAutotuneController());
      aCustomizer.setVisible(true);
    }
    catch(Exception e)
    { JOptionPane.showMessageDialog(null, e.toString(), 
                "BaseAutotuneControllerCustomizer()", 
                JOptionPane.ERROR_MESSAGE);
    }
  } // end main

  
  //------------------------------------------------------------------
  /**
   * Set the bean object into this customizer window to work
   * on it. Display the property values as well. This
   * method is typically called by sub-classes that have overridden 
   * this method in order to set the object on all the panels.
   * @param bean the object to be used by this customizer
   */
  public void setObject(Object bean)
  { 
    super.setObject(bean);
    // The superclass takes the bean first; the bean must be a BaseAutotuneController or the cast
    // throws ClassCastException.
    myMetricPanel.getDataFromBean((BaseAutotuneController)bean);
  } 


  //------------------------------------------------------------------
  /**
   * Update the ObservableBean object with the properties that have now 
   * changed.
   * @throws RemoteException
   */
  public void updateObject() throws RemoteException
  {
    super.updateObject();
    // Superclass properties are written before the metric panel's data; if super throws, the
    // panel's data is not written.
    myMetricPanel.setDataOnBean();                                 
  }


  private static String Copyright()
  { String copyRight = "(C) Copyright IBM Corporation 1999, 2003.";
    return copyRight;
  }
} // end BaseAutotuneControllerCustomizer
