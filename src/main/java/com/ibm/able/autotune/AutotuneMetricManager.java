package com.ibm.able.autotune;

import com.ibm.able.AbleException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/* ************************************************************************
*
*  Package:     com.ibm.able.autotune
*  Java source: AutotuneMetricManager.java
*
*/


/**
*  A container for all metrics, grouped by type.
*/

public class AutotuneMetricManager implements Serializable {
  
  /**
   * Rebuilt from the adaptors by init; loggingMetrics is a separate collection and is not filled
   * from this one.
   */
  AutotuneMetricCollection allMetrics = new AutotuneMetricCollection();
  AutotuneMetricCollection loggingMetrics = new AutotuneMetricCollection();
  
// -------------------------------------------------------------------------
/**
*  Initialize the set of metrics from a collection of adaptors.
*
*  @param autotuneAdaptors Collection of adaptors
*/

public void init(Vector autotuneAdaptors) 
   throws AbleException {
  
  // Only allMetrics is cleared; the logging collection, its export bean and its settings are kept
  // across init.
  allMetrics.removeAll();
  
  for (int i = 0; i < autotuneAdaptors.size(); i++) {

    AutotuneAdaptor adaptor = 
      (AutotuneAdaptor) autotuneAdaptors.elementAt(i);
     
    // Adaptors are merged in vector order; when names collide the earlier adaptor's metric wins
    // and later ones are dropped silently.
    addAdaptorMetrics(adaptor);

  } // for adaptors
  
} // init


// ---------------------------------------------------------------------------

public void addMetric(AutotuneMetric metric) {

  allMetrics.addMetric(metric);

} // addMetric


// ---------------------------------------------------------------------------

public void removeMetric(AutotuneMetric metric) {

  allMetrics.removeMetric(metric);

} // removeMetric


// ---------------------------------------------------------------------------

public Hashtable getAllMetrics() {

  return allMetrics.getMetrics();
  
} // getAllMetrics


// ---------------------------------------------------------------------------

public AutotuneMetric getMetric(String metricName) {

  return allMetrics.getMetric(metricName);

} // getMetric


// ---------------------------------------------------------------------------

public Vector getWorkloadMetrics() {
  
  return allMetrics.getWorkloadMetrics();

} // getWorkloadMetrics


// ---------------------------------------------------------------------------

public Vector getConfigurationMetrics() {
  
  return allMetrics.getConfigurationMetrics();

} // getConfigurationMetrics


// ---------------------------------------------------------------------------

public Vector getServiceLevelMetrics() {
  
  return allMetrics.getServiceLevelMetrics();

} // getServiceLevelMetrics


// ---------------------------------------------------------------------------

public Vector getTuningControlMetrics() {
  
  return allMetrics.getTuningControlMetrics();

} // getTuningControlMetrics


// ---------------------------------------------------------------------------
/**
*  Get the whole set of metrics.
*/

public AutotuneMetricCollection getMetrics() {

  // Returns the live collection, not a copy, unlike getAllMetrics.
  return allMetrics;

} // getMetrics


// ---------------------------------------------------------------------------
/**
*  Get the set of metrics to be logged.
*/

public AutotuneMetricCollection getLoggingMetrics() {

  return loggingMetrics;

} // getLoggingMetrics

// ---------------------------------------------------------------------------
/**
*  Set the set of metrics to be logged.
*/

public void setLoggingMetrics(AutotuneMetricCollection loggingMetrics) {

  // Replaces the collection, so logging settings made earlier through this manager apply to the
  // old object and not the new one.
  this.loggingMetrics = loggingMetrics;

} // setLoggingMetrics


// ---------------------------------------------------------------------------
/**
*  Add the metrics of an adaptor to the whole set of metrics, by type.
*
*  @param adaptor Can be a generic Autotune adaptor or an application-specific
*  subclass.
*/

public void addAdaptorMetrics(AutotuneAdaptor adaptor) 
  throws AbleException {
  
  AutotuneMetricCollection metrics = adaptor.getMetrics();
   
// Process metric attributes in each collection
  
  Vector basicMetrics = metrics.getWorkloadMetrics();
  for (int m = 0; m < basicMetrics.size(); m++) {
    
    AutotuneMetric metric = (AutotuneMetric) basicMetrics.elementAt(m);
    // Order across types is rebuilt by the target collection's own vectors, so this loop order
    // does not change the log layout.
    allMetrics.addMetric(metric);
    
  } // for workload metrics
  
  basicMetrics = metrics.getConfigurationMetrics();
  for (int m = 0; m < basicMetrics.size(); m++) {
    
    AutotuneMetric metric = (AutotuneMetric) basicMetrics.elementAt(m);
    allMetrics.addMetric(metric);
    
  } // for config metrics
  
  basicMetrics = metrics.getServiceLevelMetrics();
  for (int m = 0; m < basicMetrics.size(); m++) {
    
    AutotuneMetric metric = (AutotuneMetric) basicMetrics.elementAt(m);
    allMetrics.addMetric(metric);
    
  } // for service level metrics
  
  basicMetrics = metrics.getTuningControlMetrics();
  for (int m = 0; m < basicMetrics.size(); m++) {
    
    AutotuneMetric metric = (AutotuneMetric) basicMetrics.elementAt(m);
    allMetrics.addMetric(metric);
    
  } // for tuningControl metrics

}  // addAdaptorMetrics

// ---------------------------------------------------------------------------

public void setLogData(boolean log) {
  
  // All log settings and writes go to loggingMetrics, never to allMetrics.
  loggingMetrics.setLogData(log);

} // setLogData


// ---------------------------------------------------------------------------

public boolean getLogData() {
  
  return loggingMetrics.getLogData();

} // getLogData


// ---------------------------------------------------------------------------

public boolean isLogData() {
  
  return loggingMetrics.isLogData();

} // isLogData


// ---------------------------------------------------------------------------

public void setLogDataFileName(String filename) {
  
  loggingMetrics.setLogDataFileName(filename);

} // setLogDataFileName


// ---------------------------------------------------------------------------

public String getLogDataFileName() {
  
  return loggingMetrics.getLogDataFileName();

} // getLogDataFileName


// ---------------------------------------------------------------------------

public void writeLogData() 
   throws AbleException {
  
  // Writes only the metrics held in loggingMetrics.
  loggingMetrics.writeLogData();

} // writeLogData


// ---------------------------------------------------------------------------

public static String Copyright() {
  return
  "(C) Copyright IBM Corporation 1999, 2003.";
}


}  // public class AutotuneMetricManager
