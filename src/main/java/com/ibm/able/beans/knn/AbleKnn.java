package com.ibm.able.beans.knn;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleX;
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.able.AbleState;
import com.ibm.able.Able;

/**
 The kNN class is a k-nearest neighbor classifier. 
 */
public class AbleKnn extends AbleObject implements AbleTranslateTemplateProvider, Serializable {

    /**
     The name - property identifier for identifying the K integer 
     @see #getK()
     @see #setK(int k)
     */
    public final static int PropertyKId = 9001;

    public static final String PropertyK = "K";

    static final long serialVersionUID = 1999100100000000001L;

    public static final String defaultName = AbleX.NlsMsg("DFLT_NAME_kNN");

    private int k = 1; // k integer

    private long numRecords = 0; // number records in data set

    private int numAttributes = 0; // number attributes in each record

    private int numClasses = 0; // number of classes

    private Vector model = null; // vector representing the model

    private int numCorrectTestExamples = 0; // number of correct test examples 

    private int numTestExamples = 0; // total number of test examples 

    private double error = -1; // error 

    private double accuracy = -1; // accuracy 

    Hashtable uniqueClassValues = null; // unique class values 

    private int knnMode; // knnMode 

    public final static String[] MODE_NAMES = { "Train", "Test", "Run" }; // mode names

    public final static int TRAIN = 0; // constant representing training mode

    public final static int TEST = 1; // constant representing test mode

    public final static int RUN = 2; // constant representing run mode

    private double[] currentTrainExample = null; // current training example 

    private double[] currentTestExample = null; // current test example 

    private double currentLearnedClass = 0.0; // current class as learned by the kNN

    private double currentActualClass = 0.0; // current actual class

    public double[] inNum;

    public double[] outNum;

    /**
     Class constructor 
     */
    public AbleKnn() throws AbleException {
        // Unlike the named constructors, this one neither sets state 1026 nor calls setDefaults().
        super(defaultName);
    }

    /**
     Class constructor
     @param sName name of the AbleKnn bean 
     */
    public AbleKnn(String sName) throws AbleException {
        super(sName);
        setState(AbleState.Uninitiated);
    }

    /**
     Class constructor
     @param sName name of the AbleKnn bean 
     @param k k value to use
     */
    public AbleKnn(String sName, int k) throws AbleException {
        super(sName);
        setK(k);
        setDefaults();
    }

    /**
     Set default k-Nearest Neighbor options 
     */
    protected void setDefaults() throws AbleException {
        setTimerEventProcessingEnabled(false);
        setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
    }

    /**
     Get the input vector 
     @return the input vector
     */
    public double[] getInNum() {
        return inNum;
    }

    /**
     Get the output vector.  The components of the output  
     are [0] the class found by the kNN and [1] the expected class.
     @return the output vector
     */
    public double[] getOutNum() {
        return outNum;
    }

    /**
     Get the current processing mode 
     @return the current mode
     */
    public int getKnnMode() {
        return knnMode;
    }

    /**
     Set the current processing mode 
     @param knnMode the processing mode 
     */
    public void setKnnMode(int knnMode) {
        this.knnMode = knnMode;
    }

    /**
     Set model parameters 
     @param numRecords number of records input
     @param numAttributes number of attributes in each input record
     @param numClasses number of classes to detect 
     */
    public void setModelParameters(long numRecords, int numAttributes, int numClasses) {
        this.numRecords = numRecords;
        this.numAttributes = numAttributes;
        this.numClasses = numClasses;
    }

    /**
     Set the k integer
     @param k the k integer 
     @exception AbleException if the k value could not be set
     */
    public void setK(int k) throws AbleException {
        int oldValue = this.k;
        this.k = k;
        // Listeners receive the old and new k, even when both are equal.
        chgSupport.firePropertyChange(PropertyK, new Integer(oldValue), new Integer(k));
    }

    /**
     Get the k integer
     @return the k integer 
     */
    public int getK() {
        return k;
    }

    /**
     Get the number of records in the data set    
     @return the number of records in the data set
     */
    public long getNumRecords() {
        return numRecords;
    }

    /**
     Get the number of attributes in each input record    
     @return the number of attributes
     */
    public int getNumAttributes() {
        return numAttributes;
    }

