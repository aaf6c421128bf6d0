package com.ibm.able.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * Container for a OCL sequence.
 * <p>
 * Objects in OCL sequences may be of any type, and may be repeated. Unlike OCL, ABLE sequences are mutable.
 * <p>
 * For OCL collections, ABLE rule language and the action language provide the following higher level construct:
 * 
 * <pre>
 * {@code foreach x in expr1|expr2 do expr3 done}
 * </pre>
 * 
 * This construction executes the expressions expr1 and expr2, and then iterates over each item in the resulting
 * collection and evaluates the expression expr3 for each item.
 */
public class AbleOclSequence extends AbleOclCollection implements List, Serializable {

  /**
   * Constructs a sequence with no elements.
   * <p>
   * The class of the underlying Collection object is ArrayList.
   */
  public AbleOclSequence() {
    // The underlying list is always an ArrayList; the casts to ArrayList throughout this class
    // rely on it.
    super(new ArrayList());
  }



  /**
   * Constructs a sequence from an existing collection.
   * <p>
   * The class of the underlying Collection object is ArrayList.
   * 
   * @param collection
   *          the collection to be inserted into the AbleOclSequence.
   */
  public AbleOclSequence(Collection collection) {
    // The given collection is copied, so later changes to it do not reach this sequence; a null
    // collection throws NullPointerException.
    super(new ArrayList(collection));
  }



  /**
   * Constructs a sequence from an existing AbleOclCollection or sub-type.
   * <p>
   * The class of the underlying Collection object is ArrayList.
   * 
   * @param collection
   *          the AbleOclCollection to be inserted into the AbleOclSequence.
   */
  public AbleOclSequence(AbleOclCollection collection) {
    // Only the wrapped collection is copied, so this sequence never shares storage with the
    // source.
    super(new ArrayList(collection.getCollection()));
  }



  /**
   * Flatten a sequence to remove nested sequences - provides equivalent functionality to the OCL {@code flatten} methods.
   * For example, <br>
   * <br>
   * {(a, b) flatten ()} = (a, b) <br>
   * {(a, b, (c)) flatten ()} = (a, b, c) <br>
   * where <em>a</em>, <em>b</em> and <em>c</em> are non-collection objects.
   * <p>
   * The flatten method is used to provide equivalent functionality to the OCL {@code flatten} and {@code union} methods.
   * The following expressions are functionally equivalent in OCL and ABLE:
   * <ul>
   * <li>OCL: {@code collection1 -> union (collection2)}</li>
   * <li>ABLE: {@code ((AbleOclCollection)(collection1)).union(collection2).flatten()}</li>
   * </ul>
   * 
   * @return The collection without any nested collections.
   * @see AbleOclCollection
   */
  public AbleOclCollection flatten() {
    return flatten(this);
  }



  /**
   * return a new sequence with the elements of this sequence followed by element.
   * <p>
   * <code>element</code> may be null.
   * <p>
   * Note that unlike with the {@code OclCollection add} methods, ABLE users must accept the AbleOclCollection instance
   * returned as the value of an including or excluding function. The other <code>OclCollection add</code> methods will
   * modify the AbleOclCollection instance (when possible) and return true if the element(s) could be added.
   * 
   * @param element
   *          the element to be placed in the sequence.
   * @return a new AbleOclSequence with element added.
   */
  public AbleOclCollection including(Object element) {
    // Copies first so the receiver is left unchanged; a null element is appended like any other
    // value.
    AbleOclSequence temp = new AbleOclSequence(myCollection);
    temp.add(element);
    return temp;
  }



  /**
   * return a new sequence without any occurrence of element.
   * <p>
   * Note that unlike with the {@code OclCollection remove} methods, ABLE users must accept the AbleOclCollection instance
   * returned as the value of an including or excluding function. The other <code>OclCollection remove</code> methods will
   * modify the AbleOclCollection instance (when possible) and return true if the element(s) could be removed.
   * 
   * @param element
   *          the element to be removed from the sequence.
   * @return a new AbleOclSequence with every occurrence of element removed.
   */
  public AbleOclCollection excluding(Object element) {
    // remove(Object) drops only the first match per call, so it loops until none is left; for (a,
    // b, a) excluding a the result is (b).
    AbleOclSequence temp = new AbleOclSequence(myCollection);
    while (temp.remove(element))
      ;
    return temp;
  }



