package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.rmi.registry.Registry;
import java.security.PublicKey;
import java.util.Hashtable;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;

/*
 *
 * <pre>
 *
 * This is a proxy that the client will use to talk to the VerifiableAgentNamingService
 * that is on the other side of an RMI boundary.
 *
 * </pre>
 */

public class RMIVerifiableNamingProxy
    implements VerifiableAgentNamingService,
               Serializable {

    /**
     * Serial Version Identifier
     */
    static final long serialVersionUID = 2003052100000000001L;

    /**
     * This is not final because refreshDelegate replaces it with a fresh remote reference.
     */
    private RMIVerifiableNamingService myDelegate;
    /**
     * What is the Agent Name Service's principal?
     */
    private final String ansPrincipal;

    /**
     * Hashtable - key:        the principal, value:      the convId
     */
    private transient Hashtable establishedPrincipalConnections = null;

    /**
     * Hashtable - key :       convId, value :      the context
     */
    private transient Hashtable savedContexts = null;

    // Able logging objects.
    private final AbleLogger logger = Able.MessageLog;
    private final AbleLogger trace = Able.TraceLog;

    /**
     * Which security mech to use for this context.
     */
    private transient Object krb5Mech;

    /**
     * Make the manager transient since it's not really serializable but we need
     * it to do the init and wrap/unwrap.  It is re-initialized on every init.
     */
    private transient Object manager;

    /**
     * This attribute is used if the VANS is run from within a system Agent
     * Server.
     */
    private Registry myRegistry = null;

    /**
     * This attribute is used with myRegistry
     */
    private String myAddress = null;

    /**
     * This constructor must be called with a valid non-null delegate value
     *
     * @param delegate the remote VAN service - must not be null
     * @param principal the principal of the remote VAN service - must not be
     * null or empty if running in secure mode.
     * @param registry the Agent Server Registry on which the VANS is registered
     * @param address the location the VANS is bound to on the Agent Server
     * Registry
     *
     * @throws NullPointerException on a null delegate
     * @throws IllegalArgumentException if running in secure mode and an invalid
     * principal (null or empty) was passed in.
     */
    public RMIVerifiableNamingProxy(RMIVerifiableNamingService delegate,
                                    String principal,
                                    Registry registry,
                                    String address) {
        // Every method calls through myDelegate, so a null delegate is rejected up front.
        if (delegate == null) {
            Object[] fills = {"RMIVerifiableNamingProxy"};
            throw new NullPointerException
                (AblePlatform.NlsMsg("PROXY_DelegateInConstructorIsNull",
                                     fills));
        }
        // Check to insure we don't have a null principal name if
        // we're running in secure mode.
        if ((Able.Preferences.isSecure()) &&
            ((principal == null) ||
             (principal.length() == 0))) {
            // Secure mode needs the principal because init uses it as the Kerberos peer name.
            throw new IllegalArgumentException
                (AblePlatform.NlsMsg("VANS_PROXY_InvalidPrincipalInConstructor"));
        }

        // These tables are transient. After deserialization they are null until init recreates
        // them.
        establishedPrincipalConnections = new Hashtable();
        savedContexts = new Hashtable();

        myDelegate = delegate;
        ansPrincipal = principal;
        myRegistry = registry;
        myAddress = address;
    }

    /**
     * Creates an insecure agent name through the remote delegate.
     *
     * @throws NamingException  if an error occurs creating the agent name
     */
    public AgentName createAgentName() throws NamingException, NamingFailure {

        try {
            // Each remote call gets exactly one retry after refreshDelegate. A second
            // RemoteException, or one thrown by refreshDelegate, is reported as a NamingException.
            return myDelegate.createInsecureName();
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                return myDelegate.createInsecureName();
            } catch (RemoteException e1) {
                throw new NamingException(
                    AblePlatform.NlsMsg("VANS_PROXY_ErrorCreatingVAN"), e1);
            }
        }
    }

    /**
     * This factory method will create a verifiable agent name.  This will validate
     * the claimed principal (i.e. what the client claims his/her name really is)
     * by using server side access to the agent's Kerberos principal.  If and only
     * if the claimed principal matches the Kerberos principal will the VAN be
     * created.
     *
     * @param key the public half of an asymmetric key pair
     * @param username the username of the user
     * @param agentID only utilized if a server environment client
     * id of the agent
     *
     * @return VerifiableAgentName  the new verifiable agent name
     *
     * @throws NamingException  if an error occurs creating the agent name or
     * the principal name is invalid or the key value is null
     */
    public VerifiableAgentName createAgentName(PublicKey key,
                                               String username,
                                               String agentID) throws NamingException { 

        // The method name carries the username so that log and trace lines identify the principal.
        String METHODNAME = "requestVanFromAns princ = " + username;
        if(trace.isLogging()) {
            trace.entry(1048576L,this,METHODNAME);
        }

        // Reject a null principal name or a null key.
        if (username == null) {
            throw new NamingException(
                AblePlatform.NlsMsg("VANS_PROXY_InvalidPrincipalInCreateVAN"));
        }
        if (key == null) {
            throw new NamingException(
                AblePlatform.NlsMsg("VANS_PROXY_InvalidPublicKeyInCreateVAN"));
        }

        byte[] outToken, returnToken;

        try {
            GSSContext context = null;
            String convId;

            // The table is null after deserialization because it is transient. That case is
            // treated as having no connection, and init recreates both tables.
            if ((establishedPrincipalConnections == null) ||
                (!establishedPrincipalConnections.containsKey(username))) {

                logger.text(1L, this, METHODNAME,AblePlatform.NlsMsg("VANS_PROXY_CreatingNewContext",new Object[]{username}));

                // get a convId and an established context to work with, refreshing the delegate if needed.
                context = init(username);
            }
            else {
                logger.text(1L, this, METHODNAME,AblePlatform.NlsMsg("VANS_PROXY_ExistingContextWillBeUsed",new Object[]{username}));
                // The saved context is reused, so wrap and unwrap must use the same context that
                // the server holds for this convId.
                convId = (String) establishedPrincipalConnections.get(username);
                context = (GSSContext) savedContexts.get(convId);
            }

            // Using this context, create and send a wrapped Verifiable Agent Name request, refreshDelegates if needed
            outToken = wrap(new Serializable[] {key, username, agentID}, context);
            // convId is read after wrap rather than kept from the branch above, because on the
            // init path only init stored it in the table.
            convId = (String) establishedPrincipalConnections.get(username);

            if(trace.isLogging()) {
                trace.text(1048576L,this,METHODNAME,"Attempting to create a VAN with convId = "+convId);
            }

            try {
                try {
                    returnToken = myDelegate.pushAndPull(convId, outToken);
                } catch (RemoteException e) {
                    refreshDelegate(e);
                    returnToken = myDelegate.pushAndPull(convId, outToken);
                }

            } catch (NamingFailure nf) {
                // the server no longer knows the conversation/context,
                // create new context and try again.
                GSSContext oldContext = (GSSContext) savedContexts.remove(establishedPrincipalConnections.get(username));
                // The server no longer knows the conversation. The old context is disposed and the
                // principal's mapping removed, so init opens a new conversation and stores a new
                // convId.
                oldContext.dispose();
                establishedPrincipalConnections.remove(username);

                context = init(username);
                // The request is wrapped again because a token wrapped with the old context cannot
                // be unwrapped on the new conversation.
                outToken = wrap(new Serializable[] {key, username, agentID}, context);
                // This is read again because init replaced the mapping for this principal.
                convId = (String) establishedPrincipalConnections.get(username);
                try {
                    // A second NamingFailure here is not retried. It reaches the outer handler and
                    // becomes a NamingException.
                    returnToken = myDelegate.pushAndPull(convId, outToken);
                } catch (RemoteException e) {
                    refreshDelegate(e);
                    returnToken = myDelegate.pushAndPull(convId, outToken);
                }
            }

            if(trace.isLogging()) {
                trace.exit(1048576L,this,METHODNAME);
            }

            // Unwrap the returned wrapped Verifiable Agent Name and return it.
            return unwrapToAgentName(returnToken, context);
        }
        catch (RemoteException e) {
            logger.text(4L, this,METHODNAME, e.getLocalizedMessage());
            if(trace.isLogging()) {
                trace.exception(262144L,this,METHODNAME,e);
            }
            throw new NamingException(this+"."+METHODNAME+
                                      "(): "+e.getLocalizedMessage(), e);
        }
        catch (IOException e) {
            logger.text(4L, this,METHODNAME, e.getLocalizedMessage());
            if(trace.isLogging()) {
                trace.exception(262144L,this,METHODNAME,e);
            }
            throw new NamingException(this+"."+METHODNAME+
                                      "(): "+e.getLocalizedMessage(), e);
        }
        catch (NamingFailure nf) {
            logger.text(4L, this,METHODNAME, nf.getLocalizedMessage());
            if(trace.isLogging()) {
                trace.exception(262144L,this,METHODNAME,nf);
            }
            throw new NamingException(this+"."+METHODNAME+
                                      "(): "+nf.getLocalizedMessage(), nf);
        }
        catch (Exception e) {
            // This also catches AbleException from wrap and unwrap and any runtime exception, so
            // callers only ever see NamingException.
            logger.text(4L, this,METHODNAME, e.getLocalizedMessage());
            if(trace.isLogging()) {
                trace.exception(262144L,this,METHODNAME,e);
            }
            throw new NamingException(this+"."+METHODNAME+
                                      "(): "+e.getLocalizedMessage(), e);
        }
    }

    /**
     * This factory method will create a verifiable agent name through the
     * remote delegate.
     *
     * @param key the public half of an asymmetric key pair
     * @param username the username of the user
     * @param agentID only utilized if a server environment client
     * id of the agent
     * @param secureKey the key passed on to the remote service
     *
     * @return VerifiableAgentName  the new verifiable agent name
     *
     * @throws NamingException  if an error occurs creating the agent name or
     * the principal name is invalid or the key value is null
     */
    public VerifiableAgentName createAgentName(PublicKey key,
                                               String username,
                                               String agentID,
                                               AbleSecureKey secureKey) throws NamingException {
        // Reject a null principal name or a null key.
        if (username == null) {
            throw new NamingException(
                AblePlatform.NlsMsg("VANS_PROXY_InvalidPrincipalInCreateVAN"));
        }
        if (key == null) {
            throw new NamingException(
                AblePlatform.NlsMsg("VANS_PROXY_InvalidPublicKeyInCreateVAN"));
        }

        try {
            return myDelegate.createAgentName(key,username,agentID,secureKey);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                return myDelegate.createAgentName(key,username,agentID,secureKey);
            } catch (RemoteException e1) {
                throw new NamingException(
                    AblePlatform.NlsMsg("VANS_PROXY_ErrorCreatingVAN"), e1);
            }
        }
    }

    /**
     * This will determine if a specified VAN contains the proof of verification.
     *
     * @param vn the VAN to verify
     *
     * @return boolean true if the VAN was verified else false
     *
     * @throws NamingException if a verification error occurs
     */
    public boolean isVerified(VerifiableAgentName vn) throws NamingException {
        try {
            // null is passed as expirationID, which the two-argument form refuses, so only this
            // overload verifies without an ID.
            return myDelegate.isVerified(vn,null);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                return myDelegate.isVerified(vn,null);
            } catch (RemoteException e1) {
                throw new NamingException(
                    AblePlatform.NlsMsg("VANS_PROXY_ErrorVerifyingVAN"), e1);
            }
        }
    }

    /**
     * This will determine if a specified VAN contains the proof of verification.
     *
     * @param vn the VAN to verify
     * @param expirationID  the identifier for VANs waiting to expire to associate
     * with the vn being submitted - this should be a valid value passed in from
     * <code>AgentServicePublic.request()</code> when pass in an array of VANs
     *
     * @return boolean true if the VAN was verified else false
     *
     * @throws NamingException illegal argument or if a verification error occurs
     */
    public boolean isVerified(VerifiableAgentName vn,
                              String expirationID) throws NamingException {
        // The ID is checked before any remote call, so a null value never reaches the service.
        if (expirationID == null) {
            throw new NamingException(
                AblePlatform.NlsMsg("VANS_PROXY_ExpirationIDToVerifyIsNull"));
        }
        try {
            return myDelegate.isVerified(vn,expirationID);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                return myDelegate.isVerified(vn,expirationID);
            } catch (RemoteException e1) {
                throw new NamingException(
                    AblePlatform.NlsMsg("VANS_PROXY_ErrorVerifyingVAN"), e1);
            }
        }
    }

    /**
     * This will remove the barcode from the VANS thus removing the agent from the
     * map.  Any future calls to isVerified() will return false.
     *
     * @param authenticatedKey if not null the key to use when encrypting deregister
     * won't be accepted if not the same key used at registration
     *
     * @throws NamingException if the specified VAN is not known to this service
     */
    public void releaseAgentName(AbleSecureKey authenticatedKey) throws NamingException {
        try {
            myDelegate.releaseAgentName(authenticatedKey);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.releaseAgentName(authenticatedKey);
            } catch (RemoteException e1) {
                throw new NamingException(
                    AblePlatform.NlsMsg("VANS_PROXY_ErrorReleasingVAN"), e1);
            }
        }
    }

    /**
     * This method will return a UID representing a VAN that's going to expire.
     * This value will be passed into <code>AgentServicePublic.request()</code> in
     * order to do an inbound migration check of VANs.
     *
     * @param expiringVAN the VAN that's going to expire
     *
     * @return String a UID
     *
     * @throws NamingException if the remote service fails to provide a UID
     */
    public String getExpirationID(VerifiableAgentName expiringVAN) throws NamingException {
        try {
            return myDelegate.getExpirationID(expiringVAN);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                return myDelegate.getExpirationID(expiringVAN);
            } catch (RemoteException e1) {
                // The VAN may be null, and it is used only to build the error message.
                String vanName = (expiringVAN == null ? "null" : expiringVAN.getName());
                throw new NamingException(
                    AblePlatform.NlsMsg("VANS_PROXY_ErrorGettingExpirationID",
                                        new Object[] {vanName}), e1);
            }
        }
    }

    /**
     * This remove a particular conversation.
     *
     * @param principal the identity of the client
     *
     * @throws NamingException if an unrecoverable naming error occurs
     */
    public void closeConversation(String principal,
                                  AbleSecureKey authenticatedKey) throws NamingException {

        String METHODNAME = "closeConversation";
        
        // No mapping means this proxy never opened a conversation for the principal, so nothing is
        // sent to the server.
        String convId = (establishedPrincipalConnections == null) ? null : (String) establishedPrincipalConnections.get(principal);
        if (convId == null) {
            //There is no context associated with the principal, exit the method.
            if(trace.isLogging()){
                trace.text(1048576L,
                           this,
                           METHODNAME,
                           "A context does not exist for principal "+principal+", the call to closeConversation will be aborted.");
            }
            return;
        }
        
        try {
            myDelegate.closeConversation(convId,authenticatedKey);
            // The mapping is removed only after the server accepts the close. If both attempts
            // fail, it stays in place.
            establishedPrincipalConnections.remove(principal);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.closeConversation(convId,authenticatedKey);
                establishedPrincipalConnections.remove(principal);
            } catch (RemoteException e1) {
                throw new NamingException(
                    AblePlatform.NlsMsg("VANS_PROXY_ErrorClosingConversation",
                                        new Object[] {principal}), e1);
            }
        }
    }

    /**
     * This terminates the service.
     *
     * @param authenticatedKey if not null the key to use when encrypting
     * terminate request won't be accepted if not the same key used at registration
     * @throws AbleException if an error occurs terminating the service
     */
    public void terminateService(AbleSecureKey authenticatedKey) throws AbleException, NamingException {
        try {
            myDelegate.terminateService(authenticatedKey);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.terminateService(authenticatedKey);
            } catch (RemoteException e1) {
                // Service-level failures are reported as AbleException here, not NamingException.
                throw new AbleException(
                    AblePlatform.NlsMsg("PROXY error terminating service."), e1);
            }
        }
    }

    /**
     * This gets the state of the service.
     *
     * @return int the state of the service
     *
     * @throws AbleException if an error occurs getting the state of the service
     */
    public int getState() throws AbleException {
        try {
            return myDelegate.getState();
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                return myDelegate.getState();
            } catch (RemoteException e1) {
                throw new AbleException(
                    AblePlatform.NlsMsg("PROXY error getting state of service."), e1);
            }
        }
    }

    /**
     * The service properties are not available through this proxy.
     *
     * @return ServiceProperties always null
     */
    public ServiceProperties getServiceProperties() {
        // Callers must handle null, because this proxy never returns properties.
        return null;
    }

    /**
     * The service properties cannot be set through this proxy; this does nothing.
     *
     * @param value the new service properties values
     */
    public void setServiceProperties(ServiceProperties value) {
    }

    /**
     * This adds an AblePlatformServiceEventListener to this AblePlatformService obj
     *
     * @param listener AblePlatformServiceEventListener
     *
     * @exception AbleException if an error occurs
     */
    public void addAblePlatformServiceEventListener(
        AblePlatformServiceEventListener listener) throws AbleException {
        try {
            myDelegate.addAblePlatformServiceEventListener(listener);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.addAblePlatformServiceEventListener(listener);
            } catch (RemoteException e1) {
                throw new AbleException(
                    AblePlatform.NlsMsg("PROXY_ErrorAddingServiceEventListener"), e1);
            }
        }
    }

    /**
     * This removes an AblePlatformServiceEventListener from this AblePlatformService obj
     *
     * @param listener AblePlatformServiceEventListener
     *
     * @throws AbleException if an error occurs
     */
    public void removeAblePlatformServiceEventListener(
        AblePlatformServiceEventListener listener) throws AbleException {
        try {
            myDelegate.removeAblePlatformServiceEventListener(listener);
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                myDelegate.removeAblePlatformServiceEventListener(listener);
            } catch (RemoteException e1) {
                throw new AbleException(
                    AblePlatform.NlsMsg("PROXY_ErrorRemovingServiceEventListener"), e1);
            }
        }
    }

    /**
     * This obtains the AblePlatformService's event listeners.
     *
     * @return Vector of AblePlatformServiceEventListener
     *
     * @throws AbleException if an error occurs
     */
    public Vector getAblePlatformServiceEventListeners() throws AbleException {
        try {
            return myDelegate.getAblePlatformServiceEventListeners();
        } catch (RemoteException e) {
            try {
                refreshDelegate(e);
                return myDelegate.getAblePlatformServiceEventListeners();
            } catch (RemoteException e1) {
                throw new AbleException(
                    AblePlatform.NlsMsg("PROXY_ErrorGettingServiceEventListener"), e1);
            }
        }
    }
    
    /**
     * Opens a conversation and establishes a Kerberos security context with
     * the Agent Name Service for the given user.
     *
     * @param username - name to be authenticated
     *
     * @return GSSContext - the secure connection.
     *
     * @throws java.rmi.RemoteException if an error occurs
     */
    private GSSContext init(String username) throws RemoteException, NamingException {
        // The method name carries the username so that trace lines identify the principal.
        String METHODNAME = "init("+username+")";
        if(trace.isLogging()) {
            trace.entry(1048576L,this,METHODNAME);
        }

        GSSName myName   = null;
        Oid     oid      = null;
        GSSName peerName = null;

        GSSCredential myCred = null;
        GSSContext context = null;

        // Recreate the tables if they were lost during serialization.
        if (establishedPrincipalConnections == null) {
            establishedPrincipalConnections = new Hashtable();
            savedContexts = new Hashtable();
        }

        try {
            // get a convId
            String convId;
            try {
                convId = myDelegate.openConversation();
            } catch (RemoteException e) {
                refreshDelegate(e);
                // Opening the conversation gets the same single retry as the other remote calls. A
                // second RemoteException leaves init through the catch-all and becomes a
                // NamingException.
                convId = myDelegate.openConversation();
            }

            // specify the client's side and the servers name
            manager = GSSManager.getInstance();
            // which mech shall we use?
            krb5Mech = new Oid("1.2.840.113554.1.2.2");
            // The credential is for the calling user and is initiate-only, so this side can start
            // a context but cannot accept one.
            myName = ((GSSManager)manager).createName(username,
                                                      GSSName.NT_USER_NAME);
            myCred = ((GSSManager)manager).createCredential(myName,
                                                             GSSCredential.DEFAULT_LIFETIME,
                                                             (Oid)krb5Mech,
                                                             GSSCredential.INITIATE_ONLY);
            oid = new Oid("1.2.840.113554.1.2.2.1");
            // The peer name uses the Kerberos principal name type, so ansPrincipal must be a full
            // Kerberos principal. In secure mode the constructor rejects a null or empty value.
            peerName = ((GSSManager)manager).createName(this.ansPrincipal,
                                                        oid);
            context = ((GSSManager)manager).createContext(peerName,
                                                         (Oid)krb5Mech,
                                                         myCred, 
                                                         GSSContext.DEFAULT_LIFETIME);

            // now start the dance
            byte token[] = new byte[0];
            byte outToken[] = null;
            if(trace.isLogging()) {
                trace.text(1048576L,this,METHODNAME,"Is the context established? "+context.isEstablished());
            }
            // A newly created context is not yet established, so the loop runs at least once. Each
            // pass feeds the server's last reply into initSecContext, and the first pass starts
            // from an empty token.
            while (!context.isEstablished()) {
                if(trace.isLogging()) {
                    trace.text(1048576L,this,METHODNAME,AblePlatform.NlsMsg("VANS_PROXY_ContextNotEstablished",new Object[]{convId}));
                }

                outToken = context.initSecContext(token, 0, token.length);
                if(trace.isLogging()) {
                    trace.text(1048576L,this,METHODNAME,AblePlatform.NlsMsg("VANS_PROXY_AttemptingToSecureContext",new Object[]{convId, new Boolean(outToken==null)}));
                }
            
                // send the server an initial security context token
                if (outToken != null) {
                    try {
                        token = myDelegate.pushAndPull(convId,
                                                       outToken);
                    } catch (RemoteException e) {
                        refreshDelegate(e);
                        token = myDelegate.pushAndPull(convId,
                                                       outToken);
                    }
                }
            }

            // Now store this convId-principal nexus for later
            establishedPrincipalConnections.put(username, convId);

            // save context in hashtable
            savedContexts.put(convId, context);
        } catch (NamingException ne) {
            // NamingException is rewrapped under its own type so the catch-all below does not
            // replace its message.
            throw new NamingException(ne.getLocalizedMessage(), ne);
        } catch (NamingFailure nf) {
            throw new NamingException(nf.getLocalizedMessage(), nf);
        } catch (Exception e) {
            // Any other failure, including GSS errors from setting up the credential or context,
            // is reported as a NamingException with a localized message.
            String notNlsError = AblePlatform.NlsMsg("VANS_ErrorEstablishingSecureContext");
            logger.text(4L, this,METHODNAME, notNlsError);
            logger.text(4L, this,METHODNAME, e.getLocalizedMessage());
            if(trace.isLogging()) {
                trace.exception(262144L,this,METHODNAME,e);
            }
            throw new NamingException(this+"."+METHODNAME+
                                      "(): "+notNlsError, e);
        }
        
        if(trace.isLogging()) {
            trace.exit(1048576L,this,METHODNAME);
        }
        return context;
    }

    /**
     * This wraps the input objects and returns a wrapped byte array.
     *
     * @param objects to serialize before wrapping
     *
     * @throws IOException if an error occurs when serializing the objects
     */
    private byte[] wrap(Serializable[] objects, GSSContext context) throws IOException, AbleException { 

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(); 
        ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);

        // Objects are written in array order, so the receiver sees them in the same order: key,
        // username, agentID.
        for (int c = 0; c < objects.length; c++) {
            objectStream.writeObject((Serializable)objects[c]);
        }
        // Closing flushes the stream's buffered block data. Calling toByteArray before this could
        // return incomplete bytes.
        objectStream.close();

        byte[] output = byteStream.toByteArray();

        // Passing true requests confidentiality, so the payload is encrypted as well as
        // integrity-protected.
        MessageProp prop = new MessageProp(true);
        try {
            byte encrypted[] = context.wrap(output, 0, output.length, prop);
            return encrypted;
        }catch(Exception e) {
            throw new AbleException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * This unwraps them and converts a byte array to a VerifiableAgentName.
     *
     * @param aBytes the byte array representation of a verifiable agent name.
     *
     * @throws IOException if serialization failure occurs
     */
    private VerifiableAgentName unwrapToAgentName(byte aBytes[], GSSContext context) throws IOException, AbleException {

        String METHODNAME = "unwrapToAgentName";
        ObjectInputStream myIn = null;
        ByteArrayInputStream mInput = null;
        // unwrap fills this in with the protection that was actually applied.
        MessageProp prop = new MessageProp(true);

        byte[] output;
        try{
            // Any GSS failure, such as a token produced under a different context, becomes an
            // AbleException.
            output = context.unwrap(aBytes, 0, aBytes.length, prop);
        }catch(Exception e) {
            throw new AbleException(e.getLocalizedMessage(), e);
        }

        mInput = new ByteArrayInputStream(output, 0, output.length);
        myIn = new ObjectInputStream(mInput);
        try{
            // The reply must hold exactly one VerifiableAgentName. Any other type throws
            // ClassCastException, which the catch-all in createAgentName wraps in a
            // NamingException.
            return (VerifiableAgentName)myIn.readObject();
        } catch (ClassNotFoundException e) {
            // Really shouldn't happen at this point, since we're
            // deserializing using our own serialization.
            logger.text(4L, this,METHODNAME,e.getLocalizedMessage());
            if(trace.isLogging()) {
                trace.exception(262144L,this,METHODNAME,e);
            }
            // The checked exception is turned into an unchecked one, so it is not declared by this
            // method.
            throw new IllegalStateException(e.getLocalizedMessage());
        }
    }

    /**
     * This will get a new remote reference to the delegate, looked up in
     * the Agent Server Registry if one was given, otherwise through
     * <code>Naming</code>.
     *
     * @param e
     * The remote exception that prompted a call to this method.
     *
     * @throws RemoteException if unable to find reference, or the original
     * exception if it was caused by an AbleException
     */
    private void refreshDelegate(RemoteException e) throws RemoteException {
        
        String METHODNAME = "refreshDelegate";

        // An AbleException raised by the service is not a connection problem,
        // so pass it on instead of refreshing the delegate.
        Throwable cause = e.detail;
        // A failure raised inside the remote method arrives as a ServerException nested in the
        // RemoteException, so one level of detail is peeled off before testing for an
        // AbleException.
        if (cause instanceof ServerException) {
            cause = (Throwable)((ServerException)cause).detail;
        }
        // An AbleException from the service is an application error, not a lost connection.
        // Rethrowing the original exception skips the lookup, and the caller's single retry fails
        // with it, so the call is not repeated.
        if (cause instanceof AbleException) {
            throw e;
        }
        
        String errorMessage;
        try {            
            // A registry given to the constructor takes precedence. Otherwise myAddress must be a
            // name that Naming.lookup accepts.
            if (myRegistry != null) {
                // The looked-up object is cast directly. Anything bound under myAddress that is
                // not an RMIVerifiableNamingService throws ClassCastException, which is not
                // converted here.
                myDelegate = (RMIVerifiableNamingService)myRegistry.lookup(myAddress);
            } else {
                myDelegate = (RMIVerifiableNamingService)Naming.lookup(myAddress);
            }
        } catch (NotBoundException nbe) {
            errorMessage = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
            logger.text(4L,this,METHODNAME,errorMessage);
            logger.text(4L,this,METHODNAME,nbe.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(262144L,this,METHODNAME,nbe);
            }
            // Lookup failures become RemoteException so that each caller's existing
            // RemoteException handler reports them. The old delegate stays in place.
            throw new RemoteException(errorMessage,nbe);
        } catch (MalformedURLException mue) {
            errorMessage = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
            logger.text(4L,this,METHODNAME,errorMessage);
            logger.text(4L,this,METHODNAME,mue.getLocalizedMessage());

            if (trace.isLogging()) {
                trace.exception(262144L,this,METHODNAME,mue);
            }
            throw new RemoteException(errorMessage,mue);
        }
    }
    
    /**
     * This prints the contents of this object.
     *
     * @return String representation of this object
     */
    public String toString() {
        String blankString = "";
        String out = "";
        String className = getClass().getName();

        for (int c = 0; c < Able.IndentLevel; c++) {
            blankString += " ";
        }

        // Able.IndentLevel is shared. It is raised by two while this text is built so that nested
        // toString output is indented, then lowered before returning.
        Able.IndentLevel += 2;

        out += super.toString() + "\n";
        out += blankString + className + "------------------------------\n";

        out += blankString + "  Delegate   : \t" + myDelegate + "\n";

        out += blankString + "--End " + className + "------------------------------\n";

        Able.IndentLevel -= 2;

        return out;
    }

    /**
     * @return String representation of this copyright
     */
    private static String Copyright() {
        return "(C) Copyright Sample Vendor 1999, 2005.";
    }
}
