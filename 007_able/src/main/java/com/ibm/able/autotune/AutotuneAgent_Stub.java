/*
 * Acts as the client-side proxy for a remote autotune agent. Each public method forwards its call
 * over Java RMI to the server object behind the inherited remote reference, then returns the
 * server's result or throws the server's exception. One of two call paths is chosen once for the
 * whole class by the static initializer at the end. If RemoteRef offers the four-argument invoke
 * and every interface Method can be looked up, each call sends the reflective Method plus a
 * per-method hash. Otherwise the stream protocol is used: it opens a call by index into the
 * operation table, writes the arguments, reads the reply and then releases the call. Both paths
 * map exceptions the same way, so callers see runtime exceptions, RemoteException subtypes and,
 * for the user-defined-function call only, the reflection exceptions it declares.
 */
package com.ibm.able.autotune;

/**
 * Implements the autotune agent interface and the generic remote agent interface purely by
 * delegating to the inherited ref. It has no instance fields of its own, so every getter costs a
 * network round trip and reports the server's value at the moment the server ran the method. All
 * of its static state is written only while the class initializes.
 */
public final class AutotuneAgent_Stub extends java.rmi.server.RemoteStub implements com.ibm.able.autotune.AutotuneAgentIf, com.ibm.able.AbleRemoteAgent {
    /**
     * Reflective handle used on the newer invoke path; the numeric suffix of every $method_ field
     * equals that method's index in $operations. If a lookup in the static initializer fails,
     * fields not yet reached stay null, which does no harm because useNewInvoke is then false and
     * these fields are never read.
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
    private static java.lang.reflect.Method $method_getAdaptors_10;
    private static java.lang.reflect.Method $method_getAgentAddr_11;
    private static java.lang.reflect.Method $method_getAgentHost_12;
    private static java.lang.reflect.Method $method_getAgentName_13;
    private static java.lang.reflect.Method $method_getBean_14;
    private static java.lang.reflect.Method $method_getBeans_15;
    private static java.lang.reflect.Method $method_getControllerRate_16;
    private static java.lang.reflect.Method $method_getControllers_17;
    private static java.lang.reflect.Method $method_getDataRepositoryPath_18;
    private static java.lang.reflect.Method $method_getDataSource_19;
    private static java.lang.reflect.Method $method_getDefaultAdaptorRate_20;
    private static java.lang.reflect.Method $method_getLogData_21;
    private static java.lang.reflect.Method $method_getLogDataFileName_22;
    private static java.lang.reflect.Method $method_getLoggingMetrics_23;
    private static java.lang.reflect.Method $method_getMasterController_24;
    private static java.lang.reflect.Method $method_getMetric_25;
    private static java.lang.reflect.Method $method_getMetrics_26;
    private static java.lang.reflect.Method $method_getName_27;
    private static java.lang.reflect.Method $method_getSleepTime_28;
    private static java.lang.reflect.Method $method_getState_29;
    private static java.lang.reflect.Method $method_getUserDefinedFunction_30;
    private static java.lang.reflect.Method $method_getUserDefinedFunctions_31;
    private static java.lang.reflect.Method $method_handleAbleEvent_32;
    private static java.lang.reflect.Method $method_init_33;
    private static java.lang.reflect.Method $method_init_34;
    private static java.lang.reflect.Method $method_invokeUserDefinedFunction_35;
    private static java.lang.reflect.Method $method_isActiveDataSource_36;
    private static java.lang.reflect.Method $method_isLogData_37;
    private static java.lang.reflect.Method $method_isSynchronousAdaptorMode_38;
    private static java.lang.reflect.Method $method_isTimerEventProcessingEnabled_39;
    private static java.lang.reflect.Method $method_notifyAbleEventListeners_40;
    private static java.lang.reflect.Method $method_process_41;
    private static java.lang.reflect.Method $method_process_42;
    private static java.lang.reflect.Method $method_quitAll_43;
    private static java.lang.reflect.Method $method_quitEnabledEventProcessing_44;
    private static java.lang.reflect.Method $method_removeAbleEventListener_45;
    private static java.lang.reflect.Method $method_removeAllBeans_46;
    private static java.lang.reflect.Method $method_removeBean_47;
    private static java.lang.reflect.Method $method_removeBean_48;
    private static java.lang.reflect.Method $method_removeEventConnection_49;
    private static java.lang.reflect.Method $method_removeUserDefinedFunction_50;
    private static java.lang.reflect.Method $method_reset_51;
    private static java.lang.reflect.Method $method_restartEnabledEventProcessing_52;
    private static java.lang.reflect.Method $method_resumeAll_53;
    private static java.lang.reflect.Method $method_resumeEnabledEventProcessing_54;
    private static java.lang.reflect.Method $method_setAbleEventProcessingEnabled_55;
    private static java.lang.reflect.Method $method_setActiveDataSource_56;
    private static java.lang.reflect.Method $method_setControllerRate_57;
    private static java.lang.reflect.Method $method_setDataRepositoryPath_58;
    private static java.lang.reflect.Method $method_setDefaultAdaptorRate_59;
    private static java.lang.reflect.Method $method_setLogData_60;
    private static java.lang.reflect.Method $method_setLogDataFileName_61;
    private static java.lang.reflect.Method $method_setLoggingMetrics_62;
    private static java.lang.reflect.Method $method_setMasterController_63;
    private static java.lang.reflect.Method $method_setMasterController_64;
    private static java.lang.reflect.Method $method_setRemoteAgent_65;
    private static java.lang.reflect.Method $method_setSleepTime_66;
    private static java.lang.reflect.Method $method_setSynchronousAdaptorMode_67;
    private static java.lang.reflect.Method $method_setTimerEventProcessingEnabled_68;
    private static java.lang.reflect.Method $method_setUserDefinedFunctions_69;
    private static java.lang.reflect.Method $method_startEnabledEventProcessing_70;
    private static java.lang.reflect.Method $method_suspendAll_71;
    private static java.lang.reflect.Method $method_suspendEnabledEventProcessing_72;
    private static java.lang.reflect.Method $method_writeLogData_73;
    /**
     * Signature table for the stream path; newCall receives an index into this array, and the
     * server uses the same index to choose the method. Inserting, removing or reordering an entry
     * shifts every later index, so the numbers each stub method passes would then name the wrong
     * operation.
     */
    private static final java.rmi.server.Operation[] $operations = new java.rmi.server.Operation[] {
        new java.rmi.server.Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"),
        new java.rmi.server.Operation("void addBean(com.ibm.able.AbleBean)"),
        new java.rmi.server.Operation("void addEventConnection(com.ibm.able.AbleEventConnection)"),
        new java.rmi.server.Operation("void addUserDefinedFunction(com.ibm.able.AbleUserDefinedFunction)"),
        new java.rmi.server.Operation("boolean containsBean(com.ibm.able.AbleBean)"),
        new java.rmi.server.Operation("boolean containsBean(java.lang.String)"),
        new java.rmi.server.Operation("boolean containsUserDefinedFunction(java.lang.String, int)"),
        new java.rmi.server.Operation("void flushAbleEventQueue()"),
        new java.rmi.server.Operation("int getAbleEventProcessingEnabled()"),
        new java.rmi.server.Operation("int getAbleEventQueueSize()"),
        new java.rmi.server.Operation("java.util.Vector getAdaptors()"),
        new java.rmi.server.Operation("java.lang.String getAgentAddr()"),
        new java.rmi.server.Operation("java.lang.String getAgentHost()"),
        new java.rmi.server.Operation("java.lang.String getAgentName()"),
        new java.rmi.server.Operation("com.ibm.able.AbleBean getBean(java.lang.String)"),
        new java.rmi.server.Operation("java.util.Vector getBeans()"),
        new java.rmi.server.Operation("int getControllerRate()"),
        new java.rmi.server.Operation("java.util.Vector getControllers()"),
        new java.rmi.server.Operation("java.lang.String getDataRepositoryPath()"),
        new java.rmi.server.Operation("com.ibm.able.AbleDataSource getDataSource()"),
        new java.rmi.server.Operation("int getDefaultAdaptorRate()"),
        new java.rmi.server.Operation("boolean getLogData()"),
        new java.rmi.server.Operation("java.lang.String getLogDataFileName()"),
        new java.rmi.server.Operation("com.ibm.able.autotune.AutotuneMetricCollection getLoggingMetrics()"),
        new java.rmi.server.Operation("com.ibm.able.autotune.AutotuneController getMasterController()"),
        new java.rmi.server.Operation("com.ibm.able.autotune.AutotuneMetric getMetric(java.lang.String)"),
        new java.rmi.server.Operation("com.ibm.able.autotune.AutotuneMetricCollection getMetrics()"),
        new java.rmi.server.Operation("java.lang.String getName()"),
        new java.rmi.server.Operation("long getSleepTime()"),
        new java.rmi.server.Operation("int getState()"),
        new java.rmi.server.Operation("com.ibm.able.AbleUserDefinedFunction getUserDefinedFunction(java.lang.String, int)"),
        new java.rmi.server.Operation("java.util.Hashtable getUserDefinedFunctions()"),
        new java.rmi.server.Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"),
        new java.rmi.server.Operation("void init()"),
        new java.rmi.server.Operation("void init(java.lang.Object)"),
        new java.rmi.server.Operation("java.lang.Object invokeUserDefinedFunction(java.lang.String, java.lang.Object[])"),
        new java.rmi.server.Operation("boolean isActiveDataSource()"),
        new java.rmi.server.Operation("boolean isLogData()"),
        new java.rmi.server.Operation("boolean isSynchronousAdaptorMode()"),
        new java.rmi.server.Operation("boolean isTimerEventProcessingEnabled()"),
        new java.rmi.server.Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"),
        new java.rmi.server.Operation("void process()"),
        new java.rmi.server.Operation("java.lang.Object process(java.lang.Object)"),
        new java.rmi.server.Operation("void quitAll()"),
        new java.rmi.server.Operation("void quitEnabledEventProcessing()"),
        new java.rmi.server.Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"),
        new java.rmi.server.Operation("void removeAllBeans()"),
        new java.rmi.server.Operation("void removeBean(com.ibm.able.AbleBean)"),
        new java.rmi.server.Operation("void removeBean(java.lang.String)"),
        new java.rmi.server.Operation("void removeEventConnection(com.ibm.able.AbleEventConnection)"),
        new java.rmi.server.Operation("void removeUserDefinedFunction(java.lang.String, int)"),
        new java.rmi.server.Operation("void reset()"),
        new java.rmi.server.Operation("void restartEnabledEventProcessing()"),
        new java.rmi.server.Operation("void resumeAll()"),
        new java.rmi.server.Operation("void resumeEnabledEventProcessing()"),
        new java.rmi.server.Operation("void setAbleEventProcessingEnabled(int)"),
        new java.rmi.server.Operation("void setActiveDataSource(boolean)"),
        new java.rmi.server.Operation("void setControllerRate(int)"),
        new java.rmi.server.Operation("void setDataRepositoryPath(java.lang.String)"),
        new java.rmi.server.Operation("void setDefaultAdaptorRate(int)"),
        new java.rmi.server.Operation("void setLogData(boolean)"),
        new java.rmi.server.Operation("void setLogDataFileName(java.lang.String)"),
        new java.rmi.server.Operation("void setLoggingMetrics(com.ibm.able.autotune.AutotuneMetricCollection)"),
        new java.rmi.server.Operation("void setMasterController(com.ibm.able.autotune.AutotuneController)"),
        new java.rmi.server.Operation("boolean setMasterController(java.lang.String)"),
        new java.rmi.server.Operation("void setRemoteAgent(com.ibm.able.autotune.AutotuneAgentIf)"),
        new java.rmi.server.Operation("void setSleepTime(long)"),
        new java.rmi.server.Operation("void setSynchronousAdaptorMode(boolean)"),
        new java.rmi.server.Operation("void setTimerEventProcessingEnabled(boolean)"),
        new java.rmi.server.Operation("void setUserDefinedFunctions(java.util.Hashtable)"),
        new java.rmi.server.Operation("void startEnabledEventProcessing()"),
        new java.rmi.server.Operation("void suspendAll()"),
        new java.rmi.server.Operation("void suspendEnabledEventProcessing()"),
        new java.rmi.server.Operation("void writeLogData()")
    };
    /**
     * Passed to every newCall on the stream path; the server checks it against its own value, so
     * it must stay equal on both ends and change together with the operation table.
     */
    private static final long interfaceHash = 4275736626289580278L;
    /**
     * Fixes the serialized form version of this stub; RemoteStub is serializable, and stubs
     * themselves cross virtual machines whenever a remote reference is passed as an argument or
     * returned as a result.
     */
    private static final long serialVersionUID = 2;
    /**
     * Written only by the static initializer and read by every call afterwards: true selects the
     * reflective invoke with a method hash, false selects the indexed newCall protocol.
     */
    private static boolean useNewInvoke;
    /**
     * Class caches used only by the static initializer; each starts null, is filled through class$
     * the first time its null check runs, and is reused by later lookups in the same block, e.g.
     * the String class resolved for containsBean is reused for getBean and removeBean.
     */
    static java.lang.Class class$com$ibm$able$autotune$AutotuneMetricCollection;
    static java.lang.Class array$Ljava$lang$Object;
    static java.lang.Class class$java$util$Hashtable;
    static java.lang.Class class$com$ibm$able$AbleBean;
    static java.lang.Class class$com$ibm$able$AbleBeanRemoteContainer;
    static java.lang.Class class$com$ibm$able$AbleEvent;
    static java.lang.Class class$com$ibm$able$AbleEventConnection;
    static java.lang.Class class$com$ibm$able$AbleEventListener;
    static java.lang.Class class$com$ibm$able$AbleEventListenerRemoteManager;
    static java.lang.Class class$com$ibm$able$AbleEventQueueRemoteManager;
    static java.lang.Class class$com$ibm$able$AbleRemoteAgent;
    static java.lang.Class class$com$ibm$able$AbleRemoteBean;
    static java.lang.Class class$com$ibm$able$AbleRemoteEventListener;
    static java.lang.Class class$com$ibm$able$AbleUserDefinedFunction;
    static java.lang.Class class$com$ibm$able$AbleUserDefinedFunctionRemoteManager;
    static java.lang.Class class$com$ibm$able$autotune$AutotuneAgentIf;
    static java.lang.Class class$com$ibm$able$autotune$AutotuneController;
    static java.lang.Class class$java$lang$Object;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$java$lang$reflect$Method;
    static java.lang.Class class$java$rmi$Remote;
    static java.lang.Class class$java$rmi$server$RemoteRef;

