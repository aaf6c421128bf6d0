package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;

/**
 *    The class AbleBooleanLiteral is used as the default storage
 *    for boolean values.  It is derived from the class AbleLiteral and is
 *    specialized to hold the single Boolean value defined for the object.
 *
 *    @see com.ibm.able.data.AbleLiteral
 */
public class AbleBooleanLiteral
	extends AbleLiteral
	implements Serializable
{
	static final long serialVersionUID = 2000080100000000001L;
	/**
	 *    The variable for holding the boolean value.
	 */
	protected boolean   myValue;

/**
 *    The AbleBooleanLiteral object public constructor.  An AbleLiteral
 *    object is created for the specified boolean value.
 *
 *    @param   value  The boolean value to assign.
 *
 *    @see     com.ibm.able.data.AbleLiteral
 */
public  AbleBooleanLiteral( boolean value )
{
    // Data-type code 1; AbleBooleanVariable.setValue() and AbleCallLiteral.cvtArgs() both read
    // code 1 as a boolean.
    super(  1 );

    this.myValue = value;
}

/**
 *    Returns the boolean value associated with this object.
 *
 *    @return               The boolean value.
 *
 *    @exception AbleDataException
 *                  Not thrown by this implementation.
 *
 *    @see #getStringValue
 */
public  boolean getBooleanValue()
	throws  AbleDataException
{
    return  this.getRawValue();
}

/**
 * A boolean has no fuzzy form, so this always throws.
 */
public  AbleLiteral getFuzzyValue()
	throws  AbleDataException
{
    throw  new AbleDataException(
        "AbleBooleanLiteral.getFuzzyValue()",
        Able.NlsMsg( 3312, new Object[] { "AbleBooleanLiteral" } ) );
}

public  Object getGenericValue()
	throws  AbleDataException
{
    return  new Boolean( this.myValue );
}

public  double getNumericValue()
	throws  AbleDataException
{
// true maps to 1.0 and false to 0.0.
return  this.myValue ? 1.0 : 0.0;
}

public  String getStringValue()
	throws  AbleDataException
{
    // Capitalised to match what AbleBooleanVariable.setValueString() accepts, which compares
    // without regard to case.
    return  this.myValue ? "True" : "False";
}

public  AbleLiteral getValue()
	throws  AbleDataException
{
    // Returns a new literal with the same value, not this object.
    return  new AbleBooleanLiteral( this.getRawValue() );
}

    /**
     *    Returns a string that represents this AbleCRd object in Rule
     *    Language format.  This value can be used directly in a Rule Language
     *    description.
     *    @return         The string representing this AbleCRd
     *                    object in Rule Language format.
     */
    public  String rlCRdString()
{
    return ( this.myValue ? "True" : "False" );
}

    /**
     *    Returns a string that represents this AbleCRd object in extensible rule
     *    language (XML) format.  This value can be used directly in the "If" part
     *    of a Rule Language statement.
     *    @return         The string representing this AbleRd
     *                    object in extensible rule language (XML) format.
     */

    public  String xmlCRdString()
	{
	String crdString;

	if ( this.myValue )
	{
		crdString = "<booleanLiteral value=\"true\"/>";
	}
	else
	{
		crdString = "<booleanLiteral value=\"false\"/>";
	}
    return (crdString);
}

/**
 *    Compares this AbleCRd object with the specified object by checking the
 *    Boolean values to see if they are equal.
 *
 *    @param   rd     The second object against which to compare.
 *
 *    @return               true, if the Boolean values are equal; otherwise,
 *                          return false.
 *
 *    @exception AbleDataException
 *                  Means that one of the Boolean values were retrieved
 *                  in an incorrect format.
 */
public  boolean cmpEq(
    AbleRd  rd )
    throws  AbleDataException
{
    // The other side's getBooleanValue() may throw for types that cannot convert; for an
    // AbleCallLiteral it also performs the call.
    return  this.getBooleanValue() == rd.getBooleanValue();
}

/**
 *    Compares this AbleRd object with the specified object by checking the
 *    Boolean values to see if they are not equal.
 *
 *    @param   rd     The second object against which to compare.
 *
 *    @return               true, if the Boolean values are not equal; otherwise,
 *                          return false.
 *
 *    @exception AbleDataException
 *                  Means that one of the Boolean values were retrieved
 *                  in an incorrect format.
 */
public  boolean cmpNeq(
    AbleRd  rd )
    throws  AbleDataException
{
    return  this.getBooleanValue() != rd.getBooleanValue();
}

/**
 *    Returns the boolean value associated with this object.
 *    Note that this is NOT part of the public interface.
 *
 *    @return               The boolean value.
 */
boolean getRawValue()
{
    return  this.myValue;
}

/**
 *    Returns a string which contains _ALL_ of the associated data for this
 *    AbleRd object.  This string should be multi-line and formatted to
 *    be easily read.
 *
 *    @return               The string with the description of all of the
 *                          data for this AbleRd object.
 */
public  String  toString()
{
    String  s;
    String  prefix = "";
String  curPrefix = "";

for ( int i = 0; i < Able.IndentLevel; i ++ )
{
    curPrefix += " ";
}

// The level is raised only after this object's prefix is built, so super.toString() indents two
// spaces deeper, and it is lowered again before returning.
Able.IndentLevel += 2;

    s =  prefix + curPrefix +
        "AbleBooleanLiteral------------------------"+
        "\n";
    s += super.toString();
    s += prefix + curPrefix + "  Value: \t" + this.myValue
        + "\n";
    s += prefix + curPrefix + "--End AbleBooleanLiteral------------------"+
        "\n";

Able.IndentLevel -= 2;

return  s;
}

public static String Copyright()
{
    return "(C) Copyright Example Software Group 1999, 2000.";
}

}
