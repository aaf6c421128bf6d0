package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleUserDefinedFunction;
import com.ibm.able.beans.AbleImport;
import com.ibm.able.data.AbleContinuousVariable;
import com.ibm.able.data.AbleDoubleVariable;

import java.io.File;
import com.ibm.able.AbleState;

public class TestAutotuneAdaptor extends BaseAutotuneAdaptor {
    static final long serialVersionUID = 1999100100000000001L;
    /**
     * The default feed file is the "testAdaptor" data set under the product's autotune directory.
     */
    private static final String DefaultFileName = new StringBuffer().append(Able.ProductDirectory).append(File.separator).append("autotune").append(File.separator).append("testAdaptor").toString();
    private static final String[] configMetricNames = {
        "MaximumBatchProcesses",
        "MaximumInteractiveProcesses"
    };
    private static final String[] workloadMetricNames = {
        "CountBatchProcesses",
        "CountInteractiveProcesses",
        "CountBatchTransactionsPerSecond",
        "CountInteractiveTransactionsPerSecond",
        "PercentInteractiveCPUUsed",
        "PercentTotalCPUUsed",
        "InteractiveResponseTime"
    };
    private static final String[] tuningMetricNames = {
        "MaximumBatchProcessPriority",
        "MinimumBatchProcessPriority",
        "MaximumBatchProcessPriorityReduction"
    };
    private double serviceLevelTarget = 1.0;
    private String serviceLevelMetricName = "InteractiveResponseTimeTarget";

    private AbleImport importBean = null;

    public TestAutotuneAdaptor() throws AbleException {
        super("TestAdaptor");
        // Metrics are defined once, in the constructor, so their order and names are fixed before
        // any import.
        defineMetrics();
        reset();
    }
    
    public void defineMetrics() throws AbleException  { 
        try {
            for (int i = 0; i < configMetricNames.length; i++) {
                metrics.addMetric(new AutotuneConfigurationMetric(configMetricNames[i],
                                  new AbleDoubleVariable(configMetricNames[i], 0.0)));
            }

            for (int i = 0; i < workloadMetricNames.length; i++) {
                metrics.addMetric(new AutotuneWorkloadMetric(workloadMetricNames[i],
                                  new AbleDoubleVariable(workloadMetricNames[i], 0.0)));
            }

            for (int i = 0; i < tuningMetricNames.length; i++) {
                // Tuning controls range from 0 to 1000 and are wired to say(Object), so applying a
                // control only prints a message.
                metrics.addMetric(new AutotuneTuningControlMetric(tuningMetricNames[i],
                                  new AbleContinuousVariable(tuningMetricNames[i], 0.0, 1000.0),
                                  new AbleUserDefinedFunction( "say",
                                          this,
                                          "say",
                                          new Class[] { Object.class } )));
            }

            // The sensor is bound to getInteractiveResponseTimeTarget, so this metric reads the
            // fixed target value, 1.0 unless it is changed.
            metrics.addMetric(new AutotuneServiceLevelMetric(serviceLevelMetricName,
                              new AbleDoubleVariable(serviceLevelMetricName, 0.0),
                              new AbleUserDefinedFunction("getInteractiveResponseTime",
                                          this,
                                          "getInteractiveResponseTimeTarget",
                                          null))); 
        }
        catch (NoSuchMethodException e) {
            System.out.println(new StringBuffer().append("Error: can't define sensor or effector associated with metric ").append(e.toString()).toString());
       } 
    }

    /**.
     * Initialize this bean before calling the process method.
     *
     * @exception com.ibm.able.AbleException If an Able Exception occurs
     */
    public void init() throws AbleException  {
        // A default import bean is created only if none was supplied, and it then gets the default
        // file name.
        if (importBean == null)  {
            setImportBean(new AbleImport());
        }
        importBean.init();
        // allocate the output buffer to match the import bean's output fields
        outputBuffer = new double[importBean.getNumberOfOutputFields()];

        if ( (isAbleEventPostingEnabled() ||
              isAbleEventProcessingEnabled() ||
              isTimerEventProcessingEnabled())) {
            startEnabledEventProcessing();
        } else  {
            setState(AbleState.Initiated);
        }
    }

