/*
 * Callbacks a policy handler emits as it runs: decision and input requests, timeouts, unexpected
 * and outgoing messages, child policy completion or loading, and timer requests.
 */
package com.ibm.conversation;

public interface ConversationPolicyListener {

  public void decisionPoint(String name, Object[] args);
  public void inboundData(String name, Object[] args);
  public void timeout(String name);
  public void unexpectedMessage(Object message);
  public void outboundMessage(Object message);
  public void cpDone(String childDescriptor);
  public void cpLoad(String childDescriptor, String childPartnerIdentEprUri);
  public void setTimer(long timeoutMsec, String timerId);

}
