package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.agent.service.naming.NamingException;

/**
 * Specification of the behavior for the basic platform service class
 */
public interface RmiAblePlatformService extends Remote, RmiAblePlatformServiceEventGenerator
{
  static final String COPYRIGHT = " Licensed Materials - Property of Examplesoft, " + //
      "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. " + //
      "US Government Users restricted Rights - Use, Duplication or " + //
      "Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  /**
   * Service termination method.
   * @param theTlc the security credential.
   * @exception RemoteException, NamingException
   */
  void terminateService(AbleSecureKey theTlc) throws RemoteException, NamingException;

  /**
   * Get the platform service state.
   *
   * @return the platform service state
   */
  int getState() throws RemoteException;

}
