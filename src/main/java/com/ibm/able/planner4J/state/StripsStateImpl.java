package com.ibm.able.planner4J.state;

import com.ibm.able.planner4J.planners.Options;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionManager;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A class that implements the representation of a STRIPS planning domain state
 */
public class StripsStateImpl implements IState, Comparable, Serializable {

    /**
     * Fixed serialization id; changing it makes states serialized earlier unreadable.
     */
    static final long serialVersionUID = 2004100100000000001L;

    // common data
    // heuristic value
    public final int d_INFINITE_HVALUE = Options.getInfiniteValue();
    /**
     * Starts at the infinite value in both constructors, so a fresh or copied state ranks last in
     * compareTo until a heuristic is set.
     */
    int d_hvalue;
    // facts (as id's)
    HashSet d_facts;
    // ids of actions applied to reach this state
    ArrayList d_trace;
    // utility structures
    ActionManager d_am = ActionManager.getActionManager();
    /**
     * Both managers are fetched through static getters, so every state shares the same action and
     * fact tables and fact ids only mean something against them.
     */
    PredicateManager d_pm = PredicateManager.getPredicateManager();

    // ---------------------------------
    // INITIALIZATIONS ROUTINES
    // ---------------------------------

    /**
     * Constructor
     */
    public StripsStateImpl()
    {
        // facts
        d_facts = new HashSet();
        // hvalue
        d_hvalue = d_INFINITE_HVALUE;
        // trace
        d_trace = new ArrayList();
    }    

    
    /**
     * Constructor
     * @param s to clone
     */
    public StripsStateImpl(StripsStateImpl s)
    {
        // get the fields in the other state
        d_facts = new HashSet(s.getFactsInternal());
        // hvalue
        d_hvalue = d_INFINITE_HVALUE;
        // trace
        d_trace = new ArrayList();
    }
    

    // ---------------------------------
    // ACCESS ROUTINES
    // ---------------------------------

    /**
     * Get the object representation of facts at this state
     * @return Object containing facts at the state
     */
    public Collection getFacts() {

        // A new set of fact objects is built on each call, so changes to the result do not touch
        // this state.
        HashSet facts = new HashSet();
        PredicateImpl p = null;
        for (Iterator iter= d_facts.iterator(); iter.hasNext();) {
            Integer id = (Integer) iter.next();
            p = d_pm.getFact(id);

            // One id with no matching fact makes the whole result null rather than a partial set,
            // so callers must check for null.
            if (p == null) {
                System.out.println("INTERNAL ERROR: Found fact id '" + id + "'without matching object. Inside getFacts()");
                return null;
            }
            facts.add(p);
        }

        return facts;
    }

    /**
     * Get the integer representation of facts at this state
     * @return Collection of facts as id's
     */
    public Collection getFactsInternal() {
        // Returns the live set, not a copy; adding or removing through it changes this state
        // directly.
        return d_facts;
    }


    /**
     * Get value of heuristic at state
     * @return Heuristic value
     */
    public int getHeuristicValue() {
        return d_hvalue;
    }

    /**
     * Set heuristic value
     * @param hvalue Heuristic value for this state
     */
    public void setHeuristicValue(int hvalue) {
        // No range check; any int is stored, including values above the infinite value.
        d_hvalue = hvalue;
    }

    /**
     * Get trace
     * @return trace
     */
    public Integer getTrace(int pos) {
        // Position 0 is the first action applied; an index outside the trace throws.
        return (Integer) d_trace.get(pos);
    }

    /**
     * Get trace size
     * @return size of trace
     */
    public int getTraceSize() {
        return d_trace.size();
    }

    /**
     * Add trace information
     * @param actionId The action whose id will be added to the trace
     */
    public void addTrace(Integer actionId) {
        d_trace.add(actionId);
    }

    /**
     * Get size of the state
     * @return Size of the state
     */
    public int getStateSize() {
        return d_facts.size();
    }

    /**
     * Compare invoking state with other state
     * @return number indicating relation of the two state
     */
    public int compareTo(Object other) {

        // Only the heuristic value is compared, so states with different facts but equal values
        // compare as 0; passing any other IState type throws ClassCastException.
        StripsStateImpl otherState = (StripsStateImpl) other;
        int otherHValue = otherState.getHeuristicValue();

        // Explicit comparisons rather than subtraction, so values near the int limits cannot
        // overflow into the wrong sign.
        if (d_hvalue < otherHValue) { return -1;}
        else {
            if (d_hvalue == otherHValue) { return 0;}
            else { return 1;}
        }
    }
    

