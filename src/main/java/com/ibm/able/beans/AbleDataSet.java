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
import com.ibm.able.data.AbleData;

/**
 * <code>AbleDataSet</code> is a representation of a data set contained in
 * a flat file.
 * 
 * <p>
 * <table border="outset" cellpadding="3" cellspacing="2">
 * <tr>
 * <th>Bean property</th>
 * <th>Description</th>
 * </tr>
 * <tr>
 * <td>allNumericData</td>
 * <td>Has value <code>false</code> if the data set specifies non-numeric fields;
 * otherwise returns <code>true</code>.</td>
 * </tr>
 * <tr>
 * <td>fileName</td>
 * <td>Specifies the base name of an ABLE data set.</td>
 * </tr>
 * </table>
 * </p>
 * 
 * <p>
 * An ABLE data set is composed of two required files: a data file and a data
 * set description (.DFN) file. The base name of an ABLE data set is given the
 * ".dat" extension to yield the data file name and the ".dfn" extension to
 * yield the data set description file name.
 * </p>
 */
public class AbleDataSet implements AbleImportData, Serializable
{
	static final long serialVersionUID = 1999100100000000001L;
	/**
	 * The maximum allowable buffer size.
	 */
	public final static int MAX_BUFFER_SIZE = 512000;
	/**
	 * The fileName property.
	 */
	protected String fileName;
	/**
	 * Reader on the data file; transient, so it is not serialized.
	 */
	protected transient BufferedReader in = null;
	/**
	 * The allNumericData property, true if the data file contains only numeric
	 * columns.
	 * 
	 * @see #isAllNumericData()
	 */
	protected boolean allNumericData;
	/**
	 * The data table that stores the data file in memory.
	 */
	protected Vector textData;
	/**
	 * The fields vector.
	 */
	protected Vector fieldList = new Vector();
	/**
	 * The data file buffer size.
	 */
	protected int bufferSize = 0;
	/**
	 * The number of records in the complete data set. If the value of the
	 * <code>bufferSize</code> variable equals 0 numRecords= textData.size()
	 */
	protected long numRecords = 0;
	/**
	 * The delimiter of fields in the data file.
	 */
	protected String delimiter = " "; //$NON-NLS-1$
	/**
	 * Set to true after the open method has been successfully called.
	 */
	protected boolean ready = false;
	/**
	 * Reload stats toggle.
	 */
	private boolean computeStatistics = true;
	/**
	 * Constructor for <code>AbleDataSet</code>.
	 */
	private AbleDataSet()
	{
		this.textData = new Vector();
	}

	/**
	 * Constructor for <code>AbleDataSet</code> from existing data file.
	 * 
	 * @param fileName
	 *            the data file name
	 */
	public AbleDataSet(String fileName)
	{
		this();
		this.fileName = fileName;
	}

	/**
	 * Returns <code>ready</code> property. Set to true after the
	 * <code>open</code> method is successfully completed.
	 * 
	 * @return boolean indicating whether this DataSet is ready for use
	 */
	public boolean isReady()
	{
		return ready;
	}

	/**
	 * Writes a description of the fields to the <code>Able.TraceLog</code>.
	 */
	public void displayVariables()
	{
		if (fieldList != null)
		{
			Enumeration e = fieldList.elements();
			boolean logging = Able.TraceLog.isLogging();
			while (e.hasMoreElements())
			{
				AbleField field = (AbleField) e.nextElement();
				if (logging)
					Able.TraceLog.text(Able.TRC_HIGH, this, "displayVariables", field.toString()); //$NON-NLS-1$ 
			}
		}
	}

