// Stand-in for the agent-services API (javax.agent / org.jagent): the services of this process, by alias.
package org.jagent.service;

import java.io.Serializable;
import java.util.Hashtable;

import javax.agent.service.Service;
import javax.agent.service.ServiceRoot;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.naming.AgentNamingService;
import javax.agent.service.transport.TransportSystem;

public class DefaultServiceRoot implements ServiceRoot, Serializable {
	private static final DefaultServiceRoot instance = new DefaultServiceRoot();

	private final Hashtable services = new Hashtable();

	public static ServiceRoot getInstance() {
		return instance;
	}

	public void setService(String alias, Service service) {
		services.put(alias, service);
	}

	public void removeService(String alias) {
		services.remove(alias);
	}

	public Service getService(String alias) {
		return (Service) services.get(alias);
	}

	public AgentNamingService getAgentNamingService() {
		return (AgentNamingService) getService("agent-naming-service");
	}

	public AgentDirectoryService getAgentDirectoryService() {
		return (AgentDirectoryService) getService("agent-directory-service");
	}

	// No message transport is offered yet.
	public TransportSystem getTransportSystem() {
		return null;
	}
}
