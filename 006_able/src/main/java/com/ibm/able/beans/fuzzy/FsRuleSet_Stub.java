/*
 * Forwards every call on the AbleBean, AbleEffectorManager and AbleSensorManager interfaces to a
 * remote object through the RemoteRef held in the inherited ref field, and adds no logic of its
 * own. A static initializer picks one of two call paths, once, for all instances. On the
 * reflective path, ref.invoke receives a cached Method, the boxed arguments and a per-method long.
 * On the fallback path, a RemoteCall is opened by its index into the operations table; each
 * argument is written to its stream, the call is invoked, any result is read back, and done is
 * called. Every method rethrows runtime exceptions, RemoteException and its own declared checked
 * exceptions unchanged, and wraps any other checked exception in UnexpectedException. The
 * operations order, the index each method passes to newCall and the Method field it uses must stay
 * in step.
 */
package com.ibm.able.beans.fuzzy;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBeanContainer;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AblePropertyConnection;
import com.ibm.able.AblePropertyConnectionManager;
import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleSensor;
import com.ibm.able.beans.AbleSensorManager;
import com.ibm.logging.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;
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
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stub layer for accessing a remote FsRuleSet
 */
public final class FsRuleSet_Stub extends RemoteStub implements AbleEffectorManager, AbleSensorManager, AbleBean, Remote {
    /**
     * Signatures of the remote methods, in sorted order. The fallback path names a method only by
     * its position here, so newCall index 17 means the entry getInputBuffer(int). Inserting or
     * reordering an entry shifts every later position, and each newCall index below must then be
     * changed to match. Otherwise a method would ask for a different signature than the one it
     * marshals arguments for.
     */
    private static final Operation[] operations = {
	new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"),
	new Operation("void addDestBufferConnection(com.ibm.able.AbleBufferConnection)"),
	new Operation("void addEffector(com.ibm.able.beans.AbleEffector)"),
	new Operation("void addPropertyChangeListener(java.beans.PropertyChangeListener)"),
	new Operation("void addPropertyConnection(com.ibm.able.AblePropertyConnection)"),
	new Operation("void addSensor(com.ibm.able.beans.AbleSensor)"),
	new Operation("void addSourceBufferConnection(com.ibm.able.AbleBufferConnection)"),
	new Operation("void dataChanged(java.lang.Object)"),
	new Operation("void flushAbleEventQueue()"),
	new Operation("java.util.Vector getAbleEventListeners()"),
	new Operation("int getAbleEventProcessingEnabled()"),
	new Operation("int getAbleEventQueueSize()"),
	new Operation("java.lang.String getComment()"),
	new Operation("java.util.Vector getDestBufferConnections()"),
	new Operation("java.util.Hashtable getEffectors()"),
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
	new Operation("java.util.Hashtable getSensors()"),
	new Operation("long getSleepTime()"),
	new Operation("java.util.Vector getSourceBufferConnections()"),
	new Operation("int getState()"),
	new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"),
	new Operation("boolean hasInputBuffer()"),
	new Operation("boolean hasOutputBuffer()"),
	new Operation("void init()"),
	new Operation("void init(java.lang.Object)"),
	new Operation("java.lang.Object invokeEffector(java.lang.String, java.lang.Object[])"),
	new Operation("java.lang.Object invokeSensor(java.lang.String, java.lang.Object[])"),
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
	new Operation("void removeEffector(java.lang.String)"),
	new Operation("void removePropertyChangeListener(java.beans.PropertyChangeListener)"),
	new Operation("void removePropertyConnection(com.ibm.able.AblePropertyConnection)"),
	new Operation("void removeSensor(java.lang.String)"),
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
	new Operation("void setEffectors(java.util.Hashtable)"),
	new Operation("void setFileName(java.lang.String)"),
	new Operation("void setInputBuffer(int, java.lang.Object)"),
	new Operation("void setInputBuffer(java.lang.Object)"),
	new Operation("void setLogger(com.ibm.logging.Logger)"),
	new Operation("void setName(java.lang.String)"),
	new Operation("void setOutputBuffer(int, java.lang.Object)"),
	new Operation("void setOutputBuffer(java.lang.Object)"),
	new Operation("void setParent(com.ibm.able.AbleBeanContainer)"),
	new Operation("void setSensors(java.util.Hashtable)"),
	new Operation("void setSleepTime(long)"),
	new Operation("void setState(int)"),
	new Operation("void setTimerEventProcessingEnabled(boolean)"),
	new Operation("void startEnabledEventProcessing()"),
	new Operation("void suspendAll()"),
	new Operation("void suspendEnabledEventProcessing()")
    };
    
