package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleDataSink;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleState;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/** Export/append-to a JDBC compliant database.  This bean uses the JDBC driver for writing Strings or doubles to a relational database.
 * 
 * <p><b>Note:</b> This bean requires a JDBC driver for the database you wish to access.
 */
public class AbleDBExport extends AbleObject implements AbleDataSink, Serializable
{
   /**
    * Streams written earlier deserialize only while this value stays the same.
    */
   static final long serialVersionUID = 1999100100000000001L;
   
   /** A string for the default bean name. **/
   public static final String defaultName = Able.NlsMsg("DFLT_NAME_DBExport");
   
   // protocol parameters for connecting to the driver.  Provided with defaults for db2.
   private String driver = "COM.ibm.db2.jdbc.app.DB2Driver";
   private String protocol = "jdbc";
   private String subprotocol = "db2";
   private String database = null;     // name of database to be accessed
   private String options = null;      // connection options for driver
   private String userid = null;       // If "userid" is blank then connection to DB is made without userid and password.
   /**
    * Never serialized, so a restored bean has no password until setPassword is called.
    */
   private transient String password = null;
   private String  schema = null;      // qualifier that can be user name, creator name.
   private String  table = null;  	   // name of table that is accessed
   private int numFieldsPerRecord;     // indicates the number of values expected for a single record
   /**
    * The connection, the statements and the column arrays are transient. They are rebuilt by
    * open() and the first process().
    */
   private transient Connection connection =  null;
   private transient PreparedStatement insertStatement = null;
   private transient PreparedStatement updateStatement = null;
   private transient String[] columnNames = null; //an array containg the column names of the table in order
   private transient int[] columnTypes = null;    //an array containing the column types of the table in order
   private String schemaSeparator = ".";     // String that separates the schema and table
   private boolean creatable = false;   // flag set when table can be created
   private boolean creatableDB = false; // allow creation of databases when they do not exist

/** Default constructor for dbConnection.
 * <p>By default the ability to create a database and database table is turned off.
 * @throws AbleException for construction problems.
 */
public AbleDBExport () throws AbleException {
   super(defaultName);
}

/**
 * String name constructor for dbConnection.
 */
public AbleDBExport(String name) throws AbleException {
   super((name == null)? defaultName : name);
}

/** Opens the connection to the database.  It is called during initialization and when the object is read
 * from a stream.  An already open connection is closed first.  Unless tables may be created, the table must already exist.
 * 
 * @throws AbleException for connection problems.
 */
public void open() throws AbleException {
      // If connection is open, then close it.
      if (connection != null) {
         try {
            close();
         }
         catch (AbleException ae) {}
      }
      // Create class needed for driver
      try {

         // Loading and instantiating the driver class registers it with DriverManager. Any failure
         // here, including a missing class, is rethrown as an AbleException carrying the same
         // message.
         Class.forName(driver).newInstance(); // creating this driver instance will make it registered with Driver Manager

         if (trace.isLogging()) trace.text(Able.TRC_MEDIUM, this, "open", "Driver class '" + driver + "' loaded.");
      }
      catch (Exception e) {
         String msg = e.getLocalizedMessage();
         logger.text(Able.MSG_ERROR, this, "open", msg);
         if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "open", e);
         throw new AbleException(msg, e);
      }
      // construct URL from values provided in properties
      String url = getProtocolURL()+
                    (creatableDB && ((options == null) || (options.length() == 0))?
                    //If creatableDB property is set and the options is null or empty then use driver dependent syntax.
                     ";create=true"
                     :"");
      // The URL gets ";create=true" only when creatableDB is set and no options are given. For
      // example, jdbc, db2 and database sample give "jdbc:db2:sample;create=true". Any options
      // suppress the flag.
      if (trace.isLogging()) trace.text(Able.TRC_MEDIUM, this, "open", "Getting connection using protocol:subprotocol:subname '"+url+"'.");
      try {
         // A null or all-blank userid connects without credentials, and the password is then
         // ignored.
         if ((userid != null) && (userid.trim().length() > 0)) {
            // connect with userid and password
            connection =  DriverManager.getConnection(url, userid, password);
         }
         else {
            // connect without userid and password
            connection = DriverManager.getConnection(url);
         }
      }
      catch (SQLException sqle) {
         String msg = "Unable to create connection for '"+url+"'; reason '"+sqle.getLocalizedMessage()+"'.  Try adding '-Djdbc.drivers=" + driver + "' to JDK VM arguments.";
         logger.text(Able.MSG_ERROR, this, "open", msg);
         // keep the SQLException as the cause
         AbleException ae = new AbleException(msg, sqle);
         if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "open", ae);
         throw ae;
      }
      // The same connection is handed on, so open(Connection) does not close it.
      open(connection);
}

/** Uses the given connection to the database.  A different open connection is closed first.  Unless tables may be created, the table must already exist.
 *
 * @throws AbleException for connection problems.
 */
private void open(Connection theConnection) throws AbleException {
   boolean createAllowed = false; // set to true if tables may be created
   try {
      // Only a different connection is closed. Passing the current one keeps it open. close() also
      // clears insertStatement, disables data flow and sets the state to Uninitiated.
      if (connection != theConnection) {
         try {
            close();
         }
         catch (AbleException ae) {}
      }
      connection = theConnection;
      // Check to see if the table exists
      if (!creatable) {
         // A blank schema falls back to the connection's user name, the usual default qualifier.
         String schema = (this.schema != null && this.schema.trim().length() > 0 ? this.schema : connection.getMetaData().getUserName());
         ResultSet r = connection.getMetaData().getTables(null, schema, table, null);
         // No matching row means the table is missing. It is raised as an SQLException so that it
         // is logged by the shared handler below.
         if (!r.next()) {
            throw new SQLException(Able.NlsMsg("Ex_BeanCreateTableNotAllowed", new Object[] {getSchemaTable()}));
         }
      }
      // createAllowed is true only when tables may be created. Any SQL error, such as the SELECT
      // on a table that does not yet exist, is then logged as a warning and swallowed, because
      // process() creates the table on first use.
      if (creatable) createAllowed = true;
      calculateColumnData();
   }

   catch (SQLException sqle) {
      String msg = sqle.getLocalizedMessage();
      // now step through each SQLException and log it
      SQLException e = sqle;
      // Walks the whole chain of SQLExceptions so that every driver message is logged, not just
      // the first.
      while (e != null) {
         logger.text(createAllowed?Able.MSG_WARNING:Able.MSG_ERROR, this, "init", e.getLocalizedMessage());
         if (trace.isLogging()) trace.exception(createAllowed?Able.TRC_MEDIUM : Able.TRC_LOW,
                                                this, "init", e);

         e = e.getNextException();
      }
      // if exception and not creatable, simply throw an exception
      if (!createAllowed) throw new AbleException(msg, sqle);
   }
   // Also reached when errors were swallowed under creatable, so data flow is enabled without
   // column data.
   setDataFlowEnabled(true);
}


