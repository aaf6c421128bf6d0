/*
 * Loads a delimited text data file, named by a base name plus ".dat", into memory as rows of
 * string tokens with one token per field, and passes each token to its field to build statistics.
 * Fields come from setFieldList or, if the list is empty when open runs, from an
 * AbleDataSetDefinition loaded for the same base name, with each field's column set to its
 * position. open must run before readNextRecordBlock, because it opens the reader, stores the
 * first block and leaves the stream just past that block. With a nonzero buffer size,
 * readNextRecordBlock then refills the same in-memory rows with the following lines and wraps to
 * the file start at end of file.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleCategoricalField;
import com.ibm.able.data.AbleContinuousField;
import com.ibm.able.data.AbleDiscreteField;
import com.ibm.able.data.AbleField;
import com.ibm.able.data.AbleFieldDefinition;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class AbleDataSet implements AbleImportData, Serializable
{
    static final long serialVersionUID = 1999100100000000001L;

    public static final int MAX_BUFFER_SIZE = 512000;

    protected String fileName;

    /**
     * Being transient, the reader is not serialized, so a deserialized instance needs open or
     * reopen before it can read.
     */
    protected transient BufferedReader in = null;

    protected boolean allNumericData;

    /**
     * Holds one String array per stored record, with tokens in field order; when a buffer size is
     * set, only the current block is held.
     */
    protected Vector textData;

    protected Vector fieldList = new Vector();

    /**
     * Sets how many records are held in memory at once; 0 keeps every record. loadDataFile caps it
     * at the record count.
     */
    protected int bufferSize = 0;

    /**
     * Counts every record in the file as of the last loadDataFile, including records that were
     * checked but not stored.
     */
    protected long numRecords = 0;

    /**
     * These are StringTokenizer delimiter characters: each character is a separator and runs of
     * them count as one, so empty tokens never appear.
     */
    protected String delimiter = " ";

    protected boolean ready = false;

    /**
     * Starts true so the first open computes statistics; open clears it afterwards, so a later
     * open with an existing field list only reloads the text.
     */
    private boolean computeStatistics = true;

    private AbleDataSet()
    {
        textData = new Vector();
    }

    public AbleDataSet(String fileName)
    {
        this();
        this.fileName = fileName;
    }

    public boolean isReady()
    {
        return (ready);
    }

    public void displayVariables()
    {
        if (fieldList != null)
        {
            Enumeration enumeration = fieldList.elements();

            boolean logging = Able.TraceLog.isLogging();
            while (enumeration.hasMoreElements())
            {
                AbleField field = (AbleField) enumeration.nextElement();

                if (logging) Able.TraceLog.text(1048576L, this, "displayVariables", field.toString());
            }
        }
    }

    /**
     * Maps the definition's type code to a field class (12 categorical, 13 continuous, 14
     * discrete); any other code is logged and thrown as an AbleException wrapping an
     * IllegalArgumentException.
     */
    protected AbleField createAbleField(AbleFieldDefinition definition) throws AbleException
    {
        AbleField field;

        switch (definition.getDataType())
        {
        case 12:
            field = new AbleCategoricalField(definition);
            break;

        case 13:
            field = new AbleContinuousField(definition);
            break;

        case 14:
            field = new AbleDiscreteField(definition);
            break;

        default:
            String msg = Able.NlsMsg("EX_UNSUPPORTED_FIELD", new Object[]
                { definition.toString() });
            Able.MessageLog.text(4L, this, "createAbleField", msg);
            throw new AbleException(msg, new IllegalArgumentException(msg));
        }
        return (field);
    }

    /**
     * Appends one field per definition in the definition file's order. An unsupported type stops
     * the loop midway and leaves the fields already created in fieldList.
     */
    private void loadDataFileDefinition() throws AbleException
    {
        AbleDataSetDefinition lclDataSetDefinition = new AbleDataSetDefinition();

        lclDataSetDefinition.setFileName(fileName);
        lclDataSetDefinition.load();
        allNumericData = lclDataSetDefinition.isAllNumericData();

        Vector fieldDefs = lclDataSetDefinition.getFieldDefinitionList();
        int count = fieldDefs.size();

        for (int i = 0; i < count; i++)
        {
            AbleField field = createAbleField((AbleFieldDefinition) fieldDefs.elementAt(i));

            fieldList.addElement(field);

            // Set field column.

            ((AbleField) field).setColumn(i);
        }

        if (Able.TraceLog.isLogging()) Able.TraceLog.text(1048576L, this, "loadDataFileDefinition",
                "Created " + fieldList.size() + " fields.");
    }

    public int getNumFieldsPerRec()
    {
        if (fieldList == null) return 0;
        else return fieldList.size();
    }

    public void open() throws AbleException
    {
        // Clearing ready first means a failure anywhere below leaves the set marked not ready.
        ready = false;
        reopen();

        // If no fields, read field definition from file.

        if (fieldList.isEmpty())
        {
            loadDataFileDefinition();
            // Newly created fields have no statistics yet, so they are always computed after a
            // definition is loaded.
            computeStatistics = true;
        }

        loadDataFile();

        computeStatistics = false;
        ready = true;
    }

    public void reopen() throws AbleException
    {
        try
        {
            if (in != null) in.close();

            File file = new File(fileName + ".dat");

            in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

            int size = (int) file.length();
            // Marks the file start with a read-ahead limit just over the file length, so
            // readNextRecordBlock can reset to the beginning even after reading the whole file.
            in.mark(size + 10);
        }
        catch (Exception exc)
        {
            Able.MessageLog.text(4L, this, "reopen", exc.getLocalizedMessage());

            if (Able.TraceLog.isLogging()) Able.TraceLog.exception(262144L, this, "reopen", exc);

            throw new AbleException(exc.getLocalizedMessage(), exc);
        }
    }

    public void close()
    {
        try
        {
            if (in != null) in.close();
        }
        catch (Exception exc)
        {}

        // Errors while closing are ignored, and the set is marked not ready in either case.
        ready = false;
    }

    public void loadDataFile() throws AbleException
    {
        String[] textRec;
        String line;
        StringTokenizer input;
        long lclNumRecords;
        int lclNumFieldsPerRec;

        textRec = null;
        textData.removeAllElements();

        // Fields whose usage is "ignore", in any letter case, are still tokenized and stored but
        // skip statistics.
        boolean[] ignoreFields = new boolean[fieldList.size()];
        for (int i = 0; i < ignoreFields.length; i++)
        {
            String usage = ((AbleField) fieldList.elementAt(i)).getUsageString();
            ignoreFields[i] = usage.equalsIgnoreCase("ignore");
        }

        lclNumRecords = 0;
        lclNumFieldsPerRec = fieldList.size();

        try
        {
            // Read 1st line in.

            boolean loading = true;
            // An empty file returns null here, and the tokenizer in the loop then fails on it;
            // that failure is wrapped as an AbleException below.
            line = in.readLine();

            // Process each record until end of file.

            do
            {
                lclNumRecords = lclNumRecords + 1;

                // For example, with bufferSize 100 records 1-100 are stored, while records from
                // 101 onward are still checked, counted and used for statistics.
                if (bufferSize != 0) loading = (lclNumRecords <= bufferSize);

                // Verify data record structure

                input = new StringTokenizer(line, delimiter);
                // Each line must split into exactly one token per field, otherwise loading stops
                // with a message giving the expected count, the record number, the actual count
                // and the line.
                if (lclNumFieldsPerRec != input.countTokens())
                {
                    String msg = Able.NlsMsg("EX_RECORD_MISMATCH", new Object[]
                            { new Integer(lclNumFieldsPerRec), new Long(lclNumRecords),
                                    new Integer(input.countTokens()), line });
                    Able.MessageLog.text(4L, this, "loadDataFile", msg);
                    if (Able.TraceLog.isLogging()) Able.TraceLog.text(262144L, this, "loadDataFile", msg);
                    throw new AbleException(msg);
                }

                // When processing first or subsequent blocks ...

                textRec = new String[lclNumFieldsPerRec];

                // Load data fields from record and compute statistics.

                for (int colInx = 0; colInx < lclNumFieldsPerRec; colInx++)
                {
                    textRec[colInx] = input.nextToken();

                    // Do not compute statistics on ignored fields or if not requested.

                    if (!ignoreFields[colInx] && computeStatistics)
                    {
                        ((AbleField) fieldList.elementAt(colInx)).computeStatistics(textRec[colInx]);
                    }
                }

                if (loading) textData.addElement(textRec);

                // Advance to the next record

                line = in.readLine();
            }
            while (line != null);

            // Set the number of records.

            numRecords = lclNumRecords;

            if (Able.TraceLog.isLogging()) Able.TraceLog.text(524288L, this, "loadDataFile", "Loaded "
                    + textData.size() + " of " + numRecords + " records into memory.");

            // If we're processing a block of data for training, reset input

            if (bufferSize != 0)
            {
                // The loop above left the stream at end of file, so it is reopened and advanced by
                // one block. For example, with 250 records and bufferSize 100, the next read
                // starts at record 101.
                reopen();

                // If block size bigger than data set, make data set size block size.

                if (bufferSize > numRecords) bufferSize = (int) numRecords;

                // Advance the stream past the 1st block of data.

                for (int i = 0; i < bufferSize; i++)
                    in.readLine();
            }
        }
        catch (AbleException err)
        {
            // AbleExceptions from the record check pass through unchanged, while any other error,
            // including I/O and tokenizer failures, is logged and wrapped.
            throw err;
        }
        catch (Throwable err)
        {
            String s = err.getLocalizedMessage();

            Able.MessageLog.text(4L, this, "loadDataFile", s);

            throw new AbleException(s, err);
        }
    }

    /**
     * Overwrites the String arrays already in textData in place, so it needs a prior loadDataFile
     * that stored at least numRecs rows. With 250 records and bufferSize 100, the first call fills
     * records 101-200, and the second reads 201-250, reaches end of file, resets and continues
     * with 1-50.
     */
    public void readNextRecordBlock() throws AbleException
    {
        long recInx, numRecs;
        int i, lclNumFieldsPerRec;
        String line;
        StringTokenizer input;
        String[] textRec;

        numRecs = (bufferSize == 0 ? numRecords : bufferSize);
        textRec = null;
        lclNumFieldsPerRec = fieldList.size();

        line = null;
        input = null;
        try
        {
            for (recInx = 0; recInx < numRecs; recInx++)
            {
                textRec = (String[]) textData.elementAt((int) recInx);

                // Read record

                line = in.readLine();
                if (line == null)
                {
                    // Resetting to the mark set in reopen restarts at the first line, so a second
                    // null means the file has no lines at all.
                    in.reset();
                    line = in.readLine();
                }
                if (line == null) throw new AbleException(Able.NlsMsg("EX_NO_FILE_DATA", new Object[]
                    { fileName }));

                // Token counts are not rechecked here, so a short line makes nextToken throw, and
                // that error is wrapped below.
                input = new StringTokenizer(line, delimiter);
                for (i = 0; i < lclNumFieldsPerRec; i++)
                    textRec[i] = input.nextToken();
            }
        }
        catch (AbleException exc)
        {
            throw exc;
        }
        catch (Exception exc)
        {
            Able.MessageLog.text(4L, this, "readNextRecordBlock", exc.getLocalizedMessage());

            if (Able.TraceLog.isLogging()) Able.TraceLog.exception(262144L, this, "readNextRecordBlock",
                    exc);

            throw new AbleException(exc.getLocalizedMessage(), exc);
        }
    }

    public Vector getTextData()
    {
        // Vector.clone is shallow, so the copy shares the row arrays that readNextRecordBlock
        // later overwrites.
        return ((Vector) textData.clone());
    }

    public boolean isAllNumericData()
    {
        return (allNumericData);
    }

    public void setBufferSize(int size)
    {
        this.bufferSize = size;
    }

    public int getBufferSize()
    {
        return (bufferSize);
    }

    public Vector getFieldList()
    {
        // Returns the live list, so caller changes affect loading and open's check for an empty
        // list.
        return (fieldList);
    }

    public void setFieldList(Vector fieldList)
    {
        // A non-empty list set before open is used instead of the definition file, and
        // loadDataFile reads tokens into it by list position.
        this.fieldList = fieldList;
    }

    public long getNumRecords()
    {
        return (numRecords);
    }

    public String getDelimiter()
    {
        return (this.delimiter);
    }

    public void setDelimiter(String delimiter)
    {
        this.delimiter = delimiter;
    }

    public static String Copyright()
    {
        return ("(C) Copyright Sample Systems 1999, 2003.");
    }
}
