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
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.able.Able;
import com.ibm.able.AbleState;

/**
 * This class is the bean implementation of the k-NN paradigm.
 */
class AbleKnnDistributed extends AbleObject implements AbleTranslateTemplateProvider, Serializable {
	public double[] getInNum() {
		return this.inNum;
	}
	
	public double[] Num() {
		return this.outNum;
	}
	
	/**
	 * The default name for the agent.
	 */
	public static final String defaultName = "AbleKnnDistributed"; 
	/**
	 * The value used for serialization.
	 */
	static final long serialVersionUID = 1999100100000000001L;
	
	/**
	* The id for the K parameter it the property map.
	*/
	public static final int PropertyKId = 9001;
	
	/**
	* The name of the K parameter it the property map.
	*/
	public static final String PropertyK = "K";
	
	/**
	* The value used to store the input values from the upstream agent.
	*/
	public double[] inNum;
	
	/**
	* The value used to store the output values.
	*/
	public double[] outNum;
	
	// ----------------
	// Member Variables
	
	/**
	* The value used to store the K parameter of the k-NN agent.
	*/
	private int k = 1;
	/**
	* The number of records in the training file.
	*/
	private long numRecords = 0; 
	/**
	* The number of attributes of the data.
	*/
	private int numAttributes = 0;
	/**
	* The number of classes of the data.
	*/
	private int numClasses = 0; 	
	
	/**
	* A vector of the model used to store all training examples.
	*/
	private Vector model = null;
	/**
	* The number of correctly classified test example in test mode.
	*/
	private int numCorrectTestExamples = 0;
	/**
	* The number of test examples attempted in test mode.
	*/
	private int numTestExamples = 0;
	/**
	* The error during testing (1 - accuracy).
	*/
	private double error = -1;
	/**
	* The accuracy during testing.
	*/
	private double accuracy = -1;
	
	/**
	* The mode of operation of the algorithm (train, test, or run).
	*/
	private int knnMode;
	/**
	* A constant indicating mode knnMode = TRAIN.
	*/
	public static final int TRAIN = 0;
	/**
	* A constant indicating mode knnMode = TEST.
	*/
	public static final int TEST = 1;
	/**
	* A constant indicating mode knnMode = RUN.
	*/
	public static final int RUN = 2;
	/**
	* The names of the different modes of operation.
	*/
	public static final String[] MODE_NAMES = { "Train", "Test", "Run" };
	
	/**
	* A variable that contains the current training example just read.
	*/
	private double[] currentTrainExample = null;
	/**
	* A variable that contains the test example just classified in test mode.
	*/
	private double[] currentTestExample = null;
	/**
	* A variable that contains the class assigned to the current test example in test mode.
	*/
	private double currentLearnedClass = 0.0;
	/**
	* A variable that contains the class of the current test example in test mode.
	*/
	private double currentActualClass = 0.0;
	
	// -----------------
	// Public Methods
	
	/**
	* Creates an AbleKnn agent with the default name.
	* @exception AbleException Any ABLE exception.
 	*/
	public AbleKnnDistributed() throws AbleException {
		super(defaultName);
	}
	
	/**
	* Creates an AbleKnn agent with the given name.
	* @param beanName The name of the bean to be created.
	* @exception AbleException Any ABLE exception.
 	*/
	public AbleKnnDistributed(String beanName) throws AbleException {
		super(beanName);
		// Only this constructor sets state 1026. The no-argument constructor calls the base
		// constructor directly and does not reach this code.
		setState(AbleState.Uninitiated);
	}
	
	/**
	* Creates an AbleKnn agent with the given name and k.
	* @param beanName The name of the bean to be created.
	* @param k The k parameter.
	* @exception AbleException Any ABLE exception.
 	*/
	public AbleKnnDistributed(String beanName, int k) throws AbleException {
		super(beanName);
		// When k is set here, a property change event fires before setDefaults runs.
		setK(k);
		setDefaults();
	}

	/**
	 * Sets local variables to default values.
	 * @exception AbleException Any ABLE exception.
	 */
	protected void setDefaults() throws AbleException {
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
	}
	
