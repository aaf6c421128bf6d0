package com.ibm.able.beans;

import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDiscreteVariable;

import java.util.Hashtable;

public class AbleDiscreteField extends AbleDiscreteVariable implements AbleField
{
	static final long serialVersionUID = 1999100100000000001L;

	protected int column = 0;
	protected int usage;
	protected double min = 0.0;
	protected double max = 0.0;
	protected double mean = 0.0;
	/**
	 * Keys are built with String.valueOf on a Double, so an input of "3" is stored as "3.0".
	 */
	protected Hashtable table = new Hashtable(); /* Key = value as string, data = position in value list */

	/**
	 * AbleDiscreteField constructor creates a discrete field
	 * 
	 */
	AbleDiscreteField(AbleFieldDefinition aField)
	{
		super(null, null, 0,  aField.getName() );
			this.usage = aField.getUsageType();
	}

	/**
	 * getMin returns the minimum valid value for the field
	 */
	double getMin()
	{
		return this.min;
	}
	
	/**
	 * getMax returns the maximum valid value for the field
	 */
	double getMax()
	{
		return this.max;
	}
	
	/**
	 * getMean returns the mean value between the min and max values for the field
	 */
	double getMean()
	{
		// Recomputed on every call as the midpoint of min and max: with min 2 and max 6, the mean
		// is 4.
		this.mean = (this.min + this.max) / 2.0;
		return this.mean;
	}
	
	/**
	 * computeStatistics determines the minimum, maximum and mean values.
	 * 
	 * @param value       The String value to compute stats on
	 */
	public void computeStatistics(String value)
	{
		double dataValue = Double.valueOf(value).doubleValue();
		// Only new values update min, max and table; a repeated value could not change the
		// extremes anyway.
		if (!valueExist(dataValue))
		{	// add to table and ValueList
			try
			{
				super.addValue(dataValue);
			}
			catch (AbleDataException ade )
			{
				System.out.println( "Error: " + ade.toString());
			}
		
			// Because min and max start at 0.0, the range always includes 0.
			if (dataValue < min)
			{
				min = dataValue;
			}
			if (dataValue > max)
			{
				max = dataValue;
			}
			// Stored after addValue, so the position is 1-based, matching getNumericValue.
			table.put(String.valueOf(new Double(dataValue)), String.valueOf(super.myValueList.size()));
		}
	}	

	/**
	 * getNumericValue
	 * 
	 * @param value       The String value in the field
	 * @return double 	 Returns the double value that equates to the String in the field
	 */
	public double getNumericValue(String value)
	{
		/* Base zero indexed position plus one */
		int retPos = 0;
		try
		{
			// A non-numeric string throws NumberFormatException here; it is not caught below.
			retPos = super.getIndexOf(Double.valueOf(value).doubleValue()) + 1;	//get position in myValueList
		}
		catch (AbleDataException ade )
		{
			System.out.println( "Error: " + ade.toString());
		}

		// Returns 0 when the lookup reports an error.
		return retPos;

	}

	/**
	 * getNormalizedSize returns the size the field will be after normalization
	 * @return int       The size the field will be post normalization
	 */
	public int getNormalizedSize()
	{
		return super.myValueList.size();
	}

	public AbleTranslateTemplate getInputTranslateTemplate()
	{
		AbleTranslateTemplate template;
		// Usage 1 looks up each value in table; other usages scale the value between min, the mean
		// and max onto 0, .5 and 1.
		if (this.usage == 1)
		{
			template = new AbleTranslateTemplate(myName, 1, 1,  1, 1,  4,  super.myValueList.size());
			template.setOperator(new AbleTranslateOperator(30, this.table, "0", true));
		}
		else
		{
			template = new AbleTranslateTemplate(myName, 0, 1, 1, 1, 1,  1);
			template.setPreOperator(new AbleTranslateOperator(25, new double[] { this.min, this.getMean(), this.max, 0, .5, 1 }));
		}
			
		
		if (this.usage == 2)
			template.setUsage(2); 
		return template;
	
	}

	public AbleTranslateTemplate getOutputTranslateTemplate()
	{
		// Every usage returns null, so a discrete field never has an output template.
		if (this.usage == 1)
		{
			return null;
		}
		return null;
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
