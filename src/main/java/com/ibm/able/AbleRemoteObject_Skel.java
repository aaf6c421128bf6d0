/*
 * Receives remote method calls for an AbleRemoteObject and turns each one into a local call on
 * that object, following the skeleton protocol of java.rmi.server. A call arrives at dispatch with
 * an operation number. If the number is non-negative it is checked against a single interface
 * hash. If it is negative, a per-method hash is first translated into an operation number. The
 * chosen case then unmarshals any argument from the call's input stream, releases that stream,
 * invokes the server method, and writes a normal-return marker plus any result to the result
 * stream. The operations table, the hash translation chain and the switch all use the same order,
 * so index n means the same method in all three.
 */
package com.ibm.able;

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

/**
 * Has no instance fields: dispatch reads only its parameters and the two static constants.
 */
public final class AbleRemoteObject_Skel implements Skeleton {
   
   /**
    * Signatures of the 27 remote operations, in the order that fixes their operation numbers.
    * Position 0 is addAbleEventListener and position 26 is suspendEnabledEventProcessing, matching
    * the switch in dispatch. Inserting or reordering an entry shifts every number after it, so the
    * hash chain and the switch cases would have to move with it.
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
      new Operation("void suspendEnabledEventProcessing()"),
   };
   
   /**
    * Compared against the hash supplied by callers that address methods by non-negative operation
    * number. Any other value in that mode is rejected as a mismatch between the two sides' views
    * of the interface.
    */
   private static final long interfaceHash = 7306281361956962581L;

   /**
    * Returns a copy of the array, so a caller replacing elements cannot change the shared table.
    * The Operation objects themselves are the same instances, because cloning an array is shallow.
    */
   public Operation[] getOperations() {
      return (Operation[]) operations.clone();
   }

