package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.BitSet;
import java.util.Vector;

/**
 * A class which provides access to fields within a typed variable.
 *
 * @see    AbleLhs
 * @see    AbleLiteral
 * @see    AbleRd
 * @see    AbleValue
 * @see    AbleTypedVariable
 */
public
class AbleTypedVariableField
extends AbleLhs
implements Serializable
	{
	static final String COPYRIGHT =
		" Licensed Materials - Property of Example, 5722-SS1" +
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved." +
		" US Government Users restricted Rights -" +
		" Use, Duplication or Disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp.";

	static final long serialVersionUID = 2001030200000000001L;
	static String clsNm = "AbleTypedVariableField";

	/**
	 * Fixed type code reported by getDataType. It never changes for this class.
	 */
	protected int                myDataType        = AbleData.TypedVariableField;
	protected AbleTypedVariable  myTypedVariable   = null;
	/**
	 * Transient along with the two methods, so after deserialization these are null and only the
	 * name and flags remain until they are set again through the setters.
	 */
	protected transient Field    myField           = null;
	/**
	 * Copied from the Field at construction so the name survives serialization when the Field
	 * itself does not.
	 */
	protected String             myFieldName       = "";
	protected boolean            myGetDirectFlag   = false;
	protected transient Method   myGetMethod       = null;
	protected boolean            mySetDirectFlag   = false;
	protected transient Method   mySetMethod       = null;

/**
 * AbleTypedVariableField Constructor
 *
 * @param theTypedVariable  AbleTypedVariable
 * @param theField          Field
 * @param theGetDirectFlag  boolean
 * @param theGetMethod      Method
 * @param theSetDirectFlag  boolean
 * @param theSetMethod      Method
 *
 */
public
AbleTypedVariableField(	AbleTypedVariable theTypedVariable,
 							  										Field 	          theField,
		  														boolean 					theGetDirectFlag,
		  														Method 						theGetMethod,
																boolean						theSetDirectFlag,
																Method						theSetMethod)
	{
	myTypedVariable  = theTypedVariable;
	myField          = theField;
	// The field must be non-null here, or getName throws before any other state is set.
	myFieldName      = theField.getName();
	myGetDirectFlag  = theGetDirectFlag;
	myGetMethod      = theGetMethod;
	mySetDirectFlag  = theSetDirectFlag;
	mySetMethod      = theSetMethod;
	}

/**
 * AbleTypedVariableField Constructor
 *
 * @param theTypedVariable      AbleTypedVariable
 * @param theField              AbleTypedVariableField
 *
 */
public
AbleTypedVariableField(	AbleTypedVariable 		theTypedVariable,
						      						AbleTypedVariableField theField)
	{
	// Shares the name, reflective Field, Method objects and flags of the given field, but binds them
	// to a different typed variable. A Field still null after a restore is looked up on first use.
	myTypedVariable  = theTypedVariable;
	myField          = theField.myField;
	myFieldName      = theField.myFieldName;
	myGetDirectFlag  = theField.myGetDirectFlag;
	myGetMethod      = theField.myGetMethod;
	mySetDirectFlag  = theField.mySetDirectFlag;
	mySetMethod      = theField.mySetMethod;
	}

/** 
 * Gets the boolean representation of this value. 
 *
 * @return	boolean     The boolean representation of this value 
 *
 */
public
boolean getBooleanValue()
throws AbleDataException
	{
	return ((Boolean)getFieldValue()).booleanValue();
	}

/** 
 * Fuzzy values are not supported by this class; always throws.
 *
 * @return	AbleFuzzySet never returned
 *
 */
public
AbleFuzzySet getFuzzyValue()
throws AbleDataException
	{
	// The message arguments are a type code of zero, the qualified field name and the class name.
	throw new AbleDataException(
										Able.NlsMsg(	"Ex_VarCannotSetVarTypeXFromFuzzy",
										new Object[]{	Integer.toString(0),
																	myTypedVariable.getName() +
																	"." + myField.getName(),
																	clsNm}));
	}

/** 
 * Gets the generic object representation of this value. 
 *
 * @return	Object The generic object representation of this value 
 *
 */
public
Object getGenericValue()
throws AbleDataException
	{
	return getFieldValue();
	}

/** 
 * Gets the numeric value representation of this value. 
 *
 * @return	double 	The numeric value representation of this value 
 *
 */
public
double getNumericValue()
throws AbleDataException
	{
 	// Each wrapper is widened to double. Boolean maps to 1 or 0, and anything else is converted
 	// through its literal form.
 	Object lclValue = getFieldValue();
  	if (lclValue instanceof Integer)
    return ((Integer)lclValue).doubleValue();
	
	else if (lclValue instanceof Double)
    return ((Double)lclValue).doubleValue();
	
	else if (lclValue instanceof Float)
    return ((Float)lclValue).doubleValue();
	
	else if (lclValue instanceof Short)
    return ((Short)lclValue).doubleValue();
	
	else if (lclValue instanceof Long)
    return ((Long)lclValue).doubleValue();

	else if (lclValue instanceof Byte)
    return ((Byte)lclValue).doubleValue();
	
	else if (lclValue instanceof Long)
    return ((Character)lclValue).charValue();
	
	else if (lclValue instanceof Boolean)
    return ((Boolean)lclValue).equals(Boolean.TRUE) ? 1 : 0;
	
	else if (lclValue instanceof Number) 
   		return ((Number)lclValue).doubleValue();
   	
   	else   
   		return getValue().getNumericValue();
	}

/** 
 * Gets the string representation of this value. 
 *
 * @return	String 	The string representation of this value 
 *
 */
public
String getStringValue()
throws AbleDataException
	{
	return getValue().getStringValue();
	}

/** 
 * Gets the AbleLiteral value representation of this value. 
 *
 * @return	AbleLiteral 	The AbleLiteral value representation of this value 
 *
 */
public
AbleLiteral getValue()
throws AbleDataException
	{
 	Object lclValue = getFieldValue();
 	
 	// A null field value is wrapped rather than rejected, so comparisons and arithmetic on it are
 	// delegated to the generic literal.
 	if ( lclValue == null )
		return new AbleGenericLiteral( lclValue );
 
    else if (lclValue instanceof Boolean)
    	return new AbleBooleanLiteral((Boolean)lclValue);
    	
  	else if (lclValue instanceof String)
    	return new AbleStringLiteral((String)lclValue);
    	
  	else if (lclValue instanceof Integer)
    	return new AbleIntegerLiteral((Integer)lclValue);
    	
    else if (lclValue instanceof Double)
    	return new AbleDoubleLiteral( ((Double)lclValue).doubleValue() );
    	
	else if (lclValue instanceof Float)
    	return new AbleFloatLiteral( ((Float)lclValue).floatValue() );
	
	else if (lclValue instanceof Long)
    	return new AbleLongLiteral( ((Long)lclValue).longValue() );
    	
	else if (lclValue instanceof Short)
    	return new AbleShortLiteral( ((Short)lclValue).shortValue() );
    	
	else if (lclValue instanceof Byte)
    	return new AbleByteLiteral( ((Byte)lclValue).byteValue() );
       	
  	else if (lclValue instanceof Character)
    	return new AbleCharacterLiteral(((Character)lclValue).charValue());
    
    else if (lclValue instanceof Number)
    	return new AbleDoubleLiteral(((Number)lclValue).doubleValue());
    	
 	else if (lclValue instanceof Object)
    	return new AbleGenericLiteral(lclValue);
 
    else
    	{
		throw	new AbleDataException(
							Able.NlsMsg(	"Ex_UnsupportedResultType",
							new Object[]{lclValue}));
    	}  
	}

/**
 * Returns the typed variable's referent 
 *
 * @return	int 	ID provided by the interpreter's factory for
 * 					 use in the Able execution engine
 *
 */
public
int getReferent()
	{
	// A field shares its variable's referent, so rules see a field change as a change to the
	// variable.
	return myTypedVariable.getReferent();
	}

/**
 * Returns the BitSet containing the ID 
 *
 * @return	BitSet 	bitsets containing referent
 *
 */
public
BitSet getReferents()
	{
	// A single-bit set that holds only this variable's referent. A field depends on exactly its
	// variable.
	BitSet lclBitSet = new BitSet();
	lclBitSet.set( getReferent() );
	return lclBitSet;
	}

/** 
 * Gets the AbleValue's value's data type. 
 *
 * @return	int 	The AbleValue's constant type
 *
 */
public
int getDataType()
	{
	return myDataType;
	}

public String arlCRdString()
  {
  return myTypedVariable.getName() + "." +
         myFieldName;
  }

public String xmlCRdString()
  {
  return "<fieldValue varRef=\"" + myTypedVariable.getName() + "\"" +
         " fieldName=\"" + myFieldName + "\"/>";
  }

/**
 * Compares this field's value with theRhs for equality (==).
 *
 * @param	theRhs          AbleRd object 
 * @return	boolean 	    result of comparison
 *
 */

public
boolean cmpEq(AbleRd theRhs)
throws AbleDataException
  {
  Object lclValue = getFieldValue();
  // The fast paths compare by the field's runtime type: numbers through double equality,
  // characters against the right side cast to char, strings with equals. A null value or any other
  // type falls through to the literal comparison.
  if (lclValue != null)
    {
    if (lclValue instanceof String)
      return ((String)lclValue).equals(theRhs.getStringValue());

    else if (lclValue instanceof Boolean)
      return ((Boolean)lclValue).booleanValue() == theRhs.getBooleanValue();

    else if (lclValue instanceof Integer)
      return ((Integer)lclValue).doubleValue() == theRhs.getNumericValue();

    else if (lclValue instanceof Double)
      return ((Double)lclValue).doubleValue() == theRhs.getNumericValue();

    else if (lclValue instanceof Float)
      return ((Float)lclValue).doubleValue() == theRhs.getNumericValue();

    else if (lclValue instanceof Long)
      return ((Long)lclValue).doubleValue() == theRhs.getNumericValue();

    else if (lclValue instanceof Short)
      return ((Short)lclValue).doubleValue() == theRhs.getNumericValue();

    else if (lclValue instanceof Byte)
      return ((Byte)lclValue).doubleValue() == theRhs.getNumericValue();

    else if (lclValue instanceof Character)
      return ((Character)lclValue).charValue() == (char)theRhs.getNumericValue();

    else if (lclValue instanceof Number)
      return ((Number)lclValue).doubleValue() == theRhs.getNumericValue();
    }
  return getValue().cmpEq(theRhs);
  }

/**
 * Compares this field's value with theRhs (>).
 *
 * @param	theRhs          AbleRd object 
 * @return	boolean 	    result of comparison
 *
 */
public
boolean cmpGt(AbleRd theRhs)
throws AbleDataException
	{
	// The ordering comparisons have no fast path and always build a literal first.
	return getValue().cmpGt(theRhs);
	}

/**
 * Compares this field's value with theRhs (>=).
 *
 * @param	theRhs   AbleRd object 
 * @return	boolean 	result of comparison
 *
 */
public
boolean cmpGtEq(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().cmpGtEq(theRhs);
	}

/**
 * Compares this field's value with theRhs (<).
 *
 * @param	theRhs          AbleRd object 
 * @return	boolean 	    result of comparison
 *
 */
public
boolean cmpLt(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().cmpLt(theRhs);
	}

/**
 * Compares this field's value with theRhs (<=).
 *
 * @param	theRhs          AbleRd object 
 * @return	boolean 	    result of comparison
 *
 */
public
boolean cmpLtEq(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().cmpLtEq(theRhs);
	}

/**
 * Compares this field's value with theRhs (!=).
 *
 * @param	theRhs          AbleRd object 
 * @return	boolean 	    result of comparison
 *
 */
public
boolean cmpNeq(AbleRd theRhs)
throws AbleDataException
	{
  Object lclValue = getFieldValue();
  // Same dispatch as cmpEq with each result negated. Keep the two in step when changing either.
  if (lclValue != null)
    {
    if (lclValue instanceof String)
      return ! ((String)lclValue).equals(theRhs.getStringValue());

    else if (lclValue instanceof Boolean)
      return ((Boolean)lclValue).booleanValue() != theRhs.getBooleanValue();

    else if (lclValue instanceof Integer)
      return ((Integer)lclValue).doubleValue() != theRhs.getNumericValue();

    else if (lclValue instanceof Double)
      return ((Double)lclValue).doubleValue() != theRhs.getNumericValue();

    else if (lclValue instanceof Float)
      return ((Float)lclValue).doubleValue() != theRhs.getNumericValue();

    else if (lclValue instanceof Long)
      return ((Long)lclValue).doubleValue() != theRhs.getNumericValue();

    else if (lclValue instanceof Short)
      return ((Short)lclValue).doubleValue() != theRhs.getNumericValue();

    else if (lclValue instanceof Byte)
      return ((Byte)lclValue).doubleValue() != theRhs.getNumericValue();

    else if (lclValue instanceof Character)
      return ((Character)lclValue).charValue() != (char)theRhs.getNumericValue();

    else if (lclValue instanceof Number)
      return ((Number)lclValue).doubleValue() != theRhs.getNumericValue();
    }
  return getValue().cmpNeq(theRhs);
	}

/**
 * Adds theRhs to this field's value.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral compPlus(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().compPlus(theRhs);
	}

/**
 * Subtracts theRhs from this field's value.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral compMinus(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().compMinus(theRhs);
	}

/**
 * Multiplies this field's value by theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral compMultiply(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().compMultiply(theRhs);
	}

/**
 * Divides this field's value by theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral compDivide(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().compDivide(theRhs);
	}

/**
 * Divides this field's value by theRhs and takes the remainder.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral compModulo(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().compModulo(theRhs);
	}

/**
 * ANDs this field's boolean value with theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
boolean logicalAND(AbleRd theRhs)
throws AbleDataException
	{
	// Short-circuits, so the right side is not evaluated when this field is false.
	return 	getBooleanValue() &&
		theRhs.getBooleanValue();
	}

/**
 * ORs this field's boolean value with theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
boolean logicalOR(AbleRd theRhs)
throws AbleDataException
	{
	// Short-circuits, so the right side is not evaluated when this field is true.
	return 	getBooleanValue() || theRhs.getBooleanValue();
	}

/**
 * NOTs this field's boolean value; theRhs is ignored.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
boolean logicalNOT(AbleRd theRhs)
throws AbleDataException
	{
	return 	!getBooleanValue();
	}

/**
 * ANDs the bits of this field's value and theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral bitwiseAND(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().bitwiseAND(theRhs);
	}

/**
 * ORs the bits of this field's value and theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral bitwiseOR(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().bitwiseOR(theRhs);
	}

/**
 * XORs the bits of this field's value and theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral bitwiseXOR(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().bitwiseXOR(theRhs);
	}

/**
 * NOTs the bits of this field's value.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral bitwiseNOT(AbleRd theRhs)
throws AbleDataException
	{
	return 	getValue().bitwiseNOT(theRhs);
	}

/**
 * Shifts the bits of this field's value left by theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral bitwiseShiftLeft(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().bitwiseShiftLeft(theRhs);
	}

/**
 * Shifts the bits of this field's value right by theRhs.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral bitwiseShiftRight(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().bitwiseShiftRight(theRhs);
	}

/**
 * Shifts the bits of this field's value right by theRhs, zero filling.
 *
 * @param	    theRhs   AbleRd object
 * @return	    result of the operation
 *
 */
public
AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs)
throws AbleDataException
	{
	return getValue().bitwiseShiftRightZeroFill(theRhs);
	}

