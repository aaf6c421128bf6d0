/*
 * Runs one SQL query through a JDBC statement and loads its rows into memory as object arrays,
 * with one typed field per column. open() re-executes the query. The first time, while the field
 * list is empty, it also builds the fields from the result-set metadata. loadDataFile then reads
 * every row, feeds the values of non-ignored columns to field statistics on that first load, and
 * buffers up to bufferSize rows (all rows when the size is zero). When a buffer size is set, the
 * query is run again and the cursor is moved past the buffered rows, so readNextRecordBlock can
 * overwrite the buffer with the rows that follow.
 */
package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleCategoricalField;
import com.ibm.able.data.AbleContinuousField;
import com.ibm.able.data.AbleDiscreteField;
import com.ibm.able.data.AbleField;
import com.ibm.able.data.AbleFieldDefinition;
import com.ibm.able.data.AbleGenericField;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

public class AbleDBTable implements AbleImportData, Serializable {

	static final long serialVersionUID = 1999100100000000001L;

	protected String query;
	/**
	 * Transient, so neither the result set nor the statement survives serialization.
	 */
	protected transient ResultSet resultSet = null;
	private transient Statement statement = null;
	/**
	 * Buffered rows, each an Object[] with one entry per field, in column order.
	 */
	protected Vector textData;
	protected Vector fieldList = new Vector();
	/**
	 * Zero means every row is kept in textData; a positive value caps how many rows are kept.
	 */
	protected int bufferSize = 0;
	/**
	 * Total rows counted on the last full pass, which can exceed the number buffered.
	 */
	protected long numRecords = 0;
	protected boolean ready = false;
	protected boolean allNumericData = false;
	/**
	 * True until the first loadDataFile run through open() finishes, so statistics are gathered
	 * from only one pass.
	 */
	private boolean computeStatistics = true;

