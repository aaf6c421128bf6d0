package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleArrayLiteral;
import com.ibm.able.data.AbleArrayVariable;
import com.ibm.able.data.AbleDataException;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Defines a storage area for Java objects used by a rule set.
 * <p>
 * Working memory consists of a set of unique class names, each mapped to the set of asserted
 * instances of that class.
 * <p>
 * The working memory provides query methods to identify and retrieve instances; for example:
 * <code>exists()</code>, <code>find()</code>, and <code>findAllInstances()</code>. Use class
 * selectors to find and identify one or more instances in working memory.
 * <p>
 * You can use other method calls to retract instances from a working memory object, or clear a
 * working memory object.
 */
public class AbleObjectWorkingMemory implements AbleWorkingMemory, Serializable {

    /**
     * Changing this value makes previously serialized working memories fail to deserialize.
     */
    static final long serialVersionUID = 2169492971816234857L;

    /**
     * Maps a fully qualified class name to the HashSet of asserted instances of exactly that
     * class. Instances of a subclass are stored under their own name, not the superclass's.
     */
    private Hashtable workingMemory = new Hashtable();
    private AbleLogger myTracer = null;
    private AbleRuleSet myRuleSet = null;

    /**
     * Creates a working memory for this rule set.
     *
     * @param aRuleSet An appropriate rule set.
     */
    public AbleObjectWorkingMemory(AbleRuleSet aRuleSet) {
        myRuleSet = aRuleSet;
        // The tracer is read once here, so the rule set must be non-null. A tracer set on the rule
        // set later is not seen by this working memory.
        myTracer = aRuleSet.getTraceLogger();
    }

    /**
     * Adds an object to the working memory.
     *
     * @param anObject The (fact) object to add to working memory.
     * @return True if the insertion is successful.
     */
    public boolean assertFact(Object anObject) {
        // Convert the class to a string.
        String key = anObject.getClass().getName();

        // If this class exists in working memory.
        if (workingMemory.containsKey(key)) {
            // Facts are kept in a HashSet, so duplicates are decided by equals and hashCode. A
            // fact whose hash-relevant fields change after assertion can no longer be found by
            // exists or removed by retract.
            HashSet aSet = (HashSet) workingMemory.get(key);
            // If trace is on, put the WME to the trace log.
            if (myRuleSet.isInferenceTraceMedium())
                myTracer.message(Able.TRC_MEDIUM_INFER, this, "assert", "Tr_Rs_WmAssertionAdded", new Object[] { anObject });
            // Returns false when an equal fact is already present; the assertion is traced either
            // way.
            return aSet.add(anObject);
        } else {
            // For the first fact of a class, the set is created and registered, so the class then
            // appears in getClasses.
            HashSet aNewSet = new HashSet();
            aNewSet.add(anObject);
            workingMemory.put(key, aNewSet);
            // If trace is on, put the WME to the trace log.
            if (myRuleSet.isInferenceTraceMedium())
                myTracer.message(Able.TRC_MEDIUM_INFER, this, "assert", "Tr_Rs_WmAssertionAdded", new Object[] { anObject });
            return true;
        }
    }

    /**
     * Adds an object to the working memory.
     * 
     * @param anObject The object to add to working memory.
     * @return True if successful.
     */
    public boolean asserta(Object anObject) {
        // Both asserta and assertz store into an unordered HashSet, so front or back placement has
        // no effect.
        return assertFact(anObject);
    }

    /**
     * Adds an object to the current working memory.
     * 
     * @param anObject The object to add to working memory.
     * @return True if successful.
     */
    public boolean assertz(Object anObject) {
        return assertFact(anObject);
    }

    /**
     * Adds a corresponding set of (fact) objects to the current working memory object.
     * 
     * @param anObjectList The objects to add to working memory.
     */
    public void assertAll(List anObjectList) {
        for (int i = 0; i < anObjectList.size(); i++) {
            assertFact(anObjectList.get(i));
        }
    }

    /**
     * Retracts an object from the current working memory. Same as retract(Object anObject).
     *
     * @param anObject The object to retract from working memory.
     */
    public void retractFact(Object anObject) {
        retract(anObject);
    }

