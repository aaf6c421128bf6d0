/*
 * Client-side proxy that turns each agent lifecycle and platform-service call into a Java RMI
 * request on the RemoteRef held in the inherited ref field. Class initialization picks one of two
 * invocation forms for every instance through the static useNewInvoke flag. With the newer form,
 * each method passes a reflective Method, an argument array and its own long hash to ref.invoke.
 * With the fallback form, it opens a call with newCall, using an operations-table index and
 * interfaceHash, writes the arguments, invokes, reads any result and calls done.
 */
package com.ibm.able.platform;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import javax.agent.service.naming.NamingException;

/**
 * Remote stub that controls lifecycle.
 */
public final class RmiAgentLifeCycleSystem_Stub
    extends RemoteStub
    implements RmiAgentLifeCycleService, RmiAblePlatformService, Remote {
    /**
     * Operation table read only by the fallback path. The index passed to ref.newCall picks an
     * entry here, so entry 0 must stay the listener add, entry 7 getState and entry 21
     * terminateService. Inserting or reordering an entry without renumbering every newCall would
     * send the wrong operation. There are 22 entries, indexes 0 to 21, and each matches the
     * numeric suffix of the Method field for the same call. Array returns are written with a
     * trailing [] after the parameter list, as in entry 6.
     */
    private static final Operation[] operations = {
	new Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
	new Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstance(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("java.util.Vector getAblePlatformServiceEventListeners()"),
	new Operation("java.util.Vector getCreatedAgents(com.ibm.able.platform.AbleSecureKey)"),
	new Operation("com.ibm.able.platform.AbleAgentClassDescription getPermittedAgents()[]"),
	new Operation("int getState()"),
	new Operation("void initializeAgent(com.ibm.able.platform.AblePlatformAgent, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void initializeAgent(com.ibm.able.platform.AblePlatformAgent, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void quiesceAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void quitAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void quitAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void reinitializeAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
	new Operation("void resetAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void resetAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void resumeAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void resumeAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void suspendAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void suspendAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
	new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)")
    };
    
    /**
     * Interface hash given to every ref.newCall on the fallback path; the newer ref.invoke form
     * never reads it.
     */
    private static final long interfaceHash = 227767756554176493L;
    
    /**
     * Serialization version of the stub class, which is itself serialized whenever it is passed or
     * returned remotely; a stream carrying a different value will not deserialize into this class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only by the static initializer and read at the top of every remote method. It ends
     * true only if the four-argument invoke exists and every later getMethod lookup also succeeds.
     * A NoSuchMethodException from any of those lookups lands in the catch, which sets it back to
     * false.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles passed to ref.invoke on the newer path, one per remote method, with the
     * suffix matching the operation index. They are assigned only after the invoke probe succeeds,
     * so they may be null or only partly set when the fallback path is chosen, and that path never
     * reads them.
     */
    private static java.lang.reflect.Method $method_addAblePlatformServiceEventListener_0;
    private static java.lang.reflect.Method $method_createAgentInstance_1;
    private static java.lang.reflect.Method $method_createAgentInstanceAndInitialize_2;
    private static java.lang.reflect.Method $method_createAgentInstanceAndInitialize_3;
    private static java.lang.reflect.Method $method_getAblePlatformServiceEventListeners_4;
    private static java.lang.reflect.Method $method_getCreatedAgents_5;
    private static java.lang.reflect.Method $method_getPermittedAgents_6;
    private static java.lang.reflect.Method $method_getState_7;
    private static java.lang.reflect.Method $method_initializeAgent_8;
    private static java.lang.reflect.Method $method_initializeAgent_9;
    private static java.lang.reflect.Method $method_quiesceAgentPool_10;
    private static java.lang.reflect.Method $method_quitAgent_11;
    private static java.lang.reflect.Method $method_quitAgents_12;
    private static java.lang.reflect.Method $method_reinitializeAgent_13;
    private static java.lang.reflect.Method $method_removeAblePlatformServiceEventListener_14;
    private static java.lang.reflect.Method $method_resetAgent_15;
    private static java.lang.reflect.Method $method_resetAgents_16;
    private static java.lang.reflect.Method $method_resumeAgent_17;
    private static java.lang.reflect.Method $method_resumeAgents_18;
    private static java.lang.reflect.Method $method_suspendAgent_19;
    private static java.lang.reflect.Method $method_suspendAgents_20;
    private static java.lang.reflect.Method $method_terminateService_21;
    /**
     * Lazily filled Class caches. Each expression in the static initializer uses the cached Class
     * when it is non-null, and otherwise loads it through loadClass and stores it in the same
     * expression. A type named many times, such as AbleSecureKey, is therefore resolved by name
     * only once. The fields whose names end in Array hold array classes, loaded from JVM
     * descriptor names such as the one for Object[].
     */
    static Class class$java$rmi$server$RemoteRef;
    static Class class$java$rmi$Remote;
    static Class class$java$lang$reflect$Method;
    static Class class$java$lang$ObjectArray;
    static Class class$java$lang$Object;
    static Class class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator;
    static Class class$com$ibm$able$platform$AblePlatformServiceEventListener;
    static Class class$com$ibm$able$platform$RmiAgentLifeCycleService;
    static Class class$com$ibm$able$platform$AbleAgentClassDescription;
    static Class class$java$lang$String;
    static Class class$com$ibm$able$platform$AbleSecureKey;
    static Class class$com$ibm$able$platform$RmiAblePlatformService;
    static Class class$com$ibm$able$platform$AblePlatformAgent;
    static Class class$javax$agent$service$directory$AgentDescription;
    static Class class$javax$agent$service$directory$AgentDescriptionArray;
    
    
    static {
	// Any NoSuchMethodException from this block, from the invoke probe or from any per-method
	// lookup, jumps to the catch and leaves the stub on the fallback path. A NoClassDefFoundError
	// from loadClass is an Error, not caught here, so it makes class initialization itself fail.
	try {
	    // the newer RemoteRef.invoke(Remote, Method, Object[], long) decides which invocation form is used
	    Class cl = (class$java$rmi$server$RemoteRef != null) ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = loadClass("java.rmi.server.RemoteRef"));
	    // Parameter types of the probed overload: Remote, Method, Object[] and primitive long. The
	    // last is given as Long.TYPE because the wrapper class Long would not match a long
	    // parameter.
	    Class[] types =  {(class$java$rmi$Remote != null) ? class$java$rmi$Remote : (class$java$rmi$Remote = loadClass("java.rmi.Remote")),
			      (class$java$lang$reflect$Method != null) ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = loadClass("java.lang.reflect.Method")),
			      (class$java$lang$ObjectArray != null) ? class$java$lang$ObjectArray : (class$java$lang$ObjectArray = loadClass("[Ljava.lang.Object;")),
			      Long.TYPE};
	    // The Method this returns is discarded; only whether it throws matters. A throw skips
	    // every assignment below, including the useNewInvoke = true on the next line.
	    cl.getMethod("invoke", types);
	    // Set before the per-method lookups, so any lookup failure below must reach the catch to
	    // clear it again.
	    useNewInvoke = true;
            // The listener add, get and remove methods are looked up on
            // RmiAblePlatformServiceEventGenerator rather than on the lifecycle interface.
            // getMethod finds only public members of the type it is called on, so using a type
            // that lacks one would throw NoSuchMethodException and force the fallback.
            cl = (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator != null) ? class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator : (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator = loadClass("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator"));
	    types = new Class[] { (class$com$ibm$able$platform$AblePlatformServiceEventListener != null) ? class$com$ibm$able$platform$AblePlatformServiceEventListener : (class$com$ibm$able$platform$AblePlatformServiceEventListener = loadClass("com.ibm.able.platform.AblePlatformServiceEventListener"))};
	    // Single parameter type, the listener interface, so this resolves the one-argument add
	    // method stored at index 0.
	    $method_addAblePlatformServiceEventListener_0 = cl.getMethod("addAblePlatformServiceEventListener", types);

	    // lifecycle
	    $method_createAgentInstance_1 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("createAgentInstance", new Class[] {(class$com$ibm$able$platform$AbleAgentClassDescription != null) ? class$com$ibm$able$platform$AbleAgentClassDescription : (class$com$ibm$able$platform$AbleAgentClassDescription = loadClass("com.ibm.able.platform.AbleAgentClassDescription")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")),  (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    // The two createAgentInstanceAndInitialize overloads differ only in their parameter
	    // arrays. This one has three parameters and goes with index 2; the next adds
	    // java.lang.Object before the key and goes with index 3.
	    $method_createAgentInstanceAndInitialize_2 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("createAgentInstanceAndInitialize", new Class[] {(class$com$ibm$able$platform$AbleAgentClassDescription != null) ? class$com$ibm$able$platform$AbleAgentClassDescription : (class$com$ibm$able$platform$AbleAgentClassDescription = loadClass("com.ibm.able.platform.AbleAgentClassDescription")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")),  (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    // Parameter order here is description, String, Object, key. It must match the declared
	    // overload exactly, or getMethod fails and the whole stub falls back.
	    $method_createAgentInstanceAndInitialize_3 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("createAgentInstanceAndInitialize", new Class[] {(class$com$ibm$able$platform$AbleAgentClassDescription != null) ? class$com$ibm$able$platform$AbleAgentClassDescription : (class$com$ibm$able$platform$AbleAgentClassDescription = loadClass("com.ibm.able.platform.AbleAgentClassDescription")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")),  (class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = loadClass("java.lang.Object")),(class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});

	    // An empty Class array selects the no-argument method. getPermittedAgents and getState
	    // below are resolved the same way.
	    $method_getAblePlatformServiceEventListeners_4 = ((class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator != null) ? class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator : (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator = loadClass("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator"))).getMethod("getAblePlatformServiceEventListeners", new Class[] {  });
	    
	    // getCreatedAgents takes only the secure key, so its parameter array has one element.
	    $method_getCreatedAgents_5 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("getCreatedAgents", new Class[] { (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey")) });
	    // Resolved on the lifecycle interface with no parameters. Its array return type does not
	    // take part in the lookup, which matches by name and parameter types only.
	    $method_getPermittedAgents_6 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("getPermittedAgents", new Class[] {});
	    // getState and terminateService are looked up on RmiAblePlatformService, the other service
	    // interface this stub implements.
	    $method_getState_7 = ((class$com$ibm$able$platform$RmiAblePlatformService != null) ? class$com$ibm$able$platform$RmiAblePlatformService : (class$com$ibm$able$platform$RmiAblePlatformService = loadClass("com.ibm.able.platform.RmiAblePlatformService"))).getMethod("getState", new Class[] {});
	    
	    // First initializeAgent overload, for index 8: agent and key. The lookup for index 9 on
	    // the next line adds an Object between them.
	    $method_initializeAgent_8 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("initializeAgent", new Class[] {(class$com$ibm$able$platform$AblePlatformAgent != null) ? class$com$ibm$able$platform$AblePlatformAgent : (class$com$ibm$able$platform$AblePlatformAgent = loadClass("com.ibm.able.platform.AblePlatformAgent")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});			
	    $method_initializeAgent_9 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("initializeAgent", new Class[] {(class$com$ibm$able$platform$AblePlatformAgent != null) ? class$com$ibm$able$platform$AblePlatformAgent : (class$com$ibm$able$platform$AblePlatformAgent = loadClass("com.ibm.able.platform.AblePlatformAgent")), (class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = loadClass("java.lang.Object")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    // quiesceAgentPool takes a String and the key.
	    $method_quiesceAgentPool_10 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("quiesceAgentPool", new Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    // Single-agent operations such as quitAgent take an AgentDescription. Their array
	    // counterparts below use the cached AgentDescription[] class, so each pair resolves to two
	    // different Methods.
	    $method_quitAgent_11 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("quitAgent", new Class[] {(class$javax$agent$service$directory$AgentDescription != null) ? class$javax$agent$service$directory$AgentDescription : (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    // The array class is loaded by its descriptor name. A plain AgentDescription here would
	    // resolve the single-agent quitAgent instead.
	    $method_quitAgents_12 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("quitAgents", new Class[] {(class$javax$agent$service$directory$AgentDescriptionArray != null) ? class$javax$agent$service$directory$AgentDescriptionArray : (class$javax$agent$service$directory$AgentDescriptionArray = loadClass("[Ljavax.agent.service.directory.AgentDescription;")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    $method_reinitializeAgent_13 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("reinitializeAgent", new Class[] {(class$javax$agent$service$directory$AgentDescription != null) ? class$javax$agent$service$directory$AgentDescription : (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    // Resolved on the event generator type, like the add and get listener lookups, with the
	    // listener interface as its one parameter.
	    $method_removeAblePlatformServiceEventListener_14 = ((class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator != null) ? class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator : (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator = loadClass("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator"))).getMethod("removeAblePlatformServiceEventListener", new Class[] { (class$com$ibm$able$platform$AblePlatformServiceEventListener != null) ? class$com$ibm$able$platform$AblePlatformServiceEventListener : (class$com$ibm$able$platform$AblePlatformServiceEventListener = loadClass("com.ibm.able.platform.AblePlatformServiceEventListener")) });
	    $method_resetAgent_15 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("resetAgent", new Class[] {(class$javax$agent$service$directory$AgentDescription != null) ? class$javax$agent$service$directory$AgentDescription : (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")),(class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    $method_resetAgents_16 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("resetAgents", new Class[] {(class$javax$agent$service$directory$AgentDescriptionArray != null) ? class$javax$agent$service$directory$AgentDescriptionArray : (class$javax$agent$service$directory$AgentDescriptionArray = loadClass("[Ljavax.agent.service.directory.AgentDescription;")),(class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    $method_resumeAgent_17 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("resumeAgent", new Class[] {(class$javax$agent$service$directory$AgentDescription != null) ? class$javax$agent$service$directory$AgentDescription : (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    $method_resumeAgents_18 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("resumeAgents", new Class[] {(class$javax$agent$service$directory$AgentDescriptionArray != null) ? class$javax$agent$service$directory$AgentDescriptionArray : (class$javax$agent$service$directory$AgentDescriptionArray = loadClass("[Ljavax.agent.service.directory.AgentDescription;")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    $method_suspendAgent_19 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("suspendAgent", new Class[] {(class$javax$agent$service$directory$AgentDescription != null) ? class$javax$agent$service$directory$AgentDescription : (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    $method_suspendAgents_20 = ((class$com$ibm$able$platform$RmiAgentLifeCycleService != null) ? class$com$ibm$able$platform$RmiAgentLifeCycleService : (class$com$ibm$able$platform$RmiAgentLifeCycleService = loadClass("com.ibm.able.platform.RmiAgentLifeCycleService"))).getMethod("suspendAgents", new Class[] {(class$javax$agent$service$directory$AgentDescriptionArray != null) ? class$javax$agent$service$directory$AgentDescriptionArray : (class$javax$agent$service$directory$AgentDescriptionArray = loadClass("[Ljavax.agent.service.directory.AgentDescription;")), (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey"))});
	    // Last lookup in the block. Reaching the end without an exception is the only way
	    // useNewInvoke stays true.
	    $method_terminateService_21 = ((class$com$ibm$able$platform$RmiAblePlatformService != null) ? class$com$ibm$able$platform$RmiAblePlatformService : (class$com$ibm$able$platform$RmiAblePlatformService = loadClass("com.ibm.able.platform.RmiAblePlatformService"))).getMethod("terminateService", new Class[] { (class$com$ibm$able$platform$AbleSecureKey != null) ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey")) });
	} catch (java.lang.NoSuchMethodException e) {
	    // Reached only through a NoSuchMethodException. From here on, every public method builds
	    // calls with newCall, the operations table and interfaceHash.
	    useNewInvoke = false;
	}
    }
    



    /**
     * Leaves ref unset. A stub created this way gets its RemoteRef during deserialization, when
     * RemoteObject reads ref back from the stream. Until then, any remote call finds ref null.
     */
    public RmiAgentLifeCycleSystem_Stub() {
	super();
    }
    /**
     * Usual way to build a working stub: every method below calls invoke, newCall and done on this
     * ref.
     */
    public RmiAgentLifeCycleSystem_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Registers a listener with the remote service. The newer path wraps it in a one-element
     * argument array, while the fallback sends it as operation 0. Nothing is read back because the
     * method is void.
     */
    public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener param1) throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// The long constant is the operation-hash argument of RemoteRef.invoke. Each method passes
		// its own constant alongside the Method fetched for the same index, and the returned
		// Object is ignored here.
		ref.invoke(this, $method_addAblePlatformServiceEventListener_0, new java.lang.Object[] {param1}, -8973002917696915202L);
	    } else {
		// Fallback sequence: newCall opens the call, getOutputStream takes the argument stream,
		// and invoke sends the written arguments and waits for the reply. Writing after invoke
		// would be too late for the request.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // Only an IOException during writing becomes a MarshalException. That class is a
		    // RemoteException, so the RemoteException clause below passes it through unwrapped.
		    out.writeObject(param1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		// An exception thrown by the remote method is raised from this invoke and skips the done
		// on the next line.
		ref.invoke(call);
		// Releases the call after the reply. A void method has no result to read first.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Wraps any checked exception the method does not declare. For this method the only
	    // checked exceptions callers see are therefore RemoteException and its subtypes,
	    // UnexpectedException among them.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    // resolves a class by name; a missing class becomes a NoClassDefFoundError
    static  Class loadClass(String name) {
        // Called only from the static initializer through the Class caches, each time a cache is
        // still null.
        try {
            return Class.forName(name);
        } catch( ClassNotFoundException e ) {
            // Because this is an Error, it escapes the NoSuchMethodException catch in the static
            // initializer and makes class initialization fail, instead of quietly selecting the
            // fallback.
            throw new  NoClassDefFoundError( e.getMessage() );
        }
    }

    /**
     * Asks the remote service to create an agent from a class description, a String and a secure
     * key, and returns the reply cast to AblePlatformAgent; a null reply casts to null. Besides
     * RemoteException, this method passes AgentLifeCycleException, AgentLifeCycleFailure and
     * NamingException through with their own types.
     */
    public com.ibm.able.platform.AblePlatformAgent createAgentInstance(com.ibm.able.platform.AbleAgentClassDescription param1, java.lang.String param2, com.ibm.able.platform.AbleSecureKey param3) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// ref.invoke returns the remote result already unmarshalled. If the reply has another
		// type, the cast throws ClassCastException, which the RuntimeException clause rethrows
		// unchanged.
		Object $result = ref.invoke(this, $method_createAgentInstance_1, new java.lang.Object[] {param1, param2, param3}, -5575656620117322683L);
		return ((AblePlatformAgent)$result);
	    } else {
		// Fallback for operation 1. The three arguments are written in parameter order, which
		// fixes their order in the request.
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		    out.writeObject(param3);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		// Remote exceptions surface here, before any result is read, and go straight to the outer
		// catch clauses.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // readObject fails with ClassNotFoundException when the reply's class cannot be loaded
		    // locally, or with IOException on a broken stream. Both become UnmarshalException.
		    Object $result = in.readObject();
		    return ((AblePlatformAgent)$result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // done runs in a finally block, so the call is released whether the read succeeds,
		    // fails to unmarshal, or the cast throws.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Same flow as createAgentInstance, but with operation index 2, its own Method and its own
     * hash. It sends the same three arguments and returns the agent cast to AblePlatformAgent.
     */
    public com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription param1, java.lang.String param2, com.ibm.able.platform.AbleSecureKey param3) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// The argument array order must match the parameter types looked up for this Method:
		// description, String, key.
		Object $result = ref.invoke(this, $method_createAgentInstanceAndInitialize_2, new java.lang.Object[] {param1, param2, param3}, -863939236772455168L);
		return ((com.ibm.able.platform.AblePlatformAgent)$result);
	    } else {
		// Index 2 in the table is the three-argument create-and-initialize entry. Index 3 belongs
		// to the four-argument overload below.
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		    out.writeObject(param3);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    // A null reply is returned as null; the cast does not reject it.
		    return ((com.ibm.able.platform.AblePlatformAgent)$result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Released in finally, as in the other calls that read a result.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Four-argument overload, operation 3. An extra Object travels between the String and the key.
     * If that object cannot be marshalled, writeObject raises an IOException, which becomes
     * MarshalException below.
     */
    public com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription param1, java.lang.String param2, java.lang.Object param3 , com.ibm.able.platform.AbleSecureKey param4) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Four-element argument array in declared parameter order. Swapping param3 and param4
		// would send the key where the Object belongs.
		Object $result = ref.invoke(this, $method_createAgentInstanceAndInitialize_3, new java.lang.Object[] {param1, param2, param3,param4}, 8867862686682550207L);
		return ((com.ibm.able.platform.AblePlatformAgent)$result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		    // The extra Object is written third, matching its place in the signature of table
		    // entry 3.
		    out.writeObject(param3);
		    out.writeObject(param4);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.able.platform.AblePlatformAgent)$result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Takes no arguments. The newer path passes null instead of an argument array, and the
     * fallback skips getOutputStream and goes straight from newCall to invoke. The reply is cast
     * to Vector.
     */
    public java.util.Vector getAblePlatformServiceEventListeners() throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getAblePlatformServiceEventListeners_4, null, 6576270446828920590L);
		return ((java.util.Vector)$result);
	    } else {
		// Operation 4 has no arguments to write, so there is no marshalling step and no
		// MarshalException case.
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((java.util.Vector)$result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Sends only the secure key and returns the Vector the service replies with. The elements are
     * not checked or cast here.
     */
    public java.util.Vector getCreatedAgents(com.ibm.able.platform.AbleSecureKey param1) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCreatedAgents_5, new java.lang.Object[] {param1}, -2334988537022217031L);
		return ((java.util.Vector)$result);
	    } else {
		// Fallback for operation 5: a single writeObject for the key, then the usual invoke, read
		// and done.
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((java.util.Vector)$result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * No arguments. The reply is cast to an AbleAgentClassDescription array, matching the [] form
     * of table entry 6. Like the other calls, it declares AgentLifeCycleException and
     * AgentLifeCycleFailure, but its catch list has no NamingException clause.
     */
    public com.ibm.able.platform.AbleAgentClassDescription[] getPermittedAgents() throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// null argument array, as for the other parameterless calls.
		Object $result = ref.invoke(this, $method_getPermittedAgents_6, null, -8506387792535916341L);
		return ((com.ibm.able.platform.AbleAgentClassDescription[])$result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    // An empty array from the service comes back as an empty array, and a null reply as
		    // null.
		    return ((com.ibm.able.platform.AbleAgentClassDescription[])$result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Returns a primitive int, so the two paths unmarshal differently. The newer invoke returns a
     * boxed Integer that is unboxed, while the fallback reads a raw int with readInt. For example,
     * a state of 3 arrives as Integer 3 and is returned as 3 on one path, and as the four bytes of
     * an int read by readInt on the other.
     */
    public int getState() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getState_7, null, 905183520575560769L);
                // Unboxing would throw NullPointerException on a null result, and the
                // RuntimeException clause would rethrow it.
                int a = ((Integer)$result).intValue();
		return (a);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // readInt cannot throw ClassNotFoundException, so this try catches only IOException.
		    int $result= in.readInt();
		    return ($result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Sends an existing agent and the key as operation 8. The reply has no value, so both paths
     * return once the remote call completes.
     */
    public void initializeAgent(com.ibm.able.platform.AblePlatformAgent param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Two-element argument array: agent first, key second, as in the Method resolved for index
		// 8.
		ref.invoke(this, $method_initializeAgent_8, new java.lang.Object[] {param1, param2}, -4991526345133423295L);
	    } else {
		// Operation 8 is the two-argument initializeAgent entry. Index 9 is the overload with an
		// extra Object.
		RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 9: like the two-argument form, with an extra Object written between the agent and
     * the key.
     */
    public void initializeAgent(com.ibm.able.platform.AblePlatformAgent param1 , Object param2, com.ibm.able.platform.AbleSecureKey param3) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Three-element argument array, in the same order as the parameter types resolved for
		// index 9.
		ref.invoke(this, $method_initializeAgent_9, new java.lang.Object[] {param1,param2, param3}, 6444072495765570446L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		    out.writeObject(param3);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Sends a pool name and the key as operation 10. There is no reply value.
     */
    public void quiesceAgentPool(java.lang.String param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_quiesceAgentPool_10, new java.lang.Object[] {param1, param2}, -2454089077518888412L);
	    } else {
		// Both arguments are written with writeObject, including the String, so a null name is
		// sent as a null reference.
		RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Sends one AgentDescription and the key as operation 11. The newer path uses the Method
     * resolved with the single-agent parameter type.
     */
    public void quitAgent(javax.agent.service.directory.AgentDescription param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_quitAgent_11, new java.lang.Object[] {param1, param2}, 6617268440346147097L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Batch form, operation 12. The whole AgentDescription array goes out in one writeObject, so
     * the receiver gets it as a single object, and a null array is sent as null.
     */
    public void quitAgents(javax.agent.service.directory.AgentDescription[] param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// The array is one element of the argument array, not spread into it: the Object[] holds
		// the AgentDescription[] and the key.
		ref.invoke(this, $method_quitAgents_12, new java.lang.Object[] {param1, param2}, 2011238376620186343L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 13: one agent description and the key. Nothing is read back, and the declared
     * lifecycle and naming exceptions pass through by type.
     */
    public void reinitializeAgent(javax.agent.service.directory.AgentDescription param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Hash constant and Method for index 13, paired as in the other calls.
		ref.invoke(this, $method_reinitializeAgent_13, new java.lang.Object[] {param1, param2}, -9029766449483627753L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Removes a listener with operation 14, the counterpart of
     * addAblePlatformServiceEventListener. Like the add, it declares only RemoteException, so any
     * other checked exception is wrapped.
     */
    public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener param1) throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// The Method used here was resolved on the event generator type, not on the lifecycle
		// interface.
		ref.invoke(this, $method_removeAblePlatformServiceEventListener_14, new java.lang.Object[] {param1}, -3372861154676240513L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 15: resets one agent, sending its description and the key.
     */
    public void resetAgent(javax.agent.service.directory.AgentDescription param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Single-agent reset. The array version below uses a different Method and hash.
		ref.invoke(this, $method_resetAgent_15, new java.lang.Object[] {param1, param2}, 3032001821498940707L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 16: the array form of reset, with the description array written as one object.
     */
    public void resetAgents(javax.agent.service.directory.AgentDescription[] param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Argument array holding the description array and the key, matching the parameter types
		// resolved for index 16.
		ref.invoke(this, $method_resetAgents_16, new java.lang.Object[] {param1, param2}, 6077510196810295890L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 17: resumes one agent identified by its description.
     */
    public void resumeAgent(javax.agent.service.directory.AgentDescription param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Single-agent Method and hash for index 17.
		ref.invoke(this, $method_resumeAgent_17, new java.lang.Object[] {param1, param2}, -3710241111550158353L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 18: resumes a batch of agents, with the whole array sent as one argument.
     */
    public void resumeAgents(javax.agent.service.directory.AgentDescription[] param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_resumeAgents_18, new java.lang.Object[] {param1, param2}, 2984734650425167847L);
	    } else {
		// Index 18 is the array resume entry. Index 17, just above, is the single-agent one.
		RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 19: suspends one agent. It writes the same kind of arguments as resume and is
     * distinguished only by its table index and its Method.
     */
    public void suspendAgent(javax.agent.service.directory.AgentDescription param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Method and hash for index 19.
		ref.invoke(this, $method_suspendAgent_19, new java.lang.Object[] {param1, param2}, -8353372873822025317L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 20: suspends a batch of agents, sent as one array.
     */
    public void suspendAgents(javax.agent.service.directory.AgentDescription[] param1, com.ibm.able.platform.AbleSecureKey param2) throws com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Argument array for index 20, with the AgentDescription array first and the key second.
		ref.invoke(this, $method_suspendAgents_20, new java.lang.Object[] {param1, param2}, 595806424420764773L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AgentLifeCycleException e) {
	    throw e;
	} catch (AgentLifeCycleFailure e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 21, the last table entry: sends only the key. It declares RemoteException and
     * NamingException but none of the lifecycle exceptions, so only those two pass through by type
     * and any other checked exception is wrapped.
     */
    public void terminateService(com.ibm.able.platform.AbleSecureKey param1) throws java.rmi.RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Method resolved on RmiAblePlatformService for index 21, with its own hash constant.
		ref.invoke(this, $method_terminateService_21, new java.lang.Object[] {param1}, 3903294802720558795L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Releases the call after a reply that carries no value.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
