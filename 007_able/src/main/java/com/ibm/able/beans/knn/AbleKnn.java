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

/**
 * A k-nearest-neighbor classifier bean that stores every training record and predicts by majority
 * vote among the k stored records closest to the input. The last attribute of each record holds
 * its class value.
 */
public class AbleKnn extends AbleObject implements AbleTranslateTemplateProvider, Serializable {
  public static final String defaultName = AbleX.NlsMsg("DFLT_NAME_kNN");

  /**
   * @serial
   */
  static final long serialVersionUID = 1999100100000000001L;

  static final public int PropertyKId = 9000 + 1;

  static final public String PropertyK = "K";

  /**
   * Training data, changes with each call to process()
   */
  public double[] inNum;

  /**
   * Output, changes with each call to process()
   */
  public double[] outNum;

  /**
   * Number of nearest neighbors
   * 
   * @serial
   */
  private int k = 1;

  /**
   * Number of examples in the training data
   */
  private long numRecords = 0;

  /**
   * Number of attributes in a training/test example
   */
  private int numAttributes = 0;

  /**
   * Number of classes in training data
   */
  private int numClasses = 0;

  /**
   * Model: Master copy of all training data examples
   */
  private Vector model = null;

  /**
   * Number of correct test predictions
   */
  private int numCorrectTestExamples = 0;

  /**
   * Number of test examples
   */
  private int numTestExamples = 0;

  /**
   * Current error
   */
  private double error = -1.0;

  /**
   * Current accuracy
   */
  private double accuracy = -1.0;

  /**
   * Value map of the output (class) field
   */
  Hashtable uniqueClassValues = null;

  /**
   * The KNN Behavior Mode (train, test, or run)
   */
  private int knnMode;

  /**
   * Train mode
   */
  public final static int TRAIN = 0;

  /**
   * Test mode
   */
  public final static int TEST = 1;

  /**
   * Run mode
   */
  public final static int RUN = 2;

  /**
   * A list of the mode string names
   */
  public final static String[] MODE_NAMES = {"Train", "Test", "Run"};

  /*
   * The data vectors
   */
  private double[] currentTrainExample = null;

  private double[] currentTestExample = null;

  private double currentLearnedClass = 0.0;

  private double currentActualClass = 0.0;

  public AbleKnn() throws AbleException {
    super(defaultName);
  }

  /**
   * Unlike the two other constructors, this one sets the state and does not call setDefaults().
   */
  public AbleKnn(String name) throws AbleException {
    super(name);

    // Reset state to default.
    setState(1026);

  }

  /**
   * Fires a K property change and then applies the default timer and event settings.
   */
  public AbleKnn(String name, int k) throws AbleException {
    super(name);

    setK(k);

    setDefaults();
  }

  protected void setDefaults() throws AbleException {
    setSleepTime(0);
    setTimerEventProcessingEnabled(false);

    setAbleEventProcessingEnabled(0);
  }

  public double[] getInNum() {
    return inNum;
  }

  public double[] getOutNum() {
    return outNum;
  }

  /**
   * Get the KNN Behavior Mode
   */
  public int getKnnMode() {
    return knnMode;
  }

  /**
   * Set the KNN Behavior Mode
   */
  public void setKnnMode(int knnMode) {
    this.knnMode = knnMode;
  }

  /**
   * Set the KNN model parameters
   */
  public void setModelParameters(long numRecords, int numAttributes, int numClasses) {
    // The old values are captured but not used, so unlike setK() no property change is fired.
    long oldNumRecords = this.numRecords;
    this.numRecords = numRecords;

    int oldNumAttributes = this.numAttributes;
    this.numAttributes = numAttributes;

    int oldNumClasses = this.numClasses;
    this.numClasses = numClasses;
  }

  /**
   * Sets the number of nearest neighbors
   */
  public void setK(int k) throws AbleException {
    // Only this setter fires a property change. No range check is made, so k must be at least 1
    // and at most the number of stored records for getClass() to pick distinct neighbors.
    int oldK = this.k;
    this.k = k;

    chgSupport.firePropertyChange(PropertyK, new Integer(oldK), new Integer(k));
  }

