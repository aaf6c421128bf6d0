// Stand-in for the agent-services API (javax.agent / org.jagent): carries messages over RMI, between JVMs and within one.
package org.jagent.service.transport;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.util.UUID;

import javax.agent.Locator;
import javax.agent.TransportMessage;
import javax.agent.service.transport.MessageReceiver;
import javax.agent.service.transport.MessageTransportService;
import javax.agent.service.transport.NotLocatableException;
import javax.agent.service.transport.TransportFailure;

import org.jagent.service.util.IPUtility;
import org.jagent.service.util.RMILocator;

public class RMIMessageTransportService implements MessageTransportService {
	// The locator value holding the receiver's remote inbox.
	static final String INBOX = "org.jagent.transport.rmi-inbox";

	public TransportMessage createTransportMessage() {
		return new BasicTransportMessage();
	}

	// A locator of type "rmi" with a new address rmi://<host>:<port>/<unique name>; an empty port means the default.
	public Locator newLocalLocator(String port) throws TransportFailure {
		try {
			int number = port == null || port.trim().length() == 0 ? Registry.REGISTRY_PORT : Integer.parseInt(port.trim());
			return new RMILocator(IPUtility.getLocalHost(), number, "inbox-" + UUID.randomUUID());
		} catch (Exception e) {
			throw new TransportFailure(e.toString(), e);
		}
	}

	public MessageReceiver newMessageReceiver() {
		return new RMIMessageReceiver();
	}

	public void sendMessage(TransportMessage message) throws NotLocatableException, TransportFailure {
		Locator receiver = message.getReceiver();
		Object inbox = receiver == null ? null : receiver.get(INBOX);
		if (!(inbox instanceof RMIInbox))
			throw new NotLocatableException();
		try {
			((RMIInbox) inbox).deliver(message);
		} catch (NoSuchObjectException e) {
			throw (NotLocatableException) new NotLocatableException().initCause(e);
		} catch (RemoteException e) {
			throw new TransportFailure(e.toString(), e);
		}
	}
}
