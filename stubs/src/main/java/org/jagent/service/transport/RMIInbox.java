// Stand-in for the agent-services API (javax.agent / org.jagent): the remote side of a message receiver.
package org.jagent.service.transport;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.agent.TransportMessage;

public interface RMIInbox extends Remote {
	void deliver(TransportMessage message) throws RemoteException;
}
