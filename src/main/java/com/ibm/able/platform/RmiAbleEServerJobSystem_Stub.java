/*
 * Client-side RMI stub that forwards eight job-service, platform-service and listener calls to a
 * remote object through the inherited RemoteRef. The static initializer checks once whether
 * RemoteRef offers invoke(Remote, Method, Object[], long) and, if so, resolves one reflective
 * Method per remote call. Each public method then takes one of two paths chosen by useNewInvoke:
 * either it passes its Method, its arguments and a method hash to that invoke, or it opens a
 * RemoteCall by operation index and interfaceHash, writes its arguments, invokes, reads any
 * result, and calls done. Both paths rethrow runtime, remote and declared exceptions unchanged and
 * wrap any other checked exception in UnexpectedException.
 */
package com.ibm.able.platform;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Stub class for Job Service rmi implementation.
 */
public final class RmiAbleEServerJobSystem_Stub
extends RemoteStub implements RmiAbleEServerJobService, RmiAblePlatformService, java.rmi.Remote
{
    
  /**
   * Operation signatures used only by the fallback path. Each method passes its own position in
   * this array to newCall, for example getJobInfo passes 3, so the order of entries and those
   * indexes must stay aligned.
   */
  private static final Operation[] operations = new Operation[]
                                         {
    new Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
    new Operation("void deregisterJob(com.ibm.able.platform.AbleEServerJobIfc, com.ibm.able.platform.AbleSecureKey)"),
    new Operation("java.util.Vector getAblePlatformServiceEventListeners()"),
    new Operation("com.ibm.able.platform.AbleEServerJobIfc getJobInfo(java.lang.String)"),
    new Operation("int getState()"),
    new Operation("void registerJob(com.ibm.able.platform.AbleEServerJobIfc, com.ibm.able.platform.AbleSecureKey)"),
    new Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
    new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)")
                                         };

  /**
   * Interface hash passed to every newCall on the fallback path.
   */
  private static final long interfaceHash = -5579045787784906637L;
  /**
   * Fixed serial version for this stub's serialized form.
   */
  private static final long serialVersionUID = 2;
  /**
   * Selects the call path for every method. It ends up true only when the invoke probe and all
   * eight Method lookups in the static initializer succeed.
   */
  private static boolean useNewInvoke;
  /**
   * Method objects handed to RemoteRef.invoke on the reflective path. They are read only while
   * useNewInvoke is true, so any left null after a failed lookup are never used.
   */
  private static java.lang.reflect.Method $method_addAblePlatformServiceEventListener_0;
  private static java.lang.reflect.Method $method_deregisterJob_1;
  private static java.lang.reflect.Method $method_getAblePlatformServiceEventListeners_2;
  private static java.lang.reflect.Method $method_getJobInfo_3;
  private static java.lang.reflect.Method $method_getState_4;
  private static java.lang.reflect.Method $method_registerJob_5;
  private static java.lang.reflect.Method $method_removeAblePlatformServiceEventListener_6;
  private static java.lang.reflect.Method $method_terminateService_7;
  // Lazily resolved class literals used by the static initializer
  static Class class$java$rmi$server$RemoteRef;
  /**
   * Each starts null and is filled by the first ternary that needs it in the static initializer,
   * and later ternaries reuse it. The entry for RmiAbleEServerJobService, for example, is loaded
   * for deregisterJob and then reused for getJobInfo and registerJob.
   */
  static Class class$java$rmi$Remote;
  static Class class$java$lang$reflect$Method;
  static Class array$Ljava$lang$Object;
  static Class class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator;
  static Class class$com$ibm$able$platform$AblePlatformServiceEventListener;
  static Class class$com$ibm$able$platform$RmiAbleEServerJobService;
  static Class class$com$ibm$able$platform$AbleEServerJobIfc;
  static Class class$com$ibm$able$platform$AbleSecureKey;
  static Class class$java$lang$String;
  static Class class$com$ibm$able$platform$RmiAblePlatformService;
  static
  {
    try
    {
      // Parameter types of the four-argument RemoteRef.invoke form whose presence selects the
      // reflective path.
      Class<?>[] params = new Class[4];
      params[0] = (class$java$rmi$Remote!=null ? class$java$rmi$Remote : (class$java$rmi$Remote=class$("java.rmi.Remote")));
      params[1] = (class$java$lang$reflect$Method!=null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method=class$("java.lang.reflect.Method")));
      params[2] = (array$Ljava$lang$Object!=null ? array$Ljava$lang$Object : (array$Ljava$lang$Object=class$("[Ljava.lang.Object;")));
      params[3] = Long.TYPE;
      Class<?> cls1 = (class$java$rmi$server$RemoteRef!=null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef=class$("java.rmi.server.RemoteRef"))); 
      // The returned Method is discarded because only its existence matters; if it is missing,
      // NoSuchMethodException skips the remaining lookups and lands in the catch.
      cls1.getMethod("invoke",params);
      // Set before the interface lookups, so a NoSuchMethodException from any later getMethod
      // still resets it to false in the catch.
      useNewInvoke = true;
      // The three listener methods are resolved on RmiAblePlatformServiceEventGenerator rather
      // than on the interfaces this class implements.
      Class<?> cls2 = (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator!=null ? class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator : (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator=class$("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")));
      Class<?>[] params1 = new Class[1];
      params1[0] = (class$com$ibm$able$platform$AblePlatformServiceEventListener!=null ? class$com$ibm$able$platform$AblePlatformServiceEventListener : (class$com$ibm$able$platform$AblePlatformServiceEventListener=class$("com.ibm.able.platform.AblePlatformServiceEventListener")));
      $method_addAblePlatformServiceEventListener_0 = cls2.getMethod("addAblePlatformServiceEventListener", params1);
      Class<?> cls3 = (class$com$ibm$able$platform$RmiAbleEServerJobService!=null ? class$com$ibm$able$platform$RmiAbleEServerJobService : (class$com$ibm$able$platform$RmiAbleEServerJobService=class$("com.ibm.able.platform.RmiAbleEServerJobService")));
      Class<?>[] params2 = new Class[2];
      params2[0] = (class$com$ibm$able$platform$AbleEServerJobIfc!=null ? class$com$ibm$able$platform$AbleEServerJobIfc : (class$com$ibm$able$platform$AbleEServerJobIfc=class$("com.ibm.able.platform.AbleEServerJobIfc")));
      params2[1] = (class$com$ibm$able$platform$AbleSecureKey!=null ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey=class$("com.ibm.able.platform.AbleSecureKey")));
      $method_deregisterJob_1 = cls3.getMethod("deregisterJob", params2);
      Class<?> cls4 = (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator!=null ? class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator : (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator=class$("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")));
      // A null parameter array selects the no-argument overload.
      $method_getAblePlatformServiceEventListeners_2 = cls4.getMethod("getAblePlatformServiceEventListeners", (Class[]) null);
      Class<?> cls5 = (class$com$ibm$able$platform$RmiAbleEServerJobService!=null ? class$com$ibm$able$platform$RmiAbleEServerJobService : (class$com$ibm$able$platform$RmiAbleEServerJobService=class$("com.ibm.able.platform.RmiAbleEServerJobService")));
      Class<?>[] params3 = new Class[1];
      params3[0] = (class$java$lang$String!=null ? class$java$lang$String : (class$java$lang$String=class$("java.lang.String")));
      $method_getJobInfo_3 = cls5.getMethod("getJobInfo", params3);
      Class<?> cls6 = (class$com$ibm$able$platform$RmiAblePlatformService!=null ? class$com$ibm$able$platform$RmiAblePlatformService : (class$com$ibm$able$platform$RmiAblePlatformService=class$("com.ibm.able.platform.RmiAblePlatformService")));
      // getState and terminateService are resolved on RmiAblePlatformService, the job methods on
      // RmiAbleEServerJobService.
      $method_getState_4 = cls6.getMethod("getState", (Class[]) null);
      Class<?> cls7 = (class$com$ibm$able$platform$RmiAbleEServerJobService!=null ? class$com$ibm$able$platform$RmiAbleEServerJobService : (class$com$ibm$able$platform$RmiAbleEServerJobService=class$("com.ibm.able.platform.RmiAbleEServerJobService")));
      Class<?>[] params4 = new Class[2];
      params4[0] = (class$com$ibm$able$platform$AbleEServerJobIfc!=null ? class$com$ibm$able$platform$AbleEServerJobIfc : (class$com$ibm$able$platform$AbleEServerJobIfc=class$("com.ibm.able.platform.AbleEServerJobIfc")));
      params4[1] = (class$com$ibm$able$platform$AbleSecureKey!=null ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey=class$("com.ibm.able.platform.AbleSecureKey")));
      $method_registerJob_5 = cls7.getMethod("registerJob", params4);
      Class<?> cls8 = (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator!=null ? class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator : (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator=class$("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")));
      Class<?>[] params5 = new Class[1];
      params5[0] = (class$com$ibm$able$platform$AblePlatformServiceEventListener!=null ? class$com$ibm$able$platform$AblePlatformServiceEventListener : (class$com$ibm$able$platform$AblePlatformServiceEventListener=class$("com.ibm.able.platform.AblePlatformServiceEventListener")));
      $method_removeAblePlatformServiceEventListener_6 = cls8.getMethod("removeAblePlatformServiceEventListener", params5);
      Class<?> cls9 = (class$com$ibm$able$platform$RmiAblePlatformService!=null ? class$com$ibm$able$platform$RmiAblePlatformService : (class$com$ibm$able$platform$RmiAblePlatformService=class$("com.ibm.able.platform.RmiAblePlatformService")));
      Class<?>[] params6 = new Class[1];
      params6[0] = (class$com$ibm$able$platform$AbleSecureKey!=null ? class$com$ibm$able$platform$AbleSecureKey : (class$com$ibm$able$platform$AbleSecureKey=class$("com.ibm.able.platform.AbleSecureKey")));
      $method_terminateService_7 = cls9.getMethod("terminateService", params6);
    } catch (NoSuchMethodException e) {
      // Any missing method leaves every call on the newCall/invoke/done path.
      useNewInvoke = false;
    }
  }
  
  /** Constructs a new RmiAbleEServerJobSystem_Stub. */
  public RmiAbleEServerJobSystem_Stub() {
    super();
  }

  /** Constructs a RmiAbleEServerJobSystem_Stub */
  public RmiAbleEServerJobSystem_Stub(RemoteRef ref) {
    // Every remote call below goes through the reference stored here, read back as the inherited
    // ref field.
    super(ref);
  }

  /**
   * Sends the listener to the remote object. The call has no result, so neither path reads a
   * reply.
   */
  public void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener $param_AblePlatformServiceEventListener_1)
  throws java.rmi.RemoteException 
  {
    try {
      if (useNewInvoke) {
        // The last argument is the method hash that RemoteRef.invoke takes to identify the remote
        // method.
        ref.invoke(this, $method_addAblePlatformServiceEventListener_0, new Object[] {$param_AblePlatformServiceEventListener_1}, -8973002917696915202L);
        return;
      } else {
        // Operation index 0 matches the first entry of operations.
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // Arguments must be written before ref.invoke sends the call; a write failure is
          // reported as MarshalException.
          out.writeObject($param_AblePlatformServiceEventListener_1);
        } catch (java.io.IOException ioe) {
          throw new MarshalException("error marshalling arguments", ioe);
        }
        // Because nothing is read back, done is called directly after invoke to let the reference
        // clean up or reuse the connection.
        ref.invoke(call);
        ref.done(call);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (Exception e) {
      // Only checked exceptions not declared by this method reach here and get wrapped.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Resolves a class by name for the cached class fields; a missing class becomes
   * NoClassDefFoundError, which is not caught by the static initializer and makes class
   * initialization fail.
   */
  static Class class$(String s)
  {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Sends a job and a key to the remote object, and lets AbleEServerJobException from the remote
   * side reach the caller unchanged.
   */
  public void deregisterJob(com.ibm.able.platform.AbleEServerJobIfc $param_AbleEServerJobIfc_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
  throws AbleEServerJobException, java.rmi.RemoteException 
  {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_deregisterJob_1, new Object[] {$param_AbleEServerJobIfc_1, $param_AbleSecureKey_2}, 6689035492102403919L);
        return;
      } else {
        // Index 1 selects the deregisterJob operation.
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_AbleEServerJobIfc_1);
          // Arguments are written in parameter order, job first and key second.
          out.writeObject($param_AbleSecureKey_2);
        } catch (java.io.IOException ioe) {
          throw new MarshalException("error marshalling arguments", ioe);
        }
        ref.invoke(call);
        ref.done(call);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (AbleEServerJobException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Fetches the remote object's listener Vector. With no arguments, the fallback path skips the
   * output stream and goes straight to invoke.
   */
  public java.util.Vector getAblePlatformServiceEventListeners()
  throws java.rmi.RemoteException 
  {
    try {
      if (useNewInvoke) {
        // A null argument array is passed because the method takes no parameters.
        Object $result = ref.invoke(this, $method_getAblePlatformServiceEventListeners_2, null, 6576270446828920590L);
        return ((java.util.Vector) $result);
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // The reply is read as an object and cast to Vector, so a non-Vector reply fails with
          // ClassCastException, which the outer clause rethrows.
          return (java.util.Vector) in.readObject();
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          // done runs in finally so that the call is released whether reading the reply succeeds
          // or fails.
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Looks up a job by its String argument and returns the remote side's AbleEServerJobIfc,
   * marshalling the argument first and unmarshalling the reply after invoke.
   */
  public com.ibm.able.platform.AbleEServerJobIfc getJobInfo(java.lang.String $param_String_1)
  throws AbleEServerJobException, java.rmi.RemoteException 
  {
    try {
      if (useNewInvoke) {
        // The reflective path returns the result as Object, which is cast to the interface type
        // here.
        Object $result = ref.invoke(this, $method_getJobInfo_3, new Object[] {$param_String_1}, 5353418046482304230L);
        return ((com.ibm.able.platform.AbleEServerJobIfc) $result);
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_String_1);
        } catch (java.io.IOException ioe) {
          throw new MarshalException("error marshalling arguments", ioe);
        }
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // Both IOException and ClassNotFoundException while reading become UnmarshalException,
          // and done still runs in the finally block.
          return (com.ibm.able.platform.AbleEServerJobIfc) in.readObject();
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (AbleEServerJobException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Returns the remote service's int state.
   */
  public int getState()
  throws java.rmi.RemoteException 
  {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, $method_getState_4, null, 905183520575560769L);
        // The reflective path yields a boxed Integer, which is unboxed on return.
        return ((Integer) $result);
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // The fallback path reads the reply as a primitive int, not as an object. Only
          // IOException is caught here because readInt cannot raise ClassNotFoundException.
          return in.readInt();
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Mirrors deregisterJob with operation index 5: it sends a job and a key and returns nothing.
   */
  public void registerJob(com.ibm.able.platform.AbleEServerJobIfc $param_AbleEServerJobIfc_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
  throws AbleEServerJobException, java.rmi.RemoteException 
  {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_registerJob_5, new Object[] {$param_AbleEServerJobIfc_1, $param_AbleSecureKey_2}, 2597240728868425893L);
        return;
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_AbleEServerJobIfc_1);
          out.writeObject($param_AbleSecureKey_2);
        } catch (java.io.IOException ioe) {
          throw new MarshalException("error marshalling arguments", ioe);
        }
        ref.invoke(call);
        ref.done(call);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (AbleEServerJobException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Mirrors addAblePlatformServiceEventListener with operation index 6.
   */
  public void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener $param_AblePlatformServiceEventListener_1)
  throws java.rmi.RemoteException 
  {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_removeAblePlatformServiceEventListener_6, new Object[] {$param_AblePlatformServiceEventListener_1}, -3372861154676240513L);
        return;
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_AblePlatformServiceEventListener_1);
        } catch (java.io.IOException ioe) {
          throw new MarshalException("error marshalling arguments", ioe);
        }
        ref.invoke(call);
        ref.done(call);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Sends a key to terminate the remote service. Besides the RMI exceptions it lets
   * NamingException pass through unwrapped.
   */
  public void terminateService(com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_1)
  throws java.rmi.RemoteException, javax.agent.service.naming.NamingException 
  {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_terminateService_7, new Object[] {$param_AbleSecureKey_1}, 3903294802720558795L);
        return;
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_AbleSecureKey_1);
        } catch (java.io.IOException ioe) {
          throw new MarshalException("error marshalling arguments", ioe);
        }
        ref.invoke(call);
        ref.done(call);
      }
      return;
    } catch (RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (javax.agent.service.naming.NamingException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
}
