package com.ibm.able.rules;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Container for an OCL set.
 * <p>
 * Objects in OCL sets may be of any type, but an OCL set cannot contain the same object more than once. ABLE
 * sets are mutable and <strong>not</strong> ordered.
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
public class AbleOclSet extends AbleOclCollection implements Serializable {
  /**
   * Constructs a set with no elements. The underlying Collection object is a
   * <code>java.util.HashSet</code>.
   */
  public AbleOclSet() {
    // The underlying collection is always a HashSet; the casts in this class depend on it.
    super(new HashSet());
  }



  /**
   * Constructs a set from an existing collection. The underlying Collection object is a
   * <code>java.util.HashSet</code>.
   * 
   * @param collection
   *          the collection to be inserted into the AbleOclSet.
   */
  public AbleOclSet(Collection collection) {
    // Copying into a HashSet drops duplicates, so a source of (a, a, b) yields a set of two
    // elements.
    super(new HashSet(collection));
  }



  /**
   * Constructs a set from an existing AbleOclCollection or sub-type. The underlying Collection object is a
   * <code>java.util.HashSet</code>.
   * 
   * @param collection
   *          the AbleOclCollection to be inserted into the AbleOclSet.
   */
  public AbleOclSet(AbleOclCollection collection) {
    super(new HashSet(collection.getCollection()));
  }



  /**
   * Flatten a set to remove nested sets - provides equivalent functionality to the OCL {@code flatten} methods. For
   * example, <br>
   * <br>
   * {Set{a, b} flatten ()} = Set{a, b} <br>
   * {Set{a, b, Set {c}} flatten ()} = Set{a, b, c} <br>
   * where <em>a</em>, <em>b</em> and <em>c</em> are non-collection objects.
   * <p>
   * The flatten method is used to provide equivalent functionality to the OCL {@code flatten} and {@code union} methods.
   * The following expressions are functionally equivalent in OCL and ABLE:
   * <ul>
   * <li>OCL: {@code collection1 -> union (collection2)}</li>
   * <li>ABLE: {@code ((AbleOclCollection)(collection1)).union(collection2).flatten()}</li>
   * </ul>
   * 
   * @return AbleOclCollection The collection without any nested collections.
   */
  public AbleOclCollection flatten() {
    return flatten(this);
  }



  /**
   * Return a new set of elements including element.
   * <p>
   * Note that unlike with the {@code OclCollection add} methods, ABLE users must accept the AbleOclCollection instance
   * returned as the value of an including or excluding function. The other <code>OclCollection add</code> methods will
   * modify the AbleOclCollection instance (when possible) and return true if the element(s) could be added.
   * 
   * @param element
   *          the element to be placed in the set.
   * @return a new AbleOclSet with element added.
   */
  public AbleOclCollection including(Object element) {
    // Adding an element already present leaves the copy the same size.
    AbleOclSet temp = new AbleOclSet(myCollection);
    temp.add(element);
    return temp;
  }



  /**
   * Return a new set without element.
   * <p>
   * Note that unlike with the {@code OclCollection remove} methods, ABLE users must accept the AbleOclCollection instance
   * returned as the value of an including or excluding function. The other <code>OclCollection remove</code> methods will
   * modify the AbleOclCollection instance (when possible) and return true if the element(s) could be removed.
   * 
   * @param element
   *          the element to be removed from the set.
   * @return a new AbleOclSet with element removed.
   */
  public AbleOclCollection excluding(Object element) {
    AbleOclSet temp = new AbleOclSet(myCollection);
    // A set holds at most one occurrence, so a single remove is enough, unlike in the sequence
    // version.
    temp.remove(element);
    return temp;
  }



  /**
   * Returns the intersection of this set with <code>bag</code> as a set.
   * 
   * @param bag
   *          the bag that is intersected with this set.
   * @return AbleOclSet This set intersected with bag.
   */
  public AbleOclCollection intersection(AbleOclBag bag) {
    // The result is a set even though the argument is a bag, so repeated bag elements appear once.
    AbleOclSet temp = new AbleOclSet();
    intersection(this, bag, temp);
    return temp;
  }



  /**
   * Returns the intersection of this set with <code>set</code>.
   * 
   * @param set
   *          the set that is intersected with this set.
   * @return AbleOclSet This set intersected with set.
   */
  public AbleOclSet intersection(AbleOclSet set) {
    AbleOclSet temp = new AbleOclSet();
    intersection(this, set, temp);
    return temp;
  }



  /**
   * Returns the union of this set with <code>bag</code>.
   * 
   * @param bag
   *          the bag that is unioned with this set.
   * @return AbleOclBag This set unioned with bag.
   * @see #flatten()
   */
  public AbleOclBag union(AbleOclBag bag) {
    // Result is a bag so that elements in both operands are kept twice: Set{a, b} union Bag{b}
    // gives Bag{a, b, b}.
    AbleOclBag temp = new AbleOclBag(this.myCollection);
    temp.addAll(bag);
    return temp;
  }



  /**
   * Returns the union of this set with <code>set</code>.
   * 
   * @param set
   *          the set that is unioned with this set.
   * @return AbleOclCollection This set unioned with set.
   */
  public AbleOclCollection union(AbleOclSet set) {
    AbleOclSet temp = new AbleOclSet(this.myCollection);
    temp.addAll(set);
    return temp;
  }



  /**
   * Returns the difference of this set and <code>set</code>.
   * 
   * @param set
   *          the set always to the right of the minus sign
   * @return AbleOclSet The difference of this set and set.
   */
  public AbleOclSet difference(AbleOclSet set) {
    // Elements of the argument not in this set are ignored: {a, b} minus {b, c} gives {a}.
    AbleOclSet temp = new AbleOclSet(this.myCollection);
    temp.removeAll(set);
    return temp;
  }



  /**
   * Returns the symmetric difference (i.e. the union minus the intersection) of this set and <code>set</code>.
   * 
   * @param set
   *          the set that is used in calculating the symmetric difference
   * @return The symmetric difference (as an AbleOclSet) of this set and set.
   */
  public AbleOclSet symmetricDifference(AbleOclSet set) {
    // Builds the union, then the intersection, and removes the latter: {a, b} and {b, c} give {a,
    // c}.
    AbleOclSet temp = new AbleOclSet(this.myCollection);
    temp.addAll(set);
    AbleOclSet temp2 = new AbleOclSet(this.myCollection);
    temp2.retainAll(set);
    temp.removeAll(temp2);
    return temp;
  }



  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.able.rules.AbleOclCollection#setCollection(java.util.Collection)
   */
  public void setCollection(Collection collection) {
    // Replacing the collection still yields a HashSet, keeping the casts in this class valid.
    myCollection = new HashSet(collection);
  }



  /*
   * Compares the underlying set with the given object.
   */
  public boolean eq(Object collection) {
    return ((HashSet) myCollection).equals(collection);
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    // Unwraps the other set so that two sets with equal elements compare equal regardless of
    // order.
    if (o instanceof AbleOclSet) { // If we are comparing one OclSet to another then compare collections
      return ((Set) myCollection).equals(((AbleOclSet) o).getCollection());
    } else { // Otherwise compare the underlying set directly with the other object
      return ((Set) myCollection).equals(o);
    }

  }



  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return ((HashSet) myCollection).hashCode();
  }



  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#clone()
   */
  public Object clone() {
    // Returns a plain HashSet, not an AbleOclSet; the clone is shallow and shares element objects.
    return (HashSet) ((HashSet) myCollection).clone();
  }

  static final long serialVersionUID = 2004032200000000001L;
  static String clsNm = "AbleOclSet"; //$NON-NLS-1$
}
