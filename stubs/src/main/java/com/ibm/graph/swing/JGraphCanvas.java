// Stand-in for the outside graph library (this package): a Swing panel that paints a net and reports mouse drags and
// releases on the vertex or edge pressed.
package com.ibm.graph.swing;

import com.ibm.graph.GraphObject;
import com.ibm.graph.Net;
import com.ibm.graph.NotDrawableException;
import com.ibm.graph.awt.event.GraphCanvasEvent;
import com.ibm.graph.awt.event.GraphCanvasEventListener;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

public class JGraphCanvas extends JPanel {

	private final Net graph;
	private final Vector draggedListeners = new Vector();
	private final Vector releasedListeners = new Vector();
	/** The object under the mouse when its button went down, or null. */
	private GraphObject pressed;

	public JGraphCanvas(Net graph) {
		this.graph = graph;
		MouseInputAdapter mouse = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) {
				pressed = JGraphCanvas.this.graph.findObjectAt(e.getPoint());
			}

			public void mouseDragged(MouseEvent e) {
				if (pressed != null) {
					fire(draggedListeners, new GraphCanvasEvent(JGraphCanvas.this, pressed, e));
					repaint();
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (pressed != null)
					fire(releasedListeners, new GraphCanvasEvent(JGraphCanvas.this, pressed, e));
				pressed = null;
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public Net getGraph() {
		return graph;
	}

	public void addGraphCanvasEventMouseDraggedListener(GraphCanvasEventListener l) {
		draggedListeners.add(l);
	}

	public void addGraphCanvasEventMouseReleasedListener(GraphCanvasEventListener l) {
		releasedListeners.add(l);
	}

	private static void fire(Vector listeners, GraphCanvasEvent e) {
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++)
			((GraphCanvasEventListener) ls[i]).graphobjectSelected(e);
	}

	/** Unless set, room for the net's box and a margin. */
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		try {
			Rectangle b = graph.getBounds();
			return new Dimension(b.x + b.width + 60, b.y + b.height + 60);
		} catch (NotDrawableException e) {
			return new Dimension(200, 100);
		}
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graph.draw(g);
	}
}
