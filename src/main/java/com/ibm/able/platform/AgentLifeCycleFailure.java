package com.ibm.able.platform;

import javax.agent.service.ServiceFailure;

/**
 * Failure may be thrown by the AgentLifeCycleServiceImpl.
 * 
 */
public class AgentLifeCycleFailure extends ServiceFailure
{

/**
 * Constructor for AgentLifeCycleFailure.
 */
public AgentLifeCycleFailure()
{
  // Service failure for life cycle operations, as opposed to the checked exception type.
  super();
}

/**
 * Constructor for AgentLifeCycleFailure.
 * @param theMessage
 */
public AgentLifeCycleFailure(String theMessage)
{
  super(theMessage);
}

/**
 * Constructor for AgentLifeCycleFailure.
 * @param theMessage
 * @param theException
 */
public AgentLifeCycleFailure(String theMessage, Exception theException)
{
  // Keeps the underlying exception as the cause.
  super(theMessage, theException);
}

}
