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
 * Bean for simulating a BackPropagation Neural Network.
 * The following <code>netArchitecture</code> parameters can be specified:
 * <ul>
 * <li><code>numInputs</code> - the number of input units in the Input layer.</li>
 * <li><code>numHidden1</code> - the number of units in the first hidden layer.  Set value to 0 for no hidden layers.</li>
 * <li><code>numHidden2</code> - the number of units in the second hidden layer.  Set value to 0 for one or no hidden layers.</li>
 * <li><code>numHidden3</code> - the number of units in the third hidden layer.  Set value to 0 for two or less hidden layers.</li>
 * <li><code>numOutputs</code> - the number of output and teach units in the Output layer.</li>
 * <li><code>feedbackType</code> - the recurrent feedback type.  0 for no feedback, 1 for hidden layer feedback, 2 for output layer feedback.</li>
 * </ul>
 * The following input and output buffers are processed:
 * <ul>
 * <li><code>Input</code> - The input values followed by the teach values (double).</li>
 * <li><code>Output</code> - The output values of the network followed by a copy of the teach values (double).</li>
 * </ul>
 * Other parameters:
 * <ul>
 * <li><code>learnRate</code> - a rate to adjust the weights (between 0.0 and 1.0).</li>
 * <li><code>momentum</code> - a rate to scale the previous weights change (between 0.0 and 1.0).</li>
 * <li><code>tolerance</code> - a max tolerable error (between 0.0 and 1.0).</li>
 * <li><code>decayFactor</code> - [SRN] a scale decay factor of the last activation (ranges: 0.0 = no decay, to 1.0 = fully recurrent).</li>
 * <li><code>symmetricActFunction</code> - a flag indicating if the activation function should be symmetric.</li>
 * <li><code>explicitErrorMode</code> - a flag indicating if the teach values are used directly as error values.</li>
 * <li><code>adaptLearnRate</code> - a flag indicating if the network should automatically adjust the learning rate during training.</li>
 * <li><code>epochUpdate</code> - a flag indicating if weights are adjusted per epoch, instead of per record.</li>
 * <li><code>computeSensitivity</code> - compute the input sensitivity values - inputSensitivity[] (sum of input error over each epoch).</li>
 * </ul>
 * The <code>netMode</code> parameter can be set to one of the following:
 * <ul>
 * <li><code>0</code> - training mode.</li>
 * </ul>
 *
 * The BackPropagation Neural Network program is a software simulation of a
 * multilayer feedforward, or multilayer perceptron network. A sigmoid logistic
 * activation function is used. Links have weights which may be positive or
 * negative real numbers.
 */
