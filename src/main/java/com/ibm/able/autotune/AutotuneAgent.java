package com.ibm.able.autotune;

import com.ibm.able.AbleBean;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleRemoteDefaultAgent;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;
import com.ibm.able.Able;

/**
 * The Autotune agent supports the Autotune controllers and Autotune adaptors.
 *           When the agent is initialized, it calls the <code>init()</code> method of each of its adaptors -
 *           i.e., each of its beans in the agent that is a type of <code>AutotuneAdaptor</code>.
 *           In synchronous adaptor mode the agent calls the <code>process()</code> method on each of
 *           its adaptors at every process cycle.
 * 
 * The <code>isDataFlowEnabled</code> property is set to true when the agent is reset.
 * 
 */
public class AutotuneAgent extends AbleRemoteDefaultAgent implements AutotuneAgentIf, Serializable {

	static final long serialVersionUID = 1999100100000000001L;

	//attributes
	//

	protected AutotuneController masterController = null;
	/**
	 * Created with the agent and never replaced; every metric and logging method here delegates to
	 * it.
	 */
	protected AutotuneMetricManager metricManager = new AutotuneMetricManager();
	/**
	 * Rates are in mS. The constructor applies 5000 again through setControllerRate so the sleep
	 * time matches this field.
	 */
	protected int controllerRate = 5000;
	protected boolean synchronousAdaptorMode = true;
	/**
	 * Only stored and returned by this class; nothing here applies it to adaptors.
	 */
	protected int defaultAdaptorRate = 5000;
	protected String dataRepositoryPath;

	/**
	 * RMI stub for the accessing the remote agent's methods and data.
	 * 
	 */
	protected AutotuneAgentIf remoteAgent;

	/**
	 * Data bean used to share information with the remote agent.
	 */
	protected AutotuneDataBean dataBean;

	/**
	 * Autotune agent constructor (automatically uses agent name "AutotuneAgent").
	 * 	See {@link AutotuneAgent#AutotuneAgent(java.lang.String)}.
	 * 
	 * @throws AbleException 
	 * @throws RemoteException 
	 */
	public AutotuneAgent() throws AbleException, RemoteException {
		this("AutotuneAgent");
	}

	/**
	 * Autotune agent constructor.
	 * 
	 * Constructs an agent by calling {@link AbleRemoteDefaultAgent#AbleRemoteDefaultAgent(java.lang.String)},
	 * with the name passed as a parameter.
	 * Sets initial controller rate to 5000 mS. Resets the agent, and initializes
	 * the data bean used to share information with the remote agent.
	 * @param agentName
	 * @throws AbleException 
	 * @throws RemoteException 
	 */
	public AutotuneAgent(java.lang.String agentName) throws com.ibm.able.AbleException, RemoteException {
		super(agentName);

		//set the initial controller rate
		setControllerRate(5000);

		// Runs after the rate is set, leaving timer and Able event processing disabled and data
		// flow enabled. The data bean is created last; process() needs it whenever no remote agent
		// is set.
		reset();

		// instance data bean for remote data access
		dataBean = new AutotuneAgentDataBean(this);

	}

	// METHODS

	/**
	 * Sets the adaptor mode, which is true by default.
	 * If <code>true</code>,
	 * the agent processes adaptors synchronously,
	 * calling <code>process()</code> on each adaptor at each process cycle.
	 * If <code>false</code>,
	 * the agent assumes that the adaptors run on their own thread (asynchronously).
	 * 
	 * @param synchronousAdaptorMode
	 * @throws AbleException 
	 */
	public void setSynchronousAdaptorMode(boolean synchronousAdaptorMode) throws AbleException {
		// When false, process() skips adaptors entirely; init() still initializes them.
		this.synchronousAdaptorMode = synchronousAdaptorMode;
	}

	/**
	 * isSynchronousAdaptorMode is true if the agent is processing adaptors synchronously
	 * (i.e., calling process() on each adaptor at each process cycle), and false if
	 * the agent assumes the adaptors are running on their own thread (asynchronously).
	 * 
	 * @return boolean
	 * @throws AbleException 
	 */
	public boolean isSynchronousAdaptorMode() throws AbleException {
		return synchronousAdaptorMode;
	}

