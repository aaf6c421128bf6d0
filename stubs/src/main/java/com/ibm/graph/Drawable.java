// Stand-in for the outside graph library (this package): the figure an edge is drawn with.
package com.ibm.graph;

import java.awt.Graphics;
import java.awt.Point;

public interface Drawable {

	void draw(Graphics g, Edge edge);

	/** Whether the point lies on the figure drawn for the edge. */
	boolean contains(Edge edge, Point p);
}
