package com.ibm.able;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Links one property of a source bean to a setter on a destination bean. Each constructor copies
 * the source's current value to the destination once. Later changes reach the destination only
 * through AblePropertyConnectionManager.
 */
public class AblePropertyConnection implements java.io.Serializable
{
	static final String COPYRIGHT =
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";

	/**AblePropertyConnection may be serialized.
	 * @see java.io.Serializable*/
	static final long serialVersionUID = 1999100100000000001L;

	//Source and destination bean
	protected AbleBean sourceObj;
	protected AbleBean destObj;
	
	//Get and set source and destination bean method names.
	protected transient Method getter;
	/**
	 * Method objects cannot be serialized, so they are transient. readObject finds them again from
	 * getterName and setterName.
	 */
	protected transient Method setter;
	
	protected String getterName;
	protected String setterName;
	
	protected String srcPropertyName;
	protected String targetPropertyName;

	/**
	 * Set to false here when resolveMethodNames cannot find a method by name.
	 */
	protected boolean valid;

/**
 * This constructor shall establish and initialize a connection between a
 * Property of a source bean and a target bean.
 * @param thisSrc Source bean
 * @param propName Name of the java bean property
 * @param srcGetterName Source bean's getter method name
 * @param thisDest Destination bean of the connection
 * @param destSetterName Destination bean's setter method name
 */
public AblePropertyConnection(AbleBean thisSrc, String propName, String srcGetterName, AbleBean thisDest, String destSetterName) throws AbleException
{
	sourceObj = thisSrc;
	destObj = thisDest;

	srcPropertyName = propName;
	// This constructor uses one property name for both ends. The manager files connections under
	// srcPropertyName.
	targetPropertyName = propName;

	getterName = srcGetterName;
	setterName = destSetterName;

	// Must run before the invocations below. Methods are matched by name only, so an overloaded
	// name gives whichever public method comes first.
	resolveMethodNames();
	
	try
	{
		// Get value of the "getter" on the source bean.
		Object[] argument1 = new Object[] {};
		// The getter takes no arguments. Reflection boxes a primitive result and unboxes it again
		// for a primitive setter parameter.
		Object currentValue = getter.invoke(thisSrc, argument1);

		// Invoke the "set" on the destination bean.
		Object[] argument2 = new Object[] {currentValue};
		setter.invoke(thisDest, argument2);
	}
	catch(Exception ex)
	{
		Able.MessageLog.message(Able.MSG_ERROR, this, "AblePropertyConnection", ex.getLocalizedMessage());
		if(Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "AblePropertyConnection", ex);
		
		// An AbleException is rethrown unchanged. Any other failure, such as
		// InvocationTargetException or IllegalArgumentException, is wrapped and keeps its message
		// and cause.
		if (ex instanceof AbleException)
			throw (AbleException)ex;
		else
			throw new AbleException(ex.getLocalizedMessage(), ex);
	}
}

/**
 * This constructor shall establish and initialize a connection between a
 * Property of a source bean and a target bean.
 * @param thisSrc Source bean
 * @param srcPropName Name of the source bean's property
 * @param thisDest Destination bean of the connection
 * @param destPropName Name of the destination bean's property
 */
public AblePropertyConnection(AbleBean thisSrc, String srcPropName, AbleBean thisDest, String destPropName) throws RemoteException
{
	sourceObj = thisSrc;
	destObj = thisDest;

	srcPropertyName = srcPropName;
	targetPropertyName = destPropName;

	// Obtains the source getter.
	Method[] methods = getMethods(thisSrc.getClass(), srcPropName);
	// Index 0 is the read method and index 1 the write method. Either is null when the property is
	// missing, has no such accessor, or introspection failed.
	getter = methods[0];

	if (getter == null)
	{
		AbleException ex = new AbleException(Able.NlsMsg("EX_METHOD_NOT_FOUND", new String[] {thisSrc.getClass().getName(), srcPropName}));
		Able.MessageLog.message(Able.MSG_ERROR, this, "findMethod", ex.getLocalizedMessage());
		if(Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "findMethod", ex);

		throw ex;
	}

	// The name is kept so that readObject can find the method again after deserialization.
	getterName = getter.getName();
	
	// Obtains the destination setter.
	methods = getMethods(thisDest.getClass(), destPropName);
	// Only the destination's write method is used; its read method is ignored.
	setter = methods[1];
	
	if (setter == null)
	{
		AbleException ex = new AbleException(Able.NlsMsg("EX_METHOD_NOT_FOUND", new String[] {thisDest.getClass().getName(), destPropName}));
		Able.MessageLog.message(Able.MSG_ERROR, this, "findMethod", ex.getLocalizedMessage());
		if(Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "findMethod", ex);

		throw ex;
	}
	
	setterName = setter.getName();
	
	try
	{
		// Get value of the "getter" on the source bean.
		Object[] argument1 = new Object[] {};
		Object currentValue = getter.invoke(thisSrc, argument1);

		// Invoke the "set" on the destination bean.
		Object[] argument2 = new Object[] {currentValue};
		setter.invoke(thisDest, argument2);
	}
	catch(Exception ex)
	{
		Able.MessageLog.message(Able.MSG_ERROR, this, "AblePropertyConnection", ex.getLocalizedMessage());
		if(Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "AblePropertyConnection", ex);
		
		if (ex instanceof AbleException)
			throw (AbleException)ex;
		else
			throw new AbleException(ex.getLocalizedMessage(), ex);
	}
}

/**
 * Returns the source bean of the outgoing connection.
 * @return source bean
 */
public AbleBean getSource()
{
	return sourceObj;
}

/**
 * Returns the destination bean of the connection.
 * @return destination bean
 */
public AbleBean getDest()
{
	return destObj;
}

public String getSrcPropertyName()
{
	return srcPropertyName;
}

public String getTargetPropertyName()
{
	return targetPropertyName;
}

/**
 * Returns the setter method name of the destination bean.
 * @return setter method name
 */
public String getSetterName()
{
	return setterName;
}

/**
 * Returns the setter method of the destination bean.
 * @return setter method
 */
public Method getSetter()
{
	return setter;
}

/**
 * Returns the getter method of the source bean.
 * @return getter method
 */
public Method getGetter()
{
	return getter;
}

/**
 * Builds a Java array initializer listing the names of the given types.
 * @param klass - collection of parameter types
 * @return String representation of the parameter types.
 */
private String initStringFromType(Class[] klass)
{
	// For {int.class, String.class} this gives: new String[] {"int", "java.lang.String"}. An empty
	// array gives new String[] {}.
	StringBuffer buf = new StringBuffer();
	buf.append("new String[] {");
	for (int i=0; i<klass.length; i++)
	{
		buf.append("\"").append(klass[i].getName()).append("\"");
		if (i != (klass.length-1))
			buf.append(", ");
	}

	buf.append("}");
	return buf.toString();
}

/**
 * Method to resolve the get and set names of the method.
 */
private void resolveMethodNames()
{
	try
	{
		// If the getter lookup throws, the setter lookup is skipped and setter keeps whatever
		// value it already had.
		getter = findMethod(sourceObj.getClass(), getterName);
		setter = findMethod(destObj.getClass(), setterName);
	}
	catch(Exception exc)
	{
		valid = false;
	}
}

/**
 * Finds the method in the class specified.
 * @param cls Class that contains the method.
 * @param methodName Requested Method name.
 * @return Method contained in the specified class.
 * @exception Exception Thrown if method not found.
 */
private static Method findMethod(Class cls, String methodName) throws Exception
{
	// Includes inherited public methods. Class.getMethods returns them in no fixed order, so with
	// overloads the chosen method can vary.
	Method[] methods = cls.getMethods();

	for (int i = 0; i < methods.length; i++)
	{
		Method method = methods[i];
		if (method.getName().equals(methodName))
			return method;
	}

	// The method is static, so the class name string stands in for this when logging.
	AbleException ex = new AbleException(Able.NlsMsg("EX_METHOD_NOT_FOUND", new String[] {cls.getName(), methodName}));
	Able.MessageLog.message(Able.MSG_ERROR, "com.ibm.able.AblePropertyConnection", "findMethod", ex.getLocalizedMessage());
	if(Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, "com.ibm.able.AblePropertyConnection", "findMethod", ex);

	throw ex;
}

/**
 * Invoked when de-serialization of object occurs.
 * @param ois The ObjectInputStream to be read from.
 */
private void readObject(java.io.ObjectInputStream ois) 
  throws ClassNotFoundException, IOException
{
	ois.defaultReadObject();
	// Must follow defaultReadObject, which restores getterName, setterName and both beans first.
	resolveMethodNames();
}

private Method[] getMethods(Class beanClass, String propertyName)
{
	Method[] methods = new Method[2];
	try
	{
		BeanInfo bi = Introspector.getBeanInfo(beanClass);
		PropertyDescriptor[] props = bi.getPropertyDescriptors();
		for(int i = 0; i < props.length; i++)
		{
			PropertyDescriptor pd = props[i];
			String thisName = pd.getName();
			// Property names are unique within one BeanInfo, so at most one descriptor matches
			// even though the loop does not stop.
			if(thisName.equals(propertyName))
			{
				methods[0] = pd.getReadMethod();
				methods[1] = pd.getWriteMethod();
			}
		}
			
		return methods;
	}
	catch(IntrospectionException ex)
	{
		// The failure is logged only while tracing is on. The array of nulls is still returned,
		// and callers report it as method not found.
		if (Able.TraceLog.isLogging())
		{
			Able.TraceLog.exception(Able.TRC_LOW, this, "getMethods", ex);
			Able.MessageLog.text(Able.MSG_ERROR, this, "getMethods", ex.getLocalizedMessage());
		}
	}
	
	return methods;
} 

public String toString()
{
	String out = "";
	// For example, "a:x...b:y" for property x of bean a linked to property y of bean b.
	out = sourceObj.getName()+":"+srcPropertyName+"..."+destObj.getName()+":"+targetPropertyName;
	return out;
}

}//end class AblePropertyConnection