/** Creates a table to match the buffer if the table does not exist and the creatable property is set.
 * The data type of each of the columns will be determined by the type of the buffer.
 * <br><b>Note:</b> A <i>DOUBLE</i> column data type will be created for a double array, a <i>VARCHAR(132)</i> column data type for a String array, and a <i>JAVA_OBJECT</i> column data type for other arrays.
 * @param buffer The buffer that will be used to store objects into the database table.  The length of the buffer and the type of data in the buffer are used to create the table.
 * @throws SQLException for connection problems.
 */

private void createTable(Object buffer) throws SQLException {
   DatabaseMetaData metadata = connection.getMetaData();
   String schema = this.schema;
   if (this.schema == null || this.schema.trim().length() == 0) schema = metadata.getUserName();
   ResultSet r = metadata.getTables(null, schema, table, null);
   
   if (r.next())  { // exists
      r.getMetaData();
   }
   else {
      // With creatable off, a missing table is only traced here. The later column lookup then
      // fails instead.
      if (trace.isLogging()) trace.text(Able.TRC_MEDIUM,this, "createTable", "No existing table <"+table+"> for schema <"+schema+">.");
   
      // if table is creatable then it is created
      if (creatable) {
   
         // create statement to create table
         String statement = null;
         // The buffer's class picks the column type. Generic arrays need a driver that reports
         // full ANSI-92 SQL support.
         if (buffer.getClass() == double[].class) {
            statement = getCreateStatement((double[])buffer);
         }
         else if (buffer.getClass() == String[].class) {
            statement = getCreateStatement((String[])buffer);
         }
         else if (buffer.getClass().isArray() &&
                  connection.getMetaData().supportsANSI92FullSQL()) {
            statement = getCreateStatement((Object[]) buffer);
         }
         else {
            // Any other buffer type cannot describe a table, so table creation is refused with the
            // table name and the buffer's class.
            throw new SQLException(Able.NlsMsg("Ex_BeanCreateTableFromBuffer", new Object[] {getSchemaTable(), buffer.getClass().getName()}));
         }

         if (trace.isLogging()) trace.text(Able.TRC_MEDIUM, statement.toString());

		   // Now create table
		   Statement s = connection.createStatement();
		   // The statement is closed even when the CREATE fails.
		   try {
			   s.executeUpdate(statement);
		   }
		   finally {
			   s.close();
		   }
      }
   }
}

/** Get column names and types for the current table. Sets the schemaSeparator. Sets the arrays containing the column names and types.
 *
*/
private void calculateColumnData() throws SQLException {
  // Without a connection, the column arrays and numFieldsPerRecord stay as they were.
  if (connection != null) {
      DatabaseMetaData metadata = connection.getMetaData();
      // A dot goes between schema and table; the catalog separator does not apply there.
      schemaSeparator  = ".";
      // grab the column names from the table description
      String schema = this.schema;
      if (this.schema == null || this.schema.trim().length() == 0) schema = metadata.getUserName();

      Statement statement = connection.createStatement();
      // The query is used only for its column count. This overwrites any value given to
      // setNumberOfInputs.
      ResultSet tables = statement.executeQuery("SELECT * FROM " + getSchemaTable());
      ResultSet columns = connection.getMetaData().getColumns(null, schema, table, null);
      // get length of array from size of description
      numFieldsPerRecord = tables.getMetaData().getColumnCount();
      // initialize array
      columnNames = new String[numFieldsPerRecord];
      columnTypes = new int[numFieldsPerRecord];
      // loop over all rows and save the column names and types
      for (int i = 0; (i < numFieldsPerRecord)&&(columns.next()); i++) {
         // The loop stops early if the metadata lists fewer columns than the query. The remaining
         // entries stay null and 0.
         columnNames[i] = columns.getString("COLUMN_NAME");
         columnTypes[i] = columns.getInt("DATA_TYPE");
      }

      if (trace.isLogging()) {
         trace.text(Able.TRC_MEDIUM, this, "calculateColumnData", "Table "+table);
         for (int i=0; i < numFieldsPerRecord; i++) {
            trace.text(Able.TRC_MEDIUM, (i + 1) + ": " + columnNames[i]);
         }
      }
      // Closing the statement also closes its query result set. The metadata result set is
      // separate.
      statement.close();
   }
}
/** Create a String that can be executed against the database to create a table that can handle the double array.
 * Double values are created with a data type of <i>DOUBLE</i>.
 *
 * @param buffer - Used as a model to create the table and as a means of specifying the length of the table.
 * @return Statement that can be executed against the connection to create a table.
 */
private String getCreateStatement(double[] buffer) {
  // first, start by constructing a statement to create this table
  StringBuffer statement = new StringBuffer("CREATE TABLE " + getSchemaTable() + " (");
  // build up array of column names
  int size = Array.getLength(buffer);
  // A buffer of 3 gives "CREATE TABLE S.T ( COL_1 DOUBLE, COL_2 DOUBLE, COL_3 DOUBLE)". The
  // closing parenthesis comes only with the last column, so the buffer needs at least one element.
  for (int i = 0; i < size; i++) {
    statement.append(" COL_" + (i + 1) + " DOUBLE");
    if (size > (i + 1)) {
      statement.append(",");
    }
    else {
      statement.append(")");
    }
  }
  return statement.toString();
}

/** Create a String that can be executed against the database to create a table that can handle the String array.
 * String values are created with a data type of <i>VARCHAR(132)</i>.
 *
 * @param buffer - Used as a model to create the table and as a means of specifying the length of the table.
 * @return Statement that can be executed against the connection to create a table.
 */
