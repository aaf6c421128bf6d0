package com.ibm.able.autotune;

import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.data.AbleVariable;

/* ************************************************************************
*
*  Package:     com.ibm.able.autotune
*  Java source: AutotuneServiceLevelMetric.java
*
*/


/**
*  A representation of a service level metric.
*/

public class AutotuneServiceLevelMetric extends AutotuneMetric {

  /**
   * Not read or written by any method here.
   */
  protected boolean triggered = false;
  
// -------------------------------------------------------------
// Constructors for Autotune service level metrics.

  public AutotuneServiceLevelMetric() {
   // With no argument, the class name is used as the metric name, so every metric built this way
   // shares one name and only the first can be added to a collection.
   super(AutotuneServiceLevelMetric.class.getName());
  }



// -------------------------------------------------------------
/** 
*  Construct an Autotune service level metric.
*/

public AutotuneServiceLevelMetric(String name) {
  super(name);
}


// --------------------------------------------------------------
/** 
*  Construct an Autotune service level metric.
*/

public AutotuneServiceLevelMetric(String name, AbleVariable myValue) {
  super(name, myValue);
}


// --------------------------------------------------------------
/** 
*  Construct an Autotune service level metric.
*/

public AutotuneServiceLevelMetric(String name, AbleVariable myValue, 
                                  AbleUserDefinedFunction sensor) 
{
  super(name, myValue, sensor);
}


// ----------------------------------------------------------------------
// Subclasses can override this to compute any error term.

public void computeError() {
}


// ---------------------------------------------------------------------------

public static String Copyright() {
  return
  "(C) Copyright IBM Corporation 1999, 2003.";
}



}  // class AutotuneServiceLevelMetric