  /**
   * Get the number of nearest neighbors
   */
  public int getK() {
    return k;
  }

  /**
   * Get the number of records
   */
  public long getNumRecords() {
    return numRecords;
  }

  /**
   * Get the number of attributes
   */
  public int getNumAttributes() {
    return numAttributes;
  }

  /**
   * Get the number of classes
   */
  public int getNumClasses() {
    return numClasses;
  }

  /**
   * Get the number of test predictions made so far
   */
  public long getNumTestExamples() {
    return numTestExamples;
  }

  /**
   * Get the number of correct test predictions made so far
   */
  public long getNumCorrectTestExamples() {
    return numCorrectTestExamples;
  }

  /**
   * Get the accuracy of test predictions made so far
   */
  public double getAccuracy() {
    return accuracy;
  }

  /**
   * Get the error in test predictions made so far
   */
  public double getError() {
    return error;
  }

  /**
   * Get the training example currently being used for learning
   */
  public double[] getCurrentTrainExample() {
    return currentTrainExample;
  }

  /**
   * Get the testing example currently being used for testing
   */
  public double[] getCurrentTestExample() {
    return currentTestExample;
  }

  /**
   * Get the class value currently learned by trained Knn with the current test example
   */
  public double getCurrentLearnedClass() {
    return currentLearnedClass;
  }

  /**
   * Get the actual class value of the current test example
   */
  public double getCurrentActualClass() {
    return currentActualClass;
  }

  /**
   * Calls reset() first so the counters and defaults are cleared before the buffers are resized.
   * numAttributes must already be set through setModelParameters(), because every buffer is sized
   * from it.
   */
  public void init() throws AbleException {

    reset();

    currentLearnedClass = 0.0;
    currentActualClass = 0.0;

    // Create or clear the model.
    if (model == null) {
      model = new Vector();
    }
    else {
      model.removeAllElements();
    }

    if (uniqueClassValues == null) {
      uniqueClassValues = new Hashtable();
    }
    else {
      uniqueClassValues.clear();
    }

    // Initialize input/output buffers.
    inNum = new double[numAttributes];
    super.inputBuffer = inNum;
    // Two outputs: index 0 is the predicted class and index 1 is the actual class, or 0.0 in RUN
    // mode.
    outNum = new double[2];
    super.outputBuffer = outNum;

    // Initialize the data vectors.
    currentTrainExample = new double[numAttributes];
    currentTestExample = new double[numAttributes];

    super.init();
  }

  public void reset() throws AbleException {
    // Initialize variables.
    numCorrectTestExamples = 0;
    numTestExamples = 0;
    // A value of -1.0 marks "no test examples seen yet" for both error and accuracy.
    error = -1.0;
    accuracy = -1.0;

    setDefaults();
  }

  /**
   * Returns the value map of the first output (class) field, or null if there is none.
   */
  private Hashtable calculateUniqueClassValues() throws AbleException {
    // Returns null without a parent or without output fields. The class field's map becomes the
    // table whose values getClass() counts.
    Hashtable classValuesTable = new Hashtable();

    if (super.parent != null) {
      Vector outputFields = ((AbleAbstractImport) (Object) ((AbleDefaultAgent) super.parent).getDataSource())
          .getFieldList("output");

      if (outputFields.size() == 0) {
        return null;
      }

      AbleField classField = (AbleField) outputFields.elementAt(0);
      classValuesTable = (Hashtable) classField.getMap();

      return classValuesTable;
    }

    return null;
  }

  /**
   * Computes the distance between two given data vectors
   */
  private double computeDistance(double[] example, double[] stored) throws AbleException {
    // Returns 0.0 when there is no parent or no input fields, so every stored record then ties at
    // the same distance.
    double distance = 0.0;

    if (super.parent != null) {
      Vector inputFields = ((AbleAbstractImport) (Object) ((AbleDefaultAgent) super.parent).getDataSource())
          .getFieldList();

      if (inputFields.size() == 0) {
        return 0.0;
      }

      /*
       * Continuous inputs add their absolute difference, other inputs add 1 when they differ
       */
      for (int j = 0; j < example.length - 1; j++) {
        if (inputFields.elementAt(j) instanceof AbleContinuousField) {

          distance += Math.abs(example[j] - stored[j]);

        }
        else { // categorical

          if (example[j] != stored[j]) {
            distance += 1.0;
          }
        }
      }

      return distance;
    }

    return distance;
  }

