package com.ibm.able.platform;

import com.ibm.able.AbleMessageContainer;
import com.ibm.able.AbleRemoteAgent;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;

import javax.agent.AgentName;
import javax.agent.service.naming.NamingException;

/**
 * Interface for Able platform-component agents which provides a standard
 * group of operations that enable the platform component agent to provide
 * control over itself.
 */

public interface AblePlatformAgent extends AbleRemoteAgent {

  /**
   * Performs whatever pre-initialization processing is required
   * before the agent can transition from an available state to an
   * initialized state.
   *
   * @see initializeAgent
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void preInit() throws RemoteException;

  /**
   * Performs whatever pre-initialization processing is required
   * before the agent can transition from an available state to an
   * initialized state.
   *
   * @see initializeAgent
   *
   * @param theInitData An agent-specific string value used to set the
   *	agent's initial behavior.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void preInit(String theInitData) throws RemoteException;

  /**
   * Transitions the agent from an available state to an
   * initialized state.
   *
   * @see preInit
   *
   * @param theSecureKey The key used to secure the request.
   *
   * @exception NamingException
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void initializeAgent(AbleSecureKey theSecureKey)
  throws RemoteException, NamingException;

  /**
   * Transitions the agent from an available state to an
   * initialized state, using a supplied object.
   *
   * @see getAgentAutonomyLevel
   * @see setAgentAutonomyLevel
   *
   * @param theCustomAgent An object supplied to the agent at initialization.
   * @param theSecureKey The key used to secure the request.
   *
   * @exception NamingException
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void initializeAgent(Object theCustomAgent,
    AbleSecureKey theSecureKey)
    throws RemoteException, NamingException;

  /**
   * Causes the agent to be terminated.
   *
   * @param theSecureKey The key used to secure the request.
   *
   * @exception NamingException
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void quitAgent(AbleSecureKey theSecureKey)
  throws RemoteException, NamingException;

  /**
   * Causes the agent to be "idled" in some fashion without
   * completely terminating.
   *
   * @see resumeAgent()
   *
   * @param theSecureKey The key used to secure the request.
   *
   * @exception NamingException
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void suspendAgent(AbleSecureKey theSecureKey)
  throws RemoteException, NamingException;

  /**
   * Causes the agent which has been idled to be resumed.
   *
   * @see suspendAgent()
   *
   * @param theSecureKey The key used to secure the request.
   *
   * @exception NamingException
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void resumeAgent(AbleSecureKey theSecureKey)
  throws RemoteException, NamingException;

  /**
   * Causes the agent to be "reset" in some fashion with respect to its
   * current execution state.
   *
   * @param theSecureKey The key used to secure the request.
   *
   * @exception NamingException
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void resetAgent(AbleSecureKey theSecureKey)
  throws RemoteException, NamingException;

  /**
   * Gets an integer value which represents the level of autonomy of the
   * agent.
   *
   * @see setAgentAutonomyLevel
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return An integer value representing the autonomy level for the
   *	agent.
   */

int getAgentAutonomyLevel() throws RemoteException;

  /**
   * Sets an integer value which represents the level of autonomy of the
   * agent.
   *
   * @see getAgentAutonomyLevel
   *
   * @param theAutonomyLevel The autonomy level for the agent.
   * @param theSecureKey The key used to secure the request.
   *
   * @exception NamingException
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

void setAgentAutonomyLevel(int theAutonomyLevel,
  AbleSecureKey theSecureKey)
  throws RemoteException, NamingException;

  /**
   * Gets the date of the most recent update made to the agent.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return The date of the most recent agent update.
   */

Date getAgentLastUpdate() throws RemoteException;

  /**
   * Gets text information about the current status of the agent.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return The text information about the current status of the agent.
   */

String getAgentStatus() throws RemoteException;

  /**
   * Returns a key-coded message regarding the status of the agent.
   *
   * @return AbleMessageContainer
   *	An AbleMessageContainer object summarizing the status of the agent.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

AbleMessageContainer getAgentSummary() throws RemoteException;

  /**
   * Gets a symbolic name which identifies the agent type.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return The agent type.
   */

String getAgentType() throws RemoteException;

  /**
   * Gets a string value which represents the vendor name of the
   * creator of the agent.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return The vendor name of the agent.
   */

String getAgentVendor() throws RemoteException;

  /**
   * Gets a string value which represents the version level of the
   * agent.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return The version-level value of the agent.
   */

String getAgentVersion() throws RemoteException;

  /**
   * Determines whether or not the agent should be automatically
   * registered.
   *
   * @return  A boolean value determining the action that should be
   * taken upon agent initialization.
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

boolean isAgentToAutoRegister() throws RemoteException;

  /**
   * Determines whether to bind the Agent to the Java Rmi
   * registry.
   * <p>
   * @return  A boolean value determining the action that should be
   * taken upon agent initialization.
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

boolean isAgentToBindToRmi() throws RemoteException;

  /**
   * Gets a boolean which indicates whether the agent can move.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return The movable status of the agent.
   */

boolean isAgentMovable() throws RemoteException;

  /**
   * Gets the JAS attributes of the agent.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   */

Hashtable getJasAgentAttributes() throws RemoteException;

  /**
   * Gets the Java Agent Society name for the agent.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return The Java Agent Society name of the agent.
   */

java.lang.String getJasAgentName() throws RemoteException;

  /**
   * Gets an object which represents the platform name of the agent.
   *
   * @exception RemoteException Communication failure during remote method
   *	call.
   *
   * @return An object which represents the name of the agent.
   * @see javax.agent.AgentName
   */

AgentName getPlatformAgentName() throws RemoteException;

}
