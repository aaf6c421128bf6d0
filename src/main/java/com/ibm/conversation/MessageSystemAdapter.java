/*
 * Creates outgoing message handles and sends them within a conversation.
 */
package com.ibm.conversation;

public interface MessageSystemAdapter {

  public MessageHandle createMessage();
  public void sendMessage(Conversation conversation, MessageHandle messageHandle);

}
