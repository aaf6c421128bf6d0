package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * AbleByteVariable is a variable class holding a byte value.
 */
public class AbleByteVariable extends AbleTypedVariable implements Serializable {

  static final String COPYRIGHT = " Licensed Materials - Property of Acme Works, 5722-SS1"
      + " (C) COPYRIGHT 1999, 2003"
      + " All Rights Reserved."
      + " US Government Users restricted Rights - Use, Duplication"
      + " or Disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

  static final long serialVersionUID = 2000080100000000001L;
  /**
   * The static class name.
   */
  static String clsNm = "AbleByteVariable";

  /**
   * The current value.
   */
  protected byte myValue;

  /**
   * The AbleByteLiteral class, looked up once and then cached.
   */
  static Class ableByteLiteralClass;

  /**
   * AbleByteVariable constructor.
   * 
   * @param theName
   *          The variable name.
   * @param theInitialValue
   *          The initial value.
   */
  public AbleByteVariable(String theName, int theInitialValue) {
    // The int argument is narrowed to a byte, so 200 is stored as -56 and 300 as 44. The same
    // narrowed value seeds myValueInitial, so init() restores it.
    super(theName, false, false, new Byte((byte)theInitialValue), "Byte", new Vector());
    myDataType = AbleData.ByteVariable;
    myValue = (byte)theInitialValue;
    myValueInitial = new AbleByteLiteral((byte)theInitialValue);
  }

