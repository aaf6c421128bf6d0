/*
 * Turns a column of numeric text into doubles and keeps a running min, max and mean of every value
 * passed to computeStatistics. getNumericValue only parses the text, and scaling is left to the
 * translate templates. The templates copy min, mean and max at the moment they are built, so they
 * should be requested after all values have been fed in. Input templates exist for every usage,
 * output templates only for usage 1.
 */
package com.ibm.able.beans;

import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleContinuousVariable;
import com.ibm.able.data.AbleData;

//==================================================================================
//==================================================================================
public class AbleContinuousField extends AbleContinuousVariable implements AbleField
{
    final static long serialVersionUID = 1999100100000000001L;
    /**
     * min and max are set from the first value computeStatistics sees. For example, the values 5
     * and 7 give min 5 and max 7.
     */
    double min = 0.0;
    double max = 0.0;
    /**
     * Recomputed from sum and numItems on each computeStatistics call.
     */
    double mean= 0.0;
    double sum = 0.0;
    /**
     * Count of values seen; while it is 0, the next value resets min and max.
     */
    int numItems = 0;
    int column = 0;
    /**
     * Usage code from the field definition; 1 and 2 select template settings.
     */
    int usage;

//==================================================================================
//==================================================================================
    AbleContinuousField(AbleFieldDefinition f)
    {	
	    super(null, null, 0, f.getName(), 0.0, 100.0);
	    this.usage = f.getUsageType();
    }
    
//==================================================================================
//==================================================================================
    public void  setMin(double min) {
	    // A value set here before the first computeStatistics call is replaced by that call's
	    // input, because numItems is still 0.
	    this.min = min;
    }
//==================================================================================
//==================================================================================
    public void setMax(double max) {
	    // Same rule as setMin: overwritten by the first value computeStatistics receives.
	    this.max = max;
    }
//==================================================================================
//==================================================================================
    public double getMin() {
	    return min;
    }
//==================================================================================
//==================================================================================
    public double getMax() {
	    return max;
    }

//==================================================================================
//==================================================================================
    public double getMean() {
	    return mean;
    }
//==================================================================================
//==================================================================================
    public void computeStatistics(String input) 
    {
	double d;
	// Non-numeric text throws NumberFormatException here, before any statistic is updated.
	d = (new Double(input)).doubleValue();
	
	if (numItems == 0) { min = d; max = d; }
	if (d < min) min = d;
	if (d > max) max = d;
	
	sum += d;
	numItems++;
	
	// Example: inputs 5, 7 and 9 leave sum 21, numItems 3 and mean 7.0.
	mean = sum/numItems;
    }

//==================================================================================
//==================================================================================
    public double getNumericValue(String input) {
	// No scaling here, so "3.5" gives 3.5; normalization is left to the pre-operator set in
	// getInputTranslateTemplate.
	return (Double.valueOf(input)).doubleValue();
    }

//==================================================================================
//==================================================================================
    public AbleTranslateTemplate getInputTranslateTemplate()
    {
		AbleTranslateTemplate 	temp;
		AbleTranslateOperator    op1;
    
		// Every input template starts with the same constructor arguments; usage only changes
		// setUsage and the target points below.
		temp = new AbleTranslateTemplate (myName, 0,
					  1, 1,
					  1,
					  1,
					  1);  // default to one num

	    // min, mean and max are copied into the array now, so statistics gathered later do not
	    // reach this template.
	    if (this.usage == 1) {
	    	temp.setUsage(1); 
			// map min, mean, max onto 0.1, 0.5, 0.9
			op1 = new AbleTranslateOperator(25,
						new double[] { min, mean, max, 	  0.1, 		0.5, 		0.9}); 

	    } else {
			// map min, mean, max onto 0.0, 0.5, 1.0
			op1 = new AbleTranslateOperator(25,
						new double[] { min, mean, max, 	  0.0, 		0.5, 		1.0});
	    }
	    temp.setPreOperator(op1);
	    // Set after the operator; usages other than 1 and 2 keep the usage given to the
	    // constructor.
	    if (this.usage == 2) temp.setUsage(2);
	    
	    return temp;
    }

//==================================================================================
//==================================================================================
    public AbleTranslateTemplate getOutputTranslateTemplate()
    {
		AbleTranslateTemplate temp;
		// Only usage 1 gets an output template; other usages return null.
		if (this.usage == 1)
		{

		    // create one output field
		    temp = new AbleTranslateTemplate (myName, 0,
						  1, 1, 1,1,1);
				// map 0.1, 0.5, 0.9 back onto the original min, mean, max
			    temp.setPreOperator(new AbleTranslateOperator(25,
							new double[] { 0.1, 		0.5, 		0.9,  min, mean, max}));
			    temp.setNumRepeats( 2 );
		    
		} else {
		return null;
		}
		return temp;
    }
	
//==================================================================================
//==================================================================================
    public int getNormalizedSize ( ) 
    {
		// Each continuous field takes exactly one slot in the normalized record, whatever its
		// range.
		return 1;
    }
//==================================================================================
//==================================================================================
    public void setColumn(int c) {
	    // Set by AbleDataSet.loadDataFileDefinition to the field's position in the definition.
	    this.column = c;
    }
//==================================================================================
//==================================================================================
    public int getColumn() {
	    return column;
    }

//==================================================================================
//==================================================================================
    public String getDataTypeString( ) 	{  return AbleData.DataType(myDataType); }

//==================================================================================
//==================================================================================
    public String getUsageString( )		{ return AbleData.UsageTypeString(usage); }
	
}
