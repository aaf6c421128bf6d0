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
import com.ibm.able.AbleState;

/**
 * The AbleDecisionTree bean builds a decision tree from the records of its agent's data source
 * and uses the tree to classify examples.
 * <ul>
 * <li> real-valued attributes are discretized into fixed intervals
 * <li> nominal attributes may have more than 2 values
 * </ul> 
 * 
 * <p>Major parameters:
 * <p>	noClasses      number of target classes
 * <p>	namesClass     array of target class labels
 * <p>	countNominal   number of values for each nominal feature
 * <p>	namesValsNominal    an array of category labels for each nominal feature
 * <p>	noFeats          number of features
 * <p>	noTrainExamples     number of training examples
 * <p>	valsTrainClass   array of training example target values
 * <p>	predictClass    last predicted class label
 * <p>	noNominals        number of nominal features
 * <p>	noReals            number of real features
 */
public class AbleDecisionTree extends AbleObject implements Serializable {
	
	/** static final long serialVersionUID */
	static final long serialVersionUID = 2000100100000000001L;

	/** Built is the name of the property fired when the Decision Tree has been built. */
	public static final String Built = "built";

    /** training mode */
    public static final short TRAIN = 0;

    /** testing mode */
    public static final short TEST = 1;

    /** run mode */
    public static final short RUN = 2;


	/** DecisionTree */
	private DecisionTree decisionTree;
	
    /** example data */
    private Data DATA;

	/** discretize with fixed intervals */
	private Discretize DC;
	
	/** fixed discretization interval number */
	private int discretizationInterval = 10;
		
    /** feature information */
    /** feature types, d - nominal, c - real, o - class */
    private char[] typeFeat;

    /** number of training examples */
    private int noTrainExamples;

    /** target class information  */
    /** number of classes */
    private short noClasses;

    /** number of features */
    private short noFeats;

    /** number of nominal features */
    private short noNominals;

    /** number of real features */
    private short noReals;

    /** array of class names */
    private String[] namesClass;

    /** array of nominal feature names */
    private String[] namesNominal;

    /** array of real feature names */
    private String[] namesReal;

    /** array of number of values for discrete features */
    private short[] countNominal;
    
    /** array of array of discrete feature values */
    private String[][] namesValsNominal;

    /** training data class values indexed [example] */
    private short[] valsTrainClass;

    /** training data discrete values indexed [example][feature] */
    private short[][] valsTrainNominal;

    /** training data real values indexed [example][feature] */
    private float[][] valsTrainReal;
    
    /** testing data class values indexed [example] */
    private short[] valsTestClass;

    /** testing data discrete values indexed [example][feature] */
    private short[][] valsTestNominal;

    /** testing data real values indexed [example][feature] */
    private float[][] valsTestReal;
	
	/** netMode */
	protected int netMode;

	/** Maintain an example counter */
	protected int currentExample;
	

	
	/** whether a decision tree has been built */
	protected boolean decisionTreeBuilt;
	
	/** output buffer */
	protected double[] outBuffer; 

	/** statistics, number of test examples */
	private int totalPredClass;
	
    /** statistics, number of correct predicted classes */
    private int correctPredClass;
	
    /** statistics, number of incorrect predicted classes */
	private int incorrectPredClass;
	
    /** predictedClass Index number */
    private int predictClassIndex = -1;
	
    /** predictedClass */
    private String predictClass = null;

	/**
	 * Constructs an AbleDecisionTree bean with a default name.
	 * @exception AbleException error encountered constructing the bean.
	 */
	public AbleDecisionTree() throws AbleException {
		// The default name comes from the localized message bundle rather than a literal, so it
		// follows the platform locale.
		this(Able.NlsMsg("DFLT_NAME_DecisionTree"));
	}

