package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * Integer data type.
 */
public class AbleIntegerVariable extends AbleTypedVariable implements Serializable {
/*
 * Software Overview
 *
 * The routines in this file provide support for the Integer data
 * type.
 *
 * This class represents an instance of an Integer data type, and
 * extends the generic implementation provided by our superclass
 * AbleTypedVariable, implementing the AbleRd and AbleWr interfaces.
 *
 * Initialization and Termination
 *
 * One of the 3 constructors is invoked to do initialization.
 * No termination processing is required.
 *
 * Exception Processing
 *
 * Exceptions are propagated up the call stack.
 *
 * The Message Text keys used by this class are:
 *
 *    Ex_VarCannotConvertVarTypeXToFuzzy
 *    Ex_VarCannotSetVarTypeXFromFuzzy
 *    Ex_VarCannotSetVarTypeXFromGeneric
 *    Ex_VarInvalidNumericString
 *
 *	@see		com.ibm.able.data.AbleRd
 *	@see		com.ibm.able.data.AbleTypedVariable
 *	@see		com.ibm.able.data.AbleWr
 */
	static final String COPYRIGHT =
		" Licensed Materials - Property of Example Vendor, 5722-SS1" +
		" (C) COPYRIGHT 1999, 2003" +
		" All Rights Reserved." +
		" US Government Users restricted Rights -" +
		" Use, Duplication or Disclosure restricted by" +
		" GSA ADP Schedule Contract with Example Vendor." ;
	/**
	 * This is the same serialVersionUID as in AbleLhs; changing it breaks deserialization of
	 * previously serialized instances.
	 */
	static final long serialVersionUID = 2000080100000000001L ;
	static String clsNm = "AbleIntegerVariable" ;
	/**
	* contains the Value of this Integer Variable
	* that we are representing.
	*/
	protected int myValue ;
	/**
	 * cached class object of the matching literal class.
	 * Initially null, but initialized on demand and cached
	 * for future use.
	 */
	static Class integerLiteralClass;
/**
 * Instantiate an instance of the AbleIntegerVariable
 * data type.  The value of the Variable is set to the specified
 * Integer value, and an Integer Literal is constructed to hold this
 * initial value.  The variable is neither static nor global.
 *
 * @param		theName The name of this variable
 * @param		theInitialValue the initial value of this variable
 */
public AbleIntegerVariable(String theName,
		int theInitialValue) {
	super(theName, false, false,
		new Integer(theInitialValue), "Integer", new Vector());

	// The data type code is set after super() returns, so the value it holds during superclass
	// construction does not apply. All three constructors use the same code.
	myDataType = AbleData.IntegerVariable;

	myValue = theInitialValue ;

	// Keeping the initial literal lets init() and reset() restore this value, and lets
	// arlDclString emit it as " = value".
	myValueInitial = new AbleIntegerLiteral(theInitialValue) ;

}
/**
 * Instantiate an instance of the AbleIntegerVariable
 * data type.  The value of the Variable is set to the specified
 * Integer value, and an Integer Literal is constructed to hold this
 * initial value.
 *
 * @param		theName The name of this variable
 * @param	theStaticFlag indicates if this is a static variable
 * @param	theGlobalFlag indicates if this is a global variable
 * @param		theInitialValue the initial value of this variable
 */
public AbleIntegerVariable(String theName,
	boolean theStaticFlag,
	boolean theGlobalFlag,
		int theInitialValue) {
	super(theName, theStaticFlag, theGlobalFlag,
		new Integer(theInitialValue), "Integer", new Vector());

	// This matches the first constructor; the static and global flags are passed through to the
	// superclass unchanged.
	myDataType = AbleData.IntegerVariable;

	myValue = theInitialValue ;

	myValueInitial = new AbleIntegerLiteral(theInitialValue) ;
}
/**
 * Instantiate an instance of the AbleIntegerVariable
 * data type.  The value of the Variable is set to 0.  The fact
 * that the initial value must be provided elsewhere is indicated
 * by initializing the Initial Value to null.
 *
 * @param		theName The name of this variable
 * @param	theStaticFlag indicates if this is a static variable
 * @param	theGlobalFlag indicates if this is a global variable
 */
public AbleIntegerVariable(String theName,
	boolean theStaticFlag,
	boolean theGlobalFlag) {
	super(theName, theStaticFlag, theGlobalFlag,
		"Integer", "com.ibm.able.data.AbleIntegerVariable");

	// The data type code is set here as in the other constructors, even though this path calls a
	// different superclass constructor.
	myDataType = AbleData.IntegerVariable;

	myValue = 0 ;

	// A null initial value means the variable starts unbound; init() then leaves it at 0, and the
	// ARL declaration is written without an initializer.
	myValueInitial = null ;
}
/**
 * Get the current value of this Integer Variable as
 * a Boolean.
 *
 * @return	Boolean representation of this value
 * @exception	AbleDataException
 */
public boolean getBooleanValue()
	throws AbleDataException {
/*
 * Software Overview
 *
 * Returns the true/false indicator of this Integer Variable,
 * which is true if the Value of this variable does not equal
 * 0.  If it does equal 0 the value false is returned.
 *
 * There is no condition under which an Exception is thrown by
 * this module.
 *
 * Software Structure
 *
 */
	if (myValue == 0.0)
		return false;
	else
		return true;

} /* End of getBooleanValue method */
/**
 * Convert this value into a Fuzzy Set.  This always throws an
 * Exception.
 *
 * @return	null because the invocation never completes normally.
 * @exception	AbleDataException
 */
public AbleFuzzySet getFuzzyValue()
	throws AbleDataException {
/*
 * Software Overview
 *
 * Since there is no way to do a sensible convert of an Integer
 * Variable to a Fuzzy Set we throw an Exception instead of returning
 * a value.
 *
 * Software Structure
 *
 */
	throw new AbleDataException(
		Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
			new Object[] {
				Integer.toString(myId), myName, clsNm }));

} /* End of getFuzzyValue method */
/**
 * Return the current value of this variable as a generic Java
 * Object.
 *
 * @return the current value of this variable as a Generic
 * Object
 * @exception	AbleDataException
 */
