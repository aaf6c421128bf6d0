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
 * This class takes the input data and writes it to a file specified by the user either as a
 * stream, or as data stamped with timer or state notification events.  It provides an
 * easy way to write data to an ASCII file.  The input data can be either numeric or String
 * types and each record written to the file is delimited by a new-line character. The 
 * fields in each record can be delimited by either a blank character, tab character, or 
 * comma character.  AbleExport extends the basic AbleObject and implements the 
 * AbleDataSink interface. 
 */
public class AbleExport extends AbleObject implements AbleDataSink, Serializable {

  // Serialization data
  static final long serialVersionUID = 2003030100000000002L;
  public static final String defaultName = Able.NlsMsg("DFLT_NAME_Export");

  // Property fields
  protected String dataFileName = null;
  protected int numFieldsPerRecord = 0;
  private String delimiter = (String)AbleImport.DelimiterChars.elementAt(0);

  // Temporary variables
  private transient double[] inNum = null;
  private transient String[] inSym = null;

  // I/O variables
  private transient FileWriter writer = null;
  protected transient BufferedWriter out = null;

/**
 * 
 * AbleExport instance constructor.
 * 
 */
  public AbleExport() throws AbleException
  {
    this(defaultName);
  }


/**
 * 
 * AbleExport instance constructor.
 * 
 */
  public AbleExport(String name) throws AbleException
  {
    super(name == null ? defaultName : name);
  }


/**
 * 
 * AbleExport instance constructor.
 * 
 */
  public AbleExport(String name,String dataPath)  throws AbleException
  {
    this(name);
    setDataFileName(dataPath);
  }


/**
 * 
 * <b>Warning!</b> This method should <b>only</b> be called by the bean itself.
 * 
 */
  public void init() throws AbleException
  {
    // Initialize the export file.
    try
    {
      open();
    }
    catch (IOException e)
    {
      logger.text(Able.MSG_ERROR,this,"init",e.getLocalizedMessage());
      if (trace.isLogging()) trace.exception(Able.TRC_LOW,this,"init",e);
      throw new AbleException(e.getLocalizedMessage(), e);
    }

    // Do superclass initialization
    super.init();
  }


/**
 *
 * Opens the file; throws IOException if trouble is encountered.
 * 
 */
  void open() throws IOException
  {
    if (dataFileName == null)
      throw new FileNotFoundException("dataFileName = null");

    // Close the file if we have it open
    close();

    // (Re)open the file and create I/O buffers
    writer = new FileWriter(dataFileName, true);
    out = new BufferedWriter(writer);
    setState(AbleState.Active);
    setDataFlowEnabled(true);
  }


/**
 *
 * Set the output data file name.
 * 
 */
  public void setDataFileName(String dataFileName)
  {
    // A change of name closes the current file but does not reopen it; init or open must be called
    // before writing resumes.
    if ((this.dataFileName == null) || !this.dataFileName.equals(dataFileName))
    {
      String oldDataPath = this.dataFileName;
      close();
      this.dataFileName = dataFileName;
      chgSupport.firePropertyChange("dataFileName", oldDataPath, dataFileName);
    }
  }


/**
 *
 * Get the output data file name.
 * 
 */
  public String getDataFileName()
  {
    return dataFileName;
  }


/**
 * 
 * Set the delimiter character to be used in constructing the output records.
 * Valid options are AbleImport.DelimiterChars.
 * 
 */
  public void setDelimiter(String s)
  {
    String oldDelim = this.delimiter;
    if (s != null && s.length() > 0)
    {
      // Only the first character is kept, for example "\t,", which stores "\t", though the event
      // reports the full string passed in.
      this.delimiter = s.substring(0, 1);
      chgSupport.firePropertyChange("delimiter", oldDelim, s);
    }
  }


/**
 * 
 * Get the delimiter character used in constructing the output records.
 * 
 */
  public String getDelimiter()
  {
    return delimiter;
  }


/**
 * 
 * Set the number of fields per record.  This property is not used.
 * 
 */
  public void setNumberOfInputs(int nf)
  {
    numFieldsPerRecord = nf;
  }


/**
 * 
 * Get the number of fields per record.
 * 
 */
  public int getNumberOfInputFields()
  {
    return numFieldsPerRecord;
  }


/**
 *
 * Write the current data buffer to the current anchor.
 * 
 */
  public void process() throws  AbleException 
  {
    int i;
    // process is a no-op until open has succeeded, since out stays null before that.
    if (out == null) return; // Data file not opened, so skip processing

    // Grab input data (if any)
    if (inputBuffer == null) inputBuffer = new String[1];
    processBufferConnections();

    // Identify the transfer data type
    Class cl = inputBuffer.getClass();

    // The Class fields are filled lazily: each comparison first checks the cached value and, on a
    // miss, assigns it and compares again, so later calls skip the Class.forName lookup.
    if (cl == stringArrayClass ||
        cl == (stringArrayClass = classForName("[Ljava.lang.String;"))) { 
      // String[]
      inSym = (String[])inputBuffer;
      numFieldsPerRecord = inSym.length;

    }
    else if (cl == doubleArrayClass ||
             cl == (doubleArrayClass = classForName("[D"))) { 
      // double[]
      inNum = (double[])inputBuffer;
      inSym = null;
      numFieldsPerRecord = inNum.length;

    } else if (cl == objectArrayClass ||
             cl == (objectArrayClass = classForName("[Ljava.lang.Object;"))) { 
      Object[] buffer = (Object[])inputBuffer;
      inSym = new String[buffer.length];
      for (i=0; i < buffer.length; i++) {
        // Each Object element is converted with toString; a null element stays null in the record.
        inSym[i] = (buffer[i] == null) ? null : buffer[i].toString();
      }
    }

    // Write the data
    synchronized (out) {
      try {
        int n = 0;
        // inSym and inNum are fields kept between calls; inSym is cleared when a double[] buffer
        // arrives, so a String record is written only when the current buffer held strings.
        if (inSym != null) {
          int len = inSym.length;
          for (i=0; i<len; i++) {
            // A delimiter is written before each element once something has been written, so a
            // null element still adds a delimiter but no text; the first element written also
            // gets one for each null before it, so every value keeps its column. A record of
            // nothing but nulls writes no line at all.
            if (n != 0) out.write(delimiter);
            if (inSym[i] != null) {
              if (n == 0) for (int j=0; j<i; j++) out.write(delimiter);
              out.write(inSym[i]);
              n++;
            }
          }
          // An empty or all-null String record produces no output line.
          if (n > 0) out.newLine();

        } else {
          // Reached only when inSym is null, which assumes a double[] buffer was seen at some
          // point; otherwise inNum is null here.
          int len = inNum.length;
          for (i=0; i<len; i++) {
            if (i != 0) out.write(delimiter);
            out.write(String.valueOf(inNum[i]));
          }
          out.newLine();
        }
        out.flush();

      } catch (IOException e) {
        logger.text(Able.MSG_ERROR,this,"process",e.getLocalizedMessage());
        if (trace.isLogging()) trace.exception(Able.TRC_LOW,this,"process",e);
        throw new AbleException(e.getLocalizedMessage(), e);
      }
    }

    // Update any connection buffers
    dataChanged(inputBuffer);
  }


public Object process( Object obj ) throws AbleException
  {
    // Empty buffers are created so super.process has something to fill on the first call.
    if (inputBuffer == null) inputBuffer = new String[1];
    if (outputBuffer == null) outputBuffer = new String[1];

    // Do the objectProcessing	
    if ((obj instanceof String))  	             
      // A single String is wrapped in an array before processing
      obj = super.process(new String[]{(String) obj}); 
    else
      obj = super.process(obj);

    return obj;
  }


/**
 *
 * Clean up the object as it is about to "quit" or be garbage collected.
 * 
 */
  public void quitAll() throws AbleException
  {
    // Do superclass cleanup
    super.quitAll();

    // Clean-up this class
    close();
  }


/**
 *
 * Perform actions associated with closing the AbleExport bean.
 * 
 */
  public void close()
  {
    if (out != null)
    {
      try
      {
        out.flush();
        out.close();
      }
      catch (IOException e)
      {
        logger.text(Able.MSG_WARNING,this,"close",e.getLocalizedMessage());
        if (trace.isLogging()) trace.exception(Able.TRC_MEDIUM,this,"close",e);

      } finally {
        // Mark bean as closed
        setDataFlowEnabled(false);
        // Marked closed even when flush or close fails, so state reflects that out is no longer
        // usable; out itself is cleared as well.
        setState(AbleState.Uninitiated);
        out = null;
        writer = null;
      }
    }
  }


/**
 *
 * Makes sure all the data is written to disk.
 * 
 */
  public void flush() throws AbleException
  {
    if (out != null)
    {
      try
      {
        out.flush();
      } catch (IOException e) {
        logger.text(Able.MSG_ERROR,this,"flush",e.getLocalizedMessage());
        if (trace.isLogging()) trace.exception(Able.TRC_LOW,this,"flush",e);
        throw new AbleException(e.getLocalizedMessage(), e);
      }
    }
  }


/**
 *
 * Erase the current data file before returning to stream data output mode.
 * 
 */
  public void erase() throws AbleException
  {
    // Close the file
    close();

    try {
      // Open the file, but erase what is already there
      writer = new FileWriter(dataFileName, false);
      out = new BufferedWriter(writer);
      setDataFlowEnabled(true);

    }
    catch (IOException e) {
      logger.message(Able.MSG_ERROR,this,"erase",e.getLocalizedMessage());
      if (trace.isLogging()) trace.exception(Able.TRC_LOW,this,"erase",e);
      throw new AbleException(e.getLocalizedMessage(), e);
    }

    // The file is truncated and then closed again, so after erase the bean stays closed until init
    // or open reopens it in append mode.
    close();
  }


/**
 *
 * Reset method which should perform a "soft" initialization.
 * Turn off input event processing and re-initialize the AbleExport bean.
 * 
 */
  public void reset() throws AbleException
  {
    // Turn off event notification processing
    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);

