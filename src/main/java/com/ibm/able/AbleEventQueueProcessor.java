package com.ibm.able;

/**
 * The AbleEventQueueProcessor interface is implemented by the owners
 * of an AbleEventQueue, which deliver queued events, timer events and
 * state changes to it.<p>
 *
 * @ see AbleEventQueue
 * @ see AbleEvent
 */
public interface AbleEventQueueProcessor {
	/**
	 * AbleEventQueue passes its state codes (1020, 1021, 1023, 1025) through setState and polls
	 * getState to learn when the run thread has stopped or suspended. getState must therefore
	 * return the value most recently set.
	 */
	static final String	COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 " +
													"(C) COPYRIGHT 1999, 2003 All Rights Reserved. " +
													"US Government Users restricted Rights - Use, Duplication or " +
													"Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Processes an Able event taken from the event queue.<p>
   *
   * Default: The method is only called when the Able event processing is enabled.<p>
   *
   * Overriding this method is where most work will take place.<p>
	*
	* @param   theEvent An Able event object from the event queue.
    * @exception AbleException Able exception
    */
   void processAbleEvent(AbleEvent theEvent) throws AbleException;

   /**
    * Processes the timer event (specified by the sleep 
    * time).
	*
    * Default: The method is only called when the timer event processing is enabled.
	*
	* @exception AbleException Able exception
    */
   void processTimerEvent() throws AbleException;

  /**
   * Performs required actions if neither the timer event processing nor the
   * Able event processing is enabled.<p>
	*
	* @exception AbleException Able exception
    */
   void processNoEventProcessingEnabledSituation() throws AbleException;

   /**
	* Sets the state of the containing event processor.
	*
    * @param theState State of the containing event processor.
	* @exception AbleException Able exception
	*/
   void setState(int theState) throws AbleException;

  /**
	* Returns the state of the containing event processor.
	*
	* @return Event processor state.
	* @exception AbleException Able exception
	*/
   int getState() throws AbleException;
   
   /**
    * Returns the logger of this event processor.
    * 
    * @return The logger.
    * @exception AbleException Able exception
    */
   AbleLogger getLogger() throws AbleException;
}
