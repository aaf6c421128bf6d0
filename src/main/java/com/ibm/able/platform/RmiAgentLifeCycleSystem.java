package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleRemoteBean;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.JasBean;
import javax.agent.Locator;
import javax.agent.service.ServiceProperties;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.naming.NamingException;

import org.jagent.acr.AcrAgentName;

/*******************************************************************************
/* This class is an implementation of the Agent LifeCycle Service.
*/
public final class RmiAgentLifeCycleSystem extends AbleBasicService
	implements RmiAgentLifeCycleService, AblePersistenceSupportProcessor
{

	/**
	 * Holds one AbleCreatedAgentEntry per agent created or restored by this service. Entries are
	 * matched by JAS agent name, ignoring case.
	 */
	private	final Vector	myCreatedAgents					= new Vector();
	private			boolean	myPersistenceFlag						= false;

	private boolean persistenceIsOn()
	{
		return myPersistenceFlag;
	}

	/**
	 * Support for the main table and the listener table. Both stay null when persistence is off,
	 * and are nulled on termination.
	 */
	private AblePersistenceSupport	myPrsSppt				= null;
	private AblePersistenceSupport	myPrsSppt2				= null;
	/**
	 * Each flag is set by refreshLocalFromPersistence for its table; the service moves to state 2
	 * only once both are true.
	 */
	private boolean					myPrsSpptIsDone			= false;
	private boolean					myPrsSpptIs2Done			= false;

	/**
	 * Create this service for local access.
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public RmiAgentLifeCycleSystem() throws Exception
	{
		// The local form sets state 2 directly. It reads no service entry, builds no persistence
		// support and does not bind to the registry. The persistence flag stays false, so every
		// persistence branch is skipped.
		super();
		setState(Running);
	}

	/**
	 * Create this service for remote access.
	 *
	 * @param	theServiceProperties 		the service properties for this service
	 * @exception		Exception 		Something went wrong
	*/
	public RmiAgentLifeCycleSystem(ServiceProperties theServiceProperties) throws Exception
	{
		super(theServiceProperties);
		// The service entry is looked up under the same name that getBindingName returns.
		AblePlatformPreferences.ServiceEntry_		lclServiceEntry				= AblePlatform.Preferences.getServiceEntry("agent-life-cycle-service");
		myPersistenceFlag				= lclServiceEntry.getPersistenceFlag();

		// With persistence on, the service stays in state 3 until refreshLocalFromPersistence has
		// seen both tables; without persistence it is in state 2 at once. The main table uses the
		// first two service columns, the JAS agent name key and the created-agent entry. The
		// listener table, named with the suffix "ServiceEventListeners", uses only the third
		// column.
		if (persistenceIsOn()){
			// Not running until both persistence tables have been refreshed
			setState(Refreshing);
			String[] columnNames = AgentLifeCycleService.COLUMN_NAMES;
			String[] columnTypes = AgentLifeCycleService.COLUMN_TYPES;
			myPrsSppt = new AblePersistenceSupport(lclServiceEntry.getPersistenceDatabase(), lclServiceEntry.getPersistenceTable(), lclServiceEntry.getPersistenceSchema(),
					new String[]{columnNames[AgentLifeCycleService.CreatedAgentName], columnNames[AgentLifeCycleService.CreatedAgentEntry]},
					new String[]{columnTypes[AgentLifeCycleService.CreatedAgentName], columnTypes[AgentLifeCycleService.CreatedAgentEntry]},
					lclServiceEntry.getPersistenceRetry(), this, mySecSppt);
			myPrsSppt2 = new AblePersistenceSupport(lclServiceEntry.getPersistenceDatabase(), lclServiceEntry.getPersistenceTable()+"ServiceEventListeners", lclServiceEntry.getPersistenceSchema(),
					new String[]{columnNames[AgentLifeCycleService.ServiceEventListener]},
					new String[]{columnTypes[AgentLifeCycleService.ServiceEventListener]},
					lclServiceEntry.getPersistenceRetry(), this, mySecSppt);
		}
		else setState(Running);
		// Binding comes last in both branches, after any persistence support exists.
		bindServiceToRegistry();
	}

	/**
	 * This method returns the name to which the service is bound in a naming registry.
	 *
	 * @return The name of the service to use when binding the service.
	*/
	public String getBindingName(){ return "agent-life-cycle-service"; }

	/**
	 * Adds an 'AblePlatformServiceEventListener' to this 'AblePlatformService'.
	 *
	 * @param	theListener 		The 'AblePlatformServiceEventListener' to add.
	 *
	 * @exception		AbleException		Something unexpected went wrong.
	*/
	public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException
	{
		super.addAblePlatformServiceEventListener(theListener);
		if (persistenceIsOn()){
			// With persistence on, the listener must be Serializable, since it is stored as a
			// table row. It is already registered in memory before the insert.
			myPrsSppt2.insert(new Serializable[]{(Serializable)theListener});
		}
	}

	/**
	 * This removes an already added AblePlatformServiceEventListener from this AblePlatformService.
	 *
	 * @param	theListener 		The AblePlatformServiceEventListener to remove.
	 *
	 * @exception		AbleException 		Something went wrong
	*/
	public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener)
		throws AbleException
	{
		super.removeAblePlatformServiceEventListener(theListener);
		if (persistenceIsOn()){
			Map lclDeleteMap = new HashMap();
			// The delete is keyed by the listener table's single column.
			lclDeleteMap.put(myPrsSppt2.getTableColumnNames()[0], theListener);
			myPrsSppt2.delete(lclDeleteMap);
		}
	}

	/**
	 * Terminate this service and its persistence support.
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public void terminateService(AbleSecureKey theSecureKey) throws AbleException,NamingException
	{
		String	lclM = "terminateService";

		if (Able.Preferences.isSecure()){
			super.mySecSppt.verifyKey(theSecureKey);
			super.mySecSppt.verifyTrustLevel(theSecureKey, lclM);
		}

		// Persistence support is quit before the base service terminates. The base call gets a key
		// derived from the caller's in secure mode, and null otherwise.
		if ((myPrsSppt != null)) myPrsSppt.quitAll();
		if ((myPrsSppt2 != null)) myPrsSppt2.quitAll();
		super.terminateService(Able.Preferences.isSecure() ? super.mySecSppt.generateKey(theSecureKey) : null);
		// Internals are cleared only after the base service has terminated.
		terminateZapInternals();
	}

	/**
	 * Zap all the internal massive structures to help with garbage collection.
	*/
	private void terminateZapInternals()
	{
		myCreatedAgents.removeAllElements();
		myPrsSppt = null;
		myPrsSppt2 = null;
	}

	/**
	 * Get the list of agent types which the underlying platform is permitted to create.
	 *
	 * @return array of AbleAgentClassDescription objects
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public AbleAgentClassDescription[] getPermittedAgents()
		throws RemoteException , AgentLifeCycleException ,
					 AgentLifeCycleFailure
	{
		// The shallow clone is a snapshot, so the array is built without iterating the shared
		// preferences table; the descriptions themselves are shared. An empty table yields an
		// empty array.
		Hashtable lclPermittedAgentTable = (Hashtable)AblePlatform.Preferences.getPermittedAgents().clone();
		Collection lclPermittedAgentCollection = lclPermittedAgentTable.values();
		return (AbleAgentClassDescription[])lclPermittedAgentCollection.toArray(new AbleAgentClassDescription[0]);
	}

	/**
	 * Creates an agent based upon class description.
	 *
	 * @param		theAgentClassDescription 		the agent description
	 * @param		theAgentPoolAlias 		the alias designating the agent location
	 * @param		theSecureKey 		the secure key for the requesting agent
	 *
	 * @return the newly created agent
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public AblePlatformAgent createAgentInstance(
		AbleAgentClassDescription theAgentClassDescription,
		String theAgentPoolAlias,
		AbleSecureKey theSecureKey)
		throws RemoteException , AgentLifeCycleException ,
					 AgentLifeCycleFailure, NamingException
	{
		String	lclM	= "createAgentInstance";

		if (Able.Preferences.isSecure()){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		// Make the real agent
		AblePlatformAgent lclCreatedAgent = _createAgentInstance(theAgentClassDescription,theAgentPoolAlias,theSecureKey,false,null,false,null);

		return lclCreatedAgent;
	}

	/**
	 * This method creates an agent and returns it.
	 * Create an agent based upon class description - general private workhorse.
	 *
	 * @param		theAgentClassDescription 		a class description for the agent
	 * @param		theAgentPoolAlias 		the host pool alias
	 * @param		theSecureKey 		the secure key
	 * @param		theAgentInitFlag 		flag
	 * @param		theInitArg 		init arguments
	 * @param		theAgentIsRestartingFromPersistence 		flag
	 * @param		theAgentName 		agent name
	 *
	 * @return the AblePlatformAgent
	 *
	 * @exception		Exception 		Something went wrong
	*/
	private AblePlatformAgent _createAgentInstance(AbleAgentClassDescription theAgentClassDescription,String theAgentPoolAlias,AbleSecureKey theSecureKey,boolean theAgentInitFlag,Object theInitArg,
		boolean theAgentIsRestartingFromPersistence,AgentName theAgentName)
		throws RemoteException , AgentLifeCycleException ,
					 AgentLifeCycleFailure, NamingException
	{
		String	lclM	= "_createAgentInstance";

		// Find an agent description by deduction
		Hashtable lclPermittedAgentList = AblePlatform.Preferences.getPermittedAgents();

		Enumeration lclPermittedAgents = lclPermittedAgentList.elements();
		boolean lclRealAgentClassDescriptionFound = false;
		boolean lclRealAgentPrincipalFound = false;
		AbleAgentClassDescription lclRealAgentClassDescription = null;
		while (lclPermittedAgents.hasMoreElements()){
			lclRealAgentClassDescription = (AbleAgentClassDescription) lclPermittedAgents.nextElement();
			// The caller's description only selects a permitted entry through equals. Class name,
			// eligible pools, principals and autonomy level then come from that permitted entry.
			// An empty permitted table or no match ends in the not-found exception.
			if (theAgentClassDescription.equals(lclRealAgentClassDescription)){
				lclRealAgentClassDescriptionFound = true;
				break;
			}
		}
		// If an agent entry could not be found, throw an appropriate exception
		if (!lclRealAgentClassDescriptionFound){
			throw new AgentLifeCycleException(AblePlatform.NlsMsg("Ex_ALS_AgentClassDescriptionNotFound"));
		}

		// Verify that the underlying principal under which this is running is
		// approved to run such agents

		String lclPrimordialPrincipal = null;
		if (Able.Preferences.isSecure()){
			// The principal checked is the initiator's from the key's VAN, and principals are
			// compared ignoring case.
			lclPrimordialPrincipal = theSecureKey.getVan().getVanOfInitiator().getKerbPrincipal();
			for (Enumeration e = lclRealAgentClassDescription.getEligiblePrincipals().elements(); e.hasMoreElements();){
				AblePlatformPreferences.PrincipalEntry_ lclPrincipalEntry = (AblePlatformPreferences.PrincipalEntry_)e.nextElement();
				if (lclPrincipalEntry.getPrincipal().equalsIgnoreCase(lclPrimordialPrincipal)){
					lclRealAgentPrincipalFound = true;
					break;
				}
			}
		}
		if (Able.Preferences.isSecure() && !lclRealAgentPrincipalFound){
			// A principal missing from the eligible list is still accepted when the agent is being
			// restarted from persistence and the initiator's principal equals this service's
			// principal. The restore path generates its key on behalf of this service.
			if(!theAgentIsRestartingFromPersistence || !lclPrimordialPrincipal.equalsIgnoreCase(myPrincipal)){
				throw new AgentLifeCycleException(AblePlatform.NlsMsg("Ex_ALS_AgentPrincipalNotFound", new Object[]{lclPrimordialPrincipal, theAgentClassDescription.getType()}));
			}
		}

		// Get the class, pool list, and arguments from the pool entry
		String lclClassName = lclRealAgentClassDescription.getClassName();
		Vector lclEligibleAgentPools = lclRealAgentClassDescription.getEligibleAgentPools();

		// Constructor arguments are the one creation setting taken from the caller's description
		// rather than from the permitted entry.
		Vector lclConstructorArgs = theAgentClassDescription.getConstructorArgs();

		// Get the agent pool entry
		boolean lclAgentPoolAliasFound = false;
		String lclRealAgentPoolAlias = null;
		String lclAgentPoolIpName = null;
		String lclAgentPoolPort = null;
		for (int i = 0; i < lclEligibleAgentPools.size(); i++){
			AblePlatformPreferences.AgentPoolEntry_ lclRealAgentPoolInfo = (AblePlatformPreferences.AgentPoolEntry_)lclEligibleAgentPools.elementAt(i);
			lclRealAgentPoolAlias = lclRealAgentPoolInfo.getAgentPoolAlias();
			// Pool aliases are compared case-sensitively here, while quiesceAgentPool matches them
			// ignoring case.
			if (theAgentPoolAlias.equals(lclRealAgentPoolAlias)){
				lclAgentPoolAliasFound = true;
				lclAgentPoolIpName = lclRealAgentPoolInfo.getIpAddress();
				lclAgentPoolPort = lclRealAgentPoolInfo.getPort();
				break;
			}
		}
		if (!lclAgentPoolAliasFound){
			throw new AgentLifeCycleException(AblePlatform.NlsMsg("Ex_ALS_AgentJvmNotFound",new Object[]{theAgentPoolAlias}));
		}

		// This key, derived from the caller's, is used only for getObjectOn. The autonomy level
		// below is set with a key the service generates without the caller's key.
		AbleSecureKey lclSecureKey = null;
		if (Able.Preferences.isSecure()){
			lclSecureKey = super.mySecSppt.generateKey(theSecureKey);
		}


		//	Do the actual "object creation" on the appropriate host.
		//
		Object lclCreatedAgent = null;
		try{
			// A null argument list is passed on as null, not as an empty array.
			if (lclConstructorArgs == null){
				lclCreatedAgent = AblePlatformSupportImpl.getObjectOn(lclAgentPoolIpName, lclAgentPoolPort,
						lclClassName, null,lclSecureKey);
			}else{
				lclCreatedAgent = AblePlatformSupportImpl.getObjectOn(lclAgentPoolIpName, lclAgentPoolPort,
						lclClassName, lclConstructorArgs.toArray(), lclSecureKey);
			}
		}catch (RemoteException theRemoteException){
			// A RemoteException from the pool is logged to both logs and becomes an
			// AgentLifeCycleFailure. A wrong object type below becomes an AgentLifeCycleException
			// instead.
			super.myMsgLog.text(Able.MSG_ERROR, this, lclM,theRemoteException.getLocalizedMessage());
			super.myTrcLog.exception(Able.TRC_LOW, this, lclM, theRemoteException);

			throw new AgentLifeCycleFailure(AblePlatform.NlsMsg("Ex_ALS_AgentNotCreated",new Object[]{lclClassName, lclAgentPoolIpName, lclAgentPoolPort, theRemoteException}));
		}

		// instanceof is also false for a null result, so a null from getObjectOn ends here too.
		if (!(lclCreatedAgent instanceof AblePlatformAgent)){
			super.myMsgLog.text(Able.MSG_ERROR, this, lclM,AblePlatform.NlsMsg("Ex_ALS_AgentCreatedNotAgent",new Object[]{lclClassName, lclAgentPoolIpName, lclAgentPoolPort}));
			throw new AgentLifeCycleException(AblePlatform.NlsMsg("Ex_ALS_AgentCreatedNotAgent",new Object[]{lclClassName, lclAgentPoolIpName, lclAgentPoolPort}));
		}
		// On restart the old name must be a VerifiableAgentName or an AcrAgentName; any other type
		// fails the cast.
		if (theAgentIsRestartingFromPersistence){
			((AblePlatformAgent)lclCreatedAgent).preInit(theAgentName instanceof VerifiableAgentName ? ((VerifiableAgentName)theAgentName).getName() : ((AcrAgentName)theAgentName).getName());
		}
		else{
			((AblePlatformAgent)lclCreatedAgent).preInit();
		}

		// Set the autonomy level
		((AblePlatformAgent) lclCreatedAgent).setAgentAutonomyLevel(
				lclRealAgentClassDescription.getAutonomyLevel()
				, Able.Preferences.isSecure()
					? super.mySecSppt.generateKey()
						: null);

		String lclAgentName = ((AblePlatformAgent)lclCreatedAgent).getJasAgentName();

		AbleCreatedAgentEntry lclCreatedAgentEntry = null;
		if (lclCreatedAgent != null){
			lclCreatedAgentEntry	= new AbleCreatedAgentEntry(theAgentClassDescription,theAgentPoolAlias,lclAgentPoolIpName,lclAgentPoolPort,lclClassName,lclCreatedAgent,lclAgentName, theAgentInitFlag, theInitArg, ((AblePlatformAgent)lclCreatedAgent).getPlatformAgentName());
			// The entry joins the in-memory list before any table write.
			myCreatedAgents.addElement(lclCreatedAgentEntry);

			if (persistenceIsOn()){
				if (theAgentIsRestartingFromPersistence){
					HashMap deleteMap = new HashMap();
					// The trace text, and so debugString, is built only while tracing is on.
					if (super.myTrcLog.isLogging()) super.myTrcLog.text(Able.TRC_LOW, this, lclM, "Removing created agent entry with name of: "+(theAgentName instanceof VerifiableAgentName ? ((VerifiableAgentNameImpl)theAgentName).debugString() : theAgentName.toString()));
					// The old row is deleted by the old name's toString, in the same key column
					// that holds JAS names.
					deleteMap.put(myPrsSppt.getTableColumnNames()[0], theAgentName.toString());
					myPrsSppt.delete(deleteMap);
				}
				// Rows are keyed by the JAS agent name, and removeAgentFromList deletes by that
				// same column.
				myPrsSppt.insert(new Serializable[]{lclAgentName, lclCreatedAgentEntry});
				if (super.myTrcLog.isLogging()) super.myTrcLog.text(Able.TRC_LOW, this, lclM, "Inserting created agent entry with name of: "+(lclCreatedAgentEntry.getPlatformAgentName() instanceof VerifiableAgentName ? ((VerifiableAgentNameImpl)lclCreatedAgentEntry.getPlatformAgentName()).debugString() : lclCreatedAgentEntry.getPlatformAgentName().toString()));
				super.myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("ALS_AgentPersisted",new Object[]{lclClassName, lclAgentPoolIpName, lclAgentPoolPort, lclAgentName}));
			}
		}

		// Listeners are notified only when some exist. The listener table and its key column are
		// passed along; both are null when persistence is off.
		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_CREATED_AGENT_INSTANCE,
				AblePlatform.NlsMsg("ALS_AgentCreated",new Object[]{lclClassName, lclAgentPoolIpName, lclAgentPoolPort, lclAgentName}),
				lclCreatedAgentEntry,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}

		return (AblePlatformAgent) lclCreatedAgent;
	}

	/**
	 * Creates an agent based upon class description and invokes initializeAgent with
	 * the init arguments of the class description.
	 *
	 * @param		theAgentClassDescription 		a class description for the agent
	 * @param		theAgentPoolAlias 		the host pool alias
	 * @param		theSecureKey 		the secure key
	 *
	 * @return the AblePlatformAgent
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public AblePlatformAgent createAgentInstanceAndInitialize(
		AbleAgentClassDescription theAgentClassDescription,
		String theAgentPoolAlias,
		AbleSecureKey theSecureKey)
		throws RemoteException , AgentLifeCycleException ,
					 AgentLifeCycleFailure, NamingException
	{
		String lclM = "createAgentInstanceAndInitialize(AbleAgentClassDescription,String,AbleSecureKey)";
		if (Able.Preferences.isSecure()){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		// Make the real agent and initialize with the init args of the class description
		AblePlatformAgent lclCreatedAgent = null;
		Vector lclInitArgs = theAgentClassDescription.getInitArgs();
		// The init arguments Vector reaches the agent as a single Object[]. A missing Vector gives
		// null, which later selects the no-argument initializeAgent.
		Object lclInitArg = lclInitArgs == null ? null : lclInitArgs.toArray();
		lclCreatedAgent = _createAgentInstanceAndInitialize(theAgentClassDescription,theAgentPoolAlias,lclInitArg,theSecureKey);

		return lclCreatedAgent;
	}

	/**
	 * Creates an agent based upon class description and invokes initializeAgent with argument.
	 *
	 * @param		theAgentClassDescription 		an agent indescriptor
	 * @param		theAgentPoolAlias 				the host pool alias
	 * @param		theInitArg 						an argument for the initialize method
	 * @param		theSecureKey 					an authorization key
	 *
	 * @return the AblePlatformAgent
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public AblePlatformAgent createAgentInstanceAndInitialize(
		AbleAgentClassDescription theAgentClassDescription,
		String theAgentPoolAlias,
		Object theInitArg,
		AbleSecureKey theSecureKey)
		throws RemoteException , AgentLifeCycleException ,
					 AgentLifeCycleFailure, NamingException
	{
		String lclM = "createAgentInstanceAndInitialize(AbleAgentClassDescription,String,Object,AbleSecureKey)";
		if (Able.Preferences.isSecure()){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		// Make the real agent
		AblePlatformAgent lclCreatedAgent = null;
		lclCreatedAgent = _createAgentInstanceAndInitialize(theAgentClassDescription,theAgentPoolAlias,theInitArg,theSecureKey);

		return lclCreatedAgent;
	}

	/**
	 * Create an agent based upon class description and invoke initialize agent. - general private workhorse.
	 *
	 * @param		theAgentClassDescription 		an agent indescriptor
	 * @param		theAgentPoolAlias 		the host pool alias
	 * @param		theInitArg 		an argument for initialize
	 * @param		theSecureKey 		key to authorize
	 *
	 * @return the new AblePlatform Agent instance
	 *
	 * @exception		Exception		Something unexpected went wrong.
	*/
	private AblePlatformAgent _createAgentInstanceAndInitialize(
		AbleAgentClassDescription theAgentClassDescription,
		String theAgentPoolAlias,
		Object theInitArg,
		AbleSecureKey theSecureKey)
		throws RemoteException , AgentLifeCycleException ,
					 AgentLifeCycleFailure, NamingException
	{
		String lclM = "_createAgentInstanceAndInitialize(AbleAgentClassDescription,String,Object,AbleSecureKey)";
		// The init flag and argument are stored in the created-agent entry, so a restart from
		// persistence carries them over.
		AblePlatformAgent lclCreatedAgent = _createAgentInstance(theAgentClassDescription,theAgentPoolAlias,theSecureKey,true,theInitArg,false,null);
		AbleSecureKey lclSecureKey = null;

		if (Able.Preferences.isSecure()){
			lclSecureKey = super.mySecSppt.generateKey(theSecureKey);
		}

		// A null argument selects the no-argument initializeAgent overload.
		if (theInitArg == null){
			lclCreatedAgent.initializeAgent(lclSecureKey);
		}else{
			lclCreatedAgent.initializeAgent(theInitArg,lclSecureKey);
		}

		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_INITIALIZED_AGENT_INSTANCE,
				AblePlatform.NlsMsg("ALS_AgentInited",new Object[]{lclCreatedAgent.getJasAgentName()}),
				lclCreatedAgent,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}

		return lclCreatedAgent;
	}

	/**
	 * Initialize an agent.
	 *
	 * @param		theAblePlatformAgent 		the agent to initialize
	 * @param		theSecureKey 		the key to authorize
	 *
	 * @exception		Exception 		Something went wrong
	*/
