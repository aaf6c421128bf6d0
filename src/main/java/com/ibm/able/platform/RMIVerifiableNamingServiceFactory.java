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
 * Instantiates a new AgentNamingService.
 */
public class RMIVerifiableNamingServiceFactory implements ServiceFactory
{
  /**
   * URI scheme passed to buildURI when forming the address the service is looked up under.
   */
  private static final String RMI = "rmi";

  /**
   * Creates a new factory.
   */
  public RMIVerifiableNamingServiceFactory() {};


  /**
   * Contructs a new agent naming service if one does not already exists.  
   * If one exists this method will simply return a proxy delegate to it.
   * 
   * @param theServiceProperties - A copy of the services properties. The 
   *        following properties are used for configuring the naming
   *        service: 
   *        <ul>
   *         <li><b>javax.agent.service.ip.service-host</b> = the hostname where the service (registry) is running or will be created</li>
   *         <li><b>javax.agent.service.ip.service-port</b> = the registry port on which to either locate the service or create the service</li>
   *         <li><b>com.ibm.able.platform.requestors-port</b> = the port that requestors (processes running in the same VM) use to connect with the agent service</li>
   *        </ul> 
   * @throws ServiceException - If an unexpected error occurs during instantiation
   *                            of the new service.
   * 
   * @see	org.jagent.service.spi.ServiceFactory#getService(ServiceProperties)
   */
  public Service getService (ServiceProperties theServiceProperties)
  throws ServiceException 
  {
    
    RMIVerifiableNamingService returnService   = null;
    boolean                    serviceIsLocal  = true;
    //
    // Configured port and hostname for service
    //
    InetAddress localHostAddress      = null;
    
    String      configuredHostName    = null;
    InetAddress configuredHostAddress = null;
    String      registrationHostName  = null;
    
    //
    // Get hostname that this agent is running on
    //
    try {
      // The local address is resolved first because the local/remote decision and the default
      // registration host name both depend on it.
      localHostAddress = InetAddress.getLocalHost();
    } catch (UnknownHostException theUnknownHostException) { // Unexpected
      throw new ServiceException (AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostAddress"),
                                  theUnknownHostException);
    }


    // Get Host Name of where user wants the service located
    //
    if (theServiceProperties.containsKey("javax.agent.service.ip.service-host")) // we have a host
    {
      // get the name
      //
      configuredHostName = (String)theServiceProperties.get("javax.agent.service.ip.service-host");
      
      //
      // User has configured a hostname to put this
      // service on.  Determine if the configured hostname
      // of a service implies that a service should be started 
      // locally or not.  If not then only a proxy to an agent will
      // returned to the user.
      //
      try 
      {
        // An unresolvable configured host fails here, before any registry is contacted.
        configuredHostAddress = InetAddress.getByName(configuredHostName);
      } 
      catch (UnknownHostException theUnknownHostException) 
      {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostName"),
                                   theUnknownHostException);
      }
      
      // If configured host name is same as local host and the requestors port
      // is the same as the configured service port then the user wants a local
      // service.
      //
      String lclRequestorsPort = (String)theServiceProperties.get("com.ibm.able.platform.requestors-port");
      // Both ports are read before any default is written below. With no service port configured,
      // lclServicePort is null and equalsIgnoreCase(null) is false, so a configured host without a
      // service port always takes the remote branch.
      String lclServicePort    = (String)theServiceProperties.get("javax.agent.service.ip.service-port");
      
      // InetAddress.equals compares IP addresses, so any name that resolves to this machine's
      // address matches, not only its exact host name.
      if ((localHostAddress.equals(configuredHostAddress) || configuredHostAddress.isLoopbackAddress()) && // same IP addr as host, or loopback
          lclRequestorsPort != null &&                      // requestors port is configured
          lclRequestorsPort.equalsIgnoreCase(lclServicePort)) // is the same as service port
      {
        serviceIsLocal = true;
        registrationHostName = configuredHostName;
        // Only the literal name "localhost", in any case, is replaced by this machine's host name,
        // so the published address names the machine. Other loopback spellings pass through
        // unchanged.
        if (configuredHostName.equalsIgnoreCase("localhost"))  // test for localhost
        {
          registrationHostName = localHostAddress.getHostName(); // use canonical name
        } 
      }
      else // configured hostname does not imply local service so user wants remote service
      {
        serviceIsLocal       = false;
        registrationHostName = configuredHostName;
      }
    }
    else // Use defaults
    {
      serviceIsLocal = true;
      // With no host configured, the service is always local and is registered under this
      // machine's host name.
      registrationHostName = localHostAddress.getHostName();
    }

