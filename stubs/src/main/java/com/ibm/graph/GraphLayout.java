// Stand-in for the outside graph library (this package): a graph that places its vertices with a layout manager.
package com.ibm.graph;

import com.ibm.graph.layout.LayoutGlow;

public interface GraphLayout {

	void setGraphLayoutManager(LayoutGlow manager);

	/** Gives every vertex a location. */
	void layout();
}
