// Stand-in for the jclass.chart chart library: a region of the chart (plot area, header, footer)
// with its background, border and visibility, read by JCChart when it paints.
package jclass.chart;

import java.awt.Color;
import java.io.Serializable;

public class ChartRegion implements Serializable {
	Color background;
	int borderType;
	int borderWidth;
	boolean isShowing;

	public void setBackground(Color color) {
		background = color;
	}

	public void setBorderType(int type) {
		borderType = type;
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
	}

	public void setIsShowing(boolean showing) {
		isShowing = showing;
	}
}
