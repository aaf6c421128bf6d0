package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.agents.AbleNeuralPredictionAgent;
import com.ibm.able.beans.filter.AbleFilter;
import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.data.AbleDataException;

import java.util.Arrays;
import java.util.Vector;

/**
 * <b>AbleAutotune bean</b> Implementation of the AutotuneController using a neural network
 * for controlling the system.
 */

public class BasicNeuralAutotuneController extends BaseAutotuneController implements AutotuneController {

  // instance variables
  protected AutotuneAdaptor adaptor;

  protected AbleNeuralPredictionAgent controller; // neural network that computes the control values

  protected AbleNeuralPredictionAgent model; // neural network model of the system

  protected String modelDataSetFileName; // ADL/DDL Data set file name for the neural network model of the system

  protected String controllerDataSetFileName; // ADL/DDL Data set file name for the neural network controller

  protected double[] controls; // target values for controlled metrics

  protected double desiredPerf; // target service level metric values

  protected double error; // error between actual service level metric values and desired values

  protected double actualPerf; // actual service level metric values

  static final String controllerName = "Controller";
  static final String modelName = "Model";

  /**
   * Constructor
   */
  public BasicNeuralAutotuneController() throws AbleException {

    super(((basicNeuralAutotuneControllerClass_ == null) ?
      (basicNeuralAutotuneControllerClass_ =
        loadClass("com.ibm.able.autotune.BasicNeuralAutotuneController"))
          : basicNeuralAutotuneControllerClass_).getName());

  } // end constructor()

  /**
   * Getter and setter methods
   *
   */
  public void setModelDataSetFileName(String modelDataSetFileName) {

    this.modelDataSetFileName = modelDataSetFileName;

  } // end setModelDataSetFileName(String)

  public String getModelDataSetFileName() {

    return modelDataSetFileName;

  } // end getModelDataSetFileName()

  public void setControllerDataSetFileName(String controllerDataSetFileName) {

    this.controllerDataSetFileName = controllerDataSetFileName;

  } // end setControllerDataSetFileName(String)

  public String getControllerDataSetFileName() {

    return controllerDataSetFileName;

  } // end getControllerDataSetFileName()

  // methods

  /**
   * Initializes the controller agent. This includes creating the nested beans and filters
   */
  public void init() throws AbleException {

    // Data flow stays off while the nested beans are rebuilt and is turned back on only at the
    // end, once the filters are wired.
    this.setState(1021);

    this.setDataFlowEnabled(false);

    // Get rid of any existing models and start from scratch
    this.removeAllBeans();

    //
    // Set up the Neural Controller that does the learning about the environment
    //
    controller = new AbleNeuralPredictionAgent(controllerName);
    // Buffer size 1 keeps the controller adapting on the latest sample only, while the model below
    // keeps 100.
    controller.setDataFileName(controllerDataSetFileName);
    controller.setBufferSize(1);
    controller.setNetArch("40 0 0");
    controller.init();
    this.addBean(controller);

    //
    // Set up the Neural Model that is used to back propagate errors to the controller so it can be trained.
    //
    model = new AbleNeuralPredictionAgent(modelName);
    model.setDataFileName(modelDataSetFileName);
    model.setBufferSize(100);
    model.setNetArch("40 0 0");
    model.init();
    this.addBean(model);

    //
    // Set up the pre-operators on the controller's input/output filters
    //
    AbleFilter inputFltr = (AbleFilter)controller.getBean(Able.NlsMsg("DFLT_NAME_InputFilter"));
    AbleFilter outputFltr = (AbleFilter)controller.getBean(Able.NlsMsg("DFLT_NAME_OutputFilter"));

    AbleTranslateOperator controllerLevelOp = 
      (AbleTranslateOperator)inputFltr.getTemplateRec("cur_control").getPreOperator();

    // The predicted input field gets a translate operator of type 20 with no data.
    inputFltr.getTemplateRec("predicted").setPreOperator(new AbleTranslateOperator(20, null ));

    // The output operator takes the controller input operator's six values with the first three
    // and last three swapped, e.g. {a,b,c,d,e,f} becomes {d,e,f,a,b,c}.
    double[] op_data = controllerLevelOp.getOpData();
    double[] newData = {
      op_data[3],
      op_data[4],
      op_data[5],
      op_data[0],
      op_data[1],
      op_data[2]
    };
    AbleTranslateOperator controlLevelOp = new AbleTranslateOperator(25, newData);

    outputFltr.getTemplateRec("predicted").setPreOperator(controlLevelOp);

    // Tell autotune what the output buffer is
    this.outputBuffer = controller.getOutputBuffer();

    // Enable all subscription channels
    this.setDataFlowEnabled(true);

  } // end init()

  /**
   * Order matters: errors must be current before they are back propagated through the model, and
   * the controller must be trained before it computes new controls.
   */
  public void process () throws AbleException {

    this.computeErrors();

    this.backPropThroughModel();

    this.trainController();

    // apply the new control values from the neural controller to the running system
    this.computeControlActions();
    this.setControlActions();

    this.dataChanged(this);

  } // end process()

  public void setAdaptor(AutotuneAdaptor adaptor) {

    this.adaptor = adaptor;

  } // end setAdaptor(AutotuneAdaptor)

  public AutotuneAdaptor getAdaptor() {

    return adaptor;

  } // end getAdaptor()

