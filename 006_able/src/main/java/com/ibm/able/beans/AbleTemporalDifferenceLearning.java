package com.ibm.able.beans;

import com.ibm.able.AbleDataSource;
import com.ibm.able.agents.AbleAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is a fully-connected feedforward net with back propagation of error, optional context feedback 
 * to inputs and a choice of up to three hidden layers. The activation function
 * is a sigmoid logistic function. The learning rate can optionally be adapted globally after each epoch,
 * and the activation function can optionally be computed symmetrically. Uses temporal
 * difference training.
 * <p>In explicit error mode the teacher values are not used; instead values are inserted directly 
 * into the error vector.</p>
 */

public class AbleTemporalDifferenceLearning extends AbleNetwork implements Serializable {

    static final long serialVersionUID = 1999100100000000001L;
    static final String Copyright = "(C) Copyright IBM Corporation, 1999. All rights reserved. ";
    
    /**
     * Start indices of each unit range in activations, set by computeIndices.
     */
    int		firstHid1;	
    int		firstHid2;
    int		firstHid3;
    int		firstOut;
    int		numContextUnits;
    
    /**
     * Per-epoch sums, added by calcError and cleared by endEpoch.
     */
    double	cumNumBadPat;
    double	cumRMSError;
    double	cumMaxRMSError;
    double	cumMaxError;
    double	cumCorrect;
    double	cumIncorrect;
    double	cumUnknown;
    
    /** If true, activations are shifted by -0.5 so that the activation function is symmetric */
    boolean	symmetricActFunction;
    /** Offset subtracted from the logistic function output (0.0 or 0.5) */
    double	ActOffset;
    
    /** The number of input nodes. */
    int		numInputs;
    /** The number of nodes in first hidden layer. */
    int		numHidden1;
    /** The number of nodes in second hidden layer. */
    int		numHidden2;
    /** The number of nodes in third hidden layer. */
    int		numHidden3;
    /** The number of output nodes. */
    int		numOutputs;
    /** Source of hidden feedback. 0 for none, 1 for first hidden layer, 2 for output layer */
    int		feedbackType;	
    
    /** The number of units in network */
    int		numUnits;
    /** The number of weights between input and first hidden layer connections */
    int		numWeights1;
    /** The number of weights between first and second hidden layer connections */
    int		numWeights2;
    /** The number of weights between second and third hidden layer connections */
    int		numWeights3;
    /** The number of weights between output layer connections */
    int		numWeights4;
    /** The number of hidden layers in the network (0 to 3) */
    int		numHidLayers;

    /** This is the set of weights between input layer 
    nodes and hidden layer 1 nodes. The outer nested For loop is for the "to" 
    layer node and the inner nested loop is for the "from" layer node.*/
    double[] weights1;
    /** This is the set of weights between 
    hidden layer 1 nodes and hidden layer 2 nodes. */
    double[] weights2;
    /** This is the set of weights between 
    hidden layer 2 nodes and hidden layer 3 nodes. */
    double[] weights3;
    /** This is the set of weights between the last hidden (or input) layer and output layer nodes. */
    double[] weights4;
    /** This is the set of thresholds (activation offsets) for the output of 
    each unit in the net. */
    double[] threshold;
    /** This is the array of teaching values. */
    double[] teach;
    /** This is the array of error values for each of the units. */
    double[] error;
    /** This is the temporary array of internal delta values for each node. */
    double[] delta;
    /** This is the array of unit input values (weighted sum of previous layer activations * weights)
    for the current input pattern. */
    double[] unitInput;
    /** This is the weight delta array for pattern training. */
    double[] wgtDeltas1;
    /** The second hidden layers weight deltas. */
    double[] wgtDeltas2;
    /** The third hidden layers weight deltas. */
    double[] wgtDeltas3;
    /** The output layer weight deltas. */
    double[] wgtDeltas4;
    /** The threshold deltas. */
    double[] thrDeltas;
    /** The weight derivatives for current pattern. */
    double[] wgtDeriv1;
    /** The weight derivatives for hidden layer 2. */
    double[] wgtDeriv2;
    /** The weight derivatives for hidden layer 3. */
    double[] wgtDeriv3;
    /** The output layer weight derivatives. */
    double[] wgtDeriv4;
    /** The threshold derivatives. */
    double[] thrDeriv;

    /** Normalized absolute error for each input for whole epoch (used for computing 
    input sensitivity). */
    double[] inputSensitivity;
    /** Comulative absolute error for each input (used for 
    computing input sensitivity). */
    double[] cumErrorIndex;
    double lastRMSError;
    double aveRMSError;
    double lastNumBadOut;
    double badPatRatio;
    double maxRMSError;
    double percentCorrect;
    double percentIncorrect;
    double percentUnknown;
    int unknownFlag;
    double[] prevActivations;

    double learnRate = 0.2;
    double momentum = 0.5;
    /** If true, weights are only adjusted at the end of each epoch; if false, weights are adjusted 
    after each pattern presentation. */
    boolean epochUpdate = false;

    /** If true, computes input node's average sensitivity. */
    boolean computeSensitivity;

    /** If true, learning rate is adapted for each epoch. */
    boolean adaptLearnRate = false;
    /** The number of records between weight updates. */
    int recsPerUpdate;

    /** Network confidence (1 minus the last RMS error). */
    double confidence;
    /** User supplied factor for "decay" of context activations from previous activations */
    double decayFactor;

    /** Tolerance for correct/incorrect determination. */
    double tolerance = 0.0;
    /** If true, puts error values directly into error array (in place of target). */
    boolean explicitErrorMode = false;
    /** Decay factor for the weight derivative traces */
    double lambda = 0.5;		
    /**
     * Discount on the next output in the target. 0 makes the target the next output alone.
     */
    double gamma = 0.0;		
    double reinforcement = 0.0; 
    /**
     * 0 normal, 1 novel, 2 external teaching; kept as a double and read from the input buffer each
     * step.
     */
    double patternType = 0.0;
    

    /**
     * Constructs a default instance of a AbleTemporalDifferenceLearning net bean.
     *
     * @exception java.rmi.RemoteException if there is a communication failure of some sort
     */
    public AbleTemporalDifferenceLearning() throws RemoteException {
    	super("TemporalDifference");
    }

