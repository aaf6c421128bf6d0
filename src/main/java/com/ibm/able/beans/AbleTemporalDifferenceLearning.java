package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implements a basic temporal difference reinforcement learning network. The network computes a predicted value for the
 * current state and trains its weights using this prediction, the prediction for the previous state and the reinforcement
 * signal. Weight derivatives are kept as eligibility traces which decay by lambda.
 */
public class AbleTemporalDifferenceLearning extends AbleNetwork implements Serializable {
    static final long serialVersionUID = 1999100100000000001L;
    /**
     * The default name.
     */
    public static final String defaultName = Able.NlsMsg("DFLT_NAME_TemporalDifferenceLearning");

    double cumNumBadPat, cumRMSError, cumMaxRMSError, cumMaxError, cumCorrect, cumIncorrect, cumUnknown;

    int firstHid1, firstHid2, firstHid3, firstOut;

    int numContextUnits;

    int numInputs, numHidden1, numHidden2, numHidden3, numOutputs, feedbackType;

    int numUnits, numWeights1, numWeights2, numWeights3, numWeights4, numHidLayers;

    double learnRate = 0.2, ActOffset;

    boolean symmetricActFunction;

    double momentum = 0.5;

    boolean epochUpdate = false;

    double tolerance = 0.0;

    boolean computeSensitivity;

    double decayFactor;

    boolean adaptLearnRate = false;

    boolean explicitErrorMode = false;

    double lambda = 0.5;

    double gamma = 0.0;

    double reinforcement = 0.0;

    double patternType = 0.0;

    double lastRMSError, aveRMSError, lastNumBadOut, badPatRatio, maxRMSError, percentCorrect,
            percentIncorrect, percentUnknown;

    int unknownFlag;

    double confidence;

    int recsPerUpdate;

    double[] weights1;

    double[] weights2;

    double[] weights3;

    double[] weights4;

    double[] threshold;

    double[] teach;

    double[] error;

    double[] delta;

    double[] unitInput;

    double[] wgtDeltas1;

    double[] wgtDeltas2;

    double[] wgtDeltas3;

    double[] wgtDeltas4;

    double[] thrDeltas;

    double[] wgtDeriv1;

    double[] wgtDeriv2;

    double[] wgtDeriv3;

    double[] wgtDeriv4;

    double[] thrDeriv;

    double[] inputSensitivity;

    double[] cumErrorIndex;

    double[] prevActivations;

    /**
     * Constructor.
     * 
     * @throws AbleException
     */
    public AbleTemporalDifferenceLearning()
            throws AbleException {
        super(defaultName);
    }

    /**
     * Constructor.
     * 
     * @param n the name of the network.
     * @throws AbleException
     */
    public AbleTemporalDifferenceLearning(String n)
            throws AbleException {
        super(n);
    }

    /**
     * Constructor.
     * 
     * @param n the name of the network. 
     * @param type the configuration type. 
     * @throws AbleException
     */
    public AbleTemporalDifferenceLearning(String n, String type)
            throws AbleException {
        super(n, type);
    }

    /**
     * Returns the number of input elements.
     */
    public int getNumInputs() {
        return numInputs;
    }

    /**
     * Returns the number of elements in the first hidden layer.
     */
    public int getNumHidden1() {
        return numHidden1;
    }

    /**
     * Returns the number of elements in the second hidden layer.
     */
    public int getNumHidden2() {
        return numHidden2;
    }

    /**
     * Returns the number of elements in the third hidden layer.
     */
    public int getNumHidden3() {
        return numHidden3;
    }

    /**
     * Returns the number of elements in the output layer.
     */
    public int getNumOutputs() {
        return numOutputs;
    }

    /**
     * Returns the number of elements in the array lists.
     */
    public int getNumUnits() {
        return numUnits;
    }

    /**
     * Returns the number of weights between the input and first hidden layers.
     */
    public int getNumWeights1() {
        return numWeights1;
    }

    /**
     * Returns the number of weights between the first and second hidden layers.
     */
    public int getNumWeights2() {
        return numWeights2;
    }

    /**
     * Returns the number of weights between the second and third hidden layers.
     */
    public int getNumWeights3() {
        return numWeights3;
    }

    /**
     * Returns the number of weights between the last hidden (or input) layer and the output layer.
     */
    public int getNumWeights4() {
        return numWeights4;
    }

    /**
     * Returns true if explicit error mode is enabled. Normally the error information is formed by computing the difference
     * between the desired output and computed activations at the output nodes. In explicit error mode the error terms are set
     * directly to the teaching values.
     */
    public boolean isExplicitErrorMode() {
        return explicitErrorMode;
    }

    /**
     * Sets explicit error mode. Normally the error information is formed by computing the difference between the desired output
     * and computed activations at the output nodes. In explicit error mode the error terms are set directly to the teaching
     * values.
     */
    public void setExplicitErrorMode(boolean xErrorMode) {
        explicitErrorMode = xErrorMode;
    }

    /**
     * Returns true if the learning rate is adaptive.
     */
    public boolean isAdaptLearnRate() {
        return adaptLearnRate;
    }

    /**
     * Sets an adaptive learning rate. When on the network modifies the learn rate at the end of each learning epoch. The relative
     * change in the average RMS error is computed; if the error decreased by less than 0.1 percent and did not increase in the
     * previous epoch, the learn rate is multiplied by 1.2. If the error increased and also increased in the previous epoch, the
     * learn rate is multiplied by 0.9. The learn rate never drops below 0.001.
     */
    public void setAdaptLearnRate(boolean xLearnRate) {
        adaptLearnRate = xLearnRate;
    }

    /**
     * Returns true when epoch updating is enabled.
     */
    public boolean isEpochUpdate() {
        return epochUpdate;
    }

