package com.ibm.able.planner4J.search.stateSpaceSearchImpl;

import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IProblem;
import com.ibm.able.planner4J.planners.Options;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionManager;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.HelperUtil;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PlanSolutionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.PredicateManager;
import com.ibm.able.planner4J.search.ISearch;
import com.ibm.able.planner4J.search.SearchQueue;
import com.ibm.able.planner4J.state.IState;
import com.ibm.able.planner4J.state.StripsStateImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Grounded STRIPS state-space search that runs forward from the initial state or backward from the
 * goal. Successors are ranked by f = g + w * h, and an optional bounded cache of state strings is
 * kept.
 */
public class StateSpaceSearchImpl implements ISearch, Serializable {
	static final long serialVersionUID = 2004100100000000001L;
	protected String d_name = "State Space";

	protected int d_MAXSTATES_EXPLORED = Options.getMaxStateExploreLimit();
	protected int d_MAXSTATES_SEARCHED = Options.getMaxStateSearchLimit();
	IPlanSolution d_sol = null;
	HelperUtil d_helpers;
	ArrayList d_groundActions;
	SearchQueue d_queue;
	int d_stateExplored;
	int d_stateSearched;

	long d_searchTime;
	long d_startTime;
	long d_stopTime;

	ActionManager d_am = ActionManager.getActionManager();
	PredicateManager d_pm = PredicateManager.getPredicateManager();
	
	protected BiLevelPlanningGraphImpl d_pg;
	
	public String getAlgorithmName() { return d_name; }

	public ArrayList getGroundedActions() { return d_groundActions; }
	/** Returns the heuristic estimate from state 1 to state 2, using the planning graph
	 * when a planning-graph heuristic type is selected, otherwise the state difference.
	*/
	public int getHeuristicDistance(IState firstState, IState secondState) {
		// Type 0 selects the state-difference estimate. Any positive type uses the planning graph,
		// which is only built in solve when the type is positive.
		if (Options.getSearchHeuristicType() > 0) {
			return getHeuristicDistanceUsingPlanningGraph(firstState,
					secondState);
		} else {
			return getHeuristicDistanceByStateDifference(firstState,
					secondState);
		}
	}
	
	
	/** Returns f = g + w * h for state 1, where g is the length of its trace and h is
	 * the planning-graph heuristic selected by the search heuristic type.
	 * @param firstState is the state being tested
	 * @param secondState the is goal state or the initial state depending on forward or backward search
	 */
	public int getHeuristicDistanceUsingPlanningGraph(IState firstState,
			IState secondState) {

		int heuristicType = Options.getSearchHeuristicType();

		int gval = ((StripsStateImpl) firstState).getTraceSize();

		int hval;
		// Types 1 to 5 choose a specific planning-graph heuristic. Any other positive value falls
		// through to the AdjSum2 variant, which is the only one given secondState.
		if (heuristicType == 1) {
			hval = PlanningGraphHeuristicsCalculator.getMaxPGHeuristic(
					d_pg, firstState);
		} else if (heuristicType == 2) {
			hval = PlanningGraphHeuristicsCalculator.getSumPGHeuristic(
					d_pg, firstState);
		} else if (heuristicType == 3) {
			hval = PlanningGraphHeuristicsCalculator.getLevelPGHeuristic(
					d_pg, firstState);
		} else if (heuristicType == 4) {
			hval = PlanningGraphHeuristicsCalculator.getComboPGHeuristic(
					d_pg, firstState);
		} else if (heuristicType == 5) {
			hval = PlanningGraphHeuristicsCalculator.getAdjSumPGHeuristic(
					d_pg, firstState);
		} else {
			hval = PlanningGraphHeuristicsCalculator.getAdjSum2PGHeuristic(
					d_pg, firstState, secondState);
		}

		if (Options.getDebugOption()) {
			System.out.println("HeuristicType " + heuristicType
					+ " - state: " + firstState + "\n   g = "
					+ gval + "  hval = " + hval);
		}

		// The heuristic weight scales only h. For example, g = 3, w = 2 and h = 4 give f = 11.
		hval = gval + Options.getHeuristicWeight() * hval;

		if (Options.getDebugOption()) {
			System.out.println("\tTotal hval (f = g + w * h) = " + hval);
		}

		return hval;

	}

