/*
 * Checked exception for conversation failures; toString prepends a fixed label to Throwable's own
 * text.
 */
package com.ibm.conversation;

public class ConversationException extends Exception {

  public ConversationException() {
    super();
  }

  public ConversationException(String message) {
    super(message);
  }

  public String toString() {
    return "ConversationException: " + super.toString();
  }
}
