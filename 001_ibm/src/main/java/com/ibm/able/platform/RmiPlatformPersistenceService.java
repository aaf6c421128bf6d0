/*
 * Declares, as an RMI remote interface, a table-oriented persistence service.
 * createTableConnection registers a named connection to a table with column names and types, and
 * its create flag is passed along with them. insert, update, delete and select then act on rows by
 * the same connection and table names, and close ends that pairing. Every call carries an
 * AbleSecureKey and can fail with RemoteException or PlatformPersistenceException.
 */
package com.ibm.able.platform;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

public interface RmiPlatformPersistenceService extends Remote, RmiAblePlatformService
{
   void createTableConnection( String connectionName, String tableName, String source, String columns[], String types[], AbleSecureKey SecureKey, boolean create )
      throws RemoteException, PlatformPersistenceException;

   void insert( String connectionName, String tableName, Serializable values[], AbleSecureKey SecureKey )
      throws RemoteException, PlatformPersistenceException;

   void update( String connectionName, String tableName, Map keys, Map values, AbleSecureKey SecureKey )
      throws RemoteException, PlatformPersistenceException;

   void delete( String connectionName, String tableName, Object key, AbleSecureKey SecureKey )
      throws RemoteException, PlatformPersistenceException;

   Object[] select( String connectionName, String tableName, String columns, String condition, AbleSecureKey SecureKey )
      throws RemoteException, PlatformPersistenceException;

   void close( String connectionName, String tableName, AbleSecureKey SecureKey )
      throws RemoteException, PlatformPersistenceException;
}
