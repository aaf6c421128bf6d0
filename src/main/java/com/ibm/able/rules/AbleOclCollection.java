package com.ibm.able.rules;

import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * An AbleOclCollection is an abstract super class of various types of OCL collections. It can not be instantiated. It wraps a java.util.Collection and provides the OCL collection operations; the
 * operations that are not supported by a concrete collection type throw UnsupportedOperationException.
 * 
 * @see com.ibm.able.rules.AbleOclBag
 * @see com.ibm.able.rules.AbleOclSet
 * @see com.ibm.able.rules.AbleOclOrderedSet
 * @see com.ibm.able.rules.AbleOclSequence
 **/
public abstract class AbleOclCollection extends AbstractCollection implements Collection, Serializable {
    /**
     * The same value is used by the subclasses; changing it breaks deserialization of stored
     * instances.
     */
    static final long serialVersionUID = 2004032200000000001L;
    static String clsNm = "AbleOclCollection";
    /**
     * The no-argument constructor leaves this null, so every delegating method throws
     * NullPointerException until setCollection is called.
     */
    protected Collection myCollection = null;

    /**
     * Create AbleOclCollection with no underlying collection
     **/
    public AbleOclCollection() {
        /* Empty */ }

    /**
     * Create AbleOclCollection wrapping the given collection
     **/
    public AbleOclCollection(Collection nc) {
        // Stores the caller's collection itself, so changes made through either reference are seen
        // by both.
        myCollection = nc;
    }

    /**
     * Create AbleOclCollection sharing the collection of ac
     **/
    public AbleOclCollection(AbleOclCollection ac) { // Yes : Create with the same collection as ac
        // Shares ac's backing collection rather than copying it; changes through one wrapper show
        // in the other.
        this.myCollection = ac.getCollection();
    }

    /**
     * @param obj
     *            The object to add to the collection
     * @return true if the collection changed as a result
     */
    public boolean add(Object obj) {
        return myCollection.add(obj);
    }

    /**
     * @param c
     *            A collection containing the elements to add to the myCollection object
     * @return true if the collection changed as a result
     */
    public boolean addAll(Collection c) {
        return myCollection.addAll(c);
    }

    /**
     * Remove all elements from the collection
     */
    public void clear() {
        myCollection.clear();
    }

    /**
     * @param obj
     *            The object to be verified inside the collection
     * @return true if the collection contains the element
     */
    public boolean contains(Object obj) {
        return myCollection.contains(obj);
    }

    /**
     * @param c
     *            The collection containing the collection of elements that need to be verified
     * @return true if the collection contains all the elements supplied
     */
    public boolean containsAll(Collection c) {
        return myCollection.containsAll(c);
    }

    /**
     * @return true if the collection is empty
     */
    public boolean isEmpty() {
        return myCollection.isEmpty();
    }

    /**
     * @return the iterator for the collection elements
     */
    public Iterator iterator() {
        return myCollection.iterator();
    }

    /**
     * remove an object from the collection
     * 
     * @param obj
     *            the object to remove from the collection
     * @return true if the collection changed as a result of the method call
     */
    public boolean remove(Object obj) {
        return myCollection.remove(obj);
    }

    /**
     * remove a collection of objects from the myCollection
     * 
     * @param c
     *            the collection object containing the objects that need to be removed from myCollection
     * @return true if the collection changed as a result of the method call
     */
    public boolean removeAll(Collection c) {
        return myCollection.removeAll(c);
    }

    /**
     * remove the objects from this object's collection which are not contained in the specified c object
     * 
     * @param c
     *            a collection of objects that need to be retained in the external collection
     * @return true if myCollection changed as a result of the method call
     */
    public boolean retainAll(Collection c) {
        return myCollection.retainAll(c);
    }

    /**
     * @return the size of myCollection object
     */
    public int size() {
        return myCollection.size();
    }

    /**
     * @return the array containing collection elements
     */
    public Object[] toArray() {
        return myCollection.toArray();
    }

    /**
     * Convenience method: takes an array to have a runtime type and returns an array of the objects in the myCollection
     *
     * @param a
     *            an array
     * @return array containing collection elements
     **/
    public Object[] toArray(Object a[]) {
        return myCollection.toArray(a);
    }

