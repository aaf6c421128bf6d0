package com.ibm.able.platform;

import javax.agent.service.directory.AgentDescription;

/**
 * rmi Interface for agent life cycle service
 */
public interface RmiAgentLifeCycleService extends java.rmi.Remote, RmiAblePlatformService
{

  /**
   * Every method declares RemoteException because the interface extends Remote, and RMI rejects
   * remote interfaces whose methods omit it. Arguments and results must be serializable or remote
   * objects to cross the wire.
   */
  public abstract AbleAgentClassDescription[] getPermittedAgents()
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure;

  public abstract AblePlatformAgent createAgentInstance(AbleAgentClassDescription ableAgentClass, String name /* name of agent to instantiate */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract AblePlatformAgent createAgentInstanceAndInitialize(AbleAgentClassDescription ableAgentClass, String name /* name of agent to instantiate */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  /**
   * This is the same as the three-argument form but also passes ableInitObj. That object must be
   * serializable for the remote call to marshal.
   */
  public abstract AblePlatformAgent createAgentInstanceAndInitialize(AbleAgentClassDescription agentClass, String name, java.lang.Object ableInitObj, AbleSecureKey accessor)
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void initializeAgent(AblePlatformAgent agent /* Agent Object */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  /**
   * The initialization object travels with the call, so it must be serializable or remote.
   */
  public abstract void initializeAgent(AblePlatformAgent agent /* Agent Object */, java.lang.Object ableInitObj /* initialization configuration */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  /**
   * This takes an AgentDescription rather than an AblePlatformAgent, as do the quit, suspend,
   * resume and reset methods below.
   */
  public abstract void reinitializeAgent(AgentDescription agent /* Agent Object */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void quitAgent(AgentDescription agent /* Agent Object */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  /**
   * The array forms act on several agents in one remote call, with a single accessor covering all
   * of them.
   */
  public abstract void quitAgents(AgentDescription [] agents /* array of Agents */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void suspendAgent(AgentDescription agent /* Agent Object */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void suspendAgents(AgentDescription [] agents /* array of Agents */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void resumeAgent(AgentDescription agent /* Agent Object */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void resumeAgents(AgentDescription [] agents /* array of Agents */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void resetAgent(AgentDescription agent /* Agent Object */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void resetAgents(AgentDescription [] agents /* array of Agents */, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  /**
   * The result is a Vector, so every element must be serializable for the reply to unmarshal on
   * the client.
   */
  public abstract  java.util.Vector getCreatedAgents (AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

  public abstract void quiesceAgentPool(String poolName, AbleSecureKey accessor /* access control object */ )
  throws java.rmi.RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, javax.agent.service.naming.NamingException;

}