    // ---------------------------------
    // BASIC OPERATIONS ROUTINES
    // ---------------------------------



    /**
     * Add a fact to this state
     * @param id fact id
     */
    public void addFact(int id) {
        // Adding an id already present leaves the set unchanged, so duplicates are harmless.
        Integer keyId = new Integer(id);
        d_facts.add(keyId);
    }


    /**
     * Add a fact to this state
     * @param keyId fact id as integer
     */
    public void addFact(Integer keyId) {
        d_facts.add(keyId);
    }



    /**
     * Delete a fact from this state
     * @param id fact id
     */
    public void delFact(int id)
    {
        // Removing an absent id is a no-op.
        Integer keyId = new Integer(id);
        d_facts.remove(keyId);
    }

    /**
     * Delete a fact from this state
     * @param keyId fact id as integer
     */
    public void delFact(Integer keyId) {
        d_facts.remove(keyId);
    }


    /**
     * Is this fact true at this state
     * @param id fact id
     * @return true or false depending on whehter the fact id is true according to the state
     */
    public boolean isTrue(int id) {

        Integer keyId = new Integer(id);
        return d_facts.contains(keyId);
    }


    /**
     * Is this fact true at this state
     * @param keyId fact id as integer
     * @return true or false depending on whehter the fact id is true according to the state
     */
    public boolean isTrue(Integer keyId) {

        return d_facts.contains(keyId);
    }
    
    /**
     * whether a state is a subset of current state
     * @return Returns whether otherState is a subset of the invoking state
     */
    public boolean isSubset(IState otherState)
    {
        // Only works for StripsStateImpl; an empty other state is always a subset.
        StripsStateImpl second = (StripsStateImpl) otherState;

        // iterate through set to see if all elements of other exist in current state
        for (Iterator iter= second.getFactsInternal().iterator(); iter.hasNext();) {
            Integer id = (Integer) iter.next();
            if (!d_facts.contains(id)) return false;
        }

        return true;
    }
    

    /**
     * whether first state is a subset of second state
     * @return Returns whether first state is a subset of second state (true if first is null)
     */
    public boolean isSubset(IState firstState, IState secondState)
    {
        // Casts before the null check; a null cast is allowed, so a null first state still reaches
        // the check and yields true.
        StripsStateImpl first = (StripsStateImpl) firstState;
        StripsStateImpl second = (StripsStateImpl) secondState;
        // A null second state with a non-empty first state throws when isTrue is called.
        if (first == null) { return true;}

        // iterate through set to see if all elements of first exist in second state
        for (Iterator iter = first.getFactsInternal().iterator(); iter.hasNext();) {
            Integer id = (Integer) iter.next();
            if (!second.isTrue(id)) {
                return false;
            }
        }

        return true;    
    }


    /**
     * Does applying the current trace on 'start' state forms a cycle
     * Finds the trace formed by applying actions (by tracing forward) on 'start'; each time finds whether
     * new state is a subset of a previous state. If so, returns true; else false
     * @param start Start state
     * @return a boolean indicating whether there is a forward cycle
     */
    public boolean formsForwardCycle(StripsStateImpl start) {

        // get all intermediate resulting states [S0, S1 = Action1(S0), S2 = Action2(S1), ...]
        StripsStateImpl tmp1State = new StripsStateImpl(start);
        // The copy constructor drops the heuristic value and trace, so only facts carry over from
        // start.
        StripsStateImpl tmpState = new StripsStateImpl(start);

        // apply actions
        // S0 is same as start, S1 is result of applying action1 on S0, ...
        int i;
        for (i = 0; i < d_trace.size(); i++) {
            int id = ((Integer) d_trace.get(i)).intValue();
            // If an action is not applicable the result becomes null and stays null, since
            // applyActionForward returns null for a null start.
            tmpState  = applyActionForward(id, tmpState);
        }
        // end state is start state for action sequence

        // go through pairs of (S0. Sk) or (S1, Sk) ...to see if any intermediate Si is a subset of this state
        // or is equal to the start state
        for (i = 0; i < d_trace.size() - 1; i++) {
            // Tests whether the end state of the whole trace is contained in an earlier
            // intermediate state; with a trace of length k only S0 to S(k-2) are checked, so a
            // trace of 0 or 1 actions never reports a cycle. For example, 3 actions check S0 and
            // S1 against S3.
            if ((tmpState != null) && (isSubset(tmpState, tmp1State))) {
                if (Options.getDebugOption() == true) System.out.println("-- Result: is a subset / forms cycle !\n");
                return true;
            }
            int id = ((Integer) d_trace.get(i)).intValue();
            // Advances the earlier state by one action, so the next pass compares against the next
            // intermediate state.
            tmp1State  = applyActionForward(id, tmp1State);
        }

        // ANYWAY, return false
        return false;
    }
    
