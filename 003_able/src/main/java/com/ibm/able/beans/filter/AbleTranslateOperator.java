package com.ibm.able.beans.filter;

import java.io.Serializable;
import java.util.Hashtable;

/*
 * <p> This class implements an AbleTranslateOperator class representing a single
 * operator within a AbleTranslateTemplate.</p>
 */
public class AbleTranslateOperator implements Serializable, Cloneable
{
    static final long serialVersionUID = 1999100100000000001L;

    /**  Returns the default constructor for the AbleTranslateOperator class.  **/
  public AbleTranslateOperator()
  {
  }

    /**  Returns an instance of the AbleTranslateOperator class.
     * @param theOperCode An integer value indicating the operator's code.
     * @param theOpData An array of double values containing additional operator information.   **/
  public AbleTranslateOperator(int theOperCode, double[] theOpData)
  {
    operCode = theOperCode;
    opData = theOpData;
    // numItems follows the array length, and executeOperator walks opData using that count.
    if (opData != null)  numItems = opData.length;
  }

    /**  Returns an instance of the AbleTranslateOperator class.
     * @param theOperCode An integer value indicating the operator's code.
     * @param theDict A <CODE>Hashtable</CODE> containing the dictionary map of replaced symbols.
     * @param theDefaultOutSymbol A <CODE>String</CODE> containing the operator's default output symbol.
     * @param caseFlag A boolean value indicating whether or not the operation is case sensitive. **/
  public AbleTranslateOperator(int theOperCode, Hashtable theDict, String theDefaultOutSymbol, boolean caseFlag)
  {
    operCode = theOperCode;
    dict = theDict;
    // theDict must not be null here.
    numItems = dict.size();
    defaultOutSymbol = theDefaultOutSymbol;
    caseSensitive = caseFlag;
  }

    /**  Creates a copy of the AbleTranslateOperator class.
     * @param theRec An AbleTranslateOperator representing the record to be duplicated. **/
  public AbleTranslateOperator(AbleTranslateOperator theRec)
  {
      // Copies through clone() so the new operator gets its own dictionary and data array instead
      // of sharing them with theRec.
      AbleTranslateOperator tmpOper = (AbleTranslateOperator)theRec.clone();
      operCode = tmpOper.operCode;
  	  dict = tmpOper.dict;
      numItems = tmpOper.numItems;
      defaultOutSymbol = tmpOper.defaultOutSymbol;
      caseSensitive = tmpOper.caseSensitive;
      opData = tmpOper.opData;
  }


    /**  Returns a copy of the operator.**/
    public Object clone()
    {
        try {
            AbleTranslateOperator result = (AbleTranslateOperator)super.clone();
            result.operCode = this.operCode;
            if (dict == null)
            	result.dict = null;
            else
            	result.dict = (Hashtable)dict.clone();
            result.numItems = this.numItems;
            if (defaultOutSymbol == null)
            	result.defaultOutSymbol = null;
            else
            	result.defaultOutSymbol = new String(this.defaultOutSymbol);
            result.caseSensitive = this.caseSensitive;
            // When opData is null, the clone keeps whatever super.clone() copied, which is null.
            if (opData == null)
            	this.opData = null;
            else
                result.opData = (double[])this.opData.clone();

            return result;
        } catch (CloneNotSupportedException e) {
            // This should never happen since we are a Cloneable
            throw new InternalError();
        }
    }

