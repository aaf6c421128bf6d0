// Stand-in for the agent-services API (javax.agent / org.jagent): where an agent's messages go.
package javax.agent;

public interface Locator extends JasBean {
	String getType();
	void setType(String type);
	String getAddress();
	void setAddress(String address);
}
