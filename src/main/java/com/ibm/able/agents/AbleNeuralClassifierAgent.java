package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleAbstractImport;
import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import com.ibm.able.AbleState;
import com.ibm.able.beans.AbleNetwork;

/**
 * The <CODE>AbleNeuralClassifierAgent</CODE> is a neural network training and testing agent. It has an Input Bean, a Test Input Bean, 2 Filters, and a BackPropagation Neural Network Bean.
 *
 * Network modes used by this agent: 0 = train, 1 = test, 2 = run.
 */
public class AbleNeuralClassifierAgent extends AbleDefaultAgent implements Serializable{

  public static String Copyright()
  {
    return "(C) Copyright IBM Corporation 1999, 2003.";
  }

  static final long serialVersionUID = 1999100100000000001L;

  public static final String defaultName = Able.NlsMsg("DFLT_NAME_NeuralClassifierAgent");

  protected String dataFileName;

  protected String testDataFileName;
 
  /**
   * Training and testing data buffering is not used by default.
   */
  protected int bufferSize = 0;

  /**
   * The default value is 100
   */
  protected int maxNumPasses = 100;

  /**
   * The network is considered to have been trained and tested successfully if it achieves the specified percent classification accuracy.
   * The default value is 100.
   */
  protected int desiredPercentCorrect = 100;

  /**
   * Not used by the training loop.
   * The default value is 0.
   */
  protected int desiredPercentIncorrect = 0;

  /**
   * The middle field of the network architecture. The default value is '0 0 0'. If you ask for an architecture before the network exists, you will get '0 0 0 0 0'.
   */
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

  protected double trainTolerance = 0.1;

  protected double testTolerance = 0.5;

  protected int trainToTestRatio = 10;

  protected boolean trainOK = false;

  public AbleNeuralClassifierAgent() throws AbleException{
    this(defaultName);
  }

  public AbleNeuralClassifierAgent(String aName) throws AbleException{
    super(aName);
    setDefaults();
  }

  public void reset() throws AbleException{
    // setDefaults() turns timer processing off but leaves the training flag as it is, and sends no
    // property change.
    setDefaults();
    if(imp1 != null)
      ((AbleAbstractImport)imp1).reset();
    if(imp2 != null)
      ((AbleAbstractImport)imp2).reset();
    if(net != null)
      net.reset();
  }

  protected void setDefaults() throws AbleException{
    numPasses = 0;
    setSleepTime(10);
    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
  }

  /**
   * <b>init</b> configures the child beans for Input, Test Input, Network and Output Filter.
   * It connects them together and then passes the information to <b>AbleDefaultAgent</b>.
   *
   * @exception com.ibm.able.AbleException
   */
  public void init() throws AbleException{

    // Without a training file, no beans are built, so net, imp1 and imp2 stay null. setMode()
    // would then fail, and so would the timer loop after startTraining().
    if((dataFileName == null) || (dataFileName.equals(""))){
      if(trace.isLogging())
        trace.text(Able.TRC_MEDIUM,this,"init()","Neural Classifier Agent "+name+" not initialized due to lack of dataFileName.");
      return;
    }

    if(trace.isLogging())
      trace.text(Able.TRC_MEDIUM,this,"init()",
                 "Configuring Neural Classifier Agent "+name);
    // Remove the beans of any previous configuration
    AbleDefaultAgent.removeBeans(this, new AbleBean[]{imp1,imp2,filt1,filt2,net});

    imp1 = new AbleImport();
    addBean(imp1);
    ((AbleAbstractImport)imp1).setBufferSize(bufferSize);
    imp1.setDataFileName(dataFileName);
    ((AbleAbstractImport)imp1).init();
   
    imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
    addBean(imp2);
    ((AbleAbstractImport)imp2).setBufferSize(bufferSize);
    ((AbleAbstractImport)imp2).setComputeStatistics(false);
    // The test import is always created and connected, but it is only pointed at a file when a
    // test file name is given.
    if((testDataFileName != null) && !testDataFileName.equals("")){
      imp2.setDataFileName(testDataFileName);
      ((AbleAbstractImport)imp2).init();
    }

    net = new AbleBackPropagation();
    addBean(net);

    filt1  = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
    addBean(filt1);

    filt2  = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
    addBean(filt2);

    // Function block - set input output network architecture of network and translators
    net.generateTranslateTemplates( filt1, filt2, ((AbleAbstractImport)imp1).getFieldList());
    int innodes = filt1.getNumInUnits();
    int outnodes = filt1.getNumOutUnits();
    String arch = innodes+" "+netArch+" "+outnodes;
    if(trace.isLogging())
      trace.text(Able.TRC_MEDIUM,this,"init()",name+" agent, network arch = "+arch);
    net.setNetArchitecture(arch);

    net.setTolerance(trainTolerance);

    // Connect the beans together
    // Input goes to input filter
    new AbleBufferConnection(imp1,filt1);
    // Both imports feed the same input filter. Only one has data flow enabled at a time, and
    // setMode() chooses which one.
    new AbleBufferConnection(imp2,filt1);
    // Input filter goes to Bpnn
    new AbleBufferConnection(filt1,net);
    // Bpnn goes to output filter
    new AbleBufferConnection(net,filt2);
	
	// The agent's own buffers are aliased to the ends of the pipeline, so run-mode data enters at
	// the input filter and leaves at the output filter.
	inputBuffer = filt1.getInputBuffer();
	outputBuffer = filt2.getOutputBuffer();

    imp1.setDataFlowEnabled(true);
    imp2.setDataFlowEnabled(false);
    filt1.setDataFlowEnabled(true);
    filt2.setDataFlowEnabled(true);
    net.setDataFlowEnabled(true);

    super.init();
  }

