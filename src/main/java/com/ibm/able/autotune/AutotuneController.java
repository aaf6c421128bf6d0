/*
 * The master controller computes errors and control actions, then applies them through the adaptor
 * it is given.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleException;

public interface AutotuneController
{
  public void computeErrors()
    throws AbleException;

  public void computeControlActions()
    throws AbleException;

  public void setControlActions()
    throws AbleException;

  public void setAdaptor(AutotuneAdaptor adaptor)
    throws AbleException;
}
