package com.ibm.able.platform;

import javax.agent.service.Service;

/**
 * Manages the Job Service.
 */

public interface AbleEServerJobService extends Service, AblePlatformService
{

   /**
    * Service type code. This value is used for the service type registered in
    *    the Agent Naming Service.
    */

   public final static String             SERVICE_TYPE   = "ableeserver-job-service";




   /**
    * Rmi service path under which service instances can be found.
    */

   public final static String             SERVICE_PATH   = "com.ibm.able.platform.RmiAbleEServerJobServiceFactory";




   /**
    * Persistence column names and types.
    */

   public final static String []    COLUMN_NAMES   = new String [] {"JOB_KEY", "JOB"};
   /**
    * Types match COLUMN_NAMES by index. A job key is stored as VARCHAR(50), so keys longer than 50
    * characters do not fit, and the job itself goes in the second column.
    */
   public final static String []    COLUMN_TYPES   = new String [] {"VARCHAR(50)", "blob-type"};



   /*
    * Service interface.
    */

   /**
    * Register a job.
    */

   public void                      registerJob(AbleEServerJobIfc    theJob,
                                                AbleSecureKey    theSecureKey)
                                       throws   AbleEServerJobException;




   /**
    * Deregister a job.
    */

   public void                      deregisterJob(AbleEServerJobIfc  theJob,
                                                  AbleSecureKey  theSecureKey)
                                       throws    AbleEServerJobException;




   /**
    * Get a job from the repository given its Key.
    */

   public AbleEServerJobIfc      getJobInfo(String                   theJobKey)
                                       throws   AbleEServerJobException;




}    // end AbleEServerJobService
