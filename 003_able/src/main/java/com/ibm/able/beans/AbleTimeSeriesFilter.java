package com.ibm.able.beans;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;

/**
    This is the time series filter for learning time varying sequences of values.
    It can be used to insert the past values of one or more fields into the present input vector.
    And, it can delay the present field values until future ones are presented, 
    so that the present input vector can be associated with some desired output value.
    A single such agent can only process one input connection at a time, and can not
    handle multi-line connections.

    To insert past values into the input layer, the finite window size is specified.
    To delay the present values into the future, the finite future event horizon is specified.
    The non-negative intergers for horizons of 0, 1, 2, 3, 4, ... correspond to:
    None NOW, 1Fc, 2Fc, 3Fc, ....

    The output vector is what is passed onto a network.  It is composed of two segments.
    The past values buffer is the first segment, which is windowSize*numInUnits values long,
    where the earliest past values are first, and the most recent are last.
    To understand why we have past values, consider this:
    Situation:  The network is trained on the differences between the open value
    and the high  and the open value and the low values one day into the future.
    The one-day past values of the open, high and low prices are in this segment of the vector.
    The second segment of the output vector is composed of just one numInUnits values.
    It either has the present values for numInUnits inputs, or the future values.
*/

public class AbleTimeSeriesFilter extends AbleObject {

    /**
      Default name for the agent (used if none is supplied in the constructor)
    */
    final public static String defaultName = Able.NlsMsg("DFLT_NAME_TimeSeriesFilter");

    protected static final long serialVersionUID = 2001100500100300000L;

    /** buffer containing the current input values */
    protected double[] inNum;
    /** buffer containing the previous values, the current, and eventually the delayed input values */
    protected double[] outNum;
    /** buffer containing the first numInUnits*horizon input slots */
    protected double[] tmpNum;
    /** number of time units backward in this agent's data field */
    protected int windowSize = 1;
    /** number of time units forward in this agent's data field */
    protected int horizon = 0;
    /** number of time dependent variables in the input record */
    protected int numInUnits = 0;
    /** number of non-time dependent variables in the input record */
    protected int numOutUnits = 0;
    /** number of units in whole tmp buffer */
    protected int totalTmpUnits = 0;
    /** number of units in whole output buffer */
    protected int totalOutUnits = 0;
    /** record index */
    protected int recInx = 0;
    /** true when have loaded enough records */
    protected boolean loaded = false;


    /**
      Constructor.
    */
    public AbleTimeSeriesFilter() throws AbleException {
        this(defaultName);
    }

    /**
      Constructor.
      @param name: desired name of agent.
    */
    public AbleTimeSeriesFilter(String name) throws AbleException {
        super(name);

        numInUnits = 0;
        numOutUnits = 0;
        totalOutUnits = 0;
        windowSize = 1;
        horizon = 0;
        recInx = 0;
        inNum = (double[]) inputBuffer;
        outNum = (double[]) outputBuffer;
        tmpNum = null;
        loaded = false;
    }

    /**
      Sets the size of the backward time window.
    */
    public void setWindowSize(int windowSize) {
        // Values below 1 are traced and ignored, so the window always stays at least 1.
        if (windowSize < 1) {
            if (trace.isLogging()) {
                trace.text(262144L, this,
                    "setWindowSize", "WindowSize cannot be set to <"
                        + windowSize + ">; must be at least 1.");
            }
            return;
        }
        this.windowSize = windowSize;
    }

    /**
      Gets the size of the backward time window.
    */
    public int getWindowSize() { return windowSize; }

    /**
      Sets the size of the forward time event horizon.
      Use 0 for inference on the present values.
    */
    public void setHorizon(int horizon) {
        // Negative horizons are traced and ignored.
        if (horizon < 0) {
            if (trace.isLogging()) {
                trace.text(262144L, this,
                    "setHorizon", "Horizon cannot be set to <"
                        + horizon + ">; must be at least 0.");
            }
            return;
        }
        this.horizon = horizon;
    }

    /**
      Gets the size of the forward time event horizon.
    */
    public int getHorizon() { return horizon; }

    /**
      Sets the dimension of the time dependent (input) field.
      Whether this set of variables is input to a network
      as past played values or as future desired values will
      depend on whether the horizon is 0 or more.
      The convention is that they must be the first set of
      variables in the output vector.
      @param numInUnits: number of variables in the time dependent field.
    */
    public void setNumInUnits(int numInUnits) { this.numInUnits = numInUnits; }
    /**
      Gets the number of variables in the time dependent field.
    */
    public int getNumInUnits() { return numInUnits; }

