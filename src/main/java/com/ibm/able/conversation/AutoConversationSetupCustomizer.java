/*
 * Builds a two-tab customizer, Agents and Roles, whose panels both edit one AutoConversationSetup
 * bean. setObject hands the bean to the superclass and then has each panel load from it.
 * updateObject writes the superclass state first, then the roles, then the agent names.
 */
package com.ibm.able.conversation;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class creates the panels of the AutoConversationSetup agent customizer and
 * inserts them into customizer tabs.
 * @undocumented
 **/

public class AutoConversationSetupCustomizer extends AbleObjectCustomizer {
    private AutoConversationSetupRolePanel myRoleBeanPanel = null;
    private AutoConversationSetupAgentPanel myAgentBeanPanel = null;
    
    public AutoConversationSetupCustomizer(JFrame frame, String title) {
	super(frame,title,false);
	setCustomizer(this); // Have it tied to this object
	myRoleBeanPanel = new AutoConversationSetupRolePanel(this);
	myAgentBeanPanel = new AutoConversationSetupAgentPanel(this);
	insertTab("Agents",myAgentBeanPanel, 1);
	insertTab("Roles",myRoleBeanPanel, 2);
    }

    public AutoConversationSetupCustomizer() {
	this(new JFrame(), "AMAB Agent Customizer");
    }


    public void setObject(Object bean) {
	super.setObject(bean);
	try {
	    // Each panel keeps the first bean it is given, so a later call with another bean reloads
	    // from that first bean.
	    myRoleBeanPanel.getDataFromBean((AutoConversationSetup) bean);
	    myAgentBeanPanel.getDataFromBean((AutoConversationSetup) bean);
	} catch (RemoteException exception) {
	    JOptionPane.showMessageDialog(this,exception.toString(), "AbleJasDefaultAgentCustomizer Error: setObject()", JOptionPane.ERROR_MESSAGE);
	}
    }

    public void updateObject() throws RemoteException {
	super.updateObject();
	// Each panel writes back its whole working collection in one setter call.
	myRoleBeanPanel.setDataOnBean();
	myAgentBeanPanel.setDataOnBean();
    }


    /**
     *
     * @return the Copyright string.
     * @undocumented
     */
    public static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2003.";
    } // Copyright()


} // AutoConversationSetupCustomizer
