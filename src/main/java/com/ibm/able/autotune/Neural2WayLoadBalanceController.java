package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.agents.AbleNeuralPredictionAgent;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.AbleState;
import com.ibm.able.beans.AbleNetwork;

public class Neural2WayLoadBalanceController extends BaseAutotuneController implements AutotuneController {
    /**
     * Indexes of the control channel: the position in the model's error
     * array holding the control error, and the position in the controller's
     * input buffer that receives it.
     */
    public final static int MODEL_CONTROL_INDEX = 1;
    public final static int CONTROLLER_CONTROL_INDEX = 1;

    protected int modelControlIndex = MODEL_CONTROL_INDEX;
    protected int controllerControlIndex = CONTROLLER_CONTROL_INDEX;

    /**
     * Autotune adaptor bean. Connects the controller to the
     * workload to be controlled.
     */
    protected AutotuneAdaptor adaptor;
    
    /**
     * Network used to compute the control actions.
     */
    protected AbleNeuralPredictionAgent controller;
    
    /**
     * Network used to model the process to be controlled; its
     * back-propagated error is used to train the controller.
     */
    protected AbleNeuralPredictionAgent model;
    
 
    /**
     * Model file name.
     */
    public static final String DefaultModelDataSetFileName = "%able.home%autotune/mq1model.dfn";
    protected String modelDataSetFileName = DefaultModelDataSetFileName;

    /**
     * Controller file name.
     */
    public static final String DefaultControllerDataSetFileName = "%able.home%autotune/mq1controller.dfn";
    protected String controllerDataSetFileName = DefaultControllerDataSetFileName;

    /**
     * Outputs from the controller
     */
    protected double[] controls;

    /**
     * Error used for model and controller training.
     */
    protected double lastError = 9999.0;
    protected double error = 0.0;
    protected double changeInError = 0.0;

    protected double force = 0.0;  // control output

    /**
     * Model should return its control error, which is used to train controller.
     */
    protected double modelControlError = 0.0;

    /**
     * Service level metrics whose difference is the error signal.
     */
    protected AutotuneServiceLevelMetric serviceLevelMetricA = null;
    protected AutotuneServiceLevelMetric serviceLevelMetricB = null;

    /**
     * Tuning control metric adjusted by the controller output.
     */
    protected AutotuneTuningControlMetric loadBalanceTuningControlMetric = null;

    private static String serviceLevelMetricAName = "Mgr1MeanQLength";
    private static String serviceLevelMetricBName = "Mgr2MeanQLength";
    private static String loadBalanceTuningControlMetricName = "Mgr1Value";

    /**.
     * Class constructor.
     */
    public Neural2WayLoadBalanceController() throws AbleException {
        super(Neural2WayLoadBalanceController.class.getName());
    }

    // --- start of accessor/mutator methods

    public void setModelDataSetFileName(String fileName) {
        modelDataSetFileName = fileName;
    }

    public String getModelDataSetFileName() { return modelDataSetFileName; }

    public void setControllerDataSetFileName(String fileName) {
        controllerDataSetFileName = fileName;
    }

    public String getControllerDataSetFileName() { return controllerDataSetFileName; }

    public void setServiceLevelMetricA(AutotuneServiceLevelMetric slm) { serviceLevelMetricA = slm; }

    public AutotuneServiceLevelMetric getServiceLevelMetricA() { return serviceLevelMetricA; }
    
    public void setServiceLevelMetricB(AutotuneServiceLevelMetric slm) { serviceLevelMetricB = slm; }

    public AutotuneServiceLevelMetric getServiceLevelMetricB() { return serviceLevelMetricB; }

    public void setLoadBalanceTuningControlMetric(AutotuneTuningControlMetric slm) { loadBalanceTuningControlMetric = slm; }

    public AutotuneTuningControlMetric getLoadBalanceTuningControlMetric() { return loadBalanceTuningControlMetric; }

    public double getLastError() { return lastError; }

    public double getError() { return error; }

    public double getChangeInError() { return changeInError; }

    public double getForce() { return force; }

    public double getModelControlError() { return modelControlError; }

