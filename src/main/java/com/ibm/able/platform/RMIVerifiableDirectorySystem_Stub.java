/*
 * Forwards directory and platform-service calls to a remote object through Java RMI, acting as a
 * client-side proxy whose only per-instance state is its remote reference. Each public method
 * picks one of two transports. When the static initializer finds the reflective
 * RemoteRef.invoke(Remote, Method, Object[], long), the call is sent with a cached Method and a
 * per-method hash. Otherwise it opens a RemoteCall by index into the operations table, writes the
 * arguments in order, invokes, reads any result and releases the call with done. The static block
 * runs once at class load and sets useNewInvoke and the Method fields shared by all instances,
 * while remote and declared exceptions reach the caller unchanged.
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

import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AlreadyRegisteredException;
import javax.agent.service.directory.DirectoryFailure;
import javax.agent.service.directory.NotRegisteredException;
import javax.agent.service.directory.SearchException;
import javax.agent.service.naming.NamingException;

/**
 * Implements both remote interfaces so a client can hold it as either type; no method body does
 * any work itself, each only marshals arguments, forwards through ref and unmarshals the reply.
 */
public final class RMIVerifiableDirectorySystem_Stub extends RemoteStub implements RMIVerifiableDirectoryService, RmiAblePlatformService, Remote {
  /**
   * Operation descriptors for the legacy path; the array index is the operation number passed to
   * newCall, so entry order must match the index hard-coded in each method. For example,
   * search(AgentDescription, int) passes 12, which selects the thirteenth entry here. Reordering
   * or inserting an entry would route calls to the wrong remote operation without any local error.
   */
  private static final Operation[] operations = {
    new Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"), 
    new Operation("javax.agent.service.directory.AgentDescription createAgentDescription()"), 
    new Operation("void deregister(javax.agent.service.directory.AgentDescription)"), 
    new Operation("void deregister(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"), 
    new Operation("java.util.Vector getAblePlatformServiceEventListeners()"), 
    new Operation("int getState()"), 
    new Operation("void modify(javax.agent.service.directory.AgentDescription)"), 
    new Operation("void modify(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"), 
    new Operation("void register(javax.agent.service.directory.AgentDescription)"), 
    new Operation("void register(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"), 
    new Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"), 
    new Operation("javax.agent.service.directory.AgentDescription search(javax.agent.service.directory.AgentDescription)[]"), 
    new Operation("javax.agent.service.directory.AgentDescription search(javax.agent.service.directory.AgentDescription, int)[]"), 
    new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)")
  };
  
  /**
   * Interface hash that identifies this set of operations on the legacy path; each method passes
   * the same value to newCall as a literal rather than reading this field.
   */
  private static final long interfaceHash = 4292428852294770938L;
  /**
   * Fixed serial version so serialized stub instances keep a stable identity for Java
   * serialization.
   */
  private static final long serialVersionUID = 2L;
  /**
   * Selects the transport for every call; it is set only by the static initializer and ends up
   * true only when the reflective invoke exists and every Method lookup below succeeded.
   */
  private static boolean useNewInvoke;
  /**
   * Reflective handles for the new-invoke path, one per remote method, filled by the static
   * initializer; when useNewInvoke is false they may be null or only partly assigned, which is why
   * each method tests the flag before using them.
   */
  private static Method $method_addAblePlatformServiceEventListener_0;
  private static Method $method_createAgentDescription_1;
  private static Method $method_deregister_2;
  private static Method $method_deregister_3;
  private static Method $method_getAblePlatformServiceEventListeners_4;
  private static Method $method_getState_5;
  private static Method $method_modify_6;
  private static Method $method_modify_7;
  private static Method $method_register_8;
  private static Method $method_register_9;
  private static Method $method_removeAblePlatformServiceEventListener_10;
  private static Method $method_search_11;
  private static Method $method_search_12;
  private static Method $method_terminateService_13;
  /**
   * Class cache used by the static initializer: each expression calls loadClass only while its
   * field is still null, so a class referenced by several lookups is resolved once and reused.
   */
  static Class class$java$rmi$server$RemoteRef;
  static Class class$java$rmi$Remote;
  static Class class$java$lang$reflect$Method;
  static Class array$Ljava$lang$Object;
  static Class class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator;
  static Class class$com$ibm$able$platform$AblePlatformServiceEventListener;
  static Class class$com$ibm$able$platform$RMIVerifiableDirectoryService;
  static Class class$javax$agent$service$directory$AgentDescription;
  static Class class$com$ibm$able$platform$AbleSecureKey;
  static Class class$com$ibm$able$platform$RmiAblePlatformService;
  
  // Constructors
  
  public RMIVerifiableDirectorySystem_Stub() {}
  
  /**
   * Wraps a live remote reference; every method below sends its call through this ref.
   */
  public RMIVerifiableDirectorySystem_Stub(RemoteRef paramRemoteRef) { super(paramRemoteRef); }
  
  // Methods
  
  public void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener paramAblePlatformServiceEventListener)throws java.rmi.RemoteException {
    // The outer try covers both transports, so failures from either path are sorted by the same
    // handlers at the end of the method.
    try {
      // New path: the argument array must follow the Method's parameter order, and the long is the
      // hash that represents this method to the remote side; a void method returns right after
      // invoke.
      if (useNewInvoke) { this.ref.invoke(this, $method_addAblePlatformServiceEventListener_0, new Object[] {paramAblePlatformServiceEventListener}, -8973002917696915202L);return; }
      // Legacy path: index 0 selects the first operations entry,
      // addAblePlatformServiceEventListener, sent together with the interface hash.
      RemoteCall call = this.ref.newCall(this, operations, 0, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        // The listener is serialized as the single argument; a write failure becomes
        // MarshalException, which is a RemoteException, so the caller sees it as a remote failure.
        call_out.writeObject(paramAblePlatformServiceEventListener);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      // invoke sends the call and waits for the reply; with no result to read, done follows
      // directly to let the reference clean up or reuse the connection.
      this.ref.invoke(call);
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { 
       // RuntimeException and RemoteException are rethrown untouched before the catch-all, because
       // the final Exception handler would otherwise wrap them; any remaining checked exception is
       // not declared by this method and is wrapped in UnexpectedException.
       throw e; }
     catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Resolves a class by name for the static initializer, turning ClassNotFoundException into
   * NoClassDefFoundError; being an Error, it is not caught by the initializer's
   * NoSuchMethodException handler and aborts class initialization instead of silently selecting
   * the legacy path.
   */
  static Class loadClass(String paramString){ try{ return Class.forName(paramString); }
    catch (ClassNotFoundException exception){ throw new NoClassDefFoundError(exception.getMessage()); } }
  
  public javax.agent.service.directory.AgentDescription createAgentDescription()throws java.rmi.RemoteException {
    try {
      // With no arguments the new path passes null for the argument array; the returned Object is
      // cast to AgentDescription, and a failed cast surfaces as ClassCastException, which the
      // RuntimeException handler rethrows.
      if (useNewInvoke) { return (javax.agent.service.directory.AgentDescription)this.ref.invoke(this, $method_createAgentDescription_1, null, -923460861628275323L); }
      RemoteCall call = this.ref.newCall(this, operations, 1, 4292428852294770938L);
      // invoke must come before getInputStream because the result is only readable once the reply
      // has arrived.
      this.ref.invoke(call);
      try {
        ObjectInput call_in = call.getInputStream();
        // The read, cast and return sit inside the try so that IOException and
        // ClassNotFoundException from deserializing become UnmarshalException and done still runs
        // in the finally.
        return (javax.agent.service.directory.AgentDescription)call_in.readObject();
      }
      catch (IOException e) { throw new UnmarshalException("error unmarshalling return", e); }
      catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling return", e); } finally { 
        // Runs after the return value is read or after an unmarshalling failure, so the call is
        // released on every exit from this block.
        this.ref.done(call);
      }
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Single-argument deregister; DirectoryFailure and NotRegisteredException are caught and
   * rethrown before the catch-all so they reach the caller as themselves rather than wrapped.
   */
  public void deregister(javax.agent.service.directory.AgentDescription paramAgentDescription)throws java.rmi.RemoteException, javax.agent.service.directory.DirectoryFailure, javax.agent.service.directory.NotRegisteredException {
    try {
      // Uses Method 2 and its own hash, distinct from the keyed overload, so the two overloads are
      // told apart on the new path even though they share a name.
      if (useNewInvoke) { this.ref.invoke(this, $method_deregister_2, new Object[] {paramAgentDescription}, 3299715843430232560L);return; }
      RemoteCall call = this.ref.newCall(this, operations, 2, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        // Only the description is written; a write failure turns into MarshalException before any
        // request is sent.
        call_out.writeObject(paramAgentDescription);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.directory.DirectoryFailure e) { throw e; } catch (javax.agent.service.directory.NotRegisteredException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Keyed overload of deregister that also carries an AbleSecureKey; operation index 3
   * distinguishes it from the one-argument form at index 2.
   */
  public void deregister(javax.agent.service.directory.AgentDescription paramAgentDescription, com.ibm.able.platform.AbleSecureKey paramAbleSecureKey)throws java.rmi.RemoteException, javax.agent.service.directory.DirectoryFailure, javax.agent.service.directory.NotRegisteredException {
    try {
      if (useNewInvoke) { this.ref.invoke(this, $method_deregister_3, new Object[] {paramAgentDescription, paramAbleSecureKey}, -1192707689252936798L);return; }
      RemoteCall call = this.ref.newCall(this, operations, 3, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        call_out.writeObject(paramAgentDescription);
        // The key is written after the description; the two writes must keep the declared
        // parameter order, matching the order in the new path's argument array.
        call_out.writeObject(paramAbleSecureKey);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.directory.DirectoryFailure e) { throw e; } catch (javax.agent.service.directory.NotRegisteredException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Fetches the listener collection as a Vector; the legacy path reads a plain Object and casts
   * it, so a null reply yields null rather than an error.
   */
  public Vector getAblePlatformServiceEventListeners()throws java.rmi.RemoteException {
    try {
      // The reflective invoke returns Object, so the cast to Vector is the only type check on the
      // result.
      if (useNewInvoke) { return (Vector)this.ref.invoke(this, $method_getAblePlatformServiceEventListeners_4, null, 6576270446828920590L); }
      RemoteCall call = this.ref.newCall(this, operations, 4, 4292428852294770938L);
      this.ref.invoke(call);
      try {
        ObjectInput call_in = call.getInputStream();
        Object object = call_in.readObject();
        return (Vector)object;
      }
      catch (IOException e) { throw new UnmarshalException("error unmarshalling return", e); }
      catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling return", e); } finally { 
        // done sits in finally so the call is released even when reading or casting the Vector
        // fails.
        this.ref.done(call);
      }
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Reads the remote state as an int; the two transports carry it differently.
   */
  public int getState()throws java.rmi.RemoteException {
    try {
      // The reflective invoke returns primitive results boxed, so the value arrives as an Integer
      // and is unboxed with intValue.
      if (useNewInvoke) { return ((Integer)this.ref.invoke(this, $method_getState_5, null, 905183520575560769L)).intValue(); }
      RemoteCall call = this.ref.newCall(this, operations, 5, 4292428852294770938L);
      this.ref.invoke(call);
      try {
        ObjectInput call_in = call.getInputStream();
        // The legacy path reads a raw int with readInt, which cannot throw ClassNotFoundException,
        // so only IOException is mapped to UnmarshalException here.
        return call_in.readInt();
      }
      catch (IOException e) { throw new UnmarshalException("error unmarshalling return", e); } finally { 
        this.ref.done(call);
      }
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Forwards modify with a single description at operation index 6; exception handling matches
   * deregister, with DirectoryFailure and NotRegisteredException passed through.
   */
  public void modify(javax.agent.service.directory.AgentDescription paramAgentDescription)throws java.rmi.RemoteException, javax.agent.service.directory.DirectoryFailure, javax.agent.service.directory.NotRegisteredException {
    try {
      // Method 6 and its hash on the new path; as with every void method, nothing is read back.
      if (useNewInvoke) { this.ref.invoke(this, $method_modify_6, new Object[] {paramAgentDescription}, 4441812523143098675L);return; }
      RemoteCall call = this.ref.newCall(this, operations, 6, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        call_out.writeObject(paramAgentDescription);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.directory.DirectoryFailure e) { throw e; } catch (javax.agent.service.directory.NotRegisteredException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Keyed overload of modify at operation index 7, writing the description then the key.
   */
  public void modify(javax.agent.service.directory.AgentDescription paramAgentDescription, com.ibm.able.platform.AbleSecureKey paramAbleSecureKey)throws java.rmi.RemoteException, javax.agent.service.directory.DirectoryFailure, javax.agent.service.directory.NotRegisteredException {
    try {
      if (useNewInvoke) { this.ref.invoke(this, $method_modify_7, new Object[] {paramAgentDescription, paramAbleSecureKey}, -5353581361938059720L);return; }
      RemoteCall call = this.ref.newCall(this, operations, 7, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        call_out.writeObject(paramAgentDescription);
        call_out.writeObject(paramAbleSecureKey);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.directory.DirectoryFailure e) { throw e; } catch (javax.agent.service.directory.NotRegisteredException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Forwards register at operation index 8; unlike deregister and modify, the exceptions passed
   * through here are AlreadyRegisteredException and DirectoryFailure.
   */
  public void register(javax.agent.service.directory.AgentDescription paramAgentDescription)throws java.rmi.RemoteException, javax.agent.service.directory.AlreadyRegisteredException, javax.agent.service.directory.DirectoryFailure {
    try {
      // Method 8 and its hash; a directory-side rejection comes back as one of the declared
      // exceptions and is rethrown unchanged by the handlers below.
      if (useNewInvoke) { this.ref.invoke(this, $method_register_8, new Object[] {paramAgentDescription}, 3804621371207505620L);return; }
      RemoteCall call = this.ref.newCall(this, operations, 8, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        call_out.writeObject(paramAgentDescription);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.directory.AlreadyRegisteredException e) { throw e; } catch (javax.agent.service.directory.DirectoryFailure e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Keyed overload of register at operation index 9, sending the description followed by the key.
   */
  public void register(javax.agent.service.directory.AgentDescription paramAgentDescription, com.ibm.able.platform.AbleSecureKey paramAbleSecureKey)throws java.rmi.RemoteException, javax.agent.service.directory.AlreadyRegisteredException, javax.agent.service.directory.DirectoryFailure {
    try {
      if (useNewInvoke) { this.ref.invoke(this, $method_register_9, new Object[] {paramAgentDescription, paramAbleSecureKey}, 7148627546356403245L);return; }
      RemoteCall call = this.ref.newCall(this, operations, 9, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        call_out.writeObject(paramAgentDescription);
        call_out.writeObject(paramAbleSecureKey);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.directory.AlreadyRegisteredException e) { throw e; } catch (javax.agent.service.directory.DirectoryFailure e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Forwards listener removal at operation index 10, mirroring addAblePlatformServiceEventListener
   * with only RemoteException declared.
   */
  public void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener paramAblePlatformServiceEventListener)throws java.rmi.RemoteException {
    try {
      // Method 10 and its hash; any checked exception other than RemoteException that escapes is
      // wrapped in UnexpectedException.
      if (useNewInvoke) { this.ref.invoke(this, $method_removeAblePlatformServiceEventListener_10, new Object[] {paramAblePlatformServiceEventListener}, -3372861154676240513L);return; }
      RemoteCall call = this.ref.newCall(this, operations, 10, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        call_out.writeObject(paramAblePlatformServiceEventListener);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Sends one description and returns an AgentDescription array read from the reply, so the legacy
   * path has both a marshal block before invoke and an unmarshal block after it.
   */
  public javax.agent.service.directory.AgentDescription[] search(javax.agent.service.directory.AgentDescription paramAgentDescription)throws java.rmi.RemoteException, javax.agent.service.directory.DirectoryFailure, javax.agent.service.directory.SearchException {
    try {
      // The array comes back from the reflective invoke as Object and is cast to
      // AgentDescription[].
      if (useNewInvoke) { return (javax.agent.service.directory.AgentDescription[])this.ref.invoke(this, $method_search_11, new Object[] {paramAgentDescription}, -7774597523182446270L); }
      RemoteCall call = this.ref.newCall(this, operations, 11, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        call_out.writeObject(paramAgentDescription);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      // Arguments are fully written before invoke; only then is the reply stream read.
      this.ref.invoke(call);
      try {
        ObjectInput call_in = call.getInputStream();
        // A failed read becomes UnmarshalException below, while DirectoryFailure and
        // SearchException from the remote side pass through the outer handlers.
        return (javax.agent.service.directory.AgentDescription[])call_in.readObject();
      }
      catch (IOException e) { throw new UnmarshalException("error unmarshalling return", e); }
      catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling return", e); } finally { 
        // Releases the call after the array is read or after a read failure.
        this.ref.done(call);
      }
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.directory.DirectoryFailure e) { throw e; } catch (javax.agent.service.directory.SearchException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Same as the search above with an extra int argument, sent at operation index 12.
   */
  public javax.agent.service.directory.AgentDescription[] search(javax.agent.service.directory.AgentDescription paramAgentDescription, int paramInt)throws java.rmi.RemoteException, javax.agent.service.directory.DirectoryFailure, javax.agent.service.directory.SearchException {
    try {
      // The int is boxed into an Integer because the reflective argument array holds only Objects.
      if (useNewInvoke) { return (javax.agent.service.directory.AgentDescription[])this.ref.invoke(this, $method_search_12, new Object[] {paramAgentDescription, new Integer(paramInt)}, 8970064945866654943L); }
      RemoteCall call = this.ref.newCall(this, operations, 12, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        call_out.writeObject(paramAgentDescription);
        // The legacy path writes the raw int with writeInt after the description, keeping the
        // declared parameter order.
        call_out.writeInt(paramInt);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      try {
        ObjectInput call_in = call.getInputStream();
        // The result is unmarshalled exactly as in the single-argument search.
        return (javax.agent.service.directory.AgentDescription[])call_in.readObject();
      }
      catch (IOException e) { throw new UnmarshalException("error unmarshalling return", e); }
      catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling return", e); } finally { 
        // done runs on every exit after the reply, as in the other result-returning methods.
        this.ref.done(call);
      }
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.directory.DirectoryFailure e) { throw e; } catch (javax.agent.service.directory.SearchException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  /**
   * Forwards terminateService with a key at operation index 13; NamingException is the only
   * declared checked exception besides RemoteException and passes through unchanged.
   */
  public void terminateService(com.ibm.able.platform.AbleSecureKey paramAbleSecureKey)throws java.rmi.RemoteException, javax.agent.service.naming.NamingException {
    try {
      // Method 13 comes from RmiAblePlatformService rather than the directory interface, as set up
      // in the static initializer.
      if (useNewInvoke) { this.ref.invoke(this, $method_terminateService_13, new Object[] {paramAbleSecureKey}, 3903294802720558795L);return; }
      RemoteCall call = this.ref.newCall(this, operations, 13, 4292428852294770938L);
      try {
        ObjectOutput call_out = call.getOutputStream();
        // A write failure on the key becomes MarshalException before the call is sent.
        call_out.writeObject(paramAbleSecureKey);
      } catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
      this.ref.invoke(call);
      // No result is read, so done directly follows invoke.
      this.ref.done(call);
      
    } catch (RuntimeException e) { throw e; } catch (RemoteException e) { throw e; } catch (javax.agent.service.naming.NamingException e) { throw e; } catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
  }
  
  static { try {
    // Looks up RemoteRef so its methods can be probed for the four-argument invoke.
    Class remoteRef = class$java$rmi$server$RemoteRef == null ? (class$java$rmi$server$RemoteRef = loadClass("java.rmi.server.RemoteRef")) : class$java$rmi$server$RemoteRef;
    
    // Parameter types of invoke(Remote, Method, Object[], long): the Object[] class is loaded by
    // its JVM binary name and Long.TYPE is the primitive long, not Long.
    Class[] args = {
    	    class$java$rmi$Remote == null ? (class$java$rmi$Remote = loadClass("java.rmi.Remote")) : class$java$rmi$Remote, 
    	    class$java$lang$reflect$Method == null ? (class$java$lang$reflect$Method = loadClass("java.lang.reflect.Method")) : class$java$lang$reflect$Method, 
    	    array$Ljava$lang$Object == null ? (array$Ljava$lang$Object = loadClass("[Ljava.lang.Object;")) : array$Ljava$lang$Object, 
    	    Long.TYPE};
    // Throws NoSuchMethodException when the reflective invoke is unavailable
    remoteRef.getMethod("invoke", args);
    // Set before the Method lookups; if any lookup below throws NoSuchMethodException the catch
    // resets the flag, so it is true only when every Method was found.
    useNewInvoke = true;
    // Listener methods are looked up on RmiAblePlatformServiceEventGenerator, directory methods on
    // RMIVerifiableDirectoryService, and getState and terminateService on RmiAblePlatformService;
    // each parameter list must match the signature in the operations table.
    $method_addAblePlatformServiceEventListener_0 = (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator == null ? (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator = loadClass("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")) : class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator).getMethod("addAblePlatformServiceEventListener", new Class[] { class$com$ibm$able$platform$AblePlatformServiceEventListener == null ? (class$com$ibm$able$platform$AblePlatformServiceEventListener = loadClass("com.ibm.able.platform.AblePlatformServiceEventListener")) : class$com$ibm$able$platform$AblePlatformServiceEventListener });
    // An empty Class array matches the no-argument createAgentDescription.
    $method_createAgentDescription_1 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("createAgentDescription", new Class[0]);
    $method_deregister_2 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("deregister", new Class[] { class$javax$agent$service$directory$AgentDescription == null ? (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")) : class$javax$agent$service$directory$AgentDescription });
    $method_deregister_3 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("deregister", new Class[] { class$javax$agent$service$directory$AgentDescription == null ? (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")) : class$javax$agent$service$directory$AgentDescription, class$com$ibm$able$platform$AbleSecureKey == null ? (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey")) : class$com$ibm$able$platform$AbleSecureKey });
    $method_getAblePlatformServiceEventListeners_4 = (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator == null ? (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator = loadClass("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")) : class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator).getMethod("getAblePlatformServiceEventListeners", new Class[0]);
    // getState is resolved on RmiAblePlatformService with no parameters.
    $method_getState_5 = (class$com$ibm$able$platform$RmiAblePlatformService == null ? (class$com$ibm$able$platform$RmiAblePlatformService = loadClass("com.ibm.able.platform.RmiAblePlatformService")) : class$com$ibm$able$platform$RmiAblePlatformService).getMethod("getState", new Class[0]);
    $method_modify_6 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("modify", new Class[] { class$javax$agent$service$directory$AgentDescription == null ? (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")) : class$javax$agent$service$directory$AgentDescription });
    $method_modify_7 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("modify", new Class[] { class$javax$agent$service$directory$AgentDescription == null ? (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")) : class$javax$agent$service$directory$AgentDescription, class$com$ibm$able$platform$AbleSecureKey == null ? (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey")) : class$com$ibm$able$platform$AbleSecureKey });
    $method_register_8 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("register", new Class[] { class$javax$agent$service$directory$AgentDescription == null ? (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")) : class$javax$agent$service$directory$AgentDescription });
    $method_register_9 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("register", new Class[] { class$javax$agent$service$directory$AgentDescription == null ? (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")) : class$javax$agent$service$directory$AgentDescription, class$com$ibm$able$platform$AbleSecureKey == null ? (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey")) : class$com$ibm$able$platform$AbleSecureKey });
    $method_removeAblePlatformServiceEventListener_10 = (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator == null ? (class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator = loadClass("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator")) : class$com$ibm$able$platform$RmiAblePlatformServiceEventGenerator).getMethod("removeAblePlatformServiceEventListener", new Class[] { class$com$ibm$able$platform$AblePlatformServiceEventListener == null ? (class$com$ibm$able$platform$AblePlatformServiceEventListener = loadClass("com.ibm.able.platform.AblePlatformServiceEventListener")) : class$com$ibm$able$platform$AblePlatformServiceEventListener });
    $method_search_11 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("search", new Class[] { class$javax$agent$service$directory$AgentDescription == null ? (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")) : class$javax$agent$service$directory$AgentDescription });
    // The int parameter is matched with Integer.TYPE, the primitive int class; passing
    // Integer.class instead would throw NoSuchMethodException and disable the new path for all
    // methods.
    $method_search_12 = (class$com$ibm$able$platform$RMIVerifiableDirectoryService == null ? (class$com$ibm$able$platform$RMIVerifiableDirectoryService = loadClass("com.ibm.able.platform.RMIVerifiableDirectoryService")) : class$com$ibm$able$platform$RMIVerifiableDirectoryService).getMethod("search", new Class[] { class$javax$agent$service$directory$AgentDescription == null ? (class$javax$agent$service$directory$AgentDescription = loadClass("javax.agent.service.directory.AgentDescription")) : class$javax$agent$service$directory$AgentDescription, Integer.TYPE });
    // Last lookup; reaching the end of the try leaves useNewInvoke true.
    $method_terminateService_13 = (class$com$ibm$able$platform$RmiAblePlatformService == null ? (class$com$ibm$able$platform$RmiAblePlatformService = loadClass("com.ibm.able.platform.RmiAblePlatformService")) : class$com$ibm$able$platform$RmiAblePlatformService).getMethod("terminateService", new Class[] { class$com$ibm$able$platform$AbleSecureKey == null ? (class$com$ibm$able$platform$AbleSecureKey = loadClass("com.ibm.able.platform.AbleSecureKey")) : class$com$ibm$able$platform$AbleSecureKey });
    
  } catch (NoSuchMethodException e) {
    // Fallback: every call then uses the legacy RemoteCall path with the operations table, and any
    // Method fields already assigned before the failure are never read.
    useNewInvoke = false;
  }
}
}
