// Stand-in for the outside tuple-space library (this package): one field of a tuple, an actual value or, in a template, a formal field that matches any value of its type.
package com.ibm.tspaces;

import java.io.Serializable;

public class Field implements Serializable {

	private final Class type;
	private final Object value;

	/** An actual field holding the value. */
	public Field(Object value) {
		this.type = value.getClass();
		this.value = value;
	}

	/** A formal field: in a template it matches any value of the type. */
	public Field(Class type) {
		this.type = type;
		this.value = null;
	}

	public Class getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	/** Whether this template field matches the field of a tuple. */
	boolean matches(Field field) {
		if (value == null) return field.value != null && type.isAssignableFrom(field.type);
		return value.equals(field.value);
	}

	public String toString() {
		return value == null ? "?" + type.getName() : String.valueOf(value);
	}
}
