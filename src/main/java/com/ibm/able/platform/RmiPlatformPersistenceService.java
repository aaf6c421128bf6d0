package com.ibm.able.platform;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/**
 *
 * <code>RmiPlatformPersistenceService</code> declares the methods that are used
 * to make the remote PlatformPersistenceService available to components within the platform.
 * @see com.ibm.able.platform.RmiPlatformPersistenceSystem
 * @see com.ibm.able.platform.RmiPlatformPersistenceServiceFactory
 * @see com.ibm.able.platform.RmiPlatformPersistenceServiceProxy
 */
public interface RmiPlatformPersistenceService extends Remote, RmiAblePlatformService {

	/**
	 * Invokes the underlying persistence service delegate to create a Table Connection.
	 * @param theCatalogName the name of the catalog.
	 * @param theSchemaName the name of the schema.
	 * @param theTableName the name of the table.
	 * @param theColumnNames The list of Column names
	 * @param theColumnDefinitions The list of Column definitions
	 * @param theSecureKey the credentials used with this private operation.
	 * @exception java.rmi.RemoteException 	If this operation is not enabled, alternatively if a transport protocol exception occurs.
	 @exception com.ibm.able.platform.PlatformPersistenceException If a persistence exception occurs.
	 */
	public void	createTableConnection( String theCatalogName, String theSchemaName, String theTableName, String[] theColumnNames, String[] theColumnDefinitions, AbleSecureKey theSecureKey) throws RemoteException, PlatformPersistenceException;


	/**
	 * Invokes the underlying persistence service delegate to insert data values into a table.
	 * @param theSchemaName the name of the schema.
	 * @param theTableName the name of the table.
	 * @param theColumnValues A Serializable[] containing the column values to be inserted (each element can be null)
	 * @param theSecureKey the credentials used with this private operation.
	 * @exception java.rmi.RemoteException    If this operation is not enabled, alternatively if a transport protocol exception occurs.
	 * @exception com.ibm.able.platform.PlatformPersistenceException         */
	public void	insert(String theSchemaName, String theTableName, Serializable[] theColumnValues, AbleSecureKey theSecureKey) throws RemoteException, PlatformPersistenceException;


	/**
	 * Invokes the underlying persistence service delegate to update data in a table.
	 * @param theSchemaName the name of the schema.
	 * @param theTableName the name of the table.
	 * @param theColumnValues A Map containing the column values to be updated (each element can be null)
	 * @param theWhere a Map containing the column values to search by
	 * @param theSecureKey the credentials used with this private operation.
	 * @exception java.rmi.RemoteException    If this operation is not enabled, alternatively if a transport protocol exception occurs.	 * @exception com.ibm.able.platform.PlatformPersistenceException         */
	public void	update(String theSchemaName, String theTableName, Map theColumnValues, Map theWhere, AbleSecureKey theSecureKey) throws RemoteException, PlatformPersistenceException;

	/**
	 * Invokes the underlying persistence service delegate to delete data from a table.
	 * @param theSchemaName the name of the schema.
	 * @param theTableName the name of the table.
	 * @param theWhere an Object containing the search criteria
	 * @param theSecureKey the credentials used with this private operation.
	 * @exception java.rmi.RemoteException    If this operation is not enabled, alternatively if a transport protocol exception occurs.	 * @exception com.ibm.able.platform.PlatformPersistenceException         */
	public void delete(String theSchemaName, String theTableName, Object theWhere, AbleSecureKey   theSecureKey) throws RemoteException, PlatformPersistenceException ;


	/**
	 * Invokes the underlying persistence service delegate to find data in a table.
	 * @param theSchemaName the name of the schema.
	 * @param theTableName the name of the table.
	 * @param theSelect a String naming the fields to be returned
	 * @param theWhere a String containing the search criteria
	 * @param theSecureKey the credentials used with this private operation.
	 * @exception java.rmi.RemoteException    If this operation is not enabled, alternatively if a transport protocol exception occurs.
	 * @exception com.ibm.able.platform.PlatformPersistenceException         */
	public Object[] select(String theSchemaName, String theTableName, String theSelect, String theWhere, AbleSecureKey theSecureKey) throws RemoteException, PlatformPersistenceException ;

	/**
	 * Invokes the underlying persistence service delegate to destroy its reference to a table.
	 * @param theSchemaName the name of the schema.
	 * @param theTableName the name of the table.
	 * @param theSecureKey the credentials used with this private operation.
	 * @exception java.rmi.RemoteException    If this operation is not enabled, alternatively if a transport protocol exception occurs.
	 * @exception com.ibm.able.platform.PlatformPersistenceException         */
	public void close( String theSchemaName, String theTableName, AbleSecureKey theSecureKey) throws RemoteException, PlatformPersistenceException;


} // End <code>RmiPlatformPersistenceService</code> interface declaration
