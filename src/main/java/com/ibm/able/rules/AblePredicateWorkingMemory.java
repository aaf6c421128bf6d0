package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleArrayLiteral;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AblePredicate;

import java.util.AbstractCollection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Implementation of the AbleWorkingMemory interface for predicates. Stores individual facts and rules that 
 * may have one or more fact-based premises.
 */
public class AblePredicateWorkingMemory implements AbleWorkingMemory, java.io.Serializable {

	private static final long serialVersionUID = 2001041300000000001L;

	/** Facts are stored here in class-based sets according to the predicate signature of the statement */
	private Hashtable workingMemory = new Hashtable();

	/** Map of interned (shared) objects. */
	private HashMap internsObjects = new HashMap();

	/** Logger for logging and tracing messages */
	private AbleLogger myTracer = null;

	/** Owning ruleset */
	private AbleRuleSet myRuleSet = null;

	/**
	 * Constructs a new predicate working memory.
	 * @see AbleRuleSet
	 *
	 * @param pRuleSet AbleRuleSet
	 */
	public AblePredicateWorkingMemory(AbleRuleSet pRuleSet) {
		myRuleSet = pRuleSet;
		// pRuleSet must be non-null; the tracer is fetched once here and reused by every trace
		// call.
		myTracer = pRuleSet.getTraceLogger();
	}

	/**
	 * Adds a fact to the fact base.
	 *
	 * @param f Object
	 * @return boolean True = fact was added
	 */
	public boolean assertFact(Object f) {
		// Plain objects are filed by class name, predicate rules and facts by signature, so both
		// kinds share one key space.
		String signature = f.getClass().getName();
		if (f instanceof AblePredicateRule)	// includes AblePredicateFact
			signature = ((AblePredicateRule)f).getSignature();
		if (workingMemory.containsKey(signature)) {
			Vector factSet = (Vector)workingMemory.get(signature);
			// Duplicates are rejected with Vector.contains, which uses equals; the return value
			// reports whether the store changed.
			if (!factSet.contains(f)) {
				factSet.addElement(f);
				return true;
			}
			else // don't assert matching facts
				return false;
		}
		else {
			Vector factSet = new Vector();
			factSet.addElement(f);
			workingMemory.put(signature, factSet);
			return true;
		}
	}

	/**
	 * Adds a fact at the beginning of its set, unless it currently exists.
	 * @see assert()
	 *
	 * @param f Object
	 * @return boolean
	 */
	public boolean asserta(Object f) {
		String signature = f.getClass().getName();
		if (f instanceof AblePredicateRule)	// includes AblePredicateFact
			signature = ((AblePredicateRule)f).getSignature();

		if (workingMemory.containsKey(signature)) {
			Vector factSet = (Vector)workingMemory.get(signature);
			if (!factSet.contains(f)) {
				// Placing the fact first means scans in index order meet it before older facts of
				// the same signature.
				factSet.add(0, f);	// unlike addElement, adds to beginning of Vector
				return true;
			}
			else // don't assert matching facts
				return false;
		}
		else {
			Vector factSet = new Vector();
			factSet.add(0, f);	// unlike addElement, adds to beginning of Vector
			workingMemory.put(signature, factSet);
			return true;
		}
	}
	/**
	 * Add the invoking object to working memory, unless it currently exists.
	 * @see assert()
	 *
	 * @param f Object
	 * @return boolean
	 */
	public boolean assertz(Object f) {
		return assertFact(f);
	}
	/**
	 * Adds the list of facts to the fact base.
	 *
	 * @param fs List
	 */

	public void assertAll(List fs) {
		for (int i = 0; i < fs.size(); i++) {
			assertFact(fs.get(i));
		}
	}
	/**
	 * @see retract()
	 *
	 * @param f Object
	 */
	public void retractFact(Object f) {
      retract(f);
	}
	/**
	 * Retracts an existing fact from the fact base.
	 *
	 * @param f Object
	 */
	public void retract(Object f) {
		String signature = f.getClass().getName();
		AblePredicate predicate;
		// used when scanning working memory for predicates under retraction
		AblePredicate factPredicate;

		if (f instanceof AblePredicateRule) {
			signature = ((AblePredicateRule)f).getSignature();
			// Keys are left in place even when their set becomes empty, so getClasses and isEmpty
			// still count emptied signatures.
			if (workingMemory.containsKey(signature)) {	// retracting from a known signature
				Vector factSet = (Vector)workingMemory.get(signature);
				predicate = null;
				if (f instanceof AblePredicateFact)
					predicate = ((AblePredicateFact)f).getAssertion();
				else
					predicate = ((AblePredicateRule)f).getConsequent();
				for (int i=0;i<factSet.size();i++) {
					Object fact = factSet.get(i);
					factPredicate = null;
					if (fact instanceof AblePredicateFact)
						factPredicate = ((AblePredicateFact)fact).getAssertion();
					else
						factPredicate = ((AblePredicateRule)fact).getConsequent();
					// Matches on assertion or consequent rather than object equality, so a
					// different instance with an equal predicate is removed; only the first match
					// goes.
					if (predicate.equals(factPredicate)) {
						// Safe to remove inside the index loop only because the method returns at
						// once.
						factSet.remove(fact);
						return;
					}
				}
			}
		}
		else
			if (workingMemory.containsKey(signature)) {
				Vector factSet = (Vector)workingMemory.get(signature);
				factSet.remove(f);
			}
	}

