// Stand-in for the outside graph library (this package): a straight arrow with a text at its middle.
package com.ibm.graph.draw;

public class DrawEdgeArrowThenText extends Draw2EdgeParabolaDirectedArrowThenText {

	public DrawEdgeArrowThenText() {
		setArrowHeadFill(true);
		setFlatness(0);
	}
}