public Object getGenericValue()
	throws AbleDataException {
/*
 * Software Overview
 *
 * Returns the current value of this Integer Variable.
 *
 * There is no condition under which an Exception is thrown by
 * this module.
 *
 * Software Structure
 *
 */
	return new Integer(myValue) ;

} /* End of getGenericValue method */
/**
 * Get the current value of this Integer Variable
 *
 * @return	double representation of this value
 * @exception	AbleDataException
 */
public double getNumericValue()
	throws AbleDataException {
/*
 * Software Overview
 *
 * Returns the current value of this Integer Variable,
 * converted to a double precision floating point value.
 *
 * There is no condition under which an Exception is thrown by
 * this module.
 *
 * Software Structure
 *
 */
	return myValue ;

} /* End of getNumericValue method */
/**
 * Get the current value of this Integer Variable as
 * a String.
 *
 * @return	String representation of this value
 * @exception	AbleDataException
 */
public String getStringValue()
	throws AbleDataException {
/*
 * Software Overview
 *
 * Returns a String representation of the current value of this
 * Integer Variable, as returned by getValueString().
 *
 * Software Structure
 *
 */
	return getValueString();

} /* End of getStringValue method */
/**
 * Return the current value of this variable as an Integer Literal.
 * There is an invocation of the AbleIntegerLiteral constructor
 * method in order to create the object returned to the caller.
 *
 * @return the current value of this variable as an Integer Literal
 * @exception	AbleDataException
 */
public AbleLiteral getValue()
	throws AbleDataException {
/*
 * Software Overview
 *
 * Constructs and returns an Integer Literal containing our
 * current value.
 *
 * Software Structure
 *
 */
	return (new AbleIntegerLiteral(myValue)) ;

} /* End of getValue method */
/**
 * Perform an Assignment Equal, which copies the Value of our
 * right hand side operand into this variable.  The right hand
 * value is converted from its Double representation into an
 * Integer for the actual assignment.
 *
 * @param	theRhs our right hand side value
 * @exception	AbleDataException
 */
public void asgnEq(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Copies the Value of our right hand operand into this variable.
 *
 * Software Structure
 *
 */
	setRawValue((int)theRhs.getNumericValue());

} /* End of asgnEq method */
/**
 * Perform a Comparison Equal, which compares our current Integer
 * Value to our right hand operand to see if they are Equal.  The
 * comparison is done on the Double representation of both values.
 *
 * @param	theRhs our right hand side value
 * @return	true if they are Equal, false otherwise
 * @exception	AbleDataException
 */
