package com.ibm.able.planner4J.search;

import java.util.Collection;

/**
 *  This interface is to be implemented by the various Planning Graph plugins for Planner4J.
 */

public interface IPlanningGraph {
/**
 * Returns the highest level in the graph; level-indexed queries take values from 0 up to it.
 */
public int getMaxLevel();
	
	// return a Collection of fact ids that are true at a specified level in the GP
	public Collection getFactsAtLevel(int Level);

	// return true if a specified fact is true at a specified level in the GP
	public boolean isFactAtLevel(Object factId, int Level);

	// return a Collection of action ids that are true at a specified level in the GP
	public Collection getActionsAtLevel(int Level);

	// return true if a specified action is true at a specified level in the GP
	public boolean isActionAtLevel(Object actionId, int Level);
	
	/**
	 * Returns the first level at which the fact or action id shows up in the graph.
	 */
	public int getFirstAppearLevel(Object id);
}
