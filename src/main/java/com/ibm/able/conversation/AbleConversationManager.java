package com.ibm.able.conversation;

import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationContext;
import com.ibm.conversation.ConversationManager;
import com.ibm.conversation.ConversationMetaData;
import com.ibm.conversation.ConversationPolicyHandlerFactory;
import com.ibm.conversation.DecisionLogicAdapter;
import com.ibm.conversation.MessageSystemAdapter;
import com.ibm.conversation.MessageTransformFactory;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Owns the active conversations keyed by ID, remembers the IDs of closed ones, and hands the
 * manager-wide defaults to each new conversation.
 */
public class AbleConversationManager extends AbleObject implements ConversationManager {

	/**
	 * The property that is fired when a new conversation has been created.
	 */
	public static final String NEW_CONVERSATION_PROPERTY = "NewConversation";

	/**
	 * The property that is fired when a conversation has been closed.
	 */
	public static final String CONVERSATION_COMPLETED_PROPERTY = "ConversationCompleted";

	/**
	 * The property name for a loaded conversation policy layout.
	 */
	public static final String CP_LAYOUT_LOADED_PROPERTY = "CpLayoutLoaded";

	private int cycleCount = 0;
	private MessageSystemAdapter defaultMessageSystem = null;
	private DecisionLogicAdapter defaultDecisionLogic = null;
	private AbleConversationPolicyHandlerFactory cphFactory = null;
	private AbleMessageTransformFactory messageTransformFactory = null;
	private String setupPolicyName = null;
	private String setupInitiatorRole = null;
	private String setupResponderRole = null;

	/**
	 * Maps conversation ID to AbleConversation. IDs move to completedConversations on close, and
	 * that set only grows.
	 */
	private Hashtable activeConversations = null;
	private HashSet completedConversations = null;
	private int conversationCounter = 0;

	public AbleConversationManager() throws AbleException {
		createLocalInstanceVariables();
	}

	public AbleConversationManager(String nm) throws AbleException {
		super(nm);
		createLocalInstanceVariables();
	}

	public AbleConversationManager(String nm, String inputParms) throws AbleException {
		super(nm, inputParms);
		createLocalInstanceVariables();
	}

	private void createLocalInstanceVariables() {
		// Shared by all three constructors. The factories receive this manager.
		activeConversations = new Hashtable();
		completedConversations = new HashSet();
		cphFactory = new AbleConversationPolicyHandlerFactory(this);
		messageTransformFactory = new AbleMessageTransformFactory(this);

	}

	public int getNumConversations() {
		return activeConversations.size();
	}

	public Set getConversationIds() {
		// A live view of the table's keys, not a copy, so it changes as conversations open and
		// close.
		return activeConversations.keySet();
	}

	public ConversationMetaData getMetaData(String cId) {
		// Unknown or already closed IDs give null.
		Conversation con = this.getConversation(cId);

		if (con == null) {
			return null;
		}
		else {
			return con.getMetaData();
		}
	}

	public ConversationContext getContext(String cId) {
		Conversation con = this.getConversation(cId);

		if (con == null) {
			return null;
		}
		else {
			return con.getContext();
		}
	}

	/**
	 * Returns the initial policy name
	 * 
	 * @return The initial policy name
	 */
	public String getInitialPolicyName() {
		return this.setupPolicyName;
	}

	public String getInitiatorRole() {
		return this.setupInitiatorRole;
	}

	public String getResponderRole() {
		return this.setupResponderRole;
	}

	/**
	 * Set the default conversation policy parameters for all conversations.
	 */
	public void setInitialPolicy(String cpName, String initiatorRole, String responderRole) {
		setupPolicyName = cpName;
		setupInitiatorRole = initiatorRole;
		setupResponderRole = responderRole;
	}

	public Conversation getConversation(String conversationId) {
		return (Conversation) this.activeConversations.get(conversationId);
	}

	public boolean isConversationCompleted(String conversationId) {
		return completedConversations.contains(conversationId);
	}

	public MessageTransformFactory getMessageTransformFactory() {
		return messageTransformFactory;
	}

	public ConversationPolicyHandlerFactory getConversationPolicyHandlerFactory() {
		return cphFactory;
	}

	/**
	 * Set the mechanism that will be used by this conversation manager to put messages on the wire.
	 * 
	 * @param ms
	 *            The new mechanism to use.
	 */
	public void setMessageSystemAdapter(MessageSystemAdapter ms) {
		defaultMessageSystem = ms;
	}

	/**
	 * Set the default decision logic component that will be used by each conversation to request operational information.
	 * 
	 * @param cl
	 *            The new class to use.
	 */
	public void setDecisionLogicAdapter(DecisionLogicAdapter cl) {
		defaultDecisionLogic = cl;
	}

	/**
	 * Get the String name of the current repository path name being used by this class.
	 * 
	 * @return The String name of the current repository path name being used by this class.
	 */
	public String getConversationPolicyRepositoryPath() {
		return cphFactory.getRepositoryPathName();
	}

	/**
	 * Sets the repository path name used by the policy handler factory.
	 * 
	 * @param rp
	 *            The name of the policy repository path to use.
	 */
	public void setConversationPolicyRepositoryPath(String rp) {
		cphFactory.setRepositoryPathName(rp);
	}

