// Stand-in for the outside graph library (this package): the free key/value data every graph object carries.
package com.ibm.graph;

import java.util.Hashtable;

public class UserDict extends Hashtable {

	/** Defines the key; a null value removes it. */
	public void def(Object key, Object value) {
		if (value == null)
			remove(key);
		else
			put(key, value);
	}
}
