package com.ibm.able.beans;

import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.util.Vector;
import com.ibm.able.AbleState;
import com.ibm.able.Able;

/**
 * Provides a generic interface to the <em>Neural Net</em> algorithms.
 */
public class AbleNetwork extends AbleObject implements Serializable{
  //
  // NET MODE IS CONSTRAINED TO THREE POSSIBLE VALUES
  static final long serialVersionUID = 1999100100000000001L;
  /**
   * The mode values index MODE_NAMES, so "Train", "Test" and "Run" must stay in this order.
   * setNetMode does not check the range.
   */
  public static final int NNTRAIN = 0;
  public static final int NNTEST = 1;
  public static final int NNRUN = 2;
  public static final String[] MODE_NAMES = {"Train","Test","Run"};

  //--------------------------------------------------------------------
  // BREAKPOINT RELATED FIELDS
  protected Vector breakPoints;
  /**
   * Transient, so it is reset after deserialization; only breakPoints persists.
   */
  protected transient AbleBreakPoint lastBreakPoint;
  protected transient boolean breakPointFlag;
  //--------------------------------------------------------------------
  protected String netModelType;
  protected String netArchitecture;
  protected int netMode;
  protected long netEpoch;
  /**
   * Returns the netEpoch property
   * @return long
   */
  public long getNetEpoch() {
	return netEpoch;
  }
  /**
   * Returns the netRecInx property
   * @return long
   */
  public long getNetRecInx() {
	return netRecInx;
  }
  protected long netRecInx;
  protected long netStepsPerEpoch = 1L;
  /**
   * Returns the netStepsPerEpoch property
   * @return long
   */
  public long getNetStepsPerEpoch() {
	return netStepsPerEpoch;
  }
  /**
   * Sets the netStepsPerEpoch property
   * @param netStepsPerEpoch 
   */
  public void setNetStepsPerEpoch(long netStepsPerEpoch) {
	this.netStepsPerEpoch = netStepsPerEpoch;
  }
  protected double[] activations;  //Vector of activation values
  public double[] inNum;
  public double[] outNum;
/**
 * AbleNetwork constructor.
 *
 *@exception com.ibm.able.AbleException
 */
public AbleNetwork() throws com.ibm.able.AbleException {
  super();
}
/**
 * AbleNetwork constructor.
 *
 *@param userName The desired name of this AbleBean.
 *@exception com.ibm.able.AbleException
 */
public AbleNetwork(String userName) throws com.ibm.able.AbleException {
  super(userName);
  // Only this constructor sets state 1026. The two-argument constructor instead applies the
  // architecture and the defaults.
  setState(AbleState.Uninitiated);
}
/**
 * AbleNetwork constructor with a name and a network architecture.
 */
public AbleNetwork(String userName, String architecture) throws com.ibm.able.AbleException {
  super(userName);
  // In this class it is a no-op, so only a subclass override does anything here. It runs before
  // setDefaults.
  setNetArchitecture(architecture);
  setDefaults();
}
/**
 * Disable timer and Able event processing.
 */
protected void  setDefaults() throws com.ibm.able.AbleException {
   setTimerEventProcessingEnabled(false);
   setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
}
/**
 * Clear all breakpoints; subclasses override.
 * @see AbleBreakPoint
 */
public void clearAllBreakPoints()  {
}
/**
 * Clear the matching breakpoint if found; subclasses override.
 * @see AbleBreakPoint
 */
public void clearBreakPoint(String attributeName, String comparison, String value){
}
/**
 * Clear the breakpoint if found; subclasses override.
 * @see AbleBreakPoint
 */
public void clearBreakPoint(AbleBreakPoint breakPoint)  {
}
/**
 * Clear the lastBreakPoint property; subclasses override.
 * @see AbleBreakPoint
 */
public void clearLastBreakPoint()  {
}
  /**
 * Set the break point if not found in set; subclasses override.
 * @see AbleBreakPoint
 */
public void setBreakPoint(String attributeName, String comparison, String value){
}
/**
 * Test each breakpoint to determine if a break is needed; none by default.
 * @see AbleBreakPoint
 */
public boolean testBreakPoints()  {
  return false;
}
/**
 * Answer the last breakpoint hit.
 * @see AbleBreakPoint
 */
public AbleBreakPoint getLastBreakPoint()  {
  return lastBreakPoint;
}
/**
 * Test the breakpoints and answer whether a break is needed.
 * @see AbleBreakPoint
 */
public boolean breakPointReached()  {
  // Delegates to testBreakPoints, which answers false unless a subclass overrides it.
  return testBreakPoints();
}
/**
 * Answer the net mode.
 */
public int getNetMode() {
  return netMode;
}
/**
 * Set the net mode.
 */
public void setNetMode(int mode)  {
  netMode = mode;
}
/**
 * Set the architecture for this neural network; subclasses override.
 *
 * @param netType A string representing the architecture for the 
 * neural network.
 * @exception com.ibm.able.AbleException
 * @see AbleNetwork#changeNetArchitecture
 */
public void setNetArchitecture(String netType) throws com.ibm.able.AbleException {
}
/**
 * Change the architecture for this neural network; subclasses override.
 *
 * @param netType A string representing the architecture for the 
 * neural network.
 * @exception com.ibm.able.AbleException
 * @see AbleNetwork#setNetArchitecture
 */
public void changeNetArchitecture(String netType) throws com.ibm.able.AbleException {
}
/**
 * End the current epoch; subclasses override.
 */
public void endEpoch() {
}
/**
 * Answer data for a graphical view of the network; none by default.
 */
public java.util.Vector getNetworkGraphicData() { 
  // Callers must handle null, since the base class supplies no graphic data.
  return null; 
}
private static String Copyright() {
  return "(C) Copyright Sample Works 1999, 2005.";
}
}
