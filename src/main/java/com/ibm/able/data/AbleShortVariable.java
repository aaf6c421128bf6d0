package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * Typed variable holding one Java short. Every write goes through setRawValue, so the bound flag,
 * the context's fact base and property listeners all see the change.
 */
public class AbleShortVariable extends AbleTypedVariable implements Serializable {
/*********************************************************************************************
 * This class implements an ABLE short variable.
 *********************************************************************************************
*/
  static final String COPYRIGHT = " Licensed Materials - Property of Sample Works, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Sample Works.";
  static final long serialVersionUID = 2000080100000000001L;

  /** containing class name for messages */
  static String clsNm = "AbleShortVariable";

  /**
   * Used to hold the typed value of the variable.
   */
  protected short myValue;

/**
 * Constructor using name with initial value that isn't static or template.
 *
 * @param theName		the variable's name
 * @param theInitialValue		the variable's initial value
 */
public AbleShortVariable(String theName, int theInitialValue) {
  // The int argument is narrowed to short before it is stored. For example 40000 becomes -25536,
  // because only the low 16 bits are kept.
  super(theName, false, false, new Short((short) theInitialValue), "Short", new Vector());

  myDataType = AbleData.ShortVariable;

  myValue = (short) theInitialValue;
  // The initial value is kept apart from myValue so that init() and reset() can restore it later.
  myValueInitial = new AbleShortLiteral((short) theInitialValue);
}
/**
 * Constructor using name with initial value.
 *
 * @param theName		the variable's name
 * @param theStaticFlag		indicates if the variable is static or not
 * @param theGlobalFlag		indicates if the variable is global or not
 * @param theInitialValue		the variable's initial value
 */
public AbleShortVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, int theInitialValue) {
  super(theName, theStaticFlag, theGlobalFlag, new Short((short) theInitialValue), "Short", new Vector());

  myDataType = AbleData.ShortVariable;

  myValue = (short) theInitialValue;
  // The initial literal saved here is what init() reads back through getNumericValue().
  myValueInitial = new AbleIntegerLiteral((short) theInitialValue);
}
/**
 * Constructor using name without initial value.
 *
 * @param theName		the variable's name
 * @param theStaticFlag		indicates if the variable is static or not
 * @param theGlobalFlag		indicates if the variable is global or not
 */
public AbleShortVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag) {
  // No initial value is given, so myValueInitial stays null and init() will leave the variable
  // unbound at 0.
  super(theName, theStaticFlag, theGlobalFlag, "Short", "com.ibm.able.data.AbleShortVariable");

  myDataType = AbleData.ShortVariable;

  myValue = (short) 0;
  // A null initial value tells init() to clear the bound flag and tells arlDclString to omit the
  // initializer.
  myValueInitial = null;
}
/**
 * This method returns the internal boolean value of the variable's value.
 *
 * @return the boolean value of the variable's value
 *
 * @exception AbleDataException The exception description.
 */
public boolean getBooleanValue() throws AbleDataException {
  // Zero maps to false and any other value, negatives included, maps to true.
  if (myValue == (short) 0) {
    return false;
  } else {
    return true;
  }
}
/**
 * This method returns the internal fuzzy value of the variable's value.
 *
 * @return the fuzzy value of the variable's value
 *
 * @exception AbleDataException The exception description.
 */
public AbleFuzzySet getFuzzyValue() throws AbleDataException {
  // A short cannot be viewed as a fuzzy set, so this getter always throws.
  throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy", new Object[] { Integer.toString(myId), myName, clsNm }));
}
/**
 * This method returns a generic object corresponding to the variable's value.
 *
 * @return the generic value of the variable's value
 *
 * @exception AbleDataException The exception description.
 */
public Object getGenericValue() throws AbleDataException {
  // The value is boxed as an Integer, not a Short, so callers get the widened value.
  return new Integer(myValue);
}
/**
 * This method returns the internal numeric value of the variable's value.
 *
 * @return the numeric value of the variable's value
 *
 * @exception AbleDataException The exception description.
 */
public double getNumericValue() throws AbleDataException {
  // Widening a short to double is exact, so no precision is lost here.
  return myValue;
}
/**
 * This method returns the internal string value of the variable's value.
 *
 * @return the string value of the variable's value
 *
 * @exception AbleDataException The exception description.
 */
public String getStringValue() throws AbleDataException {
  return getValueString();
}
/**
 * This method returns the current value of the variable's value as a literal.
 *
 * @return the current value of the variable
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral getValue() throws AbleDataException {
  return new AbleShortLiteral(myValue);
}
/**
 * Assignment =
 * The assignment = operator assigns the-value of the-right-hand-side (theRhs)
 * to this-variable. This is a left-hand-side write (Lw) operation upon this-variable.
 *
 * @param theRhs The rvalue which contains the value to assign to this-Lvalue variable.
 *
 * @exception AbleDataException The exception description.
 */
