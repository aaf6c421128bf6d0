/*
 * Receives remote calls for the job service and hands each one to the service object. dispatch
 * first settles the operation number: a negative opnum means the caller sent a per-method hash,
 * which must equal one of eight fixed constants and is turned into a case number from 0 to 7,
 * while a non-negative opnum is accepted only if the caller's interface hash matches. Each case
 * reads its arguments from the call's input stream, releases that stream, calls the matching
 * method on RmiAbleEServerJobSystem, and then opens the result stream to write any return value.
 * The operations table lists the same methods in the same order as the case numbers.
 */
package com.ibm.able.platform;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.server.Operation;

/**
 * RMI skeleton for the RmiAbleEServerJobSystem service. It unmarshals the arguments of
 * incoming remote calls, dispatches them to the service and marshals the results.
 *
 * @see java.rmi.server.Skeleton
*/
public final class RmiAbleEServerJobSystem_Skel implements java.rmi.server.Skeleton {

  /**
   * Exceptions thrown by the service method are not caught here. They leave dispatch before
   * getResultStream is called, so no normal result is written for a failed call.
   */
  public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
                       throws java.lang.Exception {
    // A hash-based call carries no usable number. For example, a call with opnum -1 whose hash
    // equals one of the constants below gets opnum set to a value from 0 to 7 and then runs
    // through the same switch as a numbered call.
    if (opnum < 0) {
      if (hash == 905183520575560769L) {
        opnum = 4;
      }
      else if (hash == 2597240728868425893L) {
        opnum = 5;
      }
      else if (hash == 5353418046482304230L) {
        opnum = 3;
      }
      else if (hash == -8973002917696915202L) {
        opnum = 0;
      }
      else if (hash == 6689035492102403919L) {
        opnum = 1;
      }
      else if (hash == 6576270446828920590L) {
        opnum = 2;
      }
      else if (hash == -3372861154676240513L) {
        opnum = 6;
      }
      else if (hash == 3903294802720558795L) {
        opnum = 7;
      }
      else {
        // An unknown hash is rejected before any argument is read from the call.
        throw new java.rmi.UnmarshalException("invalid method hash");
      }
    }
    else {
      // An operation number only has meaning for the interface it was numbered against, so a call
      // with a different interface hash is refused.
      if (hash != interfaceHash)
        throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
    }

    // The remote object must be an RmiAbleEServerJobSystem. Any other type fails this cast with a
    // ClassCastException.
    RmiAbleEServerJobSystem server = (RmiAbleEServerJobSystem) obj;
    switch (opnum) {

      case 0: // addAblePlatformServiceEventListener(AblePlatformServiceEventListener)
        {
	  // Declare arguments
          AblePlatformServiceEventListener args0;

	  // Unmarshal arguments
	  try {
	    // Arguments must be read in the same order and with the same types as the caller wrote
	    // them.
	    ObjectInput inputStream_ = theCall.getInputStream();
	    args0 = (AblePlatformServiceEventListener) inputStream_.readObject();
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", io);
	  }
	  catch (java.lang.ClassNotFoundException cnf) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnf);
	  }
	  finally {
	    // The finally block releases the input stream even when reading fails, so the stream is
	    // freed before the unmarshalling exception propagates.
	    theCall.releaseInputStream();
	  }

	  // The result stream is opened only after this call returns normally. Passing true marks the
	  // reply as a normal return.
	  server.addAblePlatformServiceEventListener(args0);

	  // Marshal return
	  try {
	    // A void method writes nothing, but the result stream must still be opened so the reply
	    // counts as a success.
	    theCall.getResultStream(true);
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.MarshalException("error marshalling return", io);
	  }
	  break;
        } // End case 0
	
