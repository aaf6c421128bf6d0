package com.ibm.able.agents;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The AbleNeuralClusteringAgentCustomizer class provides a graphical editor for an AbleNeuralClusteringAgent.
 */
public class AbleNeuralClusteringAgentCustomizer extends AbleDefaultAgentCustomizer
{
  //--------------------------------------------------------------
  //  INSTANCE VARIABLES

  /** The panel containing the customizer GUI for this bean. */
  private AbleNeuralClusteringAgentPanel myBeanPanel = null;

  //--------------------------------------------------------------
  //  CONSTRUCTORS
  
  /**
   * Builds the customizer panel for the bean.
   * @param frame The JFrame to be used as the parent of the new customizer.
   * @param title The title to be displayed on the new customizer.
   */
  public AbleNeuralClusteringAgentCustomizer (JFrame frame, String title)
  {
    // The false flag is passed through to the superclass unchanged; the panel is built only after
    // setCustomizer so it can register listeners on this customizer.
    super(frame, title, false);
    setCustomizer(this);
    // The panel keeps a reference to this customizer and registers for "training" property changes
    // while it is constructed.
    myBeanPanel = new AbleNeuralClusteringAgentPanel(this);
    // Index 1 places this tab after the first tab supplied by the superclass.
    insertTab("Neural Clustering", myBeanPanel, 1);
  }

  /**
   * Builds the customizer panel for the bean.
   */
  public AbleNeuralClusteringAgentCustomizer ()
  {
    // A fresh unshown JFrame serves as parent, so the stand-alone customizer needs no
    // caller-supplied window.
    this(new JFrame(), "Neural Clustering Customizer");
  }

  //--------------------------------------------------------------
  //  INSTANCE METHODS

  /**
   * Shows the customizer as a stand-alone application.
   * @param args Optional arguments the user has provided on the command line.
   */
  public static void main (String[] args)
  {
    try
    {
      // use the system's look and feel
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      AbleNeuralClusteringAgentCustomizer agent = new AbleNeuralClusteringAgentCustomizer();
      // setObject must run before setVisible so the panel fields already show the agent's values
      // when the window appears.
      agent.setObject(new AbleNeuralClusteringAgent());
      agent.setVisible(true);
    }
    catch (Exception e)
    {
      // Any failure, including look-and-feel setup, is reported in a dialog instead of on the
      // console.
      JOptionPane.showMessageDialog(null, e.toString(),
        "AbleNeuralClusteringAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  } // main()

  /**
   * Assigns an object to be checked and altered by the customizer.
   * @param object A bean instance.
   */
  public void setObject (Object object)
  {
    // The superclass is given the object first; the panel then reads from it.
    super.setObject(object);

    try
    {
      // The cast fails with ClassCastException for any object that is not an
      // AbleNeuralClusteringAgent; only RemoteException is caught here.
      myBeanPanel.getDataFromBean((AbleNeuralClusteringAgent)object);
    }
    catch (RemoteException e)
    {
      JOptionPane.showMessageDialog(this, e.toString(),
        "AbleNeuralClusteringAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  } // setObject()

  private static String Copyright () {return "(C) Copyright IBM Corporation 1999, 2005.";}

  /**
   * Responds to a modification by copying values to the object reference.
   * @throws RemoteException when networked components cannot be reached.
   */
  public void updateObject () throws RemoteException
  {
    // Superclass values are copied before the panel's; any RemoteException from the panel,
    // including its wrapped input errors, propagates to the caller.
    super.updateObject();
    myBeanPanel.setDataOnBean();
  }
}
