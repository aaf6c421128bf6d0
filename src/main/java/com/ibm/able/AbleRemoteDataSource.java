package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * A RemoteDataSource implements this interface.<br>
 * If implementation is to be subclassed then subclass should also implement this interface.
 */
public interface AbleRemoteDataSource extends Remote, AbleRemoteBean
{
	String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";

/**
 * This shall return the number of records to be processed;
 * If this value is <= 0 the data source will continue reading data until all readers have quit.
 * @return long
 */
public long getNumRecords() throws RemoteException;
/**
 * Each getter below is a separate remote call when reached through a stub.
 */
public int getNumberOfOutputFields() throws RemoteException;
public long getNumEpochs() throws RemoteException;
/**
 * Over RMI the field list arrives as a copy. Call setFieldList (708) to change it; later edits to
 * the passed Vector do not reach the source.
 */
public Vector getFieldList() throws RemoteException;
public void setFieldList(Vector theVector) throws RemoteException;
public boolean isAllNumericData() throws RemoteException;
/**
 * This method shall probe a data source to determine if there is data to be read. 
 * @return boolean
 */
public boolean isReady() throws RemoteException;
/**
 * This shall return the number of steps to be executed between calculation of
stats by a reader.
 * @return long
 */
public long getStepsPerCycle() throws RemoteException;

}//end AbleRemoteDataSource interface
