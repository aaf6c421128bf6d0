package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * A variable whose value is a plain String; numeric and boolean reads parse that text, and every
 * write stores text through setRawValue.
 */
public class AbleStringVariable extends AbleTypedVariable implements Serializable
{

static final java.lang.String COPYRIGHT
	= " Licensed Materials - Property of Example Corp, 5722-SS1 "
	+ "(C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users "
	+ "restricted Rights - Use, Duplication or Disclosure restricted by "
	+ "GSA ADP Schedule Contract with Example Corp.";

//Serialization code:
static final long serialVersionUID = 2000080100000000001L;

/**
 * Class name passed into conversion error messages so the message names this type.
 */
static String clsNm = "AbleStringVariable";

// Internal representations of the variable's value:
protected String myValue;

/**
 * Constructs an instance of AbleStringVariable with the specified name and initial value.
 * @param   theName           The variable's name.
 * @param   theInitialValue   The variable's initial value String.
 */
public AbleStringVariable(String theName, String theInitialValue)
	{
	// Passes an empty Vector and the "String" type name to the superclass; the class object is
	// resolved lazily by getDataTypeClass instead.
	super(theName,false,false,theInitialValue,"String",new Vector());
	myDataType  = AbleData.StringVariable;
	myValue        = theInitialValue;
	// The initial value is kept as a literal so init can restore it later; a null argument still
	// yields a non-null literal here, unlike the three-argument constructor.
	myValueInitial = new AbleStringLiteral(theInitialValue);
	}

/**
 * Constructs an instance of AbleStringVariable with a null value.
 * @param   theName
 			The variable's name.
 * @param   theStaticFlag
 			The variable's static status (true/false).
 * @param   theGlobalFlag
 			The variable's global status (true/false).
 */
public AbleStringVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag)
	{
	super(theName,theStaticFlag,theGlobalFlag,"String", "java.lang.String");
	myDataType = AbleData.StringVariable;
	// Caches the String class in the shared static field so later lookups skip Class.forName.
	myDataTypeClass = (stringClass==null) ? (stringClass=classForName("java.lang.String")) : stringClass;
	myValue       = null;
	// A null initial literal makes init leave the value null and unbound, and arlDclString omit
	// the initializer.
	myValueInitial = null;
	}

/**
 * Constructs an instance of AbleStringVariable with the specified initial value.
 * @param   theName
 		The variable's name.
 * @param   theStaticFlag
 			The variable's static status (true/false).
 * @param   theGlobalFlag
 			The variable's global status (true/false).
 * @param   theInitialValue        The variable's initial value String.
 */
public AbleStringVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, String theInitialValue)
	{
	super(theName, theStaticFlag, theGlobalFlag, theInitialValue, "String", new Vector());
	myDataType = AbleData.StringVariable;
	myValue       = theInitialValue;
	myValueInitial = new AbleStringLiteral( theInitialValue );
	}

/**
 * @return      the boolean value represented by the variable.
 * @exception   AbleDataException
 				occurs when the variable cannot be evaluated,
 				for example there is no appropriate coercion.
 */
public boolean getBooleanValue()
  throws AbleDataException
	{
	// Matching ignores case, so "TRUE" and "false" both convert; any other text, including the
	// empty string, raises an exception. A null value throws NullPointerException before the
	// check.
	if (myValue.equalsIgnoreCase("True"))
		{
		return true;
		}
	else if (myValue.equalsIgnoreCase("False"))
		{
		return false;
		}
	else
		{
		throw new AbleDataException(
			Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean",
				new Object[]{
					Integer.toString(myId), myName, clsNm }));
		}
	}

/**
 * @return      the fuzzy number represented  by the variable.
 * @exception   AbleDataException
 				occurs when the variable cannot be evaluated,
 				for example there is no appropriate coercion.
 */
public AbleFuzzySet getFuzzyValue()
  throws AbleDataException
	{
	// Strings never convert to fuzzy sets; this always throws.
	throw new AbleDataException(
		Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
			new Object[]{
				Integer.toString(myId), myName, clsNm }));
	}

/**
 * @return      the generic value represented by the variable.
 * @exception   AbleDataException
 				occurs when the variable cannot be evaluated,
 				for example there is no appropriate coercion.
 */
public Object getGenericValue()
  throws AbleDataException
	{
	return myValue;
	}

/**
 * Note that this method may return NaN.
 * @return      the number represented by the variable.
 * @exception   AbleDataException
 				occurs when the variable cannot be evaluated,
 				for example there is no appropriate coercion.
 */
