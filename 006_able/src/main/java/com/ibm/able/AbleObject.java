package com.ibm.able;

import com.ibm.logging.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * AbleObject provides a generic AbleBean implementation
 * that support of all of the basic required AbleBean
 * capabilities. The AbleObject class can be treated
 * as a data structure. As such, it supports everything
 * that an AbleBean must support but the processing
 * is very simple. It provides a starting point for developing
 * more complex AbleBean classes that have their own
 * unique processing.
 *
 * @see java.beans
 */
public class AbleObject  extends UnicastRemoteObject
                         implements AbleBean, Serializable
{

/**
 * AbleObject UID associated identifier used
 * during Java object serialization.
 */
    static final long serialVersionUID = 1999100100000000001L;

    static NumberFormat numberFormatter = NumberFormat.getInstance();

/**
 * User-chosen name (string) for the AbleObject.
 */
    protected String name           = "";

/**
 * User-supplied comment string.
 */
    protected String comment        = "";

/**
 * A boolean indicating whether or not this AbleObject
 * has changed and needs to be saved to physical storage
 * for permanence.
 */
    protected boolean changed          = false;

/**
 * A boolean indicating whether or not DataFlow processing
 * should be triggered upon changes to this AbleObject.
 */
    protected boolean dataFlowEnabled  = false;

/**
 * The name of the file from which this AbleObject was
 * read or to which it is written.
 */
    protected String fileName       = "untitled.ser";

/**
 * An optional instance of a Logger that can be used by
 * an AbleObject to write debugging messages.
 *
 * @see com.ibm.logging.Logger
 */
    protected Logger logger           = null;

/**
 * The AbleBeanContainer which is the parent of this AbleObject.
 * AbleObjects can  be arranged into composite hierarchies.
 * The parent is that AbleBeanContainer object that aggregates
 * this object.
 */
    protected AbleBeanContainer parent = null;

/**
 * The current state of processing for the AbleObject.
 */
    protected AbleState state = new AbleState();

/**
 * The buffer from which the AbleObject receives its
 * input from other AbleObjects.
 * The buffer can be any Vector, Hashtable or
 * array value so long as the containing
 * classes can get/set the source objects association
 * to the buffer array subscript. This allows different
 * types of buffers to be handled by the simple buffer
 * connections.
 */
    protected Object inputBuffer = null;

/**
 * The buffer to which the AbleObject writes its output
 * for other AbleObjects to process.
 * The buffer can be any Vector, Hashtable or
 * array value so long as the containing
 * classes can get/set the source objects association
 * to the buffer array subscript. This allows different
 * types of buffers to be handled by the simple buffer
 * connections.
 */
    protected Object outputBuffer = null;

/**
 * A Vector of buffer connections for which this AbleObject
 * is the source of data.
 */
    protected Vector sourceBufferConnections = new Vector();

/**
 * A Vector of buffer connections for which this AbleObject
 * is a destination of data.
 */
    protected Vector destBufferConnections = new Vector();

/**
 * An object that maintains a mapping of AblePropertyConnections and
 * provides lookup/retrieval of such connections based upon
 * Property name. It also serves as the PropertyChangeListener
 * that processes the corresponding connections.
 */
    protected AblePropertyConnectionManager propertyConnectionMgr = new AblePropertyConnectionManager();

/**
 * Used to fire changes in property values.
 */
    transient protected PropertyChangeSupport chgSupport = new PropertyChangeSupport(this);

/**
 * AbleEvent queue in which received asynchronous AbleEvents are held until
 * the AbleObject is ready to process them.
 */
    protected AbleEventQueue eventQueue = new AbleEventQueue(this);

/**
 * A Vector of AbleEventListener peers that receive notifications of
 * AbleEvents that originate from the AbleObject.
 */
    transient protected Vector listeners = new Vector();

/**
 * Used to fire changes in state.
 */
    transient protected PropertyChangeSupport stateChgSupport = new PropertyChangeSupport(this);

/**
 * Persistently restore a AbleObject from a serialized
 * stream to which it was previously saved.
 *
 * @param inputFileName The name of the file holding the
 *        serialized Object.
 *
 * @return The AbleBean created from the serialized Object.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @exception ClassNotFoundException
 * Thrown if a the Object's class is not found.
 *
 * @exception IOException
 * Thrown if a general file-handling error occurs.
 */
    public static AbleBean restoreFromSerializedFile(String inputFileName)
	throws RemoteException, ClassNotFoundException, IOException
    {
        AbleBean node = null;

	FileInputStream istream = new FileInputStream(inputFileName);
	try {
	    ObjectInputStream p = new ObjectInputStream(istream);
	    node = (AbleBean) p.readObject();
	} finally {
	    istream.close();
	}
	node.setFileName(inputFileName);

	return node;
    }

/**
 * Persistently restore a AbleObject from a serialized
 * stream such as might come from a network.
 *
 * @param in An <CODE>ObjectInputStream</CODE> from which an AbleBean
 *        can be read.
 *
 * @return The AbleBean created from the specified stream.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @exception ClassNotFoundException
 * Thrown if a the Object's class is not found.
 *
 * @exception IOException
 * Thrown if a general file-handling error occurs.
 */
    public static  AbleBean restoreFromStream(ObjectInputStream in)
        throws RemoteException, ClassNotFoundException, IOException
    {
        AbleBean node = null;

        node = (AbleBean) in.readObject();
	    node.setFileName("");
	    return node;
    }

/**
 * No-arg Constructor for an AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public AbleObject()
        throws RemoteException
    {                 
        super();
// Default initial state mask.
        this.setState(1026);

// The property connection manager listens to this object's property changes so that it may manage the
// AblePropertyConnections for this AbleObject.
        this.chgSupport.addPropertyChangeListener(this.propertyConnectionMgr);
    }

/**
 * Constructor for an AbleObject with a specific name
 * but without an associated comment.
 *
 * @param nameArg The name to be associated with the
 *	  AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public AbleObject(String nameArg)
        throws RemoteException
    {
        super();
        this.name    = nameArg;
// Default initial state mask.
        this.setState(1026);

// The property connection manager listens to this object's property changes so that it may manage the
// AblePropertyConnections for this AbleObject.
        this.chgSupport.addPropertyChangeListener(this.propertyConnectionMgr);
    }

/**
 * Constructor for an AbleObject with a specific name and comment.
 *
 * @param nameArg The name to be associated with the
 *	  AbleObject.
 * @param commentArg The comment to be associated with the
 *	  AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public AbleObject(String nameArg, String commentArg)
	throws RemoteException
    {
        super();
        this.name    = nameArg;
        this.comment = commentArg;
// Default initial state mask.
        this.setState(1026);

// The property connection manager listens to this object's property changes so that it may manage the
// AblePropertyConnections for this AbleObject.
        this.chgSupport.addPropertyChangeListener(this.propertyConnectionMgr);
    }

/**
 * Ascribe an AbleObject name.
 *
 * @param newName The AbleObject's new name
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setName(String newName)
	throws RemoteException
    {
        String oldName = this.name;
        this.name = newName;
        this.chgSupport.firePropertyChange("name", oldName, newName);
    }

/**
 * Retrieve an AbleObject's name.
 *
 * @return The AbleObject's name.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public String getName()
	throws RemoteException
    {
	return this.name;
    }

/**
 * Establish a comment about the AbleObject.
 *
 * @param newComment An ASCII comment string.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setComment(String newComment)
	throws RemoteException
    {
        String oldComment = this.comment;
        this.comment = newComment;
        this.chgSupport.firePropertyChange("comment", oldComment, newComment);
    }

/**
 * Retrieve the comment for the AbleObject.
 *
 * @return AbleObject comment string.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public String getComment()
	throws RemoteException
    {
	return this.comment;
    }

/**
 * A boolean indicating whether or not this AbleObject
 * is "dirty" (has changed since the last time is was
 * read or written).
 *
 * @param b New dirty state to be set for the object.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setChanged(boolean b)
	throws RemoteException
    {
        boolean oldChanged = this.changed;
        this.changed = b;
        this.chgSupport.firePropertyChange("changed", new Boolean(oldChanged), new Boolean(b));
    }

/**
 * A boolean indicating whether or not this AbleObject is "dirty"
 * (changed since the last time is was read or written).
 *
 * @return boolean indicated dirty state of object.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public boolean isChanged()
	throws RemoteException
    {
        return this.changed;
    }

/**
 * Indicate that one or more of the data elements within
 * the AbleObject have changed. If there are any AbleEvent
 * listeners, they are notified with a new AbleEvent.
 *
 * @param obj The new object that indicates that one or more of the
 *	  data values in the object have changed.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void dataChanged(Object obj)
        throws RemoteException
    {
        if (this.listeners.size() > 0) {
            this.notifyAbleEventListeners(new AbleEvent(this, obj));
        }//endIf
    }

/**
 * Indicate whether or not data flow processing is allowed
 * when changes to the object occur.
 *
 * @param enabled A boolean indicating whether or not
 * data flow processing is to be triggered upon changes
 * to this AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setDataFlowEnabled(boolean enabled)
	throws RemoteException
    {
        boolean oldDataFlowEnabled = dataFlowEnabled;
        dataFlowEnabled = enabled;
        chgSupport.firePropertyChange("dataFlowEnabled",
			new Boolean(oldDataFlowEnabled), new Boolean(enabled));
    }

/**
 * Determine whether or not data flow processing is allowed
 * when changes to the object occur.
 *
 * @return boolean indicating whether or not
 * data flow processing is to be triggered upon
 * changes to this AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public boolean isDataFlowEnabled()
	throws RemoteException
    {
	return dataFlowEnabled;
    }

/**
 * Establish the name of the file from which the
 * AbleObject was read or to which it will be written.
 *
 * @param newFileName The name of the file associated
 *        with the AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setFileName(String newFileName)
	throws RemoteException
    {
        String oldFileName = this.fileName;
        this.fileName = newFileName;
        chgSupport.firePropertyChange("fileName", oldFileName, newFileName);
    }

/**
 * Retrieve the name of the file from which the
 * AbleObject was read or to which it will be written.
 *
 * @return AbleObject's file name.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public String getFileName()
	throws RemoteException
    {
        return this.fileName;
    }

/**
 * Establish the internal logger to be used by the
 * ABLE object.
 *
 * @param newLogger An instance of a Logger.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setLogger(Logger newLogger)
	throws RemoteException
    {
        Logger oldLogger = this.logger;
        this.logger = newLogger;
        chgSupport.firePropertyChange("logger", oldLogger, newLogger);
    }

/**
 * Retrieve an instance of the internal logger
 * being used by the ABLE object.
 *
 * @return AbleObject's Logger.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @see com.ibm.logging.Logger
 */
    public Logger getLogger()
	throws RemoteException
    {
        return this.logger;
    }

/**
 * Associates the hosting AbleBeanContainer to the AbleObject.
 *
 * @param parent The parent container.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setParent(AbleBeanContainer parent)
	throws RemoteException
    {
        AbleBeanContainer oldParent = this.parent;
        this.parent = parent;
        chgSupport.firePropertyChange("parent", oldParent, parent);
    }

/**
 * Retrieve the parent in which the AbleObject is contained.
 *
 * @return AbleObject's parent.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public AbleBeanContainer getParent()
	throws RemoteException
    {
        return this.parent;
    }

/**
 * Sets the processing state mask of this object and notifies
 * the state change listeners.
 *
 * @param newStateMask New execution mode for the AbleObject.
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setState(int newStateMask)
	throws RemoteException
    {
        int oldState = this.state.getState();

        this.state.setState(newStateMask);
        this.stateChgSupport.firePropertyChange("state", new Integer(oldState),new Integer(newStateMask));
    }

/**
 * Retrieves the processing rules of this object.
 *
 * @see #setState
 * @return AbleObject's current processing mode.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public int getState()
	throws RemoteException
    {
        return this.state.getState();
    }

/**
 * Sets the contents of the Object's input buffer.
 *
 * @param newInputBuffer The Object which is to be the
 * 	  new input buffer.
 */
    public synchronized void setInputBuffer(Object newInputBuffer)
	throws RemoteException
    {
        Object oldInputBuffer = inputBuffer;
        inputBuffer =  newInputBuffer;
    }

/**
 * Retrieves the contents of the Object's input buffer.
 *
 * @return The Object's current input buffer.
 */
    public Object getInputBuffer()
	throws RemoteException
    {
        return this.inputBuffer;
    }

/**
 * Sets the value in the specified input buffer array element
 * with the specified value object.
 * <p>
 *
 * @param index The integer index for the position in the
 *	  parallel Input buffer to be set.
 * @param value The value object to be inserted in the
 *	  buffer. If the buffer value object type is not
 *	  of the same class as the buffer, the formal method
 *	  for conversion between the destination buffer type
 *	  and the source arg are used.
 */
    public void setInputBuffer(int index, Object value)
	throws RemoteException
    {
        this.setBuffer(this.inputBuffer, index, value);
    }

/**
 * Gets the value in the specified parallel input buffer array element.
 *
 * @param index The integer index for the position in the
 *	  parallel Input buffer to be retrieved.
 * @return The value object contained in the array for the
 *	  specified index location.
 */
    public Object getInputBuffer(int index)
	throws RemoteException
    {
        return this.getBuffer(this.inputBuffer, index);
    }

/**
 * Returns whether or not there is an input buffer.
 * Currently supported buffer types are:
 * <BR> -- Vector
 * <BR> -- Hashtable
 * <BR> -- Object array
 * <BR> -- String array
 * <BR> -- long array
 * <BR> -- double array
 * <BR> -- Byte array
 * <BR> -- Double array
 * <BR> -- Float array
 * <BR> -- Integer array
 * <BR> -- Long array
 * <BR> -- Short array
 * <BR> -- Number array
 *
 * @return boolean indicating whether or not the input
 * buffer is set.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public boolean hasInputBuffer()
	throws RemoteException
    {
        if (this.inputBuffer != null) {
            return true;
        } else {
            return false;
        }           
    }

/**
 * Gets a String[] version of the buffer contents with all values
 * converted to a String-based representation that has limited
 * numberic precision.
 *
 * @return The String[] representation of the value object contained in
 * the array. The buffer types supported are:
 * <BR> -- Vector
 * <BR> -- Hashtable
 * <BR> -- Object array
 * <BR> -- String array
 * <BR> -- long array
 * <BR> -- double array
 * <BR> -- Byte array
 * <BR> -- Double array
 * <BR> -- Float array
 * <BR> -- Integer array
 * <BR> -- Long array
 * <BR> -- Short array
 * <BR> -- Number array
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public String[] getInputBufferAsStringArray()
	throws RemoteException
    {
        return this.getBufferAsStringArray(this.inputBuffer);
    }

/**
 * Gets elements of the input buffer as an Enumeration object. This
 * method supports only Vector and Hashtable
 * buffers.
 *
 * @return The Object's input buffer contents as an
 * Enumeration object.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public Enumeration getInputBufferContents()
	throws RemoteException
    {
        return this.getBufferContents(this.inputBuffer);
    }

/**
 * Sets the contents of the Object's output buffer.
 *
 * @param newOutputBuffer The Object which is to be the
 *        new output buffer.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setOutputBuffer(Object newOutputBuffer)
	throws RemoteException
    {
        Object oldOutputBuffer = outputBuffer;
        outputBuffer = newOutputBuffer;
        chgSupport.firePropertyChange("outputBuffer",oldOutputBuffer, outputBuffer);
    }

/**
 * Retrieves the contents of the Object's output buffer.
 *
 * @return The Object's current output buffer.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public Object getOutputBuffer()
	throws RemoteException
    {
        return this.outputBuffer;
    }

/**
 * Sets the value in the specified output buffer array element
 * with the specified value object.
 * <p>
 *
 * @param index The integer index for the position in the
 *	  parallel Output buffer to be set.
 * @param value The value object to be inserted in the
 *	  buffer. If the buffer value object type is not
 *	  of the same class as the buffer, the formal method
 *	  for conversion between the destination buffer type
 *	  and the source arg are used.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setOutputBuffer(int index, Object value)
	throws RemoteException
    {
        this.setBuffer(this.outputBuffer, index, value);
    }

/**
 * Gets the value in the specified parallel output buffer array element.
 *
 * @param index The integer index for the position in the
 *	  parallel Output buffer to be retrieved.
 *
 * @return The value object contained in the array for the
 *	  specified index location.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public Object getOutputBuffer(int index)
	throws RemoteException
    {
        return this.getBuffer(this.outputBuffer, index);
    }

/**
 * Returns whether or not there is an output buffer.
 * Currently supported buffer types are:
 * <BR> -- Vector
 * <BR> -- Hashtable
 * <BR> -- Object array
 * <BR> -- String array
 * <BR> -- long array
 * <BR> -- double array
 * <BR> -- Byte array
 * <BR> -- Double array
 * <BR> -- Float array
 * <BR> -- Integer array
 * <BR> -- Long array
 * <BR> -- Short array
 * <BR> -- Number array
 *
 * @return boolean indicating whether or not the output
 * buffer is set.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public boolean hasOutputBuffer()
	throws RemoteException
    {
        if (this.outputBuffer != null) {
            return true;
        } else {
            return false;
        }           
    }

/**
 * Gets a String[] version of the buffer contents with all values
 * converted to a String-based representation that has limited
 * numberic precision.
 *
 * @return The String[] representation of the value object contained in
 * the array. The buffer types supported are:
 * <BR> -- Vector
 * <BR> -- Hashtable
 * <BR> -- Object array
 * <BR> -- String array
 * <BR> -- long array
 * <BR> -- double array
 * <BR> -- Byte array
 * <BR> -- Double array
 * <BR> -- Float array
 * <BR> -- Integer array
 * <BR> -- Long array
 * <BR> -- Short array
 * <BR> -- Number array
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public String[] getOutputBufferAsStringArray()
	throws RemoteException
    {
        return this.getBufferAsStringArray(this.outputBuffer);
    }

/**
 * Gets elements of the output buffer as an Enumeration object. This
 * method supports only Vector and Hashtable
 * buffers.
 *
 * @return The Object's output buffer contents as an
 * Enumeration object.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public Enumeration getOutputBufferContents()
	throws RemoteException
    {
        return this.getBufferContents(this.outputBuffer);
    }

/**
 * Internal method that associates a new AbleBufferConnection
 * with this object to which this object will be the source
 * of buffered data.
 *
 * @param bc The AbleBufferConnection object to be added to
 * the sourceBufferConnections data structure.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void addSourceBufferConnection(AbleBufferConnection bc)
	throws RemoteException
    {
        this.sourceBufferConnections.addElement(bc);
        this.chgSupport.firePropertyChange("sourceBufferConnections", null, bc);
        changed = true;
    }

/**
 * Internal method that removes an existing AbleBufferConnection
 * from this object to which this object had been  the source
 * of buffered data.
 *
 * @param bc The AbleBufferConnection to be removed.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void removeSourceBufferConnection(AbleBufferConnection bc)
	throws RemoteException
    {
        this.sourceBufferConnections.removeElement(bc);
        this.chgSupport.firePropertyChange("sourceBufferConnections", bc, null);
        changed = true;
    }

/**
 * Gets all of the sourceBufferConnections to which this
 * AbleObject is the source.
 *
 * @return The Vector of AbleBufferConnection objects for
 *	   which this AbleObject is the source of data.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public Vector getSourceBufferConnections()
	throws RemoteException
    {
        return (Vector)this.sourceBufferConnections.clone();
    }

/**
 * Internal method that associates a new AbleBufferConnection
 * with this object to which this object will be a destination
 * of buffered data.
 *
 * @param bc The AbleBufferConnection object to be added to
 * the destBufferConnections data structure.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void addDestBufferConnection(AbleBufferConnection bc)
	throws RemoteException
    {
        this.destBufferConnections.addElement(bc);
        this.chgSupport.firePropertyChange("destBufferConnections", null, bc);
        changed = true;
    }

/**
 * Removes an existing AbleBufferConnection
 * from this object to which this object had been  a destination
 * of buffered data.
 *
 * @param bc The AbleBufferConnection object to be removed.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void removeDestBufferConnection(AbleBufferConnection bc)
	throws RemoteException
    {
        this.destBufferConnections.removeElement(bc);
        this.chgSupport.firePropertyChange("destBufferConnections", bc, null);
        changed = true;
    }

/**
 * Gets all existing AbleBufferConnection objects for which
 * this object is a destination.
 *
 * @return The Vector of AbleBufferConnections for which this
 *	   object is a data destination.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public Vector getDestBufferConnections()
	throws RemoteException
    {
        return (Vector)this.destBufferConnections.clone();
    }
		
	
/** Returns whether or not the object is data connectable.
 * @return boolean indicating whether or not the object can participate
 * in any pipe-based data transfer schemes.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public boolean isConnectable()
	throws RemoteException
    {
        return true;
    }

/**
 * This routine is called at the end of an update to process all
 * connections associated with the object. The method can be
 * overriden to provide a different model.
 *
 * The default behavior is simple: each of the source
 * AbleBufferConnections is called to process its data.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void processBufferConnections()
	throws RemoteException
    {
        AbleBufferConnection curBufConn = null;
        Vector clonedVector = (Vector)this.sourceBufferConnections.clone();
        for (int i = 0; i < clonedVector.size(); i++) {
            curBufConn = (AbleBufferConnection)clonedVector.elementAt(i);
            curBufConn.process();
        }          
    }

/**
 * Removes all of the buffer connenctions currently associated
 * with the object.
 */
    public synchronized void removeAllBufferConnections()
	throws RemoteException
    {
        // Sources
        AbleBufferConnection curBufConn = null;
        Vector clonedVector = (Vector)sourceBufferConnections.clone();
        for (int i = 0; i < sourceBufferConnections.size(); i++) {
            curBufConn = (AbleBufferConnection)sourceBufferConnections.elementAt(i);
            curBufConn.remove();
        }

        sourceBufferConnections.removeAllElements();
        chgSupport.firePropertyChange("sourceBufferConnections", clonedVector, this.sourceBufferConnections);

	    // Destinations
        clonedVector = (Vector)destBufferConnections.clone();
        for (int i = 0; i < destBufferConnections.size(); i++) {
            curBufConn = (AbleBufferConnection)destBufferConnections.elementAt(i);
            curBufConn.remove();
        }

        destBufferConnections.removeAllElements();
        chgSupport.firePropertyChange("destBufferConnections", clonedVector, this.destBufferConnections);
    }

/**
 * Adds a reference to the specified AblePropertyConnection
 * to the connection manager for later lookup/retrieval.
 *
 * @param ableProperyConnection The AblePropertyConnection to
 * be registered with the connection manager.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void addPropertyConnection(AblePropertyConnection ableProperyConnection)
        throws RemoteException
    {
        this.propertyConnectionMgr.addConnection(ableProperyConnection);
        this.chgSupport.firePropertyChange("propertyConnectionMgr", null, ableProperyConnection);
    }

/**
 * Removes the previously registered AblePropertyConnection from
 * the  connection manager.
 *
 * @param ableProperyConnection The AblePropertyConnection
 * to be removed with the connection manager.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void removePropertyConnection(AblePropertyConnection ableProperyConnection)
        throws RemoteException
    {
        this.propertyConnectionMgr.removeConnection(ableProperyConnection);
        this.chgSupport.firePropertyChange("propertyConnectionMgr", ableProperyConnection, null);
    }

/**
 * Removes all of the AblePropertyConnections from the
 * connection manager.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public synchronized void removeAllPropertyConnections()
        throws RemoteException
    {
        AblePropertyConnection ablePropConnection;
        Hashtable clonedHashTable =
                    (Hashtable)this.propertyConnectionMgr.getConnectionsByPropertyName().clone();

        Enumeration en = this.propertyConnectionMgr.getConnectionsByPropertyName().elements();
        while (en.hasMoreElements()) {
            Vector curVector = (Vector)en.nextElement();
            for (int i = 0; i < curVector.size(); i++) {
                ablePropConnection = (AblePropertyConnection)curVector.elementAt(i);
                this.propertyConnectionMgr.removeConnection(ablePropConnection);
            }
        }   
        this.chgSupport.firePropertyChange("propertyConnectionMgr", clonedHashTable,
                            this.propertyConnectionMgr.getConnectionsByPropertyName());
    }

/**
 * Gets a reference to the Propery Connection Manager.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @return The AblePropertyConnectionManager that is
 *	   responsible for managing AblePropertyConnections
 *	   for this AbleObject.
 */
    public AblePropertyConnectionManager getPropertyConnectionManager() throws RemoteException
    {
        return this.propertyConnectionMgr;
    }

/**
 * Adds a new PropertyChangeListener to this AbleObject
 *
 * @param listener Listener that is to be notified
 *        of property change events.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	throws RemoteException
    {
        this.chgSupport.addPropertyChangeListener(listener);
    }

/**
 * Removes an existing PropertyChangeListener from
 * this AbleObject.
 *
 * @param listener Existing listener to be de-registered
 *        and un-notified of property change events.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	throws RemoteException
    {
        this.chgSupport.removePropertyChangeListener(listener);
    }

/**
 * Fires a property change to the registered property
 * change listeners.
 *
 * @param propertyName Name of the property that has
 *        changed.
 * @param oldVal Previous value of the property that
 *        has changed.
 * @param newVal New value of the changed property.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public synchronized void firePropertyChange(String propertyName, Object oldVal, Object newVal)
	throws RemoteException
    {
        this.chgSupport.firePropertyChange(propertyName, oldVal, newVal);
    }

/**
 * This method is called when a property that is of
 * interest to this AbleObject is changed elsewhere.
 * This simple basic object just ignores any property
 * change events.
 *
 * @param evt The PropertyChangeEvent object passed
 *	  to the AbleObject indicating that the property
 *	  value has changed.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void propertyChange(PropertyChangeEvent evt)
        throws RemoteException
    {
    }

/**
 * The init() method initializes (or reinitializes if necessary)
 * the processor for another processing run.
 */
    public void init()
	throws RemoteException
    {
        int oldState = this.state.getState();
        this.setState(1022);
        this.chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(1022));
    }