   /**.
     * Initialize the bean before it used.
     *
     * @exception com.ibm.able.AbleException
     *            if an AbleException happens
     */
    public void init() throws AbleException {
        // Metrics are taken from the parent agent only when none were selected beforehand, so an
        // explicit selection survives re-initialization.
        if (selectedMetrics.isEmpty()) {
            if(parent instanceof AutotuneAgent) {
                selectedMetrics = ((AutotuneAgent) parent).getMetrics();
            }
        }
        // Data flow stays off while the child beans are removed and rebuilt, and is turned back on
        // only once both networks and filters are in place.
        setDataFlowEnabled(false);

        // Each init discards the previous controller and model beans, so the networks are rebuilt
        // from their data files and not carried across calls.
        removeAllBeans();

        if (parent instanceof AutotuneAgent)   {
            AutotuneAgent agent = (AutotuneAgent) parent;
            // Metrics set through the mutators take precedence; the fixed default names are looked
            // up only for those still null, and without an AutotuneAgent parent they stay null.
            if (serviceLevelMetricA == null)  {
                serviceLevelMetricA = (AutotuneServiceLevelMetric) agent.getMetric(serviceLevelMetricAName);
            }
            if (serviceLevelMetricB == null)  {
                serviceLevelMetricB = (AutotuneServiceLevelMetric) agent.getMetric(serviceLevelMetricBName);
            }
            if (loadBalanceTuningControlMetric == null)  {
                loadBalanceTuningControlMetric = (AutotuneTuningControlMetric) agent.getMetric(loadBalanceTuningControlMetricName);
            }
        }

        // -------- Controller

        // -- Create the controller bean and set its properties
        controller = new AbleNeuralPredictionAgent("Controller");
        controller.setDataFileName(controllerDataSetFileName);
        // The controller sees one record at a time, while the model keeps a buffer of 100.
        controller.setBufferSize(1);
        controller.setNetArch("10 0 0");   // one hidden layer
        controller.init();
        addBean(controller);

        // -------- Model
        // -- Create the Model and set its properties

        model = new AbleNeuralPredictionAgent("Model");
        model.setDataFileName(modelDataSetFileName);
        model.setBufferSize(100);
        model.setNetArch("10 0 0");       // one hidden layer
        model.init();
        addBean(model);
        // the model learns the process from its data set, then takes the explicit error unscaled
        model.setMode(0);
        while (model.getNetwork().getNetEpoch() < model.getMaxNumPasses()) {
            model.process();
        }
        ((AbleFilter) model.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"))).getTemplateRec("predicted").setPreOperator(new AbleTranslateOperator(AbleFilter.NONE, null));

        // update the "predicted" field translation on the controller's filters;
        // the output filter reuses the control metric's normalization data with
        // its two halves swapped
        AbleFilter thisFilter = (AbleFilter) controller.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"));
        AbleFilter thatFilter = (AbleFilter) controller.getBean(Able.NlsMsg("DFLT_NAME_OutputFilter"));

        AbleTranslateTemplate thisTempRec = thisFilter.getTemplateRec(loadBalanceTuningControlMetric.getName());
        if (thisTempRec == null) {
            if (trace.isLogging()) {
                trace.text(Able.TRC_LOW, this, "computeControlActions",
                        "Error:  Mismatch between loadBalance Metric name and dfn field name!");
            }
            throw new AbleException("Mismatch between loadBalance Metric name " + loadBalanceTuningControlMetric.getName() + " and dfn field name!");
        }
        // The control metric's name must match a field name in the controller data definition;
        // otherwise init fails above.
        AbleTranslateOperator temp = thisTempRec.getPreOperator();

        thisTempRec = thisFilter.getTemplateRec("predicted");
        // The "predicted" input field gets an operator with no data, replacing whatever
        // pre-operator the data definition gave it.
        thisTempRec.setPreOperator(new AbleTranslateOperator(AbleFilter.NONE, null));

        // The reused operator data must hold at least six values; the output operator gets them
        // reordered as elements 3..5 followed by 0..2, e.g. {a,b,c,d,e,f} becomes {d,e,f,a,b,c}.
        double[] data = temp.getOpData();
        double[] valArray = new double[6];
        valArray[0] = data[3];
        valArray[1] = data[4];
        valArray[2] = data[5];
        valArray[3] = data[0];
        valArray[4] = data[1];
        valArray[5] = data[2];
        temp = new AbleTranslateOperator(AbleFilter.SCALE, valArray);

        thatFilter.getTemplateRec("predicted").setPreOperator(temp);
        
        // ------------  end of model/controller properties --------------
        outputBuffer = controller.getOutputBuffer();

        setDataFlowEnabled(true);
        setState(AbleState.Active);
    }

    
    // -------------------------------- process methods -----------------------
    
    /**.
     * Process the bean
     *
     * @exception com.ibm.able.AbleException ..
     */
    public void process() throws AbleException  {
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "computeControlActions", "Neural controller : process()");
        }
        // The order matters: the error must be current before it is fed into the model, and the
        // model's back-propagated control error must exist before the controller is trained and
        // then run.
        computeErrors();
        backPropThroughModel();
        trainController();
        computeControlActions();
        setControlActions();
        dataChanged(this);
    }

    public void setAdaptor(AutotuneAdaptor autotuneAdaptor) {
        adaptor = autotuneAdaptor;
    }

    public AutotuneAdaptor getAdaptor() {
        return adaptor;
    }
    
    
    // --------------------------------------------
    
    /**
     * Backprop through model calculates the control error of the model,
     * which then is used by controller to adjust itself
     * based on the most recent set of sensor data.
     * @exception com.ibm.able.AbleException When error occurs while running
     */
    protected void backPropThroughModel() throws AbleException {
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "backPropThroughModel", "Neural controller : backPropThroughModel()");
        }
        // set mode to back-propagate the explicit error; the agent's run mode passes it the input
        // buffer filled below, where its train and test modes would read their data files instead
        model.setMode(2);
        model.getNetwork().setNetMode(AbleNetwork.NNTEST);
        model.setExplicitErrorMode(true);
        model.setTolerance(0.0);

        // fill up the input buffer based on most recent metrics;
        // the current error goes into the last (appended) channel

        double[] outputBufferArray = (double[])model.getInputBuffer();
        
        double[] inArray = getModelInputData();
        // errors
        if (outputBufferArray.length != inArray.length) {
            String msg;
            msg = Able.NlsMsg("Ex_AuModelBufferMetricCount",
                              new Object[] {Integer.toString(outputBufferArray.length),
                                            Integer.toString(inArray.length)});
            throw new AbleException(msg);
        }
        // The buffer is filled in place, because the model reads its input from this same array.
        for (int i = 0; i < inArray.length; i++) {
            outputBufferArray[i] = inArray[i];
        }
        // The last slot is overwritten with the current error after the copy, so the metric value
        // read for that position is discarded.
        outputBufferArray[outputBufferArray.length - 1] = error;

        // propagate through net, which propagates error back through net
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "backPropThroughModel", "Basic Neural Controller --> backprop through model");
        }
        model.process();

        double[] errs = model.getNetwork().getError();
        // Only the error at the control-channel index is kept; it becomes the training signal for
        // the controller.
        modelControlError = errs[MODEL_CONTROL_INDEX];
        
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "backPropThroughModel",
                       "Basic Neural Controller --> model control error = " + modelControlError);
        }
    }

    /**
     * After backprop through model, the controller is trained based
     * on the last set of sensor data, the "AutoTuneSensor" values,
     * plus the model control error, which is placed at index 1
     * of the controller's input buffer.
     * @exception com.ibm.able.AbleException
     */
    protected void trainController() throws AbleException {
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "trainController", "Neural controller : trainController()");
        }
        // set mode to training (on the input buffer, as for the model)
        controller.setMode(2);
        controller.getNetwork().setNetMode(AbleNetwork.NNTRAIN);
        controller.setExplicitErrorMode(true);
        controller.setTolerance(0.0);

        // fill up the input buffer based on most recent metrics,
        // called "AutotuneSensor" in the controller formulation.
        double[] outputBufferArray = (double[]) controller.getInputBuffer();
        double[] inArray = getControllerInputData();
        // errors
        if (outputBufferArray.length != inArray.length) {
            String msg;
            msg = Able.NlsMsg("Ex_AuControllerBufferMetricCount",
                              new Object[] {Integer.toString(outputBufferArray.length),
                                            Integer.toString(inArray.length)});
            throw new AbleException(msg);
        }

        // copy the input data into the input buffer
        for (int i = 0; i < inArray.length; i++) {
            outputBufferArray[i] = inArray[i];
        }

        // copy the model control error, obtained by backprop through
        // the model, into position just past the first element
        outputBufferArray[CONTROLLER_CONTROL_INDEX] = modelControlError;

        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "trainController", "Basic Neural Controller --> adapting controller ");
        }
        controller.process();
    }

    // --------------------------------------------

    public void computeErrors() throws AbleException {
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "computeErrors", "Neural controller : computeErrors()");
        }

        AbleLiteral valA = serviceLevelMetricA.getValue();
        AbleLiteral valB = serviceLevelMetricB.getValue();
        
        if(valA != null && valB != null) {
            double sL_A = serviceLevelMetricA.getNumericValue();
            double sL_B = serviceLevelMetricB.getNumericValue();
            // compute error
            error = sL_B - sL_A;
            
            // 9999.0 marks "no previous error", so the first change in error is 0; an actual error
            // of exactly 9999.0 would also be treated that way.
            if (lastError == 9999.0)  {
                // first time through there is no previous error
                lastError = error;
            }
            changeInError = error - lastError;
            lastError = error;
            if (trace.isLogging()) {
                trace.text(Able.TRC_HIGH, this, "computeErrors", "Neural Controller error=" + error + " changeInError=" + changeInError);
            }
        } else {
            // if service level metric value is null,
            // there's no point doing all the rest.
            if (trace.isLogging()) {
                trace.text(Able.TRC_HIGH, this, "computeErrors", "Neural 2Way Controller Error: Service Level Metric values are null!");
            }
        }
    }

    /**
     * Pull the fields the model is concerned with from the metrics.
     * @return a double array of input data.
     * @exception com.ibm.able.data.AbleDataException ..
     */
    private double[] getModelInputData() throws AbleDataException {
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "getModelInputData", "Neural controller: getModelInputData()");
        }
        double[] inArray = null;
        AbleFilter thisFilter = (AbleFilter) model.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"));
        String [] fieldNameArray = thisFilter.getFieldNamesArray();
        // The model's inputs follow the order of its input filter's fields, so that order must
        // match the model buffer checked by the caller.
        inArray = selectedMetrics.getMetricValues(fieldNameArray);
        return inArray;
    }

    private double[] getControllerInputData() throws AbleDataException {
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "getControllerInputData", "Neural controller: getControllerInputData()");
        }
        double[] inArray = null;
        AbleFilter thisFilter = (AbleFilter) controller.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"));
        String [] fieldNameArray = thisFilter.getFieldNamesArray();
        inArray = selectedMetrics.getMetricValues(fieldNameArray);
        return inArray;
    }

   
    /**
     * In control mode, the controller uses the most recent autoTune sensor data and error data to set the (autoTune) control values
     * @exception com.ibm.able.AbleException When error occurs while running
     */
    public void computeControlActions() throws AbleException {
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "computeControlActions", "Neural controller : computeControlActions()");
        }
        // The mode here is different from the training mode, so this run only produces an output
        // from the trained network.
        controller.setMode(2);

        System.out.println("Basic Neural Controller --> using controller network");

        controller.process();

        // just getting the values from the output buffer
        controls = (double[]) controller.getOutputBuffer();

        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "computeControlActions", "Basic Neural Controller --> New control values = " + controls);
        }

        // --- get the neural predictor's recommended step size
        outputBuffer = controller.getOutputBuffer(); // used as effector, short term
        // get the individual elements of the model outputBuffer,
        // which in this case is just one number
        force = controls[0];
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "computeControlActions",
                       "Neural 2Way Load Balance Controller output, force (delta)= " + force);
        }
        
        // --- get last value of the load balance control, and adjust it by force
        double old_controlVal = loadBalanceTuningControlMetric.getNumericValue();
        double new_controlVal =  old_controlVal + force;

        // clamp the control value to [0, 100]
        if (new_controlVal < 0.0)
            new_controlVal = 0.0;
        if (new_controlVal > 100.0)
            new_controlVal = 100.0;

        loadBalanceTuningControlMetric.setNumericValue(new_controlVal);

        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "computeControlActions",
                       "neural controller old/new =" + old_controlVal + ", " + new_controlVal);
        }
    }

    /**
     * Pass the adjusted tuning control metric to the adaptor, which
     * applies it to the controlled workload.
     * @exception com.ibm.able.AbleException When error occurs while running
     */
    public void setControlActions() throws AbleException  {
        if (trace.isLogging()) {
            trace.text(Able.TRC_HIGH, this, "setControlActions", "Neural controller : setControlActions()");
        }
        // Requires an adaptor to be set beforehand; no null check is made here.
        adaptor.setTuningControl(loadBalanceTuningControlMetric);
    }

    /**.
     * Return the Copyright statement
     * @return statement
     */
    private static String Copyright() {
        java.lang.String copyright = "(C) Copyright Sample Vendor 1999, 2003.";
        return copyright;
    }
}
