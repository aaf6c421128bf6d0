/*
 * RMI skeleton that unmarshals incoming remote calls and dispatches them to an AhaLogsProxy, which
 * exposes a single remote operation, handleAblePlatformServiceEvent.
 */
package com.ibm.able.jas.console;

public final class AhaLogsProxy_Skel implements java.rmi.server.Skeleton
{
    private static final java.rmi.server.Operation[] operations = { 
	new java.rmi.server.Operation("void handleAblePlatformServiceEvent(com.ibm.able.platform.AblePlatformServiceEvent)")
    };
    
    private static final long interfaceHash = 8854822039373073494L;
    
    public java.rmi.server.Operation[] getOperations() {
        return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.lang.Exception
    {
        // A negative opnum means the caller names the method by its hash: the one known hash maps
        // to operation 0, and any other hash is rejected. A non-negative opnum must instead come
        // with the matching interface hash.
        if (opnum < 0) {
	    if (hash == 6625582652240398140L)
                opnum = 0;
            else
                throw new java.rmi.UnmarshalException("invalid method hash");
	}
	else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
        com.ibm.able.jas.console.AhaLogsProxy server = (com.ibm.able.jas.console.AhaLogsProxy) obj;
	switch (opnum) {
	case 0: // void handleAblePlatformServiceEvent(AblePlatformServiceEvent)
	    {
		com.ibm.able.platform.AblePlatformServiceEvent $param_AblePlatformServiceEvent_1;
		try {
		    java.io.ObjectInput in = theCall.getInputStream();
		    $param_AblePlatformServiceEvent_1 =
		        (com.ibm.able.platform.AblePlatformServiceEvent)in.readObject()
		;
		}
		catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		}
		catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    // Done in finally so the input stream is released even when reading the argument
		    // fails, before the server method runs.
		    theCall.releaseInputStream();
		}
		server.handleAblePlatformServiceEvent($param_AblePlatformServiceEvent_1);
		try {
		    // Signals a normal return; the method is void, so no value is written.
		    theCall.getResultStream(true);
		}
		catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
	    }
	    break;
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }     
}
