// Stand-in for the agent-services API (javax.agent / org.jagent): no receiver is bound at a locator.
package javax.agent.service.transport;

import javax.agent.service.ServiceException;

public class NotLocatableException extends ServiceException {
}
