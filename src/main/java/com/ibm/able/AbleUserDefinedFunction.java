package com.ibm.able;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 AbleUserDefinedFunction data types provide a method container to programmatically extend
 functionality in an ablerun. This class is a container for a particular Java Method object
 that describes a particular method.

 @see       java.lang.reflect.Method
 @see       java.io.Serializable
 @see       com.ibm.able.AbleMethodAdaptor
 @see       com.ibm.able.AbleUserDefinedFunctionManager#addUserDefinedFunction(AbleUserDefinedFunction)
 @see       com.ibm.able.AbleUserDefinedFunctionManager#containsUserDefinedFunction(String,int)
 @see       com.ibm.able.AbleUserDefinedFunctionManager#getUserDefinedFunction(String,int)
 @see       com.ibm.able.AbleUserDefinedFunctionManager#getUserDefinedFunctions()
 @see       com.ibm.able.AbleUserDefinedFunctionManager#removeUserDefinedFunction(String,int)
 @see       com.ibm.able.AbleUserDefinedFunctionManager#setUserDefinedFunctions(Hashtable)
 @see       com.ibm.able.AbleUserDefinedFunctionRemoteManager#addUserDefinedFunction(AbleUserDefinedFunction)
 @see       com.ibm.able.AbleUserDefinedFunctionRemoteManager#containsUserDefinedFunction(String,int)
 @see       com.ibm.able.AbleUserDefinedFunctionRemoteManager#getUserDefinedFunction(String,int)
 @see       com.ibm.able.AbleUserDefinedFunctionRemoteManager#getUserDefinedFunctions()
 @see       com.ibm.able.AbleUserDefinedFunctionRemoteManager#removeUserDefinedFunction(String,int)
 @see       com.ibm.able.AbleUserDefinedFunctionRemoteManager#setUserDefinedFunctions(Hashtable)
 */

public class AbleUserDefinedFunction
 extends AbleMethodAdaptor
  implements Serializable
{

 /**
  * equals below takes an AbleUserDefinedFunction, so it overloads equals(Object) rather than
  * overriding it, and Hashtable and other collections do not use it. It compares only the wrapped
  * Method, so two functions with different names over the same method are equal. A null argument
  * throws NullPointerException.
  */
 static final String COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

 /**
  * Instances are serialized, for example when passed through AbleUserDefinedFunctionRemoteManager.
  * Changing this value makes previously serialized instances unreadable.
  */
 static final long serialVersionUID = 2001010800000000001L;

/**
 * Constructor.
 * This constructor creates an instance of a user-defined function.
 * It gets the method object from theMethodSource for method theMethodName
 * with argument classes given by the array theMethodArgs.
 * @param theUserDefinedFunctionName The name of the user-defined function.</p>
 * @param theMethodSource The method source object.</p>
 * @param theMethodName The name of the method.</p>
 * @param theMethodArgs The array of argument classes for the method.</p>
 * @exception NoSuchMethodException Specified method was not found.
 */
  public AbleUserDefinedFunction(String theUserDefinedFunctionName,
                                 Object theMethodSource,
                                 String theMethodName,
                                 Class[] theMethodArgs)
    throws NoSuchMethodException
  { super(theUserDefinedFunctionName, theMethodSource, theMethodName, theMethodArgs); }

/**
 * Constructor.
 * This constructor creates an instance of a user-defined function.
 * @param theUserDefinedFunctionName The name of the user-defined function.</p>
 * @param theMethodSource The method source object.</p>
 * @param theMethod The method.</p>
 */
  public AbleUserDefinedFunction(String theUserDefinedFunctionName,
                                 Object theMethodSource,
                                 Method theMethod)
  { super(theUserDefinedFunctionName, theMethodSource, theMethod); }

/**
 * Is this item equal to another item?
 * @param otherObject The AbleUserDefinedFunction object to compare.</p>
 */
  public boolean equals(AbleUserDefinedFunction otherObject)
  { return(myMethod.equals(otherObject.myMethod)); }

/**
 * Copyright.
 * @return java.lang.String
 */
  public static String Copyright()
  {
    // Returns a fixed short notice and reads no instance state.
    String lclCopyRight = "(C) Copyright IBM Corporation 1999, 2003.";
    return(lclCopyRight);
  }

}
