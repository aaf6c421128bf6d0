package com.ibm.conversation;

/**
 * Conversation state kept per policy level. The ...At methods read a level other than the active
 * one.
 */
public interface ConversationContext {
  // get num levels
  public int getNumPolicyLevels();
  // get active level
  public int getActivePolicyLevel();
  // get descriptors at active level
  public String getActivePolicyName();
  public String getActiveSelfRole();
  public String getActiveStateName();
  // get descriptors at other level
  public String getPolicyNameAt(int order);
  public String getSelfRoleAt(int order);
  public String getStateNameAt(int order);
}
