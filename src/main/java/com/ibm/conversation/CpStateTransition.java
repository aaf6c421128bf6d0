/*
 * Describes one transition between a source state and a target state, carrying a type code, a
 * sender role, a message description and a child return code. TYPE_STRINGS is indexed by the type
 * constants, so TIMEOUT (3) gives "Timeout", and a new type needs a matching string at its index.
 */
package com.ibm.conversation;

public interface CpStateTransition {
  static final int NO_TYPE          = 0;
  static final int SEND_MESSAGE     = 1;
  static final int CHILD_RETURN     = 2;
  static final int TIMEOUT          = 3;
  
  static final String TYPE_STRINGS[] = {
    "NoType",
    "SendMessage",
    "ChildReturn",
    "Timeout",
  };
  
  public int getType();
  public String getTypeString();
  public int getTypeFromString(String typeString);
  
  public String getName();
  public void setName(String name);
  
  public String getSourceName();
  public void setSourceName(String sourceName);
  
  public String getTargetName();
  public void setTargetName(String targetName);
  
  public MessageDescription getMessageDescription();
  public boolean setMessageDescription(MessageDescription messageDescription);
  
  public String getSenderRole();
  public boolean setSenderRole(String senderRole);
  
  public String getChildReturn();
  public boolean setChildReturn(String childReturn);
  
}