/**
 * The init() method initializes (or reinitializes if necessary)
 * the processor for another processing run. The argument
 * is ignored by this basic implementation.
 */
    public void init(Object inputBuffer)
	throws RemoteException
    {
        int oldState = this.state.getState();
        this.setState(1022);
        this.chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(1022));
    }

/**
 * The reset() method is called to reset the Processor to
 * a point of going back to an uninitialized state.
 * It does nothing by default.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void reset()
	throws RemoteException
    {
    }

/**
 * The basic AbleObject's process() method does nothing;
 * subclasses override it to do their processing.
 */
    public void process()
	throws RemoteException
    {
        return;
    }

/**
 * Sets the event queue's sleep time (cycle time).
 *
 * @param newSleepTime The new sleep time.
 */
    public void setSleepTime(long newSleepTime)
    {
        long oldSleepTime = eventQueue.getSleepTime();
        this.eventQueue.setSleepTime(newSleepTime);
        this.chgSupport.firePropertyChange("sleepTime", new Long(oldSleepTime), new Long(newSleepTime));
    }

/**
 * Gets the time between timer events.
 *
 * @return The sleep time snapshot value for the timer.
 */
    public long getSleepTime()
    {
        return this.eventQueue.getSleepTime();
    }

/**
 * Sets the default timer event processing enabled/disabled.
 *
 * @param enable Enable or disable processing of timer events
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void setTimerEventProcessingEnabled(boolean enable)
        throws RemoteException
    {
        boolean oldTimerProcessingState = this.eventQueue.isTimerEventProcessingEnabled();
        this.eventQueue.setTimerEventProcessingEnabled(enable);
        this.chgSupport.firePropertyChange("timerEventProcessingEnabled",
                        new Boolean(oldTimerProcessingState),new Boolean(enable));
    }

/**
 * Determines whether or not timer event processing is enabled
 *
 * @return A boolean indicating the enabled/disabled status
 */
    public boolean isTimerEventProcessingEnabled()
        throws RemoteException
    {
        return this.eventQueue.isTimerEventProcessingEnabled();
    }

