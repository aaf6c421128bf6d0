// Stand-in for the agent-services API (javax.agent / org.jagent): makes or finds a service from its settings.
package org.jagent.service.spi;

import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceProperties;

public interface ServiceFactory {
	Service getService(ServiceProperties properties) throws ServiceException;
}
