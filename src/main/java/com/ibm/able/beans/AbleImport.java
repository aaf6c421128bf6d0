package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;
import com.ibm.able.AbleState;

/**
 * AbleImport object used to import a data Set for processing.
 */
public class AbleImport extends AbleAbstractImport implements Serializable {

  static final long serialVersionUID = 1999100100000000001L;
  public static final String defaultName = Able.NlsMsg("DFLT_NAME_Import");
  public static final Vector DelimiterChars = new Vector();
  public static final Vector DelimiterNames = new Vector();

  static {
    // The two vectors are kept index-aligned: the delimiter at index i is named by the name at
    // index i. Index 0, the space, is the default.
    DelimiterChars.addElement(" ");
    DelimiterNames.addElement("Spaces");
    DelimiterChars.addElement(",");
    DelimiterNames.addElement("Commas");
    DelimiterChars.addElement("\t");
    DelimiterNames.addElement("Tabs");
  }

  protected String dataFileName = null;
  private String delimiter = (String)DelimiterChars.elementAt(0);
/**
 * An AbleImport component that will read information from an data file.
 *
 * @exception com.ibm.able.AbleException
 */
public AbleImport() throws AbleException {
  super(defaultName);
}
/**
 * An AbleImport component that will read information from an data file.
 *
 * @param name The name of the AbleImport component.
 *
 * @exception com.ibm.able.AbleException
 */
public AbleImport(String name) throws AbleException {
  super(name == null ? defaultName : name);
}
/**
 * An AbleImport component that will read information from an data file.
 *
 * @param name The name of the AbleImport component.
 * @param dataFileName The name of the data file to read.
 *
 * @exception com.ibm.able.AbleException
 */
public AbleImport(String name, String dataFileName) throws AbleException {
  this(name);
  setDataFileName(dataFileName);
}
/**
 * Open the data source and make it available for use.
 *
 * @see AbleDataSet
 */
public void open() throws AbleException {

  // With no file name, open returns silently and leaves any existing data set untouched.
  if ((dataFileName == null) || (dataFileName.length() == 0))
    return;
  // The previous data set is closed before it is replaced, so at most one stays open.
  if (importData != null)
    importData.close();
  AbleDataSet ai = new AbleDataSet(dataFileName);
  ai.setDelimiter(delimiter);
  importData = ai;
  super.open();
}
/**
 * Set the delimiter character separating data fields values in the dataFile.
 *
 * @param delimiter String
 * @see AbleDataSet
 */
public void setDelimiter(String delimiter) {
  // The delimiter is pushed into an open data set and also kept for later opens.
  if (importData != null)
    ((AbleDataSet)importData).setDelimiter(delimiter);
  this.delimiter = delimiter;
}
/**
 * Get the delimiter character separating data fields values in the dataFile.
 *
 * @return String
 * @see AbleDataSet
 */
public String getDelimiter() {
  // The delimiter is refreshed from the open data set, which may have changed its own.
  if (importData != null)
    delimiter = ((AbleDataSet)importData).getDelimiter();
  return delimiter;
}
/**
 * Set the name of the file to be read as input.
 *
 * @param newDataFileName The name of the file to be read as input.
 *
 * @exception com.ibm.able.AbleException
 */
public void setDataFileName(String newDataFileName) throws AbleException {

  String fileName = newDataFileName;
  String oldDataFileName = this.dataFileName;

  // A trailing ".dfn" is stripped, so "sales.dfn" is stored as the local path of "sales".
  if( (newDataFileName != null) && (newDataFileName.endsWith( ".dfn" ) == true) ) {
    fileName = newDataFileName.substring( 0, newDataFileName.lastIndexOf( ".dfn" ) );
  }
  newDataFileName = Able.getLocalPathX(fileName);
  // An unchanged name returns early, with no close and no property event.
  if (newDataFileName.equals(oldDataFileName))
    return;

  // The old source is closed before the name changes, so it never keeps reading the old file.
  close();
  this.dataFileName = newDataFileName;
  chgSupport.firePropertyChange("dataFileName", oldDataFileName, newDataFileName);
}
/**
 * Get the name of the file from which data will be imported.
 */
public String getDataFileName() {
  return dataFileName;
}
/**
 * Override the method to serialize the AbleBean so we can
 * translate the fileName into a "serializable" path and
 * turn it back into a local locale-based path when we're done. 
 */
private void writeObject(ObjectOutputStream s) throws IOException {
  // make the path serializable
  dataFileName = Able.getSerializablePath(dataFileName);
  // The path is converted only for writing and restored afterwards, so the live object keeps its
  // local path.
  s.defaultWriteObject();
  // restore the path
  dataFileName = Able.getLocalPath(dataFileName);
}
/**
 * Override the method to get the AbleBean data on deserialization. 
 */
private void readObject(ObjectInputStream s)
                         throws ClassNotFoundException, IOException {
    // The dataFlowEnabled value held before the stream is read wins over the stored one.
    boolean oldDataFlowEnabled = this.dataFlowEnabled;
    s.defaultReadObject();
    // fixPath here
    dataFileName = Able.getLocalPath(dataFileName);
    try {
        if (importData != null) {
            ((AbleDataSet) importData).fileName = dataFileName;
            ((AbleDataSet) importData).reopen();
        }
    } catch (AbleException able_x) {
        logger.text(Able.MSG_ERROR, this, "readObject", able_x
                .getLocalizedMessage());
        if (trace.isLogging()) {
            trace.exception(Able.TRC_LOW, this, "readObject", able_x);
        }
        // A failed reopen does not abort deserialization; it is logged and the bean is left in
        // state 1020.
        setState(AbleState.Unknown);
    }
    if (oldDataFlowEnabled != this.dataFlowEnabled) {
        this.dataFlowEnabled = oldDataFlowEnabled;
    }
}
private static String Copyright() {
  return "(C) Copyright Sample Works 1999, 2005.";
}
}
