// Stand-in for the agent-services API (javax.agent / org.jagent): the services an agent can reach.
package javax.agent.service;

import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.naming.AgentNamingService;
import javax.agent.service.transport.TransportSystem;

public interface ServiceRoot {
	AgentNamingService getAgentNamingService();
	AgentDirectoryService getAgentDirectoryService();
	Service getService(String alias);
	TransportSystem getTransportSystem();
}
