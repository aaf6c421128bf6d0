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
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.agent.service.ServiceProperties;
import javax.agent.service.naming.NamingException;

/**
 * The RmiPlatformPersistenceSystem service provides RMI access to
 * database table persistence.
 *
 */
final public class RmiPlatformPersistenceSystem extends
   AbleBasicService implements RmiPlatformPersistenceService {

   // Persistence Service cannot reset all without user intervention
   private boolean DBResetAllFlag = false;

   // BLOB Type to be used for creating tables.
   private String BLOBType = "BLOB";

   private String driver;
   private String protocol;
   private String subProtocol;
   private String userid;
   private String password;

   private long DBFlushTime;

   private Hashtable wrapperedImportBeans = new Hashtable();
   private Hashtable wrapperedExportBeans = new Hashtable();

   /**
    * RmiPlatformPersistenceSystem constructor.
    *
    * @exception java.lang.Exception if an error occurs during initialization, such as the setting of service properties.
    */
   public RmiPlatformPersistenceSystem() throws Exception {
      super();

      ctorHelper();
   }

   /**
    * Constructs the service with the given properties and binds it to the registry.
    *
    * @param theProps administrator-defined properties for this service.
    *
    * @exception java.lang.Exception if an error occurs during initialization, such as the setting of service properties.
    */
   public RmiPlatformPersistenceSystem(ServiceProperties theProps) throws
      Exception {
      super(theProps);

      ctorHelper();
      bindServiceToRegistry();
   }

   /**
    * Call this method to stop and destroy a service after it has been initialized.
    *
    * @param key user"s key that proves it has sufficient privileges to call this method.
    *
    * @exception AbleException if an Able-related error occurs.
    * @exception NamingException if an error occurs while attempting to unbind this service from the Naming Service.
    */
   public void terminateService(AbleSecureKey key)
      throws AbleException, NamingException {

      String methodName = "terminateService";

      if (Able.Preferences.isSecure()) {

         /* Make sure that the key is valid */

         mySecSppt.verifyKey(key);

         /* Make sure the user has proper authority to use this service */

         mySecSppt.verifyTrustLevel(key, methodName);

      }

      Enumeration enumeration = wrapperedExportBeans.keys();

      while (enumeration.hasMoreElements()) {
         String key2 = (String) enumeration.nextElement();

         ( (AbleDBExportWrapper_) wrapperedExportBeans.get(key2)).quitAll();
         ( (AbleDBImportWrapper_) wrapperedImportBeans.get(key2)).
            quitAll();
      }

      super.terminateService(Able.Preferences.isSecure() ? mySecSppt.generateKey(key) : null);
   }

   /**
    * Obtains the name the PlatformPersistenceService service will use to bind to the local Naming Service upon startup.
    *
    * @return the service"s binding name.
    */
   public String getBindingName() {
      return "persistence-service";
   }

   /**
    * Creates the table if it needs to be created and establishes a connection to it.
    *
    */
   public void createTableConnection(String database, String table,
                                     String schema, String[] columnNames,
                                     String[] columnTypes, AbleSecureKey key,
                                     boolean timeSynchronized) throws
      AbleException, RemoteException, PlatformPersistenceException {
      String methodName = "createTableConnection";

      if (database == null) {
         throw new PlatformPersistenceException(
            "The Database Name must not be null");
      }
      if (table == null) {
         throw new PlatformPersistenceException(
            "The Table Name must not be null");
      }
      if (columnNames == null) {
         throw new PlatformPersistenceException(
            "The Column Names must not be null");
      }
      if (columnTypes == null) {
         throw new PlatformPersistenceException(
            "The Column Types must not be null");
      }
      if (columnTypes.length != columnNames.length) {
         throw new PlatformPersistenceException(
            "The Column Types and Column Names arrays must be" +
            " of the same length");
      }

      if (Able.Preferences.isSecure()) {

         try {

            mySecSppt.verifyKey(key);

         } catch (Exception e) {

            String errString = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
               new Object[] {
                            (key == null ? "null" : key.getVan().getName()),
                            (key == null ? "null" : key.getExpriationID())});

            myMsgLog.text(4L, this, methodName, errString);
            myMsgLog.text(4L,
                          this,
                          methodName, e.getLocalizedMessage());
            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this,
                                  methodName, e);
            }
            throw new PlatformPersistenceException(errString, e);
         }
      }
      // Error Checking
      if (wrapperedExportBeans.containsKey(database + ":" + table)) {
         // Table has already been added to the system
         return;
      }

      AbleDBExportWrapper_ exportDB = new AbleDBExportWrapper_(this,
         (Able.Preferences.isSecure()?key.getVan():null));

      // Fill out information needed in order to create the database
      exportDB.setDriver(this.driver);
      exportDB.setProtocol(this.protocol);
      exportDB.setSubprotocol(this.subProtocol);
      if (this.userid != null) {
         exportDB.setUserid(this.userid);
      }
      if (this.password != null) {
         exportDB.setPassword(this.password);
      }
      exportDB.setDatabase(database);
      exportDB.setTable(table.toUpperCase());
      exportDB.setSchema(schema);
      exportDB.setCreatable(true);

      // Call init on the newly created exportDB
      try {
         exportDB.init();
      } catch (AbleException ex) {
         // An exception was thrown, but this may have been caused by the
         // database having already been created. If so this is OK
         // We will get a null connection back anyway so we can check this.
         if (myTrcLog.isLogging()) {
            myTrcLog.exception(262144L, this,
                               methodName, ex);
            myTrcLog.
               text(262144L,
                    this, methodName,
                    "Error calling init() on exportDB for " + database + ":" +
                    table);
         }

         if (exportDB.getConnection() == null) {
            String errString =
               "Unable to establish a Connection to " + database + ":" +
               table;
            myMsgLog.
               text(4L,
                    this, methodName, errString);
            throw new PlatformPersistenceException(errString);
         }
      } catch (Throwable e) {
         String errString =
            "Error creating export DB: " + database + ":" + table +
            "\nERROR = " +
            e;
         myMsgLog.text(4L,
                       this, methodName,
                       errString);
         throw new PlatformPersistenceException(errString);
      }

      // Create the table as necessary
      try {
         // Check to be sure that the table doesn't already exist.
         DatabaseMetaData dmd = exportDB.getConnection().getMetaData();
         String s = exportDB.getSchema();
         if (s == null || s.length() == 0) {
            s = dmd.getUserName();
         }
         ResultSet rs = dmd.getTables(null, s, exportDB.getTable().
                                      toUpperCase(),
                                      null);
         if (rs.next()) {

            if (myTrcLog.isLogging()) {
               myTrcLog.text(1048576L, this,
                             methodName,
                             "Existing table " + rs.getString("TABLE_NAME"));
            }

            // Table already existed, don't need to create.

         } else {
            // Table doesn't exist, need to create it
            if (myTrcLog.isLogging()) {
               myTrcLog.
                  text(1048576L, this, methodName,
                       "No existing table " + exportDB.getTable());
            }

            // Build the create statement for the table
            StringBuffer createTable = new StringBuffer(
               "CREATE TABLE " +
               exportDB.getSchemaTable() + " (");
            for (int count = 0; count < columnNames.length; count++) {
               String tempString = columnTypes[count];
               if (tempString.equalsIgnoreCase("blob-type")) {
                  tempString = BLOBType;
               }

               createTable.append(" " + columnNames[count] + " " +
                                  tempString);

               // Add a comma for all but the last one
               if (columnNames.length > count + 1) {
                  createTable.append(",");
               }

            }
            createTable.append(")");
            if (myTrcLog.isLogging()) {
               myTrcLog.
                  text(1048576L,
                       this, methodName,
                       "Attempting to run create statement: " +
                       createTable.toString());
            }

            exportDB.getConnection().createStatement().execute(createTable.
               toString());

            myMsgLog.
               text(1L, this,
                    methodName,
                    AblePlatform.NlsMsg("PPS_SuccessfullyCreatedTable",
               new Object[] {table, database}));
         }

         // Set the number of inputs
         exportDB.setNumberOfInputs(columnNames.length);

         // close the result set
         rs.close();
      } catch (java.sql.SQLException e) {

         String errString = AblePlatform.NlsMsg("PPS_ErrorCreatingTable",
            new Object[] {table, database});

         myMsgLog.text(4L,
                       this,
                       methodName,
                       errString);
         myMsgLog.text(4L,
                       this,
                       methodName,
                       e.getLocalizedMessage());
         if (myTrcLog.isLogging()) {
            myTrcLog.exception(262144L, this,
                               methodName, e);
         }
         throw new PlatformPersistenceException(errString);
      }

      // Perform reset on the table as necessary
      if (DBResetAllFlag) {
         exportDB.delete("");

      }

      // Add the exportDB to the table of exportwrappers
      wrapperedExportBeans.put(database + ":" + table, exportDB);

      // Create the importWrapper
      AbleDBImportWrapper_ importDB = new AbleDBImportWrapper_(this);
      importDB.setDriver(this.driver);
      importDB.setProtocol(this.protocol);
      importDB.setSubprotocol(this.subProtocol);
      importDB.setUserid(this.userid);
      importDB.setPassword(this.password);
      importDB.setDatabase(database);
      importDB.setTable(table.toUpperCase());
      importDB.setSchema(schema);
      importDB.init();

      wrapperedImportBeans.put(database + ":" + table, importDB);

   }

   /**
    * Queues a row of data for insertion into the given table.
    *
    */
   public void insert(String database, String table,
                      Serializable[] insertData, AbleSecureKey key) throws
      RemoteException, PlatformPersistenceException, AbleException {
      String methodName = "insert";

      if (insertData == null) {
         throw new PlatformPersistenceException(
            "The insertData must not be null");
      }

      if (Able.Preferences.isSecure()) {

         try {

            mySecSppt.verifyKey(key);

         } catch (Exception e) {

            String errString = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
               new Object[] {
                            (key == null ? "null" : key.getVan().getName()),
                            (key == null ? "null" : key.getExpriationID())});

            myMsgLog.text(4L, this, methodName, errString);
            myMsgLog.text(4L,
                          this,
                          methodName, e.getLocalizedMessage());
            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this,
                                  methodName, e);
            }
            throw new PlatformPersistenceException(errString, e);
         }
      }
      AbleDBExportWrapper_ exportDB = (AbleDBExportWrapper_)
                                      wrapperedExportBeans.get(database + ":" +
         table);

      if (exportDB == null) {

         String errString = AblePlatform.NlsMsg("PPS_TableConnectionNotFound",
            new Object[] {table, database});

         myMsgLog.text(4L, this, methodName, errString);
         throw new PlatformPersistenceException(errString);
      }

      if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged(exportDB.getCreateVan(), key, methodName)) {

         String errString = AblePlatform.NlsMsg("PPS_RequestNotAuthorized",
            new Object[] {methodName, table, database});

         myMsgLog.text(4L, this, methodName, errString);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errString);
         }
         throw new PlatformPersistenceException(errString);
      }

      exportDB.postPersistEvent(1,
                                insertData);
   }

   /**
    * Queues an update of the rows matching the where map in the given table.
    *
    */
   public void update(String database, String table,
                      Map updateMap,
                      Map whereMap,
                      AbleSecureKey key) throws RemoteException,
      PlatformPersistenceException {
      String methodName = "update";

      if (updateMap == null) {
         throw new PlatformPersistenceException(
            "The updateMap must not be null");
      }

      if (whereMap == null) {
         whereMap = new HashMap();
      }

      if (Able.Preferences.isSecure()) {

         try {

            mySecSppt.verifyKey(key);

         } catch (Exception e) {

            String errString = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
               new Object[] {
                            (key == null ? "null" : key.getVan().getName()),
                            (key == null ? "null" : key.getExpriationID())});

            myMsgLog.text(4L, this, methodName, errString);
            myMsgLog.text(4L,
                          this,
                          methodName, e.getLocalizedMessage());
            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this,
                                  methodName, e);
            }
            throw new PlatformPersistenceException(errString, e);
         }
      }
      AbleDBExportWrapper_ exportDB = (AbleDBExportWrapper_)
                                      wrapperedExportBeans.get(database + ":" +
         table);

      if (exportDB == null) {

         String errString = AblePlatform.NlsMsg("PPS_TableConnectionNotFound",
            new Object[] {table, database});

         myMsgLog.text(4L, this, methodName, errString);
         throw new PlatformPersistenceException(errString);
      }

      if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged(exportDB.getCreateVan(), key, methodName)) {

         String errString = AblePlatform.NlsMsg("PPS_RequestNotAuthorized",
            new Object[] {methodName, table, database});

         myMsgLog.text(4L, this, methodName, errString);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errString);
         }
         throw new PlatformPersistenceException(errString);
      }

      exportDB.postPersistEvent(2,
                                new Object[] {updateMap, whereMap});
   }

   /**
    * Queues a delete of the rows identified by the given ID in the given table.
    *
    */
   public void delete(String database, String table,
                      Object ID,
                      AbleSecureKey key) throws RemoteException,
      PlatformPersistenceException {
      String methodName = "delete";

      if (Able.Preferences.isSecure()) {

         try {

            mySecSppt.verifyKey(key);

         } catch (Exception e) {

            String errString = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
               new Object[] {
                            (key == null ? "null" : key.getVan().getName()),
                            (key == null ? "null" : key.getExpriationID())});

            myMsgLog.text(4L, this, methodName, errString);
            myMsgLog.text(4L,
                          this,
                          methodName, e.getLocalizedMessage());
            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this,
                                  methodName, e);
            }
            throw new PlatformPersistenceException(errString, e);
         }
      }

      AbleDBExportWrapper_ exportDB = (AbleDBExportWrapper_)
                                      wrapperedExportBeans.get(database + ":" +
         table);

      if (exportDB == null) {

         String errString = AblePlatform.NlsMsg("PPS_TableConnectionNotFound",
            new Object[] {table, database});

         myMsgLog.text(4L, this, methodName, errString);
         throw new PlatformPersistenceException(errString);
      }

      if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged(exportDB.getCreateVan(), key, methodName)) {

         String errString = AblePlatform.NlsMsg("PPS_RequestNotAuthorized",
            new Object[] {methodName, table, database});

         myMsgLog.text(4L, this, methodName, errString);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errString);
         }
         throw new PlatformPersistenceException(errString);
      }

      exportDB.postPersistEvent(3,
                                ID);
   }

   /**
    * Selects rows from the given table and returns each row as a Serializable array.
    *
    */
   public Object[] select(String database, String table,
                          String select, String where, AbleSecureKey key) throws
      AbleException, RemoteException, PlatformPersistenceException {
      String methodName = "select";

      if (Able.Preferences.isSecure()) {

         try {

            mySecSppt.verifyKey(key);

         } catch (Exception e) {

            String errString = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
               new Object[] {
                            (key == null ? "null" : key.getVan().getName()),
                            (key == null ? "null" : key.getExpriationID())});

            myMsgLog.text(4L, this, methodName, errString);
            myMsgLog.text(4L,
                          this,
                          methodName, e.getLocalizedMessage());
            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this,
                                  methodName, e);
            }
            throw new PlatformPersistenceException(errString, e);
         }
      }

      Vector returnValue = new Vector();
      AbleDBImportWrapper_ importDB = (AbleDBImportWrapper_)
                                      wrapperedImportBeans.get(database + ":" +
         table);

      if (importDB == null) {

         String errString = AblePlatform.NlsMsg("PPS_TableConnectionNotFound",
            new Object[] {table, database});

         myMsgLog.text(4L, this, methodName, errString);
         throw new PlatformPersistenceException(errString);
      }

      AbleDBExportWrapper_ exportDB = (AbleDBExportWrapper_)
                                      wrapperedExportBeans.get(database + ":" +
         table);

      if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged(exportDB.getCreateVan(), key, methodName)) {

         String errString = AblePlatform.NlsMsg("PPS_RequestNotAuthorized",
            new Object[] {methodName, table, database});

         myMsgLog.text(4L, this, methodName, errString);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errString);
         }
         throw new PlatformPersistenceException(errString);
      }

      // Set the selection where and select statements and execute the actual select
      String tempSelect = select;
      if (select == null || select.trim().equalsIgnoreCase("")) {
         tempSelect = "*";
      }
      importDB.setSelectionColumns(tempSelect);
      importDB.setSelectionWhere(where);
      importDB.open();

      if (importDB.getNumRecords() > 0) {
         do {
            importDB.process();
            Object[] object = (Object[]) importDB.getOutputBuffer();
            Serializable[] tempSerializableArray = new Serializable[object.
               length];

            for (int count = 0; count < object.length; count++) {
               if (object[count] instanceof Blob) {
                  // The object is stored in a Blob
                  try {
                     tempSerializableArray[count] = AblePersistenceSupport.
                        Deserialize( ( (Blob) object[count]).getBytes(1,
                        (int) ( (Blob) object[count]).length()));
                  } catch (java.sql.SQLException e) {
                     String errString = AblePlatform.NlsMsg(
                        "PPS_ErrorDeserializingFromBlob",
                        new Object[] {methodName, table, database, select, where});

                     myMsgLog.text(4L,
                                   this,
                                   methodName, errString);

                     if (myTrcLog.isLogging()) {
                        myTrcLog.text(262144L,
                                      this, methodName, errString);
                     }
                     throw new PlatformPersistenceException(errString);
                  }
               } else if (object[count] instanceof byte[]) {

                  try {
                     tempSerializableArray[count] = AblePersistenceSupport.
                        Deserialize( (byte[]) object[count]);
                  } catch (Exception e) {
                     tempSerializableArray[count] = (byte[]) object[count];
                  }

               } else if (object[count] instanceof Serializable) {
                  tempSerializableArray[count] = (Serializable) object[
                     count];
               } else {
                  String errString = AblePlatform.NlsMsg(
                     "PPS_PersistedDataIsWrongType",
                     new Object[] {methodName, table, database, select, where});

                  myMsgLog.text(4L,
                                this,
                                methodName, errString);

                  if (myTrcLog.isLogging()) {
                     myTrcLog.text(262144L,
                                   this, methodName, errString);
                  }
                  throw new PlatformPersistenceException(errString);
               }
            }
            returnValue.add(tempSerializableArray);

         } while (importDB.eof() != true);
      }

      return (returnValue.toArray());
   }

   /**
    * Closes the persistence connection to the database and table specified.
    *
    * NOTE: This method breaks the persistence connection so data in
    *  that table CANNOT be inserted, selected, deleted, or updated.
    *
    * NOTE: This method does NOT actually delete the database table, it only
    *  breaks the persistence connection.
    *
    */
   public void close(String database, String table, AbleSecureKey key) throws
      AbleException, RemoteException, PlatformPersistenceException {

      String methodName = "close";

      if (Able.Preferences.isSecure()) {

         try {

            mySecSppt.verifyKey(key);

         } catch (Exception e) {

            String errString = AblePlatform.NlsMsg("SecOn_UnableToVerifyKey",
               new Object[] {
                            (key == null ? "null" : key.getVan().getName()),
                            (key == null ? "null" : key.getExpriationID())});

            myMsgLog.text(4L, this, methodName, errString);
            myMsgLog.text(4L,
                          this,
                          methodName, e.getLocalizedMessage());
            if (myTrcLog.isLogging()) {
               myTrcLog.exception(262144L, this,
                                  methodName, e);
            }
            throw new PlatformPersistenceException(errString, e);
         }
      }

      AbleDBExportWrapper_ exportDB = (AbleDBExportWrapper_)
                                      wrapperedExportBeans.get(database + ":" +
         table);
      AbleDBImportWrapper_ importDB = (AbleDBImportWrapper_)
                                      wrapperedImportBeans.get(database + ":" +
         table);

      if ( (importDB == null) || (exportDB == null)) {

         String errString = AblePlatform.NlsMsg("PPS_TableConnectionNotFound",
            new Object[] {table, database});

         myMsgLog.text(4L, this, methodName, errString);
         throw new PlatformPersistenceException(errString);
      }

      if (Able.Preferences.isSecure() && AbleSecuritySupport.lowerTrustLevelLogged(exportDB.getCreateVan(), key, methodName)) {

         String errString = AblePlatform.NlsMsg("PPS_RequestNotAuthorized",
            new Object[] {methodName, table, database});

         myMsgLog.text(4L, this, methodName, errString);
         if (myTrcLog.isLogging()) {
            myTrcLog.text(262144L, this, methodName, errString);
         }
         throw new PlatformPersistenceException(errString);
      }

      // Break the database connections
      wrapperedExportBeans.remove(database + ":" + table);
      wrapperedImportBeans.remove(database + ":" + table);

      // Shut down the import and export Bean objects
      exportDB.quitAll();
      importDB.quitAll();
   }

   /**
    * Sets service property-related variables from the service
    * properties passed in through the constructor.
    *
    *
    */
   private void ctorHelper() throws Exception {

      Enumeration e = this.myServiceProperties.getAll().keys();

      while (e.hasMoreElements()) {

         Object o = e.nextElement();

         if (!(o instanceof String)) {
            continue;
         }

         if ( ( (String) o).equalsIgnoreCase("persistence-driver")) {
            this.driver = (String) this.myServiceProperties.get( (String) o);
         } else if ( ( (String) o).equalsIgnoreCase("persistence-protocol")) {
            this.protocol = (String) this.myServiceProperties.get( (String) o);
         } else if ( ( (String) o).equalsIgnoreCase(
            "persistence-subProtocol")) {
            this.subProtocol = (String) this.myServiceProperties.get( (String) o);
         } else if ( ( (String) o).equalsIgnoreCase("blob-type")) {
            this.BLOBType = (String) this.myServiceProperties.get( (String) o);
         } else if ( ( (String) o).equalsIgnoreCase(
            "persistence-dbFlushTime")) {

            this.DBFlushTime = (new Long((String) this.myServiceProperties.
                                         get( (String) o))).longValue();
         } else if ( ( (String) o).equalsIgnoreCase(
            "persistence-dbResetAll")) {
            // Only the text "on" enables the reset
            this.DBResetAllFlag =
               ( ( (String) this.myServiceProperties.get( (String) o)).
                trim()).
               equalsIgnoreCase("on");
         } else if ( ( (String) o).equalsIgnoreCase("persistence-userid")) {
            this.userid = (String) this.myServiceProperties.get( (String) o);
         } else if ( ( (String) o).equalsIgnoreCase(
            "persistence-password")) {
            this.password = (String) this.myServiceProperties.get( (String) o);
         }
      }

      setState(2);
   }

   private static class AbleDBImportWrapper_ extends AbleDBImport {

      private final RmiPlatformPersistenceSystem owner;

      public AbleDBImportWrapper_(RmiPlatformPersistenceSystem system) throws
         AbleException {
         super();

         owner = system;
      }

      //
      // This method performs the data retrieval from the SQL database.
      //
      public void open() throws AbleException {

         Object tempObject = null;
         String sqlString = null;

         if (this.importData != null) {
            this.importData.close();
         }

         // Save the field list so its usage can be restored after opening
         Vector saveVector = (Vector) this.fieldList.clone();

         // Construct the select query statement from the selection
         // columns, schema name and table name.
         sqlString = "SELECT " + this.selectionColumns + " FROM ";

         if (this.schema != null && this.schema.trim().length() > 0) {
            sqlString = sqlString + this.schema + this.schemaSeparator;
         }
         sqlString = sqlString + this.table;

         // Now concatenate on with any necessary SQL extension commands with
         // the contents of the selectionWhere keyword.
         if (this.selectionWhere != null &&
             !this.selectionWhere.trim().equals("")) {
            sqlString = sqlString + " where " + this.selectionWhere;
         }

         // Initialize the database table from which data will be read.

         importData = new AbleDBTable(this.connection, sqlString);

         ableAbstractImportOpen();

         // Restore the field usage from the saved field list

         updateFieldUsage(saveVector);
      }

      //
      // This method processes the next record returned from the SQL database
      //
      public void process() throws AbleException {
         String methodName = "process";

         if ( (this.importData != null) &&
             (this.importData.isReady() == true)) {

            // Fetch the next record and publish it

            this.outSym = getNextTextRecord();

            this.outputBuffer = this.outSym;

            dataChanged(this.outputBuffer);

            // recordsRead indicates the number of records read from the
            // current table.

            // recordsRead is a 64-bit long to account for the large number of
            // records.

            this.recordsRead++;

            if (trace.isLogging()) {
               trace.text(1048576L, this, methodName,
                          "Processed record <" +
                          recordIndex + "> of <" + numRecords + ">; <" + recordsRead +
                          "> records read; total epochs <" + numEpochs + ">.");
            }

            // Reset the counter once all records have been read

            if (this.recordsRead >= this.numRecords) {

               this.recordsRead = 0;

               endOfFile();

            }
         }

      } // process

      private void ableAbstractImportOpen() throws AbleException {

         if (this.importData != null) {

            this.importData.setBufferSize(this.bufferSize);

            if (this.computeStatistics == true) {

               // Let the data access layer do the actual physical connection.
               // Field list may be empty, so RDBMS should fill in the field list
               // with all valid fields.

               this.fieldList.removeAllElements();

               this.importData.setFieldList(this.fieldList);

               this.importData.open();

               // Take over the field list filled in by the data access layer.

               this.fieldList = this.importData.getFieldList();

               // One-shot event only

               this.computeStatistics = false;

            } else {

               // Here the field list has been set on the agent side.

               this.fieldList = getAgentFieldList();

               this.importData.open(); // Must be open before setFieldList can be called

               // Field list should be assigned last after open is called

               this.importData.setFieldList(this.fieldList);

            }

            this.numRecords = this.importData.getNumRecords();

            // this.numFieldsPerRecord must be set here.

            this.numFieldsPerRecord = this.importData.getNumFieldsPerRec();

            this.bufferSize = this.importData.getBufferSize();

            // Calculate an arrary of sequential or random indices (as needed).

            generateRandomIndices(this.bufferSize);

            this.textData = this.importData.getTextData();

            // Here we set the output buffer size the exact number of elements
            // or fields.

            this.outputBuffer = new Object[this.numFieldsPerRecord];
            for (int count = 0; count < this.numFieldsPerRecord; count++) {
               ( (Object[]) this.outputBuffer)[count] = "null";
            }

            this.recordsRead = 0;

            // Set to -1 so instance does not start in "open" state

            this.recordIndex = -1;
            this.bufferRecordIndex = -1;

         } // In-line text data access.

         if (this.dataFlowEnabled == false) {
            setDataFlowEnabled(true);
         }

         // Fire the property change event to notify the builder or
         // interested listenrs that the import bean datasource has changed

         chgSupport.firePropertyChange("dataSource", null, null);

         // Set up all the client bean variables in preparation for the
         // subsequent fire property change operation.

         dataChanged(this.outputBuffer);
      }
   }

   /**
    * This class encapsulates a wrapper around the actual AbleDBExport bean.
    *
    */

   private static class AbleDBExportWrapper_ extends AbleDBExport {

      private final RmiPlatformPersistenceSystem owner;

      private VerifiableAgentName createVan = null;

      public AbleDBExportWrapper_(RmiPlatformPersistenceSystem system, VerifiableAgentName van) throws
         AbleException {
         super();
         owner = system;
         createVan = van;
      }

      /* method:  getCreateVan
       * desc:    Returns the VerifiableAgentName associated with the bean that
       *          originated the request. May be null if security is turned off.
       */
      public VerifiableAgentName getCreateVan() {
         return createVan;
      }

      /* method:  init
       * desc:    Enables timer-driven event processing using the service's
       *          flush time and initializes the export bean.
       */
      public void init() throws AbleException {

         // Do parent stuff
         setTimerEventProcessingEnabled(true);
         setSleepTime(owner.DBFlushTime);
         setAbleEventProcessingEnabled(1);
         setDataFlowEnabled(false);

         super.init();

      }

      /* method:  processTimerEvent
       * desc:    Applies all queued insert, update and delete events
       *          to the table.
       */
      public synchronized void processTimerEvent() {
         String methodName = "processTimerEvent";

         try {
            // Get latest updates
            AbleEvent ev = eventQueue.getEvent();

            // Update the appropriate table
            while (ev != null) {

               switch (ev.getId()) {

                  case 1: {
                     processAbleEvent(ev);
                     break;
                  }
                  case 2: {
                     Object[] objArray = (Object[]) ev.getArgObject();

                     update((Map) objArray[0],
                            (Map) objArray[1]);
                     break;
                  }
                  case 3: {
                     Object deleteObj = (Object) ev.getArgObject();
                     if (deleteObj instanceof String) {
                        delete((String) deleteObj);
                     } else if (deleteObj instanceof Map) {
                        delete((Map) deleteObj);
                     } else {
                        delete("");
                     }
                     break;
                  }

                  default: {
                     // Just grab the next event
                     break;
                  }
               }

               // Continue to get as many events as are present
               ev = eventQueue.getEvent();
            }
         } catch (AbleException ableEx) {

            owner.myMsgLog.text(4L, this,
                                methodName, ableEx.getLocalizedMessage());
            if (owner.myTrcLog.isLogging()) {
               owner.myTrcLog.exception(262144L, this,
                                        methodName, ableEx);
            }
         }

      }

      /* method:  postPersistEvent
       * desc:    This method should be called when a persist AbleEvent needs
       *          to be posted to the thread processing this bean.
       */
      private void postPersistEvent(int type, Object
                                    obj) throws AbleException {
         synchronized (eventQueue) {

            switch (type) {
               case 1: {

                  // Get the input array
                  Serializable[] sourceData = (Serializable[]) obj;
                  Object[] finalDataArray = new Object[sourceData.length];

                  for (int count = 0; count < sourceData.length; count++) {

                     if (AblePersistenceSupport.isBaseSQLObject(sourceData[
                        count])) {
                        finalDataArray[count] = sourceData[count];
                     } else {
                        finalDataArray[count] = AblePersistenceSupport.
                           Serialize(sourceData[count]);
                     }
                  }

                  eventQueue.postEvent(new AbleEvent(this, finalDataArray, type));
                  break;
               }
               case 2: {

                  // Translate obj as an Object[] since we know it cannot be
                  // a string
                  Map finalObjHash = new HashMap();
                  Map finalWhereHash = new HashMap();

                  Map objHash = (Map) ( (Object[]) obj)[0];
                  Map whereHash = (Map) ( (Object[]) obj)[1];

                  Iterator iterator = objHash.keySet().iterator();
                  while (iterator.hasNext()) {
                     Object hashObj = iterator.next();
                     Serializable thisItem = (Serializable) objHash.get(hashObj);
                     finalObjHash.put(hashObj,
                                      AblePersistenceSupport.isBaseSQLObject(
                        thisItem) ? thisItem :
                                      AblePersistenceSupport.Serialize(thisItem));
                  }

                  iterator = whereHash.keySet().iterator();
                  while (iterator.hasNext()) {
                     Object hashObj = iterator.next();
                     Serializable thisItem = (Serializable) whereHash.get(
                        hashObj);
                     finalWhereHash.put(hashObj,
                                        AblePersistenceSupport.
                                        isBaseSQLObject(
                        thisItem) ? thisItem :
                                        AblePersistenceSupport.Serialize(thisItem));
                  }

                  eventQueue.postEvent(new AbleEvent(this,
                     new Object[] {finalObjHash,
                     finalWhereHash},
                     type));
                  break;
               }
               case 3: {
                  if (obj instanceof Map) {
                     Map workingHash = new HashMap();
                     Map processingHash = (Map) obj;
                     Iterator iterator = processingHash.keySet().iterator();
                     while (iterator.hasNext()) {
                        Object thisKey = iterator.next();
                        Serializable thisObj = (Serializable) processingHash.get(thisKey);
                        Serializable serObj = AblePersistenceSupport.
                           isBaseSQLObject(
                              thisObj) ? thisObj :
                           AblePersistenceSupport.Serialize(
                              thisObj);
                        workingHash.put(thisKey, serObj);
                     }
                     eventQueue.postEvent(new AbleEvent(this, workingHash, type));
                  } else {
                     // A singular object key or just "" meaning wipe them all
                     // out.
                     eventQueue.postEvent(new AbleEvent(this, obj, type));
                  }
                  break;
               }
            }
         }
      }
   }

   private static String getCopyright() {
      return "(C) Copyright Example Corporation 1999, 2005.";
   }

}
