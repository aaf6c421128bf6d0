// Stand-in for the agent-services API (javax.agent / org.jagent): an agent name made of a string.
package org.jagent.acr;

import javax.agent.AgentName;
import javax.agent.JasSerializer;

public class AcrAgentName implements AgentName {
	private final String name;

	public AcrAgentName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void acceptSerializer(JasSerializer serializer) {
		serializer.serialize(this);
	}

	public boolean equals(Object o) {
		return o instanceof AcrAgentName && name.equals(((AcrAgentName) o).name);
	}

	public int hashCode() {
		return name.hashCode();
	}

	public String toString() {
		return name;
	}
}
