/*
 * Links a property of one AbleBean to a setter on another AbleBean by reflection, and copies the
 * source value to the destination as soon as the link is built. One constructor takes explicit
 * getter and setter method names and looks them up by name. The other takes two bean property
 * names and gets the read and write methods through JavaBeans introspection. The resolved Method
 * objects are transient, so readObject looks them up again from the stored names after
 * deserialization. AblePropertyConnectionManager stores these connections and calls getSetter on
 * each later change of the source property.
 */
package com.ibm.able;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

public class AblePropertyConnection implements Serializable
{
  /* preserve binary compatibility */
  static final long serialVersionUID=1999100100000000001L;

  protected AbleBean sourceObj;
  protected AbleBean destObj;
  /**
   * Not serialized; resolveMethodNames rebuilds this and setter from getterName and setterName
   * when the object is read back.
   */
  protected transient Method getter;
  protected transient Method setter;
  protected String setterName;
  protected String getterName;
  protected String srcPropertyName;
  protected String targetPropertyName;
  protected boolean valid;

  public AblePropertyConnection(AbleBean sourceObj,
				String srcPropertyName,
				String getterName,
				AbleBean destObj,
				String setterName)
    {
      this.sourceObj = sourceObj;
      this.destObj = destObj;
      this.srcPropertyName = srcPropertyName;
      // This form takes no target property name, so the target name is reported as the source
      // name.
      this.targetPropertyName = srcPropertyName;

      this.getterName = getterName;
      this.setterName = setterName;

      // Must run before the propagation below, which invokes both methods. If a lookup fails, that
      // field stays null and the invoke throws; the catch below only prints the failure, and the
      // object is still constructed.
      resolveMethodNames();

      // propagate init value immediately
      try
	{
	  // Reads the source value with a no-argument call and passes it as the only argument to the
	  // setter, so the destination starts in step with the source.
	  Object[] args = new Object[0];
	  Object val = getter.invoke(sourceObj, args);

	  Object[] args2 = new Object[1];
	  args2[0] = val;
	  setter.invoke(destObj, args2);
	}
      catch(InvocationTargetException e)
	{
	  System.err.println("Property propagation failed");
	  // Prints the exception thrown inside the getter or setter instead of the reflective wrapper
	  // around it.
	  Throwable e2 = e.getTargetException();
          e2.printStackTrace();
	}
      catch(Exception e)
	{
	  System.err.println("Property propagation failed");
	  e.printStackTrace();
	}
    }  //AblePropertyConnection()

  public AblePropertyConnection(AbleBean sourceObj,
				String srcPropertyName,
				AbleBean destObj,
				String targetPropertyName)
    {
      this.sourceObj = sourceObj;
      this.destObj = destObj;
      this.srcPropertyName = srcPropertyName;
      this.targetPropertyName = targetPropertyName;

      // Index 0 holds the read method and index 1 the write method. getName is called on each
      // result straight away, so the source property needs a read method and the destination
      // property needs a write method.
      this.getter = getMethods(sourceObj.getClass(), srcPropertyName)[0];
      this.getterName = getter.getName();

      this.setter = getMethods(destObj.getClass(), targetPropertyName)[1];
      this.setterName = setter.getName();

      // propagate init value immediately
      try
	{
	  Object[] args = new Object[0];
	  Object val = getter.invoke(sourceObj, args);

	  Object[] args2 = new Object[1];
	  args2[0] = val;
	  setter.invoke(destObj, args2);
	}
      catch(InvocationTargetException e)
	{
	  System.err.println("Property propagation failed");
	  Throwable e2 = e.getTargetException();
          e2.printStackTrace();
	}
      catch(Exception e)
	{
	  System.err.println("Property propagation failed");
	  e.printStackTrace();
	}
    }  //AblePropertyConnection()

  public AbleBean getSource()
    {
      return sourceObj;
    }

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

  public String getSetterName()
    {
      return (setterName);
    }

  public Method getSetter()
    {
      return (setter);
    }
  public Method getGetter()
    {
      return (getter);
    }


  private String initStringFromType(Class[] types)
    {
      // Builds Java source text for a string array of type names; for example, int and String give
      // new String[] {"int", "java.lang.String"}.
      StringBuffer buffer = new StringBuffer();
      buffer.append("new String[] {");

      for(int i = 0; i < types.length; i++)
	{
	  buffer.append("\"").append(types[i].getName()).append("\"");

	  if (i != types.length - 1)
	    buffer.append(", ");
	}
      buffer.append("}");
      return buffer.toString();
    }

  private void resolveMethodNames()
    {
      try
	{
	  // Only the name is matched. When a method name is overloaded, the method taken is whichever
	  // one Class.getMethods lists first, and that order is not specified.
	  getter = findMethod(sourceObj.getClass(), getterName);
	  setter = findMethod(destObj.getClass(), setterName);
	}
      catch(Exception e)
	{
	  valid = false;
	  System.err.println("Can't find getter/setter methods");
	  e.printStackTrace();
	}
    }

  // Looks up a public method by name only, ignoring parameter types
  private static Method findMethod(Class cls, String name) throws Exception
    {
      try {
	// Searches only public methods, inherited ones included.
	Method[] methods = cls.getMethods();
	for(int i=0; i < methods.length; i++)
	  {
	    Method m = methods[i];
	    if (m.getName().equals(name))
	      return (m);
	  }
	throw new Exception("method "+name+" not found");
      }
      catch(Exception e)
	{
	  // Every failure is rewrapped, including the not-found exception thrown just above, so the
	  // message starts with "findMethod caught : ".
	  throw new Exception("findMethod caught : "+e);
	}
    }

  private void writeObject(ObjectOutputStream out) throws IOException
    {
      out.defaultWriteObject();
    }

  private void readObject(ObjectInputStream in)
    throws ClassNotFoundException, IOException
    {
      in.defaultReadObject();
      // Must follow defaultReadObject so the restored beans and names are available. Methods first
      // found by introspection are resolved here by name instead.
      resolveMethodNames();
    }

  /**
   * Returns the read method at index 0 and the write method at index 1
   * of the named bean property.
   */
  private Method []getMethods(Class beanClass, String propertyName){
    Method[] methodSet=new Method[2];
    PropertyDescriptor[] properties=null;
    PropertyDescriptor descriptor=null;

    try{
      BeanInfo bi = Introspector.getBeanInfo(beanClass);
      properties=bi.getPropertyDescriptors();
      // The whole list is scanned. A match stores the read and write methods, and either one is
      // null for a write-only or read-only property. If introspection fails or no descriptor has
      // the name, both entries stay null.
      for(int i=0;i<properties.length;i++){
	descriptor=properties[i];
        descriptor.getPropertyType();

        if(descriptor.getName().equals(propertyName)){
	  methodSet[0]=descriptor.getReadMethod();
	  methodSet[1]=descriptor.getWriteMethod();
	}
      }
      return(methodSet);
    }
    catch(IntrospectionException e){
      System.out.println("Caught introspection exception: "+e);
      e.printStackTrace();
    }
    return(methodSet);
  }


  public String toString()
    {
      String x = "";
      try
	{
	  // Gives text such as "a:x...b:y"; if getName throws RemoteException, the result is the empty
	  // string.
	  x = sourceObj.getName() + ":" + srcPropertyName + "..."
	    + destObj.getName() + ":" + targetPropertyName;
	}
      catch(RemoteException e)
	{
	  System.out.println("Error: "+e.toString());
	}
      return (x);
    }


}