public double getNumericValue()
  throws AbleDataException
	{
	Double lclDouble=null;

	try {
		// Double.valueOf accepts forms such as "NaN", "Infinity" and "1e3", so a NaN result is
		// possible without an exception. A null value throws NullPointerException, which is not
		// caught here.
		lclDouble = Double.valueOf(myValue);
		}
	catch (NumberFormatException theNumberFormatException)
		{
		throw new AbleDataException(
			Able.NlsMsg("Ex_VarCannotConvertVarTypeXToNumeric",
				new Object[]{
					Integer.toString(myId), myName, clsNm }));
		}

	// The Double is unboxed to the primitive return type.
	return lclDouble;
	}

/**
 * @return      the string representation of this entity's value.
 * @exception   AbleDataException
 				occurs when the variable cannot be evaluated,
 				for example there is no appropriate coercion.
 */
public String getStringValue()
  throws AbleDataException
	{
	return myValue;
	}

/**
 * @return      the value represented by the variable.
 * @exception   AbleDataException
 				occurs when the variable cannot be evaluated.
 */
public AbleLiteral getValue()
  throws AbleDataException
	{
	return new AbleStringLiteral(myValue);
	}

/**
 * Assign the specified entity to the variable.
 * @param   theRhs  
 			The entity representing the new variable value.
 * @exception   AbleDataException
 				occurs when the variable cannot be assigned,
 				for example there is no appropriate coercion.
 */
public void asgnEq(AbleRd theRhs )
  throws AbleDataException
	{
	// The right-hand side is coerced to its string form, so assigning a number stores its textual
	// representation.
	setRawValue(theRhs.getStringValue());
	}

/**
 * @see         AbleRd#cmpEq
 * @param   theRhs  
 			The operand.
 * @exception   AbleDataException
 				occurs when a comparison cannot be made 
 				with the specified operand, for example 
 				the operand type.
 */
public boolean cmpEq(AbleRd theRhs)
  throws AbleDataException
	{
	if (myValue == null)
		{
		// With a null value, equality holds only when the other side's generic value is also null,
		// by reference.
		return (myValue == theRhs.getGenericValue());
		} 
	else
		{
		// Comparison is exact and case-sensitive, unlike getBooleanValue.
		return myValue.equals(theRhs.getStringValue());
		}
	}

/**
 * @see         AbleRd#cmpGt
 * @param   theRhs  
 			The operand.
 * @exception   AbleDataException
 				occurs when a comparison cannot be made, 
 				for example the operand type.
 */
public boolean cmpGt(AbleRd theRhs)
  throws AbleDataException
	{
	// Ordering uses the shared collator rather than String.compareTo, so results follow the
	// collator's locale rules, not raw character codes.
	return (AbleData.Collator.compare(myValue, theRhs.getStringValue())>0);
	}

/**
 * @see         AbleRd#cmpGtEq
 * @param   theRhs  
 			The operand.
 * @exception   AbleDataException
 				occurs when a comparison cannot be made, 
 				for example the operand type.
 */
public boolean cmpGtEq(AbleRd theRhs)
  throws AbleDataException
	{
	return (AbleData.Collator.compare(myValue, theRhs.getStringValue())>=0);
	}

/**
 * @see         AbleRd#cmpLt
 * @param   theRhs  
 			The operand.
 * @exception   AbleDataException
 				occurs when a comparison cannot be made 
 				with the specified operand, for example 
 				the operand type.
 */
public boolean cmpLt(AbleRd theRhs)
  throws AbleDataException
	{
	return (AbleData.Collator.compare(myValue, theRhs.getStringValue())<0);
	}

/**
 * @see         AbleRd#cmpLtEq
 * @param   theRhs  
 			The operand.
 * @exception   AbleDataException
 				occurs when a comparison cannot be made 
 				with the specified operand, for example 
 				the operand type.
 */
public boolean cmpLtEq(AbleRd theRhs)
  throws AbleDataException
	{
	return (AbleData.Collator.compare(myValue, theRhs.getStringValue())<=0);
	}

/**
 * @see         AbleRd#cmpNeq
 * @param   theRhs  
 			The operand.
 * @exception   AbleDataException
 				occurs when a comparison cannot be made 
 				with the specified operand, for example 
 				the operand type.
 */
public boolean cmpNeq(AbleRd theRhs)
  throws AbleDataException
	{
	if (myValue == null)
		{
		// Mirrors cmpEq: with a null value, it is unequal whenever the other side is not null.
		return (myValue != theRhs.getGenericValue());
		} 
	else
		{
		return !myValue.equals(theRhs.getStringValue());
		}
	}

/**
 * Evaluate/compute the value of applying the specified
 * operator to the specified operands.
 * @see         AbleRd#compPlus
 * @param   theRhs  The operand.
 * @return      A new AbleStringLiteral representing the string concatenation of the two values.
 * @exception   AbleDataException occurs when a computation cannot be made
 * 				with the specified operand, for example the operand type.
 */
