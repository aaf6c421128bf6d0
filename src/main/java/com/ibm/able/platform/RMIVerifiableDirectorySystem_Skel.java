/*
 * Serves remote calls on a directory service object. It takes an operation number or a per-method
 * hash from a RemoteCall, reads the arguments from the call's input stream, calls the matching
 * method on the target, and writes any result to the call's result stream. The operations table
 * and the switch in dispatch use the same index order, so index n in the table names the method
 * that case n runs. In each case the input stream is released before the target method runs, and a
 * result stream is opened afterwards even for void methods, so the caller gets a normal-return
 * reply.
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

import javax.agent.service.directory.AgentDescription;

/**
 * Stateless apart from two static constants, so one instance can serve concurrent calls as far as
 * this class goes. Any thread-safety rests on the target object.
 */
public final class RMIVerifiableDirectorySystem_Skel
implements Skeleton
{
	/**
	 * Method signatures indexed by operation number; getOperations hands out copies of this array,
	 * and dispatch maps each accepted hash to an index into it.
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
		new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)") };
	/**
	 * Interface-level hash checked in dispatch when the caller sends an explicit operation number;
	 * dispatch compares against the same value written as a literal.
	 */
	private static final long interfaceHash = 4292428852294770938L;
	
	/**
	 * Decodes which method to run, unmarshals its arguments, invokes it on remote and marshals the
	 * return value. Exceptions thrown by the invoked method are not caught here and propagate out
	 * of dispatch. Stream failures while reading arguments become UnmarshalException, and failures
	 * while writing the reply become MarshalException.
	 */
	public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
		throws Exception
	{
		// A negative opnum means the caller identified the method by its own hash rather than by
		// index, so the hash is translated into an index first.
		if (opnum < 0) {
			// Each known method hash maps to exactly one index from 0 to 13; for example, a hash
			// matching the first test selects index 0, which case 0 handles as
			// addAblePlatformServiceEventListener.
			if (hash == -8973002917696915202L) opnum = 0;
			else if (hash == -923460861628275323L) opnum = 1;
			else if (hash == 3299715843430232560L) opnum = 2;
			else if (hash == -1192707689252936798L) opnum = 3;
			else if (hash == 6576270446828920590L) opnum = 4;
			else if (hash == 905183520575560769L) opnum = 5;
			else if (hash == 4441812523143098675L) opnum = 6;
			else if (hash == -5353581361938059720L) opnum = 7;
			else if (hash == 3804621371207505620L) opnum = 8;
			else if (hash == 7148627546356403245L) opnum = 9;
			else if (hash == -3372861154676240513L) opnum = 10;
			else if (hash == -7774597523182446270L) opnum = 11;
			else if (hash == 8970064945866654943L) opnum = 12;
			else if (hash == 3903294802720558795L) opnum = 13;
			else {
				// Any hash not in the chain is rejected before the target is touched, so no method
				// runs for an unknown hash.
				throw new UnmarshalException("invalid method hash");
			}
		} else if (hash != 4292428852294770938L) {
			// With a non-negative opnum, hash must be the interface hash; otherwise the caller and
			// this dispatcher disagree on the interface and the call is refused.
			throw new SkeletonMismatchException("interface hash mismatch");
		}
		// The target must implement RMIVerifiableDirectorySystem, or this cast throws
		// ClassCastException before any argument is read.
		RMIVerifiableDirectorySystem rmiverifiabledirectorysystem = (RMIVerifiableDirectorySystem)remote;
		switch (opnum) {
		case 0:
			AblePlatformServiceEventListener ablePlatformServiceEventListener;
			// Arguments are read in the order the method declares them; here a single listener
			// object.
			try {
				ObjectInput oi = call.getInputStream();
				ablePlatformServiceEventListener = (AblePlatformServiceEventListener)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Releasing in finally frees the input stream whether reading succeeded or failed,
				// and it happens before the target method runs.
				call.releaseInputStream();
			}
			rmiverifiabledirectorysystem.addAblePlatformServiceEventListener(ablePlatformServiceEventListener);
			try {
				// true marks a normal return; opening the stream is what sends the reply for a
				// void method even though nothing is written to it.
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 1:
			// No arguments to read, so the input stream is released at once, before the target
			// method is invoked.
			call.releaseInputStream();
			AgentDescription agentDescription = rmiverifiabledirectorysystem.createAgentDescription();
			try {
				ObjectOutput oo = call.getResultStream(true);
				// The returned description is serialized as one object; a null return is written
				// as null.
				oo.writeObject(agentDescription);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 2:
			AgentDescription agentDescription1;
			try {
				ObjectInput oi = call.getInputStream();
				agentDescription1 = (AgentDescription)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			rmiverifiabledirectorysystem.deregister(agentDescription1);
			try {
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 3:
			AgentDescription agentDescription2;
			AbleSecureKey ableSecureKey;
			try {
				ObjectInput oi = call.getInputStream();
				agentDescription2 = (AgentDescription)oi.readObject();
				// The key is read second, after the description, matching the parameter order of
				// the two-argument deregister.
				ableSecureKey = (AbleSecureKey)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			rmiverifiabledirectorysystem.deregister(agentDescription2, ableSecureKey);
			try {
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 4:
			call.releaseInputStream();
			// getAblePlatformServiceEventListeners and getState are reached through
			// AbleBasicService, so the target must also be an AbleBasicService or this cast fails.
			java.util.Vector result = ((AbleBasicService)rmiverifiabledirectorysystem).getAblePlatformServiceEventListeners();
			try {
				ObjectOutput oo = call.getResultStream(true);
				oo.writeObject(result);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 5:
			call.releaseInputStream();
			int result1 = ((AbleBasicService)rmiverifiabledirectorysystem).getState();
			try {
				ObjectOutput oo = call.getResultStream(true);
				// The state is sent as a primitive int via writeInt, not as a boxed object, so the
				// reader must use readInt.
				oo.writeInt(result1);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 6:
			AgentDescription agentDescription3;
			try {
				ObjectInput oi = call.getInputStream();
				agentDescription3 = (AgentDescription)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			rmiverifiabledirectorysystem.modify(agentDescription3);
			try {
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 7:
			AgentDescription agentDescription4;
			AbleSecureKey ableSecureKey1;
			try {
				ObjectInput oi = call.getInputStream();
				agentDescription4 = (AgentDescription)oi.readObject();
				ableSecureKey1 = (AbleSecureKey)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			rmiverifiabledirectorysystem.modify(agentDescription4, ableSecureKey1);
			try {
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 8:
			AgentDescription agentDescription5;
			try {
				ObjectInput oi = call.getInputStream();
				agentDescription5 = (AgentDescription)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			rmiverifiabledirectorysystem.register(agentDescription5);
			try {
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 9:
			AgentDescription agentDescription6;
			AbleSecureKey ableSecureKey2;
			try {
				ObjectInput oi = call.getInputStream();
				agentDescription6 = (AgentDescription)oi.readObject();
				ableSecureKey2 = (AbleSecureKey)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Same pattern as the other keyed calls: description first, then key, then invocation,
			// then an empty normal reply.
			rmiverifiabledirectorysystem.register(agentDescription6, ableSecureKey2);
			try {
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 10:
			AblePlatformServiceEventListener ablePlatformServiceEventListener1;
			try {
				ObjectInput oi = call.getInputStream();
				ablePlatformServiceEventListener1 = (AblePlatformServiceEventListener)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			rmiverifiabledirectorysystem.removeAblePlatformServiceEventListener(ablePlatformServiceEventListener1);
			try {
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 11:
			AgentDescription agentDescription7;
			try {
				ObjectInput oi = call.getInputStream();
				agentDescription7 = (AgentDescription)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			javax.agent.service.directory.AgentDescription[] result2 = rmiverifiabledirectorysystem.search(agentDescription7);
			try {
				ObjectOutput oo = call.getResultStream(true);
				// The whole result array is written as a single object, so the caller receives it
				// in one readObject.
				oo.writeObject(result2);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 12:
			AgentDescription agentDescription8;
			int count;
			try {
				ObjectInput oi = call.getInputStream();
				agentDescription8 = (AgentDescription)oi.readObject();
				// The limit follows the description on the stream and is read as a primitive int,
				// so the sender must write it with writeInt after the object.
				count = oi.readInt();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			javax.agent.service.directory.AgentDescription[] result3 = rmiverifiabledirectorysystem.search(agentDescription8,count);
			try {
				ObjectOutput oo = call.getResultStream(true);
				oo.writeObject(result3);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 13:
			AbleSecureKey ableSecureKey3;
			try {
				ObjectInput oi = call.getInputStream();
				ableSecureKey3 = (AbleSecureKey)oi.readObject();
			} catch(IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch(ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Takes only a key; like the other void operations, the reply carries no payload.
			rmiverifiabledirectorysystem.terminateService(ableSecureKey3);
			try {
				call.getResultStream(true);
			} catch(IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		default:
			// Reached when a non-negative opnum passed the interface hash check but is above 13.
			throw new UnmarshalException("invalid method number");
		}
	}
	
	/**
	 * Returns a copy so callers cannot replace entries in the shared static table; the Operation
	 * objects inside are the same instances.
	 */
	public Operation[] getOperations()
	{
		try {
			// Array clone copies the 14 references into a new array of the same length.
			return ((Operation[])operations.clone());
		} catch(Throwable t) {
	 		// Any throwable is rethrown unchanged through the helper, without wrapping.
	 		throw rethrowUnchecked(t);
     }
	}

	/**
	 * T is inferred as RuntimeException at the call site, so a checked throwable can be thrown
	 * without being declared. The unchecked cast is erased at run time, so the original object is
	 * what gets thrown.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // Always throws; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(t) so the compiler sees the path end.
        throw (T)t;
	}
}
