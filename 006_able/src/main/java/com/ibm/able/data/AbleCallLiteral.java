package com.ibm.able.data;

import com.ibm.able.Able;
import com.ibm.able.beans.AbleEffectorManager;
import com.ibm.able.beans.AbleSensorManager;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 *    The class AbleCallLiteral is used as the default storage for the result
 *    of a sensor or effector value request.
 *    It is derived from the class AbleLiteral.  Unlike some of the other
 *    literal types, the sensor/effector literal represents price of some CPU
 *    and other resource consumption in order to retrieve the desired value.
 *    The RuleEngine, therefore, expects that, for cases where the method for
 *    retrieving the value can change over time, that the #getValue() method
 *    will be called every time in order to allow the implementation to
 *    retrieve a fresh value.
 *
 *    @see         com.ibm.able.data.AbleLiteral
 */
public class AbleCallLiteral
	extends AbleLiteral
	implements Serializable
{
	static final long serialVersionUID = 2000080100000000001L;
	/**
	 *    The value for this sensor.
	 */
	protected Object        myValue;

	/**
	 *    Reference to the sensor/effector manager.
	 */
	protected Object        mySenEffMgr;

	/**
	 *    Is this a call to a sensor or to an effector.
	 */
	protected boolean       mySensorFlag;

	/**
	 *    The name of the sensor or effector to invoke.
	 */
	protected String        myCallee;

	/**
	 *    The list of arguments to pass in the sensor call.
	 */
	protected Vector        myArgs;

/**
 *    The AbleCallLiteral object public constructor.  An AbleLiteral
 *    object is created for the sensor whose name is specified,
 *    using the specified set of arguments.
 *
 *    @param   senEffMgr  Reference to the sensor/effector management object.
 *    @param   sensorFlag Is this a call to a sensor or to an effector.
 *    @param   callee     The string name of the sensor to invoke.
 *    @param   args       The list of any arguments to the sensor.
 *
 *    @see #getStringValue
 *    @see #getBooleanValue
 */
public  AbleCallLiteral(
    Object senEffMgr,
    boolean sensorFlag,
    String      callee,
    Vector      args
    )
{
    // Data-type code 2; AbleBooleanVariable.setValue() reads code 2 through getBooleanValue(),
    // which performs the call.
    super(  2 );

    this.mySenEffMgr    = senEffMgr;
    this.mySensorFlag   = sensorFlag;
    this.myCallee       = callee;
    this.myArgs         = args;

    // Stays null until the first getValue(); getRawValue() returns null until then.
    this.myValue    = null;
}

/**
 *    Returns the boolean value associated with this object.  This
 *    value is retrieved based on some rational guess of validity
 *    by the calling rule.  This method converts the value of
 *    the sensor into a boolean value.
 *
 *    @return               The boolean value.
 *
 *    @exception AbleDataException
 *                  Means that sensor value was retrieved in an
 *                  inappropriate form.
 *
 *    @see #getStringValue
 */
public  boolean getBooleanValue()
	throws  AbleDataException
{
    return  this.getValue().getBooleanValue();
}

public  AbleLiteral getFuzzyValue()
	throws  AbleDataException
{
    throw  new AbleDataException(
        "AbleCallLiteral.getFuzzyValue()",
        Able.NlsMsg( 3315 ) );
}

public  Object getGenericValue()
	throws  AbleDataException
{
    return  this.getValue().getGenericValue();
}

public  double getNumericValue()
	throws  AbleDataException
{
    return  this.getValue().getNumericValue();
}

public  String getStringValue()
	throws  AbleDataException
{
    return  this.getValue().getStringValue();
}

    /**
     *    This method retrieves this sensor value's ValueLiteral.
     *    The sensor is only invoked when this method is called.
     *
     *    @return               The ValueLiteral for this sensor invocation.
     *
     *    @exception AbleDataException
     *                  Means that the call failed or returned no value.
     *
     *    @see com.ibm.able.data.AbleLiteral
     */
    public  AbleLiteral getValue()
        throws  AbleDataException
{
    // Performs the call on every request, so the result always comes from a fresh invocation.
    this.performCall();

    if( this.myValue != null )
    {
        // Boolean, Number and String are tested before the catch-all, so they get typed literals;
        // any other object is wrapped as a generic literal.
        if (   this.myValue instanceof Boolean )
        {
            return  new AbleBooleanLiteral(
                ( (Boolean) this.myValue ).booleanValue() );
        }
        else if ( this.myValue instanceof Number )
        {
            // Every Number is widened to double, e.g. an Integer 3 becomes 3.0.
            return  new AbleNumericLiteral( ( (Number ) this.myValue ).doubleValue() );
        }
        else if ( this.myValue instanceof String )
        {
            return  new AbleStringLiteral( (String) this.myValue );
        }
        else if ( this.myValue instanceof Object )
        {
            return  new AbleGenericLiteral( this.myValue );
        }
        else
        {
            throw  new AbleDataException(
                "AbleCallLiteral.getValue()",
                Able.NlsMsg( 3361, new Object[] {
                    this.myCallee
                    } ) );
        }
    }
    else
    {
        // A call that returns null is reported as an error, not as an empty value.
        throw  new AbleDataException(
            "AbleCallLiteral.getValue()",
            Able.NlsMsg( 3362, new Object[] {
                this.myCallee
                } ) );
    }
}

    /**
     *    Returns a string that represents contents of this AbleCRd object in Rule
     *    Language format.  This value can be used directly in a Rule Language
     *    description.
     *    @return         The string representing this AbleCRd
     *                    object in Rule Language format.
     */
    public  String rlCRdString()
{
    String result = "";
    StringBuffer sb = new StringBuffer( result );
    Object  obj;

    // myArgs must not be null; with no arguments the result is "name() ", ending in a trailing
    // space.
    int size = this.myArgs.size();

    sb.append( this.myCallee );
    sb.append( '(' );

    for( int i = 0; i < size; i++ )
    {
        obj = this.myArgs.elementAt( i );
        // Variables are written by name; any other argument is cast to AbleLiteral and written by
        // its string value.
        if( obj instanceof AbleVariable )
		{
            sb.append( ((AbleVariable)obj).getName() );
        }
        else
        {
			try{
            sb.append( ((AbleLiteral)obj).getStringValue() );
        	}
            catch( AbleDataException e )
			{
            // A conversion failure is written into the text instead of being thrown.
            sb.append( "rlCRdString: caught exception converting literal to string");
            }
        }

        if( i < size - 1 )
            sb.append( ',' );
    }

    sb.append( ") " );

    result = sb.toString();
    return ( result );
}

    /**
     *    Returns a string that represents contents of this AbleCRd object in extensible 
	 *    rule language (XML) format.  This value can be used directly in the "if"
	 *    part of a rule language format.
     *    @return         The string representing this AbleCRd
     *                    object in extensible rule language (XML) format.
     */
    public  String xmlCRdString()
{
	String elementString = "";
	String open = "";
	String readErrors = "";
	String args = "";
    Object  obj;

    int size = this.myArgs.size();

    for( int i = 0; i < size; i++ )
    {
        obj = this.myArgs.elementAt( i );
        if( obj instanceof AbleVariable )
		{
            args +=  ((AbleVariable)obj).getName();
        }
        else
        {
			try{
            args += ((AbleLiteral)obj).getStringValue() ;
        	}
            catch( AbleDataException e )
			{
            readErrors += "xmlCRdString: caught exception converting literal to string";
            }
        }

        if( i < size - 1 )
            args += ',';
    }

	// Any conversion error text is placed before the element.
	if (isSensor() == true) {
		open = readErrors + "<sensorValue sensorRef=" + "\"" + this.myCallee + "\"";
		// With no arguments the parameter attribute is left out entirely.
		if (this.myArgs.isEmpty() == true) {
			elementString = open + "/>";
		} else {
			elementString = open + " sensorParms=" + "\""+ args + "\"" + "/>";
	    }
	} else {
			open = readErrors + "<effectorValue effectorRef=" + "\"" + this.myCallee + "\"";
			if (this.myArgs.isEmpty() == true) {
				elementString = open + "/>";
			} else {
				elementString = open + " effectorParms=" + "\""+ args + "\"" + "/>";
			}
	}

    return ( elementString );
}

/**
 *    Returns the raw value obtained by the last sensor or effector call.
 *
 *    @return               The raw value, or null if no call was made.
 */
public  Object getRawValue()
{
    return  this.myValue;
}

/**
 *    Returns a boolean value that is used to determine whether this is
 *    a sensor or an effector.
 *
 *    @return               true for a sensor, false for an effector.
 */
public  boolean isSensor()
{
    return this.mySensorFlag;
}

/**
 *    Returns the name for this sensor.
 *
 *    @return               The name.
 *
 */
public  String getCallee(  )
{
   return this.myCallee;
}

/**
 *    Returns the arguments for this sensor.
 *
 *    @return               The argument vector.
 *
 */
public  Vector getArgs(  )
{
   return this.myArgs;
}

/**
 *    Invokes the sensor or effector and stores the result as the
 *    current value of this literal.
 *
 */
private  void performCall()
	throws  AbleDataException
{
	// Arguments are converted before invoking, so a conversion error stops the call before it
	// runs. mySenEffMgr is cast according to mySensorFlag and must be the matching manager type.
	Object[] oa = cvtArgs();
	try{
		if ( this.mySensorFlag == true )
		{
    		this.myValue = ((AbleSensorManager)this.mySenEffMgr).invokeSensor( this.myCallee, oa );
		} else {
			this.myValue = ((AbleEffectorManager)this.mySenEffMgr).invokeEffector( this.myCallee, oa );
		}
	} catch(RemoteException excep1) {
		// The four checked failures are rewrapped with only their toString() text; unchecked
		// exceptions pass through unchanged.
		throw new AbleDataException(excep1.toString());
	} catch(InvocationTargetException excep2) {
		throw new AbleDataException(excep2.toString());
	} catch(IllegalAccessException excep3) {
		throw new AbleDataException(excep3.toString());
	} catch(NoSuchMethodException excep4) {
		throw new AbleDataException(excep4.toString());
	}

}

private  Object[] cvtArgs()
	throws  AbleDataException
{
	// Each argument must be an AbleRd and is read now, so variables pass their current value.
	// Codes 1 and 11 (the codes of AbleBooleanLiteral and AbleBooleanVariable) become Boolean.
	// Code 2, an AbleCallLiteral, falls to the default and throws, so a call cannot be an argument
	// of another call.
	Object[] oa = new Object[myArgs.size()];

	for (int i = 0; i < myArgs.size(); i++) {
		// Args must be AbleRd objects; get actual datatype & construct appropriate native Java object
		AbleRd currentArg = (AbleRd)myArgs.elementAt(i);

		switch( currentArg.getDataType() )
			{
				case 1:
				case 11:
					oa[i] = new Boolean(currentArg.getBooleanValue());
					break;

				case 4:
				case 13:
				case 14:
	       		case 16:
					oa[i] = new Double(currentArg.getNumericValue());
					break;

				case 3:
				case 15:
					oa[i] = currentArg.getGenericValue();
					break;

	  			case 5:
				case 12:
				case 17:
					oa[i] = new String(currentArg.getStringValue());
					break;

				default:
	            	throw  new AbleDataException( "AbleCallLiteral.cvtArgs()",
		            				Able.NlsMsg( 3363, new Object[] { this.myCallee,
		            													Integer.toString( currentArg.getDataType())
		                                   								} ) );

		}

	}
	return oa;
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

// The level is raised only after this object's prefix is built, so nested output indents two
// spaces deeper, and it is restored before returning.
Able.IndentLevel += 2;

    s = prefix + curPrefix +
        "AbleCallLiteral---------------------------"+
        "\n";
    s += super.toString();
    s += prefix + curPrefix + "  Sensor?: \t" + this.mySensorFlag
        + "\n";
    s += prefix + curPrefix + "  Callee : \t" + this.myCallee
        + "\n";
    s += prefix + curPrefix + "  Args   : \t" + this.myArgs
        + "\n";
    s += prefix + curPrefix + "  Value  : \t" + this.myValue
        + "\n";
    s += prefix + curPrefix + "--End AbleCallLiteral---------------------"+
        "\n";

Able.IndentLevel -= 2;

return  s;
}

public static String Copyright()
{
    return "(C) Copyright Example Software Group 1999, 2000.";
}

}
