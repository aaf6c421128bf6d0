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
 | The AbleDecisionTreeClassifierAgent  class is a subclass of the AbleDefaultAgent  class.  The AbleDefaultAgent  class
 | contains the ability to construct and manage an embedded data graph.  The agent creates and configures (in its init method) a
 | training importer, a test importer, an input filter, an output filter and a decision tree bean.
 |
 | <p>
 | The init() method will set up all the data paths, train the decision tree and then switch it to the mode it ends up in.
 */
public class AbleDecisionTreeClassifierAgent extends AbleDefaultAgent implements Serializable {
                                                             // constants
    static final long serialVersionUID = 1999100100000000001L;

    public static final String defaultName = AbleX.NlsMsg("DFLT_NAME_DecisionTreeAgent");

                                                             // members
    private String trainDataFileName;
    private String testDataFileName;
    private int bufferSize = 0;

    private AbleImport imp1;
    private AbleImport imp2;
    private AbleFilter filt1;
    private AbleFilter filt2;
    private AbleDecisionTree decisionTree;

    private int metric = 0; // metric type
    private int discretization = 10; // discretization factor

                                                             // basic structure
    /**
     Default constructor
     @exception AbleException if the AbleDecisionTreeClassifierAgent could not be constructed
     */
    public AbleDecisionTreeClassifierAgent() throws AbleException {
        this(defaultName);
    }

    /**
     Default constructor 
     @param name the name associated with this AbleDecisionTreeClassifierAgent
     @exception AbleException if the AbleDecisionTreeClassifierAgent could not be constructed
     */
    public AbleDecisionTreeClassifierAgent(String name) throws AbleException {
        super(name);
        setDefaults();
    }

    // called from the constructor and from reset
    protected void setDefaults() throws AbleException {

        metric = 0;

        discretization = 10;

        setSleepTime(10);

        // set can send/receive able events...
        setTimerEventProcessingEnabled(false);
        setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
    }