	/**
	 * Constructs an AbleDecisionTree bean with a parameter name.
	 * @param name - name of the AbleDecisionTree 
	 * @exception AbleException error encountered constructing the bean.
	 */
	public AbleDecisionTree(String name) throws AbleException {
		super(name);
        
    	// The tree starts unbuilt; process() refuses to classify until a full training pass sets
    	// this flag.
    	decisionTreeBuilt = false;
    	decisionTree = new DecisionTree();
    	    	
	    // Slot 0 carries the predicted class index and slot 1 the class index read from the last
	    // input record.
	    outBuffer = new double[2];
	    
		// indicate this object has an output buffer (or more than one using appropriate index).
		outputBuffer = outBuffer;  
		
		// reset() runs while the metadata arrays are still null, so copyInfo() only stores null
		// references until init() reads the data source.
		reset();
	}

	/**
	 * Initializes the bean for running according to the values of the configuration parameters. 
	 * Cannot run until this method or the reset() is called.
	 * 
	 * @exception AbleException error encountered initializing the bean.
	 */
	public void init() throws AbleException {

		// The import must come first: it sizes typeFeat, the name arrays and the training arrays
		// that copyInfo() and readInputs() depend on.
		initFromImport();	
        netMode = TRAIN;
        currentExample = 0;
		resetStatistics();
		setDecisionTreeBuilt(false);

		// A fresh Data object is made on every init so no training arrays from an earlier data
		// source stay reachable through DATA.
		DATA = new Data();

		copyInfo();
        
		setState(AbleState.Initiated);		
	}

	/**
	 * Re initializes all parameters and deletes all learned data and precomputations. 
	 * Can be run without any parameters set.
	 * 
	 * @exception AbleException error encountered resetting the bean.
	 */
	public void reset() throws AbleException {
        currentExample = 0;
		setDecisionTreeBuilt(false);

		DATA = new Data();

		copyInfo();
        
		resetStatistics();
        setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
		setDataFlowEnabled(true);
	}

	/** Resets statistics */
	public void resetStatistics() throws AbleException {
		totalPredClass = 0;
		correctPredClass = 0;
		incorrectPredClass = 0;  
	}

