/*
 * Forwards every call on an AbleRemoteBean reference to a remote object through the RemoteRef held
 * in the inherited ref field, so a caller can use the stub like a local object. A static
 * initializer picks, once per class load, which of two RMI call styles all methods use. If
 * RemoteRef offers invoke(Remote, Method, Object[], long), each method passes a cached reflective
 * Method, its arguments and a per-method hash. Otherwise it opens a RemoteCall by index into the
 * operations table, marshals arguments itself, reads any result and releases the call with done.
 * Every method then lets runtime and remote exceptions through unchanged and wraps any other
 * checked exception in UnexpectedException.
 */
package com.ibm.able;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Holds no instance fields of its own; all per-call state lives in the RemoteCall or in the
 * arguments handed to ref.invoke, and everything shared is static and set during class
 * initialization.
 */
public final class AbleRemoteObject_Stub extends RemoteStub implements AbleRemoteBean {

    /**
     * Operation table for the older call style, listed in alphabetical order of method name. The
     * position of each signature is the operation number passed to newCall, and that number is
     * what the remote end receives to pick the method: getName is entry 4, so newCall(..., 4,
     * interfaceHash) selects it. Inserting or reordering an entry shifts every later number, and
     * each hard-coded index in the methods below would have to move with it.
     */
    private static final Operation[] operations = {
        new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"),
        new Operation("void flushAbleEventQueue()"),
        new Operation("int getAbleEventProcessingEnabled()"),
        new Operation("int getAbleEventQueueSize()"),
        new Operation("java.lang.String getName()"),
        new Operation("long getSleepTime()"),
        new Operation("int getState()"),
        new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"),
        new Operation("void init()"),
        new Operation("void init(java.lang.Object)"),
        new Operation("boolean isTimerEventProcessingEnabled()"),
        new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"),
        new Operation("void process()"),
        new Operation("java.lang.Object process(java.lang.Object)"),
        new Operation("void quitAll()"),
        new Operation("void quitEnabledEventProcessing()"),
        new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"),
        new Operation("void reset()"),
        new Operation("void restartEnabledEventProcessing()"),
        new Operation("void resumeAll()"),
        new Operation("void resumeEnabledEventProcessing()"),
        new Operation("void setAbleEventProcessingEnabled(int)"),
        new Operation("void setSleepTime(long)"),
        new Operation("void setTimerEventProcessingEnabled(boolean)"),
        new Operation("void startEnabledEventProcessing()"),
        new Operation("void suspendAll()"),
        new Operation("void suspendEnabledEventProcessing()")
    };

    /**
     * One hash for the whole interface, sent with every older-style call alongside the operation
     * number; the newer style instead sends a separate hash per method as the last argument of
     * ref.invoke.
     */
    private static final long interfaceHash = 7306281361956962581L;

    /**
     * Fixed serialization version for the stub, which is Serializable through RemoteObject;
     * serialized stubs stay compatible only while this value is unchanged.
     */
    private static final long serialVersionUID = 2;

