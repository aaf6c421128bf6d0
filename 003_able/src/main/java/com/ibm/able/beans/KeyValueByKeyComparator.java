package com.ibm.able.beans;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders KeyValuePair objects by ascending key; a non-KeyValuePair argument fails with
 * ClassCastException.
 */
class KeyValueByKeyComparator implements Comparator, Serializable {
	/**
	   * The serialVersionUID is needed as part of implementing Serializable. If this value does not match
	   * when a program that uses this program is run, then the program that uses this might BOMB.
	   */
	static final long	serialVersionUID		= 2002031900000000006L;

	static String		clsNm					= "KeyValueByKeyComparator";

	/* Comparator interface required defn - compares elements of a class Object for ordering */
	public int compare(Object pair1, Object pair2) throws ClassCastException {
		int key1 = ((KeyValuePair)pair1).getKey();
		int key2 = ((KeyValuePair)pair2).getKey();

		return compare(key1, key2);
	}

	/**
	 * Explicit comparisons rather than key1 - key2, so values at opposite ends of the int range
	 * cannot overflow and flip the sign.
	 */
	public int compare(int key1, int key2) {
		if (key1 < key2) {
			return -1;
		} else if (key1 > key2) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Always false, so this comparator never reports itself equal to another comparator, not even
	 * itself.
	 */
	public boolean equals(Object obj) {
		return false;
	}
}
