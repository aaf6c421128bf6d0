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
import com.ibm.able.AbleState;

/**
 * 
 * AbleAbstractImport is an abstract class that defines the framework and methods for
 * all import bean types supported by the Agent Building and Learning Environment. An
 * import provides a standard mechanism to import data from heterogeneous data sources
 * into the agent's internal data model representation.
 * <p>
 * At process, the Import sets the outputBuffer object to be a <code>double</code>
 * array when all fields are numeric, or an <code>Object</code> array otherwise.
 * 
 */
public abstract class AbleAbstractImport extends AbleObject implements AbleDataSource, Serializable
{
    /**
     * Kept fixed so previously serialized imports can still be read.
     */
    static final long serialVersionUID = 1999100100000000001L;

    /**
     * Shared by every import instance and unseeded, so the shuffled order differs between runs,
     * and all instances draw from one sequence.
     */
    private static Random randomizer = new Random();

    /** Default name for an AbleImport */
    public static final String defaultName = Able.NlsMsg("DFLT_NAME_Import");

    /** Number of fields in each record. */
    protected int numFieldsPerRecord = 0;
    /** Size of bufferes used to hold data values; default is to read whole file. */
    protected int bufferSize = 0;
    /** Total number of individual records in this source. */
    protected long numRecords = 0;
    /**
     * Number of records read from this source, reset to 0 when source exhausted or reset.
     */
    protected long recordsRead = 0;
    /** Number of times this source has been fully scanned and then looped. */
    protected long numEpochs = 0;
    /** Data rows accumulated from the input data source */
    protected AbleImportData importData = null;
    /** Flag to control randomizing of data ordering. */
    protected boolean randomizeData = false;
    /** Field containing array of randomly ordered record indices */
    protected int[] randomIndices;
    /** Flag to control the automatic computation of data statistics for fields. */
    protected boolean computeStatistics = true;
    /** Description of fields contained in data records */
    protected Vector fieldList = new Vector();
    /** Field defining the cache of message rows read in this object. */
    protected transient Vector textData;
    /** Field defining the cache of messages numerically interpreted. */
    protected transient Vector numericData;
    /** Field index of current record being processed. */
    protected long recordIndex = -1;
    /** Field index of current record being processed within data buffer. */
    protected int bufferRecordIndex = -1;
    /** Indicator that we have processed last record in source. */
    protected boolean eof = false;

    /** Controls or labels for the cycle size */
    protected double cycleSize = 1.0;
    /** Is cycle the relative size of the current training size */
    protected boolean cycleRelative = true;

    /**
     * Output buffer is always a double[] if all of the fields are numeric and Object[] if
     * all of the fields or mixed or symbolic.
     */
    public transient double[] outNum = null;
    /**
     * Both point at arrays held in the record caches, not copies, so a listener that writes into
     * them changes the cached record.
     */
    public transient Object[] outSym = null;

    /** Default constructor with a name provided from the resourceBundle. */
    public AbleAbstractImport() throws AbleException
    {
        this(defaultName);
    }

    /**
     * Constructor with a name parameter.
     * 
     * @param name The name of this object.
     */
    public AbleAbstractImport(String name) throws AbleException
    {
        super(name);
        // The constructor ends with setDefaults, which turns off timer and Able event processing
        // and turns data flow on.
        setDefaults();
    }

    /**
     * The source is opened before the superclass init runs, so buffers and field lists already
     * exist when it does.
     */
    public void init() throws AbleException
    {
        open();
        super.init();
    }