public void asgnEq(AbleRd theRhs) throws AbleDataException {
  // The right side is read as a double and narrowed through int to short. For example 70000.7
  // becomes 70000 and then 4464, and NaN becomes 0.
  setRawValue((short) theRhs.getNumericValue());
}
/**
 * Comparison ==
 * Returns true if (this == theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this variable.
 *
 * @exception AbleDataException The exception description.
 */
public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
  // The short is widened to double before comparing, so a right side of 3.5 never equals 3.
  return myValue == theRhs.getNumericValue();
}
/**
 * Comparison >
 * Returns true if (this > theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this variable.
 *
 * @exception AbleDataException The exception description.
 */
public boolean cmpGt(AbleRd theRhs) throws AbleDataException {
  return myValue > theRhs.getNumericValue();
}
/**
 * Comparison >=
 * Returns true if (this >= theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this variable.
 *
 * @exception AbleDataException The exception description.
 */
public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {
  return myValue >= theRhs.getNumericValue();
}
/**
 * Comparison <
 * Returns true if (this < theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this variable.
 *
 * @exception AbleDataException The exception description.
 */
public boolean cmpLt(AbleRd theRhs) throws AbleDataException {
  return myValue < theRhs.getNumericValue();
}
/**
 * Comparison <=
 * Returns true if (this <= theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this variable.
 *
 * @exception AbleDataException The exception description.
 */
public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {
  return myValue <= theRhs.getNumericValue();
}
/**
 * Comparison !=
 * Returns true if (this != theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this variable.
 *
 * @exception AbleDataException The exception description.
 */
