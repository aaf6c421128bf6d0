/*
 * Turns an incoming RMI call on an RmiPlatformPersistenceSystem into a local method call. dispatch
 * first works out which of the eleven operations is meant. A negative opnum is resolved from a
 * method hash; otherwise opnum is used after the interface hash is checked. dispatch then reads
 * that operation's arguments from the call's input stream, releases the stream and invokes the
 * server object. Finally it opens the result stream and writes any return value. Exceptions thrown
 * by the server method are not caught and leave dispatch as they are. getOperations hands out a
 * copy of the operation table.
 */
package com.ibm.able.platform;

public final class RmiPlatformPersistenceSystem_Skel implements
    java.rmi.server.Skeleton
{
    /**
     * Position n in this table is case n in dispatch, so the order must match the switch; for
     * example, index 8 is select and index 10 is update.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
	new java.rmi.server.Operation("void close(java.lang.String, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void createTableConnection(java.lang.String, java.lang.String, java.lang.String, java.lang.String[], java.lang.String[], com.ibm.able.platform.AbleSecureKey, boolean)"),
	new java.rmi.server.Operation("void delete(java.lang.String, java.lang.String, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("java.util.Vector getAblePlatformServiceEventListeners()"),
	new java.rmi.server.Operation("int getState()"),
	new java.rmi.server.Operation("void insert(java.lang.String, java.lang.String, java.io.Serializable[], com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
	new java.rmi.server.Operation("java.lang.Object select(java.lang.String, java.lang.String, java.lang.String, java.lang.String, com.ibm.able.platform.AbleSecureKey)[]"),
	new java.rmi.server.Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void update(java.lang.String, java.lang.String, java.util.Map, java.util.Map, com.ibm.able.platform.AbleSecureKey)"),
    };
    
    /**
     * Hash of the whole remote interface, which a caller sending a plain operation number must
     * also send.
     */
    private static final long interfaceHash = 2913616890703006834L;
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller identified the method by its own hash. Each known hash
	// maps to the index used by the switch below, and an unknown hash is rejected as
	// UnmarshalException before any argument is read.
	if (opnum < 0) {
	    if (hash == -8973002917696915202L) {
		opnum = 0;
	    } else if (hash == 2370210806416845694L) {
		opnum = 1;
	    } else if (hash == 625493688228380400L) {
		opnum = 2;
	    } else if (hash == 4922729388079432810L) {
		opnum = 3;
	    } else if (hash == 6576270446828920590L) {
		opnum = 4;
	    } else if (hash == 905183520575560769L) {
		opnum = 5;
	    } else if (hash == -7719485926788840735L) {
		opnum = 6;
	    } else if (hash == -3372861154676240513L) {
		opnum = 7;
	    } else if (hash == 8651426412191807354L) {
		opnum = 8;
	    } else if (hash == 3903294802720558795L) {
		opnum = 9;
	    } else if (hash == 7365216185049855787L) {
		opnum = 10;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    // With an explicit operation number, a differing interface hash means the caller's
	    // interface does not match this skeleton's, so the call is refused with
	    // SkeletonMismatchException.
	    if  (hash !=  interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// The target must implement RmiPlatformPersistenceSystem or this cast fails; the listener and
	// state operations also cast it to AbleBasicService.
	RmiPlatformPersistenceSystem server = (RmiPlatformPersistenceSystem) obj;
	switch (opnum) {
	  case 0: { // addAblePlatformServiceEventListener
	    com.ibm.able.platform.AblePlatformServiceEventListener listener;
	    // Arguments must be read in exactly the order the caller wrote them. IOException and
	    // ClassNotFoundException both become UnmarshalException. The finally block releases the
	    // input stream on every path, so on success it is released before the server method runs.
	    try {
		java.io.ObjectInput in = call.getInputStream();
		listener = (com.ibm.able.platform.AblePlatformServiceEventListener) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    ((com.ibm.able.platform.AbleBasicService) server).addAblePlatformServiceEventListener(listener);
	    try {
		// getResultStream(true) marks a normal return; a void operation writes nothing more, and a
		// failure opening the stream becomes MarshalException.
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 1: { // close
	    java.lang.String connectionName;
	    java.lang.String tableName;
	    com.ibm.able.platform.AbleSecureKey key;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		connectionName = (java.lang.String) in.readObject();
		tableName = (java.lang.String) in.readObject();
		key = (com.ibm.able.platform.AbleSecureKey) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.close(connectionName, tableName, key);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 2: { // createTableConnection
	    java.lang.String connectionName;
	    java.lang.String tableName;
	    java.lang.String datasourceName;
	    java.lang.String[] cols;
	    java.lang.String[] keys;
	    com.ibm.able.platform.AbleSecureKey key;
	    boolean overwrite;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		connectionName = (java.lang.String) in.readObject();
		tableName = (java.lang.String) in.readObject();
		datasourceName = (java.lang.String) in.readObject();
		cols = (java.lang.String[]) in.readObject();
		keys = (java.lang.String[]) in.readObject();
		key = (com.ibm.able.platform.AbleSecureKey) in.readObject();
		// The primitive boolean is read with readBoolean, matching its place as the seventh and
		// last argument.
		overwrite = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.createTableConnection(connectionName, tableName, datasourceName, cols, keys, key, overwrite);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 3: { // delete
	    java.lang.String connectionName;
	    java.lang.String tableName;
	    // The selector is read as a plain Object and handed on without any type check, so whatever
	    // object the caller serialized reaches the server method.
	    java.lang.Object selector;
	    com.ibm.able.platform.AbleSecureKey key;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		connectionName = (java.lang.String) in.readObject();
		tableName = (java.lang.String) in.readObject();
		selector = (java.lang.Object) in.readObject();
		key = (com.ibm.able.platform.AbleSecureKey) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.delete(connectionName, tableName, selector, key);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 4: { // getAblePlatformServiceEventListeners
	    // There are no arguments, so the input stream is released at once before the server is
	    // called.
	    call.releaseInputStream();
	    java.util.Vector listeners = ((com.ibm.able.platform.AbleBasicService) server).getAblePlatformServiceEventListeners();
	    try {
		// The whole Vector is written as one serialized object after the result stream is opened.
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(listeners);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 5: { // getState
	    call.releaseInputStream();
	    int state = ((com.ibm.able.platform.AbleBasicService) server).getState();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// State goes back as a primitive via writeInt, not as an object.
		out.writeInt(state);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 6: { // insert
	    java.lang.String connectionName;
	    java.lang.String tableName;
	    java.io.Serializable[] vals;
	    com.ibm.able.platform.AbleSecureKey key;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		connectionName = (java.lang.String) in.readObject();
		tableName = (java.lang.String) in.readObject();
		// The values arrive as a single array object; a stream holding any other type fails this
		// cast with ClassCastException, which is not converted to UnmarshalException.
		vals = (java.io.Serializable[]) in.readObject();
		key = (com.ibm.able.platform.AbleSecureKey) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.insert(connectionName, tableName, vals, key);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 7: { // removeAblePlatformServiceEventListener
	    com.ibm.able.platform.AblePlatformServiceEventListener listener;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		listener = (com.ibm.able.platform.AblePlatformServiceEventListener) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    ((com.ibm.able.platform.AbleBasicService) server).removeAblePlatformServiceEventListener(listener);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 8: { // select
	    java.lang.String connectionName;
	    java.lang.String tableName;
	    java.lang.String cols;
	    java.lang.String other;
	    com.ibm.able.platform.AbleSecureKey key;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		connectionName = (java.lang.String) in.readObject();
		tableName = (java.lang.String) in.readObject();
		cols = (java.lang.String) in.readObject();
		other = (java.lang.String) in.readObject();
		key = (com.ibm.able.platform.AbleSecureKey) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The rows array is written back as one object, so a null result reaches the caller as
	    // null.
	    java.lang.Object[] rows = server.select(connectionName, tableName, cols, other, key);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(rows);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 9: { // terminateService
	    com.ibm.able.platform.AbleSecureKey key;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		key = (com.ibm.able.platform.AbleSecureKey) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.terminateService(key);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  case 10: { // update
	    java.lang.String connectionName;
	    java.lang.String tableName;
	    java.util.Map oldValues;
	    java.util.Map newValues;
	    com.ibm.able.platform.AbleSecureKey key;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		connectionName = (java.lang.String) in.readObject();
		tableName = (java.lang.String) in.readObject();
		// Both maps are read whole, old values before new values, matching the caller's write
		// order.
		oldValues = (java.util.Map) in.readObject();
		newValues = (java.util.Map) in.readObject();
		key = (com.ibm.able.platform.AbleSecureKey) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.update(connectionName, tableName, oldValues, newValues, key);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	  default:
	    // Reached when a non-negative opnum passed the interface hash check but is above 10.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
    
    public java.rmi.server.Operation[] getOperations() {
	try {
	    // Cloning means callers get their own copy and cannot alter the shared static table;
	    // anything thrown is passed on unchanged through rethrow.
	    return (java.rmi.server.Operation[]) operations.clone();
	} catch (java.lang.Throwable ex) {
	    throw rethrow(ex);
	}
    }
    
    /**
     * only return type allows use in throw context without try/catch
     */
    private static <T extends java.lang.Throwable> java.lang.RuntimeException
	rethrow(java.lang.Throwable t) throws T
    {
	// The cast to the type parameter is unchecked and erased, so t is thrown as it is, checked or
	// not, without being wrapped; the method never returns normally.
	throw (T) t;
    }
}
