/*
 * Builds and drives a classifier pipeline: a training import and a test import both feed an input
 * filter, which feeds a back-propagation network, whose output goes through an output filter. init
 * wires these beans and buffer connections, and setMode picks which import flows and which mode
 * the network is in. Once startTraining turns on timer events, each processTimerEvent runs one
 * processing step. At the end of every pass it checks percent correct against the target and the
 * pass limit, then autoTrain alternates training passes with periodic test passes.
 */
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

public class AbleNaiveBayesClassifierAgent extends AbleDefaultAgent implements Serializable
{
	/**
	 * The serialVersionUID is needed as part of implementing
	 * Serializable. If this value does not match when a program
	 * that uses this program is run, then the program that
	 * uses this might BOMB.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	// configuration - CHANGE these defaults as appropriate
	protected String dataFileName; // training dataset
	protected String testDataFileName; // corresponding testing dataset

	// internal resources
	protected int bufferSize = 0;
	/**
	 * Compared against the network's epoch count at the end of each pass; reaching it stops
	 * training.
	 */
	protected int maxNumPasses = 100;
	protected int desiredPercentCorrect = 100;
	protected int desiredPercentIncorrect = 0;
	/**
	 * Hidden-layer part of the architecture string; init puts the input and output unit counts on
	 * either side of it.
	 */
	protected String netArch = "0 0 0";

	protected AbleImport imp1;
	protected AbleImport imp2;
	protected AbleFilter filt1;
	protected AbleFilter filt2;
	protected AbleBackPropagation net;

	public double avgRMSError = Double.MAX_VALUE;

	// automatic training mode (interleaved training & testing)
	public int numPasses = 0;
	/**
	 * True while timer-driven training is running; processTimerEvent and autoTrain do nothing for
	 * training once it is false.
	 */
	protected boolean training = false;
	protected int lastNumPasses = 0;
	/**
	 * Holds the network's own tolerance while a test pass uses testTolerance, so it can be put
	 * back when training resumes.
	 */
	protected double userTolerance = 0.1;
	protected double testTolerance = 0.5;
	protected int trainToTestRatio = 10;
	/**
	 * Set at the end of each training pass and read at the end of the next test pass; training
	 * stops only when both passes reach desiredPercentCorrect.
	 */
	protected boolean trainOK = false;

	protected double[] inNum = null;
	protected double[] outNum = null;
	protected String[] inSym = null;
	protected String[] outSym = null;

	////
	//// Construction and initialization
	////
	public AbleNaiveBayesClassifierAgent() throws AbleException
	{
		this("NBClassifierAgent");
	}

	public AbleNaiveBayesClassifierAgent( String aName) throws AbleException
	{
		super( aName );
		this.setSleepTime( 10L );
		this.setTimerEventProcessingEnabled( false );
		this.setAbleEventProcessingEnabled( 3 );
	}

	public void init() throws AbleException
	{
		// Without a training data file, init builds nothing, so imp1, net and the other beans stay
		// null.
		if (dataFileName!=null && !dataFileName.equals("")) {
			try {
				// remove everything just to make sure....
				this.removeAllBeans();

				if (trace.isLogging())
					trace.text(1048576L, this, "init", "Configuring NaiveBayes Classifier Agent " + name);

				// create and initialize resources
				imp1 = new AbleImport();
				this.addBean(imp1);
				imp1.setBufferSize(bufferSize);
				imp1.setDataFileName(dataFileName);
				imp1.init();

				// create and initialize (disable) resources
				imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
				this.addBean(imp2);
				imp2.setBufferSize(bufferSize);
				imp2.setComputeStatistics(false);
				// The test import is only initialized when a test file is set; otherwise it is
				// added but stays uninitialized.
				if (testDataFileName!=null && (testDataFileName.length()!=0)) {
					imp2.setDataFileName(testDataFileName);
					imp2.init();
				}

				// create network
				net = new AbleBackPropagation();
				this.addBean(net);

				// create and initialize filter
				filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
				this.addBean(filt1);

				// create and initialize filter
				filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
				this.addBean(filt2);

				// generate templates for translation
				net.generateTranslateTemplates(filt1, filt2, imp1.getFieldList());

				// create network architecture
				final int numInUnits = filt1.getNumInUnits();
				final int numOutUnits = filt1.getNumOutUnits();
				// For example, with 5 input units, 2 output units and netArch "0 0 0", the network
				// gets "5 0 0 0 2".
				final String arch = numInUnits + " " + netArch + " " + numOutUnits;
				if (trace.isLogging())
					trace.text(1048576L, this, "init", name + " agent, network arch = " + arch);
				net.setNetArchitecture(arch);
				net.setTolerance(.3);

				// connect up all buffered ports
				new AbleBufferConnection(imp1, filt1);
				// Both imports feed the same filter, so only one of them should have data flow
				// enabled at a time; setMode makes that choice.
				new AbleBufferConnection(imp2, filt1);
				new AbleBufferConnection(filt1, net);
				new AbleBufferConnection(net, filt2);

				// "this" Agent is connected to the filter1 inputBuffer
				// and to the filter2 outputBuffer
				inputBuffer = filt1.getInputBuffer();
				outputBuffer = filt2.getOutputBuffer();

				// assume we're in training mode by default
				imp1.setDataFlowEnabled(true);
				imp2.setDataFlowEnabled(false);
				filt1.setDataFlowEnabled(true);
				filt2.setDataFlowEnabled(true);
				net.setDataFlowEnabled(true);

				// allow timer-driven and able-driven processing
				this.startEnabledEventProcessing();
			}
			catch (	IOException e) {
				throw new AbleException(e.getLocalizedMessage(), e);
			}
		}
	}

