package com.ibm.able.examples.fuzzy;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;

/**
 * Customizer for SampleSensorEffector.
 * <p>
 *
 * @see #setObject
 * @see #updateObject
 * @see SampleSensorEffectorBeanInfo
 * @see SampleSensorEffector
 */

public class SampleSensorEffectorCustomizer extends AbleObjectCustomizer {

	public SampleSensorEffectorCustomizer (JFrame creator, String title) {
    super(creator,title,false);
    // Registers this dialog as its own customizer with the superclass.
    setCustomizer(this);
	}

	public SampleSensorEffectorCustomizer () {
  	// Creates a fresh hidden frame as owner, so the customizer can be built with no arguments, as
  	// bean tools require.
  	this (new JFrame(), "Sample Fuzzy Sensor/Effector Customizer");
	}  
	
  /**
   * @param obj this is the SensorEffector example object
   */
	public void setObject(Object obj) {
		super.setObject(obj);
	}
	    /**
   * @exception RemoteException thrown by the superclass update
   */
	public void updateObject() throws RemoteException {
	  super.updateObject();
	}
}
