package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

/** 
 * RmiAbleEServerJobSystem, which holds a map of job keys and implementations of a 
 * {@link com.ibm.able.platform.AbleEServerJobIfc AbleEServerJobIfc}. This
 * map is used to register new AbleEServerJobIfc
 * implementations and to deregister them as the job is removed.
 * <br><br>
 * Additionally, jobs can participate in persistence and be reloaded into this service when it is
 * recovered from its persistence store.
 */
public final class RmiAbleEServerJobSystem extends AbleBasicService
                                           implements RmiAbleEServerJobService,
						                              AblePersistenceSupportProcessor {

  /** The <b>registeredJobs</b> map serves as a repository of all the implementations of 
   * AbleEServerJobIfc that have been registered with this service, keyed by job key.
   */
  private Map registeredJobs;
   
  /** The <b>vanUsedToSecurleyRegisterJob</b> map serves as a list of all VANs used to securely register an 
   * AbleEServerJobIfc implementation. The key to this map is the {@link com.ibm.able.platform.AbleEServerJobIfc#getJobKey() jobKey}
   * of the registered job.
   * This mapping is only used if {@link com.ibm.able.Able.Preferences#isSecure() Able.Preferences.isSecure()}
   * returns true.
   */
  private Map vanUsedToSecurleyRegisterJob;
   
  /** Persistence support object. Set to <tt>null</tt> when the service does not participate in persistence.
   */
  private AblePersistenceSupport myPrstSppt;

  ////////////////////////////////////////////////
  /**
   * This RmiAbleEServerJobSystem constructor makes the calls to initialize the object. It uses the
   *   default ServiceProperties established for the Service indicated by this objects binding name.
   * @see com.ibm.able.platform.RmiAbleEServerJobSystem#getBindingName()
   * @exception Exception Exceptions from the RMIBasicService are rethrown.
   */
  public RmiAbleEServerJobSystem() throws Exception {
    // Initialize the Service
    super();
    ctorHelper();
    
    // Bind the Service to the RMI Registry
    bindServiceToRegistry();
  } /* constructor */

  /**
   * This RmiAbleEServerJobSystem constructor makes the calls to initialize the object. It uses the
   *   specified properties of the service.
   * @param theServiceProperties These are the properties that this service is to use during creation.
   * @exception Exception Exceptions from the RMIBasicService are rethrown.
   */
  public RmiAbleEServerJobSystem(ServiceProperties theServiceProperties) throws Exception {
    // Initialize the Service
    super(theServiceProperties);
    ctorHelper();
    
    // Bind the Service to the RMI Registry
    bindServiceToRegistry();
  } /* constructor */

  ////////////////////////////////////////////////
  /**
   * Returns the String name to use in binding with the RMIRegistry.
   */
  public String getBindingName() {
    return "ableeserver-job-service";
  } /* getBindingName() */

  /**
   * Terminates this service, first quitting the persistence support if it is in use.
   * @param key Secure Agency Key which was passed to AbleAgent.start() or is a root key which was passed to
   *   Able.securityController().getKey() during startup.
   * @exception AbleException Thrown if the caller does not have permission.
   * @throws NamingException Thrown if an unrecoverable problem was encountered in processing a request.
   */
  public void terminateService(AbleSecureKey key) throws AbleException, NamingException {
    // Method values used for logging messages and perform security management
    String lclM = "terminateService";

    if( Able.Preferences.isSecure() ) {
      // Verify only trusted agents can do this.
      super.mySecSppt.verifyKey(key);
      super.mySecSppt.verifyTrustLevel(key, lclM);
    } /* endif Able.Preferences.isSecure() */
    
    // Quit the persistence support for this service if it was setup
    if( myPrstSppt != null ) {
      myPrstSppt.quitAll();
    } /* endif myPrstSppt != null */
    
    // When secure, generate a new key for the superclass termination.
    //   If we are not secure, no key is needed so null is passed.
    AbleSecureKey lclSecureKey = Able.Preferences.isSecure() ? 
                                   super.mySecSppt.generateKey(key) : 
                                   null;
    super.terminateService(lclSecureKey);
  } // terminateService()

  ////////////////////////////////////////////////
  /** 
   * The <b>refreshLocalFromPersistence</b> method reads rows of data from the Store
   *   provided and adds them into the local data structure.
   * @param thePersistenceSupport Calling persistence support object must match the local persistence support object.
   * @param persistedRecords Array of data which holds the column value objects. The
   *   {@link com.ibm.able.platform.AblePersistenceSupport#retrieveAll(boolean) AblePersistenceSupport.retrieveAll()}
   *   method extracts the data in a fashion suitable for storing directly in this Array.
   * @throws Exception Will only report unrecoverable problems, otherwise, problems should already handled via 
   *   error and/or trace logging.
   * @see com.ibm.able.platform.AblePersistenceSupportProcessor#refreshLocalFromPersistence(
   *        AblePersistenceSupport, Object[]) AblePersistenceSupportProcessor.refreshLocalFromPersistence()
   */
  public void refreshLocalFromPersistence(AblePersistenceSupport thePersistenceSupport, Object[] persistedRecords) 
                                         throws Exception {
  	// Attempts to recover persistence information.
    // Method values used for logging messages and traces
    String lclM = "refreshLocalFromPersistence";
    String lclMsg;
 
    // Caller checks
    if (thePersistenceSupport != myPrstSppt) {
      lclMsg = AblePlatform.NlsMsg("PPSO_CallerMustMatchLocalPersistenceSupport", null);
      super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
      if (super.myTrcLog.isLogging()) {
        super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
      } /* endif (super.myTrcLog.isLogging()) */
      throw new NamingException(lclMsg);
    } /* endif (thePersistenceSupport != myPrstSppt) */

    //loop through each record and load it into the map
    for(int i=0; i<persistedRecords.length; i++) {
    	//if shutting down then return we are done
    	if (getState() == Terminated) return;
 		
    	//persisted rows are an array of 2 objects, first entry is the key second entry the actual object
 		Object[] row = (Object[])persistedRecords[i];
 		
 		if (row[1] instanceof AbleEServerJobIfc) {
	 		//check to make sure this object has not been refreshed already
	    	if(!registeredJobs.containsKey( row[0] )) {
	    		//add this job to the map
	    		registeredJobs.put(row[0], row[1]);
	    	} /* endif(!registeredJobs.containsKey( row[0] )) */
	        lclMsg = AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence", new Object[] {"AbleEServerJobIfc"});
	        super.myMsgLog.text(Able.MSG_INFO, this, lclM, lclMsg);
	
	        if (super.myTrcLog.isLogging()) {
	          super.myTrcLog.text(Able.TRC_HIGH, this, lclM, row[1].toString());
	        } /* endif (super.myTrcLog.isLogging()) */
 		} else if (row[1] instanceof VerifiableAgentName) {
	    	//restore the VAN that securely registered this job
	    	vanUsedToSecurleyRegisterJob.put(row[0], row[1]);
 		} else {
	        lclMsg = AblePlatform.NlsMsg("PPS_unexpectedTypeFromPersistence", new Object[] {"com.ibm.able.platform.AbleEServerJobIfc"});
	        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
 		} /* endif (row[1] instanceof AbleEServerJob...) */
    } /* endfor (int i=0; i<persistedRecords.length; i++) */
   
    // Set service state to Register
    setState(Running);
  } /* refreshLocalFromPersistence() */
  
  ///////////////////////////////////////////
  /**
   * Registrants can register implementations of AbleEServerJobIfc that will be used in remote evaluations.
   * @param job AbleEServerJobIfc object to register; it is persisted if persistence is on.
   * @param key The secure key representing the identity of the calling RMI stub.
   * @exception RemoteException An exception occurs during remote method invocation.
   * @exception AbleEServerJobException Thrown if the key cannot be verified, the job is invalid or
   *   the job is already registered.
   * @see com.ibm.able.platform.AbleEServerJobIfc AbleEServerJobIfc
   * @see com.ibm.able.platform.RmiAbleEServerJobService AbleEServerJobService
   */
    public void registerJob(AbleEServerJobIfc job, AbleSecureKey key) throws RemoteException, AbleEServerJobException {
    
    final String lclM = "registerJob";
    String lclMsg;
    //Log the entry to registerJob
    if (super.myTrcLog.isLogging()) {
		super.myTrcLog.entry(Able.TRC_HIGH, this, lclM);
    } /* if (super.myTrcLog.isLogging()) */

    //If the able preferences call for a secure system verify the key passed in is valid
    if( Able.Preferences.isSecure() ) {
      try {
        super.mySecSppt.verifyKey(key);
      }
      catch (Exception e) {
        lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", 
                   new Object[] { key == null ? "null" : key.getVan().getName(),
                                  key == null ? "null" : key.getExpriationID()});
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, e.getLocalizedMessage());
        if (super.myTrcLog.isLogging()) {
          super.myTrcLog.exception(Able.TRC_LOW, this, lclM, e);
        } /* Endif (super.myTrcLog.isLogging()) */
        throw new AbleEServerJobException(lclMsg, e);
      }
    } /* Endif (Able.Preferences.isSecure()) */
    
    //verify the job object coming in is valid and make sure it can be registered 
    if(job == null || !job.isJobObjectValid(null)) {
		lclMsg = AblePlatform.NlsMsg("JOB_ErrorRegisteringInvalidJobObject");
	    super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        if (super.myTrcLog.isLogging()) {
          super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
        } /* endif (super.myTrcLog.isLogging()) */
	    throw new AbleEServerJobException(lclMsg);
    } /* Endif (job == null || !job.isJobObjectValid(null)) */
  
    //register this job
    synchronized(registeredJobs) {
        //check if the jobObject was already registered, if yes then we have a problem
        if(registeredJobs.containsKey(job.getJobKey()) && myPrstSppt == null) {
            lclMsg = AblePlatform.NlsMsg("JOB_ErrorRegisteringExistingJobObject", new Object[] {job.getJobKey()});
            super.myMsgLog.text(Able.MSG_INFO, this, lclM, lclMsg);
            if (super.myTrcLog.isLogging()) {
              super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
            } /* endif (super.myTrcLog.isLogging()) */
	        throw new AbleEServerJobException(lclMsg);
        } /* Endif (registeredJobs.containsKey(job.getJobKey()) && myPrstSppt == null) */

        if (myPrstSppt != null) {
            //jobs are persisted as a row of the job key (0) and the object itself (1)
            myPrstSppt.insert( new Serializable[] {job.getJobKey(), (Serializable)job} );
            if( Able.Preferences.isSecure()) {
                myPrstSppt.insert( new Serializable[] {job.getJobKey(), (Serializable)key.getVan()} );
            } /* endif( Able.Preferences.isSecure()) */
        } /* Endif (myPrstSppt != null) */

        //put the object in the map
        registeredJobs.put(job.getJobKey(), job);
        if( Able.Preferences.isSecure()) {
          vanUsedToSecurleyRegisterJob.put(job.getJobKey(), key.getVan());
        } /* endif( Able.Preferences.isSecure()) */
    } /* End synchronized(registeredJobs) */
    
    //Log the successful registration
    
    super.myMsgLog.text(Able.MSG_INFO, this, lclM,
                        new StringBuffer()
                              .append( AblePlatform.NlsMsg("JOB_SuccessfullyRegisteredJobObject") )
                              .append( job.toString() )
                              .toString() );
    //Log the successful exit of registerJob
    if (super.myTrcLog.isLogging()) {
        super.myTrcLog.exit(Able.TRC_HIGH, this, lclM);
    } /* Endif (super.myTrcLog.isLogging()) */
  } /* end registerJob() */

  /**
   * Deregisters the given job object from the AbleEServerJobService.
   * @param job The job to deregister, identified by its job key.
   * @param key VAN and password certifying the caller.
   * @exception RemoteException An exception occurs during remote method invocation.
   * @exception AbleEServerJobException Thrown if the job is not already registered.
   * @see com.ibm.able.platform.AbleEServerJobIfc AbleEServerJobIfc
   * @see com.ibm.able.platform.RmiAbleEServerJobService AbleEServerJobService
   */
  public void deregisterJob(AbleEServerJobIfc job, AbleSecureKey key) throws RemoteException, AbleEServerJobException {
    final String lclM = "deregisterJob";
    String lclMsg;
    
    //Log the entry to deregisterJob
    if (super.myTrcLog.isLogging()) {
		super.myTrcLog.entry(Able.TRC_HIGH, this, lclM);
    } /* if (super.myTrcLog.isLogging()) */

    //If the able preferences call for a secure system verify the key passed in is valid
    if( Able.Preferences.isSecure() ) {
      try {
        super.mySecSppt.verifyKey(key);
      }
      catch (Exception e) {
        lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", 
                   new Object[] { key == null ? "null" : key.getVan().getName(),
                                  key == null ? "null" : key.getExpriationID()});
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        super.myMsgLog.text(Able.MSG_ERROR, this, lclM, e.getLocalizedMessage());
        if (super.myTrcLog.isLogging()) {
          super.myTrcLog.exception(Able.TRC_LOW, this, lclM, e);
        } /* Endif (super.myTrcLog.isLogging()) */
        throw new AbleEServerJobException(lclMsg, e);
      }
    } /* endif (Able.Preferences.isSecure()) */
    
    //verify the job and its job key are valid
    if( job == null || job.getJobKey() == null ) {
		lclMsg = AblePlatform.NlsMsg("JOB_InvalidKeyUsedToDeregisterJob");
	    super.myMsgLog.text(Able.MSG_INFO, this, lclM, lclMsg);
        if (super.myTrcLog.isLogging()) {
          super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
        } /* endif (super.myTrcLog.isLogging()) */
        throw new AbleEServerJobException( new StringBuffer()
                                                  .append(this).append(".")
                                                  .append(lclM).append("(): ")
                                                  .append(lclMsg)
                                                  .toString()
                                         );
    } /* endif (job == null || job.getJobKey() == null) */

    //verification done deregister it
    synchronized(registeredJobs) {
        //check that the job is registered
        if(!registeredJobs.containsKey(job.getJobKey())) {
			lclMsg = AblePlatform.NlsMsg("JOB_ErrorDeregisteringAbsentJobObject", new Object[] {job.getJobKey()});
	        super.myMsgLog.text(Able.MSG_INFO, this, lclM, lclMsg);
            if (super.myTrcLog.isLogging()) {
              super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
            } /* endif (super.myTrcLog.isLogging()) */
	        throw new AbleEServerJobException(lclMsg);
        } /* Endif (!registeredJobs.containsKey(job.getJobKey())) */

        // If able is secure and the job was registered securely, only a trusted agent may deregister it
        VerifiableAgentName registeringVAN = (VerifiableAgentName)vanUsedToSecurleyRegisterJob.get(job.getJobKey());
        if( Able.Preferences.isSecure() && registeringVAN != null) {
          //only allow trusted agents to do this 
          try {
            super.mySecSppt.verifyTrustLevel(key, lclM);
          }
          catch(AbleException ae) {
            if(super.myTrcLog.isLogging()) {
              super.myTrcLog.text(Able.TRC_LOW, this, lclM, ae.getLocalizedMessage());
            }
            throw new AbleEServerJobException(ae.getLocalizedMessage());
          }
        }
   
        // Validation done, if persistence is on, delete it.
        if(myPrstSppt != null) {
        	@SuppressWarnings("unchecked")
    	    Map deleteMap = new HashMap(); 
    	    deleteMap.put(myPrstSppt.getTableColumnNames()[0], job.getJobKey());
    	    myPrstSppt.delete(deleteMap); 
        } /* Endif (myPrstSppt != null) */
        //at this point the job is valid so deregister it
        registeredJobs.remove(job.getJobKey());
        if(registeringVAN != null) {
          vanUsedToSecurleyRegisterJob.remove(job.getJobKey());
        }
        //log the completion to the log
        if (super.myTrcLog.isLogging()) {
          super.myTrcLog.exit(Able.TRC_HIGH, this, lclM);
        } /* endif (super.myTrcLog.isLogging()) */
    } /* Endsynchronized(registeredJobs) */
  } /* end deregisterJob() */

  /**
   *	This method returns the job info for a registered job object given the jobKey
   * @param theJobKey String key to the job object.
   * @return AbleEServerJobIfc of a job with given jobKey.
   * @exception RemoteException Thrown if invocation of the remote method fails due to network configuration.
   * @exception AbleEServerJobException Thrown if the key is null or the job is not contained by this service.
   * @see com.ibm.able.platform.AbleEServerJobIfc AbleEServerJobIfc
   * @see com.ibm.able.platform.RmiAbleEServerJobService AbleEServerJobService
   */
  public AbleEServerJobIfc getJobInfo(String theJobKey) 
  throws RemoteException, AbleEServerJobException {
  	String lclM = "getJobInfo()";

    if ( super.myTrcLog.isLogging() ) {
      super.myTrcLog.entry( Able.TRC_HIGH, this, lclM );
    } /* endif ( super.myTrcLog.isLogging() ) */

    super.myMsgLog.text( Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("JOB_OBJECT_JobKey", new Object[] {theJobKey}) );

    //verify that a key was given
  	if (theJobKey == null) {
		String lclMsg = AblePlatform.NlsMsg("JOB_InvalidKeyUsedToGetJobInfo");
		super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        if (super.myTrcLog.isLogging()) {
          super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
        } /* endif (super.myTrcLog.isLogging()) */
        throw new AbleEServerJobException(lclMsg);
  	} /* endif (theJobKey == null) */
    //verify that a job is registered
  	else if (!registeredJobs.containsKey(theJobKey)) {
		String lclMsg = "Error getting job information, no Job is registered to key " + theJobKey;
		super.myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg);
        if (super.myTrcLog.isLogging()) {
          super.myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg);
        } /* endif (super.myTrcLog.isLogging()) */
        throw new AbleEServerJobException(lclMsg);
  	}

    if ( super.myTrcLog.isLogging() ) {
      super.myTrcLog.exit( Able.TRC_HIGH, this, lclM);
    } /* endif ( super.myTrcLog.isLogging() ) */

    return (AbleEServerJobIfc)registeredJobs.get(theJobKey); 
  } /* getJobInfo() */ 

  ////////////////////////////////////////////////
  /**
   * Initializes the object. Sets up persistence support and the service state. This is 
   *   made into a helper method since there is more than one constructor.
   */
  private void ctorHelper() {
      
    //initialize the maps
    registeredJobs = new HashMap();
    vanUsedToSecurleyRegisterJob = new HashMap();

    // Check for Persistence properties
    AblePlatformPreferences.ServiceEntry_ myServiceEntry = AblePlatform.Preferences.getServiceEntry(getBindingName());
    if (myServiceEntry.getPersistenceFlag()) {
        myPrstSppt = new AblePersistenceSupport ( 
                            myServiceEntry.getPersistenceDatabase(),
                            myServiceEntry.getPersistenceTable(),
                            myServiceEntry.getPersistenceSchema(),
                            AbleEServerJobService.COLUMN_NAMES,
                            AbleEServerJobService.COLUMN_TYPES,
                            myServiceEntry.getPersistenceRetry(),
                            this,
                            super.mySecSppt );
    } // if(myServiceEntry.getPersistenceFlag())
    
    // Set the state: recover when persistent, otherwise register
    if (myServiceEntry.getPersistenceFlag())
    	setState(Refreshing);
    else
    	setState(Running);
  } /* ctorHelper() */

} /* class RmiAbleEServerJobSystem */
