/*
 * Customizer window for the fuzzy controller. It adds a controller tab to the base autotune
 * customizer, and both loading and saving go to the base class first and then to that tab's panel.
 */
package com.ibm.able.autotune;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Fuzzy2WayLoadBalanceControllerCustomizer  extends BaseAutotuneControllerCustomizer
{

  public Fuzzy2WayLoadBalanceControllerCustomizer(JFrame aFrame, String aTitle)
  {
    super(aFrame, aTitle, false);
    setCustomizer(this); // Register myself with the super class
    myBeanPanel = new Fuzzy2WayLoadBalanceControllerPanel(this);
    insertTab("Controller",myBeanPanel,1);
  }
  public Fuzzy2WayLoadBalanceControllerCustomizer()
  { this(new JFrame(),"Basic Fuzzy Autotune Controller Customizer"); }

  //Main entry point
  public static void main(String[] args) { try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); Fuzzy2WayLoadBalanceControllerCustomizer aCust = new Fuzzy2WayLoadBalanceControllerCustomizer(); aCust.setObject(new Fuzzy2WayLoadBalanceController()); aCust.setVisible(true); } catch (Exception e) { JOptionPane.showMessageDialog(null, e.toString(), "Fuzzy2WayLoadBalanceControllerCustomizer()", JOptionPane.ERROR_MESSAGE ); } }
  /**
   * Any bean other than a Fuzzy2WayLoadBalanceController fails the cast with ClassCastException.
   * The panel reads the bean only after the base class has taken it.
   */
  public void setObject(Object bean) { super.setObject(bean); myBeanPanel.getDataFromBean((Fuzzy2WayLoadBalanceController)bean);}
  /**
   * The base class saves its part first, then the panel writes the rule set name and the chosen
   * metrics onto the bean.
   */
  public void updateObject() throws RemoteException { super.updateObject(); myBeanPanel.setDataOnBean(); }
  private static String Copyright() {return "(C) Copyright Example Systems 1999, 2003.";}
  private Fuzzy2WayLoadBalanceControllerPanel myBeanPanel = null;
}
