// Stand-in for the agent-services API (javax.agent / org.jagent): the settings a service is made with.
package org.jagent.service;

import java.io.Serializable;
import java.util.Hashtable;

import javax.agent.service.ServiceProperties;

public class ServicePropertiesImpl implements ServiceProperties, Serializable {
	private final Hashtable values = new Hashtable();

	public boolean containsKey(String key) {
		return values.containsKey(key);
	}

	public Object get(String key) {
		return values.get(key);
	}

	// A null value removes the setting.
	public void set(String key, Object value) {
		if (value == null)
			values.remove(key);
		else
			values.put(key, value);
	}

	public Hashtable getAll() {
		return (Hashtable) values.clone();
	}
}