	/**
	 * Collects static data from the data import bean.
	 * 
	 * @exception AbleException indicates an error has occurred.
	 */
	protected void initFromImport() throws AbleException {
            
		AbleField field;
		AbleCategoricalField ableCatField;
		AbleDataSource dataSource;
        
        boolean class_not_found = false;

		try {

			if (parent == null) {
		    	throw new AbleException(Able.NlsMsg("Ex_BeanDecisionTreeWithoutParent"));
	        }
            if ((dataSource = ((AbleAgent)parent).getDataSource()) == null) {
            	throw new AbleException(Able.NlsMsg("Ex_BeanDecisionTreeWithoutDataSource"));
	        }
			if (!((AbleImport)dataSource).isReady()) {
				throw new AbleException("Ex_BeanDecisionTreeDataSourceNotReady",
					new Object[]{((AbleObject)dataSource).getName()});
			}

            // The record count fixes the training array size; process() builds the tree exactly
            // when this many records have been read.
            noTrainExamples = (int)dataSource.getNumRecords();  
			Vector vector = dataSource.getFieldList();

 			if (vector == null) {
				throw new AbleException("Ex_BeanDecisionTreeDataSourceNotReady",
					new Object[]{((AbleObject)dataSource).getName()});
			}

			/** need one input location for the class */
			noFeats = (short) (vector.size()-1);
			
			/** create input buffer */    
		    if (dataSource.isAllNumericData())
		        inputBuffer = new double[noFeats+1];
		    else
	    	    inputBuffer = new String[noFeats+1];

            // One type slot per field including the class field, so typeFeat stays aligned with
            // the input buffer columns.
            typeFeat = new char[noFeats+1];
                
			// Arrays are sized before the loop below fills them, because the per-field indices
			// noNominals and noReals grow inside that loop.
			dimensionArrays(vector);
            
            noNominals = 0;
            noReals = 0;

			for (int ij = 0; ij < noFeats+1; ij++) {

				/** loop through feature */
				field = (AbleField)vector.elementAt(ij);
	
				// Only the first goal field becomes the class; any later goal field is treated as
				// an ordinary feature by its data type.
				if (field.getUsage() == AbleData.OutputUsage && class_not_found == false) {
					/** usage is goal */
                    class_not_found = true;
                    typeFeat[ij] = 'o';
                    // The class count is taken from the field's normalized size, while the names
                    // come from its value list; the two must agree in length or namesClass is
                    // underfilled or overflowed.
                    noClasses = (short)field.getNormalizedSize();

                    namesClass = new String[noClasses];

                    /** categorical fields need "values" at the init */
                    if (!(field instanceof AbleCategoricalField)) {
                        String s = Able.NlsMsg("Ex_BeanDecisionTreeClassNotCategorical",
          	                           new Object[]{field.getDataTypeString()}); 
			            throw new AbleException(s);
                    }
					ableCatField = (AbleCategoricalField)field;
					Vector class_names = ableCatField.getValueList();

                    for (int ik=0; ik < class_names.size(); ik++) {
                        namesClass[ik] = (String)class_names.elementAt(ik);
                    } 

                    /** finish up processing the class name */
				} else {
					/** determine datatype by string, types could get scrambled? */
					/** assumes each datatype has a string id */
		            if (field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(AbleData.CategoricalVariable))) {
                        typeFeat[ij] = 'd';
                        // The nominal count and its value names are stored at the same index, so
                        // readInputs can look values up by position.
                        countNominal[noNominals] = (short)field.getNormalizedSize();
                        namesNominal[noNominals] = field.getName();
                        namesValsNominal[noNominals] = new String[countNominal[noNominals]];

				        ableCatField = (AbleCategoricalField)field;
       				    Vector class_names = ableCatField.getValueList();
                        for (int ik=0; ik < class_names.size(); ik++) 
                            namesValsNominal[noNominals][ik] = (String)class_names.elementAt(ik);
                        noNominals++;
		            } else if (field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(AbleData.ContinuousVariable))) {
 	  		            // Both real data types map to 'c'; they are discretized together later.
 	  		            typeFeat[ij] = 'c';
                        namesReal[noReals] = field.getName();
                        noReals++;
                    } else if (field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(AbleData.DiscreteVariable))) {
 	  		            typeFeat[ij] = 'c';
                        namesReal[noReals] = field.getName();
                        noReals++;
                    }
                } /** is a feature */

            } /** for num fields */

            /** check for missing class field */
            if (class_not_found == false) {
            	AbleException ex = new AbleException("Ex_BeanDecisionTreeNoClassField", 
                          new Object[]{((AbleObject)dataSource).getName()});
                // Logging is checked before building the trace entry so nothing is formatted when
                // tracing is off.
                if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "", ex);
				throw ex;
            } /** if no class field */

        } /** try */

		catch (AbleException e) {	
			
			// AbleExceptions pass through unchanged so their message keys survive; any other
			// failure is wrapped below.
			throw e;
		}
		catch (Exception e) {	
			throw new AbleException(e.getLocalizedMessage(), e);
		}
	}


	private void dimensionArrays(Vector vector) {
        
        int max_number_of_classes = 0;
		AbleField field;
        int ij, ik;
        boolean class_not_found = false;
        int numNominals = 0, numReals = 0;
       
         /** get max classes - could improve by setting to target's */
		for (ij = 0; ij < noFeats+1; ij++) {

			/** loop through feature */
			field = (AbleField)vector.elementAt(ij);

			// This test must match the class selection in initFromImport, otherwise the counts
			// here and the fills there would disagree and index past the arrays.
			if (field.getUsage() == AbleData.OutputUsage && class_not_found == false &&
                    field instanceof AbleCategoricalField) {
				class_not_found = true;
            } else if (field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(AbleData.CategoricalVariable))) {
                // The maximum value count is tracked but only the counts of nominal and real
                // fields size the arrays.
                ik = field.getNormalizedSize();
                if (max_number_of_classes < ik) max_number_of_classes = ik;
                numNominals++;
            } else if (field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(AbleData.ContinuousVariable)) ||
                       field.getDataTypeString().equalsIgnoreCase(AbleData.DataType(AbleData.DiscreteVariable))) {
                numReals++;
            } 
        } /** for numfields */

        /** create data arrays */
        countNominal = new short[numNominals];
        namesNominal = new String[numNominals];
        namesReal = new String[numReals];
        namesValsNominal = new String[numNominals][];
        
        /** train data arrays */
        valsTrainClass = new short[noTrainExamples];
        // Training values are indexed [example][feature]; a zero record count gives empty arrays
        // and the tree is then built on the first process() call.
        valsTrainNominal = new short[noTrainExamples][numNominals];
        valsTrainReal = new float[noTrainExamples][numReals];

        /** test data arrays */
        valsTestClass = new short[1];
        // Test and run mode hold a single example, overwritten on each record.
        valsTestNominal = new short[1][numNominals];
        valsTestReal = new float[1][numReals];

    } // dimensionArrays
  
	


 	/**
     * Copies static information
     * Just copies the references collected from the data source into the internal data structure.
     */
 	protected void copyInfo() throws AbleException {

		// Only references are passed, so later fills of these arrays are visible through DATA
		// without copying again.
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

 	} // copyInfo

	/**
     * Copies training values to an internal data structure
     * Just copies the references, not making multiple data representations.
     */
 	protected void copyTrainData() throws AbleException {

        DATA.setValsTrainClass(valsTrainClass);
		DATA.setValsTrainNominal(valsTrainNominal);
		DATA.setValsTrainReal(valsTrainReal);

 	} // copyTrainData
              


	protected void copyTestData() throws AbleException {

		DATA.setValsTestNominal(valsTestNominal);
		DATA.setValsTestReal(valsTestReal);

        // The test class is only known in TEST mode; RUN records carry no usable target.
        if (netMode == TEST)
            DATA.setValsTestClass(valsTestClass);

	} //copyTestData
	

	/**
	 * Does the main work of the bean.
	 * Called automatically when a Input data buffer is filled.
	 * @exception AbleException error executing the bean
	 */
	public void process() throws AbleException {

        /** check on input connections to this bean, copy into input buffer if present */
        processBufferConnections();  /** must make call for the input buffer stuff */

		/** get input values */
		readInputs();
 
		if (netMode == TRAIN) {
			
			// The tree is built on the call after the last training record is read, since
			// readInputs has already advanced the counter.
			if (currentExample == noTrainExamples) {

                if (decisionTreeBuilt) {
                	// With the counter reset by the modulo, the next TRAIN record starts
                	// overwriting from example 0 after the error is thrown.
                	currentExample = currentExample%noTrainExamples;
                	throw new AbleException(Able.NlsMsg("Ex_BeanDecisionTreeAlreadyBuilt", 
				new Object[]{name}));
				} else {

                    copyTrainData();

                    /** discretize real fields */
                    DC = new Discretize(DATA);
                    // Real features are discretized before building so the tree can split on them
                    // as nominal intervals.
                    if (DATA.noReals > 0) DC.createFixedIntervals((short)discretizationInterval);

                    decisionTree.buildHypothesis(DATA); /** Build the tree */
					setDecisionTreeBuilt(true);
				} // else
			} /** recycle after training */

			// Wraps the counter back to 0 after a full pass, e.g. 100 records: counter 100 becomes
			// 0; a zero record count makes this divide by zero.
			currentExample = currentExample%noTrainExamples;
			
		} else { /** testing */

			if (!decisionTreeBuilt) {
            	throw new AbleException(Able.NlsMsg("Ex_BeanDecisionTreeNotBuilt", 
					new Object[]{name}));
			} else {

				copyTestData();
                // Test examples must pass through the same fixed intervals computed from the
                // training data.
                short discreteTest[] = DC.discretizeOneExample(valsTestNominal[0], noNominals,
                        	valsTestReal[0], noReals); 
				predictClassIndex = decisionTree.classifyOneExample(DATA, discreteTest);
				predictClass = new String(namesClass[predictClassIndex]);

				outBuffer[0] = predictClassIndex;
				dataChanged(outputBuffer); // pass output buffer to output connections

				if (netMode == TEST) { 			
					totalPredClass++;
					// Correctness compares names, so the prediction is matched against the label
					// read for this record.
					if (predictClass.equals(namesClass[valsTestClass[0]])) correctPredClass++;
					else incorrectPredClass++;  
				} // test mode
			} // else
		} // testing mode
	} /** process() */

	/** 
	 * Reads the values in the input buffer as strings and stores them as
	 * training or test data for the current example.
	 * Called each time an input buffer is filled.
	 */
	private void readInputs() throws AbleException { 

		String valStr;
		int curNomVal, curRealVal;
		
		if (parent == null) {
			// Without a parent agent no buffer is expected, so the call does nothing instead of
			// failing.
			return;
		}

		if (inputBuffer == null) {
			throw new AbleException(Able.NlsMsg("Ex_BeanNullInputBuffer"));
		}
                
		curNomVal = 0;
		curRealVal = 0;

		// Values are read as strings whether the buffer holds doubles or strings; reals are parsed
		// back from text.
		String[] tmp = getInputBufferAsStringArray();
		for (int ij = 0; ij < noFeats+1; ij++) {
			
			valStr = tmp[ij];
			switch (typeFeat[ij]) {
				case 'c':
                	/** continuous */
                	if (netMode == TRAIN) {
						// A non-numeric string here throws NumberFormatException, which is not
						// wrapped in an AbleException.
						valsTrainReal[currentExample][curRealVal] = (new Float(valStr)).floatValue();
                    } else {
						valsTestReal[0][curRealVal] = (new Float(valStr)).floatValue(); 
                    } 
                	curRealVal++;
                    break;

                case 'd':
                	/** verify that the feature value is allowed */
 					int ik;
                	// Linear search turns the label into its index; the index, not the label, is
                	// what the tree stores.
                	for (ik=0; ik < countNominal[curNomVal] && !namesValsNominal[curNomVal][ik].equals(valStr);
                     	ik++);
                    
                	if (ik == countNominal[curNomVal]) {
                    	throw new AbleException("Ex_BeanDecisionTreeUnknownValue", new Object[]{valStr, 
                          	namesNominal[curNomVal], 
                          	toString(namesValsNominal[curNomVal], countNominal[curNomVal])});
					} else {
                    	/** value is legitimate */  
                    	if (netMode == TRAIN) {
							valsTrainNominal[currentExample][curNomVal] = (short)ik;
						} else {
							valsTestNominal[0][curNomVal] = (short)ik;
						}
						curNomVal++;
					}
					break;

				case 'o':
					/** verify that class value is allowed */
					int ic;
					for (ic=0; ic < noClasses && !namesClass[ic].equals(valStr); ic++);
                    
                	if (ic == noClasses) {
                    	throw new AbleException("Ex_BeanDecisionTreeUnknownClass", new Object[]{valStr, 
							toString(namesClass)});
					} else {
						if (netMode == TRAIN) {						
							valsTrainClass[currentExample] = (short)ic; 
                        } else if (netMode == TEST) {
                        	valsTestClass[0] = (short)ic;
                        } // While running the class value is not stored
					}
                    // The class index is written even in RUN mode, reflecting whatever label the
                    // input held.
                    outBuffer[1] = ic; 
					break;
				} /** switch */

        } /** read all values */
        
        // Only training advances the counter; test and run keep reusing slot 0.
        if (netMode == TRAIN)
        	currentExample++;
	} /*readInputs*/


	private String toString(String[] nominals) {
		return toString(nominals, nominals.length);
	}

	private String toString(String[] nominals, int num_vals) {

		StringBuffer buf = new StringBuffer("[");
		
		// An empty array prints as "[null]" so the message still shows brackets.
		if (nominals.length > 0) 
			buf.append(nominals[0]);
		else 
			buf.append("null");

		for (int ij=1; ij < num_vals; ij++) {
			buf.append(", ");
			buf.append(nominals[ij]);
		}
		
		buf.append("]");
		return buf.toString().toString();
	}

       
	/** A processTimerEvent call occurs when the agent is in continuous timed mode */
	public void processTimerEvent() throws AbleException {
	}

	/**
	 * Processes an AbleEvent.
	 * 
	 * @param event the event to be handled
	 */
	public void handleAbleEvent(AbleEvent event) {
	}
 
    /**
     * Set the netMode
     * 
     * @param mode  the netMode
     */
    public void setNetMode(int mode) throws AbleException {
		int old = netMode;
		netMode = mode;
		firePropertyChange("netMode", new Integer(old), new Integer(netMode));
    }
	
    /**
     * Get the netMode
     * @return current netMode
     */
    public int getNetMode() {
    	return netMode;
    }
	
	/**
	 * Get the percentage of correctly predicted class values
	 * @return percentage of correctly predicted class values
	 */
	public double getPercentCorrect() {
		// Before any test record is counted this divides zero by zero and returns NaN.
		return (100.0 *((double)correctPredClass)/((double)totalPredClass));
	}

    /** Get the number of class values predicted in test mode */
    public int getTotalPredClass() { return totalPredClass; }

	/** Get the number of correctly predicted class values */
	public int getCorrectPredClass() { return correctPredClass; }

	/** Get the number of incorrectly predicted class values */
	public int getIncorrectPredClass() { return incorrectPredClass; }

	/** Get training sample class values */
	public short[] getValsTrainClass() { return valsTrainClass; }

	/** Get test sample class values */
	public short[] getValsTestClass() { return valsTestClass; }

	/** Get predicted class value */
	public String getPredictClass() { return predictClass; }

	/** Get predicted class Index value */
	public int getPredictClassIndex() { return predictClassIndex; }

	/** Get current example */
	public int getCurrentExample() {
		return currentExample;
	}
	
	/**
	 * Set the the discretization interval for converting real values 
	 * @param interval the the discretization interval
	 */
    public void setDiscretizationInterval(int interval) {
        this.discretizationInterval = interval;
    }
    
    public int getDiscretizationInterval() {
    	return discretizationInterval;
    }

	/** method calls for the Built property */
	public void setDecisionTreeBuilt(boolean built) throws AbleException 
	{
		boolean old = decisionTreeBuilt;
		decisionTreeBuilt = built;
		// Listeners receive the Built property change even when the value is unchanged.
		firePropertyChange(Built, new Boolean(old), new Boolean(built));
	}
	
	public boolean isDecisionTreeBuilt()
	{
		return this.decisionTreeBuilt;
	}
	
	public boolean getDecisionTreeBuilt()
	{
		return this.decisionTreeBuilt;
	}
    
	/** Get the decision tree built */
	public String getDecisionTreeAsString() {
		
		String dtString;
		
		if (decisionTreeBuilt){
			StringBuffer buf = new StringBuffer(); 
		    showTree(decisionTree.getRoot(), 0, buf);
			dtString = buf.toString();
		} else {
			dtString =  null;	
		}
		
		return dtString;
	}

	/**
	 * Appends a text form of the tree to buf.
	 * Leaf nodes show their majority class; inner nodes show each value
	 * of the selected nominal feature followed by the subtree for that value.
	 */    
	private void showTree(TreeNode tree, int tabs, StringBuffer buf) {
		
		int ij;
		 
		StringBuffer space = new StringBuffer("");
		for (ij=0; ij < tabs; ij++) space.append("\t");

        int branch = tabs+1;
		// Type 0 is a leaf; any other type is shown as an inner node that branches on one nominal
		// feature.
		if (tree.type == TreeNode.LEAF) {
			buf.append(Able.LS);
			buf.append(space);
			buf.append(Able.NlsMsg("Inf_BeanDecisionTreeClass", 
				new Object[] { namesClass[tree.majClass],
					Integer.toString(tree.countClass),
					Integer.toString(tree.size) }));
		} else if(DATA != null) {
			/** print a node */
			for (ij = 0; ij < DATA.countNominal[tree.selectFeat]; ij++) {
				/** print the branch values */
				buf.append(Able.LS);
				buf.append(space);

				buf.append(Able.NlsMsg("Inf_BeanDecisionTreeNode", 
					new Object[]{Integer.toString(branch), Integer.toString(ij),
						DATA.namesNominal[tree.selectFeat],
                    DATA.namesValsNominal[tree.selectFeat][ij]}));

            	/** print the subnodes */
            	showTree(tree.branch[ij], branch, buf);                     
       		} // for all values
      	} // if
	} // showTree
	
	/** copyright */
	private static String Copyright() {
			
		return "(C) Copyright Example Company 2000.";
	}
} // AbleDecisionTree bean
