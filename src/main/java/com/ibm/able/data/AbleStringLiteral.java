package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * Literal wrapping a String value. The string is compared, concatenated and converted to other
 * types on request.
 */
public class AbleStringLiteral extends AbleLiteral implements Serializable {
/*********************************************************************************************
 * This class implements representation of a String literal.
 *********************************************************************************************
 */
  static final String COPYRIGHT = " Licensed Materials - Property of Sample Works, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Sample Works.";
  static final long serialVersionUID = 2000080100000000001L;

  /** containing class name for messages */
  static final String clsNm = "AbleStringLiteral";

  /**
   * The value of the literal that is stored and may be changed.
   */
  protected String myValue;

  /** Cached class object for java.lang.String. */
  static Class sStringClass;

  /** When true, the values of literals created afterwards are interned. */
  public static boolean InternStringLiterals = false;

/**
 * Constructor using the literal's initial value.
 *
 * @param theValue java.lang.String
 */
public AbleStringLiteral(String theValue) {
  // The value is stored as given, interned when InternStringLiterals is set. A null value would
  // make the string operations below throw NullPointerException.
  myValue = (InternStringLiterals && theValue != null) ? theValue.intern() : theValue;
}
/**
 * Constructor for an empty string.
 */
public AbleStringLiteral() {
  myValue = "";
}
/**
 * Returns theValue with its backslash escape sequences replaced by
 * the characters they denote.
 *
 * @param theValue the string possibly containing escape sequences
 * @return String the unescaped string
 */
public static String valueOf(String theValue) {
  // Strings without a backslash are returned unchanged. Otherwise each backslash and the one
  // character after it collapse into a single character.
  if (theValue.indexOf("\\") != -1) {
    char origChars[] = theValue.toCharArray();
    // The output can only shrink, so a buffer the size of the input is always large enough.
    char newChars[] = new char[origChars.length];
    int nextInx = 0;

    for (int oldInx = 0; oldInx < origChars.length; /* nop */ ) {
        char nextChar = origChars[oldInx++];

      if (nextChar != '\\') {
        newChars[nextInx++] = nextChar;
      } else {
        // Only one character after the backslash is consumed. A backslash at the very end reads
        // past the array and throws ArrayIndexOutOfBoundsException.
        String lclString = "\\" + origChars[oldInx++];
        char lclEscChar = AbleCharacterLiteral.valueOf(lclString);

        newChars[nextInx++] = lclEscChar;
      }
    }

    // The result is trimmed to the number of characters actually written. For example, "a\\nb"
    // (four chars) yields three.
    char newStringChars[] = new char[nextInx];

    for (int i = 0; i < nextInx; i++) {
      newStringChars[i] = newChars[i];
    }

    String lclStr = new String(newStringChars);

    return lclStr;
  } else {
    return theValue;
  }
}
/**
 * Only "true" or "false" are accepted, ignoring case and surrounding whitespace. Any other text
 * throws.
 */
public boolean getBooleanValue() throws AbleDataException {
  // match "true" string to Boolean value TRUE.

  if ((myValue.trim()).equalsIgnoreCase("true")) {
    return true;
  }

  // match "false" string to Boolean value FALSE.

  if ((myValue.trim()).equalsIgnoreCase("false")) {
    return false;
  }

  // exception not true or false.

  throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToBoolean", new Object[] { "AbleStringLiteral" }));
}
	/**
	 * This method returns the internal fuzzy value of the literal's value.
	 *
	 * @return the fuzzy value of the literal's value
	 *
	 * @exception AbleDataException The exception description.
	 */
public AbleFuzzySet getFuzzyValue() throws AbleDataException {
  throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[] { "AbleStringLiteral" }));
}
/**
 * This method returns a generic object corresponding to the literal's value.
 *
 * @return the generic value of the literal's value
 */
public Object getGenericValue() throws AbleDataException {
  return myValue;
}
/**
 * This method returns the internal numeric value of the literal's value.
 *
 * @return the numeric value of the literal's value
 */
public double getNumericValue() throws AbleDataException {
  try {
    // Surrounding whitespace is trimmed before parsing. Text that Double.valueOf accepts, such as
    // "1e3" or "NaN", converts as well.
    return Double.valueOf(myValue.trim()).doubleValue();
  } catch (NumberFormatException theNumberFormatException) {
    throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToNumeric", new Object[] { "AbleStringLiteral" }));
  }

}
/**
 * This method returns the internal string value of the literal's value.
 *
 * @return the string value of the literal's value
 */
public String getStringValue() throws AbleDataException {
  return myValue;
}
/**
 * This method returns the current value as a literal value.
 * This is done regardless of the literal's class type.
 *
 * @return the current value of the literal
 * @exception AbleDataException The exception description.
 */
public AbleLiteral getValue() throws AbleDataException {
  // This returns the literal itself, not a copy, so callers share this instance.
  return this;
}
public Class getDataTypeClass() { 
  // The String class object is looked up once and cached in a static field.
  return sStringClass == null ? 
      sStringClass = classForName("java.lang.String") : sStringClass;
}
public String getDataTypeClassName() {
  return (sStringClass == null ? sStringClass = classForName("java.lang.String") : sStringClass).getName();
}
/**
 * This method returns a string representation of the literal's value.
 *
 * @return string representation of the literal's value
 */
