package com.ibm.able.rules;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * An ordered set is a type of collection for which elements are not duplicated and the elements are ordered. The AbleOclOrderedSet class represents the OCL OrderedSet datatype collection. See
 * AbleOclCollection for the specification of its methods.
 * 
 * @see com.ibm.able.rules.AbleOclBag
 * @see com.ibm.able.rules.AbleOclCollection
 * @see com.ibm.able.rules.AbleOclSequence
 * @see com.ibm.able.rules.AbleOclSet
 **/
public class AbleOclOrderedSet extends AbleOclCollection implements Serializable {
    static final long serialVersionUID = 2004032200000000001L;
    static String clsNm = "AbleOclOrderedSet";

    /**
     * Create OrderedSet "initially empty"
     **/
    public AbleOclOrderedSet() {
        super(new LinkedHashSet());
    }

    /**
     * Create OrderedSet "collection contains elements of the given java.util.Collection object"
     **/
    public AbleOclOrderedSet(Collection collection) {
        // LinkedHashSet drops duplicates and keeps first-occurrence order, so the elements a,b,a
        // become a,b.
        super(new LinkedHashSet(collection));
    }

    /**
     * Create OrderedSet containing the elements of the given ac object
     **/
    public AbleOclOrderedSet(AbleOclCollection ac) {
        super(new LinkedHashSet(ac.getCollection()));
    }

    /**
     * @return the "flatten" collection: the collection of *elements* that results from collapsing nested collections. For example, for the set Set{Set{1,7}, Set{7,9}}, the *flatten* operation produces
     *         the result Set{1,7,9}.
     **/
    public AbleOclCollection flatten() {
        return flatten(this);
    }

    /**
     * @return a copy the collection with the given obj added
     **/
    public AbleOclCollection including(Object obj) {
        // Adding an element that is already present leaves it at its current position.
        AbleOclOrderedSet ac = new AbleOclOrderedSet(myCollection);
        ac.add(obj);
        return ac;
    }

    /**
     * @return a copy the collection with the given obj removed
     **/
    public AbleOclCollection excluding(Object obj) {
        AbleOclOrderedSet ac = new AbleOclOrderedSet(myCollection);
        ac.remove(obj);
        return ac;
    }

    /**
     * @return a Set being the intersection of this Set with the argument Bag.
     **/
    public AbleOclCollection intersection(AbleOclBag bag) {
        AbleOclSet result = new AbleOclSet();
        intersection(this, bag, result);
        return result;
    }

    /**
     * @return a Set being the intersection of this Set with the argument Set.
     **/
    public AbleOclSet intersection(AbleOclSet aSet) {
        AbleOclSet result = new AbleOclSet();
        intersection(this, aSet, result);
        return result;
    }

    /**
     * @return The Bag consisting of all elements in this Set and those of the argument Bag.
     **/
    public AbleOclBag union(AbleOclBag bag) {
        // The result is a bag, so an element present in both operands appears twice.
        AbleOclBag ac = new AbleOclBag(myCollection);
        ac.addAll(bag);
        return ac;
    }

    /**
     * @return The Set consisting of all elements in this Set and those of the argument Set.
     **/
    public AbleOclCollection union(AbleOclSet aSet) {
        Collection ac = new AbleOclSet(myCollection);
        ac.addAll(aSet);
        return (AbleOclCollection) ac;
    }

    /**
     * @return a Set consisting of the elements of this Set that are not also elements of the parameter Set.
     **/
    public AbleOclSet difference(AbleOclSet theSet) {
        // For example, {1,2,3} minus {3,4} gives {1,2}. The result is an AbleOclSet, not an
        // ordered set.
        AbleOclSet ac = new AbleOclSet(myCollection);
        ac.removeAll(theSet);
        return ac;
    }

    /**
     * @return a Set consisting of all of the elements that are not common to this and the parameter Set.
     **/
    public AbleOclSet symmetricDifference(AbleOclSet theSet) {
        AbleOclSet ac = new AbleOclSet(myCollection);
        ac.addAll(theSet);
        AbleOclSet result = new AbleOclSet(myCollection);
        // ac holds the union and result the common elements. Removing the common elements from the
        // union turns {1,2,3} and {3,4} into {1,2,4}.
        result.retainAll(theSet);
        ac.removeAll(result);
        return ac;
    }

    /**
     * @param object
     *            the object to append
     * @return a copy of the OrderedSet with the appended object
     **/
    public AbleOclCollection append(Object object) {
        // An object already present stays where it is: {a,b,c} append c stays {a,b,c}.
        AbleOclOrderedSet ac = new AbleOclOrderedSet(myCollection);
        ac.add(object);
        return ac;
    }

    /**
     * @param object
     *            the object to prepend
     * @return a copy of the OrderedSet with the object placed first
     **/
    public AbleOclCollection prepend(Object object) {
        AbleOclOrderedSet ac = new AbleOclOrderedSet();
        ac.add(object);
        // Adding object before the rest moves an existing copy to the front: {a,b,c} prepend c
        // gives {c,a,b}.
        ac.addAll(myCollection);
        return ac;
    }

