package com.ibm.able.beans;

import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * Abstract base for development of artificial neural networks.
 * This network is intended to be sub-classed.
 *
 * @stereotype component
 * 
 **/
public class AbleNetwork
	extends AbleObject
	implements Serializable{

/**
* Serialization revision id
*/
static final long serialVersionUID = 1999100100000000001l;

	/**
	 * Flag indicating that the Agent is being trained.
	 * Returned by getNetMode.
	 * @see #getNetMode
	 */
	public final static int NNTRAIN = 0;
	/**
	 * Flag indicating that the Agent is being tested.
	 * Returned by getNetMode.
	 * @see #getNetMode
	 */
	public final static int NNTEST = 1;
	/**
	 * Flag indicating that the Agent is running.
	 * Returned by getNetMode.
	 * @see #getNetMode
	 */
	public final static int NNRUN = 2;
	/**
	 * Names of modes corresponding to flag values.
	 */
	public final static String[] MODE_NAMES =
		{ "Train", "Test", "Run" };

	/**
	 * BreakPoints specified for this Net.
	 */
	protected Vector breakPoints;
	/**
	 * Last breakPoint that has been reached.
	 */
	protected transient AbleBreakPoint lastBreakPoint;
	/**
	 * Like lastBreakPoint, this field is transient and resets on deserialization.
	 */
	protected transient boolean breakPointFlag;

	/**
	 * A name for the type of neural network this network implements
	 */
	protected String netModelType;
	/**
	* String specifying the network architecture.
	* This parameter has the following form:<br>
	* <pre>
	* 	#IN #HID1 #HID2 #HID3 #OUT
	* 	Where:
	* 		#IN = number of input neurons
	* 		#HID1 = number on neurons in the first hidden layer
	* 		#HID2 = number on neurons in the second hidden layer
	* 		#HID3, #HID4, etc = number of neurons in hidden layers 3, 4, etc.
	* 		#OUT = number of output neurons
	*
	* 	Example:
	* 		2 2 1 = network with 2 inputs, 2 hidden and 1 output
	* </pre>

	*/
	protected String netArchitecture;
	/** Network Mode Flag(Train-0, Test-1, Run-2)*/
	protected int netMode;

	/** Number of Epochs performed by this network. */
	protected long netEpoch;

	/**
	 * Index of the current record.
	 */
	protected long netRecInx;
	/**
	 * @return long Epoch we're on
	 */
	public long getNetEpoch() {
		return this.netEpoch;
	}


	/**
	 * Return the index of the current record.
	 * @return long Stream Position
	 */
	public long getNetRecInx() {
		return this.netRecInx;
	}

	/**
	 * Number of steps to take per Epoch
	 */
	protected long netStepsPerEpoch = 1;

	protected double [] activations;
	/**
	 * Inputs to the ANN.
	 */
	public double[] inNum;
	/**
	 * Outputs for the ANN.
	 */
	public double[] outNum;

	/**
	 * Number of recs to pass through the network per Epoch.
	 * @return long
	 */
	public long getNetStepsPerEpoch() {
		return this.netStepsPerEpoch;
	}


	/**
	 * Set the number of steps to take per Epoch
	 * @param numSteps How many recs to pass through the network per Epoch.
	 */
	public void setNetStepsPerEpoch(long numSteps) {
		this.netStepsPerEpoch = numSteps;
	}

	/**
	 * AbleNetwork default constructor.
	 */
	public AbleNetwork() throws AbleException {
	}


	/**
	 * AbleNetwork constructor specifying its name.
	 * @param aName name of the AbleNetwork
	 */
	public AbleNetwork(String aName)
		throws AbleException {
		super(aName);
		// Without an architecture, the network is left in this state until one is set.
		this.setState(1026);
		// still need to set the architecture before this agent can
		// be enabled
	}
	/**
	 * AbleNetwork constructor specifying its name and architecture.
	 * @param aName name of the AbleNetwork
	 * @param args String Architecture specification
	 */
	public AbleNetwork(String aName, String args)
		throws AbleException {
		super(aName);
		// The architecture is set before the defaults are applied. The base setNetArchitecture
		// does nothing, so subclasses supply the parsing.
		this.setNetArchitecture(args);
		this.setDefaults();
	}
	/**
	 * Set default settings for certain properties.
	 */
	protected void setDefaults() throws AbleException {
			// timer processing variables
		this.setSleepTime(00); // by default, don't put object to sleep
		// Timer events are ignored and the sleep time is zero, so the network does not run on a
		// timer by default.
		this.setTimerEventProcessingEnabled(false); // ignore timer events
		// set the operational defaults for generating property change events
		this.setAbleEventProcessingEnabled(0);
	}

	//--- ------------------------------------------------------------ ---
	// non-property get/set methods
	//--- ------------------------------------------------------------	---
	/**
	 * do nothing.
	 */
	public void clearAllBreakPoints() {
	}
	/**
	 * do nothing.
	 */
	public void clearBreakPoint(
		String parm,
		String cond,
		String value) {
	}
	/**
	 * do nothing.
	 */
	public void clearBreakPoint(AbleBreakPoint bp) {
	}
	/**
	 * do nothing.
	 */
	public void clearLastBreakPoint() {
	}
	/**
	 * do nothing.
	 */
	public void setBreakPoint(
		String parmStr,
		String cond,
		String value) {
	}

	/**
	* Test if the BreakPoints have been reached.
	* @return true, if at least one BreakPoint has been reached, false otherwise.
	*/
	public boolean testBreakPoints() {
		// The base class never reports a breakpoint. Subclasses that override this method also
		// change breakPointReached.
		return false;
	}


	/**
	 * Returns BreakPoint object after testing.
	 * @return an AbleBreakPoint which has been detected, null otherwise.
	 */
	public AbleBreakPoint getLastBreakPoint() {
		return this.lastBreakPoint;
	}

	/**
	 * Return true if a breakpoint has occurred.
	 * @return true, if at least one BreakPoint has been reached, false otherwise.
	 */
	public boolean breakPointReached() {
		return this.testBreakPoints();
	}




	/**
	 * Answer the current mode of operation for this Agent.
	 * @return Integer mode code.
	 *
	 * @see #setNetMode
	 * @see #NNTRAIN
	 * @see #NNTEST
	 * @see #NNRUN
	 */
	public int getNetMode() {
		return this.netMode;
	}

	/**
	 * Set the mode of operation for this Agent.
	 * @param mode Integer mode code.
	 *
	 * @see #getNetMode
	 * @see #NNTRAIN
	 * @see #NNTEST
	 * @see #NNRUN
	 */
	public void setNetMode(int mode) {
		// The value is not validated. Callers should pass NNTRAIN, NNTEST or NNRUN, which also
		// index MODE_NAMES.
		this.netMode = mode;
	}

	/**
	* Set Neural Network Architecture.
	* @param parms String Architecture specification
	* 	This parameter has the following form:<br>
	* 	<pre>
	* 		#IN #HID1 #HID2 #HID3 #OUT
	* 		Where:
	* 			#IN = number of input neurons
	* 			#HID1 = number on neurons in the first hidden layer
	* 			#HID2 = number on neurons in the second hidden layer
	* 			#HID3, #HID4, etc = number of neurons in hidden layers 3, 4, etc.
	* 			#OUT = number of output neurons
	*
	* 		Example:
	* 			2 2 1 = network with 2 inputs, 2 hidden and 1 output
	* 	</pre>
	* @exception AbleException on failure
	*/
	public void setNetArchitecture(String parms)
		throws AbleException {
	}

	/**
	* Create a modified Neural Network Architecture.
	* @param parms String Architecture specification
	* 	This parameter has the following form:<br>
	* 	<pre>
	* 		&lt;layer specifier&gt; &lt;width&gt; .... The Attribute list on a single input line.
	* 			Where:
	* 				&lt;layer specifier&gt;
	* 					1 = input layer
	* 			   		2 = hidden layer 1
	* 			   		3 = hidden layer 2
	* 			   		n = hidden layer n-1
	* 			   		4 = output layer
	* 				&lt;width&gt; 	number of units in the layer.
	*
	* 		Example:
	* 			1 1
	* 			2 5
	* 			2 5
	* 			3 5
	* 			4 1
	* 	</pre>
	* @exception AbleException failure to modify architecture
	*/
	public void changeNetArchitecture(String parms)
		throws AbleException {
	}

	/**
	* Perform any clean up operations necessary at the completion of an epoch.
	* This method allows the implementor to perform any cleanup or
	* other tasks necessary at the completion of an epoch.
	* By default nothing is done.
	* Example: clear hidden units for subsequent operation in a recurrent network.
	*/
	public void endEpoch() {
	}


	/**
	 * Return data for the network inputs, outputs and weights for graphical display.
	 * @return the graphic data; null by default.
	 */
	public Vector getNetworkGraphicData() {
		return null;
	}
	/**
	 * Answer the copyright notice for this class.
	 * @return java.lang.String
	 */
	public static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
}
