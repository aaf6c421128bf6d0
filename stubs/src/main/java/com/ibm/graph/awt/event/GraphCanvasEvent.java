// Stand-in for the outside graph library (this package): a mouse event on a graph canvas, with the graph object it concerns.
package com.ibm.graph.awt.event;

import com.ibm.graph.GraphObject;
import java.awt.AWTEvent;
import java.util.EventObject;

public class GraphCanvasEvent extends EventObject {

	private final GraphObject graphObject;
	private final AWTEvent awtEvent;

	public GraphCanvasEvent(Object source, GraphObject graphObject, AWTEvent awtEvent) {
		super(source);
		this.graphObject = graphObject;
		this.awtEvent = awtEvent;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}

	public AWTEvent getAWTEvent() {
		return awtEvent;
	}
}
