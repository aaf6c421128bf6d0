/*
 * Serves incoming Java RMI calls on a RmiPlatformSupportServiceSystem object. dispatch works out
 * which of the seventeen remote operations the caller wants, reads that operation's arguments from
 * the call's input stream, invokes the matching method on the target, and writes any return value
 * to the result stream. The operations table lists method signatures in the same order as the
 * switch cases, so entry n describes case n. Every case follows one sequence: read all arguments,
 * release the input stream, invoke the server method, then open the result stream. Read failures
 * become UnmarshalException and write failures MarshalException; exceptions thrown by the server
 * method itself propagate out of dispatch unchanged.
 */
package com.ibm.able.platform;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

/**
 * Skeleton that the RMI runtime hands each call for a remote RmiPlatformSupportServiceSystem; it
 * keeps no per-call state, so one instance can serve calls one after another.
 */
public final class RmiPlatformSupportServiceSystem_Skel implements Skeleton {
  /**
   * Position in this array is the operation number used by dispatch, so inserting, removing or
   * reordering an entry shifts every later case and breaks callers that send numbers instead of
   * hashes.
   */
  private static final java.rmi.server.Operation[] operations = {
    new java.rmi.server.Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
    new java.rmi.server.Operation("java.util.Vector getAblePlatformServiceEventListeners()"),
    new java.rmi.server.Operation("int getState()"),
    new java.rmi.server.Operation("void quiesceAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void recoverAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void refreshAgentPoolPreferences(java.lang.String, com.ibm.able.platform.AblePlatformPreferences, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void refreshAgentPoolPreferences(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void refreshAgentPoolPreferencesFromFileLocalToAgentPool(java.lang.String, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void refreshAgentPoolPreferencesFromFileLocalToService(java.lang.String, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void refreshPlatformPreferences(com.ibm.able.platform.AblePlatformPreferences, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void refreshPlatformPreferences(com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void refreshPlatformPreferencesFromFileLocalToAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void refreshPlatformPreferencesFromFileLocalToService(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
    new java.rmi.server.Operation("void terminateAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void terminatePlatform(com.ibm.able.platform.AbleSecureKey)"),
    new java.rmi.server.Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)")
  };
  
  /**
   * The value a caller must send when it names an operation by number; the check in dispatch
   * repeats the same literal, so the two must be kept equal.
   */
  private static final long interfaceHash = 5257312333665183464L;
  
  /**
   * Hands out a copy of the array so a caller cannot replace or reorder entries in the shared
   * static table; the Operation objects themselves are not copied.
   */
  public java.rmi.server.Operation[] getOperations() {
    return (java.rmi.server.Operation[]) operations.clone();
  }
  
