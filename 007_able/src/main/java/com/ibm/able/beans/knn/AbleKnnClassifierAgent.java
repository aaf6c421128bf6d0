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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Performs k-NN classification problems.  A classifier agent performs either
 * regression or classification problems.
 * For example, a developer may want to determine which breed of dog
 * a greyhound is given specific characteristics of the greyhound (height,
 * weight, width).
 * <p>
 * Using an AbleKnnClassifierAgent to solve such a classification problem requires
 * two data files.
 * The first is used to train the agent, and must consist
 * of fields representing the characteristics of each sample for which
 * a classification is known (as well as the known classification).
 * For example, the data file could consist of measured weight and height
 * for members of several dog breeds (as well as the breed itself). <BR>
 * <table border=1 align="center" cellpadding="4"><caption>Training Data</caption>
 * <tr><td><b>height (inches)</b></td><td><b>weight (pounds)</b></td><td><b>breed</b></td></tr>
 * <tr><td align="right">21.50</td><td align="right">65</td><td align="center">greyhound</td></tr>
 * <tr><td align="right">16.75</td><td align="right">18</td><td align="center">dachsund</td></tr>
 * <tr><td align="right">20.50</td><td align="right">97</td><td align="center">labrador</td></tr>
 * <tr><td align="right">21.25</td><td align="right">55</td><td align="center">greyhound</td></tr>
 * <tr><td align="right">17.50</td><td align="right">24</td><td align="center">dachsund</td></tr>
 * <tr><td align="right">21.50</td><td align="right">67</td><td align="center">labrador</td></tr>
 * <tr><td align="center">...</td><td align="center">...</td><td align="center">...</td></tr>
 * </table>
 * <P>
 * The second data file is used to test the agent.
 * It must consist of the same characteristics and known classifications as the training data. <BR>
 * <table border=1 align="center" cellpadding="4"><caption>Testing Data</caption>
 * <tr><td><b>height (inches)</b></td><td><b>weight (pounds)</b></td><td><b>breed</b></td></tr>
 * <tr><td align="right">17.00</td><td align="right">58</td><td align="center">greyhound</td></tr>
 * <tr><td align="right">16.50</td><td align="right">11</td><td align="center">dachsund</td></tr>
 * <tr><td align="right">20.00</td><td align="right">89</td><td align="center">labrador</td></tr>
 * <tr><td align="center">...</td><td align="center">...</td><td align="center">...
 * </table>
 * <p>
 * Once the agent has been trained and tested, we can use it to predict
 * the classification of new examples by running it with data that lacks
 * the classification. For example, consider the response of the agent
 * when it is given the weight and height of an unknown dog breed:

 * <table border=1 align="center" cellpadding="4"><caption>Run Data</caption>
 * <tr><td><b>height (inches)</b></td><td><b>weight (pounds)</b></td><td><b>breed</b></td></tr>
 * <tr><td align="right">20.00</td><td align="right">54</td><td align="center">?</td></tr>
 * <tr><td align="center">...</td><td align="center">...</td><td align="center">...
 * </table>
 * The agent predicts the class of the samples with the lowest distance to the
 * presented example.

 * <h4> Units </h4>
 * AbleKnnClassifierAgent is an agent bean that provides classification
 * facilities. The following table summarizes the units for a
 * AbleKnnClassifierAgent.
 *
 * <table border=1 align="center" cellpadding="4"><caption>Agent Units</caption>

 * <tr><td><b> Unit Type </b></td><td><b> Unit Name </b></td><td><b>Unit Size</b></td><td><b> Bean Makeup</b></td></tr>
 * <tr><td> Processing</td><td>K-NN</td><td>1</td><td>AbleKnn</td></tr>
 * <tr><td> Output </td><td> Category </td><td>Number of output fields</td> <td> AbleKnn </td></tr>
 * </table>
 *
 * <h4> Operating Modes </h4>
 * An AbleKnnClassifierAgent can be in one of three modes of operation:
 * train, test and run.
 *
 * <h4> Training Mode</h4>
 * During training the records of the training data file are passed through
 * the units of the agent to build the k-NN model.
 *
 * <h4> Testing Mode</h4>
 * In this mode the records of the test data file drive the agent.
 *
 * <h4> Run Mode</h4>
 * In this mode the import beans are not used; the agent is driven through
 * its own connections.
 *
 * <h3> Example </h3>
 * An example of a data file for an AbleKNNClassifierAgent is given below.
 * The first line of the file describes entries on the second line.
 * The first three entries on line 2 signify the name of the field, the field type,
 * and the usage type of the field, respectively.
 * @see AbleDfn AbleDfn for information on creating a data file.
 * <PRE>
                first_field	categorical input
                "3.0,5.0,25.0"	0
                "2.1,12.0,17.0"	0
                "21.0,5.0,92.0"	1
                "18.0,5.0,100.0"	1
                "111.0,5.0,608.0"	0
                "12.0,5.0,121.0"	1
                "1.8,41.0,14.0"	0
                "6.1,50.0,142.0"	1
                "1.4,30.0,47.0"	0
                "1.5,23.0,18.0"	0
                "2.5,24.0,4.0"	0
                "6.1,18.0,123.0"	0
                "2.7,9.0,18.0"	0
                "2.8,35.0,14.0"	0
                "2.2,15.0,15.0"	1
                "2.3,17.0,7.0"	0
                "2.2,66.0,17.5"	0
