package com.ibm.able;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The AbleEventQueueRemoteManager interface provides the ability to
 * perform event queue manipulation through RMI.<p>
 */
public interface AbleEventQueueRemoteManager extends Remote, Serializable{
	/**
	 * Every method declares RemoteException so an implementation can be exported through RMI; the
	 * set matches AbleEventQueueManager.
	 */
	static final String	COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 " +
													"(C) COPYRIGHT 1999, 2003 All Rights Reserved. " +
													"US Government Users restricted Rights - Use, Duplication or " +
													"Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Set the time the container will sleep waiting for an event from its thread queue.
   *
   * @param theSleepTime time in milliseconds to sleep waiting for an event from the thread queue.
   * @exception RemoteException Remote exception
   */
	void setSleepTime(long theSleepTime) throws RemoteException;
	
  /**
   * Returns the time the container will sleep waiting for an event from the thread queue.
   *
   * @return time in milliseconds to sleep waiting for event.
   * @exception RemoteException Remote exception
   */
	long getSleepTime() throws RemoteException;

  /**
   * Enables the processing of timer events. Calls to the container's processTimerEvent method
	* will occur after the sleep time has occurred.
   *
   * @param theEnabledFlag Boolean signifying whether the processing of timer events is enabled.
   * @exception RemoteException Remote exception
   */
	void setTimerEventProcessingEnabled(boolean theEnabledFlag) throws RemoteException;

  /**
   * Returns the flag signifying whether the processing of timer events is enabled.
   *
   * @return Boolean flag signifying whether the processing of timer events is enabled
	* @exception RemoteException Remote exception
   */
	boolean isTimerEventProcessingEnabled() throws RemoteException;
	
  /**
	* Sets the posting and processing of Able events enabled flag.<p>
	*
	* @param  theEnabledFlag The posting and processing flag value
	* @exception RemoteException Remote exception
	*/
	void setAbleEventProcessingEnabled(int theEnabledFlag) throws RemoteException;
		
	
  /**
	* Returns the AbleEvent posting and processing flag.<p>
	*
	* @return The posting and processing flag value
	* @exception RemoteException Remote exception
	*/
	int getAbleEventProcessingEnabled() throws RemoteException;
	

  /**
   * Removes all of the pending AbleEvents from the event queue.
	* @exception RemoteException Remote exception
   */
	void flushAbleEventQueue() throws RemoteException;

  /**
   * Returns the current number of Able events on the event queue.
   * @return Number of Able events in the Able event queue
	* @exception RemoteException Remote exception
   */
	int getAbleEventQueueSize() throws RemoteException;

  /**
	* Start the event processing for the container.
	* @exception RemoteException Remote exception
	*/
	void startEnabledEventProcessing() throws RemoteException;
	
  /**
   * Stops event processing. This method allows the user to completely
   * stop the event processing loop from continuing.
	*
	* @exception RemoteException Remote exception
   */
	void quitEnabledEventProcessing() throws RemoteException;

  /**
	* Suspends the event processing thread until either
	* the resume or quit method is invoked.
	* @exception RemoteException Remote exception
	*/
	void suspendEnabledEventProcessing() throws RemoteException;

  /**
   * Causes the event processing thread to resume processing. If this method is
   * called and the event processing thread is not currently in a suspended state
   * no action is taken.
   *
	* @exception RemoteException Remote exception
	*/
	void resumeEnabledEventProcessing() throws RemoteException;

  /**
   * Causes the event processing thread to quit and restart.
	*
	* @exception RemoteException Remote exception
   */
	void restartEnabledEventProcessing() throws RemoteException;
}
