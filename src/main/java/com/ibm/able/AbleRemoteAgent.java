package com.ibm.able;

import java.rmi.RemoteException;

/**
 * Agent that can be accessed remotely through RMI.
 */
public interface AbleRemoteAgent extends AbleRemoteBean, AbleBeanRemoteContainer, AbleUserDefinedFunctionRemoteManager
{
	/**
	 * This interface extends Remote through AbleRemoteBean, so every method must declare
	 * RemoteException to be callable through RMI. In AbleRemoteDefaultAgent the address, host and
	 * agent name stay empty strings until init runs.
	 */
	String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";
	
/**
 * Returns the agent network address.
 * @return Agent network address
 */
public String getAgentAddr() throws RemoteException;
/**
 * Returns the agent host name.
 * @return Agent host name
 */
public String getAgentHost() throws RemoteException;
/**
 * Returns the agent name.
 * @return Agent name
 */
public String getAgentName() throws RemoteException;
/**
 * Sets whether this agent acts as an active data source.
 * @param doYes - boolean
 */
public void setActiveDataSource(boolean doYes) throws RemoteException;
/**
 * Returns whether this agent acts as an active data source.
 * @return boolean
 */
public boolean isActiveDataSource() throws RemoteException;
/**
 * This method shall return the agents attached data source.
 * @return AbleDataSource 
 */
public AbleDataSource getDataSource() throws RemoteException;
/**
 * This method shall add an AbleEventConnection to the agents event propagation chain. 
 * @param anEventConnection 
 */
public void addEventConnection(AbleEventConnection anEventConnection) throws RemoteException;
/**
 * This method shall remove an AbleEventConnection from the agents event propagation chain. 
 * @param anEventConnection 
 */
public void removeEventConnection(AbleEventConnection anEventConnection) throws RemoteException;
/**
 * String properties of the agent.
 */
public java.util.Map getProperties() throws RemoteException;
public String getProperty(String key) throws RemoteException;
public String removeProperty(String key) throws RemoteException;
public void setProperties(java.util.Map properties) throws RemoteException;
public void setProperty(String key, String value) throws RemoteException;

}//end AbleRemoteAgent interface
