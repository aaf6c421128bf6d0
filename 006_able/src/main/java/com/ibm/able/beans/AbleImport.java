/*
 * Reads records from a data file through an AbleDataSet and sends one record per call to process.
 * The init method calls open, which closes any previous data set, builds and opens a new one from
 * the stored file name, and copies its record and field counts. Data flow is then enabled only if
 * the data set reports ready. Each process call moves a record cursor forward, wraps it to zero
 * once it reaches numRecords, counts that wrap as an epoch with an EOF event, and passes the
 * record to dataChanged. After deserialization, readResolve calls reset to reopen the file.
 */
package com.ibm.able.beans;

import com.ibm.able.AbleDataSource;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleObject;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * A data producing object that reads its data from a file.
 * <p>
 * The data is read through an {@link AbleDataSet} opened with the data file
 * name; a trailing <code>.dfn</code> extension given with the file name is
 * stripped.
 * 
 * @see AbleObject
 * @see AbleDataSet
 */
public class AbleImport extends AbleObject implements AbleDataSource, Serializable {

  static final long serialVersionUID = 1999100100000000001L;
  static final String Copyright =
      "(C) Copyright IBM Corporation, 1999. All rights reserved. ";

  public static final int TEXT_FILE = 0;
  public static final int BINARY_FILE = 1;

  protected AbleDataSet dataSet = null;

  protected String delimiters;
  protected int numFieldsPerRecord;
  protected String dataFileName;
  protected long numRecords;
  protected long numEpochs;
  /**
   * Zero means process reads records by index; any other value makes it read sequentially with the
   * getNext methods. The value is passed to the data set here and in setDataSet.
   */
  protected int bufferSize = 0;

  public transient double[] outNum;
  public transient String[] outSym;

  protected transient boolean eofFlag;
  protected String fileType;
  protected File file;
  protected double[] curRecord;
  /**
   * Index of the next record to read. It is checked against numRecords for wraparound and set to
   * zero by reset.
   */
  protected int curRecIndex = 0;

  protected boolean randomizeData = false;

  /**
   * Creates an import object named "Import".
   * 
   * @exception java.rmi.RemoteException
   *              Will be thrown if this class contains any remote objects. This
   *              class does not.
   */
  public AbleImport() throws java.rmi.RemoteException {
    this("Import");
  }

  /**
   * Creates an import object with the given name.
   * 
   * @param name
   *          Name of this Able object.
   * @exception RemoteException
   *              Will be thrown if this class contains any remote objects. This
   *              class does not.
   */
  public AbleImport(String name) throws java.rmi.RemoteException {
    super(name);
  }

  public void init() throws java.rmi.RemoteException {
    this.setSleepTime(0L);
    this.setTimerEventProcessingEnabled(false);
    this.setAbleEventProcessingEnabled(0);

    // open the file
    try {
      this.open();
    } catch (IOException ex) {
      // Both exceptions from open are rewrapped because RemoteException is the only checked
      // exception init declares.
      throw new java.rmi.RemoteException(ex.toString());
    } catch (NumberFormatException ex) {
      throw new java.rmi.RemoteException(ex.toString());
    }

    // With no file name, open returns early and dataSet may stay null, so state and data flow are
    // left unchanged.
    if (dataSet != null && dataSet.isReady()) {
      this.setState(1021);
      this.setDataFlowEnabled(true);
    }
  }

  public void process() throws java.rmi.RemoteException {
    if (dataSet != null && dataSet.isReady()) {
      // The wrap check comes before the read. With numRecords 3, calls read indices 0, 1 and 2.
      // The fourth call sees 3, resets the cursor to 0, fires endOfFile, then reads record 0.
      if (curRecIndex >= numRecords) // roll over upon reaching EOF
      {
        curRecIndex = 0;
        endOfFile();
      }

      if (dataSet.isAllNumericData()) {
        if (dataSet.getBufferSize() == 0) {
          outNum = dataSet.getNumericRecord(curRecIndex++);
        } else {
          // In sequential mode the index is still advanced so the wraparound check keeps working.
          outNum = dataSet.getNextNumericRecord();
          curRecIndex++;
        }
        outputBuffer = outNum;
      } else {
        if (dataSet.getBufferSize() == 0) {
          outSym = dataSet.getTextRecord(curRecIndex++);
        } else {
          outSym = dataSet.getNextTextRecord();
          curRecIndex++;
        }
        outputBuffer = outSym;
      }

      try {
        // A failed notification is ignored so the record read and cursor move still stand.
        this.dataChanged(outputBuffer);
      } catch (RemoteException ex) {
      }

    }
  }

  public void reset() throws java.rmi.RemoteException {
    // The cursor and epoch count are cleared before init reopens the file and replaces the data
    // set.
    curRecIndex = 0;
    numEpochs = 0;
    init();
  }

  /** Opens an ASCII data and associated definition file for reading. */
  public void open() throws java.rmi.RemoteException, IOException, NumberFormatException {

    // A null or empty name leaves the current data set as it is.
    if (dataFileName == null || dataFileName.length() == 0) return;
    
    if (dataSet != null) dataSet.close();
    setDataSet(new AbleDataSet());

    // These counts are read after setDataSet has opened the new data set, so they override any
    // value given to setNumRecords.
    this.numRecords = dataSet.numRecords;
    this.numFieldsPerRecord = dataSet.fieldsPerRec;

  }