    /**
     * Sets epoch updating. If epoch updating is on the network learning is 'batched' and the weights are updated only after an
     * entire epoch is read rather than updating the network after every pattern.
     */
    public void setEpochUpdate(boolean xEpochUpdate) {
        epochUpdate = xEpochUpdate;
    }

    /**
     * Returns true when symmetric activation function is enabled.
     */
    public boolean isSymmetricActFunction() {
        return symmetricActFunction;
    }

    /**
     * Sets symmetric activation function. The network uses a sigmoid activation function, either in a form where values range
     * from 0.0 to 1.0 or a symmetric form where values range from -0.5 to +0.5.
     */
    public void setSymmetricActFunction(boolean xActFunction) {
        symmetricActFunction = xActFunction;
    }

    /**
     * Returns the feedback type. 0 = no feedback, 1 = 'Elman' feedback and 2 = 'Jordan' feedback.
     */
    public int getFeedbackType() {
        return feedbackType;
    }

    /**
     * Returns the decay factor for feedback units. This is the rate at which activation on the feedback units decays over time.
     */
    public double getDecayFactor() {
        return decayFactor;
    }

    /**
     * Sets the context decay factor. This is the rate at which activation on the feedback units decays over time.
     */
    public void setDecayFactor(double xDecayFactor) {
        decayFactor = xDecayFactor;
    }

    /**
     * Returns the average of the RMS error over the previous epoch. See getLastRMSError for details.
     */
    public double getAvgRMSError() {
        return aveRMSError;
    }

    /**
     * Returns the last RMS error presented to the network. The error is computed using a root-mean-squared calculation; the
     * individual node errors are squared, the RMS value is computed by dividing by the number of outputs and taking the square
     * root of the result. The overall RMS value is the average of the RMS errors taken over the facts in a learning epoch.
     */
    public double getLastRMSError() {
        return lastRMSError;
    }

    /**
     * Returns the maximum RMS error which occurred in the previous epoch. See getLastRMSError for details.
     */
    public double getMaxRMSError() {
        return maxRMSError;
    }

    /**
     * Returns the ratio of output facts with errors to the total number of facts in a training epoch. If the tolerance
     * parameter is zero, then this is an exact measurement of the correct outputs. If tolerance is not zero then the mismatch
     * between the desired outputs and computed outputs must be less than tolerance in order for the output value to be
     * considered correct.
     */
    public double getBadPatRatio() {
        return badPatRatio;
    }

    /**
     * Sets lambda. Lambda is the TD parameter which controls the impact of past events on the current state; the eligibility
     * traces of the weights decay by this factor on every step.
     */
    public void setLambda(double xLambda) {
        lambda = xLambda;
    }

    /**
     * Returns lambda. @see setLambda
     */
    public double getLambda() {
        return lambda;
    }

    /**
     * Sets gamma. Gamma represents the rate at which predictions fall off into the future. In a reinforcement learning step the
     * target value is the reinforcement plus gamma times the current prediction, limited to the range 0 to 1. When gamma is
     * zero the target is the current prediction itself.
     */
    public void setGamma(double xGamma) {
        gamma = xGamma;
    }

    /**
     * Returns gamma. @see setGamma
     */
    public double getGamma() {
        return gamma;
    }

    /**
     * Sets the reinforcement signal. In reinforcement learning steps with a non-zero gamma this value is replaced by the
     * reinforcement read from the input buffer.
     */
    public void setReinforcement(double xReinf) {
        reinforcement = xReinf;
    }

    /**
     * Returns the reinforcement signal. @see setReinforcement
     */
    public double getReinforcement() {
        return reinforcement;
    }

    /**
     * Sets the pattern type. This can have the following values:
     * <UL>
     * <LI>0 - a reinforcement learning step.
     * <LI>1 - a continuation step.
     * <LI>2 - a supervised learning step.
     * </UL>
     * In "continuation" mode the output errors are zero and the weight derivatives are reset. In "supervised" mode the predicted
     * values tend to follow the teaching input. The pattern type is read from the input buffer with each pattern.
     */
    public void setPatternType(double xPatType) {
        patternType = xPatType;
    }

    /**
     * Returns the pattern type. @see setPatternType
     */
    public double getPatternType() {
        return patternType;
    }

    /**
     * Sets the rate at which the network learns. Typical values are in the range 0.01 to 1.
     */
    public void setLearnRate(double aLearnRate) {
        double oldLearnRate = learnRate;
        this.learnRate = aLearnRate;
        chgSupport.firePropertyChange("learnRate", new Double(oldLearnRate), new Double(this.learnRate));
    }

    /**
     * Returns the learning rate for the network. @see setLearnRate
     */
    public double getLearnRate() {
        return learnRate;
    }

    /**
     * Sets the momentum factor for the network. Typical values are in the range 0 to 1.
     */
    public void setMomentum(double aMomentum) {
        double oldMomentum = momentum;
        this.momentum = aMomentum;
        chgSupport.firePropertyChange("momentum", new Double(oldMomentum), new Double(this.momentum));
    }

    /**
     * Returns the percentage of facts read during the last learning epoch which were correct. This involves comparing the
     * teaching inputs with the computed outputs.
     */
    public double getPercentCorrect() {
        return percentCorrect;
    }

    /**
     * Returns the percentage of facts read during the last learning epoch which were evaluated as incorrect.
     */
    public double getPercentIncorrect() {
        return percentIncorrect;
    }

    /**
     * Returns the percentage of facts read during the last learning epoch which were not recognized by the system. A fact is
     * considered 'unknown' if no computed output exceeds the full activation value less the tolerance.
     */
    public double getPercentUnknown() {
        return percentUnknown;
    }

    /**
     * Returns the momentum factor for the network. @see setMomentum
     */
    public double getMomentum() {
        return momentum;
    }

