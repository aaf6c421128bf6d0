package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleExport;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleLiteral;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/* ************************************************************************
*
*  Package:     com.ibm.able.autotune
*  Java source: AutotuneMetricCollection.java
*
*/


/**
*  A container for metrics.
*/

public class AutotuneMetricCollection implements Serializable {

  /**
   * Master index keyed by metric name; the four type vectors below hold the same objects in
   * insertion order, and a metric implementing several types sits in each matching vector.
   */
  protected Hashtable metrics = new Hashtable();
  /**
   * Vector order matters: the log columns and the metadata rows are both written in configuration,
   * workload, service level, tuning control order.
   */
  protected Vector workloadMetrics = new Vector();
  protected Vector configurationMetrics = new Vector();
  protected Vector serviceLevelMetrics = new Vector();
  protected Vector tuningControlMetrics = new Vector();
  
  /**
   * Created lazily by openLogDataFile; the erase and close methods do nothing while it is still
   * null.
   */
  protected AbleExport exportBean = null;
  
  protected boolean logData = false;
  public static final String DefaultLogDataFileName = "autotune.log"; 
  protected String logDataFileName = DefaultLogDataFileName;

  private static String exportRepositoryName = "AutotuneRepository";
  private static String exportMetadataName = "AutotuneRepository-MetaData";

// ---------------------------------------------------------------------------
// This is used to add a metric to this collection.

public void addMetric(AutotuneMetric newMetric) {

  // Names must be unique; a second metric with the same name is dropped with only a trace warning,
  // and the first one stays in place.
  if (metrics.containsKey(newMetric.getName())) {
    if (Able.TraceLog.isLogging())
      Able.TraceLog.text(1048576L, this, "addMetric", 
        "addMetric() Warning: Metric " + newMetric.getName() + 
        " already is in this metric collection ");
    return;
  }

  // The hashtable and the type vectors must change together, otherwise the log record width would
  // stop matching the metadata.
  metrics.put(newMetric.getName(), newMetric);
  
  if (newMetric instanceof AutotuneServiceLevelMetric)
    serviceLevelMetrics.addElement(newMetric);
  
  if (newMetric instanceof AutotuneConfigurationMetric)
    configurationMetrics.addElement(newMetric);
  
  if (newMetric instanceof AutotuneWorkloadMetric)
    workloadMetrics.addElement(newMetric);
  
  if (newMetric instanceof AutotuneTuningControlMetric)
    tuningControlMetrics.addElement(newMetric);
  
} // addMetric



// ---------------------------------------------------------------------------
// This is used to delete a named metric from this collection.

public void removeMetric(AutotuneMetric metric) {

  // Lookup is by name, but the vectors remove by object equality, so passing a different object
  // that has the same name clears the hashtable entry without removing the stored one from the
  // vectors.
  if (metrics.containsKey(metric.getName())) {
    metrics.remove(metric.getName());
    
    if (metric instanceof AutotuneServiceLevelMetric)
      serviceLevelMetrics.removeElement(metric);
    
    if (metric instanceof AutotuneConfigurationMetric)
      configurationMetrics.removeElement(metric);

    if (metric instanceof AutotuneWorkloadMetric)
      workloadMetrics.removeElement(metric);
    
    if (metric instanceof AutotuneTuningControlMetric)
      tuningControlMetrics.removeElement(metric);
       
  }
  else if (Able.TraceLog.isLogging())
    Able.TraceLog.text(1048576L, this, "removeMetric()", 
      "Warning: Metric " + metric.getName() + 
      " is not in this metric collection");

}  // removeMetric
  

// ---------------------------------------------------------------------------
// This is used to get rid of all the metrics in this collection.

public void removeAll() { 

  // Clears the index and every type vector together so they stay consistent.
  metrics.clear();
  serviceLevelMetrics.removeAllElements();
  configurationMetrics.removeAllElements();
  workloadMetrics.removeAllElements();
  tuningControlMetrics.removeAllElements();
  
}  // removeAll


// ---------------------------------------------------------------------------
/**
*  Are there any metrics in this collection?
*
*  @return true if there are no metrics.
*/

public boolean isEmpty() {

  return (metrics.isEmpty());

}  // isEmpty


// ---------------------------------------------------------------------------
/**
*
*  Get a clone of the whole set of metrics.
*
*  @return Hashtable the whole collection.
*/

public Hashtable getMetrics() {

  // Shallow copy: callers may add or remove entries without touching this collection, but the
  // metric objects themselves are shared.
  return((Hashtable) metrics.clone());

}  


// ---------------------------------------------------------------------------
/**
*
*  Get the subset of metrics matching the names.
*
*  @return AutotuneMetric[] subset of metrics. Array may have null elements.
*/

public AutotuneMetric[] getMetrics(String[] names) {

  // Unknown names leave null in the matching slot instead of throwing.
  AutotuneMetric[] selectedMetrics = new AutotuneMetric[names.length];
  
  for (int i = 0; i < names.length; i++) 
    selectedMetrics[i] = (AutotuneMetric) metrics.get(names[i]);
      
  return selectedMetrics;

}  
  

// ---------------------------------------------------------------------------
/**
*
*  Get the values of the given metrics.
*
*  @param updateMetrics Array of AutotuneMetric
*  @return double[] Array of metric values.
*/

public double[] getMetricValues(AutotuneMetric[] updateMetrics)
   throws AbleDataException { 
    
  double[] values = new double[updateMetrics.length];

  // Every element must be non-null; a null entry, such as one returned by getMetrics(String[]),
  // throws a NullPointerException.
  for (int i = 0; i < updateMetrics.length; i++) 
    values[i] = updateMetrics[i].getValue().getNumericValue();
  
  return values;
  
} // getMetricValues
  

// ---------------------------------------------------------------------------
/**
*
*  Get the updated values matching the metric names.
*
*  @return double[] Array of metric values.
*/

public double[] getMetricValues(String[] metricNames) 
  throws AbleDataException {
  
  AutotuneMetric metric;
  
  double[] values = new double[metricNames.length];
  
  for (int i = 0; i < metricNames.length; i++) {
    
    metric = (AutotuneMetric) metrics.get(metricNames[i]);

    // Unlike getMetrics(String[]), an unknown name here is an error, and the array is not returned
    // partly filled.
    if (metric == null) {
      if (Able.TraceLog.isLogging()) 
        Able.TraceLog.text(524288L, this, "getMetricValues", 
          "Error in getMetricValues(): metric name " + metricNames[i] + 
          " is invalid");
      throw(new AbleDataException(
        Able.NlsMsg("Ex_AuUnknownMetric_NoValue", new Object[] {metricNames[i]})));
    }
    values[i] = metric.getValue().getNumericValue();
  }

  return values;

}  // getMetricValues

  
// ---------------------------------------------------------------------------

public AutotuneMetric getMetric(String metricName) {

  return (AutotuneMetric) metrics.get(metricName);

} // getMetric


// ---------------------------------------------------------------------------

public Vector getWorkloadMetrics() {
  
  // Returns the live vector, so a caller that changes it bypasses the hashtable and the log
  // layout.
  return workloadMetrics;

} // getWorkloadMetrics


// ---------------------------------------------------------------------------

public Vector getConfigurationMetrics() {
  
  return configurationMetrics;

} // getConfigurationMetrics


// ---------------------------------------------------------------------------

public Vector getServiceLevelMetrics() {
  
  return serviceLevelMetrics;

} // getServiceLevelMetrics


// ---------------------------------------------------------------------------

public Vector getTuningControlMetrics() {
  
  return tuningControlMetrics;

} // getTuningControlMetrics


// ---------------------------------------------------------------------------

public void setLogData(boolean log) {
  
  logData = log;

} // setLogData


// ---------------------------------------------------------------------------

public boolean getLogData() {
  
  return logData;

} // getLogData

// ---------------------------------------------------------------------------

public boolean isLogData() {
  
  return logData;

} // isLogData


// ---------------------------------------------------------------------------

public void setLogDataFileName(String filename) {
  
  logDataFileName = filename;

} // setLogDataFile


// ---------------------------------------------------------------------------

public String getLogDataFileName() {
  
  return logDataFileName;

} // getLogDataFile


// ---------------------------------------------------------------------------
/*
*  This will write metric data to a log file. The format is dependent on the
*  setup of the AbleExport bean.
*/

public void writeLogData() throws AbleException {
  
  // Opens the export on the first write only when logging is on; with logging off and no open
  // bean, nothing is written.
  if (logData == true && exportBean == null)
    openLogDataFile();

  if (exportBean != null)
    logData(exportBean);
  
}; // writeLogData



// ---------------------------------------------------------------------------

public void eraseLogDataFile() 
   throws AbleException {
  
  if (exportBean != null) 
    exportBean.erase();

} // eraseLogDataFile


// ---------------------------------------------------------------------------

public void closeLogDataFile() 
   throws AbleException {
  
  if (exportBean != null) 
    exportBean.close();

} // closeLogDataFile


// ---------------------------------------------------------------------------

public void openLogDataFile() 
   throws AbleException {
  
  if (exportBean == null) {
    // The metadata file is generated only once, when the bean is created, so metrics added
    // afterwards are not described in the .dfn file.
    exportBean = new AbleExport(exportRepositoryName);
    exportBean.setDataFileName(logDataFileName);
    generateDFNFile();
  }

  // init runs on every open, including reopening an existing bean.
  exportBean.init();

} // openLogDataFile


// ---------------------------------------------------------------------------

public void generateDFNFile() 
   throws AbleException {
  
  //   Create a metadata file from scratch by creating an AbleExport
  //   object, and setting the data types via DFNs, which are
  //   created from the fields in the metrics.
  
  AbleExport metadataBean = null;
  AbleLiteral value = null;
  // Carried across iterations: a metric whose type is neither 4 nor 5 reuses the previous metric's
  // type string, or the empty string for the first one.
  String dataTypeString = "";

  try {
    
    metadataBean = new AbleExport(exportMetadataName);
    // Written beside the data file; for example autotune.log gives autotune.log.dfn.
    metadataBean.setDataFileName(logDataFileName + ".dfn");
    metadataBean.init();
    
  // Each record holds the data type and the metric name.
    
    metadataBean.setInputBuffer(new String[2]);
    
  // Metric types are order-dependent. Therefore, we cannot use the
  // hashtable in AutotuneMetricCollection simply by enumerating them.
  // We must describe the metrics in their proper order.
    
    Vector metrics;

  // Configuration metrics need type information.

    metrics = configurationMetrics;
    // The four loops must run in the same order as in logData so each row names the matching data
    // column.
    for (int i = 0; i < metrics.size(); i++) {
      AutotuneMetric metric = 
        (AutotuneMetric) metrics.elementAt(i);
      value = metric.getValue();
        
      if (value.getDataType() == 4)
        dataTypeString = AbleData.DataType(13);
         
      if (value.getDataType() == 5)
        dataTypeString = AbleData.DataType(12);
         
      metadataBean.setInputBuffer(0, dataTypeString);
      metadataBean.setInputBuffer(1, metric.getName());

      metadataBean.process();
    } // for metrics

  // Workload metrics need type information.

    metrics = workloadMetrics;
    for (int i = 0; i < metrics.size(); i++) {
      AutotuneMetric metric = 
        (AutotuneMetric) metrics.elementAt(i);
      value = metric.getValue();
        
      if (value.getDataType() == 4)
        dataTypeString = AbleData.DataType(13);
         
      if (value.getDataType() == 5)
        dataTypeString = AbleData.DataType(12);

      metadataBean.setInputBuffer(0, dataTypeString);
      metadataBean.setInputBuffer(1, metric.getName());
       
      metadataBean.process();
    } // for metrics
    
  // ServiceLevel metrics need type information.

    metrics = serviceLevelMetrics;
    for (int i = 0; i < metrics.size(); i++) {
      AutotuneMetric metric = 
        (AutotuneMetric) metrics.elementAt(i);
      value = metric.getValue();
          
      if (value.getDataType() == 4)
        dataTypeString = AbleData.DataType(13);
         
      if (value.getDataType() == 5)
        dataTypeString = AbleData.DataType(12);

      metadataBean.setInputBuffer(0, dataTypeString);
      metadataBean.setInputBuffer(1, metric.getName());
       
      metadataBean.process();
    } // for metrics

  // TuningControl metrics need type information.

    metrics = tuningControlMetrics;
    for (int i = 0; i < metrics.size(); i++) {
      AutotuneMetric metric = 
        (AutotuneMetric) metrics.elementAt(i);
      value = metric.getValue();
       
      if (value.getDataType() == 4)
        dataTypeString = AbleData.DataType(13);
        
      if (value.getDataType() == 5)
        dataTypeString = AbleData.DataType(12);

      metadataBean.setInputBuffer(0, dataTypeString);
      metadataBean.setInputBuffer(1, metric.getName());

      metadataBean.process();
    } // for metrics

  } 
  catch (AbleException ae) {
    if (Able.TraceLog.isLogging()) {
      Able.TraceLog.text(262144L, this, "generateDFNFile", 
        "Error in writing logData metadata file");
      Able.TraceLog.exception(262144L, this, "generateDFNFile", ae);
    }
    Able.MessageLog.text(4L, this, "generateDFNFile", 
      ae.getLocalizedMessage());
    throw ae;
  }

  // Reached only on success; when an exception is rethrown the metadata bean is left open.
  metadataBean.close();

} // generateDFNFile
  

// ---------------------------------------------------------------------------

public void logData(AbleExport logDataBean) 
   throws AbleException {
  
  int index = 0;
  try {
    Vector metrics;
    int size = 0;
    Object buffer = logDataBean.getInputBuffer();

    if (buffer instanceof double[]) 
      size = ((double[]) buffer).length;
                
    if (buffer instanceof String[]) 
      size = ((String[]) buffer).length;
                
    // The buffer is resized to the total metric count. Each metric is counted once in the
    // hashtable, so a metric that sits in two type vectors makes the written indexes exceed the
    // buffer.
    if (size != this.metrics.size())
      logDataBean.setInputBuffer(new String[this.metrics.size()]);
      
    metrics = configurationMetrics;
    for (int i = 0; i < metrics.size(); i++) {
      AutotuneMetric metric = 
        (AutotuneMetric) metrics.elementAt(i);
       
      logDataBean.setInputBuffer(index + i, metric.getStringValue());
    } // for metrics

    // Running offset; for example 2 configuration and 3 workload metrics place the service level
    // metrics from index 5.
    index += metrics.size();

    metrics = workloadMetrics;
    for (int i = 0; i < metrics.size(); i++) {
      AutotuneMetric metric = 
        (AutotuneMetric) metrics.elementAt(i);
       
      logDataBean.setInputBuffer(index + i, metric.getStringValue());
    } // for metrics

    index += metrics.size();

    metrics = serviceLevelMetrics;
    for (int i = 0; i < metrics.size(); i++) {
      AutotuneMetric metric = 
        (AutotuneMetric) metrics.elementAt(i);
       
      logDataBean.setInputBuffer(index + i, metric.getStringValue());
    } // for metrics

    index += metrics.size();

    metrics = tuningControlMetrics;
    for (int i = 0; i < metrics.size(); i++) {
      AutotuneMetric metric = 
        (AutotuneMetric) metrics.elementAt(i);
       
      logDataBean.setInputBuffer(index + i, metric.getStringValue());
    } // for metrics

    // One process call writes one record holding every metric value.
    logDataBean.process();
  }
  catch (AbleException ae) {
    if (Able.TraceLog.isLogging()) {
      Able.TraceLog.text(262144L, this, "logData", 
        "Error in writing to logData.");
      Able.TraceLog.exception(262144L, this, "logData", ae);
    }
    Able.MessageLog.text(4L, this, "logData", 
      ae.getLocalizedMessage());
    throw ae;
  }

}; // logData

  
// ---------------------------------------------------------------------------

public static String Copyright() {
  return
  "(C) Copyright IBM Corporation 1999, 2003.";
}


}  // public class AutotuneMetricCollection
