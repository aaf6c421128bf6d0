package com.ibm.able.jas.console;

import com.ibm.able.AbleException;
import com.ibm.able.AbleSocketFactory;
import com.ibm.able.platform.AbleAgentSituationReport;
import com.ibm.able.platform.AblePlatformServiceEvent;
import com.ibm.able.platform.AblePlatformServiceEventGenerator;
import com.ibm.able.platform.AblePlatformServiceEventListener;
import com.ibm.able.platform.AgentLoggingService;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.agent.AgentName;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceRoot;

// ====================================================================================
/**
 * the AhaLogsProxy is used to handle remote events coming from
 * the ABLE Logging Service. Listeners can register/deregister with this
 * proxy to receive updates about the Logging Service.
 * The filtering specific to a single instance of the listener is
 * done inside the proxy, rather than the service.<p>
 *
 * @see = AblePlatformServiceEvent
 * @see = AhaLoggingServiceSelectionCriteria
 */
public class AhaLogsProxy extends RemoteObject
      implements AblePlatformServiceEventListener, AhaServiceProxyEventGenerator
{

	private Vector m_aLogs = null;
	private int m_numCurrentRequests = 0;
	private ServiceRoot m_serviceRoot = null;
	private AhaDomainDescription m_domainDesc = null;
	private AgentLoggingService m_LoggingService = null;
	private Vector selectionCriteria = null;
	protected int [] refreshAllIndexList = new int [] {};
	// one thread at most, ended when idle, so events are handled in the order they came in
	private final ThreadPoolExecutor m_eventThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());


	//--------------------------------------------------------------------------------
	/**
	 * constructor.
	 * 
	 */
	public AhaLogsProxy() throws RemoteException
	{
	   super();
	   selectionCriteria = new Vector();

	}

	public void setDomainDescription( AhaDomainDescription domainDesc )
	{
		this.m_domainDesc = domainDesc;
	}

	//--------------------------------------------------------------------------------
	/**
	 * initialize.
	 * 
	 */
	public void initialize(ServiceRoot root) {
		// If we are setting a new root, unhook, then hook to new
		if (m_serviceRoot != null) {
			detachListeners();
		}
		m_serviceRoot = root;

		// Get the Logging Service
		m_LoggingService = (AgentLoggingService)m_serviceRoot.getService("agent-logging-service");


		try {
			// export this class as a listener
			final AbleSocketFactory factory = new AbleSocketFactory();
			try{
				UnicastRemoteObject.exportObject(this, 0, factory, factory);
			} catch (ExportException ee) {
				// ignored, the object may already be exported
			}

			// Register as a listener
			((AblePlatformServiceEventGenerator)m_LoggingService).addAblePlatformServiceEventListener(this);
			AhaTrace.logInformation("AhaLogsProxy:setServiceRoot:  attaching as a listener to the Logging Service");

			synchronized(this) {
			   boolean foundBadAgent = false;
			   m_aLogs = m_LoggingService.getAllLogs();
			   m_numCurrentRequests = 0;
			   for (int i=0; i<m_aLogs.size(); i++) {
				   if (((AbleAgentSituationReport)m_aLogs.elementAt(i)).getProblemState()) {
				     m_numCurrentRequests++;
				     foundBadAgent = true;
				   }
			   }
			   if (foundBadAgent) {
			      m_domainDesc.updateTreeIcon();
			   }
		    }

		} catch (RemoteException e) {
			AhaTrace.logError ("AhaLogsProxy.setServiceRoot(): ERROR attaching remote listener" + e);
		} catch (ServiceException se) {
			AhaTrace.logError ("AhaLogsProxy.setServiceRoot(): ERROR getting logs from Logging Service" + se);
		}
	}

	//--------------------------------------------------------------------------------
	/**
	 * returns a vector of AbleAgentSituationReport objects corresponding to
	 * the current (problem state = true) requests.
	 * 
	 */
	public Vector getCurrentRequests() {
		return getLogs(true, null);
	}

	public Vector getCurrentRequests(AgentName agentName) {
		return getLogs(true, agentName);
	}

	public Vector getHistory(AgentName agentName) {
		return getLogs(false, agentName);
	}

	private synchronized Vector getLogs(boolean which, AgentName agentName) {
		Vector logs = new Vector();
		AbleAgentSituationReport asr;
		for(int i=0; i<m_aLogs.size(); i++) {
			asr = (AbleAgentSituationReport)m_aLogs.get(i);
			if ((asr.getProblemState() == which) && (agentName == null || asr.getAgentName().equals(agentName)))
				logs.add(asr);
		}
		return logs;
	}


	//--------------------------------------------------------------------------------
	/**
	 * getLogAtIndex(): returns the AbleAgentSituationReport (ASR) at specified index
	 *
	 * @param idx The index among the logs with the requested problem state
	 * @param stateRequest The requested problem state
    * @return AbleAgentSituationReport at the index
	 */
	public AbleAgentSituationReport getLogAtIndex(int idx, boolean stateRequest)
	{
	   int countOfStates = 0;
	   int currIndex = 0;
	   AbleAgentSituationReport msg = null;

	   if (idx > m_aLogs.size())
	      return null;

	   while (countOfStates != (idx+1))
	   {
	   	  try {
	          msg = (AbleAgentSituationReport)m_aLogs.get(currIndex);
	   	  } catch (Exception e) {
	   	  	AhaTrace.logError("AhaLogsProxy.getLogAtIndex() - trying to update an ASR, but LogsProxy has changed.", e);
	   	  	return null;
	   	  }
          if (msg.getProblemState() == stateRequest)
          {
             countOfStates++;
          }
          currIndex++;
	   }  // end while

	   return msg;

	}  // end getLogAtIndex()



	//--------------------------------------------------------------------------------
	/**
	 * handleAblePlatformServiceEvent - The event handler for the logging service.
	 * comes in as received from the log proxy, processed, broadcasted to all
	 * log listeners.
	 * 
	 */
	public void handleAblePlatformServiceEvent(final AblePlatformServiceEvent theEvent)
		throws RemoteException {

		// Process the event on a separate thread, after the events before it
		m_eventThread.execute(new Runnable () {
			public void run () {
				handleAblePlatformServiceEvent_(theEvent);
			}
		});
	}

	private void handleAblePlatformServiceEvent_(AblePlatformServiceEvent supportEvent)
	{
		AhaTrace.logInformation("AhaLogsProxy:handleAblePlatformServiceEvent_() Received event from the Logging Service: " + supportEvent.getEventId() );

		switch ( supportEvent.getEventId() ) {
			case AblePlatformServiceEvent.ALS_LOGGED_AGENT_SITUATION_REPORT: // a log was added
				synchronized (this) {
					m_aLogs.add( supportEvent.getEventObject1() );
					if(((AbleAgentSituationReport)supportEvent.getEventObject1()).getProblemState()){
						m_numCurrentRequests++;
						if (m_numCurrentRequests == 1)
							m_domainDesc.updateTreeIcon();
					}
				}
				notifyAhaServiceProxyEventListeners(supportEvent, new int[] {-1}, null);
				break;

			case AblePlatformServiceEvent.ALS_REMOVED_AGENT_SITUATION_REPORT: // a vector of logs was deleted
				Vector requestsr = (Vector) supportEvent.getEventObject1();
				for(int i=0; i<requestsr.size(); i++){
					synchronized (this) {
						removeCurrentRequest((AbleAgentSituationReport)requestsr.get(i));
						if(((AbleAgentSituationReport)requestsr.get(i)).getProblemState()){
							m_numCurrentRequests--;
							if (m_numCurrentRequests == 0)
								m_domainDesc.updateTreeIcon();
						}
					}
					notifyAhaServiceProxyEventListeners(new AblePlatformServiceEvent(
						supportEvent.getEventSource(),
						 supportEvent.getEventId(),
						 supportEvent.getEventDescription(),
						 requestsr.get(i), 
						 supportEvent.getEventObject2()), new int[] {-1}, null);
				}
				break;

			case AblePlatformServiceEvent.ALS_UPDATED_AGENT_SITUATION_REPORT: // a log was replaced by an updated one
				AbleAgentSituationReport oldRequest = (AbleAgentSituationReport) supportEvent.getEventObject1();
				AbleAgentSituationReport newRequest = (AbleAgentSituationReport) supportEvent.getEventObject2();
				int index = -1;
				synchronized (this) {
					index = removeCurrentRequest( (AbleAgentSituationReport)supportEvent.getEventObject1() );
					m_aLogs.insertElementAt( newRequest, index );
					boolean force = false;
					if (oldRequest.getProblemState())
						if (!newRequest.getProblemState()) {
							m_numCurrentRequests--;
							if (m_numCurrentRequests == 0)
								force =true;
						} else {}
					else if (newRequest.getProblemState()) {
							m_numCurrentRequests++;
							if (m_numCurrentRequests == 1)
								force =true;
						} else {}
					if (force) {
						m_domainDesc.updateTreeIcon();
					}
				}
				notifyAhaServiceProxyEventListeners(supportEvent, new int[] {index}, null);
				break;

			default:
				AhaTrace.logError ("AhaLogsProxy.handleAblePlatformServiceEvent_(): Invalid event type: " + supportEvent.getEventId());
				return;
		}

	}

	private int removeCurrentRequest( AbleAgentSituationReport requestToRemove ) {
		int index = -1;
		AbleAgentSituationReport currentlyListed;

		for (int i=0; i<m_aLogs.size(); i++)
		{
			currentlyListed = (AbleAgentSituationReport)m_aLogs.get(i);

			if ( requestToRemove.equals(currentlyListed) )
			{
				index = i;
				m_aLogs.remove (i);
				break;
			}
		}
		return index;
	}
	/**
	 * addAhaServiceProxyEventListener: adds an Aha Listener wishing to get Logging Service updates
	 * @param criteria the AhaLoggingServiceSelectionCriteria for this listener
	 * @see AhaLoggingServiceSelectionCriteria
	 */
	public void addAhaServiceProxyEventListener(AhaListenerSelectCriteria criteria) {
		if (criteria instanceof AhaLoggingServiceSelectionCriteria) {
			AhaTrace.logInformation("Adding an AhaServiceProxyEventListener to AhaLogsProxy");
			selectionCriteria.add(criteria);
		} else {
			AhaTrace.logError("AhaLogsProxy.addAhaServiceProxyEventListener(): criteria is not of type: AhaLoggingServiceSelectionCriteria");
		}
	}

	/**
	 * removeAhaServiceProxyEventListener: removes an Aha Listener no longer wishing to get updates
	 * @param listener the AhaServiceProxyEventListener to remove
	 */
	public void removeAhaServiceProxyEventListener(AhaServiceProxyEventListener listener) {
		AhaTrace.logInformation("Removing an AhaServiceProxyEventListener from AhaLogsProxy: " + listener);
		for(int i=0; i<selectionCriteria.size(); i++) {
			if (listener.equals(((AhaLoggingServiceSelectionCriteria)selectionCriteria.get(i)).getListener())) {
				selectionCriteria.remove(i);
				return;
			}
		}
		// a listener that is not found is not an error
	}

	/**
	 * notifyAhaServiceProxyEventListeners(): notify ALL listeners that an update has occurred, in their specified context.
    *
	 * For each listener, check whether the update event matches its selection criteria and,
	 * if so, determine which index to send out.
	 */
	public void notifyAhaServiceProxyEventListeners(final AblePlatformServiceEvent theEvent, int [] indexList, AhaDescProxyEvent be) {
        int newListSize = indexList[0];
		for ( int i = 0; i < selectionCriteria.size(); i++ ) {
			// filter to see if this listener cares about this request event
			AhaLoggingServiceSelectionCriteria critter = (AhaLoggingServiceSelectionCriteria)selectionCriteria.get(i);
			AhaServiceProxyEventListener listener = critter.getListener();

			// notifications for --all-- problems
			if (critter.getNotificationType() == AhaLoggingServiceSelectionCriteria.LOGS_PROXY_CURRENTREQ_CHANGES_OF_AGENT ) {
				listener.handleAhaServiceProxyEvent(null, theEvent);
			} else {
				// check selection criteria
				boolean validEvent1 = false;
				boolean validEvent2 = false;
				if (critter.doesLogMatch( (AbleAgentSituationReport)theEvent.getEventObject1() )) {
					validEvent1 = true;
				}
				if (theEvent.getEventObject2() != null) {
					if (critter.doesLogMatch( (AbleAgentSituationReport)theEvent.getEventObject2() )) {
						validEvent2 = true;
					}
				}
				
				if ((validEvent1) && (validEvent2)){
					int [] updateThese = new int[1];
					switch( critter.getNotificationType() ) {
						case AhaLoggingServiceSelectionCriteria.LOGS_PROXY_ALL_CURRENT_REQUESTS: // problems
							int countIdx = 0;
							for( int j = 0; j < newListSize; j++) {
								AbleAgentSituationReport asr = (AbleAgentSituationReport)m_aLogs.get(j);
								// if the problem state is true, count it
								if (asr.getProblemState())
									countIdx++;
							}
							updateThese[0] = countIdx;
							break;
						case AhaLoggingServiceSelectionCriteria.LOGS_PROXY_HISTORY_OF_AGENT: // history for the agent
							countIdx = 0;
							for( int j = 0; j < newListSize; j++) {
								AbleAgentSituationReport asr = (AbleAgentSituationReport)m_aLogs.get(j);
								// if the problem state is false, count it
								if( asr.getProblemState() == false && asr.getAgentName().equals(critter.getAgentName()) )
									countIdx++;
							}

							updateThese[0] = countIdx;
							break;
						case AhaLoggingServiceSelectionCriteria.LOGS_PROXY_CURRENT_REQUESTS_OF_AGENT: // problems for the agent
							countIdx = 0;
							for( int j = 0; j < newListSize; j++) {
								AbleAgentSituationReport asr = (AbleAgentSituationReport)m_aLogs.get(j);
								// if the problem state is true, count it
								if( asr.getProblemState() == true && asr.getAgentName().equals(critter.getAgentName()) )
									countIdx++;
							}
							updateThese[0] = countIdx;
							break;
						default:
							AhaTrace.logError ("AhaLogsProxy.notifyAhaServiceProxyEventListeners(): Invalid notification type: " + critter.getNotificationType());
							updateThese = refreshAllIndexList;
						}
						
					listener.handleAhaServiceProxyEvent( updateThese, null );						
				} else if ((validEvent1) || (validEvent2)) {
					// a log transitioned in or out of being valid, so
					// refresh all
					listener.handleAhaServiceProxyEvent( refreshAllIndexList, null );
				} else {
					// event does not affect this listener
				}

 			}

		} // end for loop through all listeners
	}

	/**
     * detachListeners()
     *
	 * Detaches the listeners associated by this proxy
	 */
	public void detachListeners() {
		AhaTrace.logInformation("Detaching AhaLogsProxy as a listener to the Logging Service");
		if (m_LoggingService != null) {
			try {
				// remove the proxy as a listener from the Logging Service
				((AblePlatformServiceEventGenerator)m_LoggingService).removeAblePlatformServiceEventListener(this);
			} catch (AbleException e)
			{
				AhaTrace.logError ("AhaLogsProxy.detachListeners(): ERROR removing remote listener" + e);
			}
		}
	}

	/**
	 * getAllListeners(): return a vector of all selection criteria
    */
	public Vector getAllListeners() {
		return selectionCriteria;
	}


    /**
     * hasCurrentRequests()
     *
     * @return true if there are current requests (with problemState == true), else false
     */
    public boolean hasCurrentRequests( ) {
         if( m_numCurrentRequests > 0 ) {
            return true;
         }
         else {
            return false;
         }
    }

	/**
	 * cleanUp(): cleanup the proxy objects
    */
    public void cleanUp() {
	   m_aLogs = null;
	   m_numCurrentRequests = 0;
	   m_serviceRoot = null;
	   m_domainDesc = null;
	   m_LoggingService = null;
	   selectionCriteria = new Vector();

		try{
			UnicastRemoteObject.unexportObject(this, true);
		} catch (NoSuchObjectException nsoe) {}
    }
}
