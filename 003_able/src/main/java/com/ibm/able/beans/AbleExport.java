package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleDataSink;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleState;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;

/**
 * A class that writes data to a file. Each record
 * written is terminated with a newline character.
 */

public class AbleExport
	extends AbleObject
	implements AbleDataSink, Serializable {
	static final long serialVersionUID = 2003030100000000002L;
	/** default instance name */
	public static final String defaultName = Able.NlsMsg("DFLT_NAME_Export");
	//** data file name
	private String dataFileName = null;
	//** number of fields per record
	private int numFieldsPerRecord = 0;
	//** delimiter string
	private String delimiter = (String) AbleImport.DelimiterChars.elementAt(0);
	//** numeric input record
	private transient double[] inNum = null;

	//** symbolic input record
	private transient String[] inSym = null;
	//** file writer
	private transient FileWriter writer = null;
	//** output file
	private transient BufferedWriter out = null; // output file

	/**
	 * Constructs an AbleExport object.
	 *
	 * @exception AbleException
	 */
	public AbleExport() throws AbleException {
		this(defaultName);
	}
	/**
	 * Constructs an AbleExport object.
	 * <p>
	 * 'theName' is AbleObject name. If null, 'defaultName' is used.
	 *
	 * @param theName java.lang.String
	 * @exception AbleException
	 */
	public AbleExport(String theName) throws AbleException {
		super((theName == null) ? defaultName : theName);
	}
	/**
	 * Constructs an AbleExport object.
	 * <p>
	 * 'theDataFileName' is name of file to create or append data to.
	 * <p>
	 * 'theName' is AbleObject name. If null, 'defaultName' is used.
	 *
	 * @param theName java.lang.String
	 * @param theDataFileName java.lang.String
	 * @exception AbleException
	 */
	public AbleExport(String theName, String theDataFileName) throws AbleException {
		this(theName);
		setDataFileName(theDataFileName);
	}
	/**
	 * Initialization of AbleExport object. Opens the output file
	 * and then performs the inherited initialization.
	 *
	 * @exception AbleException
	 */
	public void init() throws AbleException {
		try {
			open();
		} catch (IOException e) {
			super.logger.text(
				4L,
				this,
				"init",
				e.getLocalizedMessage());
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "init", e);
			}
			throw new AbleException(e.getLocalizedMessage(), e);
		}
		super.init();
	}
	/**
	 * Opens the output file for appending and enables data flow.
	 *
	 * @exception IOException If 'dataFileName' is null or the file cannot be opened
	 */
	void open() throws IOException {
		if (dataFileName == null) {
			final FileNotFoundException e = new FileNotFoundException("dataFileName = null");
			throw e;
		}
		// Any previously open stream is closed first, so reopening never leaks the earlier writer.
		close();

		// The file is opened in append mode, so init and reset add to the existing content and
		// never truncate it.
		writer = new FileWriter(dataFileName, true);
		out = new BufferedWriter(writer);
		// State 1021 is what readObject checks to decide whether to reopen the file after
		// deserialization.
		setState(1021);
		setDataFlowEnabled(true);
	}
	/**
	 * Sets output data file name.
	 *
	 * @param theFileName java.lang.String
	 */
	public void setDataFileName(String theFileName) {
		// Changing the name closes the current file but does not open the new one. init or open
		// must be called before writing resumes. Setting the same name again keeps the stream
		// open.
		if ((dataFileName == null) || (!dataFileName.equals(theFileName))) {
			final String oldFileName = dataFileName;
			close();
			dataFileName = theFileName;
			super.chgSupport.firePropertyChange("dataFileName", oldFileName, theFileName);
		}
	}
	/**
	 * Gets output data file name.
	 *
	 * @return java.lang.String
	 */
	public String getDataFileName() {
		return dataFileName;
	}
	/**
	 * Sets output delimiter strings. Only the first
	 * character is used.
	 *
	 * @param theDelims java.lang.String
	 */
	public void setDelimiter(String theDelims) {
		final String oldDelimiter = delimiter;
		if (theDelims != null && theDelims.length() > 0) {
			// Only the first character is kept, but the listeners receive the full string that was
			// passed in. Null or empty input is ignored.
			delimiter = theDelims.substring(0, 1);
			super.chgSupport.firePropertyChange("delimiter", oldDelimiter, theDelims);
		}
	}
	/**
	 * Gets output delimiter strings. Only the first
	 * character is used.
	 *
	 * @return java.lang.String
	 */
	public String getDelimiter() {
		return delimiter;
	}
	/**
	 * Sets 'numFieldsPerRecord'.
	 *
	 * @param theInputs int
	 */
	public void setNumberOfInputs(int theInputs) {
		numFieldsPerRecord = theInputs;
	}
	/**
	 * Returns 'numFieldsPerRecord'.
	 *
	 * @return int
	 */
	public int getNumberOfInputFields() {
		return numFieldsPerRecord;
	}
	/**
	 * Processes input data accumulated in 'inputBuffer' data buffer.
	 * <p>
	 * Extracts input from the buffer connections into 'inputBuffer'
	 * and writes it to the output file as one delimited line.
	 * Does nothing when the output file is not open.
	 *
	 * @exception AbleException
	 */
	public void process() throws AbleException {
		if (out == null)
			return;
		if (super.inputBuffer == null)
			super.inputBuffer = new String[1]; // Needed only once
		processBufferConnections();
		final Class cls = super.inputBuffer.getClass();
		// Array classes are resolved lazily and cached in static fields, so each comparison is an
		// identity check on the runtime class of inputBuffer. A buffer of any other type leaves
		// inSym and inNum as they were from the previous call.
		if (cls == (stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")))) {
			inSym = (String[]) super.inputBuffer;
			// The record width follows the actual buffer. An earlier setNumberOfInputs value is
			// overwritten on every process call.
			numFieldsPerRecord = inSym.length;
		} else if (cls == (doubleArrayClass != null ? doubleArrayClass : (doubleArrayClass = classForName("[D")))) {
			inNum = (double[]) super.inputBuffer;
			inSym = null;
			numFieldsPerRecord = inNum.length;
		} else if (cls == (objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")))) {
			final Object[] objects = (Object[]) super.inputBuffer;
			inSym = new String[objects.length];
			for (int i = 0; i < objects.length; i++) {
				// A null element in an Object[] buffer becomes a null field, which is skipped when
				// the record is written.
				inSym[i] = (objects[i] == null) ? null : objects[i].toString();
			}
		}
		synchronized (out) {
			try {
				// inSym takes priority. A double buffer clears inSym, so its numeric record is
				// written instead.
				// If neither array was ever set, inNum.length throws a NullPointerException.
				if (inSym != null) {
					final int size = inSym.length;
					int written = 0;
					// A null field writes no text but keeps its delimiter. With {"a", null, "b"}
					// and a comma delimiter, this writes "a,,b", and {null, "b"} writes ",b". A
					// null after the last non-null field leaves a trailing delimiter, as in
					// {"a", null} writing "a,".
					for (int i = 0; i < size; i++) {
						if (written != 0)
							out.write(delimiter);
						if (inSym[i] != null) {
							if (written == 0)
								for (int j = 0; j < i; j++)
									out.write(delimiter);
							out.write(inSym[i]);
							written++;
						}
					}
					// An all-null or empty record writes no line at all, so the file never gains
					// blank lines from symbolic input.
					if (written > 0)
						out.newLine();
				} else {
					final int size = inNum.length;
					for (int i = 0; i < size; i++) {
						if (i != 0)
							out.write(delimiter);
						out.write(String.valueOf(inNum[i]));
					}
					// Numeric records always end the line, even when empty. Values use Double's
					// text form, so {1, 2.5} becomes "1.0,2.5".
					out.newLine();
				}
				out.flush();
			} catch (IOException e) {
				super.logger.text(
					4L,
					this,
					"process",
					e.getLocalizedMessage());
				if (super.trace.isLogging()) {
					super.trace.exception(262144L, this, "process", e);
				}
				throw new AbleException(e.getLocalizedMessage(), e);
			}
		}
		dataChanged(super.inputBuffer);
	}
	/**
	 * Processes the given data by the inherited 'process(Object)' method.
	 * A String argument is wrapped into a one-element String array first.
	 *
	 * @param theData Object
	 * @return Object Result of the inherited processing.
	 * @exception AbleException If fails
	 */
	public Object process(Object theData) throws AbleException {
		if (super.inputBuffer == null)
			super.inputBuffer = new String[1]; // Needed only once
		if (super.outputBuffer == null)
			super.outputBuffer = new String[1]; // Needed only once
		// A bare String is wrapped so that the inherited processing sees the String[] form handled
		// by process().
		if (theData instanceof String) {
			return super.process(new String[] { (String) theData });
		} else {
			return super.process(theData);
		}
	}
	/**
	 * Quits AbleExport processing and closes the data output file.
	 *
	 * @exception com.ibm.able.AbleException If failed
	 */
	public void quitAll() throws AbleException {
		super.quitAll();
		close();
	}
	/**
	 * Closes the data output file.
	 */
	public void close() {
		// The finally block disables data flow and sets state 1026 even when flushing fails. The
		// out field itself is not cleared here, so later calls still see a non-null stream.
		if (out != null) {
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				super.logger.text(
					2L,
					this,
					"close",
					e.getLocalizedMessage());
				if (super.trace.isLogging()) {
					super.trace.exception(524288L, this, "close", e);
				}
			} finally {
				setDataFlowEnabled(false);
				setState(1026);
			}
		}
	}
	/**
	 * Flushes buffer.
	 * @exception AbleException If fails
	 */
	public void flush() throws AbleException {
		if (out != null)
			try {
				out.flush();
			} catch (IOException e) {
				super.logger.text(
					4L,
					this,
					"flush",
					e.getLocalizedMessage());
				if (super.trace.isLogging()) {
					super.trace.exception(262144L, this, "flush", e);
				}
				throw new AbleException(e.getLocalizedMessage(), e);
			}
	}
	/**
	 * Erase the data output file.
	 * <p>
	 * Opens the file without appending and closes it again.
	 *
	 * @exception AbleException If fails
	 */
	public void erase() throws AbleException {
		// Data already buffered in the open stream is written before the file is truncated.
		close();
		try {
			// Opening without append truncates the file. A null dataFileName fails here and is
			// reported as an AbleException.
			writer = new FileWriter(dataFileName, false);
			out = new BufferedWriter(writer);
			setDataFlowEnabled(true);
		} catch (IOException e) {
			super.logger.message(
				4L,
				this,
				"erase",
				e.getLocalizedMessage());
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "erase", e);
			}
			throw new AbleException(e.getLocalizedMessage(), e);
		}
		// The file is left empty and closed, so init or open must run before more data can be
		// written.
		close(); // flushes existing data in buffers
	}
	/**
	 * Reinitializes the bean to process a next set of data.
	 * Sets 'sleepTime' to 0L, disables timer event and Able event
	 * processing and invokes 'init()'.
	 *
	 * @exception AbleException If fails
	 */
	public void reset() throws AbleException {
		setSleepTime(0L);
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(0);
		// init reopens the file in append mode, so reset keeps any existing lines.
		init();
	}
	/**
	 * Returns true if the bean has been initialized and is ready
	 * to process data; otherwise returns false.
	 *
	 * @return boolean
	 * @exception AbleException If fails
	 */
	public boolean isReady() throws AbleException {
		if (out == null)
			return false;
		return AbleState.isReady(getState());
	}
	/**
	 * Writes data received from an AbleEvent object as one line.
	 * <code>AbleExport</code> expects the
	 * Object returned by <code>AbleEvent.getArgObject()</code> to be
	 * of type double[], Object[] or convertible to String.
	 *
	 * @param theEvent com.ibm.able.AbleEvent
	 * @exception AbleException If fails
	 */
	public void processAbleEvent(AbleEvent theEvent) throws AbleException {
		if (out == null)
			return;
		try {
			final Object o = theEvent.getArgObject();
			String dat = null;
			// An array of an unsupported primitive type produces an empty line, because buf stays
			// empty but is still written.
			if (o.getClass().isArray()) {
				final int iLimit = Array.getLength(o);
				final StringBuffer buf = new StringBuffer();
				if (o instanceof double[]) {
					for (int i = 0; i < iLimit; ++i) {
						if (i > 0) {
							// Both branches skip the delimiter before the first element, so three
							// values produce exactly two delimiters. Null Object elements are
							// written as "null".
							buf.append(delimiter + Array.getDouble(o, i));
						} else {
							buf.append(Array.getDouble(o, i));
						}
					}
				} else if (o instanceof Object[]) {
					final Object[] obj = (Object[]) o;
					for (int i = 0; i < iLimit; ++i) {
						if (i > 0) {
							buf.append(delimiter + obj[i]);
						} else {
							buf.append(obj[i]);
						}
					}
				} else {
					if (super.trace.isLogging()) {
						super.trace.text(
							262144L,
							"Array class " + o.getClass().getName() + " not supported for export.");
					}
				}
				dat = buf.toString();
			} else {
				dat = o.toString();
			}
			// Locking on the stream serializes this method with process(), so concurrent records
			// are never interleaved within a line.
			synchronized (out) {
				out.write(dat);
				out.newLine();
				out.flush();
			}
		} catch (IOException e) {
			super.logger.text(
				4L,
				this,
				"processAbleEvent",
				e.getLocalizedMessage());
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "processAbleEvent", e);
			}
			throw new AbleException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			super.logger.text(
				4L,
				this,
				"processAbleEvent",
				e.getLocalizedMessage());
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "processAbleEvent", e);
			}
			if (!(e instanceof AbleException)) {
				throw new AbleException(e.getLocalizedMessage(), e);
			} else {
				throw (AbleException) e;
			}
		}
	}
	/**
	 * This method is called automatically by the
	 * Java API for Serialization.
	 */
	private void writeObject(ObjectOutputStream out)
		throws IOException {
		// The path is converted to its serializable form only while it is being written, then
		// restored, so the live object keeps its local path.
		dataFileName = Able.getSerializablePath(dataFileName);
		out.defaultWriteObject();
		dataFileName = Able.getLocalPath(dataFileName);
	}

	/**
	 * This method is called automatically by the
	 * Java API for Serialization.
	 */
	private void readObject(ObjectInputStream in)
		throws ClassNotFoundException, IOException {
		in.defaultReadObject();
		dataFileName = Able.getLocalPath(dataFileName);
		try {
			final int state = getState();
			// The file is reopened only when the saved state shows it was open before. If opening
			// fails, the object is marked 1026 instead of the exception propagating.
			if ((state == 1021)
				|| (state == 1025)) {
				open();
			}
		} catch (IOException e) {
			setState(1026);
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "readObject", e);
			}
			super.logger.text(
				4L,
				this,
				"readObject",
				e.getLocalizedMessage());
		}
	}


	/**
	 * Returns String representing Copyright (C)
	 * of this software module
	 *
	 * @return String
	 */
	public static String Copyright() {
		return "(C) Copyright Example Labs 1999, 2003.";
	}
	static Class stringArrayClass;
	static Class doubleArrayClass;
	static Class objectArrayClass;
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
