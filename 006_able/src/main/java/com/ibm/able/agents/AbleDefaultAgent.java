/*
 * Gathers beans into an agent, orders them into a process list and runs that list, while also
 * keeping named sensors and effectors and binding itself in the RMI registry. The beans vector is
 * the source of truth. addBean, removeBean and propertyChange clear processListOK, so the next
 * process() or getDataSource() call rebuilds processList through buildProcessList, which puts each
 * bean after the beans its source connections need. Adding a data source bean makes this agent
 * listen to it, and propertyChange keeps at most one data source with data flow enabled. agentName
 * stays empty until init() runs, and rmiRebind and rmiUnbind use that name.
 */
package com.ibm.able.agents;

import com.ibm.able.Able;
import com.ibm.able.AbleBean;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventConnection;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.beans.AbleEffector;
import com.ibm.able.beans.AbleSensor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The AbleDefaultAgent is an implementation that collects a set of  
 *     configured AbleBeans, into an AbleFramework agent, This
 *     agent can be run standalone (Runtime only),
 *     deployed in the AbleTool IDE (GUI configuration of an agent,
 *     saving to an AbleFramework agent definition), or through
 *     Java coding of the Agent and Able beans.
 *     
 *     sensors/effectors and event paths can be added as
 *     needed.
 */

