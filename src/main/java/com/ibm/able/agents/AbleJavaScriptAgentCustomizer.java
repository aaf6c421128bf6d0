/*
 * Builds the customizer dialog for a JavaScript agent by adding an agent-specific panel as a tab
 * to the default agent customizer. setObject loads the base customizer first and then the panel
 * from the agent, and updateObject writes back in that same order. main opens it standalone on a
 * new agent.
 */
package com.ibm.able.agents;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * AbleJavaScriptAgentCustomizer customizes AbleJavaScriptAgent beans.
 */
public class AbleJavaScriptAgentCustomizer extends AbleDefaultAgentCustomizer {
    private AbleJavaScriptAgentPanel myBeanPanel = null;

    public AbleJavaScriptAgentCustomizer(JFrame frame, String title) {
        super(frame, title, false);

        setCustomizer(this);

        // main component
        myBeanPanel = new AbleJavaScriptAgentPanel(this);
        // Index 1 places this tab right after the base customizer's first tab.
        insertTab ("JavaScript Agent", myBeanPanel, 1);
    }
    public AbleJavaScriptAgentCustomizer() {
        // A new unshown frame serves as owner.
        this(new JFrame(),"JavaScript Agent Customizer");
    }

    /**
     * Main routine for testing this component.
     * 
     * @param args Not used.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    
            AbleJavaScriptAgentCustomizer customizer = new AbleJavaScriptAgentCustomizer();  
            customizer.setObject (new AbleJavaScriptAgent());
            customizer.setVisible(true); 
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString(), "AbleJavaScriptAgentCustomizer()",JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Process basic component, then my local component.
     */
    public void setObject (Object obj) {
        // The base customizer is loaded before the panel.
        super.setObject(obj);
        try {        
            // A non-AbleJavaScriptAgent argument throws ClassCastException here, which is not
            // caught; only RemoteException is shown as an error dialog.
            myBeanPanel.getDataFromBean((AbleJavaScriptAgent)obj);
        } catch (RemoteException e) {
            JOptionPane.showMessageDialog (this, e.toString(), "AbleJavaScriptAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * helper method for after beans are created
     */
    public void updateObject() throws RemoteException {
        super.updateObject();
        // The panel's values are written after the base customizer's.
        myBeanPanel.setDataOnBean ();   
    }

    private static String Copyright() { return "(C) Copyright Example Corporation 1999, 2005."; }
}
