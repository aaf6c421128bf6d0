/*
 * Defines a platform service that can be terminated by passing an AbleSecureKey and asked for its
 * current state as an int, with both calls able to fail with AbleException.
 */
package com.ibm.able.platform;

import com.ibm.able.AbleException;

/**
 * Implementers must also satisfy AblePlatformServiceEventGenerator, which this interface extends.
 */
public interface AblePlatformService
extends AblePlatformServiceEventGenerator {

  //+------------------------------------------------------------------
  //| This method terminates the service.
  //+------------------------------------------------------------------
  public void terminateService(AbleSecureKey key) throws AbleException,
      javax.agent.service.naming.NamingException;

  //+------------------------------------------------------------------
  //| Return the current state of the service.
  //+------------------------------------------------------------------
  public int getState() throws AbleException;
}
