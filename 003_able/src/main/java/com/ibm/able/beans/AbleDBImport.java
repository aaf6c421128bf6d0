package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

/**
* This bean imports data from the specified database. 
*
* <p>
* <hr>
* <u>Properties</u>
* <br>Name: connection; From: <b>this</b>; Type: Connection; Purpose: Connection to the database. 
*
* <br>Name: driver; From: <b>this</b>; Type: String; Purpose: The database driver name.
*
* <br>Name: protocol; From: <b>this</b>; Type: String; Purpose: The communication protocol.
*
* <br>Name: subprotocol; From: <b>this</b>; Type: String; Purpose: The database server type.
*
* <br>Name: database; From: <b>this</b>; Type: String; Purpose: The database name.
*
* <br>Name: protocolURL; From: <b>this</b>; Type: String; Purpose: The complete db server URL.
*
* <br>Name: userid; From: <b>this</b>; Type: String; Purpose: Login user ID.
*
* <br>Name: password; From: <b>this</b>; Type: String; Purpose: Login password.
*
* <br>Name: schema; From: <b>this</b>; Type: String; Purpose: The database schema name.
*
* <br>Name: table; From: <b>this</b>; Type: String; Purpose: The database table name.
*
* <br>Name: selectionColumns; From: <b>this</b>; Type: String; Purpose: Table columns to load.
*
* <br>Name: selectionWhere; From: <b>this</b>; Type: String; Purpose: The SQL 'where' clause.
*/

public class AbleDBImport extends AbleAbstractImport implements Serializable {
	
	static final long serialVersionUID = 1999100100000000001L;

	public static final String defaultName =
		Able.NlsMsg("DFLT_NAME_DBImport");

	/** Driver per default, however many other RDBMS drivers exist */
	private String driver = "COM.ibm.db2.jdbc.app.DB2Driver";

	/** Communication protocol */
	private String protocol = "jdbc";

	/** Connection protocol */
	private String subprotocol = "db2";

	/** The database name */
	private String database = null;

	/** User ID to login to the database */
	private String userid = null;

	/** Password to login to the database */
	transient private String password = null;

	/** Database schema name */
	protected String schema = null;

	/** Database table name */
	protected String table = null;

	/** Database connection */
	transient protected Connection connection = null;

	/** The table columns to be used */
	protected String selectionColumns = "*";

	/**  Where clause for table selection */
	protected String selectionWhere = "";

	/** Separator between schema and table name */
	protected String schemaSeparator = ".";
	
	/**
	* Default constructor
	*
	*@exception AbleException
	*/
	public AbleDBImport() throws AbleException {
		super(defaultName);
	}

	/**
	* Constructor
	*
	*@param name Symbolic name of the bean
	* 
	*@exception AbleException
	*/ 
	public AbleDBImport(String name) throws AbleException {
		super(name);
	}

	/**
	* Opens the data source
	*
	*@exception AbleException
	*/
	public void open() throws AbleException {
		String statement;
		// Will hold a shallow copy taken before super.open rebuilds fieldList, so usage types can
		// be carried over by name afterwards. The field objects themselves are shared.
		Vector oldFields = null;

		// Any previous table is closed before a new one replaces it.
		if (importData != null) {
			importData.close();
		}
    
		// save off the current field list
		oldFields = (Vector)fieldList.clone();

		// Example: columns "*", schema "S", table "T", separator "." and where "x > 1" give
		// "SELECT * FROM S.T where x > 1". The schema is left out when null or blank, and so is
		// the where clause.
		statement = new StringBuffer().append("SELECT ").append(
			selectionColumns).append(" FROM ").toString();
			
		if (schema != null && schema.trim().length() > 0) {
			statement = new StringBuffer().append(statement).append(
				schema).append(schemaSeparator).toString();
		}
			
		statement = new StringBuffer().append(statement).append(table).toString();
		if ((selectionWhere != null) && !(selectionWhere.trim().equals(""))) {
			statement = new StringBuffer().append(statement).append(" where ").append(
				selectionWhere).toString();
		}
		
		// Needs the connection from connect; init and readObject both connect before opening.
		importData = new AbleDBTable(connection, statement);
        
		// this call does all the work...
		super.open();

	    // now go through and match up the usage types
		updateFieldUsage(oldFields);
	}
  
