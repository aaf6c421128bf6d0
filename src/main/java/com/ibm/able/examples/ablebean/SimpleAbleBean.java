package com.ibm.able.examples.ablebean;

import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import com.ibm.able.AbleState;
import com.ibm.able.Able;

/**
*  <code>SimpleAbleBean</code> extends <code>AbleObject</code> simply to demonstrate I/O buffer connections between 
*  an <code>AbleBean</code> and an <code>AbleAgent</code>.  The <code>SimpleAbleBean</code> implements a <code>String[1]</code> Able data buffer
*  and publishes a <code>simpleBeanColor</code>. See also: <code>SimpleAbleBeanCustomizer</code>, <code>SimpleAbleApp</code>.
*
* @see  com.ibm.able.examples.ableagent.SimpleAbleAgent
* @see  com.ibm.able.examples.ablebean.SimpleAbleApp
* @see  com.ibm.able.examples.ablebean.SimpleAbleBeanCustomizer
*/

public class SimpleAbleBean extends AbleObject implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already-serialized instances readable after compatible class
	 * changes.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	// Default value
	public static final String DefaultBeanColor = "magenta";

	private String simpleBeanColor;

public SimpleAbleBean() throws RemoteException
{
	this("SimpleBean");	// call other constructor
}
public SimpleAbleBean(String abeName) throws RemoteException
{
	super(abeName);
	init();
}

/**
 * Both buffers hold exactly one slot, and process reads and writes only index 0. reset reruns this
 * method, so the color returns to DefaultBeanColor.
 */
public void init( ) throws AbleException
{
	// Create the input and output buffers
	inputBuffer  = new String[1];
	outputBuffer = new String[1];

	simpleBeanColor = DefaultBeanColor;
	setDataFlowEnabled(true);
	setSleepTime(0L);
	setTimerEventProcessingEnabled(false);
	setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
	setState(AbleState.Active);
}

public void reset() throws AbleException
{
	init();
	firePropertyChange("updateProperties", null, null);
}

/**
 * Buffer connections are processed before the input slot is read, so the value from the connected
 * source is the one used.
 */
public void process() throws AbleException
{
	// method to write data and/or set execution fields, as appropriate
	processBufferConnections();
	// now process data
	// very simple processing: put input value on output buffer
	if (getInputBuffer(0) != null) simpleBeanColor = (String)getInputBuffer(0);
	// A null input keeps the previous color. For example, input "blue" outputs "blue", then a null
	// input still outputs "blue"; before any input the output is "magenta".
	setOutputBuffer(0, simpleBeanColor);

	// Now notify any Event listeners
	dataChanged(this);
}

/**
 * The old value is captured before assignment so that listeners receive both the old and the new
 * color.
 */
public void setSimpleBeanColor(String inValue) throws RemoteException {
        String old = simpleBeanColor;
	simpleBeanColor = inValue;  
	// no range checking done
	firePropertyChange("simpleBeanColor", old, inValue);
}

public String getSimpleBeanColor() {
	return simpleBeanColor;

}
/**
* Copyright- returns String.
*/

public static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2000.";
}

}
