/*
 * Holds a rule variable whose value can be any Java object, and converts that value to a boolean,
 * number or string when asked. Every setter goes through setRawValue, which stores the value,
 * refreshes dependent references and fires a property change. The getters read myValue and branch
 * on its runtime class, handing off to AbleLiteral when the stored value is one. The value passed
 * at construction is kept separately so that reset can restore it. The class also writes
 * rule-language and XML text for the variable's name.
 */
package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class AbleGenericVariable extends AbleVariable implements Serializable
{
  // Serialization Support
  static final long serialVersionUID = 2000080100000000001L;

  // Current value
  protected Object myValue;

  // Initial value (optional)
  protected Object myValueInitial;


  public AbleGenericVariable(Object parent, PropertyChangeSupport chgsupport, int id, String name)
  {
    // Passes type code 15 and the wiring objects to the superclass; current and initial value both
    // start as null.
    super(15, parent, chgsupport, id, name);

    myValue = null;
    myValueInitial = null;
  }


  public AbleGenericVariable(Object parent, PropertyChangeSupport chgsupport, int id, String name, Object init_value)
  {
    super(15, parent, chgsupport, id, name);

    // Current and initial value start as the same object, so reset returns the variable to exactly
    // init_value.
    myValue = init_value;
    myValueInitial = init_value;
  }


  public AbleGenericVariable(String name)
  {
    // Uses the shorter superclass constructor, which takes no parent, change support or id.
    super(15, name);

    myValue = null;
    myValueInitial = null;
  }


  public boolean getBooleanValue()
    throws AbleDataException
  {
    // Null, and any type not listed below, throw message 3321. A Number is false only when it
    // equals 0.0, so -2 and NaN both give true.
    if (myValue == null)
      throw new AbleDataException("AbleGenericVariable.getBooleanValue()",
                                  Able.NlsMsg(3321,
                                              new Object[] { Integer.toString(myId), myName,
                                              "AbleGenericVariable" }));
    else if (myValue instanceof Boolean)
      return (((Boolean)myValue).booleanValue());
    else if (myValue instanceof Number)
    {
      if (((Number)myValue).doubleValue() == 0.0)
        return (false);
      else
        return (true);
    }
    else if (myValue instanceof String)
    {
      String s = (String)myValue;
      // The match ignores case, so "TRUE" gives true and "false" gives false. Any other text, such
      // as "yes" or "1", throws.
      if (s.equalsIgnoreCase("True"))
        return (true);
      else if (s.equalsIgnoreCase("False"))
        return (false);
      else
        throw new AbleDataException("AbleGenericVariable.getBooleanValue()",
                                    Able.NlsMsg(3321,
                                                new Object[] { Integer.toString(myId), myName,
                                                "AbleGenericVariable" }));
    }
    else if (myValue instanceof AbleLiteral)
    {
      AbleLiteral val = (AbleLiteral)myValue;
      return (val.getBooleanValue());
    }
    else
      throw new AbleDataException("AbleGenericVariable.getBooleanValue()",
                                  Able.NlsMsg(3321,
                                              new Object[] { Integer.toString(myId), myName,
                                              "AbleGenericVariable" }));
  }


  public AbleLiteral getFuzzyValue()
    throws AbleDataException
  {
    throw new AbleDataException("AbleGenericVariable.getFuzzyValue()",
                                Able.NlsMsg(3322,
                                            new Object[] { Integer.toString(myId), myName,
                                            "AbleGenericVariable" }));
  }


  public Object getGenericValue()
    throws AbleDataException
  {
    return (getRawValue());
  }


  public double getNumericValue()
    throws AbleDataException
  {
    // Booleans map to 1.0 or 0.0, and a Number widens through doubleValue, so Integer 7 gives 7.0.
    if (myValue == null)
      throw new AbleDataException("AbleGenericVariable.getNumericValue()",
                                  Able.NlsMsg(3323,
                                              new Object[] { Integer.toString(myId), myName,
                                              "AbleGenericVariable" }));
    else if (myValue instanceof Boolean)
    {
      if (((Boolean)myValue).booleanValue())
        return (1.0);
      else
        return (0.0);
    }
    else if (myValue instanceof Number)
      return (((Number)myValue).doubleValue());
    else if (myValue instanceof String)
    {
      String s = (String)myValue;
      Double val = new Double(Double.NaN);
      try
      {
        // Double.valueOf trims whitespace and then parses, so "3.5" gives 3.5 and " 2e3 " gives
        // 2000.0. Text that cannot be parsed, such as "abc", is rethrown as message 3323.
        val = Double.valueOf(s);
        return (val.doubleValue());
      }
      catch (NumberFormatException ex)
      {
        throw new AbleDataException("AbleGenericVariable.getNumericValue()",
                                    Able.NlsMsg(3323,
                                                new Object[] { Integer.toString(myId), myName,
                                                "AbleGenericVariable" }));
      }
    }
    else if (myValue instanceof AbleLiteral)
    {
      AbleLiteral val = (AbleLiteral)myValue;
      return (val.getNumericValue());
    }
    else
      throw new AbleDataException("AbleGenericVariable.getNumericValue()",
                                  Able.NlsMsg(3323,
                                              new Object[] { Integer.toString(myId), myName,
                                              "AbleGenericVariable" }));
  }


  public String getStringValue()
    throws AbleDataException
  {
    // Null throws message 3324, but no type is rejected here. A Number is rendered through
    // doubleValue, so Integer 5 becomes "5.0", and any other object falls back to getValueString,
    // which is its toString.
    if (myValue == null)
      throw new AbleDataException("AbleGenericVariable.getStringValue()",
                                  Able.NlsMsg(3324,
                                              new Object[] { Integer.toString(myId), myName,
                                              "AbleGenericVariable" }));
    else if (myValue instanceof Boolean)
    {
      if (((Boolean)myValue).booleanValue())
        return ("True");
      else
        return ("False");
    }
    else if (myValue instanceof Number)
      return (Double.toString(((Number)myValue).doubleValue()));
    else if (myValue instanceof String)
      return ((String)myValue);
    else if (myValue instanceof AbleLiteral)
    {
      AbleLiteral val = (AbleLiteral)myValue;
      return (val.getStringValue());
    }
    else
      return (getValueString());
  }


  public AbleLiteral getValue()
    throws AbleDataException
  {
    // Wraps the stored object, whatever its class, in an AbleGenericLiteral.
    return (new AbleGenericLiteral(getRawValue()));
  }


  public boolean cmpEq(AbleRd rs)
    throws AbleDataException
  {
    // Equality is Java equals on the two generic values, with no numeric or string conversion. A
    // Double 1.0 and an Integer 1 therefore compare unequal.
    return (getGenericValue().equals(rs.getGenericValue()));
  }


  public boolean cmpNeq(AbleRd rs)
    throws AbleDataException
  {
    return (!getGenericValue().equals(rs.getGenericValue()));
  }


  public void setBooleanValue(boolean val)
    throws AbleDataException
  {
    // Booleans and numbers are stored boxed, so the getters later see a Boolean or a Double.
    setRawValue(new Boolean(val));
  }


  public void setFuzzyValue(AbleLiteral val)
    throws AbleDataException
  {
    // Fuzzy values are refused when setting as well as when getting; here the message is 3332.
    throw new AbleDataException("AbleGenericVariable.setFuzzyValue()",
                                Able.NlsMsg(3332,
                                            new Object[] { Integer.toString(myId), myName }));
  }


  public void setGenericValue(Object val)
    throws AbleDataException
  {
    setRawValue(val);
  }


  public void setNumericValue(double val)
    throws AbleDataException
  {
    setRawValue(new Double(val));
  }


  public void setStringValue(String val)
    throws AbleDataException
  {
    setRawValue(val);
  }


  public void setValue(AbleLiteral val)
    throws AbleDataException
  {
    // Picks a setter by the literal's reported type code. An AbleNumericLiteral reports 4 and so
    // goes through setNumericValue. Codes 2 and 3 store the literal's generic object, code 6
    // reaches setFuzzyValue, which throws, and any code not listed throws message 3301.
    switch (val.getDataType())
    {
      case 1:
        setBooleanValue(val.getBooleanValue());
        break;
      case 2:
        setGenericValue(val.getGenericValue());
        break;
      case 3:
        setGenericValue(val.getGenericValue());
        break;
      case 4:
        setNumericValue(val.getNumericValue());
        break;
      case 5:
        setStringValue(val.getStringValue());
        break;
      case 6:
        setFuzzyValue(val.getFuzzyValue());
        break;
      default:
        throw new AbleDataException("AbleGenericVariable.setValue()",
                                    Able.NlsMsg(3301,
                                                new Object[] { Integer.toString(myId), myName,
                                                Integer.toString(val.getDataType())}));
    }
  }

  // RuleLanguage support

  public String rlDclString()
  {
    String retstr = "";
    // The name is inserted as is, so a variable named x gives four spaces, "x  Generic ()" and a
    // newline.
    retstr+="    "+myName+"  Generic ()"+"\n";
    return retstr;
  }

  public String xmlDclString()
  {
    String retstr = "";
    // Same layout as rlDclString, with the name placed inside the varName attribute quotes.
    retstr+="    "+"<declareGenericVar varName=\""+myName+"\"/>"+"\n";
    return retstr;
  }

  public String xmlCWrString()
    {
        String retstr = "";
        retstr+="<genericVar varRef=\"" + myName + "\"/>";
        return retstr;
    }

// Value methods-------------------------------------------------

  public void setValueString(String valstr)
    throws AbleDataException
  {
    // Stores the text itself rather than a parsed value; any conversion happens later in the
    // getters.
    setRawValue(valstr);
  }

  public String getValueString()
  {
    return (getRawValue().toString());
  }

  public void reset()
  {
    // A plain field assignment: unlike setRawValue, it neither refreshes references nor fires a
    // property change.
    myValue = myValueInitial;
  }



  void setRawValue(Object val)
    throws AbleDataException
  {
    // The previous value is kept for the change event. References are refreshed only after the new
    // value is stored, so they read the new value, and only when the collection is non-empty.
    Object prevval = myValue;
    myValue = val;

    if ((myReferences != null) && (!myReferences.isEmpty()))
      myReferences.updateReferences();

    // The property name is "GenericValue " followed by the variable name. PropertyChangeSupport
    // sends no event when the old and new values are equal and non-null.
    if (myChgSupport != null)
      myChgSupport.firePropertyChange("GenericValue "+myName, prevval, val);
  }


  Object getRawValue()
  {
    return (myValue);
  }


  public Object getInitialValue()
  {
    return (myValueInitial);
  }


  /**
   * Returns a string with information about this AbleGenericVariable object.
   * @return String containing the values of this object.
   */
  public String toString()
  {
    String retstring = "";
    String indent = "";

    // Indents by the current shared level, so at level 4 this section's lines start with 4 spaces.
    for(int x=0; x < Able.IndentLevel; x++)
    {
      indent += " ";
    }

    // The level is raised by 2 while super.toString runs, so nested sections print further in, and
    // it is lowered again before returning so the shared counter stays balanced.
    Able.IndentLevel += 2;

    retstring+= indent+"AbleGenericVariable-----------------------"+"\n";

    retstring+= super.toString();

    retstring+= indent+"  Cur Value: "+"\t"+ myValue+"\n";
    retstring+= indent+"  Ini Value: "+"\t"+ myValueInitial+"\n";

    retstring+= indent+
                   "--End AbleGenericVariable-----------------"+"\n";

    Able.IndentLevel -= 2;

    return(retstring);
  }


  /**
   * Returns a copyright notice for this class.
   * @return String containing the copyright notice.
   */
  public static String Copyright()
  {
    return ("(C) Copyright Example Software Ltd 1999, 2000.");
  }
}
