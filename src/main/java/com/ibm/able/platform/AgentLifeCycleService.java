package com.ibm.able.platform;

import java.util.Vector;

import javax.agent.service.Service;
import javax.agent.service.directory.AgentDescription;
import javax.agent.service.naming.NamingException;

/**
 * This service provides access to the creation of agents. This can be called
 * by the application, or by a bundle.
 * 
 */
public interface AgentLifeCycleService extends Service, AblePlatformService
{
  /**
   * A <code>String</code> denoting the service type
   */
  public static final String SERVICE_TYPE = "agent-life-cycle-service";
  /**
   * These three arrays describe the persisted table and must stay parallel with each other and
   * with the index constants below.
   */
  public static final String[] COLUMN_NAMES
    = new String[] { "CreatedAgentName", "CreatedAgentEntry", "ServiceEventListener"};
  /**
   * The agent entry and listener columns use the persistence service's blob type.
   */
  public static final String[] COLUMN_TYPES
    = new String[] { "VARCHAR(60)", PlatformPersistenceService.BLOB_TYPE, PlatformPersistenceService.BLOB_TYPE};
  
  /**
   * Column positions within COLUMN_NAMES and COLUMN_TYPES. Changing the order means changing these
   * values too.
   */
  public static final int CreatedAgentName = 0;
  public static final int CreatedAgentEntry = 1;
  public static final int ServiceEventListener = 2;

  /**
   * Returns AbleAgentClassDescription objects of the agents this
   * AgentLifeCycleService will allow this agent to create.
   * @return An array of AbleAgentClassDescription objects that indicate
   *         the allowed agents.
   */
  public AbleAgentClassDescription[] getPermittedAgents()
    throws AgentLifeCycleException, AgentLifeCycleFailure;

  /**
   * Creates an instance of an AgentIpml with a specified name.
   * The creator of the agent is controlling when the init and start
   * methods will be called.
   *
   * @param theAgentClass parameter is used to specify the class file
   * which contains the agent's implementation. This name should be the
   * AbleAgentDescription full name.
   *
   * @param theAgentName is an optional parameter which allows the creation of a
   * new agent with a specified name. If a <code>null</code> value is
   * specified for this parameter, the name will be generated.
   *
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the caller.
   * @return the AgentImpl instance created.
   */
  public AblePlatformAgent createAgentInstance(
    AbleAgentClassDescription theAgentClass,
    String theAgentName,
    AbleSecureKey theKey)
    throws NamingException, AgentLifeCycleException, AgentLifeCycleFailure;

  /**
   * Creates an instance of an AgentIpml with a specified name
   * and then initializes the newly created agent with same init parameters
   * that are used by all agents.
   * The creator of the agent is controlling when the start method will be called.
   * @param theAgentClass parameter is used to specify the class file
   * which contains the agent's implementation. This name should be the
   * AbleAgentDescription full name.
   * @param theAgentName is an optional parameter which allows the creation of a
   * new agent with a specified name. If a <code>null</code> value is
   * specified for this parameter, the name will be generated.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the caller.
   * @return the newly created agent.
   */
  public AblePlatformAgent createAgentInstanceAndInitialize(
    AbleAgentClassDescription theAgentClass,
    String theAgentName,
    AbleSecureKey theKey)
    throws NamingException, AgentLifeCycleException, AgentLifeCycleFailure;

  /**
   * Creates an instance of an AgentIpml with a specified name
   * and then initializes the newly created agent with the given parameter.
   * The creator of the agent is controlling when the start method will be called.
   * @param theAgentClass parameter is used to specify the class file
   * which contains the agent's implementation. This name should be the
   * AbleAgentDescription full name.
   * @param theAgentName is an optional parameter which allows the creation of a
   * new agent with a specified name. If a <code>null</code> value is
   * specified for this parameter, the name will be generated.
   * @param theParam is an optional parameter passed to the new agent
   * when it is initialized.
   *
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the caller.
   * @return the newly created agent.
   */
  public AblePlatformAgent createAgentInstanceAndInitialize(
    AbleAgentClassDescription theAgentClass,
    String theAgentName,
    Object theParam,
    AbleSecureKey theKey)
    throws NamingException, AgentLifeCycleException, AgentLifeCycleFailure;

  /**
   * Initializes the newly created agent with the same init parameters
   * that are used by all agents.
   * The creator of the agent is controlling when the start method will be called.
   * @param theProxiedAgent the agent which is to be initialized
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the caller.
   */
  public void initializeAgent(
    AblePlatformAgent theProxiedAgent,
    AbleSecureKey theKey)
    throws NamingException, AgentLifeCycleException, AgentLifeCycleFailure;

  /**
   * Initializes the agent with a parameter.
   * The creator of the agent is controlling when the start method will be called.
   * @param theProxiedAgent the agent which is to be initialized
   * @param theParam parameter generally used to maintained the agent name,
   * but could be used for something else. The meaning of this parameter
   * is up to the agent.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the caller.
   */
  public void initializeAgent(
    AblePlatformAgent theProxiedAgent,
    Object theParam,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * This quits an agent.
   * @param theAgent the Agent which is to be quit.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   */
  public void quitAgent(
    AgentDescription theAgent,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * This quits multiple agents, all at the same time.
   * @param theAgents the agents which are to be quit.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   */
  public void quitAgents(
    AgentDescription[] theAgents,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * This suspends an agent. The agent is marked as waiting for an event.
   * @param theAgent the Agent which is to be suspend.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   */
  public void suspendAgent(
    AgentDescription theAgent,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * This suspends multiple agents, all at the same time.
   * @param theAgents the agents which are to be suspend.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   */
  public void suspendAgents(
    AgentDescription[] theAgents,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * This resumes an agent. The agent is marked as running, after waiting for
   * an event.
   * @param theAgent the Agent which is to be resume.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   */
  public void resumeAgent(
    AgentDescription theAgent,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * This resumes multiple agents, all at the same time.
   * @param theAgents the agents which are to be resumed.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   */
  public void resumeAgents(
    AgentDescription[] theAgents,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * This is an methodto reset an agent which had an exception before.
   * @param theAgent Agent to reset.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   */
  public void resetAgent(
    AgentDescription theAgent,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * This is an methodto reset multiple agents which have had an exception before.
   * @param theAgents Array of agents to reset.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   */
  public void resetAgents(
    AgentDescription[] theAgents,
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

  /**
   * Returns a list of the Agents created by the asker of this request.
   * @param theKey AbleSecureKey of the caller, which is used to find the 
   *        trust level of the agent.
   * @return Vector of the created agents.
   */
  public Vector getCreatedAgents(
    AbleSecureKey theKey)
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException ;

  /**
   * Quiesces the agent pool of the given agent class.
   */
  public void quiesceAgentPool(String agentClass, AbleSecureKey key) 
    throws AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

}
