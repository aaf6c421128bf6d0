/*
 * Carries an agent's data repository path in arg1 and its controller rate in arg2. load() copies
 * both from the bound agent, and save() writes them back. AutotuneAgent loads the bean and
 * broadcasts it, and a receiving agent saves it into itself. A RemoteException is logged and
 * rethrown as an AbleException that wraps it.
 */
package com.ibm.able.autotune;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.Serializable;
import java.rmi.RemoteException;

public class AutotuneAgentDataBean implements Serializable, AutotuneDataBean
{
  static final long serialVersionUID = 1999100100000000001L;
  
  AutotuneAgentDataBean(AutotuneAgent agent)
  {
    myAgent = agent;
  }
  
  public void load()
    throws AbleException
  {
    try
    {
      arg1 = myAgent.getDataRepositoryPath();
      arg2 = myAgent.getControllerRate();
    }
    catch (RemoteException e)
    {
      Able.MessageLog.text(Able.MSG_ERROR, this, "load", 
                           e.getLocalizedMessage());
      throw new AbleException(e.getLocalizedMessage(), e);
    }
  }
  
  public void save(AutotuneAgentIf agent)
    throws AbleException
  {
    // The bean is rebound for good, so later save() calls also write to this agent.
    myAgent = agent; 
    save();
  }
  
  public void save()
    throws AbleException
  {
    try
    {
      myAgent.setDataRepositoryPath(arg1);
      myAgent.setControllerRate(arg2);
    }
    catch (RemoteException e)
    {
      Able.MessageLog.text(Able.MSG_ERROR, this, "save", 
                           e.getLocalizedMessage());
      throw new AbleException(e.getLocalizedMessage(), e);
    }
  }

  protected AutotuneAgentIf myAgent;
  protected String arg1;
  protected int    arg2;
  protected double arg3;
  protected String arg4;
  protected int    arg5;
  protected double arg6;
}
