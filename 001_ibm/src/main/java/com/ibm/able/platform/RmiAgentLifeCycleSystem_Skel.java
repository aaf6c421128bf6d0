/*
 * Receives remote calls on the server side and turns each into a direct call on a local
 * RmiAgentLifeCycleSystem object. The RMI runtime hands dispatch the target, the call, and either
 * an operation number or a method hash. Dispatch resolves a hash to an index in the operations
 * table, reads the arguments from the call's input stream in parameter order, and releases that
 * stream. It then invokes the matching method, opens the result stream and writes any return
 * value. getOperations exposes a copy of the same table, and the order of that table fixes which
 * number stands for which method.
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
 * Keeps no per-call state in fields: dispatch works only on its parameters and locals, and the two
 * static fields are only read after class setup.
 */
public final class RmiAgentLifeCycleSystem_Skel
        implements Skeleton {
    /**
     * Identifies the remote interface as a whole; dispatch compares the caller's hash against this
     * same value, written there as a literal, whenever a non-negative operation number arrives.
     */
    private static final long interfaceHash = -1329981291465114658L;
    /**
     * Lists the remote methods by signature, and the array index serves as the operation number:
     * index 0 is addAblePlatformServiceEventListener and index 23 is terminateService. Each case
     * label in dispatch must match the position of its signature here. Overloads such as the two
     * createAgentInstanceAndInitialize forms get separate entries, at 2 and 3, so inserting or
     * reordering entries changes the meaning of every later number.
     */
    private static final Operation[] operations = {new Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"), new Operation(
            "com.ibm.able.platform.AblePlatformAgent createAgentInstance(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation(
                    "com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
            new Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"), new Operation(
                    "java.util.Vector getAblePlatformServiceEventListeners()"),
            new Operation(
                    "java.util.Vector getCreatedAgents(com.ibm.able.platform.AbleSecureKey)"), new Operation(
                            "com.ibm.able.platform.AbleAgentClassDescription getPermittedAgents()[]"),
            new Operation(
                    "com.ibm.able.platform.AbleAgentClassDescription getPermittedAgents(java.lang.String, java.lang.String)[]"), new Operation(
                            "int getState()"),
            new Operation("void initializeAgent(com.ibm.able.platform.AblePlatformAgent, com.ibm.able.platform.AbleSecureKey)"), new Operation(
                    "void initializeAgent(com.ibm.able.platform.AblePlatformAgent, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
            new Operation(
                    "void quiesceAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
            new Operation("void quitAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"), new Operation(
                    "void quitAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
            new Operation(
                    "void recoverAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
            new Operation("void reinitializeAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"), new Operation(
                    "void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
            new Operation("void resetAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"), new Operation(
                    "void resetAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
            new Operation("void resumeAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"), new Operation(
                    "void resumeAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
            new Operation("void suspendAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)"), new Operation(
                    "void suspendAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)"),
            new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)"),};

    /**
     * Runs one remote invocation end to end: it picks the method, unmarshals the arguments, calls
     * the target and marshals the reply. Exceptions thrown by the target method are not caught
     * here and leave dispatch unchanged. Only stream failures are wrapped: as UnmarshalException
     * while reading arguments and as MarshalException while writing the result.
     */
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
            throws Exception {
        // A negative operation number means the method is identified by its hash.
        if (opnum < 0) {
            // Each known hash is rewritten to the index of its signature in operations, so both
            // calling styles share the switch below; this first hash, for example, selects 0, the
            // listener registration. On this path the interface hash is not compared.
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
            } else if (hash == -207042118086137613L) {
                opnum = 7;
            } else if (hash == 905183520575560769L) {
                opnum = 8;
            } else if (hash == -4991526345133423295L) {
                opnum = 9;
            } else if (hash == 6444072495765570446L) {
                opnum = 10;
            } else if (hash == -2454089077518888412L) {
                opnum = 11;
            } else if (hash == 6617268440346147097L) {
                opnum = 12;
            } else if (hash == 2011238376620186343L) {
                opnum = 13;
            } else if (hash == -2932741877229940719L) {
                opnum = 14;
            } else if (hash == -9029766449483627753L) {
                opnum = 15;
            } else if (hash == -3372861154676240513L) {
                opnum = 16;
            } else if (hash == 3032001821498940707L) {
                opnum = 17;
            } else if (hash == 6077510196810295890L) {
                opnum = 18;
            } else if (hash == -3710241111550158353L) {
                opnum = 19;
            } else if (hash == 2984734650425167847L) {
                opnum = 20;
            } else if (hash == -8353372873822025317L) {
                opnum = 21;
            } else if (hash == 595806424420764773L) {
                opnum = 22;
            } else if (hash == 3903294802720558795L) {
                opnum = 23;
            } else {
                // An unrecognized hash ends the call here, before any argument is read, so nothing
                // is invoked on the target.
                throw new UnmarshalException("invalid method hash");
            }
        } else if (hash != -1329981291465114658L) {
            // A non-negative operation number is accepted only when the caller's hash equals
            // interfaceHash; otherwise the switch is never reached. Whether the number itself is
            // in range is checked later, by the default case.
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        // Casts once for every case; a target that does not implement RmiAgentLifeCycleSystem
        // fails here with ClassCastException before any argument is read.
        RmiAgentLifeCycleSystem system = (RmiAgentLifeCycleSystem) remote;
        // These locals are declared ahead of the switch and shared by the cases, and each case
        // assigns what it uses before using it. Their names follow the type, not the role, so
        // stringArg is simply the first String parameter of whichever method is selected.
        AblePlatformServiceEventListener listener;
        AbleAgentClassDescription classDescription;
        String stringArg;
        AbleSecureKey key;
        String secondStringArg;
        Object argument;
        Vector vector;
        AblePlatformAgent agent;
        AgentDescription agentDescription;
        AgentDescription[] agentDescriptions;
        AbleAgentClassDescription[] permittedAgents;
        ObjectInput in;
        ObjectOutput out;
        // Every case keeps the same order: read the arguments, release the input stream, invoke
        // the target, then request the result stream and write any return value.
        switch (opnum) {
            case 0:
                try {
                    in = call.getInputStream();
                    // Arguments must be read in exactly the order the caller wrote them, which is
                    // the parameter order of the signature. A wrong type here raises
                    // ClassCastException, which neither catch clause handles, so it leaves
                    // unwrapped.
                    listener = (AblePlatformServiceEventListener) in.readObject();
                } catch (IOException e) {
                    // IOException and ClassNotFoundException are both reported as
                    // UnmarshalException with the original as cause, so the caller sees one
                    // failure type for any unreadable argument.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // Runs whether reading succeeded or failed, so the input stream is released
                    // before either the exception propagates or the target method is called.
                    call.releaseInputStream();
                }
                // The target is called only after every argument has been read; if it throws, this
                // case never requests a result stream.
                system.addAblePlatformServiceEventListener(listener);
                try {
                    // For a void method the result stream is requested with true, marking a normal
                    // return, and nothing more is written to it.
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 1:
                try {
                    in = call.getInputStream();
                    classDescription = (AbleAgentClassDescription) in.readObject();
                    // The String may arrive as null; it is passed to the target without any check
                    // here.
                    stringArg = (String) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Reads the same three arguments as case 2, but the two cases call different
                // methods; which one runs is decided only by the operation number.
                agent = system.createAgentInstance(classDescription, stringArg, key);
                try {
                    out = call.getResultStream(true);
                    // The returned agent is written with writeObject, so what the caller receives
                    // depends on how the RMI output stream handles the agent's class.
                    out.writeObject(agent);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 2:
                try {
                    in = call.getInputStream();
                    classDescription = (AbleAgentClassDescription) in.readObject();
                    stringArg = (String) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Same argument list as case 1, but routed to createAgentInstanceAndInitialize;
                // the three-argument overload is chosen by number 2 rather than by inspecting the
                // arguments.
                agent = system.createAgentInstanceAndInitialize(classDescription, stringArg, key);
                try {
                    out = call.getResultStream(true);
                    out.writeObject(agent);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 3:
                try {
                    in = call.getInputStream();
                    classDescription = (AbleAgentClassDescription) in.readObject();
                    stringArg = (String) in.readObject();
                    // The extra argument is read without a cast, so any object the stream yields,
                    // including null, is accepted and passed on in the third position.
                    argument = in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                agent = system.createAgentInstanceAndInitialize(classDescription, stringArg, argument, key);
                try {
                    out = call.getResultStream(true);
                    out.writeObject(agent);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 4:
                // getAblePlatformServiceEventListeners takes no arguments, so the input stream is
                // released without being read.
                call.releaseInputStream();
                // This case and case 8 cast to AbleBasicService instead of using system, so the
                // target must implement that type as well; otherwise ClassCastException is thrown
                // here, after the first cast has already succeeded.
                vector = ((AbleBasicService) system).getAblePlatformServiceEventListeners();
                try {
                    out = call.getResultStream(true);
                    out.writeObject(vector);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 5:
                try {
                    in = call.getInputStream();
                    // The key is the only argument, and getCreatedAgents receives it exactly as
                    // read.
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The Vector from the target is written as a single object, and its elements go
                // through the same object stream.
                vector = system.getCreatedAgents(key);
                try {
                    out = call.getResultStream(true);
                    out.writeObject(vector);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 6:
                call.releaseInputStream();
                // The array is written as a single object, so an empty array and a null reference
                // both reach the caller as the target returned them.
                permittedAgents = system.getPermittedAgents();
                try {
                    out = call.getResultStream(true);
                    out.writeObject(permittedAgents);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 7:
                try {
                    in = call.getInputStream();
                    // Two String arguments are read in order and are not compared or checked here;
                    // swapped values on the calling side would reach the target swapped.
                    stringArg = (String) in.readObject();
                    secondStringArg = (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Same return handling as case 6; the only difference is the two filter strings
                // passed to the other overload.
                permittedAgents = system.getPermittedAgents(stringArg, secondStringArg);
                try {
                    out = call.getResultStream(true);
                    out.writeObject(permittedAgents);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 8:
                call.releaseInputStream();
                int state = ((AbleBasicService) system).getState();
                try {
                    // The state is a primitive int and is written with writeInt rather than
                    // writeObject, so the caller reads it as an int, not as an Integer object.
                    call.getResultStream(true).writeInt(state);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 9:
                try {
                    in = call.getInputStream();
                    // Here the agent is an argument rather than a result; it is read as an object,
                    // cast, and handed to initializeAgent together with the key.
                    agent = (AblePlatformAgent) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // initializeAgent returns nothing, so after it completes only the normal-return
                // marker is sent.
                system.initializeAgent(agent, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 10:
                try {
                    in = call.getInputStream();
                    agent = (AblePlatformAgent) in.readObject();
                    // As in case 3, the middle argument is untyped and forwarded unchanged in the
                    // position of the extra parameter.
                    argument = in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                system.initializeAgent(agent, argument, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 11:
                try {
                    in = call.getInputStream();
                    stringArg = (String) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // quiesceAgentPool and recoverAgentPool (case 14) take the same String and key
                // pair, and only the operation number tells them apart.
                system.quiesceAgentPool(stringArg, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 12:
                try {
                    in = call.getInputStream();
                    agentDescription = (AgentDescription) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // quitAgent gets one AgentDescription; case 13 handles the array form with the
                // same key argument.
                system.quitAgent(agentDescription, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 13:
                try {
                    in = call.getInputStream();
                    // The array is read as one object and cast to AgentDescription[]; an array of
                    // another element type fails with ClassCastException, which is not wrapped.
                    agentDescriptions = (AgentDescription[]) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The whole array is passed in a single call, so any per-element handling happens
                // inside quitAgents, not in this method.
                system.quitAgents(agentDescriptions, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 14:
                try {
                    in = call.getInputStream();
                    stringArg = (String) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                system.recoverAgentPool(stringArg, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 15:
                try {
                    in = call.getInputStream();
                    agentDescription = (AgentDescription) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // reinitializeAgent has no array counterpart among these operations; it reads one
                // AgentDescription followed by the key.
                system.reinitializeAgent(agentDescription, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 16:
                try {
                    in = call.getInputStream();
                    listener = (AblePlatformServiceEventListener) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Reads the same single listener argument as case 0, but passes it to the removal
                // method.
                system.removeAblePlatformServiceEventListener(listener);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 17:
                try {
                    in = call.getInputStream();
                    agentDescription = (AgentDescription) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // resetAgent and resetAgents, like the resume and suspend pairs below, differ only
                // in reading one AgentDescription or an AgentDescription[] before the key.
                system.resetAgent(agentDescription, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 18:
                try {
                    in = call.getInputStream();
                    agentDescriptions = (AgentDescription[]) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                system.resetAgents(agentDescriptions, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 19:
                try {
                    in = call.getInputStream();
                    agentDescription = (AgentDescription) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The void reply is sent only after resumeAgent returns, so the caller does not
                // get its answer before the target call has finished.
                system.resumeAgent(agentDescription, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 20:
                try {
                    in = call.getInputStream();
                    agentDescriptions = (AgentDescription[]) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Same read-invoke-reply pattern as case 18, with resumeAgents as the target.
                system.resumeAgents(agentDescriptions, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 21:
                try {
                    in = call.getInputStream();
                    agentDescription = (AgentDescription) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // suspendAgent receives the description and key in the order they were read.
                system.suspendAgent(agentDescription, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 22:
                try {
                    in = call.getInputStream();
                    agentDescriptions = (AgentDescription[]) in.readObject();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // As with the other array operations, an empty array is forwarded as is; this
                // method does not test the length.
                system.suspendAgents(agentDescriptions, key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 23:
                try {
                    in = call.getInputStream();
                    key = (AbleSecureKey) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // terminateService receives only the key; its reply is sent after the call
                // returns, so the caller's answer follows completion or a thrown exception.
                system.terminateService(key);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            default:
                // Reached when a non-negative number passed the interface-hash check but is 24 or
                // more. Negative numbers never get here, because unknown hashes were rejected
                // above.
                throw new UnmarshalException("invalid method number");
        }
    }

    public Operation[] getOperations() {
        // Returns a fresh array so callers cannot replace entries in the shared static table;
        // clone is shallow, so the Operation objects inside are the same instances.
        return (Operation[]) operations.clone();
    }
}
