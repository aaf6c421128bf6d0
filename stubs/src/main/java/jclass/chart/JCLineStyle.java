// Stand-in for the jclass.chart chart library: the line colour of a series (null: the chart's default).
package jclass.chart;

import java.awt.Color;
import java.io.Serializable;

public class JCLineStyle implements Serializable {
	Color color;

	public void setColor(Color color) {
		this.color = color;
	}
}
