/*
 * Receives incoming remote calls for an AbleRemoteDefaultAgent and turns each one into a local
 * method call on it. dispatch first settles which operation is meant. If the operation number is
 * negative, the hint is a method hash that selects one of 55 indexes. Otherwise the hint must
 * equal the interface hash and the number itself is used as the index. Each branch of the switch
 * then reads that operation's arguments from the call's input stream, releases the stream, calls
 * the agent and writes any return value to the result stream. The operations table lists the
 * method signatures in the same index order, and getOperations hands out a copy of it.
 */
package com.ibm.able;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Implements the java.rmi.server.Skeleton contract: dispatch handles incoming calls and
 * getOperations exposes the signature table. Both fields are static and final and there are no
 * instance fields, so nothing is carried from one call to the next.
 */
public final class AbleRemoteDefaultAgent_Skel implements Skeleton {
	/**
	 * Single hash for the whole remote interface, checked only when the operation number is
	 * non-negative. A caller that sends a number with any other hash gets
	 * SkeletonMismatchException before any argument is read or the target is cast.
	 */
	private static final long interfaceHash = -858550052018775734L;

	/**
	 * operationId is either an index into the switch below, from 0 to 54, or a negative marker,
	 * and interfaceHashHint is read according to which. Arguments are read, the agent is called
	 * and the reply is written, all within this one call. Exceptions thrown by the agent method
	 * are not caught here and leave dispatch as they are, which the throws Exception clause
	 * allows. Example: operationId 9 with the matching interface hash reaches case 9, reads
	 * nothing, and writes back the int from getAbleEventQueueSize.
	 */
	public void dispatch(Remote remote, RemoteCall remoteCall, int operationId,
			long interfaceHashHint) throws java.lang.Exception {
		// Working copy of the index, so the hash path can replace a negative value with a real
		// index while the parameter keeps what the caller sent.
		int operationId_ = operationId;
		// A negative operation number means the hint carries the method hash
		if (operationId < 0) {
			// The chain is tested top to bottom and stops at the first equal value. Each
			// recognised hash maps to exactly one index, in the same order as the operations
			// table, so a hint equal to the value tested here selects index 0,
			// addAbleEventListener, and the last one selects index 54.
			if (interfaceHashHint == -3309135375342833441L) {
				operationId_ = 0;
			} else if (interfaceHashHint == -2656585509680712726L) {
				operationId_ = 1;
			} else if (interfaceHashHint == 273063617842228156L) {
				operationId_ = 2;
			} else if (interfaceHashHint == 839971879216258431L) {
				operationId_ = 3;
			} else if (interfaceHashHint == 137707401900106701L) {
				operationId_ = 4;
			} else if (interfaceHashHint == -460767871309573502L) {
				operationId_ = 5;
			} else if (interfaceHashHint == 7565138396676458883L) {
				operationId_ = 6;
			} else if (interfaceHashHint == -747625941996353986L) {
				operationId_ = 7;
			} else if (interfaceHashHint == -8172888589742032037L) {
				operationId_ = 8;
			} else if (interfaceHashHint == -7871394217848812200L) {
				operationId_ = 9;
			} else if (interfaceHashHint == 1788903076534964275L) {
				operationId_ = 10;
			} else if (interfaceHashHint == 7077052281577701303L) {
				operationId_ = 11;
			} else if (interfaceHashHint == -6896759574525695736L) {
				operationId_ = 12;
			} else if (interfaceHashHint == -4203007325771475320L) {
				operationId_ = 13;
			} else if (interfaceHashHint == 8343014414731404761L) {
				operationId_ = 14;
			} else if (interfaceHashHint == 1273294620111310875L) {
				operationId_ = 15;
			} else if (interfaceHashHint == 6317137956467216454L) {
				operationId_ = 16;
			} else if (interfaceHashHint == -1106738996309419255L) {
				operationId_ = 17;
			} else if (interfaceHashHint == 77249282285080913L) {
				operationId_ = 18;
			} else if (interfaceHashHint == -3998714153264194041L) {
				operationId_ = 19;
			} else if (interfaceHashHint == 905183520575560769L) {
				operationId_ = 20;
			} else if (interfaceHashHint == -2221378340371937767L) {
				operationId_ = 21;
			} else if (interfaceHashHint == -6247759934974862156L) {
				operationId_ = 22;
			} else if (interfaceHashHint == 7087580489249477045L) {
				operationId_ = 23;
			} else if (interfaceHashHint == 8836626291184730322L) {
				operationId_ = 24;
			} else if (interfaceHashHint == -5959005821997279769L) {
				operationId_ = 25;
			} else if (interfaceHashHint == -4788847143501733493L) {
				operationId_ = 26;
			} else if (interfaceHashHint == 5224776059710401114L) {
				operationId_ = 27;
			} else if (interfaceHashHint == 5862722680596311072L) {
				operationId_ = 28;
			} else if (interfaceHashHint == 5221663015649644018L) {
				operationId_ = 29;
			} else if (interfaceHashHint == 7979024585889256685L) {
				operationId_ = 30;
			} else if (interfaceHashHint == -3482020728749706123L) {
				operationId_ = 31;
			} else if (interfaceHashHint == -9153299338994138643L) {
				operationId_ = 32;
			} else if (interfaceHashHint == 3287327007931694476L) {
				operationId_ = 33;
			} else if (interfaceHashHint == -6827713414703735385L) {
				operationId_ = 34;
			} else if (interfaceHashHint == -6460851966036584951L) {
				operationId_ = 35;
			} else if (interfaceHashHint == -8474446148432622714L) {
				operationId_ = 36;
			} else if (interfaceHashHint == -7414963831859698153L) {
				operationId_ = 37;
			} else if (interfaceHashHint == 3519476121271572953L) {
				operationId_ = 38;
			} else if (interfaceHashHint == -6805707496509086082L) {
				operationId_ = 39;
			} else if (interfaceHashHint == -7364502959801197993L) {
				operationId_ = 40;
			} else if (interfaceHashHint == 7419395615006395270L) {
				operationId_ = 41;
			} else if (interfaceHashHint == -5994905071006716303L) {
				operationId_ = 42;
			} else if (interfaceHashHint == 6544465639644633234L) {
				operationId_ = 43;
			} else if (interfaceHashHint == 759065683268146259L) {
				operationId_ = 44;
			} else if (interfaceHashHint == 1123269887150609898L) {
				operationId_ = 45;
			} else if (interfaceHashHint == 1941515684947450873L) {
				operationId_ = 46;
			} else if (interfaceHashHint == -4406590306618415332L) {
				operationId_ = 47;
			} else if (interfaceHashHint == 3451428662662065661L) {
				operationId_ = 48;
			} else if (interfaceHashHint == -3648006939784002347L) {
				operationId_ = 49;
			} else if (interfaceHashHint == 6147477075364403815L) {
				operationId_ = 50;
			} else if (interfaceHashHint == 1096113020352026480L) {
				operationId_ = 51;
			} else if (interfaceHashHint == 4653451373256765183L) {
				operationId_ = 52;
			} else if (interfaceHashHint == -6233952459992911930L) {
				operationId_ = 53;
			} else if (interfaceHashHint == 8876576248913069336L) {
				operationId_ = 54;
			} else {
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			// On this path the caller's number is used directly as the index once the interface
			// hash matches. A value above 54 therefore passes this check and is only rejected by
			// the default branch of the switch.
			if (interfaceHashHint != interfaceHash) {
				throw new SkeletonMismatchException(
						"interface hash mismatch");
			}
		}

		// The cast comes after both hash checks, so a bad hash is reported as such whatever the
		// target's type. A target that is not an AbleRemoteDefaultAgent raises ClassCastException
		// here, before any argument is read.
		AbleRemoteDefaultAgent agent = (AbleRemoteDefaultAgent) remote;
		// Case numbers match positions in the operations array and the indexes assigned by the
		// hash chain. Adding, removing or reordering a remote method means changing all three
		// together, or calls land on the wrong agent method.
		switch (operationId_) {
		case 0: {
			AbleEventListener listener;

			// Every branch that takes arguments reads them with this same pattern. I/O failures
			// and missing classes become UnmarshalException with the cause attached. A value of
			// the wrong type fails the cast with ClassCastException, which none of these catch
			// clauses handle, so it propagates unwrapped, though the finally block still runs.
			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				listener = (AbleEventListener) objectInput_
						.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				// Releasing in finally frees the input stream whether the read succeeded or threw.
				// Each branch releases it before the agent is called and before the result stream
				// is requested.
				remoteCall.releaseInputStream();
			}
			// The agent call sits outside both try blocks, so its own exceptions propagate
			// unchanged rather than being reported as marshalling errors.
			agent.addAbleEventListener(listener);
			try {
				// getResultStream(true) marks a normal return. Void operations still request the
				// stream so the caller receives a reply that carries no value, and a failure to
				// open it is reported as MarshalException.
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// Same read, call, reply shape as case 0, with a single AbleBean argument handed to
		// addBean.
		case 1: {
			AbleBean bean;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				bean = (AbleBean) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.addBean(bean);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// One deserialized AbleEventConnection is passed to addEventConnection. Case 38 is its
		// removal counterpart and reads the same argument shape.
		case 2: {
			AbleEventConnection connection;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				connection = (AbleEventConnection) objectInput_
						.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.addEventConnection(connection);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// Reads one AbleUserDefinedFunction and passes it to addUserDefinedFunction. Cases 6, 21
		// and 40 look functions up by a name and count pair instead.
		case 3: {
			AbleUserDefinedFunction function;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				function = (AbleUserDefinedFunction) objectInput_
						.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.addUserDefinedFunction(function);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// containsBean has two overloads: this index takes an AbleBean and case 5 takes a String.
		// The overload is fixed by the index or hash the caller sent, not by the runtime type of
		// the argument it wrote.
		case 4: {
			AbleBean bean;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				bean = (AbleBean) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			boolean result;
			result = agent.containsBean(bean);
			try {
				// A boolean result goes out with writeBoolean as a single primitive, so the caller
				// must read it back with the matching primitive read, not readObject.
				remoteCall.getResultStream(true).writeBoolean(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 5: {
			String beanName;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				beanName = (String) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			boolean result;
			result = agent.containsBean(beanName);
			try {
				remoteCall.getResultStream(true).writeBoolean(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// Arguments must be read in the order the caller wrote them: the name as an object, then
		// the count as a primitive int. Swapping the order would misread the stream.
		case 6: {
			String functionName;
			int argCount;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				functionName = (String) objectInput_.readObject();
				argCount = objectInput_.readInt();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			boolean result;
			result = agent.containsUserDefinedFunction(functionName, argCount);
			try {
				remoteCall.getResultStream(true).writeBoolean(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// Operations with no arguments release the input stream without reading from it, then call
		// the agent and send an empty normal reply.
		case 7: {
			remoteCall.releaseInputStream();
			agent.flushAbleEventQueue();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 8: {
			remoteCall.releaseInputStream();
			int result;
			result = agent.getAbleEventProcessingEnabled();
			try {
				// An int result is written with writeInt rather than writeObject, so it travels as
				// a bare primitive with no class information.
				remoteCall.getResultStream(true).writeInt(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 9: {
			remoteCall.releaseInputStream();
			int result;
			result = agent.getAbleEventQueueSize();
			try {
				remoteCall.getResultStream(true).writeInt(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 10: {
			remoteCall.releaseInputStream();
			String result;
			result = agent.getAgentAddr();
			try {
				// String results go through writeObject, which also carries a null result back to
				// the caller as null.
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 11: {
			remoteCall.releaseInputStream();
			String result;
			result = agent.getAgentHost();
			try {
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 12: {
			remoteCall.releaseInputStream();
			String result;
			result = agent.getAgentName();
			try {
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// Reads a name, looks the bean up with getBean and serializes whatever AbleBean comes
		// back. A null return is written as null.
		case 13: {
			String beanName;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				beanName = (String) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			AbleBean result;
			result = agent.getBean(beanName);
			try {
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 14: {
			remoteCall.releaseInputStream();
			Vector result;
			result = agent.getBeans();
			try {
				// The Vector is serialized whole, so every element must itself be serializable. A
				// failure partway through surfaces as MarshalException after the agent call has
				// already completed.
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 15: {
			remoteCall.releaseInputStream();
			AbleDataSource result;
			result = agent.getDataSource();
			try {
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 16: {
			remoteCall.releaseInputStream();
			String result;
			result = agent.getName();
			try {
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 17: {
			remoteCall.releaseInputStream();
			Map result;
			result = agent.getProperties();
			try {
				// The Map from getProperties is serialized as one object, under the same rule as
				// the Vector in case 14: contents that cannot be serialized turn into
				// MarshalException.
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// Single String key in and single String value out. A null result from getProperty travels
		// back as null through writeObject.
		case 18: {
			String key;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				key = (String) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			String result;
			result = agent.getProperty(key);
			try {
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 19: {
			remoteCall.releaseInputStream();
			long result;
			result = agent.getSleepTime();
			try {
				// A long result goes out with writeLong, matching the primitive read the caller
				// has to perform.
				remoteCall.getResultStream(true).writeLong(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 20: {
			remoteCall.releaseInputStream();
			int result;
			result = agent.getState();
			try {
				// getState's int is written as a primitive, like the int results in cases 8 and 9.
				remoteCall.getResultStream(true).writeInt(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// Uses the same name and count argument pair as cases 6 and 40, read in the same order,
		// and returns the matching AbleUserDefinedFunction object by serialization.
		case 21: {
			String functionName;
			int argCount;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				functionName = (String) objectInput_.readObject();
				argCount = objectInput_.readInt();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			AbleUserDefinedFunction result;
			result = agent.getUserDefinedFunction(
					functionName, argCount);
			try {
				remoteCall.getResultStream(true).writeObject(
						result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 22: {
			remoteCall.releaseInputStream();
			Hashtable result;
			result = agent.getUserDefinedFunctions();
			try {
				// The whole Hashtable of functions is serialized back in one writeObject. Case 51
				// is the setter that receives the same shape.
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// A deserialized AbleEvent is handed to handleAbleEvent. Case 29 reads the same argument
		// but calls notifyAbleEventListeners instead.
		case 23: {
			AbleEvent event;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				event = (AbleEvent) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.handleAbleEvent(event);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		// init has two overloads: this no-argument index and case 25, which reads one Object of
		// any type.
		case 24: {
			remoteCall.releaseInputStream();
			agent.init();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 25: {
			Object argument;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				// Read without a cast, so any deserializable object is accepted, and only I/O or
				// missing-class errors can fail this step.
				argument = objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.init(argument);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 26: {
			String functionName;
			Object[] arguments;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				functionName = (String) objectInput_.readObject();
				// The argument list arrives as a single Object[]. An array of a narrower component
				// type such as String[] still passes this cast, while a value that is not an
				// object array fails it with ClassCastException.
				arguments = (Object[]) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			Object result;
			result = agent.invokeUserDefinedFunction(functionName, arguments);
			try {
				// Whatever the invoked function returns is written with writeObject, so its result
				// must be serializable or the reply fails with MarshalException.
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 27: {
			remoteCall.releaseInputStream();
			boolean result;
			// No arguments are read. The agent's boolean is sent back with writeBoolean.
			result = agent.isActiveDataSource();
			try {
				remoteCall.getResultStream(true).writeBoolean(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 28: {
			remoteCall.releaseInputStream();
			boolean result;
			// Same no-argument, boolean-result shape as case 27.
			result = agent.isTimerEventProcessingEnabled();
			try {
				remoteCall.getResultStream(true).writeBoolean(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 29: {
			AbleEvent event;
			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				event = (AbleEvent) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			// The event is the one deserialized just above. Any exception thrown while notifying
			// listeners propagates out of dispatch as is.
			agent.notifyAbleEventListeners(event);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 30: {
			remoteCall.releaseInputStream();
			// process has two overloads: this no-argument void index and case 31, which takes and
			// returns an Object.
			agent.process();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 31: {
			Object input;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				input = objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			Object result;
			// Both the input and the result are untyped objects. The input is read without a cast,
			// and the result is written back whole with writeObject.
			result = agent.process(input);
			try {
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 32: {
			remoteCall.releaseInputStream();
			// No arguments are read. The void call is answered with an empty normal reply.
			agent.quitAll();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 33: {
			remoteCall.releaseInputStream();
			agent.quitEnabledEventProcessing();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 34: {
			AbleEventListener listener;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				listener = (AbleEventListener) objectInput_
						.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			// Mirror of case 0: the listener argument has the same type and is read the same way,
			// but it is passed to removeAbleEventListener.
			agent.removeAbleEventListener(listener);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 35: {
			remoteCall.releaseInputStream();
			agent.removeAllBeans();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 36: {
			AbleBean bean;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				bean = (AbleBean) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			// removeBean also has two overloads: this index takes an AbleBean and case 37 takes a
			// name String.
			agent.removeBean(bean);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 37: {
			String beanName;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				beanName = (String) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.removeBean(beanName);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 38: {
			AbleEventConnection connection;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				connection = (AbleEventConnection) objectInput_
						.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.removeEventConnection(connection);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 39: {
			String key;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				key = (String) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			String result;
			// Unlike the other remove operations, removeProperty returns a String, which is sent
			// back with writeObject and may be null.
			result = agent.removeProperty(key);
			try {
				remoteCall.getResultStream(true).writeObject(result);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 40: {
			String functionName;
			int argCount;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				functionName = (String) objectInput_.readObject();
				argCount = objectInput_.readInt();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			// The name and count are read in the same order as in cases 6 and 21. The reply
			// carries no value.
			agent.removeUserDefinedFunction(functionName, argCount);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 41: {
			remoteCall.releaseInputStream();
			// The six cases from here to 44 read nothing and send an empty reply once the agent
			// method returns.
			agent.reset();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 42: {
			remoteCall.releaseInputStream();
			agent.restartEnabledEventProcessing();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 43: {
			remoteCall.releaseInputStream();
			agent.resumeAll();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 44: {
			remoteCall.releaseInputStream();
			agent.resumeEnabledEventProcessing();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 45: {
			int value;

			// readInt cannot throw ClassNotFoundException, so the primitive-argument branches (45,
			// 46, 49 and 50) catch only IOException.
			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				value = objectInput_.readInt();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.setAbleEventProcessingEnabled(value);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 46: {
			boolean active;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				// A single primitive boolean is read with readBoolean, so the caller must have
				// written it as a primitive too.
				active = objectInput_.readBoolean();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.setActiveDataSource(active);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 47: {
			Map properties;
			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				// The Map is cast, not copied, so the agent receives the deserialized instance
				// directly.
				properties = (Map) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.setProperties(properties);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 48: {
			String key;
			String value;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				// Two Strings are read in order, key first and then value. Either one may arrive
				// as null, since readObject returns whatever was written.
				key = (String) objectInput_.readObject();
				value = (String) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.setProperty(key, value);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 49: {
			long sleepTime;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				// The sleep time arrives as a primitive long and is passed on without any range
				// check in this class.
				sleepTime = objectInput_.readLong();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.setSleepTime(sleepTime);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 50: {
			boolean enabled;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				// Same primitive boolean read as case 46, here passed to
				// setTimerEventProcessingEnabled.
				enabled = objectInput_.readBoolean();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.setTimerEventProcessingEnabled(enabled);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 51: {
			Hashtable functions;

			try {
				ObjectInput objectInput_ = remoteCall.getInputStream();
				// Counterpart to case 22: a whole Hashtable of functions is received and passed to
				// setUserDefinedFunctions.
				functions = (Hashtable) objectInput_.readObject();
			} catch (java.io.IOException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} catch (java.lang.ClassNotFoundException exception_) {
				throw new UnmarshalException("error unmarshalling arguments",
						exception_);
			} finally {
				remoteCall.releaseInputStream();
			}
			agent.setUserDefinedFunctions(functions);
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 52: {
			remoteCall.releaseInputStream();
			// The three cases from here to 54 read nothing and reply with no value.
			agent.startEnabledEventProcessing();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 53: {
			remoteCall.releaseInputStream();
			agent.suspendAll();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		case 54: {
			remoteCall.releaseInputStream();
			agent.suspendEnabledEventProcessing();
			try {
				remoteCall.getResultStream(true);
			} catch (java.io.IOException exception_) {
				throw new MarshalException("error marshalling return",
						exception_);
			}
			break;
		}
		default: {
			// Reached only on the non-negative path, because the hash path either assigns an index
			// from 0 to 54 or has already thrown.
			throw new UnmarshalException("invalid method number");
		}
		}
	}

	/**
	 * Signatures in switch index order, so entry i describes case i. For example, entry 7 is
	 * flushAbleEventQueue and entry 45 is setAbleEventProcessingEnabled(int). There are 55 entries
	 * for the 55 cases.
	 */
	private static final Operation[] operations = { new Operation(
			"void addAbleEventListener(com.ibm.able.AbleEventListener)"),
			new Operation("void addBean(com.ibm.able.AbleBean)"),
			new Operation(
					"void addEventConnection(com.ibm.able.AbleEventConnection)"),
			new Operation(
					"void addUserDefinedFunction(com.ibm.able.AbleUserDefinedFunction)"),
			new Operation("boolean containsBean(com.ibm.able.AbleBean)"),
			new Operation("boolean containsBean(java.lang.String)"),
			new Operation(
					"boolean containsUserDefinedFunction(java.lang.String, int)"),
			new Operation("void flushAbleEventQueue()"),
			new Operation("int getAbleEventProcessingEnabled()"),
			new Operation("int getAbleEventQueueSize()"),
			new Operation("java.lang.String getAgentAddr()"),
			new Operation("java.lang.String getAgentHost()"),
			new Operation("java.lang.String getAgentName()"),
			new Operation("com.ibm.able.AbleBean getBean(java.lang.String)"),
			new Operation("java.util.Vector getBeans()"),
			new Operation("com.ibm.able.AbleDataSource getDataSource()"),
			new Operation("java.lang.String getName()"),
			new Operation("java.util.Map getProperties()"),
			new Operation("java.lang.String getProperty(java.lang.String)"),
			new Operation("long getSleepTime()"),
			new Operation("int getState()"),
			new Operation(
					"com.ibm.able.AbleUserDefinedFunction getUserDefinedFunction(java.lang.String, int)"),
			new Operation("java.util.Hashtable getUserDefinedFunctions()"),
			new Operation("void handleAbleEvent(com.ibm.able.AbleEvent)"),
			new Operation("void init()"),
			new Operation("void init(java.lang.Object)"),
			new Operation(
					"java.lang.Object invokeUserDefinedFunction(java.lang.String, java.lang.Object[])"),
			new Operation("boolean isActiveDataSource()"),
			new Operation("boolean isTimerEventProcessingEnabled()"),
			new Operation(
					"void notifyAbleEventListeners(com.ibm.able.AbleEvent)"),
			new Operation("void process()"),
			new Operation("java.lang.Object process(java.lang.Object)"),
			new Operation("void quitAll()"),
			new Operation("void quitEnabledEventProcessing()"),
			new Operation(
					"void removeAbleEventListener(com.ibm.able.AbleEventListener)"),
			new Operation("void removeAllBeans()"), new Operation(
					"void removeBean(com.ibm.able.AbleBean)"), new Operation(
					"void removeBean(java.lang.String)"),
			new Operation(
					"void removeEventConnection(com.ibm.able.AbleEventConnection)"),
			new Operation("java.lang.String removeProperty(java.lang.String)"),
			new Operation(
					"void removeUserDefinedFunction(java.lang.String, int)"),
			new Operation("void reset()"),
			new Operation("void restartEnabledEventProcessing()"),
			new Operation("void resumeAll()"),
			new Operation("void resumeEnabledEventProcessing()"),
			new Operation("void setAbleEventProcessingEnabled(int)"),
			new Operation("void setActiveDataSource(boolean)"),
			new Operation("void setProperties(java.util.Map)"),
			new Operation(
					"void setProperty(java.lang.String, java.lang.String)"),
			new Operation("void setSleepTime(long)"),
			new Operation("void setTimerEventProcessingEnabled(boolean)"),
			new Operation("void setUserDefinedFunctions(java.util.Hashtable)"),
			new Operation("void startEnabledEventProcessing()"),
			new Operation("void suspendAll()"),
			new Operation("void suspendEnabledEventProcessing()") };

	public Operation[] getOperations() {
		// The array is cloned so that a caller overwriting or rearranging entries cannot change
		// the static table seen by later callers. The clone is shallow: the Operation objects
		// inside are shared, not copied.
		return ((Operation[]) operations.clone());
	}
}
