package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * The ARL expression variable implementation class.
 * A variable of this type is the implementation of an
 * ARL expression variable.
 * It contains its own configuration data (name, value, static, public, ...)
 * and has its own get/set/compare methods, including compare writes with
 * value casting and type conversions.
 * 
 * It uses the unified datatype specification and conversion methods
 * of com.ibm.able.data.AbleData (e.g., to format a printable
 * representaion of its value).
 */
public class 	AbleExpressionVariable
extends			AbleTypedVariable
implements 		Serializable
{
	static final String 	COPYRIGHT = " Licensed Materials - Property of Example Vendor, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	static final long		serialVersionUID = 2000080100000000001L;
	static String			clsNm = "AbleExpressionVariable";
//
//	protected variables
	protected AbleExpression		myValue;
//
//	static reference holders (loaded on-demand)
	static Class		expressionClass;
//
//	constructors
	public			AbleExpressionVariable(String theName, AbleExpression theInitialValue)
	{
		// myValue is set here as well as via super, so getters work before init() runs; the
		// initial value is kept for reset().
		super(theName, false, false, theInitialValue, "Expression", new Vector());
		// Type code 42 is used as this variable's data-type tag; keep it consistent with the other
		// constructors.
		myDataType = AbleData.ExpressionVariable;
		myValue = theInitialValue;
		this.myValueInitial = theInitialValue;
	}
	public			AbleExpressionVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, AbleExpression theInitialValue)
	{
		super(theName, theStaticFlag, theGlobalFlag, theInitialValue, "Expression", new Vector());
		myDataType = AbleData.ExpressionVariable;
		myValue = theInitialValue;
		this.myValueInitial = theInitialValue;
	}
	public 			AbleExpressionVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag)
	{
		// With no initial value the variable starts unbound: myValue and myValueInitial are both
		// null, so getters throw NullPointerException until a value is set.
		super(theName, theStaticFlag, theGlobalFlag, "Expression", "com.ibm.able.data.AbleExpression");
		myDataType = AbleData.ExpressionVariable;
		myValue = null;
		this.myValueInitial = null;
	}
	public boolean		getBooleanValue()
	throws AbleDataException
	{
		// Boolean, numeric and literal reads are delegated to the held expression, so they need a
		// bound value.
		return myValue.getBooleanValue();
	}
	public AbleFuzzySet	getFuzzyValue()
	throws AbleDataException
	{
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy", new Object[] {Integer.toString(myId), myName, clsNm}));
	}
	public Object		getGenericValue()
	throws AbleDataException
	{
		return myValue;
	}
	public double		getNumericValue()
	throws AbleDataException
	{
		return myValue.getNumericValue();
	}
	/** 
	 * Abstract method invocation override - If this type allows conversion to string
	 * type then base method must be overridden.
	 */
	public String		getStringValue()
	throws AbleDataException 
	{ 
		// Goes through getValueString(), which prints the expression itself rather than its
		// evaluated value.
		return getValueString();
	}
	public AbleLiteral		getValue()
	throws AbleDataException
	{
		return myValue.getValue();
	}
	public void			asgnEq(AbleRd theRhs)
	throws AbleDataException
	{
		setRawValue(theRhs.getGenericValue());
	}
	public boolean		cmpEq(AbleRd theRhs)
	throws AbleDataException
	{
		// All comparisons are made on the numeric value of both sides as doubles, so an expression
		// compares only if it evaluates to a number.
		return ((double) getNumericValue()) == ((double) theRhs.getNumericValue());
	}
	public boolean		cmpGt(AbleRd theRhs)
	throws AbleDataException
	{
		return ((double) getNumericValue()) > ((double) theRhs.getNumericValue());
	}
	public boolean		cmpGtEq(AbleRd theRhs)
	throws AbleDataException
	{
		return ((double) getNumericValue()) >= ((double) theRhs.getNumericValue());
	}
	public boolean		cmpLt(AbleRd theRhs)
	throws AbleDataException
	{
		return ((double) getNumericValue()) < ((double) theRhs.getNumericValue());
	}
	public boolean		cmpLtEq(AbleRd theRhs)
	throws AbleDataException
	{
		return ((double) getNumericValue()) <= ((double) theRhs.getNumericValue());
	}
	public boolean		cmpNeq(AbleRd theRhs)
	throws AbleDataException
	{
		return ((double) getNumericValue()) != ((double) theRhs.getNumericValue());
	}
	public AbleLiteral		compPlus(AbleRd theRhs)
	throws AbleDataException
	{
		// Arithmetic always yields a double literal, whatever the types of the operands.
		return new AbleDoubleLiteral(((double) getNumericValue()) + ((double) theRhs.getNumericValue()));
	}
	public AbleLiteral		compMinus(AbleRd theRhs)
	throws AbleDataException
	{
		return new AbleDoubleLiteral(((double) getNumericValue()) - ((double) theRhs.getNumericValue()));
	}
	public AbleLiteral		compMultiply(AbleRd theRhs)
	throws AbleDataException
	{
		return new AbleDoubleLiteral(((double) getNumericValue()) * ((double) theRhs.getNumericValue()));
	}
	public AbleLiteral		compDivide(AbleRd theRhs)
	throws AbleDataException
	{
		return new AbleDoubleLiteral(((double) getNumericValue()) / ((double) theRhs.getNumericValue()));
	}
	public AbleLiteral		compUnaryMinus(AbleRd theRhs)
	throws AbleDataException
	{
		// The right-hand operand is ignored; only this variable's value is negated.
		return new AbleDoubleLiteral(0.0 - ((double) getNumericValue()));
	}
	public boolean		logicalAND(AbleRd theRhs)
	throws AbleDataException
	{
		return getBooleanValue() && theRhs.getBooleanValue();
	}
	public boolean		logicalOR(AbleRd theRhs)
	throws AbleDataException
	{
		return getBooleanValue() || theRhs.getBooleanValue();
	}
	public boolean		logicalNOT(AbleRd theRhs)
	throws AbleDataException
	{
		// Unary: theRhs is not read.
		return !getBooleanValue();
	}
	public AbleLiteral		bitwiseXOR(AbleRd theRhs)
	throws AbleDataException
	{
		// Reads myValue directly, so, unlike the other operators, it is not routed through an
		// overridable getter.
		return new AbleBooleanLiteral(myValue.getBooleanValue() ^ theRhs.getBooleanValue());
	}
	public void			setBooleanValue(boolean theNewValue)
	throws AbleDataException
	{
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromBoolean", new Object[] {Integer.toString(myId), myName, clsNm}));
	}
	public void			setFuzzyValue(AbleFuzzySet theNewValue)
	throws AbleDataException
	{
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy", new Object[] {Integer.toString(myId), myName, clsNm}));
	}
	/**
	 * The internal (non-compare method) method for storing a value into the 
	 * variable.  The value is dispatched by its type (Boolean, Number, String
	 * or AbleLiteral); only an AbleLiteral is accepted by this variable type.
	 */
	public void			setGenericValue(Object theNewValue)
	throws AbleDataException
	{
		// The order of the checks matters only for values of more than one of these types; the
		// Boolean, Number and String branches all throw for this variable type, so only an
		// AbleLiteral can succeed.
		if (theNewValue instanceof Boolean)
			setBooleanValue(((Boolean) theNewValue).booleanValue());
		else
		if (theNewValue instanceof Number)
			setNumericValue(((Number) theNewValue).doubleValue());
		else
		if (theNewValue instanceof String)
			setStringValue((String) theNewValue);
		else
		if (theNewValue instanceof AbleLiteral)
			setValue((AbleLiteral) theNewValue);
		else throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric", new Object[] {Integer.toString(myId), myName, clsNm}));
	}
	public void			setNumericValue(double theNewValue)
	throws AbleDataException
	{
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromNumeric", new Object[] {Integer.toString(myId), myName, clsNm}));
	}
	public void			setStringValue(String theNewValue)
	throws AbleDataException
	{
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToString", new Object[] {Integer.toString(myId), myName, clsNm}));
	}
	public void			setValue(AbleLiteral theNewValue)
	throws AbleDataException
	{
		// The literal's generic value must itself be an AbleExpression, or setRawValue rejects it.
		setRawValue(theNewValue.getGenericValue());
	}
