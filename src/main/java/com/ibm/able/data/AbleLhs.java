package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * Abstract base class for Left Hand Side values of ARLs.
 */
public abstract class AbleLhs implements AbleRd , AbleWr , Serializable {
/*
 * Software Overview
 *
 * This module provides the definition of the AbleLhs
 * abstract class.
 *
 * This is an abstract class.  The methods actually implementing
 * functionality are provided by subclasses of this one.
 *
 * Initialization and termination
 *
 * Initialization and termination of this class is handled by
 * the subclass.
 *
 * Exception Processing
 *
 * Exception processing is handled by the subclass.
 *
 * Software Structure
 *
 *	@see	com.ibm.able.data.AbleRd
 *	@see	com.ibm.able.data.AbleWr
 */
	static final String COPYRIGHT =
		" Licensed Materials - Property of Example Vendor, 5722-SS1" +
		" (C) COPYRIGHT 1999, 2003" +
		" All Rights Reserved." +
		" US Government Users restricted Rights -" +
		" Use, Duplication or Disclosure restricted by" +
		" GSA ADP Schedule Contract with Example Vendor." ;
	/**
	 * Changing this serialVersionUID makes previously serialized instances fail to deserialize.
	 */
	static final long serialVersionUID = 2000080100000000001L ;
	static String clsNm = "AbleLhs" ;
	/**
	 * Return the current value of this LHS object as a boolean.
	 * The actual invocation is handled by a sub-class.
	 *
	 * @return	a boolean representing this variable's current value.
	 */
	public abstract boolean getBooleanValue() throws AbleDataException;
	/**
	 * Return the current value of this LHS object as a fuzzy
	 * set.  This actual invocation is handled by a sub-class.
	 *
	 * @return	an AbleFuzzySet representing this variable's current
	 * 		value.
	 */
	public abstract AbleFuzzySet getFuzzyValue() throws AbleDataException;
	/**
	 * Return the current value of this LHS object as a Java 'Object'
	 * which may be a String, Double, Boolean, or one of the numeric
	 * object classes (Float, Integer, etc.).
	 * The actual invocation is handled by a sub-class.
	 *
	 * @return	an 'Object' representing this variable's current
	 * 		value.
	 */
	public abstract Object getGenericValue() throws AbleDataException;
	/**
	 * Return the current value of this LHS object as a double.
	 * The actual invocation is handled by a sub-class.
	 *
	 * @return	a double representing this variable's current
	 * 		value.
	 */
	public abstract double getNumericValue() throws AbleDataException;
	/**
	 * Return the current value of this LHS object as a String.
	 * The actual invocation is handled by a sub-class.
	 *
	 * @return	a String representing this variable's current
	 * 		value.
	 */
	public abstract String getStringValue() throws AbleDataException;
	/**
	 * Return the currentValue of this LHS object as an AbleLiteral.
	 * The actual invocation is handled by a sub-class.
	 *
	 * @return	an AbleLiteral representing this variable's current
	 * 		value.
	 */
	public abstract AbleLiteral getValue() throws AbleDataException;
	/**
	 * Return the ID of our referent, that is the underlying Variable
	 * on our fact base that we refer to.  This is accomplished by
	 * invoking our sub-class's implementation of this method.
	 *
	 * @return	the integer id of our referent variable
	 */
	public abstract int getReferent();
	/**
	 * Return the Data Type of this Able Data Variable.  The actual
	 * method is handled by our subclass.
	 *
	 * @return the integer representing the data type of this
	 * 		AbleData variable
	 */
	public  abstract int getDataType() ;
	/**
	 * Return the Data Type class object for this Able Data Variable.
	 *
	 * @return the Class object for this variable
	 */
	public  abstract Class getDataTypeClass() ;
	/**
	 * Return the qualified Data Type class name String for this
	 * Able Data variable.
	 *
	 * @return the Data Class name for this object
	 */
	public  abstract String getDataTypeClassName() ;
	/**
	 * Return an ARL call return representation of this LHS object.
	 * The actual method is handled by our subclass.
	 *
	 * @return the String representing this object in an ARL call
	 *      return.
	 */
	public  abstract String arlCRdString() ;
	/**
	 * Return the XML call Return representation of this LHS object.
	 * The actual method is handled by our subclass.
	 *
	 * @return the XML string representing this object in an XML
	 * 		element.
	 */
	public abstract String xmlCRdString();
	/**
	 * Return the Logging method String value of an
	 * AbleLhs.  The actual method is handled by
	 * our subclass.
	 *
	 * @return the Logging method value of this data type
	 */
	public abstract String traceString(int theTraceStringFlavor) ;
	/**
	 * Comparison Equal for the LHS class is unsupported. For example,
	 * (c+e) == d cannot be decomposed.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
		// Every unsupported operation below throws the same Ex_InvalidDataTypeLhs exception. The
		// message argument is this object, so the message text depends on the subclass's toString.
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Comparison Greater Than for the LHS class is unsupported. For
	 * example, (c+e) > d cannot be decomposed.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean cmpGt(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Comparison Greater Than Equal for the LHS class is unsupported.
	 * For example, (c+e) >= d cannot be decomposed.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Comparison IS for the LHS class is unsupported.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public double cmpIs(AbleRd theRhs)
		throws AbleDataException  {

			// cmpIs returns a double, unlike the boolean comparisons, but it throws the same
			// exception.
			throw new AbleDataException
				(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
					new Object[] { this } ));
	}
	/**
	 * Comparison Less Than for the LHS class is unsupported.
	 * For example, (c+e) < d cannot be decomposed.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean cmpLt(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Comparison Less Than Equal for the LHS class is unsupported.
	 * For example, (c+e) <= d cannot be decomposed.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Comparison NotEqual for the LHS class is unsupported. For example,
	 * (c+e) != d cannot be decomposed.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Arithmetic Plus processing for the LHS class is unsupported.
	 * For example, when we are processing this expression:<br>
	 * <code> (c+e) + d </code><br>
	 * at the moment the plus is being executed the entire (c+e) expression
	 * has been evaluated.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Arithmetic Minus processing for the LHS class is unsupported.
	 * For example, when we are processing this expression:<br>
	 * <code> (c+e) - d </code><br>
	 * at the moment the minus is being executed the entire (c+e)
	 * expression has been evaluated.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Arithmetic Multiplication processing for the LHS class is unsupported.
	 * For example, when we are processing this expression:<br>
	 * <code> (c+e) * d </code><br>
	 * at the moment the multiplication is being executed the entire (c+e)
	 * expression has been evaluated.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Arithmetic Division processing for the LHS class is unsupported.
	 * For example, when we are processing this expression:<br>
	 * <code> (c+e) / d </code><br>
	 * at the moment the division is being executed the entire (c+e)
	 * expression has been evaluated.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Arithmetic Unary Minus processing for the LHS class is unsupported.
	 * For example, when we are processing this expression:<br>
	 * <code> -(c+e) </code><br>
	 * at the moment the unary minus is being executed the entire (c+e)
	 * expression has been evaluated.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral compUnaryMinus(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Arithmetic Modulo processing for the LHS class is unsupported.
	 * For example, when we are processing this expression:<br>
	 * <code> (c+e) % d </code><br>
	 * at the moment the modulo is being executed the entire (c+e)
	 * expression has been evaluated.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral compModulo(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Logical AND processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean logicalAND(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Logical OR processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean logicalOR(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Logical NOT processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public boolean logicalNOT(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Bitwise AND processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral bitwiseAND(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Bitwise OR processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral bitwiseOR(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Bitwise XOR (exclusive OR) processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral bitwiseXOR(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Bitwise NOT processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral bitwiseNOT(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Bitwise Shift Left processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral bitwiseShiftLeft(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Bitwise Shift Right processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral bitwiseShiftRight(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Bitwise Shift Right Zero Fill processing for the LHS class is unsupported.
	 * It does not make sense to this level.
	 *
	 * @param	theRhs ignored
	 * @return	nothing, it always throws an Exception
	 * @exception	AbleDataException
	 */
	public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs) throws AbleDataException {
		throw new AbleDataException
			(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
				new Object[] { this } ));
	}
	/**
	 * Utility Test to see if the Variable
	 * represented by the AbleRd instance is
	 * currently constant.  This returns false for
	 * Variable Data types, and the call must be
	 * overridden by Literal Data types.
	 *
	 * @return  true if the object is currently constant
	 */
	public boolean isConstant () {
		// Literal subclasses override this to return true; variables keep this default.
		return false ;
	}
	// utility functions
	/**
	 * Set the current value of this LHS object from
	 * a Boolean.  This actual invocation is handled by a sub-class.
	 *
	 * @param	theNewValue new Boolean to be converted and assigned
	 * @exception	AbleDataException
	 */
	public abstract void setBooleanValue(boolean theNewValue)
		throws AbleDataException ;
	/**
	 * Set the current value of this variable from a new
	 * Fuzzy Set.  The actual invocation is handled by a sub-class.
	 *
	 * @param	theNewValue new fuzzy set to be converted and assigned
	 * @exception	AbleDataException
	 */
	public abstract void setFuzzyValue(AbleFuzzySet theNewValue)
		throws AbleDataException ;
	/**
	 * Set the current value of this LHS object from
	 * a generic Object.  The actual invocation is handled by a sub-class.
	 * This variable's data type may result in this operation throwing an
	 * <code>AbleDataException</code> if passing a value of type that is
	 * not assignable due to its type-casting rules.
	 *
	 * @param	theNewValue new Object to be converted and assigned
	 * @exception	AbleDataException in case the requested assignment cannot be performed
	 */
	public abstract void setGenericValue(Object theNewValue)
		throws AbleDataException ;
	/**
	 * Set the current value of this LHS object from
	 * a Double.  The actual invocation is handled by a sub-class.
	 *
	 * @param	theNewValue new Double to be converted and assigned
	 * @exception	AbleDataException
	 */
	public abstract void setNumericValue(double theNewValue)
		throws AbleDataException ;
	/**
	 * Set the current value of this LHS object from
	 * a String.  The actual invocation is handled by a sub-class.
	 *
	 * @param	theNewValue new String to be converted and assigned
	 * @exception	AbleDataException
	 */
	public abstract void setStringValue(String theNewValue)
		throws AbleDataException ;
	/**
	 * Set the currentValue of this LHS object from an AbleLiteral.
	 * The actual invocation is handled by a sub-class.
	 *
	 * @param	theNewValue  literal object containing a value to be assigned
	 */
	public abstract void setValue(AbleLiteral theNewValue)
		throws AbleDataException ;
	/**
	 * Return an ARL declaration representation of this LHS object.
	 * The actual method is handled by our subclass.
	 *
	 * @return the String representing this object in an ARL declaration
	 *      statement
	 */
	public abstract String arlDclString() ;
		/**
	 * Return the XML declaration representation of this LHS object.
	 * The actual method is handled by our subclass.
	 *
	 * @return the String representing this object in an XML element.
	 */
	public abstract String xmlDclString();
	/**
	 * Return an XML call Write representation of this LHS object.
	 * The actual method is handled by our subclass.
	 *
	 * @return the String representing this object in an XML element.
	 */
	public abstract String xmlCWrString();
	/**
	 * Perform Assignment Equal processing for the LHS class on the Rd
	 * argument, assigning its literal value through setValue(), which
	 * is implemented by a sub-class.
	 *
	 * @param	theRhs the value to be assigned
	 * @exception	AbleDataException
	 */
	public void asgnEq(AbleRd theRhs) throws AbleDataException {
		// The right side is converted to a literal first and then stored through the subclass's
		// setValue, so the conversion rules are those of that setValue. AbleIntegerVariable
		// overrides this method with a direct numeric truncation.
		setValue(theRhs.getValue());
	}
	/**
	 * Perform IS Assignment for the LHS class is unsupported.
	 * It does not make sense to assign the result of an (a+b)
	 * expression to a value.  This method always throws an Exception.
	 *
	 * @param	theRhs ignored
	 * @exception	AbleDataException
	 */
	public void asgnIs(AbleRd theRhs) throws AbleDataException {

			// Both asgnIs overloads reject every call regardless of their arguments.
			throw new AbleDataException
				(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
					new Object[] { this } ));

	}
	/**
	 * Perform IS Assignment with Weight for the LHS class is unsupported.
	 * It does not make sense to assign the result of an (a+b)<Weight>
	 * expression to a value.  This method always throws an Exception.
	 *
	 * @param	theRhs ignored
	 * @param	theTruthValue ignored
	 * @exception	AbleDataException
	 */
	public void asgnIs(AbleRd theRhs, double theTruthValue)
		throws AbleDataException {

			// The truth value is never read because the exception is thrown before any use.
			throw new AbleDataException
				(Able.NlsMsg ( "Ex_InvalidDataTypeLhs",
					new Object[] { this } ));

	}
	/**
	 * The Copyright String.
	 *
	 * @return Copyright String
	 */
	public static String Copyright() {
		return("(C) Copyright Example Vendor 1999, 2003." );
	}
}
// end of com/ibm/able/data/AbleLhs.java
