/*
 * Wraps a local listener so that remote platform services can deliver events back to it. The
 * constructor exports the proxy for remote calls, and each incoming event is handed to the wrapped
 * listener, with any RemoteException turned into an AbleException.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleException;

import java.rmi.server.UnicastRemoteObject;

public class AblePlatformServiceEventListenerProxy implements AblePlatformServiceEventListener, java.io.Serializable
{
  
  static final long serialVersionUID = 2003040400000000001L;  
  /**
   * Transient, so it is not written when the proxy is serialized.
   */
  transient Object mySpecifiedListener;
  
  // service event listener proxy constructor
  public AblePlatformServiceEventListenerProxy(Object theSpecifiedListener)  throws java.rmi.RemoteException, AbleException
  { /* constructor */
    /* create remote object */
    this.mySpecifiedListener = theSpecifiedListener;
    // The listener is stored before export so that a call arriving as soon as export completes
    // finds it already set.
    UnicastRemoteObject.exportObject(this); 
  } /* endconstructor */
  
  public void handleAblePlatformServiceEvent(AblePlatformServiceEvent theAblePlatformServiceEvent) throws AbleException 
  { /* method */
    // The cast runs on every call, so a listener that does not implement the interface fails here
    // with ClassCastException.
    try {
      ((AblePlatformServiceEventListener)this.mySpecifiedListener).handleAblePlatformServiceEvent(theAblePlatformServiceEvent);
    } catch(java.rmi.RemoteException theRemoteException) { 
      throw new AbleException(theRemoteException.getLocalizedMessage(), theRemoteException); 
    } /* endtry */
  } /* endmethod */
    
  public static String Copyright() {
    return "(C) Copyright IBM Corporation 1999, 2003.";
  }  
  
} // AblePlatformServiceEventListenerProxy
