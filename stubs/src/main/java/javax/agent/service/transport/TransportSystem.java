// Stand-in for the agent-services API (javax.agent / org.jagent): the message transports on offer.
package javax.agent.service.transport;

public interface TransportSystem {
	MessageTransportService[] getMessageTransportServices() throws TransportFailure;
}