  /**
   * Finds and returns index of the minimum distance
   */
  private int getMinDistanceIndex(Vector dist_table) {
    // Ties keep the lowest index because the comparison is strict. An empty table throws on
    // elementAt(0).
    int minDistIndex = 0;
    double min = ((Double) dist_table.elementAt(0)).doubleValue();

    for (int i = 1; i < dist_table.size(); i++) {
      if (min > ((Double) dist_table.elementAt(i)).doubleValue()) {
        min = ((Double) dist_table.elementAt(i)).doubleValue();
        minDistIndex = i;
      }
    }

    return minDistIndex;
  }

  /**
   * Finds and returns the majority class from a hashtable containing classes and occurrences for an example.
   */
  public double getMajorityClass(Hashtable occurenceTable) {
    // Returns 0.0 when the table is empty. Among equal counts, the first key in Hashtable
    // enumeration order wins, and that order is not fixed.
    double classID = 0.0;
    String outClass = "";
    int outClassOccurrence = -1;
    int classOccurrence;

    String key = "";

    Enumeration enumKey = occurenceTable.keys();

    while (enumKey.hasMoreElements()) {
      key = (String) enumKey.nextElement();
      classOccurrence = ((Integer) occurenceTable.get(key)).intValue();

      if (outClassOccurrence < classOccurrence) {
        outClassOccurrence = classOccurrence;
        outClass = key;
        // The key must parse as a number, otherwise a NumberFormatException is thrown.
        classID = Double.valueOf(outClass).doubleValue();
      }
    }

    return classID;
  }

  /**
   * Returns the predicted class of a given test data vector
   */
  private double getClass(double[] example) throws AbleException {

    try {
      Hashtable occurTable = new Hashtable();
      double stored_cls;
      double dist;
      int minDistIndex;

      Vector dist_table = new Vector();

      currentLearnedClass = 0.0;

      // Get distance of input vector to each model vector
      for (int i = 0; i < model.size(); i++) {

        dist = computeDistance(example, (double[]) model.elementAt(i));

        dist_table.addElement((Double) new Double(dist));
      }

      // Create HashTable with occurrence of each class
      Enumeration enumKey = uniqueClassValues.elements();
      String key = "";
      while (enumKey.hasMoreElements()) {
        key = (String) enumKey.nextElement();
        occurTable.put(new String(key), new Integer(0));
      }

      // Pick k nearest neighbors and get their classes
      for (int i = 0; i < k; i++) {
        minDistIndex = getMinDistanceIndex(dist_table);

        // The class value is read at index numAttributes-1, so every stored vector must be at
        // least numAttributes long.
        stored_cls = ((double[]) model.elementAt(minDistIndex))[numAttributes - 1];

        // Exclude the picked neighbor from the following picks.
        dist_table.setElementAt(new Double(Double.POSITIVE_INFINITY), minDistIndex);

        enumKey = uniqueClassValues.elements();
        key = "";

        Integer keyValue;
        int temp;

        while (enumKey.hasMoreElements()) {
          key = (String) enumKey.nextElement();
          keyValue = (Integer) occurTable.get(key);

          // Map values are parsed as integers and compared with the stored class as a double. This
          // only matches when the class codes are whole numbers.
          if (Integer.valueOf(key).intValue() == stored_cls) {
            temp = keyValue.intValue();
            occurTable.put(key, (Integer) new Integer(temp + 1));
          }
        }

      } // k iterations

      currentLearnedClass = getMajorityClass(occurTable);

    }
    catch (AbleException ae) {
      // On failure the class learned so far is returned.
    }

    return currentLearnedClass;
  }

