package com.ibm.able.planner4J.search;

import com.ibm.able.planner4J.planners.IDomain;
import com.ibm.able.planner4J.planners.IPlanSolution;
import com.ibm.able.planner4J.planners.IProblem;
import com.ibm.able.planner4J.state.IState;

/**
*  This interface is to be implemented by the various plugins of Search Engines for Planner4J.
*	API Methods are used to support any task spawned by a search engine.
*/

public interface ISearch {

	public String getAlgorithmName();

    /**
     * Returns true when a plan from initState to goalState was found; the plan is then read
     * through getSolution.
     */
    public boolean solve(IDomain p_d, IProblem p_p, IState initState, IState goalState);

	public IPlanSolution getSolution();
    
	/**
	 * Estimated distance between two states, used to order the search.
	 */
	public int getHeuristicDistance(IState state1, IState state2);
}
