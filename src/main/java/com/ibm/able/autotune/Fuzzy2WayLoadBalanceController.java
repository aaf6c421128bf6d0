package com.ibm.able.autotune;

import com.ibm.able.AbleException;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.rules.AbleRuleSet;
import com.ibm.able.Able;
import com.ibm.able.AbleState;

/**
 * <p>Fuzzy Logic Load Balance Controller. This controller balances the
 * load between two systems.</p>
 * 
 * <p>This controller uses a fuzzy logic rule set to compute control
 * values and a concrete adaptor designed for the specific system.</p>
 * 
 * @ibm-spi
 */
public class Fuzzy2WayLoadBalanceController extends BaseAutotuneController {

	/**
	 * @ibm-private 
	 */
	public static final String DefaultRuleSetFileName = "%able.home%autotune/FuzzyControllerCox.arl";

	/**
	 * The filename of the fuzzy logic controller.
	 */
	protected String ruleSetFileName = DefaultRuleSetFileName;

	/**
	 * The fuzzy logic controller rule set.
	 */
	 protected AbleRuleSet fuzzyController = null;
	 
	/**
	 * The local inputBuffer.
	 */
	 Object[] lclInpBuffer = null;
	 
	/**
	 * The local output buffer.
	 */
	Object[] lclOutBuffer = null;
	 
	/**
	 * The previous error computed during autotuning.
	 */
	protected double lastError = 9999;

	/**
	 * The error computed during autotuning.
	 */
	protected double error = 0.0;

	/**
	 * The change in error computed during autotuning.
	 */
	protected double changeInError = 0.0;

	/**
	 * The new control value or 'force' the controller computed
	 * during autotuning.
	 */
	protected double force = 0.0;
	
	/**
	 * @ibm-private 
	 */
	protected AutotuneServiceLevelMetric serviceLevelMetricA = null;
	
	/**
	 * @ibm-private 
	 */
	protected AutotuneServiceLevelMetric serviceLevelMetricB= null;
	
	/**
	 * @ibm-private 
	 */
	protected AutotuneTuningControlMetric loadBalanceTuningControlMetric = null;
	
	/**
	 * @ibm-private 
	 */
	private static String serviceLevelMetricAName= "Mgr1MeanQLength";
	
	/**
	 * @ibm-private 
	 */
	private static String serviceLevelMetricBName= "Mgr2MeanQLength";

	/**
	 * @ibm-private 
	 */
	private static String loadBalanceTuningControlMetricName = "Mgr1Value";

	/**
	 * @ibm-private 
	 */
	public Fuzzy2WayLoadBalanceController() throws AbleException 
	{
		super(Fuzzy2WayLoadBalanceController.class.getName());
	}

	//
	// Bean properties
	//

	/**
	 * Set the fuzzy rule set filename. 
	 */	
	public void setRuleSetFileName(String ruleSetFileName) {
		this.ruleSetFileName = ruleSetFileName;
	}

	/**
	 * Get the fuzzy rule set filename. 
	 */	
	public String getRuleSetFileName() {
		return ruleSetFileName;
	}

	/**
	 * Set the first service level metric, Mgr1MeanQLength 
	 */	
	public void setServiceLevelMetricA(AutotuneServiceLevelMetric m) {
		serviceLevelMetricA = m;
	}

	/**
	 * Get the first service level metric, Mgr1MeanQLength
	 */	
	public AutotuneServiceLevelMetric getServiceLevelMetricA() {
		return serviceLevelMetricA;
	} 

	/**
	 * Set the second service level metric, Mgr2MeanQLength 
	 */	
	public void setServiceLevelMetricB(AutotuneServiceLevelMetric m) {
		serviceLevelMetricB = m;
	}

	/**
	 * Get the second service level metric, Mgr2MeanQLength 
	 */	
	public AutotuneServiceLevelMetric getServiceLevelMetricB() {
		return serviceLevelMetricB;
	}

	/**
	 * Set the tuning control metric for the load balancer
	 */	
	public void setLoadBalanceTuningControlMetric(AutotuneTuningControlMetric m) {
		loadBalanceTuningControlMetric = m;
	}
	
	/**
	 * Get the tuning control metric for the load balancer 
	 */	
	public AutotuneTuningControlMetric getLoadBalanceTuningControlMetric() {
		return loadBalanceTuningControlMetric;
	}

	public double getLastError() {
		return lastError;
	}
	
	public double getError() {
		return error;
	}

	public double getChangeInError() {
		return changeInError;
	}

	public double getForce() {
		return force;
	}
	
