package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationContext;
import com.ibm.conversation.ConversationException;
import com.ibm.conversation.ConversationMetaData;
import com.ibm.conversation.ConversationPolicyHandler;
import com.ibm.conversation.ConversationPolicyHandlerFactory;
import com.ibm.conversation.ConversationPolicyListener;
import com.ibm.conversation.DecisionDataHandle;
import com.ibm.conversation.DecisionLogicAdapter;
import com.ibm.conversation.MessageHandle;
import com.ibm.conversation.MessageSystemAdapter;
import com.ibm.conversation.MessageTransformFactory;
import com.ibm.conversation.base.BasicCpHandlerStack;
import com.ibm.conversation.base.BasicDecisionDataHandle;
import com.ibm.conversation.base.BasicMessageHandle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedList;

/**
 * One conversation with a stack of policy handlers, where the top handler is the active one.
 * Handler callbacks only queue OutputEvents through the OutputListener, and dispatchOutputs
 * delivers them later to the decision logic, the message system or the policy stack.
 */
public class AbleConversation implements Conversation {

	/**
	 * Used to create an internal timer thread that is used to implement the
	 * setTimer() and timerExpired() logic.
	 */
	private static class StateTimer extends Thread {
		AbleConversation conversation = null;
		String stateName = null;
		long timeoutValue = 0L;

		StateTimer(AbleConversation conversation, String stateName, long timeoutValue) {
			this.conversation = conversation;
			this.stateName = stateName;
			this.timeoutValue = timeoutValue;
		}

		/**
		 * Sleeps for the timeout value, then tells the active policy handler
		 * that the timer for the state has expired.
		 */
		public void run() {
			// A timeout of zero or less ends the thread at once, without any timerExpired call.
			if (timeoutValue > 0L) {
				try {
					sleep(timeoutValue);
					synchronized (conversation) {
						conversation.getActivePolicyHandler().timerExpired(stateName);
					}
				}
				catch (Exception e) {}
			}
		}
	}

	/**
	 * Instances of this class are created by the OutputListener to store a
	 * pending output action, such as a decision point call or an outbound
	 * message to send.
	 */
	private class OutputEvent {
		/**
		 * Type codes tested in dispatchOutputs. A new code must also be handled there, or its
		 * events are only logged as unknown. The OutputListener never creates NO_TYPE.
		 */
		static final int NO_TYPE = 0;
		static final int DECISION_POINT = 1;
		static final int INBOUND_DATA = 2;
		static final int UNEXPECTED_MESSAGE = 3;
		static final int TIMEOUT = 4;
		static final int CP_DONE = 5;
		static final int OUTBOUND_MESSAGE = 6;
		static final int LOAD_POLICY = 7;

		/**
		 * Which fields are set depends on the type. DECISION_POINT and INBOUND_DATA use ddh,
		 * UNEXPECTED_MESSAGE and OUTBOUND_MESSAGE use mh, TIMEOUT and CP_DONE use string, and
		 * LOAD_POLICY uses string for the name and string2 for the role.
		 */
		private int type = NO_TYPE;
		private DecisionDataHandle ddh = null;
		private MessageHandle mh = null;
		private String string = null;
		private String string2 = null;

		OutputEvent(int type, DecisionDataHandle ddh) {
			this.type = type;
			this.ddh = ddh;
		}

		OutputEvent(int type, MessageHandle mh) {
			this.type = type;
			this.mh = mh;
		}

		OutputEvent(int type, MessageHandle mh, String string) {
			this.type = type;
			this.mh = mh;
			this.string = string;
		}

		OutputEvent(int type, DecisionDataHandle ddh, String string) {
			this.type = type;
			this.ddh = ddh;
			this.string = string;
		}

		OutputEvent(int type, String string) {
			this.type = type;
			this.string = string;
		}

		OutputEvent(int type, String string, String string2) {
			this.type = type;
			this.string = string;
			this.string2 = string2;
		}

		public int getType() {
			return this.type;
		}

		public String getString() {
			return this.string;
		}

		public String getString2() {
			return this.string2;
		}

		public MessageHandle getMessageHandle() {
			return this.mh;
		}

