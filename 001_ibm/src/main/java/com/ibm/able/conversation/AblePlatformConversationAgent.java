/*
 * Runs an agent that takes part in engine-driven conversations, both by answering incoming
 * messages and by starting conversations with other agents. Construction wires a message system
 * adapter and a UDF-based decision logic adapter into a conversation manager. init then registers
 * a "conversationInbox" whose "receiveMessage" function calls onMessage, and gives the adapter the
 * JAS transport. It also sets the repository path and the initial setup policy, installs the setup
 * logic for both of that policy's roles, registers message transforms, and registers three
 * callback UDFs. process drives the base agent and then the manager, and the static Class fields
 * cache reflective lookups across all instances.
 */
package com.ibm.able.conversation;

import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.platform.AblePlatformDefaultAgent;
import com.ibm.conversation.Conversation;
import com.ibm.conversation.ConversationException;
import com.ibm.conversation.ConversationManager;
import com.ibm.conversation.ConversationMetaData;
import com.ibm.conversation.ConversationPolicyHandler;
import com.ibm.conversation.DecisionDataHandle;
import com.ibm.conversation.MessageHandle;
import com.ibm.conversation.base.BasicMessageDescription;
import com.ibm.conversation.jas.JasConversationMetaData;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.TransportMessage;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.transport.MessageTransportService;

