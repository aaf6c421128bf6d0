// Stand-in for the agent-services API (javax.agent / org.jagent): the directory could not do its work.
package javax.agent.service.directory;

import javax.agent.service.ServiceFailure;

public class DirectoryFailure extends ServiceFailure {
	public DirectoryFailure(String message) {
		super(message);
	}

	public DirectoryFailure(String message, Throwable cause) {
		super(message, cause);
	}
}
