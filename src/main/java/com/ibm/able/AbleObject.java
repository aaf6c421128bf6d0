package com.ibm.able;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The AbleObject class represents the beans used to implement ABLE.
 * 
 * @see com.ibm.able.AbleBean
 */
public class AbleObject implements AbleBean, Serializable {
	static final String COPYRIGHT =
	" Licensed Materials - Property of Sample Vendor Inc., 5722-SS1 " +
	"(C) COPYRIGHT 1999, 2003 All Rights Reserved. " +
	"US Government Users restricted Rights - Use, Duplication " +
	"or Disclosure restricted by GSA ADP Schedule " +
	"Contract with Sample Vendor Inc.";
	/** Storage for the Serializable serialVersionUID */
    static final long serialVersionUID = 1999100100000000001L;
	/**
	 * NumberFormat is not thread-safe, and this instance is shared by all beans, so every use
	 * synchronizes on it. It formats in the JVM's default locale.
	 */
	static NumberFormat numberFormatter = NumberFormat.getInstance();
    public static final String defaultName = Able.NlsMsg("DFLT_NAME_Object");
	protected String name = "";
	protected String comment = "";
	protected boolean changed = false;
	protected boolean dataFlowEnabled = false;
	/**
	 * saveToFile() with no argument writes to this name when no other has been set.
	 */
	protected String fileName = "untitled.ser";
	protected AbleLogger trace = Able.TraceLog;
	protected AbleLogger logger = Able.MessageLog;
	protected AbleBeanContainer parent = null;
	protected AbleState state = new AbleState();
	protected Object inputBuffer = null;
	protected Object outputBuffer = null;
	protected Vector sourceBufferConnections = new Vector();
	protected Vector destBufferConnections = new Vector();
	protected AblePropertyConnectionManager propertyConnectionMgr = new AblePropertyConnectionManager();
	/**
	 * Not transient, so the queue is serialized along with the bean.
	 */
	protected AbleEventQueue eventQueue = new AbleEventQueue(this);// Queue of incoming AbleEvents.
	/**
	 * Transient, so restored beans come back with no AbleEvent or property listeners; readObject
	 * recreates empty ones.
	 */
	protected transient Vector listeners = new Vector();// Observers of AbleEvents
	protected transient PropertyChangeSupport chgSupport = new PropertyChangeSupport(this);// Support for property change events.
	protected transient PropertyChangeSupport stateChgSupport = new PropertyChangeSupport(this);// Observers of AbleState

