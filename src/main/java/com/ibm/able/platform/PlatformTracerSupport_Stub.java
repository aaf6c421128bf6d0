/*
 * Client-side proxy for a remote PlatformTracer: each method forwards its call through the
 * RemoteRef held in ref and returns the remote result. The static initializer chooses one of two
 * protocols once, when the class loads. One is the reflective invoke, which takes a Method and a
 * per-method hash; the other is the newCall, invoke, done sequence, which takes an operation index
 * and the interface hash. Both paths send the hashes, indexes and boolean arguments that
 * PlatformTracerSupport_Skel expects, so the two operation tables must stay in step.
 * RuntimeException and RemoteException pass through unchanged, and any other exception is wrapped
 * in UnexpectedException.
 */
package com.ibm.able.platform;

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

public final class PlatformTracerSupport_Stub extends RemoteStub implements PlatformTracer, Remote {
   private static final long interfaceHash = 1687492829570698824L;
   private static final long serialVersionUID = 2L;
   /**
    * Set only by the static initializer. It ends true only when RemoteRef has the reflective
    * invoke and all six interface methods are found, because any NoSuchMethodException resets it
    * to false.
    */
   private static boolean useNewInvoke;
   /**
    * Indexes into this table are sent with newCall and must match the skeleton's numbering, from
    * clearBatchLog at 0 to setBatch at 5.
    */
   private static final Operation[] operations = new Operation[]{new Operation("void clearBatchLog()"), new Operation("void dumpBatchLog()"), new Operation("java.util.Vector getBatchLog()"), new Operation("boolean isActive()"), new Operation("void setActive(boolean)"), new Operation("void setBatch(boolean)")};
   /**
    * These Method objects are filled in by the static initializer and are read only when
    * useNewInvoke is true.
    */
   private static Method $method_clearBatchLog_0;
   private static Method $method_dumpBatchLog_1;
   private static Method $method_getBatchLog_2;
   private static Method $method_isActive_3;
   private static Method $method_setActive_4;
   private static Method $method_setBatch_5;
   /**
    * Class objects cached here are filled on first use through className by the static
    * initializer.
    */
   static Class class$java$rmi$server$RemoteRef;
   static Class class$java$rmi$Remote;
   static Class class$java$lang$reflect$Method;
   static Class class$java$lang$Object$;
   static Class class$com$ibm$able$platform$PlatformTracer;

