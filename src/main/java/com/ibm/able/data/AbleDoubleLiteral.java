package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * An AbleDoubleLiteral is an <code>AbleLiteral</code> that encapsulates
 * a Java double value.
 * 
 * @see AbleLiteral
 */
public class AbleDoubleLiteral extends AbleLiteral
   implements Serializable {
   /**
    * Kept as a string constant in the class so the notice travels with the compiled class.
    */
   static final String COPYRIGHT =
      " Licensed Materials - Property of Examplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 " +
      "All Rights Reserved. US Government Users restricted Rights - " +
      "Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
      "Contract with Examplesoft Ltd.";
   /**
    * Fixed serial version so serialized literals stay readable when this class is recompiled
    * unchanged; alter it only when the serialized form changes incompatibly.
    */
   static final long serialVersionUID = 2000080100000000001L;
   static final String clsNm = "AbleDoubleLiteral";

   /**
    * Represents a double literal value within the rules engine.
    */
   protected double myValue;

   /**
    * Constructor for an integer literal.
    * 
    * This constructor must always be used with an argument
    * of type <code>int</code>, or it will not not be used (due to normal
    * Java numeric widening assignment to <code>double</code> value.
    * 
    * @param theValue initial value.
    */
   public AbleDoubleLiteral(int theValue) {
      // Every int converts to double exactly, so no precision is lost here.
      myValue = (double) theValue;
   }
   /**
    * Constructor for an long literal.
    * 
    * This constructor must always be used with an argument
    * of type <code>long</code>, or it will not not be used (due to normal
    * Java numeric widening assignment to <code>double</code> value.
    * 
    * @param theValue initial value.
    */
   public AbleDoubleLiteral(long theValue) {
      // A long above 2^53 can round when widened; 9007199254740993L is stored as
      // 9007199254740992.0, so equality tests on large longs can differ from long arithmetic.
      myValue = (double) theValue;
   }
   /**
    * Constructor for an float literal.
    * 
    * This constructor must always be used with an argument
    * of type <code>float</code>, or it will not not be used (due to normal
    * Java numeric widening assignment to <code>double</code> value.
    * 
    * @param theValue initial value.
    */
   public AbleDoubleLiteral(float theValue) {
      // Widening from float is exact but keeps float rounding: 0.1f is stored as
      // 0.10000000149011612, not 0.1.
      myValue = (double) theValue;
   }
   /**
    * Constructor for an double literal.
    * <P>
    * Programmatically creates the instance using the specified initial value.
    * <P>
    * This constructor should always be used with an argument
    * of type <code>double</code>. A single argument of type
    * <code>int</code> or <code>float</code> will resolve
    * to one of the above
    * constructors (with a widening conversion to <code>double</code>).
    * 
    * @param theValue the double value typed by the literal.
    */
   public AbleDoubleLiteral(double theValue) {
      myValue = theValue;
   }
   /**
    * Returns the literal's value as a boolean.
    * @return the boolean representation of value.
    * @exception AbleDataException if there is a problem retrieving the literal value
    *  (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean getBooleanValue() throws AbleDataException {
      // Both 0.0 and -0.0 compare equal to 0.0 and give false; NaN is not equal to 0.0 and so
      // gives true.
      if (myValue == 0.0)
         return false;
      else
         return true;
   }
   /**
    * Returns the literal's value as an AbleFuzzySet.
    * <P>
    * An exception will be thrown - conversion to fuzzy is not supported.
    * @return the fuzzy representation of value.
    * @exception AbleDataException if there is a problem retrieving the literal value
    *  (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public AbleFuzzySet getFuzzyValue() throws AbleDataException {
      // Double literals never convert to fuzzy sets; callers must expect this exception rather
      // than a null result.
      throw
         new AbleDataException
           (
            Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy",
            new Object[] { "AbleDoubleLiteral" })
           );
   }
   /**
    * Returns the literal's value as a generic <code>java.lang.Object</code>.
    * 
    * <p>
    * This method returns a <code>java.lang.Double</code> holding the literal's value.
    * 
    * @return the Object representation of the literal's value.
    * @exception AbleDataException if there is a problem retrieving the value.
    */
   public Object getGenericValue() throws AbleDataException {
      // Each call boxes a new Double, so callers get a separate wrapper and never the stored
      // field.
      return new Double(this.myValue);
   }
   /**
    * Returns the literal's value as a double.
    * @return the the double representation of value.
    * @exception AbleDataException if there is a problem retrieving the literal value
    *  (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public double getNumericValue() throws AbleDataException {
      return myValue;
   }
   /**
    * Returns the literal's value as a String (using Double.toString).
    * @return the String representation of value.
    * @exception AbleDataException if there is a problem retrieving the literal value
    *  (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public String getStringValue() throws AbleDataException {
      return Double.toString(myValue);
   }
   /**
    * Return a strongly typed representation of the AbleValue, which in this case
    * will return the instance of AbleDoubleLiteral on which this method was
    * invoked.
    * 
    * @return a literal representation of the current value.
    * @exception AbleDataException if there is a problem retrieving the value
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public AbleLiteral getValue() throws AbleDataException {
      // A literal is immutable once built, so it can return itself instead of a copy.
      return this;
   }

   /**
    * Returns the Class of this literal's data.
    */
   public Class getDataTypeClass() {
      // Reports the primitive double type, not java.lang.Double, even though getGenericValue
      // returns a boxed Double.
      return double.class;
   }
   
   /**
    * Returns the name of the Class of this literal's data.
    */
   public String getDataTypeClassName() {
      return double.class.getName();
   }

   /**
    * Returns the value of the literal as a String in ARL format.
    * @return the representation of the AbleDoubleLiteral as it would appear on an ARL statement.
    */
   public String arlCRdString() {
      // Double.toString gives forms such as "1.5", "1.0E10", "NaN" or "Infinity", and a rule
      // parser reading this text back must accept all of them.
      return Double.toString(this.myValue);
   }

   /**
    * Returns the value of the literal as a String in XML format.
    * @return the representation of the AbleDoubleLiteral as it would appear on an XML statement.
    */
   public String xmlCRdString() {
      // For 2.0 this produces <doubleLiteral value="2.0"/>; the digits, sign, exponent and NaN or
      // Infinity text need no XML escaping.
      return "<doubleLiteral value=\"" +
              Double.toString(this.myValue) + "\"/>";
   }
   /**
    * Equal comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return <code>true</code>if rawNumericValue equals theRhsNumericValue;
    * <code>false</code> otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
      // The right side is always read as a number; any conversion failure surfaces as its
      // AbleDataException. If either side is NaN this gives false, and 0.0 equals -0.0.
      return (myValue == theRhs.getNumericValue());
   }
   /**
    * Greater than comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return true if this object has greater value than the other; false otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean cmpGt(AbleRd theRhs) throws AbleDataException {
      // Any comparison with NaN is false, so cmpGt and cmpLtEq can both be false for the same
      // operands.
      return (myValue > theRhs.getNumericValue());
   }
   /**
    * Greater than or equal comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return true if this object has greater than or equal value to the compared one; false otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
    public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {
      return (myValue >= theRhs.getNumericValue());
   }
   /**
    * Less than comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return true if this object has lesser value than the compared one; false otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
    public boolean cmpLt(AbleRd theRhs) throws AbleDataException {
      return (myValue < theRhs.getNumericValue());
   }
   /**
    * Less than or equal comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return true if this object has lesser than or equal value to the other; false otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
    public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {
      return (myValue <= theRhs.getNumericValue());
   }
   /**
    * Not equal comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return Returns true if this object is not equal to the other; false if they are equal.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
    public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
      // True whenever either side is NaN, even if both are NaN.
      return (myValue != theRhs.getNumericValue());
   }
   /**
    * Numeric addition.
    * 
    * @param theRhs right-hand side of expression.
    * @return the literal result of the addition operation (left
    *         hand plus right hand sides).
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
  public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException {
      // The result is a new literal; this literal is never changed. Overflow gives Infinity rather
      // than an exception.
      return new AbleDoubleLiteral(myValue + theRhs.getNumericValue());
   }
   /**
    * Numeric subtraction.
    * 
    * @param theRhs right hand side of expression.
    * @return the literal result of the subtraction operation
    *           (left hand minus right hand sides).
    * @exception AbleDataException thrown if the comparison
    * 		cannot be completed
    *            (e.g. an unsupported data conversion or an
    * 		uninitialized or deleted variable).
    */
   public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException {
      return new AbleDoubleLiteral(myValue - theRhs.getNumericValue());
   }
   /**
    * Numeric multiplication.
    * 
    * @param theRhs right hand side of expression.
    * @return the literal result of the multiplication
    *           operation.
    * @exception AbleDataException thrown if the comparison
    * 		cannot be completed
    *            (e.g. an unsupported data conversion or an
    * 		uninitialized or deleted variable).
    */
   public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException {
      return new AbleDoubleLiteral(myValue * theRhs.getNumericValue());
   }
   /**
    * Numeric division.
    * 
    * @param theRhs right hand side of the expression.
    * @return the literal result of the division operation
    *           (left hand divided the right hand sides).
    * @exception AbleDataException thrown if the comparison
    * 		cannot be completed
    *            (e.g. an unsupported data conversion or an
    * 		uninitialized or deleted variable).
    */
   public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException {
      // Division by 0.0 throws nothing: 1.0 / 0.0 gives Infinity and 0.0 / 0.0 gives NaN, and that
      // value is carried forward in the new literal.
      return new AbleDoubleLiteral(myValue / theRhs.getNumericValue());
   }
   /**
    * Numeric negation.
    * 
    * @param theRhs right hand side of expression (not used).
    * @return the literal result of the negation operation.
    * @exception AbleDataException thrown if the comparison
    * 		cannot be completed
    *            (e.g. an unsupported data conversion or an
    * 		uninitialized or deleted variable).
    */
   public AbleLiteral compUnaryMinus(AbleRd theRhs) throws AbleDataException {
      // theRhs is ignored. Subtracting from 0.0 never yields -0.0: 0.0 - 0.0 and 0.0 - (-0.0) both
      // give 0.0, unlike the unary minus operator.
      return new AbleDoubleLiteral(0.0 - myValue);
   }
   /**
    * Determines if this object has the same value as another.
    *
    * This method overrides the <code>equals()</code> method of class
    * <code>java.lang.Object</code>. It performs a simple value
    * comparison for double primitives.
    * 
    * @param theOtherObject reference to the other object.
    * @return true if both object have the same data type and actual value.
    */
  public boolean equals(Object theOtherObject) {
      // Only another AbleDoubleLiteral can be equal; an AbleDoubleVariable or a boxed Double with
      // the same value returns false, as does null.
      if (theOtherObject instanceof AbleDoubleLiteral) {
         // Primitive comparison, so a NaN literal is not equal to itself and 0.0 equals -0.0.
         return (myValue ==
                 ((AbleDoubleLiteral)theOtherObject).myValue);
      }
      else {
         return false;
      }
   }
   /**
    * Return an identifying string that represents the AbleDoubleLiteral, which
    * in this case, is the same as the arlCRdString() method.
    * 
    * @return a string representing the AbleDoubleLiteral.
    */
   public String toString() {
      // Kept identical to the ARL form so that logs and rule text show the same value.
      return arlCRdString();
   }
   /**
    * Return a String "trace" representation of this literal
    * in the style specified. The <code>theTraceStringFlavor</code> specifies
    * how much information will be returned:
    * <ul>
    * <li>For flavors 1 and 2, returns the String representation of the current value.</li>
    * <li>For flavor 5, returns the value of <code>xmlCRdString()</code>.</li>
    * <li>For flavors 3, 4 and any other value, returns the value of <code>arlCRdString()</code>.</li>
    * </ul>
    *
    * @param theTraceStringFlavor the style of tracing information desired.
    * @return a detailed string or brief String representation of the object's current value.
    */
   public String traceString(int theTraceStringFlavor) {
      // Flavors 1 and 2 give the bare value, 5 gives XML, and every other value, including unknown
      // ones, falls back to ARL.
      switch (theTraceStringFlavor) {
         case Able.TraceStringFlavorHigh :
            return trcString(theTraceStringFlavor);
         case Able.TraceStringFlavorMedium :
            return trcString(theTraceStringFlavor);
         case Able.TraceStringFlavorLow :
             return arlCRdString();
        case Able.TraceStringFlavorArl :
            return arlCRdString();
         case Able.TraceStringFlavorXml :
             return xmlCRdString();
         default :
            return arlCRdString();
      }
   }
   /**
    * Returns the string representation of this <code>AbleDoubleLiteral</code>
    * in trace representation.
    */
    private String trcString(int theTraceStringFlavor) {
      // The flavor argument does not change the output here.
      return Double.toString(myValue);
   }
   /**
    * Returns the data type identifier of this <code>AbleDoubleLiteral</code>.
    * 
    * @return the integer identifier of the double data type.
    */
  public int getDataType() {
      // This identifier differs from the one the variable class stores in myDataType; they are not
      // interchangeable.
      return AbleData.DoubleLiteral;
   }
}
