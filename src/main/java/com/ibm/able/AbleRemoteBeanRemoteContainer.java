package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Remotely accessible container of RemoteBeans.
 */
public interface AbleRemoteBeanRemoteContainer extends Remote
{
	String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";
	
/**
 * This method shall add a RemoteBean to this container. 
 * @param aRemoteBean - the bean to be added.
 */
public void addRemoteBean(AbleRemoteBean aRemoteBean) throws RemoteException;

/**
 * Removal has two forms, by bean reference or by name. The name form (644) matches on the bean's
 * name.
 */
public void removeRemoteBean(AbleRemoteBean aRemoteBean) throws RemoteException;

public void removeRemoteBean(String aName) throws RemoteException;

public void removeAllRemoteBeans() throws RemoteException;

public boolean containsRemoteBean(AbleRemoteBean aRemoteBean) throws RemoteException;

public boolean containsRemoteBean(String aName) throws RemoteException;

public AbleRemoteBean getRemoteBean(String aName) throws RemoteException;

/**
 * Over RMI the Vector comes back as a copy, so changing it does not change the container.
 */
public Vector getRemoteBeans() throws RemoteException;

}//end AbleRemoteBeanRemoteContainer interface
