package com.ibm.able;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * 	An AbleDefaultAgent is a "container" object that will implicitly build an AbleAgent by analyzing the connections between the beans placed within it. 
 *	Having collected the beans onto a AbleDefaultAgent the behaviour of the default agent is the same as the containers behaviour, plus an implicitly generated 
 *	list is created to define the correct processing order when the process() method of the agent is called. Once this list has been found, when the process 
 *	method is called it will call the process code for each contained component using that list, and ensures that each component is queried in the correct order for every sample.
 */
public class AbleDefaultAgent extends AbleObject implements AbleAgent, PropertyChangeListener, Serializable {

	/** Copyright information for this software. */
	static final String COPYRIGHT = " Licensed Materials - Property of Acme, 5722-SS1 (C)" +
	" COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users " +
	"restricted Rights - Use, Duplication or Disclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Corp.";

	/** Serialization identifier  - 1999100100000000001L*/
	static final long serialVersionUID = 1999100100000000001L;


	/**	This is the default name for a AbleDefaultAgent. */
	public static final String defaultName = Able.NlsMsg("DFLT_NAME_DefaultAgent");

	private Vector beans = new Vector(); // obsolete


	protected boolean activeDataSource = false;
	protected Vector eventConnections = new Vector();
	protected transient Vector processList = new Vector();
	protected transient boolean processListOK = false;
	protected long numEpochs = 0;

	protected Hashtable userDefinedFunctions = new Hashtable();

	/**	String properties of the agent, keyed by property name. */
	protected Hashtable properties = new Hashtable();

	/**	The contained beans, keyed by bean name. */
	protected Hashtable myBeans = new Hashtable();
	
	private AbleBean inputBufferTargetObject = null;
	private AbleBean outputBufferSourceObject = null;
	

    /********************************************************************************
     *                                  C O N S T R U C T O R                       *
     ********************************************************************************/
    
	/**
	 * Creates an agent with the default name.
	 * @throws AbleException
	 */
	public AbleDefaultAgent() throws AbleException {
		this(defaultName);
	}


    /********************************************************************************
     *                                  C O N S T R U C T O R                       *
     ********************************************************************************/
    
	/**
	 * Creates an agent with the given name.
	 * @param theName  The agent name.
	 * @throws AbleException
	 */
	public AbleDefaultAgent(String theName) throws AbleException {
		super(theName);
	}


    /********************************************************************************
     *                                  C O N S T R U C T O R                       *
     ********************************************************************************/
    
	/**
	 * Creates an agent with the given name and comment.
	 * @param theName  The agent name.
	 * @param theComment  The comment for the agent
	 * @throws AbleException
	 */
	public AbleDefaultAgent(String theName, String theComment) throws AbleException {
		super(theName, theComment);
	}


   /**
     * Sets the active data source property and fires a property change event.
     * @param theState  The state of the active data source property. 
     * @throws AbleException
     */
    public void setActiveDataSource(boolean theState) throws AbleException {
    	boolean oldState = activeDataSource;
    	
    	activeDataSource = theState;
    	firePropertyChange("activeDataSource", new Boolean(oldState), new Boolean(theState));
		changed = true;
    }


   /**
	 * Returns the first bean of the process list if it is a data source, building the
	 * process list first if necessary.
	 * @return AbleDataSource  the data source, or null if there is none
	 * @throws AbleException  thrown when the process list cannot be built.
	 */
	public AbleDataSource getDataSource() throws AbleException {

		if(!processListOK) {
			buildProcessList();
		}
		
		if(processList == null || processList.size()==0) {
			return null;
		}
		else {
			AbleBean lclFirst = (AbleBean) processList.firstElement();
			if (lclFirst instanceof AbleDataSource) {
				return (AbleDataSource) lclFirst;
			}
		}
		return null;
	}

	/**
	* Returns whether this Container is active data source or not.
	* <p> The result is taken from the data flow state of the data source found at the head of the processList.
	* @return boolean
	* @throws AbleException  thrown when the process list cannot be built.
	*/
   public boolean isActiveDataSource() throws AbleException {
	Object lclObject = getDataSource();
	
	if(lclObject == null) {
		return false;
	}
	else {
		AbleBean lclFirst = (AbleBean) lclObject;
		// The cached activeDataSource field is overwritten from the head bean's live state. A
		// value set through setActiveDataSource is lost whenever a data source exists.
		if(lclFirst.isDataFlowEnabled()) {
			activeDataSource = true;
		}
		else {
			activeDataSource = false;
		}
		return activeDataSource;
	}

	
   }


   /**
     * Adds an AbleEventConnection supplied as an argument to the container object.
     * @param theConnection  The AbleEventConnection new connection.
     * @throws AbleException
     */
    public void addEventConnection(AbleEventConnection theConnection) throws AbleException {
		eventConnections.addElement(theConnection);
		changed = true;
    }

   /**
     * Removes the AbleEventConnection supplied as an argument from the container object
     * if the object is present in the list of event connections.
     * @param theConnection  The AbleEventConnection removed from the collection of connections.
     * @throws AbleException
     */
   public void removeEventConnection(AbleEventConnection theConnection) throws AbleException {
		eventConnections.removeElement(theConnection);
		changed = true;    	
    }