	/**
	 * Initialize the fuzzy logic controller rule set.
	 * Get the metrics from the parent AutotuneAgent and
	 * initialize the class metrics.
	 */	
	public void init() throws AbleException 
	{
	    // if no metrics were set, take them from our parent, if possible.
	    if (selectedMetrics.isEmpty() && (parent instanceof AutotuneAgent)) {
		// Metrics are taken from the parent only when none were set and the parent is an
		// AutotuneAgent. Otherwise the existing selectedMetrics are kept.
		selectedMetrics = ((((AutotuneAgent) parent).getMetrics()));
	    }
		

	    // Initialize the fuzzy logic controller, load the rule set file.
	    try 
	    {		
		fuzzyController = new AbleRuleSet();
		fuzzyController.setDataFlowEnabled(true);
		fuzzyController.parseFromARL(ruleSetFileName);
		fuzzyController.init();

		// get the local input and output buffers
		lclInpBuffer= (Object[])fuzzyController.getInputBuffer();
		// initialize the internal inputBuffer values


		lclInpBuffer[0] = new Double(0.0);
		// The rule set's input buffer needs at least two slots. Both start at 0.0, and
		// computeErrors replaces them with the error and change in error as strings.
		lclInpBuffer[1] = new Double(0.0);

		
		lclOutBuffer = (Object[])fuzzyController.getOutputBuffer();

	    } 
	    catch (Exception e) 
	    {
		logger.text(Able.MSG_ERROR, this, "init", e.getLocalizedMessage());
		if (trace.isLogging()) {
		    trace.exception(Able.TRC_LOW, this, "init", e);
		    trace.text(Able.TRC_LOW, this, "init", "Fuzzy Controller caught init() exception: " + e);
		}
		
		// pass an AbleException up.
		if (e instanceof AbleException) {
			// An AbleException, including an AbleDataException, is rethrown as is. Any other
			// exception is wrapped with its message, keeping it as the cause.
			throw (AbleException) e; // note: an AbleDataException is an AbleException
		} else {
	    		throw new AbleException(e.getLocalizedMessage(),e);
		}
	    }

	    // get the required metrics
	
        if (parent instanceof AutotuneAgent) {
		AutotuneAgent p = (AutotuneAgent) parent;
        	// Metrics given through the setters take precedence, and only null ones are looked up
        	// by name on the parent. With any other parent type they stay as set, possibly null.
        	if (serviceLevelMetricA == null) {
	      		serviceLevelMetricA= (AutotuneServiceLevelMetric) p.getMetric(serviceLevelMetricAName);
		}
        	if (serviceLevelMetricB == null) {
	      		serviceLevelMetricB= (AutotuneServiceLevelMetric) p.getMetric(serviceLevelMetricBName);
		}
        	if (loadBalanceTuningControlMetric == null) {
	      		loadBalanceTuningControlMetric= (AutotuneTuningControlMetric) p.getMetric(loadBalanceTuningControlMetricName);
		}
	}
	//
	// enable event processing
	//
	startEnabledEventProcessing();
	setState(AbleState.Active);
	}	
	
	//
	// Controller processing methods
	//
	

	/**
	 * Compute the current error and change in error between
	 * the two service level metrics.
	 */	
	public void computeErrors() throws AbleException 
	{	
		AbleLiteral literalA = serviceLevelMetricA.getValue();	
		AbleLiteral literalB = serviceLevelMetricB.getValue();
		// If either value is null, the method returns and leaves error, changeInError, lastError
		// and the input buffer as they were. process then still runs the rule set on the previous
		// inputs.
		if (literalA == null || literalB == null)
		{
			if (trace.isLogging()) {
				trace.text(Able.TRC_LOW, this, "computeErrors", "Fuzzy 2Way Controller Error: Service Level Metric values are null!");
			}
			return;
		}
		
		double servA= serviceLevelMetricA.getNumericValue(); 
		double servB= serviceLevelMetricB.getNumericValue(); 
		
		// The error is positive when B is larger, e.g. servA=3 and servB=5 give error=2.
		error= (servB - servA); 
		
		// 9999 marks "no previous error", so the first call yields changeInError=0. An error of
		// exactly 9999 is handled the same way.
		if (lastError == 9999) 
		{
			lastError = error;
		}

		// For example, a last error of 2 and a current error of 5 give changeInError=3.
		changeInError = error - lastError;
		
		lastError = error;
		
		if (trace.isLogging()) 
		{
			trace.text(Able.TRC_HIGH, this, "computeErrors", "Fuzzy Controller error="+error+" changeInError="+changeInError);
		}

		// Make sure the inputBuffer has our latest calculations before we process()
		lclInpBuffer[0] = String.valueOf(error);
		lclInpBuffer[1] = String.valueOf(changeInError);		
	}

	/**
	 * Compute the new control values and record them.
	 */
	public void computeControlActions() throws AbleException {

		// The rule set's first output must be a Double. It is used as a change added to the
		// current control value, not as a new absolute value.
		fuzzyController.process();

		// get the total change we should apply
		force = ((Double) lclOutBuffer[0]).doubleValue();
		
		if (trace.isLogging()) {
			trace.text(Able.TRC_HIGH, this, "computeControlActions", "Fuzzy Controller output, force (delta)= "+force);
		}
		
		double currentControlValue = loadBalanceTuningControlMetric.getNumericValue();
		double newControlValue = currentControlValue + force;

		// add some limits
		if (newControlValue < 0.0) newControlValue = 0.0;
		// The new control value is kept within 0 to 100, e.g. a current value of 95 plus a force
		// of 8 gives 103, which is stored as 100.
		if (newControlValue > 100.0) newControlValue = 100.0;
			
		loadBalanceTuningControlMetric.setNumericValue(newControlValue);	

		if (trace.isLogging()) {
			trace.text(Able.TRC_HIGH, this, "computeControlActions", "fuzzy controller old/new ="+currentControlValue + ", " + newControlValue);
		}    
	}

	public void setControlActions() throws AbleException 
	{		
		// This pushes the metric updated by computeControlActions to the adaptor, so it must
		// follow that step.
		adaptor.setTuningControl(loadBalanceTuningControlMetric);
	}

	
	
	//
	// Basic processing methods
	//

	public void process() throws AbleException 
	{
		// Errors must be refreshed before the rule set runs, because computeControlActions reads
		// the input buffer that computeErrors fills.
		computeErrors();
		computeControlActions();
		setControlActions();

		dataChanged(this);
	}

	public void processTimerEvent() throws AbleException 
	{
		// Each timer event runs one full error, control and apply cycle.
		process();
	}

}