/**
 * Sets the AbleObject's AbleEvent processing mode.
 *
 * @param newMode The AbleEvent processing mode.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @exception IllegalArgumentException
 * Thrown when an illegal argument is specified
 * as the new event processing mode.
 */
    public void setAbleEventProcessingEnabled(int newMode)
        throws RemoteException, IllegalArgumentException
    {
        int oldMode = this.eventQueue.getAbleEventProcessingEnabled();
        this.eventQueue.setAbleEventProcessingEnabled(newMode);
        this.chgSupport.firePropertyChange("ableEventProcessingEnabled",
                        new Integer(oldMode), new Integer(newMode));
    }

/**
 * Returns the AbleEvent processing mode.
 *
 * @return The int value specifying the processing mode for
 *	  AbleEvents being handled by the AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public int getAbleEventProcessingEnabled()
        throws RemoteException
    {
        return this.eventQueue.getAbleEventProcessingEnabled();
    }

/**
 * Indicates whether or not the AbleObject's event queue accepts
 * posted AbleEvents.
 *
 * @return A boolean indicating whether or not the AbleEvent
 * posting mechanism is enabled.
 *
 * @see com.ibm.able.AbleEventQueue
 */
    public boolean isAbleEventPostingEnabled()
    {
        return this.eventQueue.isAbleEventPostingEnabled();
    }