		public DecisionDataHandle getDecisionDataHandle() {
			return this.ddh;
		}
	}

	/**
	 * The property that is fired when a new child conversation policy has been
	 * added to the conversation policy stack.
	 */
	public static final String CHILD_CP_LOADED_PROPERTY = "ChildCpLoaded";

	/**
	 * The property that is fired when a child conversation policy has terminated
	 * and has been removed from the conversation policy stack.
	 */
	public static final String CHILD_CP_DONE_PROPERTY = "ChildCpDone";

	AbleConversationManager conversationManager = null;
	private String convId = null;
	ConversationMetaData metaData = null;

	private DecisionLogicAdapter decisionLogic = null;
	private MessageSystemAdapter messageSystem = null;
	private MessageTransformFactory transformFactory = null;
	private ConversationPolicyHandlerFactory cphFactory = null;

	private String rootPolicyName = null;
	private String rootPolicyRole = null;
	/**
	 * Static, so it is shared by every conversation. It only labels debug output.
	 */
	private static int cycleCounter = 0;
	private boolean started = false;

	/**
	 * Also returned as this conversation's ConversationContext by getContext().
	 */
	BasicCpHandlerStack policyHandlers = null;
	private LinkedList pendingOutputEvents = null;
	private PropertyChangeSupport propertySupport = null;
	private ConversationPolicyListener outputListener = null;

	public AbleConversation(AbleConversationManager ableConversationManager, String convId) {
		conversationManager = ableConversationManager;
		this.convId = convId;
		policyHandlers = new BasicCpHandlerStack();
		pendingOutputEvents = new LinkedList();
		propertySupport = new PropertyChangeSupport(this);
		outputListener = new OutputListener();
	}

	/**
	 * Get the String identifier for this conversation.
	 * @return The String identifier for this conversation.
	 */
	public String getConversationId() {
		return convId;
	}

	/**
	 * Sets the meta data from the communication support layer for use at the
	 * Java level.
	 * @param cmd The meta data to save.
	 * @see #getMetaData()
	 */
	public void setMetaData(ConversationMetaData cmd) {
		// cmd must be non-null. An ID given to the constructor wins and is written into the meta
		// data; otherwise the ID is taken from the meta data.
		metaData = cmd;
		if (convId != null)
			metaData.setSelfConversationId(convId);
		else
			convId = metaData.getSelfConversationId();
	}

	/**
	 * Gets the saved meta data
	 * @return The saved meta data.
	 * @see #setMetaData(ConversationMetaData meta)
	 */
	public ConversationMetaData getMetaData() {
		return metaData;
	}

	public ConversationContext getContext() {
		return policyHandlers;
	}

	/**
	 * Sets the root conversation policy by name.
	 * 
	 * @param rootPolicyName
	 **            The policy name as a String.
	 * @param rootPolicyRole
	 **            The role name as a String.
	 */
	public void setRootPolicy(String rootPolicyName, String rootPolicyRole) {
		this.rootPolicyName = rootPolicyName;
		this.rootPolicyRole = rootPolicyRole;
	}

	/**
	 * Gets the root conversation policy name.
	 * 
	 * @return The root conversation policy name.
	 */
	public String getRootPolicyName() {
		return rootPolicyName;
	}

	/**
	 * Gets the root conversation policy role.
	 * 
	 * @return The root conversation policy role.
	 */
	public String getRootPolicyRole() {
		return rootPolicyRole;
	}

	/**
	 * Gets the name of the active conversation policy.
	 * 
	 * @return The name of the active conversation policy.
	 */
	public String getActivePolicyName() {
		return policyHandlers.getActivePolicyName();
	}

	/**
	 * Gets the active conversation policy's role, if one is assigned.
	 * 
	 * @return The active conversation policy's role, if one is assigned.
	 */
	public String getActivePolicyRole() {
		return policyHandlers.getActiveSelfRole();
	}

	/**
	 * Gets the conversation policy handler that is at the requested index number
	 * 
	 * @param index
	 **            The index value.
	 * @return The conversation policy handler that is at the requested index
	 **         number
	 */
	public ConversationPolicyHandler getConversationPolicyHandlerAt(int index) {
		return policyHandlers.getConversationPolicyHandlerAt(index);
	}

