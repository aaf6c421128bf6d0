package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.AbleRemoteDefaultAgent;
import com.ibm.able.AbleState;
import com.ibm.able.AbleUserDefinedFunction;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.Naming;
import java.security.KeyPair;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.JasBean;
import javax.agent.Locator;
import javax.agent.Payload;
import javax.agent.TransportMessage;
import javax.agent.service.ServiceRoot;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.directory.AlreadyRegisteredException;
import javax.agent.service.directory.DirectoryFailure;
import javax.agent.service.directory.NotRegisteredException;
import javax.agent.service.directory.SearchException;
import javax.agent.service.naming.AgentNamingService;
import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;
import javax.agent.service.transport.MessageListener;
import javax.agent.service.transport.MessageReceiver;
import javax.agent.service.transport.MessageTransportService;
import javax.agent.service.transport.NotLocatableException;
import javax.agent.service.transport.TransportFailure;
import javax.agent.service.transport.TransportSystem;

import org.jagent.acr.AclMessage;
import org.jagent.acr.AcrAgentName;
import org.jagent.acr.AcrElementHelper;
import org.jagent.acr.AcrEnvelope;
import org.jagent.acr.AcrNode;
import org.jagent.acr.AcrObject;
import org.jagent.acr.AcrPayload;
import org.jagent.acr.AcrString;

/*****************************************************************************
 * The ABLE platform default agent.
 * It includes additional methods defined in the
 * AblePlatformAgent interface.
 *****************************************************************************/