/**
 * Indicates whether or not the AbleObject is processing AbleEvents.
 *
 * @return A boolean indicating whether or not AbleEvent processing
 * is enabled.
 *
 * @see #processAbleEvent
 */
    public boolean isAbleEventProcessingEnabled()
    {
        return this.eventQueue.isAbleEventProcessingEnabled();
    }

/**
 * Clears (aka flushes) all events in the AbleEventQueue
 * without processing them.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void flushAbleEventQueue()
        throws RemoteException
    {
        this.eventQueue.flushEvents();
    }

/**
 * Returns the number of events in the AbleEventQueue.
 *
 * @return An integer indicating the number of events
 * queued awaiting processing.
 */
    public int getAbleEventQueueSize()
        throws RemoteException
    {
        return this.eventQueue.size();
    }

/**
 * Starts up the enabled event processing of the AbleObject's
 * event queue.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void startEnabledEventProcessing()
        throws RemoteException
    {
        int oldState = this.state.getState();
        this.eventQueue.startProcessingEvents();
        this.chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(1021));
    }

/**
 * Quits the AbleObject's event queue processing.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @see #startEnabledEventProcessing
 */
    public void quitEnabledEventProcessing()
        throws RemoteException
    {
        int oldState = this.state.getState();
        this.eventQueue.stopProcessingEvents();
        this.chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(1020));
    }

