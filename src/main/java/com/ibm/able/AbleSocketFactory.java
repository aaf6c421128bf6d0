/*
 * Supplies the sockets used for RMI exports: client sockets get a 30-second read timeout, server
 * sockets are plain, and any two instances of exactly the same class compare equal.
 */
package com.ibm.able;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

public class AbleSocketFactory extends RMISocketFactory implements Serializable
{
  static final String COPYRIGHT = 
    " Licensed Materials - Property of Sample Vendor, 5722-SS1"+
    " (C) COPYRIGHT 1999, 2003 All Rights Reserved."+
    " US Government Users restricted Rights - Use,"+
    " Duplication or Disclosure restricted by GSA ADP Schedule"+
    " Contract with Sample Vendor.";

  /**
   * AbleSocketFactory may be serialized.
   */
  static final long serialVersionUID = 1999100100000000001L;

  // Implementation methods required by RMISocketFactory:
  public Socket createSocket(String host,int port) throws IOException
  {
    Socket s = new Socket(host,port);
    // The value is in milliseconds, so a read that waits 30 seconds with no data throws
    // SocketTimeoutException instead of blocking indefinitely.
    s.setSoTimeout(30000);
    return s;
  }
  	 
  public ServerSocket createServerSocket(int port) throws IOException
  {
    ServerSocket s = new ServerSocket(port);
    return s;
  }
  
  // All instances of the same class are equal:
  public boolean equals(Object object)
  {
    if (object == null) return false;
    // The runtime classes are compared exactly, so an instance of a subclass is not equal to an
    // instance of this class.
    if (object.getClass().equals(getClass())) return true;
      return false;
    }

  }