    /**
     * Retracts an object from the current working memory.
     * 
     * @param anObject The object to retract from working memory.
     */
    public void retract(Object anObject) {
        // The retraction is traced even when the object was not present.
        String key = anObject.getClass().getName();
        if (workingMemory.containsKey(key)) {
            HashSet aSet = (HashSet) workingMemory.get(key);
            // The class's set is kept even when it becomes empty. After the last instance is
            // retracted, the class is still listed by getClasses and isEmpty stays false.
            aSet.remove(anObject);
        }
        // If trace is on, put the WME to the Rules log.
        if (myRuleSet.isInferenceTraceMedium())
            myTracer.message(Able.TRC_MEDIUM_INFER, this, "retract", "Tr_Rs_WmAssertionRetracted", new Object[] { anObject });
    }

    /**
     * Retracts objects from the current working memory.
     * 
     * @param anObjectList The objects to retract.
     */
    public void retractAll(List anObjectList) {
        for (int i = 0; i < anObjectList.size(); i++) {
            retract(anObjectList.get(i));
        }
    }

    /**
     * Modifies an object in the WM. Same as modify(Object anObject).
     * 
     * @param anObject The object to modify.
     */
    public void modifyFact(Object anObject) {
        modify(anObject);
    }

    /**
     * Modifies an object in the working memory
     * @param anObject
     */
    public void modify(Object anObject) {
        /*
         * The object is modified in place; this only traces whether it is present in the working memory.
         */

        String key = anObject.getClass().getName();
        // The caller changes the object in place and nothing is rehashed. If the change alters its
        // hashCode, the contains check below reports it as not modified.
        if (workingMemory.containsKey(key)) {
            HashSet aSet = (HashSet) workingMemory.get(key);
            if (aSet.contains(anObject)) {
                // If trace is on, put the WME to the Rules log.
                if (myRuleSet.isInferenceTraceMedium())
                    myTracer.message(Able.TRC_MEDIUM_INFER, this, "modify()", "Tr_Rs_WmAssertionModified", new Object[] { anObject });
            } else {
                // If trace is on, put the WME to the Rules log.
                if (myRuleSet.isInferenceTraceMedium())
                    myTracer.message(Able.TRC_MEDIUM_INFER, this, "modify()", "Tr_Rs_WmAssertionNotModified", new Object[] { anObject });
            }
        }
    }