  /**
   * Implements the KNN algorithm for training and testing
   */
  public void process() throws AbleException {

    try {
      // Pull the current input through the buffer connections.
      processBufferConnections();

      if (knnMode == TRAIN) {
        // Calculate Unique output (class) values
        uniqueClassValues = calculateUniqueClassValues();

        // Implement training
        // inNum --> currentTrainExample
        System.arraycopy(((double[]) super.inputBuffer), 0, currentTrainExample, 0, currentTrainExample.length);

        model.addElement(currentTrainExample.clone());

        // Switches to TEST mode by itself once numRecords examples have been stored. A numRecords
        // that is never reached keeps the bean in TRAIN mode.
        if (numRecords == model.size()) {
          knnMode = TEST;
        }
      }
      else if (knnMode == TEST) {
        // This holds a reference to the input buffer, not a copy, so the array changes with the
        // next input.
        currentTestExample = ((double[]) super.inputBuffer);
        currentLearnedClass = getClass(currentTestExample);
        currentActualClass = currentTestExample[numAttributes - 1];

        // Output currentLearnedClass, currentActualClass.
        outNum[0] = currentLearnedClass;
        outNum[1] = currentActualClass;

        // Increment number of testing records tested.
        numTestExamples++;

        // Check if testing record was correctly predicted.
        if (currentLearnedClass == currentActualClass) {
          numCorrectTestExamples++;
        }

        // Calculate accuracy and error.
        accuracy = 1.0 * numCorrectTestExamples / numTestExamples;
        error = 1.0 - accuracy;

      } // TEST Part
      else if (knnMode == RUN) { // knnMode==RUN
        // Implement testing
        currentTestExample = ((double[]) super.inputBuffer);
        currentLearnedClass = getClass(currentTestExample);
        currentActualClass = 0.0;
        // Output currentLearnedClass, currentActualClass.
        outNum[0] = currentLearnedClass;
        outNum[1] = currentActualClass;
        // Increment number of testing records tested.
        numTestExamples++;
      }

      dataChanged(super.outputBuffer);

    }
    catch (Throwable t) {
      // Passes any throwable on unchanged, so checked exceptions bypass the declared throws
      // clause.
      throw rethrow(t);
    }
  }

  public void generateTranslateTemplates(AbleFilter filter, AbleFilter targetFilter, Vector fields)
      throws AbleException {

    AbleField field;
    for (int f = 0; f < fields.size(); f++) {
      field = (AbleField) fields.elementAt(f);

      filter.addTemplateRec(getInputFilter(field));
      if (field.getUsageString().equalsIgnoreCase("output")) {
        AbleTranslateTemplate template = getOutputFilter(field);
        targetFilter.addTemplateRec(template);

        // Each output field gets two target templates: the output template and a copy marked with
        // usage 1 whose name ends in "_target".
        template = (AbleTranslateTemplate) template.clone();
        template.setUsage(1);
        template.setName(template.getName() + "_target");
        targetFilter.addTemplateRec(template);

      }
    }

  }

  private AbleTranslateTemplate getInputFilter(AbleField field) {
    AbleTranslateTemplate template;
    if (field instanceof AbleCategoricalField) {
      template = new AbleTranslateTemplate(field.getName(), 0, 1, 2, 1, 1, 1);

      template.setOperator(new AbleTranslateOperator(30, (Hashtable) field.getMap(), "0", true));
    }
    else if (field instanceof AbleDiscreteField) {
      template = new AbleTranslateTemplate(field.getName(), 0, 1, 1, 1, 1, 1);
    }
    else {

      // For continuous and other field types, the template comes from the field itself.
      template = field.getInputTranslateTemplate();
    }

    if (field.getUsageString().equalsIgnoreCase("ignore")) {
      template.setUsage(2);
    }
    else if (field.getUsageString().equalsIgnoreCase("output")) {
      template.setUsage(1);
    }

    return template;
  }

  private AbleTranslateTemplate getOutputFilter(AbleField field) {
    AbleTranslateTemplate outputTemplate = field.getOutputTranslateTemplate();

    if (field instanceof AbleCategoricalField) {

      outputTemplate.setInLength(1);
      outputTemplate.setInType(1);
      outputTemplate
          .setPreOperator(new AbleTranslateOperator(24, null));
    }

    return outputTemplate;
  }

  public static String Copyright() {
    return "(C) Copyright Sample Vendor 1999, 2003.";
  }

  /**
   * Rethrows the given throwable unchanged, whether checked or not.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
