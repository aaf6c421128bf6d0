/*
 * Holds one Payload as the message for MessageTransform subclasses and exposes it as both a
 * Payload and an Object; setMessage goes through the overridable setMessagePayload so subclasses
 * can reset parse state.
 */
package com.ibm.conversation.jas;

import com.ibm.conversation.MessageTransform;

import javax.agent.Payload;

/**
 * A base class for Java Agent Services Payload based formatters.
 *
 *
 */
public abstract class JasMessageTransform implements MessageTransform {

	protected Payload messagePayload = null;

	protected JasMessageTransform() {}

	public Payload getMessagePayload() { return messagePayload; }

	public void setMessagePayload(Payload newPayload) { messagePayload = newPayload; }

	public Class getMessageType() { return Payload.class; }

	public final Object getMessage() { return messagePayload; }

	public final void setMessage(Object msg) {
		// Null fails this test, so setMessage(null) throws instead of clearing the payload.
		if(msg instanceof Payload) {
			setMessagePayload((Payload) msg);
		} else {
			throw new IllegalArgumentException("Expected Payload object");
		}
	}

}	// class JasMessageTransform
