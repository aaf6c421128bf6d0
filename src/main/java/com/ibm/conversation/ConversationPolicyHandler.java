package com.ibm.conversation;

import java.util.Collection;

/**
 * Handles one policy in one role. Its state advances through processMessage, processDecision,
 * childReturn and timerExpired, each returning a boolean.
 */
public interface ConversationPolicyHandler {

  /**
   * Get the conversation policy name handled by this conversation policy handler.
   * Each handler can handle a single policy.
   * @return policy name
   */
  public String getPolicyName();
  
  /**
   * Get the roles of this policy.
   * Each handler can still access all the roles.
   * @return collection of role names
   */
  public Collection getRoles();

  /**
   * Get the role of this handler's owner (in this policy).
   * It is assumed that each handler has a single role.
   * @return role name
   */
  public String getSelfRole();

  public Collection getDecisionLogicCallbackNames(String partnerRole);

  /**
   * Get the conversation policy state currently handled by this conversation policy handler.
   * The state name is meaningful to the conversation manager/owner of the policy handler.
   * @return name of the conversation policy state currently handled by this conversation policy handler
   */
  public String getCurrentStateName();
  
  public boolean isDecisionState();

  public MessageTransformFactory getMessageTransformFactory();
  public void setMessageTransformFactory(MessageTransformFactory messageTransformFactory);

  /**
   * Receives the handler's outputs: decision points, outbound messages, timers, and child-policy
   * loads and completions.
   */
  public ConversationPolicyListener getOutputListener();
  public void setOutputListener(ConversationPolicyListener listener);

  public void start();

  public boolean processMessage(Object message);
  public boolean processDecision(String callbackName, Object[] callbackArgs);

  public boolean childReturn(String returnCode);
  public boolean timerExpired(String timerID);

}
