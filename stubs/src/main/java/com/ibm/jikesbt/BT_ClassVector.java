// Stand-in for the jikesbt bytecode library: a list of classes.
package com.ibm.jikesbt;

import java.util.Vector;

public class BT_ClassVector extends Vector<BT_Class> {
	public BT_ClassVector(int capacity) {
		super(capacity);
	}

	public void addUnique(BT_Class c) {
		if (!contains(c)) {
			addElement(c);
		}
	}
}