  /**
   * Appends <code>object</code> to the end of a copy of this sequence.
   * <p>
   * The original sequence is not modified; a new sequence is returned.
   * <p>
   * Note that unlike with the {@code OclCollection add} methods, ABLE users must accept the AbleOclCollection instance
   * returned as the value of an including or excluding function. The other <code>OclCollection add</code> methods will
   * modify the AbleOclCollection instance (when possible) and return true if the element(s) could be added.
   * 
   * @param object
   *          object will be appended to the end of the sequence.
   * @return A new sequence with object appended.
   * @see #prepend(Object)
   * @see #insertAt(int,Object)
   */
  public AbleOclCollection append(Object object) {
    // Same result as including: a copy with the object added at the end.
    AbleOclSequence temp = new AbleOclSequence(myCollection);
    temp.add(object);
    return temp;
  }



  /**
   * Prepends <code>object</code> to the beginning of a copy of this sequence.
   * <p>
   * The original sequence is not modified; a new sequence is returned.
   * 
   * @param object
   *          object will be prepended to the beginning of the sequence.
   * @return A new sequence with object prepended at the beginning.
   * @see #append(Object)
   * @see #insertAt(int,Object)
   */
  public AbleOclCollection prepend(Object object) {
    AbleOclSequence temp = new AbleOclSequence(myCollection);
    // Index 0 puts the object before every existing element, shifting them right by one.
    temp.add(0, object);
    return temp;
  }



  /**
   * Inserts <code>object</code> at index <code>index</code> in a copy of the sequence.
   * <p>
   * Note that indexes in OCL sequences begin with 1, while in ABLE they begin with 0.
   * <p>
   * The original sequence is not modified; a new sequence is returned.
   * 
   * @param index
   *          the index where object will be inserted.
   * @param object
   *          the object to be inserted.
   * @return A new sequence with object at the index designated.
   * @see #append(Object)
   * @see #prepend(Object)
   */
  public AbleOclCollection insertAt(int index, Object object) {
    AbleOclSequence temp = new AbleOclSequence(myCollection);
    // Index is 0 based and may equal size, which appends; outside 0..size it throws
    // IndexOutOfBoundsException.
    temp.add(index, object);
    return temp;
  }



  /**
   * Returns the object at <code>index</code> in the sequence.
   * 
   * @param index
   *          the index of the object to be returned.
   * @return Object the object at the designated index.
   */
  public Object at(int index) {
    return ((ArrayList) myCollection).get(index);
  }



  /**
   * Returns the first object in the sequence.
   * 
   * @return Object the first object in the sequence.
   */
  public Object first() {
    // Throws IndexOutOfBoundsException on an empty sequence rather than returning null.
    return ((ArrayList) myCollection).get(0);
  }



  /**
   * Returns the index of <code>object</code> in the sequence.
   * 
   * @param object
   *          the object in the sequence whose index will be returned.
   * @return int the index of the object in the sequence (0 relative).
   */
  public int indexOf(Object object) {
    return ((ArrayList) myCollection).indexOf(object);
  }



  /**
   * Returns the last object in the sequence.
   * 
   * @return Object the object at the end of the sequence.
   */
  public Object last() {
    // On an empty sequence this asks for index -1 and throws IndexOutOfBoundsException.
    return ((ArrayList) myCollection).get(myCollection.size() - 1);
  }



  /**
   * Returns the (lower-upper) sub-sequence (inclusive).
   * 
   * @param lower
   *          beginning index in sequence (0 relative)
   * @param upper
   *          upper bound of sub-sequence.
   * @return AbleOclSequence the sub-sequence (lower-upper) (inclusive).
   */
  public AbleOclSequence subSequence(int lower, int upper) {
    // subList excludes its upper bound, so one is added to make upper inclusive; subSequence(1, 2)
    // of (a, b, c) gives (b, c). The view is copied so the result does not track this sequence.
    return new AbleOclSequence(subList(lower, upper + 1));
  }

