package com.ibm.able.rules;

import com.ibm.able.data.AbleBag;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * A bag is an OCL collection which allows duplicates. An alternative term for bag is multiset. The AbleOclBag class represents the OCL Bag datatype collection. See AbleOclCollection for the
 * specification of its methods.
 * 
 * @see com.ibm.able.rules.AbleOclSet
 * @see com.ibm.able.rules.AbleOclOrderedSet
 * @see com.ibm.able.rules.AbleOclSequence
 **/
public class AbleOclBag extends AbleOclCollection implements Serializable {
    /**
     * Changing this value makes previously serialized bags fail to deserialize.
     */
    static final long serialVersionUID = 2004032200000000001L;
    static String clsNm = "AbleOclBag";

    /**
     * Create Bag "collection initially is empty"
     **/
    public AbleOclBag() {
        super(new AbleBag());
    }

    /**
     * Create Bag "collection contains elements of the given java.util.Collection object"
     **/
    public AbleOclBag(Collection c) {
        super(new AbleBag(c));
    }

    /**
     * Create Bag containing the elements of the given coll object
     **/
    public AbleOclBag(AbleOclCollection coll) {
        super(new AbleBag(coll.getCollection()));
    }

    /**
     * Remove the objects "contained in the given java.util.Collection object" from myCollection
     **/
    public boolean removeAll(Collection c) {
        Iterator iter = c.iterator();
        boolean modified = false;
        while (iter.hasNext()) {
            Object remove = iter.next();
            // Every occurrence of a matching value is removed, so Bag{a,a,b}.removeAll({a}) leaves
            // Bag{b}. The loop repeats remove until it reports no change.
            if (myCollection.contains(remove)) {
                // This will help remove all duplicate the objects
                while (myCollection.remove(remove))
                    ;
                modified = true;
            }
        }
        return modified;
    }

    /**
     * Remove the objects "NOT contained in the given java.util.Collection object" from myCollection
     **/
    public boolean retainAll(Collection c) {
        // since we remove from the original collection
        // make a copy to iterate over
        AbleOclCollection ac = new AbleOclBag(myCollection);
        // Iterates over a separate bag built from the current elements, so removals from
        // myCollection do not disturb the iteration.
        Iterator iter = ac.iterator();
        boolean modified = false;
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (!c.contains(obj)) {
                // This will help remove all duplicate the objects
                while (myCollection.remove(obj))
                    ;
                modified = true;
            }
        }
        return modified;
    }

    /**
     * @return the "flatten" collection: the collection of *elements* that results from collapsing nested collections. For example, for the set Set{Set{1,7}, Set{7,9}}, the *flatten* operation produces
     *         the result Set{1,7,9}.
     **/
    public AbleOclCollection flatten() {
        return flatten(this);
    }

    /**
     * Return a copy the collection with the given obj added
     *
     * @return a copy the collection with the given obj added
     **/
    public AbleOclCollection including(Object obj) {
        // Works on a new bag, so this bag is left unchanged.
        AbleOclCollection ac = new AbleOclBag(myCollection);
        ac.add(obj);
        return ac;
    }

    /**
     * @return a copy the collection with the given obj removed
     **/
    public AbleOclCollection excluding(Object obj) {
        AbleOclCollection ac = new AbleOclBag(myCollection);
        // Repeats remove until it returns false, like removeAll, so every occurrence is dropped.
        while (ac.remove(obj))
            ;
        return ac;
    }

    /**
     * @return a Bag being the intersection of this Bag with the argument Bag.
     **/
    public AbleOclCollection intersection(AbleOclBag bag) {
        AbleOclBag result = new AbleOclBag();
        // For bags, the duplicate count in the result follows whichever operand is iterated; see
        // the static intersection.
        intersection(this, bag, result);
        return result;
    }

    /**
     * @return a Set being the intersection of this Bag with the argument Set.
     **/
    public AbleOclSet intersection(AbleOclSet set) {
        AbleOclSet result = new AbleOclSet();
        intersection(this, set, result);
        return result;
    }

    /**
     * @return The Bag consisting of all elements in this Bag and those of the argument Bag.
     **/
    public AbleOclBag union(AbleOclBag bag) {
        AbleOclBag ac = new AbleOclBag(myCollection);
        // Keeps the duplicates of both operands: Bag{a} union Bag{a,b} gives Bag{a,a,b}.
        ac.addAll(bag);
        return ac;
    }

    /**
     * @return the Bag containing all the elements from the source and argument collections.
     **/
    public AbleOclCollection union(AbleOclSet set) {
        // The result is a bag, so duplicates from this bag survive even though the argument is a
        // set.
        Collection ac = new AbleOclBag(myCollection);
        ac.addAll(set);
        return (AbleOclCollection) ac;
    }

    /**
     * sets the reference of the Collection of objects "myCollection" to a new bag holding the elements of nc1
     * 
     * @param nc1
     *            a non-null java.util.Collection object
     */
    public void setCollection(Collection nc1) {
        // Unlike the base class, this stores a new AbleBag built from nc1 instead of nc1 itself.
        myCollection = new AbleBag(nc1);
    }

    /**
     * Return if the specified object is equal to myCollection
     **/
    public boolean equals(Object o) {
        // Equality and hashCode both come from the backing bag, so they stay consistent with each
        // other.
        return ((AbleBag) myCollection).equals(o);
    }

    /**
     * Return the hashcode for this OclBag
     *
     * @return myCollection.hashCode()
     **/
    public int hashCode() {
        return ((AbleBag) myCollection).hashCode();
    }

}
