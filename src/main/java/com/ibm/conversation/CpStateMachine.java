/*
 * Holds a policy's state machine: the policy name, its roles, states keyed by name with the
 * initial state named separately, and transitions found by source and target state names. newState
 * and newTransition build objects from a type code such as CpState.TERMINAL or
 * CpStateTransition.TIMEOUT.
 */
package com.ibm.conversation;

import java.util.Collection;

public interface CpStateMachine {
    
  public String getPolicyName();
  public void setPolicyName(String policyName);
  
  public Collection getRoles();
  public boolean hasRole(String role);
  public void addRole(String role);
  
  public CpState getInitialState();
  public String getInitialStateName();
  public void setInitialStateName(String initialStateName);
  public int getNumStates();
  public Collection getDecisionLogicCallbackNames(String partnerRole);
  public Collection getStates();
  public boolean hasState(String stateName);
  public CpState getState(String stateName);
  public void addState(CpState state);
  
  public CpStateTransition getTransition(String sourceStateName, String targetStateName);
  
  public void clear();
  
  public CpState newState(int type);
  public CpStateTransition newTransition(int type);
  
}
