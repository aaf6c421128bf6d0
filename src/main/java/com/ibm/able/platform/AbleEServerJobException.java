package com.ibm.able.platform;

import javax.agent.service.ServiceException;

/**
 * Exception thrown by the AbleEServerJobService.
 */

public class AbleEServerJobException extends ServiceException
{

   /* Constructors. */

   public AbleEServerJobException()
   {
      // Extends ServiceException, so it can be thrown wherever a ServiceException is declared.
      super();
   }




   /**
    * Construct the exception with a message.
    */
   public AbleEServerJobException(String theMessage)
   {
      super(theMessage);
   }




   /**
    * Construct the exception with a message and root cause.
    */

   public AbleEServerJobException(String theMessage, Exception theException)
   {
      // The root cause is kept for chained stack traces.
      super(theMessage, theException);
   }


}    // end class AbleEServerJobException
