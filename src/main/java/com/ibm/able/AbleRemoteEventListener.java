package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AbleRemoteEventListener extends Remote
{
	/**
	 * The AbleEvent argument is marshalled for remote calls, so it must be serializable or itself
	 * remote.
	 */
	String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";
	
/**
 * This method shall handle able events received by this listener. 
 * @param theEvent - the event to be processed
 */
public void handleAbleEvent(AbleEvent theEvent) throws RemoteException;

}//end AbleRemoteEventListener interface
