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
import com.ibm.able.data.AbleData;

/**
 * Class to handle a generic database table accessible through JDBC.
 */
public class AbleDBTable
       implements AbleImportData, Serializable {
   static final long serialVersionUID = 1999100100000000001L;

   /** All numeric fields? */
   protected boolean allNumericData;

   /** Variables */
   protected Vector fieldList = new Vector();

   /** Size of the data buffer */
   protected int bufferSize = 0;

   /** The table's records */
   protected long numRecords;

   /** Query string */
   protected String query;

   /** Flag indicating if the table is ready to be used */
   protected boolean ready = false;

   /** The data records in text format */
   protected Vector textData;

   /** The database result set */
   protected transient ResultSet resultSet = null;

   /** The JDBC statement being use for the SQL query */
   private transient Statement statement = null;

   /** Flag to determine if we should calculate the statistics */
   private boolean computeStatistics = true;

   /**
    *  AbleDBTable constructor.
    */
   private AbleDBTable() {
      // Handle simple zero initialization
      this.numRecords = 0;
      this.allNumericData = false;

      textData = new Vector();
   }

   /**
    *  AbleDBTable constructor.
    *  @throws AbleException
    */
   public AbleDBTable(Connection con, String query) throws AbleException {
      this();

      // create the statement
      try {
         // Only the statement is created here. No query runs until open() or reopen() is called.
         statement = con.createStatement();
      }
      catch (SQLException e) {
         Able.MessageLog.text(Able.MSG_ERROR,
                              this,
                              "AbleDBTable",
                              e.getLocalizedMessage());
         if (Able.TraceLog.isLogging()) {
            Able.TraceLog.exception(Able.TRC_LOW,
                                    this,
                                    "AbleDBTable",
                                    e);
         }
         throw new AbleException(e.getLocalizedMessage(), e);
      }

      /** Save the query */
      this.query = query;
   }

   /**
    *  Is the table ready to be used.
    *  @return flag indicating if the table is ready to be used.
    */
   public boolean isReady() {
      return ready;
   }

   /**
    *  List the data to the trace log.
    */
   public void displayVariables() {
      if (fieldList != null) {
         // List the variables
         Enumeration eEnum = fieldList.elements();
         boolean bTracing = Able.TraceLog.isLogging();
         while (eEnum.hasMoreElements()) {
            AbleField var = (AbleField)eEnum.nextElement();
            if (bTracing) {
               Able.TraceLog.text(Able.TRC_HIGH, Able.LS + var.toString());
            }
         }
      }
   }

   /**
    *  Factory method for creation of ABLE fields from field definitions.
    *  @param fieldDefinition The field definition.
    *  @return                The appropriate AbleField subclass, or
    *                         throws exception if none available.
    *  @throws AbleException
    */
   protected AbleField createAbleField(AbleFieldDefinition fieldDefinition) throws AbleException {
      // Only these four data type codes have a field class. Any other code raises an AbleException
      // after the error is logged.
      switch (fieldDefinition.getDataType()) {
      case AbleData.DiscreteVariable:
         return new AbleDiscreteField(fieldDefinition);
      case AbleData.ContinuousVariable:
         return new AbleContinuousField(fieldDefinition);
      case AbleData.CategoricalVariable:
         return new AbleCategoricalField(fieldDefinition);
      case AbleData.GenericVariable:
         return new AbleGenericField(fieldDefinition);
      default:
         // No field of this type available, throw exception
         String strMsg = Able.NlsMsg("EX_UNSUPPORTED_FIELD", new Object[] {
            fieldDefinition.toString()
         });
         Able.MessageLog.text(Able.MSG_ERROR, this, "createAbleField",
                              strMsg);
         throw new AbleException(strMsg,
                                 new IllegalArgumentException(strMsg));
      } // end switch
   }

   /**
    *  Load the meta-data that describes this table. Pulls data
    *  from the Result Set.
    *  @throws AbleException
    */
   public void loadMetaDataDefinition() throws AbleException {
      AbleDataSetDefinition dsDef = new AbleDataSetDefinition(resultSet);

      // Load the meta data
      dsDef.load();
      allNumericData = dsDef.isAllNumericData();
      Vector outputFieldDefinitionList = dsDef.getFieldDefinitionList();

      // Load the field info and create the fields
      int iNumFields = outputFieldDefinitionList.size();
      for (int iField = 0; iField < iNumFields; iField++) {
         AbleFieldDefinition fieldDefinition =
            (AbleFieldDefinition)outputFieldDefinitionList.elementAt(iField);

         // Create the appropriate field type and load the field data
         AbleField newField = createAbleField(fieldDefinition);
         fieldList.addElement(newField);

         // Update the column
         newField.setColumn(iField);
      }

      // Log the field type count
      if (Able.TraceLog.isLogging()) {
         Able.TraceLog.text(Able.TRC_HIGH,
                            this,
                            "", "Created "+fieldList.size()+" fields.");
      }
   }

   /**
    *  Return the number of variables.
    *  @return the number of variables.
    */
   public int getNumFieldsPerRec() {
      if (fieldList == null) {
         return 0;
      }
      return fieldList.size();
   }

   /**
    *  Open the table for reading.
    *  @throws AbleException
   */
   public void open() throws AbleException {
      // Indicate the table is not ready to be used
      ready = false;

      // Reopen the connection
      reopen();

      // Load the field list if it is not already set.
      if (fieldList.isEmpty()) {
         loadMetaDataDefinition();
         computeStatistics = true;
      }

      // Load the data file
      loadDataFile();
      // Statistics are turned off once the first load is done, so a later open() with fields
      // already present does not gather them again.
      computeStatistics = false;

      // Indicate that the table is ready to be used
      ready = true;
   }

   /**
    *  Reopen the table for a reread.
    *  @throws AbleException
   */
   public void reopen() throws AbleException {
      try {
         // Close the result set
         if (resultSet != null) {
            resultSet.close();
         }

         // Now get a result set based on the query
         resultSet = statement.executeQuery(query);
      } catch (Exception e) {
         // Log it
         Able.MessageLog.text(Able.MSG_ERROR,
                              this,
                              "reopen",
                              e.getLocalizedMessage());
         if (Able.TraceLog.isLogging()) {
            Able.TraceLog.exception(Able.TRC_LOW,
                                    this,
                                    "reopen",
                                    e);
         }

         // Report it
         throw new AbleException(e.getLocalizedMessage());
      }
   }

   /**
    *  Close the file.
    */
   public void close() {
      try {
         // Close the statement
         if (statement != null) {
            // The statement is closed before its result set. Each close failure is swallowed, and
            // the table is always marked not ready afterwards.
            statement.close();
         }

         // Close the result set
         if (resultSet != null) {
            resultSet.close();
         }
      } catch (Exception e) {
         // Ignore it, there is nothing we can do about it
      }

      // Indicate that the table is not ready to be used
      ready = false;
   }

   /**
    *  Load all the records from the Result Set.
    *  @throws AbleException
    */
   public void loadDataFile() throws AbleException {
      // Initialize
      Object[] rec = null;
      textData.removeAllElements();

      // Hold the ignore flags for speed
      boolean ignores[] = new boolean [fieldList.size()];
      for (int iVar = 0; iVar < ignores.length; iVar++) {
         // The usage flags are read once before the row loop, so a field's usage cannot change
         // partway through a load.
         ignores[iVar] = (((AbleField)fieldList.elementAt(iVar)).getUsageString().equalsIgnoreCase("ignore"));
      }

      long iNumRecords = 0;

      int iNumVars = fieldList.size();
      boolean bLoadRec = true;
      try {
         // The field list must match the result set column for column, because record slot iVar is
         // filled from JDBC column iVar + 1. This check runs before any row is read, so
         // iNumRecords in the message is always 0.
         if (iNumVars != resultSet.getMetaData().getColumnCount()) {
            String strMsg = Able.NlsMsg("EX_RECORD_MISMATCH", new Object[] {
               new Integer(iNumVars), new Long(iNumRecords), new Integer(resultSet.getMetaData().getColumnCount()), ""
            });
            Able.MessageLog.text(Able.MSG_ERROR, this, "loadDataFile", strMsg);
            throw new AbleException(strMsg);
         }
         while (resultSet.next()) {
            // Determine if this record should be loaded into memory
            iNumRecords++;
            if (bufferSize == 0) {
               bLoadRec = true;
            }
            else {
               // When bufferSize is positive, only the first bufferSize rows are kept in memory,
               // yet every row is still counted and still feeds the statistics. With bufferSize
               // 100 and 250 rows, 100 records are held and numRecords becomes 250.
               bLoadRec = (iNumRecords <= (long)bufferSize);
            }

            // Allocate a new record
            rec = new Object[iNumVars];

            // Load the array with the column values
            for (int iVar = 0; iVar < iNumVars; iVar++) {
               // Get the value (need the +1 because JDBC column numbering starts with 1 instead of zero)
               rec[iVar] = resultSet.getObject(iVar + 1);
               if (rec[iVar] instanceof java.sql.Blob) {
                  // A Blob is served only while its row is current, so its bytes are kept.
                  rec[iVar] = ((java.sql.Blob) rec[iVar]).getBytes(1, (int) ((java.sql.Blob) rec[iVar]).length());
               }
               if (rec[iVar] == null) {
                  // A SQL NULL is kept as this marker string rather than as null, so later code
                  // and the statistics always see a non-null value.
                  rec[iVar] = "SQL_NULL_SQL";
               }

               // Update the range and extended stats for the field
               if (!ignores[iVar] && computeStatistics) {
                  ( (AbleField) fieldList.elementAt(iVar)).computeStatistics(
                     rec[iVar]);
               }
            }

            // Add the the vector if needed
            if (bLoadRec) {
               textData.addElement(rec);
            }
         }

         // Set the number of records
         numRecords = iNumRecords;

         // Log it
         if (Able.TraceLog.isLogging()) {
            Able.TraceLog.text(Able.TRC_MEDIUM,
                               this,
                               "loadDataFile",
                               "Loaded " + textData.size() + " of " + numRecords + " records into memory");
         }

         // Init the buffer
         if (bufferSize != 0) {
            // Reopen the result set
            reopen();

            // Now go to the right location
            if (bufferSize > numRecords) {
               // bufferSize is cut down to the real row count, so the skip loop never calls next()
               // past the end. With bufferSize 100 and 40 rows it becomes 40 and stays that way.
               bufferSize = (int) numRecords;
            }
            for (int iRec = 0; iRec < bufferSize; iRec++) {
               // The value next() returns is ignored here. After the clamp above, at most
               // numRecords rows are skipped.
               resultSet.next();
            }
         }
      } catch (SQLException e) {
         String strMsg = e.getLocalizedMessage();
         Able.TraceLog.exception(4L,
                                 this,
                                 "loadDataFile",
                                 e);

         // Rethrow it
         throw new AbleException(strMsg, e);
      }
   }

   /**
    *  Read the next block of records into memory.
    * @throws AbleException
    */
   public void readNextRecordBlock() throws AbleException {
      // Determine how many records to load
      long iRecsToLoad = bufferSize;
      // Zero means the whole table is buffered, so one block covers every record.
      if (bufferSize == 0) {
         iRecsToLoad = numRecords;
      }

      Object[] rec = null;
      int iNumVars = fieldList.size();
      try {
         // Load the buffer data
         for (int iLoaded = 0; iLoaded < iRecsToLoad; iLoaded++) {
            // Get the record array and read the line
            rec = (Object[]) textData.elementAt(iLoaded);
            // Stop once the result set runs out, so no column is read without a current row.
            if (!resultSet.next()) {
               break;
            }

            // Load the array
            for (int iVar = 0; iVar < iNumVars; iVar++) {
               // Block reads store column values as strings. The first load stores whatever
               // getObject returns, so the element types in a record can vary between the two
               // paths.
               rec[iVar] = resultSet.getString(iVar + 1);
            }
         }
      }
      catch (SQLException e) {
         // Log it
         Able.MessageLog.text(Able.MSG_ERROR,
                              this,
                              "readNextRecordBlock",
                              e.getLocalizedMessage());

         // ...and rethrow it
         throw new AbleException(e.getLocalizedMessage(), e);
      }
   }

   /**
    *  Get the string array of table data.
    *  @return returns the string array of table data.
    */
   public Vector getTextData() {
      // This is a shallow clone, so the record arrays are shared with the table.
      // readNextRecordBlock() overwrites them in place.
      return (Vector)textData.clone();
   }

   /**
    *  Is all numeric data?
    *  @return all numeric data?
    */
   public boolean isAllNumericData() {
      return allNumericData;
   }

   /**
    *  Set the application buffer size.
    *  @param   sz  Set the application buffer size.
    *  ===>     default: all records (sz == 0)
    */
   public void setBufferSize(int sz) {
      bufferSize = sz;
   }

   /**
    *  Get the application buffer size.
    *  @return the application buffer size.
    */
   public int getBufferSize() {
      return bufferSize;
   }

   /**
    *  Get the field list.
    *  @return the field list.
    */
   public Vector getFieldList() {
      // The live vector is returned, not a copy, so callers that change it change this table's
      // fields.
      return fieldList;
   }

   /**
    *  Get the Result Set.
    *  @return the Result Set.
    *  @throws AbleException
    */
   public ResultSet getResultSet() throws AbleException {
      return resultSet;
   }

   /**
    *  Get the statement used for the query.
    *  @return the statement used for the query.
    *  @throws AbleException
    */
   public Statement getStatement() throws AbleException {
      return statement;
   }

   /**
    *  Set the field list.
    */
   public void setFieldList(Vector fieldList) {
      this.fieldList = fieldList;
   }

   /**
    *  Get the number of records.
    *  @return the number of records.
    */
   public long getNumRecords() {
      return numRecords;
   }

   /**
    *  Return a line separated list of the table settings.
    *  @return a line separated list of the table settings.
    */
   public String toString() {
      StringBuffer rc = new StringBuffer();

      // Query
      rc.append("query = " + query + Able.LS);

      // NumRecords
      rc.append("numRecords = " + numRecords + Able.LS);

      // allNumericData
      rc.append("allNumericData = " + isAllNumericData() + Able.LS);

      // bufferSize
      rc.append("bufferSize = " + bufferSize + Able.LS);

      // numFieldsPerRec
      rc.append("numFieldsPerRec = " + getNumFieldsPerRec() + Able.LS);

      return rc.toString();
   }

   // Copyright
   private static String Copyright() {
      return "(C) Copyright Example Corp 1999, 2005.";
   }
}
