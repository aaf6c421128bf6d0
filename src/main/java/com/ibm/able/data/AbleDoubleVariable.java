package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * An AbleDoubleVariable is an <code>AbleTypedVariable</code> that represents a double 
 * value in the rules engine environment.
 */
public class AbleDoubleVariable extends AbleTypedVariable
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
    * Fixed serial version for serialization compatibility; alter it only when the serialized form
    * changes incompatibly.
    */
   static final long serialVersionUID = 2000080100000000001L;
   static String clsNm = "AbleDoubleVariable";

   /**
    * Holds value of the variable.
    */
   protected double myValue;

   /**
    * Static variable holding the Class for the AbleDoubleLiteral class;
    * used as the return value for getLiteralClass().
    */
   static Class ableDoubleLiteralClass;


   /**
    * Constructs an instance of this class with the specified initial value.
    * 
    * @param theName - variable name (case insensitive).
    * @param theInitialValue - the initial value this variable will have.
    */
   public AbleDoubleVariable(String theName, double theInitialValue) {
      // The superclass receives the value boxed as a Double, alongside the type name and an empty
      // Vector, before the fields below are set.
      super(
               theName,
               false,
               false, 
               new Double(theInitialValue), 
               "Double", 
               new Vector()); 
      // Set after super() returns, so the superclass constructor runs before this data type is
      // recorded.
      myDataType = AbleData.DoubleVariable;
      myValue = theInitialValue;
      // Keeping the initial value as a literal lets init and reset restore it later and lets the
      // declaration strings print it.
      myValueInitial = new AbleDoubleLiteral(theInitialValue);
   }

   /**
    * Constructs an instance of this class.
    *
    * <P>
    * Programmatically creates the instance for given theName, theStaticFlag and theGlobalFlag.
    * <P>
    * The variable will not have an initial value; its value starts at 0.0.
    * 
    * @param theName - variable name (case insensitive).
    * @param theStaticFlag - true if this is to be a static variable.
    * @param theGlobalFlag - true if this is to be a global variable.
    */
   public AbleDoubleVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag) {
      // This superclass form takes a class name instead of an initial value.
      super(
               theName,
               theStaticFlag,
               theGlobalFlag, 
               "Double", 
               "com.ibm.able.data.AbleDoubleVariable");
      myDataType = AbleData.DoubleVariable;
      myValue = 0.0;
      // A null initial value makes init clear the variable to 0.0 and mark it unbound, and makes
      // the ARL declaration print no initializer.
      myValueInitial = null;
   }

   /**
    * Constructs an instance of this class with the specified initial value.
    * 
    * <p>
    * Programmatically creates the instance for given theName, theStaticFlag and theGlobalFlag.
    * 
    * @param theName - variable name (case insensitive).
    * @param theStaticFlag - true if this is to be a static variable.
    * @param theGlobalFlag - true if this is to be a global variable.
    * @param theInitialValue - the initial value this variable will have.
    */
   public AbleDoubleVariable(
     String theName,
     boolean theStaticFlag,
     boolean theGlobalFlag,
     double theInitialValue) {
     super(
         theName,
         theStaticFlag,
         theGlobalFlag, 
         new Double(theInitialValue), 
         "Double", 
         new Vector());
      myDataType = AbleData.DoubleVariable;
      myValue = theInitialValue;
      // Same fields as the two-argument constructor, with the static and global flags passed
      // through.
      myValueInitial = new AbleDoubleLiteral(theInitialValue);
   }

   /**
    * Returns the variable's value as a boolean.
    * @return the boolean (0.0 returns false and all other values return true) representation of value.
    * @exception AbleDataException if there is a problem retrieving the variable value
    *  (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean getBooleanValue() throws AbleDataException {
      // Both 0.0 and -0.0 give false; NaN gives true.
      if (this.myValue == 0.0)
         return false;
      else
         return true;
   }
   /**
    * Returns the variable's value as an AbleFuzzySet.
    * <P>
    * An exception will be thrown - conversion to fuzzy is not supported.
    * @return the fuzzy representation of value.
    * @exception AbleDataException if there is a problem retrieving the variable value
    *  (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public AbleFuzzySet getFuzzyValue() throws AbleDataException {
      // The message carries the id, the name and the class name so the failing variable can be
      // identified.
      throw
         new AbleDataException
           (
            Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
            new Object[] { Integer.toString(myId),
                           myName,
                           clsNm })
           );

   }
   /**
    * Returns the variable's value as a generic <tt>java.lang.Object</tt>.
    * 
    * <p>
    * This method returns a <tt>java.lang.Double</tt> holding the variable's value.
    * 
    * @return the Object representation of the variable's value.
    * @exception AbleDataException if there is a problem retrieving the value.
    */
   public Object getGenericValue() throws AbleDataException {
      // Each call boxes a new Double from the current value.
      return new Double(this.myValue);

   }
   /**
    * Returns the variable's value as a double. As the underlying Java data type is a
    * double, then no convesion is needed.
    * @return the double representation of value. For an uninitialized variable, this method will return
    * the value 0.0.
    * @exception AbleDataException if there is a problem retrieving the variable value
    *  (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public double getNumericValue() throws AbleDataException {
      // An unbound variable still returns its stored value, 0.0 after init with no initial value,
      // and does not throw.
      return this.myValue;
   }
   /**
    * Returns the variable's value as a String, which is the result of
    * this.getValueString().
    * 
    * @return the String representation of value. 
    * @exception AbleDataException when there is a problem.
    */  
   public String getStringValue() throws AbleDataException {   
      return this.getValueString();
   }
   /**
    * Return a strongly typed representation of the AbleValue, which in this case
    * will return an instance of AbleDoubleLiteral which represents the numeric 
    * value the variable uses internally.
    * <P>
    * Programmatically IMPORTANT: remember that for an AbleDoubleLiteral, the value
    * is NOT treated polymorphically but rather is a "static" value. That is to say, if the 
    * value of the variable is changed, then any AbleDoubleLiteral that was acquired
    * prior to that change and is still held will reflect the <b>old</b> value 
    * not the changed value.
    * 
    * @return a literal representation of the current value.
    * @exception AbleDataException if there is a problem retrieving the value
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public AbleLiteral getValue() throws AbleDataException {
      // A new literal holds a snapshot; later assignments to this variable do not change literals
      // returned earlier.
      return new AbleDoubleLiteral(this.myValue);
   }
   /**
    * Assignment operator.
    * 
    * This performs <tt>setting</tt> of the variable value to the numeric value
    * of the specified right hand side, and marks the variable bound.
    * 
    * @param theRhs object that is the right hand side for assignment.
    * @see #setNumericValue
    * @exception AbleDataException thrown if the assignment cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public void asgnEq(AbleRd theRhs) throws AbleDataException {
      // Every assignment goes through setRawValue, so the bound flag, the fact base update and the
      // change event happen for each write.
      this.setRawValue(theRhs.getNumericValue());
   }
   /**
    * Equal comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return <tt>true</tt>if rawNumericValue equals theRhsNumericValue;
    *         <tt>false</tt> otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
      // If either side is NaN this is false, and 0.0 equals -0.0.
      return (this.myValue == theRhs.getNumericValue());
   }
   /**
    * Greater than comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return Returns <tt>true</tt> if left hand side is greater than right hand side;
    *         return <tt>false</tt> otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean cmpGt(AbleRd theRhs) throws AbleDataException {
      return (this.myValue > theRhs.getNumericValue());
   }
   /**
    * Greater than or equal comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return Returns <tt>true</tt> if left hand side is greater than or equal to right hand side;
    *         <tt>false</tt> otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {
      return (this.myValue >= theRhs.getNumericValue());
   }
   /**
    * Less than comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return Returns <tt>true</tt> if left hand side is less than right hand side;
    *         return <tt>false</tt> otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean cmpLt(AbleRd theRhs) throws AbleDataException {
      return (this.myValue < theRhs.getNumericValue());
   }
   /**
    * Less than or equal comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return Returns <tt>true</tt> if left hand side is less than or equal to right hand side;
    *         <tt>false</tt> otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {
      return (this.myValue <= theRhs.getNumericValue());
   }
   /**
    * Not equal comparison.
    * 
    * @param theRhs right hand side of the expression.
    * @return Returns <tt>true</tt> if left hand side is not equal to right hand side;
    *         return <tt>false</tt> otherwise.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
      // True whenever either side is NaN.
      return (this.myValue != theRhs.getNumericValue());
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
      // The result is a new literal; the variable itself is never changed by arithmetic.
      return new AbleDoubleLiteral(this.myValue + theRhs.getNumericValue());
   }
   /**
    * Numeric subtraction.
    * 
    * @param theRhs right hand side of expression.
    * @return Returns the literal value, which is the result of the subtraction operation
    *           (left hand minus right hand sides).
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException {
      return new AbleDoubleLiteral(this.myValue - theRhs.getNumericValue());
   }
   /**
    * Numeric multiplication.
    * 
    * @param theRhs right hand side of expression.
    * @return Returns the literal value, which is the result of the multiplication
    *           operation.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException {
      return new AbleDoubleLiteral(this.myValue * theRhs.getNumericValue());
   }
   /**
    * Numeric division.
    * 
    * @param theRhs right hand side of the expression.
    * @return Returns the literal value, which is the result of the division operation
    *           (left hand divided the right hand sides).
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException {
      // Division by 0.0 throws nothing: it gives Infinity, or NaN for 0.0 / 0.0.
      return new AbleDoubleLiteral(this.myValue / theRhs.getNumericValue());
   }
   /**
    * Numeric negation.
    * 
    * @param theRhs right hand side of expression (not used).
    * @return Returns the literal value, which is the result of the negation operation.
    * @exception AbleDataException thrown if the comparison cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public AbleLiteral compUnaryMinus(AbleRd theRhs) throws AbleDataException {
      // theRhs is ignored, and the result is never -0.0.
      return new AbleDoubleLiteral(0.0 - this.myValue);
   }
   /**
    * Variable "set" operator. Sets the variable to 1.0 for <code>true</code>
    * and to 0.0 for <code>false</code>, and marks the variable bound.
    * 
    * @param theNewValue the new boolean value.
    * @exception AbleDataException thrown if the set operation cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public void setBooleanValue(boolean theNewValue) throws AbleDataException {
      // true is stored as 1.0 and false as 0.0, so getBooleanValue returns the same boolean
      // afterwards.
      if (theNewValue)
         setRawValue(1.0);
      else
         setRawValue(0.0);
   }
   /**
    * This method throws an <code>AbleDataException</code>, as a fuzzy set
    * cannot be used to set a double variable.
    * @param theNewValue object that is the new value.
    * @exception AbleDataException thrown if the set operation cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException {
      // A fuzzy set can never set this variable; the call always throws.
      throw
         new AbleDataException(
            Able.NlsMsg
              ("Ex_VarCannotSetVarTypeXFromFuzzy",
               new Object[] { Integer.toString(myId),
                              myName,
                              clsNm }));
   }
   /**
    * Variable "set" operator. Accepts a <code>Boolean</code>, a <code>Number</code>,
    * a <code>String</code> or an <code>AbleLiteral</code> and sets the variable
    * through the matching setter; any other object causes the exception to be thrown.
    * 
    * @param theNewValue object that is the new value.
    * @exception AbleDataException thrown if the operation cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted variable).
    */
   public void setGenericValue(Object theNewValue) throws AbleDataException {
   	  // Boolean is tested first; it is not a Number, so it maps to 1.0 or 0.0 rather than failing.
   	  if(theNewValue instanceof Boolean) {
		  setBooleanValue(((Boolean)theNewValue).booleanValue());	  	  
	  }
   	  else if(theNewValue instanceof Number) {
		  // Every Number subclass is widened through doubleValue, so a large Long can lose
		  // precision as in the literal constructor.
		  setNumericValue(((Number)theNewValue).doubleValue());	  	  
	  }
   	  else if(theNewValue instanceof String) { 		
   		  // A String is parsed, and text that is not a number raises the invalid numeric string
   		  // exception.
   		  setStringValue((String)theNewValue);
   	  }
      else if(theNewValue instanceof AbleLiteral) {
          // The literal's numeric conversion decides the result; a literal that cannot convert
          // throws from there.
          setValue((AbleLiteral)theNewValue);
      }
   	  else {
   		  // null reaches this branch because it matches no instanceof test.
   		  throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
                     new Object[] { Integer.toString(myId),
                                    myName,
                                    clsNm }));
   	  }
   }
   /**
    * Variable "set" operator. Sets the variable to the specified value and
    * marks it bound.
    * 
    * @param theNewValue the new numeric value for the variable
    * @exception AbleDataException thrown if the set operation cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted 
    *			variable).
    */
   public void setNumericValue(double theNewValue) throws AbleDataException {
   	  // All setters funnel into setRawValue, which marks the variable bound and notifies
   	  // listeners.
   	  setRawValue(theNewValue);	  
   }
   /**
    * Variable "set" operator. The String must represent a double; it is
    * parsed by <code>setValueString</code>.
    * 
    * @param theNewValue theNewValue object that is the new value. 
    * @exception AbleDataException thrown if the String is not a valid number.
    */
   public void setStringValue(String theNewValue) throws AbleDataException {
	  try
      {
         this.setValueString(theNewValue);
      }
      catch(AbleDataException theException)
      {
         throw theException;
      }
   }
   /**
    * Variable "set" operator. Sets the variable to the numeric value of
    * the specified literal and marks it bound.
    *
    * @param theNewValue the new value for the variable
    * @exception AbleDataException thrown if the set operation cannot be completed
    *            (e.g. an unsupported data conversion or an uninitialized or deleted 
    *			variable).
    */
   public void setValue(AbleLiteral theNewValue) throws AbleDataException {
   	  // A null literal here fails before any state changes.
   	  setRawValue(theNewValue.getNumericValue());
   	
   }
   /**
    * Implementation method to return ARL type definition string for this variable.
    * 
	 * @return the
    *         representation of the AbleDoubleVariable as it would appear
    *         on an ARL statement.
    */
   public String arlDclString() {
   	
      java.lang.StringBuffer lclBuf =
        new java.lang.StringBuffer();
        
		// A comment line is emitted only when a comment is present.
		if (myComment.length() > 0) {
			lclBuf.append("    " + getArlComment() + Able.LS);
		}
        
       // Each prefix adds its own indent, so a static non-template variable x with initial value
       // 1.5 gives "        static Double x = 1.5;".
       lclBuf.append(isTemplate() ? "    template " : "    ");
       lclBuf.append(isStatic() ? "    static " : "    ");
       lclBuf.append("Double " + myName);
      // Only variables built without an initial value get a bare declaration.
      if(myValueInitial == null)	
         lclBuf.append(";" + Able.LS);	
      else
         lclBuf.append(" = " + myValueInitial.arlCRdString() + ";" + Able.LS);
      
      return lclBuf.toString();
   }	
   /**
    * Implementation method to return XML type definition string for this variable.
    * 
		 * @return the
    *         representation of the AbleVariable as it would appear
    *         on an XML statement.
    */
   public String xmlDclString() {
      java.lang.StringBuffer lclBuf = new java.lang.StringBuffer();
      lclBuf
      .append("       <declareVar varName=\"")
      .append(myName)
      .append("\"")
   	  .append(" comment=\"")
   	  .append(AbleData.escapeXMLString(myComment))
   	  .append("\"")
   	  .append(" dataType=\"")
       .append("Double")
       .append("\"")
       .append(isStatic() ? " static=\"true\"" : "")
       .append(isTemplate() ? " template=\"true\"" : "")
      .append(">")
      .append(Able.LS);
      // The initializer element comes from the superclass and sits between the open and close
      // tags.
      lclBuf.append(xmlInitializerString());
         
      lclBuf
      .append("       </declareVar>")
      .append(Able.LS);
      return lclBuf.toString();
   }
   /**
    * Parses the specified String as a double and sets the variable to it.
    * 
    * @param theNewValue
    *            String to be converted to double
    * @exception AbleDataException if the String is not a valid number.
    */
   public void setValueString(String theNewValue) throws AbleDataException {
	  try{
		 // Double.valueOf trims surrounding whitespace and accepts "NaN", "Infinity" and exponent
		 // forms; null throws NullPointerException, which this catch does not convert.
		 final Double lclValue = Double.valueOf(theNewValue);
		 // The value is set only after parsing succeeds, so a bad string leaves the old value and
		 // bound flag untouched.
		 this.setRawValue(lclValue.doubleValue());
	  }
	  catch(NumberFormatException  lclExcpn){
		  // The message includes the rejected text with the id and name.
		  throw
							  new AbleDataException
								(
								 Able.NlsMsg("Ex_VarInvalidNumericString",
								 new Object[] { Integer.toString(myId),
												myName,
												theNewValue })
								);  
	  }
   }
   /**
    * This method returns the "detail" information associated with this variable, which in this
    * case is the value of the double variable.
    * 
    * @return the variable value as a String.
    */
   public String getValueString() {
      // Used by both getStringValue and the trace output, so they always agree.
      return Double.toString(myValue);
   }
   /**
    * Reset this variable to its initial state. For a non static variable this
    * is the same as doing an init operation; a static variable is left unchanged.
    * 
    * @exception AbleDataException - for all types of data exceptions.
    *
    */
   public void reset() throws AbleDataException {
      // Static variables keep their value across resets.
      if (notStatic())
         init();
   }
   /**
    * Initialize the value of this variable. Without an initial value the variable
    * is set to 0.0 and marked unbound; otherwise it is set to the initial value
    * and marked bound.
    * 
    * @exception AbleDataException - for all types of data exceptions.
    */
   public void init() throws AbleDataException {
      if (myValueInitial == null) {
         this.myValue = 0.0;
         // Unbound with 0.0 is how an uninitialized variable is represented; getNumericValue still
         // returns 0.0.
         myBoundFlag = false;
      }
      else
      {
         // Reads from the stored literal, so the restored value is the one given at construction.
         this.myValue = myValueInitial.getNumericValue();
         myBoundFlag = true;
      }
   }

   /**
    * Returns the Class of this variable's data.
    */
   public Class getDataTypeClass() {
      return double.class;
   }
   
   /**
    * Returns the name of the Class of this variable's data.
    */
   public String getDataTypeClassName() {
      return double.class.getName();
   }

   /**
    * Returns the AbleDoubleLiteral class, used to wrap raw values of this class.
    * 
    * @return the AbleDoubleLiteral class, used to wrap raw numeric values of this class
    */
   public Class getLiteralClass() {
      // The first call loads the class by name and caches it in the static field; later calls
      // reuse it.
      return (ableDoubleLiteralClass == null) 
         ? (ableDoubleLiteralClass = loadClass("com.ibm.able.data.AbleDoubleLiteral"))
         : ableDoubleLiteralClass;
   }