public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
  return myValue != theRhs.getNumericValue();
}
/**
 * When applied to numeric types, the + operator performs addition. Floating point
 * addition conforms to ANSI/IEEE floating point standards.
 *
 * If theRhs is of double or float type, the result is of that FP type;
 * otherwise theRhs is converted to short and the result is a short literal.
 *
 * @param theRhs The rvalue which contains the value to add to this variable.
 *
 * @return AbleNumericLiteral the (this of Lw.type + theRhs of Rd.type)
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException {
  // The right side's declared type picks the result type. Only double and float keep a fractional
  // result.
  Class lclRhsClass = theRhs.getDataTypeClass();

  if (lclRhsClass == double.class) {
    return new AbleDoubleLiteral(myValue + theRhs.getNumericValue());
  }

  if (lclRhsClass == float.class) {
    return new AbleFloatLiteral(myValue + theRhs.getNumericValue());
  }

  // The right side is truncated to short before adding, so 5 + 2.9 from a non-floating type gives
  // 7. The sum is computed as an int.
  return new AbleShortLiteral(myValue + (short) theRhs.getNumericValue());
}
/**
 * When applied to numeric types, the - operator performs subtraction. Floating point
 * subtraction conforms to ANSI/IEEE floating point standards.
 *
 * If theRhs is of double or float type, the result is of that FP type;
 * otherwise theRhs is converted to short and the result is a short literal.
 *
 * @param theRhs The rvalue which contains the value to subtract from this variable.
 *
 * @return AbleNumericLiteral the (this of Lw with type - theRhs of Rd with type)
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException {
  Class lclRhsClass = theRhs.getDataTypeClass();

  if (lclRhsClass == double.class) {
    return new AbleDoubleLiteral(myValue - theRhs.getNumericValue());
  }

  if (lclRhsClass == float.class) {
    return new AbleFloatLiteral(myValue - theRhs.getNumericValue());
  }

  // The right side is truncated to short before subtracting. The difference is computed as an int.
  return new AbleShortLiteral(myValue - (short) theRhs.getNumericValue());
}
/**
 * When applied to numeric types, the * operator performs multiplication.
 * Floating point multiplication conforms to ANSI/IEEE floating point standards.
 *
 * If theRhs is of double or float type, the result is of that FP type;
 * otherwise an integer multiplication is made.
 *
 * @param theRhs The rvalue which contains the value to multiply to this variable.
 *
 * @return AbleNumericLiteral the (this of Lw.type * theRhs of Rd.type)
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException {
  Class lclRhsClass = theRhs.getDataTypeClass();

  if (lclRhsClass == double.class) {
    return new AbleDoubleLiteral(myValue * theRhs.getNumericValue());
  }

  if (lclRhsClass == float.class) {
    return new AbleFloatLiteral(myValue * theRhs.getNumericValue());
  }

  // Integer multiplication of two shorts is done in int, so the product cannot overflow before it
  // reaches the literal.
  return new AbleShortLiteral(myValue * (short) theRhs.getNumericValue());
}
/**
 * When applied to numeric types, the / operator performs division. Floating point
 * division conforms to ANSI/IEEE floating point standards.
 *
 * If the divider is an FP-type value, the result is of FP-type.
 * Otherwise an integer division is performed.
 *
 * @param theRhs The rvalue which contains the value to divide this variable.
 *
 * @return AbleNumericLiteral the (this of Lw.type / theRhs of Rd.type)
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException {
  Class lclRhsClass = theRhs.getDataTypeClass();

  if (lclRhsClass == double.class) {
    // Floating division by 0.0 yields Infinity or NaN rather than throwing.
    return new AbleDoubleLiteral(myValue / theRhs.getNumericValue());
  }

  if (lclRhsClass == float.class) {
    return new AbleFloatLiteral(myValue / theRhs.getNumericValue());
  }

  // The divisor is truncated first, so a value such as 0.5 becomes 0 and the integer division
  // throws ArithmeticException.
  return new AbleShortLiteral(myValue / (short) theRhs.getNumericValue());
}
/**
 * This method will implement the negation (-) mathematical operation
 * upon itself:
 *   - this-variable
 *
 * @param theRhs The rvalue which is ignored.
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral compUnaryMinus(AbleRd theRhs) throws AbleDataException {
  // Negating -32768 in int gives 32768, which the cast wraps back to -32768.
  return new AbleShortLiteral((short) (0 - myValue));
}
/**
 * Modulo %
 * This method defines the Modulo operator for this object (as a dividend)
 * To theRhs (as a divisor).
 *
 * @param theRhs The divisor of the % operation.
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral compModulo(AbleRd theRhs) throws AbleDataException {
  // The sign of the result follows the dividend, so -7 % 3 is -1. A divisor that truncates to 0
  // throws ArithmeticException.
  return new AbleShortLiteral((short) (myValue % (short) theRhs.getNumericValue()));
}
/**
 * Bitwise and &
 * This method defines the bitwise-and operator for this short variable
 * with theRhs (as rhs operand) value.
 *
 * @param theRhs The second operand of the & operation.
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral bitwiseAND(AbleRd theRhs) throws AbleDataException {
  return new AbleShortLiteral((short) (myValue & (short) theRhs.getNumericValue()));
}
/**
 * Bitwise or |
 * This method defines the bitwise-or operator for this short variable
 * with theRhs (as rhs operand) value.
 *
 * @param theRhs The second operand of the | operation.
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral bitwiseOR(AbleRd theRhs) throws AbleDataException {
  return new AbleShortLiteral((short) (myValue | (short) theRhs.getNumericValue()));
}
/**
 * Bitwise xor ^
 * This method defines the bitwise-xor operator for this short variable
 * with theRhs (as rhs operand) value.
 *
 * @param theRhs The second operand of the ^ operation.
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral bitwiseXOR(AbleRd theRhs) throws AbleDataException {
  return new AbleShortLiteral((short) (myValue ^ (short) theRhs.getNumericValue()));
}
/**
 * Bitwise not ~
 * This method implements the unary bitwise-not ~ operator upon this-value
 *
 * @param theRhs The rvalue which is ignored.
 * @exception AbleDataException The exception description.
 */
public AbleLiteral bitwiseNOT(AbleRd theRhs) throws AbleDataException {
  // The short is promoted to int, inverted, and cut back to 16 bits. For example 0 becomes -1.
  return new AbleShortLiteral((short) (~myValue));
}
/**
 * Bitwise Shift left <<
 * This method defines the bitwise shift-left operator for this-short variable as lhs
 * with theRhs (as rhs count bit) value.
 *
 * @param theRhs The second operand of the << operation.
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral bitwiseShiftLeft(AbleRd theRhs) throws AbleDataException {
  // The shift runs on the int promotion, and only the low 5 bits of the count are used. Bits
  // shifted past bit 15 are lost by the cast.
  return new AbleShortLiteral((short) (myValue << (short) theRhs.getNumericValue()));
}
/**
 * Bitwise Shift right >>
 * This method defines the bitwise shift-right operator for this-short variable as lhs
 * with theRhs (as rhs count bit) value.
 *
 * @param theRhs The second operand of the >> operation.
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral bitwiseShiftRight(AbleRd theRhs) throws AbleDataException {
  return new AbleShortLiteral((short) (myValue >> (short) theRhs.getNumericValue()));
}
/**
 * Bitwise Shift Right with Zero Fill >>>
 * This method defines the bitwise shift-right-with-zero-fill operator for this-short
 * variable as lhs with theRhs (as rhs count bit) value.
 *
 * @param theRhs The second operand of the >>> operation.
 *
 * @exception AbleDataException The exception description.
 */
