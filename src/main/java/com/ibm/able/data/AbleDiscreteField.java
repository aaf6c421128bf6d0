package com.ibm.able.data;

import com.ibm.able.Able;
import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import com.ibm.able.beans.filter.AbleFilter;

/**
 *  A variable that maps to a field from a table or view.
 *
 */

public class AbleDiscreteField extends AbleDiscreteVariable implements AbleField 
{
	/**
	 * Returned unchanged by this class; no logic here reads it.
	 */
	static final String COPYRIGHT = " Licensed Materials - Property of Acme Software, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	static final long serialVersionUID = 1999100100000000001L;

	/**
	 * Column position of this field; the default is 0 until setColumn is called.
	 */
	protected int column = 0;
	protected int usage;

	/**
	 * Running bounds start at 0, so the range always includes 0. For example, the values 5 and 7
	 * give min 0 and max 7.
	 */
	protected double min = 0;
	protected double max = 0;
	protected double mean = 0;
	/**
	 * Maps the value's Double string to its 1-based position in the value list, for example "3.0"
	 * -> "1". Both key and value are Strings.
	 */
	protected Hashtable table = new Hashtable();


/**
 * Only the name is taken from the definition, so the value list starts empty and is filled by
 * computeStatistics.
 */
public AbleDiscreteField(AbleFieldDefinition def)
{
	super(def.getName());
	usage = def.getUsageType();
}

/*
* This method returns the minimum of all values observed in training data
*/
double getMin()
{
	return min;
}

/*
* This method returns the maximum of all values observed in training data
*/
double getMax()
{
	return max;
}

/*
* This method returns the mean, taken as the midpoint between the minimum and the maximum
*/
double getMean()
{
	// Stores the midpoint as well as returning it, so the mean field is current only after this
	// call. For example, min 0 and max 8 give 4.
	mean = (min + max) / 2;
	return mean;
}

/**
* Update field statistics from table.
*/
public void computeStatistics(Object inValue)
{
	// "SQL_NULL_SQL" marks a null cell and is recorded as NaN. Any other text that is not a number
	// throws NumberFormatException to the caller.
	String lclValue = String.valueOf(inValue);
	double value;
	if (lclValue.equals("SQL_NULL_SQL")) { //$NON-NLS-1$
		value = Double.NaN;
	}
	else {
		value = Double.valueOf(lclValue).doubleValue();
	}

	// Duplicates are skipped, so each distinct value gets one entry in the list and one in the
	// table. NaN counts as a single value because Double.equals treats NaN as equal to itself.
	if (!valueExist(value)) {
		try { addValue(value);
		} catch (AbleDataException e) {
			Able.MessageLog.text(Able.MSG_ERROR, this, "computeStatistics", e.getLocalizedMessage()); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "computeStatistics", e); //$NON-NLS-1$
		}
		// For NaN both comparisons are false, so a null cell never moves the bounds.
		if (value < min) { min = value; }
		if (value > max) { max = value; }
		// The size is read after the add, so the first distinct value maps to "1", the second to
		// "2", and so on.
		table.put(String.valueOf(new Double(value)), String.valueOf(myValueList.size()));
	}
}

/**
* Return numeric value that represents data from table. 
* For discrete it is the index of value in table.
*/
public double getNumericValue(Object inValue)
{
	// If the value is not in the list, the exception is logged and 0 is returned. Known values
	// start at 1, so 0 marks an unknown value.
	int index = 0;
	String lclValue = String.valueOf(inValue);
	try {
		if (lclValue.equals("SQL_NULL_SQL")) { //$NON-NLS-1$
			index = getIndexOf(Double.NaN) + 1;
		}
		else {
			index = getIndexOf(Double.valueOf(lclValue).doubleValue()) + 1;
		}
	} catch (AbleDataException e) {
		Able.MessageLog.text(Able.MSG_ERROR, this, "getNumericValue", e.getLocalizedMessage()); //$NON-NLS-1$
		if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "getNumericValue", e); //$NON-NLS-1$
	}
	return index;
}

/**
* Return size of pool
*/
public int getNormalizedSize()
{
	return myValueList.size();
}

/**
* Return field pre-processing template for inputs
*/
public AbleTranslateTemplate getInputTranslateTemplate()
{
	AbleTranslateTemplate xlt;
	AbleTranslateOperator oper;
	// Usage 1 translates through the value-to-position table, with 0 as the default. Any other
	// usage gets a pre-operator built from min, midpoint and max, paired with 0, 0.5 and 1.
	if (usage == AbleData.OutputUsage) {
		xlt = new AbleTranslateTemplate(myName, AbleFilter.XOUTPUT, 1, AbleFilter.XNUMBER, 1, AbleFilter.XONEOFNCODE, myValueList.size());
		oper = new AbleTranslateOperator(AbleFilter.TABLE, table, "0", true); //$NON-NLS-1$
		xlt.setOperator(oper);
	}
	else {
		xlt = new AbleTranslateTemplate(myName, AbleFilter.XINPUT, 1, AbleFilter.XNUMBER, 1, AbleFilter.XNUMBER, 1);
		oper = new AbleTranslateOperator(AbleFilter.SCALE, new double[] { min, getMean(), max, 0.0, 0.5, 1.0});
		xlt.setPreOperator(oper);
	}

	// Applied after either branch, so usage 2 also keeps the range-based operator from the else
	// branch.
	if (usage == AbleData.IgnoreUsage) {
		xlt.setUsage(AbleFilter.XIGNORE);
	}

	return xlt;
}

/**
* Return field post-processing template for outputs
*/
public AbleTranslateTemplate getOutputTranslateTemplate()
{
	// Only usage 1 has an output template; any other usage returns null.
	if (usage == AbleData.OutputUsage) {
		AbleTranslateTemplate xlt = new AbleTranslateTemplate(myName, AbleFilter.XINPUT, 1, AbleFilter.XONEOFNCODE, myValueList.size(), AbleFilter.XSYMBOL, 1);
		// Inverts the table so that an index string maps back to its value string, for example "1"
		// -> "3.0". Unmatched indexes give "unknown".
		Hashtable inverseTable = new Hashtable();
		Enumeration keys = table.keys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			String value = (String)table.get(key);
			inverseTable.put(value, key);
		}
		AbleTranslateOperator oper;
		AbleTranslateOperator preOper = new AbleTranslateOperator(AbleFilter.MAXUV, null);
		xlt.setPreOperator(preOper);
		oper = new AbleTranslateOperator(AbleFilter.TABLE, inverseTable, "unknown", true); //$NON-NLS-1$
		xlt.setOperator(oper);
		return xlt;
	};
	return null;
}

public void setColumn(int col)
{
	column = col;
}

public int getColumn()
{
	return column;
}

public String getDataTypeString()
{
	return AbleData.DataType(myDataType);
}

public String getUsageString()
{
	return AbleData.UsageTypeString(usage);
}

public int getUsage()
{
	return usage;
}

public void setUsage(String usage)
{
	this.usage = AbleData.UsageType(usage);
}

public Map getMap()
{
	// The copy is shallow, but its keys and values are immutable Strings, so callers cannot change
	// this field's table through it.
	return (Hashtable)table.clone();
}

public static String Copyright()
{
	return "(C) Copyright Acme Software 1999, 2003."; //$NON-NLS-1$
}

}
