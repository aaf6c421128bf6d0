// Stand-in for the outside graph library (this package): a loop edge drawn as a circle.
package com.ibm.graph.draw;

public class DrawEdgeCircularArc extends Draw2EdgeLoopEllipse {

	public DrawEdgeCircularArc() {
		loopWidth = 26;
		loopHeight = 26;
	}
}
