package com.ibm.able;

import com.ibm.logging.Logger;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An interface providing methods that are invoked from a thread associated
 * with an <code>AbleEventQueue</code> object.
 *
 * @see com.ibm.able.AbleEvent
 * @see com.ibm.able.AbleEventQueue
 */


public interface AbleEventQueueProcessor extends Remote {

	/**
	 * Processes an event popped off the event queue.
	 */
public void processAbleEvent (AbleEvent genericEvent) throws RemoteException;

	/**
	 * Handles a timer event when timer event processing is enabled.
	 */
public void processTimerEvent () throws RemoteException;

	/**
	 * Called by the queue thread when ABLE event processing is disabled.
	 */
public void processNoEventProcessingEnabledSituation() throws RemoteException;

	/**
	 * Marks the state of the processor as reported by the queue thread.
	 */
public void setState (int state) throws RemoteException;

	/**
	 * Returns a Logger instance to be used by the queue thread.
	 */
public Logger getLogger () throws RemoteException;

}
