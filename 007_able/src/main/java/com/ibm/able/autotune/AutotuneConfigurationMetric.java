/*
 * A metric that only forwards its constructors to AutotuneMetric; the no-argument form gets the
 * name "configuration metric". No constructor here takes sensor arguments, so sensorArgs keeps the
 * base class's empty default.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.data.AbleVariable;

public class AutotuneConfigurationMetric extends AutotuneMetric
{
  public AutotuneConfigurationMetric()
  {
    super("configuration metric");
  }

  public AutotuneConfigurationMetric(String name)
  {
    super(name);
  }
  
  public AutotuneConfigurationMetric(String name, AbleVariable initialValue)
  {
    super(name, initialValue);
  }

  public AutotuneConfigurationMetric(String name, 
                                     AbleVariable initialValue, 
                                     AbleUserDefinedFunction sensor)
  {
    super(name, initialValue, sensor);
  }

  public static String Copyright()
  {
    return "(C) Copyright Example Vendor 1999, 2003.";
  }
}
