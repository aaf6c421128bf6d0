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
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>ABLE Radial Basis Function Network class.</p>
 */
public class AbleRadialBasisFunctionNet extends AbleNetwork implements AbleTranslateTemplateProvider, Serializable {
 
    /** The default name given to this Neural Network. {@exclude} */
    public static final String defaultName = Able.NlsMsg("DFLT_NAME_RadialBasisFunction");
    
	static final long serialVersionUID = 1999100100000000001L;



	// Network parameters
	int numInputs;
	int numHidden;
	int numOutputs;
	int numUnits;

	int numWeights;
	int numCenters;
	
	double learnRate = 0.2;
	
	boolean symmetricActFunction;
	double ActOffset;
	
	double momentum = 0.5;
	
	boolean epochUpdate = false;
	
	double tolerance = 0.1;
	
	boolean computeSensitivity;
	
	double decayFactor;
	
	boolean adaptLearnRate = false;
	
	boolean explicitErrorMode = false;


	int basisFunction = 0;

	
	double allWidths = 2.0;


	boolean normalized = true;


	boolean autoCenter = true;
	
	
	int winner = 0;
	double winnerAct = 0.0;
	
	int firstHid;
	int firstOut;


	// statistics
	double lastRMSError;
	double aveRMSError;

	double lastNumBadOut;
	double cumRMSError;
	double cumMaxRMSError;
	double cumNumBadPat;
	
	double badPatRatio;
	double maxRMSError;
	
	double cumMaxError;
	
	double percentCorrect; 
	double percentIncorrect; 
	double percentUnknown;

	double cumCorrect;
	double cumIncorrect;
	double cumUnknown;
	
	int unknownFlag;
	
	double confidence;
	
	int recsPerUpdate;

	
	AbleSelfOrganizingMap kMapNet = null;
	
	boolean trainingKMapNet = false;
	
	int centerWeightPasses = 15;


	// Network data
	double[] weights;
	double[] centers;
	double[] widths;
	

	double[] weights2;
	double[] weights3;
	double[] weights4;

	double[] threshold;

	double[] teach;

	double[] error;

	double[] delta;
	
	double[] unitInput;
	
	double[] wgtDeltas;
	double[] thrDeltas;
	
	double[] wgtDeriv;
	double[] thrDeriv;

	double[] inputSensitivity;
	double[] cumErrorIndex;
	
	int[] winRate;
	




	
	
	int numContextUnits;
	final static int feedbackType = 0;



	/**
	 * Create an instance of an ABLE Radial Basis Function Network.
	 * @throws AbleException Thrown when an ABLE object cannot be created.
	 */
	public AbleRadialBasisFunctionNet() throws AbleException {
		super(defaultName);
	}

	/**
	 * Create an instance of an ABLE Radial Basis Function Network with an assigned name.
	 * @param name Name of this ABLE Radial Basis Function Network.
	 * @throws AbleException Thrown when an ABLE object cannot be created.
	 */
	public AbleRadialBasisFunctionNet(String name) throws AbleException {
		super(name);
	}

	/**
	 * Create an instance of an ABLE Radial Basis Function Network with an assigned name
	 * and a parent object class for this ABLE Radial Basis Function Network.
	 * @param name Name of this ABLE Radial Basis Function Network.
	 * @param objectClass Parent object.
	 * @throws AbleException Thrown when an ABLE object cannot be created.
	 */
	public AbleRadialBasisFunctionNet(String name, String objectClass) throws AbleException {
		super(name, objectClass);
	}


	/**
	 * <P>Call to get the number of inputs for this neural network.</P>
	 *
	 * @return  The  the number of inputs.
	 */
	public int getNumInputs() {return(numInputs);}

	/**
	 * <P>Call to get the number of hidden units for this neural network.</P>
	 *
	 * @return  The number of hidden units.
	 */
	public int getNumHidden() {return(numHidden);}

	/**
	 * <P>Call to get the number of output units for this neural network.</P>
	 *
	 * @return  The number of outputs.
	 */
	public int getNumOutputs() {return(numOutputs);}

	
	/**
	 * <P>Call to get the number of units in this neural network.</P>
	 *
	 * @return  The  the number of units.
	 */
	public int getNumUnits() {return(numUnits);}

	/**
	 * <P>Call to get the total number of weights between units for this
	 * neural network.</P>
	 *
	 * @return  The total number of weights.
	 */
	public int getNumWeights() {return(numWeights);}

	/**
	 * <p>Call to get the total number of centers between units for this
	 * neural network.</p>
	 *
	 * @return  The total number of centers.
	 */
	public int getNumCenters() {return(numCenters);}


	/**
	 * <P>Change the error computation mode.</P>
	 *
	 * @param flag      Indicates whether or not to use explicit error mode.
	 */
	public void setExplicitErrorMode( boolean flag ) {explicitErrorMode = flag;}

	/**
	 * <P>Get the explicit error mode of this network.</P>
	 *
	 * @return  Returns the current explicit error mode of this network.
	 */
	public boolean isExplicitErrorMode() {return( explicitErrorMode );}


	/**
	 * <P>Change the mode which determines if the learning rate should be adapted.</P>
	 *
	 * @param flag      Indicates whether or not to adapt the learning rate.
	 */
	public void setAdaptLearnRate( boolean flag ) {adaptLearnRate = flag;}

	/**
	 * <P>Get the learning rate adaptation flag of this network.</P>
	 *
	 * @return  Returns the current learning adaptation mode of this network.
	 */
	public boolean isAdaptLearnRate() {return( adaptLearnRate );}


	/**
	 * <P>Change the weight update technique.</P>
	 *
	 * @param flag      Indicates whether or not to use epoch update of weights.
	 */
	public void setEpochUpdate( boolean flag ) {epochUpdate = flag;}

