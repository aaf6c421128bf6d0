package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.JasBean;
import javax.agent.Locator;
import javax.agent.service.ServiceProperties;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.naming.NamingException;

/**
 * <p>This class implements a basic service that keeps track of the memory of
 * an entire agency of JASMine agents.  An agent can log a situation report
 * to this logging system, it can request the current state of a particular agent
 * or it can ask for the entire system state.  Once a logging system is running,
 * an administrative agent can request a report and decide all sorts of things
 * about the agency it oversees by the response to these queries.
 * 
 * @see AbleAgentSituationReport
 */
public final class RmiAgentLoggingSystem extends AbleBasicService
    implements RmiAgentLoggingService, AblePersistenceSupportProcessor {


  // this Vector contains a list of AbleAgentSituationReport objects,
  // these are our agency's memory or records
  //
  private Vector Situations;

  // keep an object here that offers us a persistent data store abstraction
  private AblePersistenceSupport myPrstSppt;
  
  // keep an object here that links us with the directory service on this platform
  private VerifiableAgentDirectoryService myVerifiableDirectoryService = null;
  
  //holds the value for the maximum number of non-problem logs allowed per agent
  private int historyLogMax = -1;


  /**
   * Both constructors run ctorHelper before bindServiceToRegistry. The report list, persistence
   * support, historyLogMax and state are all set before the service can be reached through the
   * registry.
   */
  public RmiAgentLoggingSystem()
      throws Exception {

    // call the helper method that all constructors use
    //
    ctorHelper();
    
    // bind this service to the registry where it can be found by the rest of the platform
    //
    bindServiceToRegistry();
  }

  /**
   * The properties go to the superclass first, because ctorHelper reads history-log-max from
   * super.myServiceProperties. answerAgentRequest later reads the service port from there too.
   * When the factory builds this service the port is always present, since it writes the default
   * before this call.
   */
  public RmiAgentLoggingSystem(ServiceProperties theServiceProperties)
      throws Exception {

    // call our super constructor which remembers the properties
    //
    super(theServiceProperties);

    // call the helper method that all constructors use
    //
    ctorHelper();
    
    // bind this service to the registry where it can be found by the rest of the platform
    //
    bindServiceToRegistry();
  }

  
  // name under which this basic service instance "publishes" itself
  // to other basic service instances as well as to other clients of
  // the AblePlatform
  public String getBindingName() {

    // this is just a string label really, we've chosen it by choice
    //
    return "agent-logging-service";
  }

  /*
   Event listener and persistence functions
   ================================================================================
  */
  
  
  public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener)
      throws AbleException {

    // add the EventListener to the parent class
    //
    super.addAblePlatformServiceEventListener(theListener);

    // if this class has a persistence facility associated with it, then
    // have this event listener persisted
    //
    if (myPrstSppt != null) {

      
      // call the insert function on the persistence support
      //
      myPrstSppt.insert(new Serializable[] {(Serializable) theListener});
    }
    
    // return gracefully
    //
    return;
  }

  
  public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener)
      throws AbleException {

    // remove the EventListener from the parent class
    //
    super.removeAblePlatformServiceEventListener(theListener);

    // if this class has a persistence facility associated with it, then
    // remove this event listener from the data store as well
    //
    if (myPrstSppt != null) {

      // build a map where the column name that holds our 
      // records is the key and the value is the event listener
      // being removed
      //
      Map deleteMap = new HashMap();
      // Listeners and reports share column 0 of one table, so the delete matches on the listener
      // object itself.
      deleteMap.put(myPrstSppt.getTableColumnNames()[0], theListener);
      
      // call the delete function on the persistence support
      //
      myPrstSppt.delete(deleteMap);
    } 
    
    // return gracefully
    //
    return;
  }
   

   
  /**
   * The key is verified before the data store is cleared. When security is on, the superclass
   * receives a key generated from the caller's key, not the caller's key itself. When security is
   * off it receives null.
   */
  public void terminateService(AbleSecureKey key) 
      throws AbleException, NamingException {
        
    // this string holds the method name for messaging
    //
    String lclM = "terminateService";
      
    
    // first verify this caller has enough trust to make this request, 
    // if security is on
    //
    if (Able.Preferences.isSecure()) {
      
      // verify the caller has generated their key, always verify first
      //
      super.mySecSppt.verifyKey(key);
      
      // next verify the VAN satisfies any trust restriction covering the caller
      //
      super.mySecSppt.verifyTrustLevel(key, lclM);
    }

    // if we have a persistence facility associated with this class, then
    // we need to clear out the data store before we are terminated
    //
    if (myPrstSppt != null) {
      
      // get rid of our entire database
      //
      myPrstSppt.quitAll();
    }
    
    
    // if security is on, this will generate a new key, if security
    // is off it will do nothing
    //
    AbleSecureKey lclSecureKey = (Able.Preferences.isSecure()) ? 
      super.mySecSppt.generateKey(key) : null;
      
    // in addition to the persistence processing above, have the parent 
    // class perform its own termination
    //
    super.terminateService(lclSecureKey);

    // return gracefully
    //
    return;
  }


  
  /**
   * <p>This function allows this class to restore information from the 
   * persistent data store to which it was previously associated.  Any
   * record that remains in the data store when the service is restarted
   * is loaded back into this service.</p>
   *
   * @param thePersistenceSupport <code>AblePersistenceSupport</code>, the persistence
   *        support calling this method, it must be the one owned by this service
   * @param persistedRecords <code>Object []</code>, the collection of rows from the data store
   *        in the form of <b>Object</b> arrays, each element of the array corresponds
   *        to a cell in the corresponding instance of the table
   */
  public void refreshLocalFromPersistence(AblePersistenceSupport thePersistenceSupport, Object[] persistedRecords)
      throws Exception{

    // this string holds the method name for messaging
    //
    String lclM = "refreshLocalFromPersistence";

    // check for external situations that prevent the req
    //
    if (thePersistenceSupport != myPrstSppt) {

      // build a message from the system log
      //
      String lclMsg = AblePlatform.NlsMsg("PPSO_CallerMustMatchLocalPersistenceSupport", null);

      // note the message in the message log and the trace log if its enabled
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }

      // throw a NamingException, this seems to represent the
      // best case for such an event
      //
      throw new NamingException(lclMsg);
    }

    // have the enclosed block synchronized on the Situations Vector
    // so that we don't have multiple threads modifying it when we restore 
    // in parallel with other functions that might modify it
    //
    synchronized (Situations) {

      // the length of the passed in array is the number of 
      // table rows we are to restore
      //
      for (int i = 0; i < persistedRecords.length; i += 1) {

        // check for the state of this service (4), if it
        // is being decommissioned, stop what we're doing
        //
        if (getState() == Terminated) {
          // Returning here skips the overflow trimming and the setState(Running) below. A service
          // terminated during the restore is not put back into Running.
          return;
        }

        // the table can hold both situation reports and event listeners,
        // so check the type of the object in the first column before
        // continuing
        //
        Object [] row = (Object [])persistedRecords[i];
        
        // Only the first cell of each row is examined. A row whose first cell is neither type is
        // logged and skipped, and the restore goes on.
        if (row[0] instanceof AbleAgentSituationReport) {
          
          // check that this is not a situation we've already restored
          // from persistence, so that we don't keep duplicates
          //
          if (!Situations.contains(row[0])) {
            
            // add the situation we found in the table to our current cache
            // of situations
            //
            Situations.add(row[0]);

            // messaging
            //
            super.myMsgLog.text(Able.MSG_INFO, this, lclM, 
                AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence", 
                new Object [] {"AbleAgentSituationReport"}));

            if (super.myTrcLog.isLogging() == true) {
              super.myTrcLog.text(Able.TRC_HIGH, this, lclM, 
                  ((AbleAgentSituationReport)row[0]).debugString());
            }
          }
        }
        
        // an AblePlatformServiceEventListener found in the table must be added
        // to our superclass' list of listeners
        //
        else if (row[0] instanceof AblePlatformServiceEventListener) {
          
          // check to see if this event listener object is already found in the list
          // of event listeners
          //
          if (!super.myServiceEventListeners.contains(row[0])) {
            
            // add the event listener to the service event listeners list
            //
            super.myServiceEventListeners.add(row[0]);

            // messaging
            //
            super.myMsgLog.text(Able.MSG_INFO, this, lclM, 
                AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence", 
                    new Object [] {"AblePlatformServiceEventListener"}));
          }
        }
        else {
          
          // messaging, just report that we don't know what we're looking at
          //
          super.myMsgLog.text(Able.MSG_ERROR, this, lclM, 
              AblePlatform.NlsMsg("PPS_UnexpectedTypeFromPersistence", new Object [] {
              "com.ibm.able.platform.AbleAgentSituationReport, " +
              "com.ibm.able.platform.AblePlatformServiceEventListener"}));
        }
      }

      // Trimming runs once, after every row is loaded, and still inside the lock. Stored rows may
      // hold more history logs per agent than the current history-log-max allows. The extras are
      // also deleted from the store, and listeners are told.
      removeOverflowHistoryLogsForAllAgents(lclM);
    }

    // set the state of this service from initializing to initialized (2)
    // so that other threads know the starting processes are finished
    //
    setState(Running);

    // return gracefully
    //
    return;
  }
  

  
  
  /*
   Service Specific Functions
   ================================================================================
  */
  
  
  public void logAgentSituationReport(AbleAgentSituationReport theAbleAgentSituationReport, AbleSecureKey key)
      throws RemoteException, AgentLoggingException {

    // this string holds the method name for messaging
    //
    String lclM = "logAgentSituationReport";
    
    
    // verify that the situation report passed in and its agent name are not null
    //
    if (theAbleAgentSituationReport == null || theAbleAgentSituationReport.getAgentName() == null) {
      
      // generate an error message, this situation really jams the gears
      //
      String lclMsg = (theAbleAgentSituationReport == null) ?
        "Unable to log a null AbleAgentSituationReport" :
        "Unable to log an AbleAgentSituationReport with a null AgentName";
      
      // log the error message just created to our message and trace logs
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }
      
      // throw an AgentLoggingException
      //
      throw new AgentLoggingException(lclMsg);
    }

    // first verify this caller has enough trust to make this request, 
    // if security is on
    //
    if (Able.Preferences.isSecure()) {
      
      // verify the caller has generated their key, always verify first
      //
      try {
        super.mySecSppt.verifyKey(key);
      } catch (Exception e) {
        // A null key shows as "null" in the message. The null report check runs before this, so a
        // bad report is rejected whatever key is given.
        String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object [] {
          key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, e.getLocalizedMessage());
        
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.exception(Able.TRC_LOW, this, lclM, e);
        }
  
        throw new AgentLoggingException(lclMsg, e);
      }
    }
    
    
    // don't quit until we have finished modifications to our local structures
    //
    synchronized (Situations) {
      
      // check to see if the log being passed in has already been logged, if so report
      // an error back to the user, we should not allow repeat logs
      //
      if (Situations.contains(theAbleAgentSituationReport)) { 
        
        // generate an error message, this situation really jams the gears
        //
        String lclMsg = AblePlatform.NlsMsg("LOG_ErrorLoggingSameLogTwice");
        
        // log the error message just created to our message and trace logs
        //
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
        }
        
        // throw an AgentLoggingException
        //
        throw new AgentLoggingException(lclMsg);
      }
  
  
      // if this class has a persistence facility associated with it, then
      // have this situation report persisted
      //
      if (myPrstSppt != null) {
  
        // call the insert function on the persistence support
        //
        myPrstSppt.insert(new Serializable [] {theAbleAgentSituationReport});
      }
      
      
      // add the log to the list of situations
      //
      Situations.add(theAbleAgentSituationReport);
      
      // The report was stored before it was added to Situations, so an insert that throws leaves
      // the list unchanged. It already counts toward the limit here. With history-log-max 3 and a
      // fourth history log for this agent, the one with the smallest creation time is removed. A
      // problem report does not count, but trimming still runs for its agent.
      removeOverflowHistoryLogs(theAbleAgentSituationReport.getAgentName(),lclM);
    }
    
    // have the parent class notify all our listeners (301: report logged)
    //
    thenNotifyAblePlatformServiceEventListeners(
      this+":"+lclM+"(): ", 
      AblePlatformServiceEvent.ALS_LOGGED_AGENT_SITUATION_REPORT, 
      AblePlatform.NlsMsg("LOG_LoggedAgentSituationReport"),
      theAbleAgentSituationReport,
      null,
      myPrstSppt,
      (myPrstSppt == null) ? null : myPrstSppt.getTableColumnNames()[0]);
  }


  /**
   * A null oldLog is not rejected up front. No stored report is null, so contains fails and the
   * error is LOG_ErrorAbsentLog. The checks run in this order: old report present, new report
   * absent, old report a problem report, then the name check when security is on.
   */
  public void updateAgentSituationReport(AbleAgentSituationReport oldLog, AbleAgentSituationReport updatedLog, AbleSecureKey key)
      throws RemoteException, AgentLoggingException {

    //this string holds the method name for messaging
    String lclM = "updateAgentSituationReport";
  
    // check for an invalid request to be returned
    //
    if (updatedLog == null || updatedLog.getAgentName() == null) {
  
      // generate an error message, this situation really jams the gears
      //
      String lclMsg = (updatedLog == null) ?
          "Unable to update to a null AbleAgentSituationReport":
          "Unable to update to an AbleAgentSituationReport with a null AgentName";
          
      // log the error message just created to our message and trace logs
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }

      // throw an AgentLoggingException
      //
      throw new AgentLoggingException(lclMsg);
    }
  
    // first verify this caller has enough trust to make this request, 
    // if security is on
    //
    if (Able.Preferences.isSecure()) {
      
      // verify the caller has generated their key, always verify first
      //
      try {
        super.mySecSppt.verifyKey(key);
      } catch (Exception e) {
        String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object [] {
          key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, e.getLocalizedMessage());
        
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.exception(Able.TRC_LOW, this, lclM, e);
        }
  
        throw new AgentLoggingException(lclMsg, e);
      }
    }
    
    // don't quit until we have finished modifications to our local structures
    //
    synchronized (Situations) {
  
      // check to make sure that the old log is valid
      //
      if (!Situations.contains(oldLog)) {
        
        // generate an error message, this situation really jams the gears
        //
        String lclMsg = AblePlatform.NlsMsg("LOG_ErrorAbsentLog",new Object[] {lclM});
  
        // log the error message just created to our message and trace logs
        //
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
        }
  
        // throw an AgentLoggingException
        //
        throw new AgentLoggingException(lclMsg);
      }
  
      // check to make the updated log we're trying to create does not already exist
      //
      if (Situations.contains(updatedLog)) {
  
        // generate an error message, this situation really jams the gears
        //
        String lclMsg = AblePlatform.NlsMsg("LOG_ErrorUpdatingToExistingLog");
  
        // log the error message just created to our message and trace logs
        //
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
        }
  
        // throw an AgentLoggingException
        //
        throw new AgentLoggingException(lclMsg);
      }
  
      // check to make sure the old log is not a history log
      //
      if (!oldLog.getProblemState()) {
        
        // generate an error message, this situation really jams the gears
        //
        String lclMsg = AblePlatform.NlsMsg("LOG_ErrorUpdatingHistoryLog");
  
        // log the error message just created to our message and trace logs
        //
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
        }
  
        // throw an AgentLoggingException
        //
       throw new AgentLoggingException(lclMsg);
      }
  
      // check to make sure the correct agent in the trust chain is making the request
      //
      if (Able.Preferences.isSecure()) {
        
        //check that the old log's Agent Name is a VAN
        //
        if (oldLog.getAgentName() instanceof VerifiableAgentName) {
          
          //make sure the old log's VAN equals the VAN used in the request
          //
          if (!oldLog.getAgentName().equals(key.getVan())) {
  
            //generate an error message, this situation really jams the gears
            //
            String lclMsg = AblePlatform.NlsMsg("LOG_RequestNotAuthorized", new Object[] {lclM});
            
            // log the error message just created to our message and trace logs
            //
            super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
            if (super.myTrcLog.isLogging() == true) {
              super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
            }
  
            // throw an AgentLoggingException
            //
            throw new AgentLoggingException(lclMsg);
          }
        }
      }
   
      // if this class has a persistence facility associated with it, then
      // have the persisted situation report replaced as well
      //
      if (myPrstSppt != null) {
  
        // build maps where the column name that holds our 
        // situation reports is the key and the values are the
        // updated and the old situation reports
        //
        Map updateData = new HashMap();
        // The store row is found by the old report in column 0, and that cell is replaced by the
        // updated report.
        updateData.put(myPrstSppt.getTableColumnNames()[0], updatedLog);
        
        Map updateWhere = new HashMap();
        updateWhere.put(myPrstSppt.getTableColumnNames()[0], oldLog);
        
        // call the update function on the persistence support
        //
        myPrstSppt.update(updateData, updateWhere);
      }
  
      // replace the old log we have stored with the updated log
      //
      Situations.remove(oldLog);
      // Removing and then adding moves the updated report to the end of the list. The order
      // getAllLogs returns changes after an update.
      Situations.add(updatedLog);
      
      // have the parent class notify all our listeners of the update (303: report updated)
      //
      thenNotifyAblePlatformServiceEventListeners(
        this+":"+lclM+"(): ", 
        AblePlatformServiceEvent.ALS_UPDATED_AGENT_SITUATION_REPORT, 
        AblePlatform.NlsMsg("LOG_UpdatedAgentSituationReport"),
        oldLog,
        updatedLog,
        myPrstSppt,
        (myPrstSppt == null) ? null : myPrstSppt.getTableColumnNames()[0]);
        
      // An update can turn a problem report into a history report, so the agent's history count
      // may grow here. Trimming uses the updated report's agent name, which may differ from the
      // old one.
      removeOverflowHistoryLogs(updatedLog.getAgentName(),lclM);   
    }
  }
  
  
  /**
   * Nothing is removed unless every report passes. All are checked for presence first, then the
   * key and per-report rights, and only then is anything deleted. An empty vector passes every
   * check, and listeners are still notified with it.
   */
  public void removeAgentSituationReports(Vector asrsToRemove, AbleSecureKey key) throws RemoteException, AgentLoggingException {
  
    //this string holds the method name for messaging
    //
    String lclM = "removeAgentSituationReport";
  
    // Only the vector itself is checked for null. A null element fails the presence check below
    // with LOG_ErrorAbsentLog.
    if (asrsToRemove == null) {

      // generate an error message, this situation really jams the gears
      //
      String lclMsg = "Error removing AbleAgentSituationReports with a null remove Vector";
  
      // log the error message just created to our message and trace logs
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }
  
      // throw an AgentLoggingException
      //
      throw new AgentLoggingException(lclMsg);
    }
  
    // don't quit until we have finished modifications to our local structures
    //
    synchronized (Situations) {
  
      // check that the logs are valid before verifying security keys
      //
      for (int i = 0; i < asrsToRemove.size(); i++) {
  
        // Every element must be an AbleAgentSituationReport. Any other element raises
        // ClassCastException here, before anything is removed.
        AbleAgentSituationReport asr = (AbleAgentSituationReport)asrsToRemove.get(i);
  
        // Presence uses equals, so an equal copy, such as one sent over RMI, counts as present.
        if (!Situations.contains(asr)) {

          // generate an error message, this situation really jams the gears
          //
          String lclMsg = AblePlatform.NlsMsg("LOG_ErrorAbsentLog",new Object[] {lclM});
  
          // log the error message just created to our message and trace logs
          //
          super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
          if (super.myTrcLog.isLogging() == true) {
            super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
          }
  
          // throw an AgentLoggingException
          //
         throw new AgentLoggingException(lclMsg);
        }
      }
      
      // check to make sure the correct agent in the trust chain is making the request
      //
      if (Able.Preferences.isSecure()) {

        // verify the caller has generated their key, always verify first
        //
        
        try {
          super.mySecSppt.verifyKey(key);
        } catch (Exception e) {
          String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object [] {
            key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
          super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
          super.myMsgLog.text(Able.MSG_ERROR, this, lclM, e.getLocalizedMessage());
          
          if (super.myTrcLog.isLogging() == true) {
            super.myTrcLog.exception(Able.TRC_LOW, this, lclM, e);
          }
  
          throw new AgentLoggingException(lclMsg, e);
        }
          
        for (int i = 0; i < asrsToRemove.size(); i++) {
  
          AbleAgentSituationReport asr = (AbleAgentSituationReport)asrsToRemove.get(i);
  
          if (asr.getAgentName() instanceof VerifiableAgentName) {
  
            // A problem report may be removed only with a key whose VAN equals the report's name.
            // History reports use a trust-level comparison instead. Reports whose name is not a
            // VerifiableAgentName get no per-report check.
            if (asr.getProblemState()) {
  
              if (!asr.getAgentName().equals(key.getVan())) {
  
                //generate an error message, this situation really jams the gears
                //
                String lclMsg = AblePlatform.NlsMsg("LOG_RequestNotAuthorized", new Object[] {lclM});
              
                // log the error message just created to our message and trace logs
                //
                super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
                if (super.myTrcLog.isLogging() == true) {
                  super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
                }
  
                // throw an AgentLoggingException
                //
                throw new AgentLoggingException(lclMsg);
              }
            }
            else {
              
              VerifiableAgentName asrVan = (VerifiableAgentName) asr.getAgentName();
              // verify that the caller trust level is sufficient to remove the given history log
              //
              if (AbleSecuritySupport.lowerTrustLevelLogged(asrVan, key, lclM)) {
  
                // The message reports the caller's principal and level against the level on the
                // report.
                String lclMsg = AblePlatform.NlsMsg("CallerTrustLevelTooLowToRunMethod", new Object[] {
                      key.getVan().getKerbPrincipal(), key.getVan().getLevel(), lclM, asrVan.getLevel()});
                
                // log the error message just created to our message and trace logs
                //
                super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
                if (super.myTrcLog != null) {
                  super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
                }
  
                // throw an AgentLoggingException
                //
                throw new AgentLoggingException(lclMsg);
              }
            }
          }
        }
      }
      
      // run through the array and delete all the asrs
      //
      for (int i = 0; i < asrsToRemove.size(); i++) {
  
        AbleAgentSituationReport asr = (AbleAgentSituationReport)asrsToRemove.get(i);
  
        // if this class has a persistence facility associated with it, then
        // remove this situation report from the data store as well
        //
        if (myPrstSppt != null) {
  
          // build a map where the column name that holds our 
          // situation reports is the key and the value is the specific
          // situation report being removed
          //
          Map removeMap = new HashMap();
          removeMap.put(myPrstSppt.getTableColumnNames()[0], asr);
  
          // call the delete function on the persistence support
          //
          myPrstSppt.delete(removeMap);
        }
  
        // A report listed twice passes the presence check both times. On the second pass nothing
        // is left to remove from Situations, but the store delete runs again.
        Situations.remove(asr);
      }
    }
  
    // have the parent class notify all our listeners of the removal (302: reports removed)
    //
    thenNotifyAblePlatformServiceEventListeners(
      this+":"+lclM+"(): ", 
      AblePlatformServiceEvent.ALS_REMOVED_AGENT_SITUATION_REPORT, 
      AblePlatform.NlsMsg("LOG_RemovedAgentSituationReport"),
      asrsToRemove,
      null,
      myPrstSppt,
      (myPrstSppt == null) ? null : myPrstSppt.getTableColumnNames()[0]);
  }
  
  
  /**
   * Returns Situations itself, not a copy, and without taking the lock. The other query methods
   * build a new Vector under the lock.
   */
  public Vector getAllLogs() throws RemoteException {
    
    // return the vector
    //
    return Situations;
  }
  
  
  /**
   * The copy is built while holding the lock, so concurrent adds and removes cannot change it once
   * returned.
   */
  public Vector getAllProblems() throws RemoteException {
  
    // this is the vector that will be returned, it needs to be
    // synchronously built to prevent it from being affected by 
    // adds and removes from Situations
    //
    Vector problemASRs = new Vector();
    
    // don't quit until we have finished building our return vector
    //
    synchronized (Situations) {
      
      // run through and return only the problem ASRs, not the histories
      //
      for (int i = 0; i < Situations.size(); i++) {
  
        AbleAgentSituationReport asr = (AbleAgentSituationReport)Situations.get(i);
         
        if (asr.getProblemState()) {
  
          problemASRs.add(asr);
        }
      }
    
      // return our Vector
      //
      return problemASRs;
    }
  }
  
  
  public Vector getAgentHistory(AgentName agentName) throws RemoteException {
    
    // this just culls out the history logs, use "false" to pull them out
    //
    return getLogs(agentName, false);
  }

  
  public Vector getAgentProblems(AgentName agentName) throws RemoteException {
    
    // this just culls out the problem logs, use "true" to pull them out
    //
    return getLogs(agentName, true);
  }
  
  
  /**
   * The lock is reentrant, so the trimming path can call this while already holding it.
   */
  private Vector getLogs(AgentName agentName, boolean isProblem) {
    
    // this string holds the method name for messaging
    //
    String lclM = "getLogs";
    
    // the Vector compiled and returned at the end of this func
    //
    Vector returnASRs = new Vector();
    
    // don't modify our cache while we're copying it
    //
    synchronized (Situations) {
      
      // search for and return logs only for the agentName given
      //
      for (int i = 0; i < Situations.size(); i++) {
  
        // get the next ASR out
        //
        AbleAgentSituationReport asr = (AbleAgentSituationReport)Situations.get(i);
         
        // log and update never store a report with a null agent name. A null agentName argument
        // matches nothing, because equals(null) is false.
        if (asr.getAgentName().equals(agentName) && 
          (isProblem ? asr.getProblemState() : !asr.getProblemState())) {
  
          // remember this one ASR to be returned
          //
          returnASRs.add(asr);
        }
      }
  
      // return the vector
      //
      return returnASRs;
    }
  }
  
  
  public void answerAgentRequest(AbleAgentSituationReport asr, AbleSecureKey key)
      throws AbleException, RemoteException, AgentLoggingException {

    // this string holds the method name for messaging
    //
    String lclM = "answerAgentRequest";
    
    // check for an invalid request to be answered
    //
    if (asr == null) {

      // generate an error message, this situation really jams the gears
      //
      String lclMsg = "Unable to answer a request with a null AbleAgentSituationReport";

      // log the error message just created to our message and trace logs
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }

      // throw an AgentLoggingException
      //
      throw new AgentLoggingException(lclMsg);
    }
    
    
    // first verify this caller has enough trust to make this request, 
    // if security is on
    //
    if (Able.Preferences.isSecure()) {
      
      // verify the caller has generated their key, always verify first
      //
      try {
        super.mySecSppt.verifyKey(key);
      } catch (Exception e) {
        String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object [] {
          key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, e.getLocalizedMessage());
        
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.exception(Able.TRC_LOW, this, lclM, e);
        }

        throw new AgentLoggingException(lclMsg, e);
      }
    }
       
    // check that this asr we are looking to answer is valid
    //
    AbleAgentSituationReport tempSearchAsr= new AbleAgentSituationReport(asr);
    // Response taken is cleared on tempSearchAsr so the search treats it as a wildcard. The stored
    // report is found even when the caller filled in a response. Problem state must still match
    // exactly, and so must creation time unless it is 0.
    tempSearchAsr.setResponseTaken(null);

    Vector theAsr = search(tempSearchAsr);
    
    // Existence is checked before problem state. A stored history report gets the history error,
    // and a report that is not stored gets the absent error.
    if(theAsr.isEmpty()) {
      
      // generate an error message, this situation really jams the gears
      //
      String lclMsg = AblePlatform.NlsMsg("LOG_ErrorAbsentLog",new Object[] {lclM});

      // log the error message just created to our message and trace logs
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }

      // throw an AgentLoggingException
      //
      throw new AgentLoggingException(lclMsg);
    }
     
    // check and make sure that the ASR passed in is a problem log
    //
    if (!asr.getProblemState()) {
      
      // generate an error message, this situation really jams the gears
      //
      String lclMsg = "History logs may not be used to answer a request";

      // log the error message just created to our message and trace logs
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }

      // throw an AgentLoggingException
      //
      throw new AgentLoggingException(lclMsg);  
    }
    
    // the agent that will be asked to answer the request
    //
    AbleEServerAgent agent = null;

    // The directory service is located through the port in this service's own properties. Any
    // NamingException raised in this try block is reported by the last catch as
    // SecOn_SecureKeyNotGenerated.
    try {
      
      // get the directory service from the platform using our service port
      //
      myVerifiableDirectoryService = (VerifiableAgentDirectoryService) AblePlatform.getService(
        (String) super.myServiceProperties.get("javax.agent.service.ip.service-port"), 
          "agent-directory-service");

      // create an AgentDescription to search for the agent we want to send a message to
      //
      AgentDescription agentDesc = ((AgentDirectoryService) 
        myVerifiableDirectoryService).createAgentDescription();
        
      agentDesc.setAgentName(asr.getAgentName());
        
      // this AgentDescription should contain all the information needed to locate
      // this agent, search the database to find all locators for our agent 
      //
      AgentDescription[] foundAds = null;

      try {

        // search the directory using the given AgentDescription
        //
        foundAds = ((AgentDirectoryService)
            myVerifiableDirectoryService).search(agentDesc);
          
        // if the AgentDirectory can't find our agent, it returns a zero length array
        //
        if (foundAds.length > 0) {
        }
        else {
          // An empty result is turned into an exception so it shares the LOG_UnableToLocateAgent
          // path with a failed search. The cause is only logged, and the thrown
          // AgentLoggingException does not carry it.
          throw new Exception(AblePlatform.NlsMsg("LOG_NoMatchingDesc"));
        }
      } catch (Exception e) {
      
        // messaging 
        //
        String lclMsg = AblePlatform.NlsMsg("LOG_UnableToLocateAgent");
        
        // log the error message just created to the able message log
        //
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, e.getLocalizedMessage());
        
        // if tracing is on, track this thread
        //
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.exception(Able.TRC_LOW, this, lclM, e);
        }
        
        // throw an AgentLoggingException here
        //
        throw new AgentLoggingException(lclMsg);
      }
   
        // it is possible that the EServerAgent we want has registered several
        // locators in the directory.  First always try the able-direct-locator
        // variation, which refers to an EServerAgent on this platform
        //
        Locator[] locators = foundAds[0].getLocators();
                
        // build vectors of locators 
        //
        Vector referenceLocs = new Vector();
        Vector addressLocs = new Vector();
              
        // look through the locators for the agent
        //
        for (int i = 0; i < locators.length; i++) {
          
          // separate the locators that indicate that this EServerAgent is
          // on the same platform with us from the address locators
          //
          if (locators[i].getType().equalsIgnoreCase("com.ibm.able.platform.able-direct-locator") == true) {
            // Only the first matching description is used. Direct locators are all tried before
            // any address locator, each group in directory order.
            referenceLocs.add(locators[i]);
          }
          else {
            addressLocs.add(locators[i]);
          }
        }        
     
        // look through the direct locators for the first one that holds the agent
        //
        for (int refIndex = 0; refIndex < referenceLocs.size(); refIndex++) {
          
          // get the next locator out
          //
          Locator loc = (Locator) referenceLocs.get(refIndex);
          
          // get the direct object property of this locator
          //
          agent = (AbleEServerAgent)((JasBean)loc).get("com.ibm.able.platform.able-direct-object");
          
          // if we have this object, then get out of the loop right away
          //
          if (agent != null) {
            // A direct locator without an able-direct-object value yields null, and the next one
            // is tried.
            break;
          }
        }
        
        // If the EServerAgent wasn't on this platform, we still have to 
        // look it up through any address that is listed as a locator.
        //
        if (agent == null) {
          
          // now go through all the address locators
          //
          for (int addrIndex = 0;addrIndex < addressLocs.size(); addrIndex++) {
            
            // get the next locator out
            //
            Locator loc = (Locator) addressLocs.get(addrIndex);
            
            // get this object's address
            //
            String serviceAddress =  loc.getAddress();          
                
            // look up the remote EServerAgent at this address
            //
            try {
              // Address locators are tried in order, and the first lookup that returns an agent
              // wins. A failure on any but the last is ignored. With no address locators at all,
              // agent stays null and the error below is raised.
              agent = (AbleEServerAgent)Naming.lookup(serviceAddress);
              if (agent != null) {
                break;
              }
            } catch (Exception e) {
              
              //if this is the last of the address locators, then throw the error
              //
              if (addrIndex >= (addressLocs.size()-1)) {
                // Only the message survives. This RemoteException is caught by the handler at the
                // end of the method and rethrown as an AgentLoggingException.
                throw new RemoteException(e.getLocalizedMessage()); 
              }
            }
          }
            
          // if we cannot find the agent send an error message
          //
          if (agent == null) {
      
            // messaging 
            //
            String lclMsg = AblePlatform.NlsMsg("LOG_UnableToLocateAgent");
            
            // log the error message just created to the able message log
            //
            super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
            
            // if tracing is on, track this thread
            //
            if (super.myTrcLog.isLogging() == true) {
              super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
            }
            
            // throw an AgentLoggingException here
            //
            throw new AgentLoggingException(lclMsg);
          }
        }
        
        // generate the key passed along with the answer, if security is on
        //
        AbleSecureKey answerKey = null;

        if (Able.Preferences.isSecure()) {
          // The agent receives a key generated from the caller's key, never the caller's key
          // itself. With security off it receives null.
          answerKey = super.mySecSppt.generateKey(key);
        }
        
        // send the request to be answered
        //
        agent.answerRequest(asr, answerKey);
        
    } catch (RemoteException re) {
        
      // catch any remote exception that is thrown, log it, and throw it back to
      // the original caller
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, re.getLocalizedMessage());
      
      // if tracing is on, log this exception to the trace log
      //
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.exception(Able.TRC_LOW, this, lclM, re);
      }
      
      // if the agent threw an AbleException, pass it on to the caller,
      // otherwise wrap the exception in an AgentLoggingException
      //
      if ((re instanceof ServerException) && (re.detail instanceof AbleException)) {
        // An AbleException thrown by the agent arrives inside a ServerException. It is rethrown
        // unwrapped, so the caller sees the agent's own exception.
        throw (AbleException) re.detail;
      }
      else if ((Object) re instanceof AbleException) {
        throw (AbleException) (Object) re;
      }
      else {
        // The message uses the nested cause's text when there is one. The RemoteException is kept
        // as the cause.
        throw new AgentLoggingException(
          (re.detail != null) ? re.detail.getLocalizedMessage() : re.getLocalizedMessage(), re);
      }
    } catch (NamingException ne) {
      
      String lclMsg = AblePlatform.NlsMsg("SecOn_SecureKeyNotGenerated");
    
      // log the error message just created to the able message log
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, ne.getLocalizedMessage());
      
      // if tracing is on, track this thread
      //
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.exception(Able.TRC_LOW, this, lclM, ne);
      }
      
      // stick the exception above in an AgentLoggingException and throw it here
      //
      throw new AgentLoggingException(lclMsg, ne);
    }
  } 
  
  
  /**
   * A null name is rejected before the key is checked. This method differs from
   * removeAgentSituationReports: a report the caller may not remove is logged and skipped, and the
   * rest are still removed. Listeners hear only about the removed ones.
   */
  public void removeAgentLogs(AgentName agentName, AbleSecureKey key) throws RemoteException, AgentLoggingException {
  

    // this string holds the method name for messaging
    //
    String lclM = "removeAgentLogs";

  // check for an invalid request to be returned
  //
  if (agentName == null) {

    // generate an error message, this situation really jams the gears
    //
    String lclMsg = "Unable to remove agent logs of a null AgentName";
        
    // log the error message just created to our message and trace logs
    //
    super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
    if (super.myTrcLog.isLogging() == true) {
      super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
    }

    // throw an AgentLoggingException
    //
    throw new AgentLoggingException(lclMsg);
  }

    // first verify this caller has enough trust to make this request, 
    // if security is on
    //
    if (Able.Preferences.isSecure()) {
      
      // verify the caller has generated their key, always verify first
      //
      try {
        super.mySecSppt.verifyKey(key);
      } catch (Exception e) {
        String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object [] {
          key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, e.getLocalizedMessage());
        
        if (super.myTrcLog.isLogging() == true) {
          super.myTrcLog.exception(Able.TRC_LOW, this, lclM, e);
        }

        throw new AgentLoggingException(lclMsg, e);
      }
    }

  // don't quit until we have finished modifications to our local structures
  //
  synchronized (Situations) {

    // this vector is passed to the listeners, it will only contain logs
    // that were successfully removed by this method
    //
    Vector removedAsrs = new Vector();
  
    // run through the array and delete all the asrs associated with the given AgentName
    //
    for (int i = 0; i < Situations.size(); i++) {

      AbleAgentSituationReport asrToRemove = (AbleAgentSituationReport)Situations.get(i);
    
      if (asrToRemove.getAgentName().equals(agentName)) {
        
        // check to make sure the correct VAN in the trust chain is making the request
        //
        if (Able.Preferences.isSecure()) {
          
          //the log's Agent Name is taken as a VAN when it is one
          //
          VerifiableAgentName removeVan = (asrToRemove.getAgentName() instanceof VerifiableAgentName) ?
            (VerifiableAgentName)asrToRemove.getAgentName() : null;
          
          if (removeVan != null) {
            
            boolean notEqual = false;
            
            //make sure the remove log's VAN equals the VAN used in the request
            //
            if (!removeVan.equals(key.getVan())) {
              
              notEqual = true;
            }
            
          if(notEqual) {
  
            //generate an error message and continue to the next log
            //
            String lclMsg = AblePlatform.NlsMsg("LOG_RequestNotAuthorized", new Object[] {lclM});
            
            // log the error message just created to our message and trace logs
            //
            super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
            if (super.myTrcLog.isLogging() == true) {
              super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
            }
              
            continue;
          }
          }
        }
  
        // The index steps back because removal shifts later elements down by one. With reports A,
        // B, C and A removed at 0, i becomes -1, the loop raises it to 0, and B is examined next.
        // Here the report leaves Situations before its store row is deleted.
        Situations.remove(i--);
  
        // if this class has a persistence facility associated with it, then
        // remove this situation report from the data store as well
        //
        if (myPrstSppt != null) {
  
          // build a map where the column name that holds our 
          // situation reports is the key and the value is the specific
          // situation report being removed
          //
          Map removeMap = new HashMap();
          removeMap.put(myPrstSppt.getTableColumnNames()[0], asrToRemove);
  
          // call the delete function on the persistence support
          //
          myPrstSppt.delete(removeMap);
        }
  
        // remember this asr as removed
        //
        removedAsrs.add(asrToRemove);
      }
    }
  
    // have the parent class notify all our listeners of the removal (302: reports removed)
    //
    thenNotifyAblePlatformServiceEventListeners(
      this+":"+lclM+"(): ", 
      AblePlatformServiceEvent.ALS_REMOVED_AGENT_SITUATION_REPORT, 
      AblePlatform.NlsMsg("LOG_RemovedAgentSituationReport"),
      removedAsrs,
      null,
      myPrstSppt,
      (myPrstSppt == null) ? null : myPrstSppt.getTableColumnNames()[0]);
  }
  }
  
  /*
   AbleBasicService Specific Functions
   ================================================================================
  */
  
  
  /**
   * <p>Helper used by all constructors; besides the familiar processes, 
   * it initializes the new instance's historyLogMax data member.</p>
   */
   private void ctorHelper() {
     
    // create our cache of situation reports
    //
    Situations = new Vector();
    
    // look up the preferences entry for this service
    //
    AblePlatformPreferences.ServiceEntry_ myServiceEntry = AblePlatform.Preferences.getServiceEntry(getBindingName());


    // determine if this class has a persistence facility associated with it
    //
    if (myServiceEntry.getPersistenceFlag()) {

      // instantiate an AblePersistenceSupport object with the logging
      // service's column names and types
      //
      myPrstSppt = new AblePersistenceSupport(myServiceEntry.getPersistenceDatabase(), 
          myServiceEntry.getPersistenceTable(), 
          myServiceEntry.getPersistenceSchema(), 
          AgentLoggingService.COLUMN_NAMES, 
          AgentLoggingService.COLUMN_TYPES, 
          myServiceEntry.getPersistenceRetry(), this, super.mySecSppt);
    }
    
    //this code looks through the service properties to look for the
    //history-log-max property.  If it isn't there, the default behavior is
    //to keep all logs.
    //
    Enumeration e = super.myServiceProperties.getAll().keys();
    
    // Property keys are matched ignoring case. If more than one key matches, the last one
    // enumerated wins. Without the property, historyLogMax stays -1 and every history log is kept.
    while(e.hasMoreElements()) {
      
      Object propertyName = e.nextElement();
      if (propertyName instanceof String) {
        if (((String)propertyName).equalsIgnoreCase("history-log-max")) {
          // The value must be a String holding a decimal integer. Anything else throws out of the
          // constructor, so the service is never bound.
          historyLogMax = ((new Integer((String)super.myServiceProperties.get((String)propertyName))).intValue());
        }
      }
    }
    
    // if this service hooks into persistence, we set our initialized state in refreshLocalFromPersistence
    //
    if (myServiceEntry.getPersistenceFlag()) {
      
      // set myself to have a state of initializing (3)
      //
      setState(Refreshing);
    }
    else {

      // this class is all set up, initialized (2)
      //
      setState(Running);
    }
    
    // return safely
    //
    return;
   }

   /**
    * Its only caller holds the Situations lock. Agents are collected first and trimmed afterwards,
    * because trimming removes elements from the list this loop walks by index.
    */
   private void removeOverflowHistoryLogsForAllAgents(String lclM) {
     
     // find out what agents have history logs
     //
     Vector agents = new Vector();

     for (int i = 0; i < Situations.size(); i++) {

       AbleAgentSituationReport asr =(AbleAgentSituationReport)Situations.get(i);
       
       // only want agents with history logs, each one once
       //
       if (!asr.getProblemState() && !agents.contains(asr.getAgentName())) {
         
         // Each agent is added once, matched by equals.
         agents.add(asr.getAgentName());
       }
     }
     
     // clean up the overflows for these agents
     //
     for (int j = 0; j < agents.size(); j++) {
       
       removeOverflowHistoryLogs((AgentName)agents.get(j),lclM);
     }
   }
   
  // removes history logs from the given agent over the max allowed as specified by the service property
  //
  private void removeOverflowHistoryLogs(AgentName agentName, String lclM) {

    // prove we've actually got an agent name
    //
    if (agentName == null) {
      
      // bail, there's nothing we can do with this kind of request
      //
      return;
    }
    
    // find out how many history logs the given agent has
    //
    Vector historyLogs = getLogs(agentName, false);
    
    // Nothing is removed when the limit is negative or the agent has no history logs. A limit of 0
    // removes all of them: with 4 history logs, overflow is 4.
    int count = historyLogs.size();

    // if the max is negative, keep all history logs
    //
    if (historyLogMax < 0 || count <= 0) {
      return;
    }

    // the difference from the max allowed
    //
    int overflow =  historyLogs.size() - historyLogMax;

    // only remove history logs if this number is > 0
    //
    if (overflow > 0) {
      
      // sort history logs by their times
      //
      LoggingSystemMaxHistoryComparator_ comp = new LoggingSystemMaxHistoryComparator_();

      // convert our Vector of ASRs to an array so we can sort it
      //
      Object[] logs = (Object[])historyLogs.toArray();

      //sort the list based on the history log's times created
      //
      Arrays.sort(logs, comp);

      //reconstruct the vector from the sorted array
      //
      historyLogs = new Vector(Arrays.asList(logs));
      
      // this vector is passed to the listeners, it will contain the
      // logs removed by this method
      //
      Vector removedAsrs = new Vector();

      // run through the vector and delete the oldest asrs up to the max allowed.
      //
      for (int i = 0; i < overflow; i++) {

        // find the asr that represents the next extra log and delete it
        //
        AbleAgentSituationReport asrToRemove = (AbleAgentSituationReport)historyLogs.get(i);

        // The list is now in ascending creation time, so the oldest reports come first. Sorting
        // objects with Arrays.sort is stable, so among equal times the earlier-listed report goes
        // first. With a limit of 5 and 8 history logs, overflow is 3 and the three oldest are
        // removed. The store row is deleted before the report leaves Situations.
        if (myPrstSppt != null) {

          // build a map where the column name that holds our 
          // situation reports is the key and the value is the specific
          // situation report being removed
          //
          Map removeMap = new HashMap();
          removeMap.put(myPrstSppt.getTableColumnNames()[0], asrToRemove);

          // call the delete function on the persistence support
          //
          myPrstSppt.delete(removeMap);
        }

        // Removes the first element equal to the report.
        Situations.remove(asrToRemove);
        
        // remember this asr as removed
        //
        removedAsrs.add(asrToRemove);
        
      }

      // have the parent class notify all our listeners of the removal (302: reports removed)
      //
      thenNotifyAblePlatformServiceEventListeners(
        this+":"+lclM+"(): ", 
        AblePlatformServiceEvent.ALS_REMOVED_AGENT_SITUATION_REPORT, 
        AblePlatform.NlsMsg("LOG_RemovedAgentSituationReport"),
        removedAsrs,
        null,
        myPrstSppt,
        (myPrstSppt == null) ? null : myPrstSppt.getTableColumnNames()[0]);
    }
  }

  /**
   * <p>This class provides an implementation of the Comparator interface 
   * which enables the user to sort AbleAgentSituationReports by their
   * times created.</p>
   *
   */
  private class LoggingSystemMaxHistoryComparator_ implements Comparator {
  
    /**
     * Compares rather than returning t1 - t2, because narrowing a long difference to int can lose
     * the sign. A difference of 2^32 would become 0.
     */
    public int compare(Object o1, Object o2) {
        
      // cast the objects as ASRs and get their times created
      //
      long t1 = ((AbleAgentSituationReport)o1).getTimeCreated();
      long t2 = ((AbleAgentSituationReport)o2).getTimeCreated();
        
      if (t1 == t2) {
          return 0;
      }
      
      if (t1 < t2) {
          return -1;
      }
      
      return 1;
    }

    public boolean equals(Object obj){
      
      return super.equals(obj);
    }
  }

  /**
   * The argument is a template. Each null field, and a creation time of 0, matches anything.
   * Problem state is a boolean, so it is always compared, and one search never returns both
   * problem and history reports. Agent description and system name compare ignoring case. Results
   * keep the order of Situations.
   */
  public Vector search(AbleAgentSituationReport asr) throws RemoteException, AgentLoggingException { 
    
    // This Vector is returned containing all the logs matching the given ASR
    //
    Vector matchingASRs = new Vector();
    
    // this string holds the method name for messaging
    //
    String lclM = "search";
    
    // check for an invalid request to be answered
    //
    if (asr == null) {

      // generate an error message, this situation really jams the gears
      //
      String lclMsg = "Unable to search for a null AbleAgentSituationReport";

      // log the error message just created to our message and trace logs
      //
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging() == true) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      }

      // throw an AgentLoggingException
      //
      throw new AgentLoggingException(lclMsg);
    }
      
    // give a shorter name to each part of the asr that we will search by
    //
    AbleEServerCapability cap = asr.getCapability();
    AbleEServerSituation situation = asr.getSituation();
    boolean state = asr.getProblemState();
    AbleMessageContainer respTaken = asr.getResponseTaken();
    AbleMessageContainer results = asr.getResultsSummary();
    AbleMessageContainer suggestion = asr.getSuggestedResponse();
    AgentName agentName = asr.getAgentName();
    String agentDesc = asr.getAgentDescription();
    long timeSent = asr.getTimeCreated();
    String systemName = asr.getSystemName();
    Serializable identifier = asr.getIdentifier();
      
    // go through situations comparing each part to those of each asr in Situations
    //
    synchronized (Situations) {
      
      for (int i = 0; i < Situations.size(); i++) {
          
        AbleAgentSituationReport loggedAsr = (AbleAgentSituationReport) Situations.get(i);
        
        // equals is called on the template's value, so a stored report with a null field simply
        // does not match and raises nothing.
        if ((cap == null || cap.equals(loggedAsr.getCapability())) &&
            (situation == null || situation.equals(loggedAsr.getSituation())) &&
            (state == loggedAsr.getProblemState()) &&
            (respTaken == null || respTaken.equals(loggedAsr.getResponseTaken())) &&
            (results == null || results.equals(loggedAsr.getResultsSummary())) &&
            (suggestion == null || suggestion.equals(loggedAsr.getSuggestedResponse())) &&
            (agentName == null || agentName.equals(loggedAsr.getAgentName())) &&
            (agentDesc == null || agentDesc.equalsIgnoreCase(loggedAsr.getAgentDescription())) &&
            (timeSent == 0 || timeSent == loggedAsr.getTimeCreated()) &&
            (systemName == null || systemName.equalsIgnoreCase(loggedAsr.getSystemName())) &&
            (identifier == null || identifier.equals(loggedAsr.getIdentifier()))) {
          
          matchingASRs.add(loggedAsr);
        }
      }

      return matchingASRs;  
      
    }  
  }
  
   /**
     * <p>Returns the copyright string of this class.</p>
     * 
     * @return <code>java.lang.String</code> the copyright string
     */
    public static String Copyright() {
       return "(C) Copyright IBM Corporation 1999, 2003.";
    }
}
