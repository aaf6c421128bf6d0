// Stand-in for the agent-services API (javax.agent / org.jagent): the addressing part of a transport message.
package javax.agent;

public interface Envelope extends JasBean {
}
