/*
 * A policy handler that also exposes its state machine and current state.
 */
package com.ibm.conversation;

public interface CpStateMachineHandler extends ConversationPolicyHandler {
  
  public CpStateMachine getStateMachine();
  public CpState getCurrentState();
  
}
