package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

//*************************************
// AbleBooleanLiteral Method Definitions
//*************************************

/**
 * Able Boolean Literal.  Use AbleBooleanLiteral to represent Boolean literal
 * values such as <i>true</i> and <i>false</i> in the Able Rules Language.
 * These values can be used with variables, methods, variable placeholders,
 * and expressions (such as <i>boolean</i> comparisons).
 */
public class AbleBooleanLiteral extends AbleLiteral
                                implements Serializable
{
    static final String COPYRIGHT =
      " Licensed Materials - Property of Acme Systems, 5722-SS1 (C) COPYRIGHT 1999, 2003" +
      " All Rights Reserved. US Government Users restricted Rights" +
      " - Use, Duplication or Disclosure restricted by GSA ADP Schedule" +
      " Contract with Acme Systems.";

    static final long serialVersionUID = 2000080100000000001L;

    final static String clsNm = "AbleBooleanLiteral";

   /**
     * The boolean value of this literal.
     */
   protected boolean myValue;

    /**
     * Useful predefined AbleBooleanLiteral values.
     */
    public static final AbleBooleanLiteral TRUE = new AbleBooleanLiteral(true);
    /**
     * getValue builds a new instance instead of returning TRUE or FALSE, so results must be
     * compared with equals, not ==.
     */
    public static final AbleBooleanLiteral FALSE = new AbleBooleanLiteral(false);

    /**
     * The only constructor.
     *
     * @param theValue A <i>boolean</i> value.
     */
    public AbleBooleanLiteral(boolean theValue)
    {
        this.myValue = theValue;
    }
    
    /**
     * Return the value.
     *
     * @return The value of this variable.
     */
    public boolean getBooleanValue()
        throws AbleDataException
    {
        return (myValue);
    }

   /**
    * Boolean literals cannot be converted to fuzzy sets; always throws.
    *
    * @throws AbleDataException
    */
   public AbleFuzzySet getFuzzyValue()
      throws AbleDataException
   {
      throw (new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy",
                                               new Object[]{clsNm})));
   }

    /**
     * Return the value of this variable as a generic object (standard Java
     * notation).
     *
     * @return The value of this variable.
     * @throws AbleDataException
     */
    public Object getGenericValue()
        throws AbleDataException
    {
        // The shared Boolean constants are returned, so no object is allocated per call.
        return(myValue ? Boolean.TRUE : Boolean.FALSE);
    }
    
    /**
     * Return the value.
     *
     * @return The value of this variable.
     * @throws AbleDataException
     */
    public double getNumericValue()
        throws AbleDataException
    {
       // true maps to 1 and false to 0, so numeric use treats true as 1.0.
       if (myValue)
          return (1);
       else
          return (0);
    }
    
    /**
     * Return the value of this <i>boolean</i> literal as a <i>String</i>.
     *
     * @return The <i>String</i> representation of the value of this literal.
     */
    public String getStringValue()
      throws AbleDataException
    {
        if (myValue)
           return("true");
        else
           return("false");
    }

    /**
     * Return a copy of this boolean literal.
     *
     * @return The <i>AbleBooleanLiteral</i> value of this literal.
     * @throws AbleDataException
     */
    public AbleLiteral getValue()
      throws AbleDataException
    {
        // Each call returns a fresh instance, so callers never hold this literal itself.
        return(new AbleBooleanLiteral(myValue));
    }

    /**
     * Returns the Java <tt>Class</tt> object that represents the data type
     * of this variable (or expression, as the case may be).
     *
     * @return The <tt>Class</tt> object that represents this variable's
     * data type class.
     */
    public Class getDataTypeClass()
    {
        // The primitive boolean.class is reported, not Boolean.class, so class comparisons against
        // the wrapper will not match.
        return(boolean.class);
    }
    
    /**
     * Returns a string representation of the data type class for comparison.
     * 
     * @return The string representation for the reference object's data type
     * class.
     */
    public String getDataTypeClassName()
    {
        return(boolean.class.getName());    
    }
    
    /**
     * Return an Arl expression describing this literal.
     *
     * @return An Arl expression describing this literal.
     */
    public String arlCRdString()
    {
        if (myValue)
           return("true");
        else
           return("false");
    }
    
    /**
     * Return an XML expression describing this literal.
     *
     * @return An XML expression describing this literal.
     */
    public String xmlCRdString()
    {
        if (myValue)
        {
            return("<booleanLiteral value=\"true\"/>");
        }
        else
        {
            return("<booleanLiteral value=\"false\"/>");
        }
    }

    /**
     * Evaluate this rule by performing an equality comparison.  This comparison
     * works by comparing the values the two sides of the expression equate
     * to.
     */
    public boolean cmpEq(AbleRd theRhs)
        throws AbleDataException
    {
       // Both sides are reduced to booleans first, so any right side whose getBooleanValue is true
       // equals the literal true.
       return (getBooleanValue() == theRhs.getBooleanValue());
    }
    
    /**
     * Evaluate this rule by performing a non-equality comparison.  This comparison
     * works by comparing the values the two sides of the expression equate
     * to.
     */
    public boolean cmpNeq(AbleRd theRhs)
        throws AbleDataException
    {
       return (getBooleanValue() != theRhs.getBooleanValue());
    }

    /**
     * Returns <tt>true</tt> if the values of this rule and the given rule
     * are both <tt>true</tt>.  Otherwise, it returns <tt>false</tt>.
     */
    public boolean logicalAND(AbleRd theRhs)
        throws AbleDataException
    {
        // The right side is evaluated only when this value is true.
        return (getBooleanValue() && theRhs.getBooleanValue());
    }
    
    /**
     * Returns <tt>true</tt> if either the value of this rule or the value of
     * the given rule is <tt>true</tt>, otherwise this returns <tt>false</tt>.
     */
    public boolean logicalOR(AbleRd theRhs)
        throws AbleDataException
    {
        // The right side is evaluated only when this value is false.
        return (getBooleanValue() || theRhs.getBooleanValue());
    }
    
    /**
     * Performs a NOT operation, returning the negation of this literal's value.
     */
    public boolean logicalNOT(AbleRd theRhs)
        throws AbleDataException
    {
        // NOT is unary, so theRhs is ignored.
        return (!getBooleanValue());
    }

   /**
    * Exclusive logical or operation between this literal and <i>theRhs</i>;
    * the result is <tt>true</tt> if exactly one side is <tt>true</tt>.
    */
   public AbleLiteral bitwiseXOR(AbleRd theRhs)
      throws AbleDataException
   {
        // The result is a new literal; for example, true with true gives false, and true with
        // false gives true.
        return(new AbleBooleanLiteral(myValue ^ theRhs.getBooleanValue()));
   }

    /**
     * Return <tt>true</tt> if this object is equivalent to the passed object
     * and <tt>false</tt> otherwise.  In order to be equivalent, the other object
     * has to be an AbleBooleanLiteral with the same value.
     *
     * @param theOtherObject Object to be compared for equality against this object.
     * @return <tt>true</tt> if this object is equivalent to the passed object
     * and <tt>false</tt> otherwise
     */
    public boolean equals(Object theOtherObject)
    {
        // instanceof is false for null, so equals(null) returns false. A subclass instance with
        // the same value compares equal.
        if (theOtherObject instanceof AbleBooleanLiteral)
        {
            return (this.myValue == ((AbleBooleanLiteral)theOtherObject).myValue);
        }
        else
        {
            return (false);
        }
    }
    
    //*******************************
    // RuleEngineComponent Methods
    //*******************************

    /**
     * Returns a String representation of this object.
     */
    public String toString()
    {
        return(this.arlCRdString());
    }

    /**
     * Returns a String representation of this object.
     */
    public String traceString(int theTraceStringFlavor)
    {
        String lclRet = "";

        // Every flavor except 5 yields "true" or "false"; 5 yields the XML element.
        switch (theTraceStringFlavor)
        {
            case Able.TraceStringFlavorLow:
            case Able.TraceStringFlavorArl:
                            {
                                lclRet = this.arlCRdString();
                                break;
                            }
            case Able.TraceStringFlavorXml:
                            {
                                lclRet = this.xmlCRdString();
                                break;
                            }

            case Able.TraceStringFlavorHigh:
            case Able.TraceStringFlavorMedium:
                            {
                                lclRet = this.trcString(theTraceStringFlavor);
                                break;
                            }

            default:
                            {
                                lclRet = this.arlCRdString();
                            }
        } // switch()

        return (lclRet);
    }


    // *************************
    // HELPER METHODS
    // *************************

    /**
     * Return a String describing this rule based on the flavor.
     *
     * @return A String describing this rule based on the flavor.
     */
    private String trcString(int theTraceStringFlavor)
    {
        if (myValue)
           return("true");
        else
           return("false");
    }

   //*****************************
   // RdExpression Methods
   //*****************************

   /**
    * Return the expression type.
    */
   public int getDataType()
   {
      return (AbleData.BooleanLiteral);
   }

}