	/**
	 * Returns the current conversation policy layout filename.
	 * 
	 * @param cpName
	 *            The name of the policy.
	 * @return The current conversation policy layout filename.
	 */
	public String getPolicyLayoutFile(String cpName) {
		return cphFactory.getLayoutFile(cpName);
	}

	/**
	 * Generates and returns a conversation ID String not used by any active conversation.
	 * 
	 * @return A unique conversation ID String.
	 */
	protected String createConversationId() {
		// IDs are decimal counter values, skipping those still active. Closed IDs are not checked.
		// For example, with the counter at 5 and "5" active, "6" is returned and the counter
		// becomes 7. After Integer.MAX_VALUE the counter wraps to negative values.
		String rVal = null;
		boolean outLoop = false;
		while (outLoop == false) {
			rVal = "" + conversationCounter;
			conversationCounter++;
			if (!activeConversations.containsKey(rVal)) {
				outLoop = true;
			}
		}
		return rVal;
	}

	/**
	 * Create a new Conversation instance and assign it a new conversationId. The metaData will be set in the new conversation, and the
	 * manager's initial policy with the selected role is used as its root policy when both are set.
	 * 
	 * @param metaData
	 *            The information to assign to the new conversation.
	 * @param isInitiator
	 *            True to use the initiator role, false to use the responder role.
	 * @return A new conversation.
	 */
	public synchronized Conversation newConversation(ConversationMetaData metaData, boolean isInitiator) {
		// The conversation is configured but not started; the caller must call start(). metaData
		// must be non-null.
		String convId = createConversationId();

		AbleConversation con = new AbleConversation(this, convId);
		metaData.setSelfConversationId(convId);

		con.setMetaData(metaData);
		con.setConversationPolicyHandlerFactory(cphFactory);
		con.setDecisionLogicAdapter(defaultDecisionLogic);
		con.setMessageSystemAdapter(defaultMessageSystem);
		con.setMessageTransformFactory(messageTransformFactory);

		String pName = null;
		if (isInitiator) {
			pName = this.setupInitiatorRole;
		}
		else {
			pName = this.setupResponderRole;
		}

		// Without both a policy name and the selected role, the root policy stays null.
		if (this.setupPolicyName != null && pName != null) { // only set a root policy when one was configured on this manager
			con.setRootPolicy(setupPolicyName, pName);
		}

		// Registered only after full configuration, so getConversation never sees a partly built
		// conversation.
		activeConversations.put(convId, con);
		firePropertyChange(NEW_CONVERSATION_PROPERTY, null, convId);
		return con;
	}

	/**
	 * Move the conversation identified by the supplied conversationId from the list of open conversations to the list of closed conversations. Any pending outputs will be dispatched before the close.
	 * 
	 * @param conId
	 *            The identifier of the conversation to close.
	 */
	public synchronized void closeConversation(String conId) {
		// Unknown IDs are ignored. Pending outputs are dispatched before removal, so a queued
		// outbound message is still sent.
		AbleConversation con = (AbleConversation) activeConversations.get(conId);
		if (con != null) {
			// When reached from popPolicy, this runs inside that conversation's own
			// dispatchOutputs. The nested call delivers only events queued after the outer
			// snapshot, and the outer loop then finishes its remaining events after the
			// conversation has been removed.
			con.dispatchOutputs();
			activeConversations.remove(conId);
			completedConversations.add(conId);
			firePropertyChange(CONVERSATION_COMPLETED_PROPERTY, null, conId);
		}
	}

	/**
	 * Runs the standard processing, then dispatches the pending outputs of every active conversation.
	 * @throws AbleException
	 */
	public synchronized void process() throws AbleException {
		// Standard processing runs first, then each active conversation's queued outputs are
		// delivered in turn.
		super.process();
		AbleConversation con = null;
		Iterator it = new ArrayList(this.activeConversations.values()).iterator();
		while (it.hasNext()) {
			con = (AbleConversation) it.next();
			con.dispatchOutputs();

		}
		cycleCount++;
	}

	/**
	 * Gets this manager's <code>PropertyChangeSupport</code> object.
	 * @return This manager's <code>PropertyChangeSupport</code> object.
	 */
	protected PropertyChangeSupport getPropertyChangeSupport() {
		// chgSupport is inherited from AbleObject.
		return this.chgSupport;
	}

	/**
	 * Places the supplied class on the list of classes that can receive PropertyChangeEvents when the named property is changed.
	 * 
	 * @param prop
	 *            The name of the property to register for.
	 * @param lis
	 *            A <code>PropertyChangeListener</code>.
	 */
	public void addPropertyChangeListener(String prop, java.beans.PropertyChangeListener lis) {
		getPropertyChangeSupport().addPropertyChangeListener(prop, lis);
	}

	/**
	 * Removes the supplied class from the list of classes that can receive PropertyChangeEvents when the named property is changed.
	 * 
	 * @param prop
	 *            The name of the property to unregister a class for.
	 * @param lis
	 *            A <code>PropertyChangeListener</code>.
	 */
	public void removePropertyChangeListener(String prop, java.beans.PropertyChangeListener lis) {
		getPropertyChangeSupport().removePropertyChangeListener(prop, lis);
	}

}
