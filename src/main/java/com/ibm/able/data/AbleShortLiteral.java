/*
 * Holds a 16-bit short literal value that is not bound to working memory and implements the AbleRd
 * operations on it. Integer arithmetic and bitwise results are new AbleShortLiteral objects built
 * from int results, so they wrap into the short range. For the four basic arithmetic operations, a
 * double or float right operand instead yields a double or float literal. In comparisons and
 * integer operations the right operand is read through getNumericValue and cast to short.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 *  The <code>AbleShortLiteral</code> class represents "short integer" literals
 *  which are not bound to a single location in the rule program's working
 *  memory.
 *  
 */
public
class
    AbleShortLiteral
extends
    AbleLiteral
implements
	Serializable
{
    static final String COPYRIGHT = " Licensed Materials - Property of Examplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    static final long serialVersionUID = 2000080100000000001L;

    // Data members.
    static final String clsNm = "AbleShortLiteral";

    protected short myValue;

/**
 * Narrowing keeps the low 16 bits, so 40000 becomes -25536 and 65536 becomes 0.
 */
public AbleShortLiteral (int theValue)
    {
    // Truncate the value to a short if it's out of range.
    myValue = (short)theValue;
    }

public AbleShortLiteral (short theValue)
    {
    myValue = theValue;
    }

/**
 * Any nonzero value reads as true.
 */
public boolean getBooleanValue () throws AbleDataException
    {
    if (myValue == 0)
        return false;
    else
        return true;
    }

public AbleFuzzySet getFuzzyValue () throws AbleDataException
    {
    throw new AbleDataException(
        Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy"
            , new Object [] { "AbleShortLiteral" }));
    }

public Object getGenericValue () throws AbleDataException
    {
    return new Short(myValue);
    }

public double getNumericValue () throws AbleDataException
    {
    return (double)myValue;
    }

public String getStringValue () throws AbleDataException
    {
    return Short.toString(myValue);
    }

/**
 * Returns this object itself rather than a new literal.
 */
public AbleLiteral getValue () throws AbleDataException
    {
    return this;
    }

public Class getDataTypeClass ()
    {
    return short.class;
    }

public String getDataTypeClassName ()
    {
    return short.class.getName();
    }

public String arlCRdString ()
    {
    return Short.toString(myValue);
    }

public String xmlCRdString ()
    {
    return "<" + "shortLiteral value=\""
        + Short.toString(myValue) + "\"" + "/>";
    }

/**
 * The right operand is cast to short first, so 70000.0 compares as 4464 and 2.9 compares as 2.
 */
public boolean cmpEq (AbleRd theRhs) throws AbleDataException
    {
    return (myValue == ((short)theRhs.getNumericValue()));
    }

public boolean cmpGt (AbleRd theRhs) throws AbleDataException
    {
    return (myValue > ((short)theRhs.getNumericValue()));
    }

public boolean cmpGtEq (AbleRd theRhs) throws AbleDataException
    {
    return (myValue >= ((short)theRhs.getNumericValue()));
    }

public boolean cmpLt (AbleRd theRhs) throws AbleDataException
    {
    return (myValue < ((short)theRhs.getNumericValue()));
    }

public boolean cmpLtEq (AbleRd theRhs) throws AbleDataException
    {
    return (myValue <= ((short)theRhs.getNumericValue()));
    }

public boolean cmpNeq (AbleRd theRhs) throws AbleDataException
    {
    return (myValue != (short)theRhs.getNumericValue());
    }

/**
 * Without a double or float right operand, both sides add as ints and the int constructor narrows
 * the sum, so 30000 plus 10000 gives -25536.
 */
public AbleLiteral compPlus (AbleRd theRhs) throws AbleDataException
    {
    Class lclRhsClass = theRhs.getDataTypeClass();

    if (lclRhsClass == double.class)
        return new AbleDoubleLiteral(
            ((double)myValue + theRhs.getNumericValue()));
    else if (lclRhsClass == float.class)
        return new AbleFloatLiteral(
            (myValue + theRhs.getNumericValue()));
    else
        return new AbleShortLiteral(myValue + (short)theRhs.getNumericValue());
    }

public AbleLiteral compMinus (AbleRd theRhs) throws AbleDataException
    {
    Class lclRhsClass = theRhs.getDataTypeClass();

    if (lclRhsClass == double.class)
        return new AbleDoubleLiteral(
            ((double)myValue - theRhs.getNumericValue()));
    else if (lclRhsClass == float.class)
        return new AbleFloatLiteral(
            (myValue - theRhs.getNumericValue()));
    else
        return new AbleShortLiteral(myValue - (short)theRhs.getNumericValue());
    }

