package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.agents.AbleNeuralPredictionAgent;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.data.AbleDataException;

import java.util.Arrays;
import java.util.Vector;
import com.ibm.able.AbleState;
import com.ibm.able.beans.AbleNetwork;

/**
 * Sample neural network self-tuning controller. 
 * This implementation is a basic implementation of the self-tuning
 * controller. It uses the approach of back propagating the error 
 * through the model.
 * 
 * The Neural Autotune Controller is composed of two neural networks:
 * 1. Model - used to represent the model of the system.
 * 2. Controller - used to control the system.
 * 
 * @ibm-spi
 */
public class BasicNeuralAutotuneController extends BaseAutotuneController implements AutotuneController {

	protected AutotuneAdaptor adaptor; // the adaptor
	protected AbleNeuralPredictionAgent controller; // the controller
	protected AbleNeuralPredictionAgent model; // the model

	protected String modelDataSetFileName; // filename for the model training and normalization data set
	protected String controllerDataSetFileName; // filename for the controller normalization data set

	protected double[] controls; // control actions
	protected double desiredPerf; // desired performance
	protected double error; // computed error value
	protected double actualPerf; // actual performance
	protected double modelControlError; // error back-propagated to the model's control input
	protected int modelControlIndex; // position of "cur_control" among the model's fields
	protected int controllerControlIndex; // position of "predicted" among the controller's fields
	
	static final String controllerName = "Controller";
	static final String modelName = "Model";
	
	/**
	 * @ibm-private 
	 */
	public BasicNeuralAutotuneController() throws AbleException {
		super(BasicNeuralAutotuneController.class.getName());
	}

	/**
	 * Set the model data set filename. 
	 */	
	public void setModelDataSetFileName(String fileName) {
		modelDataSetFileName = fileName;
	}

	/**
	 * Get the model data set filename. 
	 */	
	public String getModelDataSetFileName() {
		return modelDataSetFileName;
	}
	
	/**
	 * Set the controller data set filename. 
	 */	
	public void setControllerDataSetFileName(String fileName) {
		controllerDataSetFileName = fileName;
	}

	/**
	 * Get the controller data set filename. 
	 */	
	public String getControllerDataSetFileName() {
		return controllerDataSetFileName;
	}

	/**
	 * Initialize the <code>Model</code> and <code>Controller</code> networks.
	 */
	public void init() throws AbleException {
		
		setState(AbleState.Active);
		// Data flow stays off until both networks, the filter operators and the output buffer are
		// in place, and is switched back on only as the last step of init.
		setDataFlowEnabled(false);
		// Removing all beans first means a repeated init replaces the controller and model instead
		// of adding second copies beside them.
		removeAllBeans();
		
		// initialize the controller
		controller = new AbleNeuralPredictionAgent(controllerName);
		controller.setDataFileName(controllerDataSetFileName);
		controller.setBufferSize(1);
		controller.setNetArch("40 0 0");
		controller.init();
		addBean(controller);

		// initialize the model
		model = new AbleNeuralPredictionAgent(modelName);
		model.setDataFileName(modelDataSetFileName);
		model.setBufferSize(100);
		model.setNetArch("40 0 0");
		model.init();
		addBean(model);
		// the model learns the system from its data set, then takes the error (its last field) unscaled
		model.setMode(0);
		while (model.getNetwork().getNetEpoch() < model.getMaxNumPasses()) {
			model.process();
		}
		AbleFilter mfin = (AbleFilter) model.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"));
		String[] modelFields = mfin.getFieldNamesArray();
		mfin.getTemplateRec(modelFields[modelFields.length-1]).setPreOperator(new AbleTranslateOperator(AbleFilter.NONE, null));
		modelControlIndex = Arrays.asList(modelFields).indexOf("cur_control");
		
		// set up the translate operators on the controller's "predicted" field,
		// reusing the normalization data of the "cur_control" field
		
		AbleFilter fin = (AbleFilter) controller.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"));
		AbleFilter fout = (AbleFilter) controller.getBean(Able.NlsMsg("DFLT_NAME_OutputFilter"));
		// Init relies on the controller's input filter having "cur_control" and "predicted"
		// fields, with a pre-operator already set on "cur_control".
		AbleTranslateOperator op = fin.getTemplateRec("cur_control").getPreOperator();
		fin.getTemplateRec("predicted").setPreOperator(new AbleTranslateOperator(AbleFilter.NONE, null));
		controllerControlIndex = Arrays.asList(fin.getFieldNamesArray()).indexOf("predicted");
		
		double[] norm = op.getOpData();
		// The two halves of the normalization data are swapped, so {n0,n1,n2,n3,n4,n5} becomes
		// {n3,n4,n5,n0,n1,n2}. The operator data must hold at least six values.
		double[] denorm = { norm[3], norm[4], norm[5], norm[0], norm[1], norm[2] };
		op = new AbleTranslateOperator(AbleFilter.SCALE, denorm);
		fout.getTemplateRec("predicted").setPreOperator(op);

		// do buffer init for back-prop thru the model and training of controller
		outputBuffer = controller.getOutputBuffer();

		setDataFlowEnabled(true);
	}

	/**
	 * Process data.
	 * Explicitly back-prop the error thru the model to
	 * compute a new error to back-prop thru the controller.
	 * Explicitly back-prop the error thru the controller to
	 * adapt the controller. Compute the new control values using
	 * the controller. Set control action.
	 */
	public void process() throws AbleException {
		// The order matters. Errors are computed first, then the model back-prop supplies the
		// error the controller is trained on. Only after that is the controller run in prediction
		// mode to produce the new controls that are then applied.
		computeErrors();
		backPropThroughModel();
		trainController();

		computeControlActions();
		setControlActions();

		dataChanged(this);
	}
	