/**
 * Sets current object dataType value equal to theNewValue. 
 *
 * @param		theNewValue   boolean 
 *
 */
public
void setBooleanValue(boolean theNewValue)
throws AbleDataException
	{
	setValue(new AbleBooleanLiteral(theNewValue));
	}

/**
 * Fuzzy values are not supported by this class; always throws.
 *
 * @param		theNewValue   AbleFuzzySet 
 *
 */
public
void setFuzzyValue(AbleFuzzySet theNewValue)
throws AbleDataException
	{
	throw new AbleDataException(
										Able.NlsMsg(	"Ex_VarCannotSetVarTypeXFromFuzzy",
										new Object[]{	Integer.toString(0),
																	myTypedVariable.getName() + "." +
																	myField.getName(), clsNm }));
	}

/**
 * Sets current object dataType value equal to theNewValue. 
 *
 * @param		theNewValue   Object 
 *
 */
public
void setGenericValue(Object theNewValue)
throws AbleDataException
	{
	setValue(new AbleGenericLiteral(theNewValue));
	}

/**
 * Sets current object dataType value equal to theNewValue. 
 *
 * @param		theNewValue   double 
 *
 */
public
void setNumericValue(double theNewValue)
throws AbleDataException
	{
	setValue(new AbleDoubleLiteral(theNewValue));
	}

