package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Specification of the behavior for generating platform service events
 *
 * 
 */
public interface RmiAblePlatformServiceEventGenerator extends Remote
{
  static final String COPYRIGHT = " Licensed Materials - Property of Examplesoft, "+//
  "5722-SS1 (C) COPYRIGHT 1999, 2003 All Rights Reserved. "+//
  "US Government Users restricted Rights - Use, Duplication or "+//
  "Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  /**
   * Add a platform service event listener.
   *
   * @param theAablePsel the event listener to add.
   */
  void addAblePlatformServiceEventListener(AblePlatformServiceEventListener theAablePsel) throws RemoteException;

  /**
   * Remove a platform service event listener.
   *
   * @param theAablePsel the event listener to remove.
   */
  void removeAblePlatformServiceEventListener(AblePlatformServiceEventListener theAablePsel) throws RemoteException;

  /**
   * Get the list of platform service event listeners.
   *
   * @return Vector containing the list of platform service event listeners.
   */
  Vector getAblePlatformServiceEventListeners() throws RemoteException;
}
