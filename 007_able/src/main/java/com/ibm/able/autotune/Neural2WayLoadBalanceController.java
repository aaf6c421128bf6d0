package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.agents.AbleNeuralPredictionAgent;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleLiteral;

public
class Neural2WayLoadBalanceController
extends BaseAutotuneController
implements AutotuneController {
    // Indices for the control information for the model

    public static final int MODEL_CONTROL_INDEX = 1;

    // Indices for the control information for the controller

    public static final int CONTROLLER_CONTROL_INDEX = 1;


    // Default names for the dfn files.  Used if names not set by the user.

    public static final String DefaultModelDataSetFileName = "mq1model.dfn";
    public static final String DefaultControllerDataSetFileName = "mq1controller.dfn";


    // These are the chart indices for the neural nets used by this controller.

    protected int modelControlIndex = MODEL_CONTROL_INDEX;

    protected int controllerControlIndex = CONTROLLER_CONTROL_INDEX;

    protected AutotuneAdaptor adaptor;


    protected AbleNeuralPredictionAgent controller;


    protected AbleNeuralPredictionAgent model;


    protected String modelDataSetFileName = DefaultModelDataSetFileName;


    /**
     * This starts as DefaultControllerDataSetFileName until setControllerDataSetFileName is called,
     * just as the model file name starts as DefaultModelDataSetFileName.
     */
    protected String controllerDataSetFileName = DefaultControllerDataSetFileName;


    //  These are the current control values being sent to the managers.

    protected double[] controls;

    //  This is used to keep track of the last observed Error.

    protected double lastError = 9999;

    //  This is used to keep track of the current Error.

    protected double error = 0;

    //  This is used to keep track of the change in Error.

    protected double changeInError = 0;

    //  Force is a literal value computed by the Neural 2Way Load Balance Controller.

    protected double force = 0;

    //  This is used to keep track of the current Model Error.

    protected double modelControlError = 0;

    // These are service level metrics to be used in computing errors.

    protected AutotuneServiceLevelMetric serviceLevelMetricA = null;
    protected AutotuneServiceLevelMetric serviceLevelMetricB = null;

    // This is a tuning control metric used to equate to the force needed for load balance

    protected AutotuneTuningControlMetric loadBalanceTuningControlMetric = null;

    // These are labels with defaults for the metrics looked up from the parent agent.

    private static String serviceLevelMetricAName	    = "Mgr1MeanQLength";
    /**
     * These are fallback names that init looks up only when the matching field is still null.
     */
    private static String serviceLevelMetricBName	    = "Mgr2MeanQLength";
    private static String loadBalanceTuningControlMetricName	    = "Mgr1Value";

    /*--------------------------------------------------------------------------
     *  End of declarations section
     *--------------------------------------------------------------------------
     */

    /** construction 
     */
    public
    Neural2WayLoadBalanceController()
    throws AbleException {
	super(Neural2WayLoadBalanceController.class.getName());
	return;
    }


    public
    void
    setModelDataSetFileName(String name) {
	modelDataSetFileName = name;
    }

    /** Get Data Set File Name
     *	@return The DataSet File Name
     */
    public
    String
    getModelDataSetFileName() {
	return modelDataSetFileName;
    }


    /**
    *
    * @param name set a String
    */
    public
    void
    setControllerDataSetFileName(String name) {
	controllerDataSetFileName = name;
    }

    /** get the controller data set file name
    *	@return The controller DataSet File Name
    */
    public
    String
    getControllerDataSetFileName() {
	return controllerDataSetFileName;
    }

    /** Set the Service Level Metric A
     *	Set a new Service Level Metric A
     *	@param metric new Service Level Metric A
     */
    public
    void
    setServiceLevelMetricA(AutotuneServiceLevelMetric metric) {
	serviceLevelMetricA = metric;
    }

    /** Get the Service Level Metric A.
     *	@return This controller's AutotuneServiceLevelMetric A
     */
    public
    AutotuneServiceLevelMetric
    getServiceLevelMetricA() {
	return serviceLevelMetricA;
    }

    /** Set the Service Level Metric B
     *	Set a new Service Level Metric B
     *	@param metric new Service Level Metric B
     */
    public
    void
    setServiceLevelMetricB(AutotuneServiceLevelMetric metric) {
	serviceLevelMetricB = metric;
    }

    /** Get the Service Level Metric B.
     *	@return This controller's AutotuneServiceLevelMetric B
     */
    public
    AutotuneServiceLevelMetric
    getServiceLevelMetricB() {
	return serviceLevelMetricB;
    }


    /** Set the Load Balance Tuning Control Metric
    *	Set a new Load Balance Tuning Control Metric
    *	@param metric new Load Balance Tuning Control Metric
    */
    public
    void
    setLoadBalanceTuningControlMetric(AutotuneTuningControlMetric metric) {
	loadBalanceTuningControlMetric = metric;
    }

    /** Get the Load Balance Tuning Control Metric.
    *	@return This controller's AutotuneTuningControlMetric LoadBalanceTuningControl
    */
    public
    AutotuneTuningControlMetric
    getLoadBalanceTuningControlMetric() {
	return loadBalanceTuningControlMetric;
    }

    /*==========================================================================
     * Basic class methods and advertised interfaces
     *==========================================================================
     */

    public double
    getLastError() {
	return lastError;
    }

    public double
    getError() {
	return error;
    }

    public double
    getChangeInError() { return changeInError; }

    public double
    getForce() { return force; }

    public double
    getModelControlError() {
	return modelControlError;
    }

    /** Initialize.
    *	Anything that needs to be done to make the model functional
    *	can be done here.  Anything else affecting the actual
    *	predictions that will be made for data which comes in after
    *	this call can be done here.
    */
    public
    void
    init()
    throws AbleException {
	// Make sure we have metrics.

	if (selectedMetrics.isEmpty() &&
	    parent instanceof AutotuneAgent) {
	    selectedMetrics = ((AutotuneAgent)parent).getMetrics();
	}

	// Data flow stays off while the beans are removed and both agents are rebuilt. It is turned
	// back on only after the filters and outputBuffer are wired. Calling init again discards the
	// earlier agents and anything they learned.
	setDataFlowEnabled( false );
	removeAllBeans();

	// Metrics the caller left null are looked up by name only when the parent is an AutotuneAgent.
	// Otherwise they must be set beforehand, because later steps use them without null checks.
	if (parent instanceof AutotuneAgent) {
	    AutotuneAgent agent = (AutotuneAgent)parent;

	    // Set the service level metrics if they weren't set by the caller.

	    if (serviceLevelMetricA == null) {
		serviceLevelMetricA = (AutotuneServiceLevelMetric)agent.getMetric(serviceLevelMetricAName);
	    }
	    if (serviceLevelMetricB == null) {
		serviceLevelMetricB = (AutotuneServiceLevelMetric)agent.getMetric(serviceLevelMetricBName);
	    }


	    // Set the tuning control metric if not set by the caller.

	    if (loadBalanceTuningControlMetric == null) {
	    	loadBalanceTuningControlMetric = (AutotuneTuningControlMetric)agent.getMetric(loadBalanceTuningControlMetricName);
	    }

	}

	// Setup the Neural Controller.

	controller = new AbleNeuralPredictionAgent("Controller");
	controller.setDataFileName(controllerDataSetFileName);
	controller.setBufferSize(1);
	controller.setNetArch("10 0 0");
	controller.init();

	addBean(controller);	


	// Setup the Model Agent

	model = new AbleNeuralPredictionAgent("Model");
	model.setDataFileName(modelDataSetFileName);
	model.setBufferSize(100);
	model.setNetArch("10 0 0");
	model.init();

	addBean(model);


	// Add the Translate operators to the controller's filters


	AbleFilter controllerInput = (AbleFilter)controller.getBean(Able.NlsMsg ("DFLT_NAME_InputFilter"));
	AbleFilter controllerOutput = (AbleFilter)controller.getBean(Able.NlsMsg ("DFLT_NAME_OutputFilter"));

	// The controller dfn must contain a field named exactly like the load balance tuning control
	// metric, because its pre operator is read below. The metric must also be non-null by this
	// point.
	AbleTranslateTemplate lbTemplate = controllerInput.getTemplateRec(loadBalanceTuningControlMetric.getName());

	if (lbTemplate == null) {
	    if (trace.isLogging()) {
		trace.text(262144L,
			   this,
			   "computeControlActions",
			   "Error:  Mismatch between loadBalance Metric name and dfn field name!");
	    }
	    throw new AbleException("Mismatch between loadBalance Metric name " + loadBalanceTuningControlMetric.getName() + " and dfn field name!");
	}


	AbleTranslateOperator lbOp = lbTemplate.getPreOperator();


	// Set the operator on the controller's predicted input field.

	AbleTranslateTemplate predictedControllerInputTemplate = controllerInput.getTemplateRec("predicted");
	predictedControllerInputTemplate.setPreOperator(new AbleTranslateOperator(20, null));

	// The controller's predicted output is translated with the load balance
	// field's operator data, its two halves swapped.

	double[] opdata = lbOp.getOpData();
	// The load balance field's six operator values have their halves swapped. For example,
	// {a,b,c,d,e,f} becomes {d,e,f,a,b,c}. The operator data must hold at least six values.
	double[] newOpData = { opdata[3], opdata[4], opdata[5], opdata[0], opdata[1], opdata[2] };

	AbleTranslateOperator data2EventOp = new AbleTranslateOperator(25, newOpData);

	AbleTranslateTemplate predictedControllerOutputTemplate = controllerOutput.getTemplateRec("predicted");
	predictedControllerOutputTemplate.setPreOperator(data2EventOp);

	outputBuffer = controller.getOutputBuffer();

	setDataFlowEnabled( true );


	setState(1021);

	return;
    }

    /** Process.
    *	Anything which needs to be done when a new data point comes in
    *	is done here.
    */
    public
    void
    process()
    throws AbleException {
	// The steps run in a fixed order. computeErrors sets the error the model needs, the model
	// yields the control error the controller trains on, and computeControlActions updates the
	// tuning metric that setControlActions then passes to the adaptor.
	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "computeControlActions",
		       "Neural controller : process()");
	}

	// Compute the Errors.

	computeErrors();

	// Use the error to do back propagation through the model

	backPropThroughModel();

	// Do back propagation through the controller

	trainController();

	// Compute the Control Actions to be sent, using the information generated
	// by the service level metrics and the controller.

	computeControlActions();

	// Send the control values through the adaptor

	setControlActions();

	dataChanged(this);

	return;
    }

    public
    void
    setAdaptor(AutotuneAdaptor adaptor) {
	this.adaptor = adaptor;
    }

    public
    AutotuneAdaptor
    getAdaptor() {
	return adaptor;
    }


    /** BackPropThroughModel.
     *     Back propogate the error through the model to get the dActual/dControl
     */
    protected
    void
    backPropThroughModel()
    throws AbleException {
	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "backPropThroughModel",
		       "Neural controller : backPropThroughModel()");
	}

	model.setMode(1);

	model.setExplicitErrorMode(true);
	model.setTolerance(0.0);

	double[] buffer = (double[])model.getInputBuffer();

	
	double[] modelData = getModelInputData();

	// The model's input buffer and the values named by its input filter must match one to one. A
	// count mismatch throws instead of leaving the buffer partly filled.
	if (buffer.length != modelData.length) {
	    String text = Able.NlsMsg("Ex_AuModelBufferMetricCount", 
				      new Object[] {Integer.toString(buffer.length), Integer.toString(modelData.length)});
	    throw new AbleException(text);
	}


	for (int i = 0;
		 i < modelData.length;
		 i++) {
	    buffer[i] = modelData[i];
	}

	// Place the error metric on the last index

	buffer[buffer.length - 1] = error;

	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "backPropThroughModel",
		       "Basic Neural Controller --> backprop through model");
	}

	model.process();

	double[] netErrors = model.getNetwork().getError();

	// This reads slot 1 of the network's error vector. trainController places this value at the
	// same index of the controller's input.
	modelControlError = netErrors[MODEL_CONTROL_INDEX];

	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "backPropThroughModel",
		       "Basic Neural Controller --> model control error = " + modelControlError);
	}


	return;
    }

    
    /** TrainController.
     *     Train the controller with a new pattern.
     */
    protected
    void
    trainController()
    throws AbleException {
	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "trainController",
		       "Neural controller : trainController()");
	}

	// The controller is set to mode 0 here for training and to mode 2 in computeControlActions.
	// Each process() call runs the two in that order.
	controller.setMode(0);

	controller.setExplicitErrorMode(true);
	controller.setTolerance(0.0);

	double[] buffer = (double[])controller.getInputBuffer();

	
	double[] controllerData = getControllerInputData();

	if (buffer.length != controllerData.length) {
	    String text = Able.NlsMsg("Ex_AuControllerBufferMetricCount", 
		new Object[] {Integer.toString(buffer.length), Integer.toString(controllerData.length)});
	    throw new AbleException(text);
	}

	for (int i = 0;
		 i < controllerData.length;
		 i++) {
	    buffer[i] = controllerData[i];
	}

	// This runs after the copy loop, so the model's control error replaces the metric value at
	// index 1 of the controller input.
	buffer[CONTROLLER_CONTROL_INDEX] = modelControlError;

	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "trainController",
		       "Basic Neural Controller --> adapting controller ");
	}

	controller.process();

	return;
    }



    /** ComputeErrors.
    *		This method is used to compute the value for errors, factoring
    *		in the various service level metrics provided.  This code will
    *       be specific to the implementation of the interface.
    *
    */
    public
    void
    computeErrors()
    throws AbleException {
	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "computeErrors",
		       "Neural controller : computeErrors()");
	}

	AbleLiteral metricValueA = serviceLevelMetricA.getValue();
	AbleLiteral metricValueB = serviceLevelMetricB.getValue();

	// When either metric value is null, error, lastError and changeInError all keep their previous
	// values, and later steps reuse them.
	if (metricValueA != null &&
	    metricValueB != null) {
	    double metricA = serviceLevelMetricA.getNumericValue();
	    double metricB = serviceLevelMetricB.getNumericValue();

	    // The error is positive when B's value exceeds A's. For example, A=3 and B=5 give an error
	    // of 2.
	    error = metricB - metricA;

	    // 9999 marks that no error has been computed yet. On the first pass lastError takes the
	    // current error, so changeInError starts at 0 instead of a jump measured from the marker.
	    if (lastError == 9999) {
		// This is the first pass, so set these values.
		lastError = error;
	    }

	    changeInError = error - lastError;

	    lastError = error;

	    if (trace.isLogging()) {
		trace.text(1048576L,
			   this,
			   "computeErrors",
			   "Neural Controller error=" + error + " changeInError=" + changeInError);
	    }

	}
	else {
	    if (trace.isLogging()) {
		trace.text(1048576L,
			   this,
			   "computeErrors",
			   "Neural 2Way Controller Error: Service Level Metric values are null!");
	    }
	}

	return;
    }


    /** getModelInputData.
    *	This method gets the metric values for the model as determined by the
    *   DFN file used by the model.
    *
    */
    private
    double[]
    getModelInputData()
    throws AbleDataException {
	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "getModelInputData",
		       "Neural controller: getModelInputData()");
	}

	// The returned values follow the order of the field names in the model's input filter, so the
	// dfn field order decides the buffer layout.
	AbleFilter operator = (AbleFilter)model.getBean(Able.NlsMsg ("DFLT_NAME_InputFilter"));

	String [] metricNames = null;

	metricNames = operator.getFieldNamesArray();


	return selectedMetrics.getMetricValues(metricNames);
    }

    /** getControllerInputData.
    *	This method gets the metric values for the controller as determined by the
    *   DFN file used by the controller.
    *
    */
    private
    double[]
    getControllerInputData()
    throws AbleDataException {
	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "getControllerInputData",
		       "Neural controller: getControllerInputData()");
	}

	// The controller's dfn field order decides the buffer layout in the same way, including which
	// metric sits at index 1 before it is overwritten.
	AbleFilter operator = (AbleFilter)controller.getBean(Able.NlsMsg ("DFLT_NAME_InputFilter"));

	String [] names = null;

	names = operator.getFieldNamesArray();

	return selectedMetrics.getMetricValues(names);
    }


    /** computeControlActions.
    *		This method is used to compute the control actions to be performed.
    *		The adaptor will put this information to use.  This code will
    *       be specific to the implementation of the interface.
    *
    */
    public
    void
    computeControlActions()
    throws AbleException {
	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "computeControlActions",
		       "Neural controller : computeControlActions()");
	}


	// Run the controller

	controller.setMode(2);

	System.out.println("Basic Neural Controller --> using controller network");

	controller.process();

	// Compute the new control values
	
	controls = (double[])controller.getOutputBuffer();

	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "computeControlActions",
		       "Basic Neural Controller --> New control values = " + controls);
	}

	// outputBuffer is set again here because the controller's output buffer may have changed since
	// init.
	outputBuffer = controller.getOutputBuffer();

	// Dump the output values.  force is just the computed output -- the delta.

	force = controls[0];

	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "computeControlActions",
		       "Neural 2Way Load Balance Controller output, force (delta)= "
		       + force);
	}

	// Apply the force to the load balance tuning control, clamped to 0..100.

	double oldValue = loadBalanceTuningControlMetric.getNumericValue();

	// The result is clamped to 0..100. For example, an old value of 95 with a force of 8 gives
	// 103, which becomes 100, and an old value of 2 with a force of -5 gives -3, which becomes 0.
	double currentValue = oldValue + force;
	
	if (currentValue < 0.0)
	    currentValue = 0.0;

	if (currentValue > 100.0) {
	    currentValue = 100.0;
	}

	// The metric object itself is updated, so the adaptor receives the new value when
	// setControlActions runs.
	loadBalanceTuningControlMetric.setNumericValue(currentValue);

	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "computeControlActions",
		       "neural controller old/new =" + oldValue + ", " + currentValue);
	}

	return;
    }

    /** setControlActions.
    *		This method is used to set the control actions computed for this models service level metrics.
    *		This code will be specific to the implementation of the interface.
    *
    */
    public
    void
    setControlActions()
    throws AbleException {
	if (trace.isLogging()) {
	    trace.text(1048576L,
		       this,
		       "setControlActions",
		       "Neural controller : setControlActions()");
	}

	// setAdaptor must be called before process(), otherwise this line throws a
	// NullPointerException.
	adaptor.setTuningControl(loadBalanceTuningControlMetric);

	return;
    }


    /** get the copyright string
     *	@return The copyright string
     */
    public
    static
    String
    Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2003.";
    }
}
