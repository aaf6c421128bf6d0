/*
 * Wraps a byte constant as an expression literal and implements comparison, arithmetic and bitwise
 * operators against any AbleRd operand. The operand is read through getNumericValue. For double or
 * float operands, arithmetic widens to AbleDoubleLiteral or AbleFloatLiteral. Otherwise the
 * operand is cast to byte, and the int result is narrowed back to a byte by the int constructor,
 * so results wrap around. The literal renders itself as ARL text, as an XML byteLiteral element,
 * or as a trace string.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

public class AbleByteLiteral extends AbleLiteral implements Serializable
{
   static final String COPYRIGHT =
      " Licensed Materials - Property of Sample Vendor, " +
      "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government " +
      "Users restricted Rights - Use, Duplication or Disclosure restricted by " +
      "GSA ADP Schedule Contract with Sample Vendor.";

  static final long serialVersionUID = 2000080100000000001L;

  static final String clsNm = "AbleByteLiteral";

  /**
   * The wrapped value. Every operator reads it and returns a new literal, leaving this one
   * unchanged.
   */
  protected byte myValue;

  public AbleByteLiteral(int theValue)
  {
    // Keeps only the low 8 bits: 200 becomes -56 and 256 becomes 0.
    myValue = (byte)theValue;
  }

  public AbleByteLiteral(byte theValue)
  {
    myValue = theValue;
  }

  // ln AbleRd interface

  public boolean getBooleanValue() throws AbleDataException
  {
    // Zero is false; every other value, negative ones included, is true.
    if ( myValue == 0 )
    {
      return false;
    }
    return true;
  }

  public AbleFuzzySet getFuzzyValue() throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy",
        new Object [] { clsNm }));
  }

  public Object getGenericValue() throws AbleDataException
  {
    return new Byte(myValue);
  }

  public double getNumericValue() throws AbleDataException
  {
    return (double)myValue;
  }

  public String getStringValue() throws AbleDataException
  {
    return Byte.toString(myValue);
  }

  public AbleLiteral getValue() throws AbleDataException
  {
    // A literal is its own value, so this returns the same object.
    return this;
  }

  // end AbleRd interface

  // ln internal methods

  public Class getDataTypeClass()
  {
    return Byte.TYPE;
  }

  public String getDataTypeClassName()
  {
    return Byte.TYPE.getName();
  }

  public String arlCRdString()
  {
    return Byte.toString(myValue);
  }

  // XML representation of this literal.
  public String xmlCRdString()
  {
    // A value of 7 gives <byteLiteral value="7"/>.
    return "<byteLiteral value=\"" +
      Byte.toString(myValue) + "\"/>";
  }

  // end internal methods

  // ln AbleVal interface

  public boolean cmpEq(AbleRd theRhs) throws AbleDataException
  {
    // The operand's double is narrowed to byte through int, so fractions truncate and large values
    // wrap. For example, 3.9 compares as 3, and 256.0 compares equal to a byte of 0.
    return myValue == (byte)theRhs.getNumericValue();

  }

  public boolean cmpGt(AbleRd theRhs) throws AbleDataException
  {
    return myValue > (byte)theRhs.getNumericValue();
  }

  public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException
  {
    return myValue >= (byte)theRhs.getNumericValue();
  }

  public boolean cmpLt(AbleRd theRhs) throws AbleDataException
  {
    return myValue < (byte)theRhs.getNumericValue();
  }

  public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException
  {
      return myValue <= (byte)theRhs.getNumericValue();
  }

  public boolean cmpNeq(AbleRd theRhs) throws AbleDataException
  {
     return myValue != (byte)theRhs.getNumericValue();
  }

  public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException
  {
    // The operand's type class picks the result type. Any class other than double or float takes
    // the byte path; for example, an int of 300 is cast to 44.
    Class lclRhsClass = theRhs.getDataTypeClass();

    if ( lclRhsClass == Double.TYPE )
    {
      return new AbleDoubleLiteral(myValue +
        theRhs.getNumericValue());
    }
    else if ( lclRhsClass == Float.TYPE )
    {
      return new AbleFloatLiteral(myValue +
        theRhs.getNumericValue());
    }
    else
    {
      // Both sides are promoted to int and added, then the constructor narrows the sum: 100 + 100
      // = 200 becomes -56.
      return new AbleByteLiteral(myValue +
        (byte)theRhs.getNumericValue());
    }
  }

  public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException
  {
    Class lclRhsClass = theRhs.getDataTypeClass();

    if ( lclRhsClass == Double.TYPE )
    {
      return new AbleDoubleLiteral(myValue -
        theRhs.getNumericValue());
    }
    else if ( lclRhsClass == Float.TYPE )
    {
      return new AbleFloatLiteral(myValue -
        theRhs.getNumericValue());
    }
    else
    {
      return new AbleByteLiteral(myValue -
        (byte)theRhs.getNumericValue());
    }
  }

  public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException
  {
    Class lclRhsClass = theRhs.getDataTypeClass();

    if ( lclRhsClass == Double.TYPE )
    {
      return new AbleDoubleLiteral(myValue *
        theRhs.getNumericValue());
    }
    else if ( lclRhsClass == Float.TYPE )
    {
      return new AbleFloatLiteral(myValue *
        theRhs.getNumericValue());
    }
    else
    {
      return new AbleByteLiteral(myValue *
        (byte)theRhs.getNumericValue());
    }
  }

  public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException
  {
    // In the double and float branches, a zero divisor yields infinity or NaN instead of an
    // exception.
    Class lclRhsClass = theRhs.getDataTypeClass();

    if ( lclRhsClass == Double.TYPE )
    {
      return new AbleDoubleLiteral(myValue /
        theRhs.getNumericValue());
    }
    else if ( lclRhsClass == Float.TYPE )
    {
      return new AbleFloatLiteral(myValue /
        theRhs.getNumericValue());
    }
    else
    {
      // If the operand's byte cast is 0, integer division throws ArithmeticException; 256 casts to
      // 0, for example. Division truncates toward zero, so -7 / 2 gives -3.
      return new AbleByteLiteral(myValue /
        (byte)theRhs.getNumericValue());
    }
  }

  // Negates this literal's own value; the right-hand side is ignored.
  public AbleLiteral compUnaryMinus(AbleRd theRhs) throws AbleDataException
  {
    // Computed in int, so negating -128 gives 128, which narrows back to -128.
    return new AbleByteLiteral(0 - myValue);
  }

  public AbleLiteral compModulo(AbleRd theRhs) throws AbleDataException
  {
    // Follows the same integer rules as division: a zero divisor throws ArithmeticException, and
    // the result takes the sign of the left side, so -7 % 2 gives -1.
    return new AbleByteLiteral(myValue %
      (byte)theRhs.getNumericValue());
  }

  public AbleLiteral bitwiseAND(AbleRd theRhs) throws AbleDataException
  {
    return new AbleByteLiteral(myValue &
      (byte)theRhs.getNumericValue());
  }

  public AbleLiteral bitwiseOR(AbleRd theRhs) throws AbleDataException
  {
    return new AbleByteLiteral(myValue |
      (byte)theRhs.getNumericValue());
  }

  public AbleLiteral bitwiseXOR(AbleRd theRhs) throws AbleDataException
  {
    return new AbleByteLiteral(myValue ^
      (byte)theRhs.getNumericValue());
  }

  public AbleLiteral bitwiseNOT(AbleRd theRhs) throws AbleDataException
  {
    // ~ works on the int-promoted value: ~5 is -6, which fits in a byte.
    return new AbleByteLiteral(~myValue);
  }

  public AbleLiteral bitwiseShiftLeft(AbleRd theRhs) throws AbleDataException
  {
    // The shift runs on int, and only the low 5 bits of the distance count. For example, 64 << 1 =
    // 128, which narrows to -128.
    return new AbleByteLiteral(myValue <<
      (byte)theRhs.getNumericValue());
  }

  public AbleLiteral bitwiseShiftRight(AbleRd theRhs) throws AbleDataException
  {
    return new AbleByteLiteral(myValue >>
      (byte)theRhs.getNumericValue());
  }

  public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs) throws AbleDataException
  {
    // The byte is sign-extended to int before the zero-fill shift, so a negative value stays
    // negative after the cast back. For example, -8 >>> 1 is 2147483644 as an int and -4 as a
    // byte.
    return new AbleByteLiteral(myValue >>>
      (byte)theRhs.getNumericValue());
  }

  // end AbleVal interface

  // ln java.lang.Object implementation methods

  public boolean equals(Object theOtherObject)
  {
    // Equal only to another AbleByteLiteral holding the same byte; a literal of another numeric
    // type with the same number is not equal.
    if ( theOtherObject instanceof AbleByteLiteral )
    {
      return myValue == ((AbleByteLiteral)theOtherObject).myValue;
    }
    else
    {
      return false;
    }
  }

  public String toString()
  {
    return arlCRdString();
  }

  // end java.lang.Object implementation methods

  // ln AbleTraceObject implementation method

  public String traceString(int theTraceStringFlavor)
  {
    // High and Medium go to trcString. Low, Arl and unknown flavors give the ARL text, and Xml
    // gives the XML element.
    switch (theTraceStringFlavor)
    {
    case Able.TraceStringFlavorHigh:
      return trcString(theTraceStringFlavor);
    case Able.TraceStringFlavorMedium:
      return trcString(theTraceStringFlavor);
    case Able.TraceStringFlavorLow:
      return arlCRdString();
    case Able.TraceStringFlavorArl:
      return arlCRdString();
    case Able.TraceStringFlavorXml:
      return xmlCRdString();
    default:
      return arlCRdString();
    }
  }

  /**
   * Create a String containing a short or long trace string
   * representation of this object.
   * @see AbleByteLiteral#traceString(int).
   */
  private String trcString(int theTraceStringFlavor)
  {
    // Gives the same digits as arlCRdString for every byte value, so -5 gives "-5"; the flavor is
    // not used.
    return Integer.toString(myValue);
  }

  // end AbleTraceObject implementation method

  public int getDataType()
  {
    return AbleData.ByteLiteral;
  }

}