    /**
     * Clears all event connections from this container.
     * @throws AbleException
     */
   public void removeAllEventConnections() throws AbleException {
		eventConnections.removeAllElements();
		changed = true;    	
    }

    /**
     * Removes every event connection between the given source and listener.
     * @param source  The AbleBean that is the source of the events.
     * @param target  The AbleEventListener that is the targeted listener for the AbleBean.
     * @throws AbleException
	 */
	private void removeEventConnection(AbleBean source, AbleEventListener target) throws AbleException {
		Iterator connections = eventConnections.iterator();
		while(connections.hasNext()) {
			AbleEventConnection c = (AbleEventConnection) connections.next();
			if (c.getSource() == source && c.getListener() == target) {
				connections.remove();
				changed = true;
			}
		}
	}

	/**
	 * Replaces the process list, updates the buffer source objects and fires a property change event.
	 * @param theProcessList  the new process list
	 * @throws AbleException
	 */
	public void setProcessList(Vector theProcessList) throws AbleException {
		
		Vector oldProcessList = processList;
		processList = theProcessList;
		// processListOK is set without checking the list. A null list makes the setBufferSources
		// call fail.
		processListOK = true;
		setBufferSources();
		firePropertyChange("processList", oldProcessList, theProcessList);		
	}

	/**
	 * Returns the process list.
	 * @return Vector  the beans in processing order.
	 * @throws AbleException
	 */
	public Vector getProcessList() throws AbleException {
		return processList;
	}

	/**
	 * Return the number of epochs counted from the events handled by this agent.
	 * @return long
	 */
	public long getNumEpochs() throws AbleException {
		return numEpochs;
	}

	public void removeAllConnections() throws AbleException {
		super.removeAllConnections();
		removeAllEventConnections();
	}

	/**
	 * Resets the AbleDefaultAgent by first calling reset in AbleObject,
	 * then looping through the contained beans and calling reset on each data flow enabled bean.
	 * If all beans were reset, the numEpochs counter is reset as well.
	 * @throws AbleException
	 *	thrown when one or more beans could not be reset.
	 */
	public void reset() throws AbleException {
		Vector lclErrata = null;

		super.reset();
		
		// One bean failing to reset does not stop the others. Every failure is collected and
		// thrown together once all beans have been tried.
		Enumeration lclBeanList = myBeans.elements();
		while(lclBeanList.hasMoreElements()) {
			AbleBean lclAbleBean = (AbleBean) lclBeanList.nextElement();

			try {			
				if(lclAbleBean.isDataFlowEnabled()) {
						lclAbleBean.reset();
				}
			} 
			 catch(AbleException rmx) {
				 if (trace.isLogging()) {
						trace.exception(Able.TRC_LOW,this,"reset",rmx);			 	
				 }
			 	
				logger.text(Able.MSG_WARNING, this, "reset", rmx.getLocalizedMessage());

					if(lclErrata == null) {
						lclErrata = new Vector(); 
					}
					lclErrata.add(rmx);					
			}
		}

		changed = true;
		
		if(lclErrata != null) {
			if (trace.isLogging()) {
				 trace.text(Able.TRC_LOW,this,"reset","Unable to reset " + lclErrata.size() + " of " + myBeans.size() + " beans.");
			}
			throw new AbleException(Able.NlsMsg("Ex_CantResetBeans",
					new Object[]{Integer.toString(lclErrata.size()), Integer.toString(myBeans.size())}),lclErrata);
		}
		// The epoch count is cleared only when every bean reset. A thrown exception leaves
		// numEpochs unchanged.
		numEpochs = 0;
	}

