// Stand-in for the outside graph library (this package): a graph of vertices and edges that draws and lays itself out.
package com.ibm.graph;

import com.ibm.graph.layout.LayoutGlow;
import com.ibm.graph.layout.LayoutGlowCostFunction;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

public class Net extends GraphObject implements GraphLayout {

	private final Vector vertices = new Vector();
	private final Vector edges = new Vector();
	private LayoutGlow layoutManager;

	public void add(Vertex v) {
		vertices.add(v);
	}

	public void add(Edge e) {
		edges.add(e);
	}

	public void clear() {
		vertices.clear();
		edges.clear();
	}

	public Enumeration enumerateVertices() {
		return new Vector(vertices).elements();
	}

	public Enumeration enumerateEdges() {
		return new Vector(edges).elements();
	}

	/** The box around all located vertices. */
	public Rectangle getBounds() throws NotDrawableException {
		Rectangle r = null;
		Object[] vs = vertices.toArray();
		for (int i = 0; i < vs.length; i++) {
			try {
				Rectangle b = ((Vertex) vs[i]).getBounds();
				r = (r == null) ? b : r.union(b);
			} catch (NotDrawableException e) {
				// unplaced vertices take no room
			}
		}
		if (r == null)
			throw new NotDrawableException("Net " + getName() + " has no located vertex");
		return r;
	}

	public Point getLocation() throws NotDrawableException {
		return getBounds().getLocation();
	}

	/** Moves every vertex so that the net's box starts at the point. */
	public void setLocation(Point p) {
		try {
			Rectangle r = getBounds();
			Object[] vs = vertices.toArray();
			for (int i = 0; i < vs.length; i++) {
				Vertex v = (Vertex) vs[i];
				try {
					Point c = v.getLocation();
					c.translate(p.x - r.x, p.y - r.y);
					v.setLocation(c);
				} catch (NotDrawableException e) {
					// left unplaced
				}
			}
		} catch (NotDrawableException e) {
			// nothing to move
		}
	}

	public Dimension getSize() throws NotDrawableException {
		return getBounds().getSize();
	}

	public void setGraphLayoutManager(LayoutGlow manager) {
		layoutManager = manager;
	}

	public void layout() {
		if (layoutManager == null)
			layoutManager = new LayoutGlow(new LayoutGlowCostFunction());
		layoutManager.layout(this);
	}

	/** Edges first, so that the vertices cover their ends. */
	public void draw(Graphics g) {
		Object[] es = edges.toArray();
		for (int i = 0; i < es.length; i++)
			((Edge) es[i]).draw(g);
		Object[] vs = vertices.toArray();
		for (int i = 0; i < vs.length; i++)
			((Vertex) vs[i]).draw(g);
	}

	/** The vertex (top-most first) or else the edge drawn at the point, or null. */
	public GraphObject findObjectAt(Point p) {
		Object[] vs = vertices.toArray();
		for (int i = vs.length - 1; i >= 0; i--)
			if (((Vertex) vs[i]).contains(p))
				return (Vertex) vs[i];
		Object[] es = edges.toArray();
		for (int i = 0; i < es.length; i++)
			if (((Edge) es[i]).contains(p))
				return (Edge) es[i];
		return null;
	}
}
