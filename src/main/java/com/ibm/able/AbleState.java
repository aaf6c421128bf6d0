package com.ibm.able;

import java.io.Serializable;

/**
 * AbleState is a way to keep track of the state of an Able object.
 *
 */
public class AbleState implements Serializable {
    final static String COPYRIGHT =
	" Licensed Materials - Property of Sample Vendor, 5722-SS1 "+
	"(C) COPYRIGHT 1999, 2003 All Rights Reserved."+
	" US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * The explicit serialVersionUID keeps serialized AbleState instances readable while the class
     * keeps the same fields; changing it breaks deserialization of previously stored states.
     */
    final static long serialVersionUID = 1999100100000000001L;
    /**
     * Unknown state means that the state is undefined.
     * <br>Value = 1020.
     *
     */
    public static final int  Unknown            = 1020;
    /**
     * Uninitiated state means that the object is ready for any Init.* method.
     * <br>Value = 1026.
     *
     */
    public static final int Uninitiated        = 1026;
    /**
     * Initiated state means that the object is ready for any Restart.* method.
     * <br>Value = 1022.
     *
     */
    public static final int  Initiated          = 1022;
    /**
     * Active state means that the object is ready for any Continue.* method.
     * <br>Value = 1021.
     *
     */
    public static final int  Active             = 1021;
    /**
     * Waiting state means that the object is ready for any Continue.* method.
     * <br>Value = 1025.
     *
     */
    public static final int  Waiting            = 1025;
    /**
     * Suspended state means that the object is ready for any Continue.* method.
     * <br>Value = 1023.
     *
     */
    public static final int  Suspended          = 1023;
    /**
     * Transit state means that the object is in transit between two states.
     * <br>Value = 1024.
     *
     */
    public static final int  Transit            = 1024;
    /**
     * Number of states assigned to the AbleState.
     * <br>Value = 7.
     *
     */
    public static final int  NumberOfStates     = 7;
    /**
     * Provide a printable string for a given item.
     * Item can be any valid {@link AbleState AbleState}
     * state such as Unknown, Uninitiated, Active,
     * etc.
     *
     * @param theItem
     *        the item to be printed
     * @return String
     *         the printable corresponding to the integer
     */
    public static final String State(int theItem)
    {
        String lclItem=Integer.toString(theItem);
        switch (theItem)
        {
          // Any value outside the seven listed states falls through to here, so the result is
          // never null; for example 999 yields "AbleState.Unrecognized:999".
          default:
                return "AbleState.Unrecognized:" + lclItem;
          case Active:
                return "Active";
          case Uninitiated:
                return "Uninitiated";
          case Initiated:
                return "Initiated";
          case Suspended:
                return "Suspended";
          case Transit:
                return "Transit";
          case Waiting:
                return "Waiting";
          case Unknown:
                return "Unknown";
        }
    }
    /**
     * The field starts at Unknown, so an instance whose constructor passes an invalid value still
     * reports Unknown rather than zero.
     */
    private int myState=Unknown;
    /**
     * The default constructor for AbleState
     * sets the state to Unknown.
     *
     */
    public AbleState() {myState = Unknown;}

    /**
     * Constructor accepting a known state
     * to be set explicitly by the caller.
     *
     * @param theInitialState
     *       the state
     *
     */
    public AbleState(int theInitialState)
    {
	// Going through setState applies the same validation as later changes, so an unrecognized
	// initial value is logged and leaves the state Unknown.
	setState(theInitialState);
    }
    /**
     * Set the state to the new value given by theNewState.
     * An unrecognized value is logged and leaves the state unchanged.
     *
     * @param theNewState
     *              The state value (one of the state values
     *              from AbleState).
     *
     */
    public synchronized void setState(int theNewState)
    {
        switch (theNewState)
        {
          // Invalid values are logged and ignored instead of throwing, so callers must read
          // getState to learn whether the change took effect.
          default:
                Able.MessageLog.message(Able.MSG_ERROR,
		    this,"setState","Ex_StateInvalid",
		    new Object[]{Integer.valueOf(theNewState)});
                break;
          case Unknown:
          case Active:
          case Initiated:
          case Suspended:
          case Transit:
          case Waiting:
          case Uninitiated:
                // Only the seven listed states can reach this assignment, so myState always holds
                // one of them.
                myState = theNewState;
        }
    }
    /**
     * Get the state from the AbleState.
     *
     * @return int The state value
     *
     */
    public final int getState()
    {
        // This read is not synchronized, unlike setState, so a reader on another thread is not
        // guaranteed to see the latest value written.
        return myState;
    }
   /**
    * Determines if the state is ready for normal continuation.
    *
    * @param state
    *       A valid Able state.
    * @return boolean
    *       True if the state permits normal continuation
    *
    */
    public static boolean isReady(int state)
    { return ( (state == AbleState.Active) ||
		(state == AbleState.Initiated) ||
		(state == AbleState.Waiting) ) ;
    }
    /**
     * Generates a descriptive string of the
     * AbleState enumeration.
     *
     * @see		java.lang.Object#toString()
     * @return String
     *            The description of the AbleState value.
     */
    public String toString()
    {
	return State(myState);
    }
    /**
     * Returns the required copyright string.
     *
     * @return String The copyright statement.
     *
     */
    public static String Copyright()
    {
        return "(C) Copyright Sample Vendor 1999, 2003.";
    }
}
