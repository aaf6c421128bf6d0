/*
 * Asks a user to choose among a conversation's message forms and blocks the caller until the
 * choice is confirmed. defaultDecision builds one interface panel for each form of the named
 * selection form. It sets aside the panel named input-message-form to show the given data, opens a
 * DecisionPanel and waits on this object's monitor. The panel's OK button calls
 * setDecisionMade(true), which wakes the waiting caller. The result is a two-element array holding
 * the chosen form name and its data, or null when no form other than the input form yields a
 * panel.
 */
package com.ibm.able.conversation;

import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;
import com.ibm.able.Able;

public class DefaultDecisionMaker extends AbleObject implements Serializable {

	protected static final long serialVersionUID = 2002091900100300001L;
	/**
	 * Guarded by this object's lock; it becomes true once the user has confirmed a decision.
	 */
	private boolean decisionMade;
	
	public DefaultDecisionMaker() throws RemoteException {
		super();
		decisionMade = false;
	}
	
	public DefaultDecisionMaker(String name) throws RemoteException {
		super(name);
		decisionMade = false;
	}
	
	public DefaultDecisionMaker(String name, String description) throws RemoteException {
		super(name, description);
		decisionMade = false;
	}
	
	/**
	 * Called from the panel's OK handler; defaultDecision releases the lock while waiting, so this
	 * can enter, and only a true value wakes the waiter.
	 */
	public synchronized void setDecisionMade(boolean makeDecision){
		decisionMade = makeDecision;	
		if (decisionMade) notifyAll();
	}


	public synchronized Object[] defaultDecision(String conversationID,
												 String selectionForm,
												 Object[] data) {
	
		decisionMade = false; // initialize semaphore to false.
		
		// The parent is expected to be an AbleJasConversationAgent, whose conversation manager
		// supplies the forms.
		AbleJasConversationAgent ca = (AbleJasConversationAgent)parent;
		
		Hashtable messageForms = ca.getConversationManager(conversationID).getMessageForms(selectionForm);
		
		Hashtable interfacePanelTable = new Hashtable();
		
		// Need to convert the form objects to the interfacePanelTable objects.
		Enumeration mfKeys = messageForms.keys();
		String formName;
		MessageFormInterfacePanel mf;
		
		while(mfKeys.hasMoreElements()){
			formName = (String)mfKeys.nextElement();
			mf = InterfacePanelFactory.getInterfacePanel(ca,(MessageForm)messageForms.get(formName));
			// Forms for which the factory returns no panel are left out of the choice.
			if (mf == null) continue;
			mf.setConversationId(conversationID);
			interfacePanelTable.put(formName,mf);
		}
		
		JPanel inputPanel = null;
		if(interfacePanelTable.containsKey("input-message-form")){
			inputPanel = (JPanel)interfacePanelTable.get("input-message-form");
			interfacePanelTable.remove("input-message-form");
			mf = (MessageFormInterfacePanel) inputPanel;
			mf.setData(data);
		}else{
			inputPanel = null;
		}
		
		if(!interfacePanelTable.isEmpty()){
		
			DecisionPanel decision = new DecisionPanel(this,
													   (AbleJasConversationAgent)parent,
													   interfacePanelTable,
													   inputPanel);
			decision.display();
	
			//when a decision is made, this thread will be notified
			while(decisionMade==false){
				try{wait();}catch(InterruptedException e){logger.text(Able.MSG_WARNING,this,"defaultDecision",e.getLocalizedMessage());if(trace.isLogging()) trace.exception(Able.TRC_LOW,this,"defaultDecision",e);}
			}
		
			Object[] decisionObjects = new Object[2];
			decisionObjects[0] = decision.getDecision();
			decisionObjects[1] = decision.getDecisionData();
			return decisionObjects;
		}else{
			return null;
		}
	}
	
}