	/**
	 * <P>Get the weight update technique of this network.</P>
	 *
	 * @return  Returns the current weight update mode of this network.
	 */
	public boolean isEpochUpdate() {return( epochUpdate );}


	/**
	 * <P>Change the activation function type.</P>
	 *
	 * @param flag      Indicates whether or not to use a symmertic activation function.
	 */
	public void setSymmetricActFunction( boolean flag ) {symmetricActFunction = flag;}

	/**
	 * <P>Get the network activation function type.</P>
	 *
	 * @return  Returns the current activation function type of this network.
	 */
	public boolean isSymmetricActFunction() {return( symmetricActFunction );}


	/**
	 * <P>Get the feedback type.</P>
	 *
	 * @return  This ABLE network object feedback type.
	 */
	public int getFeedbackType() {return( feedbackType );}


	/**
	 * <P>Call to set the context vector decay factor for this network.</P>
	 *
	 * @param factor    The decay factor.
	 */
	public void setDecayFactor(double factor) {decayFactor = factor;}

	/**
	 * <P>Call to get the context vector decay factor for this network.</P>
	 *
	 * @return  The decay factor.
	 */
	public double getDecayFactor() {return( decayFactor );}
	

	/**
	 * <P>Get the last completed average Root Mean Squared error for this ABLE network object.</P>
	 *
	 * @return  This ABLE network object last completed average Root Mean Squared error.
	 */
	public double getAvgRMSError() {return( aveRMSError );}


	/**
	 * <P>Get the Root Mean Squared error of the last presented pattern for this ABLE network object.</P>
	 *
	 * @return  This ABLE network object last Root Mean Squared error.
	 */
	public double getLastRMSError() {return( lastRMSError );}


	/**
	 * <P>Get the max Root Mean Squared error for this ABLE network object.</P>
	 *
	 * @return  This ABLE network object max Root Mean Squared error.
	 */
	public double getMaxRMSError() {return( maxRMSError );}


	/**
	 * <P>Get the ratio of the number of bad patterns divided by the number of patterns presented.</P>
	 *
	 * @return  This ABLE network object bad pattern ratio.
	 */
	public double getBadPatRatio() {return( badPatRatio );}
	


	/**
	 * Call to set the desired number of passes to use when training the centers and
	 * weights in the network.
	 * 
	 * @param passes The number of passes desired.
	 */
	public void setCenterWeightPasses(int passes) {this.centerWeightPasses = passes;}
	
	/**
	 * Call to return how many passes will be taken when training the centers and
	 * weights in the network.
	 * 
	 * @return The number of training passes.
	 */
	public int getCenterWeightPasses() {return this.centerWeightPasses;}

	
	
	/** 
	 * Sets the learning rate. The learning rate controls the size of the jump taken in at each 
	 * iteration in the direction of the maximum decrease in overall error. It typically ranges 
	 * from 0.01 to 1. 
	 * By default, the learning rate is 0.2. 
	 * Specifying a learning rate larger than 1 can be appropriate, but it introduces a risk of 
	 * overshooting the direction of maximum decrease in overall error. 
	 * This can cause a pattern to occasionally yield results with poor accuracy.
	 * @param lrate The learning rate.
	 */											   	
	public void setLearnRate(double lrate) {
		double oldLearnRate = learnRate;
		learnRate = lrate;
		chgSupport.firePropertyChange("learnRate", new Double(oldLearnRate), new Double(this.learnRate));
	}
	/**
	 * Returns the current learning rate. 
	 * @return The learning rate.
	 * @see  com.ibm.able.beans.AbleRadialBasisFunctionNet#setLearnRate
	 */
	public double getLearnRate() {return(learnRate);}


	
	/** 
	 * Sets the network momentum. Momentum is used to adjust the changes in weights between the layers.
	 * This helps preserve the influence of several iterations in adjusting the weight. The momentum
	 * value ranges from 0 to 1. Typically, it is not required to be larger than 0.5. 
	 * By default, momentum is set to 0.5. A larger momentum makes the changes in the direction of
	 * minimizing the error more difficult.
	 * @param mmntm The momentum to be used.
	 */
	public void setMomentum(double mmntm) {
		double oldValue = momentum;
		momentum = mmntm;
		chgSupport.firePropertyChange("momentum", new Double(oldValue), new Double(this.momentum));
	}

	/**
	 * This ABLE network object percentage of the last completed setCorrect patterns  
	 * @return The percent correct
	 */
	public double getPercentCorrect() {return( percentCorrect );}
	
	/**
	 * This ABLE network object percentage of the last completed setIncorrect patterns  
	 * @return The percent incorrect
	 */
	public double getPercentIncorrect() {return( percentIncorrect );}
	
	/**
	 * This ABLE network object percentage of the last completed setUnknown patterns  
	 * @return The percent unknown
	 */
	public double getPercentUnknown() {return( percentUnknown );}

	/**
	 * Returns the network momentum.
	 * @return The momentum
	 * @see  com.ibm.able.beans.AbleRadialBasisFunctionNet#setMomentum
	 */
	public double getMomentum() {return (momentum);}


	
	/** 
	 * Sets the network setCorrect/setIncorrect tolerance. This defines a range around the key
	 * outputs, 0 and 1, within which values are considered to be keys, and thus setCorrect and 
	 * otherwise they are setIncorrect. By default, this is 0.1.
	 * @param rate The tolerance rate to use for setCorrect/setIncorrect determination.
	 */
	public void setTolerance(double rate) {
		double oldValue = tolerance;
		tolerance = rate;
		chgSupport.firePropertyChange("tolerance", new Double(oldValue), new Double(this.tolerance));
	}
	/**
	 * Returns the current setCorrect/setIncorrect setCorrect tolerance rate.
	 *@return The current tolerance rate
	 *@see  com.ibm.able.beans.AbleRadialBasisFunctionNet#setTolerance
	 */
	public double getTolerance() {return(tolerance);}