  /**
   * AbleByteVariable constructor.
   * 
   * @param theName
   *          The variable name.
   * @param theStaticFlag
   *          The static indicator. Static variables are only initialized once.
   * @param theGlobalFlag
   *          The global indicator.
   * @param theInitialValue
   *          The initial value.
   */
  public AbleByteVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag,
      int theInitialValue) {
    super(theName, theStaticFlag, theGlobalFlag, new Byte((byte)theInitialValue),
        "Byte", new Vector());
    myDataType = AbleData.ByteVariable;
    myValue = (byte)theInitialValue;
    myValueInitial = new AbleByteLiteral((byte)theInitialValue);
  }

  /**
   * AbleByteVariable constructor.
   * 
   * @param theName
   *          The variable name.
   * @param theStaticFlag
   *          The static indicator. Static variables are only initialized once.
   * @param theGlobalFlag
   *          The global indicator.
   */
  public AbleByteVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag) {
    // There is no initializer here, so init() and reset() set the value back to 0 and the ARL
    // declaration has no "= value" part.
    super(theName, theStaticFlag, theGlobalFlag, "Byte", "com.ibm.able.data.AbleByteVariable");
    myDataType = AbleData.ByteVariable;
    myValue = 0;
    myValueInitial = null;
  }

  /**
   * Get the boolean value.
   * 
   * @return The boolean value.
   * @exception AbleDataException
   *              Convert error.
   */
  public boolean getBooleanValue() throws AbleDataException {
    // Any nonzero byte counts as true, negative ones included, for example -1.
    if (myValue == 0) {
      return false;
    }
    return true;
  }

  /**
   * Get the Fuzzy value.
   * 
   * @return The FuzzySet.
   * @exception AbleDataException
   *              Convert error.
   */
  public AbleFuzzySet getFuzzyValue() throws AbleDataException {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy", new Object[] {
        Integer.toString(myId), myName, clsNm }));
  }

  /**
   * Get the generic value.
   * 
   * @return The generic value.
   * @exception AbleDataException
   *              Convert error.
   */
  public Object getGenericValue() throws AbleDataException {
    return new Byte(myValue);
  }

  /**
   * Get the numeric value.
   * 
   * @return The numeric value.
   * @exception AbleDataException
   *              Convert error.
   */
  public double getNumericValue() throws AbleDataException {
    return (double)myValue;
  }

  /**
   * Get the String value.
   * 
   * @return The String value.
   * @exception AbleDataException
   *              Convert error.
   */
  public String getStringValue() throws AbleDataException {
    return getValueString();
  }

  /**
   * Get the AbleLiteral value.
   * 
   * @return The AbleLiteral value.
   * @exception AbleDataException
   *              Convert error.
   */
  public AbleLiteral getValue() throws AbleDataException {
    return new AbleByteLiteral(myValue);
  }

  /**
   * Method to perform assignment. The right hand side is given to the AbleRd's interface as an
   * AbleRd.
   * 
   * @param theRhs
   *          The right hand side expression (which is converted into a value).
   * @exception AbleDataException
   *              Assignment error.
   */
  public void asgnEq(AbleRd theRhs) throws AbleDataException {
    // The right-hand value goes through double and then byte, so fractions are truncated (3.9
    // becomes 3) and out-of-range values wrap (300 becomes 44).
    setRawValue((byte)theRhs.getNumericValue());
  }

  /**
   * Compare object for equality
   * 
   * @param theRhs
   *          The right-hand side expression.
   * @return True if the objects are equal.
   * @exception AbleDataException
   *              Compare operation error.
   */
  public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
    // The right-hand side is narrowed to a byte before comparing, so 1.9 compares as 1 and 256
    // compares as 0. The same applies to every cmp method below.
    return (myValue == (byte)theRhs.getNumericValue());
  }

  /**
   * Compare object for greater than.
   * 
   * @param theRhs
   *          The right-hand side expression.
   * @return True if the this object is greater than the right hand side.
   * @exception AbleDataException
   *              Compare operation error.
   */
  public boolean cmpGt(AbleRd theRhs) throws AbleDataException {
    return (myValue > (byte)theRhs.getNumericValue());
  }

  /**
   * Compare object for greater than or equal.
   * 
   * @param theRhs
   *          The right-hand side expression.
   * @return True if this object is greater than or equal to the right hand side.
   * @exception AbleDataException
   *              Compare operation error.
   */
  public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {
    return (myValue >= (byte)theRhs.getNumericValue());
  }

  /**
   * Compare object for less than.
   * 
   * @param theRhs
   *          The right-hand side expression.
   * @return True if this object is less than the right hand side.
   * @exception AbleDataException
   *              Compare operation error.
   */
  public boolean cmpLt(AbleRd theRhs) throws AbleDataException {
    return (myValue < (byte)theRhs.getNumericValue());
  }

  /**
   * Compare object for less than or equal.
   * 
   * @param theRhs
   *          The right-hand side expression.
   * @return True if this object is less than or equal to the right hand side.
   * @exception AbleDataException
   *              Compare operation error.
   */
  public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {
    return (myValue <= (byte)theRhs.getNumericValue());
  }

  /**
   * Compare object for not equals.
   * 
   * @param theRhs
   *          The right-hand side expression.
   * @return True if this object is not equal to the right hand side.
   * @exception AbleDataException
   *              Compare operation error.
   */
  public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
    return (myValue != (byte)theRhs.getNumericValue());
  }

  /**
   * Arithmetic addition. The AbleRd represents the right hand side, or second operand.
   * 
   * @param theRhs
   *          The right hand side expression.
   * @return The result of the computation as an AbleLiteral data object.
   */
  public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException {
    // Double and float operands keep their precision in a wider literal. Every other type is
    // narrowed to a byte first, and the result is computed in int arithmetic.
    Class lclRhsClass = theRhs.getDataTypeClass();
    if (lclRhsClass == double.class) {
      return new AbleDoubleLiteral(myValue + theRhs.getNumericValue());
    } else if (lclRhsClass == float.class) {
      return new AbleFloatLiteral(myValue + theRhs.getNumericValue());
    } else {
      // Both bytes are promoted to int before adding, so 100 + 100 gives the int 200 before it
      // reaches AbleByteLiteral.
      return new AbleByteLiteral(myValue + (byte)theRhs.getNumericValue());
    }
  }

  /**
   * Arithmetic subtraction. The AbleRd represents the right hand side, or second operand.
   * 
   * @param theRhs
   *          The right hand side expression.
   * @return The result of the computation as an AbleLiteral data object.
   */
  public AbleLiteral compMinus(AbleRd theRhs) throws AbleDataException {
    Class lclRhsClass = theRhs.getDataTypeClass();
    if (lclRhsClass == double.class) {
      return new AbleDoubleLiteral(myValue - theRhs.getNumericValue());
    } else if (lclRhsClass == float.class) {
      return new AbleFloatLiteral(myValue - theRhs.getNumericValue());
    } else {
      return new AbleByteLiteral(myValue - (byte)theRhs.getNumericValue());
    }
  }

  /**
   * Arithmetic multiply. The AbleRd represents the right hand side, or second operand.
   * 
   * @param theRhs
   *          The right hand side expression.
   * @return The result of the computation as an AbleLiteral data object.
   */
  public AbleLiteral compMultiply(AbleRd theRhs) throws AbleDataException {
    Class lclRhsClass = theRhs.getDataTypeClass();
    if (lclRhsClass == double.class) {
      return new AbleDoubleLiteral(myValue * theRhs.getNumericValue());
    } else if (lclRhsClass == float.class) {
      return new AbleFloatLiteral(myValue * theRhs.getNumericValue());
    } else {
      return new AbleByteLiteral(myValue * (byte)theRhs.getNumericValue());
    }
  }

  /**
   * Arithmetic divide. The AbleRd represents the right hand side, or second operand.
   * An integer divisor of zero results in an ArithmeticException.
   * 
   * @param theRhs
   *          The right hand side expression.
   * @return The result of the computation as an AbleLiteral data object.
   */
  public AbleLiteral compDivide(AbleRd theRhs) throws AbleDataException {
    // The double and float branches follow floating-point rules, so dividing by 0.0 gives Infinity
    // or NaN rather than throwing.
    Class lclRhsClass = theRhs.getDataTypeClass();
    if (lclRhsClass == double.class) {
      return new AbleDoubleLiteral(myValue / theRhs.getNumericValue());
    } else if (lclRhsClass == float.class) {
      return new AbleFloatLiteral(myValue / theRhs.getNumericValue());
    } else {
      // Integer division truncates toward zero, so -7 / 2 is -3. A right-hand side that narrows to
      // 0 throws ArithmeticException, and that includes 256 or 0.5.
      return new AbleByteLiteral(myValue / (byte)theRhs.getNumericValue());
    }
  }

  /**
   * Unary minus operator (e.g. foo = -bar).
   * 
   */
  public AbleLiteral compUnaryMinus(AbleRd theRhs) throws AbleDataException {
    // The operand is ignored and only this variable's value is negated. It is computed as an int,
    // so -(-128) is 128 before it reaches AbleByteLiteral.
    return new AbleByteLiteral(0 - myValue);
  }

  /**
   * Compute remainder after division. The AbleRd represents the right hand side, or second operand.
   * 
   * @param theRhs
   *          The right hand side expression.
   * @return The result of the computation as an AbleLiteral data object.
   */
  public AbleLiteral compModulo(AbleRd theRhs) throws AbleDataException {
    // The sign follows the dividend, so -7 % 3 is -1. A divisor that narrows to 0 throws
    // ArithmeticException.
    return new AbleByteLiteral(myValue % (byte)theRhs.getNumericValue());
  }

  /**
   * Bitwise AND operation.
   * 
   * @param theRhs
   *          The right hand side expression.
   * @return The result of the computation.
   */
  public AbleLiteral bitwiseAND(AbleRd theRhs) throws AbleDataException {
    return new AbleByteLiteral(myValue & (byte)theRhs.getNumericValue());
  }

  /**
   * Bitwise inclusive OR of a given value with this value.
   * 
   * @param theRhs
   *          The value to be inclusive ORd with this value.
   * @return The result of the computation.
   */
  public AbleLiteral bitwiseOR(AbleRd theRhs) throws AbleDataException {
    return new AbleByteLiteral(myValue | (byte)theRhs.getNumericValue());
  }

  /**
   * Bitwise exclusive OR of a given value with this value.
   * 
   * @param theRhs
   *          The value to be exclusive ORd with this value.
   * @return The result of the computation.
   */
  public AbleLiteral bitwiseXOR(AbleRd theRhs) throws AbleDataException {
    return new AbleByteLiteral(myValue ^ (byte)theRhs.getNumericValue());
  }

  /**
   * Bitwise NOT of this value. The right hand side is not used.
   * 
   * @param theRhs
   *          The right hand side expression.
   * @return The result of the computation.
   */
  public AbleLiteral bitwiseNOT(AbleRd theRhs) throws AbleDataException {
    // The operand is ignored. ~ works on the int-promoted value, so ~5 is -6.
    return new AbleByteLiteral(~myValue);
  }

  /**
   * The left shift operator (<<).
   * 
   * @param theRhs
   *          The shift-length expression.
   * @return The result of the computation.
   */
  public AbleLiteral bitwiseShiftLeft(AbleRd theRhs) throws AbleDataException {
    // The byte is promoted to int first, and Java uses only the low five bits of the shift
    // distance. So 1 << 8 gives the int 256, and a distance of 33 acts like 1.
    return new AbleByteLiteral(myValue << (byte)theRhs.getNumericValue());
  }

  /**
   * The signed right shift operator (>>).
   * 
   * @param theRhs
   *          The shift-length expression.
   * @return The result of the computation.
   */
  public AbleLiteral bitwiseShiftRight(AbleRd theRhs) throws AbleDataException {
    return new AbleByteLiteral(myValue >> (byte)theRhs.getNumericValue());
  }

  /**
   * The zero-fill right shift operator (>>>).
   * 
   * @param theRhs
   *          The shift-length expression.
   * @return The result of the computation.
   */
  public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs) throws AbleDataException {
    // A negative byte is sign-extended to int before the zero-fill shift, so -1 >>> 1 is
    // 2147483647, not a small positive byte value.
    return new AbleByteLiteral(myValue >>> (byte)theRhs.getNumericValue());
  }

  /**
   * Set a boolean value. <code>true</code> is stored as 1, <code>false</code> as 0.
   * 
   * @param theNewValue
   *          The given boolean value
   * @exception AbleDataException
   *              Convert error.
   */
  public void setBooleanValue(boolean theNewValue) throws AbleDataException {
    if (theNewValue) {
      setRawValue((byte)1);
    } else {
      setRawValue((byte)0);
    }
  }

  /**
   * Set the Fuzzy value.
   * 
   * @param theNewValue
   *          The new fuzzy value.
   * @exception AbleDataException
   *              Convert error.
   */
  public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy", new Object[] {
        Integer.toString(myId), myName, clsNm }));
  }

  /**
   * Set the generic value.
   * 
   * @param theNewValue
   *          The new Object value.
   * @exception AbleDataException
   *              Convert error.
   */
  public void setGenericValue(Object theNewValue) throws AbleDataException {
    // Boolean is tested before Number because Boolean is not a Number. A null argument matches no
    // instanceof test, so it ends in the AbleDataException branch.
    if (theNewValue instanceof Boolean) {
      setBooleanValue(((Boolean)theNewValue).booleanValue());
    } else if (theNewValue instanceof Number) {
      // The Number goes through double and then byte, so a Long of 1000 becomes -24.
      setNumericValue(((Number)theNewValue).doubleValue());
    } else if (theNewValue instanceof String) {
      setStringValue((String)theNewValue);
    } else if (theNewValue instanceof AbleLiteral) {
      setValue((AbleLiteral)theNewValue);
    } else {
      throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric", new Object[] {
          Integer.toString(myId), myName, clsNm }));
    }
  }

  /**
   * Set the numeric value.
   * 
   * @param theNewValue
   *          The new double value.
   * @exception AbleDataException
   *              Convert error.
   */
  public void setNumericValue(double theNewValue) throws AbleDataException {
    setRawValue((byte)theNewValue);
  }

  /**
   * Set the String value.
   * 
   * @param theNewValue
   *          The new value specified as a string.
   * @exception AbleDataException
   *              Convert error.
   */
  public void setStringValue(String theNewValue) throws AbleDataException {
    setValueString(theNewValue);
  }

  /**
   * Set the AbleLiteral value.
   * 
   * @param theNewValue
   *          The new AbleLiteral value.
   * @exception AbleDataException
   *              Convert error.
   */
  public void setValue(AbleLiteral theNewValue) throws AbleDataException {
    // The literal is read as a number and narrowed, so the literal's own type does not matter
    // here.
    setNumericValue(theNewValue.getNumericValue());
  }

  /**
   * Produce an ARL variable declaration string.
   * 
   * @return The declaration ARL string.
   */
  public String arlDclString() {
    StringBuffer lclBuf = new StringBuffer();
    // The comment is printed only when it is non-empty.
    if (myComment.length() > 0) {
      lclBuf.append("    " + getArlComment() + Able.LS);
    }
    // The template and static prefixes are appended separately, so a variable can carry both
    // keywords.
    lclBuf.append((isTemplate()) ? "    template " : "    ");
    lclBuf.append((isStatic()) ? "    static " : "    ");
    lclBuf.append("Byte " + myName);
    // When there is no initializer, the declaration ends without "= value".
    if (myValueInitial == null) {
      lclBuf.append(";" + Able.LS);
    } else {
      lclBuf.append(" = " + myValueInitial.arlCRdString() + ";" + Able.LS);
    }
    return lclBuf.toString();
  }

  /**
   * Produce an XML variable declaration string.
   * 
   * @return The declaration XML string.
   */
  public String xmlDclString() {
    StringBuffer lclBuf = new StringBuffer();
    lclBuf.append("       " + "<declareVar" + " varName=\"" + myName + "\"" + " comment=\""
        + AbleData.escapeXMLString(myComment) + "\"" + " dataType=\"" + "Byte"
        + "\"" + ((isStatic()) ? " static=\"true\"" : "")
        + ((isTemplate()) ? " template=\"true\"" : "") + ">" + Able.LS);

    // Write out the initializer
    lclBuf.append(xmlInitializerString());

    // Write out the declareVar end tag.
    lclBuf.append("       " + "</declareVar>" + Able.LS);
    return lclBuf.toString();
  }

  /**
   * Set the value with a string representation.
   * 
   * @param theNewValue
   *          The new value represented as a string.
   */
  public void setValueString(String theNewValue) throws AbleDataException {
    try {
      // Byte.valueOf accepts only decimal text from -128 to 127. "128", "1.5" and null all throw
      // NumberFormatException, which is turned into AbleDataException here.
      Byte lclValue = Byte.valueOf(theNewValue);
      setRawValue(lclValue.byteValue());
    } catch (NumberFormatException lclExcpn) {
      throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidNumericString", new Object[] {
          Integer.toString(myId), myName, theNewValue }));
    }
  }

  /**
   * Obtain the value as a String.
   * 
   * @return The value as a string.
   */
  public String getValueString() {
    return Byte.toString(myValue);
  }

  /**
   * Reset for the current pass.
   */
  public void reset() throws AbleDataException {
    // Static variables keep their value from one pass to the next. Only non-static ones are reset
    // to the initial value.
    if (notStatic()) {
      init();
    }
  }

  /**
   * Initialize the variable to its initial value, or to zero if there is none.
   */
  public void init() throws AbleDataException {
    if (myValueInitial == null) {
      myValue = 0;
    } else {
      // The initial literal is read back as a double and narrowed, matching how the constructors
      // stored it.
      myValue = (byte)myValueInitial.getNumericValue();
    }
  }

  /**
   * Obtain the data type Class that is used internally to represent the value of this variable.
   * 
   */
  public Class getDataTypeClass() {
    return byte.class;
  }

  /**
   * Obtain the String name of the data type that is used internally to represent the value of this
   * variable.
   * 
   */
  public String getDataTypeClassName() {
    return byte.class.getName();
  }

  /**
   * Obtained the literal class appropriate for this variable.
   * 
   */
  public Class getLiteralClass() {
    // The class is looked up on the first call and returned from the cache after that.
    if (ableByteLiteralClass == null) {
      ableByteLiteralClass = classForName("com.ibm.able.data.AbleByteLiteral");
      return ableByteLiteralClass;
    } else {
      return ableByteLiteralClass;
    }
  }

  /**
   * Set the new internal value.
   * 
   * @param theNewValue
   *          The new value.
   */
  void setRawValue(byte theNewValue) throws AbleDataException {
    // The old value must be captured before the overwrite so the change event can report both the
    // old and the new value.
    byte lclOldValue = myValue;
    myValue = theNewValue;
    // The fact base is told about the change only when the context is an AbleDataContext. Other
    // contexts are not told.
    if (myContext != null) {
      if (myContext instanceof AbleDataContext) {
        ((AbleDataContext)myContext).updateCurrentFactBase(myId);
      }
    }
    // Listeners get Integer values rather than Byte, under the property name "NumericValue "
    // followed by the variable name.
    if (myChgSupport != null) {
      myChgSupport.firePropertyChange("NumericValue " + myName, new Integer(lclOldValue),
          new Integer(theNewValue));
    }
  }

  /**
   * @return the internal runtime value
   */
  public Object getRawValue() {
    return new Byte(myValue);
  }

  /**
   * Override for display purposes.
   * 
   * @return The output representation as a string.
   */
  public String toString() {
    return arlDclString();
  }

  /**
   * Produce a trace string.
   * 
   * @param theTraceStringFlavor
   *          The trace string flavor.
   * @return The trace string for this object.
   */
  public String traceString(int theTraceStringFlavor) {
    // Flavors 1 and 2 give the short "name:<value>" form and 5 gives XML. Every other value,
    // including 3, 4 and unknown ones, gives the ARL declaration.
    switch (theTraceStringFlavor) {
      case Able.TraceStringFlavorLow:
        return arlDclString();
      case Able.TraceStringFlavorArl:
        return arlDclString();
      case Able.TraceStringFlavorXml:
        return xmlDclString();
      case Able.TraceStringFlavorHigh:
        return trcString(theTraceStringFlavor);
      case Able.TraceStringFlavorMedium:
        return trcString(theTraceStringFlavor);
      default:
        return arlDclString();
    }
  }

  /**
   * Produce a trace string.
   */
  private String trcString(int theTraceStringFlavor) {
    StringBuffer lclBuf = new StringBuffer(myName + ":<" + getValueString() + ">");
    return lclBuf.toString();
  }

  /**
   * Returns the copyright.
   * 
   * @return string
   */
  public static String Copyright() {
    return "(C) Copyright Acme Works 1999, 2003.";
  }

  /**
   * The checked ClassNotFoundException is turned into NoClassDefFoundError, so callers do not have
   * to declare it.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
