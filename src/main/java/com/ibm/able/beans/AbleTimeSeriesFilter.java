package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.AbleState;

/**
 * The AbleTimeSeriesFilter is designed to use a predefined temporal template to
 * draw the data for a network. Essentially a set of time slices representing
 * the same variable over time is collected. For example, when attempting time
 * series forecasting, a number of previous points in time and possibly a number
 * of future or predicted points are collected. These are then linked to the
 * network to perform the fitting or prediction.
 */
public class AbleTimeSeriesFilter extends AbleObject
{

  /** The default name. */
  public static final String defaultName = Able
      .NlsMsg("DFLT_NAME_TimeSeriesFilter");
  static final protected long serialVersionUID = 2001100500100300000L;
  protected double[] inNum;  // Cannot be null
  protected double[] outNum; // Cannot be null
  protected double[] tmpNum; // Can be null
  protected int windowSize = 1;
  protected int horizon = 0;
  protected int numInUnits = 0;
  protected int numOutUnits = 0;
  protected int totalTmpUnits = 0;
  protected int totalOutUnits = 0;
  protected int recInx = 0;
  protected boolean loaded = false;

  /**
   * Instantiates the filter with the default name.
   */
  public AbleTimeSeriesFilter() throws AbleException
  {
    this(defaultName);
  }

  /**
   * Instantiates the filter with a name that is passed in.
   */
  public AbleTimeSeriesFilter(String name) throws AbleException
  {
    super(name);

    numInUnits = 0;
    numOutUnits = 0;
    totalOutUnits = 0;
    windowSize = 1;
    horizon = 0;
    recInx = 0;
    inNum = (double[])inputBuffer;
    outNum = (double[])outputBuffer;
    tmpNum = null;
    loaded = false;
  }

  /**
   * The window size is the number of data entries from the past presented to a
   * network
   * 
   * @param newValue
   *          the window size.
   */
  public void setWindowSize(int newValue)
  {
    if (newValue < 1) {
      if (trace.isLogging()) {
        trace.text(Able.TRC_LOW, this, "setWindowSize",
            "WindowSize cannot be set to <" + newValue
                + ">; must be at least 1.");
      }
      return;
    }
    windowSize = newValue;
  }

  /**
   * Returns the window size.
   * 
   * @return the window size.
   */
  public int getWindowSize()
  {
    return windowSize;
  }

  /**
   * The prediction horizon is the number of data entries in the future
   * represented as outputs. When the horizon is non-zero, the first horizon-1
   * outputs are interpreted as temporary or shift-register outputs.
   * 
   * @param newValue
   *          The horizon toward the future to predict.
   */
  public void setHorizon(int newValue)
  {
    if (newValue < 0) {
      if (trace.isLogging()) {
        trace.text(Able.TRC_LOW, this, "setHorizon",
            "Horizon cannot be set to <" + newValue
                + ">; must be at least 0.");
      }
      return;
    }
    horizon = newValue;
  }

  /**
   * Returns the horizon.
   * 
   * @return the horizon.
   */
  public int getHorizon()
  {
    return horizon;
  }

  /**
   * Sets the number of input units (per time slice).
   * 
   * @param n
   *          The number of input units.
   */
  public void setNumInUnits(int n)
  {
    numInUnits = n;
  }

  /**
   * Returns the number of input units (per time slice).
   * 
   * @return the number of input units.
   */
  public int getNumInUnits()
  {
    return numInUnits;
  }

  /**
   * Sets the number of output units (per time slice).
   * 
   * @param n
   *          The number of output units.
   */
  public void setNumOutUnits(int n)
  {
    numOutUnits = n;
  }

  /**
   * Returns the number of output units (per time slice).
   * 
   * @return the number of output units.
   */
  public int getNumOutUnits()
  {
    return numOutUnits;
  }

  /**
   * Returns whether the filter is sufficiently loaded to start providing data
   * for further processing.
   * @return true if the loaded process is complete, false otherwise.
   */
  public boolean isLoaded()
  {
    return loaded;
  }

