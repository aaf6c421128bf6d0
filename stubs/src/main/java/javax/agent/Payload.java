// Stand-in for the agent-services API (javax.agent / org.jagent): the content part of a transport message.
package javax.agent;

public interface Payload extends JasBean {
}