public class AblePlatformDefaultAgent
	extends AbleRemoteDefaultAgent
	implements AblePlatformAgent, MessageListener, Serializable
	{

	/**
	 * This value is fixed so that persisted agents still deserialize; changing it makes earlier
	 * serialized forms unreadable. mySecSppt is transient and comes back null after
	 * deserialization.
	 */
	static final long serialVersionUID = 2002080100000000001L;

	/*****************************************************************************
	 * The unique ID used to build this agent's JAS agent name.
	 *****************************************************************************/
	private String myAgentNameUniqueID = null;

	/*****************************************************************************
	 * An ABLE platform agent needs to take a special approach if it is restarted
	 * from persistence.
	 *****************************************************************************/
	private boolean myRestartedFromPersistence = false;

	/*****************************************************************************
	 * Every ABLE platform default agent has an autonomy level, from 0 to 3.
	 *****************************************************************************/
	private int agentAutonomyLevel = AblePlatform.LowAutonomy;

	/*****************************************************************************
	 * Every ABLE platform default agent has a last date/time that it was updated in the ADS.
	 *****************************************************************************/
	protected Date agentLastUpdate	= new Date();

    /*****************************************************************************
	 * Initial agent status.
	 *****************************************************************************/
	protected String agentStatus = "Initialized";

    /*****************************************************************************
  	 * Agent summary, used to describe the agent to a human.
	 *****************************************************************************/
	protected AbleMessageContainer agentSummary = new AbleMessageContainer("--No summary available--");

    /*****************************************************************************
  	 * Agent type; e.g., "FTP Agent", "Default Agent"
	 *****************************************************************************/
	protected String agentType = "Type not specified";

    /*****************************************************************************
  	 * Agent vendor.
	 *****************************************************************************/
	protected String agentVendor = "Example Vendor Inc.";

    /*****************************************************************************
  	 * Agent version; e.g., "1.0.0"
	 *****************************************************************************/
	protected String agentVersion = "1.0.0";

	/*****************************************************************************
	 * An ABLE platform agent can elect to
	 * register itself in the ADS.
	 *****************************************************************************/
	protected boolean agentToAutoRegister = true;

	/*****************************************************************************
	 * An ABLE platform agent can elect to
	 * also bind itself as an RMI object.
	 *****************************************************************************/
	protected boolean agentToBindToRmi = false;

	/*****************************************************************************
	 * Whether this agent may be moved to another JVM.
	 *****************************************************************************/
	protected boolean agentMovable = false;

	/*****************************************************************************
	 * Every JAS agent has some attributes that pertain only to this agent.
	 * The user may specify attributes that are to be registered
	 * in the JAS ADS. Keys that are in the JAS namespace are reserved by JAS.
	 * Keys that begin with com.ibm.able.platform are reserved for ABLE.
	 * Other keys can be defined freely.
	 *****************************************************************************/
	protected Hashtable myJasAgentAttributes = new Hashtable();

	/*****************************************************************************
	 * An agent can receive messages on additional protocols, added using the
	 * addAgentInbox method defined in AblePlatformAgent. The vector is a vector
	 * of Object[] and each Object[] has two items: the protocol and the
	 * AbleUserDefinedFunction to be used to receive the message.
	 *****************************************************************************/
	protected Vector myAgentInboxes = new Vector();

	/*****************************************************************************
	 * Every JAS agent may be created with a Kerberos principal. It defaults to
	 * the empty string.
	 *****************************************************************************/
	protected String myPrincipal = "";

	/*****************************************************************************
	 * Every JAS agent has access to a ServiceRoot.
	 *****************************************************************************/
	protected ServiceRoot myJasServiceRoot = null;

	/*****************************************************************************
	 * Every JAS agent has access to the AgentDirectoryService.
	 *****************************************************************************/
	protected AgentDirectoryService myJasAgentDirectoryService = null;

	/*****************************************************************************
	 * Every ABLE agent has access to the VerifiableAgentDirectoryService.
	 *****************************************************************************/
	protected VerifiableAgentDirectoryService myJasVerifiableDirectoryService = null;

	/*****************************************************************************
	 * Every JAS agent has access to the AgentNamingService.
	 *****************************************************************************/
	protected AgentNamingService myJasAgentNamingService = null;

	/*****************************************************************************
	 * Every ABLE agent has access to the VerifiableAgentNamingService.
	 *****************************************************************************/
	protected VerifiableAgentNamingService myJasVerifiableNamingService = null;

	/*****************************************************************************
	 * Every JAS agent has access to the TransportSystem.
	 *****************************************************************************/
	protected TransportSystem myJasTransportSystem = null;

	/*****************************************************************************
	 * Every JAS agent has a JAS Agent Name.
	 *****************************************************************************/
	protected AgentName myJasAgentName = null;

	/*****************************************************************************
	 * Every ABLE agent has a verifiable JAS Agent Name when operating in secure mode. 
	 * Among other things,
	 * the verifiable agent name has the agent's principal and trust level.
	 *****************************************************************************/
	protected VerifiableAgentName myVerifiableAgentName = null;

	/*****************************************************************************
	 * The trust level taken from the verifiable JAS Agent Name.
	 *****************************************************************************/
	protected String myTrustLevel = "";

	/*****************************************************************************
	 * Every JAS agent has an AgentDescription that describes the agent for
	 * the World. This should have the agent's name.
	 *****************************************************************************/
	protected AgentDescription myJasAgentDescription = null;

	/*****************************************************************************
	 * Every JAS agent has access to the MessageTransportService.
	 *****************************************************************************/
	protected MessageTransportService myJasMessageTransportService = null;

	/*****************************************************************************
	 * Every JAS agent has a default Locator.
	 *****************************************************************************/
	protected Locator myJasDefaultLocator = null;

	/*****************************************************************************
	 * Every ABLE agent has an ABLE Locator.
	 *****************************************************************************/
	protected Locator myJasAbleLocator = null;

	/*****************************************************************************
	 * Every ABLE agent that will be exposed to JAS agents has a "receiveMessage"
	 * method of its own to be bound to.
	 *****************************************************************************/
	protected AbleUserDefinedFunction myReceiveMessageMethod = null;

	/*****************************************************************************
	 * When operating in secure mode, every agent has a key pair.
	 *****************************************************************************/
	protected KeyPair myKeyPair = null;

	/*****************************************************************************
	 * When operating in secure mode, an AbleSecureKey that is used to
	 * request the agent name.
	 *****************************************************************************/
	protected AbleSecureKey myRequestKey = null;

	/*****************************************************************************
	 * If this agent is operating in secure mode, the security check needed for requests
	 * to the ADS need to be implemented.
	 *****************************************************************************/
	protected transient AbleSecuritySupport mySecSppt = null;
	
	/*****************************************************************************
	 * Whether this agent has registered itself with the ADS.
	 *****************************************************************************/
	private boolean agentIsRegistered = false;

	/*****************************************************************************
	 * Whether this agent has bound itself with the RMI Naming Service.
	 *****************************************************************************/
	private boolean agentIsBoundToRmi = false;
	
	//**************************************
	// Management methods
	//**************************************

	/****************************************************************************
     * Get the agent's autonomy level.
     **************************************************************************/
	public int getAgentAutonomyLevel() throws AbleException
		{
		return(agentAutonomyLevel);
		}

	/****************************************************************************
	 * Set the agent's autonomy level. In secure mode the key and its trust
	 * level are verified first.
	 ****************************************************************************/
	public void setAgentAutonomyLevel(int theAgentAutonomyLevel, AbleSecureKey theSecureKey) throws AbleException, NamingException
		{
		// lclM is passed to verifyTrustLevel as the operation name, so renaming this string
		// changes what the trust check is asked about.
		String lclM = "setAgentAutonomyLevel";
		if (Able.Preferences.isSecure())
			{
			// In secure mode the key is checked first, then its trust level for this operation
			// name. The level changes only if both calls return normally. mySecSppt is assigned
			// only in getAndSetAgentNames, so the agent name must have been obtained first.
			mySecSppt.verifyKey(theSecureKey);
			mySecSppt.verifyTrustLevel(theSecureKey,lclM);
			}
		setAgentAutonomyLevel(theAgentAutonomyLevel);
		}

	/****************************************************************************
	 * Allow the running agent to set its own autonomy level. This is protected
	 * because it can only be set by the running agent, not a remote agent.
	 ****************************************************************************/
	protected void setAgentAutonomyLevel(int theAgentAutonomyLevel) throws AbleException
		{
		// Valid autonomy levels are 0-3. All others are invalid.
		switch (theAgentAutonomyLevel)
			{
			case AblePlatform.CustomAutonomy:
			case AblePlatform.HighAutonomy:
			case AblePlatform.MediumAutonomy:
			case AblePlatform.LowAutonomy:
				// The new level is stored here only. It reaches the directory when
				// loadAgentDescriptionWithAbleAttributes builds the description, and
				// updateAgentDescription does not republish it.
				agentAutonomyLevel = theAgentAutonomyLevel;
				return;
			default:
				// Any value outside 0 to 3, such as -1 or 4, leaves the current level untouched.
				// The rejected value is put into the message.
				AbleException ex = new AbleException(AblePlatform.NlsMsg("UnableToSetAutonomyLevel", new Object[]{Integer.toString(theAgentAutonomyLevel)}));
				throw ex;
			}	
		}

    /****************************************************************************
     * Set the agent's last update. This is called when a substantive change to
     *  the agent's status has occurred.
     **************************************************************************/
	private Date setAgentLastUpdate()
		{
		// This is called only from updateDescriptionWithAgentDirectoryService, just before each
		// directory modify attempt.
		agentLastUpdate = new Date();
		return(agentLastUpdate);
		}

    /****************************************************************************
     * Get the time the agent's description was last updated.
     **************************************************************************/
	public Date getAgentLastUpdate() throws AbleException
		{
		return(agentLastUpdate);
		}

    /****************************************************************************
     * Get the agent's status, derived from its current state.
     **************************************************************************/
	public String getAgentStatus() throws AbleException
		{
		// The status comes from the current agent state. The agentStatus field is not assigned
		// anywhere in this class after its initializer.
		return(AbleState.State(getState()));
		}

    /****************************************************************************
     * Set the agent's summary. An agent summary is the attribute that should be
     * used to describe the agent to a human in a GUI agent browser.
     **************************************************************************/
	public void setAgentSummary(AbleMessageContainer theAgentSummary)
		{
		// The summary is stored for the next description build only. An agent that is already
		// registered keeps the old summary in the directory until the description is rebuilt.
		agentSummary = theAgentSummary;
		}

    /****************************************************************************
     * Get the agent's summary. An agent summary is the
	 * attribute that should be used to describe the agent
	 * to a human in a GUI agent browser.
     **************************************************************************/
	public AbleMessageContainer getAgentSummary() throws AbleException
		{
		return(agentSummary);
		}

    /****************************************************************************
     * Set the agent's type.
     **************************************************************************/
	public void setAgentType(String theAgentType)
		{
		// Like the vendor and version, the type reaches the directory only when the description is
		// built during init.
		agentType = theAgentType;
		}

    /****************************************************************************
     * Get the agent's type.
     **************************************************************************/
	public String getAgentType() throws AbleException
		{
		return(agentType);
		}

    /****************************************************************************
     * Set the agent's vendor.
     **************************************************************************/
	public void setAgentVendor(String theAgentVendor)
		{
		agentVendor = theAgentVendor;
		}

    /****************************************************************************
     * Get the agent's vendor.
     **************************************************************************/
	public String getAgentVendor() throws AbleException
		{
		return(agentVendor);
		}

    /****************************************************************************
     * Set the agent's version.
     **************************************************************************/
	public void setAgentVersion(String theAgentVersion)
		{
		agentVersion = theAgentVersion;
		}

    /****************************************************************************
     * Get the agent's version.
     **************************************************************************/
	public String getAgentVersion() throws AbleException
		{
		return(agentVersion);
		}

    /****************************************************************************
     * Shall we register with the ADS or not
     **************************************************************************/
	public void setAgentToAutoRegister(boolean theAgentToAutoRegisterFlag)
		{
		// This is read once, by _init2, when it registers. Changing it afterwards neither
		// registers nor deregisters the agent.
		agentToAutoRegister = theAgentToAutoRegisterFlag;
		}

	/****************************************************************************
     * Shall we register with the ADS or not
     **************************************************************************/
	public boolean isAgentToAutoRegister() throws AbleException
		{
		return(agentToAutoRegister);
		}

    /****************************************************************************
     * Shall we bind to the RMI Directory or not
     **************************************************************************/
	public void setAgentToBindToRmi(boolean theAgentToBindToRmiFlag)
		{
		// This is read once, by _init2. Setting it after init does not bind, and clearing it does
		// not unbind, because unbinding follows agentIsBoundToRmi.
		agentToBindToRmi = theAgentToBindToRmiFlag;
		}

	/****************************************************************************
     * Shall we bind to the RMI Directory or not
     **************************************************************************/
	public boolean isAgentToBindToRmi() throws AbleException
		{
		return(agentToBindToRmi);
		}

    /****************************************************************************
     * Set whether this agent may be moved.
     **************************************************************************/
	public void setAgentMovable(boolean theAgentMovableFlag)
		{
		// The flag is published as agent-movable only when the description is built during init.
		agentMovable = theAgentMovableFlag;
		}

    /****************************************************************************
     * Get whether this agent may be moved.
     **************************************************************************/
	public boolean isAgentMovable() throws AbleException
		{
		return(agentMovable);
		}

    /****************************************************************************
     * Send a Transport Message by broadcast to a variety of agents. The destination
     * locator AND the destination agent name are stored as Vector in theDestinations.
	 * A separate message is sent to each destination.
     **************************************************************************/
	protected void broadcastTransportMessage(Vector theDestinations, Object theMessageToSend) throws AbleException
		{
		final String lclM = "broadcastTransportMessage(Vector,Object)";
		Vector lclPair = null;
		Locator lclDestinationLocator = null;
		AgentName lclDestinationAgentName = null;
		// Each element must be a Vector holding the destination Locator at index 0 and its
		// AgentName at index 1. An empty vector sends nothing. The first failure stops the loop,
		// so earlier destinations have already been sent the message.
		for (int i=0; i<theDestinations.size(); i++)
			{
			lclPair = (Vector)theDestinations.elementAt(i);
			lclDestinationLocator = (Locator)lclPair.elementAt(0);
			lclDestinationAgentName = (AgentName)lclPair.elementAt(1);
			sendTransportMessage(myJasDefaultLocator,lclDestinationLocator,lclDestinationAgentName,theMessageToSend);
			}
		}

    /****************************************************************************
     * Send a Transport Message to another Jas agent from the default locator.
     * Alas we need to know the Destination agent name to create a TransportMessage.
     **************************************************************************/
	protected void sendTransportMessage(Locator theDestinationLocator, AgentName theDestinationAgentName, Object theMessageToSend) throws AbleException
		{
		// The message goes out from the default locator, which exists only after _init2 has run.
		final String lclM = "sendTransportMessage(Locator,AgentName,Object)";

		// Use default locator for the origination of the message
		sendTransportMessage(myJasDefaultLocator, theDestinationLocator, theDestinationAgentName, theMessageToSend);
		}
		
    /****************************************************************************
     * Send a Transport Message to another Jas agent.
     * Alas we need to know the Destination agent name to create a TransportMessage.
     **************************************************************************/
	protected void sendTransportMessage(Locator theOriginationLocator, Locator theDestinationLocator, AgentName theDestinationAgentName, Object theMessageToSend) throws AbleException
		{
		final String lclM = "sendTransportMessage(Locator,Locator,AgentName,Object)";
		// Both checks run before anything is built. The default locator is required even when an
		// explicit origination locator is passed, and only _init2 sets these fields.
		if (myJasMessageTransportService == null)
			{
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotSendMsgNoTransportService"));
			throw ex;
			}
		if (myJasDefaultLocator == null) 
			{
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotSendMsgNoLocator"));
			throw ex;
			}

		// Construct the Agent Communication Envelope.

		AcrEnvelope lclAcrEnvelope = new AcrEnvelope();
		lclAcrEnvelope.setReceiver(theDestinationLocator);
		lclAcrEnvelope.setSender(theOriginationLocator);
		// The RMI agent name is sent twice: once as a plain envelope value and once as an
		// AcrString property.
		lclAcrEnvelope.set("com.ibm.able.platform.able-envelope-displayName",getAgentName());
		lclAcrEnvelope.addProperty("com.ibm.able.platform.able-envelope-nestedName",new AcrString(getAgentName()));
		if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"Envelope is <"+lclAcrEnvelope+">.");
		
		// Construct the Agent Communication Language Message.

		AclMessage lclAclMessage = null;
		// An AclMessage is sent exactly as given, with its own sender, receivers and performative.
		// theDestinationAgentName is not used in that case.
		if (theMessageToSend instanceof AclMessage)
			{
			lclAclMessage = (AclMessage)theMessageToSend;
			}
		else
			{
			// Construct the Agent Communication Language Message (which has content, sender, and receiver as required fields)
			AcrElementHelper lclAcrElementHelper = AcrElementHelper.newInstance();
			// Both names are narrowed to ACR form for the ACL message. myJasAgentName must already
			// have been obtained by preInit.
			AcrAgentName lclDestinationAcrAgentName = lclAcrElementHelper.narrowAgentName(theDestinationAgentName);
			AcrAgentName lclSenderAcrAgentName = lclAcrElementHelper.narrowAgentName(myJasAgentName);
			lclAclMessage = new AclMessage();
			// Every message built here is sent as an inform.
			lclAclMessage.setPerformative("org.fipa.acl.inform");
			lclAclMessage.setSender(lclSenderAcrAgentName);
			lclAclMessage.addReceiver(lclDestinationAcrAgentName);
			// Strings are sent as strings, anything else as a serializable object.
			if (theMessageToSend instanceof String) lclAclMessage.setContent((String)theMessageToSend);
			else lclAclMessage.setContent(new AcrObject(theMessageToSend));
			}

		// Construct the Agent Communication Payload (which has no requiredFields)

		AcrPayload lclAcrPayload = new AcrPayload();
		lclAcrPayload.setMessage(lclAclMessage);
		if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"Envelope is <"+lclAcrPayload+">.");
		
		// Construct the Transport Message (which has no required fields)
		
		TransportMessage lclTransportMessage = myJasMessageTransportService.createTransportMessage();
		lclTransportMessage.setEnvelope(lclAcrEnvelope);
		lclTransportMessage.setPayload(lclAcrPayload);
		
		// Send the message using the default message transport service
		
		try
			{
			myJasMessageTransportService.sendMessage(lclTransportMessage);
			}
		catch (NotLocatableException theNotLocatableException)
			{
			// Both transport errors are logged and rethrown under one message key, with the
			// original as the cause, so callers only ever see AbleException.
			logException(lclM,theNotLocatableException);
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotSendMsgTransportError"),theNotLocatableException);
			throw ex;
			}
		catch (TransportFailure theTransportFailure)
			{
			logException(lclM,theTransportFailure);
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotSendMsgTransportError"),theTransportFailure);
			throw ex;
			}
		}

	//**************************************
	// Agent transport management methods
	//**************************************

	/*****************************************************************************
	 * Add a user-supplied inbox. This corresponds to an additional Locator and
	 * binding to an additional message protocol.  An agent can add many more
	 * inboxes, one for each protocol to be used.
	 *****************************************************************************/
	public void addAgentInbox(Object[] theProtocol)
		{
		// Each entry must be an Object[] with a protocol String at index 0 and an
		// AbleUserDefinedFunction at index 1. Inboxes are read only during init, so one added
		// later gets no locator until the next init.
		myAgentInboxes.add(theProtocol);
		}

	/*****************************************************************************
	 * Remove a user-supplied inbox.
	 *****************************************************************************/
	public void removeAgentInbox(Object[] theProtocol)
		{
		// Vector.remove matches with equals, which for arrays is identity. The same array instance
		// passed to addAgentInbox must be passed here; a separate array with equal contents is not
		// removed.
		myAgentInboxes.remove(theProtocol);
		}

	/*****************************************************************************
	 * Remove all user-supplied inboxes.
	 *****************************************************************************/
	public void removeAgentInboxes()
		{
		myAgentInboxes.removeAllElements();
		}

	//**************************************
	// Miscellaneous agent properties
	//**************************************

	/*****************************************************************************
	 * Get the user-supplied inboxes.
	 *****************************************************************************/
	public Vector getAgentInboxes()
		{
		// The clone is shallow. The Object[] entries are shared with this agent, so editing one
		// changes the inbox it describes.
		return((Vector)myAgentInboxes.clone());
		}

	/*****************************************************************************
	 * If an agent requires certain designated attributes, they can be added
	 * to the hashtable here.  The hashtable entries will be  added
	 * to the ADS under the key passed in.
	 *****************************************************************************/
	public void addJasAgentAttribute(String theKey, Object theAttribute)
		{
		// Hashtable rejects null keys and values with NullPointerException. Keys must be Strings
		// because loadAgentDescriptionWithUserAttributes casts them. Entries are copied into the
		// description only at init.
		myJasAgentAttributes.put(theKey,theAttribute);
		}

	/*****************************************************************************
	 * If an agent will no longer have attributes identified by the key, they can
	 * be removed from the hashtable here.
	 *****************************************************************************/
	public void removeJasAgentAttribute(String theKey)
		{
		// Removing a key here does not remove it from a description that is already registered.
		myJasAgentAttributes.remove(theKey);
		}

	/*****************************************************************************
	 * Returns a clone of the hashtable of additional attributes that are
	 * published in the ADS.
	 *****************************************************************************/
	public Hashtable getJasAgentAttributes() throws AbleException
		{
		// The clone is shallow: the key set can be changed independently, but the attribute values
		// are shared.
		return((Hashtable)myJasAgentAttributes.clone());
		}

	/*****************************************************************************
	 * Every JAS Agent may be created with a Kerberos principal.
	 * If in secure mode, this is used in createAgentName().
	 *****************************************************************************/
	public String getPrincipal()
		{
		return(myPrincipal);
		}

	/*****************************************************************************
	 * Every JAS agent may be created with a Kerberos principal.
	 * If in secure mode, this is used in createAgentName().
	 *****************************************************************************/
	public void setPrincipal(String thePrincipal)
		{
		// In secure mode without a request key, this must be non-blank before the agent name is
		// requested. With a request key, the value is replaced by the principal carried in the
		// returned name.
		myPrincipal = thePrincipal;
		}

	/*****************************************************************************
	 * Return the String form of an agent's JAS name.
	 *****************************************************************************/
	public String getJasAgentName() throws AbleException
		{
		// This is null before preInit has obtained a name, and again after _quitAll.
		return(myJasAgentName != null ? myJasAgentName.toString() : null);
		}

	/*****************************************************************************
	 * Return the agent's JAS name object. When secure mode is on,
	 * this is a verifiable agent name.
	 *****************************************************************************/
	public AgentName getPlatformAgentName() throws AbleException
		{
		return(myJasAgentName);
		}

	/****************************************************************************
	 * Construct a new AblePlatformDefaultAgent.
	 ***************************************************************************/
	public AblePlatformDefaultAgent() throws java.rmi.RemoteException, AbleException
		{
		super();
		// ctorHelper runs after the base constructor, so getClass already reports the concrete
		// subclass when receiveMessage is looked up.
		ctorHelper();
		}
		
	/****************************************************************************
	 * Construct a new AblePlatformDefaultAgent.
	 ***************************************************************************/
	public AblePlatformDefaultAgent(String theName) throws java.rmi.RemoteException, AbleException	
		{
		super(theName);
		ctorHelper();
		}
	
	/****************************************************************************
	 * Construct a new AblePlatformDefaultAgent.
	 ***************************************************************************/
	public AblePlatformDefaultAgent(String theName,String theComment) throws java.rmi.RemoteException, AbleException
		{
		super(theName,theComment);
		ctorHelper();
		}
		
	/****************************************************************************
	 * A method called by all constructors.
	 ***************************************************************************/
	private void ctorHelper() throws AbleException
		{
		setReceiveMessageMethod();
		// getAndSetAgentNames and loadAgentDescriptionWithPublicKey rely on this pair, so secure
		// mode must already be on when the agent is constructed.
		if (Able.Preferences.isSecure()) myKeyPair = AblePlatform.generateKeyPair();  
		}

	//**************************************
	// JAS FrameworkAgent methods
	//**************************************

	/****************************************************************************
	 * Receive a Transport Message and pass it to process().
     * Subclasses should have a similar method in order to receive messages.
     **************************************************************************/
	public void receiveMessage(TransportMessage theTransportMessage)
		{
		final String lclM = "receiveMessage(TransportMessage)";
		try
			{
			// Only AbleException is caught and logged, so the transport never sees it. Runtime
			// exceptions from process still propagate.
			process(theTransportMessage);
			}
		catch(AbleException theAbleException)
			{
			logException(lclM,theAbleException);
			}
		}

	/*****************************************************************************
	 * Obtain the service root and the agent names if that has not been done yet.
	 *****************************************************************************/
	public void preInit() throws AbleException
		{
		// The first call fetches the services and then the name. If the root is held but the name
		// is not, only the name is fetched. If both are held the call does nothing, so repeated
		// preInit and init calls reuse the same name.
		if (myJasServiceRoot == null)
			{
			getAndValidateServiceRoot();
			getAndSetAgentNames();
			}
		else if (myJasAgentName == null) getAndSetAgentNames();
		}

	/*****************************************************************************
	 * Pre-initialize an agent restarted from persistence with the given
	 * agent name unique ID.
	 *****************************************************************************/
	public void preInit(String theAgentNameUniqueID) throws AbleException
		{
		// Both fields are set before preInit so that getAndSetAgentNames sees them. This takes
		// effect only if no name has been obtained yet, because preInit does nothing once
		// myJasAgentName is set.
		myAgentNameUniqueID = theAgentNameUniqueID;
		myRestartedFromPersistence = true;	
		preInit();
		
		//Make sure that the AgentDescription that matches the specified AgentNameUniqueID is removed from 
		//ADS. It might be way out of date. 
		try
			{
			// A throwaway description carrying only the name is deregistered, so no stale entry
			// stays under this name. It is not the agent's own description, and agentIsRegistered
			// is not touched.
			AgentDescription tmpAgentDescription = myJasAgentDirectoryService.createAgentDescription();
			tmpAgentDescription.setAgentName(myJasAgentName);
			if (Able.Preferences.isSecure())
				{
				// This relies on mySecSppt, which getAndSetAgentNames sets only in secure mode.
				// Being transient, it is not restored by deserialization.
				AbleSecureKey lclSecureKey = mySecSppt.generateKey();
				myJasVerifiableDirectoryService.deregister(tmpAgentDescription,lclSecureKey);
				}
			else
				{
                myJasAgentDirectoryService.deregister(tmpAgentDescription);
				}
			}
		catch (NotRegisteredException theNotRegisteredException)
			{
			// that's just fine!
			}
		catch (Exception theException)
			{
			// Any other failure, including a runtime one, is rethrown with only its localized
			// message. The original exception is not attached as the cause.
			AbleException ex = new AbleException(AblePlatform.NlsMsg("UnableToDeregisterInPreinit", new Object[]{theException.getLocalizedMessage()}));
			throw ex;
			}
		}

	/*****************************************************************************
	 * If a new String is provided as the AgentNameUniqueID, use it. If the agent
	 * already has an AgentNameUniqueID or a VerifiableAgentName, ignore it.
	 *****************************************************************************/
	public void setAgentNameUniqueID(String theAgentNameUniqueID) throws AbleException
		{
		// The first value wins. Once an ID is set, or a verifiable name exists, later calls are
		// ignored. This does not set the restarted flag, so without security the ID is used for
		// the name only together with setRestartedFromPersistence(true).
		if (myAgentNameUniqueID == null && myVerifiableAgentName == null) myAgentNameUniqueID = theAgentNameUniqueID;
		}

	/*****************************************************************************
	 * An agent can be told if it has been restarted from persistence.
	 *****************************************************************************/
	public void setRestartedFromPersistence(boolean isRestartedFromPersistence) throws AbleException
		{
		myRestartedFromPersistence = isRestartedFromPersistence;
		}
		
	/****************************************************************************
	 * Run the underlying initialization method.
	 ***************************************************************************/
	public void initializeAgent(AbleSecureKey theSecureKey) throws AbleException, NamingException
		{
		// lclM is the operation name given to verifyTrustLevel. Each keyed management method below
		// follows the same pattern: its underlying action runs only if both checks return
		// normally.
		String lclM = "initializeAgent(AbleSecureKey)";
		if (Able.Preferences.isSecure())
			{
			mySecSppt.verifyKey(theSecureKey);
			mySecSppt.verifyTrustLevel(theSecureKey,lclM);
			}
		_init();
        }
		
	/****************************************************************************
	 * Run the underlying initialization method.
	 ***************************************************************************/
	public void initializeAgent(Object theInitArg, AbleSecureKey theSecureKey) throws AbleException, NamingException
		{
		// This string is what the trust check receives as the name of this operation.
		String lclM = "initializeAgent(AbleSecureKey,Object)";
		if (Able.Preferences.isSecure())
			{
			mySecSppt.verifyKey(theSecureKey);
			mySecSppt.verifyTrustLevel(theSecureKey,lclM);
			}
		_init(theInitArg);
        }
		
	/****************************************************************************
	 * Call the underlying terminate method.
	 ***************************************************************************/
	public void quitAgent(AbleSecureKey theSecureKey) throws AbleException, NamingException
		{
		String lclM = "quitAgent(AbleSecureKey)";
		if (Able.Preferences.isSecure())
			{
			mySecSppt.verifyKey(theSecureKey);
			mySecSppt.verifyTrustLevel(theSecureKey,lclM);
			}
		_quitAll();
        }

	/****************************************************************************
	 * Call the underlying suspend method.
	 ***************************************************************************/
	public void suspendAgent(AbleSecureKey theSecureKey) throws AbleException, NamingException
		{
		String lclM = "suspendAgent(AbleSecureKey)";
		if (Able.Preferences.isSecure())
			{
			mySecSppt.verifyKey(theSecureKey);
			mySecSppt.verifyTrustLevel(theSecureKey,lclM);
			}
		_suspendAll();
        }

	/****************************************************************************
	 * Call the underlying resume method.
	 ***************************************************************************/
	public void resumeAgent(AbleSecureKey theSecureKey) throws AbleException, NamingException
		{
		String lclM = "resumeAgent(AbleSecureKey)";
		if (Able.Preferences.isSecure())
			{
			mySecSppt.verifyKey(theSecureKey);
			mySecSppt.verifyTrustLevel(theSecureKey,lclM);
			}
		_resumeAll();
        }

	/****************************************************************************
	 * Call the underlying reset method.
	 ***************************************************************************/
	public void resetAgent(AbleSecureKey theSecureKey) throws AbleException, NamingException
		{
		String lclM = "resetAgent(AbleSecureKey)";
		if (Able.Preferences.isSecure())
			{
			mySecSppt.verifyKey(theSecureKey);
			mySecSppt.verifyTrustLevel(theSecureKey,lclM);
			}
		_reset();
        }

    /****************************************************************************
     * Virtually all agents include init() and reset() methods.
     *
     * This method prints out <i>If security is on, use not permitted</i>, because in secure mode,
     * an agent's management must be done with an agent-specific AbleSecureKey.
     * This method should be used only if security is off.
     **************************************************************************/
	public void init() throws AbleException
		{
		String lclM = "init()";
		if (Able.Preferences.isSecure())
			{
			// In secure mode this only writes a log message and returns normally. The caller gets
			// no exception and nothing is initialized; initializeAgent with a key is the secure
			// route.
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("SecOn_UseNotPermitted"));				
			}
		else _init();
		}
		
    /****************************************************************************
     * Virtually all agents include init() and reset() methods.
     *
     * This method prints out <i>If security is on, use not permitted</i>, because in secure mode,
     * an agent's management must be done with an agent-specific AbleSecureKey.
     * This method should be used only if security is off.
     **************************************************************************/
	public void init(Object theArg) throws AbleException
		{
		String lclM = "init(Object)";
		if (Able.Preferences.isSecure())
			{
			// In secure mode this only logs and returns; the argument is not used.
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("SecOn_UseNotPermitted"));				
			}
		else _init(theArg);
		}
		
    /****************************************************************************
     * Virtually all agents include init() and reset() methods.
     *
     * This method prints out <i>If security is on, use not permitted</i>, because in secure mode,
     * an agent's management must be done with an agent-specific AbleSecureKey.
     * This method should be used only if security is off.
     **************************************************************************/
	public void reset() throws AbleException
		{
		String lclM = "reset()";
		if (Able.Preferences.isSecure())
			{
			// In secure mode this only logs and returns; resetAgent with a key is the secure
			// route.
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("SecOn_UseNotPermitted"));				
			}
		else _reset();
		}

    /****************************************************************************
     * The default processing for an Able platform default agent.
     *
     * Subclasses should override this method.
     **************************************************************************/
	public Object process(Object theArg) throws AbleException
		{
		// The argument is returned unchanged, and receiveMessage ignores the result. Without an
		// override, received messages are only traced.
		if (trace.isLogging()) trace.text(Able.TRC_LOW,this,"process(Object)","ABLE platform default agent processing message: \n" + theArg);
		return(theArg);
		}
		
    /****************************************************************************
     * Call the underlying terminate method.
	 *
     * This method prints out <i>If security is on, use not permitted</i>, because in secure mode,
     * an agent's management must be done with an agent-specific AbleSecureKey.
     * This method should be used only if security is off.
     **************************************************************************/
	public void quitAll() throws AbleException
		{
		String lclM = "quitAll()";
		if (Able.Preferences.isSecure())
			{
			// In secure mode this only logs and returns, so the agent stays registered and bound;
			// quitAgent with a key is the secure route.
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("SecOn_UseNotPermitted"));				
			}
		else _quitAll();
        }

    /****************************************************************************
     * Call the underlying suspend method.
	 *
     * This method prints out <i>If security is on, use not permitted</i>, because in secure mode,
     * an agent's management must be done with an agent-specific AbleSecureKey.
     * This method should be used only if security is off.
     **************************************************************************/
	public void suspendAll() throws AbleException
		{
		String lclM = "suspendAll()";
		if (Able.Preferences.isSecure())
			{
			// In secure mode this only logs and returns; suspendAgent with a key is the secure
			// route.
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("SecOn_UseNotPermitted"));				
			}
		else _suspendAll();
        }

    /****************************************************************************
     * Call the underlying resume method.
	 *
     * This method prints out <i>If security is on, use not permitted</i>, because in secure mode,
     * an agent's management must be done with an agent-specific AbleSecureKey.
     * This method should be used only if security is off.
     **************************************************************************/
	public void resumeAll() throws AbleException
		{
		String lclM = "resumeAll()";
		if (Able.Preferences.isSecure())
			{
			// In secure mode this only logs and returns; resumeAgent with a key is the secure
			// route.
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("SecOn_UseNotPermitted"));				
			}
		else _resumeAll();
        }

    /****************************************************************************
     * The real underlying method to initialize an ABLE AblePlatformDefaultAgent.
     **************************************************************************/
	protected void _init() throws AbleException
		{
		// _init2 runs before super.init, so the name, locators, directory entry and RMI binding
		// already exist when the base init runs. The final update republishes the state that
		// super.init leaves behind.
		_init2();
		super.init();
		updateAgentDescription();
		}

    /****************************************************************************
     * The real underlying method to initialize an ABLE AblePlatformDefaultAgent.
     **************************************************************************/
	protected void _init(Object theArg) throws AbleException
		{
		// This follows the same order as _init(), with the argument passed on to the base init.
		_init2();
		super.init(theArg);
		updateAgentDescription();
		}

    /****************************************************************************
     * A common initializer for init() and init(Object).
     **************************************************************************/
	private void _init2() throws AbleException
		{
		// preInit must run first. The description is created from myJasAgentDirectoryService and
		// named with myJasAgentName, and preInit is what obtains both.
		final String lclM = "_init2()";

		// Obtain the service root and agent names, unless already done.

		preInit();

		// Build the AgentDescription and the locators, then register and bind as configured.
		
		getAndSetAgentDescription();
		// A transport service must be chosen before any locator is made, because both locator
		// steps below call newLocalLocator on myJasMessageTransportService.
		getAndSetTransportServices();
		loadAgentDescriptionWithBaseLocators();
		loadAgentDescriptionWithAbleLocator();
		
		// Registration comes only after both kinds of locator are in the description, so the
		// directory entry already carries every locator. agentIsRegistered becomes true only if
		// register returns normally.
		maybeRegisterWithAgentDirectoryService(agentToAutoRegister);
		// The RMI name is the default locator's address, and loadAgentDescriptionWithBaseLocators
		// has only just set it. If this call moved above that step, myJasDefaultLocator would
		// still be null.
		maybeRebindToRmi(agentToBindToRmi);
			
		// This acts only when registration has succeeded. It publishes the current state string
		// and a fresh last-update time.
		updateAgentDescription();
		}

    /*****************************************************************************
     * Reset.
     ****************************************************************************/	
	protected void _reset() throws AbleException
		{
		String lclM = "_reset()";
		// The base reset runs before the status is republished, so the directory sees the state
		// after the reset.
		super.reset();
		updateAgentDescription();
		}

    /*****************************************************************************
     * Terminate.
     ****************************************************************************/	
	protected void _quitAll()
		{
		final String lclM = "_quitAll()";
		try	
			{
			// The base quit runs first. If it throws AbleException, deregistration and unbinding
			// are skipped and the exception is only logged. The cleanup below still runs either
			// way.
			super.quitAll();
			maybeDeregisterWithAgentDirectoryService();
			maybeUnbindFromRmi();
		    }
		catch (AbleException theAbleException)
			{
			logException(lclM,theAbleException);
			}
			
		// Close the conversation with the AgentNamingService
         if (Able.Preferences.isSecure())
		 	{
			try 
				{
				// Both naming calls need mySecSppt and myPrincipal, so they must stay ahead of the
				// nulling below. Each call gets its own freshly generated key. A NamingException
				// from the first call skips the second.
				myJasVerifiableNamingService.closeConversation(myPrincipal, mySecSppt.generateKey());
				myJasVerifiableNamingService.releaseAgentName(mySecSppt.generateKey());
				}
			catch (NamingException theNamingException)
			   {
			   logException(lclM,theNamingException);
			   }
			}

		// Clean things up.
		myJasServiceRoot = null;
		// From here on the agent holds no service, name, locator or key, so getJasAgentName
		// returns null and a later preInit starts again from a new service root. mySecSppt is left
		// as it is.
		myJasAgentDirectoryService = null;
		myJasVerifiableDirectoryService = null;
		myJasAgentNamingService = null;
		myJasVerifiableNamingService = null;
		myJasTransportSystem = null;
		myJasAgentName = null;
		myVerifiableAgentName = null;
		myTrustLevel = null;
		myJasAgentDescription = null;
		myJasAgentAttributes = null;
		myAgentInboxes = null;
		myPrincipal = null;
		myJasMessageTransportService = null;
		myJasDefaultLocator = null;
		myJasAbleLocator = null;
		myReceiveMessageMethod = null;
		myKeyPair = null;
		myRequestKey = null;

		// Finally, set state
		state.setState(AbleState.Unknown);
        }

    /*****************************************************************************
     * Suspend.
     ****************************************************************************/	
	protected void _suspendAll() throws AbleException
		{
		String lclM = "_suspendAll()";
		// The base suspend runs first, so the published status is the suspended state.
		super.suspendAll();
		updateAgentDescription();
		}

    /*****************************************************************************
     * Resume.
     ****************************************************************************/	
	protected void _resumeAll() throws AbleException
		{
		String lclM = "_resumeAll()";
		// The base resume runs first, so the published status is the resumed state.
		super.resumeAll();
		updateAgentDescription();
		}

	//**************************************
	// Agent bootstrapping methods
	//**************************************

    /****************************************************************************
     * If this agent is registered, update its status in the ADS.
     **************************************************************************/
	private void updateAgentDescription() throws AbleException
		{
		// The status written here comes from getState, not from the agentStatus field. Nothing
		// happens until a register call has succeeded, and a failing modify surfaces as
		// AbleException.
		if (agentIsRegistered)
			{
			((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-status",getAgentStatus());
			updateDescriptionWithAgentDirectoryService();
			}
		}
		
    /****************************************************************************
     * Bootstrapping step: Get a handle to the JAS service root, then from the
     * service root get the JAS services that will be needed by ABLE.
     **************************************************************************/
	protected void getAndValidateServiceRoot() throws AbleException
		{
		final String lclM = "getAndValidateServiceRoot()";
		// Services are fetched in the order naming, directory, transport. The first missing one is
		// logged and thrown, which leaves the later fields unset while myJasServiceRoot is already
		// non-null. A following preInit therefore goes straight to getAndSetAgentNames.
		myJasServiceRoot = AblePlatform.getServiceRoot(null);
		if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"ABLE platform default agent obtained ServiceRoot <" + myJasServiceRoot + ">.");
		myJasAgentNamingService = myJasServiceRoot.getAgentNamingService();
		if (myJasAgentNamingService == null)
			{
			logger.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("UnableToObtainService", new Object[]{"AgentNamingService"}));
			AbleException ex = new AbleException(AblePlatform.NlsMsg("UnableToObtainService", new Object[]{"AgentNamingService"}));
			throw ex;
			}
		myJasAgentDirectoryService = myJasServiceRoot.getAgentDirectoryService();
		if (myJasAgentDirectoryService == null)
			{
			logger.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("UnableToObtainService", new Object[]{"AgentDirectoryService"}));
			AbleException ex = new AbleException(AblePlatform.NlsMsg("UnableToObtainService", new Object[]{"AgentDirectoryService"}));
			throw ex;
			}
		myJasTransportSystem = myJasServiceRoot.getTransportSystem();
		if (myJasTransportSystem == null)
			{
			logger.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("UnableToObtainService", new Object[]{"TransportSystem"}));
			AbleException ex = new AbleException(AblePlatform.NlsMsg("UnableToObtainService", new Object[]{"TransportSystem"}));
			throw ex;
			}

		// If operating in secure mode, cast the obtained name services to the verifiable forms

		if (Able.Preferences.isSecure())
			{
			// In secure mode the services from the root must implement the verifiable interfaces.
			// Otherwise these casts throw ClassCastException, which is not wrapped in
			// AbleException.
			myJasVerifiableNamingService = (VerifiableAgentNamingService)myJasAgentNamingService;
			myJasVerifiableDirectoryService = (VerifiableAgentDirectoryService)myJasAgentDirectoryService;
			}
		}
	
    /****************************************************************************
     * Obtain the agent's JAS agent name from the Agent Naming Service. In secure
     * mode this is a verifiable agent name, and the security support is set up.
     **************************************************************************/
	protected void getAndSetAgentNames() throws AbleException
		{
		final String lclM = "getAndSetAgentNames()";

		// Get a JAS UUID name.
		try
			{
		 	if (Able.Preferences.isSecure())
				{
				// A request key set through setRequestKey selects this path. The naming service
				// then supplies the principal, and that value replaces myPrincipal.
				if (myRequestKey != null) 
					{
					// myKeyPair comes from the constructor, and only in secure mode. Its public
					// key goes into the verifiable name.
					myJasAgentName = myJasVerifiableNamingService.createAgentName(myKeyPair.getPublic(),myPrincipal,myAgentNameUniqueID,myRequestKey); 
					myVerifiableAgentName = (VerifiableAgentName)myJasAgentName;
					myTrustLevel = myVerifiableAgentName.getLevel();
					myPrincipal = myVerifiableAgentName.getKerbPrincipal();
					// mySecSppt is built only here, in one of the two secure branches. Every keyed
					// check and every secure directory call depends on it.
					mySecSppt = new AbleSecuritySupport(myKeyPair, myVerifiableAgentName, myJasVerifiableNamingService, logger, trace);
					if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"Just got a VerifiableAgentName using an AbleSecureKey. Principal = <"+myPrincipal+">;  level = <" + ((VerifiableAgentName)myJasAgentName).getLevel() +">.");
					}
				else
					{
					// If there is no Principal for this agent, reject the attempt.
					String lclPrincipal = "";
					// A blank principal such as "  " is rejected before the naming service is
					// called.
					if (myPrincipal.trim().length() == 0) 
						{
						AbleException ex = new AbleException(AblePlatform.NlsMsg("SecOn_DefaultAgentHasNoPrincipal"));
						throw ex;		
						}
					else
						{
						lclPrincipal = myPrincipal;
						}
					myJasAgentName = myJasVerifiableNamingService.createAgentName(myKeyPair.getPublic(),myPrincipal,myAgentNameUniqueID);
					myVerifiableAgentName = (VerifiableAgentName)myJasAgentName;
					myTrustLevel = myVerifiableAgentName.getLevel();
					mySecSppt = new AbleSecuritySupport(myKeyPair, myVerifiableAgentName, myJasVerifiableNamingService, logger, trace);
					if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"AblePlatformDefaultAgent obtained a VerifiableAgentName. Principal is = <" + myPrincipal + ">.");
					}
				}
			else
				{
				// Without security, a restarted agent builds its name locally from
				// myAgentNameUniqueID instead of asking the naming service, so the name is derived
				// from the saved ID.
				if (myRestartedFromPersistence)
					myJasAgentName = new AcrAgentName(myAgentNameUniqueID);
				else
					myJasAgentName = myJasAgentNamingService.createAgentName();

				if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"AblePlatformDefaultAgent obtained a (nonverifiable) AgentName.");
				}
			}
		catch (NamingException theNamingException)
		    {
		   	// Both kinds of naming error are logged and wrapped under one message key, with the
		   	// original kept as the cause.
		   	logException(lclM,theNamingException);
		    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_ExceptionGettingGUID"),theNamingException);
		    throw ex;
		    }
		catch (NamingFailure theNamingFailure)
		    {
		   	logException(lclM,theNamingFailure);
		    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_ExceptionGettingGUID"),theNamingFailure);
		    throw ex;
		    }
		}

    /****************************************************************************
     * Create a new AgentDescription and load it with the agent's name, public
     * key, ABLE attributes and user attributes.
     **************************************************************************/
	protected void getAndSetAgentDescription() throws AbleException
		{
		final String lclM = "getAndSetAgentDescription()";
		// The name and public key are loaded first, then the ABLE attributes, then the user
		// attributes last. A user attribute with the same key as an ABLE one therefore overwrites
		// it in the description.
		getNewAgentDescription();
		loadAgentDescriptionWithAgentName();	
		loadAgentDescriptionWithPublicKey();
		loadAgentDescriptionWithAbleAttributes();
		loadAgentDescriptionWithUserAttributes();
		}

    /****************************************************************************
     * Create a new, empty AgentDescription from the Agent Directory Service.
     **************************************************************************/
	protected void getNewAgentDescription() throws AbleException
		{
		final String lclM = "getNewAgentDescription()";
		// A new description is created each time, so values from an earlier build are not carried
		// over.
		myJasAgentDescription = myJasAgentDirectoryService.createAgentDescription();
		}

    /****************************************************************************
     * This method sets only the agent's JAS agent name.
     **************************************************************************/
	protected void loadAgentDescriptionWithAgentName() throws AbleException
		{
		final String lclM = "loadAgentDescriptionWithAgentName()";
		myJasAgentDescription.setAgentName(myJasAgentName);
		}

    /****************************************************************************
     * In secure mode, this method sets the agent's public key.
     **************************************************************************/
	protected void loadAgentDescriptionWithPublicKey()
		{
		final String lclM = "loadAgentDescriptionWithPublicKey()";
		// This runs only in secure mode and relies on the key pair made in the constructor.
		if (Able.Preferences.isSecure())
			((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-public-key",myKeyPair.getPublic());
		}

    /****************************************************************************
     * This method sets all the agent's AgentDescription with Able level attributes.
     **************************************************************************/
	protected void loadAgentDescriptionWithAbleAttributes() throws AbleException
		{
		// All values are copied at this moment. Later changes to the summary, type, vendor,
		// version, movable flag or autonomy level are not republished, because
		// updateAgentDescription refreshes only the status and last-update entries.
		final String lclM = "loadAgentDescriptionWithAbleAttributes()";
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-autonomy-level",new Integer(agentAutonomyLevel));
		((JasBean)myJasAgentDescription).set("javax.agent.agent-display-name",getName());
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-description",getComment());
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-movable",new Boolean(agentMovable));
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-last-update",getAgentLastUpdate());
		// RMI address, host and name of this remote agent.
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-rmi-address",getAgentAddr());
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-rmi-host",getAgentHost());
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-rmi-name",getAgentName());
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-status",getAgentStatus());
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-summary",agentSummary);
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-type",agentType);
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-vendor",agentVendor);
		((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-version",agentVersion);

		if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"ABLE platform default agent AgentDescription: \n"+ myJasAgentDescription);
		}

    /****************************************************************************
     * This method sets all the agent's AgentDescription with user-defined attributes.
     **************************************************************************/
	protected void loadAgentDescriptionWithUserAttributes() throws AbleException
		{
		final String lclM = "loadAgentDescriptionWithUserAttributes()";
		// Non-String keys fail the cast with ClassCastException. An empty table adds nothing.
		Enumeration lclKeys = myJasAgentAttributes.keys();
		while (lclKeys.hasMoreElements())
			{
			String lclKey = (String)lclKeys.nextElement();
			((JasBean)myJasAgentDescription).set(lclKey,myJasAgentAttributes.get(lclKey));
			}
		}

    /****************************************************************************
     * Bootstrapping step: Get the message transport services from the
     * transport system and use the first one.
     **************************************************************************/
	protected void getAndSetTransportServices() throws AbleException
		{
		final String lclM = "getAndSetTransportServices()";

		// Get the message transport services.
		MessageTransportService[] lclAvailableMessageTransportServices = null;
		try
			{
			// A failure here is rethrown with the transport failure's own localized message, not a
			// message key.
			lclAvailableMessageTransportServices = myJasTransportSystem.getMessageTransportServices();
			}
		catch (TransportFailure theTransportFailure)
		    {
		   	logException(lclM,theTransportFailure);
		    AbleException ex = new AbleException(theTransportFailure.getLocalizedMessage(),theTransportFailure);
		    throw ex;
		    }

		// An empty array is an error. Otherwise index 0 is used, whatever the other entries offer.
		if (lclAvailableMessageTransportServices.length == 0)
			{
			logger.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("Ex_APDA_NoMessageTransportService"));
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_NoMessageTransportService"));
			throw ex;
			}

		// arbitrary choice of message transport service (choose the first one)
		if (trace.isLogging()) 
			for (int i=0;i<lclAvailableMessageTransportServices.length; i++)
				trace.text(Able.TRC_HIGH,this,lclM,"mts: " + i + " : " + lclAvailableMessageTransportServices[i]);
		
		// All locators and every message sent by this agent go through this one service.
		myJasMessageTransportService = lclAvailableMessageTransportServices[0];
		}

	/*****************************************************************************
	 * Add a locator for each user-supplied inbox, or for the receiveMessage()
	 * method if there are none. The first locator becomes the default locator.
	 *****************************************************************************/
	protected void loadAgentDescriptionWithBaseLocators() throws AbleException
		{
		final String lclM = "loadAgentDescriptionWithBaseLocators()";
		Locator lclLocator = null;
		Object[] lclProtocolMethod = null;
		// When inboxes are configured, the built-in receiveMessage method is not bound at all. The
		// first inbox's locator becomes the default, so its address also becomes the RMI bind
		// name.
		if (!myAgentInboxes.isEmpty())
			{
			for (int i=0; i<myAgentInboxes.size(); i++)
				{
				lclProtocolMethod = (Object[])myAgentInboxes.elementAt(i);
				// The casts follow the Object[] layout from addAgentInbox: a protocol String at
				// [0] and an AbleUserDefinedFunction at [1]. Any other layout throws
				// ClassCastException here.
				lclLocator = createLocatorAndBindToMethod((String)lclProtocolMethod[0],(AbleUserDefinedFunction)lclProtocolMethod[1]);
				myJasAgentDescription.addLocator(lclLocator);
				if (i == 0) myJasDefaultLocator = lclLocator;
				}
			}
		else
			{
			// If no user-defined inboxes have been configured, bind to the base ABLE method.
			lclLocator = createLocatorAndBindToMethod("",myReceiveMessageMethod);
			// The empty protocol string marks the locator of the built-in receiveMessage method.
			myJasAgentDescription.addLocator(lclLocator);
			myJasDefaultLocator = lclLocator;
			}
		}
		
	/*****************************************************************************
	 * Create a local locator and a message receiver bound to it that passes
	 * received messages to the given function.
	 *****************************************************************************/
	protected Locator createLocatorAndBindToMethod(String theProtocol, AbleUserDefinedFunction theUserDefinedFunction) throws AbleException
		{
		final String lclM = "createLocatorAndBindToMethod(String, AbleUserDefinedFunction)";
		MessageReceiver lclMessageReceiver = null;
		Locator lclLocator = null;

		// Every locator this agent makes, including the ABLE locator, is created on the same pool
		// port taken from preferences.
		String lclPort = AblePlatform.Preferences.portOfLocalAgentPool();
		try
			{
			lclLocator = myJasMessageTransportService.newLocalLocator(lclPort);
			if (trace.isLogging()) trace.text(Able.TRC_LOW,this,lclM,"Obtained Locator for port <"+ lclPort + ">: " + lclLocator);
			}
		catch (TransportFailure theTransportFailure)
			{
			logException(lclM,theTransportFailure);
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_NoRmiLocator"),theTransportFailure);
			throw ex;
			}

		try
			{
			lclMessageReceiver = myJasMessageTransportService.newMessageReceiver();
			}
		catch (TransportFailure theTransportFailure)
			{
			logException(lclM,theTransportFailure);
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_NoMessageReceiver"),theTransportFailure);
			throw ex;
			}
		// The listener routes messages back to this agent with the given protocol and function. It
		// is attached before the receiver is bound to the locator.
		try
			{
			// Make this the very agent that will receive messages.
			lclMessageReceiver.addMessageListener(new AbleJasMessageListener(this,theProtocol,theUserDefinedFunction));
			}
		catch (TransportFailure theTransportFailure)
			{
			logException(lclM,theTransportFailure);
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotAddSelfAsMessageListener"),theTransportFailure);
			throw ex;
			}

		try
			{
		 	// Both kinds of binding failure map to one message key.
		 	lclMessageReceiver.bindToLocalLocator(lclLocator);
		 	}
		catch (NotLocatableException theNotLocatableException)
		    {
		   	logException(lclM,theNotLocatableException);
		    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotBindReceiverToLocator"),theNotLocatableException);
		    throw ex;
		    }
		catch (TransportFailure theTransportFailure)
			{
			logException(lclM,theTransportFailure);
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotBindReceiverToLocator"),theTransportFailure);
			throw ex;
		    }
		
		// Record the protocol in the Locator.
		
		((JasBean)lclLocator).set("com.ibm.able.platform.able-locator-protocol",theProtocol);
		
		// The protocol property is already set when the caller adds this locator to the
		// description.
		return(lclLocator);
		}
		
    /****************************************************************************
     * Add the ABLE locator, which affords direct access to the agent's remote
     * object, to the AgentDescription.
     **************************************************************************/
	protected void loadAgentDescriptionWithAbleLocator() throws AbleException
		{
		final String lclM = "loadAgentDescriptionWithAbleLocator()";
		String lclPort = AblePlatform.Preferences.portOfLocalAgentPool();
		try
			{
			// No message receiver is bound to this locator; what it carries is the remote stub.
			myJasAbleLocator = myJasMessageTransportService.newLocalLocator(lclPort);
 			}
		catch (TransportFailure theTransportFailure)
			{
			logException(lclM,theTransportFailure);
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_NoAbleLocator"),theTransportFailure);
			throw ex;
			}

		// Set the type to be "com.ibm.able.platform.able-direct-locator". This is a direct
		// locator that is managed by ABLE.

		myJasAbleLocator.setType("com.ibm.able.platform.able-direct-locator");
		((JasBean)myJasAbleLocator).set("com.ibm.able.platform.able-direct-object",super.myRemoteStub);

 		// This locator is added after the base locators, so it never becomes the default locator.
 		myJasAgentDescription.addLocator(myJasAbleLocator);
		}
		
    /****************************************************************************
     * Register with the JAS Directory if the flag is set.
	 ***************************************************************************/
	protected void maybeRegisterWithAgentDirectoryService(boolean theRegisterFlag) throws AbleException
		{
		final String lclM = "maybeRegisterWithAgentDirectoryService(boolean)";
		if (theRegisterFlag)
		    {
		    try
		        {
			    if (Able.Preferences.isSecure())
					{
					// A fresh key is generated for each secure directory call.
					AbleSecureKey lclSecureKey = mySecSppt.generateKey();
					myJasVerifiableDirectoryService.register(myJasAgentDescription,lclSecureKey);
					}
				else
					{
					myJasAgentDirectoryService.register(myJasAgentDescription);
					}
				// This is reached only if register returns. On any failure the flag stays false,
				// and later updates and deregistration are skipped.
				agentIsRegistered = true;
			    }
		    catch (AlreadyRegisteredException theAlreadyRegisteredException)
		        {
		       	logException(lclM,theAlreadyRegisteredException);
		        AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotRegisterWithADS"),theAlreadyRegisteredException);
		        throw ex;
		        }
		    catch (DirectoryFailure theDirectoryFailure)
		        {
		       	logException(lclM,theDirectoryFailure);
		        AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotRegisterWithADS"),theDirectoryFailure);
		        throw ex;
		        }
		    catch (NamingException theNamingException)
			    {
			   	logException(lclM,theNamingException);
			    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotRegisterWithADS"),theNamingException);
			    throw ex;
			    }
		    }
		}

    /****************************************************************************
     * Deregister from the JAS Directory.
     **************************************************************************/
	protected void maybeDeregisterWithAgentDirectoryService() throws AbleException
		{
		final String lclM = "maybeDeregisterWithAgentDirectoryService()";
		if (agentIsRegistered)
		    {
		    try
		        {
				if (Able.Preferences.isSecure())
					{
					AbleSecureKey lclSecureKey = mySecSppt.generateKey();
					myJasVerifiableDirectoryService.deregister(myJasAgentDescription,lclSecureKey);
					}
				else
					{
					myJasAgentDirectoryService.deregister(myJasAgentDescription);
					}
				// The flag is cleared only after a successful deregister. A NotRegisteredException
				// is logged but not rethrown, and it leaves the flag true.
				agentIsRegistered = false;
			    }
		    catch (NotRegisteredException theNotRegisteredException)
		        {
		       	logException(lclM,theNotRegisteredException);
		        }
		    catch (DirectoryFailure theDirectoryFailure)
		        {
		       	logException(lclM,theDirectoryFailure);
		        AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotDeregisterFromADS"),theDirectoryFailure);
		        throw ex;
		        }
		    catch (NamingException theNamingException)
			    {
			   	logException(lclM,theNamingException);
			    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotDeregisterFromADS"),theNamingException);
			    throw ex;
			    }
		    }
		}

    /****************************************************************************
     * Update the registration with the JAS Directory.
     **************************************************************************/
	protected void updateDescriptionWithAgentDirectoryService() throws AbleException
		{
		final String lclM = "updateDescriptionWithAgentDirectoryService()";
		if (agentIsRegistered)
		    {
		    try
		        {
		        // The timestamp moves forward before modify is attempted, even if modify then
		        // fails.
		        setAgentLastUpdate();
				((JasBean)myJasAgentDescription).set("com.ibm.able.platform.agent-last-update",getAgentLastUpdate());
				if (Able.Preferences.isSecure())
					{
					AbleSecureKey lclSecureKey = mySecSppt.generateKey();
					myJasVerifiableDirectoryService.modify(myJasAgentDescription,lclSecureKey);
					}
				else
					{
					myJasAgentDirectoryService.modify(myJasAgentDescription);
					}
			    }
		    catch (NotRegisteredException theNotRegisteredException)
		        {
		       	logException(lclM,theNotRegisteredException);
		        AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotUpdateDescriptionWithADS"),theNotRegisteredException);
		        throw ex;
		        }
		    catch (DirectoryFailure theDirectoryFailure)
		        {
		       	logException(lclM,theDirectoryFailure);
		        AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotUpdateDescriptionWithADS"),theDirectoryFailure);
		        throw ex;
		        }
		    catch (NamingException theNamingException)
			    {
			   	logException(lclM,theNamingException);
			    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotUpdateDescriptionWithADS"),theNamingException);
			    throw ex;
			    }
		    }
		}
	
    /****************************************************************************
     * Bind with the Java RMI Directory at the default locator's address if the
     * flag is set.
	 ***************************************************************************/
	protected void maybeRebindToRmi(boolean theBindToRmiFlag) throws AbleException
		{
		final String lclM = "maybeRebindToRmi(boolean)";
		if (theBindToRmiFlag)
		    {
			// The default locator's address is used as the RMI URL. It must already be set, which
			// loadAgentDescriptionWithBaseLocators does earlier in _init2.
			String lclRmiBindAddr = myJasDefaultLocator.getAddress();
		    try
		        {
		        // Naming.rebind replaces any object already bound under that name instead of
		        // failing.
		        Naming.rebind(lclRmiBindAddr,this);
		        // The flag is set only after the rebind succeeds, so maybeUnbindFromRmi acts only
		        // on a binding this agent made.
		        agentIsBoundToRmi = true;
				if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"ABLE platform default agent (re)bound to RMI Naming at <" + lclRmiBindAddr + ">.");
		    	}
			catch (java.net.MalformedURLException theMalformedURLException)
				{
				String lclMsg = Able.NlsMsg("EX_NAMING_REBIND", new Object[]{lclRmiBindAddr,""});
				logger.text(Able.MSG_ERROR,this,lclM,lclMsg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,lclM,theMalformedURLException);
				throw new AbleException(new StringBuffer().append(clsNm()).append(".").append(lclM).append("(): ").append(lclMsg).toString(), theMalformedURLException);
				}
			catch (java.rmi.RemoteException theRemoteException)
				{
				String lclMsg = Able.NlsMsg("EX_NAMING_REBIND", new Object[]{lclRmiBindAddr,""});
				logger.text(Able.MSG_ERROR,this,lclM,lclMsg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,lclM,theRemoteException);
				throw new AbleException(new StringBuffer().append(clsNm()).append(".").append(lclM).append("(): ").append(lclMsg).toString(), theRemoteException);
				}
		    }
		}

    /****************************************************************************
     * UnBind from the Java RMI Directory.
	 ***************************************************************************/
	protected void maybeUnbindFromRmi() throws AbleException
		{
		final String lclM = "maybeUnbindFromRmi()";
		if (agentIsBoundToRmi)
		    {
		    // This is the same address as the bind, as long as the default locator has not changed
		    // since.
		    String lclRmiBindAddr = myJasDefaultLocator.getAddress();
			try
				{
				Naming.unbind(lclRmiBindAddr);
				agentIsBoundToRmi = false;
				if (trace.isLogging()) trace.text(Able.TRC_HIGH,this,lclM,"ABLE platform default agent <" + lclRmiBindAddr + "> unbound from RMI Naming.");
				}
			catch(java.rmi.NotBoundException theNotBoundException)
				{
				// A binding that is already gone is only traced. agentIsBoundToRmi stays true in
				// that case.
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,lclM,theNotBoundException);
				}
			catch(java.net.MalformedURLException theMalformedURLException)
				{
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,lclM,theMalformedURLException);
				throw new AbleException(new StringBuffer().append(clsNm()).append(".").append(lclM).append("(): ").toString(), theMalformedURLException);
				}
			catch (java.rmi.RemoteException theRemoteException)
				{
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,lclM,theRemoteException);
				throw new AbleException(new StringBuffer().append(clsNm()).append(".").append(lclM).append("(): ").toString(), theRemoteException);
				}
		    }
		}
	
	//**************************************
	// Agent search methods
	//**************************************

    /****************************************************************************
     * Say we want to find an agent named "Joe" in the ADS. Make the following call:
     * lookUpAgent(AgentDescription.AGENT_DISPLAY_NAME,"Joe");
     * This will return an array of all that match the name "Joe".
     **************************************************************************/
	protected AgentDescription[] lookUpAgent(String theSearchAttribute, Object theSearchValue) throws AbleException
		{
		final String lclM = "lookUpAgent(String,Object)";
		AgentDescription lclSearchAgentDescription = null;
	 	AgentDescription[] lclResultAgentDescription = null;
		// This builds a template with one attribute, and the directory returns whatever matches
		// it. These searches use the plain directory service even in secure mode.
		lclSearchAgentDescription = myJasAgentDirectoryService.createAgentDescription();
		((JasBean)lclSearchAgentDescription).set(theSearchAttribute,theSearchValue);

		try
			{
		 	lclResultAgentDescription = myJasAgentDirectoryService.search(lclSearchAgentDescription);
		 	}
		catch (SearchException theSearchException)
		    {
			logException(lclM,theSearchException);
		    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_ErrorSearchingADS"),theSearchException);
		    throw ex;
			}
		catch (DirectoryFailure theDirectoryFailure)
		    {
		   	logException(lclM,theDirectoryFailure);
		    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_ErrorSearchingADS"),theDirectoryFailure);
		    throw ex;
			}
		return(lclResultAgentDescription);
		}
		
    /****************************************************************************
     * Search the ADS for agents matching all the given attributes and values.
     **************************************************************************/
	protected AgentDescription[] lookUpAgent(Hashtable theSearchAttributesAndValues) throws AbleException
		{
		final String lclM = "lookUpAgent(Hashtable)";
		AgentDescription lclSearchAgentDescription = null;
	 	AgentDescription[] lclResultAgentDescription = null;

		lclSearchAgentDescription = myJasAgentDirectoryService.createAgentDescription();
		// Every entry goes into one template, so results must match all of them. Keys must be
		// Strings. An empty table gives a template with no attributes.
		Enumeration lclKeys = theSearchAttributesAndValues.keys();
		while (lclKeys.hasMoreElements())
			{
			String lclKey = (String)lclKeys.nextElement();
			((JasBean)lclSearchAgentDescription).set(lclKey,theSearchAttributesAndValues.get(lclKey));
			}
		try
			{
		 	lclResultAgentDescription = myJasAgentDirectoryService.search(lclSearchAgentDescription);
		 	}
		catch (SearchException theSearchException)
		    {
		   	logException(lclM,theSearchException);
		    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_ErrorSearchingADS"),theSearchException);
		    throw ex;
			}
		catch (DirectoryFailure theDirectoryFailure)
		    {
		   	logException(lclM,theDirectoryFailure);
		    AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_ErrorSearchingADS"),theDirectoryFailure);
		    throw ex;
			}
		return(lclResultAgentDescription);
		}

    //**************************************
    // Miscellaneous methods
    //**************************************

    /**************************************************************************
    * Log an exception and trace it if tracing is on.
    **************************************************************************/
	protected void logException(String theMethodName, Exception theException)
	    {
		// The localized message is always logged, and it may be null. The full stack goes to the
		// trace only when tracing is on.
		logger.text(Able.MSG_ERROR,this,theMethodName,theException.getLocalizedMessage());
		if (trace.isLogging()) trace.exception(Able.TRC_LOW,this,theMethodName,theException);
	    }
	
    /**************************************************************************
    * Look up this agent's receiveMessage(TransportMessage) method and cache
    * it as the default receive message function.
    **************************************************************************/
	private void setReceiveMessageMethod() throws AbleException
		{
		final String lclM = "setReceiveMessageMethod()";
		Class lclClass = getClass();
		Method lclReceiveMessageMethod = null;
		try
		    {
			// getMethod searches the public methods of the runtime class, so a subclass's public
			// override of receiveMessage(TransportMessage) is the one that gets bound.
			lclReceiveMessageMethod = lclClass.getMethod("receiveMessage", new Class[]{javax.agent.TransportMessage.class});
		    }
		catch (NoSuchMethodException theNoSuchMethodException)
		    {
		    logger.text(Able.MSG_ERROR,this,lclM,theNoSuchMethodException.getLocalizedMessage());
		    trace.exception(Able.TRC_LOW,this,lclM,theNoSuchMethodException);
			AbleException ex = new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotSentReceiveMethod"),theNoSuchMethodException);
			throw ex;
		    }
		// cache this method so it need not be created again.
		myReceiveMessageMethod = new AbleUserDefinedFunction("receiveMessage", this, lclReceiveMessageMethod);
		return;
		}

    /**************************************************************************
    * Get the content of the transport message as an object.
    **************************************************************************/
	protected Object getTransportMessageContent(TransportMessage theTransportMessage) throws AbleException
		{
		final String lclM = "getTransportMessageContent(TransportMessage)";
		AcrPayload lclPayload = null;
		AclMessage lclMessage = null;
		AcrNode lclContent = null;
		Object lclObject = null;

		// The payload must be an AcrPayload and its message an AclMessage. Anything else throws
		// ClassCastException here rather than returning null.
		lclPayload = (AcrPayload)theTransportMessage.getPayload();
		// Each missing level is logged and returns null.
		if (lclPayload == null)
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_NoPayload"));
			return(null);
			}
			
		lclMessage = (AclMessage)lclPayload.getMessage();
		if (lclMessage == null)
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_PayloadHasNoAclMsg"));
			return(null);
			}
			
		lclContent = lclMessage.getContent();
		if (lclContent == null)
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_AclMsgHasNoContent"));
			return(null);
			}
			
		// AcrString and AcrObject content is unwrapped. Any other node type is logged and returned
		// as the node itself.
		if (lclContent instanceof AcrString)
			{
			lclObject = ((AcrString)lclContent).getString();
			}
		else if (lclContent instanceof AcrObject)
			{
			lclObject = ((AcrObject)lclContent).getObject();
			}
		else
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_UnsupportedContentType"));
			lclObject = lclContent;
			}
		if (trace.isLogging()) trace.text(Able.TRC_LOW,this,lclM,"Transport Message's payload's ACL Message's content is: \n" + lclObject);
		return(lclObject);
		}
		
    /**************************************************************************
    * Get the content of the transport message as an object, reading the
    * payload's properties directly.
    **************************************************************************/
	protected Object getTransportMessageContent2(TransportMessage theTransportMessage) throws AbleException
		{
		final String lclM = "getTransportMessageContent2(TransportMessage)";
		Payload lclPayload = null;
		JasBean lclJasContent = null;
		JasBean lclAclContent = null;
		Object lclContent = null;
		Object lclObject = null;

		lclPayload = theTransportMessage.getPayload();
		if (lclPayload == null)
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_NoPayload"));
			return(null);
			}
			
		// The payload is read as a JasBean by key, so no ACR casts are needed. A missing key or a
		// null value at any level returns null, each with its own log message.
		if (((JasBean)lclPayload).containsKey("jas.acr.node"))
			lclJasContent = (JasBean)((JasBean)lclPayload).get("jas.acr.node");
		else
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_PayloadHasNoAcrNode"));
			return(null);
			}

		if (lclJasContent == null)
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_PayloadHasNoAclMsg"));
			return(null);
			}
			
		if (lclJasContent.containsKey("org.fipa.acl.content"))
			lclAclContent = (JasBean)lclJasContent.get("org.fipa.acl.content");
		else
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_AcrNodeHasNoFipaAclContent"));
			return(null);
			}

		if (lclAclContent == null)
			{
			Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_AcrNodeHasNoContent"));
			return(null);
			}
			
		// If both keys are present, the object entry is used in preference to the string entry.
		if (lclAclContent.containsKey("jas.acr.object"))
			{
			lclContent = lclAclContent.get("jas.acr.object");
			if (lclContent == null)
				{
				Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_AclContentHasNoObjectContent"));
				return(null);
				}
			else lclObject = lclContent;
			}
		else if (lclAclContent.containsKey("jas.acr.string"))
			{
			lclContent = lclAclContent.get("jas.acr.string");
			if (lclContent == null)
				{
				Able.MessageLog.text(Able.MSG_ERROR,this,lclM,AblePlatform.NlsMsg("InvalidMsg_AclContentHasNoStringContent"));
				return(null);
				}
			else lclObject = lclContent;
			}
		else
			{
			// Unsupported content is logged at a different level from the other failures here, and
			// the raw content bean is returned.
			Able.MessageLog.text(Able.MSG_WARNING,this,lclM,AblePlatform.NlsMsg("InvalidMsg_UnsupportedContentType"));
			lclObject = lclAclContent;
			}
		return(lclObject);
		}

	/*****************************************************************************
	 * In secure mode, an AbleSecureKey used when requesting the agent name.
	 * Set it here.
	 *****************************************************************************/
	public void setRequestKey(AbleSecureKey theRequestKey)
		{
		// This takes effect only if it is set before the agent name is requested, because
		// getAndSetAgentNames reads it once.
		myRequestKey = theRequestKey;
		}

    /****************************************************************************
     * Create an AblePlatformDefaultAgent and have it init.
     **************************************************************************/
	public static void main(String[] args) throws AbleException
		{
		try
			{
			if (Able.TraceLog.isLogging()) { Able.TraceLog.text(Able.TRC_HIGH,"com.ibm.able.platform.AblePlatformDefaultAgent","main","Creating ABLE Platform default agent."); }

			AblePlatformDefaultAgent lclAgent = new AblePlatformDefaultAgent();
			
			if (Able.TraceLog.isLogging()) { Able.TraceLog.text(Able.TRC_HIGH,"com.ibm.able.platform.AblePlatformDefaultAgent","main","Initing ABLE Platform default agent."); }

			// _init is called directly, which skips the secure-mode refusal that init() applies.
			lclAgent._init();			
			}
        catch (Exception theException)
            {
        	Able.MessageLog.text(Able.MSG_ERROR,"com.ibm.able.platform.AblePlatformDefaultAgent","main",theException.getLocalizedMessage());
        	Able.TraceLog.exception(Able.TRC_LOW,"com.ibm.able.platform.AblePlatformDefaultAgent","main",theException);
			// The exception is rethrown with only its toString text; the original is not attached
			// as the cause.
			throw new AbleException(theException.toString());
            }
		}

	/*****************************************************************************
	 * Represent this agent as a String.  The subclasses should override
	 * this as needed.
	 *****************************************************************************/
	public String toString()
		{
		String lclPrf = "";
		String lclStr = "";
		String lclCls = getClass().getName();
		
		// The prefix is IndentLevel spaces. IndentLevel is raised by 2 around super.toString, so
		// nested output indents further. For example, at level 4 this agent's lines get 4 spaces
		// and anything built inside sees level 6.
		for (int i=0;i<Able.IndentLevel;i++) lclPrf = lclPrf + " ";
		Able.IndentLevel += 2;		
		lclStr = lclStr + super.toString() + "\n";										
		lclStr = lclStr + lclPrf + lclCls + "------------------------------\n";						
		lclStr = lclStr + lclPrf + "  Name       : \t" + name + "\n";							
		lclStr = lclStr + lclPrf + "  Comment    : \t" + comment + "\n";			
		lclStr = lclStr + lclPrf + "--End " + lclCls + "------------------------------\n";			
		Able.IndentLevel -= 2;		
		return(lclStr);
		}
		
    /*************************************************************************
    * Get the Copyright for this class
    *************************************************************************/
    public static String Copyright() { return ("(C) Copyright Example Vendor Inc. 1999, 2003."); }
}
