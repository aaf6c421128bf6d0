package com.ibm.able.platform;

import com.ibm.able.Able;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.security.KeyPair;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;

/**
 *Java code cannot be run from a batch script during initial ABLE Execution 
 *Engine startup. This means that AblePlatformPreferences information must be 
 *obtained from a class.
 *
 */
public class ServerStartupHelper {

	//Get a message and trace log with proper preference settings at server startup time
	static {
		// Runs once at class load, before any constructor, so the entry traces in the constructor
		// already go to a log that uses the preference settings.
		Able.startMessageAndTraceLogging();
	}
	
	//Used for message and trace logging.
	private static String lclC = "com.ibm.able.platform.ServerStartupHelper";
		
	//Represents the job service running locally	
	private RmiAbleEServerJobService js = null;
	
	//The rmi locations of the job and ans (could be remote)
	private String JobRmiLocation = null;
	private String AnsRmiLocation = null;
	
	//Port number used for JobService
	private String jobServicePort = null;
	
	//Port number used for naming service
	private String ansPort = null;
	
	//ANS principal (could be remote)
	private String ansPrincipal = null;
	
	
	//Other information about this able e server.
	
	//The name of the class that will instantiate an instance of the job
	private final String eServerJobInstance;
	
	//The port specified when constructed
	private String port = null;
	
	//Remaining information to be loaded
	private String principal = null;						
	private String alias = null;							
	
	//The Job may be registered somewhere remotely - as such, the
	//location that will be used in registration will be:
	//ipAddress:portNumber  of this able engine
	private String ipAddress = null;
	
	//Contains in descending priority the machines in ablePlatformPreferences.properties
	//available executing ABLE Execution Engines.
	private StringBuffer poolInfoStringBuf = null;
	
	//Contains information about all Engines running on this host
	private StringBuffer principalInfoStringBuf = null;
	
	//Credentials to be used to create the verifiable agent
	private KeyPair myKeyPair = null;
	private VerifiableAgentName myVerifiableAgentName = null;
	private VerifiableAgentNamingService myVerifiableAgentNamingService = null;
	private AbleSecuritySupport mySecSppt = null;
	
	//Indicates if verifiable services are needed
	private boolean isVerifiableAnsUsed = false;
	private boolean isVerifiableAdsUsed = false;
	
	//Service type codes accepted by isServiceRunning
	private final int JOB_SERVICE = 1;
	private final int AGENT_NAMING_SERVICE = 2;
	
	//Used mainly for internal services
	private final String RUNNING_STATUS = "RUNNING";
	private final String NOT_RUNNING_STATUS = "NOT_RUNNING";
	private final String SECURITY_ON = "ON";
	private final String SECURITY_OFF = "OFF";
	
	private final String VERIFIABLES_NOT_USED = "FALSE";
	private final String VERIFIABLES_USED = "TRUE";
	
	//Convenience variables
	private final String PRINCIPAL_INFO_DELIMETER = "?";
	private final String FIRST_HOST_INFO_DELIMETER = ",";
	private final String SECOND_HOST_INFO_DELIMETER = ":";

