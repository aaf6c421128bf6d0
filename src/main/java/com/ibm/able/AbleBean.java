package com.ibm.able;

import java.io.Serializable;

/**
 * An object that conforms to the ABLE bean model.  
 * Is a serializable subclass of Object class, and defines set and get methods for each property.
 */
public interface AbleBean extends Serializable, AbleDataBufferManager, AbleEventListener, AbleEventListenerManager, AbleEventQueueManager, AbleEventQueueProcessor, AblePropertyChangeManager, AbleSerializable
{

  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * set the name of this bean
   * @param name the name for this bean
   */
  public void setName(String name);

  /**
   * get this bean's name
   * @return the name of this bean
   */
  public String getName();

  /**
   * set the comment for this bean
   * @param newComment the comment for this bean
   */
  public void setComment(String newComment);

  /**
   * get the comment for this bean
   * @return the comment for this bean
   */
  public String getComment();

  /**
   * set the flag determining if this bean has changed since the last save
   * @param changed the flag for changed
   */
  public void setChanged(boolean changed);

  /**
   * get the flag that determines if this bean has changed since the last save
   * @return the value of this flag
   */
  public boolean isChanged();

  /**
   * set the logger for this bean
   * @param newLogger the logger for this bean
   */
  public void setLogger(AbleLogger newLogger);

  /**
   * get the logger for this bean
   * @return this bean's logger
   */
  public AbleLogger getLogger();

  /**
   * set the trace logger for this bean
   * @param newTraceLogger the trace logger for this bean
   */
  public void setTraceLogger(AbleLogger newTraceLogger);

  /**
   * get the trace logger for this bean
   * @return this bean's trace logger
   */
  public AbleLogger getTraceLogger();

  /** 
   * set the parent for this bean
   * @param newParent the parent for this bean
   */
  public void setParent(AbleBeanContainer newParent);

  /**
   * get the parent for this bean
   * @return this bean's parent
   */
  public AbleBeanContainer getParent();

  /**
   * set the state for this bean
   * @param newState the state for this bean
   */
  public void setState(int newState);

  /**
   * get the state for this bean
   * @return this bean's current state
   */
  public int getState();

  /** remove all connections for this bean */
  public void removeAllConnections() throws AbleException;

  /** do any initialization needed prior to first data being processed */
  public void init() throws AbleException;

  /** do any initialization needed prior to first data being processed
   * @param data the seed data that needs to be initialized to be passed into the bean. The data will probably be specific to the 
   *  type of bean (the specific flavor implementing this method). 
   */
  public void init(Object data) throws AbleException;

  /** do any resetting (if needed) which is usually a function of the impl class */
  public void reset() throws AbleException;

  /** process the next item in the data stream without modifying the data */
  public void process() throws AbleException;

  /**
   * process the next item in the data stream
   * @param data the data that needs to be processed
   * @return the results of processing this data, must be serializable
   */
  public Object process(Object data) throws AbleException;

  /** remove and terminate all linked objects */
  public void quitAll() throws AbleException;

  /** suspend all linked objects */
  public void suspendAll() throws AbleException;

  /** resume all linked objects */
  public void resumeAll() throws AbleException;

}