public boolean cmpEq(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compares our current Value to the Value of our right hand
 * operand to see if they are Equal.  Returns the appropriate
 * boolean.
 *
 * Software Structure
 *
 */
	return (myValue == (theRhs.getNumericValue()));

} /* End of cmpEq method */
/**
 * Perform a Comparison Greater Than, which compares our current
 * Integer Value to our right hand operand to see if we are
 * Greater Than it.  The comparison is done on the Double
 * representation of both values.
 *
 * @param	theRhs our right hand side value
 * @return	true if we are Greater Than it, false otherwise
 * @exception	AbleDataException
 */
public boolean cmpGt(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compares our current Value to the Value of our right hand
 * operand to see if our Value is Greater Than the right hand
 * one.  Returns the appropriate boolean.
 *
 * Software Structure
 *
 */
	return (myValue > (theRhs.getNumericValue()));

} /* End of cmpGt method */
/**
 * Perform a Comparison Greater Than Equal, which compares our
 * current Integer Value to our right hand operand to see if we
 * are Greater Than or Equal it.  The comparison is done on the
 * Double representation of both values.
 *
 * @param	theRhs our right hand side value
 * @return	true if we are Greater Than or Equal it, false otherwise
 * @exception	AbleDataException
 */
public boolean cmpGtEq(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compares our current Value to the Value of our right hand
 * operand to see if our Value is Greater Than or Equal to the right
 * hand one.  Returns the appropriate boolean.
 *
 * Software Structure
 *
 */
	return (myValue >= (theRhs.getNumericValue()));

} /* End of cmpGtEq method */
/**
 * Perform a Comparison Less Than, which compares our current
 * Integer Value to our right hand operand to see if we are
 * Less Than it.  The comparison is done on the Double
 * representation of both values.
 *
 * @param	theRhs our right hand side value
 * @return	true if we are Less Than it, false otherwise
 * @exception	AbleDataException
 */
public boolean cmpLt(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compares our current Value to the Value of our right hand
 * operand to see if our Value is Less Than the right hand
 * one.  Returns the appropriate boolean.
 *
 * Software Structure
 *
 */
	return (myValue < (theRhs.getNumericValue()));

} /* End of cmpLt method */
/**
 * Perform a Comparison Less Than Equal, which compares our
 * current Integer Value to our right hand operand to see if we
 * are Less Than or Equal it.  The comparison is done on the
 * Double representation of both values.
 *
 * @param	theRhs our right hand side value
 * @return	true if we are Less Than or Equal it, false otherwise
 * @exception	AbleDataException
 */
public boolean cmpLtEq(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compares our current Value to the Value of our right hand
 * operand to see if our Value is Less Than or Equal to the right
 * hand one.  Returns the appropriate boolean.
 *
 * Software Structure
 *
 */
	return (myValue <= (theRhs.getNumericValue()));

} /* End of cmpLtEq method */
/**
 * Perform a Comparison NotEqual, which compares our current Integer
 * Value to our right hand operand to see if they are NOT Equal.
 * The comparison is done on the Double representation of both
 * values.
 *
 * @param	theRhs our right hand side value
 * @return	true if they are NOT Equal, false otherwise
 * @exception	AbleDataException
 */
