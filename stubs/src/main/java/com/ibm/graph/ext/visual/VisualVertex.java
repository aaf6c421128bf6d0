// Stand-in for the outside graph library (this package): a vertex drawn as a filled, framed rectangle, circle or ellipse with its label inside.
package com.ibm.graph.ext.visual;

import com.ibm.graph.NotDrawableException;
import com.ibm.graph.Vertex;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

public class VisualVertex extends Vertex {

	public static final int RECTANGLE = 1;
	public static final int CIRCLE = 2;
	public static final int ELLIPSE = 3;

	private final int shape;
	private Color fill;
	private final Color frame;
	private final boolean drawLabel;
	private final String labelKey;
	private final Color labelColor;
	private final Font font;

	/**
	 * @param shape RECTANGLE, CIRCLE or ELLIPSE
	 * @param labelKey the userdict key whose value is written inside the figure
	 */
	public VisualVertex(int shape, Color fill, Color frame, boolean drawLabel, String labelKey, Color labelColor,
			String fontName, int fontStyle, int fontSize) {
		this.shape = shape;
		this.fill = fill;
		this.frame = frame;
		this.drawLabel = drawLabel;
		this.labelKey = labelKey;
		this.labelColor = labelColor;
		this.font = new Font(fontName, fontStyle, fontSize);
	}

	public void setColorFill(Color fill) {
		this.fill = fill;
	}

	public void setLocation(int x, int y) {
		setLocation(new Point(x, y));
	}

	private String label() {
		Object o = drawLabel ? userdict.get(labelKey) : null;
		return o == null ? "" : o.toString();
	}

	/** Large enough for the label with a margin. */
	public Dimension getSize() {
		Rectangle2D t = font.getStringBounds(label(), new FontRenderContext(null, true, true));
		int w = (int) t.getWidth(), h = (int) t.getHeight();
		if (shape == RECTANGLE)
			return new Dimension(w + 16, h + 12);
		if (shape == CIRCLE)
			return new Dimension(Math.max(w, h) + 16, Math.max(w, h) + 16);
		return new Dimension(w + 30, h + 18);
	}

	public Shape getShape() throws NotDrawableException {
		Rectangle b = getBounds();
		if (shape == RECTANGLE)
			return b;
		return new Ellipse2D.Double(b.x, b.y, b.width, b.height);
	}

	public void draw(Graphics g) {
		try {
			Graphics2D g2 = (Graphics2D) g;
			Shape s = getShape();
			g2.setColor(fill);
			g2.fill(s);
			g2.setColor(frame);
			g2.draw(s);
			if (drawLabel) {
				g2.setColor(labelColor);
				g2.setFont(font);
				Point c = getLocation();
				int w = g2.getFontMetrics().stringWidth(label());
				g2.drawString(label(), c.x - w / 2, c.y + g2.getFontMetrics().getAscent() / 2 - 1);
			}
		} catch (NotDrawableException e) {
			// a vertex without a location is not drawn
		}
	}
}
