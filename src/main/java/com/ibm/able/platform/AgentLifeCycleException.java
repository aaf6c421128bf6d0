/*
 * Exception type for agent life-cycle operations; each constructor forwards its arguments
 * unchanged to ServiceException.
 */
package com.ibm.able.platform;

import javax.agent.service.ServiceException;

/**
 * Exception may be thrown by the AgentLifeCycleServiceImpl.
 * 
 */
public class AgentLifeCycleException extends ServiceException 
{

public AgentLifeCycleException()
{
  super();
}

public AgentLifeCycleException(String theMessage)
{
  super(theMessage);
}

/**
 * Keeps the underlying exception as the cause.
 */
public AgentLifeCycleException(String theMessage, Exception theException)
{
  super(theMessage,theException);
}

}
