package com.ibm.able.platform.agents;

import com.ibm.able.AbleException;

import java.io.Serializable;

/**
 *  FipaException is a exception class which extends the AbleException.
 *
 *  @see              com.ibm.able.AbleException
 */

public class FipaException extends AbleException implements Serializable {

	/** Instance variable constant for error codes to place in exceptions. */
	protected int myErrorCode = 0;

	/** Creates an exception with the given error code. */
	public FipaException(int errorCode) {
		// Instances built with the no-argument constructor keep the default error code 0.
		myErrorCode = errorCode;
	}

	public FipaException() {
	}

	@Override
	public String toString() {
		String rv = "";
		String delim = "";
		String clsName = getClass().getName();

		for (int i=0; i<com.ibm.able.Able.IndentLevel; i++) { delim += " "; }
		// Nested toString calls see IndentLevel raised by 2, which indents their output; it is
		// restored before returning.
		com.ibm.able.Able.IndentLevel += 2;

		rv = rv + super.toString() + "\n";
		rv = rv + delim + clsName + "---------------------------" + "\n";

		rv = rv + delim + "  " + "ErrorCode" + ": \t" + myErrorCode + "\n";

		rv = rv + delim + "--End " + clsName + "---------------------------" + "\n" ;

		com.ibm.able.Able.IndentLevel -= 2;
		return rv;
	}

	public static String Copyright() {
		return "(C) Copyright Sample Company 1999, 2000.";
	}	
}
