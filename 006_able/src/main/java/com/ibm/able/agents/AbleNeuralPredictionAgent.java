package com.ibm.able.agents;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleBufferConnection;
import com.ibm.able.beans.AbleBackPropagation;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.beans.filter.AbleFilter;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Agent that chains a training import and a test import into an input filter, a back-propagation
 * network and an output filter. While training, each timer event runs one step, and the agent
 * alternates train and test epochs until the RMS error target or the pass limit is reached.
 */
public class AbleNeuralPredictionAgent
    extends com.ibm.able.agents.AbleDefaultAgent
    implements java.io.Serializable {

    static final long serialVersionUID = 1999100100000000001L;

    protected String dataFileName;
    protected String testDataFileName;
    protected int bufferSize = 0;
    protected int maxNumPasses = 100;             // maximum number of passes to train the net.
    protected double maxRMSError = 0.1;             // maximum RMS error after a training epoch.
    protected String netArch = "0 0 0";         // hidden layer part of the network architecture

    protected AbleImport imp1, imp2;
    protected AbleBean filt1, filt2;
    protected AbleBackPropagation net;
    /**
     * Starts at Double.MAX_VALUE so no threshold check can pass before the network has reported an
     * error.
     */
    public double avgRMSError = Double.MAX_VALUE;
    public int numPasses = 0;
    protected boolean training = false;
    protected boolean explicitErrorMode = false;
    protected int lastNumPasses = 0;
    /**
     * One test epoch is scheduled every this many epochs once training error is low enough. It
     * must not be 0, because autoTrain takes the epoch count modulo this value.
     */
    protected int trainToTestRatio = 10;
    protected boolean trainOK = false;

    protected double []inNum = null, outNum = null;
    protected String []inSym = null, outSym = null;

    public AbleNeuralPredictionAgent() throws RemoteException {
        this("NNPredictionAgent");
    }

    public AbleNeuralPredictionAgent(String agentName) throws RemoteException {
        super(agentName);
        setSleepTime(10);
        setTimerEventProcessingEnabled(false);
        setAbleEventProcessingEnabled(3);
    }

    public void init() throws RemoteException {
      // With no training file set, init leaves the current beans untouched and builds nothing.
      if (dataFileName == null ||
          dataFileName.equals(""))
        return;
      try {
        // clear all beans from the agent
        removeAllBeans();

        System.out.println("Configuring Neural Prediction Agent " + name);

        // create a new import bean
        imp1 = new AbleImport("Import");
        addBean(imp1);
        // set the buffer size of the import
        imp1.setBufferSize(bufferSize);
        // set the data file name
        imp1.setDataFileName(dataFileName);
        // This runs before the filters below, which restore from files named after this data file,
        // for example "sales.dat" gives "sales.dat.xlt" and "sales.dat.b.xlt"... more exactly
        // "sales.datb.xlt".
        imp1.init();
        imp1.generateTranslateTemplate();

        // create a new import bean for testing
        imp2 = new AbleImport("TestImport");
        addBean(imp2);
        // set the buffer size of the import
        imp2.setBufferSize(bufferSize);
        // set the data file name
        if (testDataFileName != null && testDataFileName.length() != 0) {
          imp2.setDataFileName(testDataFileName);
          imp2.init();
        }

        // create a new input filter
        filt1 = new AbleFilter("InFilter");
        // read the pattern definition from the file
        filt1 = filt1.restoreFromFile(imp1.getDataFileName() + ".xlt");
        // The bean added is the one returned by restoreFromFile, not the one constructed just
        // above.
        addBean(filt1);

        // create a new output filter
        filt2 = new AbleFilter("OutFilter");
        // read the pattern definition from the file
        filt2 = filt2.restoreFromFile(imp1.getDataFileName() + "b.xlt");
        addBean(filt2);

        // create a new back propagation nn
        net = new AbleBackPropagation("Network");
        net.setExplicitErrorMode(explicitErrorMode);
        addBean(net);

        // Both unit counts come from the input filter.
        int inUnits = ((AbleFilter)filt1).getNumInUnits();
        int outUnits = ((AbleFilter)filt1).getNumOutUnits();

        // For example, 5 inputs, netArch "8 0 0" and 2 outputs give "5 8 0 0 2".
        String arch = inUnits + " " + netArch + " " + outUnits;
        System.out.println(name + " agent, network arch = " + arch);
        net.setNetArchitecture(arch);

        // Both imports feed the same input filter. Which one actually delivers is chosen by the
        // data flow flags set below.
        new AbleBufferConnection(imp1, filt1);
        new AbleBufferConnection(imp2, filt1);
        new AbleBufferConnection(filt1, net);
        new AbleBufferConnection(net, filt2);

        // use the filter buffers as the agent's buffers
        inputBuffer = ((AbleFilter)filt1).getInputBuffer();
        outputBuffer = ((AbleFilter)filt2).getOutputBuffer();

        imp1.setDataFlowEnabled(true);
        imp2.setDataFlowEnabled(false);
        filt1.setDataFlowEnabled(true);
        filt2.setDataFlowEnabled(true);
        net.setDataFlowEnabled(true);
        startEnabledEventProcessing();
      }
      catch (IOException e) {
        throw new RemoteException(e.toString());
      }
      catch (ClassNotFoundException e) {
        throw new RemoteException(e.toString());
      }
    }

    /**
     * Does nothing unless training. Progress is checked only when the record index is back at 0,
     * that is, at an epoch boundary.
     */
    public void processTimerEvent() throws RemoteException {
        boolean dataChanged = false;

        if (!training)
            return;

        process();

        // These values are copied from the network on every tick, and listeners are notified each
        // time.
        numPasses = (int)net.getNetEpoch();
        avgRMSError = net.getAvgRMSError();
        dataChanged(this);

        if (net.getNetRecInx() == 0) {
            int oldMode = net.getNetMode();

            // start of an epoch, check progress (mode 0 = train, 1 = test)
            if (oldMode == 0)
                trainOK = false;

            // Completion needs two epochs in a row. First a train epoch sets trainOK, then a
            // following test epoch must also be at or under maxRMSError. trainOK is cleared at the
            // start of every train epoch.
            if (avgRMSError <= maxRMSError) {
                if (oldMode == 0)
                    trainOK = true;
                if (oldMode == 1)
                    dataChanged = true;

                if (trainOK && dataChanged) {
                    System.out.println("Training complete");
                    stopTraining();
                }
            }
            // This is a hard cap on epochs, applied whatever the error.
            if (numPasses >= maxNumPasses) {
                System.out.println("Training halted - exceeded maximum number of passes");
                stopTraining();
            }
            // After stopTraining, training is false, so the mode is not switched again.
            if (training)
               autoTrain(numPasses);
        }
    }

    /**
     * Once trainOK holds, switches to test mode on every epoch count divisible by
     * trainToTestRatio, for example epochs 10, 20 and 30 with a ratio of 10. Otherwise it returns
     * to train mode, so a test lasts only one epoch. RemoteException from setMode is ignored.
     */
    protected void autoTrain(int numEpoch) {
        try {
            int curMode = net.getNetMode();
            if (trainOK &&
                curMode != 1 &&
                numEpoch % trainToTestRatio == 0) {
                setMode(1);
            }
            else if (curMode != 0) {
                setMode(0);
            }
        } catch (RemoteException e) {}
    }

    /**
    * Sets the name of the input data file to use for training.
    */
    public void setDataFileName(String fileName) {
        dataFileName = fileName;
    }

    /**
    * Gets the name of the input data file to use for training.
    */
    public String getDataFileName() {
        return dataFileName;
    }

    /**
    * Sets the name of the input data file to use for testing.
    */
    public void setTestDataFileName(String fileName) {
        testDataFileName = fileName;
    }

    /**
    * Gets the name of the input data file to use for testing.
    */
    public String getTestDataFileName() {
        return testDataFileName;
    }

    /**
    * Sets the number of input patterns to buffer.
    */
    public void setBufferSize(int newBufferSize) {
        bufferSize = newBufferSize;
    }

    /**
    * Gets the number of input patterns to buffer.
    */
    public int getBufferSize() {
        return bufferSize;
    }

    /**
    * Gets the network.
    */
    public AbleBackPropagation getNetwork() {
      return net;
    }

    /**
    * Gets the number of epochs.
    */
    public int getNumPasses() {
        return numPasses;
    }

    /**
    * Ignored; the number of epochs is taken from the network during training.
    */
    public void setNumPasses(int val) {
    }

    /**
    * Sets the maximum number of epochs to train the network.
    */
    public void setMaxNumPasses(int maxIterations) {
        maxNumPasses = maxIterations;
    }

    /**
    * Gets the maximum number of epochs to train the network.
    */
    public int getMaxNumPasses() {
        return maxNumPasses;
    }

    /**
    * Sets the maximum RMS error for the network.
    */
    public void setMaxRMSError(double maxRMS) {
        maxRMSError = maxRMS;
    }

    /**
    * Gets the maximum RMS error for the network.
    */
    public double getMaxRMSError() {
      return maxRMSError;
    }

    /**
    * Gets the average RMS error for the network.
    */
    public double getAvgRMSError() {
      return avgRMSError;
    }

    /**
    * Sets the user specified portion of the network architecture.
    */
    public void setNetArch(String arch) throws RemoteException {
        netArch = arch;
    }

    /**
    * Sets the training/testing ratio while in auto train mode.
    */
    public void setTrainToTestRatio(int ratio) {
      trainToTestRatio = ratio;
    }

    /**
    * Gets the training/testing ratio while in auto train mode.
    */
    public int getTrainToTestRatio() {
      return trainToTestRatio;
    }

    /**
    * Gets the user specified portion of the network architecture.
    */
    public String getNetArch() {
      return netArch;
    }

    /**
    * Gets the network architecture.
    */
    public String getNetArchitecture() {
      // Before init, the input and output counts are reported as 0, giving "0 0 0 0 0" with the
      // default netArch.
      if (net == null)
        return "0 " + netArch + " 0";
      else
        return net.getNetArchitecture();
    }

    /**
    * Enable/disable explicit error mode.
    */
    public void setExplicitErrorMode(boolean explicit) {
      explicitErrorMode = explicit;
    }

    /**
    * Gets the state of the error mode.
    */
    public boolean getExplicitErrorMode() {
      return explicitErrorMode;
    }

    /**
    * Sets tolerance.
    */
    public void setTolerance(double tol) {
      // Before init there is no network, so the tolerance is dropped, not stored.
      if (net != null)
        net.setTolerance(tol);
    }

    /**
    * Gets the tolerance.
    */
    public double getTolerance() {
      if (net != null)
        return net.getTolerance();
      else
        return 0.0;
    }

    /**
    * Sets the network mode (0 = train, 1 = test, 2 = run).
    */
    public void setMode(int mode) throws RemoteException {

        // do nothing while the agent is in one of these states
        int state = getState();

        // Mode changes are ignored in state 1026 or 1020. For the other states, the beans must
        // already have been built by init.
        if (state == 1026 || state == 1020)
            return;
        Vector objList;

        if (mode == 0) {
            // set up for training action
            objList = new Vector();
            // The process order follows the data path: imports, input filter, network, output
            // filter.
            objList.addElement(imp1);
            objList.addElement(imp2);
            objList.addElement(filt1);
            objList.addElement(net);
            objList.addElement(filt2);
            setProcessList(objList);

            imp1.setDataFlowEnabled(true);
            imp2.setDataFlowEnabled(false);
            net.setNetMode(0);
            System.out.println("Switching neural classifier agent to TRAIN mode");
        }
        if (mode == 1) {
            // set up for testing action
            objList = new Vector();
            objList.addElement(imp1);
            objList.addElement(imp2);
            objList.addElement(filt1);
            objList.addElement(net);
            objList.addElement(filt2);
            setProcessList(objList);

            // switch the data flow to the test import
            if (imp2.getState() != 1026) {
              imp1.setDataFlowEnabled(false);
              imp2.setDataFlowEnabled(true);
            }
            net.setNetMode(1);
            System.out.println("Switching neural classifier agent to TEST mode");
        }
        // Run mode keeps the current process list and only rebinds the agent's buffers to the
        // filters.
        if (mode == 2) {
            // set up for run action
            imp1.setDataFlowEnabled(false);
            imp2.setDataFlowEnabled(false);
            setDataFlowEnabled(true);
            net.setNetMode(2);
            inputBuffer = ((AbleFilter)filt1).getInputBuffer();
            outputBuffer = ((AbleFilter)filt2).getOutputBuffer();
            System.out.println("Switching neural classifier agent to RUN mode");
        }
    }

    /**
    * Gets the network mode.
    */
    public int getMode() throws RemoteException {
        // Before init, mode 0 (train) is reported.
        if (net == null)
          return 0;
        else
          return net.getNetMode();
    }

    /**
    * Gets whether the agent is currently training.
    */
    public boolean isTraining() throws RemoteException {
        return training;
    }

    /**
    * Performs supervised training (by alternately running in TRAIN
    * and TEST mode until RMS error is within specified tolerance)
    */
    public void train() throws RemoteException {
        // A second call aborts training and leaves the network in test mode.
        if (training) {
            training = false;
            setMode(1);
            System.out.println("Training was aborted ");
            setTimerEventProcessingEnabled(false);
       }
       else {
          System.out.println("Starting training of Neural Prediction Agent " + name);
          setMode(0);

          Vector objList = new Vector();
          objList.addElement(imp1);
          objList.addElement(imp2);
          objList.addElement(filt1);
          objList.addElement(net);
          objList.addElement(filt2);
          setProcessList(objList);
          training = true;
          setTimerEventProcessingEnabled(true);
        }
    }

    /**
    * Set timer processing on. Called when agent is in training mode.
    */
    public void startTraining() throws RemoteException {
        System.out.println("Training was started: " + name);

        // The agent's own data flow stays off while training and is turned back on by
        // stopTraining.
        setTimerEventProcessingEnabled(true);
        setDataFlowEnabled(false);
        startEnabledEventProcessing();
        boolean old = training;
        training = true;
        firePropertyChange("training", new Boolean(old), new Boolean(this.training));
    }

    /**
    * Set timer processing off. Called when agent is in test or production mode.
    */
    public void stopTraining() throws RemoteException {
        System.out.println("Training was stopped: " + name);

        setTimerEventProcessingEnabled(false);
        setDataFlowEnabled(true);
        boolean old = training;
        training = false;
        firePropertyChange("training", new Boolean(old), new Boolean(this.training));
    }

    /**
    * Resets the imports and the net and clears the training progress.
    */
    public void reset() throws RemoteException {
        // Requires init to have run, since imp1, imp2 and net are null before that.
        imp1.reset();
        imp2.reset();
        net.reset();
        numPasses = 0;
        avgRMSError = Double.MAX_VALUE;
    }

    public static String Copyright()
    {
        return "(C) Copyright Example Corporation 1999, 2000.";
    }
}
