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
 * The AbleNaiveBayes class implements a Naive Bayes
 * classifier algorithm within the Able "bean" framework.  It is used as
 * an object that is connected to an Able "Agent" bean.
 *
 */
public class AbleNaiveBayes extends AbleObject implements AbleTranslateTemplateProvider, Serializable {

	static final long serialVersionUID = 1999100100000000001L;

	public final static String defaultName =	AbleX.NlsMsg("DFLT_NAME_NaiveBayes2");	

	// m-estimate parameter
	public static final int			PropertyMId	=	9004;
	public static final String		PropertyM	=	"mParam";
	// number of bins when discretization is done
	public static final int			PropertyDiscrId	=	9005;
	public static final String 		PropertyDiscr =  "Discretization";

	public double[] inNum;					// a training example or validation example
	public double[] outNum;					// learned class, actual class

	private int naiveBayesMode;		// 0 => training, 1 => validation, 2 => run mode

	/**
	 * These values double as indexes into MODE_NAMES, so the two must stay in the same order.
	 */
	public static final int TRAIN = 0;	// these must correspond to the MODE_NAMES array
	public static final int TEST = 1;
	public static final int RUN = 2;

	public static final String[] MODE_NAMES = {
		"Train",
		"Test",
		"Run",
	};
	private long numRecords = 0;		// number of records in the training set
	private int numAttributes = 0;		// number of attributes in the training set
	private int numClasses = 0;			// number of classes in the training set

	private Vector table = null;		// table of attribute-value-class-count 4-tuples
	private Vector allTable = null;		// table of attribute-value-class 3-tuples, one for each possible value of each attribute

	private int m = 0;						// This is the 'm' in the m-estimate of probability
	private int discretization = 10;		// number of bins for discretization

	private int numCorrectTestExamples = 0;
	private int numTestExamples = 0;

	private int currentTrainRecord = 0;

	/**
	 * -1.0 means no test examples have been scored since the last reset.
	 */
	private double error = -1.0;		// validation set error, initially undefined
	private double accuracy = -1.0;		// validation set accuracy, initially undefined

	private int[] numAttributeValues = null;	// number of possible attribute values for each attribute
	private int[] numRecPerClass = null;	// number of training records per class
	private double[] priorClassProb = null;	// prior probabilty of each class occurring

	private double[] currentTrainExample = null;	// current training example presented to the learner
	private double[] currentTestExample = null;	// current testing example presented to the tester
	private double currentLearnedClass = 0.0;			// current class learned
	private double currentActualClass  = 0.0;			// current "actual" class (i.e. as in training, test, or validation set)