    private int operCode;
    /**
     * Returns an operator code given an operator string.
     * @param newCode A <CODE>String</CODE> object containing the operator string.
     */
    public static int lookupCode(String newCode)
    {
        // Equal text is first mapped to the String instance held in operatorTypeStrings, so the
        // == comparisons below match it. Any code that is not
        // matched becomes 20.
        String[] operatorTypeStrings = AbleFilter.operatorTypeStrings;
        for (int i = 0; newCode != null && i < operatorTypeStrings.length; i++)
            if (newCode.equals(operatorTypeStrings[i])) { newCode = operatorTypeStrings[i]; break; }

        if (newCode == operatorTypeStrings[20])
        	return 20;
        else
        	if (newCode == operatorTypeStrings[25])
        		return 25;
        else
            if (newCode == operatorTypeStrings[33])
        		return 33;
        else
       	    if (newCode == operatorTypeStrings[30])
        		return 30;
       	else
       	    if (newCode == operatorTypeStrings[34])
            	return 34;
        else
        	if (newCode == operatorTypeStrings[0])
        		return 0;
   		else
          	if (newCode == operatorTypeStrings[1])
        		return 1;
    	else
       		if (newCode == operatorTypeStrings[2])
        		return 2;
    	else
        	if (newCode == operatorTypeStrings[3])
        		return 3;
        else
        	if (newCode == operatorTypeStrings[4])
        		return 4;
    	else
           	if (newCode == operatorTypeStrings[5])
        		return 5;
        else
            if (newCode == operatorTypeStrings[6])
        		return 6;
        else
        	if (newCode == operatorTypeStrings[7])
        		return 7;
		else
           if (newCode == operatorTypeStrings[8])
        		return 8;
        else
        	if (newCode == operatorTypeStrings[9])
        		return 9;
        else
            if (newCode == operatorTypeStrings[10])
        		return 10;
        else
        	if (newCode == operatorTypeStrings[11])
        		return 11;
        else
           	if (newCode == operatorTypeStrings[12])
        		return 12;
        else
           	if (newCode == operatorTypeStrings[40])
        		return 40;
        else
           	if (newCode == operatorTypeStrings[41])
        		return 41;
        else
         	if (newCode == operatorTypeStrings[13])
        		return 13;
        else
            if (newCode == operatorTypeStrings[14])
        		return 14;
        else
        	if (newCode == operatorTypeStrings[15])
        		return 15;
		else
           if (newCode == operatorTypeStrings[16])
        		return 16;
        else
        	if (newCode == operatorTypeStrings[17])
        		return 17;
        else
            if (newCode == operatorTypeStrings[18])
        		return 18;
        else
        	if (newCode == operatorTypeStrings[19])
        		return 19;
		else
         	if (newCode == operatorTypeStrings[21])
        		return 21;
        else
           if (newCode == operatorTypeStrings[22])
        		return 22;
        else
        	if (newCode == operatorTypeStrings[23])
        		return 23;
        else
            if (newCode == operatorTypeStrings[24])
        		return 24;
        else
        	if (newCode == operatorTypeStrings[26])
        		return 26;
		else
           if (newCode == operatorTypeStrings[27])
        		return 27;
        else
        	if (newCode == operatorTypeStrings[29])
        		return 29;
        else
            if (newCode == operatorTypeStrings[28])
        		return 28;
        else
        	if (newCode == operatorTypeStrings[31])
        		return 31;
    	else
           if (newCode == operatorTypeStrings[32])
        		return 32;
        else
           if (newCode == operatorTypeStrings[35])
        		return 35;
        else
           if (newCode == operatorTypeStrings[36])
        		return 36;
        else
           if (newCode == operatorTypeStrings[37])
        		return 37;
        else
           if (newCode == operatorTypeStrings[38])
        		return 38;
        else
           if (newCode == operatorTypeStrings[39])
        		return 39;

    	    return 20;
    }

    /**
     * Returns the operator code.
     */
    public int getOperCode()
    {
    	return operCode;
    }

    public String getOperString()
    {
    	return AbleFilter.operatorTypeStrings[operCode];
    }

    private int  numItems = 0;
    /**
     * Returns the number of items associated with the operator.
     */
    public int getNumItems()
    {
    	return numItems;
    }

    private double[] opData;
    /**
     * Returns an array of double values containing data for the operator.
     */
    public double[] getOpData()
    {
	return opData;
    }

    private Hashtable dict;
    /**
     * Returns the dictionary map of symbols.
     */
    public Hashtable getDict()
    {
    	return dict;
    }

    private boolean caseSensitive;
    /**
     * Returns a boolean value indicating whether or not the operation is case sensitive.
     */
    public boolean getCaseSensitive()
    {
    	return caseSensitive;
    }

    private String defaultOutSymbol;
    /**
     * Returns the default output symbol for the operator.
     */
    public String getDefaultOutSymbol()
    {
    	return defaultOutSymbol;
    }

    private double VectorSum;