	/**
	 * <P>Get the average root mean square error for this network.</P>
	 *
	 * @return  A double value indicating the average root mean square error.
	 */
	public double getAveRMSError() {return( aveRMSError );}
	

	/**
	 * <P>Get the network activity vector for this network.</P>
	 *
	 * @return  A double value array indicating the network activity.
	 */
	public double[] getActivations() {return( activations );}
	

	/**
	 * <P>Get the hidden-to-output weight vector for this network.</P>
	 *
	 * @return  A double array containing the network weights.
	 */
	public double[] getWeights () {return( weights );}


	/**
	 * <P>Get the network centers vector for this network.  Centers are stored
	 * as one vector of input values for each hidden unit.</P>
	 *
	 * @return  A double value array indicating the network centers.
	 */
	public double[] getCenters() {return( centers );}

	/**
	 * <P>Get the array stored to contain the change in weight values during learning.</P>
	 *
	 * @return  Returns a reference to the wgtDeriv array.
	 */
	public double[] getWgtDeriv () {return( wgtDeriv );}


	/**
	 * <P>Get the threshold vector for this network.</P>
	 *
	 * @return  A double value array indicating the network threshold.
	 */
	public double[] getThreshold() {return( threshold );}


	/**
	 * <P>Get the teaching values for this network outputs.</P>
	 *
	 * @return  A double array containing the current desired output values.
	 */
	public double[] getTeach() {return( teach );}


	/**
	 * <P>Get the current value(s) for this network error vector.</P>
	 *
	 * @return  A double array containing the current network error values.
	 */
	public double[] getError() {return( error );}




	/**
	 * <P>Set the basis function type: 0 for Gaussian, 1 for thin-plate spline,
	 * 2 for multiquadric.  Other values fall back to Gaussian.</P>
	 *<p>
	 *
	 * @param func		The basis function type.
	 * @see com.ibm.able.beans.AbleRadialBasisFunctionNet#getBasisFunction
	 */
	public void setBasisFunction( int func ) {basisFunction = func;}
	/**
	 * <P>Return the basis function type.</P>
	 *<p>
	 *
	 * @return		The current basis function type.
	 * @see com.ibm.able.beans.AbleRadialBasisFunctionNet#setBasisFunction
	 */
	public int getBasisFunction() {return( basisFunction );}


	/**
	 * <p>Set the width of all the Gaussian kernels.</p>
	 * <p>If this value is nonzero, then all the Gaussian kernels will have
	 * the specified width.  If this value is zero, then all the Gaussian
	 * kernels will have a width specified by the corresponding entry in the 
	 * widths[] array.</p>
	 * <b>Default:</b> 2.0
	 * @param wid   Width to assign to all the Gaussian kernels.
	 */
	public void setAllWidths(double wid) {allWidths = wid;}
	/**
	 * <p>Get the width of all the Gaussian kernels.</p>
	 * <p>Returns the current width of the Gaussian kernels.</p>
	 * <p>If this value is zero, then all the widths will be described by the
	 * corresponding entry in the widths array.</p>
	 * @return  The current widths set for all the Gaussian kernels.
	 */
	public double getAllWidths() {return( allWidths );}


	/**
	 * <p>Call to set the normalized flag.</p>
	 * <b>Default:</b> true
	 * @param flag  If true, basis functions are set to be normalized.
	 */
	public void setNormalized(boolean flag) {normalized = flag;}

	/**
	 * <p>Get the normalized flag.</p>
	 * <p>Returns the current setting of the normalized flag.</p>
	 * @return  True if network set to output normalized values.
	 */
	public boolean isNormalized() {return( normalized );}


	/**
	 * Call to set whether the agent should automatically compute the centers of
	 * the basis functions.
	 * @param flag    If true, use the self-organizing map to compute centers.
	 */
	public void setAutoCenter(boolean flag) {autoCenter = flag;}

	/**
	 * Get the autoCenter setting.
	 * @return   The auto Center flag,true or false.
	 */
	public boolean getAutoCenter() {return( autoCenter );}


	/**
	 * <p>This method returns the
	 * winner for the basis function.</p>
	 *
	 * @return  (int)  The index of the basis function that is the winner, or
	 * closest to the input pattern.
	 * @see AbleRadialBasisFunctionNet#getWinnerAct
	 */
	public int getWinner() {return( winner );}

	/**
	 * Returns the activation of the winner of the competitive layer.
	 * @return The activation of the winner of the competitive layer.
	 */
	public double getWinnerAct() {return( winnerAct );}


	/**
	 * Returns true if the RBF net is using a self-organizing map to train its centers.
	 * @return True if the RBF net is using a self-organizing map to train its centers.
	 */
	public boolean getTrainingKMapNet() {return( trainingKMapNet );}



	/**
	 * <P>Get the architecture string for this network.</P>
	 * @return The network architecture String.
	 */
	public String getNetArchitecture() {return(netArchitecture);}



	/**
	 * Clamping at +/-23 avoids evaluating exp for large magnitudes where the result already equals
	 * 0 or 1 in double precision.
	 */
	double Logistic(double net) {
		if(net>23.0) return(1.0);
		else if(net>-23.0) return( 1.0 / (1.0 + Math.exp(-net)) );
		else return(0.0);
	}



	double gaussian(double dist, double wt) {
		// A zero width would divide by zero; returning 0 makes that unit inactive instead of
		// producing NaN.
		if(wt==0) return(0.0);
		else return(Math.exp(-(dist*dist) / (2.0*wt*wt)));
	}

	double tPSpline(double dist) {
		// Avoids log(0), which is negative infinity; the spline limit at distance 0 is 0.
		if(dist==0) return(0.0);
		else return(dist*dist*Math.log(dist));
	}

