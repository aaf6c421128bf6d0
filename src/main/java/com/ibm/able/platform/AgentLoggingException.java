/*
 * Exception type for the agent logging service; its constructors pass nothing, a message, or a
 * message with cause to ServiceException.
 */
package com.ibm.able.platform;

import javax.agent.service.ServiceException;

/**
 * Exception may be thrown by the AgentLoggingService.
 * 
 */
public class AgentLoggingException extends ServiceException 
{

public AgentLoggingException()
{
  super();
}

public AgentLoggingException(String theMessage)
{
  super(theMessage);
}

public AgentLoggingException(String theMessage, Exception theException)
{
  super(theMessage,theException);
}

}