    /**
     * Sets the operator code.
     * @param newCode An integer value representing the operator's code.
     */
    public void setOperCode(int newCode)
    {
    	operCode = newCode;
    }

    /**
     * Sets the operator code.
     * @param newCode A <CODE>String</CODE> object containing the operator's code.
     */
    public void setOperCode(String newCode)
    {
    	operCode = lookupCode(newCode);
    }

    /**
     * Sets the number of items associated with the operator.
     * @param newItems An integer value representing the number of items.
     */
    public void setNumItems(int newItems)
    {
    	numItems = newItems;
    }

    /**
     * Sets a boolean indicating whether or not the operation is case sensitive.
     * @param newBool A boolean value indicating whether or not the operation is case sensitive.
     */
    public void setCaseSensitive(boolean newBool)
    {
    	caseSensitive = newBool;
    }

    /**
     * Sets the default output symbol for the operator.
     * @param newString A <CODE>String</CODE> object containing the default output symbol.
     */
    public void setDefaultOutSymbol(String newString)
    {
    	defaultOutSymbol = newString;
    }

    /**
     * Clears the dictionary.
     */
    void clearDict()
    {
    	dict = new Hashtable();
    }

	/**
	 * Applies the numeric operator to one value. Undefined inputs (out-of-range acos/asin, log of
	 * a non-positive value, sqrt of a negative) give 0 instead of NaN. Codes with no numeric
	 * effect return 0 or pass the input through.
	 */
	public double executeOperator(double InValue)
	{
		double Value = 0;
		long longVal = 0;

		// the default operator yields no value
		if (operCode == 20) {
			Value = InValue;
			// Code 20 always returns 0; the value assigned to Value is discarded.
			return 0;
		}

		switch (operCode)
		{
			case 0:
				Value = Math.abs(InValue);
				break;
			case 1:
                if ((InValue>1)||((InValue<-1))) Value = 0.0;
                else Value = Math.acos(InValue);
				break;
			case 2:
                	if ((InValue>1)||((InValue<-1))) Value = 0.0;
                else Value = Math.asin(InValue);
				break;
			case 3:
				Value = Math.atan(InValue);
				break;
			case 4:
				// The bitwise cases truncate both the input and opData[0] to long before combining
				// them, so fractions are lost.
				longVal = (long)InValue;
				Value = (double)(longVal  & (long)opData[0]);
				break;
			case 39:
				longVal = (long)InValue;
				Value = (double)(~longVal);
				break;
			case 5:
				longVal = (long)InValue;
				Value = (double)(longVal  | (long)opData[0]);
				break;
			case 6:
				longVal = (long)InValue;
				Value = (double)(longVal ^ (long)opData[0]);
				break;
			case 7:
				Value = Math.ceil(InValue);
				break;
			case 8:
				Value = Math.cos(InValue);
				break;
			// Range bucket: opData holds min, max and the number of intervals. A value at max
			// lands in the last interval, e.g. min 0, max 10, 5 intervals: 10 gives 5, which
			// becomes 4. A max of 0 yields 0.
			case 38:
				if(opData[1] == 0) break;
				double minValue = opData[0];
				double maxValue = opData[1];
				double numIntervals = opData[2];
				double intSize = (maxValue-minValue)/numIntervals;
				double intNo;
				if(intSize > 0)
					intNo = (InValue-minValue)/intSize;
				else
					intNo = 0;
				if(intNo == numIntervals) intNo = intNo-1;
				Value = (int)intNo;

				break;
			case 10:
				// A divisor of 0 yields 0; otherwise the quotient is truncated toward zero.
				if(opData[0] == 0) break;
				Value = (double)((long)(InValue / opData[0]));
				break;
			case 40:
				Value = Math.pow(InValue, opData[0]);
				break;
			case 41:
				Value = Math.pow(opData[0], InValue);
				break;
			case 11:
				Value = Math.exp(InValue);
				break;
			case 12:
				Value = Math.pow(10,InValue);
				break;
			case 13:
				Value = Math.floor(InValue);
				break;
			case 14:
				if(InValue <= 0) break;
				Value = Math.log(InValue);
				break;
			case 15:
				if(InValue <= 0) break;
				Value = Math.log(InValue)/Math.log(10);
				break;
			case 19:
				// opData[0] must be nonzero after truncation to long, or the long remainder throws
				// ArithmeticException.
				Value = (double)((long)InValue % (long)opData[0]);
            	break;
            case 24:
            	Value = (double)Math.round(InValue);
                break;
            case 26:
            	Value = Math.sin(InValue);
                break;
            case 28:
                if (InValue < 0) break;
            	Value = Math.sqrt(InValue);
                break;
            case 29:
            	Value = InValue * InValue;
                break;
            case 31:
                Value = Math.tan(InValue);
                break;
                case 9:
                case 17:
                case 18:
                case 27:
                case 32:
                    break;
                // opData holds triples (low, high, out); the first triple with low < input <= high
                // replaces the input. With no match, the input is returned unchanged.
                case 33:
                    Value = InValue;
                for (short i=0;i<numItems-2;i+=3)
                    {
                        if ((InValue>opData[i])&& (InValue<=opData[i+1]))
                        {
                            Value = opData[i+2];
                            break;
                        }
                    }
                     break;
                // Piecewise-linear map with break points opData[0..2] and outputs opData[3..5].
                // Inputs at or beyond either end clamp to the end output. For example, with points
                // 0,10,20 and outputs 0,100,200, the input 5 gives 50.
                case 25:
                    Value = 0;
                    double Scale = 1;
                    if (InValue <= opData[0]) Value = opData[3];
                    else if (InValue >= opData[2]) Value = opData[5];
                    else if (InValue > opData[0] && InValue < opData[1]) {
                            double InDif = opData[1]-opData[0];
                            double OutDif = opData[4]-opData[3];
                        // A zero-width segment keeps Scale at 1 rather than dividing by zero.
                        if (InDif != 0) Scale = OutDif/InDif;
                            Value =opData[3] + (InValue - opData[0]) * Scale;
                    }
                    else if (InValue >= opData[1] && InValue < opData[2]) {
                            double InDif = opData[2]-opData[1];
                            double OutDif = opData[5]-opData[4];
                            if (InDif != 0) Scale = OutDif/InDif;
                            Value = opData[4] + (InValue - opData[1]) * Scale;
                    }
                    break;
                case 35:
                	Value = (long)InValue;
                    break;
                case 37:
                	Value = InValue + opData[0];
                	break;
                // Codes 21-23 build a running sum, a sum of squares or a maximum absolute value in
                // VectorSum across calls, and pass the input through. Nothing shown resets
                // VectorSum.
                case 21:
                    VectorSum = VectorSum + InValue;
                    Value = InValue;
                    break;
                case 22:
                    VectorSum = VectorSum + InValue * InValue;
                    Value = InValue;
                    break;
                case 23:
                    if (Math.abs(InValue)> VectorSum)  VectorSum = Math.abs(InValue);
                    Value = InValue;
                    break;
                default:
			Value = InValue;
		}
		return Value;
	}