	/**
	 * Processes the contained beans in the order of the process list, building the list first if necessary.
	 * Only data flow enabled beans are processed. The agent's input buffer is handed to the first enabled bean
	 * and the agent's output buffer is taken from the last enabled bean.
	 * @throws AbleException
	 *	thrown when one or more beans could not be processed.
	 */
	public void process() throws AbleException {
		// The process list is built lazily. Any add, remove, data flow change or buffer connection
		// change clears processListOK, so the order is recomputed here before use.
		super.process();

		if (!processListOK) {
			buildProcessList();
		}

		processBufferConnections();

		// Only the first enabled bean in process order receives the agent's input buffer. With no
		// enabled bean, nothing is passed in.
		if (dataFlowEnabled == true && inputBufferTargetObject != null) {
			inputBufferTargetObject.setInputBuffer(inputBuffer);
		}

		int lclSize   = processList.size();
		StringBuffer errorString = null;
		AbleBean lclDestination = null;
		Vector lclErrata = null;

		// A failing bean does not stop the run. Later beans are still processed, the output buffer
		// is still taken and dataChanged still fires, and all failures are raised together at the
		// end.
		for (int i=0; i < lclSize; i++) {
			lclDestination = (AbleBean) processList.elementAt(i);			
			if(lclDestination.isDataFlowEnabled()) {
	  			try {
	  				lclDestination.process();
	  			} catch (Exception theException) {
				    String beanName = lclDestination.getName();
	  			    String lclMsg = Able.NlsMsg("EX_CANT_PROCESS_BEAN",new Object[] {beanName}) + Able.LS +
	  			    		Able.NlsMsg("EX_MESSAGE_CONTENT",new Object[] {theException.getLocalizedMessage()});

	  			    if (errorString == null)
	  			    	errorString = new StringBuffer(lclMsg);
	  			    else
	  			    	errorString.append(Able.LS + lclMsg);

	  			    logger.text(Able.MSG_ERROR, this, "process", lclMsg);

					if (trace.isLogging()) {
						trace.exception(Able.TRC_LOW,this,"process",theException);
					}
	  			    
	  			    // Collect the exception(s) thrown by the object(s) that
	  			    // could not be processed, and throw a new AbleException.
	  			    if (lclErrata == null) {
	  			    	lclErrata = new Vector();
	  			    }
	  			    if (theException instanceof AbleException) {
	  			    	lclErrata.add(theException);	
	  			    } else {
	  			    	lclErrata.add(new AbleException(lclMsg, lclDestination, theException));
	  			    }
	  			}	
			}
		}
		
		// The agent's output buffer is read from the last enabled bean after all beans have run,
		// so it reflects this sample.
		if (dataFlowEnabled == true && outputBufferSourceObject != null) {
			outputBuffer = outputBufferSourceObject.getOutputBuffer();
		}

		dataChanged(this);

		if (errorString != null) {
			throw new AbleException(errorString.toString(), lclErrata);
		}
	}

	/**
	 * Sets the data flow state of the agent and marks the process list for rebuilding.
	 * @param theDataFlowEnabledState  the new data flow state
	 */
	public void setDataFlowEnabled(boolean theDataFlowEnabledState) {
		super.setDataFlowEnabled(theDataFlowEnabledState);
		processListOK = false;
	}

	/**
	 * Quits the event enabled processing in the agent and all of the contained beans. 
	 * @throws AbleException
	 *	thrown when the agent or one or more beans could not quit.
	 */
	public void quitEnabledEventProcessing() throws AbleException {
		Vector lclErrata = null;
		AbleException rmx = null;
		
		// A failure in the agent's own quit is collected rather than thrown, so the contained
		// beans are still asked to quit.
		try {
			super.quitEnabledEventProcessing();
		}
		catch(AbleException rme){
			rmx = rme;
			lclErrata = new Vector();
			
			if (rmx instanceof AbleException) {
				lclErrata.add(rmx);
			} else {
				lclErrata.add(new AbleException(rmx.getLocalizedMessage(), this, rmx));
			}
		}

		Enumeration lclBeanList = myBeans.elements();
	
		while(lclBeanList.hasMoreElements()) {
			AbleBean lclAbleBean = (AbleBean) lclBeanList.nextElement();

			try {			
				lclAbleBean.quitAll();
			}
			catch(AbleException rme) {
			 	rmx = rme;
			 	if(lclErrata == null) {
			 		lclErrata = new Vector();
			 	}			 		
				
				if (rmx instanceof AbleException) {
					lclErrata.add(rmx);	
		  	  	} else {
		  	  		lclErrata.add(new AbleException(rmx.getLocalizedMessage(), lclAbleBean, rmx));
		  	  	}
										
			}
	  	}

		if(lclErrata != null) {
			if (trace.isLogging()) {
				 trace.text(Able.TRC_LOW,this,"quitEnabledEventProcessing","Unable to quit event processing " + lclErrata.size() + " of " + myBeans.size() + " beans.");
			}
			throw new AbleException(Able.NlsMsg("Ex_CantQuitEventProcessingBeans",
					new Object[]{Integer.toString(lclErrata.size()), Integer.toString(myBeans.size())}),lclErrata);
		}

	}

	/**
	 * Quit the event enabled processing in the the agent. 
	 * @throws AbleException
	 *	thrown when the agent or one or more beans could not quit.
	 */
	public void quitAll() throws AbleException {
		quitEnabledEventProcessing();
		changed = true;
	}

	/**
	 * Suspend the event enabled processing in the the agent and all of the contained beans. 
	 * @throws AbleException
	 *	thrown when one or more beans could not be suspended.
	 */
	public void suspendAll() throws AbleException {
		
		Vector lclErrata = null;
		AbleException rmx = null;

		// Unlike quit, a failure suspending the agent itself propagates at once, and no contained
		// bean is suspended.
		super.suspendEnabledEventProcessing();
		
		Enumeration lclBeanList = myBeans.elements();
	
		while(lclBeanList.hasMoreElements()) {
			AbleBean lclAbleBean = (AbleBean) lclBeanList.nextElement();

			try {			
				lclAbleBean.suspendAll();
			}
			catch(AbleException rme) {
			 	rmx = rme;
			 	if(lclErrata == null) {
			 		lclErrata = new Vector();
			 	}			 		
				
				if (rmx instanceof AbleException) {
					lclErrata.add(rmx);	
					
		  	  	} else {
		  	  		lclErrata.add(new AbleException(rmx.getLocalizedMessage(), lclAbleBean, rmx));
		  	   	}			 		
			}
		}
		
		changed = true;
		
		if(lclErrata != null) {
			if (trace.isLogging()) {
				 trace.text(Able.TRC_LOW,this,"suspendAll","Unable to suspend " + lclErrata.size() + " of " + myBeans.size() + " beans.");
			}
			throw new AbleException(Able.NlsMsg("Ex_CantSuspendBeans",
					new Object[]{Integer.toString(lclErrata.size()), Integer.toString(myBeans.size())}),lclErrata);
		}		
	}

