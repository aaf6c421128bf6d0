package com.ibm.able.platform.agents;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The interface for an <i>AMS agent</i> for ABLE.
 * 
 **/
public interface FipaAmsAgent extends FipaAgent {

  /*
   * Register Agent
   * 
   * @param amsAgentDescription [in]
   * 
   */

  public FipaAmsAgentDescription registerAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException;




  /*
   * Deregister Agent
   * 
   * @param amsAgentDescription [in]
   * 
   */

  public FipaAmsAgentDescription deregisterAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException;




  /*
   * Search Agent
   * 
   * @param amsAgentDescription [in]
   * 
   */

  public FipaAmsAgentDescription searchAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException;




  /*
   * Modify Agent
   * 
   * @param amsAgentDescription [in]
   * 
   */

  public void modifyAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException;




  /*
   * Authenticate
   * 
   * @param amsAgentDescription [in]
   * 
   */

  public void authenticate(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException;




  /*
   * Query Platform Profile
   * 
   */

  public FipaApDescription queryPlatformProfile()
  throws RemoteException;




  /*
   * Create Agent
   * 
   * @param amsAgentDescription [in]
   * 
   */

  public Object createAgent(FipaAmsAgentDescription amsAgentDescription)
  throws RemoteException;




  /*
   * Invoke Agent
   * 
   * @param agentName [in]
   * 
   */

  public void invokeAgent(String agentName)
  throws RemoteException;




  /*
   * Terminate Agent
   * 
   * @param agentName [in]
   * 
   */

  public void terminateAgent(String agentName)
  throws RemoteException;




  /*
   * Get Registered Agents
   * 
   */

  public Hashtable getRegisteredAgents()
  throws RemoteException;

}  // interface FipaAmsAgent
