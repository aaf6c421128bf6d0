package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleException;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.beans.filter.AbleTranslateTemplateProvider;
import com.ibm.able.data.AbleField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <b>AbleBackPropagation</b> defines a Neural Network using back propagation learning.
 * This class extends AbleNetwork.
 * Up to three hidden layers are supported, and the network can optionally
 * feed back hidden or output activations into context units (recurrent net).
 * <br>
 * <br>
 * <b>Bean Properties</b><br>
 * Following are the types of properties that AbleBackPropagation can have and
 * their meaning.
 * <ul>
 * <li><i>Activations</i>: List of double precision numbers which are
 * the activation of each neuron in the system.</li>
 * <li><i>Weights</i>: List of double precision numbers which are the weights
 * associated with each weighted connection.</li>
 * <li><i>WgtDeriv</i>: List of double precision numbers which are
 * weight derivative-correction factors for the weights based on error propagation.</li>
 * <li><i>Teach</i>: list of double precision numbers which are the
 * desired output values that are presented to the output layer.</li>
 * <li><i>Error</i>: list of double precision numbers which is the difference
 * between the computed output and the desired output.</li>
 * <li><i>Tolerance</i>: double precision number that specifies the
 * difference between the teach value and the computed value for it to be
 * considered correct or incorrect.</li>
 * <li><i>AveRMSError</i>: double precision number. The per-record RMS errors
 * accumulated over a cycle through the training data, divided by the
 * total number of records.</li>
 * <li><i>lastRMSError</i>: double precision number. The RMS error of the
 * most recently processed record.</li>
 * <li><i>badPatRatio</i>: the ratio of the number of bad patterns to the total number of patterns.</li>
 * <li><i>MaxRMSError</i>: double precision number. The maximum per-record
 * RMS error during the last epoch.</li>
 * <li><i>percentCorrect, percentIncorrect, percentUnknown</i>: percentages of
 * records judged correct, incorrect or unknown during the last epoch.</li>
 * <li><i>EpochUpdate</i>: Boolean. Update after each record or training
 * epoch.</li>
 * <li><i>LearnRate</i> -- double precision number that is multiplied by
 * the correction vector during training.</li>
 * <li><i>Momentum</i>: double precision number that is supposed to
 * accelerate the convergence process.</li>
 * </ul>
 */
