package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class defines a Categorical variable for the ABLE language.
 * This variable type behaves like an Enumerated Set Variable or
 * a Selector Variable.
 * 
 */

public class AbleCategoricalVariable
	extends AbleTypedVariable
  implements Serializable
{
  static final String COPYRIGHT = " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
                                  " US Government Users restricted Rights - Use, Duplication"+
                                  " or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
/**
   * static class variable that holds the serialVersionUID
   * field for this class.
   */
  static final long serialVersionUID = 2000080100000000001L;
/**
   * variable that holds the 
   * CategoricalVariable classname
   */
  static String clsNm = "AbleCategoricalVariable";
/**
   * Variable that holds the selector 
   * variable's value
   */
  protected String myValue;
/**
   * Variable that holds the selector 
   * variable's stringValueList
   */
  protected Vector myValueList;
/**
   * Variable that holds the selector 
   * variable's initialValue
   */
  protected String myInitialValue;
  
  static Class categoricalVariableClass;
  static Class stringLiteralClass;

  /**
   * This constructor is provided as a 
   * convenience for dynamically creating a 
   * AbleCategoricalVariable object for non-external variable
   * read/write access.  Note that the value list must not be changed 
   * due to the change support implemented for the myValueList variable.  This 
   * constructor was added to keep the original functionality
   * when the AbleSelectorVariable switched to the AbleCategoricalVariable class.
   *
   * @param theValueList Objects[]. The Vector of selectable values of the selector variable.
   * @exception AbleDataException If the value list of AbleScalarLiterals is not valid.
   * @see AbleScalarLiteral
   */
  public AbleCategoricalVariable(Object[] theValueList)
    throws AbleDataException
  {
    super("initializer",false, false,"Categorical","com.ibm.able.data.AbleCategoricalVariable");
    // The data-type code 12 is set the same way in every constructor.
    myDataType = AbleData.CategoricalVariable;
    myValue = null;
    myValueInitial = null;
    Vector lclValueList = new Vector();
    for(int i=0; i<theValueList.length; i++)
    {
      // Each element must be an AbleRd; anything else throws ClassCastException. Only its string
      // value is stored, so the list always holds Strings and valueExist matches by string
      // equality.
      lclValueList.add(((AbleRd)theValueList[i]).getStringValue());
    }

    myValueList = lclValueList;    
  }
  
  /**
   * Creates a Categorical variable from a copy of the given value list.
   * The initial and current values are set to null.
   *
   * @param theValueList Vector. The Vector of selectable values of the selector variable.
   */
  public AbleCategoricalVariable(Vector theValueList)
    throws AbleDataException
  {
    super("initializer",false, false,"Categorical","com.ibm.able.data.AbleCategoricalVariable");
    myDataType = AbleData.CategoricalVariable;
    myValue = null;
    myValueInitial = null;
    // The list is cloned so later changes to the caller's vector do not alter the categories. The
    // clone is shallow, so the elements themselves are shared.
    myValueList = (Vector)theValueList.clone();  
  }

  /**
   * This constructor is provided as a 
   * convenience for dynamically creating a 
   * AbleCategoricalVariable object for non-external variable
   * read/write access.  Note that the value list must not be changed 
   * due to the change support implemented for the myValueList variable.
   * In addition, both the initial and current value will be set to
   * theInitialValue.  This 
   * constructor was added to keep the original functionality
   * when the AbleSelectorVariable switched to the AbleCategoricalVariable class.
   *
   * @param theValueList Objects[]. The Vector of selectable values of the selector variable.
   * @param theInitialValue String The variables Initial Value String.
   * @exception AbleDataException If the value list of AbleScalarVariables is not valid.
   * @see AbleScalarVariable
   */
  public AbleCategoricalVariable(Object[] theValueList, String theInitialValue)
    throws AbleDataException
  {
    super("initializer", false, false ,"Categorical","com.ibm.able.data.AbleCategoricalVariable" );
    myDataType = AbleData.CategoricalVariable;
    // The initial value is not checked against the list, so the variable can start holding a
    // string that is not a category.
    myValue = theInitialValue;
    myInitialValue = theInitialValue;
    // Wrapping the initial value as a string literal lets arlDclString and xmlDclString write it
    // as the declared initializer.
    myValueInitial =  new AbleStringLiteral(theInitialValue);
    Vector lclValueList = new Vector();
    for(int i=0; i<theValueList.length; i++)
    {
      lclValueList.add(((AbleRd)theValueList[i]).getStringValue());
    }

    myValueList = lclValueList;
  }

  /**
   * This constructor is provided as a 
   * convenience for dynamically creating a 
   * AbleCategoricalVariable object for non-external variable
   * read/write access.  Note that the value list must not be changed 
   * due to the change support implemented for the myValueList variable.
   * In addition, both the initial and current value will be set to
   * theInitialValue.  This 
   * constructor was added to keep the original functionality
   * when the AbleSelectorVariable switched to the AbleCategoricalVariable class.
   *
   * @param theValueList Vector. The Vector of selectable values of the selector variable.
   * @param theInitialValue String The variables Initial Value String.
   * @exception AbleDataException If the value list of AbleScalarVariables is not valid.
   * @see AbleScalarVariable
   */
  public AbleCategoricalVariable(Vector theValueList, String theInitialValue)
    throws AbleDataException
  {
    super("initializer", false, false ,"Categorical","com.ibm.able.data.AbleCategoricalVariable" );
    myDataType = AbleData.CategoricalVariable;
    myValue = theInitialValue;
    myInitialValue = theInitialValue;
    myValueInitial =  new AbleStringLiteral(theInitialValue);

    myValueList = (Vector)theValueList.clone();
  }

  /**
   * This constructor is provided as a 
   * convenience for dynamically creating a 
   * AbleCategoricalVariable object for non-external variable
   * read/write access.  Note that the value list must not be changed 
   * due to the change support implemented for the myValueList variable.
   * The initial and current values are set to null.
   *
   * @param theName String.  Unique equivalence class descriptor for this variable.
   * @param theValueList Vector. The Vector of selectable values of the selector variable.
   */
  public AbleCategoricalVariable(String theName,
                                 Vector theValueList)
  {
    super(theName, false , false ,"Categorical","com.ibm.able.data.AbleCategoricalVariable" );
    myDataType = AbleData.CategoricalVariable;
    myValue = null;
    myValueInitial = null;
    myValueList = (Vector)theValueList.clone();
  }

  /**
   * This constructor is provided as a 
   * convenience for dynamically creating a 
   * AbleCategoricalVariable object for non-external variable
   * read/write access.  Note that the value list must not be changed 
   * due to the change support implemented for the myValueList variable.
   * The initial and current values are set to null.
   *
   * @param theName String.  Unique equivalence class descriptor for this variable.
   * @param theStaticFlag boolean.  If true, variable definition is not to be used for all classifications within the rule set(s).
   * @param theGlobalFlag boolean.  If true, variable defintion is dynamically and globally accessed at run-time by all rule sets.
   * @param theValueList Vector. The Vector of selectable values of the selector variable.
   */
  public AbleCategoricalVariable(String theName,
                                 boolean theStaticFlag,
                                 boolean theGlobalFlag,
                                 Vector  theValueList)
  {
    super(theName, theStaticFlag, theGlobalFlag ,"Categorical","com.ibm.able.data.AbleCategoricalVariable" );
    myDataType = AbleData.CategoricalVariable;
    myValue = null;
    myValueInitial = null;
    myValueList = (Vector)theValueList.clone();
  }

  /**
   * Queries the value of the target variable using the
   * ABLE Boolean data type.
   * @return boolean Value of the target variable interpreted as a ABLE Boolean.
   * @exception AbleDataException If the target variable's data type cannot be converted to ABLE Boolean data type or target variable has not been bound.
   */
  public boolean getBooleanValue()
    throws AbleDataException
  {
    // An unset value throws NullPointerException here, not AbleDataException. Matching ignores
    // case, so both "True" and "TRUE" map to true.
    if (myValue.equalsIgnoreCase("true")) 
    {
      return true;
    }
    else if (myValue.equalsIgnoreCase("false")) 
    {
      return false;
    }
    else 
    {
      throw new
        AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToBoolean",
                                      new Object[] {
                                        Integer.toString(myId),
                                        myName,
                                        clsNm
                                          }));
    }
  }

  /**
   * Queries the value of the target variable using the
   * ABLE Fuzzy data type.
   * @return AbleFuzzySet Data Variable's current data value using the ABLE Fuzzy data type.
   * @exception AbleDataException If the target variable's data type cannot be converted to ABLE Fuzzy data type or target variable has not been bound.
   */
  public AbleFuzzySet getFuzzyValue()
    throws AbleDataException
  {
    throw new
      AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToFuzzy",
                                    new Object[] {
                                      Integer.toString(myId),
                                      myName,
                                      clsNm
                                        }));
  }
  
  /**
   * Queries the raw value associated with the target variable.
   * @return Object Target variable's current data value retaining the original Java representation.
   * @exception AbleDataException If the target variable has not been bound.
   */
  public Object getGenericValue()
    throws AbleDataException
  {
    return myValue; 
  }

  /**
   * Queries the value of the target variable using the
   * ABLE Numeric data type.
   * @return double Value of the target variable interpreted as a ABLE Numeric.
   * @exception AbleDataException If the target variable's data type cannot be converted to ABLE Numeric data type or target variable has not been bound.
   */
  public double getNumericValue()
    throws AbleDataException
  {
    Double lclDouble = null;
    try
    {
      // Double.valueOf accepts any parsable text, for example the category "3.5" gives 3.5. A null
      // value throws NullPointerException, which this catch does not handle.
      lclDouble = Double.valueOf(myValue);
    }
    catch(NumberFormatException theNumberFormatException)
    {
      throw new
        AbleDataException(Able.NlsMsg("Ex_VarCannotConvertVarTypeXToNumeric",
                                      new Object[] {
                                        Integer.toString(myId),
                                        myName,
                                        clsNm
                                          }));
    }

    // The Double is unboxed to the primitive return type.
    return lclDouble;

  }

  /**
   * Queries the value of the target variable using the
   * ABLE String data type.
   * @return String Value of the target variable interpreted as a ABLE String.
   * @exception AbleDataException If the target variable's data type cannot be converted to ABLE String data type or target variable has not been bound.
   */
  public String getStringValue()
    throws AbleDataException
  {
    return myValue;
  } 
    
  /**
   * Queries the value of the target variable.
   * @return AbleLiteral Value of the target variable.
   * @exception AbleDataException If the target variable has not been bound.
   */
  public AbleLiteral getValue()
    throws AbleDataException
  {
    return new AbleStringLiteral(myValue);
  }
  
  /**
   * This method is called by the Able Interpreter's assign 
   * value command.  This method will assign the value of 
   * theRhs to the equivalence class.
   *
   * @param theRhs AbleRd.  Right hand side of assignment operation
   */
  public void asgnEq(AbleRd theRhs)
    throws AbleDataException
  {
    // Newobject
    if (theRhs instanceof AbleNewObjectLiteral)
    {
      // The cast assumes a new-object literal on the right side yields a Categorical variable; any
      // other object throws ClassCastException. Unlike setInitialValue, this path does not check
      // the type first.
      AbleCategoricalVariable lclVar = ((AbleCategoricalVariable)theRhs.getGenericValue());
      // The list is shared with the source variable, not cloned, so later addValue or removeValue
      // calls on either variable change both.
      myValueList = lclVar.getValueList();
      myValue = lclVar.getStringValue();
      // Assignment from a new object also replaces the declared initializer that arlDclString
      // writes. myInitialValue is not touched, so a later init or reset still restores the earlier
      // start value.
      myValueInitial = new AbleStringLiteral(myValue);
      myBoundFlag = true;
    }
  
    else // Not an Object 
    {
      // use set value. 
      setRawValue( theRhs.getStringValue());
    }
  }
  
  /**
   * This method is called by the Able Interpreter's conditonal clause.  
   * This method will return the boolean result of the equivalence test
   * result from comparing the variable with theRhs.
   *
   * @param theRhs AbleRd.  Right hand side of the comparison.
   * @return boolean.   The result of the test.
   */
  public boolean cmpEq(AbleRd theRhs)
    throws AbleDataException
  {
    // test for null
    if (myValue == null)
    {
      // When unset, the result is true only if the right side's raw value is also null. Comparing
      // references here avoids calling equals on a null value.
      return (myValue == theRhs.getGenericValue());
    }
    // Non-null compare
    else
    {
      return myValue.equals(theRhs.getStringValue());
    }
  }
  
  /**
   * This method is called by the Able Interpreter's conditonal clause.  
   * This method will return the boolean result of the greater than test
   * result from comparing the variable with theRhs.
   *
   * @param theRhs AbleRd.  Right hand side of the comparison.
   * @return boolean.   The result of the test.
   */
  public boolean cmpGt(AbleRd theRhs)
    throws AbleDataException
  {
    // The ordering comparisons go through the shared collator with no null guard, so they depend
    // on how that collator handles an unset value.
    return (AbleData.Collator.compare(myValue , theRhs.getStringValue()) > 0);
  }
  
  /**
   * This method is called by the Able Interpreter's conditonal clause.  
   * This method will return the boolean result of the greater than or
   * equivalent test
   * result from comparing the variable with theRhs.
   *
   * @param theRhs AbleRd.  Right hand side of the comparison.
   * @return boolean.   The result of the test.
   */
  public boolean cmpGtEq(AbleRd theRhs)
    throws AbleDataException
  {
    return (AbleData.Collator.compare(myValue , theRhs.getStringValue()) >= 0); 
  }
  
  /**
   * This method is called by the Able Interpreter's conditonal clause.  
   * This method will return the boolean result of the less than test
   * result from comparing the variable with theRhs.
   *
   * @param theRhs AbleRd.  Right hand side of the comparison.
   * @return boolean.   The result of the test.
   */
  public boolean cmpLt(AbleRd theRhs)
    throws AbleDataException
  {
    return (AbleData.Collator.compare(myValue , theRhs.getStringValue()) < 0);
  }
  
  /**
   * This method is called by the Able Interpreter's conditonal clause.  
   * This method will return the boolean result of the less than or
   * equivalent test
   * result from comparing the variable with theRhs.
   *
   * @param theRhs AbleRd.  Right hand side of the comparison.
   * @return boolean.   The result of the test.
   */
  public boolean cmpLtEq(AbleRd theRhs)
    throws AbleDataException
  {
    return (AbleData.Collator.compare(myValue , theRhs.getStringValue()) <= 0);
  }
  
  /**
   * This method is called by the Able Interpreter's conditonal clause.  
   * This method will return the boolean result of the not equivalent test
   * result from comparing the variable with theRhs.
   *
   * @param theRhs AbleRd.  Right hand side of the comparison.
   * @return boolean.   The result of the test.
   */
  public boolean cmpNeq(AbleRd theRhs)
    throws AbleDataException
  {
    // null test
    if (myValue == null)
    {
      // This mirrors cmpEq: an unset variable differs from any right side whose raw value is not
      // null.
      return (myValue != theRhs.getGenericValue());
    }
    
    // non null test
    else
    {
      return !myValue.equals(theRhs.getStringValue());
    }
  }