	/** Returns the heuristic estimate from state 1 to state 2 by finding the difference 
	 * between the two states.
	 *  In the forward direction this counts the facts in state 2 which are not 
	 * in state 1.  In the backward direction, this counts the facts in state 1 
	 * which are not in state 2.  If g(X) represents the number of actions to get
	 * to state X (the length of its trace) and h(X) is this difference, the
	 * returned value is f(X) = g(X) + w * h(X).
	 * @param firstState is the state being tested
	 * @param secondState the is goal state or the initial state depending on forward or backward search
	 */
	public int getHeuristicDistanceByStateDifference(IState firstState,
			IState secondState) {

		StripsStateImpl tmpNode = (StripsStateImpl) firstState;
		StripsStateImpl reachNode = (StripsStateImpl) secondState;
		int gval = tmpNode.getTraceSize();

		int hval;
		// In forward search, h starts at the goal size and drops by one for each state fact that
		// is also in the goal. For example, 5 goal facts with 3 present gives h = 2. In backward
		// search it starts from the state's own size.
		if (Options.getForwardDirectionOption()) {
			hval = reachNode.getStateSize();
		} else {
			hval = tmpNode.getStateSize();
		}

		Iterator iter = tmpNode.getFactsInternal().iterator();
		while (iter.hasNext()) {
			if (reachNode.isTrue(((Integer) iter.next())
					.intValue())) {
				hval--;
			}
		}

		if (Options.getDebugOption()) {
			System.out.println("HeuristicType 0 - state: " + tmpNode
					+ "\n   g = " + gval + "  hval = " + hval);
		}

		hval = gval + Options.getHeuristicWeight() * hval;

		if (Options.getDebugOption()) {
			System.out.println("\tTotal hval (f = g + w * h) = " + hval);
		}

		return hval;

	}


