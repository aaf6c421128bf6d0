// Stand-in for the outside graph library (this package): an edge from a vertex to itself, drawn as an ellipse over the vertex's top edge ending in an arrow head.
package com.ibm.graph.draw;

import com.ibm.graph.Drawable;
import com.ibm.graph.Edge;
import com.ibm.graph.NotDrawableException;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Draw2EdgeLoopEllipse implements Drawable {

	protected int loopWidth = 34;
	protected int loopHeight = 24;

	/** The box of the loop: half over the vertex's top edge, towards its right. */
	private Rectangle loop(Edge e) throws NotDrawableException {
		Rectangle b = e.getFromVertex().getBounds();
		return new Rectangle(b.x + b.width * 3 / 4 - loopWidth / 2, b.y - loopHeight * 3 / 4, loopWidth, loopHeight);
	}

	/** The part inside the vertex is covered when the vertex is drawn over it. */
	public void draw(Graphics g, Edge e) {
		try {
			Rectangle r = loop(e);
			g.drawOval(r.x, r.y, r.width, r.height);
			int x = r.x + r.width - 4, y = r.y + r.height * 3 / 4;
			g.fillPolygon(new int[] { x, x - 4, x + 4 }, new int[] { y + 6, y - 2, y - 2 }, 3);
		} catch (NotDrawableException ex) {
			// not placed yet
		}
	}

	public boolean contains(Edge e, Point p) {
		try {
			return loop(e).contains(p) && !e.getFromVertex().contains(p);
		} catch (NotDrawableException ex) {
			return false;
		}
	}
}
