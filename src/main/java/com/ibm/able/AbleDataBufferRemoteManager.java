package com.ibm.able;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Provides access to an AbleBean through an RMI proxy.
 */
public interface AbleDataBufferRemoteManager extends Serializable
{

  /**
   * This mirrors AbleDataBufferManager, declaring RemoteException on every method instead of
   * AbleException, and it has no removeAllBufferConnections. Unlike AbleBeanRemoteContainer, it
   * extends Serializable rather than java.rmi.Remote, and RMI exposes only methods of interfaces
   * that extend Remote. The connection methods take the same AbleBufferConnection type as the
   * local manager, which is Serializable. The naming follows each bean's own view: a source bean
   * adds a dest connection and a destination bean adds a source connection. Both connection lists
   * come back as raw Vectors.
   */
  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * set the data flowing flag
   */
  public void setDataFlowEnabled(boolean newValue) throws RemoteException;

  /**
   * get the data flowing flag
   */
  public boolean isDataFlowEnabled() throws RemoteException;

  /**
   * set the next value for this bean's input data object
   * @param data the next data value for this bean
   */
  public void setInputBuffer(Object data) throws RemoteException;

  /**
   * get this bean's input buffer object
   */
  public Object getInputBuffer() throws RemoteException;

  /**
   * set the next value for this bean's input data object
   * @param idx the index of the data value for this bean
   * @param data the next data value for this bean
   */
  public void setInputBuffer(int idx, Object data) throws RemoteException;

  /**
   * get this bean's input buffer object
   */
  public Object getInputBuffer(int idx) throws RemoteException;

  /**
   * method definition for:
   *  True if this object has non-null input buffers; False if not
   */
  public boolean hasInputBuffer() throws RemoteException;

  /**
   * method definition for:
   *  Return the input buffer as a String[] array
   */
  public String[] getInputBufferAsStringArray() throws RemoteException;

  /**
   * method definition for:
   *  Return the input buffer as a Enumeration type
   */
  public Enumeration getInputBufferContents() throws RemoteException;

  /**
   * set the next value for this bean's output data object
   * @param data the next data value for this bean's output
   */
  public void setOutputBuffer(Object data) throws RemoteException;

  /**
   * get this bean's output data value
   */
  public Object getOutputBuffer() throws RemoteException;

  /**
   * set the next value for this bean's output data object
   * @param idx the index of the data value for this bean's output buffer
   * @param data the next data value for this bean's output buffer at the specified index
   */
  public void setOutputBuffer(int idx, Object data) throws RemoteException;

  /**
   * get this bean's output data value
   * @param idx the index of the data value for this bean's output
   */
  public Object getOutputBuffer(int idx) throws RemoteException;


  /**
   * method definition for:
   *  True if this object has non-null output buffers; False if not
   */
  public boolean hasOutputBuffer() throws RemoteException;

  /**
   * method definition for:
   *  Return the output buffer as a String[] array
   */
  public String[] getOutputBufferAsStringArray() throws RemoteException;

  /**
   * method definition for:
   *  Return the output buffer as a Enumeration type
   */
  public Enumeration getOutputBufferContents() throws RemoteException;

  /**
   * method definition for:
   * Used to add a buffer (source) connection
   */
  public void addSourceBufferConnection(AbleBufferConnection connection) throws RemoteException;

  /**
   * method definition for:
   * Remove a buffer (source) connection
   */
  public void removeSourceBufferConnection(AbleBufferConnection connection)throws RemoteException;

  /**
   * method definition for:
   * Get source buffer connections (if any)
   */
  public Vector getSourceBufferConnections() throws RemoteException;

  /**
   * method definition for:
   *  Add a destination buffer connection
   */
  public void addDestBufferConnection(AbleBufferConnection connection)throws RemoteException;


  /**
   * method definition for:
   *  Remove a destination buffer connection
   */
  public void removeDestBufferConnection(AbleBufferConnection connection)throws RemoteException;


  /**
   * method definition for:
   * Get destination buffer connections (if any)
   */
  public Vector getDestBufferConnections()throws RemoteException;

  /**
   * determine if this bean can be connect to others
   */
  public boolean isConnectable()throws RemoteException;

  /**
   * process all buffer connections for this bean
   */
  public void processBufferConnections()throws RemoteException;

}
