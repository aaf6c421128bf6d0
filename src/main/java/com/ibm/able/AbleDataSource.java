package com.ibm.able;

import java.util.Vector;

/**
 * AbleBean that has the ability to generate output signals into the data stream.
 * Identifies the number and names for the learning algorightm inputs and outputs and reports a validation flag.
 */

public interface AbleDataSource extends AbleBean
{

  /**
   * Record, epoch and step counts are long, while field counts are int. getFieldList returns a raw
   * Vector, so field types are not checked at compile time. The agent's getNumEpochs has the same
   * name but declares AbleException, while this one declares none.
   */
  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * get the number of records in this data source
   * @return the number of records in this data source
   */
  public long getNumRecords();

  /**
   * get the number of output fields in this data source.
   * @return the number of fields in the output records
   */
  public int getNumberOfOutputFields();

  /**
   * method used by data sinks to determine how long to execute the agent
   * @returns the long number of epochs we are to run
   */
  public long getNumEpochs();

  /**
   * get the list of fields for this data source (names, etc.)
   * @return a vector contanining the fields that will be output by this data source
   */
  public Vector getFieldList();

  /**
   * set the List of fields for this data source
   * @param newFieldList the list of fields for this data source
   */
  public void setFieldList(Vector newFieldList);

  /**
   * get the flag determining if all of the data from this data
   * source is numeric.
   * @return the flag determinig if all of the data is numeric
   */
  public boolean isAllNumericData();

  /**
   * This is where agent is notified agent it can use the datasource
   * @exception AbleException Error if component is not set up correctly
   * @return true if this agent is ready to start initialization
   */
  public boolean isReady() throws AbleException;

  /**
   * This is where the step size is calculated to find number of steps in one cycle
   * @return return the number of steps per cycle
   */
  public long getStepsPerCycle();

}
