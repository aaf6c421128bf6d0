// Stand-in for the outside graph library (this package): thrown when an object has no place to be drawn at (a vertex without a location, an empty net).
package com.ibm.graph;

public class NotDrawableException extends Exception {

	public NotDrawableException(String message) {
		super(message);
	}
}
