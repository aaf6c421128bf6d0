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
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/*
 * Wrapper for any database table
 */
public class AbleDBExport extends AbleObject implements AbleDataSink, Serializable {
	/**
	 * The connection, both statements, the column names and the password are transient, so a
	 * deserialized instance has none of them until readObject reopens the database.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	/**
	 * NlsString that defines the default name.
	 */
	public final static String defaultName = Able.NlsMsg("DFLT_NAME_DBExport"); //$NON-NLS-1$

	// properties
	private String driver = "COM.ibm.db2.jdbc.app.DB2Driver"; //$NON-NLS-1$
	private String protocol = "jdbc"; //$NON-NLS-1$
	private String subprotocol = "db2"; //$NON-NLS-1$
	private String database = null;
	private String userid = null;
	/**
	 * Transient, so it is never written with the object; the reopen in readObject connects with a
	 * null password.
	 */
	private transient String password = null;
	private String schema = null;
	private String table = null;
	
	/**
	 * Overwritten with the table's column count by calculateColumnData, so setNumberOfInputs only
	 * lasts until the next open or first insert.
	 */
	private int numFieldsPerRecord;
	
	// runtime controls
	private transient Connection connection = null;
	/**
	 * Prepared once from the first buffer and reused for every later record until close, so its
	 * placeholder count is fixed by that first buffer.
	 */
	private transient PreparedStatement insertStatement = null;
	private transient PreparedStatement updateStatement = null;
	// the names of the columns in the receiving database table
	private transient String[] columnNames = null;
	// the character to insert between the schema and the table name
	private String schemaSeparator = "."; //$NON-NLS-1$

	// force creation of a blank table for inserts
	private boolean creatable = false;
	// force creation of a blank database for application
	private boolean creatableDB = false;

	// cached array classes used to recognize the buffer type
	static Class doubleArrayClass;
	/**
	 * Filled lazily through classForName on first use, then compared by identity against buffer
	 * classes.
	 */
	static Class stringArrayClass;
	static Class objectArrayClass;

	public AbleDBExport() throws AbleException {
		super(defaultName);
	}

	/**
	 * A null name falls back to defaultName.
	 */
	public AbleDBExport(String name) throws AbleException {
		super((name == null ? defaultName : name));
	}

