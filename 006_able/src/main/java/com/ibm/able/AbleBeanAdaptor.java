package com.ibm.able;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 *
 * This class extends the AbleObject to provide an object with a buffer
 * (an object reference) that the class adapts. This allows us to offer
 * an alternative way of creating "wrapper" Able beans from non-Able
 * beans, classes, etc.
 *
 */

public class AbleBeanAdaptor extends AbleObject implements Serializable {

static final long serialVersionUID = 1999100100000000001L;

// instance data

	protected Object wrappedObject ;				// the wrapped object

// constructors

	public AbleBeanAdaptor() throws RemoteException {
		super() ;
		wrappedObject = null ;
	} ;

	public AbleBeanAdaptor(String name) throws RemoteException {
		super(name) ;
		wrappedObject = null ;
	} ;

	/**
	 * The one-argument Object constructor wraps the buffer; a String argument selects the name
	 * constructor instead, because overload resolution picks the more specific type.
	 */
	public AbleBeanAdaptor(Object buffer) throws RemoteException {
		super() ;
		wrappedObject = buffer ;
	} ;

	public AbleBeanAdaptor(String name, Object buffer) throws RemoteException {
		super(name) ;
		wrappedObject = buffer ;
	} ;

// accessors for the object that we wrap and expose via our bean interface

	public void setWrappedObject(Object value) throws RemoteException {
	Object oldValue ;

		oldValue = this.wrappedObject ;
		this.wrappedObject = value ;
		// The change event carries both old and new values, so property connections and listeners
		// see the replacement even when the new value is null.
		chgSupport.firePropertyChange("WrappedObject", oldValue, value) ;

	} // end of accessor method

	public Object getWrappedObject() throws RemoteException {
		return wrappedObject ;
	} ;

} // end of AbleBeanAdaptor class