	/**
	 * Sets the controller rate.
	 * @param controllerRate
	 * @throws AbleException 
	 */
	public void setControllerRate(int controllerRate) throws AbleException {
		//the controller rate is also used as the agent's sleep time
		this.setSleepTime(controllerRate);

		// The sleep time is set first, so if setSleepTime throws, the stored rate keeps its old
		// value.
		this.controllerRate = controllerRate;
	}

	/**
	 * Returns the controller rate in mS.
	 * @return int
	 * @throws AbleException 
	 */
	public int getControllerRate() throws AbleException {
		return controllerRate;
	}

	/**
	 * Sets the default adaptor rate in mS.
	 * @param defaultAdaptorRate
	 * @throws AbleException 
	 */
	public void setDefaultAdaptorRate(int defaultAdaptorRate) throws AbleException {
		this.defaultAdaptorRate = defaultAdaptorRate;
	}

	/**
	 * Returns the default adaptor rate in mS.
	 * @return int
	 * @throws AbleException 
	 */
	public int getDefaultAdaptorRate() throws AbleException {
		return defaultAdaptorRate;
	}

	/**
	 * dataRepositoryPath is the directory used for storing Autotune data files.
	 * 
	 * @param dataRepositoryPath
	 * @throws AbleException 
	 */
	public void setDataRepositoryPath(String dataRepositoryPath) throws AbleException {
		this.dataRepositoryPath = dataRepositoryPath;
	}

	/**
	 * dataRepositoryPath is the directory used for storing Autotune data files.
	 * 
	 * @return java.lang.String
	 * @throws AbleException 
	 */
	public String getDataRepositoryPath() throws AbleException {
		return dataRepositoryPath;
	}

    /**
    * Returns the Autotune controller that is assigned to be this agent's master controller.
    * @return
    * @throws AbleException
    */
	public AutotuneController getMasterController() throws AbleException {
		return masterController;
	}

    /**
     * Set this agent's master controller to the specified Autotune controller.
     * @param masterController
     * @throws AbleException
     */
	public void setMasterController(AutotuneController masterController) throws AbleException {
		this.masterController = masterController;
	}

	/**
	 * Sets the master controller to be the controller specified by the controller bean name.
	 * 
	 * @param beanName java.lang.String
	 * @return true if the controller was found
	 * @throws AbleException 
	 */
	public boolean setMasterController(String beanName) throws AbleException {
		// Beans that are not controllers are passed over; with no controller in the agent the
		// result is false and the master is unchanged.
		boolean found = false;
		Iterator it = myBeans.values().iterator();

		while (it.hasNext()) {
			AbleBean myBean = (AbleBean) it.next();

			if (myBean instanceof AutotuneController) {
				//if this bean is a controller
				AutotuneController controller = (AutotuneController) myBean;

				if (myBean.getName().equals(beanName)) {
					//if this is the master controller
					found = true;

					//set the master controller of this agent
					setMasterController(controller);

					//stop at the controller with the matching name
					break;
				}
			}
		}

		//return if the bean was found
		return found;
	}

	/**
	 * getMetrics returns the collection of all metrics for all adaptors.
	 * 
	 * @return AutotuneMetricCollection
	 * @throws AbleException 
	 */
	public AutotuneMetricCollection getMetrics() throws AbleException {
		//this is a collection of all the metrics for all the adaptors
		return metricManager.getMetrics();
	}

	/**
	 * Returns the collection of all metrics that are being saved to the data log file.
	 * @return AutotuneMetricCollection
	 * @throws AbleException 
	 */
	public AutotuneMetricCollection getLoggingMetrics() throws AbleException {
		return metricManager.getLoggingMetrics();
	}

	/**
	 * setLoggingMetrics sets the list of all metrics that we want to be saved to the
	 * log file each time that setLogData is set to true.
	 * 
	 * @param loggingMetrics AutotuneMetricCollection
	 * @throws AbleException 
	 */
	public void setLoggingMetrics(AutotuneMetricCollection loggingMetrics) throws AbleException {
		metricManager.setLoggingMetrics(loggingMetrics);
	}