/**
 * Sets current object dataType value equal to theNewValue. 
 *
 * @param		theNewValue   String 
 *
 */
public
void setStringValue(String theNewValue)
throws AbleDataException
	{
	setValue(new AbleStringLiteral(theNewValue));
	}

/**
 * Sets current object dataType value equal to theNewValue. 
 *
 * @param		theNewValue   AbleLiteral 
 *
 */
public
void setValue(AbleLiteral theNewValue)
throws AbleDataException
	{
	// Fails before any reflection if there is no typed variable or it holds no value, so the
	// reflective set never sees a null target.
	validateSources();
	Object lclSourceObject = myTypedVariable.getGenericValue();
	Object lclValueObject = null;
	Class lclClass = null;
        
	// The direct flag decides the path. When it is set, the setter method is ignored even if one
	// is present.
	if (mySetDirectFlag)
		{
		if (myField == null)
			throw new AbleDataException(
								Able.NlsMsg(	"Ex_VarNullFieldSettingField",
											new Object[]{	lclSourceObject,
															lclValueObject}));
		// The conversion target is the declared field type, not the literal's type, so a double
		// literal written to an int field is truncated.
		lclClass = myField.getType();
		lclValueObject =
			extractProperValue(lclClass, theNewValue);

		try
			{
			myField.set(	lclSourceObject,
							lclValueObject);
			}
		catch (IllegalAccessException theIllegalAccessException)
			{
			throw new AbleDataException(
								Able.NlsMsg(	"Ex_VarAccessSettingField",
											new Object[]{	myField,
															lclSourceObject,
															lclValueObject}));
			}
		}
	else	// use set method
		{

		if (mySetMethod == null)
			throw new AbleDataException(
								Able.NlsMsg(	"Ex_VarNullMethodSettingField",
											new Object[]{	myField,
															lclSourceObject}));
		// Only the first parameter's type is used, so the setter is expected to take exactly one
		// argument.
		lclClass = mySetMethod.getParameterTypes()[0];

		lclValueObject =
			extractProperValue(lclClass, theNewValue);
		try
			{
			mySetMethod.invoke(	lclSourceObject, new Object[]{lclValueObject});
			}
		catch (IllegalAccessException theIllegalAccessException)
			{
			throw new AbleDataException(
								Able.NlsMsg(	"Ex_VarAccessSettingFieldByMethod",
											new Object[]{	myField,
															lclSourceObject,
															lclValueObject,
															mySetMethod}));
			}
		catch (InvocationTargetException theInvocationTargetException)
			{
			// The cause thrown inside the setter is placed in the message arguments rather than
			// chained as a cause.
			throw new AbleDataException(
								Able.NlsMsg(	"Ex_VarInvocationSettingField",
											new Object[]{	myField,
															lclSourceObject,
															lclValueObject,
															mySetMethod,
															theInvocationTargetException.getTargetException()}));
			}
		}
	}