    // Get port on which the service will be registered
    //
    int registrationPort = 1099;
    if (theServiceProperties.containsKey("javax.agent.service.ip.service-port")) 
    {
      // A non-numeric port raises NumberFormatException, which is unchecked and leaves this method
      // as is, not as ServiceException.
      registrationPort = Integer.parseInt((String)theServiceProperties.get("javax.agent.service.ip.service-port"));
    } 
    else // user did not configure a port: default to 1099
    {
      // The default is written back so the properties passed to the service constructor below
      // carry the same port used in the address.
      theServiceProperties.set("javax.agent.service.ip.service-port", String.valueOf(registrationPort));
    }

    // Get name of agent service
    //
    String serviceName = "agent-naming-service";
    // This one string is both the registry lookup key below and the address kept by the proxy, so
    // both use the same host, port and name.
    String addr        = URIUtility.buildURI (RMI, registrationHostName, registrationPort, serviceName);
    
    // Get the registry
    //
    Registry lclRegistry = null;

    if (serviceIsLocal) // locate or create a local registry and then publish the service
    {
      try {
        lclRegistry = RMIUtility.getLocalRegistry(registrationPort);
      } catch (RemoteException theRemoteException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainRegistry",
                                                       new Object[] {new Integer(registrationPort)}),
                                   theRemoteException);
      }
      // now check to see if the service has already been bound in this registry
      //
      try {
          // The registry is queried by the full address string, not by the bare service name.
          Object o = lclRegistry.lookup(addr);
          returnService = (RMIVerifiableNamingService)o;
      } catch (NotBoundException theNotBoundException) { // service has not been bound
          // so create the service
          try {
            // Another caller may bind between the lookup above and this constructor. The resulting
            // AlreadyBoundException means a service exists, so it is fetched again instead of
            // failing.
            returnService = new RMIVerifiableNamingSystem(theServiceProperties); 
          } catch (AlreadyBoundException abe) {
              try {
                Object o = lclRegistry.lookup(addr);
                returnService = (RMIVerifiableNamingService)o;
              } catch (Exception theException) { 
                theException.printStackTrace();
                throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService",
                                                               new Object[] {"AgentNamingService"}),
                                           theException);
              }
          } catch (Exception theException) { 
            // Any other failure while constructing, unchecked ones included, is printed and
            // reported as ServiceException.
            theException.printStackTrace();
            throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService",
                                                           new Object[] {"AgentNamingService"}),
                                       theException);
          } 
      } catch (RemoteException theRemoteException) { // probably did not get a registry
          // Only the first lookup reaches this handler. RemoteExceptions in the creation path are
          // caught by the broader handlers above.
          throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpLocalService",
                                                         new Object[] {"AgentNamingService"}),
                                     theRemoteException);
      }

    }
    else // user wants to use a remote service
    {
      try
      {
        // A null factory means default RMI sockets. Otherwise the registry connection uses the
        // configured client socket factory.
        RMIClientSocketFactory socketFactory = Able.GetSocketFactory();
        if (socketFactory == null)
          lclRegistry = LocateRegistry.getRegistry(registrationHostName, registrationPort);
        else
          lclRegistry = LocateRegistry.getRegistry(registrationHostName, registrationPort, socketFactory);
      }
      catch (RemoteException theRemoteException)
      {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotAccessRMIRegistry",
                                                       new Object[] {registrationHostName,
                                                                     new Integer(registrationPort)}),
                                   theRemoteException);
      }
      //
      // Ask the registry to lookup the service
      //
      try
      {
        // No service is created on the remote side, so an unbound name ends in ServiceException.
        returnService = (RMIVerifiableNamingService)lclRegistry.lookup(addr);
      }
      catch (NotBoundException theNotBoundException)
      {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_ServiceNotBoundToRegistry",
                                                       new Object[] {"AgentNamingService", 
                                                                     registrationHostName,
                                                                     new Integer(registrationPort)}),
                                   theNotBoundException);
      }catch (RemoteException theRemoteException)
      {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpRemoteService",
                                                       new Object[] {"AgentNamingService"}),
                                   theRemoteException);
      }
    }
    
    String ansPrincipal = AblePlatform.Preferences.principalOfService ("agent-naming-service");
    // This check runs after the lookup or creation above, so a service created here is not undone
    // when it throws. With security off, the principal may be null or empty and is passed on
    // unchanged.
    if (Able.Preferences.isSecure() && (ansPrincipal == null || ansPrincipal.length() == 0)) {
      throw new ServiceException(AblePlatform.NlsMsg("FACT_ANSPrincipalNotFoundInPreferences"));
    }
    
    VerifiableAgentNamingService vnsProxy =
    new RMIVerifiableNamingProxy(returnService, ansPrincipal,
                        lclRegistry, addr);

    return vnsProxy;

  }
}
