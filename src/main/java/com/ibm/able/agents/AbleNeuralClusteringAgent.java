package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleAbstractImport;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.AbleSelfOrganizingMap;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleDataException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;
import com.ibm.able.AbleState;
import com.ibm.able.beans.AbleNetwork;

/**
  * This agent package together several beans into an agent that
  * enables a Self-organizing Map network to be set up and trained
  * with data.
  */

public class AbleNeuralClusteringAgent 
    extends AbleDefaultAgent 
    implements Serializable
{
    /**
     * Serialization version identifier.
     */
	static final long serialVersionUID = 1999100100000000001L;
/**
  * Returns the copyright notice of the bean.
  * @return String containing the copyright notice.
  */
public static String Copyright() {
  return "(C) Copyright IBM Corporation 1999, 2003.";
}
    
    /** Name assigned to the agent if one is not specified. */
    public static final String defaultName = 
	Able.NlsMsg("DFLT_NAME_NeuralClusteringAgent");

    // Properties
    
    /** 
     * The path+filename of the training data to be loaded into the network.
     */
    protected String dataFileName;

    /** 
     * The path+filename of the testing data to be loaded
     * into the network.
     */
    protected String testDataFileName;

    /** 
     * The bufferSize to be used by the import beans
     * of the Agent during processing. If zero then unlimited.
     */
    protected int bufferSize = 0;

    /** 
     * The maximum number of passes to make through
     * the training data set.
     */
    protected int maxNumPasses = 20;

    /** 
     * The confidence of the agent in a match in the network.
     */
    protected double confidence = 0;

    /** The number of rows of nodes in the SOMs layer.
      */
    protected int numRows = 4;

    /** The number of columns of nodes in the SOMs layer.
      */
    protected int numCols = 4;

    // Sub-beans:
    protected AbleImport imp1;
    protected AbleImport imp2;
    protected AbleFilter filt1;
    protected AbleSelfOrganizingMap net;

    /**
     * Index of the winner from the network.
     */
    protected int winner;

    // Protected:
    
    /** 
     * The number of epochs
     * through the training data set since start of training.
     */
    protected int numPasses = 0;

    /** 
     * Flag set during the training process to true, false during normal use.
     */
    protected boolean training = false;

    /** 
     * Indicates whether to start training the network automatically.
     */
    protected boolean autoTrain = true;

    /** 
     * The last numeric input values.
     */
    protected double[] inNum = null;
    
    /** 
     * The last numeric output values.
     */
    protected double[] outNum = null;

    /** 
     * The last symbolic input values.
     */
    protected String[] inSym = null;

    /** 
     * The last symbolic output values.
     */
    protected String[] outSym = null;

    /** 
     * This constructor constructs an instance of the Agent
     * with the default name.
     *
     * @exception AbleException is thrown when initialization fails.
     */
    public AbleNeuralClusteringAgent() throws AbleException {
	this(AbleNeuralClusteringAgent.defaultName);
    }		
    /**
     * This constructor can be used for creating the bean with a variable name.
     * @param aName name of the bean.
     * @exception AbleException is thrown when the setup of bean fails.
     */
    public AbleNeuralClusteringAgent(String aName) throws AbleException {
	super(aName);
	setDefaults();
    }
    /** This method calls the <code>reset()</code> methods on all of 
     * its sub-beans.
     * @exception AbleException is thrown when the reset fails.
     */
    public void reset() throws AbleException
    {
	// Defaults are restored before the sub-beans are reset, which clears the pass count and turns
	// timer and event processing off again.
	setDefaults();	    
	if (imp1 != null) {
	    ((AbleAbstractImport)imp1).reset();	
        }
	if (imp2 != null) {
	    ((AbleAbstractImport)imp2).reset();	
        }
	if (net != null) {
	    net.reset();
	}
    }			
    /** This method sets defaults in the Agent.
	@exception AbleException thrown when the defaults cannot be set.
      */
    protected void setDefaults() 
	    throws AbleException {
	// Clearing the pass count means a new training run is measured from zero until the next
	// network epoch is read.
	this.numPasses = 0;
	// setup default sleepTime
	setSleepTime(10);
	// Timer events stay off until startTraining turns them on, so processTimerEvent does no work
	// before then.
	setTimerEventProcessingEnabled(false);
	setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
    }
    /** This method initializes an Agent and its sub-beans.
      * @exception AbleException is thrown when initialization fails.
      */
    public void init()
	    throws AbleException {
	// Without a training file nothing is built and super.init() is not called, so the sub-beans
	// stay as they were (possibly null) and calls such as setMode would fail on them.
	if ((dataFileName == null) || 
	    (dataFileName.length() == 0)) {
	    if (trace.isLogging()) {
		trace.text(Able.TRC_MEDIUM, this, "init()", 
			   "Neural Classifier Agent " + name + 
			   " not initialized due to lack of dataFileName.");
	    }
	    return;
	}

	// Make sure that all of the sub-beans are removed from the agent:
	AbleDefaultAgent.removeBeans(this,
				     new AbleBean[] {imp1,imp2,filt1,net});
	    
	if (trace.isLogging()) 
	    trace.text(Able.TRC_MEDIUM, this, "init()", 
		       "Configuring Neural Clustering Agent " + name);
	// Set up sub-beans:
	// Import
	imp1 = new AbleImport();
	addBean(imp1);
	((AbleAbstractImport)imp1).setBufferSize(bufferSize);
	// The training import is initialized here so that its field list exists before
	// generateTranslateTemplates reads it below.
	imp1.setDataFileName(dataFileName);
	((AbleAbstractImport)imp1).init();
	// Import for test data (no statistics computed on this guy).
	imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
	addBean(imp2);
	((AbleAbstractImport)imp2).setBufferSize(bufferSize);
	((AbleAbstractImport)imp2).setComputeStatistics(false);
	// The test import is always created and connected, but it is only given a file and initialized
	// when a test file name is set.
	if ((testDataFileName != null) &&
	    (testDataFileName.length() != 0)) {
	    imp2.setDataFileName(testDataFileName);
	    ((AbleAbstractImport)imp2).init();
	}
	// Define network
	net = new AbleSelfOrganizingMap();
	addBean(net);

	// Filter:
	filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
	addBean(filt1);
	// The filter templates must be generated before the input count is read, because getNumInUnits
	// depends on them.
	net.generateTranslateTemplates(filt1,null,imp1.getFieldList());
	int numInUnits = filt1.getNumInUnits();
	// The architecture string is "inputs rows cols"; for example 5 filtered inputs on the default
	// 4x4 grid gives "5 4 4".
	String arch = "" + numInUnits + 
	    " " + numRows + " " + numCols;
	// Note: Can set netArchitecture prior to connecting to filter
	// depends on upstream import having a fieldlist.
	if (trace.isLogging()) 
	    trace.text(Able.TRC_MEDIUM, this, "init()", 
		       name + " agent, network arch = " + arch);
	net.setNetArchitecture(arch);
	net.setMaxNumEpochs(maxNumPasses);
	
	// Connect buffers:
	
	new AbleBufferConnection(imp1,filt1);
	new AbleBufferConnection(imp2,filt1);
	new AbleBufferConnection(filt1,net);
	
	// Set inputBuffer and outputBuffer by remapping.
	inputBuffer = filt1.getInputBuffer();
	outputBuffer = net.getOutputBuffer();

	imp1.setDataFlowEnabled(true);
	// Only one import feeds the shared filter at a time; the test import starts disabled and is
	// switched on by setMode(1).
	imp2.setDataFlowEnabled(false);
	filt1.setDataFlowEnabled(true);
	net.setDataFlowEnabled(true);

	// The superclass init runs last, after every sub-bean has been added and connected.
	super.init();
    }
    /** Processes the sub-beans and takes the winner and confidence
      * from the network.
      * @exception AbleException Is thrown when there is a problem processing the Agent.
      */
    public void process()
	    throws AbleException {
	super.process();
	if (net != null) {
	    winner = net.getWinner();
	    confidence = net.getConfidence();
	}
    }
    /** Execute each time the timer fires.  While training, processes the Agent,
      * updates the number of passes from the network epoch, calls
      * <code>dataChanged</code> and stops training once the maximum number
      * of passes is reached.
      * @exception AbleException Is thrown when there is a problem processing the Agent.
      * @see com.ibm.able.AbleObject#dataChanged AbleObject.dataChanged
      */
    public void processTimerEvent()
	    throws AbleException {
	if (training) {
	    process();
	    // The pass count is copied from the network epoch after each processing step rather than
	    // counted here, which is why setNumPasses has no effect.
	    numPasses = (int)net.getNetEpoch();
	    dataChanged(this);
	    // Are we done yet?
	    if (numPasses >= maxNumPasses) {
		if (trace.isLogging()) 
		    trace.text(Able.TRC_MEDIUM, this, "processTimerEvent()", 
			       "Training complete");
		stopTraining();
	    }
	}
    }
    /** This method sets the name of the training data file to load into the network.
      * @param aFileName path+filename to set as the default training file to load.
      * @exception AbleException is thrown when import cannot be opened.
      */
    public void setDataFileName(String aFileName) throws AbleException
    {
	// Before init() there is no import, so only the stored name changes; init() passes it on
	// later.
	if (imp1 != null) {
	    String dfn = imp1.getDataFileName();
	    // The import is updated only when the name actually differs, and a null name never
	    // replaces an unset one.
	    if (dfn == null) {
		if (aFileName != null) {
		    imp1.setDataFileName(aFileName);
		}
	    } else if (!dfn.equals(aFileName)) {
		imp1.setDataFileName(aFileName);
	    }
	}
	this.dataFileName = aFileName;
    }						
    /** This method returns the name of the training data file to for the network.
      * @return String containing the default network training file.
      */
    public String getDataFileName() {
	return this.dataFileName;
    }						
    /** This method sets the name of the test data file to be loaded into the network.
      * The format of the data should be identical to the training set.
      * @param aFileName path+filename to set as the default testing file to load.
      * @exception AbleException is thrown when import cannot be opened.
      */
    public void setTestDataFileName(String aFileName) throws AbleException
    {
	// If the import already exists, update its data file name.
	if (imp2 != null) {
	    // Updates the test import only when the name differs, and a null name never replaces an
	    // unset one.
	    String dfn = imp2.getDataFileName();
	    if (dfn == null) {
		if (aFileName != null) {
		    imp2.setDataFileName(aFileName);
		}
	    } else if (!dfn.equals(aFileName)) {
		imp2.setDataFileName(aFileName);
	    }
	}
	this.testDataFileName = aFileName;
    }						
    /** This method returns the name of the test data file to for the network.
      * @return String containing the default network testing file.
      */
    public String getTestDataFileName() {
	return this.testDataFileName;
    }						
    /** This method sets the bufferSize to be used by the import beans
      * of the Agent during processing. If zero then unlimited.
      * @param size a number for the bufferSize (0=unlimited).
      */
    public void setBufferSize(int size) {
	this.bufferSize = size;
    }
    /** This method gets the bufferSize to be used by the import beans
      * of the Agent during processing. If zero then unlimited.
      * @return a number for the bufferSize (0=unlimited).
      */
    public int getBufferSize() {
	return this.bufferSize;
    }
    /** Provides a reference to the network so network 
      * properties can be examined or set.
      * @see com.ibm.able.beans.AbleNetwork
      * @return AbleSelfOrganizingMap embedded within the Agent
      */
    public AbleSelfOrganizingMap getNetwork() {
	return this.net;
    }
    /** Provides access to the number of epochs
       (passes through the data set).
     */
    public int getNumPasses() {
	return this.numPasses;
    }
    /** Has no effect; the number of passes is taken from the
	network epoch during training.
     */
    public void setNumPasses(int num) {
    }
    /** Sets the number of passes for to train the network with.
      * @param num integer for the number of passes to train the network with.
      */
    public void setMaxNumPasses(int num) {
	this.maxNumPasses = num;
	if (net != null) {
	    net.setMaxNumEpochs(num);
	}
    }
    /** This method returns the number of passes for to train the network with.
      * @return integer for the number of passes to train the network with.
      */
    public int getMaxNumPasses() {
	return this.maxNumPasses;
    }
    /** Gets the confidence of the agent in a match in the network.
     * @return double containing confidence.
     */
    public double getConfidence() {
	return this.confidence;
    }
    /** Gets the Index of the node that is the winner in the network.
      * @return double containing winner index.
      */
     public double getWinner() {
	 // The winner index is stored as an int and widened to double on return.
	 return this.winner;
    }
    /** Sets the number of rows of nodes in the SOMs layer.
      * @param num integer for the number of rows of nodes in the SOMs layer.
      */
    public void setNumRows(int num) {
	this.numRows = num;
    }
    /** Gets the number of rows of nodes in the SOMs layer.
      * @return integer for the number of rows of nodes in the SOMs layer.
      */
    public int getNumRows() {
	return this.numRows;
    }
    /** Sets the number of columns of nodes in the SOMs layer.
      * @param num integer for the number of columns of nodes in the SOMs layer.
      */
    public void setNumCols(int num) {
	this.numCols = num;
    }
    /** Gets the number of columns of nodes in the SOMs layer.
      * @return integer for the number of columns of nodes in the SOMs layer.
      */
    public int getNumCols() {
	return this.numCols;
    }
    /** This method enables or disables agent auto training. 
      * @param state boolean stating whether to auto train or not.
      */
    public void setAutoTrain(boolean state) {
	this.autoTrain = state;
    }
    /** This method returns the state of automatic training.
      * @return state true=auto train is on (default).
      */
    public boolean getAutoTrain() {
	return this.autoTrain;
    }
    /** This method specifies the mode to run the 
      * embedded net.  Modes include:
      * <br>0 (train)
      * <br>1 (external test)
      * <br>2 (test)
      * <br>
      * Nothing is changed while the agent is in state 1026 or 1020.
      * @param mode the setting for the mode.
      * @exception AbleException is thrown when mode cannot be set.
      */
    public void setMode(int mode) throws AbleException {
	int state = getState();
	// While the agent is in state 1026 or 1020 the call returns without touching the imports or
	// the network, so the requested mode is silently ignored rather than queued.
	if ((state == AbleState.Uninitiated) || (state == AbleState.Unknown)) {
	    return;
	}
	// A mode other than 0, 1 or 2 changes nothing. The imports and the network must exist, so this
	// is only usable after init() has built them.
	if (mode == AbleNetwork.NNTRAIN) {
	    imp1.setDataFlowEnabled(true);
	    imp2.setDataFlowEnabled(false);
	    // In training mode the agent's own data flow is off, so only the training import feeds the
	    // filter and network.
	    setDataFlowEnabled(false);
	    net.setNetMode(AbleNetwork.NNTRAIN);
	}
	if (mode == AbleNetwork.NNTEST) {
	    // Only allow one import at a time.
	    if (imp2.getState() != AbleState.Uninitiated) {
		imp1.setDataFlowEnabled(false);
		imp2.setDataFlowEnabled(true);
		setDataFlowEnabled(false);
	    }
	    net.setNetMode(AbleNetwork.NNTEST);
	}
	if (mode == AbleNetwork.NNRUN) {
	    imp1.setDataFlowEnabled(false);
	    imp2.setDataFlowEnabled(false);
	    setDataFlowEnabled(true);
	    net.setNetMode(AbleNetwork.NNRUN);
	}
    }
    /** Returns the mode of the neural net, or 0 if there is no network yet.
      * @exception AbleException is thrown when the mode cannot be obtained.
      * @return Int containing the mode.
      */
    public int getMode() throws AbleException {
	// Returns 0, the training mode, when no network exists yet.
	if (net == null) {
	    return AbleNetwork.NNTRAIN;
	} 
	else {
	    return net.getNetMode();
	}
    }
    /** This method returns a String containing a space-delimited list of 
      * network architecture parameters: the number of inputs, the number
      * of rows and the number of columns.  If the network does not exist yet
      * then returns the architecture with 0 inputs.
      * @exception AbleException is thrown when the network architecture cannot be
      * obtained.
      * @return String containing the architecture of the network.
      */
    public String getNetArchitecture() throws AbleException {
	if (net == null) {
	    // With no network yet, the rows and columns are still reported, but the input count is
	    // given as 0.
	    return "0 " + this.numRows + " " + this.numCols;	
	} 
	else {
	    return net.getNetArchitecture();
	}
    }
    /** This method is used to obtain the training status.
      * @exception AbleException is thrown when the training status cannot be obtained.
      * @return boolean indicating whether the Agent is currently training the network.
      */
    public boolean isTraining() throws AbleException
    { 
	return training; 
    }	
    /** This method kicks off the network training process.
      * @exception AbleException is thrown when the network cannot be trained.
      */
    public void startTraining() throws AbleException
    { 
	if (trace.isLogging()) 
	    trace.text(Able.TRC_MEDIUM, this, "startTraining()", 
		       "Training was started: " + name);
	
	// set timerProcessingEnabled
	setTimerEventProcessingEnabled(true);
	// Turn off process of the source, this stops the source from firing.
	setDataFlowEnabled(false);
	// Start the source environment
	startEnabledEventProcessing();
	    
	boolean oldTraining = training;	
	// Listeners are notified through the "training" property with the old and new values.
	training = true;
	firePropertyChange("training", 
	    new Boolean(oldTraining), new Boolean(training));
    }
    /** This method stops the network training process.
      * @exception AbleException is thrown when training cannot be stopped.
      */
    public void stopTraining() throws AbleException
    { 
	if (trace.isLogging()) 
	    trace.text(Able.TRC_MEDIUM, this, "stopTraining()", 
		       "Training was stopped: " + name);
	
	// Set timerProcessingEnabled false 
	setTimerEventProcessingEnabled(false);
	// set the the AbleDefaultAgent.dataFlowEnabled to true
	setDataFlowEnabled(true);
	
	boolean oldTraining = training;
	training = false;
	firePropertyChange("training", 
			   new Boolean(oldTraining), new Boolean(training));
    }
    /** Returns the cluster label of the given cluster index.
     * @param clusterIndex index of the cluster.
     * @return  the cluster label of the given cluster index.
     */
    public String getClusterLabel(int clusterIndex) {
	if (net != null) {
	    return net.getClusterLabel(clusterIndex);
	}
	// With no network, labels and categories come back as empty strings, while the list getters
	// return null.
	return "";
    }
    /** Sets the cluster label for the given cluster index.
     * This should be a numerical index, 0->numUnits-1.
     * @param clusterIndex node index.
     * @param label label value.
     */
    public void setClusterLabel(int clusterIndex, String label) {
	if (net != null) {
	    net.setClusterLabel(clusterIndex, label);
	}
    }
    /** Returns the list of cluster labels.
     * @return list of cluster labels.
     */
    public String[] getClusterLabels() {
	if (net != null) {
	    return net.getClusterLabels();
	}
	return null;
    }
    /** Returns the category of the given cluster index.
     * @param clusterIndex node index into the categories list.
     * @return String cluster category.
     */
    public String getClusterCategory(int clusterIndex) {
	if (net != null) {
	    return net.getClusterCategory(clusterIndex);
	}
	return "";
    }
    /** Returns the category of the last cluster that fired.
     * @return The category of the winner.
     */
     public String getWinnerCategory() {
	 if (net != null) {
	     return net.getWinnerCategory();
	 }
	 return "";
    }
    /**
     * Returns the label of the last cluster that fired.
     * @return The label of the winner.
     */
    public String getWinnerLabel() {
	if (net != null) {
	   return net.getWinnerLabel();
    }
	return "";
    }
    /** Sets the cluster category for the given cluster index.
     * This should be a numerical index, 0->numUnits-1.
     * @param clusterIndex node index.
     * @param category category value.
     * @exception AbleDataException Format Exception
     */
    public void setClusterCategory(int clusterIndex, String category) throws AbleDataException {
	if (net != null) {
	    net.setClusterCategory(clusterIndex, category);
	}
    }
    /** Returns the list of cluster categories.
     * @return list of cluster categories.
     */
    public String[] getClusterCategories() {
	if (net != null) {
	    return net.getClusterCategories();
	}
	return null;
    }
    /** Returns the list of unique cluster category values.
     * @return Vector of unique cluster category values.
     */
    public Vector getClusterCategoryValues() {
	if (net != null) {
	    return net.getClusterCategoryValues();
	}
	// With no network an empty Vector is returned instead of null, unlike the label and category
	// list getters.
	return new Vector();
    }
    // File paths are written in serializable form and restored to local form.
    private void writeObject(ObjectOutputStream theObjectOutputStream) throws IOException {
	// Paths are converted to serializable form only for the duration of defaultWriteObject and
	// then converted back, so the live agent keeps local paths after being written out.
	dataFileName = Able.getSerializablePath(dataFileName);
	testDataFileName = Able.getSerializablePath(testDataFileName);
	theObjectOutputStream.defaultWriteObject();
	dataFileName = Able.getLocalPath(dataFileName);
	testDataFileName = Able.getLocalPath(testDataFileName);
    }
    private void readObject(ObjectInputStream ois)
	throws ClassNotFoundException, IOException {
	ois.defaultReadObject();
	// Fields arrive in serializable form from the stream; they are turned back into local paths
	// before anything reads them.
	dataFileName = Able.getLocalPath(dataFileName);
	testDataFileName = Able.getLocalPath(testDataFileName);
    }
} // End of AbleNeuralClusteringAgent