	/**
	 * Returns null for codes not handled here. A null InValue throws here, except in the
	 * case-sensitive branch of the dictionary lookup.
	 */
	public String executeSymOperator(String InValue)
	{
		String tmpValue = InValue;
		String Value = null;
		switch (operCode)
		{
			case 16:
				Value = tmpValue.toLowerCase();
				break;
			case 30:
			case 34:
                Value = getDefaultOutSymbol();
            	if (getCaseSensitive()) {
            		if (dict.containsKey(InValue))
						Value = (String)dict.get(InValue);
            	}
            	else {
            		// When matching ignores case, lookups use the upper-cased input, so dictionary
            		// keys must be stored in upper case.
            		if (dict.containsKey(tmpValue.toUpperCase()))
						Value = (String)dict.get(tmpValue.toUpperCase());
            	}
            	break;
			case 36:
				Value = tmpValue.toUpperCase();
				break;
		}
		return Value;
	}

	static String lookupOperString(int operCode)
	{
		// Codes outside 0..41 map to AbleFilter.NULLSTR instead of indexing past the table.
		if (operCode < 0 || operCode >= 42)
			return AbleFilter.NULLSTR;
		else
			return AbleFilter.operatorTypeStrings[operCode];
	}


    public static String Copyright(){return "(C) Copyright Acme Widgets 1999, 2003.";}

}
