package com.ibm.able.beans.knn;

import com.ibm.able.AbleDefaultAgent;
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

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.able.AbleState;
import com.ibm.able.Able;

/**
 * This class creates an ABLE agent that implements a naive Bayes classifier.  It counts
 * attribute/value/class occurrences in the training examples and predicts the class of a test example
 *    as the class with the largest m-estimate probability.
 */

public class AbleNaiveBayes
    extends AbleObject
    implements AbleTranslateTemplateProvider, java.io.Serializable {

  public static final String defaultName = com.ibm.able.AbleX.NlsMsg("DFLT_NAME_NaiveBayes2");
  /** Serialization identifier. */
  static final long serialVersionUID = 1999100100000000001L;
  /**
   * M -- used in m-estimate of probability
   */
  public static final int PropertyMId = 9004;
  public static final String PropertyM = "mParam";
  /**
   * Determines the level discretization for continuous fields;
   * will create this many bins in each field.
   */
  public static final int PropertyDiscrId = 9005;
  public static final String PropertyDiscr = "Discretization";

  public double[] inNum;
  public double[] outNum;

  /**
   * mode of agent:  training mode, testing mode, or running mode
   */
  private int naiveBayesMode;

  public static final int TRAIN = 0;
  public static final int TEST = 1;
  public static final int RUN = 2;
  public static final String[] MODE_NAMES = {"Train", "Test", "Run"};

  /**
   * number of records in training examples
   */
  private long numRecords = 0;
  /**
   * number of initial attributes in training example
   */
  private int numAttributes = 0;
  /**
   * number of classes
   */
  private int numClasses = 0;
  /**
   * table containing all attributes and values found in each class
   */
  private Vector table = null;
  /**
   * table containing all attribute/value/class triples, with counts taken from the training examples
   */
  private Vector allTable = null;

  /**
   * m parameter for m-estimate probability calculation
   */
  private int m = 0;
  /**
   * number of bins to discretize each continuous attributes
   */
  private int discretization = 10;

  private int numCorrectTestExamples = 0;
  private int numTestExamples = 0;
  private int currentTrainRecord = 0;
  private double error = -1.0;
  private double accuracy = -1.0;

  /**
   * size of each attribute
   */
  private int[] numAttributeValues = null;
  /**
   * number of records per class
   */
  private int[] numRecPerClass = null;
  /**
   * prior probability of a classification
   */
  private double[] priorClassProb = null;
  /**
   * current example used for training
   */
  private double[] currentTrainExample = null;
  /**
   * current example used for testing or running
   */
  private double[] currentTestExample = null;
  /**
   * predicted class of the current example (testing or running)
   */
  private double currentLearnedClass = 0;
  /**
   * true class of the current test example (testing only)
   */
  private double currentActualClass = 0;

  public double[] getInNum() {
    return inNum;
  }

  public double[] getOutNum() {
    return outNum;
  }

  public AbleNaiveBayes() throws AbleException {
    super(defaultName);
  }

  public AbleNaiveBayes(String name) throws AbleException {
    super(name);

    // Only this constructor sets state 1026; the others leave the inherited state.
    setState(AbleState.Uninitiated);

  }

  public AbleNaiveBayes(String name, int mode) throws AbleException {
    super(name);

    setDefaults();
  }

  protected void setDefaults() throws AbleException {

    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);

  }

  public int getNaiveBayesMode() {
    return naiveBayesMode;
  }

  public void setNaiveBayesMode(int mode) {
    naiveBayesMode = mode;
  }

  public void setNaiveBayesParameters(int numAttributes, int numClasses, long numRecords) {
    this.numAttributes = numAttributes;
    this.numClasses = numClasses;
    this.numRecords = numRecords;
  }

  public void setM(int _m) throws AbleException {
    int oldVal = m;
    m = _m;
    chgSupport.firePropertyChange(PropertyM, new Integer(oldVal), new Integer(m));
  }


  public int getM() {
    return m;
  }

  public void setDiscretization(int discr) throws AbleException {
    int oldVal = discretization;
    discretization = discr;
    chgSupport.firePropertyChange(PropertyDiscr, new Integer(oldVal), new Integer(discretization));
  }

  public int getDiscretization() {
    return discretization;
  }

  public long getNumRecords() {
    return numRecords;
  }

  public int getNumAttributes() {
    return numAttributes;
  }

  public int getNumClasses() {
    return numClasses;
  }

  public long getNumTestExamples() {
    return numTestExamples;
  }

  public long getNumCorrectTestExamples() {
    return numCorrectTestExamples;
  }

  public double getAccuracy() {
    return accuracy;
  }

  public double getError() {
    return error;
  }

  public double[] getCurrentTrainExample() {
    return currentTrainExample;
  }

  public double[] getCurrentTestExample() {
    return currentTestExample;
  }

  public double getCurrentLearnedClass() {
    return currentLearnedClass;
  }

  public double getCurrentActualClass() {
    return currentActualClass;
  }

  public void init() throws AbleException {

    reset();

    currentTrainRecord = 0;
    currentLearnedClass = 0;
    currentActualClass = 0;

    if (table == null) {
      table = new Vector();
    } else {
      table.removeAllElements();
    }
    // Buffers are sized from numAttributes, so setNaiveBayesParameters must be called before init.
    inNum = new double[numAttributes];
    inputBuffer = inNum;
    // The output holds the predicted class in slot 0 and the actual class in slot 1, which is 0 in
    // run mode.
    outNum = new double[2];
    outputBuffer = outNum;

    currentTrainExample = new double[numAttributes];
    currentTestExample = new double[numAttributes];

    numAttributeValues = new int[numAttributes];
    numRecPerClass = new int[numClasses];
    for (int i = 0; i < numClasses; i++) {
      numRecPerClass[i] = 0;
    }
    priorClassProb = new double[numClasses];

    allTable = new Vector();

    super.init();
  }

  public void reset() throws AbleException {
    // reset counters
    numCorrectTestExamples = 0;
    numTestExamples = 0;
    // reset error and accuracy
    error = -1;
    accuracy = -1;

    // set parameters to defaults
    setDefaults();
  }
  /**
   * finds index of element with largest value
   * @param vector = values to search
   * @return index of the first largest value
   */
  public int getMaxProbIndex(double vector[]) {
    int maxIndex = 0;
    // The vector must have at least one element, or this throws an ArrayIndexOutOfBoundsException.
    double max = vector[0];
    for (int i = 1; i < vector.length; i++) {
      // Strict less-than keeps the earliest index when values are equal; a NaN entry is never
      // chosen after the first position.
      if (max < vector[i]) {
        max = vector[i];
        maxIndex = i;
      }
    }

    return maxIndex;
  }
  /**
   * looks for given attribute,value,class triple in table
   * @param table = table containing aci for all classes (employs equals, overrides contains)
   * @param ai = attribute index to look for
   * @param vi = attribute value to look for
   * @param ci = class to look for
   * @return matching triple, null if not found
   */
  public AttributeValueClass getElement(Vector table, int ai, int vi, int ci) {

    AttributeValueClass element = null;

    for (int i = 0; i < table.size(); i++) {
      AttributeValueClass testv = (AttributeValueClass) table.elementAt(i);
      if (testv != null) {
        if (testv.getAttribute() == ai
            && testv.getValue() == vi
            && testv.getClasS() == ci) {
          element = testv;
          break;
        }
      }
    }
    return element;
  }

  /**
   * assigns class with largest probability to example
   * @param v = test/run example whose class will be assigned
   * @return double = assigned class (1-based)
   */
  public double getClass(double[] v) throws AbleException {

    // computing classes
    currentLearnedClass = 0;
    int maxClassVal = 0;
    double[] prob = new double[numClasses];
    for (int k = 0; k < numClasses; k++) {
      prob[k] = priorClassProb[k];
      // The last position of the example holds the class, so only the first numAttributes - 1
      // entries are treated as attributes.
      for (int att = 0; att < numAttributes - 1; att++) {
        int ai = att + 1;
        AttributeValueClass element = null;
        int vi = (int) v[att];
        // Attribute indices and class numbers in the table are 1-based, so att and k are shifted
        // by one; the value read from v must match the integer bin or map code used during
        // training.
        element = getElement(allTable, ai, vi, k + 1);
        if (element != null) {
          prob[k] *= element.getPosterior();
        } else {
          // A missing triple makes the product zero for this class, but the loop keeps
          // multiplying, so the class stays at zero for every later attribute.
          prob[k] = 0;
        }
      }
    }
    // If every class scores zero, the first class wins because getMaxProbIndex keeps the lowest
    // index on ties.
    maxClassVal = getMaxProbIndex(prob);
    currentLearnedClass = maxClassVal + 1;

    return currentLearnedClass;
  }
  /**
   * calculates number of attribute values for each attribute type , i.e.
   * how many discrete values each attribute has, e.g. size of categorical field
   * user specified discretization for continuous field
   * @return number of values per attribute, null if no data source fields
   */
  private int[] calcNumAttributeValues() throws AbleException {
    int[] numAttributeValues = new int[numAttributes];
    int i;
    if (parent != null) {
      AbleAbstractImport imp = ((AbleAbstractImport) ((AbleDefaultAgent)parent).getDataSource());
      Vector vec = imp.getFieldList();
      // An empty field list returns null, and the following calcPriorProb would then fail with a
      // NullPointerException.
      if (vec.size() == 0) {
        return null;
      }
      else {
        for (i = 0; i < vec.size(); i++) {
          AbleField attrib = (AbleField) vec.elementAt(i);
          if ((attrib instanceof AbleCategoricalField)) {
            // Fields that are neither categorical nor continuous keep a size of 0, which would
            // give an infinite prior in calcPriorProb.
            numAttributeValues[i] = attrib.getMap().size() ;
          }
          else if (attrib instanceof AbleContinuousField) {
            numAttributeValues[i] = discretization;
          }
        }
      }
      return numAttributeValues;
    }
    else
      return null;
  }

  /**
   * calculates prior probability of classes
   * @return prior probabity of number of classes
   */
  public double[] calcPriorClassProb() throws AbleException {
    double[] priorProb = new double[numClasses];
    Vector vec;
    Hashtable hash = null;

    if (parent != null) {
      AbleAbstractImport imp = ((AbleAbstractImport) ((AbleDefaultAgent)parent).getDataSource());
      vec = imp.getFieldList("output");
      if (vec.size() == 0) {
        return null;
      }
      else {
        AbleField fld = (AbleField) vec.elementAt(0);
        hash = (Hashtable) fld.getMap();
        for (Enumeration e = hash.elements(); e.hasMoreElements(); ) {
          String tempKey = (String) e.nextElement();
          Integer j = new Integer(tempKey);
          // Every class present in the map gets the same prior of 1/numClasses regardless of its
          // frequency; map values must be 1-based integer strings not above numClasses.
          priorProb[j.intValue() - 1] = 1.00 /
              (double) (numClasses); // assume 1/numClasses probability of selecting a class
        }
      }

      return priorProb;
    }
    else
      return null;
  }
  /**
   * creates vector containing all attribute values for each class
   * in training examples, keeps a table of all att.values/class pairs found in examples
   *  and keeps a list of attribute, value
   * and class for all pairs found (INCLUDES ALL EXAMPLES)
   * @return allTable = vector of triples (attribute index,value,class)
   */
  public Vector setAllTable() throws AbleException {
    Vector allTable = new Vector();
    Vector vec;
    AbleField attrib;
    if (parent != null) {
      AbleAbstractImport imp = ((AbleAbstractImport) ((AbleDefaultAgent)parent).getDataSource());
      vec = imp.getFieldList();
      if (vec.size() == 0) {
        return null;
      }
      else {
        // The class field is taken as the last field of the data set, and every earlier field is
        // treated as an attribute.
        attrib = (AbleField) vec.elementAt(vec.size() - 1);
        Hashtable hash =
            ((Hashtable) attrib.getMap());

        //for attribute
        for (int i = 0; i < vec.size() - 1; i++) {
          attrib = (AbleField) vec.elementAt(i);
          if (attrib instanceof AbleCategoricalField) {
            Hashtable hash1 =
                (Hashtable) attrib.getMap();
            //for attribute values
            for (Enumeration en = hash1.elements(); en.hasMoreElements(); ) {
              String att = (String) en.nextElement();
              //for posterior classes
              for (Enumeration eni = hash.elements(); eni.hasMoreElements(); ) {
                String post = (String) eni.nextElement();
                int ai = i + 1;
                Integer vi = new Integer(att);
                Integer postc = new Integer(post);
                AttributeValueClass vc = new AttributeValueClass(ai,
                    vi.intValue(),
                    postc.intValue()
                    );
                // Triples that never occurred in training keep their initial count, so allTable
                // lists every value/class combination and not only the ones seen.
                if (table.contains(vc)) {
                  AttributeValueClass table_vc = getElement(table, ai,
                      vi.intValue(),
                      postc.intValue());
                  vc.setCount( (table_vc.getCount()));
                }
                allTable.addElement(vc);
              }

            }
          }
          else if (attrib instanceof AbleContinuousField) {
            //for attribute values
            for (int k = 0; k < discretization; k++) {
              String att = String.valueOf(k + 1);
              //for posterior classes
              for (Enumeration en = hash.elements(); en.hasMoreElements(); ) {
                String post = (String) en.nextElement();
                int ai = i + 1;
                Integer vi = new Integer(att);
                Integer postc = new Integer(post);
                AttributeValueClass vc = new AttributeValueClass(ai,
                    vi.intValue(),
                    postc.intValue()
                    );
                if (table.contains(vc)) {
                  AttributeValueClass table_vc = getElement(table, ai,
                      vi.intValue(),
                      postc.intValue());
                  vc.setCount( (table_vc.getCount()));
                }
                allTable.addElement(vc);
              }
            }
          }
        }
      }
    }
    else {
      return null;
    }
    return allTable;
  }

  /**
   * calculates and updates prior probability of values
   * prior P(Ai)= 1/v(i)
   * v(i) = number of attributes with attribute index ai
   * (PRIVATE VARIABLE, NO RETURNED VALUE)
   */
  public void calcPriorProb() throws AbleException {
    for (int i = 0; i < allTable.size(); i++) {
      AttributeValueClass vc = (AttributeValueClass) allTable.elementAt(i);
      int ai = vc.getAttribute();
      // The prior is uniform over the values of the attribute: a categorical field with 4 entries
      // gives 0.25 to each triple.
      vc.setPrior( 1.00 / ( (double) (numAttributeValues[ai - 1])));
    }
  }
  /**
   * calculates number of instances for a given class.
   * goes through table and adds count of each value of each class for each attribute
   */
  public int getNumInstances(int c) {
    // This sums the training counts over every attribute, so the result equals the class's record
    // count times the number of attributes.
    int count = 0;
    for (int i = 0; i < table.size(); i++) {
      AttributeValueClass vc = (AttributeValueClass) table.elementAt(i);
      if (vc.getClasS() == c) {
        count += vc.getCount();
      }
    }
    return count;
  }

  /**
   * calculates posterior probability for each attribute value (AttributeValueClass triple) for each class
   * (PRIVATE VARIABLE, NO RETURNED VALUE)
   */
  public void calcPosteriorProb() throws AbleException {
    for (int i = 0; i < allTable.size(); i++) {
      // retrieve the ith record from table
      AttributeValueClass vc = (AttributeValueClass) allTable.elementAt(i);
      // get number of class for this record
      int c = vc.getClasS();
      // get count
      int count = vc.getCount();
      double prior = vc.getPrior();
      // get number of records for this class
      int numInstances = numRecPerClass[c - 1];
      // With m = 4 and 5 values for the attribute, the prior is 0.2 and meest is 0.8; a count of 3
      // among 10 class records gives (3 + 0.8) / (10 + 4) = 0.271.
      double meest = m * prior;
      double posterior = 0;
      // When m is 0 and a class had no training records the denominator is 0, so the posterior
      // stays 0 instead of producing NaN.
      if ( (numInstances + m) != 0) {
        posterior = (count + meest) / (numInstances + m);
      }
      vc.setPosterior(posterior);
    }

  }

  public void process() throws AbleException {
    processBufferConnections();

    if (naiveBayesMode == TRAIN) {
      // The input buffer array is kept by reference and is not copied.
      currentTrainExample = (double[]) inputBuffer;

      int c = (int) currentTrainExample[currentTrainExample.length - 1];
      // The class value is 1-based; a class of 0 or one larger than numClasses throws an
      // ArrayIndexOutOfBoundsException.
      numRecPerClass[c - 1]++;
      for (int att = 0; att < numAttributes - 1; att++) {
        AttributeValueClass vc = new AttributeValueClass(att + 1,
            (int) currentTrainExample[att],
            (int) currentTrainExample[currentTrainExample.length - 1]);
        // contains and indexOf depend on AttributeValueClass equality over attribute, value and
        // class, so the matching counter is found rather than a duplicate added.
        if (table.contains(vc)) {
          ( (AttributeValueClass) table.elementAt(table.indexOf(vc))).
              incrementCount();
        }
        else {
          vc.incrementCount();
          table.addElement(vc);
        }
      }
      currentTrainRecord++;
      // The model is built only once the number of processed records equals numRecords, so
      // setNaiveBayesParameters must give the exact training record count before init.
      if (numRecords == currentTrainRecord) {
        // calculate number of values for each attribute, e.g. size of each categorical field
        // assign size of each attribute to table entries for that field
        numAttributeValues = calcNumAttributeValues();
        priorClassProb = calcPriorClassProb();
        allTable = setAllTable();
        calcPriorProb();
        calcPosteriorProb();
        // After the last training record the agent switches itself to test mode, and later records
        // are classified rather than counted.
        naiveBayesMode = TEST; // Done with training
      }
    }
    else if (naiveBayesMode == TEST) { // Mode must be Test
      // make class assignment to current element
      currentTestExample = (double[]) inputBuffer;
      currentLearnedClass = getClass(currentTestExample);
      currentActualClass = currentTestExample[numAttributes - 1];
      outNum[0] = currentLearnedClass;
      outNum[1] = currentActualClass;
      numTestExamples++;
      if (currentLearnedClass == currentActualClass) {
        numCorrectTestExamples++;
      }
      // Accuracy is a running ratio over all test examples so far; error stays at -1 until the
      // first test example arrives.
      accuracy = (1.00 * numCorrectTestExamples) /
          numTestExamples;
      error = 1 - accuracy;
    }
    else if (naiveBayesMode == RUN) {
      currentTestExample = (double[]) inputBuffer;
      currentLearnedClass = getClass(currentTestExample);
      currentActualClass = 0;
      outNum[0] = currentLearnedClass;
      outNum[1] = currentActualClass;
      // Run mode counts examples but never changes the correct count, accuracy or error.
      numTestExamples++;
    }

    dataChanged(outputBuffer);
  }

  public void generateTranslateTemplates(AbleFilter input, AbleFilter output, Vector fieldList) throws AbleException {
      // This should be an ordered vector (according to the usage flag)

      for (int i = 0; i < fieldList.size(); i++) {
          AbleField field = (AbleField)fieldList.elementAt(i);
          input.addTemplateRec(getInputFilter(field));

          if (field.getUsageString().equalsIgnoreCase("output")) {
              AbleTranslateTemplate ttr = getOutputFilter(field);
              output.addTemplateRec(ttr);

              // The output field is added a second time as a copy with usage 1 and a "_target"
              // suffix, so both the predicted and the actual class are produced.
              ttr = (AbleTranslateTemplate)ttr.clone();
              ttr.setUsage(AbleFilter.XOUTPUT);
              ttr.setName(ttr.getName() + "_target");
              output.addTemplateRec(ttr);
          }
      }
  }

  private AbleTranslateTemplate getInputFilter(AbleField field) {
      AbleTranslateTemplate inputTemplate;

      if (field instanceof AbleCategoricalField) {
          inputTemplate = new AbleTranslateTemplate(field.getName(), AbleFilter.XINPUT, 1, AbleFilter.XSYMBOL, 1, AbleFilter.XNUMBER, 1);
          AbleTranslateOperator toperator = new AbleTranslateOperator(AbleFilter.TABLE,
          (java.util.Hashtable)field.getMap(), "0", true);
          inputTemplate.setOperator(toperator);
      }
      else if (field instanceof AbleDiscreteField) {
          inputTemplate = new AbleTranslateTemplate(field.getName(), AbleFilter.XINPUT, 1, AbleFilter.XSYMBOL, 1, AbleFilter.XNUMBER, 1);
          AbleTranslateOperator toperator = new AbleTranslateOperator(AbleFilter.TABLE,
          (java.util.Hashtable)field.getMap(), "0", true);
          inputTemplate.setOperator(toperator);
      }
      else if (field instanceof AbleContinuousField) {
          inputTemplate = field.getInputTranslateTemplate();
          AbleContinuousField contField = (AbleContinuousField)field;
          // Continuous values are split into discretization bins between the field's minimum and
          // maximum, matching the bin numbers used in setAllTable.
          AbleTranslateOperator preOperator = new AbleTranslateOperator(AbleFilter.DISCRETIZE,
                                                              new double[] { contField.getMin(), contField.getMax(), discretization });
          inputTemplate.setPreOperator(preOperator);
          AbleTranslateOperator postOperator = new AbleTranslateOperator(AbleFilter.ADD,
                                           new double[] { 1.0 });
          inputTemplate.setPostOperator(postOperator);
      }
      else {
          inputTemplate = field.getInputTranslateTemplate();
      }

      if (field.getUsageString().equalsIgnoreCase("ignore")) {
          inputTemplate.setUsage(AbleFilter.XIGNORE);
      }
      else if (field.getUsageString().equalsIgnoreCase("output")) {
          inputTemplate.setUsage(AbleFilter.XOUTPUT);
      }

      return inputTemplate;
  }

  private AbleTranslateTemplate getOutputFilter(AbleField field) {
      AbleTranslateTemplate outputTemplate = field.getOutputTranslateTemplate();

      if (field instanceof AbleCategoricalField || field instanceof AbleDiscreteField) {
          outputTemplate.setInLength(1);
          outputTemplate.setInType(AbleFilter.XNUMBER);
          outputTemplate.setPreOperator(new AbleTranslateOperator(AbleFilter.ROUND, null));
      }
      return outputTemplate;
  }

  private static String Copyright() {
    return("(C) Copyright IBM Corporation 1999, 2005."); }
}
