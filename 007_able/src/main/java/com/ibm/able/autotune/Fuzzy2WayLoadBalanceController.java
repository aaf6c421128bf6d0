package com.ibm.able.autotune;

import com.ibm.able.AbleException;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.rules.AbleRuleSet;

/**
 * Fuzzy rule based controller that balances the load between two service level metrics
 * by adjusting a single tuning control metric.
 */

public class Fuzzy2WayLoadBalanceController extends BaseAutotuneController {

  // instance variables
  public static final String DefaultRuleSetFileName = "FuzzyControllerCox.arl";

  protected String ruleSetFileName = DefaultRuleSetFileName;
  protected AbleRuleSet fuzzyController = null;

  Object[] lclInpBuffer = null;
  Object[] lclOutBuffer = null;

  /**
   * 9999.0 marks that no error has been seen yet; computeErrors uses it to make the first change
   * in error zero.
   */
  protected double lastError = 9999.0;
  protected double error = 0.0;
  protected double changeInError = 0.0;
  protected double force = 0.0;

  protected AutotuneServiceLevelMetric serviceLevelMetricA = null;
  protected AutotuneServiceLevelMetric serviceLevelMetricB = null;
  protected AutotuneTuningControlMetric loadBalanceTuningControlMetric = null;

  private static String serviceLevelMetricAName_ = "Mgr1MeanQLength";
  private static String serviceLevelMetricBName_ = "Mgr2MeanQLength";
  private static String loadBalanceTuningControlMetricName_ = "Mgr1Value";

  /**
   * Constructor
   */
  public Fuzzy2WayLoadBalanceController() throws AbleException {

    super(((fuzzy2WayLoadBalanceControllerClass_ == null) ?
        (fuzzy2WayLoadBalanceControllerClass_ =
            loadClass("com.ibm.able.autotune.Fuzzy2WayLoadBalanceController"))
            : fuzzy2WayLoadBalanceControllerClass_).getName());

  } // end constructor()

  /**
   * Getter and setter methods
   *
   */
  public void setRuleSetFileName(String ruleSetFileName) {

    this.ruleSetFileName = ruleSetFileName;

  } // end setRuleSetFileName(String)

  public String getRuleSetFileName() {

    return ruleSetFileName;

  } // end getRuleSetFileName()

  public void setServiceLevelMetricA(AutotuneServiceLevelMetric serviceLevelMetricA) {

    this.serviceLevelMetricA = serviceLevelMetricA;

  } // end setServiceLevelMetricA(AutotuneServiceLevelMetric)

  public AutotuneServiceLevelMetric getServiceLevelMetricA() {

    return serviceLevelMetricA;

  } // end getServiceLevelMetricA()

  public void setServiceLevelMetricB(AutotuneServiceLevelMetric serviceLevelMetricB) {

    this.serviceLevelMetricB = serviceLevelMetricB;

  } // end setServiceLevelMetricB(AutotuneServiceLevelMetric)

  public AutotuneServiceLevelMetric getServiceLevelMetricB() {

    return serviceLevelMetricB;

  } // end getServiceLevelMetricB()

  public void setLoadBalanceTuningControlMetric(AutotuneTuningControlMetric loadBalanceTuningControlMetric) {

    this.loadBalanceTuningControlMetric = loadBalanceTuningControlMetric;

  } // end setLoadBalanceTuningControlMetric(AutotuneTuningControlMetric)

  public AutotuneTuningControlMetric getLoadBalanceTuningControlMetric() {

    return loadBalanceTuningControlMetric;

  } // end getLoadBalanceTuningControlMetric()

  /**
   * read-only values maintained by the controller (for user feedback and debugging)
   *
   * @return double
   */
  public double getLastError() {

    return lastError;

  } // end getLastError()

  public double getError() {

    return error;

  } // end getError()

  public double getChangeInError() {

    return changeInError;

  } // end getChangeInError()

  public double getForce() {

    return force;

  } // end getForce()

