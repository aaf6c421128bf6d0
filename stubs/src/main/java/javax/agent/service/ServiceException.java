// Stand-in for the agent-services API (javax.agent / org.jagent): a service refused a request.
package javax.agent.service;

public class ServiceException extends Exception {
	public ServiceException() {
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
