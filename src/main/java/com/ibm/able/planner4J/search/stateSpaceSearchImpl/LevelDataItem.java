package com.ibm.able.planner4J.search.stateSpaceSearchImpl;

import com.ibm.able.planner4J.planners.Options;

import java.io.Serializable;

/**
 * One entry per fact or action id in a planning graph level, holding its first appearance level
 * and heuristic value.
 */
public class LevelDataItem implements Serializable {
    static final long serialVersionUID = 2004100100000000001L;

	// a key value (because the owner class keeps a collection of items)
	int		d_data;
	// distinguish the difference between a "action" level data and a "fact" level data
	int		d_dataType;
	// record at which level does the input data first show up
	int		d_appearLevel;
	// heuristic information calculated based on Planning Graph
	int		d_heuristicInfo;

////////////////////////////
// constructors
////////////////////////////
	public LevelDataItem()
	{
		d_data = -1;
		d_dataType = 0;
		// An unset item starts as never appearing (infinite level), with data -1 and type 0.
		d_appearLevel = Options.getInfiniteValue();
	}

	/**
	 * The heuristic value is not set here and stays 0 until setHeuristicInfo is called.
	 */
	public LevelDataItem(int p_dataID,int p_dataType, int p_appearLevel)
	{
		d_data = p_dataID;
		d_dataType = p_dataType;
		d_appearLevel = p_appearLevel;
	}

////////////////////////////
// query methods
////////////////////////////
	public int getData()
    {
		return d_data;
    }

	public int getDataType()
    {
		return d_dataType;
    }

	public int getAppearLevel()
    {
		return d_appearLevel;
    }
	
	public int	getHeuristicInfo()	
	{	
			return d_heuristicInfo;	
	}

////////////////////////////
// update methods
////////////////////////////
	public void	 setHeuristicInfo(int p_heristicInfo)	
	{	
			d_heuristicInfo = p_heristicInfo;	
	}
}