   /**
    * Loads a class by name and turns a missing class into NoClassDefFoundError. Because that is an
    * Error, the static initializer's NoSuchMethodException handler does not catch it, so the stub
    * class fails to initialise instead of falling back to the index protocol.
    */
   static Class className(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public PlatformTracerSupport_Stub() {
   }

   /**
    * ref is the remote reference that every method below sends its call through.
    */
   public PlatformTracerSupport_Stub(RemoteRef ref) {
      super(ref);
   }

   public void clearBatchLog() throws RemoteException {
      try {
         if (useNewInvoke) {
            // The skeleton maps this hash to operation 0; null stands for an empty argument list.
            this.ref.invoke(this, $method_clearBatchLog_0, (Object[])null, 1827751438551429559L);
         } else {
            // The older path names the operation by index 0 and sends the interface hash, which
            // the skeleton checks before dispatching.
            RemoteCall call = this.ref.newCall(this, operations, 0, 1687492829570698824L);
            this.ref.invoke(call);
            // done completes the call once invoke has returned.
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

   public void dumpBatchLog() throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_dumpBatchLog_1, (Object[])null, -4792486362610591686L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 1, 1687492829570698824L);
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

   public Vector getBatchLog() throws RemoteException {
      try {
         if (useNewInvoke) {
            // The reflective path returns the deserialized Vector as a plain Object.
            Object result = this.ref.invoke(this, $method_getBatchLog_2, (Object[])null, -379272704858273932L);
            return (Vector)result;
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 2, 1687492829570698824L);
            this.ref.invoke(call);

            Vector batchLog;
            try {
               ObjectInput in = call.getInputStream();
               // readObject throws ClassNotFoundException when the class of the returned object or
               // of its elements cannot be loaded here; that failure and any IOException both
               // become UnmarshalException.
               batchLog = (Vector)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               // done runs in finally so the call is completed even when unmarshalling the return
               // fails.
               this.ref.done(call);
            }

            return batchLog;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public boolean isActive() throws RemoteException {
      try {
         if (useNewInvoke) {
            Object result = this.ref.invoke(this, $method_isActive_3, (Object[])null, 4901387093983816235L);
            // The reflective path hands back the boolean boxed as a Boolean.
            return ((Boolean)result).booleanValue();
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 3, 1687492829570698824L);
            this.ref.invoke(call);

            boolean active;
            try {
               ObjectInput in = call.getInputStream();
               active = in.readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            } finally {
               this.ref.done(call);
            }

            return active;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public void setActive(boolean active) throws RemoteException {
      try {
         if (useNewInvoke) {
            // The boolean argument is boxed into the Object array that the reflective invoke
            // expects.
            this.ref.invoke(this, $method_setActive_4, new Object[]{new Boolean(active)}, -6341420397374553095L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 4, 1687492829570698824L);

            try {
               ObjectOutput out = call.getOutputStream();
               // The argument is written before invoke sends the call; the skeleton reads exactly
               // one boolean for operation 4.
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

   public void setBatch(boolean batch) throws RemoteException {
      try {
         if (useNewInvoke) {
            this.ref.invoke(this, $method_setBatch_5, new Object[]{new Boolean(batch)}, -143911617794686270L);
         } else {
            RemoteCall call = this.ref.newCall(this, operations, 5, 1687492829570698824L);

            try {
               ObjectOutput out = call.getOutputStream();
               // The layout matches setActive: one boolean, which the skeleton reads as operation
               // 5's argument.
               out.writeBoolean(batch);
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

   // Use the reflective RemoteRef.invoke when the runtime provides it
   static {
      try {
         // Each Class field is loaded on first use and reused afterwards.
         Class type = class$java$rmi$server$RemoteRef;
         if ((type = class$java$rmi$server$RemoteRef) == null) {
            type = (class$java$rmi$server$RemoteRef = className("java.rmi.server.RemoteRef"));
         }

         // These are the parameter types of RemoteRef.invoke(Remote, Method, Object[], long); the
         // string is the JVM name for an Object array.
         Class[] invokeParams = new Class[]{(class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = className("java.rmi.Remote"))), (class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = className("java.lang.reflect.Method"))), (class$java$lang$Object$ != null ? class$java$lang$Object$ : (class$java$lang$Object$ = className("[Ljava.lang.Object;"))), Long.TYPE};
         // getMethod throws NoSuchMethodException when RemoteRef lacks this overload, which jumps
         // to the handler with useNewInvoke still false.
         type.getMethod("invoke", invokeParams);
         // The flag is set before the interface lookups, so if any of them fails the handler must
         // clear it again.
         useNewInvoke = true;
         type = class$com$ibm$able$platform$PlatformTracer;
         if ((type = class$com$ibm$able$platform$PlatformTracer) == null) {
            type = (class$com$ibm$able$platform$PlatformTracer = className("com.ibm.able.platform.PlatformTracer"));
         }

         String methodName = "clearBatchLog";
         // Methods without parameters are looked up by name alone.
         $method_clearBatchLog_0 = type.getMethod(methodName);
         type = class$com$ibm$able$platform$PlatformTracer;
         if ((type = class$com$ibm$able$platform$PlatformTracer) == null) {
            type = (class$com$ibm$able$platform$PlatformTracer = className("com.ibm.able.platform.PlatformTracer"));
         }

         methodName = "dumpBatchLog";
         $method_dumpBatchLog_1 = type.getMethod(methodName);
         type = class$com$ibm$able$platform$PlatformTracer;
         if ((type = class$com$ibm$able$platform$PlatformTracer) == null) {
            type = (class$com$ibm$able$platform$PlatformTracer = className("com.ibm.able.platform.PlatformTracer"));
         }

         methodName = "getBatchLog";
         $method_getBatchLog_2 = type.getMethod(methodName);
         type = class$com$ibm$able$platform$PlatformTracer;
         if ((type = class$com$ibm$able$platform$PlatformTracer) == null) {
            type = (class$com$ibm$able$platform$PlatformTracer = className("com.ibm.able.platform.PlatformTracer"));
         }

         methodName = "isActive";
         $method_isActive_3 = type.getMethod(methodName);
         type = class$com$ibm$able$platform$PlatformTracer;
         if ((type = class$com$ibm$able$platform$PlatformTracer) == null) {
            type = (class$com$ibm$able$platform$PlatformTracer = className("com.ibm.able.platform.PlatformTracer"));
         }

         methodName = "setActive";
         type = class$com$ibm$able$platform$PlatformTracer;
         if ((type = class$com$ibm$able$platform$PlatformTracer) == null) {
            type = (class$com$ibm$able$platform$PlatformTracer = className("com.ibm.able.platform.PlatformTracer"));
         }

         Class[] setActiveParams = new Class[]{Boolean.TYPE};
         // The primitive boolean type must be given for the lookup to match setActive(boolean).
         $method_setActive_4 = type.getMethod(methodName, setActiveParams);
         type = class$com$ibm$able$platform$PlatformTracer;
         if ((type = class$com$ibm$able$platform$PlatformTracer) == null) {
            type = (class$com$ibm$able$platform$PlatformTracer = className("com.ibm.able.platform.PlatformTracer"));
         }

         methodName = "setBatch";
         type = class$com$ibm$able$platform$PlatformTracer;
         if ((type = class$com$ibm$able$platform$PlatformTracer) == null) {
            type = (class$com$ibm$able$platform$PlatformTracer = className("com.ibm.able.platform.PlatformTracer"));
         }

         Class[] setBatchParams = new Class[]{Boolean.TYPE};
         $method_setBatch_5 = type.getMethod(methodName, setBatchParams);
      } catch (NoSuchMethodException e) {
         // Every method then uses the index protocol.
         useNewInvoke = false;
      }

   }
}
