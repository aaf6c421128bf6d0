/*
 * Holds one float value as a typed rule-language variable. It converts to and from boolean,
 * numeric, string, generic and literal forms, and writes its declaration as ARL or XML text. Every
 * setter funnels into setRawValue, which stores the value, marks it bound, refreshes the owning
 * data context's fact base and fires a property change. The declared starting value is kept as a
 * literal in myValueInitial; init and reset copy it back, and the declaration writers print it.
 * Comparisons and arithmetic read the right-hand side's numeric value as a double and narrow it to
 * float.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

public class AbleFloatVariable
  extends AbleTypedVariable
  implements Serializable
{
  static final String COPYRIGHT = " Licensed Materials - Property of Example Vendor, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  static final long serialVersionUID = 2000080100000000001L;
  static String clsNm = "AbleFloatVariable";
  /**
   * Current value, kept apart from myValueInitial so that init can restore the declared starting
   * value after assignments.
   */
  protected float myValue;
  
  public AbleFloatVariable(String theName, float theInitialValue)
  {
    // This constructor passes false for both static and global flags, and sets data type 30 like
    // the other constructors.
    super(theName, false, false, new Float(theInitialValue), "Float", new Vector());
    this.myDataType = AbleData.FloatVariable;
    this.myValue = theInitialValue;
    this.myValueInitial = new AbleFloatLiteral(theInitialValue);
  }
  
  public AbleFloatVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, float theInitialValue)
  {
    super(theName, theStaticFlag, theGlobalFlag, new Float(theInitialValue), "Float", new Vector());
    this.myDataType = AbleData.FloatVariable;
    this.myValue = theInitialValue;
    this.myValueInitial = new AbleFloatLiteral(theInitialValue);
  }
  
  /**
   * The double is narrowed to float once for each use. For example, 0.1 becomes the nearest float,
   * about 0.100000001, and both the stored value and the initial literal hold that float.
   */
  public AbleFloatVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag, double theInitialValue)
  {
    super(theName, theStaticFlag, theGlobalFlag, new Float((float)theInitialValue), "Float", new Vector());
    this.myDataType = AbleData.FloatVariable;
    this.myValue = ((float)theInitialValue);
    this.myValueInitial = new AbleFloatLiteral((float)theInitialValue);
  }
  
  /**
   * Creates no initial literal, so init leaves the value at 0.0 and unbound, and the ARL
   * declaration has no initializer.
   */
  public AbleFloatVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag)
  {
    super(theName, theStaticFlag, theGlobalFlag, "Float", "com.ibm.able.data.AbleFloatVariable");
    this.myDataType = AbleData.FloatVariable;
    this.myValue = 0.0F;
    this.myValueInitial = null;
  }
  
  /**
   * Any nonzero value is true, including negative values and NaN; only 0.0 and -0.0 compare equal
   * to zero and give false.
   */
  public boolean getBooleanValue()
    throws AbleDataException
  {
    if (this.myValue == 0.0D) {
      return false;
    }
    return true;
  }
  
  /**
   * Float variables have no fuzzy form, so this always throws, reporting the variable's id, name
   * and class name.
   */
  public AbleFuzzySet getFuzzyValue()
    throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy", new Object[] { Integer.toString(this.myId), this.myName, clsNm }));
  }
  
  public Object getGenericValue()
    throws AbleDataException
  {
    return new Float(this.myValue);
  }
  
  public double getNumericValue()
    throws AbleDataException
  {
    return this.myValue;
  }
  
  public String getStringValue()
    throws AbleDataException
  {
    return getValueString();
  }
  
  public AbleLiteral getValue()
    throws AbleDataException
  {
    return new AbleFloatLiteral(this.myValue);
  }
  
  /**
   * Assignment goes through setRawValue, so it binds the variable and notifies listeners; a double
   * right-hand side is narrowed to float first.
   */
  public void asgnEq(AbleRd theRhs)
    throws AbleDataException
  {
    setRawValue((float)theRhs.getNumericValue());
  }
  
  /**
   * Each comparison narrows the right-hand value to float before comparing, so a double 0.1 equals
   * a variable holding 0.1f. With NaN on either side, every comparison except cmpNeq is false.
   */
  public boolean cmpEq(AbleRd theRhs)
    throws AbleDataException
  {
    return this.myValue == (float)theRhs.getNumericValue();
  }
  
  public boolean cmpGt(AbleRd theRhs)
    throws AbleDataException
  {
    return this.myValue > (float)theRhs.getNumericValue();
  }
  
  public boolean cmpGtEq(AbleRd theRhs)
    throws AbleDataException
  {
    return this.myValue >= (float)theRhs.getNumericValue();
  }
  
  public boolean cmpLt(AbleRd theRhs)
    throws AbleDataException
  {
    return this.myValue < (float)theRhs.getNumericValue();
  }
  
  public boolean cmpLtEq(AbleRd theRhs)
    throws AbleDataException
  {
    return this.myValue <= (float)theRhs.getNumericValue();
  }
  
  public boolean cmpNeq(AbleRd theRhs)
    throws AbleDataException
  {
    return this.myValue != (float)theRhs.getNumericValue();
  }
  
  /**
   * Arithmetic is done in double on both numeric values and the result is narrowed into a new
   * literal, leaving this variable unchanged. Dividing by zero gives an infinite or NaN literal
   * rather than an exception.
   */
  public AbleLiteral compPlus(AbleRd theRhs)
    throws AbleDataException
  {
    return new AbleFloatLiteral((float)(getNumericValue() + theRhs.getNumericValue()));
  }
  
  public AbleLiteral compMinus(AbleRd theRhs)
    throws AbleDataException
  {
    return new AbleFloatLiteral((float)(getNumericValue() - theRhs.getNumericValue()));
  }
  
  public AbleLiteral compMultiply(AbleRd theRhs)
    throws AbleDataException
  {
    return new AbleFloatLiteral((float)(getNumericValue() * theRhs.getNumericValue()));
  }
  
  public AbleLiteral compDivide(AbleRd theRhs)
    throws AbleDataException
  {
    return new AbleFloatLiteral((float)(getNumericValue() / theRhs.getNumericValue()));
  }
  
  /**
   * The result depends only on this variable's own value; for 2.5 it is a literal of -2.5.
   */
  public AbleLiteral compUnaryMinus(AbleRd theRhs)
    throws AbleDataException
  {
    return new AbleFloatLiteral(0.0F - this.myValue);
  }
  
  /**
   * True maps to 1.0 and false to 0.0, which getBooleanValue's nonzero test reads back unchanged.
   */
  public void setBooleanValue(boolean theNewValue)
    throws AbleDataException
  {
    if (theNewValue) {
      setRawValue(1.0F);
    } else {
      setRawValue(0.0F);
    }
  }
  
  public void setFuzzyValue(AbleFuzzySet theNewValue)
    throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy", new Object[] { Integer.toString(this.myId), this.myName, clsNm }));
  }
  
  /**
   * Dispatches on runtime type: Boolean, any Number through doubleValue, String through parsing,
   * and AbleLiteral through its numeric value. A null or any other type throws.
   */
  public void setGenericValue(Object theNewValue)
    throws AbleDataException
  {
    if ((theNewValue instanceof Boolean)) {
      setBooleanValue(((Boolean)theNewValue).booleanValue());
    } else if ((theNewValue instanceof Number)) {
      setNumericValue(((Number)theNewValue).doubleValue());
    } else if ((theNewValue instanceof String)) {
      setStringValue((String)theNewValue);
    } else if ((theNewValue instanceof AbleLiteral)) {
      setValue((AbleLiteral)theNewValue);
    } else {
      throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric", new Object[] { Integer.toString(this.myId), this.myName, clsNm }));
    }
  }
  
  public void setNumericValue(double theNewValue)
    throws AbleDataException
  {
    setRawValue((float)theNewValue);
  }
  
  public void setStringValue(String theNewValue)
    throws AbleDataException
  {
    setValueString(theNewValue);
  }
  
  public void setValue(AbleLiteral theNewValue)
    throws AbleDataException
  {
    setRawValue((float)theNewValue.getNumericValue());
  }
  
  /**
   * Builds the ARL declaration: an optional comment line, a modifier prefix, then "Float name",
   * then either ";" or " = " plus the initial literal's ARL text. Each line ends with Able.LS.
   */
  public String arlDclString()
  {
    StringBuffer lclBuf = new StringBuffer();
    if (this.myComment.length() > 0) {
      lclBuf.append(new StringBuffer().append("    ").append(getArlComment()).append(Able.LS).toString());
    }
    lclBuf.append(isTemplate() ? "    template " : "    ");
    lclBuf.append(isStatic() ? "    static " : "    ");
    lclBuf.append(new StringBuffer().append("Float ").append(this.myName).toString());
    if (this.myValueInitial == null) {
      lclBuf.append(new StringBuffer().append(";").append(Able.LS).toString());
    } else {
      lclBuf.append(new StringBuffer().append(" = ").append(this.myValueInitial.arlCRdString()).append(";").append(Able.LS).toString());
    }
    return lclBuf.toString();
  }
  
  /**
   * The opening tag carries the escaped comment plus static and template attributes only when
   * those flags are set. The initializer body from xmlInitializerString sits between the opening
   * and closing tags.
   */
  public String xmlDclString()
  {
    StringBuffer lclBuf = new StringBuffer();
    lclBuf.append(new StringBuffer().append("       <declareVar varName=\"").append(this.myName).append("\"").append(" comment=\"").append(AbleData.escapeXMLString(this.myComment)).append("\"").append(" dataType=\"").append("Float").append("\"").append(isStatic() ? " static=\"true\"" : "").append(isTemplate() ? " template=\"true\"" : "").append(">").append(Able.LS).toString());
    lclBuf.append(xmlInitializerString());
    lclBuf.append(new StringBuffer().append("       </declareVar>").append(Able.LS).toString());
    return lclBuf.toString();
  }
  
  /**
   * Float.valueOf trims surrounding whitespace and also accepts forms such as "1e3", "NaN" and
   * "2.5f". Any text it rejects is rethrown as an AbleDataException that names the bad string.
   */
  public void setValueString(String theNewValue)
    throws AbleDataException
  {
    try
    {
      Float lclValue = Float.valueOf(theNewValue);
      setRawValue(lclValue.floatValue());
    }
    catch (NumberFormatException lclExcpn)
    {
      throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidNumericString", new Object[] { Integer.toString(this.myId), this.myName, theNewValue }));
    }
  }
  
  /**
   * Float.toString gives Java's shortest float text; for example, 2.5 prints as "2.5" and 1e10f as
   * "1.0E10".
   */
  public String getValueString()
  {
    return Float.toString(this.myValue);
  }
  
  /**
   * Static variables keep their value across a reset; all others return to their initial state
   * through init.
   */
  public void reset()
    throws AbleDataException
  {
    if (notStatic()) {
      init();
    }
  }
  
  /**
   * With no initial literal, the variable becomes 0.0 and unbound; otherwise it takes the
   * literal's value, narrowed to float, and is bound. The field is written directly, so no
   * fact-base update or property change fires here.
   */
  public void init()
    throws AbleDataException
  {
    if (this.myValueInitial == null)
    {
      this.myValue = 0.0F;
      this.myBoundFlag = false;
    }
    else
    {
      this.myValue = ((float)this.myValueInitial.getNumericValue());
      this.myBoundFlag = true;
    }
  }
  
  /**
   * Both methods report the primitive float type, whose name is "float", not the Float wrapper
   * class.
   */
  public Class getDataTypeClass()
  {
    return Float.TYPE;
  }
  
  public String getDataTypeClassName()
  {
    return Float.TYPE.getName();
  }
  
  // Lazily resolved literal class
  static Class literalClassCache = null;
  
  /**
   * Resolves the literal class on the first call and caches it in a static field shared by all
   * instances.
   */
  public Class getLiteralClass()
  {
    return literalClassCache == null ? (literalClassCache = classForName("com.ibm.able.data.AbleFloatLiteral")) : literalClassCache;
  }
  
  /**
   * Value and bound flag are set before the fact-base update and the change event, so both see the
   * new state. The event is named "NumericValue " plus the variable name and carries the old and
   * new values boxed as Float.
   */
  void setRawValue(float theNewValue)
    throws AbleDataException
  {
    float lclOldValue = this.myValue;
    this.myValue = theNewValue;
    this.myBoundFlag = true;
    if ((this.myContext != null) && ((this.myContext instanceof AbleDataContext))) {
      ((AbleDataContext)this.myContext).updateCurrentFactBase(this.myId);
    }
    if (this.myChgSupport != null) {
      this.myChgSupport.firePropertyChange(new StringBuffer().append("NumericValue ").append(this.myName).toString(), new Float(lclOldValue), new Float(theNewValue));
    }
  }
  
  public Object getRawValue()
  {
    return new Float(this.myValue);
  }
  
  public String toString()
  {
    return arlDclString();
  }
  
  /**
   * High and Medium give the short "name:<value>" form, such as "rate:<2.5>". Low, Arl and any
   * unknown flavor give the ARL declaration, and Xml gives the XML one.
   */
  public String traceString(int theTraceStringFlavor)
  {
    switch (theTraceStringFlavor)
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
    }
    return arlDclString();
  }
  
  private String trcString(int theTraceStringFlavor)
  {
    StringBuffer lclBuf = new StringBuffer(new StringBuffer().append(this.myName).append(":<").append(getValueString()).append(">").toString());
    return lclBuf.toString();
  }
  
  public static String Copyright()
  {
    return "(C) Copyright Example Vendor 1999, 2003.";
  }
  
  /**
   * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so getLiteralClass
   * needs no throws clause.
   */
  static Class classForName(String theClassName)
  {
    try
    {
      return Class.forName(theClassName);
    }
    catch (ClassNotFoundException lclExcpn)
    {
      throw new NoClassDefFoundError(lclExcpn.getMessage());
    }
  }
}
