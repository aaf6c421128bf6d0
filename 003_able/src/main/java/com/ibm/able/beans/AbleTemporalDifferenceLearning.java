package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class AbleTemporalDifferenceLearning extends AbleNetwork implements Serializable{

	static final long serialVersionUID = 1999100100000000001L;

	public static final String defaultName = Able.NlsMsg("DFLT_NAME_TemporalDifferenceLearning");

	// Network Layer Parms
	int numInputs;
	int numHidden1;
	int numHidden2;
	int numHidden3;
	int numOutputs;;
	int numUnits;
	int numWeights1;
	int numWeights2;
	int numWeights3;
	int numWeights4;
	int numHidLayers;
	int firstHid1;
	int firstHid2;
	int firstHid3;
	int firstOut;

	// Network operation parms
	boolean symmetricActFunction;
	double ActOffset;
	double momentum = 0.5D;
	double learnRate = 0.2D;        // for gradient descent
	boolean epochUpdate = false;
	double tolerance = 0.0D;
	boolean computeSensitivity;
	int feedbackType;
	int numContextUnits;
	double decayFactor;
	boolean adaptLearnRate = false;
	boolean explicitErrorMode = false;
	
	// Network training parms
	int recsPerUpdate;
	double cumMaxRMSError;
	double maxRMSError;
	double cumCorrect;
	double cumIncorrect;
	double cumUnknown;
	double percentCorrect;
	double percentIncorrect;
	double percentUnknown;
	int unknownFlag;
	double cumNumBadPat;
	double cumRMSError;
	double lastRMSError;
	double aveRMSError;
	double badPatRatio;
	double lastNumBadOut;
	double confidence;
	double cumMaxError;

	// RL parms
	double lambda = 0.5D;                           // Decay rate
	double gamma = 0.0D;                           // Discount factor
	double reinforcement = 0.0D;
	double patternType = 0.0D;                     // 0 normal, 1 terminal, 2 teacher

	// Network vectors
	double weights1[];
	double weights2[];
	double weights3[];
	double weights4[];
	double threshold[];                             // Bias term
	double teach[];
	double error[];
	double delta[];
	double unitInput[];
	double wgtDeltas1[];
	double wgtDeltas2[];
	double wgtDeltas3[];
	double wgtDeltas4[];
	double thrDeltas[];
	double wgtDeriv1[];                             // Eligibility traces
	double wgtDeriv2[];
	double wgtDeriv3[];
	double wgtDeriv4[];
	double thrDeriv[];                              // Eligibility trace for bias
	double inputSensitivity[];
	double cumErrorIndex[];
	double prevActivations[];                       // For Backup at terminal states


	public AbleTemporalDifferenceLearning() throws AbleException {
		super(defaultName);
	}

	public AbleTemporalDifferenceLearning(String aName) throws AbleException {
		super(aName);
	}

	public AbleTemporalDifferenceLearning(String aName, String args) throws AbleException {
		super(aName, args);
	}

	public int getNumInputs() {
		return numInputs;
	}

	public int getNumHidden1() {
		return numHidden1;
	}
	
	public int getNumHidden2() {
		return numHidden2;
	}
	
	public int getNumHidden3() {
		return numHidden3;
	}
	
	public int getNumOutputs() {
		return numOutputs;
	}
	
	public int getNumUnits() {
		return numUnits;
	}
	
	public int getNumWeights1() {
		return numWeights1;
	}
	
	public int getNumWeights2() {
		return numWeights2;
	}
	
	public int getNumWeights3() {
		return numWeights3;
	}
	
	public int getNumWeights4() {
		return numWeights4;
	}
	
	public boolean isExplicitErrorMode() {
		return explicitErrorMode;
	}

	public void setExplicitErrorMode(boolean state) {
		explicitErrorMode = state;
	}
	
	public boolean isAdaptLearnRate() {
		return adaptLearnRate;
	}

	public void setAdaptLearnRate(boolean state) {
		adaptLearnRate = state;
	}
	
	public boolean isEpochUpdate() {
		return epochUpdate;
	}

	public void setEpochUpdate(boolean state) {
		epochUpdate = state;
	}

	public boolean isSymmetricActFunction() {
		return symmetricActFunction;
	}

	public void setSymmetricActFunction(boolean state) {
		symmetricActFunction = state;
	}

	public int getFeedbackType() {
		return feedbackType;
	}

	public double getDecayFactor() {
		return decayFactor;
	}

	public void setDecayFactor(double factor) {
		decayFactor = factor;
	}
	
	public double getAvgRMSError() {
		return aveRMSError;
	}

	public double getLastRMSError() {
		return lastRMSError;
	}

	public double getMaxRMSError() {
		return maxRMSError;
	}

	public double getBadPatRatio() {
		return badPatRatio;
	}

	public void setLambda(double lambda) {
		this.lambda = lambda;
	}

	public double getLambda() {
		return lambda;
	}

	public void setGamma(double gamma) {
		this.gamma = gamma;
	}

	public double getGamma() {
		return gamma;
	}

	public void setReinforcement(double reinforce) {
		this.reinforcement = reinforce;
	}

	public double getReinforcement() {
		return reinforcement;
	}

	public void setPatternType(double type) {
		patternType = type;
	}

	public double getPatternType() {
		return patternType;
	}

	public void setLearnRate(double newVal) {
		double oldVal = learnRate;

		learnRate = newVal;
		super.chgSupport.firePropertyChange("learnRate", new Double(oldVal), new Double(newVal));    // NOI18N

	}

	public double getLearnRate() {
		return learnRate;
	}

	public void setMomentum(double newVal) {
		double oldVal = momentum;

		momentum = newVal;
		super.chgSupport.firePropertyChange("momentum", new Double(oldVal), new Double(newVal));    // NOI18N


	}

	public double getPercentCorrect() {
		return percentCorrect;
	}

	public double getPercentIncorrect() {
		return percentIncorrect;
	}

	public double getPercentUnknown() {
		return percentUnknown;
	}

	public double getMomentum() {
		return momentum;
	}

	public void setTolerance(double newVal) {
		double oldVal = tolerance;

		tolerance = newVal;
		super.chgSupport.firePropertyChange("tolerance", new Double(oldVal), new Double(newVal));    // NOI18N

	}

	public double getTolerance() {
		return tolerance;
	}
	
	public double getAveRMSError() {
		return aveRMSError;
	}

	public double[] getActivations() {
		return super.activations;
	}

	public double[] getWeights1() {
		return weights1;
	}

	public double[] getWeights2() {
		return weights2;
	}

	public double[] getWeights3() {
		return weights3;
	}

	public double[] getWeights4() {
		return weights4;
	}

	public double[] getWgtDeriv1() {
		return wgtDeriv1;
	}

	public double[] getWgtDeriv2() {
		return wgtDeriv2;
	}

	public double[] getWgtDeriv3() {
		return wgtDeriv3;
	}

	public double[] getWgtDeriv4() {
		return wgtDeriv4;
	}

	public double[] getThreshold() {
		return threshold;
	}

	public double[] getTeach() {
		return teach;
	}

	public double[] getError() {
		return error;
	}

	// Return the network architecture

	public String getNetArchitecture() {
		return super.netArchitecture;
	}

	// Logistic Activation function

	double Logistic(double net) {
		// Outside [-23, 23] the result is saturated to exactly 1 or 0, which avoids calling exp on
		// extreme values.
		if (net > 23.0D) {
			return 1.0D;
		}
		if (net > -23.0D) {
			return 1.0D / (1.0D + Math.exp(-net));
		} else {
			return 0.0D;
		}
	}

	/**
	 * Computes units [L2,L3) from units [L1,L2). Weights are laid out destination-major, with W
	 * advancing over each source for each destination in turn. The threshold acts as a bias with a
	 * constant input of 1.
	 */
	void Fwd_Prop(int L1, int L2, int L3, double weights[]) {

		int W = 0;
		for (int N = L2; N < L3; N++) {
			double Net = threshold[N];
			for (int I = L1; I < L2; I++) {
				Net += activations[I] * weights[W++];
			}
			unitInput[N] = Net;
			// In symmetric mode the stored activation is shifted into [-0.5, 0.5].
			activations[N] = Logistic(Net) - ActOffset;
		}
	}	// Fwd_Prop

	void calcOutputs() {
		if (symmetricActFunction == false) {
			ActOffset = 0.0D;
		} else {
			ActOffset = 0.5D;
		}

		// Set the context units if recurrent

		if (numContextUnits > 0) {
			// Context units sit at indices [numInputs, firstHid1) and decay toward the previous
			// hidden or output activations. This must run before forward propagation so that the
			// context holds the previous step's values.
			if (feedbackType == 1) {                  // Hidden contexts
				for (int I = numInputs, inx = firstHid1; I < firstHid1; I++, inx++) {
					activations[I] = decayFactor * activations[I] +
							activations[inx];
				}
			} else {					// Output context

				for (int I = numInputs, inx = firstOut; I < firstHid1; I++, inx++) {
					activations[I] = decayFactor * activations[I] +
							activations[inx];	   // Store in context unit
				}
			}
		}

		switch (numHidLayers)                      // Process the layers
		{
		case 0:
			Fwd_Prop(0, firstOut, numUnits, weights4);
			break;

		case 1:
			Fwd_Prop(0, firstHid1, firstOut, weights1);
			Fwd_Prop(firstHid1, firstOut, numUnits, weights4);
			break;

		case 2:
			Fwd_Prop(0, firstHid1, firstHid2, weights1);
			Fwd_Prop(firstHid1, firstHid2, firstOut, weights2);
			Fwd_Prop(firstHid2, firstOut, numUnits, weights4);
			break;

		case 3:
			Fwd_Prop(0, firstHid1, firstHid2, weights1);
			Fwd_Prop(firstHid1, firstHid2, firstHid3, weights2);
			// The source range for weights3 runs from firstHid2 to firstHid3, matching the layout
			// from computeIndices.
			Fwd_Prop(firstHid2, firstHid3, firstOut, weights3);
			Fwd_Prop(firstHid3, firstOut, numUnits, weights4);
		}
	}	// calcOutputs

	void Calc_Delta(int FN, int LN) {
		for (int I = FN; I < LN; I++) {
			// This is the logistic derivative y(1-y) on the unshifted output y = activation +
			// ActOffset. It reads the ActOffset field set by calcOutputs, not calcError's local
			// copy.
			delta[I] = error[I] * (activations[I] + ActOffset) *
					(1.0D - (activations[I] + ActOffset));
		}
	}	// Calc_Delta

	void Back_Prop(int LA, int LB, int LE, double weights[],
			double wgtDeriv[], double wgtDeltas[]) {
		int W = 0;
		for (int N = LB; N < LE; N++) {
			for (int I = LA; I < LB; I++) {
				// Eligibility trace: the current gradient plus lambda times the old trace. With
				// lambda=0.5, a trace of 0.4 and a new gradient of 0.1 give 0.3.
				wgtDeriv[W] = delta[N] * activations[I] + lambda * wgtDeriv[W];
				// This adds to error[I], so error must be zeroed for the lower layers before each
				// pattern. calcError does that for indices below firstOut.
				error[I] += weights[W] * delta[N];
				wgtDeltas[W] += wgtDeriv[W];
				W++;
			}
			thrDeltas[N] += delta[N];   // Threshold value set to 1
		}
	}	// Back_Prop = TD(lambda)


	// Calculate RMS error

	void calcError() {
		// This local shadows the ActOffset field. It is used only for onThreshold, while
		// Calc_Delta still uses the field.
		double ActOffset;
		double PatError;
		int numBadOutputs;
		long numOnUnits;
		double onThreshold;
		double eprime;  // value to give to current V(state)

		// Remove traces at terminal states

		if (patternType == 1.0D) {
			reset_WgtDerivs();
		}

		// Compute ActOffset for both logistic and symmetrical types

		if (symmetricActFunction == false) {
			ActOffset = 0.0D;

		} else {
			ActOffset = 0.5D;

		}

		for (int i = 0; i < firstOut; i++) {
			error[i] = 0.0D;
		}


		// Process output errors for backprop

		numBadOutputs = 0;

		PatError = 0.0D;
		onThreshold = 1.0D - ActOffset - tolerance;           // For percent correct calc
		numOnUnits = 0;

		for (int i = firstOut; i < numUnits; i++) {

			if (explicitErrorMode == true) {
				error[i] = teach[i - firstOut];

			} else {
				switch ((int) patternType) {
					case 0:                             // Normal step
						if (gamma == 0.0D) {
							error[i] = teach[i - firstOut] - activations[i];
						} else {

							// With a nonzero gamma, the reinforcement is read from
							// inNum[numInputs], the slot just after the inputs. It overrides any
							// value given through setReinforcement.
							reinforcement = (double) super.inNum[numInputs];

							// The TD target r + gamma*V(next) is clamped to [0,1], the logistic
							// output range. For example, r=0.5 and gamma=0.9 with V=0.8 gives
							// 1.22, clipped to 1.0.
							eprime = reinforcement + gamma * teach[i - firstOut];
							if (eprime < 0.0D) {
								eprime = 0.0D;
							}
							if (eprime > 1.0D) {
								eprime = 1.0D;
							}
							error[i] = eprime - activations[i];
						}
						break;

					case 1:                             // Terminal step
						error[i] = 0.0D;
						break;

					case 2:                             // Teacher step
						error[i] = teach[i - firstOut] - activations[i];
						break;
				}
			}

			// Calc percent correct stats

			if (activations[i] > onThreshold) {
				numOnUnits++;
			}

			PatError = PatError + (error[i]) * (error[i]);

			// Test for bad output

			if (Math.abs(error[i]) > tolerance) {
				numBadOutputs++;
			} else {
				// Outputs within tolerance contribute zero error to backprop, but they are already
				// counted in PatError above.
				error[i] = 0.0D;   // No error if within tolerance
			}

		}	// for (i = firstOut; i < numUnits; i++)

		lastNumBadOut = (double) numBadOutputs;


		// Accumulate bad pattern stats

		if (numBadOutputs > 0) {
			cumNumBadPat += 1.0D;
		}


		// Compute RMS error

		lastRMSError = Math.sqrt(PatError / (double) numOutputs);

		confidence = 1.0D - lastRMSError;
		cumRMSError = cumRMSError + lastRMSError;

		if (cumMaxRMSError < lastRMSError) {
			cumMaxRMSError = lastRMSError;                 // Max error this epoch
		}

		// Accumulate percent correct stats

		unknownFlag = 0;
		// A pattern with no output above onThreshold counts as unknown, whatever its errors.
		if (numOnUnits >= 1) {
			if (numBadOutputs == 0) {
				cumCorrect += 1.0D;
			} else {
				cumIncorrect += 1.0D;
			}
		} else {
			cumUnknown += 1.0D;
			unknownFlag = 1;
		}


		// Calc deltas and eligibility traces

		if (super.netMode != 2) {
			Calc_Delta(firstOut, numUnits);     // Calc deltas from error   

			switch (numHidLayers) {
				case 0:
					Back_Prop(0, firstOut, numUnits, weights4, wgtDeriv4, wgtDeltas4);
					break;

				case 1:
					Back_Prop(firstHid1, firstOut, numUnits, weights4, wgtDeriv4, wgtDeltas4);
					Calc_Delta(firstHid1, firstOut);                       // Propagate error back
					Back_Prop(0, firstHid1, firstOut, weights1, wgtDeriv1, wgtDeltas1);
					break;

				case 2:
					Back_Prop(firstHid2, firstOut, numUnits, weights4, wgtDeriv4, wgtDeltas4);
					Calc_Delta(firstHid2, firstOut);
					Back_Prop(firstHid1, firstHid2, firstOut, weights2, wgtDeriv2, wgtDeltas2);
					Calc_Delta(firstHid1, firstHid2);
					Back_Prop(0, firstHid1, firstHid2, weights1, wgtDeriv1, wgtDeltas1);
					break;

				case 3:
					Back_Prop(firstHid3, firstOut, numUnits, weights4, wgtDeriv4, wgtDeltas4);
					Calc_Delta(firstHid3, firstOut);
					Back_Prop(firstHid2, firstHid3, firstOut, weights3, wgtDeriv3, wgtDeltas3);
					Calc_Delta(firstHid2, firstHid3);
					Back_Prop(firstHid1, firstHid2, firstHid3, weights2, wgtDeriv2, wgtDeltas2);
					Calc_Delta(firstHid1, firstHid2);
					Back_Prop(0, firstHid1, firstHid2, weights1, wgtDeriv1, wgtDeltas1);
					break;
			}

			// Calculate sensitivity index

			if (computeSensitivity) {
				for (int I = 0; I < firstHid1; I++) {
					cumErrorIndex[I] = cumErrorIndex[I] + Math.abs(error[I]);
				}
			}
		} 

	}	// calcError


	void Bump_Weights(double weights[], double wgtDeriv[], double wgtDeltas[]) {
		// Weights change only by the accumulated deltas. Momentum and wgtDeriv are not used here.
		// Deltas are zeroed after use so that epoch mode starts each epoch fresh.
		for (int W = 0; W < weights.length; W++) {
			weights[W] += learnRate * wgtDeltas[W];
			wgtDeltas[W] = 0.0D;
		}

	}	// Bump_Weights


	void Bump_Thresholds(int L1, int L2) {
		for (int W = L1; W < L2; W++) {
			threshold[W] += learnRate * thrDeltas[W];
			thrDeltas[W] = 0.0D;
		}

	}	// Bump_Thresholds


	// Change the weights
	//
	// Threshold is treated as a properly trained weight with its input
	// always active.

	void adjustWeights() {
		switch (numHidLayers) {
			case 0:
				Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
				Bump_Thresholds(firstOut, numUnits);
				break;

			case 1:
				Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
				Bump_Thresholds(firstOut, numUnits);
				Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
				Bump_Thresholds(firstHid1, firstOut);
				break;

			case 2:
				Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
				Bump_Thresholds(firstOut, numUnits);
				Bump_Weights(weights2, wgtDeriv2, wgtDeltas2);
				Bump_Thresholds(firstHid2, firstOut);
				Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
				Bump_Thresholds(firstHid1, firstHid2);
				break;

			case 3:
				Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
				Bump_Thresholds(firstOut, numUnits);
				Bump_Weights(weights3, wgtDeriv3, wgtDeltas3);
				Bump_Thresholds(firstHid3, firstOut);
				Bump_Weights(weights2, wgtDeriv2, wgtDeltas2);
				Bump_Thresholds(firstHid2, firstHid3);
				Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
				Bump_Thresholds(firstHid1, firstHid2);
				break;

		}	// switch( numHidLayers )

	}	// adjustWeights


	// Zero the eligibility traces at the end of a trial
	void reset_WgtDerivs() {
		for (int i = 0; i < wgtDeriv1.length; i++) {
			wgtDeriv1[i] = 0.0D;
		}
		for (int i = 0; i < wgtDeriv2.length; i++) {
			wgtDeriv2[i] = 0.0D;
		}
		for (int i = 0; i < wgtDeriv3.length; i++) {
			wgtDeriv3[i] = 0.0D;
		}
		for (int i = 0; i < wgtDeriv4.length; i++) {
			wgtDeriv4[i] = 0.0D;
		}
		for (int i = 0; i < thrDeriv.length; i++) {
			thrDeriv[i] = 0.0D;
		}
	}	// reset_WgtDerivs


	// Compute network array indices


	void computeIndices() {

		// Unit layout: inputs, context units, hidden1, hidden2, hidden3, outputs. For example, 3
		// inputs, 2 contexts, 4 hidden1 and 2 outputs give firstHid1=5, firstHid2=9 and firstOut=9
		// when numUnits=11.
		firstHid1 = numInputs + numContextUnits;
		firstHid2 = firstHid1 + numHidden1;
		firstHid3 = firstHid2 + numHidden2;
		firstOut = numUnits - numOutputs;
	}


	// Initialize network runtime parms

	void initialize() {

		// Set indices for network nodal arrays

		computeIndices();

		// Clear statistics

		super.netRecInx = 0;            // No active training pattern       
		cumRMSError = 0.0D;             // RMS error summed over one epoch 
		cumMaxRMSError = 0.0D;          // Maximum error this epoch 
		cumNumBadPat = 0.0D;            // Cumulative bad patterns 
		cumMaxError = 0.0D;
		cumCorrect = 0.0D;              // Responses correct
		cumIncorrect = 0.0D;            // Responses incorrect
		cumUnknown = 0.0D;              // Responses unknown
		percentCorrect = 0.0D;          // Percent correct
		percentIncorrect = 0.0D;        // Percent incorrect
		percentUnknown = 0.0D;          // Percent unknown
		unknownFlag = 0;                // No unknowns


		// Clear the weight derivatives

		for (int I = 0; I < numWeights1; I++) {
			wgtDeriv1[I] = 0.0D;
		}
		for (int I = 0; I < numWeights2; I++) {
			wgtDeriv2[I] = 0.0D;
		}
		for (int I = 0; I < numWeights3; I++) {
			wgtDeriv3[I] = 0.0D;
		}
		for (int I = 0; I < numWeights4; I++) {
			wgtDeriv4[I] = 0.0D;
		}

		// Clear the thresholds also

		for (int I = 0; I < numUnits; I++) {
			thrDeriv[I] = 0.0D;
		}

	}	// initialize


	// Initialize the weight matrix
	// This procedure requires that initialize has been called first

	void initWeights() {

		double D1;
		double max, range;

		// Initialize the runtime parms

		super.netEpoch = 0;             // No epoch passed yet
		lastRMSError = 0.0D;            // Last RMS error for one pass
		lastNumBadOut = 0.0D;           // No bad outputs for last pass
		aveRMSError = 1.0D;             // Average RMS error over one epoch
		maxRMSError = 1.0D;             // Maximum RMS error for entire epoch
		badPatRatio = 1.0D;             // Ratio of bad patterns to total for epoch.
		cumRMSError = 0.0D;             // Cumulative RMS error for epoch.
		cumMaxRMSError = 0.0D;          // Max RMS error for epoch.
		cumNumBadPat = 0.0D;            // Cumulative number of bad patterns.
		cumMaxError = 0.0D;


		// Weights are uniform in [-range/2, range/2] with range = 1/sqrt(fan-in). For 4 inputs
		// that is [-0.25, 0.25]. A fan-in of zero makes range infinite, but then that layer has no
		// weights.
		range = 1 / Math.sqrt(firstHid1);

		max = range / 2.0D;

		for (int I = 0; I < numWeights1; I++) {

			D1 = max - (Math.random() * range);
			weights1[I] = D1;
			wgtDeriv1[I] = 0.0D;
			wgtDeltas1[I] = 0.0D;
		}

		range = 1 / Math.sqrt(numHidden1);

		max = range / 2.0D;

		for (int I = 0; I < numWeights2; I++) {

			D1 = max - (Math.random() * range);
			weights2[I] = D1;
			wgtDeriv2[I] = 0.0D;
			wgtDeltas2[I] = 0.0D;
		}

		range = 1 / Math.sqrt(numHidden2);

		max = range / 2.0D;

		for (int I = 0; I < numWeights3; I++) {

			D1 = max - (Math.random() * range);
			weights3[I] = D1;
			wgtDeriv3[I] = 0.0D;
			wgtDeltas3[I] = 0.0D;
		}

		switch (numHidLayers) {
			case 0:
				range = 1 / Math.sqrt(firstHid1);
				break;

			case 1:
				range = 1 / Math.sqrt(numHidden1);
				break;

			case 2:
				range = 1 / Math.sqrt(numHidden2);
				break;

			case 3:
				range = 1 / Math.sqrt(numHidden3);
				break;
		}                                                           // switch

		max = range / 2.0D;

		for (int I = 0; I < numWeights4; I++) {

			D1 = max - (Math.random() * range);
			weights4[I] = D1;
			wgtDeriv4[I] = 0.0D;
			wgtDeltas4[I] = 0.0D;
		}

		//Initialize the thresholds

		for (int I = 0; I < numUnits; I++) {
			threshold[I] = 0.0D;
			thrDeriv[I] = 0.0D;              
			thrDeltas[I] = 0.0D;
		}

		for (int I = 0; I < firstHid1; I++) {
			cumErrorIndex[I] = 0.0D;
		}

	}	// initWeights


	/**
	 * This is the reset method for the network
	 * 
	 */

	public void reset() throws AbleException {

		super.netMode = 0;
		this.initialize();
		this.initWeights();
	}		// reset


	/**
	 * This method retrieves the input patterns from the input buffer.
	 *
	 */

	public void readInputs() throws AbleException {

		int inx = 0;
		AbleDataSource dataSource;

		// If there is a datasource on the agent, make sure its numRecords still accurate

		if (super.parent != null) {
			dataSource = ((AbleAgent) super.parent).getDataSource();
			if (dataSource != null) {
				super.netStepsPerEpoch = dataSource.getNumRecords();
			} else if (super.trace.isLogging()) {
				super.trace.text(262144, this, "readInputs", "Error: no datasource.");   // NOI18N
			}
		}
		// Wraps the record index into the epoch. If netStepsPerEpoch is zero, this throws
		// ArithmeticException.
		super.netRecInx = super.netRecInx % super.netStepsPerEpoch;


		// Move the input node values to the appropriate activations

		if (super.inputBuffer == null) {
			if (super.trace.isLogging()) {
				super.trace.text(262144, this, "readInputs", "Error: inputBuffer is null!");   // NOI18N
			}
		} else {
			// The input buffer is expected to hold at least numInputs+numOutputs+1 doubles. The
			// last slot is the pattern type: 0 normal, 1 terminal, 2 teacher.
			super.inNum = (double[]) super.inputBuffer;
		}

		// On exit inx equals numInputs, so the teacher values are read starting right after the
		// inputs.
		for (inx = 0; inx < numInputs; inx++) {
			activations[inx] = super.inNum[inx];
		}


		// Save pattern for learn

		patternType = super.inNum[(numInputs + numOutputs)];


		// Save teacher for training

		if (patternType == 2.0D) {
			for (int i = 0; i < numOutputs; i++, inx++) {
				teach[i] = super.inNum[inx];
				// The output buffer holds outputs in its first half and the teacher echo in its
				// second half.
				super.outNum[numOutputs + i] = teach[i];           // Pass teacher to output buffer
			}
		}

		// Increment the record pointer for next time

		super.netRecInx++;


	}	// readInputs



	/**
	 * process this object
	 *
	 */

	public void process() throws AbleException {

		boolean updateWeights = false;
		double tmp;

		//
		// read a pattern from the buffer
		//

		processBufferConnections();
		readInputs();

		//
		// Execute the network and get a set of response values
		//

		if (patternType != 2.0D) {
			calcOutputs();

			// The fresh prediction becomes the target used by calcError. Teacher patterns skip
			// this because readInputs has already filled teach from the input record.
			for (int i = firstOut; i < numUnits; i++) {
				teach[i - firstOut] = activations[i];       // Make prediction the teacher
			}
		}


		// Unless terminal, swap in the previous state's activations for learning

		if (patternType != 1.0D) {
			// For non-terminal patterns, the current activations are swapped with the previous
			// step's. Learning then runs on the previous state, with this step's prediction
			// (already copied into teach) as its target. The swapped-out current state is kept for
			// the next step.
			for (int i = 0; i < numUnits; i++) {
				tmp = activations[i];
				activations[i] = prevActivations[i];
				prevActivations[i] = tmp;
			}
		} else {
			// At a terminal pattern, nothing is swapped and the current activations are saved as
			// the previous state. calcError then clears the traces and forces zero error.
			for (int i = 0; i < numUnits; i++) {
				prevActivations[i] = activations[i];
			}
		}


		//
		// Score the results and accumulate statistics
		//

		if (super.netMode != 2) {
			calcError();            // Compute error, weight deltas, and eligibility traces
		}

		//
		// Check weight change modes
		//
		if (super.netRecInx >= super.netStepsPerEpoch) {
			updateWeights = true;
		}                                       // Updating on last rec

		if (super.netMode == 0) {

			// In training mode 0, weights change per record unless epoch updates are enabled.
			if (epochUpdate == false)                       //   Always okay to update
			{
				adjustWeights();                        // Update weights from accumulated deltas
			} else {

				if (updateWeights) {
					adjustWeights();                    // Set by netRecInx above
				}
			}
		}


		//
		// Process maximum number of records for the epoch
		//

		if (super.netRecInx >= super.netStepsPerEpoch) {
			endEpoch();

			super.netRecInx = 0;

		}       // if( super.netRecInx >= super.netStepsPerEpoch )

		// Copy results to output buffer (which is input for clips that connect to me)


		for (int i = 0; i < numOutputs; i++) {
			super.outNum[i] = activations[firstOut + i];
		}

		dataChanged(super.outputBuffer);

	}	// process


	/**
	 * This is static, so every instance shares the sign of the last adaptive step.
	 */
	static int lastSign = 0;

	//
	// Stop the epoch processing
	//

	public void endEpoch() {

		double errorRate;
		int I;
		int totalNumRecs = (int) super.netStepsPerEpoch;
		double sum;
		// This local shadows the lastRMSError field and holds the previous epoch's average, so the
		// adaptive rate compares epoch against epoch. If that average is zero, errorRate becomes
		// NaN or infinite.
		double lastRMSError = aveRMSError;

		//
		// Handle end-of-epoch parameter calcs
		//

		if (totalNumRecs > 0) {
			aveRMSError = cumRMSError / (double) totalNumRecs;
			badPatRatio = cumNumBadPat / (double) totalNumRecs;

			percentCorrect = 100.0D * (cumCorrect / (double) totalNumRecs);
			percentIncorrect = 100.0D * (cumIncorrect / (double) totalNumRecs);
			percentUnknown = 100.0D * (cumUnknown / (double) totalNumRecs);
		} else {
			aveRMSError = 1.0D;
			badPatRatio = 1.0D;
			percentCorrect = 0.0D;
			percentIncorrect = 100.0D;
			percentUnknown = 0.0D;
		}

		maxRMSError = cumMaxRMSError;
		cumRMSError = 0.0D;
		cumNumBadPat = 0.0D;
		cumMaxRMSError = 0.0D;
		cumCorrect = 0.0D;
		cumIncorrect = 0.0D;
		cumUnknown = 0.0D;

		if (super.netMode == 0) {

			// Adjust learning rate if adaptive

			super.netEpoch++;
			if (adaptLearnRate == true) {
				errorRate = (lastRMSError - aveRMSError) / lastRMSError;
				// The rate grows by 20% only after two consecutive small improvements. It shrinks
				// by 10% when the error rises after a non-improving epoch. The floor is 0.001.
				if ((errorRate > 0.0D) && (errorRate < 0.001D)) {
					if (lastSign == 1) {
						learnRate *= 1.2D;
					}
				} else if ((errorRate < 0.0D) && (lastSign == 0)) {
					learnRate *= .9D;
				}

				lastSign = (errorRate >= 0.0D) ? 1 : 0;

				if (learnRate < 0.001D) {
					learnRate = 0.001D;
				}

				if (super.trace.isLogging()) {
					super.trace.text(524288, super.netEpoch + ": " + aveRMSError + " erate = " + errorRate + " ,lrate = " + learnRate);   // NOI18N
				}

			}

			// Calculate the sensitivity indexes

			if (computeSensitivity == true) {
				sum = 0.0D;
				for (I = 0; I < firstHid1; I++) {
					sum += cumErrorIndex[I];
				}
				// When no error was accumulated, the divisor is set to 1 so that all sensitivities
				// come out zero instead of NaN.
				if (sum == 0.0D) {
					sum = 1.0D;      // Fix to avoid zeroes
				}
				for (I = 0; I < firstHid1; I++) {
					inputSensitivity[I] = cumErrorIndex[I] / sum;
				}
			}

		}

	}	// endEpoch


	/**
	 * This procedure is not used
	 * 
	 */

	public void changeNetArchitecture(String parms) throws AbleException {
	}


	/**
	 * This procedure dimensions the runtime storage for the network based
	 * on the currently loaded dimensions
	 * 
	 */

	public void createNetwork(int NumIn, int NumHid1, int NumHid2, int NumHid3, int NumOut,
			int FeedbackType) throws AbleException {
		numInputs = NumIn;
		numHidden1 = NumHid1;
		numHidden2 = NumHid2;
		numHidden3 = NumHid3;
		numOutputs = NumOut;
		feedbackType = FeedbackType;

		// A hidden layer is only used if the layers before it exist

		if (numHidden1 == 0) {
			numHidden2 = 0;
		}
		if (numHidden2 == 0) {
			numHidden3 = 0;
		}
		// Feedback types other than 0, 1 or 2 leave numContextUnits unchanged from any earlier
		// call.
		if (feedbackType == 0) {
			numContextUnits = 0;                // Simple network
		}
		if (feedbackType == 1) {
			numContextUnits = numHidden1;    		// Hidden contexts
		}
		if (feedbackType == 2) {
			numContextUnits = numOutputs;		   // Output contexts
		}

		// Context units are counted in numUnits and occupy the slots between the inputs and
		// hidden1.
		numUnits = numInputs + numHidden1 + numHidden2 + numHidden3 + numOutputs + numContextUnits;

		// Compute number of actual network layers

		numHidLayers = 0;

		if (numHidden1 > 0) {
			numHidLayers = numHidLayers + 1;
		}
		if (numHidden2 > 0) {
			numHidLayers = numHidLayers + 1;
		}
		if (numHidden3 > 0) {
			numHidLayers = numHidLayers + 1;
		}

		numWeights1 = 0;
		numWeights2 = 0;
		numWeights3 = 0;
		numWeights4 = 0;

		switch (numHidLayers) {
			case 0:
				// With no hidden layer, the inputs and contexts feed the outputs directly through
				// weights4, which is always the last layer's array.
				numWeights4 = (numInputs + numContextUnits) * numOutputs;
				break;

			case 1:
				numWeights4 = numHidden1 * numOutputs;
				numWeights1 = (numInputs + numContextUnits) * numHidden1;
				break;

			case 2:
				numWeights4 = numHidden2 * numOutputs;
				numWeights1 = (numInputs + numContextUnits) * numHidden1;
				numWeights2 = numHidden1 * numHidden2;
				break;

			case 3:
				numWeights4 = numHidden3 * numOutputs;
				numWeights1 = (numInputs + numContextUnits) * numHidden1;
				numWeights2 = numHidden1 * numHidden2;
				numWeights3 = numHidden2 * numHidden3;
				break;

		}                                                           // switch( numHidLayers )

		learnRate = 0.2D;
		momentum = 0.5D;
		tolerance = 0.1D;
		super.netMode = 0;
		aveRMSError = 1.0D;
		symmetricActFunction = false;
		epochUpdate = false;
		maxRMSError = 1.0D;
		computeSensitivity = false;
		percentCorrect = 0.0D;
		percentIncorrect = 0.0D;
		percentUnknown = 0.0D;
		unknownFlag = 0;
		decayFactor = 0.0D;
		adaptLearnRate = false;
		explicitErrorMode = false;
		confidence = 0.0D;
		recsPerUpdate = 0;

		// Allocate the network arrays

		super.activations = new double[numUnits];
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
		prevActivations = new double[numUnits];
		inputSensitivity = new double[(numInputs + numContextUnits)];
		cumErrorIndex = new double[(numInputs + numContextUnits)];
		// The extra slot holds the pattern type. The reinforcement read at inNum[numInputs] shares
		// this buffer layout.
		super.inNum = new double[(numInputs + numOutputs + 1)];
		super.inputBuffer = super.inNum;
		super.outNum = new double[2 * numOutputs];
		super.outputBuffer = super.outNum;

		// reset must come after allocation, because it clears and randomizes these arrays.
		this.reset();

		init();
		setDataFlowEnabled(true);

	}	// createNetwork


	// Set the network architecture
	// string is 'numIn numHid1 numHid2 numHid3 numOut feedbackType'

	public void setNetArchitecture(String arch) throws AbleException {

		int NumIn;
		int NumHid1;
		int NumHid2;
		int NumHid3;
		int NumOut;
		int FeedbackType;
		String oldNetArch;

		oldNetArch = super.netArchitecture;

		// The new string is stored before parsing, so a parse failure leaves it in place while the
		// old network stays.
		super.netArchitecture = arch;

		StringTokenizer tok = new StringTokenizer((String) super.netArchitecture);

		// With fewer than 5 tokens, the problem is only logged, and nextToken then throws
		// NoSuchElementException.
		if( tok.countTokens() < 5 ) {
			if (super.trace.isLogging())
				super.trace.text( 262144, this, "setNetArchitecture", "Architecture requires at least 5 values");
		}
		NumIn = Integer.parseInt(tok.nextToken());
		NumHid1 = Integer.parseInt(tok.nextToken());
		NumHid2 = Integer.parseInt(tok.nextToken());
		NumHid3 = Integer.parseInt(tok.nextToken());
		NumOut = Integer.parseInt(tok.nextToken());

		if( tok.hasMoreTokens() )
			FeedbackType = Integer.parseInt(tok.nextToken());
		else
			FeedbackType = 0;


		createNetwork(NumIn, NumHid1, NumHid2, NumHid3, NumOut, FeedbackType);
		super.chgSupport.firePropertyChange("netArchitecture", oldNetArch, super.netArchitecture);    // NOI18N

	}	// setNetArchitecture



	public Vector getNetworkGraphicData() {



		Vector graphData = new Vector();
		Vector allWeights = new Vector();

		// Sized to one layer more than the input layer. Entry 0 counts inputs plus contexts.
		int netArchParms[] = new int[2 + numHidLayers];
		netArchParms[0] = numInputs + numContextUnits;

		switch (numHidLayers) {
			case 0:
				netArchParms[1] = numOutputs;
				allWeights.addElement(weights4);
				break;

			case 1:
				netArchParms[1] = numHidden1;
				netArchParms[2] = numOutputs;
				allWeights.addElement(weights1);
				allWeights.addElement(weights4);
				break;

			case 2:
				netArchParms[1] = numHidden1;
				netArchParms[2] = numHidden2;
				netArchParms[3] = numOutputs;
				allWeights.addElement(weights1);
				allWeights.addElement(weights2);
				allWeights.addElement(weights4);
				break;

			case 3:
				netArchParms[1] = numHidden1;
				netArchParms[2] = numHidden2;
				netArchParms[3] = numHidden3;
				netArchParms[4] = numOutputs;
				allWeights.addElement(weights1);
				allWeights.addElement(weights2);
				allWeights.addElement(weights3);
				allWeights.addElement(weights4);
				break;
		}                                                           // switch( numHidLayers )

		graphData.addElement(netArchParms);
		graphData.addElement(super.activations);

		graphData.addElement(allWeights);


		return (graphData);

	}	// getNetworkGraphicData

	public static String Copyright() {
		return ("(C) Copyright IBM Corporation 1999, 2003.");
	}	

}	// AbleTemporalDifferenceLearning