/**
 * Suspends the event queue processing
 * until (and if) the resume  method is called.
 */
    public void suspendEnabledEventProcessing()
        throws RemoteException
    {
        int oldState = this.state.getState();
        this.eventQueue.suspendProcessingEvents();
        this.chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(1023));
    }

/**
 * Resumes the event queue processing.
 *
 * @see #startEnabledEventProcessing
 */
    public void resumeEnabledEventProcessing()
        throws RemoteException
    {
        int oldState = this.state.getState();
        this.eventQueue.resumeProcessingEvents();
        this.chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(1021));
    }

/**
 * Restarts the event queue processing.
 *
 * @see #startEnabledEventProcessing
 */
    public void restartEnabledEventProcessing()
        throws RemoteException
    {
        int oldState = this.state.getState();
        this.eventQueue.startProcessingEvents();
        this.chgSupport.firePropertyChange("processingState", new Integer(oldState), new Integer(1021));
    }

/**
 * Quits all supported threaded processing
 * of the AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void quitAll()
        throws RemoteException
    {
        this.quitEnabledEventProcessing();
    }

/**
 * Suspends supported threaded processing
 * until (and if) the resume method is called.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void suspendAll()
        throws RemoteException
    {
        this.suspendEnabledEventProcessing();
    }

/**
 * Resumes supported threaded processing
 * of the AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void resumeAll()
        throws RemoteException
    {
        this.resumeEnabledEventProcessing();
    }

/**
 * Adds a listener that will receive notifications of any AbleEvents
 * generated by this AbleObject.
 *
 * @param ableEventListener New AbleEventListener peer to be added.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @see AbleEvent
 */
    public synchronized void addAbleEventListener(AbleEventListener ableEventListener)
	throws RemoteException
    {
        listeners.addElement(ableEventListener);
        chgSupport.firePropertyChange("listeners", null, ableEventListener);
    }

/**
 * Removes a previously added AbleEventListener.
 *
 * @param ableEventListener Existing AbleEventListener peer to be removed.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @see AbleEvent
 */
    public synchronized void removeAbleEventListener(AbleEventListener ableEventListener)
	throws RemoteException
    {
        listeners.removeElement(ableEventListener);
        chgSupport.firePropertyChange("listeners", ableEventListener, null);
    }

/**
 * Removes all previously added AbleEventListeners.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @see AbleEvent
 */
    public synchronized void removeAllAbleEventListeners()
	throws RemoteException
    {
        Vector clonedVector = (Vector)listeners.clone();
        listeners.removeAllElements();
        chgSupport.firePropertyChange("listeners", clonedVector, this.listeners);
    }

/**
 * Delivers the given AbleEvent to the handleAbleEvent method
 * of every registered AbleEventListener.
 *
 * @param ev The AbleEvent that is to be delivered to all
 * AbleEventListener peers.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @see AbleEvent
 */
    public void notifyAbleEventListeners(AbleEvent ev)
	throws RemoteException
    {
        Vector clonedVector;

        synchronized (this) {
            clonedVector = (Vector)this.listeners.clone();
        }//endSync

        for (int i = 0; i < clonedVector.size(); i++) {
            AbleEventListener curAL = (AbleEventListener)clonedVector.elementAt(i);
            curAL.handleAbleEvent(ev);
        }
    }

/**
 * Gets all AbleEventListeners associated with this
 * AbleObject.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 * @return Vector containing all AbleEventListeners.
 */
    public Vector getAbleEventListeners()
	throws RemoteException
    {
        return (Vector)listeners.clone();
    }

/**
 * Adds a listener that will receive notifications of any changes
 * in processing state.
 *
 * @param psl New PropertyChangeListener to be added.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public synchronized void addStateChangeListener(PropertyChangeListener psl)
	throws RemoteException
    {
        this.stateChgSupport.addPropertyChangeListener(psl);
    }

/**
 * Removes a previously added state change listener.
 *
 * @param psl Existing PropertyChangeListener to be removed.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public synchronized void removeStateChangeListener(PropertyChangeListener psl)
	throws RemoteException
    {
        this.stateChgSupport.removePropertyChangeListener(psl);
    }

/**
 * Persist the AbleObject to its original file
 * for permanence.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 * @exception IOException
 * When a problem is encountered while saving the
 * AbleObject.
 */
    public void saveToFile()
	throws RemoteException, IOException
    {
	saveToFile(this.fileName);
    }

/**
 * Persist the AbleObject to a specified file
 * for permanence.
 *
 * @param outputFileName The name of the file
 *	  holding the persisted Java object.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 * @exception IOException
 * When a problem is encountered while saving the
 * AbleObject.
 */
    public void saveToFile(String outputFileName)
	throws RemoteException, IOException
    {
        if ((this.logger != null) && this.logger.isLogging) {
            this.logger.text(4096L, this, "saveToFile",
			"Trying to serialize AbleObject <"+this.name+"> to <"+outputFileName+">.");
        }//endIf
	    if (!this.fileName.equals(outputFileName)) {
            setFileName(outputFileName);
	    }

        FileOutputStream ostream = new FileOutputStream(outputFileName);
        try {
            ObjectOutputStream p = new ObjectOutputStream(ostream);
            this.setChanged(false);
            p.writeObject(this);
            p.flush();
        } finally {
            ostream.close();
        }
        if ((this.logger != null) && this.logger.isLogging) {
            this.logger.text(4096L, this, "saveToFile",
			"AbleObject <"+this.name+"> successfully serialized to <"+outputFileName+">.");
        }//endIf
    }

/**
 * Retrieves the contents of the persisted AbleBean
 * stored in the file named by this object's file name.
 *
 * @return The de-serialized AbleBean.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 * @exception IOException
 * When a problem is encountered while reading the
 * AbleObject.
 */
    public AbleBean restoreFromFile()
	throws RemoteException, ClassNotFoundException, IOException
    {
        return restoreFromFile(this.fileName);
    }

/**
 * Retrieves the contents of the persisted AbleBean
 * stored in the specified serialized file.
 *
 * @param inputFileName        The name of the file holding the
 *	  persisted Java object.
 *
 * @return The de-serialized AbleBean.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 * @exception IOException
 * When a problem is encountered while reading the
 * AbleObject.
 */
    public AbleBean restoreFromFile(String inputFileName)
	throws RemoteException, ClassNotFoundException, IOException
    {
        if ((this.logger != null) && this.logger.isLogging) {
            this.logger.text(4096L, this, "restoreFromFile",
			"Trying to read a serialized AbleObject from <"+inputFileName+">.");
        }//endIf

        AbleBean node = null;

        FileInputStream istream = new FileInputStream(inputFileName);
        try {
            ObjectInputStream p = new ObjectInputStream(istream);
            node = (AbleBean)p.readObject();
        } finally {
            istream.close();
        }
        node.setFileName(inputFileName);

        if ((this.logger != null) && this.logger.isLogging) {
            this.logger.text(4096L, this, "readFromFile",
			"AbleObject <"+node.getName()+"> successfully deserialized from <"+inputFileName+">.");
        }//endIf
        return node;
    }

