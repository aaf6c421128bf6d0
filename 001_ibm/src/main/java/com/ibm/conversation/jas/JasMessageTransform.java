/*
 * Base for the Payload-based transforms, holding the current payload and adapting the untyped
 * MessageTransform getMessage and setMessage calls to it.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.MessageTransform;

import javax.agent.Payload;

public abstract class JasMessageTransform implements MessageTransform  {

    protected Payload messagePayload = null;

    protected JasMessageTransform() {}


    public  Payload getMessagePayload() { return messagePayload; }

    public void     setMessagePayload(Payload payload) {
	messagePayload = payload;
    }

    /* MessageTransform implementation ***************************************/

    public Class getMessageType() { return Payload.class; }

    final public Object getMessage() {
	return messagePayload;
    }

    /**
     * Goes through setMessagePayload so that subclass overrides, which clear their parse flags,
     * still run; null and non-Payload arguments throw.
     */
    final public void setMessage(Object message) {
	if (message instanceof Payload) {
	    setMessagePayload((Payload) message);
	}
	else {
	    throw new IllegalArgumentException("Expected Payload object");
	}
    }

}
