package com.ibm.able.beans.filter;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class contains the data elements of an Translator Operator, which
 * is a component of an Code Translator.
 * The combination of an Operator and and Input object comprise an 
 * expression.  An Translator contains a list of expressions.
 * Most of the Operators are unary; however, there are some operations 
 * that require additional operands or reference to data other than the 
 * current data item.
 */

public class AbleTranslateOperator 
    implements Serializable, Cloneable
{
    //Necessary for serialization
    static final long serialVersionUID=1999100100000000001L;

    // Operator codes, indices into AbleFilter.operatorTypeStrings
    private static final int UN_FABS = 0;
    private static final int UN_ACOS = 1;
    private static final int UN_ASIN = 2;
    private static final int UN_ATAN = 3;
    private static final int BI_AND = 4;
    private static final int BI_OR = 5;
    private static final int BI_XOR = 6;
    private static final int UN_CEIL = 7;
    private static final int UN_COS = 8;
    private static final int IL_STRING = 9;
    private static final int BI_DIV = 10;
    private static final int UN_EXP = 11;
    private static final int UN_POW10 = 12;
    private static final int UN_FLOOR = 13;
    private static final int UN_LN = 14;
    private static final int UN_LG = 15;
    private static final int SYM_TO_LOWERCASE = 16;
    private static final int IL_EMPTY = 17;
    private static final int IL_NULL = 18;
    private static final int BI_MOD = 19;
    private static final int SYM_COPY = 20;
    private static final int UN_SUM = 21;
    private static final int UN_SUMSQR = 22;
    private static final int UN_MAXABS = 23;
    private static final int UN_RINT = 24;
    private static final int IL_VEX_LINEAR = 25;
    private static final int UN_SIN = 26;
    private static final int UN_SQR = 27;
    private static final int UN_SQRT = 28;
    private static final int UN_SQRMUL = 29;
    private static final int IL_VEX_MAP = 30;
    private static final int UN_TAN = 31;
    private static final int UN_HEADINDEX = 32;
    private static final int IL_VEX_INTERVAL = 33;
    private static final int IL_VEX_MAP_INT = 34;
    private static final int UN_TO_INT = 35;
    private static final int SYM_TO_UPPERCASE = 36;
    private static final int BI_ADD = 37;
    private static final int IL_BINNING = 38;
    private static final int UN_NOT = 39;
    private static final int UN_POWPOS = 40;
    private static final int UN_POWNEG = 41;

    private int operCode;                 // Operator type

    /**
     * Count of operands: opData length for numeric operators, dictionary size for symbolic ones.
     */
    private int numItems = 0; 
    private double opData[];

    // Fuzzy Linear:
    //   {0,1,2} = x breakpoints, {3,4,5} = y values at those breakpoints
    //   between breakpoints the value is interpolated linearly
    // 
    // Interval:
    //   {i,i+1,i+2}:  i < x <= i+1 =>  x = i+2;

    private java.util.Hashtable dict;
    private boolean caseSensitive;
    private String defaultOutSymbol;

    /**
     * Accumulator for the SUM, SUMSQR and MAXABS operators; it persists across calls and is never
     * reset here.
     */
    private double VectorSum;

    public AbleTranslateOperator() {
    }
    
    /**
     * Constructor for numeric operator. 
     * <B>Warning:</B> Will not function properly for <CODE>IL_VEX_MAP</CODE> or <CODE>IL_VEX_MAP_INT</CODE> operations
     * <B><CODE>[todo]:</CODE></B> make it fail on operations where it won't work.
     * @param opCode 
     * @param opData the numeric operand or an array of numerical operands
     */
    public AbleTranslateOperator(int opCode, double opData[]) 
    {
	this.operCode = opCode;
	this.opData = opData;
	if (this.opData != null) numItems = this.opData.length;
    }

    /**
     * Constructor for symbolic operator.
     * <B>Warning:</B> Will not function properly for <CODE>IL_VEX_MAP</CODE> or <CODE>IL_VEX_MAP_INT</CODE> operations
     * <B><CODE>[todo]:</CODE></B> make it fail on operations where it won't work.
     * @param opCode the operator
     * @param dict the hashtable containing mappings
     * @param defaultOutSymbol the default output if no mapping can be found
     * @param caseSensitive whether or not the mapping should be case sensitive
     */
    public AbleTranslateOperator(int opCode, 
				   Hashtable dict,
				   String defaultOutSymbol,
				   boolean caseSensitive)
    {
	this.operCode = opCode;
	this.dict = dict;
	// dict must not be null here, or size() throws.
	this.numItems = this.dict.size();
	this.defaultOutSymbol = defaultOutSymbol;
	this.caseSensitive = caseSensitive;
    }
    
    /**
     * Constructor for AbleTranslateOperator -- copies an input AbleTranslateOperator
     * @param unaryOp the operator to copy
     */
    public AbleTranslateOperator(AbleTranslateOperator unaryOp) {
	// Fields are taken from a clone, so dict and opData are fresh copies rather than shared with
	// unaryOp.
	AbleTranslateOperator oper = (AbleTranslateOperator) unaryOp.clone();
	this.operCode = oper.operCode;
	this.dict = oper.dict;
	this.numItems = oper.numItems;
	this.defaultOutSymbol = oper.defaultOutSymbol;
	this.caseSensitive = oper.caseSensitive;
	this.opData = oper.opData;
    }

    /**
     * Clone method which overrides default clone method.
     * @return a copy of this operator
     */
    public Object clone() {
	try {
	    AbleTranslateOperator newTo = (AbleTranslateOperator) super.clone();
	    newTo.operCode = operCode;
	    if (dict == null)
		newTo.dict = null;
	    else
		newTo.dict = (Hashtable) dict.clone();
	    newTo.numItems = numItems;
	    if (defaultOutSymbol == null)
		newTo.defaultOutSymbol = null;
	    else
		newTo.defaultOutSymbol = new String(defaultOutSymbol);
	    newTo.caseSensitive = caseSensitive;
	    if (opData == null)
		opData = null;
	    else
		newTo.opData = (double []) opData.clone();
	    return newTo;
	} catch (CloneNotSupportedException e) {
	    // this should never happen, since we are Cloneable
	    throw new InternalError();
	}
    }
    /**
     * Equal text is first mapped to the String instance held in AbleFilter.operatorTypeStrings,
     * so the identity (==) tests below match it; an unknown name falls through to SYM_COPY.
     */
    public static int lookupCode(String op)
    {
	    String[] operatorTypeStrings = AbleFilter.operatorTypeStrings;
	    for (int i = 0; op != null && i < operatorTypeStrings.length; i++)
		if (op.equals(operatorTypeStrings[i])) { op = operatorTypeStrings[i]; break; }
	    if (op == operatorTypeStrings[SYM_COPY]) return SYM_COPY;
	    if (op == operatorTypeStrings[IL_VEX_LINEAR]) return IL_VEX_LINEAR;
	    if (op == operatorTypeStrings[IL_VEX_INTERVAL]) return IL_VEX_INTERVAL;
	    if (op == operatorTypeStrings[IL_VEX_MAP]) return IL_VEX_MAP;
	    if (op == operatorTypeStrings[IL_VEX_MAP_INT]) return IL_VEX_MAP_INT;

	    if (op == operatorTypeStrings[UN_FABS]) return UN_FABS;
	    if (op == operatorTypeStrings[UN_ACOS]) return UN_ACOS;
	    if (op == operatorTypeStrings[UN_ASIN]) return UN_ASIN;
	    if (op == operatorTypeStrings[UN_ATAN]) return UN_ATAN;
	    if (op == operatorTypeStrings[BI_AND]) return BI_AND;
	    if (op == operatorTypeStrings[BI_OR]) return BI_OR;
	    if (op == operatorTypeStrings[BI_XOR]) return BI_XOR;
	    if (op == operatorTypeStrings[UN_CEIL]) return UN_CEIL;
	    if (op == operatorTypeStrings[UN_COS]) return UN_COS;
	    if (op == operatorTypeStrings[IL_STRING]) return IL_STRING;
	    if (op == operatorTypeStrings[BI_DIV]) return BI_DIV;
	    if (op == operatorTypeStrings[UN_EXP]) return UN_EXP;
	    if (op == operatorTypeStrings[UN_POW10]) return UN_POW10;
	    if (op == operatorTypeStrings[UN_POWPOS]) return UN_POWPOS;
	    if (op == operatorTypeStrings[UN_POWNEG]) return UN_POWNEG;
	    if (op == operatorTypeStrings[UN_FLOOR]) return UN_FLOOR;
	    if (op == operatorTypeStrings[UN_LN]) return UN_LN;
	    if (op == operatorTypeStrings[UN_LG]) return UN_LG;
	    if (op == operatorTypeStrings[SYM_TO_LOWERCASE]) return SYM_TO_LOWERCASE;
	    if (op == operatorTypeStrings[IL_EMPTY]) return IL_EMPTY;
	    if (op == operatorTypeStrings[IL_NULL]) return IL_NULL;
	    if (op == operatorTypeStrings[BI_MOD]) return BI_MOD;
	    if (op == operatorTypeStrings[UN_SUM])  return UN_SUM;
	    if (op == operatorTypeStrings[UN_SUMSQR])  return UN_SUMSQR;
	    if (op == operatorTypeStrings[UN_MAXABS])  return UN_MAXABS;
	    if (op == operatorTypeStrings[UN_RINT])  return UN_RINT;
	    if (op == operatorTypeStrings[UN_SIN])  return UN_SIN;
	    if (op == operatorTypeStrings[UN_SQR])  return UN_SQR;
	    if (op == operatorTypeStrings[UN_SQRMUL])  return UN_SQRMUL;
	    if (op == operatorTypeStrings[UN_SQRT])  return UN_SQRT;
	    if (op == operatorTypeStrings[UN_TAN])  return UN_TAN;
	    if (op == operatorTypeStrings[UN_HEADINDEX])  return UN_HEADINDEX;
	    if (op == operatorTypeStrings[UN_TO_INT])  return UN_TO_INT;
	    if (op == operatorTypeStrings[SYM_TO_UPPERCASE])  return SYM_TO_UPPERCASE;
	    if (op == operatorTypeStrings[BI_ADD])  return BI_ADD;
	    if (op == operatorTypeStrings[IL_BINNING])  return IL_BINNING;
	    if (op == operatorTypeStrings[UN_NOT])  return UN_NOT;

	    // Unrecognized strings map to SYM_COPY.
	    return SYM_COPY; // [todo]: what is a good default?
    }
    
    // getting
    public int getOperCode() { return operCode; }
    /**
     * Assumes operCode is a valid index into operatorTypeStrings.
     */
    public String getOperString() { return AbleFilter.operatorTypeStrings[operCode]; } 
    public int getNumItems() { return numItems; }
    public double[] getOpData() { return opData; }
    public java.util.Hashtable getDict() { return dict; }
    public boolean getCaseSensitive() { return caseSensitive; }
    public String getDefaultOutSymbol() { return defaultOutSymbol; }

    // setting
    public void setOperCode(int operCode) { this.operCode = operCode; }
    public void setOperCode(String operString) { this.operCode = lookupCode(operString); }
    public void setNumItems(int numItems) { this.numItems = numItems; }
    public void setCaseSensitive(boolean caseSensitive) { this.caseSensitive = caseSensitive; }
    public void setDefaultOutSymbol(String defaultOutSymbol) { this.defaultOutSymbol = defaultOutSymbol; }

    void clearDict() 
    { 
	dict = new Hashtable();
    }

    /**
     * Executes operator over data item
     * @param data data to execute operator over
     * @return the result of the expression
     */
    public double executeOperator(double data) { 
    double result= 0.0;
	
    if (operCode==SYM_COPY) {
        double copy = data;
        return copy;
    }

    switch (operCode) {
    case BI_ADD :
	result = data + opData[0];
        break;
    case UN_ACOS : 
	// Inputs outside the arcsine and arccosine domain give 0.0 rather than NaN.
	if (data > 1.0 || data < -1.0)
	    result = 0.0;
	else 
	    result = Math.acos(data);
        break;
    case UN_ASIN : 
	if (data > 1.0 || data < -1.0)
	    result = 0.0;
	else
	    result = Math.asin(data);
        break;
    case UN_ATAN : result = Math.atan(data); 
        break;
    case BI_AND : 
            // Bitwise operators truncate both operands to long first, for example 6.9 AND 3.2
            // gives 6 & 3 = 2.
            result = (long) data & (long) opData[0];
        break;
    case BI_OR :
            result = (long) data | (long) opData[0];
        break;
    case BI_XOR :
            result = (long) data ^ (long) opData[0];
        break;
    case UN_NOT :
            result = ~(long) data;
        break;
    case UN_CEIL : result = Math.ceil(data); 
        break;
    case UN_COS : result = Math.cos(data); 
        break;
    case BI_DIV : 
	// Division by zero yields 0.0; otherwise the quotient is truncated toward zero, for example 7
	// / 2 gives 3.
	if (opData[0] == 0.0)   // [todo] -- could add error message
	    result = 0.0;
	else
	    result = (long) (data / opData[0]); 
        break;
    case UN_EXP : result = Math.exp(data); 
        break;
    case UN_POW10 : result = Math.pow(10.0, data); 
        break; 
    case UN_POWPOS : result = Math.pow(data, opData[0]);
        break;
    case UN_POWNEG : result = Math.pow(opData[0], data);
	    break;
    case UN_FLOOR : result = Math.floor(data); 
        break;
    case UN_LN : 
	// Nonpositive inputs give 0.0 instead of NaN or negative infinity.
	if (data <= 0.0) 
	    result = 0.0;
	else 
	    result = Math.log(data); 
        break;
    case UN_LG : 
	if (data <= 0.0) 
	    result = 0.0;
	else
	    result = Math.log(data)/Math.log(10);
        break;
    case BI_MOD : 
	// An opData[0] that truncates to 0 yields 0.0, as division by zero does.
	if ((long) opData[0] == 0)
	    result = 0.0;
	else
	    result = (long) data % (long) opData[0]; 
        break;
    case UN_SUM :
	// Passes data through unchanged; the sum builds up in VectorSum across calls.
	VectorSum += data;
	result = data;
        break;
    case UN_SUMSQR :
	VectorSum += data*data;
	result = data;
        break;
    case UN_MAXABS : 
	// Keeps the largest absolute value seen so far, starting from whatever VectorSum already
	// holds.
	if ( Math.abs(data) > VectorSum) {
	    VectorSum = Math.abs(data);
        }
	result = data;
        break;
    // Math.round rounds halves up, for example 2.5 gives 3 and -2.5 gives -2.
    case UN_RINT : result = Math.round(data); 
        break;
    case UN_SIN : result = Math.sin(data); 
        break;
    case UN_SQRMUL : result = data * data; 
        break;
    case UN_SQRT : 
	if (data < 0.0) 
	    result = 0.0;
	else
	    result = Math.sqrt(data); 
        break;
    case UN_TAN : result = Math.tan(data); 
        break;
    // Expects at least six operands: x breakpoints 0 to 2 and y values 3 to 5. At or below x0 it
    // clamps to y0, and at or above x2 it clamps to y2.
    case IL_VEX_LINEAR : {   // linear piecewise fn (like o.l.piecewise)
	double slope = 1.0;
	if (data <= opData[0]) 
	    result = opData[3];
	else if (data >= opData[2]) 
	    result = opData[5];
	else if (data > opData[0] && data < opData[1]) {
	    double x_diff = opData[1] - opData[0];
	    double y_diff = opData[4] - opData[3];
	    // Zero-width segments keep slope 1.0 instead of dividing by zero.
	    if (x_diff != 0.0) 
		slope = y_diff/x_diff;
	    // For example, x 0,10,20 with y 0,100,50: data 5 gives 0 + 5 * 10 = 50.
	    result = opData[3] + ((data - opData[0]) * slope);
	} else if (data >= opData[1] && data < opData[2]) {
	    double x_diff = opData[2] - opData[1];
	    double y_diff = opData[5] - opData[4];
	    if (x_diff != 0.0) 
		slope = y_diff/x_diff;
	    result = opData[4] + ((data - opData[1]) * slope);
	}
	}
	break;
    case IL_VEX_INTERVAL : { // interval fn (like o.l.cut)
	boolean intervalMatch = false;
	result = data;
	// Triples are (low, high, output) with low < x <= high; the first match wins, and unmatched
	// data passes through unchanged.
	for (short i=0; i<numItems-2 && !intervalMatch; i+=3)
	    if (data > opData[i] && data <= opData[i+1]) {
		intervalMatch = true; // forces it to break
		result = opData[i+2];
	    }
	}
	break;
    case IL_BINNING : {
	// A zero bin count gives bin 0; a range whose xMax is zero bins like any other.
	if (opData[2] == 0.0)  // [todo] -- use getBins method which could also set error and error message
	    result = 0.0;
	else {
	    double xMin = opData[0];
	    double xMax = opData[1];
	    double count = opData[2];
	    // For example, xMin 0, xMax 10, count 5 gives width 2; data 4 maps to bin 2, and data 10
	    // gives 5.0, pulled back to the last bin, 4.
	    double bandWidth = (xMax - xMin)/count;
	    double indexF = 0.0;
	    // A nonpositive width leaves the index at 0.
	    if (bandWidth > 0.0)
		indexF = (data - xMin)/bandWidth;
	    if (indexF == count) 
		indexF -= 1.0;
	    // Values outside [xMin, xMax] give indices outside 0 to count-1; they are not clamped.
	    result = (int) indexF; 
	}
	}
	break;
    case UN_FABS :  // this is also called "abs"
	result = Math.abs(data);
        break;
    case UN_TO_INT :
	result = (long)data;
        break;
    case IL_STRING :
    case IL_EMPTY :
    case IL_NULL :
    case UN_SQR :
    case UN_HEADINDEX :  // these yield 0.0
        break;
    default:
	result = data ;
        break;
    }

    return result;
    }

    public String executeSymOperator(String sdata) { 
	String result = null;
	String sdata2 = sdata;

	switch (operCode) {
	// Without case sensitivity the input is upper-cased before lookup, so dictionary keys must be
	// stored in upper case to match.
	case IL_VEX_MAP_INT :
	case IL_VEX_MAP :
	    result = getDefaultOutSymbol();
	    if (getCaseSensitive()) {
		if (dict.containsKey(sdata)) 
		    result = (String) dict.get(sdata);
	    } else {
		sdata2 = sdata.toUpperCase();
		if (dict.containsKey(sdata2)) 
		    result = (String) dict.get(sdata2);
	    }
	    break;
	case SYM_TO_UPPERCASE :
	    result = sdata.toUpperCase();
	    break;
	case SYM_TO_LOWERCASE :
	    result = sdata.toLowerCase();
	    break;
	}
    // Operators without a symbolic meaning return null.
    return result;
    }
    
    static String lookupOperString(int opCode) {
	// 42 is the number of operator codes, 0 through 41.
	if (opCode < 0 || opCode >= AbleFilter.NUMOPERATORTYPES)
	    return AbleFilter.NULLSTR;
	return AbleFilter.operatorTypeStrings[opCode];
    }


    private static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2005.";
    }

}