/**
 * Handles an AbleEvent: asynchronous events are posted to the
 * event queue, synchronous events are processed at once.
 *
 * @param evt The AbleEvent to be handled.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @see AbleEvent
 */
    public void handleAbleEvent(AbleEvent evt)
	throws RemoteException
    {
        if (evt.isAsynchronous()) {
            synchronized (this.eventQueue) {
                this.eventQueue.postEvent(evt);
            }
        } else {
            this.processAbleEvent(evt);
        }
    }

/**
 * Processes an AbleEvent by reflectively invoking the public method
 * of this object named by the event's action, passing the event's
 * argument object if there is one. Failures are logged.
 *
 * @param evt The AbleEvent to be processed.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 *
 * @see AbleEvent
 */
    public void processAbleEvent(AbleEvent evt)
	throws RemoteException
    {
        String actionString = evt.getAction();
    	Object  argObject    = evt.getArgObject();
        Class   argClass     = null;

        Method mthd = null;

    	if ((actionString == null) || (actionString.trim().length() == 0)) {
            if ((this.logger != null) && this.logger.isLogging) {
                this.logger.text(4096L, this, "processAbleEvent",
                                "Action is null or empty string: nothing to do!" );
            }//endIf
    	    return;
    	}

	    Class cls = this.getClass();

        try {
	        if (argObject == null) {
                mthd =  (Method)cls.getMethod(actionString.trim());
	        } else {
                argClass = argObject.getClass();
                mthd =  (Method)cls.getMethod(actionString.trim(), argClass);
            }//endIf
	    } catch (NoSuchMethodException e) {
            if ((this.logger != null) && this.logger.isLogging) {
                this.logger.exception(128L, this, "processAbleEvent", e);
            }//endIf
	        return;
	    } catch (SecurityException e) {
            if ((this.logger != null) && this.logger.isLogging) {
                this.logger.exception(128L, this, "processAbleEvent", e);
            }//endIf
	        return;
	    }

	    if (mthd != null) {
	        try {
	            if (argObject == null) {
                    mthd.invoke(this);
                } else {
                    mthd.invoke(this, new Object[] { argObject });
		        }
	        } catch (InvocationTargetException e) {
                if ((this.logger != null) && this.logger.isLogging) {
                    this.logger.exception(128L, this, "processAbleEvent", e);
                }//endIf                
    	        return;
	        } catch (IllegalAccessException e) {
                if ((this.logger != null) && this.logger.isLogging) {
                    this.logger.exception(128L, this, "processAbleEvent", e);
                }//endIf                  
	        }
	    } else {
            if ((this.logger != null) && this.logger.isLogging) {
                this.logger.text(4096L, this, "processAbleEvent",
                                "Retrieved method is null: nothing to do!" );
            }//endIf
    	    return;            
	    }//endIf
    }

/**
 * Processes a Timer event. Subclasses override this to act
 * on timer events.
 *
 * @see #processAbleEvent
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void processTimerEvent()
	throws RemoteException
    {
        // do nothing by default
    }

/**
 * Called when no event processing is enabled. The default
 * action enables AbleEvent processing (mode 3); this method
 * can be overridden to replace the default behavior.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public void processNoEventProcessingEnabledSituation()
	    throws RemoteException
    {
        if ((this.logger != null) && this.logger.isLogging) {
            this.logger.text(4096L, this,
                             "processNoEventProcessingEnabledSituation",
			     "Enabled queue's event processing");
        }//endIf
        this.setAbleEventProcessingEnabled(3);
    }

   /**
    * Utility method that checks that every source buffer
    * connection of this object has a source object contained
    * in the given Vector.
    *
    * @param v The Vector containing objects that will be checked.
    *
    * @return True if every source connection's source object is in v.
    */
     public boolean sourceConnectionsOK(Vector v) {
        boolean isOK = true;
        AbleBufferConnection tmpConn = null;
        Enumeration en = null;
        int arraySize = this.sourceBufferConnections.size();
        for (int j = 0; j < arraySize; j++) {
            tmpConn = (AbleBufferConnection)this.sourceBufferConnections.elementAt(j);
            isOK = false;
            en = v.elements();
            while (en.hasMoreElements()) {
                AbleBean curObj = (AbleBean)en.nextElement();
                if (tmpConn.isSourceObject(curObj) == true) {
                    isOK = true;
                    break;
                }
            }
            if (isOK == false) {
                break;
            }
        }
        return isOK;
     }

/**
 * writeObject method allows AbleBeans to control what gets
 * written out when an AbleObject is serialized.
 * The default behavior is to do nothing special
 * so we call defaultWriteObject().
 */
    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        s.defaultWriteObject();
    }

/**
 *  readObject method allows AbleBeans to control what occurs
 *  when an AbleBean is read in by an ObjectInputStream.
 *  The transient fields are recreated, the default fields
 *  are read, and the property connection manager is
 *  re-registered as a property change listener.
 *
 * @param in The ObjectInputStream from which the AbleObject
 * is read.
 */
    private void readObject(ObjectInputStream in)
        throws ClassNotFoundException, IOException
    {
        // Recreate the transient fields before reading the rest.
        this.chgSupport = new PropertyChangeSupport(this);
        this.listeners  = new Vector();
        this.stateChgSupport = new PropertyChangeSupport(this);
        this.state      = new AbleState();
        in.defaultReadObject();

        this.chgSupport.addPropertyChangeListener(this.propertyConnectionMgr);
        return;
    }

/**
 * Sets the value in the required array element
 * with the specified value object.
 *<p>
 *
 * @param buf The buffer in which the value is to be set.
 * @param index The integer index for the position in the
 *	  buffer to be set.
 * @param value The value object to be inserted in the
 *	  buffer. If the buffer value object type is not
 *	  of the same class as the buffer, the formal method
 *	  for conversion between the destination buffer type
 *	  and the source arg are used.
 */
    private void setBuffer(Object buf, int index, Object value)
        throws RemoteException
    {
        Class bufClass = buf.getClass();
        if (bufClass == String[].class) {
            String[] sArrayBuf = (String[])buf;
            sArrayBuf[index] = this.convertToString(value);
        } else if (bufClass == double[].class) {
            double[] sArrayBuf = (double[])buf;
            sArrayBuf[index] = this.convertToDoublePrm(value);
        }  else if (bufClass == long[].class) {
            long[] sArrayBuf = (long[])buf;
            sArrayBuf[index] = this.convertToLongPrm(value);
        }  else if (bufClass == Byte[].class) {
            Byte[] sArrayBuf = (Byte[])buf;
            sArrayBuf[index] = this.convertToByte(value);
        } else if (bufClass == Double[].class) {
            Double[] sArrayBuf = (Double[])buf;
            sArrayBuf[index] = this.convertToDoubleCls(value);
        } else if (bufClass == Float[].class) {
            Float[] sArrayBuf = (Float[])buf;
            sArrayBuf[index] = this.convertToFloat(value);
        }  else if (bufClass == Integer[].class) {
            Integer[] sArrayBuf = (Integer[])buf;
        sArrayBuf[index] = this.convertToInteger(value);
        }  else if (bufClass == Long[].class) {
            Long[] sArrayBuf = (Long[])buf;
            sArrayBuf[index] = this.convertToLongCls(value);
        }  else if (bufClass == Short[].class) {
            Short[] sArrayBuf = (Short[])buf;
            sArrayBuf[index] = this.convertToShort(value);
        }  else if (bufClass == Number[].class) {
            Number[] sArrayBuf = (Number[])buf;
            sArrayBuf[index] = this.convertToNumber(value);
        } else if (bufClass == Object[].class) {
            Object[] sArrayBuf = (Object[])buf;
            sArrayBuf[index] = value;
        } else if (bufClass == Vector.class) {
            Vector sArrayBuf = (Vector)buf;
            sArrayBuf.setElementAt(value, index);
        } else if (bufClass == Hashtable.class) {
            Hashtable sArrayBuf = (Hashtable)buf;
            sArrayBuf.put(Integer.toString(index), value);
        } else {
            throw (new AbleException(Able.NlsMsg(3009, new Object[] {new Integer(index), value})));
        }//endIf
    }

