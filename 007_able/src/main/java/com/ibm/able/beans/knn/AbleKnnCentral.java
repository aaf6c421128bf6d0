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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;

/**
 * A variant that classifies each TEST or RUN input against models collected from two distributed
 * agents through a parent JasKnnCentralAgent. It has no training mode.
 */
class AbleKnnCentral extends AbleObject implements AbleTranslateTemplateProvider, Serializable {
  public static final String defaultName = "AbleKnnCentral";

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

  public double[] getInNum() {
    return inNum;
  }

  /**
   * Returns the output buffer.
   */
  public double[] Num() {
    return outNum;
  }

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

  /**
   * The no-argument constructor sets neither the state nor the defaults.
   */
  public AbleKnnCentral() throws AbleException {
    super(defaultName);
  }

  public AbleKnnCentral(String name) throws AbleException {
    super(name);

    // Reset state to default.
    setState(1026);

  }

  public AbleKnnCentral(String name, int k) throws AbleException {
    super(name);

    setK(k);

    setDefaults();
  }

  protected void setDefaults() throws AbleException {
    setSleepTime(0);
    setTimerEventProcessingEnabled(false);

    setAbleEventProcessingEnabled(0);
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
   * Forces TEST mode, so knnMode starts in TEST after every init() regardless of any earlier
   * setKnnMode() call.
   */
  public void init() throws AbleException {

    // Initialize variables.
    error = -1.0;
    accuracy = -1.0;
    numTestExamples = 0;
    numCorrectTestExamples = 0;

    currentLearnedClass = 0.0;
    currentActualClass = 0.0;

    // Start in test mode.
    knnMode = TEST;

    // Create or clear the model.
    if (model == null) {
      model = new Vector();
    }
    else {
      model.removeAllElements();
    }

    // Initialize input/output buffers.
    inNum = new double[numAttributes];
    super.inputBuffer = inNum;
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
    error = -1.0;
    accuracy = -1.0;

    setDefaults();
  }

  /**
   * Returns the value map of the first output (class) field, or null if there is none.
   */
  private Hashtable calculateUniqueClassValues() throws AbleException {
    // Errors are only traced, and an empty table is returned when there is no parent. When the
    // output field list is empty, null is returned instead.
    Hashtable analyzerOutput = new Hashtable();

    try {
      if (super.parent != null) {
        JasKnnCentralAgent lts = (JasKnnCentralAgent) super.parent;

        Vector outputFields = ((AbleAbstractImport) lts.getKnnImp2()).getFieldList("output");

        if (outputFields.size() == 0) {
          return null;
        }

        AbleField classField = (AbleField) outputFields.elementAt(0);
        analyzerOutput = (Hashtable) classField.getMap();

      }
      else {
        throw new AbleException("Bean has no parent.");
      }

    }
    catch (AbleException ae) {
      if (super.trace.isLogging()) {
        super.trace.exception(262144L, this, "process", ae);
      }
    }
    return analyzerOutput;
  }

  /**
   * Computes the distance between two given data vectors
   */
  private double computeDistance(double[] v1, double[] v2) throws AbleException {
    double distance = 0.0;

    // Without a parent the error is traced and 0.0 is returned, which gives every stored record an
    // equal distance.
    try {
      if (super.parent != null) {
        JasKnnCentralAgent lts = (JasKnnCentralAgent) super.parent;

        Vector inputFields = ((AbleAbstractImport) lts.getKnnImp2()).getFieldList();

        if (inputFields.size() == 0) {
          return 0.0;
        }

        // The last element is skipped because it holds the class value, not an input attribute.
        for (int j = 0; j < v1.length - 1; j++) {

          if (inputFields.elementAt(j) instanceof AbleContinuousField) {
            distance += Math.abs(v1[j] - v2[j]);
          }
          else { // categorical

            if (v1[j] != v2[j]) {
              distance += 1.0;
            }
          }
        }
      }
      else {
        throw new AbleException("Bean has no parent.");
      }

    }
    catch (AbleException ae) {
      if (super.trace.isLogging()) {
        super.trace.exception(262144L, this, "process", ae);
      }
    }
    return distance;
  }

  /*
   * Finds and returns index of the minimum distance
   */
  private int getMinDistanceIndex(Vector dist_table) {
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
  private double getMajorityClass(Hashtable occurenceTable) {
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
        classID = Double.valueOf(outClass).doubleValue();
      }
    }

    return classID;
  }

