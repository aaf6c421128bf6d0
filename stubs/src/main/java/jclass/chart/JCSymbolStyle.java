// Stand-in for the jclass.chart chart library: the point symbol of a series.
// Shapes: 0 none, 1 dot, 2 box, 8 cross; any other shape is drawn as a dot.
package jclass.chart;

import java.awt.Color;
import java.io.Serializable;

public class JCSymbolStyle implements Serializable {
	Color color;
	int shape = 1;

	public void setColor(Color color) {
		this.color = color;
	}

	public void setShape(int shape) {
		this.shape = shape;
	}
}
