/*
 * Exception type for the platform persistence service; each constructor forwards its arguments
 * unchanged to ServiceException.
 */
package com.ibm.able.platform;

import javax.agent.service.ServiceException;

/**
 * Exception may be thrown by the PlatformPersistenceService.
 * 
 */
public class PlatformPersistenceException extends ServiceException
{

public PlatformPersistenceException()
{
  super();
}

public PlatformPersistenceException(String theMessage)
{
  super(theMessage);
}

/**
 * Wraps a lower-level failure, keeping it as the cause.
 */
public PlatformPersistenceException(String theMessage, Exception theException)
{
  super(theMessage,theException);
}

}