</PRE>

 * @see com.ibm.able.beans.AbleImport AbleImport for information on the data file import capabilities of
 *  AbleJas.
 * @see com.ibm.able.beans.AbleExport AbleExport for information on the data file export capabilities of
 *  AbleJas.
 */
public class AbleKnnClassifierAgent extends AbleDefaultAgent implements Serializable {

    /** serial version UID */
    static final long serialVersionUID = 1999100100000000001L;

    /**
     * Default name for this bean in an application.  A number will be appended to this name
     * when creating the next AbleKnnClassifierAgent for a given application.
     */
    public final static String defaultName = Able.NlsMsg("DFLT_NAME_kNNAgent");

    /* these are local copies of interesting bean items */
    private String trainDataFileName;
    private String testDataFileName;
    private int bufferSize = 0;
    private int k = 1;

    /* these units exist when filling in the bean after the defaultConstructor */
    private AbleImport imp1;
    private AbleImport imp2;
    private AbleFilter filt1;
    private AbleFilter filt2;
    private AbleKnn knn;

    /**
     * Creates an agent with no initialization, meant to be used
     * as part of a JavaBean application.
     *
     * @exception AbleException the agent could not be constructed
     */
    public AbleKnnClassifierAgent() throws AbleException {
	this(defaultName);
    }

    /**
     * Construct a k-NN agent with the specified name.
     *
     * @param n the name of the agent
     * @exception AbleException the agent could not be constructed
     */
    public AbleKnnClassifierAgent(String n) throws AbleException {
	super(n);
	setDefaults();
    }

    /**
     * Establish defaults.
     *
     * @exception AbleException Problem performing reset to defaults
     */
    protected void setDefaults() throws AbleException {
	k = 1;
	setSleepTime(10);
	setTimerEventProcessingEnabled(false);
	setAbleEventProcessingEnabled(0);
    }