	/**
	 * Returns the metric of the specified metricName.
	 * @param metricName
	 * @return AutotuneMetric
	 * @throws AbleException 
	 */
	public AutotuneMetric getMetric(String metricName) throws AbleException {
		return metricManager.getMetric(metricName);
	}

	/**
	 * setLogData is set to true when we want metrics saved to the log file.
	 * 
	 * @param logData boolean
	 * @throws AbleException 
	 */
	public void setLogData(boolean logData) throws AbleException {
		metricManager.setLogData(logData);
	}

	/**
	 * getLogData returns true if the Autotune data is being saved to a log file.
	 * @return
	 * @throws AbleException
	 */
	public boolean getLogData() throws AbleException {
		return metricManager.getLogData();
	}

	/**
	 * isLogData returns true if the Autotune data is being saved to a log file.
	 * @return boolean
	 * @throws AbleException 
	 */
	public boolean isLogData() throws AbleException {
		return metricManager.isLogData();
	}

	/**
	 * setLogDataFileName sets the data file name. To set up data logging,
	 * use the methods {@link AutotuneAgent#setLoggingMetrics} and {@link AutotuneAgent#setLogData}.
	 * @param logDataFileName String
	 * @throws AbleException 
	 */
	public void setLogDataFileName(String logDataFileName) throws AbleException {
		metricManager.setLogDataFileName(logDataFileName);
	}

	/**
	 * getLogDataFile returns the data file name.
	 * @return String
	 * @throws AbleException 
	 */
	public String getLogDataFileName() throws AbleException {
		return metricManager.getLogDataFileName();
	}

	/**
 * When the process() method is invoked -- i.e., each agent cycle --  the agent performs the following:
 * 
 * @throws AbleException 
 */

	public void process() throws AbleException {

		// 1. If synchronous adaptor mode is true, call process() for each adaptor
		
		if (synchronousAdaptorMode == true) {
			// Collected afresh each cycle, so adaptors added after init() are processed too.
			Vector adaptorController = getAdaptors();
			for (int i = 0; i < adaptorController.size(); i++) {
				AbleBean adaptor = (AbleBean) adaptorController.elementAt(i);
				// All adaptors run before the master controller in every cycle.
				adaptor.process();
			}
		}

		// 2. Call the process() method for its master controller 
		
		if (masterController != null) {

			((AbleBean) masterController).process();
		}

		// 3. If data logging is true, log data into a file

		if (metricManager.isLogData() == true) {
			// Logging follows the controller step, so each record holds the values left by this
			// cycle's tuning.
			metricManager.writeLogData();
		}
		// 4. If no remote agent is defined, load data from the local data bean.
		// With a remote agent, event processing handles the equivalent of steps 4 and 5

		if (hasRemoteAgent() == false) {

			// load data into the data bean
			dataBean.load();

			// notify listeners
			dataChanged(dataBean);

		} else {
			// 5. Notify listeners that data changed,
			// passing 'this' agent as an argument to the listener

			dataChanged(this);

		}
	}

