package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 * AbleLiteral is the common supertype for all "literal" values.  Its default
 * implementations throw errors and are overridden by an appropriate literal
 * subclass.
 * @see     AbleBooleanLiteral
 * @see     AbleFuzzyLiteral
 * @see     AbleNumericLiteral
 * @see     AbleStringLiteral
 * @see     AbleGenericLiteral
 */
public abstract class AbleLiteral implements AbleRd, Serializable
{
  // Serialization Support
  static final long serialVersionUID = 2000080100000000001L;

  // Type of literal
  protected int myDataType;


  /**
   * Class constructor
   * @param val type of the literal
   */
  protected AbleLiteral (int val)
  {
    // The type code is fixed at construction and nothing here changes it, so getDataType returns
    // the subclass's code (4 for AbleNumericLiteral).
    myDataType = val;
  }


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


  // Referent support
  /**
   * Returns 'referent' to this data object.
   * @return  Integer representing this 'referenced-to' data object.
   */
  public int getReferent()
  {
    // Every literal reports referent 0 unless a subclass overrides this.
    return(0);
  }


  // Type methods
  /**
   * Returns data type of this object.
   * @return data type of this object.
   * @see com.ibm.able.data.AbleData#DataType
   * @see #getDataTypeAsString
   */
  public int getDataType()
  {
      return(myDataType);
  }

     // Comparative methods
    /**
     * Get the equality between two 'referenced-to' data objects.
     * @param  rhs AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpEq(AbleRd rhs)
	throws AbleDataException
    {
	// Comparisons are unsupported at this level. Each throws AbleDataException with message 3306
	// and must be overridden individually, as AbleNumericLiteral does for all except cmpIs.
	throw new AbleDataException( "AbleLiteral.cmpEq()",
				     Able.NlsMsg(3306,
						 new Object[]{ this } ));
    }


    /**
     * Get the greater-than between two 'referenced-to' data objects.
     * @param  rhs AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpGt(AbleRd rhs)
	throws AbleDataException
    {
	throw new AbleDataException( "AbleLiteral.cmpGt()",
				     Able.NlsMsg(3306,
						 new Object[]{ this } ));
    }



    /**
     * Get the greater-than or equal to between two 'referenced-to' data objects.
     * @param  rhs AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpGtEq(AbleRd rhs)
	throws AbleDataException
    {
	throw new AbleDataException( "AbleLiteral.cmpGtEq()",
				     Able.NlsMsg(3306,
						 new Object[]{ this } ));
    }


    /**
     * Get the "is" match degree between two 'referenced-to' data objects.
     * @param  rhs AbleRd to compare to.
     * @return double result of comparison.
     */
    public double cmpIs(AbleRd rhs)
	throws AbleDataException
    {
	// AbleNumericLiteral does not override this, so cmpIs on a numeric literal throws here.
	throw new AbleDataException( "AbleLiteral.cmpIs()",
				     Able.NlsMsg(3306,
						 new Object[]{ this } ));
    }



    /**
     * Get the less-than between two 'referenced-to' data objects.
     * @param  rhs AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpLt(AbleRd rhs)
	throws AbleDataException
    {
	throw new AbleDataException( "AbleLiteral.cmpLt()",
				     Able.NlsMsg(3306,
						 new Object[]{ this } ));
    }



    /**
     * Get the less-than or equal to between two 'referenced-to' data objects.
     * @param  rhs AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpLtEq(AbleRd rhs)
	throws AbleDataException
    {
	throw new AbleDataException( "AbleLiteral.cmpLtEq()",
				     Able.NlsMsg(3306,
						 new Object[]{ this } ));
    }



    /**
     * Get the not-equals between two 'referenced-to' data objects.
     * @param  rhs AbleRd to compare to.
     * @return Boolean result of comparison.
     */
    public boolean cmpNeq(AbleRd rhs)
	throws AbleDataException
    {
	// Throws even where cmpEq is overridden, since not-equals is not derived from it.
	throw new AbleDataException( "AbleLiteral.cmpNeq()",
				     Able.NlsMsg(3306,
						 new Object[]{ this } ));
    }

    /**
     * Returns a RuleLanguage (RL) string for reading
     * or writing rules.
     * @return String containing RL string.
     */
    public abstract String rlCRdString();

    /**
     * Returns a XML string for reading
     * or writing rules.
     * @return String containing XML string.
     */
    public abstract String xmlCRdString();

  //  Other public method(s)
  /**
   * Returns string representation of this objects data type.
   * @return String containing text form of this objects data type.
   * @see #getDataType
   */
  public String getDataTypeAsString()
  {
      // The text comes from AbleData.DataType applied to the stored code.
      return(AbleData.DataType(myDataType));
  }


  /**
   * Returns a string with information about this AbleLiteral object.
   * @return String containing the values of this object.
   */
  public String toString()
  {
    String retstring = "";
    String indent = "";

    for(int x=0; x < Able.IndentLevel; x++)
    {
      indent += " ";
    }

    // This is the shared indent counter. It is raised by 2 for nested output and restored before
    // returning, so later dumps start at the same depth.
    Able.IndentLevel += 2;

    retstring+= indent+"AbleLiteral-------------------------------"+"\n";
    // The superclass here is Object, so this prints the class name and hash code.
    retstring+= indent+"  Super:\t"+super.toString()+"\n";
    retstring+= indent+"  Type: "+"\t"+
		AbleData.DataType(myDataType)+"\n";

    retstring+= indent+
                   "--End AbleLiteral-------------------------"+"\n";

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