    // override the base init method
    /**
     Initialize this AbleDecisionTreeClassifierAgent
     @exception AbleException thrown by Able on an error
     */
    public void init() throws AbleException {

        // Both file names are required. If either is null or empty, init() logs the reason (when
        // tracing) and returns before any bean is removed or created. In that case super.init() is
        // not called, and beans from an earlier init() stay attached.
        if ((this.trainDataFileName == null) || (this.trainDataFileName.equals("")) || (this.testDataFileName == null)
                || (this.testDataFileName.equals(""))) {
            if (trace.isLogging()) {
                if ((this.trainDataFileName == null) || (this.trainDataFileName.equals("")))
                    trace.text(Able.TRC_MEDIUM, this, "init()", "Decision Tree Classifier Agent " + name
                            + " not initialized due to lack of trainDataFileName.");
                if ((this.testDataFileName == null) || (this.testDataFileName.equals("")))
                    trace.text(Able.TRC_MEDIUM, this, "init()", "Decision Tree Classifier Agent " + name
                            + " not initialized due to lack of testDataFileName.");
            }
            return;
        }
        if (trace.isLogging()) {
            trace.text(Able.TRC_MEDIUM, this, "init()", "Configuring Decision Tree Classifier Agent " + name);
        }

        // Drops the beans built by an earlier init() so that repeated calls do not leave two sets
        // of importers, filters and trees in the agent.
        AbleDefaultAgent.removeBeans(this, new AbleBean[] { imp1, imp2, filt1, filt2, decisionTree });

        // create and configure the beans:
        //      importers
        //      filters
        //      decision tree

        imp1 = new AbleImport();
        addBean(imp1);
        // Buffer size and file name are set before imp1.init(), and imp2 follows the same order. A
        // bufferSize or file name changed later only reaches new importers at the next init().
        imp1.setBufferSize(bufferSize);
        imp1.setDataFileName(this.trainDataFileName);
        imp1.init();

        imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
        addBean(imp2);
        imp2.setBufferSize(bufferSize);
        imp2.setDataFileName(this.testDataFileName);
        // Only the training importer's field list feeds the templates and the class count below,
        // so the test importer skips statistics.
        imp2.setComputeStatistics(false);
        imp2.init();

        filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
        filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
        addBean(filt1);
        addBean(filt2);

        decisionTree = new AbleDecisionTree();
        addBean(decisionTree);

        // Must run before filt1.getNumInUnits(), because that count comes from the input templates
        // generated here.
        decisionTree.generateTranslateTemplates(filt1, filt2, imp1.getFieldList());

        // use fieldList to set count of attributes and classes
        // taking into account any AbleFilters
        int numAttributes = filt1.getNumInUnits();
        int numClasses = calcNumClasses();
        long numRecords = imp1.getNumRecords();

        // set model parameters into AbleDecisionTree
        if (trace.isLogging()) {
            String dtParams = metric + " " + discretization + " " + numAttributes + " " + numClasses + " " + numRecords;
            trace.text(Able.TRC_MEDIUM, this, "init()", name + " agent, decision tree parameters = " + dtParams);
        }

        // The trace above shows the count before this increment. For example, 16 input units
        // become 17 attributes in the tree.
        numAttributes++; // add one attribute to hold the actual

        decisionTree.setMetric(metric);
        decisionTree.setDiscretization(discretization);
        decisionTree.setDecisionTreeParameters(numAttributes, numClasses, numRecords);
        decisionTree.init();

        // Both importers feed the same input filter. The data flow flags below, and later
        // setMode(), decide which one actually delivers records.
        new AbleBufferConnection(imp1, filt1);
        new AbleBufferConnection(imp2, filt1);
        new AbleBufferConnection(filt1, decisionTree);
        new AbleBufferConnection(decisionTree, filt2);

        // The agent's own buffers are the input filter's input and the output filter's output.
        // Data passed to the agent goes through filt1, and results are read from filt2.
        inputBuffer = filt1.getInputBuffer();
        outputBuffer = filt2.getOutputBuffer();

        imp1.setDataFlowEnabled(true);
        // During training only the training importer is enabled.
        imp2.setDataFlowEnabled(false);
        filt1.setDataFlowEnabled(true);
        filt2.setDataFlowEnabled(true);
        decisionTree.setDataFlowEnabled(true);

        // training phase
        while (decisionTree.getDecisionTreeMode() == 0) {
            process();
        }
        // Called after the beans exist and training has finished.
        super.init();

        // set the mode based on the mode that the AbleDecisionTree is in
        setMode(decisionTree.getDecisionTreeMode());
    }

    /**
     * Returns 0 when there is no importer or no output field. Otherwise it returns the size of the
     * first output field's map, so a map with 3 entries gives 3 classes.
     */
    private int calcNumClasses() throws AbleException {
        if (imp1 == null)
            return 0;
        Vector fieldList = imp1.getFieldList("output");
        if (fieldList.size() == 0)
            return 0;
        AbleField fld = ((AbleField) fieldList.elementAt(0));
        return fld.getMap().size();
    }

    /**
     * Restores metric and discretization defaults and resets each bean that exists. File names and
     * bufferSize are kept.
     */
    public void reset() throws AbleException {

        setDefaults();

        if (imp1 != null)
            imp1.reset();
        if (imp2 != null)
            imp2.reset();
        if (decisionTree != null)
            decisionTree.reset();
        if (filt1 != null)
            filt1.reset();
        if (filt2 != null)
            filt2.reset();
    }

    public void handleAbleEvent(AbleEvent evt) throws AbleException {
        super.handleAbleEvent(evt);
    }

    /**
     Set the training data file name to dataFileName
     @param dataFileName the fully qualified training data file name
     @exception AbleException thrown by Able on an error
     */
    public void setTrainDataFileName(String dataFileName) throws AbleException {
        String origFileName;
        // The importer gets the new name only when it differs from its current one; the field is
        // always updated. A null name is not pushed to an importer whose name is still null.
        if (imp1 != null) {
            origFileName = imp1.getDataFileName();
            if (origFileName == null) {
                if (dataFileName != null) {
                    imp1.setDataFileName(dataFileName);
                }
            } else {
                if (!origFileName.equals(dataFileName)) {
                    imp1.setDataFileName(dataFileName);
                }
            }
        }
        trainDataFileName = dataFileName;
    }