    /**
     Get the number of classes 
     @return the number of classes
     */
    public int getNumClasses() {
        return numClasses;
    }

    /**
     Get the number of test examples
     @return the number of test examples
     */
    public long getNumTestExamples() {
        return numTestExamples;
    }

    /**
     Get the number of correct test examples
     @return the number of correct test examples
     */
    public long getNumCorrectTestExamples() {
        return numCorrectTestExamples;
    }

    /**
     Get the accuracy of AbleKnn
     @return the accuracy of AbleKnn
     */
    public double getAccuracy() {
        return accuracy;
    }

    /**
     Get the error of AbleKnn
     @return the error of AbleKnn
     */
    public double getError() {
        return error;
    }

    /**
     Get the current training data 
     @return an array representing the current training data example
     */
    public double[] getCurrentTrainExample() {
        return currentTrainExample;
    }

    /**
     Get the current test data 
     @return an array representing the current test data example
     */
    public double[] getCurrentTestExample() {
        return currentTestExample;
    }

    /**
     Get the current learned class predicted from the training data
     @return the current learned class
     */
    public double getCurrentLearnedClass() {
        return currentLearnedClass;
    }

    /**
     Get the current test data's actual class  
     @return the current actual class 
     */
    public double getCurrentActualClass() {
        return currentActualClass;
    }

    /**
     Initialize k-Nearest Neighbor
     @exception AbleException thrown by Able on an error
     */
    public void init() throws AbleException {
        // Zeroes the test counters and resets accuracy and error to -1 before the model is
        // rebuilt.
        reset();

        currentLearnedClass = 0.0;
        currentActualClass = 0.0;

        // An existing model and class table are emptied in place rather than replaced.
        if (model == null) {
            model = new Vector();
        } else {
            model.removeAllElements();
        }
        if (uniqueClassValues == null) {
            uniqueClassValues = new Hashtable();
        } else {
            uniqueClassValues.clear();
        }
        // Array sizes come from numAttributes, so setModelParameters() must be called before
        // init(). inputBuffer and outputBuffer are the same arrays as inNum and outNum.
        inNum = new double[numAttributes];
        inputBuffer = inNum;
        outNum = new double[2];
        outputBuffer = outNum;
        currentTrainExample = new double[numAttributes];
        currentTestExample = new double[numAttributes];
        super.init();
    }

    /**
     Reset default parameters for class resetting
     @exception AbleException thrown by Able on an error
     */
    public void reset() throws AbleException {
        numCorrectTestExamples = 0;
        numTestExamples = 0;
        error = -1;
        accuracy = -1;
        setDefaults();
    }

    /**
     * Requires the parent to be an AbleDefaultAgent whose data source is an AbleAbstractImport.
     * Returns the first output field's map, or null when there is no parent or no output field.
     */
    private Hashtable calculateUniqueClassValues() throws AbleException {

        Hashtable classCount = new Hashtable();

        if (parent != null) {
            Vector fieldList = ((AbleAbstractImport) ((AbleDefaultAgent) parent).getDataSource())
                    .getFieldList("output");
            if (fieldList.size() == 0)
                return null;
            AbleField fld = ((AbleField) fieldList.elementAt(0));
            return ((Hashtable) (fld.getMap()));
        }
        return null;
    }

    /**
     Compute the distance between example1 and example2: the absolute difference for
     continuous fields, 1 for each mismatch in other fields
     @param example1 example value 1
     @param example2 example value 2
     @return the distance value 
     */
    private double computeDistance(double[] example1, double[] example2) throws AbleException {
        double d = 0.0;

        if (parent == null)
            return d;
        Vector fieldList = ((AbleAbstractImport) ((AbleDefaultAgent) parent).getDataSource()).getFieldList();
        if (fieldList.size() == 0)
            return d;

        // Field i of the data source describes element i, and the last element holds the class.
        // For example, a continuous 2.5 against 1.0 adds 1.5, and one mismatched categorical value
        // adds 1, giving 2.5.
        for (int i = 0; i < example1.length - 1; i++) { // don't calculate the distance for the class field
            if (((AbleField) fieldList.elementAt(i)) instanceof AbleContinuousField) {
                double diff = Math.abs(example1[i] - example2[i]);
                d += diff;
            } else {
                if (example1[i] != example2[i])
                    d += 1.0;
            }
        }
        return d;
    }

