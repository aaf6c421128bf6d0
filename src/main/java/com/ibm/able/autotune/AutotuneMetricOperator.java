/*
 * Holds one operation code and applies it to a target and an actual AbleLiteral: test() compares
 * actual against target, and computeDelta() gives their signed or absolute numeric difference.
 * Each call first resets its result field, then stores and returns the new result. The operation
 * field starts at 0, which is EQUALS, so set it with setOperation before use if another operation
 * is wanted.
 */
package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleLiteral;

import java.io.Serializable;

/* ************************************************************************
*
*  Package:     com.ibm.able.autotune
*  Java source: AutotuneMetricOperator.java
*
*/

/**
*  A wrapper for relational operations on metrics. Supports test of 
*  traditional relations and computation of deltas.
*
*
*  <p><b>Example of use:</b>
*  <pre>
*    AutotuneMetricOperator operator = new AutotuneMetricOperator();
*    operator.setOperation(AutotuneMetricOperator.EQUALS);
*    operator.test(value1, value2);
*  </pre>
*/

public class AutotuneMetricOperator implements Serializable {

// relational operators

public static final int EQUALS             = 0;

public static final int GREATER_THAN       = 1;

public static final int LESS_THAN          = 2;

public static final int GREATER_THAN_EQUALS = 3;

public static final int LESS_THAN_EQUALS   = 4;

public static final int BETWEEN            = 5;

public static final int IS                 = 6;

public static final int DELTA_TA           = 7;

public static final int DELTA_AT           = 8;

public static final int DELTA_ABS          = 9;
    
/**
 * Shared by test and computeDelta; it selects which of the code constants above each of them
 * applies.
 */
protected int operation;
/**
 * Holds the result of the last test call; each call resets it to false before comparing.
 */
protected boolean truth = false;
protected double delta = 0.0;

// ---------------------------------------------------------------------------
/**
*  Compute a test over two AbleLiterals.
*/

boolean test(AbleLiteral target, AbleLiteral actual) 
   throws AbleDataException {
  
  truth = false;
  
  // Each case calls the comparison on actual, with target as its argument; for example,
  // GREATER_THAN asks whether actual > target.
  switch (operation) {
  case EQUALS :
    truth = actual.cmpEq(target);
    break;
  case GREATER_THAN :
    truth = actual.cmpGt(target);
    break;
  case GREATER_THAN_EQUALS :
    truth = actual.cmpGtEq(target);
    break;
  case LESS_THAN :
    truth = actual.cmpLt(target);
    break;
  case LESS_THAN_EQUALS :
    truth = actual.cmpLtEq(target);
    break;
  // Any other code, including the three delta codes, leaves truth false; a trace line is written
  // only when tracing is on.
  default:
    if (Able.TraceLog.isLogging())
      Able.TraceLog.text(Able.TRC_LOW, this, "", 
        "Operator " + toString(operation) + 
        " is not yet implemented.");
    break;
  }
  
  return truth;
  
}; // test


// ---------------------------------------------------------------------------
/**
*  Compute a delta over two AbleLiterals.
*/

public double computeDelta(AbleLiteral target, AbleLiteral actual) 
   throws AbleDataException {
  
  delta = 0.0;
  
  // Example with target 10 and actual 7: DELTA_TA gives 3.0, DELTA_AT gives -3.0, and DELTA_ABS
  // gives 3.0.
  switch (operation) {
  case DELTA_TA :
    delta = 
      (target.getNumericValue() - actual.getNumericValue());
    break;
  case DELTA_AT:
    delta = 
      (actual.getNumericValue() - target.getNumericValue());
    break;
  case DELTA_ABS :
    delta = Math.abs
      (actual.getNumericValue() - target.getNumericValue());
    break;
  // The relational codes reach this branch, so computeDelta returns 0.0 for them.
  default:
    break;
  }
  
  return delta;
  
}; // computeDelta


// ---------------------------------------------------------------------------

public void setOperation(int oper) {
  operation = oper;
}


public int getOperation() {
  return operation;
}


// ---------------------------------------------------------------------------

private static String toString(int oper) {
  // Used only to build the trace text in test; any code outside 0 to 9 maps to "unknown".
  switch (oper) {
  case EQUALS :
    return("=");
  case GREATER_THAN :
    return(">");
  case LESS_THAN :
    return("<");
  case GREATER_THAN_EQUALS :
    return(">=");
  case LESS_THAN_EQUALS :
    return("<=");
  case BETWEEN :
    return(">= && <=");
  case IS :
    return("is");
  case DELTA_TA :
    return("target - actual");
  case DELTA_AT :
    return("actual - target");
  case DELTA_ABS :
    return("abs(target - actual)");
  default:
    return("unknown");
  }
}


// ---------------------------------------------------------------------------

public static String Copyright() {
  return
  "(C) Copyright IBM Corporation 1999, 2003.";
}


}  // public class AutotuneMetricOperator
