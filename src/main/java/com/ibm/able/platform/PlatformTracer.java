package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The remote face of a platform tracer: switches tracing on and off, and reads or
 * prints the entries kept while in batch mode.
 */
public interface PlatformTracer extends Remote {

  void clearBatchLog() throws RemoteException;

  void dumpBatchLog() throws RemoteException;

  /**
   * Returns the kept entries without clearing them. A remote caller always receives its own copy.
   */
  Vector getBatchLog() throws RemoteException;

  boolean isActive() throws RemoteException;

  void setActive(boolean active) throws RemoteException;

  void setBatch(boolean batch) throws RemoteException;

}  // interface PlatformTracer
