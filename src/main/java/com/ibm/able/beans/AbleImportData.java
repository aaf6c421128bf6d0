package com.ibm.able.beans;

import com.ibm.able.AbleException;

import java.util.Vector;

/**
 * Interface definition for reading importable data.
 * 
 */

public abstract interface AbleImportData {

	/**
	Returns the number of records in this data set.
	@return long	The number of records in this data set.
	*/
	public abstract long getNumRecords();

	/**
	Returns the number of fields per record as an integer.
	@return int		The number of data fields per record.
	*/
	public abstract int getNumFieldsPerRec();

	/**
	Returns true if data is being returned by this data set
		(the data has been opened and read and is waiting
		to be returned for all records in the data set).
	@return boolean	True if data is being returned by this data set.
	*/
	public abstract boolean isReady();

	/**
	Returns true if the data is all numeric.
	@return boolean	True if the data is all numeric.
	*/
	public abstract boolean isAllNumericData();
	/**
	Obtain the size (number of records) to read at each invocation during a read.
	@return integer		The size (number of records) to read at each invocation during a read.
	@see #setBufferSize
	*/
	public abstract int getBufferSize();
	/**
	Specifiy the size (number of records) to read at each invocation during a read.
	@param bufferSize		The size (number of records) to read at each invocation during a read.
	@see #getBufferSize
	*/
	public abstract void setBufferSize(int bufferSize);

	/**
	 Reads the next block of records from the data source.
	 @exception AbleException	If a problem happened on open or read.
	*/
	public abstract void readNextRecordBlock() throws AbleException;

	/**
	Returns data being collected/imported.
	@return Vector one or more lines of data as ASCII data
		the field names are found in element 0 of the Vector.
	*/
	public abstract Vector getTextData();
	/**
	Open the data source for input.
	No open is done if no data file name is set.
	@exception AbleException						occurs on error:
	<li>if failure to find the file
	</li><li>if failure to open the file
	</li><li>if failure to read the file
	*/
	public void open() throws AbleException;

	/**
	Closes the file.
	No close is done if a data file has not been set.
	@exception AbleException					occurs on error.
	*/
	public void close() throws AbleException;
	/**
	 * Return the list of field names.
	 * @returns a vector of names, one for each valid field in the dataset
	 */
	public Vector getFieldList();
	/**
	 * Set the list of field names.
	 * @param newFields a vector of names, one for each valid field in the dataset
	 */
	public void setFieldList(Vector newFields);
}