    // Do cleanup
    init();
  }


/**
 *
 * Return the bean state, taking file state into account:
 * false if the data file is not open, otherwise the readiness of the current state.
 * 
 */
  public boolean isReady() throws AbleException
  {
    // out is null whenever the data file is not open, so a closed bean is never reported ready.
    if (out == null) return false;
    return AbleState.isReady(getState());
  }


/**
 *
 * The AbleDataSink handler for processing input AbleEvents.
 * 
 */
  public void processAbleEvent(AbleEvent e) throws AbleException
  {
    if (out == null) return; // Data file not opened, so skip processing

    String s;
    StringBuffer sb;

    try {
      Object inEvent = e.getArgObject();

      // A null argument object throws NullPointerException here, which the generic handler below
      // rewraps as an AbleException.
      if (inEvent.getClass().isArray()) {
        // inEvent is an array object so we want to write the array elements
        // and delimit them with the delimiter character
        int len = Array.getLength(inEvent);
        sb = new StringBuffer();

        if (inEvent instanceof double[]) {
          for (int i=0; i<len; i++) {
            if (i > 0) {
              sb.append(delimiter + Array.getDouble(inEvent,i));
            } else {
              sb.append(Array.getDouble(inEvent,i));
            }
          }

        } else if (inEvent instanceof Object[]) {
          Object[] inObjs = (Object[])inEvent;
          for (int i=0; i<len; i++) {
            if (i > 0) {
              sb.append(delimiter + inObjs[i]);
            } else {
              sb.append(inObjs[i]);
            }
          }

        } else {
          // Unsupported array types such as int[] are only traced, and an empty line is still
          // written for them.
          if (trace.isLogging()) trace.text(Able.TRC_LOW, "Array class " +
              inEvent.getClass().getName() + " not supported for export.");
        }

        s = sb.toString();

      } else {
        s = inEvent.toString();
      }


      // Locking on out serializes this writer with process, so lines from events and streamed
      // records do not interleave.
      synchronized(out) {
        out.write(s);
        out.newLine();
        out.flush();
      }

    } catch (IOException except) {
      logger.text(Able.MSG_ERROR,this,"processAbleEvent",except.getLocalizedMessage());
      if (trace.isLogging()) trace.exception(Able.TRC_LOW,this,"processAbleEvent",except);
      throw new AbleException(except.getLocalizedMessage(), except);

    } catch (Exception except) {
      logger.text(Able.MSG_ERROR,this,"processAbleEvent",except.getLocalizedMessage());
      if (trace.isLogging()) trace.exception(Able.TRC_LOW,this,"processAbleEvent",except);
      // An AbleException thrown inside the try is rethrown as is rather than wrapped again.
      if (!(except instanceof AbleException)) {
        throw new AbleException(except.getLocalizedMessage(), except);
      } else {
        throw (AbleException)except;
      }
    }
  }


