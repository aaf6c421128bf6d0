package com.ibm.able;

import java.util.Vector;

/**
 * An autonomous object that facilitates information processing and direction within the system.
 * Can receive event notification and may generate events thorugh method invocation or data propagation.
 */

public interface AbleAgent extends AbleBean, AbleBeanContainer, AbleUserDefinedFunctionManager
{

  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * set the flag for active data source
   * @param isActive the flag for active data source
   */

  public void setActiveDataSource(boolean isActive) throws AbleException;

  /**
   * get the flag for active data source
   */

  public boolean isActiveDataSource () throws AbleException;

  /**
   * get the default Data Source for this agent
   */
  public AbleDataSource getDataSource() throws AbleException;
  /**
   * add Event Connection to this agent
   */
  public void addEventConnection(AbleEventConnection eCon) throws AbleException;

  /**
   * remove an Event Connection from this agent
   */
  public void removeEventConnection(AbleEventConnection eCon) throws AbleException;

  /**
   * remove all Event Connections for this agent
   */
  public void removeAllEventConnections() throws AbleException;

    /**
   * set the Process List for this agent
   * @param processList the process list for this agent
   */
  public void setProcessList(Vector processList) throws AbleException;

  /**
   * get the Process List for this agent
   */
  public Vector getProcessList() throws AbleException;

  /**
   * method used by data sinks to determine how long to execute the agent
   * @returns the long number of epochs we are to run
   */
  public long getNumEpochs() throws AbleException;

}