  /**
   * Runs only while training is true; each timer tick pushes data through the pipeline once, then
   * reads the network's epoch counters and statistics.
   */
  public void processTimerEvent() throws AbleException{
    if(training){
      process();
      numPasses = (int)net.getNetEpoch();
      int correct = (int)net.getPercentCorrect();
      avgRMSError = net.getAvgRMSError();
      dataChanged(this);

      // A record index of 0 means the network has just finished a full pass over its data, so the
      // pass-level decisions below run once per epoch.
      if(net.getNetRecInx() == 0L){
        int mode = net.getNetMode();
        // testOK is local, so only a test pass that itself reaches the target can satisfy the stop
        // condition together with trainOK.
        boolean testOK = false;

        // Any training pass that falls short clears trainOK, so a stop needs a train pass and the
        // test pass after it to both reach the target.
        if(mode == AbleNetwork.NNTRAIN)
          trainOK = false;

        if(correct >= desiredPercentCorrect){
          if(mode == AbleNetwork.NNTRAIN)
            trainOK = true;
          if(mode == AbleNetwork.NNTEST)
            testOK = true;

          // Stopping criteria when "classifying" must do at least 1 train and 1 test to trip this.
          if(trainOK && testOK){
            String msg = Able.NlsMsg("INF_NN_CLASSIFIER_COMPLETE",
          new Object[]{name,new Integer(correct),new Integer(desiredPercentCorrect)});
            if(trace.isLogging())
              trace.text(Able.TRC_MEDIUM,this,"processTimerEvent()",msg);
            logger.text(Able.MSG_INFO,this,"processTimerEvent()",msg);
            stopTraining();
          }
        }else
          if(numPasses >= maxNumPasses){
            String msg = Able.NlsMsg("INF_MAX_PASSES_REACHED",new Object[]{name,new Integer(numPasses)});
            if(trace.isLogging())
              trace.text(Able.TRC_MEDIUM,this,"processTimerEvent()",msg);
            logger.text(Able.MSG_WARNING,this,"processTimerEvent()",msg);
            stopTraining();
          }

        // stopTraining() above sets training to false, so no mode switch happens once training has
        // ended.
        if(training)
          autoTrain(numPasses); // Alternate between training and testing passes
      }
    }
  }

  protected void autoTrain(int numPasses){
    try{
      int mode = net.getNetMode();
      // A test pass happens only after a successful training pass, and only on epochs that are a
      // multiple of trainToTestRatio. With ratio 10, a good pass at epoch 20 switches to test
      // mode, and a good pass at epoch 25 does not.
      if(trainOK && (mode != AbleNetwork.NNTEST) && ((numPasses % trainToTestRatio) == 0)){
        setMode(AbleNetwork.NNTEST);
        // The network's current tolerance is saved as the training tolerance before the test
        // tolerance replaces it, so setting it directly on the network is kept across the switch.
        trainTolerance = net.getTolerance();
        net.setTolerance(testTolerance);
      }else
        if(mode != AbleNetwork.NNTRAIN){
          setMode(AbleNetwork.NNTRAIN);
          net.setTolerance(trainTolerance);
        }
    }catch(AbleException ae){
      if(trace.isLogging())
        trace.exception(Able.TRC_LOW,this,"autoTrain",ae);
    }
  }

