/*
 * Wraps a single message object of any type, which setMessage can replace.
 */
package com.ibm.conversation;

public interface MessageHandle {

  public Object getMessage();
  public void setMessage(Object message);

}
