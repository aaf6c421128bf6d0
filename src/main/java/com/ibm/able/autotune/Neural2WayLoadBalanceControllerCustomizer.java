/*
 * Customizer window for the neural controller. It adds a controller tab to the base autotune
 * customizer and forwards bean loading and saving to that tab's panel, each time after the base
 * class has done its own part.
 */
package com.ibm.able.autotune;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Neural2WayLoadBalanceControllerCustomizer  extends BaseAutotuneControllerCustomizer
{

  public Neural2WayLoadBalanceControllerCustomizer(JFrame aFrame, String aTitle)
  {
    super(aFrame, aTitle, false);
    setCustomizer(this); // Register myself with the super class
    myBeanPanel = new Neural2WayLoadBalanceControllerPanel(this);
    insertTab("Controller",myBeanPanel,1);
  }
  public Neural2WayLoadBalanceControllerCustomizer()
  { this(new JFrame(),"Neural 2Way Load Balance Controller Customizer"); }

  //Main entry point
  public static void main(String[] args) 
  { try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); Neural2WayLoadBalanceControllerCustomizer aCust = new Neural2WayLoadBalanceControllerCustomizer(); aCust.setObject(new Neural2WayLoadBalanceController()); aCust.setVisible(true); } catch (Exception e) { JOptionPane.showMessageDialog(null, e.toString(), "Neural2WayLoadBalanceControllerCustomizer()", JOptionPane.ERROR_MESSAGE ); } }
  /**
   * Any bean other than a Neural2WayLoadBalanceController fails the cast with ClassCastException.
   * The base class receives the bean before the panel reads it.
   */
  public void setObject(Object bean) { super.setObject(bean); myBeanPanel.getDataFromBean((Neural2WayLoadBalanceController)bean);}
  /**
   * The base class saves its settings first, and then the panel writes its values onto the bean.
   */
  public void updateObject() throws RemoteException { super.updateObject(); myBeanPanel.setDataOnBean(); }
  private static String Copyright() { return "(C) Copyright Example Systems 1999, 2003.";};
  private Neural2WayLoadBalanceControllerPanel myBeanPanel = null;
}