    /**
     * Creates a stub with no remote reference; RemoteObject's deserialization fills in ref
     * afterwards, and any remote call made while ref is still null fails with a
     * NullPointerException at the cast-and-call on ref.
     */
    public AutotuneAgent_Stub() {
    }

    /**
     * Wraps an existing remote reference, and every call on this stub is routed through that
     * reference, to whichever server object it designates.
     */
    public AutotuneAgent_Stub(java.rmi.server.RemoteRef $ref) {
	super($ref);
    }

    /**
     * Registers a listener with the remote agent as operation 0. The listener crosses the wire by
     * serialization, so it must be serializable or an exported remote object, in which case RMI
     * sends its stub instead. Anything else fails while being written and surfaces as a
     * MarshalException.
     */
    public void addAbleEventListener(com.ibm.able.AbleEventListener $param_AbleEventListener_1)
	throws java.rmi.RemoteException {
	try {
	    // On the newer path RemoteRef.invoke does the whole exchange, covering argument writing,
	    // reply reading and release of the connection. The server looks the method up by the long
	    // literal passed last, so that value must be the hash of this exact signature.
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_addAbleEventListener_0,
			   new java.lang.Object[] {
			       $param_AbleEventListener_1}, -3309135375342833441L);
	    } else {
		// On the stream path the call is opened for entry 0 of $operations. The server picks the
		// method from this index and interfaceHash, so the arguments written next must follow that
		// entry's parameter list exactly.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    0,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // Arguments are written in declaration order and the server reads them back in the
		    // same order, so adding a parameter means changing these writes and the operation
		    // entry together.
		    out.writeObject($param_AbleEventListener_1);
		} catch (java.io.IOException e) {
		    // A write failure, for example a listener that is not serializable, becomes a
		    // MarshalException; that is a RemoteException subclass, so the second catch below
		    // rethrows it unchanged.
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    // Runtime exceptions pass through untouched, including ones the server threw and RMI
	    // carried back to this side.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // RemoteException and every subclass of it, such as MarshalException and
	    // UnmarshalException, are the declared failure type and leave as they are.
	    throw e;
	} catch (java.lang.Exception e) {
	    // ref.invoke(call) is declared to throw Exception, so any checked exception the server
	    // raised that this method cannot declare arrives here and is wrapped, keeping the caller's
	    // contract to RemoteException subtypes.
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Adds a bean to the remote agent's container as operation 1. The bean is serialized, so
     * unless it is an exported remote object the server works on its own deserialized copy, and
     * later local changes to the bean do not reach it.
     */
    public void addBean(com.ibm.able.AbleBean $param_AbleBean_1)
	throws java.rmi.RemoteException {
	try {
	    // The argument array holds the bean reference itself; invoke writes it using the parameter
	    // type taken from $method_addBean_1.
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_addBean_1,
			   new java.lang.Object[] {$param_AbleBean_1},
			   -2656585509680712726L);
	    } else {
		// Index 1 is the addBean(AbleBean) entry; passing any other number here would make the
		// server run a different method on the same bytes.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    1,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleBean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends an event connection as operation 2. It follows the same write, invoke, done order as
     * the other one-argument void calls, and invoke returns only after the server's reply arrives,
     * even though the reply carries no value.
     */
    public void addEventConnection(com.ibm.able.AbleEventConnection $param_AbleEventConnection_1)
	throws java.rmi.RemoteException {
	try {
	    // The long literal is this method's hash; it is unrelated to interfaceHash, which serves
	    // only the stream path.
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_addEventConnection_2,
			   new java.lang.Object[] {
			       $param_AbleEventConnection_1}, 273063617842228156L);
	    } else {
		// Index 2 matches addEventConnection(AbleEventConnection) in the operation table.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    2,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleEventConnection_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Hands a user-defined function object to the remote agent as operation 3. The function must
     * be serializable or a remote object, and the server then holds its deserialized copy.
     */
    public void addUserDefinedFunction(com.ibm.able.AbleUserDefinedFunction $param_AbleUserDefinedFunction_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_addUserDefinedFunction_3,
			   new java.lang.Object[] {
			       $param_AbleUserDefinedFunction_1}, 839971879216258431L);
	    } else {
		// Index 3 selects addUserDefinedFunction on the server; this is the only one-argument
		// function operation, while lookups and removals by name use a String and an int.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    3,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleUserDefinedFunction_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Asks the server whether the given bean is in its container, as operation 4. The bean is
     * serialized first, so the test runs on the server against the copy it receives.
     */
    public boolean containsBean(com.ibm.able.AbleBean $param_AbleBean_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		// The newer invoke returns the primitive boolean result boxed as a Boolean, which is
		// unboxed here.
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_containsBean_4,
			   new java.lang.Object[] {$param_AbleBean_1},
			   137707401900106701L);
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		// Index 4 is the AbleBean overload of containsBean; the String overload uses 5.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    4,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleBean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		// The reply is a raw boolean written by the server and read with readBoolean rather than
		// readObject, so no ClassNotFoundException can arise and only IOException needs mapping.
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    // A short or broken reply stream becomes UnmarshalException. The finally clause still
		    // runs done, so the connection is released even when the result cannot be read.
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * The compiler picks this overload from the argument's static type: a String sends operation 5
     * rather than 4, and the server tells them apart by index or hash, not by inspecting the
     * value.
     */
    public boolean containsBean(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_containsBean_5,
			   new java.lang.Object[] {$param_String_1},
			   -460767871309573502L);
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		// Index 5 pairs with a single serialized String argument; a null name is written as a null
		// reference and reaches the server as null.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    5,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The boolean comes straight from the reply stream, so its meaning is whatever the
		    // server computed for the given name.
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Asks whether a user-defined function with the given name and int exists, as operation 6. On
     * the newer path the int is boxed into an Integer; on the stream path it is written as a raw
     * int, so a value of 3 travels as Integer 3 or as writeInt(3).
     */
    public boolean containsUserDefinedFunction(java.lang.String $param_String_1,
					       int $param_int_2)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		// invoke unboxes the Integer on the wire using the primitive int parameter type recorded
		// in the Method, so both paths deliver the same value to the server.
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_containsUserDefinedFunction_6,
			   new java.lang.Object[] {
			       $param_String_1,
			       new java.lang.Integer($param_int_2)},
			   7565138396676458883L);
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    6,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    // writeInt comes after writeObject because the signature lists String before int;
		    // reversing the two writes would make the server misread both arguments.
		    out.writeInt($param_int_2);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Operation 7 with no arguments: the newer path passes null instead of an empty array, and the
     * stream path skips the output stream entirely, going straight from newCall to invoke.
     */
    public void flushAbleEventQueue()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_flushAbleEventQueue_7,
			   null,
			   -747625941996353986L);
	    } else {
		// Index 7 is flushAbleEventQueue; no stream is requested because there is nothing to
		// write.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    7,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Fetches an int from the server as operation 8. The stub does not interpret the number and
     * returns whatever the server wrote.
     */
    public int getAbleEventProcessingEnabled()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getAbleEventProcessingEnabled_8,
			   null,
			   -8172888589742032037L);
		// Unboxing the Integer result gives the same int that readInt produces on the stream path.
		return ((java.lang.Integer)$result).intValue();
	    } else {
		// Index 8 pairs with a reply consisting of one raw int.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    8,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // readInt consumes exactly four bytes; a reply that is shorter raises an IOException,
		    // which becomes UnmarshalException.
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the queue size reported by the server as operation 9. The value is a snapshot taken
     * when the server ran the method, and nothing here keeps it current.
     */
    public int getAbleEventQueueSize()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getAbleEventQueueSize_9,
			   null,
			   -7871394217848812200L);
		return ((java.lang.Integer)$result).intValue();
	    } else {
		// Index 9 is getAbleEventQueueSize; it sends no arguments and gets back one int.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    9,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the adaptors as a Vector rebuilt from the reply stream as operation 10. Adding or
     * removing entries in the returned Vector changes only the local object, not the server's
     * list.
     */
    public java.util.Vector getAdaptors()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		// On the newer path the Object result is already deserialized by invoke, so only a cast is
		// needed.
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getAdaptors_10,
			   null,
			   -2385563051350166093L);
		return ((java.util.Vector)$result);
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    10,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // readObject may have to load the classes of the Vector's elements, so
		    // ClassNotFoundException is possible here and is mapped to UnmarshalException just
		    // like an I/O failure.
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		// The cast is checked only at run time; a reply of another type raises ClassCastException,
		// which leaves through the RuntimeException catch.
		return (java.util.Vector)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the agent's address string from the server as operation 11. A null reply passes
     * through the cast and is returned as null.
     */
    public java.lang.String getAgentAddr()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getAgentAddr_11,
			   null,
			   1788903076534964275L);
		return ((java.lang.String)$result);
	    } else {
		// Index 11 is getAgentAddr, a no-argument call whose result is read as an object.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    11,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.lang.String)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the agent's host string as operation 12; like the other String getters, the value is
     * read with readObject and cast.
     */
    public java.lang.String getAgentHost()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getAgentHost_12,
			   null,
			   7077052281577701303L);
		return ((java.lang.String)$result);
	    } else {
		// Index 12 is getAgentHost; it sits between getAgentAddr and getAgentName in the table.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    12,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.lang.String)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the agent's name from the server as operation 13. This is a separate operation from
     * getName, which is index 27 and is looked up through AbleRemoteBean.
     */
    public java.lang.String getAgentName()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getAgentName_13,
			   null,
			   -6896759574525695736L);
		return ((java.lang.String)$result);
	    } else {
		// Index 13 must not be confused with 27; both return a String with no arguments, so
		// swapping them would not fail but would return the wrong field.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    13,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.lang.String)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Fetches a bean by name as operation 14. The name is sent as a serialized String, and the
     * bean comes back deserialized, or as a stub if the server returns an exported remote object.
     * A null reply becomes null.
     */
    public com.ibm.able.AbleBean getBean(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getBean_14,
			   new java.lang.Object[] {$param_String_1},
			   -4203007325771475320L);
		return ((com.ibm.able.AbleBean)$result);
	    } else {
		// Index 14 is getBean(String), which both writes an argument and reads a result.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    14,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The returned bean's class must be loadable on this side, otherwise
		    // ClassNotFoundException becomes UnmarshalException.
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (com.ibm.able.AbleBean)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the container's beans as a Vector deserialized from the reply, operation 15; every
     * element must be serializable or remote on the server side for the reply to be written at
     * all.
     */
    public java.util.Vector getBeans()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getBeans_15,
			   null,
			   8343014414731404761L);
		return ((java.util.Vector)$result);
	    } else {
		// Index 15 is getBeans, a no-argument call.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    15,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.util.Vector)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the controller rate int as operation 16; the newer path unboxes an Integer, and the
     * stream path reads four raw bytes.
     */
    public int getControllerRate()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getControllerRate_16,
			   null,
			   8301553487883627282L);
		return ((java.lang.Integer)$result).intValue();
	    } else {
		// Index 16 is getControllerRate; its setter is index 57.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    16,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the controllers as a Vector, operation 17; like getAdaptors, the Vector is a new
     * local object built from the reply.
     */
    public java.util.Vector getControllers()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getControllers_17,
			   null,
			   5320238441571096716L);
		return ((java.util.Vector)$result);
	    } else {
		// Index 17 is getControllers.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    17,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.util.Vector)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the data repository path as a String, operation 18; the setter is operation 58, and
     * a null path comes back as null.
     */
    public java.lang.String getDataRepositoryPath()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getDataRepositoryPath_18,
			   null,
			   1245321107174706122L);
		return ((java.lang.String)$result);
	    } else {
		// Index 18 is getDataRepositoryPath.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    18,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.lang.String)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the agent's data source object, operation 19; it arrives deserialized or as a stub,
     * depending on what the server sends.
     */
    public com.ibm.able.AbleDataSource getDataSource()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getDataSource_19,
			   null,
			   1273294620111310875L);
		return ((com.ibm.able.AbleDataSource)$result);
	    } else {
		// Index 19 is getDataSource, looked up through AbleRemoteAgent on the newer path.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    19,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (com.ibm.able.AbleDataSource)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the default adaptor rate int, operation 20; setDefaultAdaptorRate is operation 59.
     */
    public int getDefaultAdaptorRate()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getDefaultAdaptorRate_20,
			   null,
			   9145267927995489954L);
		return ((java.lang.Integer)$result).intValue();
	    } else {
		// Index 20 is getDefaultAdaptorRate.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    20,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns a boolean flag as operation 21. This is a separate operation from isLogData, index
     * 37, even though both take no arguments and return a boolean.
     */
    public boolean getLogData()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getLogData_21,
			   null,
			   8908113181300132886L);
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		// Index 21 is getLogData; the stream path reads one raw boolean from the reply.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    21,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the log data file name String, operation 22; set with operation 61.
     */
    public java.lang.String getLogDataFileName()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getLogDataFileName_22,
			   null,
			   7708231616534722235L);
		return ((java.lang.String)$result);
	    } else {
		// Index 22 is getLogDataFileName.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    22,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.lang.String)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the logging metric collection, operation 23; it is rebuilt locally from the reply,
     * so changing it here affects the server only if it is sent back with setLoggingMetrics.
     */
    public com.ibm.able.autotune.AutotuneMetricCollection getLoggingMetrics()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getLoggingMetrics_23,
			   null,
			   -7773483119228518627L);
		return ((com.ibm.able.autotune.AutotuneMetricCollection)$result);
	    } else {
		// Index 23 is getLoggingMetrics.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    23,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (com.ibm.able.autotune.AutotuneMetricCollection)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the master controller object, operation 24; it arrives deserialized or as a remote
     * stub.
     */
    public com.ibm.able.autotune.AutotuneController getMasterController()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getMasterController_24,
			   null,
			   8137975012503025077L);
		return ((com.ibm.able.autotune.AutotuneController)$result);
	    } else {
		// Index 24 is getMasterController; its two setters are indexes 63 and 64.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    24,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (com.ibm.able.autotune.AutotuneController)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Looks up one metric by name, operation 25. The name is serialized as a String and the metric
     * is read back as an object, so an unknown name yields whatever the server returns, including
     * null.
     */
    public com.ibm.able.autotune.AutotuneMetric getMetric(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getMetric_25,
			   new java.lang.Object[] {$param_String_1},
			   -481137707034561343L);
		return ((com.ibm.able.autotune.AutotuneMetric)$result);
	    } else {
		// Index 25 is getMetric(String), which writes one object and reads one object.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    25,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (com.ibm.able.autotune.AutotuneMetric)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns all metrics as a collection object, operation 26; this is a different operation from
     * getLoggingMetrics, index 23.
     */
    public com.ibm.able.autotune.AutotuneMetricCollection getMetrics()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getMetrics_26,
			   null,
			   5555688953737052059L);
		return ((com.ibm.able.autotune.AutotuneMetricCollection)$result);
	    } else {
		// Index 26 is getMetrics.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    26,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (com.ibm.able.autotune.AutotuneMetricCollection)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns a name String as operation 27, looked up through AbleRemoteBean on the newer path,
     * which keeps it distinct from getAgentName.
     */
    public java.lang.String getName()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getName_27,
			   null,
			   6317137956467216454L);
		return ((java.lang.String)$result);
	    } else {
		// Index 27 is getName.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    27,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.lang.String)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns a long as operation 28. The newer path unboxes a Long, and the stream path reads
     * eight raw bytes with readLong.
     */
    public long getSleepTime()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getSleepTime_28,
			   null,
			   -3998714153264194041L);
		// A Long is expected here because the Method's return type is primitive long, and invoke
		// boxes such a result this way.
		return ((java.lang.Long)$result).longValue();
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    28,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		long $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // readLong must match the server's writeLong; reading an int here would leave four
		    // bytes unread and return a wrong value.
		    $result = in.readLong();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the remote bean's state as an int, operation 29; the stub does not interpret its
     * value.
     */
    public int getState()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getState_29,
			   null,
			   905183520575560769L);
		return ((java.lang.Integer)$result).intValue();
	    } else {
		// Index 29 is getState.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    29,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Fetches a user-defined function by name and int, operation 30. The String is written first,
     * then the int as raw bytes, and the function object is read back.
     */
    public com.ibm.able.AbleUserDefinedFunction getUserDefinedFunction(java.lang.String $param_String_1,
								       int $param_int_2)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		// The int is boxed into an Integer for the argument array; invoke writes it as a primitive
		// because the Method's second parameter type is int.
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getUserDefinedFunction_30,
			   new java.lang.Object[] {
			       $param_String_1,
			       new java.lang.Integer($param_int_2)},
			   -2221378340371937767L);
		return ((com.ibm.able.AbleUserDefinedFunction)$result);
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    30,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    // This is the same argument order and encoding as containsUserDefinedFunction and
		    // removeUserDefinedFunction, so the three operations share one name-plus-int
		    // convention on the wire.
		    out.writeInt($param_int_2);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (com.ibm.able.AbleUserDefinedFunction)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns all user-defined functions as a Hashtable, operation 31. The table is deserialized,
     * so every key and value class must be loadable here.
     */
    public java.util.Hashtable getUserDefinedFunctions()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_getUserDefinedFunctions_31,
			   null,
			   -6247759934974862156L);
		return ((java.util.Hashtable)$result);
	    } else {
		// Index 31 is getUserDefinedFunctions, and its setter counterpart is 69.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    31,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.util.Hashtable)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Delivers one event to the remote agent's handler, operation 32. The event is serialized, so
     * the server handles a copy, and the call blocks until the server's method returns.
     */
    public void handleAbleEvent(com.ibm.able.AbleEvent $param_AbleEvent_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_handleAbleEvent_32,
			   new java.lang.Object[] {$param_AbleEvent_1},
			   7087580489249477045L);
	    } else {
		// Index 32 is handleAbleEvent, looked up through AbleRemoteEventListener.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    32,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleEvent_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Runs the remote no-argument init, operation 33. It is distinct from init(Object), operation
     * 34, which carries an argument.
     */
    public void init()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_init_33,
			   null,
			   8836626291184730322L);
	    } else {
		// Index 33 is init(); the stream path writes nothing.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    33,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Runs the remote init with an arbitrary argument, operation 34. The object must be
     * serializable or remote, and a null argument is written as null.
     */
    public void init(java.lang.Object $param_Object_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_init_34,
			   new java.lang.Object[] {$param_Object_1},
			   -5959005821997279769L);
	    } else {
		// Index 34 is init(Object), which differs from index 33 only by carrying one object.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    34,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_Object_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Invokes a named user-defined function on the server with an argument array, operation 35.
     * Alongside RemoteException it declares the reflection exceptions the server side can raise,
     * and these reach the caller unwrapped. Both the array elements and the result must be
     * serializable or remote.
     */
    public java.lang.Object invokeUserDefinedFunction(java.lang.String $param_String_1, java.lang.Object[] $param_Object$4$_2)
	throws java.rmi.RemoteException, java.lang.NoSuchMethodException, java.lang.reflect.InvocationTargetException, java.lang.IllegalAccessException, java.lang.SecurityException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		// The String and the whole Object[] are the two entries of the argument array; the inner
		// array is not expanded.
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_invokeUserDefinedFunction_35,
			   new java.lang.Object[] {
			       $param_String_1,
			       $param_Object$4$_2}, -4788847143501733493L);
		return ((java.lang.Object)$result);
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    35,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    // The whole Object[] goes out as a single writeObject, so the server gets an array of
		    // the same length with deserialized elements; e.g. a String plus an Integer arrives as
		    // a two-element array holding a String and an Integer.
		    out.writeObject($param_Object$4$_2);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The result can be any object, so its class must be loadable here; a null result is
		    // returned as null.
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.lang.Object)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    // SecurityException is declared but is a RuntimeException, so it leaves through this first
	    // clause.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.NoSuchMethodException e) {
	    // NoSuchMethodException raised on the server is rethrown as is because this method
	    // declares it; without this clause the final catch would wrap it.
	    throw e;
	} catch (java.lang.reflect.InvocationTargetException e) {
	    // InvocationTargetException also passes unchanged, so the caller can still reach the
	    // exception it wraps.
	    throw e;
	} catch (java.lang.IllegalAccessException e) {
	    // IllegalAccessException is the last declared checked type; anything else checked falls
	    // through to the wrapping clause.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns a boolean from the server as operation 36; its setter is operation 56.
     */
    public boolean isActiveDataSource()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_isActiveDataSource_36,
			   null,
			   5224776059710401114L);
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		// Index 36 is isActiveDataSource.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    36,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns a boolean as operation 37, separate from getLogData, operation 21; the stub does not
     * relate the two.
     */
    public boolean isLogData()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_isLogData_37,
			   null,
			   3465767263655606754L);
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		// Index 37 is isLogData.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    37,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the synchronous adaptor mode flag, operation 38; the setter is operation 67.
     */
    public boolean isSynchronousAdaptorMode()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_isSynchronousAdaptorMode_38,
			   null,
			   -7317132342540680393L);
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		// Index 38 is isSynchronousAdaptorMode.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    38,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Returns the timer event processing flag, operation 39, looked up through
     * AbleEventQueueRemoteManager; the setter is operation 68.
     */
    public boolean isTimerEventProcessingEnabled()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_isTimerEventProcessingEnabled_39,
			   null,
			   5862722680596311072L);
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		// Index 39 is isTimerEventProcessingEnabled.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    39,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Asks the remote agent to notify its listeners of the given event, operation 40. The event
     * travels by serialization exactly as in handleAbleEvent, but under a different operation
     * number.
     */
    public void notifyAbleEventListeners(com.ibm.able.AbleEvent $param_AbleEvent_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_notifyAbleEventListeners_40,
			   new java.lang.Object[] {$param_AbleEvent_1},
			   5221663015649644018L);
	    } else {
		// Index 40 is notifyAbleEventListeners; both it and index 32 write one AbleEvent and read
		// nothing.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    40,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleEvent_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Runs the remote no-argument process, operation 41, which has no return value;
     * process(Object) is operation 42.
     */
    public void process()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_process_41,
			   null,
			   7979024585889256685L);
	    } else {
		// Index 41 is process().
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    41,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends an arbitrary object to the remote process method and returns an arbitrary object,
     * operation 42. Both values must survive serialization, and a reply whose class cannot be
     * found locally fails with UnmarshalException.
     */
    public java.lang.Object process(java.lang.Object $param_Object_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		// The result is returned as a plain Object, so the cast below it cannot fail.
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_process_42,
			   new java.lang.Object[] {$param_Object_1},
			   -3482020728749706123L);
		return ((java.lang.Object)$result);
	    } else {
		// Index 42 is process(Object).
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    42,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_Object_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		java.lang.Object $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return (java.lang.Object)$result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Requests quitAll on the remote agent, operation 43. The stub returns once the server's
     * method has returned, and it does not check state afterwards.
     */
    public void quitAll()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_quitAll_43,
			   null,
			   -9153299338994138643L);
	    } else {
		// Index 43 is quitAll.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    43,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Requests quitEnabledEventProcessing, operation 44; it is looked up through
     * AbleEventQueueRemoteManager, unlike quitAll, which uses AbleRemoteBean.
     */
    public void quitEnabledEventProcessing()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_quitEnabledEventProcessing_44,
			   null,
			   3287327007931694476L);
	    } else {
		// Index 44 is quitEnabledEventProcessing.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    44,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Removes a listener on the server, operation 45. The listener is serialized again, so removal
     * depends on how the server matches the received object against the listeners it holds.
     */
    public void removeAbleEventListener(com.ibm.able.AbleEventListener $param_AbleEventListener_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_removeAbleEventListener_45,
			   new java.lang.Object[] {
			       $param_AbleEventListener_1}, -6827713414703735385L);
	    } else {
		// Index 45 is removeAbleEventListener, the counterpart of index 0.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    45,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleEventListener_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Asks the server to remove all beans, operation 46, with no arguments and no reply value.
     */
    public void removeAllBeans()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_removeAllBeans_46,
			   null,
			   -6460851966036584951L);
	    } else {
		// Index 46 is removeAllBeans.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    46,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Removes a bean given as an object, operation 47; the String overload is operation 48, and
     * the argument's static type decides which is sent.
     */
    public void removeBean(com.ibm.able.AbleBean $param_AbleBean_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_removeBean_47,
			   new java.lang.Object[] {$param_AbleBean_1},
			   -8474446148432622714L);
	    } else {
		// Index 47 is removeBean(AbleBean).
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    47,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleBean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Removes a bean by name, operation 48, sending only the serialized String.
     */
    public void removeBean(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_removeBean_48,
			   new java.lang.Object[] {$param_String_1},
			   -7414963831859698153L);
	    } else {
		// Index 48 is removeBean(String).
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    48,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Removes an event connection, operation 49, the counterpart of addEventConnection at index 2.
     */
    public void removeEventConnection(com.ibm.able.AbleEventConnection $param_AbleEventConnection_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_removeEventConnection_49,
			   new java.lang.Object[] {
			       $param_AbleEventConnection_1}, 3519476121271572953L);
	    } else {
		// Index 49 is removeEventConnection.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    49,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AbleEventConnection_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Removes a user-defined function identified by name and int, operation 50. The arguments use
     * the same String-then-int encoding as the lookup operations 6 and 30.
     */
    public void removeUserDefinedFunction(java.lang.String $param_String_1,
					  int $param_int_2)
	throws java.rmi.RemoteException {
	try {
	    // The int is boxed as an Integer for the newer path; the stream path below writes it raw
	    // after the String.
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_removeUserDefinedFunction_50,
			   new java.lang.Object[] {
			       $param_String_1,
			       new java.lang.Integer($param_int_2)},
			   -7364502959801197993L);
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    50,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    // The order of these two writes matches the String, int signature of entry 50; the
		    // server reads them in that order.
		    out.writeInt($param_int_2);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Calls reset on the remote agent, operation 51; the call sends no arguments and reads no
     * value.
     */
    public void reset()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_reset_51,
			   null,
			   7419395615006395270L);
	    } else {
		// Index 51 is reset.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    51,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Calls restartEnabledEventProcessing, operation 52, looked up through
     * AbleEventQueueRemoteManager.
     */
    public void restartEnabledEventProcessing()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_restartEnabledEventProcessing_52,
			   null,
			   -5994905071006716303L);
	    } else {
		// Index 52 is restartEnabledEventProcessing.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    52,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Calls resumeAll, operation 53, the AbleRemoteBean counterpart of suspendAll at index 71.
     */
    public void resumeAll()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_resumeAll_53,
			   null,
			   6544465639644633234L);
	    } else {
		// Index 53 is resumeAll.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    53,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Calls resumeEnabledEventProcessing, operation 54, the counterpart of
     * suspendEnabledEventProcessing at index 72.
     */
    public void resumeEnabledEventProcessing()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_resumeEnabledEventProcessing_54,
			   null,
			   759065683268146259L);
	    } else {
		// Index 54 is resumeEnabledEventProcessing.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    54,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends an int setting to the server, operation 55. The value is passed on without range
     * checks here, so any limit is up to the server.
     */
    public void setAbleEventProcessingEnabled(int $param_int_1)
	throws java.rmi.RemoteException {
	try {
	    // The int is boxed for the argument array, and invoke writes it as a primitive because the
	    // Method's parameter type is int.
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setAbleEventProcessingEnabled_55,
			   new java.lang.Object[] {
			       new java.lang.Integer($param_int_1)},
			   1123269887150609898L);
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    55,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // One raw int is the only argument; the server reads it with readInt.
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends a boolean, operation 56: boxed as Boolean on the newer path and written with
     * writeBoolean on the stream path.
     */
    public void setActiveDataSource(boolean $param_boolean_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setActiveDataSource_56,
			   new java.lang.Object[] {
			       new java.lang.Boolean($param_boolean_1)},
			   1941515684947450873L);
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    56,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // writeBoolean puts a single primitive boolean value on the stream, matching the
		    // server's readBoolean.
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends the controller rate int, operation 57; the value is not validated on this side.
     */
    public void setControllerRate(int $param_int_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setControllerRate_57,
			   new java.lang.Object[] {
			       new java.lang.Integer($param_int_1)},
			   -1775272167195744780L);
	    } else {
		// Index 57 is setControllerRate.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    57,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends the data repository path String, operation 58; a null path is written as a null
     * reference.
     */
    public void setDataRepositoryPath(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setDataRepositoryPath_58,
			   new java.lang.Object[] {$param_String_1},
			   3176553908544898570L);
	    } else {
		// Index 58 is setDataRepositoryPath.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    58,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends the default adaptor rate int, operation 59; getDefaultAdaptorRate at index 20 reads it
     * back from the server.
     */
    public void setDefaultAdaptorRate(int $param_int_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setDefaultAdaptorRate_59,
			   new java.lang.Object[] {
			       new java.lang.Integer($param_int_1)},
			   -1025419686834043689L);
	    } else {
		// Index 59 is setDefaultAdaptorRate.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    59,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends a boolean flag, operation 60; getLogData and isLogData are separate operations at 21
     * and 37.
     */
    public void setLogData(boolean $param_boolean_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setLogData_60,
			   new java.lang.Object[] {
			       new java.lang.Boolean($param_boolean_1)},
			   5313410434228502643L);
	    } else {
		// Index 60 is setLogData.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    60,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends the log data file name String, operation 61.
     */
    public void setLogDataFileName(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setLogDataFileName_61,
			   new java.lang.Object[] {$param_String_1},
			   -8954126435400785366L);
	    } else {
		// Index 61 is setLogDataFileName.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    61,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends a metric collection to the server, operation 62. The collection is serialized, so the
     * server keeps its own copy, and later local edits need another call to reach it.
     */
    public void setLoggingMetrics(com.ibm.able.autotune.AutotuneMetricCollection $param_AutotuneMetricCollection_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setLoggingMetrics_62,
			   new java.lang.Object[] {
			       $param_AutotuneMetricCollection_1}, 3529305617467947546L);
	    } else {
		// Index 62 is setLoggingMetrics.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    62,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AutotuneMetricCollection_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sets the master controller from an object, operation 63, which returns nothing. The String
     * overload, operation 64, returns a boolean. A literal null argument is ambiguous between the
     * two unless it is cast.
     */
    public void setMasterController(com.ibm.able.autotune.AutotuneController $param_AutotuneController_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setMasterController_63,
			   new java.lang.Object[] {
			       $param_AutotuneController_1}, -1336360205550717346L);
	    } else {
		// Index 63 is setMasterController(AutotuneController).
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    63,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AutotuneController_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sets the master controller by name, operation 64, and returns the server's boolean answer.
     * For example, setMasterController("x") selects this overload and reads one raw boolean from
     * the reply.
     */
    public boolean setMasterController(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		Object $result = ((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setMasterController_64,
			   new java.lang.Object[] {$param_String_1},
			   -2981941278696565085L);
		// The boxed Boolean result is unboxed the same way as in the other boolean-returning
		// calls.
		return ((java.lang.Boolean)$result).booleanValue();
	    } else {
		// Index 64 is the only setter in the table that also reads a reply.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    64,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The finally clause releases the call even if readBoolean fails, and the failure is
		    // reported as UnmarshalException.
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
							  e);
		} finally {
		    ((java.rmi.server.RemoteRef)ref).done(call);
		}
		return $result;
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Passes another agent to the server, operation 65. If the argument is a stub or an exported
     * remote object, the server receives a remote reference to it rather than a copy.
     */
    public void setRemoteAgent(com.ibm.able.autotune.AutotuneAgentIf $param_AutotuneAgentIf_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setRemoteAgent_65,
			   new java.lang.Object[] {$param_AutotuneAgentIf_1},
			   -1935189115850916727L);
	    } else {
		// Index 65 is setRemoteAgent; its parameter type is the same interface this stub
		// implements.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    65,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AutotuneAgentIf_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends a long, operation 66. It is boxed as a Long on the newer path and written as eight
     * bytes by writeLong on the stream path, so 500L travels as Long 500 or as the raw value 500.
     */
    public void setSleepTime(long $param_long_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setSleepTime_66,
			   new java.lang.Object[] {
			       new java.lang.Long($param_long_1)},
			   -3648006939784002347L);
	    } else {
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    66,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // writeLong matches the long parameter in entry 66; writing an int instead would leave
		    // the server reading past the argument.
		    out.writeLong($param_long_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends the synchronous adaptor mode flag, operation 67; isSynchronousAdaptorMode at index 38
     * reads it back.
     */
    public void setSynchronousAdaptorMode(boolean $param_boolean_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setSynchronousAdaptorMode_67,
			   new java.lang.Object[] {
			       new java.lang.Boolean($param_boolean_1)},
			   -5860903755698778591L);
	    } else {
		// Index 67 is setSynchronousAdaptorMode.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    67,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Sends the timer event processing flag, operation 68, looked up through
     * AbleEventQueueRemoteManager.
     */
    public void setTimerEventProcessingEnabled(boolean $param_boolean_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setTimerEventProcessingEnabled_68,
			   new java.lang.Object[] {
			       new java.lang.Boolean($param_boolean_1)},
			   6147477075364403815L);
	    } else {
		// Index 68 is setTimerEventProcessingEnabled.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    68,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Replaces the server's user-defined functions with the given Hashtable, operation 69. The
     * table and all its keys and values are serialized as one object graph.
     */
    public void setUserDefinedFunctions(java.util.Hashtable $param_Hashtable_1)
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_setUserDefinedFunctions_69,
			   new java.lang.Object[] {$param_Hashtable_1},
			   1096113020352026480L);
	    } else {
		// Index 69 is setUserDefinedFunctions.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    69,
			    interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_Hashtable_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Calls startEnabledEventProcessing, operation 70; like the other event-processing controls,
     * it sends nothing and reads nothing.
     */
    public void startEnabledEventProcessing()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_startEnabledEventProcessing_70,
			   null,
			   4653451373256765183L);
	    } else {
		// Index 70 is startEnabledEventProcessing.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    70,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Calls suspendAll, operation 71, looked up through AbleRemoteBean.
     */
    public void suspendAll()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_suspendAll_71,
			   null,
			   -6233952459992911930L);
	    } else {
		// Index 71 is suspendAll.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    71,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Calls suspendEnabledEventProcessing, operation 72, looked up through
     * AbleEventQueueRemoteManager.
     */
    public void suspendEnabledEventProcessing()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_suspendEnabledEventProcessing_72,
			   null,
			   8876576248913069336L);
	    } else {
		// Index 72 is suspendEnabledEventProcessing.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    72,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    /**
     * Calls writeLogData, operation 73, the last entry of the operation table; the stub returns
     * once the server's method returns.
     */
    public void writeLogData()
	throws java.rmi.RemoteException {
	try {
	    if (AutotuneAgent_Stub.useNewInvoke) {
		((java.rmi.server.RemoteRef)ref).
		    invoke(this,
			   $method_writeLogData_73,
			   null,
			   -8115977767096037846L);
	    } else {
		// Index 73 is the highest valid index, so the table holds 74 operations.
		java.rmi.server.RemoteCall call = ((java.rmi.server.RemoteRef)ref).
		    newCall(this,
			    $operations,
			    73,
			    interfaceHash);
		((java.rmi.server.RemoteRef)ref).invoke(call);
		((java.rmi.server.RemoteRef)ref).done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }

    static {
	// Any NoSuchMethodException in this block, whether from the probe or from a later interface
	// lookup, lands in the catch at the end and switches the whole class to the stream protocol.
	// Lookups already completed keep their values but are never read.
	try {
	    // The 1.2 invoke(Remote, Method, Object[], long) is used when RemoteRef offers it
	    ((class$java$rmi$server$RemoteRef == null)
	     ? (class$java$rmi$server$RemoteRef
		= AutotuneAgent_Stub.class$("java.rmi.server.RemoteRef"))
	     : class$java$rmi$server$RemoteRef).
		getMethod("invoke",
			  (new java.lang.Class[] {
			      ((class$java$rmi$Remote == null)
			       ? (class$java$rmi$Remote
				  = AutotuneAgent_Stub.class$("java.rmi.Remote"))
			       : class$java$rmi$Remote),
			      ((class$java$lang$reflect$Method == null)
			       ? (class$java$lang$reflect$Method
				  = AutotuneAgent_Stub.class$("java.lang.reflect.Method"))
			       : class$java$lang$reflect$Method),
			      ((array$Ljava$lang$Object == null)
			       ? (array$Ljava$lang$Object
				  = AutotuneAgent_Stub.class$("[Ljava.lang.Object;"))
			       : array$Ljava$lang$Object),
			      java.lang.Long.TYPE }));
	    // This is set only after the probe succeeds and before the interface lookups. If one of
	    // those lookups then fails, the catch resets it to false, so the newer path is never taken
	    // with a Method field still null.
	    useNewInvoke = true;
	    // Each Method is looked up through the interface named on the left, not through this stub
	    // class. invoke uses the Method's parameter and return types to decide how each value is
	    // written and read, which is why primitives are boxed in the argument arrays.
	    $method_addAbleEventListener_0
		= ((class$com$ibm$able$AbleEventListenerRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventListenerRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventListenerRemoteManager"))
		   : class$com$ibm$able$AbleEventListenerRemoteManager).
		getMethod("addAbleEventListener",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleEventListener == null)
			       ? (class$com$ibm$able$AbleEventListener
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventListener"))
			       : class$com$ibm$able$AbleEventListener) }));
	    // addBean is resolved through AbleBeanRemoteContainer, the same interface used for
	    // containsBean, getBean, getBeans and the removal operations.
	    $method_addBean_1
		= ((class$com$ibm$able$AbleBeanRemoteContainer == null)
		   ? (class$com$ibm$able$AbleBeanRemoteContainer
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer"))
		   : class$com$ibm$able$AbleBeanRemoteContainer).
		getMethod("addBean",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleBean == null)
			       ? (class$com$ibm$able$AbleBean
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleBean"))
			       : class$com$ibm$able$AbleBean) }));
	    // AbleRemoteAgent supplies the event connection, agent identity and data source methods.
	    $method_addEventConnection_2
		= ((class$com$ibm$able$AbleRemoteAgent == null)
		   ? (class$com$ibm$able$AbleRemoteAgent
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteAgent"))
		   : class$com$ibm$able$AbleRemoteAgent).
		getMethod("addEventConnection",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleEventConnection == null)
			       ? (class$com$ibm$able$AbleEventConnection
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventConnection"))
			       : class$com$ibm$able$AbleEventConnection) }));
	    // The user-defined-function methods are all resolved through
	    // AbleUserDefinedFunctionRemoteManager.
	    $method_addUserDefinedFunction_3
		= ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null)
		   ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager"))
		   : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).
		getMethod("addUserDefinedFunction",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleUserDefinedFunction == null)
			       ? (class$com$ibm$able$AbleUserDefinedFunction
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunction"))
			       : class$com$ibm$able$AbleUserDefinedFunction) }));
	    // The two containsBean overloads are told apart only by the parameter array: AbleBean here
	    // and String in the next lookup.
	    $method_containsBean_4
		= ((class$com$ibm$able$AbleBeanRemoteContainer == null)
		   ? (class$com$ibm$able$AbleBeanRemoteContainer
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer"))
		   : class$com$ibm$able$AbleBeanRemoteContainer).
		getMethod("containsBean",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleBean == null)
			       ? (class$com$ibm$able$AbleBean
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleBean"))
			       : class$com$ibm$able$AbleBean) }));
	    $method_containsBean_5
		= ((class$com$ibm$able$AbleBeanRemoteContainer == null)
		   ? (class$com$ibm$able$AbleBeanRemoteContainer
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer"))
		   : class$com$ibm$able$AbleBeanRemoteContainer).
		getMethod("containsBean",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String) }));
	    // Integer.TYPE is the Class for primitive int; using Integer.class instead would find no
	    // method and throw NoSuchMethodException.
	    $method_containsUserDefinedFunction_6
		= ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null)
		   ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager"))
		   : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).
		getMethod("containsUserDefinedFunction",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String), java.lang.Integer.TYPE }));
	    // An empty Class array selects the no-argument overload; the event queue methods are
	    // resolved through AbleEventQueueRemoteManager.
	    $method_flushAbleEventQueue_7
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("flushAbleEventQueue", (new java.lang.Class[] {  }));
	    $method_getAbleEventProcessingEnabled_8
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("getAbleEventProcessingEnabled",
			  (new java.lang.Class[] {  }));
	    $method_getAbleEventQueueSize_9
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("getAbleEventQueueSize", (new java.lang.Class[] {  }));
	    // Autotune-specific methods such as getAdaptors are resolved through AutotuneAgentIf.
	    $method_getAdaptors_10
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getAdaptors", (new java.lang.Class[] {  }));
	    $method_getAgentAddr_11
		= ((class$com$ibm$able$AbleRemoteAgent == null)
		   ? (class$com$ibm$able$AbleRemoteAgent
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteAgent"))
		   : class$com$ibm$able$AbleRemoteAgent).
		getMethod("getAgentAddr", (new java.lang.Class[] {  }));
	    $method_getAgentHost_12
		= ((class$com$ibm$able$AbleRemoteAgent == null)
		   ? (class$com$ibm$able$AbleRemoteAgent
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteAgent"))
		   : class$com$ibm$able$AbleRemoteAgent).
		getMethod("getAgentHost", (new java.lang.Class[] {  }));
	    $method_getAgentName_13
		= ((class$com$ibm$able$AbleRemoteAgent == null)
		   ? (class$com$ibm$able$AbleRemoteAgent
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteAgent"))
		   : class$com$ibm$able$AbleRemoteAgent).
		getMethod("getAgentName", (new java.lang.Class[] {  }));
	    $method_getBean_14
		= ((class$com$ibm$able$AbleBeanRemoteContainer == null)
		   ? (class$com$ibm$able$AbleBeanRemoteContainer
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer"))
		   : class$com$ibm$able$AbleBeanRemoteContainer).
		getMethod("getBean",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String) }));
	    $method_getBeans_15
		= ((class$com$ibm$able$AbleBeanRemoteContainer == null)
		   ? (class$com$ibm$able$AbleBeanRemoteContainer
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer"))
		   : class$com$ibm$able$AbleBeanRemoteContainer).
		getMethod("getBeans", (new java.lang.Class[] {  }));
	    $method_getControllerRate_16
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getControllerRate", (new java.lang.Class[] {  }));
	    $method_getControllers_17
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getControllers", (new java.lang.Class[] {  }));
	    $method_getDataRepositoryPath_18
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getDataRepositoryPath", (new java.lang.Class[] {  }));
	    $method_getDataSource_19
		= ((class$com$ibm$able$AbleRemoteAgent == null)
		   ? (class$com$ibm$able$AbleRemoteAgent
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteAgent"))
		   : class$com$ibm$able$AbleRemoteAgent).
		getMethod("getDataSource", (new java.lang.Class[] {  }));
	    $method_getDefaultAdaptorRate_20
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getDefaultAdaptorRate", (new java.lang.Class[] {  }));
	    $method_getLogData_21
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getLogData", (new java.lang.Class[] {  }));
	    $method_getLogDataFileName_22
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getLogDataFileName", (new java.lang.Class[] {  }));
	    $method_getLoggingMetrics_23
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getLoggingMetrics", (new java.lang.Class[] {  }));
	    $method_getMasterController_24
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getMasterController", (new java.lang.Class[] {  }));
	    $method_getMetric_25
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getMetric",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String) }));
	    $method_getMetrics_26
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("getMetrics", (new java.lang.Class[] {  }));
	    // getName, getState, init, process, reset and the all-bean lifecycle calls come from
	    // AbleRemoteBean.
	    $method_getName_27
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("getName", (new java.lang.Class[] {  }));
	    $method_getSleepTime_28
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("getSleepTime", (new java.lang.Class[] {  }));
	    $method_getState_29
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("getState", (new java.lang.Class[] {  }));
	    $method_getUserDefinedFunction_30
		= ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null)
		   ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager"))
		   : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).
		getMethod("getUserDefinedFunction",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String), java.lang.Integer.TYPE }));
	    $method_getUserDefinedFunctions_31
		= ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null)
		   ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager"))
		   : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).
		getMethod("getUserDefinedFunctions",
			  (new java.lang.Class[] {  }));
	    // handleAbleEvent is the only method resolved through AbleRemoteEventListener.
	    $method_handleAbleEvent_32
		= ((class$com$ibm$able$AbleRemoteEventListener == null)
		   ? (class$com$ibm$able$AbleRemoteEventListener
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteEventListener"))
		   : class$com$ibm$able$AbleRemoteEventListener).
		getMethod("handleAbleEvent",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleEvent == null)
			       ? (class$com$ibm$able$AbleEvent
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleEvent"))
			       : class$com$ibm$able$AbleEvent) }));
	    $method_init_33
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("init", (new java.lang.Class[] {  }));
	    // init(Object) needs the Object class here; an empty array would select init() instead and
	    // pair the wrong Method with this field.
	    $method_init_34
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("init", (new java.lang.Class[]
				   { ((class$java$lang$Object == null)
				      ? (class$java$lang$Object
					 = AutotuneAgent_Stub
					       .class$("java.lang.Object"))
				      : class$java$lang$Object) }));
	    // The array class is named by its binary descriptor string, which Class.forName accepts
	    // for array types, giving Object[].class.
	    $method_invokeUserDefinedFunction_35
		= ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null)
		   ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager"))
		   : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).
		getMethod("invokeUserDefinedFunction",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub
					.class$("java.lang.String"))
			       : class$java$lang$String),
			      ((array$Ljava$lang$Object == null)
			       ? (array$Ljava$lang$Object
				  = AutotuneAgent_Stub
					.class$("[Ljava.lang.Object;"))
			       : array$Ljava$lang$Object) }));
	    $method_isActiveDataSource_36
		= ((class$com$ibm$able$AbleRemoteAgent == null)
		   ? (class$com$ibm$able$AbleRemoteAgent
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteAgent"))
		   : class$com$ibm$able$AbleRemoteAgent).
		getMethod("isActiveDataSource", (new java.lang.Class[] {  }));
	    $method_isLogData_37
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("isLogData", (new java.lang.Class[] {  }));
	    $method_isSynchronousAdaptorMode_38
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("isSynchronousAdaptorMode",
			  (new java.lang.Class[] {  }));
	    $method_isTimerEventProcessingEnabled_39
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("isTimerEventProcessingEnabled",
			  (new java.lang.Class[] {  }));
	    $method_notifyAbleEventListeners_40
		= ((class$com$ibm$able$AbleEventListenerRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventListenerRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventListenerRemoteManager"))
		   : class$com$ibm$able$AbleEventListenerRemoteManager).
		getMethod("notifyAbleEventListeners",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleEvent == null)
			       ? (class$com$ibm$able$AbleEvent
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleEvent"))
			       : class$com$ibm$able$AbleEvent) }));
	    $method_process_41
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("process", (new java.lang.Class[] {  }));
	    $method_process_42
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("process", (new java.lang.Class[]
				      { ((class$java$lang$Object == null)
					 ? (class$java$lang$Object
					    = AutotuneAgent_Stub
						  .class$("java.lang.Object"))
					 : class$java$lang$Object) }));
	    $method_quitAll_43
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("quitAll", (new java.lang.Class[] {  }));
	    $method_quitEnabledEventProcessing_44
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("quitEnabledEventProcessing",
			  (new java.lang.Class[] {  }));
	    $method_removeAbleEventListener_45
		= ((class$com$ibm$able$AbleEventListenerRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventListenerRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventListenerRemoteManager"))
		   : class$com$ibm$able$AbleEventListenerRemoteManager).
		getMethod("removeAbleEventListener",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleEventListener == null)
			       ? (class$com$ibm$able$AbleEventListener
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventListener"))
			       : class$com$ibm$able$AbleEventListener) }));
	    $method_removeAllBeans_46
		= ((class$com$ibm$able$AbleBeanRemoteContainer == null)
		   ? (class$com$ibm$able$AbleBeanRemoteContainer
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer"))
		   : class$com$ibm$able$AbleBeanRemoteContainer).
		getMethod("removeAllBeans", (new java.lang.Class[] {  }));
	    $method_removeBean_47
		= ((class$com$ibm$able$AbleBeanRemoteContainer == null)
		   ? (class$com$ibm$able$AbleBeanRemoteContainer
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer"))
		   : class$com$ibm$able$AbleBeanRemoteContainer).
		getMethod("removeBean",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleBean == null)
			       ? (class$com$ibm$able$AbleBean
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleBean"))
			       : class$com$ibm$able$AbleBean) }));
	    $method_removeBean_48
		= ((class$com$ibm$able$AbleBeanRemoteContainer == null)
		   ? (class$com$ibm$able$AbleBeanRemoteContainer
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleBeanRemoteContainer"))
		   : class$com$ibm$able$AbleBeanRemoteContainer).
		getMethod("removeBean",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String) }));
	    $method_removeEventConnection_49
		= ((class$com$ibm$able$AbleRemoteAgent == null)
		   ? (class$com$ibm$able$AbleRemoteAgent
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteAgent"))
		   : class$com$ibm$able$AbleRemoteAgent).
		getMethod("removeEventConnection",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$AbleEventConnection == null)
			       ? (class$com$ibm$able$AbleEventConnection
				  = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventConnection"))
			       : class$com$ibm$able$AbleEventConnection) }));
	    $method_removeUserDefinedFunction_50
		= ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null)
		   ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager"))
		   : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).
		getMethod("removeUserDefinedFunction",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String), java.lang.Integer.TYPE }));
	    $method_reset_51
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("reset", (new java.lang.Class[] {  }));
	    $method_restartEnabledEventProcessing_52
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("restartEnabledEventProcessing",
			  (new java.lang.Class[] {  }));
	    $method_resumeAll_53
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("resumeAll", (new java.lang.Class[] {  }));
	    $method_resumeEnabledEventProcessing_54
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("resumeEnabledEventProcessing",
			  (new java.lang.Class[] {  }));
	    // setAbleEventProcessingEnabled takes primitive int, hence Integer.TYPE.
	    $method_setAbleEventProcessingEnabled_55
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("setAbleEventProcessingEnabled",
			  (new java.lang.Class[] { java.lang.Integer.TYPE }));
	    // Boolean.TYPE stands for primitive boolean; the boxed Boolean class would not match the
	    // declared parameter.
	    $method_setActiveDataSource_56
		= ((class$com$ibm$able$AbleRemoteAgent == null)
		   ? (class$com$ibm$able$AbleRemoteAgent
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteAgent"))
		   : class$com$ibm$able$AbleRemoteAgent).
		getMethod("setActiveDataSource",
			  (new java.lang.Class[] { java.lang.Boolean.TYPE }));
	    $method_setControllerRate_57
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setControllerRate",
			  (new java.lang.Class[] { java.lang.Integer.TYPE }));
	    $method_setDataRepositoryPath_58
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setDataRepositoryPath",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String) }));
	    $method_setDefaultAdaptorRate_59
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setDefaultAdaptorRate",
			  (new java.lang.Class[] { java.lang.Integer.TYPE }));
	    $method_setLogData_60
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setLogData",
			  (new java.lang.Class[] { java.lang.Boolean.TYPE }));
	    $method_setLogDataFileName_61
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setLogDataFileName",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String) }));
	    $method_setLoggingMetrics_62
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setLoggingMetrics",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$autotune$AutotuneMetricCollection == null)
			       ? (class$com$ibm$able$autotune$AutotuneMetricCollection
				  = AutotuneAgent_Stub
					.class$("com.ibm.able.autotune.AutotuneMetricCollection"))
			       : class$com$ibm$able$autotune$AutotuneMetricCollection) }));
	    // The two setMasterController lookups differ only in parameter type, AutotuneController
	    // here and String in the next.
	    $method_setMasterController_63
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setMasterController",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$autotune$AutotuneController
				== null)
			       ? (class$com$ibm$able$autotune$AutotuneController
				  = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneController"))
			       : class$com$ibm$able$autotune$AutotuneController) }));
	    $method_setMasterController_64
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setMasterController",
			  (new java.lang.Class[] {
			      ((class$java$lang$String == null)
			       ? (class$java$lang$String
				  = AutotuneAgent_Stub.class$("java.lang.String"))
			       : class$java$lang$String) }));
	    // setRemoteAgent's parameter type is AutotuneAgentIf itself, so the same cached Class
	    // serves both as the lookup target and as the parameter type.
	    $method_setRemoteAgent_65
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setRemoteAgent",
			  (new java.lang.Class[] {
			      ((class$com$ibm$able$autotune$AutotuneAgentIf
				== null)
			       ? (class$com$ibm$able$autotune$AutotuneAgentIf
				  = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
			       : class$com$ibm$able$autotune$AutotuneAgentIf) }));
	    // Long.TYPE matches the primitive long parameter of setSleepTime.
	    $method_setSleepTime_66
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("setSleepTime",
			  (new java.lang.Class[] { java.lang.Long.TYPE }));
	    $method_setSynchronousAdaptorMode_67
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("setSynchronousAdaptorMode",
			  (new java.lang.Class[] { java.lang.Boolean.TYPE }));
	    $method_setTimerEventProcessingEnabled_68
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("setTimerEventProcessingEnabled",
			  (new java.lang.Class[] { java.lang.Boolean.TYPE }));
	    $method_setUserDefinedFunctions_69
		= ((class$com$ibm$able$AbleUserDefinedFunctionRemoteManager == null)
		   ? (class$com$ibm$able$AbleUserDefinedFunctionRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager"))
		   : class$com$ibm$able$AbleUserDefinedFunctionRemoteManager).
		getMethod("setUserDefinedFunctions",
			  (new java.lang.Class[] {
			      ((class$java$util$Hashtable == null)
			       ? (class$java$util$Hashtable = AutotuneAgent_Stub
						  .class$("java.util.Hashtable"))
			       : class$java$util$Hashtable) }));
	    $method_startEnabledEventProcessing_70
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("startEnabledEventProcessing",
			  (new java.lang.Class[] {  }));
	    $method_suspendAll_71
		= ((class$com$ibm$able$AbleRemoteBean == null)
		   ? (class$com$ibm$able$AbleRemoteBean
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleRemoteBean"))
		   : class$com$ibm$able$AbleRemoteBean).
		getMethod("suspendAll", (new java.lang.Class[] {  }));
	    $method_suspendEnabledEventProcessing_72
		= ((class$com$ibm$able$AbleEventQueueRemoteManager == null)
		   ? (class$com$ibm$able$AbleEventQueueRemoteManager
		      = AutotuneAgent_Stub.class$("com.ibm.able.AbleEventQueueRemoteManager"))
		   : class$com$ibm$able$AbleEventQueueRemoteManager).
		getMethod("suspendEnabledEventProcessing",
			  (new java.lang.Class[] {  }));
	    $method_writeLogData_73
		= ((class$com$ibm$able$autotune$AutotuneAgentIf == null)
		   ? (class$com$ibm$able$autotune$AutotuneAgentIf
		      = AutotuneAgent_Stub.class$("com.ibm.able.autotune.AutotuneAgentIf"))
		   : class$com$ibm$able$autotune$AutotuneAgentIf).
		getMethod("writeLogData", (new java.lang.Class[] {  }));
	} catch (java.lang.NoSuchMethodException e) {
	    // Reached when RemoteRef lacks the four-argument invoke or any interface method is
	    // missing; every later call then takes the stream path with $operations and interfaceHash.
	    useNewInvoke = false;
	}
    }

    /**
     * Loads a class by name for the caches above through Class.forName. It turns the checked
     * ClassNotFoundException into NoClassDefFoundError so it can be used inside expressions. The
     * static block does not catch that error, so a missing interface class makes this stub class
     * fail to initialize.
     */
    static Class class$(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // Only the message of the ClassNotFoundException is kept; the exception itself is not
	    // attached as a cause.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
