package com.ibm.able.platform.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleRemoteAgent;
import com.ibm.able.platform.Platform;
import com.ibm.tspaces.TupleSpace;
import com.ibm.tspaces.TupleSpaceException;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

/*
 * The default implementation for a <i>AmsAgent</i> for
 * ABLE.
 * 
 */

public class FipaAmsAgentAppl
                 extends FipaAgentDefaultAgent 
                 implements FipaAmsAgent {


  /**
   * The identifier is kept fixed so serialized instances stay readable while the fields remain
   * compatible.
   */
  static final long serialVersionUID = 1999020800000000001L;


  // The table of all registered agents.

  private Hashtable myAgents = new Hashtable();


  // The platform profile

  private FipaApDescription myPlatformProfile = new FipaApDescription();

  // The tuple space used by agents

  TupleSpace myTupleSpace =
      null;


  /*
   * Constructor
   * 
   */

  public FipaAmsAgentAppl() 
  throws RemoteException {
    // The agent name is a fixed literal, so every AMS instance is created under the same name.
    super("Able_FipaAmsAgent", 
          Able.NlsMsg(5001));
  }  // Constructor




  /*
   * Registers an agent with the AMS. For updates to an agent's data,
   * the same method is used.
   * 
   * @param amsAgentDescription [IN]
   * @return The description previously registered under the same agent name,
   *         or null if there was none.
   * 
   */

  public FipaAmsAgentDescription registerAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException {
    // Registration and update are the same operation: put() replaces any entry under the same
    // agent name. A null agent name makes Hashtable throw NullPointerException before any event is
    // fired.
    FipaAmsAgentDescription rv = null;

    //========================================================================
    synchronized (myAgents) {  // Update the agent table.
    //========================================================================

      rv = (FipaAmsAgentDescription)myAgents.put(amsAgentDescription.getAgentName(),  // put() returns null if not there
                                                 amsAgentDescription);                // previous element, otherwise

    }  // sync(myAgents)
    //========================================================================

    chgSupport.firePropertyChange("AMSRegistry",  // Fire a property change event on this registry.
                                  null,
                                  amsAgentDescription);

    return rv;

  }  // registerAgent




  /*
   * Deregisters an agent from the AMS.
   * 
   * @param amsAgentDescription [IN]
   * @return The description that was registered under the agent name,
   *         or null if there was none.
   * 
   */

  public FipaAmsAgentDescription deregisterAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException {
    // Only the agent name is used as the key; the other fields of the argument are not compared
    // with the stored entry.
    FipaAmsAgentDescription rv = null;

    //========================================================================
    synchronized (myAgents) {  // Update the agent table.
    //========================================================================

      rv = (FipaAmsAgentDescription)myAgents.remove(amsAgentDescription.getAgentName());  // remove() returns null if not there
                                                                                  // previous element, otherwise

    }  // sync(myAgents)
    //========================================================================

    chgSupport.firePropertyChange("AMSRegistry",  // Fire a property change event on this registry.
                                  amsAgentDescription,
                                  null);

    return rv;

  }  // deregisterAgent




  /*
   * Searches the AMS for an agent.
   * 
   * @param amsAgentDescription [IN]
   * @return The registered description with the same agent name,
   *         or null if there is none.
   * 
   */

  public FipaAmsAgentDescription searchAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException {
    // No lock is taken here; each Hashtable call is synchronized on its own. A deregistration
    // between containsKey and get makes this return null.
    String agentName = amsAgentDescription.getAgentName();

    if (myAgents.containsKey(agentName)) {
      return (FipaAmsAgentDescription)myAgents.get(agentName);
    }
    else {
      return null;
    }
  }  // searchAgent




  /*
   * Modifies an agent's registration. Does nothing.
   * 
   * @param amsAgentDescription [IN]
   * 
   */

  public void modifyAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException {
  }  // modifyAgent




  /*
   * Authenticates an agent. Does nothing.
   * 
   * @param amsAgentDescription [IN]
   * 
   */

  public void authenticate(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException {
  }  // authenticate




  /*
   * Returns the platform profile.
   * 
   */

  public FipaApDescription queryPlatformProfile()
  throws RemoteException {
    // Local callers get the live profile object, so calling setters on it changes the AMS's
    // profile. RMI callers receive a serialized copy.
    return myPlatformProfile;
  }  // queryPlatformProfile




  /*
   * Creates an agent on the host given in the description and registers it,
   * or returns the reference of an already registered agent of that name.
   * 
   * @param amsAgentDescription [IN]
   * 
   */

  public Object createAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException {
    String agentName = amsAgentDescription.getAgentName();

    // An existing registration wins: its stored reference is returned, and the class and host in
    // the argument are ignored.
    if (myAgents.containsKey(agentName)) {
      return ((FipaAmsAgentDescription)myAgents.get(agentName)).getReference();
    }
    else {
      String className = amsAgentDescription.getClassName();
      Object remObj = Platform.getObjectOn(amsAgentDescription.getHostName(), className, null);
      // The caller's description is modified in place. The reference is set before registration so
      // the table entry carries the object that invokeAgent and terminateAgent cast.
      amsAgentDescription.setReference(remObj);
      registerAgent(amsAgentDescription);
      return remObj;
    }
  }  // createAgent




  /*
   * Invokes an agent by starting event processing.
   * 
   * @param agentName [IN]
   * 
   */

  public void invokeAgent(String agentName)
  throws RemoteException {
    // Names that are not registered are ignored silently. A registered reference that is null or
    // not an AbleRemoteAgent throws at the call or the cast.
    if (myAgents.containsKey(agentName)) {
      AbleRemoteAgent rfa = (AbleRemoteAgent)((FipaAmsAgentDescription)myAgents.get(agentName)).getReference();
      rfa.startEnabledEventProcessing();
    }
  }  // invokeAgent




  /*
   * Terminates the event processing of agent.
   * 
   * <p>It is up to the agent to decide how to handle a request
   * to it. The AMS agent will attempt to tell the agent gracefully,
   * how ever because of RMI and network issues it may not be
   * possible to guarantee the agent received the request.</p>
   * 
   * @param agentName [IN]
   * 
   */

  public void terminateAgent(String agentName)
  throws RemoteException {
    // This uses the same lookup and cast as invokeAgent, so the same rules for unknown names and
    // reference types apply.
    if (myAgents.containsKey(agentName)) {
      AbleRemoteAgent rfa = (AbleRemoteAgent)((FipaAmsAgentDescription)myAgents.get(agentName)).getReference();
      rfa.quitEnabledEventProcessing();
    }
  }  // terminateAgent




  /**
   * Lists the current contents of the agent registry.
   * 
   * <p>A copy of the registry is made and then this copy is returned
   * to the user. This 'snapshot' is then available to the user
   * without effecting the AMS environment.
   * 
   */

  public Hashtable getRegisteredAgents()  // Returns a snap-shot of the agent table
  throws RemoteException {
    //========================================================================
    synchronized (myAgents) {  // Sync and clone the agent table.
    //========================================================================

      return (Hashtable)myAgents.clone();

    }  // sync(myAgents)
    //========================================================================

  }  // getRegisteredAgents




  /*
   * Overrides the parent class to also clear the contents
   * of the agent table.
   * 
   */

  public void quitAgent()
  throws RemoteException {
    // The table is cleared only after the base shutdown returns. If the base shutdown throws, the
    // registrations are kept.
    super.quitAgent();

    //========================================================================
    synchronized (myAgents) {  // Empty the agent table.
    //========================================================================

      myAgents.clear();

    }  // sync(myAgents)
    //========================================================================

  }  // quitAgent




  /*
   * Overrides the parent class to also establish its
   * Df and Acc counterparts.
   * 
   */

  public void init() 
  throws AbleException {
    try {
      initAms();
    }
    catch (RemoteException e) {         // the core's init throws AbleException only
      // AbleException is caught here as a RemoteException and rethrown unchanged. Any other
      // RemoteException is wrapped with the class name and the cause.
      throw (e instanceof AbleException) ? (AbleException)e : new AbleException(clsNm() + ".init(): " + e, e);
    }
  }  // init




  private void initAms()
  throws RemoteException {
    // The base init must run before the processing flags are set, because the flags are set on the
    // state it prepares.
    super.init();                        // must call base class
    setDataFlowEnabled(false);           // not used
    setTimerEventProcessingEnabled(false);  // not used
    setAbleEventProcessingEnabled(Able.ProcessingEnabled_PostingEnabled);
    startEnabledEventProcessing();       // point of no return - start event processing - must
                                         //   start event processing to get control to able-event
                                         //   callbacks
    rmiRebind();                         // point of no return
    debugTrace("init(): Agent made distributed.");

    // Initialize platform profile
    // ===========================
    myPlatformProfile.setPlatformName("ABLE_On_" + getAgentHost());
    myPlatformProfile.setOwnership("AgentsEverywhere!");

    // Initialize AMS agent description
    // ===========================
    myAmsAd.setAgentName(getAgentName());
    myAmsAd.setAddress(getAgentAddr());
    myAmsAd.setApState(getState());
    myAmsAd.setOwnership("Acme-Widgets");
    myAmsAd.setSignature("Sig9F3Deg7gGzIl");
    myAmsAd.setClassName(clsNm());
    myAmsAd.setHostName(getAgentHost());
    // Because the reference is this, invokeAgent and terminateAgent called with the AMS's own name
    // act on this agent.
    myAmsAd.setReference(this);
    debugTrace("init(): Registering myself with myself.");
    // The AMS puts itself in its own table, so its entry and a registry event exist before the DF,
    // ACC and tuple space steps run.
    registerAgent(myAmsAd);

    // Handle the DF.
    debugTrace("init(): Calling DF handler.");
    // The order is DF, then ACC, then tuple space. A DF or ACC failure ends init before the later
    // steps, while a tuple space failure is only traced.
    initDfCreate();

    // Handle the ACC.
    debugTrace("init(): Calling ACC handler.");
    initAccCreate();

    // Handle the TupleSpace.
    debugTrace("init(): Calling TupleSpace server handler.");
    initTsCreate();

  }  // initAms




  /*
   * A private method for use by init(). This method moves
   * the creation of the DF into an initialization method.
   * 
   */

  private void initDfCreate()
  throws RemoteException {

    // Get the DF location and name.
    // ===========================
    String dfLocation  = Platform.Preferences.getDfLocation();
    // The DF name is derived from the preferred location and used as the RMI URL for the lookup.
    String dfName      = Able.AgentName("Able_FipaDfAgent", dfLocation);
    String dfClassName = "com.ibm.able.platform.agents.FipaDfAgentAppl";
    FipaDfAgent  dfRfa      = null;


    // Look up the DF agent, or create it if it is not bound.
    // ===========================
    try {
      debugTrace("init(): Looking up DF.");
      // Only NotBoundException leads to creating the DF. Other RemoteExceptions from the lookup,
      // such as an unreachable registry, propagate out of init.
      dfRfa = (FipaDfAgent)Naming.lookup(dfName);
    }
    catch (MalformedURLException e2) {
      debugTrace("init(): DF URL <" + dfName + "> is invalid.");
      throw new AbleException(clsNm() + ".initDfCreate(): " + Able.NlsMsg(2005, new Object[]{dfName, dfLocation}), e2);
    }
    catch (NotBoundException e3) {
      debugTrace("init(): DF not bound. Creating DF.");
      // The new DF is created on the preferred location and initialized before the AMS registers
      // with it.
      dfRfa = (FipaDfAgent)Platform.getObjectOn(dfLocation, dfClassName, null);
      dfRfa.init();
    }

    FipaServiceDescription serviceDescription = new FipaServiceDescription();
   serviceDescription.setServiceName("fipa-ams");
   serviceDescription.setServiceType("fipa-ams");
   serviceDescription.setServiceOntology("fipa-agent-management");
   // The entry is appended to the inherited list, so each run of init adds one more service entry.
   myDfServices.addElement(serviceDescription);

   myDfAd.setAgentName(getAgentName());
   myDfAd.setAddress(getAgentAddr());
   myDfAd.setServices(myDfServices);
   myDfAd.setType("fipa-ams");
   myDfAd.setInteractionProtocols("fipa-request");
   myDfAd.setOntology("fipa-agent-management");
   myDfAd.setOwnership("Acme-Widgets");
   myDfAd.setDfState(Fipa.DfStateActiveId);
   myDfAd.setReference(this);


   // Register myself with the DF.
   // ===========================
   debugTrace("init(): Registering AMS with DF.");
   // dfRfa is set at this point, either by the lookup or by the creation branch.
   dfRfa.register(myDfAd);
   debugTrace("init(): Registration complete.");

  }  // initDfCreate




  /*
   * A private method for use by init(). This method moves
   * the creation of the ACC into an initialization method.
   * 
   */

  private void initAccCreate()
  throws RemoteException {

    // Get the ACC location and name.
    // ===========================
    String accLocation  = Platform.Preferences.getAccLocation();
    String accName      = Able.AgentName("Able_FipaAccAgent", accLocation);
    String accClassName = "com.ibm.able.platform.agents.FipaAccAgentAppl";

    // The ACC reference is used only to find or create the ACC. It is not kept and the AMS does
    // not register with it.
    FipaAccAgent accRfa = null;


    // Look up the ACC agent, or create it if it is not bound.
    // ===========================
    try {
      debugTrace("init(): Looking up ACC.");
      accRfa = (FipaAccAgent)Naming.lookup(accName);
    }
    catch (MalformedURLException e2) {
      debugTrace("init(): ACC URL <" + accName + "> is invalid.");
      throw new AbleException(clsNm() + ".initAccCreate(): " + Able.NlsMsg(2005, new Object[]{accName, accLocation}), e2);
    }
    catch (NotBoundException e3) {
      debugTrace("init(): ACC not bound. Creating ACC.");
      accRfa = (FipaAccAgent)Platform.getObjectOn(accLocation, accClassName, null);
      accRfa.init();
    }

  }  // initAccCreate




  /*
   * A private method for use by init(). This method moves
   * the creation of the Tuple Space into an initialization
   * method.
   * 
   */

  private void initTsCreate()
  throws RemoteException {

    // Get the tuple space name.
    // ===========================
    String tsName             = Platform.Preferences.getTSName();

    // tuplespace creation parameters. 
    // ===========================
    if (tsName.trim().length() != 0) {  // if empty do not attempt to create a tuple space
      // The server location and port are read only when a tuple space name is configured.
      String tsServerLocation   = Platform.Preferences.getTSServerLocation();
      int    tsServerPort       = Platform.Preferences.getTSServerPort();
      try {
        debugTrace("init(): Attempting to create initial TupleSpace <" + tsName + ">.");
        //------------------------------------------------------------------------
        myTupleSpace =
          new TupleSpace(
            tsName,
            tsServerLocation,
            tsServerPort);
        //------------------------------------------------------------------------
        debugTrace("        Done.");
      }
      catch (TupleSpaceException tsException) {
        // The failure is only traced, so myTupleSpace stays null and init completes.
        debugTrace("init(): Could not create tuple space <" + tsName + "> on host <" + tsServerLocation + "> on port <" + Integer.toString(tsServerPort) + ">. Exception is: " + tsException);
      }
    }

  }  // initTsCreate




  /*
   * Runs a <i>FipaAmsAgentAppl</i>.
   * 
   * @param args  [in] Defines the parameters to be used by the engine.
   * 
   */

  public static void main(String[] args) {
    try {
      // The registry must be running before init, because rmiRebind binds the agent in it.
      Platform.startRegistry();          // the agents bind themselves in it
      FipaAmsAgentAppl agent = new FipaAmsAgentAppl();
      agent.init();
    }
    catch (Exception e1) {
      // Every failure, including a failed init, is only printed, and main returns normally.
      System.out.println("FipaAmsAgentAppl.main(): Caught a nasty exception: " + e1);
    }
  }  // main




  /*
   * Returns a string describing the <i>Object</i>.
   * 
   * <p>This method is for debug purposes only. All
   * implementations of <i>toString()</i> should follow
   * certain rules to make their descriptions printable
   * within an existing description of an <i>Object</i>.
   * </p>
   * 
   * <p>For guidance on adding to the string this implementation
   * generates, check out the comments in the source code.</p>
   * 
   */

  public String toString() {
    String indent = "";
    String prefix = "";
    String clsNm  = this.getClass().getName();
    // The indent is built from the current level before it is raised, so this object's lines use
    // the outer level. Nested toString calls indent two spaces deeper.
    for (int i = 0; i < Able.IndentLevel; i++) {
      indent += " ";
    }
    Able.IndentLevel += 2;
    //
    String str = prefix + super.toString() + "\n";                   // PLACE_OUTPUT_FROM_SUPERCLASS_HERE
    str += indent + clsNm + "---------------------------" + "\n";
    //
    str += indent + "  Agents          : \t" + myAgents         + "\n";
    str += indent + "  PlatformProfile : \t" + myPlatformProfile + "\n";
    str += indent + "  TupleSpace      : \t" + myTupleSpace      + "\n";
    //
    str += indent + "--End " + clsNm + "---------------------------" + "\n";
    // The level is restored before returning. If a nested toString throws, the level stays raised.
    Able.IndentLevel -= 2;
    return str;
  }  // toString




  /*
   * Returns the copyright statement.
   * 
   */

  public static String Copyright() {
    return "(C) Copyright Acme Widgets 1999, 2000.";
  }  // Copyright

}  // class FipaAmsAgentAppl