	/**
	 * Restores an ABLE object or a subclass of ABLE Object from a file.
	 * Usually this method is called with the fileName property as the argument,
	 * provided the fileName property was previously set.
	 * 
	 * @param theFileName - Argument is the name of the file to restore this object from.
	 * 
	 * @return AbleBean - the restored bean (cast it back to the type that the bean was).
	 * 
	 * @throws ClassNotFoundException - thrown
	 * @throws IOException - thrown
	 */
	public static AbleBean restoreFromSerializedFile(String theFileName) throws ClassNotFoundException, IOException {

		AbleBean lclRestoredBean = null;
		// The file is opened through Able.getLocalPath, but the bean's file name below is set to
		// the name as passed in. A missing file throws before the entry trace is written.
		FileInputStream lclSaveFileIn = new FileInputStream(Able.getLocalPath(theFileName));
		ObjectInputStream lclInStream = newObjectInputStream(lclSaveFileIn);
		
		if (Able.TraceLog.isLogging()) {
			Able.TraceLog.entry(Able.TRC_MEDIUM, "com.ibm.able.AbleObject",
			"restoreFromSerializedFile", new Object[] { theFileName });
		}
		
		// A stream whose top object is not an AbleBean fails here with ClassCastException.
		lclRestoredBean = (AbleBean)lclInStream.readObject();
		
		lclSaveFileIn.close();
		lclRestoredBean.setFileName(theFileName);
		
		if (Able.TraceLog.isLogging()) {
			Able.TraceLog.text(Able.TRC_MEDIUM, "com.ibm.able.AbleObject",
							   "restoreFromSerializedFile", 
							   " <" + (lclRestoredBean.getName()) + "> successfully deserialized from <" + theFileName + ">.");
		}

		return lclRestoredBean;
	}
	/**
	 * An object stream that resolves classes through the thread's context class loader, which a
	 * restored rule set's inner-class builder sets, so that saved instances of those classes load.
	 */
	public static ObjectInputStream newObjectInputStream(InputStream theIn) throws IOException {
		return new ObjectInputStream(theIn) {
			protected Class resolveClass(ObjectStreamClass theDesc) throws IOException, ClassNotFoundException {
				try {
					// Loading with initialize false does not run the class's static initializers
					// here. If the context loader cannot find the class, the standard
					// ObjectInputStream lookup is tried instead. With a null context loader,
					// Class.forName uses the bootstrap loader; application classes are not found
					// there and take the fallback path.
					return Class.forName(theDesc.getName(), false, Thread.currentThread().getContextClassLoader());
				} catch (ClassNotFoundException e) {
					return super.resolveClass(theDesc);
				}
			}
		};
	}
	/**
	 * Restores an ABLE object or a subclass of ABLE Object from an ObjectInputStream.
	 * The file name of the restored bean is set to an empty string.
	 * 
	 * @param theObjectInputStream - stream to use for restoring a bean to memory.
	 * 
	 * @return AbleBean - the restored bean (cast it back to the type that the bean was).
	 * 
	 * @throws ClassNotFoundException - thrown
	 * @throws IOException - thrown
	 */
	public static AbleBean restoreFromStream(ObjectInputStream theObjectInputStream) 
	throws ClassNotFoundException, IOException 
	{
		AbleBean lclRestoredBean = null;
		lclRestoredBean = (AbleBean)theObjectInputStream.readObject();
		// The caller owns the stream; it is not closed here.
		lclRestoredBean.setFileName("");
		return lclRestoredBean;
	}
	/**
	 * Default class constructor.  The name is assigned the value of the
	 * defaultName variable, which is a NLS'd string.
	 */
	public AbleObject() {
		this(defaultName);
	}
	/**
	 * Class constructor.
	 * 
	 * @param theName - Argument is the name of the bean.
	 */
	public AbleObject(String theName) {
		name = theName;
		// The state is set directly here, while the two-argument constructor goes through
		// setState, which also fires a state event. No state listener can be registered yet at
		// that point.
		state.setState(AbleState.Uninitiated);
		// Field initializers have already run, so chgSupport and propertyConnectionMgr exist. The
		// manager is registered here and again in readObject, because chgSupport is transient.
		chgSupport.addPropertyChangeListener(propertyConnectionMgr);//add property connection manager as a listener
	}
	/**
	 * Class constructor.
	 * 
	 * @param theName - Argument is the name of the bean.
	 * @param theComment - Argument is a comment for documentation use.
	 */
	public AbleObject(String theName, String theComment) {
		name = theName;
		comment = theComment;
		setState(AbleState.Uninitiated);
		chgSupport.addPropertyChangeListener(propertyConnectionMgr);//add property connection manager as a listener
	}
	/**
	 * Sets the name of the bean.  This name is documentation
	 * only, useful information for a user of a beans interface.
	 * 
	 * @param theName - Argument is the name of the bean.
	 */
	public void setName(String theName) {
		String oldName = name;
		
		name = theName;
		// PropertyChangeSupport fires only when old and new values differ. Setting a property to
		// an equal non-null value notifies nobody; this holds for the other setters too.
		chgSupport.firePropertyChange("name", oldName, theName);
	}
	/**
	 * Returns the name of the bean.  See setName() for information
	 * on what the name is used for.
	 * 
	 * @return java.lang.String - the name of the bean.  See setName() for information
	 * on what the name is used for.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Sets the comment for the bean.  This comment is documentation
	 * only, useful information for a user of a beans interface.
	 * 
	 * @param theComment - Argument is the comment of the bean.  See getComment() for information
	 * on what this comment property is used for.
	 */
	public void setComment(String theComment) {
		String oldComment = comment;
		
		comment = theComment;
		chgSupport.firePropertyChange("comment", oldComment, theComment);
	}
	/**
	 * Returns the comment of the bean.  See setComment() for information
	 * on what this comment property is used for.
	 * 
	 * @return java.lang.String - the comment of the bean.  See setComment() for information
	 * on what this comment property is used for.
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * Set the changed flag, default of a newly
	 * allocated bean is false, or unchanged.
	 * 
	 * @param theChangedFlag - Argument is the changed flag. True if the bean should be
	 * considered changed.  False if not changed. 
	 */
	public void setChanged(boolean theChangedFlag) {
		boolean oldChangedFlag = changed;
		
		changed = theChangedFlag;
		chgSupport.firePropertyChange("changed", new Boolean(oldChangedFlag), new Boolean(theChangedFlag));
	}
	/**
	 * Return the changed flag for the bean.
	 * 
	 * @return boolean - the changed flag for the bean.
	 * The changed flag.  True if the bean should be
	 * considered changed.  False if not changed. 
	 */
	public boolean isChanged() {
		return changed;
	}
	/**
	 * Notifies the AbleEvent listeners, if there are any, that a data value has changed.
	 * 
	 * @param theArg - Argument is the value that has changed.
	 * 
	 * @throws AbleException - thrown
	 */
	public void dataChanged(Object theArg) throws AbleException {

		// With no listeners, no AbleEvent object is built.
		if (listeners.size() > 0) {
			AbleEvent lclAbleEvent = new AbleEvent(this, theArg);
			notifyAbleEventListeners(lclAbleEvent);
		}
	}
	/**
	 * Set the data flow enabling flag.  This flag expresses the ability to
	 * provide the process method with a data buffer associated with the
	 * ABLE Object's inputBuffer.
	 * <br><pre>The default value is false.</pre>
	 * 
	 * @param theDataFlowEnabledState - Argument is the new state of the data flow flag.
	 * <br><pre>true = enabled.<br>
	 *  false = disabled.</pre><br>
	 */
	public void setDataFlowEnabled(boolean theDataFlowEnabledState) {
		boolean oldDataFlowEnabledState = dataFlowEnabled;

		dataFlowEnabled = theDataFlowEnabledState;
		chgSupport.firePropertyChange("dataFlowEnabled", 
		new Boolean(oldDataFlowEnabledState),
		new Boolean(theDataFlowEnabledState));
	}
	/**
	 * Retrieves the data flow enabling flag.  This flag expresses the ability to
	 * provide the process method with a data buffer associated with the
	 * ABLE Object's inputBuffer. 
	 * <br><pre>The default value is false.</pre>
	 * 
	 * @return boolean - The data flow enable/disable flag for the bean.
	 * <br></br><pre>true = enabled.<br>
	 *  false = disabled.</pre><br>
	 */
	public boolean isDataFlowEnabled() {
		return dataFlowEnabled;
	}
	/**
	 * Sets the file name property.  All ABLE objects have a filename
	 * property, which is also set when the bean is saved to a file.
	 * <br><br>
	 * The argument is the complete path plus stem of the file name.
	 * 
	 * @param theFileName - Argument is the name of the file containing this beans
	 * serialization.
	 */
	public void setFileName(String theFileName) {
		String oldFileName = fileName;
		
		fileName = theFileName;
		chgSupport.firePropertyChange("fileName", oldFileName, theFileName);
	}
	/**
	 * Retrieves the file name property of the AbleObject.
	 * See setFileName() for more information on what this property means.
	 * <br><br>
	 * Returned value is the file name.
	 * 
	 * @return java.lang.String - the name of the file containing this beans
	 * serialization.
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * Sets the trace logger to be used by the bean.  A null value
	 * is ignored.
	 * <br><br>
	 * The argument is a trace logger used by a bean for logging
	 * static debugging trace information.
	 * 
	 * @param theLogger - Argument is an AbleLogger to use for tracing (static debugging information).
	 */
	public void setTraceLogger(AbleLogger theLogger) {
		if (theLogger != null) {
	    	AbleLogger oldLogger = trace;
	    	
	    	trace = theLogger;
			// Fired under the property name "logger", the same name setLogger uses.
			chgSupport.firePropertyChange("logger", oldLogger, theLogger);
		}
	}
	/**
	 * Retrieves the logger used by the bean for tracing (static debugging).
	 * <br><br>
	 * Return value is the logger used for tracing.
	 * 
	 * @return AbleLogger - The logger used by the bean.
	 */
	public AbleLogger getTraceLogger() {
		return trace;
	}
	/**
	 * Sets the logger to be used by the bean.  A null value
	 * is ignored.
	 * <br><br>
	 * The argument is a message logger used by a bean for logging
	 * messages from the runtime.
	 * 
	 * @param theLogger - Argument is an AbleLogger to use for logging information.
	 */
	public void setLogger(AbleLogger theLogger) {
		if (theLogger != null) {
	    	AbleLogger oldLogger = logger;
	    	
			logger = theLogger;
			chgSupport.firePropertyChange("logger", oldLogger, theLogger);
		}
	}
	/**
	 * Retrieves the logger used by the bean for logging.
	 * <br><br>
	 * Return value is the logger used for logging.
	 * 
	 * @return AbleLogger - The logger used by the bean.
	 */
	public AbleLogger getLogger() {
		return logger;
	}
	/**
	 * Sets the parent bean.
	 * <br><br>
	 * The argument is the bean's parent.
	 * 
	 * @param theParent - Argument is the beans parent if one exists.
	 */
	public void setParent(AbleBeanContainer theParent) {
		AbleBeanContainer oldParent = parent;
		
		parent = theParent;
		chgSupport.firePropertyChange("parent", oldParent, theParent);
	}
	/**
	 * Retrieves the parent bean if any.
	 * <br><br>
	 * Return value is the parent bean.
	 * 
	 * @return AbleBeanContainer - The parent bean for this bean.
	 */
	public AbleBeanContainer getParent() {
		return parent;
	}
	/**
	 * Sets the bean state.
	 * <br><br>
	 * The argument is the state to be set to.
	 * 
	 * @param theState - Argument is the state to set the bean to.
	 */
	public void setState(int theState) {
		int oldState = state.getState();
		
		state.setState(theState);
	
		// State changes are sent only to stateChgSupport, whose listeners come from
		// addStateChangeListener, not to ordinary property change listeners.
		stateChgSupport.firePropertyChange("state", new Integer(oldState), new Integer(theState));
	}
	/**
	 * Retrieves the bean state.
	 * AbleState is the beans state.
	 * <br><br>
	 * Return value is the bean's state.
	 * 
	 * @return int - The current state of the bean.
	 */
	public int getState() {
		return state.getState();
	}
	/**
	 * Set the buffer that is used as the input buffer for the
	 * process method.
	 * <br><br>
	 * For normal processing the buffer would be an array of
	 * java.lang.String, double or long, a Vector or a Hashtable.
	 * 
	 * @param theInputBuffer - Argument is an initialized array large enough to
	 * accomodate the data it is intended to hold for the inputs
	 * to the bean.
	 * 
	 * @throws AbleException - thrown
	 */
	public synchronized void setInputBuffer(Object theInputBuffer) throws AbleException {
		// Unlike setOutputBuffer, no property change is fired. The buffer object is kept as given,
		// not copied.
		inputBuffer = theInputBuffer;
	}
    /**
     * Get the input buffer for the bean.
     * 
     * @return Object - returned is what implments the input buffer for the bean.
     * @see com.ibm.able.AbleBean#getInputBuffer()
     */
    public Object getInputBuffer() {
		return inputBuffer;
	}
    /**
     * Sets the buffers indexed element.
     * 
     * The first argument is the element index.
     * The second argument is the value to place in the buffer.
     * 
     * @param theIndex - Argument is the array index.
     * @param theObject - Argument is the Object.
     * 
     * @see com.ibm.able.AbleBean#setInputBuffer(int, java.lang.Object)
     * 
     * @throws AbleException - thrown
     */
    public void setInputBuffer(int theIndex, Object theObject) throws AbleException {
		// The input buffer must be set first; a null buffer throws NullPointerException in
		// setBuffer.
		setBuffer(inputBuffer, theIndex, theObject);
	}
    /**
     * Gets the buffers indexed element.
     * 
     * The argument is the element index.
     * 
     * @param theIndex - Argument is the array index.
     * 
     * @see com.ibm.able.AbleBean#getInputBuffer(int)
     * 
     * @return Object - return the object from the indicated index.
     * 
     * @throws AbleException - thrown
     */
    public Object getInputBuffer(int theIndex) throws AbleException {
		return getBuffer(inputBuffer, theIndex);
	}
    /**
     * Reports whether the bean has an input buffer.
     * 
     * @see com.ibm.able.AbleBean#hasInputBuffer()
     * 
     * @return boolean - return true if the bean has a buffer.
     * 
     */
    public boolean hasInputBuffer() {    	
		if(inputBuffer!=null) {
			return true;
		}
		else {
		    return false;
		}
    }
    /**
     * Returns an array of String objects containing the input buffer contents.
     * 
     * @see com.ibm.able.AbleBean#getInputBufferAsStringArray()
     * 
     * @return java.lang.String[] - the string form of the beans input buffer.
     * 
     * @throws AbleException - thrown 
     * 
     */
    public String[] getInputBufferAsStringArray() throws AbleException {
	    return getBufferAsStringArray(inputBuffer);
	}
    /**
     * Returns an Enumeration of the input buffer contents.
     * It supports Vector, Hashtable, and arrays; the elements of
     * arrays are returned in their string form.
     * 
     * @see com.ibm.able.AbleBean#getInputBufferContents()
     * 
     * @return java.util.Enumeration - return an Enumeration of the buffer contents. 
     * 
     * @throws AbleException - thrown
     */
    public Enumeration getInputBufferContents() throws AbleException {
        return getBufferContents(inputBuffer);
    }
    /**
     * Set the buffer that is used as the output buffer for the
     * process method.
     * 
     * @param theOutputBuffer - Argument is an object of the correct class.
     * 
     * @throws AbleException - thrown
     */
    public void setOutputBuffer(Object theOutputBuffer) throws AbleException {
    	Object oldOutputBuffer = outputBuffer;
    	
		outputBuffer = theOutputBuffer;
		chgSupport.firePropertyChange("outputBuffer", oldOutputBuffer, theOutputBuffer);
	}
	/**
	 * Get the output buffer for the bean.
	 * 
	 * @return java.lang.Object - returned is what implements the output buffer for the bean.
	 * 
	 * @see com.ibm.able.AbleBean#getOutputBuffer()
	 */
	public Object getOutputBuffer() {
		return outputBuffer;
	}
	/**
	 * Sets the buffers indexed element.
	 * 
	 * The first argument is the element index.
	 * The second argument is the value to place in the buffer.
	 * 
	 * @param theIndex - Argument is the array index.
	 * @param theObject - Argument is the Object.
	 * 
	 * @see com.ibm.able.AbleBean#setOutputBuffer(int, java.lang.Object)
	 * 
	 * @throws AbleException - thrown
	 */
	public void setOutputBuffer(int theIndex, Object theObject) throws AbleException {
		setBuffer(outputBuffer, theIndex, theObject);
	}
	/**
	 * Gets the buffers indexed element.
	 * 
	 * The parameter is the element index.
	 * 
	 * @param theIndex - Argument is the array index.
	 * 
	 * @see com.ibm.able.AbleBean#getOutputBuffer(int)
	 * 
	 * @return java.lang.Object - return the object at location theIndex of the buffer.
	 * 
	 * @throws AbleException - thrown
	 */
	public Object getOutputBuffer(int theIndex) throws AbleException {
		return getBuffer(outputBuffer, theIndex);
	}
	/**
	 * Reports whether the bean has an output buffer.
	 * 
	 * @return boolean - return true if the bean has a buffer for output data.
	 * 
	 * @see com.ibm.able.AbleBean#hasOutputBuffer()
	 */
	public boolean hasOutputBuffer() {
		if(outputBuffer!=null) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Returns an array of String objects containing the output buffer contents.
	 * 
	 * @return java.lang.String[] - Returns an array of String objects containing the output buffer contents.
	 * 
	 * @see com.ibm.able.AbleBean#getOutputBufferAsStringArray()
	 * 
	 * @throws AbleException - May be thrown if the buffer is a type that cannot be converted to a java.lang.String type.
	 */
	public String[] getOutputBufferAsStringArray() throws AbleException {
		return getBufferAsStringArray(outputBuffer);
	}
	/**
	 * Returns an Enumeration of the output buffer contents.
	 * It supports Vector, Hashtable, and arrays; the elements of
	 * arrays are returned in their string form.
	 * 
	 * @return java.util.Enumeration - return an Enumeration of the buffer contents. 
	 * 
	 * @throws AbleException - May be thrown if a buffer is a type that is unsupported by this method.
	 * 
	 * @see com.ibm.able.AbleBean#getOutputBufferContents()
	 */
	public Enumeration getOutputBufferContents() throws AbleException {
		return getBufferContents(outputBuffer);
	}
	/**
	 * Add a source buffer connection.  A source buffer connection is one in
	 * which puts data into the source buffer.
	 * <br><br>
	 * The argument is the buffer connection.
	 * 
	 * @param theAbleBufferConnection -	Argument is the buffer connection to add to the
	 * designated source list.
	 */
	public void addSourceBufferConnection(AbleBufferConnection theAbleBufferConnection) {
		sourceBufferConnections.addElement(theAbleBufferConnection);
		
		// A null old value makes PropertyChangeSupport always fire. changed is set directly, so
		// unlike setChanged, no "changed" event is fired.
		chgSupport.firePropertyChange("sourceBufferConnections", null, theAbleBufferConnection);
		changed = true;
	}
	/**
	 * Remove a source buffer connection.  A source buffer connection is one in
	 * which puts data into the source buffer.
	 * <br><br>
	 * The argument is a buffer connection.
	 * 
	 * @param theAbleBufferConnection - Argument is a buffer connection.
	 */
	public void removeSourceBufferConnection(AbleBufferConnection theAbleBufferConnection) {
		// Removing a connection that is not in the list still fires the event and marks the bean
		// changed.
		sourceBufferConnections.removeElement(theAbleBufferConnection);
		
		chgSupport.firePropertyChange("sourceBufferConnections", theAbleBufferConnection, null);
		changed = true;
	}
	/**
	 * Retrieve the list of source buffer connections.  A source buffer connection is one in
	 * which puts data into the source buffer.
	 * 
	 * @return java.util.Vector - Returns a Vector of buffer connections directed to this objects source buffer.
	 */
	public Vector getSourceBufferConnections() {
		// The copy is shallow: editing the returned Vector does not alter the bean's list, but the
		// connection objects are shared.
		return (Vector)sourceBufferConnections.clone();
	}
	/**
	 * Add a destination buffer connection. A destination buffer connection is one in
	 * which retrieves data from the destination buffer.
	 * <br><br>
	 * The argument is the buffer connection to be added.
	 * 
	 * @param theAbleBufferConnection - Argument is a buffer connection to be added.
	 */
	public void addDestBufferConnection(AbleBufferConnection theAbleBufferConnection) {
		destBufferConnections.addElement(theAbleBufferConnection);
		
		chgSupport.firePropertyChange("destBufferConnections", null, theAbleBufferConnection);
		changed = true;
	}
	/**
	 * Remove a destination buffer connection. A destination buffer connection is
	 * one in which retrieves data from the destination buffer.
	 * <br><br>
	 * The argument is a buffer connection.
	 * 
	 * @param theAbleBufferConnection - Argument is the buffer connection to be removed.
	 */
	public void removeDestBufferConnection(AbleBufferConnection theAbleBufferConnection) {
		destBufferConnections.removeElement(theAbleBufferConnection);
		
		chgSupport.firePropertyChange("destBufferConnections", theAbleBufferConnection, null);
		changed = true;
	}
	/**
	 * Retrieve the list of destination buffer connections.  A destination buffer
	 * connection is one in which copies the contents of the destination
	 * buffer into some other location ( the source buffer of a bean for example).
	 * 
	 * @return java.util.Vector - Returns a Vector of buffer connections directed to remove data from this objects destination buffer.
	 */
	public Vector getDestBufferConnections() {
		return (Vector)destBufferConnections.clone();
	}
	/**
	 * Indicates if the bean can be connected to other objects
	 * via connections.
	 * 
	 * @return boolean - returns true if the bean is connectable
	 */
	public boolean isConnectable() {
		return true;
	}
	/**
	 * A convenience method to direct a bean to execute its input buffer
	 * connections.
	 * 
	 * @throws AbleException - thrown
	 * 
	 * @see AbleBufferConnection
	 */
	public void processBufferConnections() throws AbleException {
		AbleBufferConnection lclConnection = null;
		// Works on a copy, so connections added or removed while processing do not shift the
		// indexes. Every connection is processed even after one fails. For example, 2 failures
		// among 5 connections trace "Unable to process 2 of 5 connections.", and the thrown
		// AbleException carries both causes.
		Vector lclBufferConnections = (Vector)sourceBufferConnections.clone();
		Vector lclErrata = null;
		for(int i=0; i < lclBufferConnections.size(); i++) {
			lclConnection = (AbleBufferConnection)lclBufferConnections.elementAt(i);
			try {
				// Only AbleException is collected. An unchecked exception from a connection ends
				// the loop at once, and the remaining connections are not processed.
				lclConnection.process();
			} catch (AbleException rmx) {
				if (lclErrata == null) lclErrata = new Vector();
				lclErrata.add(rmx);
			}
		}
		if (lclErrata != null) {
			if (trace.isLogging()) {
				trace.text(Able.TRC_LOW,this,"processBufferConnections",
					"Unable to process " + lclErrata.size() + " of "
					+ lclBufferConnections.size() + " connections.");
			}
			throw new AbleException(
					Able.NlsMsg("Ex_CantProcessConnections",
							new Object[] {
								Integer.toString(lclErrata.size()),
								Integer.toString(lclBufferConnections.size())
							}),
					lclErrata);
		}
	}	/**
	 * Releases the connection resources for the bean: all AbleEvent listeners,
	 * buffer connections and property connections are removed.
	 * 
	 * @throws AbleException - thrown
	 */
	public void removeAllConnections() throws AbleException {
		// Removal runs in this order; if removing the property connections throws, the listeners
		// and buffer connections are already gone.
		removeAllAbleEventListeners();
		removeAllBufferConnections();
		removeAllPropertyConnections();
	}
	/**
	 * Releases the buffer connection resources for the bean.  Both the source
	 * and the destination buffer connections are removed.
	 */
	public synchronized void removeAllBufferConnections() {
		AbleBufferConnection lclConnection = null;
		// Each connection's remove() is called before the list is cleared. The old value fired is
		// a snapshot, and the new value is the live, now empty Vector. PropertyChangeSupport skips
		// events whose old and new values are equal, and Vector equality compares elements, so a
		// bean with no connections fires nothing here.
		Vector oldInputs = (Vector)sourceBufferConnections.clone();
		
		for (int i=0; i< sourceBufferConnections.size(); i++) {
			lclConnection = (AbleBufferConnection)sourceBufferConnections.elementAt(i);
			lclConnection.remove();
		}
		sourceBufferConnections.removeAllElements();
		
		chgSupport.firePropertyChange("sourceBufferConnections", oldInputs, sourceBufferConnections);
		
		Vector oldOutputs = (Vector)destBufferConnections.clone();
		
		for (int i=0; i< destBufferConnections.size(); i++) {
			lclConnection = (AbleBufferConnection)destBufferConnections.elementAt(i);
			lclConnection.remove();
		}
		destBufferConnections.removeAllElements();
		
		chgSupport.firePropertyChange("destBufferConnections", oldOutputs, destBufferConnections);
	}
	/**
	 * Add a property connection to the bean.
	 * <br><br>
	 * The argument is a property connection to be added.
	 * 
	 * @param thePropertyConnection - Argument is a property connection.
	 */
	public void addPropertyConnection(AblePropertyConnection thePropertyConnection) {
		propertyConnectionMgr.addConnection(thePropertyConnection);
		
		chgSupport.firePropertyChange("propertyConnectionMgr", null, thePropertyConnection);
	}
	/**
	 * Remove a property connection from the bean.
	 * <br><br>
	 * The argument is the property connection to be removed.
	 * 
	 * @param thePropertyConnection - Argument is a property connection to be removed.
	 * 
	 * @throws AbleException - thrown
	 */
	public void removePropertyConnection(AblePropertyConnection thePropertyConnection) throws AbleException {
		propertyConnectionMgr.removeConnection(thePropertyConnection);
		chgSupport.firePropertyChange("propertyConnectionMgr", thePropertyConnection, null);
	}
	/**
	 * Remove all the property connections associated by name.
	 * 
	 * @throws AbleException - thrown
	 */
	public synchronized void removeAllPropertyConnections() throws AbleException {
		// Hashtable.clone is shallow. The per-property Vectors in this snapshot are the same
		// objects the manager holds, so if the manager edits them in place, the old value fired
		// below shows those edits.
		Hashtable oldConnections = (Hashtable)propertyConnectionMgr.getConnectionsByPropertyName().clone();
		Enumeration e = propertyConnectionMgr.getConnectionsByPropertyName().elements();
		while (e.hasMoreElements()) {
			Vector conByName = (Vector)e.nextElement();
			for (int i=0; i < conByName.size(); i++) {
				AblePropertyConnection propertyCon = (AblePropertyConnection)conByName.elementAt(i);
				propertyConnectionMgr.removeConnection(propertyCon);
			}
		}
		chgSupport.firePropertyChange("propertyConnectionMgr", oldConnections, propertyConnectionMgr.getConnectionsByPropertyName());
	}
	/**
	 * Get the property connection manager for the bean.
	 * <br><br>
	 * Return value is the property connection manager for the bean.
	 * 
	 * @return AblePropertyConnectionManager - Property connection manager associated with the bean.
	 */
	public AblePropertyConnectionManager getPropertyConnectionManager() {
		return propertyConnectionMgr;
	}
	/**
	 * Adds a listener to notify about changes to this bean's properties.
	 * A null listener is ignored.
	 * 
	 * @param theListener - Argument is a PropertyChangeListener to be notified of property changes in this object.
	 * 
	 * @see java.beans.PropertyChangeListener
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener theListener) {
		if (theListener != null) {
			chgSupport.addPropertyChangeListener(theListener);
		}
	}
	/**
	 * Removes a listener to notify about changes to this bean's properties.
	 * 
	 * @param theListener - Argument is the PropertyChangeListener to be removed from notification.
	 * 
	 * @see java.beans.PropertyChangeListener
	 */
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener theListener) {
		chgSupport.removePropertyChangeListener(theListener);
	}
	/**
	 * Fires off a property change event.
	 * 
	 * @param thePropertyName - Argument is the name of the property present in this bean to fire notification against.
	 * @param theOldValue - Argument is the old value to change the property.
	 * @param theNewValue - Argument is the new value to set the property to.
	 */
	public synchronized void firePropertyChange(String thePropertyName, Object theOldValue, Object theNewValue) {
		chgSupport.firePropertyChange(thePropertyName, theOldValue, theNewValue);
	}
	/**
	 * Prepares a bean for operation.  If AbleEvent or timer event processing
	 * is enabled, the enabled event processing is started; otherwise the
	 * bean is set to the idle state.
	 * 
	 * @throws AbleException - thrown
	 */
	public void init() throws AbleException {
	
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"init "+name);
		}
	
		// Start processing if there is any processing enabled, otherwise become idle.
		// The change is indicated to any property change listeners.
	
		if (isAbleEventProcessingEnabled() || isTimerEventProcessingEnabled()) {
			startEnabledEventProcessing();
		} else {
			// The state field is set directly instead of through setState. Only property change
			// listeners on "processingState" hear of it; state change listeners are not notified.
			int oldState = state.getState();
	   		state.setState(AbleState.Initiated);
			chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(AbleState.Initiated));
		}
	}
	/**
	 * Prepares a bean for operation.  If AbleEvent or timer event processing
	 * is enabled, the enabled event processing is started; otherwise the
	 * bean is set to the idle state.
	 * 
	 * @param theArg - Argument to the method.
	 * 
	 * @throws AbleException - thrown
	 */
	public void init(Object theArg) throws AbleException {
	
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"init(arg) "+name,
				new Object[] { theArg });
		}
	
		// Start processing if there is any processing enabled, otherwise become idle.
		// The change is indicated to any property change listeners.
	
		if (isAbleEventProcessingEnabled() || isTimerEventProcessingEnabled()) {
			startEnabledEventProcessing();
		} else {
			// Same state handling as init(): the state field is set directly and only
			// "processingState" is fired.
			int oldState = state.getState();
	   		state.setState(AbleState.Initiated);
			chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(AbleState.Initiated));
		}
	}
	/**
	 * Releases the resources for the bean.  This implementation only traces the call;
	 * subclasses should place the bean in an initial state for rerunning or
	 * for serialization.
	 * 
	 * @throws AbleException - thrown
	 */
	public void reset() throws AbleException {
	
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"reset "+name);
		}
	}
	/**
	 * The main processing method.
	 * 
	 * @throws AbleException - thrown
	 */
	public void process() throws AbleException {
	
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"process "+ name);
		}
	}
	/**
	 * Processes the supplied data synchronously.  The argument is copied into
	 * the input buffer, which must be of the same class and size, the process()
	 * method is called and a copy of the output buffer is returned.
	 * The bean must not have any source buffer connections.
	 * 
	 * @param theArg - Argument is the data to copy into the input buffer.
	 * 
	 * @return a copy of the outputBuffer.
	 * 
	 * @throws AbleException - thrown
	 */
	public Object process(Object theArg) throws AbleException {
	
		try{
			if (trace.isLogging()) {
				trace.entry(Able.TRC_MEDIUM, this,"process(arg) "+ name, new Object[] { theArg });
			}
		
			if (inputBuffer == null) {
				String msg = Able.NlsMsg("EX_VARIABLE_IS_NULL", new Object[] {"inputBuffer",name});
				AbleException exp = new AbleException(msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
				logger.text(Able.MSG_ERROR,
				this,"process(Object)", msg);
				throw exp;
			}
		
			// The buffers must be the same class
			if (theArg.getClass() !=inputBuffer.getClass()) {
				String msg = Able.NlsMsg("EX_INPUTBUFFER_MISMATCH",
				new Object[] {inputBuffer.getClass().getName(),theArg.getClass().getName(), name});
				AbleException exp = new AbleException(msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
				logger.text(Able.MSG_ERROR,
				this,"process(Object)", msg);
				throw exp;
			}
		
			// The argument's values are copied into the existing buffer object rather than
			// replacing it, so anything holding a reference to inputBuffer sees the new data. The
			// Object[] branch below also serves any other reference array type, such as Integer[],
			// because the exact-class check above already made both sides the same type.
			if (inputBuffer instanceof double[]) {
		
				double[] lclArray = (double[])theArg;
				if (((double[])inputBuffer).length != lclArray.length) {
					String msg = Able.NlsMsg("Ex_RsProcessArgWrongLength",
						new Object[]{new Integer(lclArray.length),
							new Integer(((double[])inputBuffer).length)});
					AbleException exp = new AbleException(msg);
					if (trace.isLogging()) {
						trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
					}
					logger.text(Able.MSG_ERROR,
					this,"process(Object)", msg);
					throw exp;
				}
		
				for (int i=0;i<lclArray.length;i++) {
					((double[])inputBuffer)[i] = lclArray[i];
				}
		
			} else if (inputBuffer instanceof String[]) {
		
				String[] lclArray = (String[])theArg;
				if (((String[])inputBuffer).length != lclArray.length) {
					String msg = Able.NlsMsg("Ex_RsProcessArgWrongLength",
						new Object[]{new Integer(lclArray.length),
							new Integer(((Object[])inputBuffer).length)});
					AbleException exp = new AbleException(msg);
					if (trace.isLogging()) {
						trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
					}
					logger.text(Able.MSG_ERROR,
					this,"process(Object)", msg);
					throw exp;
				}
		
				for (int i=0;i<lclArray.length;i++) {
					((String[])inputBuffer)[i] = lclArray[i];
				}
		
			} else if (inputBuffer instanceof Object[]) {
		
				Object[] lclArray = (Object[])theArg;
				if (((Object[])inputBuffer).length != lclArray.length) {
					String msg = Able.NlsMsg("Ex_RsProcessArgWrongLength",
						new Object[]{new Integer(lclArray.length),
							new Integer(((Object[])inputBuffer).length)});
					AbleException exp = new AbleException(msg);
					if (trace.isLogging()) {
						trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
					}
					logger.text(Able.MSG_ERROR,
					this,"process(Object)", msg);
					throw exp;
				}
		
				for (int i=0;i<lclArray.length;i++) {
					((Object[])inputBuffer)[i] = lclArray[i];
				}
		
			} else if (inputBuffer instanceof Vector) {
		
				Vector lclArray = (Vector)theArg;
				if (((Vector)inputBuffer).size() != lclArray.size()) {
					String msg = Able.NlsMsg("Ex_RsProcessArgWrongLength",
						new Object[]{new Integer(lclArray.size()),
							new Integer(((Vector)inputBuffer).size())});
					AbleException exp = new AbleException(msg);
					if (trace.isLogging()) {
						trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
					}
					logger.text(Able.MSG_ERROR,
					this,"process(Object)", msg);
					throw exp;
				}
		
				for (int i=0;i<lclArray.size();i++) {
					((Vector)inputBuffer).set(i,lclArray.get(i));
				}
		
			} else {
		
				String msg = Able.NlsMsg("EX_BUFFER_TYPE_NOT_SUPPORTED",
				new Object[] {name, "inputBuffer", inputBuffer.getClass().getName()});
				AbleException exp = new AbleException(msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
				logger.text(Able.MSG_ERROR,
				this,"process(Object)", msg);
				throw exp;
		
			}
		
			// This check runs after the copy, so when it throws, the input buffer already holds
			// theArg's values.
			if (sourceBufferConnections.size() > 0) {
				String msg = Able.NlsMsg("EX_DATACONNECTIONS_DEFINED",
				new Object[] {name, new Integer(sourceBufferConnections.size())});
				AbleException exp = new AbleException(msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
				logger.text(Able.MSG_ERROR,
				this,"process(Object)", msg);
				throw exp;
			}
		
			// process() is expected to fill outputBuffer. The base implementation only traces, so
			// a bean without an output buffer fails at the next check.
			process();
		
			if (outputBuffer == null) {
				String msg = Able.NlsMsg("EX_VARIABLE_IS_NULL", new Object[] {"outputBuffer",name});
				AbleException exp = new AbleException(msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
				logger.text(Able.MSG_ERROR,
				this,"process(Object)", msg);
				throw exp;
			}
		
			Object results = null;
		
			// Only the container is cloned. The caller gets a new array or Vector, but element
			// objects are shared with outputBuffer; double[] values are fully copied. A long[]
			// output buffer is rejected.
			if (outputBuffer instanceof String[]) {
				results = ((String[])outputBuffer).clone();
			} else if (outputBuffer instanceof double[]) {
				results = ((double[])outputBuffer).clone();
			} else if (outputBuffer instanceof Object[]) {
				results = ((Object[])outputBuffer).clone();
			}  else if (outputBuffer instanceof Vector) {
				results = ((Vector)outputBuffer).clone();
			}  else {
				String msg = Able.NlsMsg("EX_BUFFER_TYPE_NOT_SUPPORTED",
				new Object[] {name, "outputBuffer", outputBuffer.getClass().getName()});
				AbleException exp = new AbleException(msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW, this,"process(Object)",exp);
				logger.text(Able.MSG_ERROR,
				this,"process(Object)", msg);
				throw exp;
			}
			return(results);
		} catch (Throwable thrown) {
			// Every failure leaves this method unchanged through rethrow: the AbleExceptions built
			// above, unchecked exceptions from process(), and the NullPointerException from a null
			// argument. Checked exceptions from overriding process() implementations pass too,
			// without being wrapped.
			throw rethrow(thrown);
		}
	}
	/**
	 * Set the wait time for the AbleEventQueue when the bean isn't processing.
	 * 
	 * @param theSleepTime - Argument is the time to make the queue sleep in milliseconds. 
	 */
	public void setSleepTime(long theSleepTime) {
		long oldSleepTime = eventQueue.getSleepTime();
		eventQueue.setSleepTime(theSleepTime);
		chgSupport.firePropertyChange("sleepTime", new Long(oldSleepTime), new Long(theSleepTime));
	}
	/**
	 * Retrieve the wait time for the AbleEventQueue when the bean isn't processing.
	 * 
	 * @return long - returned is the time that the Able event queue sleeps when it is not processing.
	 */
	public long getSleepTime() {
		return eventQueue.getSleepTime();
	}
	/**
	 * Sets the ability of the bean to handle timed events. The arguments takes
	 * allowed values of true or false, where true indicates that the
	 * timer event processing is enabled.
	 * 
	 * @param theEnabledFlag - Argument is the timer event processing enabled flag.
	 */
	public void setTimerEventProcessingEnabled(boolean theEnabledFlag) {
		boolean oldTimerEventProcessingEnabled = eventQueue.isTimerEventProcessingEnabled();
		
		eventQueue.setTimerEventProcessingEnabled(theEnabledFlag);
		chgSupport.firePropertyChange("timerEventProcessingEnabled", new Boolean(oldTimerEventProcessingEnabled), new Boolean(theEnabledFlag));
	}
	/**
	 * Reports if the bean is enabled to handle timed events. 
	 * 
	 * @return boolean - returned status of the timer event processing enabled flag.
	 */
	public boolean isTimerEventProcessingEnabled() {
		return eventQueue.isTimerEventProcessingEnabled();
	}
	/**
	 * Sets the ability of the bean to process or post events.
	 * 
	 * @param theEnabledFlag - Argument is the ability to process or post events.
	 * 
	 * @throws java.lang.IllegalArgumentException - thrown
	 * 
	 * @see AbleEventQueue
	 * 
	 */
	public void setAbleEventProcessingEnabled(int theEnabledFlag) throws IllegalArgumentException {
		int oldAbleEventProcessingEnabled = eventQueue.getAbleEventProcessingEnabled();
		
		eventQueue.setAbleEventProcessingEnabled(theEnabledFlag);
		chgSupport.firePropertyChange("ableEventProcessingEnabled", new Integer(oldAbleEventProcessingEnabled), new Integer(theEnabledFlag));
	}
	/**
	 * Retreives the ability of the bean to process or post events. 
	 * 
	 * @return int - returned is the ability to process or post events.
	 * 
	 * @see AbleEventQueue
	 * 
	 */
	public int getAbleEventProcessingEnabled() {
		return eventQueue.getAbleEventProcessingEnabled();
	}
	/**
	 * Reports if the bean is enabled to post events. 
	 * 
	 * @return boolean - returned status of the able event posting enabled flag.
	 */
	public boolean isAbleEventPostingEnabled() {
		return eventQueue.isAbleEventPostingEnabled();
	}
	/**
	 * Reports if the bean is enabled to process events. 
	 * 
	 * @return boolean - returned status of the able event processing enabled flag.
	 */
	public boolean isAbleEventProcessingEnabled() {
		return eventQueue.isAbleEventProcessingEnabled();
	}
	/**
	 * Flushes all messages from the event queue. 
	 */
	public void flushAbleEventQueue() {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"flushAbleEventQueue "+name);
		}
		eventQueue.flushEvents();
	}
	/**
	 * Returns the number of Able Event in the event queue at the time of invocation.
	 * 
	 * @return int - returned is the size of the able event queue.
	 */
	public int getAbleEventQueueSize() {
		return eventQueue.size();
	}
	/**
	 * Starts processing of the enabled events on the event queue.
	 * Called by the init methods when event processing is enabled.
	 */
	public void startEnabledEventProcessing() {
	
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"startEnabledEventProcessing "+name);
		}
	
		// The old state is read before the queue starts. The event reports Active as the new
		// value; this method does not set the state field itself.
		int oldState = state.getState();
		eventQueue.startProcessingEvents();
		chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(AbleState.Active));
	}
	/**
	 * Stops processing of the enabled events on the event queue and
	 * stops the trace logging for the bean.
	 * 
	 * @throws AbleException - thrown
	 */
	public void quitEnabledEventProcessing() throws AbleException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"quitEnabledEventProcessing " + name);
		}
		
		// The old state is read first. Trace logging for this bean is stopped before the queue is
		// stopped, and Unknown is reported as the new state.
		int oldState = state.getState();		
		Able.stopBeanTraceLogging(this);
		eventQueue.stopProcessingEvents();
		chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(AbleState.Unknown));
	}
	/**
	 * Suspends processing of the enabled events on the event queue.
	 * To resume processing, the method resumeEnabledEventProcessing() should be called.
	 */
	public void suspendEnabledEventProcessing() {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"suspendEnabledEventProcessing "+name);
		}
		
		int oldState = state.getState();		
		eventQueue.suspendProcessingEvents();
		chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(AbleState.Suspended));
	
	}
	/**
	 * Resumes processing of the enabled events on the event queue after
	 * a call to suspendEnabledEventProcessing().
	 */
	public void resumeEnabledEventProcessing() {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"resumeEnabledEventProcessing "+ name);
		}
		
		int oldState = state.getState();		
		eventQueue.resumeProcessingEvents();
		chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(AbleState.Active));
	}
	/**
	 * Starts processing of the enabled events on the event queue again.
	 * 
	 * @throws AbleException - thrown
	 */
	public void restartEnabledEventProcessing() throws AbleException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"restartEnabledEventProcessing "+ name);
		}
		
		int oldState = state.getState();		
		eventQueue.startProcessingEvents();
		chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(AbleState.Active));
	}
	/**
	 * Quits all processing of the bean by quitting the enabled event processing.
	 * 
	 * @throws AbleException - thrown
	 */
	public void quitAll() throws AbleException {
	    quitEnabledEventProcessing();
	}
	/**
	 * Suspends all processing of the bean by suspending the enabled event processing.
	 * 
	 * @throws AbleException - thrown
	 */
	public void suspendAll() throws AbleException {
	    suspendEnabledEventProcessing();
	}
	/**
	 * Resumes all processing of the bean by resuming the enabled event processing.
	 * 
	 * @throws AbleException - thrown
	 */
	public void resumeAll() throws AbleException {
	    resumeEnabledEventProcessing();
	}
	/**
	 * Adds an ABLE event handler for this bean.  The argument is an AbleEventListener
	 * object that implements the interface to receive ABLE events.
	 * <br><br>
	 * The argument is an AbleEventListener to be added.
	 * 
	 * @param theListener - Argument is an AbleEventListener to add for notification of progress.
	 * 
	 * @see com.ibm.able.AbleEventListener
	 */
	public synchronized void addAbleEventListener(AbleEventListener theListener) {
		listeners.addElement(theListener);
		
		chgSupport.firePropertyChange("listeners", null, theListener);
	}
	/**
	 * Removes an ABLE event handler for this bean.  The argument is an AbleEventListener
	 * object that implements the interface to receive ABLE events.
	 * <br><br>
	 * The argument is an AbleEventListener to be removed.
	 * 
	 * @param theListener - Argument is an AbleEventListener to remove from notification of progress.
	 * 
	 * @see com.ibm.able.AbleEventListener
	 */
	public synchronized void removeAbleEventListener(AbleEventListener theListener) {
		listeners.removeElement(theListener);
		
		chgSupport.firePropertyChange("listeners", theListener, null);
	}
	/**
	 * Removes all AbleEventListeners for this bean.  The AbleEventListeners
	 * object are all implement the AbleEventListener interface to receive ABLE events.
	 */
	public synchronized void removeAllAbleEventListeners() {
		Vector oldListeners = (Vector)listeners.clone();
		
		listeners.removeAllElements();
		
		chgSupport.firePropertyChange("listeners", oldListeners, listeners);
	}
	/**
	 * Signals ABLE event listeners for this bean.  The argument is an AbleEvent
	 * object.
	 * 
	 * @param theEvent - Argument is an AbleEvent to use for notification.
	 * 
	 * @throws AbleException - thrown
	 * 
	 */
	public void notifyAbleEventListeners(AbleEvent theEvent) throws AbleException {
	
	    StringBuffer errorString = null;
		Vector lclErrata = null;

		// Get a list of listeners to avoid concurrent modification problems
	    Vector lclListeners;
	    // The listener list is copied under the bean's lock, and the listeners are then called
	    // without holding it. A handler may therefore add or remove listeners, and other threads
	    // may do so while handlers run, without disturbing this loop.
	    synchronized(this) {
	        lclListeners = (Vector)listeners.clone();
	    }
		
		for (int i=0; i < lclListeners.size(); i++) {
			AbleEventListener lclListener = (AbleEventListener)lclListeners.elementAt(i);
			try {	// avoid one failing event listener stopping the notification of the others
				lclListener.handleAbleEvent(theEvent);
			} catch (Exception theException) {
				String beanName = lclListener.getClass().getName();
				if (lclListener instanceof AbleBean) beanName = ((AbleBean)lclListener).getName();
				String lclMsg = Able.NlsMsg("EX_CANT_NOTIFY_LISTENER", new Object[] { beanName })
					+Able.LS+Able.NlsMsg("EX_MESSAGE_CONTENT", new Object[] { theException.getLocalizedMessage() });
				if (errorString == null) errorString = new StringBuffer(lclMsg);
				else errorString.append(Able.LS+lclMsg);
				if (lclErrata == null) lclErrata = new Vector();
				// AbleExceptions are kept as they are; any other exception is wrapped with this
				// bean as the source. Each failure is logged as an error when it happens. All
				// messages are joined with Able.LS into the single AbleException thrown after
				// every listener has been called.
				if (theException instanceof AbleException) lclErrata.add(theException);
				else lclErrata.add(new AbleException(lclMsg,this,theException));
				logger.text(Able.MSG_ERROR,
					this,"notifyAbleEventListeners",lclMsg);
				if (trace.isLogging()) {
					trace.exception(Able.TRC_LOW, this,"notifyAbleEventListeners", theException);
				}
			}
		}
		// The combined exception is thrown only after the whole list has been notified, so a
		// failing listener never keeps later listeners from seeing the event.
		if (errorString != null) throw new AbleException(errorString.toString(), lclErrata);
	}
	/**
	 * Retreives all AbleEventListeners for this bean.  The AbleEventListeners
	 * object are all implement the AbleEventListener interface to receive ABLE events.
	 * 
	 * @return java.util.Vector - returned is a list of the able event listeners.
	 */
	public Vector getAbleEventListeners() {
		return (Vector)listeners.clone();
	}
	/**
	 * Adds an AbleState listener for this bean.  The argument is a PropertyChangeListener
	 * object that implements the interface to receive AbleState changes.
	 * 
	 * @param theStateChangeListener - Argument is a PropertyChangeListener object.
	 * 
	 * @see java.beans.PropertyChangeListener
	 */
	public synchronized void addStateChangeListener(java.beans.PropertyChangeListener theStateChangeListener) {
		stateChgSupport.addPropertyChangeListener(theStateChangeListener);
	}
	/**
	 * Removes an AbleState listener for this bean.  The argument is a PropertyChangeListener
	 * object that implements the interface to receive AbleState changes.
	 * 
	 * @param theStateChangeListener - Argument is the listener to remove.
	 * 
	 * @see java.beans.PropertyChangeListener
	 */
	public synchronized void removeStateChangeListener(java.beans.PropertyChangeListener theStateChangeListener) {
		stateChgSupport.removePropertyChangeListener(theStateChangeListener);
	}
	/**
	 * Saves the contents of the bean to its current filename.
	 * 
	 * @throws IOException - thrown for an I/O error
	 */
	public void saveToFile() throws IOException {
		saveToFile(fileName);
	}
	/**
	 * Saves the contents of the bean to a filename.
	 * <br><br>
	 * The argument is the name of the file to serialize this bean to.
	 * 
	 * @param theFileName - Argument is the file name to write to.
	 * 
	 * @throws IOException - thrown
	 */
	public void saveToFile(String theFileName) throws IOException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this, "saveToFile "+name, new Object[] { theFileName });
		}
	
		// The file name is updated before writing, so the serialized bean carries the name it was
		// saved under. A null fileName makes equals throw NullPointerException.
		if (!fileName.equals(theFileName)) {
			setFileName(theFileName);
		}
	
		FileOutputStream lclSaveFileOut = new FileOutputStream(theFileName);
		ObjectOutputStream lclOutStream = new ObjectOutputStream(lclSaveFileOut);
	
		// The flag is cleared before writeObject, so the saved copy reads back as unchanged. If
		// writing then fails, the flag is already false in memory.
		setChanged(false);
	
		// The transient listener list and both change supports are not written. Every other
		// non-null field reachable from the bean must be serializable, parent and buffer contents
		// included, or writeObject throws NotSerializableException.
		lclOutStream.writeObject(this);
		lclSaveFileOut.flush();
		lclSaveFileOut.close();
	
		if (trace.isLogging()) {
			trace.text(Able.TRC_MEDIUM, this, "saveToFile",
			 "<" + name + "> successfully serialized to <" + theFileName + ">.");
		}
	}
	/**
	 * Restore the contents of the bean from its current filename.
	 * 
	 * @return AbleBean - the restored bean (cast it back to the type that the bean was).
	 * 
	 * @throws ClassNotFoundException - thrown
	 * @throws IOException - thrown
	 */
	public AbleBean restoreFromFile() throws ClassNotFoundException, IOException {
		return restoreFromFile(fileName);
	}
	/**
	 * Restores the contents of the bean from a filename.
	 * <br><br>
	 * The argument is the name of the file to restore from.
	 * 
	 * @param theFileName - Argument is a file name to restore from.
	 * 
	 * @return AbleBean - the restored bean (cast it back to the type that the bean was).
	 * 
	 * @throws ClassNotFoundException - thrown
	 * @throws IOException - thrown
	 */
	public AbleBean restoreFromFile(String theFileName) throws ClassNotFoundException, IOException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this, "restoreFromFile",
				new Object[] { theFileName });
		}
		AbleBean lclRestoredBean = null;
		// Returns a new bean read from the file and leaves this bean unchanged. The path is opened
		// as given, not through Able.getLocalPath as restoreFromSerializedFile does.
		FileInputStream lclSaveFileIn = new FileInputStream(theFileName);
		ObjectInputStream lclInStream = newObjectInputStream(lclSaveFileIn);
		lclRestoredBean = (AbleBean)lclInStream.readObject();
		lclSaveFileIn.close();
		lclRestoredBean.setFileName(theFileName);
		if (trace.isLogging()) {
			trace.text(Able.TRC_MEDIUM, this, "restoreFromFile",
			 " <" + (lclRestoredBean.getName()) + "> successfully deserialized from <" + theFileName + ">.");
		}
		return lclRestoredBean;
	}
	/**
	 * Signals that an ABLE event has arrived at the bean for processing.  This
	 * has the bean place the event on its queue for processing if it is
	 * an asynchronous event.
	 * <br><br>
	 * The argument is an AbleEvent object.
	 * 
	 * @param theAbleEvent - Argument is an Able event to use for notification.
	 * 
	 * @throws AbleException - thrown
	 * 
	 */
	public void handleAbleEvent(AbleEvent theAbleEvent) throws AbleException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this, "handleAbleEvent "+name,
				new Object[] { theAbleEvent });
		}
	
		// Asynchronous events are queued under the queue's own monitor, not the bean's.
		// Synchronous ones are processed on the calling thread, so their exceptions reach the
		// caller.
		if(theAbleEvent.isAsynchronous()) {
			//
			//      A Able Event is treated like a message and so if put on the queue
			//
			synchronized (this.eventQueue) {
				eventQueue.postEvent(theAbleEvent);
			}
		} else {
			// Make the method call on this thread.
			processAbleEvent(theAbleEvent);
		}
	}
	/**
	 * Processes an ABLE event by invoking the method named by the event's action
	 * on this bean, and sends the result to the reply-to listeners, if any.
	 * Called from the handleAbleEvent method and the AbleEventQueue.
	 * <br><br>
	 * The argument is an AbleEvent object.
	 * 
	 * @param theAbleEvent - Argument is an Able event to use for processing to trigger processing in the bean.
	 * 
	 * @throws AbleException - thrown
	 * 
	 */
	public void processAbleEvent(AbleEvent theAbleEvent) throws AbleException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"processAbleEvent(arg) "+ name,
				new Object[] { theAbleEvent });
		}
	
		String lclAction = theAbleEvent.getAction();
		Object lclArgObject = theAbleEvent.getArgObject();
		Object lclReplyToObject = theAbleEvent.getReplyTo();// May be single listener, array or Collection of listeners!
		String lclReplyAction = theAbleEvent.getReplyAction();
		String lclTransactionId = theAbleEvent.getTransactionId();
		boolean lclSyncFlag = !theAbleEvent.isAsynchronous();
		AbleEvent lclReplyEvent = null;
		Object lclRetObject = null;
	
		// A blank action ends processing with no reply and no exception, even for a synchronous
		// event.
		if((lclAction == null) || (lclAction.trim().length() == 0)) {
			if (trace.isLogging()) {
				trace.text(Able.TRC_MEDIUM, this, "processAbleEvent",
				 "Action is null or empty string: nothing to do!");
			}
			return;
		}
	
		Class lclClass = getClass();
	
		Method lclMethod = null;
	
		try {
			if(lclArgObject == null) {
				// getMethod finds only public methods, inherited ones included, by the trimmed
				// action name. With no argument, a public no-argument method is required.
				// Otherwise the method must take exactly one parameter declared as
				// java.lang.Object, so doIt(String) is not found even when the argument is a
				// String.
				lclMethod = lclClass.getMethod(lclAction.trim());// Arg less action required
			} else {
                        // The action method takes a single java.lang.Object argument.
				lclMethod = lclClass.getMethod(lclAction.trim(), objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
			}
		} catch(NoSuchMethodException theException) {
			if (trace.isLogging()) {
				trace.exception(Able.TRC_LOW, this, "processAbleEvent", theException);
			}
			logger.text(Able.MSG_ERROR, "AbleObject", "processAbleEvent", theException.getLocalizedMessage());
			// Lookup failures are always logged, but thrown only for synchronous events. For an
			// asynchronous event, the method stays null and processing ends with the trace message
			// in the else branch below.
			if (lclSyncFlag) throw new AbleException(theException.getLocalizedMessage(),this, theException);
		} catch(SecurityException theException) {
			if (trace.isLogging()) {
				trace.exception(Able.TRC_LOW, this, "processAbleEvent", theException);
			}
			logger.text(Able.MSG_ERROR, "AbleObject", "processAbleEvent", theException.getLocalizedMessage());
			if (lclSyncFlag) throw new AbleException(theException.getLocalizedMessage(),this, theException);
		}
		if(lclMethod != null) {
			try {
				if(lclArgObject == null) {
					lclRetObject = lclMethod.invoke(this);
				} else {
					lclRetObject = lclMethod.invoke(this, new Object[] {lclArgObject});
				}
				// A reply is sent whenever a reply-to object is present, even when the method
				// returned null, as a void method does. replyTo may be a single AbleEventListener,
				// an Object[] or a Collection of them. An AbleException from a single reply
				// listener is handled by the AbleException catch below. A reply-to object that is
				// not an AbleEventListener throws ClassCastException out of this method.
				if(lclReplyToObject != null) {
					lclReplyEvent = new AbleEvent(this, lclRetObject, lclReplyAction, true, null, null, lclTransactionId);
					if (lclReplyToObject instanceof Object[]) {
						handleMultipleReplies(Arrays.asList((Object[])lclReplyToObject),lclReplyEvent);
					} else if (lclReplyToObject instanceof java.util.Collection) {
						handleMultipleReplies((Collection)lclReplyToObject,lclReplyEvent);
					} else ((AbleEventListener)lclReplyToObject).handleAbleEvent(lclReplyEvent);
				}
			} catch(InvocationTargetException theException) {
				if (trace.isLogging()) {
					trace.exception(Able.TRC_LOW, this, "processAbleEvent", theException);
				}
				logger.text(Able.MSG_ERROR, "AbleObject", "processAbleEvent", theException.getLocalizedMessage());
				// The AbleException keeps the InvocationTargetException as its cause; the invoked
				// method's own exception is in turn that exception's cause.
				if (lclSyncFlag) throw new AbleException(theException.getLocalizedMessage(), theException);
			} catch(IllegalAccessException theException) {
				if (trace.isLogging()) {
					trace.exception(Able.TRC_LOW, this, "processAbleEvent", theException);
				}
				logger.text(Able.MSG_ERROR, "AbleObject", "processAbleEvent", theException.getLocalizedMessage());
				if (lclSyncFlag) throw new AbleException(theException.getLocalizedMessage(), theException);
			} catch(AbleException theException) {
				if (trace.isLogging()) {
					trace.exception(Able.TRC_LOW, this, "processAbleEvent", theException);
				}
				logger.text(Able.MSG_ERROR, "AbleObject", "processAbleEvent", theException.getLocalizedMessage());
				// Also covers AbleExceptions from the reply path, including the combined one from
				// handleMultipleReplies. For asynchronous events these are only logged.
				if (lclSyncFlag) throw theException;
			}
		} else {
			if (trace.isLogging()) {
				trace.text(Able.TRC_MEDIUM, this, "processAbleEvent", "Retrieved method is null: nothing to do!");
			}
		}
	}
   /**
    * Sends the reply to every listener, even after earlier ones fail, then throws one
    * AbleException holding all failures. For example, one failure among three listeners traces
    * "Unable to reply to 1 of 3 requestors." The cast is outside the try, so an element that is
    * not an AbleEventListener stops the loop with ClassCastException.
    */
   private void handleMultipleReplies(Collection replyObjects, AbleEvent theEvent) throws AbleException {
       Vector lclErrata = null;
       Iterator replyList = replyObjects.iterator();
       while(replyList.hasNext()) {
           AbleEventListener lclReplyObj = (AbleEventListener)replyList.next();
           try {
               lclReplyObj.handleAbleEvent(theEvent);
           }
           catch(Exception rmx) {
               if(lclErrata == null) lclErrata = new Vector();
               // Each failure is wrapped with the failing listener as its source, so the combined
               // exception shows which requestor failed.
               lclErrata.add(new AbleException(rmx.getLocalizedMessage(),lclReplyObj,rmx));
           }
       }
       if(lclErrata != null) {
           if(trace.isLogging()) {
               trace.text(Able.TRC_LOW,this,"processAbleEvent",
                       "Unable to reply to " + lclErrata.size() + " of "
                               + replyObjects.size() + " requestors.");
           }
           throw new AbleException(
                   Able.NlsMsg("Ex_CantRespondToListeners",
                           new Object[] {
                               Integer.toString(lclErrata.size()),
                                   Integer.toString(replyObjects.size())
           }),
                   lclErrata);
       }
   }
	/**
	 * Launches processing on this bean for a timer event object.
	 * 
	 * @throws AbleException - thrown
	 * 
	 */
	public void processTimerEvent() throws AbleException {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_MEDIUM, this,"processTimerEvent "+name);
		}
	}
	/**
	 * Supplies information to the bean when there is a timer or able event situation
	 * but event processing is disabled.  This implementation only traces the call.
	 */
	public void processNoEventProcessingEnabledSituation() {
		if (trace.isLogging()) {
			trace.entry(Able.TRC_LOW, this, "processNoEventProcessingEnabledSituation "+name);
		}
	}
	/**
	 * returns status of the sourceBufferConnections with respect to a supplied list of beans.
	 * If the source of every one of the beans sourceBufferConnections is found in the
	 * list provided, then this method returns a true.  Hence it indicates
	 * that all dependencies have been satisifed.
	 * 
	 * @param theObjectProcessList - list of objects expected to be connected as input dependencies at some point in the code.
	 * 
	 * @return boolean true = connections OK for this bean, because they are expected to be coming from beans already processed.
	 * False indicates further bean processing should be skipped and the code returned.
	 * 
	 */
	public boolean sourceConnectionsOK(Vector theObjectProcessList) {
		// Returns true when the bean has no source connections. Each connection needs at least one
		// bean in the list that is its source, and the first connection with none returns false.
		// For example, with connections from beans A and B, the list [A] gives false and [B, A]
		// gives true. List elements that are not AbleBeans throw ClassCastException.
		boolean lclConnectionsOk = true;
		AbleBufferConnection lclConnection = null;
		Enumeration lclObjectProcessList = null;
		int lclNumberOfConnections = sourceBufferConnections.size();
		for (int i=0; i<lclNumberOfConnections;i++) {
			lclConnection = (AbleBufferConnection)sourceBufferConnections.elementAt(i);
			lclConnectionsOk = false;
			lclObjectProcessList = theObjectProcessList.elements();
			while(lclObjectProcessList.hasMoreElements()) {
				if (lclConnection.isSourceObject((AbleBean)lclObjectProcessList.nextElement())) {
					lclConnectionsOk = true;
					break;
				}
			}
			if (!lclConnectionsOk) {				// Would not continue the loop
				return lclConnectionsOk;
			}
		}
		return lclConnectionsOk;
	}
	/**
	 * Controls writing a bean to an ObjectOutputStream.
	 * 
	 * @param theObjectOutputStream - ObjectOutputStream java
	 * 
	 * @throws IOException - thrown
	 */
	private void writeObject(	java.io.ObjectOutputStream theObjectOutputStream ) 
	throws java.io.IOException {
		theObjectOutputStream.defaultWriteObject();
	}
	/**
	 * Controls reading a bean from an ObjectInputStream.
	 * 
	 * @param theObjectInputStream - ObjectInputStream java
	 * 
	 * @throws ClassNotFoundException - thrown
	 * @throws IOException - thrown
	 */
	private void readObject(	java.io.ObjectInputStream theObjectInputStream ) 
	throws ClassNotFoundException, IOException {
	    // chgSupport, listeners and stateChgSupport are transient. Their field initializers do not
	    // run during deserialization, so without these assignments they would be null. They are
	    // set before defaultReadObject so the tracing and error logging in this method have
	    // loggers. defaultReadObject then replaces every non-transient field with the value from
	    // the stream, including state, trace and logger.
	    chgSupport = new PropertyChangeSupport(this);
	    listeners = new Vector();
	    stateChgSupport = new PropertyChangeSupport(this);
		state = new AbleState();
	    trace = Able.TraceLog;
	    logger = Able.MessageLog;
	    boolean lclTraceOn = trace.isLogging();
		if (lclTraceOn) 
			trace.text(Able.TRC_HIGH , this, "readObject", 
						 "Reserializing object '"+this.getClass().getName()+"@"+
						 Integer.toHexString(this.hashCode())+"';");
		try {
			theObjectInputStream.defaultReadObject();// Might throw exception
		} catch (ClassNotFoundException e) {
			if (lclTraceOn) {
				trace.text(Able.TRC_LOW , this, "readObject", 
						 	"ERROR: Reserializing object '"+this.getClass().getName()+"@"+
						 	Integer.toHexString(this.hashCode())+"';");
				trace.exception(Able.TRC_LOW , this, "readObject", e);
			}
			logger.text(Able.MSG_ERROR, this, "readObject", e.getLocalizedMessage());// User message logged in any case
			// A ClassNotFoundException goes to the message log whether or not tracing is on, and
			// is then rethrown. An IOException from defaultReadObject passes straight out without
			// logging.
			throw e;
		}
		// After defaultReadObject, name and propertyConnectionMgr hold the restored values. The
		// restored manager is then registered on the fresh chgSupport, as the constructors do.
		// Without that, property connections would no longer receive this bean's property changes.
		if (lclTraceOn)
			trace.text(Able.TRC_HIGH , this, "readObject", ""+
						 " reserialized object '"+this.getClass().getName()+"@"+
						 Integer.toHexString(this.hashCode())+
						 " named '"+name+"'."); 
	    // next handle the linkage for the propertyConnectionMgr.
	    chgSupport.addPropertyChangeListener(propertyConnectionMgr);
	}
	/**
	 * Set the element numbered in the buffer selected by the index.
	 * 
	 * @param theBuffer Object
	 * @param theIndex int
	 * @param theObject Object
	 * 
	 * @throws AbleException - thrown
	 */
	private void setBuffer(Object theBuffer, int theIndex, Object theObject) throws AbleException {
		// Dispatch is by exact class, so Vector or Hashtable subclasses and array types not listed
		// here fall through to the AbleException. A null buffer throws NullPointerException, so
		// the buffer must be set first. An index out of range throws the unchecked
		// ArrayIndexOutOfBoundsException. A Vector is not grown: setElementAt needs an index below
		// size().
		Class lclClass = theBuffer.getClass();
		// Numbers stored into a String[] go through the shared numberFormatter. The text depends
		// on the default locale and on whether getBufferAsStringArray has already set the fraction
		// digits to 6.
		if ( lclClass == (stringArrayClass==null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass) ) {
			((String[])theBuffer)[theIndex] = convertToString(theObject);
			return;
		}
		if ( lclClass == (doubleArrayClass==null ? (doubleArrayClass = classForName("[D")) : doubleArrayClass) ) {
			((double[])theBuffer)[theIndex] = convertToDoublePrm(theObject);
			return;
		}
		if ( lclClass == (longArrayClass==null ? (longArrayClass = classForName("[J")) : longArrayClass) ) {
			((long[])theBuffer)[theIndex] = convertToLongPrm(theObject);
			return;
		}
		if ( lclClass == (byteArrayClass==null ? (byteArrayClass = classForName("[Ljava.lang.Byte;")) : byteArrayClass) ) {
			((Byte[])theBuffer)[theIndex] = convertToByte(theObject);
			return;
		}
		if ( lclClass == (doubleClsArrayClass==null ? (doubleClsArrayClass = classForName("[Ljava.lang.Double;")) : doubleClsArrayClass) ) {
			((Double[])theBuffer)[theIndex] = convertToDoubleCls(theObject);
			return;
		}
		if ( lclClass == (floatArrayClass==null ? (floatArrayClass = classForName("[Ljava.lang.Float;")) : floatArrayClass) ) {
			((Float[])theBuffer)[theIndex] = convertToFloat(theObject);
			return;
		}
		if ( lclClass == (integerArrayClass==null ? (integerArrayClass = classForName("[Ljava.lang.Integer;")) : integerArrayClass) ) {
			((Integer[])theBuffer)[theIndex] = convertToInteger(theObject);
			return;
		}
		if ( lclClass == (longClsArrayClass==null ? (longClsArrayClass = classForName("[Ljava.lang.Long;")) : longClsArrayClass) ) {
			((Long[])theBuffer)[theIndex] = convertToLongCls(theObject);
			return;
		}
		if ( lclClass == (shortArrayClass==null ? (shortArrayClass = classForName("[Ljava.lang.Short;")) : shortArrayClass) ) {
			((Short[])theBuffer)[theIndex] = convertToShort(theObject);
			return;
		}
		if ( lclClass == (numberArrayClass==null ? (numberArrayClass = classForName("[Ljava.lang.Number;")) : numberArrayClass) ) {
			((Number[])theBuffer)[theIndex] = convertToNumber(theObject);
			return;
		}
		if ( lclClass == (objectArrayClass==null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass) ) {
			((Object[])theBuffer)[theIndex] = theObject;
			return;
		}
		if ( lclClass == (vectorClass==null ? (vectorClass = classForName("java.util.Vector")) : vectorClass) ) {
			((Vector)theBuffer).setElementAt(theObject, theIndex);
			return;
		}
		// Hashtable buffers are keyed by the index in decimal, so index 3 is stored under the
		// String "3". Any index is accepted.
		if ( lclClass == (hashtableClass==null ? (hashtableClass = classForName("java.util.Hashtable")) : hashtableClass) ) {
			((Hashtable)theBuffer).put(Integer.toString(theIndex), theObject);
			return;
		}
		String msg = Able.NlsMsg("Ex_BuffNoIndexing2",
		new Object[] {new Integer(theIndex),theObject});
		if (trace.isLogging())
			trace.text(Able.TRC_LOW, this,"setBuffer(buffer,int,obj)",msg);
		throw new AbleException(msg);
	}
	/**
	 * Get the element numbered in the buffer selected by the index.
	 * 
	 * @return Object
	 * 
	 * @param theBuffer Object
	 * @param theIndex int
	 * 
	 * @throws AbleException - thrown
	 * 
	 */
	private Object getBuffer(Object theBuffer, int theIndex) throws AbleException {
		Class lclClass = theBuffer.getClass();
		if ( lclClass == (stringArrayClass==null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass) ) {
			return ((String[])theBuffer)[theIndex];
		}
		if ( lclClass == (doubleArrayClass==null ? (doubleArrayClass =classForName("[D")) : doubleArrayClass) ) {
			// Primitive elements come back boxed, so a double[] slot holding 2.5 is returned as
			// Double 2.5.
			return new Double(((double[])theBuffer)[theIndex]);
		}
		if ( lclClass == (longArrayClass==null ? (longArrayClass =classForName("[J")) : longArrayClass) ) {
			return new Long(((long[])theBuffer)[theIndex]);
		}
		if ( lclClass == (byteArrayClass==null ? (byteArrayClass = classForName("[Ljava.lang.Byte;")) : byteArrayClass) ) {
			return ((Byte[])theBuffer)[theIndex];
		}
		if ( lclClass == (doubleClsArrayClass==null ? (doubleClsArrayClass = classForName("[Ljava.lang.Double;")) : doubleClsArrayClass) ) {
			return ((Double[])theBuffer)[theIndex];
		}
		if ( lclClass == (floatArrayClass==null ? (floatArrayClass = classForName("[Ljava.lang.Float;")) : floatArrayClass) ) {
			return ((Float[])theBuffer)[theIndex];
		}
		if ( lclClass == (integerArrayClass==null ? (integerArrayClass = classForName("[Ljava.lang.Integer;")) : integerArrayClass) ) {
			return ((Integer[])theBuffer)[theIndex];
		}
		if ( lclClass == (longClsArrayClass==null ? (longClsArrayClass = classForName("[Ljava.lang.Long;")) : longClsArrayClass) ) {
			return ((Long[])theBuffer)[theIndex];
		}
		if ( lclClass == (shortArrayClass==null ? (shortArrayClass = classForName("[Ljava.lang.Short;")) : shortArrayClass) ) {
			return ((Short[])theBuffer)[theIndex];
		}
		if ( lclClass == (numberArrayClass==null ? (numberArrayClass = classForName("[Ljava.lang.Number;")) : numberArrayClass) ) {
			return ((Number[])theBuffer)[theIndex];
		}
		if ( lclClass == (objectArrayClass==null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass) ) {
			return ((Object[])theBuffer)[theIndex];
		}
		if ( lclClass == (vectorClass==null ? (vectorClass = classForName("java.util.Vector")) : vectorClass) ) {
			return ((Vector)theBuffer).elementAt(theIndex);
		}
		if ( lclClass == (hashtableClass==null ? (hashtableClass = classForName("java.util.Hashtable")) : hashtableClass) ) {
			// A missing key returns null rather than throwing.
			return ((Hashtable)theBuffer).get(Integer.toString(theIndex));
		}
		String msg = Able.NlsMsg("Ex_BuffNoIndexing1", new Object[] {new Integer(theIndex)});
		if (trace.isLogging())
			trace.text(Able.TRC_LOW, this,"getBuffer(buffer,int)",msg);
		throw new AbleException(msg);
	}
	/**
	 * Return the buffer contents as a String array.
	 *
	 * @param theBuffer Object
	 *
	 * @return String[]
	 *
	 * @throws AbleException - thrown
	 */
	private String[] getBufferAsStringArray(Object theBuffer) throws AbleException {
		String[]  lclArray = null;
		int lclSize = 0;
		Class lclClass = null;

		if (theBuffer == null) return null;// No values present
		//
		// Assume all array slots in the buffer have valid data
		// So the buffer allocated with non-null values in all elements
		//
		lclClass = theBuffer.getClass();
		if ( lclClass == ((stringArrayClass==null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass) ) {
			// The buffer itself is returned, not a copy, so writing into the result writes into
			// the buffer.
			lclArray = (String[])theBuffer;
			return lclArray;
		}
		// This changes the shared formatter for every later use, convertToString included. With 6
		// digits, 2.0/3 formats as 0.666667 in a locale that uses '.' as the decimal separator.
		synchronized (numberFormatter) {
			numberFormatter.setMaximumFractionDigits(6);
		}
		if ( lclClass == (doubleArrayClass==null ? (doubleArrayClass = classForName("[D")) : doubleArrayClass) ) {
			double[] lclBuffer = (double[])theBuffer;
			lclSize = lclBuffer.length;
			lclArray = new String[lclSize];
			// Locking on theBuffer only keeps out other code that also synchronizes on the same
			// buffer object.
			synchronized (theBuffer) {
				for (int i=0; i < lclSize; i++) {
					synchronized (numberFormatter) {
						lclArray[i] = numberFormatter.format(lclBuffer[i]);
					}
				}
				return lclArray;
			}
		}
		if ( lclClass == (longArrayClass==null ? (longArrayClass = classForName("[J")) : longArrayClass) ) {
			long[] lclBuffer = (long[])theBuffer;
			lclSize = lclBuffer.length;
			lclArray = new String[lclSize];
			synchronized (theBuffer) {
				for (int i=0; i < lclSize; i++) {
					synchronized (numberFormatter) {
						lclArray[i] = numberFormatter.format(lclBuffer[i]);
					}
				}
				return lclArray;
			}
		}
		if (    (lclClass == (byteArrayClass==null ? (byteArrayClass = classForName("[Ljava.lang.Byte;")) : byteArrayClass))
			|| (lclClass == (doubleClsArrayClass==null ? (doubleClsArrayClass = classForName("[Ljava.lang.Double;")) : doubleClsArrayClass)) 
			|| (lclClass == (floatArrayClass==null ? (floatArrayClass = classForName("[Ljava.lang.Float;")) : floatArrayClass)) 
			|| (lclClass == (integerArrayClass==null ? (integerArrayClass = classForName("[Ljava.lang.Integer;")) : integerArrayClass)) 
			|| (lclClass == (longClsArrayClass==null ? (longClsArrayClass = classForName("[Ljava.lang.Long;")) : longClsArrayClass)) 
			|| (lclClass == (shortArrayClass==null ? (shortArrayClass = classForName("[Ljava.lang.Short;")) : shortArrayClass)) 
			|| (lclClass == (numberArrayClass==null ? (numberArrayClass = classForName("[Ljava.lang.Number;")) : numberArrayClass))
		) {
			// Byte[], Double[] and the other listed wrapper arrays are all Number[] by array
			// covariance, so one cast covers them. A null element throws NullPointerException.
			Number[] lclBuffer = (Number[])theBuffer;
			lclSize = lclBuffer.length;
			lclArray = new String[lclSize];
			synchronized (theBuffer) {
				for (int i=0; i < lclSize; i++) {
					synchronized (numberFormatter) {
						lclArray[i] = numberFormatter.format(lclBuffer[i].doubleValue());
					}
				}
				return lclArray;
			}
		}
		if (
			lclClass == (objectArrayClass==null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass) 
		) {
			Object[] lclBuffer = (Object[])theBuffer;
			lclSize = lclBuffer.length;
			lclArray = new String[lclSize];
			synchronized (theBuffer) {
				for (int i=0; i < lclSize; i++) {
					// Null elements stay null in the result; numbers are formatted and other
					// objects use toString.
					lclArray[i] = convertToString(lclBuffer[i]);
				}
				return lclArray;
			}
		}
		if (
			lclClass == (vectorClass==null ? (vectorClass = classForName("java.util.Vector")) : vectorClass) 
		) {
			Vector lclBuffer = (Vector)theBuffer;
			lclSize = lclBuffer.size();
			lclArray = new String[lclSize];
			synchronized (theBuffer) {
				for (int i=0; i < lclSize; i++) {
					lclArray[i] = convertToString(lclBuffer.elementAt(i));
				}
				return lclArray;
			}
		}
		if (
			lclClass == (hashtableClass==null ? (hashtableClass = classForName("java.util.Hashtable")) : hashtableClass) 
		) {
			Hashtable lclBuffer = (Hashtable)theBuffer;
			lclSize = lclBuffer.size();
			lclArray = new String[lclSize];
			int i=0;
			// Values come in the table's enumeration order, which need not follow the index keys
			// setBuffer used; key "10" may come before "2".
			Enumeration lclList = lclBuffer.elements();
			while(lclList.hasMoreElements()) {
				lclArray[i] = convertToString(lclList.nextElement());
				i++;
			}
			return lclArray;
		}
		String msg = Able.NlsMsg("Ex_BuffUnsupportedType",new Object[] {lclClass});
		if (trace.isLogging())
			trace.text(Able.TRC_LOW, this,"getBufferAsStringArray(buffer)",msg);
		throw new AbleException(msg);
	}
	/**
	 * Return an Enumeration of the buffer's contents.
	 * @param theBuffer Object
	 * @return Enumeration
	 * @throws AbleException - thrown
	 */

	private Enumeration getBufferContents(Object theBuffer) throws AbleException {
		Class lclClass = null;

		if (theBuffer == null) return null;// No values present
		lclClass = theBuffer.getClass();
		if (
			lclClass == (vectorClass==null ? (vectorClass = classForName("java.util.Vector")) : vectorClass) 
		) {
			Vector lclBuffer = (Vector)theBuffer;
			// Vector and Hashtable buffers return live enumerations over the buffer itself, not
			// copies.
			return lclBuffer.elements();
		}
		if (
			lclClass == (hashtableClass==null ? (hashtableClass = classForName("java.util.Hashtable")) : hashtableClass) 
		) {
			Hashtable lclBuffer = (Hashtable)theBuffer;
			return lclBuffer.elements();
		}
		if (lclClass.isArray()) {
			Vector result = new Vector();// Convert array to Enumeraated Vector
			for (int i=0; i < Array.getLength(theBuffer); i++) {
				// Any array type is accepted here, primitive arrays included. Elements are boxed
				// by Array.get and turned into text with toString, not the number formatter, and a
				// null element becomes the text "null". For example, double[] {0.5, 1.0} gives
				// "0.5" and "1.0".
				result.addElement(new StringBuffer("").append(Array.get(theBuffer,i)).toString());
			}
			return Collections.enumeration(result);
		}
		String msg = Able.NlsMsg("Ex_BuffUnsupportedType",new Object[] {lclClass});
		if (trace.isLogging())
			trace.text(Able.TRC_LOW, this,"getBufferContents(buffer)",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to a String internal type.
	 * 
	 * @param theObject - object to convert to a String representation.
	 * 
	 * @return java.lang.String - returned is the string representation of the supplied object.
	 * 
	 */
	private static String convertToString(Object theObject) {
		String lclObject = null;
		// Null in gives null out, so a String[] buffer may receive null elements.
		if (theObject == null) lclObject = (String)null;
		else if (theObject instanceof Number) {
			synchronized (numberFormatter) {
				lclObject = numberFormatter.format(((Number)theObject).doubleValue());
			}
		} else {	
			lclObject = theObject.toString();
		}
		return lclObject;
	}
	/**
	 * Converts an object to a double value.
	 * 
	 * @param theObject - object to convert to a double representation.
	 * 
	 * @return double - returned is the double representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to a double value.
	 */
	private double convertToDoublePrm(Object theObject) throws AbleException {
		double lclObject = 0.0;
		if (theObject instanceof Number) {
			lclObject = ((Number)theObject).doubleValue();
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				// Double.valueOf ignores leading and trailing whitespace. Null and other types,
				// such as Boolean, fall through to the error below.
				lclObject = Double.valueOf((String)theObject).doubleValue();
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "double"});
				logger.text(Able.MSG_ERROR,
				this,"convertToDoublePrm", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToDoublePrm",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "double"});
		logger.text(Able.MSG_ERROR,
		this,"convertToDoublePrm",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToDoublePrm",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to a long value.
	 * 
	 * @param theObject - object to convert to a long representation.
	 * 
	 * @return long - returned is the long representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to a long value.
	 */
	private long convertToLongPrm(Object theObject) throws AbleException {
		long lclObject = 0;
		if (theObject instanceof Number) {
			// A Number is narrowed by Java's conversion, so 2.9 becomes 2 and 1e30 becomes
			// Long.MAX_VALUE. A String must be a plain integer, so "2.9" fails.
			lclObject = ((Number)theObject).longValue();
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				lclObject = Long.valueOf((String)theObject).longValue();
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "long"});
				logger.text(Able.MSG_ERROR,
				this,"convertToLongPrm", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToLongPrm",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "long"});
		logger.text(Able.MSG_ERROR,
		this,"convertToLongPrm",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToLongPrm",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to a Byte value.
	 * 
	 * @param theObject - object to convert to a Byte representation.
	 * 
	 * @return Byte - returned is the Byte representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to a Byte value.
	 */
	private Byte convertToByte(Object theObject) throws AbleException {
		Byte lclObject = null;
		if (theObject instanceof Number) {
			// A Number is narrowed with wraparound, so 300 becomes 44. The String "300" is out of
			// range for Byte.valueOf and throws, so the two paths treat range differently.
			lclObject = new Byte(((Number)theObject).byteValue());
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				lclObject = Byte.valueOf((String)theObject);
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "Byte"});
				logger.text(Able.MSG_ERROR,
				this,"convertToBytePrm", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToBytePrm",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "Byte"});
		logger.text(Able.MSG_ERROR,
		this,"convertToBytePrm",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToBytePrm",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to a Double value.
	 * 
	 * @param theObject - object to convert to a Double representation.
	 * 
	 * @return Double - returned is the Double representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to a Double value.
	 */
	private Double convertToDoubleCls(Object theObject) throws AbleException {
		Double lclObject = null;
		if (theObject instanceof Number) {
			lclObject = new Double(((Number)theObject).doubleValue());
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				lclObject = Double.valueOf((String)theObject);
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "Double"});
				logger.text(Able.MSG_ERROR,
				this,"convertToDoubleCls", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToDoubleCls",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "Double"});
		logger.text(Able.MSG_ERROR,
		this,"convertToDoubleCls",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToDoubleCls",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to an Integer value.
	 * 
	 * @param theObject - object to convert to a Integer representation.
	 * 
	 * @return Integer - returned is the Integer representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to an Integer value.
	 */
	private Integer convertToInteger(Object theObject) throws AbleException {
		Integer lclObject = null;
		if (theObject instanceof Number) {
			// Narrowing truncates toward zero, so 3.7 becomes 3.
			lclObject = new Integer(((Number)theObject).intValue());
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				lclObject = Integer.valueOf((String)theObject);
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "Integer"});
				logger.text(Able.MSG_ERROR,
				this,"convertToInteger", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToInteger",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "Integer"});
		logger.text(Able.MSG_ERROR,
		this,"convertToInteger",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToInteger",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to a Float value.
	 * 
	 * @param theObject - object to convert to a Float representation.
	 * 
	 * @return Float - returned is the Float representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to a Float value.
	 */
	private Float convertToFloat(Object theObject) throws AbleException {
		Float lclObject = null;
		if (theObject instanceof Number) {
			// Precision may drop, so a Double 0.1 becomes the nearest float.
			lclObject = new Float(((Number)theObject).floatValue());
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				lclObject = Float.valueOf((String)theObject);
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "Float"});
				logger.text(Able.MSG_ERROR,
				this,"convertToFloat", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToFloat",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "Float"});
		logger.text(Able.MSG_ERROR,
		this,"convertToFloat",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToFloat",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to a Long value.
	 * 
	 * @param theObject - object to convert to a Long representation.
	 * 
	 * @return Long - returned is the Long representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to a Long value.
	 */
	private Long convertToLongCls(Object theObject) throws AbleException {
		Long lclObject = null;
		if (theObject instanceof Number) {
			lclObject = new Long(((Number)theObject).longValue());
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				lclObject = Long.valueOf((String)theObject);
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "Long"});
				logger.text(Able.MSG_ERROR,
				this,"convertToLongCls", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToLongCls",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "Long"});
		logger.text(Able.MSG_ERROR,
		this,"convertToLongCls",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToLongCls",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to a Short value.
	 * 
	 * @param theObject - object to convert to a Short representation.
	 * 
	 * @return Short - returned is the Short representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to a Short value.
	 */
	private Short convertToShort(Object theObject) throws AbleException {
		Short lclObject = null;
		if (theObject instanceof Number) {
			// A Number 70000 wraps to 4464, while the String "70000" throws.
			lclObject = new Short(((Number)theObject).shortValue());
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				lclObject = Short.valueOf((String)theObject);
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "Short"});
				logger.text(Able.MSG_ERROR,
				this,"convertToShort", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToShort",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "Short"});
		logger.text(Able.MSG_ERROR,
		this,"convertToShort",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToShort",msg);
		throw new AbleException(msg);
	}
	/**
	 * Converts an object to a Number value.
	 * 
	 * @param theObject - object to convert to a Number representation.
	 * 
	 * @return Number - returned is the Number representation of the supplied object.
	 * 
	 * @throws AbleException - thrown If the supplied object can't be
	 * reasonably converted to a Number value.
	 */
	private Number convertToNumber(Object theObject) throws AbleException {
		Number lclObject = null;
		if (theObject instanceof Number) {
			// A Number is stored as the same object, not converted. A String always becomes a
			// Double, so "7" is stored as 7.0.
			lclObject = (Number)theObject;
			return lclObject;
		} else if (theObject instanceof String) {
			try {
				lclObject = Double.valueOf((String)theObject);
				return lclObject;
			} catch (NumberFormatException theException) {
				String msg = Able.NlsMsg("Ex_BuffCantConvert",
				new Object[] {theObject, "Number"});
				logger.text(Able.MSG_ERROR,
				this,"convertToNumber", msg);
				if (trace.isLogging())
					trace.exception(Able.TRC_LOW,this,"convertToNumber",theException);
				throw new AbleException(msg);
			}
		}
		String msg = Able.NlsMsg("Ex_BuffCantConvert", new Object[] {theObject, "Number"});
		logger.text(Able.MSG_ERROR,
		this,"convertToNumber",msg);
		if (trace.isLogging())
			trace.text(Able.TRC_LOW,this,"convertToNumber",msg);
		throw new AbleException(msg);
	}
	/**
	 * Returns the copyright notice of the ABLE core product.
	 * 
	 * @return java.lang.String - returned is the string representing the copyright for ABLE module.
	 * 
	 */
	private static  String Copyright(){
		return "(C) Copyright Sample Vendor Inc. 1999, 2003.";
	}
	/**
	 * The calls shown pass only JDK class names and array descriptors such as "[D" for double[]. A
	 * ClassNotFoundException becomes NoClassDefFoundError, so the lazy lookups need no
	 * checked-exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * These are lazily filled Class caches for the buffer type tests. An unsynchronized race only
	 * repeats a lookup, since every thread stores the same Class object.
	 */
	static Class objectClass;
	static Class stringArrayClass;
	static Class doubleArrayClass;
	static Class longArrayClass;
	static Class byteArrayClass;
	static Class doubleClsArrayClass;
	static Class floatArrayClass;
	static Class integerArrayClass;
	static Class longClsArrayClass;
	static Class shortArrayClass;
	static Class numberArrayClass;
	static Class objectArrayClass;
	static Class vectorClass;
	static Class hashtableClass;

	/**
	 * Throws any Throwable, checked or not, without wrapping it. The cast to T is erased at
	 * runtime, so the compiler treats the throw as an unchecked T while the original object is
	 * what actually leaves. It never returns; the RuntimeException return type only lets callers
	 * write "throw rethrow(x)" so the compiler sees that path end.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	    throw (T)thrown;
	}
}
