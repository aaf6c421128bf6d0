package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * AbleLhs is the common supertype for all variables used in LHS expressions.
 * It declares and provides implementations, when possible, for the common
 * comparison and value methods.
 * @see     AbleAttribute
 * @see     AbleGenericVariable
 * @see     AbleExpression
 */
public abstract class AbleLhs implements AbleRd, AbleWr, Serializable
{
  // Serialization Support
  static final long serialVersionUID = 2000080100000000001L;

  /**
   * Class constructor
   */
  public AbleLhs()
  {
  }


  // Referent support
  /**
   * Returns 'referent' to this data object.
   * @return  Integer representing this 'referenced-to' data object.
   */
  public abstract int getReferent();


  // Type method
  /**
   * Get the data type of this object.
   * @return data type of this object.
   * @see com.ibm.able.data.AbleData#DataType
   */
  public abstract int getDataType();


  // Value methods
  /**
   * Get a copy of this object's value as an AbleLiteral.
   * @return copy of this object's value as an AbleLiteral.
   */
  public abstract AbleLiteral getValue()
    throws AbleDataException;


  /**
   * Get this object's value as an boolean.
   * @return boolean value of this object.
   */
  public abstract boolean getBooleanValue()
    throws AbleDataException;


  /**
   * Get this object's value as an AbleLiteral which contains a legal fuzzy value.
   * @return AbleLiteral of this object's value.
   */
  public abstract AbleLiteral getFuzzyValue()
    throws AbleDataException;


  /**
   * Get this object's value as a Java object.  The type of the object
   * returned depends upon the type of data in this instance of the object.
   * Typically it will return a java object that represents a String, Number,
   * etc.
   * @return Object containing the value of this instance of the class.
   */
  public abstract Object getGenericValue()
    throws AbleDataException;


  /**
   * Get this object's value as a number.
   * @return double value of this object.
   */
  public abstract double getNumericValue()
    throws AbleDataException;


  /**
   * Get this object's value as a String.
   * @return String value of this object.
   */
  public abstract String getStringValue()
    throws AbleDataException;


