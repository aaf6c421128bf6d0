package com.ibm.able.data;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A bag (multiset): a collection that keeps duplicates and ignores order.
 * Two bags are equal when they hold the same elements the same number of times.
 */
public class AbleBag extends AbstractCollection implements Serializable
{
	/**
	 * The serialized form of an AbleBag depends on this fixed id.
	 */
	static final long serialVersionUID = 2004032200000000001L;

	/**
	 * Elements are kept in insertion order and duplicates are kept, but equals and hashCode look
	 * only at the per-element counts.
	 */
	private ArrayList myElements = new ArrayList();

	public AbleBag() {
	}

	public AbleBag(Collection theCollection) {
		myElements.addAll(theCollection);
	}

	public boolean add(Object theObject) {
		return myElements.add(theObject);
	}

	public Iterator iterator() {
		return myElements.iterator();
	}

	public int size() {
		return myElements.size();
	}

	/** Equal to any other collection, except lists and sets, with the same element counts. */
	public boolean equals(Object theObject) {
		if (theObject == this) return true;
		// A List or Set only equals another List or Set, so matching one here would make equals
		// asymmetric.
		if (!(theObject instanceof Collection) || theObject instanceof List || theObject instanceof Set) return false;
		return counts(this).equals(counts((Collection) theObject));
	}

	public int hashCode() {
		// Bags holding [a, b, a] and [a, a, b] both count to {a=2, b=1}, so they hash alike.
		return counts(this).hashCode();
	}

	/** Returns a map of each element to the number of times it occurs. */
	private static HashMap counts(Collection theCollection) {
		HashMap lclCounts = new HashMap();
		for (Iterator it = theCollection.iterator(); it.hasNext();) {
			Object lclKey = it.next();
			Integer lclCount = (Integer) lclCounts.get(lclKey);
			// HashMap accepts a null key, so null elements are counted like any other element.
			lclCounts.put(lclKey, new Integer(lclCount == null ? 1 : lclCount.intValue() + 1));
		}
		return lclCounts;
	}
}
