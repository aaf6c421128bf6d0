/*
 * Builds the customizer dialog for the neural prediction agent by adding a "Neural Prediction" tab
 * to the default agent customizer. setObject hands the bean first to the base customizer and then
 * to the panel to load its values, and updateObject writes the base settings before the panel's;
 * main shows the dialog standalone for a fresh agent.
 */
package com.ibm.able.agents;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class AbleNeuralPredictionAgentCustomizer
   extends com.ibm.able.agents.AbleDefaultAgentCustomizer {

   private AbleNeuralPredictionAgentPanel myBeanPanel = null;

    /*
     * Constructor for Customizer
     */
    public AbleNeuralPredictionAgentCustomizer(JFrame parentFrame, String title) {
        super(parentFrame, title, false);
        setCustomizer(this);

        myBeanPanel = new AbleNeuralPredictionAgentPanel(this);
        // Index 1 places this tab directly after the first tab the base customizer creates.
        insertTab("Neural Prediction", myBeanPanel, 1);
    }

    public AbleNeuralPredictionAgentCustomizer() {
        this(new JFrame(), "Neural Prediction Customizer");
    }

    /*
     *   Main here for testing
     */
   public static void main(String[] args)
    {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            // create dialog
            AbleNeuralPredictionAgentCustomizer customizer = new AbleNeuralPredictionAgentCustomizer();
            // Creating the agent can throw RemoteException, which the catch below reports in a
            // dialog.
            customizer.setObject(new AbleNeuralPredictionAgent());

            // show dialog
            customizer.setVisible(true);
        }
        catch(Exception e) {
            JOptionPane.showMessageDialog(null, e.toString(),
                "AbleNeuralPredictionAgentCustomizer()", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void setObject(Object bean) {
        super.setObject(bean);
        try {
          // The cast throws ClassCastException for any other bean type; only RemoteException from
          // reading the bean is caught and shown.
          myBeanPanel.getDataFromBean((AbleNeuralPredictionAgent)bean);
        } catch (RemoteException e){
          JOptionPane.showMessageDialog(this, e.toString(),
              "AbleNeuralPredictionAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void updateObject() throws RemoteException {
      super.updateObject();
      myBeanPanel.setDataOnBean();
    }

   public static String Copyright()
    {
        return "(C) Copyright Example Corporation 1999, 2000.";
    }
}