	/**
	 * Retracts each fact in the list from the fact base.
	 *
	 * @param fs List
	 */
	public void retractAll(List fs) {
		for (int i = 0; i < fs.size(); i++) {
			retract(fs.get(i));
		}
	}

	/**
	 * @see modify()
	 *
	 * @param f Object
	 */
	public void modifyFact(Object f) {
		modify(f);
	}
	/**
	 * Traces whether the fact is present in the fact base. The stored fact itself is not changed.
	 *
	 * @param f Object
	 */
	public void modify(Object f) {
		// Only traces; the stored fact is not replaced, and an unknown signature produces no trace
		// at all.
		String signature = f.getClass().getName();
		if (f instanceof AblePredicateRule)
			signature = ((AblePredicateRule)f).getSignature();
		if (workingMemory.containsKey(signature)) {
			Vector factSet = (Vector)workingMemory.get(signature);
			if (factSet.contains(f)) {
				if (myRuleSet.isInferenceTraceMedium())
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "modify()", "Tr_Rs_WmAssertionModified", new Object[] {f});
			}
			else {
				if (myRuleSet.isInferenceTraceMedium())
					myTracer.message(Able.TRC_MEDIUM_INFER, this, "modify()", "Tr_Rs_WmAssertionNotModified", new Object[] {f, signature});
			}
		}
	}
	/**
	 * Returns true if the specified fact exists in the fact base.
	 *
	 * @param f Object
	 * @return boolean
	 */
	public boolean exists(Object f) {
		// The first lookup keys on the class name, which only finds plain objects; predicate facts
		// and rules are filed under their signature instead.
		String signature = f.getClass().getName();
		// first, try to find an exact match
		if (workingMemory.containsKey(signature) &&(((Vector)workingMemory.get(signature))).contains(f))
				return true;

		// next, try to find a matching fact predicate
		if (f instanceof AblePredicateRule)
			signature = ((AblePredicateRule)f).getSignature();
		if (f instanceof AblePredicateFact && workingMemory.containsKey(signature)) {
			Vector factSet = (Vector)workingMemory.get(signature);
			// Only predicate facts are compared by assertion; rules and plain objects rely on the
			// exact-match test above.
			AblePredicate predicate = ((AblePredicateFact)f).getAssertion();
			for (int i=0;i<factSet.size();i++) {
				Object fact = factSet.get(i);
				if (fact instanceof AblePredicateFact) {
					AblePredicate factPredicate = null;
					if (fact instanceof AblePredicateFact)
						factPredicate = ((AblePredicateFact)fact).getAssertion();
					else
						factPredicate = ((AblePredicateRule)fact).getConsequent();
					if (predicate.equals(factPredicate))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first fact that matches the selector.
	 *
	 * @param s Selector
	 * @return Object, or null when the selector matches nothing
	 * @exception AbleDataException
	 */
	public Object find(AbleSelector s) throws AbleDataException {
		Vector l = s.match(this);
		Object o = l.isEmpty() ? null : l.elementAt(0);
		return o;
	}

	/**
	 * Returns all facts that matches the selector.
	 *
	 * @param s Selector
	 * @return AbstractCollection
	 * @exception AbleDataException
	 */
	public AbstractCollection findAll(AbleSelector s) throws AbleDataException {
		AbstractCollection l = s.match(this);
		return l;
	}

	/**
	 * Returns all instances of the specified class.
	 *
	 * @param cl String
	 * @return AbstractCollection
	 */
	public AbstractCollection findAllInstances(String cl) {
		Vector factSet;
		if (workingMemory.containsKey(cl)) {
			// Returns a shallow copy so callers can change the list without touching the stored
			// set; the facts themselves are shared.
			factSet = (Vector)(((Vector)workingMemory.get(cl))).clone();
			if (myRuleSet.isInferenceTraceMedium()) {
				int size = 0;
				// The clone is never null here, so size always equals the set's size.
				if (factSet != null)
					size = factSet.size();
				myTracer.message(Able.TRC_MEDIUM_INFER, this, "findAllInstances()", "Tr_Rs_WmFindAllInstances", new Object[] {Integer.toString(size), cl});
			}
		}
		else {
			if (myRuleSet.isInferenceTraceHigh())
				myTracer.message(Able.TRC_HIGH_INFER, this, "findAllInstances()", "Tr_Rs_WmKeyNotFound", new Object[] {cl});
			factSet = new Vector();
		}
		return factSet;
	}
	/**
	 * Returns all rules that modify the specified relation
	 * @param sName String
	 * @return Vector
	 */
	public Vector findAllRules(String sName) {
		Vector result = new Vector();
		Vector facts;
		if (workingMemory.containsKey(sName)) {
			facts = (Vector)(((Vector)workingMemory.get(sName))).clone();
			for (int idx = 0; idx < facts.size(); idx++) {
				// Every entry under sName must be an AblePredicateRule, or this cast throws
				// ClassCastException; facts are skipped and only proper rules are returned.
				AblePredicateRule r = (AblePredicateRule)facts.get(idx);
				if (!(r instanceof AblePredicateFact))
					result.add(r);
			}
			return result;
		}
		else
			return new Vector();
	}

	/**
	 * Produces an enumeration listing the classes in working memory.
	 *
	 * @return Enumeration
	 */
	public Enumeration getClasses() {
		return workingMemory.keys();
	}

	/**
	 * Clears the working memory.
	 */
	public void clear(){
		int size = workingMemory.size();
		workingMemory.clear();

		if (myRuleSet.isInferenceTraceMedium())
			myTracer.message(Able.TRC_MEDIUM_INFER, this, "clear()", "Tr_Rs_WmCleared", new Object[] {Integer.toString(size - workingMemory.size())});
	}

	/**
	 * Returns true if the working memory is empty.
	 *
	 * @return boolean
	 */
	public boolean isEmpty(){
		return workingMemory.isEmpty();
	}

	/**
	 * Produces a listing of the facts in working memory.
	 *
	 * @return String
	 */
	public String toString(){

		StringBuffer s = new StringBuffer();
		String key;
		int i = 0;
		AbstractCollection list;
		Enumeration e = null;
		Iterator it;
		e = workingMemory.keys();
		s.append(Able.NlsMsg("Inf_RsWmToStringTitle") + Able.LS);
		while (e.hasMoreElements()) {
			key = (String)e.nextElement();
			s.append(Able.NlsMsg("Inf_RsWmToStringClass", new Object[] {key}));
			s.append(Able.LS);
			// Goes through findAllInstances, so each signature may also emit a trace message while
			// the listing is built.
			list = findAllInstances(key);
			i = 0;
			it = list.iterator();
			while (it.hasNext()) {
				s.append("[" + i++ + "]: " + (it.next()).toString() + Able.LS);
			}
		}

		return s.toString();

	}


	/**
	 * Returns the contents of the working memory as an array.
	 *
	 * @return Object[]
	 * @exception AbleDataException
	 */
	public Object[] toArray() throws AbleDataException {
		AbleArrayVariable v;
		String key;
		AbstractCollection list;
		Object first, additional, array;
		Iterator i;
		int c, n=0, size;
		// One slot per signature, not per fact; each slot holds an AbleArrayVariable wrapping all
		// facts of that signature.
		Object[] a = new Object[workingMemory.size()];
		Enumeration e = null;
		e = workingMemory.keys();
		while (e.hasMoreElements()) {
			key = (String)e.nextElement();
			list = findAllInstances(key);
			size = list.size();
			v = new AbleArrayVariable(key, key + "[]", size);
			i = list.iterator();
			// create an array of the first object to use the full signature
			first = i.next();
			// The array's component type is the most specific class shared by all elements.
			array = java.lang.reflect.Array.newInstance(componentType(first, list), size);
			java.lang.reflect.Array.set(array, 0, first);
			c = 1;
			while (i.hasNext()) {
				additional = i.next();
				java.lang.reflect.Array.set(array, c++, additional);
			}
			v.setValue(new AbleArrayLiteral(array));
			a[n++] = v;
		}
		return a;
	}

	private static Class componentType(Object first, AbstractCollection list) {
		Class type = first.getClass();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			while (!type.isInstance(o))
				type = type.getSuperclass();
		}
		return type;
	}
}
