// Stand-in for the agent-services API (javax.agent / org.jagent): a directory entry; the agent name is its "javax.agent.agent-name" value.
package org.jagent.service.directory;

import java.util.Vector;

import javax.agent.AgentName;
import javax.agent.Locator;
import javax.agent.service.directory.AgentDescription;

import org.jagent.util.SimpleJasBean;

public class BasicAgentDescription extends SimpleJasBean implements AgentDescription {
	private final Vector locators = new Vector();

	public void setAgentName(AgentName name) {
		set("javax.agent.agent-name", name);
	}

	public AgentName getAgentName() {
		return (AgentName) get("javax.agent.agent-name");
	}

	public void addLocator(Locator locator) {
		locators.addElement(locator);
	}

	public Locator[] getLocators() {
		Locator[] result = new Locator[locators.size()];
		locators.copyInto(result);
		return result;
	}
}