/**
 *
 * Customize the serialization behavior to store and load the file as a serializable path.
 * 
 */
  private void writeObject(ObjectOutputStream s) throws IOException
  {
    // The path is switched to its serializable form only while the default fields are written,
    // then restored so the live bean keeps its local path.
    dataFileName = Able.getSerializablePath(dataFileName);
    s.defaultWriteObject();
    dataFileName = Able.getLocalPath(dataFileName);
  }


/**
 *
 * Customize the serialization behavior by restoring the data file.
 * 
 */
  private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException
  {
    s.defaultReadObject();
    dataFileName = Able.getLocalPath(dataFileName);
    try
    {
      // Reopen the data file if it was initialized, open or waiting when serialized
      int state = getState();
      // The state is restored by defaultReadObject, and the transient writer is not, so the file
      // is reopened in append mode for those states; on failure the bean is marked closed instead
      // of failing deserialization.
      if (state == AbleState.Active || state == AbleState.Initiated || state == AbleState.Waiting) open();
    } catch (IOException e) {
      // A reopen failure is logged rather than thrown so the object can still be deserialized.
      setState(AbleState.Uninitiated);
      if (trace.isLogging()) trace.exception(Able.TRC_LOW,this,"readObject",e);
      logger.text(Able.MSG_ERROR,this,"readObject",e.getLocalizedMessage());
    }
  }


  private static String Copyright()
  {
    return "(C) Copyright Example Corporation 1999, 2005.";
  }


/**
 *
 * Pre-allocation typing references.
 * 
 */
  static Class stringArrayClass, doubleArrayClass, objectArrayClass;
  /**
   * A missing array class is turned into an error because these names are core JVM array types and
   * are expected to always resolve.
   */
  static Class classForName(String s) {
    try { return Class.forName(s); }
    catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } 
  }
}
