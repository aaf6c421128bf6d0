/*
 * Client-side proxy that forwards every call on the agent interface to a remote object through the
 * RemoteRef inherited from RemoteStub. A static initializer runs once per class load and probes
 * RemoteRef for a reflective invoke overload. If the probe and all interface lookups succeed, each
 * call goes through ref.invoke with a cached Method and a per-method hash. Otherwise each call
 * uses the RemoteCall path, which runs newCall, writes the arguments by hand, calls invoke, reads
 * any result and calls done, naming the method by its index in the operations table. Whichever
 * path runs, runtime and remote exceptions are rethrown unchanged and any other checked exception
 * is wrapped in UnexpectedException. The operations table, the Method fields and the index and
 * hash literals in each method must stay in step with one another and with the remote side.
 */
package com.ibm.able;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Instances carry no fields of their own beyond the inherited ref. All shared state is static and
 * is fixed once the initializer finishes, so one choice of call path applies to every instance.
 * Being final, the stub cannot be subclassed to change that behaviour per instance.
 */
public final class AbleRemoteDefaultAgent_Stub extends RemoteStub implements AbleRemoteAgent
{
	/**
	 * Operation table for the RemoteCall path, ordered alphabetically by method name. newCall
	 * receives an index into this array, so an entry's position is part of the call contract.
	 * Entry 0 is addAbleEventListener and entry 54 is suspendEnabledEventProcessing, matching the
	 * integer literals passed to newCall below. Inserting an entry in the middle shifts every
	 * later index, so the literals and the remote side would all have to be renumbered together.
	 */
	private static final Operation[] operations = new Operation[]
	{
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
		new Operation("java.lang.String getAgentHost()"),
		new Operation("java.lang.String getAgentName()"),
		new Operation("com.ibm.able.AbleBean getBean(java.lang.String)"),
		new Operation("java.util.Vector getBeans()"),
		new Operation("com.ibm.able.AbleDataSource getDataSource()"),
		new Operation("java.lang.String getName()"),
		new Operation("java.util.Map getProperties()"),
		new Operation("java.lang.String getProperty(java.lang.String)"),
		new Operation("long getSleepTime()"),
		new Operation("int getState()"),
		new Operation("com.ibm.able.AbleUserDefinedFunction getUserDefinedFunction(java.lang.String, int)"),
		new Operation("java.util.Hashtable getUserDefinedFunctions()"),
		new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"),
		new Operation("void init()"),
		new Operation("void init(java.lang.Object)"),
		new Operation("java.lang.Object invokeUserDefinedFunction(java.lang.String, java.lang.Object[])"),
		new Operation("boolean isActiveDataSource()"),
		new Operation("boolean isTimerEventProcessingEnabled()"),
		new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"),
		new Operation("void process()"),
		new Operation("java.lang.Object process(java.lang.Object)"),
		new Operation("void quitAll()"),
		new Operation("void quitEnabledEventProcessing()"),
		new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"),
		new Operation("void removeAllBeans()"),
		new Operation("void removeBean(com.ibm.able.AbleBean)"),
		new Operation("void removeBean(java.lang.String)"),
		new Operation("void removeEventConnection(com.ibm.able.AbleEventConnection)"),
		new Operation("java.lang.String removeProperty(java.lang.String)"),
		new Operation("void removeUserDefinedFunction(java.lang.String, int)"),
		new Operation("void reset()"),
		new Operation("void restartEnabledEventProcessing()"),
		new Operation("void resumeAll()"),
		new Operation("void resumeEnabledEventProcessing()"),
		new Operation("void setAbleEventProcessingEnabled(int)"),
		new Operation("void setActiveDataSource(boolean)"),
		new Operation("void setProperties(java.util.Map)"),
		new Operation("void setProperty(java.lang.String, java.lang.String)"),
		new Operation("void setSleepTime(long)"),
		new Operation("void setTimerEventProcessingEnabled(boolean)"),
		new Operation("void setUserDefinedFunctions(java.util.Hashtable)"),
		new Operation("void startEnabledEventProcessing()"),
		new Operation("void suspendAll()"),
		new Operation("void suspendEnabledEventProcessing()")
	};
	/**
	 * Sent with every newCall on the RemoteCall path to identify the whole set of operations, so
	 * it has to change whenever the operations table changes. The reflective path never reads it;
	 * each of those calls carries its own per-method hash instead.
	 */
	private static final long interfaceHash = -858550052018775734L;
	/**
	 * Pins the stream version of the stub's serialized form; RemoteStub is serializable, so
	 * changing this makes previously serialized stubs incompatible.
	 */
	private static final long serialVersionUID = 2L;
	/**
	 * Assigned only inside the static initializer. It becomes true after the RemoteRef probe
	 * succeeds and goes back to false if any lookup in that block throws NoSuchMethodException.
	 * Every public method branches on it, and nothing changes it after class initialization.
	 */
	private static boolean useNewInvoke;
	/**
	 * Cached reflective handles, one per operation; the numeric suffix equals that operation's
	 * index in the operations table. They are read only when useNewInvoke is true, so on the
	 * RemoteCall path any that were left unassigned are never consulted.
	 */
	private static java.lang.reflect.Method $method_addAbleEventListener_0;
	private static java.lang.reflect.Method $method_addBean_1;
	private static java.lang.reflect.Method $method_addEventConnection_2;
	private static java.lang.reflect.Method $method_addUserDefinedFunction_3;
	private static java.lang.reflect.Method $method_containsBean_4;
	private static java.lang.reflect.Method $method_containsBean_5;
	private static java.lang.reflect.Method $method_containsUserDefinedFunction_6;
	private static java.lang.reflect.Method $method_flushAbleEventQueue_7;
	private static java.lang.reflect.Method $method_getAbleEventProcessingEnabled_8;
	private static java.lang.reflect.Method $method_getAbleEventQueueSize_9;
	private static java.lang.reflect.Method $method_getAgentAddr_10;
	private static java.lang.reflect.Method $method_getAgentHost_11;
	private static java.lang.reflect.Method $method_getAgentName_12;
	private static java.lang.reflect.Method $method_getBean_13;
	private static java.lang.reflect.Method $method_getBeans_14;
	private static java.lang.reflect.Method $method_getDataSource_15;
	private static java.lang.reflect.Method $method_getName_16;
	private static java.lang.reflect.Method $method_getProperties_17;
	private static java.lang.reflect.Method $method_getProperty_18;
	private static java.lang.reflect.Method $method_getSleepTime_19;
	private static java.lang.reflect.Method $method_getState_20;
	private static java.lang.reflect.Method $method_getUserDefinedFunction_21;
	private static java.lang.reflect.Method $method_getUserDefinedFunctions_22;
	private static java.lang.reflect.Method $method_handleAbleEvent_23;
	private static java.lang.reflect.Method $method_init_24;
	private static java.lang.reflect.Method $method_init_25;
	private static java.lang.reflect.Method $method_invokeUserDefinedFunction_26;
	private static java.lang.reflect.Method $method_isActiveDataSource_27;
	private static java.lang.reflect.Method $method_isTimerEventProcessingEnabled_28;
	private static java.lang.reflect.Method $method_notifyAbleEventListeners_29;
	private static java.lang.reflect.Method $method_process_30;
	private static java.lang.reflect.Method $method_process_31;
	private static java.lang.reflect.Method $method_quitAll_32;
	private static java.lang.reflect.Method $method_quitEnabledEventProcessing_33;
	private static java.lang.reflect.Method $method_removeAbleEventListener_34;
	private static java.lang.reflect.Method $method_removeAllBeans_35;
	private static java.lang.reflect.Method $method_removeBean_36;
	private static java.lang.reflect.Method $method_removeBean_37;
	private static java.lang.reflect.Method $method_removeEventConnection_38;
	private static java.lang.reflect.Method $method_removeProperty_39;
	private static java.lang.reflect.Method $method_removeUserDefinedFunction_40;
	private static java.lang.reflect.Method $method_reset_41;
	private static java.lang.reflect.Method $method_restartEnabledEventProcessing_42;
	private static java.lang.reflect.Method $method_resumeAll_43;
	private static java.lang.reflect.Method $method_resumeEnabledEventProcessing_44;
	private static java.lang.reflect.Method $method_setAbleEventProcessingEnabled_45;
	private static java.lang.reflect.Method $method_setActiveDataSource_46;
	private static java.lang.reflect.Method $method_setProperties_47;
	private static java.lang.reflect.Method $method_setProperty_48;
	private static java.lang.reflect.Method $method_setSleepTime_49;
	private static java.lang.reflect.Method $method_setTimerEventProcessingEnabled_50;
	private static java.lang.reflect.Method $method_setUserDefinedFunctions_51;
	private static java.lang.reflect.Method $method_startEnabledEventProcessing_52;
	private static java.lang.reflect.Method $method_suspendAll_53;
	private static java.lang.reflect.Method $method_suspendEnabledEventProcessing_54;
	/**
	 * Lazily filled Class references shared by the initializer's expressions. Each one is tested
	 * for null and loaded through class$ on first use, so a type used in many lookups, such as
	 * AbleBeanRemoteContainer or java.lang.String, goes through Class.forName only once.
	 */
	static java.lang.Class class$java$rmi$server$RemoteRef;
	static java.lang.Class class$java$rmi$Remote;
	static java.lang.Class class$java$lang$reflect$Method;
	static java.lang.Class array$Ljava$lang$Object;
	static java.lang.Class class$com$ibm$able$AbleEventListenerRemoteManager;
	static java.lang.Class class$com$ibm$able$AbleEventListener;
	static java.lang.Class class$com$ibm$able$AbleBeanRemoteContainer;
	static java.lang.Class class$com$ibm$able$AbleBean;
	static java.lang.Class class$com$ibm$able$AbleRemoteAgent;
	static java.lang.Class class$com$ibm$able$AbleEventConnection;
	static java.lang.Class class$com$ibm$able$AbleUserDefinedFunctionRemoteManager;
	static java.lang.Class class$com$ibm$able$AbleUserDefinedFunction;
	static java.lang.Class class$java$lang$String;
	static java.lang.Class class$com$ibm$able$AbleEventQueueRemoteManager;
	static java.lang.Class class$com$ibm$able$AbleRemoteBean;
	static java.lang.Class class$com$ibm$able$AbleRemoteEventListener;
	static java.lang.Class class$com$ibm$able$AbleEvent;
	static java.lang.Class class$java$lang$Object;
	static java.lang.Class class$java$util$Map;
	static java.lang.Class class$java$util$Hashtable;
	
