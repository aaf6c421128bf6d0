package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.AbleTimeSeriesFilter;
import com.ibm.able.beans.filter.AbleFilter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import com.ibm.able.AbleState;
import com.ibm.able.beans.AbleNetwork;

/**
 *
 * The AbleNeuralPredictionAgent relates sequences of input data to future
 * output values in the data stream. This agent is very similar to the
 * {@link com.ibm.able.agents.AbleNeuralClassificationAgent AbleNeuralclassificationAgent}
 * except that it transforms a sequence of N input values
 * into M output values, whereas the classification agent
 * relates one input value to some number of output values.
 * <p>
 * It consists of an {@link com.ibm.able.beans.AbleImport AbleImport} bean
 * that provides the input data to train the network, an
 * {@link com.ibm.able.beans.filter.AbleFilter AbleFilter}
 * that perform scaling and symbolic mapping of the input data to the network,
 * an {@link com.ibm.able.beans.AbleTimeSeriesFilter AbleTimeSeriesFilter}
 * that transforms each input stream value into a temporal sequence of
 * values equal to the lag (or window) size, an {@link com.ibm.able.beans.AbleBackPropagation AbleBackPropagation}
 * that generates the neural network to be trained, an AbleFilter that
 * performs scaling of output values coming from the network, and an optional
 * {@link com.ibm.able.beans.AbleImport AbleImport} bean that provides testing data, when used in
 * TEST mode.
 *
 * <p>
 * Each of these individual components can be configured using custom GUIs, and the network
 * is trained by manually switching the agent into
 * TRAIN (0), TEST (1) and RUN (2) modes
 * or by selecting autotrain mode and using the following
 * configuration properties:
 *
 * <ul>
 * <li>Set a maximum number of passes through the data by using the
 *     {@link #setMaxNumPasses(int) setMaxNumPasses()} method
 * <li>Set a minimum RMS error rate using the
 *     {@link #setMaxRMSError(double) setMaxRMSError()} method.
 * <li>Set a value for how often you test to train
 *     using the {@link #setTrainToTestRatio(int) setTrainToTestRatio()} method
 * <li>Use explicit classification error mode using the
 *     {@link #setExplicitErrorMode(boolean) setExplicitErrorMode()} method.
 *     Unless you must use explicit error mode, you should
 *     leave this in the default implicit mode.
 * <li>Select the network feedback type using the
 *     {@link #setFeedbackType(int) setFeedbackType()} method.
 * <li>Set the size, or lag factor, of the temporal sequence used to predict
 *     an output value using the {@link #setWindowSize(int) setWindowSize()} method.
 * <li>Set the number of time units into the future that the prediction applies
 *     using the {@link #setHorizon(int) setHorizon()} method.
 * </ul>
 *
 * <P>
 *
 * While this agent is being trained, its {@link #process() process()}
 * method is invoked when its
 * internal timer event fires.
 * Within this process step, an input data stream is used in conjunction
 * with the network topology held in the AbleBackPropagation
 * to process the data in the train data stream.  While the agent is being
 * trained, data change notifications are fired after each step.
 * When processing is complete, either because the maximum number of passes
 * has been reached or the target RMS error rate has been achieved, messages are written to
 * the trace and log and training is stopped.
 */



