package com.ibm.able.conversation;

import com.ibm.able.Able;
import com.ibm.graph.Drawable;
import com.ibm.graph.Edge;
import com.ibm.graph.GraphDraw;
import com.ibm.graph.GraphLayout;
import com.ibm.graph.GraphObject;
import com.ibm.graph.Net;
import com.ibm.graph.Vertex;
import com.ibm.graph.draw.Draw2EdgeLoopEllipse;
import com.ibm.graph.draw.Draw2EdgeParabolaDirectedArrow;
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
 * This class is used to construct a model of an jCNLP state machine in the 
 * form an IBM GBA graph.
 */
public class CPGraphLoader {

	private boolean layoutDone = false;  // Boolean indicating if a preset layout is specified.

	private Hashtable vertexTable = null;  // Hashtable containing the state vertices.
	private Hashtable vertexShapes = null;  // Hashtable containing vertex shape names indexed by state type.

	private StateMachineInterface machine = null;  // Reference to jCNLP machine.

	/**
	 * Construct with reference to a state machine.
	 * Initialize default state vertex shapes.
	 */
	public CPGraphLoader(StateMachineInterface machine) {

		this.machine = machine;

		vertexTable = new Hashtable();
		vertexShapes = new Hashtable();

		// Shape names are matched exactly in createVertex; a spec that is missing here falls back
		// to CIRCLE.
		vertexShapes.put("load-child", "RECTANGLE");
		vertexShapes.put("normal", "ELLIPSE");
		vertexShapes.put("terminal", "ELLIPSE");
	}

	/**
	 * Creates an edge connecting two vertices for the jCNLP state with the
	 * specified identifier.
	 */
	private Edge createEdge(String stateID, String aTran) {

		// Get source and target vertices.
		Vertex sourceVertex = this.findVertex(stateID);
		Vertex targetVertex = this.findVertex(this.machine.getTargetStateId(stateID, aTran));

		// Null when either endpoint has no vertex, for example a target state missing from
		// getAllStateIds; the caller logs it and skips the edge.
		if (sourceVertex == null || targetVertex == null) {
			if (sourceVertex == null && targetVertex == null) {
				Able.MessageLog.text(Able.MSG_WARNING, this, "createEdge", "source & target are null.");
			}
			else if (sourceVertex == null) {
				Able.MessageLog.text(Able.MSG_WARNING, this, "createEdge", "source is null.");
			}
			else {
				Able.MessageLog.text(Able.MSG_WARNING, this, "createEdge", "target is null.");
			}
			return null;
		}

		// Create edge.
		Edge edge = new Edge(sourceVertex, targetVertex, true);
		
		// Get the event for the transition.
		String event = this.machine.getEvent(stateID, aTran);

		// Transitions with no event get an empty name, so their arrow is drawn without a label.
		if (event != null) {
			((GraphObject)edge).setName(new String(aTran));  
			((GraphObject)edge).userdict.def("event", event);  
		}
		else {
			((GraphObject)edge).setName("");
			((GraphObject)edge).userdict.def("event", "(none)");   
		}

		return edge;
	}

	/**
	 * Creates a state vertex for the jCNLP state with the specified identifier.
	 */
	private Vertex createVertex(String stateID) {

		VisualVertex vertex = null;

		String spec = null;

		// Get vertex type.
		if (this.machine.isTerminalState(stateID)) {
			spec = "terminal";
		}
		else if (this.machine.isLoadChildState(stateID)) {
			spec = "load-child";
		}
		else {
			spec = "normal";
		}

		String shape = (String) this.vertexShapes.get(spec);

		// Only RECTANGLE and ELLIPSE build a vertex; any other shape, including this CIRCLE
		// default, leaves vertex null and setName below throws.
		if (shape == null) {
			shape = new String("CIRCLE");
		}

		if (shape.equals("RECTANGLE")) {
			vertex = new VisualVertex(
				1, // rectangle shape
				Color.yellow, // fill color
				Color.blue, // frame color
				true, // show name
				GraphObject.strKeyName, // name key
				Color.black, // text color
				"Times",
				1, // font style
				12); // font size
		}

		if (shape.equals("ELLIPSE")) {
			vertex = new VisualVertex(
				3, // ellipse shape
				Color.yellow, // fill color
				Color.blue, // frame color
				true, // show name
				GraphObject.strKeyName, // name key
				Color.black, // text color
				"Times",
				1, // font style
				12); // font size
		}

		// Set the vertex name.
		((GraphObject)vertex).setName(new String(stateID));

		// Record vertex type in user dictionary.
		((GraphObject)vertex).userdict.def("type", spec);

		// Rule: Color the current state blue,
		if (stateID.equals(this.machine.getCurrentStateId())) {
			// A current state that is also terminal ends up white, because the terminal rule runs
			// afterward.
			try {
				vertex.setColorFill(Color.blue);
			}
			catch (Exception ex) {
				Able.MessageLog.text(Able.MSG_WARNING, this, "createVertex", ex.getLocalizedMessage());
				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.exception(Able.TRC_LOW, this, "createVertex", ex);
				}
			}
		}