    /**
     * Set once by the static initializer and read by every method: true selects the reflective
     * ref.invoke path, false the newCall path; its default false is what remains if the
     * initializer stops before the assignment.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles for the newer call style, one per interface method, whose number suffix
     * equals that method's index in operations so both styles name the same operation; they may
     * stay null when useNewInvoke is false, and only the true branch reads them.
     */
    private static java.lang.reflect.Method $method_addAbleEventListener_0;
    private static java.lang.reflect.Method $method_flushAbleEventQueue_1;
    private static java.lang.reflect.Method $method_getAbleEventProcessingEnabled_2;
    private static java.lang.reflect.Method $method_getAbleEventQueueSize_3;
    private static java.lang.reflect.Method $method_getName_4;
    private static java.lang.reflect.Method $method_getSleepTime_5;
    private static java.lang.reflect.Method $method_getState_6;
    private static java.lang.reflect.Method $method_handleAbleEvent_7;
    /**
     * The two init overloads are kept apart by parameter types: index 8 takes no arguments and
     * index 9 takes one Object.
     */
    private static java.lang.reflect.Method $method_init_8;
    private static java.lang.reflect.Method $method_init_9;
    private static java.lang.reflect.Method $method_isTimerEventProcessingEnabled_10;
    private static java.lang.reflect.Method $method_notifyAbleEventListeners_11;
    /**
     * Likewise for process: index 12 takes nothing, index 13 takes and returns an Object.
     */
    private static java.lang.reflect.Method $method_process_12;
    private static java.lang.reflect.Method $method_process_13;
    private static java.lang.reflect.Method $method_quitAll_14;
    private static java.lang.reflect.Method $method_quitEnabledEventProcessing_15;
    private static java.lang.reflect.Method $method_removeAbleEventListener_16;
    private static java.lang.reflect.Method $method_reset_17;
    private static java.lang.reflect.Method $method_restartEnabledEventProcessing_18;
    private static java.lang.reflect.Method $method_resumeAll_19;
    private static java.lang.reflect.Method $method_resumeEnabledEventProcessing_20;
    private static java.lang.reflect.Method $method_setAbleEventProcessingEnabled_21;
    private static java.lang.reflect.Method $method_setSleepTime_22;
    private static java.lang.reflect.Method $method_setTimerEventProcessingEnabled_23;
    private static java.lang.reflect.Method $method_startEnabledEventProcessing_24;
    private static java.lang.reflect.Method $method_suspendAll_25;
    private static java.lang.reflect.Method $method_suspendEnabledEventProcessing_26;
    