public class AbleNeuralPredictionAgent extends AbleDefaultAgent
   implements Serializable {

    static final long serialVersionUID = 1999100100000000001L;
    /** Represents the default name for this object */
    public static final String defaultName = Able.NlsMsg("DFLT_NAME_NeuralPredictionAgent");


    /** The training data file name */
    protected String dataFileName;

    /** The testing data file name */
    protected String testDataFileName;

    /** The buffer size */
    protected int bufferSize = 0;

    /** Maximum number of training passes */
    protected int maxNumPasses = 100;

    /** Maximum allowable average RMS error */
    protected double maxRMSError = 0.10;

    /** The network architecture string */
    protected String netArch = "0 0 0";

    /** The feedback mode of the network */
    protected int feedbackType = 0;

    /** An AbleImport bean for training */
    protected AbleImport imp1;

    /** An AbleImport bean for testing */
    protected AbleImport imp2;

    /** An AbleFilter bean for the input data to the network */
    protected AbleFilter filt1;

    /** An AbleFilter bean for the output data from the network */
    protected AbleFilter filt2;

    /** An AbleTimeSeriesFilter used by temporal networks */
    protected AbleTimeSeriesFilter tsFilter;

    /** An AbleBackPropagation bean to be used for training the Neural Prediction Agent */
    protected AbleBackPropagation net;

    /** Average RMS error */
    public double avgRMSError = Double.MAX_VALUE;

    /** Number of passes over data */
    public int numPasses = 0;

    /** Whether training or not */
    protected boolean training = false;

    /** Use explicit error mode */
    protected boolean explicitErrorMode = false;

    /** Number of passes performed in last train/test cycle */
    protected int lastNumPasses = 0;

    /** Ratio of train mode to test mode */
    protected int trainToTestRatio = 10;

    /** Whether training completed OK or not */
    protected boolean trainOK = false;

    /** The current lag or window size */
    protected int windowSize = 1;

    /** The horizon value - number of time units forward to train */
    protected int horizon = 0;

    /** Flag to indicate first pass to set up timeseries conditions */
    protected boolean firstPass = true;


    /**
     * Constructor for the AbleNeuralPredictionAgent object with the default name.
     * @exception com.ibm.able.AbleException
     */
    public AbleNeuralPredictionAgent() throws AbleException {
        this(defaultName);
    }


    /**
     * Constructor for the AbleNeuralPredictionAgent object with the specified name.
     * @param name The name of this object
     * @exception com.ibm.able.AbleException
     */
    public AbleNeuralPredictionAgent(String name) throws AbleException {
        super(name);
        setDefaults();
    }


    /**
     * Reset method
     * @exception  com.ibm.able.AbleException  The exception description.
     */
    public void reset() throws AbleException {
        setDefaults();
        if (imp1 != null) imp1.reset();
        if (imp2 != null) imp2.reset();
        if (net != null) net.reset();
    }


    /**
     * Set defaults for the agent.
     * @exception  com.ibm.able.AbleException  The exception description.
     */
    protected void setDefaults() throws AbleException {
        avgRMSError = Double.MAX_VALUE;
        numPasses = 0;
        setSleepTime((long) 10);
        setTimerEventProcessingEnabled(false);
        setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
        firstPass = true;
    }

    /**
     *
     * Initializes the AbleNeuralPredictionAgent prior to invoking
     * its process method. The data file is extracted from the input
     * AbleImport bean. The network architecture string is created
     * from this bean and the AbleFilters. Connections and data flow
     * are defined between each of the elements in the agent.
     *
     */
    @Override
	public void init() throws AbleException {
        // Without a training file nothing is built. The beans from any earlier init stay in place
        // and super.init is not called.
        if (dataFileName == null || dataFileName.equals("")) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_MEDIUM, this, "init()",
                "Neural Classifier Agent " + name + " not initialized due to lack of dataFileName.");
            }
            return;
        }

        if (trace.isLogging()) trace.text(Able.TRC_HIGH, this, "init()",
        "Configuring Neural Prediction Agent " + name);

        // remove any existing beans
        removeBeans(this, new AbleBean[] {imp1, imp2, filt1, filt2, net, tsFilter});

        // create a new import bean for training data
        imp1 = new AbleImport();
        addBean(imp1);

        // set buffer size and read data set for training
        imp1.setBufferSize(bufferSize);
        imp1.setDataFileName(dataFileName);
        // The training import must be initialised before its field list is used to build the
        // filter templates.
        imp1.init();

        // Create the test buffer - this buffer is not initially turned on to process data
        imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
        addBean(imp2);

        imp2.setBufferSize(bufferSize);
        imp2.setComputeStatistics(false);

        // The test import stays uninitialised when no test file is set. Test mode then has no data
        // to read.
        if (testDataFileName != null && testDataFileName.length() != 0) {
            imp2.setDataFileName(testDataFileName);
            imp2.init();
        }

        // Create neural network
        net = new AbleBackPropagation();
        net.setExplicitErrorMode(explicitErrorMode);
        addBean(net);

        // Create input translator from input fields of import
        filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
        addBean(filt1);

        // Create output translator
        filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
        addBean(filt2);

        // Generate the input and output filter templates from the import's fields
        net.generateTranslateTemplates(filt1, filt2, imp1.getFieldList());

        // get the number of input units from the input filter
        int inputUnits = filt1.getNumInUnits();

        // get the number of output units from the input filter
        int outputUnits = filt1.getNumOutUnits();

        int netInUnits = inputUnits;

        // The same condition is repeated when wiring connections below, so the two must stay in
        // step.
        if (windowSize > 1 || horizon > 0) {
            // the network sees a whole window of inputs at once
            netInUnits = windowSize * inputUnits;

            // Create a new time series filter for passing the values
            tsFilter = new AbleTimeSeriesFilter();
            tsFilter.setWindowSize(windowSize);
            tsFilter.setHorizon(horizon);
            tsFilter.setNumInUnits(inputUnits);
            tsFilter.setNumOutUnits(outputUnits);
            tsFilter.init();

            // Add the time series filter to the list of reactive beans
            addBean(tsFilter);
        }

        // create the network architecture string
        String netArchitecture = netInUnits + " " + netArch + " " + outputUnits + " " + feedbackType;

        if (trace.isLogging()) {
            String message = name + " agent, network arch = " +  netArchitecture;
            trace.text(Able.TRC_MEDIUM, this, "init()", message);
        }

        // Create the network
        net.setNetArchitecture(netArchitecture);

        // Create the AbleBufferConnections for data flow
        new AbleBufferConnection(imp1, filt1);
        // Both imports feed the same input filter. Which one is active is controlled only by their
        // data-flow flags.
        new AbleBufferConnection(imp2, filt1);

        if (windowSize > 1 || horizon > 0) {
            new AbleBufferConnection(filt1, tsFilter);
            new AbleBufferConnection(tsFilter, net);
            new AbleBufferConnection(net, filt2);
        } else {
            new AbleBufferConnection(filt1, net);
            new AbleBufferConnection(net, filt2);
        }

        // get references to input and output buffers
        inputBuffer = filt1.getInputBuffer();
        outputBuffer = filt2.getOutputBuffer();

        // enable reactive beans
        imp1.setDataFlowEnabled(true);
        // The agent starts out reading training data; the test import is switched on only by
        // setMode(1).
        imp2.setDataFlowEnabled(false);

        filt1.setDataFlowEnabled(true);
        filt2.setDataFlowEnabled(true);

        if (tsFilter != null) {
            tsFilter.setDataFlowEnabled(true);
        }

        net.setDataFlowEnabled(true);

        // The parent init runs last, after the buffers and connections exist.
        super.init();
    }


    /**
     * Override of process(), modified to take into account that the inputbuffer might be
     * used solely to fill up the time series filter with first set of data inputs.
     * In that case, the network processing cannot be started because the first few passes
     * do not contain real data.
     *
     * @exception  com.ibm.able.AbleException  The exception description.
     */
    @Override
	public void process() throws AbleException {

        // Get a reference to the data source
        AbleImport imp = (AbleImport) this.getDataSource();

        // The catch-up branch runs on the very first call and whenever the data source reports end
        // of file while the window and horizon span more than one step. With windowSize 1 and
        // horizon 0 the span is 0, so only the first pass takes this branch.
        if (((imp.eof() && (windowSize + horizon - 1) > 0) || firstPass)) {

            // Cleared before priming so the next call takes the normal path unless the source is
            // at end of file.
            firstPass = false;
            // disable network processing
            net.setDataFlowEnabled(false);

            // need to process this read at least windowSize + horizon - 1 times
            // in order to catch up to the current state of data
            int N = windowSize + horizon - 1;

            // The network is disabled during these reads so it never trains or predicts on a
            // partly filled window.
            for (int i = 0; i < N; i++) {
                super.process();
            }

            // enable neural network for processing
            net.setDataFlowEnabled(true);
            // This call is the first one with the network enabled, so it sees a full window.
            super.process();

        } else {
            // perform normal processing
            super.process();
        }
    }

    /**
     *
     * Handles timer events while training by processing the next input.
     * The timer event is armed by calling this agent's startTraining() method.
     *
     */
    public void processTimerEvent() throws AbleException {
        boolean trainingComplete = false;
        String completeMsg = null;

        if (training) {
            process();
            // The epoch count from the network is narrowed to int here.
            numPasses = (int)net.getNetEpoch();
            avgRMSError = net.getAvgRMSError();
            dataChanged(this);

            // See if network has finished a pass
            if (net.getNetRecInx() == 0) {

                int mode = net.getNetMode();

                // A new train pass invalidates the earlier train result; trainOK must be earned
                // again on this pass.
                if (mode == AbleNetwork.NNTRAIN) {
                    trainOK = false;
                }

                // Training stops only after a train pass and a later test pass both reach the
                // target error. A test pass that succeeds while trainOK is false does not stop
                // training.
                if (avgRMSError <= maxRMSError) {
                    if (mode == AbleNetwork.NNTRAIN) trainOK = true;
                    if (mode == AbleNetwork.NNTEST) trainingComplete = true;
                    // Done now?
                    if (trainOK && trainingComplete) {
                        completeMsg = Able.NlsMsg("INF_NN_PREDICTION_COMPLETE", new Object[] {name, new Double(avgRMSError), new Double(maxRMSError)});
                        if (trace.isLogging()) trace.text(Able.TRC_MEDIUM, this, "processTimerEvent()", completeMsg);
                        logger.text(Able.MSG_INFO, this, "processTimerEvent()", completeMsg);

                        // stop training
                        stopTraining();
                    }
                } else {
                    // check for max num passes
                    if (numPasses >= maxNumPasses) {
                        completeMsg = Able.NlsMsg("INF_MAX_PASSES_REACHED", new Object[] {name, new Integer(numPasses)});
                        if (trace.isLogging()) trace.text(Able.TRC_MEDIUM, this, "processTimerEvent()", completeMsg);
                        logger.text(Able.MSG_WARNING, this, "processTimerEvent()", completeMsg);

                        // stop training
                        stopTraining();
                    }
                }

                // stopTraining clears training, so no mode switch follows once training has
                // stopped.
                if (training) {
                    autoTrain(numPasses);
                }
            }
        }
    }


    /**
     * Switches between training and testing every {trainToTestRatio} passes
     */
    protected void autoTrain(int passCount) {
        try {
            int mode = net.getNetMode();

            // see if we should test now
            if (trainOK && mode != AbleNetwork.NNTEST && (passCount % trainToTestRatio == 0)) {
                setMode(AbleNetwork.NNTEST);
            }

            // ensure we are in train mode
            else if (mode != AbleNetwork.NNTRAIN) {
                setMode(AbleNetwork.NNTRAIN);
            }

        } catch (AbleException e) {
            if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "autoTrain", e);
            logger.text(Able.MSG_ERROR, this, "autoTrain", e.getLocalizedMessage());
        }
    }


    /**
     * Set the name of the training data set. This should be a comma-delimited
     * data file.
     *
     * @param dataFileName  A String containing the path and file name of the data set.
     * @see #getDataFileName
     */
    public void setDataFileName(String dataFileName) throws AbleException {
        // The import is updated only when the name differs. A null name is never pushed into an
        // import that has none.
        if (imp1 != null) {
            String tmpFile = imp1.getDataFileName();
            if (tmpFile == null) {
                if (dataFileName != null) imp1.setDataFileName(dataFileName);
            } else if (!tmpFile.equals(dataFileName)) {
                imp1.setDataFileName(dataFileName);
            }
        }
        this.dataFileName = dataFileName;
    }


    /**
     * Get the name of the training data file
     *
     * @return      The data file name
     * @see #setDataFileName
     */
    public String getDataFileName() {
        return dataFileName;
    }

    /**
     * Set the name of the testing data set. This should be a comma-delimited
     * data file.
     *
     * @param testDataFileName  A String containing the path and file name of the data set.
     * @see #getTestDataFileName
     */
    public void setTestDataFileName(String testDataFileName) throws AbleException {
        if (imp2 != null) {
            String tmpFile = imp2.getDataFileName();
            if (tmpFile == null) {
                if (testDataFileName != null) imp2.setDataFileName(testDataFileName);
            } else if (! tmpFile.equals(testDataFileName)) {
                imp2.setDataFileName(testDataFileName);
            }
        }
        this.testDataFileName = testDataFileName;
    }


    /**
     * Get the name of the testing data file
     *
     * @return      The data file name
     * @see #setTestDataFileName
     */
    public String getTestDataFileName() {
        return testDataFileName;
    }

    /**
     * Set the buffer size
     * @param buffSize The size of the buffer.
     *
     */
    public void setBufferSize(int buffSize) {
        bufferSize = buffSize;
    }


    /**
     * Get the buffer size
     * @return The size of the buffer.
     *
     */
    public int getBufferSize() {
        return bufferSize;
    }


    /**
     * Get a reference to the AbleBackPropagation bean maintained by this
     * agent.
     *
     * @return net A reference to the AbleBackPropagation bean
     */
    public AbleBackPropagation getNetwork() {
        return net;
    }


    /**
     * Get the number of passes made over the data.
     *
     * @return      Number of passes
     */
    public int getNumPasses() {
        return numPasses;
    }


    /**
     * <b>setNumPasses</b> is a no-op. See {@link #getNumPasses getNumPasses}.
     *
     * @param dontSet Ignored
     */
    public void setNumPasses(int dontSet) {}


    /**
     * Set the maximum number of passes to be made through the data. This method
     * may be overridden by subclasses.
     *
     * @param maxPasses The maximum number of passes
     * @see #getMaxNumPasses
     */
    public void setMaxNumPasses(int maxPasses) {
        maxNumPasses = maxPasses;
    }


    /**
     * Get the preset maximum number of passes over the data. This method
     * may be overridden by subclasses.
     *
     * @return      Number of passes over the data
     * @see #setMaxNumPasses
     */
    public int getMaxNumPasses() {
        return maxNumPasses;
    }


    /**
     * Set the maximum allowable RMS error across all output nodes. This method
     * may be overridden by subclasses.
     *
     * @param err The maximum allowable RMS error
     */
    public void setMaxRMSError(double err) {
        maxRMSError = err;
    }


    /**
     * Get the maximum allowable RMS error. This method
     * may be overridden by subclasses.
     *
     * @return      Maximum RMS error
     * @see #setMaxRMSError
     */
    public double getMaxRMSError() {
        return maxRMSError;
    }


    /**
     * Get the average error rate per output value.
     *
     * @return rms Average RMS error rate
     */
    public double getAvgRMSError() {
        return avgRMSError;
    }

    /**
     * Set the values for hidden layers and hidden nodes in a Network topology string
     *
     * @param arch String with network specifications
     * @exception com.ibm.able.AbleException
     * @see #getNetArch
     *
     */
    public void setNetArch(String arch) throws AbleException {
        netArch = arch;
    }

    /**
     * Set the network feedback type
     *
     * @param feedback Feedback type of network
     * @exception com.ibm.able.AbleException
     *
     */
    public void setFeedbackType(int feedback) throws AbleException {
        feedbackType = feedback;
    }

    /**
     * Set the number of train mode cycles to run for every test mode cycle
     *
     * @param ratio Train to test cycle ratio
     *
     */
    public void setTrainToTestRatio(int ratio) {
        trainToTestRatio = ratio;
    }

    /**
     * Get the number of train mode cycles to run for every test mode cycle
     *
     * @return ratio Train to test cycle ratio
     *
     */
    public int getTrainToTestRatio() {
        return trainToTestRatio;
    }

    /**
     * Get the values for hidden layers and hidden nodes in a Network topology string
     *
     * @return String with network specifications
     * @see #setNetArch
     *
     */
    public String getNetArch() {
        return netArch;
    }


    /**
     * Get the network architecture string. Before the network exists,
     *     a string of the form:
     *     <dl>
     *     <dd>0 xxx xxx... 0 f
     *     </dl>
     *     is returned.
     *
     * @return      A String containing the architecture.
     */
    public String getNetArchitecture() {
        if (net == null) {
            return "0 " + netArch + " 0 " + feedbackType; // default string
        } else {
            return net.getNetArchitecture();
        }
    }


    /**
     * Set explicit error if true.
     *
     * @param mode A flag indicating whether to use explicit classification error mode.
     * Expert use only; default to implicit.
     */
    public void setExplicitErrorMode(boolean mode) {
        explicitErrorMode = mode;
        if (net != null) net.setExplicitErrorMode(mode);
    }


    /**
     * Get explicit error if true.
     *
     * @return mode Whether to use explicit error mode
     */
    public boolean getExplicitErrorMode() {
        return explicitErrorMode;
    }

    /**
     * Set the network tolerance. Used with explicit error mode.
     *
     * @param tol Tolerance value
     */
    public void setTolerance(double tol) {
        // Before init there is no network, so the tolerance is silently dropped and getTolerance
        // returns 0.0.
        if (net != null) net.setTolerance(tol);
    }


    /**
     * Get the network tolerance. Used with explicit error mode.
     *
     * @return tol Tolerance value
     */
    public double getTolerance() {
        if (net != null) return net.getTolerance();
        return 0.0;
    }


    /**
     * Set the lag, or window size. Values below 1 are ignored.
     *
     * @param size The size of the window
     */
    public void setWindowSize(int size) {
        // Window size stays at least 1, so the priming count windowSize + horizon - 1 is never
        // negative.
        if (size < 1) return;
        windowSize = size;
    }


    /**
     * Returns the size of the lag, or window
     *
     * @return Window size
     */
    public int getWindowSize() {
        return windowSize;
    }


    /**
     * Set the horizon value. Negative values are ignored.
     *
     * @param hor The number of time units into the future that this agent is
     * training on.
     */
    public void setHorizon(int hor) {
        if (hor < 0) return;
        horizon = hor;
    }


    /**
     * Return the horizon value.
     *
     * @return Horizon value
     * @see #setHorizon
     */
    public int getHorizon() {
        return horizon;
    }

    /**
     * Switches between train (0), test (1), and run (2) mode
     * @param newMode The new mode
     *
     */
    public void setMode(int newMode) throws AbleException {
        int state = this.getState();

        // mode changes are skipped while the agent is in either of these states
        if (state == AbleState.Uninitiated || state == AbleState.Unknown) return;

        if (newMode == AbleNetwork.NNTRAIN) {
            // switch to train mode: import1 yes, import2 no, this agent no
            imp1.setDataFlowEnabled(true);
            imp2.setDataFlowEnabled(false);
            // In train and test modes the agent's own process path is off, so only the timer
            // drives the data.
            this.setDataFlowEnabled(false);
            net.setNetMode(AbleNetwork.NNTRAIN);
            if (trace.isLogging()) {
                String msg = "Switching neural prediction agent to TRAIN mode";
                trace.text(Able.TRC_MEDIUM, this, "setMode()", msg);
            }
        }

        if (newMode == AbleNetwork.NNTEST) {
            // switch to test mode: import1 no, import2 yes, this agent no
            if (imp2.getState() != AbleState.Uninitiated) {
                imp1.setDataFlowEnabled(false);
                imp2.setDataFlowEnabled(true);
                this.setDataFlowEnabled(false);
            }
            net.setNetMode(AbleNetwork.NNTEST);
            if (trace.isLogging()) {
                String msg = "Switching neural prediction agent to TEST mode";
                trace.text(Able.TRC_MEDIUM, this, "setMode()", msg);
            }
        }

        if (newMode == AbleNetwork.NNRUN) {
            // switch to run mode: import1 no, import2 no, this agent yes
            imp1.setDataFlowEnabled(false);
            imp2.setDataFlowEnabled(false);
            this.setDataFlowEnabled(true);
            net.setNetMode(AbleNetwork.NNRUN);
            if (trace.isLogging()) {
                String msg = "Switching neural prediction agent to RUN mode";
                trace.text(Able.TRC_MEDIUM, this, "setMode()", msg);
            }
        }
    }


    /**
     * Get the train mode as an integer: TRAIN = 0, TEST = 1, and RUN = 2
     *
     * @return      The train mode
     *
     */
    public int getMode() throws AbleException {
        if (net == null) return AbleNetwork.NNTRAIN;
        return net.getNetMode();
    }


    /**
     * Determine whether training or not
     *
     * @return      True if training
     */
    public boolean isTraining() throws AbleException {
        return training;
    }


    /**
     * Start training of the network. <b>startTraining</b> turns on the internal timer
     * to drive the {@link #processTimerEvent() processTimerEvent()} method.
     *
     * @see #stopTraining
     * @exception com.ibm.able.AbleException
     */
    public void startTraining() throws AbleException {
        if (trace.isLogging()) {
            trace.text(Able.TRC_MEDIUM, this, "startTraining()", "Training was started: " + name);
        }

        // turn on processTimerEvent for this agent
        setTimerEventProcessingEnabled(true);

        // turn off process() method
        setDataFlowEnabled(false);

        // start events
        startEnabledEventProcessing();

        boolean oldVal = training;
        training = true;
        // Listeners of the "training" property are notified even when the value did not change.
        firePropertyChange("training", new Boolean(oldVal), new Boolean(training));
    }


    /**
     * Stop the training process.  Turn off internal timer events.  This method
     * is different from the quitAll() method which is not used to end a training
     * loop.  In contrast, <b>stopTraining()</b>  is used to end
     * the train-test loop.
     *
     * @see #startTraining
     * @exception com.ibm.able.AbleException
     *
     */
    public void stopTraining() throws AbleException {
        if (trace.isLogging()) {
            trace.text(Able.TRC_MEDIUM, this, "stopTraining()", "Training was stopped: " + name);
        }

        // turn off processTimerEvent for this agent
        setTimerEventProcessingEnabled(false);

        // turn on process() method
        setDataFlowEnabled(true);

        boolean oldVal = training;
        training = false;
        firePropertyChange("training", new Boolean(oldVal), new Boolean(training));
    }



    /**
     * Convert the data file paths to serializable form prior to serialization
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        // The paths are converted to a portable form only for the duration of the write, then
        // converted back to local form so this object stays usable.
        dataFileName = Able.getSerializablePath(dataFileName);
        testDataFileName = Able.getSerializablePath(testDataFileName);
        s.defaultWriteObject();

        dataFileName = Able.getLocalPath(dataFileName);
        testDataFileName = Able.getLocalPath(testDataFileName);
    }


    /**
     * Converts the data file paths back to local form
     */
    private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
        s.defaultReadObject();

        // Paths read from a stream are converted to local form before use.
        dataFileName = Able.getLocalPath(dataFileName);
        testDataFileName = Able.getLocalPath(testDataFileName);
    }

    private static String Copyright() {
        return "(C) Copyright Example Software Group 1999, 2005.";
    }
}
