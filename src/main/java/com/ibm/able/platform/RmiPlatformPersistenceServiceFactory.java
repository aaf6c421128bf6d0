package com.ibm.able.platform;

import com.ibm.able.Able;

import java.net.InetAddress;
import java.net.UnknownHostException;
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
 * Factory Object used to create a RMI proxy register/lookup object for a PlatformPersistence Service.
 */
public class RmiPlatformPersistenceServiceFactory implements ServiceFactory {

    public RmiPlatformPersistenceServiceFactory() {
        super();
    }

    /**
     * For information about this method, see the class <a href=ServiceFactory.html>ServiceFactory</a>.
     * <B>Access Level</B>: PUBLIC
     *
     * @param theServiceProperties ServiceProperties
     *
     * @return a proxy for the platform persistence service
     *
     * @exception ServiceException
     */
    public Service getService(ServiceProperties theServiceProperties) throws ServiceException {
        // Resolves where the persistence service lives and returns a proxy for it. Local means
        // looking the service up in this JVM's registry and creating it if absent. Remote means
        // only looking it up on the configured host's registry.
        Registry lclRegistry = null;
        RmiPlatformPersistenceService returnService = null;
        boolean serviceShouldBeLocal = true;
        InetAddress lclLocalHostAddress = null;
        String lclConfiguredHostName = null;
        InetAddress lclConfiguredHostAddress = null;
        String lclRequestorsPort = null;
        String lclServicePort = null;
        String lclRegistrationHostName = null;
        int lclRegistrationPort = 0;
        String lclServiceName = null;
        String lclServiceAddr = null;

        try {
            lclLocalHostAddress = InetAddress.getLocalHost(); //Get local host ip address
        } catch (UnknownHostException theUnknownHostException) {
            // The local address is needed in both branches: for the same-machine test when a host
            // is configured, and for the default host name when none is.
            throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostAddress"), theUnknownHostException);
        }

        //check if a host has been configured
        if (theServiceProperties.containsKey("javax.agent.service.ip.service-host")) {
            lclConfiguredHostName = (String) theServiceProperties.get("javax.agent.service.ip.service-host"); //Obtain the configured host
            try {
                lclConfiguredHostAddress = InetAddress.getByName(lclConfiguredHostName);
            } catch (UnknownHostException theUnknownHostException) {
                throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainLocalHostName"), theUnknownHostException);
            }

            lclRequestorsPort = (String) theServiceProperties.get("com.ibm.able.platform.requestors-port"); //Obtain the requestor's port
            // This is read before the 1099 default is written back below. With a host configured
            // but no port, it is null, so the test that follows is false and the remote branch is
            // taken.
            lclServicePort = (String) theServiceProperties.get("javax.agent.service.ip.service-port");
            // Local use needs all three: the configured host resolves to this machine's address or a loopback address,
            // the requestor's port is present, and it matches the service port as text, ignoring
            // case. Otherwise the service is treated as remote, even on the same machine.
            if ((lclLocalHostAddress.equals(lclConfiguredHostAddress) || lclConfiguredHostAddress.isLoopbackAddress()) && lclRequestorsPort != null && lclRequestorsPort.equalsIgnoreCase(lclServicePort)) {
                serviceShouldBeLocal = true; //Use local registry
                lclRegistrationHostName = lclConfiguredHostName; //Registration will be done locally

                if (lclConfiguredHostName.equalsIgnoreCase("localhost")) { //If localhost was configured
                    // The URI then carries the machine's network name, the same name the no-host
                    // default uses.
                    lclRegistrationHostName = lclLocalHostAddress.getHostName(); //substitute the local hosts network name
                }
            } else {
                serviceShouldBeLocal = false; //Use remote registry
                lclRegistrationHostName = lclConfiguredHostName; //Use the configured host name to lookup services
            }
        } else {
            serviceShouldBeLocal = true; //The default is to get the local registry
            lclRegistrationHostName = lclLocalHostAddress.getHostName(); //Get the local host name
        }

        lclRegistrationPort = 1099; //The default registration port

        if (theServiceProperties.containsKey("javax.agent.service.ip.service-port")) {
            // A value that is not a number throws an unchecked NumberFormatException, which is not
            // wrapped in a ServiceException.
            lclRegistrationPort = (int)Integer.parseInt((String) theServiceProperties.get("javax.agent.service.ip.service-port"));
        } else {
            // Written back before the properties reach RmiPlatformPersistenceSystem below, so a
            // newly created service sees the port actually used.
            theServiceProperties.set("javax.agent.service.ip.service-port", String.valueOf(lclRegistrationPort));
        }

        lclServiceName = "persistence-service";
        // The registry key is this whole string, not just the service name. A lookup succeeds only
        // if the service was bound under exactly the same host spelling and port.
        lclServiceAddr = URIUtility.buildURI("rmi", lclRegistrationHostName, lclRegistrationPort, lclServiceName);

        if (serviceShouldBeLocal) {
            try {
                lclRegistry = RMIUtility.getLocalRegistry(lclRegistrationPort);
            } catch (RemoteException theRemoteException) {
                throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotObtainRegistry", new Object[] {new Integer (lclRegistrationPort)}), theRemoteException);
            }

            try {
                returnService = (RmiPlatformPersistenceService) lclRegistry.lookup(lclServiceAddr);
            } catch (NotBoundException theNotBoundException) { //If not already bound, lets create it
                try {
                    // The newly created local object is used directly rather than being looked up
                    // again.
                    returnService = new RmiPlatformPersistenceSystem(theServiceProperties);
                } catch (java.rmi.AlreadyBoundException theAlreadyBoundException) { //Another thread already bound it, then lets just lookup
                    try {
                        returnService = (RmiPlatformPersistenceService) lclRegistry.lookup(lclServiceAddr);
                    } catch (Exception theException) {
                        throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService", new Object[] { "PlatformPersistenceService" }), theException);
                    }
                } catch (Exception theException) {
                    theException.printStackTrace();
                    throw new ServiceException(AblePlatform.NlsMsg("FACT_UnableToCreateService", new Object[] { "PlatformPersistenceService" }), theException);
                }
            } catch (RemoteException theRemoteException) {
                throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpLocalService", new Object[] { "PlatformPersistenceService" }), theRemoteException);
            }
        }
        else {
            try {
                // A null factory means the default RMI client sockets are used.
                RMIClientSocketFactory sf = Able.GetSocketFactory();
                if (sf == null)
                    lclRegistry = LocateRegistry.getRegistry(lclRegistrationHostName, lclRegistrationPort);
                else
                    lclRegistry = LocateRegistry.getRegistry(lclRegistrationHostName, lclRegistrationPort, sf);
            } catch (RemoteException theRemoteException) {
                throw new ServiceException(AblePlatform.NlsMsg("FACT_CouldNotAccessRMIRegistry", new Object[] { lclRegistrationHostName, new Integer (lclRegistrationPort) }), theRemoteException);
            }

            try {
                // The remote branch never creates the service, so an unbound name is reported as
                // an error.
                returnService = (RmiPlatformPersistenceService) lclRegistry.lookup(lclServiceAddr);
            } catch (NotBoundException theNotBoundException) {
                throw new ServiceException(AblePlatform.NlsMsg("FACT_ServiceNotBoundToRegistry", new Object[] { "PlatformPersistenceService", lclRegistrationHostName, new Integer (lclRegistrationPort) }), theNotBoundException);
            } catch (RemoteException theRemoteException) {
                throw new ServiceException(AblePlatform.NlsMsg("FACT_ErrorLookingUpRemoteService", new Object[] { "PlatformPersistenceService" }), theRemoteException);
            }
        }

        //return a remote proxy of the new service
        return new RmiPlatformPersistenceServiceProxy(returnService, lclRegistry, lclServiceAddr);
    }

    public static java.lang.String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2003."; //$NON-NLS-1$
    }
}