	/**
	 * Open the database and receiving table.
	 */
	public void open() throws AbleException {

		// try to open the database and table
		try {

			// close any pre-existing connection
			if (connection != null) {
				// close must run first because getConnection returns any existing connection
				// unchanged. Without it the old connection would be reused rather than a new one
				// opened.
				try {
					close();
				} catch (AbleException ax) {
				} // ignored
			}

			// create a new database connection
			connection = getConnection();
		}
		// the getConnection method caught and logged any SQLException 
		catch (AbleException exc) {
			// create a local version of the message
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "open", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "open", msg); //$NON-NLS-1$
			}
			// rethrow the exception
			throw exc;
		}

		// initialize the connection
		open(connection);
	}

	/**
	 * Adopts theConnection, closing a different one held before, then checks the table and records
	 * its columns. Errors are wrapped in AbleException unless the table is creatable; then they
	 * are only logged and the table is created on the first process call.
	 */
	private void open(Connection theConnection) throws AbleException {

		// set once the table is known to be creatable, so that a failure
		// is only logged instead of rethrown
		boolean lclCreatable = false;

		try {

			// close any pre-existing connection
			// a new connection may be passed in
			if (connection != theConnection) {
				// When called from open() this is the connection just obtained, so nothing is
				// closed; only a connection passed through init(Object) replaces the old one.
				try {
					close();
				} catch (AbleException ax) {
				} // ignored
			}

			// save the passed in connection as a local variable for reuse
			// and determining if the database table exists
			connection = theConnection;

			// make sure the table exists
			if (!creatable) {
				// A null or empty schema falls back to the connection's user name, as in the other
				// table lookups.
				String lclSchema = schema;
				if (lclSchema == null || lclSchema.length() == 0) {
					lclSchema = connection.getMetaData().getUserName();
				}
				ResultSet rs = connection.getMetaData().getTables(null, lclSchema, table, null);
				if (!rs.next()) {
					rs.close();
					// Thrown as SQLException so that the catch below logs it and wraps it in an
					// AbleException.
					throw new SQLException(Able.NlsMsg("Ex_BeanCreateTableNotAllowed", new Object[] {getSchemaTable()})); //$NON-NLS-1$
				}
				rs.close();
			}

			// check to see if the table can be created if it can't be checked
			if (creatable) {
				// When creatable, a missing table makes calculateColumnData fail, and that failure
				// is then only logged.
				lclCreatable = true;
			}

			// if the table exists or the creatable flag is set
			// then record the column information
			calculateColumnData();

		}
		// catch and store any errors
		catch (SQLException exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text((lclCreatable ? 2L : 4L), this, "open", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text((lclCreatable ? 524288L : 262144L), this, "open", msg); //$NON-NLS-1$
			}
			// rethrow the exception if the table can't be created
			if (!lclCreatable) {
				throw new AbleException(msg, exc);
			}
		}
	}

	/**
	 * Creates the table only when it is missing and creatable is set, with column types chosen by
	 * the buffer's array type. An existing table, or a missing one that is not creatable, is left
	 * as is.
	 */
	private void createTable(Object buffer) throws SQLException {
		
		DatabaseMetaData dmd = connection.getMetaData();
		String lclSchema = schema;
		if (schema == null || schema.length() == 0) {
			lclSchema = dmd.getUserName();
		}
		ResultSet tbl = dmd.getTables(null, lclSchema, table, null);
		if (tbl.next()) {
			tbl.getMetaData();
		}
		// there is no such table
		else {
			if (super.trace.isLogging()) {
				super.trace.text(524288L, this, "createTable", "No existing table <" + table + "> for schema <" + lclSchema + ">."); //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-4$
			}
			// but the table is creatable, so assume doubles if it isn't a string
			if (creatable) {
				String create = null;
				// "[D" is the class name of double[]; the ternary caches the class on first use.
				if (buffer.getClass() == (doubleArrayClass == null ? doubleArrayClass = classForName("[D") : doubleArrayClass)) { //$NON-NLS-1$
					create = getCreateStatement((double[]) buffer);
				}
				else if (buffer.getClass() == (stringArrayClass == null ? stringArrayClass = classForName("[Ljava.lang.String;") : stringArrayClass)) { //$NON-NLS-1$
					create = getCreateStatement((String[]) buffer);
				}
				else if (buffer.getClass().isArray() && connection.getMetaData().supportsANSI92FullSQL()) {
					create = getCreateStatement((Object[]) buffer);
				}
				else {
					throw new SQLException(Able.NlsMsg("Ex_BeanCreateTableFromBuffer", new Object[] {getSchemaTable(), buffer.getClass().getName()})); //$NON-NLS-1$
				}
				if (super.trace.isLogging()) {
					super.trace.text(524288L, create.toString());
				}
				Statement s = connection.createStatement();
				s.executeUpdate(create.toString());
			}
		}			
	}
	
	/**
	 * The catalog separator must be read before getSchemaTable builds the SELECT, or the default
	 * "." would be used. The table's column count replaces numFieldsPerRecord, which later bounds
	 * the String and Object bindings.
	 */
	private void calculateColumnData() throws SQLException {
		if (connection != null) {
			DatabaseMetaData dmd = connection.getMetaData();
			schemaSeparator = dmd.getCatalogSeparator();
			String lclSchema = schema;
			if (schema == null || schema.length() == 0) {
				lclSchema = dmd.getUserName();
			}
			Statement ps = connection.createStatement();
			// Only the result metadata is used; no rows are read.
			ResultSet rs = ps.executeQuery("SELECT * FROM " + getSchemaTable()); //$NON-NLS-1$
			ResultSetMetaData rsmd = rs.getMetaData();
			numFieldsPerRecord = rsmd.getColumnCount();
			columnNames = new String[numFieldsPerRecord];

			for (int i = 0; i < numFieldsPerRecord; i++) {
				columnNames[i] = rsmd.getColumnName(i + 1);
			}
			if (super.trace.isLogging()) {
				super.trace.text(524288L, this, "calculateColumnData", "Table " + table); //$NON-NLS-1$ //$NON-NLS-2$
				for (int i = 0; i < numFieldsPerRecord; i++) {
					super.trace.text(524288L, (i + 1) + ": " + columnNames[i]); //$NON-NLS-1$
				}
			}
			ps.close();
			rs.close();
		}		
	}

	/**
	 * One DOUBLE column per element, numbered from 1. Example: a double[2] gives "CREATE TABLE S.T
	 * ( COL_1 DOUBLE, COL_2 DOUBLE)".
	 */
	private String getCreateStatement(double[] buffer) {
		StringBuffer result = new StringBuffer("CREATE TABLE " + getSchemaTable() + " ("); //$NON-NLS-1$ //$NON-NLS-2$
		int count = Array.getLength(buffer);
		for (int i = 0; i < count; i++) {
			result.append(" COL_" + (i+1) + " DOUBLE"); //$NON-NLS-1$ //$NON-NLS-2$
			if (count > i + 1) {
				result.append(","); //$NON-NLS-1$
			}
			else {
				result.append(")");	//$NON-NLS-1$			
			}						
		}
		return result.toString();
	}
	
	/**
	 * Same layout as the double form, with VARCHAR(132) NOT NULL columns.
	 */
	private String getCreateStatement(String[] buffer) {
		StringBuffer result = new StringBuffer("CREATE TABLE " + getSchemaTable() + " ("); //$NON-NLS-1$ //$NON-NLS-2$
		int count = Array.getLength(buffer);
		for (int i = 0; i < count; i++) {
			result.append(" COL_" + (i+1) + " VARCHAR(132) NOT NULL"); //$NON-NLS-1$ //$NON-NLS-2$
			if (count > i + 1) {
				result.append(","); //$NON-NLS-1$
			}
			else {
				result.append(")");	//$NON-NLS-1$			
			}						
		}
		return result.toString();
	}
	
	/**
	 * Same layout with JAVA_OBJECT columns.
	 */
	private String getCreateStatement(Object[] buffer) {
		StringBuffer result = new StringBuffer("CREATE TABLE " + getSchemaTable() + " ("); //$NON-NLS-1$ //$NON-NLS-2$
		int count = Array.getLength(buffer);
		for (int i = 0; i < count; i++) {
			result.append(" COL_" + (i+1) + " JAVA_OBJECT"); //$NON-NLS-1$ //$NON-NLS-2$
			if (count > i + 1) {
				result.append(","); //$NON-NLS-1$
			}
			else {
				result.append(")");	//$NON-NLS-1$			
			}						
		}
		return result.toString();
	}
	

	/**
	 * Open the database and receiving table.
	 */
	public void init() throws AbleException {
		open();
		super.init();
	}

	/**
	 * Open the database and receiving table based on a pre-existing connection.
	 */
	public void init(Object theConnection) throws AbleException {
		// theConnection must be a java.sql.Connection, or the cast fails.
		open((Connection) theConnection);
		super.init();
	}

	/**
	 * Close the AbleDBExport.
	 */
	public void close() throws AbleException {
		// An SQLException from any close is only traced. The finally block still drops all three
		// references and disables data flow, so the bean ends up closed either way.
		try {
			if (insertStatement != null) {
				insertStatement.close();
			}
			if (updateStatement != null) {
				updateStatement.close();
			}
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException sqx) {
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(262144L, this, "close", sqx); //$NON-NLS-1$
			}
		} finally {
			// drop the closed resources so that a later open starts fresh
			insertStatement = null;
			updateStatement = null;
			connection = null;
			//disable data flow
			setDataFlowEnabled(false);
			// initialize and set the state
			setState(1026);
		}

	}

	/**
	 * Return the number of fields in each record.
	 */
	public int getNumberOfInputFields() {
		return numFieldsPerRecord;
	}

	/**
	 * Set the number of fields in each record to insert.
	 */
	public void setNumberOfInputs(int inputs) {
		// Overwritten by calculateColumnData whenever the table's columns are read.
		numFieldsPerRecord = inputs;
	}

	/**
	 * Write the input buffer into the database table.
	 */
	public void process() throws AbleException {
		// Buffer connections are processed first so inputBuffer holds the current record before it
		// is written.
		processBufferConnections();
		process(super.inputBuffer);
		dataChanged(super.inputBuffer);
	}

	/**
	 * Write an Object into the database table.
	 */
	public Object process(Object buffer) throws AbleException {

		int result = 0; // result for the method

		//return if the connection is null
		if (connection == null) {
			// Without a connection nothing is written and 0 is returned, as in the update methods.
			return (new Integer(result));
		}

		// retrieve the buffer
		try {
			// if the table was just created, or doesn't exist yet, then
			// create the insert prepared statement, but only if the insertStatement has not yet been created
			// calculate the column information for the table
			if (insertStatement == null) {
				// First record only: create the table if needed, then reread the columns, since a
				// table created just now had none when open ran.
				createTable(buffer);
				calculateColumnData();
			}
			// fill the insert statement from the buffer
			Class cls = buffer.getClass();
			// Exact class tests, so subclasses and other array types fall to the Collection test
			// or are rejected.
			if (cls == (stringArrayClass == null ? stringArrayClass = classForName("[Ljava.lang.String;") : stringArrayClass)) { //$NON-NLS-1$
				prepareInsertStatement((String[]) buffer);
			} else if (cls == (doubleArrayClass == null ? doubleArrayClass = classForName("[D") : doubleArrayClass)) { //$NON-NLS-1$
				prepareInsertStatement((double[]) buffer);
			} else if (cls == (objectArrayClass == null ? objectArrayClass = classForName("[Ljava.lang.Object;") : objectArrayClass)) { //$NON-NLS-1$
				prepareInsertStatement((Object[]) buffer);
			} else if (buffer instanceof Collection) {
				prepareInsertStatement((Collection) buffer);
			} else {
				prepareInsertStatement(buffer);
			}
			// write the record to the database
			result = insertStatement.executeUpdate();
		} catch (SQLException exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "process", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "process", msg); //$NON-NLS-1$
			}
			throw new AbleException(msg, exc);
		}
		return (new Integer(result));
	}

	/**
	 * Binds numFieldsPerRecord values, the table's column count, so the buffer must have at least
	 * that many elements.
	 */
	private void prepareInsertStatement(String[] buffer) throws SQLException {
		if (insertStatement == null) {
			createInsertStatement(buffer.length);
		}
		for (int i = 0; i < numFieldsPerRecord; i++) {
			insertStatement.setString(i + 1, buffer[i]);
		}
	}

	/**
	 * Binds every element, so the buffer length must match the statement's placeholder count.
	 */
	private void prepareInsertStatement(double[] buffer) throws SQLException {
		if (insertStatement == null) {
			createInsertStatement(buffer.length);
		}
		for (int i = 0; i < buffer.length; ++i) {
			insertStatement.setDouble(i + 1, buffer[i]);
		}
	}

	private void prepareInsertStatement(Object[] buffer) throws SQLException {
		if (insertStatement == null) {
			createInsertStatement(buffer.length);
		}
		for (int i = 0; i < numFieldsPerRecord; i++) {
			insertStatement.setObject(i + 1, buffer[i]);
		}
	}

	/**
	 * Binds until the collection or the column count runs out. Parameters not set here keep any
	 * value bound for the previous record, since JDBC keeps parameters until cleared.
	 */
	private void prepareInsertStatement(Collection buffer) throws SQLException {
		if (insertStatement == null) {
			createInsertStatement(buffer.size());
		}
		Iterator fields = buffer.iterator();
		for (int i = 0; fields.hasNext() && i < numFieldsPerRecord; ++i) {
			insertStatement.setObject(i+1, fields.next());
		}
	}

	private void prepareInsertStatement(Object buffer) throws SQLException {
		if (Able.TraceLog.isLogging()) {
			Able.TraceLog.text(262144L, this, "prepareInsertStatement(Object buffer)", "Don't know how to handle a buffer of type " + buffer.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The class name becomes the message, and process wraps it in an AbleException.
		throw new SQLException(buffer.getClass().getName());
	}

	/**
	 * No column list is named, so values must come in table column order. Example: numColumns 3
	 * gives "INSERT INTO S.T VALUES (?,?,?)".
	 */
	private void createInsertStatement(int numColumns) throws SQLException {
		StringBuffer text = new StringBuffer("INSERT INTO " + getSchemaTable());//$NON-NLS-1$
		text.append(" VALUES ("); //$NON-NLS-1$
		for (int i = 0; i < numColumns - 1; i++) {
			text.append("?,"); //$NON-NLS-1$
		}
		text.append("?)"); //$NON-NLS-1$
		if (super.trace.isLogging()) {
			super.trace.text(524288L, this, "createInsertStatement", text.toString()); //$NON-NLS-1$
		}
		insertStatement = connection.prepareStatement(text.toString());
	}

	/**
	 * One "name=?" per column in metadata order, so callers must bind values in that order.
	 * Example: columns A and B with selectionText "ID=1" give "UPDATE S.T SET A=?,B=? WHERE ID=1".
	 * The selection text is appended as given.
	 */
	private void createUpdateStatement(int numColumns, String selectionText) throws SQLException {
		StringBuffer text = new StringBuffer("UPDATE " + getSchemaTable() + " SET "); //$NON-NLS-1$ //$NON-NLS-2$
		// schema is passed as is here; a null schema does not narrow the column search.
		ResultSet columns = connection.getMetaData().getColumns(null, schema, table, null);
		while (columns.next()) {
			text.append(columns.getString("COLUMN_NAME") + "=?,"); //$NON-NLS-1$ //$NON-NLS-2$

		}
		// drop the trailing separator
		text.deleteCharAt(text.length() - 1);
		if (selectionText != null) {
			text.append(" WHERE " + selectionText); //$NON-NLS-1$
		}
		if (super.trace.isLogging()) {
			super.trace.text(524288L, this, "createUpdateStatement", text.toString()); //$NON-NLS-1$
		}
		updateStatement = connection.prepareStatement(text.toString());
		columns.close();
	}
	
	/**
	 * Get the text needed to specify the schema and table, separated by the schemaSeparator
	 */
	public String getSchemaTable() {
		// Example: schema "S", separator "." and table "T" give "S.T"; a blank schema gives just
		// "T". The separator stays "." until calculateColumnData reads the driver's.
		StringBuffer result = new StringBuffer(table);
		if (schema != null && schema.trim().length() > 0) {
			result.insert(0, schemaSeparator);
			result.insert(0, schema);
		}
		return result.toString();
	}	

	/**
	 * Turn dataFlow off.
	 */
	public void quitAll() throws AbleException {
		super.quitAll();
		close();
	}

	/**
	 * Delete data from the export table.
	 */
	public int delete(String whereString) throws AbleException {
		try {
			if (connection != null) {
				Statement st = connection.createStatement();
				String lclString = "";
				// A null, empty or "*" argument deletes every row; otherwise the text is appended
				// verbatim as the WHERE clause.
				if (whereString != null && !whereString.equals("") && !whereString.equals("*")) {
					lclString = " WHERE " + whereString;
				}
				int result = st.executeUpdate("DELETE FROM " + getSchemaTable() + lclString);
				st.close();
				return result;
			}
		} catch (SQLException e) {
			super.logger.text(4L, this, "delete", e.getLocalizedMessage()); //$NON-NLS-1$
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "delete", e); //$NON-NLS-1$
			}
			throw (new AbleException(e.getLocalizedMessage(), e));
		}
		return 0;
	}

	/**
	 * Delete data from the export table.
	 */
	public int delete(Map map) throws AbleException {
		try {
			if (connection != null) {
				// Example: keys A and B give "DELETE FROM S.T WHERE A= ? and B= ? ". Values are
				// bound by walking the key set a second time, so both walks must yield the same
				// order.
				StringBuffer lclString = new StringBuffer("DELETE FROM " + getSchemaTable() + " WHERE ");
				Iterator list = map.keySet().iterator();

				boolean needAnd = false;

				while (list.hasNext()) {
					if (needAnd) {
						lclString.append("and ");
					}
					lclString.append(list.next() + "= ? ");
					needAnd = true;
				}

				PreparedStatement st = connection.prepareStatement(lclString.toString());
				list = map.keySet().iterator();

				for (int i = 0; i < map.size(); i++) {
					st.setObject(i + 1, map.get(list.next()));
				}
				int result = st.executeUpdate();
				st.close();
				return result;
			}
		} catch (SQLException e) {
			super.logger.text(4L, this, "delete", e.getLocalizedMessage()); //$NON-NLS-1$
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "delete", e); //$NON-NLS-1$
			}
			throw (new AbleException(e.getLocalizedMessage(), e));
		}
		return 0;
	}

	/**
	 * Update the database with the String[] buffer. Use the where statement
	 * selectionText to determine which records to update.
	 */
	public int update(String[] buffer, String whereString) throws AbleException {
		int result = 0;

		//return if the connection is null
		if (connection == null) {
			return result;
		}

		// else write the record to the database
		try {
			// A fresh update statement is prepared and closed on every call, unlike the reused
			// insert statement.
			createUpdateStatement(buffer.length, whereString);
			// Bound to the table's column count, so the buffer must be at least that long.
			for (int i = 0; i < numFieldsPerRecord; i++) {
				updateStatement.setString(i + 1, buffer[i]);
			}
			result = updateStatement.executeUpdate();
			updateStatement.close();
			return result;
		} catch (SQLException exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "update", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "update", msg); //$NON-NLS-1$
			}
			throw new AbleException(msg, exc);
		}
	}

	/**
	 * Update the database with the double[] buffer. Use the where statement
	 * selectionText to determine which records to update.
	 */
	public int update(double[] buffer, String whereString) throws AbleException {
		int result = 0;

		//return if the connection is null
		if (connection == null) {
			return result;
		}

		// else write the record to the database
		try {
			createUpdateStatement(buffer.length, whereString);
			for (int i = 0; i < buffer.length; i++) {
				updateStatement.setDouble(i + 1, buffer[i]);
			}
			result = updateStatement.executeUpdate();
			updateStatement.close();
			return result;
		} catch (SQLException exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "update", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "update", msg); //$NON-NLS-1$
			}
			throw new AbleException(msg, exc);
		}
	}

	/**
	 * Update the database with the Object[] buffer. Use the where statement
	 * selectionText to determine which records to update.
	 */
	public int update(Object[] buffer, String whereString) throws AbleException {
		int result = 0;

		//return if the connection is null
		if (connection == null) {
			return result;
		}
		// else write the record to the database
		try {
			createUpdateStatement(buffer.length, whereString);
			for (int i = 0; i < numFieldsPerRecord; i++) {
				updateStatement.setObject(i + 1, buffer[i]);
			}
			result = updateStatement.executeUpdate();
			updateStatement.close();
			return result;
		} catch (SQLException exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "update", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "update", msg); //$NON-NLS-1$
			}
			throw new AbleException(msg, exc);
		}
	}

	/**
	 * Update the database with the Collection buffer. Use the where statement
	 * selectionText to determine which records to update.
	 */
	public int update(Collection buffer, String whereString) throws AbleException {
		int result = 0;

		//return if the connection is null
		if (connection == null) {
			return result;
		}
		// else write the record to the database
		try {
			createUpdateStatement(buffer.size(), whereString);
			Iterator fields = buffer.iterator();
			for (int i = 0; fields.hasNext() && i < numFieldsPerRecord; ++i) {
				updateStatement.setObject(i+1, fields.next());
			}
			result = updateStatement.executeUpdate();
			updateStatement.close();
			return result;
		} catch (SQLException exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "update", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "update", msg); //$NON-NLS-1$
			}
			throw new AbleException(msg, exc);
		}
	}

	/**
	 * Update a database table record in the export table.
	 * @param valueMap Map to use to set values in the update statement
	 * @param whereMap Map to use to set values in the where clause
	 */
	public int update(Map valueMap, Map whereMap) throws AbleException {
		try {
			if (connection != null) {

				// Example: valueMap keys A and B with whereMap key C give "UPDATE S.T SET A= ?, B=
				// ? WHERE C= ?". They are bound as 1 and 2 from valueMap, then 3 from whereMap. A
				// null or empty whereMap updates every row.
				StringBuffer lclString = new StringBuffer("UPDATE " + getSchemaTable() + " SET ");
				Iterator list = valueMap.keySet().iterator();

				while (list.hasNext()) 
				{
					lclString.append(list.next() + "= ?");
					if(list.hasNext())
						lclString.append(", ");
				}

				if(whereMap != null && whereMap.size() > 0)
				{
					lclString.append(" WHERE ");
					list = whereMap.keySet().iterator();
					while (list.hasNext()) 
					{
						lclString.append(list.next() + "= ?");
						if(list.hasNext())
							lclString.append(" AND ");
					}
				}

				PreparedStatement st = connection.prepareStatement(lclString.toString());
				list = valueMap.keySet().iterator();
				Map map = valueMap;
				int values = valueMap.size();
				int count = values + (whereMap != null ? whereMap.size() : 0);
				// Parameter order must match the text built above. That holds only if each key set
				// iterates in the same order both times.
				for (int i = 0; i < count; i++) {				
					st.setObject(i + 1, map.get(list.next()));
					// switch to the where values after the last set value
					if(values == i+1 && whereMap != null)
					{
						map = whereMap;
						list = map.keySet().iterator();
					}							
				}

				int result = st.executeUpdate();
				st.close();
				return result;
			}
		} catch (SQLException e) {
			super.logger.text(4L, this, "update", e.getLocalizedMessage()); //$NON-NLS-1$
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "update", e); //$NON-NLS-1$
			}
			throw (new AbleException(e.getLocalizedMessage(), e));
		}
		return 0;
	}
	
	/**
	 * Drop the database table, then close the bean, which turns off dataflow.
	 */
	public void erase() throws AbleException {
		try {
			if (connection != null) {
				Statement st = connection.createStatement();
				// After DROP TABLE the bean is closed, so it must be opened again before further
				// use.
				st.execute("DROP TABLE " + getSchemaTable());
			}
		} catch (SQLException e) {
			super.logger.text(4L, this, "erase", e.getLocalizedMessage()); //$NON-NLS-1$
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "erase", e); //$NON-NLS-1$
			}
			throw (new AbleException(e.getLocalizedMessage(), e));
		}
		close();
	}

	/**
	 * Reset the database bean. Turn off timers and event processing, then
	 * reinitialize the database.
	 */
	public void reset() throws AbleException {

		// turn off automatic timers and be ready to reopen the database.
		setSleepTime(0L);
		// Timers and event processing are stopped first; init then reopens the connection through
		// open.
		setTimerEventProcessingEnabled(false);
		setAbleEventProcessingEnabled(0);

		// reinitialize the database
		init();
	}

	/**
	 * Process the Event.
	 * 
	 * @param theEvent
	 */
	public void processAbleEvent(AbleEvent theEvent) throws AbleException {
		// Events arriving without a connection are dropped.
		if (connection == null) {
			return;
		}
		process(theEvent.getArgObject());
	}

	/**
	 * Read the object from the provided ObjectInputStream.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// remember the current data flow setting
		boolean flow = super.dataFlowEnabled;
		//read back the object defaulted
		ois.defaultReadObject();
		try {
			// The state comes back through defaultReadObject. Only the listed states reopen the
			// database, and a failed reopen sets another state rather than failing
			// deserialization.
			int state = getState();
			// reopen the database for the restored states that need it
			if (state == 1021 || state == 1025) {
				open();
			}
		} catch (AbleException rmx) {
			super.logger.text(4L, this, "readObject", rmx.getLocalizedMessage()); //$NON-NLS-1$
			if (super.trace.isLogging()) {
				super.trace.exception(262144L, this, "readObject", rmx); //$NON-NLS-1$
			}
			setState(1020);
		}
		// restore the data flow setting
		if (flow != super.dataFlowEnabled) {
			// open can change data flow through close, so the value read from the stream is put
			// back.
			super.dataFlowEnabled = flow;
		}
	}

	/**
	 * Get the driver property
	 * 
	 * @return driver property value
	 */
	public String getDriver() {
		return driver;
	}

	/**
	 * Set the database driver property. The driver defaults to the following:
	 * "COM.ibm.db2.jdbc.app.DB2Driver"
	 * 
	 * @param driver
	 */
	public void setDriver(String driver) {
		this.driver = driver;
	}

	/**
	 * Get the protocol property
	 * 
	 * @return protocol property value
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * Set the database protocol property. The types are the following:
	 * "jdbc", "odbc", etc.
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * Get the sub-protocol property
	 * 
	 * @return subprotocol property value
	 */
	public String getSubprotocol() {
		return subprotocol;
	}

	/**
	 * Set the database sub-protocol property. The types are the following: "db2",
	 * "cloudscape", etc.
	 */
	public void setSubprotocol(String subprotocol) {
		this.subprotocol = subprotocol;
	}

	/**
	 * Return the database connection, opening it if needed.
	 */
	public Connection getConnection() throws AbleException {
		// The cached connection is returned as is; a new one is opened only after close has
		// cleared it.
		if (connection != null) {
			return connection;
		}
		try {
			// Loading the driver class lets it register itself with DriverManager.
			Class.forName(driver);
		} catch (java.lang.ClassNotFoundException exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "init", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "init", msg); //$NON-NLS-1$
			}
			throw new AbleException(msg, exc);
		}
		try {
			// Example: protocol "jdbc", subprotocol "db2" and database "foo" give "jdbc:db2:foo",
			// or "jdbc:db2:foo;create=true" with creatableDB set.
			String lclProtocol = getProtocolURL() + (creatableDB ? ";create=true" : "");
			// A blank userid connects without credentials.
			if (userid != null && userid.trim().length() > 0) {
				connection = DriverManager.getConnection(lclProtocol, userid, password);
			} else {
				connection = DriverManager.getConnection(lclProtocol);
			}
			return connection;
		} catch (SQLException exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "open", msg); //$NON-NLS-1$
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "open", msg); //$NON-NLS-1$
			}
			throw new AbleException(msg, exc);
		}
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	public String getDatabase() {
		return database;
	}

	/**
	 * Set the database property.
	 */
	public void setDatabase(String database) {
		this.database = database;
	}

	public String getProtocolURL() {
		// A null database yields the text "null" in the URL.
		return protocol + ":" + subprotocol + ":" + database; // ("jdbc:db2:foo");
	}

	public String getUserid() {
		return userid;
	}

	/**
	 * Set the user's id for gaining access to the database.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Set the database password property.
	 */
	public void setPassword(String password) {
		// this is intentionally write-only
		this.password = password;
	}

	public String getSchema() {
		return schema;
	}

	/**
	 * Set the database schema property.
	 */
	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getTable() {
		return table;
	}

	/**
	 * Set the database table property.
	 */
	public void setTable(String table) {
		this.table = table;
	}

	public boolean isCreatable() {
		return creatable;
	}

	/**
	 * Set the creatable property in order to cause AbleDBExport to create a
	 * table if the table does not exist.
	 */
	public void setCreatable(boolean createIfNeeded) {
		creatable = createIfNeeded;
	}

	public boolean isCreatableDB() {
		return creatableDB;
	}

	/**
	 * Set the creatable DB property in order to cause AbleDBExport to create a
	 * Database if the Database does not exist.
	 */
	public void setCreatableDB(boolean createIfNeeded) {
		creatableDB = createIfNeeded;
	}

	/**
	 * Returns a boolean that indicates whether or not this object is ready for dataFlow. 
	 * 
	 * @return boolean return true if this object is ready for dataFlow,  otherwise return false.
	 */
	public boolean isReady() throws AbleException {
		int state = getState();
		return AbleState.isReady(state);
	}

	/**
	 * Returns the copyright string.
	 */
	public static String Copyright() {

		return "(C) Copyright Example Corp 1999, 2003.";
	}

	//
	// Class for Names
	//
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so the lazy class caches can be filled
			// inside expressions.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
