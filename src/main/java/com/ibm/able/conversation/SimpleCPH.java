package com.ibm.able.conversation;

import com.ibm.conversation.CpState;
import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.CpStateTransition;
import com.ibm.conversation.MessageDescription;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * One policy level of a conversation of an {@link AbleJasConversationAgent}: the state machine
 * handler that runs the policy in this agent's role, seen as a {@link StateMachineInterface} for
 * the graph views, and the message forms this role may send at a state.
 */
public class SimpleCPH implements StateMachineInterface {

	/** Key of the form of the message that led into a state, in {@link #getMessageForms}. */
	public static final String INPUT_MESSAGE_FORM = "input-message-form";

	/**
	 * Every query goes through this handler and reads its state machine when it is called.
	 */
	private final AbleCpStateMachineHandler handler;

	public SimpleCPH(AbleCpStateMachineHandler handler) {
		this.handler = handler;
	}

	public String getPolicyName() {
		return handler.getPolicyName();
	}

	public StateMachineInterface getStateMachine() {
		return this;
	}

	private CpStateMachine machine() {
		// Fetched on every call rather than kept, so each query sees the machine the handler holds
		// at that moment.
		return handler.getStateMachine();
	}

	public Enumeration getAllStateIds() {
		Vector ids = new Vector();
		// The order of ids follows the iteration order of getStates().
		for (Iterator it = machine().getStates().iterator(); it.hasNext();)
			ids.add(((CpState) it.next()).getName());
		return ids.elements();
	}

	/** A terminal state has no transitions (null). */
	private static Collection transitions(CpState state) {
		return state.getTransitions() == null ? Collections.EMPTY_LIST : state.getTransitions();
	}

	public Enumeration getAllTransitionNames(String stateId) {
		Vector names = new Vector();
		for (Iterator it = transitions(machine().getState(stateId)).iterator(); it.hasNext();)
			names.add(((CpStateTransition) it.next()).getName());
		return names.elements();
	}

	public String getTargetStateId(String stateId, String transitionName) {
		return machine().getTransition(stateId, transitionName).getTargetName();
	}

	public String getEvent(String stateId, String transitionName) {
		CpStateTransition t = machine().getTransition(stateId, transitionName);
		if (t.getType() == CpStateTransition.SEND_MESSAGE) {
			MessageDescription md = t.getMessageDescription();
			// Sender role, encoding and schema, e.g. "SELLER sends TextMessageForm Offer".
			return t.getSenderRole() + " sends " + md.getContentType() + " " + md.getSchema();
		}
		if (t.getType() == CpStateTransition.CHILD_RETURN)
			return "child returns " + t.getChildReturn();
		if (t.getType() == CpStateTransition.TIMEOUT)
			return "timeout";
		// Any other transition type has no event text.
		return null;
	}

	public boolean isTerminalState(String stateId) {
		return machine().getState(stateId).getType() == CpState.TERMINAL;
	}

	public boolean isLoadChildState(String stateId) {
		return machine().getState(stateId).getType() == CpState.IN_CHILD;
	}

	public String getCurrentStateId() {
		return handler.getCurrentStateName();
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		handler.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * The forms of the messages this role may send at the state, by transition name, and under
	 * {@link #INPUT_MESSAGE_FORM} the form of a message from the partner that leads into the state.
	 * Messages whose encoding is no known form are left out.
	 */
	public Hashtable getMessageForms(String stateId) {
		Hashtable forms = new Hashtable();
		String self = handler.getSelfRole();
		// Every state is scanned, because a transition into stateId is listed under its source
		// state.
		for (Iterator states = machine().getStates().iterator(); states.hasNext();) {
			CpState state = (CpState) states.next();
			for (Iterator it = transitions(state).iterator(); it.hasNext();) {
				CpStateTransition t = (CpStateTransition) it.next();
				if (t.getType() != CpStateTransition.SEND_MESSAGE)
					continue;
				// A new form is created for every send transition, including those that are not
				// kept.
				MessageForm form = MessageFormFactory.createMessageForm(t.getMessageDescription());
				if (form == null)
					continue;
				// A transition with a duplicate name replaces the earlier form under that name.
				if (state.getName().equals(stateId) && t.getSenderRole().equals(self))
					forms.put(t.getName(), form);
				else if (t.getTargetName().equals(stateId) && !t.getSenderRole().equals(self))
					forms.put(INPUT_MESSAGE_FORM, form);
			}
		}
		// Empty when nothing matches, including for a stateId with no transitions.
		return forms;
	}
}