public boolean cmpNeq(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compares our current Value to the Value of our right hand
 * operand to see if they are NOT Equal.  Returns the appropriate
 * boolean.
 *
 * Software Structure
 *
 */
	return (myValue != (theRhs.getNumericValue()));

} /* End of cmpNeq method */
/**
 * Perform Comparison Plus.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral compPlus(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Returns an Able data type whose Class type depends on the 
 * contents of theRhs. If theRhs is a Float or Float Literal
 * then an Float Literal is formed using myValue + theRhs.getNumericValue().
 * If theRhs is a Double or Double Literal then a Double Literal is
 * formed using myValue + theRhs.getNumericValue(). Otherwise an Integer 
 * Literal is formed using myValue + (int)theRhs.getNumericValue() since 
 * this is the closest match.
 *
 * Software Structure
 *
 */
	Class lclRhsClass =  theRhs.getDataTypeClass();
	
	// The result type follows the right operand: a double operand gives a Double literal, a float
	// operand gives a Float literal and everything else gives an Integer literal. For example, 5 +
	// 2.5 gives 7.5 when the right operand is double, but 5 + 2 when it is integer-typed.
	if (lclRhsClass == Double.TYPE) {
		return new AbleDoubleLiteral(myValue + theRhs.getNumericValue());
	}
	else if (lclRhsClass == Float.TYPE) {
		return new AbleFloatLiteral(myValue + theRhs.getNumericValue());
	}
	else {
		// The right operand is truncated toward zero before adding, so 5 + 2.9 from a non-double,
		// non-float operand yields 7. The int sum wraps silently on overflow.
		return new AbleIntegerLiteral(myValue + (int)theRhs.getNumericValue());
	}
} /* End of compPlus method */
/**
 * Perform Comparison Minus.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral compMinus(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Returns an Able data type whose Class type depends on the 
 * contents of theRhs. If theRhs is a Float or Float Literal
 * then an Float Literal is formed using myValue - theRhs.getNumericValue().
 * If theRhs is a Double or Double Literal then a Double Literal is
 * formed using myValue - theRhs.getNumericValue(). Otherwise an Integer 
 * Literal is formed using myValue - (int)theRhs.getNumericValue() since 
 * this is the closest match.
 *
 * Software Structure
 *
 */
	Class lclRhsClass =  theRhs.getDataTypeClass();
	
	// Dispatch matches compPlus, so the result type comes only from the right operand's data type
	// class.
	if (lclRhsClass == Double.TYPE) {
		return new AbleDoubleLiteral(myValue - theRhs.getNumericValue());
	}
	else if (lclRhsClass == Float.TYPE) {
		return new AbleFloatLiteral(myValue - theRhs.getNumericValue());
	}
	else {
		// The right operand is truncated before subtracting, so 5 - 2.9 gives 3, not 2.1.
		return new AbleIntegerLiteral(myValue - (int)theRhs.getNumericValue());
	}
} /* End of compMinus method */
/**
 * Perform Comparison Multiply.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral compMultiply(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Returns an AbleLiteral matching the type of theRhs where possible.
 *
 * Software Structure
 *
 */
	Class lclRhsClass =  theRhs.getDataTypeClass();
	
	// A double or float right operand keeps the product in floating point and avoids the int
	// truncation and overflow of the last branch.
	if (lclRhsClass == Double.TYPE) {
		return new AbleDoubleLiteral(myValue * theRhs.getNumericValue());
	}
	else if (lclRhsClass == Float.TYPE) {
		return new AbleFloatLiteral(myValue * theRhs.getNumericValue());
	}
	else {
		// The right operand is truncated before multiplying, so 3 * 0.5 from an integer-typed
		// operand gives 0. An int overflow wraps without an error.
		return new AbleIntegerLiteral(myValue * (int)theRhs.getNumericValue());
	}
} /* End of compMultiply method */
/**
 * Perform Comparison Divide.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral compDivide(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Returns an AbleLiteral matching the type of theRhs where possible.
 *
 * Software Structure
 *
 */
	Class lclRhsClass =  theRhs.getDataTypeClass();
	
	// For double and float operands this is a floating point division, so a zero divisor gives
	// infinity or NaN rather than an exception.
	if (lclRhsClass == Double.TYPE) {
		return new AbleDoubleLiteral(myValue / theRhs.getNumericValue());
	}
	else if (lclRhsClass == Float.TYPE) {
		// The quotient is computed in double and then passed to the Float literal, so it carries
		// double precision up to that point.
		return new AbleFloatLiteral(myValue / theRhs.getNumericValue());
	}
	else {
		// This is integer division, so 7 / 2 gives 3. A right operand that truncates to 0 throws
		// ArithmeticException, which is not an AbleDataException.
		return new AbleIntegerLiteral(myValue / (int)theRhs.getNumericValue());
	}
} /* End of compDivide method */
/**
 * Perform Comparison UnaryMinus.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral compUnaryMinus(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Return an AbleIntegerLiteral holding (0 - myValue); theRhs
 * is ignored.
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(0 - myValue);
} /* End of compUnaryMinus method */
/**
 * Perform Comparison Modulo, this operation applies the math modulus
 * operator to our myValue and theRhs value, and returning the
 * result as an AbleIntegerLiteral value.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral compModulo(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Return an AbleIntegerLiteral holding
 * (myValue % (int)theRhs.getNumericValue()).
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(myValue % (int)theRhs.getNumericValue());
} /* End of compModulo method */
/**
 * Compute the result of a Bitwise AND operation applied to our
 * value and that of our operand.  This is returned as an
 * Integer Literal.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral bitwiseAND(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Perform a Bitwise AND with our value and our other Integer
 * operand's value, constructing an Integer Literal to hold the
 * result.
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(myValue & (int)theRhs.getNumericValue());

} /* End of bitwiseAND method */
/**
 * Compute the result of a Bitwise OR operation applied to our
 * value and that of our operand.  This is returned as an
 * Integer Literal.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral bitwiseOR(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Perform a Bitwise OR with our value and our other Integer
 * operand's value, constructing an Integer Literal to hold the
 * result.
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(myValue | (int)theRhs.getNumericValue());

} /* End of bitwiseOR method */
/**
 * Compute the result of a Bitwise XOR (exclusive OR) operation
 * applied to our value and that of our operand.  This is
 * returned as an Integer Literal.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral bitwiseXOR(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Perform a Bitwise XOR (exclusive OR) with our value
 * and our other Integer operand's value, constructing an
 * Integer Literal to hold the result.
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(myValue ^ (int)theRhs.getNumericValue());

} /* End of bitwiseXOR method */
/**
 * Compute the result of a Bitwise NOT operation
 * applied to our value.  This is returned as an Integer Literal.
 *
 * @param	theRhs ignored
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral bitwiseNOT(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Perform a Bitwise NOT with our value
 * constructing an  Integer Literal to hold the result.
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(~myValue);

} /* End of bitwiseNOT method */
/**
 * Compute the result of a Bitwise Left Shift operation
 * applied to our value and that of our operand.  This is
 * returned as an Integer Literal.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral bitwiseShiftLeft(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compute our value << theRhs.getNumericValue(), constructing an  
 * Integer Literal to hold the result.
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(myValue << (int)theRhs.getNumericValue());

} /* End of bitwiseShiftLeft method */
/**
 * Compute the result of a Bitwise Right Shift operation applied
 * to our value and that of our operand.  This is returned as an
 * Integer Literal.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral bitwiseShiftRight(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compute our value >> theRhs.getNumericValue(), constructing an  
 * Integer Literal to hold the result.
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(myValue >> (int)theRhs.getNumericValue());

} /* End of bitwiseShiftRight method */