	/**
	 * Gets the active conversation policy handler.
	 * @return The conversation policy handler.
	 */
	public ConversationPolicyHandler getActivePolicyHandler() {
		return policyHandlers.getActivePolicyHandler();
	}

	/**
	 * Sets the message transform factory to use.
	 * @param transformFactory The transform factory to use.
	 */
	public void setMessageTransformFactory(MessageTransformFactory transformFactory) {
		this.transformFactory = transformFactory;
	}

	/**
	 * Sets the conversation policy handler factory used to load policies.
	 * @param cphFactory The conversation policy handler factory to use.
	 */
	public void setConversationPolicyHandlerFactory(ConversationPolicyHandlerFactory cphFactory) {
		this.cphFactory = cphFactory;
	}

	/**
	 * Gets the decision logic adapter.
	 * @return The decision logic adapter.
	 */
	public DecisionLogicAdapter getDecisionLogicAdapter() {
		return decisionLogic;
	}

	/**
	 * Sets the decision logic adapter for this conversation.
	 * @param decisionLogic The new decision logic adapter to use.
	 */
	public void setDecisionLogicAdapter(DecisionLogicAdapter decisionLogic) {
		this.decisionLogic = decisionLogic;
	}

	/**
	 * Gets the message system adapter for this conversation.
	 * @return The message system adapter for this conversation.
	 */
	public MessageSystemAdapter getMessageSystemAdapter() {
		return messageSystem;
	}

	/**
	 * Sets the message system adapter for this conversation.
	 * @param messageSystem The new message system adapter.
	 */
	public void setMessageSystemAdapter(MessageSystemAdapter messageSystem) {
		this.messageSystem = messageSystem;
	}

	/**
	 * Clears the policy stack, loads the root policy and role, and starts the
	 * active policy handler.
	 */
	public void start() {
		// Clearing first means a restart always begins from the root policy alone. The factory
		// must resolve the root name and role, because an active handler must exist for the
		// start() call below.
		policyHandlers.clear();
		loadPolicy(rootPolicyName, rootPolicyRole);

		// The flag only produces a warning, and the restart still proceeds.
		if (started)
			printDebug("reset(): Warning: conversation is already started!");

		started = true;
		getActivePolicyHandler().start();
	}

	/**
	 * Loads a new policy onto the top of the policy stack.
	 *
	 * @param policyName
	 **            The policy name to be loaded.
	 * @param policyRole
	 **            The role to start the new conversation policy with.
	 */
	protected synchronized void loadPolicy(String policyName, String policyRole) {
		ConversationPolicyHandler newPolicy = cphFactory.getPolicyHandler(policyName, policyRole);
		// A null from the factory leaves the stack unchanged and fires no event.
		if (newPolicy != null) {
			// The handler is wired to the listener and transform factory before the push, so it is
			// complete when it becomes active.
			newPolicy.setOutputListener(outputListener);
			newPolicy.setMessageTransformFactory(transformFactory);
			policyHandlers.push(newPolicy);

			// The new value is the conversation ID, not the policy name, and the old value is
			// always null.
			firePropertyChange(new PropertyChangeEvent(this, CHILD_CP_LOADED_PROPERTY, null, getConversationId()));
		}
	}

	/**
	 * Discards the active policy and notifies the next highest policy level, if
	 * any, that the lower level has completed. When no level remains, the
	 * conversation is closed.
	 *
	 * @param retDone
	 **            The return value to be passed to the next highest policy
	 *            level, if any.
	 */
	protected synchronized void popPolicy(String retDone) {
		// An empty stack makes this a no-op with no event.
		if (policyHandlers.getNumPolicyLevels() < 1)
			return;

		policyHandlers.pop();
		ConversationPolicyHandler iHandler = policyHandlers.getActivePolicyHandler();
		// Popping the last level closes the conversation through the manager, and that close
		// dispatches any outputs still queued.
		if (iHandler == null)
			conversationManager.closeConversation(metaData.getSelfConversationId());
		else
			iHandler.childReturn(retDone);

		// Fired whether the pop closed the conversation or returned to a parent level.
		firePropertyChange(new PropertyChangeEvent(this, CHILD_CP_DONE_PROPERTY, null, getConversationId()));
	}

