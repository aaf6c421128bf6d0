package com.ibm.able.agents;

import com.ibm.able.AbleObjectCustomizer;
import com.ibm.able.AbleSensorEffectorPanel;

import java.rmi.RemoteException;

import javax.swing.JFrame;

/**
 * A property sheet for editing an AbleDefaultAgent instance customizer.
 */
public class AbleDefaultAgentCustomizer extends AbleObjectCustomizer {
    
    /** Sensor Panel component */
    private AbleSensorEffectorPanel mySensorPanel = null;
    
    /** Effector Panel component */
    private AbleSensorEffectorPanel myEffectorPanel = null;

    /**
     * Property sheet for editing an AbleDefaultAgent instance.
     */
    public AbleDefaultAgentCustomizer(
        JFrame parent,
        String title,
        boolean modal
    )
    {
        super(parent, title, modal);
        setCustomizer(this);

        // panel type 0 shows sensors, 1 shows effectors
        this.mySensorPanel = new AbleSensorEffectorPanel(this, 0);
        this.myEffectorPanel  = new AbleSensorEffectorPanel(this, 1);
        addTab("Sensors", this.mySensorPanel);
        addTab("Effectors", this.myEffectorPanel);
    }

    /**
     * Property sheet for editing an AbleAgent instance.
     */
    public AbleDefaultAgentCustomizer() {
        // With no frame supplied, a new JFrame becomes the owner and the dialog is not modal.
        this(new javax.swing.JFrame(), "", false);
    }

    public static void main(java.lang.String args[]) {
        try {
	    // The look and feel is set before any component is created, so the components pick it up.
	    javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());

            AbleDefaultAgentCustomizer p = new AbleDefaultAgentCustomizer();
            p.setObject(new AbleDefaultAgent());
            p.setVisible(true);
        } catch (Exception ex) {
            javax.swing.JOptionPane.showMessageDialog(
                null
              , ex.toString()
              , "AbleDefaultAgentCustomizer()"
              , javax.swing.JOptionPane.ERROR_MESSAGE
            );
        }
    }

    /** Sets the object to be customized. 
     * The visual display of this Customizer should update to reflect the state of the object to be customized.
     * @param object The object to be customized.  This method may be called multiple times to 
     *      set the Customizer to point at different objects.  
     */
    public void setObject(Object object)
    {
	// Only RemoteException is caught. An object that is not an AbleDefaultAgent throws
	// ClassCastException from the casts below.
	super.setObject(object);

	try {            
	    this.mySensorPanel.getDataFromBean((AbleDefaultAgent)object);
	    this.myEffectorPanel.getDataFromBean((AbleDefaultAgent)object);
	}
	catch (RemoteException ex) {
	    javax.swing.JOptionPane.showMessageDialog(
	        this
              , ex.toString()
              , "AbleDefaultAgentCustomizer Error: setObject()"
              , javax.swing.JOptionPane.ERROR_MESSAGE
            );
	}
    }

    /** Updates the bean being customized, notifying listeners of the new state. */
    public void updateObject() throws RemoteException
    {
	// The superclass update runs before the panels write the sensors and effectors back to the
	// agent.
	super.updateObject();
	this.mySensorPanel.setDataOnBean();
	this.myEffectorPanel.setDataOnBean();

    }

    /**
     * Returns the copyright notice for this class.
     */
    public static String Copyright() {
        return "(C) Copyright Acme Software 1999, 2000.";
    }
}
