/*
 * Describes one state of a policy state machine: a name, a type code, a timeout in milliseconds,
 * and outgoing transitions found by target name or sender. It also holds a child policy name, a
 * role per child policy name, and a return code. TYPE_STRINGS is indexed by the type constants, so
 * NO_TYPE (0) gives "NoType" and TERMINAL (3) gives "Terminal", which means the two lists must
 * stay in step.
 */
package com.ibm.conversation;

import java.util.Collection;

public interface CpState {
  static final int NO_TYPE          = 0;
  static final int NORMAL           = 1;
  static final int IN_CHILD         = 2;
  static final int TERMINAL         = 3;
  
  static final String[] TYPE_STRINGS = {
    "NoType",
    "Normal",
    "InChild",
    "Terminal",
  };
   
  public int getType();
  public String getTypeString();
  public int getTypeFromString(String typeString);
  
  public String getName();
  public void setName(String name);
  
  public long getTimeoutInMillis();
  public void setTimeoutInMillis(long timeoutInMillis);
  
  public int getNumTransitions();
  public Collection getTransitions();
  public Collection getTransitionsWithSender(String sender);
  public CpStateTransition getTransition(String targetStateName);
  public boolean addTransition(CpStateTransition transition);
  public boolean hasTransitionWithSender(String sender);
  
  public String getChildPolicyName();
  public boolean setChildPolicyName(String childPolicyName);
  public String getChildPolicyRole(String childPolicyName);
  public boolean setChildPolicyRole(String childPolicyName, String childPolicyRole);
  public String getReturnCode();
  public boolean setReturnCode(String returnCode);
  
}