	/**
	 * Passes an inbound message into the conversation handler stack. Used to
	 * receive a message from the message system layer instead of calling
	 * processDecision().
	 * @param mh The inbound message.
	 * @throws ConversationException When there is no active policy handler.
	 */
	public synchronized void processMessage(MessageHandle mh) throws ConversationException {
		// Synchronized on this conversation. The handler's reactions are only queued here and are
		// delivered by a later dispatchOutputs.
		ConversationPolicyHandler iHandler = this.policyHandlers.getActivePolicyHandler();
		if (iHandler == null)
			throw new ConversationException("No policy handler");

		iHandler.processMessage(mh.getMessage());
	}

	/**
	 * Passes decision data from the decision logic layer into this
	 * conversation.
	 * 
	 * @param lDDH
	 **            The decision data.
	 * @throws ConversationException
	 *                    When there is no active policy handler, or when the
	 *                    decision cannot be resolved to an outbound transition.
	 */
	public synchronized void processDecision(DecisionDataHandle lDDH) throws ConversationException {
		ConversationPolicyHandler iHandler = this.policyHandlers.getActivePolicyHandler();
		if (iHandler == null)
			throw new ConversationException("No policy handler");

		// A false result means the decision matched no outbound transition, and it is reported as
		// an exception.
		if (!iHandler.processDecision(lDDH.getName(), lDDH.getArgs()))
			throw new ConversationException(Able.NlsMsg("Ex_Conv_NoSuchOutboundTransition", new Object[] { lDDH }));
	}

	/**
	 * Dispatches the queued output events to the decision logic, the message
	 * system or the policy stack.
	 */
	public void dispatchOutputs() {
		// The queue is swapped out as a snapshot. Events added while dispatching, for example by a
		// parent handler after childReturn or by decision logic calling processDecision, wait for
		// the next call.
		String mNm = "dispatchOutputs[" + cycleCounter++ + "]: ";
		LinkedList nextCycle = getPendingOutputEvents();

		if (nextCycle.size() > 0) {
			OutputEvent oe = null;
			Object answer = null;

			/* Go through the outbound event queue, processing each request. */
			int eCount = 0;
			// Events run in the order they were queued. If an adapter throws, the rest of this
			// snapshot is not put back on the queue.
			while (nextCycle.size() > 0) {
				eCount++;
				oe = (OutputEvent) nextCycle.removeFirst();
				int type = oe.getType();
				if (type == OutputEvent.DECISION_POINT) {
					decisionLogic.decisionPoint(this, oe.getDecisionDataHandle());
				}
				else if (type == OutputEvent.INBOUND_DATA) {
					decisionLogic.inboundData(this, oe.getDecisionDataHandle());
				}
				else if (type == OutputEvent.UNEXPECTED_MESSAGE) {
					decisionLogic.unexpectedMessage(this, oe.getMessageHandle());
				}
				else if (type == OutputEvent.TIMEOUT) {
					decisionLogic.timeout(this, oe.getString());
				}
				else if (type == OutputEvent.CP_DONE) {
					// CP_DONE pops and LOAD_POLICY pushes, so later events in the same snapshot
					// may reach a different active handler.
					popPolicy(oe.getString());
				}
				else if (type == OutputEvent.OUTBOUND_MESSAGE) {
					messageSystem.sendMessage(this, oe.getMessageHandle());
				}
				else if (type == OutputEvent.LOAD_POLICY) {
					loadPolicy(oe.getString(), oe.getString2());
				}
				else {
					printDebug(mNm + "unknown event type " + type);
				}
			}
		}
	}

	/**
	 * Adds an output event to list of pending output events to be sent through
	 * the conversation manager to the operational logic or message system.
	 * 
	 * @param ddh
	 *            The requested output event.
	 */
	protected synchronized final void addPendingOutputEvent(OutputEvent ddh) {
		// Synchronized with getPendingOutputEvents, so an event lands either in the list being
		// handed out or in its replacement, and is never dropped between them.
		pendingOutputEvents.addLast(ddh);
	}