	double multiQuad(double dist, double wt) {
		return(Math.sqrt(dist*dist+wt*wt));
	}



	/**
	 * Weights for unit j are read from ws consecutively, so ws must be ordered by destination unit
	 * then source unit, (nfin-ffin)*(ffin-start) entries in all.
	 */
	void Fwd_Prop(int start, int ffin, int nfin, double[] ws) {
		int i,j;
		int n = 0;
		double wi,ai;
		

		for (j=ffin;j<nfin;j++) {
			wi = threshold[j];
			for (i=start;i<ffin;i++, n++) {
				ai = activations[i];
				wi += ai * ws[n];
			}
			unitInput[j] = wi;
			// With a symmetric activation the offset of 0.5 shifts the logistic range from 0..1 to
			// -0.5..0.5.
			activations[j] = Logistic(wi) - ActOffset;
		}
	}


	// Calculate the output from the input values
	void calcOutputs() {
		int j,k,m;
		int index;
		double sum, dist, width, net;
 		

		// Recomputed on every pass so a change of symmetricActFunction takes effect on the next
		// record.
		if(symmetricActFunction == false) ActOffset = 0.0;
		else ActOffset = 0.5;


		// Copy output to context units to input units (feedforward)
		if(numContextUnits>0 ) {
			m = numInputs;
			j = firstOut;
			// Context units sit between the inputs and firstHid; createNetwork sets their count to
			// 0, so this loop is skipped there.
			while(m<firstHid) {
				activations[m] = decayFactor * activations[m] + activations[j];
				m++;
				j++;
			}
		}


		// Calculate basis function output from each hidden layer node
		for (k=0;k<numHidden;k++) {
			
			
			sum = 0.0;
			// Centers are stored as numInputs values per hidden unit, so unit k starts at
			// k*numInputs.
			index = k*numInputs;
			for(m=0;m<numInputs;m++) {
				dist = activations[m] - centers[index+m];
				sum += dist*dist;
			}
			dist = Math.sqrt(sum);
			
			
			// A nonzero allWidths overrides the per-unit widths array.
			if(allWidths==0) width = widths[k];
			else width = allWidths;
				
			
			
			switch(basisFunction) {		
				case 0:		    net = gaussian(dist, width); break;
				case 1:		    net = tPSpline(dist); break;
				case 2:		    net = multiQuad(dist, width); break;
				// Unknown basis types are reset to Gaussian permanently, not just for this record.
				default:	    basisFunction = 0; net = gaussian(dist, width); break;
			}
						
			
			// Hidden units start at numInputs here; this only coincides with firstHid while there
			// are no context units.
			unitInput[k+numInputs] = dist;
			activations[k+numInputs] = net;
		}

 
		// Normalize hidden unit outputs
		if(normalized) {
			sum = 0;

			for(k=firstHid;k<firstOut;k++) {
				sum += activations[k];
			}
			// Avoids division by zero when every basis output is 0, e.g. all Gaussian widths 0;
			// activations then stay 0.
			if(sum==0.0) sum = 1.0;
			
			for(k=firstHid;k<firstOut;k++) {
				activations[k] = activations[k] / sum;
			}
		}
		
		
		
		// Calculate the activations for each output unit
		Fwd_Prop(firstHid,firstOut,numUnits,weights);
		
		
	}


	// Calculate the error for each layer from the activations
	void Calc_Delta(int lstart, int lfin) {
		double aj,dj;
		for(int k=lstart;k<lfin;k++) {
			aj = activations[k];
			dj = error[k];
			// Logistic derivative a*(1-a) evaluated on the unshifted activation; with offset 0.5
			// and a=0.2 this is 0.7*0.3, using (a+0.5)*(1-(a+0.5)).
			delta[k] = dj*(aj+ActOffset)*(1.0-(aj+ActOffset));
		}
	}

	// Multiply the delta value by the activations for each layer
	void Back_Prop(int start, int bstart, int bfin, double[] ws,double[] deriv) {
		int n=0;
		double dbi;

		for(int i=bstart;i<bfin;i++) {
			dbi = delta[i];
			for(int j=start;j<bstart;j++,n++) {
				deriv[n] += dbi*activations[j];
				// Accumulates error into the hidden units; error[] below firstOut is zeroed in
				// calcError before this runs.
				error[j] += ws[n]*dbi;
			}
			// Threshold derivatives accumulate across calls until Bump_Thresholds clears them.
			thrDeriv[i] += dbi;
		}
	}
	
	



	// This method computes the root mean square errors and percentages of correct values.
	// It uses the tolerance setting to aid in determining correctness.
	void calcError() {

		int bjstart;

		
		// Calc error
		double offset;
		if(symmetricActFunction == false) offset = 0.0;
		else offset = 0.5;
		int badOut =0;
		long numConfident = 0;
		double sqrErr=0;
		for(int i=0;i<firstOut;i++) error[i] = 0.0;
		
		// With tolerance 0.1 and no offset, an output above 0.9 counts as confident.
		double upperVal = 1.0 - offset - tolerance;  // output values higher than this value are 'confident'.
		
		for(int i=firstOut;i<numUnits;i++) {
			// In explicit error mode teach already holds the error signal rather than a target.
			if(explicitErrorMode) error[i] = teach[i-firstOut];
			else {
				double netTarget = teach[i-firstOut];
				error[i] = netTarget - activations[i];
			}
			if(activations[i]>upperVal) numConfident++;
			sqrErr += (error[i]*error[i]);
			if(Math.abs(error[i]) > tolerance) badOut++;
			else error[i] = 0.0;
		}
		lastNumBadOut = badOut;
		
		if(badOut > 0) cumNumBadPat++;
		
		double rmsErr = Math.sqrt(sqrErr / numOutputs);
		lastRMSError = rmsErr;
		
		confidence = 1.0 - rmsErr;  // compute confidence level
		
		cumRMSError += rmsErr;
		if(cumMaxRMSError < rmsErr) cumMaxRMSError = rmsErr;
		
		unknownFlag = 0;  // this bit turned on if activations aren't sharp logic values...
		// A record with no confident output is counted unknown even if every output is within
		// tolerance.
		if(numConfident >= 1) {
			if(badOut == 0) cumCorrect++;
			else cumIncorrect++;
		} else {
			cumUnknown++;
			unknownFlag = 1;
		}

		
		// Mode 2 skips gradient accumulation; only statistics are updated.
		if(netMode != AbleNetwork.NNRUN) {

			//----------------------------------------------------------------------------------
			// Submethod: Store accum. set of errors for each layer and weight
			// reduce accumulated delta value by current activation
			//----------------------------------------------------------------------------------
			// Back propagate the output error signal back to the outputs
			bjstart = firstOut;
			Calc_Delta(bjstart,numUnits);
			
			
			
			
			// Proceed from output layer to input layer
			Back_Prop(firstHid,bjstart,numUnits,weights,wgtDeriv);
			
			
			
			if(computeSensitivity) {
				for(int i=0;i<firstHid;i++) {
					cumErrorIndex[i] += Math.abs(error[i]);
				}
			}
				
		}
		
	}



