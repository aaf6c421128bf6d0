// Stand-in for the agent-services API (javax.agent / org.jagent): turns any agent name into a message name.
package org.jagent.acr;

import javax.agent.AgentName;

public class AcrElementHelper {
	public static AcrElementHelper newInstance() {
		return new AcrElementHelper();
	}

	public AcrAgentName narrowAgentName(AgentName name) {
		return name instanceof AcrAgentName ? (AcrAgentName) name : new AcrAgentName(name.toString());
	}
}
