// Stand-in for the outside tuple-space library (this package): the failure of a tuple-space operation.
package com.ibm.tspaces;

public class TupleSpaceException extends Exception {

	public TupleSpaceException(String message, Throwable cause) {
		super(message, cause);
	}
}
