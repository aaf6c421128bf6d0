/*
 * Builds a proxy for the persistence service by first deciding whether the service belongs to this
 * machine's registry or to another host, then looking it up in an RMI registry under a URI built
 * from the scheme "rmi", the host, the port and "persistence-service". The service counts as local
 * when no service host is given. It also counts as local when the host resolves to this machine or
 * to a loopback address and the requestor's port equals the service port. Only in the local case
 * is a missing binding answered by creating an RmiPlatformPersistenceSystem from the same
 * properties. The registry, the service stub and the URI are handed together to
 * RmiPlatformPersistenceServiceProxy.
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
import java.rmi.server.RMISocketFactory;

import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceProperties;

import org.jagent.service.spi.ServiceFactory;
import org.jagent.service.util.RMIUtility;
import org.jagent.util.URIUtility;

/**
 * This implementation of {@link ServiceFactory} creates 
 * {@link RmiPlatformPersistenceServiceProxy}s.
 */
public class RmiPlatformPersistenceServiceFactory implements ServiceFactory
{
    /**
     * Returns a new <code>PlatformPersistenceService</code>.
     * @param  props the factory-specific ServiceProperties
     * @return the new PlatformPersistenceService.
     */
    public Service getService(ServiceProperties props) throws ServiceException
    {
		// The local host address serves two purposes: it is compared with the configured service
		// host, and its name is used when no service host is configured.
		InetAddress localHost;
		try
		{
			localHost = InetAddress.getLocalHost();
		}
		catch (UnknownHostException unknownhostexception)
		{
			throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostAddress"), unknownhostexception);
		}
		boolean local;
		String host;
		if (props.containsKey("javax.agent.service.ip.service-host"))
		{
			// Property values are cast to String, so a non-string value under this key fails with
			// ClassCastException.
			String serviceHost = (String)props.get("javax.agent.service.ip.service-host");
			InetAddress serviceAddress;
			try
			{
				serviceAddress = InetAddress.getByName(serviceHost);
			}
			catch (UnknownHostException unknownhostexception)
			{
				throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostName"), unknownhostexception);
			}
			// If the requestor's port is missing, the service is treated as remote even when the
			// host is this machine.
			String requestorsPort = (String)props.get("com.ibm.able.platform.requestors-port");
			String servicePort = (String)props.get("javax.agent.service.ip.service-port");
			// The service is local only when it runs on this host and on the requestor's port
			if ((localHost.equals(serviceAddress) || serviceAddress.isLoopbackAddress()) && requestorsPort != null && requestorsPort.equalsIgnoreCase(servicePort))
			{
				local = true;
				host = serviceHost;
				if (serviceHost.equalsIgnoreCase("localhost"))
				{
					host = localHost.getHostName();
				}
			}
			else
			{
				local = false;
				host = serviceHost;
			}
		}
		else
		{
			local = true;
			host = localHost.getHostName();
		}

		// 1099 is the default RMI registry port. When no port is configured, it is written back
		// into props so the service built from props below sees the same port.
		int port = 1099;
		if (props.containsKey("javax.agent.service.ip.service-port"))
		{
			// A non-numeric port string makes parseInt throw NumberFormatException, which is not
			// wrapped in ServiceException.
			port = Integer.parseInt((String)props.get("javax.agent.service.ip.service-port"));
		}
		else
		{
			props.set("javax.agent.service.ip.service-port", String.valueOf(port));
		}
		String uri = URIUtility.buildURI("rmi", host, port, "persistence-service");
		Registry registry;
		RmiPlatformPersistenceService service;
		if (local)
		{
			try
			{
				// In the local case the registry comes from RMIUtility for this port rather than
				// from LocateRegistry.
				registry = RMIUtility.getLocalRegistry(port);
			}
			catch (RemoteException remoteexception)
			{
				throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainRegistry",
					new Object[] {new Integer(port)}), remoteexception);
			}
			try
			{
				service = (RmiPlatformPersistenceService)registry.lookup(uri);
			}
			catch (NotBoundException notboundexception)
			{
				// Not yet bound: create the service, or look it up again if another caller bound it first
				try
				{
					// The constructor receives props, which now always holds a service port. An
					// AlreadyBoundException from it is handled by the next catch; any other
					// failure is printed and wrapped.
					service = new RmiPlatformPersistenceSystem(props);
				}
				catch (AlreadyBoundException alreadyboundexception)
				{
					try
					{
						service = (RmiPlatformPersistenceService)registry.lookup(uri);
					}
					catch (Exception exception)
					{
						throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService",
							new Object[] {"PlatformPersistenceService"}), exception);
					}
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
					throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService",
						new Object[] {"PlatformPersistenceService"}), exception);
				}
			}
			catch (RemoteException remoteexception)
			{
				throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpLocalService",
					new Object[] {"PlatformPersistenceService"}), remoteexception);
			}
		}
		else
		{
			try
			{
				// A null socket factory means the registry is reached with RMI's default sockets.
				RMISocketFactory factory = Able.GetSocketFactory();
				if (factory == null)
				{
					registry = LocateRegistry.getRegistry(host, port);
				}
				else
				{
					registry = LocateRegistry.getRegistry(host, port, factory);
				}
			}
			catch (RemoteException remoteexception)
			{
				throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotAccessRMIRegistry",
					new Object[] {host, new Integer(port)}), remoteexception);
			}
			try
			{
				service = (RmiPlatformPersistenceService)registry.lookup(uri);
			}
			catch (NotBoundException notboundexception)
			{
				// A remote service is never created here, so an unbound name on the remote
				// registry is an error.
				throw new ServiceException(AblePlatform.NlsMsg("FACT_ServiceNotBoundToRegistry",
					new Object[] {"PlatformPersistenceService", host, new Integer(port)}), notboundexception);
			}
			catch (RemoteException remoteexception)
			{
				throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpRemoteService",
					new Object[] {"PlatformPersistenceService"}), remoteexception);
			}
		}
		// The proxy keeps the registry and URI along with the stub, whether the stub was found or
		// newly created.
		return new RmiPlatformPersistenceServiceProxy(service, registry, uri);
    }
    //--------------------------------------------------------------------------
    //
    // Private Methods
    //
    //--------------------------------------------------------------------------
    private static String Copyright()
    {
        return "(C) Copyright Example Vendor 1999, 2005.";
    }
    //--------------------------------------------------------------------------
}
