package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 An AbleArrayLengthLiteral object contains the value and the type of a single
 array length item.

 @see         com.ibm.able.data.AbleRd
 @see         com.ibm.able.data.AbleLiteral
 @see         com.ibm.able.data.AbleDataException
 @see          java.io.Serializable
 */
public class AbleArrayLengthLiteral
  extends AbleLiteral
  implements Serializable
{
  /**
   * The length is read from myArrayVariable on every call and never stored, so each result
   * reflects the array's length at that moment. Every arithmetic, comparison and bitwise operation
   * with a right operand first casts that operand's numeric value to int.
   */
  static final String COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Changing this value makes previously serialized instances unreadable.
   */
  static final long serialVersionUID = 2000080100000000001L;
  /**
   * Used as the insert in conversion error messages so that they name this literal type.
   */
  final static String clsNm = "AbleArrayLengthLiteral";

  /******* Instance Data *******/
  /*
   * The array variable whose length is represented.
   */
  protected AbleArrayVariable myArrayVariable = null;

  /******* Constructor Methods *******/

  /**
   * Constructor.
   * @param theArrayVariable The array variable whose length is wanted.
   */
  public AbleArrayLengthLiteral(AbleArrayVariable theArrayVariable)
  { myArrayVariable = theArrayVariable; }

  /******* AbleRd Interface Support Methods *******/
  /**
   * Not supported; the length of an array cannot be converted to a boolean.
   * @exception AbleDataException Always thrown.
   * @see #getFuzzyValue
   */
  public boolean getBooleanValue()
    throws AbleDataException
  {
    // A length has no boolean form, so this throws for every array.
    throw
      (new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToBoolean", new Object[]{clsNm})));
  } // getBooleanValue

  /**
   * Not supported; the length of an array cannot be converted to a fuzzy set.
   * @exception AbleDataException Always thrown.
   * @see #getNumericValue
   * @see #getStringValue
   */
  public AbleFuzzySet getFuzzyValue()
    throws AbleDataException
  {
    // A length has no fuzzy form either. The numeric, string, generic and literal getters are the
    // supported conversions.
    throw
      (new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[]{clsNm})));
  } // getFuzzyValue

  /**
   * Get a value for the length of the array.
   * @returns The Object value indicating the length of the array.
   * @see #getNumericValue
   * @see #getStringValue
   */
  public Object getGenericValue()
    throws AbleDataException
  { return(new Integer(getRawValue())); }

  /**
   * Get a value for the length of the array.
   * @returns The numeric value indicating the length of the array.
   * @see #getNumericValue
   * @see #getStringValue
   */
  public double getNumericValue()
    throws AbleDataException
  { return(getRawValue()); }

  /**
   * Get a value for the length of the array.
   * @returns The String value indicating the length of the array.
   * @see #getBooleanValue
   * @see #getFuzzyValue
   * @see #getNumericValue
   */
  public String getStringValue()
    throws AbleDataException
  { return(String.valueOf(getRawValue())); }

  /**
   * Get a value for the length of the array.
   * @returns The Object value indicating the length of the array.
   * @see #getNumericValue
   * @see #getStringValue
   */
  public AbleLiteral getValue()
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue())); }

  /**
   * Return the internal value data type class name of the rd.
   * @return The int.class.
   */
  public Class getDataTypeClass()
  { return(int.class); }

  /**
   * Return the internal data type class name of the rd.
   * @return The "int" String.
   */
  public String getDataTypeClassName()
  { return(int.class.getName()); }

  /******* General Support Methods *******/
  /**
   * Provide the ARL representation of a CRd/ARd.
   * returns The ARL representation of a CRd.
   */
  public String arlCRdString()
  {
    // The ARL form is the variable name, ".length" and one trailing space: array a gives "a.length
    // ". A null myArrayVariable, which the constructor accepts, throws NullPointerException here.
    StringBuffer lclBuf = new StringBuffer();
    lclBuf.append(myArrayVariable.getName() + "." + "length" + " ");
    return(lclBuf.toString());
  } // arlCRdString

  /**
   * Provide the XML representation of a CRd/ARd.
   * returns The XML representation of a CRd.
   */
  public String xmlCRdString()
  {
    // The XML form refers to the array by name: array a gives <fieldValue varRef="a"
    // fieldName="length"/>.
    return("<fieldValue varRef=\"" + myArrayVariable.getName() + "\"" + " fieldName=\"" + "length" + "\"" + "/>");
  } // xmlCRdString

  /******* Comparisson Methods *******/

  /**
   * This method compares the value of the current object with the passed
   * object. Comparison is done using the > operator.
   * @param theRhs The object against which this object value is compared.
   * @return Boolean value indicating if this object's value is greater
   * than theRhs object's value.
   * @exception AbleDataException is thrown when this object's values
   * are invalid.
   * @see #cmpGtEq
   */
  public boolean cmpGt(AbleRd theRhs)
    throws AbleDataException
  {
    // The cast truncates the right operand toward zero before comparing. With length 3 and 2.9 on
    // the right, this tests 3 > 2 and is true. NaN becomes 0, and values beyond int range clamp to
    // Integer.MIN_VALUE or Integer.MAX_VALUE.
    boolean lclResults = (getRawValue() > (int)theRhs.getNumericValue());
    return(lclResults);
	} // cmpGt

  /**
   * This method compares the value of the current object with the passed
   * object. Comparison is done using the >= operator.
   * @param theRhs The object against which this object value is compared.
   * @return Boolean value indicating if this object's value is greater
   * than or equal to theRhs object's value.
   * @exception AbleDataException is thrown when this object's values
   * are invalid.
   * @see #cmpGt
   */
  public boolean cmpGtEq(AbleRd theRhs)
	throws AbleDataException
  {
    // The same truncation applies: length 3 against 3.5 tests 3 >= 3 and is true, even though 3 is
    // less than 3.5.
    boolean lclResults = (getRawValue() >= (int)theRhs.getNumericValue());
    return(lclResults);
  } // cmpGtEq

  /**
   * This method compares the value of the current object with the passed
   * object. Comparison is done using the < operator.
   * @param theRhs The object against which this object value is compared.
   * @return Boolean value indicating if this object's value is less
   * than theRhs object's value.
   * @exception AbleDataException is thrown when this object's values
   * are invalid.
   */
  public boolean cmpLt(AbleRd theRhs)
    throws AbleDataException
  {
    // After truncation, length 3 against 3.5 tests 3 < 3 and is false.
    boolean lclResults = (getRawValue() < (int)theRhs.getNumericValue());
    return(lclResults);
	} // cmpLt

  /**
   * This method compares the value of the current object with the passed
   * object. Comparison is done using the <= operator.
   * @param theRhs The object against which this object value is compared.
   * @return Boolean value indicating if this object's value is less
   * than or equal to theRhs object's value.
   * @exception AbleDataException is thrown when this object's values
   * are invalid.
   */
  public boolean cmpLtEq(AbleRd theRhs)
    throws AbleDataException
  {
    // Length 3 against -0.5 tests 3 <= 0, since the cast truncates -0.5 to 0.
    boolean lclResults = (getRawValue() <= (int)theRhs.getNumericValue());
    return(lclResults);
  } // cmpLtEq

  /**
   * This method compares the value of the current object with the passed
   * object. Comparison is done using the != operator.
   * @param theRhs The object against which this object value is compared.
   * @return Boolean value indicating the results of not equal.
   * @exception AbleDataException is thrown when this object's values
   * are invalid.
   */
  public boolean cmpNeq(AbleRd theRhs)
    throws AbleDataException
  {
    // Length 3 against 3.2 tests 3 != 3 and is false, so fractional operands can compare as equal.
    boolean lclResults = (getRawValue() != (int)theRhs.getNumericValue());
    return(lclResults);
  } // cmpNeq

  /******* Computation Methods *******/
  /**
   * This method adds the integer value of theRhs to the
   * length of the array.
   * @param theRhs The Rd object for the right hand operand.
   * @return The "length of the array + theRhs" value AbleLiteral object.
   * @exception AbleDataException Object(s) involved are invalid.
   * @see #compMinus
   * @see #compUnaryMinus
   */
  public AbleLiteral compPlus(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() + (int)theRhs.getNumericValue())); }

  /**
   * This method subtracts the integer value of theRhs from the
   * length of the array.
   * @param theRhs The Rd object for the right hand operand.
   * @return The "length of the array - theRhs" value AbleLiteral object.
   * @exception AbleDataException Object(s) involved are invalid.
   * @see #compPlus
   * @see #compUnaryMinus
   */
  public AbleLiteral compMinus(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() - (int)theRhs.getNumericValue())); }

  /**
   * This method multiplies the length of the array by the
   * integer value of theRhs.
   * @param theRhs The Rd object for the right hand operand.
   * @return The "length of the array * theRhs" value AbleLiteral object.
   * @exception AbleDataException Object(s) involved are invalid.
   * @see #compPlus
   * @see #compUnaryMinus
   */
  public AbleLiteral compMultiply(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() * (int)theRhs.getNumericValue())); }

  /**
   * This method divides the length of the array by the
   * integer value of theRhs.
   * @param theRhs The Rd object for the right hand operand.
   * @return The "length of the array / theRhs" value AbleLiteral object.
   * @exception AbleDataException Object(s) involved are invalid.
   * @see #compPlus
   * @see #compUnaryMinus
   */
  public AbleLiteral compDivide(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() / (int)theRhs.getNumericValue())); }

  /**
   * This method does integer numeric "0 - length of the array" value.
   * @param theRhs The Rd object for the right hand operand (ignored).
   * @return The "0 - length of the array" value AbleLiteral object.
   * @exception AbleDataException Object(s) involved are invalid.
   * @see #compPlus
   * @see #compMinus
   */
  public AbleLiteral compUnaryMinus(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(0 - getRawValue())); }

  /**
   * This method computes the length of the array modulo the
   * integer value of theRhs.
   * @param theRhs The Rd object for the right operand.
   * @return The "length of the array % theRhs" value AbleLiteral object.
   * @exception AbleDataException Object(s) involved are invalid.
   */
  public AbleLiteral compModulo(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() % (int)theRhs.getNumericValue())); }

  /******* Bitwise Operators *******/
  /**
  * The bitwise AND operator (&).  It returns an AbleIntegerLiteral
  * whose value is equal to <code>&lt;value&gt; &amp; &lt;expression&gt;</code>.
  */
  public AbleLiteral bitwiseAND(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() & (int)theRhs.getNumericValue())); }
  /**
  * The bitwise OR operator (|).  It returns an AbleIntegerLiteral
  * whose value is equal to <code>&lt;value&gt; | &lt;expression&gt;</code>.
  */
  public AbleLiteral bitwiseOR(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() | (int)theRhs.getNumericValue())); }
  /**
  * The bitwise XOR operator (^).  It returns an AbleIntegerLiteral
  * whose value is equal to <code>&lt;value&gt; ^ &lt;expression&gt;</code>.
  */
  public AbleLiteral bitwiseXOR(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() ^ (int)theRhs.getNumericValue())); }
  /**
  * The bitwise NOT operator (~).  It returns an AbleIntegerLiteral
  * whose value is equal to <code>~ &lt;value&gt;</code>.
  */
  public AbleLiteral bitwiseNOT(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(~getRawValue())); }
  /**
  * The bitwise Shift Left operator (&lt;&lt;).  It returns an AbleIntegerLiteral
  * whose value is equal to <code>&lt;value&gt; &lt;&lt; &lt;expression&gt;</code>.
  */
  public AbleLiteral bitwiseShiftLeft(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() << (int)theRhs.getNumericValue())); }
  /**
  * The bitwise Shift Right operator (&gt;&gt;).  It returns an AbleIntegerLiteral
  * whose value is equal to <code>&lt;value&gt; &gt;&gt; &lt;expression&gt;</code>.
  */
  public AbleLiteral bitwiseShiftRight(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() >> (int)theRhs.getNumericValue())); }
  /**
  * The bitwise Shift Right Zero Fill operator (&gt;&gt;&gt;).  It returns an AbleIntegerLiteral
  * whose value is equal to <code>&lt;value&gt; &gt;&gt;&gt; &lt;expression&gt;</code>.
  */
  public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs)
    throws AbleDataException
  { return(new AbleIntegerLiteral(getRawValue() >>> (int)theRhs.getNumericValue())); }

  /******* Instance Variable Methods *******/
  /**
   * Get the internal value, the current length of the array.
   */
  int getRawValue()
  { return(myArrayVariable.getLength()); }

  /**
   * Return a String representation of this object for tracing purposes.
   * @return The String representing this object for a trace.
   */
  public String toString()
  { return(traceString(Able.TraceStringFlavorHigh)); }

  /**
   * Return a String representation of this object depending on flavor
   * wanted.
   * @theTraceStringFlavor Flavor of trace wanted.
   * @return The String representing this object for a trace.
   */
  public String traceString(int theTraceStringFlavor)
  {
    // Flavors 1 and 2 give an empty string, so toString() also returns an empty string. Flavors 3
    // and 4, and any unrecognized flavor, give the ARL form. Flavor 5 gives the XML form.
    switch (theTraceStringFlavor)
    {
      case Able.TraceStringFlavorHigh:
      case Able.TraceStringFlavorMedium:
        return(trcString(theTraceStringFlavor));

      case Able.TraceStringFlavorLow:
      case Able.TraceStringFlavorArl:
        return(arlCRdString());

      case Able.TraceStringFlavorXml:
        return(xmlCRdString());

      default:
        return(arlCRdString());
    } // end switch
  } // traceString

  /**
   * Provide a trace String of this object.
   * theTraceStringFlavor Flavor of trace wanted.
   * @return An empty String.
   */
  private String trcString(int theTraceStringFlavor)
  { return(""); }

  /******* Lexer and Parser Methods *******/
  /**
   * Return the lexical token for this type of Rd class.
   * @return The lexical token for this type of Rd class.
   */
  public int getDataType()
  { return(AbleData.ArrayLengthLiteral); } // end of getDataType

} // AbleArrayLengthLiteral
