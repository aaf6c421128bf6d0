package com.ibm.able;

/**
 * The AbleEventListener interface is the event API to an AbleBean.
 */

public interface AbleEventListener
{

  /**
   * handleAbleEvent may propagate AbleException to whatever code delivered the event.
   */
  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /** react to a named action, argument values, and the event source */
  public void handleAbleEvent(AbleEvent evt)
    throws AbleException;

}
