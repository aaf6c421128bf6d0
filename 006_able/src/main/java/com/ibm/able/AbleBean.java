package com.ibm.able;

import com.ibm.logging.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Defines the extensional interface of any ABLE bean component.
 * This allows the beans to work within a number of different
 * contexts (Agents, Laboratories, etc.).
 * This interface mandates that Able beans must have a name and a
 * comment (both in string form) and must provide set/get accessor
 * methods for these values. It also constrains the beans to have
 * a logger and a parent (AbleBeanContainer) reference. The logging
 * will occur using the assigned logger reference. The parent
 * reference allows the bean to "reach back to" its logical and
 * physical container (another Able bean, an Agent, a Lab, etc.).
 *
 * Finally, the interface declares some well known methods for
 * connection and event processing.
 *
 */

public interface AbleBean
	extends Remote, AbleEventListener, AbleEventQueueProcessor {

// accessors for persistence name

	public void setName(String value) throws RemoteException ;

	public String getName() throws RemoteException ;

// accessors for persistence comment

	public void setComment(String value) throws RemoteException ;

	public String getComment() throws RemoteException ;

// flag indicating if bean class has changed or not (generally set by bean
// internal)

	public void setChanged(boolean value) throws RemoteException ;

	public boolean isChanged() throws RemoteException ;

// generic method for injecting data into bean

	public void dataChanged(Object currentValue) throws RemoteException ;

// flag indicating if data should or should not flow through the component

	public void setDataFlowEnabled(boolean value) throws RemoteException ;

	public boolean isDataFlowEnabled() throws RemoteException ;

// accessor for filename for persistence file

	public void setFileName(String value) throws RemoteException ;

	public String getFileName() throws RemoteException ;

// accessors for logging information (generally passed by the agent to each
// contained component)

	public void setLogger(Logger value) throws RemoteException ;

	public Logger getLogger() throws RemoteException ;

// accessor for our parent bean container (generally set automatically by the
// agent/parent/etc. that is housing us)

	public void setParent(AbleBeanContainer value) throws RemoteException ;

	public AbleBeanContainer getParent() throws RemoteException ;

// accessors for primary state

	public void setState(int state) throws RemoteException ;

	public int getState() throws RemoteException ;

//  accessors for the input and output buffers (there should only be one of
// each type except in the special case of a correlator bean)

	public void setInputBuffer(Object buffer) throws RemoteException ;

	public Object getInputBuffer() throws RemoteException ;

	public void setInputBuffer(int index, Object buffer) throws RemoteException ;

	public Object getInputBuffer(int index) throws RemoteException ;

	public boolean hasInputBuffer() throws RemoteException ;

	public String[] getInputBufferAsStringArray() throws RemoteException ;

	/**
	 * The contents are returned as an Enumeration, while getInputBufferAsStringArray returns them
	 * as String values.
	 */
	public Enumeration getInputBufferContents() throws RemoteException ;

	public void setOutputBuffer(Object buffer) throws RemoteException ;

	public Object getOutputBuffer() throws RemoteException ;

	public void setOutputBuffer(int index, Object buffer) throws RemoteException ;

	public Object getOutputBuffer(int index) throws RemoteException ;

	public boolean hasOutputBuffer() throws RemoteException ;

	public String[] getOutputBufferAsStringArray() throws RemoteException ;

	public Enumeration getOutputBufferContents() throws RemoteException ;

// accessors for a vector of source/destination buffer connections (there
// should only be one of each type except in the special case of a
// correlator bean)

	public void addSourceBufferConnection(AbleBufferConnection connection) throws RemoteException ;

	public void removeSourceBufferConnection(AbleBufferConnection connection) throws RemoteException ;

	public Vector getSourceBufferConnections() throws RemoteException ;

	public void addDestBufferConnection(AbleBufferConnection connection) throws RemoteException ;

	public void removeDestBufferConnection(AbleBufferConnection connection) throws RemoteException ;

	public Vector getDestBufferConnections() throws RemoteException ;

	/**
	 * Callers can check this before adding buffer connections to the bean.
	 */
	public boolean isConnectable() throws RemoteException ;

	/**
	 * This moves data along the registered buffer connections, from sources to this bean's buffers
	 * or from its buffers to destinations.
	 */
	public void processBufferConnections() throws RemoteException ;

	public void removeAllBufferConnections() throws RemoteException ;

// bean property connection methods (these are for Java bean context purposes)
// via property change event firing

	public void addPropertyConnection(AblePropertyConnection connection) throws RemoteException ;

	public void removePropertyConnection(AblePropertyConnection connection) throws RemoteException ;

	public AblePropertyConnectionManager getPropertyConnectionManager() throws RemoteException ;

// property change listener registration

	public void addPropertyChangeListener(PropertyChangeListener pcl) throws RemoteException ;

	public void removePropertyChangeListener(PropertyChangeListener pcl) throws RemoteException ;

	public void propertyChange(PropertyChangeEvent e) throws RemoteException ;

// initialization method

	public void init() throws RemoteException ;
	public void init(Object data) throws RemoteException ;
	public void reset() throws RemoteException ;

// agent processing methods (process the bean based on the parent's perception
// of time; bean may return immediately if they are entirely event driven)

	public void process() throws RemoteException ;

// sleep delay methods; if the bean is asked (via setSleepTime()) to "sleep"
// for a certain number of milliseconds, then it should return immediately from
// calls to process()

	public void setSleepTime(long value) throws RemoteException ;

	public long getSleepTime() throws RemoteException ;

// timer event processing enable/disable

	public void setTimerEventProcessingEnabled(boolean value) throws RemoteException ;

	public boolean isTimerEventProcessingEnabled() throws RemoteException ;

// event processing mode and event queue

	public void setAbleEventProcessingEnabled(int value) throws RemoteException, IllegalArgumentException ;

	public int getAbleEventProcessingEnabled() throws RemoteException ;

	public void flushAbleEventQueue() throws RemoteException ;

	public int getAbleEventQueueSize() throws RemoteException ;

// event processing state/lifecycle methods

	public void startEnabledEventProcessing() throws RemoteException ;

	public void quitEnabledEventProcessing() throws RemoteException ;

	public void suspendEnabledEventProcessing() throws RemoteException ;

	public void resumeEnabledEventProcessing() throws RemoteException ;

	public void restartEnabledEventProcessing() throws RemoteException ;

	/**
	 * The All variants apply quit, suspend or resume beyond this bean's own enabled event
	 * processing.
	 */
	public void quitAll() throws RemoteException ;

	public void suspendAll() throws RemoteException ;

	public void resumeAll() throws RemoteException ;

// event notification methods

	public void addAbleEventListener(AbleEventListener newListener) throws RemoteException ;

	public void removeAbleEventListener(AbleEventListener aListener) throws RemoteException ;

	public void notifyAbleEventListeners(AbleEvent evt) throws RemoteException ;

	public Vector getAbleEventListeners() throws RemoteException ;

// serialization methods

	public void saveToFile() throws RemoteException, IOException ;

	public void saveToFile(String fileName) throws RemoteException, IOException ;

	/**
	 * Restore returns a new bean rather than changing this one, so the caller must use the
	 * returned reference.
	 */
	public AbleBean restoreFromFile() throws RemoteException, ClassNotFoundException, IOException ;

	public AbleBean restoreFromFile(String fileName) throws RemoteException, ClassNotFoundException, IOException ;

} // end of interface
