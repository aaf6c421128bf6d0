/*
 * Converts between six pieces of conversation-setup data (conversation id, agent name, locator,
 * root policy, requestor role and acceptor role) and a keyed Payload that carries them with a
 * message name. configureFor must succeed first, and it fixes which of the two setup message names
 * is expected. formAndValidate then builds a payload from data given through setDecisionArgs or
 * the setters. parseAndValidate reads a received payload back into those same fields and checks
 * its message name. Two flags cache this work: setDecisionArgs clears isFormed, and
 * setMessagePayload clears isParsed.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.MessageDescription;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.Payload;

import org.jagent.acr.AcrPayload;

public class JasConversationSetupTransform extends JasMessageTransform {

    /**
     * Content type that configureFor requires; the next two constants are the only schema values
     * it accepts as message names.
     */
    public static final String JAS_CONVERSATION_SETUP = "ConversationSetup";
    public static final String REQUEST_CONVERSATION   = "requestConversation";
    public static final String ACCEPT_CONVERSATION    = "acceptConversation";

    /**
     * Payload keys; note the role constant names differ from their keys, e.g. INITIATOR_ROLE
     * stores under "requestorRole".
     */
    public static final String MESSAGE_NAME       = "messageName";
    public static final String AGENT_NAME         = "agentName";
    public static final String LOCATOR            = "locator";
    public static final String CONVERSATION_ID    = "conversationId";
    public static final String ROOT_POLICY        = "rootPolicy";
    public static final String INITIATOR_ROLE     = "requestorRole";
    public static final String ACCEPTOR_ROLE      = "acceptorRole";

    /**
     * Set by configureFor; while it is null both formAndValidate and parseAndValidate throw
     * IllegalStateException.
     */
    private String expectedMessageName = null;
    /**
     * Message name read from the last successfully parsed payload, compared with
     * expectedMessageName by parseAndValidate.
     */
    private String parsedMessageName = null;

    private String conversationId = null;
    private AgentName agentName = null;
    private Locator locator = null;
    String          rootPolicy = null;
    String          requestorRole = null;
    String          acceptorRole = null;


    /**
     * Clearing isParsed makes the next parseAndValidate read the new payload instead of reusing
     * fields from the previous one. formAndValidate calls the superclass setter directly, so
     * building an outgoing payload leaves isParsed as it was.
     */
    public void setMessagePayload(Payload message) {
	super.setMessagePayload( message );
	isParsed = false;
    }

    /**
     * Names, types and values are parallel arrays in the same order, and setDecisionArgs expects
     * its values in that order too.
     */
    public String [] getDecisionArgNames() {
        String [] names = new String [] {
            CONVERSATION_ID,
            AGENT_NAME,
            LOCATOR,
            ROOT_POLICY,
            INITIATOR_ROLE,
            ACCEPTOR_ROLE
        };
        return names;
    }

    public Class []  getDecisionArgTypes() {
        Class [] classes = new Class [] {
            String.class,
            AgentName.class,
            Locator.class,
            String.class,
            String.class,
            String.class
        };
        return classes;
    }

    /**
     * Holds either the values supplied for forming or those filled in by the last successful
     * parse, whichever happened last.
     */
    public Object [] getDecisionArgs() {
        Object [] values = new Object [] {
            conversationId,
            agentName,
            locator,
            rootPolicy,
            requestorRole,
            acceptorRole 
        };
        return values;
    }

    /**
     * All six entries must be non-null and of the listed types, because instanceof is false for
     * null; passing null for rootPolicy throws "Bad arg 3". Fields are assigned only after every
     * check passes, so a rejected array leaves them unchanged.
     */
    public void      setDecisionArgs(Object [] values) {
        if (   (values.length != 6)
            ) {
            throw new IllegalArgumentException("Wrong number of decision data args.");
        }

        if (! (values[0] instanceof String)) { throw new IllegalArgumentException("Bad arg 0: expected String for conversationId."); }
        if (! (values[1] instanceof AgentName)) { throw new IllegalArgumentException("Bad arg 1: expected AgentName."); }
        if (! (values[2] instanceof Locator)) { throw new IllegalArgumentException("Bad arg 2: expected Locator."); }
        if (! (values[3] instanceof String)) { throw new IllegalArgumentException("Bad arg 3: expected String for rootPolicy."); }
        if (! (values[4] instanceof String)) { throw new IllegalArgumentException("Bad arg 4: expected String for requestorRole."); }
        if (! (values[5] instanceof String)) { throw new IllegalArgumentException("Bad arg 5: expected String for acceptorRole."); }


        this.conversationId = (String) values[0];
        this.agentName      = (AgentName) values[1];
        this.locator        = (Locator) values[2];
        this.rootPolicy     = (String) values[3];
        this.requestorRole  = (String) values[4];
        this.acceptorRole   = (String) values[5];

        // Makes the next formAndValidate rebuild the payload from the new values instead of
        // returning the old one.
        this.isFormed = false;
    }

    /**
     * Returns the locator.
     * @return Locator
     */
    public Locator getLocator() {
        return locator;
    }

    /**
     * Returns the requestorRole.
     * @return String
     */
    public String getRequestorRole() {
        return requestorRole;
    }

    /**
     * Returns the rootPolicy.
     * @return String
     */
    public String getRootPolicy() {
        return rootPolicy;
    }


    /**
     * Sets the locator.
     * @param locator The locator to set
     */
    public void setLocator(Locator locator) {
        this.locator = locator;
    }

    /**
     * Sets the requestorRole.
     * @param requestorRole The requestorRole to set
     */
    public void setRequestorRole(String requestorRole) {
        this.requestorRole = requestorRole;
    }

    /**
     * Sets the rootPolicy.
     * @param rootPolicy The rootPolicy to set
     */
    public void setRootPolicy(String rootPolicy) {
        this.rootPolicy = rootPolicy;
    }

