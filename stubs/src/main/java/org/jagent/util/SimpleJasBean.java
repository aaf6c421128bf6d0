// Stand-in for the agent-services API (javax.agent / org.jagent): the map behind every bean.
package org.jagent.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import javax.agent.JasBean;
import javax.agent.JasBeanVisitor;

public class SimpleJasBean implements JasBean {
	private final HashMap values = new HashMap();

	public Object get(String key) {
		return values.get(key);
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public void setAll(JasBean bean) {
		for (Enumeration e = bean.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			set(key, bean.get(key));
		}
	}

	public boolean containsKey(String key) {
		return values.containsKey(key);
	}

	public Enumeration keys() {
		return Collections.enumeration(values.keySet());
	}

	public Object remove(String key) {
		return values.remove(key);
	}

	public void removeAll() {
		values.clear();
	}

	public void acceptVisitor(JasBeanVisitor visitor) {
		visitor.visit(this);
	}

	public String toString() {
		return values.toString();
	}
}
