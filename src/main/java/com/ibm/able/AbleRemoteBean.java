package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A RemoteBean implements the AbleRemoteBean interface. If implementation is to be subclassed
 * then subclass should also implement this interface.
 */
public interface AbleRemoteBean extends Remote, AbleRemoteEventListener, AbleEventListenerRemoteManager, AbleEventQueueRemoteManager
{
	/**
	 * Extending Remote means each method must declare RemoteException, since any call may cross
	 * the network. Lifecycle: call init before process, call init again after reset, and match
	 * each process call with a quit. quitAll ends processing however many process calls were made.
	 */
	String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";
	
/**
 * Returns the name of the bean.
 * @return Bean's name
 */
public String getName() throws RemoteException;
/**
 * Returns the state of the bean.
 * @return Bean's state
 */
public int getState() throws RemoteException;
/**
 * Initializes a bean. This shall instantiate all system resources used by the bean.
   Call this method after the creation of a bean and before calling <code>process()</code>.
 */
public void init() throws RemoteException;
/**
 * Initializes a bean. <br>
   Call this method after the creation of a bean and before calling <code>process()</code>.
 * @param hashTableArg - information about how the bean shall function.
 */
public void init(Object hashTableArg) throws RemoteException;
/**
 * Resets the bean to its initialization state. <br>
 * Initialize MUST be called after reset().
 */
public void reset() throws RemoteException;
/**
 * Instructs a bean to continuously perform processing on a thread until
each <code>quit()</code> is called.<br>
   The number of quits required will equal the number of times process was called.<br>
If the bean is in an initialized state, this shall change the bean's state to running.<br>
If the bean is already running process() will do nothing.
 */
public void process() throws RemoteException;
/**
 * Instructs a bean to perform an operation depending on its argument.
 * @param argDirectRequestInfo - information that is interpreted by the bean
 * @return The results of the operation.
 */
public Object process(Object argDirectRequestInfo) throws RemoteException;
/**
 * This shall post a quit message regardless of how many times process()
was called.
 */
public void quitAll() throws RemoteException;
/**
* Suspends a bean from continuous execution on a thread.<br>
*
* Calling quit() after suspendAll shall terminate the bean.
*
* @see process(), quitAll()
*/
public void suspendAll() throws RemoteException;
/**
* Resumes a bean's next execution on a thread.
*
* Note that if quitAll() has already been called and no additional processing is required, this call will have no effect.
*/
public void resumeAll() throws RemoteException;

}//end AbleRemoteBean interface
