package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Registers/Unregisters AbleRemoteEventListener(s) and notifies them of AbleEvent(s).
 */

public interface AbleRemoteEventListenerRemoteManager extends Remote
{
	/**
	 * Listeners registered from another JVM arrive as stubs. Stub equality follows the remote
	 * object's identity, so removal with another stub for the same listener matches.
	 */
	String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";

/**
 * Adds the specified AbleRemoteEventListener to this manager.
 * @param theListener 	the new AbleRemoteEventListener to be added.
 */
public void addAbleRemoteEventListener (AbleRemoteEventListener theListener) throws RemoteException;

/**
 * Removes the specified AbleRemoteEventListener from this manager.
 * @param theListener 	the AbleRemoteEventListener to be removed
 */
public void removeAbleRemoteEventListener(AbleRemoteEventListener theListener) throws RemoteException;

/**
 * Passes an AbleEvent to all registered AbleRemoteEventListener(s).
 * @param theEvent 	the AbleEvent to be processed
 */
public void notifyAbleRemoteEventListeners (AbleEvent theEvent) throws RemoteException;

}//end AbleRemoteEventListenerRemoteManager interface
