package com.ibm.able.beans;

import java.lang.reflect.Field;

/**
* This class controls how the algorithms end.
*/
public class AbleBreakPoint {
  static final long serialVersionUID = 1999100100000000001L;
  
  Field parm;
  String parmName;
  long cond;
  String condStr;
  double val;

  public static int EQUAL = 0;
  public static int GTHAN = 1;
  public static int LTHAN = 2;
  public static int GTEQ  = 3;
  public static int LTEQ  = 4;

  /**
  * Constructor
  *
  */ 
  public AbleBreakPoint() {
  }

  /**
  * Constructor
  *
  *@param parmName Parameter name
  *@param parm Field
  *@param condStr Condition descriptor
  *@param value Breakpoint value
  */
  public AbleBreakPoint(String parmName, Field parm, String condStr, String value) {
  }

  /**
  * Tests breakpoint object
  *
  *@return true or false
  */
  boolean testBreakPoint() {
    return false;
  }

  /**
  * Tests breakpoint object (synonym)
  *
  *@return true or false
  */
  boolean isTrue() {
    return testBreakPoint();
  }

  /**
  * Clears breakpoint object
  */
  void clear() {
      // Only the Field is dropped. Name, condition and value remain, so equals gives the same
      // result afterwards.
      parm = null;
  }

  /**
  * Compares two breakpoint objects
  *
  *@param bp Breakpoint object
  *@return true if equal
  */
  boolean equals(AbleBreakPoint bp) {
    // Compares parmName (null-safe), cond and val; parm and condStr are left out. This overloads
    // equals(Object) rather than overriding it.
    return ((this.parmName == null ? bp.parmName == null : this.parmName.equals(bp.parmName)) &&
	    this.cond == bp.cond &&
	    this.val == bp.val);
  }

  /**
  * Gets the parameter name
  *
  *@return Parameter name
  */
  String getParm() {
    return parmName;
  }

  /**
  * Gets the break condition
  *
  *@return Break condition
  */
  String getCond() {
    return condStr;
  }

  /**
  * Gets the breakpoint value
  *
  *@return Breakpoint value
  */
  String getVal() {
    // Uses Java's double formatting, so a value of 3 is returned as "3.0".
    return String.valueOf(val);
  }
}
