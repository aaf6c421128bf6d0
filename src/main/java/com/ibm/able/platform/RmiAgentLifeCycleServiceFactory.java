/*
 * Looks up or creates the agent life-cycle service described by a ServiceProperties object and
 * returns it wrapped in an RmiAgentLifeCycleServiceProxy. getService first decides whether the
 * service belongs on this machine by comparing the configured host with the local and loopback
 * addresses and checking the two port properties. It then fixes the registration host and port and
 * builds an RMI address from them. A local service is looked up in a registry from RMIUtility and
 * created when the name is unbound; a remote one is looked up in the configured host's registry.
 */
package com.ibm.able.platform;

import com.ibm.able.Able;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;

import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceProperties;

import org.jagent.service.spi.ServiceFactory;
import org.jagent.service.util.RMIUtility;
import org.jagent.util.URIUtility;

public
class RmiAgentLifeCycleServiceFactory
implements ServiceFactory
{
	/**
	 * The registry and address handed to the proxy let it repeat the lookup when a later remote
	 * call fails. The caller's properties object may be changed, because a default port is written
	 * into it.
	 */
	public
	Service getService(ServiceProperties theServiceProperties)
	throws
		ServiceException
	{
		RmiAgentLifeCycleService returnService = null;

		boolean serviceShouldBeLocal = true;

		InetAddress lclLocalHostAddress            = null;
		String      lclConfiguredHostName          = null;
		InetAddress lclConfiguredHostAddress       = null;

		String      lclRegistrationHostName        = null;
		

		// Obtain and validate the host name and port.
		//
		try {
			// Used to test whether the configured host is this machine, and as the registration
			// name when no host is configured or 'localhost' is given.
			lclLocalHostAddress           = InetAddress.getLocalHost();
		} catch (UnknownHostException theUnknownHostException) {
			throw new ServiceException("Cannot obtain local host address.", theUnknownHostException);
		}

		// The service is local only when the configured host resolves to this machine's address
		// or a loopback address, and requestors-port equals service-port, ignoring case. A missing requestors-port makes
		// the service remote even on this machine.
		if (theServiceProperties.containsKey("javax.agent.service.ip.service-host")) {
			lclConfiguredHostName = (String)theServiceProperties.get("javax.agent.service.ip.service-host");
			try {
				// An unresolvable configured host fails the whole call instead of being treated as
				// remote.
				lclConfiguredHostAddress = InetAddress.getByName(lclConfiguredHostName);
			} catch (UnknownHostException theUnknownHostException) {
				throw new ServiceException("Cannot obtain local host's name.", theUnknownHostException);
			}
			String lclRequestorsPort = (String)theServiceProperties.get("com.ibm.able.platform.requestors-port");
			String lclServicePort    = (String)theServiceProperties.get("javax.agent.service.ip.service-port");

			// Worked case: service-host 'localhost' resolves to loopback, and requestors-port
			// '2000' with service-port '2000' gives local. With service-port absent,
			// equalsIgnoreCase(null) is false, so the service is remote. The raw property strings
			// are compared, before the 1099 default below applies.
			if ((lclLocalHostAddress.equals(lclConfiguredHostAddress) || lclConfiguredHostAddress.isLoopbackAddress()) && (lclRequestorsPort != null && lclRequestorsPort.equalsIgnoreCase(lclServicePort))) {
				serviceShouldBeLocal      = true;

				// Use the configured host name as given
				lclRegistrationHostName   = lclConfiguredHostName;

				// Replace 'localhost' with the actual host name
				if (lclConfiguredHostName.equalsIgnoreCase("localhost"))
					lclRegistrationHostName   = lclLocalHostAddress.getHostName();

			} else {
				serviceShouldBeLocal      = false;
				lclRegistrationHostName   = lclConfiguredHostName;
			}
		} else {
			serviceShouldBeLocal      = true;
			lclRegistrationHostName   = lclLocalHostAddress.getHostName();
		}


		// Obtain the port.
		//
		int lclRegistrationPort = 1099;

		if (theServiceProperties.containsKey("javax.agent.service.ip.service-port")) {
			// A non-numeric port makes parseInt throw NumberFormatException, which is unchecked
			// and escapes unwrapped.
			lclRegistrationPort = Integer.parseInt((String)theServiceProperties.get("javax.agent.service.ip.service-port"));
		} else {
			// Storing the default means the properties later passed to RmiAgentLifeCycleSystem
			// carry the same port the address is built with.
			theServiceProperties.set("javax.agent.service.ip.service-port", String.valueOf(lclRegistrationPort));
		}

		String lclServiceName     = "agent-life-cycle-service";
		// This address is the lookup key in both branches and is kept by the proxy for its own
		// re-lookups.
		String lclServiceAddr     = URIUtility.buildURI("rmi", lclRegistrationHostName, lclRegistrationPort, lclServiceName);
		Registry lclRegistry      = null;


		// If not on the same machine, obtain a remote Lifecycle
		// Service from the specified host.
		//
		if (serviceShouldBeLocal) {
			// First look to see if the service has 
			// already been initialized locally.
			//
			try {
				lclRegistry = RMIUtility.getLocalRegistry(lclRegistrationPort);
			} catch (RemoteException theRemoteException) {
				throw new ServiceException(
					new StringBuffer()
						.append("Could not obtain or create registry at port <")
						.append(lclRegistrationPort)
						.append(">.")
						.toString(),
					theRemoteException
				);
			}

			try {
				// Looking the name up before creating anything lets repeated calls on one machine
				// share the bound service.
				returnService = (RmiAgentLifeCycleService)lclRegistry.lookup(lclServiceAddr);
			} catch (NotBoundException theNotBoundException) {
				try {
					// Reached only on NotBoundException, with the same properties, including any
					// default port just stored.
					returnService = new RmiAgentLifeCycleSystem(theServiceProperties);
				} catch (AlreadyBoundException theAlreadyBoundException) {
					// Someone must have beaten us to it so now just do the
					// lookup.
					try {
						returnService = (RmiAgentLifeCycleService)lclRegistry.lookup(lclServiceAddr);
					} catch (Exception theException) {
						throw new ServiceException("Exhausted all means to create or find the Agent Lifecycle Service.", theException);
					}
				} catch (Exception theException) {
					theException.printStackTrace();
					throw new ServiceException("Could not create the Agent Lifecycle service object.", theException);
				}
			} catch (RemoteException theRemoteException) {
				throw new ServiceException("Remote exception looking up local Agent Lifecycle Service.", theRemoteException);
			}
		} else {
			try {
				RMIClientSocketFactory lclSocketFactory = Able.GetSocketFactory();

				if (lclSocketFactory == null) {
				    // getRegistry builds a stub without contacting the host, so an unreachable
				    // host usually surfaces at the lookup below rather than here.
				    lclRegistry = LocateRegistry.getRegistry(lclRegistrationHostName, lclRegistrationPort);
				} else {
				    lclRegistry = LocateRegistry.getRegistry(lclRegistrationHostName, lclRegistrationPort, lclSocketFactory);
				}
			} catch (RemoteException theRemoteException) {
				throw new ServiceException(
					new StringBuffer()
						.append("Cannot access remote RMI Registry on <")
						.append(lclRegistrationHostName)
						.append(":")
						.append(lclRegistrationPort)
						.append(">.")
						.toString(),
					theRemoteException
				);
			}
			try {
				returnService = (RmiAgentLifeCycleService)lclRegistry.lookup(lclServiceAddr);
			} catch (NotBoundException theNotBoundException) {
				throw new ServiceException(
					new StringBuffer()
						.append("Agent Lifecycle Service on <")
						.append(lclRegistrationHostName)
						.append(":")
						.append(lclRegistrationPort)
						.append("> is not bound to registry.")
						.toString(),
					theNotBoundException
				);
			} catch (RemoteException theRemoteException) {
				throw new ServiceException("Remote exception looking up remote Agent Lifecycle Service.", theRemoteException);
			}
		}

		return new RmiAgentLifeCycleServiceProxy(returnService, lclRegistry, lclServiceAddr);
	}

	public static String Copyright() {
		return "(C) Copyright Example Corporation 1999, 2003.";
	}
}
