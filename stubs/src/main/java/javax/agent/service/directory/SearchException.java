// Stand-in for the agent-services API (javax.agent / org.jagent): a directory search failed.
package javax.agent.service.directory;

import javax.agent.service.ServiceException;

public class SearchException extends ServiceException {
}
