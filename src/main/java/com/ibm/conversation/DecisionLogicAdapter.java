/*
 * The four callbacks a conversation makes into outside decision logic: decision points, inbound
 * data, timer expiry by id, and unexpected messages.
 */
package com.ibm.conversation;

public interface DecisionLogicAdapter {

  public void decisionPoint(Conversation conversation, DecisionDataHandle decisionDataHandle);
  public void inboundData(Conversation conversation, DecisionDataHandle decisionDataHandle);
  public void timeout(Conversation conversation, String timerId);
  public void unexpectedMessage(Conversation conversation, MessageHandle messageHandle);

}
