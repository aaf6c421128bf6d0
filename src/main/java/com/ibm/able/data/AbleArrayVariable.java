/*
 * Holds a fixed-length array whose elements may be variables, literals or plain Java objects, and
 * controls what may be stored in it. The constructors record an element type name, and ctorHelper
 * turns it into the Java class of element values plus the exact variable and literal classes that
 * setValueAt accepts. Whole-array writes go through setRawValue, which requires an Object[] and
 * then notifies the data context and change listeners. Reads resolve elements at call time, so
 * variables stored as elements are read when getGenericValue or getValueAt runs. Class objects are
 * looked up on first use and cached in static fields shared by all instances.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

public class AbleArrayVariable extends AbleTypedVariable
  implements Serializable
{
  static final String COPYRIGHT = " Licensed Materials - Property of Example Corp, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  static final long serialVersionUID = 2000080100000000001L;

  /**
   * Class name passed into the conversion error messages thrown by the boolean, fuzzy, numeric and
   * string getters.
   */
  static String clsNm = "AbleArrayVariable";

  /**
   * Current elements. An entry may be null, an AbleVariable, an AbleLiteral or a raw object such
   * as a Double or String, and the readers handle each case separately.
   */
  protected Object[] myValue;

  /**
   * Exact runtime classes setValueAt accepts for an element. It is compared with ==, so a subclass
   * of a listed class is rejected.
   */
  protected Class[] myElementClasses;
  /**
   * Element type name as given by the caller. It is matched case-insensitively in ctorHelper and
   * written back unchanged into the ARL and XML declarations.
   */
  protected String myArrayType;
  /**
   * Java class of an element value. It is null for the AbleTypedVariable and unrecognised type
   * names, which makes getElementClass fall back to the first element.
   */
  protected Class myArrayTypeClass;
  /**
   * Kept equal to myValue.length by setRawValue, init, setLength and replaceValues, and used by
   * getGenericValue to size its result.
   */
  protected int myLength;

  /**
   * Lazily filled class caches. Each is set by the first ctorHelper call that needs it and then
   * reused by every instance.
   */
  static Class booleanClass;
  static Class booleanVariableClass;
  static Class booleanLiteralClass;

  static Class stringClass;
  static Class categoricalVariableClass;
  static Class stringLiteralClass;

  static Class doubleClass;
  static Class discreteVariableClass;
  static Class doubleLiteralClass;

  static Class continuousVariableClass;
  static Class doubleVariableClass;
  static Class floatVariableClass;
  static Class floatLiteralClass;
  static Class floatClass;

  static Class objectClass;
  static Class genericVariableClass;
  static Class genericLiteralClass;

  static Class integerClass;
  static Class integerVariableClass;
  static Class integerLiteralClass;

  static Class longClass;
  static Class longVariableClass;
  static Class longLiteralClass;

  static Class byteClass;
  static Class byteVariableClass;
  static Class byteLiteralClass;

  static Class characterClass;
  static Class characterVariableClass;
  static Class characterLiteralClass;

  static Class stringVariableClass;
  static Class typedVariableClass;

  /**
   * The element type and length must be assigned before ctorHelper runs, because ctorHelper reads
   * myArrayType. The initial value is a literal over an all-null array of the same length.
   */
  public AbleArrayVariable(String theVariableName, String theArrayType, int theLength)
  {
    // The base variable always reports Object[] as its type, whatever the element type is.
    super(theVariableName, false, false, "Object[]", "java.Object[]");
    myDataType = AbleData.ArrayVariable;
    myArrayType = theArrayType;
    myLength = theLength;
    myValue = new Object[myLength];
    myValueInitial = new AbleArrayLiteral(new Object[myLength]);
    myElementClasses = ctorHelper();
  }

  /**
   * Same as the first constructor, but it also passes the static and global flags to the base
   * class. A static variable keeps its values across reset.
   */
  public AbleArrayVariable(String theVariableName, boolean theStaticFlag, boolean theGlobalFlag, String theArrayType, int theLength)
  {
    super(theVariableName, theStaticFlag, theGlobalFlag, "Object[]", "java.Object[]");
    myDataType = AbleData.ArrayVariable;
    myArrayType = theArrayType;
    myLength = theLength;
    myValue = new Object[myLength];
    myValueInitial = new AbleArrayLiteral(new Object[myLength]);
    myElementClasses = ctorHelper();
  }

  /**
   * Maps the type name to an element value class and an array of accepted element classes. For
   * example, "double" (any case) yields Double plus four classes: the double and float variables
   * and literals. "Discrete" and "Continuous" also yield Double, but they accept only their own
   * variable class and the double literal.
   */
  private Class[] ctorHelper()
  {
    Class[] lclClasses= new Class[2];
    if (myArrayType.equalsIgnoreCase("Boolean"))
    {
      // Each cache expression assigns the static field only when it is still null, so later calls
      // skip the Class.forName lookup.
      myArrayTypeClass = ((booleanClass != null) ? booleanClass : (booleanClass = classForName("java.lang.Boolean")));
      lclClasses[0] = ((booleanVariableClass != null) ? booleanVariableClass : (booleanVariableClass = classForName("com.ibm.able.data.AbleBooleanVariable")));
      lclClasses[1] = ((booleanLiteralClass != null) ? booleanLiteralClass : (booleanLiteralClass = classForName("com.ibm.able.data.AbleBooleanLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Categorical"))
    {
      myArrayTypeClass = ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
      lclClasses[0] = ((categoricalVariableClass != null) ? categoricalVariableClass : (categoricalVariableClass = classForName("com.ibm.able.data.AbleCategoricalVariable")));
      lclClasses[1] = ((stringLiteralClass != null) ? stringLiteralClass : (stringLiteralClass = classForName("com.ibm.able.data.AbleStringLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Discrete"))
    {
      myArrayTypeClass = ((doubleClass != null) ? doubleClass : (doubleClass = classForName("java.lang.Double")));
      lclClasses[0] = ((discreteVariableClass != null) ? discreteVariableClass : (discreteVariableClass = classForName("com.ibm.able.data.AbleDiscreteVariable")));
      lclClasses[1] = ((doubleLiteralClass != null) ? doubleLiteralClass : (doubleLiteralClass = classForName("com.ibm.able.data.AbleDoubleLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Continuous"))
    {
      myArrayTypeClass = ((doubleClass != null) ? doubleClass : (doubleClass = classForName("java.lang.Double")));
      lclClasses[0] = ((continuousVariableClass != null) ? continuousVariableClass : (continuousVariableClass = classForName("com.ibm.able.data.AbleContinuousVariable")));
      lclClasses[1] = ((doubleLiteralClass != null) ? doubleLiteralClass : (doubleLiteralClass = classForName("com.ibm.able.data.AbleDoubleLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Double"))
    {
      myArrayTypeClass = ((doubleClass != null) ? doubleClass : (doubleClass = classForName("java.lang.Double")));
      // Double and Float replace the two-slot array with four slots, so either kind of float or
      // double element can be stored.
      lclClasses = new Class[4];
      lclClasses[0] = ((doubleVariableClass != null) ? doubleVariableClass : (doubleVariableClass = classForName("com.ibm.able.data.AbleDoubleVariable")));
      lclClasses[1] = ((doubleLiteralClass != null) ? doubleLiteralClass : (doubleLiteralClass = classForName("com.ibm.able.data.AbleDoubleLiteral")));
      lclClasses[2] = ((floatVariableClass != null) ? floatVariableClass : (floatVariableClass = classForName("com.ibm.able.data.AbleFloatVariable")));
      lclClasses[3] = ((floatLiteralClass != null) ? floatLiteralClass : (floatLiteralClass = classForName("com.ibm.able.data.AbleFloatLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Float"))
    {
      myArrayTypeClass = ((floatClass != null) ? floatClass : (floatClass = classForName("java.lang.Float")));
      lclClasses = new Class[4];
      lclClasses[0] = ((doubleVariableClass != null) ? doubleVariableClass : (doubleVariableClass = classForName("com.ibm.able.data.AbleDoubleVariable")));
      lclClasses[1] = ((doubleLiteralClass != null) ? doubleLiteralClass : (doubleLiteralClass = classForName("com.ibm.able.data.AbleDoubleLiteral")));
      lclClasses[2] = ((floatVariableClass != null) ? floatVariableClass : (floatVariableClass = classForName("com.ibm.able.data.AbleFloatVariable")));
      lclClasses[3] = ((floatLiteralClass != null) ? floatLiteralClass : (floatLiteralClass = classForName("com.ibm.able.data.AbleFloatLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Object"))
    {
      // The Object class here makes setValueAt skip the class check entirely, because it compares
      // myArrayTypeClass against this same cached class.
      myArrayTypeClass = ((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")));
      lclClasses[0] = ((genericVariableClass != null) ? genericVariableClass : (genericVariableClass = classForName("com.ibm.able.data.AbleGenericVariable")));
      lclClasses[1] = ((genericLiteralClass != null) ? genericLiteralClass : (genericLiteralClass = classForName("com.ibm.able.data.AbleGenericLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Integer"))
    {
      myArrayTypeClass = ((integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer")));
      lclClasses[0] = ((integerVariableClass != null) ? integerVariableClass : (integerVariableClass = classForName("com.ibm.able.data.AbleIntegerVariable")));
      lclClasses[1] = ((integerLiteralClass != null) ? integerLiteralClass : (integerLiteralClass = classForName("com.ibm.able.data.AbleIntegerLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Long"))
    {
      myArrayTypeClass = ((longClass != null) ? longClass : (longClass = classForName("java.lang.Long")));
      lclClasses[0] = ((longVariableClass != null) ? longVariableClass : (longVariableClass = classForName("com.ibm.able.data.AbleLongVariable")));
      lclClasses[1] = ((longLiteralClass != null) ? longLiteralClass : (longLiteralClass = classForName("com.ibm.able.data.AbleLongLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Byte"))
    {
      myArrayTypeClass = ((byteClass != null) ? byteClass : (byteClass = classForName("java.lang.Byte")));
      lclClasses[0] = ((byteVariableClass != null) ? byteVariableClass : (byteVariableClass = classForName("com.ibm.able.data.AbleByteVariable")));
      lclClasses[1] = ((byteLiteralClass != null) ? byteLiteralClass : (byteLiteralClass = classForName("com.ibm.able.data.AbleByteLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("Character"))
    {
      myArrayTypeClass = ((characterClass != null) ? characterClass : (characterClass = classForName("java.lang.Character")));
      lclClasses[0] = ((characterVariableClass != null) ? characterVariableClass : (characterVariableClass = classForName("com.ibm.able.data.AbleCharacterVariable")));
      lclClasses[1] = ((characterLiteralClass != null) ? characterLiteralClass : (characterLiteralClass = classForName("com.ibm.able.data.AbleCharacterLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("String"))
    {
      myArrayTypeClass = ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
      lclClasses[0] = ((stringVariableClass != null) ? stringVariableClass : (stringVariableClass = classForName("com.ibm.able.data.AbleStringVariable")));
      lclClasses[1] = ((stringLiteralClass != null) ? stringLiteralClass : (stringLiteralClass = classForName("com.ibm.able.data.AbleStringLiteral")));
    }
    else if (myArrayType.equalsIgnoreCase("com.ibm.able.data.AbleTypedVariable"))
    {
      // With a null value class, setValueAt still runs the class check. Only an exact
      // AbleTypedVariable or AbleGenericLiteral is accepted.
      myArrayTypeClass = null;
      lclClasses[0] = ((typedVariableClass != null) ? typedVariableClass : (typedVariableClass = classForName("com.ibm.able.data.AbleTypedVariable")));
      lclClasses[1] = ((genericLiteralClass != null) ? genericLiteralClass : (genericLiteralClass = classForName("com.ibm.able.data.AbleGenericLiteral")));
    }
    else
    {
      myArrayTypeClass = null;
      // Any other type accepts typed variables and generic literals.
      lclClasses[0] = ((typedVariableClass != null) ? typedVariableClass : (typedVariableClass = classForName("com.ibm.able.data.AbleTypedVariable")));
      lclClasses[1] = ((genericLiteralClass != null) ? genericLiteralClass : (genericLiteralClass = classForName("com.ibm.able.data.AbleGenericLiteral")));
    }
    return lclClasses;
  }

  // Rd methods.
  @Override
  public boolean getBooleanValue() throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean", new Object[] {Integer.toString(myId), myName, clsNm}));
  }

  @Override
  public AbleFuzzySet getFuzzyValue() throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy", new Object[] {Integer.toString(myId), myName, clsNm}));
  }

  /**
   * Builds a new Object[] of myLength. Any element that is an AbleRd is replaced by its current
   * generic value, while raw objects and nulls are copied as they are. For example, elements
   * {intVar holding 5, null, "a"} give {5, null, "a"}.
   */
  @Override
  public Object getGenericValue() throws AbleDataException
  {
    Object lclArray[] = new Object[myLength];
    for (int i=0; i<myLength; i++)
    {
      Object lclValue = myValue[i];
      if (lclValue == null)
      {
        lclArray[i] = null;
      }
      else if (lclValue instanceof AbleRd)
      {
        lclArray[i] = ((AbleRd) lclValue).getGenericValue();
      }
      else
      {
        lclArray[i] = lclValue;
      }
    }
    return lclArray;
  }

  @Override
  public double getNumericValue() throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToNumeric", new Object[] {Integer.toString(myId), myName, clsNm}));
  }

  @Override
public String getStringValue() throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToString", new Object[] {Integer.toString(myId), myName, clsNm}));
  }


  /**
   * Returns AbleArrayLiteral for the contents.
   * */
  @Override
public AbleLiteral getValue() throws AbleDataException
  {
    // Wraps the stored array itself. Its elements are not resolved, so variables stay variables
    // inside the literal.
    return new AbleArrayLiteral(myValue);
  }


  // Rd/T methods.
  @Override
  public void asgnEq(AbleRd theRhs) throws AbleDataException
  {
    // The right-hand side's generic value must be an Object[]; anything else makes setRawValue
    // throw. When the right-hand side is another array variable, its getGenericValue gives a new
    // array with its elements already resolved.
    setRawValue(theRhs.getGenericValue());
  }

  @Override
  public boolean cmpEq(AbleRd theRhs) throws AbleDataException
  {
    // Compares by reference identity. The result is true only when the right-hand side yields the
    // very same array object, or when both are null.
    if (myValue == null)
    {
      return (null == theRhs.getGenericValue());
    }
    return (myValue == theRhs.getGenericValue());
  }

  @Override
  public boolean cmpNeq(AbleRd theRhs) throws AbleDataException
  {
    // Unlike cmpEq, this uses Object.equals. Object[] inherits that from Object, so it also tests
    // identity.
    if (myValue == null)
    {
      return (null != theRhs.getGenericValue());
    }
    return !(myValue.equals(theRhs.getGenericValue()));
  }

  // T methods.
  @Override
  public void setBooleanValue(boolean theNewValue) throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromBoolean", new Object[] {Integer.toString(myId), myName}));
  }

  @Override
  public void setFuzzyValue(AbleFuzzySet theNewValue) throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy", new Object[] {Integer.toString(myId), myName}));
  }

  @Override
  public void setGenericValue(Object theNewValue) throws AbleDataException
  {
    // Both the generic and string setters go to setRawValue. A String is not an Object[], so a
    // string argument ends in an AbleDataException.
    setRawValue(theNewValue);
  }

  @Override
  public void setNumericValue(double theNewValue) throws AbleDataException
  {
    throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromNumeric", new Object[] {Integer.toString(myId), myName}));
  }

  @Override
  public void setStringValue(String theNewValue) throws AbleDataException
  {
    setRawValue(theNewValue);
  }


  @Override
  public void setValue(AbleLiteral theNewValue) throws AbleDataException
  {
    // A non-null literal is unwrapped to its generic value first. A null literal reaches
    // setRawValue as null, which then throws an AbleDataException.
    if (theNewValue != null)
    {
      setGenericValue(theNewValue.getGenericValue());
    }
    else
    {
      setRawValue(theNewValue);
    }
  }

  // Object Relatives.
  @Override
  public String arlDclString()
  {
    // Produces an ARL declaration. For example, a static "Double" array named x with an
    // initializer text of "{1,2}" gives "    static Double[] x = {1,2};" followed by a line
    // separator. The comment line comes first when one is set.
    StringBuffer lclBuf = new StringBuffer();
    if (myComment.length() > 0)
    {
      lclBuf.append(("    " + getArlComment() + Able.LS));
    }
    lclBuf.append((isStatic() ? "    static " : "    ") + myArrayType + "[] " + myName);

    if (myValueInitial == null)
    {
      lclBuf.append(";" + Able.LS);
    }
    else
    {
      String initString = myValueInitial.arlCRdString();
      // An initializer that renders as empty text produces a bare declaration ending in a
      // semicolon.
      if (initString.length() == 0)
      {
        lclBuf.append(";");
      }
      else
      {
        lclBuf.append(" = ");
        lclBuf.append(initString + ";" + Able.LS);
      }
    }
    return lclBuf.toString();
  }

  @Override
  public String xmlDclString()
  {
    // Produces a declareVar element such as <declareVar varName="x" comment="" dataType="Double"
    // length="3">, then the initializer XML, then the closing tag. Only the comment attribute is
    // XML-escaped.
    StringBuffer lclBuf = new StringBuffer();
    lclBuf.append(("       <declareVar varName=\"" + myName + "\""));
    lclBuf.append((" comment=\""+AbleData.escapeXMLString(myComment)+"\""));
    lclBuf.append((" dataType=\"" + myArrayType + "\""));
    lclBuf.append((" length=\"" + myLength + "\""));

    lclBuf.append(((isStatic() ? " static=\"true\"" : "") + ">" + Able.LS));

    lclBuf.append(xmlInitializerString());

    lclBuf.append(("       </declareVar>" + Able.LS));
    return lclBuf.toString();
  }

  // Rd and T methods.
  @Override
  public void setValueString(String theNewValue) throws AbleDataException
  {
    // Passes the string straight to setRawValue, so it fails in the same way as setStringValue.
    setRawValue(theNewValue);
  }

  @Override
  public String getValueString()
  {
    // Object[] does not override toString, so this gives the array's type-and-hash form, not its
    // elements.
    return myValue.toString();
  }


  // Miscellaneous methods.
  @Override
  public void reset() throws AbleDataException
  {
    // Static variables keep their values across a reset; all others are re-initialised.
    if (notStatic())
    {
      init();
    }
  }

  @Override
  public void init() throws AbleDataException
  {
    // With no initial value, init starts from an all-null array of the current length. Otherwise
    // it uses the initial literal's generic value, which must be an Object[], and takes the length
    // from that array. If that value is null, myValue becomes null and myLength is left unchanged.
    if(myValueInitial == null)
    {
      myValue = new Object[myLength];
    }
    else
    {
      myValue = (Object[]) myValueInitial.getGenericValue();
      if (myValue != null)
      {
        myLength = myValue.length;
      }
    }
  }

  /**
   * Discards the contents and the initial value, so a later init or reset gives an all-null array
   * of the new length rather than restoring old data.
   */
  public void setLength(int theLength)
  {
    myLength = theLength;
    myValue = new Object[myLength];
    myValueInitial = null;
  }

  /**
   * Reads the live array rather than myLength, and reports 0 when no array is held.
   */
  public int getLength()
  {
    if (myValue == null)
    {
      return 0;
    }
    return myValue.length;
  }

  @Override
  public Class getDataTypeClass()
  {
    // "[Ljava.lang.Object;" is the JVM binary name for Object[].
    return ((objectArrayClass != null) ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
  }

  @Override
  public String getDataTypeClassName()
  {
    return ((objectArrayClass != null) ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))).getName();
  }

  /**
   * The element class is resolved in order: the type's value class if one is known, then the data
   * type class of element 0 (cast to AbleVariable), then java.lang.Object.
   */
  public Class getElementClass()
  {
    if (myArrayTypeClass != null) return myArrayTypeClass;
    if (myValue[0] != null)
    {
      return ((AbleVariable) myValue[0]).getDataTypeClass();
    }
    return ((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);
  }

  @Override
  public Class getLiteralClass()
  {
    return ((arrayLiteralClass != null) ? arrayLiteralClass : (arrayLiteralClass = classForName("com.ibm.able.data.AbleArrayLiteral")));
  }


  /**
   * Turns one element into a literal. A variable gives its current value, a literal is returned as
   * it is, and each boxed primitive or String is wrapped in its matching literal. A null element
   * matches no instanceof test, so it is wrapped in an AbleGenericLiteral. An index outside
   * 0..length-1 throws ArrayIndexOutOfBoundsException.
   */
  public AbleLiteral getValueAt(int theIndex) throws AbleDataException
  {
    Object lclValue = myValue[theIndex];
    if (lclValue instanceof AbleVariable)
    {
      return((AbleVariable) lclValue).getValue();
    }
    else if (lclValue instanceof AbleLiteral)
    {
      return((AbleLiteral) lclValue);
    }
    else if (lclValue instanceof String)
    {
      return(new AbleStringLiteral((String) lclValue));
    }
    else if (lclValue instanceof Boolean)
    {
      return(new AbleBooleanLiteral((Boolean) lclValue));
    }
    else if (lclValue instanceof Character)
    {
      return(new AbleCharacterLiteral(((Character) lclValue).charValue()));
    }
    else if (lclValue instanceof Byte)
    {
      return(new AbleByteLiteral(((Byte) lclValue).byteValue()));
    }
    else if (lclValue instanceof Double)
    {
      return(new AbleDoubleLiteral(((Double) lclValue).doubleValue()));
    }
    else if (lclValue instanceof Float)
    {
      return(new AbleFloatLiteral(((Float) lclValue).floatValue()));
    }
    else if (lclValue instanceof Integer)
    {
      return(new AbleIntegerLiteral((Integer) lclValue));
    }
    else if (lclValue instanceof Short)
    {
      // Short is handled here even though ctorHelper has no Short type, so a short element from a
      // raw array still maps to its own literal.
      return(new AbleShortLiteral(((Short) lclValue).shortValue()));
    }
    else if (lclValue instanceof Long)
    {
      return(new AbleLongLiteral(((Long) lclValue).longValue()));
    }
    else
    {
      return(new AbleGenericLiteral(lclValue));
    }
  }

  /**
   * Class caches used by the data type, literal class and setValueAt methods, filled lazily in the
   * same way as those above.
   */
  static Class objectArrayClass;
  static Class arrayLiteralClass;
  static Class callLiteralClass;
  static Class typedVariableMethodLiteralClass;
  static Class newObjectLiteralClass;


  /**
   * Stores one element after an exact class check. Call, typed-variable-method and new-object
   * literals are evaluated first, and it is the class of the result that is checked. For example,
   * in a "Double" array, a call literal returning an AbleDoubleLiteral is stored, while an
   * AbleIntegerLiteral is rejected with an exception.
   */
  public void setValueAt(int theIndex, AbleRd theNewValue) throws AbleDataException
  {
    boolean dataTypeOK=false;
    Class lclClass = theNewValue.getClass();
    AbleRd lclValue = theNewValue;
    // Calls, typed-variable methods and new-object literals are evaluated before storing.
    if (lclClass == ((callLiteralClass != null) ? callLiteralClass : (callLiteralClass = classForName("com.ibm.able.data.AbleCallLiteral"))))
    {
      lclValue = lclValue.getValue();
    } else if (lclClass == ((typedVariableMethodLiteralClass != null) ? typedVariableMethodLiteralClass : (typedVariableMethodLiteralClass = classForName("com.ibm.able.data.AbleTypedVariableMethodLiteral"))))
    {
      lclValue = lclValue.getValue();
    } else  if (lclClass == ((newObjectLiteralClass != null) ? newObjectLiteralClass : (newObjectLiteralClass = classForName("com.ibm.able.data.AbleNewObjectLiteral"))))
    {
      lclValue = lclValue.getValue();
    }

    // The class is read again because evaluation may have replaced the value with an object of
    // another class.
    lclClass = lclValue.getClass();
    if (myArrayTypeClass != ((objectClass == null) ? objectClass = classForName("java.lang.Object") : objectClass))
    {
      // Test for matching data type.
      for (int i=0; i<myElementClasses.length; i++)
      {
        if (lclClass == myElementClasses[i])
        {
          myValue[theIndex] = lclValue;
          dataTypeOK = true;
          break;
        }
      }
    }
    else
    {
      // Element type is Object: store without a type check.
      myValue[theIndex] = lclValue;
      dataTypeOK = true;
    }

    // When no accepted class matched, the slot keeps its old content and the exception names the
    // rejected class.
    if (!dataTypeOK)
    {
      throw new AbleDataException(Able.NlsMsg("Ex_VarIllegalSetValueInArray", new Object[] {lclClass.getName(), myName}));
    }
  }

  /**
   * Replaces the whole array and takes its length. The fact base and the listeners are updated
   * only after a successful assignment, so a failed write triggers neither.
   */
  protected void setRawValue(Object theNewValue) throws AbleDataException
  {
    Object lclOldValue = myValue;
    try
    {
      // A non-array or null argument fails before the assignment, so myValue keeps its previous
      // array. The failure is rethrown as an AbleDataException.
      Object[] lclArray = (Object[]) theNewValue;
      myLength = lclArray.length;
      myValue = lclArray;
    }
    catch (Exception e)
    {
      throw new AbleDataException(Able.NlsMsg("Ex_VarIllegalSetRawValueArray", new Object[] {(theNewValue == null ? "null" : theNewValue.getClass().getName()), e.getLocalizedMessage()}));
    }
    // Tells a data context that this variable's id changed, so its current fact base can be
    // brought up to date.
    if (myContext != null && myContext instanceof AbleDataContext)
    {
      ((AbleDataContext) myContext).updateCurrentFactBase(myId);
    }
    if (myChgSupport != null)
    {
      // The property name is "GenericValue " followed by the variable name, and the event carries
      // the old array and the new one.
      myChgSupport.firePropertyChange("GenericValue "+myName, lclOldValue, theNewValue);
    }
  }

  protected Object getRawValue()
  {
    return myValue;
  }


  @Override
  public void replaceValues(Object theNewValue)
  {
    // Replaces the contents without the notifications sent by setRawValue. A non-array argument
    // throws ClassCastException here instead of an AbleDataException.
    myValue = (Object[]) theNewValue;
    if (myValue == null)
    {
      myLength = 0;
    }
    else
    {
      myLength = myValue.length;
    }
    // The new contents also become the initial value, so a later init or reset restores them
    // rather than the earlier initializer.
    myValueInitial = new AbleGenericLiteral(theNewValue);
  }

  // Override Abstracts for Object class methods.
  @Override
  public String toString()
  {
    return arlDclString();
  }

  @Override
  public String traceString(int theTraceStringFlavor)
  {
    // High and Medium list each element, XML gives the declareVar element, and every other flavor,
    // including unknown ones, gives the ARL declaration.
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
   * Lists each element as "[i]= ..." on its own line. Null elements show as <null>, literals and
   * variables use their own trace strings, and an element of any other kind adds no line.
   */
  private String trcString(int theTraceStringFlavor)
  {
    StringBuffer lclBuf = new StringBuffer("");

    lclBuf.append(myName + "[]:<");
    if (myValue != null)
    {
      for (int i=0; i<myValue.length; i++)
      {
        Object lclValue = myValue[i];
        if (lclValue==null)
        {
          lclBuf.append(("[" + i + "]= <null>" + Able.LS));
        }
        else if (lclValue instanceof AbleLiteral)
        {
          lclBuf.append(("[" + i + "]= " + ((AbleLiteral) lclValue).traceString(theTraceStringFlavor) + Able.LS));
        }
        else if (lclValue instanceof AbleVariable)
        {
          lclBuf.append(("[" + i + "]= " + ((AbleVariable)lclValue).traceString(theTraceStringFlavor) + Able.LS));
        }
      }
    }
    else
    {
      lclBuf.append("null");
    }
    lclBuf.append(">.");
    return lclBuf.toString();
  }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, an unchecked error, so the cache
     * expressions can be used in methods that do not declare it.
     */
    static Class classForName(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