	//	 special timer-driven processing for the pseudo-thread model
	public void processTimerEvent() throws AbleException
	{
		boolean testOK = false;

		if (training) {
			process();
			numPasses = (int)net.getNetEpoch();
			int correct = (int)net.getPercentCorrect();
			avgRMSError = net.getAvgRMSError();

			// fire change to update the GUI (training panel)
			dataChanged(this);

			// A record index of 0 means the network has just finished a pass over its dataset, so
			// pass-level checks run only then.
			if (net.getNetRecInx()==0) {
				int mode = net.getNetMode();

				// test for training end (0 = train, 1 = test)
				if (mode==0) trainOK = false;
				if (correct>=desiredPercentCorrect) {
					if (mode==0) trainOK = true;
					if (mode==1) testOK = true;
					// Example: with target 100, a training pass at 100% sets trainOK; if the
					// following test pass also reaches 100%, training stops; if it does not,
					// autoTrain returns to training.
					if (trainOK && testOK) {
						if (Able.TraceLog.isLogging())
							Able.TraceLog.text(524288L, "Training complete");
						stopTraining();
					}
				}
				// don't exceed maximum number of passes during training
				if (numPasses>=maxNumPasses) {
					if (Able.TraceLog.isLogging())
						Able.TraceLog.text(524288L, "Training halted - exceeded maximum number of passes");
					stopTraining();
				}

				// continue auto-training, if necessary
				if (training) autoTrain(numPasses);
			}
		}
	}

	// switch between training and testing passes (0 = train, 1 = test)
	protected void autoTrain(int numPasses)
	{
		try {
			int mode = net.getNetMode();
			// A test pass is scheduled only after a successful training pass and only when the
			// pass count is a multiple of trainToTestRatio, for example passes 10, 20 and 30 with
			// the default ratio.
			if (trainOK && mode!=1 && numPasses%trainToTestRatio==0) {
				setMode(1);
				userTolerance = net.getTolerance();
				net.setTolerance(testTolerance);
			} else if (mode!=0) {
				setMode(0);
				net.setTolerance(userTolerance);
			}
		} catch (AbleException xcp) {
		}
	}

	//
	// Properties
	//
	public void setDataFileName(String aFileName) { dataFileName = aFileName; }
	public String getDataFileName() { return dataFileName; }

	public void setTestDataFileName(String aFileName) { testDataFileName = aFileName; }
	public String getTestDataFileName() { return testDataFileName; }

	public void setBufferSize(int size) { bufferSize = size; }
	public int getBufferSize() { return bufferSize; }

	public AbleBackPropagation getNetwork() { return net; }

	public int getNumPasses() { return numPasses; }
	public void setNumPasses(int num) {}

	public void setMaxNumPasses(int num) { maxNumPasses = num; }
	public int getMaxNumPasses() { return maxNumPasses; }

	public void setDesiredPercentCorrect(int percent) { desiredPercentCorrect = percent; }
	public int getDesiredPercentCorrect() { return desiredPercentCorrect; }

	public void setDesiredPercentIncorrect(int percent) { desiredPercentIncorrect = percent; }
	public int getDesiredPercentIncorrect() { return desiredPercentIncorrect; }

	public double getAvgRMSError() { return avgRMSError; }

	public void setNetArch(String arch) { netArch = arch; }
	public String getNetArch() { return netArch; }

