package com.ibm.able.platform;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * A tracer for platform objects, exported for remote use. While active, each entry is
 * printed to standard output, or kept in the batch log while batch mode is on.
 */
public class PlatformTracerSupport extends UnicastRemoteObject implements PlatformTracer {

  /**
   * Fixed so that serialized forms stay compatible while the class changes. Keep this value unless
   * compatibility is meant to break.
   */
  static final long serialVersionUID = 1999020800000000001L;

  private boolean myActive = false;
  private boolean myBatch  = false;
  /**
   * Grows without limit while tracing is active in batch mode. Only clearBatchLog empties it.
   */
  private Vector  myBatchLog = new Vector();

  public PlatformTracerSupport() throws RemoteException {
    super();
  }  // Constructor

  /**
   * Writes one entry; nothing is written while the tracer is inactive.
   */
  public synchronized void logTrace(String text) {
    if (!myActive) return;
    // Turning batch mode off does not flush kept entries. They stay until dumped or cleared.
    if (myBatch) myBatchLog.addElement(text);
    else System.out.println(text);
  }  // logTrace

  public synchronized void clearBatchLog() {
    myBatchLog.removeAllElements();
  }  // clearBatchLog

  public synchronized void dumpBatchLog() {
    for (int i = 0; i < myBatchLog.size(); i++) {
      System.out.println(myBatchLog.elementAt(i));
    }
  }  // dumpBatchLog

  public synchronized Vector getBatchLog() {
    // A shallow copy, so callers cannot change the log. The entries themselves are shared.
    return (Vector)myBatchLog.clone();
  }  // getBatchLog

  public synchronized boolean isActive() throws RemoteException {
    return myActive;
  }  // isActive

  public synchronized void setActive(boolean active) {
    myActive = active;
  }  // setActive

  public synchronized void setBatch(boolean batch) {
    myBatch = batch;
  }  // setBatch

}  // class PlatformTracerSupport
