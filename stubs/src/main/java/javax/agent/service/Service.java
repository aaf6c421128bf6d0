// Stand-in for the agent-services API (javax.agent / org.jagent): any platform service.
package javax.agent.service;

public interface Service {
}
