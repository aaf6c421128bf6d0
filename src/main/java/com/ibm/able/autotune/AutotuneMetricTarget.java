package com.ibm.able.autotune;

import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleLiteral;

import java.io.Serializable;

/* ************************************************************************
*
*  Package:     com.ibm.able.autotune
*  Java source: AutotuneMetricTarget.java
*
*/


/**
*  A container for an target metric: a metric operator and value.
*  Currently it uses relational test to compare a given value to the
*  target.
*/

public class AutotuneMetricTarget implements Serializable {

protected AutotuneMetric metric;

protected AbleLiteral targetValue;

/**
 * Stays null when the single-argument constructor is used; test and computeDelta then throw a
 * NullPointerException.
 */
protected AutotuneMetricOperator targetOperator;

// ---------------------------------------------------------------------------

public AutotuneMetricTarget(AutotuneMetric metric) {

  this.metric = metric;

} // constructor

// ---------------------------------------------------------------------------
/**
*  Construct an AutotuneMetricTarget. At this time,
*  only a single AbleLiteral value is supported.
*
*  @param metric The AutotuneMetric to which this target applies.
*
*  @param operation The operator to cause the test.
*
*  @param target The AbleLiteral target value.
*/


public AutotuneMetricTarget(AutotuneMetric metric, 
                            int            operation, 
                            AbleLiteral    target) {
  this.metric = metric;
  
  targetOperator = new AutotuneMetricOperator();
  targetOperator.setOperation(operation);
  targetValue = target;

} // constructor
  

// ---------------------------------------------------------------------------

public void setTargetValue(AbleLiteral target) {

  targetValue = target;

} // setTargetValue


// ---------------------------------------------------------------------------

public AbleLiteral getTargetValue() {

  return(targetValue);
  
} // getTargetValue


// ---------------------------------------------------------------------------
/**
*  Test the target object against the metric.
*/

public boolean test()
   throws AbleDataException {
  
  // Uses the metric's current value on each call, so the result changes as the metric updates.
  return(targetOperator.test(targetValue, metric.getValue()));

} // test


// ---------------------------------------------------------------------------
/**
*  Compute the delta between the target value and the actual metric,
*  as given by the operator.
*/

public double computeDelta()
   throws AbleDataException {
  
  // The sign of the result depends on which delta operator was set; a non-delta operator returns
  // 0.0.
  return(targetOperator.computeDelta(targetValue, metric.getValue()));

} // computeDelta


// ---------------------------------------------------------------------------

public static String Copyright() {
  return
  "(C) Copyright IBM Corporation 1999, 2003.";
}


}  // public class AutotuneMetricTarget
