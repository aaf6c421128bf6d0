/*
 * Implements a radial basis function network: each hidden unit measures the Euclidean distance
 * from the input vector to its own center and passes it through a Gaussian, thin plate spline or
 * multiquadric function, and a logistic output layer reads the hidden values. setNetArchitecture
 * parses the layer sizes and calls createNetwork, which allocates every array, builds a
 * self-organizing map with one unit per hidden node, and then resets. Each process call reads one
 * record of inputs followed by targets and computes outputs. It then either feeds the record to
 * the map while centers are being placed, or computes error and updates output weights and
 * thresholds. At an epoch boundary, endEpoch copies the trained map weights into centers, turns
 * the running counters into averages and can adapt the learning rate; the activations array holds
 * inputs, then hidden units, then outputs, split at firstHid and firstOut.
 */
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
 * <BR>
 * Topology: Single hidden layer Feed forward network
 * <BR>
 *  Basis Functions Implemented:
 *  <UL>
 *   <LI>Gaussian
 *   <LI>Thin plate splines
 *   <LI>Multi quadratic
 *  </UL>
 * <BR>
 * Activation Function: 
 * <BR>
 *   <blockquote>
 *   e<sup>-(x<sup>2</sup>/2*s<sup>2</sup>)</sup>   - Gaussian
 *   <br> x<sup>2</sup>*ln(x)                       - thin plate spline
 *   <br> (x<sup>2</sup> + s<sup>2</sup>)<sup>1/2</sup>  - multi quadratic
 *   </blockquote>
 * <BR>
 * Training
 * <BR>
 * Training is done by calling the "process" method with an input buffer
 * holding the input values followed by the expected output values.
 * <BR> 
 * Since this network is purely feedforward, feedback is not allowed.
 */