	// Get methods for the inNum and outNum getInNum() and getOutNum()
	// enable ABLE to recognize some properties as potential input and
	//  output points of the bean.
	public double [] getInNum() { return inNum; }
	public double [] getOutNum() { return outNum; }


/**
 * Construct an AbleNaiveBayes instance with the default name.
 * 
 * @throws AbleException when there is a problem instantiating the instance
 */
public AbleNaiveBayes() throws AbleException{
	super(defaultName);
}


public AbleNaiveBayes(String name) throws AbleException{
	super(name);
	// Allow for user to change parameters and initialize this instance
	setState(1026);
}


// construct with the specified name and apply the default settings
public AbleNaiveBayes(String name, int foo) throws AbleException{
	super(name);
	setDefaults();
}


protected void setDefaults() throws AbleException{
	// No periodic wake-up.
	setSleepTime(0L);

	// Disable timer event processing and able event generation
	setTimerEventProcessingEnabled(false);
	setAbleEventProcessingEnabled(0);

}


public int getNaiveBayesMode() { return naiveBayesMode; }

public void setNaiveBayesMode( int mode ) { naiveBayesMode = mode; }

/**
 * Only stores the sizes; init must run afterwards so the buffers and arrays use them.
 */
public void setNaiveBayesParameters( int numAttributes, int numClasses, long numRecords ) {
	int oldNumAttributes = this.numAttributes;
	this.numAttributes = numAttributes;
  	int oldNumClasses = this.numClasses;
  	this.numClasses = numClasses;
  	long oldNumRecords = this.numRecords;
  	this.numRecords = numRecords;
}

public void setM(int m) throws AbleException {
  	int oldValue = this.m;
  	this.m = m;
	// Notifies all listeners of this property only.
  	chgSupport.firePropertyChange(PropertyM,new Integer(oldValue),new Integer(m));
}

public int getM() { return m; }

public void setDiscretization(int discr) throws AbleException {
  	int oldValue = this.discretization;
  	this.discretization = discr;
	// Notifies all listeners of this property only.
  	chgSupport.firePropertyChange(PropertyDiscr,new Integer(oldValue),new Integer(discr));
}

public int getDiscretization() { return discretization; }

public long getNumRecords() { return numRecords; }

public int getNumAttributes() { return numAttributes; }

public int getNumClasses() { return numClasses; }

public long getNumTestExamples() { return numTestExamples; }
  
public long getNumCorrectTestExamples() { return numCorrectTestExamples; }

public double getAccuracy() { return accuracy; }

public double getError() { return error; }

public double[] getCurrentTrainExample() { return currentTrainExample; }

public double[] getCurrentTestExample() { return currentTestExample; }

public double getCurrentLearnedClass() { return currentLearnedClass; }

public double getCurrentActualClass() { return currentActualClass; }

public void init() throws AbleException {

  	reset();

	currentTrainRecord = 0;		// current record in training set 
	  
	currentLearnedClass = 0.0;
	currentActualClass  = 0.0;

	// The count table is reused across init calls but emptied, so tuples from a previous training
	// run are dropped.
	if( table == null )
		table = new Vector(); 
	else
		table.removeAllElements();

	// Set input buffer training example size
   inNum = new double[numAttributes];
	// inputBuffer and outputBuffer alias inNum and outNum, so later writes to outNum are what
	// dataChanged sends.
	inputBuffer = inNum;

   // result and actual class
   outNum = new double[2];
   outputBuffer = outNum;

	currentTrainExample = new double[numAttributes];
	currentTestExample = new double[numAttributes];
   
  	numAttributeValues = new int[numAttributes];

  	numRecPerClass = new int[numClasses];
  	// Per-class training counts start at zero for every init, so retraining does not add to
  	// earlier counts.
  	for( int i = 0; i < numClasses; ++i )
		numRecPerClass[i] = 0;
  
  	priorClassProb = new double[numClasses];

   allTable = new Vector();
   
   super.init();
}

/**
 * Only test statistics and bean defaults are cleared here; the learned tables remain until init.
 */
public void reset() throws AbleException {
	numCorrectTestExamples = 0;
	numTestExamples = 0;
	error = -1.0;
	accuracy = -1.0;

	// Reset also turns off periodic wake-ups and event handling, because setDefaults does so.
	setDefaults();
}

public int getMaxProbIndex( double[] classProb )
{
	int index = 0;
	// classProb must be non-empty; an empty array throws here before the loop.
	double max = classProb[index];
	for( int i = 1; i < classProb.length; ++i ) {
		if( max < classProb[i] ) {
			max = classProb[i];
			index = i;
		}
	}
	return index;
}

public AttributeValueClass getElement( Vector vector, int attribute, int value, int classValue )
{
	AttributeValueClass avc = null;
	for( int i = 0; i < vector.size(); ++ i ) {
		AttributeValueClass av = (AttributeValueClass)(vector.elementAt(i));
		// Returns the first match by attribute, value and class, with a linear scan, so lookups
		// cost O(size) per call.
		if( av != null )
			if(( av.getAttribute()==attribute )&&( av.getValue()==value )&&( av.getClasS()==classValue ))
				return av;
	}
	return avc;
}

// This method returns the classification given by the model
public double getClass( double[] testExample ) throws AbleException
{
	currentLearnedClass = 0.0;
	
	double probClass[] = new double[numClasses];
	
	for( int pc = 0; pc < numClasses; ++pc ) {
		probClass[pc] = priorClassProb[pc];
		// Only the first numAttributes-1 inputs are features; the final slot holds the class, so
		// it never enters the product.
		for( int aindex = 0; aindex < numAttributes-1; ++aindex ) {
			// Attributes and classes are numbered from 1 in the tuple tables, matching the keys
			// built in setAllTable and during training.
			int attribute = aindex + 1;
			int value = (int)testExample[aindex];	// value of the last attribute is the actual class
			
			AttributeValueClass avc =
				getElement( allTable, attribute, value, pc + 1 );
			// An attribute-value-class tuple that never appeared in allTable zeroes that class
			// outright; with m = 0 a seen value with zero count also gives 0.
			if( avc != null )
				probClass[pc] *= avc.getPosterior();
			else
				probClass[pc] = 0.0;
		}
	}
		
	// Class numbers are 1-based, so the 0-based index of the largest score is shifted by one. Ties
	// go to the lowest class, and all-zero scores yield class 1.
	currentLearnedClass = getMaxProbIndex(probClass) + 1;
	
	return currentLearnedClass;
}

