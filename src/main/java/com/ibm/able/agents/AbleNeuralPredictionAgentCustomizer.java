package com.ibm.able.agents;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The AbleNeuralPredictionAgentCustomizer class provides a graphical editor for an AbleNeuralPredictionAgent.
 */
public class AbleNeuralPredictionAgentCustomizer extends AbleDefaultAgentCustomizer
{
  //--------------------------------------------------------------
  //  INSTANCE VARIABLES

  /** The panel containing the customizer GUI for this bean. */
  private AbleNeuralPredictionAgentPanel myBeanPanel = null;

  //--------------------------------------------------------------
  //  CONSTRUCTORS
  
  /**
   * Builds the customizer panel for the bean.
   * @param frame The JFrame to be used as the parent of the new customizer.
   * @param title The title to be displayed on the new customizer.
   */
  public AbleNeuralPredictionAgentCustomizer (JFrame frame, String title)
  {
    // The false flag is passed through to the superclass unchanged; the panel is built after
    // setCustomizer.
    super(frame, title, false);
    setCustomizer(this);
    // The panel keeps a reference to this customizer.
    myBeanPanel = new AbleNeuralPredictionAgentPanel(this);
    // Index 1 places this tab after the first tab supplied by the superclass.
    insertTab("Neural Prediction", myBeanPanel, 1);
  }

  /**
   * Builds the customizer panel for the bean.
   */
  public AbleNeuralPredictionAgentCustomizer ()
  {
    // A fresh JFrame serves as parent for the stand-alone customizer.
    this(new JFrame(), "Neural Prediction Customizer");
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
      AbleNeuralPredictionAgentCustomizer agent = new AbleNeuralPredictionAgentCustomizer();
      // setObject runs before setVisible so the fields already show the agent's values when the
      // window appears.
      agent.setObject(new AbleNeuralPredictionAgent());
      agent.setVisible(true);
    }
    catch (Exception e)
    {
      // Any startup failure is reported in a dialog.
      JOptionPane.showMessageDialog(null, e.toString(),
        "AbleNeuralPredictionAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
    }
  } // main()

  /**
   * Assigns an object to be checked and altered by the customizer.
   * @param object A bean instance.
   */
  public void setObject (Object object)
  {
    super.setObject(object);

    try
    {
      // The cast fails with ClassCastException for any other object type; only RemoteException is
      // caught.
      myBeanPanel.getDataFromBean((AbleNeuralPredictionAgent)object);
    }
    catch (RemoteException e)
    {
      JOptionPane.showMessageDialog(this, e.toString(),
        "AbleNeuralPredictionAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
    }
  } // setObject()

  private static String Copyright () {return "(C) Copyright IBM Corporation 1999, 2005.";}

  /**
   * Responds to a modification by copying values to the object reference.
   * @throws RemoteException when networked components cannot be reached.
   */
  public void updateObject () throws RemoteException
  {
    // Superclass values are copied before the panel's; a RemoteException from the panel propagates
    // to the caller.
    super.updateObject();
    myBeanPanel.setDataOnBean();
  }
}
