/*
 * Forwards the AbleBean calls this class implements to a remote implementation through Java RMI,
 * using the RemoteRef held in the inherited ref field. The static initializer decides once, when
 * the class loads, which of two call paths every method takes. If RemoteRef offers invoke(Remote,
 * Method, Object[], long) and every Method lookup succeeds, calls go through that reflective
 * invoke with cached Method objects and boxed arguments. Otherwise each method opens a RemoteCall
 * by its index in the operations table, writes its arguments to the call's stream, invokes, reads
 * any result and releases the call with done. Failures are sorted so callers see runtime
 * exceptions, RemoteException or the declared IOException and ClassNotFoundException, and any
 * other checked exception arrives wrapped in UnexpectedException.
 */
package com.ibm.able;

import com.ibm.logging.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
import java.util.Enumeration;
import java.util.Vector;

/**
 * Final and stateless apart from the inherited ref, so one instance can be shared by callers.
 * Every method reads the static useNewInvoke flag to pick its path, so both paths must stay in
 * step when a method is added or changed.
 */
public final class AbleObject_Stub extends RemoteStub implements AbleBean, Remote {

    /**
     * Signatures for the operation-number path, sorted by method name and then by parameter list.
     * Each method passes its own position here to newCall, for example getInputBuffer() is 13 and
     * getInputBuffer(int) is 14. Inserting, removing or reordering an entry shifts every later
     * index and sends calls to the wrong operation on the receiving side.
     */
    private static final Operation[] operations = new Operation[] {
        new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"),
        new Operation("void addDestBufferConnection(com.ibm.able.AbleBufferConnection)"),
        new Operation("void addPropertyChangeListener(java.beans.PropertyChangeListener)"),
        new Operation("void addPropertyConnection(com.ibm.able.AblePropertyConnection)"),
        new Operation("void addSourceBufferConnection(com.ibm.able.AbleBufferConnection)"),
        new Operation("void dataChanged(java.lang.Object)"),
        new Operation("void flushAbleEventQueue()"),
        new Operation("java.util.Vector getAbleEventListeners()"),
        new Operation("int getAbleEventProcessingEnabled()"),
        new Operation("int getAbleEventQueueSize()"),
        new Operation("java.lang.String getComment()"),
        new Operation("java.util.Vector getDestBufferConnections()"),
        new Operation("java.lang.String getFileName()"),
        new Operation("java.lang.Object getInputBuffer()"),
        new Operation("java.lang.Object getInputBuffer(int)"),
        new Operation("java.lang.String getInputBufferAsStringArray()[]"),
        new Operation("java.util.Enumeration getInputBufferContents()"),
        new Operation("com.ibm.logging.Logger getLogger()"),
        new Operation("java.lang.String getName()"),
        new Operation("java.lang.Object getOutputBuffer()"),
        new Operation("java.lang.Object getOutputBuffer(int)"),
        new Operation("java.lang.String getOutputBufferAsStringArray()[]"),
        new Operation("java.util.Enumeration getOutputBufferContents()"),
        new Operation("com.ibm.able.AbleBeanContainer getParent()"),
        new Operation("com.ibm.able.AblePropertyConnectionManager getPropertyConnectionManager()"),
        new Operation("long getSleepTime()"),
        new Operation("java.util.Vector getSourceBufferConnections()"),
        new Operation("int getState()"),
        new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"),
        new Operation("boolean hasInputBuffer()"),
        new Operation("boolean hasOutputBuffer()"),
        new Operation("void init()"),
        new Operation("void init(java.lang.Object)"),
        new Operation("boolean isChanged()"),
        new Operation("boolean isConnectable()"),
        new Operation("boolean isDataFlowEnabled()"),
        new Operation("boolean isTimerEventProcessingEnabled()"),
        new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"),
        new Operation("void process()"),
        new Operation("void processAbleEvent(com.ibm.able.AbleEvent)"),
        new Operation("void processBufferConnections()"),
        new Operation("void processNoEventProcessingEnabledSituation()"),
        new Operation("void processTimerEvent()"),
        new Operation("void propertyChange(java.beans.PropertyChangeEvent)"),
        new Operation("void quitAll()"),
        new Operation("void quitEnabledEventProcessing()"),
        new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"),
        new Operation("void removeAllBufferConnections()"),
        new Operation("void removeDestBufferConnection(com.ibm.able.AbleBufferConnection)"),
        new Operation("void removePropertyChangeListener(java.beans.PropertyChangeListener)"),
        new Operation("void removePropertyConnection(com.ibm.able.AblePropertyConnection)"),
        new Operation("void removeSourceBufferConnection(com.ibm.able.AbleBufferConnection)"),
        new Operation("void reset()"),
        new Operation("void restartEnabledEventProcessing()"),
        new Operation("com.ibm.able.AbleBean restoreFromFile()"),
        new Operation("com.ibm.able.AbleBean restoreFromFile(java.lang.String)"),
        new Operation("void resumeAll()"),
        new Operation("void resumeEnabledEventProcessing()"),
        new Operation("void saveToFile()"),
        new Operation("void saveToFile(java.lang.String)"),
        new Operation("void setAbleEventProcessingEnabled(int)"),
        new Operation("void setChanged(boolean)"),
        new Operation("void setComment(java.lang.String)"),
        new Operation("void setDataFlowEnabled(boolean)"),
        new Operation("void setFileName(java.lang.String)"),
        new Operation("void setInputBuffer(int, java.lang.Object)"),
        new Operation("void setInputBuffer(java.lang.Object)"),
        new Operation("void setLogger(com.ibm.logging.Logger)"),
        new Operation("void setName(java.lang.String)"),
        new Operation("void setOutputBuffer(int, java.lang.Object)"),
        new Operation("void setOutputBuffer(java.lang.Object)"),
        new Operation("void setParent(com.ibm.able.AbleBeanContainer)"),
        new Operation("void setSleepTime(long)"),
        new Operation("void setState(int)"),
        new Operation("void setTimerEventProcessingEnabled(boolean)"),
        new Operation("void startEnabledEventProcessing()"),
        new Operation("void suspendAll()"),
        new Operation("void suspendEnabledEventProcessing()")
    };
    
    /**
     * Passed with the operation index to every newCall on the fallback path. The receiving side
     * checks it against its own value for this operation table, so it must change together with
     * the table and never independently of it.
     */
    private static final long interfaceHash = -5183896633180324041L;
    
    // stub version for serialization
    private static final long serialVersionUID = 2;
    
