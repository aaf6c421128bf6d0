/*
 * Holds one watch condition: the reflected Field being watched with its name, a condition code
 * kept as both a number and a string, and the double to compare against. EQUAL to LTEQ number the
 * comparisons 0 to 4. isTrue delegates to testBreakPoint, and the getters return name, condition
 * and value as text.
 */
package com.ibm.able.beans;

import java.lang.reflect.Field;

//==================================================================================
//==================================================================================
public class AbleBreakPoint {
	final static long serialVersionUID = 1999100100000000001L;
	Field parm;					// Pointer to parm we are watching
	String parmName;			// name of parm
	long cond;					// condition of test
	String condStr;				// condition of test
	double val;					// Value to test
	public static int EQUAL = 0;
	public static int GTHAN = 1;
	public static int LTHAN = 2;
	public static int GTEQ = 3;
	public static int LTEQ = 4;

	public AbleBreakPoint() {
	}
	
	public AbleBreakPoint( String parmN, Field p, String c, String value ) {
	}
	
	boolean testBreakPoint(  ) {
		return false;
	}

	boolean isTrue( ) {
		return (testBreakPoint());
	}

	/**
	 * Drops only the reference to the watched Field; the name, condition and value stay set.
	 */
	void clear( ) {
		if (parm != null) parm = null;
	}
	
	boolean equals (AbleBreakPoint x) {
		return (this.parmName == x.parmName &&
				this.cond == x.cond &&
				this.val == x.val);
	}
	
	String getParm( ) 	{ return this.parmName; }

	String getCond( ) 	{ return this.condStr; }

	String getVal( ) 	{ return String.valueOf(this.val); }


}