    /**
     * Reloads the caches and rewinds the record pointer. With no importData, this only re-enables
     * data flow, fires the change notice and pushes the existing outputBuffer again.
     */
    public void open() throws AbleException
    {
        if (importData != null)
        {
            // Must be set before importData.open so the first read uses it; 0 means the whole
            // source is read at once.
            importData.setBufferSize(bufferSize);
            // Only the first open computes statistics. The flag is cleared below, so later opens
            // and reset() take the agent's field list instead.
            if (computeStatistics) // compute stats during open?
            {
                // Let AbleImportData stuff buffer with values and open stats for
                // computation
                fieldList.removeAllElements();
                // The emptied list is handed over before open, so importData starts from no
                // fields; its resulting list is taken back after open.
                importData.setFieldList(fieldList);
                importData.open();
                fieldList = importData.getFieldList(); // default names during computing
                                                       // stats
                computeStatistics = false;
            }
            else // no stats
            {
                // Get agent field list
                fieldList = getAgentFieldList();
                // In this branch open runs before the agent's field list is applied.
                importData.open();
                importData.setFieldList(fieldList);
            }
            // These counts are valid only after importData.open, so they are read here and not
            // earlier.
            numRecords = importData.getNumRecords();
            numFieldsPerRecord = importData.getNumFieldsPerRec();
            // Takes back the buffer size importData reports, which all later index arithmetic
            // uses.
            bufferSize = importData.getBufferSize();
            // A size of 0 (whole source) makes generateRandomIndices use numRecords entries
            // instead.
            generateRandomIndices(bufferSize);
            textData = importData.getTextData();

            // Handle output of doubles or object?
            if (importData.isAllNumericData())
            {
                this.outputBuffer = new double[numFieldsPerRecord];
                // Needs textData and fieldList set above, because each cell is converted through
                // its AbleField.
                generateNumericData(); // generate numericData vector
            }
            else
            // symbolic
            {
                // Mixed or symbolic data gets an Object buffer whose slots start as the string
                // "null" rather than null references.
                this.outputBuffer = new Object[numFieldsPerRecord];
                // Initialize output buffer
                for (int i = 0; i < numFieldsPerRecord; i++)
                    ((Object[])outputBuffer)[i] = "null";
            }

            // Index -1 makes the first getNextRecordIndex call land on record 0 and buffer slot 0.
            recordsRead = 0;
            recordIndex = -1;
            bufferRecordIndex = -1;
        }

        if (!dataFlowEnabled)
            setDataFlowEnabled(true);

        // Fired with null old and new values, so listeners learn only that the source changed. The
        // dataChanged call then pushes the fresh buffer (zeros or "null" strings) before any
        // record has been read.
        chgSupport.firePropertyChange("dataSource", null, null);

        // Simulate new output data value(s)
        dataChanged(outputBuffer);
    }

    /**
     * Compare field names with those in agent and return that that match.
     */
    protected Vector getAgentFieldList() throws AbleException
    {
        // Preference order is the agent's data source list, then the first data source in the
        // agent's process list with a non-empty list, then this object's own list. With no parent,
        // the own list is returned.
        AbleDataSource ads;
        if (parent == null)
            return fieldList;
        else
        // determine if anything is coming into the agent
        {
            // Assumes the parent is an AbleDefaultAgent; a parent of any other type fails this
            // cast.
            if ((ads = ((AbleDefaultAgent)parent).getDataSource()) == null)
            {
                return fieldList;
            }

            // Return original data source field list, if exists
            Vector fl = ads.getFieldList();
            if (!fl.isEmpty())
                return fl;

            // otherwise, return first AbleDataSource in process list
            List procList = ((AbleAgent)parent).getProcessList();
            // A null process list leaves no further candidates.
            if (procList != null)
                for (int i = 0; i < procList.size(); i++)
                {
                    Object ob = procList.get(i);
                    if (ob instanceof AbleDataSource)
                    {
                        fl = ((AbleDataSource)ob).getFieldList();
                        if (!fl.isEmpty())
                            return fl;
                    }
                }
            return fieldList;
        }
    }

    /** Import data object. */
    public void process() throws AbleException
    {
        // Nothing is read or counted while importData is missing or not ready, so such calls leave
        // recordsRead and the pointer unchanged.
        if (importData == null)
            return;
        else if (!importData.isReady())
            return;

        // Generate data output buffer
        if (importData.isAllNumericData())
        {
            // The numeric path needs numericData built during open or getNextRecordBlock, and it
            // hands out the cached array itself.
            outNum = getNextNumericRecord();
            this.outputBuffer = outNum;
        }
        else
        {
            outSym = getNextTextRecord();
            this.outputBuffer = outSym;
        }

        this.dataChanged(outputBuffer);

        // recordsRead counts records since the last wrap. With numRecords 3, the third call brings
        // it to 3, resets it to 0 and fires endOfFile.
        recordsRead++;
        if (trace.isLogging())
        {
            trace.text(Able.TRC_HIGH, this, "process",
                "Processed record <" + recordIndex + "> of <" + numRecords + ">; <" + recordsRead + "> records read; total epochs <" + numEpochs + ">.");
        }

        // Scanned all records?
        if (recordsRead >= numRecords)
        {
            recordsRead = 0;
            // Fire event indicating end of source file reached.
            endOfFile();
        }
    }

