/*
 * Defines a metric type that adds no behavior of its own to AutotuneMetric; each constructor
 * passes its arguments to the matching superclass constructor, and the no-argument form names the
 * metric after this class's fully qualified name.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.data.AbleVariable;

public class AutotuneWorkloadMetric extends AutotuneMetric {

  /**
   * Cached Class object for this type, filled by the first no-argument construction and reused
   * afterwards.
   */
  static Class autotuneWorkloadMetricClass_ = null;
  
  // constructors
  public AutotuneWorkloadMetric() {

    // Class.forName runs only while the cache is null; the metric's name becomes the class name.
    super(((autotuneWorkloadMetricClass_ == null) ?
        (autotuneWorkloadMetricClass_ =
          loadClass("com.ibm.able.autotune.AutotuneWorkloadMetric"))
          : autotuneWorkloadMetricClass_).getName());

  } // end constructor()

  public AutotuneWorkloadMetric(String name) {

    super(name);

  } // end constructor(String)

  public AutotuneWorkloadMetric(String name, 
                                AbleVariable dataRec) {

    super(name, dataRec);

  } // end constructor(String, AbleVariable)

  public AutotuneWorkloadMetric(String name, 
                                AbleVariable dataRec, 
                                AbleUserDefinedFunction preOperator) {

    super(name, dataRec, preOperator);

  } // end constructor(String, AbleVariable, AbleUserDefinedFunction)

  public static String Copyright() {
    return "(C) Copyright Example Vendor 1999, 2003.";
  }

  static Class
  loadClass(String classname) {
    try {
      return Class.forName(classname);
    } catch (ClassNotFoundException e) {
      // Rethrows the checked lookup failure as an Error, so constructors calling this need no
      // throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

} // end class AutotuneWorkloadMetric