/**
 * Package-protected method used to set the value of the variable. Marks the variable
 * bound, updates the fact base of a data context and fires a property change.
 * @param theNewValue double
 */
void setRawValue(double theNewValue) throws AbleDataException {
	// The old value must be captured before the assignment so the change event can report both
	// values.
	double lclOldValue = myValue;

	this.myValue = theNewValue;
	// Marked bound on every write, even when the new value equals the old one.
	myBoundFlag = true;
		
	// Only a data context is told that this variable changed; other context types are not
	// notified.
	if ((myContext != null) && 
		 (myContext instanceof AbleDataContext))
		((AbleDataContext)myContext).
			updateCurrentFactBase(myId);	
		
	// The property name embeds the variable name, e.g. "NumericValue x", so listeners can tell
	// variables apart; no event fires without change support.
	if(myChgSupport != null)
		myChgSupport.firePropertyChange("NumericValue " + myName,  
			 new Double(lclOldValue), new Double(theNewValue));
}
/**
 * Returns the internal value of this variable as a new <code>Double</code>.
 *      
 * @return Object which must be cast to to Double as required 
 */
public Object getRawValue() {
    return new Double(this.myValue);
}
/**
 * Returns the internal identifying string that represents
 *  this variable, which is the same as the <code>arlDclString()</code> method.
 *
 * @return the representation of the AbleVariable as it
 *			would appear on an ARL statement.
 */
