package com.ibm.able;

import java.beans.Customizer;
import java.rmi.RemoteException;

/**
 * Customizers used by Able must also support updateObject.
 */
public interface AbleCustomizer extends Customizer {
	/**
	*  This interface must be implemented by customizers which are used by Able.
	*/
	
	public void updateObject() throws RemoteException;

}
