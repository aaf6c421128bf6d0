/*
 * Declares the remote operations of a platform support object. It can create objects by
 * identifier, by class name and arguments, or within a named pool. It reports the platform name
 * and its cryptography and security settings, hands out services, service roots and agent pools by
 * pool name, and refreshes, reads or ends preferences and support. Because it extends Remote,
 * every method declares RemoteException. The methods that create objects, terminate or refresh
 * also take an AbleSecureKey and may throw NamingException.
 */
package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.agent.service.Service;
import javax.agent.service.ServiceRoot;
import javax.agent.service.naming.NamingException;

public interface AblePlatformSupport extends Remote {
						 
	public Object getNewObject (String iid, AbleSecureKey sKey)
	throws RemoteException, NamingException;
	
	public Object getNewObject (String className, Object[] args, AbleSecureKey sKey)
	throws RemoteException, NamingException;
	
	public Object getNewObject (String poolName, String className, String methodName, Object[] args, AbleSecureKey sKey)
	throws RemoteException, NamingException;
	
	public String getPlatformCryptographyAlgorithm () throws RemoteException;
	
	public String getPlatformCryptographyProvider () throws RemoteException;
	
	public String getPlatformName() throws RemoteException;
	
	public boolean getPlatformSecurity () throws RemoteException;
	
	public Service getPlatformService (String poolName, String serviceName)
	throws RemoteException;

	public ServiceRoot getPlatformServiceRoot (String poolName) throws RemoteException;
	
	public Hashtable getPlatformAgentPools () throws RemoteException;
	
	public void terminatePlatformSupport (AbleSecureKey sKey)
	throws RemoteException, NamingException;

	public void refreshPreferences (AbleSecureKey sKey)
	throws RemoteException, NamingException;

	public void refreshPreferences (AblePlatformPreferences prefs, AbleSecureKey sKey)
	throws RemoteException, NamingException;

	public void refreshPreferences (String poolName, AbleSecureKey sKey)
	throws RemoteException, NamingException;

	public AblePlatformPreferences getPlatformPreferences (AbleSecureKey sKey)
	throws RemoteException;

}
