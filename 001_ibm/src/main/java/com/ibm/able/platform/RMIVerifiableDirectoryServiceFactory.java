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
 * <p>
 * This object is able to create a Verifiable Directory Service
 * </p>
 */
public class RMIVerifiableDirectoryServiceFactory implements ServiceFactory {
  private static final String RMI = "rmi";
  
  /*
   *  Gets an Agent Directory Service.
   *
   */   
  public Service getService( ServiceProperties props ) throws ServiceException {
    Registry rmiRegistry = null;
    InetAddress localhost = null;
    // This is the standard RMI registry port, used when the properties name no service port.
    int default_port = 1099;
    String serviceHost = null;
    int servicePort = -1;
    String path = null;
    boolean isLocal = false;
    
    try {
      // Get the local host.
      localhost = java.net.InetAddress.getLocalHost();
    } catch (UnknownHostException e) {
      throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostAddress"), e);
    }
    
    // If provided get the service host.
    if (props.containsKey("javax.agent.service.ip.service-host")) {
      String serviceHostString = (String) props.get("javax.agent.service.ip.service-host");
      try {
        InetAddress serviceHostAddress = InetAddress.getByName(serviceHostString);
        serviceHost = serviceHostString;
        String requestorsPort = (String) props.get("com.ibm.able.platform.requestors-port");
        String servicePortStr = (String)props.get("javax.agent.service.ip.service-port");
        // The service counts as local only when both conditions hold. The host must resolve to
        // this machine's address or a loopback address, and the requestor's port must equal the service port, compared
        // ignoring case. For example, "1099" and "1099" give local. A missing service-port with a
        // set requestors-port gives remote.
        if ((localhost.equals(serviceHostAddress)||serviceHostAddress.isLoopbackAddress())&&
          (requestorsPort!=null)&&requestorsPort.equalsIgnoreCase(servicePortStr)) {
          isLocal = true;
          // The literal "localhost" is replaced by the machine's host name, so the URI matches the
          // one built when no host is given.
          if (serviceHostString.equalsIgnoreCase("localhost"))
            serviceHost = localhost.getHostName();
        }
      } catch (UnknownHostException e) {
        // This is reached when the configured service host cannot be resolved.
        throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostName"), e);
      }
    } else { // No service host was specified. Use the local host.
      isLocal = true;
      serviceHost = localhost.getHostName();
    }
    
    // Get the service port if it is available.
    servicePort = default_port; // The default port.
    if (props.containsKey("javax.agent.service.ip.service-port")) {
      // A non-numeric port throws NumberFormatException, not ServiceException.
      servicePort = Integer.parseInt((String)props.get("javax.agent.service.ip.service-port"));
    } else {
      // The default port is written back into the caller's properties, so the directory system
      // created below receives the port actually used.
      props.set("javax.agent.service.ip.service-port", String.valueOf(servicePort));
    }

    // Set the path by on the RMI URI format.
    path = URIUtility.buildURI( RMI, serviceHost, servicePort, "agent-directory-service" );

    // If the directory service is local get the singleton directory object.
    RMIVerifiableDirectoryService delegate = null;
    if (isLocal) {
      // Get the registry for the host and registry port.
      try {
        rmiRegistry = RMIUtility.getLocalRegistry(servicePort);
      }
      catch (RemoteException e) {
        throw new ServiceException(AblePlatform.NlsMsg(
          "FACT_CouldNotObtainRegistry", new Object[]{new Integer(servicePort)}), e);
      }
      // Search for the agent directory in the local registry.
      try {
        // A local service is reused when one is already bound; otherwise a new one is created.
        delegate = (RMIVerifiableDirectoryService)rmiRegistry.lookup(path);
      } catch (NotBoundException e) {
        try {
          delegate = new RMIVerifiableDirectorySystem(props);
        } catch (AlreadyBoundException e1) {
          try {
            delegate = (RMIVerifiableDirectoryService)rmiRegistry.lookup(path);
          } catch (Exception ee) {
            ee.printStackTrace();
            throw new ServiceException(AblePlatform.NlsMsg(
              "FACT_UnableToCreateService",
              new Object[]{"AgentDirectoryService"}), ee);
          }
        } catch (Exception e2) {
          e2.printStackTrace();
          throw new ServiceException(AblePlatform.NlsMsg(
            "FACT_UnableToCreateService",
            new Object[]{"AgentDirectoryService"}), e2);
        }
      } catch (RemoteException e) {
        throw new ServiceException(AblePlatform.NlsMsg(
          "FACT_ErrorLookingUpLocalService",
          new Object[]{"AgentDirectoryService"}), e);
      }
    }
    // If not local, use the registry to obtain the RMI object.
    else {
      // Get the registry for the host and registry port.
      try {
        // A configured socket factory, when one exists, is used to reach the remote registry.
        RMISocketFactory socketFactory = Able.GetSocketFactory();
        if (socketFactory==null) {
          rmiRegistry = LocateRegistry.getRegistry(serviceHost, servicePort);
        }
		else {
          rmiRegistry = LocateRegistry.getRegistry(serviceHost, servicePort, socketFactory);
		}
      } catch (RemoteException e) {
        throw new ServiceException(AblePlatform.NlsMsg(
          "FACT_CouldNotAccessRMIRegistry",
          new Object[]{serviceHost,new Integer(servicePort)}), e);
      }
      // Lookup the remote object for the path and assign it to an imported
      // object.
      try {
        delegate = (RMIVerifiableDirectoryService)rmiRegistry.lookup(path);
      } catch (NotBoundException e) {
        throw new ServiceException(AblePlatform.NlsMsg(
          "FACT_ServiceNotBoundToRegistry",
          new Object[]{"AgentDirectoryService", serviceHost, new Integer(servicePort)}), e);
      } catch (RemoteException e) {
        throw new ServiceException(AblePlatform.NlsMsg(
          "FACT_ErrorLookingUpRemoteService",
          new Object[]{"AgentDirectoryService"}), e);
      }
    }

    // The proxy receives the registry and path so it can repeat this same lookup when a call
    // fails.
    VerifiableAgentDirectoryService verifiableAgentDirectoryService = 
      new RMIVerifiableDirectoryProxy(delegate, rmiRegistry, path);
    
    return verifiableAgentDirectoryService;
  }
  
}