	// create array to store number of possible attribute values for each attribute
	private int[] calcNumAttributeValues() throws AbleException {
	int[] numAttributeValues = new int[numAttributes];
	Vector fields = null;;	
	if( parent != null )
		fields =((AbleAbstractImport)((AbleDefaultAgent)parent).getDataSource()).getFieldList();
	else
		return null;
	if( fields.size() == 0) return null;
		for( int i = 0; i < fields.size(); ++i ) {
		AbleField field = (AbleField)(fields.elementAt(i));
		if( field instanceof AbleCategoricalField ) {
			// Field i supplies the value count for attribute i+1; a field that is neither
			// categorical nor continuous leaves 0 here.
			numAttributeValues[i] = field.getMap().size();
		} else if( field instanceof AbleContinuousField ) {
			numAttributeValues[i] = discretization;
		}
	}

	return numAttributeValues;
}

	// This method returns an array of the prior probabilities of each class
	public double[] calcPriorClassProb() throws AbleException {
	double priorClassProb[] = new double[numClasses];
	
	Vector fields = null;;	
	
	if( parent != null )
		fields =((AbleAbstractImport)((AbleDefaultAgent)parent).getDataSource()).getFieldList("output");
	else
		return null;
	if( fields.size() == 0) return null;
	AbleField classes = ((AbleField)(fields.elementAt(0)));
	Enumeration classEnum = ((Hashtable)classes.getMap()).elements();
	while(classEnum.hasMoreElements()) {
		// Class labels are read as 1-based integer strings; each seen label gets 1/numClasses, so
		// labels outside 1..numClasses throw.
		priorClassProb[Integer.valueOf((String)classEnum.nextElement()).intValue()-1] = 1.0/numClasses;
	}
	
	return priorClassProb;
}


	// create vector of all possible attribute-value-class 3-tuples
public Vector setAllTable() throws AbleException {
	Vector all = new Vector();	
	Vector fields = null;;	
	
	if( parent != null )
		fields =((AbleAbstractImport)((AbleDefaultAgent)parent).getDataSource()).getFieldList();
	else
		return null;
	if( fields.size() == 0) return null;

	// The class field is taken as the last field of the field list, and every earlier field
	// there is treated as an attribute.
	AbleField lastfield = (AbleField)(fields.elementAt(fields.size()-1));
	Hashtable classes = (Hashtable)lastfield.getMap();

	for( int index = 0; index < fields.size() - 1; ++index )
	{
		AbleField field = (AbleField)(fields.elementAt(index));
		if( field instanceof AbleCategoricalField ) {
			Hashtable attributeValues = (Hashtable)field.getMap();
			for( Enumeration enum1 = attributeValues.elements(); enum1.hasMoreElements(); ) {
				String attributeValue = (String)enum1.nextElement();
				for( Enumeration enum2 = classes.elements(); enum2.hasMoreElements(); ){
					String c = (String)enum2.nextElement();
					int a = index + 1;
					int v = Integer.valueOf((String)attributeValue).intValue();
					int cl = Integer.valueOf((String)c).intValue();
					AttributeValueClass avc = new AttributeValueClass( a, v, cl );
					// Counts come from training tuples; tuples never seen during training keep the
					// count that a new AttributeValueClass starts with.
					if( table.contains( avc ) )	{
						avc.setCount( getElement(table,a,v,cl).getCount() );
					}
					all.addElement(avc);
				}
			}
		} else if( field instanceof AbleContinuousField ) {
			int num = discretization;
			for( int dcounter = 0; dcounter < num; ++dcounter)
			{
				// Continuous bins are numbered 1..discretization, matching the value produced by
				// the discretizing input operators.
				String attrval = String.valueOf(dcounter+1);
				Enumeration enum2 = classes.elements();
				while(enum2.hasMoreElements()) {
					String c = (String)enum2.nextElement();
					int a = index + 1;
					int v = Integer.valueOf((String)attrval).intValue();
					int cl = Integer.valueOf((String)c).intValue();
					AttributeValueClass avc = new AttributeValueClass( a, v, cl );
					if( table.contains( avc ) )	{
						avc.setCount( getElement(table,a,v,cl).getCount() );
					}
					all.addElement(avc);
				}
			}
		}
	}
	  
	return all;
}

	// Calculate the prior probability for each attribute-value-class 3-tuple (assume uniformity, for now...)
	public void calcPriorProb() throws AbleException {
		for( int i = 0; i < allTable.size(); ++ i ) {
			AttributeValueClass avc = (AttributeValueClass)(allTable.elementAt(i));
			int attribute = avc.getAttribute();
			// Uniform prior over the attribute's possible values, e.g. 1/10 for a continuous field
			// cut into 10 bins. A zero count here would give infinity.
			avc.setPrior(1.0/numAttributeValues[attribute-1]);
		}
	}