  // init
  /**
   * initialize the rule engine
   */
  public void init() throws AbleException {

    // if the user didn't specify, use the metricCollection from the parent agent
    if(super.selectedMetrics.isEmpty() && parent instanceof AutotuneAgent) {
       // An empty selection falls back to the parent agent's metric collection, shared rather than
       // copied.
       super.selectedMetrics = ((AutotuneAgent)parent).getMetrics();

    } // end if

    try {
      //  initialize the rule engine
      fuzzyController = new AbleRuleSet();
      fuzzyController.setDataFlowEnabled(true);
      fuzzyController.parseFromARL(ruleSetFileName);

      lclInpBuffer = (Object[])(fuzzyController.getInputBuffer());

      // Both rule inputs start at zero so the rule set has defined inputs before the first
      // computeErrors.
      lclInpBuffer[0] = new Double(0.0);
      lclInpBuffer[1] = new Double(0.0);

      lclOutBuffer = (Object[])(fuzzyController.getOutputBuffer());
    } // end try
    catch(Exception e) {
      logger.text(4L, this, "init", e.getLocalizedMessage());
      if(trace.isLogging()) {
        trace.exception(262144L, this, "init", e);
        trace.text(262144L, this, "init", "Fuzzy Controller caught init() exception: " + e);
      } // end if
      // Non-Able exceptions are wrapped so callers only deal with AbleException.
      if( e instanceof AbleException)
        throw (AbleException)e;
      else
        throw new AbleException(e.getLocalizedMessage(), e);

    } // end catch

    // if the user didn't specify, retrieve the individual metrics from the parent agent
    if(parent instanceof AutotuneAgent) {

      AutotuneAgent parentAgent_ = (AutotuneAgent)parent;

      // Metrics set explicitly are kept; only null ones are looked up in the parent agent by their
      // default names.
      if(serviceLevelMetricA == null) {
        serviceLevelMetricA = (AutotuneServiceLevelMetric)parentAgent_.getMetric(serviceLevelMetricAName_);
      } // end if

      if(serviceLevelMetricB == null) {
        serviceLevelMetricB = (AutotuneServiceLevelMetric)parentAgent_.getMetric(serviceLevelMetricBName_);
      } // end if

      if(loadBalanceTuningControlMetric == null) {
        loadBalanceTuningControlMetric = (AutotuneTuningControlMetric)parentAgent_.getMetric(loadBalanceTuningControlMetricName_);
      } // end if

    } // end if

    this.startEnabledEventProcessing();

    this.setState(1021);

  } // end init()

  public void computeErrors() throws AbleException {

    // get current service level values from metrics
    AbleLiteral metricAValue_ = serviceLevelMetricA.getValue();
    AbleLiteral metricBValue_ = serviceLevelMetricB.getValue();

    // With a missing value the cycle keeps the previous rule inputs and lastError unchanged.
    if(metricAValue_ == null || metricBValue_ == null)
    {
      if(trace.isLogging())
         trace.text(262144L, this, "computeErrors",
                    "Fuzzy 2Way Controller Error: Service Level Metric values are null!");

      return;
    } // end if

    double actualServiceLevelA = serviceLevelMetricA.getNumericValue();
    double actualServiceLevelB = serviceLevelMetricB.getNumericValue();

    // compute error, change in error
    error = actualServiceLevelB - actualServiceLevelA;

    // make sure deltaError initially is equal 0 first time through the loop
    if(lastError == 9999.0)
      lastError = error;

    changeInError = error - lastError;

    lastError = error;

    if(trace.isLogging())
       trace.text(1048576L, this, "computeErrors",
        "Fuzzy Controller error=" + error + " changeInError=" + changeInError);

    // The rule set receives the error values as Double, as in init.
    lclInpBuffer[0] = new Double(error);
    lclInpBuffer[1] = new Double(changeInError);

  } // end computeErrors()

  public void computeControlActions() throws AbleException {

    //Fuzzy input params
    fuzzyController.process();

    // The rule output is read as a Double change applied to the current split, not as an absolute
    // value.
    force = ((Double)lclOutBuffer[0]).doubleValue();

    if(trace.isLogging())
       trace.text(1048576L, this, "computeControlActions",
       "Fuzzy Controller output, force (delta)= " + force);

    double oldControlAction_ = loadBalanceTuningControlMetric.getNumericValue();
    // The new split is clamped to 0 through 100; e.g. 95 plus a force of 8 becomes 100.
    double processingSplit = oldControlAction_ + force;

    if(processingSplit < 0.0) // dont let the processing split go below zero
      processingSplit = 0.0;

    if( processingSplit > 100 )
      processingSplit = 100.0;

    loadBalanceTuningControlMetric.setNumericValue(processingSplit);

    if(trace.isLogging())
       trace.text(1048576L, this, "computeControlActions",
       "fuzzy controller old/new =" + oldControlAction_ + ", " + processingSplit);

  } // end computeControlActions()

  public void setControlActions() throws AbleException {

      // The change reaches the managed system only through the adaptor, which must be set before
      // the first cycle.
      adaptor.setTuningControl(loadBalanceTuningControlMetric);

  } // end setControlActions()

  public void process() throws AbleException {

    this.computeErrors();

    // apply the new control values to the running system
    this.computeControlActions();
    this.setControlActions();

    this.dataChanged(this);

  } // end process()

  /**
   * Timer callback; runs one control cycle.
   */
  public void processTimerEvent() throws AbleException {
      this.process();

  } // end processTimerEvent()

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

  static Class fuzzy2WayLoadBalanceControllerClass_ = null;

} // end class Fuzzy2WayLoadBalanceController