public class AblePlatformConversationAgent
    extends AblePlatformDefaultAgent 
{
	// -------------------------------------------------------------------------
	// AblePlatformConversationAgent jas (Java agent services) class allows agents to participate in 
	// conversations using the conversation engine.  Agents can act as initiators or responders in conversations, 
	// and need not be defined in a CP specification - they can participate in generic ("role-based") conversations. 
	//
	// See AblePlatformConversationSetupLogic for information about the CP logic used by the conversation engine to 
	// initiate conversations.
	// -------------------------------------------------------------------------
	protected static final long serialVersionUID = 2003050100100500001L;
	
	/////////// Public constants ///////////////////////////////////////////////

	public static final String  PREFERRED_LOCATOR_TYPE                  = "rmi"; 
	/**
	 * System property read by init; when it is absent, the manager's current repository path is
	 * kept and only logged, at level 2.
	 */
	public static final String  CP_REPOSITORY_PATH_PROPERTY             = "com.ibm.conversation.repositoryPath";
	
	/////////////////////////////////////////////////////////////////////////////
	//Local constants 

	private static final String INITIAL_CP_NAME                        = "ConversationSetup3"; 
	/**
	 * With INITIAL_CP_NAME, these role names form the initial policy handed to the manager in
	 * init, and setupLogic is installed as the decision target for each of the two roles.
	 */
	private static final String INITIAL_CP_INITIATOR                   = "Caller";
	private static final String INITIAL_CP_RESPONDER                   = "Responder";
  
	/////////////////////////////////////////////////////////////////////////////

	protected AblePlatformMessageSystemAdapter   messageSystemAdapter   = null;
	/**
	 * Built in createInstanceVariables under the name "<agent name>.conversationManager" and also
	 * added as a bean of this agent; getConversationManager returns this same object.
	 */
	protected AbleConversationManager           conversationManager     = null;
	/**
	 * Receives the CP callback targets created by installTargetForCp, plus the names of the
	 * timeout, unexpected-message and default-decision UDFs set in init.
	 */
	protected AbleRemoteUdfDecisionLogicAdapter  decisionLogicAdapter    = null;
  
	// -------------------------------------------------------------------------
	AblePlatformConversationSetupLogic          setupLogic              = null;
	
	// Store the classes to be cached for use in method lookups
	static Class conversationClass;
	/**
	 * These static caches, together with conversationClass above, are each filled on first use
	 * through classForName and then reused, so every instance shares one loaded Class per name.
	 */
	static Class stringClass;
	static Class messageHandleClass;
	static Class decisionDataHandleClass;
	static Class transportMessageClass;
	static Class jasConversationSetupTransformClass;
	static Class jasStringLiteralTransformClass;
	static Class jasLabelledStringTransformClass;
  
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public AblePlatformConversationAgent() throws RemoteException, AbleException
    {
    	super();
    	// getName() is read inside createInstanceVariables, so the manager's bean name follows the
    	// name the superclass constructor established.
    	createInstanceVariables();
    }
  
	public AblePlatformConversationAgent(String name) throws RemoteException, AbleException
	{
		super(name);
		// Same member set-up as the no-argument constructor, so both paths end with adapters,
		// manager and setupLogic in place.
		createInstanceVariables();
	}
  
	/**
	 * Exceptions from either block are logged and swallowed, so the constructor still completes.
	 * setupLogic is always created, and it receives a null manager if construction of the manager
	 * failed.
	 */
	private void createInstanceVariables()
    {
		try
        {
			messageSystemAdapter    = new AblePlatformMessageSystemAdapter(this);
			decisionLogicAdapter    = new AbleRemoteUdfDecisionLogicAdapter(this, this);

			// For an agent named "A" this gives "A.conversationManager".
			String							beanName				= getName() + ".conversationManager";
			conversationManager		= new AbleConversationManager(beanName);
			// Both adapters are attached to the manager here, before any conversation can be
			// created through it.
			conversationManager.setDecisionLogicAdapter(decisionLogicAdapter);
			conversationManager.setMessageSystemAdapter(messageSystemAdapter);
        }
		catch (Exception e)
        {
			logger.text(4L, this,
                    "AblePlatformConversationAgent", 
                    e.getLocalizedMessage());
			trace.exception(262144L, this,
                    "AblePlatformConversationAgent", e);
        }
      
		// Kept as a separate block so addBean is still attempted after a failure above, and so its
		// own failure does not prevent setupLogic from being created.
		try
        {
			addBean(conversationManager);
        }
		catch (Exception e)
        {
			logger.text(4L, this,
                    "AblePlatformConversationAgent", 
                    e.getLocalizedMessage());
			trace.exception(262144L, this,
                    "AblePlatformConversationAgent", e);
        }
      
		// The setup logic shares this agent's manager, which lets setRootPolicy in
		// startConversation record policy per conversation ID of that manager.
		setupLogic = new AblePlatformConversationSetupLogic(this, conversationManager);
	}
  
	// -------------------------------------------------------------------------
	// Accessors
	// -------------------------------------------------------------------------

	public ConversationManager getConversationManager()
    {
		return conversationManager;
    }
  
	// Return the name of a partner role, given a CP name and one of its roles.
	// Pre: both roles apply to the cpName
	public String getPartnerRole(String cpName, String role)
    {
		// The roles come from the manager's policy handler factory, and a null collection means
		// the CP is unknown to it.
		Collection roles = conversationManager.getConversationPolicyHandlerFactory().getRoles(cpName);
		if (roles == null) return null;

		String result = null;
		// Returns the first role in collection order that differs from the given one. For roles
		// {"Caller","Responder"} and role "Caller", the result is "Responder". If every role
		// equals the given one, the result is null.
		for (Iterator it = roles.iterator(); it.hasNext(); )
        {
			String aRole = (String) it.next();
			if (!aRole.equals(role))
            {
				result = aRole;
				break;          
            }
        }      
		return result;
    }
  
	// -------------------------------------------------------------------------
	// Conversation initiation
	// -------------------------------------------------------------------------
    
	// Invoked by the JAS message system when a message arrives.
	public void onMessage(TransportMessage msg)
    {         
		Conversation conv = null;
		String convId = null;

		// A conversation ID in the message routes it to an existing conversation, and its absence
		// makes this agent a responder in a new one.
		convId = AblePlatformMessageSystemAdapter.parseConversationId(msg);      
		if (convId != null)        
			// Message carries the ID of an existing conversation
			{
			conv = conversationManager.getConversation(convId);          
			// With an unknown ID, the message is logged at level 2 and then dropped, because conv
			// stays null.
			if (conv == null)          
                logMessage(2L, "onMessage", "No conversation found for conversation ID \"" + convId + "\"");
			}
		else        // Message arrived without a conversation ID - start a new conversation as a responder        
			{
			ConversationMetaData meta = createMetaData();
			// The flag is false here and true in the initiating startConversation, and the
			// connection status set just below is 1 where the initiating path sets 0.
			conv = conversationManager.newConversation(meta, false);          
			if (conv != null)            
				{                  
				convId = conv.getConversationId();
				meta.setConnectionStatus(1);
				// The conversation is started before the triggering message is handed to it below.
				conv.start();
				} 
			}
		if (conv != null)        
			{                  
			// Both existing and newly started conversations receive the message through the same
			// handle path. A ConversationException is only logged and is not passed to the caller.
			MessageHandle handle             
				= AblePlatformMessageSystemAdapter.makeMessageHandle(msg);
			try
                {
				conv.processMessage(handle);
                }
			catch (ConversationException e)
                {
				logException("onMessage", e); 
                }
			}
    }
  
	// Create and populate a conversation meta-data record. This is the object that gives access to the initiator and responder locators/agent names
	protected JasConversationMetaData createMetaData()
    {
		JasConversationMetaData result = new JasConversationMetaData();
		Locator loc = AblePlatformConversationAgent.getLocatorForInbox(myJasAgentDescription, "conversationInbox");
		AgentName agentName = myJasAgentName;
      	
		result.setSelfLocator(loc);
		result.setSelfAgentName(agentName);
      
		return result;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------
	// Handlers for the main types of events that the engine reports to the client agent.  Default implementation formats and logs them.
	// ---------------------------------------------------------------------------------------------------------------------------------
	public void onUnexpectedMessage(Conversation conv, MessageHandle msg) 
    {
		// The log records the class of the wrapped message object, not the class of the handle.
		String msgClass = msg.getMessage().getClass().getName();
		String LS = "\n  ";
		logMessage(1L, "onUnexpectedMessage",
                   "convId=" + conv.getConversationId() + LS +
                   "messageClass=" + msgClass + LS +
                   "context=" + (conv.getContext()).toString());
    }
  
	/**
	 * Registered in init as the "timeout" UDF with signature (Conversation, String), and the
	 * string is logged as the new state.
	 */
	public void onTimeout(Conversation conv, String timeoutString) 
    {
		String LS = "\n  ";
		logMessage(1L, "onTimeout",
                   "convId=" + conv.getConversationId() + LS +
                   "context={" + LS + 
                   (conv.getContext()).toString() + LS + " }" + LS +
                   "newState=" + timeoutString);
    }
  
	/**
	 * Registered in init as the "decision" UDF, the default for inbound decisions, and it logs the
	 * decision's name with the conversation context.
	 */
	public void onInboundDecision(Conversation conv, DecisionDataHandle h) 
    {
		String LS = "\n  ";
		logMessage(1L, "onInboundDecision",
                   "convId=" + conv.getConversationId() + LS +
                   "decision=" + h.getName() + LS +
                   "context={" + LS + 
                   (conv.getContext()).toString() + LS + "}");
    }
  
	// -------------------------------------------------------------------------
	// Utility methods
	// -------------------------------------------------------------------------
  
	// Locate the first locator in the sub-elements of an agent description whose type attribute has a specified value.
    public static Locator getLocatorForType(AgentDescription agentDesc, String type)
    {
		// The match ignores case, so a locator of type "RMI" matches "rmi". The result is null
		// when no locator matches.
		Locator result = null;
		Locator locators[] = agentDesc.getLocators();
		for (int i=0; i<locators.length; i++)
        {
			String locType = locators[i].getType();
			if (locType.equalsIgnoreCase(type))
            { 
				result = locators[i];
				break;
            }
        }
		return result;
    }
  
	// Locate the first locator in the sub-elements of an agent description owned by a named Inbox
    public static Locator getLocatorForInbox(AgentDescription desc, String targetInboxName)
    {		Locator result = null;
      Locator locators[] = desc.getLocators();
      for (int i = 0; i < locators.length; i++) {
        // The inbox name is matched exactly, against this attribute rather than the locator type.
        // Calling equals on the target name means a locator without the attribute simply does not
        // match.
        Object locatorId = locators[i].get("com.ibm.able.platform.able-locator-protocol");
        if (targetInboxName.equals(locatorId)) {
          result = locators[i];
          break;
        }
    	}
      return result;
    }
	
	// -------------------------------------------------------------------------
	// Conversation initiation
	// -------------------------------------------------------------------------
  
	// Initiate a conversation with an agent specified by its agent name, which can be either a string or an AgentName object.
	public void startConversation(String agentDispName, String cpName, String role)
    {
		// A failed lookup is logged. Only the first matching description is used, and if nothing
		// matches, no conversation is started and nothing is logged.
		String attrName                   = "javax.agent.agent-display-name";
		String attrValue                  = agentDispName;	
		AgentDescription agentDescs[]     = null;
		try { agentDescs = lookUpAgent(attrName, attrValue); }
		catch (Exception e) { logException("startConversation", e); }
		if (agentDescs != null && agentDescs.length > 0)
			startConversation(agentDescs[0], cpName, role);         
    }
  
	public void startConversation(AgentName agentName, String cpName, String role)
    {
		// Same flow as the display-name variant, but the lookup is by the agent-name attribute
		// with the AgentName object as the value.
		String attrName                   = "javax.agent.agent-name";
		AgentName attrValue               = agentName;
		AgentDescription agentDescs[]     = null;
		try { agentDescs = lookUpAgent(attrName, attrValue); }
		catch (Exception e) { logException("startConversation", e); }
		if (agentDescs != null && agentDescs.length > 0)
			startConversation(agentDescs[0], cpName, role); 
    }
  
	public void startConversation(AgentDescription agentDesc, String cpName, String role)
    {
		// Only an "rmi" locator is accepted. Without one, the failure is logged at level 4 and no
		// conversation is created.
		Locator loc = AblePlatformConversationAgent.getLocatorForType(agentDesc, PREFERRED_LOCATOR_TYPE);
		if (loc == null)
			logMessage(4L, "startConversation", 
                    "Locator of type \"" + PREFERRED_LOCATOR_TYPE + "\" not found in agent description");
		else
			startConversation(agentDesc.getAgentName(), loc, cpName, role);
    }
  
	public void startConversation(AgentName targetAgentName, Locator loc,
                                 String cpName, String role)
    {
			JasConversationMetaData meta = createMetaData();
			// The conversation is created as initiator, and its metadata gets the partner's
			// locator and name before start, so they are present once the conversation runs.
			Conversation conv = conversationManager.newConversation(meta, true);          
			meta.setConnectionStatus(0);
			meta.setPartnerLocator(loc);
			meta.setPartnerAgentName(targetAgentName);
			// The requested CP and role are recorded under this conversation's ID before start,
			// for the setup logic that handles the initial setup policy.
			setupLogic.setRootPolicy(conv.getConversationId(), cpName, role);
			conv.start();
      }
  
	// -------------------------------------------------------------------------
	// Conversation policy handling
	// -------------------------------------------------------------------------
  
	// Install a java target for given CP and role into the AbleRemoteUdfDecisionLogicAdapter
	public void installTargetForCp(String cpName, String role, Object target)
    {      
		// A null handler means the factory does not support this CP and role pair; this is logged
		// and no target is installed.
		ConversationPolicyHandler handler =  conversationManager.getConversationPolicyHandlerFactory().getPolicyHandler(cpName, role);		
		if (handler == null)        
			logMessage(4L, "installTargetForCp", 
                    "CP \"" + cpName + "\" not supported");
		else
			{          
			Collection callbacks = handler.getDecisionLogicCallbackNames(role);	
			// The log line lists the callbacks, for example CP="X" role="Caller" callbacks={a, b}.
			StringBuffer callBacksString = new StringBuffer();
			callBacksString.append("CP=\"" + cpName + 
                                   "\" role=\"" + role + "\"");
			callBacksString.append(" callbacks=");
			callBacksString.append("{");			
			for (Iterator it = callbacks.iterator(); it.hasNext();)
				{
				callBacksString.append(it.next());
				if (it.hasNext()) callBacksString.append(", ");
				}         
			callBacksString.append("}");
			logMessage(4L, "installTargetForCp", callBacksString.toString());
			// A target is created for each callback name, all pointing at the same target object.
			// Failures are logged one at a time, so the remaining callbacks are still installed.
			for (Iterator it = callbacks.iterator(); it.hasNext();)
				{
				try
                    {decisionLogicAdapter.createTarget(cpName, (String)it.next(), target);}
				catch (Exception e) 
                    {logException("installTargetForCp", e);}
				}
			}      
      }
  
	// -------------------------------------------------------------------------
	// Initialization and lifecycle methods
	// -------------------------------------------------------------------------
  
	public void init() throws AbleException
    {
		// The inbox is registered before the base initialization runs, and the transport service
		// field is read only after it.
		initInbox();
		super.init();
		MessageTransportService jasMTS = myJasMessageTransportService;
		messageSystemAdapter.setTransportService(jasMTS);
		// Read in the CP repository location if there is a property
		String cpRepositoryLocation = System.getProperty(CP_REPOSITORY_PATH_PROPERTY);
		if (cpRepositoryLocation != null)
			{
			logMessage(1L, "init", "Set CP repository path to \"" + cpRepositoryLocation + "\"");
			conversationManager.setConversationPolicyRepositoryPath(cpRepositoryLocation);
			}
		else
			{
			String dirPath = conversationManager.getConversationPolicyRepositoryPath();
			logMessage(2L, "init", "CP repository path not found in System properties." + " Using current path \"" + dirPath + "\"");
			}
		// The initial policy and its two targets are put in place before
		// conversationManager.init() is called.
		conversationManager.setInitialPolicy(INITIAL_CP_NAME, INITIAL_CP_INITIATOR,INITIAL_CP_RESPONDER);
		// The internal setupLogic handles both roles of the initial ConversationSetup CP
		installTargetForCp(INITIAL_CP_NAME, INITIAL_CP_INITIATOR, setupLogic);
		installTargetForCp(INITIAL_CP_NAME, INITIAL_CP_RESPONDER, setupLogic);
		conversationManager.init();
		// Transforms are registered only after the manager is initialized, because they are added
		// to the factory the manager returns.
		initMessageTransforms();
		// Register UDFs for the callbacks the engine reports to this agent
		
		AblePlatformConversationAgent callbackTarget = this;
		AbleUserDefinedFunction timeoutUdf          = null;
		AbleUserDefinedFunction unexpectedMessageUdf = null;
		AbleUserDefinedFunction defaultDecisionUdf   = null;
		String timeoutUdfName                      = "timeout";
		String unexpectedMessageUdfName            = "unexpectedMessage";
		String defaultUdfName                      = "decision";
		Class callbackArgClasses[]      = null;
		// Timeout UDF
		timeoutUdfName        = "timeout";
		String callbackMethodName             = "onTimeout";
		// This argument list matches onTimeout(Conversation, String), and it must match exactly
		// for getMethod in createTarget to find the method.
		callbackArgClasses        = new Class[]
          { 
			(conversationClass == null)
            ? (conversationClass = classForName(
                                        "com.ibm.conversation.Conversation"))
            : conversationClass,
			(stringClass == null)
            ? (stringClass = classForName("java.lang.String"))
            : stringClass 
          };
		timeoutUdf  = createTarget(timeoutUdfName, callbackTarget, callbackMethodName, callbackArgClasses);
		// The name is given to the adapter before the check below, so the adapter holds it even
		// when the check then throws.
		decisionLogicAdapter.setTimeoutUdfName(timeoutUdfName);
		// createTarget returns null on a missing method rather than throwing, so registration is
		// confirmed here by name and argument count. A failure here aborts init, and any UDFs
		// after it are left unregistered.
		if (!containsUserDefinedFunction(timeoutUdfName, callbackArgClasses.length))
			{
			String errorMsg = "Registration of UDF for timeouts failed";
			logMessage(4L, "init", errorMsg);
			throw new AbleException(errorMsg);	
			}
		// Unexpected message UDF
		unexpectedMessageUdfName         = "unexpectedMessage";
		callbackMethodName            = "onUnexpectedMessage";
		// This argument list matches onUnexpectedMessage(Conversation, MessageHandle).
		callbackArgClasses                = new Class[]
          { 
			(conversationClass == null)
			? (conversationClass = classForName("com.ibm.conversation.Conversation"))
			: conversationClass,
			(messageHandleClass == null)
			? (messageHandleClass = classForName("com.ibm.conversation.MessageHandle"))
			: messageHandleClass 
          };
		unexpectedMessageUdf
			= createTarget(unexpectedMessageUdfName, callbackTarget, callbackMethodName, callbackArgClasses);
		decisionLogicAdapter.setUnexpectedMessageUdfName(unexpectedMessageUdfName);
		// Same check as for the timeout UDF, and a failure also skips the default decision UDF.
		if (!containsUserDefinedFunction(unexpectedMessageUdfName, callbackArgClasses.length))
			{
			String errorMsg = "Registration of UDF for unexpected messages failed";
			logMessage(4L, "init", errorMsg);
			throw new AbleException(errorMsg);
			}
		// Default decision UDF
		defaultUdfName         = "decision";
		callbackMethodName            = "onInboundDecision";
		// This argument list matches onInboundDecision(Conversation, DecisionDataHandle).
		callbackArgClasses                = new Class[] 
          { 
			(conversationClass == null)
			? (conversationClass = classForName("com.ibm.conversation.Conversation"))
			: conversationClass,
			(decisionDataHandleClass == null)
			? (decisionDataHandleClass = classForName("com.ibm.conversation.DecisionDataHandle"))
			: decisionDataHandleClass 
          };
		defaultDecisionUdf 
			= createTarget(defaultUdfName, callbackTarget, callbackMethodName, callbackArgClasses);
		decisionLogicAdapter.setDefaultDecisionUdfName(defaultUdfName);
		if (!containsUserDefinedFunction(defaultUdfName, callbackArgClasses.length))
			{
			String errorMsg = "Registration of default UDF for inbound decisions failed";
			logMessage(4L, "init", errorMsg);
			throw new AbleException(errorMsg);	
			} 
      }  

	/**
	 * The lookup is by the runtime class, so a subclass's public onMessage(TransportMessage) is
	 * found. If no such method exists, init fails with an AbleException.
	 */
	private void initInbox() 
      throws AbleException
    {
		Class cls = getClass();
		Class[] parameterTypes = null;
		Method mthd = null;
		try
			{
			parameterTypes = new Class[] 
              {
					(transportMessageClass == null)
					? (transportMessageClass = classForName("javax.agent.TransportMessage"))
					: transportMessageClass 
              };
			mthd = cls.getMethod("onMessage", parameterTypes);
			}
		catch(NoSuchMethodException e)
			{
			logException("initInbox", e);
			throw new AbleException("ABLE JAS Conversation agent caught NoSuchMethodException." ,e); 
            }
		// NOTE: Following target created with this object rather than 
		// the object that will call the "receiveMessage" method
		AbleUserDefinedFunction mthdTarget 
        = new AbleUserDefinedFunction("receiveMessage", this, mthd);
		// The inbox name "conversationInbox" must match the tag that createMetaData searches for
		// when it sets the self locator.
		super.addAgentInbox(new Object[]{ "conversationInbox", mthdTarget });
	}
    
	/**
	 * Each transform class is keyed by message type with the order "any". The classes are loaded
	 * once and cached in the static fields.
	 */
	private void initMessageTransforms()
    {
		// Register ConversationSetup/any order for generating JAS setup messages
		AbleMessageTransformFactory factory = (AbleMessageTransformFactory)conversationManager.getMessageTransformFactory();
		Class jasTransformType = null;
		jasTransformType = (jasConversationSetupTransformClass == null)
        ? (jasConversationSetupTransformClass = classForName("com.ibm.conversation.jas.JasConversationSetupTransform"))
        : jasConversationSetupTransformClass; 
		// This transform is for messages of type "ConversationSetup", the initial policy set in
		// init.
		factory.addTransform(new BasicMessageDescription("ConversationSetup", 
                                                     "any"), jasTransformType);
      
		// Register "StringConstant" and "LabelledString" types for default ordering
      jasTransformType = (jasStringLiteralTransformClass == null)
        ? (jasStringLiteralTransformClass = classForName("com.ibm.conversation.jas.JasStringLiteralTransform"))
        : jasStringLiteralTransformClass;
      factory.addTransform(
        new BasicMessageDescription("StringConstant", 
                                    "any"), 
        jasTransformType);

      jasTransformType = (jasLabelledStringTransformClass == null)
        ? (jasLabelledStringTransformClass = classForName("com.ibm.conversation.jas.JasLabelledStringTransform"))
        : jasLabelledStringTransformClass;
		  factory.addTransform(
				new BasicMessageDescription("LabelledString", 
                               "any"), 
        jasTransformType);
    }
	
	/**
	 * When no public method matches the name and parameter types, the failure is logged and null
	 * is returned without registering anything. A found method is wrapped as a UDF under
	 * targetName and added to this agent.
	 */
	private AbleUserDefinedFunction createTarget(String targetName, Object targetObj, 
                                                String targetMethodName, Class params[])
    {
		AbleUserDefinedFunction udf = null;
		Method mthd = null;
		try
			{
			mthd = targetObj.getClass().getMethod(targetMethodName, params);
			}
		catch (NoSuchMethodException e)
			{
			logException("createTarget", e);
			}
		if (mthd!= null)
			{
			udf = new AbleUserDefinedFunction(targetName, targetObj, mthd);
			addUserDefinedFunction(udf);
			}
		return udf;
    }
  
	/**
	 * The base agent processes first, then the conversation manager, on every call.
	 */
	public void process() throws AbleException
    {
		super.process();
		conversationManager.process();
    }
  
  // -------------------------------------------------------------------------
  // Logging support
  // -------------------------------------------------------------------------
  
  protected void logMessage(long level, 
                            String method, 
                            String message)
    {
    // Every message is prefixed with the agent name, so "text" from agent "A" becomes "[A] text".
    getLogger().text(level, this, method, 
                     "[" + getName() + "] " + message);
    }
  
  protected void logException(String method, Exception e)
    {
    // Exceptions are always logged at level 4, and the stack trace goes to the trace logger only
    // while it is logging.
    getLogger().text(4L, this, method, 
                     "[" + getName() + "] " + e.getLocalizedMessage());
    if (getTraceLogger().isLogging())
      {
      getTraceLogger().exception(262144L, this, method, e);
      }
    }
  
  // -------------------------------------------------------------------------
  // Utility methods
  // -------------------------------------------------------------------------

  // Load a class by name; a missing class is turned into an error
  static Class classForName(String cls)
    {
    Class result = null;
    try
      {
      result = Class.forName(cls);
      }
    catch (ClassNotFoundException e)
      {
      // This is fatal - rethrow an error
      throw new NoClassDefFoundError(e.getMessage());
      }
    return result;
    }

}