	/**
	 * Get the mode of operation of the agent.
	 * @return int The mode of operation of the k-NN agent, 0 = TRAIN, 1 = TEST, 2 = RUN.
	 */
	public int getKnnMode() {
		return knnMode;
	}
	
	/**
	 * Set the mode of operation of the agent.
	 * @param knnMode The mode of operation of the k-NN agent, 0 = TRAIN, 1 = TEST, 2 = RUN.
	 */
	public void setKnnMode(int knnMode) {
		this.knnMode = knnMode;
	}
	
	/**
	 * Sets the data model parameters that can be obtained by an analysis of the data. 
	 * @param numRecords The number of records in the data file. 
	 * @param numAttributes The number of attributes of each example in the data file.
	 * @param numClasses The number of classes in the data file.
	 */
	public void setModelParameters(
								   long numRecords, 
								   int numAttributes, 
								   int numClasses) {
		this.numRecords = numRecords;
		this.numAttributes = numAttributes;
		this.numClasses = numClasses;
	}
	
	/**
	 * Sets the k of the k-NN algorithm. This must be done before initialization. 
	 * <i>PROPERTY</i> - This is a bound property.
	 * @param k The k parameter value of the k-NN algorithm. 
	 */
	public void setK(int k) throws AbleException {
		// The old and new values are sent as a bound "K" property change. A new k only takes
		// effect on the next call to getKNN.
		int oldValue = this.k;
		this.k = k;
		chgSupport.firePropertyChange(PropertyK, new Integer(oldValue), new Integer(k));
	}
	
	/**
	 * Returns the current k parameter value of the k-NN algorithm.
	 * @return int The K parameter value of the k-NN algorithm.
	 */
	public int getK() {
		return this.k;
	}
	
	/**
	 * Returns the number of records read from the training file.
	 * @return long The number of records in the training file.
	 */
	public long getNumRecords() {
		return numRecords;
	}
	
	/**
	 * Returns the number attributes provided by the training set.
	 * @return int The number of attributes of the data.
	 */
	public int getNumAttributes() {
		return numAttributes;
	}
	
	/**
	 * Returns the number of classes.
	 * @return int The number of classes of the data.
	 */
	public int getNumClasses() {
		return numClasses;
	}
	
	/**
	 * Gets the number of examples used so far in test mode.
	 * @return long The number of examples attempted by the k-NN algorithm in test mode.
	 */
	public long getNumTestExamples() {
		return numTestExamples;
	}
	
	/**
	 * Gets the number of examples correctly classified by the k-NN algorithm in test mode.
	 * @return long The number of correctly classified examples in test mode.
	 */
	public long getNumCorrectTestExamples() {
		return numCorrectTestExamples;
	}
	
	/**
	 * Gets accuracy of the k-NN algorithm in test mode. The accuracy is defined to be the number of correctly classified examples 
	 * divided by the total number of test examples.
	 * @return double The accuracy during test mode.
	 */
	public double getAccuracy() {
		return accuracy;
	}
	
	/**
	 * Gets error of the k-NN algorithm in test mode. The error is defined to be 1 - accuracy.
	 * @return double The error during test mode.
	 */
	public double getError() {
		return error;
	}
	

	/**
	 * Gets the last training example seen. Since during the training phase the example is read and the model 
	 * is constructed, this method can be called with a Scope trace to see each example seen by the K-NN algorithm.
	 * @return double[] The current training example.
	 */
	public double[] getCurrentTrainExample() {
		return currentTrainExample;
	}
	
	/**
	 * Gets the last testing example seen.
	 * @return double[] The current testing example.
	 */
	public double[] getCurrentTestExample() {
		return currentTestExample;
	}
	
	/**
	 * Gets the class most recently assigned in test mode.
	 * @return double The current learned class.
	 */
	public double getCurrentLearnedClass() {
		return currentLearnedClass;
	}
	
	/**
	 * Gets the actual class of the current test example in test mode.
	 * @return double The current actual class.
	 */
	public double getCurrentActualClass() {
		return currentActualClass;
	}
	
