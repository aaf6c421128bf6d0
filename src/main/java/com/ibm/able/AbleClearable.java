package com.ibm.able;

/**
 * An object whose contents can be emptied.
 */
public interface AbleClearable
{
  /** remove all contents */
  public void clear();
}
