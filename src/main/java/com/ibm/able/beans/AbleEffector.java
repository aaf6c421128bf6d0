package com.ibm.able.beans;

import java.lang.reflect.Method;

/**
 * An ABLE Effector makes a call on another object when the ABLE agent wishes
 * to affect the object in the manner of the method.
 *
 */
public class AbleEffector extends AbleMethodAdaptor
{
  // serial id for de/serialization
  static final long serialVersionUID = 1999100100000000001L;

  /**
   * Create a new ABLE Effector.
   *
   * @param name name of the Effector
   * @param calledObject the object that will be manipulated
   * @param methodName method name
   * @param parmTypes method parameter types
   *
   * @exception NoSuchMethodException if the called method does not exist on the calledObject
   *
   */
  public AbleEffector(String name, Object calledObject, String methodName, Class[] parmTypes) throws NoSuchMethodException
  {
    super(name, calledObject, methodName, parmTypes);
  }

  /**
   * This form takes an already resolved Method and cannot throw NoSuchMethodException.
   */
  public AbleEffector(String name, Object calledObject, Method method)
  {
    super(name, calledObject, method);
  }
}
