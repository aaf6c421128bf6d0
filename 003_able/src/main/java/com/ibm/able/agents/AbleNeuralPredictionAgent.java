package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleAbstractImport;
import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.AbleNetwork;
import com.ibm.able.beans.AbleTimeSeriesFilter;
import com.ibm.able.beans.filter.AbleFilter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
* Able Neural Prediction Agent
*
*/
public class AbleNeuralPredictionAgent extends AbleDefaultAgent 
	implements Serializable 
{
	/**
	 * Serialized form version; changing it makes previously saved agents unreadable.
	 */
	static final long serialVersionUID = 1999100100000000001L;
	public static final String defaultName = Able.NlsMsg("DFLT_NAME_NeuralPredictionAgent");

	protected String dataFileName;
	protected String testDataFileName;
	protected int bufferSize = 0;
	protected int maxNumPasses = 100;
	protected double maxRMSError = .1;
	/**
	 * Hidden layer description only; init() wraps it as "inputs netArch outputs feedbackType", so
	 * "0 0 0" with 4 inputs and 1 output gives "4 0 0 0 1 0".
	 */
	protected String netArch = "0 0 0";		// hidden layer description
	protected int feedbackType = 0;

	protected AbleImport imp1;				// training data set
	protected AbleImport imp2;				// test data set
	protected AbleFilter filt1;				// input filter
	protected AbleFilter filt2;				// output filter
	protected AbleTimeSeriesFilter tsFilter;	// time series input filter
	protected AbleBackPropagation net;		// neural network
	
	/**
	 * Starts at Double.MAX_VALUE so no convergence check can pass before the network reports a
	 * real error.
	 */
	public double avgRMSError = Double.MAX_VALUE;
	public int numPasses = 0;
	protected boolean training = false;		// training ?
	protected boolean explicitErrorMode = false;	// if enabled, then train to this training file, but test to a separate file (via AbleImport2)
	protected int lastNumPasses = 0;
	protected int trainToTestRatio = 10;	// number of training passes before each test
	protected boolean trainOK = false;       // has training been completed
	protected int windowSize = 1;   // number of input records in input window
	protected int horizon = 0; // number of input records to skip between the window and the record supplied as output
	protected boolean firstPass = true; // when this flag is set, this is the first input data set to Ableize

	/**
	* AbleNeuralPredictionAgent class constructor.  Simply sets the default name then calls the 
	* primary constructor.
	*
	* @exception AbleException If consuming subclass experiences an exception in its 
	* 	constructor, this exception should be thrown.
	*/
	public AbleNeuralPredictionAgent()
		throws AbleException 
	{
		// Delegates so both constructors end up in setDefaults() with the timer disabled.
		this( defaultName );
	}

	/**
	* AbleNeuralPredictionAgent class constructor.  Sets name and calls the setDefaults() method.
	*
	* @param aName A String containing the string for this object to use in its name
	* @exception AbleException If consuming subclass experiences an exception in its 
	* 	constructor, this exception should be thrown.
	*/
	public AbleNeuralPredictionAgent(String aName)
		throws AbleException 
	{
		super( aName );
		setDefaults();
	}

	/**
	* Resets the neural network agent.  Restores the defaults and resets the network object
	* and the two import objects.
	*
	* @exception AbleException Passed on from the reset objects.
	*/
	public void reset() throws AbleException {
		// The pass count and the average RMS error are reset in setDefaults().
		setDefaults();
		// Cast is needed because reset() is called through AbleAbstractImport; both imports are
		// null until init() has run.
		if (imp1 != null) ((AbleAbstractImport)imp1).reset();
		if (imp2 != null) ((AbleAbstractImport)imp2).reset();
		if (net != null) net.reset();
	}
	
	/**
	* This protected method is used by other methods to perfom the actual property default assignments.
	*
	* @exception AbleException If consuming subclass experiences an exception in its 
	*	setDefaults method, this exception should be thrown.
	*/
	protected void setDefaults() throws AbleException {
		/*
		* Default time step for process() method execution is 10 milliseconds.
		* The Timer events for this object are disabled until training is started.
		*/

		this.avgRMSError = Double.MAX_VALUE;
		this.numPasses = 0;
		// Timer interval in milliseconds for processTimerEvent(); it only takes effect once
		// startTraining() enables timer events.
		this.setSleepTime(10);

		// Turn off the automatic execution of the process method in the super class.
		// To turn on method processing, set the process execution interval, and call
		// this.setTimerEventProcessingEnabled(true) (automatically done in startTraining())
		setTimerEventProcessingEnabled( false );
		setAbleEventProcessingEnabled( 0 );
		// Makes the next process() call prime the time series window before feeding the network.
		this.firstPass = true;		
	}

	/**
	* This method creates the internal beans necessary to create the neural network.  The field list
	* of the training data import is used to generate the input and output filter templates.
	* A neural network is created and sized from those templates.
	* 
	* If the data filename is not specified, the network cannot be initialized.  This method uses the
	* netArch field when generating the network architecture.
	* 
	* @exception AbleException Passed on from called Ables.
	*/
	public void init() throws AbleException {

		// Without a training file there is no field list to size the network from, so init()
		// leaves the agent unconfigured.
		if (dataFileName == null || dataFileName.equals("") ) {
			if (trace.isLogging())
				trace.text(524288L, this, "init()",
					"Neural Classifier Agent " + name + 
					" not initialized due to lack of dataFileName." );			
			return;
		}
		if (trace.isLogging())
			trace.text(1048576L, this, "init()",
				"Configuring Neural Prediction Agent " + name );			
	
		// remove all the beans
		AbleDefaultAgent.removeBeans( this, new AbleBean[] { imp1, imp2, filt1, 
			filt2, net, tsFilter });

		// Create, function, and add the first (training) import object.
		imp1 = new AbleImport();
		// Removing the old beans first lets init() be called again without leaving stale imports,
		// filters or a network attached.
		this.addBean( imp1 );
		// Must be set before init() on the import, because the import sizes its record buffer
		// during init().
		imp1.setBufferSize( this.bufferSize );	// Required!!
		imp1.setDataFileName( dataFileName );
		imp1.init();

		imp2 = new AbleImport (Able.NlsMsg("DFLT_NAME_TestImport"));
		this.addBean( imp2 );
		imp2.setBufferSize( this.bufferSize );
		imp2.setComputeStatistics(false);
		// The test import is always created so setMode(1) has a bean to switch to, but it is only
		// initialized when a test file name is given.
		if (testDataFileName != null && testDataFileName.length() != 0)	{
			imp2.setDataFileName( testDataFileName );
			imp2.init();
		}

		// Create, function, and add the network bean.
		//
		net = new AbleBackPropagation();
		net.setExplicitErrorMode(explicitErrorMode);
		this.addBean( net );

		// Create 1 translation template for each of the non-output fields in the imported data.
		// To use the Ables Calculator (AbleCalc), the variable names MUST be alphanumeric
		// with underscores, and not contain any other special characters.
		filt1 = new AbleFilter( Able.NlsMsg("DFLT_NAME_InputFilter") );
		this.addBean( filt1 );

		// Create 1 translation template for each of the output fields in the imported data.
		filt2 = new AbleFilter( Able.NlsMsg("DFLT_NAME_OutputFilter") );
		this.addBean( filt2 );

		// Both filters get their templates from the training file's fields, so the test file must
		// have the same field layout.
		net.generateTranslateTemplates( filt1, filt2, imp1.getFieldList() );

		// if we are in time series mode, then we must now 
		// adjust the number of inputs based on the Window Size

		int numInUnits = filt1.getNumInUnits();
		// Output unit count is read from the input filter, which holds the output fields alongside
		// the inputs after template generation.
		int numOutUnits = filt1.getNumOutUnits();
		int origNumInUnits = numInUnits; // for building the time series filter
	
		// A time series filter is built only when the window spans more than one record or skips
		// records; otherwise the filter feeds the network directly.
		if(windowSize > 1 || horizon > 0 )
		{
			// The network sees every field of every record in the window, e.g. 3 input units with
			// a window of 4 give 12 input units.
			numInUnits *= windowSize;
			tsFilter = new AbleTimeSeriesFilter();
			// set up the values from the agents
			tsFilter.setWindowSize(windowSize);
			tsFilter.setHorizon(horizon);
			tsFilter.setNumInUnits(origNumInUnits);
			tsFilter.setNumOutUnits(numOutUnits);
			tsFilter.init();

			addBean (tsFilter);
		}

		// Update the neural network's architecture with the I/O unit count from the template.
		String arch  = numInUnits + " " + netArch + " " + numOutUnits + " " + feedbackType;
		if (trace.isLogging())
			trace.text(524288L, this, "init()", 
				name + " agent, network arch = " + arch);
		net.setNetArchitecture(arch);

		// Connect up the neural classifier network to the import and filter.
		new AbleBufferConnection( imp1, filt1 );
		// Both imports feed the same input filter; which one actually supplies data is chosen by
		// their data flow flags in setMode().
		new AbleBufferConnection( imp2, filt1 );
		// This condition must match the one that created tsFilter, or a null filter would be
		// connected.
		if(windowSize <= 1 && horizon <= 0 )
		{
			new AbleBufferConnection( filt1, net );
			new AbleBufferConnection( net, filt2 );
		} else {  // otherwise hook up the time series filter between the inputfilter and net
			new AbleBufferConnection( filt1, tsFilter );
			new AbleBufferConnection( tsFilter, net );
			new AbleBufferConnection( net, filt2 );
		}		

		// Set the buffers of this agent to the input filter's input and the output filter's output
		inputBuffer = ((AbleObject)filt1).getInputBuffer();
		// Callers of the agent pass data through the input filter and read network output after
		// the output filter.
		outputBuffer = ((AbleObject)filt2).getOutputBuffer();

		// Enable dataflow for the bean.
		((AbleObject)imp1).setDataFlowEnabled( true );
		((AbleObject)imp2).setDataFlowEnabled( false );
		((AbleObject)filt1).setDataFlowEnabled( true );
		((AbleObject)filt2).setDataFlowEnabled( true );
		// tsFilter may still hold a bean from a previous init() even when no time series is used
		// now, because it is not cleared.
		if (tsFilter != null)
			((AbleObject)tsFilter).setDataFlowEnabled( true );
		((AbleObject)net).setDataFlowEnabled( true );

		// Call super class's init() method. Check documentation 
		// for AbleDefaultAgent class.
		super.init();
	}

	/**
	* Calls the process() method in the super class.  On the first pass, or when the
	* data source is at its end and a time series window is used, the window is first
	* filled with the network's data flow disabled.
	*/
	public void process() throws AbleException {
		AbleImport importBean = (AbleImport)getDataSource();
		// Records that must be read before the first full window plus horizon exists, e.g. window
		// 3 and horizon 2 need 4 records.
		int extra_records = windowSize + horizon -1;
		// The window is refilled whenever the source wraps at end of file, so the network never
		// trains on a window that straddles the end and restart.
		if((importBean.eof() && extra_records > 0) || firstPass)
		{
			// Cleared before filling so the priming runs only once per reset unless the source
			// hits end of file.
			firstPass = false;
			((AbleObject)net).setDataFlowEnabled(false);
			// fill up tsFilter
			int steps = windowSize+horizon-1;
			// Network data flow is off during these steps, so partial windows pass through the
			// filters without reaching the network.
			for(int i = 0; i < steps; i++)
			{
				super.process();
			}
			((AbleObject)net).setDataFlowEnabled(true);
			// This final step completes the window with the network enabled, so the call still
			// produces one output.
			super.process();
			return;
		}
		super.process();
	}
	
	public void processTimerEvent() throws AbleException {
		boolean testOK = false;
		if (training) {
			process();
			// Pass count is taken from the network's epoch, not counted here, so it stays
			// consistent with the network's own error statistics.
			this.numPasses = (int)((AbleNetwork)net).getNetEpoch();
			this.avgRMSError = net.getAvgRMSError();
			this.dataChanged(this);
			// Evaluate only at the start of a pass, when the record index is back at zero.
			if (((AbleNetwork)net).getNetRecInx() == 0) {
				int mode = ((AbleNetwork)net).getNetMode();
				// A new training pass invalidates the earlier convergence result until this pass's
				// error is checked.
				if (mode == 0)
					trainOK = false;
				// If neural network converges, stop training.
				if (this.avgRMSError <= this.maxRMSError) {
					if (mode == 0)
						trainOK = true;
					if (mode == 1)
						testOK = true;
					// testOK is local and only set in test mode, so training stops only on a test
					// pass that meets the error limit after a converged training pass.
					if (trainOK && testOK) {
						String msg = Able.NlsMsg("INF_NN_PREDICTION_COMPLETE", 
							new Object[] { name, new Double(avgRMSError), new Double(maxRMSError) });
						if (trace.isLogging())
							trace.text(524288L, this, "processTimerEvent()", msg);
						logger.text(1L, this, "processTimerEvent()", msg);
						stopTraining();
					}
				}				
				// Check max number of passes.
				else {
					// Reached only while the error is above the limit; a converged pass never
					// stops on the pass limit.
					if (this.numPasses >= this.maxNumPasses) {
						String msg = Able.NlsMsg("INF_MAX_PASSES_REACHED", new Object[] { name, new Integer(numPasses) }); 
						if (trace.isLogging())
							trace.text(524288L, this, "processTimerEvent()", msg);
						logger.text(2L, this, "processTimerEvent()", msg);
						stopTraining();
					}
				}
				// Use this point to change whether to train or test the network
				if (training)
					autoTrain(numPasses);
			}
		}
	}
	
	protected void autoTrain(int numPasses) {
		try {
			int mode = ((AbleNetwork)net).getNetMode();
			// Switches to test every trainToTestRatio passes once training has converged; with
			// trainToTestRatio 10 that is passes 10, 20, 30 and so on. A ratio of 0 throws
			// ArithmeticException.
			if (trainOK && mode != 1 && (numPasses % trainToTestRatio == 0))
				setMode(1);
			else if (mode != 0)
				setMode(0);
		}
		catch (AbleException e) {
			if (trace.isLogging())
				trace.exception(262144L, this, "autoTrain", e);
			logger.text(4L, this, "autoTrain", e.getLocalizedMessage());			
		}
	}	

	/**
	* This property setting is used to set the training data set file name. 
	* Note that this attribute of the neural classifier agent must be set before the 
	* init() method can be run.  Once defined, this property can be changed at will - 
	* the setter code makes the necessary calls to modify the internal 
	* AbleImport bean.
	*
	* @param aFileName A String representing the full path name to the input data set 
	* file name.
	* @exception AbleException Any exception passed on from called objects.
	*/
	public void setDataFileName( String aFileName ) throws AbleException {
		// Before init() only the field is stored; afterwards the live import is also updated, but
		// only when the name actually changes.
		if( imp1 != null ) {
			String dfn = imp1.getDataFileName();
			if( dfn == null ) {
				if( aFileName != null ) {
					imp1.setDataFileName( aFileName );
				}
			}
			else {
				if( !dfn.equals( aFileName ) ) {
					imp1.setDataFileName( aFileName );
				}
			}
		}
		dataFileName = aFileName;
	}

	public String getDataFileName() { return dataFileName; }
	
	public void setTestDataFileName( String aFileName ) throws AbleException {
		// Same rule as setDataFileName(), applied to the test import.
		if( imp2 != null ) {
			String dfn = imp2.getDataFileName();
			if( dfn == null ) {
				if( aFileName != null ) {
					imp2.setDataFileName( aFileName );
				}
			}
			else {
				if( !dfn.equals( aFileName ) ) {
					imp2.setDataFileName( aFileName );
				}
			}
		}
		testDataFileName = aFileName;
	}
	
	public String getTestDataFileName() { return testDataFileName; }

	/**
	* This property setting method is used to set the number of input data records that are maintained 
	* in the import bean instances. Default value is 0. The property is set before this agent is 
	* Ableized, and set to the Ables in the agent.  After the agent is configured, there is no need to 
	* modify this property.
	*
	* @param size An integer representing the number of input data set records to maintain in the agent.
	*/
	public void setBufferSize( int size ) { this.bufferSize = size; }

	public int getBufferSize() { return bufferSize; }
		
	/**
	* This property is used to get the neural classifier agent network component.  This
	* property is set upon init() method execution, and is not to be changed.
	*/
	public AbleBackPropagation getNetwork() { return net; }

	/**
	* This property returns the number of training passes the network has completed.
	* This is a read only property for the consuming code.
	*/
	
	public int getNumPasses() { 
		return numPasses;
		}

	/**
	* The number of passes is read only; this setter does nothing.
	*/
	public void setNumPasses( int num ) { 
		/* no setter */ 
		}
	
	public void setMaxNumPasses( int num ) { this.maxNumPasses = num; }
	
	public int getMaxNumPasses() { return maxNumPasses; }

	/**
	* This double property is used to set the error level at which the 
	* neural classifier network agent will consider itself trained.
	* @param err The maximum average RMS error.
	*/
	public void setMaxRMSError( double err ) { this.maxRMSError = err; }

	public double getMaxRMSError() { return maxRMSError; }
	
	/**
	* This double property returns the most recent average RMS error value
	*
	* @return A double representing the most recent average RMS error.
	*/
	public double getAvgRMSError() { return avgRMSError; }
	/**
	* This String property allows consuming objects to configure the 
	* network's architecture.
	* 
	* @param arch String with the following format: "front layers" "back layers" e.g. "10 10"
	*/
	public void setNetArch( String arch ) throws AbleException { this.netArch = arch; }
	public void setFeedbackType( int type ) throws AbleException { this.feedbackType = type; }
	
	/**
	* This method is used to set the number of training passes that are 
	* performed before the agent tests the network.  Default is 10.
	*/
	public void setTrainToTestRatio( int num ) { trainToTestRatio = num; }
	
	/**
	* This method is used to get the number of training passes 
	* performed before the agent tests the network.
	*
	* @return An integer representing the number of training passes between tests.
	*/
	public int getTrainToTestRatio() { return trainToTestRatio; }
	
	/**
	* This property returns the configured hidden layer description of the network.
	* 
	* @return the String set with setNetArch()
	*/
	public String getNetArch() { return netArch; }
	
	/**
	 * Before init() the unit counts are unknown and shown as 0, in the same order the network
	 * string uses.
	 */
	public String getNetArchitecture() {
		if (net == null)
			return "0 " + netArch + " 0 " + feedbackType;
		else
			return net.getNetArchitecture(); 
	}
	
	/**
	 * Sets explicit error mode for neural network - use to train one dataset but use another
	 * for error evaulation
	 * 
	 * @param state boolean
	 */
	public void setExplicitErrorMode(boolean state) { explicitErrorMode = state; }
	public boolean getExplicitErrorMode() { return explicitErrorMode; }
	
	/**
	 * Set/Get network tolerance property.  For a non-saturated but converged network, tolerance
	 * should be increased.
	 * 
	 * @param tol tolerance
	 */
	public void setTolerance(double tol) {
		// Tolerance lives only in the network, so it is dropped before init() and reads back as
		// 0.0.
		if (net != null)
			net.setTolerance(tol);
	};
	public double getTolerance() {
		if (net != null)
			return net.getTolerance();
		return 0.0;
	}

	public void setWindowSize(int windowSize)
	{
		// Values below 1 are ignored, so the window always holds at least one record.
		if(windowSize < 1)
			return;

		this.windowSize = windowSize;
	}

	public int getWindowSize()
	{
		return windowSize;
	}

	public void setHorizon (int horizon)
	{
		// Negative horizons are ignored and the previous value kept.
		if(horizon < 0)
			return;

		this.horizon = horizon;
	}

	public int getHorizon()
	{
		return horizon;
	}
	
	/**
	 * Set the neural network agent into training, test or run mode.
	 * 
	 * @param mode integer representing the mode of the agent (0 train, 1 test, 2 run)
	 * @throws AbleException
	 */
	public void setMode(int mode) throws AbleException {
		int state = this.getState(); 
		// In these agent states the mode is left unchanged.
		if (state == 1026 || state == 1020)
			return;
		if (mode == 0 ) {
			((AbleObject)imp1).setDataFlowEnabled( true );
			((AbleObject)imp2).setDataFlowEnabled( false );
			((AbleDefaultAgent)this).setDataFlowEnabled( false );
			((AbleNetwork)net).setNetMode( 0 );
			if (trace.isLogging()) trace.text(524288L, this, "setMode()", 
				"Switching neural prediction agent to TRAIN mode");			
		}
		if (mode == 1) {
			// When the test import is in that state, the training import keeps supplying data and
			// only the network switches to test mode.
			if (imp2.getState() != 1026) {
				((AbleObject)imp1).setDataFlowEnabled( false );
				((AbleObject)imp2).setDataFlowEnabled( true );
				((AbleDefaultAgent)this).setDataFlowEnabled( false );
			}
			((AbleNetwork)net).setNetMode( 1 );
			if (trace.isLogging()) trace.text(524288L, this, "setMode()", 
				"Switching neural prediction agent to TEST mode");			
		}
		// Run mode stops both imports so only data given to the agent's own buffers reaches the
		// network.
		if (mode == 2) {
			((AbleObject)imp1).setDataFlowEnabled( false );
			((AbleObject)imp2).setDataFlowEnabled( false );
			((AbleDefaultAgent)this).setDataFlowEnabled( true );
			((AbleNetwork)net).setNetMode(2);
			if (trace.isLogging()) trace.text(524288L, this, "setMode()", 
				"Switching neural prediction agent to RUN mode");			
		}		
	}
	public int getMode() throws AbleException {
		if (net == null)
			return 0;
		else
			return ((AbleNetwork)net).getNetMode();
	}

	/**
	* This method is used to determine whether the neural network agent
	* is currently being trained via a first call to startTraining().
	*
	* @return Returns true if the agent is being trained.
	* @exception AbleException Passed on from object this method might 
	* communicate to.
	*/
	public boolean isTraining() throws AbleException { return training; }

	/**
	* This method enables timer event processing, disables the agent's data flow
	* and sets the internal training state to "true", so that the network is trained
	* on each timer event.
	*
	* @exception AbleException Any error occurring in the object being accessed.
	*/
	public void startTraining() throws AbleException {
		if (trace.isLogging()) trace.text(524288L, this, "startTraining()", 
			"Training was started: " + name);

		// Enable the timer process event.
		setTimerEventProcessingEnabled(true);
		// Disable the agent's own data flow while training.
		setDataFlowEnabled( false );
		// Starts the event thread that delivers the timer events driving processTimerEvent().
		startEnabledEventProcessing();

		// Flip the switch.  This starts the training.
		boolean oldTraining = training;
		training = true;
		
		firePropertyChange("training", new Boolean(oldTraining), new Boolean(training));
	}

	public void stopTraining() throws AbleException {
		if (trace.isLogging()) trace.text(524288L, this, "stopTraining()", 
			"Training was stopped: " + name);
		setTimerEventProcessingEnabled(false);
		// Gives the agent's own data flow back, which startTraining() turned off.
		setDataFlowEnabled( true );
	
		boolean oldTraining = training;
		training = false;
		
		firePropertyChange("training", new Boolean(oldTraining), new Boolean(training));		
	}

	/**
	* Override Serializable's writeObject() method to strip the path from the file names
	* and modify the same data members
	*
	* @param theObjectOutputStream the stream to write to
	*/
	private void writeObject(ObjectOutputStream theObjectOutputStream)
		throws IOException
	{
		// Paths are stored in serializable form only for the duration of the write and restored
		// afterwards, so the live object keeps its local paths.
		dataFileName = Able.getSerializablePath(dataFileName);
		testDataFileName = Able.getSerializablePath(testDataFileName);

		theObjectOutputStream.defaultWriteObject();

		dataFileName = Able.getLocalPath(dataFileName);
		testDataFileName = Able.getLocalPath(testDataFileName);
	}

	/**
	* Override Serializable's readObject() method to restore the full file names by
	* retrieving the Able properties setting and adding the path string
	*
	* @param ois the stream to read from
	*/
	private void readObject(ObjectInputStream ois)
		throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();

		// Converts the stored paths back to local ones so the loaded agent can reopen its files.
		dataFileName = Able.getLocalPath(dataFileName);
		testDataFileName = Able.getLocalPath(testDataFileName);
	}


	public static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
}