  public void setDataFileName(String aFileName) throws AbleException{
    // The import bean is updated only when the name actually differs, null included, so setting
    // the same name again does not reload the file. The new name is used for rebuilt beans at the
    // next init().
    if(imp1 != null){
      String dfn = imp1.getDataFileName();
      if(dfn == null){
        if(aFileName != null)
          imp1.setDataFileName(aFileName);
      }else{
        if(!dfn.equals(aFileName))
          imp1.setDataFileName(aFileName);
      }
    }
    dataFileName = aFileName;
  }

  public String getDataFileName(){
    return dataFileName;
  }

  public void setTestDataFileName(String aFileName) throws AbleException{
    if(imp2 != null){
      String dfn = imp2.getDataFileName();
      if(dfn == null){
        if(aFileName != null)
          imp2.setDataFileName(aFileName);
      }else{
        if(!dfn.equals(aFileName))
          imp2.setDataFileName(aFileName);
      }
    }
    testDataFileName = aFileName;
  }

  public String getTestDataFileName(){
    return testDataFileName;
  }

  /**
   * @param size the size of the buffer used in the import beans
  */
  public void setBufferSize(int size){
    bufferSize = size;
  }

  /**
   * @return an int indication of the size of the buffer used in the import beans
  */
  public int getBufferSize(){
    return bufferSize;
  }

  /**
   * Get a handle to the AbleBackPropagation net.
  */
  public AbleBackPropagation getNetwork(){
    return net;
  }

  /**
   * How many training epochs has the network been through. The value is updated on each timer event
   * while training.
  */
  public int getNumPasses(){
    return numPasses;
  }

  /**
   * The pass count comes only from the network's epoch, so this setter does nothing.
   */
  public void setNumPasses(int num){}

  /**
   * Set an integer value indicating the maximum number of passes (training epochs) to make before stopping.
  */
  public void setMaxNumPasses(int num){
    maxNumPasses = num;
  }

  /**
   * Get an int value indicating the maximum number of passes (training epochs) to make before stopping.
  */
  public int getMaxNumPasses(){
    return maxNumPasses;
  }

  /**
   * Set an integer value indicating the percent correct desired to indicate sufficient training in percent (0-100).
  */
  public void setDesiredPercentCorrect(int percent){
    desiredPercentCorrect = percent;
  }

  public int getDesiredPercentCorrect(){
    return desiredPercentCorrect;
  }

  /**
   * Set an integer value indicating the % incorrect desired to stop training a network in percent. Not used by the training loop.
  */
  public void setDesiredPercentIncorrect(int percent){
    desiredPercentIncorrect = percent;
  }

  /**
   * Not used by the training loop.
  */
  public int getDesiredPercentIncorrect(){
    return desiredPercentIncorrect;
  }

  /**
   * @return The average RMS error for the current training/testing epoch
   */
  public double getAvgRMSError(){
    return avgRMSError;
  }

  /**
   * @param arch Hidden layers of the neural network:  "nodes nodes nodes" (see the BPNN's setNetArchitecture()).
   *       The first and last layers of the architecture will be updated automatically to match the file. 
   *       You might say...
   *       <PRE>setNetArch("3 2")</PRE>
   *       ...which might yield a network architecture of...
   *       <PRE>4 3 2 4</PRE>
   */
  public void setNetArch(String arch){
    netArch = arch;
  }

  /**
   * @return the netArch
   */
  public String getNetArch(){
    return netArch;
  }

  /**
   * @return the full network architecture
   */
  public String getNetArchitecture(){
    // Before init() builds the network, 0 stands in for each outer layer. With the default netArch
    // this gives "0 0 0 0 0".
    return net==null?"0 "+netArch+" 0":net.getNetArchitecture();
  }

  /**
   * Set the number of training passes to be completed between 1 pass of testing.
   * @param num
  */
  public void setTrainToTestRatio(int num){
    trainToTestRatio = num;
  }

  /**
   * @return the number of training passes to be completed between 1 pass of testing.
  */
  public int getTrainToTestRatio(){
    return trainToTestRatio;
  }

  /**
   * Set the tolerance used for testing.
   * @param tol
  */
  public void setTestTolerance(double tol){
    testTolerance = tol;
    // The network's tolerance changes right away only when the network is already in the matching
    // mode. Otherwise the new value takes effect at the next autoTrain() switch.
    if((net != null) && (net.getNetMode() == AbleNetwork.NNTEST) )
      net.setTolerance(tol);
  }

  /**
   * @return the tolerance used for testing.
  */
  public double getTestTolerance(){
    return testTolerance;
  }

  /**
   * Set the tolerance used for training. Default is 0.1.
   * @param tol
  */
  public void setTrainTolerance(double tol){
    trainTolerance = tol;
    if((net != null) && (net.getNetMode() == AbleNetwork.NNTRAIN) )
      net.setTolerance(tol);
  }

