package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.conversation.CpState;
import com.ibm.conversation.CpStateMachine;
import com.ibm.conversation.CpStateTransition;
import com.ibm.graph.Drawable;
import com.ibm.graph.Edge;
import com.ibm.graph.GraphObject;
import com.ibm.graph.Net;
import com.ibm.graph.Vertex;
import com.ibm.graph.draw.Draw2EdgeLoopEllipse;
import com.ibm.graph.draw.Draw2EdgeParabolaDirectedArrowThenText;
import com.ibm.graph.ext.visual.VisualVertex;
import com.ibm.graph.layout.LayoutGlow;
import com.ibm.graph.layout.LayoutGlowCostFunction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Overview: Automatically create the vertices and edges in the graph.
 */

/**
 * This class is responsible for loading the viewer with a Conversation State
 * Machine (Service Protocol), and presenting the graph and statemachine.
 */
public class AbleCpGraphLoader {
	private boolean layoutDone = false;
	private Hashtable vertexTable = null;
	private Hashtable vertexShapes = null;
	private CpStateMachine machine = null;

	/**
	 * Construct the loader
	 * @param theMachine the machine to load onto the graph.
	 */
	public AbleCpGraphLoader(CpStateMachine theMachine) {
		machine = theMachine;
		vertexTable = new Hashtable();
		vertexShapes = new Hashtable();
		// Keys must match the type labels set in createVertex; a label missing here falls back to
		// CIRCLE.
		vertexShapes.put("load-child", "RECTANGLE");
		vertexShapes.put("normal", "ELLIPSE");
		vertexShapes.put("terminal", "ELLIPSE");
	}

	/**
	 * Find a vertex with the specified name.
	 * @param vertexName the name of the vertex to find.
	 * @return the vertex, or null if not found.
	 */
	public Vertex findVertex(String vertexName) {
		// Hashtable rejects null keys, so a null name throws a NullPointerException.
		if (vertexTable.containsKey(vertexName))
			return (Vertex) vertexTable.get(vertexName);
		else
			return null;
	}

	/**
	 * @return the returns the vertex table.
	 */
	public Hashtable getVertexTable() {
		// Returns the live table, not a copy, so changes affect findVertex and saveCurrentLayout.
		return vertexTable;
	}

	/**
	 * Initialize a drawable for an edge.
	 * @param edge the edge to draw.
	 * @param order the order in which this edge is drawn (used to offset text fields).
	 */
	public void initDrawable(Edge edge, int order) {
		// Set its Drawable
		if (edge.isLoop()) {
			// Self-transitions get a loop ellipse with no text label.
			Drawable dra = new Draw2EdgeLoopEllipse();
			edge.setDrawable(dra);
		} else {
			Draw2EdgeParabolaDirectedArrowThenText parabola = new Draw2EdgeParabolaDirectedArrowThenText();
			parabola.setArrowHeadFill(true);
			parabola.setText(edge.getName());
			// Parallel edges from one state get increasing flatness so their curves separate:
			// order 0 gives 10, 1 gives 15, 2 gives 20.
			parabola.setFlatness(10 + (5 * order));
			edge.setDrawable(parabola);
		}
	}

	/**
	 * Tell whether or not the layout for this graph is "done".
	 * @return true if the layout is done.
	 */
	public boolean isLayoutDone() {
		return layoutDone;
	}

	/**
	 * Get the State Machine attached to this loader.
	 * @return the state machine.
	 */
	public CpStateMachine getStateMachine() {
		return machine;
	}

	/**
	 * Create and map a state machine to a Network. The graph is cleared (empty), then loaded with new nodes and
	 * edges (activities and transitions). 
	 * 
	 * Layout is done before editing the edges.
	 * 
	 * @param net the graph to load.
	 */
	public synchronized void loadGraph(Net net) {
		// Clear the graph
		net.clear();
		// Cleared along with the net so createEdge cannot find vertices left from an earlier load.
		vertexTable.clear();

		// Create Vertices
		Iterator iter = null;
		Vertex vtx = null;

		// All vertices are created before any edge, because createEdge finds both endpoints in
		// vertexTable. An edge to a state not yet added would fail.
		for (iter = machine.getStates().iterator(); iter.hasNext();) {
			CpState state = (CpState) iter.next();
			vtx = createVertex(state.getName());
			if (vtx != null) {
				// Keyed by state name. A duplicate name replaces the table entry, though both
				// vertices are added to the net.
				vertexTable.put(vtx.getName(), vtx);
				net.add(vtx);
			} else
				Able.MessageLog.text(Able.MSG_WARNING, this, "loadGraph", "Vertex creation failed..." + vtx);
		}

		// Create the Edges
		Edge edge = null;
		int i = 0;
		for (iter = machine.getStates().iterator(); iter.hasNext();) {
			CpState from_state = (CpState) iter.next();
			if (from_state.getNumTransitions() > 0) {
				// The order count restarts for each source state. It advances even when edge
				// creation fails, so it counts transitions rather than drawn edges.
				i = 0;
				Iterator edgeIter = from_state.getTransitions().iterator();
				while (edgeIter.hasNext()) {
					CpStateTransition transition = (CpStateTransition) edgeIter.next();
					edge = createEdge(from_state.getName(), transition.getName());
					if (edge != null) {
						net.add(edge);
						initDrawable(edge, i);
					} else
						Able.MessageLog.text(Able.MSG_WARNING, this, "loadGraph", "Edge creation failed");
					i++;
				}
			}
		}

		if (layoutDone != true) {
			doLayout(net);
		}

		// Must follow layout, since label alignment is taken from the vertex positions.
		tuneEdgeLayout(net);

	}