private String getCreateStatement(String[] buffer) {
  // first, start by constructing a statement to create this table
  StringBuffer statement = new StringBuffer("CREATE TABLE " + getSchemaTable() + " (");
  // build up array of column names
  int size = Array.getLength(buffer);
  // A buffer of 2 gives "CREATE TABLE T ( COL_1 VARCHAR(132), COL_2 VARCHAR(132))". The buffer
  // needs at least one element.
  for (int i = 0; i < size; i++) {
    statement.append(" COL_" + (i + 1) + " VARCHAR(132)");
    if (size > (i + 1)) {
      statement.append(",");
    }
    else {
      statement.append(")");
    }
  }
  return statement.toString();
}

/** Create a String that can be executed against the database to create a table that can handle the Object array.
 * Object values are created with a data type of <i>JAVA_OBJECT</i>.
 *
 * @param buffer - Used as a model to create the table and as a means of specifying the length of the table.
 * @return Statement that can be executed against the connection to create a table.
 */
private String getCreateStatement(Object[] buffer) {
  // first, start by constructing a statement to create this table
  StringBuffer statement = new StringBuffer("CREATE TABLE " + getSchemaTable() + " (");
  // build up array of column names
  int size = Array.getLength(buffer);
  // Same layout as the other overloads, with JAVA_OBJECT columns. The buffer needs at least one
  // element.
  for (int i = 0; i < size; i++) {
    statement.append(" COL_" + (i + 1) + " JAVA_OBJECT");
    if (size > (i + 1)) {
      statement.append(",");
    }
    else {
      statement.append(")");
    }
  }
  return statement.toString();
}

/** Create a String that can be executed against the database to create a table.
 *
 * @param columnNames - the names of the columns in the table.
 * @param columnTypes - the data types of the columns of a table.
 * @return Statement that can be executed against the connection to create a table.
 */
private String getCreateStatement(String[] columnNames, String[] columnTypes) {
  // first, start by constructing a statement to create this table
  StringBuffer statement = new StringBuffer("CREATE TABLE " + getSchemaTable() + " (");
  // build up array of column names
  int size = columnNames.length;
  for (int i = 0; i < size; i++) {
    // Names and types are spliced in as given. For example, {"ID","NAME"} with
    // {"INT","VARCHAR(20)"} gives "CREATE TABLE T (ID INT,NAME VARCHAR(20))". columnTypes must be
    // at least as long as columnNames.
    statement.append(columnNames[i] + " " + columnTypes[i]);
    if (size > (i + 1)) {
      statement.append(",");
    }
    else {
      statement.append(")");
    }
  }
  return statement.toString();
}

/** Create a table given a list of column names and types.
 * <br>The data type of each of the columns must be explicitly provided.
 * <br><b>Note:</b> The number of columns should match the number of elements used.
 *
 * @param columnNames - the names of the columns in the table.
 * @param columnTypes - the data types of the columns of a table.
 * @throws AbleException for SQL problems that occur.
 */

public void createTable(String[] columnNames, String[] columnTypes) throws AbleException {
   // create statement
   String statement = getCreateStatement(columnNames, columnTypes);
   if (trace.isLogging()) trace.text(Able.TRC_MEDIUM, statement.toString());
   // now create table
   Statement s = null;
   try {
      // Needs an open connection.
      s = connection.createStatement();
      s.executeUpdate(statement);
   }
   catch (SQLException sqle) {
      logger.text(Able.MSG_ERROR, this, "createTable", sqle.getLocalizedMessage());
      if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "createTable", sqle);
      throw new AbleException(sqle.getLocalizedMessage(), sqle);
   }
   finally {
      // make sure statement is closed
      try {
         // A failure while closing is only logged at info level, so it does not replace an
         // exception already being thrown.
         if (s != null) s.close();
      }
      catch (java.sql.SQLException sqle) {
         logger.text(Able.MSG_INFO, this, "createTable", sqle.getLocalizedMessage());
         if (trace.isLogging()) trace.exception(Able.TRC_HIGH, this, "createTable", sqle);
      }
   }
}

/**
 * Initialize the connection.
 */
public void init() throws AbleException {
   // The connection is opened before the superclass initializes the bean.
   open();
	super.init();
}

/**
 * Initialize the bean on the given connection.
 */
public void init(Object connection) throws AbleException {
   // The argument must be a Connection; anything else fails the cast.
   open((Connection) connection);
   super.init();
}

/**
 * Closes the connection to the database
 *
 * @throws AbleException for connection problems.
 */
public void close() throws AbleException {
  try {
  	// Any SQLException here is traced and swallowed, so callers never see it.
  	if (insertStatement != null) insertStatement.close();
  	if (updateStatement != null) updateStatement.close();
    if (connection != null)connection.close();

  }
  catch (SQLException sqle) {
  	    if (Able.TraceLog.isLogging()) Able.TraceLog.exception(Able.TRC_LOW, this, "close", sqle);
  }
  finally {
    // Clearing insertStatement makes the next process() repeat the table check and the column
    // lookup.
    insertStatement = null;
    setDataFlowEnabled(false);
    setState(AbleState.Uninitiated);
  }
}

/**
 * Gets the number of values that are expected to be written on each data exchange message.
 * @return An integer indicating the number of data values that are intended to be exchanged.
 */
public int getNumberOfInputFields() {
   return numFieldsPerRecord;
}
/**
 * Sets the number of values that are expected to be written on each data exchange message.
 * @param numFieldsPerRecord An integer indicating the number of data values that are intended to be exchanged.
 */
public void setNumberOfInputs(int numFieldsPerRecord) {
   // calculateColumnData overwrites this on open and on first write.
   this.numFieldsPerRecord = numFieldsPerRecord;
}

/**
 * Process buffer by writing it's contents to the database.
 *
 * @throws AbleException for connection problems.
 */
public void process() throws AbleException {
  // Pulls data from connected buffers first, then writes the row and signals listeners with the
  // same buffer.
  processBufferConnections();
  process(inputBuffer);
  dataChanged(inputBuffer);
}

/**
 * Writes the contents of the buffer to the database.
 *
 * @throws AbleException for connection problems.
 * @return The number of rows written.
 */