    /**
     * Sent with every fallback call alongside the operation index, so both ends can agree that
     * they describe the same interface. The reflective path never reads it and sends its own
     * per-method long instead.
     */
    private static final long interfaceHash = -3206795243935761880L;
    /**
     * Fixed serial version for the stub itself, which is Serializable through RemoteStub. Changing
     * this value makes stubs written under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2;

    /**
     * Decided once in the static initializer and then read by every forwarding method to choose
     * its path. A static boolean starts as false, so it ends up true only when the initializer
     * reaches its assignment and nothing after it throws.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles for the remote methods. The static initializer fills them once and they
     * are only read afterwards, by the reflective path. The numeric suffix equals the operations
     * index of the same method: _17 and operations[17] both denote getInputBuffer(int). Some may
     * stay null when a lookup fails midway, which does no harm because the fallback path never
     * touches them.
     */
    private static java.lang.reflect.Method $method_addAbleEventListener_0;
    private static java.lang.reflect.Method $method_addDestBufferConnection_1;
    private static java.lang.reflect.Method $method_addEffector_2;
    private static java.lang.reflect.Method $method_addPropertyChangeListener_3;
    private static java.lang.reflect.Method $method_addPropertyConnection_4;
    private static java.lang.reflect.Method $method_addSensor_5;
    private static java.lang.reflect.Method $method_addSourceBufferConnection_6;
    private static java.lang.reflect.Method $method_dataChanged_7;
    private static java.lang.reflect.Method $method_flushAbleEventQueue_8;
    private static java.lang.reflect.Method $method_getAbleEventListeners_9;
    private static java.lang.reflect.Method $method_getAbleEventProcessingEnabled_10;
    private static java.lang.reflect.Method $method_getAbleEventQueueSize_11;
    private static java.lang.reflect.Method $method_getComment_12;
    private static java.lang.reflect.Method $method_getDestBufferConnections_13;
    private static java.lang.reflect.Method $method_getEffectors_14;
    private static java.lang.reflect.Method $method_getFileName_15;
    private static java.lang.reflect.Method $method_getInputBuffer_16;
    private static java.lang.reflect.Method $method_getInputBuffer_17;
    private static java.lang.reflect.Method $method_getInputBufferAsStringArray_18;
    private static java.lang.reflect.Method $method_getInputBufferContents_19;
    private static java.lang.reflect.Method $method_getLogger_20;
    private static java.lang.reflect.Method $method_getName_21;
    private static java.lang.reflect.Method $method_getOutputBuffer_22;
    private static java.lang.reflect.Method $method_getOutputBuffer_23;
    private static java.lang.reflect.Method $method_getOutputBufferAsStringArray_24;
    private static java.lang.reflect.Method $method_getOutputBufferContents_25;
    private static java.lang.reflect.Method $method_getParent_26;
    private static java.lang.reflect.Method $method_getPropertyConnectionManager_27;
    private static java.lang.reflect.Method $method_getSensors_28;
    private static java.lang.reflect.Method $method_getSleepTime_29;
    private static java.lang.reflect.Method $method_getSourceBufferConnections_30;
    private static java.lang.reflect.Method $method_getState_31;
    private static java.lang.reflect.Method $method_handleAbleEvent_32;
    private static java.lang.reflect.Method $method_hasInputBuffer_33;
    private static java.lang.reflect.Method $method_hasOutputBuffer_34;
    private static java.lang.reflect.Method $method_init_35;
    private static java.lang.reflect.Method $method_init_36;
    private static java.lang.reflect.Method $method_invokeEffector_37;
    private static java.lang.reflect.Method $method_invokeSensor_38;
    private static java.lang.reflect.Method $method_isChanged_39;
    private static java.lang.reflect.Method $method_isConnectable_40;
    private static java.lang.reflect.Method $method_isDataFlowEnabled_41;
    private static java.lang.reflect.Method $method_isTimerEventProcessingEnabled_42;
    private static java.lang.reflect.Method $method_notifyAbleEventListeners_43;
    private static java.lang.reflect.Method $method_process_44;
    private static java.lang.reflect.Method $method_processAbleEvent_45;
    private static java.lang.reflect.Method $method_processBufferConnections_46;
    private static java.lang.reflect.Method $method_processNoEventProcessingEnabledSituation_47;
    private static java.lang.reflect.Method $method_processTimerEvent_48;
    private static java.lang.reflect.Method $method_propertyChange_49;
    private static java.lang.reflect.Method $method_quitAll_50;
    private static java.lang.reflect.Method $method_quitEnabledEventProcessing_51;
    private static java.lang.reflect.Method $method_removeAbleEventListener_52;
    private static java.lang.reflect.Method $method_removeAllBufferConnections_53;
    private static java.lang.reflect.Method $method_removeDestBufferConnection_54;
    private static java.lang.reflect.Method $method_removeEffector_55;
    private static java.lang.reflect.Method $method_removePropertyChangeListener_56;
    private static java.lang.reflect.Method $method_removePropertyConnection_57;
    private static java.lang.reflect.Method $method_removeSensor_58;
    private static java.lang.reflect.Method $method_removeSourceBufferConnection_59;
    private static java.lang.reflect.Method $method_reset_60;
    private static java.lang.reflect.Method $method_restartEnabledEventProcessing_61;
    private static java.lang.reflect.Method $method_restoreFromFile_62;
    private static java.lang.reflect.Method $method_restoreFromFile_63;
    private static java.lang.reflect.Method $method_resumeAll_64;
    private static java.lang.reflect.Method $method_resumeEnabledEventProcessing_65;
    private static java.lang.reflect.Method $method_saveToFile_66;
    private static java.lang.reflect.Method $method_saveToFile_67;
    private static java.lang.reflect.Method $method_setAbleEventProcessingEnabled_68;
    private static java.lang.reflect.Method $method_setChanged_69;
    private static java.lang.reflect.Method $method_setComment_70;
    private static java.lang.reflect.Method $method_setDataFlowEnabled_71;
    private static java.lang.reflect.Method $method_setEffectors_72;
    private static java.lang.reflect.Method $method_setFileName_73;
    private static java.lang.reflect.Method $method_setInputBuffer_74;
    private static java.lang.reflect.Method $method_setInputBuffer_75;
    private static java.lang.reflect.Method $method_setLogger_76;
    private static java.lang.reflect.Method $method_setName_77;
    private static java.lang.reflect.Method $method_setOutputBuffer_78;
    private static java.lang.reflect.Method $method_setOutputBuffer_79;
    private static java.lang.reflect.Method $method_setParent_80;
    private static java.lang.reflect.Method $method_setSensors_81;
    private static java.lang.reflect.Method $method_setSleepTime_82;
    private static java.lang.reflect.Method $method_setState_83;
    private static java.lang.reflect.Method $method_setTimerEventProcessingEnabled_84;
    private static java.lang.reflect.Method $method_startEnabledEventProcessing_85;
    private static java.lang.reflect.Method $method_suspendAll_86;
    private static java.lang.reflect.Method $method_suspendEnabledEventProcessing_87;

