package com.ibm.able.platform.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleException;
import com.ibm.able.agents.AbleAgent;
import com.ibm.able.platform.Platform;
import com.ibm.tspaces.TupleSpace;
import com.ibm.tspaces.TupleSpaceException;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 *  FipaAmsAgentAppl is an implementation of the FIPA Agent Management System (AMS)
 *  agent.
 */

public class FipaAmsAgentAppl extends FipaAgentDefaultAgent implements FipaAmsAgent {
	static final long serialVersionUID = 1999020800000000001L;

	private Hashtable myAgents = new Hashtable(); // All registered agents.

	private FipaApDescription myPlatformProfile = new FipaApDescription(); // The platform description.

	TupleSpace myTupleSpace = null; // The tuple server for use of this platform.

	public FipaAmsAgentAppl() throws RemoteException {
		super("Able_FipaAmsAgent", Able.NlsMsg(5001));
	}

	/**
	 *  Registers an agent with the AMS, keyed by its agent name. An earlier
	 *  registration with the same name is replaced.
	 *
	 *  @param amsAd An AMS Agent description.
	 *  @return The previously registered description, or null.
	 *  @see com.ibm.able.platform.agents.FipaAmsAgentDescription
	 */
	public FipaAmsAgentDescription registerAgent(FipaAmsAgentDescription amsAd) throws RemoteException {
		FipaAmsAgentDescription rv = null;
		synchronized (myAgents) {
			// Hashtable.put returns the previous entry for the name, so the caller learns whether
			// a registration was replaced. A null agent name throws NullPointerException.
			// Listeners are notified only after the lock on myAgents is released.
			rv = (FipaAmsAgentDescription) myAgents.put(amsAd.getAgentName(), amsAd);
		}

		// Fire a registry update event.
		super.chgSupport.firePropertyChange("AMSRegistry", null, amsAd);

		return rv;
	}

	/**
	 *  Deregisters an agent with the AMS.
	 *
	 *  @param amsAd An AMS Agent description.
	 */
	public FipaAmsAgentDescription deregisterAgent(FipaAmsAgentDescription amsAd) throws RemoteException {
		FipaAmsAgentDescription rv = null;
		synchronized (myAgents) {
			// remove returns null when the name was not registered, but the AMSRegistry event is
			// still fired in that case.
			rv = (FipaAmsAgentDescription) myAgents.remove(amsAd.getAgentName());
		}

		// Signal registry change event to registered listening agents.
		super.chgSupport.firePropertyChange("AMSRegistry", amsAd, null);

		return rv;
	}

	/**
	 *  Searches for registered agents with the AMS.
	 *
	 *  Only a search for agents by name is supported.
	 *
	 *  @param amsAd An AMS Agent description.
	 */
	public FipaAmsAgentDescription searchAgent(FipaAmsAgentDescription amsAd) throws RemoteException {
		String agtName = amsAd.getAgentName();
		// An unregistered name yields null. A null name throws NullPointerException from the
		// Hashtable.
		if (myAgents.containsKey(agtName))
			return (FipaAmsAgentDescription) myAgents.get(agtName);
		return null;
	}

	/**
	 *  Modifies a registered agent's description. Not implemented; does nothing.
	 *
	 *  @param amsAd An AMS Agent description.
	 */
	public void modifyAgent(FipaAmsAgentDescription amsAd) throws RemoteException {
	}

	/**
	 *  Authenticates a registering agent with the AMS. Not implemented; does nothing.
	 *
	 *  @param amAd An AMS Agent description.
	 */
	public void authenticate(FipaAmsAgentDescription amAd) throws RemoteException {
	}

	/**
	 *  Returns the description of the platform.
	 *
	 *  @return An AP description of the containing platform.
	 *  @see com.ibm.able.platform.agents.FipaApDescription
	 */
	public FipaApDescription queryPlatformProfile() throws RemoteException {
		return myPlatformProfile;
	}

