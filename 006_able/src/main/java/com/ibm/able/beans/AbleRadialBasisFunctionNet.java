/*
 * Implements a radial basis function network: each hidden unit measures the Euclidean distance
 * from the input to its own center and passes it through a chosen basis function, and a logistic
 * output layer combines those values through trainable weights. A caller builds the net with
 * setNetArchitecture or createNetwork and then calls process once per record. process reads the
 * record and runs calcOutputs; in training mode it either feeds the record to a helper
 * self-organizing map or backpropagates the output error through calcError and adjustWeights.
 * endEpoch turns the per-record totals into averages, copies the map's weights into the centers
 * once the map is done, and can adapt the learning rate. All methods share the activation, error
 * and derivative arrays, whose unit index ranges come from computeIndices.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleDataSource;
import com.ibm.able.agents.AbleAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
  * Feedforward Radial Basis Function Backpropagation Neural Network Model with two layers of
  * trainable weights, and an SOM network for organizing unit centers.
  *
  */

public class AbleRadialBasisFunctionNet extends AbleNetwork implements Serializable {

   final static long serialVersionUID = 1999100100000000001L;
   final static String Copyright = "(C) Copyright Sample Labs, 1999. All rights reserved. ";

   int numInputs;            // number of input nodes
   int numHidden;            // number of hidden nodes
   int numOutputs;           // number of output nodes
   int numUnits;
   int numWeights,
       numCenters;
   /**
    * createNetwork sets this to zero. When it is positive, context units sit between the inputs
    * and the hidden units, and calcOutputs updates them from the outputs.
    */
   int numContextUnits = 0;

   /**
    * Per-epoch running totals. calcError adds to them once per record, and endEpoch divides them
    * by the step count and then clears them.
    */
   double cumRMSError;
   double cumMaxRMSError;
   double cumNumBadPat,      // cumulative number of bad patterns
          cumMaxError;
   double cumCorrect, cumIncorrect, cumUnknown;


   static final int feedbackType = 0;

   double lastRMSError, aveRMSError, lastNumBadOut, badPatRatio, maxRMSError;
   double percentCorrect, percentIncorrect, percentUnknown;
   double confidence;
   int unknownFlag;
   int winner;
   double winnerAct;
   int recsPerUpdate;

   /**
    * Helper map that places the centers. It is built in createNetwork with numInputs inputs and
    * numHidden units, so its weights match the layout of centers.
    */
   AbleSelfOrganizingMap kMapNet = null;
   boolean trainingKMapNet = false;

   /**
    * Static, so one sign from the previous epoch's error change is shared by every instance when
    * endEpoch adapts the learning rate.
    */
   static int lastSign = 0;

   /**
    * weights holds the hidden-to-output weights, numHidden per output unit. centers holds
    * numInputs values per hidden unit, stored from index hidden*numInputs.
    */
   double[] weights,         // second layer
            centers,         // center<--->input weights
            widths,          // widths
            weights2,
            weights3,
            weights4,
            threshold;
   double[] teach,           // target outputs
            error,           // unit errors
            delta;

   /**
    * For hidden units this holds the raw distance to the center. For output units it holds the
    * weighted sum before the logistic is applied.
    */
   double[] unitInput;       // intermediate result (distance to center)
   double[] wgtDeltas, thrDeltas;            // Weight changes
   double[] wgtDeriv, thrDeriv;            // Accumulated derivatives for batch update
   double[] inputSensitivity;
   double[] cumErrorIndex;

   int[] winRate;

   int firstHid, firstOut;

   double learnRate = 0.2;
   boolean symmetricActFunction;
   double ActOffset;
   double momentum = 0.5;
   boolean epochUpdate = false,
           computeSensitivity,
           adaptLearnRate = false,
           explicitErrorMode = false;

   double decayFactor;

   double tolerance = 0.1;

   /**
    * 0 selects Gaussian, 1 thin plate spline and 2 multiquadric. calcOutputs changes any other
    * value back to 0.
    */
   int basisFunction = 0;

   /**
    * When this is 0, each hidden unit uses its own entry in widths; otherwise this one width
    * applies to every unit.
    */
   double allWidths = 2.0;
   boolean normalized = true;
   boolean autoCenter = true;