  /**
   * Sizes the buffers. Output holds windowSize input slices plus one set of output values, and
   * tmpNum holds horizon input slices. With window 3, 2 inputs, 1 output and horizon 2, output has
   * 7 values and tmpNum has 4.
   */
  public void init() throws AbleException
  {
    // Cannot be null
    inputBuffer = new double[numInUnits + numOutUnits];
    totalOutUnits = windowSize * numInUnits + numOutUnits;
    totalTmpUnits = horizon * numInUnits; // Can be zero
    outputBuffer = new double[totalOutUnits];
    inNum = (double[])inputBuffer;
    outNum = (double[])outputBuffer;
    tmpNum = new double [totalTmpUnits];
    loaded = false;
    recInx = 0;
    setState(AbleState.Active);

    setDataFlowEnabled(true);

    if (trace.isLogging()) {
      trace.text(Able.TRC_HIGH, this, "init()",
          "totalOutUnits = " + totalOutUnits);
      trace.text(Able.TRC_HIGH, this, "init()",
          " totalTmpUnits = " + totalTmpUnits);
    }
  }

  /**
   * Updates the filter with new values of input. The updated outputs will be
   * dataChanged.
   */
  public void process() throws AbleException
  {
    processBufferConnections();

    if (inputBuffer == null) {
      if (trace.isLogging()) {
        trace.text(Able.TRC_LOW, this, "process()",
            "inputBuffer is null!");
      }
    } else {
      inNum = (double[])inputBuffer;
    }

    // shift outNum to the left by removing the influence of the first
    // time slot.  Place this in the final slot.
    int offS;  // offSet in Source: first in first out
    int offD;  // offset in Destination: first in first out
    // Shifts the window left by one slice. The oldest slice is dropped and offD ends at the start
    // of the last input slice.
    offS = windowSize * numInUnits;
    offD = 0;
    for (int h = numInUnits; h < offS; h++, offD++)
      outNum[offD] = outNum[h];
   
    // Shift tmpNum left and retain final values as output from the right
    // most horizon position. Place in tmpNum after outNum to fit in block.
    if (totalTmpUnits > 0) {
      // When there is a horizon, the oldest tmpNum slice fills the final input slice of the
      // window, and tmpNum then shifts left.
      for (int h = 0; h < numInUnits; h++)
        outNum[offD++] = tmpNum[h];

      offD = 0;
      for (int h = numInUnits; h < totalTmpUnits; h++, offD++)
        tmpNum[offD] = tmpNum[h];
    }

    // The number of values in the new time slot.  Might include output variables.
    int t = numInUnits + numOutUnits;    // number of values to move
    // With horizon 0, input and output values are copied together into the last t positions, which
    // are the final slice plus the output values.
    int slotD = totalOutUnits - t;       // first possible position for new values
    
    if (horizon == 0) {
      // Take inNum (input merged with output), converting them to outNum (network input).
      // Place in the final time slot.
      for (int h = 0; h < t; h++)
        outNum[slotD + h] = inNum[h];
    } else {
      // Place the new inputs in the final time slot of tmpNum; they reach
      // outNum after horizon steps.
      slotD = (horizon - 1) * numInUnits;
      for (int h = 0; h < numInUnits; h++)
        tmpNum[slotD + h] = inNum[h];

      // Place the output values from inNum at the end of outNum.
      int k;
      k = windowSize * numInUnits;
      for (int h = 0; h < numOutUnits; h++)
        outNum[k + h] = inNum[numInUnits + h];
    }

    recInx++;
    // The window is full only after windowSize + horizon records. Before that the output contains
    // zeros from init or reset.
    if (recInx >= windowSize + horizon)
      loaded = true;
    dataChanged(outputBuffer); // message the output so that its output listeners
    // may process this filter data slice
  }

  public void reset() throws AbleException
  {
    setTimerEventProcessingEnabled(false);
    setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
    setDataFlowEnabled(true);
    // Only outNum is cleared here; tmpNum keeps its old values.
    if (outNum != null)
      for (int i = 0; i <  outNum.length; i++)
	outNum[i] = 0.0;
    loaded = false;
    recInx = 0;
  }
  private static String Copyright(){
    return "(C) Copyright Example Software Group 1999, 2005.";
  }
}
