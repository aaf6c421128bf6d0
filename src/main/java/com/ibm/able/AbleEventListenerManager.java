package com.ibm.able;

import java.io.Serializable;
import java.util.Vector;

/**
 * Required by objects that can send events to other Objects.
 */
public interface AbleEventListenerManager extends Serializable
{

  /**
   * notifyAbleEventListeners and dataChanged may throw AbleException, but adding and removing
   * listeners cannot. dataChanged lets consumers recompute state derived from earlier data, such
   * as normalization, when a new data set arrives.
   */
  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /** register a listener */
  public void addAbleEventListener(AbleEventListener listener);
  /** de-register a listener */
  public void removeAbleEventListener(AbleEventListener listener);
  /** notify all listeners */
  public void notifyAbleEventListeners(AbleEvent evt) throws AbleException;
  /** get a vector of listeners */
  public Vector getAbleEventListeners();
  /**
   * dataChanged - this routine allows a way for a data consummer to reset any information dealing
   *   with an important data change.  Necesary for any current information that needs to be re-evaluated
   *   for a new data set (such as data normalization).
   * @param newData new data set to be testsed
   */
  public void dataChanged(Object newData) throws AbleException;

}
