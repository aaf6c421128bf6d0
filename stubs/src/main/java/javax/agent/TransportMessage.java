// Stand-in for the agent-services API (javax.agent / org.jagent): a message handed to a transport.
package javax.agent;

import java.io.Serializable;

public interface TransportMessage extends Serializable {
	Envelope getEnvelope();
	void setEnvelope(Envelope envelope);
	Payload getPayload();
	void setPayload(Payload payload);
	Locator getReceiver();
}