	// Update the weight matrix and weight derivative term now
	// from big Calc_... methods
	void Bump_Weights(double[] wghts, double[] deriv, double[] deltas) {

		int i;
		for(i=0;i<wghts.length;i++) {
			// Momentum keeps a fraction of the previous step, e.g. rate 0.2, deriv 1, previous
			// delta 0.4 gives 0.2+0.2=0.4.
			deltas[i] = learnRate * deriv[i] + momentum * deltas[i];
			wghts[i] += deltas[i];
			// Derivatives are cleared after each update so the next update uses only newly
			// accumulated gradient.
			deriv[i] = 0.0;
		}
	}


	// Update the weight matrix and weight derivative term now
	// from big Calc_... methods
	void Bump_Thresholds(int start, int tfin) {
		int i;
		for (i=start;i<tfin;i++) {
		    thrDeltas[i] = learnRate * thrDeriv[i] + momentum * thrDeltas[i];
			threshold[i] += thrDeltas[i];
			thrDeriv[i] = 0.0;
		}
	}


	void adjustWeights() {
		Bump_Weights(weights, wgtDeriv, wgtDeltas);
		Bump_Thresholds(firstOut, numUnits);
	}


	// Compute indices from layers
	void computeIndices() {
		// Layer boundaries: inputs, then context units, then hidden, then outputs at the end of
		// the activation array.
		firstHid = numInputs + numContextUnits;
		firstOut = numUnits - numOutputs;
	}


	// Initialize the statistics
	void initialize() {

		// first make sure all the net parameters are set..
		computeIndices();
		
		netRecInx=0;
		cumRMSError=0;
		cumMaxRMSError=0;
		cumNumBadPat=0;
		cumMaxError=0.0;
		cumCorrect=0;
		cumIncorrect=0;
		cumUnknown=0;
		
		percentCorrect = 0.0;
		percentIncorrect = 0.0;
		percentUnknown = 0.0;
		
		unknownFlag = 0;
		
		for(int i=0;i<numWeights;i++) wgtDeriv[i] = 0.0;
		for(int i=0;i<numUnits;i++) thrDeriv[i] = 0.0;
		for(int i=0;i<numHidden;i++) winRate[i] = 0;


	}




	// This method sets the initial weights to random values and also 
	// initializes the accumulated weight deltas to zero.
	// at the same time, the weight, threshold and delta terms are
	// re-initialized for each node.
	void initWeights() {
		
		int i,j;

		netEpoch = 0;
		
		lastRMSError = 0.0;
		lastNumBadOut = 0.0;
		aveRMSError = 1.0;
		maxRMSError = 1.0;
		badPatRatio = 1.0;
		cumRMSError = 0.0;
		cumMaxRMSError = 0.0;
		cumNumBadPat = 0.0;
		cumMaxError = 0.0;
		
		// Range 1/sqrt(fan-in); e.g. 4 inputs gives weights uniform in -0.25..0.25. firstHid must
		// be positive.
		double initRange = 1 / Math.sqrt(firstHid);
		double offset = initRange / 2;
		double val;
		


		// Init weights within +/- half of initRange and set deltas to 0
		for(i=0;i<numWeights;i++) {
			val = offset-(Math.random() * initRange);
			weights[i] = val;
			wgtDeriv[i] = 0.0;
			wgtDeltas[i] = 0.0;
		}
		
		for(i=0;i<numHidden;i++) {
			double sum = 0;
			int ii = i * numInputs;
			for(j=0;j<numInputs;j++) {
				val = 0.5 - Math.random();
				sum += val;
				centers[ii+j] = val;
			}
			for(j=0;j<numInputs;j++) {
				// Each center vector is scaled so its components sum to 1; the sum of values drawn
				// from -0.5..0.5 can be near 0, giving very large centers.
				centers[ii+j] = centers[ii+j] / sum;
			}
		}

		// Set thresholds and their deltas to 0
		for(i=0;i<numUnits;i++) {
			threshold[i] = 0.0;
			thrDeriv[i] = 0.0;
			thrDeltas[i] = 0.0;
		}

		// reset the cumulative error signal values...
		for(i=0;i<firstHid;i++) cumErrorIndex[i] = 0.0;

		if(autoCenter) {
			try {
				// The map is reset so center training starts over whenever this network is reset.
				kMapNet.reset();
			} catch(AbleException e) {
				if(trace.isLogging()) trace.exception(Able.TRC_LOW, this, "initWeights", e);	
				logger.text(Able.MSG_ERROR, this, "initWeights", e.getLocalizedMessage());
			}
			
            this.trainingKMapNet = true;
		} else this.trainingKMapNet = false;
		
	}



