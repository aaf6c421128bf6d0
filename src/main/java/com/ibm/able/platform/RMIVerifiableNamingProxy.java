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

/**
 * The RMIVerifiableNamingProxy class provides a proxy to the Verifiable Agent Naming Service.
 */
public class RMIVerifiableNamingProxy implements VerifiableAgentNamingService, Serializable {
    /** Constant that provides version identification for this serializable class. */
    static final long serialVersionUID = 2003052100000000001L;

    /**
     * The remote naming service that calls are delegated to.
     */
    private RMIVerifiableNamingService myDelegate = null;

    /** The GSSManager used to build names, credentials and contexts. */
    private transient Object manager;

    /** The principal that is the ANS. */
    private final String ansPrincipal;

    /** The established principal connection Hashtable. */
    private transient Hashtable establishedPrincipalConnections = null;

    /** The saved contexts. */
    private transient Hashtable savedContexts = null;

    /** The logger for this class. */
    private final AbleLogger logger = Able.MessageLog;

    /** The trace logger for this class. */
    private final AbleLogger trace = Able.TraceLog;

    /** The Kerberos 5 mechanism Oid. */
    private transient Object krb5Mech;

    private Registry myRegistry = null;

    private String myAddress = null;

    /**
     * Constructs a RMIVerifiableNamingProxy instance.
     * @param  theDelegate
     *         The proxy delegate.
     */
    public RMIVerifiableNamingProxy(RMIVerifiableNamingService theDelegate, String theAnsPrincipal, Registry theRegistry, String theAddress) {
        if (theDelegate == null)  {
            throw new NullPointerException(AblePlatform.NlsMsg("PROXY_DelegateInConstructorIsNull", new Object[] { "RMIVerifiableNamingProxy" }));
        }
        // A principal is required only in secure mode. Otherwise null or empty is accepted,
        // because the ANS principal is needed only by init.
        if (Able.Preferences.isSecure() && ((theAnsPrincipal == null) || (theAnsPrincipal.length() == 0))) {
            throw new IllegalArgumentException(AblePlatform.NlsMsg("VANS_PROXY_InvalidPrincipalInConstructor"));
        }
        // These tables are transient. They are created here for a fresh proxy, and init recreates
        // them after deserialization.
        establishedPrincipalConnections = new Hashtable();
        savedContexts = new Hashtable();
        myDelegate = theDelegate;
        ansPrincipal = theAnsPrincipal;
        myRegistry = theRegistry;
        myAddress = theAddress;
    }

    // VerifiableAgentNamingService routines