/**
 * Compute the result of a Bitwise Zero FillRight Shift operation applied
 * to our value and that of our operand.  This is returned as an
 * Integer Literal.
 *
 * @param	theRhs our right hand side value
 * @return	an AbleLiteral containing the result of this operations
 * @exception	AbleDataException
 */
public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Compute our value >>> theRhs.getNumericValue(), constructing an  
 * Integer Literal to hold the result.
 *
 * Software Structure
 *
 */

	return new AbleIntegerLiteral(myValue >>> (int)theRhs.getNumericValue());

} /* End of bitwiseShiftRightZeroFill method */
// utility functions
/**
 * Set the current value of this Integer Variable from
 * a Boolean.
 *
 * @param	theNewValue new Boolean to be converted and assigned
 * @exception	AbleDataException
 */
public void setBooleanValue(boolean theNewValue)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Sets the value of this Integer Variable from the new Boolean
 * value.  If true the value is set to 1, otherwise the value is
 * set to 0.
 *
 * Software Structure
 *
 */
	if (theNewValue)
		setRawValue(1);
	else
		setRawValue(0);

} /* End of setBooleanValue method */
/**
 * Setting a fuzzy value on an Integer Variable is not supported.
 * We cannot reverse the AbleFuzzySet process precisely.  This method
 * therefore always throws an Exception.
 *
 * @param	theNewValue new fuzzy set to be converted and assigned
 * @exception	AbleDataException
 */
public void setFuzzyValue(AbleFuzzySet theNewValue)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Setting a fuzzy value on an Integer Variable is not supported.
 * We cannot reverse the AbleFuzzySet process precisely.  This
 * method therefore always throws an Exception.
 *
 * Software Structure
 *
 */
	throw new AbleDataException(
		Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
			new Object[] {
				Integer.toString(myId), myName, clsNm }));

} /* End of setFuzzyValue method */
/**
 * Set the current value of this variable from a generic Java
 * type.  The only types we will convert are AbleLiteral,
 * Boolean, String, and Number.
 *
 * @param	theNewValue new generic object to be converted and assigned
 * @exception	AbleDataException
 */
