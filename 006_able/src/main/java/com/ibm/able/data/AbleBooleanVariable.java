package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 *    The class AbleBooleanVariable is used as the default implementation
 *    for shared boolean values.  It is derived
 *    from the class AbleVariable and is specialized to hold the single
 *    boolean value defined for the object.
 *
 *    @see com.ibm.able.data.AbleVariable
 */
public class AbleBooleanVariable
	extends AbleVariable
	implements Serializable
{
	static final long serialVersionUID = 2000080100000000001L;
    /**
     *    The boolean value associated with this variable.
     */
	protected boolean   myValue;

    /**
     *    The initial boolean value associated with this variable.
     */
	protected boolean   myValueInitial;

/**
 *    The AbleBooleanVariable object public constructor.  An AbleVariable
 *    object is created for the specified integer identifier, name, and the
 *    specified boolean value.
 *
 *    @param   owner      The object that "owns" this AbleVariable object.
 *    @param   chgSupport The PropertyChangeSupport object for notifying any
 *                        listener objects of changes.
 *    @param   id         The integer identifier for referencing this object.
 *    @param   name       The ASCII string for referencing this object.
 *    @param   value      The initial boolean value associated with this object
 *
 *    @see     com.ibm.able.data.AbleVariable
 */
public  AbleBooleanVariable(
    Object owner, 
    PropertyChangeSupport chgSupport, 
    int  id, 
    String  name,
    boolean value
    )
{
    // Data-type code 11; AbleCallLiteral.cvtArgs() turns code 11 into a Boolean argument.
    super(  11, owner, chgSupport, id, name );

    this.myValue = value;

    // Save the initial value of this variable.

    this.myValueInitial = value;

}

public  AbleBooleanVariable(
    String  name,
    boolean value
    )
{
    super(  11, name );

    this.myValue        = value;

    // Save the initial value of this variable.

    this.myValueInitial = value;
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

public  AbleLiteral getFuzzyValue()
	throws  AbleDataException
{
    throw  new AbleDataException(
        "AbleBooleanVariable.getFuzzyValue()",
        Able.NlsMsg( 3322, new Object[] { Integer.toString( this.myId ),
            this.myName, "AbleBooleanVariable" } ) );
}

public  Object getGenericValue()
	throws  AbleDataException
{
    return  new Boolean( this.myValue );
}

public  double getNumericValue()
	throws  AbleDataException
{
    return  this.myValue ? 1.0 : 0.0;
}

public  String getStringValue()
	throws  AbleDataException
{
    return  this.myValue ? "True" : "False";
}

public  AbleLiteral getValue()
	throws  AbleDataException
{
    return  new AbleBooleanLiteral( this.getRawValue() );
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
 *    Sets the boolean value associated with this object.
 *
 *    @param   newValue      The new boolean value for this variable.
 *
 *    @exception AbleDataException
 *                  Means that there was an error in setting the new
 *                  value.  Possibly, the new value was read-only.
 */
public  void setBooleanValue(
    boolean newValue )
    throws  AbleDataException
{
    this.setRawValue( newValue );
}

public  void setFuzzyValue( 
    AbleLiteral newValue )
    throws  AbleDataException
{
    throw  new AbleDataException(
        "AbleBooleanVariable.setFuzzyValue()",
        Able.NlsMsg( 3332, new Object[] { Integer.toString( this.myId ),
            this.myName, "AbleBooleanVariable" } ) );
}

public  void setGenericValue(  
    Object newValue )
    throws  AbleDataException
{
    // Boolean is tested before Number, and a null newValue matches no branch and ends in the
    // exception.
    if (   newValue instanceof Boolean )
    {
        this.setBooleanValue( ( (Boolean) newValue ).booleanValue() );
    }
    else if (   newValue instanceof Number )
    {
        this.setNumericValue( ( (Number ) newValue ).doubleValue() );
    }
    else if (   newValue instanceof String )
    {
        this.setStringValue( (String) newValue );
    }
    else if ( newValue instanceof AbleLiteral )
    {
        this.setValue( (AbleLiteral) newValue );
    }
    else
    {
        throw  new AbleDataException(
            "AbleBooleanVariable.setGenericValue()",
            Able.NlsMsg( 3333, new Object[] { Integer.toString( this.myId ),
                this.myName, "AbleBooleanVariable" } ) );
    }
}

public  void setNumericValue( 
    double newValue )
    throws  AbleDataException
{
    // Any non-zero value gives true, including negatives and NaN (NaN == 0 is false); 0.0 and -0.0
    // give false.
    this.setRawValue( (  newValue == 0 ) ? false : true );
}

public  void setStringValue(  
    String newValue )
    throws  AbleDataException
{
    this.setValueString( newValue );
}

public  void setValue( AbleLiteral newValue )
    throws  AbleDataException
{
    // newValue must not be null. Code 2 reaches getBooleanValue(), which for an AbleCallLiteral
    // invokes its sensor or effector. Code 6 always ends in an exception, either from
    // getFuzzyValue() or from this class's setFuzzyValue().
    switch( newValue.getDataType() )
    {
        case 1:
        {
            this.setBooleanValue(  newValue.getBooleanValue() );
            break;
        }

        case 2:
        {
            this.setBooleanValue(  newValue.getBooleanValue() );
            break;
        }

        case 3:
        {
            // A generic value goes through setGenericValue(), so an AbleLiteral inside it comes
            // back here again.
            this.setGenericValue( newValue.getGenericValue() );
            break;
        }

        case 4:
        {
            this.setNumericValue( newValue.getNumericValue() );
            break;
        }

        case 5:
        {
            this.setStringValue( newValue.getStringValue() );
            break;
        }

        case 6:
        {
            this.setFuzzyValue( newValue.getFuzzyValue() );
            break;
        }

        default:
        {
            throw  new AbleDataException(
                "AbleBooleanVariable.setValue()",
                Able.NlsMsg( 3301, new Object[] {
                    Integer.toString( this.myId ),
                    this.myName, Integer.toString( newValue.getDataType() ) 
                    } ) );
        }
    }
}

    /**
     *    Returns a string that represents this AbleSRd object in Rule
     *    Language format.  This value can be used directly in a Rule Language
     *    description of this part of the data model.
     *    @return         The string representing this AbleSRd 
     *                    object in Rule Language format.
     */
    public  String rlDclString()
{
    String dcl = "";

    // The initial value is written, not the current one, so the declaration recreates the starting
    // state; Java prints the boolean in lower case, e.g. "    flag  Boolean (true)".
    dcl += "    " + this.myName + "  " 
        + "Boolean"
        + " ("  + this.myValueInitial
        + ")" + "\n";

    return  dcl;
}

    /**
     *    Returns a string that represents this AbleSRd object in 
     *    extensible rule language (XML) format.  
     *    This value can be used directly in a Rule Language
     *    description of this part of the data model.
     *    @return         The string representing this AbleSRd 
     *                    object in extensible rule language (XML) format.
     */
    public  String xmlDclString()
{
    String dcl = "";

    dcl += "    " + 
	    "<declareBooleanVar varName=" + "\"" + this.myName + "\" "
		+ "initialValue=" + "\"" + this.myValueInitial + "\"/>"
		+ "\n";

    return  dcl;
}

    /**
     *    Returns a string that represents this AbleCRd object in extensible rule
     *    language (XML) format.  This value can be used directly in the "If" part
     *    of a Rule Language statement.
     *    @return         The string representing this AbleRd
     *                    object in extensible rule language (XML) format.
     */

    public  String xmlCWrString()
{
    String dcl = "";
	dcl = "<booleanVar varRef=" + "\"" +this.myName + "\"" + "/>";
    return  dcl;
}

/**
 *    Sets the boolean value associated with this object to the value
 *    represented by the string.  The only allowed values are "True" and
 *    "False", compared without regard to case.
 *
 *    @param   newValueString 
 *                     The string for the new boolean value.
 *
 *    @exception AbleDataException
 *                  Means that there was an error in setting the new
 *                  value.  Possibly, the new value was read-only or 
 *                  an incorrect name was passed.
 */
public  void setValueString( 
    String newValueString )
    throws  AbleDataException
{
    //  First, check to see if the supplied name is allowed.

    if ( newValueString.equalsIgnoreCase( "True" ) )
    {
        this.setRawValue( true );
    }
    else if (   newValueString.equalsIgnoreCase( "False" ) )
    {
        this.setRawValue( false );
    }
    else
    {
        throw  new AbleDataException( 
            "AbleBooleanVariable.setValueString()",
            Able.NlsMsg( 3302, new Object[] {
                Integer.toString( this.myId ), this.myName, newValueString } ) );
    }
}

/**
 *    Returns a string representing boolean value associated with this object.
 *
 *    @return               The string representation of the Boolean value.
 *
 *    @see #getValue
 */
public  String  getValueString()
{
    String  retString = null;

    if ( this.myValue )
    {
        retString = "True";
    }
    else
    {
        retString = "False";
    }

    return  retString;
}

/**
 *    Reset the current object to its initial object state.
 */
public  void reset()
{
    // Assigns directly, so neither references nor property-change listeners learn of the reset.
    this.myValue = this.myValueInitial;
}

/**
 *    Sets the boolean value associated with this object.
 *    Note that this is NOT part of the public interface.
 *
 *    @param   newValue      The new boolean value for this variable.
 *
 *    @exception AbleDataException
 *                  Means that there was an error in setting the new
 *                  value.  Possibly, the new value was read-only.
 */
void setRawValue(
    boolean newValue  )
    throws  AbleDataException
{
	// The old value is captured before overwriting, for the change event.
	boolean oldValue = this.myValue;
    this.myValue = newValue;
    // References are updated on every set, even when the value has not changed; the new value is
    // stored first, so they read it.
    if( myReferences != null && ! myReferences.isEmpty() ) {
        this.myReferences.updateReferences();
    }
    if( myChgSupport != null ) {
        // The property name carries the variable name, e.g. "BooleanValue flag".
        // PropertyChangeSupport sends no event when old and new are equal.
        myChgSupport.firePropertyChange( "BooleanValue " + myName, new Boolean(oldValue), new Boolean(newValue) );
    }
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
 *    Returns the initial value associated with this object.
 *
 *    @return               The initial boolean value.
 */
public  boolean getInitialValue()
{
    return  this.myValueInitial;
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

Able.IndentLevel += 2;

    s = prefix + curPrefix +
        "AbleBooleanVariable-----------------------"+
        "\n";
    s += super.toString();
    s += prefix + curPrefix + "  Cur Value: \t" + this.myValue
        + "\n";
    s += prefix + curPrefix + "  Ini Value: \t" + this.myValueInitial
        + "\n";
    s += prefix + curPrefix + "--End AbleBooleanVariable-----------------"+
        "\n";

Able.IndentLevel -= 2;

return  s;
}

public static String Copyright()
{
    return "(C) Copyright Example Software Group 1999, 2000.";
}

}