/**
   * This method is called by the Able Interpreter's arithmetic expression clause.  
   * This method will return the result of the addition operator.The returned type is
   * AbleLiteral. The returned AbleLiteral type is AbleStringLiteral
   *
   * @param theRhs AbleRd.  Right hand side of the arithmetic expression operation.
   * @return AbleLiteral result.  The result of the add operation.
   */
  public AbleLiteral compPlus(AbleRd theRhs)
    throws AbleDataException
  {
    // null + anything 
    if (myValue == null)
    {
      // An unset value is rendered as the text "<null>" so concatenation still yields a string and
      // does not fail.
      return new AbleStringLiteral("<null>" +theRhs.getStringValue());
    }
    // normal
    else
    {
      return new AbleStringLiteral(myValue + theRhs.getStringValue());
    }    
  }

  /**
   * This method is called by the Able run-time context when the variable
   * is associated with a "new" instance.
   * The value is set to the category "True" or "False".
   *
   * @param theNewValue Boolean value to set equivalence class to.
   * @exception AbleDataException If the equivalence class is not bindable or the parameter is not bindable to the equivalence class.
   */
  public void setBooleanValue(boolean theNewValue)
    throws AbleDataException
  {
    if (theNewValue)
    {
      try
      {
        // The boolean only succeeds if "True" or "False" is a category with that exact
        // capitalization, because lookup uses Vector.contains, which is case-sensitive.
        setRawValue("True");
      }
      catch(AbleDataException e)
      {
        throw new AbleDataException
          (Able.NlsMsg("Ex_VarCannotSetVarTypeXFromBoolean",
                       new Object[] {
                         Integer.toString(myId),
                         myName,
                         clsNm
                           }));
      }
    }
    else
    {
      try
      {
        setRawValue("False");
      }
      catch(AbleDataException e)
      {
        throw new AbleDataException
            (Able.NlsMsg("Ex_VarCannotSetVarTypeXFromBoolean",
                         new Object[] {
                           Integer.toString(myId),
                           myName,
                           clsNm
                             }));
      }
    }
  }

  /**
   * This method is called by the Able run-time context when the variable
   * is associated with a "new" instance. It will not function for
   * a Categorical variable.
   *
   * @param theNewValue AbleFuzzySet value to set equivalence class to.
   * @exception AbleDataException unless overriden by subclass.
   */
  public void setFuzzyValue(AbleFuzzySet theNewValue)
    throws AbleDataException
  {
    throw new
      AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
                                    new Object[] {
                                      Integer.toString(myId),
                                      myName,
                                      clsNm
                                        }));
  }
  
  /**
   * This method is called by the Able run-time context when the variable
   * is associated with a "new" instance.
   *
   * @param theNewValue Generic Object to set equivalence class to: a Boolean, Number, String or AbleLiteral.
   * @exception AbleDataException If the object is of any other type or is not a legal category.
   */
  public void setGenericValue(Object theNewValue)
    throws AbleDataException
  {
    if (theNewValue instanceof Boolean) {
      setBooleanValue(((Boolean)theNewValue).booleanValue());
    }
    else if (theNewValue instanceof Number) {
      // Every Number is widened to double first, so integers reach the category list in "n.0"
      // form.
      double lclNumber = ((Number)theNewValue).doubleValue();
      setNumericValue(lclNumber);
    }
    else if (theNewValue instanceof String) {
      setStringValue((String)theNewValue);
    }
    else if (theNewValue instanceof AbleLiteral) {
      setValue((AbleLiteral)theNewValue);
    }
    else {
          throw new
              AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromGeneric",
                                            new Object[] {
                                              Integer.toString(myId),
                                              myName,
                                              clsNm
                                                }));
    }
  }

  /**
   * This method is called by the Able run-time context when the variable
   * is associated with a "new" instance. 
   *
   * @param theNewValue double value to set equivalence class to.
   * @exception AbleDataException If the equivalence class is not bindable or the parameter is not bindable to the equivalence class.
   */
  public void setNumericValue(double theNewValue)
    throws AbleDataException
  {
    try
    {
      // Double.toString always produces a decimal form, so 1 becomes "1.0". A category spelled "1"
      // would therefore not match.
      setRawValue(Double.toString(theNewValue));
    }
    catch(AbleDataException e)
    {
      throw new
        AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromNumeric",
                                      new Object[] {
                                        Integer.toString(myId),
                                        myName,
                                        clsNm
                                          }));
    }
  }

  /**
   * This method is called by the Able run-time context when the variable
   * is associated with a "new" instance. 
   *
   * @param theNewValue String value to set equivalence class to.
   * @exception AbleDataException If the string value is not a legal category.
   */
  public void setStringValue(String theNewValue)
    throws AbleDataException
  {
    setRawValue( theNewValue);
  }

  /**
   * This method is called by the Able run-time context when the variable
   * is associated with a "new" instance. 
   *
   * @param theNewValue AbleLiteral value to set equivalence class to.
   * @exception AbleDataException If the equivalence class is not bindable or the parameter is not bindable to the equivalence class.
   */
  public void setValue(AbleLiteral theNewValue)
    throws AbleDataException
  {
    setRawValue(theNewValue.getStringValue());
  }
    
  /**
   * This returns the Categorical Variable in Able Rule Language notation.
   * @return String with ABLERL declaration statement.
   */
  public String arlDclString()
  {
    StringBuffer lclBuf = new StringBuffer();
    
    // comment
    if( myComment.length() > 0)
    {
      lclBuf.append( "    " + getArlComment() + Able.LS );
    }

    // The template and static prefixes each include their own indentation, so both flags together
    // repeat the leading spaces.
    lclBuf.append(isTemplate() ? "    template " : "    ");
    lclBuf.append(isStatic() ? "    static " : "    ");
    lclBuf.append("Categorical " + myName);

    // A null initializer writes a bare declaration ending in a line separator. An empty
    // initializer string below ends with ";" and no separator.
    if (myValueInitial == null)
    {
      lclBuf.append(";" + Able.LS);
    }
    else
    {
      String initString = myValueInitial.arlCRdString();
      if (initString.length() == 0)
      {
        lclBuf.append(";");
      }
      else
      {
        lclBuf.append(" = ");
        lclBuf.append( initString + ";" + Able.LS);
      }
    }

    return lclBuf.toString();
  }
  
  /**
   * This returns a variable declaration in with the XML version 1.0 DTD
   * representation of the ABLE Rule Language variable.      
   * This method generates the declaration for this subclass. 
   *
   * @return String with XML declaration statement.
   */
  public String xmlDclString()
  {
    StringBuffer lclBuf = new StringBuffer();

    // Only the comment is XML-escaped. The name is inserted as it stands.
    lclBuf.append("       <declareVar varName=\"" + myName + "\"" + 
                  " comment=\"" + AbleData.escapeXMLString(myComment) + "\"" );
    lclBuf.append(" dataType=\"Categorical\"");
    lclBuf.append((isStatic() ? " static=\"true\"" : "") +
                  (isTemplate() ? " template=\"true\"" : "") + ">" + Able.LS);
    lclBuf.append(xmlInitializerString());
    lclBuf.append("       " + "</declareVar>" + Able.LS);

    return lclBuf.toString();
  }

  /**
   * Set the categorical string equivalence class.
   *
   */
  public void setValueString(String theNewValue) throws AbleDataException
  {
    setRawValue( theNewValue);
  }

  /**
   * Return the categorical string equivalence class.
   *
   */
  public String getValueString()
  {
    return myValue;
  }
  
  /**
   * This method resets a variable that is not static to the
   * 
   * startup condition.
   */
  public void reset()
    throws AbleDataException
  {
    // Static variables keep their current value across resets.
    if( notStatic()) init();
  }

  
  /**
   * This method initializes the variable to the
   * 
   * startup condition.
   * 
   */
  public void init()
    throws AbleDataException
  {
    // Restores the start state: with no initial value the variable becomes unbound, otherwise it
    // is bound to the initial category. The category list is not reset.
    if( myInitialValue == null)
    {
      myValue = null;
      myBoundFlag = false;
    }

    else
    {
      myValue = myInitialValue;
      myBoundFlag = true;
    }
  }

  /**
   * This method returns the data type of this variable.
   * @return a Class that describes the type of variable this class is.
   *
   */
  public Class getDataTypeClass()
  {
    // The class is looked up by name once and cached in a static field. The unsynchronized check
    // means concurrent first calls may both load it, which yields the same Class.
    return (categoricalVariableClass==null?(categoricalVariableClass=classForName("com.ibm.able.data.AbleCategoricalVariable")):categoricalVariableClass);
  }

  /**
   * This method returns the data type name of this variable.
   * @return a String that is the class name of this variable
   *
   */
  public String getDataTypeClassName()
  {
    return "com.ibm.able.data.AbleCategoricalVariable";
  }

  /**
   * This method returns the data type of this variable.
   * @return a Class that describes the literal type this class can accept
   *
   */
  public Class getLiteralClass()
  {
    return (stringLiteralClass==null?(stringLiteralClass=classForName("com.ibm.able.data.AbleStringLiteral")):stringLiteralClass);
  }

    /**
   * This method assigns the initial value associated with this class
   * from the AbleLiteral value.
   *
   * @param theInitialValue AbleRd of the Categorical variable object class used for the declaration.
   * @exception AbleDataException If theInitialValue is not a new Categorical variable object.
   *
   */
  public void setInitialValue(AbleRd theInitialValue)
    throws AbleDataException
  {
    // Only a new-object literal holding a Categorical variable is accepted. The category list,
    // current value and start value are all taken from it, and the list is shared, not copied.
    if (theInitialValue instanceof AbleNewObjectLiteral)
    {
      Object lclInitialValue = theInitialValue.getGenericValue();
      if (lclInitialValue instanceof AbleCategoricalVariable)
      {
        AbleCategoricalVariable lclVar = (AbleCategoricalVariable)lclInitialValue;
        myValueList    = lclVar.getValueList();
        myValue        = lclVar.getStringValue();
        myInitialValue = myValue;
        // The literal itself is kept as the declared initializer, so arlDclString writes it back
        // as given.
        myValueInitial = theInitialValue;
      }
      else
      {
        throw new
          AbleDataException(Able.NlsMsg("Ex_VarInvalidInitialValueForCategorical",
                                        new Object[] {
                                          myName
                                            }));
      }
    }
    else
    {
      throw new
        AbleDataException(Able.NlsMsg("Ex_VarInvalidInitialValueForCategorical",
                                      new Object[] {
                                        myName
                                          }));
    }
  }  	
  
  /**
   * This method is called by the Able run-time context when the variable
   * is associated with a "new" instance. 
   *
   * This method will throw an Able language error if theNewValue is
   * not defined in the categories.
   *
   * @param theNewValue  value to set equivalence class to.
   * @exception AbleDataException If the value is not in the category list.
   */
  void setRawValue(String theNewValue)
    throws AbleDataException
  {
    // test for category in category list
    if( valueExist(theNewValue))
    {
      // The old value is kept so the change event can carry both the old and new category. The
      // value is stored only after it passes the valueExist check, so a rejected string leaves the
      // variable unchanged.
      String lclOldValue = myValue;
      myValue = theNewValue;
      myBoundFlag = true;
      
      // The current-fact-base update runs only when the context is an AbleDataContext, and it runs
      // before the change event, so listeners see a fact base that already holds the new value.
      if (( myContext != null ) && ( myContext instanceof AbleDataContext ))
      {
        ((AbleDataContext)myContext).updateCurrentFactBase(myId);
      }
      	    
      // fire a property change for distributed graphics support
      if( myChgSupport != null)
      {
        myChgSupport.firePropertyChange( "CategoricalValue " + myName, lclOldValue, theNewValue);
      }
    }

    else
    {
      // An unknown category leaves myValue and myBoundFlag unchanged and is reported with the id,
      // name and rejected string.
      throw new
        AbleDataException(Able.NlsMsg("Ex_VarCategoryNotInCategoryList",
                                      new Object[] {
                                        Integer.toString(myId),
                                        myName,
                                        theNewValue
                                          }));
    }
  }
 /**
   * Returns the raw value.  This function does
   * not copy the value before giving it up.  This also in effect
   * is a pass by reference for the result.
   * @return Object.
   */
  public Object getRawValue()
  {
    return myValue;
  }

  /**
   * Set categorical string list,
   *
   * Note that theNewValueList is not checked for valid values.  This check
   * is made when the setRawValue is invoked.
   *
   * @param theNewValueList name to Vector of string values representing categories.
   */
  public void setValueList(Vector theNewValueList)
  {
    // clone old contents 
    Vector lclOldValueList = (Vector)myValueList.clone();

    // clone new values.
    myValueList = (Vector)theNewValueList.clone();

    // fire a property change for distributed graphics support
      if( myChgSupport != null)
      {
        // The event carries the caller's vector, not the stored clone, so later changes to either
        // do not affect the other.
        myChgSupport.firePropertyChange( "CategoricalStringList " + myName, lclOldValueList, theNewValueList);
      }

    // clean 
    if( !valueExist( myValue))
    {
      myValue = null;
    }
  }

  /**
   * Return categorical string vector.
   *
   */
  public Vector getValueList()
  {
    return myValueList;
  }

  /**
   * Return categorical string vector size.
   *
   */
  public int getValueListSize()
  {
    return myValueList.size();
  }

  /**
    * Return true if theValue is in the value list.
    *
    * @param theValue String of valid category to check.
    */
  public boolean valueExist( String theValue)
  {
    return myValueList.contains( theValue);
  }

  /**
    * Add another category to the Categorical variable.
    * Otherwise an exception is thrown.
    *
    * @param theValue String of category value to add.
    */
  public void addValue( String theValue)
    throws AbleDataException
  {    
    // normal processing    
    if( !valueExist(theValue))
    {
      // Duplicates are refused here, so every category added through this method appears once and
      // getIndexOf finds it unambiguously.
      myValueList.addElement( theValue);
    }

    // throw error that the category Exists
    else
    {
      throw new AbleDataException( Able.NlsMsg("Ex_VarCategoryAlreadyInCategoryList",
                                               new Object[] {Integer.toString(myId),
                                                             myName,
                                                             theValue}));
    }
  }
  
  /**
    * Remove category from the Categorical Variable.
    * Otherwise an exception is thrown.
    *
    * Note that a value of null is set if the current value matches the removed value.
    *
    * @param theValue String of category value to remove.
    */
  public void removeValue( String theValue)
    throws AbleDataException
  {
    // if value exists
    if( valueExist(theValue))
    {
      // Vector.removeElement removes only the first match. Because addValue rejects duplicates,
      // that is the only match unless a duplicate came in through a constructor or setValueList.
      myValueList.removeElement( theValue);
      // The null check comes first because myValue may be unset while categories are still
      // removed.
      if( myValue != null && myValue.equals(theValue))
      {
        myValue = null;        
      }
    }
    else
    {
      // throw exception
      throw new AbleDataException( Able.NlsMsg("Ex_VarCategoryNotInCategoryList",
                                               new Object[] {Integer.toString(myId),
                                                             myName,
                                                             theValue}));
    }
  }
  
    /**
    * This method returns the index of the value in the list.
    * Otherwise an exception is thrown that the category is not in the list.
    *
    * @param theValue String of category value to return.
    * @return returns the index of theValue in the category value list.
    */
  public int getIndexOf( String theValue)
    throws AbleDataException
  {
    // A null lookup returns -1 and does not throw, so an unset current value can be passed in
    // directly.
    if( theValue == null)
    {
      return -1;      
    }
    
    else  
      if (valueExist(theValue))
      {
        return myValueList.indexOf(theValue);
      }
      else    
      {
        //throw not in list error.
        throw new AbleDataException( Able.NlsMsg("Ex_VarCategoryNotInCategoryList",
                                                 new Object[] { Integer.toString(myId),
                                                               myName,
                                                                theValue}));
      }
  }

  /**
   * Return value at index in the categories
   *
   * @param theIndex index of value to fetch.
   */
  public String getValueAt( int theIndex)
    throws AbleDataException
  {
    //try to find it.
    try
    {
      // Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative index or one at or
      // past the size. For example, with three categories the valid indexes are 0 to 2. Either way
      // it becomes an AbleDataException.
      return (String)myValueList.elementAt( theIndex);
    }

    //if out of bounds
    catch (ArrayIndexOutOfBoundsException theException)
    {
      throw new AbleDataException( Able.NlsMsg("Ex_VarCategoryIndex", 
                                               new Object[] { Integer.toString(myId),
                                                              myName, 
                                                              Integer.toString(theIndex)}));      
    }
  }


  /**
   * This method returns the string representation of the ABLE Rule Language
   * variable type.
   *
   * @return String.  Which is the ABLE Rule Language variable type declaration.
   */
  public String toString()
  {
    return arlDclString();
  }
  


  /**
   * This method returns a string representation of the data variable based on the 
   * theTraceStringFlavor defined in the ABLE Rule Language.
   * 
   * @return String.
   * @param theTraceStringFlavor Specifies some type of String type to return based on AbleTraceStringFlavors.
   */
  public String traceString(int theTraceStringFlavor)
  {
    switch( theTraceStringFlavor)
    {
    case Able.TraceStringFlavorHigh :
      // Flavors 1 and 2 give the short name and value form. Every other flavor except 5 gives the
      // rule-language declaration, and flavor 5 gives the XML declaration.
      return trcString( theTraceStringFlavor);

    case Able.TraceStringFlavorMedium :
      return trcString( theTraceStringFlavor);

    case Able.TraceStringFlavorLow :
      return arlDclString();

    case Able.TraceStringFlavorArl :
      return arlDclString();

    case Able.TraceStringFlavorXml :
      return xmlDclString();

    default :
      return arlDclString();
    }
  }

  private String trcString(int theTraceStringFlavor)
  {
    // An unset value prints as the text null inside the quotes.
    StringBuffer lclBuf = new StringBuffer( myName + ":<\"" + getValueString() + "\">" );
    return lclBuf.toString();
  }
  
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          // A missing class is reported as an Error, not a checked exception, so callers of the
          // getters above need no throws clause.
          throw new NoClassDefFoundError(e.getMessage());
      }
  }  

}
