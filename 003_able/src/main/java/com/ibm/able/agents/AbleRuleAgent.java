package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.rules.AbleRuleSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
* A very basic Able Rule-Based Agent.  Based on an AbleRuleSet and the 
* input buffer, pushes the input buffer into the rule set and lets
* the rule set process the buffer however it knows how.
*
*/
public class AbleRuleAgent extends AbleDefaultAgent {

	public static final String defaultName = Able.NlsMsg("DFLT_NAME_RuleAgent");
	
	/**
	 * Serialized form version; changing it breaks reading saved rule agents.
	 */
	protected static final long serialVersionUID = 2001100500100300000L;
	
	protected AbleRuleSet behaviorRuleSet = null;
	protected String behaviorRuleSetFileName = null;

	/**
	* AbleRuleAgent constructor.
	* 
	* @exception AbleException Any exceptions thrown by called objects are passed onto 
	* the local caller.
	*/
	public AbleRuleAgent()
		throws AbleException
	{
		this(defaultName);
	}

	/**
	* AbleRuleAgent constructor.
	* 
	* @param aName Name of the agent object.
	* @exception AbleException Any exceptions thrown by called objects are passed onto 
	* the local caller.
	*/
	public AbleRuleAgent(String aName)
		throws AbleException
	{
		super(aName);
		setDefaults();
	}

	/**
	 * Defines filename for .ARL 
	 * 
	 * @param fileName A String representing the name of the file used to (re)construct this object.
	 */
	public void setBehaviorRuleSetFileName(String fileName) {
		behaviorRuleSetFileName = fileName;
	}

	/**
	 * Retrieves filename for .ARL 
	 * 
	 * @return A String representing the name of the file used to (re)construct this object.
	 */
	public String getBehaviorRuleSetFileName() { return behaviorRuleSetFileName; }

	/**
	 * Retrieves behaviour (rule-set)
	 * 
	 * @return AbleRuleSet object.
	 */
	public AbleRuleSet getBehaviorRuleSet() { return behaviorRuleSet; }

	/**
	 * Sets behaviour (rule-set)
	 * 
	 * @param theRuleSet AbleRuleSet object.
	 */
	public void setBehaviorRuleSet(AbleRuleSet theRuleSet) {
		behaviorRuleSet = theRuleSet;
		// Keeps the file name in step with the rule set so init() reparses the same rules; a null
		// rule set throws NullPointerException here.
		behaviorRuleSetFileName = behaviorRuleSet.getFileName();
	}

	/**
	* Creates the rule set and, if a rule set file name is defined, parses and initializes it.
	*
	* @exception AbleException Passed on from the rule set.
	*/
	public void init() throws AbleException
	{
		try
		{
			// Clean up
			this.removeAllBeans();
			
			// Create the behavior rule set and add it as a bean to this agent
			behaviorRuleSet = new AbleRuleSet();
			this.addBean( behaviorRuleSet );

			// With no file the rule set stays empty and the agent's buffers are not linked to it.
			if ( behaviorRuleSetFileName != null && behaviorRuleSetFileName.trim().length() > 0 )
			{
				behaviorRuleSet.parseFromARL(behaviorRuleSetFileName);
				behaviorRuleSet.init();

				// The agent shares the rule set's buffers, so data put in the agent's input
				// reaches the rules directly.
				inputBuffer = behaviorRuleSet.getInputBuffer();
				outputBuffer = behaviorRuleSet.getOutputBuffer();
			}
		}
		catch (AbleException e)
		{
			throw e;
		}
		
		// Enable data flow
		this.setDataFlowEnabled(true);
		super.init();
	}

	/**
	* Restores the defaults and resets the rule set.  Errors from the rule set reset
	* are logged.
	*
	* @exception AbleException Passed on from setDefaults().
	*/
	public void reset() throws AbleException {
		this.setDefaults();
		try {
			if (behaviorRuleSet != null)
				behaviorRuleSet.reset();
		}
		catch (AbleException e) {
			if (trace.isLogging())
				trace.exception(262144L, this, "reset", e);
			logger.text(2L, this, "reset", e.getLocalizedMessage());
		}
	}

