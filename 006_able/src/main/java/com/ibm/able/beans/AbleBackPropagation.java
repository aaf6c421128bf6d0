/*
 * Implements a layered feed-forward neural network trained by back-propagation with momentum, with
 * optional context units that feed hidden-layer or output activations back in as extra inputs.
 * createNetwork sizes every array and lays all units out in one index space: inputs, then context
 * units, then up to three hidden layers, then outputs. setNetArchitecture parses a string into
 * createNetwork's arguments. Each process call reads one record of inputs and targets from
 * inputBuffer and runs calcOutputs forward. It then runs calcError backward to accumulate
 * derivatives, and adjustWeights per record or at epoch end. endEpoch turns the cumulative
 * counters into averages, zeroes them and can adapt the learning rate.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleDataSource;
import com.ibm.able.agents.AbleAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

public class AbleBackPropagation extends AbleNetwork implements Serializable 
{
  static   final long serialVersionUID = 1999100100000000001L;
  static   final String Copyright = "(C) Copyright Sample Vendor, 1999. All rights reserved. ";
  
  /**
   * Per-epoch accumulators: the number of patterns with any output outside tolerance, the sum of
   * per-pattern RMS errors and the largest per-pattern RMS error; endEpoch turns them into ratios
   * and averages, then zeroes them.
   */
  double cumNumBadPat;
  double cumRMSError;
  double cumMaxRMSError;

  /**
   * cumCorrect, cumIncorrect and cumUnknown count patterns per epoch as classified by calcError.
   */
  double cumMaxError, cumCorrect, cumIncorrect, cumUnknown;
  /**
   * Start indices into the single unit array, set by computeIndices; each layer covers the
   * half-open range from its start to the next layer's start, and the outputs end at numUnits.
   */
  int firstHid1, firstHid2, firstHid3, firstOut;
  /**
   * Context units sit between the inputs and hidden layer 1; feedbackType 1 feeds hidden-layer-1
   * activations into them, 2 feeds output activations, and 0 uses none.
   */
  int numContextUnits, numInputs, numHidden1, numHidden2, numHidden3, numOutputs, feedbackType;
  /**
   * numWeightsN sizes weightsN; weights4 always feeds the output layer whatever the depth, and
   * numHidLayers (0 to 3) selects the wiring in every switch below.
   */
  int numUnits, numWeights1, numWeights2, numWeights3, numWeights4, numHidLayers;
  /**
   * decayFactor scales a context unit's old value when new activations are fed back into it.
   */
  double  learnRate = 0.2, momentum = 0.5, tolerance = 0.1, decayFactor;
  double  aveRMSError,  lastRMSError, lastNumBadOut, badPatRatio, maxRMSError;
  double  percentCorrect, percentIncorrect, percentUnknown;
  int     unknownFlag, recsPerUpdate;
  double  confidence;
  boolean adaptLearnRate = false, explicitErrorMode = false, epochUpdate = false, symmetricActFunction;
  boolean computeSensitivity;

  /**
   * 0.0 for the plain logistic, 0.5 when symmetricActFunction shifts activations into (-0.5, 0.5);
   * set at the start of each calcOutputs and added back in Calc_Delta to recover the unshifted
   * logistic value.
   */
  double  ActOffset;

  /**
   * Weights are stored flat, one contiguous block per destination unit holding one weight per
   * source unit in source order; threshold, error, delta and unitInput are indexed by unit number,
   * teach by output number.
   */
  double  weights1[], weights2[], weights3[], weights4[];
  double  threshold[], teach[], error[], delta[], unitInput[];
  /**
   * wgtDeltasN and thrDeltas keep the last applied change for the momentum term; wgtDerivN and
   * thrDeriv accumulate gradients from Back_Prop until Bump_Weights or Bump_Thresholds uses and
   * zeroes them.
   */
  double  wgtDeltas1[], wgtDeltas2[], wgtDeltas3[], wgtDeltas4[], thrDeltas[];
  double  wgtDeriv1[], wgtDeriv2[], wgtDeriv3[], wgtDeriv4[], thrDeriv[];
  /**
   * Both span input and context units only; cumErrorIndex sums absolute back-propagated error per
   * unit, and inputSensitivity holds each unit's normalised share after a mode-0 epoch.
   */
  double  inputSensitivity[], cumErrorIndex[];

  /**
   * The constructors only pass a name up; every array declared here stays null until
   * createNetwork, called directly or through setNetArchitecture, allocates it.
   */
  public AbleBackPropagation() throws RemoteException {
    super("BackPropagation");
  }

  public AbleBackPropagation(String name) throws RemoteException {
    super(name);
  }

  public AbleBackPropagation(String name, String netRef) throws RemoteException {
    super(name,netRef);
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

  public boolean isExplicitErrorMode () {
    return explicitErrorMode;
  }

  public void setExplicitErrorMode(boolean explicitErrorMode) {
    this.explicitErrorMode = explicitErrorMode;
  }

  public boolean isAdaptLearnRate() {
    return adaptLearnRate;
  }

  public void setAdaptLearnRate(boolean adaptLearnRate) {
    this.adaptLearnRate = adaptLearnRate;
  }

  public boolean isEpochUpdate() {
    return epochUpdate;
  }

  public void setEpochUpdate(boolean epochUpdate) {
    this.epochUpdate = epochUpdate;
  }

  public boolean isSymmetricActFunction() {
    return symmetricActFunction;
  }

  /**
   * Read afresh on every pattern by calcOutputs and calcError, so a change takes effect on the
   * next record.
   */
  public void setSymmetricActFunction(boolean symmetricActFunction) {
    this.symmetricActFunction = symmetricActFunction;
  }

  public int getFeedbackType() {
    return feedbackType;
  }

  public double getDecayFactor() {
    return decayFactor;
  }

  public void setDecayFactor(double decayFactor) {
    this.decayFactor = decayFactor;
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

  /**
   * Fires a bound property change with the old and new rate; endEpoch changes learnRate directly
   * without firing one.
   */
  public void setLearnRate(double l) {
    double oldValue = learnRate;
    learnRate = l;
    chgSupport.firePropertyChange("learnRate",new Double(oldValue),new Double(l));
  }


  public double getLearnRate() {
    return learnRate;
  }

  public void setMomentum(double m) {
    double oldValue = momentum;
    momentum = m;
    chgSupport.firePropertyChange("momentum",new Double(oldValue),new Double(momentum));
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

  public void setTolerance(double t) {
    double oldValue = tolerance;
    tolerance = t;
    chgSupport.firePropertyChange("tolerance",new Double(oldValue),new Double(tolerance));
  }

  public double getTolerance() {
    return tolerance;
  }

  /**
   * Returns the same field as getAvgRMSError.
   */
  public double getAveRMSError() {
    return aveRMSError;
  }

  /**
   * This and the array getters below return the live arrays, so a caller writing into them changes
   * the network's state directly.
   */
  public double[] getActivations() {
    return activations;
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

  public String getNetArchitecture() {
    return netArchitecture;
  }

  /*
   * Logistic activation function.
   */
  double Logistic(double Value) {
    // Beyond a magnitude of 23 the result is clamped to exactly 0 or 1, where the logistic is
    // within about 1e-10 of its limit, so Math.exp is not called for large arguments.
    if (Value > 23.0)
      return 1.0;
    else if (Value > -23.0)
      return  (1.0 / (1.0 + Math.exp(-Value)));
    else
      return 0.0;
  }

  /*
   * Forward propagation of activations for a layer.
   */
  void Fwd_Prop (int Src_1st, int Dst_1st, int Dst_Last, double Weights[]) {
    double   Sum;
    int   Wgt_Inx =0;

    // Every unit from Src_1st up to Dst_1st feeds each destination, so one counter reads the
    // weights in sequence: with 3 sources and 2 destinations, destination 0 uses weights 0..2 and
    // destination 1 uses weights 3..5.
    for (int Dst = Dst_1st; Dst < Dst_Last; Dst++)
    {
      Sum = threshold[Dst];  // Sum holds sum of weighted inputs
      for (int Src = Src_1st; Src < Dst_1st; Src++)
      {
        Sum += activations[Src] * Weights[Wgt_Inx++];
      }
      unitInput[Dst] = Sum;
      // The raw sum is kept in unitInput; ActOffset must already be set by calcOutputs, and
      // subtracting it centres activations around zero in symmetric mode.
      activations[Dst] = Logistic(Sum) - ActOffset;  // Activation function
    }
  }

  /*
   * calcOutputs -- Update context units and calculate activations of all layers.
   */
  void calcOutputs()
  {
    int   src, dst;

    src = dst = 0;

    // Set before the forward pass because Fwd_Prop, and later Calc_Delta, both read ActOffset.
    if (!symmetricActFunction)
      ActOffset = 0.0;
    else
      ActOffset = 0.5;
    // update context units
    if (numContextUnits > 0) {
      // Runs before the forward pass, so each context unit combines its own decayed value with the
      // activation from the previous pattern; decayFactor 0.5, old context 0.4 and previous
      // activation 0.6 give 0.8, and decayFactor 0 simply copies the previous activation.
      if (feedbackType == 1) {
        src  = numInputs;
        dst = firstHid1;
        while (src < firstHid1) {
          activations[src] = decayFactor * activations[src] + activations[dst];
          src++;
          dst++;
        }
      } else {
        // Output feedback pairs context unit k with output k; with feedbackType 2 createNetwork
        // makes numContextUnits equal numOutputs, so the pairing is one to one.
        src  = numInputs;
        dst = firstOut;
        while (src < firstHid1) {
          activations[src] = decayFactor * activations[src] + activations[dst];
          src++;
          dst++;
        }
      }
    }

    // Feed forward through the network layer by layer

    switch (numHidLayers)
    {
    // The source range of each call ends where the destination layer starts, so the first layer
    // fed sees inputs and context units together as one source block.
    case 0:  // No hidden layers (2-layer network)
      Fwd_Prop(0, firstOut, numUnits, weights4);
      break;

    case 1:  // One hidden layer (3-layer network)
      Fwd_Prop(0, firstHid1, firstOut, weights1);
      Fwd_Prop(firstHid1, firstOut, numUnits, weights4);
      break;

    case 2:  // Two hidden layers (4-layer network)
      Fwd_Prop(0, firstHid1, firstHid2, weights1);
      Fwd_Prop(firstHid1, firstHid2, firstOut, weights2);
      Fwd_Prop(firstHid2, firstOut, numUnits, weights4);
      break;

    case 3:  // Three hidden layers (5-layer network)
      Fwd_Prop(0, firstHid1, firstHid2, weights1);
      Fwd_Prop(firstHid1, firstHid2, firstHid3, weights2);
      Fwd_Prop(firstHid2, firstHid3, firstOut, weights3);
      Fwd_Prop(firstHid3, firstOut, numUnits, weights4);
      break;
    }
  }


  /*
   * Calc_Delta -- Calculate "delta" term for each unit in layer.
   */
  void Calc_Delta(int Dst_1st, int Dst_Last)
  {
    for (int Dst = Dst_1st; Dst < Dst_Last; Dst++)
    {
      // Uses the logistic derivative f times (1 - f) on the unshifted value; error must already
      // hold the output error or, for hidden units, the sum Back_Prop sent back into this layer.
      // Example: f 0.8 and error 0.2 give 0.2 * 0.8 * 0.2 = 0.032.
      delta[Dst] = error[Dst] * (activations[Dst] + ActOffset) * (1.0 - (activations[Dst] + ActOffset));
    }
  }

  /*
   * Back_Prop -- Back propogate deltas to prior layer.
   */
  void Back_Prop(int Src_1st, int Dst_1st, int Dst_Last, double Weights[], double WgtDeriv[])
  {
    int   Wgt_Inx = 0;

    for (int Dst = Dst_1st; Dst < Dst_Last; Dst++)
    {
      for (int Src = Src_1st; Src < Dst_1st; Src++)
      {
        // Derivatives are added, not assigned, so in epoch-update mode they sum over every record
        // until Bump_Weights zeroes them; the index walks the weights in the same order as
        // Fwd_Prop.
        WgtDeriv[Wgt_Inx] += delta[Dst] * activations[Src];  // cumulative change in wgt
        // Sends this destination's delta back to every source unit, scaled by the connecting
        // weight; calcError zeroes error for all non-output units first, so each pattern starts
        // from zero.
        error[Src] += Weights[Wgt_Inx] * delta[Dst];       // error measure to units in next layer back
        Wgt_Inx++;
      }
      // Thresholds act as weights from a constant input of 1, so their derivative is the delta
      // itself.
      thrDeriv[Dst] += delta[Dst];  // cumulative change in threshold to be updated when appropriate
    }
  }

  /*
   * calcError -- Calculate error in output layer. Determine the amount of
   *              error attributable to each unit, and calculate this units
   *              delta term. Propagate error back to next layer, if needed.
   */
  void calcError ()
  {
    double aRMS;
    double offset, numKnown;
    double Max_Activation;
    int   countBadOut;
    int outnum;

    if (!symmetricActFunction)
      offset = 0.0;
    else
      offset = 0.5;

    // Clears every input, context and hidden unit, since Back_Prop only adds to error.
    for (int i = 0; i < firstOut; i++)
      error[i] = 0.0;     // Assume no error in unused units
    countBadOut = 0;
    aRMS = 0.0;             // Initialize RMS error term before summation
    // Level above which an output counts as confidently on: with tolerance 0.1 it is 0.9 for the
    // plain logistic and 0.4 in symmetric mode, matching the shifted range.
    Max_Activation = 1 - offset - tolerance;

        // find threshold for knowledge determination (highest act. level)
    numKnown = 0;
    for (outnum = firstOut; outnum < numUnits; outnum++) {  // find outputs beyond tolerance & cumulative RMS error
      // In explicit error mode teach already holds the error itself, not a target value.
      if (explicitErrorMode)
        error[outnum] = teach[outnum - firstOut];
      else
        error[outnum] = teach[outnum - firstOut] - activations[outnum];
      if (activations[outnum] > Max_Activation)
        numKnown++;
      // The squared error enters the RMS sum before small errors are zeroed, so the statistic
      // covers every output while only outputs beyond tolerance yield deltas. Example: errors 0.3
      // and 0.1 with tolerance 0.1 give aRMS 0.1, RMS sqrt(0.05) ≈ 0.224, one bad output, and the
      // 0.1 error is set to zero.
      aRMS += error[outnum] * error[outnum];
      if (Math.abs(error[outnum]) > tolerance)
        countBadOut++;
      else error[outnum] = 0.0;
    }

   // set global stats
    lastNumBadOut = countBadOut;
    // A pattern counts once as bad however many of its outputs are out of tolerance.
    if ( countBadOut > 0)
      cumNumBadPat = cumNumBadPat + 1;
    lastRMSError  = Math.sqrt(aRMS / numOutputs);
    confidence = 1.0 - lastRMSError;
    cumRMSError   = cumRMSError + lastRMSError;
    if (cumMaxRMSError < lastRMSError)
      cumMaxRMSError  = lastRMSError;

    // determine correct/incorrect/unknown
    unknownFlag = 0;
    // A pattern with no output above Max_Activation is unknown; otherwise it is correct only when
    // every output lies within tolerance.
    if (numKnown < 1) { // an unknown class/pattern
      cumUnknown++;
      unknownFlag = 1;
    } else {
      if (countBadOut == 0) cumCorrect++;
      else cumIncorrect++;
    }

        // Apply back-propogation algorithm to the network
    if (netMode != 2) {
      double derivative = 1.0;  // delta derivative term
    // Calc Deltas on output layer
      Calc_Delta(firstOut, numUnits);
      // Deltas go layer by layer from the output back, each Back_Prop filling error for the layer
      // below before its Calc_Delta runs, so this order must be kept. The last Back_Prop, into
      // inputs and context units, accumulates the first matrix's derivatives and leaves error
      // values there for the sensitivity sums.
      switch (numHidLayers) {
        case 0:  // No hidden layers (2-layer network)
          Back_Prop(0, firstOut, numUnits, weights4, wgtDeriv4);
          break;
        case 1:  // One hidden layer (3-layer network)
          Back_Prop(firstHid1, firstOut, numUnits, weights4, wgtDeriv4);
          derivative = 6.0;
          Calc_Delta(firstHid1, firstOut);
          Back_Prop(0, firstHid1, firstOut, weights1, wgtDeriv1);
          break;
        case 2:  // Two hidden layers (4-layer network)
          Back_Prop(firstHid2, firstOut, numUnits, weights4, wgtDeriv4);
          derivative = 6.0;
          Calc_Delta(firstHid2, firstOut);
          Back_Prop(firstHid1, firstHid2, firstOut, weights2, wgtDeriv2);
          derivative = 36.0;   // Derivative is 6*6 = 36
          Calc_Delta(firstHid1, firstHid2);
          Back_Prop(0, firstHid1, firstHid2, weights1, wgtDeriv1);
          break;
        case 3:  // Three hidden layers (5-layer network)
          Back_Prop(firstHid3, firstOut, numUnits, weights4, wgtDeriv4);
          derivative = 6.0;
          Calc_Delta(firstHid3, firstOut);
          Back_Prop(firstHid2, firstHid3, firstOut, weights3, wgtDeriv3);
          derivative = 36.0;  // Derivative is 6*6 = 36
          Calc_Delta(firstHid2, firstHid3);
          Back_Prop(firstHid1, firstHid2, firstHid3, weights2, wgtDeriv2);
          derivative = 216.0; // Derivative is 6*6*6 = 216
          Calc_Delta(firstHid1, firstHid2);
          Back_Prop(0, firstHid1, firstHid2, weights1, wgtDeriv1);
          break;
      }
            // accumulate sensitivity statistics
      if (computeSensitivity) {
        // Adds absolute error per input and context unit on every pattern; cumErrorIndex is
        // cleared only by initWeights, so the sums carry across epochs.
        for (outnum = 0; outnum < firstHid1; outnum++) {
          cumErrorIndex[outnum] += Math.abs(error[outnum]);
        }
      }
    }
  }

  void Bump_Weights(double Weights[], double WgtDeriv[], double WgtDeltas[])
  {
    for (int Wgt = 0; Wgt < Weights.length; Wgt++)
    {
      // The change is learning rate times accumulated derivative plus momentum times the previous
      // change, and the derivative is then cleared. Example: learnRate 0.2, derivative 0.4,
      // momentum 0.5 and previous change 0.1 give 0.08 + 0.05 = 0.13. Adding it lowers the squared
      // error because error is target minus activation.
      WgtDeltas[Wgt] = learnRate * WgtDeriv[Wgt] + momentum * WgtDeltas[Wgt];
      Weights[Wgt] += WgtDeltas[Wgt];
      WgtDeriv[Wgt] = 0.0;
    }
  }

  void Bump_Thresholds(int Dst_1st, int Dst_Last)
  {
    for (int Dst = Dst_1st; Dst < Dst_Last; Dst++)
    {
      // Same rule for thresholds, applied only to the given unit range, so input and context
      // thresholds stay at 0.
      thrDeltas[Dst] = learnRate * thrDeriv[Dst] + momentum * thrDeltas[Dst];
      threshold[Dst] += thrDeltas[Dst];
      thrDeriv[Dst] = 0.0;
    }
  }

  /*
   * adjustWeights -- Use the cummulative deriv and delta terms to modify the weights
   *                  and reset the deriv term for the next epoch.
   */
  void adjustWeights()
  {
    // Each layer uses the gradients accumulated since the last call; all derivatives are already
    // complete, so the layer order here does not change the result.
    switch (numHidLayers)
    {
    case 0:  // No hidden layers (2-layer network)
      Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
      Bump_Thresholds(firstOut, numUnits);
      break;
    case 1:  // One hidden layer (3-layer network)
      Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
      Bump_Thresholds(firstOut, numUnits);
      Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
      Bump_Thresholds(firstHid1, firstOut);
      break;
    case 2:  // Two hidden layers (4-layer network)
      Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
      Bump_Thresholds(firstOut, numUnits);
      Bump_Weights(weights2, wgtDeriv2, wgtDeltas2);
      Bump_Thresholds(firstHid2, firstOut);
      Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
      Bump_Thresholds(firstHid1, firstHid2);
      break;
    case 3:  // Three hidden layers (5-layer network)
      Bump_Weights(weights4, wgtDeriv4, wgtDeltas4);
      Bump_Thresholds(firstOut, numUnits);
      Bump_Weights(weights3, wgtDeriv3, wgtDeltas3);
      Bump_Thresholds(firstHid3, firstOut);
      Bump_Weights(weights2, wgtDeriv2, wgtDeltas2);
      Bump_Thresholds(firstHid2, firstHid3);
      Bump_Weights(weights1, wgtDeriv1, wgtDeltas1);
      Bump_Thresholds(firstHid1, firstHid2);
      break;
    }
  }

///////////////////////////////////////////////////////////////////////////////

  void computeIndices() {
    // Example: 3 inputs, no context, 4 hidden units and 2 outputs give numUnits 9, firstHid1 3,
    // firstHid2 and firstHid3 both 7 and firstOut 7; empty hidden layers have zero width.
    firstHid1 = numInputs + numContextUnits;
    firstHid2 = firstHid1 + numHidden1;
    firstHid3 = firstHid2 + numHidden2;
    firstOut  = numUnits  - numOutputs;
  }

 /*
  * initialize -- Set initial values for global variables which needn't be
  *               changed from run to run.
  */
  void initialize()  {
    // Clears statistics and accumulated derivatives but leaves weights, thresholds and momentum
    // terms to initWeights; the arrays must already be allocated by createNetwork.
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
    for (int i = 0; i < numWeights1; i++)  wgtDeriv1[i] = 0.0;
    for (int i = 0; i < numWeights2; i++)  wgtDeriv2[i] = 0.0;
    for (int i = 0; i < numWeights3; i++)  wgtDeriv3[i] = 0.0;
    for (int i = 0; i < numWeights4; i++)  wgtDeriv4[i] = 0.0;
    for (int i = 0; i < numUnits; i++)     thrDeriv[i]  = 0.0;
  }

  void initWeights() {
    double maxRange, minRange, range;
    int i;

    netEpoch = 0;
    lastRMSError = 0;
    lastNumBadOut = 0;
    aveRMSError   = 1.0;
    maxRMSError   = 1.0;
    badPatRatio   = 1.0;
    cumRMSError   = 0.0;
    cumMaxRMSError = 0.0;
    cumNumBadPat  = 0;
    cumMaxError   = 0.0;
    /*
    * First set of weights
    */
    range = 1.0 / Math.sqrt(firstHid1);

    // Each weight is minRange - range * r with r in [0, 1), a uniform spread over (-range/2,
    // range/2] where range is 1 / sqrt(fan-in); 4 input and context units give (-0.25, 0.25].
    minRange = range / 2.0;
    maxRange = range / 2.0;

    for (i = 0; i < numWeights1; i++)
    {
      weights1[i] =  minRange - (range * ((double)(Math.random())));
      wgtDeriv1[i] = 0.0;
      wgtDeltas1[i] =0.0;
    }
    /*
    * second set of weights i/h2
    */
    range = 1.0 / Math.sqrt(numHidden1);
    minRange = range / 2.0;
    maxRange = range / 2.0;

    for (i = 0; i < numWeights2; i++)
    {
      // range is reused for the random draw; maxRange plus minRange equals the layer's range, so
      // values again fall in (-range/2, range/2].
      range  = ((double)(Math.random())) *  (maxRange + minRange);
      weights2[i] =  minRange - range;
      wgtDeriv2[i] = 0.0;
      wgtDeltas2[i] =0.0;
    }
    /*
    * third set of weights
    */

    range = 1.0 /Math.sqrt(numHidden2);
    // When a hidden layer is empty the square root of zero makes the range infinite, but the
    // matching weight count is then zero, so no weight is drawn.
    minRange = range / 2.0;
    maxRange = range / 2.0;

    for (i = 0; i < numWeights3; i++)
    {
      range  = ((double)(Math.random())) *  (maxRange + minRange);
      weights3[i] =  minRange - range;
      wgtDeriv3[i] = 0.0;
      wgtDeltas3[i] =0.0;
    }

    /*
    * fourth set of weights
    */
    switch (numHidLayers) {
    // The fan-in of the output layer depends on which layer feeds it; with no hidden layers it is
    // inputs plus context units.
    case 0:  // No hidden layers (2-layer network)
      range = 1.0 / Math.sqrt(firstHid1);
      break;
    case 1:  // One hidden layer (3-layer network)
      range = 1.0 / Math.sqrt(numHidden1);
      break;
    case 2:  // Two hidden layers (4-layer network)
      range = 1.0 / Math.sqrt(numHidden2);
      break;
    case 3:  // Three hidden layers (5-layer network)
      range = 1.0 / Math.sqrt(numHidden3);
      break;
    }

    minRange = range / 2.0;
    maxRange = range / 2.0;

    for (i = 0; i < numWeights4; i++)
    {
      range  = ((double)(Math.random())) *  (maxRange + minRange);
      weights4[i] =  minRange - range;
      wgtDeriv4[i] = 0.0;
      wgtDeltas4[i] =0.0;
    }

    for (i = 0; i < numUnits; i++) {
       threshold[i] = 0.0;
       thrDeriv[i]  = 0.0;
       thrDeltas[i] = 0.0;
    }

    /* reset sesitivity analysis */
    for (i = 0; i < firstHid1; i++) {
      cumErrorIndex[i] = 0.0;
    }
  }
/////////////////////////////////////////////////////////////////////////////

  public void reset() throws RemoteException {
    // In mode 0 process adjusts weights and endEpoch counts epochs; mode 2 skips the backward
    // pass.
    netMode = 0;
    initialize();
    initWeights();
  }

  public void readInputs() throws RemoteException {
    int inIdx, outIdx;
    if (parent != null) {
      // The parent is cast to AbleAgent, so a parent of another type throws ClassCastException; a
      // data source sets the epoch length to its record count, and a RemoteException keeps the
      // previous length.
      AbleDataSource ds = ((AbleAgent)parent).getDataSource();
      if (ds != null) {
        try {
          netStepsPerEpoch = ds.getNumRecords();
        } catch (RemoteException re) { }
      }
    }
    // Wraps the record index into the current epoch length, which may have shrunk since the last
    // call.
    netRecInx %= netStepsPerEpoch;
    outIdx=0;
    if (inputBuffer==null) System.out.println("Error: AbleBackProp inputBuffer is null!");
    else inNum = (double[])inputBuffer;
    // inputBuffer holds numInputs input values followed by numOutputs targets; with 3 inputs and 2
    // outputs, elements 0..2 become input activations and 3..4 become teach[0..1]. If inputBuffer
    // is null, the previous inNum array is read again.
    for(inIdx=0; inIdx<numInputs; inIdx++) activations[inIdx] = inNum[inIdx]; //input activations
    for(outIdx=0; outIdx<numOutputs; outIdx++) {
      teach[outIdx] = inNum[inIdx++];  // separate the trailing supervision values from the inputs
      // outNum's second half mirrors the targets; process fills the first half with network
      // outputs.
      outNum[outIdx+numOutputs] = teach[outIdx];
    }
    // Incremented after reading, so netRecInx equals the records consumed this epoch, which
    // process compares with netStepsPerEpoch.
    netRecInx++;                      // advance to a new record
  }

  public void process() throws RemoteException {
    int j;
    boolean endOfEpoch;
    endOfEpoch = false;

    // Inputs and targets must be read before the forward pass, and calcError relies on the
    // activations and ActOffset set by calcOutputs.
    processBufferConnections();
    readInputs();
    calcOutputs();                   // forward pass: compute activations for each unit
    if (netMode != 2) calcError();   // backward pass: compute prediction error for each unit
    // With netStepsPerEpoch 100, the hundredth record leaves netRecInx at 100 and ends the epoch.
    if (netRecInx >= netStepsPerEpoch) endOfEpoch = true;
    // Weights change only in mode 0: after every record or, with epochUpdate, once per epoch from
    // derivatives summed over all its records.
    if (netMode == 0)  {
      if (!epochUpdate) adjustWeights();
      else {
          if (endOfEpoch) {
            adjustWeights();
          }
      }
    }
    // endEpoch runs after the last record's weight update and before the index resets, so its
    // statistics include that record.
    if (netRecInx >= netStepsPerEpoch){
      endEpoch();
      netRecInx = 0L;
    }
    // Outputs go into the first numOutputs slots of outNum before listeners are told about
    // outputBuffer; a RemoteException from that notification is ignored.
    for (j = 0; j < numOutputs; j++) outNum[j] = activations[firstOut+j];
    try { dataChanged(outputBuffer); } catch (RemoteException re) { }
  }

  /**
   * Static, so the sign of the last RMS change is shared by every instance of this class; 1 means
   * the error fell or held, 0 that it rose.
   */
  static int lastSign=0;

  public void endEpoch() {
    int   i, st;
    double oldAveRMSError;

    // Statistics are averaged per step of the epoch: cumRMSError 12 over 100 steps gives
    // aveRMSError 0.12, and cumCorrect 85 gives 85 percent. With no steps the worst-case values
    // below are used.
    st = (int)netStepsPerEpoch;
    oldAveRMSError = aveRMSError;
    if (st > 0) {
      aveRMSError = cumRMSError / ((double) st);
      badPatRatio = cumNumBadPat / ((double) st);
      percentCorrect = 100.0 * (cumCorrect / ((double) st));
      percentIncorrect = 100.0 * (cumIncorrect / ((double) st));
      percentUnknown = 100.0 * (cumUnknown / ((double) st));
    } else {
      aveRMSError = 1.0;
      badPatRatio = 1.0;
      percentCorrect = 0.0;
      percentIncorrect = 100.0;
      percentUnknown = 0.0;
    }
    maxRMSError   = cumMaxRMSError;
    // reset all cumulative stats for new set of epoch stats
    cumRMSError   = 0.0;
    cumNumBadPat  = 0;
    cumMaxRMSError = 0.0;

    cumCorrect = 0.0;
    cumIncorrect = 0.0;
    cumUnknown = 0.0;

    // The epoch counter, learning-rate adaptation and sensitivity shares are updated only in mode
    // 0.
    if (netMode == 0) {
      netEpoch++;
      if (adaptLearnRate) {        // adapt learning rate as a function of % change in RMS error
        // rate is the fractional fall in average RMS error. A fall below 0.1 percent after an
        // epoch that did not rise raises learnRate by 20 percent; a rise after an earlier rise
        // cuts it by 10 percent. Example: 0.2000 to 0.1999 gives rate 0.0005, so with lastSign 1 a
        // learnRate of 0.2 becomes 0.24.
        double rate = (oldAveRMSError - aveRMSError) / oldAveRMSError;
        if ((rate > 0) && (rate < 0.001)) {
           if (lastSign == 1)
              learnRate = learnRate * 1.2;
        } else if ((rate < 0) && (lastSign == 0))
              learnRate = learnRate * 0.9;
        if (rate >= 0) lastSign = 1;
        else lastSign = 0;
        // Floors the learning rate at 0.001 so that repeated cuts cannot drive it to zero.
        if (learnRate < 0.001) learnRate = 0.001;
      }
      // compute inputSensitivity indices
      if (computeSensitivity) {
        double total=0.0;
        for (i=0; i<firstHid1; i++)
          total = total + cumErrorIndex[i];
        // An all-zero total is replaced by 1 so the division yields zeros rather than NaN;
        // otherwise the shares sum to 1.
        if (total == 0) total = 1;
        for (i=0; i<firstHid1; i++)
          inputSensitivity[i]= cumErrorIndex[i] / total;
      }
    }
  }

  public void changeNetArchitecture(String arch) throws RemoteException {
  }

  public void createNetwork(int ins, int hid1, int hid2, int hid3, int outs, int fbType)
                    throws RemoteException {
    numInputs  = ins;
    numHidden1 = hid1;
    numHidden2 = hid2;
    numHidden3 = hid3;
    numOutputs = outs;
    feedbackType = fbType;
    // A missing first hidden layer forces the later ones to zero, so hidden layers always fill
    // from the first.
    if (numHidden1 == 0) numHidden2 = 0;
    if (numHidden2 == 0) numHidden3 = 0;
    // Context units mirror hidden layer 1 (type 1) or the outputs (type 2) one to one, so their
    // count equals that layer's size.
    if (feedbackType==0) numContextUnits = 0;
    if (feedbackType==1) numContextUnits = numHidden1;
    if (feedbackType==2) numContextUnits = numOutputs;
    // Example: 3 inputs, 4 hidden units, 2 outputs and feedback type 1 give 4 context units,
    // numUnits 13, numWeights1 = 7 * 4 = 28 and numWeights4 = 4 * 2 = 8.
    numUnits = numInputs + numHidden1 + numHidden2 + numHidden3 + numOutputs + numContextUnits;
    numHidLayers = 0;
    if (numHidden1 > 0) numHidLayers++;
    if (numHidden2 > 0) numHidLayers++;
    if (numHidden3 > 0) numHidLayers++;
    numWeights1 = 0;
    numWeights2 = 0;
    numWeights3 = 0;
    numWeights4 = 0;
    switch (numHidLayers) {
    case 0:  // No hidden layers (2-layer network)
      numWeights4 = (numInputs+numContextUnits) * numOutputs;
      break;
    case 1:  // One hidden layer (3-layer network)
      numWeights4 = numHidden1 * numOutputs;
      numWeights1 = (numInputs+numContextUnits) * numHidden1;
      break;
    case 2:  // Two hidden layers (4-layer network)
      numWeights4 = numHidden2 * numOutputs;
      numWeights1 = (numInputs+numContextUnits) * numHidden1;
      numWeights2 = numHidden1 * numHidden2;
      break;
    case 3:  // Three hidden layers (5-layer network)
      numWeights4 = numHidden3 * numOutputs;
      numWeights1 = (numInputs+numContextUnits) * numHidden1;
      numWeights2 = numHidden1 * numHidden2;
      numWeights3 = numHidden2 * numHidden3;
      break;
    }
    // Restores every tuning option to its default without firing property change events.
    learnRate = 0.2;
    momentum  = 0.5;
    tolerance = .1;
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
    // Every array is reallocated, discarding earlier weights; zero-length arrays stand for absent
    // layers.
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
    inputSensitivity = new double[numInputs+numContextUnits];
    cumErrorIndex = new double[numInputs+numContextUnits];
    inNum = new double[numInputs + numOutputs];
    // inputBuffer and outputBuffer refer to the same arrays as inNum and outNum, so readInputs and
    // process work on the buffers through those fields.
    inputBuffer = inNum;
    outNum = new double[2*numOutputs];
    outputBuffer = outNum;
    // reset must follow allocation because initialize and initWeights write into the new arrays.
    reset();
    init();
    setDataFlowEnabled(true);
  }

  public void setNetArchitecture(String arch) throws RemoteException {
    // netArchitecture is stored before parsing. Example: "3 4 0 0 2 1" gives 3 inputs, 4 hidden
    // units, 2 outputs and feedback type 1. Fewer than five tokens throw NoSuchElementException
    // and a non-numeric token throws NumberFormatException, in both cases before createNetwork
    // runs.
    String oldValue = netArchitecture;
    netArchitecture = arch;
    StringTokenizer st = new StringTokenizer(arch);
    int i1 = Integer.parseInt(st.nextToken());
    int i2 = Integer.parseInt(st.nextToken());
    int i3 = Integer.parseInt(st.nextToken());
    int i4 = Integer.parseInt(st.nextToken());
    int i5 = Integer.parseInt(st.nextToken());
    int i6;

    // The sixth token, the feedback type, is optional and defaults to 0; any further tokens are
    // ignored.
    if (st.hasMoreTokens()) i6 = Integer.parseInt(st.nextToken());
    else  i6 = 0;
    createNetwork(i1,i2,i3,i4,i5,i6);
    chgSupport.firePropertyChange("netArchitecture",oldValue,netArchitecture);
  }

  public Vector getNetworkGraphicData() {
    Vector v;
    int [] cons;
    Vector wgts;

    v = new Vector();
    wgts = new Vector();

    // cons lists layer widths from input to output, numHidLayers + 2 entries, and wgts lists the
    // weight arrays between them in the same order. Example: 3 inputs, 4 hidden units and 2
    // outputs give cons {3, 4, 2} and wgts {weights1, weights4}.
    cons=new int[2+numHidLayers];

    // Context units are counted as part of the input layer.
    cons[0] = numInputs + numContextUnits;
    switch(numHidLayers){
    case 0:
      cons[1] = numOutputs;
      wgts.addElement(weights4);
      break;
    case 1:
      cons[1] = numHidden1;
      cons[2] = numOutputs;
      wgts.addElement(weights1);
      wgts.addElement(weights4);
      break;
    case 2:
      cons[1] = numHidden1;
      cons[2] = numHidden2;
      cons[3] = numOutputs;
      wgts.addElement(weights1);
      wgts.addElement(weights2);
      wgts.addElement(weights4);
      break;
    case 3:
      cons[1] = numHidden1;
      cons[2] = numHidden2;
      cons[3] = numHidden3;
      cons[4] = numOutputs;
      wgts.addElement(weights1);
      wgts.addElement(weights2);
      wgts.addElement(weights3);
      wgts.addElement(weights4);
      break;
    }
    // The vector holds layer widths, activations and the weight list in that order; the arrays are
    // the network's own, not copies.
    v.addElement(cons);
    v.addElement(activations);
    v.addElement(wgts);

    return v;
  }
}