	public boolean solve(IDomain domain, IProblem problem, IState p_initial,
			IState p_goal) {

		StripsStateImpl initial = (StripsStateImpl) p_initial;
		StripsStateImpl goal = (StripsStateImpl) p_goal;

		d_sol = new PlanSolutionImpl();
		int minHValue = Options.getInfiniteValue();
		StripsStateImpl closestState = null;

		d_helpers = new HelperUtil(domain, problem, initial, goal);
		d_stateExplored = 0;
		d_stateSearched = 0;
		d_searchTime = 0;

		java.util.Date start = new java.util.Date();
		d_startTime = start.getTime();

		/*
		 * Process the domain to generate the grounded actions. This is then
		 * used to search the space of states.
		 */
		d_groundActions = d_helpers.getGroundActions();

		if (Options.getReduceOpsOption()) {
			ArrayList d_relgroundActions = d_helpers.getGroundRelevantActions2();
			int sz1 = d_groundActions.size();
			int sz2 = d_relgroundActions.size();
			if (sz1 != sz2) {
				// This is the share of ground actions removed. For example, 200 reduced to 150
				// prints 25.0.
				System.out.println("STATUS: Reduction of operators (in %) = "
						+ (float) (sz1 - sz2) / sz1 * 100);
				if (Options.getDebugOption()) {
					System.out.println("=>Input ops");
					int i;
					for (i = 0; i < d_groundActions.size(); i++) {
						System.out.println(d_am
								.getAction((Integer) d_groundActions.get(i)));
					}
					System.out.println("=>Relevant ops");
					for (i = 0; i < d_relgroundActions.size(); i++) {
						System.out.println(d_am
								.getAction((Integer) d_relgroundActions.get(i)));
					}
				}
				d_groundActions = d_relgroundActions;
			}

			// drop initial facts that are not relevant
			int infactid = 0, rfactid = 0;
			// Every initial fact is compared against every relevant fact, and unmatched ones are
			// removed from initial in place. This happens before the reachability check and the
			// search use initial.
			Collection relfacts = d_helpers.getRelevantFacts();
			Object[] rfacts = relfacts.toArray();
			Collection initial_facts = initial.getFactsInternal();
			Object[] infacts = initial_facts.toArray();
			for (int j = 0; j < infacts.length; j++) {
				infactid = (Integer) (infacts[j]);
				int i;
				for (i = 0; i < rfacts.length; i++) {
					rfactid = (Integer) (rfacts[i]);
					if (infactid == rfactid) {
						break;
					}
				}
				if (i >= rfacts.length) {
					initial.delFact(infactid);
				}
			}

		}

		if (Options.getDebugOption()) {
			System.out.println("The grounded actions for the problem are: ");

			for (int i = 0; i < d_groundActions.size(); i++) {
				System.out.println(d_groundActions.get(i));
			}

			System.out.println("The predicates are: \n" + d_pm);
		}

		/**
		 * Now check if the goal is reachable by generating the union of all
		 * add effects over all ground actions and checking if it is a superset
		 * of the goal.
		 */

		if (Options.getReachFactsCheckOption()) {
			StripsStateImpl S1 = new StripsStateImpl(
					d_helpers.getReachablePredicates(d_groundActions));

			if (Options.getDebugOption()) {
				System.out.println("The initial state before: \n" + initial);
			}

			// The problem is rejected when the initial facts together with every reachable add
			// effect do not contain the goal. In that case the method returns false without
			// calling terminateSearch, so no statistics or time are recorded.
			if (!initial.createUnion(S1).isSubset(goal)) {
				System.out.println("STATUS: Problem detected as unsolvable"
						+ " by reachability check!");
				return false; /* simply return FALSE since unsolvable */
			}

			int in1 = initial.getStateSize();
			int gl1 = goal.getStateSize();

			// Deleting from initial the part of initial that is not in S1 keeps only the initial
			// facts that also appear in S1. The goal is reduced the same way on the next line.
			initial = initial.createDelete(initial.createDelete(S1));
			goal = goal.createDelete(goal.createDelete(S1));

			int in2 = initial.getStateSize();
			int gl2 = goal.getStateSize();

			if (Options.getDebugOption()) {
				System.out.println("The initial state after: \n" + initial);
			}

			// P_goal is reassigned so that the planning graph built below uses the reduced goal,
			// not the caller's original one.
			p_goal = (IState) goal;

			if (in1 - in2 > 0 || gl1 - gl2 > 0) {
				System.out
						.println("STATUS: Predicates pruned from reachability check."
								+ " Difference in Initial:"
								+ Integer.toString((in1 - in2))
								+ "and Goals: "
								+ Integer.toString((gl1 - gl2)));
			}

		}

		/**
		 * Build a planning graph for the planning-graph heuristics; if it
		 * cannot be built the problem is reported as unsolvable.
		*/
		if (Options.getSearchHeuristicType() > 0) {
			d_pg = new BiLevelPlanningGraphImpl();
			d_pg.setPGGrowTillLevelOff(true);
			d_pg.setPGNumberingType(true);
			d_pg.setPGSerial(true);
			
			if (Options.getForwardDirectionOption()){
				// Forward search builds the graph with buildRegressPG, and backward search uses
				// buildPG. If either build returns false, the problem is reported unsolvable
				// before any state is expanded.
				if (!d_pg.buildRegressPG((IState) initial, p_goal,
							d_groundActions)) {
						System.out.println("STATUS: The problem is unsolvable !");
						if (Options.getDebugOption()) {
							System.out.println("STATUS: PG built. It is :"
									+ d_pg);
						}
						return terminateSearch(false);
					}
			}
			else {
				if (!d_pg.buildPG((IState) initial, p_goal,
						d_groundActions)) {
					System.out.println("STATUS: The problem is unsolvable !");
					if (Options.getDebugOption()) {
						System.out.println("STATUS: PG built. It is :"
								+ d_pg);
					}
					return terminateSearch(false);
				}
			}
		}


		/**
		 * Search the state space using the grounded actions, expanding the
		 * states taken from the search queue.
		 */
		d_queue = new SearchQueue();


		//hard coded cache size: 5% of the search limit
		int MAX = Math.max(1, 5*d_MAXSTATES_SEARCHED/100);
		// The cache holds 5% of the search limit. For example, a limit of 10000 gives MAX = 500.
		// Integer division rounds down, so any limit below 40 gives the smallest cache, MAX = 1.
		HashSet states_cache= new HashSet(MAX);
		int counter_cache_hits = 0;
		int counter_all_states = 0;
		int lookup_for_fifo = 0;
		int lru_index = 0;
		// array for simulating a fifo
		String lrustate[]= new String[MAX];
		int lrucount[]= new int[MAX];

		if (Options.getForwardDirectionOption()) {
			d_queue.add(initial);
		} else {
			d_queue.add(goal);
		}


		// The search stops at whichever comes first: the explore limit, the search limit, an empty
		// queue, or a goal found through break.
		while (d_stateExplored < d_MAXSTATES_EXPLORED
				&& d_stateSearched < d_MAXSTATES_SEARCHED
				&& !d_queue.isEmpty()) {

			StripsStateImpl tmpNode = (StripsStateImpl) d_queue.remove();
			String tmpstring = tmpNode.toString();

			if(Options.getMinimalTestOption()){
				// Until the cache holds MAX strings, new entries fill slots in order through
				// lru_index. After that, each new entry replaces the slot at lookup_for_fifo,
				// which advances and wraps to 0 after MAX-1. States_cache and lrustate therefore
				// hold the same strings at the same time.
				if(states_cache.size()<MAX){
					states_cache.add(tmpstring);
					lrustate[lru_index] = tmpstring;
					lrucount[lru_index] = 0;
					if(lru_index<MAX-1)lru_index++;
					else lru_index = 0;
				}
				else if(lrucount[lookup_for_fifo] == 0 ){
					states_cache.remove(lrustate[lookup_for_fifo]);
					states_cache.add(tmpstring);
					lrustate[lookup_for_fifo] = tmpstring;
					lrucount[lookup_for_fifo] = 0;
					if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
					else lookup_for_fifo = 0;
				}
				else{
					// Any slots marked 1 are cleared and passed over before a slot is replaced.
					// Every assignment to lrucount shown here writes 0.
					while (lrucount[lookup_for_fifo] == 1){
						lrucount[lookup_for_fifo] = 0;
						if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
						else lookup_for_fifo = 0;
					}
					states_cache.remove(lrustate[lookup_for_fifo]);
					states_cache.add(tmpstring);
					lrustate[lookup_for_fifo] = tmpstring;
					lrucount[lookup_for_fifo] = 0;
					if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
					else lookup_for_fifo=0;
				}
			}


			if (Options.getDebugOption()) {
				System.out.println("=================================================="
						+ "\nExpanding state (count = "
						+ d_stateSearched + "): " + tmpNode);
			}

			/* increment the count for # of states searched */
			d_stateSearched++;

			if (Options.getForwardDirectionOption()) {

				/*
				 * Check whether tmpNode is a goal state.
				 */

				if (tmpNode.isSubset(goal)) {
					// Forward traces are already in execution order, so they are copied as they
					// are.
					for (int i = 0; i < tmpNode.getTraceSize(); i++) {
						d_sol.addActionToSequentialSolution(tmpNode
								.getTrace(i));
					}
					d_sol.setStatus(true);
					break;
				}

				// else, expand the search tree by exhaustively
				// applying each ground action

				for (int i = 0; i < d_groundActions.size(); i++) {

					Integer id = (Integer) d_groundActions.get(i);

					if (Options.getDebugOption()) {
						System.out.println("\tCandidate forward action: "
								+ d_am.getAction(id));
					}


					StripsStateImpl newNode = tmpNode.applyActionForward(
							id.intValue());

					if (newNode != null) {
						// insert trace into newNode
						for (int j = 0; j < tmpNode.getTraceSize(); j++) {
							newNode.addTrace(tmpNode.getTrace(j));
						}
						newNode.addTrace(id);


						if(Options.getMinimalTestOption()){

							// A successor whose string is already cached is counted as a cache hit
							// and dropped. This happens before the cycle check and before the
							// heuristic is computed.
							if (states_cache.contains(newNode.toString())){
								counter_cache_hits++;
								continue;
							}
							else{
								if (Options.getDebugOption()) {
									System.out.println("Calling forward check!\n");
								}

								tmpstring = newNode.toString();

								// A successor that forms a cycle back toward the initial state is
								// cached, counted in counter_all_states and never queued. Only
								// successors that pass this check reach the heuristic.
								if (newNode.formsForwardCycle(initial)){
									counter_all_states++;
									if(states_cache.size()<MAX){
										states_cache.add(tmpstring);
										lrustate[lru_index] = tmpstring;
										lrucount[lru_index] = 0;
										if(lru_index<MAX-1)lru_index++;
										else lru_index = 0;
									}
									else if(lrucount[lookup_for_fifo] == 0 ){
										states_cache.remove(lrustate[lookup_for_fifo]);
										states_cache.add(tmpstring);
										lrustate[lookup_for_fifo] = tmpstring;
										lrucount[lookup_for_fifo] = 0;
										if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
										else lookup_for_fifo = 0;
									}
									else{
										while (lrucount[lookup_for_fifo] == 1){
											lrucount[lookup_for_fifo] = 0;
											if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
											else lookup_for_fifo = 0;
										}
										states_cache.remove(lrustate[lookup_for_fifo]);
										states_cache.add(tmpstring);
										lrustate[lookup_for_fifo] = tmpstring;
										lrucount[lookup_for_fifo] = 0;
										if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
										else lookup_for_fifo=0;
									}

									continue;
								}
							}
						}


						int hvalue = getHeuristicDistance(newNode,
								goal);
						// An estimate at or above the infinite value means the goal is treated as
						// unreachable from this state. The state is not queued and is not counted
						// as explored.
						if (hvalue >= Options.getInfiniteValue()) {
							// goal not reachable from newNode, skip it
							continue;
						}
						newNode.setHeuristicValue(hvalue);
						if (Options.getCalcClosestStateOption()) {
							if (minHValue > hvalue) {
								minHValue = hvalue;
								closestState = newNode;
							}
						}
						
						if (Options.getDebugOption()) {
							System.out.println("\tApplying action "
									+ d_am.getAction(id));
							System.out.println("\tNew state: " + newNode
									+ "\n");
							System.out.println("The heuristic value is "+ hvalue);
								
						} // endif of With Debug check

						d_queue.add(newNode);

						/*
						 * Increment the count for # of states explored
						 */
						d_stateExplored++;

					}

				}
			} else {
				/*
				 * Backward search: check whether
				 * tmpNode is the initial state
				 */

				if (initial.isSubset(tmpNode)) {

					int count = tmpNode.getTraceSize();

					// Backward search appends actions while regressing from the goal, so the trace
					// is read in reverse to give a plan that runs from the initial state.
					for (int i = 0; i < count; i++) {
						d_sol
								.addActionToSequentialSolution(tmpNode
										.getTrace(count - i - 1));
					}

					d_sol.setStatus(true);

					break;

				}

				for (int i = 0; i < d_groundActions.size(); i++) {

					Integer id = (Integer) d_groundActions.get(i);
					if (Options.getDebugOption()) {
						System.out.println("\tCandidate backward action: "
								+ d_am.getAction(id));
					}

					StripsStateImpl newNode = tmpNode.applyActionBackward(
							id.intValue());

					if (newNode != null) {
						for (int j = 0; j < tmpNode.getTraceSize(); j++) {
							newNode.addTrace(tmpNode.getTrace(j));
						}
						newNode.addTrace(id);

						if(Options.getMinimalTestOption()){
							if (states_cache.contains(newNode.toString())){
								counter_cache_hits++;
								continue;
							}
							else {
								tmpstring = newNode.toString();
								if (newNode.formsBackwardCycle(goal)){
									counter_all_states++;
									if(states_cache.size()<MAX){
										states_cache.add(tmpstring);
										lrustate[lru_index] = tmpstring;
										lrucount[lru_index] = 0;
										if(lru_index<MAX-1)lru_index++;
										else lru_index = 0;
									}
									else if(lrucount[lookup_for_fifo] == 0 ){
										states_cache.remove(lrustate[lookup_for_fifo]);
										states_cache.add(tmpstring);
										lrustate[lookup_for_fifo] = tmpstring;
										lrucount[lookup_for_fifo] = 0;
										if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
										else lookup_for_fifo=0;
									}
									else{
										while (lrucount[lookup_for_fifo] == 1){
											lrucount[lookup_for_fifo] = 0;
											if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
											else lookup_for_fifo = 0;
										}
										states_cache.remove(lrustate[lookup_for_fifo]);
										states_cache.add(tmpstring);
										lrustate[lookup_for_fifo] = tmpstring;
										lrucount[lookup_for_fifo] = 0;
										if(lookup_for_fifo<MAX-1)lookup_for_fifo++;
										else lookup_for_fifo=0;
									}

									continue;
								}

							}
						}

						int hvalue = getHeuristicDistance(newNode,
								initial);

						if (hvalue >= Options.getInfiniteValue()) {
							continue;
						}
						newNode.setHeuristicValue(hvalue);
						if (Options.getCalcClosestStateOption()) {
							if (minHValue > hvalue) {
								minHValue = hvalue;
								closestState = newNode;
							}
						}
						/*
						 * Verbose
						 */
						if (Options.getDebugOption()) {
							System.out.println("\tApplying action "
									+ d_am.getAction(id));
							System.out.println("\tNew state: " + newNode
									+ "\n");
							
						} //endif of verbose

						d_queue.add(newNode);

						/*
						 * Increment the count for # of states explored
						 */
						d_stateExplored++;

					}

				}
			}

		} // end of while loop searching the array.

		/*
		 * Check if the set limit of searching was exceeded.
		 */
		if ((d_stateExplored >= d_MAXSTATES_EXPLORED
				|| d_stateSearched >= d_MAXSTATES_SEARCHED)
				&& !d_sol.isSolved()) {

			System.out.println("STATUS: The problem could not be solved ! \n\t"
					+ "*** Explore limit of " + d_MAXSTATES_EXPLORED
					+ " or search limit of " + d_MAXSTATES_SEARCHED
					+ " exceeded. ***");
			// When closest-state tracking is on, the trace of the lowest-f state seen is stored as
			// a partial plan. Its status stays false.
			if (Options.getCalcClosestStateOption() && closestState != null) {
				for (int i = 0; i < closestState.getTraceSize(); i++) {
					d_sol
							.addActionToSequentialSolution(closestState
									.getTrace(Options.getForwardDirectionOption() ? i
											: closestState.getTraceSize() - i - 1));
				}
				d_sol.setStatus(false);
			}
			return terminateSearch(false);
		}

		// If the queue is empty and we found no plans we must have exhausted
		// the search space...
		else if (d_queue.isEmpty() && !d_sol.isSolved()) {
			System.out.println("STATUS: The problem could not be solved ! \n\t"
					+ "*** The problem is unsolvable -  "
					+ "the search queue is empty. ***");
			if (Options.getCalcClosestStateOption() && closestState != null) {
				for (int i = 0; i < closestState.getTraceSize(); i++) {
					d_sol
							.addActionToSequentialSolution(closestState
									.getTrace(Options.getForwardDirectionOption() ? i
											: closestState.getTraceSize() - i - 1));
				}
				d_sol.setStatus(false);
			}
			return terminateSearch(false);
		} else {

			// Only this branch stores the cache-hit and loop-check counters in the solution.
			System.out.println("STATUS: The problem has been solved "
					+ "with cache hits = "+ counter_cache_hits + " and all states search = " +counter_all_states+" !");
			d_sol.setCacheHits(counter_cache_hits);
			d_sol.setLoopChecks(counter_all_states);
			return terminateSearch(true);
		}

	}