	public void reset() throws AbleException {

		netMode = AbleNetwork.NNTRAIN;
				
		initialize();
		initWeights();
		
	}
			


	/**
	 * Get input values from  inputBuffer
	 */
	public void readInputs() throws com.ibm.able.AbleException {

		if(parent != null)
		{
			AbleDataSource dataSource = ((AbleAgent) parent).getDataSource();

			if(dataSource != null) {
				// ask datasource for number of records, inform kohonen net of this quantity
				netStepsPerEpoch = dataSource.getNumRecords();
				if(kMapNet != null) {
					kMapNet.setNetStepsPerEpoch(netStepsPerEpoch);
				}
			} else {
				if(trace.isLogging())trace.text(Able.TRC_LOW, this, "readInputs", "Error: no datasource.");	
				logger.text(Able.MSG_ERROR, this, "readInputs", "Error: no datasource.");
			}

		}

		// Wrap the record index.
		netRecInx = netRecInx % netStepsPerEpoch;

		
		int xi=0;
		if (inputBuffer == null) {
			if(trace.isLogging())trace.text(Able.TRC_LOW, this, "readInputs", "Error: inputBuffer is null!");
		} else {
			inNum = (double[])inputBuffer;
		}

		
		// Input buffer layout is numInputs input values followed by numOutputs target values,
		// matching the inNum size set in createNetwork.
		for (int i=0;i<numInputs;i++) {
			activations[i] = inNum[xi++];
		}
		
		
		for (int i=0;i<numOutputs;i++) {
			teach[i] = inNum[xi++];
			// outNum holds numOutputs computed outputs followed by numOutputs targets, so the
			// target is stored in the upper half for comparison.
			outNum[i + numOutputs] = teach[i]; // (copy to outNum for compare...)
		}
		
		netRecInx++;
	}

	
	/**
	 * Compute the ABLE network model values for the latest input values.
	 * Apply back propagation if required by setting within ABLE.
	 */
	public void process() throws AbleException {
		
		processBufferConnections();
	
		readInputs();
		
		
		calcOutputs();				// from forward propagation technique
		
		boolean endEpoch = false;
		// readInputs has already incremented netRecInx, so the last record of an epoch makes this
		// true.
		if(netRecInx >= netStepsPerEpoch) endEpoch = true;

		
		// Mode 0 is training; other modes only compute outputs.
		if(netMode == AbleNetwork.NNTRAIN) {
		
			// Update network weights
			// Submethod: Get the error signal output for the presented input pattern
			if(trainingKMapNet) {
				
				kMapNet.setInputBuffer(inNum);
				kMapNet.process();
				winner = kMapNet.getWinner();
				winnerAct = kMapNet.getWinnerAct();
				
				
			} else {
								
				calcError();
			
				
				// If epochUpdate is 0, then adjust weights now
				if(epochUpdate == false) {
					adjustWeights();
					
				} else if(endEpoch) {
					adjustWeights();
				}
			}
		}
		
		// Submethod: At the end of the current Epoch?
		// If not, then terminate this procedure
		if (netRecInx >= netStepsPerEpoch) {
			endEpoch();
			// Reset after endEpoch so the next record starts a new epoch even if readInputs did
			// not wrap.
			netRecInx = 0;
		}
		
		
		// copy outNum (previously set in calcOutputs) to outputBuffer
		// so when fetch occurs the correct outputs are written to datasource.
		for(int i=0;i<(int)numOutputs;i++) outNum[i] = activations[firstOut + i];

		dataChanged(outputBuffer);
	}
	

	
	/*--------------------------------------------------------------------------------*/
	// ABLE Network specific
	//--------------------------------------------------------------------------------	

	
	/**
	 * Optional Method: User-written methods that return a set of AbleTranslateTemplate objects
	 * used to convert the data types of the incoming data to the types the neural network agent expects.
	 * For each external data value, this method provides templates that convert external data values
	 * to internal value and internal values to external data.  Also enables the user to scale the
	 * data values from external values to the range expected by the agent.  (for example 0 to 1,
	 * or -1 to 1)
	 *
	 * @param inputDataTemplates The filter receiving the input templates.
	 * @param targetInputDataTemplates The filter receiving the output and target templates.
	 * @param outputDataTemplates A vector of AbleField objects.
	 * @see com.ibm.able.beans.AbleNetPredict#generateTranslateTemplates
	 */
	public void generateTranslateTemplates( AbleFilter inputDataTemplates, AbleFilter targetInputDataTemplates, Vector outputDataTemplates ) throws AbleException {
		AbleField field;
		AbleTranslateTemplate dto;
		AbleTranslateTemplate dti;
		ArrayList targetTemplates = new ArrayList();
		
		for( int i=0; i<outputDataTemplates.size(); i++ ) {
			field = (AbleField)outputDataTemplates.elementAt(i);
			
			dto = field.getInputTranslateTemplate();
			inputDataTemplates.addTemplateRec( dto );
			
			if( field.getUsageString().equalsIgnoreCase("output") ) {				
				dto = field.getOutputTranslateTemplate();
				targetInputDataTemplates.addTemplateRec(dto);
				
				dti = (AbleTranslateTemplate)dto.clone();
				dti.setUsage( AbleFilter.XOUTPUT );
				
				dti.setName( dto.getName() + "_target" );
				targetTemplates.add( dti );	
			}
		
		}
		
		for( int i=0; i<targetTemplates.size(); i++ ) {
			targetInputDataTemplates.addTemplateRec((AbleTranslateTemplate)targetTemplates.get(i));
		}
		
	}
	