    static {
	// One try surrounds the probe and all lookups. A NoSuchMethodException from any of them
	// therefore switches the whole stub to the fallback path, and the two paths are never mixed
	// per method.
	try {
	    // class$ turns a missing class into NoClassDefFoundError, which this block does not catch.
	    // A class absent at run time therefore fails initialization of the stub instead of
	    // selecting the fallback path.
	    Class<?> remoteRef = class$("java.rmi.server.RemoteRef"),
		    remote = class$("java.rmi.Remote"),
		    method = class$("java.lang.reflect.Method"),
		    array = class$("[Ljava.lang.Object;");
	    // the method-hash invoke is used only when RemoteRef offers it
	    remoteRef.getMethod("invoke", remote, method, array, long.class);
	    // Set before the per-method lookups. If any lookup below throws, the catch resets the flag
	    // to false, so true survives only when the probe and every Method were found.
	    useNewInvoke = true;
	    // Each Method is looked up on an interface, not on this class. Most come from AbleBean;
	    // the effector and sensor methods come from their manager interfaces, handleAbleEvent from
	    // AbleEventListener, and getLogger, processAbleEvent, processTimerEvent,
	    // processNoEventProcessingEnabledSituation and setState from AbleEventQueueProcessor.
	    Class<?> ableBean = class$("com.ibm.able.AbleBean"),
		    ableEventListener = class$("com.ibm.able.AbleEventListener"),
		    ableBufferConnection = class$("com.ibm.able.AbleBufferConnection"),
		    ableEffectorManager = class$("com.ibm.able.beans.AbleEffectorManager"),
		    ableEffector = class$("com.ibm.able.beans.AbleEffector"),
		    propertyChangeListener = class$("java.beans.PropertyChangeListener"),
		    ablePropertyConnection = class$("com.ibm.able.AblePropertyConnection"),
		    ableSensorManager = class$("com.ibm.able.beans.AbleSensorManager"),
		    ableSensor = class$("com.ibm.able.beans.AbleSensor"),
		    object = class$("java.lang.Object"),
		    ableEventQueueProcessor = class$("com.ibm.able.AbleEventQueueProcessor"),
		    ableEvent = class$("com.ibm.able.AbleEvent"),
		    string = class$("java.lang.String"),
		    propertyChangeEvent = class$("java.beans.PropertyChangeEvent"),
		    hashtable = class$("java.util.Hashtable"),
		    logger = class$("com.ibm.logging.Logger"),
		    ableBeanContainer = class$("com.ibm.able.AbleBeanContainer");
	    // Each lookup names its parameter types exactly. A signature that differs by one type from
	    // what the interface declares throws NoSuchMethodException and sends the stub down the
	    // fallback path.
	    $method_addAbleEventListener_0 = ableBean.getMethod("addAbleEventListener", ableEventListener);
	    $method_addDestBufferConnection_1 = ableBean.getMethod("addDestBufferConnection", ableBufferConnection);
	    $method_addEffector_2 = ableEffectorManager.getMethod("addEffector", ableEffector);
	    $method_addPropertyChangeListener_3 = ableBean.getMethod("addPropertyChangeListener", propertyChangeListener);
	    $method_addPropertyConnection_4 = ableBean.getMethod("addPropertyConnection", ablePropertyConnection);
	    $method_addSensor_5 = ableSensorManager.getMethod("addSensor", ableSensor);
	    $method_addSourceBufferConnection_6 = ableBean.getMethod("addSourceBufferConnection", ableBufferConnection);
	    $method_dataChanged_7 = ableBean.getMethod("dataChanged", object);
	    $method_flushAbleEventQueue_8 = ableBean.getMethod("flushAbleEventQueue", new Class[0]);
	    $method_getAbleEventListeners_9 = ableBean.getMethod("getAbleEventListeners", new Class[0]);
	    $method_getAbleEventProcessingEnabled_10 = ableBean.getMethod("getAbleEventProcessingEnabled", new Class[0]);
	    $method_getAbleEventQueueSize_11 = ableBean.getMethod("getAbleEventQueueSize", new Class[0]);
	    $method_getComment_12 = ableBean.getMethod("getComment", new Class[0]);
	    $method_getDestBufferConnections_13 = ableBean.getMethod("getDestBufferConnections", new Class[0]);
	    $method_getEffectors_14 = ableEffectorManager.getMethod("getEffectors", new Class[0]);
	    $method_getFileName_15 = ableBean.getMethod("getFileName", new Class[0]);
	    $method_getInputBuffer_16 = ableBean.getMethod("getInputBuffer", new Class[0]);
	    // An int parameter is matched only by the primitive class Integer.TYPE, not by the wrapper
	    // Integer.class. This lookup is kept apart from the getInputBuffer() lookup just above,
	    // which has an empty parameter list.
	    $method_getInputBuffer_17 = ableBean.getMethod("getInputBuffer", new Class[] { Integer.TYPE });
	    $method_getInputBufferAsStringArray_18 = ableBean.getMethod("getInputBufferAsStringArray", new Class[0]);
	    $method_getInputBufferContents_19 = ableBean.getMethod("getInputBufferContents", new Class[0]);
	    // getLogger is taken from AbleEventQueueProcessor rather than AbleBean. The Method handed
	    // to ref.invoke is therefore the one that interface declares.
	    $method_getLogger_20 = ableEventQueueProcessor.getMethod("getLogger", new Class[0]);
	    $method_getName_21 = ableBean.getMethod("getName", new Class[0]);
	    $method_getOutputBuffer_22 = ableBean.getMethod("getOutputBuffer", new Class[0]);
	    $method_getOutputBuffer_23 = ableBean.getMethod("getOutputBuffer", new Class[] { Integer.TYPE });
	    $method_getOutputBufferAsStringArray_24 = ableBean.getMethod("getOutputBufferAsStringArray", new Class[0]);
	    $method_getOutputBufferContents_25 = ableBean.getMethod("getOutputBufferContents", new Class[0]);
	    $method_getParent_26 = ableBean.getMethod("getParent", new Class[0]);
	    $method_getPropertyConnectionManager_27 = ableBean.getMethod("getPropertyConnectionManager", new Class[0]);
	    $method_getSensors_28 = ableSensorManager.getMethod("getSensors", new Class[0]);
	    $method_getSleepTime_29 = ableBean.getMethod("getSleepTime", new Class[0]);
	    $method_getSourceBufferConnections_30 = ableBean.getMethod("getSourceBufferConnections", new Class[0]);
	    $method_getState_31 = ableBean.getMethod("getState", new Class[0]);
	    $method_handleAbleEvent_32 = ableEventListener.getMethod("handleAbleEvent", ableEvent);
	    $method_hasInputBuffer_33 = ableBean.getMethod("hasInputBuffer", new Class[0]);
	    $method_hasOutputBuffer_34 = ableBean.getMethod("hasOutputBuffer", new Class[0]);
	    $method_init_35 = ableBean.getMethod("init", new Class[0]);
	    $method_init_36 = ableBean.getMethod("init", object);
	    // The Object[] class loaded earlier for the probe is reused here as the second parameter
	    // type. The same array class serves invokeSensor on the next line.
	    $method_invokeEffector_37 = ableEffectorManager.getMethod("invokeEffector", string, array);
	    $method_invokeSensor_38 = ableSensorManager.getMethod("invokeSensor", string, array);
	    $method_isChanged_39 = ableBean.getMethod("isChanged", new Class[0]);
	    $method_isConnectable_40 = ableBean.getMethod("isConnectable", new Class[0]);
	    $method_isDataFlowEnabled_41 = ableBean.getMethod("isDataFlowEnabled", new Class[0]);
	    $method_isTimerEventProcessingEnabled_42 = ableBean.getMethod("isTimerEventProcessingEnabled", new Class[0]);
	    $method_notifyAbleEventListeners_43 = ableBean.getMethod("notifyAbleEventListeners", ableEvent);
	    $method_process_44 = ableBean.getMethod("process", new Class[0]);
	    $method_processAbleEvent_45 = ableEventQueueProcessor.getMethod("processAbleEvent", ableEvent);
	    $method_processBufferConnections_46 = ableBean.getMethod("processBufferConnections", new Class[0]);
	    $method_processNoEventProcessingEnabledSituation_47 = ableEventQueueProcessor.getMethod("processNoEventProcessingEnabledSituation", new Class[0]);
	    $method_processTimerEvent_48 = ableEventQueueProcessor.getMethod("processTimerEvent", new Class[0]);
	    $method_propertyChange_49 = ableBean.getMethod("propertyChange", propertyChangeEvent);
	    $method_quitAll_50 = ableBean.getMethod("quitAll", new Class[0]);
	    $method_quitEnabledEventProcessing_51 = ableBean.getMethod("quitEnabledEventProcessing", new Class[0]);
	    $method_removeAbleEventListener_52 = ableBean.getMethod("removeAbleEventListener", ableEventListener);
	    $method_removeAllBufferConnections_53 = ableBean.getMethod("removeAllBufferConnections", new Class[0]);
	    $method_removeDestBufferConnection_54 = ableBean.getMethod("removeDestBufferConnection", ableBufferConnection);
	    $method_removeEffector_55 = ableEffectorManager.getMethod("removeEffector", string);
	    $method_removePropertyChangeListener_56 = ableBean.getMethod("removePropertyChangeListener", propertyChangeListener);
	    $method_removePropertyConnection_57 = ableBean.getMethod("removePropertyConnection", ablePropertyConnection);
	    $method_removeSensor_58 = ableSensorManager.getMethod("removeSensor", string);
	    $method_removeSourceBufferConnection_59 = ableBean.getMethod("removeSourceBufferConnection", ableBufferConnection);
	    $method_reset_60 = ableBean.getMethod("reset", new Class[0]);
	    $method_restartEnabledEventProcessing_61 = ableBean.getMethod("restartEnabledEventProcessing", new Class[0]);
	    $method_restoreFromFile_62 = ableBean.getMethod("restoreFromFile", new Class[0]);
	    $method_restoreFromFile_63 = ableBean.getMethod("restoreFromFile", string);
	    $method_resumeAll_64 = ableBean.getMethod("resumeAll", new Class[0]);
	    $method_resumeEnabledEventProcessing_65 = ableBean.getMethod("resumeEnabledEventProcessing", new Class[0]);
	    $method_saveToFile_66 = ableBean.getMethod("saveToFile", new Class[0]);
	    $method_saveToFile_67 = ableBean.getMethod("saveToFile", string);
	    // Primitive parameters are matched through Integer.TYPE, Boolean.TYPE and Long.TYPE. These
	    // correspond to the writeInt, writeBoolean and writeLong calls the fallback path uses for
	    // the same arguments.
	    $method_setAbleEventProcessingEnabled_68 = ableBean.getMethod("setAbleEventProcessingEnabled", new Class[] { Integer.TYPE });
	    $method_setChanged_69 = ableBean.getMethod("setChanged", new Class[] { Boolean.TYPE });
	    $method_setComment_70 = ableBean.getMethod("setComment", string);
	    $method_setDataFlowEnabled_71 = ableBean.getMethod("setDataFlowEnabled", new Class[] { Boolean.TYPE });
	    $method_setEffectors_72 = ableEffectorManager.getMethod("setEffectors", hashtable);
	    $method_setFileName_73 = ableBean.getMethod("setFileName", string);
	    // The two setInputBuffer overloads are told apart by their parameter lists, (int, Object)
	    // here and (Object) on the next line. They match operations entries 74 and 75 in that
	    // order; setOutputBuffer follows the same scheme at 78 and 79.
	    $method_setInputBuffer_74 = ableBean.getMethod("setInputBuffer", new Class[] { Integer.TYPE, object });
	    $method_setInputBuffer_75 = ableBean.getMethod("setInputBuffer", object);
	    $method_setLogger_76 = ableBean.getMethod("setLogger", logger);
	    $method_setName_77 = ableBean.getMethod("setName", string);
	    $method_setOutputBuffer_78 = ableBean.getMethod("setOutputBuffer", new Class[] { Integer.TYPE, object });
	    $method_setOutputBuffer_79 = ableBean.getMethod("setOutputBuffer", object);
	    $method_setParent_80 = ableBean.getMethod("setParent", ableBeanContainer);
	    $method_setSensors_81 = ableSensorManager.getMethod("setSensors", hashtable);
	    $method_setSleepTime_82 = ableBean.getMethod("setSleepTime", new Class[] { Long.TYPE });
	    $method_setState_83 = ableEventQueueProcessor.getMethod("setState", new Class[] { Integer.TYPE });
	    $method_setTimerEventProcessingEnabled_84 = ableBean.getMethod("setTimerEventProcessingEnabled", new Class[] { Boolean.TYPE });
	    $method_startEnabledEventProcessing_85 = ableBean.getMethod("startEnabledEventProcessing", new Class[0]);
	    $method_suspendAll_86 = ableBean.getMethod("suspendAll", new Class[0]);
	    $method_suspendEnabledEventProcessing_87 = ableBean.getMethod("suspendEnabledEventProcessing", new Class[0]);
	} catch (NoSuchMethodException x) {
	    // Reached when RemoteRef lacks the four-argument invoke or when any method lookup fails.
	    // Every call then goes through newCall with an operations index and interfaceHash.
	    useNewInvoke = false;
	}
    }
    
