package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.conversation.ConversationPolicyListener;
import com.ibm.conversation.CpState;
import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.CpStateMachineHandler;
import com.ibm.conversation.CpStateTransition;
import com.ibm.conversation.MessageDescription;
import com.ibm.conversation.MessageTransform;
import com.ibm.conversation.MessageTransformFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implementation of {@link CpStateMachineHandler}.  Instances are
 * created by the run-time factory, {@link AbleConversationPolicyHandlerFactory}.
 */
public class AbleCpStateMachineHandler extends AbleOwned implements CpStateMachineHandler, Serializable {
	/**
	 * named property for current state.
	 */
	public static final String CURRENT_STATE_PROPERTY = "CurrentState";

    /**
     * Only currentStateName and selfRole are written. All transient fields except propertySupport
     * come back null after deserialization.
     */
    protected static final long serialVersionUID = 2003053000100500101L;

	private String currentStateName = null;

	private String selfRole = null;

	private transient CpStateMachine stateMachine = null;

	// externally injected
	private transient MessageTransformFactory transformFactory = null;

	// externally injected
	private transient ConversationPolicyListener outputListener = null;

	private transient PropertyChangeSupport propertySupport = null;

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		propertySupport = new PropertyChangeSupport(this);
	}

	public AbleCpStateMachineHandler() {
		super();
		propertySupport = new PropertyChangeSupport(this);
	}

	public AbleCpStateMachineHandler(AbleBean owner) {
		super(owner);
		propertySupport = new PropertyChangeSupport(this);
	}

	/**
	 * This class keeps a reference to the singleton state machine.
	 * @param machine the policy's state machine
	 * @param role self role
	 */
	public AbleCpStateMachineHandler(CpStateMachine machine, String role) {
		propertySupport = new PropertyChangeSupport(this);
		init(machine, role);
	}

	/**
	 * This class keeps a reference to the singleton state machine.
	 * @param owner {@inheritDoc}
	 * @param machine the policy's state machine
	 * @param role self role
	 */
	public AbleCpStateMachineHandler(AbleBean owner, CpStateMachine machine, String role) {
		super(owner);
		propertySupport = new PropertyChangeSupport(this);
		init(machine, role);
	}

	/**
	 * Initialization.
	 * @param machine the state machine
	 * @param role self role
	 */
	public void init(CpStateMachine machine, String role) {
		// reject a self role the state machine doesn't define
		if ((machine != null) && (role != null)) {
			// A null machine or null role skips this check. validateConfiguration rejects those
			// later, at start.
			if (! machine.getRoles().contains(role)) {
				String oldRole = selfRole;
				String oldPolicy = (stateMachine == null) ? null : stateMachine.getPolicyName();
				String newPolicy = machine.getPolicyName();
				String s = Able.NlsMsg("Ex_Conv_StateMachineInitError", 
						new Object[] {oldRole, oldPolicy, newPolicy, role} );
				throw new IllegalArgumentException(s);
			}
		}

		// Re-initializing always resets the current state to the machine's initial state.
		stateMachine = machine;
		selfRole = role;
		if (stateMachine == null) {
			currentStateName = null;
		} else {
			currentStateName = stateMachine.getInitialStateName();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public CpStateMachine getStateMachine() { return stateMachine; }

	/**
	 * {@inheritDoc}
	 */
	public CpState getCurrentState() {
		return stateMachine.getState(currentStateName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getCurrentStateName() {
		return currentStateName;
	}

	/**
	 * Determine if the current state allows sending a message.
	 * @return true if the current state is a decision state with at least one
	 * transition this agent can make, else false
	 */
	public boolean isDecisionState() {
		CpState currentState = stateMachine.getState(currentStateName);
		if (currentState != null) {
			return isDecisionState(currentState);
		}

		return false;
	}

	/**
	 * Return the name of the current conversation policy.
	 * @return the policy name, or null if there is no state machine
	 */
	public String getPolicyName() {
		if (stateMachine == null) {
			return null;
		}
		return stateMachine.getPolicyName();
	}

	/**
	 * Return the self role, part of the state of this interpreter.
	 * @return self role
	 */
	public String getSelfRole() {
		return selfRole;
	}

	/**
	 * Return callback names in the current state machine associated with a state.
	 * @param stateName the named state
	 * @return collection of names
	 */
	public Collection getDecisionLogicCallbackNames(String stateName) {
		return stateMachine.getDecisionLogicCallbackNames(stateName);
	}

	/**
	 * {@inheritDoc}
	 */
	public Collection getRoles() {
		return stateMachine.getRoles();
	}

	/**
	 * {@inheritDoc}
	 */
	public MessageTransformFactory getMessageTransformFactory() { return transformFactory; }

	/**
	 * Set the factory supplying transforms between message representations
	 * and decision arguments.
	 * @param transformFactory the factory
	 */
	public void setMessageTransformFactory(MessageTransformFactory transformFactory) {
		this.transformFactory = transformFactory;
	}

	/**
	 * {@inheritDoc}
	 */
	public ConversationPolicyListener getOutputListener() { return outputListener; }

	/**
	 * {@inheritDoc}
	 */
	public void setOutputListener(ConversationPolicyListener l) {
		outputListener = l;
	}

	/**
	 * {@inheritDoc}
	 */
	public void start() {
		// Validation runs before any state is touched. start always resets to the initial state,
		// even after messages were processed, and needs an output listener when that state is a
		// decision state.
		validateConfiguration();
		currentStateName = stateMachine.getInitialStateName();
		if (isDecisionState()) {
			outputListener.decisionPoint(currentStateName, null);
		}
	}

	/**
	 * Process a message where message transforms are driven by the current 
	 * state's transition's message description.
	 * @param messageRepresentation the representation of the message
	 * @return true if the message was recognized, valid, and processed; else false
	 */
	public boolean processMessage(Object messageRepresentation) {
		CpState currentState = stateMachine.getState(currentStateName);
		CpStateTransition t = null;
		String targetName = null;
		MessageDescription md = null;
		MessageTransform mt = null;

		for (Iterator iter = currentState.getTransitions().iterator(); iter.hasNext(); ) {
			t = (CpStateTransition)iter.next();
			// Only type-1 transitions are matched here. Those sent by the self role are skipped
			// because an inbound message must come from the partner.
			if (t.getType() != CpStateTransition.SEND_MESSAGE) 
				continue;

			if (t.getSenderRole().equals(getSelfRole()))
				continue;

			md = t.getMessageDescription();
			// A transform from an earlier transition is reused when it can reconfigure for this
			// description, and it keeps the message already set on it. Only a newly obtained
			// transform gets the message assigned.
			if ((mt == null) || (! mt.configureFor(md))) {
				mt = transformFactory.getTransform(md);
				if (mt != null) {
					mt.setMessage(messageRepresentation);
				}
			}

			// The first candidate, in transition order, whose transform parses and validates wins.
			// The listener is called before changeState, so during the callback
			// getCurrentStateName still returns the old state.
			if ((mt != null) && mt.parseAndValidate()) {
				targetName = t.getTargetName();
				CpState targetState = stateMachine.getState(targetName);
				if (isDecisionState(targetState)) {
					outputListener.decisionPoint(targetName, mt.getDecisionArgs());
				} else {
					outputListener.inboundData(targetName, mt.getDecisionArgs());
				}
				changeState(targetState);
				return true;
			}
		}

		// comes out the bottom of the for loop when it cannot find a 
		// transition that's valid for the message
		outputListener.unexpectedMessage(messageRepresentation);
		// The state is unchanged when no transition accepts the message.
		return false;
	}

	/**
	 * Process a decision where message transforms are driven by the current 
	 * state's transition's message description.
	 * @param decisionCode the decision
	 * @param args the decision's arguments
	 * @return true if the decision was processed; else false
	 */
	public boolean processDecision(String decisionCode, Object[] args) {
		CpState currentState = stateMachine.getState(currentStateName);
		CpStateTransition t = null;
		MessageDescription md = null;
		MessageTransform mt = null;
		CpState targetState = null;
		String targetName = null;

		t = currentState.getTransition(decisionCode);
		// The decision code must name a type-1 transition sent by the self role. Otherwise false
		// is returned with no listener call and no state change.
		if ((t != null) && (t.getType() == CpStateTransition.SEND_MESSAGE) && t.getSenderRole().equals(getSelfRole())) {
			md = t.getMessageDescription();
			mt = transformFactory.getTransform(md);
			if (mt != null) {
				mt.setDecisionArgs(args);
				if (mt.formAndValidate()) {
					// The outbound message is emitted before the state changes. decisionPoint is
					// raised only when the self role can act in the target state.
					outputListener.outboundMessage(mt.getMessage());
					targetName = t.getTargetName();
					targetState = stateMachine.getState(targetName);
					if (isDecisionState(targetState)) {
						// following the schema for decisionPoint, pass the target state name
						// rather than the name of the user-decided transition
						outputListener.decisionPoint(targetName, null);
					}
					changeState(targetState);
					return true;
				}
			} 
		}

		return false;
	}

	/**
	 * Process return from presumably a child. 
	 * @param returnCode value passed as return code from a child conversation policy
	 * @return true if the return code was recognized and processed normally, else false
	 */
	public boolean childReturn(String returnCode) {
		CpState currentState = stateMachine.getState(currentStateName);
		CpStateTransition t = null;
		CpState targetState = null;
		String targetName = null;

		for (Iterator iter = currentState.getTransitions().iterator(); iter.hasNext(); ) {
			t = (CpStateTransition)iter.next();
			// A null returnCode never matches, so the method returns false.
			if ((t.getType() == CpStateTransition.CHILD_RETURN) && 
					t.getChildReturn().equals(returnCode)) {
				targetName = t.getTargetName();
				targetState = stateMachine.getState(targetName);
				if (isDecisionState(targetState)) {
					outputListener.decisionPoint(targetName, null);
				}
				changeState(targetState);
				return true;
			}
		}
		return false;
	}

	/**
	 * Process the timer expiration message.  This is called by the
	 * run-time environment when the timer associated with a state expires,
	 * passing the state associated with the timer event.
	 * 
	 * @param stateName the state that expired
	 * @return true if the event was processed, else false
	 */
	public boolean timerExpired(String stateName) {
		// A timer for a state already left is ignored. For example, a timer set for "wait" returns
		// false once the state has moved to "done".
		if (! stateName.equals(currentStateName)) {
			return false;
		}
		CpState currentState = stateMachine.getState(currentStateName);
		CpStateTransition t = null;
		CpState targetState = null;
		String targetName = null;

		for (Iterator iter = currentState.getTransitions().iterator(); iter.hasNext(); ) {
			t = (CpStateTransition)iter.next();
			// The first type-3 transition in the current state is taken. Its timeout callback is
			// replaced by decisionPoint when the target is a decision state.
			if ((t.getType() == CpStateTransition.TIMEOUT)) {
				targetName = t.getTargetName();
				targetState = stateMachine.getState(targetName);
				if (isDecisionState(targetState)) {
					outputListener.decisionPoint(targetName, null);
				} else {
					outputListener.timeout(targetName);
				}
				changeState(targetState);
				return true;
			}
		}
		return false;
	}

	/**
	 * A state initiates interest in the proper events.
	 * @param state the state to test
	 * @return true if the arg state can be left by a decision transition 
	 * initiated by the self role
	 */
	protected boolean isDecisionState(CpState state) {
		return ((state.getType() == CpState.NORMAL) && 
				(state.hasTransitionWithSender(getSelfRole())));
	}

	/**
	 * upon physical change of state.
	 * @param state new state
	 */
	protected void changeState(CpState state) {
		// Child-load and done callbacks and the timer request all fire while currentStateName
		// still holds the old state.
		if (state.getType() == CpState.IN_CHILD) {
			String policyName = state.getChildPolicyName();
			String role = state.getChildPolicyRole(getSelfRole());
			outputListener.cpLoad(policyName, role);
		} else if (state.getType() == CpState.TERMINAL) {
			String code = state.getReturnCode();
			outputListener.cpDone(code);
		}

		// A timeout of zero or less requests no timer.
		if (state.getTimeoutInMillis() > 0) {
			outputListener.setTimer(state.getTimeoutInMillis(), state.getName());
		}

		String oldState = currentStateName;
		currentStateName = state.getName();
		// PropertyChangeSupport fires nothing when the old and new names are equal and non-null,
		// so a transition back into the same state produces no event.
		propertySupport.firePropertyChange(CURRENT_STATE_PROPERTY, oldState, currentStateName);
	}

	/**
	 * Verify script execution won't begin without a known starting point.
	 */
	protected void validateConfiguration() {
		// Checked in this order so each message names the first missing piece: machine, role, then
		// current state.
		if (stateMachine == null) {
			throw new IllegalStateException("State machine is null");
		}

		if (selfRole == null) {
			throw new IllegalStateException("Self role is null");
		}

		if (! stateMachine.hasRole(selfRole)) {
			throw new IllegalStateException("Self role \""+selfRole+"\" is not a valid role");
		}

		if ((currentStateName == null)) {
			throw new IllegalStateException("Current state is null");
		}

		if (! stateMachine.hasState(currentStateName)) {
			throw new IllegalStateException("Current state \""+currentStateName+"\" is not a valid state name");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertySupport.addPropertyChangeListener(l);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertySupport.addPropertyChangeListener(propertyName, l);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertySupport.removePropertyChangeListener(l);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertySupport.removePropertyChangeListener(propertyName, l);		
	}
	
	/**
	 * Fire a property change to all listeners.
	 * @param evt the event
	 */
	protected void firePropertyChange(PropertyChangeEvent evt) {
		propertySupport.firePropertyChange(evt);
	}

	/**
	 *  {@inheritDoc}
	 */
	public String contextString() {
		return new String("policy="+getPolicyName()+" role="+getSelfRole()+" state="+getCurrentStateName());
	}
}
