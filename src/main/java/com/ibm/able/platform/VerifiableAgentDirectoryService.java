/*
 * Directory service for agent descriptions, extending the standard agent directory service with
 * register, deregister and modify calls that each take a secure key.
 */
package com.ibm.able.platform;

import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.directory.AlreadyRegisteredException;
import javax.agent.service.directory.DirectoryFailure;
import javax.agent.service.directory.NotRegisteredException;

public interface VerifiableAgentDirectoryService
  extends AgentDirectoryService, AblePlatformService
{
  public static final String SERVICE_PATH = "com.ibm.able.platform.RMIVerifiableDirectoryServiceFactory";
  public static final String SERVICE_TYPE = "agent-directory-service";
  public static final String PUBLIC_KEY = "com.ibm.able.platform.agent-public-key";
  /**
   * The three column names line up by index with the three entries of COLUMN_TYPES.
   */
  public static final String[] COLUMN_NAMES = { "AgentName", "AgentDescription", "ServiceEventListener" };
  public static final String[] COLUMN_TYPES = { "VARCHAR(60)", "blob-type", "blob-type" };
  
  public abstract void register(AgentDescription description, AbleSecureKey key)
    throws AlreadyRegisteredException, DirectoryFailure;
  
  public abstract void deregister(AgentDescription description, AbleSecureKey key)
    throws NotRegisteredException, DirectoryFailure;
  
  public abstract void modify(AgentDescription description, AbleSecureKey key)
    throws NotRegisteredException, DirectoryFailure;
}