    // cache of Method objects for all of the remote methods
    private static boolean useNewInvoke;
    /**
     * The Method fields below are read only when useNewInvoke is true; on the fallback path some
     * or all of them may still be null. Each one is handed to exactly one reflective invoke call
     * in the method of the same name.
     */
    private static Method addAbleEventListenerMethod;
    private static Method addDestBufferConnectionMethod;
    private static Method addPropertyChangeListenerMethod;
    private static Method addPropertyConnectionMethod;
    private static Method addSourceBufferConnectionMethod;
    private static Method dataChangedMethod;
    private static Method flushAbleEventQueueMethod;
    private static Method getAbleEventListenersMethod;
    private static Method getAbleEventProcessingEnabledMethod;
    private static Method getAbleEventQueueSizeMethod;
    private static Method getCommentMethod;
    private static Method getDestBufferConnectionsMethod;
    private static Method getFileNameMethod;
    private static Method getInputBufferMethod;
    /**
     * Second overload of getInputBuffer, the one taking an int index; the Int suffix keeps the two
     * cached Method objects apart.
     */
    private static Method getInputBufferIntMethod;
    private static Method getInputBufferAsStringArrayMethod;
    private static Method getInputBufferContentsMethod;
    private static Method getLoggerMethod;
    private static Method getNameMethod;
    private static Method getOutputBufferMethod;
    private static Method getOutputBufferIntMethod;
    private static Method getOutputBufferAsStringArrayMethod;
    private static Method getOutputBufferContentsMethod;
    private static Method getParentMethod;
    private static Method getPropertyConnectionManagerMethod;
    private static Method getSleepTimeMethod;
    private static Method getSourceBufferConnectionsMethod;
    private static Method getStateMethod;
    private static Method handleAbleEventMethod;
    private static Method hasInputBufferMethod;
    private static Method hasOutputBufferMethod;
    private static Method initMethod;
    /**
     * Overload of init that takes an Object argument, kept apart from initMethod, which takes
     * none.
     */
    private static Method initObjectMethod;
    private static Method isChangedMethod;
    private static Method isConnectableMethod;
    private static Method isDataFlowEnabledMethod;
    private static Method isTimerEventProcessingEnabledMethod;
    private static Method notifyAbleEventListenersMethod;
    private static Method processMethod;
    private static Method processAbleEventMethod;
    private static Method processBufferConnectionsMethod;
    private static Method processNoEventProcessingEnabledSituationMethod;
    private static Method processTimerEventMethod;
    private static Method propertyChangeMethod;
    private static Method quitAllMethod;
    private static Method quitEnabledEventProcessingMethod;
    private static Method removeAbleEventListenerMethod;
    private static Method removeAllBufferConnectionsMethod;
    private static Method removeDestBufferConnectionMethod;
    private static Method removePropertyChangeListenerMethod;
    private static Method removePropertyConnectionMethod;
    private static Method removeSourceBufferConnectionMethod;
    private static Method resetMethod;
    private static Method restartEnabledEventProcessingMethod;
    private static Method restoreFromFileMethod;
    /**
     * Overload of restoreFromFile that takes a String name, used only by restoreFromFile(String).
     */
    private static Method restoreFromFileStringMethod;
    private static Method resumeAllMethod;
    private static Method resumeEnabledEventProcessingMethod;
    private static Method saveToFileMethod;
    /**
     * Overload of saveToFile that takes a String name, used only by saveToFile(String).
     */
    private static Method saveToFileStringMethod;
    private static Method setAbleEventProcessingEnabledMethod;
    private static Method setChangedMethod;
    private static Method setCommentMethod;
    private static Method setDataFlowEnabledMethod;
    private static Method setFileNameMethod;
    /**
     * Field for setInputBuffer(int, Object), declared ahead of setInputBufferMethod, the
     * single-argument overload.
     */
    private static Method setInputBufferIntMethod;
    private static Method setInputBufferMethod;
    private static Method setLoggerMethod;
    private static Method setNameMethod;
    private static Method setOutputBufferIntMethod;
    private static Method setOutputBufferMethod;
    private static Method setParentMethod;
    private static Method setSleepTimeMethod;
    private static Method setStateMethod;
    private static Method setTimerEventProcessingEnabledMethod;
    private static Method startEnabledEventProcessingMethod;
    private static Method suspendAllMethod;
    private static Method suspendEnabledEventProcessingMethod;