    /**
     Get the index of the smallest value in distance 
     @param distance vector of distance values
     @return the index of the smallest value 
     */
    private int getMinDistanceIndex(Vector distance) {
        // The vector must not be empty. Because the comparison is strict, ties keep the lowest
        // index.
        int minDistanceIndex = 0;
        double minDistance = ((Double) distance.elementAt(0)).doubleValue();
        for (int i = 1; i < distance.size(); i++) {
            if (minDistance > ((Double) distance.elementAt(i)).doubleValue()) {
                minDistance = ((Double) distance.elementAt(i)).doubleValue();
                minDistanceIndex = i;
            }
        }
        return minDistanceIndex;
    }

    /**
     Get the majority class from a series of unique class values seen
     @param unique unique class values
     @return the majority class value
     */
    public double getMajorityClass(Hashtable unique) {
        // Keys are class values stored as strings and parsed as doubles. Starting at -1 lets a key
        // with count 0 win, and an empty table gives 0.0. On ties the first key enumerated wins.
        double class1 = 0.0;
        String key;
        int count;
        int maxCount = -1;
        Enumeration keys = unique.keys();
        while (keys.hasMoreElements()) {
            key = (String) keys.nextElement();
            count = ((Integer) unique.get(key)).intValue();
            if (maxCount < count) {
                maxCount = count;
                class1 = Double.valueOf(key).doubleValue();
            }
        }
        return class1;
    }

    /**
     Determine the class of an example by a vote of its k nearest training examples 
     @param z the example to classify
     @return the class
     */
    private double getClass(double[] z) throws AbleException {

        try {
            Hashtable unique = new Hashtable();
            Vector distance = new Vector();
            Integer count;
            currentLearnedClass = 0.0;

            // One distance per stored example, in model order, so an index here also indexes the
            // model.
            for (int i = 0; i < model.size(); i++) {
                distance.addElement(new Double(computeDistance(z, (double[]) model.elementAt(i))));
            }

            // Every class value from the field map starts at count 0. The map's values, not its
            // keys, are used as class labels.
            Enumeration elements = uniqueClassValues.elements();
            String element;
            while (elements.hasMoreElements()) {
                element = (String) elements.nextElement();
                unique.put(new String(element), new Integer(0)); // put in the unique class types, all set to 0 counts
            }

            for (int i = 0; i < k; i++) {
                int index = getMinDistanceIndex(distance);
                // exclude this neighbor from the following searches
                distance.setElementAt(new Double(Double.POSITIVE_INFINITY), index);
                // The class of a stored example is its last element.
                double vecClass = ((double[]) model.elementAt(index))[numAttributes - 1];
                elements = uniqueClassValues.elements();
                while (elements.hasMoreElements()) { // update the unique class list
                    element = (String) elements.nextElement();
                    count = (Integer) unique.get(element);
                    // Labels must parse as integers; each is compared numerically with the
                    // neighbor's class.
                    if (Integer.valueOf(element).intValue() == vecClass) {
                        int c = count.intValue();
                        c++;
                        unique.put(element, new Integer(c));
                    }
                }
            }
            currentLearnedClass = getMajorityClass(unique);
        } catch (AbleException ae) {
        }
        return currentLearnedClass;
    }

