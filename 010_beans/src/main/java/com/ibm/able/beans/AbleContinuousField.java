package com.ibm.able.beans;

import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleContinuousVariable;
import com.ibm.able.data.AbleData;

public class AbleContinuousField extends AbleContinuousVariable implements AbleField
{
	static final long serialVersionUID = 1999100100000000001L;
	/**
	 * min and max are set from the first value computeStatistics sees, so the observed range is
	 * that of the values.
	 */
	double min = 0.0;
	double max = 0.0;
	double mean = 0.0;
	double sum = 0.0;
	/**
	 * The mean is kept as a running value: after the values 2 and 4, sum is 6, numItems is 2 and
	 * mean is 3.
	 */
	int numItems = 0;
	int column = 0;
	int usage;

	/**
	 * AbleContinuousField constructor creates a continuous field
	 * 
	 */
	AbleContinuousField(AbleFieldDefinition aField)
	{
			super(null, null, 0, aField.getName(), 0.0, 100.0);
			this.usage = aField.getUsageType();

	}

	/**
	 * setMin sets the minimum value
	 * 
	 * @param newMin the new minimum value
	 */
	public void setMin(double newMin)
	{
		min = newMin;
	}

	/**
	 * setMax sets the maximum value
	 * 
	 * @param newMax the new maximum value
	 */
	public void setMax(double newMax)
	{
		max = newMax;
	}

	/**
	 * getMin returns the minimum value of this continous column
	 * 
	 * @return double the minimum value
	 */
	public double getMin()
	{
		return min;
	}

	/**
	 * getMax returns the maximum value of this continuous column
	 * 
	 * @return double the maximum value
	 */
	public double getMax()
	{
		return max;
	}

	/**
	 * getMean returns the mean value of this continuous column
	 * 
	 * @return double the mean value
	 */
	public double getMean()
	{
		return this.mean;
	}

	/**
	 * computeStatistics in the continuous field is used to detect the min, max values and sum and count needed
	 *   to compute the mean of the data.
	 * 
	 * @param value       The String value to compute stats on
	 */
	public void computeStatistics(String value)
	{
		// A non-numeric string throws NumberFormatException here, before any statistic is changed.
		double val = new Double(value);
		if (numItems == 0)
		{
			min = val;
			max = val;
		}
		if (val < min)
		{
			min = val;
		}
		if (val > max)
		{
			max = val;
		}
		sum += val;
		numItems++;
		// Recomputed on every call, so getMean is current after each value.
		mean = sum / numItems;
	}

	/**
	 * getNumericValue
	 * 
	 * @param value       The String value in the field
	 * @return double 	 Returns the double value that equates to the String in the field
	 */
	public double getNumericValue(String value)
	{	
		return Double.valueOf(value).doubleValue();
	}

	public AbleTranslateTemplate getInputTranslateTemplate()
	{
		// A continuous field always normalizes to a single value; see getNormalizedSize.
		AbleTranslateTemplate template =  new AbleTranslateTemplate(myName, 0, 1, 1, 1, 1, 1);
		AbleTranslateOperator op;
		if (this.usage == 1)
		{
			template.setUsage(1);
			// For usage 1, the points min, mean and max map to .1, .5 and .9.
			op = new AbleTranslateOperator(25, new double[] { this.min, this.mean, this.max, .1, .5, .9 });
		}
		else
		{
			// For other usages, the same points map to 0, .5 and 1.
			op = new AbleTranslateOperator(25, new double[] { this.min, this.mean, this.max, 0, .5, 1 });
		}
		template.setPreOperator(op);
		
		if (this.usage == 2)
			template.setUsage(2); 
		return template;
	}

	public AbleTranslateTemplate getOutputTranslateTemplate()
	{
		AbleTranslateTemplate template;
		if (this.usage == 1)
		{
			template = new AbleTranslateTemplate(myName, 0, 1, 1, 1, 1, 1);
			// This uses the reverse of the usage-1 input mapping, taking .1, .5 and .9 back to
			// min, mean and max.
			AbleTranslateOperator op = new AbleTranslateOperator(25, new double[] { .1, .5, .9, this.min, this.mean, this.max });
			template.setPreOperator(op);
			template.setNumRepeats(2);
			return template;
		}
		return null;
	}

	public int getNormalizedSize()
	{
		return 1;
	}


	public void setColumn(int column)
	{
		this.column = column;
	}

	public int getColumn()
	{
		return column;
	}
	public String getDataTypeString() {
		return AbleData.DataType(this.myDataType);
	}
	
	public String getUsageString() {
		return AbleData.UsageTypeString(this.usage);
	}

}