	/**
	 * Constructs the helper object with information required
	 * to instantiate the job
	 */
	public ServerStartupHelper(String args[]) throws ServerStartupException {
		// Needs at least two arguments: the job class name, then this engine's port. Fewer
		// arguments fail here with an array index exception.
		String lclM = "ServerStartupHelper("+args[0]+","+args[1]+")";
		if (Able.TraceLog.isLogging())Able.TraceLog.entry(1048576L,
														  lclC,
														  lclM);
		
		eServerJobInstance = args[0];
		
		port = args[1];
				
		// Order matters. The job service check throws before preferences are loaded when no job
		// service is configured, and both steps read the port set above.
		isJobAndNamingServicesConfigured();
		loadLocalInfoFromPreferences();
		if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L, 
                                                          lclC,
                                                          lclM);
	}

	/**
	 * Creates an instance of the job
	 * @return job object
	 */
	private AbleEServerJobIfc createJobObject() throws ServerStartupException {
		String lclM = "createJobObject";
		if (Able.TraceLog.isLogging()) Able.TraceLog.entry(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port);
		
		Class   lclClass 		 = null;
        Object  lclClassInstance = null;
        
        try {	 
			// The class named in args[0] must be loadable, have an accessible no-argument
			// constructor and implement AbleEServerJobIfc. Otherwise the cast in the return fails.
			lclClass = Class.forName(eServerJobInstance);
        } catch(ClassNotFoundException cnfe) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorCreatingJobInstance",new Object[]{eServerJobInstance}),
													 lclM,
													 cnfe);
		}
			
		try {
			lclClassInstance = lclClass.newInstance();
		} catch(InstantiationException ie) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorCreatingJobInstance",new Object[]{eServerJobInstance}),
													 lclM,
													 ie);
		} catch (IllegalAccessException iae) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorCreatingJobInstance",new Object[]{eServerJobInstance}),
													 lclM,
													 iae);
		}
		if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port);			
		// A failed load or instantiation has already thrown above, so this cast sees only a
		// created instance.
		return (AbleEServerJobIfc)lclClassInstance;
	}
	
	/**
	 * Used to return information about the hosts/pools that were
	 * configured
	 * @return host table information in a String representation
	 */
	public String getHostInfo() throws ServerStartupException {
		String lclM = "getHostInfo";		
		// Empty when no configured pool matched the local host.
		if ((poolInfoStringBuf == null || poolInfoStringBuf.length() == 0 )) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_NoHostInfoFoundInPref"),
                                                     lclM, 
													 null);
			
			
		}	
		return poolInfoStringBuf.toString();
	}
	
	/**
	 * Loads two things from the preferences:
	 * <br>
	 * - AbleEngine info
     * <br>
	 * - poolInfo
	 * <br>
	 *	<b><pre>
	 * The host info is needed to determine 
	 * information about Able Executions Engines that can be contacted.
	 * The 'principal information' (a String 
	 * combination of the port and principal) is needed so that each
	 * principal knows what other principals are running on the same host.
	 *	</pre></b>
	 */
	private void loadLocalInfoFromPreferences() throws ServerStartupException {
		String lclM = "loadLocalInfoFromPreferences";
		if (Able.TraceLog.isLogging()) Able.TraceLog.entry(1048576L, 
                                                           lclC,
                                                           lclM+" port = "+port);
		
		poolInfoStringBuf = new StringBuffer();
		principalInfoStringBuf = new StringBuffer();
		
		//We need to find out what our host address is...
		InetAddress lclInetAddress = null;
		
		//This is the local address and host name
		//lclHostAddress is the ip number
		String lclHostAddress = null;
		String lclHostName    = null;
		
		//Set up variable to indicate if this new ABLE Engine being started
        //is joining an ANS Pool.  If it is not secure, an ANS Pool
        //is irrelevant, and AnsFound is set to true to "pretend" that        
        //an ANS Pool has already been found
		boolean AnsFound = true;
		if (Able.Preferences.isSecure()) {
		   AnsFound = false;	
		}
        
           
		try {
			lclInetAddress = InetAddress.getLocalHost();
		} catch(UnknownHostException uhe) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_CouldNotObtainLocalHostAddress"),
                                                     lclM, 
													 uhe);
		}
		// getLocalHost has either returned an address or raised an exception already; this guards
		// the dereference below.
		if (lclInetAddress == null)
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_CouldNotObtainLocalHostAddress"),
                                                     lclM, 
													 null);
		
		lclHostAddress = lclInetAddress.getHostAddress();
		lclHostName    = lclInetAddress.getHostName();
		
		//Set for each pool whose host name/address is the local one
		boolean thisPoolIsLocal = false;
		
		Hashtable myPoolList = AblePlatform.Preferences.getAgentPools();
				
		// Entries come in Hashtable enumeration order. Apart from the ANS pool moved to the front,
		// the pool and principal strings follow that order.
		for (Enumeration e = myPoolList.elements(); e.hasMoreElements(); ) {
			
			AblePlatformPreferences.AgentPoolEntry_ he = (AblePlatformPreferences.AgentPoolEntry_)e.nextElement();
			
			String lclConfiguredIpName;
			
			// Reset for each entry, so a match on an earlier pool does not carry over.
			thisPoolIsLocal = false;

			//Get IP (host name) of this pool
			lclConfiguredIpName = he.getIpAddress();
						
			//Check by host name
			if (lclHostName.equalsIgnoreCase(lclConfiguredIpName))
				thisPoolIsLocal = true;
			else {
				//Check by ip address
				InetAddress lclTstInetAddress = null;
				String      lclTstIpAddress   = null;
							
				try {
					//Get inet address of this configured pool and get its ip address:
					lclTstInetAddress = InetAddress.getByName(lclConfiguredIpName);	
					lclTstIpAddress = lclTstInetAddress.getHostAddress();
				} catch (UnknownHostException theUnknownHostException) {
							
					//Continue working with other pool entries
					continue;
				}
				if (lclHostAddress.equalsIgnoreCase(lclTstIpAddress))
					thisPoolIsLocal = true;
			}
				
			//If this is a host on the pool local then check...
			if (thisPoolIsLocal) {
								
				//Determine by comparing the port whether this is
				//'this principals' information that is being processed.
				if (he.getPort().equalsIgnoreCase(port)) {
					//Remember this engine's pool details and tell the
					//preferences that this is the local pool
					alias      = he.getAgentPoolAlias(); 
					principal = he.getPrincipal();
					ipAddress = he.getIpAddress();
					AblePlatform.Preferences.setLocalAgentPool(alias);		
				}
				//Get list of all AbleEngines running on this host....
				principalInfoStringBuf.append(he.getPort());
				principalInfoStringBuf.append(PRINCIPAL_INFO_DELIMETER);
				principalInfoStringBuf.append(he.getPrincipal());
				principalInfoStringBuf.append(PRINCIPAL_INFO_DELIMETER);
			    
				// Only the first local pool found to be configured for ANS triggers the insert.
				// After that AnsFound is true and later pools are appended. In the insert case the
				// ANS pool's alias and port go in, not those of the current entry.
				if (AnsFound == false) {
				    Vector lclBooleanServiceEntry = AblePlatform.Preferences.configuredForAns(he.getAgentPoolAlias());
				    // When true, element 1 holds the ServiceEntry_ of the ANS pool. It is read
				    // only in that case.
				    boolean lclPoolConfiguredForAns = ((Boolean)lclBooleanServiceEntry.elementAt(0)).booleanValue();
					if (lclPoolConfiguredForAns) {
						AnsFound = true;
						AblePlatformPreferences.ServiceEntry_ lclServiceEntryForAns = (AblePlatformPreferences.ServiceEntry_)lclBooleanServiceEntry.elementAt(1);
						AblePlatformPreferences.AgentPoolEntry_ lclAnsPoolInfo = lclServiceEntryForAns.getAgentPoolInfo();
						
						//It is the port of the Ans pool
						ansPort = lclAnsPoolInfo.getPort();
						
						//The following makes the ANS pool the first entry in the pool info
						poolInfoStringBuf.insert(0,SECOND_HOST_INFO_DELIMETER);
						poolInfoStringBuf.insert(0,ansPort);
						poolInfoStringBuf.insert(0,FIRST_HOST_INFO_DELIMETER);				
						poolInfoStringBuf.insert(0,lclAnsPoolInfo.getAgentPoolAlias());
					} else {
						//Appending to the end of the pool info 
						poolInfoStringBuf.append(he.getAgentPoolAlias());
						poolInfoStringBuf.append(FIRST_HOST_INFO_DELIMETER);
						poolInfoStringBuf.append(he.getPort());
						poolInfoStringBuf.append(SECOND_HOST_INFO_DELIMETER);
					}
				} else {
					//Appending to the end of the pool info 
					poolInfoStringBuf.append(he.getAgentPoolAlias());
					poolInfoStringBuf.append(FIRST_HOST_INFO_DELIMETER);
					poolInfoStringBuf.append(he.getPort());
					poolInfoStringBuf.append(SECOND_HOST_INFO_DELIMETER);
				}
				// Taken from the first local pool that runs the job service factory. Later pools
				// do not overwrite it.
				if (jobServicePort == null) {
				    Vector services = AblePlatform.Preferences.configuredServices(he.getAgentPoolAlias());
					for(int i = 0; i < services.size(); i++) {
					    AblePlatformPreferences.ServiceEntry_ serviceDesc = (AblePlatformPreferences.ServiceEntry_)services.get(i);
						if (serviceDesc.getFactoryClassName().equalsIgnoreCase("com.ibm.able.platform.RmiAbleEServerJobServiceFactory")) {
						  jobServicePort = he.getPort(); 
						}
					}
				}	
			} 
		}
		if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port);
	}
	
	/**
	 * Checks preferences to see if Job Service is configured,
	 * and what port it is on
	 */
	private void isJobAndNamingServicesConfigured() throws ServerStartupException {
		String lclM = "isJobAndNamingServicesConfigured";
        if (Able.TraceLog.isLogging()) Able.TraceLog.entry(1048576L, 
                                                           lclC,
                                                           lclM+" port = "+port);
				
	    Vector services = AblePlatform.Preferences.configuredServices();
		// If several entries name the same factory, the last one wins for the location, principal
		// and flags set below.
		for(int i = 0; i < services.size(); i++) {
		  
		  AblePlatformPreferences.ServiceEntry_ serviceDesc = (AblePlatformPreferences.ServiceEntry_)services.get(i);
		  
 		  //  There are three services that the ABLE Execution Engine now 
		  //  uses ans, ads, and the job service.  The RMI implementations are...
		  //
		  //	com.ibm.able.platform.RmiAbleEServerJobServiceFactory	
		  //	com.ibm.able.platform.RMIVerifiableDirectoryServiceFactory
		  //	com.ibm.able.platform.RMIVerifiableNamingServiceFactory		
		  
		  if (serviceDesc.getFactoryClassName().equalsIgnoreCase("com.ibm.able.platform.RmiAbleEServerJobServiceFactory")) {
		  	
			String thePort = serviceDesc.getAgentPoolInfo().getPort();
			String ipAddress = serviceDesc.getAgentPoolInfo().getIpAddress();

			JobRmiLocation = "rmi://"+ipAddress+":"+thePort+"/rmi://"+ipAddress+":"+thePort+"/"+"ableeserver-job-service";
			
			Able.MessageLog.text(1L,
                                 lclC,
                                 lclM,
				AblePlatform.NlsMsg("Service_located_on", new Object[]{ipAddress,thePort}));
		  }
		  else if (serviceDesc.getFactoryClassName().equalsIgnoreCase("com.ibm.able.platform.RMIVerifiableNamingServiceFactory")) {
			  	
			isVerifiableAnsUsed = true;
			ansPrincipal = serviceDesc.getAgentPoolInfo().getPrincipal();
			if (Able.TraceLog.isLogging())Able.TraceLog.text(1048576L, 
			  this,
			  lclM,
			  "Will be creating naming proxy with princ of: "+ansPrincipal);
			  
			String thePort = serviceDesc.getAgentPoolInfo().getPort();
			String ipAddress = serviceDesc.getAgentPoolInfo().getIpAddress();
			AnsRmiLocation = "rmi://"+ipAddress+":"+thePort+"/rmi://"+ipAddress+":"+thePort+"/"+"agent-naming-service";

			Able.MessageLog.text(1L,
                                 lclC,
                                 lclM,
              AblePlatform.NlsMsg("Service_located_on", new Object[]{ipAddress,thePort}));
		  
		  } else if (serviceDesc.getFactoryClassName().equalsIgnoreCase("com.ibm.able.platform.RMIVerifiableDirectoryServiceFactory")) {
		  	
			isVerifiableAdsUsed = true;
		  }
		}
		
		// A job service entry is mandatory. ANS and ADS entries are optional.
		if (JobRmiLocation == null) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_NoJobServiceConfigured"),
                                                     lclM, 
													 null);
		}
		if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port);
	}
	
	/**
	 * Gets the port number used by the locally running Job Service
	 */
	public String getJobServicePort() throws ServerStartupException {
		String lclM = "getJobServicePort";
		
		// Returns "" rather than null when no local pool runs the job service.
		if (jobServicePort == null)
			return "";

		return jobServicePort;
	}
	
	/**
	 * Gets the port number used by the locally running ANS
	 */
	public String getAnsPort() throws ServerStartupException {
		String lclM = "getANSPort: port = "+port;
		  
		if (ansPort == null)
			return "";

		return ansPort;
		
	}
	
	/**
	 * Checks to make sure that the local Job/naming is running.  This check
	 * includes a waiting time to allow the Job/naming to load before performing the check
	 * @return RUNNING if the job/naming service is running (NOT_RUNNING otherwise)
	 */
	public String isServiceRunning(String[] args) throws ServerStartupException {
		String lclM = "isServiceRunning";
		if (Able.TraceLog.isLogging())Able.TraceLog.entry(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port+", looking for "+ ((new Integer(args[1]).intValue() ==1) ? "JobService" : "NamingService"));	

		// Chosen before validation, so for an invalid service type the ANS location appears in the
		// messages.
		String rmiLocationToUse = ((new Integer(args[1]).intValue()) == JOB_SERVICE) ? JobRmiLocation : AnsRmiLocation;
		String runningStatus = RUNNING_STATUS;
		try {
			
            //Allow the service some time to start
			Integer sleepTime = new Integer(args[0]);
			// args[0] is a wait in seconds, for example "5" sleeps 5000 ms. Internal callers pass
			// "0" to look up at once.
			Thread.sleep(sleepTime.longValue()*1000);
			
			switch(new Integer(args[1]).intValue()) {
				case JOB_SERVICE: 
					if (JobRmiLocation == null) {
						traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_NoJobServiceConfigured"),
                                                                 lclM, 
														   		 null);
					}
					js = (RmiAbleEServerJobService)Naming.lookup(JobRmiLocation);
					if (js == null)
						runningStatus = NOT_RUNNING_STATUS;
					break;
				case AGENT_NAMING_SERVICE:
					if (AnsRmiLocation == null) {
						traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_NoVerifiableNamingServiceConfigured"),
                                                                 lclM, 
														   		 null);
					}
					// Also stores the naming proxy that getVerifiableAgentName uses to create the
					// agent name.
					myVerifiableAgentNamingService = new RMIVerifiableNamingProxy(
														(RMIVerifiableNamingService)Naming.lookup(AnsRmiLocation),
														ansPrincipal,
														null,
														AnsRmiLocation);
					if (myVerifiableAgentNamingService == null)
						runningStatus = NOT_RUNNING_STATUS;
					break;
				default:
					traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_InvalidServiceType",new Object[]{args[1]}),
                                                             lclM, 
														     null);
					break;
			}
		} catch (MalformedURLException mue) {
			String lclMsg = null;
			lclMsg = AblePlatform.NlsMsg("SSH_ErrorLookingUpService", new Object[]{rmiLocationToUse});
			Able.MessageLog.text(4L, 
                                 lclC,
                                 lclM, 
			                     lclMsg);	
			Able.MessageLog.text(4L, 
                                 lclC, 
				                 lclM, 
				                 mue.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) Able.TraceLog.exception(262144L, 
                                                                   lclC, 
                                                                   lclM, 
			                                                       mue);
			runningStatus = NOT_RUNNING_STATUS;
		} catch (InterruptedException ie) {
			String lclMsg = null;
			lclMsg = AblePlatform.NlsMsg("SSH_ErrorLookingUpService", new Object[]{rmiLocationToUse});
		    Able.MessageLog.text(4L, 
                                 lclC,
                                 lclM, 
			                     lclMsg);
		    Able.MessageLog.text(4L, 
                                 lclC, 
						         lclM, 
				 			     ie.getLocalizedMessage());										
			if (Able.TraceLog.isLogging()) Able.TraceLog.exception(262144L, 
                                                                   lclC, 
                                                                   lclM, 
			 											           ie);			
			runningStatus = NOT_RUNNING_STATUS;
		} catch (NotBoundException nbe) {
			String lclMsg = null;
			lclMsg = AblePlatform.NlsMsg("SSH_ErrorLookingUpService", new Object[]{rmiLocationToUse});
		    Able.MessageLog.text(1L, 
                                 lclC,
                                 lclM, 
				                 lclMsg);
		    Able.MessageLog.text(1L, 
                                 lclC, 
                                 lclM, 
				                 nbe.getLocalizedMessage());				
			if (Able.TraceLog.isLogging()) Able.TraceLog.exception(1048576L, 
                                                                   lclC, 
                                                                   lclM, 
			                                                       nbe);
			runningStatus = NOT_RUNNING_STATUS;
		} catch (ConnectException ce) {
			String lclMsg = null;
			lclMsg = AblePlatform.NlsMsg("SSH_ErrorLookingUpService", new Object[]{rmiLocationToUse});
		    Able.MessageLog.text(1L,
                                 lclC,
                                 lclM, 
			                     lclMsg);
			Able.MessageLog.text(1L, 
                                 lclC, 
				                 lclM, 
				                 ce.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) Able.TraceLog.exception(1048576L, 
                                                                   lclC, 
                                                                   lclM, 
			                                                       ce);
			runningStatus = NOT_RUNNING_STATUS;
		} catch (RemoteException re) {
			String lclMsg = null;
			lclMsg = AblePlatform.NlsMsg("SSH_ErrorLookingUpService", new Object[]{rmiLocationToUse});
		    Able.MessageLog.text(4L,
                                 lclC, 
			                     lclM, 
			                     lclMsg);
			Able.MessageLog.text(4L, 
                                 lclC, 
				                 lclM, 
				                 re.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) Able.TraceLog.exception(262144L, 
                                                                   lclC, 
                                                                   lclM, 
			                                                       re);
			
			runningStatus = NOT_RUNNING_STATUS;
		} 
		
		// Compares references, not contents. This works only because runningStatus is ever
		// assigned just the RUNNING_STATUS or NOT_RUNNING_STATUS constants.
		String consoleLclMsg = AblePlatform.NlsMsg(runningStatus == RUNNING_STATUS ? "SSH_ServiceIsRunning" : "SSH_ServiceIsNotRunning", 
				 new Object[]{rmiLocationToUse});
				 
		Able.MessageLog.text(1L, 
                             lclC,
                             lclM, 
				             consoleLclMsg);
			
		if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port+", looking for "+ ((new Integer(args[1]).intValue() ==1) ? "JobService" : "NamingService"));
		return runningStatus;
	}
	
	/**
	 * Registers the job
	 * @param jobInfoArray main parameters of the job displayName, description, version etc
	 */
	public void registerJob(String[] jobInfoArray) throws ServerStartupException {
		updateJobInfo(jobInfoArray, true);
	}
	
	/**
	 * Deregisters the job
	 * @param jobInfoArray main parameters of the job displayName, description, version etc
	 */
	public void deregisterJob(String[] jobInfoArray) throws ServerStartupException {
		updateJobInfo(jobInfoArray, false);
	}
		
	/**
	 * Loads instance of the Job and makes the job service
	 * register or deregister the newly loaded Job 
	 * @param jobInfoArray main parameters of the job
	 */
	private void updateJobInfo(Object[] jobInfoArray, boolean registering) throws ServerStartupException {
		String lclM = "updateJobInfo";
		if (Able.TraceLog.isLogging()) Able.TraceLog.entry(1048576L, 
                                                           lclC,
                                                           lclM+" port = "+port+" registering? = "+registering);
		
		try {
		    if (js != null) {
				
				//The job is registered with this engine's ip address
				//appended to its first entry
				jobInfoArray[0] = jobInfoArray[0]+":"+ipAddress;
				
				AbleEServerJobIfc jobObject = createJobObject();
				jobObject.load(jobInfoArray);
                Able.MessageLog.text(1L, 
                                     lclC, 
                                     lclM,
                                     AblePlatform.NlsMsg("SSH_JobBeingLoaded",new Object[]{jobObject.toString()}));
                                     
				AbleSecureKey key = null;
				// Without security a null key is passed to the job service.
				if (Able.Preferences.isSecure()) {
					// mySecSppt is created lazily the first time a secure key is needed.
					if (mySecSppt == null) {
						//The verifiable agent name is needed to generate secure keys
						getVerifiableAgentName();
					}
					try {
						key = mySecSppt.generateKey();
					} catch (NamingException ne) {
						traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SecOn_SecureKeyNotGenerated"),
							   							     lclM, 
											     	         ne);
					}
				}				
				
				if (registering) {
					js.registerJob(jobObject, key);
				} else {
					js.deregisterJob(jobObject, key);
				}
			} else {
				traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorJobServiceIsNull"),
                                                         lclM, 
														 null);
			}
		} catch (RemoteException re) {
      		traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorUpdatingJob"),
                                                     lclM, 
											     	 re);
		} catch (AbleEServerJobException je) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorUpdatingJob"),
                                                     lclM, 
											     	 je);
		}
		
		if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port+" registering? = "+registering);	
	}
		
	/**
	 * Gets some job information and returns the information to
	 * the able agent server
	 * @param args the job id/mid (Owning Job Identifier related constructors)
	 */
	public String getJobInfo(String[] args) throws ServerStartupException {
		String lclM = "getJobInfo";
		if (Able.TraceLog.isLogging())Able.TraceLog.entry(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port);
		String ret = "";
		try {
			// A zero-second lookup that fills js when the job service is reachable.
			if (js == null)
			{
                //Check if service is running and get correct js
				isServiceRunning(new String[] {"0", String.valueOf(JOB_SERVICE)});
			}
			if (js == null)
				traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorJobServiceIsNull"),
                                                         lclM, 
														 null);
			AbleEServerJobIfc registeredJob = null;
			
			try {
				// The key must have the same "id:ip" form used when the job was registered.
				registeredJob = js.getJobInfo(args[0]+":"+ipAddress);
			} catch (AbleEServerJobException je) {
				if (Able.TraceLog.isLogging()) Able.TraceLog.text(262144L, 
                                                lclC, lclM+" port = "+port,
				 				"There was an error getting the job registered to: "+args[0]+":"+ipAddress+" "+je);
			}
			if (Able.TraceLog.isLogging())Able.TraceLog.text(1048576L, 
                                                          lclC,
                                                          lclM+" port = "+port,
                                                          "Registered Job at port "+port+": "+registeredJob);
			String jobRep = "";
			// Returns "" when no job is registered or the lookup raised an
			// AbleEServerJobException.
			if (registeredJob != null) {
		    	jobRep = registeredJob.getStringRepresentation(eServerJobInstance);
				if (Able.TraceLog.isLogging()) Able.TraceLog.text(1048576L, 
					  lclC,
					  lclM+" port = "+port,
					  "Will be returning: "+jobRep);
				if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L,
												  lclC,
												  lclM+" port = "+port);
			} 
			ret = jobRep;
			
		} catch (RemoteException re) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorGettingJobInfo"),
                                                      lclM, 
											     	  re);
		}
		return ret;
	}

	/**
	 * Gets information about all able engines running on the host
	 * @return String principals "?" separated 
	 */
	public String getPrincipalInfo() throws ServerStartupException {
		String lclM = "getPrincipalInfo";		
		if (principalInfoStringBuf == null || principalInfoStringBuf.length() == 0 ) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_NoLocalHostInfoFoundInPref",new Object[]{port}),
                                                     lclM, 
													 null);

		}	
		return principalInfoStringBuf.toString();
	}
	
	/**
	 * Returns the secure setting of the able platform
	 * @return value of secure
	 */
	public String getSecureSetting() {
		if (Able.Preferences.isSecure())
			return SECURITY_ON;
		else
			return SECURITY_OFF;
	}
		
	/**
	 * Returns whether verifiable services are used
	 * @return String value (TRUE or FALSE) indicating if
	 * verifiable services are used.
	 */
	public String areVerifiableServicesUsed() {
		// TRUE only when both the verifiable directory and naming services are configured.
		if (isVerifiableAdsUsed && isVerifiableAnsUsed)
			return VERIFIABLES_USED;
		else
			return VERIFIABLES_NOT_USED;
	}
		
	/**
	 * Terminates the platform support of this engine and releases
	 * this helper's verifiable agent name
	 */
	public void terminatePlatformSupport() throws ServerStartupException {
		String lclM = "terminatePlatformSupport";
		if (Able.TraceLog.isLogging()) Able.TraceLog.entry(1048576L, 
                                                           lclC,
                                                           lclM+" port = "+port);	
		
		// In secure mode a key is needed below, so the agent name and security support must exist
		// first.
		if ( (mySecSppt == null) && (Able.Preferences.isSecure()) ) {
			//The verifiable agent name is needed to generate secure keys
			getVerifiableAgentName();
		}
			                                   
		if (principal == null) {
		traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_LocalPrincipalNotFoundInPref",new Object[]{alias}),
                                                     lclM, 
													 null);
		}
		
		try {
			// Reaches the platform support of this engine through the ip and port found in the
			// preferences.
			AblePlatformSupport aps = (AblePlatformSupport)AblePlatformSupportImpl.getAblePlatformSupportOn(ipAddress, port);
            AbleSecureKey key = null;
			if (Able.Preferences.isSecure())
			{
			   key = mySecSppt.generateKey();
			}
            // Failures here are only traced, so releasing the agent name is still attempted.
            try
            {
               aps.terminatePlatformSupport(key);
            } catch (Exception e) {
               if (Able.TraceLog.isLogging()) Able.TraceLog.text(262144L, 
                                                                 this, 
                                                                 lclM, 
											                     "Just got an exception while calling terminatePlatformSupport: "+e.toString());
            }
            
            try {
            	// The name is cleared only when the release succeeds. A failure is traced and not
            	// rethrown.
            	myVerifiableAgentNamingService.releaseAgentName(key);
                myVerifiableAgentName = null; 
            } catch (Exception e) {
              if (Able.TraceLog.isLogging()) Able.TraceLog.text(262144L, 
                                                                this, 
                                                                lclM, 
			                                                    "Just got an exception trying to release this SSH's VAN: "+e.toString());
            }
		} catch (RemoteException re) {
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("Could_not_locate_able_support",new Object[]{ipAddress,port}),
                                                     lclM, 
											     	 re);
		} catch (NamingException ne) {			
			traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorReleasingVAN"),
										     	     lclM, 
										     	     ne);
		}
		if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L, 
			                                              lclC,
														  lclM+" port = "+port);		
	}

	/**
	 * Gets verifiable agent name from the ANS and keeps it for 
	 * making secure keys (e.g. from this VAN)
	 */
	public void getVerifiableAgentName() throws ServerStartupException {
		String lclM = "getVerifiableAgentName";
		if (Able.TraceLog.isLogging()) Able.TraceLog.entry(1048576L, 
                                                           lclC,
                                                           lclM+" port = "+port);	
		
		if (Able.Preferences.isSecure()) {
			// Secure mode requires a non-blank principal for this engine's pool.
			if (principal != null && principal.trim().length() != 0 ) {
				try {
					// Also creates myVerifiableAgentNamingService, which is used on the next line
					// but one.
					if (!isServiceRunning(new String[] {"0",String.valueOf(AGENT_NAMING_SERVICE)} ).equalsIgnoreCase(RUNNING_STATUS)) {
						traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorLookingUpService",new Object[]{AnsRmiLocation}),
                                                                 lclM, 
																 null);
					}
					// A new key pair is made on each call. Its public key is bound to the agent
					// name, and the pair is kept for signing keys.
					myKeyPair = AblePlatform.generateKeyPair();
					myVerifiableAgentName = myVerifiableAgentNamingService.createAgentName(myKeyPair.getPublic(), principal, null);
					if (myVerifiableAgentName == null) 
						traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_NullVANReceivedFromANS"),
                                                                 lclM, 
				 							     	             null);
                    Able.MessageLog.text(1L, 
                                         lclC, 
                                         lclM, 
					                     AblePlatform.NlsMsg("SSH_ReceivedValidVAN",
										 new Object[]{alias,ipAddress,principal}));
					//SecuritySupport is used to create secure keys,
					//here with this VAN							
					mySecSppt = new AbleSecuritySupport(myKeyPair,
									   	 			    myVerifiableAgentName,
													    myVerifiableAgentNamingService,
									   				    null,
									   				    null,
									   				    AblePlatform.Preferences.getCryptographyAlgorithm(),
									   				    AblePlatform.Preferences.getCryptographyProvider());
				} catch (NamingException ne) {
					traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorCreatingVAN"),
															 lclM, 
															 ne);			
				} catch (NamingFailure nf) {
					traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SSH_ErrorCreatingVAN"),
															 lclM, 
															 nf);			
				}
			} else {
				traceLogAndThrowOnServerStartupException(AblePlatform.NlsMsg("SecOn_HostHasNoPrincipal",
                                                                             new Object[]{alias}),
                                                         lclM, 
													     null);		
			}
		}
		if (Able.TraceLog.isLogging()) Able.TraceLog.exit(1048576L, 
                                                          lclC,
		                							      lclM+" port = "+port);	
	}
	
	/**
	 * Traces an exception prior to throwing the exception to the underlying
	 * java process
	 * @param exceptionText text to be included in the exception
	 * @param lclM processing method
	 * @param e parent exception (is null if there is no parent)
	 * @exception ServerStartupException
	 */
	private void traceLogAndThrowOnServerStartupException(String exceptionText, 
							     				     	  String lclM, 
										     			  Exception e) 
										  	              throws ServerStartupException {	
		// Never returns normally. Callers rely on this: code after a call, such as the null checks
		// and casts that follow, runs only when no error was raised.
		ServerStartupException sse = new ServerStartupException(exceptionText, lclC, lclM);
		// The message is always logged at level 4, and the cause's text is added when a cause is
		// given.
		Able.MessageLog.text(4L, lclC, lclM, exceptionText);			
		if (e != null)		
			Able.MessageLog.text(4L, lclC, lclM, e.getLocalizedMessage());
			
		if (Able.TraceLog.isLogging()) Able.TraceLog.exception(262144L, lclC, lclM+" port = "+port, sse);
		throw(sse);
	}

	/**
	 * Contains copyright information
	 * @return  Copyright String
	 */
	public static String Copyright() {
		return("(C) Copyright IBM Corporation 1999, 2003.");
	}
}