/**
 * Converts theNewValue into an object suitable for assignment to
 * a field or setter parameter of type theClass.
 */
private
Object extractProperValue(Class theClass,
						 			AbleLiteral theNewValue)
throws AbleDataException
	{
	Object lclValueObject = null;
	// The order matters: primitive targets are tested first, then Object, then each wrapper class,
	// and the literal's own class last. A target matching none of them gets null.
	if	(theClass.isAssignableFrom(boolean.class))
		{
		lclValueObject =
			new Boolean(theNewValue.getBooleanValue());
		}
	else if (theClass.isAssignableFrom(byte.class))
		{
		// Narrowing goes through Double's byteValue, so fractional parts are truncated and large
		// values wrap. For example, 300.7 becomes int 300, then byte 44.
		lclValueObject =
			new Byte((new Double(theNewValue.getNumericValue())).byteValue());
		}
	else if (theClass.isAssignableFrom(char.class))
		{
		// The char is taken from the numeric value, so the literal must produce a number. For
		// example, 65.0 becomes 'A'.
		lclValueObject =
			new Character((char)theNewValue.getNumericValue());
		}
	else if (theClass.isAssignableFrom(double.class))
		{
		lclValueObject =
			new Double(theNewValue.getNumericValue());
		}
	else if (theClass.isAssignableFrom(float.class))
		{
		lclValueObject =
			new Float((float)theNewValue.getNumericValue());
		}
	else if (theClass.isAssignableFrom(int.class))
		{
		// Truncates toward zero: 3.9 becomes 3 and -3.9 becomes -3. Values past the int range
		// clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
		lclValueObject =
			new Integer((new Double(theNewValue.getNumericValue())).intValue());
		}
	else if (theClass.isAssignableFrom(long.class))
		{
		lclValueObject =
			new Long((new Double(theNewValue.getNumericValue())).longValue());
		}
	else if (theClass.isAssignableFrom(short.class))
		{
		lclValueObject =
			new Short((new Double(theNewValue.getNumericValue())).shortValue());
		}
	else if (theClass.isAssignableFrom(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass))
		{
		lclValueObject =
			theNewValue.getGenericValue();
		}
		else if (theClass.isAssignableFrom(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
		{
		lclValueObject =
			theNewValue.getStringValue();
		}
	else if (theClass.isAssignableFrom(booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass))
		{
		lclValueObject =
			new Boolean(theNewValue.getBooleanValue());
		}
	else if (theClass.isAssignableFrom(byteClass == null ? (byteClass = classForName("java.lang.Byte")) : byteClass))
		{
		lclValueObject =
			new Byte((new Double(theNewValue.getNumericValue())).byteValue());
		}
		else if (theClass.isAssignableFrom(characterClass == null ? (characterClass = classForName("java.lang.Character")) : characterClass))
		{
		lclValueObject =
			new Character((char)theNewValue.getNumericValue());
		}
		else if (theClass.isAssignableFrom(doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass))
		{
		lclValueObject =
			new Double(theNewValue.getNumericValue());
		}
		else if (theClass.isAssignableFrom(floatClass == null ? (floatClass = classForName("java.lang.Float")) : floatClass))
		{
		lclValueObject =
			new Float((float)theNewValue.getNumericValue());
		}
		else if (theClass.isAssignableFrom(integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass))
        {
		lclValueObject =
			new Integer((new Double(theNewValue.getNumericValue())).intValue());
		}
		else if (theClass.isAssignableFrom(longClass == null ? (longClass = classForName("java.lang.Long")) : longClass))
		{
		lclValueObject =
			new Long((new Double(theNewValue.getNumericValue())).longValue());
		}
		else if (theClass.isAssignableFrom(shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass))
    	{
		lclValueObject =
			new Short((new Double(theNewValue.getNumericValue())).shortValue());
		}
	else if	(theClass.isAssignableFrom(theNewValue.getDataTypeClass()))
		{
		lclValueObject =
			theNewValue.getGenericValue();
		}
     
	// Null when no branch matched. Field.set then rejects null for a primitive field, and a setter
	// given null receives null.
	return lclValueObject;
	}

/**
 * To build ARL declaration line for the LHS.
 *
 * @return        String 
 */
public
String arlDclString()
  {
  // A field has no declaration of its own, so the declaration strings are empty.
  return "";
  }

public
String xmlDclString()
  {
	return "";
  }

/**
 * Uses the live Field's name, unlike xmlCRdString, which uses the stored name. This throws if the
 * Field is null.
 */
public String xmlCWrString()
  {
  return "<fieldValue varRef=\"" + myTypedVariable.getName() + "\"" +
         " fieldName=\"" + myField.getName() + "\"/>";
  }

/**
 * Generate the string to be used when this LHS is another object's template.
 *
 * @param	theTemplateVars  Vector - array of other ListedVariables.
 * @return	String		   
 *
 */
public
String getTemplateString(Vector theTemplateVars)
	{
	return arlCRdString();
	}

/**
 * Executes standard assignment operator.
 *
 * @param	    theRhs   AbleRd object
 *
 */
public
void asgnEq(AbleRd theRhs)
throws AbleDataException
	{
	// The right side is first reduced to a literal, then converted to the field's or setter's
	// type.
	setValue(theRhs.getValue());
  }

/**
 * The IS operator is not supported for this LHS; always throws.
 *
 * @param	    theRhs   AbleRd object
 *
 */
public
void asgnIs(AbleRd theRhs)
throws AbleDataException
	{
	throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs",
																								new Object[]{this}));
	}

