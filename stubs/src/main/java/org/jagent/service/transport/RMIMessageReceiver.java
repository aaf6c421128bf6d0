// Stand-in for the agent-services API (javax.agent / org.jagent): hands each message sent to its locator to its listeners.
package org.jagent.service.transport;

import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import javax.agent.Locator;
import javax.agent.TransportMessage;
import javax.agent.service.transport.MessageListener;
import javax.agent.service.transport.MessageReceiver;
import javax.agent.service.transport.NotLocatableException;

public class RMIMessageReceiver implements MessageReceiver, RMIInbox {
	private final Vector listeners = new Vector();
	// The exported inboxes, held here as a registry would, so that no garbage collection drops them.
	private static final Vector exported = new Vector();

	public void addMessageListener(MessageListener listener) {
		listeners.addElement(listener);
	}

	// Exports this inbox and puts its remote reference into the locator, which travels with the agent's description.
	public void bindToLocalLocator(Locator locator) throws NotLocatableException {
		try {
			locator.set(RMIMessageTransportService.INBOX, UnicastRemoteObject.exportObject(this, 0));
			exported.addElement(this);
		} catch (Exception e) {
			throw (NotLocatableException) new NotLocatableException().initCause(e);
		}
	}

	public void deliver(TransportMessage message) {
		Vector copy = (Vector) listeners.clone();
		for (int i = 0; i < copy.size(); i++)
			((MessageListener) copy.elementAt(i)).receiveMessage(message);
	}
}
