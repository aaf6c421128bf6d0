package com.ibm.able.agents;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleEventConnection;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleSensorManager;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * This is the primary public interface that  is used by Remote clients to work with the agent properties 
 * on an Agent running remotely and via RMI
 * These interfaces provide the core methods used in working with the agent
*/
public interface AbleAgent extends AbleBean, AbleBeanContainer, AbleSensorManager, AbleEffectorManager {

	/**
	 * In the default agent this is derived from the bean name and the host name during init, so it
	 * stays empty until init runs. rmiRebind binds the agent under this name.
	 */
	public String getAgentName() throws RemoteException;
	// Returns the RMI Registry name built from the agent beanname and hostname

	public String getAgentHost() throws RemoteException;
	// Returns the current hostname object is loaded on
  
	public String getAgentAddr() throws RemoteException;
	// Returns the current internet address object is loaded on
                 
	public void setActiveDataSource(boolean value) throws RemoteException;
	/**
	 * In the default agent this follows the data source's data flow flag and overwrites whatever
	 * setActiveDataSource stored.
	 */
	public boolean isActiveDataSource() throws RemoteException;
	
	public AbleDataSource getDataSource() throws RemoteException;
	// this returns the data source that is used by an agent in its processing loop
 
	public void addEventConnection(AbleEventConnection eventConnection) throws RemoteException; 
  	// Adds an event connection to the agent in order to relay messages  
  	// to the supplied event sink from the agent  
  	public void removeEventConnection(AbleEventConnection eventConnection) 
  		throws RemoteException;  

	/**
	 * A list set here is used in the given order until a bean is added or removed or a data source
	 * is enabled.
	 */
	public  void setProcessList(Vector processList) throws RemoteException;
	public  Vector getProcessList() throws RemoteException ;
	
	/**
	 * Counts end-of-file events from data sources. reset() leaves it unchanged.
	 */
	public long getNumEpochs() throws RemoteException;

}