public Object process(Object buffer) throws AbleException {
   int numRowsWritten = 0;
   // if no connection, then return without writing
   if (connection == null) return new Integer(numRowsWritten);
   try {
        // on first use, set up the table and the column data
        if (insertStatement == null) {
            String schema = (this.schema != null && this.schema.trim().length() > 0 ? this.schema : connection.getMetaData().getUserName());
            ResultSet r = connection.getMetaData().getTables(null, schema, table, null);
            if (!r.next()) {
                createTable(buffer);            
            }
            calculateColumnData();
         } // end-if not set up



      // Only exact String[], double[] and Object[] classes match. For example, an Integer[] buffer
      // falls through to the rejecting overload.
      Class bufferClass = buffer.getClass();
      if (bufferClass == String[].class) {
         prepareInsertStatement((String []) buffer);
      }
      else if (bufferClass == double[].class) {
         prepareInsertStatement((double[] )buffer);
      }
      // support for Object arrays
      else if (bufferClass == Object[].class) {
          prepareInsertStatement((Object[] )buffer);
      } 
      // support for Collections
      else if (buffer instanceof java.util.Collection ) {
        prepareInsertStatement((Collection )buffer);
      }
      else {
         // if all else fails,
         prepareInsertStatement(buffer);
      }

      // The placeholder count is fixed by the first buffer. A prepared statement keeps earlier
      // parameter values until they are cleared, so a shorter double array or collection leaves
      // its trailing columns with the previous row's values.
      numRowsWritten = insertStatement.executeUpdate();

   }
   catch (SQLException sqle ) {   
	   // Only the first message goes to the message log. The whole chain is traced when tracing is
	   // on.
	   SQLException e = sqle;
	   String msg = sqle.getLocalizedMessage();
	   Able.MessageLog.text(Able.MSG_ERROR, this, "process", msg);
	   if (Able.TraceLog.isLogging()) {
		   while (e != null) {
			   Able.TraceLog.exception(Able.TRC_LOW, this, "process", e);
			   e = e.getNextException();
		   }
	   }
	throw new AbleException(msg, sqle);
   }
   return new Integer(numRowsWritten);
}

private void prepareInsertStatement(String[] stringArray) throws SQLException {
      if (insertStatement == null) {
            // The array must have at least numFieldsPerRecord elements. Extra elements are
            // ignored.
            createInsertStatement(stringArray.length);
      }
      // initialize the statement before executing it
      for (int i = 0; i < numFieldsPerRecord; i++) {
         insertStatement.setString(i + 1, stringArray[i]);
      }
}

private void prepareInsertStatement(double[] doubleArray) throws SQLException {
    if (insertStatement == null) {
            createInsertStatement(doubleArray.length);
    }
    // initialize the statement before executing it
    for (int i = 0; i < doubleArray.length; i++) {
        // Every element is bound, so the array length should match the placeholder count.
        insertStatement.setDouble(i + 1, doubleArray[i]);
      }
}
// Support for object arrays so you can mix strings and doubles.
private void prepareInsertStatement(Object[] objArray) throws SQLException {
    if (insertStatement == null) {
            createInsertStatement(objArray.length);
    }
    // initialize the statement before executing it
    for (int i = 0; i < numFieldsPerRecord; i++) {
        // The array must have at least numFieldsPerRecord elements. Each value is bound with
        // setObject, so strings and numbers can be mixed.
        insertStatement.setObject(i + 1, objArray[i]);
      } 
} 

/**
 * Sets the insert statement parameters from the individual objects of a Collection.
 * 
 * @param collection
 * @throws SQLException
 */
private void prepareInsertStatement (java.util.Collection collection) throws SQLException {
    if (insertStatement == null) {
        createInsertStatement(collection.size());
    } 
     
    // step over the elements of the collection and prepare them
    int temp_cnt = 0;
    // Binds at most numFieldsPerRecord elements, in iteration order.
    for (java.util.Iterator i = collection.iterator(); i.hasNext() && temp_cnt < numFieldsPerRecord; ) {
        this.insertStatement.setObject(temp_cnt+1, i.next());
        temp_cnt++;
    }
} 


/** Rejects a buffer of an unsupported type.  It always throws an SQL exception naming the class of the buffer.
 * 
 * @param buffer
 * @throws SQLException
 */
private void prepareInsertStatement(Object buffer) throws SQLException {
    if (Able.TraceLog.isLogging()) Able.TraceLog.text(Able.TRC_LOW, this, "prepareInsertStatement(Object buffer)", "Don't know how to handle a buffer of type "+buffer.getClass().getName());
    // Always throws. process() turns this into an AbleException.
    throw new SQLException(buffer.getClass().getName());
}

private void createInsertStatement(int length) throws SQLException{
   StringBuffer buf = new StringBuffer("INSERT INTO " + getSchemaTable());
   buf.append(" VALUES ("); // fill out rest of string
   // A length of 3 gives "INSERT INTO S.T VALUES (?,?,?)". Lengths 0 and 1 both give a single
   // placeholder.
   for (int i = 0; i < length - 1; i++) {
      buf.append("?,");
   }
   buf.append("?)");
   if (trace.isLogging()) trace.text (Able.TRC_MEDIUM, this, "createInsertStatement", buf.toString());
   // now construct a prepared statement
   insertStatement = connection.prepareStatement(buf.toString());
}

private void createUpdateStatement(int length, String where) throws SQLException{
  // start off the SQL update statement
  StringBuffer buf = new StringBuffer("UPDATE " + getSchemaTable() + " SET ");

  ResultSet columns;

   // Uses the schema field directly, with no user-name fallback. In JDBC, a null schema means the
   // search is not narrowed by schema.
   columns = connection.getMetaData().getColumns(null, schema, table, null); // get the column names

   while(columns.next()){
	   buf.append(columns.getString("COLUMN_NAME") + "=?,");
   }
   // Drops the trailing comma. For columns A and B this gives "UPDATE S.T SET A=?,B=?" before any
   // WHERE.
   buf.deleteCharAt(buf.length()-1);
   if (where != null) {
      // The condition is appended verbatim.
      buf.append(" WHERE " + where);
   }

   if (trace.isLogging()) trace.text (Able.TRC_MEDIUM, this, "createUpdateStatement", buf.toString());
   updateStatement = connection.prepareStatement(buf.toString());
   columns.close();
   
}

/** Get the schema modified name of the table.  Qualifies the table name with the schema name if necessary.
 * @return the string representing the full table name.
 */
