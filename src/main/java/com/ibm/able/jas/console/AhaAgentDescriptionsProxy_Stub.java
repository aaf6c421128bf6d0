/*
 * Client-side Java RMI stub that forwards platform service events to a remote listener. The static
 * initializer resolves the reflective Method for handleAblePlatformServiceEvent once, and each
 * call passes it with the event to the RemoteRef supplied at construction. The two static Class
 * fields cache the looked-up classes, so class$ loads each one by name only on first use.
 */
package com.ibm.able.jas.console;

import com.ibm.able.platform.AblePlatformServiceEventListener;

public final class AhaAgentDescriptionsProxy_Stub extends java.rmi.server.RemoteStub
    implements AblePlatformServiceEventListener, java.rmi.Remote
{
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_handleAblePlatformServiceEvent_0;
    
    static {
        try {
            // Both the interface class and the parameter class must resolve here. A missing method
            // becomes a NoSuchMethodError, so the stub class fails to load instead of failing at
            // the first call.
            $method_handleAblePlatformServiceEvent_0 = ((AhaAgentDescriptionsProxy_Stub.class$com$ibm$able$platform$AblePlatformServiceEventListener == null) ? (class$com$ibm$able$platform$AblePlatformServiceEventListener = class$("com.ibm.able.platform.AblePlatformServiceEventListener")) : AhaAgentDescriptionsProxy_Stub.class$com$ibm$able$platform$AblePlatformServiceEventListener).getMethod("handleAblePlatformServiceEvent", new java.lang.Class[] {((AhaAgentDescriptionsProxy_Stub.class$com$ibm$able$platform$AblePlatformServiceEvent == null) ? (class$com$ibm$able$platform$AblePlatformServiceEvent = class$("com.ibm.able.platform.AblePlatformServiceEvent")) : AhaAgentDescriptionsProxy_Stub.class$com$ibm$able$platform$AblePlatformServiceEvent)});
        } catch (java.lang.NoSuchMethodException e) {
            throw new java.lang.NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    // constructors
    public AhaAgentDescriptionsProxy_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of handleAblePlatformServiceEvent(AblePlatformServiceEvent)
    public void handleAblePlatformServiceEvent(com.ibm.able.platform.AblePlatformServiceEvent event) throws java.rmi.RemoteException
    {
        try {
            // The event is sent as the single argument, and the long value is the method hash that
            // RemoteRef.invoke expects.
            ref.invoke(this, $method_handleAblePlatformServiceEvent_0, new java.lang.Object[] {event}, 6625582652240398140L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Checked exceptions that the method does not declare are wrapped, so callers see only
            // RemoteException subclasses or unchecked throwables.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    static java.lang.Class class$(java.lang.String s) {
        try {
            return java.lang.Class.forName(s);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    static java.lang.Class class$com$ibm$able$platform$AblePlatformServiceEvent = null;
    static java.lang.Class class$com$ibm$able$platform$AblePlatformServiceEventListener = null;
}