//
//	public as-if AbleVariable implementations
	/**
	 * Method to produce an ARL declaration string that would declare
	 * this variable.
	 */
	public String		arlDclString()
	{
			//	get a string buffer for building the declaration
		StringBuffer lclBuf = new StringBuffer();
			//	append the comment (if any) 
		if (myComment.length() > 0)
			lclBuf.append("    " + getArlComment() + Able.LS);
			//	append the template qualifier (if any) 
		lclBuf.append(isTemplate() ? "    template " : "    ");
			//	append the static qualifier (if any) 
		lclBuf.append(isStatic() ? "    static " : "    ");
			//	append the variable type and name
		lclBuf.append("Expression " + myName);
			//	append the initializer (if any) and the semicolon
		if (myValueInitial == null)
			lclBuf.append(";" + Able.LS);
		else
			lclBuf.append(" = " + myValueInitial.arlCRdString() + ";" + Able.LS);
		return lclBuf.toString();
	}
	public String		xmlDclString()
	{
			//	get a string buffer for building the declaration
		StringBuffer lclBuf = new StringBuffer();
			//	construct the open tag declaring the attributes (if any) 
		lclBuf.append("       <declareVar varName=\"" + myName + '"' +
					  " comment=\"" + AbleData.escapeXMLString(myComment) + '"' +
					  " dataType=\"" + "Expression" + '"' +
					  (isStatic() ? " static=\"true\"" : "") +
					  (isTemplate() ? " template=\"true\"" : "") +
					  ">" + Able.LS);
			//	append the initializer string
		lclBuf.append(xmlInitializerString());
			//	construct the close tag 
		lclBuf.append("       </declareVar>" + Able.LS);
		return lclBuf.toString();
	}
	public String		getValueString()
	{
		// Throws NullPointerException while the variable is unbound.
		return myValue.toString();
	}
	public void			reset()
	throws AbleDataException
	{
		// Static variables keep their value across a reset; all others return to the initial
		// value.
		if (notStatic())	init();
	}
	public void			init()
	throws AbleDataException
	{
		if (myValueInitial == null)
		{
			myValue = null;
			myBoundFlag = false;
		}
		else
		{
			// The initial expression object itself is reused, not copied, so later changes to it
			// show up after init().
			myValue = (AbleExpression) myValueInitial;
			myBoundFlag = true;
		}
	}
	/**
	 * getDataTypeClass() - return the class of the variable's data type.
	 */
	public Class	getDataTypeClass()
	{
		// The class is resolved lazily and cached in a static field; a race just looks it up twice
		// with the same result.
		return (expressionClass == null ? (expressionClass = classForName("com.ibm.able.data.AbleExpression")) : expressionClass);
	}
	/**
	 * getDataTypeClassName() - return the class-name of the variable's data type.
	 */
	public String	getDataTypeClassName()
	{
		return (expressionClass == null ? (expressionClass = classForName("com.ibm.able.data.AbleExpression")) : expressionClass).getName();
	}
	public Class	getLiteralClass()
	{
		return (expressionClass == null ? (expressionClass = classForName("com.ibm.able.data.AbleExpression")) : expressionClass);
	}
	/** 
	 * Method to set a raw value into the receiver. The raw object is expected
	 * to be an AbleExpression.
	 */
	protected void		setRawValue(Object theNewValue)
	throws AbleDataException
	{
		Object lclOldValue = myValue;
		try
		{
			// A non-expression value fails this cast and is reported as AbleDataException; myValue
			// and the bound flag stay unchanged in that case.
			myValue = (AbleExpression) theNewValue;
			myBoundFlag = true;
		}
		catch (Exception e)
		{
			// theNewValue is non-null here, since a cast of null never throws.
			throw new AbleDataException(Able.NlsMsg("Ex_VarIllegalSetRawValueArray", new Object[] { theNewValue.getClass().getName(), e.getLocalizedMessage() }));
		}
		// The fact base is told only after a successful store, and listeners are notified last
		// with the old and new values.
		if (myContext		!= null &&
			myContext instanceof AbleDataContext)
			((AbleDataContext) myContext).updateCurrentFactBase(myId);
		if (myChgSupport	!= null)
			myChgSupport.firePropertyChange("GenericValue " + myName, lclOldValue, theNewValue);
		return;
	}
	/**
	 * Returns the value of the variable as a generic raw Object.
	 */
	public Object		getRawValue()
	{
		return myValue;
	}
	public String		toString()
	{
		return arlDclString();
	}
	public String		traceString(int theTraceStringFlavor)
	{
		switch(theTraceStringFlavor)
		{
				//	trace formats
			case Able.TraceStringFlavorHigh:
				return trcString(theTraceStringFlavor);
	
			case Able.TraceStringFlavorMedium:
				return trcString(theTraceStringFlavor);

				//	ARL formats
			case Able.TraceStringFlavorLow:
				return arlDclString();

			case Able.TraceStringFlavorArl:
				return arlDclString();

				//	XML format
			case Able.TraceStringFlavorXml:
				return xmlDclString();

			default:
				return arlDclString();
		}
	}
	private String	trcString(int theTraceStringFlavor)
	{
		// Trace form is name:<value>, e.g. x:<expr>.
		StringBuffer lclBuf = new StringBuffer(myName + ":<" + getValueString() + ">");
		return lclBuf.toString();
	}
	public static String		Copyright() { return "(C) Copyright Example Vendor 1999, 2003."; }
	static Class	classForName(String className)
	{
		// A missing class is turned into an Error rather than a checked exception, so callers need
		// no handler.
		try {	return Class.forName(className);	}
		catch (ClassNotFoundException e)	{	throw new NoClassDefFoundError(e.getMessage());	}
	}
}