	public void setAdaptor(AutotuneAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public AutotuneAdaptor getAdaptor() {
		return adaptor;
	}

	// explicitly back-prop the error thru the model to compute a new error to back-prop thru controller
	protected void backPropThroughModel() throws AbleException {

		// tell model to do back-prop; the agent's run mode passes it the input buffer filled below,
		// where its train and test modes would read their data files instead
		model.setMode(2);
		model.getNetwork().setNetMode(AbleNetwork.NNTEST);
		model.setExplicitErrorMode(true);
		model.setTolerance(0.0);

		// get model input buffer and ensure input buffer is of correct length for model 
		double[] modelInput = (double[]) model.getInputBuffer();
		
		// get the selected metrics for the model
		double[] curValues = getModelInputData();
		
		// If the model's input buffer and its filter's field count differ, an AbleException is
		// thrown instead of filling the buffer partially.
		if (modelInput.length != curValues.length) {
			String msg = Able.NlsMsg("Ex_AuModelBufferMetricCount", new Object[] { Integer.toString(modelInput.length), Integer.toString(curValues.length) });
			throw new AbleException(msg);
		}

		// set input buffer
		for (int i = 0; i < curValues.length; i++) {
			modelInput[i] = curValues[i];
		}

		// the error metric is the last value in the model input vector
		AutotuneServiceLevelMetric m = (AutotuneServiceLevelMetric) selectedMetrics.getMetric("error");
		// The "error" entry in selectedMetrics must be an AutotuneServiceLevelMetric, or the cast
		// fails.
		double perf = m.getNumericValue();
		// The last input position is reserved for the performance value. Whatever the last filter
		// field supplied is overwritten with the "error" metric.
		modelInput[modelInput.length-1] = perf;     // perf is the explicit error back-propagated through the model
		
		if (trace.isLogging()) {
			trace.text(Able.TRC_HIGH, this, "backPropThroughModel", "Basic Neural Controller --> backprop through model");
		}
		// execute the model and do back-propagation 
		model.process();
		modelControlError = model.getNetwork().getError()[modelControlIndex];
	}

	// explicitly back-prop error thru controller to adapt controller
	protected void trainController() throws AbleException {
		// set controller mode (train the network on the input buffer, as for the model)
		controller.setMode(2);
		controller.getNetwork().setNetMode(AbleNetwork.NNTRAIN);
		controller.setExplicitErrorMode(true);
		controller.setTolerance(0.0);

		// get controller input buffer and ensure input buffer is of correct length for controller
		double[] cinput = (double[]) controller.getInputBuffer();
		double[] metricValues = getControllerInputData();
		
		// This is the same length check as for the model. A mismatch between the controller's
		// buffer and its filter fields ends the cycle with an AbleException.
		if (cinput.length != metricValues.length) {
			String msg = Able.NlsMsg("Ex_AuControllerBufferMetricCount", new Object[] { Integer.toString(cinput.length), Integer.toString(metricValues.length) });
			throw new AbleException(msg);
		}

		// set input buffer
		for (int i = 0; i < metricValues.length; i++) {
			cinput[i] = metricValues[i];
		}
		// the model's control error is the controller's explicit error
		cinput[controllerControlIndex] = modelControlError;
	
		if (trace.isLogging()) {
			trace.text(Able.TRC_HIGH, this, "trainController", "Basic Neural Controller --> adapting controller ");
		}
		
		// execute controller with the values passed in the buffer
		controller.process();
	}

	/**
	 * Compute the error between the perf and desired perf 
	 * @see BaseAutotuneController#computeErrors
	 */
	public void computeErrors() throws AbleException {
		super.computeErrors();
	}
	
	private double[] getModelInputData() throws AbleDataException {
		double[] metricValues = null;

		// get filter field names for metrics. Set the actual metrics in the correct order into the inputBuffer for the neural network
		AbleFilter ainput = (AbleFilter) model.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"));
		// The filter's field order fixes the order of the returned values, so each value lands in
		// the buffer position of the matching network input.
		String[] fieldNames = ainput.getFieldNamesArray();
		// get metric values for each field name
		metricValues = selectedMetrics.getMetricValues(fieldNames);
		return metricValues;
	}

	private double[] getControllerInputData() throws AbleDataException {
		double[] metricValues = null;

		// get filter field names for metrics. Set the actual metrics in the correct order into the inputBuffer for the neural network
		AbleFilter ainput = (AbleFilter) controller.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"));
		String[] fieldNames = ainput.getFieldNamesArray();
		// get metric values for each field name
		metricValues = selectedMetrics.getMetricValues(fieldNames);
		return metricValues;
	}

	/**
	 * Compute the new control values and record them.
	 */
	public void computeControlActions() throws AbleException {

		// tell controller to do prediction
		controller.setMode(2); 

		if (trace.isLogging()) {
			trace.text(Able.TRC_HIGH, this, "computeControlActions", "Basic Neural Controller --> using controller network");
		}
		
		// execute controller
		controller.process();

		// get the new control values from the controller
		controls = (double[]) controller.getOutputBuffer();
		if (trace.isLogging()) {
			trace.text(Able.TRC_HIGH, this, "computeControlActions", "Basic Neural Controller --> New control values = "+controls);
		}

		// record them in the tuning control metrics, which setControlActions passes to the adaptor
		Vector tuningControls = selectedMetrics.getTuningControlMetrics();
		for (int i = 0; i < tuningControls.size() && i < controls.length; i++) {
			((AutotuneMetric) tuningControls.elementAt(i)).setNumericValue(controls[i]);
		}

		// set the output buffer
		outputBuffer = controller.getOutputBuffer();
	}

}
