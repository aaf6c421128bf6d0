package com.ibm.able.platform;

import com.ibm.able.Able;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;

import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceProperties;

import org.jagent.service.spi.ServiceFactory;
import org.jagent.service.util.RMIUtility;
import org.jagent.util.URIUtility;

/**
 * Builds the agent lifecycle service for a platform. It finds or creates the service in a local
 * registry, or looks it up in a remote one, and always wraps the stub in a proxy.
 */
public class RmiAgentLifeCycleServiceFactory implements ServiceFactory {

	private static String Copyright() { return "(C) Copyright IBM Corporation 1999, 2005.";	}

	/**
	 * Determine if the Agent Lifecycle service is local, or needs to be accessed remotely, and return an appropriate
	 *  representation. Locates and/or creates and binds a registry, and creates a remote service object.
	 */
	public Service getService(ServiceProperties props) throws ServiceException {

		RmiAgentLifeCycleService agentLifecycle = null;
		boolean isLocal = true;
		Registry registry = null;
		String serviceHost = null;
		int servicePort = 0;
		InetAddress localHost = null;

		// Obtain local host address information.
		try {
			localHost = InetAddress.getLocalHost();
		}
		catch (UnknownHostException e) {
			throw new ServiceException ("Cannot obtain local host address.", e);
		}

		// determine/construct the remoting host string.
		if (props.containsKey("javax.agent.service.ip.service-host")) {
			String hostURL = (String)props.get("javax.agent.service.ip.service-host");
			// Resolve the given host; if it matches our address and the specified port matches
			//  our requestors port, then it must be local.
			InetAddress hostURLAddress = null;
			try {
				hostURLAddress = InetAddress.getByName(hostURL);
			}
			catch (UnknownHostException e) {
				throw new ServiceException ("Cannot obtain local host's name.", e);
			}
			String thisPort = (String)props.get("com.ibm.able.platform.requestors-port");
			String requestedPort = (String)props.get("javax.agent.service.ip.service-port");
			// The service is local only if the host resolves to this machine and the requestor's
			// port string equals the service port, ignoring case. A missing requestor port makes
			// it remote, and so does a service port not yet set in props.
			if ((localHost.equals(hostURLAddress)) && (thisPort != null) && (thisPort.equalsIgnoreCase(requestedPort))) {
				isLocal = true;
				serviceHost = hostURL;
				// Replace the literal localhost with the real host name so the lookup URI names
				// this machine.
				if (serviceHost.equalsIgnoreCase("localhost")) {
					serviceHost = localHost.getHostName();
				}
			}
			else {
				isLocal = false;
				serviceHost = hostURL;
			}
		}
		else {
			serviceHost = localHost.getHostName();
			isLocal = true;
		}

		// determine/construct the remoting port.
		if (props.containsKey("javax.agent.service.ip.service-port")) {
			// A non-numeric port throws NumberFormatException, which is not wrapped in
			// ServiceException.
			servicePort = Integer.parseInt((String)props.get("javax.agent.service.ip.service-port"));
		}
		else {
			servicePort = 1099;
			// Write the default back so later readers of props see port 1099.
			props.set("javax.agent.service.ip.service-port", String.valueOf(servicePort));
		}

		// construct the lookup URI.
		String serviceLookup = URIUtility.buildURI("rmi", serviceHost, servicePort, "agent-life-cycle-service");

		RMISocketFactory socketFxy = null;

		if (isLocal) {
			try {
				registry = RMIUtility.getLocalRegistry(servicePort);
			}
			catch (RemoteException e) {
				throw new ServiceException("Could not obtain or create registry at port <" + servicePort + ">.", e);
			}
			try {
				agentLifecycle = (RmiAgentLifeCycleService) registry.lookup(serviceLookup);
			}
			catch (NotBoundException e) {
				try {
					agentLifecycle = new RmiAgentLifeCycleSystem(props);
				}
				catch (AlreadyBoundException e2) {
					// AlreadyBoundException from the constructor means the name is already bound,
					// so look it up again.
					try {
						agentLifecycle = (RmiAgentLifeCycleService)registry.lookup(serviceLookup);
					}
					catch (Exception e3) {
						throw new ServiceException("Exhausted all means to create or find the Agent Lifecycle Service.", e3);
					}
				}
				catch (Exception e2) {
					e2.printStackTrace();	
					throw new ServiceException("Could not create the Agent Lifecycle service object.", e2);
				}
			}
			catch (RemoteException e) {
				throw new ServiceException("Remote exception looking up local Agent Lifecycle Service.", e);
			}
		}
		else {
			try {
				socketFxy = Able.GetSocketFactory();
				// With no platform socket factory, the default RMI sockets are used.
				if (socketFxy == null) {
					registry = LocateRegistry.getRegistry(serviceHost, servicePort);
				}
				else {
					registry = LocateRegistry.getRegistry(serviceHost, servicePort, socketFxy);
				}
			}
			catch (RemoteException e) {
				throw new ServiceException("Cannot access remote RMI Registry on <" + serviceHost + ":" + servicePort + ">.", e);
			}
			try {
				// Here, we know that either the registry or the lookup will throw an exception as a result of the
				//  host being down, etc.
				agentLifecycle = (RmiAgentLifeCycleService) registry.lookup(serviceLookup);
			}
			catch (NotBoundException e2) {
				throw new ServiceException("Agent Lifecycle Service on <" + serviceHost + ":" + servicePort + "> is not bound to registry.", e2);
			}
			catch (RemoteException e2) {
				throw new ServiceException("Remote exception looking up remote Agent Lifecycle Service.", e2);
			}
		}

		// Return a service proxy.
		return new RmiAgentLifeCycleServiceProxy(agentLifecycle, registry, serviceLookup);
	}
    

}
