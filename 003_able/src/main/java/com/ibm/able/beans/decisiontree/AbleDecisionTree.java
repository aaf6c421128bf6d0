package com.ibm.able.beans.decisiontree;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.data.AbleCategoricalField;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleField;

import java.io.Serializable;
import java.util.Vector;

/**
 * Bean that learns a decision tree from the parent agent's data source. In TRAIN mode each process
 * call stores one example; once noTrainExamples are stored, the tree is built. TEST and RUN modes
 * classify one example per call.
 */
public class AbleDecisionTree
    extends AbleObject
    implements Serializable {

    // Serialization
   /**
    * Serialization unique identifier.
    */
   static final long serialVersionUID = 2000100100000000001L;

   //Property Change constants

   /**
    * Used for bound and constrained properties. See
    * {@link java.beans.PropertyChangeEvent}.
    */
   public static final String Built =          "built";


   /**
    * Network mode: read training examples and build the tree.
    */
   public static final short TRAIN =        0;
   /**
    * Network mode: classify examples and keep statistics.
    */
   public static final short TEST =        1;
   /**
    * Network mode: classify examples only.
    */
   public static final short RUN =        2;


   // Network/algorithm variables
   private DecisionTree decisionTree;
   private Data DATA;
   private Discretize DC;
   private int discretizationInterval = 10;
   private char[] typeFeat;
   private int noTrainExamples;
   private short noClasses;
   private short noFeats;
   private short noNominals;
   private short noReals;
   private String[] namesClass;
   private String[] namesNominal;
   private String[] namesReal;
   private short[] countNominal;
   private String[][] namesValsNominal;
   private short[] valsTrainClass;
   private short[][] valsTrainNominal;
   private float[][] valsTrainReal;
   private short[] valsTestClass;
   private short[][] valsTestNominal;
   private float[][] valsTestReal;
   protected int netMode;
   protected int currentExample;
   protected boolean decisionTreeBuilt;
   protected double[] outBuffer;

   private int totalPredClass;
   private int correctPredClass;
   private int incorrectPredClass;
   private int predictClassIndex = -1;
   private String predictClass = null;

   /**
    * Constructs a default named DecisionTree Bean, with
    * default values.
    *
    * @throws AbleException
    */
   public AbleDecisionTree()
       throws AbleException {
       this(Able.NlsMsg("DFLT_NAME_DecisionTree"));
   }

   /**
    * Constructs a named DecisionTree Bean, with
    * default values.
    *
    * @param name The name of the DecisionTree
    * @throws AbleException
    */
   public AbleDecisionTree(String name)
       throws AbleException {
       super(name);
       decisionTreeBuilt = false;
       decisionTree = new DecisionTree();
       outBuffer = new double[2];
       // outputBuffer points at the same array as outBuffer, so writes to outBuffer[0] (predicted
       // index) and outBuffer[1] (expected class index) are what connected beans see.
       outputBuffer = outBuffer;
       // At construction initFromImport has not run, so reset hands the new Data the default null
       // arrays and zero counts.
       reset();
   }

   /**
    * Initialize the network for execution.
    */
   public void init() throws AbleException {
       // Must run first: copyInfo below passes on the counts, names and arrays that initFromImport
       // fills.
       initFromImport();
       netMode = TRAIN;
       currentExample = 0;
       resetStatistics();
       setDecisionTreeBuilt(false);
       DATA = new Data();
       copyInfo();      // store information about data
       setState(1022);
   }

   /**
    * Resets the bean to its untrained state.
    */
   public void reset() throws AbleException {
      currentExample = 0;
      setDecisionTreeBuilt(false);
      DATA = new Data();
      copyInfo();
      resetStatistics();
      setSleepTime(0);
      setTimerEventProcessingEnabled(false);
      setAbleEventProcessingEnabled(0);
      setDataFlowEnabled(true);
   }

   /**
    * Clears the prediction statistics.
    */
   public void resetStatistics() throws AbleException {
      totalPredClass             = 0;
      correctPredClass           = 0;
      incorrectPredClass         = 0;
   }


   /**
    * Sizes the input buffer and the per-feature arrays from the data source's field list. The
    * first field with usage 1 becomes the class and must be categorical. Any later usage 1 field
    * is sorted by its data type like an input. Fields of other types keep typeFeat '\0' and are
    * skipped when reading.
    */
   protected void initFromImport()
       throws AbleException {
           boolean existClass = false;
           int i, j = 0;
           AbleException rmx;

        try {
           if (parent == null) {
               throw new AbleException (Able.NlsMsg("Ex_BeanDecisionTreeWithoutParent"));
           }
           AbleDataSource dataSource = ((AbleAgent)parent).getDataSource();
           if (dataSource == null) {
               throw new AbleException (Able.NlsMsg("Ex_BeanDecisionTreeWithoutDataSource"));
           }
           if (!((AbleImport)dataSource).isReady()) {
               throw new AbleException ("Ex_BeanDecisionTreeDataSourceNotReady", new Object[]{((AbleObject)dataSource).getName()});
           }

           noTrainExamples = (int) dataSource.getNumRecords();
           Vector fields = dataSource.getFieldList();
           if (fields == null) {
               throw new AbleException ("Ex_BeanDecisionTreeDataSourceNotReady", new Object[]{((AbleObject)dataSource).getName()});
           }
           // Assumes exactly one class field, so the buffers hold noFeats + 1 slots, one per
           // field. For example, 5 fields give noFeats 4 and a 5 slot buffer.
           noFeats = (short) (fields.size()-1);
           // Either buffer type works because readInputs reads it through
           // getInputBufferAsStringArray.
           if (dataSource.isAllNumericData()) {
               inputBuffer = new double[noFeats+1];    // 'noFeats' inputs + class
           }
           else {
               inputBuffer = new String[noFeats+1];    // 'noFeats' inputs + class
           }

           typeFeat = new char[noFeats +1];

           // Must run before the loop below, which writes into the arrays it allocates. Both loops
           // have to sort fields the same way or the indexes overrun.
           dimensionArrays(fields);

           AbleField field;
           noNominals = 0;
           noReals = 0;
           for (i=0;i<noFeats+1;i++) {
              field = (AbleField)fields.elementAt(i);
                   if((field.getUsage() == 1) && !existClass) {   // output field
                      existClass = true;
                      typeFeat[i]='o';
                          // namesClass is sized by the normalized size but filled from the value
                          // list, so the list must not be longer.
                          noClasses=(short)(field.getNormalizedSize());
                          namesClass=new String[noClasses];
                      if (field instanceof AbleCategoricalField) {
                          Vector classValues = ((AbleCategoricalField)field).getValueList();
                          for (j=0;j<classValues.size();j++) {
                              namesClass[j]=(String)classValues.elementAt(j);
                          }
                      }
                      else {     /* output field must be discrete */
                          String lclMsg = Able.NlsMsg("Ex_BeanDecisionTreeClassNotCategorical", new Object[]{field.getDataTypeString()});
                          throw new AbleException(lclMsg);
                       }
                   }
                   else if( field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(12))) {  // discrete input
                      typeFeat[i]='d';
                       // A field whose type string matches AbleData.DataType(12) is cast to
                       // AbleCategoricalField. Its values are indexed in list order.
                       countNominal[noNominals] = (short)(field.getNormalizedSize());
                       namesNominal[noNominals]=field.getName();
                       namesValsNominal[noNominals]=new String[countNominal[noNominals]];
                       Vector nominalVals = ((AbleCategoricalField)field).getValueList();
                       for (j=0;j<nominalVals.size();j++) {
                              namesValsNominal[noNominals][j]=(String)nominalVals.elementAt(j);
                      }
                      noNominals++;
                   }
                   else if( field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(13)) ||
                               field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(14))) { // continuous input
                           typeFeat[i]='c';
                       namesReal[noReals]=field.getName();
                           noReals++;
                   }
               }
               if (!existClass) {
                   rmx = new AbleException ("Ex_BeanDecisionTreeNoClassField",new Object[]{((AbleObject)dataSource).getName()});
               if (trace.isLogging()) {
                       trace.exception(262144L, this, "", rmx);
               }
               throw rmx;
           }
        } catch (AbleException e) {
            // AbleExceptions pass through unchanged. Anything else, such as a ClassCastException
            // from a parent that is not an AbleAgent, is wrapped.
            throw e;
        } catch (Exception e) {
            throw new AbleException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * First pass over the fields: counts nominal and real inputs to size the name arrays. Training
     * arrays get one row per record. Test arrays hold a single example.
     */
    private void dimensionArrays(Vector theFields) {
        int i;
        int count;
        int lclMaxValsNominal = 0;
        int lclNoNominals = 0;
        int lclNoReals = 0;
        boolean existClass = false;
        for (i=0; i < noFeats+1; i++) {
            AbleField field = (AbleField)theFields.elementAt(i);
            if( (field.getUsage() == 1)
                && !existClass
                && (field instanceof AbleCategoricalField) ) {
                existClass = true;
            }
            else if( field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(12))) {  // discrete input
                count = field.getNormalizedSize();
                if (lclMaxValsNominal < count) {
                    lclMaxValsNominal = count;
                }
                lclNoNominals++;
            } else if( field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(13))
                          || field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(14))) {
                lclNoReals++;
            }
        }
        countNominal = new short [lclNoNominals];
        namesNominal = new String [lclNoNominals];
        namesReal = new String [lclNoReals];
        namesValsNominal = new String [lclNoNominals][];
        valsTrainClass = new short [noTrainExamples];               // dimension the data arrays
        valsTrainNominal = new short [noTrainExamples][lclNoNominals];
        valsTrainReal = new float [noTrainExamples][lclNoReals];
        valsTestClass = new short [1];                              // dimension the test arrays
        valsTestNominal = new short [1][lclNoNominals];
        valsTestReal = new float [1][lclNoReals];
    }

    protected void copyInfo()
            throws AbleException {
       DATA.setTypeFeat(typeFeat);
       DATA.setNoTrainExamples(noTrainExamples);
       DATA.setNoClasses(noClasses);
       DATA.setNoFeats(noFeats);
       DATA.setNoNominals(noNominals);
       DATA.setNoReals(noReals);
       DATA.setNamesClass(namesClass);
       DATA.setNamesNominal(namesNominal);
       DATA.setNamesReal(namesReal);
       DATA.setCountNominal(countNominal);
       DATA.setNamesValsNominal(namesValsNominal);
    }

    protected void copyTrainData()
            throws AbleException {
       DATA.setValsTrainClass(valsTrainClass);
       DATA.setValsTrainNominal(valsTrainNominal);
       DATA.setValsTrainReal(valsTrainReal);
    }

    /**
     * Only TEST passes the expected class, because RUN never stores one.
     */
    protected void copyTestData()
            throws AbleException {
       DATA.setValsTestNominal(valsTestNominal);
       DATA.setValsTestReal(valsTestReal);
       if (netMode == TEST) DATA.setValsTestClass(valsTestClass);
    }

    /**
    * Bean process method. Called to get and process data.
    */

    public void process() throws AbleException {

        // read values from connected buffers
        processBufferConnections();

        readInputs ();
        if (netMode == TRAIN ) {
           // readInputs has already advanced the counter. With 100 records, the 100th call stores
           // row 99, the counter reaches 100, the tree is built, and the counter wraps to 0 below.
           if (currentExample == noTrainExamples) { // if finished reading in
               // the examples
           if( decisionTreeBuilt) {
               // Wraps to 0 before throwing, so a further TRAIN call after the build starts again
               // from row 0.
               currentExample = currentExample % noTrainExamples; // unprocess newly buffered example
               throw new AbleException (Able.NlsMsg("Ex_BeanDecisionTreeAlreadyBuilt",new Object[]{name}));
          }
          else {
              copyTrainData();
              DC = new Discretize (DATA);
                      // DC is created even without real features, because classification always
                      // goes through DC.discretizeOneExample.
                      if( DATA.noReals > 0)
                              DC.createFixedIntervals((short)discretizationInterval);
              decisionTree.buildHypothesis(DATA);
              setDecisionTreeBuilt(true);
          }
           }
           // Wraps only once the counter reaches noTrainExamples. Below that the value is
           // unchanged.
           currentExample = currentExample%noTrainExamples;
        }
        else {                                     // classify and update statistics
            // Any mode other than TRAIN lands here. DC and the tree exist only after a build.
            if( !decisionTreeBuilt) {
                throw new AbleException (Able.NlsMsg("Ex_BeanDecisionTreeNotBuilt",new Object[]{name}));
           }
           copyTestData();
           // Uses the intervals fixed at build time, so test values map to the same bins as the
           // training values.
           short[] example = DC.discretizeOneExample(valsTestNominal[0], noNominals, valsTestReal[0], noReals);
           predictClassIndex = decisionTree.classifyOneExample(DATA,example);
               predictClass = new String(namesClass[predictClassIndex]);
               outBuffer[0]=predictClassIndex;
          // Listeners are notified before the statistics change. RUN never touches the counters.
          dataChanged(outputBuffer);
              if (netMode == TEST) {
                  totalPredClass++;
                if( predictClass.equals( namesClass[valsTestClass[0]]))
                    correctPredClass++;
                else
                    incorrectPredClass++;
           }
        }
    }

    // accesses the external data, procuring two things:
    // the next example (attribute vector) and the anticipated output
    // the attribute vector should be in the form (A1 , A2 , ... , AN)
    // the output should be a nominal value (a String)
    //
    private void readInputs ()
            throws AbleException {
        // Without a parent nothing is read, and process works on whatever the arrays held before.
        if (parent == null) return;
               if (inputBuffer == null)
               throw new AbleException(Able.NlsMsg("Ex_BeanNullInputBuffer"));

        int indexNom=0, indexReal=0;
        int i, j;
        String value;

        // values[i] must be in field-list order, because typeFeat[i] was assigned by that same
        // index.
        String[] values = getInputBufferAsStringArray();
        for (i=0; i < (noFeats +1); i++){
            value = values[i];
            switch(typeFeat[i]) {
                case 'c':
                    if (netMode==TRAIN)
                        valsTrainReal[currentExample][indexReal] = (float) (new Float(value)).floatValue();
                    else
                        valsTestReal[0][indexReal] = (float) (new Float(value)).floatValue();
                    indexReal++;
                break;

                case 'd':
                    // Exact, case-sensitive linear search. The match position becomes the stored
                    // nominal code. An unknown value throws and lists the allowed values.
                    for (j=0; j< countNominal[indexNom]; j++)
                        if (namesValsNominal[indexNom][j].equals(value))
                            break;
                    if (j== countNominal[indexNom]) {
                           throw new AbleException("Ex_BeanDecisionTreeUnknownValue",
                              new Object[]{value,namesNominal[indexNom],toString(namesValsNominal[indexNom],countNominal[indexNom])});
                    }
                    if (netMode==TRAIN)
                        valsTrainNominal[currentExample][indexNom] = (short) j;
                    else
                        valsTestNominal[0][indexNom] = (short) j;
                       indexNom++;
                break;

                case 'o':                   // the anticipated classification
                    // The class field is read and checked in every mode, so even RUN input needs a
                    // known class value or the call throws.
                    for (j=0; j< noClasses; j++) {
                        if (namesClass[j].equals(value))
                        break;
                    }
                    if (j== noClasses) {
                            throw new AbleException("Ex_BeanDecisionTreeUnknownClass",
                                                                new Object[]{value,toString(namesClass)});
                    }
                    if (netMode==TRAIN)
                        valsTrainClass[currentExample] = (short) j;
                    else if (netMode==TEST)
                        valsTestClass[0] = (short) j;
                    outBuffer[1]=j;
                break;
            }
        }
        // Advances after storing, so the next TRAIN call fills the next row.
        if (netMode==TRAIN)
            currentExample++;
    }


    /**
    Bean processTimerEvent method. Called by the timer to get
    and process data and events at the desired time.
    */
    public void processTimerEvent()
             throws AbleException {
    }

    /**
    * AbleEventListener interface bean method.
    * Bean handleAbleEvent method. Called by the event dispatcher
    * to process specific agent event(s).
    */
    public void handleAbleEvent(AbleEvent theEvent) {
    }


    /**
    * Set the network mode, TRAIN (i.e., 0) or TEST (i.e., 1)
    * default value = (TRAIN).
    *
    * @param newValue TRAIN (i.e., 0) or TEST (i.e., 1).
    * @exception  AbleException may be thrown.
    */
    public void setNetMode(int newValue) throws AbleException {
        // No range check. Every value except TRAIN classifies, and only TEST updates the
        // statistics.
        int oldValue = netMode;
        netMode = newValue;
        firePropertyChange("netMode", new Integer(oldValue), new Integer(newValue));
    }

    /**
    * Get the network mode value.
    * default value = AbleDecisionTree.TRAIN
    *
    * @return int The netMode value.
    */
    public int getNetMode() {
        return netMode;
    }

    /**
     * Get the percent of correct classifications.
     * This is only valid if netMode is set to TEST.
     */
    public double getPercentCorrect() {
      // Before any TEST prediction this is 0.0/0, which gives NaN. For example, 45 correct out of
      // 50 gives 90.0.
      return 100.0*correctPredClass/totalPredClass;
    }

    /**
     * Get the number predictions made. This is only valid if netMode is
     * set to TEST.
     */
    public int getTotalPredClass()             {return totalPredClass;}

    /**
     * Get the number of correct classifications.
     * This is only valid if netMode is set to TEST.
     */
    public int getCorrectPredClass()           {return correctPredClass;}

    /**
     * Get the number of incorrect classifications.
     * This is only valid if netMode is set to TEST.
     */
    public int getIncorrectPredClass()         {return incorrectPredClass;}

    /**
     * Get the array of class values used for training.
     * @return short[] The valsTrainClass.
     */
    public short[] getValsTrainClass()         {return valsTrainClass;}

    /**
     * Get the array of class values used for testing.
     * @return short[] The valsTestClass.
     */
    public short[] getValsTestClass()         {return valsTestClass;}

    /**
     * Get the value of the predicted class.
     * @return String The predictClass value.
     */
    public String getPredictClass()              {return predictClass;}

    /**
     * Get the index of the named predicted class.
     * @return int The index of predictClass.
     */
    public int getPredictClassIndex()            {return predictClassIndex;}

    /**
     * Get the current training example.
     * This is only valid if netMode is set to TRAIN.
     */
    public int getCurrentExample()            {return currentExample;}


    /**
     *  Set the discretization interval.
     */
    public void setDiscretizationInterval(int theCount) {
      // Takes effect at the next build only. The value is narrowed to short when used.
      discretizationInterval = theCount;
    }

    /**
     *  Get the discretization interval value.
     */
    public int getDiscretizationInterval()      {return discretizationInterval;}


    /**
    * Set the value of the decision tree state flag.
    * default value = false
    *
    * @param theValue The new value of decisionTreeBuilt.
    */
    public void setDecisionTreeBuilt(boolean theValue) throws AbleException {
        boolean oldBuilt = decisionTreeBuilt;
        decisionTreeBuilt = theValue;
        // The property name matches the Built constant.
        firePropertyChange("built", new Boolean(oldBuilt), new Boolean(theValue));
    }

    /**
    * Get decisionTreeBuilt (i.e., true/false).
    * default value = false
    *
    * @return true or false; is the decision tree built?
    */
    public boolean isDecisionTreeBuilt() {
        return decisionTreeBuilt;
    }

    /**
     * Get decisionTreeBuilt (i.e., true/false).
     * default value = false
     *
     * @return true or false; is the decision tree built?
     */
    public boolean getDecisionTreeBuilt() {
        return decisionTreeBuilt;
    }

    /**
     * Get the decision tree in string form.
     *
     * @return String The tree as text, or null if the tree is not built.
     */
    public String getDecisionTreeAsString() {
        if( decisionTreeBuilt) {
            StringBuffer tree = new StringBuffer();
            showTree(decisionTree.getRoot(), 0, tree);
                return tree.toString();
        }
        return null;
    }
    /**
     * Appends the subtree as text, indented one tab per depth. A leaf shows its majority class,
     * countClass and size. An inner node adds one line per value of its split feature, then the
     * matching branch.
     */
    private void showTree(TreeNode node, int depth, StringBuffer tree) {
        int lclDepth = depth;
        StringBuffer tabs = new StringBuffer("");
        int i;
        for (i=0; i < lclDepth; i++) {
           tabs.append("\t");
        }
        if (node.type == 0) {   // leaf
           tree.append(Able.LS);
               tree.append(tabs);
               tree.append(Able.NlsMsg("Inf_BeanDecisionTreeClass",
                      new Object[]{namesClass[node.majClass],Integer.toString(node.countClass), Integer.toString(node.size)}));
        }
        else if (DATA!= null){
            lclDepth++;
                for (i=0; i < DATA.countNominal[node.selectFeat]; i++) {
                        tree.append(Able.LS);
                tree.append(tabs);
                tree.append(Able.NlsMsg("Inf_BeanDecisionTreeNode",
                                        new Object[]{Integer.toString(lclDepth),
                                        Integer.toString(i),
                                        DATA.namesNominal[node.selectFeat],
                                        DATA.namesValsNominal[node.selectFeat][i]}));
                showTree(node.branch[i], lclDepth, tree);
            }
        }
    }

    private String toString(String[] theStrings) {
      return toString(theStrings, theStrings.length);
    }

    /**
     * Joins the first theCount strings as "[a, b]". An empty array yields "[null]". theCount must
     * not exceed the array length.
     */
    private String toString(String[] theStrings, int theCount) {
      StringBuffer result = new StringBuffer("[");
      if( theStrings.length > 0) {
        result = result.append(theStrings[0]);
      }
      else result = result.append("null");
      for (int i= 1; i<theCount; i++) {
           result = result.append(", ");
           result = result.append(theStrings[i]);
      }
      return new StringBuffer()
                  .append(result)
                  .append("]").toString().toString();
    }

    /* ----------------
       static methods
       ---------------- */

    /**
     * Static Copyright method. <br>
     * @return String Copyright notice.
     */
    public static String Copyright() {
        return "(C) Copyright Sample Works 2000.";
    }

}
