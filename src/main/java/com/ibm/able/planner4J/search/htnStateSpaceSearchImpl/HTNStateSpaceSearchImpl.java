/*
 * Supplies the heuristic distance for a state-space search that otherwise behaves exactly as its
 * parent. Only the heuristic is chosen here, from the configured heuristic type.
 */
package com.ibm.able.planner4J.search.htnStateSpaceSearchImpl;

import com.ibm.able.planner4J.planners.Options;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionManager;
import com.ibm.able.planner4J.search.stateSpaceSearchImpl.StateSpaceSearchImpl;
import com.ibm.able.planner4J.state.IState;

import java.io.Serializable;

public class HTNStateSpaceSearchImpl extends StateSpaceSearchImpl 
	implements Serializable 
{
	static final long serialVersionUID = 2004100100000000001L;
	ActionManager	d_am;

////////////////////////////
// constructor
////////////////////////////
    public HTNStateSpaceSearchImpl(){
		super();
		// Fetched once at construction, so later lookups reuse this action manager.
		d_am = ActionManager.getActionManager();
    }

////////////////////////////
// Interface methods
////////////////////////////
	public int getHeuristicDistance(IState state1, IState state2)
	{
		int	retVal = 0;

		// Any positive type selects the planning-graph estimate; zero or a negative value falls
		// back to counting state differences.
		if (Options.getSearchHeuristicType() > 0)
		{
			retVal = getHeuristicDistanceUsingPlanningGraph(state1,state2);
		}
		else
		{
			retVal = getHeuristicDistanceByStateDifference(state1,state2);
		}

		return retVal;
	}
}
