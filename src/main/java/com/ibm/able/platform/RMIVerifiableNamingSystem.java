package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.dgc.VMID;
import java.security.PublicKey;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
import org.jagent.acr.AcrAgentName;
import org.jagent.service.util.IPUtility;
import org.jagent.util.URIUtility;

/**
 * RMI based naming service that creates and verifies verifiable agent names (VANs).
 */

final public class RMIVerifiableNamingSystem extends AbleBasicService implements RMIVerifiableNamingService, AblePersistenceSupportProcessor {
	
	private String			bindingAddr;		// the RMI address of this service.

    private Map				lclVANs;             // the VANs created by this VANS, encoded in local form
    
    private Map				conversations;       // conversation IDs mapped to GSSContexts
    private Map				vanConversations;    // VAN names mapped to the conversation under which they were created
    private Map				expirationIDs;       // expiration IDs, mapped to the VAN names they are for
    private Object			manager;             // GSSManager
    
    private AblePersistenceSupport myPrstSppt = null;  // Object that controlls persistence and interface to the rdb

   /**
	* Creates and starts the verifiable agent naming service.
	*
	* @param  env The environment settings or <code>null</code>
	*             to use the default settings.
	* @exception Exception An unexpected exception occured.
	*/
    public RMIVerifiableNamingSystem(ServiceProperties env)  throws Exception {
        super (env);

		// Create the service address.
		int port;
		if (env != null && env.containsKey("javax.agent.service.ip.service-port")) {
			String p = (String) env.get("javax.agent.service.ip.service-port");
			port = Integer.parseInt(p);
		} else {
			port = IPUtility.getOpenPort();
		}
        bindingAddr = URIUtility.buildURI("rmi",
									   IPUtility.getLocalHost(),
									   port,
									   getBindingName());

		if (Able.Preferences.isSecure()) {
            // Set up the components used in the security system, do this just once so it's shared for all access to this VAN service.

			manager = (Object) GSSManager.getInstance();
			// Initialize the conversations map for doing open, push and close
			conversations = Collections.synchronizedMap(new HashMap());
			vanConversations = Collections.synchronizedMap(new HashMap());
			expirationIDs = Collections.synchronizedMap(new HashMap());
			lclVANs = Collections.synchronizedMap(new HashMap());

			// Here we have a thread that is going to use the security system and we don't have a VANS set up
			// so just have this thread be the premier
			super.myVerifiableAgentName = createAgentName(super.myKeyPair.getPublic(), super.myPrincipal, this.getBindingName(), this.getBindingName());

			super.mySecSppt = new AbleSecuritySupport(super.myKeyPair, 
													  super.myVerifiableAgentName,
													  super.myVerifiableNamingService,
													  super.myMsgLog,
													  super.myTrcLog
													  );
		}

		// check if persistence is desired and required by the environment
		AblePlatformPreferences.ServiceEntry_ myServiceEntry = AblePlatform.Preferences.getServiceEntry(getBindingName());
		if (myServiceEntry.getPersistenceFlag() ) {
			myPrstSppt = new AblePersistenceSupport(myServiceEntry.getPersistenceDatabase(), 
													myServiceEntry.getPersistenceTable(), 
													myServiceEntry.getPersistenceSchema(), 
													VerifiableAgentNamingService.COLUMN_NAMES, 
													VerifiableAgentNamingService.COLUMN_TYPES, 
													myServiceEntry.getPersistenceRetry(), 
													this,
													super.mySecSppt
													);
		}

		// now check that everything else worked, but also check if persistence is desired
		if (myServiceEntry.getPersistenceFlag() ) {
			super.setState(Refreshing);	// persisted, becomes active after the refresh
		}
		else setState(Running);	// active

		bindServiceToRegistry();
    }

    public String getBindingName() {
        return "agent-naming-service";
    }

