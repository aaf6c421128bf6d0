package com.ibm.able.platform;

import java.net.InetAddress;
import java.rmi.AlreadyBoundException;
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
 * This factory returns remote references to agent logging services.
 */
public class RmiAgentLoggingServiceFactory 
implements ServiceFactory {

    /**
     * Obtain an agent logging service.
     * @param properties properties of the desired agent logging service.
     * @return a proxy for the agent logging service.
     * @exception ServiceException thrown if the service cannot be
     * located or created.
    */    
	public Service getService(ServiceProperties properties)
	throws ServiceException {

		// First see if this request is coming from the service host system.
		// Do this by analyzing the 'properties' that were passed into us.
		RmiAgentLoggingService s = null;
		// Only the host-and-port test below decides this; when no service host is given it stays
		// true, so a service is created here if none is bound.
		boolean isLocal = true;

		// Check to see if system that this code is being RUN ON is the same system
		// that the agent logging SERVICE is being RUN ON.

		// Determine the local host.
		InetAddress localHost;
		try {
			localHost = InetAddress.getLocalHost();
		} catch(java.net.UnknownHostException uhe) {
			throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostAddress"), uhe);
		}

		// Determine the host where the agent logging service is being run.
		String host;
		// Without a service host the service is taken to run on this machine, named by the local
		// host name.
		if(properties.containsKey("javax.agent.service.ip.service-host")) {

			host = (String)properties.get("javax.agent.service.ip.service-host");

			// First see if the host's are the same.
			InetAddress serviceHost;
			try {
				serviceHost = InetAddress.getByName(host);
			} catch(java.net.UnknownHostException uhe) {
				throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostName"), uhe);
			}
			// InetAddress equality compares addresses, so a host name and its numeric address
			// count as the same host.
			if(localHost.equals(serviceHost)) {

				// The hosts are the same.
				// Are their ports the same?
				String requestorsPort = (String)properties.get("com.ibm.able.platform.requestors-port");
				String servicePort = (String)properties.get("javax.agent.service.ip.service-port");
				// A missing requestor port never matches, so a same-host request without it is
				// treated as remote and is never created here.
				if(requestorsPort != null && requestorsPort.equalsIgnoreCase(servicePort)) {

					// Yes, their ports are the same. We are the same system.
					isLocal = true;

					// If they told us 'localhost', then "substitute" that with the REAL host name.
					if(host.equalsIgnoreCase("localhost")) {
						// "localhost" is replaced so that the URI below uses the same host name as
						// a request that gave no host at all.
						host = localHost.getHostName();
					}

				} else {
					isLocal = false;
				}
			} else {
				isLocal = false;
			}
		} else {
			host = localHost.getHostName();
		}

		// Determine the RMI port being used.
		int rmiPort = Registry.REGISTRY_PORT;
		// A missing port is written back into the caller's properties with the default registry
		// port, so the service built below sees the port that was used.
		if(properties.containsKey("javax.agent.service.ip.service-port")) {
			// A non-numeric port value throws NumberFormatException, which is not turned into a
			// ServiceException.
			rmiPort = Integer.parseInt((String)properties.get("javax.agent.service.ip.service-port"));
		} else {
			properties.set("javax.agent.service.ip.service-port", String.valueOf(rmiPort));
		}

		// For RMI, we are given two properties for a service:
		// host and port. From these, we build a URI that identifies
		// the specific service *generally* through its type and name.
		// E.g.
		//  host = localhost
		//  port = 2225
		//  type = agent-logging-service
		//
		//  URI = rmi://localhost:2225/agent-logging-service
		//
		String uri = URIUtility.buildURI(
				"rmi",
				host,
				rmiPort,
				"agent-logging-service");

		// Determine the registry.
		// If the service and this requestor are on the same machine,
		// we can obtain the registry through the RMI utility.
		Registry registry = null;
		if(isLocal) {
			try {
				registry = RMIUtility.getLocalRegistry(rmiPort);
			} catch(java.rmi.RemoteException re) {
				throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainRegistry", new Object[]{new Integer(rmiPort)}), re);
			}

			try {
				s = (RmiAgentLoggingService)registry.lookup(uri);

			} catch(java.rmi.NotBoundException nbe) {

				// The service is not bound yet, so create and start it here.
				try {
					// Creating the system is expected to bind it under the same URI; another
					// requestor doing the same at once makes it throw AlreadyBoundException.
					s = new RmiAgentLoggingSystem(properties);
					
				} catch (AlreadyBoundException abe) {
					// thrown when attempting to start a service that is already running;
					// look it up again.
					try {
					// The other creator has bound it by now, so a second lookup returns its
					// instance.
					s = (RmiAgentLoggingService)registry.lookup(uri);
					} catch (Exception e) {
						e.printStackTrace();
						throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService", new Object[]{ "AgentLoggingService"}), e);
					}
					
				} catch (Exception e) {					
					e.printStackTrace();
					throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService", new Object[]{ "AgentLoggingService"}), e);				
				}
				
			} catch(java.rmi.RemoteException re) {

				// Error talking with the local registry.
				throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpLocalService", new Object[]{"AgentLoggingService"}), re);
			}
		} else {
			// We're going to connect to the RMI system on another host.
			// We may be using a different RMI socket factory.
			RMISocketFactory rsf = null;
			try {
				// A socket factory from Able is used only for remote registries; a local registry
				// comes from RMIUtility.
				rsf = com.ibm.able.Able.GetSocketFactory();
				if(rsf == null) {
					registry = LocateRegistry.getRegistry(host, rmiPort);
				} else {
					registry = LocateRegistry.getRegistry(host, rmiPort, rsf);
				}
			} catch(java.rmi.RemoteException re) {
				throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotAccessRMIRegistry", new Object[]{host, new Integer(rmiPort)}), re);
			}

			try {
				s = (RmiAgentLoggingService)registry.lookup(uri);
			} catch(java.rmi.NotBoundException nbe) {
				// A remote requestor never creates the service, so an unbound name is an error
				// here.
				throw new ServiceException(AblePlatform.NlsMsg("FACT_ServiceNotBoundToRegistry", new Object[]{"AgentLoggingService", host, new Integer(rmiPort)}), nbe);
			} catch(java.rmi.RemoteException re) {
				throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpRemoteService", new Object[]{"AgentLoggingService"}), re);
			}
		}

		// The registry and URI are kept so that the proxy can look up the service again after a
		// remote failure.
		RmiAgentLoggingServiceProxy proxy = new RmiAgentLoggingServiceProxy(s, registry, uri);		
		return proxy;
	}
	
	
	private static String Copyright() {
		return "(C) Copyright Sample Works 1999, 2005.";
	}

}