    static {
	// One try covers both the capability probe and every lookup, so a single NoSuchMethodException
	// anywhere switches every method to the operation-table path rather than leaving a mix of
	// paths.
	try {
	    // the reflective invoke is only used when RemoteRef provides it
	    RemoteRef.class.getMethod("invoke", new Class[] {
		Remote.class, Method.class, Object[].class, long.class
	    });
	    // The flag is set before the lookups run, and the catch resets it, so a lookup that fails
	    // partway through still leaves the flag false.
	    useNewInvoke = true;
	    // Each lookup names the parameter types exactly as the interface declares them. getMethod
	    // matches on those types, so a mismatch raises NoSuchMethodException and disables the
	    // reflective path for the whole class.
	    addAbleEventListenerMethod = AbleBean.class.getMethod("addAbleEventListener", new Class[] {AbleEventListener.class});
	    addDestBufferConnectionMethod = AbleBean.class.getMethod("addDestBufferConnection", new Class[] {AbleBufferConnection.class});
	    addPropertyChangeListenerMethod = AbleBean.class.getMethod("addPropertyChangeListener", new Class[] {PropertyChangeListener.class});
	    addPropertyConnectionMethod = AbleBean.class.getMethod("addPropertyConnection", new Class[] {AblePropertyConnection.class});
	    addSourceBufferConnectionMethod = AbleBean.class.getMethod("addSourceBufferConnection", new Class[] {AbleBufferConnection.class});
	    dataChangedMethod = AbleBean.class.getMethod("dataChanged", new Class[] {Object.class});
	    flushAbleEventQueueMethod = AbleBean.class.getMethod("flushAbleEventQueue", new Class[] {});
	    getAbleEventListenersMethod = AbleBean.class.getMethod("getAbleEventListeners", new Class[] {});
	    getAbleEventProcessingEnabledMethod = AbleBean.class.getMethod("getAbleEventProcessingEnabled", new Class[] {});
	    getAbleEventQueueSizeMethod = AbleBean.class.getMethod("getAbleEventQueueSize", new Class[] {});
	    getCommentMethod = AbleBean.class.getMethod("getComment", new Class[] {});
	    getDestBufferConnectionsMethod = AbleBean.class.getMethod("getDestBufferConnections", new Class[] {});
	    getFileNameMethod = AbleBean.class.getMethod("getFileName", new Class[] {});
	    getInputBufferMethod = AbleBean.class.getMethod("getInputBuffer", new Class[] {});
	    // int.class, not Integer.class, selects the primitive overload. The argument is boxed only
	    // later, when the call builds its Object array.
	    getInputBufferIntMethod = AbleBean.class.getMethod("getInputBuffer", new Class[] {int.class});
	    getInputBufferAsStringArrayMethod = AbleBean.class.getMethod("getInputBufferAsStringArray", new Class[] {});
	    getInputBufferContentsMethod = AbleBean.class.getMethod("getInputBufferContents", new Class[] {});
	    // Looked up on AbleEventQueueProcessor rather than AbleBean, as are processAbleEvent,
	    // processNoEventProcessingEnabledSituation, processTimerEvent and setState. That interface
	    // has to declare these methods publicly, or the lookup fails and the reflective path is
	    // disabled.
	    getLoggerMethod = AbleEventQueueProcessor.class.getMethod("getLogger", new Class[] {});
	    getNameMethod = AbleBean.class.getMethod("getName", new Class[] {});
	    getOutputBufferMethod = AbleBean.class.getMethod("getOutputBuffer", new Class[] {});
	    getOutputBufferIntMethod = AbleBean.class.getMethod("getOutputBuffer", new Class[] {int.class});
	    getOutputBufferAsStringArrayMethod = AbleBean.class.getMethod("getOutputBufferAsStringArray", new Class[] {});
	    getOutputBufferContentsMethod = AbleBean.class.getMethod("getOutputBufferContents", new Class[] {});
	    getParentMethod = AbleBean.class.getMethod("getParent", new Class[] {});
	    getPropertyConnectionManagerMethod = AbleBean.class.getMethod("getPropertyConnectionManager", new Class[] {});
	    getSleepTimeMethod = AbleBean.class.getMethod("getSleepTime", new Class[] {});
	    getSourceBufferConnectionsMethod = AbleBean.class.getMethod("getSourceBufferConnections", new Class[] {});
	    getStateMethod = AbleBean.class.getMethod("getState", new Class[] {});
	    // handleAbleEvent is looked up on AbleEventListener. The stub exposes it through the
	    // AbleBean type it implements.
	    handleAbleEventMethod = AbleEventListener.class.getMethod("handleAbleEvent", new Class[] {AbleEvent.class});
	    hasInputBufferMethod = AbleBean.class.getMethod("hasInputBuffer", new Class[] {});
	    hasOutputBufferMethod = AbleBean.class.getMethod("hasOutputBuffer", new Class[] {});
	    initMethod = AbleBean.class.getMethod("init", new Class[] {});
	    initObjectMethod = AbleBean.class.getMethod("init", new Class[] {Object.class});
	    isChangedMethod = AbleBean.class.getMethod("isChanged", new Class[] {});
	    isConnectableMethod = AbleBean.class.getMethod("isConnectable", new Class[] {});
	    isDataFlowEnabledMethod = AbleBean.class.getMethod("isDataFlowEnabled", new Class[] {});
	    isTimerEventProcessingEnabledMethod = AbleBean.class.getMethod("isTimerEventProcessingEnabled", new Class[] {});
	    notifyAbleEventListenersMethod = AbleBean.class.getMethod("notifyAbleEventListeners", new Class[] {AbleEvent.class});
	    processMethod = AbleBean.class.getMethod("process", new Class[] {});
	    processAbleEventMethod = AbleEventQueueProcessor.class.getMethod("processAbleEvent", new Class[] {AbleEvent.class});
	    processBufferConnectionsMethod = AbleBean.class.getMethod("processBufferConnections", new Class[] {});
	    processNoEventProcessingEnabledSituationMethod = AbleEventQueueProcessor.class.getMethod("processNoEventProcessingEnabledSituation", new Class[] {});
	    processTimerEventMethod = AbleEventQueueProcessor.class.getMethod("processTimerEvent", new Class[] {});
	    propertyChangeMethod = AbleBean.class.getMethod("propertyChange", new Class[] {PropertyChangeEvent.class});
	    quitAllMethod = AbleBean.class.getMethod("quitAll", new Class[] {});
	    quitEnabledEventProcessingMethod = AbleBean.class.getMethod("quitEnabledEventProcessing", new Class[] {});
	    removeAbleEventListenerMethod = AbleBean.class.getMethod("removeAbleEventListener", new Class[] {AbleEventListener.class});
	    removeAllBufferConnectionsMethod = AbleBean.class.getMethod("removeAllBufferConnections", new Class[] {});
	    removeDestBufferConnectionMethod = AbleBean.class.getMethod("removeDestBufferConnection", new Class[] {AbleBufferConnection.class});
	    removePropertyChangeListenerMethod = AbleBean.class.getMethod("removePropertyChangeListener", new Class[] {PropertyChangeListener.class});
	    removePropertyConnectionMethod = AbleBean.class.getMethod("removePropertyConnection", new Class[] {AblePropertyConnection.class});
	    removeSourceBufferConnectionMethod = AbleBean.class.getMethod("removeSourceBufferConnection", new Class[] {AbleBufferConnection.class});
	    resetMethod = AbleBean.class.getMethod("reset", new Class[] {});
	    restartEnabledEventProcessingMethod = AbleBean.class.getMethod("restartEnabledEventProcessing", new Class[] {});
	    restoreFromFileMethod = AbleBean.class.getMethod("restoreFromFile", new Class[] {});
	    restoreFromFileStringMethod = AbleBean.class.getMethod("restoreFromFile", new Class[] {String.class});
	    resumeAllMethod = AbleBean.class.getMethod("resumeAll", new Class[] {});
	    resumeEnabledEventProcessingMethod = AbleBean.class.getMethod("resumeEnabledEventProcessing", new Class[] {});
	    saveToFileMethod = AbleBean.class.getMethod("saveToFile", new Class[] {});
	    saveToFileStringMethod = AbleBean.class.getMethod("saveToFile", new Class[] {String.class});
	    setAbleEventProcessingEnabledMethod = AbleBean.class.getMethod("setAbleEventProcessingEnabled", new Class[] {int.class});
	    setChangedMethod = AbleBean.class.getMethod("setChanged", new Class[] {boolean.class});
	    setCommentMethod = AbleBean.class.getMethod("setComment", new Class[] {String.class});
	    setDataFlowEnabledMethod = AbleBean.class.getMethod("setDataFlowEnabled", new Class[] {boolean.class});
	    setFileNameMethod = AbleBean.class.getMethod("setFileName", new Class[] {String.class});
	    // The parameter order int, Object has to match the declaration. The fallback path in
	    // setInputBuffer(int, Object) writes the values in the same order.
	    setInputBufferIntMethod = AbleBean.class.getMethod("setInputBuffer", new Class[] {int.class, Object.class});
	    setInputBufferMethod = AbleBean.class.getMethod("setInputBuffer", new Class[] {Object.class});
	    setLoggerMethod = AbleBean.class.getMethod("setLogger", new Class[] {Logger.class});
	    setNameMethod = AbleBean.class.getMethod("setName", new Class[] {String.class});
	    setOutputBufferIntMethod = AbleBean.class.getMethod("setOutputBuffer", new Class[] {int.class, Object.class});
	    setOutputBufferMethod = AbleBean.class.getMethod("setOutputBuffer", new Class[] {Object.class});
	    setParentMethod = AbleBean.class.getMethod("setParent", new Class[] {AbleBeanContainer.class});
	    setSleepTimeMethod = AbleBean.class.getMethod("setSleepTime", new Class[] {long.class});
	    // setState is looked up on AbleEventQueueProcessor. The stub's own setState(int) passes
	    // this Method together with a boxed Integer.
	    setStateMethod = AbleEventQueueProcessor.class.getMethod("setState", new Class[] {int.class});
	    setTimerEventProcessingEnabledMethod = AbleBean.class.getMethod("setTimerEventProcessingEnabled", new Class[] {boolean.class});
	    startEnabledEventProcessingMethod = AbleBean.class.getMethod("startEnabledEventProcessing", new Class[] {});
	    suspendAllMethod = AbleBean.class.getMethod("suspendAll", new Class[] {});
	    suspendEnabledEventProcessingMethod = AbleBean.class.getMethod("suspendEnabledEventProcessing", new Class[] {});
	} catch (NoSuchMethodException e) {
	    // Reached when RemoteRef lacks the reflective invoke or when any interface method is not
	    // found. Every method then uses newCall, the stream and done, and the Method fields are
	    // ignored.
	    useNewInvoke = false;
	}
    }
    

