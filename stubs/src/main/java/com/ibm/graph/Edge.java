// Stand-in for the outside graph library (this package): an edge between two vertices, drawn by its Drawable.
package com.ibm.graph;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Edge extends GraphObject {

	private final Vertex from;
	private final Vertex to;

	/** Every drawable of this library draws the direction itself, so the flag is not kept. */
	public Edge(Vertex from, Vertex to, boolean directed) {
		this.from = from;
		this.to = to;
	}

	public Vertex getFromVertex() {
		return from;
	}

	public Vertex getToVertex() {
		return to;
	}

	public boolean isLoop() {
		return from == to;
	}

	/** The middle between the two vertices. */
	public Point getLocation() throws NotDrawableException {
		Point a = from.getLocation(), b = to.getLocation();
		return new Point((a.x + b.x) / 2, (a.y + b.y) / 2);
	}

	/** An edge lies where its vertices are. */
	public void setLocation(Point p) {
	}

	public Rectangle getBounds() throws NotDrawableException {
		return from.getBounds().union(to.getBounds());
	}

	public Dimension getSize() throws NotDrawableException {
		return getBounds().getSize();
	}

	public boolean contains(Point p) {
		return getDrawable() != null && getDrawable().contains(this, p);
	}

	public void draw(Graphics g) {
		if (getDrawable() != null) {
			getDrawable().draw(g, this);
			return;
		}
		try {
			Point a = from.getLocation(), b = to.getLocation();
			g.drawLine(a.x, a.y, b.x, b.y);
		} catch (NotDrawableException e) {
			// not placed yet
		}
	}
}