	/**
	 * Gets a vector of all training examples currently stored as the "model". In this implementation of
	 * K-NN, the name used for "training the algorithm" is a misnomer since in this case, the training phase entails 
	 * only storing the examples. The real work is done under the actual testing and running of the system, at which time the 
	 * distance metric is calculated. Hence the model will be a vector of all the training examples read in.
	 * @return Vector The model of the distributed implementation of k-NN, which is a vector of training examples.
	 */
	public Vector getModel() {
		return model;
	}
	
	/**
	* Called once, before the agent starts processing input data. Calculates and checks initialization 
	* settings and allocates system resources.
	* @exception AbleException Any ABLE exception.
 	*/
	public void init() throws AbleException {
	
		// The model is emptied on every init, so examples from earlier training are dropped. The
		// vector is kept when it already exists, so callers holding getModel() see it cleared
		// rather than replaced.
		if (model==null) {
			model = new Vector();
		} else {
			model.removeAllElements();
		}	
		if (trace.isLogging()) {
			String temp = k + " " +  numAttributes + " " + numClasses + " " + numRecords;
			trace.text(Able.TRC_MEDIUM, this, "init()", name+" agent, k-NN parameters = "+temp);
		}
		
		// The input buffer is sized from numAttributes, so setModelParameters must be called
		// before init. The output buffer always holds two values.
		inNum = new double[numAttributes];
		inputBuffer = inNum;
		outNum = new double[2];
		outputBuffer = outNum;
		
		// These working arrays must be sized before process runs, because the copy there uses
		// currentTrainExample's length.
		currentTrainExample = new double[numAttributes];
		currentTestExample  = new double[numAttributes];
			
		super.init();
	}


	/**
	* Called to reset the agent.
	* @exception AbleException Any ABLE exception.
 	*/
	public void reset() throws AbleException {
		
		// reset statistic
		numCorrectTestExamples = 0;
		// Only the test statistics are reset. The stored model and k are kept.
		numTestExamples = 0;
		error = -1;
		accuracy = -1;		
		
		setDefaults();
	}
	
	/**
	 * Auxiliary method intended to find the index of the minimum distance calculated in the k-NN alg.
	 * @param distances The distances between training examples and a test example.
	 * @return int The index of the distance that is the minimum.
	 */
	public int getMinDistanceIndex(Vector distances) {
		// Expects a non-empty list of Double values; an empty list makes elementAt(0) throw.
		int numItems = distances.size();
		int minIndex = 0;
		double minDistance = ((Double) distances.elementAt(0)).doubleValue();
		for (int i=1; i < numItems; i++) {
			if(minDistance > ((Double) distances.elementAt(i)).doubleValue()) {
				minDistance = ((Double) distances.elementAt(i)).doubleValue();
				minIndex = i;
			}
		}
		return minIndex;
	}
	
	/**
	 * Returns the k stored examples closest to inExample, as the model's own array objects. With
	 * an empty model the first search throws ArrayIndexOutOfBoundsException. When k exceeds the
	 * model size, an example already chosen and marked with MAX_VALUE can be returned again.
	 */
	public Vector getKNN(double[] inExample) 
	throws AbleException
	{
		Vector kNearestNeighbours = new Vector();
		try 
		{
			// Iterate on each example in the model
			Vector distance = new Vector();
			// A distance entry is added for every stored example, so the distance list and the
			// model stay the same length and share indexes.
			for (int i=0; i<model.size(); i++) {
				distance.addElement(new Double(computeDistance(inExample, (double[]) model.elementAt(i))));
			}
			// Find the Min Distance k times.
			for (int i=0; i<k; i++) {
				// Each pass takes the current smallest distance, so neighbours come back nearest
				// first. When distances tie, the lower model index wins because the comparison is
				// strict.
				int MinDistanceIndex = getMinDistanceIndex(distance);
				kNearestNeighbours.addElement(model.elementAt(MinDistanceIndex));
				// Exclude the chosen example from the next searches.
				distance.setElementAt(new Double(Double.MAX_VALUE), MinDistanceIndex);
			} 
		} 
		catch (AbleException ae) { }
		return kNearestNeighbours;
	}
	
