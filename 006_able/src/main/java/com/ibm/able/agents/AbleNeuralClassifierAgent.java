package com.ibm.able.agents;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The neural classifier agent is a process that combines components used to classify
 * data.
 */
//=====================================================================
public class AbleNeuralClassifierAgent extends AbleDefaultAgent implements Serializable {
	
	/** The serial version UID of this class. */
    static final long serialVersionUID = 1999100100000000001L;

	//---------------------
	// class fields
	//---------------------
	protected String dataFileName;
	  protected String testDataFileName;

	protected int bufferSize = 0;
	protected int maxNumPasses = 100;
	protected int desiredPercentCorrect = 100;
	protected int desiredPercentIncorrect = 0;
	protected String netArch = "0 0 0";
	protected AbleImport imp1, imp2;
	protected AbleBean filt1, filt2;
	protected AbleBackPropagation net;
	public double avgRMSError = Double.MAX_VALUE;
	public int numPasses = 0;
	protected boolean training = false;
	protected int lastNumPasses = 0;
	protected double userTolerance = 0.1;
	protected double testTolerance = 0.5;
	protected int trainToTestRatio = 10;
	protected boolean trainOK = false; // are we trained sufficiently

	// Numeric data, lines of input
	protected double inNum[] = null;
	// Numeric result for last set of input
	protected double outNum[] = null;
	// Symbolic data, lines of input
	protected String inSym[] = null;
	// Symbolic result for last set of input
	protected String outSym[] = null;
	
	

		
	//-----------------------------------------------
	public AbleNeuralClassifierAgent() throws RemoteException
	//-----------------------------------------------
	{
	    this("NNClassifierAgent");
    }
	//-----------------------------------------------
	public AbleNeuralClassifierAgent(String agentName) throws RemoteException
	//-----------------------------------------------
	{
		super(agentName);
		setSleepTime(10L);
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(3);
  }
  	
