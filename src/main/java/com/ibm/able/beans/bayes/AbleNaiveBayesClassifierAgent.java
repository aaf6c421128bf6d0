package com.ibm.able.beans.bayes;

import com.ibm.able.Able;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;
import com.ibm.able.AbleState;
import com.ibm.able.beans.AbleNetwork;

/**
 * Class representing an ABLE classification agent that trains and tests a
 * network on imported data.
 * 
 */
public class AbleNaiveBayesClassifierAgent extends AbleDefaultAgent
		implements Serializable {

	/**
	 * Fixed version id so that serialized agents stay compatible while the class shape is
	 * unchanged.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	protected String dataFileName;
	protected String testDataFileName;
	protected int bufferSize = 0;
	protected int maxNumPasses = 100;
	protected int desiredPercentCorrect = 100;
	protected int desiredPercentIncorrect = 0;
	protected String netArch = "0 0 0";
	protected AbleImport imp1;
	protected AbleImport imp2;
	protected AbleFilter filt1;
	protected AbleFilter filt2;
	protected AbleBackPropagation net;
	public double avgRMSError = Double.MAX_VALUE;
	public int numPasses = 0;
	protected boolean training = false;
	protected int lastNumPasses = 0;
	protected double userTolerance = 0.1;
	protected double testTolerance = 0.5;
	protected int trainToTestRatio = 10;
	protected boolean trainOK = false;
	protected double[] inNum = null;
	protected double[] outNum = null;
	protected String[] inSym = null;
	protected String[] outSym = null;

	/**
	 * Constructs an ABLE naive Bayes classification agent using the default name.
	 * @throws AbleException An error occurred constructing the agent.
	 */
	public AbleNaiveBayesClassifierAgent() throws AbleException {
		this("NBClassifierAgent");
	}

	/**
	 * Constructs an ABLE naive Bayes classification agent using the specified name.
	 * @param name The name to use as the naive Bayes agent.
	 * @throws AbleException An error occurred constructing the agent.
	 */
	public AbleNaiveBayesClassifierAgent(String name) throws AbleException {
		super(name);
		setSleepTime(10);
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(Able.ProcessingEnabled_PostingEnabled);
	}

	/**
	 * Initializes the ABLE naive Bayes classification agent.
	 * @throws AbleException An error occurred while initializing the agent.
	 */
	public void init() throws AbleException {
		// Without a training file there is nothing to import, so init() leaves the bean set
		// untouched rather than building an empty pipeline.
		if (dataFileName == null || dataFileName.equals(""))
			return;
		try {
			// Clears beans from any earlier init() so that repeated calls do not stack duplicate
			// imports, filters and networks.
			removeAllBeans();

			// add beans to object
			if (trace.isLogging())
				trace.text(Able.TRC_HIGH, this, "init",
						"Configuring NaiveBayes Classifier Agent " + this.name);
			
			imp1 = new AbleImport();
			addBean(imp1);
			imp1.setBufferSize(bufferSize);
			imp1.setDataFileName(dataFileName);
			imp1.init();
			
			imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
			addBean(imp2);
			imp2.setBufferSize(bufferSize);
			// Statistics come only from the training import, so test data does not change the
			// normalization used by the filters.
			imp2.setComputeStatistics(false);
			if ((testDataFileName != null) && (testDataFileName.length() != 0)) {
				imp2.setDataFileName(testDataFileName);
				// The test import is only initialized when a file is given; setMode(1) checks its
				// state before routing test data through it.
				imp2.init();
			}

			net = new AbleBackPropagation();
			addBean(net);

			filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
			addBean(filt1);
			filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
			addBean(filt2);

			// set up translation filter to translate data to network inputs
			// and from network outputs back to imported data
			net.generateTranslateTemplates(filt1, filt2, imp1.getFieldList());
			int numInUnits = filt1.getNumInUnits();
			int numOutUnits = filt1.getNumOutUnits();
			// Input and output unit counts bracket the hidden layers. For example, 4 inputs, "0 0
			// 0" and 2 outputs give "4 0 0 0 2".
			String netSpec = numInUnits + " " + netArch + " " + numOutUnits;
			if (trace.isLogging())
				trace.text(Able.TRC_HIGH, this, "init", name + " agent, network arch = " + netSpec);
			net.setNetArchitecture(netSpec);
			net.setTolerance(.3);
				
			// connect the beans
			new AbleBufferConnection(imp1, filt1);
			// Both imports feed the same input filter; only the one whose data flow is enabled
			// supplies records.
			new AbleBufferConnection(imp2, filt1);
			new AbleBufferConnection(filt1, net);
			new AbleBufferConnection(net, filt2);

			// set inputBuffer and outputBuffer instance variables
			inputBuffer = filt1.getInputBuffer();
			outputBuffer = filt2.getOutputBuffer();

			// enable data flow
			imp1.setDataFlowEnabled(true);
			// Training starts with data flowing from the training file only.
			imp2.setDataFlowEnabled(false);
			filt1.setDataFlowEnabled(true);
			filt2.setDataFlowEnabled(true);
			net.setDataFlowEnabled(true); 

			// start processing events that have been enabled
			startEnabledEventProcessing();

		} catch (IOException ex) {
			// rethrow as AbleException
			throw new AbleException( ex.getLocalizedMessage(), ex );
		}
	}

	/**
	 * Receives timer-based events for this agent. This method is called by the
	 * agent's add-on associated with timer events.
	 * 
	 * @throws com.ibm.able.AbleException
	 *             Signals a problem with the execution of this method.
	 */
	public void processTimerEvent() throws AbleException {
		int netMode, percentCorrect;
		boolean flg = false;

		// Each timer tick processes one record while auto-training is on.
		if (training) {
			process();

			// get epoch count, accuracy and error from network bean
			numPasses = (int) net.getNetEpoch();
			percentCorrect = (int) net.getPercentCorrect();
			avgRMSError = net.getAvgRMSError();
			dataChanged(this);

			// check if we have completed a training epoch
			if (net.getNetRecInx() == 0) {
				// get mode of network (1 = test, 0 = train)
				netMode = net.getNetMode();

				// reset test flag
				if (netMode == AbleNetwork.NNTRAIN)
					trainOK = false;

				// see if desired accuracy reached
				if (percentCorrect >= desiredPercentCorrect) {
					if (netMode == AbleNetwork.NNTRAIN) {
						trainOK = true;
					}
					if (netMode == AbleNetwork.NNTEST) {
						// flg is local and reset on every tick, so it only records whether this
						// epoch was a test epoch that reached the target.
						flg = true;
					}

					if (trainOK && flg) {
						if (Able.TraceLog.isLogging())
							Able.TraceLog.text(Able.TRC_MEDIUM, 
									"Training complete");
						stopTraining();
					}
				}

				// See if too many epochs
				if (numPasses >= maxNumPasses) {
					if (Able.TraceLog.isLogging())
						Able.TraceLog.text(Able.TRC_MEDIUM, 
							"Training halted - exceeded maximum number of passes");
					stopTraining();
				}
				// get ready for next training or test epoch
				if (training)
					autoTrain(numPasses);
			}
		}
	}
		
	/**
	 * Toggles the network to test mode based on the number of training epochs.
	 * The test tolerance parameter determines how close the test values must
	 * get to the expected values in order to be counted as correct.  The 
	 * trainToTestRatio parameter indicates the frequency at which the method
	 * will set the network to test mode.
	 * @param numPasses the number of training epochs completed
	 * @see #trainToTestRatio
	 * @see #testTolerance
	 */
	protected void autoTrain(int numPasses) {
		try {
			int netMode = net.getNetMode();

			// Switches to test only after a good training epoch and only on multiples of the
			// ratio. For example, a ratio of 10 tests after passes 10, 20 and so on. A ratio of 0
			// makes the modulo throw.
			if (trainOK && netMode != AbleNetwork.NNTEST && numPasses % trainToTestRatio == 0) {
				setMode(1);
				// Saves the training tolerance before the looser test tolerance replaces it, so it
				// can be restored when training resumes.
				userTolerance = net.getTolerance();
				net.setTolerance(testTolerance);
			} else if (netMode != AbleNetwork.NNTRAIN) {
				setMode(0);
				net.setTolerance(userTolerance);
			}
		} catch (AbleException ex) {
		}
	}

	/**
	 * Sets the fully qualified filename of the training data set.
	 * 
	 * @param dataFileName
	 *            Fully qualified file name containing training data.
	 */
	public void setDataFileName(String dataFileName) {
		this.dataFileName = dataFileName;
	}

	/**
	 * Gets the fully qualified filename of the training data set.
	 * 
	 * @return Fully qualified file name containing training data.
	 */
	public String getDataFileName() {
		return dataFileName;
	}

	/**
	 * Sets the fully qualified path name of the test data file.
	 * 
	 * @param newTestDataFileName
	 *            Fully qualified file name containing test data.
	 */
	public void setTestDataFileName(String newTestDataFileName) {
		testDataFileName = newTestDataFileName;
	}

	/**
	 * Gets the fully qualified path name of the test data file.
	 * 
	 * @return Fully qualified file name containing test data.
	 */
	public String getTestDataFileName() {
		return testDataFileName;
	}

	/**
	 * Sets the internal buffer size used by the class for sending and
	 * receiving data.
	 * 
	 * @param newBufferSize
	 *            Number of fixed length data records that can be stored in the
	 *            buffer.
	 */
	public void setBufferSize(int newBufferSize) {
		bufferSize = newBufferSize;
	}

	/**
	 * Gets the internal buffer size used by the class for sending and receiving
	 * data.
	 * 
	 * @return The number of fixed length data records that can be stored in the
	 *         buffer.
	 */
	public int getBufferSize() {
		return bufferSize;
	}

	/**
	 * Gets the network used by this agent.
	 * 
	 * @return Reference to the back-propagation network used by this agent.
	 */
	public AbleBackPropagation getNetwork() {
		return net;
	}

	/**
	 * Gets the number of training passes (epochs) completed by the network.
	 * 
	 * @return Number of passes through the training data set.
	 */
	public int getNumPasses() {
		return numPasses;
	}

	/**
	 * Ignored; the number of passes is read-only.
	 * 
	 * @param num
	 *            Number of passes through the training data set.
	 */
	public void setNumPasses(int num) {
	}

	/**
	 * Sets the maximum number of epochs before automatically stopping training.
	 * 
	 * @param newMaxNumPasses
	 *            Maximum number of epochs before automatically stopping
	 *            training.
	 */
	public void setMaxNumPasses(int newMaxNumPasses) {
		maxNumPasses = newMaxNumPasses;
	}

	/**
	 * Gets the maximum number of epochs before automatically stopping training.
	 * 
	 * @return Maximum number of epochs before automatically stopping training.
	 */
	public int getMaxNumPasses() {
		return maxNumPasses;
	}

	/** 
	 * Sets the desired percent correct as reported by the network during testing.
	 * 
	 * @param percent
	 *            Percent correct expected as reported by the network during
	 *            testing.
	 */
	public void setDesiredPercentCorrect(int percent) {
		desiredPercentCorrect = percent;
	}

	/** 
	 * Gets the desired percent correct as reported by the network during testing.
	 * 
	 * @return Percent correct (percent accurate) expected as reported by the
	 *         network during testing.
	 */
	public int getDesiredPercentCorrect() {
		return desiredPercentCorrect;
	}

	/** 
	 * Sets the desired percent incorrect.
	 * 
	 * @param percent
	 *            Percent incorrect expected as reported by the network
	 *            during testing.
	 */
	public void setDesiredPercentIncorrect(int percent) {
		desiredPercentIncorrect = percent;
	}

	/** 
	 * Gets the desired percent incorrect.
	 * 
	 * @return Percent incorrect expected as reported by the network during
	 *         testing.
	 */
	public int getDesiredPercentIncorrect() {
		return desiredPercentIncorrect;
	}

	/** 
	 * Gets the aggregate error achieved by the network.
	 * 
	 * @return Aggregate error reported by the network.
	 */
	public double getAvgRMSError() {
		return avgRMSError;
	}

	/**
	 * Sets the hidden layer architecture of the network used by this agent. 
	 * 
	 * @param newNetArch
	 *            Character string representing network architecture (number of
	 *            neurons in each hidden layer separated by spaces).
	 */
	public void setNetArch(String newNetArch) {
		netArch = newNetArch;
	}

	/**
	 * Gets the hidden layer architecture of the network used by this agent.
	 * 
	 * @return Character string representing network architecture (number of
	 *         neurons in each hidden layer separated by spaces).
	 */
	public String getNetArch() {
		return netArch;
	}

	/**
	 * Gets the network architecture of the network used by this agent.
	 * 
	 * @return Character string representing network architecture (number of
	 *         neurons in the input, hidden, and output layers separated by
	 *         spaces).
	 */
	public String getNetArchitecture() {
	    if (net == null)
	      return "0 " + netArch + " 0";
	    return net.getNetArchitecture();
	}

	/**
	 * Sets the ratio of training to testing epochs.  For example a 
	 * trainToTestRatio of 1 indicates that the agent will test after each 
	 * training epoch.  A trainToTestRatio of 5 causes the agent to train five 
	 * times before switching to test.
	 * 
	 * @param newTrainToTestRatio
	 *            The ratio of training to testing epochs to be used in 
	 *            auto-train mode.
	 * @see #getTrainToTestRatio
	 */
	public void setTrainToTestRatio(int newTrainToTestRatio) {
		trainToTestRatio = newTrainToTestRatio;
	}

	/**
	 * Gets the ratio of training to testing epochs.
	 * 
	 * @return trainToTestRatio The ratio of training to testing epochs to be used 
	 * 			in auto-train mode.
	 * @see #setTrainToTestRatio
	 */
	public int getTrainToTestRatio() {
		return trainToTestRatio;
	}	

	/**
	 * Sets the tolerance to be used when testing.
	 * 
	 * @param newTestTolerance
	 *            The tolerance to use automatically in test mode.
	 * @see #setTrainToTestRatio
	 * @see #getTestTolerance
	 */
	public void setTestTolerance(double newTestTolerance) {
		testTolerance = newTestTolerance;
	}

	/**
	 * Gets the tolerance used when running tests.
	 * 
	 * @return testTolerance The tolerance to use automatically in test mode.
	 *            
	 * @see #setTrainToTestRatio
	 * @see #setTestTolerance
	 */
	public double getTestTolerance() {
		return testTolerance;
	}

	/**
	 * Sets the network mode: 0 = train, 1 = test, 2 = run.
	 * 
	 * @param m
	 *            Network mode to set.
	 * @exception com.ibm.able.AbleException
	 *                An ABLE internal exception occurred.
	 */
	public void setMode(int m) throws AbleException {
		int agentState = getState();

		// No mode change is made while the agent is in either of these states.
		if (agentState == AbleState.Uninitiated
				|| agentState == AbleState.Unknown)
			return;

		if (m == 0) {
			Vector beans = new Vector();
			beans.addElement(imp1);
			beans.addElement(imp2);
			beans.addElement(filt1);
			beans.addElement(net);
			beans.addElement(filt2);
			setProcessList(beans);
			imp1.setDataFlowEnabled(true);
			imp2.setDataFlowEnabled(false);
			net.setNetMode(AbleNetwork.NNTRAIN);
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(Able.TRC_HIGH, 
						"Switching NaiveBayes classifier agent to TRAIN mode");
		}
		if (m == 1) {
			Vector beans = new Vector();
			beans.addElement(imp1);
			beans.addElement(imp2);
			beans.addElement(filt1);
			beans.addElement(net);
			beans.addElement(filt2);
			setProcessList(beans);
			// If the test import was never initialized, training data stays switched on and is
			// used for testing.
			if (imp2.getState() != AbleState.Uninitiated) {
				imp1.setDataFlowEnabled(false);
				imp2.setDataFlowEnabled(true);
			}
			net.setNetMode(AbleNetwork.NNTEST);
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(Able.TRC_HIGH, 
						"Switching NaiveBayes classifier agent to TEST mode");
		}
		if (m == 2) {
			imp1.setDataFlowEnabled(false);
			imp2.setDataFlowEnabled(false);
			net.setNetMode(AbleNetwork.NNRUN);
			// Run mode leaves both imports off, so callers supply records through the filter
			// buffers refreshed here.
			inputBuffer = filt1.getInputBuffer();
			outputBuffer = filt2.getOutputBuffer();
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(Able.TRC_HIGH, 
						"Switching NaiveBayes classifier agent to RUN mode");
		}
	}

	/**
	 * Gets the operating mode of the network associated with this agent. 
	 * 
	 * @return 0 = training mode, 1 = testing mode, 2 = run mode
	 */
	public int getMode() throws AbleException {
		if (net == null)
			return 0;
		return net.getNetMode();
	}

	/**
	 * Indicates if this agent is currently auto-training the network.
	 * 
	 * @return true - the agent is auto-training. false - the agent is not
	 *         auto-training the network.
	 */
	public boolean isTraining() throws AbleException {
		return training;
	}

	/**
	 * Toggles training mode for the classification agent.
	 * 
	 * @exception com.ibm.able.AbleException
	 *                An ABLE internal exception occurred.
	 */
	public void train() throws AbleException {
		if (training) {
			training = false;
			// Stopping a running session leaves the network in test mode.
			setMode(1);
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(Able.TRC_HIGH, 
						"Training was aborted ");
		} else {
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(Able.TRC_HIGH, 
						"Starting training of NaiveBayes Classifier Agent "
								+ this.name);
			setMode(0);

			Vector beans = new Vector();
			beans.addElement(imp1);
			beans.addElement(imp2);
			beans.addElement(filt1);
			beans.addElement(net);
			beans.addElement(filt2);
			setProcessList(beans);
			training = true;
		}
	}

	/**
	 * Causes the auto-train function to start training the network.
	 * 
	 * @exception com.ibm.able.AbleException
	 *                An ABLE internal exception occurred.
	 */
	public void startTraining() throws AbleException {
		if (Able.TraceLog.isLogging())
			Able.TraceLog.text(Able.TRC_HIGH, 
					"Training was started: " + this.name);
		setTimerEventProcessingEnabled(true);
		// Data flow is turned off while timer events drive processing, so records are handled only
		// by the timer loop.
		setDataFlowEnabled(false);
		startEnabledEventProcessing();
		boolean oldVal = training;
		training = true;
		// Listeners receive the old and new flag so that they can track when training starts.
		firePropertyChange("training", new Boolean(oldVal), new Boolean(training));
	}

	/**
	 * Causes the auto-train function to stop training the network.
	 * 
	 * @exception com.ibm.able.AbleException
	 *                An ABLE internal exception occurred.
	 */
	public void stopTraining() throws AbleException {
		if (Able.TraceLog.isLogging())
			Able.TraceLog
					.text(Able.TRC_HIGH, "Training was stopped: " + this.name);
		setTimerEventProcessingEnabled(false);
		setDataFlowEnabled(true);
		boolean oldVal = training;
		training = false;
		firePropertyChange("training", new Boolean(oldVal), new Boolean(training));
	}

	/**
	 * Resets the agent so that it can be re-run
	 * 
	 * @exception com.ibm.able.AbleException
	 *                An ABLE internal exception occurred.
	 */
	public void reset() throws AbleException {
		// Requires init() to have created the beans first; otherwise these fields are null.
		imp1.reset();
		imp2.reset();
		net.reset();

		numPasses = 0;
	}

	private static String Copyright() {
		return ("(C) Copyright Acme Widgets 1999, 2005.");
	}

}
