package com.ibm.able;

import java.rmi.RemoteException;

/**
* This class provides the object wrapper for non-Java Beans, and is intended as an
* adapter between non-Java Beans and Java Beans.
*/
public class AbleBeanAdaptor extends AbleObject {
	protected final static long serialVersionUID = 1999100100000000001L;
	
	/**
	 * Stays null until a constructor or setWrappedObject supplies an object; callers of
	 * getWrappedObject must allow for null.
	 */
	protected Object wrappedObject = null;

	/**
	* Create an adaptor with no wrapped object.
	* @exception java.rmi.RemoteException
	*/
	public AbleBeanAdaptor() throws RemoteException {
		super();
	}
	
	/**
	* Create a named adaptor with no wrapped object.
	* @exception java.rmi.RemoteException
	*/
	public AbleBeanAdaptor(String name) throws RemoteException {
		super(name);
	}
	
	/**
	* Create an adaptor wrapping the specified object.
	* @exception java.rmi.RemoteException
	*/
	public AbleBeanAdaptor(Object obj) throws RemoteException {
		super();
		wrappedObject = obj;
	}
	
	/**
	* Create a named adaptor wrapping the specified object.
	* @exception java.rmi.RemoteException
	*/
	public AbleBeanAdaptor(String name, Object obj) throws RemoteException {
		super(name);
		wrappedObject = obj;
	}
	
	/**
	* Set the wrapped object with the specified value.
	* @param newValue The new value of the property.
	* @throws java.rmi.RemoteException
	*/
	public void setWrappedObject(Object newValue) throws RemoteException {
		Object oldValue = this.wrappedObject;
		wrappedObject = newValue;
		// The old value is captured before assignment so listeners receive both values; firing the
		// same object twice, or null for both, produces no event under the java.beans rules.
		chgSupport.firePropertyChange("WrappedObject", oldValue, newValue);
	}
	
	/**
	* Return the wrapper object referenced by the adaptor.
	* @return The wrapped object.
	* @throws java.rmi.RemoteException
	*/
	public Object getWrappedObject() throws RemoteException {
		return wrappedObject;
	}

	
}