	public Hashtable calculateUniqueClassValues() 
	throws AbleException
	{	
		Hashtable classHashtable = new Hashtable();
		// calculate number of unique class values
		// retrieve class labels (for calculation of distances)
		try 
		{					
			// get appropriate fields to process
			if (parent == null) throw new AbleException("Bean has no parent.");			
			// Only the first output field is used, and its value map is returned as the table of
			// class values. The parent must be an AbleKnnClassifierAgent for this cast to succeed.
			Vector fields = ((AbleKnnClassifierAgent) parent).getKnnImp1().getFieldList("output");
			// lets check 
			if (fields.size() == 0) return null;
			// take only first field	
			AbleField field = (AbleField) fields.elementAt(0);
			// A failure here is only logged; an empty table is then returned, whereas an empty
			// field list returns null.
			classHashtable = (Hashtable) field.getMap();
		} 
		catch (AbleException ae) 		
		{
			if (trace.isLogging()) 
				trace.exception(Able.TRC_LOW, this, "process", ae);
		}
		return classHashtable;
	}
	
	
	/**
	* Method that calculates the distance between two examples (sample[] and modelClass[]) as follow. At each position in 
	* the array of examples, compares each corresponding attribute and calculates the overall sum of the absolute values 
	* of the differences. If the attribute is not numerical, the value of the difference is 1 instead of the absolute 
	* difference of the attributes. 
	* @param sample double[] The first example given.
	* @param modelClass double[] The second example given.
	* @return double The result of the distance calculation.
	* @exception AbleException Any ABLE exception.
 	*/
	public double computeDistance (double[] sample, double[] modelClass) 
	throws AbleException
	{
		double distance = 0.0;
		try 
		{					
			// get appropriate fields to process
			if (parent == null) throw new AbleException("Bean has no parent.");			
			// The parent must be a JasKnnDistributedAgent or this cast throws ClassCastException,
			// which the catch below does not handle. A missing parent raises AbleException, which
			// is only logged, so the distance so far is returned.
			Vector fields = ((JasKnnDistributedAgent) parent).getKnnImp1().getFieldList();
			// lets check 
			if (fields.size() == 0) return 0.0;
		
			// The loop stops one short of the array length, so the last slot (the class value)
			// never adds to the distance; fields are matched to positions by index, so the field
			// list must follow the same order as the example arrays.
			for (int i = 0; i < sample.length-1; i++)  // Notice sample.length include class
			{
				// Only continuous fields add the absolute difference; categorical and discrete
				// fields add exactly 1 when the values differ and 0 when they match. For example,
				// continuous 2.5 against 4.0 adds 1.5, while categorical 3 against 7 adds 1.
				if ((AbleField) fields.elementAt(i) instanceof AbleContinuousField) {
					distance += Math.abs(sample[i] - modelClass[i]);
				}
				else if (sample[i] != modelClass[i]) {
					distance += 1;
				}
			}
		} 
		catch (AbleException ae) 		
		{
			if (trace.isLogging()) 
				trace.exception(Able.TRC_LOW, this, "process", ae);
		}
		return distance;
	}
	
	
	/**
	 * Reads the next training example and adds it to the vector that contains the model. The model shall contain 
	 * the same number of examples as the training set since none of the training examples will be discarded.
	 * @exception AbleException Thrown by various components.
	 */
	 public void process() throws AbleException {
		try {
		
			processBufferConnections();
			
			// Copies only numAttributes values out of the upstream buffer, so that buffer must
			// hold at least that many. The clone below is needed because currentTrainExample is
			// reused on every call, and without it every model entry would share one array.
			System.arraycopy((double[]) inputBuffer, 0, currentTrainExample, 0, currentTrainExample.length);
			model.addElement((double[]) currentTrainExample.clone());
			dataChanged(outputBuffer);

		} catch (Throwable uncaughtThrowable) {
			// Every throwable, including checked ones, is rethrown unchanged and unwrapped.
			throw AbleKnnDistributed.<RuntimeException>sneakyThrow(uncaughtThrowable);
		}
	}