    /**
      Sets the dimension of the non-time dependent (output) field.
      These values must be in the end of the input vector.
      @param numOutUnits: number of variables in the non-time dependent field.
    */
    public void setNumOutUnits(int numOutUnits) { this.numOutUnits = numOutUnits; }
    /**
      Gets the number of non-delayed values in the input vector.
    */
    public int getNumOutUnits() { return numOutUnits; }

    /**
     *  Returns true if have enough records to fill the buffers.
     */
    public boolean isLoaded() { return loaded; }

    /**
      Initializes the time series filter based on its parameters and input.
    */
    public void init() throws AbleException {

        // A record holds numInUnits time-dependent values followed by numOutUnits values that pass
        // straight through.
        int recSize = numInUnits + numOutUnits;
        inputBuffer = new double[recSize];
        // maximum number of values to be output per input line
        totalOutUnits = windowSize*numInUnits + numOutUnits;
        // The delay line holds horizon records of time-dependent values. With a horizon of 0 it is
        // empty.
        totalTmpUnits = horizon*numInUnits;
        outputBuffer = new double[totalOutUnits];

        inNum = ((double[]) inputBuffer);
        outNum = ((double[]) outputBuffer);
        tmpNum = new double[totalTmpUnits];

        loaded = false;
        recInx = 0;

        // when we init we are sleeping and just for input data
        setState(1021);
        setDataFlowEnabled(true);

        if (trace.isLogging()) {
            trace.text(1048576L, this, "init()", "totalOutUnits = " + totalOutUnits);
            trace.text(1048576L, this, "init()", " totalTmpUnits = " + totalTmpUnits);
        }

    }

    /**
      Processes each arriving record.
    */
    public void process() throws AbleException {

        processBufferConnections();

        if (inputBuffer == null) {
            if (trace.isLogging()) {
                trace.text(262144L, this, "process()", "inputBuffer is null!");
            }
        } else {
            inNum = (double[]) inputBuffer;
        }

        // 
        // first section of output vector gets the past values
        int numUnits = windowSize*numInUnits;
        int i, j;
        // shift window by one
        for (i = numInUnits, j = 0; i < numUnits; i++, j++) {
            outNum[j] = outNum[i];
        }

        // 
        // second section of output vector is previous delayed values
        if (totalTmpUnits > 0) {

            // move first numInUnits slots onto the end
            for (i = 0; i < numInUnits; i++) { outNum[j++] = tmpNum[i]; }

            // delay records back one slot
            for (i = numInUnits, j = 0; i < totalTmpUnits; i++, j++) { tmpNum[j] = tmpNum[i]; }
        }

        // 
        // third section is non-dependent output values
        int recSize = numInUnits + numOutUnits;
        // With no horizon the whole record lands in the last recSize slots, overwriting the last
        // window slot that was left after the shift.
        int base = totalOutUnits - recSize;
        if (horizon == 0) {

            // copy the input values from last to first
            for (i = 0; i < recSize; i++) { outNum[base + i] = inNum[i]; }
        } else {

            // array is already shifted - so it is time to place the new values into it.
            base = (horizon - 1)*numInUnits; // put into temp buffer
            for (i = 0; i < numInUnits; i++) { tmpNum[base + i] = inNum[i]; }

            // for the non-delayed variable units we should copy the current values
            base = windowSize*numInUnits;
            for (i = 0; i < numOutUnits; i++) { outNum[base + i] = inNum[numInUnits + i]; }
        }

        recInx++;
        // Output counts as valid only after windowSize + horizon records have filled both the
        // window and the delay line.
        if (recInx >= (windowSize + horizon)) { loaded = true; }
        dataChanged(outputBuffer);
    }

    /**
     * Turn off timer and AbleEvent processing, set sleep time to zero,
     * and clear the output buffer.
     */
    public void reset() throws AbleException {
        setSleepTime(0L);
        setTimerEventProcessingEnabled(false);
        setAbleEventProcessingEnabled(0);
        setDataFlowEnabled(true);
        // Only the output buffer is cleared. Values already in the delay line (tmpNum) are kept.
        if (outNum != null) {
            for (int i = 0; i < outNum.length; i++) {
                outNum[i] = 0;
            }
        }

        loaded = false;
        recInx = 0;
    }

    /**
     *  Returns copyright information
     *      @return (String) Copyright information
     */
    public static String Copyright () { return("(C) Copyright Example Software Corp. 1999, 2003."); }

}