   /**
    * Runs one remote call to completion on obj: resolve opnum, read arguments, invoke, write the
    * result. Exceptions thrown by the server method are not caught here and leave dispatch
    * unchanged. Only stream failures are wrapped: as UnmarshalException while reading arguments
    * and as MarshalException while writing the return.
    */
   public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash) 
         throws Exception {
      // A negative opnum means the caller identified the method by hash rather than by position,
      // so the hash must be mapped to a position before the switch can use it.
      if (opnum < 0) {
         // Each branch assigns the operations-table index of one method. For example, a hash
         // matching the fourth branch yields opnum 3, which the switch sends to
         // getAbleEventQueueSize.
         if (hash == -3309135375342833441L) {
            opnum = 0;
         } else if (hash == -747625941996353986L) {
            opnum = 1;
         } else if (hash == -8172888589742032037L) {
            opnum = 2;
         } else if (hash == -7871394217848812200L) {
            opnum = 3;
         } else if (hash == 6317137956467216454L) {
            opnum = 4;
         } else if (hash == -3998714153264194041L) {
            opnum = 5;
         } else if (hash == 905183520575560769L) {
            opnum = 6;
         } else if (hash == 7087580489249477045L) {
            opnum = 7;
         } else if (hash == 8836626291184730322L) {
            opnum = 8;
         } else if (hash == -5959005821997279769L) {
            opnum = 9;
         } else if (hash == 5862722680596311072L) {
            opnum = 10;
         } else if (hash == 5221663015649644018L) {
            opnum = 11;
         } else if (hash == 7979024585889256685L) {
            opnum = 12;
         } else if (hash == -3482020728749706123L) {
            opnum = 13;
         } else if (hash == -9153299338994138643L) {
            opnum = 14;
         } else if (hash == 3287327007931694476L) {
            opnum = 15;
         } else if (hash == -6827713414703735385L) {
            opnum = 16;
         } else if (hash == 7419395615006395270L) {
            opnum = 17;
         } else if (hash == -5994905071006716303L) {
            opnum = 18;
         } else if (hash == 6544465639644633234L) {
            opnum = 19;
         } else if (hash == 759065683268146259L) {
            opnum = 20;
         } else if (hash == 1123269887150609898L) {
            opnum = 21;
         } else if (hash == -3648006939784002347L) {
            opnum = 22;
         } else if (hash == 6147477075364403815L) {
            opnum = 23;
         } else if (hash == 4653451373256765183L) {
            opnum = 24;
         } else if (hash == -6233952459992911930L) {
            opnum = 25;
         } else if (hash == 8876576248913069336L) {
            opnum = 26;
         } else {
            // An unknown hash is reported before obj is cast or any stream is touched, so the call
            // fails without reaching the server.
            throw new UnmarshalException("invalid method hash");
         }
      } else {
         // In positional mode the number is used only once the interface hash matches. A matching
         // hash with an opnum above 26 still fails later, at the default case.
         if (hash != interfaceHash)
            throw new SkeletonMismatchException("interface hash mismatch");
      }

      // Throws ClassCastException if obj does not implement AbleRemoteObject. This happens after
      // opnum has been resolved but before any argument is read.
      AbleRemoteObject server = (AbleRemoteObject) obj;
      // Every case follows the same order: read arguments, release the input stream, call the
      // server, then request the result stream. Releasing before the call means the input side is
      // finished before the server method runs, however long that method takes.
      switch (opnum) {
         case 0: {
            AbleEventListener eventListener;
            try {
               // Reads the single serialized argument. readObject can fail with IOException or
               // ClassNotFoundException; both are rewrapped so the failure surfaces as an
               // unmarshalling error with the cause attached.
               ObjectInput input = theCall.getInputStream();
               Object readArg = input.readObject();
               // The cast sits inside the try, but ClassCastException is not one of the caught
               // types. An argument of the wrong class therefore propagates as is rather than as
               // UnmarshalException.
               eventListener = (AbleEventListener) readArg;
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               // Placed in the finally block so the input stream is released on the success path
               // and on every failure path of the read.
               theCall.releaseInputStream();
            }
            // A null listener read from the stream is passed through unchanged to the server.
            server.addAbleEventListener(eventListener);
            try {
               // Passing true marks a normal return. Void methods write nothing more, so obtaining
               // the stream is the whole reply.
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 1: {
            // There is no argument to read, so the input stream is released immediately rather
            // than in a finally block.
            theCall.releaseInputStream();
            server.flushAbleEventQueue();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 2: {
            theCall.releaseInputStream();
            int result = server.getAbleEventProcessingEnabled();
            try {
               ObjectOutput output = theCall.getResultStream(true);
               // Primitive results use the matching write method rather than writeObject, so the
               // reading side must use readInt to get the four bytes back.
               output.writeInt(result);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 3: {
            theCall.releaseInputStream();
            int result = server.getAbleEventQueueSize();
            try {
               ObjectOutput output = theCall.getResultStream(true);
               output.writeInt(result);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 4: {
            theCall.releaseInputStream();
            String result = server.getName();
            try {
               ObjectOutput output = theCall.getResultStream(true);
               // A String result goes through writeObject, so a null name is sent as a null
               // reference rather than failing.
               output.writeObject(result);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 5: {
            theCall.releaseInputStream();
            long result = server.getSleepTime();
            try {
               ObjectOutput output = theCall.getResultStream(true);
               // writeLong sends the full 64-bit sleep time, and it must be read back with
               // readLong.
               output.writeLong(result);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 6: {
            theCall.releaseInputStream();
            int result = server.getState();
            try {
               ObjectOutput output = theCall.getResultStream(true);
               output.writeInt(result);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 7: {
            AbleEvent ableEvent;
            try {
               // Same argument handling as case 0, but the value is cast to AbleEvent before
               // reaching handleAbleEvent.
               ObjectInput input = theCall.getInputStream();
               Object readArg = input.readObject();
               ableEvent = (AbleEvent) readArg;
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }
            server.handleAbleEvent(ableEvent);
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 8: {
            theCall.releaseInputStream();
            server.init();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         // Cases 9 and 13 declare a plain Object parameter, so no cast is applied. Any
         // deserializable value, including null, reaches the server.
         case 9: {
            Object arg;
            try {
               ObjectInput input = theCall.getInputStream();
               Object readArg = input.readObject();
               arg = readArg;
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }
            server.init(arg);
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 10: {
            theCall.releaseInputStream();
            boolean result = server.isTimerEventProcessingEnabled();
            try {
               ObjectOutput output = theCall.getResultStream(true);
               // writeBoolean sends a single byte for the flag.
               output.writeBoolean(result);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 11: {
            AbleEvent event;
            try {
               ObjectInput input = theCall.getInputStream();
               Object readArg = input.readObject();
               event = (AbleEvent) readArg;
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }
            server.notifyAbleEventListeners(event);
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 12: {
            theCall.releaseInputStream();
            server.process();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 13: {
            Object arg;
            try {
               ObjectInput input = theCall.getInputStream();
               Object readArg = input.readObject();
               arg = readArg;
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }
            // The result is computed before the result stream is requested. If process throws, no
            // normal-return marker has been written and the exception leaves dispatch.
            Object result = server.process(arg);
            try {
               ObjectOutput output = theCall.getResultStream(true);
               // The object returned by process must be serializable for writeObject to succeed.
               // Otherwise the resulting IOException is reported as a MarshalException after
               // process has already run.
               output.writeObject(result);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 14: {
            theCall.releaseInputStream();
            server.quitAll();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 15: {
            theCall.releaseInputStream();
            server.quitEnabledEventProcessing();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         // Mirrors case 0, with the same null and cast behaviour, ending in
         // removeAbleEventListener.
         case 16: {
            AbleEventListener eventListener;
            try {
               ObjectInput input = theCall.getInputStream();
               Object readArg = input.readObject();
               eventListener = (AbleEventListener) readArg;
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }
            server.removeAbleEventListener(eventListener);
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 17: {
            theCall.releaseInputStream();
            server.reset();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 18: {
            theCall.releaseInputStream();
            server.restartEnabledEventProcessing();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 19: {
            theCall.releaseInputStream();
            server.resumeAll();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 20: {
            theCall.releaseInputStream();
            server.resumeEnabledEventProcessing();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 21: {
            int event;
            try {
               ObjectInput input = theCall.getInputStream();
               // Primitive reads cannot throw ClassNotFoundException, so cases 21 to 23 catch only
               // IOException. The value must have been written with writeInt, not as a serialized
               // Integer.
               event = input.readInt();
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }
            server.setAbleEventProcessingEnabled(event);
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 22: {
            long sleepTime;
            try {
               ObjectInput input = theCall.getInputStream();
               // Reads the eight bytes of the sleep time. A stream that ends early raises an
               // IOException, which becomes an UnmarshalException.
               sleepTime = input.readLong();
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }
            server.setSleepTime(sleepTime);
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 23: {
            boolean event;
            try {
               ObjectInput input = theCall.getInputStream();
               // readBoolean consumes one byte, and any nonzero byte reads as true.
               event = input.readBoolean();
            } catch (java.io.IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               theCall.releaseInputStream();
            }
            server.setTimerEventProcessingEnabled(event);
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 24: {
            theCall.releaseInputStream();
            server.startEnabledEventProcessing();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 25: {
            theCall.releaseInputStream();
            server.suspendAll();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         case 26: {
            theCall.releaseInputStream();
            server.suspendEnabledEventProcessing();
            try {
               theCall.getResultStream(true);
            } catch (java.io.IOException ioe) {
               throw new MarshalException("error marshalling return", ioe);
            }
            break;
         }
         default:
            // Reached when a positional opnum passes the interface hash check but lies outside 0
            // to 26. An opnum resolved from a method hash always lands on one of the cases above.
            throw new UnmarshalException("invalid method number");
      }
   }
   
}
