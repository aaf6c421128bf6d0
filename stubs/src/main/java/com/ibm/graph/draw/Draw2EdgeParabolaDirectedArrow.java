// Stand-in for the outside graph library (this package): an edge drawn as a parabola bowed by its flatness, from the border of one vertex to an arrow head at the border of the other.
package com.ibm.graph.draw;

import com.ibm.graph.Drawable;
import com.ibm.graph.Edge;
import com.ibm.graph.NotDrawableException;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class Draw2EdgeParabolaDirectedArrow implements Drawable {

	private static final int STEPS = 40;

	private boolean arrowHeadFill;
	private double flatness;

	public void setArrowHeadFill(boolean fill) {
		arrowHeadFill = fill;
	}

	/** How far the curve bows to the left of its direction; 0 draws a straight line. */
	public void setFlatness(double flatness) {
		this.flatness = flatness;
	}

	/** The point of the curve at t (0 at the source centre, 1 at the target centre). */
	protected Point2D pointAt(Edge e, double t) throws NotDrawableException {
		Point a = e.getFromVertex().getLocation(), b = e.getToVertex().getLocation();
		double dx = b.x - a.x, dy = b.y - a.y, len = Math.max(1, Math.hypot(dx, dy));
		double cx = (a.x + b.x) / 2.0 + dy / len * 2 * flatness, cy = (a.y + b.y) / 2.0 - dx / len * 2 * flatness;
		double u = 1 - t;
		return new Point2D.Double(u * u * a.x + 2 * u * t * cx + t * t * b.x, u * u * a.y + 2 * u * t * cy + t * t * b.y);
	}

	/** The curve's points outside both vertex figures. */
	protected List path(Edge e) throws NotDrawableException {
		List pts = new ArrayList();
		for (int i = 0; i <= STEPS; i++) {
			Point2D p = pointAt(e, i / (double) STEPS);
			Point q = new Point((int) Math.round(p.getX()), (int) Math.round(p.getY()));
			if (!e.getFromVertex().contains(q) && !e.getToVertex().contains(q))
				pts.add(q);
		}
		return pts;
	}

	public void draw(Graphics g, Edge e) {
		try {
			List pts = path(e);
			for (int i = 1; i < pts.size(); i++) {
				Point p = (Point) pts.get(i - 1), q = (Point) pts.get(i);
				g.drawLine(p.x, p.y, q.x, q.y);
			}
			if (pts.size() > 1)
				drawArrowHead(g, (Point) pts.get(pts.size() - 2), (Point) pts.get(pts.size() - 1));
		} catch (NotDrawableException ex) {
			// an end without a location: nothing to draw
		}
	}

	private void drawArrowHead(Graphics g, Point from, Point tip) {
		double dx = tip.x - from.x, dy = tip.y - from.y, len = Math.max(1, Math.hypot(dx, dy));
		double ux = dx / len, uy = dy / len;
		Polygon head = new Polygon();
		head.addPoint(tip.x, tip.y);
		head.addPoint((int) (tip.x - 10 * ux + 5 * uy), (int) (tip.y - 10 * uy - 5 * ux));
		head.addPoint((int) (tip.x - 10 * ux - 5 * uy), (int) (tip.y - 10 * uy + 5 * ux));
		if (arrowHeadFill)
			g.fillPolygon(head);
		else
			g.drawPolygon(head);
	}

	public boolean contains(Edge e, Point p) {
		try {
			List pts = path(e);
			for (int i = 0; i < pts.size(); i++)
				if (((Point) pts.get(i)).distance(p) < 5)
					return true;
		} catch (NotDrawableException ex) {
			// not drawn
		}
		return false;
	}
}
