package com.ibm.able;

import java.io.Serializable;

/**
 * AbleState represents the different states an AbleObject can be in.
 * The states are integer values.
 */

public class AbleState implements Serializable {

	/**
	 * A <code>long</code>serial version identifier
	 */
	static final long serialVersionUID = 1999100100000000001L;
   	/**
   	 * An <code>int</code>value represents <code>Unknown</code> state.
   	 */
	public static final int Unknown = 1020;
   	/**
   	 * An <code>int</code>value represents <code>Active</code> state.
   	 */
	public static final int Active = 1021;
   	/**
   	 * An <code>int</code>value represents <code>Initiated</code> state.
   	 */
	public static final int Initiated = 1022;
   	/**
   	 * An <code>int</code>value represents <code>Suspended</code> state.
   	 */
	public static final int Suspended = 1023;
   	/**
   	 * An <code>int</code>value represents <code>Transit</code> state.
   	 */
	public static final int Transit = 1024;
   	/**
   	 * An <code>int</code>value represents <code>Waiting</code> state.
   	 */
	public static final int Waiting = 1025;
   	/**
   	 * An <code>int</code>value represents <code>Uninitiated</code> state.
   	 */
	public static final int Uninitiated = 1026;
	/**
	 * An <code>int</code>value represents the number of different states are available.
	 */
	public static final int NumberOfStates = 7;
	/**
	 * Returns the String representation of the specific state (<code>int</code>).
	 *
	 * @param s The specified state.
	 * @return The <code>String</code> representation of a state.
	 */
	public static final String State(int s) {
    	// Kept as the fallback so an unrecognised value is shown with its number.
    	String currentState = Integer.toString(s);
    	switch (s) {
    	case Unknown: currentState = "Unknown"; break;
        case Uninitiated: currentState = "Uninitiated"; break;
        case Initiated: currentState = "Initiated"; break;
        case Active: currentState = "Active"; break;
        case Waiting: currentState = "Waiting"; break;
        case Suspended: currentState = "Suspended"; break;
    	case Transit: currentState = "Transit"; break;
	   	default:
    		currentState = "AbleState.Unrecognized:"+currentState;
    	}
    	return currentState;
	}

	//Hold the current state
	private int myState = Unknown;

	/**
	 * Constructs an <code>AbleState</code> in <code>Unknown</code> state.
	 */
	public AbleState() {
		this.myState = Unknown;
	}
	/**
	 * Constructs an <code>AbleState</code> in a specific state.
	 *
	 * @param aState The specified state.
	 */
	public AbleState(int aState) {
		// An invalid value here leaves the default Unknown state.
		setState(aState);
	}
	/**
	 * Set the state (<code>int</code> value) of this <code>AbleState</code>.
	 *
	 * @param aState The specified state.
	 */
	 public synchronized void setState(int aState) {
    	// Any value outside the seven states is reported and leaves the current state unchanged.
    	switch(aState) {
	    	case Unknown:
    		case Active:
    		case Initiated:
    		case Suspended:
    		case Transit:
    	   	case Waiting:
    	   	case Uninitiated:
    	   	this.myState = aState;
	      	break;
	      default:
	    	System.out.println(com.ibm.able.Able.NlsMsg(3007, new Object[] {
	    		new Integer(aState)
	    	}));
    	}
	}
	/**
	 * Get the state (<code>int</code> value) of this <code>AbleState</code>.
	 *
	 * @return The internal state.
	 */
	public int getState() {
		return this.myState;
	}
	/**
	 * Return a String representation for this state.
	 *
	 * @return The <code>String</code> representation for this state.
	 */
	public String toString() {
		String indent = "";
		String tstr = "";
		String tname = getClass().getName();
		for (int i=0; i<com.ibm.able.Able.IndentLevel; i++)
			indent += " ";
		// The shared indent level is raised so nested toString calls indent further, and lowered
		// afterwards; it is a static counter, so concurrent calls can interleave.
		com.ibm.able.Able.IndentLevel += 2;
		//header
		tstr += tstr + indent + tname + "---------------------------\n";
		//description
		tstr += indent + "  State: \t" + State(myState) + "\n";
		//footer
		tstr += indent + "--End " + tname + "---------------------------\n";
		com.ibm.able.Able.IndentLevel -= 2;
		return tstr;
	}
  /**
   * Returns the copyright notice.
   *
   * @return the Copyright notice
   */
  public static String Copyright() {
    return
      "(C) Copyright Sample Works 1999, 2000.";
  }

}