	/**
	 * Copies the usage type of each field from the field of the same name
	 * in the old field list.
	 *
	 */
	protected void updateFieldUsage(Vector oldFieldList) {
		// Names must match exactly, case sensitive, and the first old field with that name wins.
		// New fields without a match keep the usage set by open.
		if (oldFieldList == null || oldFieldList.isEmpty())
			return;

	    int count = fieldList.size();
	    for (int i = 0; i < count; i++) {
			AbleField field = (AbleField)fieldList.elementAt(i);

			int oldCount = oldFieldList.size();
			for (int j = 0; j < oldCount; j++) {
				AbleField oldField = (AbleField)oldFieldList.elementAt(j);

				// IF we found the field in the new but also the old list
				// take over the usage from the old list
				if (oldField.getName().equals(field.getName())) {
					field.setUsage(oldField.getUsageString());
					break;
				}
			}
	    }
	}


	/**
	* Initializes the bean
	*
	*@exception AbleException
	*/
	public void init() throws AbleException {
		// connect must run first, because super.init calls open, which builds the query on the
		// connection. Any connect failure, such as a missing driver class, is rethrown as
		// AbleException.
		try {
			connect();
		} catch (Exception exc) {
			String msg = exc.getLocalizedMessage();
			Able.MessageLog.text(4L, this, "init", msg);
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.text(262144L, this, "init", msg);
			}
			throw new AbleException(msg, exc);
		}
		super.init();
	}

	/**
	* Connects to the database
	*
	*@exception ClassNotFoundException
	*@exception SQLException
	*/
	private void connect() throws ClassNotFoundException, SQLException {
		// Loading the driver class lets it register with DriverManager.
		Class.forName(driver);
		// Credentials are passed only for a non-blank userid; otherwise the URL alone is used.
		if ((userid != null) && (userid.trim().length() > 0)) {
			connection = DriverManager.getConnection(getProtocolURL(), userid, password);
		} else {
			connection = DriverManager.getConnection(getProtocolURL());
		}
		// A dot is later placed between schema and table; the catalog separator from the
		// connection metadata does not apply there.
		schemaSeparator = ".";
	}

	/**
	* Closes the connection to the database
	*
	*@exception AbleException
	*/
	public void close() throws AbleException {
		// If closing the connection throws SQLException, super.close is skipped and the exception
		// is only traced.
		try {
			// close connection
			if (connection != null) {
				connection.close();
			}
			super.close();
		} catch (SQLException sqx) {
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(262144L, this, "close", sqx);
			}
		}
	}

	/**
	 * Reconnects to the database and reopens the query after deserialization.
	 *
	 * @param ois object input stream
	 *@exception ClassNotFoundException
	 *@exception IOException
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {

		// Saved before reconnecting because open enables data flow. The value it had after the
		// superclass state was read is put back at the end.
		boolean flow = dataFlowEnabled;

		// deserialize object
		ois.defaultReadObject();

		// restore transient variables (if necessary)
		if (importData != null) {
			// Reconnects only if an import source was serialized. connection and password are
			// transient, so connect runs with a null password when a userid is set. A failure is
			// logged and the bean's state is set to 1020 rather than thrown.
			try {
				// initialize the connection
				connect();
				// now open the query again
				open();
			} catch (SQLException sqx) {
				logger.text(4L, this, "readObject",
					sqx.getLocalizedMessage());
				if (trace.isLogging())
					trace.exception(262144L, this, "readObject", sqx);
        
				// seriously error the bean, we have lost the database connection
					setState(1020); // could not open database
				} catch (AbleException rmx) {
					logger.text(4L, this, "readObject",
					rmx.getLocalizedMessage());
				if (trace.isLogging())
					trace.exception(262144L, this, "readObject", rmx);

				// seriously error the bean, we have lost the database connection
				setState(1020); // could not open dataSource
			}
		}

		// make sure data flow isn't lost
		if (flow != dataFlowEnabled) dataFlowEnabled = flow;
	}

	/**
	* Overrides AbleObject.toString
	*
	*@return String representation of object
	*/
	public String toString() {
		StringBuffer buf = new StringBuffer();

		// The password is never included.
		buf.append("Driver: \t" + driver );
		buf.append("Protocol: \t" + protocol );
		buf.append("Subprotocol: \t" + subprotocol );
		buf.append("Database: \t" + database);
		if(userid != null)
			buf.append("Userid: \t" + userid );
		buf.append("Table name: \t" + table );
		buf.append("Schema name: \t" + schema);	
		buf.append("Connection: \t" + (connection == null ? "none" : "exists") );
		buf.append("SelectionColumn: \t" + selectionColumns );
		buf.append("SelectionWhere: \t" + selectionWhere );
		if (importData != null) {
			buf.append(importData.toString());
		}
		buf.append(super.toString());

		return buf.toString();
	}
  
	/** 
	* Gets the driver
	*
	*@return Driver
	*/
	public String getDriver() {
		return driver;
	}
	/**
	 * Sets <code>driver</code>.
	 *
	 * @param driver db driver class name
	 */
	public void setDriver(String driver) {
	  	// Takes effect at the next connect.
	  	this.driver = driver;
	}

	/** 
	* Gets the protocol
	*
	*@return Protocol
	*/
	public String getProtocol() {
		return protocol;
	}
	/**
	 * Sets <code>protocol</code>.
	 *
	 * @param protocol protocol
	 */
	public void setProtocol(String protocol) {
	  	this.protocol = protocol;
	}

	/**
	 * Gets the subprotocol.
	 *
	 * @return subprotocol
	 */
	public String getSubprotocol() {
	  	return subprotocol;
	}
	/**
	 * Sets <code>subprotocol</code>.
	 *
	 * @param subprotocol subprotocol
	 */
	public void setSubprotocol(String subprotocol) {
	  	this.subprotocol = subprotocol;
	}

	/**
	 * Returns <code>connection</code>.
	 *
	 * @return database connection
	 */
	public Connection getConnection() {
	  	return connection;
	}

	/**
	* Gets the database
	*
	*@return Database
	*/
	public String getDatabase() {
		return database;
	}
	/**
	 * Sets <code>database</code>.
	 *
	 * @param database database
	 */
	public void setDatabase(String database) {
	  	this.database = database;
	}

	/**
	 * Returns the protocol URL, a concatenation of protocol + subprotocol + database name.
	 *
	 * @return protocol URL string
	 */
	public String getProtocolURL() {
	  	// Example: "jdbc", "db2" and database "mydb" give "jdbc:db2:mydb"; a null database appears
	  	// as "null".
	  	return new StringBuffer().append(protocol).append(":").
		  	append(subprotocol).append(":").append(database).toString();
	}

	/**
	 * Gets <code>userid</code>.
	 *
	 * @return userid
	 */
	public String getUserid() {
  		return userid;
	}
	/**
	* Sets <code>userid</code>.
	*
	*@param userid userid
	*/
	public void setUserid(String userid) {
	  	this.userid = userid;
	}
  
	/**
	* Sets <code>password</code>.
	*
	*@param password password
	*/
	public void setPassword(String password) {
	  	this.password = password;
	}

	  /**
	 * Returns <code>schema</code>.
	 *
	 * @return db schema name
	 */
	public String getSchema() {
		return schema;
	}
	/**
	 * Sets <code>schema</code>.
	 *
	 * @param schema the database schema name
	 */
	public void setSchema(String schema) {
		this.schema = schema;
	}

	/**
	* Gets table name
	*
	*@return Table name
	*/
	public String getTable() {
		return table;
	}
	/**
	* Sets <code>table</code>.
	*
	*@param table table name
	*/
	public void setTable(String table) {
		this.table = table;
	}

	/**
	* Gets selection columns
	*
	*@return Selection columns
	*/
	public String getSelectionColumns() {
		return selectionColumns;
	}
	/**
	 * Sets <code>selectionColumns</code>.
	 *
	 * @param selectionColumns selectionColumns 
	 */
	public void setSelectionColumns(String selectionColumns) {
		this.selectionColumns = selectionColumns;
	}

	/**
	* Gets selection clause
	*
	*@return Selection clause
	*/
	public String getSelectionWhere() {
		return selectionWhere;
	}
	/**
	 * Sets <code>selectionWhere</code>.
	 *
	 * @param selectionWhere selectionWhere 
	 */
	public void setSelectionWhere(String selectionWhere) {
		this.selectionWhere = selectionWhere;
	}

	/**
	* Return the copyright notice
	*
	*@return Copyright notice
	*/
	public static String Copyright() {
   		return ("(C) Copyright IBM Corporation 1999, 2003.");
	}
}