  /**
   * obj must be a RmiPlatformSupportServiceSystem or the cast below throws ClassCastException;
   * opnum and hash come from the caller and select the operation.
   */
  public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
    throws Exception
  {
    // A negative number means the caller identified the method by its own hash, which is mapped
    // here to a case index; for example, a call arriving with hash -8973002917696915202L becomes
    // opnum 0 and runs addAblePlatformServiceEventListener.
    if (opnum < 0) {
      if (hash == -8973002917696915202L) {
        opnum = 0;
      } else if (hash == 6576270446828920590L) {
        opnum = 1;
      } else if (hash == 905183520575560769L) {
        opnum = 2;
      } else if (hash == -2454089077518888412L) {
        opnum = 3;
      } else if (hash == -2932741877229940719L) {
        opnum = 4;
      } else if (hash == -2753807159359243463L) {
        opnum = 5;
      } else if (hash == -2277420922491078327L) {
        opnum = 6;
      } else if (hash == 6639072915758790394L) {
        opnum = 7;
      } else if (hash == 6626944302951554746L) {
        opnum = 8;
      } else if (hash == -9146722520755771987L) {
        opnum = 9;
      } else if (hash == 7541884314658309489L) {
        opnum = 10;
      } else if (hash == 5328513075517530269L) {
        opnum = 11;
      } else if (hash == 4518237855776878825L) {
        opnum = 12;
      } else if (hash == -3372861154676240513L) {
        opnum = 13;
      } else if (hash == -4040708259487934453L) {
        opnum = 14;
      } else if (hash == 6641677791012129218L) {
        opnum = 15;
      } else if (hash == 3903294802720558795L) {
        opnum = 16;
      } else {
        // An unknown method hash is rejected before any argument is read, so the target object is
        // never touched.
        throw new UnmarshalException("invalid method hash");
      }
    } else if (hash != 5257312333665183464L) {
      throw new SkeletonMismatchException("interface hash mismatch");
    }
    // The cast happens once for all cases; cases 1 and 2 also cast to AbleBasicService, so the
    // target must implement that type too.
    RmiPlatformSupportServiceSystem server = (RmiPlatformSupportServiceSystem)obj;
    switch (opnum)
    {
    case 0: 
    {
      // Declared outside the try so the value is still in scope after the finally block closes the
      // input stream.
      AblePlatformServiceEventListener $param_AblePlatformServiceEventListener_1;
      try
      {
        ObjectInput in = call.getInputStream();
        // The cast throws ClassCastException, not UnmarshalException, if the stream holds an
        // object of another type.
        $param_AblePlatformServiceEventListener_1 = (AblePlatformServiceEventListener)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        // The finally block releases the input stream whether reading succeeded or failed, and
        // always before the server method runs.
        call.releaseInputStream();
      }
      // Runs only after all arguments were read successfully; an unmarshalling error never reaches
      // the server method.
      server.addAblePlatformServiceEventListener($param_AblePlatformServiceEventListener_1);
      try
      {
        // Even a void method must open the result stream with true, marking a normal return, so
        // the caller receives a success reply.
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 1: 
    {
      // No arguments are sent for this operation, so the input stream is released straight away.
      call.releaseInputStream();
      Vector $result = ((AbleBasicService)server).getAblePlatformServiceEventListeners();
      try
      {
        ObjectOutput out = call.getResultStream(true);
        // The listener Vector is written as one serialized object; its elements must be
        // serializable or writing fails with MarshalException.
        out.writeObject($result);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 2: 
    {
      call.releaseInputStream();
      int $result = ((AbleBasicService)server).getState();
      try
      {
        ObjectOutput out = call.getResultStream(true);
        // The state is written as a primitive int rather than an object, matching how the caller
        // reads it back.
        out.writeInt($result);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 3: 
    {
      String $param_String_1;
      AbleSecureKey $param_AbleSecureKey_2;
      try
      {
        ObjectInput in = call.getInputStream();
        // Arguments are read in declaration order, string first and key second; the order must
        // match the order the caller wrote them.
        $param_String_1 = (String)in.readObject();
        $param_AbleSecureKey_2 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // The key read last is passed through unchanged; any check on it is left to the server
      // method.
      server.quiesceAgentPool($param_String_1, $param_AbleSecureKey_2);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 4: 
    {
      String $param_String_1;
      AbleSecureKey $param_AbleSecureKey_2;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_String_1 = (String)in.readObject();
        $param_AbleSecureKey_2 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      server.recoverAgentPool($param_String_1, $param_AbleSecureKey_2);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 5: 
    {
      String $param_String_1;
      AblePlatformPreferences $param_AblePlatformPreferences_2;
      AbleSecureKey $param_AbleSecureKey_3;
      try
      {
        ObjectInput in = call.getInputStream();
        // This overload carries three arguments: name string, preferences object, then key.
        $param_String_1 = (String)in.readObject();
        $param_AblePlatformPreferences_2 = (AblePlatformPreferences)in.readObject();
        $param_AbleSecureKey_3 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // Chosen by signature entry 5, which takes preferences, unlike case 6, which calls the
      // two-argument overload of the same name.
      server.refreshAgentPoolPreferences($param_String_1, $param_AblePlatformPreferences_2, $param_AbleSecureKey_3);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 6: 
    {
      String $param_String_1;
      AbleSecureKey $param_AbleSecureKey_2;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_String_1 = (String)in.readObject();
        $param_AbleSecureKey_2 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // Same method name as case 5 but without a preferences object; the operation number alone
      // decides which overload runs.
      server.refreshAgentPoolPreferences($param_String_1, $param_AbleSecureKey_2);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 7: 
    {
      String $param_String_1;
      String $param_String_2;
      AbleSecureKey $param_AbleSecureKey_3;
      try
      {
        ObjectInput in = call.getInputStream();
        // Both strings have the same type, so only their order tells them apart: the first read
        // becomes the first parameter.
        $param_String_1 = (String)in.readObject();
        $param_String_2 = (String)in.readObject();
        $param_AbleSecureKey_3 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      server.refreshAgentPoolPreferencesFromFileLocalToAgentPool($param_String_1, $param_String_2, $param_AbleSecureKey_3);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 8: 
    {
      String $param_String_1;
      String $param_String_2;
      AbleSecureKey $param_AbleSecureKey_3;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_String_1 = (String)in.readObject();
        $param_String_2 = (String)in.readObject();
        $param_AbleSecureKey_3 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      server.refreshAgentPoolPreferencesFromFileLocalToService($param_String_1, $param_String_2, $param_AbleSecureKey_3);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 9: 
    {
      AblePlatformPreferences $param_AblePlatformPreferences_1;
      AbleSecureKey $param_AbleSecureKey_2;
      try
      {
        ObjectInput in = call.getInputStream();
        // Preferences come first and the key second here, unlike the agent-pool variants, which
        // start with a string.
        $param_AblePlatformPreferences_1 = (AblePlatformPreferences)in.readObject();
        $param_AbleSecureKey_2 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      server.refreshPlatformPreferences($param_AblePlatformPreferences_1, $param_AbleSecureKey_2);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 10: 
    {
      AbleSecureKey $param_AbleSecureKey_1;
      try
      {
        ObjectInput in = call.getInputStream();
        // A lone key is the only argument for this overload of refreshPlatformPreferences.
        $param_AbleSecureKey_1 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      server.refreshPlatformPreferences($param_AbleSecureKey_1);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 11: 
    {
      String $param_String_1;
      AbleSecureKey $param_AbleSecureKey_2;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_String_1 = (String)in.readObject();
        $param_AbleSecureKey_2 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // Same argument layout as case 12; only the operation number separates the two methods.
      server.refreshPlatformPreferencesFromFileLocalToAgentPool($param_String_1, $param_AbleSecureKey_2);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 12: 
    {
      String $param_String_1;
      AbleSecureKey $param_AbleSecureKey_2;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_String_1 = (String)in.readObject();
        $param_AbleSecureKey_2 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      server.refreshPlatformPreferencesFromFileLocalToService($param_String_1, $param_AbleSecureKey_2);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 13: 
    {
      AblePlatformServiceEventListener $param_AblePlatformServiceEventListener_1;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_AblePlatformServiceEventListener_1 = (AblePlatformServiceEventListener)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // Mirrors case 0, with the listener read the same way but passed to the remove method.
      server.removeAblePlatformServiceEventListener($param_AblePlatformServiceEventListener_1);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 14: 
    {
      String $param_String_1;
      AbleSecureKey $param_AbleSecureKey_2;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_String_1 = (String)in.readObject();
        $param_AbleSecureKey_2 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // The agent pool string and key are read in that order, as in cases 3 and 4.
      server.terminateAgentPool($param_String_1, $param_AbleSecureKey_2);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 15: 
    {
      AbleSecureKey $param_AbleSecureKey_1;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_AbleSecureKey_1 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // Cases 15 and 16 share one layout, a single key, and differ only in the server method
      // called.
      server.terminatePlatform($param_AbleSecureKey_1);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 16: 
    {
      AbleSecureKey $param_AbleSecureKey_1;
      try
      {
        ObjectInput in = call.getInputStream();
        $param_AbleSecureKey_1 = (AbleSecureKey)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // Like every void case, success is reported only after the method returns without throwing.
      server.terminateService($param_AbleSecureKey_1);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    default: 
      // Reached when a caller sends a non-negative number above 16 with a matching interface hash.
      throw new UnmarshalException("invalid method number");
    }
  }
}