    /** Process the next record on a timer event. */
    public void processTimerEvent() throws AbleException
    {
        process();

        if (trace.isLogging())
            trace.entry(Able.TRC_MEDIUM, this, "processTimerEvent " + this.name);
    }

    /** Reinitialize to defaults. */
    public void reset() throws AbleException
    {
        // Counters and event settings go back to defaults and the source is reopened.
        // computeStatistics is not touched here, so statistics are recomputed only if it was set
        // to true again.
        setDefaults();
        init();
    }

    /** Set defaults. */
    protected void setDefaults() throws AbleException
    {
        // These save time in the event manager by turning these events off.
        setTimerEventProcessingEnabled(false);
        // Turning these off keeps the event manager from dispatching to this bean; data flow stays
        // on.
        setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
        setDataFlowEnabled(true);

        // recordIndex is left alone here because open rewinds it.
        recordsRead = 0;
        numEpochs = 0;
    }

    public void quitAll() throws AbleException
    {
        // If super.quitAll throws, close is not reached.
        super.quitAll();
        close();
    }

    /** Close logical data source connection to import record source. */
    public void close() throws AbleException
    {
        // An AbleException raised here is logged and traced but not rethrown, so callers such as
        // quitAll carry on. If importData.close throws, data flow stays on and the state is not
        // set.
        try
        {
            if (importData != null)
                importData.close(); // close (DB-only) connections, etc.
            setDataFlowEnabled(false);
            setState(AbleState.Uninitiated);
        }
        catch (AbleException e)
        {
            // Write to the log
            logger.text(Able.MSG_WARNING, this, "close",
                e.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_MEDIUM, this, "close", e);
        }
    }

    public int getNumberOfOutputFields()
    {
        return numFieldsPerRecord;
    }

    /** Number of records in data source. */
    public long getNumRecords()
    {
        return numRecords;
    }

    /** Index of current record being processed. */
    public long getRecordIndex()
    {
        return recordIndex;
    }

    /** Set index of current record being processed. */
    public void setRecordIndex(long index)
    {
        this.recordIndex = index;
    }

    /** Get record from and/or position the record pointer. */
    private double[] getNumericRecord(int fileIndex) throws AbleException
    {
        // Reads the cache slot directly and leaves recordIndex, bufferRecordIndex and recordsRead
        // untouched. An index outside the cache is rethrown as AbleException.
        double[] record = null; // data fields from current record
        try
        {
            record = (double[])numericData.elementAt(fileIndex);
        }
        catch (Exception e)
        {
            // Write to the log
            logger.text(Able.MSG_WARNING, this, "getNumericRecord",
                e.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_MEDIUM, this, "getNumericRecord", e);
            throw new AbleException(e.getLocalizedMessage(), e);
        }

        return record;
    }

    /** Get next record from, and/or position the record pointer. */
    private double[] getNextNumericRecord() throws AbleException
    {
        double[] record = null; // data fields from current record
        int bufferIndex;

        // The pointer moves before the read, so it has moved on even if the read below fails.
        bufferIndex = getNextRecordIndex();

        try
        {
            // Retrieve next record from data source model
            record = (double[])numericData.elementAt(bufferIndex);
        }
        catch (Exception e)
        {
            // Write to the log
            logger.text(Able.MSG_ERROR, this, "getNextNumericRecord",
                e.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_LOW, this, "getNextNumericRecord", e);
            throw new AbleException(e.getLocalizedMessage(), e);
        }

        return record;
    }