  /**
   * Terminates this service.
   *
   * @param  theKey an AbleSecureKey that allows the caller to terminate the service
   *
   */
    public void terminateService(AbleSecureKey theKey) throws AbleException, NamingException{
    		String	lclM = "terminateService";
    		AbleSecureKey	lclSecureKey;


			// if security is enabled then this operation must be performed by the owner of this service
			if (Able.Preferences.isSecure() ) {
    	    	mySecSppt.verifyKey(theKey);
				mySecSppt.verifyTrustLevel(theKey, lclM);
			}

			// shut down the persistent datastore
			if (myPrstSppt != null) {
    	    	myPrstSppt.quitAll();
			}

    	    // cleanup the conversations
			if (Able.Preferences.isSecure() ) {
				// dispose of the gss contexts
				synchronized (conversations) {
				Iterator it = conversations.keySet().iterator();
				while(it.hasNext() ) {
					try {
						((GSSContext)conversations.get(it.next() ) ).dispose();
					}
					catch (Exception gsse) {
						myMsgLog.text(Able.MSG_ERROR, this, lclM, gsse.getLocalizedMessage() );
						if (myTrcLog.isLogging() ) myTrcLog.exception(Able.TRC_LOW, this, lclM + " disposing GSSContext", gsse );
					}
				}
				}
			}

			// terminate this service
            lclSecureKey = Able.Preferences.isSecure() ? mySecSppt.generateKey(theKey) : null;
            super.terminateService(lclSecureKey);
    }

   /**
	* Refresh data from the database.
	* Database data may not be in the form that we want to use it locally, so
	* transform the SQL database records to a suitable local format.
	* 
	* @param thePersistenceSupport  A reference to the <code>AblePersistanceSupport</code> allocated by this service.
	* @param persistedRecords an array containing the records just fetched from the database.
	*        Each record is an array indexed as follows: 
	*        [0]=the VAN name.
	*        [1]=the VerifiableAgentName.
	* 
	* Sets the service state to active.
	* 
	* @exception Exception
	*/
	public void refreshLocalFromPersistence(AblePersistenceSupport thePersistenceSupport, Object[] persistedRecords) throws Exception {

		String lclM = "refreshLocalFromPersistence";
		
		if (!Able.Preferences.isSecure() ) {
			setState(Running);	// active
			return;
		}

		if (thePersistenceSupport != myPrstSppt) {
			// we only accept refresh requests from our own AblePersistenceSupport
			// otherwise anybody could overwrite our local records
			String lclMsg = AblePlatform.NlsMsg("PPSO_CallerMustMatchLocalPersistenceSupport", null   );
			myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
			if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );
			throw new NamingException(lclMsg);
		}

