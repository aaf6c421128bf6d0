/*
 * Server-side dispatcher for Java RMI calls on a PlatformTracerSupport object. dispatch turns
 * either a per-method hash or an operation index into one of six operation numbers. It reads the
 * single boolean argument where an operation has one, calls the matching method, and writes any
 * return value to the call's result stream. The numbering follows the operations table, which
 * lists the six methods in the same order as the stub's table. Stream failures are rethrown as
 * MarshalException or UnmarshalException.
 */
package com.ibm.able.platform;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class PlatformTracerSupport_Skel implements Skeleton {
   private static final long interfaceHash = 1687492829570698824L;
   /**
    * A method's position in this table is its operation number: clearBatchLog is 0 and setBatch is
    * 5, the same indexes the stub sends when it calls by index.
    */
   private static final Operation[] operations = new Operation[]{new Operation("void clearBatchLog()"), new Operation("void dumpBatchLog()"), new Operation("java.util.Vector getBatchLog()"), new Operation("boolean isActive()"), new Operation("void setActive(boolean)"), new Operation("void setBatch(boolean)")};

   public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception {
      // A negative operation number means the method is identified by its hash
      if (opnum < 0) {
         if (hash == 1827751438551429559L) {
            opnum = 0;
         } else if (hash == -4792486362610591686L) {
            opnum = 1;
         } else if (hash == -379272704858273932L) {
            opnum = 2;
         } else if (hash == 4901387093983816235L) {
            opnum = 3;
         } else if (hash == -6341420397374553095L) {
            opnum = 4;
         } else {
            // Any hash other than the six known ones is rejected before the target is touched.
            if (hash != -143911617794686270L) {
               throw new UnmarshalException("invalid method hash");
            }

            opnum = 5;
         }
      } else if (hash != 1687492829570698824L) {
         throw new SkeletonMismatchException("interface hash mismatch");
      }

      // The cast throws ClassCastException if the target is not a PlatformTracerSupport.
      PlatformTracerSupport support = (PlatformTracerSupport)remote;
      switch(opnum) {
      case 0:
         // Operations without arguments release the input stream at once, before the method runs.
         call.releaseInputStream();
         support.clearBatchLog();

         try {
            // Passing true marks a normal return; for void methods, opening the result stream is
            // the whole reply.
            call.getResultStream(true);
            return;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 1:
         call.releaseInputStream();
         support.dumpBatchLog();

         try {
            call.getResultStream(true);
            return;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 2:
         call.releaseInputStream();
         Vector batchLog = support.getBatchLog();

         try {
            ObjectOutput out = call.getResultStream(true);
            // The Vector is serialized whole, so every element must itself be serializable.
            out.writeObject(batchLog);
            return;
         } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
         }
      case 3:
         call.releaseInputStream();
         boolean active = support.isActive();

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeBoolean(active);
            return;
         } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
         }
      case 4:
         boolean activeArg;
         try {
            ObjectInput in = call.getInputStream();
            activeArg = in.readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            // The release sits in finally so the stream is freed even when reading the argument
            // fails.
            call.releaseInputStream();
         }

         support.setActive(activeArg);

         try {
            call.getResultStream(true);
            return;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 5:
         boolean batchArg;
         try {
            ObjectInput in = call.getInputStream();
            batchArg = in.readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         support.setBatch(batchArg);

         try {
            call.getResultStream(true);
            return;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      default:
         // An index outside 0 to 5 that arrives with a correct interface hash ends here.
         throw new UnmarshalException("invalid method number");
      }
   }

   public Operation[] getOperations() {
      // A copy is returned so callers cannot replace or reorder entries in the shared table.
      return (Operation[])operations.clone();
   }
}