	/**
	 * Resume the event enabled processing in the the agent and all of the contained beans. 
	 * @throws AbleException
	 *	thrown when one or more beans could not be resumed.
	 */
	public void resumeAll() throws AbleException {

		Vector lclErrata = null;
		AbleException rmx = null;

		// As with suspend, a failure resuming the agent itself propagates before any contained
		// bean is resumed.
		super.resumeEnabledEventProcessing();
		
		Enumeration lclBeanList = myBeans.elements();
	
		while(lclBeanList.hasMoreElements()) {
			AbleBean lclAbleBean = (AbleBean) lclBeanList.nextElement();

			try {			
				lclAbleBean.resumeAll();
			}
			catch(AbleException rme) {
			 	rmx = rme;
			 	if(lclErrata == null) {
			 		lclErrata = new Vector();
			 	}			 		
				
				if (rmx instanceof AbleException) {
					lclErrata.add(rmx);	
					
		  	  	} else {
		  	  		lclErrata.add(new AbleException(rmx.getLocalizedMessage(), lclAbleBean, rmx));
		  	   	}			 		
			}
		}

		changed = true;
		
		if(lclErrata != null) {
			if (trace.isLogging()) {
				 trace.text(Able.TRC_LOW,this,"resumeAll","Unable to resume " + lclErrata.size() + " of " + myBeans.size() + " beans.");
			}
			throw new AbleException(Able.NlsMsg("Ex_CantResumeBeans",
					new Object[]{Integer.toString(lclErrata.size()), Integer.toString(myBeans.size())}),lclErrata);
		}		
	}
	
	
	/**
	 * Counts an epoch for events with id 2; all other events are passed to the superclass.
	 * @param theAbleEvent AbleEvent
	 * @throws AbleException
	 */
	public void handleAbleEvent(AbleEvent theAbleEvent) throws AbleException {

		// Events with id 2 are only counted. They are never passed on to the superclass handler.
		if(theAbleEvent.getId() == AbleEvent.EOF) {
			++numEpochs;

			if (trace.isLogging()) {
				 trace.entry(Able.TRC_HIGH, this, "handleAbleEvent", theAbleEvent);
			}
		} 
		else {
			super.handleAbleEvent(theAbleEvent);
		}
	}

	/**
	 * Method addBean.
	 * Adds a new AbleBean to the agent, renaming it if its name is already in use, removing it from
	 * its previous parent and making this agent its parent. Beans already contained are ignored.
	 * @param theAbleBean  the bean to add
	 * @throws AbleException
	 */
	public void addBean(AbleBean theAbleBean) throws AbleException {

		// A bean that is already contained, or a null bean, is a silent no-op. Identity of the
		// value is checked before any renaming, so re-adding the same bean never renames it.
		if((theAbleBean != null) && (!myBeans.containsValue(theAbleBean))) {
			String name = theAbleBean.getName();
			
		    // The bean is renamed before it is detached from its old parent. The old parent may be
		    // keyed by the old name, and that parent's name listener may see this rename.
		    if (myBeans.containsKey(name)) {
		    	String newName = generateUniqueName(this,theAbleBean);
		    	theAbleBean.setName(newName);
		    }
			
			// A failure to detach from the previous parent is traced only. The bean is still
			// adopted here, so it may remain listed in the old container.
			if( theAbleBean.getParent() != null ) {
				try {
					theAbleBean.getParent().removeBean(theAbleBean) ;
				}
				catch (AbleException e) {
					if (trace.isLogging()) {
						trace.text(Able.TRC_LOW, this, "addBean",
						"Could not remove Bean <{0}> from parent <{1}> before adding it to new parent <{2}>",
						new Object[]{name,theAbleBean.getParent().getName(),this.name});
						trace.exception(Able.TRC_LOW, this, "addBean",e);
					}
				}
			}
			   
			myBeans.put(theAbleBean.getName(), theAbleBean);
			theAbleBean.setParent(this);
			// The agent follows name, dataFlowEnabled and sourceBufferConnections changes of each
			// bean through propertyChange.
			theAbleBean.addPropertyChangeListener(this);

			if (trace.isLogging()) {
				trace.text(Able.TRC_HIGH, this, "addBean",
				"Bean <{0}> added to parent <{1}>.",
				new Object[]{name,this.name});
			}

			if(theAbleBean instanceof AbleDataSource) {
				// the agent listens to the events of its data sources
				AbleEventConnection lclEventConnection = new AbleEventConnection(theAbleBean,this);

				addEventConnection(lclEventConnection);
				
				// Re-firing dataFlowEnabled for an enabled source runs this agent's
				// propertyChange. That disables any other enabled data source already contained,
				// so the new source becomes the active one.
				boolean df = theAbleBean.isDataFlowEnabled();
				if(df && theAbleBean instanceof AbleObject) {
					((AbleObject) theAbleBean).
					firePropertyChange("dataFlowEnabled", new Boolean(!df), new Boolean(df));

				}
			
			}

			processListOK = false;
			changed = true;
			firePropertyChange( "beans", null, theAbleBean );
		}
		else {
			return;
		}
	}
	
