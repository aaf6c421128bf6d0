/*
 * Customizer dialog for the sample sensor/effector bean that adds no editing of its own. It
 * registers itself as the customizer and passes setObject and updateObject straight to the
 * inherited behaviour.
 */
package com.ibm.able.examples.rules;

import com.ibm.able.AbleObjectCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;

/**
 * Customizer utility for the SampleSensorEffector Bean in the <i>Rules</i> package.
 */
public class SampleSensorEffectorCustomizer extends AbleObjectCustomizer {

    //----------------------------------------------------------------
    //  CONSTRUCTORS
    //----------------------------------------------------------------
    public SampleSensorEffectorCustomizer(JFrame frame, String title) {
	super(frame, title, false);
	setCustomizer(this);
    }

    public SampleSensorEffectorCustomizer() {
	// Supplies a new JFrame as owner and a fixed title, so the customizer can be built with no
	// arguments.
	this(new JFrame(), "Sample Fuzzy Sensor/Effector Customizer");
    }

    //  OVERRIDDEN METHODS
    public void setObject(Object destinationObject) {
	super.setObject(destinationObject);
    }

    public void updateObject() throws RemoteException {
        super.updateObject();
    }
}
