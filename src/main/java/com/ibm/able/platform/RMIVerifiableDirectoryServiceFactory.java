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

/**
 * A factory for RMIVerifiableDirectoryService. This factory provides access
 * to the RMI Java Agent Systems RMIVerifiableDirectoryService implementation or a
 * reference to RMIVerifiableDirectoryService delegate.
 */
public class RMIVerifiableDirectoryServiceFactory implements ServiceFactory
                                        
{
  
  /** we only handle URI strings of the rmi style
   */
  private static final String RMI = "rmi";


  /**
   * Obtains the RMIVerifiableDirectoryService, creating it locally or looking
   * it up in a remote RMI registry, and wraps it in a proxy.
   *
   * @param theServiceProperties The environment in which the platform is deployed
   * (a local environment in particular).
   * @return a proxy whose delegate is either a local implementation or a
   * remote service reference.
   * @throws ServiceException if a failure occurs obtaining a delegate, or
   * creating a local implementation.
   */
  public Service getService(ServiceProperties theServiceProperties)
    throws ServiceException
  {
    RMIVerifiableDirectoryService returnService = null;
    boolean serviceShouldBeLocal = true;
    Registry lclRegistry = null;
    InetAddress localHostAddress = null;
    
    String configuredHostName = null;
    InetAddress configuredHostAddress = null;
    String registrationHostName = null;
    
    try {
      // The local address is needed up front for the comparison below. Failure here aborts even
      // when no host is configured.
      localHostAddress = InetAddress.getLocalHost();
    } catch (UnknownHostException theUnknownHostException) {
      throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostAddress"), theUnknownHostException);
    }
    
    // the service is created locally when no host is configured, or when the
    // configured host is this host and the requestors port matches the
    // service port.
    
    if (theServiceProperties.containsKey("javax.agent.service.ip.service-host")) {
      configuredHostName = (String) theServiceProperties.get("javax.agent.service.ip.service-host");
      try {
        configuredHostAddress = InetAddress.getByName(configuredHostName);
      } catch (UnknownHostException theUnknownHostException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostName"), theUnknownHostException);
      }
      
      String lclRequestorsPort = (String)theServiceProperties.get("com.ibm.able.platform.requestors-port");
      String lclServicePort = (String)theServiceProperties.get("javax.agent.service.ip.service-port");
      
      // The service is local only when the configured host resolves to this machine's getLocalHost
      // address or a loopback address, and both port strings are present and equal, ignoring case. A missing requestors
      // port forces the remote branch even on this host. So does a missing service port, because
      // the default 1099 is written only further down.
      if ((localHostAddress.equals(configuredHostAddress) || configuredHostAddress.isLoopbackAddress()) &&
        lclRequestorsPort != null &&
        lclRequestorsPort.equalsIgnoreCase(lclServicePort)) {
        serviceShouldBeLocal = true;
        registrationHostName = configuredHostName;
        // A configured "localhost" is replaced by this machine's host name in the service address.
        if (configuredHostName.equalsIgnoreCase("localhost")) {
          registrationHostName = localHostAddress.getHostName();
        }
      } else {
        serviceShouldBeLocal = false;
        registrationHostName = configuredHostName;
      }
    } else {
        // With no configured host the service is always local and registered under the local host
        // name.
        serviceShouldBeLocal = true;
        registrationHostName = localHostAddress.getHostName();
    }
    
    
    
    // get the port,or set the proper port onto the service properties
    // if not present.
    int registrationPort = 1099;
    if (theServiceProperties.containsKey("javax.agent.service.ip.service-port")) {
      // A non-numeric port throws NumberFormatException, which is not wrapped in ServiceException.
      registrationPort = Integer.parseInt((String)theServiceProperties.get("javax.agent.service.ip.service-port"));
    } else {
      // The default is written back so the local implementation, which receives these same
      // properties, sees port 1099.
      theServiceProperties.set("javax.agent.service.ip.service-port", String.valueOf(registrationPort));
    }
    
    // fixed service name
    String serviceName = "agent-directory-service";
    
    // The full URI, not only the service name, is the name looked up in the registry. It is also
    // handed to the proxy for later refreshes.
    String addr = URIUtility.buildURI(RMI, registrationHostName, registrationPort, serviceName);
    
    if (serviceShouldBeLocal) {
      // create the Registry
      try {
        lclRegistry = RMIUtility.getLocalRegistry(registrationPort);
      } catch (RemoteException theRemoteException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainRegistry", new Object[] { new Integer(registrationPort) }), theRemoteException);
      }

      // see if it is already registered
      try {
        // Reusing an instance already bound means repeated calls on this host share one service.
        Object o = lclRegistry.lookup(addr);
        returnService = (RMIVerifiableDirectoryService)o;
      } catch (NotBoundException theNotBoundException) {
        // if it is not registered then create it
        try {
          // The constructor signals AlreadyBoundException when another creator bound the address
          // first; that instance is then looked up and used. This catch must stay before the
          // generic Exception catch.
          returnService = new RMIVerifiableDirectorySystem(theServiceProperties);
        } catch (AlreadyBoundException abe) {
          // another means of instance creation have gotten ahead of us
          // return this instance
          try {
            Object o = lclRegistry.lookup(addr);
            returnService = (RMIVerifiableDirectoryService)o;
          } catch (Exception theException) {
            theException.printStackTrace();
            throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService", new Object[] {"AgentDirectoryService"}), theException);
          }
        } catch (Exception theException) {
          theException.printStackTrace();
          throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService", new Object[] {"AgentDirectoryService"}), theException);
        }
      } catch (RemoteException theRemoteException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpLocalService", new Object[] {"AgentDirectoryService"}), theRemoteException);
      }
    } else {
      // lookup the remote AgentDirectoryService that is registered in an RMI
      // registry at the configured address
      try {
        RMIClientSocketFactory socketFactory = Able.GetSocketFactory();
        // Without a configured socket factory, the registry reference uses default sockets.
        if (socketFactory == null) {
          // get the registry for the host and port info
          lclRegistry = LocateRegistry.getRegistry(registrationHostName, registrationPort);
        } else {
          // get the registry for the host and port info using socket factory
          lclRegistry = LocateRegistry.getRegistry(registrationHostName, registrationPort, socketFactory);
        }
      } catch (RemoteException theRemoteException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotAccessRMIRegistry", new Object[] { registrationHostName, new Integer(registrationPort) }), theRemoteException);
      }

      // if it is registered then return it
      try {
        returnService = (RMIVerifiableDirectoryService)lclRegistry.lookup(addr);
      } catch (NotBoundException theNotBoundException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_ServiceNotBoundToRegistry", new Object[] { "AgentDirectoryService", registrationHostName, new Integer(registrationPort) }), theNotBoundException);
      } catch (RemoteException theRemoteException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpRemoteService", new Object[] { "AgentDirectoryService" }), theRemoteException);
      }
    }

    // use the theService to create a proxy to it and return that instead
    // the service refrence will be used as the delegate
    VerifiableAgentDirectoryService ads = new RMIVerifiableDirectoryProxy(returnService, lclRegistry, addr);
    
    return ads;
  }
  
}