    /**
     * Count the number of occurrences of the given element in a collection.
     * 
     * @return the number of occurrences of the given element.
     **/
    public int count(Object aObject) {
        int vCount = 0; // Start from a count of 0
        Iterator iterator = myCollection.iterator(); // Initialize the iterator
        // Look up for each element of the collection
        while (iterator.hasNext()) {
            // Get the next element
            Object vElement = iterator.next();
            // Uses the element's equals, so a set-backed collection never counts above 1.
            if (vElement.equals(aObject)) {
                vCount++;
            }
        }
        return vCount;
    }

    /**
     * check if the object is not contained in the collection
     * 
     * @param object
     *            The object to test
     * @return true if the object is not contained in the collection
     */
    public boolean excludes(Object object) {
        return !contains(object);
    }

    /**
     * @return true if none of the elements of the argument collection are contained in this collection.
     **/
    public boolean excludesAll(AbleOclCollection ac) {
        Object vElement = null;
        Iterator iterator = ac.iterator(); // Initialize the iterator
        // For each element of the collection
        while (iterator.hasNext()) {
            // Get the next element
            vElement = iterator.next();
            // Stops at the first shared element; an empty argument gives true.
            if (myCollection.contains(vElement)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if an object is in the collection.
     * 
     * @param vObject
     *            The object that needs to be checked
     * @return true if "myCollection" contains "vObject"
     */
    public boolean includes(Object vObject) {
        return contains(vObject);
    }

    /**
     * @return true if myCollection includes the entire object list supplied , else false
     **/
    public boolean includesAll(AbleOclCollection ac) {
        return containsAll(ac.getCollection());
    }

    /**
     * @return true if the collection is not empty
     */
    public boolean notEmpty() {
        return !isEmpty();
    }

    /**
     * Product of two collections. Not supported.
     **/
    public AbleOclSet product(AbleOclCollection ac) {
        throw new UnsupportedOperationException();
    }

    /**
     * Sums up the elements. Byte, Double, Float, Integer, Long and Short elements are supported.
     * 
     * @return an object of the same type as the elements. The result is the sum of the elements of the source. For an empty or uninitialized source, or an unsupported element type, the result is
     *         null.
     **/
    public Object sum() {
        Object returnedValue = null;
        // Check if myObject Collection is initialized and not empty
        if ((myCollection != null) && (!myCollection.isEmpty())) {
            // Retrieve the class of the objects
            Object firstObj = myCollection.iterator().next();
            // If the parameter involves Integers
            if (firstObj instanceof Integer) {
                // The element type is taken from the first element only. A later element of
                // another type fails the cast with ClassCastException.
                int intSum = 0;
                // Add all the integers in the collection to each other
                for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
                    // int addition wraps on overflow without any error.
                    intSum += ((Integer) iter.next()).intValue();
                }
                returnedValue = new Integer(intSum);
            } else if (firstObj instanceof Short) {
                short intSum = 0;
                // Add all the shorts in the collection to each other
                for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
                    // The compound assignment narrows back to short at each step, so the sum wraps
                    // at 16 bits.
                    intSum += ((Short) iter.next()).shortValue();
                }
                returnedValue = new Short(intSum);
            } else if (firstObj instanceof Byte) {
                byte byteSum = 0;
                // Add all the bytes in the collection to each other
                for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
                    // Byte sums wrap the same way: 100 plus 100 gives -56, since 200 minus 256 is
                    // -56.
                    byteSum += ((Byte) iter.next()).byteValue();
                }
                returnedValue = new Byte(byteSum);
            } else if (firstObj instanceof Long) {
                long intSum = 0;
                // Add all the longs in the collection to each other
                for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
                    intSum += ((Long) iter.next()).longValue();
                }
                returnedValue = new Long(intSum);
            } else if (firstObj instanceof Float) {
                float floatSum = 0.0f;
                // Add all the floats in the collection to each other
                for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
                    floatSum += ((Float) iter.next()).floatValue();
                }
                returnedValue = new Float(floatSum);
            } else if (firstObj instanceof Double) {
                double doubleSum = 0.0;
                // Add all the doubles in the collection to each other
                for (Iterator iter = myCollection.iterator(); iter.hasNext();) {
                    // Floating sums follow the iteration order, so the same elements in a
                    // different order can round differently.
                    doubleSum += ((Double) iter.next()).doubleValue();
                }
                returnedValue = new Double(doubleSum);
            }
            // Else: not managed yet !!!
        }
        // Null is returned for a null or empty collection, and for elements that are not one of
        // the six handled types, such as BigDecimal.
        return returnedValue;
    }

    /**
     * @param sel
     *            The selector used on the collection
     * @return true if selected object exist
     * @throws AbleDataException
     */
    public boolean exists(AbleSelector sel) throws AbleDataException {
        return sel.exists(this);
    }

    /**
     * This selector enables you to identify a collection as consisting of all objects that satisfy an expression. An object satisfies the expression if it returns true, otherwise it is rejected.
     *
     * @param sel
     *            The selector used on the collection
     * @return true if all the elements of the source collection make the body expression true.
     * @throws AbleDataException
     **/
    public boolean forAll(AbleSelector sel) throws AbleDataException {
        return sel.forAll(this);
    }

    /**
     * This selector enables you to return a collection of objects where an expression when evaluated using the elements of the source collection always returns a distinct result. The current source
     * element cannot be equal to any of the previous source elements.
     * 
     * @param sel
     *            The selector used on the collection
     * @return true if the elements of the source collection make the body expression true only and only if there are no elements in the source which have the same value when applied to the expression.
     * @throws AbleDataException
     **/
    public boolean isUnique(AbleSelector sel) throws AbleDataException {
        return sel.isUnique(this);
    }

    /**
     * This selector enables you to find any element of the source collection which make the expression true. If there are no such elements, the result is undefined. This selector enables you to identify
     * an operation as consisting of an element of the collection that satisfies the specific expression. An object in the source satisfies the expression or set of expressions if it returns true,
     * otherwise it fails.
     * 
     * @param Sel
     *            The selector used on the collection
     * @return any element of the source collection which makes the body expression true. The result is undefined if no element from the source collection makes the body expression true.
     * @throws AbleDataException
     **/
    public Object any(AbleSelector Sel) throws AbleDataException {
        return Sel.any(this);
    }

    /**
     * Returns true if one and only one element of the collection can be found where the given expression is true.
     * 
     * @param sel
     *            The selector used on the collection
     * @throws AbleDataException
     **/
    public boolean one(AbleSelector sel) throws AbleDataException {
        return sel.one(this);
    }

    /**
     * Collects the results of applying the selector to the collection elements.
     * 
     * @param Sel
     *            The selector used on the collection
     * @return collected elements
     * @throws AbleDataException
     */
    public AbleOclCollection collect(AbleSelector Sel) throws AbleDataException {
        return Sel.collect(this);
    }

    /**
     * Selects the collection elements that satisfy the selector.
     * 
     * @param Sel
     *            The selector used on the collection
     * @return selected collection elements
     * @throws AbleDataException
     */
    public AbleOclCollection select(AbleSelector Sel) throws AbleDataException {
        return Sel.select(this);
    }

    /**
     * This selector computes the negation of select.
     * 
     * @param sel
     *            The selector used on the collection
     * @return complement of select
     * @throws AbleDataException
     */
    public AbleOclCollection reject(AbleSelector sel) throws AbleDataException {
        return sel.reject(this);
    }

    /**
     * Returns true whether it is excatly equal to the specified input number
     * 
     * @param theSelector
     *            The selector used on the collection
     * @param theCount
     *            The count to check against
     * @return true whether it is excatly equal to the specified input number
     * @throws AbleDataException
     */
    public boolean hasExactly(int theCount, AbleSelector theSelector) throws AbleDataException {
        AbstractCollection theList = null;
        theList = theSelector.select(this);
        // Counts what select returns, so duplicates in a bag or sequence count separately.
        if (theList.size() == theCount)
            return true;
        else
            return false;
    }

    /**
     * Returns true if greater than or equal to the specified input number
     * 
     * @param theSelector
     *            The selector used on the collection
     * @param theCount
     *            The count to check against
     * @throws AbleDataException
     */
    public boolean hasAtLeast(int theCount, AbleSelector theSelector) throws AbleDataException {
        AbstractCollection theList = null;
        theList = theSelector.select(this);
        if (theList.size() >= theCount)
            return true;
        else
            return false;
    }

    /**
     * Returns true if less than or equal to the specified input number
     * 
     * @param theSelector
     *            The selector used on the collection
     * @param theCount
     *            The count to check against
     * @throws AbleDataException
     */
    public boolean hasAtMost(int theCount, AbleSelector theSelector) throws AbleDataException {
        AbstractCollection theList = null;
        theList = theSelector.select(this);
        if (theList.size() <= theCount)
            return true;
        else
            return false;
    }

    /**
     * Returns true if within the range specified
     * 
     * @param theSelector
     *            The selector used on the collection
     * @param theBottomCount
     *            The range's lower value
     * @param theTopCount
     *            The range's upper value
     * @throws AbleDataException
     */
    public boolean hasBetween(int theBottomCount, int theTopCount, AbleSelector theSelector) throws AbleDataException {
        AbstractCollection theList = null;

        theList = theSelector.select(this);
        int aSize = theList.size();
        // Both bounds are inclusive; a bottom count greater than the top count always gives false.
        if (aSize >= theBottomCount && aSize <= theTopCount)
            return true;
        else
            return false;
    }

    /**
     * Creates an AbleOclBag OCL collection initialized with this object's collection
     **/
    public AbleOclBag asBag() {
        return new AbleOclBag(myCollection);
    }

    /**
     * Creates an AbleOclOrderedSet OCL collection initialized with this object's collection
     **/
    public AbleOclOrderedSet asOrderedSet() {
        // Builds a LinkedHashSet from the elements, so duplicates are dropped and each element
        // keeps the position of its first occurrence.
        return new AbleOclOrderedSet(myCollection);
    }

    /**
     * Creates an AbleOclSequence OCL collection initialized with this object's collection
     **/
    public AbleOclSequence asSequence() {
        return new AbleOclSequence(myCollection);
    }

    /**
     * Creates an AbleOclSet OCL collection initialized with this object's collection
     **/
    public AbleOclSet asSet() {
        return new AbleOclSet(myCollection);
    }

    /**
     * @return the "flatten" collection: the collection of *elements* that results from collapsing nested collections. For example, for the set Set{Set{1,7}, Set{7,9}}, the *flatten* operation produces
     *         the result Set{1,7,9}.
     **/
    public AbleOclCollection flatten() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return a copy the collection with the given obj added
     **/
    public AbleOclCollection including(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * @return a copy the collection with the given obj removed
     **/
    public AbleOclCollection excluding(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * Bag type Not Supported
     *
     * @return a Bag being the intersectin of this Bag or OrderedSet with the argument Bag.
     **/
    public AbleOclCollection intersection(AbleOclBag bag) {
        throw new UnsupportedOperationException();
    }

    /**
     * Set type Not Supported
     *
     * @return a Set being the intersection of this collection with the argument Set.
     **/
    public AbleOclSet intersection(AbleOclSet set) {
        throw new UnsupportedOperationException();
    }

    /**
     * Bag type Not Supported
     *
     * @return the Bag containing all the elements from the collection and the argument Bag
     **/
    public AbleOclBag union(AbleOclBag bag) {
        throw new UnsupportedOperationException();
    }

    /**
     * Set type Not Supported
     *
     * @param theSet the Set to concatenate
     * @return the collection containing all the elements from the Collection and theSet
     **/
    public AbleOclCollection union(AbleOclSet theSet) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not supported by this collection type.
     *
     * @param object
     *            the object to append
     * @return the collection with the appended object
     **/
    public AbleOclCollection append(Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not supported by this collection type.
     *
     * @param object
     *            the object to prepend
     * @return the collection with the prepended object
     **/
    public AbleOclCollection prepend(Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * @param index the position
     * @param object the object to insert
     * @return the collection with the object inserted at the position specified.
     **/
    public AbleOclCollection insertAt(int index, Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * Select the element of the collection or a position specified
     *
     * @return the element contained in the collection at a given position
     */
    public Object at(int aIndex) {
        throw new UnsupportedOperationException();
    }

    /**
     * Select the initial element of the collection
     *
     * @return the first elemento of the collection
     */
    public Object first() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the index of the collection starting from 0
     *
     * @return the index of the collection starting from 0
     */
    public int indexOf(Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * Select the ending element of the collection
     *
     * @return the last element of the collection
     */
    public Object last() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return an OrderedSet being that portion of the range specified by from and to, both inclusive
     */
    public AbleOclOrderedSet subOrderedSet(int from, int to) {
        throw new UnsupportedOperationException();
    }

    /**
     * @return a Sequence being that portion of the range specified by from and to
     */
    public AbleOclSequence subSequence(int from, int to) {
        throw new UnsupportedOperationException();
    }

    /**
     * @return a Sequence consisting of the concatenation of the source Sequence with the argument Sequence. All elements from the receiver are included, and all elements of the argument.
     *
     **/
    public AbleOclSequence union(AbleOclSequence seq) {
        throw new UnsupportedOperationException();
    }

    /**
     * @return A collection consisting of the elements of this collection that are not also elements of the parameter collection
     **/
    public AbleOclSet difference(AbleOclSet theSet) {
        throw new UnsupportedOperationException();
    }

    /**
     * @return A Set consisting of all of the elements that are not common to this and the parameter collection
     *
     **/
    public AbleOclSet symmetricDifference(AbleOclSet theSet) {
        throw new UnsupportedOperationException();
    }

    /**
     * sets the reference of the Collection of objects "myCollection" to the new object "nc"
     * 
     * @param nc
     *            non-null java.util.Collection object that will be returned by getCollection
     */
    public void setCollection(Collection nc) {
        // Keeps the reference without copying. AbleOclBag and AbleOclOrderedSet override this to
        // build their own backing collection instead.
        myCollection = nc;
    }

    /**
     * @return a reference to the Collection of objects "myCollection"
     */
    public Collection getCollection() {
        return myCollection;
    }

    /**
     * Collapses one level of nested collections into a new collection of the same kind.
     * 
     * @param ac the collection to flatten; returned unchanged if empty or not nested
     */
    protected static AbleOclCollection flatten(AbleOclCollection ac) {
        if (ac.isEmpty()) {
            // Returns the same instance, not a copy.
            return ac;
        }
        Iterator iterator = ac.iterator(); // Initialize the iterator
        Object element = iterator.next();
        // Only the first element is checked. If it is not an AbleOclCollection, nothing is
        // flattened; if it is, every other element must be a Collection or the cast below throws
        // ClassCastException.
        if (!(element instanceof AbleOclCollection)) {
            return ac;
        }
        // The result kind matches the input, so a set kind merges duplicates:
        // OrderedSet{OrderedSet{1,7}, OrderedSet{7,9}} gives OrderedSet{1,7,9}. Only one level of
        // nesting is removed.
        AbleOclCollection result = generateEmptyCollection(ac);
        for (Iterator iter = ac.iterator(); iter.hasNext();) {
            Collection e = (Collection) iter.next();
            result.addAll(e);
        }
        return result;
    }

    /**
     * Creates an empty collection of the same kind as the given one.
     * 
     * @param ac the collection whose kind is used
     */
    private static AbleOclCollection generateEmptyCollection(AbleOclCollection ac) {
        Collection result = null;
        // Any type other than the three checked, including AbleOclSet, yields an AbleOclSet.
        if (ac instanceof AbleOclBag)
            result = new AbleOclBag();
        else if (ac instanceof AbleOclOrderedSet)
            result = new AbleOclOrderedSet();
        else if (ac instanceof AbleOclSequence)
            result = new AbleOclSequence();
        else
            result = new AbleOclSet();

        return (AbleOclCollection) result;
    }

    /**
     * Adds the elements common to ac1 and ac2 to result.
     *
     * @param ac1 the first collection
     * @param ac2 the second collection
     * @param result the collection receiving the intersection
     */
    protected static void intersection(AbleOclCollection ac1, AbleOclCollection ac2, AbleOclCollection result) {
        int ac1Count = ac1.size();
        int ac2Count = ac2.size();
        // result is only added to, never cleared, so callers pass a new empty collection.
        if ((ac1Count == 0) || (ac2Count == 0)) {
        }// result is already Empty
        else {
            // It's faster if you iterate on the smallest collection
            if (ac1Count > ac2Count) {// Iterates on ac2
                // The iterated, smaller side decides bag multiplicity: ac1=Bag{a,a} with
                // ac2=Bag{a,b,c} gives Bag{a,a}, while with the sizes swapped ac2's copies are
                // kept. On equal sizes ac1 is iterated.
                Iterator iter = ac2.iterator();
                while (iter.hasNext()) {
                    Object e = iter.next(); // Element of the collection ac2
                    if (ac1.contains(e)) { // Add it to the result
                        // The result's kind decides duplicates; adding into a set keeps one copy.
                        result.add(e);
                    }
                }
            } else {// Iterates on ac1
                Iterator iter = ac1.iterator();
                while (iter.hasNext()) {
                    Object e = iter.next(); // Element of the collection ac1
                    if (ac2.contains(e)) { // Add it to the result
                        result.add(e);
                    }
                }
            }
        }
    }
}