public void setGenericValue(Object theNewValue)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Set the value of this variable from a generic Java type, which
 * can be Boolean, Number, String, or AbleLiteral.
 *
 * Software Structure
 *
 */
	if (theNewValue instanceof Boolean) {
		// The order of these checks matters only if one object is of more than one of these types;
		// Boolean is tested first and maps to 1 or 0.
		setBooleanValue(((Boolean)theNewValue).booleanValue()) ;
	}
	else if (theNewValue instanceof Number) {
		// Any Number is widened to double and then truncated, so a Long beyond the int range or
		// Double 3.7 does not keep its value; 3.7 becomes 3.
		setNumericValue(((Number)theNewValue).doubleValue()) ;
	}
	else if (theNewValue instanceof String) {
		// A String must parse as a decimal int; "3.5" or "" throws AbleDataException with the
		// invalid numeric string key.
		setStringValue((String)theNewValue) ;
	}
	else if (theNewValue instanceof AbleLiteral) {
		// A literal is read through its numeric value and truncated, so a Double literal 2.9
		// assigns 2.
		setValue((AbleLiteral)theNewValue) ;
	}
	else {
		// Null and every other type end here and throw instead of leaving the value unchanged
		// silently.
		throw new AbleDataException(
			Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
				new Object[]{Integer.toString(myId),myName,clsNm})) ;
	}

} /* End of setGenericValue method */
/**
 * Set the current value of this Integer Variable from
 * a Double.
 *
 * @param	theNewValue new Double to be converted and assigned
 * @exception	AbleDataException
 */
public void setNumericValue(double theNewValue)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Sets the value of this Integer Variable from the new numeric
 * value.
 *
 * Software Structure
 *
 */
	setRawValue((int)theNewValue);

} /* End of setNumericValue method */
/**
 * Set the current value of this Integer Variable from
 * a String.
 *
 * @param	theNewValue new String to be converted and assigned
 * @exception	AbleDataException
 */
public void setStringValue(String theNewValue)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Sets the value of this Integer Variable from the String
 * provided.  This is done by invoking setValueString().
 *
 * Software Structure
 *
 */
	setValueString(theNewValue);

} /* End of setStringValue method */
/**
 * Reset this Variable from the numeric value of the specified
 * Literal.
 *
 * @param	theNewValue new Literal to be assigned
 * @exception	AbleDataException
 */
public void setValue(AbleLiteral theNewValue)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Set the value of this variable using the specified literal value.
 *
 * Software Structure
 *
 */
	setRawValue((int)theNewValue.getNumericValue()) ;

} /* End of setValue method */
/**
 * Return a String containing the ARL declaration for this
 * AbleIntegerVariable.
 *
 * @return the String containing our ARL declaration.
 */
public String arlDclString() {
/*
 * Software Overview
 *
 * Returns our current value encased in a string containing
 * an ARL declaration.
 *
 * Software Structure
 *
 */
	StringBuffer lclBuf = new StringBuffer() ;
	String		 lclBfStr ;

	// A comment line is emitted only when myComment is non-empty; a null myComment would throw
	// here.
	if (myComment.length() > 0)
		lclBuf.append("    " + getArlComment() + Able.LS);

	// Template and static prefixes each add their own four-space indent, so a static template
	// variable gets repeated indentation.
	lclBfStr = isTemplate()? "    template " : "    " ;
	lclBuf.append(lclBfStr) ;
	lclBfStr = isStatic()? "    static " : "    " ;
	lclBuf.append(lclBfStr) ;
	lclBfStr = "Integer " + myName ;
	lclBuf.append(lclBfStr) ;

	// A variable built without an initial value is declared bare, e.g. "Integer x;", while
	// otherwise the initializer literal is rendered, e.g. "Integer x = 5;".
	if (myValueInitial == null) {
		lclBfStr = ";" + Able.LS;
		lclBuf.append(lclBfStr);
	}
	else {
		lclBfStr = " = " + myValueInitial.arlCRdString() + ";" + Able.LS;
		lclBuf.append(lclBfStr) ;
	}

	return lclBuf.toString() ;

	} /* End of arlDclString method */
