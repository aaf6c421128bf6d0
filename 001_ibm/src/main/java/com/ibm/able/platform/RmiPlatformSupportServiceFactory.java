/*
 * Resolves a platform support service and wraps it in an RmiPlatformSupportServiceProxy.
 * getService first decides whether the service is local by comparing the configured host and ports
 * with this machine's address, then builds an rmi URI from host, port and a fixed service name. In
 * the local case it looks the object up in a local registry and creates an
 * RmiPlatformSupportServiceSystem when nothing is bound there. In the remote case it only looks
 * the object up. The registry and URI are handed to the proxy so it can look the delegate up again
 * later.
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

public class RmiPlatformSupportServiceFactory implements ServiceFactory {

    public RmiPlatformSupportServiceFactory() {
    }

    public Service getService(ServiceProperties prefs) throws ServiceException {
        RmiPlatformSupportService backing = null;
        boolean local = true;
        String uri = null;
        String addr = null;
        InetAddress localIP = null;
        Registry registry = null;

        try {
            // The local address is needed on both paths: it is compared with the configured host,
            // and it supplies the host name when none is configured.
            localIP = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            throw new ServiceException("Cannot obtain local host address.", e);
        }

        InetAddress remoteIP = null;
        if (prefs.containsKey("javax.agent.service.ip.service-host")) {
            addr = (String) prefs.get("javax.agent.service.ip.service-host");
            try {
                remoteIP = InetAddress.getByName(addr);
            } catch (UnknownHostException e) {
                throw new ServiceException("Cannot obtain local host's name.", e);
            }

            String requestorPort = (String) prefs.get("com.ibm.able.platform.requestors-port");
            String servicePort = (String) prefs.get("javax.agent.service.ip.service-port");
            // The service counts as local only when the host resolves to this machine's address
            // and a requestors-port is given that matches service-port, ignoring case. For
            // example, a local host with requestors-port "1099" and service-port "1099" is local.
            // A missing requestors-port, or "2001" against "1099", takes the remote path even on
            // the same machine.
            local = (localIP.equals(remoteIP) && requestorPort != null && requestorPort.equalsIgnoreCase(servicePort));

            // Replacing "localhost" with the local host name gives the same URI as the branch with
            // no service-host, so both local cases look up and bind under one name.
            if (local && addr.equalsIgnoreCase("localhost")) {
                addr = localIP.getHostName();
            }
        } else {
            // doesn't have a service-host, assume local
            local = true;
            addr = localIP.getHostName();
        }

        String port = null;
        // 1099 is used when no service-port is configured. A non-numeric configured port makes
        // parseInt throw NumberFormatException, which is not wrapped in a ServiceException.
        int portInt = 1099;
        if (prefs.containsKey("javax.agent.service.ip.service-port")) {
            port = (String) prefs.get("javax.agent.service.ip.service-port");
            portInt = Integer.parseInt(port);
        } else {
            port = String.valueOf(portInt);
            // The default is written back into the caller's preferences, so anything that reads
            // the port from them later sees the value used here.
            prefs.set("javax.agent.service.ip.service-port", port);
        }

        // The whole URI, not just the service name, is the registry key, both here and when the
        // proxy looks the delegate up again.
        uri = URIUtility.buildURI("rmi", addr, portInt, "platform-support-service");

        Object obj;
        if (local) {
            try {
                registry = RMIUtility.getLocalRegistry(portInt);
            } catch (RemoteException e) {
                throw new ServiceException("Could not obtain or create registry at port <" + portInt + ">.",
                        e);
            }
            try {
                obj = registry.lookup(uri);
                backing = (RmiPlatformSupportService) obj;
            } catch (NotBoundException e) {
                try {
                    // Nothing is bound yet, so a new service object is built from the same
                    // preferences and becomes the backing object.
                    backing = new RmiPlatformSupportServiceSystem(prefs);
                } catch (AlreadyBoundException e1) {
                    try {
                        backing = (RmiPlatformSupportService) registry.lookup(uri);
                    } catch (Exception e2) {
                        throw new ServiceException(
                                "Exhausted all means to create or find the Platform Support Service.",
                                e2);
                    }
                } catch (Exception e3) {
                    // Any other construction failure is printed and then rethrown as a
                    // ServiceException.
                    e3.printStackTrace();
                    throw new ServiceException("Could not create the Platform Support service object.", e3);
                }
            } catch (RemoteException e) {
                throw new ServiceException("Remote exception looking up local Platform Support Service.", e);
            }
        } else {
            try {
                // The remote registry is reached through the platform's socket factory when one is
                // set, and through default sockets otherwise.
                RMISocketFactory sFactory = Able.GetSocketFactory();
                if (sFactory == null) {
                    registry = LocateRegistry.getRegistry(addr, portInt);
                } else {
                    registry = LocateRegistry.getRegistry(addr, portInt, sFactory);
                }
            } catch (RemoteException e) {
                throw new ServiceException("Cannot access remote RMI Registry on <" + addr + ":" + portInt + ">.", e);
            }
            try {
                obj = registry.lookup(uri);
                backing = (RmiPlatformSupportService) obj;
            } catch (NotBoundException e) {
                // A remote service is never created here; if nothing is bound in the remote
                // registry, the call fails.
                throw new ServiceException("Platform Support Service on <" + addr + ":" + portInt + "> is not bound to registry.", e);
            } catch (RemoteException e) {
                throw new ServiceException("Remote exception looking up remote Platform Support Service.", e);
            }
        }
        // Both branches reach this line with a non-null registry and backing object, because every
        // failure before it throws.
        return new RmiPlatformSupportServiceProxy(backing, registry, uri);
    }

    
    private static String Copyright() { return "(C) Copyright Example Vendor 1999, 2005."; }
}
