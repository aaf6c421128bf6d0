package com.ibm.able.beans.knn;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.data.AbleField;
import com.ibm.able.platform.AblePlatformDefaultAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;

/**
 * JasKnnDistributedAgent is used to create and control a distributed KNN classifier
 */
public class JasKnnDistributedAgent
    extends AblePlatformDefaultAgent
    implements JasKnnDistributedAgentIF, Serializable {

  /**
   * Serializable implementation.
   */
  static final long serialVersionUID = 1999100100000000001L;

  public static final String defaultName = "JasKnnDistributedAgent";

  /**
   *
   * Internal property variables.
   *
   */

  private int bufferSize = 0;
  private String trainDataFileName;
  private int k = 1;

  /* Intentionally make it non-accessible */
  private AbleFilter filt1 = null;
  private AbleFilter filt2 = null;

  /* Intentionally make it non-accessible */
  private AbleImport imp1 = null;
  private AbleKnnDistributed knnDistributed = null;

  /**
   * The no-argument form registers the agent under defaultName.
   */
  public JasKnnDistributedAgent()
      throws RemoteException, AbleException {
    this(defaultName);
  }

  public JasKnnDistributedAgent(String name)
      throws RemoteException, AbleException {
    super(name);
    // Defaults are applied after the superclass constructor, so they replace whatever sleep time
    // and event settings the base agent chose.
    setDefaults();
  }

  /**
   * Default agent properties.
   */
  protected void setDefaults() throws AbleException {
    k = 1;
    // A 10 ms sleep time, with timer and Able event processing both switched off; the classifier
    // is driven by explicit process() calls.
    setSleepTime(10L);
    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(0);
  }

  /**
   *
   * Get the distributed KNN bean
   */
  public AbleKnnDistributed getDistributedKnnBean() {
    return (AbleKnnDistributed) knnDistributed;
  }

  /**
   *
   * Initialize the agent and more importantly, create and initialize the KNN
   * classifier bean.
   */
  public void init()
      throws AbleException {

    /**
     * Do a little error checking.
     */
    if ((trainDataFileName == null) || (trainDataFileName.equals(""))){
      // If there's no training data file name, then you can't build a model.
      if (trace.isLogging()) {
        trace.text(524288L, this, "init()",
            "k-NN Classifier Agent " + getName()
            + " not initialized due to lack of trainDataFileName.");
      }
      // Returns without building anything: no beans are created, super.init() is not called, and
      // the getters keep returning null or zero.
      return;
    }

    if (trace.isLogging()) {
      trace.text(524288L, this, "init()",
          "Configuring k-NN Classifier Agent " + getName());
    }

    /**
     *
     * Remove the beans in case they're already there.
     */
    AbleDefaultAgent.removeBeans(this, new AbleBean[] {this.imp1, this.filt1,
        this.filt2, this.knnDistributed
      });

    /**
     *
     * Create, configure, and initialize the IO beans.
     */

    /* AbleImport */
    imp1 = new AbleImport();
    addBean(imp1);
    // Buffer size and file name must be set before imp1.init(), which reads them.
    imp1.setBufferSize(bufferSize);
    imp1.setDataFileName(trainDataFileName);
    imp1.init();

    /* AbleInputFilter */
    filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter")); // input filter
    filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter")); // output
    // filter
    addBean(filt1);
    addBean(filt2);

    /**
     *
     * Create and initialize the classifier bean.
     */

    knnDistributed = new AbleKnnDistributed();

    addBean(knnDistributed);

    /**
     *
     * Initialize the IO beans with meta information.
     */

    // initialize template objects for both filters
    knnDistributed.generateTranslateTemplates(filt1, filt2, imp1.getFieldList());

    // One more than the filter's input unit count; with 4 input units the model is given 5
    // attributes.
    int numAttributes = filt1.getNumInUnits() + 1;
    int numClasses = calcNumClasses();
    long numRecords = imp1.getNumRecords();

    /**
     *
     * Set the KNN classifier properties.
     */
    knnDistributed.setK(k);

    // The model sizes are fixed before knnDistributed.init(), so they must be set first.
    knnDistributed.setModelParameters(numRecords, numAttributes, numClasses);

    knnDistributed.init();

    /**
     *
     * Hook up the buffer connections.
     */
    AbleBufferConnection connectImpOut = new AbleBufferConnection(imp1,
        filt1);
    AbleBufferConnection connectInKnn = new AbleBufferConnection(filt1,
        knnDistributed);
    AbleBufferConnection connectOutKnn = new AbleBufferConnection(
        knnDistributed, filt2);
    // Set External connections
    setInputBuffer(filt1.getInputBuffer());
    setOutputBuffer(filt2.getOutputBuffer());

    // Data flow is enabled on every bean before the training loop; without it process() would move
    // no records.
    imp1.setDataFlowEnabled(true);
    filt1.setDataFlowEnabled(true);
    filt2.setDataFlowEnabled(true);
    knnDistributed.setDataFlowEnabled(true);

    /**
     *
     * Now build the model. A output stream from imp1 is piped to filt1.
     * Filt1 is piped into the KNN classifier where the actual model building
     * takes place.
     */
    for (int i=0; i<numRecords; i++) {
        process();
    }

    // super.init() runs only after the model has been trained.
    super.init();

  }

  /**
   * The class count is the size of the first output field's map; it is 0 when there is no import
   * bean or no output field.
   */
  private int calcNumClasses()
      throws AbleException {

    if (imp1 == null) {
      return 0;
    }
    /**
     *
     * To do this right, we should go through the field list and generate
     * meta data from there.  But for simplicity's sake, let's rely on this
     * Kluge...
     */

    java.util.Vector fields = imp1.getFieldList("output");
    if (fields.size() == 0) {
      return 0; // hmmmm ... bad sign
    }
    AbleField outField = (AbleField) fields.elementAt(0);
    return outField.getMap().size();

  }

  /**
   * Reset default agent properties, and reset IO beans.
   */
  public void reset()
      throws AbleException {

    // Restores k to 1 and the default timing settings; bufferSize and trainDataFileName keep their
    // values.
    setDefaults();

    if (imp1 != null) {
      imp1.reset();
    }
    if (knnDistributed != null) {
      knnDistributed.reset();
    }
    if (filt1 != null) {
      filt1.reset();
    }
    if (filt2 != null) {
      filt2.reset();
    }
  }

  /**
   * Handle agent events. We override the default implementation so that an
   * event with id 2 resets the KNN classifier bean.
   */
  public void handleAbleEvent(AbleEvent event)
      throws AbleException {
    // Events with id 2 reset the classifier before the default handling. This assumes init() has
    // built knnDistributed; otherwise the call fails on null.
    if (event.getId() == 2) {
      knnDistributed.reset();
    }
    super.handleAbleEvent(event);
  }

  /**
   *
   * Property getters and setters
   */

  public void setTrainDataFileName(String trainDataFileName)
      throws AbleException {
    // The import bean is updated only when the name actually changes, with a null old name treated
    // as different from any non-null new name. The stored name always takes the new value.
    if (imp1 != null) {
      // Set the file name if connected to import bean
      String originalDataFileName = imp1.getDataFileName();
      if (originalDataFileName == null) {
        if (trainDataFileName != null) {
          imp1.setDataFileName(trainDataFileName);
        }
      }
      else if (!originalDataFileName.equals(trainDataFileName)) {
        imp1.setDataFileName(trainDataFileName);
      }
    }
    this.trainDataFileName = trainDataFileName;
  }

  public String getTrainDataFileName() {
    return this.trainDataFileName;
  }

  public void setBufferSize(int size) {
    bufferSize = size;
  }

  public int getBufferSize() {
    return bufferSize;
  }

  public AbleKnnDistributed getKnnBean() {
    return knnDistributed;
  }

  public AbleImport getKnnImp1() {
    return imp1;
  }

  public AbleFilter getKnnFil1() {
    return filt1;
  }

  public AbleFilter getKnnFil2() {
    return filt2;
  }

  /**
   * The value is stored even if the classifier rejects it; that failure is only traced.
   */
  public void setK(int k) {
    try {
      this.k = k;
      if (knnDistributed!=null) knnDistributed.setK(k);
    } catch (AbleException e) {
      if (trace.isLogging()) {
        trace.exception(262144L, this, "process", e);
      }
    }
  }

  public void setFilt1(AbleFilter filt1) {
    this.filt1 = filt1;
  }

  public void setFilt2(AbleFilter filt2) {
    this.filt2 = filt2;
  }

  public int getK() {
    // Once the classifier exists, its k is the one that counts, and the local copy is refreshed
    // from it.
    if (knnDistributed!=null) this.k = knnDistributed.getK();
    return this.k;
  }

  /**
   * Returns 0 until init() has created the classifier.
   */
  public long getNumRecords() {
    long numRecords = 0;
    if (knnDistributed!=null) {
      numRecords = knnDistributed.getNumRecords();
    }
    return numRecords;
  }

  public int getNumClasses() {
    int numClasses = 0;
    if (knnDistributed!=null) {
      numClasses = knnDistributed.getNumClasses();
    }
    return numClasses;
  }

  public int getNumAttributes() {
    int numAttributes = 0;
    if (knnDistributed!=null) {
      numAttributes = knnDistributed.getNumAttributes();
    }
    return numAttributes;
  }

  /**
   *
   * Send a message to the named agent at the given locator through the
   * transport.
   */

  public void sendTo(Locator aLocator,
      AgentName aDestAgentName,
      java.lang.Object aMessage)
      throws AbleException {
    debugTrace(getName()+": Yowza! Instructed to send a transpo' message.  Yassuh! Right away, Suh!");
    sendTransportMessage( aLocator, aDestAgentName, aMessage );
  }

  protected void debugTrace(String aMessage) {
    try {
      System.out.println("!!- " + getClass().getName() + ": " + aMessage);
    } catch (Exception e) {
      System.out.println("!!- " + getClass().getName() + ": " +
          "debugTrace(): Caught exception: " + e);
    }
  }

  /**
   * Copyright Method.
   */
  private static String Copyright() {
    return "(C) Copyright Sample Works 1999, 2005.";
  }

}