  /**
   * Returns the union of this sequence with <code>sequence</code>.
   * 
   * @param sequence
   *          the AbleOclSequence to be union'ed with this AbleOclSequence.
   * @return AbleOclSequence the union of this sequence and sequence.
   */
  public AbleOclSequence union(AbleOclSequence sequence) {
    // Keeps duplicates and order: (a, b) union (b, c) gives (a, b, b, c).
    AbleOclSequence temp = new AbleOclSequence(this.myCollection);
    temp.addAll(sequence);
    return temp;
  }



  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.able.rules.AbleOclCollection#setCollection(java.util.Collection)
   */
  public void setCollection(Collection collection) {
    // Replacing the collection still yields an ArrayList, keeping the casts in this class valid.
    myCollection = new ArrayList(collection);
  }



  /*
   * Compares the underlying list with the given object.
   */
  public boolean eq(Object collection) {
    // Compares the raw list, so an AbleOclSequence argument is compared as a wrapper and not by
    // its contents; equals unwraps it.
    return ((ArrayList) myCollection).equals(collection);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#add(int, java.lang.Object)
   */
  public void add(int index, Object element) {
    ((ArrayList) this.myCollection).add(index, element);
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#addAll(int, java.util.Collection)
   */
  public boolean addAll(int index, Collection c) {
    return ((ArrayList) myCollection).addAll(index, c);
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    // Unwraps the other sequence so two sequences with equal elements in equal order compare
    // equal.
    if (o instanceof AbleOclSequence) { // If we are comparing one OclSequence to another then compare collections
      return ((List) myCollection).equals(((AbleOclSequence) o).getCollection());
    } else { // Otherwise compare the underlying list directly with the other object
      return ((List) myCollection).equals(o);
    }
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#get(int)
   */
  public Object get(int index) {
    return ((ArrayList) myCollection).get(index);
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    // Derived from the list alone, matching equals for two sequences with the same elements.
    return ((ArrayList) myCollection).hashCode();
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#lastIndexOf(java.lang.Object)
   */
  public int lastIndexOf(Object o) {
    return ((ArrayList) myCollection).lastIndexOf(o);
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#listIterator()
   */
  public ListIterator listIterator() {
    return ((ArrayList) myCollection).listIterator();
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#listIterator(int)
   */
  public ListIterator listIterator(int index) {
    return ((ArrayList) myCollection).listIterator(index);
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#remove(int)
   */
  public Object remove(int index) {
    return ((ArrayList) myCollection).remove(index);
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#set(int, java.lang.Object)
   */
  public Object set(int index, Object element) {
    return ((ArrayList) myCollection).set(index, element);
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.util.List#subList(int, int)
   */
  public List subList(int fromIndex, int toIndex) {
    return ((ArrayList) myCollection).subList(fromIndex, toIndex);
  }



  /**
   * Increases the capacity of this <code>AbleOclSequence</code> instance, if necessary, to ensure that it can hold at
   * least the number of elements specified by the minimum capacity argument.
   * <p>
   * 
   * @param minCapacity
   *          the desired minimum capacity.
   */
  public void ensureCapacity(int minCapacity) {
    ((ArrayList) myCollection).ensureCapacity(minCapacity);
  }



  /**
   * Trims the capacity of this <code>AbleOclSequence</code> instance to be the sequence's current size. An application
   * can use this operation to minimize the storage of the <code>AbleOclSequence</code> instance.
   * <p>
   */
  public void trimToSize() {
    ((ArrayList) myCollection).trimToSize();
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#clone()
   */
  public Object clone() {
    // The list clone is shallow: the new sequence holds the same element objects. The constructor
    // copies the clone again.
    return new AbleOclSequence((ArrayList) ((ArrayList) myCollection).clone());
  }

  /**
   * Shared value with AbleOclSet; changing fields here needs a new value to keep serialized forms
   * apart.
   */
  static final long serialVersionUID = 2004032200000000001L;
  static String clsNm = "AbleOclSequence"; //$NON-NLS-1$
}