   /**
    * Creates a new AbleRadialBasisFunction network with a default name.
    *
    * @exception  java.rmi.RemoteException
    */
   public AbleRadialBasisFunctionNet() throws RemoteException {
      super("RadialBasisFunction");
   }

   /**
    * Creates a new AbleRadialBasisFunction network with a prescribed name.
    * @param name the new instance's name.
    * @exception  java.rmi.RemoteException
    */
   public AbleRadialBasisFunctionNet(String name) throws RemoteException {
      super(name);
   }

   /**
    * Creates a new AbleRadialBasisFunction network with a prescribed name and server.
    * @param name the new instance's name.
    * @param server the name of the ABLE server to add this new instance to.
    * @exception  java.rmi.RemoteException
    */
   public AbleRadialBasisFunctionNet(String name, String server) throws RemoteException {
      super(name, server);
   }


   /** Returns the number of input nodes.
     */
   public int getNumInputs() {
      return numInputs;
   }

   /** Returns the number of hidden nodes.
     */
   public int getNumHidden() {
      return numHidden;
   }

   /** Returns the number of output nodes.
     */
   public int getNumOutputs() {
      return numOutputs;
   }

   /** Returns the total number of network nodes.
     */
   public int getNumUnits() {
      return numUnits;
   }

   /** Returns the total number of trainable weights.
     */
   public int getNumWeights() {
      return numWeights;
   }

   /** Returns the total number of unit center weights.
     */
   public int getNumCenters() {
      return numCenters;
   }

   public boolean isExplicitErrorMode() {
      return explicitErrorMode;
   }

   public void setExplicitErrorMode(boolean em) {
      explicitErrorMode = em ;
   }

   public boolean isAdaptLearnRate() {
      return adaptLearnRate;
   }

   public void setAdaptLearnRate(boolean al) {
      adaptLearnRate = al ;
   }

   public boolean isEpochUpdate() {
      return epochUpdate;
   }

   public void setEpochUpdate(boolean eu) {
      epochUpdate = eu ;
   }

   public boolean isSymmetricActFunction() {
      return symmetricActFunction;
   }

   public void setSymmetricActFunction(boolean af) {
      symmetricActFunction = af ;
   }

   public int getFeedbackType() {
      return feedbackType;
   }

   public double getDecayFactor() {
      return decayFactor;
   }

