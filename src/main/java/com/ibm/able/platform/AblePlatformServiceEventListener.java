/*
 * Remote callback invoked with each platform service event, so implementations must allow for
 * RemoteException.
 */
package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.EventListener;

public interface AblePlatformServiceEventListener extends Remote, EventListener {

	public void handleAblePlatformServiceEvent (AblePlatformServiceEvent event) throws RemoteException;

}
