package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * A Character variable. It keeps its current value in myValue and its declared initial value in
 * myValueInitial. Assignments go through setRawValue so that the fact base and listeners are told.
 */
public class AbleCharacterVariable
	extends AbleTypedVariable
	implements Serializable
{
	static final String COPYRIGHT =
		" Licensed Materials - Property of Northwind Labs, " + "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	static final long serialVersionUID = 2000080100000000001L;
	static String clsNm = "AbleCharacterVariable";
	protected char myValue;

	/**
	  *  Construct a <code>AbleCharacterVariable</code>.
	  * @param theName the <code>String</code> name of the variable.
	  * @param theInitialValue <code>char</code> value to initialze the variable with.
	*/
	public AbleCharacterVariable(String theName, char theInitialValue)
	{
		// Both scope flags are false and the recorded type name is "Character". The literal copy
		// is what init and reset restore and what arlDclString prints.
		super(theName, false, false, new Character(theInitialValue), "Character", new Vector());
		myDataType = AbleData.CharacterVariable;
		myValue = (char)theInitialValue;
		myValueInitial = new AbleCharacterLiteral(theInitialValue);
	}
	/**
	  *  Construct a <code>AbleCharacterVariable</code>.
	  * @param theName the <code>String</code> name of the variable.
	  * @param theStaticFlag the variable's static scope flag.
	  * @param theGlobalFlag the variable's global scope flag.
	  * @param theInitialValue <code>int</code> value to initialze the variable with.
	*/
	public AbleCharacterVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, int theInitialValue)
	{
		// This form records the generic value as an Integer with type name "Integer". The value
		// itself is narrowed to 16 bits, so 65601 stores 'A'.
		super(theName, theStaticFlag, theGlobalFlag, new Integer(theInitialValue), "Integer", new Vector());
		myDataType = AbleData.CharacterVariable;
		myValue = (char)theInitialValue;
		myValueInitial = new AbleCharacterLiteral(theInitialValue);
	}
	/** Return my <code>boolean</code> value.
	  * @return a <code>boolean</code> representation of my value
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public boolean getBooleanValue() throws AbleDataException
	{
		if (myValue == 0.0)
			return false;
		else
			return true;
	}
	/** Return my <code>AbleFuzzySet</code> value.
	  * @return <code>AbleFuzzySet</code>.
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public AbleFuzzySet getFuzzyValue() throws AbleDataException
	{
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy", new Object[] { Integer.toString(myId), myName, clsNm }));
	}
	/** Get generic value.
	  * @return generic <code>Object</code> that represents the value.
	  * @throws AbleDataException 
	  */
	public Object getGenericValue() throws com.ibm.able.data.AbleDataException
	{
		// Returns the code as an Integer, so 'A' gives 65. getRawValue and the literal's
		// getGenericValue return a Character instead.
		return (new Integer(myValue));
	}
	/** Return my <code>double</code> value.
	  * @return a <code>double</code> representation of my value
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public double getNumericValue() throws AbleDataException
	{
		return (myValue);
	}
	/** Return my <code>String</code> value.
	  * @return a <code>String</code> representation of my value
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public String getStringValue() throws AbleDataException
	{
		return getValueString();
	}
	/** Return my value.
	  * @return an <code>AbleLiteral</code> representation of my value.
	  * @exception AbleDataException thrown by an <code>ArlDataObject</code> <code>get</code> method that cannot return a valid value
	*/
	public AbleLiteral getValue() throws AbleDataException
	{
		// A new snapshot on each call; later assignments to the variable do not change it.
		return new AbleCharacterLiteral(myValue);
	}
	/** Assign equal.
	  * Assign my value to the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @exception AbleDataException thrown if problems assigning my value to an <code>AbleRd</code>.
	*/
	public void asgnEq(AbleRd theRhs) throws AbleDataException
	{
		// Truncates and wraps like the literal's comparisons, so 65.9 assigns 'A'. Going through
		// setRawValue sets the bound flag and notifies the fact base and listeners.
		setRawValue((char)theRhs.getNumericValue());
	}
	/** Compare equal.
	  * Compare an <code>AbleRd</code> to me in an equal sense.
	  * @param theRhs an <code>AbleRd</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for equality
	*/
	public boolean cmpEq(AbleRd theRhs) throws AbleDataException
	{
		// Compares as doubles, without the char cast the literal applies. Here 'A' does not equal
		// 65.5, though AbleCharacterLiteral('A') does, and -1.0 is less than 'A'.
		return getNumericValue() == theRhs.getNumericValue();
	}
	/** Compare greater than.
	  * Compare an <code>AbleRd</code> to me in a greater than sense.
	  * @param theRhs an <code>AbleRd</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for greater than
	*/
	public boolean cmpGt(AbleRd theRhs) throws AbleDataException
	{
		return getNumericValue() > theRhs.getNumericValue();
	}
	/** Compare greater than or equal.
	  * Compare an <code>AbleRd</code> to me in a greater than or equal sense.
	  * @param theRhs an <code>AbleRd</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for greater than or equal
	*/
	public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException
	{
		return getNumericValue() >= theRhs.getNumericValue();
	}
	/** Compare less than.
	  * Compare an <code>AbleRd</code> to me in a less than sense.
	  * @param theRhs an <code>AbleRd</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for less than
	*/
	public boolean cmpLt(AbleRd theRhs) throws AbleDataException
	{
		return getNumericValue() < theRhs.getNumericValue();
	}
	/** Compare less than or equal.
	  * Compare an <code>AbleRd</code> to me in a less than or equal sense.
	  * @param theRhs an <code>AbleRd</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for less than or equal
	*/
	public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException
	{
		return getNumericValue() <= theRhs.getNumericValue();
	}
	/** Compare not equal.
	  * Compare an <code>AbleRd</code> to me in a not equal sense.
	  * @param theRhs an <code>AbleRd</code> to compare me to.
	  * @return <code>boolean</code>.
	  * @exception AbleDataException thrown if problems comparing objects for not equal
	*/
	public boolean cmpNeq(AbleRd theRhs) throws AbleDataException
	{
		return getNumericValue() != theRhs.getNumericValue();
	}
	/** Compound plus.
	  * Compute my value plus the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the plus
	*/
	public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException
	{
		// Typing follows AbleCharacterLiteral.compPlus: double and float operands give floating
		// results, and anything else gives a char wrapped into 0..65535.
		Class lclRhsClass = theRhs.getDataTypeClass();
		if (lclRhsClass == double.class)
			return new AbleDoubleLiteral(myValue + theRhs.getNumericValue());
		else if (lclRhsClass == float.class)
			return new AbleFloatLiteral(myValue + theRhs.getNumericValue());
		else
			return new AbleCharacterLiteral(myValue + (char)theRhs.getNumericValue());
	}

	/** Compound minus.
	  * Compute my value minus the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the minus
	*/
	public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException
	{
		Class lclRhsClass = theRhs.getDataTypeClass();
		if (lclRhsClass == double.class)
			return new AbleDoubleLiteral(myValue - theRhs.getNumericValue());
		else if (lclRhsClass == float.class)
			return new AbleFloatLiteral(myValue - theRhs.getNumericValue());
		else
			return new AbleCharacterLiteral(myValue - (char)theRhs.getNumericValue());
	}

	/** Compound multiply.
	  * Compute my value multiplied by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the multiply
	*/
	public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException
	{
		Class lclRhsClass = theRhs.getDataTypeClass();
		if (lclRhsClass == double.class)
			return new AbleDoubleLiteral(myValue * theRhs.getNumericValue());
		else if (lclRhsClass == float.class)
			return new AbleFloatLiteral(myValue * theRhs.getNumericValue());
		else
			return new AbleCharacterLiteral(myValue * (char)theRhs.getNumericValue());
	}

	/** Compound divide.
	  * Compute my value divided by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the divide
	*/
	public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException
	{
		// The char branch uses integer division, so a right side that truncates to 0 throws
		// ArithmeticException.
		Class lclRhsClass = theRhs.getDataTypeClass();
		if (lclRhsClass == double.class)
			return new AbleDoubleLiteral(myValue / theRhs.getNumericValue());
		else if (lclRhsClass == float.class)
			return new AbleFloatLiteral(myValue / theRhs.getNumericValue());
		else
			return new AbleCharacterLiteral(myValue / (char)theRhs.getNumericValue());
	}

	/** Bitwise AND.
	  * Compute my value bitwise AND-ed with the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise AND
	*/
	public AbleLiteral bitwiseAND(AbleRd theRhs) throws AbleDataException
	{
		// The right side is truncated toward zero, and the result is narrowed back into a char
		// literal.
		return new AbleCharacterLiteral((int)myValue & (int)theRhs.getNumericValue());
	}

	/** Bitwise OR.
	  * Compute my value bitwise OR-ed with the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise OR
	*/
	public AbleLiteral bitwiseOR(AbleRd theRhs) throws AbleDataException
	{
		return new AbleCharacterLiteral((int)myValue | (int)theRhs.getNumericValue());
	}

	/** Bitwise XOR.
	  * Compute my value bitwise XOR-ed with the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise ^
	*/
	public AbleLiteral bitwiseXOR(AbleRd theRhs) throws AbleDataException
	{
		return new AbleCharacterLiteral((int)myValue ^ (int)theRhs.getNumericValue());
	}

	/** Bitwise NOT.
	  * Compute the bitwise complement of my value; theRhs is not used.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the BitwiseNOT
	*/
	public AbleLiteral bitwiseNOT(AbleRd theRhs) throws AbleDataException
	{
		return new AbleCharacterLiteral(~myValue);
	}

	/** Bitwise shift left.
	  * Compute my value shifted left by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise shift left
	*/
	public AbleLiteral bitwiseShiftLeft(AbleRd theRhs) throws AbleDataException
	{
		return new AbleCharacterLiteral((int)myValue << (int)theRhs.getNumericValue());
	}

	/** Bitwise shift right.
	  * Compute my value shifted right by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise shift right
	*/
	public AbleLiteral bitwiseShiftRight(AbleRd theRhs) throws AbleDataException
	{
		// >> and >>> agree for every char, because the promoted int is non-negative.
		return new AbleCharacterLiteral((int)myValue >> (int)theRhs.getNumericValue());
	}

	/** Bitwise shift right zero fill.
	  * Compute my value shifted right with zero fill by the value of an <code>AbleRd</code>.
	  * @param theRhs an <code>AbleRd</code>.
	  * @return <code>AbleLiteral</code> containing the computed value.
	  * @exception AbleDataException thrown if problems computing the bitwise shift right with zero fill
	*/
	public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs) throws AbleDataException
	{
		return new AbleCharacterLiteral((int)myValue >>> (int)theRhs.getNumericValue());
	}

	/** Set boolean value.
	  * Set a new <code>boolean</code> value in me.
	  * @param theNewValue a <code>boolean</code> value.
	  * @exception AbleDataException thrown if data objects do not want <code>boolean</code> values
	*/
	public void setBooleanValue(boolean theNewValue) throws AbleDataException
	{
		if (theNewValue)
			setRawValue((int)1);
		else
			setRawValue((int)0);
	}
	/** Set fuzzy value.
	  * Set a new <code>AbleFuzzySet</code> value in me.
	  * @param theNewValue an <code>AbleFuzzySet</code> value.
	  * @exception AbleDataException thrown if data objects do not want <code>AbleFuzzySet</code> values
	*/
	public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException
	{
		// A character cannot hold a fuzzy set, so this always throws.
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy", new Object[] { Integer.toString(myId), myName, clsNm }));
	}
	/** Set generic value.
	  * Determine the type of a generic <code>Object</code> and
	  * set a new value in me.
	  * @param theNewValue a generic <code>Object</code> value.
	  * @exception AbleDataException thrown data objects do not want generic values
	*/
	public void setGenericValue(Object theNewValue) throws com.ibm.able.data.AbleDataException
	{
		// A Boolean stores 1 or 0, a Number is truncated and narrowed, and a String or AbleLiteral
		// gives only its first character. A java.lang.Character stores its own value. A null
		// matches none of these and reaches the exception.
		if (theNewValue instanceof Boolean)
			setBooleanValue(((Boolean)theNewValue).booleanValue());
		else if (theNewValue instanceof Character)
			setRawValue(((Character)theNewValue).charValue());
		else if (theNewValue instanceof Number)
			setNumericValue(((Number)theNewValue).doubleValue());
		else if (theNewValue instanceof String)
			setStringValue((String)theNewValue);
		else if (theNewValue instanceof AbleLiteral)
			setValue((AbleLiteral)theNewValue);
		else
			throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric", new Object[] { Integer.toString(myId), myName, clsNm }));
	}


	/** Set numeric value.
	  * Set a new <code>double</code> value in me.
	  * @param theNewValue a <code>double</code> value.
	  * @exception AbleDataException thrown if data objects do not want <code>double</code> values
	*/
	public void setNumericValue(double theNewValue) throws AbleDataException
	{
		setRawValue((int)theNewValue);
	}
	/** Set string value.
	  * Set a new <code>String</code> value in me.
	  * @param theNewValue a <code>String</code> value.
	  * @exception AbleDataException thrown if data objects do not want <code>String</code> values
	*/
	public void setStringValue(String theNewValue) throws AbleDataException
	{
		// Only the first character is kept, so "ABC" stores 'A'.
		setValueString(theNewValue);
	}
	/** Set value.
	  * Set a new <code>AbleLiteral</code> value in me.
	  * @param theNewValue a <code>AbleLiteral</code> value.
	  * @exception AbleDataException thrown if data objects do not want <code>String</code> values
	*/
	public void setValue(AbleLiteral theNewValue) throws AbleDataException
	{
		// Uses the literal's string form, not its number: a literal whose string is "65" stores
		// '6', not 'A'.
		setValueString(theNewValue.getStringValue());
	}
	/**
	 * Return a <code>String</code> representation of the object in the CRd form.
	 * @return the <code>String</code>.
	 */
	public String arlDclString()
	{
		StringBuffer lclBuf = new StringBuffer();

		// A comment line is written only when a comment is set.
		if (myComment.length() > 0)
			lclBuf.append("    " + getArlComment()+Able.LS);
		// Each flag writes four spaces when it is absent. A plain declaration is therefore
		// indented eight spaces, followed by Character x = 'A';
		lclBuf.append(isTemplate() ? "    template " : "    ");
		lclBuf.append(isStatic() ? "    static " : "    ");
		lclBuf.append("Character " + myName);
		// Without an initial value the declaration ends with no initializer.
		if (myValueInitial == null)
			lclBuf.append(";"+Able.LS);
		else
			lclBuf.append(" = " + myValueInitial.arlCRdString() + ";"+Able.LS);
		return lclBuf.toString();
	}
	/**
	 * Return a <code>String</code> representation of the object in the XML-CRd form.
	 * @return the <code>String</code>.
	 */
	public String xmlDclString()
	{
		StringBuffer lclBuf = new StringBuffer();

		lclBuf.append("       <declareVar varName=\""+myName+"\"" + " comment=\"" + AbleData.escapeXMLString(myComment) + "\"" + " dataType=\"" + "Character" + "\"" + (isStatic() ? " static=\"true\"" : "") + (isTemplate() ? " template=\"true\"" : "") + ">"+Able.LS);

		lclBuf.append(xmlInitializerString());
		lclBuf.append("       </declareVar>"+Able.LS);
		return lclBuf.toString();
	}
	/**
	 * Set a new value from the first character of a string.
	 * @param theNewValue new value
	 * @throws AbleDataException 
	 */
	public void setValueString(String theNewValue) throws AbleDataException
	{
		try
		{
			// Only the first character is used. An empty string throws
			// StringIndexOutOfBoundsException and null throws NullPointerException; neither is a
			// NumberFormatException, so both reach the caller unchanged.
			Character lclValue = new Character(theNewValue.charAt(0));
		    setRawValue(lclValue);
		}
		catch (NumberFormatException lclExcpn)
		{
			throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidNumericString", new Object[] { Integer.toString(myId), myName, theNewValue }));
		}
	}
	/**
	 * Get value String.
	 * @return value as a String
	 */
	public String getValueString()
	{
		return (new Character(myValue).toString());
	}
	/**
	 * Reset me conditionally.
	 * Reset only if not static.
	 * @throws AbleDataException 
	 */
	public void reset() throws AbleDataException
	{
		// Static variables keep their value across resets.
		if (notStatic())
			init();
	}
	/**
	 * Unconditionally initialize me.
	 * @throws AbleDataException 
	 */
	public void init() throws AbleDataException
	{
		if (myValueInitial == null)
		{
			myValue = 0;
			myBoundFlag = false;
		} 
		else
		{
			myValue = (char)myValueInitial.getNumericValue();
			myBoundFlag = true;
		}
	}
	/**
	 * Get data type class.
	 * @return data type class
	 */
	public Class getDataTypeClass()
	{
		return char.class;
	}
	/**
	 * Get data type class name.
	 * @return data type class name
	 */
	public java.lang.String getDataTypeClassName()
	{
		return char.class.getName();
	}

	/**
	 * Get literal class.
	 * @return literal class
	 */
	public Class getLiteralClass()
	{
		return AbleCharacterLiteral.class;
	}
	/**
	 * Set a new raw value in me.
	 * @param theNewValue an <code>int</code> value
	 */
	void setRawValue(int theNewValue) throws AbleDataException
	{
		// The old value is read before the overwrite so the change event can carry both.
		int lclOldValue = myValue;
		myValue = (char)theNewValue;
		myBoundFlag = true;
		// The fact base is updated before listeners hear of the change.
		if (myContext != null)
			if (myContext instanceof AbleDataContext)
				((AbleDataContext)myContext).updateCurrentFactBase(myId);
		// The property name is "NumericValue " plus the variable name, e.g. "NumericValue x". The
		// reported new value is the argument before narrowing, so setRawValue(65601) stores 'A'
		// but reports 65601.
		if (myChgSupport != null)
			myChgSupport.firePropertyChange(new StringBuffer().append("NumericValue ").append(myName).toString(), new java.lang.Integer(lclOldValue), new java.lang.Integer(theNewValue));
	}
	/**
	 * Get raw value.
	 * @return raw value as an Object
	 */
	public Object getRawValue()
	{
		// Boxed as Character, unlike getGenericValue, which returns an Integer.
		return new java.lang.Character(myValue);
	}
	/**
	 * Return string representation of variable.
	 * @return string representation of variable
	 */
	public String toString()
	{
		return arlDclString();
	}
	/* (non-Javadoc)
	 * @see com.ibm.able.AbleObject#traceString(int)
	 */
	public String traceString(int theTraceStringFlavor)
	{
		// Flavors 1 and 2 give name:<value> and 5 the XML declaration. Any other value gives the
		// ARL declaration.
		switch (theTraceStringFlavor)
		{
			/* Upper display cases. */
			case Able.TraceStringFlavorHigh :
				{
					return trcString(theTraceStringFlavor);
				}
			case Able.TraceStringFlavorMedium :
				{
					return trcString(theTraceStringFlavor);
				}
			case Able.TraceStringFlavorLow :
				{
					return arlDclString();
				}
			case Able.TraceStringFlavorArl :
				{
					return arlDclString();
				}
			case Able.TraceStringFlavorXml :
				{
					return xmlDclString();
				}
			default :
				{
					return arlDclString();
				}
		}
	}
	private String trcString(int theTraceStringFlavor)
	{
		// Gives e.g. x:<A>. The flavor is not used and the character is not escaped.
		StringBuffer lclBuf = new StringBuffer(myName + ":" + "<" + getValueString() + ">");
		return lclBuf.toString();
	}

	/**
	 * Get copyright.
	 * @return copyright
	 */
	public static String Copyright()
	{
		return "(C) Copyright Northwind Labs 1999, 2003.";
	}
}
