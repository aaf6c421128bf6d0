// Stand-in for the outside tuple-space library (this package): an ordered list of fields, used both as a tuple and as a template.
package com.ibm.tspaces;

import java.io.Serializable;
import java.util.Arrays;

public class Tuple implements Serializable {

	private final Field[] fields;

	/** Each item is a Field, or a value that becomes an actual field. */
	public Tuple(Object... items) {
		fields = new Field[items.length];
		for (int i = 0; i < items.length; i++) {
			fields[i] = items[i] instanceof Field ? (Field) items[i] : new Field(items[i]);
		}
	}

	public int numberOfFields() {
		return fields.length;
	}

	public Field getField(int index) {
		return fields[index];
	}

	/** Whether this template matches the tuple: same number of fields, each matching. */
	public boolean matches(Tuple tuple) {
		if (tuple.fields.length != fields.length) return false;
		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].matches(tuple.fields[i])) return false;
		}
		return true;
	}

	public String toString() {
		return Arrays.asList(fields).toString();
	}
}
