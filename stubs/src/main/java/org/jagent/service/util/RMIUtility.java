// Stand-in for the agent-services API (javax.agent / org.jagent): finds or starts this host's RMI registry.
package org.jagent.service.util;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;

public class RMIUtility {
	// Starts a registry on the port, or uses the one already running there.
	public static Registry getLocalRegistry(int port) throws RemoteException {
		try {
			return LocateRegistry.createRegistry(port);
		} catch (ExportException e) {
			return LocateRegistry.getRegistry(port);
		}
	}
}
