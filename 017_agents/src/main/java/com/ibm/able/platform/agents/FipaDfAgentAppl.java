package com.ibm.able.platform.agents;

import com.ibm.able.Able;

import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  FipaDfAgentAppl is an implementation of the FIPA directory facilitator (DF)
 *  agent.
 */

public class FipaDfAgentAppl extends FipaAgentDefaultAgent implements FipaDfAgent {
	static final long serialVersionUID = 1999020800000000001L;

	private Hashtable myAgents = new Hashtable(); // All registered agents.

	public FipaDfAgentAppl() throws RemoteException {
		super("Able_FipaDfAgent", Able.NlsMsg(5002));
	}

	/**
	 *  Registers an agent with the DF, keyed by its agent name. An earlier
	 *  registration with the same name is replaced.
	 *
	 *  @param dfAdIn An DF Agent description.
	 *  @return The previously registered description, or null.
	 *  @see com.ibm.able.platform.agents.FipaDfAgentDescription
	 */
	public FipaDfAgentDescription register(FipaDfAgentDescription dfAdIn) throws RemoteException {
		FipaDfAgentDescription rv = null;

		synchronized (myAgents) {
			// put returns the previous description for the name, so a registration under the same
			// name replaces it. A null agent name throws NullPointerException. The event fires
			// after the lock is released.
			rv = (FipaDfAgentDescription) myAgents.put(dfAdIn.getAgentName(), dfAdIn);
		}
		// Fire a registry update event.
		super.chgSupport.firePropertyChange("DFRegistry", null, dfAdIn);

		return rv;
	}

	/**
	 *  Deregisters an agent with the DF, removing the agent description from the
	 *  DF registry.
	 *
	 *  @param dfAdIn An DF Agent description.
	 */
	public FipaDfAgentDescription deregister(FipaDfAgentDescription dfAdIn) throws RemoteException {
		FipaDfAgentDescription rv = null;

		synchronized (myAgents) {
			// Returns null for an unregistered name; the DFRegistry event is fired anyway.
			rv = (FipaDfAgentDescription) myAgents.remove(dfAdIn.getAgentName());
		}

		// Signal registry change event to registered listening agents.
		super.chgSupport.firePropertyChange("DFRegistry", dfAdIn, null);

		return rv;
	}

	/**
	 *  Searches for registered agents with the DF.
	 *
	 *  Only the service type of the first service in the given description is
	 *  matched against the services of the registered agents.
	 *
	 *  @param dfAdIn An DF Agent description.
	 */
	public Vector search(FipaDfAgentDescription dfAdIn) throws RemoteException {
		Vector rv = new Vector();

		Vector myServices = dfAdIn.getServices();
		// An empty service list matches nothing. Only the first service in the query is used, and
		// any others are ignored.
		if (myServices.isEmpty()) // Are there any services to match?
			return rv; // Nope, leave.

		// Get first service type field from service vector.
		FipaServiceDescription fsd = (FipaServiceDescription) myServices.firstElement();
		String svcType = fsd.getServiceType();
		// A blank service type returns an empty result rather than matching every agent.
		if (svcType.trim().length() == 0) // Valid service type?
			return rv; // Nope.

		// For all agents registered.
		Enumeration enu1 = myAgents.elements();
		while (enu1.hasMoreElements()) {
			// Get the next Agent service description.
			FipaDfAgentDescription regAgent = (FipaDfAgentDescription) enu1.nextElement();

			// For all services registered by the agent.
			Enumeration enu2 = regAgent.getServices().elements();
			while (enu2.hasMoreElements()) {
				FipaServiceDescription fsdR = (FipaServiceDescription) enu2.nextElement();
				// Matching Service?
				if (fsdR.getServiceType().equals(svcType)) {
					// The break keeps an agent with several matching services from appearing more
					// than once.
					rv.addElement(regAgent); // Add matching agent once.
					break;
				}
			}
		}

		return rv;
	}

	/**
	 *  Modifies a registered agent's description. Not implemented; does nothing.
	 *
	 *  @param dfAdIn An DF Agent description.
	 */
	public void modify(FipaDfAgentDescription dfAdIn) throws RemoteException {
	}

	/**
	 *  Returns the registry.
	 *
	 *  @return A copy of the registration table of Hashtable type is returned.
	 */
	public Hashtable getRegisteredAgents() throws RemoteException {
		Hashtable rv = null;
		synchronized (myAgents) {
			// Only the table is copied; the descriptions are shared with the registry.
			rv = (Hashtable) myAgents.clone();
		}
		return rv;
	}

	/**
	 *  Quits the agent and clears the registry.
	 */
	public void quitAgent() throws RemoteException {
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
		super.init();
		setDataFlowEnabled(false);
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(3);
		startEnabledEventProcessing();

		// Initialize myself as a distributed agent.
		rmiRebind();
		debugTrace("init(): Agent made distributed.");

		// The DF defines itself with an AMS description.
		super.myAmsAd.setAgentName(getAgentName());
		super.myAmsAd.setAddress(getAgentAddr());
		super.myAmsAd.setApState(getState());
		super.myAmsAd.setOwnership("Sample-Company");
		super.myAmsAd.setSignature("Sig9F3Deg7gGzIl");
		super.myAmsAd.setClassName(clsNm());
		super.myAmsAd.setHostName(getAgentHost());
		super.myAmsAd.setReference(this);

		// Register myself with the AMS.
		debugTrace("init(): Registering DF with AMS.");
		// Registration comes last, so the AMS receives a complete description with this object as
		// its reference.
		registerWithAms();
	}

	/**
	 *  Starts a DF agent.
	 */
	public static void main(String[] inArgs) {
		// Install the RMI security manager.
		System.setSecurityManager(new RMISecurityManager());

		try {
			FipaDfAgentAppl fipaDfAgentAppl = new FipaDfAgentAppl();
			fipaDfAgentAppl.init();
		} catch (Exception ex) {
			System.out.println("FipaDfAgentAppl.main(): Caught a nasty exception: " + ex);
		}
	}

	@Override
	public String toString() {
		String rv = "";
		String delim = "";

		String clsName = getClass().getName();

		for (int i=0; i<com.ibm.able.Able.IndentLevel; i++) { delim += " "; }
		com.ibm.able.Able.IndentLevel += 2;

		rv = rv + super.toString() + "\n";

		rv = rv + delim + clsName + "---------------------------" + "\n";

		rv = rv + delim + "  " + "Agents" + "          : \t" + myAgents + "\n";

		rv = rv + delim + "--End " + clsName + "---------------------------" + "\n" ;

		com.ibm.able.Able.IndentLevel -= 2;

		return rv;
	}

	public static String Copyright() {
		return "(C) Copyright Sample Company 1999, 2000.";
	}
}
