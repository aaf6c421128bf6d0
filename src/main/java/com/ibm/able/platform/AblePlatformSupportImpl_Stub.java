package com.ibm.able.platform;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Hashtable;

/**
 * RMI client stub for {@link AblePlatformSupport}.
 */
public final class AblePlatformSupportImpl_Stub
    extends RemoteStub
    implements AblePlatformSupport, Remote
{
    private static final long serialVersionUID = 2;
    
    /**
     * Each entry's position is the operation number passed to newCall in the 1.1 protocol (0 for
     * the first getNewObject, up to 10 for terminatePlatformSupport), so reordering or inserting
     * entries changes which remote method the server dispatches to.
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
     * Sent with every 1.1-protocol call so the server can reject a stub built against a different
     * version of the interface; it must match the skeleton's value.
     */
    private static final long interfaceHash = -1639159973666742280L;
    /**
     * Chosen once when the class loads and never changed afterwards; true selects the reflective
     * invoke with per-method hashes, false selects newCall with operation numbers.
     */
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_getNewObject_0;
    private static java.lang.reflect.Method $method_getNewObject_1;
    private static java.lang.reflect.Method $method_getNewObject_2;
    private static java.lang.reflect.Method $method_getPlatformAgentPools_3;
    private static java.lang.reflect.Method $method_getPlatformCryptographyAlgorithm_4;
    private static java.lang.reflect.Method $method_getPlatformCryptographyProvider_5;
    private static java.lang.reflect.Method $method_getPlatformName_6;
    private static java.lang.reflect.Method $method_getPlatformSecurity_7;
    private static java.lang.reflect.Method $method_getPlatformService_8;
    private static java.lang.reflect.Method $method_getPlatformServiceRoot_9;
    private static java.lang.reflect.Method $method_terminatePlatformSupport_10;

    /**
     * These Class fields are filled lazily inside the static block so each class name is looked up
     * at most once while the Method objects are resolved.
     */
    private static Class remoteRefClass;
    private static Class remoteClass;
    private static Class methodClass;
    private static Class objectArrayClass;
    private static Class platformSupportClass;
    private static Class stringClass;
    private static Class secureKeyClass;
    
    static {
	try {
	    // the 1.2 stub protocol is used only when RemoteRef offers the reflective invoke
	    (remoteRefClass != null ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[] {remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote")), methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), long.class});
	    // Each Method must be looked up with exactly the parameter types of the interface
	    // signature; a mismatch throws NoSuchMethodException and silently drops every call back to
	    // the 1.1 protocol.
	    $method_getNewObject_0 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getNewObject", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), secureKeyClass != null ? secureKeyClass : (secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))});
	    $method_getNewObject_1 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getNewObject", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), secureKeyClass != null ? secureKeyClass : (secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))});
	    $method_getNewObject_2 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getNewObject", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), secureKeyClass != null ? secureKeyClass : (secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))});
	    $method_getPlatformAgentPools_3 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getPlatformAgentPools", new Class[] {});
	    $method_getPlatformCryptographyAlgorithm_4 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getPlatformCryptographyAlgorithm", new Class[] {});
	    $method_getPlatformCryptographyProvider_5 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getPlatformCryptographyProvider", new Class[] {});
	    $method_getPlatformName_6 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getPlatformName", new Class[] {});
	    $method_getPlatformSecurity_7 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getPlatformSecurity", new Class[] {});
	    $method_getPlatformService_8 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getPlatformService", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
	    $method_getPlatformServiceRoot_9 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("getPlatformServiceRoot", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
	    $method_terminatePlatformSupport_10 = (platformSupportClass != null ? platformSupportClass : (platformSupportClass = classForName("com.ibm.able.platform.AblePlatformSupport"))).getMethod("terminatePlatformSupport", new Class[] {secureKeyClass != null ? secureKeyClass : (secureKeyClass = classForName("com.ibm.able.platform.AbleSecureKey"))});
	    // Reached only if RemoteRef has the four-argument invoke and every interface method was
	    // found.
	    useNewInvoke = true;
	} catch (NoSuchMethodException ex) {
	    // Any missing method, including one of the interface lookups above, lands here, not only
	    // an older RemoteRef.
	    useNewInvoke = false;
	}
    }
    
    /** Creates new stub object */
    public AblePlatformSupportImpl_Stub() {
	super();
    }
    
    public AblePlatformSupportImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    

   // convert a string representation of a class into a 
   // Class reference without a checked exception
    private  static Class classForName(String className) {
        // Turns a missing class into an Error so the static initializer needs no checked-exception
        // handling; a missing class fails the stub class load instead of choosing a protocol.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
      }

    /**
     * Obtain a newly initialized instance of an object implementing the requested service.
     * 
     * @param service String An identifier for a service definition. This may be a fully qualified class name, the empty String, or null.
     * @param creationKey com.ibm.able.platform.AbleSecureKey The key used for enabling creation and initialization of platform owned services.
     * @return java.lang.Object The newly created and initialized object implementing the requested service.
     * @exception javax.agent.service.naming.NamingException Thrown when the referenced service is declared to be untrusted and there is no such class associated with the service.
     */
    public java.lang.Object getNewObject(String service, AbleSecureKey creationKey) throws RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// The long argument is the per-method hash the server uses to find the method; it must
		// match the server side for this exact signature or the call fails.
		Object $result = ref.invoke(this, $method_getNewObject_0, new java.lang.Object[] {service, creationKey}, -5990344682518467860L);
		return ($result);
	    } else {
		// Operation 0 is the two-argument getNewObject in the operations table.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
            try {
              java.io.ObjectOutput out = call.getOutputStream();
		// Arguments are written in declaration order, and the server reads them back in the same
		// order, so swapping these writes corrupts the call.
		out.writeObject(service);
		out.writeObject(creationKey);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("error marshalling arguments", ex); 
	    }
	    // Sends the marshalled call and waits; a remote exception thrown by the server surfaces
	    // here before any return value is read.
	    ref.invoke(call);
	    try {
		java.io.ObjectInput in = call.getInputStream();
		java.lang.Object $result = in.readObject();
		return ($result);
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		// Releases the connection whether or not the return value could be read.
		ref.done(call);
	    }
	    }
	} catch (RuntimeException exc) {
	    // Rethrown unchanged so the generic Exception handler below does not wrap unchecked and
	    // declared exceptions in UnexpectedException.
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (javax.agent.service.naming.NamingException exc) {
	    throw (javax.agent.service.naming.NamingException) exc;
	} catch (Exception exc) {
	    // Only checked exceptions not declared by this method reach here, and they are wrapped.
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Obtain a newly initialized instance of an object implementing the requested service.
     * 
     * @param serviceUrn String The requested new object implementing a service associated with the serviceUrn.
     * @param constructorId String An identifier of a constructor which may vary the implementation of the constructor based upon various fields in the constructorId. An empty string may be accepted to signify a no-argument constructor.
     * @param initializationId String An identifier which may vary the implementation of the constructor based upon various fields in the constructorId.
     * @param initializationArguments java.lang.Object[] The array of Objects of arbitrary type that are used to initialize the newly created object. These arguments may given be pass through to the constructor that is created as well.
     * @param creationKey com.ibm.able.platform.AbleSecureKey The key used for enabling creation and initialization of platform owned services.
     * @return java.lang.Object The newly created and initialized object implementing the requested service.
     * @exception javax.agent.service.naming.NamingException Thrown when the referenced service is declared to be untrusted and there is no such class associated with the service.
     */
    public java.lang.Object getNewObject(String serviceUrn, String constructorId, String initializationId, java.lang.Object[] initializationArguments, AbleSecureKey creationKey) throws RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getNewObject_1, new java.lang.Object[] {serviceUrn, constructorId, initializationId, initializationArguments, creationKey}, -765089982832358869L);
		return ($result);
	    } else {
	    // Operation 1 is the five-argument getNewObject.
	    RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
         try {
              java.io.ObjectOutput out = call.getOutputStream();
           // Write order must match the parameter order: serviceUrn, constructorId,
           // initializationId, initializationArguments, creationKey.
           out.writeObject(serviceUrn);
           out.writeObject(constructorId);
           out.writeObject(initializationId);
           // The whole array is serialized, so every element must be serializable or marshalling
           // fails with MarshalException.
           out.writeObject(initializationArguments);
           out.writeObject(creationKey);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("error marshalling arguments", ex); 
	    }
	    ref.invoke(call);
	    try {
		java.io.ObjectInput in = call.getInputStream();
		java.lang.Object $result = in.readObject();
		return ($result);
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (javax.agent.service.naming.NamingException exc) {
	    throw (javax.agent.service.naming.NamingException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Obtain a newly initialized instance of an object implementing the requested service.
     * 
     * @param constructorId String An identifier for a constructor of arbitrary type with any arbitrary state information. The form of this field will depend upon the given service though it may be null or some default constructor value..
     * @param constructorArguments java.lang.Object[] The array of Objects of arbitrary type that are used to initialize the newly created object. The identifier and their contents again are specific to the requested service.
     * @param creationKey com.ibm.able.platform.AbleSecureKey The key used for enabling creation and initialization of platform owned services.
     * @return java.lang.Object The newly created and initialized object implementing the requested service.
     * @exception javax.agent.service.naming.NamingException Thrown when the referenced service is declared to be untrusted and there is no such class associated with the service.
     */
    public java.lang.Object getNewObject(String constructorId, java.lang.Object[] constructorArguments, AbleSecureKey creationKey) throws RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getNewObject_2, new java.lang.Object[] {constructorId, constructorArguments, creationKey}, -8499908237839147547L);
		return ($result);
	    } else {
	    // Operation 2 is the three-argument getNewObject.
	    RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
         try {
              java.io.ObjectOutput out = call.getOutputStream();
           out.writeObject(constructorId);
           out.writeObject(constructorArguments);
           out.writeObject(creationKey);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("error marshalling arguments", ex); 
	    }
	    ref.invoke(call);
	    try {
		java.io.ObjectInput in = call.getInputStream();
		java.lang.Object $result = in.readObject();
		return ($result);
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (javax.agent.service.naming.NamingException exc) {
	    throw (javax.agent.service.naming.NamingException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Determine the agent pools available to server a given type of service request.
     * 
     * @return java.util.Hashtable The lists of servant agent pools keyed by the kind of service each pool services.
     */
    public Hashtable getPlatformAgentPools() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// A null argument array is passed because the method takes no parameters.
		Object $result = ref.invoke(this, $method_getPlatformAgentPools_3, null, -499267265270467654L);
		return ((Hashtable) $result);
	    } else {
		// With no parameters, nothing is written to the output stream before invoking.
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    java.lang.Object $result = in.readObject();
		    // A non-Hashtable return value makes the cast throw ClassCastException, which the
		    // RuntimeException handler passes through unwrapped.
		    return ((Hashtable) $result);
		} catch (java.io.IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (Exception exc) {
	    // No checked exceptions other than RemoteException are declared here, so any other checked
	    // exception is wrapped.
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Determine the fully qualified name of the algorithm.
     * 
     * @return java.lang.String The fully qualified algorithm or transformation name.
     */
    public String getPlatformCryptographyAlgorithm() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPlatformCryptographyAlgorithm_4, null, 3031828882784025424L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    java.lang.Object $result = in.readObject();
		    return ((String) $result);
		} catch (java.io.IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Determine the name of the cryptographic provider.
     * 
     * @return java.lang.String The cryptography provider name.
     */
    public String getPlatformCryptographyProvider() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPlatformCryptographyProvider_5, null, 3108983566466335692L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    java.lang.Object $result = in.readObject();
		    return ((String) $result);
		} catch (java.io.IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Determine the name of the platform.
     * 
     * @return java.lang.String The name of the platform.
     */
    public String getPlatformName() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPlatformName_6, null, -6571427041554607869L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    java.lang.Object $result = in.readObject();
		    return ((String) $result);
		} catch (java.io.IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Determine whether or not security checks are being performed.
     * 
     * @return boolean true when we are in the business of making security decisions. false, otherwise.
     */
    public boolean getPlatformSecurity() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPlatformSecurity_7, null, 7617549192304760593L);
		// The reflective path returns the primitive boxed, so it is unboxed; a null result would
		// throw NullPointerException.
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // In the 1.1 protocol a primitive boolean return is read as a raw boolean, not as an
		    // object, so no ClassNotFoundException handler is needed.
		    return in.readBoolean();
		} catch (java.io.IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Look up a service known to the platform.
     * 
     * @param serviceUrn java.lang.String The URN for the service we wish to know about.
     * @param serviceVendor java.lang.String The vendor of the service we wish to know about.
     * @return javax.agent.service.Service A reference to the service, if any.
     */
    public javax.agent.service.Service getPlatformService(String serviceUrn, String serviceVendor) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPlatformService_8, new java.lang.Object[] {serviceUrn, serviceVendor}, 3302340836199593008L);
		// The returned object is cast to Service; a null reply passes through as null.
		return ((javax.agent.service.Service) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		try {
		      java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(serviceUrn);
		    out.writeObject(serviceVendor);
		} catch (java.io.IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex); 
		}
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    java.lang.Object $result = in.readObject();
		    return ((javax.agent.service.Service) $result);
		} catch (java.io.IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Obtain the service root of the platform.
     * 
     * @param serviceUrn java.lang.String The URN for the service we wish to know about or the empty String for the platform default service root.
     * @return javax.agent.service.ServiceRoot The service root object, if services have been installed. null, otherwise.
     */
    public javax.agent.service.ServiceRoot getPlatformServiceRoot(String serviceUrn) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPlatformServiceRoot_9, new java.lang.Object[] {serviceUrn}, -753166146393185146L);
		// A null result is returned as null, matching the documented case where no services are
		// installed.
		return ((javax.agent.service.ServiceRoot) $result);
	    } else {
	    RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	      try {
            java.io.ObjectOutput out = call.getOutputStream();
	      out.writeObject(serviceUrn);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("error marshalling arguments", ex); 
	    }
	    ref.invoke(call);
	    try {
		java.io.ObjectInput in = call.getInputStream();
		java.lang.Object $result = in.readObject();
		return ((javax.agent.service.ServiceRoot) $result);
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
    /**
     * Terminate the platform 
     * 
     * @param creationKey com.ibm.able.platform.AbleSecureKey The key used for enabling creation and initialization of platform owned services.
     */
    public void terminatePlatformSupport(AbleSecureKey creationKey) throws RemoteException, javax.agent.service.naming.NamingException {
	try {
	    if (useNewInvoke) {
		// Void method: the result of invoke is ignored.
		ref.invoke(this, $method_terminatePlatformSupport_10, new java.lang.Object[] {creationKey}, 7950785883859326665L);
	    } else {
	    RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
	      try {
            java.io.ObjectOutput out = call.getOutputStream();
	      out.writeObject(creationKey);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("error marshalling arguments", ex); 
	    }
	    // No return value is read, so done is called right after invoke; if invoke throws, done is
	    // not reached on this path.
	    ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException exc) {
	    throw (RuntimeException) exc;
	} catch (RemoteException exc) {
	    throw (RemoteException) exc;
	} catch (javax.agent.service.naming.NamingException exc) {
	    // NamingException is declared here, so it is passed through rather than wrapped.
	    throw (javax.agent.service.naming.NamingException) exc;
	} catch (Exception exc) {
	    throw (UnexpectedException) new UnexpectedException("undeclared checked exception", exc); 
	}
    }
}