  /**
   * @return the tolerance used for training. Default is 0.1.
  */
  public double getTrainTolerance(){
    return trainTolerance;
  }

  /**
   * Set the network to train/test/run mode.
   * @param mode an int indicating the mode to run the neural network
   * Options include: <ul>
   *           <li>0 - train</li>
   *           <li>1 - test</li>
   *           <li>2 - run</li>
   */
  public void setMode(int mode) throws AbleException {
    // Mode changes are ignored while the agent is in state 1026 or 1020
    int state = getState();
    // While the agent is in state 1026 or 1020, mode changes do nothing. The network mode and the
    // import switches stay as they were.
    if ((state == AbleState.Uninitiated) || (state == AbleState.Unknown))
      return;

    if(mode == AbleNetwork.NNTRAIN){
      imp1.setDataFlowEnabled(true);
      imp2.setDataFlowEnabled(false);
      // In train and test mode the agent's own data flow is off, so only the import beans drive
      // the network. Run mode reverses this.
      setDataFlowEnabled(false);
      net.setNetMode(AbleNetwork.NNTRAIN);
      if(trace.isLogging())
        trace.text(Able.TRC_MEDIUM,this,"setMode()","Switching neural classifier agent to TRAIN mode");

    }else if(mode == AbleNetwork.NNTEST){
	  // If the test import is in state 1026, the data-flow switches are left alone, but the
	  // network is still put into test mode.
	  if (imp2.getState() != AbleState.Uninitiated) {
        imp1.setDataFlowEnabled(false);
        imp2.setDataFlowEnabled(true);
        setDataFlowEnabled(false);
	  }
      net.setNetMode(AbleNetwork.NNTEST);
      if(trace.isLogging())
        trace.text(Able.TRC_MEDIUM,this,"setMode()","Switching neural classifier agent to TEST mode");

    }else if(mode == AbleNetwork.NNRUN){
      imp1.setDataFlowEnabled(false);
      imp2.setDataFlowEnabled(false);
      setDataFlowEnabled(true);
      net.setNetMode(AbleNetwork.NNRUN);
      if(trace.isLogging())
        trace.text(Able.TRC_MEDIUM,this,"setMode()","Switching neural classifier agent to RUN mode");
    }
  }

  public int getMode() throws AbleException{
    return net == null?AbleNetwork.NNTRAIN:net.getNetMode();
  }

  /**
   * Returns whether the Neural Classifier Agent is training or not.
  */
  public boolean isTraining() throws AbleException{
    return training;
  }

  /**
   * Starts the Neural Classifier Agent's training timer (training passes).
   * Sets the training property to true.
  */
  public void startTraining() throws AbleException{
    if(trace.isLogging())
      trace.text(Able.TRC_MEDIUM,this,"startTraining()","Training was started: "+name);
    setTimerEventProcessingEnabled(true);
    // The agent's own data flow is turned off during training so that only the import beans feed
    // the network. stopTraining() turns it back on.
    setDataFlowEnabled(false);
    startEnabledEventProcessing();
    boolean oldTraining = training;
    training = true;
    firePropertyChange("training",new Boolean(oldTraining),new Boolean(training));
  }

  /**
   * Stops the Neural Classifier Agent's training timer (training passes).
   * Sets the training property to false.
  */
  public void stopTraining() throws AbleException{
    if(trace.isLogging())
      trace.text(Able.TRC_MEDIUM,this,"stopTraining()","Training was stopped: "+name);
    setTimerEventProcessingEnabled(false);
    setDataFlowEnabled(true);
    boolean oldTraining = training;
    training = false;
    firePropertyChange("training",new Boolean(oldTraining),new Boolean(training));
  }

  /**
   * <code>writeObject</code> persists the Agent with serializable paths to its data files.
   * @param theObjectOutputStream
   * @exception IOException
  */
  private void writeObject(ObjectOutputStream theObjectOutputStream)
  throws IOException {
    //Convert to serializable paths before serializing
    dataFileName = Able.getSerializablePath(dataFileName);
    testDataFileName = Able.getSerializablePath(testDataFileName);
    theObjectOutputStream.defaultWriteObject();
    //convert back to local paths in case program continues
    dataFileName = Able.getLocalPath(dataFileName);
    testDataFileName = Able.getLocalPath(testDataFileName);
  }

  /**
   * <code>readObject</code> inflates the Agent and converts its data file names to local paths.
   * @param ois
   * @exception IOException
   * @exception ClassNotFoundException
  */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException{
    ois.defaultReadObject();
    dataFileName = Able.getLocalPath(dataFileName);
    testDataFileName = Able.getLocalPath(testDataFileName);
  }
}