    /**
     * Advance the record pointer by one and return the buffer index.
     * 
     * @return buffer index bufferIndex.
     */
    private int getNextRecordIndex() throws AbleException
    {
        // recordIndex walks 0 to numRecords-1 and then wraps. With numRecords 3 it yields 0, 1, 2,
        // 0, ..., and eof is true while it sits on 2.
        int bufferIndex = 0;

        // Update recordIndex
        if (recordIndex >= numRecords - 1)
            recordIndex = 0;
        else
            recordIndex++;
        eof = recordIndex >= numRecords - 1;

        // Update buffer index
        if (bufferSize != 0) // source opened in buffered mode?
        {
            // In buffered mode the slot wraps by loading the next block. With bufferSize 100, slot
            // 99 is followed by a new block and slot 0.
            if (bufferRecordIndex >= bufferSize - 1)
            {
                // loop through whole file in block-multiples
                getNextRecordBlock();
            }
            else
                bufferRecordIndex++;
            bufferIndex = bufferRecordIndex;
        }
        else
        // unbuffered data source
            bufferIndex = (int)recordIndex;

        // Randomize output values?
        if (randomizeData)
            bufferIndex = randomIndices[bufferIndex];
        // When randomizing, the slot has been mapped through randomIndices, so that array must
        // cover every slot of the current buffer.
        return bufferIndex;
    }

    /** Retrieve next block of records from source. */
    public void getNextRecordBlock() throws AbleException
    {
        // The new block replaces textData, so numericData and the random order are rebuilt for it
        // before slot 0 is used. An empty block makes generateRandomIndices fall back to
        // numRecords entries.
        importData.readNextRecordBlock();

        textData = importData.getTextData();
        if (importData.isAllNumericData())
            generateNumericData();

        // Randomize input values?
        if (randomizeData)
            generateRandomIndices(textData.size()); // update indices for next time...

        bufferRecordIndex = 0;
    }

