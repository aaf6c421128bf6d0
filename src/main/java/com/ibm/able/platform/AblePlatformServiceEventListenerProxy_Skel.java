/*
 * Receives remote calls for the listener proxy and checks the call's hash. It then reads the
 * single event argument, invokes the proxy and sends back an empty normal result.
 */
package com.ibm.able.platform;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

// RMI skeleton for AblePlatformServiceEventListenerProxy; dispatches
// incoming remote calls to the proxy instance.

public final class AblePlatformServiceEventListenerProxy_Skel
    implements Skeleton {

    private static final Operation[] operations = {
	new Operation(
	    "void handleAblePlatformServiceEvent(com.ibm.able.platform." + 
	    "AblePlatformServiceEvent)")
    };
    
    private static final long interfaceHash = 8854822039373073494L;

    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative operation number means the client named the method by its method hash, so that
	// hash is mapped back to operation 0.
	if (opnum < 0) {
	    if (hash == 6625582652240398140L) {
		opnum = 0;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // With a numbered operation, a mismatched interface hash means the two sides disagree
	    // about the interface.
	    if (hash != 8854822039373073494L) {
		throw new SkeletonMismatchException("interface hash mismatch");
	    }
	}
	com.ibm.able.platform.AblePlatformServiceEventListenerProxy server =
	    (com.ibm.able.platform.AblePlatformServiceEventListenerProxy) obj;
	switch (opnum) {
	case 0: // handleAblePlatformServiceEvent(AblePlatformServiceEvent)
	{
	    com.ibm.able.platform.AblePlatformServiceEvent 
		event = null;
	    try {
		ObjectInput in = call.getInputStream();
		event = 
		    (com.ibm.able.platform.AblePlatformServiceEvent) 
		    in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException(
			      "error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException(
			      "error unmarshalling arguments", e);
	    } finally {
		// Releasing in finally frees the stream even when unmarshalling fails.
		call.releaseInputStream();
	    }
	    // Any exception thrown by the handler propagates out of dispatch.
	    server.handleAblePlatformServiceEvent(event);
	    try {
		// The method returns void, so passing true signals a normal return and nothing is written.
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;     
	}
	
	
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations() {
	// A copy keeps callers from altering the shared static array.
	return (Operation[]) operations.clone();
    }
    
}
