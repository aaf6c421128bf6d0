package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Interface that AblePlatformServices that can generate events can implement in
 * order to inform the caller (for example, a remote user) that an event has
 * occurred. This can be useful for informing that a service has finished
 * itself, or for atomic transactions that have two part actions (for example,
 * moving an agent).
 * <P>
 * <a href="com.ibm.able.platform.AgentLifeCycleService.html"
 * >AgentLifeCycleService</a><br>
 * <a href="com.ibm.able.communication.MessagingService.html"
 * >MessagingService</a><br>
 */
public interface RmiAblePlatformServiceEventGenerator extends Remote
{

   /**
    * Allows listeners to add themselves to receive events
    * @param li the AblePlatformServiceEventListener that wishes to listen for events
    */
   public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener li) throws RemoteException;
    
   /**
    * Allows listeners to remove themselves from receiving events
    * @param li the AblePlatformServiceEventListener that no longer wishes to listen for events
    */
   public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener li) throws RemoteException;
    
   /**
    * Returns the registered event listeners
    */
   public Vector getAblePlatformServiceEventListeners() throws RemoteException;

}
