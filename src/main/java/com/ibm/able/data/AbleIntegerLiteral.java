package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * Provides an ATOM for integer values.
 *
 * Index: 9 Description: INTEGER LITERAL
 */
public class AbleIntegerLiteral extends AbleLiteral implements Serializable
{
    static final	String COPYRIGHT = " Licensed Materials - Property of Example Corp"
                                   + ", 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static final	long serialVersionUID = 2000080100000000001L;

    static final String clsNm = "AbleIntegerLiteral";
    protected int myValue;
    /**
     * Construct an ATOM with initial integer value<br>.
     *
     * @param	theValue	Initial value for the ATOM.
     *
     * @prerequisites  none.
     */
    public AbleIntegerLiteral(int theValue)
    {
        // The value is stored as a primitive int, so every operation works on it directly with
        // Java int semantics.
        myValue  = theValue;
    }
    /**
     *  Get the value of the literal as a boolean.
     *
     * @return	<code>false</code> if the value is zero, otherwise <code>true</code>.
     * @prerequisites  none.
     * @throws AbleDataException never.
     */
    public boolean getBooleanValue()
           throws AbleDataException
    {
        if (myValue == 0) return false;
        else return true;
    }
    /**
     * Get the fuzzy set; an integer literal has none, so this always throws.
     */    
    public AbleFuzzySet getFuzzyValue()
        throws AbleDataException
    {
        throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", 
                                                new Object[] { clsNm }));        
    }
    /**
     * Get the value of the literal as an Object
     *
     * @return	The value of the literal as a <code>java.lang.Integer</code>.
     * @prerequisites  none.
     */
    public Object getGenericValue()
    throws AbleDataException
    {
        // Each call boxes the value into a new Integer.
        return new Integer(myValue);
    }
    /**
     * Get the value of the literal.
     *
     * @return	The value of the literal.
     * @prerequisites  none.
     * @throws AbleDataException never (conversion from int to double)
     */
    public double getNumericValue()
           throws AbleDataException
    {
        return (double) myValue;
    }
    /**
     *  Returns the value as a string.
     *
     * @return	Integer representation as a String.
     * @prerequisites   none.
     * @throws AbleDataException never.
     */
    public String getStringValue()
           throws AbleDataException
    {
        return Integer.toString(myValue);
    }
    /**
     * Get the value of the object.</p>
     *
     * @return	The value of the object.  Simply returns this object.
     * @throws AbleDataException never.
     */
    public AbleLiteral getValue()
           throws AbleDataException
    {
        return this;
    }
    /**
     * Return the Java class that represents the internal data type of the
     * value.
     */
    public Class getDataTypeClass()
    {
        // The primitive int class is reported, which the arithmetic methods of other literals can
        // compare against double.class and float.class.
        return int.class;
    }
    /**
     * Return the name of the Java class that represents the internal data
     * type of the value.
     */
    public String getDataTypeClassName()
    {
        return int.class.getName();
    }
    /**
     * Generate a string to represent an integer in ARL.
     *
     * @return   A <code>String</code> object representing the value of the
     *           AbleIntegerLiteral.
     *
     * @prerequisites  none.
     */
    public String arlCRdString()
    {
        return Integer.toString(myValue);
    }
    /**
     * Generate a string to represent an integer in XML.
     *
     * @return   The complete XML representation of this literal value.
     *
     * @prerequisites  none.
     */
    public String xmlCRdString()
    {
        return "<integerLiteral value=\"" + Integer.toString(myValue) + "\"/>";
    }
    /**
     * The right side is truncated toward zero before comparing, so 3 equals 3.9 and -3 equals
     * -3.7.
     */
    public boolean cmpEq(AbleRd theRhs)
           throws AbleDataException
    {
        // A NaN right side converts to 0, and values beyond the int range clamp to
        // Integer.MAX_VALUE or MIN_VALUE.
        return (myValue == (int)theRhs.getNumericValue());
    }
    public boolean cmpGt(AbleRd theRhs)
           throws AbleDataException
    {
        return (myValue > (int)theRhs.getNumericValue());
    }
    public boolean cmpGtEq(AbleRd theRhs)
           throws AbleDataException
    {
        return (myValue >= (int)theRhs.getNumericValue());
    }
    public boolean cmpLt(AbleRd theRhs)
           throws AbleDataException
    {
        return (myValue < (int)theRhs.getNumericValue());
    }
    public boolean cmpLtEq(AbleRd theRhs)
           throws AbleDataException
    {
        return (myValue <= (int)theRhs.getNumericValue());
    }
    public boolean cmpNeq(AbleRd theRhs)
           throws AbleDataException
    {
        return (myValue != (int)theRhs.getNumericValue());
    }
    /**
     *  Add the variable to the argument, and return the result.</p>
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue += theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException if the argument cannot be read as a number.
     */
    public AbleLiteral compPlus(AbleRd theRhs)
           throws AbleDataException 
    {
        // The result type widens to match the right side: a double gives a double, a float gives a
        // float, and anything else gives an int.
        Class lclRhsClass = theRhs.getDataTypeClass();
        if (lclRhsClass == double.class)
        {
            return new AbleDoubleLiteral(myValue + theRhs.getNumericValue());                                                                        
        }
        else if (lclRhsClass == float.class)
        {
            // The sum is computed in double and handed to the float literal's constructor.
            return new AbleFloatLiteral(myValue + theRhs.getNumericValue());                                         
        }        
        else return new AbleIntegerLiteral(myValue + (int)theRhs.getNumericValue());            
    }
    /**
     * Subtract the argument from this object.</p>
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue -= theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException if the argument cannot be read as a number.
     */
    public AbleLiteral compMinus(AbleRd theRhs)
           throws AbleDataException 
    {
        Class lclRhsClass = theRhs.getDataTypeClass();
        if (lclRhsClass == double.class)
        {
            return new AbleDoubleLiteral(myValue - theRhs.getNumericValue());            
        }
        else if (lclRhsClass == float.class)
        {
            return new AbleFloatLiteral(myValue - theRhs.getNumericValue());            
        }        
        else return new AbleIntegerLiteral(myValue - (int)theRhs.getNumericValue());        
    }
    /**
     *  Multiply this object by the argument and return the result.</p>
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue *= theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException if the argument cannot be read as a number.
     */
    public AbleLiteral compMultiply(AbleRd theRhs)
           throws AbleDataException 
    {
        Class lclRhsClass = theRhs.getDataTypeClass();
        if (lclRhsClass == double.class)
        {
            return new AbleDoubleLiteral(myValue * theRhs.getNumericValue());            
        }
        else if (lclRhsClass == float.class)
        {
            return new AbleFloatLiteral(myValue * theRhs.getNumericValue());            
        }        
        else return new AbleIntegerLiteral(myValue * (int)theRhs.getNumericValue());        
    }
    /**
     * Divide this object by the argument, and return the result.</p>
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue /= theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException under error conditions.
     */
    public AbleLiteral compDivide(AbleRd theRhs)
           throws AbleDataException 
    {
        // A double or float right side divides in floating point, so 7 / 2.0 gives 3.5 and
        // dividing by 0.0 gives Infinity.
        Class lclRhsClass = theRhs.getDataTypeClass();
        if (lclRhsClass == double.class)
        {
            return new AbleDoubleLiteral(myValue / theRhs.getNumericValue());        
        }
        else if (lclRhsClass == float.class)
        {
            return new AbleFloatLiteral(myValue / theRhs.getNumericValue());        
        }          
        else return new AbleIntegerLiteral(myValue / (int)theRhs.getNumericValue());
    }
    /**
     * Negate the value and return the result (since there
     * is no unary plus only the unary minus is provided).
     *
     * @return	The result of the operation like <code>0 - myValue</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException never.
     */
    public AbleLiteral compUnaryMinus(AbleRd theRhs)
           throws AbleDataException 
    {
    	// this operation never uses the argument.
        return new AbleIntegerLiteral(0 - myValue);
    }
    /**
     * Compute the remainder of this value divided by the argument.
     */
    public AbleLiteral compModulo(AbleRd theRhs)
           throws AbleDataException 
    {
        // The sign follows the dividend, so -7 % 3 gives -1; a zero divisor after truncation
        // throws ArithmeticException.
        return new AbleIntegerLiteral(myValue % (int)theRhs.getNumericValue());
    }   
    /**
     * Perform bitwise-AND operation on an integer and an AbleRd object.
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue &amp; theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException under error conditions.
     */
    public AbleLiteral bitwiseAND(AbleRd theRhs)
           throws AbleDataException 
    {
        return new AbleIntegerLiteral(myValue & (int)theRhs.getNumericValue());
    }
    /**
     * Perform bitwise-OR operation on an integer and an AbleRd object.
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue | theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException under error conditions.
     */
    public AbleLiteral bitwiseOR(AbleRd theRhs)
           throws AbleDataException 
    {
        return new AbleIntegerLiteral(myValue | (int)theRhs.getNumericValue());
    }
    /**
     * Perform bitwise-XOR operation on an integer and an AbleRd object.
     * 
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue ^ theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException under error conditions.
     */
    public AbleLiteral bitwiseXOR(AbleRd theRhs)
           throws AbleDataException 
    {
        return new AbleIntegerLiteral(myValue ^ (int)theRhs.getNumericValue());
    }
    /**
     * Perform bitwise-NOT operation on an integer.
     *
     * @param	theRhs	Argument to input to the operation (not used here).
     *
     * @return	The result of the operation like <code>~myValue</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException never.
     */
    public AbleLiteral bitwiseNOT(AbleRd theRhs)
           throws AbleDataException 
    {
        return new AbleIntegerLiteral(~myValue);
    }
    /**
     * Left shift value by theRhs bits. (only valid for integer)
     * 
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue &lt;&lt; theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException under error conditions.
     */
    public AbleLiteral bitwiseShiftLeft(AbleRd theRhs)
           throws AbleDataException 
    {
        // Java uses only the low five bits of the shift count, so a shift by 33 acts as a shift by
        // 1.
        return new AbleIntegerLiteral(myValue << (int)theRhs.getNumericValue());
    }
    /**
     * Shift the variable right (arithmetic shift) by the specified number of bits.
     * 
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue &gt;&gt; theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException under error conditions.
     */
    public AbleLiteral bitwiseShiftRight(AbleRd theRhs)
           throws AbleDataException 
    {
        // The sign is kept, so -8 >> 1 gives -4.
        return new AbleIntegerLiteral(myValue >> (int)theRhs.getNumericValue());
    }
    /**
     * Shift the variable to the right with zero  fill by the specified number of bits.
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue &gt;&gt;&gt; theRhs</code>
     *
     * @prerequisites  none.
     * @throws AbleDataException under error conditions.
     */
    public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs)
           throws AbleDataException 
    {
        // Zero fill makes negative values large positives, so -1 >>> 28 gives 15.
        return new AbleIntegerLiteral(myValue >>> (int)theRhs.getNumericValue());
    }
    /**
     * Two integer literals are equal when they hold the same value.
     *
     * @return	<code>true</code> if same.
     */
    public boolean equals(Object theOtherObject)
    {   
        // Only another integer literal can be equal, so a Double or another literal type holding
        // the same number never is.
        if (theOtherObject instanceof AbleIntegerLiteral)
        {
            return (myValue == ((AbleIntegerLiteral) theOtherObject).myValue);
        }       
        return false; 
    }
    /**
     * Get a <code>String</code> representation of this object.
     *
     * @return   An <code>String</code> representation of this object. This
     *           is intended for trace output.
     * @see #arlCRdString
     */
    public String toString()
    {
        return arlCRdString();
    }
    /**
     * Get a <code>String</code> representation of this object governed
     * by the <code>theTraceStringFlavor</code>.
     *
     * @param	theTraceStringFlavor	Controls the properties to be displayed.
     *
     * @return   An <code>String</code> representation of this object. This
     *           is intended for trace output.
     */
    public String traceString(int theTraceStringFlavor)
    {
        switch (theTraceStringFlavor)
        {
            case Able.TraceStringFlavorHigh:
            case Able.TraceStringFlavorMedium:
            {
                return trcString(theTraceStringFlavor);
            }
            case Able.TraceStringFlavorLow:
            case Able.TraceStringFlavorArl:
            {
                return arlCRdString();
            }
            case Able.TraceStringFlavorXml:
            {
                return xmlCRdString();
            }
            default:
            {
                return arlCRdString();
            }
        }
    }
    /**
     * Get a <code>String</code> representation of this object.
     *
     * @param	theTraceStringFlavor	Controls the properties to be displayed.
     *
     * @return   An <code>String</code> representation of this object. This
     *           is intended for trace output.
     * @see #arlCRdString()
     * @see #toString()
     */
    private String trcString(int theTraceStringFlavor)
    {
        return Integer.toString(myValue);
    }
    /**
     * Get a value that uniquely identifies the data type of this object.</p>
     *
     * @return	Index that uniquely identifies a type of object.
     */
    public int getDataType()
    {
        // 9 is the data type code for an integer literal.
        return AbleData.IntegerLiteral;
    }
}
