/*
 * Client-side RMI stub that forwards each platform-support and platform-service call to a remote
 * object through the inherited RemoteRef. Every method picks one of two wire protocols using a
 * static flag set once when the class loads. The reflective protocol calls RemoteRef.invoke with a
 * cached Method and a per-method hash. The legacy protocol opens a RemoteCall by index into the
 * operations table, writes the arguments in order, invokes, and releases the call with done. The
 * static initializer resolves the Method objects from the remote interfaces, caches the Class
 * objects it loads in static fields, and clears the flag if any lookup fails. Every method handles
 * exceptions the same way: runtime, remote and declared exceptions pass through unchanged, and any
 * other checked exception is wrapped in UnexpectedException.
 */
package com.ibm.able.platform;

import java.io.IOException;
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

import javax.agent.service.naming.NamingException;

/**
 * The work happens on the server that the inherited ref points to, so every method here makes a
 * round trip through that reference and can fail with RemoteException.
 */
public final class RmiPlatformSupportServiceSystem_Stub extends RemoteStub implements RmiPlatformSupportService, RmiAblePlatformService, Remote {
    /**
     * Legacy operation table: the opnum each method passes to newCall is an index into this array,
     * so getState passes 2 and reaches the third entry, "int getState()". Entries are in
     * alphabetical order of method name, with each refresh overload pair side by side. Inserting
     * or reordering an entry shifts every later index, so the opnums below and the server's table
     * must change together.
     */
    private static final Operation[] operations = { new Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"), new Operation("java.util.Vector getAblePlatformServiceEventListeners()"), new Operation("int getState()"), new Operation("void quiesceAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation("void recoverAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation("void refreshAgentPoolPreferences(java.lang.String, com.ibm.able.platform.AblePlatformPreferences, com.ibm.able.platform.AbleSecureKey)"), new Operation("void refreshAgentPoolPreferences(java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation("void refreshAgentPoolPreferencesFromFileLocalToAgentPool(java.lang.String, java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation("void refreshAgentPoolPreferencesFromFileLocalToService(java.lang.String, java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation("void refreshPlatformPreferences(com.ibm.able.platform.AblePlatformPreferences, com.ibm.able.platform.AbleSecureKey)"), new Operation("void refreshPlatformPreferences(com.ibm.able.platform.AbleSecureKey)"), new Operation("void refreshPlatformPreferencesFromFileLocalToAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation("void refreshPlatformPreferencesFromFileLocalToService(java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation("void removeAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"), new Operation("void terminateAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"), new Operation("void terminatePlatform(com.ibm.able.platform.AbleSecureKey)"), new Operation("void terminateService(com.ibm.able.platform.AbleSecureKey)") };
    /**
     * Same value that every legacy newCall below passes as its interface hash; the remote side
     * uses the interface hash to detect a stub built against a different set of operations.
     */
    private static final long interfaceHash = 5257312333665183464L;
    /**
     * Kept fixed so a stub serialized in one JVM can be deserialized in another that holds this
     * same class.
     */
    private static final long serialVersionUID = 2;
    /**
     * False until the static initializer confirms that RemoteRef has the four-argument invoke and
     * resolves every Method. Each method reads it to choose its protocol. Only the static
     * initializer writes it, so it does not change after class initialization.
     */
    private static boolean useNewInvoke;
    /**
     * Method objects for the reflective path, one per remote method with each overload separate.
     * They are read only when useNewInvoke is true, and that flag stays true only if the
     * initializer assigned all of them without a failed lookup.
     */
    private static Method addAblePlatformServiceEventListenerMethod;
    private static Method getAblePlatformServiceEventListenersMethod;
    private static Method getStateMethod;
    private static Method quiesceAgentPoolMethod;
    private static Method recoverAgentPoolMethod;
    private static Method refreshAgentPoolPreferencesWithPreferencesMethod;
    private static Method refreshAgentPoolPreferencesMethod;
    private static Method refreshAgentPoolPreferencesFromFileLocalToAgentPoolMethod;
    private static Method refreshAgentPoolPreferencesFromFileLocalToServiceMethod;
    private static Method refreshPlatformPreferencesWithPreferencesMethod;
    private static Method refreshPlatformPreferencesMethod;
    private static Method refreshPlatformPreferencesFromFileLocalToAgentPoolMethod;
    private static Method refreshPlatformPreferencesFromFileLocalToServiceMethod;
    private static Method removeAblePlatformServiceEventListenerMethod;
    private static Method terminateAgentPoolMethod;
    private static Method terminatePlatformMethod;
    private static Method terminateServiceMethod;
    /**
     * Class objects loaded by name in the static initializer. Each is checked for null before
     * loading, so a type needed by many lookups, such as String or AbleSecureKey, is loaded once
     * and then reused.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class eventGeneratorClass;
    static Class eventListenerClass;
    static Class ablePlatformServiceClass;
    static Class platformSupportServiceClass;
    static Class stringClass;
    static Class secureKeyClass;
    static Class platformPreferencesClass;

    /**
     * Leaves the remote reference unset. A stub made this way gets its RemoteRef later, as when
     * RemoteObject deserialization restores it, and its methods cannot reach a server before then.
     */
    public RmiPlatformSupportServiceSystem_Stub() {

    }

    /**
     * Binds the stub to the given reference, which decides the server and transport that every
     * call below goes through.
     */
    public RmiPlatformSupportServiceSystem_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Sends the listener to the remote event generator. The argument goes through writeObject, so
     * a value that cannot be serialized fails with MarshalException. This method declares no
     * application exception, so only runtime and remote exceptions pass through unwrapped.
     */
    @Override
    public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener listener) throws RemoteException {
        try {
            if (useNewInvoke) {
                // Reflective path: the argument array must follow the Method's parameter order,
                // and the long is the method hash that the server uses to pick this method.
                ref.invoke(this, addAblePlatformServiceEventListenerMethod, new Object[] { listener }, -8973002917696915202L);
            } else {
                // Legacy path: opnum 0 selects the addAblePlatformServiceEventListener entry in
                // operations, and the interface hash goes with it.
                RemoteCall call = ref.newCall(this, operations, 0, 5257312333665183464L);
                try {
                    call.getOutputStream().writeObject(listener);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                // invoke sends the call and waits for the reply, rethrowing any exception raised
                // on the server; done then releases the call. The method has no return value, so
                // nothing is read between the two.
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            // This catch order matters. RemoteException is a checked Exception, so it must be
            // caught and rethrown before the final clause, which would otherwise wrap it.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            // Any other checked exception is wrapped so it can leave under the declared signature;
            // UnexpectedException is itself a RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Loads a class by name for the static initializer and turns ClassNotFoundException into
     * NoClassDefFoundError. That Error escapes the initializer's NoSuchMethodException handler, so
     * a missing class makes this stub fail to initialize instead of falling back to the legacy
     * protocol.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Fetches the remote listener list. The result is cast to Vector, so a reply of another type
     * throws ClassCastException, which the RuntimeException clause passes on unwrapped.
     */
    @Override
    public Vector getAblePlatformServiceEventListeners() throws RemoteException {
        try {
            if (useNewInvoke) {
                // The argument array is null because the method takes no parameters.
                return (Vector) ref.invoke(this, getAblePlatformServiceEventListenersMethod, null, 6576270446828920590L);
            } else {
                // opnum 1 selects the Vector-returning entry; nothing is written because there are
                // no arguments.
                RemoteCall call = ref.newCall(this, operations, 1, 5257312333665183464L);
                ref.invoke(call);
                Vector vector;
                try {
                    // The return value is read only after invoke has completed the exchange. Both
                    // IOException and ClassNotFoundException from deserializing it become
                    // UnmarshalException.
                    vector = (Vector) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    // done lets the reference clean up or reuse the connection, so the reply must
                    // be read before it. The finally block also runs done when reading fails.
                    ref.done(call);
                }
                return vector;
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the remote service state as an int. The reflective path receives it boxed and
     * unboxes it through the Integer cast, so a null result would raise NullPointerException,
     * which is passed on unwrapped.
     */
    @Override
    public int getState() throws RemoteException {
        try {
            if (useNewInvoke) {
                return (Integer) ref.invoke(this, getStateMethod, null, 905183520575560769L);
            } else {
                // opnum 2; the reply is a primitive int, so it is read with readInt rather than
                // readObject, and only IOException can arise.
                RemoteCall call = ref.newCall(this, operations, 2, 5257312333665183464L);
                ref.invoke(call);
                int i;
                try {
                    // Must come after invoke and before done, as in the Vector-returning method
                    // above.
                    i = call.getInputStream().readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
                return i;
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Asks the remote side to quiesce the named agent pool, sending the secure key with the
     * request. The name and key are written in the same order as the Method's parameters, and the
     * server reads them in that order.
     */
    @Override
    public void quiesceAgentPool(String agentPoolName, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, quiesceAgentPoolMethod, new Object[] { agentPoolName, secureIdentity }, -2454089077518888412L);
            } else {
                // opnum 3 selects the quiesceAgentPool entry.
                RemoteCall call = ref.newCall(this, operations, 3, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(agentPoolName);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            // PlatformSupportServiceException raised on the server comes back out of ref.invoke
            // and is rethrown as it is by this clause, not wrapped.
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two-argument shape as quiesceAgentPool, with opnum 4 and its own method hash. Only
     * those two values separate these methods, so a copy made to add a new method must change
     * both.
     */
    @Override
    public void recoverAgentPool(String agentPoolName, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, recoverAgentPoolMethod, new Object[] { agentPoolName, secureIdentity }, -2932741877229940719L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(agentPoolName);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Overload that takes explicit preferences: opnum 5, with three objects written in parameter
     * order. The preferences object is serialized with the call, so a value that cannot be
     * serialized fails with MarshalException.
     */
    @Override
    public void refreshAgentPoolPreferences(String agentPoolName, AblePlatformPreferences agentPoolPreferences, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshAgentPoolPreferencesWithPreferencesMethod, new Object[] { agentPoolName, agentPoolPreferences, secureIdentity }, -2753807159359243463L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 5, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(agentPoolName);
                    out.writeObject(agentPoolPreferences);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Overload without preferences: opnum 6, while the three-argument overload uses 5. The legacy
     * path tells the two apart only by opnum; the reflective path uses their distinct Method
     * objects and hashes.
     */
    @Override
    public void refreshAgentPoolPreferences(String agentPoolName, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshAgentPoolPreferencesMethod, new Object[] { agentPoolName, secureIdentity }, -2277420922491078327L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 6, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(agentPoolName);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * xmlFile is written before agentPoolName. Both are Strings, so swapping them would still
     * marshal but would give the server each value in the other's place.
     */
    @Override
    public void refreshAgentPoolPreferencesFromFileLocalToAgentPool(String xmlFile, String agentPoolName, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshAgentPoolPreferencesFromFileLocalToAgentPoolMethod, new Object[] { xmlFile, agentPoolName, secureIdentity }, 6639072915758790394L);
            } else {
                // opnum 7 selects the FromFileLocalToAgentPool entry.
                RemoteCall call = ref.newCall(this, operations, 7, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(xmlFile);
                    out.writeObject(agentPoolName);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Differs from the previous method only by opnum 8 and its method hash; the argument order is
     * again file name, then pool name, then key.
     */
    @Override
    public void refreshAgentPoolPreferencesFromFileLocalToService(String xmlFile, String agentPoolName, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshAgentPoolPreferencesFromFileLocalToServiceMethod, new Object[] { xmlFile, agentPoolName, secureIdentity }, 6626944302951554746L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 8, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(xmlFile);
                    out.writeObject(agentPoolName);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Platform-level overload with no pool name: opnum 9, with the preferences written before the
     * key.
     */
    @Override
    public void refreshPlatformPreferences(AblePlatformPreferences platformPreferences, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshPlatformPreferencesWithPreferencesMethod, new Object[] { platformPreferences, secureIdentity }, -9146722520755771987L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 9, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(platformPreferences);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * opnum 10. The key is the only argument, and the reflective path still wraps it in a
     * one-element array.
     */
    @Override
    public void refreshPlatformPreferences(AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshPlatformPreferencesMethod, new Object[] { secureIdentity }, 7541884314658309489L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 10, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * opnum 11, file name then key.
     */
    @Override
    public void refreshPlatformPreferencesFromFileLocalToAgentPool(String xmlFile, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshPlatformPreferencesFromFileLocalToAgentPoolMethod, new Object[] { xmlFile, secureIdentity }, 5328513075517530269L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 11, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(xmlFile);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * opnum 12, with the same arguments and order as the previous method.
     */
    @Override
    public void refreshPlatformPreferencesFromFileLocalToService(String xmlFile, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, refreshPlatformPreferencesFromFileLocalToServiceMethod, new Object[] { xmlFile, secureIdentity }, 4518237855776878825L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 12, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(xmlFile);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Mirror of addAblePlatformServiceEventListener at opnum 13. It also declares no application
     * exception, so anything other than a runtime or remote exception is wrapped.
     */
    @Override
    public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener listener) throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, removeAblePlatformServiceEventListenerMethod, new Object[] { listener }, -3372861154676240513L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 13, 5257312333665183464L);
                try {
                    call.getOutputStream().writeObject(listener);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * opnum 14, pool name then key.
     */
    @Override
    public void terminateAgentPool(String agentPoolName, AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, terminateAgentPoolMethod, new Object[] { agentPoolName, secureIdentity }, -4040708259487934453L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 14, 5257312333665183464L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(agentPoolName);
                    out.writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * opnum 15; only the key is sent.
     */
    @Override
    public void terminatePlatform(AbleSecureKey secureIdentity) throws PlatformSupportServiceException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, terminatePlatformMethod, new Object[] { secureIdentity }, 6641677791012129218L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 15, 5257312333665183464L);
                try {
                    call.getOutputStream().writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (PlatformSupportServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * opnum 16, the last entry of operations. Unlike the other key-taking methods, it declares
     * NamingException rather than PlatformSupportServiceException, and its catch clauses follow
     * that.
     */
    @Override
    public void terminateService(AbleSecureKey secureIdentity) throws RemoteException, NamingException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, terminateServiceMethod, new Object[] { secureIdentity }, 3903294802720558795L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 16, 5257312333665183464L);
                try {
                    call.getOutputStream().writeObject(secureIdentity);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (NamingException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // Uses the reflective RemoteRef.invoke when available, otherwise falls back to the operation-table protocol.
    static {
        // All lookups share one try, so a NoSuchMethodException from any getMethod, even one after
        // useNewInvoke has been set, turns the reflective path off for every method.
        try {
            Class<?> declaringClass;
            Class<?> remoteType;
            Class<?> methodType;
            Class<?> objectArrayType;
            Class<?> listenerType;
            Class<?> stringType;
            Class<?> secondStringType;
            Class<?> preferencesType;
            Class<?> secureKeyType;
            // Each type is taken from its cache field if it is already loaded, otherwise loaded
            // and stored there. The same check-then-load pattern repeats before every lookup
            // below.
            if (remoteRefClass != null) {
                declaringClass = remoteRefClass;
            } else {
                declaringClass = remoteRefClass = classForName("java.rmi.server.RemoteRef");
            }
            if (remoteClass != null) {
                remoteType = remoteClass;
            } else {
                remoteType = remoteClass = classForName("java.rmi.Remote");
            }
            if (methodClass != null) {
                methodType = methodClass;
            } else {
                methodType = methodClass = classForName("java.lang.reflect.Method");
            }
            if (objectArrayClass != null) {
                objectArrayType = objectArrayClass;
            } else {
                objectArrayType = objectArrayClass = classForName("[Ljava.lang.Object;");
            }
            // Probe only: it checks that RemoteRef declares invoke(Remote, Method, Object[], long)
            // and discards the result. If the method is missing, control jumps to the catch with
            // useNewInvoke still false.
            declaringClass.getMethod("invoke", new Class[] { remoteType, methodType, objectArrayType, Long.TYPE });
            // Set before the remaining lookups; if a later lookup fails, the catch resets it.
            useNewInvoke = true;
            if (eventGeneratorClass != null) {
                declaringClass = eventGeneratorClass;
            } else {
                declaringClass = eventGeneratorClass = classForName("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator");
            }
            if (eventListenerClass != null) {
                listenerType = eventListenerClass;
            } else {
                listenerType = eventListenerClass = classForName("com.ibm.able.platform.AblePlatformServiceEventListener");
            }
            // Listener methods are looked up on RmiAblePlatformServiceEventGenerator, getState and
            // terminateService on RmiAblePlatformService, and the rest on
            // RmiPlatformSupportService. getMethod also finds methods from superinterfaces, and
            // the listed parameter types must match the declaration exactly.
            addAblePlatformServiceEventListenerMethod = declaringClass.getMethod("addAblePlatformServiceEventListener", new Class[] { listenerType });
            if (eventGeneratorClass != null) {
                declaringClass = eventGeneratorClass;
            } else {
                declaringClass = eventGeneratorClass = classForName("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator");
            }
            getAblePlatformServiceEventListenersMethod = declaringClass.getMethod("getAblePlatformServiceEventListeners", new Class[0]);
            if (ablePlatformServiceClass != null) {
                declaringClass = ablePlatformServiceClass;
            } else {
                declaringClass = ablePlatformServiceClass = classForName("com.ibm.able.platform.RmiAblePlatformService");
            }
            // No-argument lookups pass an empty Class array.
            getStateMethod = declaringClass.getMethod("getState", new Class[0]);
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            // This (String, AbleSecureKey) parameter list is shared by several support-service
            // methods below; only the name passed to getMethod differs among them.
            quiesceAgentPoolMethod = declaringClass.getMethod("quiesceAgentPool", new Class[] { stringType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            recoverAgentPoolMethod = declaringClass.getMethod("recoverAgentPool", new Class[] { stringType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            if (platformPreferencesClass != null) {
                preferencesType = platformPreferencesClass;
            } else {
                preferencesType = platformPreferencesClass = classForName("com.ibm.able.platform.AblePlatformPreferences");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            // Overloads are told apart by their parameter lists: this lookup uses (String,
            // AblePlatformPreferences, AbleSecureKey) and the next uses (String, AbleSecureKey).
            refreshAgentPoolPreferencesWithPreferencesMethod = declaringClass.getMethod("refreshAgentPoolPreferences", new Class[] { stringType, preferencesType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            refreshAgentPoolPreferencesMethod = declaringClass.getMethod("refreshAgentPoolPreferences", new Class[] { stringType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            // String is needed twice, for file name and pool name. The second check always finds
            // stringClass already set by the line above.
            if (stringClass != null) {
                secondStringType = stringClass;
            } else {
                secondStringType = stringClass = classForName("java.lang.String");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            refreshAgentPoolPreferencesFromFileLocalToAgentPoolMethod = declaringClass.getMethod("refreshAgentPoolPreferencesFromFileLocalToAgentPool", new Class[] { stringType, secondStringType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            if (stringClass != null) {
                secondStringType = stringClass;
            } else {
                secondStringType = stringClass = classForName("java.lang.String");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            refreshAgentPoolPreferencesFromFileLocalToServiceMethod = declaringClass.getMethod("refreshAgentPoolPreferencesFromFileLocalToService", new Class[] { stringType, secondStringType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (platformPreferencesClass != null) {
                preferencesType = platformPreferencesClass;
            } else {
                preferencesType = platformPreferencesClass = classForName("com.ibm.able.platform.AblePlatformPreferences");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            // Platform overloads follow the same split: (AblePlatformPreferences, AbleSecureKey)
            // here and (AbleSecureKey) alone next.
            refreshPlatformPreferencesWithPreferencesMethod = declaringClass.getMethod("refreshPlatformPreferences", new Class[] { preferencesType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            refreshPlatformPreferencesMethod = declaringClass.getMethod("refreshPlatformPreferences", new Class[] { secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            refreshPlatformPreferencesFromFileLocalToAgentPoolMethod = declaringClass.getMethod("refreshPlatformPreferencesFromFileLocalToAgentPool", new Class[] { stringType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            refreshPlatformPreferencesFromFileLocalToServiceMethod = declaringClass.getMethod("refreshPlatformPreferencesFromFileLocalToService", new Class[] { stringType, secureKeyType });
            if (eventGeneratorClass != null) {
                declaringClass = eventGeneratorClass;
            } else {
                declaringClass = eventGeneratorClass = classForName("com.ibm.able.platform.RmiAblePlatformServiceEventGenerator");
            }
            if (eventListenerClass != null) {
                listenerType = eventListenerClass;
            } else {
                listenerType = eventListenerClass = classForName("com.ibm.able.platform.AblePlatformServiceEventListener");
            }
            // Uses the same generator class and listener type as the add lookup, so both are
            // already cached by this point.
            removeAblePlatformServiceEventListenerMethod = declaringClass.getMethod("removeAblePlatformServiceEventListener", new Class[] { listenerType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (stringClass != null) {
                stringType = stringClass;
            } else {
                stringType = stringClass = classForName("java.lang.String");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            terminateAgentPoolMethod = declaringClass.getMethod("terminateAgentPool", new Class[] { stringType, secureKeyType });
            if (platformSupportServiceClass != null) {
                declaringClass = platformSupportServiceClass;
            } else {
                declaringClass = platformSupportServiceClass = classForName("com.ibm.able.platform.RmiPlatformSupportService");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            terminatePlatformMethod = declaringClass.getMethod("terminatePlatform", new Class[] { secureKeyType });
            if (ablePlatformServiceClass != null) {
                declaringClass = ablePlatformServiceClass;
            } else {
                declaringClass = ablePlatformServiceClass = classForName("com.ibm.able.platform.RmiAblePlatformService");
            }
            if (secureKeyClass != null) {
                secureKeyType = secureKeyClass;
            } else {
                secureKeyType = secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey");
            }
            // terminateService is resolved on RmiAblePlatformService, as getState is, not on
            // RmiPlatformSupportService.
            terminateServiceMethod = declaringClass.getMethod("terminateService", new Class[] { secureKeyType });
        } catch (NoSuchMethodException e) {
            // Any missing method makes every call use the operations table. Method fields already
            // assigned stay set but are no longer read.
            useNewInvoke = false;
        }
    }
}
