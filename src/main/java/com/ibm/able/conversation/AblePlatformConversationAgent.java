package com.ibm.able.conversation;

import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.platform.AblePlatformDefaultAgent;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationContext;
import com.ibm.conversation.ConversationException;
import com.ibm.conversation.ConversationManager;
import com.ibm.conversation.ConversationMetaData;
import com.ibm.conversation.ConversationPolicyHandler;
import com.ibm.conversation.ConversationPolicyHandlerFactory;
import com.ibm.conversation.DecisionDataHandle;
import com.ibm.conversation.MessageHandle;
import com.ibm.conversation.base.BasicMessageDescription;
import com.ibm.conversation.jas.JasConversationMetaData;
import com.ibm.conversation.jas.JasConversationSetupTransform;
import com.ibm.conversation.jas.JasLabelledStringTransform;
import com.ibm.conversation.jas.JasStringLiteralTransform;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.TransportMessage;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.transport.MessageTransportService;
import com.ibm.able.Able;

/**
 * Agent that drives conversations through a conversation manager. Inbound transport messages
 * arrive at the "conversationInbox" inbox and are routed to a conversation by conversation ID.
 * Outbound conversations are bootstrapped through the built-in setup CP. Timeouts, unexpected
 * messages and inbound decisions go to overridable UDF callbacks.
 */
