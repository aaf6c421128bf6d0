/*
 * Remote agent interface that adds forwarding by object name or by ACL message.
 */
package com.ibm.able.platform.agents;

import java.rmi.RemoteException;

public interface FipaAccAgent extends FipaAgent {
  
  // remote methods
  void forward(java.lang.String aObjectName) throws RemoteException;
  void forward(FipaAclMessage aMessage) throws RemoteException;
 
}