  // Comparison methods
  /**
   * Get the equality between two 'referenced-to' data objects.
   * @param  rs AbleRd to compare to.
   * @return boolean result of comparison.
   */
  public boolean cmpEq(AbleRd rs)
    throws AbleDataException
  {
    // Every comparison here throws AbleDataException with message 3306 and this object as its
    // argument. A subclass must override each comparison it supports, because overriding one does
    // not enable the others.
    throw new AbleDataException("AbleLhs.cmpEq()",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Get the greater-than between two 'referenced-to' data objects.
   * @param  rs AbleRd to compare to.
   * @return boolean result of comparison.
   */
  public boolean cmpGt(AbleRd rs)
    throws AbleDataException
  {
    // Greater-than is not built from cmpLt or cmpEq; it throws until overridden.
    throw new AbleDataException("AbleLhs.cmpGt()",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Get the greater-than or equal to between two 'referenced-to' data objects.
   * @param  rs AbleRd to compare to.
   * @return boolean result of comparison.
   */
  public boolean cmpGtEq(AbleRd rs)
    throws AbleDataException
  {
    // Not built from cmpGt and cmpEq; it throws until overridden.
    throw new AbleDataException("AbleLhs.cmpGtEq()",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Get the "is" match degree between two 'referenced-to' data objects.
   * @param  rs AbleRd to compare to.
   * @return double result of comparison.
   */
  public double cmpIs(AbleRd rs)
    throws AbleDataException
  {
    // Unlike the other comparisons, this one yields a double match degree rather than a boolean.
    // By default it throws in the same way.
    throw new AbleDataException("AbleLhs.cmpIs()",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Get the less-than between two 'referenced-to' data objects.
   * @param  rs AbleRd to compare to.
   * @return boolean result of comparison.
   */
  public boolean cmpLt(AbleRd rs)
    throws AbleDataException
  {
    // Less-than is not built from cmpGt or cmpEq; it throws until overridden.
    throw new AbleDataException("AbleLhs.cmpLt()",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Get the less-than or equal to between two 'referenced-to' data objects.
   * @param  rs AbleRd to compare to.
   * @return boolean result of comparison.
   */
  public boolean cmpLtEq(AbleRd rs)
    throws AbleDataException
  {
    // Not built from cmpLt and cmpEq; it throws until overridden.
    throw new AbleDataException("AbleLhs.cmpLtEq()",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Get the not-equals between two 'referenced-to' data objects.
   * @param  rs AbleRd to compare to.
   * @return boolean result of comparison.
   */
  public boolean cmpNeq(AbleRd rs)
    throws AbleDataException
  {
    // This is not the negation of cmpEq by default. It still throws in a subclass that overrides
    // only cmpEq.
    throw new AbleDataException("AbleLhs.cmpNeq()",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Set this object's value from an Boolean.
   * @param  val Boolean value.
   */
  public abstract void setBooleanValue(boolean val)
    throws AbleDataException;


  /**
   * Set this object's value from an AbleLiteral which contains a legal fuzzy value.
   * @param  val AbleLiteral value.
   */
  public abstract void setFuzzyValue(AbleLiteral val)
    throws AbleDataException;


  /**
   * Set this object's value from a Java Object.  The type of the Java object
   * depends upon the type of data in this instance of the object.
   * Typically it will be a java object that represents a String, Number,
   * etc.
   * @param  val Object containing the value.
   */
  public abstract void setGenericValue(Object val)
    throws AbleDataException;


  /**
   * Set this object's value from a number.
   * @param  val double value.
   */
  public abstract void setNumericValue(double val)
    throws AbleDataException;


  /**
   * Set this object's value from a String.
   * @param  val String value.
   */
  public abstract void setStringValue(String val)
    throws AbleDataException;


  /**
   * Set this object's value to a copy of the specified AbleLiteral.
   * @param  val AbleLiteral value.
   */
  public abstract void setValue(AbleLiteral val)
    throws AbleDataException;


  /**
   * Returns a RuleLanguage (RL) declaration string for this object.
   * @return String containing RL declaration string.
   */
  public abstract String rlDclString();

  /**
   * Returns a XML declaration string for this object.
   * @return String containing XML declaration string.
   */
  public abstract String xmlDclString();

  /**
   * Returns a XML string for writing the Rule Language out.
   * @return String containing XML WR string.
   */
  public abstract String xmlCWrString();


  /**
   * Returns a RuleLanguage (RL) string for reading or writing rules.
   * @return String containing RL string.
   */
  public abstract String rlCRdString();


  /**
   * Returns a XML string for reading or writing rules.
   * @return String containing XML string.
   */
  public abstract String xmlCRdString();


  /**
   * Perform an equality assignment of the specified data object
   * to this object.  This is an operation different than 'setValue'
   * in that the result of 'asgnEq' is that the left-hand side object
   * will reflect a 'clone' of the right-hand side object, not just an
   * assignment of the presently stored value.  In most classes this
   * detail is inconsequential.  However in language defined classes
   * the distinction can result in significant behavioral differences.
   * <P>
   * For example consider the syntactic difference:
   * <P>
   * <TABLE BORDER=0 CELLSPACING=0 CELLPADDING=8>
   * <TR>
   * <TD VALIGN=TOP>
   * US English
   * </TD>
   * <TD VALIGN=TOP>
   * <I>Assignment of value</I>
   * </TD>
   * <TD VALIGN=TOP>
   * SYNTAX:<BR>
   * <B><U>Variable</U></B> = <B><U>Variable</U></B>;<BR>
   * EXAMPLE:<BR>
   * z = x+y;<BR>
   * <P>
   * LOGIC:<BR>
   * At the time of execution, simply assign the current
   * value of the right-hand object (x+y) to the left-
   * hand variable (z).  Implementation is operation independent.
   * </TD>
   * </TR>
   * <TR>
   * <TD VALIGN=TOP>
   * US English
   * </TD>
   * <TD VALIGN=TOP>
   * <I>Assignment of object</I>
   * </TD>
   * <TD VALIGN=TOP>
   * SYNTAX:<BR>
   * <B><U>Variable</U></B> == <B><U>Variable</U></B>;<BR>
   * EXAMPLE:<BR>
   * z == x+y;<BR>
   * <P>
   * LOGIC:<BR>
   * At the time of execution, clone the object result of
   * the right-hand object (x+y) and assign that object
   * to the left-hand variable (z).<BR>
   * From this point forward, the left-hand variable (z) will
   * have a separately calculated object that varies as
   * 'x+y' varies after the assignment.<BR>
   * Implementation is operation dependent.
   * </TD>
   * </TR>
   * </TABLE>
   * @param  rwr AbleRd node to clone
   */
  public void asgnEq(AbleRd rwr)
    throws AbleDataException
  {
      // By default, just get the value of the AbleRd node
    // and set the value of this AbleWr node.
    setValue(rwr.getValue());
  }


  /**
   * Perform an "is" assignment of the specified data object
   * to this object.  This is an operation different than 'setValue'
   * in that the result of 'asgnIs' is that the left-hand side object
   * will reflect the uncertainty value of the right-hand side
   * object, not just an assignment of the presently stored value.<BR>
   * The default implementation is not supported and throws.
   * @param  rwr AbleRd node to clone
   */
  public void asgnIs(AbleRd rwr)
    throws AbleDataException
  {
    // Both asgnIs forms throw here, even though asgnEq has a working default. A subclass that
    // supports "is" assignment must override each form it uses.
    throw new AbleDataException("AbleLhs.asgnIs(1)",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Perform an "is" assignment of this object.
   * This is an operation different than 'setValue'
   * in that the result of 'asgnIs' is that the left-hand side object
   * will reflect the uncertainty value <P>.
   * The default implementation is not supported and throws.
   * @param  rwr AbleRd node to clone
   * @param  certainty double value of the new certainty level.
   */
  public void asgnIs(AbleRd rwr, double certainty)
    throws AbleDataException
  {
    // The certainty argument is not examined before the throw.
    throw new AbleDataException("AbleLhs.asgnIs(2)",
                                Able.NlsMsg(3306,
                                            new Object[] { this } ));
  }


  /**
   * Returns a string with information about this AbleLhs object.
   * @return String containing the values of this object.
   */
  public String toString()
  {
    String retstring = "";
    String indent = "";

    // Builds one space per current Able.IndentLevel; for example, level 4 gives four spaces of
    // indent.
    for(int x=0; x < Able.IndentLevel; x++)
    {
      indent += " ";
    }

    // Able.IndentLevel is a shared static counter. Raising it by 2 before nested output and
    // lowering it by 2 before returning keeps sibling dumps at the same depth. An unbalanced
    // change would shift every later dump.
    Able.IndentLevel += 2;

    retstring+= indent+"AbleLhs-----------------------------------"+"\n";
    // The superclass here is Object, so this prints the class name and hash code.
    retstring+= indent+"  Super: "+super.toString()+"\n";

    retstring+= indent+
                   "--End AbleLhs-----------------------------"+"\n";

    // Must mirror the increment above exactly, or every following dump starts at the wrong depth.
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
