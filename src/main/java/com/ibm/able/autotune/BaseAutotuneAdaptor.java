package com.ibm.able.autotune;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.util.Vector;
import com.ibm.able.Able;

public abstract class BaseAutotuneAdaptor extends AbleDefaultAgent
  implements AutotuneAdaptor, Serializable {

  // instance variables
  protected AutotuneMetricCollection metrics;

  /**
   * Constructor
   */
  public BaseAutotuneAdaptor() throws AbleException {

    // Defaults the adaptor name to this class's fully qualified name, caching the Class object
    // after the first lookup.
    this(((baseAutotuneAdaptorClass_ == null) ?
      (baseAutotuneAdaptorClass_ = loadClass("com.ibm.able.autotune.BaseAutotuneAdaptor"))
      : baseAutotuneAdaptorClass_).getName());

  } // end constructor()

  // constructors
  public BaseAutotuneAdaptor(String name) throws AbleException {

    super(name);

    // Every adaptor starts with an empty collection; subclasses fill it in defineMetrics.
    metrics = new AutotuneMetricCollection();

  } // end constructor(String)

  // methods

  public abstract void defineMetrics() throws AbleException;

  public AutotuneMetricCollection getMetrics() {

    return metrics;

  } // end getMetrics()

  //
  //Subclasses should override the following methods as necessary.

  //Route this event method to the transient method in the supplied metric

  public void setTuningControl(AutotuneTuningControlMetric metric) throws AbleException {

    metric.setTuningControl();

  } // end setTuningControl(AutotuneTuningControlMetric)

  /**
   * Applies each control in vector order; the first failing control throws, and the ones after it
   * are not set.
   */
  public void setTuningControls(Vector tuningControlMetrics) throws AbleException {

    for(int i = 0; i < tuningControlMetrics.size(); i++) {
      this.setTuningControl((AutotuneTuningControlMetric)tuningControlMetrics.elementAt(i));
    } // end for

  } // end setTuningControls(Vector)

  public void init() throws AbleException {

    // let subclass define sensors and effectors to associate with metrics
    try {
      // Clearing first lets init run again without duplicating metrics from an earlier call.
      metrics.removeAll();
      this.defineMetrics();
    } // end try
    catch(AbleException e) {
      // The failure is logged and traced, then rethrown, so super.init is skipped when metrics
      // cannot be defined.
      logger.text(Able.MSG_ERROR, this, "defineMetrics", e.getLocalizedMessage());
      if(trace.isLogging()) {
        trace.exception(Able.TRC_LOW, this, "defineMetrics", e);
        trace.text(Able.TRC_LOW, this, "defineMetrics",
                   "Error: can't define sensor or effector associated with metric " + e.getLocalizedMessage());
      } // end if

      throw e;
    } // end catch

    // super will take care of registering beans etc.
    super.init();

  } // end init()

  private static String Copyright() {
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

  static Class baseAutotuneAdaptorClass_ = null;
  static final long serialVersionUID = 1999100100000000001L;
} // end class BaseAutotuneAdaptor