    /**
     * Constructs a default instance of a AbleTemporalDifferenceLearning net bean.
     * @param architecture (from AbleElement) a brief description of this element
     *
     * @exception java.rmi.RemoteException if there is a communication failure of some sort
     */
    public AbleTemporalDifferenceLearning(String architecture) throws RemoteException {
    	super(architecture);
    }

    /**
     * Constructs a default instance of a AbleTemporalDifferenceLearning net bean.
     * @param architecture (from AbleElement) a brief description of this element
     *
     * @exception java.rmi.RemoteException if there is a communication failure of some sort
     */
    public AbleTemporalDifferenceLearning(String architecture, String fileName) throws RemoteException {
    	super(architecture, fileName);
    }

    /**
	* This gets the number of inputs (property not user editable).
    * @return the number of input nodes
    */
	public int getNumInputs() { 			
    	return	numInputs;   	
	}

    /**
	* This gets the number of first hidden layer units (property not user editable).
    * @return the number of hidden1 nodes
    */
	public int getNumHidden1() { 			
    	return	numHidden1;   	
	}

    /**
	* This gets the number of second hidden layer units (property not user editable).
    * @return the number of hidden2 nodes
    */
	public int getNumHidden2() { 			
    	return	numHidden2;   	
	}

    /**
	* This gets the number of third hidden layer units (property not user editable).
    * @return the number of hidden3 nodes
    */
	public int getNumHidden3() { 			
    	return	numHidden3;   	
	}

    /**
	* This gets the number of output units (property not user editable).
    * @return the number of output nodes
    */
	public int getNumOutputs() { 			
    	return	numOutputs;   	
	}

