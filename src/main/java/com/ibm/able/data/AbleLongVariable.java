/*
 * Models a rule-program variable that holds a 64-bit long and implements the AbleRd read, compare,
 * arithmetic and bitwise operations on it. Each setter except the fuzzy one reaches setRawValue.
 * setRawValue stores the value, marks the variable bound, tells an AbleDataContext that the fact
 * base changed, and fires a property-change event. Arithmetic gives a double or float literal when
 * the right operand's data type class is double or float. Otherwise it truncates the right operand
 * to long and gives a long literal. myValueInitial drives init, reset and the declaration text.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/** 
 *  The <code>AbleLongVariable</code> class implements a rule program variable of
 *  type long. The variable will behave like the Java primitive
 *  <code>long</code> and will be used by ARL programs in the same way as a
 *  primitive would be in a Java program.
 *  
 */

public
class
    AbleLongVariable
extends
    AbleTypedVariable
implements
    Serializable
{
    static final String COPYRIGHT = " Licensed Materials - Property of Examplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    static final long serialVersionUID = 2000080100000000001L;

    // Data members.
    static String clsNm = "AbleLongVariable";

    /**
     * Current value; whether it has been assigned since init is tracked by the inherited bound
     * flag, set in setRawValue and init.
     */
    protected long myValue;
    
    // Lazily resolved class returned by getLiteralClass().
    static Class integerLiteralClass;

/**
 * Creates a non-static, non-global variable and keeps the initial value twice: in myValue, and as
 * an AbleLongLiteral in myValueInitial so init can restore it and the declaration strings can
 * print it.
 */
public AbleLongVariable (String theName, long theInitialValue)
    {
    super(theName, false, false, new Long(theInitialValue),
        "Long", new Vector());

    myDataType = AbleData.LongVariable;
    myValue = theInitialValue;
    myValueInitial = new AbleLongLiteral(theInitialValue);
    }

/**
 * With no initializer, myValueInitial stays null, so init sets the value to 0 and leaves it
 * unbound, and arlDclString writes a bare declaration.
 */
public AbleLongVariable (String theName, boolean theStaticFlag,
    boolean theGlobalFlag)
    {
    super(theName, theStaticFlag, theGlobalFlag, "Long",
        "com.ibm.able.data.AbleLongVariable");

    myDataType = AbleData.LongVariable;
    myValue = 0;
    myValueInitial = null;
    }

public AbleLongVariable (String theName, boolean theStaticFlag,
    boolean theGlobalFlag, long theInitialValue)
    {
    super(theName, theStaticFlag, theGlobalFlag,
        new Long(theInitialValue), "Long", new Vector());

    myDataType = AbleData.LongVariable;
    myValue = theInitialValue;
    myValueInitial = new AbleLongLiteral(theInitialValue);
    }

/**
 * The int initial value widens to long without loss, so 7 becomes 7L.
 */
public AbleLongVariable (String theName, boolean theStaticFlag,
    boolean theGlobalFlag, int theInitialValue)
    {
    super(theName, theStaticFlag, theGlobalFlag, new Long(theInitialValue),
        "Long", new Vector());

    myDataType = AbleData.LongVariable;
    myValue = theInitialValue;
    myValueInitial = new AbleLongLiteral((long)theInitialValue);
    }

/**
 * Any nonzero value reads as true; for example -5 gives true and 0 gives false.
 */
public boolean getBooleanValue () throws AbleDataException
    {
    if (myValue == 0.0)
        return false;
    else
        return true;
    }

public AbleFuzzySet getFuzzyValue () throws AbleDataException
    {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy", new Object[] {Integer.toString(myId), myName, clsNm}));
    }

public Object getGenericValue () throws AbleDataException
    {
    return new Long(myValue);
    }

/**
 * Widening to double is exact only up to 2^53 in magnitude; larger values may round.
 */
public double getNumericValue () throws AbleDataException
    {
    return myValue;
    }

public String getStringValue () throws AbleDataException
    {
    return getValueString();
    }

public AbleLiteral getValue () throws AbleDataException
    {
    return new AbleLongLiteral(myValue);
    }

/**
 * The double-to-long cast drops the fraction toward zero, so 3.9 stores 3 and -3.9 stores -3; NaN
 * stores 0 and out-of-range values clamp to Long.MIN_VALUE or Long.MAX_VALUE.
 */
public void asgnEq (AbleRd theRhs) throws AbleDataException
    {
    setRawValue((long)theRhs.getNumericValue());
    }

/**
 * myValue is promoted to double before comparing, so a value of 2 is not equal to a right operand
 * of 2.5.
 */
public boolean cmpEq (AbleRd theRhs) throws AbleDataException
    {
    return (myValue == theRhs.getNumericValue());
    }

public boolean cmpGt (AbleRd theRhs) throws AbleDataException
    {
    return (myValue > theRhs.getNumericValue());
    }

public boolean cmpGtEq (AbleRd theRhs) throws AbleDataException
    {
    return (myValue >= theRhs.getNumericValue());
    }

public boolean cmpLt (AbleRd theRhs) throws AbleDataException
    {
    return (myValue < theRhs.getNumericValue());
    }

public boolean cmpLtEq (AbleRd theRhs) throws AbleDataException
    {
    return (myValue <= theRhs.getNumericValue());
    }

public boolean cmpNeq (AbleRd theRhs) throws AbleDataException
    {
    return (myValue != theRhs.getNumericValue());
    }

/**
 * The right operand's data type class picks the result type. If that class is neither double nor
 * float and the operand's numeric value is 2.7, then 10 plus it yields 12, and long addition wraps
 * on overflow.
 */
public AbleLiteral compPlus (AbleRd theRhs) throws AbleDataException
    {
    Class lclRhsClass = theRhs.getDataTypeClass();
    if (lclRhsClass == double.class)
        return new AbleDoubleLiteral(
            ((double)myValue + theRhs.getNumericValue()));
    else if (lclRhsClass == float.class)
        return new AbleFloatLiteral(
            (myValue + theRhs.getNumericValue()));
    else
        return new AbleLongLiteral(myValue + (long)theRhs.getNumericValue());
    }

public AbleLiteral compMinus (AbleRd theRhs) throws AbleDataException
    {
    Class lclRhsClass = theRhs.getDataTypeClass();
    if (lclRhsClass == double.class)
        return new AbleDoubleLiteral(
            ((double)myValue - theRhs.getNumericValue()));
    else if (lclRhsClass == float.class)
        return new AbleFloatLiteral(
            (myValue - theRhs.getNumericValue()));
    else
        return new AbleLongLiteral(myValue - (long)theRhs.getNumericValue());
    }

public AbleLiteral compMultiply (AbleRd theRhs)
    throws AbleDataException
    {
    Class lclRhsClass = theRhs.getDataTypeClass();
    if (lclRhsClass == double.class)
        return new AbleDoubleLiteral(
            ((double)myValue * theRhs.getNumericValue()));
    else if (lclRhsClass == float.class)
        return new AbleFloatLiteral(
            (myValue * theRhs.getNumericValue()));
    else
        return new AbleLongLiteral(myValue * (long)theRhs.getNumericValue());
    }

/**
 * The long branch uses integer division truncating toward zero (7 / 2 gives 3, -7 / 2 gives -3)
 * and throws ArithmeticException when the truncated right operand is 0; the double branch instead
 * yields infinity or NaN.
 */
public AbleLiteral compDivide (AbleRd theRhs) throws AbleDataException
    {
    Class lclRhsClass = theRhs.getDataTypeClass();
    if (lclRhsClass == double.class)
        return new AbleDoubleLiteral(
            ((double)myValue / theRhs.getNumericValue()));
    else if (lclRhsClass == float.class)
        return new AbleFloatLiteral(
            (myValue / theRhs.getNumericValue()));
    else
        return new AbleLongLiteral(myValue / (long)theRhs.getNumericValue());
    }

/**
 * Ignores its argument and negates the current value; Long.MIN_VALUE negates to itself.
 */
public AbleLiteral compUnaryMinus (AbleRd theRhs) throws AbleDataException
    {
    return new AbleLongLiteral(0 - myValue);
    }

/**
 * The remainder takes the sign of myValue, e.g. -7 % 3 gives -1, and a right operand that
 * truncates to 0 throws ArithmeticException.
 */
public AbleLiteral compModulo (AbleRd theRhs) throws AbleDataException
    {
    return new AbleLongLiteral(myValue % (long)theRhs.getNumericValue());
    }

public AbleLiteral bitwiseAND (AbleRd theRhs) throws AbleDataException
    {
    return new AbleLongLiteral(myValue & (long)theRhs.getNumericValue());
    }

public AbleLiteral bitwiseOR (AbleRd theRhs) throws AbleDataException
    {
    return new AbleLongLiteral(myValue | (long)theRhs.getNumericValue());
    }

public AbleLiteral bitwiseXOR (AbleRd theRhs) throws AbleDataException
    {
    return new AbleLongLiteral(myValue ^ (long)theRhs.getNumericValue());
    }

public AbleLiteral bitwiseNOT (AbleRd theRhs) throws AbleDataException
    {
    return new AbleLongLiteral(~myValue);
    }

/**
 * Java uses only the low six bits of a long shift distance, so shifting by 65 acts like shifting
 * by 1.
 */
public AbleLiteral bitwiseShiftLeft (AbleRd theRhs) throws AbleDataException
    {
    return new AbleLongLiteral(myValue << (long)theRhs.getNumericValue());
    }

public AbleLiteral bitwiseShiftRight (AbleRd theRhs) throws AbleDataException
    {
    return new AbleLongLiteral(myValue >> (long)theRhs.getNumericValue());
    }

public AbleLiteral bitwiseShiftRightZeroFill (AbleRd theRhs)
    throws AbleDataException
    {
    // Vacated high bits fill with zeros, so -1 shifted by 60 gives 15 rather than -1.
    return new AbleLongLiteral(myValue >>> (long)theRhs.getNumericValue());
    }

/**
 * True is stored as 1 and false as 0 through setRawValue, so the fact base and listeners see the
 * change.
 */
public void setBooleanValue (boolean theNewValue) throws AbleDataException
    {
    if (theNewValue == true)
        setRawValue(1);
    else
        setRawValue(0);
    }

public void setFuzzyValue (AbleFuzzySet theNewValue) throws AbleDataException
    {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy", new Object[] {Integer.toString(myId), myName, clsNm}));
    }

/**
 * Dispatches on runtime type in the order Boolean, Number, String, AbleLiteral. A Number goes
 * through doubleValue, so its fraction is dropped and precision beyond 2^53 is lost, and null or
 * any other type throws.
 */
public void setGenericValue (Object theNewValue) throws AbleDataException
    {
    if (theNewValue instanceof Boolean)
        setBooleanValue(((Boolean)theNewValue).booleanValue());
    else if (theNewValue instanceof Number)
        setNumericValue(((Number)theNewValue).doubleValue());
    else if (theNewValue instanceof String)
        setStringValue((String)theNewValue);
    else if (theNewValue instanceof AbleLiteral)
        setValue((AbleLiteral)theNewValue);
    else
        throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric", new Object[] {Integer.toString(myId), myName, clsNm}));
    }

public void setNumericValue (double theNewValue) throws AbleDataException
    {
    setRawValue((long)theNewValue);
    }

public void setStringValue (String theNewValue) throws AbleDataException
    {
    setValueString(theNewValue);
    }

public void setValue (AbleLiteral theNewValue) throws AbleDataException
    {
    setRawValue((long)theNewValue.getNumericValue());
    }

/**
 * Builds the ARL line from an optional comment line, the template and static markers, the Long
 * type and the name. It ends with either the initializer literal's ARL text or a bare semicolon
 * when there is no initializer.
 */
public String arlDclString ()
    {
    StringBuffer        lclBuf = new StringBuffer();

    // Add header comment if there is one.
    if (myComment.length() > 0)
        lclBuf.append("    " + getArlComment() + Able.LS);

    // Insert a "template" descriptor.
    lclBuf.append(isTemplate() ? "    template " : "    ");

    // Insert a "static" descriptor.
    lclBuf.append(isStatic() ? "    static " : "    ");

    lclBuf.append("Long " + myName);

    if (myValueInitial == null)
        lclBuf.append(";" + Able.LS);
    else
        lclBuf.append(" = " + myValueInitial.arlCRdString() + ";"
            + Able.LS);

    return lclBuf.toString();
    }

/**
 * Only the comment is passed through escapeXMLString; static and template attributes appear only
 * when true, and the element body comes from xmlInitializerString.
 */
public String xmlDclString ()
    {
    StringBuffer        lclBuf = new StringBuffer();

    lclBuf.append(    "       <declareVar varName=\""
        + myName + "\"" + " comment=\""
        + AbleData.escapeXMLString(myComment) + "\""
        + " dataType=\"" + "Long" + "\""
        + (isStatic() ? " static=\"true\"" : "")
        + (isTemplate() ? " template=\"true\"" : "") + ">" + Able.LS);

    lclBuf.append(xmlInitializerString());

    lclBuf.append(    "       </declareVar>" + Able.LS);

    return lclBuf.toString();
    }

/**
 * Long.valueOf parses "42" to 42. It rejects "4.2" and out-of-range text with
 * NumberFormatException, which is rethrown as an AbleDataException carrying the id, name and
 * rejected text.
 */
public void setValueString (String theNewValue) throws AbleDataException
    {
    Long lclValue;

    try
        {
        lclValue = Long.valueOf(theNewValue);
        setRawValue(lclValue.longValue());
        }
    catch (NumberFormatException lclExcpn)
        {
        throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidNumericString", new Object[] {Integer.toString(myId), myName, theNewValue}));
        }
    }

public String getValueString ()
    {
    return Long.toString(myValue);
    }

/**
 * Static variables keep their current value across a reset; all others go back through init.
 */
public void reset () throws AbleDataException
    {
    if (notStatic())
        {
        init();
        }
    }

/**
 * Restores the declared initial value and marks the variable bound, or sets 0 and unbound without
 * an initializer; unlike setRawValue it fires no event and does not touch the fact base.
 */
public void init () throws AbleDataException
    {
    if (myValueInitial == null)
        {
        myValue = 0;
        myBoundFlag = false;
        }
    else
        {
        myValue = (long)myValueInitial.getNumericValue();
        myBoundFlag = true;
        }
    }

public Class getDataTypeClass ()
    {
    return int.class;
    }

public String getDataTypeClassName ()
    {
    return int.class.getName();
    }

/**
 * The class is resolved on the first call and cached in the static field, so later calls skip the
 * reflective lookup.
 */
public Class getLiteralClass ()
    {
	return integerLiteralClass == null ? (integerLiteralClass = classForName("com.ibm.able.data.AbleIntegerLiteral")) : integerLiteralClass;
  }

/**
 * The old value is captured before the store so the event can carry both values. The data context
 * learns which id changed before listeners run, and events are named "NumericValue " followed by
 * the variable name.
 */
void setRawValue (long theNewValue) throws AbleDataException
    {
    long                lclOldValue = myValue;

    myValue = theNewValue;
    myBoundFlag = true;

    if ((myContext != null) && (myContext instanceof AbleDataContext))
        ((AbleDataContext)myContext).updateCurrentFactBase(myId);

    if (myChgSupport != null)
        {
        myChgSupport.firePropertyChange("NumericValue " + myName, new Long(lclOldValue),
            new Long(theNewValue));
        }
    }

public Object getRawValue ()
    {
	return new Long(myValue);
    }

public String toString ()
    {
    return arlDclString();
    }

/**
 * High and Medium flavors give the name:<value> form, Xml gives the XML declaration, and every
 * other flavor, including unknown ones, gives the ARL declaration.
 */
public String traceString (int theTraceStringFlavor)
    {
    switch (theTraceStringFlavor)
        {
        case Able.TraceStringFlavorHigh:         return trcString(theTraceStringFlavor);
        case Able.TraceStringFlavorMedium:         return trcString(theTraceStringFlavor);
        case Able.TraceStringFlavorLow:         return arlDclString();
        case Able.TraceStringFlavorArl:         return arlDclString();
        case Able.TraceStringFlavorXml:         return xmlDclString();
        default:        return arlDclString();
        }
    }

/**
 * For a variable named count holding 42 this yields count:<42>; the flavor argument is not used.
 */
private String trcString (int theTraceStringFlavor)
    {
    StringBuffer        lclBuf = new StringBuffer(myName + ":<"
                            + getValueString() + ">");

    return lclBuf.toString();
    }

public static String Copyright ()
    {
    return "(C) Copyright Examplesoft Inc. 1999, 2003.";
    }

/**
 * Turns a missing class into an unchecked NoClassDefFoundError so callers such as getLiteralClass
 * need not declare a checked exception.
 */
static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