    /**
     Get the training data file name 
     @return the fully qualified training data file name
     */
    public String getTrainDataFileName() {
        return trainDataFileName;
    }

    /**
     Set the test data file name to dataFileName
     @param dataFileName the fully qualified test data file name
     @exception AbleException thrown by Able on an error
     */
    public void setTestDataFileName(String dataFileName) throws AbleException {
        String origFileName;
        if (imp2 != null) {
            origFileName = imp2.getDataFileName();
            if (origFileName == null) {
                if (dataFileName != null) {
                    imp2.setDataFileName(dataFileName);
                }
            } else {
                if (!origFileName.equals(dataFileName)) {
                    imp2.setDataFileName(dataFileName);
                }
            }
        }
        testDataFileName = dataFileName;
    }

    /**
     Get the test data file name 
     @return the fully qualified test data file name
     */
    public String getTestDataFileName() {
        return testDataFileName;
    }

    /**
     Set the size of the  data buffer size.  Value is used  
     by the Import beans 
     @param size the buffer size to use
     */
    public void setBufferSize(int size) {
        bufferSize = size;
    }

    /**
     Get the size of the data buffer size.  Value is used  
     by the Import beans 
     @return the buffer size used
     */
    public int getBufferSize() {
        return (bufferSize);
    }

    // convenience methods to get handles to internal beans

    public AbleDecisionTree getDecisionTreeBean() {
        return decisionTree;
    }

    /**
     Get the API handle to the first importer of this agent.  
     */
    public AbleImport getDecisionTreeImp1() {
        return imp1;
    }

    /**
     Get the API handle to the second importer of this agent.  
     */
    public AbleImport getDecisionTreeImp2() {
        return imp2;
    }

    /**
     Get the API handle to the first filter of this agent.  
     */
    public AbleFilter getDecisionTreeFil1() {
        return filt1;
    }

    /**
     Get the API handle to the second filter of this agent.  
     */
    public AbleFilter getDecisionTreeFil2() {
        return filt2;
    }

