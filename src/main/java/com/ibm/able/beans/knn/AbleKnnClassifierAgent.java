package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleX;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;
import com.ibm.able.AbleState;

/*
 * Implements the k-Nearest Neighbor Classifier algorithm.
 */
public class AbleKnnClassifierAgent extends AbleDefaultAgent implements Serializable {

// serial ID to implement the Serializable interface
  static final long serialVersionUID = 1999100100000000001L;
// NLS variables
  public static final String defaultName = AbleX.NlsMsg("DFLT_NAME_kNNAgent");
// The file name of the data file used to train the k-NN model.
  private String trainDataFileName;
// The file name of the data file used to test the k-NN model.
  private String testDataFileName;
// The buffer size for the AbleImport bean.
  private int bufferSize = 0;
// The number of nearest neighbors to use to determine the class
// of each record.
  private int k = 1;
// The agent has, as components, AbleImports to both the training
// file and the testing file, plus extra filters to generate the
// arrays required, plus the AbleKnn bean.
  private AbleImport imp1;
	private AbleImport imp2;
  private AbleFilter filt1;
	private AbleFilter filt2;
  private AbleKnn knn;
  /**
   * Constructs an AbleKnnClassifierAgent with the default name.
   */
  public AbleKnnClassifierAgent()
      throws AbleException {
    this (defaultName);
  }
/**
          * Constructs an AbleKnnClassifierAgent with the given name.
 
 */
  public AbleKnnClassifierAgent(String n)
      throws AbleException {
    super(n);
    setDefaults();
  }
/**
          * Sets the default values of parameters.
 
 */
  protected void setDefaults()
      throws AbleException {
  // assign parameters
    k = 1;
  // set the time between process method calls
    setSleepTime (10);
    // reset() also calls this, so a reset puts the agent's k back to 1. getK() still reports the
    // bean's value while the bean exists.
    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
  }
/** 
          * Initializes the AbleKnnClassifierAgent bean. This method 	
          * creates the Imports, sets up all the Filters and connections.
          * <P> This method requires that <B>trainDataFileName</B> and 
          * <B>testDataFileName</B> be set before the agent can be 
          * initialized.
 
 */
  public void init()
      throws AbleException {
  // initialize the AbleKnnClassifierAgent
    if ((trainDataFileName == null) || trainDataFileName.equals ("") ||
        (testDataFileName == null) || testDataFileName.equals ("")) {
      if (trace.isLogging()) {
        if ((trainDataFileName == null) || trainDataFileName.equals ("")) {
          trace.text (Able.TRC_MEDIUM, this, "init()",
              "k-NN Classifier Agent " + name + " not initialized due to " +
              "lack of trainDataFileName.");
        }
        if ((testDataFileName == null) || testDataFileName.equals ("")) {
          trace.text (Able.TRC_MEDIUM, this, "init()",
              "k-NN Classifier Agent " + name + " not initialized due to " +
              "lack of testDataFileName.");
        }
      }
      // Returns without building any bean, so imp1, imp2, filt1, filt2 and knn keep what they held
      // before.
      return;
    }
    if (trace.isLogging()) {
      trace.text (Able.TRC_MEDIUM, this, "init()",
          "Configuring k-NN Classifier Agent " + name);
    }
// remove all beans connected to the AbleKnnClassifierAgent so
// we can add them again.
    AbleDefaultAgent.removeBeans (this, new AbleBean[] 
    {imp1, imp2, filt1, filt2, knn});
  // All of these beans are internal to the algorithm.
  // create the training instance import bean
    imp1 = new AbleImport();
    addBean (imp1);
    imp1.setBufferSize (bufferSize);
    imp1.setDataFileName (trainDataFileName);
    // Buffer size and file name must be set before the import's init().
    imp1.init();
  // create the test instance import bean
    imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
    addBean(imp2);
    imp2.setBufferSize(bufferSize);
    imp2.setDataFileName (testDataFileName);
    // Only the test import has statistics turned off; the training import keeps its default.
    imp2.setComputeStatistics(false);
    imp2.init();
  // create the input and output filter beans
    filt1 = new AbleFilter (Able.NlsMsg ("DFLT_NAME_InputFilter"));
    filt2 = new AbleFilter (Able.NlsMsg ("DFLT_NAME_OutputFilter"));
    addBean (filt1);
    addBean (filt2);
  // create the AbleKnn bean
    knn = new AbleKnn();
    addBean (knn);
/* As the test data file uses the same field configuration and input
   filter as the training data file, both imports feed the same input
   filter, which feeds the k-NN algorithm.
   The outputs of the k-NN algorithm go through the output filter.
*/
  // initialize the Filters
    knn.generateTranslateTemplates
        (filt1, filt2, imp1.getFieldList());
  // calculate the parameters for the k-NN algorithm
    int numAttributes = filt1.getNumInUnits() + 1;
    // Needs imp1 already initialized, since the count comes from its output field's map.
    int numClasses = calcNumClasses();
    long numRecords = imp1.getNumRecords();
  // set the number of nearest neighbors
    knn.setK(k);
  // set the parameters to the k-NN algorithm
    knn.setModelParameters (numRecords, numAttributes, numClasses);
  // initialize the k-NN algorithm
    knn.init();
  // Create the k-NN algorithm training connection with the training 
// data file import and filter.
    new AbleBufferConnection (imp1, filt1);
  // Create the k-NN algorithm evaluation connection with the test
// data file import and filter.
    new AbleBufferConnection (imp2, filt1);
  // Create the connection to the k-NN algorithm from the input filter.
    new AbleBufferConnection (filt1, knn);
  // Create the connection from the k-NN algorithm to the output filter.
    new AbleBufferConnection(knn, filt2);
  // Set the external representation of the inputBuffer and outputBuffer.
    inputBuffer = filt1.getInputBuffer();
    outputBuffer = filt2.getOutputBuffer();
    // Only the training import flows, so the loop below loads training records. The test import
    // stays off until TEST mode is set.
    imp1.setDataFlowEnabled(true);
    imp2.setDataFlowEnabled(false);
    filt1.setDataFlowEnabled(true);
    filt2.setDataFlowEnabled(true);
    knn.setDataFlowEnabled(true);
/* Load in the entire training set to the k-NN algorithm model. */
    for (int i=0; i<numRecords; i++) {
      // One call per training record, numRecords times as counted by imp1.
      process();
    }
// initialize the AbleKnnClassifierAgent
    super.init();
// set the mode to the state held by the k-NN algorithm
    setMode (knn.getKnnMode());
  }
/**
          * Calculates the number of unique class values the algorithm
          * trains and test upon.<BR> Returns 0 if no input file is
          * set or specified.
 
 */
  private int calcNumClasses()
      throws AbleException {
    // Returns 0 with no training import or no output field. Otherwise it counts the entries in the
    // first output field's map, for example 3 entries give 3.
    if (imp1 == null) {
      return (0);
    }
    Vector uniqueClassValues = imp1.getFieldList("output");
    if (uniqueClassValues.size() == 0) {
      return (0);
    }
  // get the one and only field associated with the output
// used to calculate unique class values
    AbleField oneField;
    oneField = (AbleField)uniqueClassValues.elementAt(0);
    return (oneField.getMap().size());
  }
/**
          * Resets the AbleKnnClassifierAgent and all its beans.
 
 */
  public void reset()
      throws AbleException {
    // Each bean is checked for null because init() can return before building any of them.
    setDefaults();
// when the agent is reset, reset all the beans in the agent
    if (imp1 != null) {
      imp1.reset();
    }
    if (imp2 != null) {
      imp2.reset();
    }
    if (knn != null) {
      knn.reset();
    }
    if (filt1 != null) {
      filt1.reset();
    }
    if (filt2 != null) {
      filt2.reset();
    }
  }
/**
          * Handles all AbleEvents for this agent.
          * @throws AbleException
          * @param evt an AbleEvent
 
 */
  public void handleAbleEvent (AbleEvent evt)
      throws AbleException {
    super.handleAbleEvent (evt);
  }
/**
          * Set the name of the data file used for training the model.
          * @param trainDataFileName The name of the data file used
          * for training the model.
 
 */
  public void setTrainDataFileName (String trainDataFileName)
      throws AbleException {
  // make sure AbleImport has the correct file name
    if (imp1 != null) {
      // The import is told only on a change. A null name never replaces a null current name, while
      // a non-null current name is replaced even by null. The field is stored in every case, and
      // init() reads the field.
      String curFileName = imp1.getDataFileName();
      if (curFileName == null) {
        if (trainDataFileName != null) {
          imp1.setDataFileName (trainDataFileName);
        }
      } else if (!curFileName.equals (trainDataFileName)) {
        imp1.setDataFileName (trainDataFileName);
      }
    }
    this.trainDataFileName = trainDataFileName;
  }
/**
          * Get the name of the data file used for training the model.
          * @returns A String consisting of the name of the file used
          * for training the model.
 
 */
  public String getTrainDataFileName() {
    return (trainDataFileName);
  }
/**
          * Set the name of the data file used for testing the model.
          * @param testDataFileName A String consisting of the name of the
          * data file used for testing.
 
 */
  public void setTestDataFileName (String testDataFileName)
      throws AbleException {
  // make sure AbleImport has the correct file name
    if (imp2 != null) {
      // Same rule as the training file, applied to the test import.
      String curFileName = imp2.getDataFileName();
      if (curFileName == null) {
        if (testDataFileName != null) {
          imp2.setDataFileName (testDataFileName);
        }
      } else if (!curFileName.equals (testDataFileName)) {
        imp2.setDataFileName (testDataFileName);
      }
    }
    this.testDataFileName = testDataFileName;
  }
/**
          * Get the name of the data file used for testing the model.
          * @returns A String consisting of the name of the data file used
          * for testing the model.
 
 */
  public String getTestDataFileName() {
    return (testDataFileName);
  }
/**
          * Set the number of records of buffer space used.
          * @param bs A value indicating the number of buffer
          * locations used.
 
 */
  public void setBufferSize (int bs) {
    // Takes effect at the next init(), which passes bufferSize to the new imports.
    bufferSize = bs;
  }
/**
          * Get the number of buffer space used.
          * @returns The number of buffer locations used.
 
 */
  public int getBufferSize() {
    return (bufferSize);
  }
/**
          * Returns a reference to the AbleKnn implementation
          * packaged inside of this AbleKnnClassifierAgent.
 
 */
  public AbleKnn getKnnBean() {
    return (knn);
  }
	public AbleImport getKnnImp1() {
		return (imp1);
	}
	public AbleImport getKnnImp2() {
		return (imp2);
	}
	public AbleFilter getKnnFil1() {
		return (filt1);
	}
	public AbleFilter getKnnFil2() {
		return (filt2);
	}
	/**
	 * The agent's k always takes the new value. An AbleException from the bean is only logged and
	 * not rethrown.
	 */
	public void setK (int nn) {
    try {
      k = nn;
      if (knn != null) {
        knn.setK (nn);
      }
    } catch (AbleException e) {
      if (trace.isLogging()) {
        trace.exception (Able.TRC_LOW,this,"process",e);
      }
    }
  }
	/**
	 * The bean's k wins and overwrites the agent's copy.
	 */
	public int getK() {
    if (knn != null) {
      k = knn.getK();
    }
    return (k);
  }
	/**
	 * 0 before init() has built the bean.
	 */
	public long getNumRecords() {
    long numRecords = 0;
    if (knn != null) {
      numRecords = knn.getNumRecords();
    }
    return (numRecords);
  }
  /**
   * Gets the number of classes acquired by the AbleKnn bean.
   *
   * @returns The number of classes acquired.
   */
  public int getNumClasses() {
    int numClasses = 0;
    if (knn != null) {
      numClasses = knn.getNumClasses();
    }
    return (numClasses);
  }
  /**
   * Gets the number of attributes acquired by the
   * AbleKnn bean.
   *
   * @returns The number of attributes acquired.
   */
  public int getNumAttributes() {
    int numAttributes = 0;
    if (knn != null) {
      numAttributes = knn.getNumAttributes();
    }
    return (numAttributes);
  }
/**
          * Sets the TRAIN, TEST or RUN mode, enabling or disabling the
          * data flow of the imports and the agent accordingly.
 
 */
  public void setMode (int m)
      throws AbleException {
    // Returns without change for agent states 1026 and 1020. Modes 0, 1 and 2 are the ones logged
    // as TRAIN, TEST and RUN; any other value changes nothing. imp1, imp2 and knn are
    // dereferenced, so init must have built them.
    int curState = getState();
    if ((curState == AbleState.Uninitiated) || (curState == AbleState.Unknown)) {
      return;
    }
    if (m == 0) {
      imp1.setDataFlowEnabled(true);
      imp2.setDataFlowEnabled(false);
      setDataFlowEnabled (false);
      knn.setKnnMode (AbleKnn.TRAIN);
      if (trace.isLogging()) {
        trace.text (Able.TRC_MEDIUM, this, "setMode()", "k-NN classifier agent using TRAIN mode");
      }
    } else if (m == 1) {
      // When the test import's state is 1026, the import flags stay as they were and only the
      // bean's mode changes.
      if (imp2.getState() != AbleState.Uninitiated) {
        imp1.setDataFlowEnabled(false);
        imp2.setDataFlowEnabled(true);
        setDataFlowEnabled (false);
      }
      knn.setKnnMode (AbleKnn.TEST);
      if (trace.isLogging()) {
        trace.text (Able.TRC_MEDIUM, this, "setMode()", "k-NN classifier agent using TEST mode");
      }
    } else if (m == 2) {
// the input files should not flow data into the classification algorithm
      imp1.setDataFlowEnabled(false);
      imp2.setDataFlowEnabled(false);
      // In RUN the agent's own data flow is on and both imports are off, so records arrive through
      // the agent's input buffer.
      setDataFlowEnabled (true);
      knn.setKnnMode (AbleKnn.RUN);
      if (trace.isLogging()) {
        trace.text (Able.TRC_MEDIUM, this, "setMode()", "k-NN classifier agent using RUN mode");
      }
    }
  }
  /**
   * Gets the k-NN mode state, which is one of 
   * TRAIN, TEST or RUN.
   * @returns The k-NN mode state.
   */
  public int getMode()
      throws AbleException {
    // 0 before init(), the same value setMode treats as TRAIN.
    if (knn == null) {
      return (0);
    }
    return (knn.getKnnMode());
  }
/**
          * This method is used in the serialization process.
          * It calls Able.getSerializablePath to convert any machine/OS
          * specific path separators to the generic path separator.
 
 */
  private void writeObject (ObjectOutputStream s)
      throws IOException {
  // make sure machine/OS specific path separators are converted
// to a generic path separator.
    trainDataFileName = Able.getSerializablePath (trainDataFileName);
    testDataFileName = Able.getSerializablePath (testDataFileName);
  // write out the default fields
    s.defaultWriteObject();
  // convert path separators back to a machine/OS specific path separator
    trainDataFileName = Able.getLocalPath (trainDataFileName);
    // Local separators are restored after writing, so only the stream holds the generic form.
    testDataFileName = Able.getLocalPath (testDataFileName);
  }
/**
          * This method is used in the deserialization process.
          * It calls Able.getLocalPath to replace any generic path 
          * separators with a machine/OS specific path separator.
 
 */
  private void readObject (ObjectInputStream s)
      throws ClassNotFoundException, IOException {
  // read-in default fields
    s.defaultReadObject();
  // generic path separators are converted to
// machine/OS specific path separators.
    trainDataFileName = Able.getLocalPath (trainDataFileName);
    testDataFileName = Able.getLocalPath (testDataFileName);
  }
/**
          * Main method used to test the functionality of the
          * AbleKnnClassifierAgent bean.
 
 */
  public static void main (String[] args) {
    try {
    // Creates an agent from the training and test data files named by the
    // arguments, processes every record and prints the resulting error.
      AbleKnnClassifierAgent kc = new AbleKnnClassifierAgent();
      // The test file (args[1]) defaults to the training file (args[0]).
      kc.setTrainDataFileName(args[0]);
      kc.setTestDataFileName(args.length > 1 ? args[1] : args[0]);
      kc.setK(1);
      kc.init();
      kc.setDataFlowEnabled(true);
      // getNumRecords() is 0 if init() returned early, and then no record is processed.
      for (int i=0; i<kc.getNumRecords(); i++) {
        kc.process();
      }
      System.out.println ("error = " + kc.knn.getError());
    } catch (Exception e1) {
      System.out.println (e1);
      e1.printStackTrace();
    }
    System.exit (0);
  }
  private static String Copyright() {
    return(
        "(C) Copyright IBM Corporation 1999, 2005.");
  } // end function Copyright
}
