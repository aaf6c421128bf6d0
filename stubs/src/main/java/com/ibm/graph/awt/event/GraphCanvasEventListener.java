// Stand-in for the outside graph library (this package): told of mouse events on the objects of a graph canvas.
package com.ibm.graph.awt.event;

import java.util.EventListener;

public interface GraphCanvasEventListener extends EventListener {

	void graphobjectSelected(GraphCanvasEvent event);
}