/**
 * The IS operator is not supported for this LHS; always throws.
 *
 * @param	    theRhs       AbleRd object
 * @param	    truthValue   the truth value to assign
 *
 */
public
void asgnIs(AbleRd theRhs, double truthValue)
throws AbleDataException
	{
	throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs",
																								new Object[]{this}));
	}

/**
 * Informs caller whether the underlying AbleLhs allows the data
 * that it manages to be set.
 *
 * @return true if the AbleLhs can be modified by a setValue call.
 *
 */

public
boolean isWritable()
	{
	// Writable when either the direct flag is set or a set method exists. It does not check that
	// myField is non-null.
	if (!(mySetDirectFlag) && (mySetMethod == null))
		return false;

	return true;
	}

/**
 * Informs caller whether the underlying AbleLhs allows the data
 * that it manages to be gotten.
 *
 * @return true if the AbleLhs can be queried by a getValue call.
 *
 */

public
boolean isReadable()
	{
	// Readable when either the direct flag is set or a get method exists.
	if (!(myGetDirectFlag) && (myGetMethod == null))
		return false;

	return true;
	}

/**
 * Gets the typed variable holding the data being accessed.
 *
 * @return AbleTypedVariable
 */
public
AbleTypedVariable getVariable()
	{
	return myTypedVariable;
	}

