package com.ibm.able.planner4J.search.stateSpaceSearchImpl;

import com.ibm.able.planner4J.planners.Options;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionImpl;
import com.ibm.able.planner4J.planners.classicalPlannerImpl.ActionManager;
import com.ibm.able.planner4J.search.IPlanningGraph;
import com.ibm.able.planner4J.state.IState;
import com.ibm.able.planner4J.state.StripsStateImpl;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class PlanningGraphHeuristicsCalculator
	implements Serializable 
{
	static final long serialVersionUID = 2004100100000000001L;
	/**
	 * The cache is static and cleared at the start of each cost computation, so concurrent calls
	 * share and disturb it.
	 */
	static HashMap	d_cache = new HashMap();


///////////////////////////////////////////////////////////
// Methods to control search using Planning graph
///////////////////////////////////////////////////////////
	public PlanningGraphHeuristicsCalculator() 
	{
	}
	
	/**
	 * Max heuristic: the highest first appearance level among the state's facts; with a serial
	 * graph it becomes the action count one level below.
	 */
	public static int  getMaxPGHeuristic(BiLevelPlanningGraphImpl	p_pg, IState p_state)	
	{
      // Note: current implementation -- current state, bool goal
	  // maximum of the fact levels in the goal state can be computed
	  // by looking at the fact's level in the last level in the PG
      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;
      int hval = 0;
      int val = 0;

      Iterator iter = tmpNode.getFactsInternal().iterator();
      while(iter.hasNext()) 
      {
			val = p_pg.getFirstAppearLevel(iter.next());
			if (hval <	val) { hval = val; }
      }
      if (Options.getDebugOption())
      {
            System.out.println("PGMax - state: "+tmpNode+"\n   h = "
					+hval+"and SerialPG Value is "+p_pg.getActionsAtLevel(hval-1).size());
      }
	  if (p_pg.isPGSerialType())
	  {	// use accumulated weight up to (m-1) level
	    // With hval 0 this asks for level -1, so the serial path assumes at least one fact appears
	    // after level 0.
	    hval = p_pg.getActionsAtLevel(hval-1).size();
	  }

	  return hval;
    }

	
	/**
	 * Sum heuristic: adds each fact's first appearance level, or the action count one level below
	 * it for a serial graph; facts at levels 2 and 3 give 5.
	 */
	public static int  getSumPGHeuristic(BiLevelPlanningGraphImpl	p_pg, IState p_state)	
	{
      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;
      int hval = 0;

      Iterator iter = tmpNode.getFactsInternal().iterator();
      while(iter.hasNext()) 
      {
			Integer		id = (Integer)iter.next();
			int	val;
			
			if (p_pg.isPGSerialType())
			{
				// use accumulated weight up to (m-1) level to approximate
				val =  p_pg.getActionsAtLevel(p_pg.getFirstAppearLevel(id)-1).size();
			}
			else
			{
				// use PG level as number of needed actions to approximate
				val = p_pg.getFirstAppearLevel(id);
			}
			hval += val;
      }
      if (Options.getDebugOption())
      {
            System.out.println("PGSum - state: "+tmpNode+"\n   h = "+hval);
      }
	  return hval;
    }


	/**
	 * Level heuristic: the first level where all facts appear and no pair of them is recorded
	 * mutex.
	 */
	public static int  getLevelPGHeuristic(BiLevelPlanningGraphImpl	p_pg, IState p_state)	
	{
      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;
	  BiLevelPlanningGraphImpl pg = p_pg;
      int hval = 0;
      int i, j;
	  int val1, val2;

      Object [] facts = tmpNode.getFactsInternal().toArray();
	  Integer ii, jj;

	  // BF numbering puts fact levels one apart; otherwise facts and actions alternate, so fact
	  // levels are two apart.
	  int	nextFactLevelIncrement;		// distinguish between BF and UFS
	  if (pg.isPGNumberingBFType())
	  {
			nextFactLevelIncrement = 1;
	  }
	  else
	  {
			nextFactLevelIncrement = 2;
	  }

	   for (i = 0; i < facts.length; i++)
	   {
			ii = (Integer)facts[i];
			val1 = pg.getFirstAppearLevel(ii);

			if (hval < val1)
			{
				hval = val1;
			}

			for (j = i + 1; j < facts.length; j++)
			{
				int	k;
			    jj = (Integer)facts[j];
			    val2 = pg.getFirstAppearLevel(jj);

				if (hval < val2)
				{
					hval = val2;
				}

				if (pg.areFactsRecordedMutex(ii, jj,hval) == true)
				{
				    // Steps upward through fact levels until the pair stops being mutex; that
				    // level becomes the new bound.
				    for (k = hval + nextFactLevelIncrement; k <= pg.getMaxLevel(); k+=nextFactLevelIncrement)
					{
				        if (pg.areFactsRecordedMutex(ii, jj,k) == false)
						{
							hval = k;
				           break;
						}
				    }

				    // The pair stays mutex through the last built level, so the state is treated
				    // as unreachable in this graph.
				    if (k > pg.getMaxLevel())
					{
						if (p_pg.isPGToGrowTillLevelOff())
						{
							hval = Options.getInfiniteValue();
							return hval;
						}
						else
						{
					        // make h unattractive in a linear rate of how many facts are still 
					        // absent from goal state
						    hval = k + tmpNode.getTraceSize();
						    return hval;
						}					  
					}
				}
			}
	   }

      if (Options.getDebugOption())
      {
            System.out.println("PGLevel - state: "+tmpNode+"\n   h = "+hval);
      }

	  if (p_pg.isPGSerialType())
	  {	// use accumulated weight up to (m-1) level
	    hval = p_pg.getActionsAtLevel(hval-1).size();
	  }
      return hval;
    }


	public static int  getComboPGHeuristic(BiLevelPlanningGraphImpl	p_pg, IState p_state)	
    {
	  int hval;
	  int val1 = 0;
	  int val2 = 0;

      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;

	  val1 = getSumPGHeuristic(p_pg, p_state);
	  // The level part is added only when the sum is finite, so an infinite sum is not increased
	  // further.
	  if (val1 < Options.getInfiniteValue())
	  {
		val2 = getLevelPGHeuristic(p_pg, p_state);
	  }
	  hval = val1+ val2;

      if (Options.getDebugOption())
      {
	   System.out.println("PGCombo - state: "+tmpNode
		+"\n   h_sum = "+val1+"  h_lev = "+val2);
      }

	  return hval;
    }


	public static int  getAdjSumPGHeuristic(BiLevelPlanningGraphImpl	p_pg, IState p_state)	
    {
	  int hval;
	  int val1 = 0;
	  int val2 = 0;

      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;

	  val1 = getSumPGHeuristic(p_pg, p_state);
	  if (val1 < Options.getInfiniteValue())
	  {
		val2 = ugetInteractionDegree(p_pg, p_state);
	  }
	  hval = val1+ val2;

      if (Options.getDebugOption())
      {
	   System.out.println("PGAdjSum - state: "+tmpNode
		+"\n   h_sum = "+val1+"  h_interDegree = "+val2);
      }

	  return hval;
    }

	public static int  getAdjSum2PGHeuristic(BiLevelPlanningGraphImpl	p_pg, 
										IState p_state, IState p_reachState)	
    {
	  int hval;
	  int val1 = 0;
	  int val2 = 0;

      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;

	  if (Options.getForwardDirectionOption())
	  {
		  val1 = ugetforwardCost(p_pg, p_state, p_reachState);
	  }
	  else
	  {
		  val1 = ugetRegressedCost(p_pg, p_state, p_reachState);
	  }
	  if (val1 < Options.getInfiniteValue())
	  {
		val2 = ugetInteractionDegree(p_pg, p_state);
	  }
	  hval = val1+ val2;

      if (Options.getDebugOption())
      {
	   System.out.println("PGAdjSum2 - state: "+tmpNode
		+"\n   h_regCost = "+val1+"  h_interDegree = "+val2);
      }

	  return hval;
    }

	// try to add an estimation of the interaction between the facts in a state
	// to the basic PGLevel Heuristic Function
	// the return value (degree) is defined as the difference between the PGLevel
	// of the state and the first PG level where all facts appear (which is then calculated
	// simply by the get the maximum of each fact's first appearance level)

	// if the return value = 0, that means the facts do not have much interaction
	// if the return value > 1, that means the facts do interact with each other

  public static int  ugetInteractionDegree(BiLevelPlanningGraphImpl p_pg, IState p_state)
  {
	int val = 0;
	int val1 = 0;
	int val2 = 0;
 
    StripsStateImpl  tmpNode = (StripsStateImpl)p_state;

	val = getLevelPGHeuristic(p_pg, p_state);

	int i;

    Object [] facts = (Object [] )tmpNode.getFactsInternal().toArray();
	Integer ii;

	for (i = 0; i < facts.length; i++)
	{
	  ii = (Integer)facts[i];
	  if ((val2 = p_pg.getFirstAppearLevel(ii)) > val1)
	  {
		val1 = val2;
	  }
	}
	if (p_pg.isPGSerialType())
	{	// use accumulated weight up to (m-1) level
	  val1 = p_pg.getActionsAtLevel(val1-1).size();
	}

	val = val - val1;

	return val;

  }

// return the Fact that appears at the highest level (yet not the initial state)
// return null if all facts appear at the initial level

	public static Object  ugetHighestNonInitialLevelFact(IPlanningGraph p_pg, IState p_state)	
	{
      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;
      int level = 0, level2 = 0;


      Object [] facts = tmpNode.getFactsInternal().toArray();
 	  Integer ii, maxLevelFact = null;

	   for (int i = 0; i < facts.length; i++)
	   {
			ii = (Integer)facts[i];

			level2 = p_pg.getFirstAppearLevel(ii);
			if (level < level2)
			{
			  level = level2;
			  maxLevelFact = ii;
			}
	   }
	 if (level == 0)
	 {
	   maxLevelFact = null;	// the input state has no applicable facts (just the InitState)
	 }


	 return maxLevelFact;
	}

	/**
	 * Counts backward steps: repeatedly regress the highest-level fact through an action that adds
	 * it, until reachState is a subset of the regressed state.
	 */
	public static int   ugetRegressedCost(IPlanningGraph p_pg, 
				IState p_state, IState p_reachState)
    {
      int cost = 0;
      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;
      StripsStateImpl  reachNode = (StripsStateImpl)p_reachState;
	  StripsStateImpl  regressedState = new StripsStateImpl(tmpNode);
	  StripsStateImpl	regressedState2 = null;

	  d_cache.clear();

 	  Integer maxLevelFact = null, tmpFact;
	  int actionId = -1;
	  int	pgMaxLevel = p_pg.getMaxLevel();
	  ActionImpl a = null;

      Object [] actions = null;

	  if (Options.getDebugOption())
	  {
			System.out.println("\ncurrent state = "+regressedState.toString());
			System.out.println("\nreach state = "+reachNode.toString());
	  }

 	  while ( (regressedState != null) &&
				( ! (reachNode.isSubset(regressedState)) ))
	  {
			int i, j;

			maxLevelFact = (Integer)ugetHighestNonInitialLevelFact(p_pg, regressedState);
			if (maxLevelFact == null)
			{
				// regressed state only has facts of the initial state
				break;
			}
			// A fact already regressed over would repeat a loop, so cached facts are dropped from
			// a copy until a new fact is found; if none is left the cost so far is returned.
			if (d_cache.containsKey(maxLevelFact))
			{
				// a regression loop was canceled; skip facts already regressed over
				regressedState2 = new StripsStateImpl(regressedState);
				do
				{
					if (d_cache.containsKey(maxLevelFact))
					{
						regressedState2.delFact(maxLevelFact);
						maxLevelFact = (Integer)ugetHighestNonInitialLevelFact(p_pg, regressedState2);
						if (maxLevelFact == null)
						{
							return cost;
						}
					}
					else
					{
						break;
					}
				}
				while (true);
			}
			d_cache.put(maxLevelFact,null);

			// got a fact to regress over
			// look for actions to achieve this fact
			p_pg.getFirstAppearLevel(maxLevelFact);
			// Candidate actions are always taken from the level below the graph's top, not from
			// the fact's own level.
			Collection c = p_pg.getActionsAtLevel(pgMaxLevel-1);
			if (c == null)
			{
				return Options.getInfiniteValue();
			}
			actions = c.toArray();

			for (i = 0; i < actions.length; i++)
			{
				actionId = (Integer)actions[i];
				a = ActionManager.getActionManager().getAction(actionId);
				if (a == null)
				{
					return Options.getInfiniteValue();
				}
				for (j = 0; j < a.getNumAdd(); j++)
				{
					tmpFact = (Integer)a.getAdd(j);
					if ((tmpFact.intValue()) == (maxLevelFact.intValue()))
					{
						break;
					}
				}

				// check if this action has the correct add effects
				if (j >= a.getNumAdd())
				{
					// did not chose this one because it did not have
					// the correct add effects
					continue;
				}

	            if (Options.getDebugOption())
                {
		            System.out.println(" -> regressing using action: "+a.getFullName());
                }
				// got action (i)
				for (j = 0; j < a.getNumAdd(); j++)
				{
					tmpFact = (Integer)a.getAdd(j);

					// remove add effect
					regressedState.delFact(tmpFact);
				}

				// add preconditions
				for (j = 0; j < a.getNumPrecond(); j++)
				{
					tmpFact = (Integer)a.getPrecond(j);
					regressedState.addFact(tmpFact);
                }
	            if (Options.getDebugOption())
	            {
	              System.out.println("regressed state = "+regressedState.toString());
	            }
				// Each applied action adds one to the cost, and only the first matching action is
				// used.
				cost++;
				break;
			}
			if (i >= actions.length)
			{
				// failed to regress any actions on this level fact
				return Options.getInfiniteValue();
			}
		}

	      return cost;
    }

 	/**
 	 * Forward counterpart of ugetRegressedCost: applies an action whose precondition holds the
 	 * highest-level fact, swapping its preconditions for its add effects.
 	 */
 	public static int   ugetforwardCost(IPlanningGraph p_pg, IState p_state, IState p_reachState)
    {
      int cost = 0;
      StripsStateImpl  tmpNode = (StripsStateImpl)p_state;
      StripsStateImpl  reachNode = (StripsStateImpl)p_reachState;

	  StripsStateImpl  regressedState = new StripsStateImpl(tmpNode);
	  StripsStateImpl     regressedState2 = null;
	  d_cache.clear();

 	  Integer maxLevelFact = null, tmpFact;
	  int actionId = -1;
	  int	pgMaxLevel = p_pg.getMaxLevel();
	  ActionImpl a = null;

      Object [] actions = null;


	  if (Options.getDebugOption())
	  {
	    System.out.println("\ncurrent state = "+regressedState.toString());
	    System.out.println("\nreach state = "+reachNode.toString());
	  }

 	  while ( (regressedState != null) &&
				( ! (reachNode.isSubset(regressedState)) ))
	  {
			int i, j;
			maxLevelFact = (Integer)ugetHighestNonInitialLevelFact(p_pg, regressedState);
			if (maxLevelFact == null)
			{
				// state only has facts of the initial state
				break;
			}
			if (d_cache.containsKey(maxLevelFact))
			{
				// a regression loop was canceled; skip facts already handled
				regressedState2 = new StripsStateImpl(regressedState);
				do
				{
					if (d_cache.containsKey(maxLevelFact))
					{
						regressedState2.delFact(maxLevelFact);
						maxLevelFact = (Integer)ugetHighestNonInitialLevelFact(p_pg, regressedState2);
						if (maxLevelFact == null)
						{
							return cost;
						}
					}
					else
					{
						break;
					}
				}
				while (true);
			}
			d_cache.put(maxLevelFact,null);
			p_pg.getFirstAppearLevel(maxLevelFact);
			// got a fact to progress over
			// look for actions that need this fact
            Collection c = p_pg.getActionsAtLevel(pgMaxLevel-1);
            if (c == null)
            {
                return Options.getInfiniteValue();
            }
			actions = c.toArray();

			for (i = 0; i < actions.length; i++)
			{
				actionId = (Integer)actions[i];
				a = ActionManager.getActionManager().getAction(actionId);
				if (a == null)
				{
					return Options.getInfiniteValue();
				}
				for (j = 0; j < a.getNumPrecond(); j++)
				{
					tmpFact = (Integer)a.getPrecond(j);

					if (tmpFact.intValue() == maxLevelFact.intValue())
					{
						break;
					}
				}

				// check if this action has the correct precondition
				if (j >= a.getNumPrecond())
				{
					// did not chose this one because it did not have
					// the correct precondition
					continue;
				}

	            if (Options.getDebugOption())
	            {
		            System.out.println(" -> regressing using action: "+a.getFullName());
	            }
				// got action (i)
				for (j = 0; j < a.getNumPrecond(); j++)
				{
					tmpFact = (Integer)a.getPrecond(j);

					// remove precond
					regressedState.delFact(tmpFact);
				}

				// add add effs
				for (j = 0; j < a.getNumAdd(); j++)
				{
					tmpFact = (Integer)a.getAdd(j);
					regressedState.addFact(tmpFact);
				}

	            if (Options.getDebugOption())
	            {
	              System.out.println("regressed state = "+regressedState.toString());
	            }
				cost++;
				break;
			}
			if (i >= actions.length)
			{
				// failed to apply any actions on this level fact
				return Options.getInfiniteValue();
			}
		}

	      return cost;
    }

}
