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

/**
 * This agent wraps a Naive Bayes classifier bean together with a
 * training import, a test import and input/output filters.
 *
 * On init, the agent builds the embedded beans, connects them and
 * makes one pass through the training data.
 *
 * ** See registered classes, AbleNaiveBayes, AbleNaiveBayesToDouble, etc
 */

public class AbleNaiveBayesClassifierAgent
  extends AbleDefaultAgent
  implements Serializable {

  static final long serialVersionUID = 1999100100000000001l;
  public static final String defaultName = AbleX.NlsMsg("DFLT_NAME_NaiveBayesAgent");

  private String trainDataFileName;
  private String testDataFileName;

  private int bufferSize = 0;

  private AbleImport imp1;
  private AbleImport imp2;
  private AbleFilter filt1;
  private AbleFilter filt2;
  private AbleNaiveBayes naiveBayes;

  private int m = 0;
  private int discretization = 10;

  /**
   * Construct an instance of a Naive Bayes classifier agent.
   */
  public AbleNaiveBayesClassifierAgent() throws AbleException {
    this(defaultName);
  }

  /**
   * Construct an instance of a Naive Bayes classifier agent
   * with the specified name.
   *
   * @param name The name of the agent.
   */
  public AbleNaiveBayesClassifierAgent(String name)
    throws AbleException {
    super(name); // pass name to DefaultAgent
    setDefaults();
  }

  protected void setDefaults()
    throws AbleException {
    setSleepTime(10);
    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
  }

  /**
   * Initialize the agent.
   */
  public void init()
    throws AbleException {
    // make sure that we have training and test data file names
    if (((trainDataFileName!=null) && !(trainDataFileName.equals("")))
      && ((testDataFileName!=null) && !(testDataFileName.equals("")))) {

      if (trace.isLogging())
        trace.text(Able.TRC_MEDIUM, this, "init()",
          "Configuring Naive Bayes Classifier Agent " + name);

      // First, clean up if neccessary
      removeBeans(this, new AbleBean[]{imp1, imp2, filt1, filt2, naiveBayes});

      // setup connections ...
      imp1 = new AbleImport(); // training imp
      addBean(imp1);
      // The buffer size is copied only at init, so changing it afterwards has no effect until init
      // runs again.
      imp1.setBufferSize(bufferSize);
      imp1.setDataFileName(trainDataFileName);
      imp1.init();

      imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport")); // test imp
      addBean(imp2);
      imp2.setBufferSize(bufferSize);
      imp2.setDataFileName(testDataFileName);
      imp2.setComputeStatistics(false); // don't need statistics for testing
      imp2.init();

      filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter")); // input based on train imp
      filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
      addBean(filt1);
      addBean(filt2);

      naiveBayes = new AbleNaiveBayes(); // Naive Bayes bean
      addBean(naiveBayes);

      // Templates must exist before filt1.getNumInUnits() is read below, since the attribute count
      // is derived from the input filter's units.
      naiveBayes.generateTranslateTemplates(filt1, filt2, imp1.getFieldList());

      // Set parameters from this agent into Naive Bayes
      int numAttributes = (filt1.getNumInUnits()+1); // look for class attribute
      int numClasses = calcNumClasses();
      long numRecords = imp1.getNumRecords();
      naiveBayes.setM(m);
      naiveBayes.setDiscretization(discretization);
      naiveBayes.setNaiveBayesParameters(numAttributes, numClasses, numRecords);

      naiveBayes.init();

      // connect the embedded beans
      new AbleBufferConnection(imp1, filt1);
      // Both imports feed the same input filter; only the dataflow flags set below decide which
      // one actually supplies records.
      new AbleBufferConnection(imp2, filt1);
      new AbleBufferConnection(filt1, naiveBayes);
      new AbleBufferConnection(naiveBayes, filt2);

      // The agent's own buffers become the outer ends of the chain, so callers read and write
      // through the filters rather than the bean.
      inputBuffer = filt1.getInputBuffer();
      outputBuffer = filt2.getOutputBuffer();

      // we set the imports to data flow, the filter too --
      // it is the naiveBayes that determines what to do
      imp1.setDataFlowEnabled(true);
      imp2.setDataFlowEnabled(false);
      filt1.setDataFlowEnabled(true);
      filt2.setDataFlowEnabled(true);
      naiveBayes.setDataFlowEnabled(true);

      // go through the training set one time
      for (int i = 0; i < numRecords; i++)
        process();

      // The training pass above has finished, so the bean's current mode decides which import
      // feeds data next; setMode follows super.init, as it ignores the call in state 1026 or 1020.
      int MODE = naiveBayes.getNaiveBayesMode();

      super.init(); // will result in any registered beans to be inited
      setMode(MODE);
    } else {

      if (trace.isLogging()) {
        if (trainDataFileName==null || trainDataFileName.equals(""))
          trace.text(Able.TRC_MEDIUM, this, "init()",
            "Naive Bayes Classifier Agent " + name +
              " not initialized due to lack of trainDataFileName.");

        if (testDataFileName==null || testDataFileName.equals(""))
          trace.text(Able.TRC_MEDIUM, this, "init()",
            "Naive Bayes Classifier Agent " + name +
              " not initialized due to lack of testDataFileName.");
      }
    }
  }

  /**
   * calculate number of classes, by looking at the
   * first output field of imp1, and then looking at how
   * many entries in its map there are. That field
   * is assumed to be the class attribute ...
   *
   * @return Number of classes. If error, 0.
   */
  private int calcNumClasses()
    throws AbleException {

    // Returns 0 when the training import has not been created yet.
    if (imp1==null)
      return 0;

    // The first output field is taken as the class attribute, and its map size is the number of
    // classes; with no output fields the result is 0.
    Vector fieldList = imp1.getFieldList("output"); // we use import output fields
    if (fieldList.size()==0)
      return 0;

    AbleField field = (AbleField)fieldList.elementAt(0);

    return field.getMap().size();
  }

  /**
   * Reset agent. All beans are asked
   * to reset
   */
  public void reset()
    throws AbleException {

    // Restores sleep time and event settings before each embedded bean is reset; beans not yet
    // created are skipped.
    setDefaults();

    if (imp1!=null)
      imp1.reset();
    if (imp2!=null)
      imp2.reset();
    if (naiveBayes!=null)
      naiveBayes.reset();
    if (filt1!=null)
      filt1.reset();
    if (filt2!=null)
      filt2.reset();
  }

  /**
   * Handle an "Able" event. The event is passed
   * up the chain to the default event processor.
   *
   * @param event The event to handle.
   */
  public void handleAbleEvent(AbleEvent event)
    throws AbleException {

    super.handleAbleEvent(event); // let DefaultAgent parse and process these
  }

  /**
   * Sets the name of the training data file.
   *
   * @param trainDataFileName Name of the data file.
   * @see AbleNaiveBayesClassifierAgent
   * @see AbleNaiveBayesClassifierAgent#getTrainDataFileName
   */
  public void setTrainDataFileName(String trainDataFileName)
    throws AbleException {
    // set the data file into an embedded import
    // This will handle the cases of:
    // 1. no data file name, no current data filename
    // 2. no data file name, a current data file name: reset it to null
    // 3. reset of a datafile name

    if (imp1!=null) {
      // The import is updated only when the name changes; setting null over an existing name
      // passes null through, while null over null leaves the import alone.
      String currentFileName = imp1.getDataFileName();
      if (currentFileName==null) {
        if (trainDataFileName!=null)
          imp1.setDataFileName(trainDataFileName);
      } else {
        if (!(currentFileName.equals(trainDataFileName)))
        // resetting dataFileName because it has a new value
        // this is case #3
          imp1.setDataFileName(trainDataFileName);
      }
    }
    // The field is always stored, even before init, so init later picks it up.
    this.trainDataFileName = trainDataFileName;

  }

  /**
   * Returns the name of the training data file.
   *
   * @return Name of the data file.
   * @see AbleNaiveBayesClassifierAgent
   * @see AbleNaiveBayesClassifierAgent#setTrainDataFileName
   */
  public String getTrainDataFileName() {
    return trainDataFileName;
  }

  /**
   * Sets the name of the test data file.
   *
   * @param testDataFileName Name of the data file.
   * @see AbleNaiveBayesClassifierAgent
   * @see AbleNaiveBayesClassifierAgent#getTestDataFileName
   */
  public void setTestDataFileName(String testDataFileName)
    throws AbleException {
    // set the data file into an embedded import
    // This will handle the cases of:
    // 1. no data file name, no current data filename
    // 2. no data file name, a current data file name: reset it to null
    // 3. reset of a datafile name

    if (imp2!=null) {
      // Same rules as for the training file, applied to the test import.
      String currentFileName = imp2.getDataFileName();
      if (currentFileName==null) {
        if (testDataFileName!=null)
          imp2.setDataFileName(testDataFileName);
      } else {
        if (!(currentFileName.equals(testDataFileName)))
        // resetting dataFileName because it has a new value
        // this is case #3
          imp2.setDataFileName(testDataFileName);
      }
    }
    this.testDataFileName = testDataFileName;

  }

  /**
   * Returns the name of the test data file.
   *
   * @return Name of the data file.
   * @see AbleNaiveBayesClassifierAgent
   * @see AbleNaiveBayesClassifierAgent#setTestDataFileName
   */
  public String getTestDataFileName() {
    return testDataFileName;
  }

  /**
   * Sets the buffer size.
   * @param bufferSize
   *
   **/
  public void setBufferSize(int bufferSize) {
    this.bufferSize = bufferSize;
  }

  /**
   * Returns the buffer size.
   * @return buffer size property.
   **/
  public int getBufferSize() {
    return bufferSize;
  }

  /**
   * Returns the embedded NaiveBayes bean.
   */
  public AbleNaiveBayes getNaiveBayesBean() {
    return naiveBayes;
  }

  /**
   * Returns the embedded training import.
   */
  public AbleImport getNaiveBayesImp1() {
    return imp1;
  }

  /**
   * Returns the embedded test import.
   */
  public AbleImport getNaiveBayesImp2() {
    return imp2;
  }

  /**
   * Returns the embedded input filter.
   */
  public AbleFilter getNaiveBayesFil1() {
    return filt1;
  }

  /**
   * Returns the embedded output filter.
   */
  public AbleFilter getNaiveBayesFil2() {
    return filt2;
  }

  /**
   * Set *m* parameter (M-estimate).
   *
   * @param m
   */
  public void setM(int m) {
    // Failures from the bean are logged, not thrown, so the agent field can hold a value the bean
    // rejected.
    try {
      this.m = m;
      if (naiveBayes!=null)
        naiveBayes.setM(m);
    } catch (AbleException ae) {
      if (trace.isLogging())
        trace.exception(Able.TRC_LOW, this, "process", ae);
    }
  }

  /**
   * return m (same as ``M-estimate'')
   */
  public int getM() {
    //get updates if necessary
    if (naiveBayes!=null)
      m = naiveBayes.getM();

    return m;
  }

  /**
   * Stored for the next init and forwarded at once to an existing bean; bean errors are only
   * logged.
   */
  public void setDiscretization(int d) {
    try {
      this.discretization = d;
      if (naiveBayes!=null)
        naiveBayes.setDiscretization(d);
    } catch (AbleException ae) {
      if (trace.isLogging())
        trace.exception(Able.TRC_LOW, this, "process", ae);
    }
  }

  public int getDiscretization() {
    // Reads through to the bean when present, refreshing the cached value.
    if (naiveBayes!=null)
      discretization = naiveBayes.getDiscretization();

    return discretization;
  }

  /**
   * Counts come from the bean and are 0 before init has created it.
   */
  public long getNumRecords() {
    long n = 0;
    if (naiveBayes!=null)
      n = naiveBayes.getNumRecords();

    return n;
  }

  public int getNumClasses() {
    int n = 0;
    if (naiveBayes!=null)
      n = naiveBayes.getNumClasses();

    return n;
  }

  public int getNumAttributes() {
    int n = 0;
    if (naiveBayes!=null)
      n = naiveBayes.getNumAttributes();

    return n;
  }


  /**
   * Sets the execution mode: 0 = train, 1 = test, 2 = run.
   * Nothing is changed while the agent is in state 1026 or 1020.
   *
   * @param MODE Sets the mode of execution
   */
  public void setMode(int MODE)
    throws AbleException {

    // These checks use the agent's own state, not the training import's; in either listed state
    // the call is a no-op.
    int imp1state = getState();
    // An unknown mode falls through every branch and changes nothing. Modes 0 to 2 assume init has
    // created the beans.
    if (imp1state==AbleState.Uninitiated ||
      imp1state==AbleState.Unknown)
      return;
    else if (MODE==0) { // TRAINING
      // Training reads only the training import; the agent's own dataflow is turned off so
      // external input does not interleave.
      imp1.setDataFlowEnabled(true);
      imp2.setDataFlowEnabled(false);
      setDataFlowEnabled(false);
      naiveBayes.setNaiveBayesMode(MODE);
      if (trace.isLogging())
        trace.text(Able.TRC_MEDIUM, this, "setMode()",
          "Naive Bayes classifier agent using TRAIN mode");
    } else if (MODE==1) { // TESTING
      // The test import is switched on only while it has not reached state 1026; the bean mode is
      // set either way.
      if (imp2.getState()!=AbleState.Uninitiated) { // still testing
        imp1.setDataFlowEnabled(false);
        imp2.setDataFlowEnabled(true);
        setDataFlowEnabled(false);
      }
      naiveBayes.setNaiveBayesMode(MODE);
      if (trace.isLogging())
        trace.text(Able.TRC_MEDIUM, this, "setMode()",
          "Naive Bayes classifier agent using TEST mode");
    } else if (MODE==2) { // RUNNING (regular agent)
      // Run mode closes both imports and lets data arrive through the agent itself.
      imp1.setDataFlowEnabled(false);
      imp2.setDataFlowEnabled(false);
      setDataFlowEnabled(true);
      naiveBayes.setNaiveBayesMode(MODE);
      if (trace.isLogging())
        trace.text(Able.TRC_MEDIUM, this, "setMode()",
          "Naive Bayes classifier agent using RUN mode");
    }

  }

  public int getMode()
    throws AbleException {

    // Reports 0 before init, the same value as the training mode.
    if (naiveBayes==null)
      return 0;
    else {
      return naiveBayes.getNaiveBayesMode();
    }
  }

  /**
   * Custom serialization.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException {
    // Paths are converted to portable form only for the write and converted back afterwards, so
    // the live object keeps local paths.
    trainDataFileName = Able.getSerializablePath(trainDataFileName);
    testDataFileName = Able.getSerializablePath(testDataFileName);

    out.defaultWriteObject();
    trainDataFileName = Able.getLocalPath(trainDataFileName);
    testDataFileName = Able.getLocalPath(testDataFileName);
  }

  /**
   * Custom deserialization.
   */
  private void readObject(ObjectInputStream in)
    throws ClassNotFoundException, java.io.IOException {
    in.defaultReadObject();
    // Stored paths are turned back into local ones right after reading.
    trainDataFileName = Able.getLocalPath(trainDataFileName);
    testDataFileName = Able.getLocalPath(testDataFileName);

  }

  /**
   * Copyright statement.
   */
  private static String Copyright() {
    return "(C) Copyright Example Corporation 1999, 2005.";
  }


  // small test
  public static void main(String[] args) {
    try {
      AbleNaiveBayesClassifierAgent agent = new AbleNaiveBayesClassifierAgent();

      agent.setTrainDataFileName(args[0]);
      agent.setTestDataFileName(args.length > 1 ? args[1] : args[0]);
      agent.init();
      agent.setDataFlowEnabled(true);

      // go through the data set one time
      for (int i = 0; i < agent.getNumRecords(); i++)
        agent.process();

      System.out.println("error = "+agent.naiveBayes.getError());
    } catch (Exception e) {
      System.out.println(e);
      e.printStackTrace();
    }

    System.exit(0);
  }

}
