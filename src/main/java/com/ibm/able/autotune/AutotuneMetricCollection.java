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

/**
 * The AutotuneMetricCollection is a container for a collection of workload,
 * configuration, service level, and tuning control metrics.
 * It can also write the values of its metrics to a log data file.
 */
public class AutotuneMetricCollection implements Serializable {

	// Attributes

	/**
	 * The metrics attribute is a Hashtable of all the AutotuneMetrics in the collection.
	 */
	protected java.util.Hashtable metrics = new java.util.Hashtable();

	/**
	 * workloadMetrics is a subset of the metrics collection that
	 * is a vector of the workload attributes of the collection.
	 * 
	 */
	protected java.util.Vector workloadMetrics = new java.util.Vector();
	/**
	 * configurationMetrics is a subset of the metrics collection that
	 * is a vector of the configuration state attributes of the collection.
	 * 
	 */
	protected java.util.Vector configurationMetrics = new java.util.Vector();
	/**
	 * serviceLevelMetrics is a subset of the metrics collection that
	 * is a vector of the service level attributes of the collection.
	 * 
	 */
	protected java.util.Vector serviceLevelMetrics = new java.util.Vector();
	/**
	 * tuningControlMetrics is a subset of the metrics collection that
	 * is a vector of the tuning control attributes of the collection.
	 * 
	 */
	protected java.util.Vector tuningControlMetrics = new java.util.Vector();

	/**
	 * Bean for writing data to an import/export file.
	 */
	protected AbleExport exportBean = null;

	/**
	 * This attribute indicates whether the metric values should be logged
	 *            to a log file.
	 */

	protected boolean logData = false;

	/**
	 * Also names the metadata file, which is written beside the log with ".dfn" appended.
	 */
	public static final String DefaultLogDataFileName = "autotune.log";
	/**
	 * name of data file for writing the values of the metrics in the log set.
	 * <code>DefaultLogDataFileName</code> = "<code>autotune.log</code>".
	 */
	protected java.lang.String logDataFileName = DefaultLogDataFileName;

	//name of the export repository to show to user
	private static String exportRepositoryName = "AutotuneRepository";
	//name of export repository to write meta data to
	private static String exportMetadataName = "AutotuneRepository-MetaData";

	// Methods

