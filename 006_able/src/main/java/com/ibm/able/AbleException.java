package com.ibm.able;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Exceptions in ABLE. The exception carries a message, an optional
 * cause and an integer severity level.
 *
 * @see com.ibm.able.AbleRuntimeException
 */
public class AbleException extends RemoteException implements Serializable
{
	/**
	 * Changing this value stops streams written with the current value from being read back.
	 */
	static final long serialVersionUID = 1999100100000000001L;

/**
 * Constructors without a severity argument leave it at 0.
 */
protected int severity = 0;

//////////////////////////////////////////////////////////////////////////////////

	/**
	* Constructs AbleException with the default severity.
	* 
	*/
	public AbleException ()
	{
		super();
	}

	/**
	* Constructs AbleException object.
	* 
	* @param		severity		An integer corresponding to a severity level.
	*/
	public AbleException (int severity)
	{
		super();
		this.severity = severity;
	}

	/**
	* Constructs AbleException object with error message.
	* 
	* @param		errorMessage		A descriptive string about the exception.	
	*/
	public AbleException (String errorMessage)
	{
		super(errorMessage);
	}

	/**
	* Constructs AbleException object with error message and Throwable object.
	* 
	* @param		errorMessage		A String describing the exception.
	* @param		throwable			The original exception, used to show "chains" of exceptions.
	*/
	public AbleException (String errorMessage, Throwable throwable)
	{
		super(errorMessage, throwable);
	}


	/**
	* Constructs AbleException object with severity, error message and Throwable object.
	* 
	* @param		severity				An integer corresponding to a severity level.
	* @param		errorMessage		A descriptive string about the exception.	
	* @param		throwable			The original exception.
	*/
	public AbleException (int severity, String errorMessage, Throwable throwable)
	{
		super(errorMessage, throwable);
		this.severity = severity;
	}


//////////////////////////////////////////////////////////////////////////////////

	/**
	* Sets the severity of the constructed AbleException.
	* 
	* @param		severity	An integer constant corresponding to the severity level.
	*/
	public void setSeverity(int severity)
	{
		this.severity = severity;
	}

	/**
	* Gets the severity of the constructed AbleException.
	* 
	* @return	An integer constant corresponding to the severity level.
	*/
	public int getSeverity()
	{
		return severity;
	}


/**
	* A formatted String of information about this Exception Object.
	* The information does not correspond to a stack trace. 
	* 
	* @return	A String of concatenated information about this Object.
	*/

	public String toString() 
	{
		
		String s = "";		// left margin
		// Able.IndentLevel is a shared static. The margin uses the caller's level, and the
		// increment indents any nested exception text two spaces further.
		for (int i = 0; i < Able.IndentLevel; i++) s += " ";		// indentation
		Able.IndentLevel += 2;
		
		// RemoteException's text includes the cause's message when a cause is set.
		String str = super.toString() + "\n";
		str += s + "Able----Exception-------------------------" + "\n";		
		str += s + "  Severity       : \t" + severity + "\n";
	
		str += s + "--End AbleException-----------------------" + "\n";	
	
		// Restores the level so later output is not shifted further right.
		Able.IndentLevel -= 2;
		
		return str;
	}


	public static String Copyright () {
		return "(C) Copyright Sample Vendor 1999, 2000.";
	}


 } //End
