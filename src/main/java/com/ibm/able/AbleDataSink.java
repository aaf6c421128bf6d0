package com.ibm.able;

/**
 * AbleBean that can read data into a data stream to increse or change the data.  Contains the current status of processing.
 * While processing, external actions can cause the initiator to step and record outputs.
 */
public interface AbleDataSink extends AbleBean
{

  /**
   * setNumberOfInputs is the setter paired with getNumberOfInputFields, despite the differing
   * names. isReady reports a setup error by throwing AbleException.
   */
  public static final String COPYRIGHT =
    " Licensed Materials - Property of Examplesoft, 5722-SS1 " +
    "(C) COPYRIGHT 1999, 2003 " +
    "All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication " +
    "or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * get the number of input fields for this data sink
   * @return the number of input fields for this data sink
   */
  public int getNumberOfInputFields();

  /**
   * set the number of input fields for this data sink
   * @param numberOfInputs the number of input fields for this data sink
   */
  public void setNumberOfInputs(int numberOfInputs);

  /**
   * This is where agent is notified agent it can use the data sink
   * @exception AbleException Error if component is not set up correctly
   * @return true if this agent is ready to start initialization
   */
  public boolean isReady() throws AbleException;

}
