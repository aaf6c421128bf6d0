package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleException;
import com.ibm.able.beans.AbleDBExport;
import com.ibm.able.beans.AbleDBImport;
import com.ibm.able.beans.AbleDBTable;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

/**
 * Private implementation of the Platform Persistence System Rmi service.
 */

// ===============================
public final class RmiPlatformPersistenceSystem
// ===============================
extends AbleBasicService
implements RmiPlatformPersistenceService
{

	static final String COPYRIGHT = " Licensed Materials - Property of Example Corp, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/* 
	 * private attributes
	 * 
	 */
	private String driver;	
	private String protocol;
	private String subProtocol;
	/**
	 * This is the sleep time of each export bean's timer, in the units setSleepTime expects. It
	 * stays 0 when persistence-dbFlushTime is not configured.
	 */
	private long DBFlushTime;
	private boolean DBResetAllFlag = false;
	/**
	 * This replaces any column type given as "blob-type" (any case) in createTableConnection. The
	 * blob-type property overrides the default.
	 */
	private String BLOBType = "BLOB"; 
	/**
	 * Both tables use the key databaseName + ":" + tableName. Entries are added and removed in
	 * pairs, and terminateService relies on every export key having an import partner.
	 */
	private Hashtable wrapperedImportBeans = new Hashtable();
	private Hashtable wrapperedExportBeans = new Hashtable();

	/*
	 * Most of the constructor code is in ctorHelper.
	 */
	public RmiPlatformPersistenceSystem() throws Exception {
		super();
		ctorHelper();
	}

	/*
	 * Most of the constructor code is in ctorHelper.
	 */
	public RmiPlatformPersistenceSystem (ServiceProperties theServiceProperties) throws Exception {
		super (theServiceProperties);
		ctorHelper();
		// Only the properties constructor binds the service to the registry.
		bindServiceToRegistry();
	}

	public void	terminateService (AbleSecureKey key) throws AbleException, NamingException {
		String lclM = "terminateService";

		if (Able.Preferences.isSecure()) {
			//verify the key and make sure we have the TrustLevel to perform this operation
			mySecSppt.verifyKey (key);
			mySecSppt.verifyTrustLevel (key, lclM);
		}

		//Quit all of the AbleAgent that were created for this service
		Enumeration e = wrapperedExportBeans.keys();
		String name;
		// Beans are looked up by the export keys. Each import bean uses the same key, so both
		// beans of every table are quit.
		for (; e.hasMoreElements();) {
			name = (String)e.nextElement();
			((AbleDBExportWrapper_)wrapperedExportBeans.get(name)).quitAll();
			((AbleDBImportWrapper_)wrapperedImportBeans.get(name)).quitAll();
		}

		//Generate the access key that we'll need for getting the right TrustLevel
		AbleSecureKey lclSecureKey = null;
		if (Able.Preferences.isSecure()) {
			// The parent terminate receives a freshly generated key in secure mode and null
			// otherwise.
			lclSecureKey = mySecSppt.generateKey (key);
		}
		super.terminateService (lclSecureKey);
	}

	/** Overrides AbleService method.
	 * <BR>
	 * @return String        the Able service name
	 */
	public String
	getBindingName()
	{
		// This is the name the service is bound under in the registry.
		return "persistence-service";
	}

	public void createTableConnection (String databaseName, String tableName, String schema, String[] columnNames, String[] columnTypes, AbleSecureKey key)
	throws	AbleException, RemoteException, PlatformPersistenceException
	{
		String lclM = "createTableConnection";
		
		if (databaseName == null){
			throw new PlatformPersistenceException("The Database Name must not be null");
		}
		if (tableName == null){
			throw new PlatformPersistenceException("The Table Name must not be null");
		}
		if (columnNames == null){
			throw new PlatformPersistenceException("The Column Names must not be null");
		}
		if (columnTypes == null){
			throw new PlatformPersistenceException("The Column Types must not be null");
		}
		
		// If the columnTypes and columnNames arrays are different lengths, we cannot create a table.
		// From this point on, we will assume the columnName and columnTypes arrays are of equal length
		if (columnTypes.length != columnNames.length)
			throw new PlatformPersistenceException ("The Column Types and Column Names arrays must be of the same length");

		if (Able.Preferences.isSecure())
		{
			try {
				mySecSppt.verifyKey (key);
			}
			catch ( Exception e ) {
				String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object[] { key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
				myMsgLog.text (4L, this, lclM, lclMsg);
				myMsgLog.text (4L, this, lclM, e.getLocalizedMessage());
				if (myTrcLog.isLogging())
					myTrcLog.exception (262144L, this, lclM, e);
				throw new PlatformPersistenceException (lclMsg, e);
			}
		}

		// Check for existing connections with this configuration
		if (wrapperedExportBeans.containsKey (databaseName+":"+tableName))
			return;

		// In secure mode the agent name from the verified key becomes the owner that later trust
		// checks compare against. Otherwise the owner is null.
		AbleDBExportWrapper_ exportDB = new AbleDBExportWrapper_ (this, Able.Preferences.isSecure() ? key.getVan() : null);
		exportDB.setDriver(this.driver);
		exportDB.setProtocol(this.protocol);
		exportDB.setSubprotocol(this.subProtocol); 				
		exportDB.setDatabase(databaseName);			
		exportDB.setTable(tableName.toUpperCase());
		exportDB.setSchema(schema);
		
		Connection lclConnection = null;
		String lclProtocol;

		try
		{
			// Loading the driver class lets DriverManager find it for the URL on the next line.
			Class.forName(this.driver);
			// The URL attribute create=true asks drivers that support it to create the database on
			// first connect.
			lclProtocol = exportDB.getProtocolURL() + ";create=true";
			lclConnection = DriverManager.getConnection(lclProtocol);
		}
		catch (SQLException e)
		{
			String lclMsg = "Error creating connection to: "+databaseName+":"+tableName+"\nERROR = "+e;
			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
			throw new PlatformPersistenceException(lclMsg);
		}
		catch (ClassNotFoundException exc)
		{
			String lclMsg = exc.getLocalizedMessage();
			myMsgLog.text (Able.MSG_ERROR, this, "init", lclMsg);
			throw new PlatformPersistenceException(lclMsg);
		}
		
		try {			
			// see if this table already exists in this database.
			DatabaseMetaData dmd = lclConnection.getMetaData();
			String lclSchema = exportDB.getSchema();
			// A blank schema falls back to the connection's user name, so the metadata lookup
			// searches the user's default schema.
			if (lclSchema == null || lclSchema.length() == 0)
				lclSchema = dmd.getUserName();
			ResultSet tbl = dmd.getTables(null,lclSchema,exportDB.getTable().toUpperCase(),null);
	
			// An existing table is reused as it is. Its columns are not checked against
			// columnNames or columnTypes.
			if (!tbl.next()) { // No existing rows found for given table name
				tbl.close();
				if (myTrcLog.isLogging()) 
					myTrcLog.text(Able.TRC_HIGH, this, lclM, "No existing table " + exportDB.getTable());
				// Names and types go into the SQL text unchanged. For example, names {"ID","DATA"}
				// with types {"INT","blob-type"} and BLOBType "BLOB" give "CREATE TABLE X ( ID
				// INT, DATA BLOB)" when the schema table is X.
				StringBuffer createTableString = new StringBuffer("CREATE TABLE "+ exportDB.getSchemaTable() + " (");

				// Build the create table string from the stored types and column names
				for (int i= 0; i < columnNames.length; ++i) {
					String columnType = columnTypes[i];
					// Use whatever the user set for a blob type
					
					if(columnType.equalsIgnoreCase("blob-type")) 
						columnType = BLOBType; 										
					
					createTableString.append(" " + columnNames[i] + " " + columnType);
					// Append a comma if more columns remain
					if (columnNames.length > (i + 1)) {
						createTableString.append(",");
					}
				}
				createTableString.append(")");

				if (myTrcLog.isLogging()) 
					myTrcLog.text(Able.TRC_HIGH, this, lclM, "Attempting to run create statement: " + createTableString.toString());
					
				// Run the create statement
				Statement ps = lclConnection.createStatement();												
				ps.execute(createTableString.toString());
				myMsgLog.text(Able.MSG_INFO, this, lclM, 
					AblePlatform.NlsMsg("PPS_SuccessfullyCreatedTable", new Object[] {tableName, databaseName}));
				ps.close();
			}
			else {
				if (myTrcLog.isLogging()) 
					myTrcLog.text(Able.TRC_HIGH, this, lclM, "Existing table " + tbl.getString("TABLE_NAME"));
				tbl.close();
			}
		} catch (SQLException sqle) {
			String lclMsg = AblePlatform.NlsMsg("PPS_ErrorCreatingTable", new Object[] {tableName, databaseName});
			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
			myMsgLog.text (Able.MSG_ERROR, this, lclM, sqle.getLocalizedMessage());
			if (myTrcLog.isLogging())
				myTrcLog.exception (Able.TRC_LOW, this, lclM, sqle);
			throw new PlatformPersistenceException(lclMsg);
		}		
		
		try {
			exportDB.init(lclConnection);
		} catch (AbleException ae) {
			String lclMsg = "Error creating export DB: "+databaseName+":"+tableName+"\nERROR = "+ae;
			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
			throw new PlatformPersistenceException(lclMsg);
		}
		
		AbleDBImportWrapper_ importDB = new AbleDBImportWrapper_ (this);
		importDB.setDriver(this.driver);
		importDB.setProtocol(this.protocol);
		importDB.setSubprotocol(this.subProtocol);
		importDB.setDatabase(databaseName);			
		importDB.setTable(tableName.toUpperCase());
		importDB.setSchema(schema);
		importDB.init();						
		
		//Get rid of all data if we were told to do so
		if(this.DBResetAllFlag) {
			// This runs each time a new table connection is registered while the flag is on, not
			// only once at startup. It clears the whole table through an empty where string.
			exportDB.delete("");		
		}		
			
		//Stash the new beans into the local hashtable.
		wrapperedExportBeans.put (databaseName+":"+tableName, exportDB);
		wrapperedImportBeans.put (databaseName+":"+tableName, importDB);
	}			

	public void insert (
		String databaseName, String tableName, Serializable[] insertData, AbleSecureKey key)
	throws	RemoteException, PlatformPersistenceException, AbleException {
		String lclM = "insert";

		if (insertData == null) {
			throw new PlatformPersistenceException("The insertData must not be null");
		}
		if (Able.Preferences.isSecure())
		{
			try {
				mySecSppt.verifyKey (key);
			}
			catch ( Exception e ) {
				String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object[] { key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
				myMsgLog.text (4L, this, lclM, lclMsg);
				myMsgLog.text (4L, this, lclM, e.getLocalizedMessage());
				if (myTrcLog.isLogging())
					myTrcLog.exception (262144L, this, lclM, e);
				throw new PlatformPersistenceException (lclMsg, e);
			}
		}							

		AbleDBExportWrapper_ db =
			(AbleDBExportWrapper_)wrapperedExportBeans.get (
				databaseName+":"+tableName);
		if (db == null)
		{
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_TableConnectionNotFound", new Object[] {tableName, databaseName});
			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
			throw new PlatformPersistenceException (lclMsg);
		}
		// If not at the given trust level, throw an exception
		if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged (db.getCreateVan(),key,lclM))												
		{
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_RequestNotAuthorized", new Object[]
				{lclM, tableName, databaseName});
  			myMsgLog.text (4L, this, lclM, lclMsg);
  			if (myTrcLog.isLogging())
	  			myTrcLog.text (262144L, this, lclM, lclMsg);
  			throw new PlatformPersistenceException (lclMsg);
  		}	  			
		
		// The insert is only queued here. The export bean writes it later on its timer thread, so
		// this method returns before the row reaches the database.
		db.postPersistEvent (PlatformPersistenceService.INSERT_TYPE, insertData);
	}
	
	
	public void update (
		String databaseName, String tableName, Map updateMap,
		Map whereMap, AbleSecureKey key)
	throws	RemoteException, PlatformPersistenceException
	{
		String lclM = "update";

		if (updateMap == null) {
			throw new PlatformPersistenceException("The updateMap must not be null");
		}
		if (whereMap == null) {
			// A null where map is treated as empty rather than rejected.
			whereMap = new HashMap();
		}
		if (Able.Preferences.isSecure()) {
			try {
				mySecSppt.verifyKey (key);
			}
			catch (Exception e) {
				String lclMsg = AblePlatform.NlsMsg(
					"SecOn_UnableToVerifyKey",
					new Object[] {key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
				myMsgLog.text (4L, this, lclM, lclMsg);
				myMsgLog.text (4L, this, lclM, e.getLocalizedMessage());
				if (myTrcLog.isLogging())
					myTrcLog.exception (262144L, this, lclM, e);
				throw new PlatformPersistenceException (lclMsg, e);
			}
		}

		AbleDBExportWrapper_ db = (AbleDBExportWrapper_)wrapperedExportBeans.get (databaseName+":"+tableName);
		if (db == null) {
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_TableConnectionNotFound",
				new Object[] {tableName, databaseName});
			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
			throw new PlatformPersistenceException (lclMsg);
		}
		
		// If not at the given trust level, throw an exception
		if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged (db.getCreateVan(),key,lclM)){
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_RequestNotAuthorized", new Object[]
				{lclM, tableName, databaseName});
  			myMsgLog.text (4L, this, lclM, lclMsg);
  			if (myTrcLog.isLogging())
	  			myTrcLog.text (262144L, this, lclM, lclMsg);
  			throw new PlatformPersistenceException (lclMsg);
  		}		
			
		db.postPersistEvent(PlatformPersistenceService.UPDATE_TYPE, new Object[]{updateMap, whereMap});
	}
	
	public void delete (
		String databaseName, String tableName, Object whereObject, AbleSecureKey key)
	throws	RemoteException, PlatformPersistenceException	
	{
		String lclM = "delete";

		if (Able.Preferences.isSecure()) {
			try {
				mySecSppt.verifyKey (key);
			}
			catch (Exception e) {
				String lclMsg = AblePlatform.NlsMsg(
					"SecOn_UnableToVerifyKey",
					new Object[] {key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
				myMsgLog.text (4L, this, lclM, lclMsg);
				myMsgLog.text (4L, this, lclM, e.getLocalizedMessage());
				if (myTrcLog.isLogging())
					myTrcLog.exception (262144L, this, lclM, e);
				throw new PlatformPersistenceException(lclMsg, e);
			}
		}

		AbleDBExportWrapper_ db = (AbleDBExportWrapper_)wrapperedExportBeans.get (databaseName+":"+tableName);
		if (db == null) {
			String lclMsg = AblePlatform.NlsMsg("PPS_TableConnectionNotFound", new Object[] {tableName, databaseName});
			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
			throw new PlatformPersistenceException (lclMsg);
		}

		// If not at the given trust level, throw an exception
		if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged (db.getCreateVan(), key,lclM))
		{
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_RequestNotAuthorized",
				new Object[] {lclM, tableName, databaseName});
  			myMsgLog.text (4L, this, lclM, lclMsg);
  			if (myTrcLog.isLogging())
	  			myTrcLog.text (262144L, this, lclM, lclMsg);
  			throw new PlatformPersistenceException (lclMsg);
  		}		

		db.postPersistEvent (PlatformPersistenceService.DELETE_TYPE, whereObject);
	}

	public Object[] select (
		String databaseName, String tableName, String columnString, String whereString, AbleSecureKey key)
	throws	AbleException, RemoteException, PlatformPersistenceException
	{
		String		lclM = "select";			
		
		if (Able.Preferences.isSecure())
		{
			try {
				mySecSppt.verifyKey (key);
			}
			catch ( Exception e ) {
				String lclMsg = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey", new Object[] { key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
				myMsgLog.text (4L, this, lclM, lclMsg);
				myMsgLog.text (4L, this, lclM, e.getLocalizedMessage());
				if (myTrcLog.isLogging())
					myTrcLog.exception (262144L, this, lclM, e);
				throw new PlatformPersistenceException (lclMsg, e);  // wrap this sec exception
			}
		}

		// Rows still waiting in an export bean's queue are not in the database yet, so a select
		// can miss writes that were posted just before it.
		Vector selectedInfo = new Vector();
		AbleDBImportWrapper_ importDb =
			(AbleDBImportWrapper_)wrapperedImportBeans.get (
				databaseName+":"+tableName);
		if (importDb == null)
		{
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_TableConnectionNotFound", new Object[] {tableName, databaseName});
			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
			throw new PlatformPersistenceException (lclMsg);
		}
		// Both maps are always updated together, so this entry exists whenever importDb does.
		AbleDBExportWrapper_ db =
			(AbleDBExportWrapper_)wrapperedExportBeans.get (
				databaseName+":"+tableName);

		// If not at the given trust level, throw an exception
		if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged (db.getCreateVan(),key,lclM))										
		{
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_RequestNotAuthorized", new Object[]
				{lclM, tableName, databaseName});
  			myMsgLog.text (4L, this, lclM, lclMsg);
  			if (myTrcLog.isLogging())
	  			myTrcLog.text (262144L, this, lclM, lclMsg);
  			throw new PlatformPersistenceException (lclMsg);
  		}	  		
		
		String lclColumnString = columnString;
		// A null or blank column list selects every column.
		if (columnString == null ||
			columnString.trim().equalsIgnoreCase(""))
			lclColumnString = "*";
		// There is one import bean per table, and its selection columns, where clause and cursor
		// are shared. Locking it keeps concurrent selects from mixing each other's query or rows.
		synchronized (importDb) {
		importDb.setSelectionColumns (lclColumnString);
		importDb.setSelectionWhere (whereString);
		importDb.open();
		// Read the data in while there is more to be read
		if (importDb.getNumRecords() > 0)
		{
			do
			{
				importDb.process();
				Object[] ob = (Object[]) importDb.getOutputBuffer();
				Serializable[] deserializedObjects = new Serializable[ob.length];				
				for (int i= 0; i < ob.length; ++i) {
					if (ob[i] instanceof Blob) {
						try {
							// Blob positions start at 1, and the whole blob is read into one
							// array.
							byte[] blobBytes = ((Blob)ob[i]).getBytes(1, (int)((Blob)ob[i]).length());
							deserializedObjects[i] = AblePersistenceSupport.Deserialize(blobBytes); // We need the blob to be converted into a byte array
						} 
						catch (SQLException sqle) {
							String lclMsg = AblePlatform.NlsMsg(
								"PPS_ErrorDeserializingFromBlob", new Object[]
								{tableName, databaseName, columnString, whereString});
				  			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
				  			if (myTrcLog.isLogging())
					  			myTrcLog.text (Able.TRC_LOW, this, lclM, lclMsg);
				  			throw new PlatformPersistenceException (lclMsg);
						}
					}
					else {
						// Serialized objects may also be stored as an array of bytes
						// rather than a binary stream.
						if (ob[i] instanceof byte[]){
							try {
								deserializedObjects[i] = AblePersistenceSupport.Deserialize((byte[]) ob[i]);
							}
							catch (Exception e) {
								deserializedObjects[i] = (byte[]) ob[i];
							}
						}
						else 
							if (ob[i] instanceof Serializable) {
								deserializedObjects[i] = (Serializable) ob[i]; // We don't have to do anything, the object is of the correct type.
							}
							else {
								String lclMsg = AblePlatform.NlsMsg(
									"PPS_PersistedDataIsWrongType", new Object[]
									{tableName, databaseName, columnString, whereString});
					  			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
					  			if (myTrcLog.isLogging())
						  			myTrcLog.text (Able.TRC_LOW, this, lclM, lclMsg);
					  			throw new PlatformPersistenceException (lclMsg);
							}
					}
				}				
				selectedInfo.add(deserializedObjects);
			}
			while (!importDb.eof());
		}
		}

		return selectedInfo.toArray();
	}

	public void close (String databaseName, String tableName, AbleSecureKey key)
	throws	AbleException, RemoteException, PlatformPersistenceException
	{
		String lclM = "close";

		if (Able.Preferences.isSecure()) {
			try {
				mySecSppt.verifyKey (key);
			}
			catch (Exception e) {
				String lclMsg = AblePlatform.NlsMsg(
					"SecOn_UnableToVerifyKey",
					new Object[] {key == null ? "null" : key.getVan().getName(), key == null ? "null" : key.getExpriationID()});
				myMsgLog.text (4L, this, lclM, lclMsg);
				myMsgLog.text (4L, this, lclM, e.getLocalizedMessage());
				if (myTrcLog.isLogging())
					myTrcLog.exception (262144L, this, lclM, e);
				throw new PlatformPersistenceException (lclMsg, e); // wrap this sec exception
			}
		}

		AbleDBExportWrapper_ exportDb =
			(AbleDBExportWrapper_)wrapperedExportBeans.get (
				databaseName+":"+tableName);
		AbleDBImportWrapper_ importDb =
			(AbleDBImportWrapper_)wrapperedImportBeans.get (
				databaseName+":"+tableName);
		if (importDb == null || exportDb == null)
		{
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_TableConnectionNotFound", new Object[] {tableName, databaseName});
			myMsgLog.text (Able.MSG_ERROR, this, lclM, lclMsg);
			throw new PlatformPersistenceException (lclMsg);
		}
		// If not at the given trust level, throw an exception
		if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged (exportDb.getCreateVan(), key,lclM))												
		{
			String lclMsg = AblePlatform.NlsMsg(
				"PPS_RequestNotAuthorized", new Object[]
				{lclM, tableName, databaseName});
  			myMsgLog.text (4L, this, lclM, lclMsg);
  			if (myTrcLog.isLogging())
	  			myTrcLog.text (262144L, this, lclM, lclMsg);
  			throw new PlatformPersistenceException (lclMsg);
  		}	  							
		// The entries are removed before the beans quit, so later calls for this table fail with
		// PPS_TableConnectionNotFound.
		wrapperedExportBeans.remove (databaseName+":"+tableName);
		wrapperedImportBeans.remove (databaseName+":"+tableName);
		exportDb.quitAll();
		importDb.quitAll();
	}	
	
	/* (non-javadoc)
	 * Helper routine for the service constructor which just does some duplicate work
	 * for the constructors.
	 */
	private void ctorHelper() throws Exception {
		// Property names match in any case, and keys that are not Strings are ignored. If two
		// names differ only in case, the one enumerated last wins.
		Object p = null;
		Enumeration e = myServiceProperties.getAll().keys();
		while (e.hasMoreElements()) {
			p = e.nextElement();
			if (p instanceof String) {
				if (((String)p).equalsIgnoreCase("persistence-driver")) {
					this.driver = (String)myServiceProperties.get((String) p);
				}
				else if (((String)p).equalsIgnoreCase("persistence-protocol")) {
					this.protocol = (String)myServiceProperties.get((String) p);
				}
				else if (((String)p).equalsIgnoreCase("persistence-subProtocol")) {
					this.subProtocol = (String)myServiceProperties.get((String) p);
				} else if (((String)p).equalsIgnoreCase("blob-type")) {
					this.BLOBType = (String)myServiceProperties.get((String) p);
				}
				else if (((String)p).equalsIgnoreCase("persistence-dbFlushTime")) {
					// A non-numeric flush time throws NumberFormatException, which makes the
					// constructor fail.
					this.DBFlushTime = new Long((String)myServiceProperties.get((String) p)).longValue();
				}
				else if (((String)p).equalsIgnoreCase("persistence-dbResetAll")) {
					// Only "on", trimmed and in any case, turns reset on. Every other value turns
					// it off.
					this.DBResetAllFlag = ((String)myServiceProperties.get((String) p)).trim().equalsIgnoreCase("on") ? true : false;
				}					
			}
		}		
		// The service reports Running as soon as the properties are read, before any table
		// connection exists.
		setState (Running);
	}

	/*
	 * Private class that is the same as the AbleDBImport bean except it is not rmi remote and is hence
	 * usable as a real object rather than a stub object.  It also is specifically tailored for use in
	 * this RMI service.
	 * 
	 */
	//=======================================
	private static class AbleDBImportWrapper_
	//=======================================
	extends AbleDBImport
	{
		static final String COPYRIGHT = " Licensed Materials - Property of Example Corp, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private final RmiPlatformPersistenceSystem persistenceSystem;
		
		/**
		 * AbleDBImport initialization.
		 * <BR> 
		 * @exception AbleException  agent specific exception
		 */
		public AbleDBImportWrapper_(RmiPlatformPersistenceSystem persistenceSystem) throws AbleException {
			super();
			this.persistenceSystem = persistenceSystem;
		}

		/**
		 * Method to create statement and open the table for querying.  Based upon
		 * the fields in the fieldList, firePropertyChange events for changes in
		 * the records, fields, and database are fired.
		 * <BR>
		 * @exception  AbleException  agent specific exception
		 */
		public void open () throws AbleException {
			String statement;
			Vector oldFields = null;

			if (importData != null)
				importData.close();
			// save the old form of the table
			oldFields = (Vector)fieldList.clone();

			// create the new statement.
			// This assumes the fields and order were set before hand.

			statement = "SELECT ";
			// add user specified selection columns here
			statement += this.selectionColumns;
			
			// The columns and the where clause are pasted in as given. For example, columns "A,B",
			// table T, no schema and where "A > 1" give "SELECT A,B FROM T where A > 1".
			statement += " FROM ";
			// The schema and its separator are added only when the schema is not blank.
			if ( schema != null) {
				if (schema.trim().length() > 0 )
					statement += schema + this.schemaSeparator;
			}
			statement += table;
			if ( (selectionWhere == null) || (selectionWhere.trim().equals("")) ) {
			}
			else
				statement += " where " + selectionWhere;

			importData = new AbleDBTable (connection, statement);
			ableAbstractImportOpen ();
			updateFieldUsage (oldFields);
		}
		
		/**
		 * Method to access the table and read the next set of records.
		 * The data buffer is then changed.
		 * <BR>
		 * @exception  AbleException  agent specific exception
		 */

		public void process() throws AbleException {
			if ( (importData != null) && (importData.isReady()) ) {
				// get next epoch of records
				outSym = getNextTextRecord (); // text protocol

				outputBuffer = outSym;

				dataChanged (outputBuffer);
				recordsRead++;
				if(trace.isLogging())
					trace.text (Able.TRC_HIGH, this, "process","Processed record <" + recordIndex + "> of <" + numRecords + ">; <" + recordsRead + "> records read; total epochs <" + numEpochs + ">.");
				// After the last of numRecords is read, the counter goes back to zero and
				// endOfFile is signalled.
				if ( recordsRead >= numRecords ) {
					recordsRead = 0;
					endOfFile ();
				}
				return;
			}
		} // end process() method

		/**
		 * Method that prepares the DBImport Agent to fetch records from the
		 * database. Optimal buffer sizes are determined and output ports are
		 * prepared.  Based upon the fields in the fieldList, firePropertyChange
		 * events for changes in the records, fields, and database are fired.
		 * <BR>
		 * @exception  AbleException  agent specific exception
		 */

		private void
		ableAbstractImportOpen()
		throws AbleException
		{
			if (importData != null)
			{
				// try buffer setting
				importData.setBufferSize (bufferSize);

				// Get the field list from the database and set it
				if (computeStatistics)
				{
					// The Import DBAgent has the field list first
					fieldList.removeAllElements();
					importData.setFieldList(fieldList);
					importData.open();
					fieldList = importData.getFieldList();
					// show this Agent has its data
					computeStatistics = false;
				}
				else
				{
					// the database has the field list. Smaller Agent, but more processing is needed
					// to create field list.  The following statement needs to be
					// listed before importData.open(), or else only the metadata from the last
					// epoch will return for each field.
					fieldList = getAgentFieldList();
					importData.open();
					importData.setFieldList (fieldList);
				}

				numRecords = importData.getNumRecords();
				numFieldsPerRecord = importData.getNumFieldsPerRec();

				bufferSize = importData.getBufferSize();

				generateRandomIndices (bufferSize);

				// in text protocol
				textData = importData.getTextData ();
				// The buffer is sized to the record width and filled with "null" strings, so
				// listeners see the right shape before the first record.
				outputBuffer = new Object[numFieldsPerRecord];
				for (int i = 0; i < numFieldsPerRecord; i++)
					((Object[]) outputBuffer)[i] = "null";

				recordsRead = 0;
				recordIndex = -1;
				bufferRecordIndex = -1;

			}

			if (!dataFlowEnabled)
				setDataFlowEnabled(true);

			chgSupport.firePropertyChange("dataSource", null, null);

			dataChanged (outputBuffer);
		} // end of ableAbstractImportOpen() method

	} // end of class AbleDBImportWrapper_

	/*
	 * Private class that is the same as the AbleDBExport bean except it is not rmi remote and is hence
	 * usable as a real object rather than a stub object.  It also is specifically tailored for use in
	 * this RMI service.
	 * 
	 */
	//====================================
	private static class AbleDBExportWrapper_
	//====================================
	extends AbleDBExport
	{
		static final String COPYRIGHT = " Licensed Materials - Property of Example Corp, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private VerifiableAgentName createVan;
		private final RmiPlatformPersistenceSystem persistenceSystem;
		
		public AbleDBExportWrapper_(RmiPlatformPersistenceSystem persistenceSystem, VerifiableAgentName createVan) throws AbleException {
			super();
			
			this.persistenceSystem = persistenceSystem;
			//The createVan is used to make sure that this object can only be written to by the agent
			//that initially created it.
			this.createVan = null;
			this.createVan = createVan;
		}
		
		public VerifiableAgentName getCreateVan() {
			return this.createVan;
		}
		
		/**
		 * Enables timer-driven event processing and then attaches the export bean
		 * to the given database connection.
		 */
		public void
		init (Connection c)
		throws AbleException
		{
			//Set our message processing event queue properties
			setTimerEventProcessingEnabled (true);
			setSleepTime (this.persistenceSystem.DBFlushTime);
			// Events can be posted but are not processed when posted. They wait for
			// processTimerEvent, which fires every DBFlushTime as set just above.
			setAbleEventProcessingEnabled (Able.ProcessingDisabled_PostingEnabled);
			
			setDataFlowEnabled (false);
			
			// The timer and event settings are made before the parent init so the bean already
			// runs in queued mode when it attaches to the connection.
			super.init (c);
		}		

		/**
		 * This service counts on synchronized input for coherent database entrys.  
		 * This overides the AbleDBExport processTimerEvent so that we can implement update
		 * and delete actions.
		 */
		//=====================
		public synchronized void
		processTimerEvent()
		//=====================
		{
			String lclM = "processTimerEvent";
			AbleEvent theEvent = null;

			try {
				// Events are drained one at a time until the queue is empty. Ids other than
				// insert, update and delete are skipped without effect.
				for (theEvent = eventQueue.getEvent(); theEvent != null; theEvent = eventQueue.getEvent()) {
					switch (theEvent.getId()) {
						case PlatformPersistenceService.INSERT_TYPE:
							processAbleEvent (theEvent);
							break;
							
						case PlatformPersistenceService.UPDATE_TYPE:
							// The update argument has the form [updateMap, whereMap], as posted by
							// postPersistEvent.
							Object[] updateData = (Object[])theEvent.getArgObject();
							update((Map)updateData[0], (Map)updateData[1]);
							break;
						
						case PlatformPersistenceService.DELETE_TYPE:
							Object whereObject = theEvent.getArgObject();
							if (whereObject instanceof String) {
								delete((String)whereObject);
							}
							else if (whereObject instanceof Map){
								delete((Map)whereObject);
							}
							else {
								// Any other where object, including null, becomes an empty where
								// string, which deletes every row in the table.
								delete("");
							}
							break;
					}
				}
			}
			catch (AbleException ae) {
				persistenceSystem.myMsgLog.text (Able.MSG_ERROR, this, lclM, ae.getLocalizedMessage());
				if (persistenceSystem.myTrcLog.isLogging())
					persistenceSystem.myTrcLog.exception (Able.TRC_LOW, this, lclM, ae);
			}
		}
		
		
		/**
		 * Post a persist event to the event queue.
		 */
		//===================
		private void postPersistEvent (int type, Object argObject)
		throws AbleException
		//===================
		{
			// Locking the queue keeps each event's serialized arguments complete before another
			// thread can post. A type other than the three handled cases posts nothing.
			synchronized (eventQueue) {
				switch(type) {

					case PlatformPersistenceService.INSERT_TYPE:
						//Since we have to serialize in order to persist objects we might as 
						//well serialize here and spreadout the serialization work.
						Serializable[] args = (Serializable[])argObject;
						Object[] serializedArgs = new Object[args.length];
						for (int i = 0; i < args.length; i++) {
							// Base SQL values are stored as they are. Anything else is serialized
							// first, and select later turns blob or byte-array columns back into
							// objects.
							serializedArgs[i] = AblePersistenceSupport.isBaseSQLObject(args[i])
								? args[i]
								: AblePersistenceSupport.Serialize(args[i]);
						}
						eventQueue.postEvent(new AbleEvent(this, serializedArgs, type));
						break;
						
					case PlatformPersistenceService.UPDATE_TYPE:
						Map serializedUpdateMap = new HashMap(), serializedWhereMap = new HashMap();
						Map updateMap = (Map)((Object[])argObject)[0]; //Argument of the form [updateMap, whereMap] 
						Map whereMap = (Map)((Object[])argObject)[1];
						Iterator it = updateMap.keySet().iterator();
						Object key;
						Serializable serializedValue;
						while (it.hasNext()) {
							key = it.next();
							// A map value that is not Serializable fails this cast, so the caller
							// gets the ClassCastException and nothing is queued.
							serializedValue = (Serializable)updateMap.get(key);
							serializedUpdateMap.put (key, 
													 AblePersistenceSupport.isBaseSQLObject(serializedValue)
													 	? serializedValue
													 	: AblePersistenceSupport.Serialize(serializedValue));
						}
						it = whereMap.keySet().iterator();
						while (it.hasNext()) {
							key = it.next();
							serializedValue = (Serializable)whereMap.get(key);
							serializedWhereMap.put (key,
													AblePersistenceSupport.isBaseSQLObject(serializedValue)
														? serializedValue
														: AblePersistenceSupport.Serialize(serializedValue));
						}
						eventQueue.postEvent (new AbleEvent (this, new Object[] { serializedUpdateMap, serializedWhereMap }, type));
						break;
						
					case PlatformPersistenceService.DELETE_TYPE:
						//Serialize the values if the whereObject is a Map
						if (argObject instanceof Map) {
							Map serializedDeleteMap = new HashMap();
							Map deleteMap = (Map)argObject;
							it = deleteMap.keySet().iterator();
							while (it.hasNext()) {
								key = it.next();
								serializedValue = (Serializable)deleteMap.get(key);
								serializedDeleteMap.put (key,
														 AblePersistenceSupport.isBaseSQLObject(serializedValue)
														 	? serializedValue
														 	: AblePersistenceSupport.Serialize(serializedValue));
							}
							eventQueue.postEvent (new AbleEvent (this, serializedDeleteMap, type));
						}
						else {
							eventQueue.postEvent (new AbleEvent (this, argObject, type));
						}
				}	
			}
		}
	}

	private static String getCopyright() {
		return Able.Copyright();
	}
}