public String arlCRdString() {
  // The value is quoted but not escaped, so embedded quotes appear as they are.
  return "\"" + myValue + "\"";
}
public String xmlCRdString() {
  return "<stringLiteral value=\"" + AbleData.escapeXMLString(myValue) + "\"/>";
}
/**
 * Comparison ==
 * Returns true if (this == theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this literal.
 *
 * @return boolean
 * @exception AbleDataException The exception description.
 */
public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
  // Equality is exact and case-sensitive. Ordering instead uses the locale collator, so two
  // strings can be neither less nor greater yet still not equal.
  return myValue.equals(theRhs.getStringValue());
}
/**
 * Comparison >
 * Returns true if (this > theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this literal.
 *
 * @return boolean
 * @exception AbleDataException The exception description.
 */
public boolean cmpGt(AbleRd theRhs) throws AbleDataException {
  // Locale-specific collation is used for string ordering.
  return AbleData.Collator.compare(myValue, theRhs.getStringValue()) > 0;
}
/**
 * Comparison >=
 * Returns true if (this >= theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this literal.
 *
 * @return boolean
 * @exception AbleDataException The exception description.
 */
public boolean cmpGtEq(AbleRd theRhs) throws AbleDataException {
  // Locale-specific collation is used for string ordering.
  return AbleData.Collator.compare(myValue, theRhs.getStringValue()) >= 0;
}
/**
 * Comparison <
 * Returns true if (this < theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this literal.
 *
 * @return boolean
 * @exception AbleDataException The exception description.
 */
public boolean cmpLt(AbleRd theRhs) throws AbleDataException {
  // Locale-specific collation is used for string ordering.
  return AbleData.Collator.compare(myValue, theRhs.getStringValue()) < 0;
}
/**
 * Comparison <=
 * Returns true if (this <= theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this literal.
 *
 * @return boolean
 * @exception AbleDataException The exception description.
 */
public boolean cmpLtEq(AbleRd theRhs) throws AbleDataException {
  // Locale-specific collation is used for string ordering.
  return AbleData.Collator.compare(myValue, theRhs.getStringValue()) <= 0;
}
/**
 * Comparison !=
 * Returns true if (this != theRhs).
 *
 * @param theRhs The rvalue which contains the value to compare to this literal.
 *
 * @return boolean
 * @exception AbleDataException The exception description.
 */
public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
  return ! (myValue.equals(theRhs.getStringValue()));
}
/**
 * When applied to string types, the + operator performs a string concatenation.
 *
 * @param theRhs The value to concatenate to this literal.
 *
 * @return AbleStringLiteral the concatenated result this string and theRhs
 * @exception AbleDataException The exception description.
 */
public AbleLiteral compPlus(AbleRd theRhs) throws AbleDataException {
  // The right side is converted with getStringValue, so a non-string right side is concatenated in
  // its string form.
  return new AbleStringLiteral (myValue + theRhs.getStringValue());
}
/**
 * Overriding the equals method.
 *
 * @param theOtherObject The other object with which to compare.
 * @return boolean The result of the comparison.
 */
public boolean equals(Object theOtherObject) {
  // Equality holds only against another string literal. Since hashCode is not overridden here,
  // equal literals may hash differently.
  if (theOtherObject instanceof AbleStringLiteral) {
    return myValue.equals( ( (AbleStringLiteral) theOtherObject).myValue);
  } else {
    return false;
  }
}
/**
 * This method returns a string representation of the receiver.
 *
 * @return string representation of the receiver.
 */
public String toString() {
  return arlCRdString();
}
public String traceString(int theTraceStringFlavor)
/** Returns a string for the receiver.
 *
 * @return String.
 */
{
  // Flavors 1 and 2 give the quoted value, 5 gives XML, and all others give the ARL form.
  switch (theTraceStringFlavor) {
    case Able.TraceStringFlavorHigh:
      return trcString(theTraceStringFlavor);
    case Able.TraceStringFlavorMedium:
      return trcString(theTraceStringFlavor);
    case Able.TraceStringFlavorLow:
      return arlCRdString();
    case Able.TraceStringFlavorArl:
      return arlCRdString();
    case Able.TraceStringFlavorXml:
      return xmlCRdString();
    default:
      return arlCRdString();
  }
}
private String trcString(int theTraceStringFlavor)
/** Returns a string for the receiver.
 *
 * @return String.
 */
{
  return "\"" + myValue + "\"";
}
  /***
   * Accessor method to retrieve the common ABLE dataType value
   * for this data class.
   * @return	int	The dataType value for this class.
   */
  public int getDataType() {
    return AbleData.StringLiteral;
  }

  /***
   * Returns the class object associated with the class or interface
   * with the specified string name.
   * Any <code>ClassNotFoundException</code>s generated locally are wrapped
   * by a <code>NoClassDefFoundError</code>.
   *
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
