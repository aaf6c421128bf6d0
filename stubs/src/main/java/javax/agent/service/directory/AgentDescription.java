// Stand-in for the agent-services API (javax.agent / org.jagent): a directory entry for one agent.
package javax.agent.service.directory;

import javax.agent.AgentName;
import javax.agent.JasBean;
import javax.agent.Locator;

public interface AgentDescription extends JasBean {
	void setAgentName(AgentName name);
	AgentName getAgentName();
	void addLocator(Locator locator);
	Locator[] getLocators();
}
