/*
 * Client-side proxy for a remote autotune agent: each interface method is forwarded over Java RMI
 * through the RemoteRef held by the RemoteStub superclass, and any result is returned to the
 * caller. The static initializer decides once per class load between two call paths and records
 * the choice in useNewInvoke. One path is the reflective RemoteRef.invoke with a cached Method and
 * a per-method hash. The other is the newCall, invoke, done sequence, which marshals arguments by
 * hand and names the method by its position in operations plus the interface hash. Both paths
 * share one exception policy: RemoteException and unchecked exceptions pass through, and other
 * checked failures become UnexpectedException.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventConnection;
import com.ibm.able.AbleEventListener;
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
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public final class AutotuneAgent_Stub extends RemoteStub implements AutotuneAgentIf, AbleRemoteAgent {
   /**
    * Fixes the serialized form's version for this stub class. RemoteStub is serializable through
    * RemoteObject, which writes out its RemoteRef, so an instance of this stub can itself be sent
    * to another JVM as an argument or a result.
    */
   private static final long serialVersionUID = 2L;
   
   /**
    * Set once in the static initializer. It is true only when RemoteRef has the four-argument
    * invoke(Remote, Method, Object[], long) and every Method field below was resolved; otherwise
    * it is false and each call uses the operations array instead. Because it is static, one
    * setting governs every instance of this stub in the JVM.
    */
   private static boolean useNewInvoke;
   /**
    * Method fields are numbered to match positions in operations. The static initializer fills
    * them, and they are read only on the useNewInvoke path, where RemoteRef.invoke uses them to
    * identify the remote method. Each is looked up on the interface that declares it, which is not
    * always AutotuneAgentIf; this one comes from AbleEventListenerRemoteManager. When useNewInvoke
    * ends up false, some fields may be null or only partly set, and they are then never read.
    */
   private static Method $method_addAbleEventListener_0;
   private static Method $method_addBean_1;
   private static Method $method_addEventConnection_2;
   private static Method $method_addUserDefinedFunction_3;
   private static Method $method_containsBean_4;
   private static Method $method_containsBean_5;
   private static Method $method_containsUserDefinedFunction_6;
   private static Method $method_flushAbleEventQueue_7;
   private static Method $method_getAbleEventProcessingEnabled_8;
   private static Method $method_getAbleEventQueueSize_9;
   private static Method $method_getAdaptors_10;
   private static Method $method_getAgentAddr_11;
   private static Method $method_getAgentHost_12;
   private static Method $method_getAgentName_13;
   private static Method $method_getBean_14;
   private static Method $method_getBeans_15;
   private static Method $method_getControllerRate_16;
   private static Method $method_getControllers_17;
   private static Method $method_getDataRepositoryPath_18;
   private static Method $method_getDataSource_19;
   private static Method $method_getDefaultAdaptorRate_20;
   private static Method $method_getLogData_21;
   private static Method $method_getLogDataFileName_22;
   private static Method $method_getLoggingMetrics_23;
   private static Method $method_getMasterController_24;
   private static Method $method_getMetric_25;
   private static Method $method_getMetrics_26;
   private static Method $method_getName_27;
   private static Method $method_getProperties_28;
   private static Method $method_getProperty_29;
   private static Method $method_getSleepTime_30;
   private static Method $method_getState_31;
   private static Method $method_getUserDefinedFunction_32;
   private static Method $method_getUserDefinedFunctions_33;
   private static Method $method_handleAbleEvent_34;
   private static Method $method_init_35;
   private static Method $method_init_36;
   private static Method $method_invokeUserDefinedFunction_37;
   private static Method $method_isActiveDataSource_38;
   private static Method $method_isLogData_39;
   private static Method $method_isSynchronousAdaptorMode_40;
   private static Method $method_isTimerEventProcessingEnabled_41;
   private static Method $method_notifyAbleEventListeners_42;
   private static Method $method_process_43;
   private static Method $method_process_44;
   private static Method $method_quitAll_45;
   private static Method $method_quitEnabledEventProcessing_46;
   private static Method $method_removeAbleEventListener_47;
   private static Method $method_removeAllBeans_48;
   private static Method $method_removeBean_49;
   private static Method $method_removeBean_50;
   private static Method $method_removeEventConnection_51;
   private static Method $method_removeProperty_52;
   private static Method $method_removeUserDefinedFunction_53;
   private static Method $method_reset_54;
   private static Method $method_restartEnabledEventProcessing_55;
   private static Method $method_resumeAll_56;
   private static Method $method_resumeEnabledEventProcessing_57;
   private static Method $method_setAbleEventProcessingEnabled_58;
   private static Method $method_setActiveDataSource_59;
   private static Method $method_setControllerRate_60;
   private static Method $method_setDataRepositoryPath_61;
   private static Method $method_setDefaultAdaptorRate_62;
   private static Method $method_setLogData_63;
   private static Method $method_setLogDataFileName_64;
   private static Method $method_setLoggingMetrics_65;
   private static Method $method_setMasterController_66;
   private static Method $method_setMasterController_67;
   private static Method $method_setProperties_68;
   private static Method $method_setProperty_69;
   private static Method $method_setRemoteAgent_70;
   private static Method $method_setSleepTime_71;
   private static Method $method_setSynchronousAdaptorMode_72;
   private static Method $method_setTimerEventProcessingEnabled_73;
   private static Method $method_setUserDefinedFunctions_74;
   private static Method $method_startEnabledEventProcessing_75;
   private static Method $method_suspendAll_76;
   private static Method $method_suspendEnabledEventProcessing_77;
   private static Method $method_writeLogData_78;
   /**
    * Interface hash for the fallback path. Every newCall below passes this same number as a
    * literal rather than reading the field, so a change to the interface hash has to be made in
    * each of those calls too. The skeleton side of that protocol compares it with its own, so a
    * stub and a server built from differing interfaces fail the call instead of reaching a
    * different method.
    */
   private static final long interfaceHash = 7514731389169963499L;
   
   /**
    * Operation table for the fallback path. The position of each entry is the opnum passed to
    * newCall, and the entries are sorted by method name with overloads kept adjacent, so index 4
    * is containsBean(AbleBean) and index 5 is containsBean(String). Inserting or reordering an
    * entry shifts every later index, so every newCall literal and whatever dispatches on these
    * indexes on the receiving side must move with it.
    */
   private static final java.rmi.server.Operation[] operations = {new Operation("void addAbleEventListener(com.ibm.able.AbleEventListener)"),
         new Operation("void addBean(com.ibm.able.AbleBean)"),
         new Operation("void addEventConnection(com.ibm.able.AbleEventConnection)"),
         new Operation("void addUserDefinedFunction(com.ibm.able.AbleUserDefinedFunction)"),
         new Operation("boolean containsBean(com.ibm.able.AbleBean)"),
         new Operation("boolean containsBean(java.lang.String)"),
         new Operation("boolean containsUserDefinedFunction(java.lang.String, int)"),
         new Operation("void flushAbleEventQueue()"), new Operation("int getAbleEventProcessingEnabled()"),
         new Operation("int getAbleEventQueueSize()"), new Operation("java.util.Vector getAdaptors()"),
         new Operation("java.lang.String getAgentAddr()"), new Operation("java.lang.String getAgentHost()"),
         new Operation("java.lang.String getAgentName()"),
         new Operation("com.ibm.able.AbleBean getBean(java.lang.String)"),
         new Operation("java.util.Vector getBeans()"), new Operation("int getControllerRate()"),
         new Operation("java.util.Vector getControllers()"),
         new Operation("java.lang.String getDataRepositoryPath()"),
         new Operation("com.ibm.able.AbleDataSource getDataSource()"), new Operation("int getDefaultAdaptorRate()"),
         new Operation("boolean getLogData()"), new Operation("java.lang.String getLogDataFileName()"),
         new Operation("com.ibm.able.autotune.AutotuneMetricCollection getLoggingMetrics()"),
         new Operation("com.ibm.able.autotune.AutotuneController getMasterController()"),
         new Operation("com.ibm.able.autotune.AutotuneMetric getMetric(java.lang.String)"),
         new Operation("com.ibm.able.autotune.AutotuneMetricCollection getMetrics()"),
         new Operation("java.lang.String getName()"), new Operation("java.util.Map getProperties()"),
         new Operation("java.lang.String getProperty(java.lang.String)"), new Operation("long getSleepTime()"),
         new Operation("int getState()"),
         new Operation("com.ibm.able.AbleUserDefinedFunction getUserDefinedFunction(java.lang.String, int)"),
         new Operation("java.util.Hashtable getUserDefinedFunctions()"),
         new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"), new Operation("void init()"),
         new Operation("void init(java.lang.Object)"),
         new Operation("java.lang.Object invokeUserDefinedFunction(java.lang.String, java.lang.Object[])"),
         new Operation("boolean isActiveDataSource()"), new Operation("boolean isLogData()"),
         new Operation("boolean isSynchronousAdaptorMode()"),
         new Operation("boolean isTimerEventProcessingEnabled()"),
         new Operation("void notifyAbleEventListeners(com.ibm.able.AbleEvent)"), new Operation("void process()"),
         new Operation("java.lang.Object process(java.lang.Object)"), new Operation("void quitAll()"),
         new Operation("void quitEnabledEventProcessing()"),
         new Operation("void removeAbleEventListener(com.ibm.able.AbleEventListener)"),
         new Operation("void removeAllBeans()"), new Operation("void removeBean(com.ibm.able.AbleBean)"),
         new Operation("void removeBean(java.lang.String)"),
         new Operation("void removeEventConnection(com.ibm.able.AbleEventConnection)"),
         new Operation("java.lang.String removeProperty(java.lang.String)"),
         new Operation("void removeUserDefinedFunction(java.lang.String, int)"), new Operation("void reset()"),
         new Operation("void restartEnabledEventProcessing()"), new Operation("void resumeAll()"),
         new Operation("void resumeEnabledEventProcessing()"),
         new Operation("void setAbleEventProcessingEnabled(int)"),
         new Operation("void setActiveDataSource(boolean)"), new Operation("void setControllerRate(int)"),
         new Operation("void setDataRepositoryPath(java.lang.String)"),
         new Operation("void setDefaultAdaptorRate(int)"), new Operation("void setLogData(boolean)"),
         new Operation("void setLogDataFileName(java.lang.String)"),
         new Operation("void setLoggingMetrics(com.ibm.able.autotune.AutotuneMetricCollection)"),
         new Operation("void setMasterController(com.ibm.able.autotune.AutotuneController)"),
         new Operation("boolean setMasterController(java.lang.String)"),
         new Operation("void setProperties(java.util.Map)"),
         new Operation("void setProperty(java.lang.String, java.lang.String)"),
         new Operation("void setRemoteAgent(com.ibm.able.autotune.AutotuneAgentIf)"),
         new Operation("void setSleepTime(long)"), new Operation("void setSynchronousAdaptorMode(boolean)"),
         new Operation("void setTimerEventProcessingEnabled(boolean)"),
         new Operation("void setUserDefinedFunctions(java.util.Hashtable)"),
         new Operation("void startEnabledEventProcessing()"), new Operation("void suspendAll()"),
         new Operation("void suspendEnabledEventProcessing()"), new Operation("void writeLogData()")};


   /**
    * Leaves ref unset. Every method below dereferences this.ref, so calling a remote method on an
    * instance built only through this constructor throws NullPointerException, which the catch for
    * RuntimeException passes on.
    */
   public AutotuneAgent_Stub() {
   }
   
   /**
    * Binds the stub to a remote object. RemoteStub stores the given RemoteRef in the protected
    * field ref, and every call on this instance goes through that one reference.
    */
   public AutotuneAgent_Stub(RemoteRef ref) {
      super(ref);
   }
   
   /**
    * Void remote call at operation index 0. Every method below follows the same shape and differs
    * only in index, hash, argument encoding and result decoding.
    */
   public void addAbleEventListener(AbleEventListener listener) throws RemoteException {
      try {
         // Reflective path: the library marshals the argument array itself and identifies the call
         // by the cached Method plus the method hash given as the last argument. No RemoteCall
         // object is handed back, so nothing needs to be released here.
         if (useNewInvoke) {
            this.ref.invoke(this, $method_addAbleEventListener_0, new Object[]{listener}, -3309135375342833441L);
         } else {
            // Fallback path: newCall opens a call for operations[0] and stamps it with the
            // interface hash. The index must equal this method's position in operations, or the
            // remote side would run a different method.
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 0, 7514731389169963499L);

            try {
               // Arguments are written into the call's output stream before invoke is called, in
               // the same order the remote side reads them back.
               ObjectOutput out = call.getOutputStream();
               out.writeObject(listener);
            } catch (IOException e) {
               // A write failure becomes MarshalException. That is a RemoteException subtype, so
               // the outer handler rethrows it unchanged instead of wrapping it.
               throw new MarshalException("error marshalling arguments", e);
            }

            // invoke sends the marshalled call and blocks until the reply arrives. An exception
            // thrown by the remote method surfaces from this call.
            this.ref.invoke(call);
            // done releases the call's resources once the reply is handled. A void method has no
            // return value to read, so done follows invoke directly.
            this.ref.done(call);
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
    * Index 1, with its cached Method taken from AbleBeanRemoteContainer rather than the agent
    * interfaces. The bean is written with writeObject, so it must be serializable; a null bean is
    * written as a null reference.
    */
   public void addBean(AbleBean bean) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_addBean_1, new Object[]{bean}, -2656585509680712726L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 1, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(bean);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 2, with its Method from AbleRemoteAgent. Nothing is read back, but the call is still
    * synchronous: it returns only after the remote side replies or fails.
    */
   public void addEventConnection(AbleEventConnection connection) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_addEventConnection_2, new Object[]{connection}, 273063617842228156L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 2, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(connection);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 3, with its Method from AbleUserDefinedFunctionRemoteManager. If the function object
    * cannot be serialized, writeObject throws NotSerializableException, an IOException, and on the
    * fallback path that surfaces as MarshalException.
    */
   public void addUserDefinedFunction(AbleUserDefinedFunction function) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_addUserDefinedFunction_3, new Object[]{function}, 839971879216258431L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 3, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(function);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * First method with a result. The boolean is decoded differently on each path: unboxed from the
    * reflective invoke's Object result, or read with readBoolean after invoke on the fallback
    * path. That read must mirror the remote side writing a primitive boolean.
    */
   public boolean containsBean(AbleBean bean) throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            // The reflective invoke returns Object. A boolean result arrives wrapped as Boolean,
            // and the cast followed by assignment to the primitive unboxes it.
            result = (Boolean)this.ref.invoke(this, $method_containsBean_4, new Object[]{bean}, 137707401900106701L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 4, 7514731389169963499L);

            boolean value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(bean);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            // The reply is read only after invoke has returned.
            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               // A truncated or corrupt reply becomes UnmarshalException, distinct from the
               // MarshalException used for outgoing arguments, so a caller can tell which
               // direction failed.
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               // done sits in finally, so the call is released whether reading the reply succeeds
               // or throws.
               this.ref.done(call);
            }

            return value;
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
    * Overload of the previous method. On the fallback path it is told apart only by index 5
    * instead of 4; on the reflective path it has its own Method with a String parameter and its
    * own hash. This is why each overload needs a separate entry in operations.
    */
   public boolean containsBean(String name) throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            result = (Boolean)this.ref.invoke(this, $method_containsBean_5, new Object[]{name}, -460767871309573502L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 5, 7514731389169963499L);

            boolean value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 6 with two arguments written in declaration order: the name as an object, then
    * numberOfArgs as a raw int with writeInt. The remote side reads them back in the same order
    * and as the same primitive type, so swapping the writes or using writeObject for the int would
    * desynchronize the stream.
    */
   public boolean containsUserDefinedFunction(String name, int numberOfArgs) throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            // On the reflective path the int has to travel inside Object[] as an Integer; the
            // cached Method's Integer.TYPE parameter lets the library unbox it for the remote int
            // parameter.
            result = (Boolean)this.ref.invoke(this, $method_containsUserDefinedFunction_6, new Object[]{name, new Integer(numberOfArgs)}, 7565138396676458883L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 6, 7514731389169963499L);

            boolean value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
               out.writeInt(numberOfArgs);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 7, with its Method from AbleEventQueueRemoteManager. There are no arguments and no
    * result: the reflective path passes a null argument array, and the fallback path goes straight
    * from newCall to invoke without touching the output stream.
    */
   public void flushAbleEventQueue() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_flushAbleEventQueue_7, (Object[])null, -747625941996353986L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 7, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 8, with its Method from AbleEventQueueRemoteManager. The result is an int, read with
    * readInt on the fallback path and unboxed from an Integer on the reflective path. With no
    * argument to write, the finally block around the reply covers the whole post-invoke handling.
    */
   public int getAbleEventProcessingEnabled() throws RemoteException {
      try {
         int result;
         if (useNewInvoke) {
            result = (Integer)this.ref.invoke(this, $method_getAbleEventProcessingEnabled_8, (Object[])null, -8172888589742032037L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 8, 7514731389169963499L);
            this.ref.invoke(call);

            int value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 9, operations entry "int getAbleEventQueueSize()". A primitive int reply cannot raise
    * ClassNotFoundException, so only IOException is caught and mapped to UnmarshalException.
    */
   public int getAbleEventQueueSize() throws RemoteException {
      try {
         int result;
         if (useNewInvoke) {
            result = (Integer)this.ref.invoke(this, $method_getAbleEventQueueSize_9, (Object[])null, -7871394217848812200L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 9, 7514731389169963499L);
            this.ref.invoke(call);

            int value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 10, and the first object-valued reply. readObject may also throw ClassNotFoundException
    * when the reply names a class this JVM cannot load, and both that and IOException map to
    * UnmarshalException. The caller gets a deserialized Vector, so adding or removing its elements
    * does not change the remote agent's list.
    */
   public Vector getAdaptors() throws RemoteException {
      try {
         Vector result;
         if (useNewInvoke) {
            result = (Vector)this.ref.invoke(this, $method_getAdaptors_10, (Object[])null, -2385563051350166093L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 10, 7514731389169963499L);
            this.ref.invoke(call);

            Vector value;
            try {
               ObjectInput in = call.getInputStream();
               value = (Vector)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 11, with its Method from AbleRemoteAgent. The String reply goes through readObject and
    * a cast. A null remote value arrives as null, and a non-String value would fail the cast with
    * ClassCastException, which passes through as a RuntimeException.
    */
   public String getAgentAddr() throws RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            result = (String)this.ref.invoke(this, $method_getAgentAddr_11, (Object[])null, 1788903076534964275L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 11, 7514731389169963499L);
            this.ref.invoke(call);

            String value;
            try {
               ObjectInput in = call.getInputStream();
               value = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 12, using the same String-reply handling as getAgentAddr but kept as a separate
    * operation with its own index, Method and hash.
    */
   public String getAgentHost() throws RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            result = (String)this.ref.invoke(this, $method_getAgentHost_12, (Object[])null, 7077052281577701303L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 12, 7514731389169963499L);
            this.ref.invoke(call);

            String value;
            try {
               ObjectInput in = call.getInputStream();
               value = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 13, with its Method from AbleRemoteAgent. It is distinct from getName at index 27,
    * whose Method comes from AbleRemoteBean, so the two reach different remote methods even though
    * both return a String.
    */
   public String getAgentName() throws RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            result = (String)this.ref.invoke(this, $method_getAgentName_13, (Object[])null, -6896759574525695736L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 13, 7514731389169963499L);
            this.ref.invoke(call);

            String value;
            try {
               ObjectInput in = call.getInputStream();
               value = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 14: writes the name, invokes, then reads an AbleBean. Marshalling the argument and
    * unmarshalling the reply sit in separate try blocks, so an outgoing failure is reported as
    * MarshalException and an incoming one as UnmarshalException.
    */
   public AbleBean getBean(String name) throws RemoteException {
      try {
         AbleBean result;
         if (useNewInvoke) {
            result = (AbleBean)this.ref.invoke(this, $method_getBean_14, new Object[]{name}, -4203007325771475320L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 14, 7514731389169963499L);

            AbleBean value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = (AbleBean)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 15, with no arguments and a Vector reply, resolved on AbleBeanRemoteContainer. As with
    * getAdaptors, the caller receives a deserialized Vector.
    */
   public Vector getBeans() throws RemoteException {
      try {
         Vector result;
         if (useNewInvoke) {
            result = (Vector)this.ref.invoke(this, $method_getBeans_15, (Object[])null, 8343014414731404761L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 15, 7514731389169963499L);
            this.ref.invoke(call);

            Vector value;
            try {
               ObjectInput in = call.getInputStream();
               value = (Vector)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 16, with its Method from AutotuneAgentIf. The int reply is read with readInt and pairs
    * with setControllerRate at index 60, which sends the value with writeInt.
    */
   public int getControllerRate() throws RemoteException {
      try {
         int result;
         if (useNewInvoke) {
            result = (Integer)this.ref.invoke(this, $method_getControllerRate_16, (Object[])null, 8301553487883627282L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 16, 7514731389169963499L);
            this.ref.invoke(call);

            int value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 17, with a Vector reply read by readObject. A ClassNotFoundException here means the
    * reply contains a type that is not on this client's class path, and it is reported as
    * UnmarshalException.
    */
   public Vector getControllers() throws RemoteException {
      try {
         Vector result;
         if (useNewInvoke) {
            result = (Vector)this.ref.invoke(this, $method_getControllers_17, (Object[])null, 5320238441571096716L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 17, 7514731389169963499L);
            this.ref.invoke(call);

            Vector value;
            try {
               ObjectInput in = call.getInputStream();
               value = (Vector)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 18, with a String reply. It is the read side of setDataRepositoryPath at index 61; both
    * are resolved on AutotuneAgentIf.
    */
   public String getDataRepositoryPath() throws RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            result = (String)this.ref.invoke(this, $method_getDataRepositoryPath_18, (Object[])null, 1245321107174706122L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 18, 7514731389169963499L);
            this.ref.invoke(call);

            String value;
            try {
               ObjectInput in = call.getInputStream();
               value = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 19, with its Method from AbleRemoteAgent. The reply is cast to AbleDataSource after
    * readObject, so the received object must implement that interface; otherwise the cast throws
    * ClassCastException, which the outer handler passes on as a RuntimeException.
    */
   public AbleDataSource getDataSource() throws RemoteException {
      try {
         AbleDataSource result;
         if (useNewInvoke) {
            result = (AbleDataSource)this.ref.invoke(this, $method_getDataSource_19, (Object[])null, 1273294620111310875L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 19, 7514731389169963499L);
            this.ref.invoke(call);

            AbleDataSource value;
            try {
               ObjectInput in = call.getInputStream();
               value = (AbleDataSource)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 20, with an int reply. Together with setDefaultAdaptorRate at index 62 it forms a
    * get/set pair whose value crosses the wire as a raw four-byte int on the fallback path.
    */
   public int getDefaultAdaptorRate() throws RemoteException {
      try {
         int result;
         if (useNewInvoke) {
            result = (Integer)this.ref.invoke(this, $method_getDefaultAdaptorRate_20, (Object[])null, 9145267927995489954L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 20, 7514731389169963499L);
            this.ref.invoke(call);

            int value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 21, with a boolean reply read by readBoolean. It is a separate operation from isLogData
    * at index 39, each with its own Method resolved on AutotuneAgentIf, so the stub forwards them
    * independently.
    */
   public boolean getLogData() throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            result = (Boolean)this.ref.invoke(this, $method_getLogData_21, (Object[])null, 8908113181300132886L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 21, 7514731389169963499L);
            this.ref.invoke(call);

            boolean value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 22, with a String reply. It pairs with setLogDataFileName at index 64, which writes the
    * name with writeObject.
    */
   public String getLogDataFileName() throws RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            result = (String)this.ref.invoke(this, $method_getLogDataFileName_22, (Object[])null, 7708231616534722235L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 22, 7514731389169963499L);
            this.ref.invoke(call);

            String value;
            try {
               ObjectInput in = call.getInputStream();
               value = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 23, with the reply cast to AutotuneMetricCollection. That class must be loadable on the
    * client; otherwise readObject raises ClassNotFoundException, which is reported as
    * UnmarshalException.
    */
   public AutotuneMetricCollection getLoggingMetrics() throws RemoteException {
      try {
         AutotuneMetricCollection result;
         if (useNewInvoke) {
            result = (AutotuneMetricCollection)this.ref.invoke(this, $method_getLoggingMetrics_23, (Object[])null, -7773483119228518627L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 23, 7514731389169963499L);
            this.ref.invoke(call);

            AutotuneMetricCollection value;
            try {
               ObjectInput in = call.getInputStream();
               value = (AutotuneMetricCollection)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 24, with an AutotuneController reply. Two setters feed the same remote value: index 66
    * takes the controller object and index 67 takes a name.
    */
   public AutotuneController getMasterController() throws RemoteException {
      try {
         AutotuneController result;
         if (useNewInvoke) {
            result = (AutotuneController)this.ref.invoke(this, $method_getMasterController_24, (Object[])null, 8137975012503025077L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 24, 7514731389169963499L);
            this.ref.invoke(call);

            AutotuneController value;
            try {
               ObjectInput in = call.getInputStream();
               value = (AutotuneController)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 25: one String argument is written before invoke and an AutotuneMetric is read after
    * it. The name is sent unchanged, and a null name is written as a null reference.
    */
   public AutotuneMetric getMetric(String name) throws RemoteException {
      try {
         AutotuneMetric result;
         if (useNewInvoke) {
            result = (AutotuneMetric)this.ref.invoke(this, $method_getMetric_25, new Object[]{name}, -481137707034561343L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 25, 7514731389169963499L);

            AutotuneMetric value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = (AutotuneMetric)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 26, with no argument and an AutotuneMetricCollection reply; it returns the collection
    * form where getMetric returns a single metric.
    */
   public AutotuneMetricCollection getMetrics() throws RemoteException {
      try {
         AutotuneMetricCollection result;
         if (useNewInvoke) {
            result = (AutotuneMetricCollection)this.ref.invoke(this, $method_getMetrics_26, (Object[])null, 5555688953737052059L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 26, 7514731389169963499L);
            this.ref.invoke(call);

            AutotuneMetricCollection value;
            try {
               ObjectInput in = call.getInputStream();
               value = (AutotuneMetricCollection)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 27, with its Method from AbleRemoteBean rather than the agent interfaces, and a String
    * reply.
    */
   public String getName() throws RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            result = (String)this.ref.invoke(this, $method_getName_27, (Object[])null, 6317137956467216454L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 27, 7514731389169963499L);
            this.ref.invoke(call);

            String value;
            try {
               ObjectInput in = call.getInputStream();
               value = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 28, with a Map reply resolved on AbleRemoteAgent. Because the Map is raw, no key or
    * value type is checked on arrival; the entries are whatever the reply deserialized to.
    */
   public Map getProperties() throws RemoteException {
      try {
         Map result;
         if (useNewInvoke) {
            result = (Map)this.ref.invoke(this, $method_getProperties_28, (Object[])null, -1106738996309419255L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 28, 7514731389169963499L);
            this.ref.invoke(call);

            Map value;
            try {
               ObjectInput in = call.getInputStream();
               value = (Map)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 29: sends the key and reads a String. setProperty at index 69 and removeProperty at
    * index 52 also take the key as their first argument.
    */
   public String getProperty(String key) throws RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            result = (String)this.ref.invoke(this, $method_getProperty_29, new Object[]{key}, 77249282285080913L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 29, 7514731389169963499L);

            String value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(key);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 30 and the only long-valued reply. It is read with readLong on the fallback path and
    * unboxed from Long on the reflective path, and it stays paired with setSleepTime at index 71,
    * which writes with writeLong. Reading it with readInt would consume only half of those eight
    * bytes.
    */
   public long getSleepTime() throws RemoteException {
      try {
         long result;
         if (useNewInvoke) {
            result = (Long)this.ref.invoke(this, $method_getSleepTime_30, (Object[])null, -3998714153264194041L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 30, 7514731389169963499L);
            this.ref.invoke(call);

            long value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readLong();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 31, with its Method from AbleRemoteBean. The int reply is returned as received; its
    * meaning is defined on the remote side, not by this stub.
    */
   public int getState() throws RemoteException {
      try {
         int result;
         if (useNewInvoke) {
            result = (Integer)this.ref.invoke(this, $method_getState_31, (Object[])null, 905183520575560769L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 31, 7514731389169963499L);
            this.ref.invoke(call);

            int value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 32: writes the name, then numberOfArgs with writeInt. containsUserDefinedFunction and
    * removeUserDefinedFunction use the same layout, so a function is addressed by name and
    * argument count together. The reply is cast to AbleUserDefinedFunction.
    */
   public AbleUserDefinedFunction getUserDefinedFunction(String name, int numberOfArgs) throws RemoteException {
      try {
         AbleUserDefinedFunction result;
         if (useNewInvoke) {
            result = (AbleUserDefinedFunction)this.ref.invoke(this, $method_getUserDefinedFunction_32, new Object[]{name, new Integer(numberOfArgs)}, -2221378340371937767L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 32, 7514731389169963499L);

            AbleUserDefinedFunction value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
               out.writeInt(numberOfArgs);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = (AbleUserDefinedFunction)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 33, with a Hashtable reply. It is the read side of setUserDefinedFunctions at index 74;
    * both are resolved on AbleUserDefinedFunctionRemoteManager.
    */
   public Hashtable getUserDefinedFunctions() throws RemoteException {
      try {
         Hashtable result;
         if (useNewInvoke) {
            result = (Hashtable)this.ref.invoke(this, $method_getUserDefinedFunctions_33, (Object[])null, -6247759934974862156L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 33, 7514731389169963499L);
            this.ref.invoke(call);

            Hashtable value;
            try {
               ObjectInput in = call.getInputStream();
               value = (Hashtable)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 34, with its Method from AbleRemoteEventListener. Delivery is synchronous: the event is
    * serialized into the call, and this method returns only after the remote handleAbleEvent
    * finishes or fails.
    */
   public void handleAbleEvent(AbleEvent event) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_handleAbleEvent_34, new Object[]{event}, 7087580489249477045L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 34, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(event);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 35, the no-argument overload resolved on AbleRemoteBean, kept distinct from
    * init(Object) at index 36.
    */
   public void init() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_init_35, (Object[])null, 8836626291184730322L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 35, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 36. The parameter is declared Object, so it is written with writeObject whatever its
    * runtime type, and it must be serializable. On the reflective path the Method is looked up
    * with java.lang.Object as the parameter type, which matches this overload exactly.
    */
   public void init(Object arg) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_init_36, new Object[]{arg}, -5959005821997279769L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 36, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(arg);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 37: the name and then the args array are sent, each with writeObject, so the array and
    * every element must be serializable. Unlike the other methods, this one declares reflection
    * exceptions; invoke rethrows them when the remote method throws them.
    */
   public Object invokeUserDefinedFunction(String name, Object[] args) throws RemoteException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, SecurityException {
      try {
         Object result;
         if (useNewInvoke) {
            // args is placed as one element of the outer Object[], so the remote method receives
            // it as its second parameter rather than spread out as separate arguments.
            result = this.ref.invoke(this, $method_invokeUserDefinedFunction_37, new Object[]{name, args}, -4788847143501733493L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 37, 7514731389169963499L);

            Object value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
               out.writeObject(args);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (NoSuchMethodException e) {
         throw e;
      } catch (InvocationTargetException e) {
         throw e;
      } catch (IllegalAccessException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Index 38, with its Method from AbleRemoteAgent and a boolean reply. The matching setter is
    * setActiveDataSource at index 59, which sends its value with writeBoolean.
    */
   public boolean isActiveDataSource() throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            result = (Boolean)this.ref.invoke(this, $method_isActiveDataSource_38, (Object[])null, 5224776059710401114L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 38, 7514731389169963499L);
            this.ref.invoke(call);

            boolean value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 39, with a boolean reply, forwarded separately from getLogData at index 21.
    */
   public boolean isLogData() throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            result = (Boolean)this.ref.invoke(this, $method_isLogData_39, (Object[])null, 3465767263655606754L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 39, 7514731389169963499L);
            this.ref.invoke(call);

            boolean value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 40, with a boolean reply, paired with setSynchronousAdaptorMode at index 72.
    */
   public boolean isSynchronousAdaptorMode() throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            result = (Boolean)this.ref.invoke(this, $method_isSynchronousAdaptorMode_40, (Object[])null, -7317132342540680393L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 40, 7514731389169963499L);
            this.ref.invoke(call);

            boolean value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 41, with its Method from AbleEventQueueRemoteManager and a boolean reply, paired with
    * setTimerEventProcessingEnabled at index 73.
    */
   public boolean isTimerEventProcessingEnabled() throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            result = (Boolean)this.ref.invoke(this, $method_isTimerEventProcessingEnabled_41, (Object[])null, 5862722680596311072L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 41, 7514731389169963499L);
            this.ref.invoke(call);

            boolean value;
            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 42, with its Method from AbleEventListenerRemoteManager. The event is serialized once
    * into a single call to the remote agent, and this stub itself contacts no listeners.
    */
   public void notifyAbleEventListeners(AbleEvent event) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_notifyAbleEventListeners_42, new Object[]{event}, 5221663015649644018L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 42, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(event);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 43, with no argument and no result; the Method comes from AbleRemoteBean and is
    * distinct from process(Object) at index 44.
    */
   public void process() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_process_43, (Object[])null, 7979024585889256685L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 43, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 44: an Object goes in and an Object comes out. The reply is returned without a cast, so
    * any serializable type, or null, can come back; a ClassNotFoundException from readObject still
    * becomes UnmarshalException.
    */
   public Object process(Object input) throws RemoteException {
      try {
         Object result;
         if (useNewInvoke) {
            result = this.ref.invoke(this, $method_process_44, new Object[]{input}, -3482020728749706123L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 44, 7514731389169963499L);

            Object value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(input);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 45, on AbleRemoteBean. It is a void call with no arguments, so its whole fallback path
    * is newCall, invoke, done.
    */
   public void quitAll() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_quitAll_45, (Object[])null, -9153299338994138643L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 45, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 46, on AbleEventQueueRemoteManager. It is one of five event-processing calls with the
    * same argument-free shape, alongside restart (55), resume (57), start (75) and suspend (77).
    */
   public void quitEnabledEventProcessing() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_quitEnabledEventProcessing_46, (Object[])null, 3287327007931694476L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 46, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 47, the counterpart of addAbleEventListener at index 0; the listener is written with
    * writeObject in the same way.
    */
   public void removeAbleEventListener(AbleEventListener listener) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeAbleEventListener_47, new Object[]{listener}, -6827713414703735385L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 47, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(listener);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 48, with no argument and no reply; the Method comes from AbleBeanRemoteContainer.
    */
   public void removeAllBeans() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeAllBeans_48, (Object[])null, -6460851966036584951L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 48, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 49, the overload taking the bean object, separate from removeBean(String) at index 50.
    * This mirrors the two containsBean overloads at 4 and 5.
    */
   public void removeBean(AbleBean bean) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeBean_49, new Object[]{bean}, -8474446148432622714L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 49, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(bean);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 50, which removes by name; the name is written with writeObject, so a null name travels
    * as a null reference.
    */
   public void removeBean(String name) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeBean_50, new Object[]{name}, -7414963831859698153L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 50, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 51, on AbleRemoteAgent, the counterpart of addEventConnection at index 2.
    */
   public void removeEventConnection(AbleEventConnection connection) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeEventConnection_51, new Object[]{connection}, 3519476121271572953L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 51, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(connection);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 52: sends the key and reads back a String. It is the only remove operation in this stub
    * that returns a result.
    */
   public String removeProperty(String key) throws RemoteException {
      try {
         String result;
         if (useNewInvoke) {
            result = (String)this.ref.invoke(this, $method_removeProperty_52, new Object[]{key}, -6805707496509086082L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 52, 7514731389169963499L);

            String value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(key);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 53: name and int count in the same layout as getUserDefinedFunction, with no reply
    * read.
    */
   public void removeUserDefinedFunction(String name, int numberOfArgs) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_removeUserDefinedFunction_53, new Object[]{name, new Integer(numberOfArgs)}, -7364502959801197993L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 53, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
               out.writeInt(numberOfArgs);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 54, on AbleRemoteBean; an argument-free void call.
    */
   public void reset() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_reset_54, (Object[])null, 7419395615006395270L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 54, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 55, on AbleEventQueueRemoteManager. The stub keeps no queue state, so nothing here
    * checks the order of the start, suspend, resume, restart and quit calls; each is forwarded as
    * issued.
    */
   public void restartEnabledEventProcessing() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_restartEnabledEventProcessing_55, (Object[])null, -5994905071006716303L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 55, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 56, on AbleRemoteBean, alongside suspendAll at 76 and quitAll at 45.
    */
   public void resumeAll() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_resumeAll_56, (Object[])null, 6544465639644633234L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 56, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 57, forwarded as issued like the other event-processing lifecycle calls.
    */
   public void resumeEnabledEventProcessing() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_resumeEnabledEventProcessing_57, (Object[])null, 759065683268146259L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 57, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 58. The int is written with writeInt, or boxed as Integer on the reflective path,
    * matching the int type returned by getAbleEventProcessingEnabled at index 8.
    */
   public void setAbleEventProcessingEnabled(int enabled) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setAbleEventProcessingEnabled_58, new Object[]{new Integer(enabled)}, 1123269887150609898L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 58, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeInt(enabled);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 59. The boolean travels through writeBoolean on the fallback path and as a boxed
    * Boolean on the reflective path, where the cached Method's Boolean.TYPE parameter tells the
    * library to unbox it.
    */
   public void setActiveDataSource(boolean active) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setActiveDataSource_59, new Object[]{new Boolean(active)}, 1941515684947450873L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 59, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeBoolean(active);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 60. The int argument is not range-checked here, so any value, including zero or a
    * negative one, reaches the remote side unchanged.
    */
   public void setControllerRate(int rate) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setControllerRate_60, new Object[]{new Integer(rate)}, -1775272167195744780L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 60, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeInt(rate);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 61. The path is sent as a String object, and empty or null values are passed on
    * unchanged.
    */
   public void setDataRepositoryPath(String path) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setDataRepositoryPath_61, new Object[]{path}, 3176553908544898570L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 61, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(path);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 62. Like setControllerRate, the int argument is sent unchecked.
    */
   public void setDefaultAdaptorRate(int rate) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setDefaultAdaptorRate_62, new Object[]{new Integer(rate)}, -1025419686834043689L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 62, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeInt(rate);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 63. The boolean argument is written with writeBoolean on the fallback path.
    */
   public void setLogData(boolean logData) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setLogData_63, new Object[]{new Boolean(logData)}, 5313410434228502643L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 63, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeBoolean(logData);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 64, with a String argument; it is the counterpart of getLogDataFileName at 22.
    */
   public void setLogDataFileName(String fileName) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setLogDataFileName_64, new Object[]{fileName}, -8954126435400785366L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 64, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(fileName);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 65. The whole AutotuneMetricCollection is serialized into the call, so the request
    * grows with the collection.
    */
   public void setLoggingMetrics(AutotuneMetricCollection metrics) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setLoggingMetrics_65, new Object[]{metrics}, 3529305617467947546L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 65, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(metrics);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 66. It sends the controller object itself and returns nothing.
    */
   public void setMasterController(AutotuneController controller) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setMasterController_66, new Object[]{controller}, -1336360205550717346L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 66, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(controller);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 67, the name overload, which unlike index 66 reads a boolean reply. Both are resolved
    * on AutotuneAgentIf with different parameter types, so the reflective path picks the right one
    * by Method and the fallback path by index.
    */
   public boolean setMasterController(String name) throws RemoteException {
      try {
         boolean result;
         if (useNewInvoke) {
            result = (Boolean)this.ref.invoke(this, $method_setMasterController_67, new Object[]{name}, -2981941278696565085L);
            return result;
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 67, 7514731389169963499L);

            boolean value;
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(name);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);

            try {
               ObjectInput in = call.getInputStream();
               value = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return value;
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
    * Index 68. The raw Map is serialized whole, so every key and value must be serializable;
    * otherwise writeObject fails and the failure surfaces as MarshalException.
    */
   public void setProperties(Map properties) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setProperties_68, new Object[]{properties}, -4406590306618415332L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 68, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(properties);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 69. The key and then the value are written with writeObject in that order, and on the
    * reflective path the Method is cached with two String parameter types.
    */
   public void setProperty(String key, String value) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setProperty_69, new Object[]{key, value}, 3451428662662065661L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 69, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(key);
               out.writeObject(value);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 70. The parameter type is AutotuneAgentIf, which this stub implements, so another stub
    * can be passed; it is serialized together with its RemoteRef.
    */
   public void setRemoteAgent(AutotuneAgentIf agent) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setRemoteAgent_70, new Object[]{agent}, -1935189115850916727L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 70, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(agent);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 71. The long is written with writeLong, or boxed as Long on the reflective path,
    * matching the readLong in getSleepTime.
    */
   public void setSleepTime(long sleepTime) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setSleepTime_71, new Object[]{new Long(sleepTime)}, -3648006939784002347L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 71, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeLong(sleepTime);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 72, with a boolean argument resolved on AutotuneAgentIf.
    */
   public void setSynchronousAdaptorMode(boolean synchronous) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setSynchronousAdaptorMode_72, new Object[]{new Boolean(synchronous)}, -5860903755698778591L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 72, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeBoolean(synchronous);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 73, with a boolean argument resolved on AbleEventQueueRemoteManager.
    */
   public void setTimerEventProcessingEnabled(boolean enabled) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setTimerEventProcessingEnabled_73, new Object[]{new Boolean(enabled)}, 6147477075364403815L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 73, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeBoolean(enabled);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 74. The Hashtable is serialized whole, so every function stored in it must be
    * serializable.
    */
   public void setUserDefinedFunctions(Hashtable functions) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setUserDefinedFunctions_74, new Object[]{functions}, 1096113020352026480L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 74, 7514731389169963499L);

            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(functions);
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }

            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 75, an argument-free lifecycle call on AbleEventQueueRemoteManager.
    */
   public void startEnabledEventProcessing() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_startEnabledEventProcessing_75, (Object[])null, 4653451373256765183L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 75, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 76, on AbleRemoteBean; the fallback path is only newCall, invoke and done.
    */
   public void suspendAll() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_suspendAll_76, (Object[])null, -6233952459992911930L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 76, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 77, on AbleEventQueueRemoteManager, forwarded as issued.
    */
   public void suspendEnabledEventProcessing() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_suspendEnabledEventProcessing_77, (Object[])null, 8876576248913069336L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 77, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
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
    * Index 78, the last entry in operations. A new operation added after it would take index 79
    * and would need its own Method field and static lookup.
    */
   public void writeLogData() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_writeLogData_78, (Object[])null, -8115977767096037846L);
         } else {
            java.rmi.server.RemoteCall call = this.ref.newCall(this, operations, 78, 7514731389169963499L);
            this.ref.invoke(call);
            this.ref.done(call);
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   // Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
   static Class class$(String className) {
      try {
         // Class.forName loads and initializes the named class through this class's own loader.
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // A missing class becomes an Error, which escapes the static initializer's
         // NoSuchMethodException handler, so class initialization fails with that error instead of
         // falling back.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Uses the reflective RemoteRef.invoke when available, otherwise falls back to the operation-index protocol.
   static {
      try {
         // Probes RemoteRef for invoke(Remote, Method, Object[], long). If getMethod throws
         // NoSuchMethodException, the handler below sets useNewInvoke to false and every call uses
         // newCall.
         Class ownerClass = class$("java.rmi.server.RemoteRef");
         Class remoteClass = class$("java.rmi.Remote");
         Class methodClass = class$("java.lang.reflect.Method");
         // Array classes are named in the JVM descriptor form, so this resolves Object[].class.
         Class objectArrayClass = class$("[Ljava.lang.Object;");
         Class[] invokeParameterTypes = new Class[4];
         Class objectClass = class$("java.lang.Object");
         invokeParameterTypes[0] = remoteClass;
         invokeParameterTypes[1] = methodClass;
         invokeParameterTypes[2] = objectArrayClass;
         // Long.TYPE is primitive long; a parameter list using Long.class would not match the
         // method being probed.
         invokeParameterTypes[3] = Long.TYPE;
         ownerClass.getMethod("invoke", invokeParameterTypes);
         // Set before the per-method lookups. If any later lookup fails, the handler resets it to
         // false, so the reflective path is used only when every Method field was found.
         useNewInvoke = true;
         // getMethod needs a type that declares or inherits the method, plus exact parameter
         // types, including primitives such as Integer.TYPE. Any mismatch throws
         // NoSuchMethodException and disables the reflective path for every method, not just this
         // one.
         Class[] parameterTypes = new Class[]{class$("com.ibm.able.AbleEventListener")};
         ownerClass = class$("com.ibm.able.AbleEventListenerRemoteManager");
         $method_addAbleEventListener_0 = ownerClass.getMethod("addAbleEventListener", parameterTypes);
         parameterTypes = new Class[]{class$("com.ibm.able.AbleBean")};
         ownerClass = class$("com.ibm.able.AbleBeanRemoteContainer");
         $method_addBean_1 = ownerClass.getMethod("addBean", parameterTypes);
         parameterTypes = new Class[]{class$("com.ibm.able.AbleEventConnection")};
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_addEventConnection_2 = ownerClass.getMethod("addEventConnection", parameterTypes);
         parameterTypes = new Class[]{class$("com.ibm.able.AbleUserDefinedFunction")};
         ownerClass = class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager");
         $method_addUserDefinedFunction_3 = ownerClass.getMethod("addUserDefinedFunction", parameterTypes);
         parameterTypes = new Class[]{class$("com.ibm.able.AbleBean")};
         ownerClass = class$("com.ibm.able.AbleBeanRemoteContainer");
         $method_containsBean_4 = ownerClass.getMethod("containsBean", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.AbleBeanRemoteContainer");
         $method_containsBean_5 = ownerClass.getMethod("containsBean", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String"), Integer.TYPE};
         ownerClass = class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager");
         $method_containsUserDefinedFunction_6 = ownerClass.getMethod("containsUserDefinedFunction", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         // Methods without arguments call getMethod with no parameter types.
         $method_flushAbleEventQueue_7 = ownerClass.getMethod("flushAbleEventQueue");
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_getAbleEventProcessingEnabled_8 = ownerClass.getMethod("getAbleEventProcessingEnabled");
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_getAbleEventQueueSize_9 = ownerClass.getMethod("getAbleEventQueueSize");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getAdaptors_10 = ownerClass.getMethod("getAdaptors");
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_getAgentAddr_11 = ownerClass.getMethod("getAgentAddr");
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_getAgentHost_12 = ownerClass.getMethod("getAgentHost");
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_getAgentName_13 = ownerClass.getMethod("getAgentName");
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.AbleBeanRemoteContainer");
         $method_getBean_14 = ownerClass.getMethod("getBean", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleBeanRemoteContainer");
         $method_getBeans_15 = ownerClass.getMethod("getBeans");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getControllerRate_16 = ownerClass.getMethod("getControllerRate");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getControllers_17 = ownerClass.getMethod("getControllers");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getDataRepositoryPath_18 = ownerClass.getMethod("getDataRepositoryPath");
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_getDataSource_19 = ownerClass.getMethod("getDataSource");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getDefaultAdaptorRate_20 = ownerClass.getMethod("getDefaultAdaptorRate");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getLogData_21 = ownerClass.getMethod("getLogData");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getLogDataFileName_22 = ownerClass.getMethod("getLogDataFileName");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getLoggingMetrics_23 = ownerClass.getMethod("getLoggingMetrics");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getMasterController_24 = ownerClass.getMethod("getMasterController");
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getMetric_25 = ownerClass.getMethod("getMetric", parameterTypes);
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_getMetrics_26 = ownerClass.getMethod("getMetrics");
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_getName_27 = ownerClass.getMethod("getName");
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_getProperties_28 = ownerClass.getMethod("getProperties");
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_getProperty_29 = ownerClass.getMethod("getProperty", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_getSleepTime_30 = ownerClass.getMethod("getSleepTime");
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_getState_31 = ownerClass.getMethod("getState");
         parameterTypes = new Class[]{class$("java.lang.String"), Integer.TYPE};
         ownerClass = class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager");
         $method_getUserDefinedFunction_32 = ownerClass.getMethod("getUserDefinedFunction", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager");
         $method_getUserDefinedFunctions_33 = ownerClass.getMethod("getUserDefinedFunctions");
         parameterTypes = new Class[]{class$("com.ibm.able.AbleEvent")};
         ownerClass = class$("com.ibm.able.AbleRemoteEventListener");
         $method_handleAbleEvent_34 = ownerClass.getMethod("handleAbleEvent", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_init_35 = ownerClass.getMethod("init");
         // objectClass was loaded earlier for java.lang.Object, so init(Object) and
         // process(Object) resolve to their one-argument overloads rather than the argument-free
         // ones.
         parameterTypes = new Class[]{objectClass};
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_init_36 = ownerClass.getMethod("init", parameterTypes);
         // A String and an Object[] parameter, matching invokeUserDefinedFunction(String,
         // Object[]) exactly.
         parameterTypes = new Class[]{class$("java.lang.String"), class$("[Ljava.lang.Object;")};
         ownerClass = class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager");
         $method_invokeUserDefinedFunction_37 = ownerClass.getMethod("invokeUserDefinedFunction", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_isActiveDataSource_38 = ownerClass.getMethod("isActiveDataSource");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_isLogData_39 = ownerClass.getMethod("isLogData");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_isSynchronousAdaptorMode_40 = ownerClass.getMethod("isSynchronousAdaptorMode");
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_isTimerEventProcessingEnabled_41 = ownerClass.getMethod("isTimerEventProcessingEnabled");
         parameterTypes = new Class[]{class$("com.ibm.able.AbleEvent")};
         ownerClass = class$("com.ibm.able.AbleEventListenerRemoteManager");
         $method_notifyAbleEventListeners_42 = ownerClass.getMethod("notifyAbleEventListeners", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_process_43 = ownerClass.getMethod("process");
         parameterTypes = new Class[]{objectClass};
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_process_44 = ownerClass.getMethod("process", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_quitAll_45 = ownerClass.getMethod("quitAll");
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_quitEnabledEventProcessing_46 = ownerClass.getMethod("quitEnabledEventProcessing");
         parameterTypes = new Class[]{class$("com.ibm.able.AbleEventListener")};
         ownerClass = class$("com.ibm.able.AbleEventListenerRemoteManager");
         $method_removeAbleEventListener_47 = ownerClass.getMethod("removeAbleEventListener", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleBeanRemoteContainer");
         $method_removeAllBeans_48 = ownerClass.getMethod("removeAllBeans");
         parameterTypes = new Class[]{class$("com.ibm.able.AbleBean")};
         ownerClass = class$("com.ibm.able.AbleBeanRemoteContainer");
         $method_removeBean_49 = ownerClass.getMethod("removeBean", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.AbleBeanRemoteContainer");
         $method_removeBean_50 = ownerClass.getMethod("removeBean", parameterTypes);
         parameterTypes = new Class[]{class$("com.ibm.able.AbleEventConnection")};
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_removeEventConnection_51 = ownerClass.getMethod("removeEventConnection", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_removeProperty_52 = ownerClass.getMethod("removeProperty", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String"), Integer.TYPE};
         ownerClass = class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager");
         $method_removeUserDefinedFunction_53 = ownerClass.getMethod("removeUserDefinedFunction", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_reset_54 = ownerClass.getMethod("reset");
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_restartEnabledEventProcessing_55 = ownerClass.getMethod("restartEnabledEventProcessing");
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_resumeAll_56 = ownerClass.getMethod("resumeAll");
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_resumeEnabledEventProcessing_57 = ownerClass.getMethod("resumeEnabledEventProcessing");
         parameterTypes = new Class[]{Integer.TYPE};
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_setAbleEventProcessingEnabled_58 = ownerClass.getMethod("setAbleEventProcessingEnabled", parameterTypes);
         parameterTypes = new Class[]{Boolean.TYPE};
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_setActiveDataSource_59 = ownerClass.getMethod("setActiveDataSource", parameterTypes);
         parameterTypes = new Class[]{Integer.TYPE};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setControllerRate_60 = ownerClass.getMethod("setControllerRate", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setDataRepositoryPath_61 = ownerClass.getMethod("setDataRepositoryPath", parameterTypes);
         parameterTypes = new Class[]{Integer.TYPE};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setDefaultAdaptorRate_62 = ownerClass.getMethod("setDefaultAdaptorRate", parameterTypes);
         parameterTypes = new Class[]{Boolean.TYPE};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setLogData_63 = ownerClass.getMethod("setLogData", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setLogDataFileName_64 = ownerClass.getMethod("setLogDataFileName", parameterTypes);
         parameterTypes = new Class[]{class$("com.ibm.able.autotune.AutotuneMetricCollection")};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setLoggingMetrics_65 = ownerClass.getMethod("setLoggingMetrics", parameterTypes);
         parameterTypes = new Class[]{class$("com.ibm.able.autotune.AutotuneController")};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setMasterController_66 = ownerClass.getMethod("setMasterController", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setMasterController_67 = ownerClass.getMethod("setMasterController", parameterTypes);
         parameterTypes = new Class[]{class$("java.util.Map")};
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_setProperties_68 = ownerClass.getMethod("setProperties", parameterTypes);
         parameterTypes = new Class[]{class$("java.lang.String"), class$("java.lang.String")};
         ownerClass = class$("com.ibm.able.AbleRemoteAgent");
         $method_setProperty_69 = ownerClass.getMethod("setProperty", parameterTypes);
         parameterTypes = new Class[]{class$("com.ibm.able.autotune.AutotuneAgentIf")};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setRemoteAgent_70 = ownerClass.getMethod("setRemoteAgent", parameterTypes);
         parameterTypes = new Class[]{Long.TYPE};
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_setSleepTime_71 = ownerClass.getMethod("setSleepTime", parameterTypes);
         parameterTypes = new Class[]{Boolean.TYPE};
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_setSynchronousAdaptorMode_72 = ownerClass.getMethod("setSynchronousAdaptorMode", parameterTypes);
         parameterTypes = new Class[]{Boolean.TYPE};
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_setTimerEventProcessingEnabled_73 = ownerClass.getMethod("setTimerEventProcessingEnabled", parameterTypes);
         parameterTypes = new Class[]{class$("java.util.Hashtable")};
         ownerClass = class$("com.ibm.able.AbleUserDefinedFunctionRemoteManager");
         $method_setUserDefinedFunctions_74 = ownerClass.getMethod("setUserDefinedFunctions", parameterTypes);
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_startEnabledEventProcessing_75 = ownerClass.getMethod("startEnabledEventProcessing");
         ownerClass = class$("com.ibm.able.AbleRemoteBean");
         $method_suspendAll_76 = ownerClass.getMethod("suspendAll");
         ownerClass = class$("com.ibm.able.AbleEventQueueRemoteManager");
         $method_suspendEnabledEventProcessing_77 = ownerClass.getMethod("suspendEnabledEventProcessing");
         ownerClass = class$("com.ibm.able.autotune.AutotuneAgentIf");
         $method_writeLogData_78 = ownerClass.getMethod("writeLogData");
      } catch (NoSuchMethodException e) {
         // Reached when RemoteRef lacks the probed invoke or any listed interface lacks an
         // expected method. The stub then relies only on the operations table and the interface
         // hash.
         useNewInvoke = false;
      }
   }
}