public class AblePlatformConversationAgent
	extends AblePlatformDefaultAgent
{
  static final String COPYRIGHT = " Licensed Materials - Property of Example Systems, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Systems.";
  protected static final long serialVersionUID = 2003050100100500001L;

  // The preferred protocol to use for routing conversation messages (RMI)
  public static final String PREFERRED_LOCATOR_TYPE = "rmi";

  // System property to use for indicating the location of the CP Repository
  public static final String CP_REPOSITORY_PATH_PROPERTY = "com.ibm.conversation.repositoryPath";

  // Name of the built in "schizophrenic" setup CP
  private static final String INITIAL_CP_NAME = "ConversationSetup3";

  // Name of the initiator and responder roles in the builtin "schizophrenic"
  // setup CP
  private static final String INITIAL_CP_INITIATOR = "Caller";
  private static final String INITIAL_CP_RESPONDER = "Responder";

  // The JAS message system adapter
  protected AblePlatformMessageSystemAdapter messageSystemAdapter = null;

  // The Conversation Manager instance used in this Agent
  protected AbleConversationManager conversationManager = null;

  // The Decision Logic adapter associated with the conversation manager
  protected AbleRemoteUdfDecisionLogicAdapter decisionLogicAdapter = null;

  // Support for using "built-in" CP to boot a conversation
  AblePlatformConversationSetupLogic setupLogic = null;

  /**
   * The base constructor for an agent.
   *
   * @exception RemoteException Any system exception associated with RMI.
   * @exception AbleException Any problem detected by the agent support layer can be reported on.
   */
  public AblePlatformConversationAgent() throws RemoteException, AbleException {
    super();
    createInstanceVariables();
  }

  /**
   * The Constructor allows the user to name the Agent explicitly.
   *
   * @param instanceName Agent instance name
   * @exception RemoteException Any system exception associated with RMI.
   * @exception AbleException Any problem detected by the agent support layer can be reported on.
   */
  public AblePlatformConversationAgent(String instanceName) throws RemoteException, AbleException {
    super(instanceName);
    createInstanceVariables();
  }

  /**
   * Init method called by the constructors
   */
  private void createInstanceVariables() {
    // Setup failures are logged and swallowed rather than thrown, so the constructor still
    // returns. Any field whose creation failed stays null, and later calls on it such as init() or
    // onMessage() will then fail.
    try {
      // create the JAS message system adapter
      messageSystemAdapter = new AblePlatformMessageSystemAdapter(this);

      // create the remote UDF decision logic adapter
      decisionLogicAdapter = new AbleRemoteUdfDecisionLogicAdapter(this, this);

      // create the conversation manager
      String cmName = getName() + ".conversationManager";
      // The manager's name is derived from the agent name, e.g. agent "Buyer" gives
      // "Buyer.conversationManager".
      conversationManager = new AbleConversationManager(cmName);
	  // Both adapters must be attached before init() runs conversationManager.init(), since the
	  // manager routes decisions and messages through them.
	  conversationManager.setDecisionLogicAdapter(decisionLogicAdapter);
	  conversationManager.setMessageSystemAdapter(messageSystemAdapter);
    }
    catch (Exception e) {
      logger.text(Able.MSG_ERROR, this, "AblePlatformConversationAgent", e.getLocalizedMessage());
      trace.exception(Able.TRC_LOW, this, "AblePlatformConversationAgent", e);
    }

    // add the CM as a bean
    try {
      // Registering the manager as a bean is logged on failure but does not stop construction. If
      // the manager itself failed to build, a null is passed here.
      addBean(conversationManager);
    }
    catch (Exception e) {
      logger.text(Able.MSG_ERROR, this, "AblePlatformConversationAgent", e.getLocalizedMessage());
      trace.exception(Able.TRC_LOW, this, "AblePlatformConversationAgent", e);
    }

    // create the conversation bootstrapping logic adapter
    setupLogic =
      new AblePlatformConversationSetupLogic(this, conversationManager);
  }

  /**
   * Gets the Conversation Manager used by this Agent.
   *
   * @return The Conversation Manager used by this Agent.
   */
  public ConversationManager getConversationManager() {
    return conversationManager;
  }

  /**
   * Given a policy name and the name of one role defined in that policy, returns
   * the name of the partner role.
   *
   * @param policyName The name of the policy that defines the roles.
   * @param selfRole The name of the role defined in the policy.
   * @return The name of the role that the selfRole intends to speak to
   * (i.e. the partner role).  Returns null if the policy is not found, if the
   * policy does not define any roles, or if the policy does not define any
   * role other than the selfRole.
   */
  public String getPartnerRole(String policyName, String selfRole) {
    // Returns the first role in the policy's role collection that is not selfRole. If a policy
    // defines several other roles, which one is returned depends on the collection's iteration
    // order.
    Collection roleSet =
      conversationManager.getConversationPolicyHandlerFactory().getRoles(policyName);
    if (roleSet == null) {
      return null;
    }
    Iterator roleIter = roleSet.iterator();
    String currRole = null;
    while (roleIter.hasNext()) {
      currRole = (String)roleIter.next();
      // A null role in the collection would throw here; selfRole may be null, in which case the
      // first role is returned.
      if (!currRole.equals(selfRole)) {
        return currRole;
      }
    }
    return null;
  }

  /**
   * Handles a message received from the message system.
   *
   * @param msg Message received from Message System.
   */
  public void onMessage(TransportMessage msg) {
    // Every inbound transport message on the conversation inbox lands here. A message either
    // continues an existing conversation or starts a new responder-side one.
    String logMsg = "Received message";
    logMessage(Able.MSG_INFO, "onMessage", logMsg);

	// Try to parse conversation Id from message
	Conversation conv = null;
	String convId = AblePlatformMessageSystemAdapter.parseConversationId(msg);

	// If there is a convId, try to associate it with a conversation
	if (convId != null) {
	  logMsg = "Message has conversation ID \"" + convId + "\"";
	  logMessage(Able.MSG_INFO, "onMessage", logMsg);
	  // A conversation ID with no matching conversation is only logged at level 2. The message is
	  // then dropped because conv stays null.
	  conv = conversationManager.getConversation(convId);
	  if (conv == null) {
        logMsg =
          "No conversation found for conversation ID \"" + convId + "\"";
        logMessage(Able.MSG_WARNING, "onMessage", logMsg);
	  }
	}
	else {
	  // Conv id not present, so create a new conversation
	  ConversationMetaData metaData = createMetaData();
	  // No conversation ID means this agent is being contacted fresh, so it creates a conversation
	  // with false as the second argument. The initiating side in startConversation passes true.
	  conv = conversationManager.newConversation(metaData, false);
	  if (conv != null) {
		// Grab the conversation Id for logging purposes
		convId = conv.getConversationId();
		logMsg = "Starting new conversation with conversation ID \"" + convId + "\"";
		logMessage(Able.MSG_INFO, "onMessage", logMsg);

		// Set the connection status and start the conversation
		metaData.setConnectionStatus(ConversationMetaData.HALF_OPEN);
		// The conversation is started before the triggering message is processed below, so the
		// first message is handled by a running conversation.
		conv.start();
	  }
	}

	if (conv != null) {
      // Convert message to a messageHandle prior to processing
	  MessageHandle mh = AblePlatformMessageSystemAdapter.makeMessageHandle(msg);
	  // Processing failures are logged and not rethrown, so one bad message does not break the
	  // transport's delivery loop.
	  try {
		conv.processMessage(mh);
	  }
	  catch (ConversationException ex) {
		logException("onMessage", ex);
	  }
	}
  }

  /**
   * Creates and initializes a ConversationMetaData instance appropriate to
   * this agent's message system.
   *
   * @return The created ConversationMetaData.
   */
  protected JasConversationMetaData createMetaData() {
	// Self locator is the locator whose protocol property names "conversationInbox", the same
	// inbox registered in initInbox. If no such locator exists, a null self locator is stored.
	JasConversationMetaData metaData = new JasConversationMetaData();
	Locator selfLocator =
	  getLocatorForInbox(myJasAgentDescription, "conversationInbox");
	AgentName selfName = myJasAgentName;
	metaData.setSelfLocator(selfLocator);
	metaData.setSelfAgentName(selfName);
	return metaData;
  }

  /**
   * Default udf called when an unexpected message is received by a conversation.
   * The message class and conversation context are logged.  No other action is taken.
   * Override this to take remedial action.
   *
   * @param conv The Conversation that received the message
   * @param mh The received message
   */
  public void onUnexpectedMessage(Conversation conv, MessageHandle mh) {
    // Assumes mh and its message are non-null; a null message would throw on getClass().
    Object msg = mh.getMessage();
    String msgClassName = msg.getClass().getName();
    ConversationContext context = conv.getContext();
    String logMessage =
      "messageClass=" + msgClassName + " context=" + context.toString();
    logMessage(Able.MSG_INFO, "onUnexpectedMessage", logMessage);
  }

  /**
   * Default udf called when a conversation receives a timeout for its current state.
   * The timeout is logged.  No other action is taken.
   * Override this to take remedial action.
   *
   * @param conv The Conversation that this is a timeout for
   * @param newState The name of the state to go to
   */
  public void onTimeout(Conversation conv, String newState) {
    // Produces a multi-line log entry, each field on its own line indented by two spaces.
    String delimiter = "\n  ";
    String logMsg =
      "agent=" + getName() + delimiter +
      "convId=" + conv.getConversationId() + delimiter +
      "context={" + delimiter + conv.getContext().toString() + delimiter +
      " }" + delimiter +
      "newState=" + newState;
    logMessage(Able.MSG_INFO, "onTimeout", logMsg);
  }

  /**
   * Default udf called when a conversation processes any inbound decision.
   * The state of the decision is logged.  No action is taken.
   * Override this to take remedial action.
   *
   * @param conv The Conversation that processes the decision
   * @param ddh The DecisionDataHandle for this decision
   */
  public void onInboundDecision(Conversation conv, DecisionDataHandle ddh) {
    String delimiter = "\n  ";
    String logMsg =
      "agent=" + getName() + delimiter +
      "convId=" + conv.getConversationId() + delimiter +
      "decision=" + ddh.getName() + delimiter +
      "context={" + delimiter + conv.getContext().toString() + delimiter + "}";
    logMessage(Able.MSG_INFO, "onInboundDecision", logMsg);
  }

  /**
   * Searches an AgentDescription for a Locator of the specified type.
   *
   * @param agentDesc The AgentDescription to search.
   * @param desiredType The desired locator type. If the type appears multiple times,
   * the first occurrence is returned.
   * @return The desired locator if it is found, else null.
   */
  public static Locator getLocatorForType(AgentDescription agentDesc,
      String desiredType) {
    Locator desiredLocator = null;
    // Returns the first locator whose type matches ignoring case, so "RMI" matches "rmi". A
    // locator with a null type would throw here.
    Locator[] locators = agentDesc.getLocators();
    for (int i=0; i<locators.length; i++) {
      if (locators[i].getType().equalsIgnoreCase(desiredType)) {
        desiredLocator = locators[i];
        break;
      }
    }
    return desiredLocator;
  }

  /**
   * Searches an AgentDescription for a Locator whose inbox is named with the
   * specified name.
   *
   * @param agentDesc The AgentDescription to search.
   * @param inboxName The desired transport mailbox name.
   * @return The desired locator if it is found, else null.
   */
  public static Locator getLocatorForInbox(AgentDescription agentDesc,
      String inboxName) {
    Locator inboxLocator = null;
    Locator[] locators = agentDesc.getLocators();
    for (int i=0; i<locators.length; i++) {
      // Matches on the protocol property value rather than on the locator type. inboxName must be
      // non-null; locators lacking the property yield null and never match.
      String propName = "com.ibm.able.platform.able-locator-protocol";
      Object propValue = locators[i].get(propName);
      if (inboxName.equals(propValue)) {
        inboxLocator = locators[i];
        break;
      }
    }
    return inboxLocator;
  }

  /**
   * Starts a root conversation with another Agent in this conversation agent's naming
   * space.  The partner is looked up by its display name; the first match is used.
   *
   * @param partnerDisplayName The display name of the desired partner agent.
   * @param rootPolicyName The name of the root policy to use in this conversation.
   * @param selfRole The role that this agent will play in this conversation.
   */
  public void startConversation(String partnerDisplayName, String rootPolicyName,
      String selfRole) {
    String lookupAttr = "javax.agent.agent-display-name";
    String lookupValue = partnerDisplayName;
    AgentDescription[] lookupResults = null;
    try {
      // A failed lookup is logged and treated the same as no match. Nothing is started and the
      // caller gets no error.
      lookupResults = lookUpAgent(lookupAttr, lookupValue);
    }
    catch (Exception ex) {
      logException("startConversation", ex);
    }
    if (lookupResults != null &&
        lookupResults.length > 0) {
      // Only the first matching description is used when several agents share the display name.
      startConversation(lookupResults[0], rootPolicyName, selfRole);
    }
  }

  /**
   * Starts a root conversation with another Agent in this conversation agent's naming
   * space.  The partner is looked up by its AgentName; the first match is used.
   *
   * @param partnerAgentName The AgentName of the desired partner agent.
   * @param rootPolicyName The name of the root policy to use in this conversation.
   * @param selfRole The role that this agent will play in this conversation.
   */
  public void startConversation(AgentName partnerAgentName, String rootPolicyName,
      String selfRole) {
    String lookupAttr = "javax.agent.agent-name";
    AgentName lookupValue = partnerAgentName;
    AgentDescription[] lookupResults = null;
    try {
      lookupResults = lookUpAgent(lookupAttr, lookupValue);
    }
    catch (Exception ex) {
      logException("startConversation", ex);
    }
    if (lookupResults != null &&
        lookupResults.length > 0) {
      startConversation(lookupResults[0], rootPolicyName, selfRole);
    }
  }

  /**
   * Starts a root conversation with another Agent in this conversation agent's naming
   * space, using the partner's RMI locator.
   *
   * @param partnerDesc The AgentDescription of the desired conversation partner.
   * @param rootPolicyName The name of the root policy to use in this conversation.
   * @param selfRole The role that this agent will play in this conversation.
   */
  public void startConversation(AgentDescription partnerDesc, String rootPolicyName,
      String selfRole) {
    // Only an RMI locator is accepted. A partner that advertises no "rmi" locator gets an error
    // log and no conversation.
    Locator partnerLocator = getLocatorForType(partnerDesc, PREFERRED_LOCATOR_TYPE);
    if (partnerLocator == null) {
      String logMsg =
        "Locator of type \"" + PREFERRED_LOCATOR_TYPE + "\" not found in agent description";
      logMessage(Able.MSG_ERROR, "startConversation", logMsg);
      return;
    }
    AgentName partnerAgentName = partnerDesc.getAgentName();
    startConversation(partnerAgentName, partnerLocator, rootPolicyName, selfRole);
  }

  /**
   * Starts a root conversation with another conversation agent using the specified Locator.
   *
   * @param partnerAgentName The name of the partner agent.
   * @param partnerLocator The Locator to use for communication with the partner.
   * @param rootPolicyName The name of the root conversation policy to use in this
   * new conversation.  The user is responsible for insuring that this CP is available
   * in this agent's local CR, and that its contained CPs are available in the CR of
   * all agents that might participate in this conversation.
   * @param selfRole The role that this agent will play in this conversation.
   */
  public void startConversation(AgentName partnerAgentName, Locator partnerLocator,
      String rootPolicyName, String selfRole) {
    JasConversationMetaData metaData = createMetaData();
    // Assumes newConversation returns non-null here; the responder path in onMessage checks for
    // null but this one does not.
    Conversation conv = conversationManager.newConversation(metaData, true);
    // The partner locator and name must be set before start(), because starting begins the setup
    // exchange that sends to the partner.
    metaData.setConnectionStatus(ConversationMetaData.CLOSED);
    metaData.setPartnerLocator(partnerLocator);
    metaData.setPartnerAgentName(partnerAgentName);
    // Records which root policy and role to run once the built-in setup conversation completes,
    // keyed by this conversation's ID.
    setupLogic.setRootPolicy(conv.getConversationId(), rootPolicyName, selfRole);
    conv.start();
  }

  /**
   * Installs decision logic targets for the specified CP in the specified role.
   *
   * @param cpName The name of the CP we're installing for.
   * @param role The role that we're installing for.
   * @param target The target handler.
   */
  public void installTargetForCp(String cpName, String role, Object target) {
    ConversationPolicyHandlerFactory cphFactory =
      conversationManager.getConversationPolicyHandlerFactory();
    // An unknown CP/role pair is reported at level 4 and nothing is installed.
    ConversationPolicyHandler cph = cphFactory.getPolicyHandler(cpName, role);
    if (cph != null) {
      Collection callbackNames = cph.getDecisionLogicCallbackNames(role);
      StringBuffer logBuf = new StringBuffer();
      logBuf.append("CP=\"" + cpName + "\" role=\"" + role + "\" callbacks={");
      Iterator logIter = callbackNames.iterator();
      while (logIter.hasNext()) {
        logBuf.append(logIter.next());
        if (logIter.hasNext()) {
          logBuf.append(", ");
        }
      }
      logBuf.append("}");
      // The callback list is logged before installation, e.g. CP="ConversationSetup3"
      // role="Caller" callbacks={a, b}.
      logMessage(Able.MSG_ERROR, "installTargetForCp", logBuf.toString());
      Iterator iter = callbackNames.iterator();
      while (iter.hasNext()) {
        String callbackName = (String)iter.next();
        try {
          // Each callback is installed independently, so one failure is logged and the rest are
          // still attempted.
          decisionLogicAdapter.createTarget(cpName, callbackName, target);
        }
        catch (Exception ex) {
          logException("installTargetForCp", ex);
        }
      }
    }
    else {
      String logMsg = "CP \"" + cpName + "\" not supported";
      logMessage(Able.MSG_ERROR, "installTargetForCp", logMsg);
    }
  }

  /**
   * Override of the base class init method.
   */
  public void init()
  throws AbleException
  {
    // Init the inbox first
    initInbox();

    // Call the base class method to initialize the agent
    super.init();

    // Set up the message system adapter
    MessageTransportService transportService = myJasMessageTransportService;
    // Transport service is only available after super.init(), so it is wired into the adapter here
    // rather than in the constructor.
    messageSystemAdapter.setTransportService(transportService);

    // Override the CP Repository path if it has been set via a system property
    String path = System.getProperty(CP_REPOSITORY_PATH_PROPERTY);
    // The system property wins over whatever path the manager already holds; otherwise the
    // existing path is kept and logged.
    if (path != null) {
      String logMsg ="Set CP repository path to \"" + path + "\"";
      logMessage(Able.MSG_INFO, "init", logMsg);
      conversationManager.setConversationPolicyRepositoryPath(path);
    }
    else {
      String oldPath = conversationManager.getConversationPolicyRepositoryPath();
      String logMsg = "CP repository path not found in System properties. " +
        "Using current path \"" + oldPath + "\"";
      logMessage(Able.MSG_WARNING, "init", logMsg);
    }

    // Set the name of the root CP that is used to bootstrap a conversation using
    // the "startConversation" method
    conversationManager.setInitialPolicy(INITIAL_CP_NAME, INITIAL_CP_INITIATOR,
      INITIAL_CP_RESPONDER);

    // Install handler targets for the root CP associated with the conversation
    // setup protocol
    installTargetForCp(INITIAL_CP_NAME, INITIAL_CP_INITIATOR, setupLogic);
    // Both roles of the setup CP get setupLogic as their target, because this agent may either
    // initiate or answer a setup.
    installTargetForCp(INITIAL_CP_NAME, INITIAL_CP_RESPONDER, setupLogic);

    // Initialize the conversation manager
    conversationManager.init();

    // Register message transforms that we use
    initMessageTransforms();

    //------------------------------------------------------------------------
    // Variables shared by the UDF registrations below
    //------------------------------------------------------------------------
    String udfName = null;
    // All three default UDFs target this agent, so subclasses override onTimeout,
    // onUnexpectedMessage or onInboundDecision to change behaviour.
    Object targetObject = this;
    String targetMethodName = null;
    Class[] targetArgTypes = null;

    //------------------------------------------------------------------------
    // Create and register timeout UDF
    //------------------------------------------------------------------------
    udfName        = "timeout";
    targetMethodName = "onTimeout";
    targetArgTypes = new Class[] {Conversation.class, String.class};

    // Each UDF name is handed to the adapter even if registration fails. The check that follows
    // then aborts init with an AbleException.
    createTarget(udfName, targetObject, targetMethodName, targetArgTypes);
    decisionLogicAdapter.setTimeoutUdfName(udfName);
    // Registration is verified by name and argument count, since createTarget returns null
    // silently when the method is missing.
    if (!(containsUserDefinedFunction(udfName, targetArgTypes.length))) {
      String logMsg = "Registration of UDF for timeouts failed";
      logMessage(Able.MSG_ERROR, "init", logMsg);
      throw new AbleException(logMsg);
    }

    //------------------------------------------------------------------------
    // Create and register unexpected message UDF
    //------------------------------------------------------------------------
    udfName        = "unexpectedMessage";
    targetMethodName = "onUnexpectedMessage";
    targetArgTypes = new Class[] {Conversation.class, MessageHandle.class};

    createTarget(udfName, targetObject, targetMethodName, targetArgTypes);
    decisionLogicAdapter.setUnexpectedMessageUdfName(udfName);
    if (!(containsUserDefinedFunction(udfName, targetArgTypes.length))) {
      String logMsg = "Registration of UDF for unexpected messages failed";
      logMessage(Able.MSG_ERROR, "init", logMsg);
      throw new AbleException(logMsg);
    }

    //------------------------------------------------------------------------
    // Create and register default inbound decision UDF
    //------------------------------------------------------------------------
    udfName        = "decision";
    targetMethodName = "onInboundDecision";
    targetArgTypes = new Class[] {Conversation.class, DecisionDataHandle.class};

    createTarget(udfName, targetObject, targetMethodName, targetArgTypes);
    decisionLogicAdapter.setDefaultDecisionUdfName(udfName);
    if (!(containsUserDefinedFunction(udfName, targetArgTypes.length))) {
      String logMsg = "Registration of default UDF for inbound decisions failed";
      logMessage(Able.MSG_ERROR, "init", logMsg);
      throw new AbleException(logMsg);
    }

  }

  /**
   * Initialize the agent inbox used to communicate to other ABLE-JAS agents
   *
   * @exception AbleException On problem with AbleUserDefinedFunction or incorrect method
   * signature
   */
  private void initInbox()
  throws AbleException
  {
    Class agentClass = this.getClass();
    Method rcvMsgMethod = null;
    try {
      // getMethod on the runtime class picks up a subclass override of onMessage, which must stay
      // public.
      rcvMsgMethod = agentClass.getMethod("onMessage",
                                          new Class[] {TransportMessage.class});
    }
    catch (NoSuchMethodException theNoSuchMethodException) {
      logException("initInbox", theNoSuchMethodException);
      throw new AbleException("ABLE JAS Conversation agent caught NoSuchMethodException.", theNoSuchMethodException);
    }

    AbleUserDefinedFunction myReceiveMessageMethod =
        new AbleUserDefinedFunction("receiveMessage", this, rcvMsgMethod);
    // The inbox name here must match the one searched for in createMetaData, or conversations will
    // carry a null self locator.
    super.addAgentInbox(new Object [] {"conversationInbox", myReceiveMessageMethod} );
  }

  /**
   * Register all of the message types that JAS requires.
   */
  private void initMessageTransforms()
  {
    // The cast assumes the manager's factory is an AbleMessageTransformFactory and throws
    // ClassCastException otherwise.
    AbleMessageTransformFactory factory =
      (AbleMessageTransformFactory)conversationManager.getMessageTransformFactory();
	BasicMessageDescription desc = null;

	// Conversation setup transform
	desc = new BasicMessageDescription("ConversationSetup", "any");
	factory.addTransform(desc, JasConversationSetupTransform.class);

	// String Constant transform
	desc = new BasicMessageDescription("StringConstant", "any");
	factory.addTransform(desc, JasStringLiteralTransform.class);

	// LabelledString transform
	desc = new BasicMessageDescription("LabelledString", "any");
	factory.addTransform(desc, JasLabelledStringTransform.class);
  }

  /**
   * Convenience method to create a target for a new UDF.
   *
   * @param udfName The name of the UDF to create.
   * @param targetObject The object containing the target method.
   * @param targetMethodName The name of the target method in the targetObject.
   * @param targetArgTypes The signature of the target method.
   * @return The registered UDF, or null if the target method was not found.
   */
  private AbleUserDefinedFunction createTarget(String udfName,
      Object targetObject,
      String targetMethodName,
      Class[] targetArgTypes) {
    // Grab the method from the specified object whose signature matches
    // the supplied method name and argument signature.
    Method targetMethod = null;
    try {
      // getMethod finds only public methods, including inherited ones, with exactly these
      // parameter types, so the target callbacks must stay public.
      targetMethod = targetObject.getClass().getMethod(targetMethodName,
          targetArgTypes);
    }
    catch (NoSuchMethodException theNoSuchMethodException) {
      logException("createTarget", theNoSuchMethodException);
    }

    // If a target was supplied, create the UDF.  Returns null if no target
    // was found, in which case no UDF is registered.
    AbleUserDefinedFunction targetUdf = null;
    if (targetMethod != null) {
      targetUdf =
        new AbleUserDefinedFunction(udfName, targetObject, targetMethod);
      this.addUserDefinedFunction(targetUdf);
    }
    return targetUdf;
  } // createTarget


  /**
   * Override of the base class process method.
   *
   * @exception AbleException From the super.process();
   */
  public void process()
    throws AbleException
  {
    // Base agent processing runs first, then the conversation manager gets its own processing
    // turn.
    super.process();
	conversationManager.process();
  } // process


  /**
   * Logs a message to the local ABLE logger.
   * <p>
   * The message sent to the logger is built by concatenating the bracketed agent
   * name, a space character, and the message text.
   *
   * @param msgType The type (severity) of the log message.  This parameter is passed
   * to the logger unchanged.
   * @param theMethodName The method name to pass to the logger.  By convention, this is the
   * name of the method calling logMessage().
   * @param theMessage The message text.  This string is appended to the String
   * representation of the Agent name, and the resulting String passed to the logger.
   *
   */
  protected void logMessage(long msgType, String theMethodName, String theMessage) {
    // Prefixes the agent name, e.g. "[Buyer] Received message".
    getLogger().text(msgType, this, theMethodName,
        "[" + getName() + "] " + theMessage);
  } // logMessage

  /**
   * Logs an exception to the local ABLE logger and tracer.
   * <p>
   * The text of the exception is built by concatenating the bracketed agent
   * name, a space character, and the result of the
   * exception's "getLocalizedMessage" method.
   *
   * @param theMethodName The method name to pass to the logger and tracer.
   * @param theException the exception.
   *
   */
  protected void logException(String theMethodName, Exception theException) {
    getLogger().text(Able.MSG_ERROR, this, theMethodName,
        "[" + getName() + "] " + theException.getLocalizedMessage());
    // The stack trace goes to the trace logger only when tracing is on, while the message line is
    // always logged at level 4.
    if (getTraceLogger().isLogging()) {
      getTraceLogger().exception(Able.TRC_LOW, this, theMethodName, theException);
    }
  } // logException
}
