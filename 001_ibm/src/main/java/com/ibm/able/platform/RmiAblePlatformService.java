package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.agent.service.naming.NamingException;

/**
 * Superclass for all remotely accessible Able services. This interface defines
 * the basic methods used by all Able services.
 * <p>
 * <a href="com.ibm.able.platform.AgentLifeCycleService.html"
 * >AgentLifeCycleService</a><br>
 * <a href="com.ibm.able.communication.MessagingService.html"
 * >MessagingService</a><br>
 */
public interface RmiAblePlatformService extends Remote,
        RmiAblePlatformServiceEventGenerator {
    /**
     * Terminates the service immediately! To be used with extreme caution only!
     */
    public void terminateService(AbleSecureKey secureKey)
            throws RemoteException, NamingException;

    /**
     * gets the current state of the AblePlatformService
     * 
     * @return the service state
     * 
     * @throws RemoteException
     */
    public int getState() throws RemoteException;
}
