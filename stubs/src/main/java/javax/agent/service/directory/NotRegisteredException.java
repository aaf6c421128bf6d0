// Stand-in for the agent-services API (javax.agent / org.jagent): the agent is not in the directory.
package javax.agent.service.directory;

import javax.agent.service.ServiceException;

public class NotRegisteredException extends ServiceException {
	public NotRegisteredException() {
	}

	public NotRegisteredException(String message) {
		super(message);
	}
}