	/**
	 * Method generateUniqueName.
	 * Takes the name in the bean, and creates a new name for an object which is unique in the container.
	 * 
	 * @param container  the container the name must be unique in
	 * @param bean  the bean whose name is used as the base
	 * @return String ( the new name)
	 */
	public static String generateUniqueName(AbleBeanContainer container, AbleBean bean) {
		String name = bean.getName();
		// The loop keeps stepping until the container has no such name. A numeric suffix after the
		// last underscore is incremented, so "net_2" becomes "net_3". Any other name gets "_1"
		// appended, so "net" becomes "net_1" and "a_b" becomes "a_b_1".
		while (container.containsBean(name) ) {
			int inx = 0;
    		if ((inx = name.lastIndexOf('_')) != -1) {
    			String tmpName = name.substring(0,inx);
    			String tmpInx = name.substring(inx+1);
    			try {
    				// A suffix such as "-1" also parses, so "x_-1" steps to "x_0". A suffix beyond
    				// int range throws NumberFormatException and falls back to appending "_1".
    				int index = Integer.parseInt(tmpInx);
    				name = tmpName + '_' + (index + 1);
    			} catch (NumberFormatException e) {
    				// the text after the last '_' is not a counter
    				name = name +  "_1";
    			}
    		} else {
    		name = name +  "_1";
    		}

		    if (Able.TraceLog.isLogging()) {
		        Able.TraceLog.text(Able.TRC_HIGH,container,"generateUniqueName",
	  			    "Name collision - new name = " + name);		    	
		    }
    	}
		return name;
	}


	/**
	 * Method removeBean.
	 * Removes an AbleBean from this agent, clears its parent and removes its event connection to the agent.
	 * @param theAbleBean  the bean to remove
	 * @throws AbleException
	 */
	public void removeBean(AbleBean theAbleBean) throws AbleException {

		if((theAbleBean != null) && (myBeans.containsValue(theAbleBean)) ) {
			// The bean is removed by its current name. This relies on propertyChange having kept
			// the key in step with renames.
			myBeans.remove(theAbleBean.getName()) ;
			theAbleBean.setParent(null);
			theAbleBean.removePropertyChangeListener(this);
			// Only the source-to-agent connection that addBean created for data sources is
			// dropped. Other connections involving the bean are left as they are.
			removeEventConnection(theAbleBean, this);
			firePropertyChange( "beans", theAbleBean, null );
			if (trace.isLogging()) {
				 trace.text(Able.TRC_HIGH,this,"removeBean","Bean <{0}> removed from parent <{1}>.",new Object[]{theAbleBean.getName(),name});
			}		
			processListOK = false;
			changed = true;
		}
		else {
			return;
		}
	}


	/**
	 * Method removeBean.
	 * Specifies the bean to find from its name, and delegates to the removeBean method that takes an object reference.
	 * @param theName  the name of the bean to remove
	 * @throws AbleException
	 */
	public void removeBean(String theName) throws AbleException {
		removeBean(getBean(theName));
	}
	
	
	
	/**
	 * Method removeBeans.
	 * Removes the given array of beans from a given bean container
	 * @param container
	 * @param theBeans
	 * @throws AbleException
	 */
	public static void removeBeans( AbleBeanContainer container, AbleBean[] theBeans ) throws AbleException {
		for( int i = 0; i < theBeans.length; i++ ) {
			container.removeBean( theBeans[i] ) ;
		}
	}
	
	/**
	 * Method addBeans.
	 * Adds the given array of beans to a given bean container
	 * @param container
	 * @param theBeans
	 * @throws AbleException
	 */
	public static void addBeans( AbleBeanContainer container, AbleBean[] theBeans ) throws AbleException {
		for( int i = 0; i < theBeans.length; i++ ) {
			container.addBean( theBeans[i] ) ;
		}
	}	

	/**
	 *  Method removeAllBeans.
	 *  Removes all beans in the  beans collection from this container.
	 */
	public void removeAllBeans() throws AbleException {
		
		// getBeans returns a copy, so removing beans while iterating does not disturb the loop.
		Vector lclBeans = getBeans();
		// iterate and remove
		for(int i = 0; i < lclBeans.size(); i++) {
			AbleBean lclAbleBean = (AbleBean) lclBeans.elementAt(i);
			removeBean(lclAbleBean);
		}
	}

	/**
	 * Does the AbleBean exist?
	 * @return boolean
	 */
	public boolean containsBean(AbleBean theAbleBean) {

		if(myBeans.containsValue(theAbleBean)) {
			return true;
		}

		return false;
	}	

	public boolean containsBean(String theName) {
		if( myBeans.containsKey(theName)) {
			return true;
		}
		return false;
	}