    /**
	* This gets the number of units in the net (property not user editable).
    * @return the number of units
    */
	public int getNumUnits() { 			
    	return	numUnits;   	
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

    /**
     * Sets the explicit error mode so that errors are determines externally (bypassing 
     * normal process). If true, externally computed error values are read from the teach 
     * array.
     * @param mode If true, use explicitly supplied error values
     */
    public void setExplicitErrorMode(boolean mode) { 			// change explicit error mode				
    	explicitErrorMode = mode;   	
	}

    /**
     * Returns <b>true</b> if explicit error input mode is enabled.
     * @return true if explicit error input mode is enabled
     */
    public boolean isExplicitErrorMode() { 			
    	return	explicitErrorMode;   	
	}

    /**
     * Sets whether the learning rate is adaptively adjusted.
     * @param mode If true, adaptively adjust learning rate
     */
    public void setAdaptLearnRate(boolean mode) { 			
    	adaptLearnRate = mode;   	
	}

    /**
     * Returns whether the learning rate is adaptively adjusted.
     * @return true is adaptively adjusting learning rate
     */
    public boolean isAdaptLearnRate() { 			
    	return	adaptLearnRate;   	
	}

    /**
     * Sets the state of epoch update mode.
     * @param mode If true, only update weights at each epoch
     */
    public void setEpochUpdate(boolean mode) { 			
    	epochUpdate = mode;   	
	}

    /** 
     * Returns true if weights are only updated on epoch boundaries; otherwise,
     * returns false (meaning that weights are updated at each pattern).
     * @return true if weights only updated on epoch boundaries
     */
    public boolean isEpochUpdate() { 			
    	return	epochUpdate;   	
	}

    /**
     * Sets the state of symmetric activation function setting.
     * @param symmetric If true, activation function is symmetric (big offset)
     */
    public void setSymmetricActFunction(boolean symmetric) { 			
    	symmetricActFunction = symmetric;   	
	}

    /**
     * Returns true if a symmetric activation function is used.
     * @return true if a symmetric activation function is used
     */
    public boolean isSymmetricActFunction() { 			
    	return	symmetricActFunction;   	
	}

    /**
     * Returns the type of feedback (between 0 and 2).
     * @return feedback type
     */
    public int getFeedbackType() { 			// get source of hidden feedback			
    	return	feedbackType;   	
	}

    /**
	* This gets the user supplied ratio for decay of activations from prevous pattern (context units) 
	* to next.
    * @return decay factor
    */
	public double getDecayFactor() { 			
    	return	decayFactor;   	
	}

    /**
     * Sets the decay factor.
     * @param factor new decay factor
     */
    public void setDecayFactor(double factor) { 			
    	decayFactor = factor;   	
	}

    /**
	* This is the average RMS error (property not user editable).
    * @return RMS error
    */
	public double getAvgRMSError() { 			
    	return	aveRMSError;   	
	}

    /**
	* This is the RMS output error for the last pattern (property not user editable).
    * @return RMS error
    */
	public double getLastRMSError() { 			
    	return	lastRMSError;   	
	}

    /**
	* This is the max RMS error (property not user editable).
    * @return maxRMSerror
    */
	public double getMaxRMSError() { 			
    	return	maxRMSError;   	
	}

    /**
	* This is the ratio of bad pattern outputs in the last epoch (property not user editable).
    * @return bad pattern ratio
    */
	public double getBadPatRatio() { 			
    	return	badPatRatio;   	
	}

    /**
     * Sets lambda; the decay factor for the weight derivative traces.
     * @param tv new value
     */
    public void setLambda(double tv) { 			
    	this.lambda = tv;   	
	}

    /**
	* This is lambda; the decay factor for the weight derivative traces.
	* @return lambda
    */
	public double getLambda() { 			
    	return	lambda;   	
	}

    /**
     * Sets gamma; the discount factor for previous activation 
     * @param val new gamma
     */
    public void setGamma(double val) { 			
    	this.gamma = val;   	
	}

    /**
	* This is gamma; the discount factor for previous activation.
	* @return gamma
    */
	public double getGamma() { 			
    	return	gamma;   	
	}

    /**
     * Sets reinforcement value for current input.
     * @param val new reinforcement value
     */
    public void setReinforcement(double val) { 		// set value to reinforce		
    	// calcError replaces this with the input-buffer value whenever gamma is nonzero.
    	this.reinforcement = val;   	
	}

    /**
	* This is reinforcement value for current input.
    * @return reinforcement value
    */
	public double getReinforcement() { 		// get value to reinforce		
    	return	reinforcement;   	
	}

    /**
	* This sets the pattern type. 0 for normal pattern, 1 for novel pattern, 2 for external teaching 
	* pattern. For novel patterns, reinforcement is ignored and the weight derivatives are lost (reset to zero). 
	* @param type new type
    */
	public void setPatternType(double type) { 				// set pattern type		
    	// readInputs replaces this on every process call with the type read from the input buffer.
    	this.patternType = type;   	
	}

    /**
     * Returns pattern type. 0 for normal pattern, 1 for novel pattern, 2 for external teaching 
     * pattern. For novel patterns, reinforcement is ignored and the weight derivatives are lost (reset to zero). 
     * @return pattern type
     */
    public double getPatternType() { 			// get pattern type			
    	return	patternType;   	
	}

    /**
     * Sets the current learning rate.
     * @param rate new learning rate
     */
    public void setLearnRate(double rate) { 						
		double eo = learnRate;
    	this.learnRate = rate;   	
    	chgSupport.firePropertyChange("learnRate", new Double(eo), new Double(rate));
	}

    /**
     * Returns the current learning rate.
     * @return current learning rate
     */
    public double getLearnRate() { 			
    	return	learnRate;   	
	}

    /**
     * Sets the current momentum rate.
     * @param m new momentum rate
     */
    public void setMomentum(double m) { 						
		double oldmomentum = momentum;
    	this.momentum = m;   	
    	chgSupport.firePropertyChange("momentum", new Double(oldmomentum), new Double(m));
	}

    /**
     * Retrieve current percentage of correctly classified inputs (within 
	 * desired tolerance range).
     * @return percentage of correctly classified inputs
     */
    public double getPercentCorrect() { 			// retrieve percent correct			
    	return	percentCorrect;   	
	}

    /**
     * Retrieve current percentage of incorrectly classified inputs (outside of
     * desired tolerance range).
     * @return percentage of incorrectly classified inputs
     */
    public double getPercentIncorrect() { 			// retrieve percent incorrect			
    	return	percentIncorrect;   	
	}

    /**
     * Retrieve current percentage of unknown classified inputs (unknown is the percentage of inputs
     * for which no output exceeds the correct threshold).
     * @return percentage of unknown classified inputs
     */
    public double getPercentUnknown() { 			// retrieve percent unknown			
    	return	percentUnknown;   	
	}

    /**
     * Returns the current momentum rate.
     * @return current momentum rate
     */
    public double getMomentum() { 			
    	return	momentum;   	
	}

    /**
     * Sets the current tolerance range for correct versus incorrect classification.
     * @param t new tolerance range
     */
    public void setTolerance(double t) { 						
		double ot = tolerance;
    	this.tolerance = t;   	
    	chgSupport.firePropertyChange("tolerance", new Double(ot), new Double(t));
	}

    /**
     * Returns the current tolerance setting.
     * @return current tolerance setting
     */
    public double getTolerance() { 			
    	return	tolerance;   	
	}

    /**
     * Returns average RMS error.
     * @return average RMS error
     */
    public double getAveRMSError() { 			// retrieve average error
    	return	aveRMSError;   	
	}

    /**
     * Returns the activation array.
     * @return activation array
     */
    public double[] getActivations() { 			// retrieve activations	
		// This is the network's own array; changes made by the caller alter its state.
		return activations;  	
	}

    /**
     * Returns the weight1 array.
     * @return weight1 array
     */
    public double[] getWeights1() { 			// retrieve weights	
		return weights1;  	
	}

    public double[] getWeights2() { 			// retrieve weights	
		return weights2;  	
	}

    public double[] getWeights3() { 			// retrieve weights	
		return weights3;  	
	}

    public double[] getWeights4() { 			// retrieve weights	
		return weights4;  	
	}

    public double[] getWgtDeriv1() { 			// retrieve weight derivatives	
		return wgtDeriv1;  	
	}

    public double[] getWgtDeriv2() { 			// retrieve weight derivatives	
		return wgtDeriv2;  	
	}

    public double[] getWgtDeriv3() { 			// retrieve weight derivatives	
		return wgtDeriv3;  	
	}

    public double[] getWgtDeriv4() { 			// retrieve weight derivatives	
		return wgtDeriv4;  	
	}

    /**
     * Returns the threshold "weight" array.
     * @return threshold weight array
     */
    public double[] getThreshold() { 			// retrieve threshold	
		return threshold;  	
	}

    /**
     * Returns the teaching array.
     * @return teaching array
     */
    public double[] getTeach() { 			// retrieve teaching array	
		return teach;  	
	}

    /**
     * Returns the error value array.
     * @return error array
     */
    public double[] getError() { 			// retrieve error	
		return error;  	
	}

    /**
     * Returns the network architecture (in terms of number of nodes in input, hidden, and
     * output layers).
     * @return network architecture string
     */
	public String getNetArchitecture() {							// get net architecture
		return netArchitecture;
	}

	/**
	 * Beyond plus or minus 23 the exact value lies within about 1e-10 (e^-23) of 1 or 0, so those
	 * limits are returned without calling exp.
	 */
	double Logistic(double x) {
	    if (x > 23.) 				/* avoid overflow */
		return 1.0;
    	    else {
    	    	if (x > -23) 			/* nor underflow */
    		   return 1. / (1 + (double)Math.exp((double)-x));
    	    	else
    		   return 0.0;
    	    }
    	}

    /**
     * Computes units [startS, endS) from the sources [startR, startS), which must be exactly the
     * layer stored just before them. wgts holds only this layer's block, so its length must be
     * (startS - startR) * (endS - startS).
     */
    void Fwd_Prop(int startR, int startS, int endS, double[] wgts) { 

	    int i,j,k;  /* Various indexes used in loops */
	    double temp;     /* Various variables used during examination */
	    /* of activation values and weights */
	    for (i = startS, k = 0;i < endS;i++) {
		temp = threshold[i]; /* start with threshold of */
	                    /* unit i and compute */
	                    /* weighted sum in temp */
            for (j = startR; j < startS; j++,k++) 
		temp += activations[j] * wgts[k];
	        unitInput[i] = temp;
                // Shifting by ActOffset gives the range (0, 1), or (-0.5, 0.5) in symmetric mode.
                activations[i] = Logistic(unitInput[i]) - ActOffset;
	    }
	}

	void calcOutputs() {
			
	    int index; 	
	    int jndex;
	    
		// ActOffset is set only here. Calc_Delta reuses it, so a mode change reaches Calc_Delta
		// only after a forward pass, which type 2 patterns skip.
		if (!symmetricActFunction) 				/* used in activation calculations */
		    ActOffset = 0.0;
		else
		    ActOffset = 0.5;
		    
		// Context units add the current hidden layer 1 values (feedbackType 1) or the output
		// values (any other type) to their decayed history. For example, decay 0.5, context 0.4
		// and source 0.6 give 0.8, so context can exceed the activation range. The ranges line up
		// only because numContextUnits equals the size of the source layer.
		if (numContextUnits > 0) {
		    if (feedbackType == 1) {
			for (index = numInputs, jndex = firstHid1; index < firstHid1; index++, jndex++) 
			    activations[index] = decayFactor * prevActivations[index] + prevActivations[jndex]; 
		    }
		    else {
			for (index = numInputs, jndex = firstOut; index < firstHid1; index++, jndex++) 
			    activations[index] = decayFactor * prevActivations[index] + prevActivations[jndex]; 
		    }
		}
			
		switch (numHidLayers) {
		
			case 0:
				Fwd_Prop(0,firstOut,numUnits,weights4);
				break;
				
			case 1:
				Fwd_Prop(0,firstHid1,firstOut,weights1);
				Fwd_Prop(firstHid1,firstOut,numUnits,weights4);
				break;
				
			case 2:
				Fwd_Prop(0,firstHid1,firstHid2,weights1);
				Fwd_Prop(firstHid1,firstHid2,firstOut,weights2);
				Fwd_Prop(firstHid2,firstOut,numUnits,weights4);
				break;
				
			case 3:
				Fwd_Prop(0,firstHid1,firstHid2,weights1);
				Fwd_Prop(firstHid1,firstHid2,firstHid3,weights2);
				Fwd_Prop(firstHid2,firstHid3,firstOut,weights3);
				Fwd_Prop(firstHid3,firstOut,numUnits,weights4);
				break;
		}
			
	}

	void Calc_Delta(int startE, int endE) { 

		int i;   	/* Loop variable indicating index of current node */
		
		// ActOffset is added back to recover the raw logistic output y, whose derivative is y(1 -
		// y). For example, a stored 0.3 in symmetric mode means y = 0.8 and a factor of 0.16. This
		// relies on ActOffset as last set by calcOutputs.
		for (i = startE; i < endE; i++) {
			// error times the derivative of the logistic function
			delta[i] = error[i] * (activations[i] + ActOffset) * (1 -(activations[i] + ActOffset));
		}	
	}

	void Back_Prop(int startR, int startS, int endS, double wgts[], double wgtDeriv[], double wgtDelta[]) {
		
        int i,j;    /* Indexes used in looping */
		
        // The weight index runs from 0, destination by destination, in the same order Fwd_Prop
        // reads the array. Changing the loop order in only one of the two mismatches the weights.
        int tempW = 0;
        for (i = startS; i < endS;i++) {
        	for (j=startR;j<startS;j++) {
        	    // This is the eligibility trace. The old trace decays by lambda before this
        	    // pattern's gradient is added, and the whole trace goes into wgtDelta. For
        	    // example, lambda 0.5, trace 0.2, delta 0.1 and activation 0.6 give 0.16.
        	    wgtDeriv[tempW] = lambda * wgtDeriv[tempW] + delta[i] * activations[j];   
    			/* weights from node j to node i */
    			error[j] += wgts[tempW] * delta[i];  /* Calc error for node j */
    				/* using node i's chain error value */ 
    		    wgtDelta[tempW] += wgtDeriv[tempW]; /* weights delta */
        	    tempW++;
    		}
            // Thresholds take delta directly, with no lambda trace.
            thrDeltas[i] += delta[i]; /* whereas biases are treated  */
        		    /* as weights coming from an auxilary */
        		    /* threshold unit that always outputs one */
        }
	}

	void calcError() {

	    double  sumSq = 0;
	    double  absError;
	    double  offset;

		// A novel pattern starts afresh. Its traces are cleared and case 1 below gives it zero
		// error, so it adds nothing to the weight or threshold deltas.
		if (patternType == 1) reset_WgtDerivs(); // novel Q patterns lose their derivatives...

		if (!symmetricActFunction)
		    offset = 0.0;
		else
		    offset = 0.5;

		// Back_Prop adds into error with +=, so every non-output entry must start each pattern at
		// 0.
		for (int i = 0; i < firstOut; i++) error[i] = 0.0;
	    
        int numBad = 0;
            
	    	    double unitScale = 1.0;

	    // Activations carry the offset, so the top of their range is 1 - offset. Tolerance 0.1
	    // gives 0.9, or 0.4 in symmetric mode.
	    double correctThreshold = (1.0-offset) - tolerance; 
	    long numCorrect = 0;
	        
        for (int i = firstOut; i < numUnits; i++) {
        	if (explicitErrorMode) error[i] = teach[i-firstOut];
        	else {                      /* error is set during reinforcement so calculate it here */
                switch ((int)patternType) {
                	case 0:	/* normal pattern */
                        // With gamma 0 the target is just the next step's output, so the error is
                        // the change in prediction between steps.
                        if (gamma == 0.0) error[i] = teach[i-firstOut] - activations[i];
                        else { 
                        	// Reinforcement is read from inNum[numInputs], the first of the
                        	// numOutputs slots after the inputs. Whenever gamma is nonzero, any
                        	// value set through setReinforcement is replaced here.
                        	reinforcement = inNum[numInputs]; // for now, use the value following the inputs in the input buffer
	                        // The target is reward plus the discounted next output, clamped to [0,
	                        // 1]. For example, reward 0.2, gamma 0.9 and next output 0.7 give
	                        // 0.83, and a sum of 1.4 becomes 1.0.
	                        double gammaTarget = reinforcement + gamma * teach[i-firstOut]; 
                        	if (gammaTarget < 0) gammaTarget = 0;
                            if (gammaTarget > 1) gammaTarget = 1.0;
	                        error[i] =  gammaTarget - activations[i];
                        }
                        break;
                        
                    case 1:	/* novel pattern patterns */
                    	error[i] = 0;
                        break;
                    
                    case 2:	/* external teaching pattern */
                    	error[i] = teach[i-firstOut] - activations[i];
                    	break;
                }
        	}
        	
    		if (activations[i] > correctThreshold) numCorrect++;
    		// sumSq takes every error before small ones are zeroed, so the RMS includes errors
    		// within tolerance while back propagation does not.
    		sumSq += (error[i] * error[i]);
    		
    		absError = Math.abs(error[i]);
    		if (absError > tolerance) numBad++; 
    		else {
    		    // Errors within tolerance are zeroed so they cause no weight change.
    		    error[i] = 0.0;
    		} 
    	}
    	lastNumBadOut = numBad;
    	if (numBad > 0) cumNumBadPat++;
    	
    	// For example, two outputs with errors 0.3 and 0.4 give sqrt(0.25 / 2), about 0.354. With
    	// numOutputs 0 the result is NaN.
    	lastRMSError = Math.sqrt(sumSq /  (double) numOutputs);
    	confidence = 1.0 - lastRMSError;
    	cumRMSError += lastRMSError;
    	if (cumMaxRMSError < lastRMSError) cumMaxRMSError = lastRMSError;

        unknownFlag = 0;
        // A pattern is correct when some output is above correctThreshold and no error exceeds
        // tolerance. It is incorrect when some output is above the threshold but some error is too
        // large, and unknown when no output is above it.
        if (numCorrect >= 1) {
            if (numBad == 0)
                cumCorrect++;
            else {
                cumIncorrect++;
            }
        }
        else {
            cumUnknown++;
            unknownFlag = 1;
        }
        
    	// In mode 2 only the statistics above are kept; no deltas accumulate.
    	if (netMode == 2) return; // return if in testing mode

    	// Layers go from the output down. Each Back_Prop fills the error of the layer below, and
    	// the next Calc_Delta turns that error into the layer's delta.
    	Calc_Delta (firstOut, numUnits); /* update new value for output layer */
    	
       	switch (numHidLayers) {
       		
    		case 0:
    	    	Back_Prop(0,firstOut,numUnits,weights4, wgtDeriv4, wgtDeltas4);
    	    	break;
    	    	
       		case 1:
    	    	Back_Prop(firstHid1,firstOut,numUnits,weights4, wgtDeriv4, wgtDeltas4);
    	    	unitScale = 6.0;
    	    	Calc_Delta (firstHid1,firstOut);
    	    	Back_Prop(0,firstHid1,firstOut,weights1, wgtDeriv1, wgtDeltas1);
    	    	break;
    	    	
       		case 2:
    	    	Back_Prop (firstHid2, firstOut, numUnits, weights4, wgtDeriv4, wgtDeltas4);
    	    	unitScale = 6.0;
    	    	Calc_Delta (firstHid2,firstOut);
    	    	Back_Prop (firstHid1,firstHid2,firstOut,weights2, wgtDeriv2, wgtDeltas2);
    	    	unitScale = 36.0;
    	    	Calc_Delta (firstHid1,firstHid2);
    	    	Back_Prop (0,firstHid1,firstHid2,weights1, wgtDeriv1, wgtDeltas1);
    	    	break;
    	    	
       		case 3:

    	    	Back_Prop (firstHid3,firstOut,numUnits,weights4, wgtDeriv4, wgtDeltas4);
    	    	unitScale = 6.0;
    	    	
    	    	Calc_Delta (firstHid3,firstOut);

    	    	Back_Prop (firstHid2,firstHid3,firstOut,weights3, wgtDeriv3, wgtDeltas3);
    	    	unitScale = 36.0;
    	    	
    	    	Calc_Delta (firstHid2,firstHid3);

    	    	Back_Prop (firstHid1,firstHid2,firstHid3,weights2, wgtDeriv2, wgtDeltas2);
    	    	unitScale = 216.0;
    	    	
    	    	Calc_Delta (firstHid1,firstHid2);

    	    	Back_Prop (0,firstHid1,firstHid2,weights1, wgtDeriv1, wgtDeltas1);
    			break;
		}
       	if (computeSensitivity) {
       		// Here error holds what this pattern back-propagated to each input and context unit.
       		for (int i=0;i<firstHid1;i++) cumErrorIndex[i] += Math.abs(error[i]);
       	}
    }

	void Bump_Weights(double wgts[], double wgtDeriv[], double wgtDelta[]) {

        int i;            
		int maxW = wgts.length;

		for (i = 0; i < maxW; i++) {
    		// Applies the sum gathered since the last call, then clears it. In epoch mode that sum
    		// spans the whole epoch, otherwise one pattern.
    		wgts[i] += learnRate * wgtDelta[i];

    	    wgtDelta[i] = 0.0;
    	}
	}

	void Bump_Thresholds(int startE,int endE) { 
	
        int i;
        
        for ( i = startE; i < endE; i++) {
                threshold[i] += learnRate * thrDeltas[i];

		/* This resets it so that the delta array can be */
		/* accumulated again starting at 0.0 */

        	thrDeltas[i] = 0.0;
    	}
	}

	/**
	 * Deltas are already complete, so the layer order here does not change the result. Input and
	 * context thresholds are never bumped and stay at 0.
	 */
	void adjustWeights() {
	    
	    switch (numHidLayers) {
	    	
	    	case 0:
	    	    Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
	    	    Bump_Thresholds(firstOut,numUnits);
	    		break;
	    		
	    	case 1:
	    	    Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
	    	    Bump_Thresholds(firstOut,numUnits);
	    	    Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
		    	Bump_Thresholds(firstHid1,firstOut);
		    	break;
	    	
	    	case 2:
	    	    Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
	    	    Bump_Thresholds(firstOut,numUnits);
	    	    Bump_Weights(weights2, wgtDeriv2, wgtDeltas2);
		    	Bump_Thresholds(firstHid2,firstOut);
	    	    Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
		    	Bump_Thresholds(firstHid1,firstHid2);
	    		break;
	    		
	    	case 3:
	    	    Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
	    	    Bump_Thresholds(firstOut,numUnits);
	    	    Bump_Weights(weights3, wgtDeriv3, wgtDeltas3);
		    	Bump_Thresholds(firstHid3,firstOut);
	    	    Bump_Weights(weights2, wgtDeriv2, wgtDeltas2);
		    	Bump_Thresholds(firstHid2,firstHid3);
	    	    Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
		    	Bump_Thresholds(firstHid1,firstHid2);
	    		break;
	    }
	}

	/**
	 * Clears every trace, so later gradients start a fresh history.
	 */
	void reset_WgtDerivs() {
	   	for (int i = 0; i < wgtDeriv1.length; i++) wgtDeriv1[i] = 0.0;
	   	for (int i = 0; i < wgtDeriv2.length; i++) wgtDeriv2[i] = 0.0;
	   	for (int i = 0; i < wgtDeriv3.length; i++) wgtDeriv3[i] = 0.0;
	   	for (int i = 0; i < wgtDeriv4.length; i++) wgtDeriv4[i] = 0.0;
	   	for (int i = 0; i < thrDeriv.length; i++) thrDeriv[i] = 0.0;
	}

	void computeIndices() {
		
	    // Layout in activations: inputs [0, numInputs), context units up to firstHid1, then hidden
	    // layers 1 to 3, then outputs from firstOut to numUnits. Absent layers collapse, so with
	    // no hidden layer 2, firstHid3 equals firstHid2. For example, 4 inputs, feedbackType 1, 3
	    // hidden1 units and 2 outputs give firstHid1 7, firstHid2 and firstHid3 10, numUnits 12
	    // and firstOut 10.
	    firstHid1 = numInputs + numContextUnits;	
	    firstHid2 = firstHid1 + numHidden1;
	    firstHid3 = firstHid2 + numHidden2;
	    firstOut = numUnits - numOutputs;
	    
	}

	/**
	 * Clears counters and traces but keeps weights and thresholds. It needs the arrays built by
	 * createNetwork.
	 */
	void initialize() {			

		computeIndices();

		netRecInx = 0;
		
		cumRMSError =  0;
		cumMaxRMSError = 0.0;
		cumNumBadPat = 0;
		cumMaxError = 0;
		cumCorrect = 0.0;
		cumIncorrect = 0.0;
		cumUnknown = 0.0;
		percentCorrect = 0.0;
		percentIncorrect = 0.0;
		percentUnknown = 0.0;
		unknownFlag = 0;
		
    	for (int i = 0; i < numWeights1; i++) wgtDeriv1[i] = 0.0;
    	for (int i = 0; i < numWeights2; i++) wgtDeriv2[i] = 0.0;
    	for (int i = 0; i < numWeights3; i++) wgtDeriv3[i] = 0.0;
    	for (int i = 0; i < numWeights4; i++) wgtDeriv4[i] = 0.0;
    	for (int i = 0; i < numUnits; i++) thrDeriv[i] = 0.0;
    }

	void initWeights() {

	    double weightAdjust;
	    double scaleFactor;
	    double weight;

	    netEpoch = 0;
		
		lastRMSError =  0;
		lastNumBadOut =  0;
		aveRMSError =  1.0;
		maxRMSError =  1.0;
		badPatRatio =  1.0;
		cumRMSError =  0;
		cumMaxRMSError = 0.0;
		cumNumBadPat = 0;
		cumMaxError = 0;


        // Each layer draws weights uniformly from (-s/2, s/2] with s = 1 / sqrt(fan-in). For
        // example, fan-in 16 gives s 0.25 and weights in (-0.125, 0.125]. A layer size of 0 makes
        // s infinite, but the matching weight count is then 0, so no weight is drawn.
        scaleFactor = 1.0 / Math.sqrt((double)firstHid1);
        weightAdjust = scaleFactor / 2.0;
        for (int i = 0; i < numWeights1; i++) {
            weight = (weightAdjust - (Math.random() * scaleFactor));
		    weights1[i] = weight;
		    wgtDeriv1[i] = 0.0;
		    wgtDeltas1[i] = 0.0;
		}

        scaleFactor = 1.0 / Math.sqrt((double)numHidden1);
        weightAdjust = scaleFactor / 2.0;
        for (int i = 0; i < numWeights2; i++) {
            weight = (weightAdjust - (Math.random() * scaleFactor));
            weights2[i] = weight;
		    wgtDeriv2[i] = 0.0;
		    wgtDeltas2[i] = 0.0;
    		}

        scaleFactor = 1.0 / Math.sqrt((double)numHidden2);
        weightAdjust = scaleFactor / 2.0;
        for (int i = 0; i < numWeights3; i++) {
            weight = (weightAdjust - (Math.random() * scaleFactor));
            weights3[i] = weight;
		    wgtDeriv3[i] = 0.0;
		    wgtDeltas3[i] = 0.0;
    		}

        scaleFactor = 1.0 / Math.sqrt((double)(numHidden2));
        switch (numHidLayers) {
        	
        	case 0:
        	    // The output layer's fan-in is whichever layer feeds it.
        	    scaleFactor = 1.0 / Math.sqrt((double)(firstHid1));
        		break;

        	case 1:
        	    scaleFactor = 1.0 / Math.sqrt((double)(numHidden1));
        		break;

        	case 2:
        	    scaleFactor = 1.0 / Math.sqrt((double)(numHidden2));
        		break;

        	case 3:
        	    scaleFactor = 1.0 / Math.sqrt((double)(numHidden3));
        		break;
        }
        weightAdjust = scaleFactor / 2.0;
        for (int i = 0; i < numWeights4; i++) {
            weight = (weightAdjust - (Math.random() * scaleFactor));
            weights4[i] = weight;
		    wgtDeriv4[i] = 0.0;
		    wgtDeltas4[i] = 0.0;
		}

    	for (int i = 0; i < numUnits; i++) {
    	    threshold[i] = 0;
    	    thrDeriv[i] = 0.0;
    	    thrDeltas[i] = 0.0;
    	}

    	// cumErrorIndex is cleared only here, so input sensitivity accumulates across epochs until
    	// the next reset.
    	for (int i = 0; i < firstHid1; i++) {
    	    cumErrorIndex[i] = 0;
    	}
	}

    /**
     * Returns to training mode (0) with fresh random weights and cleared statistics.
     */
    public void reset() throws RemoteException{ 						

        netMode = 0;
		initialize();
		initWeights();
	}

    public void readInputs() throws RemoteException{

		if (parent != null) {
			AbleDataSource ads = ((AbleAgent)parent).getDataSource();
			if (ads != null) {
				try {
					netStepsPerEpoch = ads.getNumRecords();
				}
				catch (RemoteException exc) {}
			}
		}
		// Wraps the record index into the epoch. The epoch length follows the data source's record
		// count when the parent agent has one.
		netRecInx %= netStepsPerEpoch;

		int index = 0;
		{
		    // With a null buffer the previous inNum is reused.
		    if (inputBuffer == null) {
		    	System.out.println ("Error: AbleTemporalDifferenceLearning inputBuffer is null!");
		    }
		    else inNum = (double[]) inputBuffer;
		}
		
		int kndex;
		for (kndex = 0, index = 0; kndex < numInputs; index++, kndex++) 
		    activations[index] = inNum[kndex];

		// Buffer layout: numInputs inputs, then numOutputs teaching slots, then the pattern type.
		// kndex equals numInputs here. This read replaces any value set through setPatternType.
		patternType = inNum[kndex + numOutputs];
		
		if (patternType == 2.0) 
		    for (int jndex = 0;  jndex < numOutputs; index++, jndex++, kndex++) {
			teach[jndex] = inNum[kndex];
			// The second half of outNum echoes the external teaching values; the first half holds
			// the outputs written in process.
			outNum[numOutputs + jndex] = teach[jndex]; // copy external teaching input to output buffer
		    }

		    netRecInx++;
	}

	
	public void process() throws RemoteException {							// one time step

		processBufferConnections();		
		readInputs();
		
		if (patternType != 2) {
			calcOutputs();
			
			// Outside explicit error mode, teach receives the outputs for the input just read. In
			// calcError they become the target for the previous step's outputs.
			if (!explicitErrorMode)
			for (int i=firstOut;i<numUnits;i++)
				teach[i-firstOut] = activations[i];  // copy next step act. as teaching values
		}
		// For a novel pattern the new state is only stored. Otherwise activations and
		// prevActivations are swapped. activations then hold the previous step's state, whose
		// outputs calcError pulls toward the new outputs just copied into teach. prevActivations
		// keep the new state for the next call.
		if (patternType == 1) 
			for (int i=0; i < numUnits; i++)
				prevActivations[i] = activations[i];
		else					
			for (int i=0; i < numUnits; i++) {
				double tact = activations[i];						
				activations[i] = prevActivations[i];
				prevActivations[i] = tact;
			}
			
	
		calcError();
		
		boolean update = false;
		// In training mode weights change after every pattern, or only on an epoch's last record
		// when epochUpdate is set. Other modes never change them.
		if (netRecInx >= netStepsPerEpoch) update = true;
        if (netMode == 0) {
        	if (!epochUpdate) adjustWeights(); 
            else if (update) adjustWeights();
        }

		// endEpoch runs in every mode and the record counter restarts.
		if (netRecInx >= netStepsPerEpoch) {
		    endEpoch();
		    netRecInx = 0;
		}
		// This runs after the swap above, so for pattern types other than 1 the outputs sent on
		// are those of the previous step's state.
		for (int i = 0; i < numOutputs; i++) outNum[i] = activations[this.firstOut + i];
		try {
		    dataChanged(outputBuffer);
		}catch (RemoteException re) {}
	}
		

    /**
     * Static, so one trend sign is shared by every instance of this class.
     */
    static int lastSign = 0;
    public void endEpoch() /* update statistics */
    {
        int stepcnt = (int)netStepsPerEpoch;
    	double oldaveRMSError = aveRMSError;
    	// For example, 30 correct patterns in a 40-step epoch give percentCorrect 75.0. With no
    	// steps the statistics fall back to worst-case values.
    	if (stepcnt > 0) {
    	    aveRMSError = (double) (cumRMSError / stepcnt);
    	    badPatRatio = (double) (cumNumBadPat / stepcnt);
    	    percentCorrect = 100.0 * (cumCorrect / stepcnt);
    	    percentIncorrect = 100.0 * (cumIncorrect / stepcnt);
    	    percentUnknown = 100.0 * (cumUnknown / stepcnt);
    	}
    	else {
    	    aveRMSError = 1;
    	    badPatRatio = 1;
    	    percentCorrect = 0;
    	    percentIncorrect = 100.0;
    	    percentUnknown = 0;
    	}
    	
    	maxRMSError = cumMaxRMSError;
        
    	cumRMSError = 0;
    	cumNumBadPat = 0;
    	cumMaxRMSError = 0;
    	cumCorrect = 0;
    	cumIncorrect = 0;
    	cumUnknown = 0;
        
	    // Statistics update in every mode; the epoch count and rate adaptation only in training
	    // mode.
	    if (netMode != 0) return;
        
    	netEpoch++;

    	if (adaptLearnRate) {
    	    // This is the relative drop in average RMS error; 0.2000 to 0.1999 gives 0.0005. The
    	    // rate grows by 1.2 after such a small gain that follows an epoch that did not get
    	    // worse. It shrinks by 0.9 after a second rise in a row, and never goes below 0.001.
    	    double errorRate = (oldaveRMSError - aveRMSError) / oldaveRMSError;

            if (errorRate > 0.0 && errorRate < 0.001) {
                if (lastSign == 1)
                    learnRate *= 1.2;
            }
            else if (errorRate < 0.0) {
                if (lastSign == 0)
                    learnRate *= 0.9;
            }
            lastSign = (errorRate >= 0.0) ? 1 : 0;

            if (learnRate < 0.001)
                learnRate = 0.001;

        	System.out.println (netEpoch + ": " + aveRMSError + " erate = " + errorRate + " ,lrate = " + learnRate);
    	}
    	if (computeSensitivity) {
	    	double totError = 0;
	    	for (int i=0;i<firstHid1; i++) totError += cumErrorIndex[i];
	    	// Avoids dividing by zero; all shares then stay 0. Otherwise the shares sum to 1.
	    	if (totError == 0.0) totError = 1.0;
	    	for (int i=0;i<firstHid1; i++) inputSensitivity[i] = cumErrorIndex[i] / totError;
		}
	}

    public void changeNetArchitecture(String newArch) throws RemoteException{

    }

    public void createNetwork (int numInputs, int numHidden1, int numHidden2, int numHidden3, int numOutputs, int feedbackType) throws RemoteException{

        this.numInputs = numInputs;
        this.numHidden1 = numHidden1;
        this.numHidden2 = numHidden2;
        this.numHidden3 = numHidden3;
        this.numOutputs = numOutputs;
        this.feedbackType = feedbackType;
        
        // Hidden layers fill from the first, so numHidLayers counts an unbroken run starting at
        // hidden layer 1.
        if (this.numHidden1 == 0) this.numHidden2 = 0;
        if (this.numHidden2 == 0) this.numHidden3 = 0;
        // A feedbackType outside 0 to 2 leaves numContextUnits as it was.
        if (this.feedbackType == 0) numContextUnits = 0;
        if (this.feedbackType == 1) numContextUnits = this.numHidden1;
        if (this.feedbackType == 2) numContextUnits = this.numOutputs;
        
        numUnits = this.numInputs + this.numHidden1 + this.numHidden2 + this.numHidden3 + this.numOutputs + numContextUnits;

        numHidLayers = 0;
    	if (this.numHidden1 > 0) numHidLayers++;
        if (this.numHidden2 > 0) numHidLayers++;
        if (this.numHidden3 > 0) numHidLayers++;
        
        numWeights1 = numWeights2 = numWeights3 = numWeights4 = 0;
        
    	// Each count is fan-in times fan-out. For example, 4 inputs, 3 context units, 3 hidden1
    	// units and 2 outputs give numWeights1 21 and numWeights4 6.
    	switch (numHidLayers) {
    	
    		case 0:
    		    numWeights4 = (this.numInputs + numContextUnits) * this.numOutputs;
    			break;
    			
    		case 1:
    		    numWeights4 = this.numHidden1 * this.numOutputs;
    	    	numWeights1 = (this.numInputs + numContextUnits) * this.numHidden1;
    			break;
    			
    		case 2:
    		    numWeights4 = this.numHidden2 * this.numOutputs;
    	    	numWeights1 = (this.numInputs + numContextUnits) * this.numHidden1;
    	    	numWeights2 = this.numHidden1 * this.numHidden2;
    			
    			break;
    			
    		case 3:
    		    numWeights4 = this.numHidden3 * this.numOutputs;
    	    	numWeights1 = (this.numInputs + numContextUnits) * this.numHidden1;
    	    	numWeights2 = this.numHidden1 * this.numHidden2;
    	    	numWeights3 = this.numHidden2 * this.numHidden3;

    	    	break;
    	}
        
	    // Every tuning property returns to its default here, so settings made before the net is
	    // built are lost. Tolerance becomes 0.1, not the field's initial 0.0.
	    learnRate = 0.2;
	    momentum = 0.5;
	    tolerance = 0.1;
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

	    activations = new double[numUnits];
	    weights1 = new double[numWeights1];
	    weights2 = new double[numWeights2];
	    weights3 = new double[numWeights3];
	    weights4 = new double[numWeights4];
	    threshold = new double[numUnits];
	    teach = new double[this.numOutputs];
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
    	inputSensitivity = new double[this.numInputs+ numContextUnits];
    	cumErrorIndex = new double[this.numInputs + numContextUnits];

    	// The extra slot after the teaching values holds the pattern type. inputBuffer and
    	// outputBuffer refer to the same arrays as inNum and outNum.
    	inNum = new double[this.numInputs+this.numOutputs + 1];
    	inputBuffer = inNum;
	    // Outputs go in the first half, echoed teaching values in the second.
	    outNum = new double[2 * this.numOutputs];
	    outputBuffer = outNum;
	    // reset needs the arrays allocated above.
	    reset();
	    init();
        setDataFlowEnabled(true);
    }

	public void setNetArchitecture (String arch) throws RemoteException {		
		String oldval = netArchitecture;
		netArchitecture = arch;
		// Expects whitespace-separated integers "inputs hidden1 hidden2 hidden3 outputs
		// [feedbackType]", for example "4 3 0 0 2 1". feedbackType defaults to 0. Too few tokens
		// or a non-integer throws before createNetwork is called.
		StringTokenizer st = new StringTokenizer(arch);
		int nI = Integer.parseInt(st.nextToken());
		int nH1 = Integer.parseInt(st.nextToken());
		int nH2 = Integer.parseInt(st.nextToken());
		int nH3 = Integer.parseInt(st.nextToken());
		int nO = Integer.parseInt(st.nextToken());
		int fT = (st.hasMoreTokens()) ? Integer.parseInt(st.nextToken()) : 0;
		createNetwork(nI, nH1, nH2, nH3, nO, fT);
	
		chgSupport.firePropertyChange("netArchitecture", oldval, netArchitecture);

	}

    /**
     * Returns the network architecture in terms of number of nodes
     * (int array), all the activations and all the weights layers.
     * @return a vector containing int and double arrays
     */
    public Vector getNetworkGraphicData() {  
	Vector vc = new Vector();
	Vector vWgt = new Vector();
	// One count per layer; index 0 counts inputs plus context units. The vector holds the
	// network's own arrays, so changes made by the caller reach the network.
	int[] nodeCnt = new int[2+numHidLayers];
	nodeCnt[0] = numInputs+numContextUnits;
	switch (numHidLayers) {
	case 0:
	    nodeCnt[1] = numOutputs;
	    vWgt.addElement(weights4);
	    break;
	case 1:
	    nodeCnt[1] = numHidden1;
	    nodeCnt[2] = numOutputs;
	    vWgt.addElement(weights1);
	    vWgt.addElement(weights4);
	    break;
	case 2:
	    nodeCnt[1] = numHidden1;
	    nodeCnt[2] = numHidden2;
	    nodeCnt[3] = numOutputs;
	    vWgt.addElement(weights1);
	    vWgt.addElement(weights2);
	    vWgt.addElement(weights4);
	    break;
	case 3:
	    nodeCnt[1] = numHidden1;
	    nodeCnt[2] = numHidden2;
	    nodeCnt[3] = numHidden3;
	    nodeCnt[4] = numOutputs;
	    vWgt.addElement(weights1);
	    vWgt.addElement(weights2);
	    vWgt.addElement(weights3);
	    vWgt.addElement(weights4);
	    break;
	}
	vc.addElement(nodeCnt);
	vc.addElement(activations);
	vc.addElement(vWgt);
	return vc;
    }
}
