package com.ibm.able.planner4J.search.stateSpaceSearchImpl;

import com.ibm.able.planner4J.planners.Options;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionManager;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateManager;
import com.ibm.able.planner4J.search.IPlanningGraph;
import com.ibm.able.planner4J.state.IState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Planning graph whose fact and action levels are grown one at a time from a start state (buildPG)
 * or backwards from the goal state (buildRegressPG). Levels are numbered either in sequence (fact
 * level i, action level i, next fact level i+1) or alternating (even levels hold facts, odd levels
 * hold actions), selected by d_pgBFNumberingType.
 */
public class BiLevelPlanningGraphImpl implements IPlanningGraph, Serializable {
	
	static final long serialVersionUID = 2004100100000000001L; // Versioning Info Field
	
	/**
	 * Capacity of d_subgoals. The relaxed-plan checks append every unmet precondition as a new
	 * subgoal without bounds checking, so a search needing more than 1000 subgoals throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final int MAXSUBGOALS = 1000;
	Integer[] d_subgoals = null;

	ActionManager d_am = ActionManager.getActionManager();
	PredicateManager d_pm = PredicateManager.getPredicateManager();
	MutexManager d_mutexManager = null;
	/**
	 * Maps a fact id (Integer) to a LevelDataItem holding the first level at which that fact
	 * appeared. A fact is present at every level at or above that one.
	 */
	HashMap d_facts = null;
	/**
	 * Maps an action id (Integer) to a LevelDataItem holding the first level at which that action
	 * appeared.
	 */
	HashMap d_actions = null;
	public static final String UNKNOWN_MARKER = "unknown";
	public static final String WILLKNOW_MARKER = "willknow";
	int d_maxLevel;
	int[] d_inits, d_goals;
	Object[] d_initObjs, d_goalObjs;
	ArrayList d_domainActions = null;
	boolean d_pgBFNumberingType = true;
	boolean d_pgSerialType = true;
	boolean d_pgGrowTillLevelOff = true;
	boolean d_pgConditionalPlanning = false;
	/**
	 * Scratch map shared by the relaxed-plan checks. It maps a fact to the action chosen to
	 * achieve it, or to null for facts already true, and is cleared at the start of each check.
	 */
	HashMap d_cache = null;

	public BiLevelPlanningGraphImpl() {
		d_mutexManager = new MutexManager();
		d_facts = new HashMap(100);
		d_actions = new HashMap(100);
		d_maxLevel = 0;
		d_cache = new HashMap(100);
		d_subgoals = new Integer[MAXSUBGOALS];
	}

	public void setPGConditionalPlanning(boolean flag) {
		d_pgConditionalPlanning = flag;
	}

	public boolean isPGConditionalPlanning() {
		return d_pgConditionalPlanning;
	}

	public void setPGNumberingType(boolean flag) {
		d_pgBFNumberingType = flag;
	}

	public boolean isPGNumberingBFType() {
		return d_pgBFNumberingType;
	}

	public void setPGSerial(boolean flag) {
		d_pgSerialType = flag;
	}

	public boolean isPGSerialType() {
		return d_pgSerialType;
	}

	public void setPGGrowTillLevelOff(boolean flag) {
		d_pgGrowTillLevelOff = flag;
	}

	public boolean isPGToGrowTillLevelOff() {
		return d_pgGrowTillLevelOff;
	}

	/**
	 * Build a planning graph based on the initial and goal states, and the domain actions.
	 */
	public boolean buildPG(IState p_initState, IState p_goalState, ArrayList p_actions) {
		int i = 0;
		int preGrowthMutexCount = 0;
		int postGrowthMutexCount = 0;
		boolean PGLevelOff = false;
		int factLevelIncrement = 0;
		// With sequential numbering the next fact level is one above, with alternating numbering
		// it is two above because an action level lies between.
		if (d_pgBFNumberingType)
			factLevelIncrement = 1;
		else
			factLevelIncrement = 2;

		// Missing inputs are treated as success without building anything, so the caller cannot
		// tell an empty graph from a built one.
		if ((p_initState == null) || (p_goalState == null) || (p_actions == null))
			return true;

		if ((p_goalState.getStateSize() == 0) || (p_actions.size() == 0)) {
			return true;
		}

		d_domainActions = p_actions;

		// Fact collections are expected to hold Integer fact ids; any other element type fails the
		// cast below with ClassCastException.
		Collection initialFacts = p_initState.getFactsInternal();
		d_initObjs = initialFacts.toArray();
		d_inits = new int[d_initObjs.length];
		for (i = 0; i < d_initObjs.length; i++) {
			d_inits[i] = ((Integer) d_initObjs[i]).intValue();
		}

		Collection goalFacts = p_goalState.getFactsInternal();
		d_goalObjs = goalFacts.toArray();
		d_goals = new int[d_goalObjs.length];
		for (i = 0; i < d_goalObjs.length; i++) {
			d_goals[i] = ((Integer) d_goalObjs[i]).intValue();
		}

		// 1. Initialization
		for (i = 0; i < initialFacts.size(); i++) {
			recordFactAtLevel(d_initObjs[i], 0);
		}

		// d_facts contains all facts recorded so far (= initially true facts).
		i = 0;

		d_maxLevel = 0;
		preGrowthMutexCount = 0;
		while (true) {
			// 2. Growth step
			growPGOneLevel(i);
			// Mutex counts from this growth are compared with the previous growth's counts. A
			// graph has levelled off only when both the fact set and the number of mutexes have
			// stopped changing.
			postGrowthMutexCount = getNumActionMutexesAtLevel(i) + getNumFactMutexesAtLevel(i + factLevelIncrement);

			// PG has leveled off if there are no new propositions, and there
			// are no new mutexes since last growth.
			PGLevelOff = (hasPGLeveledOff(i)) && (postGrowthMutexCount - preGrowthMutexCount == 0);
			// In grow-till-level-off mode the graph grows until it levels off and then checks the
			// goals. Otherwise it stops at the first level where all goals are present and no two
			// goals are mutex.
			if (((d_pgGrowTillLevelOff) && (PGLevelOff))
					|| (!d_pgGrowTillLevelOff) && (areAllGoalFactsPresent(i)) && (!isGoalMutexInconsistent(i))) {
				if (d_pgGrowTillLevelOff) {
					// A levelled-off graph never gains new facts, so missing or mutex goals at
					// this point mean the goals are unreachable.
					if (!areAllGoalFactsPresent(i)) {
						return false;
					}

					if (isGoalMutexInconsistent(i)) {
						return false;
					}
				}
				// The relaxed-plan check runs only in level-off mode. If it fails the loop keeps
				// growing, so it can continue indefinitely when no relaxed plan is ever found.
				if ((!d_pgGrowTillLevelOff) || (checkForRelaxedPlan(null, d_maxLevel))) {
					if (Options.getDebugOption())
						System.out.println("STATUS: PG built. It is :" + toString());
					else
						System.out.println("STATUS: PG built for heuristics estimation.");
					return true;
				}
				// the relaxed plan does not exist at this level, so keep growing
				System.out.println("Relaxed plan does not exist at level = " + d_maxLevel);
			}
			// A levelled-off graph never gains new facts or loses mutexes, so goals still missing
			// or mutex here are unreachable.
			if ((!d_pgGrowTillLevelOff) && (PGLevelOff))
				return false;
			// d_maxLevel always ends on a fact level: the last fact level added is i +
			// factLevelIncrement.
			i = i + factLevelIncrement;
			d_maxLevel = i;
			preGrowthMutexCount = postGrowthMutexCount;
		}
	}