public class AbleBackPropagation extends AbleNetwork
		implements
			AbleTranslateTemplateProvider,
			Serializable {
	/**
	 * Default name used for new objects of this type 
	 */
	public static final String defaultName = Able
			.NlsMsg("DFLT_NAME_BackPropagation");
	/** 
	 * used in serializing
	 */
	static final long serialVersionUID = 1999100100000000001L;
	/** sum of the RMS error during an epoch  */
	double cumRMSError; // cumulative RMS error during an epoch.
	/** maximum RMS error for the set */
	double cumMaxRMSError; // maximum RMS error for set
	/** cumulative number of bad patterns observed in an epoch */
	double cumNumBadPat; // Cumulative number of bad patterns
	/** cumulative Max Error for an set. */
	double cumMaxError; // Cumulative Max Error for a set.
	/** Cumulative number of correct outputs */
	double cumCorrect;
	/** Cumulative number of incorrect outputs */
	double cumIncorrect;
	/** Cumulative number of unknown outputs */
	double cumUnknown;
	// Subscript variables
	/** An index that identifies the first  node in the first hidden layer */
	int firstHid1; // First node in the first hidden layer.
	/** An index that identifies the first  node in the second hidden layer */
	int firstHid2; // First node in the second hidden layer.
	/** An index that identifies the first  node in the third hidden layer */
	int firstHid3; // First node in the Third hidden layer.
	/** An index that identifies the first  node in the output layer */
	int firstOut; // First node in the output layer.
	// Array dimensions and counters
	/** Number of context units */
	int numContextUnits; // Context units, placed after the inputs
	/** number of input elements */
	int numInputs; // Number of input elements. 
	/** number of hidden nodes in the first hidden layer */
	int numHidden1; // First hidden layer.
	/** number of hidden nodes in the second hidden layer */
	int numHidden2; // Second hidden layer.
	/** number of hidden nodes in the third hidden layer */
	int numHidden3; // Third hidden layer.
	/** number of output nodes */
	int numOutputs; // Number of outputs
	/** Feedback type - 0-NONE   1-Input  2-Output */
	int feedbackType; // Feedback type - 0-NONE 1-Input 2-Output
	/** total number of nodes in the neural network. */
	int numUnits; // Total number units in network.
	/** number of first layer weights */
	int numWeights1; // First layer.
	/** number of second layer weights*/
	int numWeights2; // Second layer.
	/** number of third layer weights*/
	int numWeights3; // Third layer.
	/** Number of fourth layer weights */
	int numWeights4; // Fourth layer.
	/** number of hidden layers (from 0 to 3) */
	int numHidLayers; // Number of hidden layers (from 0 to 3)
	// Neural Net parameters
	/** The value of the learnRate neural net parameter */
	double learnRate = 0.20; // The learnRate Prameter
	/**
	 * boolean indicating whether or not to use a symmetric transfer function
	 */
	boolean symmetricActFunction = false;
	/** offset to the activations of neurons based value of symmetric function */
	double ActOffset; // To get negative values in activations.
	/** momentum parameter used in learning */
	double momentum = 0.5; // Permits smoothing of successive changes.
	/** if the boolean is true then the weights are only changed between epochs */
	boolean epochUpdate = false; // If true then changes are accumulated.
	/** used in determining if a record is to be considered incorrect */
	double tolerance = 0.1; // Set by user.
	/** boolean used to determine whether or not to compute input
	 * sensitivity */
	boolean computeSensitivity; // Used to compute sensitivity of inputs
	/**decay factor applied in a recurrent network */
	double decayFactor; // Decay factor applied in the recurrent net
	/** the boolean to adapt the learn rate */
	boolean adaptLearnRate = false; // The boolean to adapt the
	// learn rate
	/** if true the teach values are used directly as the output errors */
	boolean explicitErrorMode = false;
	/** double containing the average root mean squared error */
	double aveRMSError; // avereage RMS Error of the set
	/** the last root mean squared error */
	double lastRMSError; // last RMS Error of the set.
	/** last number of bad output results */
	double lastNumBadOut; // last number of bad output results
	/** ratio of bad patterns to patterns */
	double badPatRatio;
	/** the maximum root mean squared error of the set */
	double maxRMSError; // maximum RMS Error of the set.
	/** the percentage of correct outputs during an epoch */
	double percentCorrect;
	/** the percentage of incorrect outputs during an epoch */
	double percentIncorrect;
	/** the percentage of unknown outputs during an epoch */
	double percentUnknown;
	/** set to 1 when the last record produced no output unit that is on */
	int unknownFlag; // Flag to tell if unknown.
	/** confidence in the last output, 1 - last RMS error */
	double confidence;
	/** records per update */
	int recsPerUpdate;
	// Neural Net arrays
	/** double array which contains the weights for the first layer */
	double[] weights1; // First layer.
	/** double array which contains the weights for the second layer */
	double[] weights2; // Second layer.
	/** double array which contains the weights for the third layer */
	double[] weights3; // Third layer.
	/** double array which contains the weights for the fourth layer */
	double[] weights4; // Fourth layer.
	/** the threshold value */
	double[] threshold; // Threshold values.
	/** double array which contains the Teach input */
	double[] teach; // Teach input.
	/** the error array which contains the error */
	double[] error; // Error value.
	/** the delta value */
	double[] delta;
	/** the unit input */
	double[] unitInput;
	/** double array to keep the first layer weight deltas */
	double[] wgtDeltas1; // weight deltas - first layer.
	/** double array to keep the second layer weight deltas */
	double[] wgtDeltas2; // weight deltas - second layer.
	/** double array to keep the third layer weight deltas */
	double[] wgtDeltas3; // weight deltas - third layer.
	/** double array to keep the fourth layer weight deltas  */
	double[] wgtDeltas4; // weight deltas - fourth layer.
	/** the double array to keep the threshold deltas */
	double[] thrDeltas; // threshold deltas.
	/** double array to keep the first layer weight derivitives */
	double[] wgtDeriv1; // weight derivitives.
	/** double array to keep the second layer weight derivitives */
	double[] wgtDeriv2; // weight derivitives.
	/** double array to keep the third layer weight derivitives */
	double[] wgtDeriv3; // weight derivitives.
	/** double array to keep the fourth layer weight derivitives */
	double[] wgtDeriv4; // weight derivitives.
	/** the double array to keep the threshold derivitives */
	double[] thrDeriv;
	/**
	 * the double array inputSensitivity which is computed by dividing the
	 * cumulative error by the total error
	 */
	double[] inputSensitivity;
	/** value used in computing the input sensitivity */
	double[] cumErrorIndex;
	/**
	 * constructs a AbleBackPropagation object
	 * This invokes the base class constructor.
	 */
	public AbleBackPropagation() throws AbleException {
		super(defaultName);
	}
	/**
	 * construct a AbleBackPropagation
	 * @param aName name for this object 
	 */
	public AbleBackPropagation(String aName) throws AbleException {
		super(aName);
	}
	/**
	 * construct a AbleBackPropagation object with the given arguments,
	 * which are passed on to the base class.
	 * @param aName name for this object 
	 * @param args arguments for the base class 
	 */
	public AbleBackPropagation(String aName, String args)
			throws AbleException {
		super(aName, args);
	}
	/**
	 * getNumInputs
	 * @return the number of input nodes in this net 
	 */
	public int getNumInputs() {
		return numInputs;
	}
	/**
	 * getNumHidden1
	 * @return the number of first layer hidden nodes in this net 
	 */
	public int getNumHidden1() {
		return numHidden1;
	}
	/**
	 * getNumHidden2
	 * @return the number of second layer hidden nodes in this net 
	 */
	public int getNumHidden2() {
		return numHidden2;
	}
	/**
	 * getNumHidden3
	 * @return the number of third layer hidden nodes in this net 
	 */
	public int getNumHidden3() {
		return numHidden3;
	}
	/**
	 * getNumOutputs
	 * @return the number of output nodes in this net 
	 */
	public int getNumOutputs() {
		return numOutputs;
	}
	/**
	 * getNumUnits
	 * @return the total number of nodes in this net 
	 */
	public int getNumUnits() {
		return numUnits;
	}
	/**
	 * getNumWeights1
	 * @return the number of weight connections in the first layer of this net 
	 */
	public int getNumWeights1() {
		return numWeights1;
	}
	/**
	 * getNumWeights2
	 * @return the number of weight connections in the second layer of this net 
	 */
	public int getNumWeights2() {
		return numWeights2;
	}
	/**
	 * getNumWeights3
	 * @return the number of weight connections in the third layer of this net 
	 */
	public int getNumWeights3() {
		return numWeights3;
	}
	/**
	 * getNumWeights4
	 * @return the number of weight connections in the fourth layer of this net 
	 */
	public int getNumWeights4() {
		return numWeights4;
	}
	/**
	 * isExplicitErrorMode 
	 * @return true when the error mode is explicit false otherwise
	 */
	public boolean isExplicitErrorMode() {
		return explicitErrorMode;
	}
	/**
	 * setExplicitErrorMode 
	 * In explicit mode the teach values are taken as the output errors;
	 * otherwise the error is the teach value minus the output.
	 * @param state - true for explicit error mode 
	 */
	public void setExplicitErrorMode(boolean state) {
		explicitErrorMode = state;
	}
	/**
	 * isAdaptLearnRate returns the state of adapt learn rate flag
     * @return boolean 
	*/
	public boolean isAdaptLearnRate() {
		return adaptLearnRate;
	}
	/** 
	 * setAdaptLearnRate sets adapt learn rate to true/false
	 */
	public void setAdaptLearnRate(boolean state) {
		adaptLearnRate = state;
	}
	/**
	 * isEpochUpdate - returns if the update is an epoch update
     * @return boolean
     */
	public boolean isEpochUpdate() {
		return epochUpdate;
	}
	/**
	 * setEpochUpdate - sets the update flag to the state
     * @param state boolean
     */
	public void setEpochUpdate(boolean state) {
		epochUpdate = state;
	}
	/**
	 * isSymmetricActFunction 
	 *  @return boolean 
	 */
	public boolean isSymmetricActFunction() {
		return symmetricActFunction;
	}
	/**
	 * setSymmetricActFunction sets the symmetric activation function value to true/false
	 */
	public void setSymmetricActFunction(boolean state) {
		symmetricActFunction = state;
	}
	/**
	 * getFeedbackType - returns the type of feedback to be used in this network back propagation 
     * @return int - 0-NONE 1-Input 2-Output
     */
	public int getFeedbackType() {
		return feedbackType;
	}
	/**
	 * getDecayFactor
	 * @return the decay factor applied to the context units 
	 */
	public double getDecayFactor() {
		return decayFactor;
	}
	/**
	 * setDecayFactor
	 * 	@param factor the new value of the decay factor 
	 */
	public void setDecayFactor(double factor) {
		decayFactor = factor;
	}
	/**
	 * getAvgRMSError
	 * return the average root mean squared error 
	 */
	public double getAvgRMSError() {
		return aveRMSError;
	}
	/**
	 * getLastRMSError
	 * return the last root mean squared error 
	 */
	public double getLastRMSError() {
		return lastRMSError;
	}
	/**
	 * getMaxRMSError
	 * return the maximum root mean squared error 
	 */
	public double getMaxRMSError() {
		return maxRMSError;
	}
	/**
	 * getBadPatRatio
	 * return the ratio of bad patterns to the total patterns during an epoch 
	 */
	public double getBadPatRatio() {
		return badPatRatio;
	}
	/**
	 * setLearnRate sets the learnRate parameter to newVal.
	 */
	public void setLearnRate(double newVal) {
		// The listeners get the old and new values. The same holds for momentum and tolerance
		// below.
		double oldVal = learnRate;
		learnRate = newVal;
		chgSupport.firePropertyChange("learnRate", new Double(oldVal),
				new Double(newVal));
	}
	/**
	 * getLearnRate gets the value of the learnRate parameter.
	 * @return double
	 */
	public double getLearnRate() {
		return learnRate;
	}
	/**
	 * setMomentum sets the momentum parameter to newVal.
	 * @param newVal double
	 */
	public void setMomentum(double newVal) {
		double oldVal = momentum;
		momentum = newVal;
		chgSupport.firePropertyChange("momentum", new Double(oldVal),
				new Double(newVal));
	}
	/**
	 * getPercentCorrect gets the percentage correct.
	 * @return double
	 */
	public double getPercentCorrect() {
		return percentCorrect;
	}
	/**
	 * getPercentIncorrect gets the percentage incorrect.
	 * @return double
	 */
	public double getPercentIncorrect() {
		return percentIncorrect;
	}
	/**
	 * getPercentUnknown gets the percentage of unknown outputs.
	 * @return double
	 */
	public double getPercentUnknown() {
		return percentUnknown;
	}
	/**
	 * getMomentum gets the momentum parameter.
	 * @return double
	 */
	public double getMomentum() {
		return momentum;
	}
	/**
	 * setTolerance sets the tolerance to newVal.
	 * @param newVal double
	 */
	public void setTolerance(double newVal) {
		double oldVal = tolerance;
		tolerance = newVal;
		chgSupport.firePropertyChange("tolerance", new Double(oldVal),
				new Double(newVal));
	}
	/**
	 * getTolerance gets the value of the tolerance parameter.
	 * @return double
	 */
	public double getTolerance() {
		return tolerance;
	}
	/**
	 * getAveRMSError gets the root mean squared error.
	 * @return double
	 */
	public double getAveRMSError() {
		return aveRMSError;
	}
	/**
	 * getActivations
	 * Return the activation vector
	 * Note that the activations array is defined in AbleNetwork.
	 * @return double[]
	 */
	public double[] getActivations() {
		// This returns the live array, not a copy, as do the weight, derivative and threshold
		// getters below. Writes through it change the net.
		return activations;
	}
	/**
	 * getWeights gets the input weight vector.
	 * @return double[]
	 */
	public double[] getWeights1() {
		return weights1;
	}
	/**
	 * getWeights gets the input weight vector.
	 * @return double[]
	 */
	public double[] getWeights2() {
		return weights2;
	}
	/**
	 * getWeights gets the input weight vector.
	 * @return double[]
	 */
	public double[] getWeights3() {
		return weights3;
	}
	/**
	 * getWeights gets the input weight vector.
	 * @return double[]
	 */
	public double[] getWeights4() {
		return weights4;
	}
	/**
	 * getWeights gets the input weight derivitive vector.
	 * @return double[]
	 */
	public double[] getWgtDeriv1() {
		return wgtDeriv1;
	}
	/**
	 * getWgtDeriv2 gets the second layer input weight derivitive vector.
	 * @return double[]
	 */
	public double[] getWgtDeriv2() {
		return wgtDeriv2;
	}
	/**
	 * getWgtDeriv3 gets the third layer input weight derivitive vector.
	 * @return double[]
	 */
	public double[] getWgtDeriv3() {
		return wgtDeriv3;
	}
	/**
	 * getWgtDeriv4 gets the fourth layer input weight derivitive vector.
	 * @return double[]
	 */
	public double[] getWgtDeriv4() {
		return wgtDeriv4;
	}
	/**
	 * getThreshold gets the threshold vector.
	 * @return double[]
	 */
	public double[] getThreshold() {
		return threshold;
	}
	/**
	 * getTeach gets the correct output vector.
	 * @return double[]
	 */
	public double[] getTeach() {
		return teach;
	}
	/**
	 * getError gets the output error vector.
	 * @return double[]
	 */
	public double[] getError() {
		return error;
	}
	/**
	 * getNetArchitecture gets the network topology.
	 * @return String
	 */
	public String getNetArchitecture() {
		return netArchitecture;
	}
	/**
	 * Logistic - Computes a logistic function
	 * Formula is y= 1/ (1+e**-x).
	 * Returns:
	 * 		1.0 if x &gt; 23
	 * 		0.0 if x &lt;= -23
	 * 		1/(1+exp(-x)) else
	 * @param net The input double precision argument 
	 */
	double Logistic(double net) {
		// Beyond ±23 the exact logistic differs from 1 or 0 by about 1e-10. The clamp skips
		// Math.exp for large inputs.
		if (net > 23) {
			return 1.0;
		} else if (net > -23) {
			return 1.0 / (1.0 + Math.exp(-net));
		} else {
			return 0.0;
		}
	} // Logistic 
	/**
	 * Fwd_Prop(int srcStart, int dstStart, int dstEnd, double[] weights)
	 * 	Overview: Compute activation values for apropriate
	 *		  transition.
	 *			  Activation is offset by -Offset. So,
	 *             activ de [-Offset, 1-OffSet]
	 * Algorithm: Fwd_Prop
	 * Notes:
	 * 	ActOffset is offset to assure negative outputs. Value is
	 *             computed by the calcOutputs method.
	 * @param srcStart
	 * @param dstStart
	 * @param dstEnd
	 * @param weights
	 */
	void Fwd_Prop(int srcStart, int dstStart, int dstEnd, double[] weights) {
		// Weights are stored one row per destination node, each row holding one weight per source
		// node in srcStart to dstStart - 1. The layer's weights array therefore needs (dstEnd -
		// dstStart) * (dstStart - srcStart) entries. Example: 3 sources and 2 destinations use
		// weights[0..2] for the first node and weights[3..5] for the second.
		double net;
		int w; // Weight index
		int n; // Node index. 
		int i;
		double se[] = super.activations;
		w = 0;
		for (n = dstStart; n < dstEnd; n++) {
			net = threshold[n];
			// The source range ends at dstStart, so the layers must be contiguous in activations.
			// For the first layer this takes in both the inputs and the context units.
			for (i = srcStart; i < dstStart; i++) {
				net += se[i] * weights[w++];
			}
			// The raw net input is kept before the logistic is applied.
			unitInput[n] = net;
			// When the symmetric function is on, subtracting 0.5 shifts the output range from
			// (0,1) to (-0.5,0.5).
			se[n] = Logistic(net) - ActOffset;
		}
		return;
	} // Fwd_Prop.
	/**
	 * calcOutputs	 
	 * Overview: Compute forward propagation of activations.
	 * Algorithm: Fwd_Prop
	 * Notes:
	 *   ActOffset is offset to assure negative outputs.
	 */
	void calcOutputs() {
		int i, inx;
		if (symmetricActFunction == false) {
			ActOffset = 0.0;
		} else {
			ActOffset = 0.5;
		}
		// This runs before any Fwd_Prop, so the context units take the hidden or output
		// activations of the previous record. Each context unit decays its old value and adds the
		// matching unit. Example: decayFactor 0.5, context 0.4 and hidden 0.6 give 0.8.
		if (numContextUnits > 0) {
			// Feed back the hidden (type 1) or output activations into the context units
			if (feedbackType == 1) {
				i = numInputs;
				inx = firstHid1;
				for (; i < firstHid1; i++, inx++) {
					activations[i] = decayFactor * activations[i]
							+ activations[inx];
				} // for
			} else {
				i = numInputs;
				inx = firstOut;
				for (; i < firstHid1; i++, inx++) {
					activations[i] = decayFactor * activations[i]
							+ activations[inx];
				} // for
			} // if
		} // if
		// The last layer always uses weights4, whatever the number of hidden layers. weights2 and
		// weights3 are used only when the second and third hidden layers exist.
		switch (numHidLayers) {
		case 0 :
			Fwd_Prop(0, firstOut, numUnits, weights4);
			break;
		case 1 :
			Fwd_Prop(0, firstHid1, firstOut, weights1);
			Fwd_Prop(firstHid1, firstOut, numUnits, weights4);
			break;
		case 2 :
			Fwd_Prop(0, firstHid1, firstHid2, weights1);
			Fwd_Prop(firstHid1, firstHid2, firstOut, weights2);
			Fwd_Prop(firstHid2, firstOut, numUnits, weights4);
			break;
		case 3 :
			Fwd_Prop(0, firstHid1, firstHid2, weights1);
			Fwd_Prop(firstHid1, firstHid2, firstHid3, weights2);
			Fwd_Prop(firstHid2, firstHid3, firstOut, weights3);
			Fwd_Prop(firstHid3, firstOut, numUnits, weights4);
			break;
		default :
			break;
		} // switch
		return;
	} // calcOutputs 
	/**
	 * Calc_Delta(int startNode, int endNode)
	 * Overview: Compute delta values, used in propagating
	 *			  the weight derivitive adjustment to earlier
	 *			  layers in the net.
	 * Algorithm: Calc_Delta
	 * Notes:
	 * 	ActOffset is offset to assure negative outputs. Value is
	 *             computed by the calcOutputs method.
	 * @param startNode
	 * @param endNode
	 */
	void Calc_Delta(int startNode, int endNode) {
		int i;
		double delta_i;
		for (i = startNode; i < endNode; i++) {
			delta_i = error[i];
			// This is the logistic derivative y(1 - y). It uses the unshifted activation, so
			// ActOffset must already hold the value set in calcOutputs.
			delta_i *= (activations[i] + ActOffset);
			delta_i *= (1.0 - (activations[i] + ActOffset));
			delta[i] = delta_i;
		} // for
		return;
	} // Calc_Delta.
	/**
	 * Back_Prop(int srcStart, int dstStart, int dstEnd, ...)
	 * Overview: Compute weight derivitive values by
	 *			  propagating error back to previous layer.
	 * Algorithm: Back_Prop.
	 * Notes: 
	 *   wgtDeriv initially contains 0's
	 * @param srcStart
	 * @param dstStart
	 * @param dstEnd
	 * @param weights
	 * @param wgtDeriv
	 */
	void Back_Prop(int srcStart, int dstStart, int dstEnd, double[] weights,
			double[] wgtDeriv) {
		int w, n, i;
		double delta_n; // Delta for a node.
		w = 0;
		for (n = dstStart; n < dstEnd; n++) {
			delta_n = delta[n];
			// The weight walk matches the row layout used in Fwd_Prop. The weights read here are
			// the ones used in the forward pass, since they are not updated until adjustWeights
			// runs.
			for (i = srcStart; i < dstStart; i++) {
				// Derivatives are added, not assigned. They build up across records until
				// Bump_Weights clears them, which is what makes epochUpdate accumulate over a
				// whole epoch.
				wgtDeriv[w] += (delta_n * activations[i]); // Propagate
				// error
				error[i] += (weights[w] * delta_n); // back to next layer.
				w++;
			} // for srcNode
			thrDeriv[n] += delta_n; // Adjust threshold value too.
		} // for dstNode
		return;
	} // Back_Prop.
	/**
	 * calcError
	 * Computes:
  		Calculate network errors based on teach value.
		Request necessary forms of back propagation for each layer.
		The loop over the output units sets the measures used in
		different user displays:
		lastRMSError, which is a record level measure of
		the difference between the teach values and the output values;
		cumRMSError, which is an epoch level cumulative total;
		cumMaxRMSError, which is the largest record level RMS error
		seen during the epoch.
		
		If the absolute value of an output error is not greater than
		the tolerance, the error value for that unit is set to 0, so it
		does not take part in the backwards propagation. The RMS error
		is computed from the unfiltered errors.
		*/

	void calcError() {
		int i;
		double err_i = 0.0, RMSerror;
		// This local hides the ActOffset field and recomputes the same value from
		// symmetricActFunction, so calcError does not depend on calcOutputs having run first.
		double ActOffset;
		int numBadOutputs = 0;
		if (symmetricActFunction == false) {
			ActOffset = 0.0;
		} else {
			ActOffset = 0.5;
		}
		// Clear the errors of all non-output nodes before back propagation.
		for (i = 0; i < firstOut; i++) {
			error[i] = 0;
		} // for all non-output nodes
		numBadOutputs = 0;
		err_i = 0.0;
		// An output counts as on above 1 - offset - tolerance: 0.9 for the plain function with
		// tolerance 0.1, and 0.4 for the symmetric one.
		double onThreshold = 1.0 - ActOffset - tolerance;
		long numOnUnits = 0;
		for (i = firstOut; i < numUnits; i++) {
			if (explicitErrorMode) {
				error[i] = teach[i - firstOut];
			} else {
				error[i] = teach[i - firstOut] - activations[i];
			}
			if (activations[i] > onThreshold) {
				numOnUnits++;
			}
			// The squared error is added before small errors are zeroed, so the RMS reflects the
			// unfiltered errors. Example: errors 0.3 and 0.05 give sqrt((0.09 + 0.0025) / 2) ≈
			// 0.215. With tolerance 0.1 that counts 1 bad output, and the 0.05 is zeroed.
			err_i += (error[i] * error[i]);
			if (Math.abs(error[i]) > tolerance) {
				numBadOutputs++;
			} else {
				error[i] = 0;
			}
		} // For record calculating values.
		lastNumBadOut = numBadOutputs;
		if (numBadOutputs > 0) {
			cumNumBadPat++;
		}
		// The RMS divides by numOutputs.
		lastRMSError = Math.sqrt(err_i / numOutputs);
		confidence = 1.0 - lastRMSError;
		cumRMSError += lastRMSError; // Accumulate error for each record.
		RMSerror = lastRMSError;
		// Set if cumVal greater.
		if (cumMaxRMSError < RMSerror) {
			cumMaxRMSError = RMSerror;
		}
		unknownFlag = 0;
		// A record with no output on counts as unknown, whatever its errors. Otherwise it is
		// correct only when every output is within tolerance.
		if (numOnUnits >= 1) {
			if (numBadOutputs == 0) {
				cumCorrect++;
			} else {
				cumIncorrect++;
			}
		} else {
			cumUnknown++;
			unknownFlag = 1;
		}

		// Back propagation is skipped when netMode is 2. Note that process already skips calcError
		// entirely in that mode.
		if ((netMode != 2)) {
			Calc_Delta(firstOut, numUnits); // Compute delta values
			// for prop training .
			switch (numHidLayers) {
			case 0 :
				Back_Prop(0, firstOut, numUnits, weights4, wgtDeriv4);
				break;
			case 1 :
				Back_Prop(firstHid1, firstOut, numUnits, weights4, wgtDeriv4);
				Calc_Delta(firstHid1, firstOut);
				Back_Prop(0, firstHid1, firstOut, weights1, wgtDeriv1);
				break;
			case 2 :
				Back_Prop(firstHid2, firstOut, numUnits, weights4, wgtDeriv4);
				Calc_Delta(firstHid2, firstOut);
				Back_Prop(firstHid1, firstHid2, firstOut, weights2, wgtDeriv2);
				Calc_Delta(firstHid1, firstHid2);
				Back_Prop(0, firstHid1, firstHid2, weights1, wgtDeriv1);
				break;
			case 3 :
				Back_Prop(firstHid3, firstOut, numUnits, weights4, wgtDeriv4);
				Calc_Delta(firstHid3, firstOut);
				Back_Prop(
					firstHid2,
					firstHid3,
					firstOut,
					weights3,
					wgtDeriv3);
				Calc_Delta(firstHid2, firstHid3);
				Back_Prop(
					firstHid1,
					firstHid2,
					firstHid3,
					weights2,
					wgtDeriv2);
				Calc_Delta(firstHid1, firstHid2);
				Back_Prop(0, firstHid1, firstHid2, weights1, wgtDeriv1);
				break;
			default :
				break;
			}
			if (computeSensitivity) {
				// This sums the absolute error reaching each input and context unit over the
				// epoch. endEpoch normalizes it into inputSensitivity.
				for (i = 0; i < firstHid1; i++) {
					cumErrorIndex[i] += Math.abs(error[i]);
				}
			}
		}
		return;
	}
	// calcError.
	/**
	 * Adjust the weight matrix using the previously computed weight derivatives, and
	 * momentum.
	 * @param weights
	 * @param wgtDeriv
	 * @param wgtDeltas
	 */
	void Bump_Weights(double[] weights, double[] wgtDeriv, double[] wgtDeltas) {
		int w;
		double wgtDelta_w; // Weight delta.
		for (w = 0; w < weights.length; w++) {
			// The new step is the learning term plus momentum times the previous step. Example:
			// learnRate 0.2, deriv 0.5, momentum 0.5 and previous step 0.1 give 0.15.
			wgtDelta_w = (learnRate * wgtDeriv[w]) + (momentum * wgtDeltas[w]);
			weights[w] += wgtDelta_w;
			// The derivative is cleared so the next record or epoch accumulates from zero.
			wgtDeriv[w] = 0; // Start next cycle at 0 again.
			// The step is kept as the momentum term for the next update.
			wgtDeltas[w] = wgtDelta_w;
		} // for
		return;
	} // Bump_Weights.
	/**
	 * Adjust the threshold matrix using the previously computed threshold
	 * derivatives, and momentum.
	 * @param startNode
	 * @param endNode
	 */
	void Bump_Thresholds(int startNode, int endNode) {
		int w;
		double wgtDelta_w; // Weight delta.
		for (w = startNode; w < endNode; w++) {
			wgtDelta_w = (learnRate * thrDeriv[w]) + (momentum * thrDeltas[w]);
			threshold[w] += wgtDelta_w;
			thrDeriv[w] = 0;
			thrDeltas[w] = wgtDelta_w;
		} // for
		return;
	} // Bump_Thresholds.
	/**
	 * adjustWeights
	 *     Adjust the weights and thresholds of every layer of the net
	 *     using the accumulated derivatives.<br>
	 */
	void adjustWeights() {
		// Each layer's weights and the thresholds of the nodes that layer feeds are updated
		// together. All derivatives are already complete at this point, so the order of the layers
		// does not change the result.
		switch (numHidLayers) {
		case 0 :
			Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
			Bump_Thresholds(firstOut, numUnits);
			break;
		case 1 :
			Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
			Bump_Thresholds(firstOut, numUnits);
			Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
			Bump_Thresholds(firstHid1, firstOut);
			break;
		case 2 :
			Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
			Bump_Thresholds(firstOut, numUnits);
			Bump_Weights(weights2, wgtDeriv2, wgtDeltas2);
			Bump_Thresholds(firstHid2, firstOut);
			Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
			Bump_Thresholds(firstHid1, firstHid2);
			break;
		case 3 :
			Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
			Bump_Thresholds(firstOut, numUnits);
			Bump_Weights(weights3, wgtDeriv3, wgtDeltas3);
			Bump_Thresholds(firstHid3, firstOut);
			Bump_Weights(weights2, wgtDeriv2, wgtDeltas2);
			Bump_Thresholds(firstHid2, firstHid3);
			Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
			Bump_Thresholds(firstHid1, firstHid2);
			break;
		default :
			break;
		}
		return;
	} // adjustWeights
	/**
	* computeIndices
	*  Compute indexes for various regions of activation array
	*/
	void computeIndices() {
		// The activation array layout is inputs, context units, hidden 1, hidden 2, hidden 3,
		// outputs. firstOut is counted back from numUnits, so numUnits must already include every
		// region.
		firstHid1 = numInputs + numContextUnits;
		firstHid2 = firstHid1 + numHidden1;
		firstHid3 = firstHid2 + numHidden2;
		firstOut = numUnits - numOutputs; // Calculate first output index.
	}
	/**
	*	initialize
	*	Initialize methods for variables allocated when network created.
	*/
	void initialize() {
		// The indices are recomputed first, because the clearing loops and later passes depend on
		// firstOut and firstHid1.
		computeIndices();
		netRecInx = 0;
		cumRMSError = 0.0;
		cumMaxRMSError = 0.0;
		cumNumBadPat = 0;
		cumMaxError = 0.0;
		cumCorrect = 0.0;
		cumIncorrect = 0.0;
		cumUnknown = 0.0;
		percentCorrect = 0.0;
		percentIncorrect = 0.0;
		percentUnknown = 0.0;
		unknownFlag = 0;
		for (int i = 0; i < numWeights1; i++) {
			wgtDeriv1[i] = 0.0;
		}
		for (int i = 0; i < numWeights2; i++) {
			wgtDeriv2[i] = 0.0;
		}
		for (int i = 0; i < numWeights3; i++) {
			wgtDeriv3[i] = 0;
		}
		for (int i = 0; i < numWeights4; i++) {
			wgtDeriv4[i] = 0.0;
		}
		for (int i = 0; i < numUnits; i++) {
			thrDeriv[i] = 0.0;
		}
	} // initialize
	/**
	 * initWeights
	 * Set all the weights to random values scaled by the size of the
	 *		layer feeding them.
	 * Overview: Initialize a trainable net before training.
	 *			set all variables that will be trained or altered during execution
	 *			to an initial value.
	 */
	void initWeights() {
		double range;
		netEpoch = 0;
		lastRMSError = 0.0;
		lastNumBadOut = 0;
		aveRMSError = 1.0;
		maxRMSError = 1.0;
		badPatRatio = 1.0;
		cumRMSError = 0.0;
		cumMaxRMSError = 0.0;
		cumNumBadPat = 0;
		cumMaxError = 0.0;
		// Weights are drawn uniformly from (-range/2, range/2], with range = 1/sqrt(fan-in).
		// Example: firstHid1 = 4 gives range 0.5 and weights in (-0.25, 0.25].
		range = 1.0 / Math.sqrt(firstHid1);
		double max = (range / 2.0);
		for (int i = 0; i < numWeights1; i++) {
			double value = max - Math.random() * range;
			weights1[i] = value;
			wgtDeriv1[i] = 0.0;
			wgtDeltas1[i] = 0.0;
		}
		// When there is no second layer, numWeights2 is 0 and this loop does nothing. The range is
		// still computed, possibly from a zero size.
		range = 1.0 / Math.sqrt(numHidden1);
		max = (range / 2.0);
		for (int i = 0; i < numWeights2; i++) {
			double value = max - Math.random() * range;
			weights2[i] = value;
			wgtDeriv2[i] = 0;
			wgtDeltas2[i] = 0;
		}
		range = 1.0 / Math.sqrt(numHidden2);
		max = (range / 2.0);
		for (int i = 0; i < numWeights3; i++) {
			double value = max - Math.random() * range;
			weights3[i] = value;
			wgtDeriv3[i] = 0.0;
			wgtDeltas3[i] = 0.0;
		}
		// The fan-in of the last layer depends on how many hidden layers precede it. With none, it
		// is all the inputs plus the context units.
		switch (numHidLayers) {
		case 0 :
			range = 1.0 / Math.sqrt(firstHid1);
			break;
		case 1 :
			range = 1.0 / Math.sqrt(numHidden1);
			break;
		case 2 :
			range = 1.0 / Math.sqrt(numHidden2);
			break;
		case 3 :
			range = 1.0 / Math.sqrt(numHidden3);
			break;
		default :
			break;
		}
		max = (range / 2.0);
		for (int i = 0; i < numWeights4; i++) {
			double value = max - Math.random() * range;
			weights4[i] = value;
			wgtDeriv4[i] = 0.0;
			wgtDeltas4[i] = 0.0;
		}
		// Thresholds start at 0, not random, together with their derivatives and momentum steps.
		for (int i = 0; i < numUnits; i++) {
			threshold[i] = 0.0;
			thrDeriv[i] = 0.0;
			thrDeltas[i] = 0.0;
		}
		for (int i = 0; i < firstHid1; i++) {
			cumErrorIndex[i] = 0.0;
		}
		return;
	} // initWeights.
	/**
	 * reset
	 * Puts the net into training mode, clears the accumulated
	 * statistics and derivatives and sets new random weights.
	 * Calls:
	 *		initialize		 - variable initialization
	 *		initWeights		 - weight initialization
	 */
	public void reset() throws AbleException {
		// netMode 0 is the mode in which process adjusts weights.
		netMode = 0;
		initialize();
		initWeights();
	} // reset.
	/**
	 * This method reads the inputs from the input buffer
	 * and presents them to the input layer of the
	 * current network. The remaining values of the buffer
	 * are taken as the teach values.
	 */
	public void readInputs() throws AbleException {
		int inx = 0;
		if (this.parent != null) {
			AbleDataSource dataSource =
				((AbleAgent) this.parent).getDataSource();
			if (dataSource != null) {
				// When the parent has a data source, the epoch length follows its record count
				// each time a record is read.
				netStepsPerEpoch = dataSource.getNumRecords();
			}
		}
		// netRecInx is wrapped into one epoch. It then counts the records read and is compared
		// with netStepsPerEpoch in process.
		netRecInx = netRecInx % netStepsPerEpoch;
		if (inputBuffer == null) {
			logger.message(4L, this, "readInputs()",
				"Ex_BeanNullInputBuffer");
		} else {
			inNum = (double[]) inputBuffer;
		}
		// The buffer holds numInputs input values followed by numOutputs teach values, as sized by
		// inNum in createNetwork.
		for (inx = 0; inx < numInputs; inx++) {
			activations[inx] = inNum[inx];
		}
		for (int i = 0; i < numOutputs; i++) {
			teach[i] = inNum[inx++];
			// The second half of outNum carries the teach values next to the outputs written by
			// process.
			outNum[i + numOutputs] = teach[i];
		}
		netRecInx = netRecInx + 1;
	} // readInputs.
	/**
	 * process processes the input and produces the output using forward
	 * propagation and the supplied weights.
	 * Overview: Process each data record being received by the
	 *           input buffer.
	 * Calls:	<ul> 
	 * 		<li>readInputs</li>
	 * 		<li>calcOutputs</li>
	 * 		<li>calcError</li></ul> 
	 * @throws AbleException
	 */
	public void process() throws AbleException {
		processBufferConnections();
		readInputs();
		calcOutputs();
		// Errors, and so the correct and incorrect counts, are gathered in every mode except 2.
		if (netMode != 2) {
			calcError();
		}
		boolean updateWeights = false;
		if (netRecInx >= netStepsPerEpoch) {
			updateWeights = true;
		}
		if (netMode == 0) {
			// Without epochUpdate, weights change after every record. With it, the derivatives
			// accumulate and are applied once, on the record that ends the epoch.
			if (!epochUpdate) {
				adjustWeights();
			} else {
				// Only update the weights at the end of the epoch
				if (updateWeights) {
					adjustWeights();
				}
			}
		}
		// The epoch ends only after that last record's weight update. Its statistics therefore
		// include the final record.
		if (netRecInx >= netStepsPerEpoch) {
			endEpoch();
			netRecInx = 0;
		}
		// The outputs are copied after any weight update, but they were computed with the weights
		// in place before it.
		for (int i = 0; i < numOutputs; i++) {
			outNum[i] = activations[firstOut + i];
		}
		dataChanged(outputBuffer);
	}
	// process.
	/**
	 * generateTranslateTemplates adds translation templates to the
	 * specified filters corresponding to the fields. The input template
	 * of each field is added to the input filter. For each output field
	 * the output template is added to the output filter, followed at the
	 * end by a copy of it named with the suffix "_target".
	 * @see com.ibm.able.beans.filter.AbleTranslateTemplateProvider#generateTranslateTemplates(AbleFilter, AbleFilter, Vector)
	 */
	public void generateTranslateTemplates(
		AbleFilter filt,
		AbleFilter outFilt,
		Vector fields)
		throws AbleException {
		AbleTranslateTemplate tt = null;
		AbleTranslateTemplate target = null;
		ArrayList slTemplates = new ArrayList();
		for (int i = 0; i < fields.size(); i++) {
			AbleField field = (AbleField) fields.elementAt(i);
			filt.addTemplateRec(field.getInputTranslateTemplate());
			if (field.getUsageString().equalsIgnoreCase("output")) {
				tt = field.getOutputTranslateTemplate();
				outFilt.addTemplateRec(tt);
				// Each output gets a copy named with "_target". The copies are added after every
				// output template, so the output filter lists all outputs first and then all
				// targets, matching outNum.
				target = (AbleTranslateTemplate) tt.clone();
				target.setUsage(1);
				target.setName(tt.getName() + "_target");
				slTemplates.add(target);
			}
		} // for
		// Add the target templates after all output templates
		Iterator list = slTemplates.iterator();
		while (list.hasNext()) {
			outFilt.addTemplateRec((AbleTranslateTemplate) list.next());
		}
	}
	// generateTranslateTemplates
	static int lastSign = 0;
	/**
	 * endEpoch
	 *	Called at the end of an epoch. The epoch statistics
	 *	are computed and the accumulators reset. In training mode
	 *	the epoch number is incremented, the learn rate is adapted
	 *	if requested and the input sensitivity is computed if requested.
	 */
	public void endEpoch() {
		// Called by process once a full pass over the records is complete. It turns the per-record
		// accumulators into epoch statistics and then clears them, so each epoch starts its totals
		// from zero.
		double errorRate;
		int totalNumRecs = (int) netStepsPerEpoch;
		// This local hides the lastRMSError field. It holds the previous epoch's average RMS error
		// so the learn rate can be adapted against it. Example: a previous average of 0.5 and a
		// new one of 0.4996 give errorRate = 0.0008.
		double lastRMSError = aveRMSError;
		// With no records the percentages would divide by zero. In that case the statistics are
		// set to the values of a net that has learned nothing: 100% incorrect and a ratio of 1.
		if (totalNumRecs > 0) {
			aveRMSError = (cumRMSError / totalNumRecs); // Average error per record
			badPatRatio = (cumNumBadPat / totalNumRecs);
			percentCorrect = 100 * ((cumCorrect) / totalNumRecs);
			percentIncorrect = 100 * ((cumIncorrect) / totalNumRecs);
			percentUnknown = 100 * ((cumUnknown) / totalNumRecs);
		} else {
			aveRMSError = 1.0;
			badPatRatio = 1.0;
			percentCorrect = 0.0;
			percentIncorrect = 100.0;
			percentUnknown = 0.0;
		}
		maxRMSError = cumMaxRMSError;
		cumRMSError = 0.0; // Reset error for the set.
		cumNumBadPat = 0; // Reset number of bad patterns.
		cumMaxRMSError = 0.0; // Reset maximum for the set.
		cumCorrect = 0.0;
		cumIncorrect = 0.0;
		cumUnknown = 0.0;
		if (netMode == 0) {
			netEpoch++;
			if (adaptLearnRate) {
				// This is the relative improvement over the previous epoch. It is positive when
				// the error fell and negative when it rose.
				errorRate = (lastRMSError - aveRMSError) / lastRMSError;
				// The learn rate grows by 20% only when the improvement is small but positive and
				// the previous epoch also did not get worse. It shrinks by 10% only when the error
				// rose in this epoch and the previous one had not improved. Example: errorRate
				// 0.0008 after a non-negative epoch takes 0.2 to 0.24.
				if (errorRate > 0.0 && errorRate < 0.001) {
					if (lastSign == 1) {
						learnRate *= 1.2;
					}
				} else {
					if (errorRate < 0.0 && lastSign == 0) {
						learnRate *= 0.9;
					}
				}
				// lastSign is static, so it is shared by every instance in the JVM and not reset
				// by reset().
				lastSign = ((errorRate >= 0.)) ? 1 : 0;
				// This keeps adaptation from driving the learn rate to zero; 0.001 is the floor.
				if (learnRate < .001) {
					learnRate = .001;
				}
				if (trace.isLogging()) {
					trace.text(
						1048576L,
						this,
						"endEpoch",
						"netEpoch     = "
							+ netEpoch
							+ ": "
							+ " aveRMSError = "
							+ aveRMSError
							+ " errorRate   = "
							+ errorRate
							+ " learnRate   = "
							+ learnRate);
				}
			} // if adaptLearnRate
			if (computeSensitivity) {
				double sum = 0;
				int i;
				// This covers the input and context units, indices 0 to firstHid1 - 1, matching
				// the size of cumErrorIndex.
				for (i = 0; i < firstHid1; i++) {
					sum += cumErrorIndex[i];
				}
				// An all-zero total would divide by zero. Using 1 leaves every sensitivity at 0,
				// and otherwise the sensitivities sum to 1.
				if (sum == 0.0) {
					sum = 1.0;
				}
				for (i = 0; i < firstHid1; i++) {
					inputSensitivity[i] = cumErrorIndex[i] / sum;
				}
			} //if computeSensitivity
		} // If Train mode
	} // endEpoch.
	/**
	 * changeNetArchitecture
	 * Does nothing for this network; the network is rebuilt
	 * by setNetArchitecture.
	 * @param parms
	 */
	public void changeNetArchitecture(String parms) throws AbleException {
	}
	/**
	 * createNetwork
	 * 	Overview: Construct a trainable bean.
	 *	Compute the layer sizes, the number of context units and hidden
	 *	layers, allocate all arrays and reset the network.
	 *
	 * @param numIn int - number of input nodes
	 * @param numHid1 int - number of hidden nodes in the first layer
	 * @param numHid2 int - number of hidden nodes in the second layer
	 * @param numHid3 int - number of hidden nodes in the third layer
	 * @param numOut int - number of output nodes
	 * @param feedbackKind int - feedback kind = 0-none 1-Input 2-Output
	 */

	public void createNetwork(
		int numIn,
		int numHid1,
		int numHid2,
		int numHid3,
		int numOut,
		int feedbackKind)
		throws AbleException {
		numInputs = numIn;
		numHidden1 = numHid1;
		numHidden2 = numHid2;
		numHidden3 = numHid3;
		numOutputs = numOut;
		feedbackType = feedbackKind;
		// A layer cannot exist without the one before it. This keeps the hidden layers contiguous,
		// so numHidLayers can be derived from the sizes alone.
		if (numHidden1 == 0)
			numHidden2 = 0;
		if (numHidden2 == 0) {
			numHidden3 = 0;
		}
		if (feedbackType == 0) {
			numContextUnits = 0;
		}
		// Input feedback gives one context unit per first-layer hidden node, and output feedback
		// gives one per output. The copy loop in calcOutputs relies on these sizes.
		if (feedbackType == 1) {
			numContextUnits = numHidden1;
		}
		if (feedbackType == 2) {
			numContextUnits = numOutputs;
		}
		// Example: 4 inputs, 3 hidden, 2 outputs and feedback 1 give 3 context units and 12 units,
		// with weights1 = 7 * 3 = 21 and weights4 = 3 * 2 = 6.
		numUnits =
			numInputs
				+ numHidden1
				+ numHidden2
				+ numHidden3
				+ numOutputs
				+ numContextUnits;
		numHidLayers = 0;
		if (numHidden1 > 0) {
			numHidLayers++;
		}
		if (numHidden2 > 0) {
			numHidLayers++;
		}
		if (numHidden3 > 0) {
			numHidLayers++;
		}
		numWeights1 = 0; // First
		numWeights2 = 0; // Second
		numWeights3 = 0; // Third
		numWeights4 = 0; // Fourth
		switch (numHidLayers) {
		case 0 :
			// Without hidden layers, the output layer is fed directly by the inputs and context
			// units through weights4.
			numWeights4 = ((numInputs + numContextUnits) * numOutputs);
			break;
		case 1 :
			numWeights4 = (numHidden1 * numOutputs);
			numWeights1 = ((numInputs + numContextUnits) * numHidden1);
			break;
		case 2 :
			numWeights4 = (numHidden2 * numOutputs);
			numWeights1 = (numInputs + numContextUnits) * numHidden1;
			numWeights2 = (numHidden1 * numHidden2);
			break;
		case 3 :
			numWeights4 = (numHidden3 * numOutputs);
			numWeights1 = ((numInputs + numContextUnits) * numHidden1);
			numWeights2 = (numHidden1 * numHidden2);
			numWeights3 = (numHidden2 * numHidden3);
			break;
		default :
			break;
		}
		// set the defaults before initializing
		learnRate = 0.20;
		momentum = 0.50;
		tolerance = 0.10;
		netMode = 0;
		aveRMSError = 1.0;
		symmetricActFunction = false;
		epochUpdate = false;
		maxRMSError = 1.0;
		computeSensitivity = false;
		percentCorrect = 0.0;
		percentIncorrect = 0.0;
		percentUnknown = 0.0;
		unknownFlag = 0;
		decayFactor = 0.0;
		adaptLearnRate = false;
		explicitErrorMode = false;
		confidence = 0;
		recsPerUpdate = 0;
		// Create arrays of the appropriate counter sizes.
		activations = new double[numUnits];
		weights1 = new double[numWeights1];
		weights2 = new double[numWeights2];
		weights3 = new double[numWeights3];
		weights4 = new double[numWeights4];
		threshold = new double[numUnits];
		teach = new double[numOutputs];
		error = new double[numUnits];
		delta = new double[numUnits];
		unitInput = new double[numUnits];
		wgtDeltas1 = new double[numWeights1];
		wgtDeltas2 = new double[numWeights2];
		wgtDeltas3 = new double[numWeights3];
		wgtDeltas4 = new double[numWeights4];
		thrDeltas = new double[numUnits];
		wgtDeriv1 = new double[numWeights1];
		wgtDeriv2 = new double[numWeights2];
		wgtDeriv3 = new double[numWeights3];
		wgtDeriv4 = new double[numWeights4];
		thrDeriv = new double[numUnits];
		inputSensitivity = new double[numInputs + numContextUnits];
		cumErrorIndex = new double[numInputs + numContextUnits];
		// The input buffer is numInputs values followed by the teach values. The output buffer is
		// the outputs followed by a copy of the teach values.
		inNum = new double[numInputs + numOutputs];
		inputBuffer = inNum;
		outNum = new double[2 * numOutputs];
		outputBuffer = outNum;
		// reset() fills the new arrays with random weights and clears the derivatives before the
		// network is used.
		reset();
		this.init();
		setDataFlowEnabled(true);
	}
	/**
	 * setNetArchitecture
	 * Set the net architecture. Then create the network per the
	 * architecture
	 * @param arch String of at least 5 values: inputs, hidden1, hidden2,
	 * hidden3, outputs and optionally the feedback type
	 */
	public void setNetArchitecture(String arch) throws AbleException {
		String oldNetArch = netArchitecture;
		netArchitecture = arch;
		StringTokenizer tok = new StringTokenizer(arch);
		// A short architecture string is only traced here; parsing still goes on.
		if (tok.countTokens() < 5) {
			if (trace.isLogging()) {
				trace.text(
					262144L,
					this,
					"setNetArchitecture",
					"Architecture requires at least 5 values");
			}
		}
		// parse out the size of the network.
		int numIn = Integer.parseInt(tok.nextToken());
		int numHid1 = Integer.parseInt(tok.nextToken());
		int numHid2 = Integer.parseInt(tok.nextToken());
		int numHid3 = Integer.parseInt(tok.nextToken());
		int numOut = Integer.parseInt(tok.nextToken());
		// The feedback type defaults to 0 (none) when the sixth value is missing.
		int feedbackKind = 0;
		if (tok.hasMoreTokens()) {
			feedbackKind = Integer.parseInt(tok.nextToken());
		}
		createNetwork(numIn, numHid1, numHid2, numHid3, numOut, feedbackKind);
		chgSupport.firePropertyChange(
			"netArchitecture",
			oldNetArch,
			netArchitecture);
	}
	/**
	 * Get network graphical data
	 * @return graphData 
	 */
	public Vector getNetworkGraphicData() {
		Vector graphData = new Vector();
		Vector allWeights = new Vector();
		// The list holds one size per layer. The first entry counts the context units as inputs,
		// and the last is always the output layer.
		int[] netArchParms = new int[2 + numHidLayers];
		netArchParms[0] = numInputs + numContextUnits;
		switch (numHidLayers) {
		case 0 :
			netArchParms[1] = numOutputs;
			// weights4 is always last, matching the output layer, whatever the number of hidden
			// layers.
			allWeights.addElement(weights4);
			break;
		case 1 :
			netArchParms[1] = numHidden1;
			netArchParms[2] = numOutputs;
			allWeights.addElement(weights1);
			allWeights.addElement(weights4);
			break;
		case 2 :
			netArchParms[1] = numHidden1;
			netArchParms[2] = numHidden2;
			netArchParms[3] = numOutputs;
			allWeights.addElement(weights1);
			allWeights.addElement(weights2);
			allWeights.addElement(weights4);
			break;
		case 3 :
			netArchParms[1] = numHidden1;
			netArchParms[2] = numHidden2;
			netArchParms[3] = numHidden3;
			netArchParms[4] = numOutputs;
			allWeights.addElement(weights1);
			allWeights.addElement(weights2);
			allWeights.addElement(weights3);
			allWeights.addElement(weights4);
			break;
		default :
			break;
		}

		graphData.addElement(netArchParms);
		graphData.addElement(activations);
		graphData.addElement(allWeights);
		return graphData;
	}
	/** 
	 * Returns the Copyright string for this module.
	 */
	public static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
}
// AbleBackPropagation.
