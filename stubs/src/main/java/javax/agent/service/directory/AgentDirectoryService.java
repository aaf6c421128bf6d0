// Stand-in for the agent-services API (javax.agent / org.jagent): the agent directory.
package javax.agent.service.directory;

import javax.agent.service.Service;

public interface AgentDirectoryService extends Service {
	AgentDescription createAgentDescription();
	void register(AgentDescription description) throws AlreadyRegisteredException, DirectoryFailure;
	void modify(AgentDescription description) throws NotRegisteredException, DirectoryFailure;
	void deregister(AgentDescription description) throws NotRegisteredException, DirectoryFailure;
	AgentDescription[] search(AgentDescription template) throws SearchException, DirectoryFailure;
	AgentDescription[] search(AgentDescription template, int max) throws SearchException, DirectoryFailure;
}
