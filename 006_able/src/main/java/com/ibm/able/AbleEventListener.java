package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface receives <code>AbleEvent</code> objects and processes them.
 * The object that implements this interface needs to provide a processing
 * method for the event object.
 * <p>
 * The <code>handleAbleEvent()</code> routine is called when events are triggered. 
 * <p>
 * The <code>handleAbleEvent()</code> method will be called by the source and there is
 * no method called by the implementor other than setting up this object as a listener.
 * <pre>
 * public void handleAbleEvent (AbleEvent ableEvent) {
 *     String action = ableEvent.getAction();
 *     if ("...".equals(action)) {
 *	...
 *     }
 *     else if ("...".equals(action)) {
 *	...
 *     }
 * }
 * </pre>
 *
 * @see com.ibm.able.AbleBean
 * @see com.ibm.able.AbleEvent
 */

public interface AbleEventListener extends Remote {

/**
 * Extending Remote lets a listener live in another VM. Callers must handle RemoteException for
 * every delivery.
 */
public void handleAbleEvent (AbleEvent ableEvent) throws RemoteException;

}
