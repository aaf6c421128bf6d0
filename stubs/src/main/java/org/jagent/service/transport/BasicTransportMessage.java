// Stand-in for the agent-services API (javax.agent / org.jagent): an envelope and a payload; the receiver is the envelope's.
package org.jagent.service.transport;

import javax.agent.Envelope;
import javax.agent.Locator;
import javax.agent.Payload;
import javax.agent.TransportMessage;

import org.jagent.acr.AcrEnvelope;

public class BasicTransportMessage implements TransportMessage {
	private Envelope envelope;
	private Payload payload;

	public Envelope getEnvelope() {
		return envelope;
	}

	public void setEnvelope(Envelope envelope) {
		this.envelope = envelope;
	}

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public Locator getReceiver() {
		return envelope == null ? null : (Locator) envelope.get(AcrEnvelope.RECEIVER);
	}

	public String toString() {
		return "TransportMessage[" + envelope + ", " + payload + "]";
	}
}