/**
 * Gets the value in the specified buffer element.
 *
 * @param buf The buffer from which the value is retrieved.
 * @param index The integer index for the position in the
 *	  buffer to be retrieved.
 * @return The value object contained in the buffer for the
 *	  specified index location.
 */
    public Object getBuffer(Object buf, int index)
        throws RemoteException
    {
        Class bufClass = buf.getClass();
        if (bufClass == String[].class) {
            String[] sArrayBuf = (String[])buf;
            return sArrayBuf[index];
        } else if (bufClass == double[].class) {
            double[] sArrayBuf = (double[])buf;
            return new Double(sArrayBuf[index]);
        }  else if (bufClass == long[].class) {
            long[] sArrayBuf = (long[])buf;
            return new Long(sArrayBuf[index]);
        }  else if (bufClass == Byte[].class) {
            Byte[] sArrayBuf = (Byte[])buf;
            return sArrayBuf[index];
        } else if (bufClass == Double[].class) {
            Double[] sArrayBuf = (Double[])buf;
            return sArrayBuf[index];
        } else if (bufClass == Float[].class) {
            Float[] sArrayBuf = (Float[])buf;
            return sArrayBuf[index];
        }  else if (bufClass == Integer[].class) {
            Integer[] sArrayBuf = (Integer[])buf;
            return sArrayBuf[index];
        }  else if (bufClass == Long[].class) {
            Long[] sArrayBuf = (Long[])buf;
            return sArrayBuf[index];
        }  else if (bufClass == Short[].class) {
            Short[] sArrayBuf = (Short[])buf;
            return sArrayBuf[index];
        }  else if (bufClass == Number[].class) {
            Number[] sArrayBuf = (Number[])buf;
            return sArrayBuf[index];
        } else if (bufClass == Object[].class) {
            Object[] sArrayBuf = (Object[])buf;
            return sArrayBuf[index];
        } else if (bufClass == Vector.class) {
            Vector sArrayBuf = (Vector)buf;
            return sArrayBuf.elementAt(index);
        } else if (bufClass == Hashtable.class) {
            Hashtable sArrayBuf = (Hashtable)buf;
            return sArrayBuf.get(Integer.toString(index));
        } else {
            throw (new AbleException(Able.NlsMsg(3008, new Object[] {new Integer(index)} )));
        }//endIf
    }

/**
 * Gets a String representation of the buffer contents with all
 * values converted to a String-based representation that has
 * limited numberic precision.
 * <P>
 * Currently supported buffer types are:
 * <br> -- Vector
 * <br> -- Hashtable
 * <br> -- Object array
 * <br> -- String array
 * <br> -- long array
 * <br> -- double array
 * <br> -- Byte array
 * <br> -- Double array
 * <br> -- Float array
 * <br> -- Integer array
 * <br> -- Long array
 * <br> -- Short array
 * <br> -- Number array
 *
 * @return The String[] representation of the value objects
 * contained in the buffer, or null if the buffer is null.
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    private String[] getBufferAsStringArray(Object buf)
        throws RemoteException
    {
        String[] stringArray = null;
        int bufSize = 0;
        Object syncObject = null;

        if (buf == null) {
            return null;
        }
        Class bufClass = buf.getClass();
        if (bufClass == String[].class) {
            String[] sArrayBuf = (String[])buf;
            return sArrayBuf;
        }

        numberFormatter.setMaximumFractionDigits(6);

        if (bufClass == double[].class) {
            double[] sArrayBuf = (double[])buf;
            bufSize = sArrayBuf.length;
            stringArray = new String[bufSize];
            syncObject = buf;
            synchronized (syncObject) {
                for (int i = 0; i < bufSize; i++) {
                    stringArray[i] = numberFormatter.format(sArrayBuf[i]);
                }
                return stringArray;
            }
        }  else if (bufClass == long[].class) {
            long[] sArrayBuf = (long[])buf;
            bufSize = sArrayBuf.length;
            stringArray = new String[bufSize];
            syncObject = buf;
            synchronized (syncObject) {
                for (int i = 0; i < bufSize; i++) {
                    stringArray[i] = numberFormatter.format(sArrayBuf[i]);
                }
                return stringArray;
            }
        }  else if ((bufClass == Byte[].class) || (bufClass == Double[].class)
                    || (bufClass == Float[].class) || (bufClass == Integer[].class)
                    || (bufClass == Long[].class) || (bufClass == Short[].class)
                    || (bufClass == Number[].class)) {
            Number[] sArrayBuf = (Number[])buf;
            bufSize = sArrayBuf.length;
            stringArray = new String[bufSize];
            syncObject = buf;
            synchronized (syncObject) {
                for (int i = 0; i < bufSize; i++) {
                    Number curNum = sArrayBuf[i];
                    stringArray[i] = numberFormatter.format(curNum.doubleValue());
                }
                return stringArray;
            }            
        } else if (bufClass == Object[].class) {
            Object[] sArrayBuf = (Object[])buf;
            bufSize = sArrayBuf.length;
            stringArray = new String[bufSize];
            syncObject = buf;
            synchronized (syncObject) {
                for (int i = 0; i < bufSize; i++) {
                    stringArray[i] = this.convertToString(sArrayBuf[i]);
                }
                return stringArray;
            }
        } else if (bufClass == Vector.class) {
            Vector sArrayBuf = (Vector)buf;
            bufSize = sArrayBuf.size();
            stringArray = new String[bufSize];
            syncObject = buf;
            synchronized (syncObject) {
                for (int i = 0; i < bufSize; i++) {
                    stringArray[i] = this.convertToString((sArrayBuf.elementAt(i)));
                }
                return stringArray;
            }
        } else if (bufClass == Hashtable.class) {
            Hashtable sArrayBuf = (Hashtable)buf;
            bufSize = sArrayBuf.size();
            stringArray = new String[bufSize];
            Enumeration en = sArrayBuf.elements();
            int i = 0;
            while (en.hasMoreElements()) {
                stringArray[i] = this.convertToString(en.nextElement());
                i++;
            }
            return stringArray;
        } else {
            throw (new AbleException(Able.NlsMsg(3010, new Object[] {bufClass})));
        }
    }

/**
 * Gets an Enumeration containing the buffer contents.
 * Currently supported buffer types are:
 * <br> -- Vector
 * <br> -- Hashtable
 *
 * @exception RemoteException
 * Thrown if a remote method call error occurs.
 */
    public Enumeration getBufferContents(Object buf)
        throws RemoteException
    {
        Enumeration en = null;

        if (buf == null) {
            return null;
        }

        Class bufClass = buf.getClass();
        if (bufClass == Vector.class) {
            Vector sArrayBuf = (Vector)buf;
            en = sArrayBuf.elements();
            return en;
        } else if (bufClass == Hashtable.class) {
            Hashtable sArrayBuf = (Hashtable)buf;
            en = sArrayBuf.elements();
            return en;
        } else {
            throw (new AbleException(Able.NlsMsg(3010, new Object[] {bufClass} )));
        }//endIf  
    }

