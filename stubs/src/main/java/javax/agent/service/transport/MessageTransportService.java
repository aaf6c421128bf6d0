// Stand-in for the agent-services API (javax.agent / org.jagent): one way of carrying messages between agents.
package javax.agent.service.transport;

import javax.agent.Locator;
import javax.agent.TransportMessage;
import javax.agent.service.Service;

public interface MessageTransportService extends Service {
	TransportMessage createTransportMessage();
	Locator newLocalLocator(String port) throws TransportFailure;
	MessageReceiver newMessageReceiver() throws TransportFailure;
	void sendMessage(TransportMessage message) throws NotLocatableException, TransportFailure;
}
