// Stand-in for the agent-services API (javax.agent / org.jagent): a service exported over RMI.
package org.jagent.service.util;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.agent.service.ServiceProperties;

import org.jagent.util.URIUtility;

// Bound in the registry of its service-port as rmi://<service-host>:<port>/<binding name>, the address its factory looks up.
public abstract class RMIBasicService extends UnicastRemoteObject {
	private String host;
	private int port = Registry.REGISTRY_PORT;
	private Registry registry;

	public RMIBasicService() throws RemoteException {
	}

	public RMIBasicService(ServiceProperties properties) throws RemoteException {
		host = (String) properties.get("javax.agent.service.ip.service-host");
		if (properties.containsKey("javax.agent.service.ip.service-port"))
			port = Integer.parseInt((String) properties.get("javax.agent.service.ip.service-port"));
	}

	public abstract String getBindingName();

	protected void bindServiceToRegistry() throws Exception {
		if (host == null || host.equalsIgnoreCase("localhost"))
			host = IPUtility.getLocalHost();
		registry = RMIUtility.getLocalRegistry(port);
		registry.rebind(address(), this);
	}

	protected void shutdown() throws Exception {
		try {
			if (registry != null)
				registry.unbind(address());
		} catch (NotBoundException e) {
		}
		unexportObject(this, true);
	}

	private String address() {
		return URIUtility.buildURI("rmi", host, port, getBindingName());
	}
}