public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs) throws AbleDataException {
  // The short is sign-extended to int before the unsigned shift. So -1 >>> 1 gives 0x7FFFFFFF,
  // which casts back to -1; the zero fill does not reach the low 16 bits.
  return new AbleShortLiteral((short) (myValue >>> (short) theRhs.getNumericValue()));
}
/**
 * This method sets the internal boolean value of the variable.
 *
 * @param theNewValue		new boolean value
 *
 * @exception AbleDataException The exception description.
 */
public void setBooleanValue(boolean theNewValue) throws AbleDataException {
  if (theNewValue) {
    // True is stored as 1, and getBooleanValue reads any nonzero value as true.
    setRawValue((short) 1);
  } else {
    setRawValue((short) 0);
  }
}
/**
 * This method sets the internal fuzzy value of the variable.
 *
 * @param theNewValue		new fuzzy value
 *
 * @exception AbleDataException The exception description.
 */
public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException {
  // A short cannot be set from a fuzzy set, so this setter always throws.
  throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy", new Object[] { Integer.toString(myId), myName, clsNm }));
}
/**
 * This method sets a generic value to the variable.
 *
 * @param theNewValue		new generic value.
 *
 * @exception AbleDataException The exception description.
 */
public void setGenericValue(Object theNewValue) throws AbleDataException {
  // Boolean is tested before Number, and AbleLiteral last. Any other type, null included, throws.
  if (theNewValue instanceof Boolean) {
    setBooleanValue(((Boolean) theNewValue).booleanValue());
  } else if (theNewValue instanceof Number) {
    // Every Number goes through doubleValue and is narrowed to short, so a Long above 32767 wraps.
    setNumericValue(((Number) theNewValue).doubleValue());
  } else if (theNewValue instanceof String) {
    setStringValue((String) theNewValue);
  } else if (theNewValue instanceof AbleLiteral) {
    setValue((AbleLiteral) theNewValue);
  } else {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric", new Object[] { Integer.toString(myId), myName, clsNm }));
  }
}
/**
 * This method sets the internal numeric value of the variable.
 *
 * @param theNewValue		new numeric value
 *
 * @exception AbleDataException The exception description.
 */
public void setNumericValue(double theNewValue) throws AbleDataException {
  // The double is narrowed through int to short: the fraction is dropped, and out-of-range values
  // wrap or saturate at the int step.
  setRawValue((short) theNewValue);
}
/**
 * This method sets the internal string value of the variable.
 *
 * @param theNewValue		new string value
 *
 * @exception AbleDataException The exception description.
 */
public void setStringValue(String theNewValue) throws AbleDataException {
  setValueString(theNewValue);
}
/**
 * This method sets the current value of the variable to theNewValue.
 *
 * @param theNewValue		the value to replace the current value
 */
public void setValue(AbleLiteral theNewValue) throws AbleDataException {
  // The literal is read numerically, so a string literal must parse as a number or its
  // getNumericValue throws.
  setRawValue((short) theNewValue.getNumericValue());
}
  /**
   * Builds the ARL declaration. The initializer is written only when an initial value exists.
   */
  public String arlDclString()
/** Returns a String for the receiver that complies with ARL syntax.
 *
 * @return ARL String.
 */
  {
    StringBuffer lclBuf = new StringBuffer();

    // The comment line is emitted only for a non-empty comment.
    if (myComment.length() > 0) {
      lclBuf.append("    " + getArlComment() + Able.LS);
    }

    lclBuf.append(isTemplate() ? "    template " : "    ");
    lclBuf.append(isStatic() ? "    static " : "    ");

    lclBuf.append("Short " + myName);

    if (myValueInitial == null) {
      lclBuf.append(";" + Able.LS);
    } else {
      // The initial value is printed, not the current one, so the declaration reflects the
      // construction state.
      lclBuf.append(" = " + myValueInitial.arlCRdString() + ";" + Able.LS);
    }

    return lclBuf.toString();
  }
  /**
   * Builds the XML declaration. The comment is XML-escaped here, but the name is inserted as is.
   */
  public String xmlDclString() {
    StringBuffer lclBuf = new StringBuffer();

    //	Declaration OPEN

    lclBuf.append("       <declareVar" + 
                    " varName=\"" + myName + "\"" +
                    " comment=\"" + AbleData.escapeXMLString(myComment) + "\"" + 
                    " dataType=\"" + "Short" + "\"" +
                    (isStatic() ? " static=\"true\"" : "") +
                    ">" + Able.LS);


    //	Initializer for Declaration

    lclBuf.append(xmlInitializerString());

    //	Declaration CLOSE

    lclBuf.append("       </declareVar>" + Able.LS);

    return lclBuf.toString();
  }
