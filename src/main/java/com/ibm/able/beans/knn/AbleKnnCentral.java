package com.ibm.able.beans.knn;

import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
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
import com.ibm.able.AbleState;
import com.ibm.able.Able;

/*
 * Implementation of k-Nearest Neighbor algorithm.
 */
class AbleKnnCentral extends AbleObject implements AbleTranslateTemplateProvider, Serializable {
// serial ID to implement the Serializable interface
  static final long serialVersionUID = 1999100100000000001L;
  public static final String defaultName = "AbleKnnCentral";
// property id and property name for K, the number of nearest
// neighbors to have a vote in determining the class of an unknown record.
  static public final int PropertyKId = 9001;
  static public final String PropertyK = "K";
// Input buffer received from agent.
  public double inNum[];
   /**
    * Returns the array itself, the one init() also assigns to inputBuffer.
    */
   public double[] getInNum() {
		return inNum;
	}
// Output buffer to agent.
  public double outNum[];
	/**
	 * Returns the array itself: predicted class first, actual class second.
	 */
	public double[] Num() {
		return outNum;
	}
// The number of nearest neighbors to use to determine the class
// of each record.
  private int k = 1;
// The number of training records in the training set.
  private long numRecords = 0;
// The number of feature attributes in each record of the training set.
  private int numAttributes = 0;
// The number of possible class values.
  private int numClasses = 0;
// The current model is composed of the previous training examples
// and actual class for each training example.
  private Vector model = null;
// The number of times that the current model correctly predicts
// the class of the test records.
  private int numCorrectTestExamples = 0;
// The number of times that the current model is used to predict the
// class of test records.
  private int numTestExamples = 0;
// Classification error as currently computed by the model.
  private double error = -1;
// Classification accuracy as currently computed by the model.
  private double accuracy = -1;
// The operating mode of the k-NN algorithm.
// This value can be TRAIN, TEST, or RUN.
  private int knnMode;
// The value for the knnMode.
  public static final int TRAIN = 0;
  public static final int TEST = 1;
  public static final int RUN = 2;
// The names for the operating modes of the k-NN algorithm.
  public static final String[] MODE_NAMES =
  {"Train", "Test", "Run"};
// The most recent training example.
  private double[] currentTrainExample = null;
// The most recent test example.
  private double[] currentTestExample = null;
// The most recently predicted class of the most recent test example.
  private double currentLearnedClass = 0.0;
// The most recent actual class of the most recent test example.
  private double currentActualClass = 0.0;
/**
          * Constructs an AbleKnnCentral with the default name
          * 'AbleKnnCentral'.
 */
  public AbleKnnCentral() throws AbleException {
    // Only the name is set here; k keeps its field default of 1 and setDefaults is not called.
    super(defaultName);
  }
/**
          * Constructs an AbleKnnCentral with the given name.
 
 */
  public AbleKnnCentral (String n) throws AbleException {
    super(n);
    setState (AbleState.Uninitiated);
  }
/**
          * Constructs an AbleKnnCentral with the given name and number
          * of nearest neighbors.
 
 */
  public AbleKnnCentral (String n, int k)
      throws AbleException {
    super(n);
    setK (k);
    setDefaults();
  }
/**
          * Sets the default values of parameters.
 
 */
  protected void setDefaults()
      throws AbleException {
    // Because reset() calls this as well, a reset turns timer and Able event processing off again.
    setTimerEventProcessingEnabled (false);
    setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
  }
  /**
   * Returns the current mode, whether the bean is in
   * TRAIN, TEST or RUN mode.
   * @return an int with TRAIN, TEST or RUN
   */
  public int getKnnMode() {
    return knnMode;
  }
  /**
   * Sets the mode of the bean.  This sets it to TRAIN,
   * TEST or RUN.
   * @param mode an int with TRAIN, TEST or RUN
   */
  public void setKnnMode(int mode) {
    // Any int is stored. process() acts only on TEST and RUN; any other mode just re-sends the
    // previous output buffer.
    this.knnMode = mode;
  }
/**
          * Sets the model parameters taken from the input file.
 
 */
  public void setModelParameters (long nr, int na, int nc) {
  // record the parameters from the training data file
    this.numRecords = nr;
    // numAttributes counts the class as the last element. init() sizes the input and example
    // buffers with it, so these parameters must be set before init().
    this.numAttributes = na;
    this.numClasses = nc;
  }
/**
          * Set the number of nearest neighbors.
          * @param The number of nearest neighbors.
 
 */
  public void setK (int knn)
      throws AbleException {
    int oldVal = this.k;
    this.k = knn;
    // PropertyChangeSupport sends no event when the old and new Integer are equal.
    chgSupport.firePropertyChange (PropertyK, new Integer(oldVal), new Integer(knn));
  }
/**
          * Get the number of nearest neighbors.
          * @returns The number of nearest neighbors.
 
 */
  public int getK() {
    return (k);
  }
/**
          * Get the number of training records in the training set.
          * @returns The number of training records.
 
 */
  public long getNumRecords() {
    return (numRecords);
  }
/** 
          * Get the number of attributes in the records.
          * @returns The number of attributes in the records.
 
 */
  public int getNumAttributes() {
    return (numAttributes);
  }
/** 
          * Get the number of possible classes in the classification model.
          * @returns The number of classes in the classification model.
 
 */
  public int getNumClasses() {
    return (numClasses);
  }
/** 
          * Get the number of test records seen by the classification model
          * since the bean was initialized or reset.
          * @returns The number of test records seen.
 
 */
  public long getNumTestExamples() {
    // The int counter is widened to long.
    return (numTestExamples);
  }
/** 
          * Get the number of test records correctly predicted by the 
          * classification model.
          * @returns The number of test records corrected predicted by
          * the classification model.
 
 */
  public long getNumCorrectTestExamples() {
    return (numCorrectTestExamples);
  }
/** 
          * Get the classification accuracy of the classification model
          * since the bean was initialized or reset.
          * @returns The previous Accuracy value.
 
 */
  public double getAccuracy() {
    // -1 until the first TEST record after init() or reset().
    return (accuracy);
  }
/** 
          * Get the classification error of the classification model since 
          * the bean was initialized or reset.
          * @returns The previous Error value.
 
 */
  public double getError() {
    return (error);
  }
/** 
          * Get the most recent training example buffer.
          * @returns The most recent training example.
 
 */
  public double[] getCurrentTrainExample() {
    return (currentTrainExample);
  }
/** 
          * Get the most recent test example. If the bean has not
          * been initialized yet then a null value is returned.
          * @returns The most recent test example.
 
 */
  public double[] getCurrentTestExample() {
    return (currentTestExample);
  }
/** 
          * Get the most recently learned class of the most recent test
          * example. If the bean has not acquired any test examples
          * then a value indicating 0.0 is returned.
          * @returns The most recently learned class.
 
 */
  public double getCurrentLearnedClass() {
    return (currentLearnedClass);
  }
/** 
          * Get the actual assigned class of the most recent test example. 
          * If the bean has not acquired any test examples
          * then a value indicating 0.0 is returned.
          * @returns The actual assigned class.
 
 */
  public double getCurrentActualClass() {
    return (currentActualClass);
  }
/**
          * Initializes the bean. This method creates the
          * buffers for the connections to and from other beans as well as
          * initializing the classification model.
 
 */
  public void init()
      throws AbleException {
  // initialize the error and accuracy to "not yet computed"
    error = -1;
    accuracy = -1;
    numTestExamples = 0;
    numCorrectTestExamples = 0;
    currentLearnedClass = 0.0;
    currentActualClass = 0.0;
    // After init the bean compares predictions with actual classes until another mode is set.
    knnMode = TEST;
  // create a new model from scratch
    if (model == null) {
      model = new Vector();
    } else {
      // Rows merged by earlier TEST records are discarded here.
      model.removeAllElements();
    }
  // create the input buffer
    inNum = new double[numAttributes];
    // inNum and inputBuffer are the same array of numAttributes elements.
    inputBuffer = inNum;
  // create the output buffer
    outNum = new double[2];
    // Slot 0 holds the predicted class and slot 1 the actual class, which is 0 in RUN.
    outputBuffer = outNum;
  // create  the current training and test example record buffers
    currentTrainExample = new double[numAttributes];
    currentTestExample = new double[numAttributes];
    // Called last, after the buffers it may use exist.
    super.init();
  }
/**
          * Resets the test counters and the accuracy and error values,
          * and restores the default parameters.
 
 */
  public void reset()
      throws AbleException {
    // k, the mode, the model and the current examples are left as they are.
    numCorrectTestExamples = 0;
    numTestExamples = 0;
    error = -1.0;
    accuracy = -1.0;
    setDefaults();
  }
/**
          * Returns the map of unique class values of the output field.
 
 */
  private Hashtable calculateUniqueClassValues()
      throws AbleException {
  // stores unique class value; used to determine number of unique class values
    Hashtable uniqueClassValuesHash = new Hashtable();
    // Returns null when there is no output field. Returns the initial empty table if an
    // AbleException is caught. Otherwise returns the output field's own map, whose values getClass
    // reads as integer class labels.
    try {
     // get the JasKnnCentralAgent parent
      if (parent == null) {
        // This throw is caught below, so a missing parent is only logged and the empty table is
        // returned.
        throw new AbleException ("Bean has no parent.");
      }
      Vector outputFilterFieldList = 
				((JasKnnCentralAgent) parent).getKnnImp2().getFieldList("output");
      if (outputFilterFieldList.size() == 0) {
        return (null);
      }
    // There should only be one field associated with the output template.
      AbleField field1;
      // Only the first output field is read.
      field1 = (AbleField) outputFilterFieldList.elementAt(0);
      // populate hash with internal map        
      uniqueClassValuesHash = (Hashtable) field1.getMap();
    } catch (AbleException e) {
      if (trace.isLogging()) {
        trace.exception (Able.TRC_LOW, this,"process",e);
      }
    }
    return (uniqueClassValuesHash);
  }
/**
          * Calculates the distance between the two records.
 
 */
  private double computeDistance (double[] r1, double[] r2)
      throws AbleException {
    // Sums a mixed distance over every field but the last: continuous fields add the absolute
    // difference, any other field adds 1 when the values differ. For example {2.0, 5, c} against
    // {3.5, 5, d} gives 1.5 + 0 = 1.5. Field i of the parent's field list is matched to element i,
    // so records must follow field-list order. r2 must be at least as long as r1.
    double distance = 0.0;
    try {
     // get the JasKnnCentralAgent parent
      if (parent == null) {
        // Throwing inside the try only leads to the catch below, so without a parent this logs and
        // every distance comes out 0.0.
        throw new AbleException ("Bean has no parent.");
      }
      Vector outputFilterFieldList = 
				((JasKnnCentralAgent) parent).getKnnImp2().getFieldList();
      if (outputFilterFieldList.size() == 0) {
        // With no fields every pair scores 0, so the nearest neighbours become the lowest model
        // indices.
        return (0.0);
      }
    // the last element of each record is the class and is skipped
      AbleField field1;
      for(int i=0; i<r1.length-1; i++) {
        field1 = (AbleField)outputFilterFieldList.elementAt(i);
       // continuous attributes add their absolute difference
        if (field1 instanceof AbleContinuousField) {
          distance += Math.abs(r1[i] - r2[i]);
       // this is the distance formula for categorical attributes 
        } else if (r1[i] != r2[i]) {
          distance += 1;
        }
      }
    } catch (AbleException e) {
      if (trace.isLogging()) {
        trace.exception (Able.TRC_LOW,this,"process",e);
      }
    }
    return (distance);
  }
/**
          * Returns the index of the smallest distance in the given
          * vector of distances.
 
 */
  private int getMinDistanceIndex (Vector distances) {
    // Ties keep the earliest index because only a strictly smaller value replaces the minimum. An
    // empty vector fails on elementAt(0), so the model must hold at least one row.
    int minIndex = 0;
    double min = ((Double)distances.elementAt(0)).doubleValue();
    for (int i=1; i<distances.size(); i++) {
      if (min > (((Double)distances.elementAt(i)).doubleValue()) ) {
      // set new min and minIndex
        min = ((Double)distances.elementAt(i)).doubleValue();
        minIndex = i;
      }
    }
    return (minIndex);
  }
/**
          * Returns the class whose count is highest in the given
          * Hashtable of class counts.
 
 */
  private double getMajorityClass (Hashtable countHash) {
  // start the iteration
    double cPtr = 0;
    // Starting at -1 lets the first key win even with a count of 0, so a non-empty table always
    // yields a class. An empty table yields 0. Keys are parsed as doubles: {"1"=2, "3"=1} returns
    // 1.0. Equal counts go to whichever key Hashtable enumerates first.
    int maxCount = -1;
    String currentKey;
    for (Enumeration e = countHash.keys(); e.hasMoreElements() ;) {
      currentKey = (String)e.nextElement();
      if ((maxCount < ((Integer)countHash.get(currentKey)).intValue())) {
        maxCount = ((Integer)countHash.get(currentKey)).intValue();
        cPtr = (Double.valueOf(currentKey)).doubleValue();
      }
    }
    return (cPtr);
  }
/**
          * Find the k nearest neighbors by using computeDistance()
          * and keeping track of the smallest distance found.  The k
          * value is used to determine how many times to do a pass.
 
 */
  private double getClass (double[] record)
      throws AbleException {
    try {
      Hashtable classCountHash = new Hashtable();
      Vector distances = new Vector();
      Hashtable uniqueClassValues = calculateUniqueClassValues();
      // Cleared first, so a caught AbleException returns 0.0 instead of the previous prediction.
      currentLearnedClass = 0.0;
      // distances[i] belongs to model row i; getMinDistanceIndex returns an index into both.
      for (int i=0; i<model.size(); i++) {
        double distance = computeDistance(record, (double[])model.elementAt(i));
        distances.addElement(new Double(distance));   
      }
    // initialize the classCountHash
      String currentKey;
      // Every class starts at 0 so that every class has an entry before voting.
      for (Enumeration e = uniqueClassValues.elements(); 
        e.hasMoreElements();) {
        currentKey = (String)e.nextElement();
        classCountHash.put(new String(currentKey), new Integer(0));
      }
    // look in the distances vector to find the k cases
      int minDistanceIndex;
      // Each pass takes the nearest row still unused. k is not range-checked: k of 0 or less casts
      // no vote, and k above model.size() reaches rows already set to MAX_VALUE.
      for (int i=0; i<k; i++ ) {
        minDistanceIndex = getMinDistanceIndex(distances);
        // The class sits at numAttributes-1 in every model row.
        double theClass = ((double[])model.elementAt(minDistanceIndex))[numAttributes-1];
      // exclude this neighbor from the following passes
        distances.setElementAt(new Double(Double.MAX_VALUE), minDistanceIndex);
        for (Enumeration x = uniqueClassValues.elements(); 
            x.hasMoreElements();) {
          currentKey = (String)x.nextElement();
          int cCount = ((Integer)classCountHash.get(currentKey)).intValue();
          // Class values must parse as integers, or Integer.valueOf throws NumberFormatException,
          // which this method does not catch. A neighbour whose class matches no value adds no
          // vote.
          int cValue = Integer.valueOf(currentKey).intValue();
          if (cValue == theClass) {
            classCountHash.put(currentKey, new Integer(cCount+1));
          }
        }
      }
      currentLearnedClass = getMajorityClass(classCountHash);
    } catch (AbleException e) {
    }
    // A caught AbleException ends here with the value of currentLearnedClass at that point, 0.0
    // unless voting finished.
    return (currentLearnedClass);
  }
/**
          * Classifies the current input record and updates the
          * test statistics.
 
 */
  public void process()
      throws AbleException {
  // get output from previous step
    processBufferConnections();
   // if in test mode, compare the predicted class of the input
  // record with its actual class.
    if (knnMode == TEST) {
    // use first row of the input buffer as the test example
      System.arraycopy((double[])inputBuffer, 0, 
          currentTestExample, 0, currentTestExample.length);
    // send the test example to the distributed agents and collect their models
     try {
        // Caught below, so without a parent the record is still classified with the rows already
        // in the model.
        if (parent == null) {
          throw new AbleException( "Able Knn Central Bean has no parent.");
        }
        JasKnnCentralAgent mainAgent = (JasKnnCentralAgent) parent;
        mainAgent.getLclJasKnnAgent1a();
        mainAgent.getLclJasKnnAgent2a();
        AgentName lclAgentName1 = mainAgent.getLclAgentName1();
        AgentName lclAgentName2 = mainAgent.getLclAgentName2();
        Locator lclAbleDistrLocator1 = mainAgent.getLclAbleDistrLocator1();
        Locator lclAbleDistrLocator2 = mainAgent.getLclAbleDistrLocator2();
        mainAgent.getLclAbleMasterLocator1();
        mainAgent.getLclAbleMasterLocator2();
        mainAgent.sendTo(lclAbleDistrLocator1, lclAgentName1, currentTestExample);
        mainAgent.sendTo(lclAbleDistrLocator2, lclAgentName2, currentTestExample);
				// Both remote models are appended on every TEST and RUN record; only init() empties
				// the model.
				Vector km1 = mainAgent.getKnnModel1();
				Vector km2 = mainAgent.getKnnModel2();
        for(int i=0; i<km1.size(); i++) 
          model.addElement(km1.elementAt(i)) ;
        for(int i=0; i<km2.size(); i++) 
          model.addElement(km2.elementAt(i)) ;
      } catch (AbleException ae) {
        if (trace.isLogging()) {
          trace.exception (Able.TRC_LOW,this,"process",ae);
        }
      }
      currentLearnedClass = getClass(currentTestExample);
      // The actual class is read from the last slot before the example is overwritten by the next
      // record.
      currentActualClass = currentTestExample[numAttributes-1];
    // build the outNum buffer
      outNum[0] = currentLearnedClass;
      outNum[1] = currentActualClass;
      numTestExamples++;
      // Exact double comparison between predicted and actual class.
      if (currentLearnedClass == currentActualClass) {
        ++numCorrectTestExamples;
      }
    // set the  accuracy and test accuracy with the appropriate values
      accuracy = (1.0 * numCorrectTestExamples) /
          (1.0 * numTestExamples);
      // Recomputed only in TEST mode. Example: 3 correct of 4 gives accuracy 0.75 and error 0.25.
      error = 1-accuracy;
    // if in "Run" mode, just use the internal model to predict a class
  // for the first example in the data stream.
    } else if (knnMode == RUN) {
    // use first row of the input buffer as the test example
      System.arraycopy((double[])inputBuffer, 0, 
          currentTestExample, 0, currentTestExample.length);
      // As in TEST, the record goes to the distributed agents and their nearest rows join the
      // model, which init() leaves empty.
      try {
        if (parent == null) {
          throw new AbleException( "Able Knn Central Bean has no parent.");
        }
        JasKnnCentralAgent mainAgent = (JasKnnCentralAgent) parent;
        mainAgent.sendTo(mainAgent.getLclAbleDistrLocator1(), mainAgent.getLclAgentName1(), currentTestExample);
        mainAgent.sendTo(mainAgent.getLclAbleDistrLocator2(), mainAgent.getLclAgentName2(), currentTestExample);
        model.addAll(mainAgent.getKnnModel1());
        model.addAll(mainAgent.getKnnModel2());
      } catch (AbleException ae) {
        if (trace.isLogging()) {
          trace.exception (Able.TRC_LOW,this,"process",ae);
        }
      }
      currentLearnedClass = getClass(currentTestExample);
      // RUN records carry no known class, so 0 is reported as the actual value.
      currentActualClass = 0;
    // build the outNum buffer
      outNum[0] = currentLearnedClass;
      outNum[1] = currentActualClass;
      // RUN raises the count but neither the correct count nor accuracy, so the last TEST accuracy
      // stays as it was.
      numTestExamples++;
  }
    // process outputs - this sends the outNum array to
  // any beans connected to this bean's output,
  // and fires a data changed event.
    dataChanged (outputBuffer);
  }
  /**
	 * Used to configure the bean in the IBM Agent Builder environment.
	 * @param inputFilter a AbleFilter instance with AbleTranslateTemplates.
	 * @param outputFilter a AbleFilter instance with AbleTranslateTemplates.
	 * @param fieldList a Vector of AbleField objects representing the field formats of each
	 field in the input file.
	 */
  public void generateTranslateTemplates (AbleFilter inputFilter, 
  AbleFilter outputFilter, Vector fieldList)
      throws AbleException {
    // Every field gets an input template. Each output field also gets two output templates: the
    // plain one and a clone named with "_target", so a field "class" yields "class" and
    // "class_target".
    int i;
    AbleField field;
    AbleTranslateTemplate inTemplate, outTemplate;
    for (i=0; i<fieldList.size(); i++) {
      field = (AbleField) fieldList.elementAt(i);
    // generate input template information
      inputFilter.addTemplateRec (getInputFilter(field));
    // generate output template information
      if (field.getUsageString().equalsIgnoreCase("output")) {
        inTemplate = getOutputFilter(field);
        outputFilter.addTemplateRec(inTemplate);
        outTemplate = (AbleTranslateTemplate) inTemplate.clone();
        outTemplate.setUsage(AbleFilter.XOUTPUT);
        outTemplate.setName (inTemplate.getName() + "_target");
        outputFilter.addTemplateRec (outTemplate);
      }
    }
  }
/** 
          * Used to configure the bean inside of 
          * AbleAgentBuilder.
          * @param field The AbleField object to use in generating 
          * the proper AbleTranslateTemplate object
 
 */
  private AbleTranslateTemplate getInputFilter (AbleField field) {
    AbleTranslateTemplate retVal;
    // Categorical fields get a convert operator built from the field's map; the field's own
    // template is not used.
    if (field instanceof AbleCategoricalField) {
    // create a new template for categorical fields
      retVal = new AbleTranslateTemplate ( field.getName(),
          AbleFilter.XINPUT, 1, AbleFilter.XSYMBOL, 1, AbleFilter.XNUMBER, 1);
    // add a convert operator
      retVal.setOperator (new AbleTranslateOperator (AbleFilter.TABLE, 
          (Hashtable) field.getMap(), "0", true));
    } else if (field instanceof AbleDiscreteField) {
      retVal = new AbleTranslateTemplate(field.getName(), AbleFilter.XINPUT,
          1, AbleFilter.XNUMBER, 1, AbleFilter.XNUMBER, 1);
    } else {
    // get the default template
      retVal = field.getInputTranslateTemplate();
    }
  // set usage information
    if (field.getUsageString().equalsIgnoreCase ("ignore")) {
      retVal.setUsage (AbleFilter.XIGNORE);
    } else if (field.getUsageString().equalsIgnoreCase ("output")) {
      retVal.setUsage (AbleFilter.XOUTPUT);
    }
    return (retVal);
  }
/** 
          * Used to configure the bean inside of 
          * AbleAgentBuilder.
          * @param field The AbleField object to use in generating
          * the proper AbleTranslateTemplate object.
 
 */
  private AbleTranslateTemplate getOutputFilter (AbleField field) {
  // get the default template
    AbleTranslateTemplate retVal = field.getOutputTranslateTemplate();
    if (field instanceof AbleCategoricalField) {
      retVal.setInLength(1);
      retVal.setInType(AbleFilter.XNUMBER);
      retVal.setPreOperator (new AbleTranslateOperator
          (AbleFilter.ROUND, null));
    }
    return (retVal);
  }
  private static String Copyright () {
    return(
        "(C) Copyright IBM Corporation 1999, 2005."); 
  } // end function Copyright
}
