package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleMethodAdaptor;
import com.ibm.able.AbleUserDefinedFunction;

import java.lang.reflect.InvocationTargetException;

import javax.agent.TransportMessage;
import javax.agent.service.transport.MessageListener;

/**
 * A simple AbleJasMessageListener, which listens for messages and
 * forwards them back to a parent agent.
 */
public class   AbleJasMessageListener
       implements MessageListener
{
	protected AblePlatformDefaultAgent   myParent = null;
	protected String                     myProtocol = "";
	protected AbleUserDefinedFunction    myParentsMessageReceiveMethod = null;
	
	/**
	 * Constructor.
	 * 
	 * @param theParent who to forward the message to
	 * @param theProtocol what the protocol string for the listener is
	 * @param theParentsMessageReceiveMethod the method to call when a message is received
	 */
	public AbleJasMessageListener(AblePlatformDefaultAgent theParent, String theProtocol, AbleUserDefinedFunction theParentsMessageReceiveMethod)
	{
		myParent = theParent;
		myProtocol = theProtocol;
		myParentsMessageReceiveMethod = theParentsMessageReceiveMethod;
	}
	
	/**
	 * Forwards the received TransportMessage to the parent's
	 * message receive method.
	 */
	public void receiveMessage(TransportMessage theTransportMessage)
	{
		// The receive method is expected to be an AbleMethodAdaptor. Any other
		// AbleUserDefinedFunction throws ClassCastException here, and that exception is not
		// caught.
		try
		{
			((AbleMethodAdaptor) myParentsMessageReceiveMethod).invoke(new Object[]{theTransportMessage});
		}
		catch (java.lang.reflect.InvocationTargetException theInvocationTargetException)
		{
			// Reflection failures are logged, not rethrown, so the transport carries on delivering
			// later messages.
			logException("receiveMessage", theInvocationTargetException);
		}		
		catch (java.lang.IllegalAccessException theIllegalAccessException)
		{
			logException("receiveMessage", theIllegalAccessException);
		}
		catch (NoSuchMethodException theNoSuchMethodException)
		{
			logException("receiveMessage", theNoSuchMethodException);
		}
	}
	
	/**
	 * Records the message text in the message log and the full exception in the trace log.
	 */
	private void logException(String theMethodName, java.lang.Exception theException)
	{
		Able.MessageLog.text(Able.MSG_ERROR,this, theMethodName, theException.getLocalizedMessage());
		Able.TraceLog.exception(Able.TRC_LOW,this, theMethodName, theException);		
	}
	
	/**
	 * Returns the protocol string given to this listener
	 * at construction time.
	 * 
	 * @return the protocol string for this listener.
	 */
	public String getProtocol()
	{
		return myProtocol;
	}
}
