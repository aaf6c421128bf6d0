// Stand-in for the agent-services API (javax.agent / org.jagent): an in-memory agent directory, one entry per agent name.
package org.jagent.service.directory;

import java.util.Enumeration;
import java.util.Vector;

import javax.agent.service.directory.AgentDescription;
import javax.agent.service.directory.AgentDirectoryService;
import javax.agent.service.directory.AlreadyRegisteredException;
import javax.agent.service.directory.NotRegisteredException;

public class BasicDirectoryService implements AgentDirectoryService {
	private final Vector entries = new Vector();

	public AgentDescription createAgentDescription() {
		return new BasicAgentDescription();
	}

	public synchronized void register(AgentDescription description) throws AlreadyRegisteredException {
		if (indexOf(description) >= 0)
			throw new AlreadyRegisteredException(String.valueOf(description.getAgentName()));
		entries.addElement(description);
	}

	public synchronized void modify(AgentDescription description) throws NotRegisteredException {
		entries.setElementAt(description, registeredIndex(description));
	}

	public synchronized void deregister(AgentDescription description) throws NotRegisteredException {
		entries.removeElementAt(registeredIndex(description));
	}

	public AgentDescription[] search(AgentDescription template) {
		return search(template, Integer.MAX_VALUE);
	}

	// Entries holding every value the template holds, at most max of them.
	public synchronized AgentDescription[] search(AgentDescription template, int max) {
		Vector found = new Vector();
		for (int i = 0; i < entries.size() && found.size() < max; i++) {
			AgentDescription entry = (AgentDescription) entries.elementAt(i);
			if (matches(entry, template))
				found.addElement(entry);
		}
		AgentDescription[] result = new AgentDescription[found.size()];
		found.copyInto(result);
		return result;
	}

	private static boolean matches(AgentDescription entry, AgentDescription template) {
		for (Enumeration e = template.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			Object value = template.get(key);
			if (!entry.containsKey(key) || !(value == null ? entry.get(key) == null : value.equals(entry.get(key))))
				return false;
		}
		return true;
	}

	private int indexOf(AgentDescription description) {
		Object name = description.getAgentName();
		for (int i = 0; i < entries.size(); i++) {
			Object other = ((AgentDescription) entries.elementAt(i)).getAgentName();
			if (name == null ? other == null : name.equals(other))
				return i;
		}
		return -1;
	}

	private int registeredIndex(AgentDescription description) throws NotRegisteredException {
		int i = indexOf(description);
		if (i < 0)
			throw new NotRegisteredException(String.valueOf(description.getAgentName()));
		return i;
	}
}