    static {
	    // Everything below runs inside one try, so a NoSuchMethodException at any lookup, not only
	    // the probe on RemoteRef, turns the newer call style off for all methods.
	    try {
	        // Each Class comes through a cached static field: the conditional loads it with
	        // classForName only while the field is still null and reuses it afterwards, as
	        // eventClass and objectClass are reused further down.
	        Class remoteRefClass = (com.ibm.able.AbleRemoteObject_Stub.remoteRefClass == null) ? (com.ibm.able.AbleRemoteObject_Stub.remoteRefClass = classForName("java.rmi.server.RemoteRef")) : com.ibm.able.AbleRemoteObject_Stub.remoteRefClass; 
	        // Probe for the four-argument RemoteRef.invoke taking a Remote, a Method, an Object
	        // array and a primitive long (Long.TYPE, not java.lang.Long). If the runtime lacks it,
	        // getMethod throws and control jumps straight to the catch, leaving every Method field
	        // null.
	        remoteRefClass.getMethod("invoke", (com.ibm.able.AbleRemoteObject_Stub.remoteClass == null ? (com.ibm.able.AbleRemoteObject_Stub.remoteClass = classForName("java.rmi.Remote")) : com.ibm.able.AbleRemoteObject_Stub.remoteClass), (com.ibm.able.AbleRemoteObject_Stub.methodClass == null ? (com.ibm.able.AbleRemoteObject_Stub.methodClass = classForName("java.lang.reflect.Method")) : com.ibm.able.AbleRemoteObject_Stub.methodClass), (com.ibm.able.AbleRemoteObject_Stub.objectArrayClass == null ? (com.ibm.able.AbleRemoteObject_Stub.objectArrayClass = classForName("[Ljava.lang.Object;")) : com.ibm.able.AbleRemoteObject_Stub.objectArrayClass), Long.TYPE);
		    // Set before the per-method lookups, so it is true while they run; a later
		    // NoSuchMethodException resets it in the catch.
		    useNewInvoke = true;
	        // The add, remove and notify listener methods are looked up on
	        // AbleEventListenerRemoteManager rather than on AbleRemoteBean.
	        Class eventListenerRemoteManagerClass = (com.ibm.able.AbleRemoteObject_Stub.eventListenerRemoteManagerClass == null) ? (com.ibm.able.AbleRemoteObject_Stub.eventListenerRemoteManagerClass = classForName("com.ibm.able.AbleEventListenerRemoteManager")) : com.ibm.able.AbleRemoteObject_Stub.eventListenerRemoteManagerClass; 
		    $method_addAbleEventListener_0 = eventListenerRemoteManagerClass.getMethod("addAbleEventListener", new Class[] {(com.ibm.able.AbleRemoteObject_Stub.eventListenerClass == null ? (com.ibm.able.AbleRemoteObject_Stub.eventListenerClass = classForName("com.ibm.able.AbleEventListener")) : com.ibm.able.AbleRemoteObject_Stub.eventListenerClass)});
	        // Queue, timer, sleep-time and enabled-event-processing methods are resolved on
	        // AbleEventQueueRemoteManager.
	        Class eventQueueRemoteManagerClass = (com.ibm.able.AbleRemoteObject_Stub.eventQueueRemoteManagerClass == null) ? (com.ibm.able.AbleRemoteObject_Stub.eventQueueRemoteManagerClass = classForName("com.ibm.able.AbleEventQueueRemoteManager")) : com.ibm.able.AbleRemoteObject_Stub.eventQueueRemoteManagerClass; 
		    $method_flushAbleEventQueue_1 = eventQueueRemoteManagerClass.getMethod("flushAbleEventQueue", new Class[] {});
		    $method_getAbleEventProcessingEnabled_2 = eventQueueRemoteManagerClass.getMethod("getAbleEventProcessingEnabled", new Class[] {});
		    $method_getAbleEventQueueSize_3 = eventQueueRemoteManagerClass.getMethod("getAbleEventQueueSize", new Class[] {});
	        // getName, getState, init, process, quitAll, reset, resumeAll and suspendAll are
	        // resolved on AbleRemoteBean.
	        Class remoteBeanClass = (com.ibm.able.AbleRemoteObject_Stub.remoteBeanClass == null) ? (com.ibm.able.AbleRemoteObject_Stub.remoteBeanClass = classForName("com.ibm.able.AbleRemoteBean")) : com.ibm.able.AbleRemoteObject_Stub.remoteBeanClass; 
		    $method_getName_4 = remoteBeanClass.getMethod("getName", new Class[] {});
		    // getSleepTime sits here only because of index order; its Method is taken from the
		    // queue manager interface, not from AbleRemoteBean.
		    $method_getSleepTime_5 = eventQueueRemoteManagerClass.getMethod("getSleepTime", new Class[] {});
		    $method_getState_6 = remoteBeanClass.getMethod("getState", new Class[] {});
	        // handleAbleEvent alone is resolved on AbleRemoteEventListener.
	        Class remoteEventListenerClass = (com.ibm.able.AbleRemoteObject_Stub.remoteEventListenerClass == null) ? (com.ibm.able.AbleRemoteObject_Stub.remoteEventListenerClass = classForName("com.ibm.able.AbleRemoteEventListener")) : com.ibm.able.AbleRemoteObject_Stub.remoteEventListenerClass; 
		    $method_handleAbleEvent_7 = remoteEventListenerClass.getMethod("handleAbleEvent", new Class[] {(com.ibm.able.AbleRemoteObject_Stub.eventClass == null ? (com.ibm.able.AbleRemoteObject_Stub.eventClass = classForName("com.ibm.able.AbleEvent")) : com.ibm.able.AbleRemoteObject_Stub.eventClass)});
		    $method_init_8 = remoteBeanClass.getMethod("init", new Class[] {});
		    // The parameter array picks the overload: Object.class here selects init(Object), the
		    // empty array above selects init().
		    $method_init_9 = remoteBeanClass.getMethod("init", new Class[] {(com.ibm.able.AbleRemoteObject_Stub.objectClass == null ? (com.ibm.able.AbleRemoteObject_Stub.objectClass = classForName("java.lang.Object")) : com.ibm.able.AbleRemoteObject_Stub.objectClass)});
		    $method_isTimerEventProcessingEnabled_10 = eventQueueRemoteManagerClass.getMethod("isTimerEventProcessingEnabled", new Class[] {});
		    // eventClass was already filled while resolving handleAbleEvent, so this conditional
		    // only reads the cache.
		    $method_notifyAbleEventListeners_11 = eventListenerRemoteManagerClass.getMethod("notifyAbleEventListeners", new Class[] {(com.ibm.able.AbleRemoteObject_Stub.eventClass == null ? (com.ibm.able.AbleRemoteObject_Stub.eventClass = classForName("com.ibm.able.AbleEvent")) : com.ibm.able.AbleRemoteObject_Stub.eventClass)});
		    $method_process_12 = remoteBeanClass.getMethod("process", new Class[] {});
		    $method_process_13 = remoteBeanClass.getMethod("process", new Class[] {(com.ibm.able.AbleRemoteObject_Stub.objectClass == null ? (com.ibm.able.AbleRemoteObject_Stub.objectClass = classForName("java.lang.Object")) : com.ibm.able.AbleRemoteObject_Stub.objectClass)});
		    $method_quitAll_14 = remoteBeanClass.getMethod("quitAll", new Class[] {});
		    $method_quitEnabledEventProcessing_15 = eventQueueRemoteManagerClass.getMethod("quitEnabledEventProcessing", new Class[] {});
		    $method_removeAbleEventListener_16 = eventListenerRemoteManagerClass.getMethod("removeAbleEventListener", new Class[] {(com.ibm.able.AbleRemoteObject_Stub.eventListenerClass == null ? (com.ibm.able.AbleRemoteObject_Stub.eventListenerClass = classForName("com.ibm.able.AbleEventListener")) : com.ibm.able.AbleRemoteObject_Stub.eventListenerClass)});
		    $method_reset_17 = remoteBeanClass.getMethod("reset", new Class[] {});
		    $method_restartEnabledEventProcessing_18 = eventQueueRemoteManagerClass.getMethod("restartEnabledEventProcessing", new Class[] {});
		    $method_resumeAll_19 = remoteBeanClass.getMethod("resumeAll", new Class[] {});
		    $method_resumeEnabledEventProcessing_20 = eventQueueRemoteManagerClass.getMethod("resumeEnabledEventProcessing", new Class[] {});
		    // Primitive parameters are matched with Integer.TYPE, Long.TYPE and Boolean.TYPE;
		    // getMethod would not match the boxed classes against these signatures and would throw
		    // NoSuchMethodException, switching every method to the older style.
		    $method_setAbleEventProcessingEnabled_21 = eventQueueRemoteManagerClass.getMethod("setAbleEventProcessingEnabled", new Class[] {Integer.TYPE});
		    $method_setSleepTime_22 = eventQueueRemoteManagerClass.getMethod("setSleepTime", new Class[] {Long.TYPE});
		    $method_setTimerEventProcessingEnabled_23 = eventQueueRemoteManagerClass.getMethod("setTimerEventProcessingEnabled", new Class[] {Boolean.TYPE});
		    $method_startEnabledEventProcessing_24 = eventQueueRemoteManagerClass.getMethod("startEnabledEventProcessing", new Class[] {});
		    $method_suspendAll_25 = remoteBeanClass.getMethod("suspendAll", new Class[] {});
		    $method_suspendEnabledEventProcessing_26 = eventQueueRemoteManagerClass.getMethod("suspendEnabledEventProcessing", new Class[] {});
	    } catch (NoSuchMethodException e) {
		    // A missing method falls back to the older style. A missing class instead raises
		    // NoClassDefFoundError from classForName, which this catch does not handle, so
		    // initialization of this class fails.
		    useNewInvoke = false;
	    }
    }
    
