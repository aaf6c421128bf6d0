package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.text.NumberFormat;

/**
 * Represents an array literal in an Able rule language string
 */
public class AbleArrayLiteral extends AbleLiteral implements Serializable {

  /**
   * All instances of AbleArrayLiteral MUST be serializable. Think of this as registry of
   * uid's/class name/methods/signature, etc. If a change (mutation) is made to any one of these
   * items, a new signature MUST be generated. The change where class name's are different between
   * the stored signature and the current one, they are considered to be different signatures.
   */
  static final long serialVersionUID = 2000080100000000001L;

  /* define the class name as a literal to speed up execution. Used by tracing */
  static final String clsNm = "AbleArrayLiteral";

  /**
   * The AbleArrayLiteral data value
   */
  protected Object myValue;

  /**
   * The NumberFormat instance to format numeric values
   */
  protected static NumberFormat myNumberFormat = NumberFormat.getInstance();

  static Class objectArrayClass;

  static Class doubleArrayClass;

  static Class stringArrayClass;

  static Class intArrayClass;

  static Class longArrayClass;

  static Class floatArrayClass;

  static Class booleanArrayClass;

  static Class byteArrayClass;

  static Class shortArrayClass;

  static Class charArrayClass;

  /**
   * The constructor for this class
   * 
   * @param theValue
   *          The array value
   */
  public AbleArrayLiteral(Object theValue) {
    // Any object is accepted and kept by reference; the array-specific methods assume it is an
    // array.
    myValue = theValue;
  }

