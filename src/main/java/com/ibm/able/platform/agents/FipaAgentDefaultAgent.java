package com.ibm.able.platform.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleRemoteDefaultAgent;
import com.ibm.able.platform.Platform;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The default implementation for a <i>FipaAgent</i> for ABLE. This implementation
 * casts all methods from {@link FipaAgent FipaAgent} to empty methods.
 * 
 **/
public class FipaAgentDefaultAgent
               extends AbleRemoteDefaultAgent 
               implements FipaAgent, Serializable {

  // AMS-Agent Description
  // ===========================
  protected FipaAmsAgentDescription   myAmsAd = new FipaAmsAgentDescription();
  //                                                                                                             //   agent-name (string) (***)
  //                                                                                                             //   address (string)
  //                                                                                                             //   ap-state (symbol) ((active,initiated,suspended,...)) (***)
  //                                                                                                             //   delegate-agent-name (string)
  //                                                                                                             //   signature (string)
  //                                                                                                             //   ownership (string)
  //
  // DF-Agent Description
  // ===========================
  protected FipaDfAgentDescription    myDfAd       = new FipaDfAgentDescription();
  protected Vector                    myDfServices = new Vector();


  // --- convenience methods for frequently used cases

  private FipaAmsAgent myAms = null;
  private FipaDfAgent  myDf  = null;


  /*
   * Constructor
   * 
   */

  public FipaAgentDefaultAgent() 
  throws RemoteException {
    super();
  }  // Constructor




  /*
   * Constructor
   * 
   * @param name  [in] The name of the FipaAgent.
   * 
   */

  public FipaAgentDefaultAgent(String name) 
  throws RemoteException {
    super(name);
  }  // Constructor




  /*
   * Constructor
   * 
   * @param name  [in] The name of the FipaAgent.
   * 
   */

  public FipaAgentDefaultAgent(String name, String comment) 
  throws RemoteException {
    super(name, comment);
  }  // Constructor




  /*
   * Invokes the agent.
   * 
   */

  public void invokeAgent() 
  throws RemoteException {
    // Each lifecycle default only traces the call. Subclasses override the ones they need.
    debugTrace("Agent method <invokeAgent()> called.");
  }  // invokeAgent




  /*
   * Destroys the agent.
   * 
   */

  public void destroyAgent() 
  throws RemoteException {
    debugTrace("Agent method <destroyAgent()> called.");
  }  // destroyAgent




  /*
   * Quits the agent and unbinds it from the RMI registry.
   * 
   */

  public void quitAgent() 
  throws RemoteException {
    debugTrace("Agent method <quitAgent()> called.");
    // Of the lifecycle methods here, only quitAgent does more than trace. It also unbinds the
    // agent from the RMI registry, so subclasses overriding it should keep this call.
    rmiUnbind();
  }  // quitAgent




  /*
   * Suspends the agent.
   * 
   */

  public void suspendAgent() 
  throws RemoteException {
    debugTrace("Agent method <suspendAgent()> called.");
  }  // suspendAgent




  /*
   * Resumes the agent.
   * 
   */

  public void resumeAgent() 
  throws RemoteException {
    debugTrace("Agent method <resumeAgent()> called.");
  }  // resumeAgent




  /*
   * Puts the agent into the waiting state.
   * 
   */

  public void waitAgent() 
  throws RemoteException {
    debugTrace("Agent method <waitAgent()> called.");
  }  // waitAgent




  /*
   * Wakes up the agent.
   * 
   */

  public void wakeUpAgent() 
  throws RemoteException {
    debugTrace("Agent method <wakeUpAgent()> called.");
  }  // wakeUpAgent




  /*
   * Moves the agent.
   * 
   */

  public void moveAgent() 
  throws RemoteException {
    debugTrace("Agent method <moveAgent()> called.");
  }  // moveAgent




  /*
   * Executes the agent.
   * 
   */

  public void executeAgent() 
  throws RemoteException {
    debugTrace("Agent method <executeAgent()> called.");
  }  // executeAgent




  /*
   * Handles an accept-proposal message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgAcceptProposal(FipaAclMessage message)
  throws RemoteException {
    // Each message handler default only traces the call. A subclass overrides the ones it
    // supports, and processAbleEvent reaches those overrides by name.
    debugTrace("Agent method <msgAcceptProposal()> called.");
  }  // msgAcceptProposal




  /*
   * Handles an agree message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgAgree(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgAgree()> called.");
  }  // msgAgree




  /*
   * Handles a cancel message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgCancel(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgCancel()> called.");
  }  // msgCancel




  /*
   * Handles a cfp message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgCfp(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgCfp()> called.");
  }  // msgCfp




  /*
   * Handles a confirm message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgConfirm(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgConfirm()> called.");
  }  // msgConfirm




  /*
   * Handles a disconfirm message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgDisconfirm(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgDisconfirm()> called.");
  }  // msgDisconfirm




  /*
   * Handles a failure message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgFailure(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgFailure()> called.");
  }  // msgFailure




  /*
   * Handles an inform message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgInform(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgInform()> called.");
  }  // msgInform




  /*
   * Handles an inform-if message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgInformIf(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgInformIf()> called.");
  }  // msgInformIf




  /*
   * Handles an inform-ref message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgInformRef(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgInformRef()> called.");
  }  // msgInformRef




  /*
   * Handles a not-understood message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgNotUnderstood(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgNotUnderstood()> called.");
  }  // msgNotUnderstood




  /*
   * Handles a propose message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgPropose(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgPropose()> called.");
  }  // msgPropose




  /*
   * Handles a query-if message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgQueryIf(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgQueryIf()> called.");
  }  // msgQueryIf




  /*
   * Handles a query-ref message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgQueryRef(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgQueryRef()> called.");
  }  // msgQueryRef




  /*
   * Handles a refuse message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgRefuse(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgRefuse()> called.");
  }  // msgRefuse




  /*
   * Handles a reject-proposal message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgRejectProposal(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgRejectProposal()> called.");
  }  // msgRejectProposal




  /*
   * Handles a request message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgRequest(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgRequest()> called.");
  }  // msgRequest




  /*
   * Handles a request-when message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgRequestWhen(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgRequestWhen()> called.");
  }  // msgRequestWhen




  /*
   * Handles a request-whenever message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgRequestWhenever(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgRequestWhenever()> called.");
  }  // msgRequestWhenever




  /*
   * Handles a subscribe message.
   * 
   * @param message contains the message parameters
   * 
   */

  public void msgSubscribe(FipaAclMessage message)
  throws RemoteException {
    debugTrace("Agent method <msgSubscribe()> called.");
  }  // msgSubscribe




  /*
   * Processes an event. An event carrying a FipaAclMessage, as the ACC forwards,
   * calls the msgXxx(FipaAclMessage) method its action names; the core's
   * processing would look for a method taking an Object.
   * 
   */

  public void processAbleEvent(AbleEvent event)
  throws AbleException {
    // Only events whose argument is a FipaAclMessage are dispatched here. A null argument fails
    // the instanceof test, so it goes to the inherited handling along with every other argument
    // type.
    if (!(event.getArgObject() instanceof FipaAclMessage)) {
      super.processAbleEvent(event);
      return;
    }
    try {
      // The action must exactly match the name of a public method whose single parameter is
      // declared as FipaAclMessage. For example, an action of " msgInform " is trimmed to
      // "msgInform" and calls msgInform(message). Because getClass() is the runtime class, a
      // subclass's override is the one invoked.
      getClass().getMethod(event.getAction().trim(), new Class[]{FipaAclMessage.class}).invoke(this, new Object[]{event.getArgObject()});
    }
    catch (InvocationTargetException e) {
      // The handler's own exception is unwrapped so the error carries the failure from inside the
      // msgXxx method rather than the reflection wrapper. This catch must stay ahead of
      // ReflectiveOperationException, which is its superclass.
      throw new AbleException(clsNm() + ".processAbleEvent(): " + e.getTargetException(), e.getTargetException());
    }
    catch (ReflectiveOperationException e) {
      // This catch covers an action that names no matching public method, and a method that cannot
      // be accessed.
      throw new AbleException(clsNm() + ".processAbleEvent(): " + e, e);
    }
  }  // processAbleEvent




  /*
   * Convenience method:
   * 
   * <ol>
   * <li>Registers this agent with the AMS</li>
   * </ol>
   * 
   */

  public FipaAmsAgent registerWithAms() 
  throws RemoteException {

    // Get the AMS location and name.
    // ===========================
    String amsLocation = Platform.Preferences.getAmsLocation();
    String amsName     = Able    .AgentName("Able_FipaAmsAgent", amsLocation);


    // Look up the AMS agent.
    // ===========================
    try {
      // The reference is stored before registration. If registerAgent then fails, myAms stays set,
      // and deregisterWithAms will still try to deregister. Calling this again repeats the lookup
      // and registration and replaces the stored reference.
      myAms = (FipaAmsAgent)Naming.lookup(amsName);
    }
    catch (MalformedURLException e) {
      // Both lookup failures give the same message with the name and location. The "1" and "2"
      // suffixes are the only way to tell a malformed name from an unbound one.
      throw new AbleException(clsNm() + ".registerWithAms1(): " + Able.NlsMsg(2005, new Object[]{amsName, amsLocation}), e);
    }
    catch (NotBoundException e) {
      throw new AbleException(clsNm() + ".registerWithAms2(): " + Able.NlsMsg(2005, new Object[]{amsName, amsLocation}), e);
    }
    myAms.registerAgent(myAmsAd);
    return myAms;

  }  // registerWithAms




  /*
   * Convenience method:
   * 
   * <ol>
   * <li>Deregisters this agent with the AMS</li>
   * </ol>
   * 
   */

  public void deregisterWithAms() 
  throws RemoteException {

    // The null check makes this a no-op when the agent never registered or was already
    // deregistered. Clearing the reference afterwards makes a second call do nothing. If
    // deregisterAgent throws, myAms is left set, so the call can be retried.
    if (myAms != null) {
      myAms.deregisterAgent(myAmsAd);
      myAms = null;
    }

  }  // deregisterWithAms




  /*
   * Convenience method:
   * 
   * <ol>
   * <li>Registers this agent with the DF</li>
   * </ol>
   * 
   */

  public FipaDfAgent registerWithDf() 
  throws RemoteException {

    // Get the DF location and name.
    // ===========================
    String dfLocation = Platform.Preferences.getDfLocation();
    String dfName     = Able    .AgentName("Able_FipaDfAgent", dfLocation);


    // Look up the DF agent.
    // ===========================
    try {
      // As with the AMS, the reference is kept even if register fails. A later deregisterWithDf
      // will then still contact the DF.
      myDf = (FipaDfAgent)Naming.lookup(dfName);
    }
    catch (MalformedURLException e) {
      // The "1" and "2" suffixes distinguish a malformed DF name from one that is not bound; the
      // message text is the same.
      throw new AbleException(clsNm() + ".registerWithDf1(): " + Able.NlsMsg(2005, new Object[]{dfName, dfLocation}), e);
    }
    catch (NotBoundException e) {
      throw new AbleException(clsNm() + ".registerWithDf2(): " + Able.NlsMsg(2005, new Object[]{dfName, dfLocation}), e);
    }
    myDf.register(myDfAd);
    return myDf;

  }  // registerWithDf




  /*
   * Convenience method:
   * 
   * <ol>
   * <li>Deregisters this agent with the DF</li>
   * </ol>
   * 
   */

  public void deregisterWithDf() 
  throws RemoteException {

    // Skipped when the agent was never registered with the DF or has already deregistered. The
    // reference is cleared only after deregister returns normally.
    if (myDf != null) {
      myDf.deregister(myDfAd);
      myDf = null;
    }

  }  // deregisterWithDf




  /*
   * Runs a <i>FipaAgentDefaultAgent</i>.
   * 
   * @param args  [in] Defines the parameters to be used by the engine.
   * 
   */

  public static void main(String[] args) 
  throws RemoteException {
    try {
      FipaAgentDefaultAgent agent = new FipaAgentDefaultAgent();
      agent.init();
    }
    catch (Exception e) {
      // Only the text of the failure is carried on; the original exception is not attached as the
      // cause.
      throw new RemoteException(e.toString());
    }
  }  // main




  /*
   * Returns a string describing the <i>Object</i>.
   * 
   * <p>This method is for debug purposes only. All
   * implementations of <i>toString()</i> should follow
   * certain rules to make their descriptions printable
   * within an existing description of an <i>Object</i>.
   * 
   * For guidance on adding to the string this implementation
   * generates, check out the comments in the source code.
   * 
   */

  public String toString() {
    String indent = "";
    String prefix = "";
    String clsNm  = this.getClass().getName();
    for (int i = 0; i < Able.IndentLevel; i++) {
      indent += " ";
    }
    // IndentLevel is a static counter shared by every toString. This indent uses the level before
    // the increment, while super.toString() and nested objects see it two deeper. For example, at
    // level 4 this header gets 4 spaces and the superclass output is built at level 6.
    Able.IndentLevel += 2;
    //
    String str = prefix + super.toString() + "\n";                  // PLACE_OUTPUT_FROM_SUPERCLASS_HERE
    str += indent + clsNm + "------------------------------" + "\n";
    //
    str += indent + "  Name       : \t" + name             + "\n";
    str += indent + "  Comment    : \t" + comment          + "\n";
    //
    str += indent + "--End " + clsNm + "------------------------------" + "\n";
    // This must undo the increment above, or later output stays shifted. An exception thrown in
    // between leaves the level raised.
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

}  // FipaAgentDefaultAgent
