package com.ibm.able.beans.knn;

import com.ibm.able.platform.AblePlatformAgent;

import java.rmi.RemoteException;

import javax.agent.AgentName;
import javax.agent.Locator;

/**
 *
 * The JasKnnDistributedAgentIF is a quite simple agent interface
 **/

public interface JasKnnDistributedAgentIF extends AblePlatformAgent
{
   
   //  Remote methods.
   
   public void sendTo(Locator destination, AgentName agentName, Object message) throws RemoteException;
   
}