  protected void backPropThroughModel() throws AbleException {

    //
    // Configure the the model network to back prop the errors
    //
    model.setMode(1);
    // Explicit error mode with zero tolerance makes the network take the supplied error value
    // rather than compare outputs against targets.
    model.setExplicitErrorMode(true);
    model.setTolerance((double)0);

    //
    // Prepare the inputs
    //
    double[] modelInputBuffer = (double[])(model.getInputBuffer());

    double[] modelInputData = this.getModelInputData();

    // The filter field count and the metric value count must match, otherwise the copy below would
    // be misaligned.
    if(modelInputBuffer.length != modelInputData.length) {
      Object[] arr = {Integer.toString(modelInputBuffer.length), Integer.toString(modelInputData.length)};
      String msg = Able.NlsMsg("Ex_AuModelBufferMetricCount", arr);
      throw (new AbleException(msg));
    } // end if

    for(int i = 0; i < modelInputData.length; i++) {
      modelInputBuffer[i] = modelInputData[i];
    } // end for

    //
    // Prepare targets/errors list
    //
    AutotuneServiceLevelMetric serviceLevelMetric_;

    double error;

    // The value of the metric named "error" overwrites the last input slot, so that slot carries
    // the error rather than the metric value copied into it.
    serviceLevelMetric_ = (AutotuneServiceLevelMetric)super.selectedMetrics.getMetric("error");
    error = serviceLevelMetric_.getNumericValue();
    modelInputBuffer[modelInputBuffer.length - 1] = error;

    //
    // Do the backpropagation through the neural network model to train the controller.
    //
    if(trace.isLogging())
       trace.text(1048576L, this, "backPropThroughModel", "Basic Neural Controller --> backprop through model");

    model.process();

  } // end backPropThroughModel()

  protected void trainController() throws AbleException {

    //
    // Configure the network for standard forward mode with minimal output testing
    //
    controller.setMode(0);
    // The controller is trained in mode 0 with explicit error and zero tolerance, the same error
    // settings used for the model.
    controller.setExplicitErrorMode(true);
    controller.setTolerance(0.0);

    //
    // Prepare the inputs
    //
    double[] controllerInputBuffer = (double[])(controller.getInputBuffer());

    double[] controllerInputData = this.getControllerInputData();

    // The controller input filter fields must line up one to one with the metric values.
    if(controllerInputBuffer.length != controllerInputData.length) {

      Object[] arr = {Integer.toString(controllerInputBuffer.length), Integer.toString(controllerInputData.length)};
      String msg = Able.NlsMsg("Ex_AuControllerBufferMetricCount", arr);
      throw (new AbleException(msg));

    } // end if

    for(int i = 0; i < controllerInputData.length; i++) {
      controllerInputBuffer[i] = controllerInputData[i];
    } // end for

    //
    // Train the controller network.
    //
    if(trace.isLogging())
       trace.text(1048576L, this, "trainController", "Basic Neural Controller --> adapting controller ");

    controller.process();

  } // end trainController()

  public void computeErrors () throws AbleException {

    super.computeErrors();

  } // end computeErrors()

  private double[]  getModelInputData() throws AbleDataException {

    AbleFilter modelInputFiltr;

    String[] modelBufferFieldNames = null;

    //
    // Get the sensor metric names from the template rec (cur_control, metrics)
    //
    modelInputFiltr = ((AbleFilter)model.getBean(Able.NlsMsg("DFLT_NAME_InputFilter")));
    // Metric values are looked up by the input filter's field names, so the buffer order follows
    // the filter and not the collection.
    modelBufferFieldNames = modelInputFiltr.getFieldNamesArray();

    return (super.selectedMetrics.getMetricValues(modelBufferFieldNames));

  } // end getModelInputData()

  private double[]  getControllerInputData() throws AbleDataException {

    AbleFilter controllerInputFiltr;

    String[] controllerBufferFieldNames = null;

    //
    // Get the sensor metric names from the template rec (controller, metrics)
    //
    controllerInputFiltr = ((AbleFilter)controller.getBean(Able.NlsMsg("DFLT_NAME_InputFilter")));
    controllerBufferFieldNames = controllerInputFiltr.getFieldNamesArray();

    return (super.selectedMetrics.getMetricValues(controllerBufferFieldNames));

  } // end getControllerInputData()

  public void computeControlActions() throws AbleException {

    //
    //Kick off the neural network
    //
    controller.setMode(2);

    if(trace.isLogging())
      trace.text(1048576L, this, "computeControlActions", "Basic Neural Controller --> using controller network");

    controller.process();

    controls = (double[])(controller.getOutputBuffer());

    if(trace.isLogging())
       trace.text(1048576L, this, "computeControlActions",
        "Basic Neural Controller --> New control values = " + Arrays.toString(controls));

    // Record the new values in the tuning control metrics, which setControlActions applies.
    Vector tuningControls = super.selectedMetrics.getTuningControlMetrics();
    for(int i = 0; i < tuningControls.size() && i < controls.length; i++) {
      ((AutotuneMetric)tuningControls.elementAt(i)).setNumericValue(controls[i]);
    } // end for

    // The agent output buffer is refreshed to the controller's output so subscribers see the new
    // control values.
    this.outputBuffer = controller.getOutputBuffer();

  } // end computeControlActions()

  public static String Copyright() {
    return "(C) Copyright Example Vendor 1999, 2003.";
  }

  static Class
  loadClass(String classname) {
    try {
      return Class.forName(classname);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class basicNeuralAutotuneControllerClass_ = null;

} // end class BasicNeuralAutotuneController
