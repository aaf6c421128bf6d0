// Stand-in for the outside graph library (this package): what a drawable graph object (vertex, edge, net) offers.
package com.ibm.graph;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public interface GraphDraw {

	void draw(Graphics g);

	/** The object's place; for a vertex the centre of its figure. */
	Point getLocation() throws NotDrawableException;

	void setLocation(Point p);

	Dimension getSize() throws NotDrawableException;

	Rectangle getBounds() throws NotDrawableException;

	Drawable getDrawable();

	void setDrawable(Drawable drawable);
}
