package com.ibm.able.rules;

import java.io.Serializable;

/***************************************************************************************************
 * AbleLocation.java
 * 
 * An AbleLocation is used to identify location of statements in a file
 * 
 **************************************************************************************************/
public class AbleLocation implements Serializable {

	// Needed by Java Serializable interface...
	static final long serialVersionUID = 2000083100000000001L;
	
	/**
	 * Positions are UNDEFINED (-1) unless the three-argument constructor gives them.
	 */
	public static final int UNDEFINED = -1;
	
	private int myLine;
	private int myStartPos = UNDEFINED;
	private int myEndPos = UNDEFINED;
	
	public AbleLocation(int pLine) {
		myLine = pLine;
	}
	
	public AbleLocation(int pLine, int pStartPos, int pEndPos) {
		myLine = pLine;
		myStartPos = pStartPos;
		myEndPos = pEndPos;
	}
	
	public int getLine() {
		return myLine;
	}
	
	public int getStartPos() {
		return myStartPos;
	}
	
	public int getEndPos() {
		return myEndPos;
	}
}
