// Stand-in for the agent-services API (javax.agent / org.jagent): is told of each message a receiver gets.
package javax.agent.service.transport;

import javax.agent.TransportMessage;

public interface MessageListener {
	void receiveMessage(TransportMessage message);
}
