/*
 * Remote interface through which RMI clients list the agent classes they may start, create agents
 * and move them through their lifecycle. It extends RmiAblePlatformService, so every
 * implementation also offers termination, state queries and event-listener registration. Almost
 * every call takes an AbleSecureKey and can fail with RemoteException, AgentLifeCycleException,
 * AgentLifeCycleFailure or NamingException.
 */
package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;
import javax.agent.service.naming.NamingException;

/**
 * Remote interface for agent lifecycle related requests.
 **/
public interface RmiAgentLifeCycleService  extends Remote, RmiAblePlatformService {
	
    // Obtain agent descriptions
    public AbleAgentClassDescription[] getPermittedAgents () throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure;
    /**
     * Overload that narrows the listing by agent type and pool name; unlike the no-argument form
     * it can also throw NamingException.
     */
    public AbleAgentClassDescription[] getPermittedAgents (String agentType, String poolName) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

    // Create new instance of an agent
    public AblePlatformAgent createAgentInstance (AbleAgentClassDescription agentTypeDescription, String agentName, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    /**
     * Combines creation and initialization in one remote round trip instead of calling
     * createAgentInstance and then initializeAgent.
     */
    public AblePlatformAgent createAgentInstanceAndInitialize (AbleAgentClassDescription agentTypeDescription, String agentName, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    /**
     * initParameters crosses the RMI boundary, so at runtime it must be serializable or a remote
     * object.
     */
    public AblePlatformAgent createAgentInstanceAndInitialize (AbleAgentClassDescription agentTypeDescription, String agentName, Object initParameters, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

    // Manage agents
    public void initializeAgent     (AblePlatformAgent agent, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    /**
     * Initialization works on the AblePlatformAgent returned by a create call, while the calls
     * below find existing agents by AgentDescription.
     */
    public void initializeAgent     (AblePlatformAgent agent, Object initParameters, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    public void reinitializeAgent   (AgentDescription agentDescription, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    public void quitAgent           (AgentDescription agentDescription, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    /**
     * Each plural method takes an array of descriptions, so a caller can act on several agents in
     * one remote call.
     */
    public void quitAgents			(AgentDescription[] agentDescription, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    public void suspendAgent        (AgentDescription agentDescription, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    public void suspendAgents       (AgentDescription[] agentDescriptions, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    public void resumeAgent			(AgentDescription agentDescription, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    public void resumeAgents        (AgentDescription[] agentDescriptions, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    public void resetAgent			(AgentDescription agentDescription, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    public void resetAgents         (AgentDescription[] agentDescriptions, AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    
    /**
     * The Vector is untyped, so callers must cast its elements themselves.
     */
    public Vector getCreatedAgents (AbleSecureKey secureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    
    /**
     * Pools are identified by agent class name, not by the pool name used in getPermittedAgents.
     */
    public void quiesceAgentPool (String agentClassName, AbleSecureKey SecureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;
    /**
     * Takes the same class-name key as quiesceAgentPool.
     */
    public void recoverAgentPool (String agentClassName, AbleSecureKey SecureAgent) throws RemoteException, AgentLifeCycleException, AgentLifeCycleFailure, NamingException;

}