	/**
	 * Build a planning graph by regression from the goal state towards the initial state,
	 * using the domain actions.
	 */
	public boolean buildRegressPG(IState p_initState, IState p_goalState, ArrayList p_actions) {
		int i = 0;
		int preGrowthMutexCount = 0;
		int postGrowthMutexCount = 0;
		boolean PGLevelOff = false;
		int factLevelIncrement = 0;
		if (d_pgBFNumberingType)
			factLevelIncrement = 1;
		else
			factLevelIncrement = 2;

		if ((p_initState == null) || (p_goalState == null) || (p_actions == null))
			return true;

		// Unlike buildPG, the emptiness test here is on p_initState, which becomes the regression
		// target.
		if ((p_initState.getStateSize() == 0) || (p_actions.size() == 0)) {
			return true;
		}

		d_domainActions = p_actions;

		Collection initialFacts = p_goalState.getFactsInternal();
		d_initObjs = initialFacts.toArray();
		d_inits = new int[d_initObjs.length];
		for (i = 0; i < d_initObjs.length; i++) {
			d_inits[i] = ((Integer) d_initObjs[i]).intValue();
		}

		Collection goalFacts = p_initState.getFactsInternal();
		d_goalObjs = goalFacts.toArray();
		d_goals = new int[d_goalObjs.length];
		for (i = 0; i < d_goalObjs.length; i++) {
			d_goals[i] = ((Integer) d_goalObjs[i]).intValue();
		}

		// 1. Initialization
		for (i = 0; i < initialFacts.size(); i++) {
			recordFactAtLevel(d_initObjs[i], 0);
		}

		// d_facts contains all facts recorded so far (= initially true facts).
		i = 0;
		d_maxLevel = 0;
		preGrowthMutexCount = 0;
		while (true) {
			// 2. Growth step
			growRegressPGOneLevel(i);
			postGrowthMutexCount = getNumActionMutexesAtLevel(i) + getNumFactMutexesAtLevel(i + factLevelIncrement);

			// PG has leveled off if there are no new propositions, and there
			// are no new mutexes since last growth.
			PGLevelOff = (hasPGLeveledOff(i)) && (postGrowthMutexCount - preGrowthMutexCount == 0);
			// Unlike buildPG, this loop exits without rechecking presence, so a levelled-off graph
			// that lacks the target facts falls through to the mutex and relaxed-plan tests below.
			if (((d_pgGrowTillLevelOff) && (PGLevelOff))
					|| (!d_pgGrowTillLevelOff) && (areAllInitialFactsPresent(i)) && (!isInitialMutexInconsistent(i)))
				break;
			if ((!d_pgGrowTillLevelOff) && (PGLevelOff))
				return false;
			i = i + factLevelIncrement;
			d_maxLevel = i;
			preGrowthMutexCount = postGrowthMutexCount;
		}

		// d_goals here holds the original initial-state facts, so this tests the regression target
		// for mutual exclusion.
		if ((d_pgGrowTillLevelOff) && (isGoalMutexInconsistent(i)))
			return false;

		// if the relaxed plan does not exist at this level.
		if ((d_pgGrowTillLevelOff) && ((!d_pgGrowTillLevelOff) || (!checkForOldRegressedRelaxedPlan(null, i)))) {
			System.out.println("Relaxed plan does not exist at level = " + d_maxLevel);
			return false;
		}

		if (Options.getDebugOption())
			System.out.println("STATUS: PG built. It is :" + toString());
		else
			System.out.println("STATUS: PG built for heuristics estimation.");
		return true;
	}

	/**
	 * Determine if the proposition level of the PG has leveled off. That is, are all the propositions in the 
	 * Proposition level the same as the Proposition level just before it in the planning graph.
	 * @param p_level the upper level of the planning graph.
	 */
	public boolean hasPGLeveledOff(int p_level) {
		Collection c = null;
		int nextFactLevel = 0;

		if (d_pgBFNumberingType)
			nextFactLevel = p_level + 1;
		else
			nextFactLevel = p_level + 2;
		// In alternating numbering p_level is an even fact level. For example, p_level 2 is
		// compared with level 4.
		c = getFactsAtLevel(nextFactLevel);
		Object[] factsAtNextLevel = c.toArray();
		for (int i = 0; i < factsAtNextLevel.length; i++) {
			Integer ii = (Integer) factsAtNextLevel[i];
			if (!isFactAtLevel(ii, p_level))
				return false;
		}
		return true;
	}

