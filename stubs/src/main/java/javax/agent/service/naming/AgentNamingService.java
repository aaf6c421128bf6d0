// Stand-in for the agent-services API (javax.agent / org.jagent): hands out agent names.
package javax.agent.service.naming;

import javax.agent.AgentName;
import javax.agent.service.Service;

public interface AgentNamingService extends Service {
	AgentName createAgentName() throws NamingException, NamingFailure;
}