    /**
     * Initialize the agent.
     *
     * @exception AbleException the agent initialization failed.
     */
    public void init() throws AbleException {
	// If either file name is null or empty, init returns without building units and without
	// calling super.init(). Any units from an earlier init stay in place.
	if ((trainDataFileName == null) || (trainDataFileName.equals(""))
	    || (testDataFileName == null) || (testDataFileName.equals(""))) {
	    if (trace.isLogging()) {
		if ((trainDataFileName == null) || (trainDataFileName.equals(""))) {
		    trace.text(524288L, this, "init()", "k-NN Classifier Agent "+name+" not initialized due to lack of trainDataFileName.");
		}
		if ((testDataFileName == null) || (testDataFileName.equals(""))) {
		    trace.text(524288L, this, "init()", "k-NN Classifier Agent "+name+" not initialized due to lack of testDataFileName.");
		}
	    }
	    return;
	}
	if (trace.isLogging()) {
	    trace.text(524288L, this, "init()", "Configuring k-NN Classifier Agent " + name);
	}

	// kill and remove existing beans from the agent
	removeBeans(this, new AbleBean[] {imp1, imp2, filt1, filt2, knn});
	
	// create and add any necessary units to this agent
	imp1 = new AbleImport();
	addBean(imp1);
	imp1.setBufferSize(bufferSize);
	imp1.setDataFileName(trainDataFileName);
	imp1.init();

	imp2 = new AbleImport(Able.NlsMsg("DFLT_NAME_TestImport"));
	addBean(imp2);
	imp2.setBufferSize(bufferSize);
	imp2.setDataFileName(testDataFileName);
	imp2.setComputeStatistics(false);
	imp2.init();

	filt1 = new AbleFilter(Able.NlsMsg("DFLT_NAME_InputFilter"));
	filt2 = new AbleFilter(Able.NlsMsg("DFLT_NAME_OutputFilter"));
	addBean(filt1);
	addBean(filt2);

	knn = new AbleKnn();
	addBean(knn);

	// set up the filters
	knn.generateTranslateTemplates(filt1,filt2, imp1.getFieldList());

	// The model is sized for one attribute more than the input filter has units. With 3 input
	// units, for example, knn is told numAttributes = 4.
	int numAttributes = filt1.getNumInUnits()+1;
	int numClasses = calcNumClasses();
	long numRecords = imp1.getNumRecords();

	// knn.init() comes after these calls so it sees the current k and the model sizes.
	knn.setK(k);
	knn.setModelParameters(numRecords, numAttributes, numClasses);
	knn.init();

	// set up the buffer connections
	new AbleBufferConnection(imp1, filt1);
	// Both imports feed the same input filter. The data-flow flags decide which of them actually
	// drives it.
	new AbleBufferConnection(imp2, filt1);
	new AbleBufferConnection(filt1, knn);
	new AbleBufferConnection(knn, filt2);

	// register this agent's buffers
	inputBuffer = filt1.getInputBuffer();
	outputBuffer = filt2.getOutputBuffer();

	// Set the order in which the units should function
	// imp1 -> filt1 -> knn -> filt2
	// imp2 -> filt1
	imp1.setDataFlowEnabled(true);
	// Only the training import drives the data flow during the loop below. The test import stays
	// off until test mode is selected.
	imp2.setDataFlowEnabled(false);
	filt1.setDataFlowEnabled(true);
	filt2.setDataFlowEnabled(true);
	knn.setDataFlowEnabled(true);

	// pass every training record through the units
	for (int i=0; i<numRecords; i++) {
	    process();
	}
	// This runs only after every training record has passed through. It reapplies the data-flow
	// flags for whatever mode knn now reports. setMode does nothing while the agent is in state
	// 1026 or 1020.
	setMode(knn.getKnnMode());

	// The superclass init runs last, after the units are created, connected and trained.
	super.init();
    }

    /**
     * Returns the number of entries in the value map of the first output field of the training
     * import. It returns 0 when there is no training import yet or no output field. For a breed
     * field with greyhound, dachsund and labrador, the result is 3.
     */
    private int calcNumClasses() throws AbleException {
	if (imp1 == null) {
	    return 0;
	}
	Vector fields = imp1.getFieldList("output");
	if (fields.size() == 0) {
	    return 0;
	} else {
	    return ((AbleField)fields.elementAt(0)).getMap().size();
	}
    }

