package com.ibm.able;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/**
 * The AbleUserDefinedFunctionManager defines methods used to manage user-defined functions.
 * This support is for ruleset runtime.
 *
 * @see       com.ibm.able.AbleMethodAdaptor
 * @see       com.ibm.able.AbleUserDefinedFunction
 * @see       com.ibm.able.AbleUserDefinedFunctionRemoteManager
 */

public interface AbleUserDefinedFunctionManager
{

  /**
   * Functions are addressed by tag identifier together with argument count, so one identifier can
   * name several functions that differ only in arity. invokeUserDefinedFunction takes no count,
   * only the identifier and theArgs. setUserDefinedFunctions replaces the whole table rather than
   * merging into it.
   */
  static final String COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
  * Add a user-defined function. This method adds a user-defined function to the currently loaded ruleset.
  * @param theUserDefinedFunction The user-defined function to add.
 */
 void addUserDefinedFunction(AbleUserDefinedFunction theUserDefinedFunction);

/**
  * Remove a user-defined function. This method removes a user-defined function from the currently loaded ruleset.
  * @param theTagIdentifier The tag identifier of the method to remove.
  * @param theNumMethodArgs The number of args for the method to remove.
 */
 void removeUserDefinedFunction(String theTagIdentifier, int theNumMethodArgs);

/**
  * Does the currently loaded ruleset contain a given user-defined function?
  * @param theTagIdentifier The tag identifier for the user-defined function.
  * @param theNumMethodArgs The number of args for the user-defined function.
 */
 boolean containsUserDefinedFunction(String theTagIdentifier, int theNumMethodArgs);

/**
  * Get a specified user-defined function.
  * @param theTagIdentifier The tag identifier for the user-defined function.
  * @param theNumMethodArgs The number of args for the user-defined function.
 */
 AbleUserDefinedFunction getUserDefinedFunction(String theTagIdentifier, int theNumMethodArgs);

/**
  * Invoke a specified user-defined function.
  * @param theTagIdentifier The tag identifier for the user-defined function.
  * @param theArgs Any arguments to pass to the user-defined function.
 */
 Object invokeUserDefinedFunction(String theTagIdentifier, Object[] theArgs)
  throws AbleException,NoSuchMethodException,
          InvocationTargetException,IllegalAccessException,SecurityException;

/**
  * Set the current user-defined functions. This method replaces the current user-defined functions.
  * @param theUserDefinedFunctions The new set of user-defined functions.
 */
 void setUserDefinedFunctions(Hashtable theUserDefinedFunctions);

/**
  * Get the current list of user-defined functions.
 */
 Hashtable getUserDefinedFunctions();

} // AbleUserDefinedFunctionManager
