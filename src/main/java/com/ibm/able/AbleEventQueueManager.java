package com.ibm.able;

import java.io.Serializable;

/**
 * The AbleEventQueueManager interface provides the ability to
 * perform event queue manipulation.<p>
 *
 * @ see AbleEventQueueProcessor
 */
public interface AbleEventQueueManager extends Serializable {
	/**
	 * Methods here mirror AbleEventQueueRemoteManager without RemoteException; implementers
	 * usually delegate to an AbleEventQueue.
	 */
	static final String	COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 " +
													"(C) COPYRIGHT 1999, 2003 All Rights Reserved. " +
													"US Government Users restricted Rights - Use, Duplication or " +
													"Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Set the time the container will sleep waiting for an event from its thread queue.
   *
   * @param theSleepTime time in milliseconds to sleep waiting for an event from the thread queue.
   */
	void setSleepTime(long theSleepTime);
	
  /**
   * Returns the time the container will sleep waiting for an event from the thread queue.
   *
	* @return time in milliseconds to sleep waiting for event.
   */
	long getSleepTime();

  /**
   * Enables the processing of timer events. Calls to the container's processTimerEvent method
	* will occur after the sleep time has occurred.
   *
   * @param theEnabledFlag Boolean signifying whether the processing of timer events is enabled.
   */
	void setTimerEventProcessingEnabled(boolean theEnabledFlag);

  /**
   * Returns the flag signifying whether the processing of timer events is enabled.
   *
	* @return Boolean flag signifying whether the processing of timer events is enabled
   */
	boolean isTimerEventProcessingEnabled();
	
  /**
	* Sets the posting and processing of Able events enabled flag.<p>
	*
	* @param  theEnabledFlag The posting and processing flag value
	* @exception IllegalArgumentException Illegal argument value exception
	*/
	void setAbleEventProcessingEnabled(int theEnabledFlag) throws IllegalArgumentException;
		
	
  /**
	* Returns the AbleEvent posting and processing flag.<p>
	*
	* @return The posting and processing flag value
	*/
	int getAbleEventProcessingEnabled();

   /**
    * Return whether Able event posting is enabled or not.
    *
    * @return Able event posting enabled flag
    */
	boolean isAbleEventPostingEnabled();
	
   /**
    * Return whether Able event processing is enabled or not.
    *
    * @return Able event processing enabled flag
    */
	boolean isAbleEventProcessingEnabled();

  /**
   * Removes all of the pending AbleEvents from the event queue.
   */
	void flushAbleEventQueue();

  /**
   * Returns the current number of Able events on the event queue.
   *
   * @return Number of Able events currently queued
   */
	int getAbleEventQueueSize();

    /**
	* Start the event processing for the container.
	*/
	void startEnabledEventProcessing();
	
  /**
   * Stops event processing. This method allows the user to completely
   * stop the event processing loop from continuing.
   *
   * @exception AbleException Able exception
   */
	void quitEnabledEventProcessing() throws AbleException;

  /**
	* Suspends the event processing thread until either
	* the resume or quit method is invoked.
	*
	* @exception AbleException Able exception
	*/
	void suspendEnabledEventProcessing() throws AbleException;
	
	
  /**
   * Causes the event processing thread to resume processing. If this method is
   * called and the event processing thread is not currently in a suspended state
   * no action is taken.
   *
   * @exception AbleException Able exception
	*/
	void resumeEnabledEventProcessing() throws AbleException;

  /**
   * Causes the event processing thread to quit and restart.
   *
   * @exception AbleException Able exception
   */
	void restartEnabledEventProcessing() throws AbleException;

}
