// Stand-in for the agent-services API (javax.agent / org.jagent): the naming service could not do its work.
package javax.agent.service.naming;

import javax.agent.service.ServiceFailure;

public class NamingFailure extends ServiceFailure {
	public NamingFailure(String message) {
		super(message);
	}
}
