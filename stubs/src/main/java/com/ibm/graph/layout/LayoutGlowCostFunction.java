// Stand-in for the outside graph library (this package): the cost a layout tries to lower, here the total length of the edges between distinct vertices.
package com.ibm.graph.layout;

import com.ibm.graph.Edge;
import com.ibm.graph.Net;
import com.ibm.graph.NotDrawableException;
import java.util.Enumeration;

public class LayoutGlowCostFunction {

	public double cost(Net net) {
		double sum = 0;
		for (Enumeration en = net.enumerateEdges(); en.hasMoreElements();) {
			Edge e = (Edge) en.nextElement();
			try {
				if (!e.isLoop())
					sum += e.getFromVertex().getLocation().distance(e.getToVertex().getLocation());
			} catch (NotDrawableException ex) {
				// unplaced ends cost nothing
			}
		}
		return sum;
	}
}
