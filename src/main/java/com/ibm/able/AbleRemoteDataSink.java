package com.ibm.able;

/**
 * A RemoteDataSink is responsible for importing data.
 */
public interface AbleRemoteDataSink extends AbleRemoteBean
{
	/**
	 * Adds only isReady to AbleRemoteBean, declared with AbleException rather than
	 * RemoteException.
	 */
	String COPYRIGHT = 
		" Licensed Materials - Property of Sample Vendor, 5722-SS1"+
		" (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
		" US Government Users restricted Rights - Use,"+
		" Duplication or Disclosure restricted by GSA ADP Schedule"+
		" Contract with Sample Vendor.";

/**
 * This method shall probe a data source to determine if there is data to be read. 
 * @return boolean
 */
public boolean isReady() throws AbleException;
	
}//end AbleRemoteDataSink interface
