package com.ibm.able.beans.bayes;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleObject;
import com.ibm.able.agents.AbleDefaultAgent;
import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 *  Agent for discrete back propagation networks
 */

public class AbleNaiveBayesClassifierAgent
	extends AbleDefaultAgent
	implements Serializable
{

	// filenames and buffer sizes
	protected String dataFileName;
	protected String testDataFileName;
	/**
	 * Both imports get 0 unless setBufferSize is called before init().
	 */
	protected int bufferSize = 0;
	
	// network parameters
	protected int maxNumPasses = 100;
	protected int desiredPercentCorrect = 100;
	protected int desiredPercentIncorrect = 0;
	/**
	 * Middle part of the architecture string. init() adds the filter's input and output unit
	 * counts around it.
	 */
	protected String netArch = "0 0 0"; // default for NaiveBayes

	// beans
	protected AbleImport imp1;
	protected AbleImport imp2;
	protected AbleBean filt1;
	protected AbleBean filt2;
	protected AbleBackPropagation net;

	// current number of passes and avg RMS error
	// these are set by processTimerEvent()
	public double avgRMSError = Double.MAX_VALUE;
	public int numPasses = 0;
	
	// training state
	protected boolean training = false;
	protected int lastNumPasses = 0;
	
	// test mode training goals
	protected double userTolerance = 0.1;
	protected double testTolerance = 0.5;
	protected int trainToTestRatio = 10;
	protected boolean trainOK = false;
	
	// external data exchange buffers
	protected double[] inNum = null;
	protected double[] outNum = null;
	protected String[] inSym = null;
	protected String[] outSym = null;


 /**
   *  Default constructor for additions to beanbox palletes.
   */
   
	public AbleNaiveBayesClassifierAgent()
	throws RemoteException
	{
		this("NBClassifierAgent");
	}
	
	public AbleNaiveBayesClassifierAgent(String name)
	throws RemoteException
	{
		super(name);
		// Timer processing stays off until startTraining() enables it.
		setSleepTime(10);
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(3);
	}

	// This method configures the classifier agent for training.
	// It creates and initializes the import objects, the input and output
	// filters and the network, then creates the buffer connections
	// and sets the default enabled states.
	public void init()
	throws RemoteException
	{
		// Without a data file nothing is built and imp1, filt1 and net stay null, so setMode,
		// train and reset cannot run yet.
		if ((dataFileName == null) || (dataFileName.equals(""))) {
			return;
		}
		try {
			// remove any existing beans and references
			removeAllBeans();
			
			System.out.println("Configuring NaiveBayes Classifier Agent "+name);
			
			// create import objects
			imp1 = new AbleImport("Import");
			addBean(imp1);
			imp1.setBufferSize(bufferSize);
			imp1.setDataFileName(dataFileName);

			// imp1 must be initialized before generateTranslateTemplate runs and before its file
			// name is used for the filter files.
			imp1.init();
			// create data exchange buffers if needed
			imp1.generateTranslateTemplate();

			// create test and validate import object
			imp2 = new AbleImport("TestImport");
			addBean(imp2);
			imp2.setBufferSize(bufferSize);
			// Without a test file, imp2 is added but never initialized.
			if ((testDataFileName == null) || (testDataFileName.length() == 0)) {
			} else {
				imp2.setDataFileName(testDataFileName);
				imp2.init();
			}

			// create input filters
			filt1 = new AbleFilter("InFilter");
			// restoreFromFile returns the bean to use. The filter files are named after the data
			// file: "data.dat" gives "data.dat.xlt" and "data.datb.xlt".
			filt1 = filt1.restoreFromFile(imp1.getDataFileName()+".xlt");
			addBean(filt1);
			
			// create output filter
			filt2 = new AbleFilter("OutFilter");
			filt2 = filt2.restoreFromFile(imp1.getDataFileName()+"b.xlt");
			addBean(filt2);

			// create backprop network
			net = new AbleBackPropagation("Network");
			addBean(net);

			// set up network
			int ninu = ((AbleFilter)filt1).getNumInUnits();
			int noutu = ((AbleFilter)filt1).getNumOutUnits();

			// Example: 4 input units, netArch "0 0 0" and 3 output units give "4 0 0 0 3".
			String arch = ninu+" "+netArch+" "+noutu;
			System.out.println(name+" agent, network arch = "+arch);
			net.setNetArchitecture(arch);
			net.setTolerance(0.3);
			
			// set up data flow connections
			new AbleBufferConnection(imp1, (AbleObject)filt1); // import -> I-filter
			// Both imports feed the same input filter. Their data-flow enabled flags decide which
			// one actually flows.
			new AbleBufferConnection(imp2, (AbleObject)filt1); // test import -> I-filter
			new AbleBufferConnection((AbleObject)filt1, net); // I-filter -> net
			new AbleBufferConnection(net, (AbleObject)filt2); // net -> O-filter

			// default input and output buffers
			inputBuffer = ((AbleFilter)filt1).getInputBuffer();
			outputBuffer = ((AbleFilter)filt2).getOutputBuffer();

			// set default enabled states
			imp1.setDataFlowEnabled(true);
			// The test import stays off until setMode(1) enables it.
			imp2.setDataFlowEnabled(false);
			filt1.setDataFlowEnabled(true);
			filt2.setDataFlowEnabled(true);
			net.setDataFlowEnabled(true);

			// start internal event processing
			startEnabledEventProcessing();

		} catch (IOException e) {
			// Checked failures are rethrown as RemoteException, the only checked type init()
			// declares.
			throw new RemoteException(e.toString());
		} catch (ClassNotFoundException e) {
			throw new RemoteException(e.toString());
		}
		
	}

	// Processes input records until the desired accuracy or the
	// maximum number of passes has been reached.
	public void processTimerEvent() throws RemoteException
	{
		int num = 0;
		int per_cor, per_incor;

		if (training)
		{
			// default process() method
			process();

			// update some status variables
			numPasses = (int)net.getNetEpoch();
			per_cor = (int)net.getPercentCorrect();
			per_incor = (int)net.getPercentIncorrect();
			avgRMSError = net.getAvgRMSError();
			dataChanged(this);
			
			// at the start of each epoch, check the training goals
			if (net.getNetRecInx() == 0) {
				int mode = net.getNetMode();
				
				if (mode == 0) {
					// trainOK is cleared at each train-mode epoch start and carries over into test
					// mode. Training stops only when a train epoch met the goal and the following
					// test epoch meets it too.
					trainOK = false;
				}
				
				if (per_cor >= desiredPercentCorrect) {
					if (mode == 0) {
						trainOK = true;
					}
					
					if (mode == 1) {
						num = 1;
					}

					if (trainOK && num != 0) {
						System.out.println("Training complete");
						stopTraining();
					}
				}
				
				// if training has been going on too long ...
				if (numPasses >= maxNumPasses) {
					System.out.println("Training halted - exceeded maximum number of passes");
					stopTraining();
				
				}

				// still training: switch between train and test mode as needed
				if (training) {
					autoTrain(numPasses);
				}
			}

			
		}
	}
	
	protected void autoTrain(int nPasses)
	{
		try {
			int nmode = net.getNetMode();
		
			// go into test mode every nth time
			if (trainOK && (nmode != 1) && ((nPasses % trainToTestRatio) == 0)) {
				setMode(1);
				// The tolerance is saved so that leaving test mode can restore it.
				userTolerance = net.getTolerance();
				net.setTolerance(testTolerance);
			} else if (nmode != 0) {
				setMode(0);
				net.setTolerance(userTolerance);
			}
		} catch (RemoteException e) {}
	}



	//////////////////////////////////////////////////////////////////////////
	// simple bean pattern accessors
	//////////////////////////////////////////////////////////////////////////

	public void setDataFileName(String name)
	{
		dataFileName = name;
	}

	public String getDataFileName()
	{
		return dataFileName;
	}

	public void setTestDataFileName(String name)
	{
		testDataFileName = name;
	}

	public String getTestDataFileName()
	{
		return testDataFileName;
	}
	// sets the buffer size used by the import objects
	public void setBufferSize(int bsiz) {
		bufferSize = bsiz;
	}

	// returns the current buffer size
	public int getBufferSize() {
		return bufferSize;
	}

	public AbleBackPropagation getNetwork()
	{
		return net;
	}

	public int getNumPasses()
	{
		return numPasses;
	}
	
	// the number of passes is read-only; this setter does nothing
	public void setNumPasses(int n)
	{
	}
	
	public void setMaxNumPasses(int n)
	{
		maxNumPasses = n;
	}
	
	public int getMaxNumPasses()
	{
		return maxNumPasses;
	}
	
	public void setDesiredPercentCorrect(int n)
	{
		desiredPercentCorrect = n;
	}

	public int getDesiredPercentCorrect()
	{
		return desiredPercentCorrect;
	}

	public void setDesiredPercentIncorrect(int n)
	{
		desiredPercentIncorrect = n;
	}

	public int getDesiredPercentIncorrect()
	{
		return desiredPercentIncorrect;
	}

	public double getAvgRMSError()
	{
		return avgRMSError;
	}

	public void setNetArch(String s)
	{
		netArch = s;
	}

	public String getNetArch()
	{
		return netArch;
	}


/**
*  Returns the network architecture.
*
*  @return a String representation of the network architecture
*/

	public String getNetArchitecture()
	{
		if (net == null) {
			return "0 "+netArch+" 0";
		} else {
			return net.getNetArchitecture();
		}
	}

	public void setTrainToTestRatio(int n)
	{
		trainToTestRatio = n;
	}
	
	public int getTrainToTestRatio()
	{
		return trainToTestRatio;
	}
	
	public void setTestTolerance(double n)
	{
		testTolerance = n;
	}
	
	public double getTestTolerance()
	{
		return testTolerance;
	}


	/* switches the agent to train (0), test (1) or run (2) mode;
	   ignored in states 1026 and 1020
	*/
	public void setMode(int mode)
	throws RemoteException
	{
		Vector processList;
		int state = getState();

		if ((state == 1026)
		 || (state == 1020)) {
			return;
		}

		// Train and test modes use the same process list and differ only in which import is
		// enabled. Mode values other than 0, 1 and 2 change nothing.
		if (mode == 0) {
			processList = new Vector();
			processList.addElement(imp1);
			processList.addElement(imp2);
			processList.addElement(filt1);
			processList.addElement(net);
			processList.addElement(filt2);
			setProcessList(processList);
			imp1.setDataFlowEnabled(true);
			imp2.setDataFlowEnabled(false);

			net.setNetMode(0);
			System.out.println("Switching NaiveBayes classifier agent to TRAIN mode");
		}

		if (mode == 1) {
			processList = new Vector();
			processList.addElement(imp1);
			processList.addElement(imp2);
			processList.addElement(filt1);
			processList.addElement(net);
			processList.addElement(filt2);
			setProcessList(processList);
			// If imp2 is in state 1026, both imports keep their current enabled flags.
			if (imp2.getState() != 1026) {
				imp1.setDataFlowEnabled(false);
				imp2.setDataFlowEnabled(true);
			}

			net.setNetMode(1);
			System.out.println("Switching NaiveBayes classifier agent to TEST mode");

		}

		// Run mode keeps the current process list and disables both imports.
		if (mode == 2) {

			imp1.setDataFlowEnabled(false);
			imp2.setDataFlowEnabled(false);

			net.setNetMode(2);

			// set up data end points again
			inputBuffer = ((AbleFilter)filt1).getInputBuffer();
			outputBuffer = ((AbleFilter)filt2).getOutputBuffer();

			System.out.println("Switching NaiveBayes classifier agent to RUN mode");
		}
	}

	public int getMode() throws RemoteException
	{
		if (net == null) {
			// Before init() there is no network, so train mode is reported.
			return 0;
		} else {
			return net.getNetMode();
		}
	}

	/**
	*  Returns true if a train process is currently running.
	*
	*  @return true if training, else false.
	*/
	
	public boolean isTraining()
	throws RemoteException
	{
		return training;
	}


/**
*  Causes training of the NaiveBayes to begin or end.
*
*/

	public void train()
	throws RemoteException
	{
		// Called during training, this aborts and switches to test mode; otherwise it switches to
		// train mode. It only sets the flag, and startTraining() starts the timer.
		if (training) {
			training = false;
			setMode(1);
			System.out.println("Training was aborted ");
		}
		else {
			System.out.println("Starting training of NaiveBayes Classifier Agent "+name);
			setMode(0);
			Vector processList = new Vector();
			processList.addElement(imp1);
			processList.addElement(imp2); // test import is added to all mode process lists
			processList.addElement(filt1);
			processList.addElement(net);
			processList.addElement(filt2);
			setProcessList(processList);

			training = true;
		}
	}

	/**
	*  Starts timed processing. Called from Customizer and backdoor to efficiently begin training.
	*
	*/
	
	public void startTraining()
	throws RemoteException
	{
		System.out.println("Training was started: " + name);
		setTimerEventProcessingEnabled(true);
		// Data flow stays off while the timer drives process(). stopTraining() turns it back on.
		setDataFlowEnabled(false);
		startEnabledEventProcessing();
		boolean oldValue = training;
		this.training = true;
		firePropertyChange("training", new Boolean(oldValue), new Boolean(training));
	}
	
	/**
	*  Stops timed processing. Called from Customizer and backdoor to halt or pause training.
	*
	*/
	
	public void stopTraining()
	throws RemoteException
	{
		System.out.println("Training was stopped: " + name);
		setTimerEventProcessingEnabled(false);
		setDataFlowEnabled(true);
		boolean oldValue = training;
		this.training = false;
		firePropertyChange("training", new Boolean(oldValue), new Boolean(training));
	}
	
	public void reset()
	throws RemoteException
	{
		// Requires init() to have built the beans. avgRMSError is not reset.
		imp1.reset();
		imp2.reset();
		net.reset();
		numPasses = 0;
	}
	
	static public String Copyright()
	{
		return "(C) Copyright Acme Widgets Ltd "
				+ "1999, 2000.";
	}

	static final long serialVersionUID =  1999100100000000001L;
	
}
