// Stand-in for the agent-services API (javax.agent / org.jagent): asks the factory class named in the settings for the service.
package org.jagent.service.spi;

import javax.agent.service.Service;
import javax.agent.service.ServiceException;
import javax.agent.service.ServiceProperties;

public class ServiceManager {
	public static Service getService(ServiceProperties properties) throws ServiceException {
		String factoryName = (String) properties.get("javax.agent.service.service-factory");
		ServiceFactory factory;
		try {
			factory = (ServiceFactory) Class.forName(factoryName).newInstance();
		} catch (Exception e) {
			throw new ServiceException("Cannot make service factory " + factoryName, e);
		}
		return factory.getService(properties);
	}
}
