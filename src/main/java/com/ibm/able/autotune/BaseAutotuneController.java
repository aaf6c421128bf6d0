package com.ibm.able.autotune;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.util.Vector;

public class BaseAutotuneController extends AbleDefaultAgent
  implements AutotuneController, Serializable {

  /** The managed system adaptor bean */
  protected AutotuneAdaptor adaptor;

  /** The collection of service level and tuning control metrics associated with this controller */
  protected AutotuneMetricCollection selectedMetrics;

  /**
   * Constructor
   */
  public BaseAutotuneController() throws AbleException {

    // Defaults the controller name to this class's fully qualified name, caching the Class object
    // after the first lookup.
    this(((baseAutotuneControllerClass_ == null) ?
          (baseAutotuneControllerClass_ = loadClass("com.ibm.able.autotune.BaseAutotuneController"))
          : baseAutotuneControllerClass_).getName());

  } // end constructor()

  // constructors
  public BaseAutotuneController(String name) throws AbleException {

    super(name);

    // Logging settings below are delegated to this collection, so replacing it through
    // setSelectedMetrics also replaces those settings.
    selectedMetrics = new AutotuneMetricCollection();

  } // end constructor(String)

  // methods

  /**
   * set/get log data flag
   *
   * @param doLog boolean
   * @return boolean
   */
  public void setLogData(boolean doLog) {

    selectedMetrics.setLogData(doLog);

  } // end setLogData(boolean)

  public boolean getLogData() {

    return(selectedMetrics.getLogData());

  } // end getLogData()

  public boolean isLogData() {

    return(selectedMetrics.isLogData());

  } // end isLogData()

  /**
   * set/get log data file name
   *
   * @param name String
   * @return String
   */
  public void setLogDataFileName(String name) {

    selectedMetrics.setLogDataFileName(name);

  } // end setLogDataFileName(String)

  public String getLogDataFileName() {

    return selectedMetrics.getLogDataFileName();

  } // end getLogDataFileName()

  /**
   * Asks every service level metric to compute its own error before any control action is derived
   * from it.
   */
  public void computeErrors() throws AbleException {
    AutotuneServiceLevelMetric serviceLevelMetric_;

    Vector serviceLevelMetricCollection;

    serviceLevelMetricCollection = selectedMetrics.getServiceLevelMetrics();
    for(int i = 0; i < serviceLevelMetricCollection.size(); i++) {
      serviceLevelMetric_ = (AutotuneServiceLevelMetric)serviceLevelMetricCollection.elementAt(i);
      serviceLevelMetric_.computeError();
    } // end for

  } // end computeErrors()

  /**
   * Kept empty so process-style subclasses can override it; calling it here leaves tuning controls
   * unchanged.
   */
  public void computeControlActions() throws AbleException {

    // derived classes should implement this method
    // this is a NO-OP in the base class

  } // end computeControlActions()

  /**
   * Pushes the current value of every tuning control metric, in collection order, to the managed
   * system.
   */
  public void setControlActions() throws AbleException {
    AutotuneTuningControlMetric tuningControlMetric_;

    Vector tuningControlMetricCollection;

    tuningControlMetricCollection = selectedMetrics.getTuningControlMetrics();

    for(int i = 0; i < tuningControlMetricCollection.size(); i++) {
      tuningControlMetric_ = (AutotuneTuningControlMetric)tuningControlMetricCollection.elementAt(i);
      tuningControlMetric_.setTuningControl();
    } // end for

  } // end setControlActions()

  //setter and getter methods

  public void setAdaptor(AutotuneAdaptor adaptor) {
    this.adaptor = adaptor;

  } // end setAdaptor(AutotuneAdaptor)

  public AutotuneMetricCollection getSelectedMetrics() {

    return selectedMetrics;

  } // end getSelectedMetrics()

  public void setSelectedMetrics(AutotuneMetricCollection selectedMetrics) {

    this.selectedMetrics = selectedMetrics;

  } // end setSelectedMetrics(AutotuneMetricCollection)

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

  static Class baseAutotuneControllerClass_ = null;

} // end class BaseAutotuneController
