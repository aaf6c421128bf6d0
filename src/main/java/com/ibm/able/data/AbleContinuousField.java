package com.ibm.able.data;

import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;

import java.util.Map;
import com.ibm.able.beans.filter.AbleFilter;

/**
 * AbleContinuousField - supports declaring, input and output fields as 'Continuous'
 * 
 */


public class AbleContinuousField extends AbleContinuousVariable implements AbleField {

  static final String COPYRIGHT =
    " Licensed Materials - " + 
    "Property of Example Vendor, 5722-SS1 " + 
    "(C) COPYRIGHT 1999, 2003 " + 
    "All Rights Reserved. " + 
    "US Government Users restricted Rights - " + 
    "Use, Duplication or Disclosure " + 
    "restricted by GSA ADP Schedule " + 
    "Contract with Example Vendor.";

  /** Serial version UID. */
  static final long serialVersionUID = 1999100100000000001L;

  /** column of this field in the input data */
  int column = 0;
  int usage;
  double min=0;
  double max=0;
  double mean=0;
  double sum=0;
  int numItems=0;

  public AbleContinuousField(AbleFieldDefinition def)
  {
    super(def.getName(), 0.0, 100.0);
    usage = def.getUsageType();
  }

  //some stats for the field
	public void setMin( double Min ) { min = Min; }
	public void setMax( double Max ) { max = Max; }
	public double getMin() { return min; }
	public double getMax() { return max; }
	public double getMean() { return mean; }


	/**
	 * Folds one raw cell into the running min, max, sum and mean. The cell is rendered with
	 * String.valueOf and parsed as a double, so a non-numeric string throws NumberFormatException
	 * and a null argument becomes "null", which also fails to parse.
	 */
	public void   computeStatistics( Object inValue ) {

		String lclValue = String.valueOf(inValue);
		double value;
		// The marker string "SQL_NULL_SQL" stands for a database null and maps to NaN. Such a cell
		// is skipped, so min, max, sum, mean and the item count stay put.
		if(lclValue.equals("SQL_NULL_SQL"))
			value = Double.NaN;
		else
			value = Double.valueOf(lclValue).doubleValue();

		// Boxes into a Double and unboxes straight back, so val always equals value.
		double val= new Double(value);
		if( Double.isNaN(val) ) return;

		//do statistics on this value
		//for statistical functions (ie max, min, mean)
		if( numItems == 0 ) { min = val; max = val; }
		if( val < min ) min = val;
		// Both bounds are seeded from the first counted cell. Cells 5 and 9 give min 5. Cells -3
		// and -1 give max -1.
		if( val > max ) max = val;
			  sum += val;

		  // Nulls are not counted. The cells 4, "SQL_NULL_SQL" and 8 leave numItems at 2 and mean
		  // at 6.
		  numItems ++;
		  mean = sum/numItems;
	}

  /**
   * Same parsing rule as computeStatistics, with no effect on the statistics. The null marker
   * yields NaN and any other non-numeric text throws NumberFormatException.
   */
  public double getNumericValue(Object inValue) {
  
  String lclValue = String.valueOf(inValue);
  double nullValue = Double.NaN;
  if(lclValue.equals("SQL_NULL_SQL"))
	return nullValue;
  else
	return (Double.valueOf(lclValue).doubleValue());
  
  } 

    /** Instantiate input field preprocessing in template. */
        public AbleTranslateTemplate getInputTranslateTemplate() {
                // The statistics feed the operator array, so computeStatistics must have seen the
                // data before this is called, or min, mean and max are still 0.
                AbleTranslateTemplate xlt =
                        new AbleTranslateTemplate(myName,AbleFilter.XINPUT,1,AbleFilter.XNUMBER,1,AbleFilter.XNUMBER,1);

		AbleTranslateOperator oper;

		// Usage 1 squeezes min, mean and max onto 0.10, 0.50 and 0.90. Any other usage maps them
		// onto 0, 0.50 and 1.
		if( usage == AbleData.OutputUsage ) {
		  //hard code compressed range to percentages 10%, 50% and 90%
		  xlt.setUsage(AbleFilter.XOUTPUT);
		  oper = new AbleTranslateOperator(
                        AbleFilter.SCALE,
                        new double[]{min,mean,max,.10,.50,.90});
		}
		else
		  oper = new AbleTranslateOperator(
                        AbleFilter.SCALE,
                        new double[]{min,mean,max,0,.50,1});

		xlt.setPreOperator(oper);
		// Usage 1 was set earlier on the template. Usage 2 is set here, and every other usage
		// leaves the template's usage untouched.
		if(usage == AbleData.IgnoreUsage) 
		  xlt.setUsage(AbleFilter.XIGNORE);
		return xlt;
		
  }

    /** Instantiate output field preprocessing inverse translation template */
        public AbleTranslateTemplate getOutputTranslateTemplate() {

		// Only usage 1 gets an inverse template, and the rest get null. The six values mirror the
		// input array for usage 1, so quantiles map back to min, mean and max.
		if(usage == AbleData.OutputUsage) {
		AbleTranslateTemplate xlt =  new AbleTranslateTemplate(myName,AbleFilter.XINPUT,1,AbleFilter.XNUMBER,1,AbleFilter.XNUMBER,1);


		// fields is an output type use a "dummy" compression
		//compression takes input range and maps it to an output range
		//in this case the output range is a range of quantiles
		AbleTranslateOperator oper = new AbleTranslateOperator(
			AbleFilter.SCALE,
			// .10 .50 .90 compresssed to min mean max
			new double[] {.10,.50,.90, min,mean,max});
		xlt.setPreOperator(oper);

		return xlt;
		}
		else  return null;

	}
  /**
   * Return the size of the normalized form of this field.
   *
   * @return 1, a continuous field normalizes to a single value
   */
  public int getNormalizedSize() {
       
	//if continuous field returns as single value
	//if nominal field permutate possible values 1-ea val
	return 1;
  }

  // Set the column field variable
  public void setColumn(int col) {
    column = col;
  }

  // Get the column field variable
  public int getColumn() {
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

  /**
   * There are no discrete values to map, so this always returns null and callers must check.
   */
  public Map getMap() {
	return (Map)null;
  }

  /** Return Copyright String for this class. */
  public static String Copyright() {
    return
    "(C) Copyright Example Vendor 1999, 2003.";
  }
}