	/**
	 *  Creates a new agent in the platform pool and registers it. If an agent with
	 *  the same name is already registered, its reference is returned instead.
	 *
	 *  @param amsAd Contains the agent properties for the initial conditions of the
	 *  created agent. These properties include the agent's name, class name and
	 *  host name.
	 *  @return Returns the reference to the created agent.
	 */
	public Object createAgent(FipaAmsAgentDescription amsAd) throws RemoteException {

		// Pick up name of agent to create and return if exists.
		String agtName = amsAd.getAgentName();
		// When the name is already registered, the class and host in amsAd are ignored and amsAd
		// itself is not registered.
		if (myAgents.containsKey(agtName)) // Already exists?
			return ((FipaAmsAgentDescription) myAgents.get(agtName)).getReference(); // Yep, return known reference.

		// Create remote an instance and return object reference.
		String clsName = amsAd.getClassName();

		// The reference is stored in amsAd before registering, so searchAgent, invokeAgent and
		// terminateAgent see the new agent with its reference.
		Object rv = Platform.getObjectOn(amsAd.getHostName(), clsName, null);

		// Set the agent reference and register.
		amsAd.setReference(rv);
		registerAgent(amsAd);

		return rv;
	}

	/**
	 *  Starts event processing of a registered agent. Unknown agents are ignored.
	 *
	 *  @param agtName The name attribute of the agent to invoke.
	 */
	public void invokeAgent(String agtName) throws RemoteException {
		// The stored reference is cast to AbleAgent, so a registered reference of any other type
		// throws ClassCastException.
		if (myAgents.containsKey(agtName)) { // Does this agent exist?
			// Yep. So, get the Fipa Application Agent Description.
			FipaAmsAgentDescription adAgent = (FipaAmsAgentDescription) myAgents.get(agtName);
			((AbleAgent) adAgent.getReference()).startEnabledEventProcessing(); // Enable mailbox processing.
		}
	}

	/**
	 *  Quits event processing of a registered agent. Unknown agents are ignored.
	 *
	 *  @param agtName The name attribute of the agent to terminate.
	 */
	public void terminateAgent(String agtName) throws RemoteException {
		if (myAgents.containsKey(agtName)) { // Does this agent exist?
			// Yep. So, get the Fipa Application Agent Description.
			FipaAmsAgentDescription adAgent = (FipaAmsAgentDescription) myAgents.get(agtName);
			((AbleAgent) ((FipaAmsAgentDescription) adAgent).getReference()).quitEnabledEventProcessing();
		}
	}

	/**
	 *  Returns the registry.
	 *
	 *  @return A copy of the registration table of Hashtable type is returned.
	 */
	public Hashtable getRegisteredAgents() throws RemoteException {
		Hashtable rv = null;
		synchronized (myAgents) {
			// clone copies the table only. The descriptions in the copy are the same objects held
			// by the registry.
			rv = (Hashtable) myAgents.clone();
		}
		return rv;
	}

	/**
	 *  Quits the agent and clears the registry.
	 */
	public void quitAgent() throws RemoteException {
		// The registry is cleared only after the superclass quit returns; if it throws, the
		// entries remain.
		super.quitAgent();
		synchronized (myAgents) {
			myAgents.clear();
		}
	}

