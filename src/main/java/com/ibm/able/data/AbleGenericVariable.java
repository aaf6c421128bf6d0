package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * Provides non-primitive objects.</p>
 */
public class AbleGenericVariable extends AbleVariable implements Serializable
{
    static final	String COPYRIGHT = " Licensed Materials - Property of Example Corp"
                                   + ", 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

    static final	long serialVersionUID = 2000080100000000001L;

    static String 	clsNm = "AbleGenericVariable";
    protected Object	myValue; 
    static Class 	objectClass;
    static Class 	genericLiteralClass;
    /**
     * Construct an empty generic variable</p>
     *
     * @param	theName	Variable name
     */
    public AbleGenericVariable(String theName)
    {
        // Data type code 16 identifies a generic variable to the base class; subclasses that need
        // another code use the protected constructor instead.
        super(AbleData.GenericVariable, theName);
        myValue = null;
        // A null initial literal makes init() and reset() restore the value to null and leave the
        // variable unbound.
        myValueInitial = null;
    }
    /**
     * Construct an empty generic variable</p>
     *
     * @param	theName	Variable name
     * @param	theStaticFlag	<code>true</code> if static variable
     * @param	theGlobalFlag	<code>true</code> if global variable
     */
    public AbleGenericVariable(String theName, boolean theStaticFlag,
                               boolean theGlobalFlag)
    {
        super(AbleData.GenericVariable, theName, theStaticFlag, theGlobalFlag);
        myValue = null;    // Initial value
        myValueInitial = null;
    }
    /**
     * Construct initialized generic variable, setting the initial value
     * to the given object (raw).</p>
     *
     * @param	theName	Variable name
     * @param	theStaticFlag	<code>true</code> if static variable
     * @param	theGlobalFlag	<code>true</code> if global variable
     * @param	theInitialValue	Initial value.
     */
    public AbleGenericVariable(String theName, boolean theStaticFlag,
                         boolean theGlobalFlag, Object theInitialValue)
    {
        super(AbleData.GenericVariable, theName, theStaticFlag, theGlobalFlag);
        // The current value is the raw object, while the initial value is wrapped in a literal so
        // that init() can recover it with getGenericValue().
        myValue = theInitialValue; 
        // A null initial value is stored as a null literal rather than a literal wrapping null, so
        // init() takes its null branch.
        if (myValue == null) myValueInitial = null;
        else myValueInitial = new AbleGenericLiteral(theInitialValue);
    }
    /**
     * Construct initialized generic variable, setting the initial value
     * to the given object (raw).</p>
     *
     * @param	theName	Variable name
     * @param	theInitialValue	Initial value.
     */
    public AbleGenericVariable(String theName, Object theInitialValue)
    {
        super(AbleData.GenericVariable, theName);
        myValue      = theInitialValue;
        if (myValue == null) myValueInitial = null;
        else myValueInitial = new AbleGenericLiteral(theInitialValue);
    }
    /**
     * For use by derivative classes that supply their own data type.
     *
     * @param	theDataType	Data type of this variable. 
     * @param	theName	Variable name
     * @param	theStaticFlag	<code>true</code> if static variable
     * @param	theGlobalFlag	<code>true</code> if global variable
     * @param	theInitialValue	Initial value.
     */
    protected AbleGenericVariable(int theDataType, String theName,
                                  boolean theStaticFlag, boolean theGlobalFlag,
                                  Object theInitialValue)
    {
        super	(theDataType, theName, theStaticFlag, theGlobalFlag);
        myValue      = theInitialValue;
        if (myValue == null) myValueInitial = null;
        else myValueInitial = new AbleGenericLiteral(theInitialValue);
    }
    /**
     * Get the value of the generic variable</p>
     *
     * @return	Boolean value
     */
    public boolean getBooleanValue()
           throws AbleDataException 
    {
        // A null value cannot be read as a boolean, so it throws rather than defaulting to false.
        if (myValue == null)
        {
            throw new AbleDataException
              (Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean",
                                       new Object[] {Integer.toString(myId), myName, clsNm}));
        }
        if (myValue instanceof Boolean) return ((Boolean) myValue).booleanValue();
        if (myValue instanceof Number)
        {
            // Any nonzero number is true, including fractions, so 0.5 reads as true and 0.0 or
            // -0.0 as false.
            double lclDbl = ((Number) myValue).doubleValue();
            if (lclDbl == 0.0) return false;
            else return true;
        }
        else if (myValue instanceof String)
        {
            String lclStr = (String) myValue;
            // Only "true" or "false" in any letter case convert; other text such as "1" or "yes"
            // throws.
            if (lclStr.equalsIgnoreCase("True") == true)
            {
                return true;
            }
            else if (lclStr.equalsIgnoreCase("False") == true)
            {
                return false;
            }
            else
            {
                throw new AbleDataException
                   (Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean",
                                            new Object[] {Integer.toString(myId), myName, clsNm}));
            }
        }
        else if (myValue instanceof AbleLiteral) 
        {
            // A wrapped literal decides its own boolean conversion.
            return ((AbleLiteral) myValue).getBooleanValue();
        }
        else // not convertable to boolean
        {
            throw new AbleDataException
                   (Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean",
                                            new Object[] {Integer.toString(myId), myName, clsNm}));
        }
    }
    /**
     *  Get the value of the generic variable as a fuzzy value.</p>
     * 
     * @return  never returns normally.
     * @throws  AbleDataException always; a generic variable has no fuzzy value.
     */
    public AbleFuzzySet getFuzzyValue()
           throws AbleDataException
    {
        throw new AbleDataException
            (Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
                                     new Object[] {Integer.toString(myId), myName, clsNm}));
    }
    /**
     *  Get the value of the generic variable as a simple object (i,e., not 
     *  an AbleLiteral, but an object suitable for passing directly to a void/Object
     *  method.</p>
     * 
     * @return  the raw value held by this variable.
     */
    public Object getGenericValue()
           throws AbleDataException
    {
        return myValue;
    }
    /**
     *  Get the value of the generic variable as a number</p>
     *
     * @return  numeric value
     * @throws  AbleDataException if the value cannot be converted to a number.
     */
    public double getNumericValue()
           throws AbleDataException
    {
        // Booleans read as 1.0 or 0.0, numbers widen to double and strings are parsed; null and
        // all other objects throw.
        if (myValue == null)
        {
            throw new AbleDataException
                   (Able.NlsMsg("Ex_VarCannotConvertVarTypeXToNumeric",
                                            new Object[] {Integer.toString(myId), myName, clsNm}));
        }
        else if (myValue instanceof Boolean)
        {
            boolean lclBoo = ((Boolean) myValue).booleanValue();
            if (lclBoo == false) return 0.0;
            else                 return 1.0;
        }
        else if (myValue instanceof Number)
        {
            return ((Number) myValue).doubleValue();
        }
        else if (myValue instanceof String)
        {
            String lclStr = (String) myValue;
            // This NaN is always overwritten by the parse result or lost when the parse throws, so
            // it is never returned.
            Double lclDbl = new Double(Double.NaN);
            try
            {
                 // Double.valueOf accepts forms such as "1e3", "NaN" and "Infinity", and trims
                 // leading and trailing whitespace.
                 lclDbl = Double.valueOf(lclStr);
            }
            catch (NumberFormatException theNumberFormatException)
            {
                throw new AbleDataException
                       (Able.NlsMsg("Ex_VarCannotConvertVarTypeXToNumeric",
                                                new Object[] {Integer.toString(myId), myName, clsNm}));
            }
            return lclDbl.doubleValue();
        }
        else if (myValue instanceof AbleLiteral) 
        {
            return ((AbleLiteral) myValue).getNumericValue();
        }
        else // not converteable to double
        {
            throw new AbleDataException
                   (Able.NlsMsg("Ex_VarCannotConvertVarTypeXToNumeric",
                                            new Object[] {Integer.toString(myId), myName, clsNm}));
        }
    }
    /**
     *  Get the value of the generic variable as a string</p>
     *
     * @return  string value of the generic variable.
     * @throws  AbleDataException if a wrapped literal cannot be converted
     *  to a string.
     */
    public String getStringValue()
           throws AbleDataException
    {
        // The null marker here differs from the "null" returned by getValueString().
        if (myValue == null) return "<null>";
        else if (myValue instanceof Boolean) 
        {
        	boolean lclBoo = ((Boolean )myValue).booleanValue();
        	if (lclBoo == true) return "true"; 
        	else return "false";
        }
        else if (myValue instanceof Number) 
        {
            // Every number is formatted as a double, so an Integer 5 yields "5.0" and not "5".
            return Double.toString(((Number) myValue).doubleValue());        
        }
        else if (myValue instanceof String)
        {
            return (String) myValue;
        }
        else if (myValue.getClass().isArray())
        {
            return AbleArrayLiteral.arrayToString(myValue);
        }
        else if (myValue instanceof AbleLiteral)
        {
            return ((AbleLiteral) myValue).getStringValue();
        }
        else
        {
            // Other objects fall back to their own toString() through getValueString().
            return getValueString();
        }
    }
    /**
     *  Get the value of generic variable as a literal.</p>
     *
     * @return  a generic literal wrapping the current value.
     */
    public AbleLiteral getValue()
           throws AbleDataException
    {
        // A new literal is built on each call, so changes to this variable do not alter a literal
        // returned earlier.
        return new AbleGenericLiteral(myValue);
    }
    /**
     * Set the generic variable from the generic value of an AbleRd.
     *
     * @param	theRhs	The AbleRd whose value is stored in the generic variable.
     * 
     * @throws  AbleDataException under error conditions.
     */
    public void asgnEq(AbleRd theRhs)
         throws AbleDataException 
    {
        // Assignment copies the right side's raw object, so the value's type can change from one
        // assignment to the next.
        setRawValue(theRhs.getGenericValue());
    }
    /**
     * Compare for equality.
     * 
     * @return <code>true</code> if "=".
     */
    public boolean cmpEq(AbleRd theRhs)
           throws AbleDataException
    {
        // Null equals only a right side whose generic value is also null.
        if (myValue == null)
        {
        	return (null == theRhs.getGenericValue());
        }
        // A held AbleRd, such as another literal or variable, does the comparison so that its own
        // type rules apply.
        if (myValue instanceof AbleRd)
        {
            return ((AbleRd) myValue).cmpEq(theRhs); 
        }
        // Other objects use equals() against the right side's raw value, so an Integer 1 does not
        // equal a Double 1.0.
        return (myValue.equals(theRhs.getGenericValue()) ? true : false);
    }
    /**
     *  Compare for greater-than.
     *
     *  @return   <code>true</code> if this value is greater than theRhs, otherwise
     *   <code>false</code>.
     */
    public boolean cmpGt(AbleRd theRhs)
           throws AbleDataException
    {
        // Ordering is only delegated when the held value is an AbleRd; otherwise the base class
        // comparison applies.
        if (myValue instanceof AbleRd) return ((AbleRd) myValue).cmpGt(theRhs); 
        else return super.cmpGt(theRhs);
    }
    /**
     * Compare for greater-than or equal.
     *
     * @return   <code>true</code> if this value is greater than or equal to theRhs,
     *   otherwise <code>false</code>.
     */
    public boolean cmpGtEq(AbleRd theRhs)
           throws AbleDataException
    {
        if (myValue instanceof AbleRd) return ((AbleRd) myValue).cmpGtEq(theRhs); 
        else return super.cmpGtEq(theRhs);
    }
    /**
     *  Degree to which this value "is" the argument; delegated to a held
     *  fuzzy variable when there is one.
     *  
     *  @param theRhs arg.
     *  @return the degree of truth.
     */
    public double cmpIs(AbleRd theRhs)
       throws AbleDataException
    {
        // Only a held fuzzy variable gets its own degree-of-truth computation.
        if (myValue instanceof AbleFuzzyVariable)
        {
            return ((AbleFuzzyVariable) myValue).cmpIs(theRhs);
        }
        else return super.cmpIs(theRhs);
    }
    /**
     *  Compare for less-than.
     *
     * @return   <code>true</code> if this value is less than theRhs, otherwise
     *   <code>false</code>.
     */
    public boolean cmpLt(AbleRd theRhs)
           throws AbleDataException
    {
        if (myValue instanceof AbleRd) return ((AbleRd) myValue).cmpLt(theRhs); 
        else return super.cmpLt(theRhs);
    }
    /**
     *  Compare for less-than or equal.
     *
     * @return   <code>true</code> if this value is less than or equal to theRhs,
     *   otherwise <code>false</code>.
     */
    public boolean cmpLtEq(AbleRd theRhs)
           throws AbleDataException
    {
        if (myValue instanceof AbleRd) return((AbleRd) myValue).cmpLtEq(theRhs); 
        else return super.cmpLtEq(theRhs);
    }
    /**
     *  Compare for not-equal.
     *
     *  @return   <code>true</code> if this value is <i>not</i> equal to theRhs,
     *   otherwise <code>false</code>.
     */
    public boolean cmpNeq(AbleRd theRhs)
           throws AbleDataException
    {
        // This is the exact negation of cmpEq for the null and equals() cases.
        if (myValue == null)
        {
            return (null != theRhs.getGenericValue());
        }
        if (myValue instanceof AbleRd)
        {
            return  ((AbleRd) myValue).cmpNeq(theRhs);
        }
        return (myValue.equals(theRhs.getGenericValue()) ? false : true);
    }    
    /**
     *  Add the variable to the argument, and return the result.</p>
     *
     * Use this method to perform addition operations on an ATOM.
     * and an AbleRd object.
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue += theRhs</code>
     *
     * @throws AbleDataException if the value is not an AbleRd.
     */
    public AbleLiteral compPlus(AbleRd theRhs)
           throws AbleDataException 
    {
        // Arithmetic needs a held AbleRd; raw objects, including plain Numbers, throw.
        if (myValue instanceof AbleRd)
        {
            return (((AbleRd) myValue).compPlus(theRhs));
        }
        else
        {
               throw new AbleDataException (Able.NlsMsg("Ex_InvalidDataTypeLhs",
                                                                    new Object[] {this}));
        }
    }
    /**
     * Subtract the argument from the variable, and return the result.</p>
     *
     * Use this method to perform subtraction operations on an ATOM
     * and an AbleRd object.
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue -= theRhs</code>
     *
     * @throws AbleDataException if the value is not an AbleRd.
     */
    public AbleLiteral compMinus(AbleRd theRhs)
           throws AbleDataException 
    {
        if (myValue instanceof AbleRd)
        {
            return (((AbleRd) myValue).compMinus(theRhs));
        }
        else
        {
            throw new AbleDataException (Able.NlsMsg("Ex_InvalidDataTypeLhs",
                                                                 new Object[] {this}));
        }
    }
    /**
     *  Multiply the variable with the argument, and return the result.</p>
     *
     * Use this method to perform multiplication operations on an ATOM
     * and an AbleRd object.
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue *= theRhs</code>
     *
     * @throws AbleDataException if the value is not an AbleRd.
     */
    public AbleLiteral compMultiply(AbleRd theRhs)
           throws AbleDataException 
    {
        if (myValue instanceof AbleRd)
        {
            return (((AbleRd) myValue).compMultiply(theRhs));
        }
        else
        {
            throw new AbleDataException (Able.NlsMsg("Ex_InvalidDataTypeLhs",
                                                                 new Object[] {this}));
        }
    }
    /**
     *  Divide a variable by the argument, and return the result.</p>
     *
     * Use this method to perform division operations on an ATOM
     * and an AbleRd object.
     *
     * @param	theRhs	Argument to input to the operation.
     *
     * @return	The result of the operation like <code>myValue /= theRhs</code>
     *
     * @throws AbleDataException if the value is not an AbleRd.
     */
    public AbleLiteral compDivide(AbleRd theRhs)
           throws AbleDataException 
    {
        if (myValue instanceof AbleRd)
        {
            return (((AbleRd) myValue).compDivide(theRhs));
        }
        else
        {
            throw new AbleDataException (Able.NlsMsg("Ex_InvalidDataTypeLhs",
                                                                 new Object[] {this}));
        }
    }
    /**
     *  Negate the variable, and return the result. There
     *  is no such thing as unary plus.
     *
     * @return	The negated value.
     *
     * @throws AbleDataException if the value is not an AbleRd.
     */
    public AbleLiteral compUnaryMinus(AbleRd theRhs)
           throws AbleDataException 
    {
        if (myValue instanceof AbleRd)
        {
            // The argument is passed through unchanged for the held value to use or ignore.
            return (((AbleRd) myValue).compUnaryMinus(theRhs));
        }
        else
        {
            throw new AbleDataException (Able.NlsMsg("Ex_InvalidDataTypeLhs",
                                                                 new Object[] {this}));
        }
    }
    /**
     * Set raw boolean values for the generic variable as an Object.</p>
     *
     * @param	theNewValue	the value to make the variable contain.
     *
     * @throws  AbleDataException under error conditions.
     */
    public void setBooleanValue(boolean theNewValue)
           throws AbleDataException
    {
        // Booleans are stored as the shared Boolean constants rather than as new instances.
        if (theNewValue == true) setRawValue(Boolean.TRUE);
        else setRawValue(Boolean.FALSE);
    }
    /**
     * Set the value of the generic variable to a fuzzy set.</p>
     * 
     * @param	theNewValue	the fuzzy set to make the generic variable contain.
     *
     * @throws  AbleDataException under error conditions.
     */
    public void setFuzzyValue(AbleFuzzySet theNewValue)
           throws AbleDataException
    {
        setRawValue(theNewValue);
    }
    /**
     * Set raw value for the generic variable as an Object.</p>
     *
     * @param	theNewValue	the value to make the variable contain.
     *
     * @throws  AbleDataException under error conditions.
     */
    public void setGenericValue(Object theNewValue)
           throws AbleDataException
    {
        setRawValue(theNewValue);
    }
    /**
     * Set raw numeric values for the generic variable as a double.</p>
     *
     * @param	theNewValue	the value to make the variable contain.
     *
     * @throws  AbleDataException under error conditions.
     */
    public void setNumericValue(double theNewValue)
           throws AbleDataException
    {
        // Numbers are stored as a Double, so getStringValue() will later format them with a
        // decimal point.
        setRawValue(new Double(theNewValue));
    }
    /**
     * Set raw  values for the generic variable as a String.</p>
     *
     * @param	theNewValue	the string to put into the  variable
     *
     * @throws  AbleDataException under error conditions.
     */
    public void setStringValue(String theNewValue)
           throws AbleDataException
    {
        setRawValue(theNewValue);
    }
    /**
     * Set value for the  variable using an AbleLiteral.  Generic
     *  variables CAN be set by a new value that is a different data
     *  type as the old value.
     *
     * @param	theNewValue	The AbleValue to be stored in the generic variable.
     * @throws  AbleDataException under error conditions.
     */
    public void setValue(AbleLiteral theNewValue)
           throws AbleDataException
    {
        // The literal is unwrapped, so its raw object is stored rather than the literal itself;
        // null clears the value.
        if (theNewValue != null) setRawValue(theNewValue.getGenericValue());
        else setRawValue(theNewValue);
    }
    /**
     * Generate an ARL statement to declare this generic variable.
     */
    public String arlDclString()
    {
        StringBuffer lclBuf = new StringBuffer();
        // This dereferences myComment without a null check, so it must be non-null when this runs.
        if (myComment.length() > 0)
            lclBuf.append("    " + getArlComment() + Able.LS);

        // ARL like declaration
        lclBuf.append(isTemplate() ? "    template " : "    ");
        lclBuf.append((isStatic()   ? "    static " : "    "));
        // The declaration is always emitted as a new Object, whatever value the variable holds.
        lclBuf.append("Object " + myName + " = new Object();");
        lclBuf.append(Able.LS);
        return lclBuf.toString();
    }
    /**
     * Generate an XML ARL element to declare this generic variable.
     */
    public String xmlDclString()
    {
        StringBuffer lclBuf = new StringBuffer();
        lclBuf.append("       <declareVar varName=\"" + myName + "\""
                     + " comment=\"" + AbleData.escapeXMLString(myComment) + "\""
                     + " dataType=\"" + "Object" + "\""
                     + (isStatic()   ? " static=\"true\""   : "")
                     + (isTemplate() ? " template=\"true\"" : "") + ">"
                     + Able.LS);
        // The initializer element is placed inside the declareVar element, between its opening and
        // closing tags.
        lclBuf.append(xmlInitializerString());
        lclBuf.append("       </declareVar>" + Able.LS);
        return lclBuf.toString();
    }
    /**
     * Set the value of the object to the given <code>String</code>.
     *
     * @param	theNewValue	   The value to set the object.
     *
     * @throws AbleDataException under error conditions.
     */
    public void setValueString(String theNewValue)
           throws AbleDataException
    {
        setRawValue(theNewValue);
    }
    /**
     * Get the <code>String</code> representation of the object.
     *
     * @return	The <code>String</code> value of the object.
     */
    public String getValueString()
    {
    	if (myValue == null) return "null";
    	else return myValue.toString();
    }
    /**
     * Reset the generic variable in response to act or trigger firing.
     *
     * @throws AbleDataException under error conditions.
     */
    public void reset()
           throws AbleDataException
    {
        // Static variables keep their value across resets.
        if (notStatic())
        {
            init();
        }
    }
    /**
     * Initialize a variable to its initial value and determine the bound flag.
     */
    public void init()
        throws AbleDataException
    {
        // The flag is cleared first so that it ends true only when a non-null initial value is
        // restored.
        myBoundFlag = false;
        if (myValueInitial == null)
        {
            myValue = null;
        }
        else
        {
            myValue = myValueInitial.getGenericValue();
            if (myValue != null) myBoundFlag = true;
        }
    }
    /**
     *  Get the corresponding Java class for this generic variable, informally
     *  called, the "data type"
     */
    public Class getDataTypeClass()
    {
    	if (myValue == null)
    	{
            // The class is loaded and cached on first use, so later calls reuse the same Class
            // object.
            return (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass;    		
    	}
    	else return myValue.getClass();
    }
    /**
     *  Get the name of the corresponding Java class for this generic variable,
     *  informally called, the "data type name"
     */
    public String getDataTypeClassName()
    {
    	if (myValue == null)
    	{
            // A null value reports java.lang.Object as its data type class.
            return ((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass).getName();    		
    	}
    	else return myValue.getClass().getName();
    }
    /**
     *  Get the data type name of this variable, which is always "Object".
     */
    public String getDataTypeName()
    {
    	return "Object";
    }
    /**
     *  Return the class of the literal that wraps the primitives for this
     *  class of variable.
     */
    public Class getLiteralClass()
    {
    	return (genericLiteralClass == null) ? (genericLiteralClass = classForName("com.ibm.able.data.AbleGenericLiteral")) : genericLiteralClass;    		
    }
    /**
     * Set the raw value of the object, update the current fact base and
     * notify property change listeners.</p>
     *
     * @param	theNewValue	The value to set the object's raw value.
     *
     * @throws AbleDataException under error conditions.
     */
    protected void setRawValue(Object theNewValue)
              throws AbleDataException
    {
        // The old value is kept so that listeners receive both the old and new values.
        Object lclOldValue = myValue;
        myValue = theNewValue;
        // A variable counts as bound exactly when it holds a non-null value.
        if (myValue == null) myBoundFlag = false;
        else                 myBoundFlag = true;
        if (myContext != null)
        {
            // The fact base is only updated when the context is an AbleDataContext; other contexts
            // are not notified.
            if (myContext instanceof AbleDataContext) ((AbleDataContext) myContext).updateCurrentFactBase(myId);
        }
        if (myChgSupport != null)
        {
                // The property name includes the variable's name, so listeners can tell which
                // variable changed.
                myChgSupport.firePropertyChange("GenericValue " + myName, lclOldValue, theNewValue);
        }
    }
    /**
     *  Completely unchecked, this replaces both the value and the initial value.
     * 
     *  @param theNewValue the new current and initial value.
     */
    public void replaceValues(Object theNewValue)
    {
        // Unlike setRawValue, this updates neither the bound flag, the fact base nor the
        // listeners.
        myValue = theNewValue; 
        // Null is wrapped here, unlike in the constructors, so init() will take its non-null
        // branch and call getGenericValue() on this literal.
        myValueInitial = new AbleGenericLiteral(theNewValue);
    }
    /**
     * Get a <code>String</code> representation of this object.
     *
     * @return   An <code>String</code> representation of this object. This
     *           is intended for trace output.
     * @see #arlDclString()
     */
    public String toString()
    {
        return traceString(Able.TraceStringFlavorHigh);
    }
    /**
     * Get a <code>String</code> representation of this object governed
     * by the <code>theTraceStringFlavor</code>.
     *
     * @param	theTraceStringFlavor	Controls how the string is built.
     *
     * @return   An <code>String</code> representation of this object. This
     *           is intended for trace output.
     */
    public String traceString(int theTraceStringFlavor)
    {
        switch (theTraceStringFlavor)
        {
            // Flavors 1 and 2 give the name and value; 3, 4 and unknown flavors give the ARL
            // declaration; 5 gives XML.
            case Able.TraceStringFlavorHigh:
            case Able.TraceStringFlavorMedium:
            {
                return trcString(theTraceStringFlavor);
            }
            case Able.TraceStringFlavorLow:
            case Able.TraceStringFlavorArl:
            {
                return arlDclString();
            }
            case Able.TraceStringFlavorXml:
            {
                return xmlDclString();
            }
            default:
            {
                return arlDclString();
            }
        }
    }
    /**
     * Get a <code>String</code> representation of this object.
     *
     * @param	theTraceStringFlavor	Controls how the string is built.
     *
     * @return   An <code>String</code> representation of this object. This
     *           is intended for trace output.
     * @see #arlDclString()
     */
    private String trcString(int theTraceStringFlavor)
    {
        StringBuffer lclBuf = new StringBuffer("");
        lclBuf.append(myName + ":" + "<");
        // Predicates format themselves with the same flavor.
        if (myValue instanceof AblePredicate)
        {
            lclBuf.append(((AblePredicate) myValue).traceString(theTraceStringFlavor) + ">");
        }
        else
        {
            try
            {
                lclBuf.append(getStringValue() + ">");
            }
            catch (AbleDataException theDataException)
            {
                // A conversion failure is logged and shown as a marker so that tracing never
                // throws.
                lclBuf.append("--Undetermined-->");
                Able.MessageLog.text(Able.TRC_LOW, this, "traceString", "AbleDataException obtaining trace string.");
            }
        }
        return lclBuf.toString();
    }
    // Loads a class by name, turning a missing class into an error.
    static Class classForName(String theClassName)
    {
    	try
    	{
    		return Class.forName(theClassName);
    	}
    	catch (ClassNotFoundException theException)
    	{
    		// A missing class surfaces as an Error, because callers do not declare a checked
    		// exception.
    		throw new NoClassDefFoundError(theException.getMessage());
    	}
    }
}
