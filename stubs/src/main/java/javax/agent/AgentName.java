// Stand-in for the agent-services API (javax.agent / org.jagent): an agent's name.
package javax.agent;

import java.io.Serializable;

public interface AgentName extends Serializable {
	void acceptSerializer(JasSerializer serializer);
}