/**
 * Utility method to handle the generic conversion of data
 * to strings. Numbers are formatted with the number formatter;
 * other objects use their toString() method; null gives null.
 *
 * @param val The value which is to be converted into a String.
 *
 * @return The String representation of the value.
 */
    private String convertToString(Object val)
    {
        String ansStr = null;

        if (val instanceof Number) {
            Number curNum = (Number)val;
            ansStr = (String)numberFormatter.format(curNum.doubleValue());
        } else if (val != null) {
            ansStr = val.toString();
        }
        return ansStr;
    }

/**
 * convenience wrappers to make the conversion a bit more
 * explicit.
 *
 * @param val The Object value to be converted to # types.
 */
    private double convertToDoublePrm(Object val) throws AbleException
    {
        double ans = 0;
        if (val instanceof Number) {
            Number curNum = (Number)val;
            return (curNum.doubleValue());
        } else if (val instanceof String) {
            try {
                double dVal = Double.valueOf((String)val).doubleValue();
                ans = dVal;
            } catch (NumberFormatException e) {
                 throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "double"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "double"})));
        }//endIf
        return ans;
    }

    private long convertToLongPrm(Object val) throws AbleException
    { 
        long ans = 0;
        if (val instanceof Number) {
            Number curNum = (Number)val;
            return (curNum.longValue());
        } else if (val instanceof String) {
            try {
                long lVal = Long.valueOf((String)val).longValue();
                ans = lVal;
            } catch (NumberFormatException e) {
                 throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "long"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "long"})));
        }//endIf
        return ans;
    }

    private Byte convertToByte(Object val) throws AbleException
    { 
        Byte ans = null;
        if (val instanceof Number) {
            Number curNum = (Number)val;
            return (new Byte(curNum.byteValue()));
        } else if (val instanceof String) {
            try {
                Byte bVal = Byte.valueOf((String)val);
                ans = bVal;
            } catch (NumberFormatException e) {
                 throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Byte"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Byte"})));
        }//endIf
        return ans;
    }

    private Double convertToDoubleCls(Object val) throws AbleException
    { 
        Double ans = null;
        if (val instanceof Number) {
            Number curNum = (Number)val;
            return (new Double(curNum.doubleValue()));
        } else if (val instanceof String) {
            try {
                Double dVal = Double.valueOf((String)val);
                ans = dVal;
            } catch (NumberFormatException e) {
                throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Double"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Double"})));
        }//endIf
        return ans;
    }

    private Integer convertToInteger(Object val) throws AbleException
    { 
        Integer ans = null;
        if (val instanceof Number) {
            Number curNum = (Number)val;
            return (new Integer(curNum.intValue()));
        } else if (val instanceof String) {
            try {
                Integer iVal = Integer.valueOf((String)val);
                ans = iVal;
            } catch (NumberFormatException e) {
                 throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Integer"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Integer"})));
        }//endIf
        return ans;
    }

    private Float convertToFloat(Object val) throws AbleException
    { 
        Float ans = null;
        if (val instanceof Number) {
            Number curNum = (Number)val;
            return (new Float(curNum.floatValue()));
        } else if (val instanceof String) {
            try {
                Float fVal = Float.valueOf((String)val);
                ans = fVal;
            } catch (NumberFormatException e) {
                 throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Float"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Float"})));
        }//endIf
        return ans;
    }

    private Long convertToLongCls(Object val) throws AbleException
    { 
        Long ans = null;
        if (val instanceof Number) {
            Number curNum = (Number)val;
            return (new Long(curNum.longValue()));
        } else if (val instanceof String) {
            try {
                Long lVal = Long.valueOf((String)val);
                ans = lVal;
            } catch (NumberFormatException e) {
                 throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Long"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Long"})));
        }//endIf
        return ans;
    }

    private Short convertToShort(Object val) throws AbleException
    { 
        Short ans = null;
        if (val instanceof Number) {
            Number curNum = (Number)val;
            return (new Short(curNum.shortValue()));
        } else if (val instanceof String) {
            try {
                Short shVal = Short.valueOf((String)val);
                ans = shVal;
            } catch (NumberFormatException e) {
                 throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Short"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Short"})));
        }//endIf
        return ans;
    }

    private Number convertToNumber(Object val) throws AbleException
    { 
        Number ans = null;
        if (val instanceof Number) {
            Number num = (Number)val;
            ans = num;
        } else if (val instanceof String) {
            try {
                Double dbVal = Double.valueOf((String)val);
                ans = dbVal;
            } catch (NumberFormatException e) {
                 throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Number"})));
            }//endCatch
        } else {
            throw (new AbleException(Able.NlsMsg(3011, new Object[] {val, "Number"})));
        }//endIf
        return ans;
    }

 /**
 * Returns a List format of this AbleObject.
 *
 * @return A String containing all pertinent descriptive
 * information about the AbleObject.
 */
    public String toString()
    {
        String indent = "";
        String path = "";

        // Save the actual class name to be printed out later.
        String className = this.getClass().getName();

        // Put the appropriate indent level in front of each line.
        for (int i = 0; i < Able.IndentLevel; i++)
        {
                indent = indent + " ";
        }
        // Increase IndentLevel for recursive definitions.
        Able.IndentLevel = Able.IndentLevel + 2;

        path = path + super.toString()+"\n";
        path = path + indent + className + "---------------------------" + "\n";
        path = path + indent + "  name                  : \t" + name + "\n";
        path = path + indent + "  comment               : \t" + comment + "\n";
        path = path + indent + "  changed               : \t" + changed + "\n";
        path = path + indent + "  dataFlowEnabled       : \t" + dataFlowEnabled + "\n";

        if (fileName == null)
            path = path + indent + "  fileName              : \t" + fileName + "\n";
        else
            path = path + indent + "  fileName              : \t" + fileName + "\n";
        if (parent == null)
            path = path + indent + "  parent                : \t" + parent + "\n";
        else
            path = path + indent + "  parent                : \t" + parent + "\n";

        path = path + indent + "  state                 : \t" + state + "\n";

        if (inputBuffer == null)
            path = path + indent + "  inputBuffer           : \t" + inputBuffer + "\n";
        else
            path = path + indent + "  inputBuffer           : \t" + inputBuffer + "\n";
        if (outputBuffer == null)
            path = path + indent + "  outputBuffer          : \t" + outputBuffer + "\n";
        else
            path = path + indent + "  outputBuffer          : \t" + outputBuffer + "\n";


        if (propertyConnectionMgr == null)
            path = path + indent + "  propertyConnectionMgr : \t" + propertyConnectionMgr + "\n";
        else
            path = path + indent + "  propertyConnectionMgr : \t" + propertyConnectionMgr + "\n";

        if (eventQueue == null)
            path = path + indent + "  eventQueue            : \t" + eventQueue + "\n";
        else
            path = path + indent + "  eventQueue            : \t" + eventQueue + "\n";

        path = path + indent + "--End "+className+"---------------------------" + "\n";
        Able.IndentLevel = Able.IndentLevel - 2;
        return path;
    }

/**
* Returns the AbleObject's copyright notice.
*
* @return String containing the Copyright text.
*/
    public static String Copyright()
    {
	return new String("(C) Copyright IBM Corporation 1999, 2000.");
    }

}