	/**
	 * Method getBean.
	 * return the AbleBean with the name theName in the container
	 * @param theName
	 * @return AbleBean  the bean, or null if there is none with that name
	 */
	public AbleBean getBean(String theName) {
		if( myBeans.containsKey(theName)) {
			return (AbleBean)myBeans.get(theName);
		}
		return null;
	}	

	
	/**
	 * Returns the contained beans.
	 * @return Vector  a new Vector holding the contained beans
	 */
	public Vector getBeans() {
		// returns a copy of the current structure
		return new Vector( myBeans.values() ) ;
	}


	/**
	 * Adds an AbleUserDefinedFunction to the list of user-defined functions.
	 * @param theUserDefinedFunction AbleUserDefinedFunction
	 */
    public void addUserDefinedFunction(AbleUserDefinedFunction theUserDefinedFunction) {
		userDefinedFunctions.put(theUserDefinedFunction.getNameWithArity(),theUserDefinedFunction);
		firePropertyChange( "userDefinedFunction", null, theUserDefinedFunction );
		changed = true;
    }

	/**
	 * Remove a AbleUserDefinedFunction from the list of user defined functions as referenced by the supplied name.
	 * @param theUserDefinedFunctionName String
	 */
	public void removeUserDefinedFunction(String theUserDefinedFunctionName, int theArity) {
		// Entries are keyed by name, a slash and the arity, so a function named "f" with two
		// arguments is stored under "f/2".
		String lclUserDefinedFunctionName = theUserDefinedFunctionName + "/" + theArity; 

		if (userDefinedFunctions.containsKey(lclUserDefinedFunctionName)) {
			AbleUserDefinedFunction oldUserDefinedFunction = (AbleUserDefinedFunction) userDefinedFunctions.get(lclUserDefinedFunctionName);
			userDefinedFunctions.remove(lclUserDefinedFunctionName);
			firePropertyChange( "userDefinedFunction", oldUserDefinedFunction, null );
			changed = true;
		}
	}

	/**
	 * Determine whether a user defined function exists as referenced by the supplied name.
     * @return boolean	true if exists, false otherwise
	 * @param theUserDefinedFunctionName String
	 */
	public boolean containsUserDefinedFunction(String theUserDefinedFunctionName, int theArity) {
		String lclUserDefinedFunctionName = theUserDefinedFunctionName + "/" + theArity; 
		
		return userDefinedFunctions.containsKey(lclUserDefinedFunctionName);
	}

	/**
	 * Return a reference to the user defined function as referenced by the supplied name.
     * @return AbleUserDefinedFunction	the user defined function or null if it does not exist
	 * @param theUserDefinedFunctionName String
	 */
	public AbleUserDefinedFunction getUserDefinedFunction(String theUserDefinedFunctionName, int theArity) {
		String lclUserDefinedFunctionName = theUserDefinedFunctionName + "/" + theArity; 

		AbleUserDefinedFunction lclUserDefinedFunction = (AbleUserDefinedFunction) userDefinedFunctions.get(lclUserDefinedFunctionName);

		if (lclUserDefinedFunction != null) {
			return lclUserDefinedFunction;
		} else {
			return null;
		}
	}

	/**
	 * Invokes the user-defined function specified using the supplied arguments. 
	 * @param theUserDefinedFunctionName String	name of user-defined function to invoke
	 * @param theArgs Object[]			arguments to pass to the user-defined function
	 * @return Object	return value of invoked user-defined function
	 * @throws AbleException if user-defined function not found
	 * @throws NoSuchMethodException if method corresponding to user-defined function not found
	 * @throws InvocationTargetException if user-defined function execution throws an exception
	 * @throws IllegalAccessException if user-defined function cannot be invoked for some reason
	 * @throws SecurityException if due to security constraints, the user-defined function cannot be invoked
	 */
	public Object invokeUserDefinedFunction(String theUserDefinedFunctionName, Object[] theArgs) 
		throws AbleException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, SecurityException {

		if (trace.isLogging()) {
			trace.entry(Able.TRC_HIGH, this, "invokeUserDefinedFunction", theUserDefinedFunctionName);
		}

		// Functions are stored under name/arity, for example "f/2"; the arity is taken from theArgs.
		// A name that already carries its arity is found as well.
		AbleUserDefinedFunction lclUserDefinedFunction = (AbleUserDefinedFunction) userDefinedFunctions.get(theUserDefinedFunctionName + "/" + (theArgs == null ? 0 : theArgs.length));
		if (lclUserDefinedFunction == null) lclUserDefinedFunction = (AbleUserDefinedFunction) userDefinedFunctions.get(theUserDefinedFunctionName);

		if (lclUserDefinedFunction == null) {
			String msg = Able.NlsMsg("Ex_UdfNotRegistered",new Object[] {theUserDefinedFunctionName});
			logger.text(Able.MSG_ERROR, this,"invokeUserDefinedFunction",msg);
			if (trace.isLogging()) {
				trace.text(Able.TRC_LOW,this,"invokeUserDefinedFunction()",msg);
			}
			throw new AbleException(msg);
		}

		return lclUserDefinedFunction.invoke(theArgs);
	}


