package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.AbleRemoteDefaultAgent;
import com.ibm.able.AbleState;
import com.ibm.able.AbleUserDefinedFunction;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.security.KeyPair;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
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

/**
 * ABLE platform default agent.  Can be used as the basis for more complex agents, or used
 * for resident agents for an ABLE agent pool.
 */

public class AblePlatformDefaultAgent extends AbleRemoteDefaultAgent implements 
    AblePlatformAgent, MessageListener, Serializable
{
    /**
     * Instances serialised with a different value fail to deserialise, so keep this fixed while
     * persisted agents must be restored.
     */
    static final long serialVersionUID = 2002080100000000001L;
    
    private String myAgentNameUniqueID =  null; // Initial UniqueID for a JasAgentName
    /**
     * True makes non-secure naming build an AcrAgentName from myAgentNameUniqueID instead of
     * asking the naming service.
     */
    private boolean myRestartedFromPersistence = false;
    
    // Definition of default agent autonomy, as well
    // as agent capability fields and methods:

    private int agentAutonomyLevel = 3;

    protected Date agentLastUpdate = new Date();
    protected String agentStatus = "Initialized";
    protected AbleMessageContainer agentSummary = 
        new AbleMessageContainer("--No summary available--");
    protected String agentType = "-Other-";
    protected String agentVendor = "";
    protected String agentVersion = "";
    protected boolean agentToAutoRegister = true;
    protected boolean agentToBindToRmi = false;
    protected boolean agentMovable = false;
    protected Hashtable myJasAgentAttributes = new Hashtable();
    protected Vector myAgentInboxes = new Vector();
    protected String myPrincipal = "";
    
    protected ServiceRoot myJasServiceRoot = null;
    protected AgentDirectoryService myJasAgentDirectoryService = null;
    protected VerifiableAgentDirectoryService myJasVerifiableDirectoryService = null;
    protected AgentNamingService myJasAgentNamingService = null;
    protected VerifiableAgentNamingService myJasVerifiableNamingService = null;
    protected TransportSystem myJasTransportSystem = null;
    
    protected AgentName myJasAgentName = null;
    protected VerifiableAgentName myVerifiableAgentName = null;
    protected String myTrustLevel = "";
    protected AgentDescription myJasAgentDescription = null;
    protected MessageTransportService myJasMessageTransportService = null;
    protected Locator myJasDefaultLocator = null;
    protected Locator myJasAbleLocator = null;
    protected AbleUserDefinedFunction myReceiveMessageMethod = null;
    protected KeyPair myKeyPair = null;
    protected AbleSecureKey myRequestKey = null;

    /**
     * Not serialised. It is null after a restore until getAndSetAgentNames rebuilds it in secure
     * mode.
     */
    protected transient AbleSecuritySupport mySecSppt = null;

    /**
     * Set only after a successful register. It gates all modify and deregister calls.
     */
    private boolean agentIsRegistered = false;
    private boolean agentIsBoundToRmi = false;

    protected AgentLoggingService myAgentLoggingService = null;
    
    /**
     * Maps capability key to its AbleAgentCapability.
     */
    protected Map myCapabilities = new HashMap();
    /**
     * Holds keys of myCapabilities without duplicates; verifyCapabilities checks both.
     */
    protected Vector myCapabilityOrder = new Vector();

    /**
     * Each preset maps capability key to Integer level. High, medium and low must cover every
     * capability key. The custom preset holds the last custom levels.
     */
    protected Map myHighCapabilityAutonomyLevels = new HashMap();
    protected Map myMediumCapabilityAutonomyLevels = new HashMap();
    protected Map myLowCapabilityAutonomyLevels = new HashMap();
    protected Map myCustomCapabilityAutonomyLevels = new HashMap();
    
    // Cache the Class objects for various items.
    
    static Class      transportMessageClass;

    // Additional (AgentDescription attribute) information:
    
    public int getAgentAutonomyLevel() throws AbleException {
        return agentAutonomyLevel;
    }    

    public void setAgentAutonomyLevel(int level, AbleSecureKey key) throws AbleException {
        String methodName = "setAgentAutonomyLevel(int, AbleSecureKey)";
        verifyKey(key, methodName);
        authorizeCapabilityChangeRequest(key);
        setAgentAutonomyLevel(level);
    }

    /**
     * Levels are 0 custom, 1 high, 2 medium, 3 low. Each level applies its preset map to the
     * capabilities without resaving the custom preset. An unchanged level returns before any
     * preset is reapplied, so capability levels that drifted from the preset stay as they are. Any
     * other value throws before the field changes. The description attribute and directory entry
     * are refreshed only once a description exists, that is, after getAndSetAgentDescription.
     */
    private void setAgentAutonomyLevel(int agentAutonomyLevel) throws AbleException {
        String methodName = "setAgentAutonomyLevel(int)";
        
        // Change capability levels to match presets
        if (this.agentAutonomyLevel == agentAutonomyLevel)
            return;
        
        switch (agentAutonomyLevel) {
        case 0:
            this.agentAutonomyLevel = agentAutonomyLevel;
            updateCapabilitiesWithMap(myCustomCapabilityAutonomyLevels, false);
            break;
        case 1:
            this.agentAutonomyLevel = agentAutonomyLevel;
            updateCapabilitiesWithMap(myHighCapabilityAutonomyLevels, false);
            break;
        case 2:
            this.agentAutonomyLevel = agentAutonomyLevel;
            updateCapabilitiesWithMap(myMediumCapabilityAutonomyLevels, false);
            break;
        case 3:
            this.agentAutonomyLevel = agentAutonomyLevel;
            updateCapabilitiesWithMap(myLowCapabilityAutonomyLevels, false);
            break;
        default:
            throw new AbleException(
                AblePlatform.NlsMsg("UnableToSetAutonomyLevel", 
                new Object[]{Integer.toString(agentAutonomyLevel)}));
        }
        // Update description, if it exists yet:
        if (myJasAgentDescription != null) {
            // Update Agent description and register if necessary:
            myJasAgentDescription.set("com.ibm.able.platform.agent-autonomy-level", 
                new Integer(agentAutonomyLevel));
            updateDescriptionWithAgentDirectoryService();
        }
    }

    private Date setAgentLastUpdate() {
        agentLastUpdate = new Date();
        return agentLastUpdate;
    }

    public Date getAgentLastUpdate() throws AbleException {
        return agentLastUpdate;
    }


    public String getAgentStatus() throws AbleException {
        // Status is derived from the AbleState of getState(); the agentStatus field is not read
        // here.
        return AbleState.State(getState());
    }



    public void setAgentSummary(AbleMessageContainer agentSummary) {
        this.agentSummary = agentSummary;
    }

    public AbleMessageContainer getAgentSummary() throws AbleException {
        return agentSummary;
    }


    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getAgentType() throws AbleException {
        return agentType;
    }


    public void setAgentVendor(String agentVendor) {
        this.agentVendor = agentVendor;
    }

    public String getAgentVendor() throws AbleException {
        return agentVendor;
    }


    public void setAgentVersion(String agentVersion) {
        this.agentVersion = agentVersion;
    }

    public String getAgentVersion() throws AbleException {
        return agentVersion;
    }


    public void setAgentToAutoRegister(boolean agentToAutoRegister) {
        this.agentToAutoRegister = agentToAutoRegister;
    }

    public boolean isAgentToAutoRegister() throws AbleException {
        return agentToAutoRegister;
    }


    public void setAgentToBindToRmi(boolean agentToBindToRmi) {
        this.agentToBindToRmi = agentToBindToRmi;
    }

    public boolean isAgentToBindToRmi() throws AbleException {
        return agentToBindToRmi;
    }


    public void setAgentMovable(boolean agentMovable) {
        this.agentMovable = agentMovable;
    }

    public boolean isAgentMovable() throws AbleException {
        return agentMovable;
    }

    public void addJasAgentAttribute(String attributeName, Object attributeValue) {
        myJasAgentAttributes.put(attributeName, attributeValue);
    }

    public void removeJasAgentAttribute(String attributeName) {
        myJasAgentAttributes.remove(attributeName);
    }

    public Hashtable getJasAgentAttributes() throws AbleException {
        // The clone is shallow. The returned table can be changed freely, but its values are
        // shared with the agent.
        return (Hashtable) myJasAgentAttributes.clone();
    }

    public String getJasAgentName() throws AbleException {
        return myJasAgentName != null ? myJasAgentName.toString() : null;
    }
    
    public AgentName getPlatformAgentName() throws AbleException {
        return myJasAgentName;
    }

    public Vector getAgentInboxes() {
        // The clone is shallow: the inbox arrays themselves are shared with the agent.
        return (Vector) myAgentInboxes.clone();
    }

    /**
     * Each inbox is an Object[] whose [0] is the String protocol and [1] an
     * AbleUserDefinedFunction; loadAgentDescriptionWithBaseLocators casts to these types. Inboxes
     * are read during init, so changes take effect at the next init.
     */
    public void addAgentInbox(Object[] inbox) {
        myAgentInboxes.add(inbox);
    }

    /**
     * Vector.remove compares with equals, which for arrays is identity. The same Object[] instance
     * passed to addAgentInbox must be passed here.
     */
    public void removeAgentInbox(Object[] inbox) {
        myAgentInboxes.remove(inbox);
    }
    
    public void removeAgentInboxes() {
        myAgentInboxes.removeAllElements();
    }

    public void setPrincipal(String principal) {
        myPrincipal = principal;
    }

    public String getPrincipal() {
        return myPrincipal;
    }

    /**
     * Constructor.
     * @throws RemoteException thrown if there are remote problems.
     * @throws AbleException thrown if there are other problems.
     */
    
    public AblePlatformDefaultAgent() throws RemoteException, AbleException {
        super();
        ctorHelper();
    }

    /**
     * Constructor.
     * @throws RemoteException thrown if there are remote problems.
     * @throws AbleException thrown if there are other problems.
     */
    
    public AblePlatformDefaultAgent(String agentName) throws RemoteException, AbleException {
        super(agentName);
        ctorHelper();
    }

    /**
     * Constructor.
     * @throws RemoteException thrown if there are remote problems.
     * @throws AbleException thrown if there are other problems.
     */
    
    public AblePlatformDefaultAgent(String agentName, String comment)
    throws RemoteException, AbleException {
        super(agentName, comment);
        ctorHelper();
    }

    /**
     * Helper ctor code: do initial processing
     * @throws AbleException thrown in case of problems.
     */
    
    private void ctorHelper() throws AbleException {
          
        // Runs during construction, before preInit, so the default receive method exists when base
        // locators are built.
        setReceiveMessageMethod();

          // If security is on, generate keypair.
        
        if (Able.Preferences.isSecure()) {
            // The key pair is made only if security is on at construction time. The secure naming
            // path and loadAgentDescriptionWithPublicKey both use myKeyPair.getPublic().
            myKeyPair = AblePlatform.generateKeyPair();
        }

    }

    /**
     * Do necessary processing before agent instance has started.  Get all required Jas 
     * services, and get and set agent name.
     * @throws AbleException thrown if there are problems.
     */
    
    public void preInit() throws AbleException {
        // Services are fetched only while no service root is held. The second branch covers a root
        // that exists without a name yet. Once both are set, calling preInit again does nothing.
        if (myJasServiceRoot == null) {
            getAndValidateServiceRoot();
            getAndSetAgentNames();
        }
        else if (myJasAgentName == null) {
            getAndSetAgentNames();
        }

    }

    /**
     * Do necessary processing before a persisted agent instance has restarted.  Get all
     * required Jas services, get and set agent name, and deregister any old directory entry.
     * @throws AbleException thrown if there are problems.
     */
    
    public void preInit(String pstName) throws AbleException {
        // Keep the name around for later:
        myAgentNameUniqueID = pstName;
        // The UID and restart flag must be set before preInit(). That way, in non-secure mode,
        // getAndSetAgentNames builds the name from this UID instead of asking the naming service
        // for a new one.
        myRestartedFromPersistence = true;
        preInit();

        // Always deregister the agent, even if we are not (currently) in Able.Preferences.isSecure()
        try {
            // Removes any directory entry left under the same name by the previous run.
            // NotRegisteredException means there was none and is ignored; any other failure aborts
            // the restart. The secure branch relies on mySecSppt, which getAndSetAgentNames
            // creates.
            AgentDescription tempDescription = myJasAgentDirectoryService.createAgentDescription();
            tempDescription.setAgentName(myJasAgentName);
            if (Able.Preferences.isSecure()) {
                AbleSecureKey key = mySecSppt.generateKey();
                myJasVerifiableDirectoryService.deregister(tempDescription, key);
            }
            else
                myJasAgentDirectoryService.deregister(tempDescription);
        }
        catch (NotRegisteredException noactionerr) {}
        catch (Exception dirfailure) {
            throw new AbleException(
                AblePlatform.NlsMsg("UnableToDeregisterInPreinit", 
                new Object[]{dirfailure.getLocalizedMessage()}));
        }
        
    }

    /**
     * Set the UID field prior to preInit(), to get
     * the GUID into the JAS AgentName.
     * 
     * @throws AbleException
     */
    
    public void setAgentNameUniqueID(String myAgentNameUniqueID) throws AbleException {
        // The first value wins. The UID is ignored once one is set or a verifiable name exists, so
        // it must be set before preInit().
        if (this.myAgentNameUniqueID != null || this.myVerifiableAgentName != null)
        return;
        this.myAgentNameUniqueID = myAgentNameUniqueID;
    }
    
    public void setRestartedFromPersistence(boolean myRestartedFromPersistence)
    throws AbleException {
        this.myRestartedFromPersistence = myRestartedFromPersistence;
    }

    /**
     * Initialize this agent.  Use all default values for required information not
     * supplied.
     * @param key A secure key.  If Security mode is on, the key must represent a caller
     * with appropriate security credentials.  Otherwise, there will be a security exception.
     * @throws AbleException thrown if there are problems.
     * @throws NamingException thrown if there are naming problems.
     */
    
    public void initializeAgent(AbleSecureKey key) throws AbleException, NamingException {
        String methodName = "initializeAgent(AbleSecureKey)";
        // In secure mode the key must verify and carry a trust level allowed for this method name;
        // in non-secure mode the key is not used. The other key-taking lifecycle methods below
        // apply the same two checks.
        if (Able.Preferences.isSecure()) {
            mySecSppt.verifyKey(key);
            mySecSppt.verifyTrustLevel(key, methodName);
        }
        _init();

    }

    /**
     * Initialize this agent.
     * @param initArg The agent-specific initialization argument.  Subclasses should
     * use this argument to set the initial state of this agent.
     * @param key A secure key.  If Security mode is on, the key must represent a caller
     * with appropriate security credentials.  Otherwise, there will be a security exception.
     * @throws AbleException thrown if there are problems.
     * @throws NamingException thrown if there are naming problems.
     */
    
    public void initializeAgent(Object initArg, AbleSecureKey key) throws AbleException, NamingException {
        String methodName = "initializeAgent(AbleSecureKey,Object)";
        if (Able.Preferences.isSecure()) {
            mySecSppt.verifyKey(key);
            mySecSppt.verifyTrustLevel(key, methodName);
        }
        _init(initArg);

    }

    /**
     * Quit this agent.
     * @param key A secure key  If Security mode is on, the key must represent a caller
     * with appropriate security credentials.  Otherwise, there will be a security exception.
     * @throws AbleException thrown if there are problems.
     * @throws NamingException thrown if there are naming problems.
     */

    public void quitAgent(AbleSecureKey key) throws AbleException, NamingException {
        String methodName = "quitAgent(AbleSecureKey)";
        if (Able.Preferences.isSecure()) {
            mySecSppt.verifyKey(key);
            mySecSppt.verifyTrustLevel(key, methodName);
        }

        _quitAll();

    }

    /**
     * Suspend this agent.
     * @param key A secure key  If Security mode is on, the key must represent a caller
     * with appropriate security credentials.  Otherwise, there will be a security exception.
     * @throws AbleException thrown if there are problems.
     * @throws NamingException thrown if there are naming problems.
     */

    public void suspendAgent(AbleSecureKey key) throws AbleException, NamingException {
        String methodName = "suspendAgent(AbleSecureKey)";
        if (Able.Preferences.isSecure()) {
            mySecSppt.verifyKey(key);
            mySecSppt.verifyTrustLevel(key, methodName);
        }
        _suspendAll();

    }

    /**
     * Resume a suspended agent.
     * @param key A secure key  If Security mode is on, the key must represent a caller
     * with appropriate security credentials.  Otherwise, there will be a security exception.
     * @throws AbleException thrown if there are problems.
     * @throws NamingException thrown if there are naming problems.
     */

    public void resumeAgent(AbleSecureKey key) throws AbleException, NamingException {
        String methodName = "resumeAgent(AbleSecureKey)";
        if (Able.Preferences.isSecure()) {
            mySecSppt.verifyKey(key);
            mySecSppt.verifyTrustLevel(key, methodName);
        }
        _resumeAll();

    }

    /**
     * Reset this agent.
     * @param key A secure key  If Security mode is on, the key must represent a caller
     * with appropriate security credentials.  Otherwise, there will be a security exception.
     * @throws AbleException thrown if there are problems.
     * @throws NamingException thrown if there are naming problems.
     */

    public void resetAgent(AbleSecureKey key) throws AbleException, NamingException {
        String methodName = "resetAgent(AbleSecureKey)";
        if (Able.Preferences.isSecure()) {
            mySecSppt.verifyKey(key);
            mySecSppt.verifyTrustLevel(key, methodName);
        }
        _reset();

    }

    /**
     * Get the agent description.
     */

    public AgentDescription getAgentDescription() {
        return myJasAgentDescription;
    }

    /**
     * Process an incoming transport message.  Called from receiver object.
     * @param transportMessage The incoming JAS transport message.
     */

    public void receiveMessage(TransportMessage transportMessage) {
        // Errors from process() are logged and not rethrown, so the transport's listener never
        // sees them. This method is found by reflection in setReceiveMessageMethod and serves as
        // the default inbox method, so its name and signature must not change.
        String methodName = "receiveMessage(TransportMessage)";
        try {
            process(transportMessage);
        }
        catch (AbleException agerr) {
            logException(methodName, agerr);
        }
    }

    /**
     * Initialize this agent.
     * @throws AbleException thrown if there are problems.
     */
    
    public void init() throws AbleException {
        String methodName = "init()";
        // In secure mode the keyless lifecycle methods only log SecOn_UseNotPermitted and return
        // without acting. Callers must use the AbleSecureKey variants instead.
        if (Able.Preferences.isSecure()) {
            final String msg = AblePlatform.NlsMsg("SecOn_UseNotPermitted");
            Able.MessageLog.text(4L, this, methodName, msg);
            return;
        }
        _init();

    }

    /**
     * Initialize this agent.
     * @param initArg The agent-specific initialization argument.  Subclasses should
     * use this argument to set the initial state of this agent.
     * @throws AbleException thrown if there are problems.
     */
    
    public void init(Object initArg) throws AbleException {
        String methodName = "init(Object)";
        if (Able.Preferences.isSecure()) {
            final String msg = AblePlatform.NlsMsg("SecOn_UseNotPermitted");
            Able.MessageLog.text(4L, this, methodName, msg);
            return;
        }
        _init(initArg);

    }

    /**
     * Reset this agent.
     * @throws AbleException thrown if there are problems.
     */
    
    public void reset() throws AbleException {
        String methodName = "reset()";
        if (Able.Preferences.isSecure()) {
            final String msg = AblePlatform.NlsMsg("SecOn_UseNotPermitted");
            Able.MessageLog.text(4L, this, methodName, msg);
            return;
        }
        _reset();

    }

    /**
     * Process an incoming message.  This method merely logs the incoming message
     * and returns it.
     * @param message The incoming message.
     * @throws AbleException thrown if there are problems.
     */
    
    public Object process(Object message) throws AbleException {
        // The default handler only traces the message and returns it unchanged.
        if (trace.isLogging()) {
            trace.text(262144L, this, "process(Object)",  
                "ABLE platform default agent processing message: " + "\n" + message);
        }
        return message;
    }

    /**
     * Quit this agent.  Sets AbleState value to QUIT.
     * @throws AbleException thrown if there are problems.
     */
    
    public void quitAll() throws AbleException {
        String methodName = "quitAll()";
        if (Able.Preferences.isSecure()) {
            final String msg = AblePlatform.NlsMsg("SecOn_UseNotPermitted");
            Able.MessageLog.text(4L, this, methodName, msg);
            return;
        }
        _quitAll();
      
    }

    /**
     * Suspend this agent.
     * @throws AbleException thrown if there are problems.
     */
    
    public void suspendAll() throws AbleException {
        String methodName = "suspendAll()";
        if (Able.Preferences.isSecure()) {
            final String msg = AblePlatform.NlsMsg("SecOn_UseNotPermitted");
            Able.MessageLog.text(4L, this, methodName, msg);
            return;
        }
        _suspendAll();

    }

    /**
     * Resume a suspended agent.
     * @throws AbleException thrown if there are problems.
     */
    
    public void resumeAll() throws AbleException {
        String methodName = "resumeAll()";
        if (Able.Preferences.isSecure()) {
            final String msg = AblePlatform.NlsMsg("SecOn_UseNotPermitted");
            Able.MessageLog.text(4L, this, methodName, msg);
            return;
        }
        _resumeAll();

    }

    /**
     * Perform agent initialization.
     * @throws AbleException thrown if there are other representation problems.
     */
    
    protected void _init() throws AbleException {
        // _init2 registers the agent and sets up locators before the superclass init. The
        // description is refreshed afterwards so the directory shows the state that super.init()
        // produced. Capabilities are handled last, once the service root needed for the logging
        // service exists.
        _init2();
        super.init();
        updateAgentDescription();
        initCommonCode(null);
    }

    /**
     * Perform agent initialization.
     * This version takes only an argument object
     * @throws AbleException Exceptions from parsing arguments.
     * @throws AbleException as appropriate.
     */
    
    protected void _init(Object initArg) throws AbleException {
        _init2();
        super.init(initArg);
        updateAgentDescription();
        initCommonCode(initArg);
    }

    /**
     * Perform agent initialization.
     * @throws AbleException thrown if there are other representation problems.
     */
    
    private void _init2() throws AbleException {
        String methodName = "_init2()";
        
        // Order matters. Naming needs the services fetched by preInit, and the description needs
        // the name. Locators need the transport service. Registration should carry the locators.
        // RMI binding uses the default locator's address. The final update does nothing unless
        // registration succeeded.
        preInit();

        // Do basic setup: get and set various agent descriptor bits:
        
        getAndSetAgentDescription();
        getAndSetTransportServices();
        loadAgentDescriptionWithBaseLocators();
        loadAgentDescriptionWithAbleLocator();
        maybeRegisterWithAgentDirectoryService(agentToAutoRegister);
        maybeRebindToRmi(agentToBindToRmi);
        updateAgentDescription();
        
    }

    /**
     * Perform agent reset.
     * @throws AbleException thrown if there are other representation problems.
     */
    
    protected void _reset() throws AbleException {
        String methodName = "_reset()";

        super.reset();
        updateAgentDescription();
    }

    /**
     * Perform agent quitting.
     */
    
    protected void _quitAll() {
        String methodName = "_quitAll()";

        // Cancel agent's logs, if any:
        
        if (myAgentLoggingService != null) {
            // Logs are removed first, while myJasAgentName and mySecSppt are still set. Failures
            // here are only logged, so quitting continues.
            AbleSecureKey key = null;
            try {
                if (Able.Preferences.isSecure()) {
                    key = mySecSppt.generateKey();
                }
                myAgentLoggingService.removeAgentLogs(myJasAgentName, key);
            }
            catch (NamingException logerr) {
                logException(methodName, logerr);
            }
            catch (AgentLoggingException logerr) {
                logException(methodName, logerr);
            }
        }
        
        // One try covers all three steps. An AbleException from any step skips the steps after it
        // and is only logged.
        try {
            super.quitAll();
            maybeDeregisterWithAgentDirectoryService();
            maybeUnbindFromRmi();
        }
        catch (AbleException quiterr) {
            logException(methodName, quiterr);
        }

        // Close the agent's naming conversation, if necessary:

        if (Able.Preferences.isSecure()) {
            // In secure mode the naming conversation is closed before the agent name is released,
            // each with a fresh key.
            try {
                myJasVerifiableNamingService.closeConversation(myPrincipal, 
                    mySecSppt.generateKey());
                myJasVerifiableNamingService.releaseAgentName(mySecSppt.generateKey());
            }
            catch (NamingException logerr) {
                logException(methodName, logerr);
            }
        }
        
        // Release agent bits:
        
        myJasServiceRoot = null;
        // After this, the attribute table and inbox vector are null, so methods that read or add
        // to them throw NullPointerException. mySecSppt is left in place. The final state code is
        // set only after everything is released.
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
        state.setState(1020);
        
    }

    /**
     * Perform agent suspension.
     * Most subclasses won't need to implement this.
     */
    
    protected void _suspendAll() throws AbleException {
        String methodName = "_suspendAll()";

        // Update the state, etc:
        
        super.suspendAll();
        updateAgentDescription();
    }

    /**
     * Perform agent resumption.
     * Most subclasses won't need to implement this.
     */
    
    protected void _resumeAll() throws AbleException {
        String methodName = "_resumeAll()";

        // Update the state, etc:
        
        super.resumeAll();
        updateAgentDescription();
    }

    /**
     * Update agent description and directory service.
     */
    
    private void updateAgentDescription() throws AbleException {
        // Only a registered agent has a directory entry to refresh. The status comes from the
        // current AbleState.
        if (agentIsRegistered) {
            
            // Update Agent description and directory service entry.
            
            myJasAgentDescription.set("com.ibm.able.platform.agent-status", getAgentStatus());
            updateDescriptionWithAgentDirectoryService();
        }
    }
    
    /**
     * Get and validate service root, and get relevant services from it.  The service
     * root is mainly used to get the AgentNamingService from which we get the agentName.
     * @throws AbleException thrown if problems.
     */
    
    protected void getAndValidateServiceRoot() throws AbleException {
        String methodName = "getAndValidateServiceRoot()";

        // Get the service root and then the naming service

        myJasServiceRoot = AblePlatform.getServiceRoot(null);
        if (trace.isLogging()) {
            trace.text(1048576L, this, methodName,  
                "ABLE platform default agent obtained ServiceRoot <" + 
                myJasServiceRoot + ">.");
        }
        // The naming service is checked first because agent names come from it. Each missing
        // service is logged and thrown as UnableToObtainService with that service's name.
        myJasAgentNamingService = myJasServiceRoot.getAgentNamingService();
        if (myJasAgentNamingService == null) {
            logger.text(4L, this, methodName, 
                 AblePlatform.NlsMsg("UnableToObtainService",
                    new Object[]{"AgentNamingService"}));
            throw new AbleException(
                 AblePlatform.NlsMsg("UnableToObtainService",
                     new Object[]{"AgentNamingService"}));
        }

        // Get the directory service, the transport system, and the verifiable name services.

        myJasAgentDirectoryService = myJasServiceRoot.getAgentDirectoryService();
        if (myJasAgentDirectoryService == null) {
            logger.text(4L, this, methodName, 
                 AblePlatform.NlsMsg("UnableToObtainService", 
                     new Object[]{"AgentDirectoryService"}));
            throw new AbleException(
                 AblePlatform.NlsMsg("UnableToObtainService",
                     new Object[]{"AgentDirectoryService"}));
        }
        myJasTransportSystem = myJasServiceRoot.getTransportSystem();
        if (myJasTransportSystem == null) {
            logger.text(4L, this, methodName, 
                 AblePlatform.NlsMsg("UnableToObtainService",
                     new Object[]{"TransportSystem"}));
            throw new AbleException(AblePlatform.NlsMsg("UnableToObtainService",
                     new Object[]{"TransportSystem"}));
        }
        if (Able.Preferences.isSecure()) {
            // In secure mode the services must implement the verifiable interfaces; a plain
            // service makes these casts throw ClassCastException.
            myJasVerifiableNamingService = (VerifiableAgentNamingService) myJasAgentNamingService;
            myJasVerifiableDirectoryService = 
                (VerifiableAgentDirectoryService) myJasAgentDirectoryService;
        }
    }

    /**
     * Do initial processing before agent instance has started.  Get the agent name and
     * key.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void getAndSetAgentNames() throws AbleException {
        String methodName = "getAndSetAgentNames()";
    
        // Get names (and keys):
        
        try {
            if (Able.Preferences.isSecure()) {
                // If we have a request key, use it to make our name, and
                // assign our Principal string from it.
                if (myRequestKey != null) {
                    // With a request key, the principal is taken from the issued name and replaces
                    // any principal set before. mySecSppt is created only in the two secure
                    // branches, and every later secure operation needs it.
                    myJasAgentName = myJasVerifiableNamingService.createAgentName(
                        myKeyPair.getPublic(), myPrincipal, myAgentNameUniqueID, myRequestKey);
                    myVerifiableAgentName = (VerifiableAgentName) myJasAgentName;
                    myTrustLevel = myVerifiableAgentName.getLevel();
                    myPrincipal = myVerifiableAgentName.getKerbPrincipal();
                    mySecSppt = new AbleSecuritySupport(myKeyPair, myVerifiableAgentName, 
                        myJasVerifiableNamingService, logger, trace);
                    if (trace.isLogging()) {
                        trace.text(1048576L, this, methodName,
                           "Just got a VerifiableAgentName using an AbleSecureKey. " + 
                           "Principal = <" + myPrincipal + ">;  level = <" + 
                           myVerifiableAgentName.getLevel() + ">.");
                    }
                }
                // No key, so there should be a supplied principal.
                else {
                    String null_string = "";
                    // Without a request key a principal is required. An empty or all-whitespace
                    // principal is rejected.
                    if (myPrincipal.trim().length() == 0) {
                        // A principal is required, so throw an exception if there is none.
                        throw new AbleException(
                            AblePlatform.NlsMsg("SecOn_DefaultAgentHasNoPrincipal"));
                    }
                    else {
                        myJasAgentName = myJasVerifiableNamingService.createAgentName(
                            myKeyPair.getPublic(), myPrincipal, myAgentNameUniqueID);
                        myVerifiableAgentName = (VerifiableAgentName) myJasAgentName;
                        myTrustLevel = myVerifiableAgentName.getLevel();
                        mySecSppt = new AbleSecuritySupport(myKeyPair, myVerifiableAgentName, 
                            myJasVerifiableNamingService, logger, trace);
                        if (trace.isLogging()) {
                            trace.text(1048576L, this, methodName,
                               "AblePlatformDefaultAgent obtained a VerifiableAgentName. " +
                               "Principal is = <" + myPrincipal + ">.");
                        }
                    }
                }
            }
            else {
                // If we are being restarted from persistence, use the supplied UID now to create
                // the agentName.
                if (myRestartedFromPersistence)
                    myJasAgentName = new AcrAgentName(myAgentNameUniqueID);
                else
                    myJasAgentName = myJasAgentNamingService.createAgentName();
                if (trace.isLogging()) {
                    trace.text(1048576L, this, methodName,
                       "AblePlatformDefaultAgent obtained a (nonverifiable) AgentName.");
                }
            }
        }  
        catch (NamingException agenterr) {
            // Both naming exception types become the same AbleException, with the cause kept.
            logException(methodName, agenterr);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_ExceptionGettingGUID"), agenterr);
        }
        catch (NamingFailure agenterr1) {
            logException(methodName, agenterr1);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_ExceptionGettingGUID"), agenterr1);
        }
        
    }

    /**
     * Get basic agent description for this agent.  Fill in Able-related extra fields.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void getAndSetAgentDescription() throws AbleException {
        String methodName = "getAndSetAgentDescription()";

        // A fresh description is created on every call, so locators and attributes from an earlier
        // init are not carried over. User attributes are applied after the ABLE attributes.
        getNewAgentDescription();
        loadAgentDescriptionWithAgentName();
        loadAgentDescriptionWithPublicKey();
        loadAgentDescriptionWithAbleAttributes();
        loadAgentDescriptionWithUserAttributes();        
    }

    /**
     * Get a new agent description for this agent.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void getNewAgentDescription() throws AbleException {
        String methodName = "getNewAgentDescription()";

        myJasAgentDescription = myJasAgentDirectoryService.createAgentDescription();        
    }

    /**
     * Load JAS agent description with agent name.
     */
    
    protected void loadAgentDescriptionWithAgentName() throws AbleException {
        String methodName = "loadAgentDescriptionWithAgentName()";
        // The name must be on the description before registration, since registration sends this
        // description.
        myJasAgentDescription.setAgentName(myJasAgentName);        
    }

    /**
     * Load JAS agent description with public key.
     */
    
    protected void loadAgentDescriptionWithPublicKey() {
        String methodName = "loadAgentDescriptionWithPublicKey()";
        if (Able.Preferences.isSecure()) {
            // Published only in secure mode, using the key pair made at construction.
            myJasAgentDescription.set("com.ibm.able.platform.agent-public-key", myKeyPair.getPublic());
        }
    }

    /**
     * Load JAS agent description with ABLE-specific attributes.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void loadAgentDescriptionWithAbleAttributes() throws AbleException {
        String methodName = "loadAgentDescriptionWithAbleAttributes()";

        // Get agent pool information:
        
        String poolName = AblePlatform.Preferences.aliasOfLocalAgentPool();
        // The local pool alias must resolve to a configured pool, because its IP address is read
        // straight from it.
        String poolIPAddr = AblePlatform.Preferences.getAgentPool(poolName).getIpAddress();
        
        // Add Able info to the description:
        
        myJasAgentDescription.set("com.ibm.able.platform.agent-autonomy-level", 
            new Integer(agentAutonomyLevel));
        myJasAgentDescription.set("javax.agent.agent-display-name", getName());
        myJasAgentDescription.set("com.ibm.able.platform.agent-description", getComment());
        myJasAgentDescription.set("com.ibm.able.platform.agent-movable", 
            new Boolean(agentMovable));

        // Mobile topology stuff:
        
        myJasAgentDescription.set("com.ibm.able.platform.agent-last-update", getAgentLastUpdate());
        myJasAgentDescription.set("com.ibm.able.platform.agent-rmi-address", getAgentAddr());
        myJasAgentDescription.set("com.ibm.able.platform.agent-rmi-host", getAgentHost());
        myJasAgentDescription.set("com.ibm.able.platform.agent-rmi-name", getAgentName());

        // Other:
        
        myJasAgentDescription.set("com.ibm.able.platform.agent-status", getAgentStatus());
        myJasAgentDescription.set("com.ibm.able.platform.agent-summary", agentSummary);
        myJasAgentDescription.set("com.ibm.able.platform.agent-type", agentType);
        myJasAgentDescription.set("com.ibm.able.platform.agent-vendor", agentVendor);
        myJasAgentDescription.set("com.ibm.able.platform.agent-version", agentVersion);
        myJasAgentDescription.set("com.ibm.able.platform.agent-agent-pool", poolName);
        myJasAgentDescription.set("com.ibm.able.platform.agent-pool-system", poolIPAddr);
        if (trace.isLogging()) {
            trace.text(1048576L, this, methodName,
               "ABLE platform default agent AgentDescription: " + "\n" +
               myJasAgentDescription);
        }
        
    }

    /**
     * Load JAS agent description with user attributes.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void loadAgentDescriptionWithUserAttributes() throws AbleException {
        String methodName = "loadAgentDescriptionWithUserAttributes()";

        // Attribute names must be Strings. addJasAgentAttribute only takes String names, and any
        // other key would throw ClassCastException here.
        Enumeration enEnum = myJasAgentAttributes.keys();
        while (enEnum.hasMoreElements()) {
            String name = (String) (enEnum.nextElement());
            Object value = myJasAgentAttributes.get(name);
            myJasAgentDescription.set(name, value);
        }
    }

    /**
     * Get the JAS message transport service for this agent.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void getAndSetTransportServices() throws AbleException {
        String methodName = "getAndSetTransportServices()";
        Object anException = null;

        // Get the agent messaging service, which is the JAS-standard way for agents to do
        // remote calls.

        MessageTransportService[] mts;
        try {
            mts = myJasTransportSystem.getMessageTransportServices();
        }
        catch (TransportFailure transportfailure) {
            logException(methodName, transportfailure);
            throw new AbleException(transportfailure.getLocalizedMessage(), transportfailure);
        }
        // An empty array is rejected. Otherwise the first service handles all locators and sends,
        // and the others are only traced.
        if (mts.length == 0) {
            logger.text(4L, this, methodName, 
                AblePlatform.NlsMsg("Ex_APDA_NoMessageTransportService"));
            throw new AbleException(
                AblePlatform.NlsMsg("Ex_APDA_NoMessageTransportService"));
        }
        
        // Use the first message transport service.
        if (trace.isLogging()) {
            for (int i = 0; i < mts.length; i++) {
                trace.text(1048576L, this, methodName, 
                   "mts: " + i + " : " + mts[i]);
            }
        }
        myJasMessageTransportService = mts[0];

    }

    /**
     * Load JAS agent description with base locators, if any.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void loadAgentDescriptionWithBaseLocators() throws AbleException {
        String methodName = "loadAgentDescriptionWithBaseLocators()";
        Locator locator = null;

        // If no agent inboxes, we use the default only (with the default receiveMessage() method as the receiver):
        
        if (myAgentInboxes.isEmpty()) {
            locator = createLocatorAndBindToMethod("", myReceiveMessageMethod);
            myJasAgentDescription.addLocator(locator);
            myJasDefaultLocator = locator;
        }
        
        // If we have agent inboxes, use them, but make sure the first one is the default:
        
        else {
            for (int i = 0; i < myAgentInboxes.size(); i++) {
                Object[] temp = (Object[]) myAgentInboxes.elementAt(i);
                locator = createLocatorAndBindToMethod((String) temp[0], 
                    (AbleUserDefinedFunction) temp[1]);
                myJasAgentDescription.addLocator(locator);
                if (i == 0) {
                    myJasDefaultLocator = locator;
                }
            }
        }
    }

    /**
     * Create a new locator, and bind it to a msg rcvr listener with method.
     * @param protocol The Able-specific protocol of the agent inbox.
     * @param method If the message is an ACL message, the incoming msg will be lodged via this method.
     * @return The newly-create locator.
     * @throws AbleException thrown if there are problems.
     */
    
    protected Locator createLocatorAndBindToMethod(String protocol, 
    AbleUserDefinedFunction method) throws AbleException {
        String methodName = "createLocatorAndBindToMethod(String, AbleUserDefinedFunction)";
        Object anException = null;
        Locator locator = null;

        // Get a locator from the JAS messaging service:

        final String port = AblePlatform.Preferences.portOfLocalAgentPool();
        try {
            // Each call makes a new local locator on the local pool's port, plus a new receiver
            // and listener, and binds them together. The protocol is stored on the locator only
            // after binding succeeds.
            locator = myJasMessageTransportService.newLocalLocator(port);
            if (trace.isLogging()) {
                trace.text(262144L, this, methodName, 
                    "Obtained Locator for port <" + port + ">: " + locator);
            }
        }
        catch (TransportFailure anException0) {
            logException(methodName, anException0);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_NoRmiLocator"), 
                (TransportFailure) anException0);
        }
        
        // Register a message receiver with this agent:
        
        MessageReceiver messageReceiver;
        try {
            messageReceiver = myJasMessageTransportService.newMessageReceiver();
        }
        catch (TransportFailure anException0) {
            logException(methodName, anException0);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_NoMessageReceiver"), 
                (TransportFailure) anException0);
        }
        try {
            messageReceiver.addMessageListener(new AbleJasMessageListener(this, protocol, method));
        }
        catch (TransportFailure anException1) {
            logException(methodName, anException1);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotAddSelfAsMessageListener"), 
                (TransportFailure) anException1);
        }
        try {
            messageReceiver.bindToLocalLocator(locator);
        }
        catch (NotLocatableException notLocatable) {
            logException(methodName, notLocatable);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotBindReceiverToLocator"), 
                (NotLocatableException) notLocatable);
        }
        catch (TransportFailure anException2) {
            logException(methodName, anException2);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotBindReceiverToLocator"), 
                (TransportFailure) anException2);
        }

        // Finally, return locator:

        locator.set("com.ibm.able.platform.able-locator-protocol", protocol);
        return locator;
    }

    /**
     * Load JAS agent description with ABLE-specific direct locator, which carries this
     * agent's remote stub.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void loadAgentDescriptionWithAbleLocator() throws AbleException {
        String methodName = "loadAgentDescriptionWithAbleLocator()";

        // Get the locator from our messaging service:
        
        final String port = AblePlatform.Preferences.portOfLocalAgentPool();
        try {
            // This second locator is not bound to any receiver. It only carries the remote stub,
            // so peers can call the agent directly.
            myJasAbleLocator = myJasMessageTransportService.newLocalLocator(port);
        }
        catch (TransportFailure noableLocatorerr) {
            logException(methodName, noableLocatorerr);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_NoAbleLocator"), 
                noableLocatorerr);
        }    
        myJasAbleLocator.setType("com.ibm.able.platform.able-direct-locator");
        myJasAbleLocator.set("com.ibm.able.platform.able-direct-object", myRemoteStub);

        myJasAgentDescription.addLocator(myJasAbleLocator);
    }

    /**
     * Register this agent with the Jas Agent Directory Service.
     * @param agentToAutoRegister Boolean indicating whether or not this agent should register with the ADS.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void maybeRegisterWithAgentDirectoryService(boolean agentToAutoRegister) 
    throws AbleException {
        String methodName = "maybeRegisterWithAgentDirectoryService(boolean)";

        if (agentToAutoRegister) {
            try {
                if (Able.Preferences.isSecure()) {
                    AbleSecureKey key = mySecSppt.generateKey();
                    myJasVerifiableDirectoryService.register(myJasAgentDescription, key);
                }
                else {
                    myJasAgentDirectoryService.register(myJasAgentDescription);
                }
                // The flag is set only after a successful register, and it gates every later
                // modify and deregister. An existing entry under the same name is treated as a
                // failure.
                agentIsRegistered = true;
            }
            catch (AlreadyRegisteredException reregisterr) {
                logException(methodName, reregisterr);
                throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotRegisterWithADS"), 
                    reregisterr);
            }
            catch (DirectoryFailure registerErr) {
                logException(methodName, registerErr);
                throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotRegisterWithADS"), 
                    registerErr);
            }
            catch (NamingException e) {
                logException(methodName, e);
                throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotRegisterWithADS"), 
                    e);
            }
        }
    }

    /**
     * Deregister this agent with the Jas Agent Directory Service.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void maybeDeregisterWithAgentDirectoryService() throws AbleException {
        String methodName = "maybeDeregisterWithAgentDirectoryService()";

        if (agentIsRegistered) {
            try {
                if (Able.Preferences.isSecure()) {
                    AbleSecureKey key = mySecSppt.generateKey();
                    myJasVerifiableDirectoryService.deregister(myJasAgentDescription, key);
                }
                else {
                    myJasAgentDirectoryService.deregister(myJasAgentDescription);
                }
                agentIsRegistered = false;
            }
            catch (NotRegisteredException notregerr) {
                // This exception is not of concern.
                logException(methodName, notregerr);
            }
            catch (DirectoryFailure registerErr) {
                logException(methodName, registerErr);
                throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotDeregisterFromADS"), 
                    registerErr);
            }
            catch (NamingException e) {
                logException(methodName, e);
                throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotDeregisterFromADS"), 
                    e);
            }
        }
    }

    /**
     * Update agents information in the Jas Agent Directory Service.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void updateDescriptionWithAgentDirectoryService() throws AbleException {
        String methodName = "updateDescriptionWithAgentDirectoryService()";

        // An unregistered agent has no entry, so this does nothing for it.
        if (agentIsRegistered) {
            try { 
                // Update the description with the directory service:
                            
                setAgentLastUpdate();
                // The timestamp is refreshed before each modify, so the entry records when it was
                // last pushed.
                myJasAgentDescription.set("com.ibm.able.platform.agent-last-update", getAgentLastUpdate());
                if (Able.Preferences.isSecure()) {
                    AbleSecureKey key = mySecSppt.generateKey();
                    myJasVerifiableDirectoryService.modify(myJasAgentDescription, key);
                }
                else {
                    myJasAgentDirectoryService.modify(myJasAgentDescription);
                }
            }
            catch (NotRegisteredException agentmodiferr) {// Shouldn't happen!
                logException(methodName, agentmodiferr);
                throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotUpdateDescriptionWithADS"), 
                    agentmodiferr);
            }
            catch (DirectoryFailure registerErr) {
                logException(methodName, registerErr);
                throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotUpdateDescriptionWithADS"), 
                    registerErr);
            }
            catch (NamingException e) {
                logException(methodName, e);
                throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotUpdateDescriptionWithADS"), 
                    e);
            }
        }
    }
    
    /**
     * Rebind with RMI, if requested.
     * @param agentToBindToRmi Boolean indicating whether or not this agent should bind to rmi.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void maybeRebindToRmi(boolean agentToBindToRmi) 
    throws AbleException {
        String methodName = "maybeRebindToRmi(boolean)";

        if (agentToBindToRmi) {
            // The default locator's address doubles as the RMI name, so base locators must be
            // loaded first. Naming.rebind replaces any object already bound under that name.
            final String address = myJasDefaultLocator.getAddress();
            try {
                Naming.rebind(address, this);
                agentIsBoundToRmi = true;
                if (trace.isLogging()) {
                    trace.text(1048576L, this, methodName, 
                        "ABLE platform default agent (re)bound to RMI Naming at <" + address + ">.");   
                }
            }
            catch (MalformedURLException e) {
                final String msg = Able.NlsMsg("EX_NAMING_REBIND", 
                new Object[]{address, ""});
                logger.text(4L, this, methodName, msg);
                if (trace.isLogging()) trace.exception(262144L, this, methodName, e);
                throw new AbleException(clsNm() + "." + methodName + 
                    "(): " + msg, e);
            }
            catch (RemoteException e) {
                final String msg = Able.NlsMsg("EX_NAMING_REBIND", 
                new Object[]{address, ""}); 
                logger.text(4L, this, methodName, msg);
                if (trace.isLogging()) trace.exception(262144L, this, methodName, e);
                throw new AbleException(clsNm() + "." + methodName + 
                    "(): " + msg, e);
            }
        }
    }

    /**
     * Unbind from RMI, if necessary.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void maybeUnbindFromRmi() 
    throws AbleException {
        String methodName = "maybeUnbindFromRmi()";

        if (agentIsBoundToRmi) {
            String address = myJasDefaultLocator.getAddress();
            try {
                // Not being bound is only traced. Malformed names and remote failures are thrown.
                Naming.unbind(address);
                agentIsBoundToRmi = false;
                if (trace.isLogging()) {
                    trace.text(1048576L, this, methodName, 
                        "ABLE platform default agent <" + address + ">" +
                        " unbound from RMI Naming.");
                }
            }
            catch (NotBoundException notBoundErr) {
                if (trace.isLogging()) trace.exception(262144L, this, methodName, notBoundErr);
            }
            catch (MalformedURLException mueErr1) {
                if (trace.isLogging()) trace.exception(262144L, this, methodName, mueErr1);
                throw new AbleException(clsNm() + "." + methodName + "(): ", mueErr1);
            }
            catch (RemoteException reErr1) {
                if (trace.isLogging()) trace.exception(262144L, this, methodName, reErr1);
                throw new AbleException(clsNm() + "." + methodName + "(): ", reErr1);
            }
        }
    }

    /**
     * Lookup an agent with String attribute.
     * @param attributeName Name of the attribute of interest. 
     * @param attributeValue The attribute value.
     * @return The array of AgentDescriptions returned by the search.
     * @throws AbleException thrown if there are problems.
     */
    
    protected AgentDescription[] lookUpAgent(String attributeName, Object attributeValue) 
    throws AbleException {
        String methodName = "lookUpAgent(String,Object)";
        Object anException = null;
        AgentDescription[] description = null;


        // Get a system-returned description for starters:
        
        AgentDescription descriptor = myJasAgentDirectoryService.createAgentDescription();
        // The template holds only the given attribute, and the directory service's search decides
        // which descriptions match it.
        descriptor.set(attributeName, attributeValue);

        // Now do the search:
        
        try {
            description = myJasAgentDirectoryService.search(descriptor);
        }
        catch (SearchException anException0) {
            logException(methodName, anException0);
            throw new AbleException(
                AblePlatform.NlsMsg("Ex_APDA_ErrorSearchingADS"), 
                (SearchException) anException0);
        }
        catch (DirectoryFailure anException1) {
            logException(methodName, anException1);
            throw new AbleException(
                AblePlatform.NlsMsg("Ex_APDA_ErrorSearchingADS"), 
                (DirectoryFailure) anException1);
        }
        return description;
    }

    /**
     * Lookup an agent with arbitrary Java agent description attribute.
     * @param attributes Hashtable holding a set of Java agent description 
     * attributes. 
     * @return The array of AgentDescriptions returned by the search.
     * @throws AbleException thrown if there are problems.
     */
    
    protected AgentDescription[] lookUpAgent(Hashtable attributes) 
    throws AbleException {
        String methodName = "lookUpAgent(Hashtable)";
        AgentDescription[] description = null;
        Object anException = null;

        // Get a system-returned description for starters:
        
        AgentDescription descriptor = myJasAgentDirectoryService.createAgentDescription();
        // Keys must be Strings; each key-value pair becomes one attribute of the search template.
        Enumeration attEnum = attributes.keys();
        while (attEnum.hasMoreElements()) {
            String name = (String) attEnum.nextElement();
            Object value = attributes.get(name);
            descriptor.set(name, value);
        }

        // Now do the search:
        
        try {
            description = myJasAgentDirectoryService.search(descriptor);
        }
        catch (SearchException anException0) {
            logException(methodName, anException0);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_ErrorSearchingADS"), 
                (SearchException) anException0);
        }
        catch (DirectoryFailure anException1) {
            logException(methodName, anException1);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_ErrorSearchingADS"), 
                (DirectoryFailure) anException1);
        }
        return description;
    }

    /**
     * Log an exception with the message log, and with the trace log if it is logging.
     * @param methodName Name of the method generating the exception.
     * @param e The exception that is being logged.
     */
    
    protected void logException(String methodName, Exception e) {
        // The message log gets every exception; the full stack trace goes to the trace log only
        // when it is logging.
        logger.text(4L, this, methodName, e.getLocalizedMessage());
        if (trace.isLogging()) trace.exception(262144L, this, methodName, e);
    }

    /**
     * Broadcast a transport message to a vector of recipients, by unicasting to each one.
     * Each element of the vector is itself a vector holding the receiver's Locator and
     * AgentName.
     * @param vecOfAgents Vector of recipients of the msg.
     * @param message The message content to be passed.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void broadcastTransportMessage(Vector vecOfAgents, Object message) 
    throws AbleException {
        String methodName = "broadcastTransportMessage(Vector,Object)";

        // Broadcast will be done via unicasting, since we want to be able to specify recipients via
        // user-defined, JAS locators
            
        for (int i = 0; i < vecOfAgents.size(); i++) {
            // Each element is a Vector of {Locator, AgentName}. Messages go out one at a time from
            // the default locator. A failure stops the loop, and the recipients before it have
            // already been sent to.
            Vector temp = (Vector) vecOfAgents.elementAt(i);
            Locator receiverLocator = (Locator) temp.elementAt(0);
            AgentName agent = (AgentName) temp.elementAt(1);
            sendTransportMessage(myJasDefaultLocator, receiverLocator, agent, message);
        }
    }

    /**
     * Send a message to an agent.
     * Send one simple message to an agent.
     * @param receiverLocator Specifies the recipient's location.
     * @param agentNameTo Name of the recipient agent.  
     * @param message The message content to be passed.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void sendTransportMessage(Locator receiverLocator, AgentName agentNameTo, Object message)
    throws AbleException  {
        String methodName = "sendTransportMessage(Locator,AgentName,Object)";
        // The default locator is used as the sender.
        sendTransportMessage(myJasDefaultLocator, receiverLocator, agentNameTo, message);
    }
    
    /**
     * Send a message to an agent.
     * Send one simple message to an agent.
     * @param senderLocator Specifies the sender's location.
     * @param receiverLocator Specifies the recipient's location.
     * @param agentNameTo Name of the recipient agent.  
     * @param message The message content to be passed.
     * @throws AbleException thrown if there are problems.
     */
    
    protected void sendTransportMessage(Locator senderLocator, Locator receiverLocator, 
    AgentName agentNameTo, Object message) 
    throws AbleException {
        String methodName = "sendTransportMessage(Locator,Locator,AgentName,Object)";

        // First, check the validity of the message service.

        if (myJasMessageTransportService == null) {
            throw new AbleException(
                AblePlatform.NlsMsg("Ex_APDA_CannotSendMsgNoTransportService"));
        }

        // We must have at least one locator with which we can send a message...
            
        if (myJasDefaultLocator == null) {
            throw new AbleException(
                AblePlatform.NlsMsg("Ex_APDA_CannotSendMsgNoLocator"));
        }

        // Build the envelope:
        
        AcrEnvelope envelope = new AcrEnvelope();
        envelope.setReceiver(receiverLocator);
        envelope.setSender(senderLocator);
        envelope.set("com.ibm.able.platform.able-envelope-displayName", getAgentName());
        
        // Add nested envelope:

        envelope.addProperty("com.ibm.able.platform.able-envelope-nestedName",
            new AcrString(getAgentName()));
        if (trace.isLogging()) {
            trace.text(1048576L, this, methodName,
               "Envelope is <" + envelope + ">.");
        }
    
        // Assign the message content:
            
        AclMessage aclMessage = null;
        AblePlatformDefaultAgent InstanceOfAgent = null;
        // If the message is an AclMessage, we rely on the sending agent to have set it up
        // properly.
        
        if (message instanceof AclMessage) {
            // An AclMessage goes out unchanged, so the caller must already have set its sender and
            // receivers. Any other content is wrapped in an inform message from this agent to
            // agentNameTo.
            aclMessage = (AclMessage) message;
        }
        else {
            // We 'narrow' the destination AgentName:
            
            AcrElementHelper helper = AcrElementHelper.newInstance();
            AcrAgentName toAgentName = helper.narrowAgentName(agentNameTo);
            AcrAgentName fromAgentName = helper.narrowAgentName(myJasAgentName);
            
            aclMessage = new AclMessage();
            aclMessage.setPerformative("org.fipa.acl.inform");
            aclMessage.setSender(fromAgentName);
            aclMessage.addReceiver(toAgentName);
            
            // Now, we put appropriate content in it. 

            if (message instanceof String) {
                // Strings travel as string content, and anything else is wrapped in an AcrObject.
                // getTransportMessageContent maps both back the same way.
                aclMessage.setContent((String) message);
            }
            else {
                AcrObject adc = new AcrObject(message);
                aclMessage.setContent(adc);
            }
        }

        // We then start assembling the payload:
        
        AcrPayload payload = new AcrPayload();
        payload.setMessage(aclMessage);
        if (trace.isLogging()) {
            trace.text(1048576L, this, methodName,
               "Envelope is <" + payload + ">.");
        }
    
        // Create the transport message:
        
        final TransportMessage locTransportMessage = 
            myJasMessageTransportService.createTransportMessage();
        locTransportMessage.setEnvelope(envelope);
        locTransportMessage.setPayload(payload);
                
        // Now we have to actually send the message.
        
        try {
            myJasMessageTransportService.sendMessage(locTransportMessage);
        }
        catch (NotLocatableException notlocerr) {
            logException(methodName, notlocerr);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotSendMsgTransportError"), 
                notlocerr);
        }
        catch (TransportFailure anException1) {
            logException(methodName, anException1);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotSendMsgTransportError"), 
                (TransportFailure) anException1);
        }

    }
    
    /**
     * Finds receiveMessage(TransportMessage) on the runtime class with getMethod, which sees
     * public methods only. receiveMessage must stay public with exactly that parameter, or
     * construction fails with Ex_APDA_CannotSentReceiveMethod. The TransportMessage Class is
     * looked up once and cached in a static field shared by all instances.
     */
    private void setReceiveMessageMethod() throws AbleException {
        String methodName = "setReceiveMessageMethod()";

        // Our default method for incoming ACL messages is just this object's receiveMessage().

        // It's a good idea to cache the reflection objects, for sake of speed.
        Class thisAgentClass = getClass();
        Method method = null;
        try {
            method = thisAgentClass.getMethod("receiveMessage",
                new Class[] { transportMessageClass == null ?
                    transportMessageClass = loadClass("javax.agent.TransportMessage") :
                    transportMessageClass } );
        }
        catch (NoSuchMethodException errmeth) {
            logger.text(4L, this, methodName, errmeth.getLocalizedMessage());
            trace.exception(262144L, this, methodName, errmeth);
            throw new AbleException(AblePlatform.NlsMsg("Ex_APDA_CannotSentReceiveMethod"), 
                errmeth);
        }
    	myReceiveMessageMethod = new AbleUserDefinedFunction("receiveMessage", this, method);

    }

    /**
     * Get the content of an incoming transport message.
     * @param inboundMessage An incoming JAS transport message.
     * @return The inbound message's content, or NULL if the content is not as expected.
     * @throws AbleException thrown if there are problems.
     */
    
    protected Object getTransportMessageContent(TransportMessage inboundMessage)
    throws AbleException {
        String methodName = "getTransportMessageContent(TransportMessage)";
        AclMessage aclMessage = null;
        AcrPayload payload = null;
        AcrNode locAcrNode = null;
        Object message = null;

        
        // The payload and message are cast to the Acr types, so a message built another way throws
        // ClassCastException here; getTransportMessageContent2 reads plain JasBean keys instead. A
        // missing payload, message or content is logged and returns null.
        payload = (AcrPayload) inboundMessage.getPayload();
        if (payload == null) {
            Able.MessageLog.text(4L, this, methodName,
                AblePlatform.NlsMsg("InvalidMsg_NoPayload"));
            return null;
        }
        
        aclMessage = (AclMessage) payload.getMessage();
        if (aclMessage == null) {
            Able.MessageLog.text(4L, this, methodName,
                AblePlatform.NlsMsg("InvalidMsg_PayloadHasNoAclMsg"));
            return null;
        }
        
        locAcrNode = aclMessage.getContent();
        if (locAcrNode == null) {
            Able.MessageLog.text(4L, this, methodName,
                AblePlatform.NlsMsg("InvalidMsg_AclMsgHasNoContent"));
            return null;
        }
        
        if (locAcrNode instanceof AcrString) {
            message = ((AcrString) locAcrNode).getString();
        }
        else if (locAcrNode instanceof AcrObject) {
            message = ((AcrObject) locAcrNode).getObject();
        }
        else {
            Able.MessageLog.text(4L, this, methodName,
                AblePlatform.NlsMsg("InvalidMsg_UnsupportedContentType"));
            // An unsupported content node is logged and returned as-is, not as null.
            message = locAcrNode;
        }
        if (trace.isLogging()) {
            trace.text(262144L, this, methodName, 
                "Transport Message's payload's ACL Message's content is: " + "\n" + 
                    message);
        }
        return message;
    }

    /**
     * Get the content of an incoming transport message.
     * USE THIS VERSION!!!
     * @param inboundMessage An incoming JAS transport message.
     * @return The inbound message's content, or NULL if the content is not as expected.
     * @throws AbleException thrown if there are problems.
     */
    
    protected Object getTransportMessageContent2(TransportMessage inboundMessage)
    throws AbleException {
        String methodName = "getTransportMessageContent2(TransportMessage)";
        Payload payload = null;
        Object result = null;

        
        payload = inboundMessage.getPayload();
        if (payload == null) {
            Able.MessageLog.text(4L, this, methodName,
                AblePlatform.NlsMsg("InvalidMsg_NoPayload"));
            return null;
        }
        
        // Content is read only through JasBean keys, with no casts to Acr classes. Object content
        // is checked before string content. A key that is present with a null value is logged and
        // returns null. An unsupported content bean is logged and returned itself.
        if (payload.containsKey("jas.acr.node")) {
        	JasBean node = (JasBean) payload.get("jas.acr.node");
        	if (node == null) {
        		Able.MessageLog.text(4L, this, methodName,
            		AblePlatform.NlsMsg("InvalidMsg_PayloadHasNoAclMsg"));
            	return null;
        	}
        	if (node.containsKey("org.fipa.acl.content")) {
        		JasBean content = (JasBean) node.get("org.fipa.acl.content");
        		if (content == null) {
        			Able.MessageLog.text(4L, this, methodName,
                    	AblePlatform.NlsMsg("InvalidMsg_AcrNodeHasNoContent"));
                	return null;
        		}
        		// We assume here that that content will bear one of base content classes.
        		if (content.containsKey("jas.acr.object")) {
        			Object obj = content.get("jas.acr.object");
        			if (obj == null) {
        				Able.MessageLog.text(4L, this, methodName,
                    		AblePlatform.NlsMsg("InvalidMsg_AclContentHasNoObjectContent"));
                	return null;
            		}
        			return obj;
        		}
        		else if (content.containsKey("jas.acr.string")) {
        			Object string = content.get("jas.acr.string");
        			if (string == null) {
        				Able.MessageLog.text(4L, this, methodName,
                    		AblePlatform.NlsMsg("InvalidMsg_AclContentHasNoStringContent"));
                	return null;
            		}
        			return string;
        		}
        		else {
        			Able.MessageLog.text(2L, this, methodName,
            				AblePlatform.NlsMsg("InvalidMsg_UnsupportedContentType"));
            		result = content;
        		}
        	}
        	else {
        		Able.MessageLog.text(4L, this, methodName,
                	AblePlatform.NlsMsg("InvalidMsg_AcrNodeHasNoFipaAclContent"));
            	return null;
        	}
        }
        else {
        	Able.MessageLog.text(4L, this, methodName,
                AblePlatform.NlsMsg("InvalidMsg_PayloadHasNoAcrNode"));
            return null;
        }

        return result;
    }

    /**
     * Set the requesting admin's key that is being sent along with the migrating agent.
     * This method should NOT be used by anyone but the admin's secure spawn() method.
     */
    
    public void setRequestKey(AbleSecureKey key) {
        // Must be set before preInit(). In secure mode, getAndSetAgentNames uses it to create the
        // verifiable name.
        myRequestKey = key;
    }


    /**
     * Main method for (local) testing.
     * @param args Arguments from command line.
     * @throws AbleException thrown if there are problems.
     */
     
    public static void main(String[] args) throws AbleException {
        String methodName = "main";
        String className = "com.ibm.able.platform.AblePlatformDefaultAgent";
        try {
            if (Able.TraceLog.isLogging()) 
                Able.TraceLog.text(1048576L, className, methodName, 
                    "Creating ABLE Platform default agent.");
            AblePlatformDefaultAgent agent = new AblePlatformDefaultAgent();
            if (Able.TraceLog.isLogging()) 
                Able.TraceLog.text(1048576L, className, methodName, 
                    "Initing ABLE Platform default agent.");
            // Calls _init() directly, so the secure-mode refusal in init() does not apply here.
            agent._init();
        }
        catch (Exception e) {
            Able.MessageLog.text(4L, className, methodName, 
                e.getLocalizedMessage());
            Able.TraceLog.exception(262144L, className, methodName, e);
            throw new AbleException(e.toString());
        }
    }

    /**
     * Return a string describing this object, with a nested
     * indentation (provided is conducive to indentation).
     * 
     * @return A String describing this object.
     */
    public String toString() {

        String in = "";
        String out = "";

        final String me = this.getClass().getName();

        // Indentation is taken from the current global level. The level is raised by 2 while
        // super.toString() runs, so nested output indents further, and is lowered again before
        // returning. Example: at level 0, this object's own lines get no indent and the superclass
        // sees level 2.
        for (int i = 0; i < Able.IndentLevel; i++)
            in += " ";

        Able.IndentLevel += 2;

        out = out + super.toString() + "\n";

        out += in + me + "------------------------------"
            + "\n";
        out += in + "  Name       : \t" + name + "\n";
        out += in + "  Comment    : \t" + comment + "\n";
        out += in + "--End " + me + "------------------------------"
            + "\n";

        Able.IndentLevel -= 2;

        return out;
    }

    private static String Copyright() {
        return "(C) Copyright Example Vendor 1999, 2005.";
    }

    // Platform Capabilities for Agent Autonomy.  These methods are in
    // support of (optional) agent autonomy for extending Able platform
    // agents.  Each capability has an autonomy level, and the agent's
    // autonomy level is either one of the high, medium and low presets,
    // or custom.

    public AbleAgentCapability getCapability(Object capabilityKey) throws AbleException {
        return (AbleAgentCapability)myCapabilities.get(capabilityKey);
    }
    
    public Map getCapabilities() throws AbleException {
        // Returns the live map. Changes act on the agent directly and bypass verifyCapabilities.
        return myCapabilities;
    }

    public void setCapabilityAutonomyLevel(Object capability, int level, AbleSecureKey key) throws AbleException {
        String methodName = "setCapabilityAutonomyLevel";
        
        verifyKey(key, methodName);
        authorizeCapabilityChangeRequest(key);
        // A single-entry change goes through updateCapabilitiesWithMap with saving on. The agent
        // level is recomputed, and the custom preset is refreshed if the agent ends up on custom.
        // An unknown capability key is skipped without error.
        Map locMap = new HashMap();
        locMap.put(capability, new Integer(level));
        updateCapabilitiesWithMap(locMap, true);
    }

    public void setCapabilityAutonomyLevels(Map levels, AbleSecureKey key) throws AbleException {
        String methodName = "setCapabilityAutonomyLevels";
        
        verifyKey(key, methodName);
        authorizeCapabilityChangeRequest(key);

        // Values must be Integers, and unknown capability keys are skipped.
        updateCapabilitiesWithMap(levels, true);
    }

    public Map getCapabilityAutonomyLevels() throws AbleException {
        // Returns the live preset map for the current agent level.
        switch (getAgentAutonomyLevel()) {
        case 0:
            return myCustomCapabilityAutonomyLevels;
        case 1:
            return myHighCapabilityAutonomyLevels;
        case 2:
            return myMediumCapabilityAutonomyLevels;
        case 3:
            return myLowCapabilityAutonomyLevels;
        default:
            return null;
            // No case should come here, ever!
        }
    }

    public AbleMessageContainer getCapabilitySummaryByAgentAutonomyLevel(int level) throws AbleException {
        // Levels outside 0 to 3 give null.
        switch (level) {
        case 0:
            return makeCapabilityAutonomyLevelsSummary(myCustomCapabilityAutonomyLevels);
        case 1:
            return makeCapabilityAutonomyLevelsSummary(myHighCapabilityAutonomyLevels);
        case 2:
            return makeCapabilityAutonomyLevelsSummary(myMediumCapabilityAutonomyLevels);
        case 3:
            return makeCapabilityAutonomyLevelsSummary(myLowCapabilityAutonomyLevels);
        default:
            return null;
            // No case should come here, ever!
        }
    }

    public AbleMessageContainer getCapabilitySummaryByCapabilityAutonomyLevels(Map capabilityAutonomyLevels) throws AbleException {
        // Null means the preset of the current agent level.
        if (capabilityAutonomyLevels == null)
            capabilityAutonomyLevels = getCapabilityAutonomyLevels();
        return makeCapabilityAutonomyLevelsSummary(capabilityAutonomyLevels);
    }

    public Map[] getCapabilityPresets() throws AbleException {
        // The order here is high, medium, low, custom. This differs from the Map[4] init argument,
        // which is capabilities, high, medium, low. The maps are live, not copies.
        Map[] locMaps = new HashMap[] {
            (HashMap)myHighCapabilityAutonomyLevels,
            (HashMap)myMediumCapabilityAutonomyLevels,
            (HashMap)myLowCapabilityAutonomyLevels,
            (HashMap)myCustomCapabilityAutonomyLevels
        };
        return locMaps;
    }
    
    public Vector getCapabilityOrder() throws AbleException {
        // Returns the live vector; entries must be keys of myCapabilities without duplicates, or
        // the next verifyCapabilities throws.
        return myCapabilityOrder;
    }

    /**
     * Validation and caller checks run on the calling thread, so their exceptions reach the
     * caller. Processing runs on a new thread for each call: this method returns before
     * processAnsweredRequest finishes, and nothing that method does is reported back. The method
     * is final, so subclasses customise the three protected hooks instead.
     */
    public final void handleAnsweredRequest(AbleAgentSituationReport situationReport, AbleSecureKey key) throws AbleException {
        String methodName = "handleAnsweredRequest";
        
        validateAnsweredRequest(situationReport);
        authenticateAndAuthorizeCaller(situationReport, key);
        
        // Instead of processing the situation report in the current thread, we make another thread do it.
        Thread locThread = new AnsweredRequestProcessThread_(this, situationReport, this, key);
        locThread.start();
        return;
    }
    
    public Serializable getAboutDataBean() throws AbleException {
        return null;
    }
    
    public void setCustomizerDataBean(Serializable customizerDataBean, AbleSecureKey key) throws AbleException {
        // Subclasses need to do their registry etc. processing in overrides.
    }
    
    public Serializable getCustomizerDataBean() throws AbleException {
        return null;
    }
    
    public String[] getCustomizerInfo() throws AbleException {
        return null;
    }
    
    protected void initCommonCode(Object initArg) throws AbleException {
        String methodName = "initCommonCode(Object)";

        // Common initialization run after every _init() variant.

        // 'If-able' Operations:
        
        if ( !myCapabilities.isEmpty() ) {
            
            // Existing capabilities are verified on every init. They need the logging service,
            // which throws if the service root does not offer it.
            if ( myAgentLoggingService == null )
                getAgentLoggingService("UnableToObtainService", new Object[] {"AgentLoggingService"}, methodName);
            verifyCapabilities();
        }
        
        // Only a Map[] of length 4 is consumed here. Any other init argument is left to the
        // superclass init.
        if ( initArg == null )
            return;

        // Do Actual-Initialization Operations:

        if ( initArg instanceof Map[] && ((Map[])initArg).length == 4 )
            initAgentCapabilities((Map[])initArg);
    }
    
    protected void initAgentCapabilities(Map[] initArgs) throws AbleException {
        String methodName = "initAgentCapabilities(Map[])";

        // Initialize the capabilities and the high, medium and low presets from
        // a Map[4], then verify them.
        
        // 'If-able' Operations:

        if ( !myCapabilities.isEmpty() )
        {
            // The current capabilities are verified before being replaced, so an invalid existing
            // set throws before the new one is applied.
            if ( myAgentLoggingService == null )
                getAgentLoggingService("UnableToObtainService", new Object[] {"AgentLoggingService"}, methodName);
            verifyCapabilities();
        }
        
        if ( initArgs == null )
            return;
        
        // Do Actual-Initialization Operations:

        if ( myAgentLoggingService == null )
            getAgentLoggingService("UnableToObtainService", new Object[] {"AgentLoggingService"}, methodName);

        String locWhy = null;
        
        // Layout: [0] maps capability key to AbleAgentCapability; [1], [2] and [3] are the high,
        // medium and low presets, each mapping key to Integer level. The custom preset is emptied
        // so verifyCapabilities rebuilds it from the new capability levels. Copy failures are
        // logged only when trace logging is on, and verification still runs on whatever was
        // copied.
        if ( initArgs.length == 4 )
        {
            try {
                myCapabilities.clear();
                myCapabilities.putAll(((Map[])initArgs)[0]);
                myHighCapabilityAutonomyLevels.clear();
                myHighCapabilityAutonomyLevels.putAll(((Map[])initArgs)[1]);
                myMediumCapabilityAutonomyLevels.clear();
                myMediumCapabilityAutonomyLevels.putAll(((Map[])initArgs)[2]);
                myLowCapabilityAutonomyLevels.clear();
                myLowCapabilityAutonomyLevels.putAll(((Map[])initArgs)[3]);
                myCustomCapabilityAutonomyLevels.clear();
            } catch (Exception ex) {
                if (Able.TraceLog.isLogging())
                    logger.text(4L, this, methodName, "Error setting capabilites as init args: " + ex);
            }
            verifyCapabilities();
            return;
        }
        else
            locWhy = "AblePlatformDefaultAgent init args are of wrong type.  A java.util.Map[4] is expected.";
        
        AbleMessageContainer locErrMsg = new AbleMessageContainer(locWhy);
        if (Able.TraceLog.isLogging())
            logger.text(4L, this, methodName, locWhy);
        throw new AbleException(locErrMsg, locWhy);
    }
    
    protected void verifyCapabilities() throws AbleException {
        String methodName = "verifyCapabilities";
        
        // Verify that the capability structures are internally consistent:
        // - the capability maps and the capability order are instantiated,
        // - each preset has the capability keys, with Integer values,
        // - myCapabilityOrder only includes keys from myCapabilities, without duplicates.
        
        if ( myCapabilities == null || myHighCapabilityAutonomyLevels == null || 
                myMediumCapabilityAutonomyLevels == null || myLowCapabilityAutonomyLevels == null ||
                myCapabilityOrder == null ) 
            logErrorAndThrow("AESDA_VerifyCapabilitiesFailed", null, methodName, null);

        // Presets may hold extra keys. Only a missing capability key or a non-Integer level fails.
        // The custom preset is not checked here; it is rebuilt whenever its size differs from
        // myCapabilities.
        presetKeysMatchCapabilityKeys(myHighCapabilityAutonomyLevels, "highCapabilityAutonomyLevels");
        presetKeysMatchCapabilityKeys(myMediumCapabilityAutonomyLevels, "mediumCapabilityAutonomyLevels");
        presetKeysMatchCapabilityKeys(myLowCapabilityAutonomyLevels, "lowCapabilityAutonomyLevels");

        // Order entries must be capability keys and may not repeat. The order need not list every
        // capability.
        Vector locTmpCapabilityOrder = new Vector();
        Object locObj = null;
        for ( int i = 0; i < myCapabilityOrder.size(); i++ ) {
            locObj = myCapabilityOrder.get(i);
            if ( !myCapabilities.containsKey(locObj) )
                logErrorAndThrow("AESDA_VerifyCapabilitiesOrderSetWrong", new Object[] {locObj}, methodName, null);
            if ( locTmpCapabilityOrder.contains(locObj) ) {
                String locMsg = "Agent Capability order settings contain a duplicate capability: "+ locObj + ".";
                AbleMessageContainer locErrMsg = new AbleMessageContainer(locMsg);
                if (Able.TraceLog.isLogging())
                    logger.text(4L, this, methodName, locMsg);
                throw new AbleException(locErrMsg, locMsg);
            }
            locTmpCapabilityOrder.add(locObj);
        }
        
        if ( myCustomCapabilityAutonomyLevels.size() != myCapabilities.size() )
            resaveCustomCapabilities();
        
        // The agent level is recomputed last so that it matches the capability levels just
        // verified.
        resetAutonomyLevel();
        return;
    }
    
    private void presetKeysMatchCapabilityKeys(Map map, String name) throws AbleException {
        String methodName = "presetKeysMatchCapabilityKeys";
        Object locObj = null;

        Iterator locItr = myCapabilities.keySet().iterator();
        while (locItr.hasNext()) {
            locObj = locItr.next();
            if ( !map.containsKey(locObj) )
                logErrorAndThrow("AESDA_PresetMustHaveSameKeysAsCapabilities", new Object[] {locObj, name}, methodName, null);

            if ( !(map.get(locObj) instanceof Integer) )
                logErrorAndThrow("AESDA_PresetSettingMustBeAnInteger", new Object[] {locObj, name, map.get(locObj).getClass()}, methodName, null);
        }
        return;
    }

    protected void authorizeCapabilityChangeRequest(AbleSecureKey key) throws AbleException {
        String methodName = "authorizeCapabilityChangeRequest";
        
        // Checks only the trust level; verifyKey verifies the key separately.
        if (Able.Preferences.isSecure())
            mySecSppt.verifyTrustLevel(key, methodName);
    }

    protected AbleMessageContainer makeCapabilityAutonomyLevelsSummary(Map capabilityAutonomyLevels) throws AbleException {
        String methodName = "makeCapabilityAutonomyLevelsSummary";
        int locNumHigh = 0, locNumLow = 0, locNumMedium = 0;
        Object locCapabilityKey = null;
        // Iterates the capabilities, not the map, so extra keys in the map are ignored. A
        // capability without an Integer level throws.
        Iterator locKeyItr = myCapabilities.keySet().iterator();
        while (locKeyItr.hasNext()) {
            locCapabilityKey = locKeyItr.next();
            
            // Every capability must have an Integer level in the given map.
            if ( capabilityAutonomyLevels.get(locCapabilityKey) == null || 
                    !(capabilityAutonomyLevels.get(locCapabilityKey) instanceof Integer) )
                logErrorAndThrow("AESDA_UnableToCreateSummaryString", new Object[] {locCapabilityKey}, methodName, null);

            switch (((Integer)capabilityAutonomyLevels.get(locCapabilityKey)).intValue()) {
            case 1:
                locNumHigh++;
                break;
            case 2:
                locNumMedium++;
                break;
            case 3:
                locNumLow++;
                break;
            default:
                break;
            }
        }
        // Levels other than 1, 2 or 3 are counted nowhere. The substitution order is high, low,
        // medium. Example: levels {a:1, b:3, c:3} give {1, 2, 0}.
        Object[] locSubValues = { new Integer(locNumHigh), new Integer(locNumLow), new Integer(locNumMedium) };
        return new AbleMessageContainer("AESDA_CapabilitiesSummaryString", locSubValues, "com.ibm.able.platform.AblePlatformMessageBundle");
    }
    
    /**
     * Applies the Integer levels in map to the matching capability objects in place. Keys not in
     * myCapabilities are skipped. A non-Integer value throws ClassCastException.
     * setAgentAutonomyLevel(int) passes saveCustom false because resetAutonomyLevel itself calls
     * setAgentAutonomyLevel, so passing true from there would recurse. With true, the agent level
     * is recomputed from the new capability levels. If it lands on custom (0), the current levels
     * are then saved as the custom preset.
     */
    private void updateCapabilitiesWithMap(Map map, boolean saveCustom) throws AbleException {
        Object locCapabilityKey = null;
        Iterator locKeyItr = map.keySet().iterator();
        while (locKeyItr.hasNext()) {
            locCapabilityKey = locKeyItr.next();
            if ( myCapabilities.containsKey(locCapabilityKey) ) {
                AbleAgentCapability locNewValue = (AbleAgentCapability)myCapabilities.get(locCapabilityKey);
                locNewValue.setAutonomyLevel(((Integer)map.get(locCapabilityKey)).intValue());
                myCapabilities.put(locCapabilityKey, locNewValue);
            }
        }
        if (saveCustom) {
            resetAutonomyLevel();
            if ( getAgentAutonomyLevel() == 0 )
                resaveCustomCapabilities();
        }
    }
    
    /**
     * Finds the preset, if any, that every capability's current level matches, and moves the agent
     * level to it. Each preset must hold an Integer for every capability key, which
     * verifyCapabilities checks; a missing key throws NullPointerException here. When several
     * presets match, high wins over medium, and medium over low. With no capabilities all three
     * flags stay true, so levels 1 to 3 are kept and level 0 moves to 1.
     */
    private void resetAutonomyLevel() throws AbleException {
        boolean locAllHigh = true, locAllMedium = true, locAllLow = true;
        Object locCapabilityKey = null;
        int locCapabilityLevel = -1, locAgentAutonomyLevel = -1;
        Iterator locCapabilityItr = myCapabilities.keySet().iterator();
        while (locCapabilityItr.hasNext()) {
            locCapabilityKey = locCapabilityItr.next();
            locCapabilityLevel = ((AbleAgentCapability)myCapabilities.get(locCapabilityKey)).getAutonomyLevel();
            
            if (locAllHigh && ((Integer)myHighCapabilityAutonomyLevels.get(locCapabilityKey)).intValue() != locCapabilityLevel)
                locAllHigh = false;
            if (locAllMedium && ((Integer)myMediumCapabilityAutonomyLevels.get(locCapabilityKey)).intValue() != locCapabilityLevel)
                locAllMedium = false;
            if (locAllLow && ((Integer)myLowCapabilityAutonomyLevels.get(locCapabilityKey)).intValue() != locCapabilityLevel)
                locAllLow = false;
        }
        
        // If the settings already match the current preset, just pass.
        
        locAgentAutonomyLevel = getAgentAutonomyLevel();
        // The agent is already on a preset that still matches, so nothing changes. Example: level
        // 2, and every capability equals its value in the medium preset.
        if ( locAllHigh || locAllMedium || locAllLow ) 
            if ( locAgentAutonomyLevel == 1 && locAllHigh ||
                    locAgentAutonomyLevel == 2 && locAllMedium ||
                    locAgentAutonomyLevel == 3 && locAllLow )
            return;

        // If the new custom settings represent one of the presets
        // set autonomy to the one the custom settings represent.
        
        if ( locAllHigh ) 
            setAgentAutonomyLevel(1);
        else if ( locAllMedium )
            setAgentAutonomyLevel(2);
        else if ( locAllLow )
            setAgentAutonomyLevel(3);
        else {
            // If the settings do not
            // represent a preset, set autonomy level to custom.
            setAgentAutonomyLevel(0);
            if (myJasAgentDescription != null && locAgentAutonomyLevel != getAgentAutonomyLevel()) {
                myJasAgentDescription.set("com.ibm.able.platform.agent-autonomy-level", new Integer(getAgentAutonomyLevel()));
                updateDescriptionWithAgentDirectoryService();
            }
            return;
        }
    }
    
    private void resaveCustomCapabilities() {
        // The custom preset becomes a snapshot of every capability's current level, replacing its
        // previous content.
        myCustomCapabilityAutonomyLevels.clear();
        Iterator locDebugItr = myCapabilities.keySet().iterator();
        while (locDebugItr.hasNext()) {
            Object locDebugInt = locDebugItr.next();
            AbleAgentCapability locDebugCap = (AbleAgentCapability)myCapabilities.get(locDebugInt);
            myCustomCapabilityAutonomyLevels.put(locDebugInt, new Integer(locDebugCap.getAutonomyLevel()));
        }
    }

    // Overridable Answered Request Handler methods:

    protected void validateAnsweredRequest(AbleAgentSituationReport situationReport) throws AbleException {
        // Subclass handler:
        
    }
    
    protected void authenticateAndAuthorizeCaller(AbleAgentSituationReport situationReport, AbleSecureKey key) throws AbleException {
        // Subclass handler:
        
    }
    
    protected void processAnsweredRequest(AbleAgentSituationReport situationReport, AbleSecureKey key) {
        // Subclass handler:
        
    }

    // Protected Subpart Methods for handleAnsweredRequest() methods...

    protected void logHistory(AbleMessageContainer situation, AbleMessageContainer reportMessage, 
            AbleMessageContainer outcome) throws AbleException {
        
        // Needs an initialized agent, because the pool-system attribute is read from the
        // description; while myJasAgentDescription is null this throws.
        logAgentSituationReport(
            new AbleAgentSituationReport(
                new AbleAgentSituation(
                    null, situation, 0, null, null
                ), 
                reportMessage, outcome, myJasAgentName, getAgentName(), System.currentTimeMillis(), 
                (String)myJasAgentDescription.get("com.ibm.able.platform.agent-pool-system"), 
                new Integer(getAgentAutonomyLevel())
            )
        );
    }

    protected AbleAgentSituationReport createAgentSituationReport(Serializable payload, AbleAgentCapability capability, 
            AbleAgentSituation situation, AbleMessageContainer report, AbleMessageContainer outcome, AbleMessageContainer action, 
            boolean isRemote) throws AbleException {

        return new AbleAgentSituationReport(payload, capability, situation, report, outcome, action, isRemote,
                myJasAgentName, getName(), System.currentTimeMillis(), getAgentHost(), new Integer(getAgentAutonomyLevel()));
    }
    
    // Agent Logging Service Methods:

    protected void logAgentSituationReport(AbleAgentSituationReport agentSituationReport) throws AbleException {
        String methodName = "logAgentSituationReport";

        // The logging service is fetched on first use. Any failure from the service, runtime ones
        // included, is rethrown as an AbleException that keeps the cause. In secure mode each call
        // uses a fresh key.
        if ( myAgentLoggingService == null )
            getAgentLoggingService("AESDA_UnableToLog", null, methodName);

        try {
            AbleSecureKey key = null;
            if (Able.Preferences.isSecure())
                key = mySecSppt.generateKey();
            myAgentLoggingService.logAgentSituationReport(agentSituationReport, key);
        } catch (Exception ex) {
            logErrorAndThrow("AESDA_ErrorWhileLogging", null, methodName, ex);
        }
    }
    
    protected void updateAgentSituationReport(AbleAgentSituationReport originalAgentSituationReport, 
            AbleAgentSituationReport updatedAgentSituationReport) throws AbleException {
        String methodName = "updateAgentSituationReport";

        if ( myAgentLoggingService == null )
            getAgentLoggingService("AESDA_UnableToUpdate", null, methodName);

        try {
            AbleSecureKey key = null;
            if (Able.Preferences.isSecure())
                key = mySecSppt.generateKey();
            myAgentLoggingService.updateAgentSituationReport(originalAgentSituationReport, updatedAgentSituationReport, key);
        } catch (Exception ex) {
            logErrorAndThrow("AESDA_ErrorWhileUpdating", null, methodName, ex);
        }
    }
    
    protected void removeAgentSituationReports(Vector agentSituationReports) throws AbleException {
        String methodName = "removeAgentSituationReports";

        if ( myAgentLoggingService == null )
            getAgentLoggingService("AESDA_UnableToRemove", null, methodName);

        try {
            AbleSecureKey key = null;
            if (Able.Preferences.isSecure())
                key = mySecSppt.generateKey();
            myAgentLoggingService.removeAgentSituationReports(agentSituationReports, key);
        } catch (Exception ex) {
            logErrorAndThrow("AESDA_ErrorWhileRemoving", null, methodName, ex);
        }
    }

    // Misc. Protected Methods:

    protected final void verifyKey(AbleSecureKey key, String methodName) throws AbleException {
        // Acts only in secure mode. The error text carries key.getVan().getName() and
        // key.getExpriationID(), or "null" for a missing key.
        if (Able.Preferences.isSecure())
            try {
                mySecSppt.verifyKey(key);
            } catch (NamingException nxx) {
                logErrorAndThrow("SecOn_UnableToVerifyKey", 
                    new Object[] { (key == null ? "null" : key.getVan().getName()), 
                            (key == null ? "null" : key.getExpriationID())},
                    methodName, nxx);
            }
    }

    protected final void getAgentLoggingService(String erString, Object[] erInfo, String methodName) throws AbleException {
        // Cached after the first success. The service root set up by preInit() must exist.
        if ( myAgentLoggingService != null )
            return;
        
        myAgentLoggingService = (AgentLoggingService)myJasServiceRoot.getService("agent-logging-service");
        if (myAgentLoggingService == null) {
            if (Able.TraceLog.isLogging()) {
                String locMsg = AblePlatform.NlsMsg("UnableToObtainService", new Object[] {"AgentLoggingService"});
                logger.text(4L, this, methodName, locMsg);
            }
            logErrorAndThrow(erString, erInfo, methodName, null);
        }
    }
    
    /**
     * Never returns normally; the String return type is never produced. The logger line is written
     * only when trace logging is on. With a root exception, the message also goes to the message
     * log and the cause is kept.
     */
    private String logErrorAndThrow(String erString, Object[] erInfo, String methodName, Exception rootException) 
            throws AbleException {
        AbleMessageContainer locErrMsg = new AbleMessageContainer(erString, erInfo, "com.ibm.able.platform.AblePlatformMessageBundle");
        String locMsg = null;
        if (erInfo == null)
            locMsg = AblePlatform.NlsMsg(locErrMsg.getMessageID());
        else
            locMsg = AblePlatform.NlsMsg(locErrMsg.getMessageID(), locErrMsg.getSubText());
        
        if (Able.TraceLog.isLogging())
            logger.text(4L, this, methodName, locMsg);
        if ( rootException == null )
            throw new AbleException(locErrMsg, locMsg);
        else {
            Able.MessageLog.text(4L, this, methodName, locMsg);
            logException(methodName, rootException);
            throw new AbleException(locErrMsg, locMsg, rootException);
        }
    }

    // A helper thread class:

    private static class AnsweredRequestProcessThread_ extends java.lang.Thread {
        
        /**
         * A static nested class, so it holds the agent through explicit fields. The agent and key
         * stay referenced until run() finishes.
         */
        private final AbleAgentSituationReport myAnsweredAgentSituationReport;
        private final AblePlatformDefaultAgent myAgent;
        private final AbleSecureKey mySecureKey;
        private final AblePlatformDefaultAgent myOuterAgent;
        
        public AnsweredRequestProcessThread_(AblePlatformDefaultAgent outerAgent, AbleAgentSituationReport answeredAgentSituationReport, 
                AblePlatformDefaultAgent agent, AbleSecureKey secureKey) {
            myOuterAgent = outerAgent;
            myAnsweredAgentSituationReport = answeredAgentSituationReport;
            myAgent = agent;
            mySecureKey = secureKey;
        }
        
        public void run() {
            myAgent.processAnsweredRequest(myAnsweredAgentSituationReport, mySecureKey);
        }
    }

    // Load a class by name, for caching Class objects.
    
    static Class loadClass(String className) {
        // A missing class becomes NoClassDefFoundError, an Error. It is not caught by the
        // NoSuchMethodException handler in setReceiveMessageMethod, so it escapes the constructor
        // unwrapped.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfErr) {
            throw new NoClassDefFoundError(cnfErr.getMessage());
        }
    }
    
}
