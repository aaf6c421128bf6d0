package com.ibm.able.beans;

import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * This is the base class for network beans.
 * The implementation specific methods for the network classes are overridden
 * in subclasses.
 *<P>
 * AbleNetwork is a subclass of {@link AbleObject}, and extends the
 * behavior of AbleObject to support the running of
 * neural network models.  It supports the basic modes of neural network
 * processing - "training", "testing", and "running" by setting
 * the network "mode".
 * @see com.ibm.able.AbleObject
 * @see com.ibm.able.AbleBean
 */
public class AbleNetwork extends AbleObject implements Serializable {
    ////////////// Class Attributes ////////////////////////////////////////
    static final long serialVersionUID = 1999100100000000001L;
    // constants for copyright message
    static final String  Copyright = "(C) Copyright IBM Corporation, 1999. All rights reserved. ";
    /**
     * Mode values double as indexes into MODE_NAMES, so MODE_NAMES[NNTEST] is "Test". Keep both in
     * the same order.
     */
    public final static int NNTRAIN = 0;
    public final static int NNTEST  = 1;
    public final static int NNRUN   = 2;
    public final static String[] MODE_NAMES = {
		"Train",
		"Test",
		"Run"
    };
    /////////////////////////////////////////////////////////////////////
    // Object Attributes
    ////////////////////////////////////////
    /**
     * A Vector of AbleBreakPoint objects configured for this network.
     */
    protected Vector breakPoints;
    /**
     * Transient: after deserialization the last breakpoint is null and the flag is false.
     */
    transient protected AbleBreakPoint lastBreakPoint;
    transient protected boolean breakPointFlag;
    /////////////////////////////////////////////////////////////////////
    //  Network attributes
    ////////////////////////////////////////
    /**
     * Gives the model type of this network.
     */
    protected String netModelType;
    /**
     * Gives the architecture type of this network.
     */
    protected String netArchitecture;
    /**
     * Current NN mode, as defined above.
     */
    protected int netMode;
    /**
     * The number of complete iterations through the training loop.
     */
    protected long netEpoch;
    /**
     * Records processed in current epoch.
     */
    protected long netRecInx;
    /**
     * Number of steps per epoch
     */
    protected long netStepsPerEpoch;
    /**
     * Final Activations of all Nodes in the network.
     */
    protected double[] activations;
    /**
     * Final input values.
     */
    public double[] inNum;
    /**
     * Final output values.
     */
    public double[] outNum;
    /**
     * Returns the number of epochs that have been completed.
     * 
     * @return  long - number of epochs
     */
    public long getNetEpoch() {
	return netEpoch;
    } // getNetEpoch
    /**
     * Returns the number of records processed in the current epoch.
     * 
     * @return  netRecInx  - number of records processed in current epoch
     */
    public long getNetRecInx() {
	return netRecInx;
    } // getNetRecInx
    /**
     * Returns the number of steps per epoch.
     * 
     * @return  netStepsPerEpoch  - number of steps to emit to complete one epoch
     */
    public long getNetStepsPerEpoch() {
	return netStepsPerEpoch;
    } // getNetStepsPerEpoch
    /**
     * Sets the number of steps per epoch.
     * 
     * @param steps  - number of steps to emit to complete one epoch
     */
    public void setNetStepsPerEpoch(long steps) {
	// Stored as given, with no range check.
	netStepsPerEpoch = steps;
    } // setNetStepsPerEpoch
    /**
     * Creates a new AbleNetwork object 
     * @throws  java.rmi.RemoteException
     */
    public AbleNetwork() throws RemoteException {
	super  ();
    } // AbleNetwork
    /**
     * Creates a new AbleNetwork object with the  specified name 
     * @param   name    Name assigned to this Network Object
     * @throws    java.rmi.RemoteException
     */
    public AbleNetwork(String name) throws RemoteException {
	super  (name);
	// Sets the state directly and does not call init, so sleep time and event settings stay as
	// AbleObject left them.
	setState (1026);
    } // constructor with name
    /**
     * Creates a new AbleNetwork object with the  specified name 
     * @param   name    Name assigned to this Network Object
     * @param   objectArchitecture     network architecture
     * @throws    java.rmi.RemoteException Invalid architecture
     */
    public AbleNetwork(String name, String objectArchitecture) throws RemoteException {
	super  (name);
	// setNetArchitecture and init are overridable, and here they run before a subclass's own field
	// initializers. The base setNetArchitecture does nothing. If it throws, init is skipped.
	setNetArchitecture (objectArchitecture);
	init  ();
    } // AbleNetwork constructor
	/**
	 * Initialize the network.  Initial network state must be set
	 * like the sleep time. 
         * @throws java.rmi.RemoteException 
	 */
	public void init () throws RemoteException {
		setSleepTime (0L);
		setTimerEventProcessingEnabled (false);
		setAbleEventProcessingEnabled (0);
		// Set last, so this state replaces any state set earlier during construction.
		setState (1021);
	} // init
    /**
     * Clears all current breakpoints from the Agent.
     */
    public void clearAllBreakPoints() {} // clearAllBreakPoints
    /**
     * Clears a breakpoint from this object.
     * 
     * @param category    Must be "sensor" or "effector"
     * @param memberName  Name assigned to the object
     * @param condition   Breakpoint condition
     */
    public void clearBreakPoint(String category, String memberName, String condition) {} // clearBreakPoint
    /**
     * Clears a breakpoint from this Agent by specifying an AbleBreakPoint object.
     * 
     * @param point    object
     */
    public void clearBreakPoint(AbleBreakPoint point) {} // clearBreakPoint
    /**
     * Clears the last breakpoint condition that was found True.
     */
    public void clearLastBreakPoint() {} // clearLastBreakPoint
    /**
     * Sets a breakpoint on a particular data item that is part of
     * a sensor, effector, agent or network.
     * Valid conditions are as defined
     * by the sensor, effector, network or agent.
     * 
     * @param category    Must be "sensor" or "effector"
     * @param memberName  Name assigned to the object
     * @param condition   Breakpoint condition
     */
    public void setBreakPoint(String category, String memberName, String condition) {} // setBreakPoint
    /**
     * Tests the breakpoints that are set on any data that is available to this Agent.
     * 
     * @return  boolean - true if the breakpoint expression evaluates True
     */
    public boolean testBreakPoints() {
	// The base class keeps no breakpoints: the breakpoint methods above are no-ops and this always
	// returns false. breakPointReached is therefore false unless a subclass overrides this.
	return false;
    } // testBreakPoints
    ///////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * This returns the data
	 * Vector that has been configured for a network graphic.
         * @return graphic data vector to satisfy a specific network graphic panel
	 */
	public Vector getNetworkGraphicData (){
		// Always null here, so callers must handle a network without graphic data.
		Vector result = null;
		return result;
	} //Vector getNetworkGraphicData
	/**
	 * returns the stored value of the lastBreakPoint attribute.
         * @return Break point that was last triggered
	 */
	public AbleBreakPoint getLastBreakPoint (){ // getLastBreakPoint
		return lastBreakPoint;
	} // getLastBreakPoint
	/**
	 * Polls for a breakpoint condition.  If a breakpoint
	 * condition is True, returns True.
         * @return state of the breakpoint condition
	 */
	public boolean breakPointReached (){ // breakPointReached
		return testBreakPoints();
	} // breakPointReached
	/**
	 * Returns the current NN mode, as defined above.
         * @return Network mode as described by constants
	 */
	public int getNetMode() {
		return netMode;
	} // getNetMode
	/**
	 * Sets the current NN mode, as defined above.
	 * @param mode Network mode
	 */
	public void setNetMode(int mode) {
		// Not checked against NNTRAIN through NNRUN; a value outside 0 to 2 has no entry in
		// MODE_NAMES.
		netMode = mode;
	} // setNetMode
	/**
	 * Sets the current NN architecture.
	 * @param objectArchitecture String representing the network model architecture
         * @throws java.rmi.RemoteException 
	 */
	public void setNetArchitecture (String objectArchitecture) throws RemoteException {
	} // setNetArchitecture
	/**
	 * Changes the network architecture to the specified one.
	 * @param strg the new architecture name
         * @throws java.rmi.RemoteException 
	 */
	public void changeNetArchitecture (String strg) throws RemoteException {
	} // changeNetArchitecture
	/**
	* This method is called at the end of each complete epoch.
	*/
	public void endEpoch() {}
} // AbleNetwork