    /*
     * Create a stub for proxy support
     */
    public FsRuleSet_Stub() {
	// nothing to do here other than call up the hierarchy
    }
    
    /*
     * RMI specific constructor
     */
    public FsRuleSet_Stub(RemoteRef ref) {
	// Stores the reference in RemoteObject's protected ref field, which every forwarding method
	// dereferences. With a null ref, each later call ends in a NullPointerException that the
	// RuntimeException clause passes straight to the caller.
	super(ref);
    }
    
    /**
     * Sends the listener to the remote bean and expects no result. Both paths carry the same
     * single argument: on the reflective path it is the one element of args, on the fallback path
     * it is written once with writeObject.
     */
    public void addAbleEventListener(AbleEventListener l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		// The value ref.invoke returns is discarded because the remote method is void. The long
		// identifies this method to the remote side and must agree with the value expected there
		// for the same signature.
		ref.invoke(this, $method_addAbleEventListener_0, args, -3309135375342833441L);
	    } else {
		// Index 0 must stay the position of addAbleEventListener in operations. interfaceHash
		// accompanies it so the call is tied to this interface.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // If the listener cannot be serialized, writeObject throws an IOException here, before
		    // ref.invoke is ever reached.
		    out.writeObject(l);
		} catch (IOException e) {
		    // MarshalException is a RemoteException, so the outer RemoteException clause hands it
		    // to the caller unchanged rather than wrapping it.
		    throw new MarshalException("error marshalling arguments", e);
		}
		// With no result to read, done can follow invoke at once to release the call.
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    // This clause comes before the general Exception clause, so unchecked failures reach the
	    // caller as themselves and are not wrapped.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any checked exception not declared by the method, such as one surfacing from ref.invoke,
	    // is wrapped here. The method's throws clause can then stay limited to RemoteException.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Passes a buffer connection to the remote bean through operation 1. It has the same
     * single-argument, no-result shape as addAbleEventListener; on the fallback path the
     * connection is serialized with writeObject.
     */
    public void addDestBufferConnection(AbleBufferConnection l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_addDestBufferConnection_1, args, -4473484378239434517L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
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
     * Registers an effector remotely through operation 2. The catch variables are named ex because
     * the parameter already uses the name e; reusing e in a catch clause would not compile.
     */
    public void addEffector(AbleEffector e) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { e };
		ref.invoke(this, $method_addEffector_2, args, -681566704264293L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(e);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    /**
     * Forwards a PropertyChangeListener through operation 3. On the fallback path, writeObject
     * must be able to serialize the listener, or the call ends in MarshalException before
     * ref.invoke is reached.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_addPropertyChangeListener_3, args, -2847037476963366769L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    /**
     * Forwards a property connection through operation 4. It mirrors removePropertyConnection at
     * index 57, which sends the same argument type to the opposite method.
     */
    public void addPropertyConnection(AblePropertyConnection l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_addPropertyConnection_4, args, 3897676223374254535L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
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
     * Adds a sensor through operation 5. The AbleSensor is written as one object and no reply
     * value is read; removeSensor at index 58 takes a name instead of the object.
     */
    public void addSensor(AbleSensor s) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { s };
		ref.invoke(this, $method_addSensor_5, args, 8106492931482823847L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(s);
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
     * Registers a source buffer connection through operation 6. It differs from
     * addDestBufferConnection at index 1 only in its operations index and its per-method long.
     */
    public void addSourceBufferConnection(AbleBufferConnection l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_addSourceBufferConnection_6, args, 1747743906426368211L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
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

    /*
     * Loads a class by name; a missing class becomes a NoClassDefFoundError
     */
    static Class<?> class$(String className) {
	try {
	    // Class.forName resolves the name through the loader that defined this stub class, and
	    // initializes the class it returns.
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /**
     * Forwards an arbitrary object through operation 7. Because the parameter is Object, the
     * argument's run-time class decides whether it can be marshaled; a null argument is written as
     * a null reference.
     */
    public void dataChanged(Object o) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { o };
		ref.invoke(this, $method_dataChanged_7, args, -3877101276147584439L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(o);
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
     * A no-argument void call through operation 8. The fallback path never opens the output stream
     * and needs only invoke and done.
     */
    public void flushAbleEventQueue() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// A null array, not an empty one, stands for "no arguments" on the reflective path. Every
		// no-argument method below does the same.
		Object[] args = null;
		ref.invoke(this, $method_flushAbleEventQueue_8, args, -747625941996353986L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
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
     * Fetches a Vector through operation 9. The reflective path casts whatever ref.invoke returns;
     * the fallback path reads one object from the call's input stream.
     */
    public Vector getAbleEventListeners() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Vector) ref.invoke(this, $method_getAbleEventListeners_9, args, -5096293801043140781L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		// invoke must run before getInputStream, because the reply becomes readable only once the
		// call has been executed.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // The cast accepts a Vector or null. Any other reply type raises ClassCastException,
		    // which is a RuntimeException and is rethrown unwrapped.
		    return (Vector)in.readObject();
		} catch (IOException e) {
		    // Read failures become UnmarshalException, a RemoteException. The caller thus sees one
		    // error type whether the stream broke or the reply's class is missing locally.
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // done runs in finally, so the call is released whether the read succeeds, throws, or
		    // the cast fails.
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
     * Returns an int through operation 10. The reflective path receives an Integer and unboxes it
     * with intValue. The fallback path reads the value with readInt; since no object is read, only
     * IOException needs mapping.
     */
    public int getAbleEventProcessingEnabled() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return ((Integer)ref.invoke(this, $method_getAbleEventProcessingEnabled_10, args, -8172888589742032037L)).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Same int-returning shape as the method above, under operation 11. A remote value of 3
     * arrives as Integer 3 on the reflective path, and as the four bytes consumed by readInt on
     * the fallback path.
     */
    public int getAbleEventQueueSize() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return ((Integer)ref.invoke(this, $method_getAbleEventQueueSize_11, args, -7871394217848812200L)).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Reads a String through operation 12. A null on the remote side comes back as null on either
     * path, because both the cast and readObject accept null.
     */
    public String getComment() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (String)ref.invoke(this, $method_getComment_12, args, 5198810320274731595L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String)in.readObject();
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
     * Returns a Vector through operation 13. The decoding is identical to
     * getSourceBufferConnections at index 30; only the index and the per-method long differ.
     */
    public Vector getDestBufferConnections() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Vector)ref.invoke(this, $method_getDestBufferConnections_13, args, 209971309320797533L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (Vector)in.readObject();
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
     * Fetches a Hashtable through operation 14. It pairs with setEffectors at index 72, which
     * sends a Hashtable the other way.
     */
    public Hashtable getEffectors() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Hashtable)ref.invoke(this, $method_getEffectors_14, args, -7739660782652515571L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (Hashtable)in.readObject();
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
     * Reads a String through operation 15. It pairs with setFileName at index 73, which sends the
     * value in the other direction.
     */
    public String getFileName() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (String)ref.invoke(this, $method_getFileName_15, args, 2060938455315091100L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String)in.readObject();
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
     * Returns a result through operation 16 as an untyped Object. No cast is applied, so any
     * object the reply stream can rebuild passes through unchanged.
     */
    public Object getInputBuffer() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return ref.invoke(this, $method_getInputBuffer_16, args, -2871844075444052819L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readObject();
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
     * The index-taking overload, under operation 17. The int is boxed with Integer.valueOf for the
     * reflective path and written with writeInt on the fallback path; the reply object is read
     * after invoke. Requesting i = 2 sends the value 2 either way, and this stub performs no range
     * check of its own.
     */
    public Object getInputBuffer(int i) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Integer.valueOf(i) };
		return ref.invoke(this, $method_getInputBuffer_17, args, 832264349285551087L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // Arguments are written in signature order before invoke; the reply stream is opened
		    // only afterwards.
		    out.writeInt(i);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readObject();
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
     * Reads a String array through operation 18. Its operations entry records the return type in
     * the trailing form "getInputBufferAsStringArray()[]", which must match exactly.
     */
    public String[] getInputBufferAsStringArray() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (String[])ref.invoke(this, $method_getInputBufferAsStringArray_18, args, -9020606374634018639L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String[])in.readObject();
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
     * Reads an Enumeration through operation 19. The reply's run-time class must be serializable
     * and loadable here, or the fallback path reports UnmarshalException.
     */
    public Enumeration getInputBufferContents() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Enumeration)ref.invoke(this, $method_getInputBufferContents_19, args, -6794933318290470425L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (Enumeration)in.readObject();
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
     * Returns a Logger through operation 20. On the reflective path, the Method used was looked up
     * on AbleEventQueueProcessor, not on AbleBean.
     */
    public Logger getLogger() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Logger)ref.invoke(this, $method_getLogger_20, args, 4585608716452997807L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (Logger)in.readObject();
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
     * Reads a String through operation 21. It pairs with setName at index 77.
     */
    public String getName() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (String)ref.invoke(this, $method_getName_21, args, 6317137956467216454L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String)in.readObject();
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
     * Returns an untyped object through operation 22. This is the output-side counterpart of
     * getInputBuffer at index 16, with the same uncast reading of the reply.
     */
    public Object getOutputBuffer() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return ref.invoke(this, $method_getOutputBuffer_22, args, 4881993886427453092L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readObject();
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
     * Index-taking overload under operation 23. The int is sent as Integer.valueOf(i) or with
     * writeInt, exactly as in getInputBuffer(int), and the reply is returned uncast.
     */
    public Object getOutputBuffer(int i) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Integer.valueOf(i) };
		return ref.invoke(this, $method_getOutputBuffer_23, args, -6823750895178568963L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(i);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readObject();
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
     * Reads a String array through operation 24, decoded like getInputBufferAsStringArray at index
     * 18.
     */
    public String[] getOutputBufferAsStringArray() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (String[])ref.invoke(this, $method_getOutputBufferAsStringArray_24, args, 7893343614420521722L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String[])in.readObject();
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
     * Reads an Enumeration through operation 25, decoded like getInputBufferContents at index 19.
     */
    public Enumeration getOutputBufferContents() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Enumeration)ref.invoke(this, $method_getOutputBufferContents_25, args, 7967710558000105678L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (Enumeration)in.readObject();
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
     * Returns an AbleBeanContainer through operation 26. It pairs with setParent at index 80.
     */
    public AbleBeanContainer getParent() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (AbleBeanContainer)ref.invoke(this, $method_getParent_26, args, -5440077107021849506L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (AbleBeanContainer)in.readObject();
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
     * Returns an AblePropertyConnectionManager through operation 27, cast from the reply on either
     * path.
     */
    public AblePropertyConnectionManager getPropertyConnectionManager() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (AblePropertyConnectionManager)ref.invoke(this, $method_getPropertyConnectionManager_27, args, -3676162077627644999L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (AblePropertyConnectionManager)in.readObject();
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
     * Fetches a Hashtable through operation 28. It pairs with setSensors at index 81.
     */
    public Hashtable getSensors() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Hashtable)ref.invoke(this, $method_getSensors_28, args, 1647782916526190943L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (Hashtable)in.readObject();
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
     * Returns a long through operation 29. The reflective path unboxes a Long with longValue, and
     * the fallback path reads eight bytes with readLong. A remote value of 1000 therefore arrives
     * as Long 1000 or as the long read from the stream.
     */
    public long getSleepTime() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return ((Long)ref.invoke(this, $method_getSleepTime_29, args, -3998714153264194041L)).longValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Returns a Vector through operation 30, decoded exactly like getDestBufferConnections at
     * index 13.
     */
    public Vector getSourceBufferConnections() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Vector)ref.invoke(this, $method_getSourceBufferConnections_30, args, -2279726058201689745L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (Vector)in.readObject();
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
     * Returns an int through operation 31, unboxed or read with readInt. Its Method comes from
     * AbleBean, while setState at index 83 uses the AbleEventQueueProcessor declaration.
     */
    public int getState() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return ((Integer)ref.invoke(this, $method_getState_31, args, 905183520575560769L)).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Delivers an event through operation 32. On the reflective path the Method is the one
     * declared by AbleEventListener.
     */
    public void handleAbleEvent(AbleEvent able) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { able };
		ref.invoke(this, $method_handleAbleEvent_32, args, 7087580489249477045L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(able);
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
     * Returns a boolean through operation 33. The reflective path casts the result to Boolean, and
     * Java unboxes it on return; the fallback path reads one boolean with readBoolean.
     */
    public boolean hasInputBuffer() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Boolean)ref.invoke(this, $method_hasInputBuffer_33, args, 2417095782266366819L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Returns a boolean through operation 34, with the same decoding as hasInputBuffer.
     */
    public boolean hasOutputBuffer() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Boolean)ref.invoke(this, $method_hasOutputBuffer_34, args, -3683233326009295797L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * No-argument void call through operation 35. It shares its name with init(Object) and is told
     * apart by index 35 versus 36, and by its own Method and long.
     */
    public void init() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_init_35, args, 8836626291184730322L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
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
     * One-argument overload of init, under operation 36. The data object is written with
     * writeObject, and a null is sent as a null reference.
     */
    public void init(Object data) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { data };
		ref.invoke(this, $method_init_36, args, -5959005821997279769L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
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
     * Calls through operation 37 with two arguments, written in order: first the name, then the
     * inputs array as one object. The remote result is returned uncast.
     */
    public Object invokeEffector(String name, Object[] inputs) throws IllegalAccessException, NoSuchMethodException, SecurityException, InvocationTargetException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { name, inputs };
		return ref.invoke(this, $method_invokeEffector_37, args, 3304412905257451410L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(name);
		    // inputs goes out as a single Object[], matching the second element of the two-element
		    // args array on the reflective path.
		    out.writeObject(inputs);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readObject();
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
	} catch (IllegalAccessException e) {
	    throw e;
	} catch (NoSuchMethodException e) {
	    throw e;
	} catch (InvocationTargetException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same two-argument, object-returning shape as invokeEffector, under operation 38. Its
     * declared exceptions are rethrown unwrapped in the same way.
     */
    public Object invokeSensor(String value, Object[] inputs) throws IllegalAccessException, NoSuchMethodException, SecurityException, InvocationTargetException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { value, inputs };
		return ref.invoke(this, $method_invokeSensor_38, args, -5387553846588277919L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(value);
		    out.writeObject(inputs);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readObject();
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
	} catch (IllegalAccessException e) {
	    throw e;
	} catch (NoSuchMethodException e) {
	    throw e;
	} catch (InvocationTargetException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Returns a boolean through operation 39. The Boolean cast or readBoolean produces the value,
     * and setChanged at index 69 sends it the other way.
     */
    public boolean isChanged() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Boolean)ref.invoke(this, $method_isChanged_39, args, 932627984322098580L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Returns a boolean through operation 40, decoded the same way as the other boolean getters.
     */
    public boolean isConnectable() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Boolean)ref.invoke(this, $method_isConnectable_40, args, -3859746909604356783L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Returns a boolean through operation 41. It pairs with setDataFlowEnabled at index 71.
     */
    public boolean isDataFlowEnabled() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Boolean)ref.invoke(this, $method_isDataFlowEnabled_41, args, 8750469024391493107L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Returns a boolean through operation 42. It pairs with setTimerEventProcessingEnabled at
     * index 84.
     */
    public boolean isTimerEventProcessingEnabled() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (Boolean)ref.invoke(this, $method_isTimerEventProcessingEnabled_42, args, 5862722680596311072L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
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
     * Sends an event through operation 43, as a single writeObject or as the one element of args.
     * No result is read.
     */
    public void notifyAbleEventListeners(AbleEvent able) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { able };
		ref.invoke(this, $method_notifyAbleEventListeners_43, args, 5221663015649644018L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(able);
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
     * No-argument void call through operation 44. Only invoke and done run on the fallback path.
     */
    public void process() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_process_44, args, 7979024585889256685L);
	    } else {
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
     * Sends an event through operation 45. Its Method is looked up on AbleEventQueueProcessor,
     * unlike notifyAbleEventListeners, which comes from AbleBean.
     */
    public void processAbleEvent(AbleEvent event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { event };
		ref.invoke(this, $method_processAbleEvent_45, args, 8601779735729293421L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(event);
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
     * No-argument void call through operation 46.
     */
    public void processBufferConnections() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_processBufferConnections_46, args, -1433758311735350751L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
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
     * No-argument void call through operation 47. Its Method comes from AbleEventQueueProcessor.
     */
    public void processNoEventProcessingEnabledSituation() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_processNoEventProcessingEnabledSituation_47, args, -2231290449645128743L);
	    } else {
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
     * No-argument void call through operation 48. Its Method also comes from
     * AbleEventQueueProcessor.
     */
    public void processTimerEvent() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_processTimerEvent_48, args, -6529164313889141381L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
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
     * Forwards a PropertyChangeEvent through operation 49. The event must be serializable for
     * writeObject, or the call ends in MarshalException.
     */
    public void propertyChange(PropertyChangeEvent event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { event };
		ref.invoke(this, $method_propertyChange_49, args, -2587271990934193957L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(event);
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
     * No-argument void call through operation 50.
     */
    public void quitAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_quitAll_50, args, -9153299338994138643L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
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
     * No-argument void call through operation 51.
     */
    public void quitEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_quitEnabledEventProcessing_51, args, 3287327007931694476L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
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
     * Sends a listener through operation 52. It is the removal counterpart of index 0 and carries
     * the same argument type.
     */
    public void removeAbleEventListener(AbleEventListener l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_removeAbleEventListener_52, args, -6827713414703735385L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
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
     * No-argument void call through operation 53.
     */
    public void removeAllBufferConnections() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_removeAllBufferConnections_53, args, 835617523427224899L);
	    } else {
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
     * Sends a buffer connection through operation 54. It is the counterpart of
     * addDestBufferConnection at index 1.
     */
    public void removeDestBufferConnection(AbleBufferConnection l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_removeDestBufferConnection_54, args, 4758092505748335343L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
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
     * Sends only the effector's name, as a String, through operation 55, not the AbleEffector
     * object that addEffector sends.
     */
    public void removeEffector(String name) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { name };
		ref.invoke(this, $method_removeEffector_55, args, -9207402955887625532L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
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
     * Sends a PropertyChangeListener through operation 56. It is the counterpart of index 3.
     */
    public void removePropertyChangeListener(PropertyChangeListener l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_removePropertyChangeListener_56, args, 5730069480294669141L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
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
     * Sends a property connection through operation 57. It is the counterpart of index 4.
     */
    public void removePropertyConnection(AblePropertyConnection l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_removePropertyConnection_57, args, 5706005416663057275L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 57, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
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
     * Sends a sensor name as a String through operation 58. A null name is written as a null
     * reference.
     */
    public void removeSensor(String name) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { name };
		ref.invoke(this, $method_removeSensor_58, args, 4804113530082365139L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 58, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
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
     * Sends a buffer connection through operation 59. It is the counterpart of
     * addSourceBufferConnection at index 6.
     */
    public void removeSourceBufferConnection(AbleBufferConnection l) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { l };
		ref.invoke(this, $method_removeSourceBufferConnection_59, args, -6960588069718925148L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 59, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(l);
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
     * No-argument void call through operation 60.
     */
    public void reset() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_reset_60, args, 7419395615006395270L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 60, interfaceHash);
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
     * No-argument void call through operation 61.
     */
    public void restartEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_restartEnabledEventProcessing_61, args, -5994905071006716303L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 61, interfaceHash);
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
     * Returns an AbleBean through operation 62. There is no separate RemoteException clause
     * because RemoteException extends IOException, so the IOException clause passes remote
     * failures through unchanged. That includes the UnmarshalException thrown when the reply
     * cannot be read.
     */
    public AbleBean restoreFromFile() throws IOException, ClassNotFoundException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		return (AbleBean)ref.invoke(this, $method_restoreFromFile_62, args, 1680280847646112402L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 62, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (AbleBean)in.readObject();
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
	    // A ClassNotFoundException reaching this clause is rethrown as declared. The fallback
	    // path's own read failures have already been turned into UnmarshalException and leave
	    // through the IOException clause.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Overload taking a file name, under operation 63. The name is written with writeObject before
     * invoke, and the reply is cast to AbleBean.
     */
    public AbleBean restoreFromFile(String fileName) throws IOException, ClassNotFoundException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { fileName };
		return (AbleBean)ref.invoke(this, $method_restoreFromFile_63, args, -2682969367196041575L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 63, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(fileName);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (AbleBean)in.readObject();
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
     * No-argument void call through operation 64.
     */
    public void resumeAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_resumeAll_64, args, 6544465639644633234L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 64, interfaceHash);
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
     * No-argument void call through operation 65.
     */
    public void resumeEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_resumeEnabledEventProcessing_65, args, 759065683268146259L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 65, interfaceHash);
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
     * No-argument void call through operation 66 that declares IOException. The IOException clause
     * also carries RemoteException, which is its subclass.
     */
    public void saveToFile() throws IOException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_saveToFile_66, args, -6351130122694249088L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 66, interfaceHash);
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
     * Overload taking a file name, under operation 67. The name is marshaled first, and a failure
     * there becomes MarshalException, which leaves through the IOException clause.
     */
    public void saveToFile(String fileName) throws IOException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { fileName };
		ref.invoke(this, $method_saveToFile_67, args, -5961597840165960159L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 67, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(fileName);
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
     * Sends an int through operation 68. IllegalArgumentException appears in the throws clause,
     * but it is unchecked, so it travels through the RuntimeException clause.
     */
    public void setAbleEventProcessingEnabled(int value) throws IllegalArgumentException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Integer.valueOf(value) };
		ref.invoke(this, $method_setAbleEventProcessingEnabled_68, args, 1123269887150609898L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 68, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(value);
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
     * Sends a boolean through operation 69. It is boxed with Boolean.valueOf for the reflective
     * path and written with writeBoolean on the fallback path.
     */
    public void setChanged(boolean value) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Boolean.valueOf(value) };
		ref.invoke(this, $method_setChanged_69, args, 4274197646426050382L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 69, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(value);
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
     * Sends a String through operation 70. It pairs with getComment at index 12.
     */
    public void setComment(String value) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { value };
		ref.invoke(this, $method_setComment_70, args, -3079548749991753500L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 70, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(value);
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
     * Sends a boolean through operation 71, encoded like setChanged.
     */
    public void setDataFlowEnabled(boolean value) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Boolean.valueOf(value) };
		ref.invoke(this, $method_setDataFlowEnabled_71, args, 1574566237082999615L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 71, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(value);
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
     * Sends a Hashtable through operation 72. The whole table is marshaled as one object, so every
     * key and value in it must be serializable.
     */
    public void setEffectors(Hashtable effectors) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { effectors };
		ref.invoke(this, $method_setEffectors_72, args, -4693663937669133441L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 72, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(effectors);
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
     * Sends a String through operation 73. It pairs with getFileName at index 15.
     */
    public void setFileName(String fileName) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { fileName };
		ref.invoke(this, $method_setFileName_73, args, -7411268122787187703L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 73, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(fileName);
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
     * Two-argument overload under operation 74. The index is written first with writeInt and the
     * data second with writeObject, matching the order of the args array. For i = 1 and a String,
     * the stream holds the int 1 followed by that String.
     */
    public void setInputBuffer(int i, Object data) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Integer.valueOf(i), data };
		ref.invoke(this, $method_setInputBuffer_74, args, -8349513489034533701L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 74, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(i);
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
     * One-argument overload under operation 75. Only the data object is sent.
     */
    public void setInputBuffer(Object data) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { data };
		ref.invoke(this, $method_setInputBuffer_75, args, 6900874583645305087L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 75, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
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
     * Sends a Logger through operation 76. On the fallback path, writeObject must be able to
     * serialize it.
     */
    public void setLogger(Logger logger) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { logger };
		ref.invoke(this, $method_setLogger_76, args, -1706528398436127313L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 76, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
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
     * Sends a String through operation 77. It pairs with getName at index 21.
     */
    public void setName(String name) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { name };
		ref.invoke(this, $method_setName_77, args, 1344297395548290975L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 77, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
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
     * Two-argument overload under operation 78, encoded exactly like setInputBuffer(int, Object):
     * the int first, then the object.
     */
    public void setOutputBuffer(int i, Object data) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Integer.valueOf(i), data };
		ref.invoke(this, $method_setOutputBuffer_78, args, -224117967566008678L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 78, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(i);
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
     * One-argument overload under operation 79. Only the data object is sent.
     */
    public void setOutputBuffer(Object data) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { data };
		ref.invoke(this, $method_setOutputBuffer_79, args, 5962081277422469024L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 79, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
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
     * Sends an AbleBeanContainer through operation 80. It pairs with getParent at index 26.
     */
    public void setParent(AbleBeanContainer container) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { container };
		ref.invoke(this, $method_setParent_80, args, -4918696357852281292L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 80, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(container);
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
     * Sends a Hashtable through operation 81. It pairs with getSensors at index 28.
     */
    public void setSensors(Hashtable sensors) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { sensors };
		ref.invoke(this, $method_setSensors_81, args, -246107414516753140L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 81, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(sensors);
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
     * Sends a long through operation 82, boxed with Long.valueOf or written with writeLong. A
     * value of 500 is sent as the eight-byte long 500.
     */
    public void setSleepTime(long sleepTime) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Long.valueOf(sleepTime) };
		ref.invoke(this, $method_setSleepTime_82, args, -3648006939784002347L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 82, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeLong(sleepTime);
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
     * Sends an int through operation 83. Its Method is looked up on AbleEventQueueProcessor, while
     * getState at index 31 comes from AbleBean.
     */
    public void setState(int state) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Integer.valueOf(state) };
		ref.invoke(this, $method_setState_83, args, -2106430383632207935L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 83, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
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
     * Sends a boolean through operation 84. It pairs with isTimerEventProcessingEnabled at index
     * 42.
     */
    public void setTimerEventProcessingEnabled(boolean value) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = { Boolean.valueOf(value) };
		ref.invoke(this, $method_setTimerEventProcessingEnabled_84, args, 6147477075364403815L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 84, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(value);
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
     * No-argument void call through operation 85.
     */
    public void startEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_startEnabledEventProcessing_85, args, 4653451373256765183L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 85, interfaceHash);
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
     * No-argument void call through operation 86.
     */
    public void suspendAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_suspendAll_86, args, -6233952459992911930L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 86, interfaceHash);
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
     * No-argument void call through operation 87, the last entry in operations. A method added
     * after it would take index 88 and need its own entry and Method field.
     */
    public void suspendEnabledEventProcessing() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object[] args = null;
		ref.invoke(this, $method_suspendEnabledEventProcessing_87, args, 8876576248913069336L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 87, interfaceHash);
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