	/**
	 * Optional Method: User-written methods that return a set of AbleFilter objects used to convert
	 * the data types of the external incoming data to the types the neural network agent expects.
	 * For each field, this method provides templates that convert external data values to internal value 
	 * and internal values to external.  Also enables the user to scale the data values from external 
	 * values to the range expected by the agent.  (for example 0 to 1,or -1 to 1)
	 *
	 * @param dataSource AbleDataSource to use to extract targetInputFields for RBF Net.
	 * @return An Object array containing two AbleFilter objects.  The first AbleFilter contains filtering
	 * operations that map external data to network input buffer data, the second AbleFilter maps internal
	 * data values to external output (or target) data.
	 * @see com.ibm.able.beans.AbleNetPredict#generateFilters
	 */
	public Object[] generateFilters( AbleDataSource dataSource ) throws AbleException {
		AbleFilter inputDataTemplates = new AbleFilter( "GenInFilter" );
		AbleFilter targetInputDataTemplates = new AbleFilter( "GenOutFilter" );
		AbleField field;
		AbleTranslateTemplate dto;
		AbleTranslateTemplate dti;
		ArrayList targetTemplates = new ArrayList();
		
		Vector outputDataTemplates = dataSource.getFieldList();
				
		for( int i=0; i<outputDataTemplates.size(); i++ ) {
			field = (AbleField)outputDataTemplates.elementAt(i);
			
			dto = field.getInputTranslateTemplate();
			inputDataTemplates.addTemplateRec( dto );
			
			if( field.getUsageString().equalsIgnoreCase("output") ) {				
				dto = field.getOutputTranslateTemplate();
				targetInputDataTemplates.addTemplateRec(dto);
				
				dti = (AbleTranslateTemplate)dto.clone();
				dti.setUsage( AbleFilter.XOUTPUT );
				
				dti.setName( dto.getName() + "_target" );
				targetTemplates.add( dti );	
			}
		
		}
		
		for( int i=0; i<targetTemplates.size(); i++ ) {
			targetInputDataTemplates.addTemplateRec((AbleTranslateTemplate)targetTemplates.get(i));
		}

		return new AbleFilter[] { inputDataTemplates, targetInputDataTemplates };
	}
	
	static int lastSign=0;
	
	/**
	 * <P>Called at the end of each working epoch to perform some summary statistics and reset the network data structures.</P>
	 *
	 */
	public void endEpoch() {

		int ne = (int)netStepsPerEpoch;
		
		
		// Only the first epoch after the map has reached mode 1 ends center training; from then on
		// process() routes records to calcError() and weight updates instead of the map.
		if(this.trainingKMapNet && (kMapNet.getNetMode() == AbleNetwork.NNTEST)) {
			this.trainingKMapNet = false;
			
			// Complete network initialization by copying the trained weights from
			// the kMap net... from meshed weights in map net to discreet clusters
			// in RBF Net.
			
			double[] mapWeights = kMapNet.getWeights();
			
			// The map was built from an architecture of numInputs and numHidden, so its weight
			// vector is expected to hold numHidden*numInputs values laid out like centers; if the
			// lengths differ the random centers from initWeights are kept.
			if(mapWeights.length != centers.length) {
				if(trace.isLogging()) trace.text(Able.TRC_LOW, this, "endEpoch()", "Error in RBF Network - number of KMap weights doesn't match center weights");
			} else {
				if(trace.isLogging())trace.text(Able.TRC_HIGH, this, "endEpoch()", "RBFNet: Copying KMap weights to RBF center weights");
				for(int i=0;i<centers.length;i++) centers[i] = mapWeights[i];
			}
			
		}
				
		double lastAveRMSErr = aveRMSError;
		
		// With zero records per epoch the statistics fall back to worst-case values instead of
		// dividing by zero.
		if(ne>0) {
			aveRMSError = cumRMSError/ne;
			badPatRatio = cumNumBadPat/ne;
			percentCorrect = 100 * (cumCorrect / ne);
			percentIncorrect = 100 * (cumIncorrect / ne);
			percentUnknown = 100 * (cumUnknown / ne);
		}
		else {
			aveRMSError = 1;
			badPatRatio = 1;
			percentCorrect = 0.0;
			percentIncorrect = 100;
			percentUnknown = 0.0;
		}
		
		maxRMSError = cumMaxRMSError;
		cumRMSError = 0;
		cumNumBadPat = 0;
		cumMaxRMSError = 0;

		cumCorrect = 0.0;
		cumIncorrect = 0.0;
		cumUnknown = 0.0;
		
		
		
		if(netMode == AbleNetwork.NNTRAIN) {
			netEpoch++;


			if(adaptLearnRate == true) {
				// Relative change in average RMS error between epochs, e.g. 0.200 to 0.1999 gives
				// erate 0.0005, which lies in the slow-improvement band. If the previous average
				// was 0 this divides by zero.
				double erate = ((lastAveRMSErr - aveRMSError) / lastAveRMSErr);
				// The rate grows by 1.2 only on a second slow improvement in a row, and shrinks by
				// 0.9 only when error rises right after an epoch where it also rose; lastSign is
				// static, so this history is shared by every instance.
				if((erate > 0.0) && (erate < 0.001)) {
					if(lastSign == 1) learnRate *= 1.2;
				} else if((erate < 0.0) && (lastSign == 0)) learnRate *= 0.9;
				
				if(erate>=0.0) lastSign = 1; else lastSign = 0;
				// Floor on the learning rate so repeated 0.9 cuts can never stall training
				// completely.
				if(learnRate < 0.001) learnRate = 0.001;

				if(trace.isLogging())trace.text(Able.TRC_MEDIUM, netEpoch + ": " + aveRMSError + " erate = " + erate + " ,lrate = " + learnRate);
			}

			
			if(computeSensitivity) {
				double errorSum = 0.0;
				for(int i=0;i<firstHid;i++) errorSum += cumErrorIndex[i];
				// Guards the division when no error reached the inputs, leaving every sensitivity
				// at 0.
				if(errorSum == 0.0) errorSum = 1.0;
				for(int i=0;i<firstHid;i++) inputSensitivity[i] = cumErrorIndex[i]/errorSum;
			}

		}
		
	}

