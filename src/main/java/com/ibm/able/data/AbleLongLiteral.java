package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * Represents a constant value in a rule base.
 * <p>
 * This literal represents a <i>long</i> primitive Java data type.
 * </P>
 * <p>
 * Rule base usage: numeric strings with form <i>integer</i>L, where <i>integer</i> is a series of
 * one or more digits with optional <b>-</b> (hyphen) to indicate a negative value.
 * </P>
 * 
 * @see com.ibm.able.data.AbleLiteral
 */
public class AbleLongLiteral
   extends AbleLiteral
   implements
     Serializable {
   
   /** Copyright statement */
   static final String COPYRIGHT =
      " Licensed Materials - Property of IBM, 5722-SS1 " +
         "(C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government " +
         "Users restricted Rights - Use, Duplication or Disclosure " +
         "restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * This is the stream version for serialized long literals. Changing it breaks reading streams
    * written under the old value.
    */
   static final long serialVersionUID = 2000080100000000001L;
   
   /** Simple class name */
   static final String clsNm = "AbleLongLiteral";
   
   /**
    * The value of the literal.
    */
   protected long myValue;
   
   
   /**
    * AbleLongLiteral
    * 
    * @param theValue The value of the literal
    */
   public AbleLongLiteral(long theValue)
   {
      super();
      myValue = theValue;
   }
   
   
   /**
    * The int is widened to long without loss, so both constructors store the same value for the
    * same number.
    */
   public AbleLongLiteral(int theValue)
   {
      super();
      myValue = theValue;
   }
   
   
   /**
    * getBooleanValue
    * 
    * @return boolean - the boolean value
    */
   public boolean getBooleanValue()
      throws AbleDataException
   {
      // Any non-zero value, including a negative one, is true.
      if (myValue == 0l)
      {
         return false;
      }
      else
      {
         return true;
      }
   }
   
   
   /**
    * getFuzzyValue
    * 
    * @return AbleFuzzySet - the fuzzy set value
    */
   public AbleFuzzySet getFuzzyValue()
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg(
         "Ex_CannotConvertLitTypeXToFuzzy",// $NON-NLS-1$
         new Object[] {"AbleLongLiteral"})); //$NON-NLS-1$
   }
   
   
   /**
    * getGenericValue
    * 
    * @return Object - the value as an object
    */
   public Object getGenericValue()
      throws AbleDataException
   {
      return new Long(myValue);
   }
   
   
   /**
    * getNumericValue Returns the value as a double.
    * 
    * @return double - the double value
    */
   public double getNumericValue()
      throws AbleDataException
   {
      // Converting a long to double loses precision above 2^53. For example, 2^53 + 1 reads back
      // as 2^53, which also affects comparisons made through this value.
      return myValue;
   }
   
   
   /**
    * getStringValue
    * 
    * @return String - the string value
    */
   public String getStringValue()
      throws AbleDataException
   {
      return Long.toString(myValue);
   }
   
   
   /**
    * getValue
    * 
    * @return AbleLiteral - this literal
    */
   public AbleLiteral getValue()
      throws AbleDataException
   {
      return this;
   }
   
   
   /**
    * getDataTypeClass
    * 
    * @return Class - the Java class of that holds the data
    */
   public Class<?> getDataTypeClass()
   {
      return long.class;
   }
   
   
   /**
    * getDataTypeClassName
    * 
    * @return String - the name of the Java class that holds the data
    */
   public String getDataTypeClassName()
   {
      return long.class.getName();
   }
   
   
   /**
    * arlCRdString
    * 
    * @return String - representation of the literal as needed for ARL.
    */
   public String arlCRdString()
   {
      // The suffix marks the type in rule source. For example, -5 is written as "-5L".
      return new StringBuffer().append(Long.toString(myValue)).append("L").toString(); //$NON-NLS-1$
   }
   
   
   /**
    * xmlCRdString
    * 
    * @return String - representation of the literal as needed for XML.
    */
   public String xmlCRdString()
   {
      return new StringBuffer().append("<longLiteral value=\"") //$NON-NLS-1$
         .append(Long.toString(myValue))
         .append("\"/>").toString(); //$NON-NLS-1$
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#cmpEq(com.ibm.able.data.AbleRd)
    */
   public boolean cmpEq(AbleRd theRhs)
      throws AbleDataException
   {
      // The right-hand value is truncated toward zero before comparing. For example, 2L equal to
      // 2.9 is true, and 3L greater than 2.9 is true. A NaN operand casts to 0.
      return (myValue == (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#cmpGt(com.ibm.able.data.AbleRd)
    */
   public boolean cmpGt(AbleRd theRhs)
      throws AbleDataException
   {
      return (myValue > (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#cmpGtEq(com.ibm.able.data.AbleRd)
    */
   public boolean cmpGtEq(AbleRd theRhs)
      throws AbleDataException
   {
      return (myValue >= (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#cmpLt(com.ibm.able.data.AbleRd)
    */
   public boolean cmpLt(AbleRd theRhs)
      throws AbleDataException
   {
      return (myValue < (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#cmpLtEq(com.ibm.able.data.AbleRd)
    */
   public boolean cmpLtEq(AbleRd theRhs)
      throws AbleDataException
   {
      return (myValue <= (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#cmpNeq(com.ibm.able.data.AbleRd)
    */
   public boolean cmpNeq(AbleRd theRhs)
      throws AbleDataException
   {
      return (myValue != (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#compPlus(com.ibm.able.data.AbleRd)
    */
   public AbleLiteral compPlus(AbleRd theRhs)
      throws AbleDataException
   {
      Class<?> lclRhsClass = theRhs.getDataTypeClass();
      if (lclRhsClass == double.class)
      {
         return new AbleDoubleLiteral(myValue + theRhs.getNumericValue());
      }
      else if (lclRhsClass == float.class)
      {
         return new AbleFloatLiteral(myValue + theRhs.getNumericValue());
      }
      // A double or float operand gives a floating result. For any other class the operand is
      // truncated and long addition is used, so 5L + 2.7 from such an operand is 7L. Overflow
      // wraps silently.
      return new AbleLongLiteral(myValue + (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#compMinus(com.ibm.able.data.AbleRd)
    */
   public AbleLiteral compMinus(AbleRd theRhs)
      throws AbleDataException
   {
      Class<?> lclRhsClass = theRhs.getDataTypeClass();
      if (lclRhsClass == double.class)
      {
         return new AbleDoubleLiteral(myValue - theRhs.getNumericValue());
      }
      else if (lclRhsClass == float.class)
      {
         return new AbleFloatLiteral(myValue - theRhs.getNumericValue());
      }
      return new AbleLongLiteral(myValue - (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#compMultiply(com.ibm.able.data.AbleRd)
    */
   public AbleLiteral compMultiply(AbleRd theRhs)
      throws AbleDataException
   {
      Class<?> lclRhsClass = theRhs.getDataTypeClass();
      if (lclRhsClass == double.class)
      {
         return new AbleDoubleLiteral(myValue * theRhs.getNumericValue());
      }
      else if (lclRhsClass == float.class)
      {
         return new AbleFloatLiteral(myValue * theRhs.getNumericValue());
      }
      return new AbleLongLiteral(myValue * (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#compDivide(com.ibm.able.data.AbleRd)
    */
   public AbleLiteral compDivide(AbleRd theRhs)
      throws AbleDataException
   {
      Class<?> lclRhsClass = theRhs.getDataTypeClass();
      if (lclRhsClass == double.class)
      {
         return new AbleDoubleLiteral(myValue / theRhs.getNumericValue());
      }
      else if (lclRhsClass == float.class)
      {
         return new AbleFloatLiteral(myValue / theRhs.getNumericValue());
      }
      // In the long path 7L / 2 gives 3L, while 7L / 2.0 from a double gives 3.5. A long divisor
      // of 0, or one that truncates to 0, throws ArithmeticException. A double zero gives Infinity
      // or NaN instead.
      return new AbleLongLiteral(myValue / (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#compUnaryMinus(com.ibm.able.data.AbleRd)
    */
   public AbleLiteral compUnaryMinus(AbleRd theRhs)
      throws AbleDataException
   {
      // The operand is ignored. Negating Long.MIN_VALUE overflows back to Long.MIN_VALUE.
      return new AbleLongLiteral(0 - myValue);
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#compModulo(com.ibm.able.data.AbleRd)
    */
   public AbleLiteral compModulo(AbleRd theRhs)
      throws AbleDataException
   {
      // There is no floating branch, so the result is always long. 7L % 2.5 uses 2 and gives 1L.
      // The sign follows this value, so -7L % 3 gives -1L. A divisor that truncates to 0 throws
      // ArithmeticException.
      return new AbleLongLiteral(myValue % (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#bitwiseAND(com.ibm.able.data.AbleRd)
    */
   /**
    * Calculates values for bitwiseAND operation.
    * 
    * @param theRhs AbleRd
    * 
    * @return AbleLiteral
    */
   public AbleLiteral bitwiseAND(AbleRd theRhs)
      throws AbleDataException
   {
      return new AbleLongLiteral(myValue & (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#bitwiseOR(com.ibm.able.data.AbleRd)
    */
   /**
    * Calculates values for bitwiseOR operation.
    * 
    * @param theRhs AbleRd
    * 
    * @return AbleLiteral
    */
   public AbleLiteral bitwiseOR(AbleRd theRhs)
      throws AbleDataException
   {
      return new AbleLongLiteral(myValue | (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#bitwiseXOR(com.ibm.able.data.AbleRd)
    */
   /**
    * Calculates values for bitwiseXOR operation.
    * 
    * @param theRhs AbleRd
    * 
    * @return AbleLiteral
    */
   public AbleLiteral bitwiseXOR(AbleRd theRhs)
      throws AbleDataException
   {
      return new AbleLongLiteral(myValue ^ (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#bitwiseNOT(com.ibm.able.data.AbleRd)
    */
   /**
    * Calculates values for bitwiseNOT operation.
    * 
    * @param theRhs AbleRd
    * 
    * @return AbleLiteral
    */
   public AbleLiteral bitwiseNOT(AbleRd theRhs)
      throws AbleDataException
   {
      // The operand is ignored. Every bit is inverted, so ~5 gives -6 and ~0 gives -1.
      return new AbleLongLiteral(~myValue);
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#bitwiseShiftLeft(com.ibm.able.data.AbleRd)
    */
   /**
    * Calculates values for bitwiseShiftLeft operation.
    * 
    * @param theRhs AbleRd
    * 
    * @return AbleLiteral
    */
   public AbleLiteral bitwiseShiftLeft(AbleRd theRhs)
      throws AbleDataException
   {
      // Java uses only the low 6 bits of a long shift count. Shifting by 64 leaves the value
      // unchanged, and 65 acts like 1.
      return new AbleLongLiteral(myValue << (int) (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#bitwiseShiftRight(com.ibm.able.data.AbleRd)
    */
   /**
    * Calculates values for bitwiseShiftRight operation.
    * 
    * @param theRhs AbleRd
    * 
    * @return AbleLiteral
    */
   public AbleLiteral bitwiseShiftRight(AbleRd theRhs)
      throws AbleDataException
   {
      return new AbleLongLiteral(myValue >> (int) (long) theRhs.getNumericValue());
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#bitwiseShiftRightZeroFill(com.ibm.able.data.AbleRd)
    */
   /**
    * Calculates values for bitwiseShiftRightZeroFill operation.
    * 
    * @param theRhs AbleRd
    * 
    * @return AbleLiteral
    */
   public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs)
      throws AbleDataException
   {
      return new AbleLongLiteral(myValue >>> (int) (long) theRhs.getNumericValue());
   }
   
   
   /**
    * equals
    * 
    * @param theOtherObject Object - the compared object
    * 
    * @return boolean - the result of the equality test
    */
   public boolean equals(Object theOtherObject)
   {
      if (theOtherObject instanceof AbleLongLiteral)
      {
         // Only another AbleLongLiteral can be equal. A literal of a different class with the same
         // numeric value is not equal here, unlike with cmpEq.
         return (myValue == ((AbleLongLiteral) theOtherObject).myValue);
      }
      return false;
   }
   
   
   /**
    * toString
    * 
    * @return String - the debugging string
    */
   public String toString()
   {
      return arlCRdString();
   }
   
   
   /**
    * Returns the data value as a string for use in Trace.
    * 
    * @param theTraceStringFlavor The flavor - An int value.
    * 
    * @return The data values as a string.
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleLiteral#traceString(int)
    */
   public String traceString(int theTraceStringFlavor)
   {
      // Flavors 1 and 2 give the bare number "42". Flavors 3, 4 and any unlisted flavor give the
      // rule source "42L", and 5 gives the XML element.
      switch (theTraceStringFlavor)
      {
         case Able.TraceStringFlavorHigh:
         case Able.TraceStringFlavorMedium:
            return trcString(theTraceStringFlavor);
         case Able.TraceStringFlavorLow:
         case Able.TraceStringFlavorArl:
            return arlCRdString();
         case Able.TraceStringFlavorXml:
            return xmlCRdString();
         default:
            return arlCRdString();
      }
   }
   
   
   /**
    * Returns the data value as a string for use in Trace.
    * 
    * @param theTraceStringFlavor The flavor - An int value.
    * 
    * @return The data values as a string.
    */
   private String trcString(int theTraceStringFlavor)
   {
      return Long.toString(myValue);
   }
   
   
   /**
    * getDataType() return data type of this object.
    * 
    * @return int, the data type
    * @see com.ibm.able.data.AbleData
    */
   public int getDataType()
   {
      return AbleData.LongLiteral;
   }
   
}
