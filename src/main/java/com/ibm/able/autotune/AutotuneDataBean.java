/*
 * load() fills the bean from its agent; save() writes it to the bound agent or the given one.
 */
package com.ibm.able.autotune;

import com.ibm.able.AbleException;

public interface AutotuneDataBean
{
  public void load() throws AbleException;

  public void save(AutotuneAgentIf agent) throws AbleException;

  public void save() throws AbleException;
}
