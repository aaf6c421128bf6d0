// Stand-in for the agent-services API (javax.agent / org.jagent): the settings a service is made with.
package javax.agent.service;

import java.util.Hashtable;

public interface ServiceProperties {
	boolean containsKey(String key);
	Object get(String key);
	void set(String key, Object value);
	Hashtable getAll();
}