	/**
	 * Gets the currently pending output events.
	 * @return The currently pending output events.
	 */
	private synchronized final LinkedList getPendingOutputEvents() {
		// Returns the list itself rather than a copy, and a fresh list takes its place.
		LinkedList retList = pendingOutputEvents;
		pendingOutputEvents = new LinkedList();
		return retList;
	}

	/**
	 * <p>
	 * Add a bound property listener to this class.
	 * </p>
	 * @param l A <code>PropertyChangeListener</code>.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertySupport.addPropertyChangeListener(l);
	}

	/**
	 * <p>
	 * Add a bound property listener to this class for a specific property.
	 * </p>
	 * @param propertyName The specific property of interest.
	 * @param l A <code>PropertyChangeListener</code>
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertySupport.addPropertyChangeListener(propertyName, l);
	}

	/**
	 * <p>
	 * Remove a bound property listener from this class.
	 * </p>
	 * @param l A <code>PropertyChangeListener</code>.
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertySupport.removePropertyChangeListener(l);
	}

	/**
	 * <p>
	 * Remove a bound property listener from this class for a specific property.
	 * </p>
	 * @param propertyName The specific property of interest.
	 * @param l A <code>PropertyChangeListener</code>.
	 */
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertySupport.removePropertyChangeListener(propertyName, l);
	}

	/**
	 * Notify all listeners that have registered interest for notification on
	 * this event type.
	 * 
	 * @param evt
	 *            The event to be fired.
	 */
	protected void firePropertyChange(PropertyChangeEvent evt) {
		propertySupport.firePropertyChange(evt);
	}

	/**
	 * Internal method to print debug strings to the local logger.
	 * @param bug The String to print.
	 */
	void printDebug(String bug) {
		conversationManager.getLogger().text(Able.MSG_INFO, bug);
	}

	/**
	 * Receives output requests from the conversation policies that must be
	 * processed by the manager at a later time.
	 */
	private class OutputListener implements ConversationPolicyListener {

		OutputListener() {
		}

		// from interface ConversationPolicyListener

		public void decisionPoint(String name, Object[] avp) {
			BasicDecisionDataHandle ddh = new BasicDecisionDataHandle(name, avp);
			OutputEvent oe = new OutputEvent(OutputEvent.DECISION_POINT, ddh);
			addPendingOutputEvent(oe);
		}

		public void decisionPoint(String name) {
			// The single-argument form queues a decision point with null arguments.
			BasicDecisionDataHandle ddh = new BasicDecisionDataHandle(name, null);
			OutputEvent oe = new OutputEvent(OutputEvent.DECISION_POINT, ddh);
			addPendingOutputEvent(oe);
		}

		public void inboundData(String key, Object[] avp) {
			BasicDecisionDataHandle ddh = new BasicDecisionDataHandle(key, avp);
			OutputEvent oe = new OutputEvent(OutputEvent.INBOUND_DATA, ddh);
			addPendingOutputEvent(oe);
		}

		public void outboundMessage(Object message) {
			BasicMessageHandle mh = new BasicMessageHandle(message);
			OutputEvent oe = new OutputEvent(OutputEvent.OUTBOUND_MESSAGE, mh);
			addPendingOutputEvent(oe);
		}

		public void cpDone(String retDone) {
			OutputEvent oe = new OutputEvent(OutputEvent.CP_DONE, retDone);
			addPendingOutputEvent(oe);
		}

		public void cpLoad(String name, String role) {
			OutputEvent oe = new OutputEvent(OutputEvent.LOAD_POLICY, name, role);
			addPendingOutputEvent(oe);
		}

		public void timeout(String stateName) {
			OutputEvent oe = new OutputEvent(OutputEvent.TIMEOUT, stateName);
			addPendingOutputEvent(oe);
		}

		public void setTimer(long timeout, String stateName) {
			new StateTimer(AbleConversation.this, stateName, timeout).start();
		}

		public void unexpectedMessage(Object message) {
			BasicMessageHandle mh = new BasicMessageHandle(message);
			// The string is always null for unexpected messages.
			OutputEvent oe = new OutputEvent(OutputEvent.UNEXPECTED_MESSAGE, mh, null);
			addPendingOutputEvent(oe);
		}
	}
}
