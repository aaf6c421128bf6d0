/*
 * Builds and reads the conversation setup message, a payload whose message name is either
 * requestConversation or acceptConversation. configureFor must succeed first, since it fixes the
 * expected message name. A sender then fills the six decision args, through setDecisionArgs or the
 * setters, and calls formAndValidate to write them into a new AcrPayload on the base transform. A
 * receiver sets a payload and calls parseAndValidate, which copies that payload's fields back into
 * the same args. The flags isFormed and isParsed cache these results so repeated calls skip the
 * work.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.MessageDescription;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.Payload;

import org.jagent.acr.AcrPayload;

public class JasConversationSetupTransform extends JasMessageTransform {

   static final String COPYRIGHT = " Licensed Materials - Property of Samplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Samplesoft Inc.";

   public final static String JAS_CONVERSATION_SETUP = "ConversationSetup";

   /**
    * Indicates a request for conversation setup.
    */
   public final static String REQUEST_CONVERSATION = "requestConversation";

   /**
    * Indicates positive disposition of a previous conversation
    * setup request.
    */
   public final static String ACCEPT_CONVERSATION = "acceptConversation";


   /**
    * Payload keys; note that INITIATOR_ROLE's key is "requestorRole" and it carries the
    * requestorRole field.
    */
   public final static String MESSAGE_NAME = "messageName";

   public final static String AGENT_NAME = "agentName";

   public final static String LOCATOR = "locator";

   public final static String CONVERSATION_ID = "conversationId";

   public final static String ROOT_POLICY = "rootPolicy";

   public final static String INITIATOR_ROLE = "requestorRole";

   public final static String ACCEPTOR_ROLE = "acceptorRole";


   /**
    * Schema accepted by configureFor; while it is null, both formAndValidate and parseAndValidate
    * throw IllegalStateException.
    */
   private String expectedMessageName = null;
   /**
    * Message name taken from the last successful parse, compared against expectedMessageName.
    */
   private String parsedMessageName = null;

   private String conversationId = null;
   private AgentName agentName = null;
   private Locator locator = null;
   String rootPolicy = null;
   String requestorRole = null;
   String acceptorRole = null;

   /**
    * isParsed is cleared by setMessagePayload; isFormed is cleared only by setDecisionArgs.
    */
   private boolean isParsed = false;
   private boolean isFormed = false;


   public JasConversationSetupTransform() {
      super();
   }


   /* (non-Javadoc)
    * @see com.ibm.conversation.jas.JasMessageTransform#setMessagePayload(javax.agent.Payload)
    */
   @Override
   public void setMessagePayload(Payload newPayload) {
      // Clearing isParsed makes the next parseAndValidate read this new payload instead of
      // returning the cached result.
      super.setMessagePayload(newPayload);
      isParsed = false;
   }


   /**
    * The names, types and values arrays line up by index, and setDecisionArgs expects its input in
    * this same order.
    */
   public String[] getDecisionArgNames() {
      return new String[] { CONVERSATION_ID, AGENT_NAME, LOCATOR, ROOT_POLICY, INITIATOR_ROLE, ACCEPTOR_ROLE };
   }


   public Class<?>[] getDecisionArgTypes() {
      return new Class<?>[] { String.class, AgentName.class, Locator.class, String.class, String.class, String.class };
   }


   public Object[] getDecisionArgs() {
      return new Object[] { conversationId, agentName, locator, rootPolicy, requestorRole, acceptorRole };
   }


   public void setDecisionArgs(Object[] args) {
      // Every check runs before any field is assigned, so a rejected array leaves the earlier
      // values in place. instanceof is false for null, so each of the six entries must also be
      // non-null.
      if (args.length != 6) {
         throw new IllegalArgumentException("Wrong number of decision data args.");
      }

      if (!(args[0] instanceof String)) {
         throw new IllegalArgumentException("Bad arg 0: expected String for conversationId.");
      }
      if (!(args[1] instanceof AgentName)) {
         throw new IllegalArgumentException("Bad arg 1: expected AgentName.");
      }
      if (!(args[2] instanceof Locator)) {
         throw new IllegalArgumentException("Bad arg 2: expected Locator.");
      }
      if (!(args[3] instanceof String)) {
         throw new IllegalArgumentException("Bad arg 3: expected String for rootPolicy.");
      }
      if (!(args[4] instanceof String)) {
         throw new IllegalArgumentException("Bad arg 4: expected String for requestorRole.");
      }
      if (!(args[5] instanceof String)) {
         throw new IllegalArgumentException("Bad arg 5: expected String for acceptorRole.");
      }

      conversationId = (String) args[0];
      agentName = (AgentName) args[1];
      locator = (Locator) args[2];
      rootPolicy = (String) args[3];
      requestorRole = (String) args[4];
      acceptorRole = (String) args[5];

      // Forces the next formAndValidate to build a fresh payload from these values.
      isFormed = false;
   }
   public Locator getLocator() {
      return locator;
   }
   public String getRequestorRole() {
      return requestorRole;
   }
   public String getRootPolicy() {
      return rootPolicy;
   }
   public void setLocator(Locator locator) {
      this.locator = locator;
   }
   public void setRequestorRole(String role) {
      requestorRole = role;
   }
   public void setRootPolicy(String policy) {
      rootPolicy = policy;
   }
   public String getAcceptorRole() {
      return acceptorRole;
   }
   public AgentName getAgentName() {
      return agentName;
   }
   public String getConversationId() {
      return conversationId;
   }
   public void setAcceptorRole(String role) {
      acceptorRole = role;
   }
   public void setAgentName(AgentName name) {
      agentName = name;
   }
   public void setConversationId(String id) {
      conversationId = id;
   }


   /* (non-Javadoc)
    * @see com.ibm.conversation.jas.JasMessageTransform#configureFor(com.ibm.conversation.MessageDescription)
    */
   public boolean configureFor(MessageDescription desc) {
      String contentType = desc.getContentType();
      String schema = desc.getSchema();

      // For example, content type "ConversationSetup" with schema "acceptConversation" is
      // accepted. Any other schema or content type returns false and leaves expectedMessageName as
      // it was.
      if (!(JAS_CONVERSATION_SETUP.equals(contentType)
            && ((REQUEST_CONVERSATION.equals(schema)) ||
                (ACCEPT_CONVERSATION.equals(schema))))) {
         return false;
      }

      expectedMessageName = schema;
      return true;
   }


   /**
    * Builds a message body with the currently active conversation
    * payload type into the message container.
    *
    * @return true on success; otherwise false.
    */
   public boolean formAndValidate() {
      if (expectedMessageName == null) {
         throw new IllegalStateException("Transform not configured.");
      }

      // Once formed, later calls return true without rebuilding the payload, until setDecisionArgs
      // clears the flag.
      if (!isFormed) {
         // A missing value throws rather than returning false.
         if ((conversationId == null) ||
             (agentName == null) ||
             (locator == null) ||
             (rootPolicy == null) ||
             (requestorRole == null) ||
             (acceptorRole == null)) {
            throw new IllegalStateException("Decision data not initialized.");
         }

         Payload payload = new AcrPayload();
         // The message name comes from the configured schema, so configureFor decides whether this
         // is a request or an accept.
         payload.set(MESSAGE_NAME, expectedMessageName);
         payload.set(CONVERSATION_ID, conversationId);
         payload.set(AGENT_NAME, agentName);
         payload.set(LOCATOR, locator);
         payload.set(ROOT_POLICY, rootPolicy);
         payload.set(INITIATOR_ROLE, requestorRole);
         payload.set(ACCEPTOR_ROLE, acceptorRole);

         // Calls the base version directly, so isParsed is not reset here.
         super.setMessagePayload(payload);
         isFormed = true;
      }

      return isFormed;
   }


   /* (non-Javadoc)
    * @see com.ibm.conversation.jas.JasMessageTransform#parseAndValidate()
    */
   public boolean parseAndValidate() {
      if (expectedMessageName == null) {
         throw new IllegalStateException("Transform not configured.");
      }
      // A failed parse leaves isParsed false, so the next call reads the payload again.
      if (!isParsed) {
         Payload payload = super.getMessagePayload();
         if (payload == null) {
            throw new IllegalStateException("Message not initialized.");
         }
         isParsed = parseMessagePayload(payload);
      }

      boolean isValid = false;
      // Parsing can succeed while validation fails. For example, a transform configured for
      // acceptConversation that receives a requestConversation payload parses it and overwrites
      // its fields, but still returns false.
      if (isParsed && expectedMessageName.equals(parsedMessageName)) {
         isValid = true;
      }

      return isValid;
   }


   /**
    * Reads the conversation setup fields from the payload.
    *
    * @param payload the payload to read.
    * @return true if all fields were present with the expected types; otherwise false.
    */
   protected boolean parseMessagePayload(Payload payload) {
      String tmpMessageName = null;
      String tmpConversationId = null;
      AgentName tmpAgentName = null;
      Locator tmpLocator = null;
      String tmpRootPolicy = null;
      String tmpRequestorRole = null;
      String tmpAcceptorRole = null;

      // A field of the wrong type raises ClassCastException here and returns false before any
      // field is changed.
      try {
         tmpConversationId = (String) payload.get(CONVERSATION_ID);
         tmpMessageName = (String) payload.get(MESSAGE_NAME);
         tmpAgentName = (AgentName) payload.get(AGENT_NAME);
         tmpLocator = (Locator) payload.get(LOCATOR);
         tmpRootPolicy = (String) payload.get(ROOT_POLICY);
         tmpRequestorRole = (String) payload.get(INITIATOR_ROLE);
         tmpAcceptorRole = (String) payload.get(ACCEPTOR_ROLE);
      } catch (ClassCastException ex) {
         return false;
      }

      // All seven entries are required; one missing entry returns false and leaves the current
      // state untouched.
      if ((tmpMessageName == null) ||
          (tmpConversationId == null) ||
          (tmpAgentName == null) ||
          (tmpLocator == null) ||
          (tmpRootPolicy == null) ||
          (tmpRequestorRole == null) ||
          (tmpAcceptorRole == null)) {
         return false;
      }

      // Results are committed only after every check has passed, so a rejected payload never
      // leaves the fields half updated.
      parsedMessageName = tmpMessageName;

      conversationId = tmpConversationId;
      agentName = tmpAgentName;
      locator = tmpLocator;
      rootPolicy = tmpRootPolicy;
      requestorRole = tmpRequestorRole;
      acceptorRole = tmpAcceptorRole;

      return true;
   }
}
