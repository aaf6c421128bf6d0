/*
 * Reports the supported policies and their roles, and returns a policy handler for a given policy
 * name and role.
 */
package com.ibm.conversation;

import java.util.Collection;
import java.util.Set;

public interface ConversationPolicyHandlerFactory {

  public Set getPolicyNames();
  public Collection getRoles(String policyName);
  public boolean isPolicySupported(String policyName, String role);
  public ConversationPolicyHandler getPolicyHandler(String policyName, String role);
  
}
