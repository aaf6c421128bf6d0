/*
 * Extends the platform's default agent customizer with a Conversation tab and a Decision tab for
 * the conversation agent. setObject lets the superclass take the bean first, then has each panel
 * read from it. updateObject calls the superclass update first, then has each panel write its
 * values back. A main method shows the customizer on its own in the system look and feel.
 */
package com.ibm.able.conversation;

import com.ibm.able.platform.AblePlatformDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Agent Customizer for the CA (Conversation) agent 
 */
public class AbleJasConversationAgentCustomizer extends AblePlatformDefaultAgentCustomizer
{
    private AbleJasConversationPanel myConversationPanel = null; 
    private AbleJasConversationDecisionPanel myDecisionPanel = null; 


    public AbleJasConversationAgentCustomizer(JFrame owner, String owner_panel)
    {
        super(owner, owner_panel);

        // Done before the panels are built, so it is already set when each panel is constructed
        // with this instance.
        setCustomizer(this);

        myConversationPanel = new AbleJasConversationPanel(this);
        myDecisionPanel = new AbleJasConversationDecisionPanel(this);

        insertTab("Conversation", myConversationPanel, 2);
        insertTab("Decision", myDecisionPanel, 3);
    }

    public AbleJasConversationAgentCustomizer()
    {
        // Supplies its own frame as owner; a new JFrame is not visible by default.
        this(new JFrame(), "Jas Conversation Agent Customizer");
    }



    public static void main(String args[])
    {
    try
    {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            AbleJasConversationAgentCustomizer customizer = new AbleJasConversationAgentCustomizer();
            customizer.setVisible(true);
        } catch (Exception e) {
            // Any failure while building or showing the customizer is reported in an error dialog.
            JOptionPane.showMessageDialog(null, e.toString(), "AbleJasConversationAgentCustomizer()", JOptionPane.ERROR_MESSAGE);  //$NON-NLS-1$//$NON-NLS-2$
        }
    }


    /**
     *  @param obj the bean to be loaded into the panel.
     */
    public void setObject(Object obj)
    {
    super.setObject(obj);

        try
        {
        // obj must be an AbleJasConversationAgent; any other type throws ClassCastException, which
        // this catch does not handle.
        myConversationPanel.getDataFromBean((AbleJasConversationAgent) obj);
        myDecisionPanel.getDataFromBean((AbleJasConversationAgent) obj);
        } catch (RemoteException re) {
            // The RemoteException is shown, not rethrown; if the first panel fails, the second
            // panel is never loaded.
            JOptionPane.showMessageDialog(this, re.toString(), "AbleJasConversationAgentCustomizer Error: " + "setObject()", JOptionPane.ERROR_MESSAGE);  //$NON-NLS-1$//$NON-NLS-2$
    }
    }



    /**
     * Writes the panel data back to the bean.
     */
    public void updateObject() throws RemoteException
    {
        super.updateObject();
        // Panels write back in the order they were loaded; a RemoteException here goes to the
        // caller.
        myConversationPanel.setDataOnBean();
        myDecisionPanel.setDataOnBean();
    } 



    /**
     *  Returns the copyright string.
     */
    public static String Copyright()
    {
        return "(C) Copyright Sample Works 1999, 2003.";    //$NON-NLS-1$
    }
}
