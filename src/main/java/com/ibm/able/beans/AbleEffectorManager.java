/*
 * Remote interface for registering effectors, removing them by name, invoking one by name with
 * arguments, and reading or replacing the whole effector table.
 */
package com.ibm.able.beans;

import java.lang.reflect.InvocationTargetException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

public interface AbleEffectorManager extends Remote
{
  public void addEffector(AbleEffector e) throws RemoteException;
  public void removeEffector(String name) throws RemoteException;
  /**
   * Besides RemoteException, this declares the reflection exceptions, so callers must handle a
   * missing method or a failure thrown by the invoked method.
   */
  public Object invokeEffector(String name, Object[] args) throws RemoteException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, SecurityException;
  void setEffectors(Hashtable effectors) throws RemoteException;
  Hashtable getEffectors() throws RemoteException;
}