	public static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}

	/**
	 * Reached only through this() from the public constructor, which guarantees textData exists
	 * before any load.
	 */
	private AbleDBTable() {
		super();
		textData = new Vector();
	}

	public AbleDBTable(Connection theConnection, String query)
		throws AbleException {
		this();

		try {
			// Created once here and reused by every reopen() call.
			this.statement = theConnection.createStatement();
		} catch (SQLException exc) {
			Able.MessageLog.text(
				4L,
				this,
				"AbleDBTable",
				exc.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(
					262144L,
					this,
					"AbleDBTable",
					exc);
			}

			throw new AbleException(exc.getLocalizedMessage(), exc);
		}

		this.query = query;
	}

	public boolean isReady() {
		return ready;
	}

	public void displayVariables() {
		if (fieldList != null) {
			Enumeration fields = fieldList.elements();
			AbleField field;
			boolean tOn = Able.TraceLog.isLogging();

			while (fields.hasMoreElements()) {
				field = (AbleField) fields.nextElement();
				if (tOn)
					Able.TraceLog.text(
						1048576L,
						Able.LS
							+ field
								.toString());

			}
		}
	}

	protected AbleField createAbleField(AbleFieldDefinition fieldDef)
		throws AbleException {

		// Chooses the field class from the definition's data type code; any code outside the four
		// cases is logged and thrown as an AbleException that wraps an IllegalArgumentException.
		switch (fieldDef.getDataType()) {
			case 12 :
				return new AbleCategoricalField(fieldDef);
			case 13 :
				return new AbleContinuousField(fieldDef);
			case 14 :
				return new AbleDiscreteField(fieldDef);
			case 16 :
				return new AbleGenericField(fieldDef);
			default :
				String msg =
					Able.NlsMsg(
						"EX_UNSUPPORTED_FIELD",
						new Object[] { fieldDef.toString()});

				Able.MessageLog.text(
					4L,
					this,
					"createAbleField",
					msg);

				throw new AbleException(
					msg,
					new IllegalArgumentException(msg));
		}
	}

	/**
	 * Reads resultSet, so reopen() must have run first; fields are appended to the existing list,
	 * not put in place of it.
	 */
	public void loadMetaDataDefinition() throws AbleException {
		AbleDataSetDefinition dataSet =
			new AbleDataSetDefinition(this.resultSet);
		dataSet.load();
		allNumericData = dataSet.isAllNumericData();

		Vector fieldDefList = dataSet.getFieldDefinitionList();
		int count = fieldDefList.size();

		for (int i = 0; i < count; i++) {
			AbleField field =
				createAbleField((AbleFieldDefinition) fieldDefList.elementAt(i));
			fieldList.addElement(field);
			// Zero-based column index; it matches result-set column i + 1.
			field.setColumn(i);
		}

		if (Able.TraceLog.isLogging()) {
			Able.TraceLog.text(
				1048576L,
				this,
				"",
				"Created " + fieldList.size() + " fields.");
		}
	}

	public int getNumFieldsPerRec() {
		if (fieldList == null)
			return 0;

		return fieldList.size();
	}

	public void open() throws AbleException {
		// Cleared first, so a failure anywhere below leaves the table marked not ready.
		ready = false; // not ready to use yet.

		// (Re) open the database.
		reopen();

		// Metadata is built only when no fields exist yet, so a list from setFieldList or from an
		// earlier open is kept as is.
		if (fieldList.isEmpty()) {
			// Create data file information
			loadMetaDataDefinition();
			computeStatistics = true;
		}

		// import data
		loadDataFile();
		// Turned off so that later opens reload rows without adding the same values to the
		// statistics again.
		computeStatistics = false;

		ready = true;
	}

	public void reopen() throws AbleException {
		try {
			// close existing result set.
			if (resultSet != null)
				resultSet.close();

			// Execute Query command
			resultSet = statement.executeQuery(this.query);

		} catch (Exception exc) {
			Able.MessageLog.text(
				4L,
				this,
				"reopen",
				exc.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(
					262144L,
					this,
					"reopen",
					exc);
			}

			throw new AbleException(exc.getLocalizedMessage());
		}
	}

	public void close() {
		// Close failures are swallowed, and ready is cleared either way.
		try {
			if (this.statement != null)
				this.statement.close();
			if (this.resultSet != null)
				this.resultSet.close();

		} catch (Exception exc) {
		}
		ready = false;
	}

	public void loadDataFile() throws AbleException {

		Object[] textRec = null;

		// Emptied so that repeated loads do not append duplicate rows.
		textData.removeAllElements();

		// set up ignore fields
		boolean[] ignoreFields = new boolean[fieldList.size()];
		for (int i = 0; i < ignoreFields.length; i++) {
			String usage =
				((AbleField) fieldList.elementAt(i)).getUsageString();
			// Ignored columns are still read and buffered; they only skip the statistics step.
			ignoreFields[i] = usage.equalsIgnoreCase("ignore");
		}

		long lclNumRecords = 0;
		int lclNumFieldsPerRec = fieldList.size();

		try {
			// Error handling: the field count must match the result set's column count
			if (lclNumFieldsPerRec
				!= resultSet.getMetaData().getColumnCount()) {

				String msg =
					Able.NlsMsg(
						"EX_RECORD_MISMATCH",
						new Object[] {
							new Integer(lclNumFieldsPerRec),
							new Long(lclNumRecords),
							new Integer(resultSet.getMetaData().getColumnCount()),
							"" });

				Able.MessageLog.text(
					4L,
					this,
					"loadDataFile",
					msg);

				throw new AbleException(msg);
			}

			boolean loading = true; // should we load data?

			while (resultSet.next()) {
				++lclNumRecords;

				// Example: bufferSize 100 with 250 rows buffers rows 1–100, yet all 250 are
				// counted and sent to statistics, leaving numRecords at 250.
				if (bufferSize != 0)
					loading = (lclNumRecords <= bufferSize);

				// get next text record
				textRec = new Object[lclNumFieldsPerRec];

				// Process field information in current data record
				for (int i = 0; i < lclNumFieldsPerRec; ++i) {
					// JDBC columns are 1-based.
					textRec[i] = resultSet.getObject(i + 1);

					if (textRec[i] == null) {
						// A SQL NULL is replaced by this marker string, so buffered values are
						// never null.
						textRec[i] = "SQL_NULL_SQL";
					}

					if (!ignoreFields[i] && computeStatistics) {
						((AbleField) fieldList.elementAt(i)).computeStatistics(
							textRec[i]);
					}
				}

				// If loading, place text record in buffer
				if (loading) {
					// add text record into list of text records for this dataset
					textData.addElement(textRec);
				}

			}
			numRecords = lclNumRecords;

			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(
					524288L,
					this,
					"loadDataFile",
					"Loaded "
						+ textData.size()
						+ " of "
						+ numRecords
						+ " records into memory");
			}

			// if dataset is too big to load into memory all at once, 
			// rerun the query and skip past the buffered records.
			// readNextRecordBlock will be called as necessary.
			if (bufferSize != 0) {
				// Re-runs the query so the cursor can be placed just after the buffered rows, at
				// row 101 in the example above.
				reopen();

				// If number of records is less than buffer size, don't    
				//   try to skip records in input file!         
				if (bufferSize > numRecords)
					bufferSize = (int) numRecords;

				for (int i = 0; i < (bufferSize); i++)
					resultSet.next();
			}
		} catch (SQLException exc) {
			String msg = exc.getLocalizedMessage();
			Able.TraceLog.exception(
				4L,
				this,
				"loadDataFile",
				exc);
			throw new AbleException(msg, exc);
		}
	}

	public void readNextRecordBlock() throws AbleException {
		// Block size is bufferSize, or numRecords when no buffer size is set; each buffered array
		// is overwritten in place.
		long lclNumRecs = (bufferSize == 0) ? numRecords : bufferSize;
		Object[] lclTextRec = null;
		int lclNumFieldsPerRec = fieldList.size();

		try {
			for (int recInx = 0; recInx < lclNumRecs; recInx++) {
				// overwrite next text line in buffer
				lclTextRec = (Object[]) textData.elementAt(recInx);

				// advance through input file
				resultSet.next();

				// read next line into old buffer space
				for (int i = 0; i < lclNumFieldsPerRec; i++) {
					// Values come from getString, so these rows hold strings without the null
					// marker used in loadDataFile.
					lclTextRec[i] = resultSet.getString(i + 1);
				}
			}

		} catch (java.sql.SQLException sqx) {
			Able.MessageLog.text(
				4L,
				this,
				"readNextRecordBlock",
				sqx.getLocalizedMessage());
			throw new AbleException(sqx.getLocalizedMessage(), sqx);
		}
	}

	public Vector getTextData() {

		// Vector.clone is shallow: the caller gets a new list that shares the same row arrays,
		// which readNextRecordBlock overwrites.
		return (Vector) textData.clone();
	}

	public boolean isAllNumericData() {
		return allNumericData;
	}

	public void setBufferSize(int size) {
		bufferSize = size;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public Vector getFieldList() {
		// Returns the live list, so changes made by the caller affect this table.
		return fieldList;
	}

	public ResultSet getResultSet() throws AbleException {
		return resultSet;
	}

	public Statement getStatement() throws AbleException {
		return statement;
	}

	public void setFieldList(Vector fieldList) {
		this.fieldList = fieldList;
	}

	public long getNumRecords() {
		return numRecords;
	}

	/**
	 * Standard toString Method.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append("query = " + query + Able.LS);
		buf.append("numRecords = " + numRecords + Able.LS);
		buf.append("allNumericData = " + isAllNumericData() + Able.LS);
		buf.append("bufferSize = " + bufferSize + Able.LS);
		buf.append("numFieldsPerRec = " + getNumFieldsPerRec() + Able.LS);

		return buf.toString();
	}
}
