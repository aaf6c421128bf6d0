/*
 * Declares the remote operations a platform support object offers: its name, security flag and
 * cryptography settings, lookup of agent pools, service roots and services, creation of named
 * objects, and shutdown. Every method declares RemoteException, as an interface extending
 * java.rmi.Remote requires.
 */
package com.ibm.able.platform;

public interface AblePlatformSupport extends java.rmi.Remote
{
  /**
   * Shutdown and object creation take an AbleSecureKey and may fail with NamingException, unlike
   * the plain getters.
   */
  void terminatePlatformSupport(AbleSecureKey theCloseSecureKey) 
    throws java.rmi.RemoteException
          ,javax.agent.service.naming.NamingException;

  String getPlatformName()
    throws java.rmi.RemoteException;
    
  boolean getPlatformSecurity()
    throws java.rmi.RemoteException;
        
  String getPlatformCryptographyProvider()
    throws java.rmi.RemoteException;

  String getPlatformCryptographyAlgorithm()
    throws java.rmi.RemoteException;
                  
  javax.agent.service.ServiceRoot getPlatformServiceRoot(String theAgentServicePoolName)
    throws java.rmi.RemoteException;

  javax.agent.service.Service getPlatformService(String theAgentServicePoolName
                                                      ,String theServiceName)
    throws java.rmi.RemoteException;

  java.util.Hashtable getPlatformAgentPools()
    throws java.rmi.RemoteException;

  /**
   * The overloads differ in how much context they take: a name alone, a name with operands, or a
   * name resolved within a named service pool and service.
   */
  Object getNewObject(String theName
                     ,AbleSecureKey theSecureKey
                     )
    throws java.rmi.RemoteException
          ,javax.agent.service.naming.NamingException;
  
  Object getNewObject(String theName
                     ,Object[] theOperands
                     ,AbleSecureKey theSecureKey
                     )
    throws java.rmi.RemoteException
          ,javax.agent.service.naming.NamingException;

  Object getNewObject(String theName
                   ,String theAgentServicePoolName
                   ,String theServiceName
                   ,Object[] theOperands
                   ,AbleSecureKey theSecureKey
                   )
  throws java.rmi.RemoteException
        ,javax.agent.service.naming.NamingException;

} // interface AblePlatformSupport