    // constructors
    public AbleRemoteObject_Stub() { 
    	// Leaves the inherited ref unset; a stub built this way needs its reference supplied, for
    	// example by deserialization, before any remote method is called.
    	super();
    }
    
    public AbleRemoteObject_Stub(RemoteRef ref) { 
    	// Every method below sends its call through the ref given here.
    	super(ref); 
    }
    
    /**
     * In the newer style the listener travels in a one-element argument array. In the older style
     * it is written with writeObject, so it must be something RMI can marshal.
     */
    public void addAbleEventListener(AbleEventListener listener) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_addAbleEventListener_0, new Object[] {listener}, -3309135375342833441L);
	    } else {
		// Operation 0 is the addAbleEventListener signature; the call is opened first because the
		// output stream the argument goes to belongs to the call.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeObject(listener);
		} catch (IOException iOException) {
		    // MarshalException is a RemoteException, so it passes through the outer handlers
		    // unchanged.
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		// invoke sends the call and waits for the reply, then done lets the reference clean up or
		// reuse the connection; a void method reads nothing in between.
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    // The handler order matters: RuntimeException and RemoteException are rethrown as they are
	    // before the general Exception clause could catch them. Only other checked exceptions,
	    // possible because RemoteRef.invoke is declared to throw Exception, reach the
	    // UnexpectedException wrap.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so lookups can
     * sit inside expressions in the static initializer; the new error carries only the original
     * message.
     */
    static Class classForName(String s) 
	{
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
    
    /**
     * No arguments: the newer style passes null instead of an argument array, and the older style
     * skips the output stream, going straight from newCall to invoke.
     */
    public void flushAbleEventQueue() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_flushAbleEventQueue_1, null, -747625941996353986L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * The newer style returns the int boxed as an Integer, which is unboxed here; the older style
     * reads the raw int from the call's input stream. The value is returned as sent, with no range
     * check.
     */
    public int getAbleEventProcessingEnabled() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, $method_getAbleEventProcessingEnabled_2, null, -8172888589742032037L);
		return ((Integer) obj).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
		ref.invoke(call);
		// The result is read after invoke and before done; the finally makes done run both when
		// the read returns and when it throws.
		try {
		    ObjectInput objectInput = call.getInputStream();
		    return objectInput.readInt();
		} catch (IOException iOException) {
		    // Read failures become UnmarshalException, a RemoteException, so they leave the method
		    // through the pass-through handler.
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Same shape as getAbleEventProcessingEnabled with operation 3: a remote count of five comes
     * back as Integer 5 in the newer style or as the four-byte int 5 in the older one.
     */
    public int getAbleEventQueueSize() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, $method_getAbleEventQueueSize_3, null, -7871394217848812200L);
		return ((Integer) obj).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput objectInput = call.getInputStream();
		    return objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Object result: the older style uses readObject, which can also fail with
     * ClassNotFoundException, so that failure is wrapped as an UnmarshalException too. A null
     * reply returns null, while a non-String reply makes the cast throw ClassCastException, which
     * passes through as a runtime exception.
     */
    public String getName() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, $method_getName_4, null, 6317137956467216454L);
		return (String) obj;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput objectInput = call.getInputStream();
		    Object obj = objectInput.readObject();
		    return (String) obj;
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} catch (ClassNotFoundException classNotFoundException) {
		    throw new UnmarshalException("error unmarshalling return", classNotFoundException);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 5 returns a long: boxed as Long in the newer style, read as eight bytes with
     * readLong in the older.
     */
    public long getSleepTime() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, $method_getSleepTime_5, null, -3998714153264194041L);
		return ((Long) obj).longValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput objectInput = call.getInputStream();
		    return objectInput.readLong();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 6; the int is returned exactly as the remote object sent it, with no
     * interpretation here.
     */
    public int getState() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, $method_getState_6, null, 905183520575560769L);
		return ((Integer) obj).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput objectInput = call.getInputStream();
		    return objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 7 delivers one event; it is marshalled with writeObject in the older style and
     * carried in a one-element array in the newer one.
     */
    public void handleAbleEvent(AbleEvent event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_handleAbleEvent_7, new Object[] {event}, 7087580489249477045L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeObject(event);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 8; the older style opens, sends and releases the call without touching either
     * stream.
     */
    public void init() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_init_8, null, 8836626291184730322L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 8, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 9 differs from init() only by the marshalled argument; a null argument is written
     * as a null reference by writeObject, or sent as a null array element in the newer style.
     */
    public void init(Object argument) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_init_9, new Object[] {argument}, -5959005821997279769L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 9, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeObject(argument);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 10 returns a boolean: boxed as Boolean in the newer style, read with readBoolean
     * in the older.
     */
    public boolean isTimerEventProcessingEnabled() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, $method_isTimerEventProcessingEnabled_10, null, 5862722680596311072L);
		return ((Boolean) obj).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 10, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput objectInput = call.getInputStream();
		    return objectInput.readBoolean();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 11 sends an event the same way handleAbleEvent does; the stub only transports it.
     */
    public void notifyAbleEventListeners(AbleEvent event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_notifyAbleEventListeners_11, new Object[] {event}, 5221663015649644018L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 11, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeObject(event);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 12, with no arguments and no result.
     */
    public void process() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_process_12, null, 7979024585889256685L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 12, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * The only method that both sends and returns an object. The argument is written before
     * invoke, the result is read after it, and done runs in the finally once reading ends. The
     * result is returned as deserialized, with no cast, so null or any object comes back as
     * Object.
     */
    public Object process(Object argument) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object obj = ref.invoke(this, $method_process_13, new Object[] {argument}, -3482020728749706123L);
		return obj;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 13, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeObject(argument);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		try {
		    ObjectInput objectInput = call.getInputStream();
		    Object obj = objectInput.readObject();
		    return obj;
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} catch (ClassNotFoundException classNotFoundException) {
		    throw new UnmarshalException("error unmarshalling return", classNotFoundException);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 14, with no arguments and no result.
     */
    public void quitAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_quitAll_14, null, -9153299338994138643L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 14, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 15; like the other event-processing controls it carries no argument and returns
     * nothing, so only an exception tells the caller anything.
     */
    public void quitEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_quitEnabledEventProcessing_15, null, 3287327007931694476L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 15, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Counterpart of addAbleEventListener using operation 16; the listener is marshalled the same
     * way, and any matching against registered listeners happens on the remote side.
     */
    public void removeAbleEventListener(AbleEventListener listener) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeAbleEventListener_16, new Object[] {listener}, -6827713414703735385L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 16, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeObject(listener);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 17, sent with no arguments.
     */
    public void reset() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_reset_17, null, 7419395615006395270L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 17, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 18, sent with no arguments.
     */
    public void restartEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_restartEnabledEventProcessing_18, null, -5994905071006716303L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 18, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 19, sent with no arguments.
     */
    public void resumeAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_resumeAll_19, null, 6544465639644633234L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 19, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 20, sent with no arguments.
     */
    public void resumeEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_resumeEnabledEventProcessing_20, null, 759065683268146259L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 20, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 21 with an int: the newer style boxes it into an Integer, the older writes four
     * raw bytes with writeInt. Passing 2 sends Integer 2 or the int 2; the stub does not check the
     * value.
     */
    public void setAbleEventProcessingEnabled(int enabled) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setAbleEventProcessingEnabled_21, new Object[] { new Integer(enabled) }, 1123269887150609898L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 21, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeInt(enabled);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 22 with a long: for 500 the newer style sends Long 500 and the older writes the
     * eight-byte long 500 with writeLong; negative values are sent as given.
     */
    public void setSleepTime(long sleepTime) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setSleepTime_22, new Object[] { new Long(sleepTime) }, -3648006939784002347L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 22, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeLong(sleepTime);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 23; the flag is boxed as Boolean in the newer style and written as a single byte
     * by writeBoolean in the older.
     */
    public void setTimerEventProcessingEnabled(boolean enabled) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setTimerEventProcessingEnabled_23, new Object[] { new Boolean(enabled) }, 6147477075364403815L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 23, interfaceHash);
		try {
		    ObjectOutput objectOutput = call.getOutputStream();
		    objectOutput.writeBoolean(enabled);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 24, sent with no arguments.
     */
    public void startEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_startEnabledEventProcessing_24, null, 4653451373256765183L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 24, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 25, sent with no arguments.
     */
    public void suspendAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_suspendAll_25, null, -6233952459992911930L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 25, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Operation 26, the last entry in operations.
     */
    public void suspendEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_suspendEnabledEventProcessing_26, null, 8876576248913069336L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 26, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Caches for Class objects filled by the static initializer through classForName. They are
     * declared without initializers, so appearing after the static block does not reset what it
     * stored; each stays null if the initializer never reaches its lookup.
     */
    static Class remoteRefClass;
    
    static Class remoteClass;
    
    static Class methodClass;
    
    /**
     * Holds the Object array class, loaded through its JVM binary name with the leading bracket.
     */
    static Class objectArrayClass;
    
    static Class eventListenerRemoteManagerClass;
    
    /**
     * Shared by the addAbleEventListener and removeAbleEventListener lookups.
     */
    static Class eventListenerClass;
    
    static Class eventQueueRemoteManagerClass;
    
    static Class remoteBeanClass;
    
    static Class remoteEventListenerClass;
    
    /**
     * Shared by the handleAbleEvent and notifyAbleEventListeners lookups.
     */
    static Class eventClass;
    
    /**
     * Shared by the init(Object) and process(Object) lookups.
     */
    static Class objectClass;
}
