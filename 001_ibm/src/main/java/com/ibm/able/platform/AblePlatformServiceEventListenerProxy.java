package com.ibm.able.platform;

import com.ibm.able.AbleException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

// This class provides a remotable implementation of the AblePlatformServiceEventListener
// interface that forwards each event to the listener it wraps.

public class AblePlatformServiceEventListenerProxy implements AblePlatformServiceEventListener, Serializable {

	static final long serialVersionUID = 2003040400000000001L;
	
	/**
	 * Transient, so the listener is not written when this object is serialized; a deserialized
	 * copy holds null here.
	 */
	transient Object mySpecifiedListener;
							
	private static String Copyright () {
	    return "(C) Copyright IBM Corporation 1999, 2005.";
	}
	
	/**
	 * Exporting in the constructor lets the proxy take remote calls as soon as it is built.
	 */
	public AblePlatformServiceEventListenerProxy (Object listener) throws RemoteException, AbleException {
		// Save the interesting object in the class's instance.
		//
		mySpecifiedListener = listener;
		// Ensure that this instance is available remotely.
		//
		UnicastRemoteObject.exportObject (this);
	}
							
	/**
	 * The cast runs on each call, so a listener of the wrong type fails here, not at construction.
	 */
	public void handleAblePlatformServiceEvent (AblePlatformServiceEvent event) throws AbleException {
		try {
			// Pass the call on for additional processing by a more specific
			// implementation of this interface.
			//
			((AblePlatformServiceEventListener) mySpecifiedListener).handleAblePlatformServiceEvent (event);
		} catch (RemoteException re) {
			// Deposit the remote exception into an AbleException - we're now in an interface
			// that is not expected to throw this type of exception.
			//
        	throw new AbleException (re.getLocalizedMessage(), re);
		}
	}
    
}
