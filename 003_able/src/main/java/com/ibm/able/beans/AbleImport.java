package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Imports data into an ABLE agent from an ASCII file.
 *
 * @stereotype Component
 * 
 */


public class AbleImport
	extends AbleAbstractImport
	implements Serializable {

/**
* Serialization revision id
*/
static final long serialVersionUID = 1999100100000000001l;

	/**
	 * AbleImport default name.
	 */
	public static final String defaultName =
		Able.NlsMsg("DFLT_NAME_Import");
	/*
	* List of the character to indicate data field delimiters for the attributes in the input stream.
	*/
	public static final Vector DelimiterChars =
		new Vector();
	/*
	* List of the textual representations for the delimiter.
	*/
	public static final Vector DelimiterNames =
		new Vector();

	/*
	* Initializer.
	* Defines the DelimiterChars and DelimiterNames static collection objects.
	*/
	static {
		// The three lists are kept index-aligned, so DelimiterNames.elementAt(i) labels
		// DelimiterChars.elementAt(i). Element 0, a space, is the constructor default.
		DelimiterChars.addElement(" ");
		DelimiterNames.addElement("Spaces");
		DelimiterChars.addElement(",");
		DelimiterNames.addElement("Commas");
		DelimiterChars.addElement("\t"); // tab key
		DelimiterNames.addElement("Tabs");
	}

	/**
	 * The complete name of the file where data is taken from.
	 */
	protected java.lang.String dataFileName;

	/**
	* The delimiter to use when parsing the text file.
	*/
	private String delimiter;

	/**
	 * AbleImport default constructor.
	 */
	public AbleImport() throws AbleException {
		this(defaultName);
	}

	/**
	 * AbleImport constructor specifying its name.
	 * @param name name of the AbleImport
	 */
	public AbleImport(String name) throws AbleException {
		super(name == null ? defaultName : name);
		dataFileName = null;
		// The delimiter is stored here until open() creates the data set and passes it on.
		delimiter = DelimiterChars.elementAt(0).toString();
	}

	/**
	 * Create an AbleImport object for the given data text file.
	 *
	 * @param name			symbolic name of the object.
	 * @param filename		complete or relative pathname to
	 *						the text file containing the data.
	 * @exception AbleException		if the file name cannot be set.
	  */
	public AbleImport(String name, String filename) throws AbleException {
		this(name);
		setDataFileName(filename);
	}
	/**
	 * Open the ascii file for reading.
	 * @exception AbleException
    */
	public void open() throws AbleException {
		// Without a file name, open() does nothing silently rather than failing.
		if  (dataFileName == null || dataFileName.length() == 0 ) {
			return;
		}
		// The previous data set is closed before it is replaced, so that its file is not left
		// open.
		if (super.importData != null) {
		    super.importData.close();
		    }
		AbleDataSet ds = new AbleDataSet(dataFileName);
		ds.setDelimiter(delimiter);
		super.importData = ds;
		super.open();
	}
	/**
	 * Set the delimiter to use when parsing the flat text-file
	 * @param delim the delimiter to use when parsing the flat text-file
	 */
	public void setDelimiter(String delim) {
		// The new delimiter is pushed to an already open data set so that later reads use it
		// without a reopen.
		if (super.importData != null) {
			((AbleDataSet) super.importData).setDelimiter(delim);
			}
		this.delimiter = delim;
	}
	/**
	 * Return the delimiter used when parsing the flat text-file
	 * @return the delimiter used when parsing the flat text-file
	 */
	public String getDelimiter() {
		// if the reader is open then the delimiter will be correct
		if (super.importData != null) {
			// While a data set exists, its delimiter takes precedence and is copied back into the
			// field.
			this.delimiter = ((AbleDataSet) super.importData).getDelimiter();
			}
		// if the import data is null, return the last known delimiter,
		// or the default if none has been set
		return this.delimiter;
	}
	/**
	 * Set the specified file as the one to import data from.
	 * A trailing ".dfn" extension is removed from the name.
	 * No open() is performed; execute open() when the name is set.
	 *
	 * @param newName					the complete filename of the
	 *									ASCII file data is taken from.
	 * @exception AbleException		if the current data cannot be closed.
	 */
	public void setDataFileName(String newName)
		throws AbleException {
		String lclNewName = newName;
		String lclOldName = this.dataFileName;
		if (newName != null) {
			if (newName.endsWith(".dfn")) {
				// remove the extension
				int inx = newName.lastIndexOf(".dfn");
				// Only the final ".dfn" suffix is stripped. For example, "a.dfn" becomes "a".
				lclNewName = newName.substring(0, inx);
			}
		}
		lclNewName = Able.getLocalPathX(lclNewName);
		// An unchanged name does nothing, so the open file is kept and no property event fires.
		if (!lclNewName.equals(lclOldName)) {
			// we are changing the file being used
			// so we need to close the currently open one if any
			close();
			this.dataFileName = lclNewName;
			chgSupport.firePropertyChange(
				"dataFileName",
				lclOldName,
				lclNewName);
		}
	}
	/**
	 * Answer the file used to take the data from.
	 *
	 * @return the filename of the file used in data source.
	 */
	public String getDataFileName() {
		return this.dataFileName;
	}
	private void writeObject(ObjectOutputStream theObjectOutputStream)
		throws IOException {
		// The path is written in serializable form and then restored to local form, so the live
		// object is unaffected after writing.
		this.dataFileName = Able.getSerializablePath(this.dataFileName);
		theObjectOutputStream.defaultWriteObject();
		// after retrieving file name, make memory version
		this.dataFileName = Able.getLocalPath(this.dataFileName);
	}

	// deserialization method
	private void readObject(ObjectInputStream ois)
		throws java.lang.ClassNotFoundException, IOException {

		// The flag is captured before default deserialization so that the value present before the
		// read is kept afterward.
		boolean flow = dataFlowEnabled;
		ois.defaultReadObject();

		this.dataFileName = Able.getLocalPath(this.dataFileName);
		// the dataset object needs to have it's file too.
		try {
			if (super.importData != null) {
				((AbleDataSet) super.importData).fileName = this.dataFileName;
				((AbleDataSet) super.importData).reopen();
				}
		}
		catch (AbleException exc) {
			logger.text(
				4L,
				this,
				"readObject",
				exc.getLocalizedMessage());
			if (trace.isLogging()) {
				trace.exception(262144L, this, "readObject", exc);
				}
			// A failed reopen is logged and recorded as a state, and deserialization still
			// completes.
			this.setState(1020);
		}
		if (flow != dataFlowEnabled) {
			dataFlowEnabled = flow;
		}
	}
	/**
	 * Answer the copyright notice for this class.
	 * @return java.lang.String
	 */
	public static String Copyright() {
		return "(C) Copyright IBM Corporation 1999, 2003.";
	}
}
