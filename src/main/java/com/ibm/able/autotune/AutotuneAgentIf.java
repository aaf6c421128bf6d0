/*
 * Remote contract for an autotune agent; every operation can throw RemoteException. It covers the
 * controller rate and default adaptor rate in milliseconds, the synchronous-adaptor flag, the data
 * repository path, choosing the master controller by object or by name, access to metrics and
 * logging, and the lists of adaptors and controllers. setRemoteAgent links a peer agent, and
 * AutotuneAgent then publishes itself and takes the peer's id-1 events as data changes.
 * AutotuneAgentDataBean reads and writes agents only through this interface.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleRemoteAgent;

import java.rmi.RemoteException;
import java.util.Vector;

public interface AutotuneAgentIf extends AbleRemoteAgent
{
  public void setSynchronousAdaptorMode(boolean mode)
    throws RemoteException;
  
  public boolean isSynchronousAdaptorMode()
    throws RemoteException;

  public void setControllerRate(int millisecs)
    throws RemoteException;  

  public int getControllerRate()
    throws RemoteException;

  public void setDefaultAdaptorRate(int millisecs)
    throws RemoteException;  

  public int getDefaultAdaptorRate()
    throws RemoteException;

  public void setDataRepositoryPath(String path)
    throws RemoteException;
  
  public String getDataRepositoryPath()
    throws RemoteException;
  
  public AutotuneController getMasterController()
    throws RemoteException;
  
  public void setMasterController(AutotuneController controller)
    throws RemoteException;
  
  /**
   * Returns true only when a controller with that name is found and made master.
   */
  public boolean setMasterController(String name)
    throws RemoteException;
  
  public AutotuneMetricCollection getMetrics()
    throws RemoteException;

  public AutotuneMetricCollection getLoggingMetrics()
    throws RemoteException;

  public void setLoggingMetrics(AutotuneMetricCollection metrics)
    throws RemoteException;

  public AutotuneMetric getMetric(String name)  
    throws RemoteException;

  public void setLogData(boolean logData)
    throws RemoteException;
  
  public boolean getLogData()
    throws RemoteException;
  
  public boolean isLogData()
    throws RemoteException;
  
  public void setLogDataFileName(String fileName)
    throws RemoteException;
  
  public String getLogDataFileName() 
    throws RemoteException;
  
  public void writeLogData()
    throws RemoteException;
  
  public Vector getAdaptors()
    throws RemoteException;

  public Vector getControllers()
    throws RemoteException;
  
  public void setRemoteAgent(AutotuneAgentIf agent)
    throws RemoteException;
}
