/*
 * Returns a message transform for a given message description.
 */
package com.ibm.conversation;

public interface MessageTransformFactory {

  public MessageTransform getTransform(MessageDescription messageDescription);

}