	/**
	 * Check if a relaxed plan can be extracted from the PG by greedily selecting, for each
	 * subgoal, the supporting action with the fewest unsatisfied preconditions.
	 * @param p_goalFacts goals to construct plan for based on the other arguments, can be null
	 * @param p_level level of the planning graph
	 */
	public boolean checkForRelaxedPlan(Integer[] p_goalFacts, int p_level) {
		Integer currentGoal = null;
		Integer actionId, tmpFact, minActionId = null;
		ActionImpl minA = null;
		int topActionLevel, currentActionLevel;
		int currentIndex = 0;
		int numSubGoals = 0;
		int nextAddIndex = 0;
		int i, j;
		int count, minActionCost;

		if (p_goalFacts == null) {
			// With null goals the search starts from the stored goal facts at the top action
			// level, one below d_maxLevel.
			currentActionLevel = d_maxLevel - 1;
			for (i = 0; i < d_goalObjs.length; i++) {
				d_subgoals[i] = (Integer) d_goalObjs[i];
				numSubGoals++;
				nextAddIndex++;
			}
		} else {
			currentActionLevel = p_level - 1;
			for (i = 0; i < p_goalFacts.length; i++) {
				d_subgoals[i] = p_goalFacts[i];
				numSubGoals++;
				nextAddIndex++;
			}
		}

		// Every action choice looks at all actions up to topActionLevel. currentActionLevel is
		// never decremented and only guards the loop start, so a graph with no action level (level
		// 0 or below) fails at once.
		topActionLevel = currentActionLevel;

		// Clear the cache
		d_cache.clear();

		// Initial facts count as satisfied with no supporting action, so preconditions that are
		// already true add no new subgoals.
		for (i = 0; i < d_initObjs.length; i++) {
			tmpFact = (Integer) d_initObjs[i];
			d_cache.put(tmpFact, null);
		}

		while ((currentIndex < nextAddIndex) && (currentActionLevel >= 0)) {
			currentGoal = d_subgoals[currentIndex];
			if (d_cache.containsKey(currentGoal)) {
				currentIndex++;
				continue;
			}

			Collection c = getActionsAtLevel(topActionLevel);
			if (c == null) {
				return false;
			}
			Object[] actions = c.toArray();
			// Starting from the infinite value, any action with a finite number of unmet
			// preconditions is cheaper. Ties keep the first action found.
			minActionCost = Options.getInfiniteValue();
			minActionId = null;
			minA = null;
			for (i = 0; i < actions.length; i++) {
				actionId = (Integer) actions[i];
				ActionImpl a = ActionManager.getActionManager().getAction(actionId);
				if (a == null)
					return false;
				for (j = 0; j < a.getNumAdd(); j++) {
					tmpFact = (Integer) a.getAdd(j);
					if (tmpFact.intValue() == currentGoal.intValue()) {
						break;
					}
				}
				// j stops short of getNumAdd() only when the break fired, meaning this action adds
				// the current goal.
				if (j < a.getNumAdd()) {

					// determine how many new preconditions for this action
					count = 0;
					for (j = 0; j < a.getNumPrecond(); j++) {
						tmpFact = (Integer) a.getPrecond(j);
						if (!d_cache.containsKey(tmpFact)) {
							count++;
						}
					}
					if (minActionCost > count) {
						minA = a;
						minActionId = actionId;
						minActionCost = count;
					}
				}

			}
			if (minA == null)
				return false;
			ActionImpl a = minA;
			actionId = minActionId;

			// The goal is marked first so that a precondition equal to the goal is not queued
			// again, which prevents an endless loop.
			d_cache.put(currentGoal, actionId);

			for (j = 0; j < a.getNumAdd(); j++) {
				tmpFact = (Integer) a.getAdd(j);
				if (!d_cache.containsKey(tmpFact)) {
					d_cache.put(tmpFact, actionId);
				}
			}
			for (j = 0; j < a.getNumPrecond(); j++) {
				tmpFact = (Integer) a.getPrecond(j);
				if (!d_cache.containsKey(tmpFact)) {
					d_subgoals[nextAddIndex] = tmpFact;
					nextAddIndex++;
					numSubGoals++;
				}
			}
			currentIndex++;
			// Skips queued subgoals that this action's add effects have already covered.
			while (currentIndex < nextAddIndex) {
				currentGoal = d_subgoals[currentIndex];
				if (!d_cache.containsKey(currentGoal))
					break;
				currentIndex++;

			}
		}

		// Success means the queue was exhausted. The loop also exits when currentActionLevel is
		// below 0, which leaves subgoals unmet and returns false.
		if (currentIndex >= nextAddIndex) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Check if a relaxed plan can be extracted from the PG based on the goal and operations on the
	 * initial state.
	 * @param p_goalFacts goals to construct plan for based on the other arguments, can be null
	 * @param p_level level of the planning graph
	 */
	public boolean checkForOldRegressedRelaxedPlan(Integer[] p_goalFacts, int p_level) {
		Integer currentGoal = null;
		Integer actionId, tmpFact, minActionId = null;
		ActionImpl minA = null;
		int topActionLevel, currentActionLevel;
		// Records actions already applied so that no action is chosen twice. This guarantees
		// progress, since each step either adds facts or fails.
		Vector action_applied = new Vector();
		int currentIndex = 0;
		int numSubGoals = 0;
		int nextAddIndex = 0;
		int i, j;
		int count, minActionCost;
		if (p_goalFacts == null) {
			currentActionLevel = d_maxLevel - 1;
			for (i = 0; i < d_initObjs.length; i++) {
				d_subgoals[i] = (Integer) d_initObjs[i];
				numSubGoals++;
				nextAddIndex++;
			}
		} else {
			currentActionLevel = p_level - 1;
			for (i = 0; i < p_goalFacts.length; i++) {
				d_subgoals[i] = p_goalFacts[i];
				numSubGoals++;
				nextAddIndex++;
			}
		}

		topActionLevel = currentActionLevel;

		// Clear the cache
		d_cache.clear();

		for (i = 0; i < d_goalObjs.length; i++) {
			tmpFact = (Integer) d_goalObjs[i];
			d_cache.put(tmpFact, null);
		}

		minA = null;
		while ((currentIndex < nextAddIndex) && (currentActionLevel >= 0)) {
			currentGoal = d_subgoals[currentIndex];

			if (d_cache.containsKey(currentGoal)) {
				currentIndex++;
				continue;
			}

			Collection c = getActionsAtLevel(topActionLevel);
			if (c == null) {
				return false;
			}
			Object[] actions = c.toArray();
			// Cost here is a gain to maximise. The minA == null clause accepts an applicable
			// action that covers zero pending subgoals when nothing better is found.
			minActionCost = 0;
			minActionId = null;
			minA = null;
			for (i = 0; i < actions.length; i++) {
				actionId = (Integer) actions[i];
				ActionImpl a = ActionManager.getActionManager().getAction(actionId);
				if (a == null) {
					return false;
				}

				if (!action_applied.contains(actionId)) {
					for (j = 0; j < a.getNumPrecond(); j++) {
						tmpFact = (Integer) a.getPrecond(j);
						if (!d_cache.containsKey(tmpFact)) {
							break;
						}
					}
					if (j >= a.getNumPrecond()) // if j<a.getNumPrecond()means
									    // action is not applicable

					{

						// determine how many new goal for this action

						count = 0;
						for (j = 0; j < a.getNumAdd(); j++) {
							tmpFact = (Integer) a.getAdd(j);
							for (int cnt = currentIndex; cnt < nextAddIndex; cnt++)
								if (d_subgoals[cnt].intValue() == tmpFact.intValue()) {
									count++;
									break;
								}
						}
						if (minActionCost < count || ((minA == null) && (minActionCost == count))) {
							minA = a;
							minActionId = actionId;
							minActionCost = count;
						}
					}
				}
			}
			if (minA == null) {
				return false;
			}

			ActionImpl a = minA;
			actionId = minActionId;
			action_applied.addElement(actionId);
			for (j = 0; j < a.getNumAdd(); j++) {
				tmpFact = (Integer) a.getAdd(j);
				// changing a willknow(fact) type literal to not-fact and fact
				// set so that become true ones
				PredicateImpl temppred = d_pm.getFact(tmpFact);
				String tempstr = temppred.getName();
				// A fact whose name contains WILLKNOW_MARKER also makes both the base fact and its
				// "not-" form known. The substring skips the marker and one separator character,
				// for example "willknow-p" becomes "p".
				if (tempstr.indexOf(WILLKNOW_MARKER) != -1) {
					tempstr = tempstr.substring(WILLKNOW_MARKER.length() + 1, tempstr.length());
					// Assumes both the base and the "not-" fact names are registered with the
					// predicate manager.
					Integer tempInteger = new Integer(d_pm.getIdFromFactName(tempstr));
					if (!d_cache.containsKey(tempInteger)) {
						d_cache.put(tempInteger, actionId);
					}
					tempstr = "not-" + tempstr;
					tempInteger = new Integer(d_pm.getIdFromFactName(tempstr));
					if (!d_cache.containsKey(tempInteger)) {
						d_cache.put(tempInteger, actionId);
					}
				}

				if (!d_cache.containsKey(tmpFact)) {
					d_cache.put(tmpFact, actionId);
				}
			}
			while (currentIndex < nextAddIndex) {
				currentGoal = d_subgoals[currentIndex];
				if (!d_cache.containsKey(currentGoal))
					break;
				currentIndex++;

			}
		}

		if (currentIndex >= nextAddIndex) {
			return true;
		} else {
			// The three numbers are printed joined with no separators.
			System.out.println("exiting from last condition" + currentIndex + nextAddIndex + currentActionLevel);
			return false;
		}
	}

	/**
	 * Grow the planning graph one more level under the heuristically defined search, "regression".
	 * @param p_startLevel the top level of the planning graph when growing.
	 */
	public void growRegressPGOneLevel(int p_startLevel) {

		int nextActionLevel = 0, nextFactLevel = 0;
		int i, j, k, id;
		Integer ii, jj, kk;
		ActionImpl a;
		boolean applicable = false;

		if (d_pgBFNumberingType) {
			nextActionLevel = p_startLevel;
			nextFactLevel = p_startLevel + 1;
		} else {
			nextActionLevel = p_startLevel + 1;
			nextFactLevel = p_startLevel + 2;
		}

		for (i = 0; i < d_domainActions.size(); i++) {
			ii = (Integer) d_domainActions.get(i);
			id = ii.intValue();
			a = d_am.getAction(id);
			// Actions whose getType() is true are skipped, as in forward growth.
			if (a.getType())
				continue;

			// With the complete-goal flag set, every add effect must already be present. Without
			// it, one matching add effect is enough.
			if (Options.getCompleteGoalFlag()) {

				for (j = 0; j < a.getNumAdd(); j++) {
					jj = (Integer) a.getAdd(j);
					if (!isFactAtLevel(jj, p_startLevel))
						break;
				}
				if (j < a.getNumAdd())
					applicable = false;

				else
					applicable = true;
			} else {
				for (j = 0; j < a.getNumAdd(); j++) {
					jj = (Integer) a.getAdd(j);
					if (isFactAtLevel(jj, p_startLevel))
						break;
				}
				if (j >= a.getNumAdd())
					applicable = false;

				else
					applicable = true;
			}

			if (applicable) {
				recordActionAtLevel(ii, nextActionLevel);

				for (k = 0; k < a.getNumPrecond(); k++) {
					kk = (Integer) a.getPrecond(k);
					recordFactAtLevel(kk, nextFactLevel);
				}

				// if the complete goal flag is false the action's add list
				// is also recorded in the next level

				if (!Options.getCompleteGoalFlag()) {
					// Without the complete-goal flag, the add effects are carried up as well, so
					// facts reached at this level stay present at the next one.
					for (k = 0; k < a.getNumAdd(); k++) {
						kk = (Integer) a.getAdd(k);
						recordFactAtLevel(kk, nextFactLevel);
					}
				}
			}
		}
		recordAllActionMutexes(nextActionLevel);
		// Fact mutexes are computed after action mutexes because areFactsMutex reads the action
		// mutexes at the level below.
		recordAllRegressedFactMutexes(nextFactLevel);
	}

	/**
	 * Grow the planning graph one more level.
	 * @param p_startLevel the top level of the planning graph when growing.
	 */
	public void growPGOneLevel(int p_startLevel) {
		int nextActionLevel = 0, nextFactLevel = 0;
		int i, j, k, id;
		Integer ii, jj, kk;
		ActionImpl a;

		if (d_pgBFNumberingType) {
			nextActionLevel = p_startLevel;
			nextFactLevel = p_startLevel + 1;
		} else {
			nextActionLevel = p_startLevel + 1;
			nextFactLevel = p_startLevel + 2;
		}

		for (i = 0; i < d_domainActions.size(); i++) {
			ii = (Integer) d_domainActions.get(i);
			id = ii.intValue();
			a = d_am.getAction(id);
			// if action is composite, do not use it for relaxed plan
			// generation.
			if (a.getType())
				continue;

			// An action is added only when all of its preconditions are present at p_startLevel.
			// Since levels only grow, an action once added stays at every later level.
			for (j = 0; j < a.getNumPrecond(); j++) {
				jj = (Integer) a.getPrecond(j);
				if (!isFactAtLevel(jj, p_startLevel))
					break;
			}
			if (j >= a.getNumPrecond()) {
				recordActionAtLevel(ii, nextActionLevel);

				for (k = 0; k < a.getNumAdd(); k++) {
					kk = (Integer) a.getAdd(k);
					recordFactAtLevel(kk, nextFactLevel);
				}
			}
		}
		recordAllActionMutexes(nextActionLevel);
		// Must follow recordAllActionMutexes at this level, because fact mutexes come from the
		// mutexes between supporting actions.
		recordAllFactMutexes(nextFactLevel);
	}

	/**
	 * If the planning graph is being grown regressively record the mutexes.
	 * @param p_level level of the planning graph to record the mutexes
	 */
	public void recordAllRegressedFactMutexes(int p_level) {
		Integer[] pair = new Integer[2];
		int i, j, firstID, secondID;

		Collection c = getFactsAtLevel(p_level);
		if (c == null)
			return;
		Object[] facts = c.toArray();
		for (i = 0; i < facts.length; i++) {
			firstID = ((Integer) facts[i]).intValue();
			for (j = 0; j < facts.length; j++) {
				secondID = ((Integer) facts[j]).intValue();
				if (i == j)
					continue;
				if (firstID > secondID)
					continue;

				if (areFactsMutex(firstID, secondID, p_level)) {
					d_mutexManager.recordMutex(0, firstID, secondID, p_level);
				} else {
					pair[0] = new Integer(firstID);
					pair[1] = new Integer(secondID);
					// Running a full relaxed-plan check per pair costs O(facts squared) searches
					// per level, and it overwrites d_cache and d_subgoals.
					if (!checkForOldRegressedRelaxedPlan(pair, p_level)) {
						d_mutexManager.recordMutex(0, firstID, secondID, p_level);
					}
				}
			}
		}
	}

	/**
	 * If the planning graph is being grown progressively record the mutexes.
	 * @param p_level level of the planning graph to record the mutexes
	 */
	public void recordAllFactMutexes(int p_level) {
		Integer[] pair = new Integer[2];
		int i, j, firstID, secondID;

		Collection c = getFactsAtLevel(p_level);
		if (c == null)
			return;
		Object[] facts = c.toArray();
		for (i = 0; i < facts.length; i++) {
			firstID = ((Integer) facts[i]).intValue();
			for (j = 0; j < facts.length; j++) {
				secondID = ((Integer) facts[j]).intValue();
				if (i == j)
					continue;
				if (firstID > secondID)
					continue;

				if (areFactsMutex(firstID, secondID, p_level)) {
					d_mutexManager.recordMutex(0, firstID, secondID, p_level);
				} else {
					pair[0] = new Integer(firstID);
					pair[1] = new Integer(secondID);
					if (!checkForRelaxedPlan(pair, p_level)) {
						d_mutexManager.recordMutex(0, firstID, secondID, p_level);
					}
				}
			}
		}
	}

	/**
	 * Record all the action mutexes at the given level of the planning graph.
	 * If using a serial-version then mutex all actions.
	 * @param p_level level of the planning graph to record the mutexes
	 */
	public void recordAllActionMutexes(int p_level) {
		int i, j, m, n, firstID, secondID, p1, p2;
		int corrospFactLevel = 0;
		if (d_pgBFNumberingType) {
			corrospFactLevel = p_level;
		} else {
			corrospFactLevel = p_level - 1;
		}

		Collection c = getActionsAtLevel(p_level);
		if (c == null)
			return;
		Object[] actions = c.toArray();

		// The serial form makes every pair of actions at the level mutex, so at most one action
		// can run per step. No interference test is made.
		if (d_pgSerialType) {
			for (i = 0; i < actions.length; i++) {
				firstID = ((Integer) actions[i]).intValue();
				for (j = 0; j < actions.length; j++) {
					secondID = ((Integer) actions[j]).intValue();
					if (i == j)
						continue;
					if (firstID > secondID)
						continue;
					d_mutexManager.recordMutex(1, firstID, secondID, p_level);
				}
			}
			return;
		}

		ActionImpl a1, a2;
		for (i = 0; i < actions.length; i++) {
			firstID = ((Integer) actions[i]).intValue();
			for (j = 0; j < actions.length; j++) {
				secondID = ((Integer) actions[j]).intValue();
				if (i == j)
					continue;
				if (firstID > secondID)
					continue;

				// Interfering actions are marked mutex without looking at their preconditions.
				if (areActionsStaticMutex(firstID, secondID, p_level)) {
					d_mutexManager.recordMutex(1, firstID, secondID, p_level);
					continue;
				}

				// Actions with mutex preconditions are mutex as well.
				a1 = d_am.getAction(firstID);
				a2 = d_am.getAction(secondID);
				for (m = 0; m < a1.getNumPrecond(); m++) {
					p1 = ((Integer) a1.getPrecond(m)).intValue();
					for (n = 0; n < a2.getNumPrecond(); n++) {
						p2 = ((Integer) a2.getPrecond(n)).intValue();
						// Precondition mutexes are read from the fact level beneath this action
						// level: the same number under sequential numbering, one less under
						// alternating numbering.
						if (areFactsRecordedMutex(p1, p2, corrospFactLevel)) {
							d_mutexManager.recordMutex(1, firstID, secondID, p_level);
							break;
						}
					}
					// Propagates the inner break, so that one mutex precondition pair is enough.
					if (n < a2.getNumPrecond())
						break;
				}
			}
		}
	}

	/**
	 * Determine if the goals suggest mutexes.
	 * @param p_level check the mutex with the last proposition level
	 * @return true if some pair of goals is mutex else false
	 */
	public boolean isGoalMutexInconsistent(int p_level) {
		int i, j;
		// Fewer than two goals can never be inconsistent.
		for (i = 0; i < d_goals.length - 1; i++) {
			for (j = i + 1; j < d_goals.length; j++) {
				if (areFactsRecordedMutex(d_goals[i], d_goals[j], p_level)) {
					System.out.println("The mutex conditions are " + d_goals[i] + " " + d_goals[j]);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Determine if the initial conditions suggest mutexes.
	 * @param p_level check the mutex with the last proposition level
	 * @return true if some pair of initial facts is mutex else false
	 */
	public boolean isInitialMutexInconsistent(int p_level) {
		int i, j;
		for (i = 0; i < d_inits.length - 1; i++) {
			for (j = i + 1; j < d_inits.length; j++) {
				if (areFactsRecordedMutex(d_inits[i], d_inits[j], p_level)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Determine if all of the goal facts are present in the planning graph at the given
	 * proposition level.
	 * @param p_level proposition level to check
	 * @return true if all present else return false
	 */
	public boolean areAllGoalFactsPresent(int p_level) {
		int i;

		for (i = 0; i < d_goals.length; i++) {
			if (!isFactAtLevel(d_goalObjs[i], p_level)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Determine if all of the initial facts are present in the planning graph at the given
	 * proposition level.
	 * @param p_level proposition level to check
	 * @return true if all present else return false
	 */
	public boolean areAllInitialFactsPresent(int p_level) {
		int i;

		for (i = 0; i < d_inits.length; i++) {
			if (!isFactAtLevel(d_initObjs[i], p_level)) {
				return false;
			}
		}
		return true;
	}

	public int getMaxLevel() {
		return d_maxLevel;
	}

	public void setMaxLevel(int p_newMaxLevel) {
		d_maxLevel = p_newMaxLevel;
	}

	public Collection getFactsAtLevel(int p_level) {
		Set allfacts = d_facts.keySet();
		Vector result = new Vector();
		if (allfacts != null) {
			Iterator it = allfacts.iterator();
			if (it != null) {
				while (it.hasNext()) {
					Integer aKey = (Integer) it.next();
					int val = ((LevelDataItem) d_facts.get(aKey)).getAppearLevel();
					if (val <= p_level)
						result.add(aKey);
				}
				return result;
			} else
				return result;

		}
		return null;
	}

	/**
	 * Under alternating numbering only even, non-negative levels hold facts, and any other level
	 * reports absent.
	 */
	public boolean isFactAtLevel(Object p_fact, int p_level) {
		if (!d_pgBFNumberingType) {
			if ((p_level < 0) || (p_level % 2 == 1))
				return false;
		}
		LevelDataItem i;
		if (((i = (LevelDataItem) d_facts.get(p_fact)) == null) || (i.getAppearLevel() > p_level))
			return false;
		return true;
	}

	public void recordFactAtLevel(Object p_fact, int p_level) {
		// Writes to odd or negative levels are silently dropped under alternating numbering.
		if (!d_pgBFNumberingType) {
			if ((p_level < 0) || (p_level % 2 == 1))
				return;
		}

		LevelDataItem i;
		// Keeps the earliest appearance level. A later record never raises it, and an earlier one
		// replaces it.
		if (((i = (LevelDataItem) d_facts.get(p_fact)) != null) && (i.getAppearLevel() <= p_level)) {
			return; // Already recorded
		}
		i = new LevelDataItem(((Integer) p_fact).intValue(), 0, p_level);
		d_facts.put(p_fact, i);
	}

	/**
	 * Returns every action whose first appearance is at or below p_level, never null. Order
	 * follows HashMap iteration and is not stable.
	 */
	public Collection getActionsAtLevel(int p_level) {
		Set allactions = d_actions.keySet();
		Vector result = new Vector();
		if (allactions != null) {
			Iterator it = allactions.iterator();
			if (it != null) {
				while (it.hasNext()) {
					Integer aKey = (Integer) it.next();
					int val = ((LevelDataItem) d_actions.get(aKey)).getAppearLevel();
					if (val <= p_level)
						result.add(aKey);
				}
				return result;
			} else
				return result;

		}
		return null;
	}

	public boolean isActionAtLevel(Object p_action, int p_level) {
		if (!d_pgBFNumberingType) {
			// Under alternating numbering actions live only on odd levels.
			if ((p_level < 0) || (p_level % 2 == 0))
				return false;
		}
		LevelDataItem i;
		if (((i = (LevelDataItem) d_actions.get(p_action)) == null) || (i.getAppearLevel() > p_level))
			return false;
		return true;
	}

	public void recordActionAtLevel(Object p_fact, int p_level) {
		if (!d_pgBFNumberingType) {
			if ((p_level < 0) || (p_level % 2 == 0))
				return;
		}

		LevelDataItem i;
		if (((i = (LevelDataItem) d_actions.get(p_fact)) != null) && (i.getAppearLevel() <= p_level)) {
			return; // Already recorded
		}
		i = new LevelDataItem(((Integer) p_fact).intValue(), 1, p_level);
		d_actions.put(p_fact, i);
	}

	public MutexManager getMutexManager() {
		return d_mutexManager;
	}

	public boolean areFactsRecordedMutex(int p_data1, int p_data2, int p_level) {
		return d_mutexManager.areMutex(0, p_data1, p_data2, p_level);
	}

	public boolean areFactsMutex(int p_data1, int p_data2, int p_level) {
		int supportersActionLevel = p_level - 1;
		boolean result = false;
		if (p_level < 0)
			return false;
		int prevFactLevel;
		if (d_pgBFNumberingType) {
			// if BF numbering type is true then fact levels are numbered in
			// sequence, therefore the previous fact level is precisely one
			// level before
			prevFactLevel = p_level - 1;
		} else {
			// if BF numbering type is false then fact and action levels
			// alternate, therefore the previous fact level is two levels
			// before
			prevFactLevel = p_level - 2;
		}

		Integer ii = new Integer(p_data1);
		Integer jj = new Integer(p_data2);
		int id1, id2;
		// Add level of the actions that caused addition of supporter facts.
		int supporterPairFirstAppearLevel = Options.getInfiniteValue();
		// Two facts that were both present and not mutex one level earlier can stay together by
		// no-ops, so they cannot become mutex now.
		if ((isFactAtLevel(ii, prevFactLevel)) && (isFactAtLevel(jj, prevFactLevel))
				&& (!areFactsRecordedMutex(p_data1, p_data2, prevFactLevel)))
			return false;

		Collection c = getActionsAtLevel(supportersActionLevel);
		if (c == null)
			return false;
		Object[] actions = c.toArray();

		int i, j, m, n;
		ActionImpl a1, a2;
		int p1, p2, lastMutexLevel;
		for (i = 0; i < actions.length; i++) {
			id1 = ((Integer) actions[i]).intValue();
			a1 = d_am.getAction(id1);
			for (m = 0; m < a1.getNumAdd(); m++) {
				p1 = ((Integer) a1.getAdd(m)).intValue();
				if (p1 == p_data1)
					break;
			}
			if (m >= a1.getNumAdd())
				continue;

			for (j = 0; j < actions.length; j++) {
				id2 = ((Integer) actions[j]).intValue();
				// Every supporter of p_data1 is paired with every supporter of p_data2. A single
				// action adding both facts makes them non-mutex.
				a2 = d_am.getAction(id2);
				for (n = 0; n < a2.getNumAdd(); n++) {
					p2 = ((Integer) a2.getAdd(n)).intValue();
					if (p2 == p_data2)
						break;
				}
				if (n >= a2.getNumAdd())
					continue;
				if (i == j)
					return false;

				if (!areActionsRecordedMutex(a1.getId(), a2.getId(), supportersActionLevel))
					return false;
				LevelDataItem data;
				if ((data = (LevelDataItem) d_actions.get(actions[i])) != null) {
					supporterPairFirstAppearLevel = data.getAppearLevel();
				}

				if (((data = (LevelDataItem) d_actions.get(actions[j])) != null)
						&& (supporterPairFirstAppearLevel < data.getAppearLevel())) {
					supporterPairFirstAppearLevel = data.getAppearLevel();
				}

				lastMutexLevel = d_mutexManager.lastMutexLevel(1, a1.getId(), a2.getId());

				// The pair's mutex counts only if it lasts beyond this level or both supporters
				// first appeared at or after it. A supporter pair whose mutex lapsed earlier makes
				// the facts non-mutex.
				if ((lastMutexLevel != Options.getUndefinedValue())
						&& ((lastMutexLevel > supportersActionLevel) || (supporterPairFirstAppearLevel >= supportersActionLevel)))
					result = true;
				else
					return false;
			}
		}
		// Remains false when no supporter pair is found, for example when only one action adds
		// both facts.
		return result;
	}

	/**
	 * Determine if the actions are marked mutex at the given level.
	 * @param p_data1 id of first action
	 * @param p_data2 id of second action
	 * @param p_level action level to check
	 * @return true if the actions are mutex
	 */
	public boolean areActionsRecordedMutex(int p_data1, int p_data2, int p_level) {
		return d_mutexManager.areMutex(1, p_data1, p_data2, p_level);
	}

	/**
	 * Determine if the actions are statically mutex or not. This is independently of the planning graph.
	 * Statically mutex actions will never be non-mutex, where as non-static mutexes
	 * can be non-mutex during the branching phase.
	 * @param p_data1 id of first action
	 * @param p_data2 id of second action
	 * @param p_level action level to check
	 * @return true if the actions are statically mutex at this level.
	 */
	public boolean areActionsStaticMutex(int p_data1, int p_data2, int p_level) {
		int i, j, p1, p2;

		ActionImpl a1 = d_am.getAction(p_data1);
		ActionImpl a2 = d_am.getAction(p_data2);

		for (i = 0; i < a1.getNumDelete(); i++) {
			p1 = ((Integer) a1.getDelete(i)).intValue();
			for (j = 0; j < a2.getNumAdd(); j++) {
				p2 = ((Integer) a2.getAdd(j)).intValue();
				if (p1 == p2) {
					return true;
				}
			}

			for (j = 0; j < a2.getNumPrecond(); j++) {
				p2 = ((Integer) a2.getPrecond(j)).intValue();
				if (p1 == p2) {
					return true;
				}
			}
		}
		for (i = 0; i < a2.getNumDelete(); i++) {
			p1 = ((Integer) a2.getDelete(i)).intValue();
			for (j = 0; j < a1.getNumAdd(); j++) {
				p2 = ((Integer) a1.getAdd(j)).intValue();
				if (p1 == p2) {
					return true;
				}
			}
			for (j = 0; j < a1.getNumPrecond(); j++) {
				p2 = ((Integer) a1.getPrecond(j)).intValue();
				if (p1 == p2) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Determine if the actions are dynamically mutex or not.
	 * @param p_data1 id of first action
	 * @param p_data2 id of second action
	 * @param p_level action level to check
	 * @return true if the actions are dynamically mutex at this level.
	 */
	public boolean areActionsDynamicallyMutex(int p_data1, int p_data2, int p_level) {
		int corrospFactLevel = 0;
		if (d_pgBFNumberingType) {
			corrospFactLevel = p_level;
		} else {
			corrospFactLevel = p_level - 1;
		}
		ActionImpl a1 = d_am.getAction(p_data1);
		ActionImpl a2 = d_am.getAction(p_data2);
		for (int i = 0; i < a1.getNumPrecond(); i++) {
			int p1 = ((Integer) a1.getPrecond(i)).intValue();
			for (int j = 0; j < a2.getNumPrecond(); j++) {
				int p2 = ((Integer) a2.getPrecond(j)).intValue();
				if (areFactsRecordedMutex(p1, p2, corrospFactLevel)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Get the level where a fact has first appeared
	 * @param p_fact object value of the fact to check
	 * @return The level of the fact first appeared, or Options.getInfiniteValue() if the fact hasn't appeared yet
	 */
	public int getFirstAppearLevel(Object p_fact) {
		LevelDataItem data = (LevelDataItem) d_facts.get(p_fact);
		if (data == null)
			return Options.getInfiniteValue();
		return data.getAppearLevel();
	}

	/**
	 * Return the number of action mutexes at this level
	 */
	public int getNumActionMutexesAtLevel(int p_actionLevel) {
		int count = 0;
		if (p_actionLevel < 0)
			return count;

		Collection c = getActionsAtLevel(p_actionLevel);
		if (c == null)
			return count;
		Object[] actions = c.toArray();
		int id1, id2;
		for (int i = 0; i < actions.length; i++) {
			id1 = ((Integer) actions[i]).intValue();
			for (int j = 0; j < actions.length; j++) {
				// Counts ordered pairs, so each mutex adds 2. The count is only compared with the
				// previous growth's count, so the doubling is consistent.
				if (i == j)
					continue;
				id2 = ((Integer) actions[j]).intValue();
				if (areActionsRecordedMutex(id1, id2, p_actionLevel)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Return the number of fact mutexes at this level
	 */
	public int getNumFactMutexesAtLevel(int p_factLevel) {
		int count = 0;
		// Level 0 holds only initial facts and has no mutexes recorded, so it counts as zero.
		if (p_factLevel <= 0)
			return count;

		Collection c = getFactsAtLevel(p_factLevel);
		if (c == null)
			return count;
		Object[] facts = c.toArray();
		int id1, id2;
		for (int i = 0; i < facts.length; i++) {
			id1 = ((Integer) facts[i]).intValue();
			for (int j = 0; j < facts.length; j++) {
				if (i == j)
					continue;
				id2 = ((Integer) facts[j]).intValue();
				if (areFactsRecordedMutex(id1, id2, p_factLevel)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Print all the actions in the given action level
	 */
	public String printLevelActionsToString(int p_level, String s) {
		Collection c = getActionsAtLevel(p_level);
		s += "\n\n Action Level: " + p_level + "\n    ";

		if (c != null) {
			Iterator it = c.iterator();
			while (it.hasNext()) {
				int item = ((Integer) it.next()).intValue();
				s += item + ":(" + d_am.getAction(item).getFullName() + ") ";
			}
		}

		// c is never null here, because getActionsAtLevel always returns a Vector.
		Object[] actions = c.toArray();

		s += "\n     Mutexes are: ";
		int id1, id2;
		for (int i = 0; i < actions.length; i++) {
			id1 = ((Integer) actions[i]).intValue();
			s += " [" + id1 + ": ";
			for (int j = 0; j < actions.length; j++) {
				if (i == j)
					continue;
				id2 = ((Integer) actions[j]).intValue();
				if (areActionsRecordedMutex(id1, id2, p_level)) {
					s += " " + id2;
				}
			}
			s += "]";
		}
		return s;
	}

	/**
	 * Print all the facts in the given fact level
	 */
	public String printLevelFactsToString(int p_level, String s) {
		Collection c = getFactsAtLevel(p_level);
		s += "\n\n Fact Level: " + p_level + "\n    ";

		if (c != null) {
			Iterator it = c.iterator();
			while (it.hasNext()) {
				int item = ((Integer) it.next()).intValue();
				s += item + ":(" + d_pm.getFact(item).getFullName() + ") ";
			}
		}

		Object[] facts = c.toArray();

		s += "\n     Mutexes are: ";
		int id1, id2;
		for (int i = 0; i < facts.length; i++) {
			id1 = ((Integer) facts[i]).intValue();
			s += " [" + id1 + ": ";
			for (int j = 0; j < facts.length; j++) {
				if (i == j)
					continue;
				id2 = ((Integer) facts[j]).intValue();
				if (areFactsRecordedMutex(id1, id2, p_level)) {
					s += " " + id2;
				}
			}
			s += "]";
		}
		return s;
	}

	public String toString() {
		String s = new String();
		// Under sequential numbering each step prints fact level i and then action level i, except
		// at the top level, which has no actions above it.
		for (int i = 0; i <= d_maxLevel; i++) {
			if (d_pgBFNumberingType) {
				s += "\n\t--------------------------------------------";
				s = printLevelFactsToString(i, s);
				if (i < d_maxLevel) {
					s = printLevelActionsToString(i, s);
				}
			} else {
				if (i % 2 == 0) {
					s += "\n\t--------------------------------------------";
					s = printLevelFactsToString(i, s);
				} else {
					s = printLevelActionsToString(i, s);
				}
			}
		}

		s += "\n\t--------------------------------------------\n";
		return s;
	}
}
