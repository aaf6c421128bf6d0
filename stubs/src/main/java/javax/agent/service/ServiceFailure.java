// Stand-in for the agent-services API (javax.agent / org.jagent): a service could not do its work.
package javax.agent.service;

public class ServiceFailure extends Exception {
	public ServiceFailure() {
	}

	public ServiceFailure(String message) {
		super(message);
	}

	public ServiceFailure(String message, Throwable cause) {
		super(message, cause);
	}
}
