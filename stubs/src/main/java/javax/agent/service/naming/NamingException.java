// Stand-in for the agent-services API (javax.agent / org.jagent): the naming service refused a request.
package javax.agent.service.naming;

import javax.agent.service.ServiceException;

public class NamingException extends ServiceException {
	public NamingException(String message) {
		super(message);
	}

	public NamingException(String message, Throwable cause) {
		super(message, cause);
	}
}
