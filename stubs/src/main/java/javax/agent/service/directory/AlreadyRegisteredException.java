// Stand-in for the agent-services API (javax.agent / org.jagent): the agent is in the directory already.
package javax.agent.service.directory;

import javax.agent.service.ServiceException;

public class AlreadyRegisteredException extends ServiceException {
	public AlreadyRegisteredException(String message) {
		super(message);
	}
}