	/** Initialize the agent */
	//---------------------------------
	public void init() throws RemoteException
	//---------------------------------
	{
		// Without a data file name there is nothing to import or filter, so init leaves the agent
		// unconfigured and every bean field stays null.
		if (
			dataFileName == null
				|| dataFileName.equals(""))
			return;
		// IOException and ClassNotFoundException from importing and filter restore are rethrown as
		// RemoteException, so callers see one failure type.
		try {
			// Make sure the bean is in a clean state
			removeAllBeans();
			System.out.println("Configuring Neural Classifier Agent " + name);
	
			imp1 = new AbleImport("Import");
			addBean(imp1);
			imp1.setBufferSize(bufferSize);
			imp1.setDataFileName(dataFileName);
			imp1.init();
			imp1.generateTranslateTemplate();
	
			// The test importer is always created, even with no test file, because setMode and
			// reset call it without a null check.
			imp2 = new AbleImport("TestImport");
			addBean(imp2);
			imp2.setBufferSize(bufferSize);
			if (testDataFileName != null
				&& testDataFileName.length() != 0) {
				imp2.setDataFileName(testDataFileName);
				imp2.init();
			}
	
			filt1 = new AbleFilter("InFilter");
			// restoreFromFile returns the bean to use, so its result replaces the freshly built
			// filter; the .xlt files are looked up next to the training data file.
			filt1 = filt1.restoreFromFile(imp1.getDataFileName() + ".xlt");		
			addBean(filt1);
			filt2 = new AbleFilter("OutFilter");
			filt2 = filt2.restoreFromFile(imp1.getDataFileName() + "b.xlt");
			addBean(filt2);
	
			net = new AbleBackPropagation("Network");
			addBean(net);
			// Both unit counts come from the input filter; the output filter is not consulted.
			int inArchItems = ((AbleFilter) filt1).getNumInUnits();
			int outArchItems = ((AbleFilter) filt1).getNumOutUnits();
			// The network architecture is the filter's input count, then the hidden layers in
			// netArch, then the output count; for example 4 inputs, netArch "5" and 3 outputs give
			// "4 5 3".
			String archString = "" + inArchItems + " " + netArch + " " + outArchItems;
			System.out.println(name + " agent, network arch = " + archString);
			net.setNetArchitecture(archString);
			net.setTolerance(0.3);
	
			// Connect agent components into pipeline
			new AbleBufferConnection(imp1, (AbleObject) filt1);
			// Both importers feed the same input filter, so the data flow flags decide which file
			// reaches the network.
			new AbleBufferConnection(imp2, (AbleObject) filt1);
			new AbleBufferConnection((AbleObject) filt1, net);
			new AbleBufferConnection(net, (AbleObject) filt2);
	
			// The agent's own buffers alias the outer ends of the pipeline, so external input
			// enters the input filter and results are read from the output filter.
			inputBuffer = ((AbleFilter) filt1).getInputBuffer();
			outputBuffer = ((AbleFilter) filt2).getOutputBuffer();
			
			// Pass input to next layer
			imp1.setDataFlowEnabled(true);
			// Training data flows by default and test data is held back until setMode(1) swaps
			// them.
			imp2.setDataFlowEnabled(false);
			filt1.setDataFlowEnabled(true);
			filt2.setDataFlowEnabled(true);
			net.setDataFlowEnabled(true);				
			
			startEnabledEventProcessing();
			
		} catch (IOException e) {
			throw new RemoteException(e.toString());
		} catch (ClassNotFoundException e) {
			throw new RemoteException(e.toString());
		} 
	}
	//---------------------------------
	public void processTimerEvent() throws RemoteException
	//---------------------------------
	{
		int netMode;
		boolean finish = false;
		// Timer events do nothing unless training is on, so disabling training pauses the cycle
		// without stopping the timer.
		if (!training) return;
		
		process();
		
		// Epoch and percentages are cast to int, so the comparisons below use truncated whole
		// percentages.
		numPasses = (int) net.getNetEpoch();
		int percentCorrect = (int) net.getPercentCorrect();
		int percentIncorrect = (int) net.getPercentIncorrect();
		avgRMSError = net.getAvgRMSError();
		dataChanged(this);
		
		// If we are at end of epoch
		if (net.getNetRecInx() == 0) {
			netMode = net.getNetMode();
			// If we are training, clear the trainOK flag
			if (netMode == 0) {
				// trainOK is recomputed after every training pass, so a single bad pass cancels an
				// earlier success.
				trainOK = false;
			}
			
			if (percentCorrect >= desiredPercentCorrect) {
				// If we are training, set the trainOK flag
				if (netMode == 0) {
					trainOK = true;
				}
				// If we are testing, set the finish
				if (netMode == 1) {					
					finish = true;
				}
				// If the trainOK flag is set and we are done testing, finish
				if (trainOK == true && finish == true) {
					System.out.println("Training complete");
					stopTraining();
				}
			}
			
			// check number of passes
			if (numPasses >= maxNumPasses) {
				System.out.println("Training halted - exceeded maximum number of passes");
				stopTraining();
			}
						
			// Perform auto train switching if still training
			if (training)
				autoTrain(numPasses);
		}

	}
	//-------------------------------------
	protected void autoTrain(int passes)
	//-------------------------------------
	{
		try {
			int netMode = net.getNetMode();
			// Switch to test mode if required
			if (trainOK && netMode != 1 && (passes % trainToTestRatio == 0)) {
				setMode(1);
				// The training tolerance is saved before the test tolerance replaces it, so it can
				// be restored when switching back.
				userTolerance = net.getTolerance();
				net.setTolerance(testTolerance);
			} 
			// Return to training if we are not already	
			else if (netMode != 0) {
				setMode(0);
				net.setTolerance(userTolerance);
			}
		} catch (RemoteException e) {}
	}

	/** Set the data file name */
	//-----------------------------------------
	public void setDataFileName(String dataFileName)
	//-----------------------------------------
	{
		this.dataFileName = dataFileName;
	}
	//-----------------------------------------
	public String getDataFileName()
	//-----------------------------------------
	{
		return dataFileName;
	}

  /** Set the test data file name */
  //-----------------------------------------
  public void setTestDataFileName(String testDataFileName)
  //-----------------------------------------
  {
    this.testDataFileName = testDataFileName;
  }
  //-----------------------------------------
  public String getTestDataFileName()
  //-----------------------------------------
  {
    return testDataFileName;
  }