	/**
	* This protected method is used by other methods to perfom the actual property default assignments.
	*
	* @exception AbleException If consuming subclass experiences an exception in the 
	* 	setDefaults method, this exception should be thrown.
	*/
	protected void setDefaults() throws AbleException {
		// Sets process execution time.
		this.setSleepTime(1000);
		// Turn off the automatic execution of the process method in the super class.
		this.setTimerEventProcessingEnabled( false );
		this.setAbleEventProcessingEnabled(0);
		// Data flow must be on for process() to copy buffers to and from the rule set.
		this.setDataFlowEnabled(true);
	}

	/**
	* Runs the rule set on the input buffer
	*
	* @exception AbleException Passes on any error
	*/
	public void process() throws AbleException
	{
		if (trace.isLogging())
			trace.entry(524288L, this, "process");
			
		// Pulls data from connected beans into the input buffer before the rules run.
		processBufferConnections();
		if (behaviorRuleSet != null) {
			// With data flow off the rules run on their own buffers and the agent's output is left
			// as it was.
			if (dataFlowEnabled)
				behaviorRuleSet.setInputBuffer(inputBuffer);
			behaviorRuleSet.process();
			if (dataFlowEnabled)
				outputBuffer = behaviorRuleSet.getOutputBuffer();
			
			dataChanged( this );
		}
	}

	public Object process(Object theArg) throws AbleException {
		if (trace.isLogging())
			trace.entry(524288L, this, "process");
		if (behaviorRuleSet != null) {
			// Returns null when no rule set exists, so callers must handle a null result.
			return behaviorRuleSet.process(theArg);
		}
		else
			return null;
	}

	/**
	* Runs the processTimerEvents() method for the rule set.
	*
	* @exception AbleException Passes on any error
	*/
	public void processTimerEvent() throws AbleException
	{
		if (trace.isLogging())
			trace.entry(524288L, this, "processTimerEvent");
			
		if (behaviorRuleSet != null)
		{
			behaviorRuleSet.processTimerEvent();
			dataChanged( this );
		}
	}

	/**
	* Runs the processAbleEvents() method for the rule set.
	*
	* @exception AbleException Passes on any error
	*/
	public void processAbleEvent(AbleEvent theAbleEvent) throws AbleException
	{
		if (trace.isLogging())
			trace.entry(524288L, this, "processAbleEvent(arg) " + name, new Object[] {theAbleEvent});
			
		if (behaviorRuleSet != null) {
			behaviorRuleSet.processAbleEvent(theAbleEvent);
		}
	}

	/**
	* This quits the events processing thread started by AbleObject.startEnabledEventProcessing().
	*
	* @exception AbleException Propagated from the AbleObject.quitEnableEventProcessing() method,
	* this description likely won't need to be expanded upon further.
	*/
	public void quitAll() throws AbleException {
		// Call the superclass's quitEnabledEventProcessing method which handles the thread 
		if (behaviorRuleSet != null)
			behaviorRuleSet.quitAll();
		quitEnabledEventProcessing();
	}
	
	/**
	* Override Serializable's writeObject() method to strip the path from filenames
	* and modify the same data member
	*
	* @param theObjectOutputStream the stream to write to
	*/
	private void writeObject(ObjectOutputStream theObjectOutputStream)
		throws IOException
	{
		// The path is held in serializable form only while writing, then put back to the local
		// form.
		behaviorRuleSetFileName = Able.getSerializablePath(behaviorRuleSetFileName);

		theObjectOutputStream.defaultWriteObject();

		behaviorRuleSetFileName = Able.getLocalPath(behaviorRuleSetFileName);
	}

	/**
	* Override Serializable's readObject() method to restore the full filename by
	* retrieving the Able properties setting and adding the path string
	*
	* @param ois the stream to read from
	*/
	private void readObject(ObjectInputStream ois)
		throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();

		behaviorRuleSetFileName = Able.getLocalPath(behaviorRuleSetFileName);
	}


	/**
	* Provides consuming pages with this class' copyright string.
	*
	* @return A String containing the copyright value for the
	* AbleRuleAgent.java file.
	*/
	public static String Copyright()
	{
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}

}
