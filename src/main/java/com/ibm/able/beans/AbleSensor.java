package com.ibm.able.beans;

import java.lang.reflect.Method;

/**
 * An AbleSensor models a sensor on the preceptual system. A sensor gathers information
 * from the state of the Java actor's environment.
 *
 * A number of sensors can be attached to an AbleSensorManager. An AbleSensor can be
 * bound to a single Sensor Manager. 
 * 
 * The AbleSensorManager can then access the information gathered by invoking the target method.
 */
public class AbleSensor extends AbleMethodAdaptor
{
    /**
	 * Version ID for serialization.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	//------------------------------------------------------------------------
	/**
	 * Create an AbleSensor
	 * @param name the name of the sensor
	 * @param argument the object to query
	 * @param methodName the name of the method to query
	 * @param parameterTypes the parameterTypes of the method to query
	 * @exception NoSuchMethodException if there is no public method
	 */
    public AbleSensor( String name,
                       Object argument,
                       String methodName,
                       Class parameterTypes[] ) throws NoSuchMethodException
    {
        // Throws NoSuchMethodException when no public method with this name and these parameter
        // types exists on the target.
        super( name, argument, methodName, parameterTypes );
    }
	//------------------------------------------------------------------------
	/**
	 * Create an AbleSensor
	 * @param name the name of the sensor
	 * @param object the object to query
	 * @param method the method to query
	 */
    public AbleSensor( String name,
                       Object object,
                       Method method )
    {
        // Uses an already resolved Method, so no lookup happens and no NoSuchMethodException is
        // declared.
        super( name, object, method );
    }
	//------------------------------------------------------------------------
}