public class AbleRadialBasisFunctionNet
	extends AbleNetwork
	implements AbleTranslateTemplateProvider, Serializable
{
    public static final String defaultName = Able.NlsMsg("DFLT_NAME_RadialBasisFunction");
    static final long serialVersionUID = 1999100100000000001L;
 
    /**
     * Per-epoch accumulators: calcError adds to them once per record, and endEpoch turns them into
     * averages and percentages and then zeroes them.
     */
    double cumNumBadPat;
    double cumRMSError;
    double cumMaxRMSError;
    double cumMaxError;
    double cumCorrect;
    double cumIncorrect;
    double cumUnknown;

    /**
     * Boundaries inside activations and the other per-unit arrays: firstHid is the first hidden
     * unit, after the inputs and context units, and firstOut is the first output unit;
     * computeIndices sets both.
     */
    int firstHid;
    int firstOut;

    /**
     * createNetwork always sets this to 0, so the context-unit loop in calcOutputs is skipped for
     * networks built that way.
     */
    int numContextUnits;
    int numInputs;
    int numHidden;
    int numOutputs;
    static final int feedbackType = 0;
    int numUnits;
    /**
     * Only hidden-to-output links carry trainable weights, so numWeights is numHidden*numOutputs,
     * while numCenters is numInputs*numHidden.
     */
    int numWeights;
    int numCenters;

    double learnRate = 0.2;
    
    /**
     * When true, ActOffset is 0.5 and outputs are logistic minus 0.5, in the range -0.5 to 0.5;
     * when false, outputs are in the range 0 to 1.
     */
    boolean symmetricActFunction;
    double ActOffset;   
    double momentum = 0.5;
    boolean epochUpdate = false;
    /**
     * An output whose absolute error is at or below this value counts as correct, and its error is
     * zeroed so it drives no weight change.
     */
    double tolerance = 0.1;
    boolean computeSensitivity;
    double decayFactor;
    boolean adaptLearnRate = false;
    boolean explicitErrorMode = false;
    /**
     * 0 is Gaussian, 1 is thin plate spline and 2 is multiquadric; calcOutputs resets any other
     * value to 0.
     */
    int basisFunction = 0;
    /**
     * Width shared by every hidden unit; when it is 0.0, calcOutputs reads each unit's own entry
     * in widths instead.
     */
    double allWidths = 2.0;
    boolean normalized = true;
    /**
     * When true, every reset begins a phase in which records train kMapNet to place the centers,
     * and output weights are trained only after that phase.
     */
    boolean autoCenter = true;
    
    /**
     * Winning map unit and its activation from the most recent record processed during the
     * center-placement phase.
     */
    int winner = 0;
    double winnerAct = 0.0;

    double lastRMSError;
    double aveRMSError;
    double lastNumBadOut;
    double badPatRatio;
    double maxRMSError;
    double percentCorrect;
    double percentIncorrect;
    double percentUnknown;
    int unknownFlag;
    double confidence;
    int recsPerUpdate;
    /**
     * Self-organizing map whose weights are copied into centers when its training ends;
     * trainingKMapNet stays true while that phase is running.
     */
    AbleSelfOrganizingMap         kMapNet = null;
    boolean             trainingKMapNet = false;
    /**
     * Epoch limit handed to kMapNet; only createNetwork reads it, so a new value reaches the map
     * only when the architecture is set again.
     */
    int                 centerWeightPasses = 15;

    /**
     * Laid out output by output: the weight from hidden unit h to output o sits at
     * (o-firstOut)*numHidden + (h-firstHid), which is the order that Fwd_Prop and Back_Prop walk.
     */
    double[] weights;
    /**
     * numInputs values per hidden unit: the center of hidden unit N occupies centers[N*numInputs]
     * up to centers[N*numInputs+numInputs-1].
     */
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
    /**
     * wgtDeltas and thrDeltas hold the last change applied, which is used for momentum; wgtDeriv
     * and thrDeriv sum gradients until Bump_Weights and Bump_Thresholds apply and clear them.
     */
    double[] wgtDeltas;
    double[] thrDeltas;
    double[] wgtDeriv;
    double[] thrDeriv;
    double[] inputSensitivity;
    double[] cumErrorIndex;

    int[] winRate;

    public AbleRadialBasisFunctionNet() throws com.ibm.able.AbleException
    {
        super(defaultName);
    }

    public AbleRadialBasisFunctionNet(String aName) throws com.ibm.able.AbleException
    {
      super(aName);
    }

   public AbleRadialBasisFunctionNet(String aName, String args) throws com.ibm.able.AbleException
   {
      super(aName, args);
   }

  public int getNumInputs()
  {
    return(numInputs);
  }

  public int getNumHidden()
  {
    return(numHidden);
  }

  public int getNumOutputs()
  {
    return(numOutputs);
  }

  public int getNumUnits()
  {
    return(numUnits);
  }

  public int getNumWeights()
  {
    return(numWeights);
  }

  public int getNumCenters()
  {
    return(numCenters);
  }

  public boolean isExplicitErrorMode()
  {
    return(explicitErrorMode);
  }

  public void setExplicitErrorMode(boolean state)
  {
    explicitErrorMode = state;
  }

  public boolean isAdaptLearnRate()
  {
    return(adaptLearnRate);
  }

  public void setAdaptLearnRate(boolean state)
  {
    adaptLearnRate = state;
  }

  public boolean isEpochUpdate()
  {
    return(epochUpdate);
  }

  public void setEpochUpdate(boolean state)
  {
    epochUpdate = state;
  }

  public boolean isSymmetricActFunction()
  {
    return(symmetricActFunction);
  }

  public void setSymmetricActFunction(boolean state)
  {
    symmetricActFunction = state;
  }

  public int getFeedbackType()
  {
    return(feedbackType);
  }

  public double getDecayFactor()
  {
    return(decayFactor);
  }

  public void setDecayFactor(double factor)
  {
    decayFactor = factor;
  }

  public double getAvgRMSError()
  {
    return(aveRMSError);
  }

   public double getLastRMSError()
   {
      return lastRMSError;
   }

   public double getMaxRMSError()
   {
      return maxRMSError;
   }

   public double getBadPatRatio()
   {
      return badPatRatio;
   }


   public int getCenterWeightPasses()
   {
      return centerWeightPasses;
   }

   public void setCenterWeightPasses(int passes)
    {
      centerWeightPasses = passes;
    }

   /**
    * The property change event carries the old and new values; endEpoch's adaptive rate changes
    * learnRate directly and fires no event.
    */
   public void setLearnRate(double newVal)
   {
      double oldVal = learnRate;
      learnRate = newVal;
      chgSupport.firePropertyChange("learnRate", new Double(oldVal), new Double(newVal));
   }

   public double getLearnRate()
   {
      return learnRate;
   }

   public void setMomentum(double newVal)
   {
      double oldVal = momentum;
      momentum = newVal;
      chgSupport.firePropertyChange("momentum", new Double(oldVal), new Double(newVal));
   }

   public double getPercentCorrect()
   {
    return(percentCorrect);
   }

   public double getPercentIncorrect()
   {
    return(percentIncorrect);
   }

   public double getPercentUnknown()
   {
    return(percentUnknown);
   }

   public double getMomentum()
   {
      return momentum;
   }

   public void setTolerance(double newVal)
   {
      double oldVal = tolerance;
      tolerance = newVal;
      chgSupport.firePropertyChange("tolerance", new Double(oldVal), new Double(newVal));
   }

   public double getTolerance()
   {
      return tolerance;
   }

  /**
   * Returns the same field as getAvgRMSError.
   */
  public double getAveRMSError()
  {
    return(aveRMSError);
  }

  public double[] getActivations()
  {
    return(activations);
  }

  /**
   * Returns the live array, so a caller that writes into it changes the network's weights.
   */
  public double[] getWeights()
  {
    return(weights);
  }

  public double[] getCenters()
  {
    return(centers);
  }

  public double[] getWgtDeriv()
  {
    return(wgtDeriv);
  }

   public double[] getThreshold()
   {
      return threshold;
   }

   /**
    * Getter for the target array
    */

   public double[] getTeach()
   {
      return teach;
   }

   /**
    * Getter for the error array
    */

   public double[] getError()
   {
      return error;
   }

   public void setBasisFunction(int fun)
   {
      basisFunction = fun;
   }


   public int getBasisFunction()
   {
      return basisFunction;
   }

   public double getAllWidths()
   {
      return allWidths;
   }

   public void setAllWidths(double wid)
   {
      allWidths = wid;
   }

   public void setNormalized(boolean state)
   {
      normalized = state;
   }

   public boolean isNormalized()
   {
      return normalized;
   }

   public void setAutoCenter(boolean state)
   {
      autoCenter = state;
   }

   public boolean getAutoCenter()
   {
      return autoCenter;
   }

   public int getWinner()
   {
      return winner;
   }

   public double getWinnerAct()
   {
      return winnerAct;
   }

   public boolean getTrainingKMapNet()
   {
      return(trainingKMapNet);
   }

   public String getNetArchitecture()
   {
      return netArchitecture;
   }

   //------------------------------------------------------------------

   double Logistic(double net)
   {
      // Beyond plus or minus 23 the logistic is within about 1e-10 of its limit, so it returns 1
      // or 0 without calling exp; net 0 gives 0.5.
      if(net > 23)
         return(1.0);
      else if(net > -23)
         return(1.0 / (1.0 + Math.exp(-net)));
      else
         return(0.0);
   }

   //------------------------------------------------------------------

   double gaussian (double net, double sigma)
   {
      // Computes exp(-net^2 / (2*sigma^2)) and returns 0 for a zero width instead of dividing by
      // zero; for example net 2 and sigma 2 give exp(-0.5), about 0.607.
      if (sigma == 0) 
         return(0);
      else 
         return(Math.exp(-(net * net) / (2 * (sigma * sigma))));
   }

   //----------------------------------------------------------------------------
   double tPSpline (double net)
   {
      // net is a distance of 0 or more; 0 returns 0 because 0 times log(0) would give NaN, and
      // distances below 1 give negative values, for example 0.5 gives 0.25*ln 0.5, about -0.173.
      if (net == 0)
         return(0);
      else
         return(net * net * Math.log(net));
   }
   
   //----------------------------------------------------------------------------

   double multiQuad (double net, double sigma)
   {
      // Grows with distance; for example net 3 and sigma 4 give 5.
      return(Math.sqrt((net * net) + (sigma * sigma)));
   }

   //----------------------------------------------------------------------------

   void Fwd_Prop(int L1, int L2, int L3, double weights[])
   {
      int N,I,W;
      double Net;

      // W is not reset per target unit, so each unit N in [L2,L3) reads the next L2-L1 weights in
      // turn; unitInput keeps the raw sum and activations the shifted logistic.
      W=0;
   
      for (N=L2;N<L3;N++) {
         Net = threshold[N];
         for (I=L1;I<L2;I++) {
            Net += activations[I]*weights[W];
            W++;
         }
         unitInput[N] = Net;
         activations[N] = Logistic(Net) - ActOffset;
      }
   }

   //----------------------------------------------------------------------------

   void calcOutputs()
   {
      int I, N, L, inx;
      double Net, val, width, D1, sum;

      // ActOffset is recomputed on every pass, so a change to symmetricActFunction applies from
      // the next record; Fwd_Prop and Calc_Delta both read this field.
      if (symmetricActFunction == false) ActOffset = 0.0;
      else ActOffset = 0.5;
   
      // Each context unit takes its decayed previous value plus the activation of the matching
      // unit counted from firstOut.
      if (numContextUnits > 0) {
         inx = firstOut;
         for (I=numInputs;I<firstHid;I++) {
            activations[I] = decayFactor*activations[I] + activations[inx];
            inx++;
         }
      }

      // Net becomes the Euclidean distance from the input to the hidden unit's center; for example
      // input (1,2) and center (0,0) give sqrt(5), about 2.236, and a Gaussian width of 2 then
      // gives exp(-5/8), about 0.535.
      for (N = 0; N < numHidden; N++) {
         Net = 0.0;
         inx = N*numInputs;
         for (L = 0; L < numInputs; L++) {
            D1 = activations[L] - centers[inx+L];
            Net += D1*D1;
         }
         Net = Math.sqrt(Net);
         
         if (allWidths == 0.0) width = widths[N];
         else width = allWidths;
	  
         switch (basisFunction) {
	     case 0: // Gaussian
             val = gaussian (Net, width);
             break;
	     case 1: // thin plate spline
             val = tPSpline (Net);
             break;
	     case 2: // multi quadratic
             val = multiQuad (Net, width);
             break;
		 // Writing 0 back means later passes take the Gaussian case directly.
		 default:
		     basisFunction = 0;
		     val = gaussian (Net, width);
		     break;
         }
         // For hidden units unitInput holds the distance, not a weighted sum.
         unitInput[N+numInputs] = Net;
         activations[N+numInputs] = val;
      }
        
      // For example, hidden values 0.2 and 0.6 sum to 0.8 and become 0.25 and 0.75; a zero sum is
      // replaced by 1 so all-zero activations stay zero.
      if (normalized) {
         sum = 0.0;
         for (L = firstHid; L < firstOut; L++) sum += activations[L];
         if (sum == 0.0) sum = 1.0;
         for (L = firstHid; L < firstOut; L++) activations[L] /= sum;
      }
   
      // Only this hidden-to-output step uses trainable weights and thresholds.
      Fwd_Prop(firstHid, firstOut, numUnits, weights);
   }

   //----------------------------------------------------------------------------

   void Calc_Delta(int FN, int LN)
   {
      int I;

      // calcError calls this only over the output range, after error holds the clipped target
      // differences.
      for (I=FN;I<LN;I++) {
         // Logistic derivative a(1-a) on the unshifted activation. ActOffset is added back to the
         // activation in both factors, so the second factor is 1 - (a + offset).
         delta[I] = error[I]*(activations[I]+ActOffset)*(1-(activations[I]+ActOffset));
      }
   }

   //----------------------------------------------------------------------------

   void Back_Prop(int LA, int LB, int LE, double weights[], double wgtDeriv[])
   {
      int N,I,W;

      // Visits weights in the same order as Fwd_Prop so that W lines up; gradients are added with
      // +=, so under epochUpdate they sum across the whole epoch. The error pushed into hidden
      // units is not used to move the centers.
      W=0;
   
      for (N=LB;N<LE;N++) {
         for (I=LA;I<LB;I++) {
            wgtDeriv[W] += delta[N]*activations[I];
            error[I] += weights[W]*delta[N];
            W++;
         }
         thrDeriv[N] += delta[N];
      }
   }

   //----------------------------------------------------------------------------

   void calcError()
   {
      int I, badOut;
      long onUnits;
      // The local ActOffset shadows the field but is derived from the same flag.
      double ActOffset, PatError, onThreshold;
   
      if (symmetricActFunction == false) ActOffset = 0.0;
      else ActOffset = 0.5;
   
      // Input and hidden errors are cleared because Back_Prop adds into them.
      for (I = 0; I < firstOut; I++) error[I] = 0.0;
   
      badOut = 0; 
      PatError = 0.0; 
      // With tolerance 0.1 and a non-symmetric output this is 0.9, and an output above it counts
      // as switched on.
      onThreshold = 1.0 - ActOffset - tolerance;
      onUnits = 0;

      for (I = firstOut; I < numUnits; I++) {
         // In explicit error mode, teach is taken as the error itself rather than as a target.
         if (explicitErrorMode) error[I] = teach[I-firstOut];
         else error[I] = teach[I-firstOut]-activations[I];
      
         if (activations[I] > onThreshold) onUnits++;
      
         PatError += error[I]*error[I];
      
         // PatError has already counted every output, so within-tolerance outputs still affect RMS
         // even though their error is zeroed here; two outputs with errors 0.3 and 0.1 give RMS
         // sqrt(0.1/2), about 0.224, and badOut is 1 because 0.1 is not above tolerance.
         if (Math.abs(error[I]) > tolerance) badOut++;
         else error[I] = 0.0;
      }
   
      lastNumBadOut = badOut;
      if (badOut > 0) cumNumBadPat++;
      lastRMSError = Math.sqrt(PatError/numOutputs);
      confidence = 1.0 - lastRMSError;
      cumRMSError += lastRMSError;
      if (cumMaxRMSError < lastRMSError) cumMaxRMSError = lastRMSError;
   
      // A record is correct if some output is on and none is bad, incorrect if some output is on
      // but one is bad, and unknown if no output is on.
      unknownFlag = 0;
      if (onUnits >= 1) {
         if (badOut == 0) cumCorrect++;
         else cumIncorrect++;
      } else {
         cumUnknown++;
         unknownFlag = 1;
      }
   
      // In mode 2 the error is only measured; other modes also accumulate gradients.
      if (netMode != 2) {
         Calc_Delta(firstOut,numUnits);
         Back_Prop(firstHid,firstOut,numUnits,weights,wgtDeriv); 
	   
         if (computeSensitivity) {
            for (I = 0; I < firstHid; I++)
               cumErrorIndex[I] += Math.abs(error[I]);
         }
      }
   }

   //----------------------------------------------------------------------------

   void Bump_Weights(double weights[], double wgtDeriv[], double wgtDeltas[])
   {
      int W;

      // With error = target - output, adding learnRate*wgtDeriv moves outputs toward targets; for
      // example rate 0.2, gradient 0.1, previous delta 0.05 and momentum 0.5 give 0.02+0.025 =
      // 0.045.
      for (W=0;W<weights.length;W++) {
         wgtDeltas[W] = learnRate*wgtDeriv[W] + momentum*wgtDeltas[W];
         weights[W] += wgtDeltas[W];
         wgtDeriv[W] = 0.0;
      }
   }

   //----------------------------------------------------------------------------

   void Bump_Thresholds(int L1, int L2)
   {
      int W;

      for (W=L1;W<L2;W++) {
         thrDeltas[W] = learnRate*thrDeriv[W] + momentum*thrDeltas[W];
         threshold[W] += thrDeltas[W];
         thrDeriv[W] = 0.0;
      }
   }

   //----------------------------------------------------------------------------

   void adjustWeights()
   {
      // Only output weights and output thresholds are trained here; centers come solely from
      // initWeights or from kMapNet.
      Bump_Weights(weights,wgtDeriv,wgtDeltas);
      Bump_Thresholds(firstOut,numUnits);
   }

   //----------------------------------------------------------------------------

   void computeIndices()
   {
      // With sizes 3 5 2 and no context units, firstHid is 3, firstOut is 8 and numUnits is 10.
      firstHid = numInputs + numContextUnits;
      firstOut = numUnits - numOutputs;
   }

   //----------------------------------------------------------------------------

   void initialize()
   {
      // The arrays must already be allocated by createNetwork; this clears counters and
      // accumulated gradients but leaves weights alone.
      computeIndices();
      netRecInx = 0;
      int I1;

      cumRMSError = 0.0;
      cumMaxRMSError = 0.0;
      cumNumBadPat = 0.0;
      cumMaxError = 0.0;
      cumCorrect = 0.0;
      cumIncorrect = 0.0;
      cumUnknown = 0.0;
      percentCorrect = 0.0;
      percentIncorrect = 0.0;
      percentUnknown = 0.0;
      unknownFlag = 0;
   
      for (I1 = 0; I1 < numWeights; I1++) {
         wgtDeriv[I1] = 0.0;
      }
      for (I1 = 0; I1 < numUnits; I1++) {
         thrDeriv[I1] = 0.0;
      }
   
      for (I1 = 0; I1 < numHidden; I1++) {
         winRate[I1] = 0;
      }
   }

   //----------------------------------------------------------------------------

   void initWeights()
   {
      int I, L;
      double D1, range, sum, max;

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
   
      // Weights are drawn uniformly from (-range/2, range/2]; for example firstHid 4 gives range
      // 0.5 and weights in (-0.25, 0.25].
      range = (1.0/Math.sqrt(firstHid));
      max = range/2.0;
   
      for (I = 0; I < numWeights; I++) {
         D1 = max-Math.random()*range;
         weights[I] = D1;
         wgtDeriv[I] = 0.0;
         wgtDeltas[I] = 0.0;
      }
   
      // Each center component starts in (-0.5, 0.5] and is then divided by the sum of its center's
      // components, so those components sum to 1.
      for (I = 0; I < numHidden; I++ ) {
         sum = 0.0;
         L = I * numInputs;
         for (int J=0;J<numInputs;J++) {
            D1 = (0.5-Math.random());
            sum += D1;
            centers[L + J] = D1;
         }      
         for (int J=0;J<numInputs;J++) centers[L + J] /= sum;
      }
   	
      for (I = 0; I < numUnits; I++) {
         threshold[I] = 0.0;
         thrDeriv[I] = 0.0;
         thrDeltas[I] = 0.0;
      }
   
      for (I = 0; I < firstHid; I++) {
         cumErrorIndex[I] = 0.0;
      }

      // Under autoCenter the map is reset and the center-placement phase starts; endEpoch later
      // replaces these random centers with the map's weights.
      if (autoCenter) {
         try {
            kMapNet.reset();
         } catch (AbleException e) {
            if(trace.isLogging())
               trace.exception(262144L,this,"initWeights",e);
            logger.text(4L,this,"initWeights",e.getLocalizedMessage());
         }
         trainingKMapNet = true;
      }
      else 
         trainingKMapNet = false;

   }

   //----------------------------------------------------------------------------

   public void reset() throws com.ibm.able.AbleException
   {
      // netMode 0 is training; initialize runs before initWeights so the index boundaries it
      // computes are ready.
      netMode = 0;
      initialize();
      initWeights();
   }

   //----------------------------------------------------------------------------

   public void readInputs() throws com.ibm.able.AbleException
   {
      int  inx = 0;

      // If the parent agent has a data source, take the number of records
      // per epoch from it.
      //
      if (parent != null)
      {
        // The parent must be an AbleAgent; netStepsPerEpoch is refreshed from its data source on
        // every record, and passed on to the map.
        AbleDataSource dataSource = ((AbleAgent) parent).getDataSource();
        if (dataSource != null)
        {
          netStepsPerEpoch = dataSource.getNumRecords();
          if ( kMapNet != null ) kMapNet.setNetStepsPerEpoch(netStepsPerEpoch);
        }
        else
        {
          if(trace.isLogging())
             trace.text(262144L,this,"readInputs","Error: no datasource.");
          logger.text(4L,this,"readInputs","Error: no datasource.");
        }
      }

      //--  Find correct rec to start with
      netRecInx = netRecInx % netStepsPerEpoch;

      if (inputBuffer == null)
      {
          if(trace.isLogging())
             trace.text(262144L,this,"readInputs","Error: inputBuffer is null!");
      }
      else
         inNum = (double[])inputBuffer;

      for (inx = 0; inx < numInputs; inx++)
         activations[inx] = inNum[inx];

      // Targets go into the second half of outNum, so the output buffer carries predictions then
      // targets; process fills the first half.
      for (int i = 0; i < numOutputs; i++) {
          teach[i] = inNum[inx++];
          outNum[i + numOutputs] = teach[i];
	  }
	     
      // process compares this count with netStepsPerEpoch to detect the last record of an epoch.
      netRecInx++;
   }

   //-------------------------------------------------------------------------

   public void process() throws com.ibm.able.AbleException
   {
       processBufferConnections();
       
      readInputs();            // Read inputs from this.inputBuffer

      calcOutputs();

       boolean updateWeights = false;

      // Checked after readInputs increments the counter, so with 100 records per epoch only the
      // 100th record sets it.
      if (netRecInx >= netStepsPerEpoch) updateWeights = true;

      if (netMode == 0) {
                // While the map trains, output weights are not touched and no error statistics are
                // gathered.
                if (trainingKMapNet) {
                    // pass inputs to KMap net
                    kMapNet.setInputBuffer(inNum);
                    kMapNet.process();
                    winner = kMapNet.getWinner();
                    winnerAct = kMapNet.getWinnerAct();
                }
                else {
                    calcError();
                    // Without epochUpdate, weights change after every record; with it, the summed
                    // gradient is applied once on the last record of the epoch.
                    if (epochUpdate == false) adjustWeights();
                    else if (updateWeights) adjustWeights();
                }
      }
      else if (netMode == 2) calcError();

      // The counter is reset after endEpoch so the next record starts a new epoch.
      if (netRecInx >= netStepsPerEpoch) {
         endEpoch();
         netRecInx = 0;
      }

      // activations were computed before any weight update, so these outputs reflect the weights
      // in place when the record arrived.
      for (int i = 0; i < numOutputs; i++)
          outNum[i] = activations[firstOut + i];

      dataChanged(outputBuffer);
   }
   
   //----------------------------------------------------------------------------

    /** 
     * Implementation of the AbleTranslateTemplateProvider interface
     */
    public void generateTranslateTemplates(AbleFilter filt, AbleFilter outFilt, java.util.Vector fields) throws com.ibm.able.AbleException {
        AbleField field;
        // Every field adds its input template to filt; each output field also adds its output
        // template to outFilt, plus a copy renamed with a "_target" suffix and usage 1, queued so
        // that all targets follow all outputs, the same order as outNum.
        ArrayList slTemplates = new ArrayList();
        for (int i=0; i<fields.size(); i++) {
           field = (AbleField) fields.elementAt(i);

           filt.addTemplateRec(field.getInputTranslateTemplate());

           if (field.getUsageString().equalsIgnoreCase("output")) {
               AbleTranslateTemplate tt = field.getOutputTranslateTemplate();
               outFilt.addTemplateRec(tt);
               AbleTranslateTemplate target = (AbleTranslateTemplate)tt.clone();
               target.setUsage(1);
               target.setName(tt.getName() + "_target");
               slTemplates.add(target);
           }
        }
        Iterator list = slTemplates.iterator();
        while (list.hasNext()) {
           outFilt.addTemplateRec((AbleTranslateTemplate)list.next());
        }
    }

    /**
     * generateFilters generates an AbleFilter array with the input and output translate templates
     * @param theDataSource AbleDataSource
     */
    public Object[] generateFilters(AbleDataSource theDataSource) throws com.ibm.able.AbleException {
        // Builds the same filters as generateTranslateTemplates, taking fields from the data
        // source, and returns the input filter first and the output filter second.
        AbleFilter filt = new AbleFilter("GenInFilter");
        AbleFilter outFilt = new AbleFilter("GenOutFilter");

        Vector classVec = theDataSource.getFieldList();
        AbleField field;
        ArrayList slTemplates = new ArrayList();
        for (int i = 0; i < classVec.size(); i++) {
            field = (AbleField) classVec.elementAt(i);
            filt.addTemplateRec(field.getInputTranslateTemplate());

            if (field.getUsageString().equalsIgnoreCase("output")) {
                AbleTranslateTemplate tt = field.getOutputTranslateTemplate();
                outFilt.addTemplateRec(tt);
               AbleTranslateTemplate target = (AbleTranslateTemplate)tt.clone();
               target.setUsage(1);
               target.setName(tt.getName() + "_target");
               slTemplates.add(target);
            }
        }
        Iterator list = slTemplates.iterator();
        while (list.hasNext()) {
           outFilt.addTemplateRec((AbleTranslateTemplate)list.next());
        }
        
      Object[] theFilters = new AbleFilter[2];
      theFilters[0] = filt;
      theFilters[1] = outFilt;
        return theFilters;
    }

   //----------------------------------------------------------------------------

   static int lastSign = 0;
   /**
    * lastSign is static, so every instance of this class shares one adaptive-rate history.
    */
   public void endEpoch()
   {
      int totalNumRecs = (int) netStepsPerEpoch;
      double lastRMSError, D1;
      int I;
        
    // The center phase ends once the map reports mode 1; centers are copied only when the lengths
    // match, otherwise they keep their random values and the phase still ends.
    if(trainingKMapNet && kMapNet.getNetMode() == 1)
      {
        trainingKMapNet = false;
	  
        // copy the kohonen weights to the centers
        double[] kMapWeights = kMapNet.getWeights();
        if ( kMapWeights.length == centers.length )
        {
            if (trace.isLogging())
            {
                trace.text(1048576L,this,"endEpoch()","RBFNet: Copying KMap weights to RBF center weights");
            }
            for (int i = 0; i < centers.length; i++)
            {
              centers[i] = kMapWeights[i];
            }
        }
        else {
            if (trace.isLogging())
        {
                trace.text(262144L,this,"endEpoch()","Error in RBF Network - number of KMap weights doesn't match center weights");
            }
    }
      }

      // The local lastRMSError shadows the field and holds the previous epoch's average for rate
      // adaptation.
      lastRMSError = aveRMSError;
   
      // Averages divide by netStepsPerEpoch; for example 80 correct records out of 100 give
      // percentCorrect 80.0, and during the map phase the counters stay zero.
      if (totalNumRecs > 0) {
         aveRMSError = cumRMSError/totalNumRecs;
         badPatRatio = cumNumBadPat/totalNumRecs;
         percentCorrect = 100.0*(cumCorrect/totalNumRecs);
         percentIncorrect = 100.0*(cumIncorrect/totalNumRecs);
         percentUnknown = 100.0*(cumUnknown/totalNumRecs);
      } else {
         aveRMSError = 1.0;
         badPatRatio = 1.0;
         percentCorrect = 0.0;
         percentIncorrect = 100.0;
         percentUnknown = 0.0;
      }
   
      maxRMSError = cumMaxRMSError;
      cumRMSError = 0.0;
      cumNumBadPat = 0.0;
      cumMaxRMSError = 0.0;
      cumCorrect = 0.0;
      cumIncorrect = 0.0;
      cumUnknown = 0.0;
   
      if (netMode == 0) {
         netEpoch++;
	 
         if (adaptLearnRate) {
            // errorRate is the relative drop in average error. A small gain such as 0.2 to 0.1999
            // (0.0005) after a non-negative epoch raises the rate by 20%, and a rise after a
            // falling epoch cuts it by 10%. The rate never goes below 0.001.
            double errorRate = (lastRMSError - aveRMSError)/lastRMSError;
	     
            if ((errorRate > (double)(0.0)) && (errorRate < (double)(0.001))) {
               if (lastSign == 1) learnRate *= 1.2;
            } else if(errorRate < (double)(0.0)) {
               if (lastSign == 0) learnRate *= 0.9;
            }
   		
            lastSign = (errorRate >= 0) ? 1 : 0; 
	  	
            if (learnRate < 0.001) learnRate = 0.001;
	  
            if(trace.isLogging())
               trace.text(524288L,netEpoch+": "+aveRMSError+" erate = "+errorRate+" ,lrate = "+learnRate);
         }
	 
         // Normalizes the per-input error sums so they add to 1; a zero total is treated as 1.
         if (computeSensitivity) {
            D1 = 0.0;
            for (I = 0; I < firstHid; I++) {
               D1 += cumErrorIndex[I];
            }
            if (D1 == 0.0) D1 = 1.0;
            for (I = 0; I < firstHid; I++) {
               inputSensitivity[I] = cumErrorIndex[I]/D1;
            }
         }
      }
   }

   //----------------------------------------------------------------------------
   public void changeNetArchitecture(String parms) throws com.ibm.able.AbleException
   {

   }

   //----------------------------------------------------------------------------

   public void createNetwork(int NumIn, int NumHid, int NumOut) throws com.ibm.able.AbleException
   {
      // Every tunable is set back to its default, so values from earlier setters are lost when the
      // architecture changes.
      numInputs = NumIn;
      numHidden = NumHid;
      numOutputs = NumOut;
      numContextUnits = 0;
      numUnits = numInputs + numHidden + numOutputs + numContextUnits;
      numWeights = numHidden*numOutputs;
      numCenters = numInputs*numHidden;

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
	  
      // inNum holds inputs then targets, and outNum holds predictions then targets, matching
      // readInputs and process.
      inNum = new double[numInputs + numOutputs];
      inputBuffer = inNum;
      outNum = new double[2 * numOutputs];
      outputBuffer = outNum;

      try
      {
        // endEpoch copies this map's weights into centers only when their length equals
        // numCenters.
        kMapNet = new AbleSelfOrganizingMap();        
        kMapNet.setNetArchitecture(numInputs+" "+numHidden+" "+1);
        kMapNet.setMaxNumEpochs(centerWeightPasses);
      }
      catch (AbleException e)
      {
           if(trace.isLogging())
              trace.exception(262144L,this,"createNetwork",e);
          logger.text(4L,this,"createNetwork",e.getLocalizedMessage());
        }
        // reset needs kMapNet to exist under autoCenter, so it runs after the map is built.
        reset();
        init();
        setDataFlowEnabled(true);
   }
   
   //----------------------------------------------------------------------------

   public void setNetArchitecture(String arch) throws com.ibm.able.AbleException
   {
      String oldNetArch = netArchitecture;
      netArchitecture = arch;
      // Sizes are whitespace-separated, for example "4 6 2" for 4 inputs, 6 hidden and 2 outputs,
      // and extra tokens are ignored. With fewer than three tokens the message is logged and
      // nextToken then throws NoSuchElementException.
      StringTokenizer tok = new StringTokenizer(arch);
      if (tok.countTokens()<3) {
        if(trace.isLogging())
           trace.text(262144L,this,"setNetArchitecture","Architecture requires at least 3 values");
      }
      int numIn = Integer.parseInt(tok.nextToken());
      int numHid = Integer.parseInt(tok.nextToken());
      int numOut = Integer.parseInt(tok.nextToken());
      createNetwork(numIn, numHid, numOut);

        // Fire the change event for netArchitecture
        chgSupport.firePropertyChange("netArchitecture", oldNetArch, netArchitecture);

        return;
    }

   //----------------------------------------------------------------------------

   public Vector getNetworkGraphicData()
   {
      // Returns layer sizes, the live activations array, and the live centers and weights arrays,
      // in that order.
      Vector graphData = new Vector();
      Vector allWeights = new Vector();

      int[] netArchParms = new int[3];
      netArchParms[0] = numInputs + numContextUnits;
      netArchParms[1] = numHidden;
      netArchParms[2] = numOutputs;

      allWeights.addElement(centers);
      allWeights.addElement(weights);

      graphData.addElement(netArchParms);
      graphData.addElement(activations);
      graphData.addElement(allWeights);

      return(graphData);
   }
   
   //----------------------------------------------------------------------------
   public static String Copyright() {
		 return "(C) Copyright Example Org 1999, 2003.";
		 }		
}
