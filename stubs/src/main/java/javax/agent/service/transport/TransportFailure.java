// Stand-in for the agent-services API (javax.agent / org.jagent): a transport could not do its work.
package javax.agent.service.transport;

import javax.agent.service.ServiceFailure;

public class TransportFailure extends ServiceFailure {
	public TransportFailure() {
	}

	public TransportFailure(String message, Throwable cause) {
		super(message, cause);
	}
}