		// populate the local cache this is where we could convert db entries into their local representation as needed
		for (int i = 0; i < persistedRecords.length; i++) {
			if (getState() == Terminated) return; // avoid working with values the service manager may have deleted members of

			Object[] row = (Object[]) persistedRecords[i];

			if (row[1] instanceof com.ibm.able.platform.VerifiableAgentName) {
					if (!lclVANs.containsKey(row[0]) ) {
						// but don't overwrite it
						lclVANs.put(row[0], row[1]);
					}
				myMsgLog.text (Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("PPSO_SuccessfullyLoadedFromPersistence", new Object[] {"VerifiableAgentName"} ));
				if (myTrcLog.isLogging()) {
					myTrcLog.text (Able.TRC_HIGH, this, lclM, ((VerifiableAgentNameImpl)row[1]).debugString() );
				}
			}
			else {
				myMsgLog.text(Able.MSG_ERROR, this, lclM, AblePlatform.NlsMsg("PPS_UnexpectedTypeFromPersistence", new Object[] {"com.ibm.able.platform.VerifiableAgentName"} ));
			}
		}
		setState(Running);	// active
	}
	


    // ---------  Open, Push, Pull and Close Requests -------------

    /** Opens a new conversation under which VANs can be created.
     *  A conversation ID is returned, this id should be used in all closes and pushes
     *  Also note that if a VAN is created under this conversation ID, the conversation ID must
     *  be the ID used in the close requested by that VAN.
     */
    public String openConversation() throws RemoteException, NamingException {
        String lclM = "openConversation()";

		if (myTrcLog.isLogging()) myTrcLog.entry(Able.TRC_HIGH, this, lclM );

		if (!Able.Preferences.isSecure() ) {
			String lclMsg = AblePlatform.NlsMsg("SecOn_PlatformMustBeSecure",new Object[] {this + "." + lclM + "()" });
			myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
			if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );

			throw new NamingException(lclMsg);
		}

        // use the VANS principal name
        String vnsPrincipal = AblePlatform.Preferences.principalOfService("agent-naming-service");

        GSSContext context = null;
        try {
            GSSName gssVanName = ((GSSManager)manager).createName(vnsPrincipal, GSSName.NT_USER_NAME);
            GSSCredential gssVanCred = ((GSSManager)manager).createCredential(gssVanName,
                                                                GSSCredential.DEFAULT_LIFETIME,
                                                                new Oid("1.2.840.113554.1.2.2"),
                                                                GSSCredential.ACCEPT_ONLY);

            context = ((GSSManager)manager).createContext(gssVanCred);
        }
        catch (Exception gsse) {
            String lclMsg = AblePlatform.NlsMsg("VANS_ErrorCreatingContextCredentials");
            myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
            myMsgLog.text(Able.MSG_ERROR, this, lclM, gsse.getLocalizedMessage() );
            if (myTrcLog.isLogging() ) myTrcLog.exception(Able.TRC_LOW, this, lclM, gsse );
            throw new NamingException(lclMsg, gsse);
        }

        // create a VM-wide unique ID for this
        VMID vmid = new VMID();
        String convId = vmid.toString();

        conversations.put(convId, context);

       	if (myTrcLog.isLogging() ) { myTrcLog.exit(Able.TRC_HIGH, this, lclM + ": opened convId: " + convId); }

        return convId;
    }

    /** Pushes a token related to convId into this VANS, and retrieve the result.
     *  The result is either a new VAN, a G.S.S. framed token or a exception.
     *
     */
    public byte[] pushAndPull(String convId, byte[] token) throws RemoteException, NamingException, NamingFailure {
        String lclM = "pushAndPull";

		if (myTrcLog.isLogging()) {
			myTrcLog.entry(Able.TRC_HIGH, this, lclM + "(convId = " + convId + " token = " + token + ")" );
		}

        if (!Able.Preferences.isSecure() ) {
			throw new NamingException(AblePlatform.NlsMsg("SecOn_PlatformMustBeSecure",new Object[] {this + "." + lclM + "()" }));
		}

        GSSContext context = (GSSContext)conversations.get(convId);

        if (context == null) {
            String lclMsg = AblePlatform.NlsMsg("VANS_ConversationIdNotFound", new Object [] {convId} );
            myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
            if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );

            // Note that only the message is returned in the exception message, the stack trace is in the log
            throw new NamingFailure(lclMsg);
        }

        // until the context is established the tokens are part of the context handshake
        if (!context.isEstablished() ) {

            try {
                token = context.acceptSecContext(token, 0, token.length);
				myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("VANS_SuccessfullyAcceptedSecureContext", new Object[] { convId, context.getSrcName() } ));

            } catch (Exception gsse) {
                String lclMsg = AblePlatform.NlsMsg("VANS_ErrorEstablishingSecureContext");
                myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                myMsgLog.text(Able.MSG_ERROR, this, lclM, gsse.getLocalizedMessage());
                if (myTrcLog.isLogging() ) myTrcLog.exception(Able.TRC_LOW, this, lclM + " convId = " + convId, gsse );
                throw new NamingException(lclMsg, gsse);
            }

			if (myTrcLog.isLogging()) {
				myTrcLog.exit(Able.TRC_HIGH, this, lclM + " securing context, convId = " + convId);
			}

            return token;
        }
        else {
            MessageProp prop = new MessageProp(true);

            try {
                // unroll the public key from the token in the context

                byte[] message = context.unwrap( token, 0, token.length, prop);

                ByteArrayInputStream bais = new ByteArrayInputStream(message);
                ObjectInputStream ois = new ObjectInputStream(bais) {
                    // only the public key (itself or its KeyRep form) and the strings are read
                    protected Class resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        Class c = super.resolveClass(desc);
                        if (java.security.Key.class.isAssignableFrom(c) || c == java.security.KeyRep.class || c == java.security.KeyRep.Type.class || c == Enum.class || c == byte[].class) return c;
                        throw new java.io.InvalidClassException(desc.getName(), "not part of a public key");
                    }
                };

                PublicKey pk = (PublicKey)ois.readObject();
                String principalOfNewVan = (String)ois.readObject();
                String vanIdentifier = (String)ois.readObject();

                try {
                    String requestingPrincipal = context.getSrcName().toString();

                    // if the principals are not equal then we will allow this if the requester is
                    // trusted to create VANs with other principals. this is the case if the source of the request
                    // is a VM.
                    if (principalOfNewVan == null) principalOfNewVan = requestingPrincipal;
                    else {
                        if (!principalOfNewVan.equalsIgnoreCase(requestingPrincipal)) {
                            boolean isVM = false;
                            // the requester isn't trusted, check if he is a VM
                            Map VMs = AblePlatform.Preferences.getAgentPools();
                            Iterator it = VMs.keySet().iterator();
                            while (it.hasNext() ) {
                                AblePlatformPreferences.AgentPoolEntry_ he = (AblePlatformPreferences.AgentPoolEntry_) VMs.get(it.next() );
                                if (he.getPrincipal().equalsIgnoreCase(requestingPrincipal) ) { isVM = true; break;}
                            }

                            // if it's true then generate a VAN for this principalOfNewVan.
                            // if it isn't a VM then bounce this
                            if (!isVM) {
                                String lclMsg = AblePlatform.NlsMsg("VANS_RequestingPrincMustMatchNewVanPrinc", new Object[] { principalOfNewVan, requestingPrincipal });
                                myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                                if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );
                                throw new NamingException(lclMsg);
                            }
                            // if it's a VM we will drop through.
                        }
                        // else just continue with the values passed in
                    }
                    VerifiableAgentName van = createAgentName(pk, principalOfNewVan, convId, vanIdentifier);

					if (myTrcLog.isLogging()) {
						myTrcLog.exit(Able.TRC_HIGH, this, lclM + " Created VAN for convId = " + convId);
					}
                    return serializeAndWrap(context, (Serializable)van);
                }
                catch (Exception gsse) {
                    String lclMsg = AblePlatform.NlsMsg("VANS_ErrorWrappingReturnMessage");
                    myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                    myMsgLog.text(Able.MSG_ERROR, this, lclM, gsse.getLocalizedMessage() );
                    if (myTrcLog.isLogging() ) myTrcLog.exception(Able.TRC_LOW, this, lclM + " convId = " + convId + " error wrapping result of a create VAN" , gsse );
                    // Note that only the message is returned in the exception message, the stack trace is in the log
                    throw new NamingException(lclMsg, gsse);
                }
            }
            catch (IOException ioe ) {
                myMsgLog.text(Able.MSG_ERROR, this, lclM, ioe.getLocalizedMessage() );
                if (myTrcLog.isLogging() ) myTrcLog.exception(Able.TRC_LOW, this, lclM + " convId = " + convId , ioe );
                throw new NamingException(this + "." + lclM + "(): ", ioe);
            }
            catch (ClassNotFoundException cnfe ) {
                myMsgLog.text(Able.MSG_ERROR, this, lclM, cnfe.getLocalizedMessage() );
                if (myTrcLog.isLogging() ) myTrcLog.exception(Able.TRC_LOW, this, lclM + " convId = " + convId , cnfe );
                throw new NamingException(this + "." + lclM + "(): ", cnfe);
            }
            catch (Exception gsse) {
                // this catches the processing errors in the code above
                myMsgLog.text(Able.MSG_ERROR, this, lclM, gsse.getLocalizedMessage() );
                if (myTrcLog.isLogging() ) myTrcLog.exception(Able.TRC_LOW, this, lclM + " convId = " + convId , gsse );
                throw new NamingException(this + "." + lclM + "(): ", gsse);
            }
        }
    }

    public void closeConversation(String idToClose, AbleSecureKey theKey) throws RemoteException, NamingException {
        String lclM = "closeConversation";

		if (!Able.Preferences.isSecure() ) {
			String lclMsg = AblePlatform.NlsMsg("SecOn_PlatformMustBeSecure",new Object[] {this + "." + lclM + "()" });
			myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
			if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );

			throw new NamingException(lclMsg);
		}

        // verify the key
        mySecSppt.verifyKey(theKey);

        GSSContext contextToRemove = (GSSContext)conversations.get(idToClose);

        if (contextToRemove == null) {
            String lclMsg = AblePlatform.NlsMsg("VANS_ConversationIdNotFound", new Object [] {idToClose} );
            myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
            if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );

            // Note that only the message is returned in the exception message, the stack trace is in the log
            throw new NamingException(lclMsg);
        }
        else {

            String convIdOfCallingVan = (String)vanConversations.get(theKey.getVan().getName());
            if (!idToClose.equalsIgnoreCase(convIdOfCallingVan)) {
                // only the creator can remove the conversation which mapped to the VAN of interest.
                String lclMsg = AblePlatform.NlsMsg("VANS_CloseRequestNotAuthorized");
                myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );
                throw new NamingException(lclMsg);
            }
            else {
                try {

                    String contextPrincipal = ((GSSContext)conversations.get(idToClose)).getSrcName().toString();

                    conversations.remove(idToClose);
                    contextToRemove.dispose();
                    myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("VANS_CloseRequestComplete",
                                                                                    new Object[] {idToClose, contextPrincipal,
                                                                                            theKey.getVan().getName()
                                                                                    }
                    ) );
                } catch (Exception gsse) {
                    myMsgLog.text(Able.MSG_ERROR, this, lclM, gsse.getLocalizedMessage() );
                    if (myTrcLog.isLogging() ) myTrcLog.exception(Able.TRC_LOW, this, lclM, gsse);
                    throw new NamingException(this + "." + lclM + "(): ", gsse);
                }
            }
        }
    }

  	/**
  	 * Creates a non-verifiable agent name.
  	 */
   	public AgentName createInsecureName() {
    	VMID vmid = new VMID();
		return new AcrAgentName(vmid.toString());
    }


    // ---------  Key-Secured Create and Release Requests -------------

    /** Creates and returns a verifiable agent name for the given public key and principal.
     *  The principal of the caller's VAN must match the requested principal, unless the
     *  caller's principal is the principal of an agent pool.
     */
    public VerifiableAgentName createAgentName(PublicKey publicKey, String principal, String vanIdentifier, AbleSecureKey theKey) throws RemoteException, NamingException {
        String lclM = "createAgentName";
		if (myTrcLog.isLogging()) myTrcLog.entry(Able.TRC_HIGH, this, lclM );

        if (!Able.Preferences.isSecure() ) {
			String lclMsg = AblePlatform.NlsMsg("SecOn_PlatformMustBeSecure", new Object[] { this + "." + lclM + "()" });
			myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
			if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );

			throw new NamingException(lclMsg);
		}

        // verify the key
        mySecSppt.verifyKey(theKey);

        if (principal == null) throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_InvalidPrincipalInCreateVAN"));
        if (publicKey == null) throw new NamingException(AblePlatform.NlsMsg("VANS_PROXY_InvalidPublicKeyInCreateVAN"));

        if (!principal.equalsIgnoreCase(theKey.getVan().getKerbPrincipal())) {
            // we are not the owner for this principal so we must check:
            boolean isVM = false;
            // the requester isn't trusted, check if he is a VM
            Map VMs = AblePlatform.Preferences.getAgentPools();
            Iterator it = VMs.keySet().iterator();
            while (it.hasNext() ) {
                AblePlatformPreferences.AgentPoolEntry_ he = (AblePlatformPreferences.AgentPoolEntry_) VMs.get(it.next() );
                if (he.getPrincipal().equalsIgnoreCase(theKey.getVan().getKerbPrincipal()) ) { isVM = true; break;}
            }

            // if it's true then generate a VAN for this principalOfNewVan.
            // if it isn't a VM then bounce this
            if (!isVM) {
                String lclMsg = AblePlatform.NlsMsg("VANS_RequestingPrincMustMatchNewVanPrinc", new Object[] { principal, theKey.getVan().getKerbPrincipal() });
                myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );
                throw new NamingException(lclMsg);
            }
            // if it's a VM we will drop through.
        }

        VerifiableAgentName van = createAgentName(publicKey, principal, null, vanIdentifier);

		if (myTrcLog.isLogging()) {
			myTrcLog.exit(Able.TRC_HIGH, this, lclM + " Created VAN using key with principal: " + theKey.getVan().getKerbPrincipal());
		}
		if (myTrcLog.isLogging()) {
			myTrcLog.exit(Able.TRC_HIGH, this, lclM);
		}

        return van;
    }


    /** Releases a verifiable agent name.
     *  The VAN name associated with the theKey is released.
     */
    public void releaseAgentName(AbleSecureKey theKey) throws RemoteException, NamingException {
        String lclM = "releaseAgentName";
		if (myTrcLog.isLogging()) myTrcLog.entry(Able.TRC_HIGH, this, lclM );

		if (!Able.Preferences.isSecure() ) {
			String lclMsg = AblePlatform.NlsMsg("SecOn_PlatformMustBeSecure", new Object[] { this + "." + lclM + "()" });
			myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
			if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );

			throw new NamingException(lclMsg);
		}

        // verify the key
        mySecSppt.verifyKey(theKey);

   		if (myPrstSppt != null) {
   			// if there is persistence opted
			Map deleteMap = new HashMap();
			deleteMap.put(myPrstSppt.getTableColumnNames()[0], theKey.getVan().getName());
		   	myPrstSppt.delete(deleteMap);
        }

        lclVANs.remove(theKey.getVan().getName());  // only remove it locally if it was removed in the store
        vanConversations.remove(theKey.getVan().getName());

        myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("VANS_ReleaseRequestComplete", new Object[]  {theKey.getVan().getKerbPrincipal(),
                                                                                                    theKey.getVan().getName()
        } ) );
		if (myTrcLog.isLogging()) {
			myTrcLog.exit(Able.TRC_HIGH, this, lclM);
		}

    }

    /** Verifies a VAN: the VAN and every VAN in its chain of previous VANs must match
     *  the VANs created by this service. If an expiration ID is supplied it must belong
     *  to the VAN, and it is used up by a successful verification.
     *
     */
    public boolean isVerified(VerifiableAgentName agentName, String expirationID) {
        String lclM = "isVerified";

        if (agentName == null) return false;

        VerifiableAgentName vanToVerify = agentName;

        while (vanToVerify != null) {

            // first see if the VAN is equal.
            VerifiableAgentName origVan = (VerifiableAgentName)lclVANs.get(vanToVerify.getName());

            if (origVan == null) {
                // mismatch
                String lclMsg = AblePlatform.NlsMsg("VANS_OriginalVanNotFound", new Object[] {vanToVerify.getName() } );
                myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_HIGH, this, lclM, lclMsg );

                return false;
            }
            else {

                // if all the elements of the two match then it can be verified.
                // but don't compare the van chains
                VerifiableAgentName tempVan = new VerifiableAgentNameImpl(vanToVerify);
                tempVan.setPreviousVan(null);

                if (!origVan.equals(tempVan) || !origVan.getPublicKey().equals(tempVan.getPublicKey())) {
                    String lclMsg = AblePlatform.NlsMsg("VANS_NotVerifiedMismatchParts");
                    myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                    if (myTrcLog.isLogging() ) {
                        myTrcLog.text(Able.TRC_HIGH, this, lclM, lclMsg );
                        myTrcLog.text(Able.TRC_HIGH, this, lclM,  "vanToVerify = \n" + ((VerifiableAgentNameImpl) vanToVerify).debugString()  );
                        myTrcLog.text(Able.TRC_HIGH, this, lclM,  "origVan = \n" + ((VerifiableAgentNameImpl) origVan).debugString()  );
                    }

                    return false;
                }
            }

            // keep recursing down the VAN chain
            vanToVerify = vanToVerify.getPreviousVan();

        }

        // if an ID was supplied, then it should be in the expirationIDs, go look for it, and if the VAN doesn't
        // match the ID that came in, then fail
        if (expirationID != null && expirationID.length() > 0) {
            // if it's null then this is just a general verification request, as opposed to based on expiration
            String vanName = (String)expirationIDs.get(expirationID);
            if (vanName == null || vanName.length() <= 0) {
                String lclMsg = AblePlatform.NlsMsg("VANS_ExistingExpirationIDNotFound", new Object [] {expirationID});
                myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_HIGH, this, lclM, lclMsg );
                return false;
            }
            else {
                // even if there was one that matched, it must match the name of this VAN.
                if (!vanName.equalsIgnoreCase( agentName.getName()) ) {
                    String lclMsg = AblePlatform.NlsMsg("VANS_WrongVANUsingExpirationID", new Object [] {vanName, expirationID});
                    myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                    if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_HIGH, this, lclM, lclMsg );
                    return false;
                }
            }

            // if it's good then remove the expirationID, we don't want it to be reused
            if (expirationIDs.remove(expirationID) == null) return false;
        }

        return true;
    }

    /** Returns an expiration ID for a VAN, which the VAN holder can use to show that they had
     *  a VAN in case of VAN validation failure.
     *
     */
    public String getExpirationID(VerifiableAgentName van) throws RemoteException, NamingException {
        String lclM = "getExpirationID";

        if (!isVerified(van, null)) {
            String lclMsg = AblePlatform.NlsMsg("VANS_BadVanInGetExpirationID", new Object [] {  van == null ? "null" : van.getName()});
            myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
            if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );
            throw new NamingException(lclMsg);
        }

        String expirationID = null;
        while( expirationID == null || expirationIDs.containsKey(expirationID))  {
            // keep generating until we have a new one
            VMID vmid = new VMID();
            expirationID = vmid.toString();
        }

        expirationIDs.put(expirationID, van.getName() );

        return expirationID;
    }

    // ------------ Private internal functions ------------------


    private VerifiableAgentName createAgentName(PublicKey publicKey, String kerbPrincipal, String convId, String vanIdentifier) throws NamingException {
        String lclM = "createAgentName";

        VerifiableAgentName van;

        // an existing VAN may only be created again for the same principal
        if (vanIdentifier != null && lclVANs.get(vanIdentifier) != null) {
            // make sure that the kerbPrincipal agrees
            String existingVANPrincipal = ((VerifiableAgentName)lclVANs.get(vanIdentifier)).getKerbPrincipal();
            if (!kerbPrincipal.equalsIgnoreCase(existingVANPrincipal)) {
                String lclMsg = AblePlatform.NlsMsg("VANS_PrincipalMismatchInCreateVAN",
                                                                  new Object[] { vanIdentifier,
                                                                                 kerbPrincipal,
                                                                                 existingVANPrincipal }
                                                                  );
                myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
                if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );
                throw new NamingException(lclMsg);
            }
        }

        // need to generate one
        if (vanIdentifier == null) {
            while(vanIdentifier == null || lclVANs.containsKey(vanIdentifier))  {
                // keep generating until we have a new one
                VMID vmid = new VMID();
                vanIdentifier = vmid.toString();
            }
        }

        // now look up the trustLevel
        String level = AblePlatform.Preferences.trustLevelOfPrincipal(kerbPrincipal);
        if (level == null) {
            String lclMsg = AblePlatform.NlsMsg("VANS_ErrorLookingUpPrincipalLevel",
                                                              new Object [] { kerbPrincipal }
            );
            myMsgLog.text(Able.MSG_ERROR, this, lclM, lclMsg );
            if (myTrcLog.isLogging() ) myTrcLog.text(Able.TRC_LOW, this, lclM, lclMsg );
            throw new NamingException(lclMsg);
        }

        van = new VerifiableAgentNameImpl(
                                 vanIdentifier,
                                 publicKey,
                                 bindingAddr,
                                 kerbPrincipal,
                                 level,
                                 null
        );

   		if (myPrstSppt != null) {
   			// if there is persistence opted

			// make sure the FIRST entry in the col names is the Primary key
			Map deleteMap = new HashMap();
			deleteMap.put(myPrstSppt.getTableColumnNames()[0], vanIdentifier);
			myPrstSppt.delete(deleteMap);

			// save info in the data base
			myPrstSppt.insert(new Serializable[] {van.getName(), (Serializable) van});
        }

        lclVANs.put(van.getName(), van);

        // map the VAN name to the convId, then when that VAN is closed it will respond to these
        // but for VANs not created through a conversation the convId will be null
        if (convId != null) {
            vanConversations.put(van.getName(), convId);
        }

		myMsgLog.text(Able.MSG_INFO, this, lclM, AblePlatform.NlsMsg("VANS_CreateVANSuccessful", new Object[] { vanIdentifier, kerbPrincipal, level} ) );

        return van;
    }

            /**
    *  Serialize some object and wrap it in a G.S.S. token
    */
   private byte[] serializeAndWrap(Object context, Serializable obj) throws IOException, AbleException {

       if (Able.Preferences.isSecure() ) {
           // produce a buffer containing the serialized object
           ByteArrayOutputStream baos = new ByteArrayOutputStream();
           ObjectOutputStream oos = new ObjectOutputStream(baos);

           oos.writeObject(obj);
           oos.close();

           byte[] serializedObj = baos.toByteArray();

           try {
               return ((GSSContext)context).wrap(
                          serializedObj, 0, serializedObj.length, new MessageProp(true));
           } catch (Exception gsse) {
               throw new AbleException(gsse.getLocalizedMessage(), gsse);
           }
       }
       else return null;
   }



}