public AbleLiteral compPlus(AbleRd theRhs)
  throws AbleDataException
	{
	// String concatenation; a null value on this side is rendered as "null".
	return new AbleStringLiteral(myValue + theRhs.getStringValue());
	}

/**
 * Set the value from the specified boolean.
 * @param   theNewValue  The entity representing the new variable value.
 * @exception   AbleDataException occurs when the variable cannot be assigned,
 * 				for example there is no appropriate coercion.
 */
public void setBooleanValue(boolean theNewValue)
  throws AbleDataException
	{
	if(theNewValue)
		{
		// Lowercase text is written, which getBooleanValue reads back case-insensitively.
		setRawValue("true");
		}
	else
		{ 
		setRawValue("false");
		}
	}

/**
 * Set the value to the specified fuzzy number.
 * @param   theNewValue  The entity representing the new variable value.
 * @exception   AbleDataException occurs when the variable cannot be assigned,
 * 				for example there is no appropriate coercion.
 */
public void setFuzzyValue(AbleFuzzySet theNewValue)
  throws AbleDataException
	{
	throw new AbleDataException(
		Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
			new Object[]{
				Integer.toString(myId), myName }));
	}

/**
 * Set the value from the specified generic object. Only objects of
 * type Boolean, Number, String and AbleLiteral are allowed.
 * @param   theNewValue         The entity representing the new variable value.
 * @exception   AbleDataException occurs when the variable cannot be set. 
 */
public void setGenericValue(Object theNewValue)
  throws AbleDataException
	{
	if (theNewValue instanceof Boolean)
		{
		setBooleanValue(((Boolean)theNewValue).booleanValue());
		}
	else if (theNewValue instanceof Number)
		{
		// Every Number is widened to double first, so an Integer 5 is stored as "5.0".
		setNumericValue(((Number)theNewValue).doubleValue());
		}
	else if (theNewValue instanceof String)
		{
		setStringValue((String)theNewValue);
		}
	else if (theNewValue instanceof AbleLiteral)
		{
		// Literals are stored by their string form, so the literal's own type is not kept.
		setValue((AbleLiteral)theNewValue);
		}
	else
		{
		// Any other type, including null, is rejected.
		throw new AbleDataException(
			Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
				new Object[]{
					Integer.toString(myId), myName, clsNm }));
		}
	}

/**
 * Set the value numeric double theNewValue. 
 * @param  theNewValue The entity representing the new variable value.
 * @exception   AbleDataException occurs when the variable cannot be assigned,
 * 				for example there is no appropriate coercion.
 */
public void setNumericValue(double theNewValue)
  throws AbleDataException
	{
	// Uses Double.toString, for example 0.1 gives "0.1" and 1e10 gives "1.0E10".
	setRawValue(Double.toString(theNewValue));
	}

/**
 * Set the value from the specified String.
 * @param  theNewValue The entity representing the new variable value.
 * @exception   AbleDataException occurs when the variable cannot be assigned,
 * 				for example there is no appropriate coercion.
 */
public void setStringValue(String theNewValue)
  throws AbleDataException
	{
	setRawValue(theNewValue);
	}

/**
 * Set the value from the specified entity.
 * @param   theNewValue  The entity representing the new variable value.
 * @exception   AbleDataException occurs when the variable cannot be assigned,
 * 				for example there is no appropriate coercion.
 */
public void setValue(AbleLiteral theNewValue)
  throws AbleDataException
	{
	// set value as the string representation
	setRawValue(theNewValue.getStringValue());
	}

/**
 * Returns the arl dcl string representation of this object
 */
public String arlDclString()
	{
	StringBuffer lclBuf = new StringBuffer();

	//insert comment for variable, if any.
	if (myComment.length() > 0)
		{
		// A comment line is emitted only when the comment is non-empty; a null comment would throw
		// here.
		lclBuf.append("    "+(getArlComment())+Able.LS);
		}

	//insert template and/or static qualifier.
	lclBuf.append(isTemplate() ? "    template " : "    ");
	// This indent is appended even when the template prefix already indented, so the output is
	// indented twice.
	lclBuf.append(isStatic() ? "    static " : "    ");
	lclBuf.append("String "+myName);
	if(myValueInitial == null)
		{
		lclBuf.append(";"+Able.LS);
		}
	else
		{
		// The initializer is rendered from the initial literal, not from the current value.
		lclBuf.append(" = "+myValueInitial.arlCRdString()+";"+Able.LS);
		}
	return (lclBuf.toString());
	}

/**
 * Returns the xml dcl string representation of this object
 */