public String getSchemaTable() {
  // add the schema separator to the schema, and then both items to the name
   StringBuffer nameBuffer = new StringBuffer(table);
   // Schema "S" and table "T" give "S.T". A blank schema gives just "T". The table must be set.
   if ((schema != null) && (schema.trim().length() > 0)) {
      nameBuffer.insert(0, schemaSeparator).insert(0, schema);
   }
   return  nameBuffer.toString();
}

/**
 * This method performs the same action as quit, and in addition also closes the connection.
 * @throws AbleException for connection problems.
 */
public void quitAll() throws AbleException {
  super.quitAll();
  close();
}

/** Deletes all records matching the where condition, or it deletes all records if the condition is null, empty or equals "*".
 *
 * @return The number of rows deleted from the table.
 * @throws AbleException for SQL problems that occur.
 */
public int delete(String where) throws AbleException{
  try {
    int recordsDeleted = 0;
    if (connection != null) {
      Statement statement = connection.createStatement();
      String whereStatement = "";
      // if the where statement is not set to delete all records, then set the where statement to the provided string
      if ((where != null) && (!where.equals("")) && (!where.equals("*"))) {
         whereStatement = " WHERE " + where;
      }
      // tell how many rows were affected by deleting.
      recordsDeleted = statement.executeUpdate("DELETE FROM " + getSchemaTable() + whereStatement);
      statement.close();
   }
   return  recordsDeleted;
  }
  catch (SQLException sqle) {
  	logger.text(Able.MSG_ERROR, this, "delete", sqle.getLocalizedMessage());
  	if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "delete", sqle);
  	throw new AbleException(sqle.getLocalizedMessage(), sqle);
  }
}

/**
 * Searches table for rows with same key-value pairs as the Map. The condition for selecting a row is that it must contain all the key-value pairs of the Map.
 * <br> Note: Column names corresponding to the keys must be defined.
 *
 * @param hashMap The hashMap that contains key-value pairs to match in the row that is expected to be deleted.
 *
 * @return The number of rows deleted from the table.
 * @throws AbleException to indicate SQL
 */
public int delete(Map hashMap) throws AbleException {
 try {
    int recordsDeleted = 0;
    if (connection != null) {
    	StringBuffer sb =
    		new StringBuffer("DELETE FROM " + getSchemaTable() + " WHERE ");

    	// Keys are spliced in as column names and values are bound. For example, {a=1,b=2} gives
    	// "DELETE FROM T WHERE a= ? and b= ? ". The map needs at least one entry.
    	Iterator i = hashMap.keySet().iterator();
    	
    	boolean firstTime = true;
    	
    	while (i.hasNext())	{
    		if (firstTime) {
    			firstTime = false;
    		}
    		else {
    			sb.append("and ");	
    		}
    		
    		sb.append(i.next() + "= ? ");
    		
    	}
	
    	PreparedStatement stmt = connection.prepareStatement(sb.toString());

    	// A second pass over the same unmodified key set yields the same order, so values line up
    	// with their placeholders.
    	i = hashMap.keySet().iterator();

    	for (int ii=0; ii < hashMap.size(); ii++)	  	 
    	{
    		// first parameter index is 1
    		stmt.setObject(ii + 1, hashMap.get(i.next()));
    	}  	 

      recordsDeleted = stmt.executeUpdate();
      stmt.close();
   }
   return  recordsDeleted;
 }
  catch (SQLException sqle) {
  	logger.text(Able.MSG_ERROR, this, "delete", sqle.getLocalizedMessage());
  	if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "delete", sqle);
  	throw new AbleException(sqle.getLocalizedMessage(), sqle);
  }
}
/** Updates an existing set of records with a String array that matches the number of columns of the table.
 *
 * @param stringArray An array of strings corresponding to the columns to be updated.
 * @param where A <i>where</i> condition appended to the update statement.
 * @return The number of records updated.
 * @throws AbleException for SQL problems in trying to update the records.
 */
public int update(String[] stringArray, String where) throws AbleException {
   int numRowsWritten = 0;
   // if no connection, then return without updateing
   if (connection == null) return numRowsWritten;
   try {
      // Each update prepares a fresh statement and closes it after executing.
      createUpdateStatement(stringArray.length, where);
      // initialize the statement before executing it
      for (int i = 0; i < numFieldsPerRecord; i++) {
         // The array needs at least numFieldsPerRecord entries, bound in column order.
         updateStatement.setString(i + 1, stringArray[i]);
      }
      numRowsWritten = updateStatement.executeUpdate();
      updateStatement.close();
   }
   catch (SQLException sqle) {
      String msg = sqle.getLocalizedMessage();
	  Able.MessageLog.text(Able.MSG_ERROR, this, "update", msg);
      if (Able.TraceLog.isLogging())
         Able.TraceLog.text(Able.TRC_LOW, this, "update", msg);
      throw new AbleException(msg, sqle);
   }
   return numRowsWritten;
}

/** Updates an existing set of records with a double array that matches the number of columns of the table.
 *
 * @param doubleArray An array of doubles corresponding to the columns to be updated.
 * @param where A <i>where</i> condition appended to the update statement.
 * @return The number of records updated.
 * @throws AbleException for SQL problems in trying to update the records.
 */
public int update(double[] doubleArray, String where) throws AbleException {
   int numRowsWritten = 0;
   // if no connection, then return without updateing
   if (connection == null) return numRowsWritten;

   try {
      createUpdateStatement(doubleArray.length, where);
      // initialize the statement before executing it
      for (int i = 0; i < doubleArray.length; i++) {
         // Every element is bound, so the length should match the number of columns.
         updateStatement.setDouble(i + 1, doubleArray[i]);
      }
      numRowsWritten = updateStatement.executeUpdate();
      updateStatement.close();
   }
   catch (SQLException sqle) {
      String msg = sqle.getLocalizedMessage();
      Able.MessageLog.text(Able.MSG_ERROR, this, "update", msg);
      if (Able.TraceLog.isLogging())
         Able.TraceLog.text(Able.TRC_LOW, this, "update", msg);
      throw new AbleException(msg, sqle);
   }
   return numRowsWritten;
}