   public void setDecayFactor(double df) {
      decayFactor = df;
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

   public void setLearnRate(double learnRate1) {
      double oldValue = learnRate;
      this.learnRate = learnRate1;
      chgSupport.firePropertyChange("learnRate", new Double(oldValue), new Double(learnRate1));
   }

   public double getLearnRate() {
      return learnRate;
   }

   public void setMomentum(double momentum) {
      double oldValue = this.momentum;
      this.momentum = momentum;
      chgSupport.firePropertyChange("momentum", new Double(oldValue), new Double(momentum));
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

   public void setTolerance(double tolerance) {
      double oldValue = this.tolerance;
      this.tolerance = tolerance;
      chgSupport.firePropertyChange("tolerance", new Double(oldValue), new Double(tolerance));
   }

   public double getTolerance() {
      return tolerance;
   }

   public double getAveRMSError() {
      return aveRMSError;
   }

   public double[] getActivations() {
      return activations;
   }

   public double[] getWeights() {
      return weights;
   }

   public double[] getCenters() {
      return centers;
   }

   public double[] getWgtDeriv() {
      return wgtDeriv;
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

   public void setBasisFunction(int b) {
      basisFunction = b;
   }

   public int getBasisFunction() {
      return basisFunction;
   }

   public double getAllWidths() {
      return allWidths;
   }

   public void setAllWidths(double w) {
      allWidths = w;
   }

   public void setNormalized(boolean n) {
      normalized = n;
   }

   public boolean isNormalized() {
      return normalized;
   }

   public void setAutoCenter(boolean n) {
      autoCenter = n;
   }

   public boolean getAutoCenter() {
      return autoCenter;
   }

   public int getWinner() {
      return winner;
   }

   public double getWinnerAct() {
      return winnerAct;
   }

   public boolean getTrainingKMapNet() {
      return trainingKMapNet;
   }

   public String getNetArchitecture() {
      return netArchitecture;
   }

   /**
     * Computes the Logistic function.
     */
   double Logistic(double y) {
      // Past plus or minus 23 the result is clamped to exactly 1 or 0, so Math.exp never gets a
      // large argument.
      if (y > 23.0) {
         y = 1.0;
      }
      else if (y > -23.0) {
          y = 1.0 / (1.0 + Math.exp(-y));
      }
      else {
          y = 0.0;
      }

      return y;
   }

   double gaussian(double x, double w) {
      // A zero width returns 0 rather than dividing by zero. For example, distance 2 and width 2
      // give exp(-4/8), about 0.607.
      if (w==0) return 0;
      else    return Math.exp(-x*x/(2*w*w));
   }
   double tPSpline(double x) {
      if (x==0) return 0;
      else      return x*x*Math.log(x);
   }
   double multiQuad(double x, double w) {
      return Math.sqrt(x*x+w*w);
   }


   /**
    * Walks the target units layTop..layTo-1 and reads wt in one running sequence, so the weight
    * for bottom unit b into target n is at (n-layTop)*(layTop-layBot)+(b-layBot). Each target gets
    * its threshold plus the weighted bottom activations, then the logistic shifted down by
    * ActOffset.
    */
   void Fwd_Prop(int layBot, int layTop, int layTo, double[] wt) {
      double S;
      int n, bot, i;

      i = 0;
      for (n = layTop; n < layTo; n++) {
         S = threshold[n];
         for (bot = layBot; bot < layTop; bot++) {
            S += activations[bot] * wt[i++];
         }
         unitInput[n] = S;
         activations[n] = Logistic(S) - ActOffset;
      }
   }


   void calcOutputs () {
      int n;
      int i;

      double distance;
      double dx, width;
      double S;
      int unit;

      // ActOffset 0.5 moves the logistic range from 0..1 to -0.5..0.5; Calc_Delta adds it back
      // before taking the derivative.
      if (!symmetricActFunction)  ActOffset = 0.0;
      else                        ActOffset = 0.5;


      // Special case for recurrent
      if (numContextUnits > 0) {
         // Each context unit decays its old value by decayFactor and adds the matching output
         // activation from the previous record.
         for (i = numInputs, n = firstOut; i < firstHid; i++, n++) {
            activations[i] = decayFactor * activations[i] + activations[n];
         }
      }


      // Hidden activations are written from index numInputs upward. This is the same as firstHid
      // because createNetwork always sets numContextUnits to zero.
      for (n=0; n<numHidden; n++) {
         distance=0;
         unit=n*numInputs;
         for (i=0; i<numInputs; i++) {
            dx=(activations[i]-centers[unit+i]);
            distance+=dx*dx;
         }
         distance = Math.sqrt(distance);

         if (allWidths == 0) width = widths[n];
         else                width = allWidths;

         switch (basisFunction) {
            case 0: // Gaussian
               S=gaussian(distance,width);
               break;
            case 1: // thin plate spline
               S=tPSpline(distance);
               break;
            case 2: // multiquadratic
               S=multiQuad(distance,width);
               break;
            default:
               // An unknown code is replaced by Gaussian, so later records skip this default
               // branch.
               basisFunction = 0;
               S=gaussian(distance,width);
               break;
         }

         unitInput[n+numInputs]=distance;
         activations[n+numInputs]=S;
      }

      // Divides each hidden activation by the sum of all of them, so they add up to 1. For
      // example, 0.2 and 0.6 become 0.25 and 0.75. A zero sum is treated as 1, which leaves every
      // activation at zero.
      if (normalized) {
         S = 0.0;
         for (i=firstHid; i<firstOut; i++) {
             S += activations[i];
         }
         if (S==0) S=1;
         for (i=firstHid; i<firstOut; i++) {
             activations[i] /= S;
         }
      }

      Fwd_Prop (firstHid, firstOut, numUnits, weights);
   }

   void Calc_Delta (int layIni, int layEnd) {
      int i;

      for (i = layIni; i < layEnd; i++) {
         // The logistic derivative y(1-y) is taken on the unshifted activation. For example, an
         // error of 0.3 at y=0.8 gives a delta of 0.3*0.8*0.2=0.048.
         delta[i] = error[i] * (activations[i] + ActOffset) *
                               (1 - (activations[i] + ActOffset));
      }
   }

   /**
    * Uses the same weight order as Fwd_Prop. It adds delta times the bottom activation into the
    * derivative array wc, and pushes weighted deltas back into error for the bottom units. Those
    * error entries must already be zeroed, which calcError does first.
    */
   void Back_Prop (int layBot, int layTop, int layTo, double[] wt, double[] wc) {
      int bot, n;

      int i = 0;
      for (n = layTop; n < layTo; n++) {

         for (bot = layBot; bot < layTop; bot++) {
            wc[i] += delta[n] * activations[bot];
            error[bot] += wt[i] * delta[n];
            i++;
         }
         thrDeriv[n] += delta[n];
      }
   }



   void calcError() {
      int i;
      // Declares a local ActOffset that hides the field. The logic that follows matches
      // calcOutputs.
      double mVal, Sum, ActOffset;
      long numCorrect;

      if (!symmetricActFunction)  ActOffset = 0.0;
      else                        ActOffset = 0.5;

      for (i = 0; i < firstOut; i++)  error[i] = 0.0;

      numCorrect = 0;
      lastNumBadOut = 0;
      Sum = 0.0;
      // An output above 1 - offset - tolerance (0.9 with the defaults) counts as on, and any on
      // output makes the record a candidate for correct.
      mVal = 1.0 - ActOffset - tolerance;
      for (i = firstOut; i < numUnits; i++) {
         if (explicitErrorMode) {
            error[i]  = teach[i - firstOut];
         } else {
            error[i]  =  (teach[i - firstOut] - activations[i]);
         }
         if (activations[i] > mVal)  numCorrect++;
         Sum += error[i] * error[i];
         // Sum already holds this error before it is dropped. Errors within tolerance still count
         // toward the RMS but are zeroed so they add nothing to the derivatives. For example,
         // output errors 0.3 and 0.05 give an RMS of sqrt(0.0925/2), about 0.215, one bad output,
         // and only the 0.3 error is backpropagated.
         if (Math.abs(error[i]) > tolerance)  lastNumBadOut++;
         else                                 error[i] = 0.0;
      }

      if (lastNumBadOut > 0) cumNumBadPat++;

      lastRMSError = Math.sqrt(Sum / numOutputs); // network's RMS error
      confidence = 1 - lastRMSError;        // network confidence is 1-RMS error
                                            // range of confidence is [0,1]
                                            // 1 = go with the net all the way
      cumRMSError += lastRMSError;
      if (cumMaxRMSError < lastRMSError) cumMaxRMSError = lastRMSError;

      unknownFlag = 0;
      // A record is correct when some output is on and no output is out of tolerance. It is
      // incorrect when an output is on but another is out of tolerance, and unknown when no output
      // is on.
      if (numCorrect >= 1) {
         if (lastNumBadOut == 0) cumCorrect++;
         else                    cumIncorrect++;
      }
      else {
         cumUnknown++;
         unknownFlag = 1;
      }

      // Derivatives are accumulated in every mode except 2. Only the output weights and output
      // thresholds receive gradients; the centers are not changed here.
      if (netMode != 2) {
         double errorNorm = 1.0;

         Calc_Delta (firstOut, numUnits);
         Back_Prop (firstHid, firstOut, numUnits, weights, wgtDeriv);
         if (computeSensitivity) {
            // Sums the absolute error that Back_Prop sends to each unit below firstHid, for use in
            // the sensitivity figures computed in endEpoch.
            for (i = 0; i < firstHid; i++) cumErrorIndex[i] += Math.abs(error[i]);
         }
      }
   }

   void Bump_Weights(double[] wt, double[] wc, double[] delta) {
      int i;

      for (i = 0; i < wt.length; i++) {
         // Momentum update. With learnRate 0.2, derivative 0.5, momentum 0.5 and a previous step
         // of 0.1, the step is 0.1+0.05=0.15. Clearing wc afterwards starts the next accumulation
         // from zero.
         delta[i] = learnRate * wc[i] + momentum * delta[i];
         wt[i] += delta[i];
         wc[i] = 0.0;
      }
   }

   void Bump_Thresholds(int layIni, int layEnd) {
      int i;

      for (i = layIni; i < layEnd; i++) {
         thrDeltas[i] = learnRate * thrDeriv[i] + momentum * thrDeltas[i];
         threshold[i] += thrDeltas[i];
         thrDeriv[i] = 0.0;
      }
   }

   void adjustWeights() {
      Bump_Weights(weights, wgtDeriv, wgtDeltas);
      Bump_Thresholds(firstOut, numUnits);
   }

   void computeIndices() {
      // For example, 3 inputs, 4 hidden units and 2 outputs (9 units) give firstHid 3 and firstOut
      // 7.
      firstHid = numInputs + numContextUnits;
      firstOut = numUnits - numOutputs;
   }

   /**
    * Clears the statistics and the accumulated derivatives but keeps the weights. computeIndices
    * must run first because the loops and other methods rely on firstHid and firstOut.
    */
   void initialize() {

      computeIndices();

      netRecInx = 0;
      cumRMSError = 0.0;
      cumMaxRMSError = 0.0;
      cumNumBadPat = 0.0;
      cumMaxError = 0.0;

      cumCorrect = cumIncorrect = cumUnknown = 0.0;
      percentCorrect = percentIncorrect = percentUnknown = 0.0;

      unknownFlag = 0;

      for (int i = 0; i < numWeights; i++) {
         wgtDeriv[i] = 0.0;
      }

      for (int i = 0; i < numUnits; i++) {
         thrDeriv[i] = 0.0;
      }

      for (int i = 0; i < numHidden; i++) {
         winRate[i] = 0;
      }
   }


   void initWeights() {
      int i, j, n, unit;
      double rval, Sum, range, norm;

      // set all network status to the beginning state
      netEpoch = 0;
      lastRMSError = 0.0;
      lastNumBadOut = 0.0;
      aveRMSError = maxRMSError = 1.0;
      badPatRatio = 1.0;
      cumRMSError = 0.0;
      cumMaxRMSError = 0.0;
      cumNumBadPat = 0.0;
      cumMaxError = 0.0;

      // Math.random is in [0,1), so each weight lies in (norm-range, norm]. For firstHid 4 the
      // range is 0.5, which gives weights in (-0.25, 0.25].
      range = 1.0 / Math.sqrt(firstHid);
      norm = range / 2.0;
      for (n = 0; n < numWeights; n++) {
         rval = norm - Math.random() * range;
         weights[n] = rval;
         wgtDeriv[n] = 0.0;
         wgtDeltas[n] = 0.0;
      }
      for (n = 0; n < numHidden; n++) {
         // Each center row starts as random values in (-0.5, 0.5] and is then divided by their
         // sum, so the row adds up to 1.
         Sum = 0.0;
         unit = n * numInputs;
         for (j = 0; j < numInputs; j++) {
            rval = 0.5 - Math.random();
            Sum += rval;
            centers[unit + j] = rval;
         }
         for (j = 0; j < numInputs; j++) {
            centers[unit + j] /= Sum;
         }
      }
      for (n = 0; n < numUnits; n++) {
         threshold[n] = 0.0;
         thrDeriv[n] = 0.0;
         thrDeltas[n] = 0.0;
      }

      for (i = 0; i < firstHid; i++)  cumErrorIndex[i] = 0.0;

      // With autoCenter on, training begins with the map phase, during which process trains only
      // the map and the output layer is left untouched.
      if (autoCenter) {
         try {
            kMapNet.reset();  // KMapNet is initialized and ready to train
         } catch (RemoteException re) {}
         // The KMapNet is trained in process(); endEpoch() detects when it is done
         trainingKMapNet = true;
      } else
         trainingKMapNet = false;
   }


   public void reset() throws RemoteException {

      // Switches to training mode before clearing, so the next process calls train.
      netMode = 0; // training
      initialize();
      initWeights();

   }

   /** Introduces the next input example, or the next set of examples if
     * multiple datasets are connected.  The number of examples must
     * match the ANN's pre-defined number of input nodes.  The outputs
     * are read from the examples immediately following the last input
     * example(s).
     */
   public void readInputs () throws RemoteException {
      int n, i;

      // Get the number of records in the input buffers
      if (parent != null) {

         // Assumes that a non-null parent is an AbleAgent. The data source's record count becomes
         // the epoch length for this net and for the map.
         AbleDataSource dsrc = ((AbleAgent) parent).getDataSource();

         if (dsrc != null) {
            try {
               netStepsPerEpoch = dsrc.getNumRecords();
               if (kMapNet != null) {
                  kMapNet.setNetStepsPerEpoch(netStepsPerEpoch);
               }
            } catch (RemoteException ae) {
            }
         }
      }
      // Wraps the record index into the current epoch length, which may have changed since the
      // last call.
      netRecInx %= netStepsPerEpoch;
      n = 0;

      if (inputBuffer == null) {
         System.out.println ("Error: AbleBackProp inputBuffer is null!");
      } else {
         inNum = (double[]) inputBuffer;
      }
      
      // A record holds numInputs input values followed by numOutputs targets. The targets are also
      // copied into the second half of outNum, after the slots that process fills with the network
      // outputs.
      for (i = 0; i < numInputs; i++) {
         activations[i] = inNum[n++];
      }

      for (i = 0; i < numOutputs; i++) {
         teach[i] = inNum[n++];
         outNum [i+numOutputs] = teach[i];
      }

      netRecInx++;
   }


   /** Propagates activation through the network.  During training,
     * backpropagation is also performed.
     */
   public void process() throws RemoteException {

      boolean epochEnd = false;

      processBufferConnections ();

      readInputs ();
      calcOutputs ();

      // Checked before training so that epoch-update mode applies the accumulated derivatives on
      // the last record of the epoch.
      if (netRecInx >= netStepsPerEpoch) epochEnd = true;

      if (netMode == 0) {

         if (trainingKMapNet) { // initialize centers using a SOFM
            // While the map trains, the RBF error totals are not updated, so the averages for
            // those epochs come from zero totals.
            kMapNet.setInputBuffer(inNum);
            kMapNet.process();
            winner = kMapNet.getWinner();
            winnerAct = kMapNet.getWinnerAct();
         } else {
            calcError();
            // Per-record mode updates the weights after every record. Otherwise the derivatives
            // keep adding up until the epoch ends.
            if (!epochUpdate) {
               adjustWeights();
            }
            else {
               if (epochEnd) {
                  adjustWeights();
               }
            }
         }
      }

      if (netRecInx >= netStepsPerEpoch) {
         endEpoch ();
         netRecInx = 0;
      }

      // The outputs are copied after endEpoch, so listeners notified by dataChanged see this
      // record's activations.
      for (int i = 0; i < numOutputs; i++) outNum[i] = activations[firstOut + i];

      try {
         dataChanged (outputBuffer);
      } catch (RemoteException ae) {}
   }


   /** Performs the end-of-epoch function for this network.  This may
     * be a cleanup or re-initialization of network variables.
     */
   public void endEpoch () {
      int n, steps;
      double totalValue;
      double dlw;

      steps = (int)netStepsPerEpoch;

      // Check to see if the KMapNet is done training, and then
      // if necessary, copy its weights into the RBF's center weights
      if (trainingKMapNet && (kMapNet.getNetMode() == 1)) {
         trainingKMapNet = false;
         double[] kMapWeights = kMapNet.getWeights();
         if (kMapWeights.length == centers.length) {
            System.out.println("RBFNet: Copying KMap weights to RBF center weights");
            for (int i=0; i<centers.length; i++) centers[i] = kMapWeights[i];
         } else {
            System.out.println("Error in RBF Network - number of KMap weights doesn't match center weights");
         }
      }


      // Keeps the previous epoch's average so the learning-rate adaptation can compare the two.
      dlw = aveRMSError;

      if (steps > 0) {
         aveRMSError = cumRMSError / steps;
         badPatRatio = cumNumBadPat / steps;
         percentCorrect = 100.0 * (cumCorrect / steps);
         percentIncorrect = 100.0 * (cumIncorrect / steps);
         percentUnknown = 100.0 * (cumUnknown / steps);
      }
      else {
         // With no steps, the statistics are set to a worst case rather than divided by zero.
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

      cumCorrect = cumIncorrect = cumUnknown = 0.0;

      if (netMode == 0) {

         netEpoch++;

         double dd;

         if (adaptLearnRate) {
            // dd is the relative drop in average error. For example, going from 0.2 to 0.1999
            // gives dd=0.0005: a small, positive drop after an earlier non-negative change
            // multiplies learnRate by 1.2. An increase after an earlier decrease multiplies it by
            // 0.9, and the rate never falls below 0.001.
            dd = (dlw - aveRMSError) / dlw; // error drop rate
            if ((dd > 0) && (dd < 0.001)) {
               if (lastSign == 1) learnRate *= 1.2;
            } else if ((dd < 0) && (lastSign == 0)) learnRate *= 0.9;
            lastSign = (dd >= 0) ? 1 : 0;
            if (learnRate < 0.001) learnRate = 0.001;
            System.out.println (netEpoch + ": " + aveRMSError + " erate = " + dd + " ,lrate = " + learnRate);
         }

         if (computeSensitivity) {
            totalValue = 0.0;
            for (n = 0; n < firstHid; n++) totalValue += cumErrorIndex[n];
            if (totalValue==0) totalValue=1;
            // Scales the accumulated error indices so they add up to 1 across the input and
            // context units. A zero total is replaced by 1, leaving every sensitivity at zero.
            for (n = 0; n < firstHid; n++) inputSensitivity[n] = cumErrorIndex[n] / totalValue;
         }
      }
   }

   /** Does nothing; the architecture is set through setNetArchitecture().
     */
   public void changeNetArchitecture (String netArch) throws RemoteException {
   }

   /**
    * Rebuilds the whole network for the given sizes. It restores the default training settings,
    * allocates every array, and creates the helper map as numInputs inputs by numHidden units. It
    * then calls reset, which needs these arrays and the map to exist.
    */
   public void createNetwork(int numInputs1, int numHidden1, int numOutputs1)
          throws RemoteException {

      this.numInputs=numInputs1;
      this.numHidden=numHidden1;
      this.numOutputs=numOutputs1;

      numContextUnits = 0;
      // For example, 3-4-2 gives 9 units, 8 output weights and 12 center values.
      numUnits = numInputs + numHidden + numOutputs + numContextUnits;
      numWeights = this.numHidden * numOutputs;
      numCenters = numInputs*numHidden;
      learnRate = 0.2;
      momentum = 0.5;
      tolerance = 0.1;
      netMode = 0;
      aveRMSError    = 1.0;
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

      activations    = new double[numUnits];
      weights        = new double[numWeights];
      centers        = new double[numCenters];
      widths         = new double[numHidden];
      threshold      = new double[numUnits];
      teach          = new double[numOutputs];
      error          = new double[numUnits];
      delta          = new double[numUnits];
      unitInput      = new double[numUnits];
      wgtDeltas      = new double[numWeights];
      thrDeltas      = new double[numUnits];
      wgtDeriv       = new double[numWeights];
      thrDeriv       = new double[numUnits];
      inputSensitivity = new double[numInputs + numContextUnits];
      cumErrorIndex    = new double[numInputs + numContextUnits];

      winRate = new int[numHidden];

      // inNum and outNum serve directly as the input and output buffers. outNum holds the network
      // outputs followed by the targets.
      inNum = new double[numInputs + numOutputs];
      inputBuffer = inNum;
      outNum = new double[2*numOutputs];
      outputBuffer = outNum;

      // Creates the helper SOFM
      try {
         kMapNet = new AbleSelfOrganizingMap();
         kMapNet.setNetArchitecture (numInputs + " " + numHidden + " " + 1);
         kMapNet.setMaxNumEpochs(15);
      } catch(RemoteException re) {}


      // rather than initWeights() - reset all values in network
      reset();
      init();

      setDataFlowEnabled(true);
   }


   public void setNetArchitecture(String s) throws RemoteException {

      String old = this.netArchitecture;

      this.netArchitecture = s;

      // Expects at least three whitespace-separated integers: inputs, hidden units and outputs.
      // Missing or non-numeric tokens throw before any property change fires.
      StringTokenizer topst = new StringTokenizer(s);
      createNetwork(Integer.parseInt(topst.nextToken()),
          Integer.parseInt(topst.nextToken()),
          Integer.parseInt(topst.nextToken()));
      chgSupport.firePropertyChange("netArchitecture", old, this.netArchitecture);
   }

   /**
    * Returns a vector of three items: the layer sizes, counting context units with the inputs; the
    * activations; and a vector holding the centers and the output weights. The arrays are handed
    * over as is, not copied.
    */
   public Vector getNetworkGraphicData ()
   {
      Vector data = new Vector();
      Vector hid = new Vector();
      int[] intInfo = new int[3];

      intInfo[0] = numInputs + numContextUnits;
      intInfo[1] = numHidden;
      intInfo[2] = numOutputs;

      hid.addElement (centers);
      hid.addElement (weights);

      data.addElement (intInfo);
      data.addElement (activations);
      data.addElement (hid);

      return data;
   }

}
