package com.ibm.able.platform.examples;

import com.ibm.able.Able;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleRemoteDefaultAgent;
import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AbleEServerCapability;
import com.ibm.able.platform.AbleEServerDefaultAgent;
import com.ibm.able.platform.AbleEServerSituation;
import com.ibm.able.platform.AblePlatform;
import com.ibm.able.platform.AblePlatformDefaultAgent;
import com.ibm.able.platform.AbleSecureKey;
import com.ibm.able.platform.AgentLoggingException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.agent.JasBean;
import javax.agent.service.naming.NamingException;

/**
 * This class provides an example of how to create an agent that will be managed through the E Server console.  The agent monitors when a minute has passed
 * and when an hour has passed, and reports each change as an ASR (agent situation report) through the Logging Service.  If an unanswered ASR for the
 * same problem already exists in the Logging Service, a duplicate request situation is raised so that an operator can decide whether the new ASR
 * should be logged.
 * 
 * <BR><BR>Agent capabilities:
 * <P>
 * <UL>
 * <LI>Time Monitor Capability
 * 		<UL>
 * 			<LI>Minute Changed Situation
 * 			<LI>Hour Changed Situation
 * 		</UL>
 * <LI>Duplicate Request Monitor Capability
 * 		<UL>
 * 			<LI>Minute Changed Duplicate Found Situation
 * 			<LI>Hour Changed Duplicate Found Situation
 * 		</UL>
 * </UL>
 * The capabilities are set up with three default capability settings, low, medium, and high.
 * 
 * <P>
 * 
 * <B>Responses to the Minute Changed Situation:</B>
 * <UL>
 * 		<LI> Do Not Show Time - The agent does not show any time information.
 * 		<LI> Show Time in Milliseconds - The agent shows time in Milliseconds.
 * 		<LI> Show Time in MM/dd/yyyy hh:mm:ss AMPM - The agent shows time in the format MM/dd/yyyy hh:mm:ss AMPM
 * 		<LI> Do Nothing - The agent does nothing except resetting the problem state of the ASR.
 * </UL>
 * <P>
 * 
 * <B>Responses to the Hour Changed Situation:</B>
 * <UL>
 * 		<LI> Do Not Show Time - The agent does not show any time information.
 * 		<LI> Show Time in Milliseconds - The agent shows time in Milliseconds.
 * 		<LI> Show Time in MM/dd/yyyy hh:mm:ss AMPM - The agent shows time in the format MM/dd/yyyy hh:mm:ss AMPM
 * 		<LI> Do Nothing - The agent does nothing except resetting the problem state of the ASR.
 * </UL>
 * <P>
 * 
 * <B>Responses to the Duplicate Minute Changed and Duplicate Hour Changed Request Situations:</B>
 * <UL>
 * 		<LI> Create Duplicate - The original ASR will be put into the Logging Service.
 * 		<LI> Do Not Create Duplicate - The agent will not do anything. It will just reset the problem condition of the ASR.
 * </UL>
 * Minute changed requests expire after 3 minutes and hour changed requests expire after 6 minutes.
 */
public class EServerTemplateAgent extends AbleEServerDefaultAgent 
{

