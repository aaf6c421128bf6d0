package com.ibm.able.agents;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.AbleSelfOrganizingMap;
import com.ibm.able.beans.filter.AbleFilter;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The AbleNeuralClusteringAgent provides a preconfigured set of beans within an
 * agent that prepares and processes data supplied to a 2D self organizing map.
 * This map can be used to cluster data.
 * The agent loads in a data file and a test data file. The data file is used
 * to create a .xlt (translation template)
 * 
 * Input data and test data must be set before init() is called.
 * 
 * Configuration for this agent includes setting the file name for the data file,
 * the size of the map, and the maximum number of passes the agent should make on the data.
 * 
 */
public class AbleNeuralClusteringAgent extends AbleDefaultAgent
  implements Serializable {

  static final long serialVersionUID = 1999100100000000001L;

  protected String dataFileName;
  protected String testDataFileName;
  /**
   * Passed to both importers in init(), so a change takes effect only on the next init().
   */
  protected int bufferSize = 0;
  protected int maxNumPasses = 20;
  protected double confidence = 0.0;
  /**
   * Rows and columns form the map grid, so the net has numRows times numCols output units (4 by 4
   * gives 16). They are read only when init() builds the architecture string.
   */
  protected int numRows = 4;
  protected int numCols = 4;

  protected AbleImport imp1, imp2;
  protected AbleBean filt1;
  protected AbleSelfOrganizingMap net;

  protected int winner;
  protected int numPasses = 0;
  
  protected boolean training = false;
  protected boolean autoTrain = true;
  
  protected double[] inNum = null, outNum = null;
  protected String[] inSym = null, outSym = null;

  /**
   * Create a default instance of this agent using the name "NNClusteringAgent".
   * @exception java.rmi.RemoteException  If a remote error occurs.
   */
  public AbleNeuralClusteringAgent()
    throws RemoteException {
    this("NNClusteringAgent");
  }

  /**
   * Instantiate a named instance of this agent.
   * @param name  The name of the bean/agent.
   * @exception java.rmi.RemoteException  If a remote error occurs.
   */
  public AbleNeuralClusteringAgent(String name)
    throws RemoteException {
    super(name);

    // turn on timer events, set time interval in msec
    setSleepTime(10);
    setTimerEventProcessingEnabled(true);  
    // enable property changes and object messages to be
    // broadcast to other agents
    setAbleEventProcessingEnabled(3);

  } // end constructors

  /**
   * Initialize the agent and all agent beans.
   * 
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public void init()
    throws RemoteException {

    // check to see that required data files have been specified
    if ((dataFileName == null) || (dataFileName.equals(""))) {
      return;
    }

    // With no training file named, init() returns before this point and leaves the beans from any
    // earlier init() in place.
    try {
      // remove all previous beans
      removeAllBeans();

      System.out.println("Configuring Neural Clustering Agent " + name);
      // add, configure, and init the training data importer
      imp1 = new AbleImport("Import");
      addBean(imp1);
      imp1.setBufferSize(bufferSize);
      imp1.setDataFileName(dataFileName);
      imp1.init();
      // The template written here is read back below from the data file name plus ".xlt", so it
      // must be generated before the filter is restored.
      imp1.generateTranslateTemplate();

      // add, configure, and init the testing data importer
      imp2 = new AbleImport("TestImport");
      addBean(imp2);
      imp2.setBufferSize(bufferSize);
      // With no test file the test importer is still added and connected, but it is never
      // configured or initialised.
      if ((testDataFileName != null) && (testDataFileName.length() != 0)) {
        imp2.setDataFileName(testDataFileName);
        imp2.init();
      }
      
      // add and configure conditioning filter
      filt1 = new AbleObject("InFilter");
      // restoreFromFile returns a new object, so the placeholder built on the line above is
      // replaced; the restored bean is cast to AbleFilter further down.
      filt1 = filt1.restoreFromFile(imp1.getDataFileName()+".xlt");
      addBean(filt1);

      // add and configure the net
      net = new AbleSelfOrganizingMap("Network");
      addBean(net);

      // set up network architecture based on input file
      int inUnits = ((AbleFilter)filt1).getNumInUnits();
      // The input width comes from the filter, so the map's first layer matches the translated
      // data, for example "5 4 4" for five input units.
      String arch = inUnits+" "+numRows+" "+numCols;
      System.out.println (name + " agent, network arch = " + arch);
      net.setNetArchitecture(arch);

      // do all of the connections, training/testing data to filter
      // and filter to net
      new AbleBufferConnection(imp1,(AbleObject)filt1);
      new AbleBufferConnection(imp2,(AbleObject)filt1);
      new AbleBufferConnection((AbleObject)filt1,net);

      // The agent's own buffers point at the filter's input and the net's output, so data sent to
      // the agent passes through the filter before reaching the net.
      inputBuffer = ((AbleFilter)filt1).getInputBuffer();
      outputBuffer = net.getOutputBuffer();

      // enable the necessary data flow
      imp1.setDataFlowEnabled(true);
      // Only the training importer feeds the filter at first; letting both feed it would mix test
      // records into training.
      imp2.setDataFlowEnabled(false);
      filt1.setDataFlowEnabled(true);
      net.setDataFlowEnabled(true);

      // turn on the event processing
      startEnabledEventProcessing();
    }
    catch(IOException ioe) {
      throw new RemoteException(ioe.toString());
    }
    catch(ClassNotFoundException cnfe) {
      throw new RemoteException(cnfe.toString());
    }
  } // end init()

  /**
   * This method responds to timer events.
   * 
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public void processTimerEvent()
      throws RemoteException {
    // only do training if training flag is set
    if (training) {
      // process one cycle
      process();
      // The pass count is taken from the net's epoch rather than counted here, so it follows the
      // net even after the net is reset.
      numPasses = (int)net.getNetEpoch();
      // broadcast property changes
      dataChanged(this);
      // if we've finished training, turn off the timer events
      if (numPasses >= maxNumPasses) {
        System.out.println ("Training complete");
        stopTraining();
      }
    }
  } // end processTimerEvent()

 /**
  * Set the name of the file that contains the data used to train the clustering map.
  */
  public void setDataFileName(String drc) {
    dataFileName = drc;
  }

 /**
  * returns the name of the file the contains training data.
  */
  public String getDataFileName() {
    return dataFileName;
  }

  /**
   * Set the name of the file that contains the data used to test the clustering map.
   */
  public void setTestDataFileName(String drc) {
    testDataFileName = drc;
  }

  /**
   * This returns the name of the file the contains test data for the clustering map.
   */
  public String getTestDataFileName() {
    return testDataFileName;
  }

  /**
   * Set the maximum number of data items to be maintained by importers.
   */
  public void setBufferSize(int siz) {
    bufferSize = siz;
  }

  /**
   * Get the bufferSize of importers.
   * @return int
   */
  public int getBufferSize() {
    return bufferSize;
  }

  /**
   * Get the network used by this agent.
   * @return AbleSelfOrganizingMap
   */
  public AbleSelfOrganizingMap getNetwork() {
    return net;
  }

  /**
   * get the number of passes the agent has made on the data
   * @return int
   */
  public int getNumPasses() {
    return numPasses;
  }

  /**
   * Setter for the numPasses property; does nothing.
   * @param val The int value to use in the setter wrapper.
   */
  public void setNumPasses(int val) {
  }

  /**
   * Set the number of passes the agent will make on the data.
   */
  public void setMaxNumPasses(int passes) {
    maxNumPasses = passes;
  }

  /**
   * get the number of passes the agent will make on the data.
   */
  public int getMaxNumPasses() {
    return maxNumPasses;
  }

  /**
   * Get the confidence value.
   * @return double
   */
  public double getConfidence() {
    return confidence;
  }

  /**
   * Get the winning output node.
   * @return int
   */
  public double getWinner() {
    return winner;
  }

  public void setNumRows(int rows) {
    numRows = rows;
  }

  public int getNumRows() {
    return numRows;
  }
  
  public void setNumCols (int cols) {
    numCols = cols;
  }
  
  public int getNumCols () {
    return numCols;
  }

  /**
   * Set the autoTraining property of the agent.
   * @param val The boolean value to use in the setter wrapper.
   */
  public void setAutoTrain(boolean val) {
    autoTrain = val;
  }

  /**
   * Get whether the agent is in automatic training mode.
   * @return boolean
   */
  public boolean getAutoTrain() {
    return autoTrain;
  }

  /**
   * Set the processing mode of the network.
   * Nothing is changed while the agent is in state 1026 or 1020.
   * 
   * @param mode The int value to use in the setter wrapper.
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public void setMode(int mode)
      throws RemoteException {
    int stat = getState();
    // In these two states the mode is left as it is, with no error reported.
    if ((stat == 1026) ||
        (stat == 1020))
      return;
    // Mode 0 trains from the training importer, mode 1 runs the test importer, and mode 2 takes
    // outside input only. These blocks use imp1, imp2, filt1 and net, so they need init() to have
    // run.
    if (mode == 0) {
      Vector v = new Vector();
      v.addElement(imp1);
      v.addElement(imp2);
      v.addElement(filt1);
      v.addElement(net);
      setProcessList(v);
      imp1.setDataFlowEnabled(true);
      imp2.setDataFlowEnabled(false);
      net.setNetMode(0);
    }

    if (mode == 1) {
      Vector v = new Vector();
      v.addElement(imp1);
      v.addElement(imp2);
      v.addElement(filt1);
      v.addElement(net);
      setProcessList(v);
      // If the test importer is in state 1026, the training importer keeps feeding while the net
      // is switched to mode 1.
      if (imp2.getState() != 1026) {
        imp1.setDataFlowEnabled(false);
        imp2.setDataFlowEnabled(true);
      }
      net.setNetMode(1);
    }
    
    // Mode 2 keeps the process list that was already set, and only turns off both importers.
    if (mode == 2) {
      imp1.setDataFlowEnabled(false);
      imp2.setDataFlowEnabled(false);
      net.setNetMode(2);
      // make all of our input go to the filter input buffer
      inputBuffer = ((AbleFilter)filt1).getInputBuffer();
    }
  } // end setMode()

  /**
   * What mode is the agent in.
   * @return int
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public int getMode()
      throws RemoteException {
    // Before init() the mode reads as 0, the training mode.
    if (net == null) 
      return    0;
    return net.getNetMode();
  } // end getMode()

  /**
   * What architecture is the network using.
   * @return String
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public String getNetArchitecture()
      throws RemoteException {
    if (net == null) {
      // Before init() the input width is unknown, so it is reported as 0 next to the configured
      // grid size.
      return "0 "+numRows+" "+numCols;
    }
    return net.getNetArchitecture();
  } // end getNetArchitecture()

  /**
   * Get the training status of the agent.
   * @return boolean
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public boolean isTraining()
      throws RemoteException {
    return training;
  }

  /**
   * Start/Stop training.
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public void train()
    throws RemoteException {
    // This toggle sets only the flag and the mode. It neither changes timer processing nor fires a
    // "training" property change; startTraining() and stopTraining() do both.
    if (training) {
      training = false;
      setMode(1);
      System.out.println ("Training was aborted ");
    }
    else {
      System.out.println ("Starting training of Neural Clustering Agent " + name);
      setMode(0);
      Vector v = new Vector();
      v.addElement(imp1);
      v.addElement(imp2);
      v.addElement(filt1);
      v.addElement(net);
      setProcessList(v);
      training = true;
    }
  } // end train()

  /**
   * Start training.
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public void startTraining()
    throws RemoteException {
    System.out.println ("Training was started: " + name);
    setTimerEventProcessingEnabled(true);
    // disable the data flow into the agent contained beans
    setDataFlowEnabled(false);
    startEnabledEventProcessing();
    // The old value is kept so the property change carries both old and new states.
    boolean oldTraining = training;
    // set the training flag so processTimerEvent() trains
    training = true;
    // fire property changes so that any interested agents
    // know about the change
    firePropertyChange("training", new Boolean(oldTraining), new Boolean(training));
  }

  /**
   * Stop training.
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public void stopTraining()
    throws RemoteException {
    System.out.println ("Training was stopped: " + name);
    // stop the processing of timer events so that process() doesn't
    // get called
    setTimerEventProcessingEnabled(false);
    // enable the data flow into the agent contained beans
    setDataFlowEnabled(true);
    boolean oldTraining = training;
    // disable training
    training = false;
    // fire property changes so that any interested agents
    // know about the change
    firePropertyChange("training", new Boolean(oldTraining), new Boolean(training));
  }
  
  /**
   * Reset the importers and the network and clear the pass count.
   * @exception java.rmi.RemoteException If there's a remote connection failure.
   */
  public void reset()
    throws RemoteException {
      // All four beans must exist, so this fails before init() or after an init() that returned
      // early. The filter is not reset.
      imp1.reset();
      imp2.reset();
      net.reset();
      numPasses = 0;
  }
  
  /**
   * A copyright statement.  
   * @return java.lang.String
   */
  public static String Copyright() {
    return "(C) Copyright Sample Vendor 1999, 2000.";
  }
  
  
} // end class AbleNeuralClusteringAgent