		// Rule: Color the terminal state white.
		if (spec.equals("terminal")) {
			try {
				vertex.setColorFill(Color.white);
			}
			catch (Exception ex) {
				Able.MessageLog.text(Able.MSG_WARNING, this, "createVertex", ex.getLocalizedMessage());
				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.exception(Able.TRC_LOW, this, "createVertex", ex);
				}
			}
		}

		return vertex;
	}

	/**
	 * Perform graph layout.
	 */
	private void doLayout(Net net) {
		
		// Set the graph layout manager to Glow.
		((GraphLayout)net).setGraphLayoutManager(new LayoutGlow(new LayoutGlowCostFunction()));

		// Execute the layout Glow.
		((GraphLayout)net).layout();
	}

	/**
	 * Returns the vertex for the specified state identifier.
	 * @param stateID the state identifier.
	 * @return the vertex for the specified state identifier.
	 */
	public Vertex findVertex(String stateID) {
		// Returns null for an unknown or null-keyed ID rather than throwing.
		if (this.vertexTable.containsKey(stateID)) {
			return (Vertex) this.vertexTable.get(stateID);
		}
		else {
			return null;
		}
	}

	/**
	 * Return the hash table of vertices.
	 * @return the vertex hash table.
	 */
	public Hashtable getVertexTable() {
		return this.vertexTable;
	}

	/**
	 * Sets the drawable shape for the specified edge and transition number.
	 * @param edge the edge for which drawable shape is being set.
	 * @param i the transition number.
	 */
	public void initDrawable(Edge edge, int i) {

		if (edge.isLoop()) { // Rule: When an edge is a 'loop', close the loop.
			((GraphDraw)edge).setDrawable(new Draw2EdgeLoopEllipse());
		}
		else { // Rule: Draw a directed arc, with the transition name at the arrow.
			Draw2EdgeParabolaDirectedArrowThenText drawable = new Draw2EdgeParabolaDirectedArrowThenText();
			drawable.setArrowHeadFill(true);

			drawable.setText(edge.getName());

			// Set the flatness amount depending on index of transitions from the 
			// state...this allows us to display all of them.
			drawable.setFlatness(10.0 + 5.0 * i);

			((GraphDraw)edge).setDrawable(drawable);
		}
	}

	/**
	 * Return a boolean indicating if this object has already been laid out.
	 * @return true if object layout has been performed.
	 */
	public boolean isLayoutDone() {
		return this.layoutDone;
	}

	/**
	 * Convert the jCNLP state machine into a GBA graph. This means creating
	 * vertices and edges ancording to the jCNLP graph. All the vertices are
	 * created as a first step and then all the edges are created by connecting
	 * the appropriate vertices. Once all the vertices and edges have been
	 * created, perform graph layout which determines the position of the
	 * vertices.
	 */
	public synchronized void loadGraph(Net net) {

		// Both the net and the table are cleared so that reloading does not leave vertices of an
		// earlier machine that findVertex could still return.
		net.clear();
		this.vertexTable.clear();

		// Create vertices of graph and put each vertex inserted into the vertexTable with the key stateID.
		Enumeration states = this.machine.getAllStateIds();
		if (states != null) {
			String aTran = null;
			Vertex vertex = null;
			Edge edge = null;
			while (states.hasMoreElements()) {
				String stateID = (String) states.nextElement();
				if (stateID != null) {
					vertex = createVertex(stateID);
				}
				else {
					vertex = null;
				}
				if (vertex != null) {
					// Keyed by the vertex name, which createVertex sets to the state ID; a
					// duplicate state ID replaces the earlier entry in the table while both
					// vertices stay in the net.
					this.vertexTable.put(vertex.getName(), vertex);
					net.add(vertex);
				}
				else {
					Able.MessageLog.text(Able.MSG_WARNING, this, "loadGraph", "Vertex creation failed..." + vertex);
				}
			}

			// Create the Edges.
			vertex = null;
			edge = null;
			aTran = null;

			// A second pass over the states is needed because createEdge looks up both endpoints
			// in vertexTable; creating edges during the first pass would miss targets that appear
			// later in the enumeration.
			states = this.machine.getAllStateIds();
			while (states.hasMoreElements()) {
				String stateID = (String) states.nextElement();
				if (stateID != null) {
					// Unlike getAllStateIds, which is null-checked above, this result may be null
					// and simply yields no edges.
					Enumeration trans = this.machine.getAllTransitionNames(stateID);
					if (trans != null) {
						// i counts every transition of the state, including failed ones, so the
						// curve flatness of later edges stays distinct, e.g. the third transition
						// gets flatness 10 + 5*2 = 20.
						int i = 0;
						while (trans.hasMoreElements()) {
							aTran = (String) trans.nextElement();
							if (aTran != null) {
								edge = createEdge(stateID, aTran);
							}
							else {
								edge = null;
							}
							if (edge != null) {
								net.add(edge);

								// Determine edge shape based on transition.
								initDrawable(edge, i);
							}
							else {
								Able.MessageLog.text(Able.MSG_WARNING, this, "loadGraph", "Edge " + i + " of state creation failed");
							}
							++i;
						}
					}
				}
			}
		}

		// Layout the graph.
		if (!this.layoutDone) {
			doLayout(net);
		}

		// Perform layout post-processing..
		this.tuneEdgeLayout(net);
	}

	/**
	 * Method used to fine-tune the edge layout post-processing.
	 */
	public void tuneEdgeLayout(Net net) {

		// Enumerate edges and correct alignments of text, if needed.
		int alignmentX = 1;
		int alignmentY = 1;

		Drawable drawable = null;
		Enumeration edges = net.enumerateEdges();
		while (edges.hasMoreElements()) {
			Edge edge = (Edge)edges.nextElement();
			drawable = ((GraphDraw)edge).getDrawable();
			if (drawable instanceof Draw2EdgeParabolaDirectedArrowThenText) {
				Draw2EdgeParabolaDirectedArrowThenText d = (Draw2EdgeParabolaDirectedArrowThenText)drawable;

				// Rule: Adjust the text alignment based on direction.
				try {
					Point fromVertexLocation = ((GraphDraw)edge.getFromVertex()).getLocation();
					Point toVertexLocation = ((GraphDraw)edge.getToVertex()).getLocation();

					// An edge going right or down gets +1 on that axis; equal coordinates count as
					// the negative direction.
					if (fromVertexLocation.getX() < toVertexLocation.getX()) {
						alignmentX = 1;
					}
					else {
						alignmentX = -1;
					}

					if (fromVertexLocation.getY() < toVertexLocation.getY()) {
						alignmentY = 1;
					}
					else {
						alignmentY = -1;
					}
				}
				catch (Exception ex) {
					Able.MessageLog.text(Able.MSG_WARNING, this, "tuneEdgeLayout", ex.getLocalizedMessage());
					if (Able.TraceLog.isLogging()) {
						Able.TraceLog.exception(Able.TRC_LOW, this, "tuneEdgeLayout", ex);
					}
					// Falls back to +1 on both axes when a location cannot be read.
					alignmentX = 1;
					alignmentY = 1;
				}

				d.getDrawText().setAlignmentX(alignmentX);
				d.getDrawText().setAlignmentY(alignmentY);
			}
		}
	}

	/**
	 * Returns the state machine.
	 */
	public StateMachineInterface getStateMachine() {
		return this.machine;
	}

	/**
	 * Loads the coordinates of state vertices from a layout file.
	 * The coordinate information is also applied to set the bounds of the frame.
	 */
	public Dimension loadFromLayout(File aFile) {

		Dimension frameSize = null;

		try {

			Properties props = new Properties();
			// Layout files are read as java.util.Properties, so "name x,y" lines written by
			// saveCurrentLayout parse with the first whitespace as the key/value separator; a
			// state ID containing a space, '=' or ':' would split at that character instead.
			FileInputStream in = new FileInputStream(aFile);
			try {
				props.load(in);
			}
			finally {
				in.close();
			}

			Enumeration names = props.propertyNames();
			while (names.hasMoreElements()) {

				Point p = new Point();

				String vName = (String)names.nextElement();

				if (vName.equals("POLICYNAME")) {
					continue;  // Skip metadata.
				}

				String spec = props.getProperty(vName);

				// TBD: improve error checking.
				StringTokenizer tok = new StringTokenizer(spec, ",");

				// Two comma-separated numbers are required; a missing token or non-numeric text
				// throws, and the catch below ends the whole load, leaving later entries
				// unapplied.
				double x = Double.parseDouble(tok.nextToken());
				double y = Double.parseDouble(tok.nextToken());

				p.setLocation(x, y);

				// Specify the vertex location.
				if (this.vertexTable.containsKey(vName)) {  // Case: Set vertex location.
					VisualVertex v = (VisualVertex)this.vertexTable.get(vName);
					v.setLocation(p);
				}
				else {
					// Case: Initialize frame size.
					if (vName.equals("FRAMESIZE")) {
						frameSize = new Dimension();
						// Fractions are truncated, e.g. "800.0,600.5" gives 800 x 600.
						frameSize.setSize((int)x, (int)y);
					}
				}
			}
		}
		catch (Exception ex) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "loadFromLayout", ex.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "loadFromLayout", ex);
			}
		}

		// Null when the file has no FRAMESIZE entry or the load failed before reaching it.
		return frameSize;
	}

	/**
	 * Saves the layout of the state machine graph. This involves obtaining the
	 * location of all the graphical objects and writing this information to
	 * a file.
	 */
	public void saveCurrentLayout(File aFile, Dimension frameSize, String policyName) {

		Iterator it = this.vertexTable.values().iterator();

		FileWriter outStream = null;
		PrintWriter out = null;

		try {
			outStream = new FileWriter(aFile);
			out = new PrintWriter(new BufferedWriter(outStream));
		}
		catch (Exception ex) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "saveCurrentLayout", ex.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "saveCurrentLayout", ex);
			}
			return;
		}

		// Write metadata.
		out.println("POLICYNAME " + policyName);
		// A null frameSize throws here after the file has been opened, leaving the writer
		// unclosed.
		out.println("FRAMESIZE " + frameSize.getWidth() + "," + frameSize.getHeight());

		while (it.hasNext()) {
			VisualVertex vertex = (VisualVertex) it.next();
			String vName = vertex.getName();
			// If reading the location below fails, this line is left without coordinates and the
			// next vertex continues on it, so the saved file can hold a malformed entry.
			out.print(vName + " "); 

			try {
				Point p = ((GraphDraw)vertex).getLocation();
				out.println(new String(p.getX() + "," + p.getY()));
			}
			catch (Exception ex) {
				Able.MessageLog.text(Able.MSG_WARNING, this, "saveCurrentLayout", ex.getLocalizedMessage());
				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.exception(Able.TRC_LOW, this, "saveCurrentLayout", ex);
				}
			}
		}

		try {
			out.flush();
			out.close();
		}
		catch (Exception ex) {
			Able.MessageLog.text(Able.MSG_WARNING, this, "saveCurrentLayout", ex.getLocalizedMessage());
			if (Able.TraceLog.isLogging()) {
				Able.TraceLog.exception(Able.TRC_LOW, this, "saveCurrentLayout", ex);
			}
		}

	}
}