/** Updates an existing set of records with an object array that matches the number of columns of the table.
 *
 * @param objectArray An array of objects corresponding to the columns to be updated.
 * @param where A <i>where</i> condition appended to the update statement.
 * @return The number of records updated.
 * @throws AbleException for SQL problems in trying to update the records.
 */
public int update(Object[] objectArray, String where) throws AbleException {
   int numRowsWritten = 0;
   // if no connection, then return without updateing
   if (connection == null) return numRowsWritten;
   try {
      createUpdateStatement(objectArray.length, where);
      // initialize the statement before executing it
      for (int i = 0; i < numFieldsPerRecord; i++) {
         updateStatement.setObject(i + 1, objectArray[i] );
      }
      numRowsWritten = updateStatement.executeUpdate();
      updateStatement.close();
   }
   catch (SQLException sqle) {
      String msg = sqle.getLocalizedMessage();
      Able.MessageLog.text(Able.MSG_ERROR, this, "update", msg);
      if (Able.TraceLog.isLogging())
         Able.TraceLog.text(Able.TRC_LOW, this, "update", msg);
      throw new AbleException(msg, sqle);
   }
   return numRowsWritten;
}

/** Updates an existing set of records with a Collection object that matches the number of columns of the table.
 *
 * @param collection Collection of objects corresponding to the columns to be updated.
 * @param where A <i>where</i> condition appended to the update statement.
 * @return The number of records updated.
 * @throws AbleException for SQL problems in trying to update the records.
 */
public int update(java.util.Collection collection, String where) throws AbleException {
    int numRowsWritten = 0;
    
    if (connection == null) {
        return numRowsWritten;
    } 

    try {
        createUpdateStatement(collection.size(), where);

        // step over the elements of the collection and prepare them
        int temp_cnt = 0;
        // Binds at most numFieldsPerRecord elements, in iteration order.
        for (java.util.Iterator i = collection.iterator(); i.hasNext() && temp_cnt < this.numFieldsPerRecord; ) {
            this.updateStatement.setObject(temp_cnt+1, i.next());
            temp_cnt++;
        }
      numRowsWritten = updateStatement.executeUpdate();
      updateStatement.close();
   }
   catch (SQLException sqle) {
      String msg = sqle.getLocalizedMessage();
      Able.MessageLog.text(Able.MSG_ERROR, this, "update", msg);
      if (Able.TraceLog.isLogging())
         Able.TraceLog.text(Able.TRC_LOW, this, "update", msg);
      throw new AbleException(msg, sqle);
   }
   return numRowsWritten;
}

/**
 * Updates all columns set in the hashMap that met the  where requirements.
 * <br>If where <code>Map</code> contains entries then records that meet where requirements are updated.  Otherwise all rows are updated.
 * <br>Column names corresponding to the keys must be defined.
 *  <pre><code>
 *
 *          AbleDBExport dBExport;    // assume already initialized/created
 *          ...
 *          int updateStatus = 0;
 *          String where  = "";
 *          HashMap whereHash = new HashMap();
 *          HashMap updateHash = new HashMap();
 *          updateHash.put("wait_time", new Double(4.0));
 *          whereHash.put("num_shirts",   new Double(5));
 *          whereHash.put("name", new String("Frank"));
 *          //
 *          // set wait_time column to 4.0 for every record
 *          // where num_shirts=5 and name='Frank'
 *          //
 *          dBExport.setCreatable(false);
 *          updateStatus = dBExport.update (updateHash, whereHash);
 *          ...
 *  </code></pre>
 * <br><b>Notes:</b> Example where sets all the wait_time to 4.0 for every record where num_shirts=5 and name='Frank'
 * <br>The Map keys must match the columns in the database. Unmatched keys will cause exceptions to be thrown.
 * <br>Keys in the where hash must also match columns in the table.
 *	<br>Only equality conditions are supported.
 *
 * @param updateHash  The hashMap that consists of key-value pairs. You are basically setting the attribute column(key) to be put(value).
 * @param whereHash The hashMap that contains key-value pairs to match in the row.
 *
 * @return The number of rows updated.
 * @throws AbleException to indicate SQL
 */
public int update (Map updateHash, Map whereHash) throws AbleException {

    int recordsUpdated = 0;    
    try {
    	if (connection != null) {
			
	    	// first create SQL Update Statement
  			StringBuffer sb =
		    		new StringBuffer("UPDATE " + getSchemaTable() + " SET ");
		    		
		 	  // updateHash needs at least one entry. The javadoc example gives "UPDATE T SET
		 	  // wait_time= ? WHERE num_shirts= ? AND name= ?".
		 	  Iterator i = updateHash.keySet().iterator();
		 	  while (i.hasNext()) {
        	sb.append(i.next() + "= ?");
		      if (i.hasNext()) sb.append (", ");
	    	}

		    //  Append the WHERE statement and keys for the where variables
  	 	  if (whereHash != null && whereHash.size() > 0) {
 	   		sb.append(" WHERE ");
  	  		Iterator k = whereHash.keySet().iterator();
   		  	while (k.hasNext()) {
        	sb.append(k.next() + "= ?");
        	if (k.hasNext()) sb.append(" AND ");
      	} 
		  }
   		PreparedStatement stmt = connection.prepareStatement(sb.toString());

   		//  Set the values of updateHash first, then the values of whereHash
   		Map currentMap = updateHash;
   		Iterator currentIterator = currentMap.keySet().iterator();
   		int updateHashSize = updateHash.size();
   		int totalMaps = updateHashSize + (whereHash == null ? 0 : whereHash.size());
  	 	// Parameters follow the SET keys first, then the WHERE keys, in the same key-set order
  	 	// used to build the text.
  	 	for (int ii = 0; ii < totalMaps; ii++) {
    	   	stmt.setObject(ii+1, currentMap.get(currentIterator.next()));
     	   	// when done with updateHash map, switch over to whereHash map and iterator
			  	 
      		if (updateHashSize == ii+1 && whereHash != null) {
       		 	currentMap = whereHash;
        	  	currentIterator = currentMap.keySet().iterator();
     	  	} // End if
    	} // End for i
   	 	recordsUpdated = stmt.executeUpdate();
    	stmt.close();
  	}
    }    
    catch (SQLException sqle) {
    	logger.text(Able.MSG_ERROR, this, "update", sqle.getLocalizedMessage());
    	if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "update", sqle);
    	throw new AbleException(sqle.getLocalizedMessage(), sqle);
    }
  return recordsUpdated;
}