    /**
     * Does applying the current trace on 'start' state forms a cycle
     * Finds the trace formed by applying actions (by tracing backward) on 'start'; each time finds whether
     * new state is a subset of a previous state. If so, returns true; else false
     * @param start Start state
     * @return a boolean indicating whether there is a backward cycle
     */
    public boolean formsBackwardCycle(StripsStateImpl start) {

        // get all intermediate resulting states [S0, S1 = Action1(S0), S2 = Action2(S1), ...]
        StripsStateImpl tmp1State = new StripsStateImpl(start);
        StripsStateImpl tmpState = new StripsStateImpl(start);

        // apply actions
        // S0 is same as start, S1 is result of applying action1 on S0, ...
        int i;
        for (i = 0; i < d_trace.size(); i++) {
            int id = ((Integer) d_trace.get(i)).intValue();
            // Regresses from start through the trace in order; a non-regressable action makes the
            // result null for the rest of the loop.
            tmpState  = applyActionBackward(id, tmpState);
        }
        // end state is start state for action sequence

        // go through pairs of (S0. Sk) or (S1, Sk) ...to see if any intermediate Si is a subset of this state
        // or is equal to the start state
        for (i = 0; i < d_trace.size() - 1; i++) {
            // The subset direction is reversed from the forward check: an intermediate state must
            // be contained in the final regressed state.
            if ((tmpState != null) && (isSubset(tmp1State, tmpState))) {
                if (Options.getDebugOption() == true) {
                    System.out.println("-- Result: is a subset / forms cycle !\n The newstate is " + tmpState + " and it is a subset of " + tmp1State);
                }
                return true;
            }
            int id = ((Integer) d_trace.get(i)).intValue();
            tmp1State  = applyActionBackward(id, tmp1State);
        }

        // ANYWAY, return false
        return false;
    }

    /**
     * Create a union of two states
     * @param second The second state
     * @return The union of both states -- it is a copy of the current state
     * along with the facts from the second state
     */ 
    public StripsStateImpl createUnion(StripsStateImpl second) {

        // The result is a fresh copy with an infinite heuristic value and an empty trace, not this
        // state's trace.
        StripsStateImpl union = new StripsStateImpl(this);
        for (Iterator iter = second.getFactsInternal().iterator(); iter.hasNext();) {
            union.addFact((Integer) iter.next());
        }

        return union;
    }
    
    /**
     * Create a state by deleting the given state's set of facts e from current state's set of facts 
     * @param second The second state
     * @return The result of deleting the second state from current state -- it is a copy of the current state
     * without the facts from the second state
     */ 
    public StripsStateImpl createDelete(StripsStateImpl second) {

        // Facts in second that this state lacks are ignored; the result again has an empty trace.
        StripsStateImpl delete = new StripsStateImpl(this);
        for (Iterator iter = second.getFactsInternal().iterator(); iter.hasNext();) {
            delete.delFact((Integer) iter.next());
        }

        return delete;
    }

    /**
     * Apply action on state
     * @param actionId The action's id
     * @return Result of applying the action on the invoking object / state
     * null is the action is not applicable
     */
    public StripsStateImpl applyActionForward(int actionId) {
        // Leaves this state unchanged; the result is a new object.
        return applyActionForward(actionId, this);
    }

