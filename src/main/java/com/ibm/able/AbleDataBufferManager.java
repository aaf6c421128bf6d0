package com.ibm.able;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Specifies the buffers and buffer processing methods needed for a bean to support connections.
 */
public interface AbleDataBufferManager extends Serializable
{

  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * set the data flowing flag
   */
  public void setDataFlowEnabled(boolean newValue);

  /**
   * get the data flowing flag
   */
  public boolean isDataFlowEnabled();

  /**
   * set the next value for this bean's input data object
   * @param data the next data value for this bean
   */
  public void setInputBuffer(Object data) throws AbleException;

  /**
   * get this bean's input buffer object
   */
  public Object getInputBuffer() throws AbleException;

  /**
   * set the next value for this bean's input data object
   * @param idx the index of the data value for this bean
   * @param data the next data value for this bean
   */
  public void setInputBuffer(int idx, Object data) throws AbleException;

  /**
   * get this bean's input buffer object
   */
  public Object getInputBuffer(int idx) throws AbleException;

  /**
   * method definition for:
   *  True if this object has non-null input buffers; False if not
   */
  public boolean hasInputBuffer();

  /**
   * method definition for:
   *  Return the input buffer as a String[] array
   */
  public String[] getInputBufferAsStringArray() throws AbleException;

  /**
   * method definition for:
   *  Return the input buffer as a Enumeration type
   */
  public Enumeration getInputBufferContents() throws AbleException;

  /**
   * set the next value for this bean's output data object
   * @param data the next data value for this bean's output
   */
  public void setOutputBuffer(Object data) throws AbleException;

  /**
   * get this bean's output data value
   */
  public Object getOutputBuffer() throws AbleException;

  /**
   * set the next value for this bean's output data object
   * @param idx the index of the data value for this bean's output buffer
   * @param data the next data value for this bean's output buffer at the specified index
   */
  public void setOutputBuffer(int idx, Object data) throws AbleException;

  /**
   * get this bean's output data value
   * @param idx the index of the data value for this bean's output
   */
  public Object getOutputBuffer(int idx) throws AbleException;

  /**
   * method definition for:
   *  True if this object has non-null output buffers; False if not
   */
  public boolean hasOutputBuffer();

  /**
   * method definition for:
   *  Return the output buffer as a String[] array
   */
  public String[] getOutputBufferAsStringArray() throws AbleException;

  /**
   * method definition for:
   *  Return the output buffer as a Enumeration type
   */
  public Enumeration getOutputBufferContents() throws AbleException;

  /**
   * method definition for:
   * Used to add a buffer (source) connection
   */
  public void addSourceBufferConnection(AbleBufferConnection connection);

  /**
   * method definition for:
   * Remove a buffer (source) connection
   */
  public void removeSourceBufferConnection(AbleBufferConnection connection);

  /**
   * method definition for:
   * Get source buffer connections (if any)
   */
  public Vector getSourceBufferConnections();

  /**
   * method definition for:
   *  Add a destination buffer connection
   */
  public void addDestBufferConnection(AbleBufferConnection connection);


  /**
   * method definition for:
   *  Remove a destination buffer connection
   */
  public void removeDestBufferConnection(AbleBufferConnection connection);


  /**
   * method definition for:
   * Get destination buffer connections (if any)
   */
  public Vector getDestBufferConnections();

  /**
   * determine if this bean can be connect to others
   */
  public boolean isConnectable();

  /**
   * process all buffer connections for this bean
   */
  public void processBufferConnections() throws AbleException;

  /**
   * remove all buffer conenctions
   */
  public void removeAllBufferConnections();

}