	public String getNetArchitecture()
	{
		if (net==null) return "0 " + netArch + " 0";
		return net.getNetArchitecture();
	}

	public void setTrainToTestRatio(int num) { trainToTestRatio = num; }
	public int getTrainToTestRatio() { return trainToTestRatio; }

	public void setTestTolerance(double tol) { testTolerance = tol; }
	public double getTestTolerance() { return testTolerance; }

	// modes: 0 = train, 1 = test, 2 = run
	public void setMode(int mode) throws AbleException
	{
		final int state = getState();
		// setMode does nothing while the agent is in either of these two states.
		if (state==1026 || state==1020) return;
		if (mode==0) {
			Vector list = new Vector();
			list.addElement(imp1);
			list.addElement(imp2);
			list.addElement(filt1);
			list.addElement(net);
			list.addElement(filt2);
			this.setProcessList(list);

			imp1.setDataFlowEnabled(true);
			imp2.setDataFlowEnabled(false);
			net.setNetMode(0);
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(1048576L, "Switching NaiveBayes classifier agent to TRAIN mode");
		}
		if (mode==1) {
			Vector list = new Vector();
			list.addElement(imp1);
			list.addElement(imp2);
			list.addElement(filt1);
			list.addElement(net);
			list.addElement(filt2);
			this.setProcessList(list);

			// The imports are only swapped when the test import is not in state 1026; otherwise
			// the training import keeps supplying data.
			if (imp2.getState()!=1026) {
				imp1.setDataFlowEnabled(false);
				imp2.setDataFlowEnabled(true);
			}
			net.setNetMode(1);
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(1048576L, "Switching NaiveBayes classifier agent to TEST mode");
		}
		// Run mode turns off both imports, so data reaches the network only through the agent's
		// input buffer.
		if (mode==2) {
			imp1.setDataFlowEnabled(false);
			imp2.setDataFlowEnabled(false);
			net.setNetMode(2);

			// now "Agent" is connect directly to filt1 and to filt2
			inputBuffer = filt1.getInputBuffer();
			outputBuffer = filt2.getOutputBuffer();
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(1048576L, "Switching NaiveBayes classifier agent to RUN mode");
		}
	}

    /**
     * Reports train mode before init has created the network.
     */
    public int getMode() throws AbleException { return (net == null) ? 0 : net.getNetMode(); }

	public boolean isTraining() throws AbleException
	{
		return training;
	}

	public void train() throws AbleException
	{
		// Calling train while training is already running aborts it and moves the network to test
		// mode.
		if (training) {
			training = false;
			setMode(1);
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(1048576L, "Training was aborted ");
		} else {
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(1048576L, "Starting training of NaiveBayes Classifier Agent " + name);
			setMode(0);
			// The process list is set again here so that it is in place even when setMode returned
			// early because of the agent's state.
			Vector list = new Vector();
			list.addElement(imp1);
			list.addElement(imp2);
			list.addElement(filt1);
			list.addElement(net);
			list.addElement(filt2);
			this.setProcessList(list);
			training = true;
		}
	}

	public void startTraining() throws AbleException
	{
		if (Able.TraceLog.isLogging())
			Able.TraceLog.text(1048576L, "Training was started: " + name);
		this.setTimerEventProcessingEnabled(true);				  // TIMER-DRIVEN  processing
		// Turning off uncontrolled data flow leaves the timer as the only thing driving process
		// during training.
		this.setDataFlowEnabled(false);							  // allow CONTROLLED data flow
		this.startEnabledEventProcessing();
		final boolean oldTraining = training;
		training = true;
		this.firePropertyChange("training", new Boolean(oldTraining), new Boolean(training));
	}

	public void stopTraining() throws AbleException
	{
		if (Able.TraceLog.isLogging())
			Able.TraceLog.text(1048576L, "Training was stopped: " + name);
		this.setTimerEventProcessingEnabled(false);				  // TIMER-DRIVEN  processing
		// Restores free data flow once timer-driven training ends; the property change notifies
		// listeners such as a GUI.
		this.setDataFlowEnabled(true);							  // allow UNCONTROLLED data flow
		final boolean oldTraining = training;
		training = false;
		this.firePropertyChange("training", new Boolean(oldTraining), new Boolean(training));
	}

	public void reset() throws AbleException
	{
		// Assumes init has already created the imports and the network.
		imp1.reset();
		imp2.reset();
		net.reset();
		numPasses = 0;
	}

	public static String Copyright() {
		return "(C) Copyright Sample Corporation 1999, 2003."; //$NON-NLS-1$
	}
}
