/*
 * Forwards every call of the agent-logging and platform-service interfaces to a remote object
 * through the inherited RemoteRef, so the caller can use the remote object as a local one. A
 * static initializer checks once whether RemoteRef offers the reflective invoke(Remote, Method,
 * Object[], long). If it does, it caches one Method per operation, and each call passes that
 * Method, its arguments and a per-method hash to that single invoke. If not, each call opens a
 * RemoteCall by its index in the operations table, writes its arguments in declaration order,
 * invokes, reads any return value and releases the call with done. On both paths, runtime
 * exceptions, RemoteException and each method's listed checked exceptions pass through, and any
 * other checked exception is wrapped in UnexpectedException.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.service.naming.NamingException;

/**
 * Serves both remote interfaces from one proxy. The reflective lookups find the two listener
 * methods on RmiAblePlatformServiceEventGenerator, so that type must declare them with exactly the
 * parameter types used below.
 */
public final class RmiAgentLoggingSystem_Stub
    extends RemoteStub
    implements RmiAgentLoggingService, RmiAblePlatformService, Remote
{
    /**
     * The older protocol identifies an operation by its position in this table, so the order must
     * match the server's table entry for entry. For example, getState is index 7 and
     * updateAgentSituationReport is index 14. Inserting or reordering a signature shifts every
     * later index, and calls would then reach the wrong server method.
     */
    private static final Operation[] operations = {
	new Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
	new Operation("void answerAgentRequest(com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("java.util.Vector getAblePlatformServiceEventListeners()"),
	new Operation("java.util.Vector getAgentHistory(javax.agent.AgentName)"),
	new Operation("java.util.Vector getAgentProblems(javax.agent.AgentName)"),
	new Operation("java.util.Vector getAllLogs()"),
	new Operation("java.util.Vector getAllProblems()"),
	new Operation("int getState()"),
	new Operation("void logAgentSituationReport(com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
	new Operation("void removeAgentLogs(javax.agent.AgentName, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void removeAgentSituationReports(java.util.Vector, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("java.util.Vector search(com.ibm.able.platform.AbleAgentSituationReport)"),
	new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void updateAgentSituationReport(com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleAgentSituationReport, com.ibm.able.platform.AbleSecureKey)")
    };
    
    /**
     * The older protocol sends this interface hash with every newCall, and each call below passes
     * the same literal. The server rejects a call whose hash does not match its own copy of the
     * interface.
     */
    private static final long interfaceHash = -2284509123194687400L;
    
    /**
     * RemoteStub is serializable, so an instance of this proxy can itself be passed by value to
     * another JVM.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set only by the static initializer. It ends up true only when the reflective invoke exists
     * and all fifteen Method lookups succeed. Otherwise it is false and every call uses the
     * RemoteCall stream path.
     */
    private static boolean useNewInvoke;
    /**
     * These Method handles are filled only while useNewInvoke is being established and are read
     * only when it is true. Each one is resolved on the interface that declares the operation.
     */
    private static Method $method_addAblePlatformServiceEventListener_0;
    private static Method $method_answerAgentRequest_1;
    private static Method $method_getAblePlatformServiceEventListeners_2;
    private static Method $method_getAgentHistory_3;
    private static Method $method_getAgentProblems_4;
    private static Method $method_getAllLogs_5;
    private static Method $method_getAllProblems_6;
    private static Method $method_getState_7;
    private static Method $method_logAgentSituationReport_8;
    private static Method $method_removeAblePlatformServiceEventListener_9;
    private static Method $method_removeAgentLogs_10;
    private static Method $method_removeAgentSituationReports_11;
    private static Method $method_search_12;
    private static Method $method_terminateService_13;
    private static Method $method_updateAgentSituationReport_14;
    
    /**
     * These Class objects are loaded on first use through $class and then reused. Each ternary in
     * the initializer loads a class only if its field is still null, so a class shared by several
     * lookups, such as AbleSecureKey, is resolved once.
     */
    static Class $class$java$rmi$server$RemoteRef;
    static Class $class$java$rmi$Remote;
    static Class $class$java$lang$reflect$Method;
    static Class $class$$Ljava$lang$Object$;
    static Class $class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator;
    static Class $class$com$ibm$able$platform$AblePlatformServiceEventListener;
    static Class $class$com$ibm$able$platform$RmiAgentLoggingService;
    static Class $class$com$ibm$able$platform$AbleAgentSituationReport;
    static Class $class$com$ibm$able$platform$AbleSecureKey;
    static Class $class$javax$agent$AgentName;
    static Class $class$com$ibm$able$platform$RmiAblePlatformService;
    static Class $class$java$util$Vector;
    
    static {
	// The first getMethod probes RemoteRef for the four-argument invoke. If it is absent,
	// NoSuchMethodException skips every Method lookup below and jumps straight to the fallback in
	// the catch.
	try {
	    // Probe for the newer RemoteRef.invoke(Remote, Method, Object[], long) protocol
	    ($class$java$rmi$server$RemoteRef != null
	     ? $class$java$rmi$server$RemoteRef
	     : ($class$java$rmi$server$RemoteRef
		    = $class("java.rmi.server.RemoteRef")))
		.getMethod("invoke",
			   new Class[]
			   { ($class$java$rmi$Remote != null
			      ? $class$java$rmi$Remote
			      : ($class$java$rmi$Remote
				     = $class("java.rmi.Remote"))),
			     ($class$java$lang$reflect$Method != null
			      ? $class$java$lang$reflect$Method
			      : ($class$java$lang$reflect$Method
				     = $class("java.lang.reflect.Method"))),
			     ($class$$Ljava$lang$Object$ != null
			      ? $class$$Ljava$lang$Object$
			      : ($class$$Ljava$lang$Object$
				     = $class("[Ljava.lang.Object;"))),
			     Long.TYPE });
	    // This flag is set before the per-operation lookups. If any later getMethod fails, the
	    // catch resets it, so the reflective path is never used with an incomplete set of Method
	    // handles.
	    useNewInvoke = true;
	    // The listener methods are looked up on the event-generator interface rather than the
	    // logging interface. Their parameter list must be exactly one
	    // AblePlatformServiceEventListener, or getMethod throws and the stub falls back to the
	    // stream protocol.
	    $method_addAblePlatformServiceEventListener_0
		= ($class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
		   != null
		   ? $class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
		   : ($class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
			  = $class("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")))
		      .getMethod("addAblePlatformServiceEventListener",
				 new Class[]
				 { ($class$com$ibm$able$platform$AblePlatformServiceEventListener
				    != null
				    ? $class$com$ibm$able$platform$AblePlatformServiceEventListener
				    : ($class$com$ibm$able$platform$AblePlatformServiceEventListener
					   = $class("com.ibm.able.platform.AblePlatformServiceEventListener"))) });
	    // getMethod needs the exact parameter types in order. Here that is a situation report
	    // followed by a key, the same order the old path writes them to the stream.
	    $method_answerAgentRequest_1
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("answerAgentRequest",
				 new Class[]
				 { ($class$com$ibm$able$platform$AbleAgentSituationReport
				    != null
				    ? $class$com$ibm$able$platform$AbleAgentSituationReport
				    : ($class$com$ibm$able$platform$AbleAgentSituationReport
					   = $class("com.ibm.able.platform.AbleAgentSituationReport"))),
				   ($class$com$ibm$able$platform$AbleSecureKey
				    != null
				    ? $class$com$ibm$able$platform$AbleSecureKey
				    : ($class$com$ibm$able$platform$AbleSecureKey
					   = $class("com.ibm.able.platform.AbleSecureKey"))) });
	    // A Class[0] argument selects the no-argument overload.
	    $method_getAblePlatformServiceEventListeners_2
		= ($class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
		   != null
		   ? $class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
		   : ($class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
			  = $class("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")))
		      .getMethod("getAblePlatformServiceEventListeners",
				 new Class[0]);
	    // getAgentHistory and getAgentProblems each take a single AgentName. The AgentName class
	    // loaded here is reused for both lookups and for removeAgentLogs.
	    $method_getAgentHistory_3
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("getAgentHistory",
				 new Class[]
				 { ($class$javax$agent$AgentName != null
				    ? $class$javax$agent$AgentName
				    : ($class$javax$agent$AgentName
					   = $class("javax.agent.AgentName"))) });
	    $method_getAgentProblems_4
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("getAgentProblems",
				 new Class[]
				 { ($class$javax$agent$AgentName != null
				    ? $class$javax$agent$AgentName
				    : ($class$javax$agent$AgentName
					   = $class("javax.agent.AgentName"))) });
	    $method_getAllLogs_5
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("getAllLogs", new Class[0]);
	    $method_getAllProblems_6
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("getAllProblems", new Class[0]);
	    // getState and terminateService are resolved on RmiAblePlatformService, not on the logging
	    // interface.
	    $method_getState_7
		= ($class$com$ibm$able$platform$RmiAblePlatformService != null
		   ? $class$com$ibm$able$platform$RmiAblePlatformService
		   : ($class$com$ibm$able$platform$RmiAblePlatformService
			  = $class("com.ibm.able.platform.RmiAblePlatformService")))
		      .getMethod("getState", new Class[0]);
	    $method_logAgentSituationReport_8
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("logAgentSituationReport",
				 new Class[]
				 { ($class$com$ibm$able$platform$AbleAgentSituationReport
				    != null
				    ? $class$com$ibm$able$platform$AbleAgentSituationReport
				    : ($class$com$ibm$able$platform$AbleAgentSituationReport
					   = $class("com.ibm.able.platform.AbleAgentSituationReport"))),
				   ($class$com$ibm$able$platform$AbleSecureKey
				    != null
				    ? $class$com$ibm$able$platform$AbleSecureKey
				    : ($class$com$ibm$able$platform$AbleSecureKey
					   = $class("com.ibm.able.platform.AbleSecureKey"))) });
	    $method_removeAblePlatformServiceEventListener_9
		= ($class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
		   != null
		   ? $class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
		   : ($class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator
			  = $class("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")))
		      .getMethod("removeAblePlatformServiceEventListener",
				 new Class[]
				 { ($class$com$ibm$able$platform$AblePlatformServiceEventListener
				    != null
				    ? $class$com$ibm$able$platform$AblePlatformServiceEventListener
				    : ($class$com$ibm$able$platform$AblePlatformServiceEventListener
					   = $class("com.ibm.able.platform.AblePlatformServiceEventListener"))) });
	    $method_removeAgentLogs_10
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("removeAgentLogs",
				 new Class[]
				 { ($class$javax$agent$AgentName != null
				    ? $class$javax$agent$AgentName
				    : ($class$javax$agent$AgentName
					   = $class("javax.agent.AgentName"))),
				   ($class$com$ibm$able$platform$AbleSecureKey
				    != null
				    ? $class$com$ibm$able$platform$AbleSecureKey
				    : ($class$com$ibm$able$platform$AbleSecureKey
					   = $class("com.ibm.able.platform.AbleSecureKey"))) });
	    // The first parameter is the raw Vector type, so the lookup matches a method declared with
	    // Vector regardless of what the elements are.
	    $method_removeAgentSituationReports_11
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("removeAgentSituationReports",
				 new Class[]
				 { ($class$java$util$Vector != null
				    ? $class$java$util$Vector
				    : ($class$java$util$Vector
					   = $class("java.util.Vector"))),
				   ($class$com$ibm$able$platform$AbleSecureKey
				    != null
				    ? $class$com$ibm$able$platform$AbleSecureKey
				    : ($class$com$ibm$able$platform$AbleSecureKey
					   = $class("com.ibm.able.platform.AbleSecureKey"))) });
	    $method_search_12
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("search",
				 new Class[]
				 { ($class$com$ibm$able$platform$AbleAgentSituationReport
				    != null
				    ? $class$com$ibm$able$platform$AbleAgentSituationReport
				    : ($class$com$ibm$able$platform$AbleAgentSituationReport
					   = $class("com.ibm.able.platform.AbleAgentSituationReport"))) });
	    $method_terminateService_13
		= ($class$com$ibm$able$platform$RmiAblePlatformService != null
		   ? $class$com$ibm$able$platform$RmiAblePlatformService
		   : ($class$com$ibm$able$platform$RmiAblePlatformService
			  = $class("com.ibm.able.platform.RmiAblePlatformService")))
		      .getMethod("terminateService",
				 new Class[]
				 { ($class$com$ibm$able$platform$AbleSecureKey
				    != null
				    ? $class$com$ibm$able$platform$AbleSecureKey
				    : ($class$com$ibm$able$platform$AbleSecureKey
					   = $class("com.ibm.able.platform.AbleSecureKey"))) });
	    // The report type appears twice, for the old report and then the new one, followed by the
	    // key. All three must match the declared signature.
	    $method_updateAgentSituationReport_14
		= ($class$com$ibm$able$platform$RmiAgentLoggingService != null
		   ? $class$com$ibm$able$platform$RmiAgentLoggingService
		   : ($class$com$ibm$able$platform$RmiAgentLoggingService
			  = $class("com.ibm.able.platform.RmiAgentLoggingService")))
		      .getMethod("updateAgentSituationReport",
				 new Class[]
				 { ($class$com$ibm$able$platform$AbleAgentSituationReport
				    != null
				    ? $class$com$ibm$able$platform$AbleAgentSituationReport
				    : ($class$com$ibm$able$platform$AbleAgentSituationReport
					   = $class("com.ibm.able.platform.AbleAgentSituationReport"))),
				   ($class$com$ibm$able$platform$AbleAgentSituationReport
				    != null
				    ? $class$com$ibm$able$platform$AbleAgentSituationReport
				    : ($class$com$ibm$able$platform$AbleAgentSituationReport
					   = $class("com.ibm.able.platform.AbleAgentSituationReport"))),
				   ($class$com$ibm$able$platform$AbleSecureKey
				    != null
				    ? $class$com$ibm$able$platform$AbleSecureKey
				    : ($class$com$ibm$able$platform$AbleSecureKey
					   = $class("com.ibm.able.platform.AbleSecureKey"))) });
	} catch (NoSuchMethodException e) {
	    // A missing method leaves the stub on the index-based RemoteCall path, which needs only
	    // the operations table and the interface hash.
	    useNewInvoke = false;
	}
    }
    
    /**
     * This constructor leaves the inherited ref unset. Java serialization restores ref when a
     * serialized stub is read back, and no remote method can be called before that.
     */
    public RmiAgentLoggingSystem_Stub() {
	/* empty */
    }
    
    /**
     * The given reference carries every call this proxy makes, on both protocols.
     */
    public RmiAgentLoggingSystem_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * On the reflective path the listener is the only element of the argument array. On the stream
     * path it is written as the single object of operation 0.
     */
    public void addAblePlatformServiceEventListener
	(AblePlatformServiceEventListener listener)
	throws RemoteException {
	try {
	    // The long after the arguments is the per-method hash RMI uses to pick the server method.
	    // It must agree with the server's copy of this signature.
	    if (useNewInvoke)
		ref.invoke(this, $method_addAblePlatformServiceEventListener_0,
			   new Object[] { listener },
			   -8973002917696915202L);
	    else {
		// Operation 0 in the operations table is addAblePlatformServiceEventListener.
		RemoteCall call = ref.newCall(this, operations, 0,
					      -2284509123194687400L);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(listener);
		} catch (IOException ioe) {
		    // A write failure, for example a listener that cannot be serialized, is reported as
		    // MarshalException, which is a RemoteException and so passes through the outer catch
		    // unchanged.
		    throw new MarshalException("error marshalling arguments",
					       ioe);
		}
		// The request is sent and the reply is awaited here. A remote exception thrown by the
		// server is rethrown from this line.
		ref.invoke(call);
		// Releases the call's connection. It is reached only when invoke returns normally.
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    // Any checked exception the interface does not declare for this method is wrapped here
	    // rather than escaping undeclared.
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends a situation report together with its key and returns nothing. The report goes first
     * and the key second on both protocols.
     */
    public void answerAgentRequest
	(AbleAgentSituationReport situationReport, AbleSecureKey key)
	throws AbleException, AgentLoggingException, RemoteException {
	try {
	    if (useNewInvoke)
		ref.invoke(this, $method_answerAgentRequest_1,
			   new Object[] { situationReport, key },
			   -481161067835960529L);
	    else {
		// Index 1 selects answerAgentRequest.
		RemoteCall call = ref.newCall(this, operations, 1,
					      -2284509123194687400L);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(situationReport);
		    out.writeObject(key);
		} catch (IOException ioe) {
		    throw new MarshalException("error marshalling arguments",
					       ioe);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (AgentLoggingException agentloggingexception) {
	    throw agentloggingexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Used only by the static initializer to load classes by name. A missing class becomes
     * NoClassDefFoundError, an Error that the NoSuchMethodException catch does not intercept, so
     * class initialisation fails.
     */
    static Class $class(String string) {
	try {
	    return Class.forName(string);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /**
     * Fetches the listeners registered on the remote side. On the reflective path a null argument
     * array stands for no arguments.
     */
    public Vector getAblePlatformServiceEventListeners()
	throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object object
		    = (ref.invoke
		       (this, $method_getAblePlatformServiceEventListeners_2,
			null, 6576270446828920590L));
		// A reply that is not a Vector raises ClassCastException, which passes through as a
		// RuntimeException.
		return (Vector) object;
	    }
	    // Operation 2 has no arguments, so nothing is written before invoke.
	    RemoteCall call = ref.newCall(this, operations, 2,
					  -2284509123194687400L);
	    ref.invoke(call);
	    try {
		// The reply can be read only after invoke, which has already consumed the response header.
		ObjectInput in = call.getInputStream();
		Object object = in.readObject();
		return (Vector) object;
	    } catch (IOException ioe) {
		throw new UnmarshalException("error unmarshalling return",
					     ioe);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		// Here done sits in finally, so the call is released whether the read succeeds, fails or
		// returns.
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the agent name and returns the Vector the server produces for it.
     */
    public Vector getAgentHistory(AgentName name) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object object
		    = (ref.invoke
		       (this, $method_getAgentHistory_3, new Object[] { name },
			-4383463386675624795L));
		return (Vector) object;
	    }
	    // Index 3 selects getAgentHistory. The name is the only object written.
	    RemoteCall call = ref.newCall(this, operations, 3,
					  -2284509123194687400L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(name);
	    } catch (IOException ioe) {
		throw new MarshalException("error marshalling arguments", ioe);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object object = in.readObject();
		return (Vector) object;
	    } catch (IOException ioe) {
		throw new UnmarshalException("error unmarshalling return",
					     ioe);
	    } catch (ClassNotFoundException e) {
		// ClassNotFoundException means the local JVM cannot load the class of the returned object.
		// It is reported as a remote unmarshalling failure.
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Has the same shape as getAgentHistory but uses operation index 4 and a different method
     * hash, so swapping either would call the other method.
     */
    public Vector getAgentProblems(AgentName name) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object object
		    = (ref.invoke
		       (this, $method_getAgentProblems_4, new Object[] { name },
			-6105397853744288433L));
		return (Vector) object;
	    }
	    RemoteCall call = ref.newCall(this, operations, 4,
					  -2284509123194687400L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(name);
	    } catch (IOException ioe) {
		throw new MarshalException("error marshalling arguments", ioe);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object object = in.readObject();
		return (Vector) object;
	    } catch (IOException ioe) {
		throw new UnmarshalException("error unmarshalling return",
					     ioe);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Takes no arguments, so the old path goes straight from newCall to invoke, then reads one
     * object as the result.
     */
    public Vector getAllLogs() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object object = (ref.invoke(this, $method_getAllLogs_5, null,
					    -134012753558479761L));
		return (Vector) object;
	    }
	    // Index 5 selects getAllLogs.
	    RemoteCall call = ref.newCall(this, operations, 5,
					  -2284509123194687400L);
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object object = in.readObject();
		return (Vector) object;
	    } catch (IOException ioe) {
		throw new UnmarshalException("error unmarshalling return",
					     ioe);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Same flow as getAllLogs, using operation 6.
     */
    public Vector getAllProblems() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object object = (ref.invoke(this, $method_getAllProblems_6,
					    null, -2468953920680961235L));
		return (Vector) object;
	    }
	    RemoteCall call = ref.newCall(this, operations, 6,
					  -2284509123194687400L);
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object object = in.readObject();
		return (Vector) object;
	    } catch (IOException ioe) {
		throw new UnmarshalException("error unmarshalling return",
					     ioe);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The reflective path returns the int boxed as an Integer, which is unboxed here. The stream
     * path reads the primitive directly.
     */
    public int getState() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object object = (ref.invoke(this, $method_getState_7, null,
					    905183520575560769L));
		return ((Integer) object).intValue();
	    }
	    RemoteCall call = ref.newCall(this, operations, 7,
					  -2284509123194687400L);
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// A primitive result is written as a raw int rather than an object, so it is read with
		// readInt. There is no ClassNotFoundException catch because no class is loaded.
		return in.readInt();
	    } catch (IOException ioe) {
		throw new UnmarshalException("error unmarshalling return",
					     ioe);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends a report and a key, in that order, as operation 8. Its declared AgentLoggingException
     * is passed through unwrapped.
     */
    public void logAgentSituationReport
	(AbleAgentSituationReport situationReport, AbleSecureKey key)
	throws AgentLoggingException, RemoteException {
	try {
	    if (useNewInvoke)
		ref.invoke(this, $method_logAgentSituationReport_8,
			   new Object[] { situationReport, key },
			   2394831455970996825L);
	    else {
		RemoteCall call = ref.newCall(this, operations, 8,
					      -2284509123194687400L);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(situationReport);
		    out.writeObject(key);
		} catch (IOException ioe) {
		    throw new MarshalException("error marshalling arguments",
					       ioe);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (AgentLoggingException agentloggingexception) {
	    throw agentloggingexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Mirrors addAblePlatformServiceEventListener with operation 9 and its own method hash. The
     * listener is serialized, so the server receives it as a serialized argument.
     */
    public void removeAblePlatformServiceEventListener
	(AblePlatformServiceEventListener listener)
	throws RemoteException {
	try {
	    if (useNewInvoke)
		ref.invoke(this,
			   $method_removeAblePlatformServiceEventListener_9,
			   new Object[] { listener },
			   -3372861154676240513L);
	    else {
		RemoteCall call = ref.newCall(this, operations, 9,
					      -2284509123194687400L);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(listener);
		} catch (IOException ioe) {
		    throw new MarshalException("error marshalling arguments",
					       ioe);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the agent name and then the key as operation 10.
     */
    public void removeAgentLogs(AgentName name, AbleSecureKey key)
	throws AgentLoggingException, RemoteException {
	try {
	    if (useNewInvoke)
		ref.invoke(this, $method_removeAgentLogs_10,
			   new Object[] { name, key }, -8083827161207849069L);
	    else {
		RemoteCall call = ref.newCall(this, operations, 10,
					      -2284509123194687400L);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(name);
		    out.writeObject(key);
		} catch (IOException ioe) {
		    throw new MarshalException("error marshalling arguments",
					       ioe);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (AgentLoggingException agentloggingexception) {
	    throw agentloggingexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The whole Vector is serialized with its elements. A single element that cannot be serialized
     * makes writeObject throw an IOException, which becomes MarshalException and stops the call
     * before anything is sent.
     */
    public void removeAgentSituationReports
	(Vector situationReports, AbleSecureKey key)
	throws AgentLoggingException, RemoteException {
	try {
	    if (useNewInvoke)
		ref.invoke(this, $method_removeAgentSituationReports_11,
			   new Object[] { situationReports, key },
			   -1232530368763153147L);
	    else {
		// Index 11 selects removeAgentSituationReports.
		RemoteCall call = ref.newCall(this, operations, 11,
					      -2284509123194687400L);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(situationReports);
		    out.writeObject(key);
		} catch (IOException ioe) {
		    throw new MarshalException("error marshalling arguments",
					       ioe);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (AgentLoggingException agentloggingexception) {
	    throw agentloggingexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The single report is sent and a Vector is returned. Unlike the other getters, this method
     * also lets the server's AgentLoggingException through unwrapped.
     */
    public Vector search(AbleAgentSituationReport situationReport)
	throws AgentLoggingException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object object
		    = (ref.invoke(this, $method_search_12,
				   new Object[] { situationReport },
				   -1224882094153691717L));
		return (Vector) object;
	    }
	    // Operation 12 writes one argument and reads one result. done runs in finally, as in the
	    // other methods that return a value.
	    RemoteCall call = ref.newCall(this, operations, 12,
					  -2284509123194687400L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(situationReport);
	    } catch (IOException ioe) {
		throw new MarshalException("error marshalling arguments", ioe);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object object = in.readObject();
		return (Vector) object;
	    } catch (IOException ioe) {
		throw new UnmarshalException("error unmarshalling return",
					     ioe);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (AgentLoggingException agentloggingexception) {
	    throw agentloggingexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends only the key, as operation 13. NamingException is the declared checked exception here,
     * so it is rethrown instead of being wrapped.
     */
    public void terminateService(AbleSecureKey key)
	throws RemoteException, NamingException {
	try {
	    if (useNewInvoke)
		ref.invoke(this, $method_terminateService_13,
			   new Object[] { key }, 3903294802720558795L);
	    else {
		RemoteCall call = ref.newCall(this, operations, 13,
					      -2284509123194687400L);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(key);
		} catch (IOException ioe) {
		    throw new MarshalException("error marshalling arguments",
					       ioe);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (NamingException namingexception) {
	    throw namingexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Sends the old report, the new report and the key, and the server reads them back in that
     * same order. Writing them in a different order would swap the old and new reports on the
     * server.
     */
    public void updateAgentSituationReport
	(AbleAgentSituationReport oldReport, AbleAgentSituationReport newReport,
	 AbleSecureKey key)
	throws AgentLoggingException, RemoteException {
	try {
	    if (useNewInvoke)
		ref.invoke(this, $method_updateAgentSituationReport_14,
			   new Object[] { oldReport, newReport, key },
			   8898000194427286038L);
	    else {
		// Index 14 is the last entry in the operations table.
		RemoteCall call = ref.newCall(this, operations, 14,
					      -2284509123194687400L);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(oldReport);
		    out.writeObject(newReport);
		    out.writeObject(key);
		} catch (IOException ioe) {
		    throw new MarshalException("error marshalling arguments",
					       ioe);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (AgentLoggingException agentloggingexception) {
	    throw agentloggingexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
}