/**
 * This method sets the internal numeric value of the variable from a string.
 *
 * @param theNewValue		new numeric value as a string
 *
 * @exception AbleDataException The exception description.
 */
public void setValueString(String theNewValue) throws AbleDataException {
  try {
    // Short.valueOf rejects out-of-range text such as "40000" and fractional text such as "1.5"
    // with NumberFormatException. That is rethrown below as AbleDataException.
    Short lclValue = Short.valueOf(theNewValue);

    setRawValue(lclValue.shortValue());
  } catch (NumberFormatException lclExcpn) {
    throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidNumericString", new Object[] { Integer.toString(myId), myName, theNewValue }));
  }
}
/**
 * This method returns a string representation of the variable's value.
 *
 * @return string representation of the variable's value
 */
public String getValueString() {
  return Short.toString(myValue);
}
/**
 * This method resets the variable to its initial state.
 * For static variables, this means their values are untouched.
 *
 * @exception AbleDataException The exception description.
 */
public void reset() throws AbleDataException {
  // Static variables keep their value across resets, and only non-static ones are re-initialized.
  if (notStatic()) {
    init();
  } 

}
/**
 * This method initializes the variable's value to the
 * initial value that was set as part of construction.
 *
 * @exception AbleDataException The exception description.
 */
public void init() throws AbleDataException {
  // Without an initial value the variable becomes 0 and unbound. With one it takes that value and
  // is bound.
  if (myValueInitial == null) {
    myValue = (short) 0;
    myBoundFlag = false;
  } else {
    // These direct writes bypass setRawValue, so no context update or property-change event is
    // sent.
    myValue = (short) myValueInitial.getNumericValue();
    myBoundFlag = true;
  }
}
  public Class getDataTypeClass() { return short.class; }
  public String getDataTypeClassName() { return short.class.getName(); }
    static Class sShortLiteralClass;
  /**
   * The literal class is looked up once and cached in a static field.
   */
  public Class getLiteralClass() {
    return sShortLiteralClass == null ? 
        sShortLiteralClass = classForName("com.ibm.able.data.AbleShortLiteral") : sShortLiteralClass;
  }
/**
 * This is the single write path. It stores the value, marks it bound, updates the data context,
 * then fires the change event.
 */
void setRawValue(short theNewValue) throws AbleDataException {
  // The old value must be captured before overwriting, because the change event reports it.
  int lclOldValue = myValue;

  myValue = theNewValue;
  // Any assignment, even of 0, marks the variable as bound.
  myBoundFlag = true;

  // Let the context know we've changed so working memory can be updated correctly.

  if (myContext != null && myContext instanceof AbleDataContext) {
    ((AbleDataContext) myContext).updateCurrentFactBase(myId);
  }

  // The event fires only when listeners are registered. Both values are boxed as Integer.
  if (myChgSupport != null) {
    myChgSupport.firePropertyChange("NumericValue " + myName, new Integer(lclOldValue), new Integer(theNewValue));
  }

}
  /**
   * Unlike getGenericValue, this returns a Short.
   */
  public Object getRawValue() {
    return new Short(myValue);
  }
/**
 * This method returns a string representation of the receiver.
 *
 * @return string representation of the receiver.
 */
public String toString() {
  return arlDclString();
}
  public String traceString(int theTraceStringFlavor)
/** Returns a string for the receiver.
 *
 * @return String.
 */
  {
    // Flavors 1 and 2 give the short name:<value> form, 5 gives XML, and all others give the ARL
    // declaration.
    switch (theTraceStringFlavor) {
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
/** Returns a string for the receiver.
 *
 * @return String.
 */
  {
    StringBuffer lclBuf = new StringBuffer(myName + ":<" + getValueString() + ">");

    return lclBuf.toString();
  }
/**
 * This method returns copyright information.
 */
public static String Copyright() {
  return "(C) Copyright Sample Works 1999, 2003.";
}

  /***
   * Returns the class object associated with the class
   * or interface with the specified string name.
   * Any <code>ClassNotFoundException</code>s generated locally
   * are wrapped by a <code>NoClassDefFoundError</code>.
   * @param 	className	The name of the desired class.
   * @return	Class		The class for the specified class name.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
