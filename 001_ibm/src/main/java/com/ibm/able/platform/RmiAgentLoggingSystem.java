package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.sql.Date;
import java.sql.Time;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.service.ServiceProperties;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.naming.NamingException;

/**
 * The concrete implementation of an Agent Logging Service.
 * See the javadoc in the AgentLoggingService interface for
 * detailed Agent Logging Service documentation.
 */
public final class RmiAgentLoggingSystem extends AbleBasicService
                                      implements RmiAgentLoggingService, AblePersistenceSupportProcessor {


   private Vector Situations;                           // Definitions of all situations currently being logged
   private AblePersistenceSupport myPrstSppt;           // Local object to access Ables Persistence Service
   private AblePersistenceSupport myPrstSpptLog;        // Local object to access Ables Persistence Service,


   // This is a reference to the Agent Directory Service the logged agents are
   // registered with.  It is used to locate the agent when answering a request.
   private VerifiableAgentDirectoryService myVerifiableDirectoryService = null;
   private int historyLogMax = -1;
   
   
   // ctor
   // Throws
   //    Exception - if the service could not be created or bound to the registry.
   public RmiAgentLoggingSystem() throws Exception {
      super();
      ctorHelper();
      // Binding to the registry comes last, so remote callers only reach the service once
      // Situations and persistence are set up.
      bindServiceToRegistry();
   }


   // ctor
   // Parameters:
   //    ServiceProperties properties - the service properties for this service.
   // Throws
   //    Exception - if the service could not be created or bound to the registry.
   public RmiAgentLoggingSystem(ServiceProperties properties) throws Exception {
      super(properties);
      ctorHelper();
      bindServiceToRegistry();
   }


   // This method will return the host's default binding name for the agent logging service.
   // Returns
   //    the default host's binding name for the service
   public String getBindingName() {
      return("agent-logging-service");
   }


   // This method will allow another actor to become a listener to
   // this services events.
   // Parameters:
   //    Listener - The listener object, listening for this service's
   //               events.
   // Throws:
   //    AbleException - if there is a security violation.
   public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener listener)
   throws AbleException {
      super.addAblePlatformServiceEventListener(listener);
      // The listener is also stored in the persistence table, so it can be restored by
      // refreshLocalFromPersistence after a restart.
      if (myPrstSppt != null) {
         myPrstSppt.insert(new Serializable[] {(Serializable) listener});
      }
   }
 
 
   // This method will allow another actor to remove themself from
   // this services events.
   // Parameters:
   //    Listener - The listener object, currently listening for this 
   //               services events.
   // Throws:
   //    AbleException - if there is a security violation.
   public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener listener)
   throws AbleException {
      super.removeAblePlatformServiceEventListener(listener);
      if (myPrstSppt != null) {
         Map map = new HashMap();
         // Persistent rows are keyed by the first column, so deleting by that column removes this
         // listener's row.
         map.put(myPrstSppt.getTableColumnNames()[0], listener);
         myPrstSppt.delete(map);
      }
   }
 
 
   // This method will shut down the service and terminate
   // this service host connection.
   // Parameters:
   //    AbleSecureKey key - An authentication of the caller
   //             for security purpose. Can be null
   // Throws
   //    AbleException - if anything bad happens
   //    NamingException - if terminating the service fails.
   public void terminateService(AbleSecureKey key)
   throws AbleException, NamingException {
      String methodName = "terminateService";
 
      if (Able.Preferences.isSecure()) {
         // verify the key, then ...
         mySecSppt.verifyKey(key);
         // make sure caller has sufficient TrustLevel
         mySecSppt.verifyTrustLevel(key, methodName);
      }
      
      // Stop any existing worker threads that were accessing
      // the Ables persistence service.
      if (myPrstSppt != null) {
         myPrstSppt.quitAll();
      }
      if (myPrstSpptLog != null) {
         myPrstSpptLog.quitAll();
      }
      

      // This will generate a new key

      super.terminateService(Able.Preferences.isSecure()? mySecSppt.generateKey(key) : null);

   }


   // Restores internal datastructures before
   // this service is ready to use again
   // Parameters:
   //    AblePersistenceSupport    persistenceService  - the persistence service being used by this service
   //    Object[]                  entries             - the type specific entries to restore
   // Throws:
   //    Exception - if any problem refreshing occurs.
   public void refreshLocalFromPersistence(AblePersistenceSupport persistenceService, Object[] entries)
   throws Exception {
      String methodName = "refreshLocalFromPersistence";

      // Prelims

      if ( ( persistenceService != myPrstSppt) && (persistenceService != myPrstSpptLog)) {
         String errorMessage = AblePlatform.NlsMsg("PPSO_CallerMustMatchLocalPersistenceSupport", null);
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new NamingException(errorMessage);
      }

      // Extract all Situations data from persistence

      synchronized (Situations) {
         // Only rows from the main table are loaded into memory. A refresh from the text history
         // table reaches only the state change below.
         if (persistenceService == myPrstSppt) {
      	 	for(int cnt = 0 ;cnt < entries.length ; cnt++ ) {
      	 		// State 4 stops the restore early. The method then returns without the overflow
      	 		// trim and without moving to state 2.
      	 		if (getState() == 4) {
      	 		   return;
      	 		}
      	 		Object[] row = (Object[])entries[cnt];
         	  	if (row[0] instanceof AbleAgentSituationReport) {
         	  		// Duplicate rows and listeners that are already registered are skipped, so
         	  		// repeated refreshes do not create duplicate entries.
         	  		if (! Situations.contains(row[0]) ) {
         	  			  Situations.add(row[0]);
         	  	      myMsgLog.text(1L, this, methodName, 
         	  		  			AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence",
         	  		  				new Object[] {"AbleAgentSituationReport"}));
         	  	      if (myTrcLog.isLogging()) {
         	  	      	   myTrcLog.text(1048576L, this, methodName, ((AbleAgentSituationReport)row[0]).debugString());
         	  	      }
         	  		}
         	  	}
         	  	else
         	  	if (row[0] instanceof AblePlatformServiceEventListener) {
         	      if (! myServiceEventListeners.contains(row[0])) {
         	         myServiceEventListeners.add(row[0]);
         	         myMsgLog.text(1L, this, methodName, 
         	  		  			AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence",
         	  		  				new Object[] {"AblePlatformServiceEventListener"}));
         	      }
         	  	}
         	    else {
         	  	  myMsgLog.text(4L, this, methodName, 
         	  		  				AblePlatform.NlsMsg("PPS_UnexpectedTypeFromPersistence",
         	  		  									new Object[] {"com.ibm.able.platform.AbleAgentSituationReport, " +
         	  		  													  "com.ibm.able.platform.AblePlatformServiceEventListener"}));
         	  		  
         	    }
      	 	}
      	    // Restored history may already exceed history-log-max, so it is trimmed once after
      	    // loading.
      	    removeOverflowHistoryLogsForAllAgents(methodName);
       	}
      }
      
      // The service becomes ready, state 2, only after the restore finishes. A persisted service
      // starts in state 3, as set in ctorHelper.
      setState(2);
   	
   }

   // This method will log a single AbleAgentSituationReport to this local RMISytemLoggingService's
   // Log.  If a Persistence Service is provided, it will insert this report into the persistent
   // data as well.
   // Parameters:
   //    AbleAgentSituationReport situationReport - an Agent Situation description
   //    AbleSecureKey key - An authentication of the caller
   //             for security purpose. Can be null if security is off
   // Throws:
   //    AgentLoggingException - if the agent could not be logged for any reason.
   public void logAgentSituationReport(AbleAgentSituationReport situationReport, AbleSecureKey key)
   throws RemoteException, AgentLoggingException {
      // Prelims
      String methodName = "logAgentSituationReport";
      if ((situationReport == null) || (situationReport.getAgentName() == null)) {
         String errorMessage = situationReport == null ?  "Unable to log a null AbleAgentSituationReport" :
                                                          "Unable to log an AbleAgentSituationReport with a null AgentName";
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new AgentLoggingException(errorMessage);
      }

      if (Able.Preferences.isSecure()) {
         try {
            mySecSppt.verifyKey(key);

         } catch (Exception e) {
            String errorMessage = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
                              new Object[] {key==null ? "null" : key.getVan().getName(),
                                            key==null ? "null" : key.getExpriationID()});
            myMsgLog.text(4L, this, methodName, errorMessage);
            myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());

            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this, methodName, e);
            }
            throw new AgentLoggingException(errorMessage, e);
         }
      }

      // Every change to Situations and its persistence rows happens while holding the Situations
      // lock. This keeps the duplicate check, the inserts and the overflow trim atomic with
      // respect to other logging calls.
      synchronized (Situations) {

         // Make sure this is not a duplicate log.

         if (Situations.contains(situationReport)) {
            String errorMessage = AblePlatform.NlsMsg("LOG_ErrorLoggingSameLogTwice");
            myMsgLog.text(4L, this, methodName, errorMessage);
            if (myTrcLog.isLogging()) {
               myTrcLog.text(262144L, this, methodName, errorMessage);
            }
            throw new AgentLoggingException(errorMessage);
         }

         // Insert situationReport into the Log and Persistence services.

         if (myPrstSppt != null) {
            myPrstSppt.insert(new Serializable[] {situationReport});
         }

         if (myPrstSpptLog != null) {
            // Only history logs, which are not in a problem state, are written to the text history
            // table. Problem reports are kept only in the main table and in memory.
            if (! situationReport.getProblemState()) {
               long ltime = situationReport.getTimeCreated();
               // Joins the date and time parts of the creation timestamp into one value for the
               // DATETIME column, in the form "yyyy-mm-dd hh:mm:ss".
               String val = (new Date(ltime)).toString() + " " + (new Time(ltime)).toString();
               myPrstSpptLog.insert(new Serializable[] { myPrstSpptLog.nextId("ID"),
                                                         val,
                                                         situationReport.getAgentDescription(),
                                                         situationReport.getResponseTaken().toString(),
                                                         situationReport.getResultsSummary().toString()
                                    }
                                   );
            }
         }
         // The report is added to memory only after the persistence inserts, so a failed insert
         // leaves nothing new in Situations.
         Situations.add(situationReport);

         // Remove old overflow history logs...

         removeOverflowHistoryLogs(situationReport.getAgentName(), methodName);
      }

      // Now inform any listeners

      thenNotifyAblePlatformServiceEventListeners(
         this + ":" + methodName + "(): ",
         301,
         AblePlatform.NlsMsg("LOG_LoggedAgentSituationReport"),
         situationReport, null, myPrstSppt,
         myPrstSppt == null? null : myPrstSppt.getTableColumnNames()[0]
      );
   }


   // This method will update a single AbleAgentSituationReport to this local RMISytemLoggingService's
   // Log.  If a Persistence Service is provided, it will update this report in the persistent
   // data as well.
   // Parameters:
   //    AbleAgentSituationReport oldSituationReport - an already logged Agent Situation description
   //    AbleAgentSituationReport newSituationReport - an Agent Situation description
   //    AbleSecureKey key - An authentication of the caller
   //             for security purpose. Can be null if security is off
   // Throws:
   //    AgentLoggingException - if the agent could not be logged for any reason.
   public void updateAgentSituationReport(AbleAgentSituationReport oldSituationReport,
                                          AbleAgentSituationReport newSituationReport,
                                          AbleSecureKey key)
   throws RemoteException,  AgentLoggingException {
      // Prelims
      String methodName = "updateAgentSituationReport";
      if ((newSituationReport == null) || (newSituationReport.getAgentName() == null)) {
         String errorMessage = newSituationReport == null ?  "Unable to update to a null AbleAgentSituationReport" :
                                                          "Unable to update to an AbleAgentSituationReport with a null AgentName";
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new AgentLoggingException(errorMessage);
      }

      if (Able.Preferences.isSecure()) {
         try {
            mySecSppt.verifyKey(key);

         } catch (Exception e) {
            String errorMessage = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
                              new Object[] {key==null ? "null" : key.getVan().getName(),
                                            key==null ? "null" : key.getExpriationID()});
            myMsgLog.text(4L, this, methodName, errorMessage);
            myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());

            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this, methodName, e);
            }
            throw new AgentLoggingException(errorMessage, e);
         }
      }

      synchronized (Situations) {

         // Make sure original is already logged 

         if (!Situations.contains(oldSituationReport)) {
            String errorMessage = AblePlatform.NlsMsg("LOG_ErrorAbsentLog",new Object[]{methodName});
            myMsgLog.text(4L, this, methodName, errorMessage);
            if (myTrcLog.isLogging()) {
               myTrcLog.text(262144L, this, methodName, errorMessage);
            }
            throw new AgentLoggingException(errorMessage);
         }

         // Make sure the new report is not already logged.

         if (Situations.contains(newSituationReport)) {
            String errorMessage = AblePlatform.NlsMsg("LOG_ErrorUpdatingToExistingLog");
            myMsgLog.text(4L, this, methodName, errorMessage);
            if (myTrcLog.isLogging()) {
               myTrcLog.text(262144L, this, methodName, errorMessage);
            }
            throw new AgentLoggingException(errorMessage);
         }

         // Ensure this is a problem update

         if (!oldSituationReport.getProblemState()) {
            String errorMessage = AblePlatform.NlsMsg("LOG_ErrorUpdatingHistoryLog");
            myMsgLog.text(4L, this, methodName, errorMessage);
            if (myTrcLog.isLogging()) {
               myTrcLog.text(262144L, this, methodName, errorMessage);
            }
            throw new AgentLoggingException(errorMessage);
         }

         // Make sure Agent owns the data being updated
         if (Able.Preferences.isSecure() &&
        	   (oldSituationReport.getAgentName() instanceof VerifiableAgentName))
         {
            // Only the agent that created a problem report may update it. Under security the key
            // is assumed non-null here, because verifyKey above has already accepted it.
            if (! oldSituationReport.getAgentName().equals(key.getVan())) {
               String errorMessage = AblePlatform.NlsMsg("LOG_RequestNotAuthorized", new Object[]{methodName});
               myMsgLog.text(4L, this, methodName, errorMessage);
               if (myTrcLog.isLogging()) {
                  myTrcLog.text(262144L, this, methodName, errorMessage);
               }
               throw new AgentLoggingException(errorMessage);
            }
         }

         // update newSituationReport into the Log and Persistence services.

         if (myPrstSppt != null) {
            Map map = new HashMap();
            map.put(myPrstSppt.getTableColumnNames()[0], newSituationReport);
            Map old = new HashMap();
            old.put(myPrstSppt.getTableColumnNames()[0], oldSituationReport);
            myPrstSppt.update(map,old);
         }

         // The memory swap follows the persistence update, so a failed update leaves the old
         // report in place.
         Situations.remove(oldSituationReport);
         Situations.add(newSituationReport);

         thenNotifyAblePlatformServiceEventListeners(
                                      this + ":" + methodName + "(): ",
            						   303,
            						   AblePlatform.NlsMsg("LOG_UpdatedAgentSituationReport"),
            						   oldSituationReport, newSituationReport,myPrstSppt,
            						   myPrstSppt == null? null : myPrstSppt.getTableColumnNames()[0]
         );
         
         // Remove old overflow history logs...

         removeOverflowHistoryLogs(newSituationReport.getAgentName(), methodName);
        
      }
   }


   // This method will remove a list of duplicate AbleAgentSituationReports (logs) from
   // this local service, and its Persistence Service (if any).
   // Parameters:
   //    Vector remove - a vector of AbleAgentSituationReport logs to remove
   //    AbleSecureKey key - An authentication of the caller
   //              for security purpose. Can be null if security is off
   // Throws:
   //    AgentLoggingException - if this service is not storing any of the provided logs.
   public void removeAgentSituationReports(Vector remove, AbleSecureKey key)
   throws RemoteException, AgentLoggingException {
      // Prelims
      String methodName = "removeAgentSituationReports";
      if (remove == null) {
         String errorMessage = "Error removing AbleAgentSituationReports with a null remove Vector";
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new AgentLoggingException(errorMessage);
      }

      synchronized (Situations) {
         // Make sure all situations to be removed are being stored
         for (int i = 0; i < remove.size(); i++) {
            AbleAgentSituationReport tempReport = (AbleAgentSituationReport)remove.get(i);
            if (! Situations.contains(tempReport)) {
               String errorMessage = AblePlatform.NlsMsg("LOG_ErrorAbsentLog", new Object[]{methodName});
               myMsgLog.text(4L, this, methodName, errorMessage);
               if (myTrcLog.isLogging()) {
                  myTrcLog.text(262144L, this, methodName, errorMessage);
               }
               throw new AgentLoggingException(errorMessage);
            }
         }

         // Problem logs can only be removed by their creators,
         // History logs can be removed by anyone with sufficent trust

         if (Able.Preferences.isSecure()) {
            try {
               mySecSppt.verifyKey(key);

            } catch (Exception e) {
		      String errorMessage = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
		                        new Object[] {key==null ? "null" : key.getVan().getName(),
	                                          key==null ? "null" : key.getExpriationID()});
               myMsgLog.text(4L, this, methodName, errorMessage);
               myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());

               if (myTrcLog.isLogging()) {
                  myTrcLog.exception(262144L, this, methodName, e);
               }
               throw new AgentLoggingException(errorMessage, e);
            }

	        // Make sure Agent owns the data being removed
	        for (int i = 0; i < remove.size(); i++) {
	           AbleAgentSituationReport report = (AbleAgentSituationReport)remove.get(i);
	           if (report.getAgentName() instanceof VerifiableAgentName) {
	              // Problem logs may be removed only by their owner. History logs may be removed
	              // by any caller whose trust level is at least that of the owning agent.
	              if (report.getProblemState()) {
	                 if (! report.getAgentName().equals(key.getVan())) {
                        String errorMessage = AblePlatform.NlsMsg("LOG_RequestNotAuthorized", new Object[]{methodName});
                        myMsgLog.text(4L, this, methodName, errorMessage);
                        if (myTrcLog.isLogging()) {
                           myTrcLog.text(262144L, this, methodName, errorMessage);
                        }
                        throw new AgentLoggingException(errorMessage);
                     }
	              }
	              else {
	                 // Ensure callers trust level is at or higher than that of the current trust level
                     // of the agent whose history log this is.
    	             VerifiableAgentName ovan = (VerifiableAgentName)report.getAgentName();
	                 if (AbleSecuritySupport.lowerTrustLevelLogged(ovan, key, methodName)) {
 	                    String lowerMessage = AblePlatform.NlsMsg("CallerTrustLevelTooLowToRunMethod",
			                                                         new Object[] {  key.getVan().getKerbPrincipal(),
                                                                                 key.getVan().getLevel(),
                                                                                 methodName,
                                                                                 ovan.getLevel()
                                                                              }
                                               );
                        myMsgLog.text(4L, this, methodName, lowerMessage);
                        if (myTrcLog != null) {
                           myTrcLog.text(262144L, this, methodName, lowerMessage);
				        }
                        throw new AgentLoggingException(lowerMessage);
    		         }
    	      	  }
	           }
	        }
        }

        // Remove all situations which are to be deleted
        for (int i = 0; i < remove.size(); i++) {
           AbleAgentSituationReport tempReport = (AbleAgentSituationReport)remove.get(i);
           if (myPrstSppt != null) {
              Map map = new HashMap();
              map.put(myPrstSppt.getTableColumnNames()[0], tempReport);
              myPrstSppt.delete(map);
           }
           Situations.remove(tempReport);
        }
      }

      // Now notify all Service Event Listeners
      thenNotifyAblePlatformServiceEventListeners(
         this + ":" + methodName + "(): ",
         302,
         AblePlatform.NlsMsg("LOG_RemovedAgentSituationReport"),
         remove, null,myPrstSppt,
         myPrstSppt == null? null : myPrstSppt.getTableColumnNames()[0]
      );
   }


   // This method will return a list of all AbleAgentSituationReport's currently
   // being logged by this service.
   // Returns:
   //    Vector - with all AbleAgentSituationReport's being logged by this service
   // Throws
   //    RemoteException - Java RMI identifier for communications problem
   public Vector getAllLogs()
   throws RemoteException {

      // Returns the live Vector. A local caller that changes it bypasses the Situations lock and
      // persistence, and iterating it while logging goes on is not synchronized.
      return(Situations);
   }


   // This method will return a list of all AbleAgentSituationReport's currently
   // being logged by this service, that indicates an unresolved problem state.
   // Returns:
   //    Vector - with all unresolved AbleAgentSituationReport's being logged by
   //            this service
   // Throws
   //    RemoteException - Java RMI identifier for communications problem
   public Vector getAllProblems()
   throws RemoteException {

      // Builds a new Vector each call, so callers get a snapshot of the unresolved reports that
      // later logging does not change.
      Vector unresolved = new Vector();

      synchronized (Situations) {
         for (int i = 0; i < Situations.size(); i++) {
            AbleAgentSituationReport tempReport = (AbleAgentSituationReport)Situations.get(i);
            if (tempReport.getProblemState()) {
               unresolved.add(tempReport);
            }
         }
      }

      return(unresolved);
   }


   // This method will return a list of all AbleAgentSituationReport's currently
   // being logged by this service, from the history log, that have been created
   // by the agent with the provided agent name.
   // Parameters:
   //    AgentName name - the name of the Agent whose history logs should be returned
   // Returns:
   //    Vector - contains all AbleAgentSituationReport's from the agents history logs.
   // Throws
   //    RemoteException - Java RMI identifier for communications problem
   public Vector getAgentHistory(AgentName name)
   throws RemoteException {

      return(getLogs(name, false));
   }


   // This method will return a list of all AbleAgentSituationReport's currently
   // being logged by this service, from the unsolved problem log, that have been
   // created by the agent with the provided agent name.
   // Parameters:
   //    AgentName name - the name of the Agent whose problem logs should be returned
   // Returns:
   //    Vector - contains all AbleAgentSituationReport's from the agents problem logs.
   // Throws
   //    RemoteException - Java RMI identifier for communications problem
   public Vector getAgentProblems(AgentName name)
   throws RemoteException {

      return(getLogs(name, true));
   }


   // helper method to retrieve an agent's logs
   private Vector getLogs(AgentName agentname, boolean problems) {
      String methodName = "getLogs";
      Vector desired = new Vector();

      synchronized (Situations) {
         for (int i = 0; i < Situations.size(); i++) {
            AbleAgentSituationReport tempReport = (AbleAgentSituationReport)Situations.get(i);
            // Assumes every stored report has a non-null agent name. Logging and updating reject
            // reports without one.
            if (tempReport.getAgentName().equals(agentname)) {
               if (problems? tempReport.getProblemState() : !tempReport.getProblemState()) {
                  desired.add(tempReport);
               }
            }
         }
      }
      return(desired);
   }


   // This method will answer an problem that was previously logged by
   // this logging service.  The Solution field of the provided log should be
   // filled in.
   // Parameters:
   //    AbleAgentSituationReport - the problem to provide an answer to
   //    AbleSecureKey key - An authentication of the caller
   //             for security purpose. Can be null if security is off
   // Throws:
   //    AgentLoggingException - when this service has a problem loggin an answer to
   //                           to an agents request.
   public void answerAgentRequest(AbleAgentSituationReport problem, AbleSecureKey key)
   throws AbleException, RemoteException, AgentLoggingException {
      // Prelims
      String methodName = "answerAgentRequest";
      if (problem == null) {
         String errorMessage = "Unable to answer a request with a null AbleAgentSituationReport";
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new AgentLoggingException(errorMessage);
      }

      // allow anything with a key to attempt to answer a problem

      if (Able.Preferences.isSecure()) {
         try {
            mySecSppt.verifyKey(key);

         } catch (Exception e) {
            String errorMessage = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
                              new Object[] {key==null ? "null" : key.getVan().getName(),
                                            key==null ? "null" : key.getExpriationID()});
            myMsgLog.text(4L, this, methodName, errorMessage);
            myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());

            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this, methodName, e);
            }
            throw new AgentLoggingException(errorMessage, e);
         }
      }
      
      // Check that this situation report is indeed an outstanding problem, matching
      // every field except the response taken.

      AbleAgentSituationReport tempSearch = new AbleAgentSituationReport(problem);
      // Clearing the response taken in the template makes search ignore that field, so an answered
      // copy of a problem still matches the stored problem, which has no response yet.
      tempSearch.setResponseTaken(null);
      // A stored entry matches only if its problem state equals problem.getProblemState(), because
      // search compares that flag even for templates. A history-state report therefore finds
      // nothing here and fails with the absent-log error before the history check below.
      Vector search = search(tempSearch);
      if (search.isEmpty()) {
         String errorMessage = AblePlatform.NlsMsg("LOG_ErrorAbsentLog", new Object[]{methodName});
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new AgentLoggingException(errorMessage);
      }

      if (!problem.getProblemState()) {
         String errorMessage = "History logs may not be used to answer a request";
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new AgentLoggingException(errorMessage);
      }

      // OK.  The log being answered is in this service logging database.

      AblePlatformAgent responsibleAgent = null;

      try {
         // Use the Agent logging services service properties to find the agent
         // directory service on the same service host.

         myVerifiableDirectoryService = (VerifiableAgentDirectoryService)
                                               AblePlatform.getService(
                                                                (String) myServiceProperties.get("javax.agent.service.ip.service-port"),
                                                                "agent-directory-service");

         AgentDescription description = myVerifiableDirectoryService.createAgentDescription();
         description.setAgentName(problem.getAgentName());

	 AgentDescription directory[] = null;

	 // search for the agent in the directory service

	 try {
	   directory = myVerifiableDirectoryService.search(description);

	   // An empty directory result is turned into an exception so it shares the catch path below
	   // with a failed search.
	   if (directory.length <= 0) {
	     throw new Exception(AblePlatform.NlsMsg("LOG_NoMatchingDesc"));
	   }

	 } catch (Exception e) {
	   String errorMessage = AblePlatform.NlsMsg("LOG_UnableToLocateAgent");
	   myMsgLog.text(4L, this, methodName, errorMessage);
	   myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());
	   if (myTrcLog.isLogging()) {
	     myTrcLog.exception(262144L, this, methodName, e);
	   }
	   throw new AgentLoggingException(errorMessage);
	 }
	 // Only the first matching directory entry is used, even if several descriptions match the
	 // agent name.
	 Locator[] locators = directory[0].getLocators();

	 // first get any able local agents
	 Vector localLocators = new Vector();
	 Vector naming = new Vector();
	 for(int i = 0; i < locators.length; i++)
	 {
	 	// Locators of the able-direct type are tried first, since they hold the agent object in
	 	// the same process. The other locators are treated as RMI addresses and looked up through
	 	// Naming.
	 	if(locators[i].getType().equalsIgnoreCase("com.ibm.able.platform.able-direct-locator")) {
	 	   localLocators.add(locators[i]);
	 	}
	 	else {
	 	   naming.add(locators[i]);
	 	}
	 }

	 for(int i = 0; i < localLocators.size(); i++ ) {
	     responsibleAgent = (AblePlatformAgent)
	 			 		     ((Locator)localLocators.get(i)).get("com.ibm.able.platform.able-direct-object");
	     if( responsibleAgent != null ) break;
	 }

	 if( responsibleAgent == null ) {

	    for(int i = 0; i < naming.size(); i++ ) {
	 	   Locator locator = (Locator)naming.get(i);
	       try {
	   	   	  responsibleAgent = (AblePlatformAgent)Naming.lookup(locator.getAddress());
	   	      if( responsibleAgent != null ) break;

	   	   } catch(Exception e) {
	   	     // A lookup failure is fatal only on the last locator. Earlier failures fall through
	   	     // to the next address.
	   	     if(i >= naming.size() - 1) {
	               throw new RemoteException(e.getLocalizedMessage());
	   	     }
	   	     //else try the next locator
	   	   }
	    }

	    if( responsibleAgent == null ) {
               String errorMessage = AblePlatform.NlsMsg("LOG_UnableToLocateAgent");
               myMsgLog.text(4L, this, methodName, errorMessage);
               if (myTrcLog.isLogging()) {
                  myTrcLog.text(262144L, this, methodName, errorMessage);
               }
               throw new AgentLoggingException(errorMessage);
	    }
	 }

         // Answer me, my responsible Agent.

         AbleSecureKey agentKey = null;
         if (Able.Preferences.isSecure()) {
            agentKey = mySecSppt.generateKey(key);
         }
         responsibleAgent.handleAnsweredRequest(problem, agentKey);
      }

      catch (RemoteException e) {
         myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());
         if (myTrcLog.isLogging()) {
            myTrcLog.exception(262144L, this, methodName, e);
         }
         // A ServerException that wraps an AbleException is unwrapped so the caller sees the
         // agent's own AbleException, not the RMI wrapper.
         if ((e instanceof ServerException) && (e.detail instanceof AbleException)) {
            throw (AbleException)e.detail;
         } 
         if ((Object) e instanceof AbleException) {
            throw (AbleException)(Object)e;
         }
         else {
            throw new AgentLoggingException(e.detail == null ? e.getLocalizedMessage()
                                                             : e.detail.getLocalizedMessage(), e);
         }
      }
      catch (NamingException e) {
         String errorMessage = AblePlatform.NlsMsg("SecOn_SecureKeyNotGenerated");
         myMsgLog.text(4L, this, methodName, errorMessage);
         myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());

         if (myTrcLog.isLogging()) {
            myTrcLog.exception(262144L, this, methodName, e);
         }
         throw new AgentLoggingException(errorMessage, e);
      }
   }


   // This method will remove all logs of the agent with the provided agent name
   // from this service, and its Persistence Service (if any).
   // Parameters:
   //    AgentName name - the name of the Agent whose logs should be removed
   //    AbleSecureKey key - An authentication of the caller
   //              for security purpose. Can be null if security is off
   // Throws:
   //    AgentLoggingException - if the name is null or the key could not be verified.
   public void removeAgentLogs(AgentName name, AbleSecureKey key)
   throws RemoteException, AgentLoggingException {
      // Prelims
      String methodName = "removeAgentLogs";
      if (name == null) {
         String errorMessage = "Unable to remove agent logs of a null AgentName";
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new AgentLoggingException(errorMessage);
      }

      if (Able.Preferences.isSecure()) {
         try {
            mySecSppt.verifyKey(key);

         } catch (Exception e) {
            String errorMessage = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
                              new Object[] {key==null ? "null" : key.getVan().getName(),
                                            key==null ? "null" : key.getExpriationID()});
            myMsgLog.text(4L, this, methodName, errorMessage);
            myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());

            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this, methodName, e);
            }
            throw new AgentLoggingException(errorMessage, e);
         }
      }

      synchronized (Situations) {
         Vector removed = new Vector();
         for (int i = 0; i < Situations.size(); i++) {
            AbleAgentSituationReport tempReport = (AbleAgentSituationReport)Situations.get(i);
            if (tempReport.getAgentName().equals(name)) {
               // Only the owning agent may remove its logs; others are skipped
               if (Able.Preferences.isSecure() &&
                   (tempReport.getAgentName() instanceof VerifiableAgentName)) {
                  // This cast is reached only for an agent name that is a VerifiableAgentName.
                  // The key is read without a null check, because the verifyKey call above
                  // must already have accepted it.
                  VerifiableAgentName ovan = (VerifiableAgentName)tempReport.getAgentName();
                  if (ovan != null && ! ovan.equals(key.getVan())) {
                     String errorMessage = AblePlatform.NlsMsg("LOG_RequestNotAuthorized", new Object[]{methodName});
                     myMsgLog.text(4L, this, methodName, errorMessage);
                     if (myTrcLog.isLogging()) {
                        myTrcLog.text(262144L, this, methodName, errorMessage);
                     }
                     // A report owned by another agent is skipped rather than rejected, so the
                     // call still removes the logs it may remove and reports only those to
                     // listeners.
                     continue;
                  }
               }
               // Stepping i back after the removal keeps the loop from skipping the element that
               // has just shifted into slot i.
               Situations.remove(i--);
               if (myPrstSppt != null) {
                  Map map = new HashMap();
                  map.put(myPrstSppt.getTableColumnNames()[0], tempReport);
                  myPrstSppt.delete(map);
               }
               removed.add(tempReport);
            }
         }

         thenNotifyAblePlatformServiceEventListeners(
            this + ":" + methodName + "(): ",
            302,
            AblePlatform.NlsMsg("LOG_RemovedAgentSituationReport"),
            removed, null, myPrstSppt,
            myPrstSppt == null? null : myPrstSppt.getTableColumnNames()[0]
         );
      }
   }


   // helper method to set up persistence and the history log limit
   // of this Agent Logging Service
   private void ctorHelper() {

      // Situations is created before anything else because every method uses it as its lock and
      // store.
      Situations = new Vector();


      // Set up persistence as configured in the Ables preferences.
      AblePlatformPreferences.ServiceEntry_ serviceEntry = AblePlatform.Preferences.getServiceEntry(this.getBindingName());
      if (serviceEntry.getPersistenceFlag()) {
         myPrstSppt = new AblePersistenceSupport( serviceEntry.getPersistenceDatabase(),
                                                  serviceEntry.getPersistenceTable(),
                                                  serviceEntry.getPersistenceSchema(),
                                                  AgentLoggingService.COLUMN_NAMES,
                                                  AgentLoggingService.COLUMN_TYPES,
                                                  serviceEntry.getPersistenceRetry(),
                                                  this,
                                                  mySecSppt,
                                                  false
                                                );
         // The text history table is created only when persistence is on and the History-Log-Text
         // property is "on", with any letter case.
         if ("on".equalsIgnoreCase((String)serviceEntry.getServiceProperties().get("History-Log-Text"))) {
            myPrstSpptLog = new AblePersistenceSupport(serviceEntry.getPersistenceDatabase(),
                                                       "AblePlatformLog",
                                                       serviceEntry.getPersistenceSchema(),
                                                       new String[] {"ID", "itemDate", "AgentDescription",
                                                                     "Response", "Results"
                                                                    },
                                                       new String[] { "INTEGER", "DATETIME", "VARCHAR(132)",
                                                                      "VARCHAR(256)", "VARCHAR(256)"
                                                                    },
                                                       serviceEntry.getPersistenceRetry(),
                                                       this,
                                                       mySecSppt, true
                                                      );
         }
      }
      
      // determine the maximum amount of history logs that should be stored per agent
      Enumeration enumerator = myServiceProperties.getAll().keys();
      while (enumerator.hasMoreElements()) {
         Object obj = enumerator.nextElement();
         if (obj instanceof String) {
            if (((String)obj).equalsIgnoreCase("history-log-max")) {
               // The property key is matched ignoring case. A value that is not an integer throws
               // NumberFormatException here and fails construction.
               historyLogMax = (new Integer((String)myServiceProperties.get((String)obj))).intValue();
            }
         }
      }
      
      // With persistence on, the service starts in state 3 and waits for
      // refreshLocalFromPersistence to move it to state 2.
      if (serviceEntry.getPersistenceFlag()) {
         setState(3);
      } 
      else 
      {
         setState(2);
      }
   }


   // Iterate thru all agents and remove overflow history logs...
   private void removeOverflowHistoryLogsForAllAgents (String methodName) {
   	
   	  // first lets create the list of agents for the overall Situations list
   	  
   	  Vector agents = new Vector();
   	  
   	  // Only agents that have history logs are collected. Problem reports never count toward the
   	  // limit.
   	  for(int i = 0; i < Situations.size(); i++ ) {
   	  	  AbleAgentSituationReport report = (AbleAgentSituationReport)Situations.get(i);
   	  	  if( ! report.getProblemState() ) {
   	  	  	  if(! agents.contains(report.getAgentName()) ) {
   	  	  	  	   agents.add(report.getAgentName());
   	  	  	  }
   	  	  }
   	  	}
   	  	
   	  	for( int i = 0; i < agents.size(); i++) {
   	  		removeOverflowHistoryLogs((AgentName)agents.get(i), methodName);
   	  	}
   }


   // For each agent, if there is more history logs then historyLogMax,
   // it removes the oldest ones. 
   private void removeOverflowHistoryLogs (AgentName agentName, String methodName) {
   	  
   	  // A null agent name has no history to trim.
   	  if( agentName == null ) return;

   	  // Get all history logs for this agent that are more than specified in historyLogMax

      Vector temp = getLogs(agentName, false);     // history logs
      int excess = 0;
	  int viewsize = temp.size();

      // A historyLogMax of -1, the value when no history-log-max property is set, turns trimming
      // off. A value of 0 removes every history log the agent has.
      if (historyLogMax >= 0 && viewsize > 0) {
         excess = temp.size() - historyLogMax;
      }
      
      if( excess > 0 ) {
      	 LoggingSystemMaxHistoryComparator_ pcomp = new LoggingSystemMaxHistoryComparator_();
      	 Object elements[] = null;
      	 
         // Order by oldest first
   	  	 elements = temp.toArray();
      	 Arrays.sort(elements,pcomp);
      	 // Rebuilds the Vector from the sorted array so that index i follows creation order.
      	 temp = new Vector(java.util.Arrays.asList(elements));
      	 
      	 Vector remove = new Vector();
      	 
      	 // The sorted copy is ordered oldest first, so taking its first excess entries drops the
      	 // oldest history logs. For example, with historyLogMax 3 and five history logs, excess is
      	 // 2, and the two earliest reports by time created are removed.
      	 for( int i = 0; i < excess; i++ )
      	 {
      	 	 AbleAgentSituationReport report = (AbleAgentSituationReport)temp.get(i);
      	 	 if (myPrstSppt != null) {
      	         Map map = new HashMap();
      	         map.put(myPrstSppt.getTableColumnNames()[0], report);
      	         myPrstSppt.delete(map);
      	 	 }
      	 	 
      	 	 // Runs under the caller's Situations lock. Both callers hold it already.
      	 	 Situations.remove(report);
      	 	 remove.add(report);
      	 }

      	 thenNotifyAblePlatformServiceEventListeners(
                             this + ":" + methodName + "(): ",
                             302,
                             AblePlatform.NlsMsg("LOG_RemovedAgentSituationReport"),
                             remove, null,
                             myPrstSppt,
                             myPrstSppt == null? null : myPrstSppt.getTableColumnNames()[0]
                            );
      }

      
   }
   

   // Return a vector of outstanding AbleAgentSituationReports that
   // match the provided AbleAgentSituationReport.  All null entries
   // in the provided template are ignored when performing the match.
   // (e.g. if agent name and agent identifier are filled in, but that
   // is the only info there; any AbleAgentSituationReport that matches
   // those fields exactly is returned.)
   public Vector search(AbleAgentSituationReport template)
   throws RemoteException, AgentLoggingException {
      // Prelims
      String methodName = "search";
      if (template == null) {
         String errorMessage = "Unable to search for a null AbleAgentSituationReport";
         myMsgLog.text(4L, this, methodName, errorMessage);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errorMessage);
         }
         throw new AgentLoggingException(errorMessage);
      }

      boolean matching = false; // identifies a matching obj

      Vector matches = new Vector();    // Return vector of matching AbleAgentSituationReports

      AbleAgentCapability tCapability = template.getCapability();
      AbleAgentSituation tSit = template.getSituation();
      boolean tProblem = template.getProblemState();
      AbleMessageContainer tResponse = template.getResponseTaken();
      AbleMessageContainer tResults = template.getResultsSummary();
      AbleMessageContainer tSuggest = template.getSuggestedResponse();
      AgentName tName = template.getAgentName();
      String tDescript = template.getAgentDescription();
      long tTime = template.getTimeCreated();
      String tSystem = template.getSystemName();
      Serializable tIdentity = template.getIdentifier();

      synchronized (Situations) {
         // Search through all AbleAgentSituationReports to determine if there
         // are any matches.
         for (int i = 0; i < Situations.size(); i++) {
            AbleAgentSituationReport tempReport = (AbleAgentSituationReport)Situations.get(i);

            // Properly filter the results by checking if the searched for field
            // was provided or should match anything.
            matching = (tCapability == null || tCapability.equals(tempReport.getCapability())) &&
                       (tSit == null        || tSit.equals(tempReport.getSituation()))         &&
                       (tProblem ==         tempReport.getProblemState())                      &&
                       (tResponse == null   || tResponse.equals(tempReport.getResponseTaken()))&&
                       (tResults == null    || tResults.equals(tempReport.getResultsSummary()))&&
                       (tSuggest == null    || tSuggest.equals(tempReport.getSuggestedResponse()))     &&
                       (tName == null       || tName.equals(tempReport.getAgentName()))        &&
                       (tDescript == null   || tDescript.equalsIgnoreCase(tempReport.getAgentDescription())) &&
                       (tTime == 0          || tTime == tempReport.getTimeCreated())           &&
                       (tSystem == null     || tSystem.equalsIgnoreCase(tempReport.getSystemName()))    &&
                       (tIdentity == null   || tIdentity.equals(tempReport.getIdentifier()));
            if (matching) {
               matches.add(tempReport);
            }
         }
      }
      return(matches);
   }

    // This class is used to provide a mechanism for comparing history logs in order
    // to determine which ones are obsolete...

    private class LoggingSystemMaxHistoryComparator_ implements Comparator {

    static final String COPYRIGHT =
        " Licensed Materials - Property of Sample Vendor, 5722-SS1 " +
        "(C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users " +
        "restricted Rights - Use, Duplication or Disclosure restricted by " +
        "GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Orders reports by creation time, oldest first. Equal times compare as 0, so their relative
     * order after sorting is not guaranteed.
     */
    public int compare(Object o1, Object o2) {
        int ret = 0;
        long time1 = ((AbleAgentSituationReport)o1).getTimeCreated();
        long time2 = ((AbleAgentSituationReport)o2).getTimeCreated();
        if (time1 == time2) {
            ret = 0;
        }
        if (time1 < time2) {
            ret = -1;
        }
        if (time1 > time2) {
            ret =  1;
        }
        return (ret);
    }

    
    public boolean equals(Object obj){
         return super.equals(obj);
    }
}


   private static String Copyright() {
      return("(C) Copyright Sample Vendor 1999, 2005." );
   }
}
