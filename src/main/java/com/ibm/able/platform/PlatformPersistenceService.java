/*
 * Declares a table-based persistence service where each table is addressed by a connection name
 * plus a table name. Every operation takes the caller's AbleSecureKey, and failures surface as
 * PlatformPersistenceException.
 */
package com.ibm.able.platform;

import java.io.Serializable;
import java.util.Map;

import javax.agent.service.Service;

/**
 * This service provides table based persistence for the platform.
 * 
 */
public interface PlatformPersistenceService extends Service, AblePlatformService
{
  /**
   * A <code>String</code> denoting the service type
   */
  public static final String SERVICE_TYPE = "persistence-service";

  /**
   * Operation codes numbered 1 to 3 for insert, update and delete, as their trailing notes
   * describe.
   */
  public static final int INSERT_TYPE = 1;  //add this one
  public static final int UPDATE_TYPE = 2;  //update the ones that match
  public static final int DELETE_TYPE = 3;  //remove the ones that match
  
  public static final String PERSISTENCE_DRIVER = "persistence-driver";
  public static final String PERSISTENCE_PROTOCOL = "persistence-protocol";
  public static final String PERSISTENCE_SUBPROTOCOL = "persistence-subProtocol";
  public static final String PERSISTENCE_DB_FLUSH_TIME = "persistence-dbFlushTime";  
  public static final String PERSISTENCE_DB_RESET_ALL = "persistence-dbResetAll";  
  /**
   * Column type string; AgentLifeCycleService uses it for its CreatedAgentEntry and
   * ServiceEventListener columns.
   */
  public static final String BLOB_TYPE = "blob-type";

  /**
   * Column names and types are parallel arrays matched by index, like COLUMN_NAMES and
   * COLUMN_TYPES in AgentLifeCycleService.
   */
  public void createTableConnection(String theConnName, String theTableName, String theCreateTable, String [] theColNames, String [] theColTypes, AbleSecureKey theKey) 
    throws PlatformPersistenceException;

  public void insert(String theConnName, String theTableName, Serializable [] theValues, AbleSecureKey theKey) 
    throws PlatformPersistenceException;
  public void update(String theConnName, String theTableName, Map theValues, Map theConditions, AbleSecureKey theKey) 
    throws PlatformPersistenceException;
  public void delete(String theConnName, String theTableName, String theConditions, AbleSecureKey theKey) 
    throws PlatformPersistenceException;
  public void delete(String theConnName, String theTableName, Map theConditions, AbleSecureKey theKey) 
    throws PlatformPersistenceException;
  /**
   * Returns an Object array; the columns and conditions here are plain strings rather than maps.
   */
  public Object [] select(String theConnName, String theTableName, String theCols, String theConditions, AbleSecureKey theKey) 
    throws PlatformPersistenceException;
  public void close(String theConnName, String theTableName, AbleSecureKey theKey) 
    throws PlatformPersistenceException;
}