	/**
	* Generate filter templates for the agent to be used by the agent 
	* network filter and preprocessing facilities.
	* @param inFilter The data to be filtered on input.
	* @param outFilter The data to be filtered on output.
	* @param fields The list of fields describing the inputs data.
	* @exception AbleException Any ABLE exception.
	*/
	public void generateTranslateTemplates(AbleFilter inFilter, AbleFilter outFilter, Vector fields) throws AbleException {		  
		for (int i=0; i<fields.size(); i++) {
			AbleField field = (AbleField)fields.elementAt(i);
			AbleTranslateTemplate ttrTemplate = getInputFilter(field);
			inFilter.addTemplateRec(ttrTemplate);
			// Output fields get a second output template, which is a clone with usage 1 and the
			// name suffix "_target", in addition to their input template.
			if (field.getUsageString().equalsIgnoreCase("output")) {
				ttrTemplate = getOutputFilter(field);
				outFilter.addTemplateRec(ttrTemplate);
				// Add in a template to grab the real target value from the filtered
				// Filtered structure. This is used by the visualization component of an application.
				AbleTranslateTemplate targetTemplate = (AbleTranslateTemplate)ttrTemplate.clone();
				targetTemplate.setUsage(AbleFilter.XOUTPUT);
				targetTemplate.setName(ttrTemplate.getName()+"_target");
				outFilter.addTemplateRec(targetTemplate);
			}
		}
	}
	
	/**
	 * Produce a filter translate template for a single input field.
	 * @param field The field that describes the data to which this template refers.
	 * @return AbleTranslateTemplate The single input translate template generated.
	 */
	private AbleTranslateTemplate getInputFilter(AbleField field) {
		
		AbleTranslateTemplate ttt;

		if (field instanceof AbleCategoricalField) {
			// Categorical inputs get a template with an operator built from the field's value map
			// and "0". Other field types use different template arguments or the field's own
			// template.
			ttt = new AbleTranslateTemplate(field.getName(), AbleFilter.XINPUT, 1, AbleFilter.XSYMBOL, 1, AbleFilter.XNUMBER, 1);
			ttt.setOperator(new AbleTranslateOperator(AbleFilter.TABLE, (Hashtable) field.getMap(), "0", true));
		}
		else 
		if (field instanceof AbleDiscreteField) {
			ttt = new AbleTranslateTemplate(field.getName(), AbleFilter.XINPUT, 1, AbleFilter.XNUMBER, 1, AbleFilter.XNUMBER, 1);
		}
		else {
			ttt = field.getInputTranslateTemplate();
		}
		// Check use of the field.
		if (field.getUsageString().equalsIgnoreCase("ignore")) {
			ttt.setUsage(AbleFilter.XIGNORE);
		}
		else if (field.getUsageString().equalsIgnoreCase("output")) {
			ttt.setUsage(AbleFilter.XOUTPUT);
		}
		return ttt;
	}
	
	/**
	 * Produce a filter translate template for a single output field.
	 * @param field The field that describes the data to which this template refers.
	 * @return AbleTranslateTemplate The single output translate template generated.
	 */
	private AbleTranslateTemplate getOutputFilter(AbleField field) {
		
		AbleTranslateTemplate ttt = field.getOutputTranslateTemplate();
		if (field instanceof AbleCategoricalField) {
			// For categorical output fields, the output template is changed in place to an input
			// length of 1 and type 1, with a pre-operator added.
			ttt.setInLength(1);
			ttt.setInType(AbleFilter.XNUMBER);
			ttt.setPreOperator(new AbleTranslateOperator(AbleFilter.ROUND, null));
		}
		return ttt;
	}

	 private static String Copyright() {
		 return "(C) Copyright IBM Corporation 1999, 2005.";
	 }

	/**
	 * Rethrows the given throwable unchanged, without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
 }
