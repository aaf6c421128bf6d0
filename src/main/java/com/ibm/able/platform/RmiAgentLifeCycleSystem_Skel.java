/*
 * Receives remote calls aimed at an RmiAgentLifeCycleSystem server object over Java RMI and turns
 * each into a local method call. dispatch first works out which operation was requested. When the
 * operation number is negative it maps a per-method hash to a number; otherwise it checks the
 * interface hash. It then reads the arguments from the call's input stream in declared order,
 * releases that stream, invokes the matching server method and writes any return value to the
 * result stream. The operations table lists the twenty-two remote method signatures in the same
 * order as the numbers used by the switch, and getOperations hands out a copy of it.
 */
package com.ibm.able.platform;

import java.util.Vector;

import javax.agent.service.directory.AgentDescription;

/**
 * Holds no per-call state, only two static constants, so one instance can serve concurrent calls.
 * dispatch keeps everything it reads in local variables.
 */
public final
class RmiAgentLifeCycleSystem_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * The array index is the operation number. Entry 0 is addAblePlatformServiceEventListener and
     * entry 21 is terminateService, matching the case labels in dispatch. Inserting or reordering
     * an entry shifts the number of every method after it, so the switch and any caller that sends
     * explicit numbers would have to change with it.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
	new java.rmi.server.Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstance(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("java.util.Vector getAblePlatformServiceEventListeners()"),
	new java.rmi.server.Operation("java.util.Vector getCreatedAgents(com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("com.ibm.able.platform.AbleAgentClassDescription getPermittedAgents()[]"),
	new java.rmi.server.Operation("int getState()"),
	new java.rmi.server.Operation("void initializeAgent(com.ibm.able.platform.AblePlatformAgent, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void initializeAgent(com.ibm.able.platform.AblePlatformAgent, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void quiesceAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void quitAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void quitAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void reinitializeAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
	new java.rmi.server.Operation("void resetAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void resetAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void resumeAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void resumeAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void suspendAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void suspendAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
	new java.rmi.server.Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)")
    };
    
    /**
     * Compared against the hash sent with calls that carry a non-negative operation number. A
     * caller built against a different set of remote methods sends a different value and is turned
     * away with SkeletonMismatchException before any argument is read.
     */
    private static final long interfaceHash = 227767756554176493L;
    
    /**
     * obj must be an RmiAgentLifeCycleSystem or the cast below throws ClassCastException.
     * Exceptions thrown by the server method are not caught in any case, so they leave through the
     * throws clause and the RMI runtime returns them to the caller in place of a result.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller names the method by its own hash rather than by position,
	// so the hash is mapped to the table index. For example, a hash matching the fourth test gets
	// opnum 3 and runs the four-argument createAgentInstanceAndInitialize.
	if (opnum < 0) {
	    if (hash == -8973002917696915202L) {
		opnum = 0;
	    } else if (hash == -5575656620117322683L) {
		opnum = 1;
	    } else if (hash == -863939236772455168L) {
		opnum = 2;
	    } else if (hash == 8867862686682550207L) {
		opnum = 3;
	    } else if (hash == 6576270446828920590L) {
		opnum = 4;
	    } else if (hash == -2334988537022217031L) {
		opnum = 5;
	    } else if (hash == -8506387792535916341L) {
		opnum = 6;
	    } else if (hash == 905183520575560769L) {
		opnum = 7;
	    } else if (hash == -4991526345133423295L) {
		opnum = 8;
	    } else if (hash == 6444072495765570446L) {
		opnum = 9;
	    } else if (hash == -2454089077518888412L) {
		opnum = 10;
	    } else if (hash == 6617268440346147097L) {
		opnum = 11;
	    } else if (hash == 2011238376620186343L) {
		opnum = 12;
	    } else if (hash == -9029766449483627753L) {
		opnum = 13;
	    } else if (hash == -3372861154676240513L) {
		opnum = 14;
	    } else if (hash == 3032001821498940707L) {
		opnum = 15;
	    } else if (hash == 6077510196810295890L) {
		opnum = 16;
	    } else if (hash == -3710241111550158353L) {
		opnum = 17;
	    } else if (hash == 2984734650425167847L) {
		opnum = 18;
	    } else if (hash == -8353372873822025317L) {
		opnum = 19;
	    } else if (hash == 595806424420764773L) {
		opnum = 20;
	    } else if (hash == 3903294802720558795L) {
		opnum = 21;
	    } else {
		// A hash matching none of the twenty-two tests means the caller expects a method this
		// server lacks. The call fails before anything is read from the stream or any server
		// method runs.
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    // With an explicit operation number, position alone picks the method. The interface hash
	    // guards against a caller whose method list is numbered differently and would otherwise
	    // reach the wrong method.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// Cast once here, after the operation number is settled; every case below calls through this
	// reference.
	RmiAgentLifeCycleSystem server = (RmiAgentLifeCycleSystem) obj;
	switch (opnum) {
	case 0: // addAblePlatformServiceEventListener(AblePlatformServiceEventListener)
	    {
		AblePlatformServiceEventListener align;
		// Arguments are read in the order of the method signature because the caller writes them
		// in that order. Both IOException and ClassNotFoundException are rewrapped as
		// UnmarshalException, so the caller sees an argument-transfer fault rather than an error
		// from the server method.
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    align = (AblePlatformServiceEventListener) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    // Released in finally so the input side of the call is freed whether reading succeeded
		    // or failed, and always before the server method runs.
		    call.releaseInputStream();
		}
		// If this throws, getResultStream is never reached, leaving the runtime to send an
		// exceptional return instead.
		server.addAblePlatformServiceEventListener(align);
		try {
		    // For a void method the result stream is still opened, with true marking a normal
		    // return, though nothing is written to it; without this call the caller would receive
		    // no reply header.
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 1: // createAgentInstance(AbleAgentClassDescription, String, AbleSecureKey)
	    {
		AbleAgentClassDescription aagentClassDescription;
		String astring;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // Three objects are read in order: class description, then the String, then the key. A
		    // value of the wrong type fails its cast with ClassCastException, which none of the
		    // catch clauses handles, so it leaves dispatch directly.
		    aagentClassDescription = (AbleAgentClassDescription) in.readObject();
		    astring = (String) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// The created agent is the only value sent back to the caller.
		AblePlatformAgent aagent = server.createAgentInstance(aagentClassDescription, astring, ASecureKey);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // writeObject serializes whatever the server returned, and writes null if the server
		    // returned null.
		    out.writeObject(aagent);
		} catch (java.io.IOException e) {
		    // A failure here happens after the server has already created the agent, so the caller
		    // gets MarshalException even though the server-side work is done.
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 2: // createAgentInstanceAndInitialize(AbleAgentClassDescription, String, AbleSecureKey)
	    {
		AbleAgentClassDescription aagentClassDescription;
		String astring;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    aagentClassDescription = (AbleAgentClassDescription) in.readObject();
		    astring = (String) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// Same argument layout and reply as case 1; only the server method invoked differs.
		AblePlatformAgent aagent = server.createAgentInstanceAndInitialize(aagentClassDescription, astring, ASecureKey);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject(aagent);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 3: // createAgentInstanceAndInitialize(AbleAgentClassDescription, String, Object, AbleSecureKey)
	    {
		AbleAgentClassDescription aagentClassDescription;
		String astring;
		Object object;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    aagentClassDescription = (AbleAgentClassDescription) in.readObject();
		    astring = (String) in.readObject();
		    // The third argument is read as a plain Object with no cast, so any serializable
		    // value, null included, is passed to the server unchanged.
		    object = in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		AblePlatformAgent aagent = server.createAgentInstanceAndInitialize(aagentClassDescription, astring, object, ASecureKey);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject(aagent);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 4: // getAblePlatformServiceEventListeners()
	    {
		// There are no arguments to read, but the input stream must still be released before the
		// result stream is requested.
		call.releaseInputStream();
		Vector vector = ((AbleBasicService)server).getAblePlatformServiceEventListeners();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // The Vector and each of its elements are serialized. A listener that cannot be
		    // serialized makes writeObject throw an IOException, which becomes MarshalException
		    // after the server call has already returned.
		    out.writeObject(vector);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 5: // getCreatedAgents(AbleSecureKey)
	    {
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The key is the sole argument and is forwarded untouched; this method does no check
		    // on it, whatever its value.
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		Vector vector = server.getCreatedAgents(ASecureKey);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject(vector);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 6: // getPermittedAgents()
	    {
		call.releaseInputStream();
		// Called only after the input stream is released, as in case 4, since this method also
		// takes no arguments.
		AbleAgentClassDescription[] aagentClassDescriptionA = server.getPermittedAgents();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // The whole array is written as one object, so a null or empty array reaches the
		    // caller as such.
		    out.writeObject(aagentClassDescriptionA);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 7: // getState()
	    {
		call.releaseInputStream();
		int state = ((AbleBasicService)server).getState();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // writeInt is used because the result is a primitive int, not an object; the caller
		    // must read it with readInt rather than readObject.
		    out.writeInt(state);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 8: // initializeAgent(AblePlatformAgent, AbleSecureKey)
	    {
		AblePlatformAgent aablePlatformAgent;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The agent comes first and the key second, matching the two-argument initializeAgent
		    // signature.
		    aablePlatformAgent = (AblePlatformAgent) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// Returns nothing; once it completes, only a normal-return header is sent.
		server.initializeAgent(aablePlatformAgent, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 9: // initializeAgent(AblePlatformAgent, Object, AbleSecureKey)
	    {
		AblePlatformAgent aablePlatformAgent;
		Object object;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    aablePlatformAgent = (AblePlatformAgent) in.readObject();
		    // As in case 3, the middle argument is an untyped Object read between the agent and
		    // the key.
		    object = in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		server.initializeAgent(aablePlatformAgent, object, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 10: // quiesceAgentPool(String, AbleSecureKey)
	    {
		String astring;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The String is read before the key, in signature order; reading them in the other
		    // order would fail the String cast.
		    astring = (String) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		server.quiesceAgentPool(astring, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 11: // quitAgent(AgentDescription, AbleSecureKey)
	    {
		AgentDescription agentDescription;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // A single AgentDescription selects the target here, while cases 12, 16, 18 and 20
		    // take an array of them instead.
		    agentDescription = (AgentDescription) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		server.quitAgent(agentDescription, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 12: // quitAgents(AgentDescription[], AbleSecureKey)
	    {
		AgentDescription[] agentDescriptionA;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The array is read as one object and cast to AgentDescription[]. An array of another
		    // component type fails that cast, and a null or empty array is forwarded as is.
		    agentDescriptionA = (AgentDescription[]) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		server.quitAgents(agentDescriptionA, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 13: // reinitializeAgent(AgentDescription, AbleSecureKey)
	    {
		AgentDescription agentDescription;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    agentDescription = (AgentDescription) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// Same two-argument shape as case 11, so the reading steps above differ from that case
		// only in the method called here.
		server.reinitializeAgent(agentDescription, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 14: // removeAblePlatformServiceEventListener(AblePlatformServiceEventListener)
	    {
		AblePlatformServiceEventListener align;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // Read and cast exactly as in case 0; only the server method called differs.
		    align = (AblePlatformServiceEventListener) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		server.removeAblePlatformServiceEventListener(align);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 15: // resetAgent(AgentDescription, AbleSecureKey)
	    {
		AgentDescription agentDescription;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    agentDescription = (AgentDescription) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// Runs only after both arguments have been read and the input stream released.
		server.resetAgent(agentDescription, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 16: // resetAgents(AgentDescription[], AbleSecureKey)
	    {
		AgentDescription[] agentDescriptionA;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    agentDescriptionA = (AgentDescription[]) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// The array and key are forwarded in one call, so any per-element handling happens inside
		// the server method, not here.
		server.resetAgents(agentDescriptionA, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	    case 17: // resumeAgent(AgentDescription, AbleSecureKey)
	    {
		AgentDescription agentDescription;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
			agentDescription = (AgentDescription) in.readObject();
			ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// The single-description form, read the same way as cases 11, 13, 15 and 19.
		server.resumeAgent(agentDescription, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 18: // resumeAgents(AgentDescription[], AbleSecureKey)
	    {
		AgentDescription[] agentDescriptionA;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    agentDescriptionA = (AgentDescription[]) in.readObject();
		    ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// A failure in the server method leaves the result stream unopened, as in every other
		// case.
		server.resumeAgents(agentDescriptionA, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 19: // suspendAgent(AgentDescription, AbleSecureKey)
	    {
			AgentDescription agentDescription;
		AbleSecureKey ASecureKey;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    agentDescription = (AgentDescription) in.readObject();
			ASecureKey = (AbleSecureKey) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling " +
							  "arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// Arguments are read in the same order as for resumeAgent, then forwarded unchanged.
		server.suspendAgent(agentDescription, ASecureKey);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling " +
							  "return", e);
		}
		break;
	    }
	    
	case 20: // suspendAgents(AgentDescription[], AbleSecureKey)
	    {
			AgentDescription[] agentDescriptionA;
			AbleSecureKey ASecureKey;
			try {
				java.io.ObjectInput in = call.getInputStream();
				agentDescriptionA = (AgentDescription[]) in.readObject();
				ASecureKey = (AbleSecureKey) in.readObject();
			} catch (java.io.IOException e) {
			    throw new java.rmi.UnmarshalException("error unmarshalling " +
								  "arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling " +
								  "arguments", e);
			} finally {
			    call.releaseInputStream();
			}
			// Takes the same array and key layout as cases 12, 16 and 18.
			server.suspendAgents(agentDescriptionA, ASecureKey);
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
			    throw new java.rmi.MarshalException("error marshalling " +
								  "return", e);
			}
			break;
		    }
		    
		case 21: // terminateService(AbleSecureKey)
		    {
			AbleSecureKey ASecureKey;
			try {
			    java.io.ObjectInput in = call.getInputStream();
					// The key is the only argument, read as in case 5.
					ASecureKey = (AbleSecureKey) in.readObject();
			} catch (java.io.IOException e) {
			    throw new java.rmi.UnmarshalException("error unmarshalling " +
								  "arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling " +
								  "arguments", e);
			} finally {
			    call.releaseInputStream();
			}
					// Runs only after the key is read and the stream released; a normal-return
					// header is still sent once it returns.
					server.terminateService(ASecureKey);
			try {
			    call.getResultStream(true);
			} catch (java.io.IOException e) {
			    throw new java.rmi.MarshalException("error marshalling " +
								  "return", e);
			}
			break;
		    }
		    
	// Reached when a caller sends an explicit operation number outside 0 to 21 with the correct
	// interface hash; no arguments are read.
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
    
    /**
     * Returns a copy of the array so callers cannot replace entries in the shared static table.
     * The Operation objects themselves are shared between the copy and the table.
     */
    public java.rmi.server.Operation[] getOperations() {
	return (java.rmi.server.Operation[]) operations.clone();
    }
}
