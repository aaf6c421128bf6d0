/*
 * Holds one boolean as a typed rule variable, converts it to and from numeric, string, generic and
 * literal forms, and writes its declaration as ARL or XML text. The write methods all lead to
 * setRawValue, except setFuzzyValue, which throws. setRawValue marks the variable bound, tells an
 * AbleDataContext owner which variable id changed, and fires a property change when change support
 * exists. The initial value is kept as a literal in myValueInitial, so init and reset can restore
 * it directly without firing events. Fuzzy reads and writes are rejected with AbleDataException.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

public class AbleBooleanVariable extends AbleTypedVariable implements Serializable
{
   static final String COPYRIGHT = " Licensed Materials - Property of Sample Vendor, " +
    "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government " +
    "Users restricted Rights - Use, Duplication or Disclosure restricted by " +
    "GSA ADP Schedule Contract with Sample Vendor.";

  static final long serialVersionUID = 2000080100000000001L;

  /**
   * Passed into exception messages as the type name of this variable.
   */
  static String clsNm = "AbleBooleanVariable";

  /**
   * Current value, read directly by the getters; after construction it changes only in setRawValue
   * and init.
   */
  protected boolean myValue;

  /**
   * Creates a non-static, non-global variable. The initial value is stored both as the current
   * value and as a literal in myValueInitial, so init can restore it later.
   */
  public AbleBooleanVariable(String theName, boolean theInitialValue)
  {
    super(theName, false, false, new Boolean(theInitialValue),
      "Boolean", new Vector());
    myDataType = AbleData.BooleanVariable;
    myValue = theInitialValue;
    myValueInitial = new AbleBooleanLiteral(theInitialValue);
  }

  public AbleBooleanVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag,
    boolean theInitialValue)
  {
    super(theName, theStaticFlag, theGlobalFlag, new Boolean(theInitialValue),
      "Boolean", new Vector());
    myDataType = AbleData.BooleanVariable;
    myValue = theInitialValue;
    myValueInitial = new AbleBooleanLiteral(theInitialValue);
  }

  /**
   * Has no initializer, so myValueInitial is null. init then resets the variable to false and
   * unbound, and arlDclString writes the declaration with no "= value" part.
   */
  public AbleBooleanVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag)
  {
    super(theName, theStaticFlag, theGlobalFlag, Boolean.FALSE,
      "Boolean", new Vector());
    myDataType = AbleData.BooleanVariable;
    myValue = false;
    myValueInitial = null;
  }

  public boolean getBooleanValue() throws AbleDataException
  {
    return myValue;
  }

  /**
   * Always throws, because a boolean has no fuzzy form.
   */
  public AbleFuzzySet getFuzzyValue() throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
        new Object[] { Integer.toString(myId), myName, clsNm }));
  }

  /**
   * Returns the shared Boolean constants rather than new boxed instances.
   */
  public Object getGenericValue() throws AbleDataException
  {
    if ( myValue )
    {
      return Boolean.TRUE;
    }
    else
    {
      return Boolean.FALSE;
    }
  }

  /**
   * Maps true to 1.0 and false to 0.0, so setNumericValue reads these two values back unchanged.
   */
  public double getNumericValue() throws AbleDataException
  {
    if ( myValue )
    {
      return 1.0;
    }
    else
    {
      return 0.0;
    }
  }

  public String getStringValue() throws AbleDataException
  {
    if ( myValue )
    {
      return "true";
    }
    else
    {
      return "false";
    }
  }

  /**
   * Builds a new literal from the primitive, so a later change to this variable does not alter the
   * returned literal.
   */
  public AbleLiteral getValue() throws AbleDataException
  {
    return new AbleBooleanLiteral(myValue);
  }

  // ln AbleRd interface

  public void asgnEq(AbleRd theRhs) throws AbleDataException
  {
    // The operand's own getBooleanValue decides how it converts. Going through setRawValue keeps
    // the context and any listeners informed.
    setRawValue(theRhs.getBooleanValue());
  }

  public boolean cmpEq(AbleRd theRhs) throws AbleDataException
  {
    return (getBooleanValue() == theRhs.getBooleanValue());
  }

  public boolean cmpNeq(AbleRd theRhs) throws AbleDataException
  {
    return (getBooleanValue() != theRhs.getBooleanValue());
  }

  public boolean logicalAND(AbleRd theRhs) throws AbleDataException
  {
    // Java's && short-circuits, so the right operand is not read when this variable is false.
    return (getBooleanValue() && theRhs.getBooleanValue());
  }

  // Allow for logical OR.
  public boolean logicalOR(AbleRd theRhs) throws AbleDataException
  {
    // Java's || short-circuits, so the right operand is not read when this variable is true.
    return (getBooleanValue() || theRhs.getBooleanValue());
  }

  // Unary: the right-hand side is ignored.
  public boolean logicalNOT(AbleRd theRhs) throws AbleDataException
  {
    return (!getBooleanValue());
  }

  public AbleLiteral bitwiseXOR(AbleRd theRhs) throws AbleDataException
  {
    // Returns a literal, not a boolean like the logical methods; for example, true ^ true gives a
    // false literal.
    boolean xorValue = myValue ^ theRhs.getBooleanValue();
    return new AbleBooleanLiteral(xorValue);
  }

  // end AbleRd interface

  // ln AbleWr interface

  public void setBooleanValue(boolean theNewValue) throws AbleDataException
  {
    setRawValue(theNewValue);
  }

  public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
        new Object[] { Integer.toString(myId), myName, clsNm }));
  }

  public void setGenericValue(Object theNewValue) throws AbleDataException
  {
    // The order of the tests matters: a Boolean is checked first, then any Number (non-zero means
    // true), then a String ("true" or "false" only), then an AbleLiteral. A null matches none of
    // the instanceof tests and throws.
    if ( theNewValue instanceof Boolean )
    {
      setBooleanValue(((Boolean)theNewValue).booleanValue());
    }
    else
    {
      if ( theNewValue instanceof Number )
      {
        setNumericValue(((Number)theNewValue).doubleValue());
      }
      else
      {
        if ( theNewValue instanceof String )
        {
          setStringValue((String)theNewValue);
        }
        else
        {
          if ( theNewValue instanceof AbleLiteral )
          {
            setValue((AbleLiteral)theNewValue);
          }
          else
          {
            throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
                new Object[] { Integer.toString(myId), myName, clsNm }));
          }
        }
      }
    }
  }

  public void setNumericValue(double theNewValue) throws AbleDataException
  {
    // Exactly zero gives false and anything else gives true. -0.0 compares equal to 0.0 and gives
    // false, NaN gives true, and 0.5 gives true.
    if ( theNewValue == 0.0 )
    {
      setRawValue(false);
    }
    else
    {
      setRawValue(true);
    }
  }

  public void setStringValue(String theNewValue) throws AbleDataException
  {
    // Delegates to setValueString, so only "true" or "false", in any case, is accepted.
    setValueString(theNewValue);
  }

  public void setValue(AbleLiteral theNewValue) throws AbleDataException
  {
    // The literal converts itself through its own getBooleanValue.
    setRawValue(theNewValue.getBooleanValue());
  }

  // end AbleWr interface

  // ln AbleData interface

  public String arlDclString()
  {
    StringBuffer lclBuf = new StringBuffer();

    // myComment must be non-null here because length() is called on it; an empty comment writes no
    // comment line.
    if ( myComment.length() > 0 )
    {
      lclBuf.append("    " + getArlComment() + Able.LS);
    }

    lclBuf.append(isTemplate() ? "    template " : "    ");
    lclBuf.append(isStatic() ? "    static " : "    ");
    lclBuf.append("Boolean " + myName);

    // Without an initializer the declaration ends in ";". Otherwise it gets " = ", then the
    // initial literal's ARL text, then ";".
    if ( myValueInitial == null )
    {
      lclBuf.append(";" + Able.LS);
    }
    else
    {
      lclBuf.append(" = " + myValueInitial.arlCRdString() + ";" + Able.LS);
    }

    return lclBuf.toString();
  }

  public String xmlDclString()
  {
    StringBuffer lclBuf = new StringBuffer();

    // The comment attribute goes through AbleData.escapeXMLString. The static and template
    // attributes appear only when true, and the initializer text from xmlInitializerString is
    // nested inside the declareVar element.
    lclBuf.append("       <declareVar varName=\"" + myName + "\"" +
      " comment=\"" + AbleData.escapeXMLString(myComment) + "\"" +
      " dataType=\"" + "Boolean" + "\"" +
      (isStatic() ? " static=\"true\"" : "") +
      (isTemplate() ? " template=\"true\"" : "") + ">" + Able.LS);

      lclBuf.append(xmlInitializerString());

    lclBuf.append("       </declareVar>" + Able.LS);

    return lclBuf.toString();
  }

  // end AbleData interface

  // ln internal methods

  // Accepts only "true" or "false", in any case.
  public void setValueString(String theNewValue) throws AbleDataException
  {
    // equalsIgnoreCase is called on the argument, so a null string throws NullPointerException
    // rather than AbleDataException. Both "TRUE" and "tRuE" set the value to true.
    if ( theNewValue.equalsIgnoreCase("True") )
    {
      setRawValue(true);
    }
    else
    {
      if ( theNewValue.equalsIgnoreCase("False") )
      {
        setRawValue(false);
      }
      else
      {
        throw new AbleDataException(Able.NlsMsg("Ex_VarInvalidBooleanString",
            new Object[] { Integer.toString(myId), myName, theNewValue } ));
      }
    }
  }

  public String getValueString()
  {
    String lclValue = null;

    if ( myValue )
    {
      lclValue = "true";
    }
    else
    {
      lclValue = "false";
    }

    return lclValue;
  }

  public void reset() throws AbleDataException
  {
    // Static variables keep their value across resets; only non-static ones return to their
    // initializer.
    if ( notStatic() )
    {
      init();
    }
  }

  // Sets the value directly, without firing a property change.
  public void init() throws AbleDataException
  {
    // With no initializer the variable becomes false and unbound; with one it takes the
    // initializer's value and is marked bound. This path skips the context update that setRawValue
    // performs.
    if ( myValueInitial == null )
    {
      myValue = false;
      myBoundFlag = false;
    }
    else
    {
      myValue = myValueInitial.getBooleanValue();
      myBoundFlag = true;
    }
  }

  public Class getDataTypeClass()
  {
    return Boolean.TYPE;
  }

  public String getDataTypeClassName()
  {
    return Boolean.TYPE.getName();
  }

  public String getDataTypeName()
  {
    return "Boolean";
  }

  /**
   * Lazily filled Class of the literal type, shared by all instances; getLiteralClass sets it on
   * its first call.
   */
  static Class booleanLiteralClass;
  public Class getLiteralClass()
  {
    return ( booleanLiteralClass == null ) ?
      (booleanLiteralClass = classForName("com.ibm.able.data.AbleBooleanLiteral")) : booleanLiteralClass;
  }

  /**
   * Records the old value so the change event can carry both the old and the new value. The
   * variable is marked bound even when the new value equals the old one.
   */
  void setRawValue(boolean theNewValue) throws AbleDataException
  {
    boolean lclOldValue = myValue;
    myValue = theNewValue;
    myBoundFlag = true;
    // Only an AbleDataContext owner is told which variable id changed; other context types get no
    // update.
    if ( myContext != null )
    {
      if ( myContext instanceof AbleDataContext )
      {
        ((AbleDataContext)myContext).updateCurrentFactBase(myId);
      }
    }
    // Property Change Support
    if ( myChgSupport != null )
    {
      // The property name carries the variable name; a variable named flag fires "BooleanValue
      // flag".
      myChgSupport.firePropertyChange("BooleanValue " + myName,
        new Boolean(lclOldValue), new Boolean(theNewValue));
    }
  }

  // end internal methods

  // ln java.lang.Object implementation methods

  public String toString()
  {
    return arlDclString();
  }

  // end java.lang.Object implementation methods

  // ln AbleTraceObject implementation method

  public String traceString(int theTraceStringFlavor)
  {
    // High and Medium give the short "name:<value>" form. Low, Arl and any unknown flavor give the
    // ARL declaration, and Xml gives the XML declaration.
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
    default:
      return arlDclString();
    }
  }

  /**
   * Create a String containing a short or long trace string
   * representation of this object.
   * @see AbleBooleanVariable#traceString(int).
   */
  private String trcString(int theTraceStringFlavor)
  {
    // Ignores the flavor; a variable named flag holding true yields "flag:<true>".
    StringBuffer lclBuf = new StringBuffer(myName + ":<" + getValueString() + ">");
    return lclBuf.toString();
  }

  // end AbleTraceObject implementation method

static Class classForName(String theClassName)
{
   try {
      // A missing class is rethrown as the unchecked NoClassDefFoundError, so getLiteralClass
      // needs no throws clause.
      return Class.forName(theClassName);
   } catch (ClassNotFoundException theException) {
      throw new NoClassDefFoundError(theException.getMessage());
   }
}

}
