// Stand-in for the outside graph library (this package): a vertex, drawn as a small circle around its location.
package com.ibm.graph;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class Vertex extends GraphObject {

	private Point location;

	public Point getLocation() throws NotDrawableException {
		if (location == null)
			throw new NotDrawableException("Vertex " + getName() + " has no location");
		return new Point(location);
	}

	public void setLocation(Point p) {
		location = new Point(p);
	}

	public Dimension getSize() {
		return new Dimension(20, 20);
	}

	public Rectangle getBounds() throws NotDrawableException {
		Point c = getLocation();
		Dimension d = getSize();
		return new Rectangle(c.x - d.width / 2, c.y - d.height / 2, d.width, d.height);
	}

	/** The vertex's figure, used for drawing and to find what the mouse is on. */
	public Shape getShape() throws NotDrawableException {
		Rectangle b = getBounds();
		return new Ellipse2D.Double(b.x, b.y, b.width, b.height);
	}

	public boolean contains(Point p) {
		try {
			return getShape().contains(p);
		} catch (NotDrawableException e) {
			return false;
		}
	}

	public void draw(Graphics g) {
		try {
			((Graphics2D) g).draw(getShape());
		} catch (NotDrawableException e) {
			// a vertex without a location is not drawn
		}
	}
}