  /**
   * Gets the boolean value for this object instance, that are converted from the objects defined
   * data type.
   * 
   * @return The boolean data value
   * @throws com.ibm.able.data.AbleDataException
   */
  public boolean getBooleanValue() throws AbleDataException {
    // Arrays have no boolean, numeric or fuzzy form, so these conversions always throw.
    throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToBoolean", new Object[] {
        clsNm}));
  }

  /**
   * Returns the fuzzy value of this data literal instance
   * 
   * @return The fuzzy data value
   * @throws com.ibm.able.data.AbleDataException
   */
  public AbleFuzzySet getFuzzyValue() throws AbleDataException {
    throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToFuzzy", new Object[] {
        clsNm}));
  }

  /**
   * Gets the AbleRd interface generic value
   * 
   * @return A reference to the generic data value
   * @throws com.ibm.able.data.AbleDataException
   */
  public Object getGenericValue() throws AbleDataException {
    return myValue;
  }

  /**
   * Gets the numeric value for this object instance
   * 
   * @return The numeric value
   * @throws com.ibm.able.data.AbleDataException
   */
  public double getNumericValue() throws AbleDataException {
    throw new AbleDataException(Able.NlsMsg("Ex_CannotConvertLitTypeXToNumeric", new Object[] {
        clsNm}));
  }

  /**
   * Returns the string value for this object instance
   * 
   * @return The string value
   * @throws com.ibm.able.data.AbleDataException
   */
  public String getStringValue() throws AbleDataException {
    // Delegates to arrayToString, so a null myValue throws NullPointerException here.
    return arrayToString(myValue);
  }

  /**
   * Returns the value of this data
   * 
   * @return this AbleLiteral
   */
  public AbleLiteral getValue() throws AbleDataException {
    // The literal is its own value; no copy is made.
    return this;
  }

  /**
   * Get the data type of this object instance. Returns the hardcoded item to eliminate the overhead
   * of determine which one to return.
   * 
   * @return The data type
   */
  public Class getDataTypeClass() {
    // Reports Object[] whatever the actual array type of myValue, so primitive arrays are also
    // described as Object[].
    return objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;"))
        : objectArrayClass;
  }

  /**
   * Gets the datatype class name of this object instance
   * 
   * @return The class name
   */
  public String getDataTypeClassName() {
    return (objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;"))
        : objectArrayClass).getName();
  }

  /**
   * Outputs the formatted AbleArrayLiteral in an acceptable ARL syntax
   * 
   * @return The formatted string
   */
  public String arlCRdString() {
    StringBuffer lclBuf = new StringBuffer();
    if (myValue == null) return "";
    // ARL output assumes myValue is an Object[] whose non-null elements are AbleRd; any other
    // array type throws ClassCastException.
    Object lclValue[] = (Object[]) myValue;

    // Check to see if all elements are null
    boolean allNull = true;
    for (int i = 0; i < lclValue.length; i++)
      if (lclValue[i] != null) {
        allNull = false;
        break;
      }
    // An empty array or one holding only nulls writes no literal at all, the same result as a null
    // value.
    if (allNull) return "";

    lclBuf.append(" {");

    for (int i = 0; i < lclValue.length; i++) {
      // Separator goes before every element but the first, so {a,b} has no trailing comma.
      if (i != 0) lclBuf.append(",");
      if (lclValue[i] == null) lclBuf.append("null");
      else lclBuf.append(((AbleRd) lclValue[i]).arlCRdString());
    }
    lclBuf.append("};" + Able.LS);
    return (lclBuf.toString());
  }

  /**
   * Outputs the formatted AbleArrayLiteral in an acceptable XML syntax
   */
  public String xmlCRdString() {
    StringBuffer lclBuf = new StringBuffer();
    if (myValue == null) return "";
    // Unlike arlCRdString, every element is written, and each must be a non-null AbleRd.
    Object lclValue[] = (Object[]) myValue;
    lclBuf.append("        <arrayLiteral>" + Able.LS);
    for (int i = 0; i < lclValue.length; i++) {
      lclBuf.append("         <arrayElement>" + Able.LS);
      lclBuf.append("           " + ((AbleRd) lclValue[i]).xmlCRdString() + Able.LS);
      lclBuf.append("         </arrayElement>" + Able.LS);
    }
    lclBuf.append("        </arrayLiteral>" + Able.LS);
    return (lclBuf.toString());
  }

  /**
   * Compares the current values to a RHS value to see if they are the same
   * 
   * @param theRhs
   *          The right hand side object
   * @return true The comparison is equal
   * @throws com.ibm.able.data.AbleDataException
   */
  public boolean cmpEq(AbleRd theRhs) throws AbleDataException {
    // A null value is equal only to an RHS whose generic value is also null.
    if (myValue == null)
      return (null == theRhs.getGenericValue());
    else {
      Object rhsValue = theRhs.getGenericValue();
      // Object.equals on arrays compares references, so two distinct arrays with the same contents
      // are unequal.
      return (getGenericValue().equals(rhsValue));
    }
  }

  /**
   * Compares the current value to see if it is NOT equal to a RHS value
   * 
   * @param theRhs
   *          The RHS value
   * @return true if they are not equal, false if they are
   */
  public boolean cmpNeq(AbleRd theRhs) throws AbleDataException {
    // Kept as the exact negation of cmpEq, including the null cases.
    if (myValue == null) return (null != theRhs.getGenericValue());
    else {
      Object rhsValue = theRhs.getGenericValue();
      return (!getGenericValue().equals(rhsValue));
    }
  }

  /**
   * Returns element index of the held array, boxing primitive element types; for example, an int[]
   * yields an Integer. An array type not listed here, such as Integer[], falls through and yields
   * null. A null myValue throws NullPointerException, and a bad index throws the usual index
   * exception.
   */
  Object get(int index) {
    Object returnValue = null;
    // Types are matched by exact class equality, so a subtype array such as AbleRd[] matches none
    // of the branches.
    Class myType = myValue.getClass();
    // Each class field is filled on first use by the ternary and reused afterwards; an
    // unsynchronized race only repeats the same lookup.
    if (myType
        .equals(doubleArrayClass == null ? (doubleArrayClass = loadClass("[D")) : doubleArrayClass)) {
      return new Double(Array.getDouble(myValue, index));
    }
    else if (myType.equals(stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
        : stringArrayClass)) {
      return ((String[]) myValue)[index];
    }
    else  if (myType.equals(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;"))
        : objectArrayClass)) {
      return ((Object[]) myValue)[index];
    }
    else if (myType.equals(intArrayClass == null ? (intArrayClass = loadClass("[I")) : intArrayClass)) {
      return new Integer(Array.getInt(myValue, index));
    }
    else if (myType.equals(longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass)) {
      return new Long(Array.getLong(myValue, index));
    }
    else if (myType.equals(floatArrayClass == null ? (floatArrayClass = loadClass("[F")) : floatArrayClass)) {
      return new Float(Array.getFloat(myValue, index));
    }
    else if (myType.equals(booleanArrayClass == null ? (booleanArrayClass = loadClass("[Z")) : booleanArrayClass)) {
      return new Boolean(Array.getBoolean(myValue, index));
    }
    else if (myType.equals(byteArrayClass == null ? (byteArrayClass = loadClass("[B")) : byteArrayClass)) {
      return new Byte(Array.getByte(myValue, index));
    }
    else if (myType.equals(shortArrayClass == null ? (shortArrayClass = loadClass("[S")) : shortArrayClass)) {
      return new Short(Array.getShort(myValue, index));
    }
    else if (myType.equals(charArrayClass == null ? (charArrayClass = loadClass("[C")) : charArrayClass)) {
      return new Character(Array.getChar(myValue, index));
    }
    return returnValue; 
  }

  /**
   * Stores value at index in the held array. For primitive arrays, value must be the matching
   * wrapper, or the cast throws ClassCastException; a null value throws NullPointerException on
   * unboxing. Array types not listed here are left unchanged without error.
   */
  void set(int index, Object value) {
    Class myType = myValue.getClass();
    if (myType.equals(doubleArrayClass == null ? (doubleArrayClass = loadClass("[D")) : doubleArrayClass)) {
      Array.setDouble(myValue, index, ((Double)value).doubleValue());
    }
    else if (myType.equals(stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
        : stringArrayClass)) {
      // For String[], Array.set throws IllegalArgumentException when value is not a String.
      Array.set(myValue, index, value);
    }
    else if (myType.equals(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;"))
        : objectArrayClass)) {
      Array.set(myValue, index, value);
    }
    else if (myType.equals(intArrayClass == null ? (intArrayClass = loadClass("[I")) : intArrayClass)) {
      Array.setInt(myValue, index, ((Integer)value).intValue());
    }
    else if (myType.equals(longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass)) {
      Array.setLong(myValue, index, ((Long)value).longValue());
    }
    else if (myType.equals(floatArrayClass == null ? (floatArrayClass = loadClass("[F")) : floatArrayClass)) {
      Array.setFloat(myValue, index, ((Float)value).floatValue());
    }
    else if (myType.equals(booleanArrayClass == null ? (booleanArrayClass = loadClass("[Z")) : booleanArrayClass)) {
      Array.setBoolean(myValue, index, ((Boolean)value).booleanValue());
    }
    else if (myType.equals(byteArrayClass == null ? (byteArrayClass = loadClass("[B")) : byteArrayClass)) {
      Array.setByte(myValue, index, ((Byte)value).byteValue());
    }
    else if (myType.equals(shortArrayClass == null ? (shortArrayClass = loadClass("[S")) : shortArrayClass)) {
      Array.setShort(myValue, index, ((Short)value).shortValue());
    }
    else if (myType.equals(charArrayClass == null ? (charArrayClass = loadClass("[C")) : charArrayClass)) {
      Array.setChar(myValue, index, ((Character)value).charValue());
    }
  }


  /**
   * Provides a default output format for an AbleArrayLiteral instance. Default to
   * arlCRdString().
   * 
   * @return The default string format
   */
  public String toString() {
    return (arlCRdString());
  }

  /**
   * Provides formatting for output for the AbleArrayLiteral in various output formats
   * 
   * @param theTraceStringFlavor
   *          The trace flavor value
   * @return The formatted string
   */
  public String traceString(int theTraceStringFlavor) {
    // Flavors 1 and 2 give the short form, flavor 5 gives XML, and every other flavor gives ARL.
    switch (theTraceStringFlavor) {
    case Able.TraceStringFlavorHigh:
      return (trcString(theTraceStringFlavor));
    case Able.TraceStringFlavorMedium:
      return (trcString(theTraceStringFlavor));
    case Able.TraceStringFlavorLow:
      return (arlCRdString());
    case Able.TraceStringFlavorArl:
      return (arlCRdString());
    case Able.TraceStringFlavorXml:
      return (xmlCRdString());
    default:
      return (arlCRdString());
    }
  }

  /**
   * Provides the short form of the object trace string
   * 
   * @param theTraceStringFlavor
   *          The trace flavor
   * @return the short form string for the object, currently always empty
   */
  private String trcString(int theTraceStringFlavor) {
    // Always returns an empty string, whatever the flavor.
    return "";
  }

  /**
   * Converts the array of objects to string format
   * 
   * @param theArray
   * @return The formatted string
   * @throws com.ibm.able.data.AbleDataException
   */
  public static String arrayToString(Object theArray) throws AbleDataException {
    StringBuffer lclBuf = new StringBuffer();
    // A non-array value yields an empty string; a null theArray throws NullPointerException here.
    if (!theArray.getClass().isArray()) return ("");

    int lclSize = Array.getLength(theArray);
    // An empty array renders as "[]", and three elements render as "[a,b,c]".
    if (lclSize == 0) { // Length of zero
      lclBuf.append("[]");
    }
    else {
      try {
        lclBuf.append("[");
        for (int inx = 0; inx < lclSize; inx++) {
          // Array.get boxes primitive elements, so an int[] reaches the Number branch below.
          Object lclElementValue = Array.get(theArray, inx);
          if (lclElementValue != null) {
            // Numbers use the shared default-locale NumberFormat; for example, 1234.5 may appear
            // as "1,234.5". NumberFormat instances are not thread-safe, so concurrent callers
            // share this one instance.
            if (lclElementValue instanceof Number) lclBuf
                .append((String) myNumberFormat.format(lclElementValue));
            else if (lclElementValue instanceof AbleLiteral) lclBuf
                .append(((AbleLiteral) lclElementValue).getStringValue());
            else if (lclElementValue instanceof AbleVariable) lclBuf
                .append(((AbleVariable) lclElementValue).getStringValue());
            else lclBuf.append(lclElementValue.toString());
          }
          else lclBuf.append("<null>"); // Null value
          // A comma is added only when another element follows.
          if ((inx + 1) < lclSize) lclBuf.append(","); // More items, add comma
        }
        lclBuf.append("]");
      }
      catch (NumberFormatException theNumberFormatException) {
        // Output already built is kept, and the text "format error" is appended in place of the
        // closing bracket.
        lclBuf.append("format error");
      }
    }
    return (lclBuf.toString());
  }

  /**
   * Gets an integer that represents the data type
   * 
   * @return The data type
   */
  public int getDataType() {
    return (AbleData.ArrayLiteral);
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, so callers of the lazy lookups never have to
   * handle a checked exception. Every name passed here is a JVM array descriptor, for example "[D"
   * for double[] and "[Ljava.lang.String;" for String[].
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