    /**
     * Apply action on state
     * @param actionId The action's id
     * @param start State to apply action on
     * @return Result of applying the action on start state
     * null is the action is not applicable
     */
    public StripsStateImpl applyActionForward(int actionId, StripsStateImpl start) {

        // invoker is assumed to be valid state
        if (start == null) return null;

        // new state to be created / returned
        StripsStateImpl newState = new StripsStateImpl(start);

        // get action metadata
        ActionImpl action = d_am.getAction(actionId);
         // An unknown action id is treated as not applicable rather than an error.
         if (action == null) {
            return null;
        }

        // check if state has the required facts that are preconditions
        int i;
        // All preconditions are checked before any effect, so a failing action returns null
        // without side effects.
        for (i = 0; i < action.getNumPrecond(); i++) {
            Integer id = (Integer) action.getPrecond(i);
            if (!newState.isTrue(id)) {
                return null;
            }
        }

        // need to delete those that get deleted
        for (i = 0; i < action.getNumDelete(); i++) {
            // Deletes come before adds, so a fact both deleted and added by the action ends up
            // true.
            Integer id = (Integer) action.getDelete(i);
            newState.delFact(id);
        }
        // need to add those that get added
        for (i = 0; i < action.getNumAdd(); i++) {
            Integer id = (Integer) action.getAdd(i);
            newState.addFact(id);
        }

        // note: Finally New state's hvalue is not set

        // return the new state
        return newState;
    }


    /**
     * Apply action on state (for purpose of backward search; in this case, need to regress the goal
     * by undoing the actions in the goal)
     * @param actionId The action's id
     * @return Result of applying the action on the invoking object / state
     * null is the action is not applicable
     */
    public StripsStateImpl applyActionBackward(int actionId) {
        return applyActionBackward(actionId, this);
    }

    /**
     * Apply action on state (for purpose of backward search; in this case, need to regress the goal
     * by undoing the actions in the goal)
     * @param actionId The action's id
     * @param start State to apply action on
     * @return Result of applying the action on start state
     * null is the action is not applicable
     */
    public StripsStateImpl applyActionBackward(int actionId, StripsStateImpl start) {

        // invoker is assumed to be valid state
        if (start == null) return null;

        // new state to be created / returned
        StripsStateImpl newState = new StripsStateImpl(start);

        // get action metadata
        ActionImpl action = d_am.getAction(actionId);
        // An unknown action id gives null, the same as not regressable.
        if (action == null) {
            return null;
        }

        // if any delete of the action is in current state then return null
        int i;
        // A state containing any delete effect cannot be regressed through this action.
        for (i = 0; i < action.getNumDelete(); i++) {
            Integer id = (Integer) action.getDelete(i);
            if (newState.isTrue(id)) {
                return null;
            }
        }
        
        // With the complete-goal flag every add effect must be present; otherwise one is enough.
        // An action with no add effects always fails without the flag and always passes with it.
        if (Options.getCompleteGoalFlag()) {
        	// return null unless every one of the action's add effects is in current state
            for (i = 0; i < action.getNumAdd(); i++) {
                Integer id = (Integer) action.getAdd(i);
                if (!newState.isTrue(id)) {
                    break;
                }
            }
            // The loop only ends early on a missing fact, so i below the count means some add
            // effect was absent.
            if (i < action.getNumAdd()) {
                return null;
            }
        } 
        else {
    		// return null if none of the action's add effects is in current state
            for (i = 0; i < action.getNumAdd(); i++) {
                Integer id = (Integer) action.getAdd(i);
                if (newState.isTrue(id)) {
                    break;
                }
            }
            // Running to the end means no add effect was found in the state.
            if (i >= action.getNumAdd()) {
                return null;
            }
        }
        
        // need to delete all those facts that get added
        for (i = 0; i < action.getNumAdd(); i++) {
            // Add effects are removed before preconditions are added, so a precondition that is
            // also an add effect stays in the result.
            Integer id = (Integer) action.getAdd(i);
            newState.delFact(id);
        }
        // need to add all preconditions of action to state
        for (i = 0; i < action.getNumPrecond(); i++) {
            Integer id = (Integer) action.getPrecond(i);
            newState.addFact(id);
        }

        // note: Finally New state's hvalue is not set

        // return the new state
        return newState;
    }
    
	// ---------------------------------
	// UTILITY ROUTINES
	// ---------------------------------

	public String toString() {

		String s = "";

		// The expanded view calls getFullName on each looked-up fact, so an id with no matching
		// fact throws here while debug output is on.
		if (Options.getDebugOption() == true) {
			s += "\n  --------------- ";
			s += "\nExpanded view = [";
			for (Iterator iter = d_facts.iterator(); iter.hasNext();) {
				s += " " + d_pm.getFact(((Integer) iter.next()).intValue()).getFullName() + " ";
			}
			s += "]";
			s += "\nHvalue = " + d_hvalue;
			s += "\nActions up to state = " + d_trace + "\n";

		}

		// The bare id set is always printed, with or without debug.
		s += d_facts;
		if (Options.getDebugOption() == true) s += "\n  --------------- \n\n";
		return s;
	}

}
