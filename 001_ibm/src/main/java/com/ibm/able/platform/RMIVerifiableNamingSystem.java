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

public final class RMIVerifiableNamingSystem extends AbleBasicService implements RMIVerifiableNamingService,
		AblePersistenceSupportProcessor {

	/**
	 * All VANs created by the local naming service
	 */
	private Map lclVANs;

	/**
	 * Address at which the naming service is bound in registry.
	 */
	private String bindingAddr;

	/**
	 * Open secure conversations, keyed by conversation ID.
	 */
	private Map conversations;

	/**
	 * Map originating assigned van names to an already open secure conversation.
	 */
	private Map vanConversations;

	/**
	 * The list of expiration IDs that have been issued by calls to the naming service getExpirationID() method.
	 * However, these IDs have not been 'used' by another (proxy) naming service yet.
	 */

	private Map expirationIDs;

	// Main GSS Manager
	private Object manager;

	private AblePersistenceSupport myPrstSppt;


	/**
	 * RMIVerifiableNamingSystem constructor
	 * 
	 * @see com.ibm.able.platform.AbleBasicService#AbleBasicService
	 */
	public RMIVerifiableNamingSystem(ServiceProperties svcProps) throws Exception {
		super(svcProps);

		/*
		 * Use the configured service port, or find an open one
		 */
		int port;
		if (svcProps != null && svcProps.containsKey("javax.agent.service.ip.service-port")) {
			port = Integer.parseInt((String) svcProps.get("javax.agent.service.ip.service-port"));
		} else {
			port = IPUtility.getOpenPort();
		}
		bindingAddr = URIUtility.buildURI("rmi", IPUtility.getLocalHost(), port, getBindingName());

		/*
		 * If security enabled, set up security support
		 */
		if (Able.Preferences.isSecure()) {
			/*
			 * Create the GSSContext Manager factory
			 */
			manager = GSSManager.getInstance();

			/*
			 * Create the conversations table
			 */
			conversations = Collections.synchronizedMap(new HashMap());

			/*
			 * Create the van conversations table
			 */
			vanConversations = Collections.synchronizedMap(new HashMap());

			/*
			 * Create the expiration IDs table
			 */
			expirationIDs = Collections.synchronizedMap(new HashMap());

			/*
			 * Create the local VANs table
			 */
			lclVANs = Collections.synchronizedMap(new HashMap());

			/*
			 * Create the naming service's VAN
			 */
			myVerifiableAgentName = createAgentName(
				myKeyPair.getPublic(),
				myPrincipal,
				getBindingName(),
				getBindingName());

			/*
			 * Now can create security support using local service
			 */
			mySecSppt = new AbleSecuritySupport(myKeyPair, myVerifiableAgentName, myVerifiableNamingService, myMsgLog, myTrcLog);
		}

		/*
		 * Set up persistence support for VAN Naming Service 
		 */
		AblePlatformPreferences.ServiceEntry_ svcEntry = AblePlatform.Preferences.getServiceEntry(getBindingName());
		if (svcEntry.getPersistenceFlag()) {
			myPrstSppt = new AblePersistenceSupport(
				svcEntry.getPersistenceDatabase(),
				svcEntry.getPersistenceTable(),
				svcEntry.getPersistenceSchema(),
				VerifiableAgentNamingService.COLUMN_NAMES,
				VerifiableAgentNamingService.COLUMN_TYPES,
				svcEntry.getPersistenceRetry(),
				this,
				mySecSppt);
		}

		/*
		 * With persistence, stay initializing until the persisted data is loaded
		 */
		if (svcEntry.getPersistenceFlag()) {
			setState(3);
		} else {
			setState(2);
		}

		/*
		 * Now that service is ready, make available to registry
		 */
		bindServiceToRegistry();
	}

	/**
	 * Utility method to register service under a common (well-known) name in registry for use by agents to find.
	 */
	public String getBindingName() {
		return "agent-naming-service";
	}

	/**
	 * Overridden to release/undeploy the naming service from the agent platform.
	 * 
	 * @param key
	 * @throws AbleException
	 * @throws NamingException
	 */
	public void terminateService(AbleSecureKey key) throws AbleException, NamingException {

		String methodName = "terminateService";

		if (Able.Preferences.isSecure()) {
			mySecSppt.verifyKey(key);
			mySecSppt.verifyTrustLevel(key, methodName);
		}

		/*
		 * Quit the persistence support
		 */
		if (null != myPrstSppt) {
			myPrstSppt.quitAll();
		}

		/*
		 * If security, dispose of all outstanding GSSContexts
		 */
		if (Able.Preferences.isSecure()) {
			Iterator it = conversations.keySet().iterator();
			while (it.hasNext()) {
				try {
					GSSContext context = (GSSContext) conversations.get(it.next());
					context.dispose();
				} catch (Exception e) {
					myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());
					if (myTrcLog.isLogging()) {
						myTrcLog.exception(262144L, this, methodName + " disposing GSSContext", e);
					}
				}
			}
		}

		super.terminateService(Able.Preferences.isSecure() ? mySecSppt.generateKey(key) : null);
	}

	/**
	 * Called by Persistence support class to initialize the local store from persistence.
	 * @param persistenceSupport
	 * @param objects
	 * @throws Exception
	 */
	public void refreshLocalFromPersistence(AblePersistenceSupport persistenceSupport, Object[] objects)
		throws Exception {

		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "refreshLocalFromPersistence";

		if (!Able.Preferences.isSecure()) {
			setState(2);
			return;
		}

		/*
		 * If the caller doesn't match the persistence support with which this
		 * service was initialized, the arguments are wrong.
		 */
		if (persistenceSupport != myPrstSppt) {
			String msg = AblePlatform.NlsMsg("PPSO_CallerMustMatchLocalPersistenceSupport", null);
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, msg);
			}
			throw new NamingException(msg);
		}

		/*
		 * Now go through the list of persisted entries and copy them to the local store.
		 */
		for (int i = 0; i < objects.length; i++) {
			/*
			 * If the service has been terminated, no need to continue here
			 */
			if (getState() == 4) {
				return;
			}

			/*
			 * Otherwise copy the persisted data to the local store
			 */
			Object[] persistedEntry = (Object[]) objects[i];

			if (persistedEntry[1] instanceof VerifiableAgentName) {
				/*
				 * Only add entries not already in the local store
				 */
				if (!lclVANs.containsKey(persistedEntry[0])) {
					lclVANs.put(persistedEntry[0], persistedEntry[1]);
				}

				/*
				 * Log a message indicating success
				 */
				myMsgLog.text(
					1L,
					this,
					methodName,
					AblePlatform.NlsMsg(
						"PPSO_SuccessfullyLoadedFromPersistence",
						new Object[] { "VerifiableAgentName" }));

				/*
				 * Save some debugging info
				 */
				if (myTrcLog.isLogging()) {
					myTrcLog.text(
						1048576L,
						this,
						methodName,
						((VerifiableAgentNameImpl) persistedEntry[1]).debugString());
				}
			} else {
				/*
				 * The persisted data is wrong.  Log an error but continue.
				 */
				myMsgLog.text(
					4L,
					this,
					methodName,
					AblePlatform.NlsMsg(
						"PPS_UnexpectedTypeFromPersistence",
						new Object[] { "com.ibm.able.platform.VerifiableAgentName" }));
			}
		}

		/*
		 * Persisted data is loaded, service is now running
		 */
		setState(2);

	}

	/**
	 * This method is to be called when the caller wants to start processing a secure context
	 */
	public String openConversation() throws RemoteException, NamingException {

		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "openConversation()";
		if (myTrcLog.isLogging())
			myTrcLog.entry(1048576L, this, methodName);

		/*
		 * Security must be enabled
		 */
		if (!Able.Preferences.isSecure()) {
			String msg =
				AblePlatform.NlsMsg(
					"SecOn_PlatformMustBeSecure",
					new Object[] { this + "." + methodName + "()" });
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, msg);
			}
			throw new NamingException(msg);
		}


		/*
		 * Get name of principal running service.
		 */
		String principal =
			AblePlatform.Preferences.principalOfService("agent-naming-service");

		/*
		 * Get a new the GSSContext
		 */
		GSSContext gssContext;
		try {
			GSSName targetName = ((GSSManager) manager).createName(
				principal,
				GSSName.NT_USER_NAME);

			GSSCredential cred = ((GSSManager) manager).createCredential(
				targetName,
				GSSCredential.DEFAULT_LIFETIME,
				new Oid("1.2.840.113554.1.2.2"),
				GSSCredential.ACCEPT_ONLY);

			gssContext = ((GSSManager) manager).createContext(cred);
		} catch (Exception e) {
			String errMsg =
				AblePlatform.NlsMsg("VANS_ErrorCreatingContextCredentials");
			myMsgLog.text(4L, this, methodName, errMsg);
			myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());
			if (myTrcLog.isLogging()) {
				myTrcLog.exception(262144L, this, methodName, e);
			}
			throw new NamingException(errMsg, e);
		}

		/*
		 * Generate a new unique conversation ID
		 */
		String convID = new VMID().toString();
		conversations.put(convID, gssContext);

		/*
		 * Success, returns just a converstationID
		 */
		if (myTrcLog.isLogging())
			myTrcLog.exit(
				1048576L,
				this,
				methodName + ": opened convId: " + convID);
		return convID;
	}

	/** 
	 * This method is called when a caller wants to push and pull a token from the context for securityBrokering
	 */
	public byte[] pushAndPull(String convID, byte[] token)
		throws RemoteException, NamingException, NamingFailure {

		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "pushAndPull";
		if (myTrcLog.isLogging())
			myTrcLog.entry(
				1048576L,
				this,
				methodName
					+ "(convId = "
					+ convID
					+ " token = "
					+ token
					+ ")");

		/*
		 * Security must be enabled
		 */
		if (!Able.Preferences.isSecure()) {
			throw new NamingException(
				AblePlatform.NlsMsg(
					"SecOn_PlatformMustBeSecure",
					new Object[] { this + "." + methodName + "()" }));
		}

		/*
		 * Find the GSSContext corresponding to the supplied conversationID
		 */
		GSSContext gssContext = (GSSContext) conversations.get(convID);

		if (gssContext == null) {
			String errMsg =
				AblePlatform.NlsMsg(
					"VANS_ConversationIdNotFound",
					new Object[] { convID });
			myMsgLog.text(4L, this, methodName, errMsg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, errMsg);
			}
			throw new NamingFailure(errMsg);
		}

		/*
		 * If we are still trying to establish the conversation, work with token supplied on call
		 */
		if (!gssContext.isEstablished()) {
			/*
			 * Call accept with the supplied token - return the resulting token to the caller
			 */
			byte[] result;
			try {
				result =
					gssContext.acceptSecContext(token, 0, token.length);
				myMsgLog.text(
					1L,
					this,
					methodName,
					AblePlatform.NlsMsg(
						"VANS_SuccessfullyAcceptedSecureContext",
						new Object[] {
							convID,
							gssContext.getSrcName() }));
			} catch (Exception e) {
				String errMsg =
					AblePlatform.NlsMsg(
						"VANS_ErrorEstablishingSecureContext");
				myMsgLog.text(4L, this, methodName, errMsg);
				myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());
				if (myTrcLog.isLogging()) {
					myTrcLog.exception(
						262144L,
						this,
						methodName + " convId = " + convID,
						e);
				}
				throw new NamingException(errMsg, e);
			}
			if (myTrcLog.isLogging()) {
				myTrcLog.exit(
					1048576L,
					this,
					methodName + " securing context, convId = " + convID);
			}
			return result;
		}

		/*
		 * Conversation is established, so we are processing the unwrapped data sent by the caller.
		 */

		/*
		 * Unwrap the input token using our GSSContext.
		 */
		MessageProp prop = new MessageProp(true);
		try {
			byte[] clearData = gssContext.unwrap(token, 0, token.length, prop);

			/*
			 * Get the public key of the creator.
			 */
			ByteArrayInputStream bis = new ByteArrayInputStream(clearData);
			ObjectInputStream ois = new ObjectInputStream(bis) {
				// Only the public key (itself or its KeyRep form) and the strings are read.
				protected Class resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					Class c = super.resolveClass(desc);
					if (java.security.Key.class.isAssignableFrom(c) || c == java.security.KeyRep.class || c == java.security.KeyRep.Type.class || c == Enum.class || c == byte[].class) return c;
					throw new java.io.InvalidClassException(desc.getName(), "not part of a public key");
				}
			};
			PublicKey publicKey = (PublicKey) ois.readObject();
			String principalOfNewVAN = (String) ois.readObject();

			/*
			 * Read the previous agent name
			 */
			String previousVanName = (String) ois.readObject();


			try {
				/*
				 * Create the van
				 */
			
				String gssPrincipal = gssContext.getSrcName().toString();
				
				if (principalOfNewVAN == null) {
					principalOfNewVAN = gssPrincipal;
				} else if (!principalOfNewVAN.equalsIgnoreCase(gssPrincipal)) {

					//
					// Only callers running as an agent pool principal may set a
					// principal other than their own.
					//

					boolean found = false;
					AblePlatformPreferences.AgentPoolEntry_ apEntry = null;
					Map map = AblePlatform.Preferences.getAgentPools();
					Iterator it = map.keySet().iterator();
					while (it.hasNext()) {
						Object key = it.next();
						apEntry = (AblePlatformPreferences.AgentPoolEntry_) map.get(key);
						if (apEntry.getPrincipal().equalsIgnoreCase(gssPrincipal)) {
							found = true;
							break;
						}
					}
					if (!found) {

						/*
						 * Log appropriate message, get out
						 */
						String msg =
							AblePlatform.NlsMsg(
								"VANS_RequestingPrincMustMatchNewVanPrinc",
								new Object[] {
									principalOfNewVAN,
									gssPrincipal });
						myMsgLog.text(4L, this, methodName, msg);
						if (myTrcLog.isLogging()) {
							myTrcLog.text(262144L, this, methodName, msg);
						}
						throw new NamingException(msg);
					}
				}

				/*
				 * Create a new name and initialize it
				 */
				VerifiableAgentName vertableAgentName =
					createAgentName(
						publicKey,
						principalOfNewVAN,
						convID,
						previousVanName);

				/*
				 * Have called create name, as a result we now want to serialize and wrap the
				 * agentName, before sending it back to the caller since it contains private
				 * information.
				 */
				if (myTrcLog.isLogging())
					myTrcLog.exit(
						1048576L,
						this,
						methodName + " Created VAN for convId = " + convID);
				return serializeAndWrap(gssContext, (Serializable) vertableAgentName);
			} catch (Exception e) {
				String errMsg =
					AblePlatform.NlsMsg(
						"VANS_ErrorWrappingReturnMessage");
				myMsgLog.text(4L, this, methodName, errMsg);
				myMsgLog.text(4L, this, methodName, e.getLocalizedMessage());
				if (myTrcLog.isLogging()) {
					myTrcLog.exception(
						262144L,
						this,
						methodName
							+ " convId = "
							+ convID
							+ " error wrapping result of a create VAN",
						e);
				}
				throw new NamingException(errMsg, e);
			}
		} catch (IOException ex) {
			/*
			 * Exception reading extracting data
			 */
			myMsgLog.text(4L, this, methodName, ex.getLocalizedMessage());
			if (myTrcLog.isLogging()) {
				myTrcLog.exception(262144L, this, methodName + " convId = " + convID, ex);
			}
			throw new NamingException(
				this + "." + methodName + "(): ",
				ex);

		} catch (ClassNotFoundException ex) {
			/*
			 * Data supplied contained an object of an unknown class
			 */
			myMsgLog.text(4L, this, methodName, ex.getLocalizedMessage());
			if (myTrcLog.isLogging()) {
				myTrcLog.exception(262144L, this, methodName + " convId = " + convID, ex);
			}
			throw new NamingException(
				this + "." + methodName + "(): ",
				ex);

		} catch (Exception ex) {
			/*
			 * Some other error, log it.
			 */
			myMsgLog.text(4L, this, methodName, ex.getLocalizedMessage());
			if (myTrcLog.isLogging()) {
				myTrcLog.exception(262144L, this, methodName + " convId = " + convID, ex);
			}
			throw new NamingException(
				this + "." + methodName + "(): ",
				ex);
		}
	}

	/**
	 * Closes a conversation, freeing any associated resources.
	 * 
	 * @param conversationId
	 */
	public void closeConversation(String conversationId, AbleSecureKey key)
		throws RemoteException, NamingException {

		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "closeConversation";

		/*
		 * Security must be enabled
		 */
		if (!Able.Preferences.isSecure()) {
			String msg = AblePlatform.NlsMsg("SecOn_PlatformMustBeSecure", new Object[] { this + "." + methodName + "()" } );
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, msg);
			}
			throw new NamingException(msg);
		}

		/*
		 * Verify the caller controls the agent name.
		 */
		mySecSppt.verifyKey(key);

		/*
		 * Get the GSSContext corresponding to the supplied conversationID
		 */
		GSSContext context = (GSSContext) conversations.get(conversationId);

		if (null == context) {
			/*
			 * No context associated with the conversationId, report error.
			 */
			String msg = AblePlatform.NlsMsg("VANS_ConversationIdNotFound", new Object[] { conversationId });
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, msg);
			}
			throw new NamingException(msg);
		}

		/*
		 * Check if the caller owns the VAN that created the conversation.
		 */
		if (!conversationId.equalsIgnoreCase((String) vanConversations.get(key.getVan().getName()))) {
			String msg = AblePlatform.NlsMsg("VANS_CloseRequestNotAuthorized");
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, msg);
			}
			throw new NamingException(msg);
		}

		/*
		 * Dispose of the context
		 */
		try {
			/*
			 * Get the srcName before disposing
			 */
			String srcName =
				((GSSContext) conversations.get(conversationId))
					.getSrcName()
					.toString();

			conversations.remove(conversationId);
			context.dispose();

			/*
			 * Success, log it
			 */
			myMsgLog.text(
				1L,
				this,
				methodName,
				AblePlatform.NlsMsg(
					"VANS_CloseRequestComplete",
					new Object[] { conversationId, srcName, key.getVan().getName() }));

		} catch (Exception ex) {
			/*
			 * Error in dispose.
			 */
			myMsgLog.text(4L, this, methodName, ex.getLocalizedMessage());
			if (myTrcLog.isLogging()) {
				myTrcLog.exception(262144L, this, methodName, ex);
			}
			throw new NamingException(this + "." + methodName + "(): ", ex);
		}
	}

	/**
	 * Provide an insecure agent name based on a unique VM identifier.
	 */
	public AgentName createInsecureName() {
		VMID id = new VMID();
		return new AcrAgentName(id.toString());
	}

	/**
	 * Create a verifiable agent name on behalf of a caller holding a valid secure key.
	 */
	public VerifiableAgentName createAgentName(PublicKey publicKey, String kerbPrincipal, String previousVanName, AbleSecureKey verificationKey)
	throws RemoteException,NamingException {
	
		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "createAgentName";
		if (myTrcLog.isLogging())
			myTrcLog.entry(1048576L, this, methodName);
	
		/*
		 * Security must be enabled
		 */
		if (!Able.Preferences.isSecure()) {
			String msg =
				AblePlatform.NlsMsg(
					"SecOn_PlatformMustBeSecure",
					new Object[] { this + "." + methodName + "()" });
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, msg);
			}
			throw new NamingException(msg);
		}
	
		/*
		 * Check key makes sure caller has correct agent name.
		 */
		mySecSppt.verifyKey(verificationKey);
	
		/*
		 * Check inputs for potential invalid values, i.e. nulls
		 */
		if (kerbPrincipal == null) {
			String msg = AblePlatform.NlsMsg("VANS_PROXY_InvalidPrincipalInCreateVAN");
			throw new NamingException(msg);
		}
		if (publicKey == null) {
			String msg = AblePlatform.NlsMsg("VANS_PROXY_InvalidPublicKeyInCreateVAN");
			throw new NamingException(msg);
		}
	
		/*
		 * Enforce that agent name principal must match that in the agent's key.
		 */
		if (!kerbPrincipal.equalsIgnoreCase(verificationKey.getVan().getKerbPrincipal())) {
			/*
			 * Only callers running as an agent pool principal may set a
			 * principal other than their own.
			 */

			boolean found = false;
			AblePlatformPreferences.AgentPoolEntry_ apEntry = null;
			Map map = AblePlatform.Preferences.getAgentPools();
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				apEntry = (AblePlatformPreferences.AgentPoolEntry_) map.get(key);
				if (apEntry.getPrincipal().equalsIgnoreCase(verificationKey.getVan().getKerbPrincipal())) {
					found = true;
					break;
				}
			}
			if (!found) {

				/*
				 * Log appropriate message, get out
				 */
				String msg =
					AblePlatform.NlsMsg(
						"VANS_RequestingPrincMustMatchNewVanPrinc",
						new Object[] {
							kerbPrincipal,
							verificationKey.getVan().getKerbPrincipal()});
				myMsgLog.text(4L, this, methodName, msg);
				if (myTrcLog.isLogging()) {
					myTrcLog.text(262144L, this, methodName, msg);
				}
				throw new NamingException(msg);

			}
		}
	
		/*
		 * Now create the agent name
		 */
		VerifiableAgentName vertableAgentName =
			createAgentName(publicKey, kerbPrincipal, null, previousVanName);
		if (myTrcLog.isLogging())
			myTrcLog.exit(
				1048576L,
				this,
				methodName
					+ " Created VAN using key with principal: "
					+ verificationKey.getVan().getKerbPrincipal());
	
		/*
		 * Return the VAN back to caller.
		 */
		if (myTrcLog.isLogging())
			myTrcLog.exit(1048576L, this, methodName);
		return vertableAgentName;
	}

	/**
	 * Release an agent's name and reclaim the resources used, in this case the secure agent's name.
	 * 
	 * @param key
	 * @throws java.rmi.RemoteException
	 * @throws javax.agent.service.naming.NamingException
	 */
	public void releaseAgentName(AbleSecureKey key)
		throws RemoteException, NamingException {

		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "releaseAgentName";
		if (myTrcLog.isLogging())
			myTrcLog.entry(1048576L, this, methodName);

		/*
		 * Security must be enabled
		 */
		if (!Able.Preferences.isSecure()) {
			String msg =
				AblePlatform.NlsMsg(
					"SecOn_PlatformMustBeSecure",
					new Object[] { this + "." + methodName + "()" });
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, msg);
			}
			throw new NamingException(msg);
		}

		/*
		 * Verify sent secure key, will throw exception if not equal.
		 */
		mySecSppt.verifyKey(key);

		/*
		 * Release the persistence record and remove from local cache
		 */
		if (null != myPrstSppt) {

			Map columnValues = new HashMap();
			columnValues.put(myPrstSppt.getTableColumnNames()[0], key.getVan().getName());

			myPrstSppt.delete(columnValues);
		}

		lclVANs.remove(key.getVan().getName());
		vanConversations.remove(key.getVan().getName());

		/*
		 * Log VAN being successfully released
		 */
		myMsgLog.text(
			1L,
			this,
			methodName,
			AblePlatform.NlsMsg(
				"VANS_ReleaseRequestComplete",
				new Object[] {
					key.getVan().getKerbPrincipal(),
					key.getVan().getName()}));

		if (myTrcLog.isLogging())
			myTrcLog.exit(1048576L, this, methodName);

		return;
	}

	/**
	 * Verifies the VAN on the call was generated by the naming service that is
	 * being called.
	 * 
	 * @returns true if the VAN was generated by the caller, false otherwise
	 */
	public boolean isVerified(VerifiableAgentName vertableAgentName, String expirationID) {

		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "isVerified";

		/*
		 * Trivial case: supplied VAN is null
		 */
		if (vertableAgentName == null) {
			return false;
		}

		/*
		 * Check the chain associated with the VAN
		 */
		VerifiableAgentName vanToVerify = vertableAgentName;
		while (vanToVerify != null) {

			/*
			 * Find the stored VAN
			 */
			VerifiableAgentName originalVAN =
				(VerifiableAgentName) lclVANs.get(vanToVerify.getName());
			if (null == originalVAN) {
				String msg = AblePlatform.NlsMsg("VANS_OriginalVanNotFound", new Object[] { vanToVerify.getName() });
				myMsgLog.text(4L, this, methodName, msg);
				if (myTrcLog.isLogging())
					myTrcLog.text(1048576L, this, methodName, msg);
				return false;
			}

			/*
			 * Create a new agent name for the following check.  The previous VAN 
			 * in the chain isn't part of uniquely identifying the VAN and therefore
			 * must be set to null before checking for equality.
			 */
			VerifiableAgentName copyOfVanToVerify = new VerifiableAgentNameImpl(vanToVerify);
			copyOfVanToVerify.setPreviousVan(null);

			/*
			 * Verify the saved VerifiableAgentName and that verifying match, i.e. VAN hasn't been tampered with
			 * since original VAN creation.
			 */
			if (!originalVAN.equals(copyOfVanToVerify)
				|| !originalVAN.getPublicKey().equals(copyOfVanToVerify.getPublicKey())) {
				String msg = AblePlatform.NlsMsg("VANS_NotVerifiedMismatchParts");
				myMsgLog.text(4L, this, methodName, msg);
				if (myTrcLog.isLogging()) {
					myTrcLog.text(1048576L, this, methodName, msg);
					myTrcLog.text(1048576L, this, methodName, "vanToVerify = \n" + ((VerifiableAgentNameImpl) vanToVerify).debugString()); 
					myTrcLog.text(1048576L, this, methodName, "origVan = \n" + ((VerifiableAgentNameImpl) originalVAN).debugString());
				}
				return false;
			}

			/*
			 * Advance to the next VAN in the chain
			 */
			vanToVerify = vanToVerify.getPreviousVan();
		}

		/*
		 * Checking for the presence of an expiration ID?
		 */
		if (expirationID != null && expirationID.length() > 0) {
			/*
			 * Get the VAN name that should be associated with the expirationID,
			 * note the value is 'unset' after this operation.
			 */
			String vanName = (String) expirationIDs.get(expirationID);

			/*
			 * If there was not value associated with this expiration ID, the caller
			 * probably made up a fake ID
			 */
			if (vanName == null || vanName.length() <= 0) {
				String msg = AblePlatform.NlsMsg("VANS_ExistingExpirationIDNotFound", new Object[] { expirationID });
				myMsgLog.text(4L, this, methodName, msg);
				if (myTrcLog.isLogging())
					myTrcLog.text(1048576L, this, methodName, msg);
				return false;
			}

			/*
			 * Check that the vanName found is the same as the one supplied as an argument
			 */
			if (!vanName.equalsIgnoreCase(vertableAgentName.getName())) {
				String msg = AblePlatform.NlsMsg("VANS_WrongVANUsingExpirationID", new Object[] { vanName, expirationID } );
				myMsgLog.text(4L, this, methodName, msg);
				if (myTrcLog.isLogging())
					myTrcLog.text(1048576L, this, methodName, msg);
				return false;
			}

			/*
			 * If you get here, then the supplied VAN is the one associated with the expiration ID.
			 * This method will return a 'true' for this case.  First the expiration ID removed, since
			 * that can only be 'used once'.
			 */

			if (expirationIDs.remove(expirationID) == null) {
				return false;
			}

		}

		/*
		 * This VAN was originated by this naming service
		 */
		return true;
	}

	/**
	 * Method which caller uses to get an expiration ID.
	 */
	public String getExpirationID(VerifiableAgentName vertableAgentName)
		throws RemoteException, NamingException {
			
		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "getExpirationID";

		/*
		 * If VAN is invalid, error and cannot issue expiration ID
		 */
		if (!isVerified(vertableAgentName, null)) {
			String msg =
				AblePlatform.NlsMsg(
					"VANS_BadVanInGetExpirationID",
					new Object[] { (vertableAgentName == null) ? "null" : vertableAgentName.getName() });
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging())
				myTrcLog.text(262144L, this, methodName, msg);
			throw new NamingException(msg);
		}

		/*
		 * VAN is valid, issue ID
		 */
		String expirationID = null;

		/*
		 * Creates unique expiration ID
		 */
		synchronized (expirationIDs) {
			while (expirationID == null || expirationIDs.containsKey(expirationID)) {
				java.rmi.dgc.VMID id = new java.rmi.dgc.VMID();
				expirationID = id.toString();
			}
			expirationIDs.put(expirationID, vertableAgentName.getName());
		}

		/*
		 * Finally return the expiration ID
		 */

		return expirationID;

	}

	/**
	 * Creates a VerifiableAgentName, stores it locally and persists it if persistence is enabled.
	 * This might be the result of a create or a renew chain call, in either case much of the processing is basically 
	 * the same.
	 */
	private VerifiableAgentName createAgentName(
		PublicKey userKey,
		String userPrincipal,
		String lastConvID,
		String previousVANName)
		throws NamingException {
		
		/*
		 * Method used to monitor/debug execution
		 */
		String methodName = "createAgentName";

		/*
		 * On a renew, the principal must match that of the existing VAN
		 */
		if (previousVANName != null) {
			if (lclVANs.get(previousVANName) != null) {
				String kName =
					((VerifiableAgentName) lclVANs.get(previousVANName)).getKerbPrincipal();
				if (!userPrincipal.equalsIgnoreCase(kName)) {
					String msg =
						AblePlatform.NlsMsg(
							"VANS_PrincipalMismatchInCreateVAN",
							new Object[] { previousVANName, userPrincipal, kName });
					myMsgLog.text(4L, this, methodName, msg);
					if (myTrcLog.isLogging()) {
						myTrcLog.text(262144L, this, methodName, msg);
					}
					throw new NamingException(msg);
				}
			}
		}

		/*
		 * Generate a new unique ID if this is not a renew
		 */
		if (previousVANName == null) {
			while (previousVANName == null || lclVANs.containsKey(previousVANName)) {
				java.rmi.dgc.VMID id = new java.rmi.dgc.VMID();
				previousVANName = id.toString();
			}
		}

		/*
		 * Look up the trust level of the principal.
		 */
		String privilegeAttributeCertificate =
			AblePlatform.Preferences.trustLevelOfPrincipal(userPrincipal);
		if (privilegeAttributeCertificate == null) {
			/*
			 * Get out if couldn't get the trust level
			 */
			String msg = AblePlatform.NlsMsg("VANS_ErrorLookingUpPrincipalLevel", new Object[] { userPrincipal } );
			myMsgLog.text(4L, this, methodName, msg);
			if (myTrcLog.isLogging()) {
				myTrcLog.text(262144L, this, methodName, msg);
			}
			throw new NamingException(msg);
		}

		/*
		 * Now create the new van and persist.
		 */
		VerifiableAgentName vertableAgentName =
			new VerifiableAgentNameImpl(
				previousVANName,
				userKey,
				bindingAddr,
				userPrincipal,
				privilegeAttributeCertificate,
				null); // no previous van
		if (myPrstSppt != null) {

			Map keysAndValues = new HashMap();
			keysAndValues.put(myPrstSppt.getTableColumnNames()[0], previousVANName);

			myPrstSppt.delete(keysAndValues);
			myPrstSppt.insert(new Serializable[] {vertableAgentName.getName(), (Serializable) vertableAgentName});
		}

		/*
		 * add to list of local VANs
		 */
		lclVANs.put(vertableAgentName.getName(), vertableAgentName);
		if (lastConvID != null) {
			vanConversations.put(vertableAgentName.getName(), lastConvID);
		}

		/*
		 * Succeeded, log it.
		 */
		myMsgLog.text(
			1L,
			this,
			methodName,
			AblePlatform.NlsMsg("VANS_CreateVANSuccessful", new Object[] {
				previousVANName,
				userPrincipal,
				privilegeAttributeCertificate } ) );

		/*
		 * Finally return to caller
		 */
		return vertableAgentName;
	}

	/**
	 * Helper to serialize an object and wrap it with the given GSSContext.
	 */
	private byte[] serializeAndWrap(Object token, Serializable object)
		throws IOException, AbleException {

		if (Able.Preferences.isSecure()) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(object);
			oos.close();

			byte[] clearByteArray = bos.toByteArray();
			try {
				byte[] ba =
					((GSSContext) token).wrap(
						clearByteArray,
						0,
						clearByteArray.length,
						new MessageProp(true));
				return ba;
			} catch (Exception e) {
				throw new AbleException(e.getLocalizedMessage(), e);
			}
		}
		return null;
	}
}
