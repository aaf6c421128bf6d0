package com.ibm.able.platform;

import java.security.PublicKey;

import javax.agent.service.naming.AgentNamingService;
import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;

/**
 * Combines agent naming with the platform service contract and adds creation, verification and
 * release of VANs.
 */
public interface VerifiableAgentNamingService extends AgentNamingService, AblePlatformService {
 
   public static final String COPYRIGHT = " Licensed Materials - Property of Samplesoft, 5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Samplesoft Inc.";
   
   /**
    * Holds a fully qualified class name as a plain string, so moving or renaming that class needs
    * this value changed too.
    */
   public final static String SERVICE_PATH = "com.ibm.able.platform.RMIVerifiableNamingServiceFactory";
      
   
   /**
    * Parallel to COLUMN_TYPES by index: VAN_NAME pairs with VARCHAR(50) and VAN with the second
    * type. Keep both arrays the same length and order.
    */
   public final static String [] COLUMN_NAMES = {"VAN_NAME", "VAN"};
   
   /**
    * A name longer than 50 characters does not fit the VARCHAR(50) column.
    */
   public final static String [] COLUMN_TYPES = {"VARCHAR(50)", "blob-type"};
      
   
   /**
    * Creates a VAN for the specified public key and associated principals.
    * @param thePublicKey  the public key to be associated with the VAN.
    * @param theUserName  the user ID to be associated with the public key.
    * @param theKerbPrinc  the Kerberos principal to be associated with the public key.
    * 
    * @return the newly created VAN.
    */
   public VerifiableAgentName createAgentName(PublicKey thePublicKey, String theUserName, String theKerbPrinc) throws NamingException, NamingFailure ;
   
   
   /**
    * Creates a VerifiableAgentName with the specified public key, user ID, and Kerberos principal.
    * 
    * @param thePublicKey the public key associated with the definition the VAN.
    * @param theUserName  the user ID associated with the definition the VAN.
    * @param theKerbPrinc the Kerberos principal associated with the definition the VAN.
    * @param key The key associated with this agent.
    * 
    * @return The newly created VerifiableAgentName.
    * 
    * @throws NamingException if the caller cannot be identified.
    */
   public VerifiableAgentName createAgentName(PublicKey thePublicKey, String theUserName, String theKerbPrinc, AbleSecureKey key) throws NamingException;
   
   
   /**
    * Queries the trusted server for the validity of the specified VAN.
    * 
    * @param theVan the VAN to be tested.
    * 
    * @return true if the VAN is listed and the expiration date has not yet passed and the expiration ID matches one in the local database table.; otherwise false.
    * 
    * @throws NamingException upon detection of database synchronization problems.
    */
   public boolean isVerified(VerifiableAgentName theVan) throws NamingException;
   
   
   /**
    * Queries the trusted server for the validity of the specified VAN.
    * The level of assurance assigned to the specified VAN must be equal
    * or higher than the level specified in the argument.
    * 
    * @param theVan the VAN to be tested.
    * 
    * @param theLevel one of the VAN_LEVEL constants defined in this package.
    * 
    * @return true if the VAN is listed and the expiration date has not yet passed and the expiration ID matches one in the local database table.; otherwise false.
    * 
    * @throws NamingException upon detection of database synchronization problems.
    */
   public boolean isVerified(VerifiableAgentName theVan, String theLevel) throws NamingException;
   
   
   /**
    * Revoke the current connection's authority to construct VerifiableAgentNames.
    * The caller's key must match the one used to create the connection.
    *
    * @param key The key used to create the connection that is being released.
    * 
    * @exception NamingException Thrown if not all the expirationID's could be successfully deleted using the key information supplied.
    */
   public void releaseAgentName(AbleSecureKey key) throws NamingException;
   
   
   /**
    * Get the current expiration ID for the specified VAN.
    * @param van the VAN whose expiration ID is to be retrieved.
    * 
    * @return the current expiration ID for the specified VAN.
    */
   public String getExpirationID(VerifiableAgentName van) throws NamingException;
   
   
   /**
    * Closes the specified conversation.
    * 
    * @param conversationID The conversation identifier.
    * @param key The key of the caller.
    * 
    * @throws NamingException if the conversation cannot be closed.
    */
   public void closeConversation(String conversationID, AbleSecureKey key) throws NamingException;
   
}
