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
 * Instantiates a new AbleEServerJobService.
 * 
 */
public class RmiAbleEServerJobServiceFactory implements ServiceFactory
{
	
  /**
   * Contructs a new job service if one does not already exists.  
   * If one exists this method will simply return a proxy delegate to it.
   * 
   * @param theServiceProperties - A copy of the services properties. The 
   *        following properties are used for configuring the job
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
    
    RmiAbleEServerJobService returnService   = null;
    // Left true only when no host is configured or the configured host and ports imply this VM.
    // Otherwise only a remote lookup is done.
    boolean                    serviceIsLocal  = true;
    //
    // Configured port and hostname for service
    //
    InetAddress lclLocalHostAddress      = null;
    
    String      lclConfiguredHostName    = null;
    InetAddress lclConfiguredHostAddress = null;
    String      lclRegistrationHostName  = null;
    
    //
    // Get hostname that this agent is running on
    //
    try {
    	// The local address is needed both for the local/remote test and for the default
    	// registration host name.
    	lclLocalHostAddress = InetAddress.getLocalHost();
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
      lclConfiguredHostName = (String)theServiceProperties.get("javax.agent.service.ip.service-host");
      
      //
      // User has configured a hostname to put this
      // service on.  Determine if the configured hostname
      // of a service implies that a service should be started 
      // locally or not.  If not then only a proxy to an agent will
      // returned to the user.
      //
      try 
      {
      	// Resolving the configured name lets the test below compare addresses, and an unknown host
      	// fails before any registry work.
      	lclConfiguredHostAddress = InetAddress.getByName(lclConfiguredHostName);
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
      // No default port has been written yet at this point. An unset service port is null here,
      // and equalsIgnoreCase(null) returns false, so the remote branch is taken.
      String lclServicePort    = (String)theServiceProperties.get("javax.agent.service.ip.service-port");
      
      // Matching is by IP address, so aliases of this machine count as local, but only when the
      // requestors port equals the service port.
      if ((lclLocalHostAddress.equals(lclConfiguredHostAddress) || lclConfiguredHostAddress.isLoopbackAddress()) && // same IP addr as host, or loopback
          lclRequestorsPort != null &&                      // requestors port is configured
          lclRequestorsPort.equalsIgnoreCase(lclServicePort)) // is the same as service port
      {
        serviceIsLocal = true;
        lclRegistrationHostName = lclConfiguredHostName;
        // Only "localhost", compared ignoring case, is replaced by the machine's host name.
        // Numeric loopback addresses are kept as given.
        if (lclConfiguredHostName.equalsIgnoreCase("localhost"))  // test for localhost
        {
        	lclRegistrationHostName = lclLocalHostAddress.getHostName(); // use canonical name
        } 
      }
      else // configured hostname does not imply local service so user wants remote service
      {
        serviceIsLocal       = false;
        lclRegistrationHostName = lclConfiguredHostName;
      }
    }
    else // Use defaults
    {
      serviceIsLocal = true;
      lclRegistrationHostName = lclLocalHostAddress.getHostName();
    }

    // Get port on which the service will be registered
    //
    int lclRegistrationPort = 1099;
    if (theServiceProperties.containsKey("javax.agent.service.ip.service-port")) 
    {
    	// A non-numeric value throws an unchecked NumberFormatException, which is not converted to
    	// ServiceException.
    	lclRegistrationPort = Integer.parseInt((String)theServiceProperties.get("javax.agent.service.ip.service-port"));
    } 
    else // user did not configure a port: default to 1099
    {
      // The port is stored back so the properties given to RmiAbleEServerJobSystem below agree
      // with the port in the address.
      theServiceProperties.set("javax.agent.service.ip.service-port", String.valueOf(lclRegistrationPort));
    }

    // Get name of job service
    //
    String lclServiceName = "ableeserver-job-service";
    // The address doubles as the registry key for lookup and as the address the proxy is given.
    String lclServiceAddr  = URIUtility.buildURI ("rmi", 
    		                                          lclRegistrationHostName, 
    		                                          lclRegistrationPort, 
    		                                          lclServiceName);
    
    // Get the registry
    //
    Registry lclRegistry = null;

    if (serviceIsLocal) // locate or create a local registry and then publish the service
    {
      try {
      	lclRegistry = RMIUtility.getLocalRegistry(lclRegistrationPort);
      } catch (RemoteException theRemoteException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainRegistry",
                                                       new Object[] {new Integer(lclRegistrationPort)}),
                                   theRemoteException);
      }
      // now check to see if the service has already been bound in this registry
      //
      try {
      	// The lookup uses the full address as the name.
      	returnService = (RmiAbleEServerJobService)lclRegistry.lookup(lclServiceAddr);
      } catch (NotBoundException theNotBoundException) { // service has not been bound
          // so create the service
          try {
            // An AlreadyBoundException here means another caller won the race to bind after the
            // lookup above, so the existing service is looked up again.
            returnService = new RmiAbleEServerJobSystem(theServiceProperties); 
          } catch (AlreadyBoundException abe) {
              try {
              	returnService = (RmiAbleEServerJobService)lclRegistry.lookup(lclServiceAddr);
              } catch (Exception theException) { 
                theException.printStackTrace();
                throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService",
                                                               new Object[] {"AbleEServerJobService"}),
                                           theException);
              }
          } catch (Exception theException) { 
            // All other construction failures, including runtime exceptions, become
            // ServiceException after printing.
            theException.printStackTrace();
            throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService",
                                                           new Object[] {"AbleEServerJobService"}),
                                       theException);
          } 
      } catch (RemoteException theRemoteException) { // probably did not get a registry
          // This handler covers only the first lookup. Failures in the creation path are handled
          // inside.
          throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpLocalService",
                                                         new Object[] {"AbleEServerJobService"}),
                                     theRemoteException);
      }

    }
    else // user wants to use a remote service
    {
      try
      {
        RMIClientSocketFactory socketFactory = Able.GetSocketFactory();
        if (socketFactory == null)
        	lclRegistry = LocateRegistry.getRegistry(lclRegistrationHostName, lclRegistrationPort);
        else
        	lclRegistry = LocateRegistry.getRegistry(lclRegistrationHostName, lclRegistrationPort, socketFactory);
      }
      catch (RemoteException theRemoteException)
      {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotAccessRMIRegistry",
                                                       new Object[] {lclRegistrationHostName,
                                                                     new Integer(lclRegistrationPort)}),
                                   theRemoteException);
      }
      //
      // Ask the registry to lookup the service
      //
      try
      {
      	// Remotely the service must already be bound. It is never created from here.
      	returnService = (RmiAbleEServerJobService)lclRegistry.lookup(lclServiceAddr);
      }
      catch (NotBoundException theNotBoundException)
      {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_ServiceNotBoundToRegistry",
                                                       new Object[] {"AbleEServerJobService", 
                                                                     lclRegistrationHostName,
                                                                     new Integer(lclRegistrationPort)}),
                                   theNotBoundException);
      }catch (RemoteException theRemoteException)
      {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpRemoteService",
                                                       new Object[] {"AbleEServerJobService"}),
                                   theRemoteException);
      }
    }
    
    // Unlike the naming service factory, no principal is checked or passed. The proxy constructor
    // throws NullPointerException for a null delegate.
    RmiAbleEServerJobServiceProxy proxy =
    	new RmiAbleEServerJobServiceProxy(returnService, 
    			                              lclRegistry, 
    			                              lclServiceAddr);

    return proxy;
  }

  public static String Copyright () { return "(C) Copyright Example Holdings 1999, 2003."; }

}
