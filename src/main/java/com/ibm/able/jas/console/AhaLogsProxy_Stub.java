/*
 * Sends platform service events to a listener in another JVM through Java RMI. The method to call
 * is looked up reflectively once, when the class initializes, and is reused on every call along
 * with the RemoteRef given to the constructor. Class lookups go through class$, and the results
 * are kept in two static fields so each name is resolved at most once.
 */
package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformServiceEventListener;

public final class AhaLogsProxy_Stub extends java.rmi.server.RemoteStub
    implements AblePlatformServiceEventListener, java.rmi.Remote
{
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_handleAblePlatformServiceEvent_0;
    
    static {
        try {
            $method_handleAblePlatformServiceEvent_0 = ((AhaLogsProxy_Stub.class$com$ibm$able$platform$AblePlatformServiceEventListener == null) ? (class$com$ibm$able$platform$AblePlatformServiceEventListener = class$("com.ibm.able.platform.AblePlatformServiceEventListener")) : AhaLogsProxy_Stub.class$com$ibm$able$platform$AblePlatformServiceEventListener).getMethod("handleAblePlatformServiceEvent", new java.lang.Class[] {((AhaLogsProxy_Stub.class$com$ibm$able$platform$AblePlatformServiceEvent == null) ? (class$com$ibm$able$platform$AblePlatformServiceEvent = class$("com.ibm.able.platform.AblePlatformServiceEvent")) : AhaLogsProxy_Stub.class$com$ibm$able$platform$AblePlatformServiceEvent)});
        } catch (java.lang.NoSuchMethodException e) {
            throw new java.lang.NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    // constructors
    public AhaLogsProxy_Stub(java.rmi.server.RemoteRef ref) {
        // The RemoteRef held by the RemoteStub base is the only per-instance state, and it carries
        // every remote call this stub makes.
        super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of handleAblePlatformServiceEvent(AblePlatformServiceEvent)
    public void handleAblePlatformServiceEvent(com.ibm.able.platform.AblePlatformServiceEvent event) throws java.rmi.RemoteException
    {
        try {
            // Blocks until the remote listener returns or the call fails; RuntimeException and
            // RemoteException pass through unchanged.
            ref.invoke(this, $method_handleAblePlatformServiceEvent_0, new java.lang.Object[] {event}, 6625582652240398140L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    static java.lang.Class class$(java.lang.String s) {
        // A missing class becomes a NoClassDefFoundError carrying the lookup message, which stops
        // stub initialization.
        try {
            return java.lang.Class.forName(s);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    static java.lang.Class class$com$ibm$able$platform$AblePlatformServiceEvent = null;
    static java.lang.Class class$com$ibm$able$platform$AblePlatformServiceEventListener = null;
}
