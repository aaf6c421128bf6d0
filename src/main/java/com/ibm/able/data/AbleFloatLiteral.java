/*
 * Wraps one float constant, offering it as a boolean, double, Float or string, as ARL text with an
 * f suffix, or as an XML floatLiteral element. Comparisons narrow the right-hand operand's double
 * to float before comparing. Arithmetic works in double and narrows the result into a new literal.
 * No method of this class assigns the value after construction. Fuzzy conversion is refused with
 * an AbleDataException.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * The 32-bit IEEE-754 Real constant class.
 * 
 */
public class 	AbleFloatLiteral
extends			AbleLiteral
implements 		Serializable
{
	static final String 	COPYRIGHT = " Licensed Materials - Property of Example Vendor, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	static final long		serialVersionUID = 2000080100000000001L;
	static final String		clsNm = "AbleFloatLiteral";
//
//	protected variables
	protected float	myValue;
//
//	constructors
	public AbleFloatLiteral(int theValue)		{	myValue = theValue;}
	/**
	 * Narrowing a long loses precision once it exceeds float's 24-bit mantissa; 16777217L becomes
	 * 16777216.0f.
	 */
	public AbleFloatLiteral(long theValue)		{	myValue = (float) theValue;}
	public AbleFloatLiteral(float theValue)		{	myValue = theValue;}
	/**
	 * Doubles outside float range become infinite; 1e40 turns into Infinity.
	 */
	public AbleFloatLiteral(double theValue)	{	myValue = (float) theValue;}
	public boolean			getBooleanValue()
	throws AbleDataException
	{
		// Zero and negative zero give false; any other value, NaN included, gives true.
		if (myValue == 0.0)		return false;
		else							return true;
	}
	/** 
	 * Format conversion methof from AbleRd abstract class. 
	 * Fuzzy data cannot be converted directly, you must use fuzzy arithmetic methods.
	 */
	public AbleFuzzySet	getFuzzyValue()
	throws AbleDataException
	{
		throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[] {clsNm}));
	}
	public Object			getGenericValue()
	throws AbleDataException
	{
		// A new Float box is built on every call.
		return new Float(myValue);
	}
	public double			getNumericValue()
	throws AbleDataException
	{
		return (double) myValue;
	}
	/** 
	 * Abstract method invocation override - If this type allows conversion to string
	 * type then base method must be overridden.
	 */
	public String		getStringValue()
	throws AbleDataException 
	{ 
		return Float.toString(myValue);
	}
	public AbleLiteral		getValue()
	throws AbleDataException
	{
		return this;
	}
	public Class			getDataTypeClass()
	{
		return Float.TYPE;
	}
	public String			getDataTypeClassName()
	{
		return Float.TYPE.getName();
	}
	/**
	 * Return the ARL compilable representation of the literal.
	 */
	public String		arlCRdString()
	{
		// Float.toString text plus f; 1.5 yields "1.5f".
		return Float.toString(myValue) + "f";
	}
	public String		xmlCRdString()
	{
		StringBuffer lclBuf = new StringBuffer();
		lclBuf.append("<floatLiteral");
		lclBuf.append(" value=\"" + Float.toString(myValue) + "\"");
		lclBuf.append("/>");
		return lclBuf.toString();
	}
	public boolean			cmpEq(AbleRd theRhs)
	throws AbleDataException
	{
		// Narrowing the right side to float makes a double 0.1 equal to this literal holding 0.1f,
		// which would fail if this value were widened instead.
		return myValue == (float) theRhs.getNumericValue();
	}
	public boolean			cmpGt(AbleRd theRhs)
	throws AbleDataException
	{
		return myValue > (float) theRhs.getNumericValue();
	}
	public boolean			cmpGtEq(AbleRd theRhs)
	throws AbleDataException
	{
		return myValue >= (float) theRhs.getNumericValue();
	}
	public boolean			cmpLt(AbleRd theRhs)
	throws AbleDataException
	{
		return myValue < (float) theRhs.getNumericValue();
	}
	public boolean			cmpLtEq(AbleRd theRhs)
	throws AbleDataException
	{
		return myValue <= (float) theRhs.getNumericValue();
	}
	public boolean			cmpNeq(AbleRd theRhs)
	throws AbleDataException
	{
		return myValue != (float) theRhs.getNumericValue();
	}
	public AbleLiteral		compPlus(AbleRd theRhs)
	throws AbleDataException
	{
		// The sum is taken in double and then narrowed; 1.5f plus 2.25 yields a literal of 3.75f.
		return new AbleFloatLiteral((float) (this.getNumericValue() + theRhs.getNumericValue()));
	}
	public AbleLiteral		compMinus(AbleRd theRhs)
	throws AbleDataException
	{
		return new AbleFloatLiteral((float) (this.getNumericValue() - theRhs.getNumericValue()));
	}
	public AbleLiteral		compMultiply(AbleRd theRhs)
	throws AbleDataException
	{
		return new AbleFloatLiteral((float) (this.getNumericValue() * theRhs.getNumericValue()));
	}
	public AbleLiteral		compDivide(AbleRd theRhs)
	throws AbleDataException
	{
		// Division follows IEEE rules and raises nothing: 1 divided by 0 gives Infinity, 0 divided
		// by 0 gives NaN.
		return new AbleFloatLiteral((float) (this.getNumericValue() / theRhs.getNumericValue()));
	}
	public AbleLiteral		compUnaryMinus(AbleRd theRhs)
	throws AbleDataException
	{
		// theRhs is ignored; only this literal's value is negated.
		return new AbleFloatLiteral(0.0f - myValue);
	}
	public int				getDataType()
	{
		return AbleData.FloatLiteral;
	}
	public boolean			equals(Object theOtherObject)
	{
		// Only another AbleFloatLiteral can match, by float ==, so NaN never equals itself and
		// 0.0f equals -0.0f.
		if (theOtherObject instanceof AbleFloatLiteral)
			return myValue == ((AbleFloatLiteral) theOtherObject).myValue;
		else	return false;
	}
	public String		toString()
	{
		return arlCRdString();
	}
	public String		traceString(int theTraceStringFlavor)
	{
		// High and Medium flavors give the bare value, Xml gives the element, and Low, Arl and any
		// unknown flavor give ARL text.
		switch(theTraceStringFlavor)
		{
				//	trace formats
			case Able.TraceStringFlavorHigh:
				return trcString(theTraceStringFlavor);
	
			case Able.TraceStringFlavorMedium:
				return trcString(theTraceStringFlavor);

				//	ARL formats
			case Able.TraceStringFlavorLow:
				return arlCRdString();

			case Able.TraceStringFlavorArl:
				return arlCRdString();

				//	XML format
			case Able.TraceStringFlavorXml:
				return xmlCRdString();

			default:
				return arlCRdString();
		}
	}
	private String	trcString(int theTraceStringFlavor)
	{
		// Unlike arlCRdString, no f suffix is added.
		return Float.toString(myValue);
	}
}