    /**.
     * Reset this bean to the uninitialized state for reuse.
     *
     * @exception com.ibm.able.AbleException If an AbleException occurs.
     */
    public void reset() throws AbleException {
        setTimerEventProcessingEnabled(false);    
        setDataFlowEnabled(true);
        setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
    }

    // --- accessor methods
    /**.
     * Set the data file name
     *
     * @param fileName Data feed file name
     * @exception com.ibm.able.AbleException If an exception occurs.
     */
    public void setDataFileName(String fileName) throws AbleException {
        if (importBean == null)  {
            setImportBean(new AbleImport());
        }
        importBean.setDataFileName(fileName);
    }

    /**.
     * Get the data file name
     *
     * @return Data feed file name
     */
    public String getDataFileName() {
        if (importBean != null)  {
            return importBean.getDataFileName();
        }
        // An empty string stands for "no import bean", not for an empty file name.
        return "";
    }

    /**.
     * Get the import bean
     * @return import bean 
     */
    public AbleImport getImportBean() { return importBean; }

    /**.
     * Set method.
     *
     * @param importBean The importBean value to set
     * @exception com.ibm.able.AbleException If an Able Exception occurs
     */
    public void setImportBean(AbleImport importBean) throws AbleException {
        // The previous import bean is detached before replacement, so only one import bean is ever
        // a child.
        if (this.importBean != null) {
            removeBean(this.importBean);
        }

        this.importBean = importBean;

        // Passing null just detaches the current bean; process() will then fail until another is
        // set.
        if (this.importBean == null) {
            return;
        }

        addBean(this.importBean);
        String fileName = this.importBean.getDataFileName();
        // A bean arriving with no file name falls back to the default feed file; an existing name
        // is kept.
        if ( (fileName == null) || fileName.equals("")) {
            this.importBean.setDataFileName(DefaultFileName);
        }
    }

    // --- process methods

    /**.
     * Process method: import the next record, then notify listeners.
     *
     * @exception com.ibm.able.AbleException When an AbleException occurs 
     */
    public void process() throws AbleException  {
        // The record is imported before listeners are told that the data changed.
        importBean.process();
        processOutputBuffer();
        dataChanged(this);
    }

    public void processOutputBuffer() throws AbleException {
        // Record layout is positional: service level first, then config (2), workload (7) and
        // tuning (3) values, 13 fields in all. A shorter record throws
        // ArrayIndexOutOfBoundsException.
        double[] outputArray = (double[]) importBean.getOutputBuffer();
        int index = 0;
        // set our service level metric
        metrics.getMetric(serviceLevelMetricName).setNumericValue(outputArray[index++]);
        // set our configuration metrics
        AutotuneMetric[] configMetrics = metrics.getMetrics(configMetricNames);
        for (int i=0; i<configMetrics.length; i++)  {
            configMetrics[i].setNumericValue(outputArray[index++]);
        }
        // set our workload metrics
        AutotuneMetric[] workloadMetrics = metrics.getMetrics(workloadMetricNames);
        for (int i=0; i<workloadMetrics.length; i++)  {
            workloadMetrics[i].setNumericValue(outputArray[index++]);
        }
        // set our tuning control metrics    
        AutotuneMetric[] tuningMetrics = metrics.getMetrics(tuningMetricNames);
        for (int i=0; i<tuningMetrics.length; i++)  {
            tuningMetrics[i].setNumericValue(outputArray[index++]);
        }
        
        setOutputBuffer(outputArray);
    }

    /**.
     * Print out a message.
     *
     * @param msg The message to print
     */
    public void say(Object msg) {
        System.out.println(new StringBuffer().append("say(): ").append(msg).toString());
    }

    /**.
     * Test effector - always return the same value service level target
     * @return value of service level target
     */
    public double getInteractiveResponseTimeTarget() {
        return serviceLevelTarget;
    }

    /**
     * Test effector - set the value of the service level target
     * @param serviceLevelTarget the new value of the service level target
     *
     */
    public void setInteractiveResponseTimeTarget(double serviceLevelTarget)  {
        this.serviceLevelTarget = serviceLevelTarget;
    }

    /**.
     * Return the Copyright statement
     * @return statement
     */
    private static String Copyright() { java.lang.String copyright = "(C) Copyright Sample Vendor 1999, 2003."; return copyright; }
}
