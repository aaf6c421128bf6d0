/*
 * Client-side proxy for a remote platform agent: each interface method is forwarded over Java RMI
 * through the inherited RemoteRef, and any result is handed back to the caller. A static
 * initializer decides once per class load which of two call protocols every forwarder uses. One is
 * the reflective RemoteRef.invoke with a cached Method and a per-method hash; the other opens a
 * RemoteCall against the operations table by index and the shared interface hash. On the second
 * path a forwarder writes its arguments in declaration order, invokes, reads any primitive or
 * object result, then releases the call with done. Both paths share one exception chain: runtime,
 * remote and declared checked exceptions pass unchanged, and anything else is wrapped in
 * UnexpectedException.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventConnection;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleMessageContainer;
import com.ibm.able.AbleRemoteAgent;
import com.ibm.able.AbleUserDefinedFunction;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.service.naming.NamingException;

/**
 * Implements both agent interfaces so one stub serves callers typed against either. Each interface
 * method here only forwards and keeps no local state. The RemoteStub base supplies the ref field
 * every forwarder calls, and all instances share the static Method, Class and Operation tables
 * below.
 */
public final class AblePlatformDefaultAgent_Stub
    extends RemoteStub
    implements AblePlatformAgent, AbleRemoteAgent {
	
	/**
	 * Leaves the inherited reference null, because RemoteStub's no-argument constructor sets none.
	 * Every forwarder dereferences ref, so a stub made this way needs a reference before its first
	 * call; the RemoteRef constructor further down is the one that yields a callable stub.
	 */
	public AblePlatformDefaultAgent_Stub() {
		super();
	}

	/**
	 * Written only by the static initializer and read by every forwarder. True selects
	 * RemoteRef.invoke with a Method and hash; false selects newCall with the operations table. A
	 * true value guarantees that every Method field below was filled, because any failed lookup
	 * resets this flag to false.
	 */
	static private boolean useNewInvoke;
	/**
	 * Each cached Method is found once by getMethod on its declaring interface and handed to
	 * ref.invoke, which takes the parameter and return types for marshalling from it. The fields
	 * stay null when the lookups stop early, but the forwarders only pass them when useNewInvoke
	 * is true.
	 */
	static private Method addAbleEventListenerMethod;
	static private Method addBeanMethod;
	static private Method addEventConnectionMethod;
	static private Method addUserDefinedFunctionMethod;
	static private Method containsBeanMethod;
	/**
	 * Overloaded remote methods need one field per overload, so the suffix records the parameter
	 * shape: containsBean takes an AbleBean and containsBeanByName a String. The init, preInit,
	 * process, removeBean and initializeAgent pairs follow the same pattern.
	 */
	static private Method containsBeanByNameMethod;
	static private Method containsUserDefinedFunctionMethod;
	static private Method flushAbleEventQueueMethod;
	static private Method getAbleEventProcessingEnabledMethod;
	static private Method getAbleEventQueueSizeMethod;
	static private Method getAgentAddrMethod;
	static private Method getAgentAutonomyLevelMethod;
	static private Method getAgentHostMethod;
	static private Method getAgentLastUpdateMethod;
	static private Method getAgentNameMethod;
	static private Method getAgentStatusMethod;
	static private Method getAgentSummaryMethod;
	static private Method getAgentTypeMethod;
	static private Method getAgentVendorMethod;
	static private Method getAgentVersionMethod;
	static private Method getBeanMethod;
	static private Method getBeansMethod;
	static private Method getDataSourceMethod;
	static private Method getJasAgentAttributesMethod;
	static private Method getJasAgentNameMethod;
	static private Method getNameMethod;
	static private Method getPlatformAgentNameMethod;
	static private Method getSleepTimeMethod;
	static private Method getStateMethod;
	static private Method getUserDefinedFunctionMethod;
	static private Method getUserDefinedFunctionsMethod;
	static private Method handleAbleEventMethod;
	static private Method initMethod;
	static private Method initWithObjectMethod;
	static private Method initializeAgentMethod;
	static private Method initializeAgentWithObjectMethod;
	static private Method invokeUserDefinedFunctionMethod;
	static private Method isActiveDataSourceMethod;
	static private Method isAgentMovableMethod;
	static private Method isAgentToAutoRegisterMethod;
	static private Method isAgentToBindToRmiMethod;
	static private Method isTimerEventProcessingEnabledMethod;
	static private Method notifyAbleEventListenersMethod;
	static private Method preInitMethod;
	static private Method preInitWithNameMethod;
	static private Method processMethod;
	static private Method processWithObjectMethod;
	static private Method quitAgentMethod;
	static private Method quitAllMethod;
	static private Method quitEnabledEventProcessingMethod;
	static private Method removeAbleEventListenerMethod;
	static private Method removeAllBeansMethod;
	static private Method removeBeanMethod;
	static private Method removeBeanByNameMethod;
	static private Method removeEventConnectionMethod;
	static private Method removeUserDefinedFunctionMethod;
	static private Method resetMethod;
	static private Method resetAgentMethod;
	static private Method restartEnabledEventProcessingMethod;
	static private Method resumeAgentMethod;
	static private Method resumeAllMethod;
	static private Method resumeEnabledEventProcessingMethod;
	static private Method setAbleEventProcessingEnabledMethod;
	static private Method setActiveDataSourceMethod;
	static private Method setAgentAutonomyLevelMethod;
	static private Method setSleepTimeMethod;
	static private Method setTimerEventProcessingEnabledMethod;
	static private Method setUserDefinedFunctionsMethod;
	static private Method startEnabledEventProcessingMethod;
	static private Method suspendAgentMethod;
	static private Method suspendAllMethod;
	static private Method suspendEnabledEventProcessingMethod;
	/**
	 * Class objects cached by the static initializer. Each is filled at most once by the
	 * null-check-then-assign expressions, the first lookup that needs it does the loading, and
	 * every later lookup reuses the same Class instead of calling classForName again.
	 */
	static Class remoteRefClass;
	static Class remoteClass;
	static Class methodClass;
	/**
	 * Loaded from the binary name of Object[], which Class.forName accepts for array types. It is
	 * first filled by the invoke probe and later reused as the second parameter type of
	 * invokeUserDefinedFunction.
	 */
	static Class objectArrayClass;
	static Class eventListenerManagerClass;
	static Class eventListenerClass;
	static Class beanContainerClass;
	static Class beanClass;
	static Class remoteAgentClass;
	static Class eventConnectionClass;
	static Class functionManagerClass;
	static Class functionClass;
	static Class stringClass;
	static Class eventQueueManagerClass;
	static Class platformAgentClass;
	static Class remoteBeanClass;
	static Class remoteEventListenerClass;
	static Class eventClass;
	static Class objectClass;
	static Class secureKeyClass;
	static Class hashtableClass;
	
	// Use the reflective RemoteRef.invoke when available; otherwise fall back to the operation table.
	static
	{
	  // The probe runs first: if RemoteRef lacks the four-argument invoke, getMethod throws
	  // NoSuchMethodException here, before useNewInvoke is ever set true. The forwarders then rely
	  // on the operation table alone.
	  try {
	    remoteRefClass = RemoteRef.class;
	    // Probes for invoke(Remote, Method, Object[], long), the exact form the reflective
	    // forwarders call. The returned Method is discarded, because only whether the lookup
	    // succeeds matters.
	    remoteRefClass.getMethod ("invoke", new Class [] { 
				  remoteClass != null ? 
					remoteClass : 
					(remoteClass = classForName("java.rmi.Remote")), 
				  methodClass != null ? 
					methodClass : 
					(methodClass = classForName("java.lang.reflect.Method")), 
				  objectArrayClass != null ? 
					objectArrayClass : 
					(objectArrayClass = classForName("[Ljava.lang.Object;")), long.class });

            // Set before the Method lookups, so a NoSuchMethodException from any of them, caught
            // at the end of this block, turns it back to false. Only a lookup run that finishes
            // without error leaves it true.
            useNewInvoke = true;

	    // Looked up on the event listener manager interface with one AbleEventListener parameter.
	    // A parameter list that differs from the declared signature makes getMethod throw, which
	    // abandons the reflective path for every method, not just this one.
	    addAbleEventListenerMethod = (eventListenerManagerClass != null ? 
				eventListenerManagerClass : 
				(eventListenerManagerClass = classForName ("com.ibm.able.AbleEventListenerRemoteManager")))
		.getMethod ("addAbleEventListener", 
		       new Class [] {eventListenerClass != null ? 
					eventListenerClass : 
					(eventListenerClass = classForName ("com.ibm.able.AbleEventListener"))});

	    // addBean takes one AbleBean. This lookup is the first to load both the bean container
	    // interface and AbleBean; later lookups reuse the cached Class objects.
	    addBeanMethod = (beanContainerClass != null ? 
				beanContainerClass : 
				(beanContainerClass = classForName ("com.ibm.able.AbleBeanRemoteContainer")))
		.getMethod ("addBean", 
					       new Class [] {beanClass != null ? 
								beanClass : 
								(beanClass = classForName("com.ibm.able.AbleBean"))});

	    // Resolved on AbleRemoteAgent rather than a manager interface. Each lookup names the
	    // interface that is expected to declare the method, and getMethod on an interface finds
	    // only the public members it declares or inherits.
	    addEventConnectionMethod = (remoteAgentClass != null ? 
				remoteAgentClass : 
				(remoteAgentClass = classForName ("com.ibm.able.AbleRemoteAgent")))
		.getMethod ("addEventConnection", 
		   new Class [] {eventConnectionClass != null ? 
					eventConnectionClass : 
					(eventConnectionClass = classForName ("com.ibm.able.AbleEventConnection"))});

	    // Needs one AbleUserDefinedFunction parameter. The function manager interface loaded here
	    // also serves the contains, get, invoke, remove and set function lookups further on.
	    addUserDefinedFunctionMethod = (functionManagerClass != null ? 
				functionManagerClass : 
				(functionManagerClass = classForName ("com.ibm.able.AbleUserDefinedFunctionRemoteManager")))
		.getMethod ("addUserDefinedFunction", 
		       new Class [] {functionClass != null ? 
					functionClass : 
					(functionClass = classForName ("com.ibm.able.AbleUserDefinedFunction"))});

	    // containsBean is overloaded, so the parameter array decides which overload is found: an
	    // AbleBean here, a String in the next lookup. Swapping the two arrays would silently
	    // exchange the Methods behind containsBean(AbleBean) and containsBean(String).
	    containsBeanMethod = (beanContainerClass != null ? 
				beanContainerClass : 
				(beanContainerClass = classForName ("com.ibm.able.AbleBeanRemoteContainer")))
		.getMethod ("containsBean", 
					       new Class [] {beanClass != null ? 
								beanClass : 
								(beanClass = classForName("com.ibm.able.AbleBean"))});

	    // The String overload of containsBean. It is the first lookup that loads java.lang.String,
	    // which many later lookups reuse.
	    containsBeanByNameMethod = (beanContainerClass != null ? 
				beanContainerClass : 
				(beanContainerClass = classForName ("com.ibm.able.AbleBeanRemoteContainer")))
		.getMethod ("containsBean", 
							     new Class [] {stringClass != null ? 
										  stringClass : 
										  (stringClass = classForName("java.lang.String"))});

	    // Two parameters, String then the primitive int.class. The forwarder builds its argument
	    // array in the same order, and the reference marshals each value by the type at the same
	    // position.
	    containsUserDefinedFunctionMethod = (functionManagerClass != null ? 
				functionManagerClass : 
				(functionManagerClass = classForName ("com.ibm.able.AbleUserDefinedFunctionRemoteManager")))
		.getMethod ("containsUserDefinedFunction", 
						       new Class [] {stringClass != null ? 
										  stringClass : 
										  (stringClass = classForName("java.lang.String")), int.class});

	    // An empty parameter array selects the no-argument method. The matching forwarder passes
	    // null as its argument list.
	    flushAbleEventQueueMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("flushAbleEventQueue", 
								   new Class [] {});

	    // Empty parameter list. The int result comes back boxed from ref.invoke and is unboxed by
	    // the forwarder.
	    getAbleEventProcessingEnabledMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("getAbleEventProcessingEnabled", 
								   new Class [] {});
	    
	    getAbleEventQueueSizeMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("getAbleEventQueueSize", 
								   new Class [] {});

	    // getAgentAddr is declared on AbleRemoteAgent, together with getAgentHost, getAgentName
	    // and getDataSource further on.
	    getAgentAddrMethod = (remoteAgentClass != null ? 
				remoteAgentClass : 
				(remoteAgentClass = classForName ("com.ibm.able.AbleRemoteAgent")))
		.getMethod ("getAgentAddr", 
								   new Class [] {});
	    
	    // The first lookup on AblePlatformAgent. The status, type, vendor, version, summary,
	    // lifecycle and autonomy methods below all share this cached interface.
	    getAgentAutonomyLevelMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getAgentAutonomyLevel", 
								   new Class [] {});

	    getAgentHostMethod = (remoteAgentClass != null ? 
				remoteAgentClass : 
				(remoteAgentClass = classForName ("com.ibm.able.AbleRemoteAgent")))
		.getMethod ("getAgentHost", 
								   new Class [] {});
	    
	    // No parameters. The Date result is an ordinary serialized object, so it needs no
	    // parameter or return type beyond what the Method itself records.
	    getAgentLastUpdateMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getAgentLastUpdate", 
								   new Class [] {});

	    getAgentNameMethod = (remoteAgentClass != null ? 
				remoteAgentClass : 
				(remoteAgentClass = classForName ("com.ibm.able.AbleRemoteAgent")))
		.getMethod ("getAgentName", 
								   new Class [] {});
	    
	    // Same shape as the other agent getters: no arguments and a String result.
	    getAgentStatusMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getAgentStatus", 
								   new Class [] {});

	    // No arguments. The return type AbleMessageContainer is taken from the Method when the
	    // reflective path unmarshals the reply.
	    getAgentSummaryMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getAgentSummary", 
								   new Class [] {});
	    
	    getAgentTypeMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getAgentType", 
								   new Class [] {});

	    getAgentVendorMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getAgentVendor", 
								   new Class [] {});
	    
	    getAgentVersionMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getAgentVersion", 
								   new Class [] {});

	    // getBean takes a String name. It reuses the String class already loaded by the
	    // containsBean(String) lookup.
	    getBeanMethod = (beanContainerClass != null ? 
				beanContainerClass : 
				(beanContainerClass = classForName ("com.ibm.able.AbleBeanRemoteContainer")))
		.getMethod ("getBean", 
					       new Class [] {stringClass != null ? 
										  stringClass : 
										  (stringClass = classForName("java.lang.String"))});

	    // getBeans takes no arguments and returns a raw Vector.
	    getBeansMethod = (beanContainerClass != null ? 
				beanContainerClass : 
				(beanContainerClass = classForName ("com.ibm.able.AbleBeanRemoteContainer")))
		.getMethod ("getBeans", 
							 new Class [] {});

	    // Declared on AbleRemoteAgent, like the other address, host and name getters.
	    getDataSourceMethod = (remoteAgentClass != null ? 
				remoteAgentClass : 
				(remoteAgentClass = classForName ("com.ibm.able.AbleRemoteAgent")))
		.getMethod ("getDataSource", 
								   new Class [] {});
	    
	    // No arguments. It returns a Hashtable that the forwarder casts without checking element
	    // types.
	    getJasAgentAttributesMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getJasAgentAttributes", 
								   new Class [] {});

	    getJasAgentNameMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getJasAgentName", 
								   new Class [] {});
	    
	    // The first lookup on AbleRemoteBean. getName, getState, init, process, reset and the
	    // quit, resume and suspend all methods are resolved on this interface.
	    getNameMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("getName", 
								   new Class [] {});

	    getPlatformAgentNameMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("getPlatformAgentName", 
								   new Class [] {});
	    
	    // The sleep time getter returns a primitive long. The reflective path hands it back as a
	    // Long, which the forwarder unboxes.
	    getSleepTimeMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("getSleepTime", 
								   new Class [] {});

	    getStateMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("getState", 
							 new Class [] {});
	    
	    // Takes String and int, the same shape as containsUserDefinedFunction, and returns an
	    // AbleUserDefinedFunction.
	    getUserDefinedFunctionMethod = (functionManagerClass != null ? 
				functionManagerClass : 
				(functionManagerClass = classForName ("com.ibm.able.AbleUserDefinedFunctionRemoteManager")))
		.getMethod ("getUserDefinedFunction", 
		       new Class [] {stringClass != null ? 
										  stringClass : 
										  (stringClass = classForName("java.lang.String")), int.class});

	    getUserDefinedFunctionsMethod = (functionManagerClass != null ? 
				functionManagerClass : 
				(functionManagerClass = classForName ("com.ibm.able.AbleUserDefinedFunctionRemoteManager")))
		.getMethod ("getUserDefinedFunctions", 
								   new Class [] {});
	    
	    // Looked up on AbleRemoteEventListener with one AbleEvent parameter. This lookup is the
	    // first to load the AbleEvent class, which notifyAbleEventListeners reuses.
	    handleAbleEventMethod = (remoteEventListenerClass != null ? 
				remoteEventListenerClass : 
				(remoteEventListenerClass = classForName ("com.ibm.able.AbleRemoteEventListener")))
		.getMethod ("handleAbleEvent", 
								   new Class [] {eventClass != null ? 
										  eventClass : 
										  (eventClass = classForName("com.ibm.able.AbleEvent"))});
	    
	    // init with no arguments. The next lookup picks the Object overload of the same name.
	    initMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("init", 
								   new Class [] {});
	    
	    // The Object parameter selects init(Object). The empty array above selects init().
	    initWithObjectMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("init", 
								   new Class [] {objectClass != null ? 
										  objectClass : 
										  (objectClass = classForName("java.lang.Object"))});

	    // initializeAgent with only an AbleSecureKey. This lookup loads the key class, which the
	    // quit, reset, resume, suspend and autonomy lookups reuse.
	    initializeAgentMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("initializeAgent", 
		       new Class [] {secureKeyClass != null ? 
					secureKeyClass : 
					(secureKeyClass = classForName ("com.ibm.able.platform.AbleSecureKey"))});

	    // The two-argument overload, Object then AbleSecureKey. Its order must match both the
	    // forwarder's argument array and the stream writes on the fallback path.
	    initializeAgentWithObjectMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("initializeAgent", 
		       new Class [] {objectClass != null ? 
										  objectClass : 
										  (objectClass = classForName("java.lang.Object")),
								   secureKeyClass != null ? 
										  secureKeyClass : 
										  (secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))
			});

	    // String then Object[]. The array class was already cached by the probe at the top of this
	    // block, so the ternary returns it without loading it again.
	    invokeUserDefinedFunctionMethod = (functionManagerClass != null ? 
				functionManagerClass : 
				(functionManagerClass = classForName ("com.ibm.able.AbleUserDefinedFunctionRemoteManager")))
		.getMethod ("invokeUserDefinedFunction", 
                   new Class [] {stringClass != null ? 
							stringClass : 
							(stringClass = classForName("java.lang.String")),
								  objectArrayClass != null ? 
					objectArrayClass : 
					(objectArrayClass = classForName("[Ljava.lang.Object;"))
	});
	    
	    // No arguments and a boolean result.
	    isActiveDataSourceMethod = (remoteAgentClass != null ? 
				remoteAgentClass : 
				(remoteAgentClass = classForName ("com.ibm.able.AbleRemoteAgent")))
		.getMethod ("isActiveDataSource", 
								   new Class [] {});
	    
	    // Another AblePlatformAgent boolean getter with no arguments.
	    isAgentMovableMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("isAgentMovable", 
								   new Class [] {});

	    isAgentToAutoRegisterMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("isAgentToAutoRegister", 
								   new Class [] {});
	    
	    isAgentToBindToRmiMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("isAgentToBindToRmi", 
								   new Class [] {});

	    // Declared on the event queue manager interface together with the other timer and event
	    // processing controls.
	    isTimerEventProcessingEnabledMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("isTimerEventProcessingEnabled", 
								   new Class [] {});
	    
	    // notifyAbleEventListeners takes one AbleEvent. The manager interface it is declared on
	    // was loaded by the addAbleEventListener lookup.
	    notifyAbleEventListenersMethod = (eventListenerManagerClass != null ? 
				eventListenerManagerClass : 
				(eventListenerManagerClass = classForName ("com.ibm.able.AbleEventListenerRemoteManager")))
		.getMethod ("notifyAbleEventListeners", 
								   new Class [] {eventClass != null ? 
										  eventClass : 
										  (eventClass = classForName("com.ibm.able.AbleEvent"))});

	    // preInit with no arguments. The next lookup selects the String overload.
	    preInitMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("preInit", 
								   new Class [] {});
	    
	    // The String overload of preInit, stored in the field with the ByName suffix.
	    preInitWithNameMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("preInit", 
								   new Class [] {stringClass != null ? 
										  stringClass : 
										  (stringClass = classForName("java.lang.String"))});

	    // process() with no arguments. The following lookup finds process(Object), which returns a
	    // value.
	    processMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("process", 
								   new Class [] {});
	    
	    processWithObjectMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("process", 
								   new Class [] {objectClass != null ? 
										  objectClass : 
										  (objectClass = classForName("java.lang.Object"))});

	    // quitAgent takes only the secure key, like resetAgent, resumeAgent and suspendAgent
	    // below.
	    quitAgentMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("quitAgent", 
		       new Class [] {secureKeyClass != null ? 
					secureKeyClass : 
					(secureKeyClass = classForName ("com.ibm.able.platform.AbleSecureKey"))});

	    quitAllMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("quitAll", 
								   new Class [] {});
	    
	    // No arguments. It is declared on the event queue manager interface.
	    quitEnabledEventProcessingMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("quitEnabledEventProcessing", 
								   new Class [] {});

	    removeAbleEventListenerMethod = (eventListenerManagerClass != null ? 
				eventListenerManagerClass : 
				(eventListenerManagerClass = classForName ("com.ibm.able.AbleEventListenerRemoteManager")))
		.getMethod ("removeAbleEventListener", 
		       new Class [] {eventListenerClass != null ? 
					eventListenerClass : 
					(eventListenerClass = classForName ("com.ibm.able.AbleEventListener"))});

	    // removeAllBeans takes no arguments. The two removeBean overloads follow it.
	    removeAllBeansMethod = (beanContainerClass != null ? 
				beanContainerClass : 
				(beanContainerClass = classForName ("com.ibm.able.AbleBeanRemoteContainer")))
		.getMethod ("removeAllBeans", 
								   new Class [] {});
	    
	    // The AbleBean overload of removeBean.
	    removeBeanMethod = (beanContainerClass != null ? 
				beanContainerClass : 
				(beanContainerClass = classForName ("com.ibm.able.AbleBeanRemoteContainer")))
		.getMethod ("removeBean", 
								   new Class [] {beanClass != null ? 
										  beanClass : 
										  (beanClass = classForName("com.ibm.able.AbleBean"))});

	    // The String overload of removeBean, mirroring the two containsBean lookups.
	    removeBeanByNameMethod = (beanContainerClass != null ? 
				beanContainerClass : 
				(beanContainerClass = classForName ("com.ibm.able.AbleBeanRemoteContainer")))
		.getMethod ("removeBean", 
								   new Class [] {stringClass != null ? 
										  stringClass : 
										  (stringClass = classForName("java.lang.String"))});
	    
	    // Declared on AbleRemoteAgent with one AbleEventConnection parameter, like
	    // addEventConnection.
	    removeEventConnectionMethod = (remoteAgentClass != null ? 
				remoteAgentClass : 
				(remoteAgentClass = classForName ("com.ibm.able.AbleRemoteAgent")))
		.getMethod ("removeEventConnection", 
								   new Class [] {eventConnectionClass != null ? 
										  eventConnectionClass : 
										  (eventConnectionClass = classForName ("com.ibm.able.AbleEventConnection"))});

	    // Takes String and int, matching how functions are keyed in the contains and get lookups.
	    removeUserDefinedFunctionMethod = (functionManagerClass != null ? 
				functionManagerClass : 
				(functionManagerClass = classForName ("com.ibm.able.AbleUserDefinedFunctionRemoteManager")))
		.getMethod ("removeUserDefinedFunction", 
								   new Class [] {stringClass != null ? 
										  stringClass : 
										  (stringClass = classForName("java.lang.String")),  int.class});
	    
	    resetMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("reset", 
								   new Class [] {});

	    resetAgentMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("resetAgent", 
							     new Class [] {secureKeyClass != null ? 
										  secureKeyClass : 
										  (secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))});

	    restartEnabledEventProcessingMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("restartEnabledEventProcessing", 
								   new Class [] {});

	    resumeAgentMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("resumeAgent", 
							     new Class [] {secureKeyClass != null ? 
										  secureKeyClass : 
										  (secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))});

	    resumeAllMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("resumeAll", 
								   new Class [] {});

	    resumeEnabledEventProcessingMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("resumeEnabledEventProcessing", 
								   new Class [] {});

	    // The only lookup with a single int.class parameter. On the reflective path the forwarder
	    // boxes its int to Integer to fill that slot.
	    setAbleEventProcessingEnabledMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("setAbleEventProcessingEnabled", 
								   new Class [] {int.class});
	    
	    // boolean.class parameter. The forwarder boxes the flag with Boolean.valueOf.
	    setActiveDataSourceMethod = (remoteAgentClass != null ? 
				remoteAgentClass : 
				(remoteAgentClass = classForName ("com.ibm.able.AbleRemoteAgent")))
		.getMethod ("setActiveDataSource", 
								   new Class [] {boolean.class});

	    // int then AbleSecureKey. The forwarder writes the level before the key, in this same
	    // order.
	    setAgentAutonomyLevelMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("setAgentAutonomyLevel", 
		        new Class [] {int.class, 
				   secureKeyClass != null ? 
					secureKeyClass : 
					(secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))
				   });
	    
	    // long.class parameter. The matching forwarder boxes its value with Long.valueOf.
	    setSleepTimeMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("setSleepTime", 
								   new Class [] {long.class});

	    // boolean.class parameter. It is set through the event queue manager interface.
	    setTimerEventProcessingEnabledMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("setTimerEventProcessingEnabled", 
								   new Class [] {boolean.class});
	    
	    // Takes a java.util.Hashtable. This lookup is the only one that loads the Hashtable class.
	    setUserDefinedFunctionsMethod = (functionManagerClass != null ? 
				functionManagerClass : 
				(functionManagerClass = classForName ("com.ibm.able.AbleUserDefinedFunctionRemoteManager")))
		.getMethod ("setUserDefinedFunctions", 
								   new Class [] {hashtableClass != null ? 
                           					hashtableClass : 
									(hashtableClass = classForName("java.util.Hashtable"))});

	    // No arguments. It pairs with the quit, restart, resume and suspend processing lookups.
	    startEnabledEventProcessingMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("startEnabledEventProcessing", 
								   new Class [] {});

	    // Takes only the secure key.
	    suspendAgentMethod = (platformAgentClass != null ? 
				platformAgentClass : 
				(platformAgentClass = classForName ("com.ibm.able.platform.AblePlatformAgent")))
		.getMethod ("suspendAgent", 
							     new Class [] {secureKeyClass != null ? 
										  secureKeyClass : 
										  (secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))});

	    suspendAllMethod = (remoteBeanClass != null ? 
				remoteBeanClass : 
				(remoteBeanClass = classForName ("com.ibm.able.AbleRemoteBean")))
		.getMethod ("suspendAll", 
								   new Class [] {});

	    // The last lookup. Reaching the end of the block without an exception leaves useNewInvoke
	    // true.
	    suspendEnabledEventProcessingMethod = (eventQueueManagerClass != null ? 
				eventQueueManagerClass : 
				(eventQueueManagerClass = classForName ("com.ibm.able.AbleEventQueueRemoteManager")))
		.getMethod ("suspendEnabledEventProcessing", 
								   new Class [] {});

	  } catch (NoSuchMethodException noSuchMethodException) {
                // Reached when the probe or any single lookup finds no matching method. A class
                // that cannot be loaded instead raises NoClassDefFoundError from classForName;
                // this clause does not catch it, so class initialization itself fails.
                useNewInvoke = false;
	  }
	}
    /**
     * Passed to every newCall on the fallback path to identify the remote interface to the
     * receiving side. All operations in the table share this one value, unlike the per-method
     * hashes the reflective path sends.
     */
    private static final long interfaceHash = -2494723760263970371L;

    /**
     * RemoteStub is serializable, so stubs travel inside other RMI messages. A fixed version
     * number keeps Java serialization from computing one from the class's shape.
     */
    private static final long serialVersionUID = 2;

    /**
     * Indexed by position: each fallback forwarder passes its method's index to newCall, so the
     * entries must keep this order. For example containsBean(java.lang.String) sits at index 5 and
     * getAgentName() at 14. Inserting or reordering an entry shifts every later index, and the
     * stub would then request the wrong operation.
     */
    private static final Operation[] operations = new Operation[] {
		new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"),
		new Operation("void addBean(com.ibm.able.AbleBean)"),
	        new Operation("void addEventConnection(com.ibm.able.AbleEventConnection)"),
		new Operation("void addUserDefinedFunction(com.ibm.able.AbleUserDefinedFunction)"),
		new Operation("boolean containsBean(com.ibm.able.AbleBean)"),
		new Operation("boolean containsBean(java.lang.String)"),
		new Operation("boolean containsUserDefinedFunction(java.lang.String, int)"),
		new Operation("void flushAbleEventQueue()"),
		new Operation("int getAbleEventProcessingEnabled()"),
		new Operation("int getAbleEventQueueSize()"),
		new Operation("java.lang.String getAgentAddr()"),
		new Operation("int getAgentAutonomyLevel()"),
		new Operation("java.lang.String getAgentHost()"),
		new Operation("java.util.Date getAgentLastUpdate()"),
		new Operation("java.lang.String getAgentName()"),
		new Operation("java.lang.String getAgentStatus()"),
		new Operation("com.ibm.able.AbleMessageContainer getAgentSummary()"),
		new Operation("java.lang.String getAgentType()"),
		new Operation("java.lang.String getAgentVendor()"),
		new Operation("java.lang.String getAgentVersion()"),
		new Operation("com.ibm.able.AbleBean getBean(java.lang.String)"),
		new Operation("java.util.Vector getBeans()"),
		new Operation("com.ibm.able.AbleDataSource getDataSource()"),
		new Operation("java.util.Hashtable getJasAgentAttributes()"),
		new Operation("java.lang.String getJasAgentName()"),
		new Operation("java.lang.String getName()"),
		new Operation("javax.agent.AgentName getPlatformAgentName()"),
		new Operation("long getSleepTime()"),
		new Operation("int getState()"),
		new Operation("com.ibm.able.AbleUserDefinedFunction getUserDefinedFunction(java.lang.String, int)"),
		new Operation("java.util.Hashtable getUserDefinedFunctions()"),
		new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"),
		new Operation("void init()"),
		new Operation("void init(java.lang.Object)"),
		new Operation("void initializeAgent(com.ibm.able.platform.AbleSecureKey)"),
		new Operation("void initializeAgent(java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
		new Operation("java.lang.Object invokeUserDefinedFunction(java.lang.String, java.lang.Object[])"),
		new Operation("boolean isActiveDataSource()"),
		new Operation("boolean isAgentMovable()"),
		new Operation("boolean isAgentToAutoRegister()"),
		new Operation("boolean isAgentToBindToRmi()"),
		new Operation("boolean isTimerEventProcessingEnabled()"),
		new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"),
		new Operation("void preInit()"),
		new Operation("void preInit(java.lang.String)"),
		new Operation("void process()"),
		new Operation("java.lang.Object process(java.lang.Object)"),
		new Operation("void quitAgent(com.ibm.able.platform.AbleSecureKey)"),
		new Operation("void quitAll()"),
		new Operation("void quitEnabledEventProcessing()"),
		new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"),
		new Operation("void removeAllBeans()"),
		new Operation("void removeBean(com.ibm.able.AbleBean)"),
		new Operation("void removeBean(java.lang.String)"),
		new Operation("void removeEventConnection(com.ibm.able.AbleEventConnection)"),
		new Operation("void removeUserDefinedFunction(java.lang.String, int)"),
		new Operation("void reset()"),
		new Operation("void resetAgent(com.ibm.able.platform.AbleSecureKey)"),
		new Operation("void restartEnabledEventProcessing()"),
		new Operation("void resumeAgent(com.ibm.able.platform.AbleSecureKey)"),
		new Operation("void resumeAll()"),
		new Operation("void resumeEnabledEventProcessing()"),
		new Operation("void setAbleEventProcessingEnabled(int)"),
		new Operation("void setActiveDataSource(boolean)"),
		new Operation("void setAgentAutonomyLevel(int, com.ibm.able.platform.AbleSecureKey)"),
		new Operation("void setSleepTime(long)"),
		new Operation("void setTimerEventProcessingEnabled(boolean)"),
		new Operation("void setUserDefinedFunctions(java.util.Hashtable)"),
		new Operation("void startEnabledEventProcessing()"),
		new Operation("void suspendAgent(com.ibm.able.platform.AbleSecureKey)"),
		new Operation("void suspendAll()"),
		new Operation("void suspendEnabledEventProcessing()")
    };

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error. That lets
     * the static initializer call it inline inside ternary expressions without its own catch. Only
     * the message is kept; the original exception is not attached as the cause.
     */
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException cnf) {
    		throw new NoClassDefFoundError(cnf.getMessage());
    	}
    }

    /**
     * Supplies the transport reference. Every forwarder calls invoke, and on the fallback path
     * also newCall and done, on this reference, so this is the constructor that yields a callable
     * stub.
     */
    public AblePlatformDefaultAgent_Stub(RemoteRef ref) {
		super(ref);
    }

	/**
	 * Forwards initializeAgent with the secure key as its only argument, using operation index 34
	 * on the fallback path. NamingException is declared here, so it gets its own clause between
	 * RemoteException and the final wrapper; without that clause a NamingException raised remotely
	 * would reach the caller wrapped as UnexpectedException.
	 */
	@Override
    public void initializeAgent(AbleSecureKey secureKey)
	throws RemoteException, NamingException {
		try {
		    if (useNewInvoke) {
			// The long is this method's hash, which the receiving side uses to select the method.
			// It must belong to the same method as initializeAgentMethod, or the call reaches a
			// different operation.
			ref.invoke(this, initializeAgentMethod, new Object [] {secureKey}, -6538035717137044362L);
		    } else {
				// Fallback path: newCall picks the operation by its position in the operations
				// table and tags the call with the shared interfaceHash.
				RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
				try {
				    ObjectOutput out = call.getOutputStream();
				    // The key is serialized with writeObject. A key that is not serializable
				    // raises an IOException, which becomes the MarshalException below.
				    out.writeObject(secureKey);
				} catch (IOException ioException) {
				    // MarshalException is a RemoteException, so it passes through the
				    // RemoteException clause unchanged instead of being wrapped a second time.
				    throw new MarshalException("error marshalling arguments", ioException);
				}
				// A void operation has no result to read, so done follows invoke directly to
				// release the call.
				ref.invoke(call);
				ref.done(call);
		    }
		} catch (RuntimeException  runtimeException) {
		    // Caught before the general Exception clause so unchecked failures, including a
		    // ClassCastException from a result cast, reach the caller unwrapped.
		    throw runtimeException;
		} catch (RemoteException  remoteException) {
		    throw remoteException;
		} catch (NamingException namingException) {
	            throw namingException;
		} catch (Exception exception) {
		    // Any checked exception this method does not declare is wrapped in
		    // UnexpectedException. That type is a RemoteException, which the signature permits.
		    throw new UnexpectedException("undeclared checked exception", exception);
		}
    }

	/**
	 * Two-argument form at operation index 35. The reflective path packs initData and the key into
	 * an array in parameter order, and the fallback path writes them to the stream in the same
	 * order, data first. Exception handling matches the one-argument form, including the
	 * NamingException clause.
	 */
	@Override
    public void initializeAgent(Object initData, AbleSecureKey secureKey)
	throws RemoteException, NamingException {
		try {
		    if (useNewInvoke) {
			ref.invoke(this, initializeAgentWithObjectMethod, new Object [] {initData, secureKey}, -1154673695727055378L);
		    } else {
				RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
				try {
				    ObjectOutput out = call.getOutputStream();
				    // Written first because the receiving side reads arguments in declaration
				    // order. Swapping these two writes would hand the key to the parameter that
				    // expects the data.
				    out.writeObject(initData);
				    out.writeObject(secureKey);
				} catch (IOException ioException) {
				    throw new MarshalException("error marshalling arguments", ioException);
				}
				ref.invoke(call);
				ref.done(call);
		    }
		} catch (RuntimeException  runtimeException) {
		    throw runtimeException;
		} catch (RemoteException  remoteException) {
		    throw remoteException;
		} catch (NamingException namingException) {
	            throw namingException;
		} catch (Exception exception) {
		    throw new UnexpectedException("undeclared checked exception", exception);
		}
    }

	/**
	 * Operation index 0, the first table entry. The listener is an argument and is serialized with
	 * writeObject; if it is an exported remote object, RMI serialization sends its stub instead of
	 * a copy. Only RemoteException is declared, so there is no middle clause.
	 */
	@Override
	public void addAbleEventListener(AbleEventListener ableEventListener) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, addAbleEventListenerMethod, new Object [] {ableEventListener}, -3309135375342833441L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(ableEventListener);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 1. The bean reaches the remote container as a serialized argument, so changes made
	 * there are not seen by the caller's copy unless the bean is itself a remote object.
	 */
	@Override
	public void addBean(AbleBean aBean) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, addBeanMethod, new Object [] {aBean}, -2656585509680712726L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(aBean);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 2. The Method comes from AbleRemoteAgent, and the connection object is marshalled as a
	 * single argument on both paths.
	 */
	@Override
	public void addEventConnection(AbleEventConnection ableEventConnection) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, addEventConnectionMethod, new Object [] {ableEventConnection}, 273063617842228156L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(ableEventConnection);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 3. The function object is serialized whole, so every class it refers to must be
	 * loadable on the receiving side for the call to succeed.
	 */
	@Override
	public void addUserDefinedFunction(AbleUserDefinedFunction ableUserDefinedFunction) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, addUserDefinedFunctionMethod, new Object [] {ableUserDefinedFunction}, 839971879216258431L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(ableUserDefinedFunction);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 4. On the reflective path the Boolean returned by invoke is unboxed into the primitive
	 * result. On the fallback path the reply is a raw boolean read with readBoolean.
	 */
	@Override
	public boolean containsBean(AbleBean aBean) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Boolean) ref.invoke(this, containsBeanMethod, new Object [] {aBean}, 137707401900106701L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(aBean);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    // Once invoke returns, the call's input stream holds the marshalled reply.
                    ref.invoke(call);
                    boolean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readBoolean();
                    } catch (IOException ioException) {
                        // A failed read becomes UnmarshalException, also a RemoteException, so
                        // callers see one remote failure type whether arguments or results failed.
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        // done sits in finally so the call is released whether the read succeeds
                        // or throws.
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 5. Java overload resolution picks this form for a String argument, and the call is
	 * routed to containsBeanByNameMethod and the containsBean(java.lang.String) table entry.
	 */
	@Override
	public boolean containsBean(String beanName) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Boolean) ref.invoke(this, containsBeanByNameMethod, new Object [] {beanName}, -460767871309573502L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(beanName);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    boolean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readBoolean();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 6. The count is boxed with Integer.valueOf for the reflective path, where the
	 * int.class parameter type tells the reference to write it as a primitive. The fallback path
	 * writes it directly with writeInt after the name; for example ("max", 2) travels as the
	 * serialized string followed by the four-byte int 2.
	 */
	@Override
	public boolean containsUserDefinedFunction(String functionName, int argumentCount) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Boolean) ref.invoke(this, containsUserDefinedFunctionMethod, new Object [] {functionName, Integer.valueOf(argumentCount)}, 7565138396676458883L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(functionName);
                        out.writeInt(argumentCount);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    boolean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readBoolean();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 7. There are no arguments, so the fallback path never opens an output stream and goes
	 * straight from newCall to invoke.
	 */
	@Override
	public void flushAbleEventQueue() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    // null stands for an empty argument list, matching the empty parameter array
                    // this Method was looked up with.
                    ref.invoke(this, flushAbleEventQueueMethod, null, -747625941996353986L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 8. The reflective path returns an Integer that is unboxed here. The fallback path
	 * reads the same value as a raw four-byte int.
	 */
	@Override
	public int getAbleEventProcessingEnabled() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Integer) ref.invoke(this, getAbleEventProcessingEnabledMethod, null, -8172888589742032037L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                    ref.invoke(call);
                    int result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readInt();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 9. Same int-returning pattern as the previous method; only the Method, the hash and
	 * the table index differ.
	 */
	@Override
	public int getAbleEventQueueSize() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Integer) ref.invoke(this, getAbleEventQueueSizeMethod, null, -7871394217848812200L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                    ref.invoke(call);
                    int result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readInt();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 10. An object result is read with readObject, which can throw ClassNotFoundException
	 * as well as IOException, so the fallback read has two catch clauses where primitive results
	 * need one.
	 */
	@Override
	public String getAgentAddr() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getAgentAddrMethod, null, 1788903076534964275L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        // The cast fails with ClassCastException if the other side sends another
                        // type. That exception passes through the RuntimeException clause
                        // unwrapped.
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        // Raised when the returned object's class cannot be loaded locally. It is
                        // reported as UnmarshalException, the same as a broken stream.
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 11. Reads the autonomy level as a raw int. Its counterpart setAgentAutonomyLevel,
	 * index 64, sends a level of the same type together with a secure key.
	 */
	@Override
	public int getAgentAutonomyLevel() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Integer) ref.invoke(this, getAgentAutonomyLevelMethod, null, 2318867738572761190L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                    ref.invoke(call);
                    int result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readInt();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 12. A String result read with readObject and cast. A null string comes back as null on
	 * both paths, since the cast and the reflective return accept null.
	 */
	@Override
	public String getAgentHost() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getAgentHostMethod, null, 7077052281577701303L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 13. The Date arrives as a deserialized copy, so changing it does not affect the value
	 * held by the remote agent.
	 */
	@Override
	public Date getAgentLastUpdate() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Date) ref.invoke(this, getAgentLastUpdateMethod, null, -338678877164590090L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
                    ref.invoke(call);
                    Date result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (Date) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 14. The Method was looked up on AbleRemoteAgent, while the table entry is located by
	 * its index alone.
	 */
	@Override
	public String getAgentName() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getAgentNameMethod, null, -6896759574525695736L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 15. String result, same pattern as the other agent getters.
	 */
	@Override
	public String getAgentStatus() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getAgentStatusMethod, null, 7076378864594598219L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 16. AbleMessageContainer must be loadable here, or the read throws
	 * ClassNotFoundException and the caller gets UnmarshalException.
	 */
	@Override
	public AbleMessageContainer getAgentSummary() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(AbleMessageContainer) ref.invoke(this, getAgentSummaryMethod, null, -2689254678034365063L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
                    ref.invoke(call);
                    AbleMessageContainer result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (AbleMessageContainer) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 17. String result.
	 */
	@Override
	public String getAgentType() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getAgentTypeMethod, null, -4323997835573588647L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 18. String result, from the same AblePlatformAgent group as type and version.
	 */
	@Override
	public String getAgentVendor() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getAgentVendorMethod, null, -8812296186788812551L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 19. The last of the agent String getters in table order.
	 */
	@Override
	public String getAgentVersion() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getAgentVersionMethod, null, 187345880855783783L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 20. Sends the name and reads back an AbleBean. The returned bean is a deserialized
	 * copy unless RMI delivered a stub for a remote bean.
	 */
	@Override
	public AbleBean getBean(String beanName) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(AbleBean) ref.invoke(this, getBeanMethod, new Object [] {beanName}, -4203007325771475320L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(beanName);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    AbleBean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (AbleBean) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 21. The Vector is cast raw, so its elements are unchecked until the caller uses them.
	 */
	@Override
	public Vector getBeans() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Vector) ref.invoke(this, getBeansMethod, null, 8343014414731404761L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
                    ref.invoke(call);
                    Vector result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (Vector) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 22. The data source is deserialized from the reply, so its class must be available
	 * locally.
	 */
	@Override
	public AbleDataSource getDataSource() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(AbleDataSource) ref.invoke(this, getDataSourceMethod, null, 1273294620111310875L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
                    ref.invoke(call);
                    AbleDataSource result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (AbleDataSource) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 23. The raw Hashtable arrives as one serialized object, entries included.
	 */
	@Override
	public Hashtable getJasAgentAttributes() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Hashtable) ref.invoke(this, getJasAgentAttributesMethod, null, 2603313362062434409L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
                    ref.invoke(call);
                    Hashtable result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (Hashtable) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 24. String result.
	 */
	@Override
	public String getJasAgentName() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getJasAgentNameMethod, null, 5549129583623832654L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 25. The Method was looked up on AbleRemoteBean, not on one of the agent interfaces.
	 */
	@Override
	public String getName() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(String) ref.invoke(this, getNameMethod, null, 6317137956467216454L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
                    ref.invoke(call);
                    String result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (String) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 26. The result type comes from the javax.agent package, which must also be on the
	 * classpath for the read to succeed.
	 */
	@Override
	public AgentName getPlatformAgentName() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(AgentName) ref.invoke(this, getPlatformAgentNameMethod, null, -8037393731159908628L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
                    ref.invoke(call);
                    AgentName result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (AgentName) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 27. The long result is read with readLong on the fallback path and unboxed from Long
	 * on the reflective path.
	 */
	@Override
	public long getSleepTime() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Long) ref.invoke(this, getSleepTimeMethod, null, -3998714153264194041L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
                    ref.invoke(call);
                    long result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readLong();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 28. The state is a raw int; the stub does not check its range.
	 */
	@Override
	public int getState() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Integer) ref.invoke(this, getStateMethod, null, 905183520575560769L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
                    ref.invoke(call);
                    int result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readInt();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 29. Writes the name, then the count as a raw int, and reads back a function object;
	 * the argument order matches containsUserDefinedFunction at index 6.
	 */
	@Override
	public AbleUserDefinedFunction getUserDefinedFunction(String functionName, int argumentCount) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(AbleUserDefinedFunction) ref.invoke(this, getUserDefinedFunctionMethod, new Object [] {functionName, Integer.valueOf(argumentCount)}, -2221378340371937767L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(functionName);
                        out.writeInt(argumentCount);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    AbleUserDefinedFunction result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (AbleUserDefinedFunction) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 30. Returns the whole function table as one Hashtable, the same type that
	 * setUserDefinedFunctions at index 67 sends.
	 */
	@Override
	public Hashtable getUserDefinedFunctions() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Hashtable) ref.invoke(this, getUserDefinedFunctionsMethod, null, -6247759934974862156L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
                    ref.invoke(call);
                    Hashtable result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = (Hashtable) in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 31. The event is serialized as the single argument, and the Method comes from
	 * AbleRemoteEventListener.
	 */
	@Override
	public void handleAbleEvent(AbleEvent ableEvent) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, handleAbleEventMethod, new Object [] {ableEvent}, 7087580489249477045L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(ableEvent);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 32. A no-argument void call: newCall, invoke and done with nothing written or read.
	 */
	@Override
	public void init() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, initMethod, null, 8836626291184730322L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 33. Any serializable object can be passed; it is written with writeObject as the only
	 * argument.
	 */
	@Override
	public void init(Object initData) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, initWithObjectMethod, new Object [] {initData}, -5959005821997279769L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(initData);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 36. This method declares three reflection exceptions, each with its own rethrow clause
	 * so it is not wrapped. SecurityException is a RuntimeException, so the first clause already
	 * handles it. The options array is written as a single object, so the array and its elements
	 * travel together.
	 */
	@Override
	public Object invokeUserDefinedFunction(String functionName, Object [] options) throws 
			  RemoteException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, SecurityException {
	    try {
                if (useNewInvoke) {
                    // The result is returned as Object without a cast, because the declared return
                    // type is Object.
                    return ref.invoke(this, invokeUserDefinedFunctionMethod, new Object [] {functionName, options}, -4788847143501733493L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(functionName);
                        out.writeObject(options);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    Object result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (NoSuchMethodException noSuchMethodException) {
                throw noSuchMethodException;
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException;
            } catch (IllegalAccessException illegalAccessException) {
                throw illegalAccessException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 37. Boolean result, unboxed on the reflective path.
	 */
	@Override
	public boolean isActiveDataSource() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Boolean) ref.invoke(this, isActiveDataSourceMethod, null, 5224776059710401114L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
                    ref.invoke(call);
                    boolean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readBoolean();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 38. Boolean result read with readBoolean on the fallback path.
	 */
	@Override
	public boolean isAgentMovable() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Boolean) ref.invoke(this, isAgentMovableMethod, null, -7453326017740997835L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
                    ref.invoke(call);
                    boolean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readBoolean();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 39. Same boolean pattern as its neighbours; only the Method, the hash and the index
	 * differ.
	 */
	@Override
	public boolean isAgentToAutoRegister() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Boolean) ref.invoke(this, isAgentToAutoRegisterMethod, null, 1719295529024203052L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
                    ref.invoke(call);
                    boolean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readBoolean();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 40. Boolean result.
	 */
	@Override
	public boolean isAgentToBindToRmi() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Boolean) ref.invoke(this, isAgentToBindToRmiMethod, null, -5718651475540158158L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
                    ref.invoke(call);
                    boolean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readBoolean();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 41. Reads the timer flag that setTimerEventProcessingEnabled, index 66, writes.
	 */
	@Override
	public boolean isTimerEventProcessingEnabled() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return(Boolean) ref.invoke(this, isTimerEventProcessingEnabledMethod, null, 5862722680596311072L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
                    ref.invoke(call);
                    boolean result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readBoolean();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 42. The event is serialized and handed to the remote side, which owns the listeners.
	 */
	@Override
	public void notifyAbleEventListeners(AbleEvent ableEvent) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, notifyAbleEventListenersMethod, new Object [] {ableEvent}, 5221663015649644018L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(ableEvent);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 43. No arguments and no result.
	 */
	@Override
	public void preInit() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, preInitMethod, null, -3119608467793344468L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 44. The String overload of preInit, routed to preInitWithNameMethod; the argument is
	 * written with writeObject.
	 */
	@Override
	public void preInit(String initData) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, preInitWithNameMethod, new Object [] {initData}, -5441591938718400744L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(initData);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 45. Void process call with no data.
	 */
	@Override
	public void process() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, processMethod, null, 7979024585889256685L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 46. Sends one object and returns the reply as Object without a cast; the reply may be
	 * null.
	 */
	@Override
	public Object process(Object processData) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    return ref.invoke(this, processWithObjectMethod, new Object [] {processData}, -3482020728749706123L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(processData);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    Object result;
                    try {
                        ObjectInput in = call.getInputStream();
                        result = in.readObject();
                    } catch (IOException ioException) {
                        throw new UnmarshalException("error unmarshalling return", ioException);
                    } catch (ClassNotFoundException classNotFoundException) {
                        throw new UnmarshalException("error unmarshalling return", classNotFoundException);
                    } finally {
                        ref.done(call);
                    }
                    return result;
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 47. Takes the secure key and declares NamingException, which has its own rethrow
	 * clause like initializeAgent.
	 */
	@Override
	public void quitAgent(AbleSecureKey secureKey) throws RemoteException, NamingException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, quitAgentMethod, new Object [] {secureKey}, 2276861337481480847L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(secureKey);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (NamingException namingException) {
                    throw namingException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 48. No arguments; the Method is declared on AbleRemoteBean.
	 */
	@Override
	public void quitAll() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, quitAllMethod, null, -9153299338994138643L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 49. No arguments; the Method is declared on the event queue manager interface.
	 */
	@Override
	public void quitEnabledEventProcessing() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, quitEnabledEventProcessingMethod, null, 3287327007931694476L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 50. Serializes the listener to identify it remotely. Which listener is removed depends
	 * on how the remote side compares the received object.
	 */
	@Override
	public void removeAbleEventListener(AbleEventListener ableEventListener) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, removeAbleEventListenerMethod, new Object [] {ableEventListener}, -6827713414703735385L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(ableEventListener);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 51. No arguments and no result.
	 */
	@Override
	public void removeAllBeans() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, removeAllBeansMethod, null, -6460851966036584951L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 52. The AbleBean overload of removeBean, serialized like addBean.
	 */
	@Override
	public void removeBean(AbleBean aBean) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, removeBeanMethod, new Object [] {aBean}, -8474446148432622714L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(aBean);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 53. The String overload of removeBean, routed to removeBeanByNameMethod.
	 */
	@Override
	public void removeBean(String beanName) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, removeBeanByNameMethod, new Object [] {beanName}, -7414963831859698153L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(beanName);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 54. Counterpart of addEventConnection at index 2, with the same argument type.
	 */
	@Override
	public void removeEventConnection(AbleEventConnection ableEventConnection) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, removeEventConnectionMethod, new Object [] {ableEventConnection}, 3519476121271572953L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(ableEventConnection);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 55. Name then count as a raw int, the same key shape used by the contains and get
	 * function calls.
	 */
	@Override
	public void removeUserDefinedFunction(String functionName, int argumentCount) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, removeUserDefinedFunctionMethod, new Object [] {functionName, Integer.valueOf(argumentCount)}, -7364502959801197993L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(functionName);
                        out.writeInt(argumentCount);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 56. No arguments; the Method is declared on AbleRemoteBean.
	 */
	@Override
	public void reset() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, resetMethod, null, 7419395615006395270L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 57. Takes the secure key and rethrows NamingException unchanged.
	 */
	@Override
	public void resetAgent(AbleSecureKey secureKey) throws RemoteException, NamingException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, resetAgentMethod, new Object [] {secureKey}, -8384975524539879990L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 57, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(secureKey);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (NamingException namingException) {
                    throw namingException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 58. No arguments.
	 */
	@Override
	public void restartEnabledEventProcessing() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, restartEnabledEventProcessingMethod, null, -5994905071006716303L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 58, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 59. Secure key as the only argument; NamingException passes through its own clause.
	 */
	@Override
	public void resumeAgent(AbleSecureKey secureKey) throws RemoteException, NamingException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, resumeAgentMethod, new Object [] {secureKey}, -3465384958866491716L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 59, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(secureKey);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (NamingException namingException) {
                    throw namingException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 60. No arguments.
	 */
	@Override
	public void resumeAll() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, resumeAllMethod, null, 6544465639644633234L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 60, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 61. No arguments.
	 */
	@Override
	public void resumeEnabledEventProcessing() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, resumeEnabledEventProcessingMethod, null, 759065683268146259L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 61, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 62. The state is boxed with Integer.valueOf on the reflective path and written with
	 * writeInt on the fallback path.
	 */
	@Override
	public void setAbleEventProcessingEnabled(int enabledState) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, setAbleEventProcessingEnabledMethod, new Object [] {Integer.valueOf(enabledState)}, 1123269887150609898L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 62, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeInt(enabledState);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 63. The flag is boxed with Boolean.valueOf or written as one boolean with
	 * writeBoolean.
	 */
	@Override
	public void setActiveDataSource(boolean value) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, setActiveDataSourceMethod, new Object [] {Boolean.valueOf(value)}, 1941515684947450873L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 63, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeBoolean(value);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 64. The level is written first as a raw int and the key second as an object, matching
	 * the parameter order int then AbleSecureKey. NamingException is rethrown unchanged.
	 */
	@Override
	public void setAgentAutonomyLevel(int autonomyLevel, AbleSecureKey secureKey) throws RemoteException, NamingException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, setAgentAutonomyLevelMethod, new Object [] {Integer.valueOf(autonomyLevel), secureKey}, 4816186878557715437L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 64, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeInt(autonomyLevel);
                        out.writeObject(secureKey);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (NamingException namingException) {
                    throw namingException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 65. The sleep time is boxed with Long.valueOf or written as eight bytes with
	 * writeLong.
	 */
	@Override
	public void setSleepTime(long sleepTime) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, setSleepTimeMethod, new Object [] {Long.valueOf(sleepTime)}, -3648006939784002347L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 65, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeLong(sleepTime);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 66. Writes a single boolean flag.
	 */
	@Override
	public void setTimerEventProcessingEnabled(boolean enableFlag) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, setTimerEventProcessingEnabledMethod, new Object [] {Boolean.valueOf(enableFlag)}, 6147477075364403815L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 66, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeBoolean(enableFlag);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 67. The whole Hashtable is serialized as one argument, so every entry must be
	 * serializable for the call to succeed.
	 */
	@Override
	public void setUserDefinedFunctions(Hashtable userDefinedFunctions) throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, setUserDefinedFunctionsMethod, new Object [] {userDefinedFunctions}, 1096113020352026480L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 67, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(userDefinedFunctions);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 68. No arguments.
	 */
	@Override
	public void startEnabledEventProcessing() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, startEnabledEventProcessingMethod, null, 4653451373256765183L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 68, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 69. Secure key as the only argument; NamingException has its own clause.
	 */
	@Override
	public void suspendAgent(AbleSecureKey secureKey) throws RemoteException, NamingException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, suspendAgentMethod, new Object [] {secureKey}, 623069539991137686L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 69, interfaceHash);
                    try {
                        ObjectOutput out = call.getOutputStream();
                        out.writeObject(secureKey);
                    } catch (IOException ioException) {
                        throw new MarshalException("error marshalling arguments", ioException);
                    }
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (NamingException namingException) {
                    throw namingException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 70. No arguments; the Method is declared on AbleRemoteBean.
	 */
	@Override
	public void suspendAll() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, suspendAllMethod, null, -6233952459992911930L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 70, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}

	/**
	 * Index 71, the last entry in the operations table. No arguments.
	 */
	@Override
	public void suspendEnabledEventProcessing() throws RemoteException {
	    try {
                if (useNewInvoke) {
                    ref.invoke(this, suspendEnabledEventProcessingMethod, null, 8876576248913069336L);
                } else {
                    RemoteCall call = ref.newCall(this, operations, 71, interfaceHash);
                    ref.invoke(call);
                    ref.done(call);
                }
            } catch (RuntimeException  runtimeException) {
                throw runtimeException;
            } catch (RemoteException  remoteException) {
                throw remoteException;
            } catch (Exception exception) {
                throw new UnexpectedException("undeclared checked exception", exception);
            }
	}
}