/**
 * Gets the name of the field being accessed.
 *
 * @return String
 */
public
String getFieldName()
	{
	return myFieldName;
	}

/**
 * Gets the field's data type (eg:String.class,
 * Double.class) for internal processing.
 *
 * @return Class
 */
public
Class getDataTypeClass()
	{
	// The field is not serialized, so a restored field looks it up again.
	if (myField == null)
		lookUpField();
	return myField.getType();
	}

/**
 * Gets the name of the field's data type class.
 *
 * @return String
 */
public
String getDataTypeClassName()
	{
	return getDataTypeClass().getName();
	}

/**
 * Gets the AbleTypedVariableField's underlying AbleTypedVariable.
 *
 * @return AbleTypedVariable
 */
public
AbleTypedVariable getTypedVariable()
	{
	return myTypedVariable;
	}

/**
 * Gets the AbleTypedVariable's value's data type class (eg:String.class,
 * Double.class) for internal processing.
 *
 * @return Class
 */
public
Class getTypedVariableClass()
	{
	return myTypedVariable.getDataTypeClass();
	}

/**
 * Sets the Field used for direct access.
 *
 * @param  theField  Field
 */
public
void setField(Field theField)
	{
	myField = theField;
	}

/**
 * Sets the get Method used to read the field.
 *
 * @param  theGetMethod  Method
 */
