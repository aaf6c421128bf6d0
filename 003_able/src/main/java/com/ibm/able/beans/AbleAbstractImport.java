package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleAgent;
import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.data.AbleField;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
* This bean provides functionality that is common to all import data bean classes.
* Data can be accessed either buffered or one record at a time. The buffered
* mode reads blocks of records at a time. This can be done for efficiency when
* reading many records. Any type of import can be cycled or randomized.
* 
* <p>
* <hr>
* <u>Properties</u>
* <br>Name: bufferSize; From: AbleAbstractImport; Type: int; Purpose: specifies
*  the buffer size (units are number of records).
*
* <br>Name: randomizeData; From: AbleAbstractImport; Type: boolean; Purpose: 
*  specifies whether to shuffle inputs.
* 
* <br>Name: cycleSize; From: AbleAbstractImport; Type: double; Purpose: specifies
* 	the number or simulation steps through a dataset, before starting again.
* 
* <br>Name: cycleSizeAsString; From: AbleAbstractImport; Type: String; Purpose: 
* 		read-only property that returns the cycle size as a string, relative
* 		or absolute depending on cycleRelative.
* 
* <br>Name: cycleRelative; From: AbleAbstractImport; Type: boolean; Purpose: 
* 	specifies whether cycle size is relative(double) or absolute(long).
* 
* <br>Name: stepsPerCycle; From: AbleAbstractImport; Type: long; Purpose: 
* 	read-only property that returns the actual number of steps in a data set.
*/
public abstract class AbleAbstractImport extends AbleObject 
	implements AbleDataSource, Serializable {

	static final long serialVersionUID = 1999100100000000001L;
	/**
	 * One generator shared by all instances for shuffling record indices.
	 */
	static private Random randomizer = new Random();

	public static final String defaultName =
		Able.NlsMsg("DFLT_NAME_Import");

	/** Number of fields per record in the source data */
	protected int numFieldsPerRecord = 0;
  
	/** Size of buffered records to keep in memory */
	protected int bufferSize = 0;

	/** Number of records in the source data */
	protected long numRecords = 0L;

	/** Number of records read since last endOfFile() */
	protected long recordsRead = 0L;
  
	/** Number of epochs, i.e., passes through the data set */
	protected long numEpochs = 0L;
  
	/** Specifies where the data come from */
	protected AbleImportData importData = null;

	/** Set when the option to randomize data is on */
	protected boolean randomizeData = false;

	/** Array to indexing of records for randomized output */
	protected int randomIndices[];

	/** Set when field statistics need to be (re)generated */
	protected boolean computeStatistics = true;

	/** Vector of fields associated with this data set */
	protected Vector fieldList = new Vector();

	/** Cached version of the source data as strings or objects */
	protected transient Vector textData;

	/** Internal cached copy of all numeric data formatted as numbers */
	protected transient Vector numericData;

	/** Keeps count of the current record being read in number of records*/
	protected long recordIndex = -1L;
  
	/** The position within the buffer record that will next be read */
	protected int bufferRecordIndex = -1;

	/** Set to logical end of file */
	protected boolean eof = false;
  
	/** When cycleRelative==true then cycleSize is a percentage otherwise # steps */
	protected double cycleSize = 1.0;
  
	/** Indicates if cycleSize represents a percentage (double) or abs (long) */
	protected boolean cycleRelative = true;
  
	/** Public array containing the current record number values */
	public transient double[] outNum = null;

	/** Public array containing the current record symbolic values */
	public transient Object[] outSym = null;


	/**
	* Default constructor
	*
	* @exception AbleException
	*/
	public AbleAbstractImport() throws AbleException {
		this(defaultName);
	}

	/**
	* Constructor
	*
	*@param name Symbolic name of the bean
	*@exception AbleException
	*/
	public AbleAbstractImport(String name) throws AbleException {
		// setDefaults is called from the constructor, so an override in a subclass runs before
		// that subclass's own field initializers.
		super(name);
		setDefaults();
	}

	/**
	* @exception AbleException
	*/
	public void init() throws AbleException {
		// Opening comes first so the data, field list and output buffer exist before the inherited
		// initialization runs.
		open();
		super.init();
	}


	/**
	* Opens the data sources
	*
	*@exception AbleException
	*/
	public void open() throws AbleException {
		// Passes bufferSize to importData and reads it back after opening, so bufferSize holds
		// whatever value importData settled on. The counters are reset at the end so the next
		// record read is record 0.
		int i;

		if (importData != null) {
			importData.setBufferSize(bufferSize);
      
			// Builds a fresh field list from the data: an empty list goes in and importData fills
			// it during open. The flag is then cleared so later opens reuse the existing fields.
			if (computeStatistics) {
        fieldList.removeAllElements();
			
	            importData.setFieldList(fieldList);
	            importData.open();
	            fieldList = importData.getFieldList();
        
	            // reset flag, we've computed stats
	            computeStatistics = false;
	       } else {
            // Reuses the fields of the agent's data source and hands them to importData only after
            // it has opened.
            fieldList = getAgentFieldList();
            importData.open();
            importData.setFieldList(fieldList);
	       }

        
			numRecords = importData.getNumRecords();
			numFieldsPerRecord = importData.getNumFieldsPerRec();
			bufferSize = importData.getBufferSize();
      
			// Must follow the assignments above. With bufferSize 0 the indices cover all
			// numRecords.
			generateRandomIndices(bufferSize);		      
        
			textData = importData.getTextData();
			// is everthing numeric?
			if (!importData.isAllNumericData()) {
				// Each symbolic field starts as the string "null" until the first record is
				// processed.
				outputBuffer = new Object[numFieldsPerRecord];
				for (i=0;i<numFieldsPerRecord;i++)
					((Object [])outputBuffer)[i] = "null";
			} 
			else {
				outputBuffer = new double[numFieldsPerRecord];
				// Needs textData and fieldList to be set first.
				generateNumericData();
			}

			recordsRead = 0L;
			recordIndex = -1L;
			bufferRecordIndex = -1;
  		}
      
  		// Runs even when importData is null, so listeners are notified with the existing output
  		// buffer.
  		if (!dataFlowEnabled)
  			setDataFlowEnabled(true);
  		chgSupport.firePropertyChange("dataSource",null,null); 
		dataChanged(outputBuffer); 
	}
  
	/**
	 * Returns the field list of the parent agent's data source, or of the first
	 * data source bean in the agent's process list that has fields; falls back
	 * to this bean's own field list.
	 * 
	 * @return the agent's field list
	 * @throws AbleException
	 */
	protected Vector getAgentFieldList() throws AbleException {

		AbleDataSource ds = null;

		Vector fields = null;

		List beanList = null;

		if (parent == null) {
			return fieldList;
		}
		// Requires parent to be an AbleDefaultAgent; any other parent type fails with
		// ClassCastException.
		ds = ((AbleDefaultAgent)parent).getDataSource();
		if (ds == null) {
			return fieldList;
		}
		fields = ds.getFieldList();
		// If the agent's data source has no fields, the data source beans in the process list are
		// tried and the first non-empty list wins.
		if (!fields.isEmpty()) {
			return fields;
		}
		beanList = ((AbleAgent)parent).getProcessList();
		if (beanList != null) {
			Iterator beans = beanList.iterator();
			while (beans.hasNext()) {
				Object obj = beans.next();
				if (obj instanceof AbleDataSource) {
					fields = ((AbleDataSource) obj).getFieldList();
					if (!fields.isEmpty()) {
						return fields;
					}
				}
			}
		}
		return fieldList;
	}

	/**
	* Process data event
	*
	*@exception AbleException
	*/
	public void process() throws AbleException {
		String msg;

		if (importData == null)
			return;
		if (!(importData.isReady()))
			return;
		if (importData.isAllNumericData()) {
			outNum = getNextNumericRecord();
			// outNum and outputBuffer refer to the same array.
			outputBuffer = (Object)outNum;
		} 
		else {
			outSym = getNextTextRecord();
			outputBuffer = (Object)outSym;
		}

		dataChanged(outputBuffer);
		recordsRead++;
		if (trace.isLogging()) {
			msg = new StringBuffer().append("Processed record <")
				.append(recordIndex).append("> of <").append(numRecords)
				.append(">; <").append(recordsRead).append("> records read; total epochs <")
				.append(numEpochs).append(">.").toString();
			trace.text(1048576L, this, "process", msg);
		}
		// Epochs are counted by records pushed, not by recordIndex wrapping. With 100 records,
		// endOfFile fires on every 100th call whatever the order, and recordsRead starts again at
		// 0.
		if (recordsRead >= numRecords) {
			recordsRead = 0;
			endOfFile();
		}
	}

	/**
	* Process timer event
	*
	*@exception AbleException
	*/
	public void processTimerEvent() throws AbleException {
		process();
		if (trace.isLogging()) {
			trace.entry(524288L, this, 
				new StringBuffer().append("processTimerEvent ").append(name).toString()); 
		}

	}

	/**
	 * Restores object to original initialized state.
	 *
	 * @exception AbleException
	 */
	public void reset() throws AbleException {
		// Zeroes recordsRead and numEpochs, then reopens the source through init.
		setDefaults();
		init();
	}

	/**
	* Sets default defaults
	*/
	protected void setDefaults() throws AbleException {
		setSleepTime(0L); 
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(0);
		setDataFlowEnabled(true);
		recordsRead = 0;
		numEpochs = 0L;
	}

	/**
	* Quit all processing threads and terminate methods
	*
	*@exception AbleException
	*/
	public void quitAll() throws AbleException {
		super.quitAll();
		close();
	}
  
	/**
	* Closes the import data source
	*
	*@exception AbleException
	*/
	public void close() throws AbleException {
		// An AbleException while closing is logged and not rethrown, so quitAll completes.
		try {
			if (importData != null) {
				importData.close();
			}
			setDataFlowEnabled(false);
			setState(1026);
		} catch (AbleException e) {
			logger.text(2L, this, "close", e.getLocalizedMessage());
			if (trace.isLogging()) {
				trace.exception(524288L, this, "close",e);
			}
		}
	}
  
	/**
	 * Returns <code>numFieldsPerRecord</code>
	 *
	 * @return number of fields per record
	 */
	public int getNumberOfOutputFields() {
		return numFieldsPerRecord;
	}

	/**
	 * Returns <code>numRecords</code>
	 *
	 * @return number of records in source
	 */
	public long getNumRecords() {
		return numRecords;
	}

	/**
	 * Returns the current index into the data buffer
	 * 
	 * @return buffer index
	 */
	public long getRecordIndex() {
		return recordIndex;
	}
  
	/**
	 * Sets the current index into the data buffer
	 * 
	 * @param theRecordIndex
	 */
	public void setRecordIndex(long theRecordIndex) {
		recordIndex = theRecordIndex;
	}

	/**
	* Gets the numerical values for a specified record index.
	*
	*@param inx Record index
	*@return Numerical data
	*@exception AbleException
	*/
	private double[] getNumericRecord(int inx) throws AbleException {
		double[] dbls;
		try {
			dbls = (double[])numericData.elementAt(inx);
		} catch (Exception exc) {
			String msg = exc.getLocalizedMessage();
			logger.text(2L, this, "getNumericRecord", msg);
			if (trace.isLogging()) {
				trace.exception(524288L, this, "getNumericRecord", exc);
			}
			throw new AbleException(msg,exc);
		}
		return dbls;
	}

	/**
	* Gets the next record buffer numbers.
	*
	*@return Numerical data
	*@exception AbleException
	*/
	private double[] getNextNumericRecord() throws AbleException {
		double[] dbls;
  		int inx = getNextRecordIndex();
		try {
			// Only valid when the data is all numeric, because numericData is built only then. A
			// bad index or a missing cache becomes an AbleException.
			dbls = (double[])numericData.elementAt(inx);
  		} catch (Exception exc) {
			String msg = exc.getLocalizedMessage();
			logger.text(4L, this, "getNextNumericRecord", msg);
			if (trace.isLogging()) {
				trace.exception(262144L, this, "getNextNumericRecord", exc);
			}
			throw new AbleException(msg,exc);
		}
		return dbls;
	}

	/**
	 * Gets the index for the next record from the source data.
	 * Returns an index based on the whether we are buffering and randomizing data.
	 * Munges the recordIndex (sequential) and bufferRecordIndex.
	 *
	 * @return index into buffer of next record 
	 */
	private int getNextRecordIndex() throws AbleException {
		// Advances recordIndex and wraps to 0 after numRecords - 1, so 5 records yield
		// 0,1,2,3,4,0. With buffering, the returned index is a position in the current block.
		// Starting from -1, the first call uses position 0 of the block loaded by open. After
		// position bufferSize - 1, the next block is read and position 0 is used again. When
		// randomizing, the position is mapped through randomIndices, which must be at least as
		// long as the data set or block.
		int result = 0;
		
		if (recordIndex >= numRecords-1L)
			recordIndex = 0L;   
		else
			recordIndex++;
			
		// True only while the record just selected is the last one (recordIndex == numRecords -
		// 1). It does not depend on the buffer position.
		eof = (recordIndex >= numRecords-1L);

		if (bufferSize != 0	) {
			if (bufferRecordIndex >= (bufferSize - 1)) {

				// time to read in the next block of records
				getNextRecordBlock();
			} 
			else {
				bufferRecordIndex++;
			}
			result = bufferRecordIndex;
		} 
		else {
			result = (int) recordIndex;
		}

		if (randomizeData)
			result = randomIndices[result];
		
		return result;
	}

	/**
	 * Make the call to the import data to read the next set (block) of records.
	 *
	 * @exception AbleException
	 */
	public void getNextRecordBlock() throws AbleException {
		importData.readNextRecordBlock();
		textData = importData.getTextData();      
		if (importData.isAllNumericData()) {
			generateNumericData();
		}
		
		if (randomizeData) {
			// Sized to the block actually read rather than to bufferSize, so a short final block
			// only gets indices within its own rows.
			generateRandomIndices(textData.size());
		}
	    // Set to 0, not -1, because the caller uses position 0 of the new block for the current
	    // record.
	    bufferRecordIndex = 0;   
	}
  
	/**
	* Generates the numerical data from the cached text data
	*
	*@exception AbleException
	*/
	private void generateNumericData() throws AbleException {
		// Converts every cached text row column by column, using the field at the same position.
		// fieldList and each row must hold at least numFieldsPerRecord entries. Any failure is
		// rethrown as AbleException.
		double[] numericRec;
		AbleField field;
		int rows,row,col;

                try {
			// fill up the 2d array
			rows = textData.size();
			numericData = new Vector(rows);
			for (row = 0; row < rows; row++) {
				numericRec = new double[numFieldsPerRecord];
				for (col=0; col < numFieldsPerRecord; col++) {
					field = (AbleField)fieldList.elementAt(col);
					numericRec[col] = field.getNumericValue (((Object[])textData.elementAt(row))[col]);
				}
				numericData.insertElementAt(numericRec, row);
			}
		} catch (Exception exc) {
			String msg = exc.getLocalizedMessage();
			logger.text(4L, this, "generateNumericData", msg);
			if (trace.isLogging()) {
				trace.exception(262144L, this, "generateNumericData", exc);
			}
			throw new AbleException(msg,exc);
		}
	}

	/** 
	* Gets the next set of string values read fron the table/file
	* 
	* @return the values of the next record
	* @exception AbleException
	*/
	protected Object[] getNextTextRecord() throws AbleException {
		int inx = getNextRecordIndex();
		try {
			// Returns the cached row array itself, so changes made by the receiver appear in
			// textData.
			return (Object[])textData.elementAt(inx);
		} catch (Exception exc) {
			String msg = exc.getLocalizedMessage();
			logger.text(4L, this, "getNextTextRecord" , msg);
			if (trace.isLogging()) {
				trace.exception(262144L, this,
												 "getNextTextRecord", exc);
			}
			throw new AbleException(msg,exc);
		}
	}

	/**
	* Sets the buffer size
	*
	* @param     size The buffer size
	*@exception AbleException
	*/
	public void setBufferSize(int size) throws AbleException {
		// Only stored: importData receives the value at the next open, while getNextRecordIndex
		// uses it right away.
		bufferSize = size;   
	}

	/**
	* Returns the buffer size
	*
	*@return Buffer size
	*/
	public int getBufferSize() {
		return bufferSize;
	}

	/**
	* Get the number of records read, i.e., pushed through
	*
	*@return Records read
	*/
	public long getRecordsRead() {
		return recordsRead;
	}

	/**
	 * Returns the index to the current record into the data set. With buffering,
	 * the index is the offset of the current block (bufferSize times the number
	 * of complete blocks read, computed by integer division) plus the position
	 * within that block, mapped through the random indices when randomizing.
	 * 
	 * For example, with a buffer size of 8 the offset is 0 for the first 8
	 * records read and 8 for the next 8.
	 * 
	 * @return The record index, or -1 if recordsRead is -1
	 */
	public long getCurrentRecordIndex() {
		if (recordsRead == -1L)
			return -1L;

		if (bufferSize == 0) {
			if (randomizeData)
				return randomIndices[(int)recordIndex];
			else 
				return recordIndex;
		}
		// Example with bufferSize 8 and recordsRead 11: offset is 8 * (10 / 8) = 8 and bufferIndex
		// is 11 - 8 - 1 = 2, giving record 10 unless randomized.
		int offset = bufferSize * (int)((recordsRead-1L)/bufferSize);

		int bufferIndex = (int)(recordsRead - offset - 1L);
		if (randomizeData)
			return offset + randomIndices[bufferIndex];
		else
			return offset + bufferIndex;
	}

	/**
	* Process Able event
	*
	*@param e Able event
	*@exception AbleException
	*/
	public void processAbleEvent(AbleEvent e) throws AbleException {
		super.processAbleEvent(e);
	}

	/**
	* Gets number of epochs, i.e., passes through the database 
	*
	*@return Number of passes through the data set
	*/
	public long getNumEpochs() {
		return numEpochs;
	}

	/**
	 * Returns field list.
	 *
	 * @return vector of fields
	 */
	public Vector getFieldList() {
		return fieldList;
	}

	/**
	 * Sets the field list.
	 *
	 * @param fieldList field list vector
	 */
	public void setFieldList(Vector fieldList) {
		this.fieldList = fieldList;
	}

	/**
	* Returns the list of fields for which the usage is as specified by the parameter
	* 
	* @param usageType The usage type for which to return the field(s)
	* 
	* @exception AbleException
	*/

	public Vector getFieldList(String usageType) throws AbleException {
		AbleField f;
		
		Vector result = new Vector();
		
		for(Iterator fields = fieldList.iterator(); fields.hasNext();) {
			f = (AbleField)fields.next();
			// Usage names match ignoring case. A new Vector is returned, empty when nothing
			// matches.
			if(f.getUsageString().equalsIgnoreCase(usageType)) {
				result.add(f);
			}
		}
		return result;
	}

	/**
	 * Returns norm rec size (neural network).
	 *
	 * @return size of normalized record
	 */
	public int getNormalizedRecordSize() throws AbleException {
		int sum = 0;
		AbleField thisVar;

		// Returns 0 without an import source, even if fields are defined.
		if (importData == null)
			return 0;

		// add up all the normalized variable sizes
		for (Enumeration vars = fieldList.elements(); vars.hasMoreElements();) {
			thisVar = (AbleField)vars.nextElement();
			sum += thisVar.getNormalizedSize();
		}
		return sum;
	}

	/**
	 * Returns <code>importData.isAllNumericData()</code>.
	 *
	 * @return boolean result of query
	 */
	public boolean isAllNumericData() {
		if (importData == null)
	    	return false;
	  	return importData.isAllNumericData();
	}

	/**
	 * Returns eof.
	 *
	 * @return true if at end of buffer, else false
	 */
	public boolean eof() {
  		// Reflects the last getNextRecordIndex call.
  		return eof;
	}

	/**
	 * Returns <code>importData.isReady()</code>.
	 *
	 * @return boolean result of query
	 * @exception AbleException
	 */
	public boolean isReady() throws AbleException {
		if (importData == null)
	    	return false;
	  	return importData.isReady();
	}

	/**
	 * Increments the number of epochs and notifies the Able event listeners.
	 */
	public void endOfFile() {
		// increment the number of epochs
		numEpochs++;
		// Listeners are only notified when present. A notification failure is traced and the epoch
		// still counts.
		if (listeners.size() > 0) {
			// for epoch status
			AbleEvent e = new AbleEvent(this, null, 2);
			try {
				notifyAbleEventListeners(e);
			} catch (AbleException exc) {
				if (trace.isLogging()) { 
	        		trace.exception(262144L, this, "endOfFile", exc); 
				} 
			} 		
		} 
	}

	/**
	 * Generates a list of indices that sequence through the source.
	 *
	 * @param bufferSize record block size
	 */
	protected void generateRandomIndices(int bufferSize) {
		int temp, randIndex1, randIndex2;
    
		// A size of 0 means unbuffered, so the whole data set of numRecords is indexed. numRecords
		// is cast to int.
		int numRecs = (bufferSize==0? (int)numRecords : bufferSize);
    
		randomIndices = new int[numRecs];
    
		for(int i=0; i<numRecs; i++)
			randomIndices[i] = i;

		// shuffle the indices by swapping random pairs
		for (int i=0; i<numRecs && numRecs>1; i++) {
			// generate 2 random indices and swap them...
			randIndex1 = randomizer.nextInt(numRecs);
			randIndex2 = randomizer.nextInt(numRecs);
			temp = randomIndices[randIndex1];
			randomIndices[randIndex1] = randomIndices[randIndex2];
			randomIndices[randIndex2] = temp;
		}
	}      

	/**
	 * Restores the transient data after deserialization and registers the
	 * parent as property change listener again.
	 *
	 * @param ois object input stream
	 * @exception ClassNotFoundException
	 * @exception IOException
	 */
	private void readObject(ObjectInputStream ois) 
		throws ClassNotFoundException, IOException {

		// deserialize object
		ois.defaultReadObject();

		// restore transient variables (if necessary)
		if (importData != null) {
			// textData and numericData are transient and are rebuilt from importData. outNum and
			// outSym stay null until the next record is processed.
			textData = importData.getTextData();
			if (importData.isAllNumericData()) {
				try {
					generateNumericData();
				} catch (AbleException exc) {
					throw new IOException(exc.getLocalizedMessage(), exc);
				}
			}
		}

		// reestablish PropertyChange Listeners
		addPropertyChangeListener((PropertyChangeListener)parent);
	}

	/**
	 * Sets randomizeData.
	 *
	 * @param state true to randomize, else false
	 */
	public void setRandomizeData(boolean state) {
		// Indices are built only on a switch from off to on, and before the flag is set, so
		// getNextRecordIndex never sees randomizeData without them. They are sized by bufferSize,
		// or by numRecords when that is 0; open rebuilds them anyway.
		if (!randomizeData && state) {
			generateRandomIndices(bufferSize);
		}
		randomizeData = state;
	}

	/**
	 * Returns randomizeData.
	 *
	 * @return true if randomizing, else false
	 */
	public boolean isRandomizeData() {
  		return randomizeData;
	}
  
	/**
	 * Returns cycleSize.
	 *
	 * @return the cycle size
	 */
	public double getCycleSize() {
		return cycleSize;
	}
  
	/**
	 * Returns the cycle size property.  Converts internal double or long to a String.
	 * A call to <code>isCycleRelative</code> should probably be made as well.
	 * 
	 * @return cycleSize as string
	 */
	public String getCycleSizeAsString() {
	  	// The absolute form truncates toward zero, so 2.7 is shown as "2".
	  	if (cycleRelative) {
		  	return Double.toString(cycleSize);
	  	} else {
		  	return Long.toString((long)cycleSize);
	  	}
	}
  
	/**
	 * Returns cycleRelative.
	 *
	 * @return true is cycleSize is relative
	 */
	public boolean isCycleRelative() {
		return cycleRelative;
	}
  
	/**
	 * Returns the number of simulation steps per data cycle.  If
	 * cycleRelative == true then the value is computed as the number
	 * of input patterns multiplied by the cycle size.  If
	 * cycleRelative == false, then this method returns the cycleSize value.
	 * 
	 * @return number of simulation steps per data cycle
	 */
	public long getStepsPerCycle() {
	  	if (!cycleRelative) return (long)cycleSize;
	  	// Example: cycleSize 1.5 with 200 records gives 300 steps; the product is truncated toward
	  	// zero.
	  	return (long)(cycleSize * (double)getNumRecords());
	}

	/**
	 * Sets cycleSize.
	 *
	 * @param cycleSize source data cycle size
	 * @param relative true of relative, else false for absolute
	 */
	public void setCycleSize(double cycleSize, boolean relative) {
		// Both values are stored together without checks. relative decides whether cycleSize is
		// read as a fraction of the data set or as a step count.
		this.cycleSize = cycleSize;
	  	cycleRelative = relative;
	}

  	/**
	 * Returns the the 'computeStatistics' flag.
	 * 
	 * @return computeStatistics
	 */
	public boolean getComputeStatistics() {
		return computeStatistics;
	}

	/**
	 * Sets the state of the 'computeStatistics' flag.
	 * 
	 * @param computeStatistics
	 */
	public void setComputeStatistics(boolean computeStatistics) {
		// When true, the next open rebuilds the field list from the source data instead of reusing
		// the agent's fields.
		this.computeStatistics = computeStatistics;
	}

	/**
	* Return the copyright notice
	*
	*@return Copyright notice
	*/
	public static String Copyright() {
   		return ("(C) Copyright IBM Corporation 1999, 2003.");
	}
}