    /**
     Set the metric type
     @param metric the metric type to use
     */
    public void setMetric(int metric) {
        // The value is stored even if the tree rejects it. An AbleException is only logged, never
        // rethrown.
        try {
            this.metric = metric;
            if (decisionTree != null) {
                decisionTree.setMetric(metric);
            }
        } catch (AbleException ae) {
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, "process", ae);
            }
        }
    }

    /**
     Get the metric type
     @return the metric type
     */
    public int getMetric() {
        // Once a tree exists, its value wins and overwrites the cached field.
        if (decisionTree != null) {
            metric = decisionTree.getMetric();
        }
        return metric;
    }

    /**
     Set the discretization factor
     @param discretization the discretization factor 
     */
    public void setDiscretization(int discretization) {
        try {
            this.discretization = discretization;
            if (decisionTree != null) {
                decisionTree.setDiscretization(discretization);
            }
        } catch (AbleException ae) {
            if (trace.isLogging()) {
                trace.exception(Able.TRC_LOW, this, "process", ae);
            }
        }
    }

    /**
     Get the discretization factor
     @return the discretization factor
     */
    public int getDiscretization() {
        if (decisionTree != null) {
            discretization = decisionTree.getDiscretization();
        }
        return discretization;
    }

    /**
     Get the number of records in the data set 
     @return the number of records 
     */
    public long getNumRecords() {
        // Before init() creates the tree, this and the other counts return 0.
        long n = 0;
        if (decisionTree != null) {
            n = decisionTree.getNumRecords();
        }
        return n;
    }

    /**
     Get the number of classes in this agent
     @return the number of classes 
     */
    public int getNumClasses() {
        int n = 0;
        if (decisionTree != null) {
            n = decisionTree.getNumClasses();
        }
        return n;
    }

    /**
     Get the number of attributes in this agent 
     @return the number of attributes 
     */
    public int getNumAttributes() {
        int n = 0;
        if (decisionTree != null) {
            n = decisionTree.getNumAttributes();
        }
        return n;
    }

    /**
     Set the processing mode
     @param mode 0 (train), 1 (test) or 2 (run)
     @exception AbleException thrown by Able on an error
     */
    public void setMode(int mode) throws AbleException {
        // In states 1026 and 1020 the mode is left unchanged.
        int myState = getState();
        if ((myState == AbleState.Uninitiated) || (myState == AbleState.Unknown)) {
            return;
        }

        // imp1, imp2 and decisionTree are used without null checks, so init() must have created
        // them. Modes other than 0, 1 and 2 change nothing.
        if (mode == AbleDecisionTree.TRAIN) {                 // TRAIN mode
            imp1.setDataFlowEnabled(true);
            imp2.setDataFlowEnabled(false);
            // In TRAIN and TEST an importer is the source and the agent's own flow is off. In RUN
            // both importers are off and the agent's flow is on.
            setDataFlowEnabled(false);
            decisionTree.setDecisionTreeMode(mode);
            if (trace.isLogging()) {
                trace.text(Able.TRC_MEDIUM, this, "setMode()", "Decision Tree classifier agent using TRAIN mode");
            }
        } else if (mode == AbleDecisionTree.TEST) {           // TEST mode
            // When the test importer is in state 1026 the flow flags are kept, but the tree still
            // switches to TEST.
            if (imp2.getState() != AbleState.Uninitiated) {
                imp1.setDataFlowEnabled(false);
                imp2.setDataFlowEnabled(true);
                setDataFlowEnabled(false);
            }
            decisionTree.setDecisionTreeMode(mode);
            if (trace.isLogging()) {
                trace.text(Able.TRC_MEDIUM, this, "setMode()", "Decision Tree classifier agent using TEST mode");
            }
        } else if (mode == AbleDecisionTree.RUN) {           // RUN mode
            imp1.setDataFlowEnabled(false);
            imp2.setDataFlowEnabled(false);
            setDataFlowEnabled(true);
            decisionTree.setDecisionTreeMode(mode);
            if (trace.isLogging()) {
                trace.text(Able.TRC_MEDIUM, this, "setMode()", "Decision Tree classifier agent using RUN mode");
            }
        }
    }

    /**
     Get the current processing mode
     @return the processing mode; 0 (train), 1 (test) or 2 (run)
     @exception AbleException thrown by Able on an error
     */
    public int getMode() throws AbleException {
        // Reports 0 (train) until init() has created the tree.
        if (decisionTree == null)
            return 0;
        return decisionTree.getDecisionTreeMode();
    }

    /**
     * Paths are converted to their serializable form only while the fields are written, then
     * restored so that the live agent keeps local paths.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        trainDataFileName = Able.getSerializablePath(trainDataFileName);
        testDataFileName = Able.getSerializablePath(testDataFileName);
        oos.defaultWriteObject();
        trainDataFileName = Able.getLocalPath(trainDataFileName);
        testDataFileName = Able.getLocalPath(testDataFileName);
    }

    /**
     * Turns the stored paths back into local paths for this machine.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
        trainDataFileName = Able.getLocalPath(trainDataFileName);
        testDataFileName = Able.getLocalPath(testDataFileName);
    }

    //The copyright statement
    private static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2005.";
    }

    public static void main(String[] args) {
        try {
            AbleDecisionTreeClassifierAgent agent = new AbleDecisionTreeClassifierAgent();
            agent.setTrainDataFileName(args[0]);
            // The test file (args[1]) defaults to the training file (args[0]).
            agent.setTestDataFileName(args.length > 1 ? args[1] : args[0]);
            agent.init();
            agent.setDataFlowEnabled(true); 
            // After init() the agent runs one process() call per record counted by the tree.
            for (int i = 0; i < agent.getNumRecords(); i++) {
                agent.process();
            }
            System.out.println("error = " + agent.getDecisionTreeBean().getError());
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        System.exit(0);
    }

}