	/**
	 * Changes the network architecture.  This network does nothing here.
	 * 
	 * @param architecture The architecture string.
	 * @throws AbleException which occurs when a critical network error occurs.
	 */
	public void changeNetArchitecture( String architecture ) throws AbleException {
	}
	

	/**
	 * This method is called by the base class setNetworkAttributes. 
	 * Derived classes must call this method after they determine 
	 * the number of inputs, hidden units, and output units, but
	 * before performing any other calculations.
	 * The method performs basic network initialization.  Derived classes
	 * must build nodes and connections within the network.
	 * 
	 * @param numberOfInputs Number of Network inputs
	 * @param numberOfHiddenUnits Number of Network hidden units.
	 * @param numberOfOutputs Number of Network outputs
	 * @throws AbleException which occurs when a critical network error occurs.
	 */
	public void createNetwork( int numberOfInputs, int numberOfHiddenUnits, int numberOfOutputs ) throws AbleException {
		numInputs = numberOfInputs;
		numHidden = numberOfHiddenUnits;
		numOutputs = numberOfOutputs;
		numContextUnits = 0;
		numUnits = numInputs + numHidden + numOutputs + numContextUnits;
		// Only hidden-to-output weights are trained by gradient; the input side is represented by
		// the centers.
		numWeights = numHidden * numOutputs;
		numCenters = numInputs * numHidden;
		learnRate = 0.2;
		momentum = 0.5;
		tolerance = 0.1;
		
		netMode = AbleNetwork.NNTRAIN;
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

		confidence = 0.0;
		recsPerUpdate = 0;
		
		activations = new double[numUnits];
		weights = new double[numWeights];
		centers = new double[numCenters];
		widths = new double[numHidden];
		
		
		threshold = new double[numUnits];
		
		teach = new double[numOutputs];
		error = new double[numUnits];
		delta = new double[numUnits];
		unitInput = new double[numUnits];
		
		wgtDeltas = new double[numWeights];
		thrDeltas = new double[numUnits];
		
		wgtDeriv = new double[numWeights];
		thrDeriv = new double[numUnits];
		
		inputSensitivity = new double[numInputs+numContextUnits];
		cumErrorIndex = new double[numInputs+numContextUnits];
		winRate = new int[numHidden];
		
		inNum = new double[numInputs + numOutputs];
		inputBuffer = inNum;

		// Twice numOutputs: computed outputs first, targets second (see readInputs).
		outNum = new double[numOutputs*2];
		outputBuffer = outNum;
		
		
		// Generate internal self-organizing map used for determination of centers.
		
		try {

			kMapNet = new AbleSelfOrganizingMap();
			// The map gets one node per hidden unit so its trained weights can be copied directly
			// into centers.
			kMapNet.setNetArchitecture(
				new StringBuffer().append(numInputs).append( " " ).
				append(numHidden).append( " " ).
				append("1").toString() );
				
			kMapNet.setMaxNumEpochs( centerWeightPasses );

		} catch(AbleException e) {
			if(trace.isLogging()) trace.exception(Able.TRC_LOW, this, "createNetwork", e);	
			logger.text(Able.MSG_ERROR, this, "createNetwork", e.getLocalizedMessage());
		}
		
		// reset needs all arrays and kMapNet to exist first, since initWeights writes them and
		// resets the map.
		reset();
		
		init();

		setDataFlowEnabled(true);

	}



	/**
	 * Changes the network architecture, then constructs the network using 
	 * the changed parameters.
	 * 
	 * This method calls createNetwork(int numberOfInputs, 
	 * int numberOfHiddenUnits, int numberOfOutputs)
	 * in order to construct the network. (Note that if architecture 
	 * is not acceptable, controlled catastrophe will be the result.)
	 *
	 * @param architecture valid architecture string.
	 * @throws AbleException Thrown if the network cannot be created.
	 */
	public void setNetArchitecture( String architecture ) throws AbleException {
		String old = netArchitecture;
		
		netArchitecture = architecture;
		StringTokenizer strtok = new StringTokenizer( architecture );
		// Fewer than three tokens is only traced; the nextToken calls below then throw
		// NoSuchElementException.
		if( strtok.countTokens() < 3 )
			if(trace.isLogging())trace.text(Able.TRC_LOW, this, "setNetArchitecture", "Architecture requires at least 3 values");
		
		createNetwork(
		Integer.parseInt(strtok.nextToken()),
		Integer.parseInt(strtok.nextToken()),
		Integer.parseInt(strtok.nextToken()) );
		
		
		chgSupport.firePropertyChange("netArchitecture", (Object)old, (Object)netArchitecture);
	}



	
	/**
	 * Called by the class extensions of Able network to describe a set of weight
	 * values in a generic way that the Network panel can use.
	 *
	 * @return vec A vector containing an array of network sizes, activations,
	 * and a vector containing weight arrays.
	 */
	public Vector getNetworkGraphicData() {
		
		Vector vec = new Vector();
		Vector weightLayers = new Vector();
		
		int[] sizes = new int[3];
		sizes[0] = numInputs + numContextUnits;
		sizes[1] = this.numHidden;
		sizes[2] = this.numOutputs;
		
		
		// Centers are reported as the input-to-hidden layer for display.
		weightLayers.addElement(this.centers);
		weightLayers.addElement(this.weights);
		
		
		vec.addElement(sizes);
		vec.addElement(activations);
		vec.addElement(weightLayers);
		
		
		return vec;
	}
	
   static private String Copyright() {
      return("(C) Copyright Sample Vendor 1999, 2005.");
   }


}