public void initializeAgent(AblePlatformAgent theAblePlatformAgent, 
	AbleSecureKey theSecureKey)
		throws RemoteException, AgentLifeCycleException , AgentLifeCycleFailure, NamingException
	{
		String lclM = "initializeAgent(AblePlatformAgent)";
	boolean	lclPlatformIsSecure = Able.Preferences.isSecure();
		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

	AbleSecureKey	lclSecureKey = lclPlatformIsSecure ? super.mySecSppt.generateKey(theSecureKey) : null;
		theAblePlatformAgent.initializeAgent(lclSecureKey);

		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_INITIALIZED_AGENT_INSTANCE,
				AblePlatform.NlsMsg("ALS_AgentInited",new Object[]{theAblePlatformAgent.getJasAgentName()}),
				theAblePlatformAgent,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}
	}

	/**
	 * Initialize an agent with the specified argument.
	 *
	 * @param		theAblePlatformAgent 		the agent to initialize
	 * @param		theInitArg 		an init argument
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
public void initializeAgent(AblePlatformAgent theAblePlatformAgent, 
	Object theInitArg,
	AbleSecureKey theSecureKey)
		throws RemoteException , AgentLifeCycleException , AgentLifeCycleFailure, NamingException
	{
		String lclM = "initializeAgent(AblePlatformAgent,Object)";
	boolean	lclPlatformIsSecure = Able.Preferences.isSecure();
		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

	AbleSecureKey	lclSecureKey = lclPlatformIsSecure ? super.mySecSppt.generateKey(theSecureKey) : null;
		theAblePlatformAgent.initializeAgent(theInitArg,lclSecureKey);

		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_INITIALIZED_AGENT_INSTANCE,
				AblePlatform.NlsMsg("ALS_AgentInited",new Object[]{theAblePlatformAgent.getJasAgentName()}),
				theAblePlatformAgent,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}
	}

	/**
	 * Reinitialize an agent.
	 *
	 * @param		theAgentDescription 		an AgentDescription
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public void reinitializeAgent(AgentDescription theAgentDescription, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "reinitializeAgent(AgentDescription)";
		boolean lclPlatformIsSecure = Able.Preferences.isSecure();
		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		AblePlatformAgent lclAblePlatformAgent = findAblePlatformAgentFromAgentDescription(theAgentDescription);
		_reinitializeAgent(lclAblePlatformAgent, theSecureKey);
	}

	/**
	 * Reinitialize an agent.
	 *
	 * @param theAblePlatformAgent an AblePlatformAgent
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	private void _reinitializeAgent(AblePlatformAgent theAblePlatformAgent, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "_reinitializeAgent(AblePlatformAgent,AbleSecureKey)";
		// The public entry points verify the caller's key; this private worker only derives a new
		// key from it. The same holds for the other underscore workers, so they must only be
		// reached after verification.
		AbleSecureKey lclSecureKey = Able.Preferences.isSecure() ? super.mySecSppt.generateKey(theSecureKey) : null;
		theAblePlatformAgent.initializeAgent(lclSecureKey); // initializeAgent serves as reinitialize

		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				203,
				AblePlatform.NlsMsg("ALS_AgentReinited",new Object[]{theAblePlatformAgent.getJasAgentName()}),
				theAblePlatformAgent,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}
	}

	/**
	 * Quit an agent -- i.e. do housekeeping and quit it.
	 *
	 * @param theAgentDescription an AgentDescription
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public void quitAgent(AgentDescription theAgentDescription, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "quitAgent(AgentDescription)";
		boolean lclPlatformIsSecure = Able.Preferences.isSecure();
		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		AblePlatformAgent lclAblePlatformAgent = findAblePlatformAgentFromAgentDescription(theAgentDescription);
		_quitAgent(lclAblePlatformAgent, theSecureKey);
	}

	/**
         * Quit a list of agents -- i.e. do housekeeping and quit them.
         *
         * @param theAgentDescriptionList an AgentDescription []
         * @param   theSecureKey           a key for authorization
         *
         * @exception  Exception            Something unexpected went wrong.
        */
	public void quitAgents(AgentDescription[] theAgentDescriptionList,  AbleSecureKey theSecureKey)
		throws AbleException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
	String	lclM				= "quitAgents(AgentDescription[])";
        boolean lclPlatformIsSecure	= Able.Preferences.isSecure();
	boolean	lclErrorFlag		= false;
	StringBuffer	lclExceptionString	= new StringBuffer();

		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

	AblePlatformAgent	lclAblePlatformAgent;
		// Every description is tried, and failures are collected and reported together after the
		// loop. They come as one AgentLifeCycleException with one newline-led line per failure. A
		// failed key check throws before the loop, and a null array throws NullPointerException.
		for (int i = 0; i < theAgentDescriptionList.length; i++){
			try{
				lclAblePlatformAgent	= findAblePlatformAgentFromAgentDescription(theAgentDescriptionList[i]);
				_quitAgent(lclAblePlatformAgent, theSecureKey);
			}
			catch (Exception theException){
				lclErrorFlag			= true;
				lclExceptionString.append("\n"+theException.getLocalizedMessage());
			}
		}

		if (lclErrorFlag){
			myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("Ex_ALS_AgentOperationErrors", new Object[]{"quitAgents"}));
						throw new AgentLifeCycleException(lclExceptionString.toString());
		}
	}

	/**
	 * Quit an agent -- i.e. do housekeeping and quit it.
	 *
	 * @param theAblePlatformAgent an AblePlatformAgent
	 * @param   theSecureKey       a key for authorization
	 *
	 * @exception  Exception       Something unexpected happened.
	*/
	private void _quitAgent(AblePlatformAgent theAblePlatformAgent, AbleSecureKey theSecureKey)
		throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
	String	lclM		= "_quitAgent(AblePlatformAgent,AbleSecureKey)";

		String lclAgentName = theAblePlatformAgent.getJasAgentName();
		// An agent that reports no JAS name is skipped silently: it is not removed, not quit, and
		// no event is sent.
		if (lclAgentName == null) return;
		// The entry and its table row are removed before the agent is asked to quit, so they are
		// gone even if quitAgent throws.
		removeAgentFromList(theAblePlatformAgent);

	AbleSecureKey	lclSecureKey	= Able.Preferences.isSecure() ? super.mySecSppt.generateKey(theSecureKey) : null;
		theAblePlatformAgent.quitAgent(lclSecureKey);

		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_QUIT_AGENT_INSTANCE,
				AblePlatform.NlsMsg("ALS_AgentQuit",new Object[]{lclAgentName}),
				theAblePlatformAgent,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}
	}

	private void removeAgentFromList(AblePlatformAgent theAblePlatformAgent)
	{
	String	lclM	= "removeAgentFromList(AblePlatformAgent)";

	String	lclAgentName	= "";
	String	lclTestAgentName	= "";
		try{
			lclAgentName = theAblePlatformAgent.getJasAgentName();
		}
		catch (RemoteException theRemoteException){
			// If the agent's own name cannot be read, nothing is removed.
			myMsgLog.text(Able.MSG_WARNING, this, lclM, AblePlatform.NlsMsg("Ex_ALS_CannotRemove_NoSourceName"));
			return;
		}

		for(int i = 0; i < myCreatedAgents.size(); i++)
		{
			AbleCreatedAgentEntry	lclCreatedAgentEntry	= (AbleCreatedAgentEntry)myCreatedAgents.elementAt(i);
			AblePlatformAgent 		lclAblePlatformAgent	= (AblePlatformAgent)lclCreatedAgentEntry.getAblePlatformAgent();
			try {
				lclTestAgentName = lclAblePlatformAgent.getJasAgentName();
				// Entries whose names are null or unreadable are skipped.
				if (lclTestAgentName == null) continue;
			} catch (RemoteException theRemoteException) {
				myMsgLog.text(Able.MSG_WARNING, this, lclM, AblePlatform.NlsMsg("Ex_ALS_CannotRemove_NoTargetName"));
				continue;
			}
			// Names match ignoring case, and only the first match is removed. Returning right
			// after removeElementAt makes the index shift harmless.
			if (lclAgentName.equalsIgnoreCase(lclTestAgentName)){
				myCreatedAgents.removeElementAt(i);
				myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("ALS_AgentRemoved", new Object[]{lclAgentName}));

				if (persistenceIsOn()){
					Map lclDeleteMap = new HashMap();
					lclDeleteMap.put(myPrsSppt.getTableColumnNames()[0], (lclAgentName));
					myPrsSppt.delete(lclDeleteMap);
					myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("ALS_AgentRemovedFromPersistentStore", new Object[]{lclAgentName}));
				}

				return;
			}
		}
	}

	/**
	 * Suspend an agent.
	 *
	 * @param theAgentDescription an AgentDescription
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public void suspendAgent(AgentDescription theAgentDescription, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "suspendAgent(AgentDescription)";
		boolean lclPlatformIsSecure = Able.Preferences.isSecure();
		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		AblePlatformAgent lclAblePlatformAgent = findAblePlatformAgentFromAgentDescription(theAgentDescription);
		_suspendAgent(lclAblePlatformAgent, theSecureKey);
	}

	/**
         * Suspend a list of agents.
         *
         * @param theAgentDescriptionList an AgentDescription []
         * @param   theSecureKey           a key for authorization
         *
         * @exception  Exception            Something unexpected went wrong.
        */
	public void suspendAgents(AgentDescription[] theAgentDescriptionList, AbleSecureKey theSecureKey)
		throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
	String	lclM				= "suspendAgents(AgentDescription[])";
        boolean lclPlatformIsSecure	= Able.Preferences.isSecure();
	boolean	lclErrorFlag		= false;
	StringBuffer	lclExceptionString	= new StringBuffer();

		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

	AblePlatformAgent	lclAblePlatformAgent;
		// Failures are collected and thrown together after the loop, as in quitAgents.
		for (int i = 0; i < theAgentDescriptionList.length; i++){
			try{
				lclAblePlatformAgent	= findAblePlatformAgentFromAgentDescription(theAgentDescriptionList[i]);
				_suspendAgent(lclAblePlatformAgent, theSecureKey);
			}
			catch (Exception theException){
				lclErrorFlag			= true;
				lclExceptionString.append("\n"+theException.getLocalizedMessage());
			}
		}

		if (lclErrorFlag){
			myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("Ex_ALS_AgentOperationErrors", new Object[]{"suspendAgents"}));
						throw new AgentLifeCycleException(lclExceptionString.toString());
		}
	}

	/**
	 * Suspend an agent.
	 *
	 * @param theAblePlatformAgent an AblePlatformAgent
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	private void _suspendAgent(AblePlatformAgent theAblePlatformAgent, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "_suspendAgent(AblePlatformAgent,AbleSecureKey)";
		AbleSecureKey lclSecureKey = Able.Preferences.isSecure() ? super.mySecSppt.generateKey(theSecureKey) : null;
		theAblePlatformAgent.suspendAgent(lclSecureKey);

		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_SUSPENDED_AGENT_INSTANCE,
				AblePlatform.NlsMsg("ALS_AgentSuspended",new Object[]{theAblePlatformAgent.getJasAgentName()}),
				theAblePlatformAgent,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}
	}

	/**
	 * Resume an agent.
	 *
	 * @param theAgentDescription an AgentDescription
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public void resumeAgent(AgentDescription theAgentDescription, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "resumeAgent(AgentDescription)";
		boolean lclPlatformIsSecure = Able.Preferences.isSecure();
		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		AblePlatformAgent lclAblePlatformAgent = findAblePlatformAgentFromAgentDescription(theAgentDescription);
		_resumeAgent(lclAblePlatformAgent, theSecureKey);
	}

	/**
         * Resume a list of agents.
         *
         * @param theAgentDescriptionList an AgentDescription []
         * @param   theSecureKey           a key for authorization
         *
         * @exception  Exception            Something unexpected went wrong.
        */
	public void resumeAgents(AgentDescription[] theAgentDescriptionList, AbleSecureKey theSecureKey)
		throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
	String	lclM				= "resumeAgents(AgentDescription[])";
        boolean lclPlatformIsSecure	= Able.Preferences.isSecure();
	boolean	lclErrorFlag		= false;
	StringBuffer	lclExceptionString	= new StringBuffer();

		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

	AblePlatformAgent	lclAblePlatformAgent;
		// Failures are collected and thrown together after the loop, as in quitAgents.
		for (int i = 0; i < theAgentDescriptionList.length; i++){
			try{
				lclAblePlatformAgent	= findAblePlatformAgentFromAgentDescription(theAgentDescriptionList[i]);
				_resumeAgent(lclAblePlatformAgent, theSecureKey);
			}
			catch (Exception theException){
				lclErrorFlag			= true;
				lclExceptionString.append("\n"+theException.getLocalizedMessage());
			}
		}

		if (lclErrorFlag){
			myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("Ex_ALS_AgentOperationErrors", new Object[]{"resumeAgents"}));
						throw new AgentLifeCycleException(lclExceptionString.toString());
		}
	}


	/**
	 * Resume an agent.
	 *
	 * @param theAblePlatformAgent an AblePlatformAgent
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	private void _resumeAgent(AblePlatformAgent theAblePlatformAgent, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "_resumeAgent(AblePlatformAgent,AbleSecureKey)";
		AbleSecureKey lclSecureKey = Able.Preferences.isSecure() ? super.mySecSppt.generateKey(theSecureKey) : null;
		theAblePlatformAgent.resumeAgent(lclSecureKey);

		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_RESUMED_AGENT_INSTANCE,
				AblePlatform.NlsMsg("ALS_AgentResumed",new Object[]{theAblePlatformAgent.getJasAgentName()}),
				theAblePlatformAgent,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}

	}

	/**
	 * Reset an agent.
	 *
	 * @param theAgentDescription an AgentDescription
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	public void resetAgent(AgentDescription theAgentDescription, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "resetAgent(AgentDescription)";
		boolean lclPlatformIsSecure = Able.Preferences.isSecure();
		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		AblePlatformAgent lclAblePlatformAgent = findAblePlatformAgentFromAgentDescription(theAgentDescription);
		_resetAgent(lclAblePlatformAgent, theSecureKey);
	}

	/**
         * Reset a list of agents.
         *
         * @param theAgentDescriptionList an AgentDescription []
         * @param   theSecureKey           a key for authorization
         *
         * @exception  Exception            Something unexpected went wrong.
        */
	public void resetAgents(AgentDescription[] theAgentDescriptionList, AbleSecureKey theSecureKey)
		throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
	String	lclM				= "resetAgents(AgentDescription[])";
        boolean lclPlatformIsSecure	= Able.Preferences.isSecure();
	boolean	lclErrorFlag		= false;
	StringBuffer	lclExceptionString	= new StringBuffer();

		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

	AblePlatformAgent	lclAblePlatformAgent;
		// Failures are collected and thrown together after the loop, as in quitAgents.
		for (int i = 0; i < theAgentDescriptionList.length; i++){
			try{
				lclAblePlatformAgent	= findAblePlatformAgentFromAgentDescription(theAgentDescriptionList[i]);
				_resetAgent(lclAblePlatformAgent, theSecureKey);
			}
			catch (Exception theException){
				lclErrorFlag			= true;
				lclExceptionString.append("\n"+theException.getLocalizedMessage());
			}
		}

		if (lclErrorFlag){
			myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("Ex_ALS_AgentOperationErrors", new Object[]{"resetAgents"}));
						throw new AgentLifeCycleException(lclExceptionString.toString());
		}
	}

	/**
	 * Reset an agent.
	 *
	 * @param theAblePlatformAgent an AblePlatformAgent
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception		Exception 		Something went wrong
	*/
	private void _resetAgent(AblePlatformAgent theAblePlatformAgent, 
		AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "_resetAgent(AblePlatformAgent,AbleSecureKey)";
		AbleSecureKey lclSecureKey = Able.Preferences.isSecure() ? super.mySecSppt.generateKey(theSecureKey) : null;
		theAblePlatformAgent.resetAgent(lclSecureKey);

		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_RESET_AGENT_INSTANCE,
				AblePlatform.NlsMsg("ALS_AgentReset",new Object[]{theAblePlatformAgent.getJasAgentName()}),
				theAblePlatformAgent,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}
	}

	/*
	 * Get the AgentEntry list for agents created by this service.
	 * Returns a copy rather than the list itself.
	 *
	 * @param theSecureKey a key for authorization
	 *
	 * @return Vector
	*/
	public Vector getCreatedAgents(AbleSecureKey theSecureKey)
			throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
		String lclM = "getCreatedAgents";
		if (Able.Preferences.isSecure()){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		// The new Vector holds the same entry objects, so changing an entry through the copy also
		// changes it in the service's list.
		Vector lclCreatedAgentList = new Vector();
		for (int i = 0; i < myCreatedAgents.size(); i++){
			AbleCreatedAgentEntry lclCreatedAgentEntry = (AbleCreatedAgentEntry)myCreatedAgents.elementAt(i);
			lclCreatedAgentList.addElement(lclCreatedAgentEntry);
		}
		return lclCreatedAgentList;
	}

	/**
	 * Quiesce an agent pool by quitting every created agent in that pool.
	 *
	 * @param theAgentPoolAlias the alias of the pool
	 * @param		theSecureKey 		a key for authorization
	 *
	 * @exception  Exception            Something unexpected happened.
	*/
	public void quiesceAgentPool(String theAgentPoolAlias, 
		AbleSecureKey theSecureKey)
			throws AbleException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException
	{
	String	lclM				= "quiesceAgentPool(String)";
        boolean lclPlatformIsSecure	= Able.Preferences.isSecure();
	boolean	lclErrorFlag		= false;
	StringBuffer	lclExceptionString	= new StringBuffer();


		if (lclPlatformIsSecure){
			super.mySecSppt.verifyKey(theSecureKey);
		}

		// The loop works on a clone because _quitAgent removes each quit entry from
		// myCreatedAgents. Stepping by index through the live Vector would skip the entry that
		// slides into the removed slot.
		Vector lclCreatedAgents = (Vector)myCreatedAgents.clone();

		for (int i = 0; i < lclCreatedAgents.size(); i++){
			AbleCreatedAgentEntry lclCreatedAgentEntry = (AbleCreatedAgentEntry)lclCreatedAgents.elementAt(i);
			AblePlatformAgent lclAblePlatformAgent = (AblePlatformAgent)lclCreatedAgentEntry.getAblePlatformAgent();
			String lclSelectedAgentPoolAlias = lclCreatedAgentEntry.getSelectedAgentPoolAlias();
			if (theAgentPoolAlias.equalsIgnoreCase(lclSelectedAgentPoolAlias))
			{
				try
				{
				    	// _quitAgent derives a further key from this derived key.
				    	_quitAgent(lclAblePlatformAgent, lclPlatformIsSecure ? super.mySecSppt.generateKey(theSecureKey) : null);
				} 
				catch (Exception theException) 
				{
					lclErrorFlag = true;
					// The collected text uses the exception's toString, not its localized message
					// as the other bulk operations do.
					lclExceptionString.append("\n"+theException);
					if (super.myTrcLog.isLogging()) super.myTrcLog.text(Able.TRC_LOW, this, lclM,
						"Unable to quiesce agent <"+lclAblePlatformAgent+"> in pool <"+theAgentPoolAlias+">.  Exception: "+theException);
				}
			}
		}

		// The pool-quiesced event is sent even when some agents failed, and before the collected
		// exception is thrown.
		if (super.myServiceEventListeners.size() > 0){
			thenNotifyAblePlatformServiceEventListeners(
				lclM,
				AblePlatformServiceEvent.ALCS_QUIESCE_AGENT_POOL,
				AblePlatform.NlsMsg("ALS_AgentPoolQuiesced",new Object[]{theAgentPoolAlias}),
				null,
				null,
				myPrsSppt2,
				(myPrsSppt2 == null ? null : myPrsSppt2.getTableColumnNames()[0])
				);
		}

		if (lclErrorFlag){
			myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("Ex_ALS_AgentOperationErrors", new Object[]{"quiesceAgentPool"}));
						throw new AgentLifeCycleException(lclExceptionString.toString());
		}
	}

	/**
	 * Deduce an AblePlatformAgent from an AgentDescription.
	 *
	 * @param theAgentDescription an AgentDescription
	 *
     * @return AblePlatformAgent
	 *
	 * @exception  AgentLifeCycleException            Something unexpected happened with agent deduction.
	*/
	private AblePlatformAgent findAblePlatformAgentFromAgentDescription(AgentDescription theAgentDescription)
		throws AgentLifeCycleException
	{
	String	lclM	= "findAblePlatformAgentFromAgentDescription(AgentDescription)";

		if (theAgentDescription == null){
			myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("Ex_ALS_NoAgentDescription"));
			throw new AgentLifeCycleException(AblePlatform.NlsMsg("Ex_ALS_NoDescription"));
		}

		AblePlatformAgent	lclAblePlatformAgent	= null;

		// The agent name is only used in messages.
		AgentName	lclAgentName	= theAgentDescription.getAgentName();

		Locator[] lclLocatorList = theAgentDescription.getLocators();
		if ((lclLocatorList == null) || (lclLocatorList.length == 0)){
			myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("Ex_ALS_AgentDescriptionHasNoLocators",new Object[]{lclAgentName}));
			throw new AgentLifeCycleException(AblePlatform.NlsMsg("Ex_ALS_AgentDescriptionHasNoLocators",new Object[]{lclAgentName}));
		}

		// Look for an Able locator of the kind we want and use it to find the object directly
		for (int i = 0; i < lclLocatorList.length; i++){
			Locator lclTestLocator = lclLocatorList[i];
			// Locator types are compared ignoring case. Only the first matching locator is tried,
			// so if its stored object is null, later locators are not consulted. The matching
			// locator must be a JasBean.
			if (lclTestLocator.getType().equalsIgnoreCase("com.ibm.able.platform.able-direct-locator")){
				Locator lclAbleLocator	= lclLocatorList[i];
				lclAblePlatformAgent	= (AblePlatformAgent)((JasBean)lclAbleLocator).get("com.ibm.able.platform.able-direct-object");
				break;
			}
		}

		if (lclAblePlatformAgent == null){
				myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("Ex_ALS_AgentDescriptionHasNoUsefulLocators",new Object[]{lclAgentName}));
			throw new AgentLifeCycleException(AblePlatform.NlsMsg("Ex_ALS_AgentDescriptionHasNoUsefulLocators",new Object[]{lclAgentName}));
		}

		return lclAblePlatformAgent;
	}

	public void refreshLocalFromPersistence(AblePersistenceSupport thePersistenceSupport, Object[] thePersistedRecords) throws Exception
	{
		String	lclM	= "refreshLocalFromPersistence";
		// This is the callback from the two AblePersistenceSupport objects built in the
		// constructor with this as processor. The reference comparison decides which table the
		// rows belong to, and the two tables may finish in either order. If either refresh throws,
		// its flag stays false and the service stays in state 3.
		if ((thePersistenceSupport == myPrsSppt)){
			refreshCreatedAgentsFromPersistence(thePersistedRecords);
			myPrsSpptIsDone = true;
		}
		if ((thePersistenceSupport == myPrsSppt2)){
			refreshServiceEventListenersFromPersistence(thePersistedRecords);
			myPrsSpptIs2Done = true;
		}
		// Running once both tables have been refreshed
		if (myPrsSpptIsDone && myPrsSpptIs2Done){
			setState(Running);
		}
	}

	private void refreshCreatedAgentsFromPersistence(Object[] thePersistedRecords) throws Exception
	{
		String	lclM	= "refreshCreatedAgentsFromPersistence";
		int wait 	= 1000;
		if (Able.Preferences.isSecure()){
			// In secure mode, restoring waits until the verifiable naming service reaches state 2.
			// The wait doubles before each sleep, so sleeps run 2000, 4000, ... 512000 ms and then
			// stay at 512000. There is no limit on the total wait.
			while (((AblePlatformService)myVerifiableNamingService).getState() != Running){
				myMsgLog.text(Able.MSG_INFO, this, lclM, "Waiting "+wait+" milliseconds for VerifiableAgentNamingServcie to finish Refreshing");
				if (myTrcLog.isLogging()){
					myTrcLog.text(Able.TRC_HIGH, this, lclM, "Waiting "+wait+" milliseconds for VerifiableAgentNamingServcie to finish Refreshing");
				}
				if (wait < 512000) wait *= 2;
				Thread.sleep(wait);
			}
		}
		for (int i = 0; i < thePersistedRecords.length; i++){
			// The state is checked before each row, so rows already processed stay restored when
			// the loop stops on state 4.
			if (getState() == Terminated){
				// then simply abort
				return;
			}
			Object[] lclTableRow = (Object[])thePersistedRecords[i];
			String lclCreatedAgentKey	= (String)lclTableRow[0];
			AbleCreatedAgentEntry lclCreatedAgentEntry = (AbleCreatedAgentEntry)lclTableRow[1];
			AbleAgentClassDescription lclAgentClassDescription 	= lclCreatedAgentEntry.getAgentClassDescription();
			String lclHostIpAlias = lclCreatedAgentEntry.getSelectedAgentPoolAlias();
			boolean lclAgentInitFlag = lclCreatedAgentEntry.getAgentInitFlag();
			Object lclAgentInitArg = lclCreatedAgentEntry.getAgentInitArg();
			AgentName lclPlatformAgentName = lclCreatedAgentEntry.getPlatformAgentName();
			AblePlatformAgent lclPlatformAgent = (AblePlatformAgent)lclCreatedAgentEntry.getAblePlatformAgent();
			int lclState = 0;
			myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence", new Object[]{"AbleCreatedAgentEntry"}));
			if (myTrcLog.isLogging()){
				myTrcLog.text(Able.TRC_HIGH, this, lclM, lclCreatedAgentEntry.toString());
			}
			try{
				// A successful remote getState call means the stored agent is still reachable. Its
				// entry is then kept as it was and its table row is left unchanged. Only a
				// RemoteException leads to re-creation; any other exception ends the whole
				// refresh.
				lclState = ((AbleRemoteBean)lclPlatformAgent).getState();
				myCreatedAgents.addElement(lclCreatedAgentEntry);
				myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("ALS_RestartAgentRestored", new Object[]{lclCreatedAgentKey}));
			}
			catch (RemoteException theRemoteException){
				AbleSecureKey lclSecureKey = null;	//	to make on behalf of old identity
				if (Able.Preferences.isSecure()){
					// In secure mode the previous VAN points at the agent's old name only for the
					// generateKey call, so the key made on behalf of this service carries the old
					// identity. The saved value is put back straight after. If the old name is not
					// a VerifiableAgentName, the previous VAN is left as it was.
					VerifiableAgentName lclPreviousVan = myVerifiableAgentName.getPreviousVan();	//	save it
					AgentName lclOldAgentName = lclCreatedAgentEntry.getPlatformAgentName();
					if (lclOldAgentName instanceof VerifiableAgentName){
						myVerifiableAgentName.setPreviousVan((VerifiableAgentName)lclCreatedAgentEntry.getPlatformAgentName());
						if (myTrcLog.isLogging()){
							myTrcLog.text(Able.TRC_HIGH, this, lclM, "Setting prevVan to: "+((VerifiableAgentNameImpl)lclCreatedAgentEntry.getPlatformAgentName()).debugString());
						}
					}
					lclSecureKey = super.mySecSppt.generateKey(); 	//	on behalf of this service
					myVerifiableAgentName.setPreviousVan(lclPreviousVan);	//	restore
				}
				AblePlatformAgent lclCreatedAgent = null;
				// The restart flag and old name make _createAgentInstance pass the old name to
				// preInit, delete the old row keyed by that name, and insert a fresh row under the
				// new JAS name. The init flag and argument are copied into the new entry
				// unchanged.
				lclCreatedAgent = _createAgentInstance(lclAgentClassDescription,lclHostIpAlias,lclSecureKey,lclAgentInitFlag,lclAgentInitArg,true,lclPlatformAgentName); 	//	make new agent
				if (lclAgentInitFlag){
					AbleSecureKey lclInitKey = Able.Preferences.isSecure() ? super.mySecSppt.generateKey(lclSecureKey) : null;
					if (lclAgentInitArg == null){
						lclCreatedAgent.initializeAgent(lclInitKey);
					}else{
						lclCreatedAgent.initializeAgent(lclAgentInitArg,lclInitKey);
					}
				}
				myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("ALS_RestartAgentRecreated", new Object[]{lclCreatedAgentKey}));
			}
		}
	}

	private void refreshServiceEventListenersFromPersistence(Object[] thePersistedRecords) throws Exception
	{
		String	lclM	= "refreshServiceEventListenersFromPersistence";
		for (int i = 0; i < thePersistedRecords.length; i++){
			if (getState() == Terminated){
				// then simply abort
				return;
			}
			Object[] lclTableRow = (Object[])thePersistedRecords[i];
			AblePlatformServiceEventListener lclServiceEventListener = (AblePlatformServiceEventListener)lclTableRow[0];
			// Restored listeners are added straight to the inherited list rather than through
			// addAblePlatformServiceEventListener, which would insert each one into the listener
			// table a second time. The contains check, which goes by equals, drops listeners that
			// are already registered.
			if (!super.myServiceEventListeners.contains(lclServiceEventListener)){
				super.myServiceEventListeners.add(lclServiceEventListener);
				myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence", new Object[]{"AblePlatformServiceEventListener"}));
			}
		}
	}

}
