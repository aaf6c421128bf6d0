/*
 * RMI skeleton that receives incoming calls for the descriptions proxy, checks that the caller's
 * method or interface hash is one it expects, reads the single platform-event argument and invokes
 * handleAblePlatformServiceEvent. It then writes an empty normal return.
 */
package com.ibm.able.jas.console;

public final class AhaAgentDescriptionsProxy_Skel implements java.rmi.server.Skeleton {

    /**
     * Only one remote operation exists, so operation number 0 is the only valid one.
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("void handleAblePlatformServiceEvent(com.ibm.able.platform.AblePlatformServiceEvent)")
    };

    private static final long interfaceHash = 8854822039373073494L;

    /**
     * A negative opnum means the caller identifies the method by hash; the one accepted hash maps
     * to operation 0. Otherwise the interface hash must match, or a SkeletonMismatchException is
     * thrown.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash) throws Exception {
        if (opnum < 0) {
            if (hash != 6625582652240398140L)
                throw new java.rmi.UnmarshalException("invalid method hash");
            opnum = 0;
        } else if (hash != interfaceHash)
            throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");

        com.ibm.able.jas.console.AhaAgentDescriptionsProxy server = (com.ibm.able.jas.console.AhaAgentDescriptionsProxy) obj;
        switch(opnum) {
            case 0: {
                com.ibm.able.platform.AblePlatformServiceEvent arg1;
                try {
                    // The input stream is released in finally, whether deserializing the event
                    // succeeds or fails.
                    java.io.ObjectInput in = call.getInputStream();
                    arg1 = (com.ibm.able.platform.AblePlatformServiceEvent) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.handleAblePlatformServiceEvent(arg1);
                try {
                    // Opening the result stream with true signals a normal return; since the
                    // method is void, nothing more is written.
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }
            default:
                throw new java.rmi.UnmarshalException("invalid method number");
        }
    }

    public java.rmi.server.Operation[] getOperations() {
        // A clone is returned so callers cannot change the shared static array.
        return (java.rmi.server.Operation[]) operations.clone();
    }

}
