// Stand-in for the agent-services API (javax.agent / org.jagent): the services of this process, by alias.
package org.jagent.service;

import java.io.Serializable;
import java.util.Hashtable;

import javax.agent.service.Service;
import javax.agent.service.ServiceRoot;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.naming.AgentNamingService;
import javax.agent.service.transport.MessageTransportService;
import javax.agent.service.transport.TransportSystem;

import org.jagent.service.transport.RMIMessageTransportService;

public class DefaultServiceRoot implements ServiceRoot, Serializable {
	private static final DefaultServiceRoot instance = new DefaultServiceRoot();

	private static final MessageTransportService transport = new RMIMessageTransportService();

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

	// One message transport, over RMI; it also carries messages between agents of one JVM.
	public TransportSystem getTransportSystem() {
		return new TransportSystem() {
			public MessageTransportService[] getMessageTransportServices() {
				return new MessageTransportService[] { transport };
			}
		};
	}
}