    /**
     Classify a single exemplar 
     @exception AbleException thrown by Able on an error
     */
    public void process() throws AbleException {
        processBufferConnections();
        double[] z;

        if (knnMode == AbleKnn.TRAIN) { // training mode 

            // Recomputed for every training record from the parent's output field.
            uniqueClassValues = calculateUniqueClassValues();
            z = currentTrainExample;
            // The copy lands in a reused array, so the model stores a clone. Otherwise every
            // stored example would be the same array.
            System.arraycopy(((double[]) inputBuffer), 0, z, 0, z.length);
            model.addElement(z.clone());

            // Switches to TEST once numRecords examples are stored. With numRecords 0 this never
            // matches, because the model is never empty at this point.
            if (numRecords == model.size()) {
                knnMode = AbleKnn.TEST;
            }
        } else if (knnMode == AbleKnn.TEST) {
            // Not copied: the test example is the input buffer itself.
            currentTestExample = (double[]) inputBuffer;
            z = currentTestExample;

            currentLearnedClass = getClass(z);
            currentActualClass = z[numAttributes - 1];

            outNum[0] = currentLearnedClass;
            outNum[1] = currentActualClass;

            numTestExamples++;
            if (currentLearnedClass == currentActualClass) {
                numCorrectTestExamples++;
            }
            // For example, 7 correct out of 10 gives accuracy 0.7 and error 0.3. Both stay -1
            // until the first test example.
            accuracy = 1.0 * numCorrectTestExamples / numTestExamples;
            error = 1 - accuracy;
        } else if (knnMode == AbleKnn.RUN) {
            currentTestExample = (double[]) inputBuffer;
            z = currentTestExample;
            currentLearnedClass = getClass(z);
            currentActualClass = 0.0;

            outNum[0] = currentLearnedClass;
            outNum[1] = currentActualClass;

            // RUN counts examples but not correct ones, so accuracy and error keep their last TEST
            // values.
            numTestExamples++;
        }
        // Fired in every mode. In TRAIN, outNum still holds whatever it held before.
        dataChanged(outputBuffer);
    }

    /**
     * Every field gets an input template. An output field such as "class" also gets an output
     * template, plus a copy named "class_target" with usage 1.
     */
    public void generateTranslateTemplates(AbleFilter filt1, AbleFilter filt2, Vector fieldList) throws AbleException {
        for (int i = 0; i < fieldList.size(); i++) {
            AbleField fld = (AbleField) fieldList.elementAt(i);
            AbleTranslateTemplate rec;

            rec = getInputFilter(fld);
            filt1.addTemplateRec(rec);

            if (fld.getUsageString().equalsIgnoreCase("output")) {

                rec = getOutputFilter(fld);
                filt2.addTemplateRec(rec);

                // add a copy of the output template, named "_target", to carry the target value
                AbleTranslateTemplate tempRec = (AbleTranslateTemplate) rec.clone();
                tempRec.setUsage(AbleFilter.XOUTPUT);
                tempRec.setName(rec.getName() + "_target");
                filt2.addTemplateRec(tempRec);
            }
        }
    }

    private AbleTranslateTemplate getInputFilter(AbleField fld) {
        AbleTranslateTemplate rec;

        // if categorical, vectorize it
        if (fld instanceof AbleCategoricalField) {
            // Categorical fields get an operator built on the field's map. Discrete fields get a
            // template without one, and other fields use the field's own input template.
            rec = new AbleTranslateTemplate(fld.getName(), AbleFilter.XINPUT, 1, AbleFilter.XSYMBOL, 1,
                    AbleFilter.XNUMBER, 1);
            AbleTranslateOperator link = new AbleTranslateOperator(AbleFilter.TABLE,
                    (Hashtable) fld.getMap(), "0", true);
            rec.setOperator(link);
        } else if (fld instanceof AbleDiscreteField) {
            rec = new AbleTranslateTemplate(fld.getName(), AbleFilter.XINPUT, 1, AbleFilter.XNUMBER, 1,
                    AbleFilter.XNUMBER, 1);
        } else {
            rec = fld.getInputTranslateTemplate();
        }

        // Usage is overridden only for "ignore" (2) and "output" (1); any other usage keeps the
        // template's value.
        if (fld.getUsageString().equalsIgnoreCase("ignore")) {
            rec.setUsage(AbleFilter.XIGNORE);
        } else if (fld.getUsageString().equalsIgnoreCase("output")) {
            rec.setUsage(AbleFilter.XOUTPUT);
        }
        return rec;
    }

    private AbleTranslateTemplate getOutputFilter(AbleField fld) {
        AbleTranslateTemplate rec = fld.getOutputTranslateTemplate();

        // Categorical output templates take a single input value through pre-operator 24.
        if (fld instanceof AbleCategoricalField) {
            rec.setInLength(1);
            rec.setInType(AbleFilter.XNUMBER);
            rec.setPreOperator(new AbleTranslateOperator(AbleFilter.ROUND, null));
        }

        return rec;
    }

    //The copyright statement
    private static String Copyright() {
        return "(C) Copyright IBM Corporation 1999, 2005.";
    }
}