public
void setGetMethod(Method theGetMethod)
	{
	myGetMethod = theGetMethod;
	}

/**
 * Sets the set Method used to write the field.
 *
 * @param  theSetMethod  Method
 */
public
void setSetMethod(Method theSetMethod)
	{
	mySetMethod = theSetMethod;
	}

/**
 * Reads the field's value from the typed variable's object,
 * directly or through the get method.
 * @throws AbleDataException
 *
 */
private
Object getFieldValue()
throws AbleDataException
	{
	// Reads and writes share this check, so every value accessor throws on an empty variable
	// instead of returning null.
	validateSources();
	Object lclReturnObject = null;
	Object lclSourceObject = myTypedVariable.getGenericValue();
	// Mirrors setValue: the direct flag chooses Field.get, otherwise the get method is invoked
	// with no arguments.
	if (myGetDirectFlag)
		{
		if (myField == null)
			throw new AbleDataException(Able.NlsMsg(
							"Ex_VarNullFieldGettingField",
							new Object[]{lclSourceObject}));
		try
			{
			lclReturnObject = myField.get(lclSourceObject);
			}
		catch (IllegalAccessException theIllegalAccessException)
			{
			throw new AbleDataException(Able.NlsMsg(
							"Ex_VarAccessGettingField",
							new Object[]{myField, lclSourceObject}),
										theIllegalAccessException);
			}
		}
	else	// use get method
		{
		if (myGetMethod == null)
			throw new AbleDataException(Able.NlsMsg(
							"Ex_VarNullMethodGettingField",
							new Object[]{myField, lclSourceObject}));
		try
			{
			// The getter's result is returned unconverted. Callers cast or dispatch on its runtime
			// class.
			lclReturnObject = myGetMethod.invoke(lclSourceObject);
			}
		catch (IllegalAccessException theIllegalAccessException)
			{
			throw new AbleDataException(Able.NlsMsg(
							"Ex_VarAccessGettingFieldByMethod",
							new Object[]{myField, lclSourceObject, myGetMethod}),
										theIllegalAccessException);
			}
		catch (InvocationTargetException theInvocationTargetException)
			{
			throw new AbleDataException(Able.NlsMsg(
							"Ex_VarInvocationGettingField",
							new Object[]{myField, lclSourceObject, myGetMethod, theInvocationTargetException}),
										theInvocationTargetException);
		}
	}
	// May be null when the field or getter yields null. getValue wraps that in a generic literal,
	// while the typed getters would fail on the cast or unboxing.
	return lclReturnObject;
	}

/**
 * Verify that variable, actual value is not empty.
 * @throws AbleDataException
 */