/**
 * Return a String containing the XML declaration for this
 * AbleIntegerVariable.
 *
 * @return the String containing our XML declaration.
 */
public String xmlDclString()
{
	StringBuffer lclBuf = new StringBuffer();
	
	// Only the comment is XML-escaped; myName is inserted as it stands.
	lclBuf.append("       <declareVar varName" + "=\"" + myName + "\"" 
	              + " comment=\"" + AbleData.escapeXMLString(myComment) + "\""
				  + " dataType=\"" + "Integer" + "\""
				  + (isStatic()?   " static=\"true\"" : "")
				  + (isTemplate()? " template=\"true\"" : "")
				  + ">" + Able.LS);

	// The initializer element comes from the superclass and is placed between the opening and
	// closing declareVar tags.
	lclBuf.append(xmlInitializerString());
    lclBuf.append("       " + "</declareVar>" + Able.LS);
	return(lclBuf.toString());
} /* End of xmlDclString method */		
/**
 * Set the current value of this Integer Variable
 * from a String, converting it to an Integer.
 *
 * @param	theNewValue new String to be converted and assigned
 * @exception	AbleDataException
 */
public void setValueString(String theNewValue)
	throws AbleDataException {
/*
 * Software Overview
 *
 * Converts the String provided to an Integer, and sets the
 * value of the variable to it.
 *
 * Software Structure
 *
 */
	Integer lclValue;
	try {
		// Integer.valueOf accepts an optional sign and decimal digits only; surrounding
		// whitespace, decimals and out-of-range numbers raise NumberFormatException, as does null.
		lclValue = Integer.valueOf(theNewValue) ;
		// Parsed values go through setRawValue, so binding, the fact base update and change events
		// happen just as for any other assignment.
		setRawValue(lclValue.intValue()) ;
		return;
	}
	catch (NumberFormatException lclExcpn){
			// The message carries the rejected text rather than the class name, unlike the other
			// exceptions in this class.
			throw new AbleDataException(
			Able.NlsMsg("Ex_VarInvalidNumericString",
				new Object[] {
					Integer.toString(myId), myName, theNewValue }));
	}

} /* End of setValueString method */
/**
 * Return the String representation of the current value
 * of this AbleIntegerVariable.
 *
 * @return the String representation of our current value.
 */
public String getValueString() {
/*
 * Software Overview
 *
 * Returns our current value as a String.
 *
 * There is no condition under which an Exception is thrown by
 * this module.
 *
 * Software Structure
 *
 */
	return Integer.toString(myValue) ;

} /* End of getValueString method */
/**
 * Reset this AbleIntegerVariable by initializing it again,
 * unless it is static.
 *
 * @exception	AbleDataException
 */
public void reset()
	throws AbleDataException {
/*
 * Software Overview
 *
 * Just invokes our init() method if not Static.
 *
 * Software Structure
 *
 */
	if (notStatic()) {
		// Static variables keep their value and bound state across reset.
		init() ;
	}
} /* End of reset method */
/**
 * Initialize this AbleIntegerVariable.   If there is an initial
 * value which is not null we use it to initialize the receiving
 * variable.  Otherwise we substitute 0 for the value.
 *
 * @exception	AbleDataException
 */
public void init()
	throws AbleDataException {
/*
 * Software Overview
 *
 * Initialize this AbleIntegerVariable to 0 and mark it unbound if
 * there is no initial value provided, otherwise set our value to our
 * initial value and set our bound indicator to true.
 *
 * Software Structure
 *
 */
	if (myValueInitial == null) {
		// This writes the field directly instead of calling setRawValue, so no fact base update or
		// change event occurs when the variable is unbound.
		myValue = 0 ;

		myBoundFlag = false ;
	}
	else {
		// The stored initial literal is truncated through its numeric value; this bypasses
		// setRawValue, so no change event is fired.
		myValue = (int)myValueInitial.getNumericValue() ;

		// This makes a variable with an initial value bound again after init(), even if it was
		// never assigned.
		myBoundFlag = true ;
	}

} /* End of init method */
/**
 * Return the Data Type class object for this Able Data Variable.
 *
 * @return the Class object for this variable
 */
public Class getDataTypeClass() {
/*
 * Software Overview
 *
 * Return the class object for this data type.
 *
 */
    return (int.class) ;
    
} /* End of getDataTypeClass method */
/**
 * Return the qualified Data Type class name String for this
 * AbleData data type.
 *
 * @return the Data Class name for this object
 */