	/**
	 * Timer ticks run exactly the same cycle as a direct process() call.
	 */
	public void processTimerEvent() throws AbleException {

		// we simply call process() for the timerAdapter
		process();
	}
	public void processAbleEvent(AbleEvent arg) throws AbleException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this, "processAbleEvent(arg) " + name, new Object[] { arg });
		}

		Object eventData = arg.getArgObject();

		// Event id 1 is handled here only when a remote agent is set; every other event, and every
		// event without a remote agent, goes to the superclass.
		if (hasRemoteAgent() && (arg.getId() == AbleEvent.DATACHANGED)) { // get data changed events from remote

			if (trace.isLogging()) {
				trace.text(Able.TRC_MEDIUM, this, "processAbleEvent", "DataChanged event received!");
			}

			// A payload that is not an AutotuneDataBean is not saved, yet local listeners and the
			// master controller are still notified.
			if (eventData instanceof AutotuneDataBean) {
				// This local variable shadows the field: the remote bean's data is saved into this
				// agent, while the agent's own dataBean is left alone.
				com.ibm.able.autotune.AutotuneDataBean dataBean = (com.ibm.able.autotune.AutotuneDataBean) eventData;
				dataBean.save(this);

			}

			// notify local listeners
			dataChanged(this);

			// The master controller is told after local listeners, and only if one is set.
			if (masterController != null) {

				((AbleBean) masterController).dataChanged(this);

			}

		} else {
			super.processAbleEvent(arg);
		}
	}

	/**
	 * Writes regardless of isLogData(), unlike the logging step in process().
	 */
	public void writeLogData() throws AbleException {
		metricManager.writeLogData();
	}

    /**
    * The reset() method returns this agent's behavior to its default state:
	 * timer and Able event processing are disabled and data flow is enabled.
	 * 
	 * @throws AbleException
     */
	public void reset() throws com.ibm.able.AbleException {
		// Also called from the constructor. Adaptors, controllers, rates and metrics are not
		// touched.
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);

		setDataFlowEnabled(true);
	}
	// methods from AbleInitializable
	// this method is the place an AutotuneAgent
	// will start the adaptors
	public void init() throws com.ibm.able.AbleException {
		// Adaptors are initialized first, then the metric manager receives the same list, then the
		// controllers, and the superclass last.
		Vector adaptorController = getAdaptors();
		for (int i = 0; i < adaptorController.size(); i++) {
			AbleBean adaptor = (AbleBean) adaptorController.elementAt(i);
			adaptor.init();
		}

		// Initialize the metric manager
		metricManager.init(adaptorController);

		Vector autotuneController = getControllers();
		for (int i = 0; i < autotuneController.size(); i++) {
			AbleBean controller = (AbleBean) autotuneController.elementAt(i);
			// The first controller becomes master only when none was set earlier; a master chosen
			// through setMasterController before init() is kept.
			if (i == 0 && masterController == null) {
				masterController = (AutotuneController) controller;
			}
			// Every controller is initialized, not only the master.
			controller.init();

		}
		//the adaptor for the master controller is set to the
		//first adaptor in the adaptor controller
		if (adaptorController.size() > 0 && masterController != null) {
			// Index 0 follows the iteration order of myBeans.values(), so which adaptor the master
			// gets depends on that order.
			masterController.setAdaptor((com.ibm.able.autotune.AutotuneAdaptor) adaptorController.elementAt(0));
		}
		super.init();
	}

	//	 Get all adaptors in the agent
	public Vector getAdaptors() throws AbleException {
		// A new Vector on each call; changing it does not change the agent's beans. A bean that is
		// both an adaptor and a controller appears in both lists.
		Vector adaptorController = new Vector();
		Iterator it = myBeans.values().iterator();
		while (it.hasNext()) {

			AbleBean myBean = (AbleBean) it.next();

			if (myBean instanceof AutotuneAdaptor) {
				adaptorController.addElement(myBean);

			}
		}

		return adaptorController;

	}
	//	 Get all controllers in the agent
	public Vector getControllers() throws AbleException {

		Vector autotuneController = new Vector();
		Iterator it = myBeans.values().iterator();
		while (it.hasNext()) {

			AbleBean myBean = (AbleBean) it.next();

			if (myBean instanceof AutotuneController) {
				autotuneController.addElement(myBean);

			}
		}

		return autotuneController;
	}

	// methods relating to the remote agent and its data

	public void setRemoteAgent(AutotuneAgentIf remoteAgent) {
		// A non-null agent switches process() and processAbleEvent() to the remote path; null
		// switches them back.
		this.remoteAgent = remoteAgent;
	}

	public AutotuneAgentIf getRemoteAgent() {
		return remoteAgent;
	}

	// Stub: the data bean is not set through this method.
	public void setDataBean(Object Ignore) {
	}

	// Stub: the data bean is not returned through this method.
	public Object getDataBean() {
		return null;
	}

	public boolean hasRemoteAgent() {
		// if remote agent has been defined
		return (remoteAgent == null ? false : true);

	}

	private static String Copyright() {
		return ("(C) Copyright Sample Vendor 1999, 2003."); //$NON-NLS-1$
	}

}