    /**
     * Returns true if the object is contained in the working memory.
     * @param anObject
     * @return Exists.
     */
    public boolean exists(Object anObject) {
        String key = anObject.getClass().getName();
        if (workingMemory.containsKey(key)) {
            HashSet aSet = (HashSet) workingMemory.get(key);
            if (aSet.contains(anObject)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Locates the first object in the working memory and returns it.
     * @param theSelector The selector to use for identification.
     * @return The object found, or null when the selector matches nothing.
     * @throws AbleDataException If the data do not exist.
     */
    public Object find(AbleSelector theSelector) throws AbleDataException {
        // Takes the first entry of the selector's match result, in the order match produces it.
        Vector found = theSelector.match(this);
        return found.isEmpty() ? null : found.elementAt(0);
    }

    /**
     * Locates all objects in the working memory and return them.
     * @param theSelector The selector to use for identification.
     * @return The list of objects found.
     * @throws AbleDataException If the data do not exist.
     */
    public AbstractCollection findAll(AbleSelector theSelector) throws AbleDataException {
        return theSelector.match(this);
    }

    /**
     * Locates all objects in the working memory of a certain class and returns them.
     * @param classId The string representing the class.
     * @return A list of objects
     */
    public AbstractCollection findAllInstances(String classId) {
        // classId must be the exact fully qualified class name used as the key; a superclass or
        // interface name finds nothing.
        if (workingMemory.containsKey(classId)) {

            HashSet objectList = (HashSet) workingMemory.get(classId);
            // If trace is high, put the values returned to the trace log.
            if (myRuleSet.isInferenceTraceHigh())
                myTracer.message(Able.TRC_HIGH_INFER, this, "findAllInstances()", "Tr_Rs_WmFindAllInstances",
                        new Object[] { Integer.toString(objectList == null ? 0 : objectList.size()), classId });
            // Returns the stored set itself, so adding or removing through it changes working
            // memory directly.
            return objectList;
        } else {
            // If trace is high, put the values returned to the trace log.
            if (myRuleSet.isInferenceTraceHigh())
                myTracer.message(Able.TRC_HIGH_INFER, this, "findAllInstances()", "Tr_Rs_WmKeyNotFound", new Object[] { classId });
            // A miss returns a fresh empty set that is not stored, so changes to it have no effect
            // on working memory.
            return new HashSet();
        }

    }

    /**
     * Returns an enumeration of the classes that are in the current working memory.
     * @return The classes.
     */
    public Enumeration getClasses() {
        return workingMemory.keys();
    }

    /**
     * Empties the current working memory.
     */
    public void clear() {
        // If trace is on, put the number retracted to the trace log.
        int wmSize = workingMemory.size();
        // wmSize counts classes, not instances: two classes with five facts each are traced as 2.
        workingMemory.clear();
        if (myRuleSet.isInferenceTraceMedium())
            myTracer.message(Able.TRC_MEDIUM_INFER, this, "clear()", "Tr_Rs_WmCleared", new Object[] { Integer.toString(wmSize) });
    }

    /**
     * Returns true if the working memory contains no elements.
     * @return True or false.
     */
    public boolean isEmpty() {
        // True only when no class key is present. A class whose instances were all retracted still
        // counts, so this can be false while no facts are held.
        return workingMemory.isEmpty();
    }

    /**
     * Returns a String representation of the working memory, listing classes and instances.
     * @return The String.
     */
    public String toString() {
        StringBuffer returnString = new StringBuffer();
        String aClass = null;
        Object obj = null;
        Enumeration classes = workingMemory.keys();
        returnString.append(Able.NlsMsg("Inf_RsWmToStringTitle") + Able.LS);
        while (classes.hasMoreElements()) {
            aClass = (String) classes.nextElement();
            returnString.append(Able.NlsMsg("Inf_RsWmToStringClass", new Object[] { aClass }));
            returnString.append(Able.LS);
            AbstractCollection instances = findAllInstances(aClass);
            // For each object/instance in the working memory.
            Iterator itr = instances.iterator();
            // Numbering restarts at 0 for each class. Hashtable and HashSet give no fixed order,
            // so the output order can vary between runs.
            int instanceNum = 0;
            while (itr.hasNext()) {
                obj = itr.next();
                returnString.append("[" + instanceNum++ + "]: " + obj.toString() + Able.LS);
            }
        }
        return returnString.toString();
    }

    /**
     * Returns an array of Java working memory variables.
     *
     * @return An array of working memory variables
     * @exception AbleDataException If an error occurs.
     */
    public Object[] toArray() throws AbleDataException {
        // One array variable per class key, not one per fact.
        Object[] workingMemoryVariables = new Object[workingMemory.size()];
        int wmvNdx = 0;
        Object wmt = null;
        String key;
        Enumeration classes = workingMemory.keys();
        // for each java class in working memory
        while (classes.hasMoreElements()) {
            key = (String) classes.nextElement();
            // create an AbleVariable of type ArrayLiteral
            AbstractCollection wmObjects = findAllInstances(key);
            int numObj = wmObjects.size();
            AbleArrayVariable awmt = new AbleArrayVariable(key, key + "[]", numObj);
            // the ObjectArrayLiteral
            Iterator itr = wmObjects.iterator();
            Object nextObj = itr.hasNext() ? itr.next() : null;
            // Every instance in a set has exactly the class named by its key, so an array typed on
            // the first element's class can hold them all; three Order facts yield an Order[3].
            Object alit = nextObj == null ? new Object[0] : Array.newInstance(nextObj.getClass(), numObj);
            if (nextObj != null)
                Array.set(alit, 0, nextObj);
            int alitNdx = 1;
            // fill the remaining array slots
            while (itr.hasNext()) {
                Array.set(alit, alitNdx++, itr.next());
            }
            // set the AbleVariable to the ObjectArrayLiteral
            awmt.setValue(new AbleArrayLiteral(alit));
            // The order of the returned variables follows the Hashtable key enumeration, not
            // assertion order.
            workingMemoryVariables[wmvNdx++] = awmt;
        }
        return workingMemoryVariables;
    }
}