private
void validateSources()
throws AbleDataException
	{
	if (myTypedVariable == null)
		throw new AbleDataException(Able.NlsMsg(
							"Ex_VarNullTypedVariable"));
	// An empty variable is treated as an error here, not as a null field value.
	if (myTypedVariable.getGenericValue() == null)
		throw new AbleDataException(Able.NlsMsg(
							"Ex_VarNullTypedVariableValue"));
	// The field and its methods are not serialized, so a restored field looks them up again.
	if (myField == null)
		lookUpField();
	}

/**
 * Looks the field up by name in the typed variable's class and its superclasses, and its get (or
 * is) and set methods where the field is not accessed directly.
 */
private
void lookUpField()
	{
	Class lclClass = myTypedVariable.getDataTypeClass();
	for (Class c = lclClass; c != null && myField == null; c = c.getSuperclass())
		{
		try
			{
			myField = c.getDeclaredField(myFieldName);
			}
		catch (NoSuchFieldException theNoSuchFieldException)
			{
			}
		}
	if (myField == null)
		return;
	String lclSuffix = myFieldName.substring(0, 1).toUpperCase() + myFieldName.substring(1);
	try
		{
		if (!myGetDirectFlag)
			{
			try
				{
				myGetMethod = lclClass.getMethod("get" + lclSuffix, new Class[0]);
				}
			catch (NoSuchMethodException theNoSuchMethodException)
				{
				myGetMethod = lclClass.getMethod("is" + lclSuffix, new Class[0]);
				}
			}
		if (!mySetDirectFlag)
			mySetMethod = lclClass.getMethod("set" + lclSuffix, new Class[]{myField.getType()});
		}
	catch (NoSuchMethodException theNoSuchMethodException)
		{
		}
	}

/**
 * Two fields are equal when they refer to the same typed variable
 * and the same Field object.
 *
 * @param	otherObject   Object
 * @return	boolean 	result of comparison
 *
 */
public
boolean equals(Object otherObject)
	{
	// Identity comparison on both the variable and the Field. Equal names on different variables
	// are not equal.
	if (otherObject instanceof AbleTypedVariableField)
		{
		AbleTypedVariableField otherField = (AbleTypedVariableField)otherObject;

		if ((myTypedVariable == otherField.myTypedVariable) &&
								(myField == otherField.myField))
			return true;
		}
	return false;
	}

/**
 * A useful toString method.
 *
 * @return          String
 *
 */
public
String toString()
	{
	return arlCRdString();
	}

/**
 * Returns string description of this variableField.
 *
 * @return          String
 *
 */
public
String traceString(int theTraceStringFlavor)
	{
	// Flavors 1 and 2 include the current value. Flavor 5 gives XML, and all others give the ARL
	// reference.
	switch(theTraceStringFlavor)
		{
		case Able.TraceStringFlavorHigh:
			{
			return trcString(theTraceStringFlavor);
			}

		case Able.TraceStringFlavorMedium:
			{
			return trcString(theTraceStringFlavor);
			}

		case Able.TraceStringFlavorLow:
			{
			return arlCRdString();
			}

		case Able.TraceStringFlavorArl:
			{
			return arlCRdString();
			}

		case Able.TraceStringFlavorXml:
			{
			return xmlCRdString();
			}

		default:
			{
			return arlCRdString();
			}
		}
	}

/**
 * Returns string description of this variable field with its value.
 *
 * @return          String
 *
 */
private
String trcString(int theTraceStringFlavor)
	{
	StringBuffer lclBuf = new StringBuffer("");
	// A failed read still yields a trace line, with a placeholder in place of the value.
	try
  		{
		lclBuf.append(myTypedVariable.getName() +
			"." + myFieldName + ":<" + getFieldValue() + ">");
  		}
  	catch (AbleDataException theDataException)
  		{
  		lclBuf.append(myTypedVariable.getName() +
  			"." + myFieldName + ":<" + "--Undetermined--" + ">");
  		}
	return lclBuf.toString();
	}

/**
 * Gets the copyright statement.
 *
 * @return String   Containing the copyright text.
 */
public
static
String Copyright()
	{
	return "(C) Copyright Example Corporation 1999, 2003.";
	}

   /**
    * A missing class is rethrown as an Error, because the core classes named here are always
    * expected to load.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
    }catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
    }
   }

	/**
	 * Cached lazily on first use by extractProperValue. Concurrent first calls may both load the
	 * class, with the same result.
	 */
	static Class objectClass;
	static Class stringClass;
	static Class booleanClass;
	static Class byteClass;
	static Class characterClass;
	static Class doubleClass;
	static Class floatClass;
	static Class integerClass;
	static Class longClass;
	static Class shortClass;

}