    /**
     * Sets the tolerance for the network. Typical values here are in the range 0.05 to 0.1. This amount allows each output
     * computed by the network during learning to be different from the desired output; output errors within the tolerance are
     * treated as zero.
     */
    public void setTolerance(double aTolerance) {
        double oldTolerance = tolerance;
        this.tolerance = aTolerance;
        chgSupport.firePropertyChange("tolerance", new Double(oldTolerance), new Double(this.tolerance));
    }

    /**
     * Returns the tolerance for the network. @see setTolerance
     */
    public double getTolerance() {
        return tolerance;
    }

    /**
     * Returns the last average RMS error of the network. See getLastRMSError for details.
     */
    public double getAveRMSError() {
        return aveRMSError;
    }

    /**
     * Returns the array containing the activations for the network. Note that the order of the activations is by node number:
     * the inputs come first, followed by the context units, the hidden units and finally the outputs.
     */
    public double[] getActivations() {
        return activations;
    }

    /**
     * Returns the weights between the input and first hidden layers.
     */
    public double[] getWeights1() {
        return weights1;
    }

    /**
     * Returns the weights between the first and second hidden layers.
     */
    public double[] getWeights2() {
        return weights2;
    }

    /**
     * Returns the weights between the second and third hidden layers.
     */
    public double[] getWeights3() {
        return weights3;
    }

    /**
     * Returns the weights feeding the output layer.
     */
    public double[] getWeights4() {
        return weights4;
    }

    /**
     * Returns the weight derivatives for weights1.
     */
    public double[] getWgtDeriv1() {
        return wgtDeriv1;
    }

    /**
     * Returns the weight derivatives for weights2.
     */
    public double[] getWgtDeriv2() {
        return wgtDeriv2;
    }

    /**
     * Returns the weight derivatives for weights3.
     */
    public double[] getWgtDeriv3() {
        return wgtDeriv3;
    }

    /**
     * Returns the weight derivatives for weights4.
     */
    public double[] getWgtDeriv4() {
        return wgtDeriv4;
    }

    /**
     * Returns the unit thresholds.
     */
    public double[] getThreshold() {
        return threshold;
    }

    /**
     * Returns the teaching inputs for the network. This is an array of values which are used to inform the network of the
     * desired output for the current pattern. The network will compute the error with respect to these values.
     */
    public double[] getTeach() {
        return teach;
    }

    /**
     * Returns the array containing the error values for the network. These are the differences between the activation values
     * and teaching inputs presented to the network during its last execution.
     */
    public double[] getError() {
        return error;
    }

    /**
     * Returns the architecture for the network. The program determines the network dimensions from this string, which is
     * specified as a series of integer numbers separated by spaces, each signifying the architecture for a different network
     * level. The last number specifies the feedback type. Each number has the following meaning:
     * <UL>
     * <LI>Number of inputs</LI>
     * <LI>Number of nodes in first hidden layer</LI>
     * <LI>Number of nodes in second hidden layer</LI>
     * <LI>Number of nodes in third hidden layer</LI>
     * <LI>Number of outputs</LI>
     * <LI>Feedback type where 0 = no feedback, 1 = 'Elman' feedback and 2 =
     * 'Jordan' feedback.</LI>
     * </UL>
     * For example, the architecture "256 16 9 0 2 0" goes from 256 inputs, through 16 hidden nodes and 9 hidden nodes, to two
     * outputs without feedback.
     */
    public String getNetArchitecture() {
        return netArchitecture;
    }

    /**
     * The logistic function, 1/ (1+exp(-x)). This implements a simple sigmoid function. Provided as a "helper" for subclasses.
     * 
     * @param x the variable.
     */
    double Logistic(double x) {
        // Beyond +/-23 the exponential term is negligible against 1.0, so the limits are returned
        // directly and Math.exp is not called for large magnitudes.
        if (x > 23) return (1.0);
        if (x > -23) return (1.0 / (1.0 + Math.exp(-x)));
        return (0.0);
    }

    /**
     * Forward propagate values through a network level. This implements a simple sigmoid activation function
     * 
     * @param startSrc the starting index of a source unit array.
     * @param startDst the starting index of a destination unit array.
     * @param endDst the ending index of a destination unit array.
     * @param wgt the weights between the source and destination units.
     */
    void Fwd_Prop(int startSrc, int startDst, int endDst, double wgt[]) {
        int a, b;
        double sum;

        int k = 0;
        for (a = startDst; a < endDst; a++) {
            sum = threshold[a];
            // Source units run from startSrc up to startDst, and k runs on across destinations, so
            // wgt is laid out destination-major with (startDst - startSrc) entries per destination
            // unit. For example, 3 sources feeding 2 units use wgt[0..2] for the first unit and
            // wgt[3..5] for the second.
            for (b = startSrc; b < startDst; b++, k++)
                sum += activations[b] * wgt[k];
            unitInput[a] = sum;
            // Shift the output into the range of the symmetric activation function when it is enabled
            activations[a] = Logistic(sum) - ActOffset;
        }

    }

