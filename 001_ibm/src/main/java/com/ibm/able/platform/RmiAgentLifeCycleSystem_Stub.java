/*
 * Client-side proxy for a remote agent life-cycle and platform service: each public method
 * forwards its arguments over Java RMI through the inherited remote reference `ref` and returns
 * the server's result or rethrows its exception. A static initializer decides once, when the class
 * loads, which of two call paths every method uses. If the RemoteRef supports the reflective
 * invoke(Remote, Method, Object[], long), each method passes a cached Method handle and a
 * per-method long. Otherwise it opens a RemoteCall from the `operations` table and
 * `interfaceHash`, writes its arguments in order, invokes, reads any result, and releases the call
 * with done. Both paths share one exception filter: runtime, remote and declared exceptions pass
 * through unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package com.ibm.able.platform;

/**
 * Implements both service interfaces and Remote, so one proxy object answers life-cycle calls and
 * platform calls. Being final, its marshalling cannot be altered by a subclass.
 */
final public class RmiAgentLifeCycleSystem_Stub extends java.rmi.server.RemoteStub implements RmiAgentLifeCycleService, RmiAblePlatformService, java.rmi.Remote
{
	/**
	 * Operation table for the fallback path. An entry's index is the operation number a method
	 * passes to newCall: addAblePlatformServiceEventListener passes 0, createAgentInstance passes
	 * 1, getState passes 8 and terminateService passes 23. Inserting, removing or reordering
	 * entries shifts those numbers, so the table and every newCall index must change together.
	 */
	private static final java.rmi.server.Operation[] operations = {
		new java.rmi.server.Operation("void addAblePlatformServiceEventListener(com.ibm.able.platform.AblePlatformServiceEventListener)"),
		new java.rmi.server.Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstance(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
		new java.rmi.server.Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
		new java.rmi.server.Operation("com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription, java.lang.String, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
		new java.rmi.server.Operation("java.util.Vector getAblePlatformServiceEventListeners()"),
		new java.rmi.server.Operation("java.util.Vector getCreatedAgents(com.ibm.able.platform.AbleSecureKey)"),
		new java.rmi.server.Operation("com.ibm.able.platform.AbleAgentClassDescription getPermittedAgents()[]"),
		new java.rmi.server.Operation("com.ibm.able.platform.AbleAgentClassDescription getPermittedAgents(java.lang.String, java.lang.String)[]"),
		new java.rmi.server.Operation("int getState()"),
		new java.rmi.server.Operation("void initializeAgent(com.ibm.able.platform.AblePlatformAgent, com.ibm.able.platform.AbleSecureKey)"),
		new java.rmi.server.Operation("void initializeAgent(com.ibm.able.platform.AblePlatformAgent, java.lang.Object, com.ibm.able.platform.AbleSecureKey)"),
		new java.rmi.server.Operation("void quiesceAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
		new java.rmi.server.Operation("void quitAgent(javax.agent.service.directory.AgentDescription, com.ibm.able.platform.AbleSecureKey)") ,
		new java.rmi.server.Operation("void quitAgents(javax.agent.service.directory.AgentDescription[], com.ibm.able.platform.AbleSecureKey)") ,
		new java.rmi.server.Operation("void recoverAgentPool(java.lang.String, com.ibm.able.platform.AbleSecureKey)"),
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
	 * Passed to every newCall in the fallback path alongside the operation number, so the remote
	 * side can tell which interface the stub was built against. The reflective path does not use
	 * it.
	 */
	private static final long interfaceHash = -1329981291465114658L;
	
	/**
	 * Fixes the stream class version used when this stub, a serializable RemoteObject, is written
	 * or read. Changing it makes previously serialized stubs fail to deserialize.
	 */
	private static final long serialVersionUID = 2;
	/**
	 * Written only by the static initializer and read by every remote method to choose its call
	 * path. It stays false unless the probe and all the Method lookups below succeed.
	 */
	private static boolean useNewInvoke;
	/**
	 * Cached reflective handles for the newer invoke path. The numeric suffix matches the entry's
	 * index in `operations`, so suffix 0 pairs with operations[0]. They are used only while
	 * useNewInvoke is true, so a partial set left by a failed lookup is never read.
	 */
	private static java.lang.reflect.Method $method_addAblePlatformServiceEventListener_0;
	private static java.lang.reflect.Method $method_createAgentInstance_1;
	private static java.lang.reflect.Method $method_createAgentInstanceAndInitialize_2;
	private static java.lang.reflect.Method $method_createAgentInstanceAndInitialize_3;
	private static java.lang.reflect.Method $method_getAblePlatformServiceEventListeners_4;
	private static java.lang.reflect.Method $method_getCreatedAgents_5;
	private static java.lang.reflect.Method $method_getPermittedAgents_6;
	private static java.lang.reflect.Method $method_getPermittedAgents_7;
	private static java.lang.reflect.Method $method_getState_8;
	private static java.lang.reflect.Method $method_initializeAgent_9;
	private static java.lang.reflect.Method $method_initializeAgent_10;
	private static java.lang.reflect.Method $method_quiesceAgentPool_11;
	private static java.lang.reflect.Method $method_quitAgent_12;
	private static java.lang.reflect.Method $method_quitAgents_13;
	private static java.lang.reflect.Method $method_recoverAgentPool_14;
	private static java.lang.reflect.Method $method_reinitializeAgent_15;
	private static java.lang.reflect.Method $method_removeAblePlatformServiceEventListener_16;
	private static java.lang.reflect.Method $method_resetAgent_17;
	private static java.lang.reflect.Method $method_resetAgents_18;
	private static java.lang.reflect.Method $method_resumeAgent_19;
	private static java.lang.reflect.Method $method_resumeAgents_20;
	private static java.lang.reflect.Method $method_suspendAgent_21;
	private static java.lang.reflect.Method $method_suspendAgents_22;
	private static java.lang.reflect.Method $method_terminateService_23;

	static {
		// Probes the RemoteRef API and resolves all Method handles in one block, so one
		// NoSuchMethodException anywhere sends the class to the fallback path.
		try {
			Class<?> remoteRefClass = java.rmi.server.RemoteRef.class;
			Class<?> remoteClass = java.rmi.Remote.class;
			Class<?> methodClass = java.lang.reflect.Method.class;
			// Builds the Object[] class object from a zero-length array, because getMethod needs
			// exact parameter classes for invoke's signature.
			Class<?> objectArrayClass = java.lang.reflect.Array.newInstance(java.lang.Object.class, 0).getClass();
			// The returned Method is discarded; only whether the lookup throws matters. A
			// RemoteRef without this four-argument invoke makes it throw and jump to the catch
			// below.
			remoteRefClass.getMethod("invoke", remoteClass, methodClass, objectArrayClass, long.class);
			// Set before the handle lookups on purpose. If any later getMethod fails, the catch
			// resets the flag, so the stub never runs with missing handles.
			useNewInvoke = true;
			// The two listener methods and the listener getter are looked up on the event
			// generator interface, not the life-cycle interface. Each handle must come from the
			// interface that declares the method.
			Class<?> eventGeneratorClass = com.ibm.able.platform.RmiAblePlatformServiceEventGenerator.class;
			Class<?> eventListenerClass = com.ibm.able.platform.AblePlatformServiceEventListener.class;
			// Lookup by name plus exact parameter types. A signature change in the interface makes
			// this throw and silently moves every method to the fallback path.
			$method_addAblePlatformServiceEventListener_0 = eventGeneratorClass.getMethod("addAblePlatformServiceEventListener", eventListenerClass);
			Class<?> lifeCycleServiceClass = com.ibm.able.platform.RmiAgentLifeCycleService.class;
			Class<?> classDescriptionClass = com.ibm.able.platform.AbleAgentClassDescription.class;
			Class<?> stringClass = java.lang.String.class;
			Class<?> secureKeyClass = com.ibm.able.platform.AbleSecureKey.class;
			$method_createAgentInstance_1 = lifeCycleServiceClass.getMethod("createAgentInstance", classDescriptionClass, stringClass, secureKeyClass);
			// Same name and parameters as the call above but a different method name, so each
			// handle stays distinct.
			$method_createAgentInstanceAndInitialize_2 = lifeCycleServiceClass.getMethod("createAgentInstanceAndInitialize", classDescriptionClass, stringClass, secureKeyClass);
			Class<?> objectClass = java.lang.Object.class;
			// The Object parameter between the String and the key is what separates this overload
			// from the three-argument one resolved just above.
			$method_createAgentInstanceAndInitialize_3 = lifeCycleServiceClass.getMethod("createAgentInstanceAndInitialize", classDescriptionClass, stringClass, objectClass, secureKeyClass);
			$method_getAblePlatformServiceEventListeners_4 = eventGeneratorClass.getMethod("getAblePlatformServiceEventListeners");
			$method_getCreatedAgents_5 = lifeCycleServiceClass.getMethod("getCreatedAgents", secureKeyClass);
			// A call with no parameter types resolves the zero-argument overload; the next line
			// resolves the (String, String) one.
			$method_getPermittedAgents_6 = lifeCycleServiceClass.getMethod("getPermittedAgents");
			$method_getPermittedAgents_7 = lifeCycleServiceClass.getMethod("getPermittedAgents", stringClass, stringClass);
			// getState and terminateService are resolved on the platform service interface, which
			// is where this stub's other implemented interface declares them.
			Class<?> platformServiceClass = com.ibm.able.platform.RmiAblePlatformService.class;
			$method_getState_8 = platformServiceClass.getMethod("getState");
			Class<?> platformAgentClass = com.ibm.able.platform.AblePlatformAgent.class;
			$method_initializeAgent_9 = lifeCycleServiceClass.getMethod("initializeAgent", platformAgentClass, secureKeyClass);
			// An overload that differs from the previous line only by the Object parameter; both
			// must resolve for the reflective path to be enabled.
			$method_initializeAgent_10 = lifeCycleServiceClass.getMethod("initializeAgent", platformAgentClass, objectClass, secureKeyClass);
			$method_quiesceAgentPool_11 = lifeCycleServiceClass.getMethod("quiesceAgentPool", stringClass, secureKeyClass);
			Class<?> agentDescriptionClass = javax.agent.service.directory.AgentDescription.class;
			$method_quitAgent_12 = lifeCycleServiceClass.getMethod("quitAgent", agentDescriptionClass, secureKeyClass);
			// The AgentDescription[] class, built from a zero-length array as for Object[]. All
			// four batch methods below share it.
			Class<?> agentDescriptionArrayClass = java.lang.reflect.Array.newInstance(javax.agent.service.directory.AgentDescription.class, 0).getClass();
			$method_quitAgents_13 = lifeCycleServiceClass.getMethod("quitAgents", agentDescriptionArrayClass, secureKeyClass);
			$method_recoverAgentPool_14 = lifeCycleServiceClass.getMethod("recoverAgentPool", stringClass, secureKeyClass);
			$method_reinitializeAgent_15 = lifeCycleServiceClass.getMethod("reinitializeAgent", agentDescriptionClass, secureKeyClass);
			$method_removeAblePlatformServiceEventListener_16 = eventGeneratorClass.getMethod("removeAblePlatformServiceEventListener", eventListenerClass);
			$method_resetAgent_17 = lifeCycleServiceClass.getMethod("resetAgent", agentDescriptionClass, secureKeyClass);
			$method_resetAgents_18 = lifeCycleServiceClass.getMethod("resetAgents", agentDescriptionArrayClass, secureKeyClass);
			$method_resumeAgent_19 = lifeCycleServiceClass.getMethod("resumeAgent", agentDescriptionClass, secureKeyClass);
			$method_resumeAgents_20 = lifeCycleServiceClass.getMethod("resumeAgents", agentDescriptionArrayClass, secureKeyClass);
			$method_suspendAgent_21 = lifeCycleServiceClass.getMethod("suspendAgent", agentDescriptionClass, secureKeyClass);
			$method_suspendAgents_22 = lifeCycleServiceClass.getMethod("suspendAgents", agentDescriptionArrayClass, secureKeyClass);
			// The last lookup; it pairs with the final `operations` entry, index 23.
			$method_terminateService_23 = platformServiceClass.getMethod("terminateService", secureKeyClass);
		} catch (java.lang.NoSuchMethodException ex) {
			// Reached when the RemoteRef lacks the new invoke or any handle lookup fails. Every
			// method then uses operation numbers and interfaceHash instead.
			useNewInvoke = false;
		}
	}

	// constructors
	public RmiAgentLifeCycleSystem_Stub() {
		// Creates the stub with no remote reference. Until `ref` is supplied some other way, any
		// remote call fails with a NullPointerException, which the methods rethrow unchanged as a
		// RuntimeException.
		super();
	}
	public RmiAgentLifeCycleSystem_Stub(java.rmi.server.RemoteRef ref) {
		// The given reference carries every remote call this stub makes, on either path.
		super(ref);
	}
	// implementation of addAblePlatformServiceEventListener(AblePlatformServiceEventListener)
	public void addAblePlatformServiceEventListener(AblePlatformServiceEventListener $param_AblePlatformServiceEventListener_1)
		throws java.rmi.RemoteException
	{
		// One try covers both paths, so the exception filter at the end treats failures from
		// either path alike.
		try {
			// Fixed at class load; every call in this JVM takes the same branch.
			if (useNewInvoke) {
				// Packs the single listener argument into an Object[] and passes the long that
				// identifies this method to the server under the reflective protocol. The method
				// is void, so any returned value is ignored.
				ref.invoke(this, $method_addAblePlatformServiceEventListener_0, new java.lang.Object[] {$param_AblePlatformServiceEventListener_1}, -8973002917696915202L);
			} else {
				// Operation number 0 selects operations[0]. The cast satisfies newCall's
				// RemoteObject parameter and always succeeds, because RemoteStub extends
				// RemoteObject.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// If the listener cannot be written to the call stream, the IOException is
					// raised here, before anything is invoked.
					out.writeObject($param_AblePlatformServiceEventListener_1);
				} catch (java.io.IOException ex) {
					// MarshalException is itself a RemoteException, so the RemoteException catch
					// below rethrows it as is rather than wrapping it.
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				// Sends the call and waits for the outcome; an exception thrown by the server
				// surfaces from this line.
				ref.invoke(call);
				// Releases the call only after invoke returns normally. With nothing to read back,
				// no finally is used.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			// Runtime exceptions, including a ClassCastException or NullPointerException from this
			// stub, propagate unchanged.
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Any checked exception this method does not declare is wrapped, with the original as
			// the cause.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of createAgentInstance(AbleAgentClassDescription, String, AbleSecureKey)
	public com.ibm.able.platform.AblePlatformAgent createAgentInstance(com.ibm.able.platform.AbleAgentClassDescription $param_AbleAgentClassDescription_1, java.lang.String $param_String_2, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_3)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Handles both paths and, in either case, returns the agent object the server produced.
		try {
			if (useNewInvoke) {
				// The raw Object result is cast to AblePlatformAgent. A result of any other type
				// raises ClassCastException, which the first catch passes through.
				java.lang.Object $result = ref.invoke(this, $method_createAgentInstance_1, new java.lang.Object[] {$param_AbleAgentClassDescription_1, $param_String_2, $param_AbleSecureKey_3}, -5575656620117322683L);
				return ((com.ibm.able.platform.AblePlatformAgent) $result);
			} else {
				// Operation number 1 matches the createAgentInstance(AbleAgentClassDescription,
				// String, AbleSecureKey) entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// Arguments are written in parameter order (description, name string, key).
					// The receiver reads them positionally, so swapping two writes would hand the
					// server mismatched values.
					out.writeObject($param_AbleAgentClassDescription_1);
					out.writeObject($param_String_2);
					out.writeObject($param_AbleSecureKey_3);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				// Only after invoke returns does the call's input stream hold the return value.
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					// Deserializes the returned agent. Its class must be loadable on this side, or
					// ClassNotFoundException follows.
					java.lang.Object $result = in.readObject();
					return ((com.ibm.able.platform.AblePlatformAgent) $result);
				} catch (java.io.IOException ex) {
					// A stream failure while reading the result is reported as UnmarshalException,
					// a RemoteException.
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					// A missing class for the returned object is reported as the same
					// UnmarshalException, so callers see one failure type for a bad return.
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Runs after the return expression as well as after a failed read, so the call
					// is always released once invoke has succeeded.
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			// RemoteException is caught before the declared application exceptions, and each is
			// rethrown with its own type preserved.
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			// The life-cycle and naming exceptions declared by this method pass through unchanged.
			// They must precede the java.lang.Exception catch, as the language requires for its
			// subclasses.
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Anything else checked, outside this method's throws list, becomes
			// UnexpectedException.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of createAgentInstanceAndInitialize(AbleAgentClassDescription, String, AbleSecureKey)
	public com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription $param_AbleAgentClassDescription_1, java.lang.String $param_String_2, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_3)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Same shape as createAgentInstance; only the Method handle, the long, and the operation
		// number differ.
		try {
			if (useNewInvoke) {
				// Uses handle 2 and its own long. If the handle and the long belonged to different
				// methods, the server would dispatch the wrong call.
				java.lang.Object $result = ref.invoke(this, $method_createAgentInstanceAndInitialize_2, new java.lang.Object[] {$param_AbleAgentClassDescription_1, $param_String_2, $param_AbleSecureKey_3}, -863939236772455168L);
				return ((com.ibm.able.platform.AblePlatformAgent) $result);
			} else {
				// Operation number 2 is the three-argument createAgentInstanceAndInitialize entry,
				// not the four-argument one at 3.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 2, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// Parameter order is written exactly as declared, matching the argument list
					// in the reflective branch.
					out.writeObject($param_AbleAgentClassDescription_1);
					out.writeObject($param_String_2);
					out.writeObject($param_AbleSecureKey_3);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					// Reads the single returned agent; an unexpected type fails at the cast just
					// after.
					java.lang.Object $result = in.readObject();
					return ((com.ibm.able.platform.AblePlatformAgent) $result);
				} catch (java.io.IOException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Always frees the call after a successful invoke, whether or not reading the
					// result worked.
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			// Declared checked exceptions keep their type for the caller.
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Undeclared checked exceptions are wrapped with the cause kept.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of createAgentInstanceAndInitialize(AbleAgentClassDescription, String, Object, AbleSecureKey)
	public com.ibm.able.platform.AblePlatformAgent createAgentInstanceAndInitialize(com.ibm.able.platform.AbleAgentClassDescription $param_AbleAgentClassDescription_1, java.lang.String $param_String_2, java.lang.Object $param_Object_3, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_4)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// A four-argument overload that adds an arbitrary Object, sent between the name and the
		// key.
		try {
			if (useNewInvoke) {
				// The Object array has four slots in declared order, and handle 3 is the overload
				// that includes the Object parameter.
				java.lang.Object $result = ref.invoke(this, $method_createAgentInstanceAndInitialize_3, new java.lang.Object[] {$param_AbleAgentClassDescription_1, $param_String_2, $param_Object_3, $param_AbleSecureKey_4}, 8867862686682550207L);
				return ((com.ibm.able.platform.AblePlatformAgent) $result);
			} else {
				// Operation number 3 selects the four-argument entry; using 2 would make the
				// server expect three arguments.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 3, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject($param_AbleAgentClassDescription_1);
					out.writeObject($param_String_2);
					// The extra Object is serialized like the others, so it must be writable to
					// the stream or a MarshalException results before the call is sent.
					out.writeObject($param_Object_3);
					out.writeObject($param_AbleSecureKey_4);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					java.lang.Object $result = in.readObject();
					// The result is cast the same way as in the three-argument overload.
					return ((com.ibm.able.platform.AblePlatformAgent) $result);
				} catch (java.io.IOException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Frees the call on every exit from the read block.
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// As in the other methods, only undeclared checked exceptions reach this wrapper.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of getAblePlatformServiceEventListeners()
	public java.util.Vector getAblePlatformServiceEventListeners()
		throws java.rmi.RemoteException
	{
		// Takes no arguments, so nothing is marshalled on either path.
		try {
			if (useNewInvoke) {
				// Passes null instead of an empty array for the argument list, because this method
				// has no parameters.
				java.lang.Object $result = ref.invoke(this, $method_getAblePlatformServiceEventListeners_4, null, 6576270446828920590L);
				// Returned as a raw Vector; its element types are whatever the server placed in
				// it.
				return ((java.util.Vector) $result);
			} else {
				// Operation number 4. No output stream is opened, since there is nothing to write.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 4, interfaceHash);
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					// The whole Vector arrives as one serialized object, so every element's class
					// must be loadable here.
					java.lang.Object $result = in.readObject();
					return ((java.util.Vector) $result);
				} catch (java.io.IOException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Releases the call after reading, whether the read succeeded or failed.
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Only runtime and remote exceptions are declared here, so every checked application
			// exception is wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of getCreatedAgents(AbleSecureKey)
	public java.util.Vector getCreatedAgents(com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_1)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Sends only the key and returns the server's Vector of created agents.
		try {
			if (useNewInvoke) {
				// Only the key goes across; the filtering or checking it drives happens on the
				// server.
				java.lang.Object $result = ref.invoke(this, $method_getCreatedAgents_5, new java.lang.Object[] {$param_AbleSecureKey_1}, -2334988537022217031L);
				return ((java.util.Vector) $result);
			} else {
				// Operation number 5 is the getCreatedAgents(AbleSecureKey) entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 5, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The key is the sole serialized argument; a key that cannot be serialized
					// fails here as a MarshalException.
					out.writeObject($param_AbleSecureKey_1);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					java.lang.Object $result = in.readObject();
					// Raw Vector cast; element types are not checked by this stub.
					return ((java.util.Vector) $result);
				} catch (java.io.IOException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Releases the call once invoke has returned.
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			// Declared exceptions pass straight to the caller.
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of getPermittedAgents()
	public com.ibm.able.platform.AbleAgentClassDescription[] getPermittedAgents()
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure
	{
		// Zero-argument overload returning an array of class descriptions.
		try {
			if (useNewInvoke) {
				// A null argument list and handle 6 select the zero-argument getPermittedAgents,
				// not the (String, String) overload at 7.
				java.lang.Object $result = ref.invoke(this, $method_getPermittedAgents_6, null, -8506387792535916341L);
				// Cast to an array type: the server must return AbleAgentClassDescription[] (or
				// null), not a general Object[].
				return ((com.ibm.able.platform.AbleAgentClassDescription[]) $result);
			} else {
				// Operation number 6; nothing is written before invoke.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 6, interfaceHash);
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					java.lang.Object $result = in.readObject();
					// The whole array arrives as one object, so an empty or null array comes back
					// exactly as the server sent it.
					return ((com.ibm.able.platform.AbleAgentClassDescription[]) $result);
				} catch (java.io.IOException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Releases the call after the read.
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			// Unlike its overload, this method declares only the two life-cycle exceptions, so
			// only they and remote or runtime ones pass unwrapped.
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Any other checked exception, including one the overload would rethrow, is wrapped
			// here.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of getPermittedAgents(String, String)
	public com.ibm.able.platform.AbleAgentClassDescription[] getPermittedAgents(java.lang.String $param_String_1, java.lang.String $param_String_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Filtered form that sends two strings and returns the matching class descriptions.
		try {
			if (useNewInvoke) {
				// The two strings go in declared order; swapping them would swap their meaning at
				// the server.
				java.lang.Object $result = ref.invoke(this, $method_getPermittedAgents_7, new java.lang.Object[] {$param_String_1, $param_String_2}, -207042118086137613L);
				return ((com.ibm.able.platform.AbleAgentClassDescription[]) $result);
			} else {
				// Operation number 7 is the (String, String) overload.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 7, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The first string is written before the second; the receiver reads them in
					// the same order.
					out.writeObject($param_String_1);
					out.writeObject($param_String_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					java.lang.Object $result = in.readObject();
					// The result is cast to the descriptor array, as in the zero-argument
					// overload.
					return ((com.ibm.able.platform.AbleAgentClassDescription[]) $result);
				} catch (java.io.IOException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} catch (java.lang.ClassNotFoundException ex) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Releases the call on every exit from reading.
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			// This overload also declares NamingException, so it passes through here where the
			// other overload would wrap it.
			throw ex;
		} catch (java.lang.Exception ex) {
			// Remaining checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of getState()
	public int getState()
		throws java.rmi.RemoteException
	{
		// Returns a primitive int, so the two paths decode the result differently.
		try {
			if (useNewInvoke) {
				// The reflective invoke returns primitives boxed, so the int comes back as an
				// Integer object.
				java.lang.Object $result = ref.invoke(this, $method_getState_8, null, 905183520575560769L);
				// Unboxes the Integer result; the cast and intValue turn the Object into the
				// primitive return value.
				return ((java.lang.Integer) $result).intValue();
			} else {
				// Operation number 8; getState takes no arguments, so nothing is written.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 8, interfaceHash);
				ref.invoke(call);
				try {
					java.io.ObjectInput in = call.getInputStream();
					// In the fallback path the int is read as a raw primitive with readInt, not
					// readObject.
					return in.readInt();
				} catch (java.io.IOException ex) {
					// readInt cannot throw ClassNotFoundException, so only IOException needs
					// converting here.
					throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
				} finally {
					// Releases the call after the int is read or the read fails.
					ref.done(call);
				}
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}

	// implementation of initializeAgent(AblePlatformAgent, AbleSecureKey)
	public void initializeAgent(com.ibm.able.platform.AblePlatformAgent $param_AblePlatformAgent_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Sends an agent object and a key; nothing is returned.
		try {
			if (useNewInvoke) {
				// Handle 9 is the two-argument initializeAgent; the overload with an extra Object
				// uses handle 10.
				ref.invoke(this, $method_initializeAgent_9, new java.lang.Object[] {$param_AblePlatformAgent_1, $param_AbleSecureKey_2}, -4991526345133423295L);
			} else {
				// Operation number 9 matches the (AblePlatformAgent, AbleSecureKey) entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 9, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The agent is written first and the key second, in declared order.
					out.writeObject($param_AblePlatformAgent_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				// A server-side failure is raised from invoke, and done below is then skipped.
				ref.invoke(call);
				// Releases the call after a normal return; no result is read for a void method.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			// The declared life-cycle and naming exceptions keep their type.
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Undeclared checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of initializeAgent(AblePlatformAgent, Object, AbleSecureKey)
	public void initializeAgent(com.ibm.able.platform.AblePlatformAgent $param_AblePlatformAgent_1, java.lang.Object $param_Object_2, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_3)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Three-argument overload that adds an arbitrary Object between the agent and the key.
		try {
			if (useNewInvoke) {
				// Handle 10 and a three-slot array; the order must match the declared parameters.
				ref.invoke(this, $method_initializeAgent_10, new java.lang.Object[] {$param_AblePlatformAgent_1, $param_Object_2, $param_AbleSecureKey_3}, 6444072495765570446L);
			} else {
				// Operation number 10 is the three-argument initializeAgent entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 10, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject($param_AblePlatformAgent_1);
					// The extra Object is serialized between agent and key; if it cannot be
					// written, the call fails before it is sent.
					out.writeObject($param_Object_2);
					out.writeObject($param_AbleSecureKey_3);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call only when invoke completed normally.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}

	// implementation of quiesceAgentPool(String, AbleSecureKey)
	public void quiesceAgentPool(java.lang.String $param_String_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Sends a pool identifier string and a key; nothing is returned.
		try {
			if (useNewInvoke) {
				// Handle 11 with the string first and the key second.
				ref.invoke(this, $method_quiesceAgentPool_11, new java.lang.Object[] {$param_String_1, $param_AbleSecureKey_2}, -2454089077518888412L);
			} else {
				// Operation number 11 is the quiesceAgentPool entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 11, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The string goes first, matching both the signature and the reflective
					// argument order.
					out.writeObject($param_String_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of quitAgent(AgentDescription, AbleSecureKey)
	public void quitAgent(javax.agent.service.directory.AgentDescription $param_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Single-agent form: sends one AgentDescription and a key.
		try {
			if (useNewInvoke) {
				// Handle 12 is the single-description quitAgent; the array form uses 13.
				ref.invoke(this, $method_quitAgent_12, new java.lang.Object[] {$param_AgentDescription_1, $param_AbleSecureKey_2}, 6617268440346147097L);
			} else {
				// Operation number 12 matches the quitAgent(AgentDescription, AbleSecureKey)
				// entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 12, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The description is serialized whole, so it must be writable to the object
					// stream.
					out.writeObject($param_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after invoke returns normally.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of quitAgents(AgentDescription[], AbleSecureKey)
	public void quitAgents(javax.agent.service.directory.AgentDescription[] $param_arrayOf_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Batch form: the whole array travels as a single argument in one remote call, not one
		// call per element.
		try {
			if (useNewInvoke) {
				// The array occupies one slot of the argument array, so an empty or null array is
				// sent exactly as given.
				ref.invoke(this, $method_quitAgents_13, new java.lang.Object[] {$param_arrayOf_AgentDescription_1, $param_AbleSecureKey_2}, 2011238376620186343L);
			} else {
				// Operation number 13 is the array quitAgents entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 13, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// writeObject serializes the array and its elements together in a single
					// write.
					out.writeObject($param_arrayOf_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of recoverAgentPool(String, AbleSecureKey)
	public void recoverAgentPool(java.lang.String $param_String_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Sends a pool identifier and a key, shaped like quiesceAgentPool.
		try {
			if (useNewInvoke) {
				// Handle 14 with string-then-key order.
				ref.invoke(this, $method_recoverAgentPool_14, new java.lang.Object[] {$param_String_1, $param_AbleSecureKey_2}, -2932741877229940719L);
			} else {
				// Operation number 14 is the recoverAgentPool entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 14, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The pool string is written before the key.
					out.writeObject($param_String_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of reinitializeAgent(AgentDescription, AbleSecureKey)
	public void reinitializeAgent(javax.agent.service.directory.AgentDescription $param_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Sends one AgentDescription and a key.
		try {
			if (useNewInvoke) {
				// Handle 15 is the reinitializeAgent method.
				ref.invoke(this, $method_reinitializeAgent_15, new java.lang.Object[] {$param_AgentDescription_1, $param_AbleSecureKey_2}, -9029766449483627753L);
			} else {
				// Operation number 15 matches the reinitializeAgent entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 15, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// Description first, key second, in declared order.
					out.writeObject($param_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of removeAblePlatformServiceEventListener(AblePlatformServiceEventListener)
	public void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener $param_AblePlatformServiceEventListener_1)
		throws java.rmi.RemoteException
	{
		// Mirror of addAblePlatformServiceEventListener, with the same single-argument void shape.
		try {
			if (useNewInvoke) {
				// Handle 16 comes from the event generator interface, like the add method's
				// handle.
				ref.invoke(this, $method_removeAblePlatformServiceEventListener_16, new java.lang.Object[] {$param_AblePlatformServiceEventListener_1}, -3372861154676240513L);
			} else {
				// Operation number 16 is the remove-listener entry; using 0 would send an add
				// instead.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 16, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The listener object is written as the only argument.
					out.writeObject($param_AblePlatformServiceEventListener_1);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Only runtime and remote exceptions are declared, so any other checked exception is
			// wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of resetAgent(AgentDescription, AbleSecureKey)
	public void resetAgent(javax.agent.service.directory.AgentDescription $param_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Single-agent reset: one description plus a key.
		try {
			if (useNewInvoke) {
				// Handle 17 is the single-description resetAgent.
				ref.invoke(this, $method_resetAgent_17, new java.lang.Object[] {$param_AgentDescription_1, $param_AbleSecureKey_2}, 3032001821498940707L);
			} else {
				// Operation number 17 matches the resetAgent entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 17, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// Description first, key second.
					out.writeObject($param_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of resetAgents(AgentDescription[], AbleSecureKey)
	public void resetAgents(javax.agent.service.directory.AgentDescription[] $param_arrayOf_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Batch reset: the whole description array goes in one call.
		try {
			if (useNewInvoke) {
				// Handle 18 with the array as one argument slot.
				ref.invoke(this, $method_resetAgents_18, new java.lang.Object[] {$param_arrayOf_AgentDescription_1, $param_AbleSecureKey_2}, 6077510196810295890L);
			} else {
				// Operation number 18 is the array resetAgents entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 18, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The array is serialized with all its elements in a single write.
					out.writeObject($param_arrayOf_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of resumeAgent(AgentDescription, AbleSecureKey)
	public void resumeAgent(javax.agent.service.directory.AgentDescription $param_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Single-agent resume: one description plus a key.
		try {
			if (useNewInvoke) {
				// Handle 19 is the single-description resumeAgent.
				ref.invoke(this, $method_resumeAgent_19, new java.lang.Object[] {$param_AgentDescription_1, $param_AbleSecureKey_2}, -3710241111550158353L);
			} else {
				// Operation number 19 matches the resumeAgent entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 19, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// Description first, key second.
					out.writeObject($param_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of resumeAgents(AgentDescription[], AbleSecureKey)
	public void resumeAgents(javax.agent.service.directory.AgentDescription[] $param_arrayOf_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Batch resume of every description in the array, sent as one call.
		try {
			if (useNewInvoke) {
				// Handle 20 with the array occupying one argument slot.
				ref.invoke(this, $method_resumeAgents_20, new java.lang.Object[] {$param_arrayOf_AgentDescription_1, $param_AbleSecureKey_2}, 2984734650425167847L);
			} else {
				// Operation number 20 is the array resumeAgents entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 20, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The array and its elements are written together.
					out.writeObject($param_arrayOf_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of suspendAgent(AgentDescription, AbleSecureKey)
	public void suspendAgent(javax.agent.service.directory.AgentDescription $param_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Single-agent suspend: one description plus a key.
		try {
			if (useNewInvoke) {
				// Handle 21 is the single-description suspendAgent.
				ref.invoke(this, $method_suspendAgent_21, new java.lang.Object[] {$param_AgentDescription_1, $param_AbleSecureKey_2}, -8353372873822025317L);
			} else {
				// Operation number 21 matches the suspendAgent entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 21, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// Description first, key second.
					out.writeObject($param_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of suspendAgents(AgentDescription[], AbleSecureKey)
	public void suspendAgents(javax.agent.service.directory.AgentDescription[] $param_arrayOf_AgentDescription_1, com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_2)
		throws java.rmi.RemoteException, com.ibm.able.platform.AgentLifeCycleException, com.ibm.able.platform.AgentLifeCycleFailure, javax.agent.service.naming.NamingException
	{
		// Batch suspend: the whole array goes in one call.
		try {
			if (useNewInvoke) {
				// Handle 22 with the array as one argument.
				ref.invoke(this, $method_suspendAgents_22, new java.lang.Object[] {$param_arrayOf_AgentDescription_1, $param_AbleSecureKey_2}, 595806424420764773L);
			} else {
				// Operation number 22 is the array suspendAgents entry.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 22, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The array is serialized in a single write together with its elements.
					out.writeObject($param_arrayOf_AgentDescription_1);
					out.writeObject($param_AbleSecureKey_2);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleException ex) {
			throw ex;
		} catch (com.ibm.able.platform.AgentLifeCycleFailure ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			// Other checked exceptions are wrapped.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
	// implementation of terminateService(AbleSecureKey)
	public void terminateService(com.ibm.able.platform.AbleSecureKey $param_AbleSecureKey_1)
		throws java.rmi.RemoteException, javax.agent.service.naming.NamingException
	{
		// Sends only a key; this is the last method in the operations table.
		try {
			if (useNewInvoke) {
				// Handle 23 was resolved on the platform service interface, not the life-cycle
				// one.
				ref.invoke(this, $method_terminateService_23, new java.lang.Object[] {$param_AbleSecureKey_1}, 3903294802720558795L);
			} else {
				// Operation number 23 is the final entry of `operations`.
				java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 23, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The key is the sole argument written.
					out.writeObject($param_AbleSecureKey_1);
				} catch (java.io.IOException ex) {
					throw new java.rmi.MarshalException("error marshalling arguments", ex);
				}
				ref.invoke(call);
				// Releases the call after a normal return.
				ref.done(call);
			}
		} catch (java.lang.RuntimeException ex) {
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			throw ex;
		} catch (javax.agent.service.naming.NamingException ex) {
			// Only NamingException is declared besides remote and runtime exceptions, so the
			// life-cycle exceptions other methods declare would be wrapped here.
			throw ex;
		} catch (java.lang.Exception ex) {
			// Any other checked exception is wrapped, with the cause kept.
			throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
		}
	}
}