public String xmlDclString()
	{
	StringBuffer lclBuf = new StringBuffer();
	lclBuf.append(
		"       <declareVar"
		+" varName=\""+myName+"\""
		+" comment=\""+ AbleData.escapeXMLString(myComment)+"\""
		+" dataType=\"" + "String" + "\"" 
		+(isStatic() ? " static=\"true\"" : "") 
		+(isTemplate() ? " template=\"true\"" : "") 
		+ ">"+ Able.LS);
	// The initializer element goes between the opening and closing declareVar tags.
	lclBuf.append(xmlInitializerString());
	lclBuf.append(
		"       </declareVar>" +  Able.LS);
	return lclBuf.toString();
	}

/**
 * Assigns a value to the string variable, updates the current fact base
 * and fires a property change event to any listeners.
 */
void setRawValue(String theNewValue)
  throws AbleDataException
	{
	// The old value is captured before the overwrite so listeners receive both values.
	String lclOldValue       = myValue;

	myValue       = theNewValue;
	// Any assignment, even of null, marks the variable as bound.
	myBoundFlag = true;

	// notify the current fact base of the change, if this object is
	// associated with a data context.
	if (myContext != null && myContext instanceof AbleDataContext)
		((AbleDataContext)myContext).updateCurrentFactBase(myId);      
				

	// notify listeners if any properties have changed.
	if (myChgSupport!=null)
		{
		// The property name includes the variable name so listeners can tell variables apart;
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
		myChgSupport.firePropertyChange("StringValue "+myName, lclOldValue,theNewValue);
		}
	}

/**
 * Routes through setRawValue so the fact base is updated and listeners are notified.
 */
public void setValueString(String theNewValue) throws AbleDataException
	{
	setRawValue(theNewValue);
	}
/**
 * Returns the raw value with no exception path, unlike getStringValue.
 */
public String getValueString()
	{
	return myValue;
	}

/**
 * @see com.ibm.able.data.AbleVariable#reset()
 */
public void reset() throws AbleDataException
	{
	// reset all non-static variables to their initial state.
	if(notStatic()) init();
	}

/**
 * @see com.ibm.able.data.AbleVariable#init()
 */
public void init() throws AbleDataException
	{
	// Cleared first so that an initializer that yields null leaves the variable unbound.
	myBoundFlag = false;
	if(myValueInitial == null)
		{
		myValue = null;
		}
	else if(myValueInitial instanceof AbleBuiltInVariable)
		{
		// A built-in initializer is read at reset time; its generic value must be a String or the
		// cast fails.
		myValue = (String) (myValueInitial.getGenericValue());
		if(myValue != null) myBoundFlag = true;
		}
	else
		{
		myValue = myValueInitial.getStringValue();
		// Other initializers always count as bound, even when their string value is null.
		myBoundFlag = true;
		}
	}

// cached class object for java.lang.String
static Class stringClass;

/**
 * @see AbleVariable#getDataTypeClass
 */
public Class getDataTypeClass()
	{
	return ((stringClass==null) ? (stringClass=classForName("java.lang.String")) : stringClass);
	}

/**
 * @see AbleVariable#getDataTypeClassName
 */
public String getDataTypeClassName()
	{
	return ((stringClass==null) ? (stringClass=classForName("java.lang.String")) : stringClass).getName();
	}

// cached class object for AbleStringLiteral
static Class stringLiteralClass;

/** 
 * @see AbleRd#getLiteralClass
 */
public Class getLiteralClass()
	{
	return ((stringLiteralClass==null)
		? (stringLiteralClass=classForName("com.ibm.able.data.AbleStringLiteral"))
		: stringLiteralClass);
	}

/**
 * Returns the string representation of this object
 */
public String toString() { return arlDclString(); }

/**
 * Trace String Methods
 * Return a string which uses the appropriate construction/instantiation format
 * depending the flavor desired.
 * @return String Abl, Arl, or Xml representation of this object
 */
public String traceString(int theTraceStringFlavor)
	{
		// Flavors 1 and 2 give a short name-and-value trace, 5 gives XML, and all others give the
		// ARL declaration.
		switch(theTraceStringFlavor)
		{
			case Able.TraceStringFlavorHigh:
				return trcString(theTraceStringFlavor);	
			case Able.TraceStringFlavorMedium:
				return trcString(theTraceStringFlavor);
			case Able.TraceStringFlavorLow:
				return arlDclString();
			case Able.TraceStringFlavorArl:
				return arlDclString();
			case Able.TraceStringFlavorXml:
				return xmlDclString();
			default:
				return arlDclString();
		}
	}

private String trcString(int theTraceStringFlavor)
	{
	// Example: a variable x holding abc yields x:<"abc">.
	StringBuffer lclBuf = new StringBuffer(myName+":"+"<\""+getValueString()+"\">");
	return lclBuf.toString();
	}

static Class classForName(String className)
	{
	try {
		return Class.forName(className);
		} 
	catch (ClassNotFoundException e) 
		{
		// A missing core class is treated as a fatal linkage error rather than a checked
		// exception.
		throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
