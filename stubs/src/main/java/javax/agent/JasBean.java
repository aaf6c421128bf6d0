// Stand-in for the agent-services API (javax.agent / org.jagent): a bag of named values.
package javax.agent;

import java.io.Serializable;
import java.util.Enumeration;

public interface JasBean extends Serializable {
	Object get(String key);
	void set(String key, Object value);
	void setAll(JasBean bean);
	boolean containsKey(String key);
	Enumeration keys();
	Object remove(String key);
	void removeAll();
	void acceptVisitor(JasBeanVisitor visitor);
}