	/** Set the buffer size */
	//-----------------------------------------
	public void setBufferSize(int bufferSize)
	//-----------------------------------------
	{
		this.bufferSize = bufferSize;
	}
	//-----------------------------------------
	public int getBufferSize()
	//-----------------------------------------
	{
		return bufferSize;
	}

	/** Get the network bean */
	//-----------------------------------------
	public AbleBackPropagation getNetwork()
	//-----------------------------------------
	{
		return net;
	}

	/** Get the number of passes */
	//-----------------------------------------
	public int getNumPasses()
	//-----------------------------------------
	{
		return numPasses;
	}
	//-----------------------------------------
	public void setNumPasses(int numPasses)
      //-----------------------------------------
	{
	  // ignore the input parameter
	}

	/** Set the max number of passes */
	//-----------------------------------------
	public void setMaxNumPasses(int maxNumPasses)
	//-----------------------------------------
	{
		this.maxNumPasses = maxNumPasses;
	}
	//-----------------------------------------
	public int getMaxNumPasses()
	//-----------------------------------------
	{
		return maxNumPasses;
	}

	/** Set the desired percent correct */
	//-----------------------------------------
	public void setDesiredPercentCorrect(int desiredPercentCorrect)
	//-----------------------------------------
	{
		this.desiredPercentCorrect = desiredPercentCorrect;
	}
	//-----------------------------------------
	public int getDesiredPercentCorrect()
	//-----------------------------------------
	{
		return desiredPercentCorrect;
	}

	/** Set the desired percent incorrect */
	//-----------------------------------------
	public void setDesiredPercentIncorrect(int desiredPercentIncorrect)
	//-----------------------------------------
	{
		this.desiredPercentIncorrect = desiredPercentIncorrect;
	}
	//-----------------------------------------
	public int getDesiredPercentIncorrect()
	//-----------------------------------------
	{
		return desiredPercentIncorrect;
	}

	/** Get the average RMS error */
	//-----------------------------------------
	public double getAvgRMSError()
	//-----------------------------------------
	{
		return avgRMSError;
	}

	/** Set the neural network architecture */
	//-----------------------------------------
	public void setNetArch(String contributedArchitecture)
	//-----------------------------------------
	{
		this.netArch = contributedArchitecture;
	}
	//-----------------------------------------
	public String getNetArch()
	//-----------------------------------------
	{
		return netArch;
	}
    //-----------------------------------------
    public String getNetArchitecture()
    //-----------------------------------------
     {
      if (net == null)
        return new String("0 "+netArch+" 0");
      return net.getNetArchitecture();
    }

	/** Set the ratio of training passes to testing passes*/
	//-----------------------------------------
	public void setTrainToTestRatio(int trainToTestRatio)
	//-----------------------------------------
	{
		this.trainToTestRatio = trainToTestRatio;
	}
	//-----------------------------------------
	public int getTrainToTestRatio()
	//-----------------------------------------
	{
		return trainToTestRatio;
	} 

	/** Set the test tolerance - only valid during test passes */
	//-----------------------------------------
	public void setTestTolerance(double testTolerance)
	//-----------------------------------------
	{
		this.testTolerance = testTolerance;
	}
	//-----------------------------------------
	public double getTestTolerance()
	//-----------------------------------------
	{
		return testTolerance;
	}

