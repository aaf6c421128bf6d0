package com.ibm.able.planner4J.search;

import java.io.Serializable;
import java.util.PriorityQueue;

/**
 * Best-first queue of search states: remove returns the state with the lowest heuristic value,
 * as ordered by the states' compareTo (StripsStateImpl).
 */
public class SearchQueue implements Serializable {

	static final long serialVersionUID = 2004100100000000001L;

	PriorityQueue d_states = new PriorityQueue();

	public void add(Object state) {
		d_states.add(state);
	}

	public Object remove() {
		// poll returns null instead of throwing when no state is queued, so callers must test
		// isEmpty or the result.
		return d_states.poll();
	}

	public boolean isEmpty() {
		return d_states.isEmpty();
	}
}