    /**
     * Resets this agent to an uninitialized state.
     *
     * @exception AbleException Could not reset the agent
     */
    public void reset() throws AbleException {
	// File names and buffer size are kept, and the units are reset in place rather than rebuilt.
	setDefaults();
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
     * Handler for the AbleEvents fired by the children of this agent.
     * Note:  This is separate from the JavaBeans event mechanism or the
     * PropertyChangeEvent mechanisms.
     *
     * @exception AbleException the event could not be handled
     */
    public void handleAbleEvent(AbleEvent e) throws AbleException {
	super.handleAbleEvent(e);
    }

    /**
     * Set the fully qualified filename for the training data file.
     *
     * @param n the filename, including path, of the training data
     * @exception AbleException the file name could not be set
     */
    public void setTrainDataFileName(String n) throws AbleException {
	// The name is handed to imp1 only when it differs from imp1's current name. A null name is
	// passed on only when imp1 already has a name.
	if (imp1 != null) {
	    String s1 = imp1.getDataFileName();
	    if (s1 == null) {
		if (n != null) {
		    imp1.setDataFileName(n);
		}
	    } else {
		if (!s1.equals(n)) {
		    imp1.setDataFileName(n);
		}
	    }
	}
	// init() rebuilds imp1 from this stored name.
	trainDataFileName = n;
    }

    /**
     * Get the fully qualified filename for the training data file.
     *
     * @return the filename, including path, of the training data
     */
    public String getTrainDataFileName() {
	return trainDataFileName;
    }

    /**
     * Set the fully qualified filename for the testing data file.
     *
     * @param n the filename, including path, of the testing data
     * @exception AbleException the file name could not be set
     */
    public void setTestDataFileName(String n) throws AbleException {
	if (imp2 != null) {
	    String s1 = imp2.getDataFileName();
	    if (s1 == null) {
		if (n != null) {
		    imp2.setDataFileName(n);
		}
	    } else {
		if (!s1.equals(n)) {
		    imp2.setDataFileName(n);
		}
	    }
	}
	testDataFileName = n;
    }

    /**
     * Get the fully qualified filename for the testing data file.
     *
     * @return the filename, including path, of the testing data
     */
    public String getTestDataFileName() {
	return testDataFileName;
    }

    /**
     * Set the size of the internal buffers that contain the data records.
     * The value is passed to the import beans when the agent is initialized.
     *
     * @param i the size of the internal data record buffers
     */
    public void setBufferSize(int i) {
	// The size takes effect only at the next init(), when new imports are created.
	bufferSize = i;
    }

    /**
     * Query the size of the internal buffers that contain the data records.
     *
     * @return the size of the internal data record buffers
     */
    public int getBufferSize() {
	return bufferSize;
    }

    /**
     * Returns the underlying bean that implements the k-NN algorithm.
     */
    public AbleKnn getKnnBean() {
	return knn;
    }

    /**
     * Returns the first AbleImport contained in this agent.
     */
    public AbleImport getKnnImp1() {
	return imp1;
    }

    /**
     * Returns the second AbleImport contained in this agent.
     */
    public AbleImport getKnnImp2() {
	return imp2;
    }

    /**
     * Returns the first AbleFilter contained in this agent.
     */
    public AbleFilter getKnnFil1() {
	return filt1;
    }

    /**
     * Returns the second AbleFilter contained in this agent.
     */
    public AbleFilter getKnnFil2() {
	return filt2;
    }

    /**
     * Sets the number of nearest neighbors.
     */
    public void setK(int i) {
	// k is updated locally before knn is told. A failure from knn.setK is logged, not thrown.
	try {
	    k = i;
	    if (knn != null) {
		knn.setK(i);
	    }
	} catch (AbleException ex) {
	    if (trace.isLogging()) {
		trace.exception(262144L, this, "process", ex);
	    }
	}
    }

    /**
     * Returns the number of nearest neighbors.
     */
    public int getK() {
	// Once knn exists, its value replaces the local copy, so the result is whatever knn holds.
	if (knn != null) {
	    k = knn.getK();
	}
	return k;
    }

    /**
     * Returns the number of records processed from the training data file.
     * @return the number of data records processed (loaded) by the agent.
     */
    public long getNumRecords() {
	// This is 0 until init() has created knn.
	long l = 0L;
	if (knn != null) {
	    l = knn.getNumRecords();
	}
	return l;
    }

    /**
     * Returns the size of the class output vector (number of potential classes).
     */
    public int getNumClasses() {
	int i = 0;
	if (knn != null) {
	    i = knn.getNumClasses();
	}
	return i;
    }

    /**
     * Returns the number of input attributes.
     */
    public int getNumAttributes() {
	int i = 0;
	if (knn != null) {
	    i = knn.getNumAttributes();
	}
	return i;
    }

    /**
     * Sets the mode of the agent: 0 (train), 1 (test) or 2 (run).
     * <P>
     * In train mode only the training import bean drives the agent.
     * <P>
     * In test mode the test import bean drives the agent, unless that
     * bean is in state 1026.
     * <P>
     * In run mode the import beans are disabled and the agent is driven
     * through its own connections.
     * <P>
     * Nothing changes while the agent is in state 1026 or 1020.
     *
     * @param m the mode the agent should be in
     * @exception AbleException the agent could not change modes
     */
    public void setMode(int m) throws AbleException {
	// Calling this with mode 0, 1 or 2 requires init() to have created imp1, imp2 and knn. Any
	// other value of m changes nothing.
	int state = getState();
	if ( (state != 1026) && (state != 1020) ) {
	    if (m == 0) {
		imp1.setDataFlowEnabled(true);
		imp2.setDataFlowEnabled(false);
		this.setDataFlowEnabled(false);
		knn.setKnnMode(0);
		if (trace.isLogging()) {
		    trace.text(524288L, this, "setMode()", "k-NN classifier agent using TRAIN mode");
		}
	    } else if (m == 1) {
		// If the test import is in state 1026, the data-flow flags are left as they were, but knn
		// is still switched to test mode.
		if (imp2.getState() != 1026) {
		    imp1.setDataFlowEnabled(false);
		    imp2.setDataFlowEnabled(true);
		    this.setDataFlowEnabled(false);
		}
		knn.setKnnMode(1);
		if (trace.isLogging()) {
		    trace.text(524288L, this, "setMode()", "k-NN classifier agent using TEST mode");
		}
	    } else if (m == 2) {
		imp1.setDataFlowEnabled(false);
		imp2.setDataFlowEnabled(false);
		// In run mode neither import drives the agent. Records arrive only through the agent's own
		// connections.
		this.setDataFlowEnabled(true);
		knn.setKnnMode(2);
		if (trace.isLogging()) {
		    trace.text(524288L, this, "setMode()", "k-NN classifier agent using RUN mode");
		}
	    }
	}
    }

    /**
     * Return the overall runtime mode of this agent which, in this case, is that of the
     * k-NN bean.
     *
     * @return the mode of the k-NN bean, or 0 when there is none
     */
    public int getMode() throws AbleException {
	if (knn == null) {
	    return 0;
	} else {
	    return knn.getKnnMode();
	}
    }

    /**
     * Custom serialization method, which facilitates moving the
     * data file between computers.
     * @serialData  Only the non-transient, non-static fields
     * are serialized.
     */
    private void writeObject(ObjectOutputStream out)
	 throws IOException {
	// Paths are converted to their serializable form only for the write. They are then turned back
	// into local paths so the live object keeps usable names.
	trainDataFileName = Able.getSerializablePath(trainDataFileName);
	testDataFileName = Able.getSerializablePath(testDataFileName);
	out.defaultWriteObject();
	trainDataFileName = Able.getLocalPath(trainDataFileName);
	testDataFileName = Able.getLocalPath(testDataFileName);
    }
    
    /**
     * Custom serialization method, which facilitates moving the
     * data file between computers.
     * @serialData  Only the non-transient, non-static fields
     * are deserialized.
     */
    private void readObject(ObjectInputStream in)
	 throws ClassNotFoundException, IOException {
	 in.defaultReadObject();
	 // Stored paths are converted to local form as soon as the fields are read.
	 trainDataFileName = Able.getLocalPath(trainDataFileName);
	 testDataFileName = Able.getLocalPath(testDataFileName);
    }
    
    
    /**
     * For testing only.
     */
    public static void main(String args[]) {
	AbleKnnClassifierAgent kknn;
	int i;
	try {
	    kknn = new AbleKnnClassifierAgent();
	    kknn.setTrainDataFileName("C:/able1_3d/examples/datafiles/animal.dfn");
	    kknn.setTestDataFileName("C:/able1_3d/examples/datafiles/animal.dfn");
	    kknn.setK(1);
	    kknn.init();
	    kknn.setDataFlowEnabled(true);
	    for (i=0; i<kknn.getNumRecords(); i++) {
		kknn.process();
	    }
	    System.out.println("error = "+kknn.knn.getError());
	} catch (Exception e) {
	    System.out.println(e);
	    e.printStackTrace();
	}
	System.exit(0);
    }


    /** The copyright information for AbleKnnClassifierAgent */

    public static String Copyright() {
	return "(C) Copyright Sample Labs 1999, 2003.";
    }
}