	private final Integer TIME_CAPABILITY_ID = new Integer(1);
	private AbleMessageContainer TIME_MONITOR_CAPABILTIY_NAME = new AbleMessageContainer("AESTA_TimeMonitor", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	private final Integer MINUTE_CHANGED_SITUATION_ID = new Integer(2); 
	private AbleMessageContainer MINUTE_CHANGING_SITUATION_NAME = new AbleMessageContainer("AESTA_MinuteChanged", null, "com.ibm.able.platform.AblePlatformMessageBundle");

 	private final Integer HOUR_CHANGED_SITUATION_ID = new Integer(3); 
	private AbleMessageContainer HOUR_CHANGING_SITUATION_NAME = new AbleMessageContainer("AESTA_HourChanged", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	private final Integer DUP_CAPABILITY_ID = new Integer(4);
	private AbleMessageContainer DUP_REQUEST_CAPABILITY_NAME = new AbleMessageContainer("AESTA_DuplicateRequestMonitor", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	private final Integer DUP_MINUTE_REQ_SITUATION_ID = new Integer(5); 
	private AbleMessageContainer DUP_MINUTE_REQ_SITUATION_NAME = new AbleMessageContainer("AESTA_MinuteDuplicateFound", null, "com.ibm.able.platform.AblePlatformMessageBundle");

 	private final Integer DUP_HOUR_REQ_SITUATION_ID = new Integer(6); 
	private AbleMessageContainer DUP_HOUR_REQ_SITUATION_NAME = new AbleMessageContainer("AESTA_HourDuplicateFound", null, "com.ibm.able.platform.AblePlatformMessageBundle");

	private AbleMessageContainer MINUTE_NO_INFO = new AbleMessageContainer("AESTA_LogMinuteWithoutTellingTime", null, "com.ibm.able.platform.AblePlatformMessageBundle");
	private AbleMessageContainer MINUTE_LONG_INFO = new AbleMessageContainer("AESTA_LogMinuteWithTellingTimeAsLong", null, "com.ibm.able.platform.AblePlatformMessageBundle");
	private AbleMessageContainer MINUTE_MMDDYYHHMMSS_INFO = new AbleMessageContainer("AESTA_LogMinuteWithTellingTimeInMMDDYY", null, "com.ibm.able.platform.AblePlatformMessageBundle");
	private AbleMessageContainer NO_RESPONSE = new AbleMessageContainer("AESTA_DoNothing", null, "com.ibm.able.platform.AblePlatformMessageBundle");
	private AbleMessageContainer HOUR_NO_INFO = new AbleMessageContainer("AESTA_LogHourWithoutTellingTime", null, "com.ibm.able.platform.AblePlatformMessageBundle");
	private AbleMessageContainer HOUR_LONG_INFO = new AbleMessageContainer("AESTA_LogHourWithTellingTimeAsLong", null, "com.ibm.able.platform.AblePlatformMessageBundle");
	private AbleMessageContainer HOUR_MMDDYYHHMMSS_INFO = new AbleMessageContainer("AESTA_LogHourWithTellingTimeInMMDDYY", null, "com.ibm.able.platform.AblePlatformMessageBundle");
	private AbleMessageContainer CREATE_DUPLICATE = new AbleMessageContainer("AESTA_CreateDuplicate", null, "com.ibm.able.platform.AblePlatformMessageBundle");
	private AbleMessageContainer DO_NOT_CREATE_DUPLICATE = new AbleMessageContainer("AESTA_DoNotCreateDuplicate", null, "com.ibm.able.platform.AblePlatformMessageBundle");


	
	private final long MILLISECONDS_PER_MINUTE = 1000 * 60;
	private final long MILLISECONDS_PER_HOUR = MILLISECONDS_PER_MINUTE * 60;
	private long minuteTracker = 0;
	private long hourTracker = 0;
	
	private long cycleTime = 10000;
	// counters of the responses taken, shown in the agent summary
	private long minuteNoTime = 0;
	private long minuteLongTime = 0;
	private long minuteFormatTime = 0;
	private long hourNoTime = 0;
	private long hourLongTime = 0;
	private long hourFormatTime = 0;
	
	/**
	 * Creates a new EServerTemplateAgent with the default name of "Default Name for EServerTemplateAgent"
	 */
	public EServerTemplateAgent ( ) throws java.rmi.RemoteException, AbleException
	{
		this("Default Name for EServerTemplateAgent");
	}
	
	/** 
	 * Creates a new EServerTemplateAgent with the name passed 
	 * @param agentName Name to give to the agent as its external name.
	*/
	public EServerTemplateAgent (String agentName) throws RemoteException, AbleException
	{
		super (agentName);
		setAgentType("Time Monitor");
		setupCapabilities();
	}
	/**
	 * Creates a new EServerTemplateAgent with the name and comment passed 
	 * @param agentName Name to give to the agent as its external name.
	 * @param comment Comment to place in the agent directory as a description of this agent
	 */
	public EServerTemplateAgent (String agentName, String comment) throws RemoteException, AbleException
	{
		super(agentName, comment);
		setAgentType("Time Monitor");
		setupCapabilities();
	}
	private void setupCapabilities () throws AbleException 
	{
		
		// Capability #1, Time Monitor
	
		// Set up Situation 1, Minute Changed
		AbleMessageContainer [] cap1Situation1Responses =  {MINUTE_NO_INFO, 
			MINUTE_LONG_INFO, MINUTE_MMDDYYHHMMSS_INFO, NO_RESPONSE};
	
		AbleEServerSituation cap1Situation1 =  new AbleEServerSituation (MINUTE_CHANGED_SITUATION_ID, MINUTE_CHANGING_SITUATION_NAME, AbleEServerSituation.MEDIUM_SEVERITY, 
			                           AbleEServerSituation.PERMISSION_REQUEST, cap1Situation1Responses);

		// Set up Situation 2, Hour Changed
		
		AbleMessageContainer [] cap1Situation2Responses = {HOUR_NO_INFO, 
								HOUR_LONG_INFO , HOUR_MMDDYYHHMMSS_INFO, NO_RESPONSE};

		AbleEServerSituation cap1Situation2 = new AbleEServerSituation (HOUR_CHANGED_SITUATION_ID, HOUR_CHANGING_SITUATION_NAME, AbleEServerSituation.LOW_SEVERITY, 
										 AbleEServerSituation.PERMISSION_REQUEST, cap1Situation2Responses);

		/*	
		 *  Set up a HashMap of Situations for the Time Monitor   
		 *  Agent Capability #1, containing the two situations just set up.
		 */ 
		
		HashMap timeCapSituations = new HashMap ();
		timeCapSituations.put (MINUTE_CHANGED_SITUATION_ID, cap1Situation1);
		timeCapSituations.put (HOUR_CHANGED_SITUATION_ID, cap1Situation2);

		// Set up the Time Capability Entry, containing the TIME_CAPABILITY_ID   
		
		AbleEServerCapability timeCapability = new AbleEServerCapability (TIME_CAPABILITY_ID,TIME_MONITOR_CAPABILTIY_NAME, AbleEServerCapability.ASK_CAPABILITY, timeCapSituations);
		
		
		
		// Capability #2, Duplicate Request Monitor
		
		// Set up Situation 1, Minute Changed Duplicate Found
		AbleMessageContainer [] cap2Situation1Responses =  {CREATE_DUPLICATE, 
			DO_NOT_CREATE_DUPLICATE};
	
		AbleEServerSituation cap2Situation1 =  new AbleEServerSituation (DUP_MINUTE_REQ_SITUATION_ID, DUP_MINUTE_REQ_SITUATION_NAME, AbleEServerSituation.MEDIUM_SEVERITY, 
			                           AbleEServerSituation.PERMISSION_REQUEST, cap2Situation1Responses);

		// Set up Situation 2, Hour Changed Duplicate Found
		
		AbleMessageContainer [] cap2Situation2Responses = {CREATE_DUPLICATE, 
								DO_NOT_CREATE_DUPLICATE};

		AbleEServerSituation cap2Situation2 = new AbleEServerSituation (DUP_HOUR_REQ_SITUATION_ID, DUP_HOUR_REQ_SITUATION_NAME, AbleEServerSituation.LOW_SEVERITY, 
										 AbleEServerSituation.PERMISSION_REQUEST, cap2Situation2Responses);

		/*	
		 *  Set up a HashMap of Situations for the Duplicate Request Monitor   
		 *  Agent Capability #2, containing the two situations just set up.
		 */ 
		
		HashMap duplicateRequestCapSituations = new HashMap ();
		duplicateRequestCapSituations.put (DUP_MINUTE_REQ_SITUATION_ID, cap2Situation1);
		duplicateRequestCapSituations.put (DUP_HOUR_REQ_SITUATION_ID, cap2Situation2);

		// Set up the Duplicate Request Capability Entry, containing the DUP_CAPABILITY_ID   
		
		AbleEServerCapability dupReqCapability = new AbleEServerCapability (DUP_CAPABILITY_ID,DUP_REQUEST_CAPABILITY_NAME, AbleEServerCapability.YES_CAPABILITY, duplicateRequestCapSituations);
		
		
		/*
		 *   - put the agent capabilities in the capabilities map
		 */
		
		capabilities.clear ();
		capabilities.put (TIME_CAPABILITY_ID, timeCapability);
		capabilities.put (DUP_CAPABILITY_ID, dupReqCapability);
		
		
		/*
		 * Save default high settings
		 * Save default medium settings
		 * Save default low settings
		 * 
		 */
		
		highCapabilitySettings.put (TIME_CAPABILITY_ID, new Integer(AbleEServerCapability.YES_CAPABILITY));
		highCapabilitySettings.put(DUP_CAPABILITY_ID, new Integer(AbleEServerCapability.YES_CAPABILITY));
		
		mediumCapabilitySettings.put (TIME_CAPABILITY_ID, new Integer(AbleEServerCapability.ASK_CAPABILITY));
		mediumCapabilitySettings.put (DUP_CAPABILITY_ID, new Integer(AbleEServerCapability.ASK_CAPABILITY));
		
		lowCapabilitySettings.put (TIME_CAPABILITY_ID, new Integer(AbleEServerCapability.NO_CAPABILITY));
		lowCapabilitySettings.put (DUP_CAPABILITY_ID, new Integer(AbleEServerCapability.NO_CAPABILITY));

		// The check runs after both capability maps and all three default settings are filled in.
		verifyCapabilities ();
	}
	
	protected void lclInit(final Object obj) throws AbleException
	{
		// Timer processing calls processTimerEvent every cycleTime milliseconds. It is the only
		// input this agent uses.
		setTimerEventProcessingEnabled (true); //will call processTimerEvent () methods
		setSleepTime (cycleTime); //call processTimerEvent every cycleTime milliseconds
		
		setAbleEventProcessingEnabled (Able.ProcessingDisabled_PostingDisabled); // don't want agent to be listening to any event sources
		setDataFlowEnabled (false); // this is not going to pass any events out either.
		
		// All trackers and counters are reset on each init. After a restart, the first call cannot
		// report a change, and the summary counts start again from 0.
		minuteTracker = 0;
		hourTracker = 0;
		minuteNoTime = 0;
		minuteLongTime = 0;
		minuteFormatTime = 0;
		hourNoTime = 0;
		hourLongTime = 0;
		hourFormatTime = 0;
		
		// Event processing is started before the superclass init.
		startEnabledEventProcessing (); //allows me to catch all the timer events properly
		super.lclInit(obj);
	}
	//As long as timer events are enabled the agent will call this method for each set of events. 
	public synchronized void processTimerEvent () throws AbleException 
	{
		process();
	}
	// Detects a minute or hour change by the time past the minute or hour wrapping around since the last call.
	public void process () throws AbleException 
	{
		String lclM = "process";
		
		// The minute change is found by wrap-around rather than by comparing whole timestamps. The
		// remainder against one minute climbs from 0 to 59,999 and then drops back. For example, a
		// previous remainder of 59,500 followed by 9,500 means a boundary was crossed. The
		// remainder is in UTC epoch time, so boundaries are epoch-aligned.
		long millisecondsPastMinute = ((System.currentTimeMillis ()) % MILLISECONDS_PER_MINUTE);
		// The check is strictly less-than, so an equal remainder counts as no change. Because
		// minuteTracker starts at 0 after lclInit, the first call can never report a change.
		// Detection needs calls spaced less than a minute apart; with the default cycleTime of
		// 10000 there are about six calls per minute.
		if (millisecondsPastMinute < minuteTracker) 
		{
			Able.MessageLog.text (Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("AESTA_MinuteChanged"));
			actOnProblemSituationEncountered (TIME_CAPABILITY_ID, MINUTE_CHANGED_SITUATION_ID);	
		}	
		// reset minuteTracker variable here.
		minuteTracker = millisecondsPastMinute;
		
		// The clock is read again here rather than reusing the minute reading, so the two
		// remainders may come from slightly different instants. The hour remainder runs from 0 to
		// 3,599,999 and wraps on epoch-aligned UTC hours. In a zone whose offset is not a whole
		// hour, this is not the local hour change.
		long millisecondsPastHour = ((System.currentTimeMillis ()) % MILLISECONDS_PER_HOUR);
		if (millisecondsPastHour < hourTracker) 
		{
			
			Able.MessageLog.text (Able.MSG_INFO, this, lclM,  AblePlatform.NlsMsg("AESTA_HourChanged"));
			actOnProblemSituationEncountered (TIME_CAPABILITY_ID, HOUR_CHANGED_SITUATION_ID);
 		}
		// The tracker must be updated on every call, whether or not a change fired. Otherwise the
		// next comparison would be against a stale value and could fire again.
		hourTracker = millisecondsPastHour;
	}
	
private synchronized void actOnProblemSituationEncountered (final Object capabilityIdentifier, final Object situationIdentifer)throws AbleException
{
	String lclM = "actOnProblemSituationEncountered";
	// look up agent capability
	final AbleEServerCapability capability = (AbleEServerCapability) capabilities.get (capabilityIdentifier);
	// look up situation
	final AbleEServerSituation situation =  (AbleEServerSituation) capability.getSituations().get (situationIdentifer);

	/*
	 * Create the ASR for the situation with the current time stamp, and a search ASR with the same values 
	 * but a time of 0, which is used to search the Logging Service for an existing ASR for the same problem.
	 */
	
	AbleAgentSituationReport asr = new AbleAgentSituationReport ( (Serializable) null, capability, situation, situation.getYesResponse(), myJasAgentName, this.getName(),  
                                                 (System.currentTimeMillis()), this.getAgentHost(), new Integer(getAgentAutonomyLevel()) );
	
	// The search template copies the real ASR but with a creation time of 0 and the problem state
	// set to true. It is used only as a query, to find an ASR for the same capability and
	// situation that is still open. It is never logged itself.
	AbleAgentSituationReport searchAsr = new AbleAgentSituationReport ( (Serializable) null, capability, situation, situation.getYesResponse(), myJasAgentName, this.getName(),  
            0, this.getAgentHost(), new Integer(getAgentAutonomyLevel()) );
	// Only reports still marked as a problem count as duplicates. Once an ASR is answered or reset
	// to false, a new change is handled normally again.
	searchAsr.setProblemState(true);
	Vector found = new Vector();
	try
	{
		//do the search
		found = this.myEServerLoggingService.search(searchAsr);
	}
	catch (AgentLoggingException ale)
	{
		// The logging failure is rethrown as an AbleException with only its message. Nothing is
		// logged for this change when the search fails.
		throw new AbleException (ale.getLocalizedMessage());
	}
	//If we get an ASR here that means a duplicate request already exists.
	if ((!found.isEmpty()))
		{
			//get the duplicate request capability so we can look at its autonomy level.
			
			Object dupCapabilityIdentifer = DUP_CAPABILITY_ID;
			Object dupSituationIdentifer;
			//pick the duplicate situation corresponding to the situation encountered.
			
			if (situationIdentifer == HOUR_CHANGED_SITUATION_ID)
			{
				dupSituationIdentifer = DUP_HOUR_REQ_SITUATION_ID;
			}
			else 
			{
				dupSituationIdentifer = DUP_MINUTE_REQ_SITUATION_ID;
			}
			
			final AbleEServerCapability dupCapability = (AbleEServerCapability) capabilities.get(dupCapabilityIdentifer);
			final AbleEServerSituation  dupSituation =  (AbleEServerSituation) dupCapability.getSituations().get (dupSituationIdentifer);
			// The duplicate capability's autonomy level decides what happens to a repeat. At 3, a
			// duplicate request is logged and the new ASR is held inside it. At 2, the repeat is
			// dropped silently. At 1, execution falls through, and the new ASR is handled exactly
			// as if no duplicate existed.
			if (dupCapability.getAutonomyLevel() == AbleEServerCapability.ASK_CAPABILITY)
			{
				//now log the duplicate situation ASR and wait for a response.
				
				AbleAgentSituationReport dupAsr = new AbleAgentSituationReport (asr, dupCapability, dupSituation, dupSituation.getYesResponse(), myJasAgentName, this.getName(),  
			                  (System.currentTimeMillis()), this.getAgentHost(), new Integer(getAgentAutonomyLevel()) );
					logAbleAgentSituationReport (dupAsr);
					logHistory(new AbleMessageContainer("AESDA_RequestHasBeenLogged", new Object[]{this.getName()}, "com.ibm.able.platform.AblePlatformMessageBundle"),
						   		new AbleMessageContainer("AESDA_RequestDescription", new Object[]{dupAsr.getCapability().getName(), dupAsr.getSituation().getName()}, "com.ibm.able.platform.AblePlatformMessageBundle"),
						   		new AbleMessageContainer("AESDA_WillBeWaitingForResponse", new Object[]{this.getName()}, "com.ibm.able.platform.AblePlatformMessageBundle"));
					return;
				}
				else if (dupCapability.getAutonomyLevel() == AbleEServerCapability.NO_CAPABILITY)
			{
				/*the duplicate is neither logged nor acted on.
				 */
				return;
			}
		}
		// autonomy level 1: the agent takes the yes response on its own
		if (capability.getAutonomyLevel() == AbleEServerCapability.YES_CAPABILITY) 
		{
				//log the history information.
				logHistory(new AbleMessageContainer("AESDA_AgentActingOnOwn", new Object[]{this.getName(),
										new AbleMessageContainer ("ASR_YES", null, "com.ibm.able.platform.AblePlatformMessageBundle")}, "com.ibm.able.platform.AblePlatformMessageBundle"),
		 				
		 				new AbleMessageContainer("ASR_CapabilitySetting", new Object[]{capability.getName(), 
		 										new AbleMessageContainer ("ASR_YES", null, "com.ibm.able.platform.AblePlatformMessageBundle")}
		 									, "com.ibm.able.platform.AblePlatformMessageBundle"),
		 				
		 				new AbleMessageContainer("ASR_WillBeTakingResponse", new Object[]{situation.getYesResponse()}, "com.ibm.able.platform.AblePlatformMessageBundle"));
						// The problem state is set to true before doAction. The not-answered path
						// in actOnMinuteChanged then flips it to false and logs the report as
						// already handled.
						asr.setProblemState (true);
			asr.setResponseTaken (situation.getYesResponse());
			
			// The false flag tells the action methods that no operator answered. They log a new
			// ASR instead of updating an existing one.
			doAction (situationIdentifer, asr, false);

		}
	// autonomy level 2: the agent takes the no response on its own and only logs the ASR
	else if (capability.getAutonomyLevel() == AbleEServerCapability.NO_CAPABILITY)
	{
		logHistory(new AbleMessageContainer("AESDA_AgentActingOnOwn", new Object[]{this.getName(),
								new AbleMessageContainer ("ASR_NO", null, "com.ibm.able.platform.AblePlatformMessageBundle")}, "com.ibm.able.platform.AblePlatformMessageBundle"),
				new AbleMessageContainer("ASR_CapabilitySetting", new Object[]{capability.getName(), 
						new AbleMessageContainer ("ASR_NO", null, "com.ibm.able.platform.AblePlatformMessageBundle")}
					, "com.ibm.able.platform.AblePlatformMessageBundle"),
		
	    		new AbleMessageContainer("ASR_WillBeTakingResponse", new Object[]{situation.getNoResponse()}, "com.ibm.able.platform.AblePlatformMessageBundle"));
		
		asr.setProblemState (false);
		asr.setResponseTaken (situation.getNoResponse());
		//do action is never going to be called when logging the results of doing nothing.
		asr.setResultsSummary(new AbleMessageContainer("AESDA_AgentActingOnOwn", new Object[]{this.getName(),
												new AbleMessageContainer ("ASR_NO", null, "com.ibm.able.platform.AblePlatformMessageBundle")}, "com.ibm.able.platform.AblePlatformMessageBundle"));
		
		logAbleAgentSituationReport (asr);
		
	}
	else
	{
		asr.setProblemState(true);
		logAbleAgentSituationReport (asr);
		/*
		 * otherwise prompt administrator to respond to this request.
		 * (note we do not set the problem state to false since the problem still exists and we are merely
		 * waiting for a response).
		 */
		
		logHistory(new AbleMessageContainer("AESDA_RequestHasBeenLogged", new Object[]{this.getName()}, "com.ibm.able.platform.AblePlatformMessageBundle"),
					new AbleMessageContainer("AESDA_RequestDescription", new Object[]{asr.getCapability().getName(), asr.getSituation().getName()}, "com.ibm.able.platform.AblePlatformMessageBundle"),
					new AbleMessageContainer("AESDA_WillBeWaitingForResponse", new Object[]{this.getName()}, "com.ibm.able.platform.AblePlatformMessageBundle"));
	}
}

private void doAction (final Object situationIdentifier, AbleAgentSituationReport asr, boolean isFromAnsweredRequest) throws AbleException
	{
		
		// The identifier is matched with equals. Situation identifiers not listed here raise an
		// AbleException, which _answerRequest catches and records in history.
		if (situationIdentifier.equals(MINUTE_CHANGED_SITUATION_ID))
		{
			actOnMinuteChanged (asr, isFromAnsweredRequest);
		}
		else if (situationIdentifier.equals(HOUR_CHANGED_SITUATION_ID))
		{
			actOnHourChanged (asr, isFromAnsweredRequest);
		}
		else if (situationIdentifier.equals(DUP_HOUR_REQ_SITUATION_ID) || situationIdentifier.equals(DUP_MINUTE_REQ_SITUATION_ID))
		{
			actOnDupReqFound (asr);
		}
		else { throw new AbleException (AblePlatform.NlsMsg("AESDA_AgentCannotRespondToUnknownASR", new Object[] {situationIdentifier})); }
	
		
		
	}

	private void actOnDupReqFound (AbleAgentSituationReport asr) throws AbleException
	{
		// The response taken is compared against the same message container objects offered as
		// responses in setupCapabilities. A response outside those two gets the invalid-response
		// summary but is still closed below.
		if (asr.getResponseTaken().equals(DO_NOT_CREATE_DUPLICATE))
		{
			//do some sort of busy work here.
			asr.setResultsSummary( new AbleMessageContainer("AESDA_AgentTookActionBasedOffResponse", new Object[]{this.getName(), DO_NOT_CREATE_DUPLICATE, "-"}, "com.ibm.able.platform.AblePlatformMessageBundle"));
		}
		else if (asr.getResponseTaken().equals(CREATE_DUPLICATE))
		{
			asr.setResultsSummary( new AbleMessageContainer("AESDA_AgentTookActionBasedOffResponse", new Object[]{this.getName(), CREATE_DUPLICATE, "-"}, "com.ibm.able.platform.AblePlatformMessageBundle"));
			// log the original ASR that was held back as a duplicate.
			this.logAbleAgentSituationReport( (AbleAgentSituationReport) asr.getIdentifier () );
		}
		else
		{
			asr.setResultsSummary(new AbleMessageContainer ("AESDA_SuggestedResponseInvalid", new Object[]{asr.getResponseTaken()}, "com.ibm.able.platform.AblePlatformMessageBundle") );
		}
		// The duplicate report is closed for every answer, including an invalid one.
		this.updateAsrAfterAction(asr);
		
	}
	
	
	private void actOnMinuteChanged (AbleAgentSituationReport asr, boolean isFromAnsweredRequest) throws AbleException
	{
		
		// Each recognised response bumps its own counter. The counters are reported by
		// updateAgentSummaryString and reset to 0 in lclInit.
		if (asr.getResponseTaken().equals(MINUTE_NO_INFO))
		{
			//do some sort of busy work here.
			asr.setResultsSummary( new AbleMessageContainer("AESDA_AgentTookActionBasedOffResponse", new Object[]{this.getName(), MINUTE_NO_INFO, "-"}, "com.ibm.able.platform.AblePlatformMessageBundle"));
			this.minuteNoTime++;
		}
		else if (asr.getResponseTaken().equals(MINUTE_LONG_INFO))
		{
			asr.setResultsSummary( new AbleMessageContainer("AESDA_AgentTookActionBasedOffResponse", new Object[]{this.getName(), MINUTE_LONG_INFO, new Long (asr.getTimeCreated())}, "com.ibm.able.platform.AblePlatformMessageBundle"));
			minuteLongTime++;
		}
		else if (asr.getResponseTaken().equals(MINUTE_MMDDYYHHMMSS_INFO))
		{
			// The pattern uses "hh" with "a", giving a 12-hour clock with AM/PM. A new formatter
			// is built on each call, so the default time zone and locale in effect at that moment
			// are used.
			SimpleDateFormat formatter = new SimpleDateFormat ("MM/dd/yyyy hh:mm:ss a");
		    Date timeSent = new Date(asr.getTimeCreated());
			asr.setResultsSummary( new AbleMessageContainer("AESDA_AgentTookActionBasedOffResponse", new Object[]{this.getName(), MINUTE_MMDDYYHHMMSS_INFO, formatter.format (timeSent)}, "com.ibm.able.platform.AblePlatformMessageBundle"));
			minuteFormatTime++;
		}
		else if (asr.getResponseTaken().equals(NO_RESPONSE))
		{
			/*
			 * take an alternate way to reset the problem condition.  
			 */
			AbleAgentSituationReport asrNew = new AbleAgentSituationReport (asr);
			// The copy is the new state and the original is the old one. The response taken is
			// cleared on the old one only, after the copy has been made, so the copy keeps the
			// response.
			asrNew.setProblemState (false);
			//since we are not using the default of doing action when reset called, all we need to do is update the asr response taken 
			//to null so that nothign is called.
			asr.setResponseTaken (null);
			updateAbleAgentSituationReport (asr, asrNew);
			return;
		}
		else
		{
			asr.setResultsSummary(new AbleMessageContainer ("AESDA_SuggestedResponseInvalid", new Object[]{asr.getResponseTaken()}, "com.ibm.able.platform.AblePlatformMessageBundle") );
		}
		// An answered request already exists in the Logging Service and is updated in place. A
		// self-handled one has not been logged yet, so it is logged here as already closed.
		if (isFromAnsweredRequest)
		{
			this.updateAsrAfterAction(asr);
		}
		else
		{
			asr.setProblemState(false);
			this.logAbleAgentSituationReport (asr);
		}
		updateAgentSummaryString();
	}

	private void actOnHourChanged (AbleAgentSituationReport asr, boolean isFromAnsweredRequest) throws AbleException
	{
		if (asr.getResponseTaken().equals(HOUR_NO_INFO))
		{
			//do some sort of busy work here.
			asr.setResultsSummary( new AbleMessageContainer("AESDA_AgentTookActionBasedOffResponse", new Object[]{this.getName(), HOUR_NO_INFO, "-"}, "com.ibm.able.platform.AblePlatformMessageBundle"));
			hourNoTime++;
		}
		else if (asr.getResponseTaken().equals(HOUR_LONG_INFO))
		{
			asr.setResultsSummary( new AbleMessageContainer("AESDA_AgentTookActionBasedOffResponse", new Object[]{this.getName(), HOUR_LONG_INFO, new Long (asr.getTimeCreated())}, "com.ibm.able.platform.AblePlatformMessageBundle"));
			hourLongTime++;
		}
		else if (asr.getResponseTaken().equals(HOUR_MMDDYYHHMMSS_INFO))
		{
			SimpleDateFormat formatter = new SimpleDateFormat ("MM/dd/yyyy hh:mm:ss a");
		    Date timeSent = new Date(asr.getTimeCreated());
			asr.setResultsSummary( new AbleMessageContainer("AESDA_AgentTookActionBasedOffResponse", new Object[]{this.getName(), HOUR_MMDDYYHHMMSS_INFO, formatter.format (timeSent)}, "com.ibm.able.platform.AblePlatformMessageBundle"));
			hourFormatTime++;
		}
		else if (asr.getResponseTaken().equals(NO_RESPONSE))
		{
			/*
			 * take an alternate way to reset the problem condition.  
			 */
			AbleAgentSituationReport asrNew = new AbleAgentSituationReport (asr);
			asrNew.setProblemState (false);
			//since we are not using the default of doing action when reset called, all we need to do is update the asr response taken 
			//to null so that nothign is called.
			asr.setResponseTaken (null);
			updateAbleAgentSituationReport (asr, asrNew);
			return;
		}
		else
		{
			asr.setResultsSummary(new AbleMessageContainer ("AESDA_SuggestedResponseInvalid", new Object[]{asr.getResponseTaken()}, "com.ibm.able.platform.AblePlatformMessageBundle") );
		}
		// This method mirrors actOnMinuteChanged. An answered request is updated in place; a
		// self-handled one is logged here as already closed.
		if (isFromAnsweredRequest)
		{
			this.updateAsrAfterAction(asr);
		}
		else
		{
			asr.setProblemState(false);
			this.logAbleAgentSituationReport (asr);
		}
		
		updateAgentSummaryString();
	}
	
	/**
	 * This closes an already-logged ASR. The first argument is a copy of the report with its
	 * summary and response cleared. The second is the report itself with the problem state set to
	 * false.
	 */
	private void updateAsrAfterAction (AbleAgentSituationReport asr) throws AbleException
	{
		String lclM = "updateAsrAfterAction";
		// The copy is taken before setProblemState(false), so it still carries the open state.
		AbleAgentSituationReport oldAsr = new AbleAgentSituationReport (asr);
		oldAsr.setResultsSummary (null);
		oldAsr.setResponseTaken (null);
		asr.setProblemState (false);
		updateAbleAgentSituationReport (oldAsr, asr);
	}
	
	/**
	 * The arguments are interleaved by kind: minute then hour for no time, then for long time,
	 * then for formatted time. The AESTA_SummaryString message must expect them in that order.
	 */
	private void updateAgentSummaryString () throws AbleException
	{
		setAgentSummary(new AbleMessageContainer("AESTA_SummaryString", new Object[]{new Long(minuteNoTime), new Long(hourNoTime),new Long(minuteLongTime), new Long(hourLongTime), new Long(minuteFormatTime), new Long(hourFormatTime)}, "com.ibm.able.platform.AblePlatformMessageBundle"));
		
		((JasBean) myJasAgentDescription).set("com.ibm.able.platform.agent-summary", getAgentSummary ());


		// The summary is written to the JAS description before the directory service is updated,
		// so the directory receives the new value.
		this.updateDescriptionWithAgentDirectoryService();
	}
	
	/**
	 * The key is checked only when security is on. With security off, every caller passes.
	 */
	protected void authenticateAndAuthorizeCaller (AbleAgentSituationReport asr, AbleSecureKey key) throws AbleException 
	{
		String lclM = "authenticateAndAuthorizeCaller";

		//When security is on, verify the caller's key and trust level before the request is answered.
		if (Able.Preferences.isSecure ())
		{
			try
			{
				mySecSppt.verifyKey(key);
				mySecSppt.verifyTrustLevel(key, lclM);
			}
			catch (Exception e)
			{
				AbleMessageContainer description = new AbleMessageContainer(e.getLocalizedMessage());
				AbleMessageContainer action = new AbleMessageContainer("AESDA_RequestDescription", new Object[]{asr.getCapability().getName(), asr.getSituation().getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
				AbleMessageContainer summary = new AbleMessageContainer("AESDA_ResponseNotTaken",  new Object[]{asr.getResponseTaken()}, "com.ibm.able.platform.AblePlatformMessageBundle");
				
				// A failure while writing history is ignored, so the original verification error
				// is the one that gets thrown.
				try
				{
					logHistory (description, action, summary);
				}
				catch (Exception ex)
				{
					// Exception occured writing to the history log.  So there really isn't anything
					// the agent can do at this point. 
				}

				if (Able.TraceLog.isLogging ())
				{
					logger.text (4L, this, lclM, e.getLocalizedMessage());
				}
				// Only the message of the verification failure is kept. The original exception
				// type is dropped.
				throw new AbleException(e.getLocalizedMessage());
			}
		}
	}
	
	protected void validateRequest (AbleAgentSituationReport reportToValidate) throws AbleException
	{
		String lclM = "validateRequest";
		// Duplicate requests never expire.
		if (reportToValidate.getSituation().getSituationIdentifier().equals(DUP_HOUR_REQ_SITUATION_ID) || reportToValidate.getSituation().getSituationIdentifier().equals(DUP_MINUTE_REQ_SITUATION_ID)   )
		{
			//duplicate requests are not checked for expiration.
		}
		else
		{
			// Minute-change requests expire after 180,000 ms, which is 3 × 60,000, or 3 minutes.
			// Hour-change requests expire after 360,000 ms, which is 6 minutes. Any other
			// situation keeps 0 and is rejected when created before the current millisecond.
			long expireTime = 0;
			if (reportToValidate.getSituation().getSituationIdentifier().equals(MINUTE_CHANGED_SITUATION_ID))
			{
				// give it three minutes before the request is no longer valid.
				expireTime = 180000;
			}
			else if (reportToValidate.getSituation().getSituationIdentifier().equals(HOUR_CHANGED_SITUATION_ID))
			{
				expireTime = 360000;
			}
			// reject anything older than the expire time.
			if (reportToValidate.getTimeCreated() < (System.currentTimeMillis() - expireTime) )
			{		
				AbleMessageContainer description = new AbleMessageContainer("AESTA_RequestNotValidated", new Object[]{reportToValidate.getSituation().getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
				AbleMessageContainer action = new AbleMessageContainer("AESDA_RequestDescription", new Object[]{reportToValidate.getCapability().getName(), reportToValidate.getSituation().getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
				AbleMessageContainer summary = new AbleMessageContainer("AESDA_ResponseNotTaken",  new Object[]{reportToValidate.getResponseTaken()}, "com.ibm.able.platform.AblePlatformMessageBundle");
				
				try
				{
					logHistory (description, action, summary);
				}
				catch (Exception e)
				{
					// Exception occured writing to the history log.  So there really isn't anything
					// the agent can do at this point. 
				}	
				
				AbleMessageContainer error = new AbleMessageContainer("AESTA_RequestNotValidated", new Object[]{reportToValidate.getSituation().getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
				String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());
	
				if (Able.TraceLog.isLogging ())
				{
					logger.text (4L, this, lclM, lclMsg);
				}
				throw new AbleException(error,  lclMsg);
			}
		}
	}
	
	protected void _answerRequest (AbleAgentSituationReport agentReport, AbleSecureKey key)
	{
		String lclM = "_answerRequest";
		try
		{
			AbleMessageContainer requestor;
			
			// setup requestor to be the name of the VAN of the entity who sent the request (if secure is set to on)
			// and a default message if Security is turned off. 
			if (key == null)
			{
				requestor = new AbleMessageContainer("AESDA_RequestorWhenSecurityIsOff", null, "com.ibm.able.platform.AblePlatformMessageBundle");
			}
			else
			{
				requestor = new AbleMessageContainer(key.getVan().getVanOfInitiator().getKerbPrincipal());
			}
			// log the fact that someone is trying to answer the request.
			AbleMessageContainer description = new AbleMessageContainer("AESDA_RequestorTryingToAnswerRequest", new Object[]{requestor, this.getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
			AbleMessageContainer action = new AbleMessageContainer("AESDA_RequestDescription", new Object[]{agentReport.getCapability().getName(), agentReport.getSituation().getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
			AbleMessageContainer summary = new AbleMessageContainer("AESDA_ResponseTaken",	 new Object[]{agentReport.getResponseTaken ()}, "com.ibm.able.platform.AblePlatformMessageBundle");
			this.logHistory(description, action, summary);
			
			// The true flag makes the action methods update the existing logged ASR rather than
			// log a new one.
			doAction (agentReport.getSituation().getSituationIdentifier(), agentReport, true);
			
		}
		catch (AbleException re)
		{
			logException (lclM,re);
			AbleMessageContainer description = new AbleMessageContainer("AESDA_ErrorProcessingAnswer", new Object[]{this.getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
			AbleMessageContainer action = new AbleMessageContainer("AESDA_RequestDescription", new Object[]{agentReport.getCapability().getName(), agentReport.getSituation().getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
			AbleMessageContainer summary = new AbleMessageContainer("AESDA_ProcessingFailure",	 null, "com.ibm.able.platform.AblePlatformMessageBundle");
			try
			{
			logHistory(description, action, summary);
			}
			catch (Exception e)
			{
				// Exception occured writing to the history log.  So there really isn't anything
				// the agent can do at this point. 
			}
			
		}
	}	
	
	protected void authorizeCapabilityChangeRequest (AbleSecureKey key) throws AbleException
	{
		String lclM = "authorizeCapabilityChangeRequest";
		if (Able.Preferences.isSecure())
		{
			// A true result from compareTrustLevel blocks the change. That check runs only when
			// security is on; otherwise every capability change is allowed.
			if (AblePlatform.Preferences.compareTrustLevel(myVerifiableAgentName.getLevel(), 4, key.getVan().getLevel()))
			{
				AbleMessageContainer description =  new AbleMessageContainer("AESDA_CapChangeRequestNotAuthorized", new Object[]{key.getVan().getName(), key.getVan().getLevel(), this.getName(), myVerifiableAgentName.getLevel()}, "com.ibm.able.platform.AblePlatformMessageBundle");
				AbleMessageContainer summary = new AbleMessageContainer("AESDA_CapabilityChangeRequestNotTaken", null, "com.ibm.able.platform.AblePlatformMessageBundle");
				try
				{
					this.logHistory (description, new AbleMessageContainer(""), summary);
			        }
				catch (Exception e)
				{
					// Exception occured writing to the history log.  So there really isn't anything
					// the agent can do at this point. 
				}
				
				AbleMessageContainer error = new AbleMessageContainer("CallerTrustLevelTooLowToRunMethod", new Object[]{key.getVan().getKerbPrincipal(), key.getVan().getLevel(), (lclM), myVerifiableAgentName.getLevel()}, "com.ibm.able.platform.AblePlatformMessageBundle");
			        String lclMsg = AblePlatform.NlsMsg(error.getMessageID(), error.getSubText());

				if (Able.TraceLog.isLogging ())
				{
					logger.text (4L, this, lclM, lclMsg);
				}
				throw new AbleException(error,  lclMsg);
			}
		}
	}
	
	//
	//  Customizer interface methods
	//  Customizer interface for GUI config panel.
	//
	protected String[] _getCustomizerInfo ()
	{
		// The entries come in threes: class names for the customizer and its data bean, followed
		// by a short name, then the same for the about panel.
		String [] result = {"com.ibm.able.platform.examples.EServerTemplateAgentCustomizer",
		                    "com.ibm.able.platform.examples.EServerTemplateAgentDataBean",
		                    "ESTACustomizer", "com.ibm.able.platform.examples.EServerTemplateAgentAboutPanel", 
		                    "com.ibm.able.platform.examples.EServerTemplateAgentAboutDataBean", 
		                    "ESTAAbout"};
		return result;
	}

	protected void _setCustomizerDataBean (Object dataBean, AbleSecureKey key) throws AbleException
	{
		// check authorization of client (trust level)
		if (Able.Preferences.isSecure())
		{
			// Only NamingException is converted here. Other exceptions from the verify calls
			// propagate unchanged.
			try
			{
				mySecSppt.verifyKey (key);
				mySecSppt.verifyTrustLevel(key, "_setCustomizerDataBean");
			}
			catch (NamingException ne)
			{
				throw new AbleException(ne.getLocalizedMessage());
			}
		}

		// set agent's customizable properties with the values in the data bean
		long oldSleepTime = getSleepTime();
		// The data bean must be an EServerTemplateAgentDataBean, or the cast throws. The new cycle
		// time is stored and applied at once. It also keeps the value used if lclInit runs again.
		long newSleepTime = (long ) ((EServerTemplateAgentDataBean) dataBean).getcycleTime();
		cycleTime = newSleepTime;
		setSleepTime( cycleTime);
		AbleMessageContainer description = new AbleMessageContainer("AESDA_SetCustomizerDataBean", new Object[]{this.getName()}, "com.ibm.able.platform.AblePlatformMessageBundle");
		AbleMessageContainer action = new AbleMessageContainer("");
		AbleMessageContainer summary = new AbleMessageContainer("AESDA_CycleTimeChanged",  new Object[]{new Long( oldSleepTime), new Long( newSleepTime)}, "com.ibm.able.platform.AblePlatformMessageBundle");
		
		try
		{
		// History is written after the sleep time has already changed, so a failure here does not
		// undo the change.
		this.logHistory (description, action, summary);
		}
		catch (Exception e)
		{
			// Exception occured writing to the history log.  So there really isn't anything
			// the agent can do at this point. 
		}
	}

	protected Object _getCustomizerDataBean () throws AbleException
	{
		// create a new data bean and set its values from the agent's current properties
		EServerTemplateAgentDataBean dataBean = new EServerTemplateAgentDataBean();
		dataBean.setcycleTime(cycleTime);
		return dataBean;
	}
	//
	//  About panel interface methods
	//
 	protected Object _getAboutDataBean () throws AbleException
	{
		// create a new data bean which about panel can use
		EServerTemplateAgentAboutDataBean dataBean = new EServerTemplateAgentAboutDataBean();
		dataBean.setAboutMessage("The AbleEServerTemplateAgent is a simple template agent that can be used as a tutorial when creating your own agents that are to be managed through the Intelligent Agents console.  It demonstrates how an agent would create a set of capabilities that could be managed through the console.  It includes a customization panel that can be used to alter agent settings and an about panel that will display information about the agent.  It also shows how an agent would use the Logging Service to log requests and history entries that can be displayed and responded to through the console.  It also makes use of many of the features available when developing agents using the ABLE framework.");
		return dataBean;
	}
}
