package com.ibm.conversation;

/**
 * A single managed conversation. getContext returns null until start, and the adapter dereferences
 * it without a check. Policy handlers call back into the decision logic adapter set on it.
 */
public interface Conversation {

  /**
   * Return the conversation id of this conversation.
   * A conversation ID is uniquely identifiable within this conversation manager.
   * @return conversation id of this conversation
   */
  public String getConversationId();

  /**
   * Get the meta data that describes or is associated with this conversation
   * @return the conversation meta data
   * @see ConversationMetaData
   */
  public ConversationMetaData getMetaData();

  /**
   * Replaces what getMetaData returns.
   */
  public void setMetaData(ConversationMetaData metaData);

  /**
   * Returns the conversation context that describes the state of this conversation.
   * @return context of this conversation; null if conversation still not started
   */
  public ConversationContext getContext();

  /**
   * Returns the name of the root conversation policy.
   * Returns null if the conversation was not started or root policy is undefined.
   * @return name of the root conversation policy
   */

  public String getRootPolicyName();

  /**
   * Returns the name of this conversation manager's role in the root conversation policy.
   * Returns null if the conversation was not started or policy/role is undefined.
   * @return name of this conversation manager's role in the root conversation policy
   */
  public String getRootPolicyRole();

  /**
   * Statically set the root conversation policy for this conversation.
   * Mostly this is useful if this conversation manager is a user agent.
   * @param policyName policy name
   * @param policyRole role name
   * @see ConversationContext
   */
  public void setRootPolicy(String policyName, String policyRole);

  /**
   * These describe the currently active policy, as distinct from the root policy set by
   * setRootPolicy.
   */
  public String getActivePolicyName();
  public String getActivePolicyRole();

  /**
   * level selects one of the policy handlers, while getActivePolicyHandler returns the one
   * handling events now.
   */
  public ConversationPolicyHandler getConversationPolicyHandlerAt(int level);

  /**
   * Returns the conversation policy handler currently active in this conversation.
   * @return ConversationPolicyHandler component that processes events for the current conversation policy
   * @see ConversationPolicyHandler
   */
  public ConversationPolicyHandler getActivePolicyHandler();

  //
  // Services that supply conversation policy handler and
  // message transform capabilities to this conversation
  //

  public void setMessageTransformFactory(MessageTransformFactory factory);
  /**
   * These factories supply this conversation's message transforms and policy handlers.
   */
  public void setConversationPolicyHandlerFactory(ConversationPolicyHandlerFactory factory);
  
  //
  // Logic and comm services
  //

  /**
   * Get the decision logic adapter for this conversation.
   * Used by a conversation policy handler to derive callbacks to extended decision logic,
   * via registered handler objects.
   * @return decision logic adapter associated with this conversation
   * @see DecisionLogicAdapter
   */
  public DecisionLogicAdapter getDecisionLogicAdapter();

  /**
   * Set the decision logic adapter for this conversation.
   * @param decisionLogicAdapter decision logic adapter to be used in this conversation
   * @see DecisionLogicAdapter
   */
  public void setDecisionLogicAdapter(DecisionLogicAdapter decisionLogicAdapter);

  /**
   * Get the message transport adapter associated with this conversation.
   * Used to produce new messages for output and to render message content
   * to the associated conversation partner.
   * @return message transport adapter associated with this conversation
   * @see MessageSystemAdapter
   */
  public MessageSystemAdapter getMessageSystemAdapter();

  /**
   * Set the message transport adapter associated with this conversation.
   * @param messageSystemAdapter message transport adapter associated with this conversation
   * @see MessageSystemAdapter
   */
  public void setMessageSystemAdapter(MessageSystemAdapter messageSystemAdapter);

  //
  // Conversation services
  //

  /**
   * Start the conversation.
   */
  public void start();

  /**
   * Process the provided message within this conversation.
   * This method can be used for any message sent to this conversation.
   * The message may be associated a yet-unknown conversation.
   * @param messageHandle message to process
   * @throws ConversationException if message processing fails for any reason
   */
  public void processMessage(MessageHandle messageHandle) throws ConversationException;

  /**
   * Process the provided decision control flow within this conversation.
   * Decision control flows orthogonally to all messages.
   * @param decisionDataHandle decision control flow block to process
   * @throws ConversationException if message processing fails for any reason
   */
  public void processDecision(DecisionDataHandle decisionDataHandle) throws ConversationException;


}