public class AbleBackPropagation extends AbleNetwork
          implements AbleTranslateTemplateProvider, Serializable {
  public static final String
    defaultName = Able.NlsMsg("DFLT_NAME_BackPropagation");
  static final long serialVersionUID = 1999100100000000001L;

  // propagation accumulators
  double cumNumBadPat;
  double cumRMSError;
  double cumMaxRMSError;
  double cumMaxError;
  double cumCorrect;
  double cumIncorrect;
  double cumUnknown;

  // network indexes
  int firstHid1;
  int firstHid2;
  int firstHid3;
  int firstOut;
  int numContextUnits;		// size of SRN network, defined by visible feedback type
  int numInputs;		// number of input units
  int numHidden1;		// number of units in first hidden layer
  int numHidden2;		// number of units in second hidden layer
  int numHidden3;		// number of units in third hidden layer
  int numOutputs;		// number of output & teach units
  int feedbackType;		// visible feedback type
  int numUnits;			// total number of units in net
  int numWeights1;		// number of active links between input and 1st hidden layers
  int numWeights2;		// number of active links between 1st hidden layer and 2nd hidden layer
  int numWeights3;		// number of active links between 2nd hidden layer and 3rd hidden layer
  int numWeights4;		// number of active links between previous hidden layer and output layer
  int numHidLayers;		// number of hidden layers

  double learnRate = 0.2;	// learning rate (a measure of how large weight changes are)
  boolean symmetricActFunction = false;	// false for 0..1, true for -.5..+.5
  double ActOffset;		// offset switched between +.5 and 0.0
  double momentum = 0.5;	// momentum (used in adjusting weights)
  boolean epochUpdate = false;	// true = update weights at each epoch, false = update at each input record
  double tolerance = 0.1;	// tolerance band of teach values
  boolean computeSensitivity;	// compute the input weight sensitivity values
  double decayFactor;		// activation decay (only used for SRN nets)
  boolean adaptLearnRate = false;
  boolean explicitErrorMode = false;

  double lastRMSError;		// current RMS error of all output cells in net
  double aveRMSError;		// last 'full' RMS error of all output cells in net
  double lastNumBadOut;		// last number of bad outputs in a pattern
  double badPatRatio;
  double maxRMSError;
  double percentCorrect;
  double percentIncorrect;
  double percentUnknown;
  int unknownFlag;		// unknown activation level of output
  double confidence;
  int recsPerUpdate;

  double weights1[];		// connection weights between input and hidden1 layers
  double weights2[];		// connection weights between hidden1 and hidden2 layers
  double weights3[];		// connection weights between hidden2 and hidden3 layers
  double weights4[];		// connection weights between previous hidden and output layer
  double threshold[];		// threshold thetas of units (0 for input units)
  double teach[];		// desired output for units (only used for output units)
  double error[];		// partial error values of units
  double delta[];		// error derives
  double unitInput[];
  double wgtDeltas1[];		// delta sums for optimizing weight changes
  double wgtDeltas2[];		// delta sums for optimizing weight changes
  double wgtDeltas3[];		// delta sums for optimizing weight changes
  double wgtDeltas4[];		// delta sums for optimizing weight changes
  double thrDeltas[];		// delta sums for optimizing threshold changes
  double wgtDeriv1[];		// cumulative derivatives for weights between input and hidden1 layers
  double wgtDeriv2[];		// cumulative derivatives for weights between hidden1 and hidden2 layers
  double wgtDeriv3[];		// cumulative derivatives for weights between hidden2 and hidden3 layers
  double wgtDeriv4[];		// cumulative derivatives for weights between last hidden and output layers
  double thrDeriv[];		// cumulative derivatives for thresholds
  double inputSensitivity[];	// normalized sum of input error of the last epoch
  double cumErrorIndex[];	// sum of input error for each epoch

  public AbleBackPropagation() throws AbleException {
    super(defaultName);
  }
  public AbleBackPropagation(String s) throws AbleException {
    super(s);
  }
  public AbleBackPropagation(String s, String s1)
    throws AbleException {
    super(s, s1);
  }

  /** Return the number of input units in the Input layer.
    * @return number of input units
    */
  public int getNumInputs() {
    return numInputs;
  }
  /** Return the number of units in the first hidden layer.
    * @return number of units
    */
  public int getNumHidden1() {
    return numHidden1;
  }
  /** Return the number of units in the second hidden layer.
    * @return number of units
    */
  public int getNumHidden2() {
    return numHidden2;
  }
  /** Return the number of units in the third hidden layer.
    * @return number of units
    */
  public int getNumHidden3() {
    return numHidden3;
  }
  /** Return the number of output and teach units in the Output layer.
    * @return number of output and teach units
    */
  public int getNumOutputs() {
    return numOutputs;
  }
  /** Return the total number of units in the network.
    * @return total number of units
    */
  public int getNumUnits() {
    return numUnits;
  }
  /** Return the number of weights between input and hidden1 layers.
    * @return number of weights
    */
  public int getNumWeights1() {
    return numWeights1;
  }
  /** Return the number of weights between hidden1 and hidden2 layers.
    * @return number of weights
    */
  public int getNumWeights2() {
    return numWeights2;
  }
  /** Return the number of weights between hidden2 and hidden3 layers.
    * @return number of weights
    */
  public int getNumWeights3() {
    return numWeights3;
  }
  /** Return the number of weights between previous hidden and output layers.
    * @return number of weights
    */
  public int getNumWeights4() {
    return numWeights4;
  }
  /** Return if explicit error mode is set.
    * @return if explicit error mode is set
    */
  public boolean isExplicitErrorMode() {
    return explicitErrorMode;
  }
  /** Set if explicit error mode is set.
    * @param v if explicit error mode is set
    */
  public void setExplicitErrorMode(boolean v) {
    explicitErrorMode = v;
  }
  /** Return if adaptive learning rate is set.
    * @return if adaptive learning rate is set
    */
  public boolean isAdaptLearnRate() {
    return adaptLearnRate;
  }
  /** Set if adaptive learning rate is set.
    * @param v if adaptive learning rate is set
    */
  public void setAdaptLearnRate(boolean v) {
    adaptLearnRate = v;
  }
  /** Return if epoch update is set.
    * @return if epoch update is set
    */
  public boolean isEpochUpdate() {
    return epochUpdate;
  }
/** Set if epoch update is set.
  * @param v if epoch update is set
  */
  public void setEpochUpdate(boolean v) {
    epochUpdate = v;
  }
  /** Return symmetric activation function is set.
    * @return symmetric activation function
    */
  public boolean isSymmetricActFunction() {
    return symmetricActFunction;
  }
  /** Set symmetric activation function is set.
    * @param v symmetric activation function is set
    */
  public void setSymmetricActFunction(boolean v) {
    symmetricActFunction = v;
  }
  /** Return visible feedback type.
    * @return visible feedback type
    */
  public int getFeedbackType() {
    return feedbackType;
  }
  /** Return recurrent decay factor, a scale value (0 <= decayFactor <= 1).
    * @return recurrent decay factor
    */
  public double getDecayFactor() {
    return decayFactor;
  }
  /** Set recurrent decay factor, a scale value (0 <= decayFactor <= 1).
    * @param v recurrent decay factor
    */
  public void setDecayFactor(double v) {
    decayFactor = v;
  }
  /** Return average RMS error (averaged over last epoch).
    * @return average RMS error
    */
  public double getAvgRMSError() {
    return aveRMSError;
  }
  /** Return last RMS error (of last record).
    * @return last RMS error
    */
  public double getLastRMSError() {
    return lastRMSError;
  }
  /** Return maximum RMS error (from last epoch).
    * @return maximum RMS error
    */
  public double getMaxRMSError() {
    return maxRMSError;
  }
  /** Return current bad output pattern ratio (number incorrect classifications/total number patterns).
    * @return bad pattern ratio
    */
  public double getBadPatRatio() {
    return badPatRatio;
  }
  /** Set learning rate.
    * @param v learning rate
    */
  public void setLearnRate(double v) {
    double oldval=learnRate;
    learnRate = v;
    chgSupport.firePropertyChange("learnRate",new Double(oldval),new Double(learnRate));
  }
  /** Return learning rate.
    * @return learning rate
    */
  public double getLearnRate() {
    return learnRate;
  }
  /** Set momentum.
    * @param v momentum
    */
  public void setMomentum(double v) {
    double oldval=momentum;
    momentum = v;
    chgSupport.firePropertyChange("momentum",new Double(oldval),new Double(momentum));
  }
  /** Return percent correct classifications (from last epoch).
    * @return percent correct
    */
  public double getPercentCorrect() {
    return percentCorrect;
  }
  /** Return percent incorrect classifications (from last epoch).
    * @return percent incorrect
    */
  public double getPercentIncorrect() {
    return percentIncorrect;
  }
  /** Return percent unknown classifications (from last epoch).
    * @return percent unknown
    */
  public double getPercentUnknown() {
    return percentUnknown;
  }
  /** Return momentum.
    * @return momentum
    */
  public double getMomentum() {
    return momentum;
  }
  /** Set tolerance.
    * @param v tolerance
    */
  public void setTolerance(double v) {
    double oldval=tolerance;
    tolerance = v;
    chgSupport.firePropertyChange("tolerance",new Double(oldval),new Double(tolerance));
  }
  /** Return tolerance.
    * @return tolerance
    */
  public double getTolerance() {
    return tolerance;
  }
  /** Return average RMS error (averaged over last epoch).
    * @return average RMS error
    */
  public double getAveRMSError() {
    return aveRMSError;
  }
  /** Return the node activations.
    * @return the activations
    */
  public double[] getActivations() {
    return activations;
  }
  /** Return the link weights from input and hidden1 layers.
    * @return the weights
    */
  public double[] getWeights1() {
    return weights1;
  }
  /** Return the link weights from hidden1 and hidden2 layers.
    * @return the weights
    */
  public double[] getWeights2() {
    return weights2;
  }
  /** Return the link weights from hidden2 and hidden3 layers.
    * @return the weights
    */
  public double[] getWeights3() {
    return weights3;
  }
  /** Return the link weights from previous hidden and output layers.
    * @return the weights
    */
  public double[] getWeights4() {
    return weights4;
  }
  /** Return the weight derivatives between input and hidden1 layers.
    * @return the weight derivatives
    */
  public double[] getWgtDeriv1() {
    return wgtDeriv1;
  }
  /** Return the weight derivatives between hidden1 and hidden2 layers.
    * @return the weight derivatives
    */
  public double[] getWgtDeriv2() {
    return wgtDeriv2;
  }
  /** Return the weight derivatives between hidden2 and hidden3 layers.
    * @return the weight derivatives
    */
  public double[] getWgtDeriv3() {
    return wgtDeriv3;
  }
  /** Return the weight derivatives between previous hidden and output layers.
    * @return the weight derivatives
    */
  public double[] getWgtDeriv4() {
    return wgtDeriv4;
  }
  /** Return the node thresholds.
    * @return the thresholds
    */
  public double[] getThreshold() {
    return threshold;
  }
  /** Return the teach nodes.  The error values are calculated from these values.
    * @return the teach values
    */
  public double[] getTeach() {
    return teach;
  }
  /** Return the node errors.
    * @return the error values
    */
  public double[] getError() {
    return error;
  }
  /** Return the network architecture.
    * The string holds whitespace separated integers:<pre>
    *  numInputs numHidden1 numHidden2 numHidden3 numOutputs [feedbackType]
    * </pre>
    * @return the network architecture
    */
  public String getNetArchitecture() {
    return netArchitecture;
  }
  /**
   * Logistic function.
   * @param net a network input value.
   * @return the sigmoid value.
   */
  double Logistic(double net) {
    double logistic;

    // Beyond about 23 in either direction exp() makes the result equal 1 or 0 to within double
    // precision, so the clamp skips the exp call with no visible change.
    if (net > 23.0) {
      logistic = 1.0;
    }
    else if (net > -23.0) {
      logistic = 1.0 / (1.0 + Math.exp(-net));
    }
    else {
      logistic = 0.0;
    }
    return logistic;
  }

  /**
   * Forward propagate net.
   * @param startUnit the first unit of the sending layer.
   * @param endUnit the first unit of the receiving layer.
   * @param firstUnit the unit after the last unit of the receiving layer.
   * @param weights the weight array.
   */
  void Fwd_Prop(int startUnit, int endUnit, int firstUnit, double weights[]) {
    int link;			// link between two layers
    double nodeInput;		// second index is of the receiving unit

    link = 0;
    // Weights are laid out receiving-unit major: the link from sending unit j to receiving unit i
    // sits at (i - endUnit) * (endUnit - startUnit) + (j - startUnit). Back_Prop walks the same
    // order, so the two loops must stay identical.
    for (int i = endUnit; i < firstUnit; i++) {
      nodeInput = threshold[i];
      for (int j = startUnit; j < endUnit; j++) {
        nodeInput += activations[j] * weights[link];
        link++;
      }
      unitInput[i] = nodeInput;
      // The activation is shifted by ActOffset, giving 0..1 normally or -0.5..+0.5 in symmetric
      // mode; unitInput keeps the raw sum before the sigmoid.
      activations[i] = Logistic(nodeInput) - ActOffset;
    }
    return;
  }

  /**
   * Forward propagate the network layers.
   */
  void calcOutputs() {
    int i, j;

    if (!symmetricActFunction) {
      ActOffset = 0.0;
    }
    else {
      ActOffset = 0.5;
    }
    // Context units must be refreshed before the forward pass, because the copy reads the hidden
    // or output activations left over from the previous record.
    if (numContextUnits > 0) {
      // copy fed back activations to the context units
      if (feedbackType == 1) {
        // Hidden layer feedback
        for (i = numInputs, j = firstHid1; i < firstHid1; i++, j++) {
          // Context unit i takes the unit at the same position in the fed-back layer: context slot
          // k pairs with hidden1 unit k. The old context value decays by decayFactor, so 0 keeps
          // only the latest activation and 1 sums all of them.
          activations[i] = decayFactor * activations[i] + activations[j];	// SRN style
        }
      }
      else {
        // Output layer feedback
        for (i = numInputs, j = firstOut; i < firstHid1; i++, j++) {
          // Output feedback pairs context slot k with output unit k; this relies on
          // numContextUnits equal to numOutputs so the loop stays inside the output layer.
          activations[i] = decayFactor * activations[i] + activations[j];	// SRN style
        }
      }
    }
    // Layers must run in input-to-output order because each call reads the activations the
    // previous call wrote.
    switch (numHidLayers) {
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
        Fwd_Prop(firstHid2, firstHid3, firstOut, weights3);
        Fwd_Prop(firstHid3, firstOut, numUnits, weights4);
        break;
    }
    return;
  }			// end calcOutputs

  /**
   * Calculate the error gradient.
   * The error gradient uses the derivative of the logistic function.
   */
  void Calc_Delta(int startUnit, int endUnit) {
    for (int i = startUnit; i < endUnit; i++) {
      // The logistic derivative is y*(1-y) on the unshifted output; adding ActOffset back recovers
      // y from the stored activation.
      delta[i] = error[i] * (activations[i] + ActOffset) * (1.0 - (activations[i] + ActOffset));
    }
    return;
  }			// end Calc_Delta

  /**
   * Back propagate the calculated output errors through the network.
   * @param startUnit the first unit of the sending layer.
   * @param endUnit the first unit of the receiving layer.
   * @param firstUnit the unit after the last unit of the receiving layer.
   * @param weights the weight array.
   * @param weightDeriv the weight derivative array.
   */
  void Back_Prop(int startUnit, int endUnit, int firstUnit, double weights[], double weightDeriv[]) {
    int link;			// link between two layers

    link = 0;
    for (int i = endUnit; i < firstUnit; i++) {
      for (int j = startUnit; j < endUnit; j++) {
        // Derivatives accumulate with +=, so per-record calls sum until Bump_Weights clears them;
        // with epochUpdate this sum spans the whole epoch.
        weightDeriv[link] += delta[i] * activations[j];
        // error[j] gathers the error sent back to a sending unit from every receiving unit;
        // calcError zeroes units below firstOut first so this sum starts clean for each record.
        error[j] += weights[link] * delta[i];
        link++;
      }
      thrDeriv[i] += delta[i];
    }
    return;
  }

  /**
   * Calculate error overall error of network layers.
   */
  void calcError() {
    int i, j, numBad;
    double sumSq, onLevel, closeLevel;
    double tgtOffset, numBelowTol;

    if (!symmetricActFunction) {
      tgtOffset = 0.0;
    }
    else {
      tgtOffset = 0.5;
    }
    // Only non-output units are cleared here; output errors are overwritten in the loop below.
    for (i = 0; i < firstOut; i++) {
      error[i] = 0.0;
    }
    onLevel = 1.0;
    numBad = 0;
    sumSq = 0.0;
    // An output counts as "on" when it exceeds the top of the activation range minus the
    // tolerance. Example: tolerance 0.1, non-symmetric gives 0.9; symmetric gives 0.4.
    closeLevel = (onLevel - tgtOffset) - tolerance;
    numBelowTol = 0;
    for (i = firstOut, j = 0; i < numUnits; i++, j++) {
      if (explicitErrorMode) {
        // In explicit error mode the teach value is taken as the error itself, so the current
        // activation plays no part.
        error[i] = teach[j];
      }
      else {
        error[i] = teach[j] - activations[i];
      }
      if (activations[i] > closeLevel) {
        numBelowTol++;
      }
      sumSq += error[i] * error[i];
      // Errors within tolerance are zeroed after they have been added to sumSq, so they still
      // count toward the RMS error but send no gradient back.
      if (Math.abs(error[i]) > tolerance) {
        numBad++;
      }
      else {
        error[i] = 0.0;
      }
    }
    lastNumBadOut = numBad;
    if (numBad > 0) {
      cumNumBadPat++;
    }
    // The RMS divides by numOutputs, so a network with zero outputs gives NaN here.
    lastRMSError = Math.sqrt(sumSq / numOutputs);
    confidence = 1.0 - lastRMSError;
    cumRMSError += lastRMSError;
    if (cumMaxRMSError < lastRMSError) {
      cumMaxRMSError = lastRMSError;
    }
    unknownFlag = 0;
    // A record is classified only when at least one output is "on"; it counts as correct only if
    // no output is outside tolerance. Otherwise it is counted as unknown and unknownFlag is set.
    if (numBelowTol >= 1) {
      if (numBad == 0) {
        cumCorrect++;
      }
      else {
        cumIncorrect++;
      }
    }
    else {
      cumUnknown++;
      unknownFlag = 1;
    }
    // accumulate the weight derivatives
    if (netMode != AbleNetwork.NNRUN) {
      Calc_Delta(firstOut, numUnits);
      // Each layer's error is complete only after the layer above has back-propagated, so
      // Calc_Delta for a layer must follow the Back_Prop that feeds it.
      switch (numHidLayers) {
        case 0:
          Back_Prop(0, firstOut, numUnits, weights4, wgtDeriv4);
          break;
        case 1:
          Back_Prop(firstHid1, firstOut, numUnits, weights4, wgtDeriv4);
          Calc_Delta(firstHid1, firstOut);
          Back_Prop(0, firstHid1, firstOut, weights1, wgtDeriv1);
          break;
        case 2:
          Back_Prop(firstHid2, firstOut, numUnits, weights4, wgtDeriv4);
          Calc_Delta(firstHid2, firstOut);
          Back_Prop(firstHid1, firstHid2, firstOut, weights2, wgtDeriv2);
          Calc_Delta(firstHid1, firstHid2);
          Back_Prop(0, firstHid1, firstHid2, weights1, wgtDeriv1);
          break;
        case 3:
          Back_Prop(firstHid3, firstOut, numUnits, weights4, wgtDeriv4);
          Calc_Delta(firstHid3, firstOut);
          Back_Prop(firstHid2, firstHid3, firstOut, weights3, wgtDeriv3);
          Calc_Delta(firstHid2, firstHid3);
          Back_Prop(firstHid1, firstHid2, firstHid3, weights2, wgtDeriv2);
          Calc_Delta(firstHid1, firstHid2);
          Back_Prop(0, firstHid1, firstHid2, weights1, wgtDeriv1);
          break;
      }
      if (computeSensitivity) {
        for (i = 0; i < firstHid1; i++) {
          // Error reaching the input and context units is the measure of how sensitive the output
          // is to each input; it accumulates until endEpoch normalizes it.
          cumErrorIndex[i] += Math.abs(error[i]);
        }
      }
    }
    return;
  }			// end calcError

  /**
   * Adjusts weights of the network.
   * The routine should be called only during training and after neural net outputs and error values have been calculated for a given record.
   * @param weights the weight array.
   * @param weightDeriv the weight derivative array .
   * @param weightDeltas the weight deltas array .
   */
  void Bump_Weights(double weights[], double weightDeriv[], double weightDeltas[]) {
    int i;

    for (i = 0; i < weights.length; i++) {
      // The new step is the learning-rate-scaled derivative plus momentum times the previous step;
      // the derivative is then cleared for the next accumulation.
      weightDeltas[i] = (learnRate * weightDeriv[i]) + (momentum * weightDeltas[i]);
      weights[i] += weightDeltas[i];
      weightDeriv[i] = 0.0;
    }
    return;
  }

  /**
   * Adjusts thresholds for the network.
   * The routine should be called only during training and after neural net outputs and error values have been calculated for a given record.
   * @param fromUnit the zero based first unit.
   * @param toUnit the zero based unit after the last unit.
   */
  void Bump_Thresholds(int fromUnit, int toUnit) {
    int i;

    for (i = fromUnit; i < toUnit; i++) {
      thrDeltas[i] = (learnRate * thrDeriv[i]) + (momentum * thrDeltas[i]);
      threshold[i] += thrDeltas[i];
      thrDeriv[i] = 0.0;
    }
    return;
  }

  /**
   * Adjusts the network weights from input to output layers.
   */
  void adjustWeights() {
    // Every derivative this reads was already fully computed in calcError, so the order of layers
    // here does not change the result.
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
    }
    return;
  }

  /**
   * Compute the first hidden unit, hidden2, hidden3 and output layer indexes.
   */
  void computeIndices() {
    // compute indexes used by network
    firstHid1 = numInputs + numContextUnits;
    firstHid2 = firstHid1 + numHidden1;
    firstHid3 = firstHid2 + numHidden2;
    firstOut = numUnits - numOutputs;
  }

  void initialize() {
    // initialize cumulative network statistics
    computeIndices();
    netRecInx = 0;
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
    for (int i = 0; i < numWeights1; i++) {
      wgtDeriv1[i] = 0.0;
    }
    for (int i = 0; i < numWeights2; i++) {
      wgtDeriv2[i] = 0.0;
    }
    for (int i = 0; i < numWeights3; i++) {
      wgtDeriv3[i] = 0.0;
    }
    for (int i = 0; i < numWeights4; i++) {
      wgtDeriv4[i] = 0.0;
    }
    for (int i = 0; i < numUnits; i++) {
      thrDeriv[i] = 0.0;
    }
  }

  /**
   * Initializes the network weight values.
   */
  void initWeights() {
    double range, lo1, wgt;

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
    // Initial weights are uniform in [-range/2, +range/2], with range = 1/sqrt(fan-in). Example:
    // fan-in 4 gives weights in [-0.25, 0.25].
    range = 1.0 / Math.sqrt(firstHid1);
    lo1 = range / 2.0;
    for (int i = 0; i < numWeights1; i++) {
      wgt = lo1 - Math.random() * range;
      weights1[i] = wgt;
      wgtDeriv1[i] = 0.0;
      wgtDeltas1[i] = 0.0;
    }
    // When a layer is empty its weight array has length 0, so a range of 1/sqrt(0) is computed but
    // never used.
    range = 1.0 / Math.sqrt(numHidden1);
    lo1 = range / 2.0;
    for (int i = 0; i < numWeights2; i++) {
      wgt = lo1 - Math.random() * range;
      weights2[i] = wgt;
      wgtDeriv2[i] = 0.0;
      wgtDeltas2[i] = 0.0;
    }
    range = 1.0 / Math.sqrt(numHidden2);
    lo1 = range / 2.0;
    for (int i = 0; i < numWeights3; i++) {
      wgt = lo1 - Math.random() * range;
      weights3[i] = wgt;
      wgtDeriv3[i] = 0.0;
      wgtDeltas3[i] = 0.0;
    }
    switch (numHidLayers) {
      case 0:
        range = 1.0 / Math.sqrt(firstHid1);
        break;
      case 1:
        range = 1.0 / Math.sqrt(numHidden1);
        break;
      case 2:
        range = 1.0 / Math.sqrt(numHidden2);
        break;
      case 3:
        range = 1.0 / Math.sqrt(numHidden3);
        break;
    }
    lo1 = range / 2.0;
    for (int i = 0; i < numWeights4; i++) {
      wgt = lo1 - Math.random() * range;
      weights4[i] = wgt;
      wgtDeriv4[i] = 0.0;
      wgtDeltas4[i] = 0.0;
    }
    for (int i = 0; i < numUnits; i++) {
      threshold[i] = 0.0;
      thrDeriv[i] = 0.0;
      thrDeltas[i] = 0.0;
    }
    for (int i = 0; i < firstHid1; i++) {
      cumErrorIndex[i] = 0.0;
    }
    return;
  }

  /**
   * Resets the network, initializing weights and incremental parameters.
   */
  public void reset() throws AbleException {
    netMode = AbleNetwork.NNTRAIN;
    initialize();
    initWeights();
    return;
  }

  /**
   * Reads input values from input buffer.
   */
  public void readInputs() throws AbleException {
    int i, inIndex, j;
    if (this.parent != null) {
      AbleAgent agent = (AbleAgent)parent;
      AbleDataSource ds = agent.getDataSource();
      if (ds != null) {
        netStepsPerEpoch = ds.getNumRecords();
      }
    }
    // netRecInx wraps so that reading continues cyclically over the data source; a
    // netStepsPerEpoch of 0 makes this modulo throw ArithmeticException.
    netRecInx = netRecInx % netStepsPerEpoch;
    if (inputBuffer == null) {
      logger.message(Able.MSG_ERROR,this,
                     "readInputs()","Ex_BeanNullInputBuffer");
      throw new AbleException(Able.NlsMsg("Ex_BeanNullInputBuffer"));
    }

    // The length is checked on the array held before the reassignment below, so the check is
    // against the buffer built by createNetwork.
    int inNum1 = inNum.length;
    int inn = numInputs + numOutputs;
    if (inn != inNum1) {
      throw new AbleException(Able.NlsMsg("Ex_BeanNetArchMismatchSupervised",
        new Object[]{name, new Integer(inNum1), new Integer(inn),
        new Integer(numInputs), new Integer(numOutputs)}));
    }
    // process the record based on data values/arrays sent to input buffer
    inNum = (double[]) inputBuffer;
    for (i = 0, inIndex = 0; i < numInputs; i++, inIndex++) {
      activations[i] = inNum[inIndex];
    }
    // store the teach values and copy them to the second half of the output buffer
    for (j = 0; j < numOutputs; j++, i++, inIndex++) {
  	  double d = inNum[inIndex];
      teach[j] = d;
      // The teach values are copied into the second half of the output buffer so downstream beans
      // see each target beside its output.
      outNum[j+numOutputs] = d;
    }
    netRecInx++;
    return;
  }

  /**
   * Processes BackPropagation network and sends the results to the output buffer.
   */
  public void process() throws AbleException {
    int i;
    boolean updWeights;	// flag = true/false if weights updated on last state

    processBufferConnections();	// Process the input and/or output buffer
    readInputs();
    calcOutputs();
    if (netMode != AbleNetwork.NNRUN) {
      calcError();
    }
    updWeights = false;
    // netRecInx was already advanced in readInputs, so this holds on the last record of an epoch.
    if (netRecInx >= netStepsPerEpoch) {
      updWeights = true;
    }
    // adjust weights of network
    if (netMode == AbleNetwork.NNTRAIN) {
      // Per-record mode updates after every record; epoch mode updates only on the last record,
      // using the derivatives summed over the epoch.
      if (epochUpdate == false) {
        adjustWeights();
      }
      else if (updWeights == true) {
        adjustWeights();
      }
    }
    // Statistics close after the weight update so the epoch's final record is included in the
    // totals.
    if (netRecInx >= netStepsPerEpoch) {
      endEpoch();
      netRecInx = 0;
    }

    for (i = 0; i < numOutputs; i++) {
      outNum[i] = activations[firstOut + i];
    }
    dataChanged(outputBuffer);
  }

  public void generateTranslateTemplates(AbleFilter inputFilter, AbleFilter outputFilter, Vector fieldArray)  throws AbleException {
    ArrayList
      outputTemplateArray = new ArrayList();
    // Every field gets an input template; output fields also get a cloned "_target" template. The
    // clones are added after all originals so the outputs come first, then the teach copies,
    // matching the layout of outNum.
    for (int i=0; i<fieldArray.size(); i++) {
      AbleField
        field = (AbleField)fieldArray.elementAt(i);
      inputFilter.addTemplateRec(field.getInputTranslateTemplate());
      if (field.getUsageString().equalsIgnoreCase("output")) {
        AbleTranslateTemplate
          ioTemplate = field.getOutputTranslateTemplate();
        outputFilter.addTemplateRec(ioTemplate);
        ioTemplate = (AbleTranslateTemplate)ioTemplate.clone();
        ioTemplate.setUsage(AbleFilter.XOUTPUT);
        ioTemplate.setName(ioTemplate.getName()+"_target");
        outputTemplateArray.add(ioTemplate);
      }
    }
    for (int i=0; i<outputTemplateArray.size(); i++) {
      AbleTranslateTemplate
        ioTemplate = (AbleTranslateTemplate)outputTemplateArray.get(i);
      outputFilter.addTemplateRec(ioTemplate);
    }
  }

  /**
   * This flag is static, so every instance shares it; the adaptive rate of one network can be
   * affected by another.
   */
  static int lastSign = 0;
  /** Finds the end of an epoch of data, and recalculates the statistics.
    */
  public void endEpoch() {
    int numSteps = (int) netStepsPerEpoch;
    // The previous epoch's average is kept for the adaptive rate; after reset it is 1.0, so the
    // first epoch compares against that.
    double oldErr = aveRMSError;
    if (numSteps > 0) {
      aveRMSError = cumRMSError / numSteps;
      badPatRatio = cumNumBadPat / numSteps;
      percentCorrect = 100.0 * (cumCorrect / numSteps);
      percentIncorrect = 100.0 * (cumIncorrect / numSteps);
      percentUnknown = 100.0 * (cumUnknown / numSteps);
    }
    else {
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
    if (netMode == AbleNetwork.NNTRAIN) {
      netEpoch++;
      // adjust the learn rate if need to, based on the error over a complete epoch of data
      if (adaptLearnRate == true) {
        // This is the relative improvement of the epoch error. The rate grows by 20% only when the
        // improvement is small but positive and the previous epoch also improved; it shrinks by
        // 10% only on a worsening that follows a worsening epoch. It is never allowed below 0.001.
        double errorRate = ((oldErr - aveRMSError) / oldErr);
        if (errorRate > 0.0 && errorRate < 0.001) {
          if (lastSign == 1) learnRate *= 1.2;		// small step toward goal;
        }
        else if (errorRate < 0.0) {
          if (lastSign == 0) learnRate *= 0.9;		// wrong direction;
        }
        lastSign = errorRate >= 0.0 ? 1 : 0;
        if (learnRate < 0.001) learnRate = 0.001;
        if (trace.isLogging()) {
	      trace.text(Able.TRC_HIGH,this,"endEpoch","netEpoch     = "+netEpoch+": "+
	                 " aveRMSError = "+aveRMSError+
	                 " errorRate   = "+errorRate+
	                 " learnRate   = "+learnRate);
        }
      }
      // compute the input sensitivity values - inputSensitivity[] (sum of input error over each epoch)
      if (computeSensitivity == true) {
        double esum=0.0;
        for (int i=0; i<firstHid1; i++) {
          esum += cumErrorIndex[i];
        }
        // A zero sum means no input carried error this epoch; dividing by 1 leaves every
        // sensitivity at 0 instead of producing NaN.
        if (esum == 0.0) esum = 1.0;	// avoid division by zero
        for (int i=0; i<firstHid1; i++) {
          inputSensitivity[i] = cumErrorIndex[i] / esum;
        }
      }
    }
  }

	/**
	 * Changing the architecture of an existing network is not supported; this method does nothing.
   * @param netArch the string representation of the network architecture.
	 */
	public void changeNetArchitecture(String netArch) throws AbleException {
	}

  /**
   * Create an AbleBackPropagation network with the given layer sizes and feedback type.
   */
  public void createNetwork(int numInputs1, int numHidden11, int numHidden12, int numHidden13, int numOutputs1,
                            int feedbackType1) throws AbleException {
    numInputs = numInputs1;
    numHidden1 = numHidden11;
    numHidden2 = numHidden12;
    numHidden3 = numHidden13;
    numOutputs = numOutputs1;
    feedbackType = feedbackType1;
    // Layers collapse from the first empty one on, so hidden sizes like "5 0 3" become one hidden
    // layer of 5.
    if (numHidden1 == 0) numHidden2 = 0;
    if (numHidden2 == 0) numHidden3 = 0;
    // Other feedback values keep the context count left from an earlier call.
    if (feedbackType == 0) numContextUnits = 0;
    if (feedbackType == 1) {
      numContextUnits = numHidden1;
    }
    if (feedbackType == 2) { // output layer feedback
      numContextUnits = numOutputs;
    }
    // Context units are part of the unit array, so they enlarge the first layer's fan-in and the
    // size of the sensitivity arrays.
    numUnits = numInputs + numHidden1 + numHidden2 + numHidden3 + numOutputs + numContextUnits;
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
    numWeights1 = 0;
    numWeights2 = 0;
    numWeights3 = 0;
    numWeights4 = 0;
    switch (numHidLayers) {
      case 0:
        // With no hidden layer, weights4 links inputs and context units directly to the outputs.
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
    }
    // parameter values
    learnRate = 0.2;		    // learning rate (a measure of how large weight changes are)
    momentum = 0.5;		        // beta momentum (used in adjusting weights)
    tolerance = 0.1;		    // tolerance band of teach values
    netMode = AbleNetwork.NNTRAIN;	// start of in training state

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
    // The buffers hold numInputs inputs followed by numOutputs teach values; outputs are followed
    // by a copy of the teach values, matching what readInputs and process write.
    inNum = new double[numInputs+numOutputs];	// input + teach
    inputBuffer = inNum;
    outNum = new double[numOutputs+numOutputs];	// output + copy of teach
    outputBuffer = outNum;
    // reset() needs the arrays allocated above; it sets the indices and random weights before
    // init() runs.
    reset();
    init();
    setDataFlowEnabled(true);
  }

  /**
   * Set the network architecture
   * The string holds whitespace separated integers:<pre>
   *  numInputs numHidden1 numHidden2 numHidden3 numOutputs [feedbackType]
   * </pre>
   * @param netArch1 the string representation of the network architecture.
   */
  public void setNetArchitecture(String netArch1) throws AbleException {
    int numInputs1, numHidden11, numHidden12, numHidden13, numOutputs1, feedbackType1;
    String oldNetArch = netArchitecture;

    // The string is stored before parsing, so a parse failure leaves the new string in place with
    // the old network.
    netArchitecture = netArch1;
    StringTokenizer st = new StringTokenizer(netArch1);
    // Fewer than 5 tokens is only traced; the nextToken calls below then throw
    // NoSuchElementException. A non-integer token throws NumberFormatException.
    if (st.countTokens() < 5 && trace.isLogging()) {
      trace.text(Able.TRC_LOW, this, "setNetArchitecture",
                 "Architecture requires at least 5 values");
    }
    numInputs1 = Integer.parseInt(st.nextToken());
    numHidden11 = Integer.parseInt(st.nextToken());
    numHidden12 = Integer.parseInt(st.nextToken());
    numHidden13 = Integer.parseInt(st.nextToken());
    numOutputs1 = Integer.parseInt(st.nextToken());
    if (st.hasMoreTokens()) {
      feedbackType1 = Integer.parseInt(st.nextToken());
    }
    else {
      feedbackType1 = 0;			// no feedback
    }
    // creates the network
    createNetwork(numInputs1, numHidden11, numHidden12, numHidden13, numOutputs1, feedbackType1);
    chgSupport.firePropertyChange("netArchitecture",oldNetArch,netArchitecture);
  }
  /**
   * Returns a vector for network graphic.
   * Element 0 = int[] array of number of units in each layer,
   * Element 1 = double[] array of unit activations,
   * Element 2 = Vector of double[] arrays of weights
   * @return a vector containing network graphic values.
   */
  public Vector getNetworkGraphicData() {
	Vector returnData = new Vector();
	Vector weightrv = new Vector();
	// There is one size entry per layer: the input layer including context units, each hidden
	// layer, then the outputs. The weight vector holds one array per link between layers, in the
	// same order.
	int unitrv[] = new int[2 + numHidLayers];
	unitrv[0] = numInputs + numContextUnits;
	switch (numHidLayers) {
	  case 0:
		    unitrv[1] = numOutputs;
		    weightrv.addElement(weights4);
		    break;
	  case 1:
	    unitrv[1] = numHidden1;
	    unitrv[2] = numOutputs;
        weightrv.addElement(weights1);
        weightrv.addElement(weights4);
	    break;
	  case 2:
	    unitrv[1] = numHidden1;
	    unitrv[2] = numHidden2;
	    unitrv[3] = numOutputs;
        weightrv.addElement(weights1);
        weightrv.addElement(weights2);
        weightrv.addElement(weights4);
	    break;
	  case 3:
	    unitrv[1] = numHidden1;
	    unitrv[2] = numHidden2;
	    unitrv[3] = numHidden3;
	    unitrv[4] = numOutputs;
        weightrv.addElement(weights1);
        weightrv.addElement(weights2);
        weightrv.addElement(weights3);
        weightrv.addElement(weights4);
	    break;
	}
	returnData.addElement(unitrv);
	returnData.addElement(activations);
	returnData.addElement(weightrv);
	return returnData;
  }

  private static String Copyright() {
    return ("(C) Copyright Acme Labs 1999, 2005.");
  }
}
