package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 *
 * Defines a simple container for ABLE beans. The interface is
 * generalized so that it can be used in any context and still
 * provide adequate "reach back" power to a container (an Agent, a
 * Laboratory, something else) from a contained bean.
 *
 */

public interface AbleBeanContainer extends Remote {

	public void addBean(AbleBean bean) throws RemoteException ;

	public void removeBean(AbleBean bean) throws RemoteException ;

	public void removeAllBeans() throws RemoteException ;

	/**
	 * Beans can be looked up either by reference or by name; getBean returns the bean that has the
	 * given name.
	 */
	public boolean containsBean(AbleBean bean) throws RemoteException ;

	public boolean containsBean(String name) throws RemoteException ;

	public AbleBean getBean(String name) throws RemoteException ;

	public Vector getBeans() throws RemoteException ;

} // end of interface
