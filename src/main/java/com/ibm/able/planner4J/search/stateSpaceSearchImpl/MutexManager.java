package com.ibm.able.planner4J.search.stateSpaceSearchImpl;

import com.ibm.able.planner4J.planners.Options;

import java.io.Serializable;
import java.util.HashMap;

/**
 *  MutexManager records all mutex relations (fact-fact and action-action) in a fast access 
 * 	data structure with hashing algorithm
 *  It's purpose is to:
 *  	1. record action-action OR fact-fact mutex relation given a level value
 *  	2. respond if two actions or two facts are found mutex havng encountered certain level
 */

public class MutexManager implements Serializable 
{
	static final long serialVersionUID = 2004100100000000001L;

	HashMap		d_mutexStore;
    final String	d_actionPrefix = "A:";
    final String	d_factPrefix = "F:";
	int			d_numFactMutexes;
	int			d_numActionMutexes;

///////////////////////////////////////////////////////////
//   Constructors
///////////////////////////////////////////////////////////
    public MutexManager() 
    {
		// The store is presized to the planner's infinite value, so this constructor reserves a
		// large table.
		d_mutexStore = new HashMap(Options.getInfiniteValue());
		d_numActionMutexes = 0;	
		d_numFactMutexes = 0;
    }

	public MutexManager(int p_initialSize) 
    {
		d_mutexStore = new HashMap(p_initialSize);
		d_numActionMutexes = 0;	
		d_numFactMutexes = 0;
    }
	
///////////////////////////////////////////////////////////
// query Methods
///////////////////////////////////////////////////////////
	public String	buildMutexKey( int p_dataType, int p_data1, int p_data2)
    {
		// try to mimizie the size of the store by assume {p_data1,p_data2,p_dataType} as same as {p_data2, p_data1, p_dataType}
		// symetry is assume when recording and identifying two datas to be mutex
		String key;
		if (p_dataType == 0)
		{
			key = d_factPrefix;
		}
		else
		{
			key = d_actionPrefix;
		}

		int data1 = p_data1;
		int	data2 = p_data2;
		// Ordering the ids makes (3,7) and (7,3) share the key "F:3<delim>7", so each pair is
		// stored once.
		if (p_data1 > p_data2)
		{
			data1 = p_data2;
			data2 = p_data1;
		}

		key = key + data1 + Options.getStringDelimiter() + data2;
		return	key;
    }

	
	/**
	 * Keeps the highest level seen per pair; the fact or action counter rises only the first time
	 * a pair is recorded.
	 */
	public void recordMutex(int p_dataType, int p_data1, int p_data2, int p_level)
    {	
		int		val = -1;
		String	key = buildMutexKey(p_dataType,p_data1,p_data2);
		boolean alreadyExists;

		alreadyExists = d_mutexStore.containsKey(key);
		if (alreadyExists == false)
		{
			d_mutexStore.put(key,new Integer(p_level));
			if (p_dataType == 0)
			{
				d_numFactMutexes++;
			}
			else
			{
				d_numActionMutexes++;
			}
		}
		else
		{
			// check if already recorded mutex has a higher level

			val = ((Integer)d_mutexStore.get(key)).intValue();

			// A lower or equal level never overwrites, so a pair recorded at levels 4 then 2 stays
			// at 4.
			if (val < p_level)
			{
				d_mutexStore.put(key,new Integer(p_level));
			}
		}
		return;
    }

    
    
	/**
	 * A pair is mutex at a level when its recorded level is at or above it; a pair never recorded
	 * is never mutex.
	 */
	public boolean areMutex(int p_dataType, int p_data1, int p_data2, int p_level)
    {	
		int		val = -1;

		// assume no fact mutex happened at level 0
		if ((p_dataType == 0) && (p_level == 0))
		{
			return false;
		}
		String	key = buildMutexKey(p_dataType,p_data1,p_data2);
		boolean alreadyExists;

		alreadyExists = d_mutexStore.containsKey(key);
		if (alreadyExists == false)
		{
			// not found 
		}
		else
		{
			val = ((Integer)d_mutexStore.get(key)).intValue();
			if (val >= p_level)
			{
				return true;
			}
		}
		return false;
    }
	
	/**
	 * Returns the undefined value when the pair was never recorded.
	 */
	public int	lastMutexLevel(int p_dataType, int p_data1, int p_data2)
	{	
		int	val = Options.getUndefinedValue();

		String	key = buildMutexKey(p_dataType,p_data1,p_data2);
		boolean alreadyExists;

		alreadyExists = d_mutexStore.containsKey(key);
		if (alreadyExists == true)
		{
			val = ((Integer)d_mutexStore.get(key)).intValue();
		}
		return	val;
	}
    
	public int	getNumFactMutexes() { return d_numFactMutexes; }
	public int	getNumActionMutexes() { return d_numActionMutexes; }
    
}