	/**
	 * Records explored and searched counts and the elapsed milliseconds since d_startTime, then
	 * returns result unchanged.
	 */
	public boolean terminateSearch(boolean result) {
		d_sol.setStateExplored(d_stateExplored);
		d_sol.setStateSearched(d_stateSearched);

		java.util.Date stop = new java.util.Date();
		d_stopTime = stop.getTime();
		d_searchTime = d_stopTime - d_startTime;

		d_sol.setSearchTime(d_searchTime);

		return result;
	}

	public IPlanSolution getSolution() {
		return d_sol;
	}

	/**
	 * Skips the first and last characters of in, treats spaces as separators and splits the
	 * remaining text at commas, storing one char per comma-ended field.
	 */
	public String sortString(String in) {
		char ch1[] = new char[1000];
		char states[] = new char[1000];
		int sum;
		int commaPos;
		ch1 = in.toCharArray();
		int len = in.length();
		int i = 1;
		sum = 0;
		int count = 0;
		while (i < len - 1) {
			if (ch1[i] == ' ') {
				i++;
			} else if (ch1[i] == ',') {
				states[count++] = (char) sum;
				sum = 0;
				i++;
			} else {
				commaPos = in.indexOf(',', i);
				double exponent = commaPos - i - 1;
				int tenpow = (int) Math.pow(10, exponent);
				sum = sum + (ch1[i++] - '0') * tenpow;
			}
		}
		states[count] = 0;
		states = bubble(states);
		return new String(states);
	}

	// bubble sorting of characters
	public char[] bubble(char states[]) {
		// Sorts the array in place in ascending char order and returns the same array.
		for (int i = states.length - 1; i > 0; i--) {
			for (int j = 0; j < i; j++) {
				if (states[j] > states[j + 1]) {
					char t = states[j];
					states[j] = states[j + 1];
					states[j + 1] = t;
				}
			}
		}
		return states;
	}


}
