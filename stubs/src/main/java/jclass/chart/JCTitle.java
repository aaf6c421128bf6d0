// Stand-in for the jclass.chart chart library: a text shown on the chart (header, footer, axis title).
package jclass.chart;

public class JCTitle extends ChartRegion {
	String text;

	JCTitle(boolean showing) {
		isShowing = showing;
	}

	public void setText(String text) {
		this.text = text;
	}

	// The two flags of the library (HTML text, repaint) make no difference here.
	public void setText(String text, boolean flag1, boolean flag2) {
		setText(text);
	}
}