    /**
     * Assigns user-defined functions.
     * @param theUserDefinedFunctions Hashtable
     */
	public void setUserDefinedFunctions(Hashtable theUserDefinedFunctions) {
		Hashtable oldUserDefinedFunctions = getUserDefinedFunctions();
		// The table is stored as a clone, so later changes to the caller's table do not reach the
		// agent. Passing null throws.
		userDefinedFunctions = (Hashtable) theUserDefinedFunctions.clone();

		firePropertyChange( "userDefinedFunction", oldUserDefinedFunctions, getUserDefinedFunctions() );
		changed = true;
	}


	/**
	 * Returns a clone of the user-defined functions.
     * @return Hashtable The user-defined functions.
	 */
    public Hashtable getUserDefinedFunctions() {
		return (Hashtable) userDefinedFunctions.clone();
    }

	/** Sets the string property key to value. */
	public void setProperty(String key, String value) {
		properties.put(key, value);
	}

	/** Returns the string property key, or null if it is not set. */
	public String getProperty(String key) {
		return (String) properties.get(key);
	}

	/** Removes the string property key and returns its old value. */
	public String removeProperty(String key) {
		return (String) properties.remove(key);
	}

	/** Replaces the properties by a copy of theProperties. */
	public void setProperties(Map theProperties) {
		properties = new Hashtable(theProperties);
	}

	/** Returns the properties. */
	public Map getProperties() {
		return properties;
	}
	
	/**
	 * propertyChange method comment to implement the PropertyChangeListener interface
	 * @param theEvent java.beans.PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent theEvent) {

		if (trace.isLogging()) {
			trace.entry(Able.TRC_HIGH, this, "propertyChange " + name, new Object[]{theEvent});
		}

		AbleBean lclSourceBean = (AbleBean) theEvent.getSource();
		String   lclPropertyName = theEvent.getPropertyName();

		// Enabling one data source disables every other data source in the agent, so the head of
		// the process list is unambiguous. Any data flow change marks the process list for rebuilding.
		if (lclPropertyName.equals("dataFlowEnabled")) {
			processListOK = false;
		}
		if (lclPropertyName.equals("dataFlowEnabled") && lclSourceBean instanceof AbleDataSource) {
			// source beans is the specified bean
			if (lclSourceBean.isDataFlowEnabled() && myBeans != null) {
				//disable all other data sources
				Enumeration enumeration = myBeans.elements();
				
				while(enumeration.hasMoreElements()) {
					AbleBean lclBean = (AbleBean) enumeration.nextElement();
					if(lclBean instanceof AbleDataSource && lclBean != lclSourceBean) {
						if(lclBean.isDataFlowEnabled()) {
							// setDataFlowEnabled on a sibling may itself fire dataFlowEnabled back
							// into this listener. That event carries a disabled state, so the
							// inner branch is skipped and the recursion stops.
							lclBean.setDataFlowEnabled(false);
						}
					}
				}
				// rebuild the process list on the next use
				processListOK = false;
				changed = true;
			}
		}
		else if (lclPropertyName.equals("sourceBufferConnections")) {
			processListOK = false;
			changed = true;
			firePropertyChange(theEvent.getPropertyName(), theEvent.getOldValue(), theEvent.getNewValue());
		}
		//if name changed, re-add bean to the table using the new name as the key
		else if(lclPropertyName.equals("name") && (myBeans.get(theEvent.getOldValue()) == lclSourceBean)) {
			myBeans.remove(theEvent.getOldValue());
			if(myBeans.containsKey(lclSourceBean.getName()) ) {
				String newName = generateUniqueName(this,lclSourceBean);
				lclSourceBean.setName(newName);
			}
			myBeans.put(lclSourceBean.getName(), lclSourceBean);
		}
	}
	
	/**
	 * Builds the process list from the beans in the container (myBeans). Data sources come first, with
	 * <br>a data flow enabled data source at the head of the list; the remaining beans are then added one at a time
	 * <br>as soon as their source connections are satisfied by the beans already in the list.
	 * <p>If not every bean could be placed (circular connections), the process list is left unchanged.
	 */
	protected void buildProcessList() throws AbleException {

		if (myBeans == null) {
			return;
		}

		boolean lclFoundIt = false;
		Iterator lclBeanList = myBeans.values().iterator();
		Vector lclWorkingList = new Vector();

		while(lclBeanList.hasNext()) {
			lclWorkingList.addElement(lclBeanList.next());
		}

		StringBuffer lclProcessNames = new StringBuffer("");
		Vector lclProcessList = new Vector();

		//Move all the AbleDataSources
		ListIterator items = lclWorkingList.listIterator();

		while(items.hasNext()) {
			AbleObject lclObject = (AbleObject) items.next();
			if(lclObject instanceof AbleDataSource) {
				// An enabled data source is inserted at index 0, so it ends up at the head of the
				// list, ahead of the disabled sources. getDataSource() and isActiveDataSource()
				// read only that head element. If several sources were enabled, the one enumerated
				// last would win, which is why propertyChange keeps at most one of them enabled.
				if (lclObject.isDataFlowEnabled()) {
					lclProcessList.insertElementAt(lclObject, 0);
					lclProcessNames.insert(0, lclObject.getName() + " ");
		    		items.remove();
		    	}
		    	else {
		    		lclProcessList.addElement(lclObject);
					lclProcessNames.append(lclObject.getName() + " ");
		    		items.remove();
		    	}			
			}
		}
		
		int lclNumberOfObjectsLeft = lclWorkingList.size();
		int i = 0;

		// Each pass places at most one bean, so the number of passes is capped at the count of
		// non-source beans. For example, three beans where C reads from B and B reads from A take
		// three passes. A pass that places nothing ends the loop early, because no later pass
		// could do better.
		while (i < lclNumberOfObjectsLeft) {
			ListIterator beansLeft = lclWorkingList.listIterator();
			lclFoundIt = false;

			// The scan restarts from the front after every placement. A bean whose sources were
			// just satisfied is therefore picked up on the next pass, whatever its position in the
			// working list.
			while(beansLeft.hasNext() ) {			
				AbleObject lclObject = (AbleObject) beansLeft.next();

				if(!lclObject.sourceConnectionsOK(lclProcessList)) {
					continue;
				}
				else {
					lclProcessNames.append(lclObject.getName() + " ");
					lclProcessList.addElement(lclObject);
					beansLeft.remove();
					lclFoundIt = true;
					// Only one bean is added per pass, so the sourceConnectionsOK check always
					// sees the list as it stands after the latest addition.
					break;
				}
			}
			// break out of loop if detected no add happening
			if (!lclFoundIt && lclWorkingList.size() > 0) {

			    String msg = Able.NlsMsg("EX_CIRCULAR_PROCESS_LIST", new Object[] {getName()});
                logger.text(Able.MSG_ERROR, this, "buildProcessList",msg);
				if (trace.isLogging()) {
					trace.text(Able.TRC_LOW,this,"buildProcessList()",msg);
				}
                break;
			}
			i++;
		}

		// Only a complete ordering is installed. When a cycle leaves beans unplaced, the previous
		// process list stays in place, and only the buffer endpoints are recomputed from it.
		// processListOK stays false, so the next process() or getDataSource() tries the build
		// again.
		if (lclProcessList.size() == myBeans.size()) {
			setProcessList(lclProcessList);
			processListOK = true;
            if (trace.isLogging()) {
			    trace.text(Able.TRC_HIGH,this,"buildProcessList","Process list now = " + lclProcessNames);
            }
		}
		else {
			setBufferSources();
		}
	}


