/*
 * An adaptor takes tuning-control metrics, defines its own metrics and returns them; AutotuneAgent
 * binds the first adaptor to the master controller.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleException;

import java.util.Vector;

public interface AutotuneAdaptor
{
  public void setTuningControl(AutotuneTuningControlMetric metric)
    throws AbleException;

  public void setTuningControls(Vector v)
    throws AbleException;
    
  public AutotuneMetricCollection getMetrics()
    throws AbleException;
    
  public void defineMetrics()
    throws AbleException;
}
