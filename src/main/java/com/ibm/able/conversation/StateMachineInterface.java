package com.ibm.able.conversation;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;

/**
 * The view of one conversation policy's state machine that the graph views draw: its states, the
 * named transitions out of each, and the current state, whose changes are told to listeners of
 * the "CurrentState" property.
 */
public interface StateMachineInterface {

	/**
	 * Each id can be passed as stateId to the other methods.
	 */
	public Enumeration getAllStateIds();

	public Enumeration getAllTransitionNames(String stateId);

	/**
	 * transitionName must be one returned by getAllTransitionNames for the same state.
	 */
	public String getTargetStateId(String stateId, String transitionName);

	/**
	 * What sets the transition off, e.g. "SELLER sends AmabOfferMessageForm Offer", or null.
	 */
	public String getEvent(String stateId, String transitionName);

	public boolean isTerminalState(String stateId);

	public boolean isLoadChildState(String stateId);

	public String getCurrentStateId();

	/**
	 * The current state's changes are reported under the "CurrentState" property.
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);
}