	/**
	 *	Set the input/output buffer source objects using the current process list.
	 */
	private void setBufferSources() throws AbleException {
		AbleBean obj = null;

		//set the inputBuffer target object so that its input
		//buffer will be set to the inputbuffer of the agent
		//on process().
		inputBufferTargetObject = null;
		// The endpoints are recomputed from the current processList, which may be an older list
		// when a rebuild failed. This relies on processList being non-null.
		int lclSize = processList.size();

		for(int i = 0; i < lclSize; i++) {
			obj = (AbleBean) processList.elementAt(i);
			if(obj.isDataFlowEnabled()) {
				inputBufferTargetObject = obj;
				break;
			}
		}

		//set the outputBuffer source object so that the
		//outputbuffer of the agent will be set to its output
		//buffer on process().
		obj = null;
		outputBufferSourceObject = null;

		for(int i = processList.size()-1; i >= 0; i--) {
			obj = (AbleBean) processList.elementAt(i);
			if(obj.isDataFlowEnabled()) {
				outputBufferSourceObject = obj;
				break;
			}
		}
	}

	/**
 	 *	Does nothing.
	 */
	protected void debugTrace(String theMessage) {
	}


	/**
	 * Method clsNm.
	 * Returns the name of the runtime class.
	 */
    protected String clsNm() {
		return this.getClass().getName();
	}


    /**
     * 	Restores the transient process list state and, when the bean table was not stored, rebuilds it
     *  from the obsolete beans vector, which is then cleared. The agent listens to its beans again.
	 * @param ois ObjectInputStream
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// processList and processListOK are transient and are not restored by defaultReadObject.
		// They are reset here so the first process() after loading rebuilds the ordering.
		processList = new Vector();
		processListOK = false;
		
		ois.defaultReadObject();
		
		// A stream that has no bean table leaves myBeans null after defaultReadObject. In that
		// case the table is rebuilt from the obsolete beans vector, keyed by bean name. Duplicate
		// names keep only the last bean with that name.
		if(myBeans == null) {
			myBeans = new Hashtable();
			for(int i = 0; i < beans.size(); i++) {
				AbleBean lclBean = (AbleBean) beans.get(i);
				myBeans.put(lclBean.getName(), lclBean);
			}
			beans.clear();
		}

		// The beans' property change support is transient, so the agent listens to them again.
		for (Enumeration e = myBeans.elements(); e.hasMoreElements();) {
			((AbleBean) e.nextElement()).addPropertyChangeListener(this);
		}
	}

	/** 
	 *	Display copyright notice.
     *	@return String	copyright information.
     */
	private static String Copyright() {
		return "(C) Copyright Acme Corporation 1999, 2003.";
    }

}
