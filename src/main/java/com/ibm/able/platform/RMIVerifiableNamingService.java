package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.security.PublicKey;

import javax.agent.AgentName;
import javax.agent.service.naming.NamingException;
import javax.agent.service.naming.NamingFailure;

/*
 *
 * <pre>
 *
 * This is the remote form of VAN Services returned when running in client/server mode.
 *
 * </pre>
 */

public interface RMIVerifiableNamingService
    extends Remote,
            RmiAblePlatformService {

    /**
     * This will open a new conversation with this VANS.  This method should be the first
     * method called on a VANS by a new client.
     *
     * @return String - the ID for this conversation
     *
     * @throws RemoteException if an RMI failure occurs
     * @throws NamingException if a non-recoverable naming failure occurs
     */
    public String openConversation() throws RemoteException, NamingException;

    /**
     * This will push the provided bytes to this VANS.
     *
     * @param convId the ID for this conversation
     * @param bytes bytes to push
     *
     * @return byte[] the array of response bytes
     *
     * @throws RemoteException if an RMI failure occurs
     * @throws NamingFailure if the conversation is no longer available
     * @throws NamingException if a recoverable naming failure occurs
     */
    public byte[] pushAndPull(String convId, byte[] bytes)
        throws RemoteException, NamingException, NamingFailure;

    /**
     * This remove a particular conversation.
     *
     * @param convId the ID for this conversation
     * @param authenticatedKey if not null the key to use when encrypting deregister
     * won't be accepted if not the same key used at registration
     *
     * @throws NamingException if an unrecoverable naming error occurs
     */
    public void closeConversation(String convId,
                                  AbleSecureKey authenticatedKey) throws RemoteException,
                                                                         NamingException;

    /**
     * This method will create a Verifiable Agent Name for an insecure
     * agent.  Since the principal/username provided cannot be validated
     * the VAN will be returned from this method in an unverified state.
     *
     * @return AgentName an insecure AgentName
     *
     * @throws RemoteException if an RMI failure occurs
     */
    public AgentName createInsecureName() throws RemoteException;
    
    /**
     * This factory method will create a verifiable agent name.  This will validate
     * the claimed principal (i.e. what the client claims his/her name really is)
     * by using server side access to the agent's Kerberos principal.  If and only
     * if the claimed principal matches the Kerberos principal will the VAN be
     * created.
     *
     * @param publicKey the public half of an asymmetric key pair
     * @param principal the principal of the VAN
     * @param agentID only utilized if a server environment id of the agent
     * @param authenticatedKey if not null the same AbleSecureKey must be given
     * to release the agent name.
     *
     * @return VerifiableAgentName  the new verifiable agent name
     *
     * @throws RemoteException if an RMI failure occurs
     * @throws NamingException  if an error occurs creating the agent name
     */
    public VerifiableAgentName createAgentName(PublicKey publicKey, 
                                               String principal, 
                                               String agentID, 
                                               AbleSecureKey authenticatedKey)
        throws RemoteException, NamingException;

    /**
     * This will remove the barcode from the VANS thus removing the agent from the
     * map.  Any future calls to isVerified() will return false.
     *
     * @param authenticatedKey if not null the key to use when encrypting deregister
     * won't be accepted if not the same key used at registration
     *
     * @throws RemoteException if an RMI failure occurs
     * @throws NamingException if the specified VAN is not known to this service
     */
    public void releaseAgentName(AbleSecureKey authenticatedKey) 
        throws RemoteException, NamingException;

    /**
     * This method will return a UID representing a VAN that's going to expire.
     * This value will be passed into <code>AgentServicePublic.request()</code> in
     * order to do an inbound migration check of VANs.
     *
     * @param expiringVAN the VAN that's going to expire 
     * 
     * @return String a UID
     *
     * @throws RemoteException if an RMI failure occurs
     * @throws NamingException if unable to generate unique UID or the service
     * is not running or if the input expiringVAN is null
     */
    public String getExpirationID(VerifiableAgentName expiringVAN)
        throws RemoteException, NamingException;

    /**
     * This will determine if a specified VAN contains the proof of verification.
     *
     * @param vn the VAN to verify
     * @param expirationID  the identifier for VANs waiting to expire to associate
     * with the vn being submitted - this should be a valid value passed in from
     * <code>AgentServicePublic.request()</code> when pass in an array of VANs.
     *
     * @return boolean true if the VAN was verified else false
     *
     * @throws RemoteException if an RMI failure occurs
     */
    public boolean isVerified(VerifiableAgentName vn,
                              String expirationID) throws RemoteException;

}
