package com.ibm.able.platform;

/**
 * Able Platform Job interface. The Job identifies a request put into an E Server
 *    that is either  being worked on by an agent or on a list to be worked on by 
 *    an agent at some later time.
 */
  
public interface AbleEServerJobIfc
{   
  /**
   * The "no job representation" return code used as a "status" return code.
   */

  public static final String        INVALID_REPRESENTATION      = "";




  /**
   * Load the job with the given values (used when 
   * creating a new job or restoring a job from persistence).
   *
   * @param theValues  Job values. 
   */

  public void                       load(Object []            theValues);




  /**
   * Checks consistent of the job object.
   * For example fields' names, types, comments and so on.
   *
   * @param  theJobRepresentationType  The job objectrepresentation type.
   * @return Returns true if job object is valid, false otherwise
   */
  
  public boolean                    isJobObjectValid
                                       (String                       theJobRepresentationType);




  
  /**
   * Get the job key (i.e. job id) in E-Server.
   *
   * @return      Job key.
   */
  
  public String                     getJobKey();
  
  
  
  
  /**
   * Get the String representation of this Job object.
   *
   * @param  theJobRepresentationType  The job objectrepresentation type.
   * @return      The job representation(empty string if it cannot 
   *              represent this job object by the given represenation type).
   */
  
  public String                    getStringRepresentation
									   (String                       theJobRepresentationType);




  /**
   * Allows job to perform any clean up it might need before destruction.
   */

  public void                       clear();

}    // end interface AbleEServerJobIfc
