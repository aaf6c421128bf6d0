package com.ibm.conversation;

import java.util.Set;

/**
 * Owns a set of conversations keyed by conversation id. Lookups with an unknown id return null
 * rather than throwing, and closeConversation expects an id that exists. Adapters set here apply
 * only to conversations created afterwards, so existing conversations keep their own. To change
 * one, use Conversation.setDecisionLogicAdapter or setMessageSystemAdapter. setInitialPolicy has
 * to come before newConversation when this manager starts conversations itself. Until it is
 * called, getInitialPolicyName, getInitiatorRole and getResponderRole have nothing to report, and
 * the two role getters return null. The transform and policy handler factories may be null when
 * those capabilities are unavailable, so callers must check before use. getConversationIds returns
 * an empty set, not null, when nothing is managed. getNumConversations should agree with the size
 * of that set.
 */
public interface ConversationManager {

  /**
   * Return the number of managed conversations.
   * @return number of conversations
   */
  public int getNumConversations();

  /**
   * Returns the set of all conversation ids representing managed conversations.
   * @return Set of String's representing current conversations; empty if no conversations
   */
  public Set getConversationIds();
  
  // ---------------------------------------
  // Query per-conversation context and data
  // ---------------------------------------

  /**
   * Returns meta data of the specified conversation.
   * The conversation must exist, otherwise null is returned.
   * @param conversationId conversation id to process
   * @return conversation meta data of the specified conversation; null if id does not exist
   */
  public ConversationMetaData getMetaData(String conversationId);
  
  /**
   * Returns the conversation context of the specified conversation.
   * The conversation must exist, otherwise null is returned.
   *
   * @param conversationId conversation id to be processed
   * @return context for the specified conversation; null if id does not exist or context undefined
   */
  public ConversationContext getContext(String conversationId);

  /**
   * Returns the conversation of the specified conversation.
   * The conversation must exist, otherwise null is returned.
   *
   * @param conversationId conversation id to be processed
   * @return conversation object for the specified conversation; null if id does not exist
   * @see Conversation
   */
  public Conversation getConversation(String conversationId);

  // ---------------------------------------
  // Conversation services and factories
  // ---------------------------------------

  /**
   * Supply this conversation manager with a message transport adapter.
   * This adapter will be used for each subsequent conversation managed by this manager.
   * @param messageSystemAdapter messageSystemAdapter message transport adapter to be used for subsequent managed conversations
   * @see MessageSystemAdapter
   */
  public void setMessageSystemAdapter(MessageSystemAdapter messageSystemAdapter);

  /**
   * Supply this conversation manager with a decision logic adapter.
   * This adapter will be used for each subsequent conversation managed by this manager.
   * @param decisionLogicAdapter decision logic adapter to be used for subsequent managed conversations
   * @see DecisionLogicAdapter
   */
  public void setDecisionLogicAdapter(DecisionLogicAdapter decisionLogicAdapter);
  
  /**
   * Returns the message transform factory available to this conversation manager.
   * Returns null if transform capabilities are unavailable.
   * @return message transform factory available to this conversation manager
   */
  public MessageTransformFactory getMessageTransformFactory();

  /**
   * Returns the conversation policy handler factory available to this conversation manager.
   * Returns null if policy handler capabilities are unavailable.
   * @return conversation policy handler factory available to this conversation manager
   */
  public ConversationPolicyHandlerFactory getConversationPolicyHandlerFactory();

  // ---------------------------------
  // Conversation and policy management
  // ---------------------------------

  /**
   * Associate a user-agent capable conversation manager with an initial conversation policy.
   * Each subsequent newly created conversation will be based on this policy/roles.
   * Conversation will be initially started by invoking the manager's newConversation method.
   * @param policyName name of initial conversation policy to associate with this conversation manager
   * @param selfRole this conversation manager's role in the subsequently created conversations
   * @param partnerRole role of the partner in the subsequently created conversations
   * @see ConversationManager#newConversation(ConversationMetaData, boolean)
   */
  public void setInitialPolicy(String policyName, String selfRole, String partnerRole);
  
  /**
   * Returns the name of the initial conversation policy for this conversation manager.
   * @return name of the initial conversation policy for this conversation manager
   */
  public String getInitialPolicyName();
  
  /**
   * Returns the self role of the current user-agent based on the initial conversation policy.
   * Returns null if initial policy has not been defined.
   * @return self role of the current user-agent based on the initial conversation policy
   * @see #setInitialPolicy  
   */
  public String getInitiatorRole();

  /**
   * Returns the partner role (of a responder) for a conversation managed by this service.
   * Returns null if initial policy has not been defined.
   * @return partner role of the responder
   * @see #setInitialPolicy  
   */
  public String getResponderRole();
  
  /**
   * Create a new conversation with the supplied meta data.
   * If isInitiator is true, sets this first message as initiating message in the conversation.
   * @param conversationMetaData user/service-defined meta-data for this conversation
   * @param isInitiator true if this first message is initiating the new conversation.
   * @return newly created conversation
   * @see Conversation
   */
  public Conversation newConversation(ConversationMetaData conversationMetaData, boolean isInitiator);

  /**
   * Close the conversation, removing it from the set of managed conversations.
   * The conversation must exist before invoking this method.
   * @param conversationId conversation id to be closed
   */
  public void closeConversation(String conversationId);
  
}
