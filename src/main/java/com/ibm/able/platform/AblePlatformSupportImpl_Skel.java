/*
 * Receives calls for AblePlatformSupportImpl under the older RMI skeleton protocol and turns each
 * one into a local method call. The RMI runtime calls dispatch with the target object, the open
 * call, an operation number and a hash. Dispatch settles which operation is meant, reads its
 * arguments from the call's input stream in parameter order, releases the stream, invokes the
 * matching method and writes the return value into the result stream. Operation numbers are
 * positions in the operations array, so the array, the hash table in dispatch and the switch cases
 * must stay aligned with one another and with the client stub.
 */
package com.ibm.able.platform;

public final class AblePlatformSupportImpl_Skel implements java.rmi.server.Skeleton
{
  
  /**
   * Signatures are listed by operation number, index 0 for case 0 up to index 10 for case 10;
   * reordering entries without renumbering the cases and hashes would send calls to the wrong
   * method.
   */
  private static final java.rmi.server.Operation[] operations = {
      new java.rmi.server.Operation("java.lang.Object getNewObject(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
      new java.rmi.server.Operation("java.lang.Object getNewObject(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[], com.ibm.able.platform.AbleSecureKey)"),
      new java.rmi.server.Operation("java.lang.Object getNewObject(java.lang.String, java.lang.Object[], com.ibm.able.platform.AbleSecureKey)"),
      new java.rmi.server.Operation("java.util.Hashtable getPlatformAgentPools()"),
      new java.rmi.server.Operation("java.lang.String getPlatformCryptographyAlgorithm()"),
      new java.rmi.server.Operation("java.lang.String getPlatformCryptographyProvider()"),
      new java.rmi.server.Operation("java.lang.String getPlatformName()"),
      new java.rmi.server.Operation("boolean getPlatformSecurity()"),
      new java.rmi.server.Operation("javax.agent.service.Service getPlatformService(java.lang.String, java.lang.String)"),
      new java.rmi.server.Operation("javax.agent.service.ServiceRoot getPlatformServiceRoot(java.lang.String)"),
      new java.rmi.server.Operation("void terminatePlatformSupport(com.ibm.able.platform.AbleSecureKey)")
  };    
  
  /**
   * Hash of the whole remote interface; a stub that sends operation numbers sends this value with
   * them, and a mismatch means the stub was built against a different method set.
   */
  private static final long interfaceHash = -1639159973666742280L;
  
  /**
   * Returns a copy so callers cannot reorder or replace entries of the shared static array; the
   * Operation objects themselves are shared.
   */
  public java.rmi.server.Operation[] getOperations() {
    return ((java.rmi.server.Operation[]) operations.clone());
  } // getOperations
  
  /**
   * Unmarshalling failures become UnmarshalException and failures writing the result become
   * MarshalException, while exceptions thrown by the implementation method propagate out of
   * dispatch unchanged.
   */
  public void dispatch(java.rmi.Remote theRemoteObject, java.rmi.server.RemoteCall theRemoteCall, int theMethodId, long theMethodHash) 
    throws java.lang.Exception 
  { /* method */
    
    /* Compatability-Support: "Allow for 1.1 compatible stubs that don't send hashes" */                               
    if(theMethodId < 0) {
      if(theMethodHash == -5990344682518467860L)         theMethodId = 0;
      else if(theMethodHash == -765089982832358869L)     theMethodId = 1;
      else if(theMethodHash == -8499908237839147547L)    theMethodId = 2;
      else if(theMethodHash == -499267265270467654L)     theMethodId = 3;
      else if(theMethodHash == 3031828882784025424L)     theMethodId = 4;
      else if(theMethodHash == 3108983566466335692L)     theMethodId = 5;
      else if(theMethodHash == -6571427041554607869L)    theMethodId = 6;
      else if(theMethodHash == 7617549192304760593L)     theMethodId = 7;
      else if(theMethodHash == 3302340836199593008L)     theMethodId = 8;
      else if(theMethodHash == -753166146393185146L)     theMethodId = 9;
      else if(theMethodHash == 7950785883859326665L)     theMethodId = 10;
      else {
        throw new java.rmi.UnmarshalException("invalid method hash");
      } /* endif */
    } else {
      // Otherwise the number is used as given and the hash field carries the interface hash, which
      // must equal interfaceHash.
      if(theMethodHash != interfaceHash) {
        throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
      } /* endif */
    } /* endif */
    
    // The cast fails with ClassCastException if any other remote object is passed in; this
    // skeleton serves only this implementation class.
    com.ibm.able.platform.AblePlatformSupportImpl theAblePlatformSupportImpl = (com.ibm.able.platform.AblePlatformSupportImpl)theRemoteObject;
    // Each case has its own block, so local names such as theName can be reused from case to case.
    switch(theMethodId) {
      
      case 0: // getNewObject(String theName, AbleSecureKey theSecureKey)
      { /* case */ 
        String theName;
        AbleSecureKey theSecureKey;
        // Arguments are read in parameter order, matching the order the stub writes them; a wrong
        // type in the stream raises ClassCastException, which the catches below do not wrap.
        try {
          java.io.ObjectInput inStream = theRemoteCall.getInputStream();
          theName = (String)inStream.readObject();
          theSecureKey = (AbleSecureKey)inStream.readObject();
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioEx);
        } catch(java.lang.ClassNotFoundException cnfEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfEx);
        } finally {
          // Released in finally so the input side is freed even when reading fails, and always
          // before the result stream is requested.
          theRemoteCall.releaseInputStream();
        }
        // Runs only after all arguments are read; an exception thrown here skips the result stream
        // and leaves dispatch.
        Object newObject = theAblePlatformSupportImpl.getNewObject(theName, theSecureKey); 
        try {
          // Passing true marks a normal return, so the client reads a value rather than an
          // exception.
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          outStream.writeObject(newObject);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
      
      case 1: // getNewObject(String theName, String theAgentServicePoolName, String theServiceName, Object[] theOperands, AbleSecureKey theSecureKey)
      { /* case */ 
        String  theName;
        String  theAgentServicePoolName;
        String  theServiceName;
        Object[] theOperands;
        AbleSecureKey theSecureKey;
        // Five arguments are read in the declared parameter order: name, pool, service, operands,
        // key.
        try {
          java.io.ObjectInput inStream = theRemoteCall.getInputStream();
          theName = (String) inStream.readObject();
          theAgentServicePoolName = (String) inStream.readObject();
          theServiceName = (String) inStream.readObject();
          theOperands = (Object[])inStream.readObject();
          theSecureKey = (AbleSecureKey)inStream.readObject();
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioEx);
        } catch(java.lang.ClassNotFoundException cnfEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfEx);
        } finally {
          theRemoteCall.releaseInputStream();
        }
        Object newObject = theAblePlatformSupportImpl.getNewObject(theName, theAgentServicePoolName, theServiceName, theOperands, theSecureKey); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          outStream.writeObject(newObject);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
      
      case 2: // getNewObject(String theName, Object[] theOperands, AbleSecureKey theSecureKey)
      { /* case */ 
        String  theName;
        Object[] theOperands;
        AbleSecureKey theSecureKey;
        try {
          // Name first, then operands before the key, whereas case 1 reads two strings in between;
          // that difference in stream layout is why each overload needs its own operation number.
          java.io.ObjectInput inStream = theRemoteCall.getInputStream();
          theName = (String) inStream.readObject();
          theOperands = (Object[])inStream.readObject();
          theSecureKey = (AbleSecureKey)inStream.readObject();
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioEx);
        } catch(java.lang.ClassNotFoundException cnfEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfEx);
        } finally {
          theRemoteCall.releaseInputStream();
        }
        Object newObject = theAblePlatformSupportImpl.getNewObject(theName, theOperands, theSecureKey); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          outStream.writeObject(newObject);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
      
      case 3: // getPlatformAgentPools()
      { /* case */ 
        // There are no arguments to read, so the input stream is released at once, before the
        // implementation is called.
        theRemoteCall.releaseInputStream();
        java.util.Hashtable agentPools = theAblePlatformSupportImpl.getPlatformAgentPools(); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          // The whole table is serialized, so every key and value in it must be serializable or
          // writing fails with MarshalException.
          outStream.writeObject(agentPools);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
      
      case 4: // getPlatformCryptographyAlgorithm()
      { /* case */ 
        theRemoteCall.releaseInputStream();
        String cryptographyAlgorithm = theAblePlatformSupportImpl.getPlatformCryptographyAlgorithm(); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          outStream.writeObject(cryptographyAlgorithm);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */ 
      
      case 5: // getPlatformCryptographyProvider()
      { /* case */ 
        theRemoteCall.releaseInputStream();
        String cryptographyProvider = theAblePlatformSupportImpl.getPlatformCryptographyProvider(); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          outStream.writeObject(cryptographyProvider);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
       
      case 6: // getPlatformName()
      { /* case */ 
        theRemoteCall.releaseInputStream();
        String platformName = theAblePlatformSupportImpl.getPlatformName(); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          outStream.writeObject(platformName);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
        
      case 7: // getPlatformSecurity()
      { /* case */ 
        theRemoteCall.releaseInputStream();
        boolean platformSecurity = theAblePlatformSupportImpl.getPlatformSecurity(); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          // A primitive boolean is written with writeBoolean, not writeObject, so the stub must
          // read it back with readBoolean.
          outStream.writeBoolean(platformSecurity);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */     
              
      case 8: // getPlatformService(String anAgentPool, String serviceName)
      { /* case */
        String theAgentServicePoolName;
        String theServiceName;
        try {
          // Pool name first, then service name, as in the getPlatformService signature.
          java.io.ObjectInput inStream = theRemoteCall.getInputStream();
          theAgentServicePoolName = (String) inStream.readObject();
          theServiceName = (String) inStream.readObject();
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioEx);
        } catch(java.lang.ClassNotFoundException cnfEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfEx);
        } finally {
          theRemoteCall.releaseInputStream();
        }
        javax.agent.service.Service platformService = theAblePlatformSupportImpl.getPlatformService(theAgentServicePoolName, theServiceName); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          outStream.writeObject(platformService);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
      
      case 9: // getPlatformServiceRoot(String anAgentPool)
      { /* case */ 
        String theAgentServicePoolName;
        try {
          java.io.ObjectInput inStream = theRemoteCall.getInputStream();
          theAgentServicePoolName = (String)inStream.readObject();
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioEx);
        } catch(java.lang.ClassNotFoundException cnfEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfEx);
        } finally {
          theRemoteCall.releaseInputStream();
        }
        // A single string argument selects the root; the result is written back as one object with
        // the success flag set.
        javax.agent.service.ServiceRoot platformServiceRoot = theAblePlatformSupportImpl.getPlatformServiceRoot(theAgentServicePoolName); 
        try {
          java.io.ObjectOutput outStream = theRemoteCall.getResultStream(true);
          outStream.writeObject(platformServiceRoot);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
      
      case 10: // terminatePlatformSupport(AbleSecureKey closeSecureKey)
      { /* case */ 
        AbleSecureKey theCloseSecureKey;
        try {
          java.io.ObjectInput inStream = theRemoteCall.getInputStream();
          theCloseSecureKey = (AbleSecureKey) inStream.readObject();
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioEx);
        } catch(java.lang.ClassNotFoundException cnfEx) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfEx);
        } finally {
          theRemoteCall.releaseInputStream();
        }
        // Termination runs before the reply is started, so the client's call returns only after it
        // finishes or throws.
        theAblePlatformSupportImpl.terminatePlatformSupport(theCloseSecureKey); 
        try {
          // Nothing is written for a void method; requesting the result stream with true is enough
          // to tell the client the call completed normally.
          theRemoteCall.getResultStream(true);
        } catch(java.io.IOException ioEx) {
          throw new java.rmi.MarshalException("error marshalling return", ioEx);
        } /* endtry */
        break; 
      } /* endcase */
      
      default:
        // Reached by a non-negative number above 10 that passed the interface hash check but names
        // no operation.
        throw new java.rmi.UnmarshalException("invalid method number");

    } /* endswitch */
    
  } /* endmethod */  

  
} // class AblePlatformSupportImpl_Skel
