package com.ibm.able;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Able object that is exported for remote invocation through RMI.
 */
public class AbleRemoteObject extends AbleObject implements AbleRemoteBean, Serializable
{
	static final String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";
		
	/**AbleRemoteObject may be serialized.
	 * @see Serializable*/
	static final long serialVersionUID = 1999100100000000001L;

   /**
	* Creates an object and exports it for remote invocation.<br>
	* 
	* @throws RemoteException
	*/
	public AbleRemoteObject() throws RemoteException
	{
		super();
		
		// Exported inside the constructor, after super(), so the object accepts remote calls once
		// construction returns. An export failure is thrown from the constructor.
		ctorHelper();
	}
	
	/**
	 * Creates a named object and exports it for remote invocation.<br>
	 * 
	 * @param theName	Name of this object.
	 * @throws RemoteException
	 */
	public AbleRemoteObject(String theName) throws RemoteException
	{
		super(theName);
		
		ctorHelper();
	}
	/**
	 * Creates a named object with a comment and exports it for remote invocation.<br>
	 * 
	 * @param theName	Name of this object.
	 * @param theComment	Comment associated with this object.
	 * @throws RemoteException
	 */
	public AbleRemoteObject(String theName,String theComment) throws RemoteException
	{
		super(theName, theComment);
		
		ctorHelper();
	}
	
	/**
	 * Method to export stub for remote invocation.
	 * 
	 * @throws RemoteException
	 */
	private void ctorHelper() throws RemoteException
	{
	  // Port 0 lets the system choose a port. The returned stub is discarded here, unlike
	  // AbleRemoteDefaultAgent, which keeps it.
	  if(Able.GetSocketFactory() != null)
		  UnicastRemoteObject.exportObject(this, 0, Able.GetSocketFactory(), Able.GetSocketFactory());
	  else
		  UnicastRemoteObject.exportObject(this, 0);
	}
	
	
/**
 * Returns the copyright string for AbleRemoteObject.
 */
public static String Copyright()
{
	return "(C) Copyright Sample Vendor 1999, 2003.";
}

}//end AbleRemoteObject class