public String toString() {
   // Returns the declaration text, not the bare value; use getValueString for the value.
   return arlDclString();
}
/**
    * Return a String "trace" representation of this variable
    * in the style specified. The <tt>theTraceStringFlavor</tt> specifies
    * how much information will be returned:
    * <ul>
    * <li>For flavors 1 and 2, returns
    * "NAME:&lt;String representation of the current value&gt;"</li>
    * <li>For flavor 5, returns the value of <tt>xmlDclString()</tt>.</li>
    * <li>For flavors 3, 4 and any other value, returns the value of <tt>arlDclString()</tt>.</li>
    * </ul>
    *
    * @param theTraceStringFlavor of type int the style of tracing information desired.
    * @return a detailed string or brief String representation of the object's current value.
    */
public String traceString(int theTraceStringFlavor) {
    // Flavors 1 and 2 give "NAME:<value>", 5 gives XML, and every other value falls back to ARL.
    switch (theTraceStringFlavor) {
       case Able.TraceStringFlavorHigh:
       case Able.TraceStringFlavorMedium:
          return trcString(theTraceStringFlavor);
       case Able.TraceStringFlavorLow:
              return arlDclString();
       case Able.TraceStringFlavorArl :
       	      return arlDclString();
       case Able.TraceStringFlavorXml:
           return xmlDclString();
       default:
          return arlDclString();
    }
}
/**
 * Private method to return the string representation of
 * this variable in trace representation.
 * @param theTraceStringFlavor int constant describing the style of trace string
 * @return trace representation of this AbleVariable
 */
private String trcString(int theTraceStringFlavor)
{
	// For a variable x holding 1.5 this yields "x:<1.5>"; the flavor argument is not used.
	java.lang.StringBuffer lclBuf =
		new java.lang.StringBuffer(myName +
				":<" + getValueString() + ">");
	return lclBuf.toString();
}

public static String Copyright(){
	return "(C) Copyright Examplesoft Ltd. 1999, 2003.";
}
/**
 * Loads the named class, turning a missing class into a NoClassDefFoundError.
 */
static Class loadClass(String className) {
   try {
      return Class.forName(className);
   } catch (ClassNotFoundException ex) {
      // A missing class is rethrown as an Error, so callers do not need to handle a checked
      // exception.
      throw new NoClassDefFoundError(ex.getMessage());
   }
}
}