    /**
     * Compute new activations for the network.
     */
    void calcOutputs() {
        int i, k;

        if (!symmetricActFunction)
            ActOffset = 0.0;
        else
            ActOffset = 0.5;

        // Update context units
        if (numContextUnits > 0) {
            if (feedbackType == 1) {
                // Elman feedback: each context unit keeps a decayed copy of itself plus the
                // matching first hidden unit from the last step. Context units and hidden1 have
                // the same count, numHidden1.
                for (k = numInputs, i = firstHid1; k < firstHid1; k++, i++) {
                    activations[k] = decayFactor * activations[k] + activations[i];
                }
            } else {
                // Jordan feedback copies the outputs instead, one context unit per output.
                for (k = numInputs, i = firstOut; k < firstHid1; k++, i++) {
                    activations[k] = decayFactor * activations[k] + activations[i];
                }
            }
        }
    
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
        }
    }

    /**
     * Compute the delta values for a network level
     * 
     * @param firstIndex the starting index of a unit array.
     * @param lastIndex the ending index of a unit array.
     */
    void Calc_Delta(int firstIndex, int lastIndex) {
        int i;
        for (i = firstIndex; i < lastIndex; i++) {
            // Logistic derivative term, adjusted by ActOffset
            delta[i] = error[i] * (activations[i] + ActOffset) * (1 - activations[i] - ActOffset);
        }
    }

    /**
     * Back propagate values through a network level. The delta values of the destination units are used to update the weight
     * derivatives, which act as eligibility traces decaying by lambda, and the accumulated weight changes. The error of the
     * source units is accumulated as well.
     * 
     * @param startSrc the starting index of a source unit array.
     * @param startDst the starting index of a destination unit array.
     * @param endDst the ending index of a destination unit array.
     * @param wgt the weights between the source and destination units.
     * @param wgtDeriv the derivatives of the weights.
     * @param wgtDeltas the change in weights.
     */
    void Back_Prop(int startSrc, int startDst, int endDst, double wgt[], double wgtDeriv[], double wgtDeltas[]) {
        int a, b;

        int k = 0;
        for (a = startDst; a < endDst; a++) {
            for (b = startSrc; b < startDst; b++, k++) {
                // The trace is decayed by lambda before the new gradient term is added. It
                // persists across patterns until reset_WgtDerivs clears it, which happens at each
                // continuation step.
                wgtDeriv[k] = delta[a] * activations[b] + lambda * wgtDeriv[k];
                // Error is accumulated into the source units, so error[] for sources must be zero
                // before the pass. calcError clears indices below firstOut for this reason.
                error[b] += wgt[k] * delta[a];
                // wgtDeltas sums traces across patterns until Bump_Weights applies them and clears
                // them. This sum is what makes epoch updating work.
                wgtDeltas[k] += wgtDeriv[k];
            }
            // thrDeltas takes the raw delta with no eligibility trace. thrDeriv is zeroed but
            // never read in this calculation.
            thrDeltas[a] += delta[a];
        }
    }

    /**
     * Compute the output errors for this pattern, update the error statistics and back propagate the errors through the
     * network. The reported error is the RMS value of the output errors.
     */
    void calcError() {
        int i;
        double rms, correct;
        double sum;
        double thisError;
        long correct1 = 0;
        int bad1;
        double offset;

        // At the beginning of the pattern set the derivatives to zero
        if (patternType == 1.0) {
            // A continuation pattern starts a new sequence, so the eligibility traces from earlier
            // patterns are dropped.
            reset_WgtDerivs();
        }

        if (!symmetricActFunction)
            offset = 0.0;
        else
            offset = 0.5;

        // First compute the error derivative for the output units
        // This covers both explicitError and programmed errors.
        for (i = 0; i < firstOut; i++)
            error[i] = 0.0;

        bad1 = 0;
        sum = 0.0;
        correct = 1.0 - offset - tolerance;

        for (i = firstOut; i < numUnits; i++) {
            if (explicitErrorMode == true)
                error[i] = teach[i - firstOut];
            else {

                switch ((int) patternType) {
                case 0:
                    // The target is reinforcement + gamma * prediction, clipped to [0,1]. For
                    // example, reinforcement 0.3 with gamma 0.9 and prediction 0.5 gives 0.75. A
                    // reinforcement of 0.8 with the same values gives 1.25, which is clipped to
                    // 1.0.
                    if (gamma != 0) {
                        // This overwrites the reinforcement field with the value read from the
                        // input buffer, so setReinforcement has no effect on steps that reach this
                        // line.
                        reinforcement = inNum[numInputs];
                        thisError = reinforcement + gamma * (teach[i - firstOut]);
                        if (thisError < 0)
                            thisError = 0;
                        if (thisError > 1.0)
                            thisError = 1.0;
                        error[i] = thisError - activations[i];
                    } else {
                        // With gamma zero the target is the current prediction, copied into teach
                        // by process, so the error is current minus previous prediction.
                        error[i] = teach[i - firstOut] - activations[i];
                    }
                    break;
                case 1:
                    error[i] = 0;
                    break;
                case 2:
                    error[i] = teach[i - firstOut] - activations[i];
                    break;
                }
            }

            // Count the outputs that are active enough to classify the pattern
            correct = 1 - offset - tolerance;
            // An output above 1 - offset - tolerance counts as a firm classification. For example,
            // with tolerance 0.1 the threshold is 0.9, or 0.4 with the symmetric form.
            if (activations[i] > correct)
                ++correct1;
            // The squared error is taken before errors within tolerance are zeroed, so the RMS
            // statistic reflects the full error. The back-propagated error does not.
            sum += error[i] * error[i];
            // The second test catches failures for tolerance of zero
            if (Math.abs(error[i]) > tolerance) {
                ++bad1;
            } else {
                // Errors within tolerance are not propagated. A tolerance of zero only zeroes
                // outputs that are exactly zero.
                error[i] = 0.0;
            }

        }

        // rms is computed independent of explicitError mode
        lastNumBadOut = bad1;
        if (bad1 > 0) cumNumBadPat += 1.0;
        // With numOutputs zero, this divides zero by zero and gives NaN.
        rms = Math.sqrt(sum / numOutputs);
        lastRMSError = rms;
        // Confidence goes negative when the RMS error is above 1.
        confidence = 1.0 - lastRMSError;
        cumRMSError += rms;
        if (cumMaxRMSError < rms) cumMaxRMSError = rms;

        unknownFlag = 0;
        // The pattern counts as correct if at least one output fires and no output is outside
        // tolerance. It counts as incorrect if one fires but some output misses. It counts as
        // unknown if none fires.
        if (correct1 >= 1) {
            if (bad1 == 0)
                cumCorrect += 1.0;
            else
                cumIncorrect += 1.0;
        } else {
            cumUnknown += 1.0;
            unknownFlag = 1;
        }

        // Recall mode (2) stops here, so errors and statistics are kept but no deltas or traces
        // change.
        if (netMode != AbleNetwork.NNRUN) {
            // Compute the delta for the output levels.
            Calc_Delta(firstOut, numUnits);

            // Finally, back propagate the errors through the levels.
            switch (numHidLayers) {
            case 0:
                Back_Prop(0, firstOut, numUnits, weights4, wgtDeriv4, wgtDeltas4);
                break;
            case 1:
                Back_Prop(firstHid1, firstOut, numUnits, weights4, wgtDeriv4, wgtDeltas4);
                // Each layer's delta needs the error that the Back_Prop above has just accumulated
                // into that layer. The calls must therefore run from the output layer backward.
                Calc_Delta(firstHid1, firstOut);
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

            // If sensitivity flag is set, accumulate the error index of the input units for the current pattern.
            // This is summed over all patterns and normalized at the end of the epoch.
            if (computeSensitivity == true) {
                for (i = 0; i < firstHid1; i++) {
                    // Input and context errors come from the final Back_Prop into indices below
                    // firstHid1.
                    cumErrorIndex[i] += Math.abs(error[i]);
                }
            }

        }

    }

    /**
     * Adjust the network weights using the values in the wgtDeltas array. The wgtDeltas array is reset to zero by this routine.
     * 
     * @param weights the array of weights.
     * @param wgtDeriv the array of derivatives of the weights.
     * @param wgtDeltas the changes in the weights.
     */
    void Bump_Weights(double[] weights, double[] wgtDeriv, double[] wgtDeltas) {
        int x;

        for (x = 0; x < weights.length; x++) {
            // The update has no momentum term, and the momentum setting is never read here.
            // wgtDeriv is passed in but not touched, so traces survive the weight update.
            weights[x] += ((learnRate * wgtDeltas[x]));
            wgtDeltas[x] = 0.0;
        }
    }

    /**
     * Adjust the network bias using the values in the thrDeltas array. The thrDeltas array is reset to zero by this routine.
     * 
     * @param firstIndex the starting index in the unit array.
     * @param lastIndex the ending index in the unit array.
     */
    void Bump_Thresholds(int firstIndex, int lastIndex) {
        int x;

        for (x = firstIndex; x < lastIndex; x++) {
            threshold[x] += (learnRate * thrDeltas[x]);
            thrDeltas[x] = 0.0;
        }
    }

    /**
     * At the end of a pattern, adjust the network weights and thresholds using values in the wgtDeltas array.
     * 
     */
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
        }
    }

    /**
     * Reset derivatives for backpropagation.
     */
    void reset_WgtDerivs() {
        int i;

        // Reset derivative arrays
        for (i = 0; i < wgtDeriv1.length; i++)
            wgtDeriv1[i] = 0;
        for (i = 0; i < wgtDeriv2.length; i++)
            wgtDeriv2[i] = 0;
        for (i = 0; i < wgtDeriv3.length; i++)
            wgtDeriv3[i] = 0;
        for (i = 0; i < wgtDeriv4.length; i++)
            wgtDeriv4[i] = 0;
        for (i = 0; i < thrDeriv.length; i++)
            thrDeriv[i] = 0;
    }

    /**
     * Compute the various internal indices from the network levels.
     */
    void computeIndices() {
        // The unit order is inputs, context units, hidden1, hidden2, hidden3, outputs. For
        // example, "4 3 0 0 2 1" gives context 3, firstHid1 7, firstHid2 10, firstHid3 10,
        // firstOut 10 and numUnits 12.
        firstHid1 = numInputs + numContextUnits;
        firstHid2 = firstHid1 + numHidden1;
        firstHid3 = firstHid2 + numHidden2;
        firstOut = numUnits - numOutputs;
    }

    /**
     * Compute the internal indices and reset the statistics and weight derivatives.
     */
    void initialize() {
        

        int i;

        // Compute internal indices for network processing loops
        computeIndices();

        // Initial the internal data structures for computing statistics, etc.
        // The variables "cum" are used for computing average errors. They
        // are zeroed at the end of a learning epoch and recomputed by each learning
        // or test step.
        netRecInx = 0;

        cumRMSError = 0.;
        cumMaxRMSError = 0.;
        cumNumBadPat = 0.;
        cumMaxError = 0.;
        cumCorrect = 0.0;
        cumIncorrect = 0.0;
        cumUnknown = 0.0;
        percentCorrect = 0.0;
        percentIncorrect = 0.0;
        percentUnknown = 0.0;
        unknownFlag = 0;

        // Reset derivative arrays
        for (i = 0; i < numWeights1; i++)
            wgtDeriv1[i] = 0;
        for (i = 0; i < numWeights2; i++)
            wgtDeriv2[i] = 0;
        for (i = 0; i < numWeights3; i++)
            wgtDeriv3[i] = 0;
        for (i = 0; i < numWeights4; i++)
            wgtDeriv4[i] = 0;
        for (i = 0; i < numUnits; i++)
            thrDeriv[i] = 0;
    }

    /**
     * Initialize the network weights to random numbers. Each weight matrix is centered on zero with a range of width
     * 1 / sqrt(number of source units).
     */
    void initWeights() {
        
        int i;

        double range1, a, offset;

        netEpoch = 0;
        lastRMSError = 0.;
        lastNumBadOut = 0;
        aveRMSError = 1.0;
        maxRMSError = 1.0;
        badPatRatio = 1.0;

        cumRMSError = 0.;
        cumMaxRMSError = 0.;
        cumNumBadPat = 0.;
        cumMaxError = 0.;
        
        // Initialize all the weight matrices
        range1 = 1.0 / Math.sqrt((double) (firstHid1));
        offset = (range1 / 2.0);

        for (i = 0; i < numWeights1; i++) {
            a = offset - Math.random() * range1;
            weights1[i] = a;
            wgtDeriv1[i] = 0.0;
            wgtDeltas1[i] = 0.0;
        }

        // Unused layers have zero weights, so this loop does not run for them. Their range is then
        // computed from a zero count and comes out infinite without harm.
        range1 = 1.0 / Math.sqrt((double) (numHidden1));
        offset = (range1 / 2.0);
        for (i = 0; i < numWeights2; i++) {
            a = offset - (Math.random()) * range1;
            weights2[i] = a;
            wgtDeriv2[i] = 0.0;
            wgtDeltas2[i] = 0.0;
        }

        range1 = 1.0 / Math.sqrt((double) (numHidden2));
        offset = (range1 / 2.0);
        for (i = 0; i < numWeights3; i++) {
            a = offset - (Math.random()) * range1;
            weights3[i] = a;
            wgtDeriv3[i] = 0.0;
            wgtDeltas3[i] = 0.0;
        }

        range1 = 1.0 / Math.sqrt((double) (numHidden2));
        // The weights4 sources are the last hidden layer, or the inputs and context units when
        // there is no hidden layer.
        switch (numHidLayers) {
        case 0:
            range1 = 1.0 / Math.sqrt((double) (firstHid1));
            break;
        case 1:
            range1 = 1.0 / Math.sqrt((double) (numHidden1));
            break;
        case 2:
            range1 = 1.0 / Math.sqrt((double) (numHidden2));
            break;
        case 3:
            range1 = 1.0 / Math.sqrt((double) (numHidden3));
            break;
        }
        offset = (range1 / 2.0);
        for (i = 0; i < numWeights4; i++) {
            a = offset - (Math.random()) * range1;
            weights4[i] = a;
            wgtDeriv4[i] = 0.0;
            wgtDeltas4[i] = 0.0;
        }

        // Initialize all the thresholds to zero.
        for (i = 0; i < numUnits; i++) {
            threshold[i] = 0;
            thrDeriv[i] = 0.0;
            thrDeltas[i] = 0.0;
        }

        for (i = 0; i < firstHid1; i++)
            cumErrorIndex[i] = 0.;
    }

    /**
     * Reset the network.
     */
    public void reset() throws AbleException {
        // The network is put in learn mode before initialize so the derivative state is cleared as
        // if for training.
        netMode = AbleNetwork.NNTRAIN; // to ensure we clear weight derivatives
        initialize();
        initWeights();
    }

    /**
     * Read an input pattern and the corresponding teaching inputs, if necessary.
     */
    public void readInputs() throws AbleException {
        AbleDataSource dataSource;
        if (parent != null) {
           
            // parent must be an AbleAgent, or this cast fails.
            dataSource = ((AbleAgent)parent).getDataSource();
            if (dataSource != null)
                netStepsPerEpoch = dataSource.getNumRecords();
            else {
               
                if (trace.isLogging())
                    trace.text(Able.TRC_LOW, this, "readInputs", "Error: no datasource.");
            }
        }

        int i;

        // Wraps the record index into one epoch. A netStepsPerEpoch of zero makes this integer
        // remainder throw.
        netRecInx = netRecInx % netStepsPerEpoch;
        if (inputBuffer == null) {
            if (trace.isLogging())
                trace.text(Able.TRC_LOW, this, "readInputs", "Error: inputBuffer is null!");
        } else
            inNum = (double[]) inputBuffer;

        for (i = 0; i < numInputs; i++) {
            // The first numInputs entries of the input buffer are copied straight into the input
            // units. Context units start at index numInputs and are not overwritten here.
            activations[i] = inNum[i];
        }

        // inNum[numInputs+numOutputs] is the pattern type
        patternType = inNum[numInputs + numOutputs];

        // Read teaching inputs, which follow the inputs, if necessary.
        if (patternType == 2.0) {
            for (int j1 = 0; j1 < numOutputs; j1++) {
                // i still equals numInputs after the input loop, so this reads the teaching values
                // that directly follow the inputs.
                teach[j1] = inNum[i++];
                // The upper half of outNum echoes the teaching values. The lower half holds the
                // computed outputs written at the end of process.
                outNum[j1 + numOutputs] = teach[j1];
            }
        }

        netRecInx += 1;
    }
    /**
     * Main processing loop. Read the next set of inputs, then process and write the results to the output buffer and the event
     * hub.
     */

    public void process() throws AbleException {
        int i, j;

        processBufferConnections();

        // Read the next set of inputs/teaching outputs from the input buffer.
        readInputs();

        // Outside supervised mode the current prediction is used as the
        // teaching value for the previous state.
        if (patternType != 2.0) {
            // In reinforcement and continuation steps the forward pass runs on the new state
            // first. Its output becomes the teaching value that the previous state's prediction is
            // trained toward.
            calcOutputs();
            // teach is indexed from zero, while output units start at firstOut in the unit arrays.
            for (i = firstOut; i < numUnits; i++)
                teach[i - firstOut] = activations[i];
        }

        // Store the last set of activations, which represent the predicted output value prior to this state.
        // Also, set the last activations to be the current ones. This allows them to remain frozen in
        // continuation mode.
        if (patternType != 1) {
            // Swapping restores the previous state's activations, so calcError and back
            // propagation work on the previous prediction. The new state's activations are held in
            // prevActivations until the next step swaps them back.
            for (i = 0; i < numUnits; i++) {
                double dTmp = activations[i];
                activations[i] = prevActivations[i];
                prevActivations[i] = dTmp;
            }
        } else {
            // In continuation mode no swap happens. The current activations are recorded and stay
            // in place, so the activations remain frozen across the step.
            for (i = 0; i < numUnits; i++)
                prevActivations[i] = activations[i];
        }

        // Compute the errors unless in recall mode.
        if (netMode != AbleNetwork.NNRUN) {
            calcError();
        }

        boolean bEpoch = false;

        // Weights are adjusted after every pattern, or only at the end of an epoch if epoch updating is enabled.
        if (netRecInx >= netStepsPerEpoch)
            bEpoch = true;

        // Weights change only in mode 0. Other modes still compute errors and statistics but leave
        // the weights alone.
        if (netMode == AbleNetwork.NNTRAIN) {
            if (epochUpdate == false) {
                adjustWeights();
            } else {
                // Adjust the network weights at the end of an epoch.
                if (bEpoch == true) {
                    adjustWeights();
                }
            }
        }

        if (netRecInx >= netStepsPerEpoch) {
            // netRecInx is reset after endEpoch so that the next readInputs starts a new pass at
            // record zero.
            endEpoch();
            netRecInx = 0;
        }

        // Next let's set up the output with the activations.
        for (j = 0; j < numOutputs; j++) {
            // Output is taken after the swap, so in reinforcement steps outNum carries the
            // previous state's prediction rather than the one just computed.
            outNum[j] = activations[firstOut + j];
        }

        // Write event data to the output buffer.
        dataChanged(outputBuffer);
    }

    

    /**
     * The static field is shared by every instance, so networks that adapt their learning rates
     * influence each other's rule.
     */
    static int lastSign = 0;

    /**
     * Called at the end of an epoch i.e. the completion of an entire pass through the data set. Computes the epoch statistics
     * and, in learn mode, adapts the learning rate and computes the input sensitivity if enabled.
     */
    public void endEpoch() {
        int steps = (int) netStepsPerEpoch;
        double oldAveError = aveRMSError;

        if (steps > 0) {
            aveRMSError = cumRMSError / steps;
            badPatRatio = cumNumBadPat / steps;
            percentCorrect = 100.0 * (cumCorrect / steps);
            percentIncorrect = 100.0 * (cumIncorrect / steps);
            percentUnknown = 100.0 * (cumUnknown / steps);
        } else {
            aveRMSError = 1.0;
            badPatRatio = 1.0;
            percentCorrect = 0.0;
            percentIncorrect = 100.0;
            percentUnknown = 0;
        }
        maxRMSError = cumMaxRMSError;
        cumRMSError = 0.;
        cumNumBadPat = 0.;
        cumMaxRMSError = 0.;
        cumCorrect = 0.;
        cumIncorrect = 0.;
        cumUnknown = 0.;

        if (netMode == AbleNetwork.NNTRAIN) {
            netEpoch += 1;

            // Adapt the learning rate. The empirical rules are:
            // If the error decreased by less than 0.1 percent and did not increase
            // in the previous epoch (1), learning rate *= 1.2
            // If the error increased and also increased in the previous epoch (0), learning rate *= .9
            if (adaptLearnRate == true) {
                double errorRate;
                // oldAveError starts at 1.0 after createNetwork and reset, so the first epoch's
                // relative change is measured against 1.0. A zero old average yields an infinite
                // or NaN rate.
                errorRate = (oldAveError - aveRMSError) / oldAveError;
                // The rate grows only on a small improvement after an epoch that also did not
                // worsen. It shrinks only when the error worsens twice in a row.
                if ((errorRate > 0.0) && (errorRate < 0.001)) {
                    if (lastSign == 1) {
                        learnRate *= 1.2;
                    }
                } else if ((errorRate < 0) && (lastSign == 0)) {
                    learnRate *= 0.9;
                }
                lastSign = (errorRate >= 0.0) ? 1 : 0;
                // This is a lower floor only. The rate can grow without bound.
                if (learnRate < 0.001)
                    learnRate = 0.001;
                if (trace.isLogging())
                    trace.text(Able.TRC_MEDIUM, netEpoch + ": " + aveRMSError + " erate = " + errorRate
                            + " ," + "lrate = " + learnRate);
            }

            // Process the input sensitivity data
            if (computeSensitivity == true) {
                int i;
                double sum;
                sum = 0;

                for (i = 0; i < firstHid1; i++) {
                    sum += cumErrorIndex[i];
                }
                // A zero sum is replaced so the normalization below never divides by zero. All
                // sensitivities are then zero.
                if (sum == 0)
                    sum = 1.0;

                for (i = 0; i < firstHid1; i++)
                    inputSensitivity[i] = cumErrorIndex[i] / sum;
            }
        }
    }

    public void changeNetArchitecture(String aNetArchitecture)
            throws AbleException {
    }

    /**
     * Creates a network based on the supplied parameters.
     * 
     * @param numInputs the number of inputs
     * @param numHidden1 the number to be used in the first hidden layer.
     * @param numHidden2 the number to be used in the second hidden layer.
     * @param numHidden3 the number to be used in the third hidden layer.
     * @param numOutputs the number of outputs.
     * @param feedbackType specifies the feedback type: 0 = no feedback, 1 = 'Elman' feedback and 2 = 'Jordan' feedback.
     * @throws AbleException
     */
    public void createNetwork(int numInputs, int numHidden1, int numHidden2, int numHidden3, int numOutputs,
            int feedbackType)
            throws AbleException {
        // Allocate the network data structures. These are all singly indexed so they
        // can be directly copied for connections to other networks.
        this.numInputs = numInputs;
        this.numHidden1 = numHidden1;
        this.numHidden2 = numHidden2;
        this.numHidden3 = numHidden3;
        this.numOutputs = numOutputs;
        this.feedbackType = feedbackType;
        // Use only the number of hidden levels necessary for this architecture.
        if (this.numHidden1 == 0)
            this.numHidden2 = 0;
        if (this.numHidden2 == 0)
            this.numHidden3 = 0;

        // The number of context units depends on the feedback type.
        if (this.feedbackType == 0) {
            numContextUnits = 0;
        }
        if (this.feedbackType == 1) {
            numContextUnits = this.numHidden1;
        }
        if (this.feedbackType == 2) {
            numContextUnits = this.numOutputs;
        }

        // Set up total number of units
        numUnits = this.numInputs + this.numHidden1 + this.numHidden2 + this.numHidden3 + this.numOutputs
                + numContextUnits;

        numHidLayers = 0;
        if (this.numHidden1 > 0) {
            numHidLayers++;
        }
        if (this.numHidden2 > 0) {
            numHidLayers++;
        }
        if (this.numHidden3 > 0) {
            numHidLayers++;
        }

        numWeights1 = 0;
        numWeights2 = 0;
        numWeights3 = 0;
        numWeights4 = 0;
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

        learnRate = 0.2;
        momentum = 0.5;
        // This replaces the field default of 0.0 on every rebuild, as do the other settings below,
        // so values set before setNetArchitecture are lost.
        tolerance = 0.1;
        netMode = AbleNetwork.NNTRAIN;
        aveRMSError = 1.0;
        symmetricActFunction = false;
        epochUpdate = false;

        // used to determine if a network is improving
        maxRMSError = 1.0;

        // Turn off the sensitivity computation at start up.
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

        inputSensitivity = new double[this.numInputs + numContextUnits]; // one entry per input and context unit
        cumErrorIndex = new double[this.numInputs + numContextUnits]; // one entry per input and context unit

        // This allocates inputs plus teaching values plus one pattern-type slot, matching the
        // layout readInputs expects.
        inNum = new double[this.numInputs + this.numOutputs + 1];
        inputBuffer = inNum;

        outNum = new double[this.numOutputs * 2];
        outputBuffer = outNum;

        // reset must follow allocation because it writes into the new arrays.
        reset();
        init();

        setDataFlowEnabled(true);
    }

    /**
     * Sets an architecture for the network. The program determines the network dimensions from this string, which is specified
     * as follows: #Inputs #Hid1 #Hid2 #Hid3 #Outputs [#FeedbackType] This is a series of integer numbers separated by spaces,
     * each signifying the architecture for a different network level. For example, the architecture string 256 16 9 0 2 0
     * involves 256 inputs feeding 16 nodes which lead in turn to 9 nodes and finally 2 output nodes. The feedback type
     * defaults to 0 when omitted.
     * 
     * @param aNetArchitecture the architecture as described above.
     * @throws AbleException
     */
    public void setNetArchitecture(String aNetArchitecture) throws AbleException {
        int inputs, hid1, hid2, hid3, outputs, mode;

        String oldNetArchitecture = netArchitecture;
        // The field is replaced before parsing, so a failed parse leaves the new string stored
        // with the old network.
        netArchitecture = aNetArchitecture;

        StringTokenizer st = new StringTokenizer(aNetArchitecture);
        // Fewer than five tokens are only logged. The nextToken call below then throws
        // NoSuchElementException, and non-numeric tokens throw NumberFormatException.
        if (st.countTokens() < 5) {
            if (trace.isLogging())
                trace.text(Able.TRC_LOW, this, "setNetArchitecture", "Architecture requires at least 5 values");
        }
        String str;

        // inputs
        str = st.nextToken();
        inputs = Integer.parseInt(str);
        // hid1
        str = st.nextToken();
        hid1 = Integer.parseInt(str);
        // hid2
        str = st.nextToken();
        hid2 = Integer.parseInt(str);
        // hid3
        str = st.nextToken();
        hid3 = Integer.parseInt(str);
        // outputs
        str = st.nextToken();
        outputs = Integer.parseInt(str);
        // mode
        if (st.hasMoreTokens()) {
            str = st.nextToken();
            mode = Integer.parseInt(str);
        }
        else {
            mode = 0;
        }
        createNetwork(inputs, hid1, hid2, hid3, outputs, mode);

        chgSupport.firePropertyChange("netArchitecture", oldNetArchitecture, netArchitecture);
    }

    public Vector getNetworkGraphicData() {
        int[] levelSizes;

        Vector graphData = new Vector();

        Vector weights = new Vector();

        // There is one size per level: inputs with context, each hidden layer, then outputs. There
        // is one weight array per gap between levels.
        levelSizes = new int[(2 + numHidLayers)];
        levelSizes[0] = numInputs + numContextUnits;

        switch (numHidLayers) {
        case 0:
            levelSizes[1] = numOutputs;
            weights.addElement(weights4);
            break;
        case 1:
            levelSizes[1] = numHidden1;
            levelSizes[2] = numOutputs;
            weights.addElement(weights1);
            weights.addElement(weights4);
            break;
        case 2:
            levelSizes[1] = numHidden1;
            levelSizes[2] = numHidden2;
            levelSizes[3] = numOutputs;
            weights.addElement(weights1);
            weights.addElement(weights2);
            weights.addElement(weights4);
            break;
        case 3:
            levelSizes[1] = numHidden1;
            levelSizes[2] = numHidden2;
            levelSizes[3] = numHidden3;
            levelSizes[4] = numOutputs;
            weights.addElement(weights1);
            weights.addElement(weights2);
            weights.addElement(weights3);
            weights.addElement(weights4);
            break;
        }

        graphData.addElement(levelSizes);
        graphData.addElement(activations);
        graphData.addElement(weights);

        return graphData;
    }

    private static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2005.";
    }

}