    /**
     * @param index the position, from 0 to size - 1
     * @param object the object to insert
     * @return a copy of the OrderedSet with the object inserted at the position specified.
     **/
    public AbleOclCollection insertAt(int index, Object object) {
        // index must address an existing element; inserting after the last element is done with
        // append.
        if (index < 0 || index >= myCollection.size()) {
            System.out.println("Coll=" + myCollection);
            System.out.println("Size=" + myCollection.size());
            System.out.println("Pos =" + index);
            throw new IndexOutOfBoundsException();
        }
        AbleOclOrderedSet newOS = new AbleOclOrderedSet();
        Object elt = null;
        int vIndex = 0;
        Iterator iterator = myCollection.iterator();
        while (iterator.hasNext()) {
            // Each pass consumes exactly one element, and the new object goes just before the
            // element at index. An object that is already present keeps its earlier place, so
            // {a,b,c} insertAt(0,c) gives {c,a,b} but insertAt(2,a) gives {a,b,c}.
            if (vIndex != index) {
                elt = iterator.next();
                newOS.add(elt);
            } else {
                newOS.add(object);
                elt = iterator.next();
                newOS.add(elt);
            }
            vIndex++;
        }
        return newOS;
    }

    /**
     * Select the element of the collection or a position specified
     *
     * @return the element contained in the collection at a given position
     */
    public Object at(int aIndex) {
        int vIndex = 0;
        for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if (vIndex++ == aIndex) {
                return element;
            }
        }
        // A negative or too-large index gives null rather than an exception, as does a stored null
        // at that index.
        return null;
    }

    /**
     * Select the initial element of the collection
     *
     * @return the first elemento of the collection
     */
    public Object first() {
        Object result = null;
        if (myCollection.isEmpty()) {
            // result= null
        } else {
            result = myCollection.iterator().next();
        }
        return result;
    }

    /**
     * Return the index of the collection starting from 0
     *
     * @return the index of the collection starting from 0
     */
    public int indexOf(Object object) {
        int i = 0;
        for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
            Object element = iter.next();
            // object must be non-null; -1 means it is not present.
            if (object.equals(element)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Select the ending element of the collection
     *
     * @return the last element of the collection
     */
    public Object last() {
        Object result = null;
        if (myCollection.isEmpty()) {
            // result= null
        } else {
            Iterator iterator = myCollection.iterator(); // Initialize the iterator
            // Walk to the last element
            result = null;
            while (iterator.hasNext()) {
                // Walks every element, so the cost grows linearly with size.
                result = iterator.next();
            }
        }
        return result;
    }

    /**
     * @return an OrderedSet being that portion of the range specified by from and to, both inclusive
     */
    public AbleOclOrderedSet subOrderedSet(int from, int to) {
        // Both bounds are inclusive, so {a,b,c,d} subOrderedSet(1,2) gives {b,c}. A from greater
        // than to passes this check and yields an empty set.
        if (from < 0 || to >= myCollection.size()) {
            throw new IndexOutOfBoundsException();
        }
        AbleOclOrderedSet result = new AbleOclOrderedSet();
        int i = 0;
        Object next;
        for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
            next = iter.next();
            if (i >= from && i <= to) {
                result.add(next);
            }
            i++;
            // Stops once past to, so elements after the range are not visited.
            if (i > to) {
                break;
            }
        }
        return result;
    }

    /**
     * sets the reference of the Collection of objects "myCollection" to a new ordered set holding the elements of "aCollection"
     * 
     * @param aCollection
     *            non-null java.util.Collection object
     */
    public void setCollection(Collection aCollection) {
        // Copies into a new LinkedHashSet, dropping duplicates; later changes to aCollection are
        // not seen.
        myCollection = new LinkedHashSet(aCollection);
    }

    /**
     * @return true if the underlying set equals the given object
     */
    public boolean eq(Object o) {
        // LinkedHashSet equality is set equality. It ignores order and is false for a non-Set
        // argument, unlike equals below.
        return ((LinkedHashSet) myCollection).equals(o);
    }

    /**
     * @return true if "myCollection" is equivalent to the java.util.Collection object
     */
    public boolean equals(Object obj) {

        // Order-sensitive: compares element by element against the argument's iteration order.
        // {a,b} does not equal {b,a}, but a List with the same elements in the same order does
        // equal this set.
        if (!(obj instanceof Collection))
            return false;

        Collection c = (Collection) obj;
        if (myCollection.size() != c.size())
            return false;

        Object o1 = null;
        Object o2 = null;

        Iterator iter1 = myCollection.iterator();
        Iterator iter2 = ((Collection) obj).iterator();
        while (iter1.hasNext()) {
            o1 = iter1.next();
            o2 = iter2.next();
            if (!(o1.equals(o2))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return the hashcode for this OrderedSet
     *
     * @return myCollection.hashCode()
     **/
    public int hashCode() {
        // A set hash is the sum of its element hashes, so it ignores order.
        return ((LinkedHashSet) myCollection).hashCode();
    }

    /**
     * @return a shallow copy of the underlying LinkedHashSet
     */
    public Object clone() {
        // Returns a LinkedHashSet, not an AbleOclOrderedSet, and the elements themselves are
        // shared.
        return ((LinkedHashSet) myCollection).clone();
    }
}
