package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

/**
 * Provides Expression access for array variables.  This is necessary in order
 * to allow statements such as:<br><br>
 *
 * Set <var>simspot</var>[1] To <var>simspot</var>[3] + 10;
 */
public class AbleArrayVariableExpression extends AbleLhs
                                         implements Serializable
{
   static final String COPYRIGHT =
     " Licensed Materials - Property of Acme Systems, 5722-SS1 (C) COPYRIGHT 1999, 2003" +
     " All Rights Reserved. US Government Users restricted Rights" +
     " - Use, Duplication or Disclosure restricted by GSA ADP Schedule" +
     " Contract with Acme Systems.";
     
   static final long serialVersionUID = 2001030200000000001L;

   static String clsNm = "AbleArrayVariableExpression";
   protected int myDataType = AbleData.ArrayIndexExpression;
   
   /**
    * The variable we're operating on.
    */
   protected AbleArrayVariable myArrayVariable = null;
   
   /**
    * The index expression.
    */
   protected AbleRd myIndexExpression = null;

   /**
    * Arglist constructor.
    */
   public AbleArrayVariableExpression(AbleArrayVariable theArrayVariable,
                                      AbleRd theIndexExpression)
   {
      // Neither argument is checked. A null index expression fails with a NullPointerException on
      // first evaluation.
      myArrayVariable = theArrayVariable;
      myIndexExpression = theIndexExpression;
   }

   /**
    * Return the value.
    *
    * @return The value of this variable.
    */
   public boolean getBooleanValue()
      throws AbleDataException
   {
      // Every typed getter goes through getValue, so each call re-evaluates the index. Two reads
      // made after the index variable changes can hit different elements.
      return (getValue().getBooleanValue());
   }

   /**
    * Fuzzy values are not supported for array elements; always throws.
    *
    * @throws AbleDataException
    */
   public AbleFuzzySet getFuzzyValue()
      throws AbleDataException
   {
      // This always throws, but building the message evaluates the index expression first. A
      // failing index therefore surfaces as the index's own exception rather than the fuzzy-value
      // one.
      throw (new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
                     new Object[]{Integer.toString(0), myArrayVariable.getName() + "[" + myIndexExpression.getValue() + "]", clsNm})));
   }

   /**
    * Return the value.
    *
    * @return The value of this variable.
    * @throws AbleDataException
    */
   public Object getGenericValue()
      throws AbleDataException
   {
      return (getValue().getGenericValue());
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
      return (getValue().getNumericValue());
   }

   /**
    * Return the value.
    *
    * @return The value of this variable.
    */
   public String getStringValue()
      throws AbleDataException
   {
      return (getValue().getStringValue());
   }

   /**
    * Return the value of the variable taking into account the associated
    * index expression.
    *
    * @return The literal value.
    */
   public AbleLiteral getValue()
      throws AbleDataException
   {
      AbleLiteral lclIndexValue = myIndexExpression.getValue();

      // Reads accept only an AbleIntegerLiteral index, so an index that evaluates to a real
      // literal such as 2.0 is rejected here rather than truncated. The message names the class
      // the index actually produced.
      if ( !(lclIndexValue instanceof AbleIntegerLiteral) )
      {
         // the index must evaluate to an integer literal
         throw new AbleDataException(Able.NlsMsg("Ex_VarIllegalArrayIndexExpression",
                                                 new Object[] {lclIndexValue.getClass().getName()}));
      }

      // There is no bounds check at this point, so an out-of-range index reaches getValueAt
      // unchanged.
      Object lclValue = (Object)myArrayVariable.getValueAt((int)lclIndexValue.getNumericValue());

      // A null element is not an error. It is wrapped in an AbleGenericLiteral, so every caller of
      // getValue receives a literal.
      if (lclValue != null)
      {
         // An element already stored as a literal is returned as the same object, not a copy, so
         // the caller shares it with the array. Any other object is wrapped.
         if (lclValue instanceof AbleLiteral)
            return ((AbleLiteral)lclValue);
         else if (lclValue instanceof Object)
            return (new AbleGenericLiteral(lclValue));
         else
            throw (new AbleDataException(Able.NlsMsg("Ex_UnsupportedResultType",
                                                     new Object[] {lclValue})));
      }
      else
         return (new AbleGenericLiteral(lclValue));
   }

   /**
    * Return the variable index.
    *
    * @return The referent.
    */
   public int getReferent()
   {
      // The referent is the array variable's, so every element expression over the same array
      // reports the same referent whatever the index.
      return (myArrayVariable.getReferent());
   }

   /**
    * Return the variable index.
    *
    * @return The referents.
    */
   public BitSet getReferents()
   {
      // Each call returns a new set holding the array's referent only. Referents used inside the
      // index expression are not added.
      BitSet lclBitSet = new BitSet();

      lclBitSet.set(getReferent());

      return (lclBitSet);
   }

   /**
    * Return this object's data type.
    */
   public int getDataType()
   {
      return (myDataType);
   }


   //***********************
   // RdExpression Methods
   //***********************

   /**
    * Return an Able expression describing this rule.
    *
    * @return An Able expression describing this rule.
    */
   public String arlCRdString()
   {
      // The index is rendered with its own arlCRdString, so nested index expressions keep their
      // text. For example, array simspot with an index rendering as 3 gives "simspot[3]".
      return (myArrayVariable.getName() + "[" + myIndexExpression.arlCRdString() + "]");
   }

   /**
    * Return an XML expression describing this rule.
    *
    * @return An XML expression describing this rule.
    */
   public String xmlCRdString()
   {
      StringBuffer lclBuf = new StringBuffer("");

      // begin tag and name attribute
      lclBuf.append("<arrayExprValue varRef=\"" + myArrayVariable.getName() + "\"");

      // A variable index is written by name so the XML keeps the reference. Any other index is
      // written as its current string value, and the text "unknown" is written if that evaluation
      // throws.
      if (myIndexExpression instanceof AbleVariable)
      {
         // variable name
         lclBuf.append(" index=\"" + ((AbleVariable)myIndexExpression).getName() + "\"/>");
      }
      else
      {
         try
         {
            lclBuf.append(" index=\"" + myIndexExpression.getStringValue() + "\"/>");
         }
         catch (AbleDataException ade)
         {
            lclBuf.append(" index=\"unknown\"/>");
         }
      }

      return (lclBuf.toString());
   }

   /**
    * Evaluate this rule by performing an equality comparison.  This comparison
    * works by comparing the values the two sides of the expression equate
    * to.
    */
   public boolean cmpEq(AbleRd theRhs)
      throws AbleDataException
   {
      // Comparisons and arithmetic delegate to the element literal, so their behaviour follows
      // that literal's type. A null element takes part as an AbleGenericLiteral holding null.
      return (this.getValue().cmpEq(theRhs));
   }

   /**
    * Evaluate this rule by performing a greater-than comparison of the
    * element value against the right hand side.
    */
   public boolean cmpGt(AbleRd theRhs)
      throws AbleDataException
   {
      return (this.getValue().cmpGt(theRhs));
   }

   /**
    * Evaluate this rule by performing a greater-than-or-equal comparison of
    * the element value against the right hand side.
    */
   public boolean cmpGtEq(AbleRd theRhs)
      throws AbleDataException
   {
      return (this.getValue().cmpGtEq(theRhs));
   }

   /**
    * Evaluate this rule by performing a less-than comparison of the
    * element value against the right hand side.
    */
   public boolean cmpLt(AbleRd theRhs)
      throws AbleDataException
   {
      return (this.getValue().cmpLt(theRhs));
   }

   /**
    * Evaluate this rule by performing a less-than-or-equal comparison of
    * the element value against the right hand side.
    */
   public boolean cmpLtEq(AbleRd theRhs)
      throws AbleDataException
   {
      return (this.getValue().cmpLtEq(theRhs));
   }

   /**
    * Evaluate this rule by performing a non-equality comparison.  This comparison
    * works by comparing the values the two sides of the expression equate
    * to.
    */
   public boolean cmpNeq(AbleRd theRhs)
      throws AbleDataException
   {
      return (this.getValue().cmpNeq(theRhs));
   }

   /**
    * Evaluate this rule by performing a plus operation on the element value
    * and the right hand side.
    */
   public AbleLiteral compPlus(AbleRd theRhs)
      throws AbleDataException
   {
      // The result is a new literal from the element; the array element itself is left unchanged.
      return (this.getValue().compPlus(theRhs));
   }

   /**
    * Evaluate this rule by performing a minus operation on the element value
    * and the right hand side.
    */
   public AbleLiteral compMinus(AbleRd theRhs)
      throws AbleDataException
   {
      return (this.getValue().compMinus(theRhs));
   }

   /**
    * Evaluate this rule by performing a multiply operation on the element value
    * and the right hand side.
    */
   public AbleLiteral compMultiply(AbleRd theRhs)
      throws AbleDataException
   {
      return (this.getValue().compMultiply(theRhs));
   }

   /**
    * Evaluate this rule by performing a divide operation on the element value
    * and the right hand side.
    */
   public AbleLiteral compDivide(AbleRd theRhs)
      throws AbleDataException
   {
      return (this.getValue().compDivide(theRhs));
   }

   /**
    * Returns <tt>true</tt> if the values of this rule and the given rule
    * are both <tt>true</tt>.  Otherwise, it returns <tt>false</tt>.
    */
   public boolean logicalAND(AbleRd theRhs)
      throws AbleDataException
   {
      // Because of Java short-circuit evaluation, theRhs is not evaluated when the element is
      // false.
      return (getBooleanValue() && theRhs.getBooleanValue());
   }

   /**
    * Returns <tt>true</tt> if either the value of this rule or the value of
    * the given rule is <tt>true</tt>, otherwise this returns <tt>false</tt>.
    */
   public boolean logicalOR(AbleRd theRhs)
      throws AbleDataException
   {
      // Because of Java short-circuit evaluation, theRhs is not evaluated when the element is
      // true.
      return (getBooleanValue() || theRhs.getBooleanValue());
   }

   /**
    * Returns <tt>true</tt> if the value of this rule is <tt>false</tt> and
    * <tt>false</tt> otherwise.
    */
   public boolean logicalNOT(AbleRd theRhs)
      throws AbleDataException
   {
      // NOT is unary, so theRhs is ignored.
      return (!getBooleanValue());
   }


   //***********************
   // Rd Methods
   //***********************

   /**
    * Setting a <i>boolean</i> value directly is not supported; always throws.
    *
    * @param theNewValue The rejected value.
    */
   public void setBooleanValue(boolean theNewValue)
      throws AbleDataException
   {
      // The element here is named as name.index using the index text, whereas getFuzzyValue uses
      // brackets and the evaluated index.
      throw (new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromBoolean",
          new Object[]{Integer.toString(0), myArrayVariable.getName() + "." + myIndexExpression.arlCRdString(), clsNm})));
   }

   /**
    * Setting a <i>fuzzy</i> value directly is not supported; always throws.
    *
    * @param theNewValue The rejected value.
    */
   public void setFuzzyValue(AbleFuzzySet theNewValue)
      throws AbleDataException
   {
      throw (new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
          new Object[]{Integer.toString(0), myArrayVariable.getName() + "." + myIndexExpression.arlCRdString(), clsNm})));
   }

   /**
    * Setting a generic value directly is not supported; always throws.
    *
    * @param theNewValue The rejected value.
    * @throws AbleDataException
    */
   public void setGenericValue(Object theNewValue)
      throws AbleDataException
   {
      throw (new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
          new Object[]{Integer.toString(0), myArrayVariable.getName() + "." + myIndexExpression.arlCRdString(), clsNm})));
   }

   /**
    * Setting a <i>numeric</i> value directly is not supported; always throws.
    *
    * @param theNewValue The rejected value.
    */
   public void setNumericValue(double theNewValue)
      throws AbleDataException
   {
      throw (new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromNumeric",
          new Object[]{Integer.toString(0), myArrayVariable.getName() + "." + myIndexExpression.arlCRdString(), clsNm})));
   }

   /**
    * Setting a string value directly is not supported; always throws.
    *
    * @param theNewValue The rejected value.
    * @throws AbleDataException
    */
   public void setStringValue(String theNewValue)
      throws AbleDataException
   {
      throw (new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromNumeric",
          new Object[]{Integer.toString(0), myArrayVariable.getName() + "." + myIndexExpression.arlCRdString(), clsNm})));
   }

   /**
    * Set the value of the array element selected by the index expression.
    *
    * @param theNewValue A new <i>AbleLiteral</i> value for the element.
    */
   public void setValue(AbleLiteral theNewValue)
      throws AbleDataException
   {
      // As in asgnEq, the index is only truncated and not type-checked, so writes accept indexes
      // that getValue would reject.
      AbleLiteral lclIndexLiteral = this.myIndexExpression.getValue();

      myArrayVariable.setValueAt((int)lclIndexLiteral.getNumericValue(), theNewValue);
   }
   
    /**
     * This converts an AbleLiteral into a Java object based upon the
     * stated class type.
     *
     * @param theClass The desired class type the indicated literal should be
     * converted to.
     * @param theNewValue The literal to convert.
     * @return The converted object, or <tt>null</tt> if no conversion applies.
     * @throws AbleDataException
     */
    private Object extractProperValue(Class theClass, AbleLiteral theNewValue)
      throws AbleDataException
    {
        // Checks run in the order written, and the first match wins. isAssignableFrom on a
        // primitive class matches only that same primitive, so int.class maps to Integer. Nothing
        // matching returns null.
        Object lclValueObject = null;

        // primitive types
        if (theClass.isAssignableFrom(boolean.class))
        {
            lclValueObject = new Boolean(theNewValue.getBooleanValue());
        }
        else if (theClass.isAssignableFrom(byte.class))
        {
            // The numeric value is narrowed through Double, dropping the fraction first. For
            // example, 300.0 gives (byte)300 = 44, and -1.9 gives -1.
            lclValueObject = new Byte((new Double(theNewValue.getNumericValue())).byteValue());
        }
        else if (theClass.isAssignableFrom(double.class))
        {
            lclValueObject = new Double(theNewValue.getNumericValue());
        }
        else if (theClass.isAssignableFrom(float.class))
        {
            lclValueObject = new Float((float)theNewValue.getNumericValue());
        }
        else if (theClass.isAssignableFrom(int.class))
        {
            // Values outside the int range clamp rather than wrap, so 3.0E9 gives 2147483647. NaN
            // gives 0.
            lclValueObject = new Integer((new Double(theNewValue.getNumericValue())).intValue());
        }
        else if (theClass.isAssignableFrom(long.class))
        {
            lclValueObject = new Long((new Double(theNewValue.getNumericValue())).longValue());
        }
        else if (theClass.isAssignableFrom(short.class))
        {
            lclValueObject = new Short((new Double(theNewValue.getNumericValue())).shortValue());
        }
        // object types
        else if (theClass.isAssignableFrom(Object.class))
        {
            lclValueObject = theNewValue.getGenericValue();
        }
        else if (theClass.isAssignableFrom(String.class))
        {
            lclValueObject = theNewValue.getStringValue();
        }
        else if (theClass.isAssignableFrom(Boolean.class))
        {
            lclValueObject = new Boolean(theNewValue.getBooleanValue());
        }
        else if (theClass.isAssignableFrom(Byte.class))
        {
            lclValueObject = new Byte((new Double(theNewValue.getNumericValue())).byteValue());
        }
        else if (theClass.isAssignableFrom(Double.class))
        {
            lclValueObject = new Double(theNewValue.getNumericValue());
        }
        else if (theClass.isAssignableFrom(Float.class))
        {
            lclValueObject = new Float((float)theNewValue.getNumericValue());
        }
        else if (theClass.isAssignableFrom(Integer.class))
        {
            lclValueObject = new Integer((new Double(theNewValue.getNumericValue())).intValue());
        }
        else if (theClass.isAssignableFrom(Long.class))
        {
            lclValueObject = new Long((new Double(theNewValue.getNumericValue())).longValue());
        }
        else if (theClass.isAssignableFrom(Short.class))
        {
            lclValueObject = new Short((new Double(theNewValue.getNumericValue())).shortValue());
        }
        // the literal's own data type class
        else if (theClass.isAssignableFrom(theNewValue.getDataTypeClass()))
        {
            lclValueObject = theNewValue.getGenericValue();
        }

        return(lclValueObject);
    }

   //*************************
   // ExistingVariable Methods
   //*************************

   /**
    * Return the rule as an Able <i>var</i> declaration line.
    *
    * @return An empty string because the variable is declared elsewhere.
    */
   public String arlDclString()
   {
      // This returns an empty string, so no declaration line is emitted for an element expression;
      // only the array variable is declared.
      return ("");
   }

   /**
    * Return an XML string describing this rule.
    *
    * @return An empty string.
    */
   public String xmlDclString()
   {
      return ("");
   }

   /**
    * Return an XML string describing the context in which this variable
    * is being written.
    *
    * @return String describing the variable.
    */
   public String xmlCWrString()
   {
      StringBuffer lclBuf = new StringBuffer("");

      // begin tag and name attribute
      lclBuf.append("<arrayExprValue varRef=\"" + myArrayVariable.getName() + "\"");

      // This matches xmlCRdString; the two must be changed together or read and write forms will
      // differ.
      if (myIndexExpression instanceof AbleVariable)
      {
         // variable name
         lclBuf.append(" index=\"" + ((AbleVariable)myIndexExpression).getName() + "\"/>");
      }
      else
      {
         try
         {
            lclBuf.append(" index=\"" + myIndexExpression.getStringValue() + "\"/>");
         }
         catch (AbleDataException ade)
         {
            lclBuf.append(" index=\"unknown\"/>");
         }
      }

      return (lclBuf.toString());
   }

   /**
    * For use by code generation services; returns the Able expression
    * for this array element.
    *
    * @param theTemplateVars <tt>Vector</tt> of template variables.
    * @return The Able expression describing this array element.
    */
   public String getTemplateString(Vector theTemplateVars)
   {
      // theTemplateVars is ignored; the element always renders as its rule-language expression.
      return (this.arlCRdString());
   }

   /**
    * Assigns the resolved value of a right-hand side to the array element
    * selected by the index expression.
    */
   public void asgnEq(AbleRd theRhs)
      throws AbleDataException
   {
      AbleRd lclRhs   = theRhs;

      // The index is evaluated before the right side is resolved. Unlike getValue, this path makes
      // no AbleIntegerLiteral check; the cast truncates, so an index value of 2.7 writes element
      // 2.
      AbleLiteral lclIndexLiteral = myIndexExpression.getValue();

      // When the right side is itself an array element, its current element literal is read now
      // and stored, so "Set a[1] To a[3]" stores what a[3] holds at this moment, not a live
      // reference to a[3]. Any other right side is handed to setValueAt as the expression object
      // itself.
      if (theRhs instanceof AbleArrayVariableExpression)
      {
         lclRhs = ((AbleArrayVariableExpression)theRhs).getValue();
      }
      myArrayVariable.setValueAt((int)lclIndexLiteral.getNumericValue(), lclRhs);
   }

   /**
    * Truth value assignment is not supported for array elements; always throws.
    */
   public void asgnIs(AbleRd theRhs)
      throws AbleDataException
   {
      throw(new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs",
                                  new Object[] {this})));
   }

   /**
    * Truth value assignment is not supported for array elements; always throws.
    */
   public void asgnIs(AbleRd theRhs, double theTruthValue)
      throws AbleDataException
   {
      throw(new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs",
                                  new Object[] {this})));
   }


   //************************
   // AbleArrayVariable Methods
   //************************

   /**
    * Return the AbleArrayVariable object associated with this expression.
    */
   public AbleArrayVariable getVariable()
   {
      return (myArrayVariable);
   }

   /**
    * Return the index expression.
    *
    * @return An <i>AbleRd</i> expression.
    */
   public AbleRd getIndexExpression()
   {
      return (myIndexExpression);
   }

    /**
     * Returns the Java <tt>Class</tt> object that represents the data type
     * of the array's elements.
     *
     * @return The <tt>Class</tt> object of the array's element type.
     */
    public Class getDataTypeClass()
    {
        return(myArrayVariable.getElementClass());
    }
    
    /**
     * Returns a string representation of the data type class for comparison.
     * 
     * @return The name of the array's element class.
     */
    public String getDataTypeClassName()
    {
        return(myArrayVariable.getElementClass().getName());    
    }
    
    
    /**
     * Throws if the array variable or its value is <tt>null</tt>.
     */
    private void validateSources()
        throws AbleDataException
    {
        // The null check on the variable must come first, because the second test dereferences it.
        // Both keys are passed raw, not through NlsMsg.
        if (myArrayVariable == null)
        {
            throw(new AbleDataException("Ex_VarNullArrayVariableExpression"));
        }
        else if (myArrayVariable.getGenericValue() == null)
        {
            throw(new AbleDataException("Ex_VarNullArrayVariableExpressionValue"));
        }
    }
    
   //************************
   // RuleEngineComponent Methods
   //************************

   /**
    * Return a String representation of this object.
    *
    * @return String representation of the indexed expression variable.
    */
   public String toString()
   {
      return (this.arlCRdString());
   }

   /**
    * Returns a String representation of this object.
    */
   public String traceString(int theTraceStringFlavor)
   {
      String lclRet = "";

      // Flavors 3, 4 and any unlisted value give the rule-language text, and 5 gives XML. Flavors
      // 1 and 2 go through trcString, which currently produces the same bracketed text.
      switch (theTraceStringFlavor)
      {
         case Able.TraceStringFlavorLow :
         case Able.TraceStringFlavorArl :
         {
            lclRet = arlCRdString();
            break;
         }

         case Able.TraceStringFlavorXml :
         {
            lclRet = xmlCRdString();
            break;
         }

         case Able.TraceStringFlavorHigh :
         case Able.TraceStringFlavorMedium :
         {
            lclRet = trcString(theTraceStringFlavor);
            break;
         }

         default:
         {
            lclRet = arlCRdString();
         }
      } // switch()

      return (lclRet);
   }

   // **************************
   // HELPER METHODS
   // **************************

   /**
    * Return a String describing this rule based on the flavor.
    *
    * @return A String describing this rule based on the flavor.
    */
   private String trcString(int theTraceStringFlavor)
   {
      StringBuffer lclBuf = new StringBuffer("");

      lclBuf.append(myArrayVariable.getName() + "[" + myIndexExpression.arlCRdString() + "]");

      return (lclBuf.toString());
   }

   public static String Copyright()
   {
      return "(C) Copyright Acme Systems 1999, 2003.";
   }

}
