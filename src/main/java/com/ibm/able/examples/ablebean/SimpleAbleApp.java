package com.ibm.able.examples.ablebean;

import com.ibm.able.AbleBufferConnection;
import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.examples.ableagent.SimpleAbleAgent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;

/**
*  <code>SimpleAbleApp</code> program to test <code>SimpleAbleBean</code> and <code>SimpleAbleAgent</code>.
*
* @see  com.ibm.able.examples.ablebean.SimpleAbleBean
* @see  com.ibm.able.examples.ableagent.SimpleAbleAgent
*/

public class SimpleAbleApp implements AbleEventListener, PropertyChangeListener {

	private		SimpleAbleBean	myBean										= null;
	private		SimpleAbleAgent myAgent									= null;

// Only created through main()
private SimpleAbleApp()
{
}

/**
 * Builds one instance and runs the test once.
 */
public static void main(String[] args)
{
	SimpleAbleApp sab = new SimpleAbleApp();
	sab.test();
}

private void test()
{
	System.out.println("Starting test");

	try
	{
		// Instantiate the SimpleAbleBean and pass its name into the constructor
		myBean = new SimpleAbleBean("bean1");
	
		// Instantiate the SimpleAbleAgent and pass its name into the constructor
		myAgent = new SimpleAbleAgent("agent");
		
		// Set AbleEventListener for Agent
		myAgent.addAbleEventListener(this);

		// build a buffer connection between Agent and Bean
		new AbleBufferConnection(myAgent, myBean);

		Object [] agentOutValues;

		// Both buffers are String arrays (SimpleAbleBean.init creates String[1]), so the casts
		// hold. A buffer of another array type would throw ClassCastException here.
		agentOutValues = (String[])myAgent.getOutputBuffer();
		System.out.println("initial Agent output Buffer = " + displayBuffer(agentOutValues));

		Object[] beanOutValues = (String[])myBean.getOutputBuffer();
		System.out.println("initial Bean output Buffer = " + displayBuffer(beanOutValues));


		// Let agent autonomous thread drive processing
		System.out.println("Let agent autonomous thread drive processing from this point ");
		// From here the agent's own thread drives events into handleAbleEvent. This thread only
		// sleeps for 30 seconds, then stops the agent's thread, prints "Done!" and returns.
		delay(30);
		myAgent.quitAll();
		
	}
	catch (RemoteException e)
	{
		System.out.println("Error: " + e.toString());
	}
	System.out.println("Done!");
}

// Utility to display Object array values for debugging
protected String displayBuffer(Object[] outputValues)
{
	// For example {"red", null} gives "Buffer: red null \n". A null array throws
	// NullPointerException.
	StringBuffer buffer = new StringBuffer();
	buffer.append("Buffer: ");
	for (int index = 0; index < outputValues.length; index++)
	{
		buffer.append(outputValues[index] + " ");
	}
	buffer.append("\n");
	return buffer.toString();
}


/**
 * AbleEventListener methods
 *
 */

// All of the processing logic is in the handleAbleEvent() method.

// This method can be called either by
// - the event source, or
// - processAbleEvent() explicitly

public void handleAbleEvent(AbleEvent evt)
{
	// Only EOF and DATACHANGED are acted on. Events with any other id are ignored.
	if (evt.getId() == AbleEvent.EOF)
	{
		System.out.println("received AbleEvent " + evt);
	}
	else
		if (evt.getId() == AbleEvent.DATACHANGED)
		{
			System.out.println("received DataChanged AbleEvent ");
			try
			{				
				Object [] agentOutValues;

				// The bean buffer is printed before and after process(), so the output shows the
				// bean copying its input slot to its output slot.
				agentOutValues = (String[])myAgent.getOutputBuffer();
				System.out.println("Agent output Buffer = " + displayBuffer(agentOutValues));

				Object[] beanOutValues_t2 = (String[])myBean.getOutputBuffer();
				System.out.println("Bean output Buffer = " + displayBuffer(beanOutValues_t2));

				myBean.process();
				System.out.println("Calling myBean.process() ");

				Object[] beanOutValues = (String[])myBean.getOutputBuffer();
				System.out.println("Bean output Buffer = " + displayBuffer(beanOutValues));

			}
			catch (RemoteException e)
			{}
		}
		
}

// This is the only method used if the event is passed through the event queue.
public void processAbleEvent(AbleEvent evt)
{
	System.out.println("received AbleEvent " + evt);

	// All of the processing logic is in the handleAbleEvent() method,
	// so call it explicitly.
	handleAbleEvent(evt);
}


private void delay (int sec) {

	try {

		System.out.println("Test case pause for " + sec + " seconds");
		// Seconds are converted to milliseconds in int arithmetic, e.g. 30 gives 30000. An
		// interrupted sleep ends early without notice.
		Thread.sleep(sec * 1000);
	} catch (Exception e) {
	}
}

public void propertyChange(PropertyChangeEvent evt) {

   System.out.println("Test program received property change event from " +
		evt.getSource() + evt.getPropertyName() + " changed from " +
		evt.getOldValue() + " to "  + evt.getNewValue());
}

/**
* Copyright- returns String.
*/

public static String Copyright() {
	return "(C) Copyright IBM Corporation 1999, 2000.";
}

}