public String getDataTypeClassName() {
/*
 * Software Overview
 *
 * Return the class name String for this data type, in our
 * case the name of the primitive type int.
 *
 */
    return (Integer.TYPE.getName()) ;
    
} /* End of getDataTypeClassName method */
/**
 * Return the Data Type class object for the literal corresponding
 * to this AbleVariable.
 *
 * @return the Class object for this variable
 */
public Class getLiteralClass() {
/*
 * Software Overview
 *
 * Return the class object for the literal class corresponding
 * to this variable's class.  The class is looked up by name on
 * first use and the result is cached.
 *
 * This will either return a valid class object corresponding
 * to this variables Literal class, or throw an error
 * if the lookup fails.
 *
 */
    return (integerLiteralClass == null) ? 
        (integerLiteralClass = lookupClass("com.ibm.able.data.AbleIntegerLiteral")) : integerLiteralClass ;
    
} /* End of getLiteralClass method */

/**
 * Set the current value to an Integer value, no validation is done to
 * see if the passed value is potentially bad.
 *
 * @param  theNewValue  the new value for this Integer variable
 */
 void setRawValue(int theNewValue) throws AbleDataException {
	// The old value is captured before the overwrite so the property change event can report both
	// the previous and the new value.
	int lclOldValue = myValue ;

	myValue = theNewValue ;

	// Every store through this method marks the variable bound, including a store of 0, so bound
	// means assigned, not nonzero.
	myBoundFlag = true ;

	// Only an AbleDataContext is told about the change; any other context type, or no context at
	// all, receives no fact base update.
	if (myContext != null) {
		if (myContext instanceof AbleDataContext) {
			((AbleDataContext)myContext).updateCurrentFactBase(myId) ;
		}
	}

	// Listeners exist only when change support was created; the event name is "NumericValue "
	// followed by the variable name, e.g. "NumericValue count".
	if (myChgSupport != null) {
		// The old and new values are boxed as Integer objects; an assignment that leaves the value
		// unchanged still reaches firePropertyChange.
		myChgSupport.firePropertyChange(new StringBuffer
			("NumericValue ").append(myName).toString(),
				new Integer(lclOldValue), new Integer(theNewValue));
	}
} /* End of setRawValue method */
/**
 * Return the current value for this AbleDataVariable as a generic Object.
 * 
 */
public Object getRawValue()
{
	// This returns a new boxed Integer on each call, so later changes to the variable do not show
	// through a previously returned object.
	return(new Integer(myValue));
	} /* End of getRawValue method */
/**
* Return a String containing this variable's ARL declaration.
*
* @return the ARL declaration of this part of the ARL
* 		Script.
 */
public String toString() {

	// toString gives the full ARL declaration, not just the value, so the text includes any
	// comment line and the trailing line separator.
	return arlDclString() ;

	} /* End of toString method */
public String traceString(int theTraceStringFlavor)
{
	// Flavors 1 and 2 give the short "name:<value>" form; 5 gives the XML declaration; every other
	// flavor, including unknown ones, gives the ARL declaration.
	switch(theTraceStringFlavor)
	{
	case Able.TraceStringFlavorHigh:
	case Able.TraceStringFlavorMedium:		return(this.trcString(theTraceStringFlavor));
	case Able.TraceStringFlavorLow:		return(this.arlDclString());
	case Able.TraceStringFlavorArl:		return(this.arlDclString());
	case Able.TraceStringFlavorXml:		return(this.xmlDclString());
	default:	return(this.arlDclString());
	}
    } /* End of traceString method */
private String trcString(int theTraceStringFlavor)
{
	// For a variable named count holding 7 this produces "count:<7>".
	StringBuffer lclBuf = new StringBuffer(myName + ":<" + getValueString() + ">");
	return(lclBuf.toString());
} /* End of trcString method */
	public static String Copyright() {
		return("(C) Copyright Example Vendor 1999, 2003." );
	}
	/**
	 * A missing class is rethrown as NoClassDefFoundError, an Error, so getLiteralClass callers
	 * receive it rather than a checked exception.
	 */
	static Class lookupClass(String className) {
		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
// end of com/ibm/able/data/AbleIntegerVariable.java