	/**
	 * Create edges
	 */
	private Edge createEdge(String fromName, String toName) {
		CpStateTransition edgeTransition = machine.getTransition(fromName, toName);
		Vertex source = findVertex(fromName);
		// toName is the transition's name, not a state name. The target state comes from the
		// transition itself.
		Vertex target = findVertex(edgeTransition.getTargetName());

		Edge e = null;;

		if ((source != null) && (target != null)) {
			e = new Edge(source, target, true);
			// The edge is labelled with the transition name.
			e.setName(new String(toName));
		} else if ((source == null) && (target == null)) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "createEdge", "source & target are null.");
		} else if (source == null) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "createEdge", "source is null.");
		} else {
			Able.MessageLog.text(Able.MSG_WARNING, this, "createEdge", "target is null.");
		}
		return e;
	}

	/**
	 * Create the vertice(s).
	 * @param theStateName the state for which we're creating the vertex.
	 * @return the vertex.
	 */
	private Vertex createVertex(String theStateName) {
		Vertex vtx = null;
		CpState theState = machine.getState(theStateName);
		if (theState == null) {
			return null;
		} else {
			String t = null;
			// discover a label (3 = terminal, 2 = load-child)
			if (theState.getType() == 3) {
				t = new String("terminal");
			} else if (theState.getType() == 2) {
				t = new String("load-child");
			} else {
				t = new String("normal");
			}
			// try to discover a shape to associate with this label
			String s = (String) vertexShapes.get(t);
			if (s == null) {
				s = new String("CIRCLE");
			}

			// do we need to modify shape, or color...based on label?
			if (s.equals("RECTANGLE")) {
				vtx = new VisualVertex(1, Color.yellow, Color.blue, true, GraphObject.strKeyName,
						Color.black, "Times", 1, 12);
			} else if (s.equals("ELLIPSE")) {
				vtx = new VisualVertex(3, Color.yellow, Color.blue, true, GraphObject.strKeyName,
						Color.black, "Times", 1, 12);
			} else {
				vtx = new VisualVertex(2, Color.yellow, Color.blue, true, GraphObject.strKeyName,
						Color.black, "Times", 1, 12);
			}
			vtx.setName(theStateName);
			// The type label is kept in the vertex's userdict under "type".
			vtx.userdict.def("type", t);
			// now modify the color if necessary
			if (t.equals("terminal")) {
				// If the white fill fails, the error is logged and the vertex is still returned
				// with its original fill.
				try {
					((VisualVertex) vtx).setColorFill(Color.white);
				} catch (Exception e) {
					Able.MessageLog.text(Able.MSG_WARNING, this, "createVertex", e.getLocalizedMessage());
					if (Able.TraceLog.isLogging()) {
						Able.TraceLog.exception(Able.TRC_LOW, this, "createVertex", e);
					}
				}
			}
			return vtx;
		}
	}

	/**
	 * Compute the positions of the vertice(s) in the net or canvas of graph.
	 * This should be done only if parameters for the dimensions of graph are not in a saved layout file. 
	 * @param net the graph for which we are laying out the vertexes.
	 */
	private void doLayout(Net net) {
		net.setGraphLayoutManager(new LayoutGlow(new LayoutGlowCostFunction()));
		net.layout(); // positions all of the vertexes
	}

	/**
	 * Tune the edge parameters for the edges of the graph.
	 * Must be called after the edges are loaded/created. 
	 * @param net the graph on which to set parameters. 	  
	 */
	public void tuneEdgeLayout(Net net) {
		Enumeration e = net.enumerateEdges();
		Edge edge = null;
		Drawable drawable = null;
		while (e.hasMoreElements()) {
			edge = (Edge) e.nextElement();
			drawable = edge.getDrawable();
			if (drawable instanceof Draw2EdgeParabolaDirectedArrowThenText) {
				Draw2EdgeParabolaDirectedArrowThenText parabola = (Draw2EdgeParabolaDirectedArrowThenText) drawable;
				// Defaults of 1, 1 are kept if a vertex location cannot be read.
				int h = 1;
				int v = 1;
				try {
					Point from = edge.getFromVertex().getLocation();
					Point to = edge.getToVertex().getLocation();
					// if from and to are next to each other, then this algorithm works for alignment
					h = (from.getX() < to.getX() ? 1 : -1);
					v = (from.getY() < to.getY() ? 1 : -1);
				} catch (Exception ex) {
					Able.MessageLog.text(Able.MSG_WARNING, this, "tuneEdgeLayout", ex.getLocalizedMessage());
					if (Able.TraceLog.isLogging()) {
						Able.TraceLog.exception(Able.TRC_LOW, this, "tuneEdgeLayout", ex);
					}
				}
				parabola.getDrawText().setAlignmentX(h);
				parabola.getDrawText().setAlignmentY(v);
			}
		}
	}

	/**
	 * Read position layout corresponding to a particular passed in layout file.
	 * @param f the layout file to read.
	 * @return the dimension needed to realize the graph.
	 */
	public Dimension loadFromLayout(File f) {
		Dimension d = null;
		try {
			Properties p = new Properties();
			// Properties splits each saved line "name x,y" at the first blank into key and value.
			FileInputStream in = new FileInputStream(f);
			try {
				p.load(in);
			} finally {
				in.close();
			}
			String vertexName = null;
			String vertexLoc = null;
			Enumeration nameInEnum = p.propertyNames();
			Point location = null;
			while (nameInEnum.hasMoreElements()) {
				location = new Point();
				vertexName = (String) nameInEnum.nextElement();
				// POLICYNAME is skipped. FRAMESIZE is read only if no vertex has that name. The
				// result stays null without a FRAMESIZE entry, or if an earlier entry throws,
				// which also stops later entries being applied.
				if (!vertexName.equals("POLICYNAME")) {
					vertexLoc = p.getProperty(vertexName);
					StringTokenizer st = new StringTokenizer(vertexLoc, ",");
					double x = Double.parseDouble(st.nextToken());
					double y = Double.parseDouble(st.nextToken());
					location.setLocation(x, y);
					if (vertexTable.containsKey(vertexName)) {
						((VisualVertex) vertexTable.get(vertexName)).setLocation(location);
					} else if (vertexName.equals("FRAMESIZE")) {
						d = new Dimension();
						// Fractions are truncated: "640.9,480.0" gives 640 x 480.
						d.setSize((int) x, (int) y);
					}
				}
			}
		} catch (Exception ex) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "loadFromLayout", ex.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "loadFromLayout", ex);
			}
		}
		return d;
	}

	/**
	 * Save the current vertex locations to a layout file.
	 * 
	 * @param targetFile - File to save to. 
	 * @param frameDim - distance, Dimension, need to plot the graph.
	 * @param base - the policy name written to the layout.
	 */
	public void saveCurrentLayout(File targetFile, Dimension frameDim, String base) {
		Iterator vertexIterator = vertexTable.values().iterator();
		VisualVertex vertex = null;
		PrintWriter out = null;
		try {
			FileWriter fout = new FileWriter(targetFile);
			out = new PrintWriter(new BufferedWriter(fout));
		} catch (Exception ex) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "saveCurrentLayout", ex.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "saveCurrentLayout", ex);
			}
			// If the file cannot be opened, nothing is written.
			return;
		}
		Point location = null;
		// PolicyName is primary key (first arg on line) if important later
		out.println("POLICYNAME " + base);
		// Need picture size (reusing locations)
		out.println("FRAMESIZE " + frameDim.getWidth() + "," + frameDim.getHeight());
		// One "name x,y" line per vertex, in table order. loadFromLayout matches by name, so order
		// is irrelevant, but names must contain no blanks, '=' or ':' to be read back under the
		// same key.
		while (vertexIterator.hasNext()) {
			vertex = (VisualVertex) vertexIterator.next();
			out.print(vertex.getName() + " ");
			try {
				location = vertex.getLocation();
				out.println(new String(location.getX() + "," + location.getY()));
			} catch (Exception e) {
				Able.MessageLog.text(Able.MSG_WARNING, this, "saveCurrentLayout", e.getLocalizedMessage());
				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.exception(Able.TRC_LOW, this, "saveCurrentLayout", e);
				}
			}
		}
		try {
			out.flush();
			out.close();
		} catch (Exception exc) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "saveCurrentLayout", exc.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "saveCurrentLayout", exc);
			}
		}
	}
}