    /**
     * Private method to convert raw input symbols to their numeric values. This is only
     * call after allNumericData flag is discovered by <code>AbleImportData</code>
     * object.
     */
    private void generateNumericData() throws AbleException
    {
        // Runs only for all-numeric data. It needs at least numFieldsPerRecord fields in fieldList
        // and at least that many cells in every text row.
        double[] numrecord;

        try
        {
            int numSymbols = textData.size();
            // numericData is replaced before conversion starts, so after a failure it holds only
            // the rows converted so far.
            numericData = new Vector(numSymbols); // allocate storage for all numeric
                                                  // records
            for (int i = 0; i < numSymbols; i++)
            {
                numrecord = new double[numFieldsPerRecord]; // allocate array for one
                                                            // record at a time
                for (int j = 0; j < numFieldsPerRecord; j++)
                    numrecord[j] = ((AbleField)fieldList.elementAt(j)).getNumericValue(((Object[])textData.elementAt(i))[j]);

                numericData.insertElementAt(numrecord, i); // put array of doubles for one
                                                           // record into vector
            }
        }
        catch (Exception e)
        {
            // Write to the log
            logger.text(Able.MSG_ERROR, this, "generateNumericData",
                e.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_LOW, this, "generateNumericData", e);
            throw new AbleException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Get next symbolic record for processing.
     * 
     * @exception AbleException All exceptions.
     */
    protected Object[] getNextTextRecord() throws AbleException
    {
        // Uses the same pointer advance as the numeric path, and the returned array is the cached
        // row itself.
        Object[] record = null;
        int bufferIndex;

        // Get index into data record buffer
        bufferIndex = getNextRecordIndex();

        try
        {
            // Retrieve next record from data source model
            record = (Object[])textData.elementAt(bufferIndex);
        }
        catch (Exception e)
        {
            // Write to the log
            logger.text(Able.MSG_ERROR, this, "getNextTextRecord",
                e.getLocalizedMessage());

            // Trace if turned on
            if (trace.isLogging())
                trace.exception(Able.TRC_LOW, this, "getNextTextRecord", e);
            throw new AbleException(e.getLocalizedMessage(), e);
        }

        return record;
    }

    /**
     * Size of read buffers. Buffer size is number of records to read ahead. Setting
     * buffer size to zero means read in entire source.
     * 
     * @param s size of read buffers.
     */
    public void setBufferSize(int s) throws AbleException
    {
        // Takes effect on the next open, which passes it to importData.
        bufferSize = s;
    }

    /**
     * Size of read buffers; buffer size is number of records to read ahead.
     * 
     * @return number of records to read ahead.
     */
    public int getBufferSize()
    {
        return this.bufferSize;
    }

    /** Number of records read, reset to 0 when source exhausted or reset. */
    public long getRecordsRead()
    {
        return this.recordsRead;
    }

    /** Index of current row within data cache. */
    public long getCurrentRecordIndex()
    {
        // Maps the current record back to its position in the source, applying the random order
        // when randomizing is on.
        if (recordsRead <= 0 && (bufferSize != 0 || recordIndex < 0))
            return -1;
        else if (bufferSize == 0)
            if (randomizeData)
                return randomIndices[(int)recordIndex];
            else
                return recordIndex;
        else
        // big file reading in buffered mode
        {
            // Get index of first and most recent record in current block
            int bufferStart = bufferSize * (int)((recordsRead - 1) / bufferSize);
            // bufferStart is the first source row of the current block. With bufferSize 100 and
            // recordsRead 250, bufferStart is 200, this slot is 49 and the result is 249, or 200 +
            // randomIndices[49] when randomizing.
            int bufferIndex = (int)(recordsRead - bufferStart - 1);
            if (randomizeData)
                return bufferStart + randomIndices[bufferIndex];
            else
                return bufferStart + bufferIndex;
        }
    }

    /**
     * Method to receive state-change events from other objects.
     * 
     * @param event the event received.
     */
    public void processAbleEvent(AbleEvent event) throws AbleException
    {
        super.processAbleEvent(event);
    }

    /** Number of times this source has been scanned and then looped. */
    public long getNumEpochs()
    {
        return numEpochs;
    }

    public Vector getFieldList()
    {
        return this.fieldList;
    }

    /**
     * Sets the field list.
     *
     * @param fieldList field list vector
     */
    public void setFieldList(Vector fieldList)
    {
        this.fieldList = fieldList;
    }

    /** Returns list of all fields of specified usage from field list. */
    public Vector getFieldList(String usage) throws AbleException
    {
        // Usage matching ignores case. No match gives an empty list, never null.
        Vector list = new Vector();
        AbleField field;

        for (Iterator it = fieldList.iterator(); it.hasNext();)
        {
            field = (AbleField)it.next();
            if (field.getUsageString().equalsIgnoreCase(usage))
                list.add(field);
        }
        return list;
    }

    /**
     * After all field stats are computed, the size (dimension) of the normalized fields
     * is now known, so agents can properly size themselves for detectors and optimizable
     * parameters.
     * 
     * @return size of all fields, normalized (for symbolic fields)
     */
    public int getNormalizedRecordSize() throws AbleException
    {
        int normSize = 0;
        AbleField field;

        // Without importData this reports 0 even when fieldList holds fields.
        if (importData == null)
            return 0;
        for (Enumeration e = fieldList.elements(); e.hasMoreElements();)
        {
            field = (AbleField)e.nextElement();
            normSize += field.getNormalizedSize();
        }
        return normSize;
    }

    /** Flag to indicate all incoming symbols are actually numbers. */
    public boolean isAllNumericData()
    {
        if (importData == null)
            return false;
        return importData.isAllNumericData();
    }

    /** Indicator that we have processed last record in source. */
    public boolean eof()
    {
        return eof;
    }

    /** Flag indicates connection is established and input is ready for processing. */
    public boolean isReady() throws AbleException
    {
        if (importData == null)
            return false;
        return importData.isReady();
    }

    /** End of file */
    public void endOfFile()
    {
        // The epoch count rises even when no listener is registered.
        numEpochs++;

        // Notify listeners of event
        if (listeners.size() > 0)
        {
            // EndOfFile is signalled by throwing completed event type with a null
            // object.
            AbleEvent ev = new AbleEvent(this, null, AbleEvent.EOF);
            // The end of the source is signalled by a completed event with a null object.
            // Notification failures are only traced.
            try
            {
                notifyAbleEventListeners(ev);
            }
            catch (AbleException e)
            {
                if (trace.isLogging())
                    trace.exception(Able.TRC_LOW, this, "endOfFile", e);
            }
        }
    }

    /**
     * Generate the index values used to access randomly ordered records in buffered
     * input.
     */
    protected void generateRandomIndices(int s)
    {
        int size = s; // buffer size
        int i = 0;

        // A size of 0 means the whole source, so numRecords entries are made.
        if (size == 0)
            size = (int)numRecords;

        this.randomIndices = new int[size]; // allocate index array

        for (i = 0; i < size; i++)
            // fill array with 0 to size-1
            randomIndices[i] = i;

        // Starts from the identity order and makes size random pair swaps, so the result is always
        // a permutation of 0..size-1. The size > 1 guard keeps nextInt from receiving 0, which
        // would throw.
        for (i = 0; i < size && size > 1; i++)
        {
            // from random between 0 and size-2
            int index1 = randomizer.nextInt(size - 1);
            int index2 = randomizer.nextInt(size - 1);
            int temp = randomIndices[index1]; // do a single swap
            randomIndices[index1] = randomIndices[index2];
            randomIndices[index2] = temp;
        }

    }

    /**
     * Deserializes this object and rebuilds the transient record caches from the
     * import data.
     * 
     * @param stream The input stream being read from.
     */
    private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException
    {
        stream.defaultReadObject();
        // The transient caches are rebuilt from importData. outNum and outSym stay null until the
        // next process call.
        if (importData != null)
        {
            // Translate data portions of importData object for re-use by engine
            textData = importData.getTextData();
            if (importData.isAllNumericData())
            {
                try
                {
                    generateNumericData();
                }
                catch (AbleException e)
                {
                    throw (IOException)new IOException(e.getLocalizedMessage()).initCause(e);
                }
            }
        }
        // Re-registers the parent as a property-change listener, so the parent must implement
        // PropertyChangeListener.
        addPropertyChangeListener((PropertyChangeListener)parent);
    }

    /**
     * Turns on or off the flag to enable random ordering of data rows. The randomization
     * of data make generate better performing models, since the sequence of a table's
     * values may be relevant to performance, meaning all positive, then all negative
     * target values, etc.
     * 
     * @param b TRUE means that data rows will be returned in random order; FALSE means
     *            that they will be returned in order
     */
    public void setRandomizeData(boolean b)
    {
        // If randomizing was turned oFF, and now been turned on, update random indices
        if (!randomizeData && b)
            generateRandomIndices(bufferSize);
        // A new order is drawn only when randomizing goes from off to on; while it stays on, the
        // current order is kept.
        this.randomizeData = b;
    }

    /**
     * Returns the state of randomizeData member variable.
     * 
     * @return true when random ordering of the data's records is on; false if ordered
     *         sequential the order the rows were defined in the data source (file, db)
     *         across calls
     */
    public boolean isRandomizeData()
    {
        return this.randomizeData;
    }

    /**
     * @return how many click steps
     */
    public double getCycleSize()
    {
        return cycleSize;
    }

    /**
     * @return how many click steps, in displayable form
     */
    public String getCycleSizeAsString()
    {
        // A relative size is shown as the fraction. An absolute one is truncated, so 2.7 shows as
        // "2".
        if (cycleRelative) // fraction
            return Double.toString(cycleSize);
        else
            // steps
            return Long.toString((long)cycleSize);
    }

    /**
     * @return TRUE when dataCycleSize is the fraction of the data's records; FALSE when
     *         dataCycleSize is the actual number of cycles
     */
    public boolean isCycleRelative()
    {
        return cycleRelative;
    }

    /**
     * 
     * @return number of steps per cycle
     */
    public long getStepsPerCycle()
    {
        // Truncated toward zero: a relative 0.5 over 1000 records gives 500 steps, and 0.25 over
        // 10 gives 2.
        if (!cycleRelative)
            return (long)cycleSize;
        else
            return (long)(cycleSize * this.getNumRecords());
    }

    /**
     * Sets how far along through the data the agent is running before looping around to
     * run through the data starting at the beginning.
     * 
     * @param cycleSize
     * @param cycleRelative
     */
    public void setCycleSize(double cycleSize, boolean cycleRelative)
    {
        // No range check is made; how cycleSize is read depends on cycleRelative.
        this.cycleSize = cycleSize;
        this.cycleRelative = cycleRelative;
    }

    /** Get compute statistics flag. */
    public boolean getComputeStatistics()
    {
        return computeStatistics;
    }

    /** Set compute statistics flag. */
    public void setComputeStatistics(boolean stdevs)
    {
        // Setting this to true makes the next open recompute statistics and rebuild fieldList.
        computeStatistics = stdevs;
    }

    private static String Copyright()
    {
        return "(C) Copyright Sample Vendor 1999, 2005.";
    }
}