public class AbleDefaultAgent extends AbleObject implements AbleAgent, 
	PropertyChangeListener, Serializable {
    
    static final long serialVersionUID = 1999100100000000001L;
    
    // Agent identity
    protected String agentName = "";   // string used for agent name
    protected String agentHost = "";   // host that this agent is running on
    protected String agentAddr = "";   // host address
    /**
     * Holds each bean given to addBean, in insertion order; buildProcessList reads it in that
     * order, so it breaks ties between beans whose dependencies are all met.
     */
    protected Vector beans = new Vector();
    
    /**
     * Only a cached value: isActiveDataSource overwrites it from the data source's dataFlowEnabled
     * flag whenever a data source exists.
     */
    protected boolean activeDataSource = false;  // true if this agent is an active data source 

    /**
     * addBean appends one connection per data source bean, with that bean as source and this agent
     * as sink.
     */
    protected Vector eventConnections = new Vector();
    
    /**
     * Dependency-ordered copy of the beans; process() runs it front to back, and getDataSource
     * reads its first element.
     */
    protected Vector processList = new Vector();    // list of objects to be executed when process loop occurs
    
    /**
     * False means processList may be stale; it is set by setProcessList or by a buildProcessList
     * that places every bean.
     */
    protected boolean processListOK = false;
    
    // statistics
    protected long numEpochs = 0; // currently handled as number of EOF events received
    
    /**
     * This attribute stores the set of sensors for the agent. 
     */
    protected Hashtable sensors = new Hashtable();

    /**
     * This attribute stores the set of effectors for the agent. 
     */
    protected Hashtable effectors = new Hashtable();

    
  /**
   * The default constructor for the AbleDefaultAgent.
   * <p>
   * @exception java.rmi.RemoteException from super
   */
    public AbleDefaultAgent() throws RemoteException {
    	this("AbleDefaultAgent");
    }

  /**
   * The constructor for the AbleDefaultAgent.
   * <p>
   */
    public AbleDefaultAgent(String beanname) throws RemoteException  {
      super(beanname);
    }
    
  /**
   * The constructor for the AbleDefaultAgent.
   * <p>
   */
    public AbleDefaultAgent(String beanname, String portname) throws RemoteException  {
      super(beanname, portname);
    }

	// present properties of default agents 
	
	public String getAgentName() throws RemoteException {
		return agentName;
	}

	public String getAgentHost() throws RemoteException {
		return agentHost;
	}
  
	public String getAgentAddr() throws RemoteException {
		return agentAddr;
	}
                 
	public void setActiveDataSource(boolean value) throws RemoteException {
		boolean oldValue = activeDataSource;
		activeDataSource = value;
		
		firePropertyChange("activeDataSource",
							 new Boolean(oldValue),
							 new Boolean(activeDataSource));
		changed = true; 
	}
	
	/**
	 * Reads the state from the data source and does not trust the stored field, so a value passed
	 * to setActiveDataSource is replaced on the next read; with no data source it returns false
	 * and leaves the field as it is.
	 */
	public boolean isActiveDataSource() throws RemoteException {
		AbleDataSource ds = getDataSource();
		if (ds == null) {
			return false;
		}
		if (((AbleBean) ds).isDataFlowEnabled()) {
			activeDataSource = true;
		} else {
			activeDataSource = false;
		}

		return activeDataSource;
	}

	public AbleDataSource getDataSource() throws RemoteException {
		// Rebuilds first so the answer reflects beans added or removed since the last build.
		if (processListOK == false ) 
			buildProcessList();

		if ((processList == null) || (processList.size() == 0)) {
			return null;
		}
			
		// The first bean whose source connections are met by an empty list; it counts as the data
		// source only if it implements AbleDataSource.
		AbleBean top = (AbleBean) processList.firstElement();

		if (top instanceof AbleDataSource)
			return (AbleDataSource) top;
      
		return null;
	}

	public void addEventConnection(AbleEventConnection eventConnection)
							throws RemoteException  {
		eventConnections.addElement(eventConnection);
	
	}
  
	public void removeEventConnection(AbleEventConnection eventConnection)
	 	throws RemoteException  {
		// removeElement drops only the first equal entry, and addEventConnection does not check
		// for duplicates.
		eventConnections.removeElement(eventConnection);
		changed = true;
	}
  
	public void setProcessList(Vector processList)
		throws RemoteException {
		Vector oldValue = this.processList;
		this.processList = processList;
		// The list is accepted as given with no dependency check, and marking it valid stops
		// process() from rebuilding over it.
		processListOK = true;
		firePropertyChange("processList", oldValue, processList);
	}
	
	public Vector getProcessList() throws RemoteException {
		return processList;
	}
 	
	public long getNumEpochs() throws RemoteException {
		return this.numEpochs;

		
	}    


	//
	// methods defined for an AbleDefaultAgent
	//	

	public void init() throws RemoteException {
		// determineHostName throws AbleException when the local host cannot be resolved, leaving
		// name, host and address as they were.
		super.init();

		agentHost = determineHostName();
		agentName = Able.AgentName(name, agentHost);
		agentAddr = Able.AgentAddr(agentHost);

		changed = true;
	}
	public void init(Object initData) throws RemoteException {
		// initData is not used; this does the same work as init().
		super.init();
	
		agentHost = determineHostName();
		agentName = Able.AgentName(name, agentHost);
		agentAddr = Able.AgentAddr(agentHost);
		
	 	 changed = true;
	}
	
	public void reset() throws RemoteException {

		Enumeration ebeans = beans.elements();
		  
		while (ebeans.hasMoreElements()) {

	  	         AbleBean ebean = (AbleBean) ebeans.nextElement();

			// reset only beans with data flow enabled
			try {
			   // A RemoteException from one bean is swallowed, so the remaining beans are still
			   // reset.
			   if (ebean.isDataFlowEnabled()) {
                   			ebean.reset();
			   }
		 	} catch (RemoteException ex) { }
		}
		
	 	 changed = true;
	}
	
	 public void process() throws RemoteException {
	   AbleObject obj;
		 

      // Rebuild if needed; if the build fails, the previous processList stays in use.
      if (processListOK == false )       
      	buildProcessList();
      
      int listlen = processList.size();
	  for (int i = 0; i< listlen; i++) {
        // Each entry must be an AbleObject, or the cast throws.
        obj =  (AbleObject) processList.elementAt(i);

      // process only beans with data flow enabled
      if (obj.isDataFlowEnabled()) {
       // An exception from one bean's process is printed and the loop moves on; isDataFlowEnabled
       // sits outside this try, so its RemoteException ends the loop.
       try {
         obj.process();
       } catch (Exception ex) {
         System.out.println("Error during processing of " + obj.getName() + " " + ex.toString());        
       }
      }
     }
     	
	 }
	
	
	public void quitEnabledEventProcessing() throws RemoteException {
		// invoke quit on object and on all beans contained within the bean
	    super.quitEnabledEventProcessing();
	    // After quitting its own event processing, the agent quits every contained bean, which
	    // passes the quit on through nested containers.
	    for (int b = 0; b < beans.size(); b++) {
	    	AbleBean ebean = (AbleBean) beans.elementAt(b);
            
            ebean.quitAll();
	     }
	 	 	 
	 }


  
	public void quitAll() throws RemoteException {
   	    quitEnabledEventProcessing();
	    changed = true;
	}
	
	/**
	 * Suspends the agent and then each contained bean; resumeAll mirrors this order.
	 */
	public void suspendAll()  throws RemoteException {
		super.suspendEnabledEventProcessing();
		for (int b = 0; b < beans.size(); b++) {
    			AbleBean ebean = (AbleBean) beans.elementAt(b);
            		ebean.suspendAll();
	     	}
	   	        changed = true;

	}
	
	public  void resumeAll ()  throws RemoteException {
		super.resumeEnabledEventProcessing();

		for (int b = 0; b < beans.size(); b++) {
	    		AbleBean ebean = (AbleBean) beans.elementAt(b);
           
		   	ebean.resumeAll();
	 	}
        	changed = true;
	}
		
	public void handleAbleEvent(AbleEvent e) throws RemoteException {
		 // this processes special events from datasources
       if (e.getId() == AbleEvent.EOF) {
           this.numEpochs += 1;  
       } else {
           super.handleAbleEvent(e);
       }
   	}
     
  
	public void addBean(AbleBean bean) throws RemoteException{
		// This method will add an elementary property bean to the current project 
	  	if (beans.contains(bean)) {
	    		return;
	  	}
	  	String beanName = bean.getName();
	  
	  	// protect from duplicate names
	  	for (int i = 0 ; i < beans.size(); i++) {
	    		// A name clash renames the incoming bean with generateUniqueName before it is
	    		// stored.
	    		if (beanName.equals(((AbleBean)beans.elementAt(i)).getName())) {
	    			bean.setName(generateUniqueName(bean));
	    		}
	  	}

	  	beans.addElement(bean);
	  	bean.setParent(this);

	  	// if this is a data source, add this agent as data source listener
	  	if (bean instanceof AbleDataSource) {
	   		// The agent becomes a sink for the data source's events and a listener for its
	   		// property changes, which propertyChange uses to enforce one active data source.
	   		addEventConnection(new AbleEventConnection((AbleBean)bean, this)); 
	    		bean.addPropertyChangeListener(this);
	  	}
	  	processListOK = false;

	    	changed = true;

	  	firePropertyChange("beans", null, bean);
       
	 }

    /**
     * Appends or increments a numeric suffix after the first colon until the name is unused. For
     * example, with "Rules" and "Rules:1" taken, "Rules" becomes "Rules:1" and then "Rules:2". A
     * suffix that is not an integer, as in "Rules:x" or "a:b:1", makes parseInt throw
     * NumberFormatException.
     */
    private String generateUniqueName(AbleBean bean) throws RemoteException {
    	Hashtable beanNames = new Hashtable();

    	// add all bean names
    	for (int i = 0 ; i < beans.size(); i++) {
      		AbleBean ebean = (AbleBean)beans.elementAt(i);
      		beanNames.put(ebean.getName(),ebean);
    	}

    	// now make up a new name for the bean
    	String beanName = bean.getName();
    	while (beanNames.containsKey(beanName)) {
      	int colon  = 0;
      	if ((colon = beanName.indexOf(':')) != -1) {
				String base = beanName.substring(0,colon);
				int number = Integer.parseInt(beanName.substring(colon+1));
				number += 1;
				beanName = base+":"+number;
      	} else {
				beanName += ":1";
      	}
    	}
    	return beanName;
    }
  
	public void removeBean(AbleBean bean) throws RemoteException {
	    // This method will remove an elementary property bean from the 
       // current project 

       if (beans.contains(bean)) {  
		beans.removeElement(bean);
		bean.setParent(null);
		firePropertyChange("beans", bean, null);
	    }
    		// The list is invalidated even when the bean was not present.
    		processListOK = false;

    		changed = true;

	}

  	public void removeAllBeans() throws RemoteException {
       
		// Iterates over a copy, because removeBean shrinks beans and would otherwise skip
		// elements.
		Vector allbeans = getBeans();
		for (int b = 0; b < allbeans.size(); b++) {
	  		AbleBean ebean = (AbleBean)allbeans.elementAt(b);  
	  		removeBean(ebean);           
               
		}
	}
  
	public boolean containsBean(AbleBean bean) throws RemoteException {
		int len = beans.size();
		for (int i =0 ; i < len; i++) {
			// Matches by identity, while the String overload and getBean match names ignoring
			// case.
			if (bean == (AbleBean) beans.elementAt(i)) {
				return true;
			}
		}
       
		return false;
	}
  
	public boolean containsBean(String beanName) throws RemoteException {
		int len = beans.size();
		for (int i =0 ; i < len; i++) {
			if (beanName.equalsIgnoreCase(((AbleBean) beans.elementAt(i)).getName())) {
				return true;
			}
		}
		return false;
	}

	public AbleBean getBean(String beanName) throws RemoteException {
		int len = beans.size();
		for (int i =0 ; i < len; i++) {
			AbleBean rval = (AbleBean) beans.elementAt(i);
			if (beanName.equalsIgnoreCase(rval.getName())) {
				return rval;
			}
		}
		return null;
	}
  
	public Vector getBeans() throws RemoteException {
		
		Vector rval = null;
		synchronized (beans) {
			// A shallow copy made under the vector's lock, so callers can iterate it while beans
			// change.
			rval = (Vector) beans.clone();
		}

		return rval;
	}

	public void addSensor(AbleSensor sensor)
		throws RemoteException
	{
		// Keyed by sensor name, so a sensor with an existing name replaces the earlier one without
		// an event that names it.
		sensors.put(
			sensor.getName(),
			sensor
		);

		firePropertyChange(
			"sensor",
			null,
			sensor
		);

		changed = true;
	}
	
	public void removeSensor(String name)
		throws RemoteException
	{
		if (sensors.containsKey(name)) {
			AbleSensor oldSensor =
				(AbleSensor) sensors.get(name);
			
			sensors.remove(name);
			
			firePropertyChange(
				"sensor",
				oldSensor,
				null
			);
		}
		// changed is set even when no sensor had that name; removeEffector sets it only on a real
		// removal.
		changed = true;
	}
    
	public Object invokeSensor(String sensorName, Object[] args)
		throws RemoteException, NoSuchMethodException, InvocationTargetException
		, IllegalAccessException, SecurityException
	{
		AbleSensor s = (AbleSensor) sensors.get(sensorName);
		// An unknown name returns null, which callers cannot tell apart from a sensor that
		// returned null.
		if (s == null) {
			return null;
		}
		return s.invoke(args);	
	}

	public void setSensors(Hashtable sensors)
		throws RemoteException
	{
		Hashtable oldSensors = getSensors();
		// Stores a copy, so later changes to the caller's table do not reach the agent; the event
		// carries copies of the old and new tables.
		this.sensors = (Hashtable) sensors.clone();
		firePropertyChange(
			"sensor",
			oldSensors,
			getSensors()
		);
		changed = true;
	}
    
	public Hashtable getSensors()
		throws RemoteException
	{
		return (Hashtable) sensors.clone();
	}

	public void addEffector(AbleEffector effector)
		throws RemoteException
	{
		effectors.put(
			effector.getName(),
			effector
		);

		firePropertyChange(
			"effector",
			null,
			effector
		);

		changed = true;
	}
	
	public void removeEffector(String name)
		throws RemoteException
	{
		if (effectors.containsKey(name)) {
			AbleEffector oldEffector =
				(AbleEffector) effectors.get(name);
			
			effectors.remove(name);
			
			firePropertyChange(
				"effector",
				oldEffector,
				null
			);

			changed = true;
		}		
	}
    
	public Object invokeEffector(String effectorName, Object[] args)
		throws RemoteException, NoSuchMethodException, InvocationTargetException
		, IllegalAccessException, SecurityException
	{
		AbleEffector s = (AbleEffector) effectors.get(effectorName);
		if (s == null) {
			return null;
		}
		return s.invoke(args);	
	}

	public void setEffectors(Hashtable effectors)
		throws RemoteException
	{
		Hashtable oldEffectors = getEffectors();
		this.effectors = (Hashtable) effectors.clone();
		firePropertyChange(
			"effector",
			oldEffectors,
			getEffectors()
		);
		changed = true;
	}
    
	public Hashtable getEffectors()
		throws RemoteException
	{
		return (Hashtable) effectors.clone();
	}




  /**
   *  AbleAgent must be a PropertyChangeListener to track the datasources
   * @param evt java.beans.PropertyChangeEvent
   */
	public void propertyChange(PropertyChangeEvent evt) {
		// handle datasource property changes
		// only one can be active at a time 
		// a new datasource that is set active when (re)adding to agent can
		// disable another datasource        
		AbleBean bean = (AbleBean) evt.getSource();
		// The event source must be an AbleBean, or the cast throws ClassCastException.
		if ((bean instanceof AbleDataSource) &&
	      	evt.getPropertyName().equals("dataFlowEnabled")) {
	   		boolean newValue = ((Boolean) evt.getNewValue()).booleanValue();
			// When one data source turns data flow on, every other data source in beans is turned
			// off, and the process list is invalidated because the first element may now differ.
			if (newValue) {
		  	try {
					for (int i = 0 ; i < beans.size() ; i++) {
			  			AbleBean eb = (AbleBean)beans.elementAt(i);
			  			if (eb instanceof AbleDataSource) {
							if (eb != bean) {
			    				eb.setDataFlowEnabled(false);
							}
			  			}
					}
					processListOK = false;
		  	} catch (RemoteException ex) {  }         
			}      
		} 
		changed = true; 
	}
   
	/**
	 * Ordering by repeated selection: each pass takes the first remaining bean whose
	 * sourceConnectionsOK accepts the beans already sorted, then starts again. For example, beans
	 * [B, A] where B needs A: pass 0 skips B and takes A, pass 1 takes B, giving [A, B].
	 */
	protected void buildProcessList() throws RemoteException {          
		int depth = 0;
		int i =0;
		
		Enumeration ebeans = beans.elements();
		int maxdepth = beans.size();
		
		// make a quick copy to play with 
		Vector elements = new Vector(); 
		while (ebeans.hasMoreElements()) {
	  		elements.addElement(ebeans.nextElement());
		}
       
		AbleObject obj;
   
		StringBuffer dependencies = new StringBuffer("");
		
		Vector sortedList =new Vector();  
	
		// At most one bean is placed per pass, so one pass per bean is enough to place them all.
		for (depth = 0; depth < maxdepth; depth++) {
		 	int len = elements.size();
		 	i = 0;
		 	for (i = 0 ; i<len ; i++) {
		      obj = (AbleObject) elements.elementAt(i);

		  	if (obj.sourceConnectionsOK(sortedList) == false) {
            			continue;
		   	}
		   	
		 	dependencies.append( obj.getName()+" ");
		  		
		  	sortedList.addElement(obj);
		  	elements.removeElement(obj);
		  	break;
		 	}
		 	// No remaining bean could be placed in this pass, so the loop stops with a partial
		 	// list.
		 	if (i == len) {
		    	System.out.println("Error: circular references in process list!");
		    	break;
		 	}
		}   
		 
		// The result is installed only when every bean was placed; otherwise processListOK stays
		// false and the next caller tries the build again.
		if (sortedList.size() == maxdepth) {
	  		this.setProcessList(sortedList);
	  		processListOK = true;
		}
	}

   /**
    *  This is where the rebind call is issued to the RMI Registry.
    */ 
	public void rmiRebind() throws RemoteException {
		try {
	  		// Binds under agentName, which is empty until init has run; a malformed name is
	  		// wrapped in AbleException.
	  		Naming.rebind(agentName, this);
		} catch (java.net.MalformedURLException ex) {
	  		throw new AbleException(clsNm() + ".rmiRebind(): " + Able.NlsMsg(2003, new Object[] {agentName, agentHost}), ex);
		}
   	}
   
	public void rmiUnbind() throws RemoteException  {
		try {
	  		Naming.unbind(agentName);
		} catch (java.net.MalformedURLException ex) {
	  		throw new AbleException(clsNm() + ".rmiUnbind(): ",ex);
		} catch (java.rmi.NotBoundException ex) {
			throw new AbleException(clsNm() + ".rmiUnbind(): ",ex);
		}
   }

   private String determineHostName() throws AbleException {
		String rTxt = "";  
		InetAddress ip = null;
		try {
          	ip = InetAddress.getLocalHost();
		} catch (java.net.UnknownHostException ex) {
	  		throw new AbleException(clsNm() + ".determineHostName(): " + Able.NlsMsg(2002), ex);
		}
		// Only the host name is returned; init derives the address from it through Able.AgentAddr.
		rTxt = ip.getHostName();
		return rTxt;  
   }
   
   	protected String clsNm() {
		return this.getClass().getName();
	}
	
	protected void debugTrace(String msg) {
		// No translation for debug output lines
		try {
			// Any exception, for example from getName, is swallowed so tracing never breaks the
			// caller.
			System.out.println("++" + clsNm() + "<" + getName() + ">: " + msg);
		} catch (Exception ex) {
			// do nothing
		}
	}
	
   public static void main(String[] args) throws RemoteException {

      // Installs the RMI security manager, then creates and initializes an agent without binding
      // it; any failure is rethrown as a RemoteException.
      System.setSecurityManager(new RMISecurityManager());
	  
		try {
	   		AbleDefaultAgent agent1 = new AbleDefaultAgent();
			agent1.init();
	    
      	} catch (Exception e) {
			throw new RemoteException(e.toString());
		}
	}
   public String toString() {
		String indent = "";
		String rval = "";
		String myname = this.getClass().getName();
		for (int i=0; i<Able.IndentLevel; i++)
			indent += " ";
		// The shared indent level is raised before super.toString runs, so nested output is
		// indented two more spaces, and it is lowered again before returning.
		Able.IndentLevel += 2;
		rval += super.toString()+"\n";
		rval += indent+myname+"---------------------------\n";
		rval += indent+"  agentName    : \t"+agentName+"\n";
		rval += indent+"  agentHost    : \t"+agentHost+"\n";
		rval += indent+"  agentAddr    : \t"+agentAddr+"\n";
      	rval += indent+"--End "+myname+"---------------------------\n";               

		Able.IndentLevel -= 2;
		return rval;
	}


    /**
     * Returns the copyright notice for this class.
     */
    static public String Copyright() {
	return "(C) Copyright Acme Software 1999, 2000.";
    }
    
}
