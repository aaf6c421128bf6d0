package com.ibm.able;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The AbleEventConnection is an event connection to an AbleBean.
 */
public class AbleEventConnection implements Serializable
{

  /**
   * Both ends of the connection are instance fields, so they are serialized along with it.
   */
  static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /** The streamid for this class. */
    static final long serialVersionUID = 1999100100000000001L;

    // member data
  /** the source of the event */
  protected AbleBean eventSource;
  /** the listener notified of the source's events */
  protected AbleEventListener listenerObj;

  /**
   * This class constructor.
   * @param source the source of the event connection
   * @param target the target to connect to the source
   */
  public AbleEventConnection(AbleBean source, AbleEventListener target)
  {
    eventSource = source;
    listenerObj = target;

    // Merely creating the connection subscribes the target to the source, and source must be
    // non-null.
    eventSource.addAbleEventListener(target);
  }

  /**
   * Get the target of this event connection
   * @return event target
   */
  public AbleEventListener getListener()
  {
    return listenerObj;
  }

  /**
   * Get the source of this event connection
   * @return event source
   */
  public AbleBean getSource()
  {
    return eventSource;
  }

  /**
   * read the object from a serialized input stream
   * @param ois Input stream that contains object data to read
   * @exception ClassNotFoundException Failed to locate class while deseriziling
   * @exception IOException Failed to read data from the serialization stream
   */
  private void readObject(ObjectInputStream ois)
    throws ClassNotFoundException, IOException
  {
    ois.defaultReadObject();

    // This runs after defaultReadObject has restored both fields and subscribes the target to the
    // restored source again.
    eventSource.addAbleEventListener(listenerObj);
  }
}
