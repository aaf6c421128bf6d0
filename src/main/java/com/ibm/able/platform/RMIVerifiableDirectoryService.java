package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AlreadyRegisteredException;
import javax.agent.service.directory.DirectoryFailure;
import javax.agent.service.directory.NotRegisteredException;
import javax.agent.service.directory.SearchException;

/**
 * <p>
 * This interface defines the remote interface for the agent directory service.
 * </p>
 */
public interface RMIVerifiableDirectoryService extends Remote, RmiAblePlatformService {

  /** 
   * Registers an agent's <code>AgentDescription</code> with the directory 
   * service, using the agent's secure key.
   *
   * @param agentDescription The description of the service.
   * @param secureKey The agent's secure key.
   * @exception java.rmi.RemoteException if an error occurs.
   * @exception AlreadyRegisteredException if the agent description is already registered.
   * @exception DirectoryFailure if an error occurs during the directory's call.
   */
  public void register(AgentDescription agentDescription, AbleSecureKey secureKey)
    throws RemoteException, AlreadyRegisteredException, DirectoryFailure;
  

  /** 
   * Remove an agent's <code>AgentDescription</code> from the directory service,
   * using the agent's secure key.
   * @param agentDescription The description of the service.
   * @param secureKey The secure key.
   * @exception java.rmi.RemoteException if an error occurs.
   * @exception NotRegisteredException if the agent description is not registered.
   * @exception DirectoryFailure if an error occurs during the directory's call.
   */
  public void deregister(AgentDescription agentDescription, AbleSecureKey secureKey)
    throws RemoteException, NotRegisteredException, DirectoryFailure;
  

  /** 
   * Modifies an agent's <code>AgentDescription</code> with the directory service,
   * using the agent's secure key.
   * @param agentDescription The description of the service.
   * @param secureKey The secure key.
   * @exception java.rmi.RemoteException if an error occurs.
   * @exception NotRegisteredException if the agent description is not registered.
   * @exception DirectoryFailure if an error occurs during the directory's call.
   */
  public void modify(AgentDescription agentDescription, AbleSecureKey secureKey)
    throws RemoteException, NotRegisteredException, DirectoryFailure;
  

  /** 
   * Registers an agent's <code>AgentDescription</code> with the directory 
   * service.
   *
   * @param agentDescription The description of the service.
   * @exception java.rmi.RemoteException if an error occurs.
   * @exception AlreadyRegisteredException if the agent description is already registered.
   * @exception DirectoryFailure if an error occurs during the directory's call.
   */
  public void register(AgentDescription agentDescription) 
    throws RemoteException, AlreadyRegisteredException, DirectoryFailure;
  

  /** 
   * Remove an agent's <code>AgentDescription</code> from the directory service.
   * @param agentDescription The description of the service.
   * @exception java.rmi.RemoteException if an error occurs.
   * @exception NotRegisteredException if the agent description is not registered.
   * @exception DirectoryFailure if an error occurs during the directory's call.
   */
  public void deregister(AgentDescription agentDescription) 
    throws RemoteException, NotRegisteredException, DirectoryFailure;
  

  /** 
   * Modifies an agent's <code>AgentDescription</code> with the directory service.
   * @param agentDescription The description of the service.
   * @exception java.rmi.RemoteException if an error occurs.
   * @exception NotRegisteredException if the agent description is not registered.
   * @exception DirectoryFailure if an error occurs during the directory's call.
   */
  public void modify(AgentDescription agentDescription)
    throws RemoteException, NotRegisteredException, DirectoryFailure;
  
  /** 
   * Search the directory service for an matching agent description.
   * @param  agentDescriptionPattern    The description of the service.
   * @return    The array of agent descriptions.
   * @exception SearchException if an error occurred during the search.
   * @exception DirectoryFailure if an error occurred during the directory's call.
   */
  public AgentDescription[] search(AgentDescription agentDescriptionPattern)
      throws RemoteException, SearchException, DirectoryFailure;
  
  /** 
   * Search the directory service for an matching agent description.
   * @param  agentDescriptionPattern    The description of the service.
   * @param  max    The maximum number of agent description objects to find.
   * @return    The array of agent descriptions.
   * @exception SearchException if an error occurred during the search.
   * @exception DirectoryFailure if an error occurred during the directory's call.
   */
  public AgentDescription[] search(AgentDescription agentDescriptionPattern, int max)
      throws RemoteException, SearchException, DirectoryFailure;
  
  /**
   * Create an agent description object.
   * @return    The agent description object.
   * @exception RemoteException if an error occurs during the call.
   */
  public AgentDescription createAgentDescription() throws RemoteException;

}
