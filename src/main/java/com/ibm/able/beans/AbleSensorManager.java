package com.ibm.able.beans;

import java.lang.reflect.InvocationTargetException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * This is an interface on a component that manages sensors.
 */
public interface AbleSensorManager extends Remote
{
    /**
     * Add a sensor
     * @param s The sensor
     */
    void addSensor( AbleSensor s ) throws RemoteException;
    /**
     * Remove a sensor
     * @param name The name of the sensor to remove
     */
    void removeSensor( String name ) throws RemoteException;
    /**
     * Invoke a sensor
     * @param name The name of the sensor
     * @param argument The sensor's argument
     */
    Object invokeSensor( String name, Object argument[] )
      throws RemoteException, NoSuchMethodException,
           InvocationTargetException, IllegalAccessException, SecurityException;
    /**
     * Set the list of sensors
     * @param table A table of sensors
     */
    void setSensors( Hashtable table ) throws RemoteException;
    /**
     * Get the list of sensors
     * @return A table of sensors
     */
    Hashtable getSensors() throws RemoteException;
}