	/**
	 * Add the metric to the collection.
	 * This method is not synchronized,
	 * so is presumed to be called from a synchronized method.
	 * @param metric AutotuneMetric
	 * @see com.ibm.able.autotune.AutotuneMetric#AutotuneMetric(String)
	 */
	public void addMetric(AutotuneMetric metric) {
		// Metrics are keyed by name. A second metric with the same name is ignored apart from a
		// trace message; the first one stays.
		if (metrics.containsKey(metric.name)) {
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(Able.TRC_HIGH,
						this,
						"addMetric", "addMetric() Warning: Metric " + metric.name + " already is in this metric collection "); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
			}
		} else {
			//ok to add the metric
			metrics.put(metric.name, metric);
			// Filed in each category vector whose type it belongs to. A metric of none of the four
			// types is held in metrics but never written by logData() or generateDFNFile().
			if (metric instanceof AutotuneServiceLevelMetric) {
				serviceLevelMetrics.addElement(metric);
			}

			if (metric instanceof AutotuneConfigurationMetric) {
				configurationMetrics.addElement(metric);
			}

			if (metric instanceof AutotuneWorkloadMetric) {
				workloadMetrics.addElement(metric);
			}

			if (metric instanceof AutotuneTuningControlMetric) {
				tuningControlMetrics.addElement(metric);
			}

		}
	}

	/**
	 * Remove the metric from the collection.
	 * This method is not synchronized,
	 * so is presumed to be called from a synchronized method.
	 * @param metric  AutotuneMetric
	 * @see com.ibm.able.autotune.AutotuneMetric#AutotuneMetric(String)
	 */
	public void removeMetric(AutotuneMetric metric) {
		// Looked up by name; a name not present is only traced and nothing is removed.
		if (metrics.containsKey(metric.name)) {
			metrics.remove(metric.name);
			if (metric instanceof AutotuneServiceLevelMetric) {
				serviceLevelMetrics.removeElement(metric);
			}

			if (metric instanceof AutotuneConfigurationMetric) {
				configurationMetrics.removeElement(metric);
			}

			if (metric instanceof AutotuneWorkloadMetric) {
				workloadMetrics.removeElement(metric);
			}

			if (metric instanceof AutotuneTuningControlMetric) {
				tuningControlMetrics.removeElement(metric);
			}
		} else {
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(Able.TRC_HIGH, this, "removeMetric()", "Warning: Metric " + metric.name + " is not in this metric collection"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
			}
		}

	}

	/*
	 * Remove all metrics from the collection.
	 * This method is not synchronized,
	 * so is presumed to be called from a synchronized method.
	 */
	public void removeAll() {
		metrics.clear();
		serviceLevelMetrics.removeAllElements();
		configurationMetrics.removeAllElements();
		workloadMetrics.removeAllElements();
		tuningControlMetrics.removeAllElements();
	}

	/**
	 * Is the collection empty?
	 * @return boolean
	 */
	public boolean isEmpty() {
		// Checks only the metrics table; the category vectors are not consulted.
		return metrics.isEmpty();
	}

	/**
	 * This metrics attribute is a Hashtable of all the AutotuneMetrics in the collection
	 * @return a clone of the metrics attribute
	 */
	public java.util.Hashtable getMetrics() {
		// Shallow clone: adding or removing entries in the result leaves the collection unchanged,
		// but the metric objects are shared.
		return (Hashtable) metrics.clone();
	}

	/**
	 * Returns an array of AutotuneMetrics in the collection that
	 * have the names in <code>metricNames</code>.
	 * @param metricNames String[] array of metric names
	 * @return AutotuneMetric[] array of AutotuneMetrics
	 */
	public AutotuneMetric[] getMetrics(java.lang.String[] metricNames) {
		AutotuneMetric[] output = new AutotuneMetric[metricNames.length];
		for (int i = 0; i < metricNames.length; i++) {
			// Unknown names give null entries here, unlike getMetricValues(String[]), which
			// throws.
			output[i] = (AutotuneMetric) metrics.get(metricNames[i]); 
		}
		return output;
	}

	/**
	 * Get the values of metrics in <code>metrics</code>.
	 * This method assumes metrics[] is non-null,
	 * and contains elements of AutotuneMetric.
	 * @param metrics AutotuneMetric[] array of AutotuneMetric
	 * @return double[] array of values
	 */
	public double[] getMetricValues(AutotuneMetric[] metrics) throws AbleDataException {
		double[] output = new double[metrics.length];
		for (int i = 0; i < metrics.length; i++) {
			// A null element, such as one from getMetrics(String[]) for an unknown name, throws
			// NullPointerException.
			output[i] = metrics[i].getValue().getNumericValue();
		}
		return output;
	}

	/**
	 *  Get the values of metrics with names in <code>metricNames</code>.
	 * 
	 * @param metricNames String[] array of metric names
	 * @return double[] array of values
	 */

	public double[] getMetricValues(java.lang.String[] metricNames) throws com.ibm.able.data.AbleDataException {
		double[] output = new double[metricNames.length];
		for (int i = 0; i < metricNames.length; i++) {
			AutotuneMetric thisMetric = (AutotuneMetric) metrics.get(metricNames[i]);
			if (thisMetric == null) {
				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.text(Able.TRC_MEDIUM, this, "getMetricValues", "Error in getMetricValues(): metric name " + metricNames[i] + " is invalid");
				}
				// Stops at the first unknown name; no partial array is returned.
				throw new AbleDataException(Able.NlsMsg("Ex_AuUnknownMetric_NoValue", new Object[] { metricNames[i] })); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				output[i] = thisMetric.getValue().getNumericValue();
			}
		}
		return output;

	}

	/**
	 * Returns a single AutotuneMetric with the name of <code>metricName</code>,
	 * or <code>null</code> if none.
	 * @param metricName String the name of the metric we want
	 * @return AutotuneMetric the autotune metric we want
	 */
	public AutotuneMetric getMetric(String metricName) {

		return (AutotuneMetric) metrics.get(metricName);
	}

    /**
     * @return the vector of workload metrics.
     */
    public java.util.Vector getWorkloadMetrics() {
        // The category getters return the live vectors, not copies; changes to them bypass the
        // metrics table and change what logData() writes.
        return workloadMetrics;
    }

    /**
     * @return the vector of configuration metrics.
     */
    public java.util.Vector getConfigurationMetrics() {
        return configurationMetrics;
    }

    /**
     * @return the vector of service-level metrics.
     */
    public java.util.Vector getServiceLevelMetrics() {
        return serviceLevelMetrics;
    }

	/**
	 * This vector stores all the tuning control metrics in the metrics collection.
	 * Tuning control metrics are defined with the AutotuneTuningControlMetric.
	 * 
	 * @return java.util.Vector a list of the autotune tuning control metrics
	 */
	public java.util.Vector getTuningControlMetrics() {
		return tuningControlMetrics;
	}

    /**
     * setLogData is set to true when we want metrics saved to the log file.
	 * @param logData boolean
     */
	public void setLogData(boolean logData) {
		// Only the flag; the file is opened by the next writeLogData() call made while it is true.
		this.logData = logData;
	}

    /**
     * If getLogData returns true, the Autotune data is being saved to a log file.
	 * @see #setLogData
     * @return boolean
     */

	public boolean getLogData() {
		return logData;
	}

    /**
     * Returns true if Autotune data is being saved to a log file.
	 * @see #setLogData
	 * @return boolean.
     */
	public boolean isLogData() {
		return logData;
	}

    /**
    * To set up a new file for data logging, see the methods:
	 * <ul>
    * <li> {@link #openLogDataFile},
	 * <li> {@link #setLogData}.
	 * </ul>
	 * @param logDataFileName String
     */
	public void setLogDataFileName(String logDataFileName) {
		// Takes effect only for an export bean created after this call; a bean already created
		// keeps its file name.
		this.logDataFileName = logDataFileName;
	}

    /**
     * Returns the name of the log data file.
	 * @return String 
     */
	public String getLogDataFileName() {
		return logDataFileName;
	}

	/**
	 * Write the logging data to the log file.
	 * 
	 * @see com.ibm.able.autotune.AutotuneMetricCollection#logData
	 * @throws AbleException 
	 */
	public void writeLogData() throws com.ibm.able.AbleException {
		// The log file is opened lazily on the first write made while logging is on.
		if (logData && exportBean == null) { // if logData is on && the exportBean is null, call openLogDataFile()
			openLogDataFile();
		}
		if (exportBean != null) {
			logData(exportBean);
		}
	}

	/**
	 * Erase the logging data in the log file.
	 * @throws AbleException 
	 */
	public void eraseLogDataFile() throws com.ibm.able.AbleException {
        // if the exportBean != null, we erase its file, otherwise do nothing
		if (exportBean != null) {
			// No-op when the file was never opened.
			exportBean.erase();
		}
	}

	/**
	 * Close the log file.
	 * @throws AbleException 
	 */
	public void closeLogDataFile() throws com.ibm.able.AbleException {
		if (exportBean != null) {
			// No-op when the file was never opened.
			exportBean.close();
		}
	}

	/**
	 * Open the log data file, creating the export bean
	 * and its metadata file if needed.
	 * @throws AbleException 
	 */

	public void openLogDataFile() throws com.ibm.able.AbleException {
        // if the exportBean == null, create a new one
		if (exportBean == null) {
			// create a new export bean
			exportBean = new AbleExport(exportRepositoryName);
			exportBean.setDataFileName(logDataFileName);

			// The metadata file is written only for a new bean, so reopening an existing bean does
			// not rewrite it.
			generateDFNFile();
		}
		//init the exportBean
		exportBean.init();
	}

	/**
	 * Create the DFN file for the log data file.
	 * This file provides the meta-data for the data file.
	 * @throws AbleException 
	 */
	public void generateDFNFile() throws com.ibm.able.AbleException {
		//a .dfn file is only created when a new exportBean is created
		AbleExport fileBean = null;
		String dataType = "";
		try {
			// init and open the export bean
			fileBean = new AbleExport(exportMetadataName);
			// With the default name this gives autotune.log.dfn.
			fileBean.setDataFileName(logDataFileName + ".dfn");
			fileBean.init();

			//size is 2 because we pass in 2 columns -- data type and metric name
			java.lang.String[] inputBuffer = new java.lang.String[2];
			// Each process() call writes one row: data type, then metric name. Rows follow the
			// same category order as the logData() columns, so the two must be kept in step.
			fileBean.setInputBuffer(inputBuffer);

			//iterate through the configuration metrics
			//to write them to fileBean
			for (int i = 0; i < configurationMetrics.size(); i++) {
				AutotuneMetric metric = (AutotuneMetric) configurationMetrics.elementAt(i);
				// The type is read from the current value, not from getInitialValue(), despite the
				// local name.
				AbleLiteral initialValue = metric.getValue();
				if (initialValue.getDataType() == AbleData.NumericLiteral) {
					dataType = AbleData.DataType(AbleData.ContinuousVariable);
				}

				if (initialValue.getDataType() == AbleData.StringLiteral) {
					dataType = AbleData.DataType(AbleData.CategoricalVariable);
				}

				fileBean.setInputBuffer(0, dataType);				
				fileBean.setInputBuffer(1, metric.getName());
				fileBean.process();
			}
			//iterate through the workload metrics
			//to write them to fileBean
			for (int i = 0; i < workloadMetrics.size(); i++) {
				AutotuneMetric metric = (AutotuneMetric) workloadMetrics.elementAt(i);
				AbleLiteral initialValue = metric.getValue();
				if (initialValue.getDataType() == AbleData.NumericLiteral) {
					dataType = AbleData.DataType(AbleData.ContinuousVariable);
				}

				if (initialValue.getDataType() == AbleData.StringLiteral) {
					dataType = AbleData.DataType(AbleData.CategoricalVariable);
				}

				fileBean.setInputBuffer(0, dataType);
				fileBean.setInputBuffer(1, metric.getName());
				fileBean.process();
			}

			//iterate through the service level metrics
			//to write them to fileBean
			for (int i = 0; i < serviceLevelMetrics.size(); i++) {
				AutotuneMetric metric = (AutotuneMetric) serviceLevelMetrics.elementAt(i);

				AbleLiteral initialValue = metric.getValue();
				if (initialValue.getDataType() == AbleData.NumericLiteral) {
					dataType = AbleData.DataType(AbleData.ContinuousVariable);
				}

				if (initialValue.getDataType() == AbleData.StringLiteral) {
					dataType = AbleData.DataType(AbleData.CategoricalVariable);
				}

				fileBean.setInputBuffer(0, dataType);
				fileBean.setInputBuffer(1, metric.getName());
				fileBean.process();
			}

			//iterate through the tuning control metrics
			//to write them to fileBean
			for (int i = 0; i < tuningControlMetrics.size(); i++) {
				AutotuneMetric metric = (AutotuneMetric) tuningControlMetrics.elementAt(i);
				AbleLiteral initialValue = metric.getValue();
				if (initialValue.getDataType() == AbleData.NumericLiteral) {
					dataType = AbleData.DataType(AbleData.ContinuousVariable);
				}

				if (initialValue.getDataType() == AbleData.StringLiteral) {
					dataType = AbleData.DataType(AbleData.CategoricalVariable);
				}

				fileBean.setInputBuffer(0, dataType);
				fileBean.setInputBuffer(1, metric.getName());
				fileBean.process();
			}

		} catch (AbleException e) {
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(Able.TRC_LOW, this, "generateDFNFile", "Error in writing logData metadata file");
				Able.TraceLog.exception(Able.TRC_LOW, this, "generateDFNFile", e);
			}
			Able.MessageLog.text(Able.MSG_ERROR, this, "generateDFNFile", e.getLocalizedMessage());
			// Reported to both the trace and message logs, then rethrown unchanged.
			throw e;
		}
		fileBean.close();
	}

	/**
	 * Write the current string values of all metrics to the export bean as one record,
	 * in the order configuration, workload, service level and tuning control metrics.
	 * @param process AbleExport the bean we are writing to
	 * @throws AbleException 
	 */
	public void logData(AbleExport process) throws com.ibm.able.AbleException {
		try {
			int index = 0;

            // Resize the input buffer only if its length differs from the number of metrics
			int size = 0;

			// The buffer may be a double[] or a String[]; any other type counts as size 0 and is
			// replaced.
			Object inputBuffer = process.getInputBuffer();

			if (inputBuffer instanceof double[]) {
				size = ((double[])inputBuffer).length;
			}
			if (inputBuffer instanceof String[]) {
				size = ((String[])inputBuffer).length;
			}
			// A new String[] is made only on a size mismatch, e.g. 6 metrics against a 4-slot
			// buffer; a buffer of matching length is reused.
			if (size != metrics.size()) {			
				process.setInputBuffer(new String[metrics.size()]);
			}
		
            // logging values of configuration state metrics
			Vector metric = configurationMetrics;

			//iterate through the configuration metrics 
			//to write them to fileBean
			for (int i = 0; i < metric.size(); i++) {
				AutotuneMetric thisMetric = (AutotuneMetric) metric.elementAt(i);
				// Column = index + i. With 3 configuration, 2 workload, 1 service level and 1
				// tuning control metric, columns are 0-2, 3-4, 5 and 6.
				process.setInputBuffer(i + index, thisMetric.getStringValue());
			}
			// index is the first column of the next category; it must grow by each category's size
			// in this same order.
			index += metric.size();

			// Logging workload metrics
			metric = workloadMetrics;

			//iterate through the workload metrics 
			//to write them to fileBean
			for (int i = 0; i < metric.size(); i++) {
				AutotuneMetric thisMetric = (AutotuneMetric) metric.elementAt(i);
				process.setInputBuffer(i + index, thisMetric.getStringValue());
			}
			index += metric.size();

            // Logging service level metrics

			metric = serviceLevelMetrics;

			//iterate through the service level metrics
			//to write them to fileBean
			for (int i = 0; i < metric.size(); i++) {
				AutotuneMetric thisMetric = (AutotuneMetric) metric.elementAt(i);
				process.setInputBuffer(i + index, thisMetric.getStringValue());
			}
			index += metric.size();

			metric = tuningControlMetrics;

			//iterate through the tuning control metrics
			//to write them to fileBean
			for (int i = 0; i < metric.size(); i++) {
				AutotuneMetric thisMetric = (AutotuneMetric) metric.elementAt(i);
				process.setInputBuffer(i + index, thisMetric.getStringValue());
			}

            // write to log data file by calling Able Export's process method
			process.process();

		} catch (AbleException e) {
			// SET AN ERROR AND TRACE THE EXCEPTION

			// Trace the exception stack
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(Able.TRC_LOW, this, "logData", "Error in writing to logData.");
				Able.TraceLog.exception(Able.TRC_LOW, this, "logData", e);
			}

			// Set the error
			Able.MessageLog.text(Able.MSG_ERROR, this, "logData", e.getLocalizedMessage());

			// Rethrow the exception
			throw e;
		}
	}

	private static String Copyright() {
		return ("(C) Copyright Sample Vendor 1999, 2003."); //$NON-NLS-1$
	}

}