  /** Closes ASCII data file and associated definition file. */
  public void close() {
    if (dataSet != null) dataSet.close();
  }

  public void setFileType(String fileType) {
    this.fileType = fileType;
  }

  public String getFileType() {
    return fileType;
  }

  public void setDataFlowEnabled(boolean dataFlowEnabled)
    throws java.rmi.RemoteException {
    boolean old = this.dataFlowEnabled;
    this.dataFlowEnabled = dataFlowEnabled;
    chgSupport.firePropertyChange("dataFlowEnabled", new Boolean(old),
      new Boolean(dataFlowEnabled));
  }

  public void setDelimiters(String delimiters) {
    this.delimiters = delimiters;
  }

  public String getDelimiters() {
    return delimiters;
  }

  public void setNumFieldsPerRec(int num) {
    this.numFieldsPerRecord = num;
  }

  public int getNumFieldsPerRec() {
    return this.numFieldsPerRecord;
  }

  public long getNumRecords() {
    return this.numRecords;
  }

  public void setNumRecords(long numRecords) {
    this.numRecords = numRecords;
  }

  public void setDataFileName(String fileName) {
    // For example, "train.dfn" becomes "train". Names without that suffix are stored as given.
    if (fileName.endsWith(".dfn")) {
      this.dataFileName = fileName.substring(0, fileName.lastIndexOf(".dfn"));
    } else {
      this.dataFileName = fileName;
    }
  }

  public String getDataFileName() {
    return this.dataFileName;
  }

  boolean eof() {
    return eofFlag;
  }

  public void setBufferSize(int size) {
    this.bufferSize = size;
    // With no data set yet, the size is kept and applied later by setDataSet.
    if (dataSet != null) {
      dataSet.setBufferSize(this.bufferSize);
    }
  }

  public int getBufferSize() {
    return this.bufferSize;
  }

  public void handleAbleEvent(AbleEvent evt) {
  }

  public long getNumEpochs() {
    return numEpochs;
  }

  public boolean isEofFlag() {
    return eofFlag;
  }

  public boolean isReady() {
    if (dataSet == null) return false;
    return dataSet.isReady();
  }

  public void endOfFile() {
    // The epoch is counted even when no listeners exist; an EOF event is only built when at least
    // one listener is registered.
    numEpochs++;
    if (this.listeners.size() > 0) {
      AbleEvent abEvt = new AbleEvent(this, null, AbleEvent.EOF);
      try {
        this.notifyAbleEventListeners(abEvt);
      } catch (java.rmi.RemoteException ex) {
      }
    }
  }

  // Translate Template
  public void generateTranslateTemplate() throws java.io.IOException {
    // This needs a data set created by an earlier open.
    setDataFlowEnabled(true);
    dataSet.generateTranslateTemplate();
  }
    

  /**************************************************************************
   * SERIALIZATION
   **************************************************************************/

   // Restore (i.e. reopen) the data file
   protected void readObject(ObjectInputStream in) throws ClassNotFoundException,
     IOException {
     in.defaultReadObject(); 
   }

   private Object readResolve() throws IOException {
     // Reopening only happens when a data set was deserialized along with this object.
     if (dataSet != null){
       this.reset();
     }
     // The parent is cast to a PropertyChangeListener and registered again after deserialization.
     addPropertyChangeListener((PropertyChangeListener)parent);
     return this;
   }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    if (dataSet != null) sb.append(dataSet.toString());
    sb.append("fileName = " + fileName + "\n");
    sb.append("delimiters = " + delimiters + "\n");
    sb.append("dataFlowEnabled = " + dataFlowEnabled + "\n");

    return sb.toString();
  }

  public void setDataSet(AbleDataSet dataSet)
    throws java.rmi.RemoteException, IOException, NumberFormatException {

    AbleDataSet oldDataSet = this.dataSet;

    this.dataSet = dataSet;
    // The buffer size is set before the file is opened. The output buffer is then sized from the
    // opened data set's field count.
    this.dataSet.setBufferSize(this.bufferSize);
    this.dataSet.open(this.dataFileName);

    if (!dataSet.isAllNumericData()) {
      // Text slots are filled with the literal string "null" instead of null references. The
      // numeric buffer keeps its default zeros.
      this.outputBuffer = new String[dataSet.getFieldsPerRec()];
      for (int i = 0; i < dataSet.getFieldsPerRec(); i++) {
        ((String[])this.outputBuffer)[i] = "null";
      }
    } else {
      this.outputBuffer = new double[dataSet.getFieldsPerRec()];
    }

    // Listeners receive both the replaced data set and the new one.
    chgSupport.firePropertyChange("dataSet", oldDataSet, this.dataSet);
  }

  public AbleDataSet getDataSet() {
    return dataSet;
  }

  public void setRandomizeData(boolean randomizeData) {
    this.randomizeData = randomizeData;
    // The flag is kept here and also forwarded to any current data set.
    if (dataSet != null) {
      dataSet.setRandomizeData(randomizeData);
    }
  }

  public boolean isRandomizeData() {
    return this.randomizeData;
  }
}