    /**
     * Requests a new ANS non-verifiable name corresponding to the caller of this method.
     * @return The non-verifiable corresponding to the calling agent.
     *
     * @exception NamingException Thrown if the new non-verifiable name could not be created.
     */
    public AgentName createAgentName() throws NamingException, NamingFailure {
        AgentName result = null;
        // Every delegated call in this class follows one pattern. Try once; on RemoteException
        // refresh the delegate and try exactly once more. A second failure is not retried.
        try {
            result = myDelegate.createInsecureName();
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                result = myDelegate.createInsecureName();
            } catch (RemoteException re2) {
                throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_ErrorCreatingVAN"), re2);
            }
        }
        return(result);
    }

    /**
     * Requests the ANS for verifiable name. The expiration ID will be system generated.
     *
     * <p> This method is being overridden to make a secure request for a verifiable name.
     * @param publicKey The caller's public key.
     * @param principal The caller's principal.
     * @param vanIdentifier The VAN name identifier specified by the requester.
     * @return The verifiable agent name corresponding to the caller.
     * @exception NamingException Thrown if the new verifiable name could not be created.
     */
    public VerifiableAgentName createAgentName(PublicKey publicKey, String principal, String vanIdentifier) throws NamingException {
        final String lclM = "requestVanFromAns princ = " + principal;
        if (trace.isLogging()) {
            trace.entry(Able.TRC_HIGH, this, lclM);
        }
        if (principal == null) {
            throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_InvalidPrincipalInCreateVAN"));
        }
        if (publicKey == null) {
            throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_InvalidPublicKeyInCreateVAN"));
        }
        try {
            // =================================================================
            // Initialize the context.
            // =================================================================
            GSSContext context = null;
            // A cached conversation for this principal is reused, so the GSS handshake is paid
            // only once per principal until the context is discarded or the conversation closed.
            if (establishedPrincipalConnections != null && establishedPrincipalConnections.containsKey(principal)) {
                logger.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("VANS_PROXY_ExistingContextWillBeUsed", new Object[] { principal }));
                // The context is looked up through the conversation id, not the principal, because
                // savedContexts is keyed by conversation id.
                context = (GSSContext) savedContexts.get(establishedPrincipalConnections.get(principal));
            } else { // We have no cached context.
                logger.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("VANS_PROXY_CreatingNewContext", new Object[] { principal }));
                context = init(principal);
            }

            // =================================================================
            // Wrap up the public key of the requester.
            // =================================================================
            byte[] request = wrap(new Serializable[] {publicKey, principal, vanIdentifier}, context);
            // The conversation id is read after init, because init is what records it for a new
            // principal.
            String convId = (String) establishedPrincipalConnections.get(principal);
            if (trace.isLogging()) {
                trace.text(Able.TRC_HIGH, this, lclM, "Attempting to create a VAN with convId = " + convId);
            }
            byte signedReturnMessage[] = null;
            try {
                try {
                    // =================================================================
                    // Request a verifiable agent name from the ANS.
                    // =================================================================
                    signedReturnMessage = myDelegate.pushAndPull(convId, request);
                } catch(RemoteException re) {
                    refreshDelegate(re);
                    signedReturnMessage = myDelegate.pushAndPull(convId, request);
                }
            } catch (NamingFailure nf) {
                // =================================================================
                // The cached context has become invalid... Discard it (and the
                // convId), and start over.
                // =================================================================
                ((GSSContext) savedContexts.remove(establishedPrincipalConnections.get(principal))).dispose();
                // Removing the mapping forces init to open a new conversation instead of reusing
                // the stale id.
                establishedPrincipalConnections.remove(principal);
                context = init(principal);

                // =================================================================
                // Wrap up the public key of the requester.
                // =================================================================
                request = wrap(new Serializable[] {publicKey, principal, vanIdentifier}, context);
                convId = (String) establishedPrincipalConnections.get(principal);
                try {
                    signedReturnMessage = myDelegate.pushAndPull(convId, request);
                } catch(RemoteException re) {
                    refreshDelegate(re);
                    signedReturnMessage = myDelegate.pushAndPull(convId, request);
                }
            }
            if (trace.isLogging()) {
                trace.exit(Able.TRC_HIGH, this, lclM);
            }
            // The reply is unwrapped with the same context that wrapped the request. It must
            // decode to a VerifiableAgentName.
            return(unwrapToAgentName(signedReturnMessage, context));
        } catch (RemoteException re) {
            // Log an exception
            logger.text(Able.MSG_ERROR, this, lclM, re.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, lclM, re);
            }
            throw new NamingException(this + "." + lclM + "(): " + re.getLocalizedMessage(), re);
        } catch(IOException ioe) {
            // Log an exception
            logger.text(Able.MSG_ERROR, this, lclM, ioe.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, lclM, ioe);
            }
            throw new NamingException(this + "." + lclM + "(): " + ioe.getLocalizedMessage(), ioe);
        } catch(NamingFailure nf) {
            // Log an exception
            logger.text(Able.MSG_ERROR, this, lclM, nf.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, lclM, nf);
            }
            throw new NamingException(this + "." + lclM + "(): " + nf.getLocalizedMessage(), nf);
        } catch(Exception gsse) {
            // Log an exception
            logger.text(Able.MSG_ERROR, this, lclM, gsse.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, lclM, gsse);
            }
            throw new NamingException(this + "." + lclM + "(): " + gsse.getLocalizedMessage(), gsse);
        }
    }

    /**
     * Requests the ANS for verifiable name corresponding to the caller of the method. The
     * expiration ID will be system generated.
     *
     * <p> This method is being overridden to make a secure request for a verifiable name.
     * @param publicKey The caller's public key.
     * @param principal The caller's principal.
     * @param vanIdentifier The VAN name identifier specified by the requester.
     * @param securedAgent The secure agent that will be used when accessing the secure ANS
     *            resource.
     * @return The verifiable agent name corresponding to the caller.
     * @exception NamingException Thrown if the new verifiable name could not be created.
     */
    public VerifiableAgentName createAgentName(PublicKey publicKey, String principal, String vanIdentifier, AbleSecureKey securedAgent) throws NamingException {
        if (principal == null) {
            throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_InvalidPrincipalInCreateVAN"));
        }
        if (publicKey == null) {
            throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_InvalidPublicKeyInCreateVAN"));
        }
        VerifiableAgentName result = null;
        try {
            result = myDelegate.createAgentName(publicKey, principal, vanIdentifier, securedAgent);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                result = myDelegate.createAgentName(publicKey, principal, vanIdentifier, securedAgent);
            } catch (RemoteException re2) {
                throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_ErrorCreatingVAN"), re2);
            }
        }
        return(result);
    }

    /**
     * Verifies a verifiable agent name.
     *
     * <p>The verifiable agent name is verified using the latest expiration ID available.
     * @param vanToVerify The VAN to be verified.
     * @return boolean <code>true</code> if the VAN is verified or <code>false</code> if the VAN
     *         fails to verify.
     * @exception NamingException Thrown if the verifyVan has failed.
     */
    public boolean isVerified(VerifiableAgentName vanToVerify) throws NamingException {
        boolean result = false;
        try {
            // The null expiration ID asks the service to verify against the latest one. The
            // two-argument overload rejects null, so this is the only way to send it.
            result = myDelegate.isVerified(vanToVerify, null);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                result = myDelegate.isVerified(vanToVerify, null);
            } catch (RemoteException re2) {
                throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_ErrorVerifyingVAN"), re2);
            }
        }
        return(result);
    }

    /**
     * Verifies a verifiable agent name.
     *
     * @param vanToVerify The VAN to be verified.
     * @param expirationID The expirationID that will be used to verify the agent.
     * @return boolean <code>true</code> if the VAN is verified or <code>false</code> if the VAN
     *         fails to verify.
     * @exception NamingException Thrown if the verifyVan has failed.
     * @see VerifiableAgentNamingService#isVerified(VerifiableAgentName vanToVerify)
     */
    public boolean isVerified(VerifiableAgentName vanToVerify, String expirationID) throws NamingException {
        // A null expiration ID is refused here, so it is never passed through this overload.
        if (expirationID == null) {
            throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_ExpirationIDToVerifyIsNull"));
        }
        boolean result = false;
        try {
            result = myDelegate.isVerified(vanToVerify, expirationID);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                result = myDelegate.isVerified(vanToVerify, expirationID);
            } catch (RemoteException re2) {
                throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_ErrorVerifyingVAN"), re2);
            }
        }
        return(result);
    }

    /**
     * Releases the verifiable agent name corresponding to the caller.
     * @param securedAgent The secure agent that will be used when accessing the secure ANS
     *            resource.
     * @exception NamingException Thrown if the VAN could not be released.
     */
    public void releaseAgentName(AbleSecureKey securedAgent) throws NamingException {
        try {
            myDelegate.releaseAgentName(securedAgent);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.releaseAgentName(securedAgent);
            } catch (RemoteException re2) {
                throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_ErrorReleasingVAN"), re2);
            }
        }
    }

    /**
     * Requests the latest expiration ID for a VAN.
     * @param van The verifiable agent name for which the expiration ID is being requested.
     * @return The expiration ID associated with the specified VAN.
     * @exception NamingException Thrown if the van is unknown or the expiration ID could not be
     *            generated.
     */
    public String getExpirationID(VerifiableAgentName van) throws NamingException {
        String result = null;
        try {
            result = myDelegate.getExpirationID(van);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                result = myDelegate.getExpirationID(van);
            } catch (RemoteException re2) {
                throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_ErrorGettingExpirationID", new Object[] { (van == null) ? "null" : van.getName() }), re2);
            }
        }
        return(result);
    }

    /**
     * Closes a secure context with the specified principal.
     *
     * @param principal
     *        The principal causing the conversation to be closed.
     *
     * @param unsecuredAgent
     *        The secure key passed on to the service.
     *
     * @exception NamingException
     *            Thrown if the conversation could not be closed.
     */
    public void closeConversation(String principal, AbleSecureKey unsecuredAgent) throws NamingException {
        final String lclM = "closeConversation";
        // A principal with no recorded conversation makes this call a no-op; nothing is sent to
        // the service.
        final String convId = (establishedPrincipalConnections == null) ? null : (String) establishedPrincipalConnections.get(principal);
        if (convId == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_HIGH, this, lclM, "A context does not exist for principal " + principal + ", the call to closeConversation will be aborted.");
            }
            return;
        }
        try {
            myDelegate.closeConversation(convId, unsecuredAgent);
            // The local mapping is removed only after the service confirms the close. A failed
            // close leaves it in place for another attempt.
            establishedPrincipalConnections.remove(principal);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.closeConversation(convId, unsecuredAgent);
                establishedPrincipalConnections.remove(principal);
            } catch (RemoteException re2) {
                throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_ErrorClosingConversation", new Object[] { principal }), re2);
            }
        }
    }

    // ===============================================================
    // End of VerifiableAgentNamingService routines.
    // ===============================================================

    // AbleServices node specific routines

    /**
     * Sets the requested service to stop.
     * @param theSecureKey
     *        com.ibm.able.AbleSecureKey The Able secure key.
     * @exception com.ibm.able.AbleException
     *            Thrown if there are system problems.
     */
    public void terminateService(AbleSecureKey theSecureKey) throws AbleException, NamingException {
        try {
            myDelegate.terminateService(theSecureKey);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.terminateService(theSecureKey);
            } catch (RemoteException re2) {
                // The message key is passed to NlsMsg as it stands. Both service lifecycle calls
                // report failure as AbleException rather than NamingException.
                throw new AbleException(AblePlatform.NlsMsg("PROXY error terminating service."), re2);
            }
        }
    }

    /**
     * Returns the state of the service as an integer.
     * @return The state of the service.
     */
    public int getState() throws AbleException {
        try {
            return(myDelegate.getState());
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                return(myDelegate.getState());
            } catch (RemoteException re2) {
                throw new AbleException(AblePlatform.NlsMsg("PROXY error getting state of service."), re2);
            }
        }
    }

    /**
     * Gets the service properties for the service.
     * @return Always <code>null</code>.
     */
    public ServiceProperties getServiceProperties() {
        // The proxy keeps no service properties and never queries the delegate for them.
        return(null);
    }

    /**
     * Does nothing; the proxy keeps no service properties.
     */
    public void setServiceProperties(ServiceProperties theServiceProperties) {}

    /**
     * Adds the specified AblePlatformServiceEventListener to the delegates collection of listeners.
     * @param theListener
     *        An AblePlatformServiceEventListener.
     * @exception com.ibm.able.AbleException
     *            Thrown if something goes very wrong.
     * @see com.ibm.able.platform.AblePlatformServiceEventListener
     */
    public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException {
        try {
            myDelegate.addAblePlatformServiceEventListener(theListener);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.addAblePlatformServiceEventListener(theListener);
            } catch (RemoteException re2) {
                throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorAddingServiceEventListener"), re2);
            }
        }
    }

    /**
     * Removes the specified AblePlatformServiceEventListener from the delegates collection of
     * listeners.
     * @param theListener
     *        An AblePlatformServiceEventListener.
     * @exception com.ibm.able.AbleException
     *            Thrown if something goes very wrong.
     * @see com.ibm.able.platform.AblePlatformServiceEventListener
     */
    public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener theListener) throws AbleException {
        try {
            myDelegate.removeAblePlatformServiceEventListener(theListener);
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                myDelegate.removeAblePlatformServiceEventListener(theListener);
            } catch (RemoteException re2) {
                throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorRemovingServiceEventListener"), re2);
            }
        }
    }

    /**
     * Get the delegates collection of AblePlatformServiceEventListeners.
     * @return A vector with zero or more listeners.
     * @exception com.ibm.able.AbleException
     *            Thrown if something goes very wrong.
     * @see com.ibm.able.platform.AblePlatformServiceEventListener
     */
    public Vector getAblePlatformServiceEventListeners() throws AbleException {
        try {
            return(myDelegate.getAblePlatformServiceEventListeners());
        } catch (RemoteException re) {
            try {
                refreshDelegate(re);
                return(myDelegate.getAblePlatformServiceEventListeners());
            } catch (RemoteException re2) {
                throw new AbleException(AblePlatform.NlsMsg("PROXY_ErrorGettingServiceEventListener"), re2);
            }
        }
    }

    // ===============================================================
    // End of AbleServices node specific routines.
    // ===============================================================

    // Private methods

    /**
     * Establishes a Kerberos secure context between the principal and the ANS.
     */
    private GSSContext init(String myPrincipal) throws RemoteException, NamingException {
        final String lclM = "init(" + myPrincipal + ")";
        if (trace.isLogging()) {
            trace.entry(Able.TRC_HIGH, this, lclM);
        }
        GSSContext context = null;
        // The two tables are transient and come back null after deserialization. Creating both
        // here restores them before the handshake records anything. Callers that read them after
        // this method returns can rely on them being present.
        if (establishedPrincipalConnections == null) {
            establishedPrincipalConnections = new Hashtable();
            savedContexts = new Hashtable();
        }
        try {
            String convId = null;
            try {
                // Each handshake opens a new conversation id on the service. That id tags every
                // token exchanged for this principal until the conversation is closed or
                // discarded.
                convId = myDelegate.openConversation();
            } catch(RemoteException re) {
                refreshDelegate(re);
                convId = myDelegate.openConversation();
            }
            manager = GSSManager.getInstance();
            // Both GSS fields are transient, so they are rebuilt here on every handshake rather
            // than relying on values from before serialization.
            krb5Mech = new Oid("1.2.840.113554.1.2.2");
            GSSName callerName = (((GSSManager) manager).createName(myPrincipal, GSSName.NT_USER_NAME));
            GSSCredential cred = ((GSSManager) manager).createCredential(callerName, GSSCredential.DEFAULT_LIFETIME, (Oid) krb5Mech, GSSCredential.INITIATE_ONLY);

            Oid krb5PrincipalNameType = new Oid("1.2.840.113554.1.2.2.1");
            GSSName ansName = ((GSSManager) manager).createName(ansPrincipal, krb5PrincipalNameType);
            context = ((GSSManager) manager).createContext(ansName, (Oid) krb5Mech, cred, GSSContext.DEFAULT_LIFETIME);
            byte[] inToken = new byte[0];
            if (trace.isLogging()) {
                trace.text(Able.TRC_HIGH, this, lclM, "Is the context established? " + context.isEstablished());
            }
            // Tokens are exchanged until GSS reports the context as established. An empty input
            // token starts the first round. Each later round feeds back the reply to the previous
            // output token.
            while(!context.isEstablished()) {
                if (trace.isLogging()) {
                    trace.text(Able.TRC_HIGH, this, lclM, AblePlatform.NlsMsg("VANS_PROXY_ContextNotEstablished", new Object[] { convId }));
                }
                byte[] outToken = context.initSecContext (inToken, 0, inToken.length);
                if (trace.isLogging()) {
                    trace.text(Able.TRC_HIGH, this, lclM, AblePlatform.NlsMsg("VANS_PROXY_AttemptingToSecureContext", new Object[] { convId, new Boolean(outToken == null) }));
                }
                // A null output token means there is nothing to send this round, so the previous
                // input token is reused on the next call.
                if (outToken != null) {
                    try {
                        inToken = myDelegate.pushAndPull(convId, outToken);
                    } catch(RemoteException re) {
                        refreshDelegate(re);
                        inToken = myDelegate.pushAndPull(convId, outToken);
                    }
                }
            }
            // The principal maps to the conversation id, and that id maps to the context.
            // Callers need both entries to find the context again. The entries are written only
            // once the context is established, so a failed round leaves nothing to reuse.
            establishedPrincipalConnections.put(myPrincipal, convId);
            savedContexts.put(convId, context);
        } catch(NamingException ne) {
            // The failure is rewrapped so callers see only NamingException. The original stays
            // attached as the cause.
            throw new NamingException(ne.getLocalizedMessage(), ne);
        } catch(NamingFailure nf) {
            throw new NamingException(nf.getLocalizedMessage(), nf);
        } catch(Exception gsse) {
            // Any GSS or other failure during the handshake is logged twice, once as the localized
            // summary and once as the underlying message, and then reported as a NamingException.
            final String lclMsg = AblePlatform.NlsMsg("VANS_ErrorEstablishingSecureContext");
            logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
            logger.text(Able.MSG_ERROR, this, lclM, gsse.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, lclM, gsse);
            }
            throw new NamingException(this + "." + lclM + "(): " + lclMsg, gsse);
        }
        if (trace.isLogging()) {
            trace.exit(Able.TRC_HIGH, this, lclM);
        }
        return(context);
    }

    /**
     * Wraps up a serializable object in a byte array with the help of a gss context.
     */
    private byte[] wrap(Serializable[] objs, GSSContext context) throws IOException, AbleException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        for (int i = 0; i < objs.length; i++) {
            oos.writeObject(objs[i]);
        }
        // The stream is closed before reading the bytes, so everything buffered is flushed into
        // baos.
        oos.close();
        byte[] dataBytes = baos.toByteArray();
        // Passing true requests confidentiality, so the serialized request is encrypted as well as
        // integrity protected by the context.
        MessageProp mp = new MessageProp(true);
        try {
            return(context.wrap(dataBytes, 0, dataBytes.length, mp));
        } catch(Exception gsse) {
            throw new AbleException(gsse.getLocalizedMessage(), gsse);
        }
    }

    /**
     * Unwraps a byte array into a VerifiableAgentName object with the help of a gss context.
     */
    private VerifiableAgentName unwrapToAgentName(byte[] codedObj, GSSContext context) throws IOException, AbleException {
        final String lclM = "unwrapToAgentName";
        // Unwrap fills this MessageProp with the protection actually applied. The value is not
        // inspected afterwards.
        MessageProp prop = new MessageProp(true);
        byte[] message = null;
        try {
            message = context.unwrap(codedObj, 0, codedObj.length, prop);
        } catch(Exception gsse) {
            throw new AbleException(gsse.getLocalizedMessage(), gsse);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(message, 0, message.length);
        ObjectInputStream ois = new ObjectInputStream(bais);
        try {
            return((VerifiableAgentName) ois.readObject());
        } catch(ClassNotFoundException cnfe) {
            logger.text(Able.MSG_ERROR, this, lclM, cnfe.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, lclM, cnfe);
            }
            // A reply class that cannot be loaded here is treated as an unrecoverable local state
            // problem rather than a naming error.
            throw new IllegalStateException(cnfe.getLocalizedMessage());
        }
    }

    /**
     * Recreates the delegate. This is called in reaction to RMI errors.
     */
    private void refreshDelegate(RemoteException theRemoteException) throws RemoteException {
        final String lclM = "refreshDelegate";
        try {
            // RMI wraps server-side failures, sometimes twice, as a ServerException around the
            // real cause. One level is peeled off so an AbleException raised by the service itself
            // can be recognized.
            Throwable lclThrowable = theRemoteException.detail;
            if (lclThrowable instanceof ServerException) {
                lclThrowable = ((ServerException) lclThrowable).detail;
            }
            // An AbleException means the service was reached and failed on its own. Looking the
            // delegate up again would not help, so the original exception is rethrown unchanged.
            if (lclThrowable instanceof AbleException) {
                // The service itself failed, so the error is passed on
                // instead of looking up the delegate again.
                throw theRemoteException;
            } else {
                // With a registry, myAddress is used as the bound name in that registry. Without
                // one, it must be a full RMI URL for Naming.lookup. That is the only path that can
                // raise MalformedURLException.
                if (myRegistry != null) {
                    myDelegate = (RMIVerifiableNamingService) myRegistry.lookup(myAddress);
                } else {
                    myDelegate = (RMIVerifiableNamingService) Naming.lookup(myAddress);
                }
            }
        } catch(NotBoundException nbe) {
            final String lclMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
            logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
            logger.text(Able.MSG_ERROR, this, lclM, nbe.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, lclM, nbe);
            }
            // Lookup failures surface as RemoteException. The caller's single retry then fails and
            // is converted into that caller's own exception type.
            throw new RemoteException(lclMsg, nbe);
        } catch(MalformedURLException mue) {
            final String lclMsg = AblePlatform.NlsMsg("PROXY_ErrorRefreshingDelegate");
            logger.text(Able.MSG_ERROR, this, lclM, lclMsg);
            logger.text(Able.MSG_ERROR, this, lclM, mue.getLocalizedMessage());
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, lclM, mue);
            }
            throw new RemoteException(lclMsg, mue);
        }
    }

    /**
     * Gets the information about the server Service.
     * @return The server information.
     */
    public String toString() {
        String lclPrf = "";
        String lclStr = "";
        String lclCls = getClass().getName();

        // Each nested toString indents two more spaces. The level is restored before returning, so
        // sibling output lines up. The level is not restored if string building throws.
        for (int i = 0; i < Able.IndentLevel; i++) {
            lclPrf = lclPrf + " ";
        }
        Able.IndentLevel += 2;

        // The identity string from Object.toString comes first, followed by the indented block
        // showing the current delegate.
        lclStr += super.toString() + "\n";
        lclStr += lclPrf + lclCls + "------------------------------\n";
        lclStr += lclPrf + "  Delegate   : \t" + myDelegate + "\n";
        lclStr += lclPrf + "--End " + lclCls + "------------------------------\n";
        Able.IndentLevel -= 2;
        return(lclStr);
    }

    /**
     * Returns the copyright notice of the class.
     * @return String The copyright notice.
     */
    public static String Copyright() {
        return("(C) Copyright IBM Corporation 1999, 2003.");
    }

}