public AbleLiteral compMultiply (AbleRd theRhs)
    throws AbleDataException
    {
    Class lclRhsClass = theRhs.getDataTypeClass();

    if (lclRhsClass == double.class)
        {
        return new AbleDoubleLiteral(
            ((double)myValue * theRhs.getNumericValue()));
        }
    else if (lclRhsClass == float.class)
        {
        return new AbleFloatLiteral(
            (myValue * theRhs.getNumericValue()));
        }
    else
        {
        return new AbleShortLiteral(
            myValue * (short)theRhs.getNumericValue());
        }
    }

/**
 * The short branch divides as ints, truncating toward zero, and throws ArithmeticException when
 * the right operand truncates to 0.
 */
public AbleLiteral compDivide (AbleRd theRhs) throws AbleDataException
    {
    Class lclRhsClass = theRhs.getDataTypeClass();

    if (lclRhsClass == double.class)
        return new AbleDoubleLiteral(
            ((double)myValue / theRhs.getNumericValue()));
    else if (lclRhsClass == float.class)
        return new AbleFloatLiteral(
            (myValue / theRhs.getNumericValue()));
    else
        return new AbleShortLiteral(myValue / (short)theRhs.getNumericValue());
    }

/**
 * Ignores its argument; the cast wraps the int negation, so -32768 negates to itself.
 */
public AbleLiteral compUnaryMinus (AbleRd theRhs) throws AbleDataException
    {
    return new AbleShortLiteral((short)(0 - myValue));
    }

/**
 * The remainder takes the sign of myValue, e.g. -7 % 3 gives -1.
 */
public AbleLiteral compModulo (AbleRd theRhs) throws AbleDataException
    {
    return new AbleShortLiteral(
        (short)(myValue % (short)theRhs.getNumericValue()));
    }

public AbleLiteral bitwiseAND (AbleRd theRhs) throws AbleDataException
    {
    return 
        new AbleShortLiteral((short)(myValue & (short)theRhs.getNumericValue()));
    }

public AbleLiteral bitwiseOR (AbleRd theRhs) throws AbleDataException
    {
    return 
        new AbleShortLiteral((short)(myValue | (short)theRhs.getNumericValue()));
    }

public AbleLiteral bitwiseXOR (AbleRd theRhs) throws AbleDataException
    {
    return 
        new AbleShortLiteral((short)(myValue ^ (short)theRhs.getNumericValue()));
    }

public AbleLiteral bitwiseNOT (AbleRd theRhs) throws AbleDataException
    {
    return new AbleShortLiteral((short)(~myValue));
    }

/**
 * The value is promoted to int, so only the low five bits of the distance count, and the cast
 * drops bits past 16: 1 shifted by 15 gives -32768.
 */
public AbleLiteral bitwiseShiftLeft (AbleRd theRhs) throws AbleDataException
    {
    return new AbleShortLiteral(
        (short)(myValue << (short)theRhs.getNumericValue()));
    }

public AbleLiteral bitwiseShiftRight (AbleRd theRhs) throws AbleDataException
    {
    return new AbleShortLiteral(
        (short)(myValue >> (short)theRhs.getNumericValue()));
    }

/**
 * The value is sign-extended to int before the zero-fill shift, so -1 shifted by 4 gives
 * 0x0FFFFFFF, which the cast truncates back to -1.
 */
public AbleLiteral bitwiseShiftRightZeroFill (AbleRd theRhs)
    throws AbleDataException
    {
    return new AbleShortLiteral(
        (short)(myValue >>> (short)theRhs.getNumericValue()));
    }

/**
 * Only another AbleShortLiteral with the same value is equal; any other type is unequal even with
 * the same numeric value.
 */
public boolean equals (Object theOtherObject)
    {
    if (theOtherObject instanceof AbleShortLiteral)
        return (myValue == ((AbleShortLiteral)theOtherObject).myValue);
    else
        return false;
    }

public String toString ()
    {
    return arlCRdString();
    }

/**
 * High and Medium give the bare number, Xml gives the shortLiteral element, and other flavors give
 * the ARL text.
 */
public String traceString (int theTraceStringFlavor)
    {
    switch (theTraceStringFlavor)
        {
        case Able.TraceStringFlavorHigh:         return trcString(theTraceStringFlavor);
        case Able.TraceStringFlavorMedium:         return trcString(theTraceStringFlavor);
        case Able.TraceStringFlavorLow:         return arlCRdString();
        case Able.TraceStringFlavorArl:         return arlCRdString();
        case Able.TraceStringFlavorXml:         return xmlCRdString();
        default:        return arlCRdString();
        }
    }

private String trcString (int theTraceStringFlavor)
    {
    return Short.toString(myValue);
    }

/**
 * Reports the short-literal type code defined in AbleData.
 */
public int getDataType ()
    {
    return AbleData.ShortLiteral;
    }

}  // End of class AbleShortLiteral.
