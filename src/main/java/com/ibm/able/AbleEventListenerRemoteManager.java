package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface providing communication to a specific remote AbleAgent.
 */
public interface AbleEventListenerRemoteManager extends Remote
{

  /**
   * This is the remote counterpart of the listener methods, each declaring RemoteException. It has
   * neither getAbleEventListeners nor dataChanged.
   */
  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /** register a listener */
  public void addAbleEventListener(AbleEventListener listener) throws RemoteException;
  /** de-register a listener */
  public void removeAbleEventListener(AbleEventListener listener) throws RemoteException;
  /** notify all listeners */
  public void notifyAbleEventListeners(AbleEvent evt) throws RemoteException;

}
