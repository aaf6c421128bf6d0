package com.ibm.able.beans;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 *
 * This interface defines the functions for communication between a remote
 * data file and an instance of AbleImportData.  The remote data file will be
 * located on a remote server.  An implementation of this interface
 * will have the responsibility of allocating the actual data accessor used
 * to read the data.
 *
 */

public interface AbleRemoteImportData
	extends Remote {

	// Return the number of records.
	public long getNumRecords() throws RemoteException;

	// Return the number of fields per record.
	public int getNumFieldsPerRec() throws RemoteException;

	// return true if it is ready to get data.
	public boolean isReady() throws RemoteException;

	// Return true for all numeric data
	public boolean isAllNumericData() throws RemoteException;

	// Return buffer size to hold the data.
	public int getBufferSize() throws RemoteException;

	// Set the buffer size to hold the data.
	public void setBufferSize(int nBufferSize) throws RemoteException;

	// Read the next record block.
	public void readNextRecordBlock() throws RemoteException;

	// Return the next record of data as a string list.
	public Vector getTextData() throws RemoteException;

	// Open the server data file.
	public void open() throws RemoteException;

	// Close the server data file.
	public void close() throws RemoteException;

	// Get fieldlist
	public Vector getFieldList() throws RemoteException;

	// Set fieldlist
	public void setFieldList(Vector fieldList) throws RemoteException;
}