	/**
	 *  This is an initialization method which must be invoked immediately after
	 *  creating the the instance of this agent otherwise external parts of the agent
	 *  may function improperly.
	 *
	 *  @exception RemoteException A RemoteException may occur if the agent rebind
	 *  failed. Check the getMessage() method for message details.
	 */
	public void init() throws RemoteException {
		// Order matters here. The agent is bound through rmiRebind before it registers anything or
		// creates a DF, because the DF's own init calls registerWithAms.
		super.init();
		setDataFlowEnabled(false);
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(3);
		startEnabledEventProcessing();

		// Initialize myself as a distributed agent.
		rmiRebind();
		debugTrace("init(): Agent made distributed.");

		// Create a Platform profile.
		myPlatformProfile.setPlatformName("ABLE_On_" + getAgentHost());
		myPlatformProfile.setOwnership("BeamersEverywhere!");

		// The AMS defines itself with an AMS description.
		super.myAmsAd.setAgentName(getAgentName());
		super.myAmsAd.setAddress(getAgentAddr());
		super.myAmsAd.setApState(getState());
		super.myAmsAd.setOwnership("Sample-Company");
		super.myAmsAd.setSignature("Sig9F3Deg7gGzIl");
		super.myAmsAd.setClassName(clsNm());
		super.myAmsAd.setHostName(getAgentHost());
		super.myAmsAd.setReference(this);

		// Register myself with myself.
		debugTrace("init(): Registering myself with myself.");
		// After this call the registry holds the AMS's own entry, with this object as its
		// reference.
		registerAgent(super.myAmsAd);

		// Create a DF if not bound.
		debugTrace("init(): Calling DF handler.");
		// DF, then ACC, then tuple space. A malformed DF or ACC URL throws and ends init, so the
		// later steps are skipped.
		initDfCreate();

		// Create a ACC if not bound.
		debugTrace("init(): Calling ACC handler.");
		initAccCreate();

		// Create a tuple server if requested.
		debugTrace("init(): Calling TupleSpace server handler.");
		initTsCreate();
	}

	/**
	 *  Ensures that a DF is available and creates one if not, then registers the
	 *  AMS with it.
	 */
	private void initDfCreate() throws RemoteException {
		String dfNode = Platform.Preferences.getDfLocation();

		// The DF should be registered with RMI as "Able_FipaDfAgent".
		String dfAgent = Able.AgentName("Able_FipaDfAgent", dfNode);

		String dfCls = "com.ibm.able.platform.agents.FipaDfAgentAppl";
		FipaDfAgent adRefDf = null;

		// Get the object reference of the DF if it already exists.
		try {
			debugTrace("init(): Looking up DF.");
			// An existing binding is reused. Only NotBoundException leads to creating a DF; a
			// RemoteException from the lookup propagates.
			adRefDf = (FipaDfAgent) Naming.lookup(dfAgent);
		} catch (MalformedURLException muex) {
			debugTrace("init(): DF URL <" + dfAgent + "> is invalid.");
			throw new AbleException(clsNm() + ".initDfCreate(): " + Able.NlsMsg(2005, new Object[] { dfAgent, dfNode }), muex);
		} catch (NotBoundException nbex) {
			debugTrace("init(): DF not bound. Creating DF.");
			// The DF is not bound so it must be created on the AP/machine.
			adRefDf = (FipaDfAgent) Platform.getObjectOn(dfNode, dfCls, null);
			((AbleBean) adRefDf).init();
		}

		// Service Contract is established below.
		FipaServiceDescription svcDes = new FipaServiceDescription();
		svcDes.setServiceName("fipa-ams");
		svcDes.setServiceType("fipa-ams");
		svcDes.setServiceOntology("fipa-agent-management");
		// The service is appended to myDfServices rather than replacing its contents.
		super.myDfServices.addElement(svcDes);

		// Create a DF description for myself.
		super.myDfAd.setAgentName(getAgentName());
		super.myDfAd.setAddress(getAgentAddr());
		super.myDfAd.setServices(super.myDfServices);
		super.myDfAd.setType("fipa-ams");
		super.myDfAd.setInteractionProtocols("fipa-request");
		super.myDfAd.setOntology("fipa-agent-management");
		super.myDfAd.setOwnership("Sample-Company");
		super.myDfAd.setDfState(1041);
		super.myDfAd.setReference(this);

		debugTrace("init(): Registering AMS with DF.");
		// The AMS registers with the DF whether the DF was found or newly created.
		adRefDf.register(super.myDfAd); // Register with the DF.
		debugTrace("init(): Registration complete.");
	}