/**
     * Returns the acceptorRole.
     * @return String
     */
    public String getAcceptorRole() {
        return acceptorRole;
    }

    /**
     * Returns the agentName.
     * @return AgentName
     */
    public AgentName getAgentName() {
        return agentName;
    }

    /**
     * Returns the conversationId.
     * @return String
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the acceptorRole.
     * @param acceptorRole The acceptorRole to set
     */
    public void setAcceptorRole(String acceptorRole) {
        this.acceptorRole = acceptorRole;
    }

    /**
     * Sets the agentName.
     * @param agentName The agentName to set
     */
    public void setAgentName(AgentName agentName) {
        this.agentName = agentName;
    }

    /**
     * Sets the conversationId.
     * @param conversationId The conversationId to set
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /* MessageTransform implementation ***************************************/

    /**
     * Perform any random configuration of the transform before it is used.
     */
    public boolean configureFor(MessageDescription desiredContent) {
	 // Accepts only content type "ConversationSetup" with schema requestConversation or
	 // acceptConversation. A mismatch, such as that content type with any other schema, returns
	 // false and leaves any earlier configuration in place.
	 String requiredTypeEventName = desiredContent.getContentType();
	 String messageName = desiredContent.getSchema();
	 if (
	    (JAS_CONVERSATION_SETUP.equals(requiredTypeEventName))
	    &&
	    (   (REQUEST_CONVERSATION.equals(messageName))
	       || 
	       (ACCEPT_CONVERSATION.equals(messageName))
	    )
	    ) {
	     expectedMessageName = messageName;
	     return true;
	 }
	 return false;
     }

    /**
     * Builds the payload once per set of decision data; when isFormed is already true it returns
     * at once without rebuilding. A null field throws instead of returning false, so callers see
     * either true or an exception.
     */
    public boolean formAndValidate() {
	 if (expectedMessageName == null) {
	     throw new IllegalStateException("Transform not configured.");
	 }
	 if (! isFormed) {
             if (   (conversationId != null)
                 && 
                 (agentName != null)
                 && 
                 (locator != null)
                 && 
                 (rootPolicy != null)
                 && 
                 (requestorRole != null)
                 &&
                 (acceptorRole != null)
                 ) {
		 // The message name written is the configured one, so a transform configured for
		 // acceptConversation always forms acceptConversation messages.
		 Payload payload = new AcrPayload();
		 payload.set(MESSAGE_NAME, expectedMessageName);
		 payload.set(CONVERSATION_ID, conversationId);
		 payload.set(AGENT_NAME, agentName);
		 payload.set(LOCATOR, locator);
		 payload.set(ROOT_POLICY, rootPolicy);
		 payload.set(INITIATOR_ROLE, requestorRole);
		 payload.set(ACCEPTOR_ROLE, acceptorRole);
		 super.setMessagePayload( payload );
		 isFormed = true;
             }
	     else {
                 throw new IllegalStateException("Decision data not initialized.");
             }
	}
	return isFormed;
    }

    /**
     * Parses at most once per payload. It can still return false for a well-formed payload whose
     * message name differs from the configured one, e.g. configured for requestConversation but
     * receiving acceptConversation.
     */
    public boolean parseAndValidate() {
	 if(expectedMessageName == null) {
	     throw new IllegalStateException("Transform not configured.");
	 }
	 if (! isParsed) {
	     Payload message = super.getMessagePayload();
	     if (message == null) {
		 throw new IllegalStateException("Message not initialized.");
	     }
	     // A failed parse leaves isParsed false, so each later call parses the same payload again.
	     isParsed = parseMessagePayload(message);
	 }
	 return (   ( isParsed && (expectedMessageName.equals( parsedMessageName ))));
    }

    /**
     * Reads into locals first so that the fields are overwritten only when all seven entries are
     * present and of the right type; a null or mistyped entry leaves the previous field values
     * intact.
     */
    protected boolean parseMessagePayload(Payload payload) {
	 // First see if the payload includes all the required elements
	 String conversationId = null;
	 AgentName agentName = null;
	 Locator locator = null;
	 String rootPolicy = null;
	 String requestorRole = null;
	 String acceptorRole = null;

	 String messageName = null;
	 try {
             conversationId = (String) payload.get(CONVERSATION_ID);
             messageName = (String) payload.get(MESSAGE_NAME);
             agentName = (AgentName) payload.get(AGENT_NAME);
             locator = (Locator) payload.get(LOCATOR);
             rootPolicy = (String) payload.get(ROOT_POLICY);
             requestorRole = (String) payload.get(INITIATOR_ROLE);
             acceptorRole = (String) payload.get(ACCEPTOR_ROLE);
	 }
	 catch (ClassCastException cce) {
	     return false;		    
	 }
	 if (   (messageName == null)
	     || 
             (conversationId == null)
             ||
	     (agentName == null)
             ||
	     (locator == null)
             ||
	     (rootPolicy == null)
             ||
	     (requestorRole == null)
             ||
	     (acceptorRole == null)
            ) {
	     return false;
	 }
	 else {
	     // Stored even when it is not the expected name; parseAndValidate does that comparison
	     // afterwards.
	     parsedMessageName = messageName;
             this.conversationId = conversationId;
             this.agentName = agentName;
             this.locator = locator;
             this.rootPolicy = rootPolicy;
             this.requestorRole = requestorRole;
             this.acceptorRole = acceptorRole;
	     return true;
	 }
     }

     /* --------- maintain private data ---------------------- */

    private boolean isParsed = false;
    /**
     * Set once a payload is built and cleared by setDecisionArgs; the individual setters leave it
     * unchanged.
     */
    private boolean isFormed = false;

}
