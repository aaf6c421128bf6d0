// Stand-in for the outside graph library (this package): a layered layout. A depth-first search from the vertices no
// edge leads to finds the edges that close cycles; each vertex goes into the row of its longest path along the other
// edges; then neighbours in a row are swapped while that lowers the cost function.
package com.ibm.graph.layout;

import com.ibm.graph.Edge;
import com.ibm.graph.Net;
import com.ibm.graph.Vertex;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LayoutGlow {

	private static final int GAP_X = 50;
	private static final int GAP_Y = 70;

	private final LayoutGlowCostFunction costFunction;

	public LayoutGlow(LayoutGlowCostFunction costFunction) {
		this.costFunction = costFunction;
	}

	public void layout(Net net) {
		List vertices = Collections.list(net.enumerateVertices());
		List edges = Collections.list(net.enumerateEdges());
		Set reached = new HashSet();
		for (int i = 0; i < edges.size(); i++) {
			Edge e = (Edge) edges.get(i);
			if (!e.isLoop())
				reached.add(e.getToVertex());
		}
		// depth-first from the vertices no edge leads to, finding the edges that close a cycle
		Map marks = new HashMap();
		Set back = new HashSet();
		for (int i = 0; i < vertices.size(); i++)
			if (!reached.contains(vertices.get(i)))
				visit((Vertex) vertices.get(i), edges, marks, back);
		for (int i = 0; i < vertices.size(); i++)
			if (!marks.containsKey(vertices.get(i)))
				visit((Vertex) vertices.get(i), edges, marks, back);
		// a vertex's row is its longest path along the other edges
		Map row = new HashMap();
		for (int i = 0; i < vertices.size(); i++)
			row.put(vertices.get(i), new Integer(0));
		for (int pass = 0; pass < vertices.size(); pass++)
			for (int i = 0; i < edges.size(); i++) {
				Edge e = (Edge) edges.get(i);
				int from = ((Integer) row.get(e.getFromVertex())).intValue();
				if (!e.isLoop() && !back.contains(e) && ((Integer) row.get(e.getToVertex())).intValue() < from + 1)
					row.put(e.getToVertex(), new Integer(from + 1));
			}
		List rows = new ArrayList();
		for (int i = 0; i < vertices.size(); i++) {
			int r = ((Integer) row.get(vertices.get(i))).intValue();
			while (rows.size() <= r)
				rows.add(new ArrayList());
			((List) rows.get(r)).add(vertices.get(i));
		}
		place(rows);
		boolean better = true;
		for (int pass = 0; better && pass < 20; pass++) {
			better = false;
			for (int r = 0; r < rows.size(); r++) {
				List rw = (List) rows.get(r);
				for (int i = 0; i + 1 < rw.size(); i++) {
					double before = costFunction.cost(net);
					Collections.swap(rw, i, i + 1);
					place(rows);
					if (costFunction.cost(net) < before - 0.5) {
						better = true;
					} else {
						Collections.swap(rw, i, i + 1);
						place(rows);
					}
				}
			}
		}
	}

	private static void visit(Vertex v, List edges, Map marks, Set back) {
		marks.put(v, "open");
		for (int i = 0; i < edges.size(); i++) {
			Edge e = (Edge) edges.get(i);
			if (e.getFromVertex() != v || e.isLoop())
				continue;
			if ("open".equals(marks.get(e.getToVertex())))
				back.add(e);
			else if (!marks.containsKey(e.getToVertex()))
				visit(e.getToVertex(), edges, marks, back);
		}
		marks.put(v, "done");
	}

	/** Puts each row on its own line, centred under the widest one. */
	private void place(List rows) {
		int widest = 0;
		int[] widths = new int[rows.size()];
		for (int r = 0; r < rows.size(); r++) {
			List row = (List) rows.get(r);
			for (int i = 0; i < row.size(); i++)
				widths[r] += ((Vertex) row.get(i)).getSize().width + (i > 0 ? GAP_X : 0);
			widest = Math.max(widest, widths[r]);
		}
		int y = 0;
		for (int r = 0; r < rows.size(); r++) {
			List row = (List) rows.get(r);
			int x = (widest - widths[r]) / 2, height = 0;
			for (int i = 0; i < row.size(); i++)
				height = Math.max(height, ((Vertex) row.get(i)).getSize().height);
			for (int i = 0; i < row.size(); i++) {
				Dimension d = ((Vertex) row.get(i)).getSize();
				((Vertex) row.get(i)).setLocation(new Point(x + d.width / 2, y + height / 2));
				x += d.width + GAP_X;
			}
			y += height + GAP_Y;
		}
	}
}