	/**
	 * Constructs an ABLE field from an ABLE field definition.
	 * 
	 * @param fieldDefinition
	 *            The ABLE field definition
	 * @return the ABLE field constructed
	 * @throws AbleException
	 */
	protected AbleField createAbleField(AbleFieldDefinition fieldDefinition) throws AbleException
	{
		// Data type codes 12, 13 and 14 map to categorical, continuous and discrete fields; any
		// other type is logged and rejected.
		switch (fieldDefinition.getDataType())
		{
			case AbleData.CategoricalVariable :
				return new AbleCategoricalField(fieldDefinition);
			case AbleData.ContinuousVariable :
				return new AbleContinuousField(fieldDefinition);
			case AbleData.DiscreteVariable :
				return new AbleDiscreteField(fieldDefinition);
			default :
				String message = Able.NlsMsg("EX_UNSUPPORTED_FIELD", new Object[] { fieldDefinition.toString()}); //$NON-NLS-1$
				Able.MessageLog.text(Able.MSG_ERROR, this, "createAbleField", message); //$NON-NLS-1$
				throw new AbleException(message, new IllegalArgumentException(message));
		}
	}

	/**
	 * Creates a vector of fields that correspond to each field in a line of
	 * data from a data set.
	 * 
	 * @throws AbleException
	 */
	private void loadDataFileDefinition() throws AbleException
	{
		AbleDataSetDefinition dataSetDefinition = new AbleDataSetDefinition();

		// Load DataSetDefinition to generate an array of fields...
		dataSetDefinition.setFileName(fileName);
		dataSetDefinition.load();
		allNumericData = dataSetDefinition.isAllNumericData();
		Vector fieldDefinitionList = dataSetDefinition.getFieldDefinitionList();

		int fields = fieldDefinitionList.size();
		for (int i = 0; i < fields; i++)
		{
			AbleField field = createAbleField((AbleFieldDefinition) fieldDefinitionList.elementAt(i));
			fieldList.addElement(field);
			// Column follows the order of the definition file, which must match the token order in
			// each data record.
			field.setColumn(i);
		}
		if (Able.TraceLog.isLogging())
			Able.TraceLog.text(Able.TRC_HIGH, this, "loadDataFileDefinition", "Created " + fieldList.size() + " fields."); //$NON-NLS-1$

	}

	/**
	 * Returns the number of fields per record.
	 * 
	 * @return the number of fields per record.
	 */
	public int getNumFieldsPerRec()
	{
		if (fieldList == null)
			return 0;
		return fieldList.size();

	}

	/**
	 * Reads a data file definition and loads it into an <code>AbleDataSet</code>.
	 * 
	 * @throws AbleException
	 */
	public void open() throws AbleException
	{
		// ready stays false if any step below throws, so a failed open leaves the set unusable
		// until open succeeds.
		ready = false;
		reopen();

		// Field definitions are loaded only once; a field list set through setFieldList or kept
		// from an earlier open is reused, and statistics keep whatever computeStatistics held.
		if (fieldList.isEmpty())
		{
			loadDataFileDefinition();
			computeStatistics = true;
		}
		loadDataFile();
		// Statistics are gathered only on the first load after definitions are created, so
		// reopening does not count records twice.
		computeStatistics = false;
		ready = true;
	}