	static {
		// One try spans the probe and all 55 interface lookups, so a NoSuchMethodException at any
		// point, from RemoteRef or from any interface, sends the whole class to the RemoteCall
		// path rather than leaving some methods on each path.
		try {
			// The reflective RemoteRef.invoke(Remote, Method, Object[], long) decides which call protocol is used
			java.lang.Class<?> cl = (class$java$rmi$server$RemoteRef == null) ? (class$java$rmi$server$RemoteRef = AbleRemoteDefaultAgent_Stub.class$("java.rmi.server.RemoteRef")) : class$java$rmi$server$RemoteRef;
			// Parameter types of the probed invoke overload, in order: the Remote target, the
			// Method to call, the argument array and the method hash.
			java.lang.Class<?>[] types = new java.lang.Class<?>[4];
			types[0] = ((class$java$rmi$Remote == null) ? (class$java$rmi$Remote = AbleRemoteDefaultAgent_Stub.class$("java.rmi.Remote")) : class$java$rmi$Remote);
			types[1] = ((class$java$lang$reflect$Method == null) ? (class$java$lang$reflect$Method = AbleRemoteDefaultAgent_Stub.class$("java.lang.reflect.Method")) : class$java$lang$reflect$Method);
			// The array class is named by its binary descriptor so that Class.forName can load
			// Object[] from a string; the same Class is reused later for
			// invokeUserDefinedFunction's argument array.
			types[2] = ((array$Ljava$lang$Object == null) ? (array$Ljava$lang$Object = AbleRemoteDefaultAgent_Stub.class$("[Ljava.lang.Object;")) : array$Ljava$lang$Object);
			// Long.TYPE is the primitive long class. The overload takes a long, not a Long, so the
			// boxed class would not match and the probe would fail.
			types[3] = Long.TYPE;
			// The returned Method is discarded; only whether getMethod throws matters.
			cl.getMethod("invoke", types);
			// Set before the interface lookups run; if one of them then fails, the catch below
			// resets it to false.
			useNewInvoke = true;
			// Each handle is fetched from a specific interface type that must declare or inherit
			// the method with exactly these parameter types, otherwise NoSuchMethodException drops
			// the class to the RemoteCall path. Here the key is a single AbleEventListener
			// parameter on AbleEventListenerRemoteManager.
			$method_addAbleEventListener_0 = ((class$com$ibm$able$AbleEventListenerRemoteManager == null) ? (class$com$ibm$able$AbleEventListenerRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventListenerRemoteManager")) : class$com$ibm$able$AbleEventListenerRemoteManager).getMethod("addAbleEventListener", new java.lang.Class[] { (class$com$ibm$able$AbleEventListener == null) ? (class$com$ibm$able$AbleEventListener = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventListener")) : class$com$ibm$able$AbleEventListener });
			// Bean-container operations (addBean, containsBean, getBean, getBeans, removeAllBeans,
			// removeBean) are resolved on AbleBeanRemoteContainer.
			$method_addBean_1 = ((class$com$ibm$able$AbleBeanRemoteContainer == null) ? (class$com$ibm$able$AbleBeanRemoteContainer = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer")) : class$com$ibm$able$AbleBeanRemoteContainer).getMethod("addBean", new java.lang.Class[] { (class$com$ibm$able$AbleBean == null) ? (class$com$ibm$able$AbleBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBean")) : class$com$ibm$able$AbleBean });
			// Event connections, agent identity, data source and property operations are resolved
			// on AbleRemoteAgent.
			$method_addEventConnection_2 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("addEventConnection", new java.lang.Class[] { (class$com$ibm$able$AbleEventConnection == null) ? (class$com$ibm$able$AbleEventConnection = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventConnection")) : class$com$ibm$able$AbleEventConnection });
			// User-defined-function operations are resolved on
			// AbleUserDefinedFunctionRemoteManager.
			$method_addUserDefinedFunction_3 = ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null) ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager")) : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).getMethod("addUserDefinedFunction", new java.lang.Class[] { (class$com$ibm$able$AbleUserDefinedFunction == null) ? (class$com$ibm$able$AbleUserDefinedFunction = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunction")) : class$com$ibm$able$AbleUserDefinedFunction });
			// The two containsBean overloads differ only in their parameter array: AbleBean here,
			// String on the next line. They are stored at suffixes 4 and 5 to match their
			// operation indices.
			$method_containsBean_4 = ((class$com$ibm$able$AbleBeanRemoteContainer == null) ? (class$com$ibm$able$AbleBeanRemoteContainer = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer")) : class$com$ibm$able$AbleBeanRemoteContainer).getMethod("containsBean", new java.lang.Class[] { (class$com$ibm$able$AbleBean == null) ? (class$com$ibm$able$AbleBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBean")) : class$com$ibm$able$AbleBean });
			$method_containsBean_5 = ((class$com$ibm$able$AbleBeanRemoteContainer == null) ? (class$com$ibm$able$AbleBeanRemoteContainer = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer")) : class$com$ibm$able$AbleBeanRemoteContainer).getMethod("containsBean", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String });
			// Primitive parameters use Integer.TYPE; the boxed Integer class would not match an
			// int parameter and getMethod would throw.
			$method_containsUserDefinedFunction_6 = ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null) ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager")) : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).getMethod("containsUserDefinedFunction", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String, Integer.TYPE });
			// An empty Class array selects the no-argument overload. Event-queue operations,
			// including sleep time and timer settings, are resolved on
			// AbleEventQueueRemoteManager.
			$method_flushAbleEventQueue_7 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("flushAbleEventQueue", new java.lang.Class[] {});
			$method_getAbleEventProcessingEnabled_8 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("getAbleEventProcessingEnabled", new java.lang.Class[] {});
			$method_getAbleEventQueueSize_9 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("getAbleEventQueueSize", new java.lang.Class[] {});
			$method_getAgentAddr_10 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("getAgentAddr", new java.lang.Class[] {});
			$method_getAgentHost_11 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("getAgentHost", new java.lang.Class[] {});
			$method_getAgentName_12 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("getAgentName", new java.lang.Class[] {});
			$method_getBean_13 = ((class$com$ibm$able$AbleBeanRemoteContainer == null) ? (class$com$ibm$able$AbleBeanRemoteContainer = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer")) : class$com$ibm$able$AbleBeanRemoteContainer).getMethod("getBean", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String });
			$method_getBeans_14 = ((class$com$ibm$able$AbleBeanRemoteContainer == null) ? (class$com$ibm$able$AbleBeanRemoteContainer = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer")) : class$com$ibm$able$AbleBeanRemoteContainer).getMethod("getBeans", new java.lang.Class[] {});
			$method_getDataSource_15 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("getDataSource", new java.lang.Class[] {});
			// getName, getState, both init and both process overloads, quitAll, reset, resumeAll
			// and suspendAll are resolved on AbleRemoteBean rather than AbleRemoteAgent.
			$method_getName_16 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("getName", new java.lang.Class[] {});
			$method_getProperties_17 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("getProperties", new java.lang.Class[] {});
			$method_getProperty_18 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("getProperty", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String });
			$method_getSleepTime_19 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("getSleepTime", new java.lang.Class[] {});
			$method_getState_20 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("getState", new java.lang.Class[] {});
			$method_getUserDefinedFunction_21 = ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null) ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager")) : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).getMethod("getUserDefinedFunction", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String, Integer.TYPE });
			$method_getUserDefinedFunctions_22 = ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null) ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager")) : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).getMethod("getUserDefinedFunctions", new java.lang.Class[] {});
			// handleAbleEvent is the only operation resolved on AbleRemoteEventListener.
			$method_handleAbleEvent_23 = ((class$com$ibm$able$AbleRemoteEventListener == null) ? (class$com$ibm$able$AbleRemoteEventListener = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteEventListener")) : class$com$ibm$able$AbleRemoteEventListener).getMethod("handleAbleEvent", new java.lang.Class[] { (class$com$ibm$able$AbleEvent == null) ? (class$com$ibm$able$AbleEvent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEvent")) : class$com$ibm$able$AbleEvent });
			// The two init overloads are told apart by their parameter arrays: empty here, giving
			// index 24, and Object on the next line, giving index 25.
			$method_init_24 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("init", new java.lang.Class[] {});
			$method_init_25 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("init", new java.lang.Class[] { (class$java$lang$Object == null) ? (class$java$lang$Object = AbleRemoteDefaultAgent_Stub.class$("java.lang.Object")) : class$java$lang$Object });
			// The second parameter type reuses the Object[] class loaded for the probe, so this
			// Method takes the argument array as a single parameter.
			$method_invokeUserDefinedFunction_26 = ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null) ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager")) : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).getMethod("invokeUserDefinedFunction", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String, (array$Ljava$lang$Object == null) ? (array$Ljava$lang$Object = AbleRemoteDefaultAgent_Stub.class$("[Ljava.lang.Object;")) : array$Ljava$lang$Object });
			$method_isActiveDataSource_27 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("isActiveDataSource", new java.lang.Class[] {});
			$method_isTimerEventProcessingEnabled_28 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("isTimerEventProcessingEnabled", new java.lang.Class[] {});
			$method_notifyAbleEventListeners_29 = ((class$com$ibm$able$AbleEventListenerRemoteManager == null) ? (class$com$ibm$able$AbleEventListenerRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventListenerRemoteManager")) : class$com$ibm$able$AbleEventListenerRemoteManager).getMethod("notifyAbleEventListeners", new java.lang.Class[] { (class$com$ibm$able$AbleEvent == null) ? (class$com$ibm$able$AbleEvent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEvent")) : class$com$ibm$able$AbleEvent });
			// As with init, the no-argument process sits at index 30 and the Object overload at
			// index 31.
			$method_process_30 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("process", new java.lang.Class[] {});
			$method_process_31 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("process", new java.lang.Class[] { (class$java$lang$Object == null) ? (class$java$lang$Object = AbleRemoteDefaultAgent_Stub.class$("java.lang.Object")) : class$java$lang$Object });
			$method_quitAll_32 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("quitAll", new java.lang.Class[] {});
			$method_quitEnabledEventProcessing_33 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("quitEnabledEventProcessing", new java.lang.Class[] {});
			$method_removeAbleEventListener_34 = ((class$com$ibm$able$AbleEventListenerRemoteManager == null) ? (class$com$ibm$able$AbleEventListenerRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventListenerRemoteManager")) : class$com$ibm$able$AbleEventListenerRemoteManager).getMethod("removeAbleEventListener", new java.lang.Class[] { (class$com$ibm$able$AbleEventListener == null) ? (class$com$ibm$able$AbleEventListener = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventListener")) : class$com$ibm$able$AbleEventListener });
			$method_removeAllBeans_35 = ((class$com$ibm$able$AbleBeanRemoteContainer == null) ? (class$com$ibm$able$AbleBeanRemoteContainer = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer")) : class$com$ibm$able$AbleBeanRemoteContainer).getMethod("removeAllBeans", new java.lang.Class[] {});
			$method_removeBean_36 = ((class$com$ibm$able$AbleBeanRemoteContainer == null) ? (class$com$ibm$able$AbleBeanRemoteContainer = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer")) : class$com$ibm$able$AbleBeanRemoteContainer).getMethod("removeBean", new java.lang.Class[] { (class$com$ibm$able$AbleBean == null) ? (class$com$ibm$able$AbleBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBean")) : class$com$ibm$able$AbleBean });
			$method_removeBean_37 = ((class$com$ibm$able$AbleBeanRemoteContainer == null) ? (class$com$ibm$able$AbleBeanRemoteContainer = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer")) : class$com$ibm$able$AbleBeanRemoteContainer).getMethod("removeBean", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String });
			$method_removeEventConnection_38 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("removeEventConnection", new java.lang.Class[] { (class$com$ibm$able$AbleEventConnection == null) ? (class$com$ibm$able$AbleEventConnection = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventConnection")) : class$com$ibm$able$AbleEventConnection });
			$method_removeProperty_39 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("removeProperty", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String });
			$method_removeUserDefinedFunction_40 = ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null) ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager")) : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).getMethod("removeUserDefinedFunction", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String, Integer.TYPE });
			$method_reset_41 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("reset", new java.lang.Class[] {});
			$method_restartEnabledEventProcessing_42 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("restartEnabledEventProcessing", new java.lang.Class[] {});
			$method_resumeAll_43 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("resumeAll", new java.lang.Class[] {});
			$method_resumeEnabledEventProcessing_44 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("resumeEnabledEventProcessing", new java.lang.Class[] {});
			// setAbleEventProcessingEnabled takes a primitive int, hence Integer.TYPE rather than
			// the Integer class.
			$method_setAbleEventProcessingEnabled_45 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("setAbleEventProcessingEnabled", new java.lang.Class[] { Integer.TYPE });
			// Boolean.TYPE matches the primitive boolean parameter of setActiveDataSource.
			$method_setActiveDataSource_46 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("setActiveDataSource", new java.lang.Class[] { Boolean.TYPE });
			$method_setProperties_47 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("setProperties", new java.lang.Class[] { (class$java$util$Map == null) ? (class$java$util$Map = AbleRemoteDefaultAgent_Stub.class$("java.util.Map")) : class$java$util$Map });
			// setProperty takes two String parameters, key then value; the same cached String
			// class fills both slots.
			$method_setProperty_48 = ((class$com$ibm$able$AbleRemoteAgent == null) ? (class$com$ibm$able$AbleRemoteAgent = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteAgent")) : class$com$ibm$able$AbleRemoteAgent).getMethod("setProperty", new java.lang.Class[] { (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String, (class$java$lang$String == null) ? (class$java$lang$String = AbleRemoteDefaultAgent_Stub.class$("java.lang.String")) : class$java$lang$String });
			// Long.TYPE matches setSleepTime's primitive long parameter.
			$method_setSleepTime_49 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("setSleepTime", new java.lang.Class[] { Long.TYPE });
			$method_setTimerEventProcessingEnabled_50 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("setTimerEventProcessingEnabled", new java.lang.Class[] { Boolean.TYPE });
			$method_setUserDefinedFunctions_51 = ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null) ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager")) : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).getMethod("setUserDefinedFunctions", new java.lang.Class[] { (class$java$util$Hashtable == null) ? (class$java$util$Hashtable = AbleRemoteDefaultAgent_Stub.class$("java.util.Hashtable")) : class$java$util$Hashtable });
			$method_startEnabledEventProcessing_52 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("startEnabledEventProcessing", new java.lang.Class[] {});
			$method_suspendAll_53 = ((class$com$ibm$able$AbleRemoteBean == null) ? (class$com$ibm$able$AbleRemoteBean = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleRemoteBean")) : class$com$ibm$able$AbleRemoteBean).getMethod("suspendAll", new java.lang.Class[] {});
			$method_suspendEnabledEventProcessing_54 = ((class$com$ibm$able$AbleEventQueueRemoteManager == null) ? (class$com$ibm$able$AbleEventQueueRemoteManager = AbleRemoteDefaultAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager")) : class$com$ibm$able$AbleEventQueueRemoteManager).getMethod("suspendEnabledEventProcessing", new java.lang.Class[] {});
		} catch (NoSuchMethodException e) {
			// Only NoSuchMethodException is handled here. If a named class cannot be found, class$
			// throws NoClassDefFoundError, which escapes the initializer and leaves the class
			// unusable.
			useNewInvoke = false;	
		}
	}
	/**
	 * Leaves the inherited ref unset, so calls have no target until a reference is supplied.
	 */
	public AbleRemoteDefaultAgent_Stub() { }
	/**
	 * The RemoteRef passed here becomes the inherited ref that every method below calls through.
	 */
	public AbleRemoteDefaultAgent_Stub(RemoteRef ref) { super(ref); }
	/**
	 * Operation index 0. Its layout serves as the template for every method below: choose a path,
	 * marshal arguments, make the call, read any result, then sort the exceptions.
	 */
	public void addAbleEventListener(AbleEventListener listener) throws RemoteException
	{
		try
		{
			// Branch chosen once for the whole class by the static initializer.
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_addAbleEventListener_0;
				// Arguments are packed in declaration order; the remote side unpacks them by
				// position.
				java.lang.Object[] params = new java.lang.Object[] { listener };
				// Per-method hash sent alongside the Method; it names this exact operation to the
				// remote side and must stay paired with $method_addAbleEventListener_0.
				long hash = -3309135375342833441L;
				// The return value is ignored because the method is void. The reflective invoke
				// marshals the argument and carries out the whole exchange itself.
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 0 selects the first entry of operations; together with interfaceHash it
				// tells the remote side which method to run.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 0, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// Written with writeObject, so the listener must be serializable, or an
					// exported remote object that RMI replaces with its stub, for marshalling to
					// succeed.
					out.writeObject(listener);
				}
				catch (java.io.IOException e)
				{
					// An IOException while writing arguments becomes MarshalException, a
					// RemoteException subtype, so it leaves through the declared throws clause.
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				// Sends the request and waits for the reply.
				this.ref.invoke(call);
				// done releases the call. A void return has nothing to read first, so it follows
				// the invoke directly.
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			// Unchecked exceptions pass through untouched. This catch must come before the general
			// Exception catch, or they would be wrapped.
			throw e;
		}
		catch (RemoteException e)
		{
			// RemoteException, including the MarshalException and UnmarshalException built above,
			// is declared, so it is rethrown as it stands.
			throw e;
		}
		catch (java.lang.Exception e)
		{
			// Any other checked exception is not declared by the interface method, so it is
			// wrapped to be allowed out of the method.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 1, with its own hash on the reflective path; the bean is marshalled by
	 * writeObject like any other object argument.
	 */
	public void addBean(AbleBean bean) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_addBean_1;
				java.lang.Object[] params = new java.lang.Object[] { bean };
				long hash = -2656585509680712726L;
				// No result to unwrap for a void operation.
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 1 matches the addBean entry in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 1, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The bean travels as a serialized object; a non-serializable bean fails here
					// with MarshalException.
					out.writeObject(bean);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 2. The declaring type for its Method is AbleRemoteAgent, unlike the bean and
	 * listener operations before it.
	 */
	public void addEventConnection(AbleEventConnection connection) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_addEventConnection_2;
				java.lang.Object[] params = new java.lang.Object[] { connection };
				// Must stay paired with $method_addEventConnection_2; the hash and the Method
				// describe the same signature.
				long hash = 273063617842228156L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 2 matches addEventConnection in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 2, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(connection);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 3; adds one function object to the remote agent.
	 */
	public void addUserDefinedFunction(AbleUserDefinedFunction function) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_addUserDefinedFunction_3;
				java.lang.Object[] params = new java.lang.Object[] { function };
				long hash = 839971879216258431L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 3 matches addUserDefinedFunction in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 3, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The function object is marshalled whole with writeObject.
					out.writeObject(function);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Loads a class by its binary name through Class.forName and turns the checked
	 * ClassNotFoundException into an unchecked NoClassDefFoundError, so the initializer's field
	 * expressions can call it without their own try. It is only called from the initializer shown
	 * here.
	 */
	static java.lang.Class class$(java.lang.String arg)
	{
		try
		{
			return java.lang.Class.forName(arg);
		}
		catch (ClassNotFoundException e)
		{
			// Only the message is carried over; the ClassNotFoundException is not attached as a
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Operation index 4, the AbleBean overload. It is the first operation with a result, so it
	 * shows how results are read back.
	 */
	public boolean containsBean(AbleBean bean) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_containsBean_4;
				java.lang.Object[] params = new java.lang.Object[] { bean };
				long hash = 137707401900106701L;
				// The reflective invoke returns the result as an Object, with the primitive
				// boolean boxed.
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The cast and booleanValue unbox the reply. For example, a remote true arrives as
				// Boolean.TRUE and leaves here as true.
				return ((java.lang.Boolean)$result).booleanValue();
			}
			else
			{
				// Index 4 is the AbleBean overload; index 5 is the String overload that follows.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 4, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(bean);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				// The request is sent before any reply is read; the reply stream is only available
				// after invoke returns.
				this.ref.invoke(call);
				boolean $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// readBoolean matches the primitive return type, so the reply must carry a raw
					// boolean, not a Boolean object.
					$result = in.readBoolean();
				}
				catch (java.io.IOException e)
				{
					// A short or corrupt reply surfaces as UnmarshalException.
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					// Placed in finally so the call is released whether the read succeeds or
					// throws.
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 5. It follows the same flow as the AbleBean overload but is keyed by name;
	 * the distinct index and hash keep the two overloads apart.
	 */
	public boolean containsBean(java.lang.String beanName) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_containsBean_5;
				java.lang.Object[] params = new java.lang.Object[] { beanName };
				long hash = -460767871309573502L;
				// The reply is the boxed Boolean produced by the remote method.
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				return ((java.lang.Boolean)$result).booleanValue();
			}
			else
			{
				// Index 5 selects the String overload; sending 4 instead would dispatch the name
				// to the AbleBean overload.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 5, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(beanName);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				boolean $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// The primitive reply is read directly, with no cast needed.
					$result = in.readBoolean();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					// The call is released even when reading the reply fails.
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 6, looked up by name plus argument count, so one name can stand for several
	 * functions of different arity.
	 */
	public boolean containsUserDefinedFunction(java.lang.String functionName, int argCount) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_containsUserDefinedFunction_6;
				// argCount is boxed to Integer because params holds objects; the int parameter
				// type recorded in the cached Method lets the reference marshal it back as an int.
				java.lang.Object[] params = new java.lang.Object[] { functionName, new Integer(argCount) };
				// Must match the (String, int) signature of $method_containsUserDefinedFunction_6.
				long hash = 7565138396676458883L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				return ((java.lang.Boolean)$result).booleanValue();
			}
			else
			{
				// Index 6 matches containsUserDefinedFunction in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 6, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The name is written first and the count second; the remote side reads them
					// in that order, so swapping these two lines would break the call.
					out.writeObject(functionName);
					// The count is written as a raw int, not as an Integer object, matching the
					// primitive parameter.
					out.writeInt(argCount);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				boolean $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// A raw boolean is expected back, as with containsBean.
					$result = in.readBoolean();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					// done runs in finally, so the call is released even if unmarshalling fails.
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 7 takes no arguments and returns nothing, so it only needs a request and an
	 * acknowledgement.
	 */
	public void flushAbleEventQueue() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_flushAbleEventQueue_7;
				// With no arguments, params is null rather than an empty array.
				java.lang.Object[] params = null;
				// The hash pairs with $method_flushAbleEventQueue_7.
				long hash = -747625941996353986L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 7 matches flushAbleEventQueue in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 7, interfaceHash);
				// Nothing to marshal, so the call goes straight from newCall to invoke.
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 8; the int result comes back boxed on one path and raw on the other.
	 */
	public int getAbleEventProcessingEnabled() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getAbleEventProcessingEnabled_8;
				java.lang.Object[] params = null;
				long hash = -8172888589742032037L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The reply arrives as an Integer and intValue unboxes it; for example, Integer 1
				// becomes 1.
				return ((java.lang.Integer)$result).intValue();
			}
			else
			{
				// Index 8 matches getAbleEventProcessingEnabled in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 8, interfaceHash);
				this.ref.invoke(call);
				int $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// readInt consumes exactly four bytes, matching the primitive int return.
					$result = in.readInt();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					// done always follows the read attempt, success or not.
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 9; the queue size is returned as a primitive int.
	 */
	public int getAbleEventQueueSize() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getAbleEventQueueSize_9;
				java.lang.Object[] params = null;
				long hash = -7871394217848812200L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The boxed Integer reply is unwrapped to int.
				return ((java.lang.Integer)$result).intValue();
			}
			else
			{
				// Index 9 matches getAbleEventQueueSize in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 9, interfaceHash);
				this.ref.invoke(call);
				int $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// A raw four-byte int is read.
					$result = in.readInt();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 10, the first operation returning an object, which adds a
	 * ClassNotFoundException case to unmarshalling.
	 */
	public java.lang.String getAgentAddr() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getAgentAddr_10;
				java.lang.Object[] params = null;
				long hash = 1788903076534964275L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// A null reply casts to null without error, so callers may receive null.
				return ((String)$result);
			}
			else
			{
				// Index 10 matches getAgentAddr in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 10, interfaceHash);
				this.ref.invoke(call);
				java.lang.String $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// readObject returns Object, so the reply is cast to String; a reply of
					// another type throws ClassCastException, which the outer RuntimeException
					// catch passes on.
					$result = (java.lang.String)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					// readObject can also fail to resolve the class of what it reads; that case is
					// reported as UnmarshalException too.
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					// Released in finally after either outcome of the read.
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 11; same shape as getAgentAddr with a String reply.
	 */
	public java.lang.String getAgentHost() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getAgentHost_11;
				java.lang.Object[] params = null;
				long hash = 7077052281577701303L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// Casting a null reply yields null.
				return ((String)$result);
			}
			else
			{
				// Index 11 matches getAgentHost in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 11, interfaceHash);
				this.ref.invoke(call);
				java.lang.String $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// The String reply is read as an object, not as raw text.
					$result = (java.lang.String)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 12; returns a String with the same unmarshalling rules as the other String
	 * getters.
	 */
	public java.lang.String getAgentName() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getAgentName_12;
				java.lang.Object[] params = null;
				// Must stay paired with $method_getAgentName_12.
				long hash = -6896759574525695736L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				return ((String)$result);
			}
			else
			{
				// Index 12 matches getAgentName in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 12, interfaceHash);
				this.ref.invoke(call);
				java.lang.String $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					$result = (java.lang.String)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 13; it sends a name and returns the matching bean object, or whatever the
	 * remote side returns for an unknown name.
	 */
	public AbleBean getBean(java.lang.String beanName) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getBean_13;
				java.lang.Object[] params = new java.lang.Object[] { beanName };
				long hash = -4203007325771475320L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The returned object is cast to AbleBean; null passes through unchanged.
				return ((AbleBean)$result);
			}
			else
			{
				// Index 13 matches getBean in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 13, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The name goes out as a serialized String object.
					out.writeObject(beanName);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				AbleBean $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// The bean comes back as a serialized object and is cast after reading; its
					// class must be loadable here or the read fails with UnmarshalException.
					$result = (AbleBean)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					// The call is released whether or not the bean could be unmarshalled.
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 14; returns the raw Vector exactly as the remote side serialized it.
	 */
	public java.util.Vector getBeans() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getBeans_14;
				java.lang.Object[] params = null;
				long hash = 8343014414731404761L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The cast is unchecked as to element types; only the Vector type itself is
				// verified.
				return ((java.util.Vector)$result);
			}
			else
			{
				// Index 14 matches getBeans in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 14, interfaceHash);
				this.ref.invoke(call);
				java.util.Vector $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// Every element class in the returned Vector must be resolvable here during
					// readObject.
					$result = (java.util.Vector)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 15; returns the agent's data source object.
	 */
	public AbleDataSource getDataSource() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getDataSource_15;
				java.lang.Object[] params = null;
				long hash = 1273294620111310875L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// Cast to AbleDataSource after the reflective call.
				return ((AbleDataSource)$result);
			}
			else
			{
				// Index 15 matches getDataSource in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 15, interfaceHash);
				this.ref.invoke(call);
				AbleDataSource $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// The data source is read as a single serialized object.
					$result = (AbleDataSource)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 16; its Method was resolved on AbleRemoteBean, not AbleRemoteAgent.
	 */
	public java.lang.String getName() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getName_16;
				java.lang.Object[] params = null;
				long hash = 6317137956467216454L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The String reply, or null, is returned unchanged.
				return ((String)$result);
			}
			else
			{
				// Index 16 matches getName in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 16, interfaceHash);
				this.ref.invoke(call);
				java.lang.String $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					$result = (java.lang.String)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 17; returns the whole property map in one reply.
	 */
	public java.util.Map getProperties() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getProperties_17;
				java.lang.Object[] params = null;
				long hash = -1106738996309419255L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// Only the Map type is checked by the cast; key and value types are not.
				return ((java.util.Map)$result);
			}
			else
			{
				// Index 17 matches getProperties in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 17, interfaceHash);
				this.ref.invoke(call);
				java.util.Map $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// The whole map is read as one serialized object, so its entries' classes must
					// load locally.
					$result = (java.util.Map)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 18; one key goes out and one String value comes back.
	 */
	public java.lang.String getProperty(java.lang.String key) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getProperty_18;
				java.lang.Object[] params = new java.lang.Object[] { key };
				// The hash pairs with $method_getProperty_18.
				long hash = 77249282285080913L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				return ((String)$result);
			}
			else
			{
				// Index 18 matches getProperty in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 18, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The key is written before invoke; the reply is read only after it.
					out.writeObject(key);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				java.lang.String $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// A null reply, for example for an absent key if the remote side returns null,
					// passes through as null.
					$result = (java.lang.String)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 19; the only getter here with a long result.
	 */
	public long getSleepTime() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getSleepTime_19;
				java.lang.Object[] params = null;
				long hash = -3998714153264194041L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The reply arrives as a Long and longValue unboxes it.
				return ((java.lang.Long)$result).longValue();
			}
			else
			{
				// Index 19 matches getSleepTime in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 19, interfaceHash);
				this.ref.invoke(call);
				long $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// readLong consumes eight bytes for the primitive long return.
					$result = in.readLong();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					// The call is released after the read, whatever its outcome.
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 20; returns the remote object's state as an int.
	 */
	public int getState() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getState_20;
				java.lang.Object[] params = null;
				long hash = 905183520575560769L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The boxed Integer reply is unwrapped.
				return ((java.lang.Integer)$result).intValue();
			}
			else
			{
				// Index 20 matches getState in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 20, interfaceHash);
				this.ref.invoke(call);
				int $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// A raw int is expected in the reply.
					$result = in.readInt();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 21; it uses the same (name, count) key as containsUserDefinedFunction and
	 * returns the function object itself.
	 */
	public AbleUserDefinedFunction getUserDefinedFunction(java.lang.String functionName, int argCount) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getUserDefinedFunction_21;
				// The count is boxed; the Method's int parameter type restores it as a primitive
				// on the wire.
				java.lang.Object[] params = new java.lang.Object[] { functionName, new Integer(argCount) };
				long hash = -2221378340371937767L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				return ((AbleUserDefinedFunction)$result);
			}
			else
			{
				// Index 21 matches getUserDefinedFunction in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 21, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// Name first, then count, the same order as in the other two (String, int)
					// operations.
					out.writeObject(functionName);
					// The count goes out as a raw int.
					out.writeInt(argCount);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				AbleUserDefinedFunction $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// The function object is read whole and cast; its class must be loadable here.
					$result = (AbleUserDefinedFunction)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 22; returns the full function table as a raw Hashtable.
	 */
	public java.util.Hashtable getUserDefinedFunctions() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_getUserDefinedFunctions_22;
				java.lang.Object[] params = null;
				long hash = -6247759934974862156L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// Only the Hashtable type is verified by the cast.
				return ((java.util.Hashtable)$result);
			}
			else
			{
				// Index 22 matches getUserDefinedFunctions in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 22, interfaceHash);
				this.ref.invoke(call);
				java.util.Hashtable $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// The table and all its entries are read as one serialized object.
					$result = (java.util.Hashtable)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 23; delivers one event to the remote listener with no reply value.
	 */
	public void handleAbleEvent(AbleEvent event) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_handleAbleEvent_23;
				java.lang.Object[] params = new java.lang.Object[] { event };
				// The hash pairs with $method_handleAbleEvent_23, which was resolved on
				// AbleRemoteEventListener.
				long hash = 7087580489249477045L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 23 matches handleAbleEvent in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 23, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The event must be serializable to be written here.
					out.writeObject(event);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 24, the no-argument init; index 25 is the overload taking an Object.
	 */
	public void init() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_init_24;
				// No arguments, so params stays null.
				java.lang.Object[] params = null;
				long hash = 8836626291184730322L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 24 selects the no-argument init; 25 would expect an argument to follow in
				// the stream.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 24, interfaceHash);
				// With no arguments to write, invoke follows newCall directly.
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 25; forwards one arbitrary object, which may be null.
	 */
	public void init(java.lang.Object arg) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_init_25;
				// A null arg is still sent as one element of the array, so the remote side
				// receives a null argument rather than no arguments.
				java.lang.Object[] params = new java.lang.Object[] { arg };
				long hash = -5959005821997279769L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 25 matches init(java.lang.Object) in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 25, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// writeObject accepts null and writes a null reference.
					out.writeObject(arg);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 26. It is the only operation that declares checked exceptions beyond
	 * RemoteException, so its catch chain is longer.
	 */
	public java.lang.Object invokeUserDefinedFunction(java.lang.String functionName, java.lang.Object[] args) throws IllegalAccessException, NoSuchMethodException, SecurityException, InvocationTargetException, RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_invokeUserDefinedFunction_26;
				// The args array is placed in params as one element, not spread out, because the
				// remote method takes it as a single Object[] parameter.
				java.lang.Object[] params = new java.lang.Object[] { functionName, args };
				long hash = -4788847143501733493L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The result is returned as Object without further conversion.
				return ((java.lang.Object)$result);
			}
			else
			{
				// Index 26 matches invokeUserDefinedFunction in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 26, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The name is written before the array, matching the parameter order.
					out.writeObject(functionName);
					// The whole argument array is written as one object, so each element must be
					// serializable.
					out.writeObject(args);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				java.lang.Object $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// Any object can come back, so its class must be loadable here.
					$result = (java.lang.Object)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			// SecurityException is unchecked, so it leaves through this catch without being
			// wrapped.
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (IllegalAccessException e)
		{
			// The declared reflective exceptions are rethrown as they stand; they sit before the
			// general Exception catch so they are not wrapped.
			throw e;
		}
		catch (NoSuchMethodException e)
		{
			throw e;
		}
		catch (InvocationTargetException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			// Only checked exceptions outside the declared list reach this wrapper.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 27; a boolean flag read from the remote agent.
	 */
	public boolean isActiveDataSource() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_isActiveDataSource_27;
				java.lang.Object[] params = null;
				long hash = 5224776059710401114L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The Boolean reply is unboxed.
				return ((java.lang.Boolean)$result).booleanValue();
			}
			else
			{
				// Index 27 matches isActiveDataSource in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 27, interfaceHash);
				this.ref.invoke(call);
				boolean $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// A raw boolean is expected in the reply.
					$result = in.readBoolean();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 28; returns the timer-event flag as a boolean.
	 */
	public boolean isTimerEventProcessingEnabled() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_isTimerEventProcessingEnabled_28;
				java.lang.Object[] params = null;
				long hash = 5862722680596311072L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The boxed Boolean is unwrapped to a primitive.
				return ((java.lang.Boolean)$result).booleanValue();
			}
			else
			{
				// Index 28 matches isTimerEventProcessingEnabled in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 28, interfaceHash);
				this.ref.invoke(call);
				boolean $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// A raw boolean is read.
					$result = in.readBoolean();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 29; passes one event to the remote side for distribution to its listeners.
	 */
	public void notifyAbleEventListeners(AbleEvent event) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_notifyAbleEventListeners_29;
				java.lang.Object[] params = new java.lang.Object[] { event };
				// The hash pairs with $method_notifyAbleEventListeners_29.
				long hash = 5221663015649644018L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 29 matches notifyAbleEventListeners in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 29, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The event is written as a serialized object.
					out.writeObject(event);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 30, the no-argument process; index 31 is the overload that takes an input
	 * and returns a result.
	 */
	public void process() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_process_30;
				// No arguments, so params is null.
				java.lang.Object[] params = null;
				long hash = 7979024585889256685L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 30 selects the void, no-argument process.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 30, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 31; sends one object and returns one object.
	 */
	public java.lang.Object process(java.lang.Object input) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_process_31;
				// A null input is sent as a single null element.
				java.lang.Object[] params = new java.lang.Object[] { input };
				long hash = -3482020728749706123L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// The reply is returned as Object as it stands; callers cast it themselves.
				return ((java.lang.Object)$result);
			}
			else
			{
				// Index 31 selects the one-argument process.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 31, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The input must be serializable.
					out.writeObject(input);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				java.lang.Object $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// Any object type may come back, so unmarshalling can fail with
					// ClassNotFoundException.
					$result = (java.lang.Object)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 32; no arguments and no reply value.
	 */
	public void quitAll() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_quitAll_32;
				java.lang.Object[] params = null;
				// The hash pairs with $method_quitAll_32.
				long hash = -9153299338994138643L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 32 matches quitAll in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 32, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 33; a plain command with no arguments and no reply.
	 */
	public void quitEnabledEventProcessing() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_quitEnabledEventProcessing_33;
				java.lang.Object[] params = null;
				// The hash pairs with $method_quitEnabledEventProcessing_33.
				long hash = 3287327007931694476L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 33 matches quitEnabledEventProcessing in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 33, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 34, the counterpart of addAbleEventListener at index 0.
	 */
	public void removeAbleEventListener(AbleEventListener listener) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_removeAbleEventListener_34;
				// The listener is sent as an argument, so the remote side receives a marshalled
				// copy or stub, not this caller's reference.
				java.lang.Object[] params = new java.lang.Object[] { listener };
				long hash = -6827713414703735385L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 34 matches removeAbleEventListener in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 34, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// Written the same way as in addAbleEventListener.
					out.writeObject(listener);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 35; no arguments and no reply.
	 */
	public void removeAllBeans() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_removeAllBeans_35;
				java.lang.Object[] params = null;
				// The hash pairs with $method_removeAllBeans_35.
				long hash = -6460851966036584951L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 35 matches removeAllBeans in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 35, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 36, the AbleBean overload; index 37 removes by name.
	 */
	public void removeBean(AbleBean bean) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_removeBean_36;
				// The bean is sent as a marshalled argument, not by local identity.
				java.lang.Object[] params = new java.lang.Object[] { bean };
				long hash = -8474446148432622714L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 36 selects the AbleBean overload of removeBean.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 36, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(bean);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 37; removes by name rather than by bean object.
	 */
	public void removeBean(java.lang.String beanName) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_removeBean_37;
				java.lang.Object[] params = new java.lang.Object[] { beanName };
				// A different hash from the AbleBean overload keeps the two apart on the
				// reflective path.
				long hash = -7414963831859698153L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 37 selects the String overload of removeBean.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 37, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(beanName);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 38, the counterpart of addEventConnection at index 2.
	 */
	public void removeEventConnection(AbleEventConnection connection) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_removeEventConnection_38;
				java.lang.Object[] params = new java.lang.Object[] { connection };
				// The hash pairs with $method_removeEventConnection_38.
				long hash = 3519476121271572953L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 38 matches removeEventConnection in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 38, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(connection);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 39; sends a key and returns a String value.
	 */
	public java.lang.String removeProperty(java.lang.String key) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_removeProperty_39;
				java.lang.Object[] params = new java.lang.Object[] { key };
				long hash = -6805707496509086082L;
				java.lang.Object $result = this.ref.invoke(this, method, params, hash);
				// A null reply is passed through as null.
				return ((String)$result);
			}
			else
			{
				// Index 39 matches removeProperty in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 39, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The key is written before invoke, and the reply is read afterwards.
					out.writeObject(key);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				java.lang.String $result;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					// The reply is read as an object and cast to String.
					$result = (java.lang.String)in.readObject();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				catch (java.lang.ClassNotFoundException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				}
				finally
				{
					this.ref.done(call);
				}
				return $result;
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 40; uses the same (name, count) key as the other user-defined-function
	 * lookups but returns nothing.
	 */
	public void removeUserDefinedFunction(java.lang.String functionName, int argCount) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_removeUserDefinedFunction_40;
				// The count is boxed for the params array.
				java.lang.Object[] params = new java.lang.Object[] { functionName, new Integer(argCount) };
				long hash = -7364502959801197993L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 40 matches removeUserDefinedFunction in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 40, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The name goes first and the count, as a raw int, second.
					out.writeObject(functionName);
					out.writeInt(argCount);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 41; no arguments and no reply.
	 */
	public void reset() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_reset_41;
				java.lang.Object[] params = null;
				// The hash pairs with $method_reset_41.
				long hash = 7419395615006395270L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 41 matches reset in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 41, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 42, one of the event-processing control commands alongside start, suspend,
	 * resume and quit.
	 */
	public void restartEnabledEventProcessing() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_restartEnabledEventProcessing_42;
				java.lang.Object[] params = null;
				// The hash pairs with $method_restartEnabledEventProcessing_42.
				long hash = -5994905071006716303L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 42 matches restartEnabledEventProcessing in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 42, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 43; no arguments and no reply.
	 */
	public void resumeAll() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_resumeAll_43;
				java.lang.Object[] params = null;
				// The hash pairs with $method_resumeAll_43.
				long hash = 6544465639644633234L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 43 matches resumeAll in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 43, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 44; no arguments and no reply.
	 */
	public void resumeEnabledEventProcessing() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_resumeEnabledEventProcessing_44;
				java.lang.Object[] params = null;
				// The hash pairs with $method_resumeEnabledEventProcessing_44.
				long hash = 759065683268146259L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 44 matches resumeEnabledEventProcessing in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 44, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 45; sends one int mode and receives no value.
	 */
	public void setAbleEventProcessingEnabled(int mode) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_setAbleEventProcessingEnabled_45;
				// The mode is boxed to Integer for params; the int parameter type in the Method
				// lets it be marshalled as a primitive.
				java.lang.Object[] params = new java.lang.Object[] { new Integer(mode) };
				long hash = 1123269887150609898L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 45 matches setAbleEventProcessingEnabled in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 45, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// Written as a raw four-byte int.
					out.writeInt(mode);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 46; sends one boolean flag.
	 */
	public void setActiveDataSource(boolean active) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_setActiveDataSource_46;
				// The flag is boxed to Boolean, since params can only hold objects.
				java.lang.Object[] params = new java.lang.Object[] { new Boolean(active) };
				long hash = 1941515684947450873L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 46 matches setActiveDataSource in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 46, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// Written as a raw boolean.
					out.writeBoolean(active);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 47; sends the whole property map in one argument.
	 */
	public void setProperties(java.util.Map properties) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_setProperties_47;
				// The map travels as one element; its keys and values must all be serializable.
				java.lang.Object[] params = new java.lang.Object[] { properties };
				long hash = -4406590306618415332L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 47 matches setProperties in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 47, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(properties);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 48; sends a key and a value.
	 */
	public void setProperty(java.lang.String key, java.lang.String value) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_setProperty_48;
				// Key first, then value, matching the declared parameter order.
				java.lang.Object[] params = new java.lang.Object[] { key, value };
				long hash = 3451428662662065661L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 48 matches setProperty in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 48, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// The key must be written before the value; the remote side reads them in that
					// order.
					out.writeObject(key);
					out.writeObject(value);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 49; the only setter with a long argument.
	 */
	public void setSleepTime(long sleepTime) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_setSleepTime_49;
				// The sleep time is boxed to Long for params.
				java.lang.Object[] params = new java.lang.Object[] { new Long(sleepTime) };
				long hash = -3648006939784002347L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 49 matches setSleepTime in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 49, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// Written as a raw eight-byte long.
					out.writeLong(sleepTime);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 50; sends one boolean flag.
	 */
	public void setTimerEventProcessingEnabled(boolean enabled) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_setTimerEventProcessingEnabled_50;
				// The flag is boxed to Boolean.
				java.lang.Object[] params = new java.lang.Object[] { new Boolean(enabled) };
				long hash = 6147477075364403815L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 50 matches setTimerEventProcessingEnabled in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 50, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					// Written as a raw boolean.
					out.writeBoolean(enabled);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 51; replaces the remote function table with the one given.
	 */
	public void setUserDefinedFunctions(java.util.Hashtable functions) throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_setUserDefinedFunctions_51;
				// The whole Hashtable goes as one argument, so every entry must be serializable.
				java.lang.Object[] params = new java.lang.Object[] { functions };
				long hash = 1096113020352026480L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 51 matches setUserDefinedFunctions in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 51, interfaceHash);
				try
				{
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(functions);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 52; no arguments and no reply.
	 */
	public void startEnabledEventProcessing() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_startEnabledEventProcessing_52;
				java.lang.Object[] params = null;
				// The hash pairs with $method_startEnabledEventProcessing_52.
				long hash = 4653451373256765183L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 52 matches startEnabledEventProcessing in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 52, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 53; no arguments and no reply.
	 */
	public void suspendAll() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_suspendAll_53;
				java.lang.Object[] params = null;
				// The hash pairs with $method_suspendAll_53.
				long hash = -6233952459992911930L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 53 matches suspendAll in operations.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 53, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	/**
	 * Operation index 54, the last entry in operations.
	 */
	public void suspendEnabledEventProcessing() throws RemoteException
	{
		try
		{
			if (useNewInvoke)
			{
				java.lang.reflect.Method method = $method_suspendEnabledEventProcessing_54;
				java.lang.Object[] params = null;
				// The hash pairs with $method_suspendEnabledEventProcessing_54.
				long hash = 8876576248913069336L;
				this.ref.invoke(this, method, params, hash);
			}
			else
			{
				// Index 54 is the highest valid index; operations has 55 entries.
				java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 54, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (java.lang.Exception e)
		{
			// As in every method here, only checked exceptions outside RemoteException reach this
			// wrapper.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
