/*
 * Declares a typed variable that can be read but whose setRawValue always throws AbleDataException
 * naming the variable. Construction and all other behaviour come from AbleTypedVariable. This
 * class adds only that write hook and its own trace text. In the high trace flavor it reads the
 * current string value and writes a placeholder, logging the failure, when that read raises
 * AbleDataException.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

public class AbleBuiltInVariable extends AbleTypedVariable implements Serializable
{
   static final String COPYRIGHT =
      " Licensed Materials - Property of Sample Vendor, " +
      "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government " +
      "Users restricted Rights - Use, Duplication or Disclosure restricted by " +
      "GSA ADP Schedule Contract with Sample Vendor.";

  static final long serialVersionUID = 2001022100000000001L;

  static String clsNm = "AbleBuiltInVariable";

  public AbleBuiltInVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag,
    Object theInitialValue, String theDataTypeName, Vector theInitialParms)
  {
    super(theName, theStaticFlag, theGlobalFlag, theInitialValue, theDataTypeName, theInitialParms);
  }

  /**
   * Takes a type name and a Java class name instead of an initial value and parameter list.
   */
  public AbleBuiltInVariable(String theName, boolean theStaticFlag, boolean theGlobalFlag,
    String theDataTypeName, String theDataTypeClassName)
  {
    super(theName, theStaticFlag, theGlobalFlag, theDataTypeName, theDataTypeClassName);
  }

  public AbleBuiltInVariable(String theName, String theDataTypeName, String theDataTypeClassName)
  {
    super(theName, theDataTypeName, theDataTypeClassName);
  }

  // ln internal methods

  // Override assignment of var value as built-in variables are "read only".
  protected void setRawValue(Object theNewValue) throws AbleDataException
  {
    // Every call throws, with the variable name as the message argument, so any assignment that
    // reaches this method fails.
    throw new AbleDataException(Able.NlsMsg("Ex_VarBuiltInReadOnly", new Object [] { myName }));
  }

  // end internal methods

  // ln AbleTraceObject implementation method

  public String traceString(int theTraceStringFlavor)
  {
    // High and Medium go to trcString. Low, Arl and unknown flavors give the ARL declaration, and
    // Xml gives the XML declaration.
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
   * @see AbleBuiltInVariable#traceString(int).
   */
  private String trcString(int theTraceStringFlavor)
  {
    StringBuffer lclBuf = new StringBuffer("");

    // The high flavor shows the live value as "name:<value>". An AbleDataException from the read
    // is caught and logged at low trace level, and the placeholder text is returned instead.
    if ( theTraceStringFlavor == Able.TraceStringFlavorHigh )
    {
      try
      {
        lclBuf.append(myName + ":<" + getStringValue() + ">");
      }
      catch(AbleDataException theDataException)
      {
        lclBuf.append("--Undetermined; data exception--");
        String lclMsg = "AbleDataException obtaining trace string.";
        Able.MessageLog.text(Able.TRC_LOW, this, "traceString", lclMsg);
      }
    }
    else if ( theTraceStringFlavor == Able.TraceStringFlavorMedium )
    {
      // The medium flavor does not read the value; it repeats the variable name inside the
      // brackets.
      lclBuf.append(myName + ":<" + myName + ">");
    }
    else
    {
      // Any other flavor yields placeholder text and a low-level trace message that includes the
      // flavor number.
      lclBuf.append("--Undetermined; unknown trace flavor--");
      String lclMsg = "Unknown trace flavor <" + theTraceStringFlavor + ">.";
      Able.MessageLog.text(Able.TRC_LOW, this, "traceString", lclMsg);
    }

    return lclBuf.toString();
  }

  // end AbleTraceObject implementation method
}
