/*
 * Naming service for verifiable agent names, built on the standard agent naming service. Names are
 * created from a public key, a name and a level, and can be checked, released or given an
 * expiration ID. Conversations are closed by ID with a secure key.
 */
package com.ibm.able.platform;

import java.security.PublicKey;

import javax.agent.service.naming.AgentNamingService;
import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;

public interface VerifiableAgentNamingService
  extends AgentNamingService, AblePlatformService
{
  public static final String SERVICE_PATH = "com.ibm.able.platform.RMIVerifiableNamingServiceFactory";
  /**
   * Column names and column types are paired by index: column 0 has type 0 and column 1 has type
   * 1.
   */
  public static final String[] COLUMN_NAMES = { "VAN_NAME", "VAN" };
  public static final String[] COLUMN_TYPES = { "VARCHAR(50)", "blob-type" };
  
  public abstract VerifiableAgentName createAgentName(PublicKey publicKey, String name, String level)
    throws NamingException, NamingFailure;
  
  /**
   * This overload takes a secure key and declares only NamingException, while the keyless overload
   * also declares NamingFailure.
   */
  public abstract VerifiableAgentName createAgentName(PublicKey publicKey, String name, String level, AbleSecureKey key)
    throws NamingException;
  
  public abstract boolean isVerified(VerifiableAgentName van)
    throws NamingException;
  
  public abstract boolean isVerified(VerifiableAgentName van, String level)
    throws NamingException;
  
  public abstract void releaseAgentName(AbleSecureKey key)
    throws NamingException;
  
  public abstract String getExpirationID(VerifiableAgentName van)
    throws NamingException;
  
  public abstract void closeConversation(String conversationId, AbleSecureKey key)
    throws NamingException;
}