	public int getNumInstances( int classValue ) {
		int count = 0;
		for( int i = 0; i < table.size(); ++ i ) {
			AttributeValueClass avc = (AttributeValueClass)(table.elementAt(i));
			if( avc.getClasS() == classValue ) 
				count += avc.getCount();
		}
		return count;
 	}
	
	// Calculate the m-estimate of the posterior probability for each attribute-value-class 3-tuple
	public void calcPosteriorProb() throws AbleException {
		for( int i = 0; i < allTable.size(); ++ i ) {
			AttributeValueClass avc = (AttributeValueClass)(allTable.elementAt(i));
			int classValue = avc.getClasS();
			int n = avc.getCount();
			double p = avc.getPrior();
			// Class values start at 1, so class c reads slot c-1 of numRecPerClass.
			int nc = numRecPerClass[classValue-1];
			double posterior = 0.0;
			// With m = 0 and no records for the class, the denominator is zero; the posterior
			// stays 0.0 instead of dividing.
			if( nc + m != 0 )
				posterior = (n + m*p)/(nc + m);
			avc.setPosterior(posterior);
		}
	}
	
	// override AbleObject process
	public void process() throws AbleException {
		// copy inputBuffer and pass to dataChanged...
		processBufferConnections();

		if( naiveBayesMode==TRAIN ) {	// training mode, with known example and class
			currentTrainExample = (double[])inputBuffer;

			// grab the value at the end
			int classValue = (int) currentTrainExample[currentTrainExample.length-1];
			++numRecPerClass[classValue-1];
	
			// calculate tuple values															  
			for( int i = 0; i < numAttributes-1; ++ i ) {
				AttributeValueClass avc = new AttributeValueClass( i + 1, (int)currentTrainExample[i], (int)currentTrainExample[currentTrainExample.length-1] );
				// This relies on AttributeValueClass equality over attribute, value and class, so
				// repeated tuples raise one shared count.
				if( table.contains( avc ) )	{
					AttributeValueClass avc_element =
						(AttributeValueClass)
							table.elementAt( table.indexOf( avc ) );
					avc_element.incrementCount();
				} else {
					avc.incrementCount();
					table.addElement(avc);
				}
			}
	
			++currentTrainRecord;
			
			// if all the examples seen
			if( numRecords == currentTrainRecord ) {
				// create accessory data structures
				numAttributeValues = calcNumAttributeValues();	// set up array of possible of attribute values	
				priorClassProb = calcPriorClassProb();			// array of prior class probabilities
				allTable = setAllTable();						
				  
				// calculate prior probabilities
				calcPriorProb();
				// calculate posterior probabilities
				calcPosteriorProb();
				// go into test mode 
				naiveBayesMode = TEST;
			}
		}
		else if( naiveBayesMode==TEST ) {			// validation mode, with known class
			currentTestExample = (double[])inputBuffer;

			// use NaiveBayes to get the predicted class of the test example
			currentLearnedClass = getClass( currentTestExample );
			
			// get actual value of the output for the test example (at last index of the trainingSet)
			currentActualClass = currentTestExample[numAttributes-1];	
				
			outNum[0] = currentLearnedClass;
			outNum[1] = currentActualClass;
			
			++numTestExamples;
			if( currentLearnedClass == currentActualClass )
				++numCorrectTestExamples;
			
			// Accuracy is a running value over every test example since the last reset.
			accuracy = 1.0 * numCorrectTestExamples / numTestExamples;
			error = 1.0 - accuracy;
		}
		else if( naiveBayesMode==RUN ) {			// classification only, actual Class = 0.0
			currentTestExample = (double[])inputBuffer;
			currentLearnedClass = getClass( currentTestExample );
			// In run mode there is no known class, so 0.0 marks it as absent and accuracy is left
			// unchanged.
			currentActualClass = 0.0;

			outNum[0] = currentLearnedClass;
			outNum[1] = currentActualClass;

			++numTestExamples;
		}
	   	
		dataChanged(outputBuffer);
	}

   /**
    * This method creates TranslateTemplates for the list of fields passed in.
	* The first part of this method creates
	* a TranslateTemplate for the input fields and adds the template to the inputFilter. The second
	* part of this method creates a TranslateTemplate for the output field. When adding the template
	* to the outputFilter, two templates are actually added. One of the templates added is the actual
	* classifier's response and the second is a target field, which is needed to perform learning
	* and testing.
    * @param	inputFilter	This parameter sepcifies the input  filter to which the input fields
	*				should be added.
    * @param	outputFilter	This parameter sepcifies the output filter to which the output field
	*				should be added.
    * @param	fields	This parameter specifies the list of input fields.
	*/

