package com.ibm.able.platform;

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
 *
 * <code>RmiAgentLoggingServiceFactory</code>
 * is a factory for building RMI based Agent Logging services.
 * 
 * It is an implementation of the <code>ServiceFactory</code>
 * interface. 
 * 
 
 * @see com.ibm.able.platform.RmiAgentLoggingSystem
 * @see com.ibm.able.platform.RmiAgentLoggingServiceProxy
 * @see org.jagent.service.spi.ServiceFactory
 */
public class RmiAgentLoggingServiceFactory implements ServiceFactory {



  /**
   *
   * getService creates or finds a RMI based AgentLoggingService depending on where
   * it is being instantiated. If it is the same server, it will reference the
   * local instance. Otherwise it will do a lookup in the remote RMI registry.
   *
   * The service runs locally if no "javax.agent.service.ip.service-host" is given,
   * or if that host resolves to the address of the local host AND the
   * "com.ibm.able.platform.requestors-port" property equals the
   * "javax.agent.service.ip.service-port" property.
   * Otherwise it is looked up in a remote RMI registry.
   *
   * If the service runs locally and the configured host name is "localhost",
   * then "localhost" will be converted to the local host name to be used to build the URI.
   *
   */
   public Service getService(ServiceProperties theServiceProperties) throws ServiceException {
     RmiAgentLoggingService returnService = null;
      boolean serviceShouldBeLocal = true;
      InetAddress lclLocalHostAddress = null;
      String lclConfiguredHostName = null;
      InetAddress lclConfiguredHostAddress = null;
      String lclRegistrationHostName = null;


      // GET THE LOCAL HOST ADDRESS SINCE THIS IS WHERE WE ARE
      try {
        // Needed in both branches. It is compared with the configured host, and it supplies the
        // host name when none is configured.
        lclLocalHostAddress = InetAddress.getLocalHost();
      } catch(UnknownHostException theUnknownHostException) {
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostAddress"),theUnknownHostException);
      }


      // FIGURE OUT IF THE SERVICE IS LOCAL OR REMOTE
      if (theServiceProperties.containsKey("javax.agent.service.ip.service-host")) {
        // THERE WAS A HOST NAME SPECIFIED, SO DETERMINE IF IT LOCAL OR NOT
        lclConfiguredHostName = (String)theServiceProperties.get("javax.agent.service.ip.service-host");

        // GET THE ADDRESS OF THE SPECIFIED HOST NAME
        try {
         lclConfiguredHostAddress = InetAddress.getByName(lclConfiguredHostName);
        } catch(UnknownHostException theUnknownHostException) {
          throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostName"),theUnknownHostException);
        }

        // GET THE REQUESTORS_PORT PROPERTY (MAY BE NULL)
        String lclRequestorsPort = (String)theServiceProperties.get("com.ibm.able.platform.requestors-port");

        // GET THE SERVICE_PORT PROPERTY (MAY BE NULL)
        String lclServicePort = (String)theServiceProperties.get("javax.agent.service.ip.service-port");

        // ARE THE ADDRESSES AND THE PORTS THE SAME?
        if ((lclLocalHostAddress.equals(lclConfiguredHostAddress) || lclConfiguredHostAddress.isLoopbackAddress())
            &&
            ((lclRequestorsPort != null) 
            && (lclRequestorsPort.equalsIgnoreCase(lclServicePort)))){
            // THE ADDRESSES AND PORTS ARE THE SAME, LOCALLY HOSTED
            serviceShouldBeLocal = true;
            // Reached only when the configured host resolves to this machine or a loopback address, and both port
            // properties are present and equal as strings, ignoring case. "1099" and "01099" count
            // as different. A missing requestors-port or service-port always sends the service
            // remote.
            lclRegistrationHostName = lclConfiguredHostName;
            if (lclConfiguredHostName.equalsIgnoreCase("localhost")) {
              // Only the literal name "localhost", in any case, is replaced. Other loopback names
              // or addresses go into the URI as given.
              lclRegistrationHostName = lclLocalHostAddress.getHostName();
            }
        } else {
          // THE ADDRESSES OR PORTS ARE NOT THE SAME, REMOTELY HOSTED
          serviceShouldBeLocal = false;
          // The configured name is used unchanged, both to locate the registry and in the URI.
          lclRegistrationHostName = lclConfiguredHostName;
        }
      } else {
        serviceShouldBeLocal = true;
        // With no host configured, the service is always local and the URI names this machine.
        lclRegistrationHostName = lclLocalHostAddress.getHostName();
      }

      // DETERMINE WHAT PORT TO USE TO START THE REGISTRY
      int lclRegistrationPort = Registry.REGISTRY_PORT;

      // When no port is configured, Registry.REGISTRY_PORT (1099) is written back into the
      // caller's properties. The system created below therefore sees the same port. A non-numeric
      // port makes parseInt throw NumberFormatException, which is not wrapped in a
      // ServiceException.
      if (theServiceProperties.containsKey("javax.agent.service.ip.service-port")) {
        lclRegistrationPort = Integer.parseInt((String)theServiceProperties.get("javax.agent.service.ip.service-port"));
      } else {
        // SET THE DEFAULT REGISTRY PORT INTO THE SERVICE PROPERTIES
        theServiceProperties.set("javax.agent.service.ip.service-port",String.valueOf(lclRegistrationPort));
      }

     
      // BUILD THE FULLY QUALIFIED URI WHICH INCLUDES THE HOST, PORT, AND SERVICE NAME      
      String lclServiceName = "agent-logging-service";
      // The full URI, not the bare service name, is the registry key. Every lookup below and the
      // proxy's later re-lookup must use this same string.
      String lclServiceAddr = URIUtility.buildURI("rmi",lclRegistrationHostName,lclRegistrationPort,lclServiceName);


      Registry lclRegistry = null;

      // WE KNOW ENOUGH NOW TO TELL IF THE SERVICE SHOULD BE LOCAL OR REMOTE
      if (serviceShouldBeLocal == true) {
        // HOST IS THE SAME AS THE LOCAL HOST
        // TRY TO FIND THE SERVICE LOCALLY
        // GET A REFERENCE TO THE REGISTRY
        try {
          lclRegistry = RMIUtility.getLocalRegistry(lclRegistrationPort);
       } catch (RemoteException theRemoteException) {
          throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainRegistry",new Object[]{ new Integer(lclRegistrationPort)}), theRemoteException);
        }

        // THE SERVICE SHOULD BE RUNNING LOCALLY
        // CHECK TO SEE IF IT IS ALREADY RUNNING BY LOOKING FOR THE BINDING
        try {
          returnService = (RmiAgentLoggingService)lclRegistry.lookup(lclServiceAddr);
        } catch (NotBoundException theNotBoundException)  {
          // DID NOT FIND THE SERVICE

          // CREATE IT AND BIND IT AS IF IT WAS THE FIRST TIME
          try {
              // The constructor receives the same properties, including any port default written
              // above. If another caller binds the address between the failed lookup and this
              // call, the AlreadyBoundException leads to a second lookup of that binding instead
              // of an error.
              returnService  = new RmiAgentLoggingSystem(theServiceProperties);
          } catch (AlreadyBoundException theAlreadyBoundException)  {
             // ANOTHER INSTANCE WAS BOUND IN THE MEANTIME, LOOK IT UP AGAIN
              try {
                  // The caller that lost the race returns the existing binding. Any failure here
                  // is reported as a creation failure.
                  returnService = (RmiAgentLoggingService)lclRegistry.lookup(lclServiceAddr);
              } catch (Exception theException)  {
                  theException.printStackTrace();
                  throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService",new Object[]{"AgentLoggingService"}),theException);
              }
          } catch (Exception theException) {
             theException.printStackTrace();
              throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService",new Object[]{"AgentLoggingService"}),theException);
          }

        } catch (RemoteException theRemoteException) {
          // This catch covers only the first lookup. Creation failures are handled by the inner
          // catches.
          throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpLocalService",new Object[]{"AgentLoggingService"}),theRemoteException);
        }
      } else {
        // TRY TO FIND THE RMI REGISTRY REMOTELY
        try {

         // A null socket factory means the default RMI sockets are used.
         RMIClientSocketFactory lclSF = com.ibm.able.Able.GetSocketFactory();
            if (lclSF == null) {
                lclRegistry = LocateRegistry.getRegistry(lclRegistrationHostName,lclRegistrationPort);
            } else {
                lclRegistry = LocateRegistry.getRegistry(lclRegistrationHostName,lclRegistrationPort,lclSF);

            }
        } catch (RemoteException theRemoteException) {
            throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotAccessRMIRegistry",new Object[]{lclRegistrationHostName,new Integer(lclRegistrationPort)}),                             theRemoteException);
        }

        // TRY TO LOOK UP THE SERVICE IN THE REMOTE RMI REGISTRY
        try {
          // A remote service is never created here. If the address is not bound, the call fails.
          returnService = (RmiAgentLoggingService)lclRegistry.lookup(lclServiceAddr);
        } catch (NotBoundException theNotBoundException) {
          throw new ServiceException(AblePlatform.NlsMsg("FACT_ServiceNotBoundToRegistry",new Object[]{"AgentLoggingService",lclRegistrationHostName,new Integer(lclRegistrationPort)}),
                                     theNotBoundException);
        } catch (RemoteException theRemoteException) {
          throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpRemoteService",new Object[]{"AgentLoggingService"}),theRemoteException);
        }
      }
    
    // The registry is passed along so the proxy re-looks up in this same registry after a failure.
    return new RmiAgentLoggingServiceProxy(returnService,lclRegistry,lclServiceAddr);
   
  }

  public static String Copyright(){ return "(C) Copyright Example Vendor 1999, 2003.";}
}
