package com.ibm.able.beans.knn;

import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleAbstractImport;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.beans.filter.AbleTranslateTemplateProvider;
import com.ibm.able.data.AbleCategoricalField;
import com.ibm.able.data.AbleContinuousField;
import com.ibm.able.data.AbleDiscreteField;
import com.ibm.able.data.AbleField;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

class AbleKnnDistributed extends AbleObject 
    implements AbleTranslateTemplateProvider,
	       Serializable
{

    static final long serialVersionUID = 1999100100000000001L;


    public final static String defaultName = "AbleKnnDistributed";

    public final static int PropertyKId = 9001;
    public final static String PropertyK = "K";

    private long numRecords= 0L;
    private int numAttributes = 0;
    private int numClasses = 0;

    private Vector model=null;

    private int numCorrectTestExamples=0;
    private int numTestExamples=0;
    private double error = -1.0;
    private double accuracy = -1.0;

    // user specified
    private int k = 1;

    // mode when running (through connections)
    private int knnMode;

    // modes for training and testing
    public final static int TRAIN = 0;
    public final static int TEST = 1;
    public final static int RUN = 2;
    public final static String MODE_NAMES[] = {"Train","Test", "Run"};

    private double currentTrainExample[] = null;
    private double currentTestExample[] = null;
    private double currentLearnedClass = 0.0;
    private double currentActualClass = 0.0;


    /**
      * Input buffer created by <code>init()</code>.
      */
    public double[] inNum;

    public double[] getInNum() {
	return inNum;
    }

    /**
      * Output buffer created by <code>init()</code>.
    **/
    public double[] outNum;

    public double[] Num() {
	return outNum;
    }


    /**
     * Creates an AbleKnnDistributed with default constructor, meant to be used
     * as part of a JavaBean application. The AbleKnnDistributed has default
     * name "<code>AbleKnnDistributed</code>"
     *
     * @exception AbleException the bean could not be constructed
     */
    public AbleKnnDistributed() throws AbleException {
	super(defaultName);

    }
    
    /**
     * Construct a knn with the specified name.
     *
     * @param n the name of the bean
     * @exception AbleException the bean could not be constructed
     * @see AbleKnn
     */
    public AbleKnnDistributed(String n) throws AbleException {
	super(n);
	// Only this constructor puts the bean in state 1026.
	setState(1026);
    }

    /**
     * Construct a k-NN bean with the specified name and 'k'
     *
     * @param n the name of the k-NN bean
     * @param _k the number of nearest neighbors
     * @exception AbleException the bean could not be constructed
     * @see AbleKnn
     */
    public AbleKnnDistributed(String n, int _k) throws AbleException {
	// Setting k fires a "K" property change before the defaults are applied.
	super(n);
	setK(_k);
	setDefaults();
    }
    /**
     * Establish defaults.
     *
     * @exception AbleException Problem performing reset to defaults
     */
    protected void setDefaults() throws AbleException {
	setSleepTime(0);
	setTimerEventProcessingEnabled(false);
	setAbleEventProcessingEnabled(0);
    }
    /**
     * Return the mode that this agent is in ( 0-train, 1-test, 2-run ).
     */
    public int getKnnMode() {
	return knnMode;
    }
    /**
     * Set the mode that this agent is in ( 0-train, 1-test, 2-run ).
     * @see AbleKnnClassifierAgent
     */
    public void setKnnMode(int m) {
	knnMode = m;
    }
    /**
     * Set metadata information about a model for this knn bean.
     *
     * @param l number of records
     * @param n number of input nodes
     * @param m the number of output nodes
     * @see AbleKnn
     */
    public void setModelParameters(long l, int n, int m) {
        long old1 = numRecords;
        numRecords = l;
        int old2 = numAttributes;
        numAttributes = n;
        int old3 = numClasses;
        numClasses = m;
    }

    /**
     * Sets the number of nearest neighbors to use to determine
     * class in AbleKnnClassifierAgent.
     *
     * @param i the number of neighbors to be examined
     * @see AbleKnnClassifierAgent
     */
    public void setK(int i) throws AbleException{
	int k_old = k;
	k = i;
	// PropertyChangeSupport fires nothing when the old and new Integer are equal, so setting k to
	// its current value sends no event.
	super.chgSupport.firePropertyChange(new String("K"),new Integer(k_old),new Integer(k));
    }

    /**
     * Returns the number of nearest neighbors to check.
     *
     * @return the number of neighbors to be examined
     * @see AbleKnnClassifierAgent
     */
    public int getK() {
	return k;
    }

    /**
     * Returns the number of records that were processed from the
     * import data file.
     */
    public long getNumRecords() {
	return numRecords;
    }

    /**
     * Returns the number of input attributes.
     */
    public int getNumAttributes() {
	return numAttributes;
    }

    /**
     * Returns the number of classes to determine.
     */
    public int getNumClasses() {
	return numClasses;
    }

    /**
     * Return the number of test example patterns that were used
     * to calculate the error and accuracy when operating in test mode.
     */
    public long getNumTestExamples() {
	return numTestExamples;
    }

    /**
     * Return the number of test example patterns that were
     * correctly classified when in test mode.
     */
    public long getNumCorrectTestExamples() {
	return numCorrectTestExamples;
    }

    /**
     * Returns the accuracy of the service when in testing mode.
     */
    public double getAccuracy() {
	return accuracy;
    }

    /**
     * Returns the error of the service when in testing mode.
     */
    public double getError() {
	return error;
    }

    /**
     * Returns the training example presented to the agent
     * during the last process().
     */
    public double[] getCurrentTrainExample() {
	return currentTrainExample;
    }

    /**
     * Returns the testing example buffer.
     */
    public double[] getCurrentTestExample() {
	return currentTestExample;
    }

    /**
     * Returns the currently learned class.
     */
    public double getCurrentLearnedClass() {
	return currentLearnedClass;
    }

    /**
     * Returns the actual class of the current test example.
     */
    public double getCurrentActualClass() {
	return currentActualClass;
    }

    public Vector getModel() {
	return model;
    }

    /**
     * Initializes the k-NN network.
     */
    public void init() throws AbleException {
	// Re-initializing clears all stored training examples.
	if (model == null) {
	    model = new Vector();
	} else {
	    model.removeAllElements();
	}
	if (trace.isLogging()) {
	    String parms = new String("" + k + " " + numAttributes + " " + numClasses + " " + numRecords);
	    trace.text(524288L, this, "init()", name + " agent, k-NN parameters = " + parms);
	}

	inNum = new double[numAttributes];
	inputBuffer = inNum;
	outNum = new double[2];
	outputBuffer = outNum;

	// process() copies numAttributes values from the input buffer, so that buffer must hold at
	// least that many values.
	currentTrainExample = new double[numAttributes];
	currentTestExample = new double[numAttributes];

	super.init();
    }

    /**
     * Clears the test statistics and restores the defaults.
     * @exception AbleException the component could not be reset
     */
    public void reset() throws AbleException {
	numCorrectTestExamples=0;
	numTestExamples=0;
	error = -1.0;
	accuracy = -1.0;
	setDefaults();
    }


    /**
     * Determine the index of the minimum values held in a Vector of Double objects
     */
    public int getMinDistanceIndex(Vector distances) {
	// A strict comparison means ties resolve to the earliest index. For [2.0, 1.0, 1.0] the result
	// is 1. An empty Vector makes elementAt(0) throw.
	int index = 0;
	double min_value = ((Double)distances.elementAt(0)).doubleValue();
	for (int i=1; i<distances.size(); i++) {
	    if (min_value > ((Double)distances.elementAt(i)).doubleValue()) {
		min_value = ((Double)distances.elementAt(i)).doubleValue();
		index=i;
	    }
	}
	return index;
    }

    /**
     * Returns the k-nearest neighbors to the example vector.
     * The Vector contains the nearest examples from the 'model'.
     */
    public Vector getKNN(double[] example) throws AbleException {
	Vector knearest = new Vector();
	try {
	    Vector distances = new Vector();
	    int max = model.size();
	    // put all the distances into a Vector
	    for (int i=0; i<max; i++) {
		// Entry i of distances belongs to model entry i.
		distances.addElement(new Double(computeDistance(example,(double[])model.elementAt(i))));
	    }
	    // Each pass takes the smallest remaining distance. That slot is then set to infinity so
	    // later passes skip it.
	    for (int i=0; i<k; i++) {
		// get the index into the Vector of the minimum distance
		int min = getMinDistanceIndex(distances);
		// put the nearest example into a new Vector representing the 'k' nearest neighbors
		knearest.addElement(model.elementAt(min));
		// exclude the chosen example from the next searches
		distances.setElementAt(new Double(Double.POSITIVE_INFINITY), min);
	    }
	} catch (AbleException ex) {
	}
	return knearest;
    }

    /**
     * Determine the unique class values from the input file.
     *
     * @return a Hashtable associating the input key (string value) with a mapped value (number)
     */
    public Hashtable calculateUniqueClassValues() throws AbleException {
	// The result is null when the training import has no output field. If an AbleException occurs,
	// it is logged and an empty table is returned.
	Hashtable map = new Hashtable();
	try {
	    if (parent == null) {
		throw new AbleException("Bean has no parent.");
	    }
	    Vector flds = ((AbleAbstractImport)((AbleKnnClassifierAgent)parent).getKnnImp1()).getFieldList("output");
	    if (flds.size() == 0) {
		return null;
	    } else {
		map = (Hashtable) (((AbleField)flds.elementAt(0)).getMap());
	    }
	} catch (AbleException ex) {
	    if (trace.isLogging()) {
		trace.exception(262144L, this, "process", ex);
	    }
	}
	return map;
    }

    /**
     * Compute the distance between two pattern vectors: the absolute
     * difference for continuous fields, 1 for each differing value of
     * other fields.
     *
     * @return  distance value
     */
    public double computeDistance(double[] example, double[] proto) throws AbleException {
	double total_distance=0.0;
	try {
	    if (parent != null) {
		Vector flds = ((AbleAbstractImport)((JasKnnDistributedAgent)parent).getKnnImp1()).getFieldList();
		// When the import has no fields, the distance is 0 for every pair.
		if (flds.size() == 0) {
		    return 0;
		}
		// The last slot of each vector is never compared. Field i of the training import's field
		// list decides how slot i is measured, so both must be in the same order. For continuous
		// fields, {1,5,0} against {3,5,1} gives |1-3| + 0 = 2.
		for (int i=0; i<example.length - 1; i++) {
		    if (flds.elementAt(i) instanceof AbleContinuousField) {
			total_distance += Math.abs(example[i]-proto[i]);
		    } else {
			// Any non-continuous mismatch adds exactly 1, however far apart the coded values are.
			if (example[i]!=proto[i]) {
			    total_distance += 1.0;
			}
		    }
		}
	    } else {
		throw new AbleException("Bean has no parent.");
	    }
	} catch (AbleException ex) {
	    if (trace.isLogging()) {
		trace.exception(262144L, this, "process", ex);
	    }
	}
	return total_distance;
    }

    /**
     * Adds a copy of the current input record to the model and
     * signals that the output buffer changed.
     */
    public void process() throws AbleException{
	processBufferConnections();
	// The record is copied into a reused buffer, and a clone of that buffer is stored. Storing the
	// buffer itself would make every model entry the same array. Every call adds an entry,
	// whatever knnMode is.
	System.arraycopy(inputBuffer,0,currentTrainExample,0,currentTrainExample.length);
	model.addElement(currentTrainExample.clone());
	dataChanged(outputBuffer);
    }

    public void generateTranslateTemplates(AbleFilter in, AbleFilter out, Vector knnFlds) throws AbleException {
	for (int i=0; i<knnFlds.size(); i++) {
	    AbleField fld = (AbleField)knnFlds.elementAt(i);
	    in.addTemplateRec(getInputFilter(fld));
	    // Each output field gets two output templates: the translated value, and a clone named
	    // with "_target" that has usage 1.
	    if (fld.getUsageString().equalsIgnoreCase("output")) {
		AbleTranslateTemplate tmpl = getOutputFilter(fld);
		out.addTemplateRec(tmpl);
		// add nominal target category counterpart
		AbleTranslateTemplate tmplOut = (AbleTranslateTemplate)tmpl.clone();
		tmplOut.setUsage(1);
		tmplOut.setName(tmpl.getName() + "_target");
		out.addTemplateRec(tmplOut);
	    }
	}
    }

    private AbleTranslateTemplate getInputFilter(AbleField fld) {
	AbleTranslateTemplate tmpl = null;
	// A categorical field is translated through its own value map, with "0" passed as the default.
	if (fld instanceof AbleCategoricalField) {
	    // generate a translate template appropriate for the categorical field
	    tmpl = new AbleTranslateTemplate(fld.getName(), 0, 1, 2, 1, 1, 1);
	    tmpl.setOperator(new AbleTranslateOperator(30,(Hashtable)fld.getMap(),"0",true));
	} else {
	    if (fld instanceof AbleDiscreteField) {
	        tmpl = new AbleTranslateTemplate(fld.getName(), 0, 1, 1, 1, 1, 1);
	    } else {
		tmpl = fld.getInputTranslateTemplate();
	    }
	}
	// An ignored field gets usage 2 and an output field gets usage 1. Any other field keeps the
	// template's own usage.
	if (fld.getUsageString().equalsIgnoreCase("ignore")) {
	    tmpl.setUsage(2);
	} else if (fld.getUsageString().equalsIgnoreCase("output")) {
	    tmpl.setUsage(1);
	}
	return tmpl;
    }

    private AbleTranslateTemplate getOutputFilter(AbleField fld) {
	AbleTranslateTemplate tmpl = fld.getOutputTranslateTemplate();
	if (fld instanceof AbleCategoricalField) {
	    tmpl.setInLength(1);
	    tmpl.setInType(1);
	    tmpl.setPreOperator(new AbleTranslateOperator(24,null));
	}
	return tmpl;
    }

    /**
     * The copyright information for AbleKnnDistributed as a static String.
     */
    public static String Copyright() {
	return "(C) Copyright Sample Labs 1999, 2003.";
    }
}