	/**
	 *  Ensures an ACC is available and creates one if not.
	 */
	private void initAccCreate() throws RemoteException {

		String accLoc = Platform.Preferences.getAccLocation();

		// The ACC is registered with RMI as "Able_FipaAccAgent".
		String accAgent = Able.AgentName("Able_FipaAccAgent", accLoc);

		String accCls = "com.ibm.able.platform.agents.FipaAccAgentAppl";
		FipaAccAgent adRefAcc = null;

		// Get the object reference of the ACC if it already exists.
		try {
			debugTrace("init(): Looking up ACC.");
			adRefAcc = (FipaAccAgent) Naming.lookup(accAgent);
		} catch (MalformedURLException muex) {
			debugTrace("init(): ACC URL <" + accAgent + "> is invalid.");
			throw new AbleException(clsNm() + ".initAccCreate(): " + Able.NlsMsg(2005, new Object[] { accAgent, accLoc }), muex);
		} catch (NotBoundException nbex) {
			debugTrace("init(): ACC not bound. Creating ACC.");
			// The ACC is not bound so it must be created on the AP/machine.
			adRefAcc = (FipaAccAgent) Platform.getObjectOn(accLoc, accCls, null);
			// A newly created ACC is initialized here. An ACC found by lookup is used as it is.
			adRefAcc.init();
		}
	}

	/**
	 *  Creates a tuple server if requested.
	 */
	private void initTsCreate() throws RemoteException {
		String tsName = Platform.Preferences.getTSName();
		// A blank name turns the tuple server off. getTSName must not return null, or trim throws.
		if (tsName.trim().length() == 0) // Valid name present?
			return; // Nope.

		String tsHost = Platform.Preferences.getTSServerLocation();

		// Configured TupleSpace server port.
		int nPort = Platform.Preferences.getTSServerPort();

		try {
			debugTrace("init(): Attempting to create initial TupleSpace <" + tsName + ">.");
			myTupleSpace = new TupleSpace(tsName, tsHost, nPort);
			debugTrace("        Done.");
		} catch (TupleSpaceException tsex) {
			debugTrace("init(): Could not create tuple space <" + tsName + "> on host <" + tsHost + "> on port <" + Integer.toString(nPort) + ">. Exception is: " + tsex);
			// The failure is only traced. init still succeeds and myTupleSpace stays null.
			return;
		}
	}

	/**
	 *  Starts an AMS agent, which plays the AP host.
	 *
	 *  @param inArgs A native Java String array.
	 */
	public static void main(String[] inArgs) {
		// Install the RMI security manager.
		System.setSecurityManager(new RMISecurityManager());

		// Any exception from construction or init is printed and not rethrown, so main returns
		// normally.
		try {
			FipaAmsAgentAppl fipaAmsAgentAppl = new FipaAmsAgentAppl();
			fipaAmsAgentAppl.init();
		} catch (Exception ex) {
			System.out.println("FipaAmsAgentAppl.main(): Caught a nasty exception: " + ex);
		}
	}

	@Override
	public String toString() {
		String rv = "";
		String delim = "";

		String clsName = getClass().getName();

		// Able.IndentLevel is shared. It is raised by 2 while nested toString calls run, which
		// indents their output one level deeper, and is lowered again before returning.
		for (int i=0; i<com.ibm.able.Able.IndentLevel; i++) { delim += " "; }
		com.ibm.able.Able.IndentLevel += 2;

		rv = rv + super.toString() + "\n";

		rv = rv + delim + clsName + "---------------------------" + "\n";

		rv = rv + delim + "  " + "Agents" + "          : \t" + myAgents + "\n";
		rv = rv + delim + "  " + "PlatformProfile" + " : \t" + myPlatformProfile + "\n";
		rv = rv + delim + "  " + "TupleSpace" + "      : \t" + myTupleSpace + "\n";

		rv = rv + delim + "--End " + clsName + "---------------------------" + "\n" ;

		com.ibm.able.Able.IndentLevel -= 2;

		return rv;
	}

	public static String Copyright() {
		return "(C) Copyright Sample Company 1999, 2000.";
	}
}
