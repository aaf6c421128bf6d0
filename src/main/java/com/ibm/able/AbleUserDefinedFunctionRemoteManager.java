package com.ibm.able;

import java.lang.reflect.InvocationTargetException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The AbleUserDefinedFunctionRemoteManager interface defines a remote interface for the ruleset runtime.
 * This interface is the remote analogue of AbleUserDefinedFunctionManager.
 *
 * @see       com.ibm.able.AbleMethodAdaptor
 * @see       com.ibm.able.AbleUserDefinedFunction
 * @see       com.ibm.able.AbleUserDefinedFunctionManager
 * @see       java.rmi.Remote
 */
public interface AbleUserDefinedFunctionRemoteManager
extends Remote
{
 /**
  * Every method declares RemoteException, as RMI requires for methods of a Remote interface.
  * Arguments and results that are not remote objects themselves, such as AbleUserDefinedFunction
  * and Hashtable, are passed by serialization, so everything they hold must be serializable.
  * Unlike AbleUserDefinedFunctionManager, invokeUserDefinedFunction here does not declare
  * AbleException.
  */
 static final String COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * Add a user-defined function.
 * @exception java.rmi.RemoteException The Java RMI subsystem encountered an error while performing this request.
 */
 void addUserDefinedFunction(AbleUserDefinedFunction theUserDefinedFunction) throws RemoteException;

/**
 * Remove a user-defined function.
 * @exception java.rmi.RemoteException The Java RMI subsystem encountered an error while performing this request.
 */
 void removeUserDefinedFunction(String theTagIdentifier, int theNumMethodArgs) throws RemoteException;

/**
 * Does the current ruleset reference this user-defined function?
 * @exception java.rmi.RemoteException The Java RMI subsystem encountered an error while performing this request.
 */
 boolean containsUserDefinedFunction(String theTagIdentifier, int theNumMethodArgs) throws RemoteException;

/**
 * Retrieve a reference to the user-defined function contained in the currently loaded ruleset.
 * @exception java.rmi.RemoteException The Java RMI subsystem encountered an error while performing this request.
 */
 AbleUserDefinedFunction getUserDefinedFunction(String theTagIdentifier, int theNumMethodArgs) throws RemoteException;

/**
 * Invoke the specified user-defined function contained in the currently loaded ruleset.
 * @exception java.rmi.RemoteException The Java RMI subsystem encountered an error while performing this request.
 */
 Object invokeUserDefinedFunction(String theTagIdentifier, Object[] theArgs)
  throws RemoteException,NoSuchMethodException,
          InvocationTargetException,IllegalAccessException,SecurityException;

/**
 * Set the currently loaded user-defined functions. This method will replace any existing user-defined functions.
 * @exception java.rmi.RemoteException The Java RMI subsystem encountered an error while performing this request.
 */
 void setUserDefinedFunctions(Hashtable theUserDefinedFunctions) throws RemoteException;

/**
 * Retrieve the user-defined functions contained in the currently loaded ruleset.
 * @exception java.rmi.RemoteException The Java RMI subsystem encountered an error while performing this request.
 */
 Hashtable getUserDefinedFunctions() throws RemoteException;

} // AbleUserDefinedFunctionRemoteManager
