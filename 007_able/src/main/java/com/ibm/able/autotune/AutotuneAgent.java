/*
 * Runs a tuning cycle over the adaptor and controller beans kept in this agent's bean map. init()
 * sets up the adaptors and passes them to the metric manager, then sets up the controllers. If no
 * master controller is set, it picks the first controller found and binds it to the first adaptor.
 * Each process() call does these steps in order: it runs the adaptors when synchronous mode is on,
 * runs the master controller, writes log data, then publishes a data change. When a remote agent
 * is linked, processAbleEvent takes id-1 events as that peer's data change and copies the carried
 * data bean into this agent.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleRemoteDefaultAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

public class AutotuneAgent extends AbleRemoteDefaultAgent implements AutotuneAgentIf, Serializable
{
  /**
   * Fixed so that serialized agents still deserialize after this class changes.
   */
  static final long serialVersionUID = 1999100100000000001L;
  
  public AutotuneAgent()
    throws AbleException, RemoteException
  {
    this("AutotuneAgent");
  }

  public AutotuneAgent(String name)
    throws AbleException, RemoteException
  {
    super(name);
    //make sure this is set to a reasonable default, 
    //in lieu of asking the Master Controller directly
    setControllerRate(5000);  
    // Turns off timer and AbleEvent processing and turns on data flow, so the agent stays idle
    // until those are turned on again.
    reset();
    // Created last; it holds this agent so that process() can load the repository path and
    // controller rate into it.
    dataBean = new AutotuneAgentDataBean(this);
  }

  public void setSynchronousAdaptorMode(boolean mode)
    throws AbleException
  {
    synchronousAdaptorMode = mode;
  }
  
  public boolean isSynchronousAdaptorMode()
    throws AbleException
  {
    return synchronousAdaptorMode;
  }

  public void setControllerRate(int millisecs)
    throws AbleException
  {
    // The rate also becomes the superclass sleep time, so the timer interval and
    // getControllerRate() keep the same value.
    setSleepTime(millisecs);
    controllerRate = millisecs;
  }  

  public int getControllerRate()
    throws AbleException
  {
    return controllerRate;
  }

  public void setDefaultAdaptorRate(int millisecs)
    throws AbleException
  {
    defaultAdaptorRate = millisecs;
  }  

  public int getDefaultAdaptorRate()
    throws AbleException
  {
    return defaultAdaptorRate;
  }

  public void setDataRepositoryPath(String path)
    throws AbleException
  {
    dataRepositoryPath = path;
  }
  
  public String getDataRepositoryPath()
    throws AbleException
  {
    return dataRepositoryPath;
  }
  
  public AutotuneController getMasterController()
    throws AbleException
  {
    return masterController;
  }
  
  public void setMasterController(AutotuneController controller)
    throws AbleException
  {
    masterController = controller;
  }
  
  public boolean setMasterController(String name)
    throws AbleException
  {
    // The raw double cast lets the map values be read as AbleBeans. Only AutotuneController beans
    // are compared by name, and the first match becomes master. With no match the method returns
    // false and the current master stays as it is.
    for (AbleBean myBean : (Collection<AbleBean>)(Collection)myBeans.values())
    {
      if (myBean instanceof AutotuneController)
      {
        AutotuneController controller = (AutotuneController)myBean;
        if (myBean.getName().equals(name))
        {
          setMasterController(controller);
          return true;
        }
      }
    }

    return false;
  }

  public AutotuneMetricCollection getMetrics()
    throws AbleException
  {
    // The metric and logging methods all forward to metricManager, which init() sets up with this
    // agent's adaptors.
    return metricManager.getMetrics();
  }

  public AutotuneMetricCollection getLoggingMetrics()
    throws AbleException
  {
    return metricManager.getLoggingMetrics();
  }

  public void setLoggingMetrics(AutotuneMetricCollection metrics)
    throws AbleException
  {
    metricManager.setLoggingMetrics(metrics);
  }
  
  public AutotuneMetric getMetric(String name)  
    throws AbleException
  {
    return metricManager.getMetric(name);
  }

  public void setLogData(boolean logData)
    throws AbleException
  {
    metricManager.setLogData(logData);
  }
  
  public boolean getLogData()
    throws AbleException
  {
    return metricManager.getLogData();
  }
  
  public boolean isLogData()
    throws AbleException
  {
    return metricManager.isLogData();
  }
  
  public void setLogDataFileName(String fileName)
    throws AbleException
  {
    metricManager.setLogDataFileName(fileName);
  }
  
  public String getLogDataFileName() 
    throws AbleException
  {
    return metricManager.getLogDataFileName();
  }

  public void process()
    throws AbleException
  {
    // The adaptors run on the calling thread, in the order given by the bean map, and they finish
    // before the master controller runs in the same cycle.
    if (synchronousAdaptorMode)
    {
      Vector adaptors = getAdaptors();
      for (int i = 0 ; i < adaptors.size() ; i++)
        ((AbleBean)adaptors.elementAt(i)).process();
    }

    // A null master, for example before init() finds any controller, skips the control step.
    if (masterController != null)
      ((AbleBean)masterController).process();

    if (metricManager.isLogData())
      metricManager.writeLogData();

    // With no remote agent, listeners get a fresh data bean snapshot. With one, they get the agent
    // itself.
    if (!hasRemoteAgent())
    {
      dataBean.load();
      dataChanged(dataBean);
    }
    else
      dataChanged(this);
  }

  public void processTimerEvent()
    throws AbleException
  {
    // Runs only if timer event processing is turned on, because reset() turns it off.
    process();
  }

  public void processAbleEvent(AbleEvent arg)
    throws AbleException
  {
    if (trace.isLogging()) 
      trace.entry(524288L, this, "processAbleEvent(arg) " + name, 
                  new Object[] { arg });

    // Events other than id 1, and every event when no remote agent is set, go to the superclass.
    Object obj = arg.getArgObject();
    
    //If this agent has a remote agent, check if this is its DataChanged event.
    if (hasRemoteAgent() && arg.getId() == 1)
    {
      if (trace.isLogging())
        trace.text(524288L, this, "processAbleEvent",
                   "DataChanged event received!");
      
      // For an AutotuneAgentDataBean this writes the received path and rate into this agent;
      // listeners and the master controller are then notified.
      if (obj instanceof AutotuneDataBean)
        ((AutotuneDataBean)obj).save(this);

      dataChanged(this);

      if (masterController != null)
        ((AbleBean)masterController).dataChanged(this);
    }
    else  //this is the remote agent, or not a remote Agent event
      super.processAbleEvent(arg);
  }

  public void writeLogData()
    throws AbleException
  {
    metricManager.writeLogData();
  }

  public void reset()
    throws AbleException
  {
    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(0);
    setDataFlowEnabled(true);
  }  

  public void init()
    throws AbleException
  {
    // Adaptors are set up before the metric manager and the controllers, so both see adaptors that
    // are ready.
    Vector v = getAdaptors();
    for (int i = 0 ; i < v.size() ; i++) ((AbleBean)v.elementAt(i)).init();
    metricManager.init(v);

    Vector controllers = getControllers();
    AbleBean myBean;
    for (int i = 0 ; i < controllers.size() ; i++)
    {
      myBean = (AbleBean)controllers.elementAt(i);
      // The first controller found becomes master only when none was set before, through
      // setMasterController or an earlier init().
      if (i == 0 && masterController == null)
        masterController = (AutotuneController)myBean;
      myBean.init();
    }

    //Now that the Controller tasks have been created, wire up the network.
    //This does not need to be as general as adaptors to controllers!
    //- only one controller
    if (v.size() > 0 && masterController != null)
      masterController.setAdaptor((AutotuneAdaptor)v.elementAt(0));

    // Runs after the adaptors and controllers are set up and wired.
    super.init();
  }

  public Vector getAdaptors()
    throws AbleException
  {
    // A new Vector each call, empty when there are no adaptor beans.
    Vector adaptors = new Vector();

    for (AbleBean myBean : (Collection<AbleBean>)(Collection)myBeans.values())
      if (myBean instanceof AutotuneAdaptor)
        adaptors.addElement(myBean);

    return adaptors;
  }

  public Vector getControllers()
    throws AbleException
  {
    Vector controllers = new Vector();

    for (AbleBean myBean : (Collection<AbleBean>)(Collection)myBeans.values())
      if (myBean instanceof AutotuneController)
        controllers.addElement(myBean);

    return controllers;
  }
    
  
  public void setRemoteAgent(AutotuneAgentIf agent)
  {
    remoteAgent = agent;
  }
  
  public AutotuneAgentIf getRemoteAgent()
  {
    return remoteAgent;
  }
  
  public boolean hasRemoteAgent()
  {
    // process() and processAbleEvent branch on this.
    return remoteAgent != null;
  }
  
  /**
    * Unused for AutotuneAgent.
    */
  public void setDataBean(Object bean)
  {
    return;
  }

  /**
    * Unused for AutotuneAgent.
    */
  public Object getDataBean()
  {
    return null;
  }

  public static String Copyright()
  {
    return "(C) Copyright Example Vendor 1999, 2003.";
  }
      
  /**
   * Stays null until it is set directly, found by name, or chosen by init().
   */
  protected AutotuneController masterController = null;
  protected AutotuneMetricManager metricManager = new AutotuneMetricManager(); 
  /**
   * In milliseconds; kept equal to the sleep time by setControllerRate.
   */
  protected int controllerRate   = 5000;  //units in millisecs
  /**
   * True by default, so process() drives the adaptors itself.
   */
  protected boolean synchronousAdaptorMode = true;
  protected int defaultAdaptorRate = 5000;  //units in millisecs
  protected String dataRepositoryPath;
  protected AutotuneAgentIf remoteAgent;
  protected AutotuneDataBean dataBean;
}
