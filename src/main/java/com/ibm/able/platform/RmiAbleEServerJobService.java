package com.ibm.able.platform;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *
 * <b>Interface name:</b>  RmiAbleEServerJobService
 * <br><b>Extends:</b>          RmiAblePlatformService
 * <br><b>Implemented by:</b>   RmiAbleEServerJobSystem
 *
 * <br><b>Description:</b>
 * This class provides information specific to and related
 * to the job management of the eServer. 
 *
 **/

public interface RmiAbleEServerJobService extends Remote, RmiAblePlatformService 
{

  /**
   * Used to register a job a given server.
   * 
   * @param theJob             job to register with server.
   * @param theRegistrationKey secure key for registering job.
   * @throws RemoteException             if communication issues occur.
   * @throws AbleEServerJobException     if an error occurs while trying to register the job.
   */
  public void registerJob(AbleEServerJobIfc theJob, AbleSecureKey theRegistrationKey)
    throws RemoteException, AbleEServerJobException;

  
  /**
   * Used to deregister a previously registered job.
   * @param theJob      job to deregister.
   * @param theCancelKey secure key used to cancel / deregister job.
   * @throws RemoteException             if communication issues occur.
   * @throws AbleEServerJobException     if an error occurs while trying to deregister the job.
   */
  public void deregisterJob(AbleEServerJobIfc theJob, AbleSecureKey theCancelKey)
  throws RemoteException, AbleEServerJobException;

  /**
   * Used to retrieve a reference to the job with given id.
   * <p/>If a job with the given job key has not been registered
   * with this job service then <tt>null</tt> will be returned.
   * 
   * @param theJobKey  unique job identifier.
   * @throws RemoteException             if communication issues occur.
   * @throws AbleEServerJobException     if an error occurs while trying to retrieve the job.
   */
  public AbleEServerJobIfc getJobInfo(String theJobKey)
    throws RemoteException, AbleEServerJobException;
  
}