      case 1: // deregisterJob(AbleEServerJobIfc, AbleSecureKey)
        {
	  // Declare arguments
          AbleEServerJobIfc args0;
          AbleSecureKey args1;

	  // Unmarshal arguments
	  try {
	    ObjectInput inputStream_ = theCall.getInputStream();
	    args0 = (AbleEServerJobIfc) inputStream_.readObject();
	    // The key is read second because the caller writes the job first and the key after it.
	    args1 = (AbleSecureKey) inputStream_.readObject();
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", io);
	  }
	  catch (java.lang.ClassNotFoundException cnf) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnf);
	  }
	  finally {
	    theCall.releaseInputStream();
	  }

	  // No key or job checks happen here. The security and registration checks are all inside
	  // deregisterJob.
	  server.deregisterJob(args0, args1);

	  // Marshal return
	  try {
	    theCall.getResultStream(true);
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.MarshalException("error marshalling return", io);
	  }
	  break;
        } // End case 1
	
      case 2: // getAblePlatformServiceEventListeners()
        {
	  // No arguments to unmarshal
	  theCall.releaseInputStream();
	
	  // Even with no arguments, the input stream is released above before the service is called.
	  java.util.Vector retVal_ = server.getAblePlatformServiceEventListeners();

	  try {
	    ObjectOutput outputStream_ = theCall.getResultStream(true);
	    // The Vector goes through writeObject, so each listener it holds must be serializable for
	    // marshalling to succeed.
	    outputStream_.writeObject(retVal_);
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.MarshalException("error marshalling return", io);
	  }
	  break;
        } // End case 2
	
      case 3: // getJobInfo(String)
        {
	  // Declare arguments
          String args0;

	  // Unmarshal arguments
	  try {
	    ObjectInput inputStream_ = theCall.getInputStream();
	    args0 = (String) inputStream_.readObject();
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", io);
	  }
	  catch (java.lang.ClassNotFoundException cnf) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnf);
	  }
	  finally {
	    theCall.releaseInputStream();
	  }

	  // Marshal return
	  ObjectOutput outputStream_;

	  // A null or unregistered key makes getJobInfo throw before the result stream is opened, so
	  // that exception reaches the caller in place of a job.
	  AbleEServerJobIfc retVal_ = server.getJobInfo(args0);
	  try {
	    outputStream_ = theCall.getResultStream(true);
	    outputStream_.writeObject(retVal_);
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.MarshalException("error marshalling return", io);
	  }
	  break;
        } // End case 3
	
      case 4: // getState()
        {
	  // No arguments to unmarshal
	  theCall.releaseInputStream();
	
	  int retVal_ = server.getState();

	  try {
	    ObjectOutput outputStream_ = theCall.getResultStream(true);
	    // The state is written as a primitive int with writeInt, not as a boxed object.
	    outputStream_.writeInt(retVal_);
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.MarshalException("error marshalling return", io);
	  }
	  break;
        } // End case 4
	
      case 5: // registerJob(AbleEServerJobIfc, AbleSecureKey)
        {
	  // Declare arguments
          AbleEServerJobIfc args0;
          AbleSecureKey args1;

	  // Unmarshal arguments
	  try {
	    ObjectInput inputStream_ = theCall.getInputStream();
	    args0 = (AbleEServerJobIfc) inputStream_.readObject();
	    args1 = (AbleSecureKey) inputStream_.readObject();
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", io);
	  }
	  catch (java.lang.ClassNotFoundException cnf) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnf);
	  }
	  finally {
	    theCall.releaseInputStream();
	  }

	  // The job object arrives as a deserialized copy. registerJob stores that copy in its map,
	  // keyed by the job's own job key.
	  server.registerJob(args0, args1);

	  // Marshal return
	  try {
	    theCall.getResultStream(true);
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.MarshalException("error marshalling return", io);
	  }
	  break;
        } // End case 5
	
      case 6: // removeAblePlatformServiceEventListener(AblePlatformServiceEventListener)
        {
	  // Declare arguments
          AblePlatformServiceEventListener args0;

	  // Unmarshal arguments
	  try {
	    ObjectInput inputStream_ = theCall.getInputStream();
	    args0 = (AblePlatformServiceEventListener) inputStream_.readObject();
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", io);
	  }
	  catch (java.lang.ClassNotFoundException cnf) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnf);
	  }
	  finally {
	    theCall.releaseInputStream();
	  }

	  server.removeAblePlatformServiceEventListener(args0);

	  // Marshal return
	  try {
	    theCall.getResultStream(true);
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.MarshalException("error marshalling return", io);
	  }
	  break;
        } // End case 6
	
      case 7: // terminateService(AbleSecureKey)
        {
	  // Declare arguments
          AbleSecureKey args0;

	  // Unmarshal arguments
	  try {
	    ObjectInput inputStream_ = theCall.getInputStream();
	    args0 = (AbleSecureKey) inputStream_.readObject();
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", io);
	  }
	  catch (java.lang.ClassNotFoundException cnf) {
	    throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnf);
	  }
	  finally {
	    theCall.releaseInputStream();
	  }

	  // terminateService checks the key itself when the platform is secure. The skeleton passes
	  // the key through unchanged, null included.
	  server.terminateService(args0);

	  // Marshal return
	  try {
	    theCall.getResultStream(true);
	  }
	  catch (java.io.IOException io) {
	    throw new java.rmi.MarshalException("error marshalling return", io);
	  }
	  break;
        } // End case 7
	
      default:
	// This is reached when a numbered call's opnum falls outside 0 to 7 after passing the
	// interface hash check.
	throw new java.rmi.UnmarshalException("invalid method number");
    } // End switch (opnum)
    return;
  } // End dispatch(Remote, RemoteCall, int, long)

  /**
   * List of supported RmiAbleEServerJobSystem remote methods that are implemented.
   */
  private static final Operation[] operations = {
        new Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
        new Operation("void deregisterJob(com.ibm.able.platform.AbleEServerJobIfc, com.ibm.able.platform.AbleSecureKey)"),
        new Operation("java.util.Vector getAblePlatformServiceEventListeners()"),
        new Operation("com.ibm.able.platform.AbleEServerJobIfc getJobInfo(java.lang.String)"),
        new Operation("int getState()"),
        new Operation("void registerJob(com.ibm.able.platform.AbleEServerJobIfc, com.ibm.able.platform.AbleSecureKey)"),
        new Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
        new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)")
        };
	
  public java.rmi.server.Operation[] getOperations() {
    // Returning a clone stops callers from replacing entries in the shared static array. The
    // Operation objects themselves are still shared, because an array clone is shallow.
    return (java.rmi.server.Operation[]) operations.clone();
  } // End getOperations()
    
  /**
   * Hash of the remote interface this skeleton dispatches for; calls made by
   *   operation number must carry this hash.
   */
  private static final long interfaceHash = -5579045787784906637L;


} // class RmiAbleEServerJobSystem_Skel