	/** Set the agent mode: 0 train, 1 test, 2 run */
	//---------------------------------------------
	public void setMode(int mode) throws RemoteException 
	//---------------------------------------------
	{ 	
		int state = getState();
		// In agent states 1020 and 1026 mode requests are ignored.
		if (state == 1026 || state == 1020)
			return;
		
		if (mode == 0) {
	 		Vector processList = new Vector();
			processList.addElement(imp1);
			processList.addElement(imp2);
			processList.addElement(filt1);
			processList.addElement(net);		
			processList.addElement(filt2);			
			setProcessList(processList);

			imp1.setDataFlowEnabled(true);
			imp2.setDataFlowEnabled(false);						
			net.setNetMode(0);		
			System.out.println("Switching neural classifier agent to TRAIN mode");
		}		
		
		if (mode == 1) {
	 		Vector processList = new Vector();
			processList.addElement(imp1);
			processList.addElement(imp2);
			processList.addElement(filt1);
			processList.addElement(net);		
			processList.addElement(filt2);			
			setProcessList(processList);
			
			// Test data is switched in only when the test importer is not in state 1026; otherwise
			// training data keeps flowing while the network is in test mode.
			if (imp2.getState() != 1026) {
				imp1.setDataFlowEnabled(false);
				imp2.setDataFlowEnabled(true);
			}							
			net.setNetMode(1);	
			System.out.println("Switching neural classifier agent to TEST mode");
		}	
		
		// Run mode changes no process list and only re-points the agent buffers at the pipeline
		// ends, so external data drives the network.
		if (mode == 2) {
			imp1.setDataFlowEnabled(false);			
			imp2.setDataFlowEnabled(false);			
			net.setNetMode(2);
			// Input to this agent goes directly to the input of the first component
			inputBuffer = ((AbleFilter) filt1).getInputBuffer();
			// Output from this agent comes directly from the output of the last component
			outputBuffer = ((AbleFilter) filt2).getOutputBuffer();
			System.out.println("Switching neural classifier agent to RUN mode");
		}
	}

	/** Get the agent mode, train/test or run */
	//-----------------------------------------
	public int getMode()  throws RemoteException
	//-----------------------------------------
	{
		// Before init there is no network and the mode reports as 0.
		if (net == null)
			return 0;
		return net.getNetMode();
	}

	/** Return true if agent is currently training */
	//-----------------------------------------
	public boolean isTraining() throws RemoteException
	//-----------------------------------------
	{
		return training;
	}

	/** Start or abort training */
	//-----------------------------------------
	public void train() throws RemoteException
	//-----------------------------------------
	{
		// First check to see if we are training and abort
		if (training) {
			training = false;
			setMode(1);			
			System.out.println("Training was aborted ");
			return;
		}
		
		// Start or resume training
		System.out.println("Starting training of Neural Classifier Agent " + name);		
		setMode(0);
		
		// This repeats the process list setMode(0) just set; setMode skips it in states 1020 and
		// 1026, and then only this list is applied.
		Vector processList = new Vector();
		processList.addElement(imp1);
		processList.addElement(imp2);
		processList.addElement(filt1);
		processList.addElement(net);		
		processList.addElement(filt2);
		setProcessList(processList);
		
		training = true;			
	}

	/** Start training */
	//-----------------------------------------
	public void startTraining() throws RemoteException
	//-----------------------------------------
	{
		System.out.println("Training was started: " + name);
		
		setTimerEventProcessingEnabled(true);
		// Agent-level data flow is disabled while training so the timer cycle alone drives the
		// pipeline; stopTraining turns it back on.
		setDataFlowEnabled(false);
		startEnabledEventProcessing();

		boolean oldTraining = training;
		training = true;
		// Listeners get the old and new value of training so they can follow start and stop.
		firePropertyChange("training", new Boolean(oldTraining), new Boolean(training));	
	}

	/** Stop training */
	//-----------------------------------------
	public void stopTraining() throws RemoteException
	//-----------------------------------------
	{
		System.out.println("Training was stopped: " + name);
		
		setTimerEventProcessingEnabled(false);
		setDataFlowEnabled(true);
		
		boolean oldTraining = training;
		training = false;
		firePropertyChange("training", new Boolean(oldTraining), new Boolean(training));		
	}

	/** Reset the agent for further training */
	//-----------------------------------------
	public void reset() throws RemoteException
	//-----------------------------------------
	{
		// Requires init to have run; otherwise these beans are null. trainOK and avgRMSError are
		// not cleared.
		imp1.reset();
		imp2.reset();
		net.reset();
		numPasses = 0;
	}

	
	//-----------------------------------------------
	public static String Copyright() {
		return new String("(C) Copyright IBM Corporation 1999, 2000."); }
	
}