/**
 * Deletes the table from the database and closes the connection.
 *<br>   The data is deleted from the database also.  Afterwards, the table no longer exists for other applications to use.
 *
 * @throws AbleException for connection problems.
 */
public void erase() throws AbleException {

  try {
    if (connection != null) {
      // Runs only with a connection. If the drop fails, the exception skips close() and leaves the
      // connection open.
      connection.createStatement().execute("DROP TABLE " + getSchemaTable());
    }
  }
  catch (SQLException sqle) {
	logger.text(Able.MSG_ERROR, this, "erase", sqle.getLocalizedMessage());
	if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "erase", sqle);
	throw new AbleException(sqle.getLocalizedMessage(), sqle);
  }
  close();
}

/**
 * Resets the bean: timer and Able event processing are turned off and the bean is initialized again, which reopens the connection.
 * @throws AbleException for connection problems.
 */
public void reset() throws AbleException {

  // Processing is turned off before init() reopens the connection. open() closes the old
  // connection first.
  setTimerEventProcessingEnabled(false);
  setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
  init();
}

/**
 * Processes the event that was previously enqueued by writing its argument object to the database.
 * @param event The AbleEvent that has been enqueued in to the object.
 * @throws AbleException for connection problems.
 */
public void processAbleEvent(AbleEvent event)  throws AbleException {
  if (connection == null) {
    return;
  }
  // The event's argument is written as the buffer, so it must be a supported type.
  process(event.getArgObject());
}

/**
 * Reinitializes the state of the object so that its connection,etc. is valid.
 * @param s The stream from whence this object is initialized.
 */
private void readObject(ObjectInputStream s)
                  throws ClassNotFoundException, IOException {

  // Captured after the superclass fields are restored. Any open() or close() below may change the
  // flag, and it is put back at the end.
  boolean localEnabled = dataFlowEnabled;

  s.defaultReadObject();

  // reestablish the connection if possible
  try {
    // Only an Active or Waiting bean reconnects. The password is transient, so it is null here.
    int state = getState();
    // try to reestablish the state depending on the type
    if (state == AbleState.Active || state == AbleState.Waiting)
        open(); // may throw exception
  }
  catch (AbleException e) {
	logger.text(Able.MSG_ERROR, this, "readObject", e.getLocalizedMessage());
	if (trace.isLogging()) trace.exception(Able.TRC_LOW, this, "readObject", e);
	// A failed reconnect is logged and marks the state Unknown instead of failing deserialization.
	setState(AbleState.Unknown);
  }

  if (localEnabled != dataFlowEnabled)  dataFlowEnabled = localEnabled;

    //if options is null make sure it's set to default
      if (options == null)
         options = "";
}


/**
 * Gets the JDBC driver used to access the database.
 * @return The driver used to access the database.
 */
public String getDriver() {
	return driver;
}


/**
 * Sets the JDBC driver used to access the database.
 * @param driverPath The driver used to access the database.
 */
public void setDriver(String driverPath) {
	driver = driverPath;
}


/**
 * Gets the protocol used to access the database.
 * @return The protocol used to access the database.
 */
public String getProtocol() {
	return protocol;
}
/**
 * Sets the protocol used to access the database.
 * @param protocolNew The protocol used to access the database.
 */
public void setProtocol(String protocolNew) {
	protocol = protocolNew;
}
/**
 * Gets the subprotocol used to access the database.
 * @return The subprotocol used to access the database.
 */
public String getSubprotocol() {
	return subprotocol;
}
/**
 * Sets the subprotocol used to access the database.
 * @param subprotocolNew The subprotocol used to access the database.
 */
public void setSubprotocol(String subprotocolNew) {
	subprotocol = subprotocolNew;
}
/**
 * Gets the connection of the bean.
 * @return The connection used to access the database.
 */
public Connection getConnection() {
	return connection;
}

/**
 * Returns the names of the columns starting with the first column.
 * @return An array containing the names of the columns in the database in left to right order.
 */
public String[] getColumnNames() {
	 return columnNames;
}

/**
 * Gets the database used to access the database.
 * @return The database used to access the database.
 */
public String getDatabase() {
	return database;
}
/**
 * Sets the database used to access the database.
 * @param databaseNew The database used to access the database.
 */
public void setDatabase(String databaseNew) {
	database = databaseNew;
}
/**
 * Gets the options used to access the database.
 * @return The options used to access the database.
 */
public String getConnectionOptions() {
	return options;
}
/**
 * Sets the options used to access the database.
 * @param optionsNew The options used to access the database.
 */
public void setConnectionOptions(String optionsNew) {
	options = optionsNew;
}
/**
 * Gets the followoing protocol/subprotocol description used to access the database: <i> jdbc:db2:database[;options]</i>.
 * @return The following protocol/subprotocol description used to access the database: <i> jdbc:db2:database[;options]</i>.
 */
public String getProtocolURL() {
	String retVal =
		protocol
			+ ":"
			+ subprotocol
			+ ":"
			+ database;

	// jdbc, db2, sample with options "a=1" gives "jdbc:db2:sample;a=1". A null database is written
	// as the text "null".
	if ((options != null) && (options.length() != 0)) {
		retVal = retVal + ";" + options;
	}
	return retVal;
}

/** Set the protocol/subprotocol/database/options.  By specifying <i>aValue</i> you can derive the protocol, subprotocol, database and options.  Each of the component parts are delimited by colons.
 * <p>
 * For example, an new protocol/subprotocol string that specifies a JDBC connection for subprotocol <i>db2</i>and database <i>fred</i>  would be: <i>jdbc:db2:fred</i>.
 * <p>The following values will be set given the following JDBC Urls:
 * <p>
 * Examples:
 * <pre><code>
 * 	   "myDBExport.setProtocolURL(\"jdbc:odbc:myOdbcResource\")"
 * 		protocol =                "jdbc"
 * 		subprotocol =             "odbc"
 * 		database =                "myOdbcResource"
 * </code></pre>
 * <pre><code>
 * 	   "myDBExport.setProtocolURL(\"foo:bar:baz\")"
 * 		protocol =                "foo"
 * 		subprotocol =             "bar"
 * 		database =                "baz"
 * </code></pre>
 * 				
 * 		<br>aValue is broken into tokens between ':' characters. 
 * 		<br>If there are fewer than 2 tokens, the subprotocol is left unchanged; with no tokens the protocol is left unchanged too. 
 * 		<br>The database component is made of the remaining tokens and can have colons in it.
 * 		<br>Text after the first ';' of the database component becomes the options; without a ';' the options are set to an empty string.
 *
 */