  /*
   * Returns the predicted class of a given test data vector
   */
  private double getClass(double[] testing_exp) throws AbleException {

    try {
      Hashtable occurTable = new Hashtable();
      double stored_cls;
      double dist;
      int minDistIndex;

      Vector dist_table = new Vector();

      // Get the class value map of the output field.
      Hashtable classValuesTable = calculateUniqueClassValues();

      currentLearnedClass = 0.0;

      // Get distance of input vector to each model vector
      for (int i = 0; i < model.size(); i++) {

        dist = computeDistance(testing_exp, (double[]) model.elementAt(i));

        dist_table.addElement((Double) new Double(dist));
      }

      // Create HashTable with occurrence of each class
      Enumeration enumKey = classValuesTable.elements();
      String key = "";
      while (enumKey.hasMoreElements()) {
        key = (String) enumKey.nextElement();
        // Initialize occurance of each class with value 0.
        occurTable.put(new String(key), new Integer(0));
      }

      // Pick k nearest neighbors and get their classes
      for (int i = 0; i < k; i++) {
        minDistIndex = getMinDistanceIndex(dist_table);

        stored_cls = ((double[]) model.elementAt(minDistIndex))[numAttributes - 1];

        // Exclude the picked neighbor from the following picks.
        dist_table.setElementAt(new Double(Double.POSITIVE_INFINITY), minDistIndex);

        enumKey = classValuesTable.elements();
        key = "";

        Integer keyValue;
        int temp;

        // Increment occurrence of each class.
        while (enumKey.hasMoreElements()) {
          key = (String) enumKey.nextElement();
          keyValue = (Integer) occurTable.get(key);

          // Class keys must parse as integers, and they only match stored classes that are whole
          // numbers.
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

  /*
   * Implements the KNN algorithm for testing and running
   */
  public void process() throws AbleException {

    JasKnnCentralAgent lts;

    // Pull the current input through the buffer connections.
    processBufferConnections();

    if (knnMode == TEST) {
      // The input is copied rather than referenced, so currentTestExample stays stable after the
      // buffer changes.
      System.arraycopy(((double[]) super.inputBuffer), 0, currentTestExample, 0, currentTestExample.length);

      AgentName lclAgentName1, lclAgentName2;
      Locator lclAbleDistrLocator1, lclAbleDistrLocator2;

      Vector knnModel1;
      Vector knnModel2;

      try {
        if (super.parent != null) {
          lts = (JasKnnCentralAgent) super.parent;

          // The results of these getter calls are discarded. Only the names and locators read
          // below are used for sending.
          lts.getLclJasKnnAgent1a();

          lts.getLclJasKnnAgent2a();

          lclAgentName1 = lts.getLclAgentName1();
          lclAgentName2 = lts.getLclAgentName2();

          lclAbleDistrLocator1 = lts.getLclAbleDistrLocator1();
          lclAbleDistrLocator2 = lts.getLclAbleDistrLocator2();

          lts.getLclAbleMasterLocator1();
          lts.getLclAbleMasterLocator2();

          // Send the test example to both distributed agents and collect their models.
          lts.sendTo(lclAbleDistrLocator1, lclAgentName1, currentTestExample);
          lts.sendTo(lclAbleDistrLocator2, lclAgentName2, currentTestExample);

          knnModel1 = lts.getKnnModel1();
          knnModel2 = lts.getKnnModel2();

          model.removeAllElements();
          for (int i = 0; i < knnModel1.size(); i++) {
            model.addElement(knnModel1.elementAt(i));
          }

          for (int i = 0; i < knnModel2.size(); i++) {
            model.addElement(knnModel2.elementAt(i));
          }
        }
        else {
          throw new AbleException("Able Knn Central Bean has no parent.");
        }
      }
      catch (AbleException ae) {
        // Failures while contacting the agents are only traced, and classification goes on with
        // whatever model has been gathered so far.
        if (super.trace.isLogging()) {
          super.trace.exception(262144L, this, "process", ae);
        }
      }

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

    }
    else if (knnMode == RUN) { // knnMode==RUN
      // Implement testing
      System.arraycopy(((double[]) super.inputBuffer), 0, currentTestExample, 0, currentTestExample.length);
      // As in TEST, the model is the distributed agents' nearest rows to this record; init()
      // leaves it empty.
      try {
        if (super.parent == null) {
          throw new AbleException("Able Knn Central Bean has no parent.");
        }
        lts = (JasKnnCentralAgent) super.parent;
        lts.sendTo(lts.getLclAbleDistrLocator1(), lts.getLclAgentName1(), currentTestExample);
        lts.sendTo(lts.getLclAbleDistrLocator2(), lts.getLclAgentName2(), currentTestExample);
        model.removeAllElements();
        model.addAll(lts.getKnnModel1());
        model.addAll(lts.getKnnModel2());
      }
      catch (AbleException ae) {
        if (super.trace.isLogging()) {
          super.trace.exception(262144L, this, "process", ae);
        }
      }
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

  public void generateTranslateTemplates(AbleFilter filter, AbleFilter targetFilter, Vector fields)
      throws AbleException {

    AbleField field;
    for (int f = 0; f < fields.size(); f++) {
      field = (AbleField) fields.elementAt(f);

      filter.addTemplateRec(getInputFilter(field));
      if (field.getUsageString().equalsIgnoreCase("output")) {
        AbleTranslateTemplate template = getOutputFilter(field);
        targetFilter.addTemplateRec(template);

        // A cloned copy with usage 1 and a "_target" suffix is added alongside the original output
        // template.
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
}
