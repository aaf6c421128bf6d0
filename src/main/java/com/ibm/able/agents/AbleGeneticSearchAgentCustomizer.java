/*
 * Edits a genetic search agent through a customizer dialog with an extra "Genetic Search" tab that
 * holds an AbleGeneticSearchAgentPanel. setObject first lets the superclass take the bean and then
 * loads the panel from it. updateObject runs the superclass update and then has the panel write
 * its values back onto the bean.
 */
package com.ibm.able.agents;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * AbleGeneticSearchAgentCustomizer Class
 */
public class AbleGeneticSearchAgentCustomizer
    extends AbleDefaultAgentCustomizer
{
  /**
   * Set only in the constructor, so setObject and updateObject rely on construction having
   * finished.
   */
  private AbleGeneticSearchAgentPanel myAgentPanel = null;

  /**
   * AbleGeneticSearchAgentCustomizer constructor comment
   */
  public AbleGeneticSearchAgentCustomizer(JFrame jf, String name)
  {
    super(jf, name, false);
    this.setCustomizer(this);
    this.myAgentPanel = new AbleGeneticSearchAgentPanel(this);
    // Places the panel at tab index 1.
    this.insertTab("Genetic Search", this.myAgentPanel, 1);
  }

  /**
   * AbleGeneticSearchAgentCustomizer constructor comment
   */
  public AbleGeneticSearchAgentCustomizer()
  {
    this(new JFrame(), "Genetic Search Agent Customizer");
  }

  /**
   * main.
   * 
   * @param args java.lang.String[]
   */

  public static void main(String args[])
  {
    try
    {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

      AbleGeneticSearchAgentCustomizer menuSample = new AbleGeneticSearchAgentCustomizer();

      /* --- Hang the Bean to edit--- */

      AbleGeneticSearchAgent bean = new AbleGeneticSearchAgent();
      menuSample.setObject(bean);

      /* ---- pop */
      menuSample.setVisible(true);

    } // try
    catch (Exception e)
    {
      // Any failure while building or showing the demo is shown in an error dialog rather than
      // thrown.
      JOptionPane.showMessageDialog(null, e.toString(), "AbleGeneticSearchAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  } // main

  /**
   * Set the object for which this customizer will operate.
   * 
   * @param bean java.lang.Object
   */
  public void setObject(Object bean)
  {
    super.setObject(bean);
    try
    {
      // The cast throws ClassCastException for any other bean type, and only RemoteException is
      // caught here.
      this.myAgentPanel.getDataFromBean((AbleGeneticSearchAgent) bean);
    }
    catch (java.rmi.RemoteException e)
    {
      JOptionPane.showMessageDialog(this, e.toString(), "AbleGeneticSearchAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Update the object with the data from inside the customizer.
   */
  public void updateObject() throws RemoteException
  {
    super.updateObject();
    // The superclass update runs first, then the panel writes its values onto the bean.
    this.myAgentPanel.setDataOnBean();
  }

  public static String Copyright()
  {
    return "(C) Copyright Sample Co. 1999, 2000.";
  }
}