	/**
	 * Positions the file for reading; conforms to the <code>AbleImportData</code>
	 * interface.
	 * 
	 * @throws AbleException
	 */
	public void reopen() throws AbleException
	{
		try
		{
			// Closing first lets open() and loadDataFile() call this repeatedly without leaking a
			// reader.
			if (in != null)
				in.close();
			File file = new File(fileName + ".dat"); //$NON-NLS-1$
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			// Length is in bytes while the mark counts chars; for single-byte encodings these
			// match, and the extra 10 covers the final readLine lookahead.
			int size = (int) file.length();

			// The mark limit is the file length in chars plus slack, so reset() in
			// readNextRecordBlock can rewind to the start after reading the whole file; a file
			// over 2 GB overflows the int cast.
			in.mark(size + 10);
		} catch (Exception ex)
		{
			Able.MessageLog.text(Able.MSG_ERROR, this, "reopen", ex.getLocalizedMessage()); //$NON-NLS-1$
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW, this, "reopen", ex); //$NON-NLS-1$
			// Any failure, including a missing .dat file, reaches callers as an AbleException
			// wrapping the cause.
			throw new AbleException(ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * Closes the data file; conforms to the <code>AbleImportData</code>
	 * interface.
	 */
	public void close()
	{
		try
		{
			if (in != null)
				in.close();
		} catch (Exception ignore)
		{
		}
		ready = false;
	}

	/**
	 * Load data from data file into memory.
	 * 
	 * <p>
	 * This method reads every record of the data file, computing field
	 * statistics when required. The records kept in memory are stored as a
	 * <code>Vector</code> of <code>String</code> arrays; when a buffer size is
	 * set, only that many records are kept.
	 * </p>
	 * 
	 * @throws AbleException
	 */
	public void loadDataFile() throws AbleException
	{
		String[] values = null;
		long record;
		textData.removeAllElements();
		boolean[] ignoredField = new boolean[fieldList.size()];
		for (int i = 0; i < ignoredField.length; i++)
			ignoredField[i] = ((AbleField) fieldList.elementAt(i)).getUsageString().equalsIgnoreCase("ignore"); //$NON-NLS-1$
		record = 0;
		String line = null;
		int fields = fieldList.size();

		try
		{
			boolean load = true;
			// The loop tokenizes before checking for null, so an empty data file makes the first
			// readLine return null and the tokenizer throws; that reaches the caller as a wrapped
			// AbleException.
			line = in.readLine();
			do
			{
				record++;

				if (bufferSize != 0)
				{
					// With bufferSize 100 and 250 records, records 1 to 100 are kept in textData
					// while all 250 are still read and counted for statistics and numRecords.
					load = (record <= bufferSize);
				}
				StringTokenizer tokenizer = new StringTokenizer(line, delimiter);

				// Check for errors...
				if (fields != tokenizer.countTokens())
				{
					String message = Able.NlsMsg("EX_RECORD_MISMATCH", new Object[] { new Integer(fields), new Long(record), new Integer(tokenizer.countTokens()), line}); //$NON-NLS-1$
					Able.MessageLog.text(Able.MSG_ERROR, this, "loadDataFile", message); //$NON-NLS-1$ 
					if (Able.TraceLog.isLogging())
						Able.TraceLog.text(Able.TRC_LOW, this, "loadDataFile", message); //$NON-NLS-1$ 
					throw new AbleException(message);
				}
				values = new String[fields];
				for (int i = 0; i < fields; i++)
				{
					values[i] = tokenizer.nextToken();
					if (!ignoredField[i] && computeStatistics)
						((AbleField) fieldList.elementAt(i)).computeStatistics(values[i]);
				}
				if (load)
				{
					// Keep a copy of the data...
					textData.addElement(values);
				}
				line = in.readLine();

			} while (line != null);
			numRecords = record;
			if (Able.TraceLog.isLogging())
				Able.TraceLog.text(Able.TRC_MEDIUM, this, "loadDataFile", "Loaded " + textData.size() + " of " + numRecords + " records into memory."); //$NON-NLS-1$ //$NON-NLS-2$

			if (bufferSize != 0)
			{
				// Position the file just past the buffered records
				reopen();
				
				// Clamping keeps later block reads within textData when the buffer is larger than
				// the file, e.g. bufferSize 500 on 250 records becomes 250.
				if (bufferSize > numRecords) 
					bufferSize = (int)numRecords;
					
				for (int i = 0; i < bufferSize; i++)
					in.readLine();				
			}

		}
		// AbleExceptions are already logged; rethrow them as they are.
		catch (AbleException able)
		{
			throw able;
		}
		catch (Throwable th)
		{
			String message = th.getLocalizedMessage();
			Able.MessageLog.text(Able.MSG_ERROR, this, "loadDataFile", message); //$NON-NLS-1$
			throw new AbleException(message, th);
		}

	}

	/**
	 * Read next record block.
	 * 
	 * <p>
	 * This method will read in a block of data from the external data file.
	 * Depending on the buffer size, this may be the entire data set. This
	 * version reads data from the original file, " file.dat"
	 * </p>
	 * 
	 * @throws AbleException
	 */
	public void readNextRecordBlock() throws AbleException
	{
		long n;

		// Block size is the whole data set when unbuffered, otherwise bufferSize; the String
		// arrays already in textData are overwritten in place, so textData must hold at least n
		// entries.
		n = bufferSize == 0 ? numRecords : bufferSize;

		int field;
		String line = null;
		String[] values = null;
		int fieldCount = fieldList.size();
		try
		{
			for (int i = 0; i < n; i++)
			{
				values = (String[]) textData.elementAt(i);
				line = in.readLine();
				if (line == null)
				{
					// At end-of-file reset file position
					in.reset();
					line = in.readLine();
				}
				// Still null after reset means the file has no lines at all.
				if (line == null)
					throw new AbleException(Able.NlsMsg("EX_NO_FILE_DATA", new Object[] { fileName})); //$NON-NLS-1$ 
				StringTokenizer tokenizer = new StringTokenizer(line, delimiter);
				for (field = 0; field < fieldCount; field++)
					values[field] = tokenizer.nextToken();
			}
		} catch (AbleException a)
		{
			throw a;
		} catch (Exception ex)
		{
			Able.MessageLog.text(Able.MSG_ERROR, this, "readNextRecordBlock", ex.getLocalizedMessage()); //$NON-NLS-1$
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW, this, "readNextRecordBlock", ex); //$NON-NLS-1$
			throw new AbleException(ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * Returns all records in the data set.
	 * 
	 * @return all records in the data set
	 */
	public Vector getTextData()
	{
		// A shallow clone; callers share the String arrays, which readNextRecordBlock overwrites.
		return (Vector) textData.clone();
	}

	/**
	 * Returns <code>allNumericData</code> property. If not true, this is a
	 * mixed data set.
	 * 
	 * @return boolean indicatory whether there are only numeric fields in the
	 *         data set
	 */
	public boolean isAllNumericData()
	{
		return allNumericData;
	}

	/**
	 * Sets the buffer size.
	 * 
	 * @param bufferSize
	 *            the buffer size
	 */
	public void setBufferSize(int bufferSize)
	{
		this.bufferSize = bufferSize;
	}

	/**
	 * Returns the value of the buffer size variable, <code>bufferSize</code>.
	 * 
	 * @return the <code>bufferSize</code> variable value
	 */
	public int getBufferSize()
	{
		return bufferSize;
	}

	/**
	 * Returns the field list.
	 * 
	 * @return the field list
	 */
	public Vector getFieldList()
	{
		return fieldList;
	}

	/**
	 * Sets the field list to be used by this data set.
	 * 
	 * @param list
	 *            the field list to be assigned
	 */
	public void setFieldList(Vector list)
	{
		fieldList = list;
	}

	/**
	 * Returns the record count.
	 * 
	 * @return the record count
	 */
	public long getNumRecords()
	{
		return numRecords;
	}

	/**
	 * Returns the delimiter for fields in the data file.
	 * 
	 * @return the delimiter
	 */
	public String getDelimiter()
	{
		return delimiter;
	}

	/**
	 * Sets the delimiter to be used for fields in the data file.
	 * 
	 * @param delimiter
	 *            the delimiter to use
	 */
	public void setDelimiter(String delimiter)
	{
		this.delimiter = delimiter;
	}

	/**
	 * Returns the copyright notice.
	 */
	private static String Copyright()
	{
		return "(C) Copyright Example Org 1999, 2005."; //$NON-NLS-1$
	}
}
