// Stand-in for the outside graph library (this package): the parabola arrow with a text at the middle of the curve.
package com.ibm.graph.draw;

import com.ibm.graph.Edge;
import com.ibm.graph.NotDrawableException;
import java.awt.Graphics;
import java.awt.geom.Point2D;

public class Draw2EdgeParabolaDirectedArrowThenText extends Draw2EdgeParabolaDirectedArrow {

	private final DrawText drawText = new DrawText();

	public void setText(String text) {
		drawText.setText(text);
	}

	public DrawText getDrawText() {
		return drawText;
	}

	public void draw(Graphics g, Edge e) {
		super.draw(g, e);
		try {
			Point2D m = pointAt(e, 0.5);
			drawText.draw(g, (int) m.getX(), (int) m.getY());
		} catch (NotDrawableException ex) {
			// not placed yet
		}
	}
}
