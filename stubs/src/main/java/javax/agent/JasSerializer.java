// Stand-in for the agent-services API (javax.agent / org.jagent): writes a name or bean out.
package javax.agent;

public interface JasSerializer {
	void serialize(Object object);
}