public void setProtocolURL(String aValue){
  
//		p1:p2:p3:p4
//		p1:p2:p3
//		p1:p2
//		p2

	StringTokenizer stt =
		new StringTokenizer(aValue, ":");

	// StringTokenizer skips empty tokens, so "jdbc::x" counts as 2 tokens.
	int range = stt.countTokens();

	if (range >= 1) {
		protocol = (String) stt.nextElement();
	}
	if (range >= 2) {
		subprotocol = (String) stt.nextElement();
	}
	String uRLRemainder = "";
	// With fewer than 3 tokens, the database and options both become empty strings.
	if (range >= 3) {
		uRLRemainder = (String) stt.nextElement();
	}

	// For example, "jdbc:odbc:host:50000/db;user=a" gives database "host:50000/db" and options
	// "user=a".
	while (stt.hasMoreElements()) {
      // put back the colons between the remaining tokens, e.g. after a host name.
      uRLRemainder += ":" + (String) stt.nextElement();
   }

	int options = uRLRemainder.indexOf(";");
	
	if (options == -1) {
      database = uRLRemainder;
		this.options = "";
	}
	else {
		database = uRLRemainder.substring(0, options);
		// A trailing ';' with nothing after it gives empty options.
		if (uRLRemainder.length() > options + 1)
		this.options = uRLRemainder.substring(options + 1);
		else
		this.options = "";
	}
} // end method setProtocolURL


/**
 * Gets the userid used to access the database.
 * @return The userid used to access the database.
 */
public String getUserid() {
	return userid;
}
/**
 * Sets the userid used to access the database.
 * @param useridNew The userid used to access the database.
 */
public void setUserid(String useridNew) {
	userid = useridNew;
}

public void setPassword(String passwd) {
  password = passwd;
}
/**
 * Gets the schema used to access the database.
 * @return The schema used to access the database.
 */
public String getSchema() {
	return schema;
}
/**
 * Sets the schema used to access the database.
 * @param schemaNew The schema used to access the database.
 */
public void setSchema(String schemaNew) {
	schema = schemaNew;
}
/**
 * Gets the table used to access the database.
 * @return The table used to access the database.
 */
public String getTable() {
	return table;
}
/**
 * Sets the table used to access the database.
 * @param tableNew The table used to access the database.
 */
public void setTable(String tableNew) {
	table = tableNew;
}
/** This property specifies whether the creation of tables is allowed.
 * By default a table is not created.
 * @return Indicates whether table can be created.  <code>true</code> indicates that a table can be created.
 */
public boolean isCreatable() {
  return creatable;
}
/** This property specifies whether the creation of tables is allowed.
 * By default a table is not created.
 * @param creatable Set to <code>true</code> to indicate that a table can be created. <code>false</code> indicates that a table should not be created.
 */
public void setCreatable(boolean creatable) {
   this.creatable = creatable;
}
/** This flag indicates whether or not creation of database be tried when connecting to an underlying
 * database driver/connector.  If you specify creatableDB as true and the driver does not know how to creat a database, then the 
 * exception will be logged / thrown when the open() method is called.
 * The default value for this property is <code>false</code>.
 * @return boolean value indicating whether creation of databases is allowed.
 */
public boolean isCreatableDB() {
  return creatableDB;
}
/** This flag indicates whether or not creation of database be tried when connecting to an underlying
 * database driver/connector.   If you specify creatableDB as true and the driver does not know how to creat a database, then the 
 * exception will be logged / thrown when the open() method is called.
 * <br>The default value for this property is <code>false</code>.
 * @param creatableDB boolean value indicating whether creation of databases is allowed.
 * <code>true</code> indicates that a database can be created. <code>false</code> indicates that a database should not be created.
 */
public void setCreatableDB(boolean creatableDB) {
   this.creatableDB = creatableDB;
}
/**
 * Indication of whether this bean is ready according to its state.
 * 
 * @return <code>true</code> if ready, and <code>false</code> otherwise.
 * @throws AbleException to show an exception has occurred.
 */
public boolean isReady() throws AbleException { 
   return AbleState.isReady(getState());
}

/**
 * Returns this object's properties as a String.
 *<br>Each line has the form <strong><em>key</em></strong><code> = </code><strong><em>value</em></strong>,
 *<br>where &lt;key&gt; is the name of the property, and &lt;value&gt; is a String representation of the value.
 */
public String toString() {
   StringBuffer strBuf = new StringBuffer();

   strBuf.append("driver = " + driver + Able.LS);
   strBuf.append("protocol = " + protocol + Able.LS);
   strBuf.append("subprotocol = " + subprotocol + Able.LS);
   strBuf.append("database = " + database + Able.LS);
   strBuf.append("options = " + options + Able.LS);
   strBuf.append("userid = " + userid + Able.LS);
   // Masks the password. A null password prints as "null".
   strBuf.append("password = " + (password == null ? null : "********") + Able.LS);
   strBuf.append("schema = " + schema + Able.LS);
   strBuf.append("table = " + table + Able.LS);
   strBuf.append("numFieldsPerRecord= " + numFieldsPerRecord + Able.LS);
   if (connection != null)
      strBuf.append("connection = " + connection.toString() + Able.LS);
   if (insertStatement != null)
      strBuf.append("insertStatement = " + insertStatement.toString() + Able.LS);
   if (updateStatement != null)
      strBuf.append("updateStatement = " + updateStatement.toString() + Able.LS);
   if (columnNames != null)
      strBuf.append("columnNames = " + columnNames + Able.LS);
   if (columnTypes != null)
      strBuf.append("columnTypes = " + columnTypes + Able.LS);
   if (schemaSeparator != null)
     strBuf.append("schemaSeparator = " + schemaSeparator + Able.LS);

   return super.toString() +     Able.LS + strBuf.toString();
}


private static String Copyright()  {return "(C) Copyright Example Company 1999, 2005.";}
}