    /**
     * Leaves the stub without a RemoteRef. Every method dereferences ref, so a stub built this way
     * is only usable once a reference has been restored into it, for example when its serialized
     * state is read.
     */
    public AbleObject_Stub() {
	super();
    }
    

    /**
     * Normal way to obtain a working stub. The given RemoteRef is stored in the inherited ref and
     * carries every call below.
     */
    public AbleObject_Stub(RemoteRef ref) {
	super(ref);
    }
    

    /**
     * One-argument void calls all follow this shape: a reflective invoke with the argument in a
     * one-element array, or newCall, write, invoke and done. The listener crosses the wire, so it
     * must be serializable or an exported remote object.
     */
    public void addAbleEventListener(AbleEventListener able_event_listener) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The long passed last identifies the method to the remote side together with the Method
		// object. It is specific to this signature and has to stay paired with
		// addAbleEventListenerMethod.
		ref.invoke(this, addAbleEventListenerMethod, new Object[] {
		    able_event_listener
		}, -3309135375342833441L);
		
	    } else {
	
		// Index 0 selects the addAbleEventListener entry in operations. The index and the
		// interfaceHash together tell the receiving side which method to dispatch.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    // Serialization of the argument happens here. A listener that cannot be written fails
		    // with an IOException, which is rethrown below as MarshalException before any request
		    // is sent.
		    out.writeObject(able_event_listener);
		    
		} catch (IOException e) {
		    // MarshalException extends RemoteException, so it passes through the RemoteException
		    // catch below unchanged rather than being wrapped.
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		// Sends the marshalled request and waits for the reply. done then releases the call; no
		// result is read because the method is void.
		ref.invoke(call);
		ref.done(call);
	    }
	    
	} catch (RuntimeException e) {
	    // Runtime exceptions, including any the remote side threw and the ref rethrew, go to the
	    // caller as they are.
	    throw e;
	} catch (RemoteException e) {
	    // Remote failures, including Marshal and Unmarshal exceptions raised in this method, keep
	    // their type.
	    throw e;
	} catch (Exception e) {
	    // Covers checked exceptions that the method does not declare. The reflective
	    // RemoteRef.invoke is declared to throw Exception, so this wrapping is how such a failure
	    // can surface at all.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Same one-argument void shape, using operation index 1 and the connection object as the only
     * argument. The AbleBufferConnection is serialized by writeObject, or passed in the reflective
     * array.
     */
    public void addDestBufferConnection(AbleBufferConnection abc) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, addDestBufferConnectionMethod, new Object[] {
		    abc
		}, -4473484378239434517L);
		
	    } else {
	
		// Index 1 has to keep matching the addDestBufferConnection(AbleBufferConnection) entry in
		// operations.
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(abc);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Registers a PropertyChangeListener on the remote bean through operation 2. The listener
     * travels by serialization, so what the remote side registers is whatever that serialization
     * produces from the argument.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, addPropertyChangeListenerMethod, new Object[] {
		    pcl
		}, -2847037476963366769L);
		
	    } else {
	
		// Operation index 2 corresponds to addPropertyChangeListener in the operations table.
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(pcl);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Passes an AblePropertyConnection to operation 3. The pattern matches the other add methods:
     * either a boxed-free one-element array or writeObject, then invoke and done.
     */
    public void addPropertyConnection(AblePropertyConnection apc) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, addPropertyConnectionMethod, new Object[] {
		    apc
		}, 3897676223374254535L);
		
	    } else {
	
		// Index 3 is the addPropertyConnection entry.
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(apc);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Operation 4 with an AbleBufferConnection argument. It mirrors addDestBufferConnection and
     * differs only in the Method, the long identifier and the index.
     */
    public void addSourceBufferConnection(AbleBufferConnection abc) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, addSourceBufferConnectionMethod, new Object[] {
		    abc
		}, 1747743906426368211L);
		
	    } else {
	
		// Index 4 is addSourceBufferConnection; it sorts after addPropertyConnection in the table.
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(abc);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Sends an arbitrary Object through operation 5. Because the parameter type is Object, any
     * value written must be serializable on the fallback path, and a null argument is written as a
     * null reference.
     */
    public void dataChanged(Object data) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, dataChangedMethod, new Object[] {
		    data
		}, -3877101276147584439L);
		
	    } else {
	
		// Index 5 is the dataChanged(java.lang.Object) entry.
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(data);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument void calls pass null instead of an argument array on the reflective path and
     * write nothing to the stream on the fallback path.
     */
    public void flushAbleEventQueue() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, flushAbleEventQueueMethod, null, -747625941996353986L);
		
	    } else {
	
		// Index 6 is flushAbleEventQueue. With no arguments the output stream is never requested
		// before invoke.
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		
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
     * Object-returning calls follow this shape. After invoke, the result is read from the call's
     * input stream and cast to the declared return type.
     */
    public Vector getAbleEventListeners() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The reflective invoke returns the already unmarshalled result as Object, so only a cast
		// is needed here.
		return (Vector) ref.invoke(this, getAbleEventListenersMethod, null, -5096293801043140781L);
		
	    } else {
	
		// Index 7 is getAbleEventListeners.
		RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    // readObject can fail with IOException or ClassNotFoundException. Both are rethrown as
		    // UnmarshalException, and a result of another type fails the cast with
		    // ClassCastException, which goes through the runtime catch.
		    return (Vector) in.readObject();
		    
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		    
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		    
		} finally {
		    
		    // done sits in finally so the call is released whether reading the result succeeds or
		    // throws.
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
     * Primitive returns arrive boxed on the reflective path and are unboxed here. For example, a
     * remote value of 2 comes back as Integer 2 and leaves as int 2.
     */
    public int getAbleEventProcessingEnabled() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Integer) ref.invoke(this, getAbleEventProcessingEnabledMethod, null, -8172888589742032037L)).intValue();
		
	    } else {
	
		// Index 8 is getAbleEventProcessingEnabled.
		RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    // readInt reads the four bytes of a primitive int. No class is loaded, so there is no
		    // ClassNotFoundException to catch, unlike the object-returning methods.
		    return in.readInt();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Same int-returning shape as getAbleEventProcessingEnabled, with operation index 9, returning
     * the queue size reported by the remote bean.
     */
    public int getAbleEventQueueSize() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Integer) ref.invoke(this, getAbleEventQueueSizeMethod, null, -7871394217848812200L)).intValue();
		
	    } else {
	
		// Index 9 is getAbleEventQueueSize.
		RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return in.readInt();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String result through operation 10. A null remote value comes back as null, because
     * readObject returns null for a null reference.
     */
    public String getComment() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, getCommentMethod, null, 5198810320274731595L);
		
	    } else {
	
		// Index 10 is getComment.
		RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (String) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Returns the Vector the remote side sends for operation 11, read with readObject, so the
     * caller receives a deserialized Vector.
     */
    public Vector getDestBufferConnections() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (Vector) ref.invoke(this, getDestBufferConnectionsMethod, null, 209971309320797533L);
		
	    } else {
	
		// Index 11 is getDestBufferConnections.
		RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Vector) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String-returning call with operation index 12. It differs from getComment only in the
     * Method, the long identifier and the index.
     */
    public String getFileName() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, getFileNameMethod, null, 2060938455315091100L);
		
	    } else {
	
		// Index 12 is getFileName.
		RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (String) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * The result is typed Object, so no narrowing cast can fail. The (Object) cast on readObject
     * has no effect.
     */
    public Object getInputBuffer() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ref.invoke(this, getInputBufferMethod, null, -2871844075444052819L);
		
	    } else {
	
		// Index 13 is the no-argument getInputBuffer, the entry just before the int overload.
		RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Object) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Combines an argument with a result. The int index is boxed for the reflective path or
     * written with writeInt on the fallback path, and then the result object is read back.
     */
    public Object getInputBuffer(int index) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// new Integer(index) boxes the primitive; an index of 3 travels as Integer 3 in the
		// argument array.
		return ref.invoke(this, getInputBufferIntMethod, new Object[] {
		    new Integer(index)
		}, 832264349285551087L);
		
	    } else {
	
		// Index 14 is getInputBuffer(int). Confusing it with 13 would call the no-argument
		// overload remotely.
		RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    // writeInt writes exactly four bytes. The receiving side has to read them with readInt
		    // in the same position.
		    out.writeInt(index);
		    
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}

		// Output is written before invoke, and the result stream is read only after invoke
		// returns; the call needs this order.
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Object) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Array results are read as a single object and cast to String[]. A null array from the remote
     * side stays null.
     */
    public String[] getInputBufferAsStringArray() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (String[]) ref.invoke(this, getInputBufferAsStringArrayMethod, null, -9020606374634018639L);
		
	    } else {
	
		// Index 15 is getInputBufferAsStringArray, whose entry in the table is written with the
		// array brackets after the parameter list.
		RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (String[]) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Returns an Enumeration read from the stream. Only a serializable Enumeration implementation
     * can be returned; otherwise the remote side fails while marshalling, and the error arrives as
     * a RemoteException.
     */
    public Enumeration getInputBufferContents() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (Enumeration) ref.invoke(this, getInputBufferContentsMethod, null, -6794933318290470425L);
		
	    } else {
	
		// Index 16 is getInputBufferContents.
		RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Enumeration) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Returns a Logger deserialized from the reply, through a Method that was looked up on
     * AbleEventQueueProcessor.
     */
    public Logger getLogger() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (Logger) ref.invoke(this, getLoggerMethod, null, 4585608716452997807L);
		
	    } else {
	
		// Index 17 is getLogger. The table lists it with the full name of the Logger type.
		RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Logger) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String-returning call for operation 18, in the same shape as getComment and getFileName.
     */
    public String getName() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, getNameMethod, null, 6317137956467216454L);
		
	    } else {
	
		// Index 18 is getName.
		RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (String) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Output counterpart of getInputBuffer(), with operation index 19, returning whatever object
     * the remote side sends.
     */
    public Object getOutputBuffer() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ref.invoke(this, getOutputBufferMethod, null, 4881993886427453092L);
		
	    } else {
	
		// Index 19 is the no-argument getOutputBuffer.
		RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Object) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Output counterpart of getInputBuffer(int). The index is boxed for the reflective path or
     * written as an int, and the result is read with readObject.
     */
    public Object getOutputBuffer(int index) throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ref.invoke(this, getOutputBufferIntMethod, new Object[] {
		    new Integer(index)
		}, -6823750895178568963L);
		
	    } else {
	
		// Index 20 is getOutputBuffer(int). It has to differ from 19 so that the receiving side
		// reads the int argument.
		RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    // The int written here is the only argument of this call.
		    out.writeInt(index);
		    
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}

		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Object) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String array result for operation 21. Like the input variant, it is cast after readObject.
     */
    public String[] getOutputBufferAsStringArray() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (String[]) ref.invoke(this, getOutputBufferAsStringArrayMethod, null, 7893343614420521722L);
		
	    } else {
	
		// Index 21 is getOutputBufferAsStringArray.
		RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (String[]) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Returns the output-side Enumeration, with the same serializability condition as
     * getInputBufferContents.
     */
    public Enumeration getOutputBufferContents() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (Enumeration) ref.invoke(this, getOutputBufferContentsMethod, null, 7967710558000105678L);
		
	    } else {
	
		// Index 22 is getOutputBufferContents.
		RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Enumeration) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Returns the parent container from the reply, cast to AbleBeanContainer; an object of another
     * type fails the cast with ClassCastException.
     */
    public AbleBeanContainer getParent() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (AbleBeanContainer) ref.invoke(this, getParentMethod, null, -5440077107021849506L);
		
	    } else {
	
		// Index 23 is getParent.
		RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (AbleBeanContainer) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Returns the property connection manager deserialized from the reply of operation 24.
     */
    public AblePropertyConnectionManager getPropertyConnectionManager() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (AblePropertyConnectionManager) ref.invoke(this, getPropertyConnectionManagerMethod, null, -3676162077627644999L);
		
	    } else {
	
		// Index 24 is getPropertyConnectionManager.
		RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (AblePropertyConnectionManager) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * long result: the reflective path returns a Long that is unboxed, and the fallback path reads
     * eight bytes with readLong.
     */
    public long getSleepTime() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Long) ref.invoke(this, getSleepTimeMethod, null, -3998714153264194041L)).longValue();
		
	    } else {
	
		// Index 25 is getSleepTime.
		RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    // readLong pairs with a long written by the remote side; reading it as an int would
		    // misalign the stream.
		    return in.readLong();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Vector result for operation 26, mirroring getDestBufferConnections.
     */
    public Vector getSourceBufferConnections() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (Vector) ref.invoke(this, getSourceBufferConnectionsMethod, null, -2279726058201689745L);
		
	    } else {
	
		// Index 26 is getSourceBufferConnections.
		RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (Vector) in.readObject();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * int result for operation 27, in the same shape as getAbleEventQueueSize. It is paired with
     * setState, which is declared on AbleEventQueueProcessor.
     */
    public int getState() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Integer) ref.invoke(this, getStateMethod, null, 905183520575560769L)).intValue();
		
	    } else {
	
		// Index 27 is getState.
		RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return in.readInt();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Delivers an AbleEvent to the remote side through operation 28. The Method came from
     * AbleEventListener, and the event must be serializable to travel.
     */
    public void handleAbleEvent(AbleEvent able_event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, handleAbleEventMethod, new Object[] {
		    able_event
		}, 7087580489249477045L);
		
	    } else {
	
		// Index 28 is handleAbleEvent.
		RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(able_event);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * boolean result: a Boolean is unboxed on the reflective path, and readBoolean reads one byte
     * on the fallback path.
     */
    public boolean hasInputBuffer() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this, hasInputBufferMethod, null, 2417095782266366819L)).booleanValue();
		
	    } else {
	
		// Index 29 is hasInputBuffer.
		RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return in.readBoolean();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Output-side counterpart of hasInputBuffer, using operation 30.
     */
    public boolean hasOutputBuffer() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this, hasOutputBufferMethod, null, -3683233326009295797L)).booleanValue();
		
	    } else {
	
		// Index 30 is hasOutputBuffer.
		RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return in.readBoolean();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument init, operation 31. Nothing is written, and done follows invoke.
     */
    public void init() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, initMethod, null, 8836626291184730322L);
		
	    } else {
	
		// Index 31 is init() and comes before init(java.lang.Object) at 32.
		RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
		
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
     * The single Object argument sleep_time is sent as an object, not as a long, because the
     * parameter type is Object. A Long value travels as a serialized Long.
     */
    public void init(Object sleep_time) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, initObjectMethod, new Object[] {
		    sleep_time
		}, -5959005821997279769L);
		
	    } else {
	
		// Index 32 is init(java.lang.Object).
		RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(sleep_time);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * boolean result for operation 33, in the same shape as hasInputBuffer.
     */
    public boolean isChanged() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this, isChangedMethod, null, 932627984322098580L)).booleanValue();
		
	    } else {
	
		// Index 33 is isChanged.
		RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return in.readBoolean();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * boolean result for operation 34.
     */
    public boolean isConnectable() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this, isConnectableMethod, null, -3859746909604356783L)).booleanValue();
		
	    } else {
	
		// Index 34 is isConnectable.
		RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return in.readBoolean();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * boolean result for operation 35, reporting the remote data-flow flag set through
     * setDataFlowEnabled.
     */
    public boolean isDataFlowEnabled() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this, isDataFlowEnabledMethod, null, 8750469024391493107L)).booleanValue();
		
	    } else {
	
		// Index 35 is isDataFlowEnabled.
		RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return in.readBoolean();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * boolean result for operation 36, reporting the remote flag set through
     * setTimerEventProcessingEnabled.
     */
    public boolean isTimerEventProcessingEnabled() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return ((Boolean) ref.invoke(this, isTimerEventProcessingEnabledMethod, null, 5862722680596311072L)).booleanValue();
		
	    } else {
	
		// Index 36 is isTimerEventProcessingEnabled.
		RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return in.readBoolean();
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Passes an AbleEvent to operation 37 with the one-argument void shape; the remote side
     * receives a deserialized event.
     */
    public void notifyAbleEventListeners(AbleEvent able_event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, notifyAbleEventListenersMethod, new Object[] {
		    able_event
		}, 5221663015649644018L);
		
	    } else {
	
		// Index 37 is notifyAbleEventListeners.
		RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(able_event);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument void call, operation 38. The caller blocks until the remote process returns or
     * fails.
     */
    public void process() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, processMethod, null, 7979024585889256685L);
		
	    } else {
	
		// Index 38 is process.
		RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
		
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
     * Sends an AbleEvent to operation 39, using a Method looked up on AbleEventQueueProcessor.
     */
    public void processAbleEvent(AbleEvent able_event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, processAbleEventMethod, new Object[] {
		    able_event
		}, 8601779735729293421L);
		
	    } else {
	
		// Index 39 is processAbleEvent.
		RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(able_event);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument void call, operation 40.
     */
    public void processBufferConnections() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, processBufferConnectionsMethod, null, -1433758311735350751L);
		
	    } else {
	
		// Index 40 is processBufferConnections.
		RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
		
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
     * No-argument void call, operation 41, declared on AbleEventQueueProcessor.
     */
    public void processNoEventProcessingEnabledSituation() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, processNoEventProcessingEnabledSituationMethod, null, -2231290449645128743L);
		
	    } else {
	
		// Index 41 is processNoEventProcessingEnabledSituation.
		RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
		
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
     * No-argument void call, operation 42, declared on AbleEventQueueProcessor.
     */
    public void processTimerEvent() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, processTimerEventMethod, null, -6529164313889141381L);
		
	    } else {
	
		// Index 42 is processTimerEvent.
		RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
		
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
     * Forwards a PropertyChangeEvent as the single argument of operation 43. It is serialized,
     * including its old and new values, so those values must be serializable too.
     */
    public void propertyChange(PropertyChangeEvent pce) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, propertyChangeMethod, new Object[] {
		    pce
		}, -2587271990934193957L);
		
	    } else {
	
		// Index 43 is propertyChange.
		RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(pce);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument void call, operation 44.
     */
    public void quitAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, quitAllMethod, null, -9153299338994138643L);
		
	    } else {
	
		// Index 44 is quitAll.
		RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
		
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
     * No-argument void call, operation 45.
     */
    public void quitEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, quitEnabledEventProcessingMethod, null, 3287327007931694476L);
		
	    } else {
	
		// Index 45 is quitEnabledEventProcessing.
		RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
		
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
     * Removal counterpart of addAbleEventListener, using operation 46. The remote side receives a
     * deserialized listener, so whether it matches the one registered earlier depends on how the
     * remote side compares them.
     */
    public void removeAbleEventListener(AbleEventListener able_event_listener) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, removeAbleEventListenerMethod, new Object[] {
		    able_event_listener
		}, -6827713414703735385L);
		
	    } else {
	
		// Index 46 is removeAbleEventListener.
		RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(able_event_listener);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument void call, operation 47.
     */
    public void removeAllBufferConnections() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, removeAllBufferConnectionsMethod, null, 835617523427224899L);
		
	    } else {
	
		// Index 47 is removeAllBufferConnections.
		RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
		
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
     * Removal counterpart of addDestBufferConnection, using operation 48.
     */
    public void removeDestBufferConnection(AbleBufferConnection abc) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, removeDestBufferConnectionMethod, new Object[] {
		    abc
		}, 4758092505748335343L);
		
	    } else {
	
		// Index 48 is removeDestBufferConnection.
		RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(abc);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Removal counterpart of addPropertyChangeListener, using operation 49, with the same
     * serialization caveat as listener removal.
     */
    public void removePropertyChangeListener(PropertyChangeListener pcl) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, removePropertyChangeListenerMethod, new Object[] {
		    pcl
		}, 5730069480294669141L);
		
	    } else {
	
		// Index 49 is removePropertyChangeListener.
		RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(pcl);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Removal counterpart of addPropertyConnection, using operation 50.
     */
    public void removePropertyConnection(AblePropertyConnection apc) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, removePropertyConnectionMethod, new Object[] {
		    apc
		}, 5706005416663057275L);
		
	    } else {
	
		// Index 50 is removePropertyConnection.
		RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(apc);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Removal counterpart of addSourceBufferConnection, using operation 51.
     */
    public void removeSourceBufferConnection(AbleBufferConnection abc) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, removeSourceBufferConnectionMethod, new Object[] {
		    abc
		}, -6960588069718925148L);
		
	    } else {
	
		// Index 51 is removeSourceBufferConnection.
		RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(abc);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument void call, operation 52.
     */
    public void reset() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, resetMethod, null, 7419395615006395270L);
		
	    } else {
	
		// Index 52 is reset.
		RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
		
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
     * No-argument void call, operation 53.
     */
    public void restartEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, restartEnabledEventProcessingMethod, null, -5994905071006716303L);
		
	    } else {
	
		// Index 53 is restartEnabledEventProcessing.
		RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
		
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
     * Declares IOException and ClassNotFoundException, so the catch list differs. RemoteException,
     * MarshalException and UnmarshalException all extend IOException and leave through the
     * IOException catch unchanged.
     */
    public AbleBean restoreFromFile() throws IOException, ClassNotFoundException, RemoteException {
	try {
	    if (useNewInvoke) {
		// The remote side returns an AbleBean by serialization, and the cast requires the
		// deserialized object to implement AbleBean.
		return (AbleBean) ref.invoke(this, restoreFromFileMethod, null, 1680280847646112402L);
		
	    } else {
	
		// Index 54 is the no-argument restoreFromFile.
		RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (AbleBean) in.readObject();
		    
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		    
		} catch (ClassNotFoundException e) {
		    // A class that is missing while the reply is read becomes UnmarshalException here, so
		    // the ClassNotFoundException rethrown below is one that came back from the call
		    // itself, not one from local deserialization.
		    throw new UnmarshalException("error unmarshalling return", e);
		    
		} finally {
		    
		    ref.done(call);
		}
	    }
	    
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    // Rethrown as declared. This catch also covers RemoteException, which has no catch of its
	    // own in this method.
	    throw e;
	} catch (ClassNotFoundException e) {
	    // A ClassNotFoundException that reaches this point keeps its type, because the method
	    // declares it.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String overload of restoreFromFile, using operation 55, which writes bean_name before
     * reading the AbleBean result. Its exceptions are handled as in the no-argument form.
     */
    public AbleBean restoreFromFile(String bean_name) throws IOException, ClassNotFoundException, RemoteException {
	try {
	    if (useNewInvoke) {
		return (AbleBean) ref.invoke(this, restoreFromFileStringMethod, new Object[] {
		    bean_name
		}, -2682969367196041575L);
		
	    } else {
	
		// Index 55 is restoreFromFile(java.lang.String).
		RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    // The name travels by writeObject, so a null bean_name is sent as a null reference,
		    // not as text.
		    out.writeObject(bean_name);
		    
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(call);
		ObjectInput in = null;
		
		try {
		    in = call.getInputStream();
		    return (AbleBean) in.readObject();
		    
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
	} catch (IOException e) {
	    throw e;
	} catch (ClassNotFoundException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument void call, operation 56.
     */
    public void resumeAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, resumeAllMethod, null, 6544465639644633234L);
		
	    } else {
	
		// Index 56 is resumeAll.
		RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
		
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
     * No-argument void call, operation 57.
     */
    public void resumeEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, resumeEnabledEventProcessingMethod, null, 759065683268146259L);
		
	    } else {
	
		// Index 57 is resumeEnabledEventProcessing.
		RemoteCall call = ref.newCall(this, operations, 57, interfaceHash);
		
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
     * Declares IOException, so the IOException catch takes the place of the RemoteException catch
     * and still passes remote failures through, since RemoteException extends IOException.
     */
    public void saveToFile() throws IOException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, saveToFileMethod, null, -6351130122694249088L);
		
	    } else {
	
		// Index 58 is the no-argument saveToFile.
		RemoteCall call = ref.newCall(this, operations, 58, interfaceHash);
		
		ref.invoke(call);
		ref.done(call);
	    }
	    
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String overload of saveToFile, using operation 59. bean_name is written with writeObject,
     * and exceptions are handled as in saveToFile().
     */
    public void saveToFile(String bean_name) throws IOException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, saveToFileStringMethod, new Object[] {
		    bean_name
		}, -5961597840165960159L);
		
	    } else {
	
		// Index 59 is saveToFile(java.lang.String).
		RemoteCall call = ref.newCall(this, operations, 59, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(bean_name);
		    
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(call);
		ref.done(call);
	    }
	    
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * The declared IllegalArgumentException is unchecked. When the ref rethrows one that the
     * remote side raised for an unacceptable value, it reaches the caller through the
     * RuntimeException catch.
     */
    public void setAbleEventProcessingEnabled(int first) throws IllegalArgumentException, RemoteException {
	try {
	    if (useNewInvoke) {
		// The int is boxed as Integer for the reflective array; a value of 1 becomes Integer 1.
		ref.invoke(this, setAbleEventProcessingEnabledMethod, new Object[] {
		    new Integer(first)
		}, 1123269887150609898L);
		
	    } else {
	
		// Index 60 is setAbleEventProcessingEnabled.
		RemoteCall call = ref.newCall(this, operations, 60, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeInt(first);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * boolean argument: boxed as Boolean on the reflective path, or written as a single byte with
     * writeBoolean on the fallback path.
     */
    public void setChanged(boolean changed) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setChangedMethod, new Object[] {
		    new Boolean(changed)
		}, 4274197646426050382L);
		
	    } else {
	
		// Index 61 is setChanged.
		RemoteCall call = ref.newCall(this, operations, 61, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeBoolean(changed);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String argument written with writeObject, using operation 62.
     */
    public void setComment(String comment) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setCommentMethod, new Object[] {
		    comment
		}, -3079548749991753500L);
		
	    } else {
	
		// Index 62 is setComment.
		RemoteCall call = ref.newCall(this, operations, 62, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(comment);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * boolean argument for operation 63, marshalled like setChanged.
     */
    public void setDataFlowEnabled(boolean enabled) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setDataFlowEnabledMethod, new Object[] {
		    new Boolean(enabled)
		}, 1574566237082999615L);
		
	    } else {
	
		// Index 63 is setDataFlowEnabled.
		RemoteCall call = ref.newCall(this, operations, 63, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeBoolean(enabled);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String argument for operation 64.
     */
    public void setFileName(String file_name) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setFileNameMethod, new Object[] {
		    file_name
		}, -7411268122787187703L);
		
	    } else {
	
		// Index 64 is setFileName.
		RemoteCall call = ref.newCall(this, operations, 64, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(file_name);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Two arguments: the reflective array and the stream both carry the index first and the buffer
     * second. For example, (2, buf) becomes {Integer 2, buf}, or writeInt(2) followed by
     * writeObject(buf).
     */
    public void setInputBuffer(int index, Object input_buffer) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setInputBufferIntMethod, new Object[] {
		    new Integer(index), input_buffer
		}, -8349513489034533701L);
		
	    } else {
	
		// Index 65 is the two-argument setInputBuffer. It sorts before the Object-only overload
		// because the int appears first in its parameter list.
		RemoteCall call = ref.newCall(this, operations, 65, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeInt(index);
		    // Must follow writeInt(index). The receiving side reads the values in declaration
		    // order, so swapping them corrupts both arguments.
		    out.writeObject(input_buffer);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Single-argument overload, operation 66; the whole buffer object is serialized.
     */
    public void setInputBuffer(Object input_buffer) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setInputBufferMethod, new Object[] {
		    input_buffer
		}, 6900874583645305087L);
		
	    } else {
	
		// Index 66 is setInputBuffer(java.lang.Object).
		RemoteCall call = ref.newCall(this, operations, 66, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(input_buffer);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Sends a Logger as the argument of operation 67, so the Logger must be serializable on the
     * fallback path.
     */
    public void setLogger(Logger logger) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setLoggerMethod, new Object[] {
		    logger
		}, -1706528398436127313L);
		
	    } else {
	
		// Index 67 is setLogger.
		RemoteCall call = ref.newCall(this, operations, 67, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(logger);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * String argument for operation 68.
     */
    public void setName(String name) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setNameMethod, new Object[] {
		    name
		}, 1344297395548290975L);
		
	    } else {
	
		// Index 68 is setName.
		RemoteCall call = ref.newCall(this, operations, 68, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(name);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Output counterpart of setInputBuffer(int, Object), using operation 69, with the same
     * index-then-object order.
     */
    public void setOutputBuffer(int index, Object output_buffer) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setOutputBufferIntMethod, new Object[] {
		    new Integer(index), output_buffer
		}, -224117967566008678L);
		
	    } else {
	
		// Index 69 is the two-argument setOutputBuffer.
		RemoteCall call = ref.newCall(this, operations, 69, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeInt(index);
		    // Written after the index, in the order the declaration gives.
		    out.writeObject(output_buffer);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Single-argument overload, operation 70.
     */
    public void setOutputBuffer(Object output_buffer) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setOutputBufferMethod, new Object[] {
		    output_buffer
		}, 5962081277422469024L);
		
	    } else {
	
		// Index 70 is setOutputBuffer(java.lang.Object).
		RemoteCall call = ref.newCall(this, operations, 70, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(output_buffer);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * Sends an AbleBeanContainer to operation 71. The remote side receives a deserialized
     * container, or a stub if the container is an exported remote object.
     */
    public void setParent(AbleBeanContainer parent) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setParentMethod, new Object[] {
		    parent
		}, -4918696357852281292L);
		
	    } else {
	
		// Index 71 is setParent.
		RemoteCall call = ref.newCall(this, operations, 71, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeObject(parent);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * long argument: boxed as Long, or written as eight bytes with writeLong. For example, 500
     * becomes Long 500, or writeLong(500).
     */
    public void setSleepTime(long sleep_time) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setSleepTimeMethod, new Object[] {
		    new Long(sleep_time)
		}, -3648006939784002347L);
		
	    } else {
	
		// Index 72 is setSleepTime.
		RemoteCall call = ref.newCall(this, operations, 72, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeLong(sleep_time);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * int argument for operation 73, sent through a Method that was looked up on
     * AbleEventQueueProcessor.
     */
    public void setState(int state) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setStateMethod, new Object[] {
		    new Integer(state)
		}, -2106430383632207935L);
		
	    } else {
	
		// Index 73 is setState.
		RemoteCall call = ref.newCall(this, operations, 73, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeInt(state);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * boolean argument for operation 74, marshalled like setDataFlowEnabled.
     */
    public void setTimerEventProcessingEnabled(boolean enabled) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, setTimerEventProcessingEnabledMethod, new Object[] {
		    new Boolean(enabled)
		}, 6147477075364403815L);
		
	    } else {
	
		// Index 74 is setTimerEventProcessingEnabled.
		RemoteCall call = ref.newCall(this, operations, 74, interfaceHash);
		ObjectOutput out = null;
		
		try {
		    out = call.getOutputStream();
		    out.writeBoolean(enabled);
		    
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
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    

    /**
     * No-argument void call, operation 75.
     */
    public void startEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, startEnabledEventProcessingMethod, null, 4653451373256765183L);
		
	    } else {
	
		// Index 75 is startEnabledEventProcessing.
		RemoteCall call = ref.newCall(this, operations, 75, interfaceHash);
		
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
     * No-argument void call, operation 76.
     */
    public void suspendAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, suspendAllMethod, null, -6233952459992911930L);
		
	    } else {
	
		// Index 76 is suspendAll.
		RemoteCall call = ref.newCall(this, operations, 76, interfaceHash);
		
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
     * No-argument void call, operation 77, the last entry in operations.
     */
    public void suspendEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, suspendEnabledEventProcessingMethod, null, 8876576248913069336L);
		
	    } else {
	
		// Index 77 is suspendEnabledEventProcessing. Any entry added to the table after it would
		// take index 78.
		RemoteCall call = ref.newCall(this, operations, 77, interfaceHash);
		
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

}