   public void generateTranslateTemplates(AbleFilter inputFilter, AbleFilter outputFilter, Vector fields) throws AbleException
   {
		AbleTranslateTemplate inputTemplate;
		AbleTranslateTemplate outputTemplate;
		AbleField field;
		
		for(int i = 0; i < fields.size() ; i++) {
			field = ((AbleField) fields.elementAt(i));
			// get input template for field
			inputTemplate = getInputFilter(field);
			// add input template to input filter
			inputFilter.addTemplateRec(inputTemplate);
			// Output fields appear in both filters: as input so the class reaches the last slot of
			// the example, and as output for the response and target.
			if(field.getUsageString().equalsIgnoreCase("output")) {
				// get output template for field
				outputTemplate = getOutputFilter(field);
				// add output template to output filter
				outputFilter.addTemplateRec(outputTemplate);
				// to perform learning, need a target field
				AbleTranslateTemplate targetTemplate = (AbleTranslateTemplate) outputTemplate.clone();
				// set the usage of the target template
				targetTemplate.setUsage(1);
				// rename the template
				targetTemplate.setName(outputTemplate.getName() + "_target");
				// add the target template to the output filter
				outputFilter.addTemplateRec(targetTemplate);
			}
		}
	}

	
	/**
	 * This method creates a TranslateTemplate for the input field based on the type of field. The
	 * standard operations are also added to the template created. In the default case, the field's
	 * own input template is used.
	 */
	private AbleTranslateTemplate getInputFilter(AbleField field) 
	{

		AbleTranslateTemplate inputTemplate;

		if(field instanceof AbleCategoricalField) {
			// categorical inputs are mapped to discrete numeric values
			inputTemplate = new AbleTranslateTemplate(field.getName(),0, 1, 2, 1, 1, 1);
			inputTemplate.setOperator(new AbleTranslateOperator(30, ((Hashtable) field.getMap()), "0", true));
		} else if(field instanceof AbleDiscreteField) {
			// numeric discrete inputs are mapped to discrete numeric values
			inputTemplate = new AbleTranslateTemplate(field.getName(),0, 1, 2, 1, 1, 1);
			inputTemplate.setOperator(new AbleTranslateOperator(30, ((Hashtable) field.getMap()), "0", true));				
		} else if(field instanceof AbleContinuousField) {
			//  continuous inputs are mapped to discrete numeric values, according to the discretization parameter
			inputTemplate = ((AbleField) field).getInputTranslateTemplate();
			AbleContinuousField continuousField = (AbleContinuousField) field;
			// cut up range [min, max] into "discretization" number of parts
			inputTemplate.setPreOperator(new AbleTranslateOperator(38, new double[] {continuousField.getMin(), continuousField.getMax(), discretization}));
			// then, convert value to integer value
			inputTemplate.setPostOperator(new AbleTranslateOperator(37, new double[] {1}));
		} else {			
			inputTemplate = ((AbleField) field).getInputTranslateTemplate();
		}

		if(field.getUsageString().equalsIgnoreCase("ignore"))
			inputTemplate.setUsage(2);
		// "output" fields get the same usage as the target template
		else if(field.getUsageString().equalsIgnoreCase("output"))
			inputTemplate.setUsage(1);
		// all other fields keep the template's usage
		return inputTemplate;
	}

	/**
	 * This method creates a TranslateTemplate for the output field based on the type of field. The
	 * standard operations are also added to the template created. In the default case, the field's
	 * own output template is used. For categorical and discrete output fields, the output is
	 * left as an integer index.
	 */
	private AbleTranslateTemplate getOutputFilter(AbleField field) 
	{
		// get template
		AbleTranslateTemplate outputTranslateTemplate = field.getOutputTranslateTemplate();

		// Categorical and discrete outputs are passed on as one integer class index rather than
		// mapped back.
		if(field instanceof AbleCategoricalField || field instanceof AbleDiscreteField) {
			// set scalar double to array type integer, of length 1
			outputTranslateTemplate.setInLength(1);
			outputTranslateTemplate.setInType(1);
			// just leave as integer value
			outputTranslateTemplate.setPreOperator(new AbleTranslateOperator(24, null));
		}

		return outputTranslateTemplate;
	}


	/**
	 * This method returns the copyright notice.
	 */
	public static String Copyright() {
		return("(C) Copyright Example Software Co. 1999, 2003.");
	}
	  
}
