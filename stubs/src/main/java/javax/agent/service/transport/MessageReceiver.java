// Stand-in for the agent-services API (javax.agent / org.jagent): takes in the messages sent to one locator.
package javax.agent.service.transport;

import javax.agent.Locator;

public interface MessageReceiver {
	void addMessageListener(MessageListener listener) throws TransportFailure;
	void bindToLocalLocator(Locator locator) throws NotLocatableException, TransportFailure;
}
